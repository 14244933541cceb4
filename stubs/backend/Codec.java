/*
 * Stands in for part of the app's own backend server, which can't be had here: the ciphers,
 * hashes and generated files (placeholder images, audio, APK) the stand-in server answers with.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ciphers as the app's EncryptUtils reads them, and small generated files.
 */
public final class Codec {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Codec() {
    }

    /** MD5 as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/ECB/PKCS5Padding with the UTF-8 bytes of a 16-character key, as standard Base64 text. */
    public static String aesEncrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** n random lower-case hex digits. */
    public static String randomHex(int n) {
        byte[] bytes = new byte[(n + 1) / 2];
        RANDOM.nextBytes(bytes);
        return hex(bytes).substring(0, n);
    }

    /** n random decimal digits. */
    public static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** A colour (0xRRGGBB) picked from a name, mid-dark so white text stays readable on it. */
    public static int colorOf(String name) {
        int h = name.hashCode();
        int r = 40 + ((h >>> 16) & 0xff) % 150;
        int g = 40 + ((h >>> 8) & 0xff) % 150;
        int b = 40 + (h & 0xff) % 150;
        return (r << 16) | (g << 8) | b;
    }

    /** A PNG of width w whose pixel rows have the given colours (0xRRGGBB), one entry per row. */
    public static byte[] png(int w, int[] rowColors) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            byte[] line = new byte[1 + w * 3];
            for (int c : rowColors) {
                for (int x = 0; x < w; x++) {
                    line[1 + x * 3] = (byte) (c >> 16);
                    line[2 + x * 3] = (byte) (c >> 8);
                    line[3 + x * 3] = (byte) c;
                }
                z.write(line);
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            int32(ihdr, w);
            int32(ihdr, rowColors.length);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid w x h PNG. */
    public static byte[] png(int w, int h, int color) {
        int[] rows = new int[h];
        java.util.Arrays.fill(rows, color);
        return png(w, rows);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void int16le(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }

    private static void int32le(ByteArrayOutputStream out, int v) {
        int16le(out, v);
        int16le(out, v >>> 16);
    }

    /** A WAV (8 kHz, 8 bit, mono) holding a tone of the given pitch. */
    public static byte[] wav(double seconds, double hz) {
        int rate = 8000;
        int n = (int) (seconds * rate);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        int32le(out, 36 + n);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        int32le(out, 16);
        int16le(out, 1);
        int16le(out, 1);
        int32le(out, rate);
        int32le(out, rate);
        int16le(out, 1);
        int16le(out, 8);
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        int32le(out, n);
        for (int i = 0; i < n; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return out.toByteArray();
    }

    private static final long APK_TIME = 1577836800000L; // 2020-01-01T00:00:00Z

    /** A small zip in APK form whose one entry names the release it stands for. */
    public static byte[] apk(String name, String note) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            ZipEntry manifest = new ZipEntry("META-INF/MANIFEST.MF");
            manifest.setTime(APK_TIME); // a fixed time: every download of one APK has the same bytes
            zip.putNextEntry(manifest);
            zip.write(("Manifest-Version: 1.0\r\nCreated-By: backend stand-in\r\nName: " + name
                    + "\r\nNote: " + note + "\r\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
