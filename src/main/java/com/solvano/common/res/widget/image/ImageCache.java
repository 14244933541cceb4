/*
 * Reports and clears Glide's image cache. getCacheSize walks the photo cache folder on the
 * caller's thread and formats the byte total. clearImageAllCache clears memory on the caller's
 * thread and the disk cache on a new thread.
 */
package com.solvano.common.res.widget.image;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存: 磁盘缓存大小和清除
 */
public class ImageCache {

    /**
     * Created eagerly when the class loads. It holds no state.
     */
    private static final ImageCache INSTANCE = new ImageCache();

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /**
     * 磁盘缓存大小, 带单位, 如 "12.34MB"; 不足 1KB 时以 Byte 为单位
     */
    public String getCacheSize(Context context) {
        // The folder walk is disk I/O on the calling thread, so a large cache can block it.
        return formatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * 在主线程调用: 清除内存缓存, 磁盘缓存在后台线程清除
     */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide requires clearMemory on the main thread, and clearDiskCache off it, hence the
        // split.
        Glide.get(appContext).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    /**
     * Recursive byte total. A missing path counts as 0, and a file counts as its length.
     */
    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read. Such a directory adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private String formatSize(long size) {
        // Below 1024 the raw count is shown with no decimals. For example, 512 becomes "512Byte".
        if (size < 1024) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024d;
        int unit = 0;
        // Divides by 1024 until the value is below 1024, stopping at TB. For example, 5,000,000
        // bytes becomes 4882.81 KB and then 4.768 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounds half-up to two decimals, so 4.768 MB prints as "4.77MB".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
