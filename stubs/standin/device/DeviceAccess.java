// A stand-in for what a camera does once it is on a network (the home Wi-Fi it was handed, or its
// own 4G): it reports its access to the cloud stand-in on 127.0.0.1, with the app token the app
// handed it (none for a 4G camera). A 4G camera switched on (powerOn) reports over its 4G until an
// account holds it; a doorbell wakes and tells the cloud when a visitor presses its bell (pressBell), a
// camera the new password it took (reportPassword); a lock asks the cloud whether an account holds it (held).
// Run alone with: java standin.device.DeviceAccess DEVICE_ID [APP_TOKEN]
package standin.device;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class DeviceAccess {
    /** Where the cloud stand-in answers (standin.cloud.CloudServer.PORT). */
    public static final String CLOUD = "http://127.0.0.1:18600";

    private DeviceAccess() {
    }

    /** Reports the device's access; true when the cloud knows the device. */
    public static boolean report(String deviceId, String appToken) {
        JsonObject answer = send("/standin/device/report_access", deviceId, appToken);
        return answer != null && "0".equals(answer.get("error_code").getAsString());
    }

    /**
     * A 4G camera switched on: it reaches the cloud over its own 4G and reports its access (no app
     * token) every two seconds, until the cloud answers that an account holds it.
     */
    public static void powerOn(String deviceId) {
        Thread t = new Thread(() -> {
            JsonObject answer = send("/standin/device/report_access", deviceId, "");
            while (answer != null && "0".equals(answer.get("error_code").getAsString()) && !answer.get("held").getAsBoolean()) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    return;
                }
                answer = send("/standin/device/report_access", deviceId, "");
            }
        }, "4g-camera-" + deviceId);
        t.setDaemon(true);
        t.start();
    }

    /** A visitor presses the doorbell's bell: the doorbell wakes and tells the cloud, which calls its owner. */
    public static boolean pressBell(String deviceId) {
        awake(deviceId);
        JsonObject answer = send("/standin/device/bell", deviceId, "");
        return answer != null && "0".equals(answer.get("error_code").getAsString());
    }

    /** A camera took a new password: it tells the cloud, whose device list then gives it. */
    public static void reportPassword(String deviceId, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        body.addProperty("password", password);
        send("/standin/device/report_password", deviceId, body);
    }

    /** A sleeping device wakes and tells the cloud, which sends it the commands it kept meanwhile. */
    public static void awake(String deviceId) {
        send("/standin/device/awake", deviceId, "");
    }

    /** Whether an account holds the device, as the cloud answers; null when it doesn't answer. */
    public static Boolean held(String deviceId) {
        JsonObject answer = send("/standin/device/held", deviceId, "");
        return answer == null || !"0".equals(answer.get("error_code").getAsString()) ? null : answer.get("held").getAsBoolean();
    }

    /** Posts the device's id (and app token) to the cloud; its answer, or null when none came. */
    private static JsonObject send(String path, String deviceId, String appToken) {
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        body.addProperty("app_token", appToken == null ? "" : appToken);
        return send(path, deviceId, body);
    }

    /** Posts the body to the cloud; its answer, or null when none came. */
    public static JsonObject send(String path, String deviceId, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(CLOUD + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("device stand-in " + deviceId + ": nothing sent to " + path + " (" + e + ")");
            return null;
        }
    }

    public static void main(String[] args) {
        System.out.println(report(args[0], args.length > 1 ? args[1] : "") ? "access reported" : "not reported");
    }
}
