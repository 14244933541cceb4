/*
 * Downloads a package file and hands it to the system installer. init must run first: it keeps the
 * application context, which later calls use for toasts and for the install intent. downloadApk
 * then runs download on a thread named "ApkDownload". It posts either install or a failure toast
 * back through a main-looper Handler, so the UI work always runs on the main thread. The singleton
 * keeps one context and one Handler shared by all downloads.
 */
package com.solvano.common.res.componts.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.solvano.common.res.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包并交给系统安装器。
 * 后台线程把 url 下载到 dirPath/fileName（先写 fileName.tmp，完成后改名），
 * 然后在主线程用 ACTION_VIEW（application/vnd.android.package-archive）打开它；
 * Android 7.0 起经 FileProvider（authority：包名 + ".fileprovider"）给出 content:// 地址。
 */
public class ApkInstallUtils {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ApkInstallUtils INSTANCE;

    public static ApkInstallUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (ApkInstallUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApkInstallUtils();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stays null until init is called; each init call replaces it, and every later download uses
     * the newest one.
     */
    private Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ApkInstallUtils() {
    }

    public ApkInstallUtils init(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    public void downloadApk(final String url, final String dirPath, final String fileName) {
        // Captured before the thread starts, so a later init call does not change which context
        // this download reports to.
        final Context context = mContext;
        ToastUtils.showMessage(context, "开始下载新版本");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This call blocks on network and disk I/O, so it runs only on the background
                    // thread, never on the main thread.
                    final File apk = download(url, new File(dirPath), fileName);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(context, apk);
                        }
                    });
                } catch (IOException e) {
                    // Any IOException from download, whether from the folder, the HTTP status, the
                    // copy or the rename, ends in the same "download failed" toast.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showMessage(context, "下载失败");
                        }
                    });
                }
            }
        }, "ApkDownload").start();
    }

    private File download(String url, File dir, String fileName) throws IOException {
        // The directory is created if missing. If mkdirs returns false, nothing is downloaded.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Bytes go to fileName.tmp first, so a file with the final name only appears once the copy
        // has finished.
        File tmp = new File(dir, fileName + ".tmp");
        File apk = new File(dir, fileName);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only status 200 is accepted. Any other code, including redirects that
            // HttpURLConnection did not follow, fails with "HTTP <code>".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        // && binds tighter than ||, so this fails when an old apk exists and cannot be deleted, or
        // when the rename fails. Deleting first clears the target name before tmp is renamed onto
        // it.
        if (apk.exists() && !apk.delete() || !tmp.renameTo(apk)) {
            throw new IOException("cannot write " + apk);
        }
        return apk;
    }

    /**
     * Must run on the main thread with a context that can start an activity outside a task, hence
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        context.startActivity(intent);
    }
}
