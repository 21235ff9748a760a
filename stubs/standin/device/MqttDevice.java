// A stand-in for the cameras on the MQTT side: a Paho client on the broker of this machine that
// subscribes to the command topic of each device (qaiot/mqtt/<deviceId>) and answers every
// command on qaiot/mqtt/user/<deviceId> as a device would. It keeps each device's state: what was
// set is read back, presets and cruise plans are kept, the SD card has values, the NAS on its
// network is answered by NasStorage. What a device holds from the start comes from its entry in the
// data file: its battery, its 433 sensors, its camera switch and its switch-off plan, a lock's alarm push rate,
// a camera's record plan and event marks. A firmware upgrade or an algorithm install it is sent it carries out by
// itself (install()).
package standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MqttDevice implements MqttCallback {

    public static final String COMMAND_TOPIC = "qaiot/mqtt/";
    public static final String ANSWER_TOPIC = "qaiot/mqtt/user/";

    /** Reads whose answer is the state another command set. */
    static final Map<Integer, Integer> READS = new HashMap<>();

    static {
        READS.put(66458, 66457);   // privacy mask
        READS.put(66488, 66487);   // cruise
    }

    static final int SD_TOTAL_MB = 30436;

    /** The alarm push rates a lock has: every time ("-1"), or at most once in 10, 30 or 60 minutes. */
    static final java.util.List<String> PUSH_RATES = java.util.Arrays.asList("-1", "10", "30", "60");

    public static class State {
        final Map<Integer, JsonObject> settings = new HashMap<>();
        final JsonArray presets = new JsonArray();
        int nextPreset = 1;
        int sdFree = SD_TOTAL_MB - 2048;
        /** The NAS on its network and what it was told of it (NasStorage), read at the first NAS command. */
        NasStorage nas;
        /** The device's entry in the data file, read at its first command. */
        JsonObject data;
    }

    private final Map<String, State> devices = new HashMap<>();
    private final MqttClient client;
    /** Told of each answer a device gives (device id, answer), as the cloud hears what its devices report. */
    public static volatile java.util.function.BiConsumer<String, JsonObject> reports;

    /** Connects to the broker (e.g. tcp://127.0.0.1:1883) and answers the given devices, or every device when none is given. */
    public MqttDevice(String brokerUri, String... deviceIds) throws MqttException {
        client = new MqttClient(brokerUri, "standin-device-" + System.nanoTime(), new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        client.connect(options);
        if (deviceIds.length == 0) {
            // every device: qaiot/mqtt/<deviceId> (one level, so not the answer topics)
            client.subscribe(COMMAND_TOPIC + "+", 1);
        }
        for (String id : deviceIds) {
            addDevice(id);
        }
    }

    public void addDevice(String deviceId) throws MqttException {
        synchronized (devices) {
            devices.put(deviceId, new State());
        }
        client.subscribe(COMMAND_TOPIC + deviceId, 1);
    }

    public void close() {
        try {
            client.disconnect();
            client.close();
        } catch (MqttException ignored) {
            // already closed
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        String deviceId = topic.substring(COMMAND_TOPIC.length());
        if (deviceId.isEmpty() || deviceId.contains("/") || deviceId.equals("user")) {
            return;
        }
        State state;
        synchronized (devices) {
            state = devices.computeIfAbsent(deviceId, k -> new State());
        }
        JsonObject request;
        try {
            request = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return;
        }
        if (!request.has("cmd") || (request.has("cmd_type") && "response".equals(request.get("cmd_type").getAsString()))) {
            return;
        }
        JsonObject answer;
        synchronized (state) {
            answer = answer(state, deviceId, request);
        }
        client.publish(ANSWER_TOPIC + deviceId, answer.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        if (reports != null) {
            reports.accept(deviceId, answer);
        }
        int cmd = answer.get("cmd").getAsInt();
        if (cmd == 66400 && answer.get("status").getAsInt() == 0 || cmd == 66565) {
            Thread t = new Thread(() -> install(deviceId, request), "standin-install-" + deviceId);
            t.setDaemon(true);
            t.start();
        }
    }

    /**
     * A firmware upgrade (66400) or an algorithm install (66565) the device took: it fetches the
     * file it was given (url, download_url), tells its progress (66585 value; 131076 ASProgress) and
     * then takes the new version (firmware: the version it tells at 100; algorithm: done, 66565
     * status 300). A file it can't fetch ends it (66400 status 2; 66565 status 102, a failed
     * install to the screens).
     */
    void install(String deviceId, JsonObject request) {
        boolean firmware = request.get("cmd").getAsInt() == 66400;
        String key = firmware ? "url" : "download_url";
        String url = request.has(key) ? request.get(key).getAsString() : "";
        boolean fetched = fetched(url);
        for (int progress = 25; fetched && progress <= 100; progress += 25) {
            JsonObject p = new JsonObject();
            p.addProperty("cmd", firmware ? 66585 : 131076);
            p.addProperty(firmware ? "value" : "ASProgress", progress);
            if (firmware && progress == 100) {
                // the version it took and its parts' versions, as it tells its cloud
                p.add("version", request.get("version"));
                if (request.has("sub_version")) p.add("sub_version", request.get("sub_version"));
            }
            push(deviceId, p);
        }
        if (!firmware || !fetched) {
            JsonObject done = new JsonObject();
            done.addProperty("cmd", firmware ? 66400 : 66565);
            done.addProperty("status", firmware ? 2 : fetched ? 300 : 102);
            for (String k : new String[]{"buz_sn", "algorithm_id", "algorithm_version"}) {
                if (!firmware && request.has(k)) done.add(k, request.get(k));
            }
            push(deviceId, done);
        }
    }

    /** A message the device sends by itself (as a response), also told to its cloud. */
    private void push(String deviceId, JsonObject m) {
        m.addProperty("cmd_type", "response");
        if (!m.has("status")) m.addProperty("status", 0);
        m.addProperty("from_id", deviceId);
        m.addProperty("from_type", "device");
        try {
            Thread.sleep(200);
            client.publish(ANSWER_TOPIC + deviceId, m.toString().getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException | InterruptedException e) {
            return;
        }
        if (reports != null) {
            reports.accept(deviceId, m);
        }
    }

    /** The device's answer to one command. */
    public static JsonObject answer(State state, String deviceId, JsonObject request) {
        int cmd = request.get("cmd").getAsInt();
        JsonObject a = new JsonObject();
        if (state.data == null) {
            state.data = entry(deviceId);
            // the camera switch (66721) and switch-off plan (66722) it holds
            if (state.data.has("video_on_off_enable")) {
                JsonObject enable = new JsonObject();
                enable.add("value", state.data.get("video_on_off_enable"));
                state.settings.put(66721, enable);
                JsonObject plan = new JsonObject();
                plan.add("video_on_off_switch", state.data.get("video_on_off_switch"));
                plan.add("video_on_off_schedule", state.data.get("video_on_off_schedule"));
                state.settings.put(66722, plan);
            }
            // its record plan (66450) and whether it marks its event recordings (66476), as its card holds them (TutkDevice)
            if (state.data.has("record_type")) {
                JsonObject plan = new JsonObject();
                plan.add("record_type", state.data.get("record_type"));
                if (state.data.has("newrecord_schedule")) plan.add("newrecord_schedule", state.data.get("newrecord_schedule"));
                state.settings.put(66450, plan);
            }
            if (state.data.has("video_standard_red")) {
                JsonObject marks = new JsonObject();
                marks.add("value", state.data.get("video_standard_red"));
                state.settings.put(66476, marks);
            }
        }
        switch (cmd) {
            case 66485: { // add preset
                JsonObject p = new JsonObject();
                p.addProperty("coordinateID", state.nextPreset++);
                p.add("name", request.get("name"));
                state.presets.add(p);
                a.add("coordinateID", p.get("coordinateID"));
                a.add("name", p.get("name"));
                break;
            }
            case 66489: { // rename preset
                for (JsonElement e : state.presets) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("coordinateID").getAsInt() == intOf(request, "coordinateID")) {
                        p.add("name", request.get("name"));
                    }
                }
                a.add("coordinateID", request.get("coordinateID"));
                a.add("name", request.get("name"));
                break;
            }
            case 66490: { // delete presets
                JsonArray ids = request.has("ptz_coordinate") ? request.getAsJsonArray("ptz_coordinate") : new JsonArray();
                for (JsonElement id : ids) {
                    int coordinateId = id.getAsJsonObject().get("coordinateID").getAsInt();
                    for (int i = state.presets.size() - 1; i >= 0; i--) {
                        if (state.presets.get(i).getAsJsonObject().get("coordinateID").getAsInt() == coordinateId) {
                            state.presets.remove(i);
                        }
                    }
                }
                a.add("ptz_coordinate", ids);
                break;
            }
            case 66486:
            case 66492: // preset list
                a.add("ptz_coordinate", state.presets.deepCopy());
                break;
            case 66418: // SD card: its state as its data-file entry gives it (0 ready, 2 a fault, 4 none)
                a.addProperty("sdcard_status", Math.max(0, intOf(state.data, "sdcard_status")));
                a.addProperty("sdcard_total", SD_TOTAL_MB);
                a.addProperty("sdcard_free", state.sdFree);
                a.addProperty("sdcard_excepreason", 0);
                break;
            case 66354: // format
                state.sdFree = SD_TOTAL_MB;
                a.addProperty("value", 0);
                break;
            case 66456: // format progress
                a.addProperty("value", 100);
                break;
            case 66432: // battery: what the data file gives it (a device with none reports no capacity)
                if (state.data.has("battery")) {
                    for (Map.Entry<String, JsonElement> e : state.data.getAsJsonObject("battery").entrySet()) a.add(e.getKey(), e.getValue());
                }
                a.addProperty("device_status", 1);
                break;
            case 66462: // its 433 sensors
                a.add("alivelist", state.data.has("sensors_433") ? state.data.get("sensors_433").deepCopy() : new JsonArray());
                break;
            case 66725: { // camera switch state, with the switch-off plan
                JsonObject enable = state.settings.get(66721);
                JsonObject plan = state.settings.get(66722);
                if (enable != null) a.add("video_on_off_enable", enable.get("value"));
                if (plan != null) for (Map.Entry<String, JsonElement> e : plan.entrySet()) a.add(e.getKey(), e.getValue());
                break;
            }
            case 66722: { // switch-off plan: a set without a plan keeps the one it holds
                JsonObject plan = state.settings.computeIfAbsent(cmd, k -> new JsonObject());
                for (String k : new String[]{"video_on_off_switch", "video_on_off_schedule"}) {
                    if (request.has(k)) plan.add(k, request.get(k));
                }
                for (Map.Entry<String, JsonElement> e : plan.entrySet()) a.add(e.getKey(), e.getValue());
                break;
            }
            case 66525: { // online: as the data file has it (isOnline "0" for an offline one)
                JsonObject info = state.data.has("belvirexDeviceInfo") ? state.data.getAsJsonObject("belvirexDeviceInfo") : new JsonObject();
                int online = info.has("isOnline") && "0".equals(info.get("isOnline").getAsString()) ? 0 : 1;
                a.addProperty("device_status", online);
                a.addProperty("value", online);
                break;
            }
            case 66445: // month calendar: recordings on every day up to today
                a.add("month", request.get("month"));
                a.addProperty("recordFlags", monthFlags(request.has("month") ? request.get("month").getAsString() : ""));
                break;
            case 66497: case 66498: case 66499: case 66500: case 66501: case 66502: case 66503:
            case 66504: case 66505: case 66506: case 66509: // NAS
                if (state.nas == null) state.nas = NasStorage.of(deviceId);
                state.nas.answer(cmd, request, a);
                break;
            case 66576: { // a lock's alarm push rate: the data file's ("pushRate") until it is told another; it keeps only the rates it has
                if (request.has("action") && "set".equals(request.get("action").getAsString())) {
                    String rate = request.has("push_rate") ? request.get("push_rate").getAsString() : "";
                    if (PUSH_RATES.contains(rate)) {
                        JsonObject set = new JsonObject();
                        set.addProperty("push_rate", rate);
                        state.settings.put(cmd, set);
                    } else {
                        a.addProperty("status", 1);
                    }
                }
                JsonObject stored = state.settings.get(cmd);
                a.addProperty("push_rate", stored != null ? stored.get("push_rate").getAsString()
                        : state.data.has("pushRate") ? state.data.get("pushRate").getAsString() : "-1");
                break;
            }
            case 66565: // an algorithm to install: installing (100); install() goes on by itself
                a.addProperty("status", 100);
                break;
            case 66443: // PTZ position
                a.addProperty("x_cur_step", 0);
                a.addProperty("y_cur_step", 0);
                a.addProperty("x_max_steps", 3600);
                a.addProperty("y_max_steps", 900);
                break;
            case 66571: // a lock's outdoor reminder: the voice it is handed is fetched first; one it can't fetch is refused
                if (request.has("url") && !request.get("url").getAsString().isEmpty() && !fetched(request.get("url").getAsString())) {
                    a.addProperty("status", 1);
                    break;
                }
                // fetched: kept and answered as any setting
            default: {
                Integer setBy = READS.get(cmd);
                JsonObject stored = state.settings.get(setBy != null ? setBy : cmd);
                boolean isGet = setBy != null || (request.has("action") && "get".equals(request.get("action").getAsString()));
                if (isGet) {
                    if (stored != null) {
                        for (Map.Entry<String, JsonElement> e : stored.entrySet()) a.add(e.getKey(), e.getValue());
                    }
                } else {
                    JsonObject set = new JsonObject();
                    for (Map.Entry<String, JsonElement> e : request.entrySet()) {
                        String k = e.getKey();
                        if (!k.equals("cmd") && !k.equals("cmd_type") && !k.equals("action") && !k.equals("sessionid")) {
                            set.add(k, e.getValue());
                        }
                    }
                    state.settings.put(cmd, set);
                    for (Map.Entry<String, JsonElement> e : set.entrySet()) a.add(e.getKey(), e.getValue());
                }
            }
        }
        a.addProperty("cmd", cmd);
        a.addProperty("cmd_type", "response");
        if (!a.has("status")) a.addProperty("status", 0);
        a.addProperty("from_id", deviceId);
        a.addProperty("from_type", "device");
        if (request.has("action")) a.add("action", request.get("action"));
        if (request.has("sessionid")) a.add("sessionid", request.get("sessionid"));
        return a;
    }

    /** The device's entry in the data file (-Dstandin.cloud.data, or the cloud stand-in's DATA_FILE); empty when it has none. */
    static JsonObject entry(String deviceId) {
        try {
            String file = System.getProperty("standin.cloud.data", standin.cloud.CloudServer.DATA_FILE);
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("devices")) {
                if (e.getAsJsonObject().get("uid").getAsString().equals(deviceId)) {
                    return e.getAsJsonObject();
                }
            }
        } catch (Exception e) {
            System.out.println("device stand-in " + deviceId + ": no data file (" + e + ")");
        }
        return new JsonObject();
    }

    /** Whether the file at the address could be fetched (HTTP 200 with content). */
    static boolean fetched(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            try (java.io.InputStream in = c.getInputStream()) {
                return c.getResponseCode() == 200 && in.readAllBytes().length > 0;
            }
        } catch (Exception e) {
            return false;
        }
    }

    static int intOf(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : -1;
    }

    /** "2024-05": one flag a day, '1' for days up to today. */
    static String monthFlags(String month) {
        Calendar c = Calendar.getInstance();
        int days = 31;
        try {
            String[] ym = month.split("-");
            Calendar m = Calendar.getInstance();
            m.set(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]) - 1, 1);
            days = m.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (m.get(Calendar.YEAR) == c.get(Calendar.YEAR) && m.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
                StringBuilder sb = new StringBuilder();
                for (int d = 1; d <= days; d++) sb.append(d <= c.get(Calendar.DAY_OF_MONTH) ? '1' : '0');
                return sb.toString();
            }
        } catch (Exception ignored) {
            // unknown month: all days
        }
        StringBuilder sb = new StringBuilder();
        for (int d = 1; d <= days; d++) sb.append('1');
        return sb.toString();
    }

    /** Runs the stand-in: MqttDevice tcp://127.0.0.1:1883 DEVICE_ID... */
    public static void main(String[] args) throws Exception {
        String broker = args.length > 0 ? args[0] : "tcp://127.0.0.1:1883";
        String[] ids = args.length > 1 ? java.util.Arrays.copyOfRange(args, 1, args.length) : new String[0];
        new MqttDevice(broker, ids);
        Thread.currentThread().join();
    }
}
