/*
 * Static helpers for an MD5 hex digest of UTF-8 text, and for AES decryption of Base64 text back
 * into a UTF-8 string.
 */
package com.solvano.common.res.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /**
     * MD5, 32 位小写十六进制
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // & 0xff maps a signed byte to 0..255, so %02x gives exactly two digits. For
                // example, byte -1 becomes "ff", and the 16 digest bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Any JVM must support MD5, so this is not expected to happen in practice.
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES/ECB/PKCS5Padding 解密 Base64 密文, key 为 16 个字符
     */
    public static String aesDecrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The AES key is the UTF-8 bytes of key. Its length must be 16, 24 or 32 bytes, or init
        // throws InvalidKeyException. Sixteen ASCII characters give 16 bytes, which selects
        // AES-128.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // A malformed Base64 string or a wrong key surfaces as an exception from decode or
        // doFinal, and is passed to the caller.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
