// A stand-in for the Bluetooth side of a device near the phone: a lock (its name starts with MQAA-
// for a Bluetooth (MBQ) lock, MQA- for a peephole (MA2) lock) or a camera waiting for its network.
// A camera the data file has offline advertises so, with its MACs (advertisement()).
// The data file (-Dstandin.cloud.data, or the cloud stand-in's DATA_FILE) names the devices that
// have Bluetooth ("bleName"); a lock is bound while the cloud says an account holds it. The device
// takes what the phone writes ("key=value\r" lines, plain or in an "enc=1" frame whose data is the
// text in hex) and answers in the same form, as a notification (notify, set by the Bluetooth host):
// cmd=11 / cmd=18 the lock's bind state and id, cmd=1 the Wi-Fi (a camera answers its ids), cmd=8
// a door card to be enrolled for a user (the lock waits for a card: touchCard), cmd=10 add_result
// what the cloud made of the card, cmd=7 / cmd=10 usrtype the end of enrolling.
package standin.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class BleDevice {
    private static List<BleDevice> nearby;

    public final String uid;
    public final String mac;
    public final String name;
    private final String solution;
    private final boolean lock;
    /** A camera the data file has offline (belvirexDeviceInfo.isOnline "0"): it advertises so (advertisement()). */
    private final boolean offline;
    private int bindState;
    private String ssid;
    private String password;
    /** The user a door card is being enrolled for, null when the lock waits for none. */
    private String enrolling;
    private boolean enrollEncrypted;
    private int pendingCard;
    private final List<Integer> cards = new ArrayList<>();
    private String received = "";
    /** Where the device's answers go (the phone's Bluetooth connection). */
    public volatile Consumer<byte[]> notify;

    private BleDevice(JsonObject d, boolean bound) {
        uid = d.get("uid").getAsString();
        mac = d.get("macAddress").getAsString();
        name = d.get("bleName").getAsString();
        solution = d.has("solution") ? d.get("solution").getAsString() : "";
        lock = name.startsWith("MQA");
        offline = !lock && d.has("belvirexDeviceInfo")
                && "0".equals(d.getAsJsonObject("belvirexDeviceInfo").get("isOnline").getAsString());
        bindState = lock && bound ? 1 : 0;
    }

    /** The devices with Bluetooth the data file gives, each once per process. */
    public static synchronized List<BleDevice> nearby() {
        if (nearby == null) {
            nearby = new ArrayList<>();
            try {
                String file = System.getProperty("standin.cloud.data", standin.cloud.CloudServer.DATA_FILE);
                JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
                Set<String> held = new HashSet<>();
                for (JsonElement a : data.getAsJsonArray("accounts")) {
                    if (a.getAsJsonObject().has("devices")) {
                        for (JsonElement uid : a.getAsJsonObject().getAsJsonArray("devices")) {
                            held.add(uid.getAsString());
                        }
                    }
                }
                for (JsonElement e : data.getAsJsonArray("devices")) {
                    JsonObject d = e.getAsJsonObject();
                    if (d.has("bleName")) {
                        nearby.add(new BleDevice(d, held.contains(d.get("uid").getAsString())));
                    }
                }
            } catch (IOException e) {
                System.out.println("Bluetooth stand-in: no data file (" + e + ")");
            }
        }
        return nearby;
    }

    public static BleDevice byUid(String uid) {
        for (BleDevice d : nearby()) {
            if (d.uid.equals(uid)) {
                return d;
            }
        }
        return null;
    }

    /**
     * What the device advertises (the scan record's AD structures): its name, and for an offline
     * camera the maker's data (company 0xFFFF): offline flag 1, its Bluetooth MAC, its device MAC.
     */
    public byte[] advertisement() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        if (offline) {
            out.write(2 + 1 + 1 + 6 + 6);
            out.write(0xFF);
            out.write(0xFF);
            out.write(0xFF);
            out.write(1);
            for (int i = 0; i < 2; i++) {
                for (String part : mac.split(":")) {
                    out.write(Integer.parseInt(part, 16));
                }
            }
        }
        return out.toByteArray();
    }

    public synchronized String ssid() {
        return ssid;
    }

    public synchronized List<Integer> cards() {
        return new ArrayList<>(cards);
    }

    /**
     * A visitor holds a door card to the lock: while it waits for a card (cmd=8) it reads it and
     * tells the phone the card's id; otherwise nothing happens (false).
     */
    public synchronized boolean touchCard() {
        if (enrolling == null) {
            return false;
        }
        pendingCard = cards.isEmpty() ? 1 : cards.get(cards.size() - 1) + 1;
        answer(enrollEncrypted, "response=8\rstatus_code=0\rid=" + pendingCard + "\r");
        return true;
    }

    /** What the phone wrote: a whole command, or a piece of an "enc=1" frame. */
    public synchronized void write(byte[] value) {
        String text = new String(value, StandardCharsets.UTF_8);
        boolean encrypted = text.startsWith("enc=") || !received.isEmpty();
        if (encrypted) {
            received = received + text;
            if (!received.contains("end=1")) {
                return;
            }
            String hex = fields(received).getOrDefault("data", "");
            received = "";
            byte[] plain = new byte[hex.length() / 2];
            for (int i = 0; i < plain.length; i++) {
                plain[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            text = new String(plain, StandardCharsets.UTF_8);
        }
        command(fields(text), encrypted);
    }

    private void command(Map<String, String> c, boolean encrypted) {
        String cmd = c.getOrDefault("cmd", "");
        switch (cmd) {
            case "11":
            case "18":
                if (!lock) {
                    break;
                }
                // bound while an account holds it in the cloud (as the data file had it when the cloud doesn't answer)
                Boolean held = DeviceAccess.held(uid);
                if (held != null) {
                    bindState = held ? 1 : 0;
                }
                answer(encrypted, "response=" + cmd + "\rstatus_code=0\rbind_state=" + bindState + "\ruid=" + uid + "\r");
                return;
            case "1":
                // a Wi-Fi without a name is refused
                if (c.getOrDefault("ssid", "").isEmpty()) {
                    answer(encrypted, "response=1\rstatus_code=1\r");
                    return;
                }
                ssid = c.get("ssid");
                password = c.getOrDefault("password", "");
                answer(encrypted, lock ? "response=1\rstatus_code=0\r"
                        : "response=1\rstatus_code=0\rtutkid=" + uid + "\rid2_id=\rfirmware_solution=" + solution + "\r");
                return;
            case "8":
                if (!lock || c.getOrDefault("usrid", "").isEmpty()) {
                    break;
                }
                enrolling = c.get("usrid");
                enrollEncrypted = encrypted;
                // status 5: waiting for a card
                answer(encrypted, "response=8\rstatus_code=5\r");
                return;
            case "10":
                if (lock && c.containsKey("add_result") && pendingCard > 0) {
                    // the card is kept only when the cloud took it
                    if ("0".equals(c.get("add_result"))) {
                        cards.add(pendingCard);
                    }
                    pendingCard = 0;
                    enrolling = null;
                    answer(encrypted, "response=10\rstatus_code=0\r");
                    return;
                }
                if (lock && c.containsKey("usrtype")) {
                    enrolling = null;
                    answer(encrypted, "response=10\rstatus_code=0\r");
                    return;
                }
                break;
            case "7":
                if (lock) {
                    enrolling = null;
                    pendingCard = 0;
                    answer(encrypted, "response=7\rstatus_code=0\r");
                    return;
                }
                break;
            default:
                break;
        }
        answer(encrypted, "response=" + cmd + "\rstatus_code=1\r");
    }

    private void answer(boolean encrypted, String text) {
        String out = text;
        if (encrypted) {
            StringBuilder hex = new StringBuilder();
            for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            out = "enc=1\r" + "len=" + hex.length() + "\r" + "data=" + hex + "\r" + "end=1\r";
        }
        Consumer<byte[]> n = notify;
        if (n != null) {
            n.accept(out.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> fields(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String item : text.split("\r")) {
            int eq = item.indexOf('=');
            if (eq > 0) {
                map.put(item.substring(0, eq), item.substring(eq + 1));
            }
        }
        return map;
    }
}
