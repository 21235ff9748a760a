package com.belvirex.biz_dm.local_connect;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.common.bean.device.LocalApResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * Local (direct AP) mode: the device's getAPLanP2PSupport answer decides whether it is supported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalConnectionModelImplTest {

    private HttpServer server;
    private String body;
    private String oldDomain;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/goform/getAPLanP2PSupport", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        oldDomain = BasicConstants.DEVICE_SERVER_DOMAIN_OLD;
        BasicConstants.DEVICE_SERVER_DOMAIN_OLD = "http://127.0.0.1:" + server.getAddress().getPort();
        SharedPrefsManager.initialize(RuntimeEnvironment.getApplication(), "test");
        OKHttpUtil.init();
    }

    @After
    public void tearDown() {
        BasicConstants.DEVICE_SERVER_DOMAIN_OLD = oldDomain;
        server.stop(0);
    }

    private String check() throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        new LocalConnectionModelImpl().checkWifiSupport(true, new LocalConnectionModel.OnSupportCallback() {
            @Override
            public void onSupportSuccess(LocalApResult localApResult) {
                result.complete("success " + localApResult.getDevice_id());
            }

            @Override
            public void onNonSupport() {
                result.complete("non-support");
            }

            @Override
            public void onSupportFailed(boolean flag) {
                result.complete("failed " + flag);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void deviceAnswerDecidesSupport() throws Exception {
        // The reply may carry text around the JSON object; the device id is kept for later calls.
        body = "var x = {\"result\":\"successful\",\"rtspAuth\":\"Y\",\"device_id\":\"DEV1\"};";
        assertEquals("success DEV1", check());
        assertEquals("DEV1", SharedPrefsManager.getString("local_deviceID", ""));

        body = "{\"result\":\"fail\"}";
        assertEquals("non-support", check());

        body = "no json";
        assertEquals("non-support", check());
    }
}
