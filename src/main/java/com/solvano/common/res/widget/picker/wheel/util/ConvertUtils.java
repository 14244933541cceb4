/*
 * Reads an input stream to its end and decodes the bytes as UTF-8 text, closing the stream
 * afterwards.
 */
package com.solvano.common.res.widget.picker.wheel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 数据转换工具
 */
public class ConvertUtils {

    /**
     * 读出输入流的全部内容（UTF-8），读完关闭流
     */
    public static String toString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at end of stream; on each pass only the first len bytes of the
            // buffer are new, e.g. 4096, then a final 120.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs even when reading or decoding throws, so the stream is always closed here.
            in.close();
        }
    }
}
