// A stand-in for a camera's own HTTP server (CGI), which the app reaches at the camera's fixed
// address in AP and local mode. It answers on 127.0.0.1 (ports named in
// src/main/assets/device_lan.properties): AP port for getAPLanP2PSupport, getPlatformID,
// setupWifiInfo and setAPLanP2PAuthkey; the local-mode port for /get. It keeps the device's
// local key (md5-checked like the device does) and the Wi-Fi it was given. Handed a Wi-Fi within
// its reach (inRange) with the right password, it joins it and reports its access to the cloud
// stand-in with the app token it was handed (DeviceAccess); with a wrong one it stays on its hotspot,
// reports nothing and says so in its answer (getPlatformID: pwderr "1"; setupWifiInfo: result "-3").
package standin.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class DeviceLanServer {
    public static final String DEFAULT_KEY = "admin123";
    /** The device's host as the app's device_lan setting names it (this machine). */
    public static final String HOST = settingHost();

    private final String deviceId;
    private final String deviceSk;
    private String key = DEFAULT_KEY;
    private String wifiSsid;
    /** The app token of the last getPlatformID. */
    private String appToken;
    /** Wi-Fi networks within the device's reach, by name, with their passwords. */
    private final Map<String, String> networks = new HashMap<>();
    private final MqttDevice.State settings = new MqttDevice.State();
    private final HttpServer apServer;
    private final HttpServer cgiServer;

    public DeviceLanServer(String deviceId, int apPort, int cgiPort) throws IOException {
        this.deviceId = deviceId;
        this.deviceSk = md5(deviceId).substring(0, 16);
        apServer = HttpServer.create(new InetSocketAddress("127.0.0.1", apPort), 0);
        apServer.createContext("/goform/getAPLanP2PSupport", ex -> reply(ex, "{\"result\":\"successful\",\"rtspAuth\":\"Y\",\"device_id\":\"" + deviceId + "\"}"));
        apServer.createContext("/goform/getPlatformID", this::platformId);
        apServer.createContext("/goform/setupWifiInfo", this::setupWifi);
        apServer.createContext("/goform/setAPLanP2PAuthkey", this::setKey);
        cgiServer = HttpServer.create(new InetSocketAddress("127.0.0.1", cgiPort), 0);
        cgiServer.createContext("/goform/setAPLanP2PAuthkey", this::setKey);
        cgiServer.createContext("/goform/getAPLanP2PSupport", ex -> reply(ex, "{\"result\":\"successful\",\"rtspAuth\":\"Y\",\"device_id\":\"" + deviceId + "\"}"));
        cgiServer.createContext("/get", this::get);
        cgiServer.createContext("/set", this::set);
    }

    public void start() {
        apServer.start();
        cgiServer.start();
    }

    public void stop() {
        apServer.stop(0);
        cgiServer.stop(0);
    }

    public synchronized String getWifiSsid() {
        return wifiSsid;
    }

    public synchronized String getKey() {
        return key;
    }

    /** A Wi-Fi network the device can reach. */
    public synchronized void inRange(String ssid, String password) {
        networks.put(ssid, password);
    }

    private void platformId(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        synchronized (this) {
            appToken = q.get("token");
        }
        // the hotspot and voice-tip screens hand the Wi-Fi over with this request
        String joined = q.containsKey("ssid") ? join(q.get("ssid"), q.get("key")) : "0";
        reply(ex, "{\"tutkid\":\"" + deviceId + "\",\"id2_id\":\"" + deviceSk + "\",\"firmware_solution\":\"tutk\",\"pk\":\"\",\"dn\":\"\","
                + "\"pwderr\":\"" + ("-3".equals(joined) ? "1" : "0") + "\"}");
    }

    /**
     * Joins the Wi-Fi when the password is right, then reports its access from there. Answers as
     * setupWifiInfo does: "0" joined, "-3" wrong password, "-1" no such network within reach.
     */
    private String join(String ssid, String key) {
        String token;
        synchronized (this) {
            if (ssid == null || !networks.containsKey(ssid)) {
                return "-1";
            }
            if (!networks.get(ssid).equals(key)) {
                return "-3";
            }
            wifiSsid = ssid;
            token = appToken;
        }
        Thread t = new Thread(() -> DeviceAccess.report(deviceId, token), "device-access");
        t.setDaemon(true);
        t.start();
        return "0";
    }

    /** Takes the Wi-Fi to join; the device checks the user key first. */
    private synchronized void setupWifi(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        if (q.containsKey("userkey") && !authorised(q)) {
            reply(ex, "{\"result\":\"-1\"}");
            return;
        }
        reply(ex, "{\"result\":\"" + join(q.get("ssid"), q.get("key")) + "\"}");
    }

    /** Sets a new local key; userkey must be the md5 of the current key. */
    private synchronized void setKey(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String newKey = q.get("new_key");
        if (newKey == null || newKey.isEmpty() || !authorised(q)) {
            reply(ex, "{\"result\":\"failed\"}");
            return;
        }
        key = newKey;
        reply(ex, "{\"result\":\"successful\"}");
    }

    private boolean authorised(Map<String, String> q) {
        String userKey = q.get("userkey");
        return userKey != null && userKey.equals(md5(key));
    }

    private void get(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        if ("get_deviceFeatures".equals(q.get("singleCMD"))) {
            reply(ex, "{\"result\":\"successful\",\"deviceFeatures\":{\"ptz\":\"1\",\"sdcard\":\"1\",\"talk\":\"1\"},"
                    + "\"properties\":{}}");
        } else {
            reply(ex, "{\"result\":\"failed\"}");
        }
    }

    /** A setting command (the MQTT JSON): answered as the device answers it over MQTT. */
    private void set(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        com.google.gson.JsonObject request;
        try {
            request = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            reply(ex, "{\"result\":\"failed\"}");
            return;
        }
        if (!request.has("cmd")) {
            reply(ex, "{\"result\":\"failed\"}");
            return;
        }
        String answer;
        synchronized (settings) {
            answer = MqttDevice.answer(settings, deviceId, request).toString();
        }
        reply(ex, answer);
    }

    private static String settingHost() {
        java.util.Properties p = new java.util.Properties();
        try (java.io.InputStream in = new java.io.FileInputStream("src/main/assets/device_lan.properties")) {
            p.load(in);
        } catch (IOException e) {
            // no setting: this machine's address
        }
        return p.getProperty("host", "127.0.0.1");
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Runs the stand-in: DeviceLanServer DEVICE_ID [apPort cgiPort [WIFI_NAME WIFI_PASSWORD]] */
    public static void main(String[] args) throws Exception {
        String id = args.length > 0 ? args[0] : "STANDINLANCAMERA0001";
        int ap = args.length > 1 ? Integer.parseInt(args[1]) : 18080;
        int cgi = args.length > 2 ? Integer.parseInt(args[2]) : 19898;
        DeviceLanServer device = new DeviceLanServer(id, ap, cgi);
        if (args.length > 4) {
            device.inRange(args[3], args[4]);
        }
        device.start();
        Thread.currentThread().join();
    }
}
