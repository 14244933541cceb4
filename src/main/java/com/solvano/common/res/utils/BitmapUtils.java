/*
 * Saves a network image to the system gallery. The caller's thread only validates the URL and
 * starts a worker. The worker downloads, decodes and inserts the image, then posts the result
 * toast back to the main looper.
 */
package com.solvano.common.res.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 下载网络图片并存入系统相册, 完成后提示结果
     */
    public void savePhoto2Phone(Context context, final String url) {
        // The application context is used so the worker thread does not hold on to an activity.
        final Context appContext = context.getApplicationContext();
        // A null or empty URL fails at once, without starting a thread.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showMessage(appContext, "保存失败");
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // execute() blocks on the network, so save runs only on this worker thread.
                final boolean saved = save(appContext, url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage(appContext, saved ? "已保存到相册" : "保存失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true only when the HTTP status is 2xx, the body is present, it decodes to a bitmap
     * and MediaStore accepts the insert. Every failure, including any exception, becomes false.
     */
    private boolean save(Context context, String url) {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response, and with it the body, on every return path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            Bitmap bitmap;
            try (InputStream in = response.body().byteStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null for data it cannot decode, such as a non-image body.
            if (bitmap == null) {
                return false;
            }
            // The same millisecond-based name is used as both title and description, for example
            // "IMG_1700000000000".
            String title = "IMG_" + System.currentTimeMillis();
            // insertImage returns the new image's URI string, or null when the insert fails.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
