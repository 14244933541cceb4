/*
 * Checks the HTTP layer against a local JDK HttpServer that records the last request and answers
 * an empty success. The class points app.base.url at that server after AppTestCase's own setup and
 * restores the earlier value afterwards. The tests cover the common headers and signature on a
 * request, decrypting and storing a token from a response, and correcting the local clock by the
 * server's curtime.
 */
package com.solvano.common.res.http;

import android.util.Base64;

import com.google.gson.Gson;
import com.solvano.AppTestCase;
import com.solvano.common.res.http.result.ApiResult;
import com.solvano.common.res.utils.SPUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpConfigTest extends AppTestCase {

    /**
     * A probe endpoint defined only here, used to see exactly what path and headers LinkHttp
     * sends.
     */
    interface ProbeService {
        @GET("api/probe.do")
        Observable<ApiResult<Object>> probe(@Query("courseId") String courseId);
    }

    private static HttpServer server;
    /**
     * Atomic references because the server's handler runs on its own thread, while the test reads
     * them after blockingFirst returns.
     */
    private static final AtomicReference<Headers> headers = new AtomicReference<>();
    private static final AtomicReference<String> uri = new AtomicReference<>();
    private static String previousUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            headers.set(exchange.getRequestHeaders());
            uri.set(exchange.getRequestURI().toString());
            // Every reply is errorCode 0 with the server's current time and an empty data object,
            // so each probe request succeeds.
            byte[] body = ("{\"errorCode\":0,\"curtime\":" + System.currentTimeMillis() + ",\"data\":{}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The superclass @BeforeClass runs first, so this overrides the backend URL and keeps it
        // in previousUrl for stopServer.
        previousUrl = System.setProperty("app.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        if (previousUrl == null) {
            System.clearProperty("app.base.url");
        } else {
            System.setProperty("app.base.url", previousUrl);
        }
    }

    @Test
    public void requestsGoToTheSettingWithCommonParamsAndSign() {
        SPUtils.getInstance().put("userId", "42");
        // blockingFirst waits for the response, so the handler has recorded the uri and headers
        // before the assertions read them.
        LinkHttp.getInstance().bindApiService(ProbeService.class).probe("7").blockingFirst();

        assertEquals("/api/probe.do?courseId=7", uri.get());
        Headers sent = headers.get();
        assertEquals("android", sent.getFirst("curPlatform"));
        assertEquals("1", sent.getFirst("curVersionCode"));
        assertEquals("42", sent.getFirst("curUserId"));
        assertTrue(sent.getFirst("deviceId") != null);
        long timestamp = Long.parseLong(sent.getFirst("timestamp"));
        // The timestamp must be within a minute of local time, and the sign must be 32 lowercase
        // hex digits.
        assertTrue(Math.abs(timestamp - System.currentTimeMillis()) < 60_000);
        assertTrue(sent.getFirst("sign").matches("[0-9a-f]{32}"));
    }

    @Test
    public void cachesTheTokenDecryptedWithTheServerTime() throws Exception {
        long curtime = System.currentTimeMillis();
        // The key is the 13-digit curtime plus "000", 16 bytes and so an AES-128 key; the call
        // must store the decrypted plaintext as userToken.
        HttpConfig.cacheTokenAndTime(result(curtime, encrypt("a1b2c3d4e5f6g7h8", curtime + "000")));
        assertEquals("a1b2c3d4e5f6g7h8", SPUtils.getInstance().getString("userToken"));

        // a token encrypted with another key leaves the stored one
        HttpConfig.cacheTokenAndTime(result(curtime, encrypt("zzzzzzzzzzzzzzzz", "0000000000000000")));
        assertEquals("a1b2c3d4e5f6g7h8", SPUtils.getInstance().getString("userToken"));
    }

    @Test
    public void correctsTheClockByTheServersOffset() {
        HttpConfig.cacheTokenAndTime(result(System.currentTimeMillis() + 120_000, null));
        long offset = Long.parseLong(HttpConfig.getTimestamp()) - System.currentTimeMillis();
        // With the server 120 s ahead, getTimestamp should be about local time plus 120000 ms; the
        // 10 s margin on each side absorbs run time.
        assertTrue("offset " + offset, offset > 110_000 && offset < 130_000);
    }

    private static ApiResult result(long curtime, String token) {
        // With a null token the token key is left out, so the response carries only errorCode and
        // curtime.
        String json = "{\"errorCode\":0,\"curtime\":" + curtime + (token == null ? "" : ",\"token\":\"" + token + "\"") + "}";
        return new Gson().fromJson(json, ApiResult.class);
    }

    private static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
