// A stand-in for what a camera does once it is on a network (the home Wi-Fi it was handed, or its
// own 4G): it reports its access to the cloud stand-in on 127.0.0.1, with the app token the app
// handed it (none for a 4G camera). Run alone with: java standin.device.DeviceAccess DEVICE_ID [APP_TOKEN]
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
        JsonObject body = new JsonObject();
        body.addProperty("device_id", deviceId);
        body.addProperty("app_token", appToken == null ? "" : appToken);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(CLOUD + "/standin/device/report_access").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return "0".equals(JsonParser.parseString(answer).getAsJsonObject().get("error_code").getAsString());
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("device stand-in " + deviceId + ": no access report (" + e + ")");
            return false;
        }
    }

    public static void main(String[] args) {
        System.out.println(report(args[0], args.length > 1 ? args[1] : "") ? "access reported" : "not reported");
    }
}
