// A stand-in for the network storage (NAS) on a camera's network, as the camera sees it: the NAS
// the data file gives the device ("nas" of its entry in cloud-data.json: name, address, user,
// password, folders) and what the camera was told about it (added with which user and password,
// the folder it stores to, the storage switch, the keep time). MqttDevice answers the NAS
// commands (66497-66509) from it; a wrong user or password is refused as the NAS refuses it.
package standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class NasStorage {

    /** The storage is not on the network (or none is added). */
    static final int NO_STORAGE = -1;
    /** The NAS refused the user name or password. */
    static final int WRONG_USER = -2;

    /** The NAS on the camera's network, or null. */
    private final JsonObject nas;
    private boolean added;
    private String user = "";
    private String password = "";
    private String node = "";
    private int storeSwitch;
    private int storeTime;
    private int intervalTime;

    NasStorage(JsonObject nas) {
        this.nas = nas;
        if (nas != null) {
            added = nas.has("added") && nas.get("added").getAsBoolean();
            if (added) {
                user = nas.get("user").getAsString();
                password = nas.get("password").getAsString();
            }
            node = nas.has("node") ? nas.get("node").getAsString() : "";
            storeSwitch = nas.has("store_switch") ? nas.get("store_switch").getAsInt() : 0;
            storeTime = nas.has("store_time") ? nas.get("store_time").getAsInt() : 0;
            intervalTime = nas.has("interval_time") ? nas.get("interval_time").getAsInt() : 0;
        }
    }

    /** The device's NAS as the data file (-Dstandin.cloud.data, or the cloud stand-in's DATA_FILE) gives it. */
    static NasStorage of(String deviceId) {
        try {
            String file = System.getProperty("standin.cloud.data", standin.cloud.CloudServer.DATA_FILE);
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : data.getAsJsonArray("devices")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("uid").getAsString().equals(deviceId) && d.has("nas")) {
                    return new NasStorage(d.getAsJsonObject("nas"));
                }
            }
        } catch (Exception e) {
            System.out.println("device stand-in " + deviceId + ": no data file for its NAS (" + e + ")");
        }
        return new NasStorage(null);
    }

    private boolean isNas(JsonObject request) {
        return nas != null && request.has("samba_name") && nas.get("samba_name").getAsString().equals(request.get("samba_name").getAsString());
    }

    private boolean userAndPasswordFit(JsonObject request) {
        return nas.get("user").getAsString().equals(str(request, "samba_user_name"))
                && nas.get("password").getAsString().equals(str(request, "samba_user_pwd"));
    }

    /** The name and address of the NAS, with the user when asked for the added one. */
    private JsonArray sambaList(boolean withUser) {
        JsonArray list = new JsonArray();
        if (nas != null) {
            JsonObject s = new JsonObject();
            s.add("samba_name", nas.get("samba_name"));
            s.add("samba_ip", nas.get("samba_ip"));
            if (withUser) {
                s.addProperty("samba_user_name", user);
            }
            list.add(s);
        }
        return list;
    }

    /** Fills the answer to one NAS command (and its status where it is not 0). */
    void answer(int cmd, JsonObject request, JsonObject a) {
        switch (cmd) {
            case 66497: // the NAS found on the network
                a.add("samba_list", sambaList(false));
                break;
            case 66498: // add
            case 66500: // modify: another user or password for the added NAS
                if (!isNas(request) || (cmd == 66500 && !added)) {
                    a.addProperty("status", NO_STORAGE);
                } else if (!userAndPasswordFit(request)) {
                    a.addProperty("status", WRONG_USER);
                } else {
                    if (!added) {
                        node = "";
                        storeSwitch = 0;
                    }
                    added = true;
                    user = str(request, "samba_user_name");
                    password = str(request, "samba_user_pwd");
                }
                a.add("samba_name", request.get("samba_name"));
                break;
            case 66499: // the added NAS
                a.add("samba_list", added ? sambaList(true) : new JsonArray());
                break;
            case 66501: // delete
                if (added && isNas(request)) {
                    added = false;
                    node = "";
                    storeSwitch = 0;
                } else {
                    a.addProperty("status", NO_STORAGE);
                }
                break;
            case 66502: // storage config
                if (!added) {
                    a.addProperty("status", NO_STORAGE);
                    break;
                }
                a.add("samba_name", nas.get("samba_name"));
                a.addProperty("samba_user_name", user);
                a.addProperty("samba_user_passwd", password);
                a.addProperty("node", node);
                a.addProperty("store_switch", storeSwitch);
                a.addProperty("store_time", storeTime);
                a.addProperty("interval_time", intervalTime);
                break;
            case 66503: { // the folders under a node ("" is the top); the data file's folders have none inside
                if (!added) {
                    a.addProperty("status", NO_STORAGE);
                    break;
                }
                String under = str(request, "node");
                a.addProperty("node", under);
                a.add("directory_list", under.isEmpty() ? nas.getAsJsonArray("folders").deepCopy() : new JsonArray());
                break;
            }
            case 66504: { // the folder to store to; the first one chosen switches storing on
                String to = str(request, "node");
                if (!added || !isFolder(to)) {
                    a.addProperty("status", NO_STORAGE);
                    break;
                }
                if (node.isEmpty()) {
                    storeSwitch = 1;
                }
                node = to;
                a.addProperty("node", node);
                break;
            }
            case 66505: // keep time
                storeTime = request.get("store_time").getAsInt();
                a.addProperty("store_switch", storeSwitch);
                a.addProperty("store_time", storeTime);
                break;
            case 66506: // storage switch
                storeSwitch = request.get("store_switch").getAsInt();
                a.addProperty("store_switch", storeSwitch);
                break;
            case 66509: // clear the stored videos: the stand-in stored none
                if (!added) {
                    a.addProperty("status", NO_STORAGE);
                }
                break;
            default:
                break;
        }
    }

    private boolean isFolder(String n) {
        for (JsonElement f : nas.getAsJsonArray("folders")) {
            if (f.getAsJsonObject().get("node").getAsString().equals(n)) {
                return true;
            }
        }
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
