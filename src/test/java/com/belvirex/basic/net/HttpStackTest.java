/*
 * Exercises the app's OkHttp interceptors by adding a fake server interceptor last, so most tests
 * use no network. The backup test uses a local HttpServer, and the download test uses a refused
 * local port. setUp loads a GlobalSetting from JSON with the main service, ad and netty URLs and
 * the backup host list, which the interceptors read through GlobalSettingManager. BaseTestApp
 * counts the token-illegal and re-init hooks so tests can assert on them.
 */
package com.belvirex.basic.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvirex.basic.BaseTestApp;
import com.belvirex.basic.net.http.interceptor.HostErrorInterceptor;
import com.belvirex.basic.net.http.interceptor.HttpInterceptor;
import com.belvirex.basic.net.http.interceptor.TokenInterceptor;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.net.http.retrofit.interceptor.JsonInterceptor;
import com.belvirex.basic.setting.GlobalSettingManager;
import com.belvirex.basic.setting.api.entity.GlobalSetting;
import com.belvirex.basic.util.DownloadUtils;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.ImpReport;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.belvirex.qiaoanzhilian.start.FreshSetupRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The HTTP stack's rules: an illegal token sends the app back to login, encrypted requests
 * and answers use the per-request nonce, a failed answer is reported and passed on, and a server
 * error of the main service tries its backup host and ends in the error.
 */
@RunWith(FreshSetupRunner.class)
@Config(application = BaseTestApp.class)
public class HttpStackTest {

    private BaseTestApp app;

    @Before
    public void setUp() {
        app = (BaseTestApp) RuntimeEnvironment.getApplication();
        // .invalid is a reserved top-level domain that never resolves, so a request that gets past
        // the fake interceptor fails instead of reaching a real host.
        String json = "{\"server_urls\":{\"api_qa_service\":{\"url\":\"http://primary.invalid:18600/\"},"
                + "\"api_ad_center\":{\"url\":\"http://ad.invalid:18600/\"},\"api_netty_server\":{\"url\":\"http://netty.invalid:18600/\"},"
                + "\"backupConfig\":{\"mainService\":[\"backup.invalid\"],\"ad\":[]}}}";
        GlobalSetting setting = new Gson().fromJson(json, GlobalSetting.class);
        GlobalSettingManager.get().setSetting(setting);
    }

    /**
     * OkHttp's Response.Builder.build throws unless request, protocol, code and message are all
     * set.
     */
    private static Response json(Request request, int code, String body) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("x")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }

    /**
     * Order matters: the interceptor under test runs first and sees the answer on the way back.
     * The second never calls proceed, so it ends the chain.
     */
    private static OkHttpClient client(Interceptor first, Interceptor server) {
        return new OkHttpClient.Builder().addInterceptor(first).addInterceptor(server).build();
    }

    @Test
    public void illegalTokenGoesBackToLogin() throws IOException {
        // The answer depends on the path: "/ok" gets error_code 0, and any other path gets
        // E_000_003.
        OkHttpClient client = client(new TokenInterceptor(), chain -> json(chain.request(), 200,
                chain.request().url().encodedPath().endsWith("/ok") ? "{\"error_code\":\"0\"}"
                        : "{\"error_code\":\"E_000_003\",\"error_msg\":\"token invalid\"}"));

        client.newCall(new Request.Builder().url("http://primary.invalid:18600/v3/am/device_list").build()).execute().close();
        // Idled so anything the interceptor posted to the main thread runs before the count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.tokenIllegalCount);

        // The warning message list never sends the user to login, nor does a good answer.
        client.newCall(new Request.Builder().url("http://primary.invalid:18600/v2/event/list_warn_msg").build()).execute().close();
        // The count stays at 1: list_warn_msg also gets E_000_003 but is exempt, and "/ok" answers
        // with code 0.
        client.newCall(new Request.Builder().url("http://primary.invalid:18600/v3/am/ok").build()).execute().close();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.tokenIllegalCount);
    }

    @Test
    public void encryptedRequestAndAnswerShareTheNonce() throws IOException {
        // Encryption is switched on globally before the body is built and the call is made.
        GlobalSettingManager.get().setHttpEncrypt(true);
        String nonce = HttpAesUtils.getNonce();
        String[] seen = new String[1];
        OkHttpClient client = client(new HttpInterceptor(), chain -> {
            Request request = chain.request();
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // The fake server reads the nonce from the X-Nonce header set on the way out, decrypts
            // the body with it, and encrypts its answer with the same nonce.
            String requestNonce = request.header("X-Nonce");
            seen[0] = HttpAesUtils.decrypt(buffer.readByteArray(), requestNonce);
            byte[] answer = HttpAesUtils.encrypt("{\"error_code\":\"0\"}", requestNonce);
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("ok")
                    .body(ResponseBody.create(MediaType.parse("application/octet-stream"), answer)).build();
        });

        Request request = new Request.Builder().url("http://primary.invalid:18600/v3/am/login")
                .post(MainServiceRequestBody.createEncryptBody(nonce, "{\"a\":1}")).build();
        Response response = client.newCall(request).execute();

        assertEquals("{\"a\":1}", seen[0]);
        // The interceptor has decrypted the answer back to plain JSON before the caller reads it.
        assertEquals("{\"error_code\":\"0\"}", response.body().string());
    }

    @Test
    public void failedAnswerIsReportedAndPassedOn() throws IOException {
        // The listener is static, so it is cleared at the end of the test so that later tests run
        // without it.
        JsonInterceptor.setListener(new ImpReport());
        OkHttpClient client = client(new JsonInterceptor(), chain -> json(chain.request(), 500, "{\"error_code\":\"E_500\"}"));

        Request request = new Request.Builder().url("http://primary.invalid:18600/v3/am/login")
                .post(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), "{\"a\":1}")).build();
        Response response = client.newCall(request).execute();

        // Status and body reach the caller unchanged, so reading the answer for the report does
        // not use up the body.
        assertEquals(500, response.code());
        assertEquals("{\"error_code\":\"E_500\"}", response.body().string());
        JsonInterceptor.setListener(null);
    }

    @Test
    public void serverErrorTriesTheBackupAndEndsInTheError() throws IOException {
        // the main service on this machine answers 502; its backup is this machine by address
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system pick a free port, which is read back below.
        server.createContext("/", exchange -> {
            byte[] body = "{\"error_code\":\"E_502\"}".getBytes();
            exchange.sendResponseHeaders(502, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            int port = server.getAddress().getPort();
            String json = "{\"server_urls\":{\"api_qa_service\":{\"url\":\"http://localhost:" + port + "/\"},"
                    + "\"api_ad_center\":{\"url\":\"http://ad.invalid:18600/\"},\"api_netty_server\":{\"url\":\"http://netty.invalid:18600/\"},"
                    + "\"backupConfig\":{\"mainService\":[\"127.0.0.1\"],\"ad\":[]}}}";
            GlobalSettingManager.get().setSetting(new Gson().fromJson(json, GlobalSetting.class));
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostErrorInterceptor()).build();
            Request request = new Request.Builder().url("http://localhost:" + port + "/v3/am/login")
                    .post(okhttp3.RequestBody.create(MediaType.parse("application/json"), "{}")).build();
            try {
                client.newCall(request).execute().close();
                fail("a 502 of the main service and of its backup ends in an error");
            } catch (IOException e) {
                // The message is passed to assertTrue so a failure shows the text that lacked
                // "502".
                assertTrue(e.getMessage(), e.getMessage().contains("502"));
            }
        } finally {
            // Stopped in finally so the server never outlives the test, even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void downloadThatCannotConnectEndsInFail() throws Exception {
        // nothing listens on this port any more: the connection is refused
        ServerSocket closed = new ServerSocket(0);
        // Binding port 0 and then closing the socket gives a port that was just free, so the
        // connection is refused.
        int port = closed.getLocalPort();
        closed.close();
        String[] failed = new String[1];
        DownloadUtils.downloadFile("http://127.0.0.1:" + port + "/prd_HostConfig.txt", app.getCacheDir().getPath(),
                "prd_HostConfig.txt", new DownloadUtils.DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {
                    }

                    @Override
                    public void onFail(String errorCode) {
                        failed[0] = errorCode;
                    }
                });
        // Polls for up to 100 × 50 ms = 5 s of real time, idling the main looper in each round in
        // case the callback is posted there. It stops as soon as failed is set.
        for (int i = 0; i < 100 && failed[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(failed[0]);
    }
}
