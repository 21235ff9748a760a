// A stand-in for the cloud's accounts, sessions and bound devices: what the cloud stand-in server
// was told before, starting from the small data file cloud-data.json beside it.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class CloudState {

    /** One registered account: its sign-in names, password and bound device ids. */
    public static class Account {
        public String account;
        public String password;
        public String userId;
        public String nickName;
        public String region;
        public String country;
        public String wxOpenId;
        /** The phones the account has logged in from (as the login requests name them). */
        public final List<String> phones = new ArrayList<>();
        public final List<String> devices = new ArrayList<>();
        public final List<JsonElement> habits = new ArrayList<>();
        public final JsonArray groups = new JsonArray();
        public JsonObject pushToken;
        public JsonObject pushWarnType;
        /** Devices other accounts share with this one. */
        public final List<String> sharedDevices = new ArrayList<>();
        /** System messages to this account (shares), newest last. */
        public final List<JsonObject> messages = new ArrayList<>();
        /** AI packages this account holds, each with the devices it covers. */
        public final JsonArray aiSubscriptions = new JsonArray();
        /** The visits the app recorded (upload_operation_record): device_id, operationType, operationTime. */
        public final List<JsonObject> operationRecords = new ArrayList<>();
    }

    private static class Session {
        final String userId;
        final long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    final JsonObject settings;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Verification codes sent, by account name. */
    private final Map<String, String> verifyCodes = new LinkedHashMap<>();
    /** One-time codes handed out at login, by code. */
    private final Map<String, String> authCodes = new LinkedHashMap<>();
    /** Upload paths handed out, with the size of what was stored there (-1 until then). */
    private final Map<String, Integer> uploads = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    /** Device events (alarm messages) the devices reported, each with device_id, eid and event_date. */
    final List<JsonObject> events = new ArrayList<>();
    private final AtomicLong nextUserId = new AtomicLong(200000);
    private long tokenTtlMillis;

    public CloudState(JsonObject data) {
        settings = data;
        tokenTtlMillis = (data.has("token_ttl_seconds") ? data.get("token_ttl_seconds").getAsLong() : 86400) * 1000;
        for (JsonElement e : array(data, "devices")) {
            JsonObject d = e.getAsJsonObject();
            devices.put(d.get("uid").getAsString(), d);
        }
        for (JsonElement e : array(data, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = new Account();
            account.account = a.get("account").getAsString();
            account.password = a.get("password").getAsString();
            account.userId = a.get("user_id").getAsString();
            account.nickName = str(a, "nick_name");
            account.region = str(a, "region");
            account.country = str(a, "country");
            for (JsonElement id : array(a, "devices")) {
                account.devices.add(id.getAsString());
            }
            for (JsonElement m : array(a, "messages")) {
                account.messages.add(m.getAsJsonObject().deepCopy());
            }
            if (a.has("wx_open_id")) {
                account.wxOpenId = a.get("wx_open_id").getAsString();
            }
            for (JsonElement phone : array(a, "phones")) {
                account.phones.add(phone.getAsString());
            }
            accounts.put(account.account, account);
        }
        // the data file's events happened today (or days_ago days before), at the time of day they name
        for (JsonElement e : array(data, "events")) {
            JsonObject ev = e.getAsJsonObject().deepCopy();
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DAY_OF_MONTH, ev.has("days_ago") ? -ev.get("days_ago").getAsInt() : 0);
            ev.addProperty("event_date", new java.text.SimpleDateFormat("yyyyMMdd").format(day.getTime()));
            events.add(ev);
        }
    }

    public static CloudState load(Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        return new CloudState(JsonParser.parseString(text).getAsJsonObject());
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject object(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public synchronized Account account(String name) {
        return name == null ? null : accounts.get(name);
    }

    public synchronized List<String> accountNames() {
        return new ArrayList<>(accounts.keySet());
    }

    public synchronized Account accountById(String userId) {
        for (Account a : accounts.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountByWx(String openId) {
        for (Account a : accounts.values()) {
            if (openId.equals(a.wxOpenId)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account register(String name, String password) {
        Account a = new Account();
        a.account = name;
        a.password = password;
        a.userId = String.valueOf(nextUserId.incrementAndGet());
        a.nickName = name;
        a.region = "CN";
        a.country = "CN";
        accounts.put(name, a);
        return a;
    }

    public synchronized void remove(Account a) {
        accounts.remove(a.account);
        sessions.values().removeIf(s -> s.userId.equals(a.userId));
    }

    /** Opens a session for the account and returns its token. */
    public synchronized String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(a.userId, System.currentTimeMillis() + tokenTtlMillis));
        return token;
    }

    public synchronized void setTokenTtlMillis(long ttl) {
        tokenTtlMillis = ttl;
    }

    /** The account the token belongs to, or null when the token is unknown, expired or another user's. */
    public synchronized Account session(String token, String userId) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        if (userId != null && !userId.isEmpty() && !userId.equals(s.userId)) {
            return null;
        }
        return accountById(s.userId);
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    /** Whether the account logged in from this phone before; an account's first phone becomes its own. */
    public synchronized boolean knowsPhone(Account a, String phone) {
        if (a.phones.isEmpty()) {
            a.phones.add(phone);
        }
        return a.phones.contains(phone);
    }

    public synchronized void addPhone(Account a, String phone) {
        if (!phone.isEmpty() && !a.phones.contains(phone)) {
            a.phones.add(phone);
        }
    }

    public synchronized String sendVerifyCode(String account) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        verifyCodes.put(account, code);
        return code;
    }

    public synchronized String lastVerifyCode(String account) {
        return verifyCodes.get(account);
    }

    public synchronized boolean checkVerifyCode(String account, String code) {
        return code != null && code.equals(verifyCodes.get(account));
    }

    public synchronized String newAuthCode(Account a) {
        String code = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(code, a.userId);
        return code;
    }

    /** The account an auth code was issued to (the IoT session it opened), or null. */
    public synchronized Account accountByAuthCode(String code) {
        String id = code == null ? null : authCodes.get(code);
        return id == null ? null : accountById(id);
    }

    public synchronized void expectUpload(String path) {
        uploads.put(path, -1);
    }

    public synchronized boolean storeUpload(String path, int size) {
        if (!uploads.containsKey(path)) {
            return false;
        }
        uploads.put(path, size);
        return true;
    }

    public synchronized void addFeedback(Account a, JsonObject body) {
        JsonObject f = body.deepCopy();
        f.remove("header");
        f.addProperty("user_id", a.userId);
        feedback.add(f);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized JsonObject device(String uid) {
        return devices.get(uid);
    }

    public synchronized List<JsonObject> devicesOf(Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : a.devices) {
            JsonObject d = devices.get(id);
            if (d != null) {
                list.add(d);
            }
        }
        for (String id : a.sharedDevices) {
            JsonObject d = devices.get(id);
            if (d != null) {
                // relation type 0: a device shared with this account
                JsonObject shared = d.deepCopy();
                shared.getAsJsonObject("belvirexDeviceInfo").addProperty("relationType", 0);
                list.add(shared);
            }
        }
        return list;
    }

    public synchronized Account ownerOf(String uid) {
        for (Account a : accounts.values()) {
            if (a.devices.contains(uid)) {
                return a;
            }
        }
        return null;
    }

    /** Devices that reported their access from a network, with the app token they were handed ("" for none). */
    final Map<String, String> accessed = new LinkedHashMap<>();
}
