// A stand-in for the app's cloud HTTP API (main service, ads centre, MyAds, app config): a plain
// HTTP server on 127.0.0.1 that answers each path the app calls from what the request carries and
// what CloudState was told before. Run alone with: java standin.cloud.CloudServer [port] [data file]
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CloudServer {

    public static final int PORT = 18600;
    public static final String DATA_FILE = "stubs/standin/cloud/cloud-data.json";
    /** Where files handed out by get_upload_url are PUT. */
    static final String UPLOAD = "/upload/";
    static final String FIRMWARE = "/firmware/";
    /** Where the cloud clips are served: MEDIA + uid/event_id + .m3u8, .ts or .jpg. */
    static final String MEDIA = "/cs/media/";
    /** Where the voice packets of voice_packets are served (their download_url). */
    static final String VOICE = "/voice/";
    /**
     * The wallpapers of devices with a screen: the data file's screen_images under it, and the
     * pictures a user added (PUT to the address apply_photo_upload_url handed out, then listed).
     */
    static final String SCREEN = "/screen/";
    /**
     * The value-added (H5) site: the pages check_vas_page hands out, and the data file's pages
     * under it. The app reaches the site's other pages by cutting a page's address after its last
     * "com/" (MineFragment.getUrl), so the site's path ends in "com".
     */
    static final String H5 = "/h5.com";

    /** Error codes the app's code handles. */
    static final String OK = "0";
    static final String E_TOKEN = "E_000_003";
    static final String E_PARAM = "E_000_001";
    static final String E_LOGIN = "E_006_012";
    static final String E_ACCOUNT_EXISTS = "E_006_004";
    static final String E_NO_ACCOUNT = "E_006_005";
    static final String E_VERIFY_CODE = "E_006_009";
    static final String E_WX_NO_USER = "E_006_040";
    /** The WeChat user is bound to another account. */
    static final String E_WX_BOUND = "E_006_041";
    static final String E_NO_DEVICE = "E_007_001";

    interface Handler {
        JsonObject handle(Request r);
    }

    /** One request: its path, body, envelope header and the account its token opens (if any). */
    static class Request {
        String path;
        JsonObject body;
        JsonObject header;
        CloudState.Account user;

        String s(String key) {
            return CloudState.str(body, key);
        }

        /** The account name the body names: phone number or e-mail, in the forms the app sends. */
        String accountName() {
            for (String k : new String[]{"phone_no", "phoneNo", "email", "phone", "account"}) {
                if (!s(k).isEmpty()) {
                    return s(k);
                }
            }
            return "";
        }
    }

    private final HttpServer server;
    private final CloudState state;
    private final Map<String, Handler> open = new LinkedHashMap<>();
    private final Map<String, Handler> signedIn = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    /** Publishes (topic, message) on the MQTT broker the cloud runs; the start hands it over. */
    public volatile java.util.function.BiConsumer<String, String> mqtt;

    public CloudServer(int port, CloudState state) throws IOException {
        this.state = state;
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-standin");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the server on the port with the data file named by -Dstandin.cloud.data (or DATA_FILE). */
    public static CloudServer start(int port) throws IOException {
        Path data = Paths.get(System.getProperty("standin.cloud.data", DATA_FILE));
        CloudServer s = new CloudServer(port, CloudState.load(data));
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public CloudState state() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            System.setProperty("standin.cloud.data", args[1]);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("cloud stand-in on http://127.0.0.1:" + port + "/");
    }

    private void routes() {
        // app config, sign-in and accounts (AMApiV3)
        open.put("/api/app/config/v1/getAppConfig", this::appConfig);
        open.put("/v3/am/user_login", this::login);
        open.put("/v3/am/get_verify_code", this::sendVerifyCode);
        open.put("/v3/am/check_verify_code", this::checkVerifyCode);
        open.put("/v3/am/check_account_register_status", this::registerStatus);
        open.put("/v3/am/register", this::register);
        open.put("/v3/am/reset_password", this::resetPassword);
        open.put("/v3/am/wx_auth_code_login", this::wxLogin);
        open.put("/v3/am/lenovo_login", this::lenovoLogin);
        open.put("/v3/am/query_client_log_config", r -> header(OK));
        open.put("/v3/am/is_block", this::adState);
        open.put("/v3/am/hot_start", this::adState);
        open.put("/v3/am/statistical_user_behavior", this::adState);
        open.put("/v3/ads/get_user_ad_recommend_switch", this::adSwitch);
        open.put("/v3/ads/user_ad_recommend_switch_close", r -> header(OK));
        open.put("/v3/ads/is_shake_user", r -> data(false));
        // MyAds and the ad centre: ads are delivered only when the data file's ads.display is on
        open.put("/v1/ads/apply_for", r -> data(new JsonArray()));
        open.put("/v1/ads/delivery", this::adDelivery);
        open.put("/v1/ads/api_request", r -> header(OK));
        open.put("/v3/ad/request", r -> header(OK));
        for (String track : new String[]{"/v1/ads/track/bidding", "/v1/ads/track/material", "/v1/ads/track/source",
                "/v1/ads/track/manual_close", "/v1/ads/track/click", "/v1/ads/track/impress",
                "/v3/ad/track/click", "/v3/ad/track/impress", "/v3/ad/track/manual_close", "/v3/ad/track/play"}) {
            open.put(track, this::adTrack);
        }
        signedIn.put("/v3/am/query_ip", r -> body(new JsonObject()));
        signedIn.put("/v3/am/get_auth_code", this::authCode);
        signedIn.put("/v3/am/modify_password", this::modifyPassword);
        signedIn.put("/v3/am/logout", this::logout);
        signedIn.put("/v3/am/logoff_account", this::logoff);
        signedIn.put("/v3/am/report_user_habit", this::reportHabit);
        signedIn.put("/v3/am/wx_auth_code_bind", this::wxBind);
        signedIn.put("/v3/am/wx_login_unbind", this::wxUnbind);
        signedIn.put("/v5/am/queryUserInfo", this::userInfo);
        open.put("/v3/am/one_click_register", r -> header(E_PARAM));
        // feedback (FeedBackActivity): upload addresses on this server, then the feedback itself
        signedIn.put("/v3/am/get_upload_url", this::uploadUrls);
        signedIn.put("/v3/am/post_feedback", this::feedback);
        signedIn.put("/v3/am/query_feedback_type", this::feedbackTypes);
        signedIn.put("/v3/am/query_device_list_by_user_id", this::feedbackDevices);
        // devices (CloudApiV5, DMApiV3)
        signedIn.put("/v5/am/queryDeviceList", this::deviceList);
        signedIn.put("/v5/am/queryUserAllDeviceId", this::allDeviceIds);
        signedIn.put("/v5/am/forceRefresh", r -> header(OK));
        signedIn.put("/api/am/userMqttConfig/v3/assignUserCluster", this::mqttCluster);
        signedIn.put("/v3/am/modify_device_alias_name", this::rename);
        signedIn.put("/v3/am/query_device_owner", this::deviceOwner);
        signedIn.put("/v5/da/queryDeviceInfo", this::deviceDetail);
        signedIn.put("/v5/am/queryUserHabits", this::userHabits);
        signedIn.put("/v1/dm/device_bind", this::bind);
        signedIn.put("/v3/am/query_device_access_progress", this::accessProgress);
        signedIn.put("/v3/am/device_transfer", this::transfer);
        // messages: the devices that can have them, and the events recorded (none reach this cloud)
        signedIn.put("/v5/am/queryMessageDeviceList", this::messageDevices);
        signedIn.put("/v3/am/device_unbind", this::unbind);
        signedIn.put("/v3/am/add_manual_unbind_device", this::unbind);
        signedIn.put("/v3/am/query_grouping_list", this::groupingList);
        signedIn.put("/v3/dm/report_app_token", this::appToken);
        // the wallpapers of a device with a screen (its "screen_images" in the data file), the chosen one marked
        signedIn.put("/v3/dm/query_device_screen_image", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            synchronized (state) {
                return data("auth_info", d.has("screen_images") ? d.get("screen_images").deepCopy() : new JsonArray());
            }
        });
        // screens part: an address for a picture of the phone's to add to the device's wallpapers
        signedIn.put("/v3/dm/apply_photo_upload_url", r -> {
            JsonObject d = heldDevice(r);
            String name = r.s("file_name").replaceAll("[^A-Za-z0-9._-]", "_");
            if (d == null || name.isEmpty()) {
                return header(d == null ? E_NO_DEVICE : E_PARAM);
            }
            String path = SCREEN + CloudState.str(d, "uid") + "/" + UUID.randomUUID().toString().replace("-", "") + "-" + name;
            screenUploads.put(path, new byte[0]);
            JsonObject o = header(OK);
            o.addProperty("upload_url", "http://127.0.0.1:" + server.getAddress().getPort() + path);
            return o;
        });
        signedIn.put("/v3/am/set_push_warn_type", this::pushWarnType);
        // what the cloud's operators publish (notices, banners): the data file's "content", by path
        for (Map.Entry<String, JsonElement> e : CloudState.object(state.settings, "content").entrySet()) {
            signedIn.put(e.getKey(), this::content);
        }
        // mainjobs part: the main page's rating report, device search by name, and device groups
        // (created, renamed, filled and deleted by the grouping screens; the list filtered by group)
        // report_rate: a tap on a device of the list (device_list names it), counted per device
        Map<String, Integer> rates = new java.util.concurrent.ConcurrentHashMap<>();
        signedIn.put("/v2/am/report_rate", r -> {
            JsonArray list = CloudState.array(r.header, "device_list");
            if (list.size() == 0 || !r.user.devices.contains(list.get(0).getAsString())) {
                return header(E_NO_DEVICE);
            }
            rates.merge(list.get(0).getAsString(), 1, Integer::sum);
            return header(OK);
        });
        signedIn.put("/v5/am/findDevicesByCriteria", r -> {
            String value = r.s("queryValue").toLowerCase();
            JsonArray rows = new JsonArray();
            for (JsonObject d : state.devicesOf(r.user)) {
                JsonObject info = d.getAsJsonObject("belvirexDeviceInfo");
                String name = CloudState.str(info, "nickName");
                if (!value.isEmpty() && (name.toLowerCase().contains(value) || CloudState.str(d, "uid").toLowerCase().contains(value))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("deviceId", CloudState.str(d, "uid"));
                    row.addProperty("deviceName", name);
                    row.addProperty("solution", CloudState.str(d, "solution"));
                    row.addProperty("lowPowerConsumption", d.has("lowPowerConsumption") && d.get("lowPowerConsumption").getAsBoolean());
                    row.add("belvirexDeviceInfo", info.deepCopy());
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            JsonObject o = header(OK);
            o.add("data", data);
            return o;
        });
        // each group: {groupingId, groupingName, deviceCount} in the account's groups, its devices here
        Map<Integer, List<String>> members = new java.util.concurrent.ConcurrentHashMap<>();
        java.util.concurrent.atomic.AtomicInteger nextGroup = new java.util.concurrent.atomic.AtomicInteger(1);
        java.util.function.BiFunction<Request, Integer, JsonObject> group = (r, id) -> {
            for (JsonElement g : r.user.groups) {
                if (g.getAsJsonObject().get("groupingId").getAsInt() == id) {
                    return g.getAsJsonObject();
                }
            }
            return null;
        };
        signedIn.put("/v3/am/add_grouping", r -> {
            String name = r.s("grouping_name").trim();
            if (name.isEmpty()) {
                return header(E_PARAM);
            }
            JsonObject g = new JsonObject();
            synchronized (state) {
                g.addProperty("groupingId", nextGroup.getAndIncrement());
                g.addProperty("groupingName", name);
                g.addProperty("deviceCount", 0);
                r.user.groups.add(g);
            }
            members.put(g.get("groupingId").getAsInt(), new java.util.concurrent.CopyOnWriteArrayList<>());
            JsonObject o = header(OK);
            o.add("data", g.deepCopy());
            return o;
        });
        signedIn.put("/v3/am/modify_grouping_name", r -> {
            JsonObject g = group.apply(r, (int) Double.parseDouble(r.s("grouping_id")));
            String name = r.s("grouping_name").trim();
            if (g == null || name.isEmpty()) {
                return header(E_PARAM);
            }
            synchronized (state) {
                g.addProperty("groupingName", name);
            }
            return header(OK);
        });
        signedIn.put("/v3/am/delete_grouping", r -> {
            JsonObject g = group.apply(r, (int) Double.parseDouble(r.s("grouping_id")));
            if (g == null) {
                return header(E_PARAM);
            }
            synchronized (state) {
                r.user.groups.remove(g);
            }
            members.remove(g.get("groupingId").getAsInt());
            return header(OK);
        });
        // the group's devices become device_list (devices of this account only)
        signedIn.put("/v3/am/add_device_to_grouping", r -> {
            JsonObject g = group.apply(r, (int) Double.parseDouble(r.s("grouping_id")));
            if (g == null) {
                return header(E_PARAM);
            }
            List<String> uids = new java.util.concurrent.CopyOnWriteArrayList<>();
            for (JsonElement e : CloudState.array(r.body, "device_list")) {
                if (!r.user.devices.contains(e.getAsString())) {
                    return header(E_NO_DEVICE);
                }
                uids.add(e.getAsString());
            }
            members.put(g.get("groupingId").getAsInt(), uids);
            synchronized (state) {
                g.addProperty("deviceCount", uids.size());
            }
            return header(OK);
        });
        Handler allDevices = signedIn.get("/v5/am/queryDeviceList");
        signedIn.put("/v5/am/queryDeviceList", r -> {
            int id = r.body.has("groupingId") ? r.body.get("groupingId").getAsInt() : 0;
            JsonObject o = allDevices.handle(r);
            if (id != 0 && o.has("data")) {
                // the group's devices only (one page holds them)
                List<String> in = members.getOrDefault(id, java.util.Collections.emptyList());
                JsonArray rows = new JsonArray();
                for (JsonObject d : state.devicesOf(r.user)) {
                    if (in.contains(CloudState.str(d, "uid"))) {
                        rows.add(d.deepCopy());
                    }
                }
                JsonObject data = new JsonObject();
                data.add("rows", rows);
                data.addProperty("count", rows.size());
                o.add("data", data);
            }
            return o;
        });
        // account part: cloud-storage device list, value-added pages and flow packages (nothing
        // paid), own ads, banners and the announcement file (none published in the data file)
        signedIn.put("/v3/am/device_list", this::cloudDeviceList);
        signedIn.put("/v2/vas/check_vas_page", this::vasPage);
        signedIn.put("/v3/vas/query_flow_pkg", this::flowPackage);
        signedIn.put("/v3/vas/get_fc_flow_pkgs", this::flowPackages);
        // services part: the 4G flow card of a device and card tickets, from the data file's flow_cards and card_tickets
        signedIn.put("/v3/vas/claim_flow_pkg", this::claimFlowPackage);
        signedIn.put("/v3/vas/query_ali_card_info", this::aliCardInfo);
        signedIn.put("/v3/vas/get_one_unused_pkg", this::unusedPackage);
        signedIn.put("/v3/vas/use_flow_pkg", this::useFlowPackage);
        signedIn.put("/v2/vas/validate_card_ticket", this::validateCardTicket);
        signedIn.put("/v2/vas/card_ticket_exchange", this::cardTicketExchange);
        signedIn.put("/v1/user/service_code", this::serviceCode);
        open.put("/v3/ad/get_ads", this::ownAds);
        signedIn.put("/v3/vas/banner_details", this::bannerDetails);
        for (String host : new String[]{"pay.camera-pay.example", "pay-test.camera-pay.example"}) {
            open.put("/" + host + "/announcement/index.json", r -> CloudState.object(state.settings, "announcement").deepCopy());
        }
        // ui-misc part: device events and system messages, device sharing, locks, AI packages
        signedIn.put("/api/event/message/v4/list", this::systemMessageList);
        signedIn.put("/v4/msg/mark_as_read", this::markMessageRead);
        signedIn.put("/v4/msg/check_msg_invalid", this::checkMessage);
        signedIn.put("/v4/msg/unread_status", this::unreadStatus);
        signedIn.put("/v2/wm/list_warn_msg", this::warnMessages);
        signedIn.put("/v2/wm/read_event_update", this::readEvents);
        signedIn.put("/v2/wm/delete_warn_msg", this::deleteEvents);
        signedIn.put("/v3/am/device_share_count", this::shareCount);
        signedIn.put("/v4/am/device_share", this::share);
        signedIn.put("/v3/am/device_share", this::share);
        signedIn.put("/v4/am/quit_share", this::share);
        signedIn.put("/v3/am/query_device_share_users", this::shareUsers);
        signedIn.put("/v3/lock/query_user_list", this::lockUsers);
        signedIn.put("/v3/lock/add_pwd_id", this::lockAddPwdId);
        signedIn.put("/v3/lock/bind_device", this::lockBind);
        signedIn.put("/v3/dm/voice_packet_list", this::voicePackets);
        signedIn.put("/v5/vas/queryCallInfo", this::callInfo);
        signedIn.put("/v3/am/modify_phone_reminder_set", this::modifyPhoneReminder);
        signedIn.put("/v3/ai/home_intelligent", this::homeIntelligent);
        signedIn.put("/v3/ai/mine_intelligent", this::mineIntelligent);
        signedIn.put("/v3/ai/check_install", this::checkAiInstall);
        signedIn.put("/v3/ai/intelligent_combo", this::intelligentCombo);
        // install part: a failed install the app reports (2), an uninstall (back to not installed, 1)
        signedIn.put("/v3/ai/update_install_result", r -> setInstallStatus(r, r.s("buz_no"), "2"));
        signedIn.put("/v3/ai/delete", r -> setInstallStatus(r, r.s("buz_no"), "1"));
        // device-set part: firmware upgrade tasks (DMApiV3.queryUpgradeTask) for the account's devices
        signedIn.put("/v3/dm/query_upgrade_task", r -> {
            // a task for each device whose model has another version in the data file's "firmware"
            JsonArray tasks = new JsonArray();
            JsonObject firmware = CloudState.object(state.settings, "firmware");
            for (JsonElement e : CloudState.array(r.body, "device_list")) {
                JsonObject d = r.user.devices.contains(e.getAsString()) ? state.device(e.getAsString()) : null;
                String model = d == null ? "" : CloudState.str(d.getAsJsonObject("belvirexDeviceInfo"), "deviceModel");
                JsonObject offer = firmware.has(model) ? firmware.getAsJsonObject(model) : null;
                if (offer != null && !CloudState.str(offer, "device_version").equals(CloudState.str(d, "deviceVersion"))) {
                    JsonObject task = new JsonObject();
                    task.addProperty("device_id", e.getAsString());
                    // a forced upgrade when the offer says so ("Y")
                    task.addProperty("need_update", offer.has("need_update") ? CloudState.str(offer, "need_update") : "N");
                    task.add("main_version", offer.deepCopy());
                    task.getAsJsonObject("main_version").addProperty("md5sum", fileMd5(offer));
                    task.add("sub_versions", modules(d, offer));
                    tasks.add(task);
                }
            }
            JsonObject o = header(OK);
            o.add("upgrade_task", tasks);
            return o;
        });
        // calls part: the accounts the two call keys of a video-call device call (VideoCallActivity):
        // the owner or an account the device is shared with; each device keeps what was set
        Map<String, JsonObject> callKeys = new java.util.concurrent.ConcurrentHashMap<>();
        signedIn.put("/v3/am/set_push_call_account", r -> {
            JsonObject d = ownDevice(r);
            if (d == null || !CloudState.str(d, "uid").equals(r.s("call_device"))) {
                return header(E_NO_DEVICE);
            }
            String uid = CloudState.str(d, "uid");
            String key = r.s("call_model");
            String to = r.s("call_account");
            boolean known = to.equals(r.user.userId) || to.equals(r.user.account);
            synchronized (state) {
                for (CloudState.Account a : sharees(uid)) {
                    known |= a.sharedDevices.contains(uid) && to.equals(a.account);
                }
            }
            if (!known || !(key.equals("1") || key.equals("2"))) {
                return header(E_PARAM);
            }
            callKeys.computeIfAbsent(uid, k -> new JsonObject()).addProperty(key, to);
            return header(OK);
        });
        // the account's devices with call keys set: {call_device, call_model, call_account} each
        signedIn.put("/v5/am/queryUserVideoDevice", r -> {
            JsonArray list = new JsonArray();
            for (String uid : r.user.devices) {
                for (Map.Entry<String, JsonElement> e : callKeys.getOrDefault(uid, new JsonObject()).entrySet()) {
                    JsonObject k = new JsonObject();
                    k.addProperty("call_device", uid);
                    k.addProperty("call_model", e.getKey());
                    k.addProperty("call_account", e.getValue().getAsString());
                    list.add(k);
                }
            }
            return data("data", list);
        });
        // device-live part: the device search (type 0, by name or id, as the main page's search
        // asks) and the players' device switch list (the account's devices by kind); cloud banner
        signedIn.put("/v5/am/findDevicesByCriteria", this::findDevices);
        signedIn.put("/v4/vas/query_user_banner", this::userBanner);
        // the backup-domain file: every list names this server
        open.put("/config/downgrade-domain.json", this::backupDomains);
        // add-device part: a device on a network reports its access (standin.device.DeviceAccess):
        // a Wi-Fi camera with the app token the app handed it, a 4G camera with none. The account
        // that handed that token (for a 4G camera, the account that scanned its code and asks for
        // it) gets it bound when it asks for the progress; one that another account holds stays there.
        open.put("/standin/device/report_access", r -> {
            if (state.device(r.s("device_id")) == null) {
                return header(E_NO_DEVICE);
            }
            JsonObject o = header(OK);
            synchronized (state) {
                state.accessed.put(r.s("device_id"), r.s("app_token"));
                o.addProperty("held", state.ownerOf(r.s("device_id")) != null);
            }
            return o;
        });
        // persist part: a camera that took a new password tells its cloud
        // (standin.device.DeviceAccess.reportPassword); the device list then gives it
        open.put("/standin/device/report_password", r -> {
            JsonObject d = state.device(r.s("device_id"));
            if (d == null || r.s("password").isEmpty()) {
                return header(E_NO_DEVICE);
            }
            synchronized (state) {
                d.addProperty("devicePwd", r.s("password"));
            }
            return header(OK);
        });
        // install part: a device asks whether an account holds it (a lock's Bluetooth bind state, standin.device.BleDevice)
        open.put("/standin/device/held", r -> {
            if (state.device(r.s("device_id")) == null) {
                return header(E_NO_DEVICE);
            }
            JsonObject o = header(OK);
            o.addProperty("held", state.ownerOf(r.s("device_id")) != null);
            return o;
        });
        // device-live part: a visitor pressed a doorbell's bell (standin.device.DeviceAccess.pressBell);
        // the cloud calls the owner with its own push (cmd -1000) on the owner's MQTT topic
        open.put("/standin/device/bell", r -> {
            JsonObject d = state.device(r.s("device_id"));
            CloudState.Account owner = state.ownerOf(r.s("device_id"));
            if (d == null || owner == null) {
                return header(E_NO_DEVICE);
            }
            JsonObject mes = new JsonObject();
            mes.addProperty("title", CloudState.str(d.getAsJsonObject("belvirexDeviceInfo"), "nickName"));
            mes.addProperty("user_id", owner.userId);
            JsonObject push = new JsonObject();
            push.addProperty("cmd", -1000);
            push.addProperty("from_type", "server");
            push.addProperty("from_id", r.s("device_id"));
            push.addProperty("push_mes", mes.toString());
            if (mqtt != null) {
                mqtt.accept("qaiot/mqtt/user/" + owner.userId, push.toString());
            }
            return header(OK);
        });
        // screens part: the IoT cloud's time-window binding of an Aliyun device by its code (product
        // key, device name) into a home of the account whose auth code opened the IoT session
        // (standin IoTAPIClientFactory); a device another account holds stays there
        open.put("/standin/iot/time_window_bind", r -> {
            CloudState.Account a = state.accountByAuthCode(r.s("auth_code"));
            if (a == null || r.s("homeId").isEmpty()) {
                return header(E_TOKEN);
            }
            synchronized (state) {
                for (JsonElement e : CloudState.array(state.settings, "devices")) {
                    JsonObject ali = CloudState.object(e.getAsJsonObject(), "aliLVDeviceInfo");
                    String uid = CloudState.str(e.getAsJsonObject(), "uid");
                    if (ali.size() == 0 || !CloudState.str(ali, "productKey").equals(r.s("productKey"))
                            || !CloudState.str(ali, "deviceName").equals(r.s("deviceName"))) {
                        continue;
                    }
                    CloudState.Account owner = state.ownerOf(uid);
                    if (owner != null && owner != a) {
                        return header(E_NO_DEVICE);
                    }
                    if (owner == null) {
                        a.devices.add(uid);
                    }
                    JsonObject bound = new JsonObject();
                    bound.addProperty("iotId", uid);
                    bound.addProperty("categoryKey", CloudState.str(ali, "categoryKey"));
                    JsonObject o = header(OK);
                    o.add("data", bound);
                    return o;
                }
            }
            return header(E_NO_DEVICE);
        });
        Handler progress = signedIn.get("/v3/am/query_device_access_progress");
        signedIn.put("/v3/am/query_device_access_progress", r -> {
            String uid = r.s("device_id");
            synchronized (state) {
                String token = state.accessed.get(uid);
                String handed = r.user.pushToken == null ? "" : CloudState.str(r.user.pushToken, "app_token");
                if (token != null && state.ownerOf(uid) == null && (token.isEmpty() || token.equals(handed))) {
                    r.user.devices.add(uid);
                }
            }
            return progress.handle(r);
        });
        // add-device part: the SIM card of a 4G device (the 3-field code's ICCID) with its
        // real-name status; a leading part of the card's ICCID asks for the whole one (E_016_028)
        signedIn.put("/v3/fc/query_card_info_list", r -> {
            String iccid = r.s("iccid");
            JsonArray cards = new JsonArray();
            for (JsonElement e : CloudState.array(r.body, "device_id_list")) {
                JsonObject d = state.device(e.getAsString());
                String card = CloudState.str(d, "iccid");
                if (card.isEmpty() || iccid.isEmpty()) {
                    continue;
                }
                if (card.equals(iccid)) {
                    JsonObject c = new JsonObject();
                    c.addProperty("iccid", card);
                    c.addProperty("realNameStatus", d.has("realNameStatus") ? d.get("realNameStatus").getAsInt() : 0);
                    cards.add(c);
                } else if (card.startsWith(iccid)) {
                    return header("E_016_028");
                }
            }
            if (cards.size() == 0) {
                return header(E_PARAM);
            }
            JsonObject o = header(OK);
            o.add("cardInfoList", cards);
            return o;
        });
        // mainpage part: the answer to a share invitation, the sharee's message settings, cloud
        // favourites, an installed algorithm's settings and a device's face library
        signedIn.put("/v4/am/share_agree", r -> answerInvitation(r, 1));
        signedIn.put("/v4/am/reject_share", r -> answerInvitation(r, 2));
        // the newest accepted invitation to the header's device
        signedIn.put("/v4/msg/latest_agree_msg", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            JsonObject latest = null;
            synchronized (state) {
                for (JsonObject m : r.user.messages) {
                    if ("1".equals(CloudState.str(m, "msgType")) && "1".equals(CloudState.str(m, "status"))
                            && CloudState.str(m, "deviceId").equals(CloudState.str(d, "uid"))) {
                        latest = m.deepCopy();
                    }
                }
            }
            return latest == null ? header(OK) : data("data", latest);
        });
        // whether a sharee hears of the shared device's messages: on until it says otherwise
        Map<String, Boolean> shareNotice = new java.util.concurrent.ConcurrentHashMap<>();
        signedIn.put("/v2/am/query_be_share_push_notice", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            JsonObject o = header(OK);
            o.addProperty("data", shareNotice.getOrDefault(r.user.userId + "/" + CloudState.str(d, "uid"), true));
            return o;
        });
        signedIn.put("/v2/am/be_share_push_notice", r -> {
            JsonObject d = heldDevice(r);
            if (d == null || r.s("open").isEmpty()) {
                return header(d == null ? E_NO_DEVICE : E_PARAM);
            }
            shareNotice.put(r.user.userId + "/" + CloudState.str(d, "uid"), (int) Double.parseDouble(r.s("open")) == 1);
            return header(OK);
        });
        // the devices whose cloud videos the account may keep: its own, ten a page after nextStartRowKey
        signedIn.put("/v5/am/queryCloudDevice", r -> {
            JsonObject page = CloudState.object(r.body, "page");
            int size = page.has("size") ? page.get("size").getAsInt() : 10;
            List<String> own;
            synchronized (state) {
                own = new java.util.ArrayList<>(r.user.devices);
            }
            int start = Math.max(0, own.indexOf(CloudState.str(page, "nextStartRowKey")));
            JsonArray ids = new JsonArray();
            for (String uid : own.subList(start, Math.min(own.size(), start + size))) {
                ids.add(uid);
            }
            return data("data", ids);
        });
        // an installed algorithm's settings on a device the account's package covers: what the
        // package keeps for the device; an algorithm never set is on, at middle sensitivity, with no area
        signedIn.put("/v3/ai/setting_info", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            for (JsonElement e : aiPackages(r)) {
                JsonObject p = e.getAsJsonObject();
                for (JsonElement de : p.getAsJsonArray("vasPkgDeviceInfoVOS")) {
                    JsonObject dev = de.getAsJsonObject();
                    if (CloudState.str(dev, "device_id").equals(CloudState.str(d, "uid"))
                            && CloudState.str(dev, "buz_sn").equals(r.s("buz_sn"))
                            && CloudState.str(p, "algorithm_id").equals(r.s("algorithm_id").replaceAll("\\.0$", ""))) {
                        JsonObject info = new JsonObject();
                        synchronized (state) {
                            JsonObject held = heldAlgorithm(r.user, CloudState.str(d, "uid"), r.s("buz_sn"));
                            info.addProperty("enable", held.has("enable") ? held.get("enable").getAsInt() : 1);
                            info.addProperty("sensitivity", held.has("sensitivity") ? held.get("sensitivity").getAsInt() : 2);
                            info.addProperty("area", CloudState.str(held, "area"));
                        }
                        info.addProperty("ver", algorithmVersion(p, dev));
                        JsonObject o = header(OK);
                        o.add("algorithm_info", info);
                        o.add("product", aiProduct(p, dev));
                        return o;
                    }
                }
            }
            return header(E_PARAM);
        });
        // a device's algorithms from the account's packages: installed (installStatus 3) and not yet
        signedIn.put("/v3/ai/device_ai_product", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            JsonArray installed = new JsonArray();
            JsonArray notInstalled = new JsonArray();
            for (JsonElement e : aiPackages(r)) {
                for (JsonElement de : e.getAsJsonObject().getAsJsonArray("vasPkgDeviceInfoVOS")) {
                    JsonObject dev = de.getAsJsonObject();
                    if (CloudState.str(dev, "device_id").equals(CloudState.str(d, "uid"))) {
                        ("3".equals(CloudState.str(dev, "installStatus")) ? installed : notInstalled).add(aiProduct(e.getAsJsonObject(), dev));
                    }
                }
            }
            JsonObject o = header(OK);
            o.add("installProduct", installed);
            o.add("unInstallProduct", notInstalled);
            return o;
        });
        // the AI products the operators publish that no package of the account gives the device
        signedIn.put("/v3/ai/recommend", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            java.util.Set<String> held = new java.util.HashSet<>();
            for (JsonElement e : aiPackages(r)) {
                for (JsonElement de : e.getAsJsonObject().getAsJsonArray("vasPkgDeviceInfoVOS")) {
                    if (CloudState.str(de.getAsJsonObject(), "device_id").equals(CloudState.str(d, "uid"))) {
                        held.add(CloudState.str(e.getAsJsonObject(), "vas_pkg_id"));
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : publishedAiProducts()) {
                if (!held.contains(CloudState.str(e.getAsJsonObject(), "vas_pkg_id"))) {
                    out.add(e.deepCopy());
                }
            }
            return data("recommendProduct", out);
        });
        // a newer version of a device's installed algorithm, where a published product of that
        // algorithm carries one (its algorithmUpgradePkg); none otherwise
        signedIn.put("/v3/ai/check_upgrade", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            String algorithm = r.s("algorithm_id").replaceAll("\\.0$", "");
            JsonObject o = header(OK);
            for (JsonElement e : aiPackages(r)) {
                JsonObject p = e.getAsJsonObject();
                for (JsonElement de : p.getAsJsonArray("vasPkgDeviceInfoVOS")) {
                    if (!CloudState.str(p, "algorithm_id").equals(algorithm)
                            || !CloudState.str(de.getAsJsonObject(), "device_id").equals(CloudState.str(d, "uid"))) {
                        continue;
                    }
                    for (JsonElement pe : publishedAiProducts()) {
                        JsonObject upgrade = CloudState.object(pe.getAsJsonObject(), "algorithmUpgradePkg");
                        if (CloudState.str(pe.getAsJsonObject(), "algorithm_id").equals(algorithm) && upgrade.has("algorithm_version")
                                && upgrade.get("algorithm_version").getAsInt() > algorithmVersion(p, de.getAsJsonObject())) {
                            o.add("algorithmUpgradePkg", upgrade.deepCopy());
                        }
                    }
                }
            }
            return o;
        });
        // a device's face library: the faces the data file gives it
        signedIn.put("/v3/am/get_face_list", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            JsonObject o = header(OK);
            o.add("faceFeatureInfoDTOList", faces(d, "1").deepCopy());
            o.addProperty("groupId", Math.abs(CloudState.str(d, "uid").hashCode() % 100000));
            return o;
        });
        // the same faces a page at a time (page.size after page.nextStartRowKey, a faceNo), of the
        // type asked: known faces (faceType 1) or strangers (faceType 0)
        signedIn.put("/v4/am/get_face_list", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            JsonArray faces = faces(d, r.s("faceType").replaceAll("\\.0$", "").equals("0") ? "0" : "1");
            JsonObject page = CloudState.object(r.body, "page");
            int size = page.has("size") ? page.get("size").getAsInt() : 20;
            int start = 0;
            for (int i = 0; i < faces.size(); i++) {
                if (CloudState.str(faces.get(i).getAsJsonObject(), "faceNo").equals(CloudState.str(page, "nextStartRowKey"))) {
                    start = i;
                }
            }
            JsonArray out = new JsonArray();
            for (int i = start; i < Math.min(faces.size(), start + size); i++) {
                out.add(faces.get(i).deepCopy());
            }
            JsonObject o = header(OK);
            o.add("faceFeatureInfoDTOList", out);
            if (start + size < faces.size()) {
                o.addProperty("nextStartRowKey", CloudState.str(faces.get(start + size).getAsJsonObject(), "faceNo"));
            }
            return o;
        });
        // screens part: the face library's renaming (updateId: the face's faceId or faceNo) and
        // deleting (faceNoList), kept in the device's "faces"
        signedIn.put("/v4/am/update_face_name", r -> {
            JsonObject d = heldDevice(r);
            String id = r.s("updateId").replaceAll("\\.0$", "");
            String name = r.s("faceName").trim();
            if (d == null || name.isEmpty()) {
                return header(d == null ? E_NO_DEVICE : E_PARAM);
            }
            synchronized (state) {
                for (JsonElement e : CloudState.array(d, "faces")) {
                    JsonObject f = e.getAsJsonObject();
                    if (id.equals(CloudState.str(f, "faceId")) || id.equals(CloudState.str(f, "faceNo"))) {
                        f.addProperty("faceName", name);
                        return header(OK);
                    }
                }
            }
            return header(E_PARAM);
        });
        signedIn.put("/v3/am/delete_face_feature_info", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            List<String> gone = new java.util.ArrayList<>();
            for (JsonElement e : CloudState.array(r.body, "faceNoList")) {
                gone.add(e.getAsString());
            }
            synchronized (state) {
                JsonArray faces = CloudState.array(d, "faces");
                for (int i = faces.size() - 1; i >= 0; i--) {
                    if (gone.contains(CloudState.str(faces.get(i).getAsJsonObject(), "faceNo"))) {
                        faces.remove(i);
                    }
                }
            }
            return header(OK);
        });
        // playback part: cloud playback of a device's events, kept while its cloud storage is on
        // (calendar, a day's event images, a clip's address, collect/uncollect, the collected
        // list, delete, a past day's time album); the clips themselves are served under MEDIA
        signedIn.put("/v4/cs/calendar_cloud_back_list", this::cloudCalendar);
        signedIn.put("/v2/cs/get_event_image", this::cloudEventImages);
        signedIn.put("/v2/cs/get_event_video", this::cloudEventVideo);
        signedIn.put("/v3/vas/backup_cs_video", r -> backupClips(r, CloudState.str(r.body, "source_event_id_list"), 1));
        signedIn.put("/v3/vas/delete_cloud_video_storage", r -> backupClips(r, eventIds(r), 0));
        signedIn.put("/v3/cs/backup_video_list", this::backupClipList);
        signedIn.put("/v3/cs/delete_cloud_video", this::deleteClips);
        signedIn.put("/v3/cs/generate_time_album", this::timeAlbum);
        // cloud part: a sleeping doorbell's commands (L2OnclickHelper.l2SleepUpload), kept until the
        // device wakes and tells the cloud (standin.device.DeviceAccess.awake), which then sends them
        // on the device's command topic
        Map<String, JsonArray> commandCache = new java.util.concurrent.ConcurrentHashMap<>();
        signedIn.put("/v3/am/deviceCommandCache", r -> {
            JsonObject d = heldDevice(r);
            if (d == null || r.s("command").isEmpty()) {
                return header(d == null ? E_NO_DEVICE : E_PARAM);
            }
            synchronized (commandCache) {
                commandCache.computeIfAbsent(CloudState.str(d, "uid"), k -> new JsonArray()).add(r.s("command"));
            }
            return header(OK);
        });
        open.put("/standin/device/awake", r -> {
            if (state.device(r.s("device_id")) == null) {
                return header(E_NO_DEVICE);
            }
            JsonArray commands;
            synchronized (commandCache) {
                commands = commandCache.remove(r.s("device_id"));
            }
            for (JsonElement c : commands == null || mqtt == null ? new JsonArray() : commands) {
                mqtt.accept("qaiot/mqtt/" + r.s("device_id"), c.getAsString());
            }
            return header(OK);
        });
        // the doorbell cloud playback's faces: the kept clips of the day (date) that saw a person
        // (event_type 2), each by its event id
        signedIn.put("/v2/cs/get_face_image_list", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            String day = r.s("date").replace("-", "");
            JsonArray faces = new JsonArray();
            synchronized (state) {
                for (JsonObject clip : clips(d)) {
                    if (CloudState.str(clip, "event_date").equals(day) && "2".equals(CloudState.str(clip, "event_type"))) {
                        JsonObject face = new JsonObject();
                        face.addProperty("event_id", CloudState.str(clip, "event_id"));
                        faces.add(face);
                    }
                }
            }
            return data("image_info", faces);
        });
        // what a player or SD page says of the device's storage (promptStatus 1 cloud storage
        // expired, 2 a card fault, 3 no card): the data file's text while the device is so
        signedIn.put("/v3/vas/query_cs_prompt_message", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            String status = r.s("promptStatus");
            boolean inState = "1".equals(status) ? "EXPIRED".equals(CloudState.str(d, "csDisplay"))
                    : CloudState.str(d, "sdcard_status").equals("2".equals(status) ? "2" : "4");
            JsonObject o = header(OK);
            o.addProperty("csPromptMessage", inState ? CloudState.str(CloudState.object(state.settings, "cs_prompt_messages"), status) : "");
            return o;
        });
        // the main page's banner switch: on ("1") while the data file's ads publish banners
        signedIn.put("/v3/vas/banner_switch", r -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", CloudState.array(CloudState.object(state.settings, "ads"), "banners").size() > 0 ? "1" : "0");
            return data("data", status);
        });
        // a player's visit records (VisitRecordHelper): kept for the account, each with its device
        signedIn.put("/v2/am/upload_operation_record", r -> {
            JsonObject d = heldDevice(r);
            if (d == null || r.s("operationType").isEmpty()) {
                return header(d == null ? E_NO_DEVICE : E_PARAM);
            }
            JsonObject record = new JsonObject();
            record.addProperty("device_id", CloudState.str(d, "uid"));
            record.addProperty("operationType", r.s("operationType"));
            record.addProperty("operationTime", r.s("operationTime"));
            synchronized (state) {
                r.user.operationRecords.add(record);
            }
            return header(OK);
        });
        // a subscription's activation (ProbationActivity, after a card ticket): the billing here
        // answers unpaid, so one handed out for the device is refused; any other is unknown
        signedIn.put("/v2/vas/vas_open", r -> {
            JsonObject d = heldDevice(r);
            if (d == null) {
                return header(E_NO_DEVICE);
            }
            boolean handedOut = false;
            synchronized (state) {
                for (JsonElement e : CloudState.array(state.settings, "card_tickets")) {
                    JsonObject t = e.getAsJsonObject();
                    handedOut |= r.s("subscribe_id").equals("SUB" + CloudState.str(t, "card_ticket_no"))
                            && CloudState.str(t, "exchanged_for").equals(CloudState.str(d, "uid"));
                }
            }
            if (!handedOut) {
                return header(E_PARAM);
            }
            JsonObject o = header(E_UNPAID);
            o.addProperty("error_msg", "The service is not paid for, so it was not opened");
            return o;
        });
    }

    /** What a device reported to the cloud (its answer to a command): its alarm-push switch (66454) and its settings are kept. */
    public void deviceReport(String uid, JsonObject answer) {
        installReport(uid, answer);
        JsonObject d = state.device(uid);
        if (d != null && CloudState.str(answer, "cmd").equals("66454") && CloudState.str(answer, "status").equals("0")
                && answer.has("msgpush_enable")) {
            synchronized (state) {
                d.addProperty("msgpushEnable", answer.get("msgpush_enable").getAsInt() == 1);
            }
        }
        keepSettings(d, answer);
    }

    // persist part: what a device answered of its settings is kept in its entry under the key the
    // app reads of the device list: its row (a camera's switch, a lock's settings) or the
    // properties of its deviceSettingsInfo (power mode, doorbell and light settings)

    /** An answer's key → the key of the device's row. */
    static final Map<String, String> ROW_KEYS = new java.util.HashMap<>();
    /** Commands that answer their state as "value": the camera switch, light mode, soft light, event marks, cloud pause. */
    static final Map<String, String> VALUE_KEYS = Map.of("66721", "video_on_off_enable", "66435", "lightMode",
            "66434", "yellowLight", "66476", "video_standard_red", "66440", "cs_pause");
    /** Answer keys kept in deviceSettingsInfo.properties under their own name. */
    static final List<String> PROPERTY_KEYS = java.util.Arrays.asList("power_saving_mode", "tamper_alarm_switch",
            "ringtone_volume", "ringtone_type", "sound_alarm_type", "aov_param", "super_save_param", "lighting_brightness_param");

    static {
        for (String k : new String[]{"video_on_off_enable", "video_on_off_switch", "video_on_off_schedule", "newmsg_push_schedule",
                "detect_duration", "detect_sensitivity",
                "dl_record_type", "dl_record_duration", "dl_opendoor_switch", "dl_alarm_switch", "dl_remind_switch",
                "dl_reminder_for_goout", "dl_voice_id"}) {
            ROW_KEYS.put(k, k);
        }
        ROW_KEYS.put("push_rate", "pushRate");
        ROW_KEYS.put("push_alarm_type", "pushAlarmType");
    }

    /** Keeps the settings of a device's answer (status 0) in its entry. */
    private void keepSettings(JsonObject d, JsonObject answer) {
        if (d == null || !CloudState.str(answer, "status").equals("0")) {
            return;
        }
        synchronized (state) {
            for (Map.Entry<String, JsonElement> e : answer.entrySet()) {
                String row = e.getKey().equals("value") ? VALUE_KEYS.get(CloudState.str(answer, "cmd")) : ROW_KEYS.get(e.getKey());
                if (row != null) {
                    d.add(row, e.getValue().deepCopy());
                } else if (PROPERTY_KEYS.contains(e.getKey())) {
                    if (!d.has("deviceSettingsInfo")) {
                        d.add("deviceSettingsInfo", new JsonObject());
                    }
                    JsonObject info = d.getAsJsonObject("deviceSettingsInfo");
                    if (!info.has("properties")) {
                        info.add("properties", new JsonObject());
                    }
                    info.getAsJsonObject("properties").add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
    }

    /** share_agree (1) or reject_share (2): the account's waiting invitation msgId; an accepted one lists the device. */
    private JsonObject answerInvitation(Request r, int status) {
        JsonObject m = message(r);
        synchronized (state) {
            if (m == null || !"0".equals(CloudState.str(m, "status")) || !"1".equals(CloudState.str(m, "msgType"))) {
                return header(E_NOT_SHARED);
            }
            m.addProperty("status", status);
            m.addProperty("read_flag", "1");
            if (status == 1 && !r.user.sharedDevices.contains(CloudState.str(m, "deviceId"))) {
                r.user.sharedDevices.add(CloudState.str(m, "deviceId"));
            }
        }
        return header(OK);
    }

    // ---------------------------------------------------------------- cloud playback

    /** The device's clips kept in the cloud: its events, while its cloud storage is on (none deleted). */
    private List<JsonObject> clips(JsonObject device) {
        List<JsonObject> out = new java.util.ArrayList<>();
        String cs = CloudState.str(device, "csDisplay");
        if (!"OPEN".equalsIgnoreCase(cs) && !"EXPIRE_SOON".equalsIgnoreCase(cs)) {
            return out;
        }
        String uid = CloudState.str(device, "uid");
        for (List<JsonObject> kept : Arrays.asList(state.events, albums)) {
            for (JsonObject e : kept) {
                if (CloudState.str(e, "device_id").equals(uid) && !e.has("cs_deleted")) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    /** The time albums the cloud made (clips of their own, imageType 001), each of one device's day. */
    private final List<JsonObject> albums = new java.util.ArrayList<>();

    /**
     * Makes a day's time album (date yyyy-MM-dd) from the device's clips of that day, or hands out
     * the one made before (E_008_036). Refused while its cloud storage is off (E_008_031), for today,
     * whose clips are not all in (E_008_038), and for a day of fewer than two clips (E_008_040).
     */
    private JsonObject timeAlbum(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        String day = r.s("date").replace("-", "");
        String cs = CloudState.str(d, "csDisplay");
        if (!"OPEN".equalsIgnoreCase(cs) && !"EXPIRE_SOON".equalsIgnoreCase(cs)) {
            return header("E_008_031");
        }
        if (day.equals(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()))) {
            return header("E_008_038");
        }
        synchronized (state) {
            JsonObject album = null;
            JsonObject last = null;
            int count = 0;
            for (JsonObject clip : clips(d)) {
                if (CloudState.str(clip, "event_date").equals(day)) {
                    if ("001".equals(CloudState.str(clip, "imageType"))) {
                        album = clip;
                    } else {
                        last = clip;
                        count++;
                    }
                }
            }
            if (album == null && count < 2) {
                return header("E_008_040");
            }
            if (album == null) {
                album = new JsonObject();
                album.addProperty("device_id", CloudState.str(d, "uid"));
                album.addProperty("event_id", "TA" + day + CloudState.str(d, "uid"));
                album.addProperty("event_date", day);
                album.addProperty("event_time", CloudState.str(last, "event_time"));
                album.addProperty("imageType", "001");
                albums.add(album);
            }
            JsonObject o = header("E_008_036");
            o.add("eventImageInfo", eventImage(album));
            return o;
        }
    }

    /** A clip as the app's event image: ids, date, time, its hour (time_slot), picture and collect flag. */
    private JsonObject eventImage(JsonObject clip) {
        String uid = CloudState.str(clip, "device_id");
        String id = CloudState.str(clip, "event_id");
        JsonObject o = new JsonObject();
        o.addProperty("event_id", id);
        String day = CloudState.str(clip, "event_date");
        o.addProperty("date", day.length() == 8 ? day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) : day);
        o.addProperty("time", CloudState.str(clip, "event_time"));
        o.addProperty("time_slot", CloudState.str(clip, "event_time").split(":")[0]);
        o.addProperty("bucket_name", "standin");
        o.addProperty("end_point", "127.0.0.1");
        o.addProperty("flag", "0");
        o.addProperty("image_url", mediaUrl(uid, id, ".jpg"));
        o.addProperty("event_type", clip.has("event_type") ? clip.get("event_type").getAsInt() : 0);
        o.addProperty("backup_flag", clip.has("backup_flag") ? clip.get("backup_flag").getAsInt() : 0);
        // an event's own picture (000), or a time album the cloud made of a day's clips (001)
        o.addProperty("imageType", clip.has("imageType") ? CloudState.str(clip, "imageType") : "000");
        return o;
    }

    private String mediaUrl(String uid, String eventId, String suffix) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + MEDIA + uid + "/" + eventId + suffix;
    }

    /** The last 30 days, each marked when the device has clips of it. */
    private JsonObject cloudCalendar(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        java.util.Set<String> days = new java.util.HashSet<>();
        synchronized (state) {
            for (JsonObject clip : clips(d)) {
                days.add(CloudState.str(clip, "event_date"));
            }
        }
        JsonArray list = new JsonArray();
        java.util.Calendar c = java.util.Calendar.getInstance();
        for (int i = 0; i < 30; i++) {
            String day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ENGLISH).format(c.getTime());
            JsonObject o = new JsonObject();
            o.addProperty("date", day);
            o.addProperty("exists", days.contains(day));
            list.add(o);
            c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        }
        JsonObject data = new JsonObject();
        data.add("dateList", list);
        return data("data", data);
    }

    /**
     * A day's event images (date as yyyy-MM-dd), of one event type (0 or -1: all), in pages of
     * size after marker (the index of the next one; empty at the end).
     */
    private JsonObject cloudEventImages(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        String day = r.s("date").replace("-", "");
        int type = r.body.has("event_type") ? r.body.get("event_type").getAsInt() : 0;
        int from = r.s("marker").isEmpty() ? 0 : Integer.parseInt(r.s("marker"));
        int size = r.s("size").isEmpty() ? 20 : Integer.parseInt(r.s("size"));
        JsonArray list = new JsonArray();
        int total = 0;
        synchronized (state) {
            for (JsonObject clip : clips(d)) {
                if (CloudState.str(clip, "event_date").equals(day)
                        && (type <= 0 || (clip.has("event_type") && clip.get("event_type").getAsInt() == type))) {
                    if (total >= from && list.size() < size) {
                        list.add(eventImage(clip));
                    }
                    total++;
                }
            }
        }
        JsonObject o = data("image_info", list);
        o.addProperty("marker", from + list.size() < total ? String.valueOf(from + list.size()) : "");
        o.addProperty("support_backup", "1");
        return o;
    }

    private JsonObject clip(JsonObject device, String eventId) {
        for (JsonObject clip : clips(device)) {
            if (CloudState.str(clip, "event_id").equals(eventId)) {
                return clip;
            }
        }
        return null;
    }

    /** A clip's address (its playlist) and length, or an error for a clip the cloud doesn't keep. */
    private JsonObject cloudEventVideo(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        synchronized (state) {
            JsonObject clip = clip(d, r.s("event_id"));
            if (clip == null) {
                return header(E_PARAM);
            }
            JsonObject index = new JsonObject();
            index.addProperty("play_url", mediaUrl(CloudState.str(d, "uid"), r.s("event_id"), ".m3u8"));
            index.addProperty("play_duration", String.valueOf(CLIP_SECONDS));
            JsonObject o = data("index_info", index);
            o.addProperty("backup_flag", clip.has("backup_flag") ? clip.get("backup_flag").getAsInt() : 0);
            return o;
        }
    }

    /** The event ids of event_list. */
    private static String eventIds(Request r) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : CloudState.array(r.body, "event_list")) {
            ids.append(CloudState.str(e.getAsJsonObject(), "event_id")).append(',');
        }
        return ids.toString();
    }

    /** Collects (1) or uncollects (0) the clips named (comma-separated ids). */
    private JsonObject backupClips(Request r, String ids, int flag) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        int done = 0;
        synchronized (state) {
            for (String id : ids.split(",")) {
                JsonObject clip = clip(d, id.trim());
                if (clip != null) {
                    clip.addProperty("backup_flag", flag);
                    clip.addProperty("backup_datetime", flag == 1
                            ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) : "");
                    done++;
                }
            }
        }
        return header(done > 0 ? OK : E_PARAM);
    }

    /** The device's collected clips, each with when it was collected, a page (page.index from 1) of page.size. */
    private JsonObject backupClipList(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        JsonObject page = CloudState.object(r.body, "page");
        int size = page.has("size") ? page.get("size").getAsInt() : 50;
        int from = (page.has("index") ? Math.max(1, page.get("index").getAsInt()) - 1 : 0) * size;
        JsonArray list = new JsonArray();
        int total = 0;
        synchronized (state) {
            for (JsonObject clip : clips(d)) {
                if (clip.has("backup_flag") && clip.get("backup_flag").getAsInt() == 1) {
                    if (total >= from && list.size() < size) {
                        JsonObject image = eventImage(clip);
                        image.addProperty("backup_datetime", CloudState.str(clip, "backup_datetime"));
                        image.addProperty("bucket_name", BACKUP_BUCKET);
                        list.add(image);
                    }
                    total++;
                }
            }
        }
        return data("images", list);
    }

    /** The bucket the collected copies of clips are kept in (the collected list names it). */
    static final String BACKUP_BUCKET = "standin-backup";

    /**
     * Deletes the clips of event_list; each answers in eventResultList. Named in the collected
     * copies' bucket, only those copies go: the clips leave the collected list.
     */
    private JsonObject deleteClips(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        boolean backup = BACKUP_BUCKET.equals(r.s("bucket_name"));
        JsonArray results = new JsonArray();
        synchronized (state) {
            for (JsonElement e : CloudState.array(r.body, "event_list")) {
                String id = CloudState.str(e.getAsJsonObject(), "event_id");
                JsonObject clip = clip(d, id);
                if (clip != null && backup) {
                    clip.addProperty("backup_flag", 0);
                    clip.addProperty("backup_datetime", "");
                } else if (clip != null) {
                    clip.addProperty("cs_deleted", true);
                }
                JsonObject res = new JsonObject();
                res.addProperty("event_id", id);
                res.addProperty("result", clip != null ? OK : E_PARAM);
                results.add(res);
            }
        }
        return data("eventResultList", results);
    }

    /** A clip's length in seconds: one segment. */
    static final int CLIP_SECONDS = 10;

    /** The device's event (alarm message) of that id, whatever its cloud storage, or null. */
    private JsonObject event(JsonObject device, String eventId) {
        for (JsonObject e : state.events) {
            if (CloudState.str(e, "device_id").equals(CloudState.str(device, "uid")) && CloudState.str(e, "event_id").equals(eventId)) {
                return e;
            }
        }
        return null;
    }

    /** A kept clip: its playlist (one segment), the segment, or its picture (an event's picture is served whatever the storage); 404 for any other. */
    private void media(HttpExchange ex) throws IOException {
        String[] part = ex.getRequestURI().getPath().substring(MEDIA.length()).split("/");
        JsonObject d = part.length == 2 ? state.device(part[0]) : null;
        String name = part.length == 2 ? part[1] : "";
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        byte[] out = null;
        String type = "application/octet-stream";
        synchronized (state) {
            if (d != null && (clip(d, id) != null || name.endsWith(".jpg") && event(d, id) != null)) {
                if (name.endsWith(".m3u8")) {
                    out = ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + CLIP_SECONDS + "\n#EXTINF:" + CLIP_SECONDS + ".0,\n"
                            + id + ".ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
                    type = "application/vnd.apple.mpegurl";
                } else if (name.endsWith(".ts")) {
                    // an MPEG-TS packet (sync byte, null PID) per second of the clip
                    out = new byte[188 * CLIP_SECONDS];
                    for (int i = 0; i < CLIP_SECONDS; i++) {
                        out[188 * i] = 0x47;
                        out[188 * i + 1] = 0x1f;
                        out[188 * i + 2] = (byte) 0xff;
                    }
                    type = "video/mp2t";
                } else if (name.endsWith(".jpg")) {
                    // the camera's own picture at the event's time: its frame numbered by the second of the day
                    JsonObject e = clip(d, id) != null ? clip(d, id) : event(d, id);
                    long second = java.time.LocalTime.parse(CloudState.str(e, "event_time")).toSecondOfDay();
                    out = standin.device.TutkDevice.picture(standin.device.TutkDevice.frame(part[0], second), "jpg");
                    type = "image/jpeg";
                }
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /** An MP3 frame's length: MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono (144 * 128000 / 44100). */
    static final int MP3_FRAME = 417;

    /**
     * A voice packet a download_url of the data file's voice_packets names: a second of silence
     * (MP3 frames with no sound data); 404 for a name no packet hands out.
     */
    private void voice(HttpExchange ex) throws IOException {
        String url = ex.getRequestURI().getPath();
        boolean known = false;
        for (Map.Entry<String, JsonElement> model : CloudState.object(state.settings, "voice_packets").entrySet()) {
            for (JsonElement p : model.getValue().getAsJsonArray()) {
                known |= CloudState.str(p.getAsJsonObject(), "download_url").endsWith(url);
            }
        }
        if (!known) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = new byte[MP3_FRAME * 38];
        for (int i = 0; i < out.length; i += MP3_FRAME) {
            out[i] = (byte) 0xff;
            out[i + 1] = (byte) 0xfb;
            out[i + 2] = (byte) 0x90;
            out[i + 3] = (byte) 0xc0;
        }
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The pictures added to wallpapers by path: empty until their upload came. */
    private final Map<String, byte[]> screenUploads = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * A wallpaper: GET serves an added picture as it came, or for a data-file address a
     * placeholder of one solid colour (from its name); PUT to an address handed out keeps the
     * picture and lists it among the device's screen_images. 404 for any other.
     */
    private void screen(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        byte[] out = null;
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] raw = readAll(ex.getRequestBody());
            JsonObject d = state.device(path.substring(SCREEN.length()).split("/")[0]);
            byte[] kept = screenUploads.get(path);
            if (d != null && raw.length > 0 && kept != null && kept.length == 0) {
                screenUploads.put(path, raw);
                JsonObject image = new JsonObject();
                image.addProperty("url", url);
                image.addProperty("select", false);
                synchronized (state) {
                    if (!d.has("screen_images")) {
                        d.add("screen_images", new JsonArray());
                    }
                    d.getAsJsonArray("screen_images").add(image);
                }
                out = new byte[0];
            }
        } else if (screenUploads.containsKey(path) && screenUploads.get(path).length > 0) {
            out = screenUploads.get(path);
        } else {
            synchronized (state) {
                for (JsonElement d : CloudState.array(state.settings, "devices")) {
                    for (JsonElement e : CloudState.array(d.getAsJsonObject(), "screen_images")) {
                        if (url.equals(CloudState.str(e.getAsJsonObject(), "url"))) {
                            out = solidPng(path.hashCode());
                        }
                    }
                }
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        }
        ex.close();
    }

    /** A 90x160 PNG of one colour taken from the seed (mid tones, so each wallpaper looks apart). */
    private static byte[] solidPng(int seed) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (seed & 0x7f7f7f) + 0x202020;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    // ---------------------------------------------------------------- transport

    private void exchange(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith(UPLOAD)) {
            upload(ex);
            return;
        }
        if (ex.getRequestURI().getPath().startsWith(FIRMWARE)) {
            firmwareXml(ex);
            return;
        }
        if (CloudState.object(state.settings, "pages").has(ex.getRequestURI().getPath())) {
            page(ex, CloudState.str(CloudState.object(state.settings, "pages"), ex.getRequestURI().getPath()));
            return;
        }
        if (ex.getRequestURI().getPath().startsWith(H5 + "/")) {
            h5(ex);
            return;
        }
        if (ex.getRequestURI().getPath().startsWith(MEDIA)) {
            media(ex);
            return;
        }
        if (ex.getRequestURI().getPath().startsWith(VOICE)) {
            voice(ex);
            return;
        }
        if (ex.getRequestURI().getPath().startsWith(SCREEN)) {
            screen(ex);
            return;
        }
        String nonce = ex.getRequestHeaders().getFirst("X-Nonce");
        String publicKey = ex.getRequestHeaders().getFirst("X-Sec-PublicKey");
        if (publicKey == null) {
            nonce = null;
        }
        byte[] raw = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        JsonObject answer;
        int status = 200;
        try {
            Request r = new Request();
            r.path = path;
            r.body = parseBody(ex, raw, publicKey, nonce);
            r.header = r.body.has("header") && r.body.get("header").isJsonObject()
                    ? r.body.getAsJsonObject("header") : new JsonObject();
            Handler h = open.get(path);
            if (h != null) {
                answer = h.handle(r);
            } else if ((h = signedIn.get(path)) != null) {
                String token = CloudState.str(r.header, "token");
                r.user = token.isEmpty()
                        ? state.session(r.s("token"), r.s("user_id"))
                        : state.session(token, CloudState.str(r.header, "user_id"));
                answer = r.user == null ? header(E_TOKEN) : h.handle(r);
            } else {
                System.out.println("cloud stand-in: no answer for " + path);
                status = 404;
                answer = header("E_404");
            }
        } catch (RuntimeException e) {
            answer = header(E_PARAM);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        if (nonce != null && !nonce.isEmpty() && !path.contains("api/app/config/v1/getAppConfig")) {
            out = AppCipher.encrypt(answer.toString(), publicKey, nonce);
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        ex.getResponseHeaders().set("X-Trace-ID", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The JSON the app sent: the body (decrypted with the nonce when it came encrypted) or the query. */
    private JsonObject parseBody(HttpExchange ex, byte[] raw, String publicKey, String nonce) {
        String text;
        // the app encrypts only its MainServiceRequestBody bodies; a plain JSON body comes with the same headers
        if (nonce != null && !nonce.isEmpty() && raw.length > 0 && !isJsonObject(raw)) {
            text = AppCipher.decrypt(raw, publicKey, nonce);
        } else {
            text = new String(raw, StandardCharsets.UTF_8);
        }
        if (!text.trim().isEmpty()) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject q = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        String sealed = "ja-encapsulated-query-params=";
        if (query != null && query.startsWith(sealed) && nonce != null && !nonce.isEmpty()) {
            // an encrypted GET query: Base64 (URL-safe, wrapped) of the encrypted query string
            String b64 = URLDecoder.decode(query.substring(sealed.length()), StandardCharsets.UTF_8).replaceAll("\\s", "");
            query = AppCipher.decrypt(Base64.getUrlDecoder().decode(b64), publicKey, nonce);
        }
        if (query != null) {
            for (String kv : query.split("&")) {
                String[] p = kv.split("=", 2);
                q.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                        p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static boolean isJsonObject(byte[] raw) {
        try {
            return raw[0] == '{' && JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    static JsonObject header(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", message(code));
        return o;
    }

    /** The short readable message a server gives with each code. */
    static String message(String code) {
        switch (code) {
            case OK:
            case "200":
                return "Request succeeded";
            case E_TOKEN:
                return "Your login has expired, please log in again";
            case E_PARAM:
                return "The request is missing a value or has a wrong one";
            case E_LOGIN:
                return "Wrong account or password";
            case E_ACCOUNT_EXISTS:
                return "This account is already registered";
            case E_NO_ACCOUNT:
                return "This account is not registered";
            case E_VERIFY_CODE:
                return "The verification code is wrong or has expired";
            case E_WX_NO_USER:
                return "No account is bound to this WeChat user";
            case E_NO_DEVICE:
                return "The device does not exist";
            case "E_007_002":
                return "The device has not joined this account yet";
            case E_SHARE_SELF:
                return "You cannot share a device with yourself";
            case E_SHARE_FULL:
                return "This device is shared with too many accounts";
            case E_NOT_SHARED:
                return "The device is not shared with this account";
            case E_TICKET_USED:
                return "This card password has already been used";
            case "E_404":
                return "No such service";
            default:
                return "Request failed (" + code + ")";
        }
    }

    static JsonObject body(JsonElement body) {
        JsonObject o = header(OK);
        o.add("body", body);
        return o;
    }

    private JsonObject data(Object data) {
        JsonObject o = header(OK);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    // ---------------------------------------------------------------- app config and ads

    private JsonObject appConfig(Request r) {
        JsonObject security = new JsonObject();
        security.addProperty("communicationEncryptionSwitch", state.settings.get("encrypt").getAsBoolean());
        JsonObject serverInfo = new JsonObject();
        // the service address without a closing slash: the app adds "/" before each path it joins
        String self = "http://127.0.0.1:" + server.getAddress().getPort();
        serverInfo.addProperty("serviceUrl", self);
        serverInfo.addProperty("serverIp", "127.0.0.1");
        serverInfo.addProperty("expireTime", System.currentTimeMillis() + 24L * 3600 * 1000);
        serverInfo.addProperty("effectiveTime", 12);
        JsonArray domains = new JsonArray();
        domains.add("127.0.0.1");
        serverInfo.add("domainList", domains);
        JsonObject d = new JsonObject();
        d.add("security", security);
        d.add("serverInfo", serverInfo);
        JsonObject o = header(OK);
        o.add("data", d);
        return o;
    }

    private JsonObject adState(Request r) {
        boolean display = state.settings.getAsJsonObject("ads").get("display").getAsBoolean();
        JsonObject o = header(OK);
        o.addProperty("blocking", !display);
        o.addProperty("display", display);
        return o;
    }

    /** No ad source is configured here, so there is no delivery to describe. */
    private JsonObject adDelivery(Request r) {
        return header(OK);
    }

    /** Ad tracking reports are kept by count only. */
    private JsonObject adTrack(Request r) {
        synchronized (state) {
            JsonObject counts = state.settings.getAsJsonObject("ads");
            int n = counts.has(r.path) ? counts.get(r.path).getAsInt() : 0;
            counts.addProperty(r.path, n + 1);
        }
        return header(OK);
    }

    private JsonObject adSwitch(Request r) {
        JsonObject d = new JsonObject();
        d.addProperty("adSwitch", state.settings.getAsJsonObject("ads").get("adSwitch").getAsBoolean());
        JsonObject o = header(OK);
        o.add("data", d);
        return o;
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject login(Request r) {
        String name = r.accountName();
        CloudState.Account a = state.account(name);
        if (a == null || !AppCipher.passwordMatches(r.s("package_name"), name, r.s("password"), a.password)) {
            return header(E_LOGIN);
        }
        String phone = phoneOf(r);
        if ("1".equals(r.s("double_check"))) {
            // the second factor: the code sent to the account; the phone is the account's from now on
            if (!state.checkVerifyCode(name, r.s("verify_code"))) {
                return header(E_VERIFY_CODE);
            }
            state.addPhone(a, phone);
        } else if (!phone.isEmpty() && !state.knowsPhone(a, phone)) {
            // the account's first login from this phone: no session yet, the app asks for a code first
            JsonObject b = new JsonObject();
            b.addProperty("user_id", a.userId);
            b.addProperty("first_login_on_the_device", 1);
            return body(b);
        }
        return body(session(a));
    }

    /** The phone a login comes from, as the request names it: its identifiers, else brand and model. */
    private static String phoneOf(Request r) {
        for (String k : new String[]{"phone_identifier_1", "phone_identifier_2"}) {
            if (!r.s(k).isEmpty()) {
                return r.s(k);
            }
        }
        return (r.s("phone_brand") + " " + r.s("phone_model")).trim();
    }

    /** The login bean: one-time code, user id and the session token (token and user_token alike). */
    private JsonObject session(CloudState.Account a) {
        String token = state.newToken(a);
        JsonObject b = new JsonObject();
        b.addProperty("code", state.newAuthCode(a));
        b.addProperty("user_id", a.userId);
        b.addProperty("token", token);
        b.addProperty("user_token", token);
        b.addProperty("user_name", a.account);
        b.addProperty("region", a.region);
        b.addProperty("country", a.country);
        b.addProperty("first_login_on_the_device", 0);
        return b;
    }

    /** Lenovo ID: the st the Lenovo SDK handed out, for a phone number registered here. */
    private JsonObject lenovoLogin(Request r) {
        CloudState.Account a = state.account(r.s("phone_no"));
        if (a == null || r.s("st").isEmpty()) {
            return header(E_LOGIN);
        }
        JsonObject o = header(OK);
        for (Map.Entry<String, JsonElement> e : session(a).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private JsonObject sendVerifyCode(Request r) {
        String name = r.accountName();
        if (name.isEmpty()) {
            return header(E_PARAM);
        }
        String code = state.sendVerifyCode(name);
        System.out.println("cloud stand-in: verify code for " + name + " is " + code);
        return body(new JsonObject());
    }

    private JsonObject checkVerifyCode(Request r) {
        if (!state.checkVerifyCode(r.accountName(), r.s("verify_code"))) {
            return header(E_VERIFY_CODE);
        }
        return body(new JsonObject());
    }

    private JsonObject registerStatus(Request r) {
        return state.account(r.accountName()) == null ? body(new JsonObject()) : header(E_ACCOUNT_EXISTS);
    }

    private JsonObject register(Request r) {
        String name = r.accountName();
        if (state.account(name) != null) {
            return header(E_ACCOUNT_EXISTS);
        }
        if (!state.checkVerifyCode(name, r.s("verify_code"))) {
            return header(E_VERIFY_CODE);
        }
        state.register(name, r.s("password"));
        return body(new JsonObject());
    }

    private JsonObject resetPassword(Request r) {
        CloudState.Account a = state.account(r.accountName());
        if (a == null) {
            return header(E_NO_ACCOUNT);
        }
        if (!state.checkVerifyCode(a.account, r.s("verify_code"))) {
            return header(E_VERIFY_CODE);
        }
        a.password = r.s("password");
        return body(new JsonObject());
    }

    private JsonObject modifyPassword(Request r) {
        if (!r.user.password.equals(r.s("old_password"))) {
            return header(E_LOGIN);
        }
        r.user.password = r.s("password");
        return body(new JsonObject());
    }

    private JsonObject logout(Request r) {
        state.endSession(CloudState.str(r.header, "token"));
        return body(new JsonObject());
    }

    private JsonObject logoff(Request r) {
        if (!state.checkVerifyCode(r.user.account, r.s("verify_code"))) {
            return header(E_VERIFY_CODE);
        }
        state.remove(r.user);
        return body(new JsonObject());
    }

    private JsonObject reportHabit(Request r) {
        if (r.body.has("habits")) {
            r.user.habits.add(r.body.get("habits"));
        }
        return body(new JsonObject());
    }

    private JsonObject authCode(Request r) {
        JsonObject o = header(OK);
        o.addProperty("code", state.newAuthCode(r.user));
        return o;
    }

    /** WeChat: the auth code stands for the WeChat user; an account it was bound to signs in. */
    private JsonObject wxLogin(Request r) {
        String openId = r.s("wx_auth_code");
        CloudState.Account a = openId.isEmpty() ? null : state.accountByWx(openId);
        if (a == null) {
            return header(E_WX_NO_USER);
        }
        return body(session(a));
    }

    private JsonObject wxBind(Request r) {
        String openId = r.s("wx_auth_code");
        if (openId.isEmpty()) {
            return header(E_PARAM);
        }
        CloudState.Account holder = state.accountByWx(openId);
        if (holder != null && holder != r.user) {
            return header(E_WX_BOUND);
        }
        r.user.wxOpenId = openId;
        return body(new JsonObject());
    }

    private JsonObject wxUnbind(Request r) {
        r.user.wxOpenId = null;
        return body(new JsonObject());
    }

    private JsonObject userInfo(Request r) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", r.user.userId);
        d.addProperty("account", r.user.account);
        d.addProperty("nickName", r.user.nickName);
        d.addProperty("wxBind", r.user.wxOpenId != null);
        JsonObject o = header(OK);
        o.add("data", d);
        return o;
    }

    // ---------------------------------------------------------------- firmware descriptions

    /**
     * A model's firmware description (<service>/firmware/<model>.xml, read by the app's
     * FirmwareUpdateXmlParser) from the data file's "firmware" offer of that model; 404 for a model
     * without one.
     */
    private void firmwareXml(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(FIRMWARE.length());
        if (name.endsWith(".bin")) {
            firmwareFile(ex, name);
            return;
        }
        String model = name.endsWith(".xml") ? name.substring(0, name.length() - 4) : "";
        JsonObject firmware = CloudState.object(state.settings, "firmware");
        JsonObject offer = firmware.has(model) ? firmware.getAsJsonObject(model) : null;
        if (offer == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String xml = "<firmwares><firmware model=\"" + model + "\">"
                + "<version>" + CloudState.str(offer, "device_version") + "</version>"
                + "<url>" + CloudState.str(offer, "url") + "</url>"
                + "<md5>" + fileMd5(offer) + "</md5>"
                + "<force>" + ("Y".equals(CloudState.str(offer, "need_update")) ? 1 : 0) + "</force>"
                + "</firmware></firmwares>";
        byte[] out = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A firmware or algorithm file the server hands out (a firmware offer's url or one of its
     * modules', an algorithm package of a published product or a held package): its placeholder;
     * 404 for any other name.
     */
    private void firmwareFile(HttpExchange ex, String name) throws IOException {
        java.util.Set<String> files = new java.util.HashSet<>();
        java.util.Set<String> algorithms = new java.util.HashSet<>();
        synchronized (state) {
            List<JsonElement> urls = new java.util.ArrayList<>();
            for (Map.Entry<String, JsonElement> e : CloudState.object(state.settings, "firmware").entrySet()) {
                urls.add(e.getValue().getAsJsonObject().get("url"));
                for (JsonElement m : CloudState.array(e.getValue().getAsJsonObject(), "sub_versions")) {
                    urls.add(m.getAsJsonObject().get("url"));
                }
            }
            for (JsonElement url : urls) {
                files.add(url == null ? "" : url.getAsString().substring(url.getAsString().lastIndexOf('/') + 1));
            }
            JsonArray products = publishedAiProducts().deepCopy();
            for (String n : state.accountNames()) {
                products.addAll(state.account(n).aiSubscriptions);
            }
            for (JsonElement p : products) {
                algorithms.add(CloudState.str(p.getAsJsonObject(), "algorithm_id"));
            }
        }
        java.util.regex.Matcher algorithm = java.util.regex.Pattern.compile("algorithm-(\\d+)-\\d+\\.bin").matcher(name);
        if (!files.contains(name) && !(algorithm.matches() && algorithms.contains(algorithm.group(1)))) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = placeholder(name);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------------------------------------------------------------- feedback

    /** Keeps an uploaded file's size under its path; answers 404 for a path it never handed out. */
    private void upload(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        boolean known = state.storeUpload(ex.getRequestURI().getPath(), raw.length);
        ex.sendResponseHeaders(known ? 200 : 404, -1);
        ex.close();
    }

    private JsonObject uploadUrls(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : CloudState.array(r.body, "data")) {
            String name = CloudState.str(e.getAsJsonObject(), "fileName");
            String path = UPLOAD + UUID.randomUUID().toString().replace("-", "") + "/" + name;
            state.expectUpload(path);
            JsonObject u = new JsonObject();
            u.addProperty("uploadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + path);
            u.addProperty("fileName", name);
            u.addProperty("fileUrl", path);
            out.add(u);
        }
        JsonObject o = header(OK);
        o.add("data", out);
        return o;
    }

    private JsonObject feedback(Request r) {
        if (r.s("suggestDesc").isEmpty() && r.s("suggestType").isEmpty()) {
            return header(E_PARAM);
        }
        state.addFeedback(r.user, r.body);
        return header(OK);
    }

    private JsonObject feedbackTypes(Request r) {
        JsonObject o = header(OK);
        o.add("data", CloudState.array(state.settings, "feedback_types").deepCopy());
        return o;
    }

    private JsonObject feedbackDevices(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject d : state.devicesOf(r.user)) {
            JsonObject item = new JsonObject();
            item.addProperty("deviceLabel", CloudState.str(d.getAsJsonObject("belvirexDeviceInfo"), "nickName"));
            item.addProperty("deviceValue", CloudState.str(d, "uid"));
            out.add(item);
        }
        JsonObject o = header(OK);
        o.add("data", out);
        return o;
    }

    // ---------------------------------------------------------------- devices

    private JsonObject deviceList(Request r) {
        List<JsonObject> all = state.devicesOf(r.user);
        int size = 10;
        int start = 0;
        JsonObject page = r.body.has("page") && r.body.get("page").isJsonObject() ? r.body.getAsJsonObject("page") : null;
        if (page != null) {
            if (page.has("pageSize")) {
                size = page.get("pageSize").getAsInt();
            }
            String key = CloudState.str(page, "nextStartRowKey");
            for (int i = 0; i < all.size(); i++) {
                if (CloudState.str(all.get(i), "uid").equals(key)) {
                    start = i;
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + size); i++) {
            rows.add(all.get(i).deepCopy());
        }
        JsonObject d = new JsonObject();
        d.add("rows", rows);
        d.addProperty("count", all.size());
        if (start + size < all.size()) {
            d.addProperty("nextStartRowKey", CloudState.str(all.get(start + size), "uid"));
        }
        JsonObject o = header(OK);
        o.add("data", d);
        return o;
    }

    private JsonObject allDeviceIds(Request r) {
        JsonArray ids = new JsonArray();
        for (JsonObject d : state.devicesOf(r.user)) {
            ids.add(CloudState.str(d, "uid"));
        }
        JsonObject o = header(OK);
        o.add("data", ids);
        return o;
    }

    private JsonObject mqttCluster(Request r) {
        JsonObject o = header(OK);
        o.add("data", state.settings.getAsJsonObject("mqtt").deepCopy());
        return o;
    }

    /** The device the envelope's device_list names, when this account holds it. */
    private JsonObject ownDevice(Request r) {
        JsonElement list = r.header.get("device_list");
        String uid = list == null ? "" : list.isJsonArray() ? list.getAsJsonArray().get(0).getAsString() : list.getAsString();
        return r.user.devices.contains(uid) ? state.device(uid) : null;
    }

    private JsonObject rename(Request r) {
        JsonObject d = ownDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        synchronized (state) {
            d.getAsJsonObject("belvirexDeviceInfo").addProperty("nickName", r.s("alias_name"));
        }
        return header(OK);
    }

    /** Who holds each device of device_id_list (alilv_device_list for the Aliyun ones). */
    private JsonObject deviceOwner(Request r) {
        JsonObject o = header(OK);
        for (String[] list : new String[][]{{"device_id_list", "owner_info"}, {"alilv_device_list", "alilv_owner_info"}}) {
            if (!r.body.has(list[0])) {
                continue;
            }
            JsonArray out = new JsonArray();
            // the lock's add flow sends one device id as a plain string
            JsonArray ids = r.body.get(list[0]).isJsonArray() ? CloudState.array(r.body, list[0]) : new JsonArray();
            if (ids.size() == 0 && r.body.get(list[0]).isJsonPrimitive()) {
                ids.add(r.s(list[0]));
            }
            for (JsonElement e : ids) {
                String uid = e.isJsonObject() ? CloudState.str(e.getAsJsonObject(), "deviceName") : e.getAsString();
                CloudState.Account owner = state.ownerOf(uid);
                JsonObject info = new JsonObject();
                info.addProperty("device_id", uid);
                info.addProperty("device_bound", String.valueOf(owner != null));
                info.addProperty("bindByCurUser", String.valueOf(owner == r.user));
                info.addProperty("sharedself", r.user.sharedDevices.contains(uid));
                if (owner != null) {
                    info.addProperty("owner_phone", owner.account);
                    info.addProperty("owner_account", owner.account);
                    info.addProperty("owner_user_id", owner.userId);
                }
                out.add(info);
            }
            o.add(list[1], out);
        }
        return o;
    }

    private JsonObject deviceDetail(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        JsonObject info = new JsonObject();
        JsonObject row = d.deepCopy();
        if (!r.user.devices.contains(CloudState.str(d, "uid"))) {
            // relation type 0, as the list gives it: a device shared with this account
            row.getAsJsonObject("belvirexDeviceInfo").addProperty("relationType", 0);
        }
        info.add("deviceListInfo", row);
        info.add("featureList", d.has("featureList") ? d.get("featureList").deepCopy() : new JsonArray());
        String cs = CloudState.str(d, "csDisplay");
        if ("OPEN".equalsIgnoreCase(cs) || "EXPIRE_SOON".equalsIgnoreCase(cs)) {
            // its cloud storage is open: whether the device pauses it (cs_pause, as it answered; 0 at first)
            JsonObject pause = new JsonObject();
            pause.addProperty("featureName", "cs_pause");
            pause.addProperty("featureValue", d.has("cs_pause") ? CloudState.str(d, "cs_pause") : "0");
            info.getAsJsonArray("featureList").add(pause);
        }
        if (d.has("deviceSettingsInfo")) {
            // the settings the device last reported, as the data file gives them (power mode, module versions)
            info.add("deviceSettingsInfo", d.get("deviceSettingsInfo").deepCopy());
        }
        JsonArray habits = new JsonArray();
        for (JsonElement h : r.user.habits) {
            if (h.isJsonArray()) {
                habits.addAll(h.getAsJsonArray());
            }
        }
        info.add("userHabitsList", habits);
        JsonObject card = flowCard(CloudState.str(d, "uid"), null);
        if (card != null) {
            info.add("fcPkgInfo", fcPkgInfo(card));
        }
        JsonArray list = new JsonArray();
        list.add(info);
        JsonObject o = header(OK);
        o.add("data", list);
        return o;
    }

    /** The version field of a device's sub_version (its deviceSettingsInfo) that holds each module (component). */
    static final Map<String, String> MODULE_VERSIONS = java.util.Collections.singletonMap("1", "mcu_version");

    /**
     * The device's modules in an upgrade task: each module the offer has a version of (component,
     * subversion, url), with the version the device holds (device_version, from its sub_version)
     * and need_update "Y" where the two differ.
     */
    static JsonArray modules(JsonObject d, JsonObject offer) {
        JsonObject held = CloudState.object(CloudState.object(CloudState.object(d, "deviceSettingsInfo"), "properties"), "sub_version");
        JsonArray list = new JsonArray();
        for (JsonElement e : CloudState.array(offer, "sub_versions")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            String now = CloudState.str(held, MODULE_VERSIONS.getOrDefault(CloudState.str(m, "component"), ""));
            m.addProperty("device_version", now);
            m.addProperty("need_update", now.equals(CloudState.str(m, "subversion")) ? "N" : "Y");
            list.add(m);
        }
        return list;
    }

    /** The habits the user reported last (report_user_habit). */
    private JsonObject userHabits(Request r) {
        JsonObject o = header(OK);
        o.add("data", r.user.habits.isEmpty() ? new JsonArray() : r.user.habits.get(r.user.habits.size() - 1));
        return o;
    }

    /** Binds a device the cloud knows to this account; one held by another account answers 441. */
    private JsonObject bind(Request r) {
        String uid = r.s("device_id");
        JsonObject d = state.device(uid);
        JsonObject o = new JsonObject();
        if (d == null) {
            o.addProperty("error_no", "404");
            o.addProperty("error_msg", message(E_NO_DEVICE));
            return o;
        }
        CloudState.Account owner = state.ownerOf(uid);
        if (owner != null && owner != r.user) {
            JsonObject info = new JsonObject();
            info.addProperty("bound_phone", owner.account);
            o.addProperty("error_no", "441");
            o.add("body_info", info);
            return o;
        }
        synchronized (state) {
            if (owner == null) {
                r.user.devices.add(uid);
                if (!r.s("device_name").isEmpty()) {
                    d.getAsJsonObject("belvirexDeviceInfo").addProperty("nickName", r.s("device_name"));
                }
            }
        }
        o.addProperty("error_no", "200");
        o.addProperty("error_msg", message("200"));
        return o;
    }

    /** Binds a lock as bind does, answered in the lock API's form (441 with the account that holds it). */
    private JsonObject lockBind(Request r) {
        JsonObject b = bind(r);
        String no = CloudState.str(b, "error_no");
        JsonObject o = header("200".equals(no) ? OK : "404".equals(no) ? E_NO_DEVICE : no);
        if (b.has("body_info")) {
            o.add("body_info", b.get("body_info"));
        }
        return o;
    }

    /** A device bound to this account has finished joining; any other is not there yet. */
    private JsonObject accessProgress(Request r) {
        String uid = r.s("device_id");
        if (state.device(uid) == null) {
            return header(E_NO_DEVICE);
        }
        return r.user.devices.contains(uid) ? header(OK) : header("E_007_002");
    }

    /** Hands the header's devices over to the account named by to_user. */
    private JsonObject transfer(Request r) {
        CloudState.Account to = state.account(r.s("to_user"));
        JsonObject d = ownDevice(r);
        if (to == null) {
            return header(E_NO_ACCOUNT);
        }
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        synchronized (state) {
            String uid = CloudState.str(d, "uid");
            r.user.devices.remove(uid);
            to.devices.add(uid);
        }
        return header(OK);
    }

    private JsonObject messageDevices(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : state.devicesOf(r.user)) {
            JsonObject row = new JsonObject();
            row.addProperty("deviceId", CloudState.str(d, "uid"));
            row.addProperty("deviceAliasName", CloudState.str(d.getAsJsonObject("belvirexDeviceInfo"), "nickName"));
            row.addProperty("binocularLensType", d.has("binocularLensType") ? d.get("binocularLensType").getAsString() : "0");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        data.addProperty("hasNext", false);
        JsonObject o = header(OK);
        o.add("data", data);
        return o;
    }

    /** Unbinds the header's device from this account. */
    private JsonObject unbind(Request r) {
        JsonObject d = ownDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        synchronized (state) {
            r.user.devices.remove(CloudState.str(d, "uid"));
        }
        return header(OK);
    }

    /** The account's device groups; the "all devices" entry is the app's own. */
    private JsonObject groupingList(Request r) {
        JsonObject o = header(OK);
        o.add("groupingList", r.user.groups.deepCopy());
        return o;
    }

    private JsonObject appToken(Request r) {
        JsonObject t = r.body.deepCopy();
        t.remove("header");
        r.user.pushToken = t;
        return header(OK);
    }

    private JsonObject pushWarnType(Request r) {
        JsonObject t = r.body.deepCopy();
        t.remove("header");
        r.user.pushWarnType = t;
        return body(new JsonObject());
    }

    /**
     * The account's devices of one kind (the players' switch list): type 0 those whose name or id
     * holds queryValue (none for an empty one), 2 one lens, 3 two, 5 three, 4 four, 6 RTC devices, 7 all.
     */
    private JsonObject findDevices(Request r) {
        String type = r.s("type");
        String query = r.s("queryValue");
        JsonArray rows = new JsonArray();
        for (JsonObject d : state.devicesOf(r.user)) {
            JsonObject info = d.getAsJsonObject("belvirexDeviceInfo");
            String name = CloudState.str(info, "nickName");
            int lenses = d.has("binocularLensType") ? d.get("binocularLensType").getAsInt() : 0;
            boolean rtc = info.has("p2pType") && info.get("p2pType").getAsInt() == 1;
            boolean match;
            switch (type) {
                case "0":
                    String q = query.toLowerCase();
                    match = !q.isEmpty() && (name.toLowerCase().contains(q) || CloudState.str(d, "uid").toLowerCase().contains(q));
                    break;
                case "2": match = lenses == 0; break;
                case "3": match = lenses == 1; break;
                case "5": match = lenses == 2; break;
                case "4": match = lenses == 3; break;
                case "6": match = rtc; break;
                case "7": match = true; break;
                default: return header(E_PARAM);
            }
            if (!match) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("deviceId", CloudState.str(d, "uid"));
            row.addProperty("deviceName", name);
            row.addProperty("solution", d.has("solution") ? CloudState.str(d, "solution") : "BELVIREX");
            row.addProperty("lowPowerConsumption", d.has("lowPowerConsumption") && d.get("lowPowerConsumption").getAsBoolean());
            row.add("belvirexDeviceInfo", info.deepCopy());
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rows", rows);
        JsonObject o = header(OK);
        o.add("data", data);
        return o;
    }

    /**
     * The player's cloud-storage banner of a device, from its cloud storage (csDisplay): not opened
     * (0), open (1), expiring soon (3) or expired (5), with the expiry the data file gives it
     * (csExpireTime, 0 for none) and no AI banner; the app fills in its own texts.
     */
    private JsonObject userBanner(Request r) {
        JsonObject d = ownDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        String cs = CloudState.str(d, "csDisplay").toUpperCase();
        JsonObject cloud = new JsonObject();
        cloud.addProperty("title", "");
        cloud.addProperty("content", "");
        cloud.addProperty("button", "");
        cloud.addProperty("bannerStatus", cs.equals("OPEN") ? 1 : cs.equals("EXPIRE_SOON") ? 3 : cs.equals("EXPIRED") ? 5 : 0);
        cloud.addProperty("expireTime", d.has("csExpireTime") ? d.get("csExpireTime").getAsLong() : 0);
        JsonObject data = new JsonObject();
        data.add("cloudUserBanner", cloud);
        JsonObject o = header(OK);
        o.add("data", data);
        return o;
    }

    private JsonObject content(Request r) {
        JsonObject o = header(OK);
        for (Map.Entry<String, JsonElement> e : CloudState.object(state.settings, "content").getAsJsonObject(r.path).entrySet()) {
            o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    private JsonObject backupDomains(Request r) {
        // backup hosts for the main service and the ad centre: this machine
        JsonObject o = new JsonObject();
        for (String k : new String[]{"mainService", "ad"}) {
            JsonArray a = new JsonArray();
            a.add("127.0.0.1");
            o.add(k, a);
        }
        for (int i = 0; i < 4; i++) {
            JsonArray a = new JsonArray();
            a.add(state.settings.getAsJsonObject("mqtt").get("mqttUrl").getAsString());
            o.add("mqtt_" + i, a);
        }
        return o;
    }

    // ---------------------------------------------------------------- account part: cloud storage and ads

    /** The account's devices in the v3 list form (error_no style code "200"), its own and those shared with it. */
    private JsonObject cloudDeviceList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject d : state.devicesOf(r.user)) {
            JsonObject info = new JsonObject();
            JsonObject b = d.getAsJsonObject("belvirexDeviceInfo");
            info.addProperty("nick_name", CloudState.str(b, "nickName"));
            info.addProperty("device_model", CloudState.str(b, "deviceModel"));
            // 0 for a device shared with this account (devicesOf marks it), as the main list gives it
            info.addProperty("relation_type", b.has("relationType") ? b.get("relationType").getAsInt() : 1);
            JsonObject item = new JsonObject();
            item.addProperty("uid", CloudState.str(d, "uid"));
            item.addProperty("solution", "BELVIREX");
            item.addProperty("csDisplay", CloudState.str(d, "csDisplay"));
            item.add("belvirex_info", info);
            list.add(item);
        }
        JsonObject o = header("200");
        o.add("device_info_list", list);
        o.addProperty("count", list.size());
        return o;
    }

    /**
     * The value-added (buy) page of a device the account holds: nothing is paid here. A request
     * that names no device (the Mine tab's repair and help pages) gets the account's page.
     */
    private JsonObject vasPage(Request r) {
        if (!r.header.has("device_list")) {
            JsonObject page = new JsonObject();
            page.addProperty("page_url", "http://127.0.0.1:" + server.getAddress().getPort() + H5 + "/vas/" + r.s("vas_type")
                    + "/index.html?user_id=" + r.user.userId + "&htmlType=" + r.s("htmlType"));
            page.addProperty("page_name", "vas_" + r.s("vas_type"));
            page.addProperty("title", r.user.nickName);
            return data("body_info", page);
        }
        JsonObject d = ownDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        String uid = CloudState.str(d, "uid");
        JsonObject page = new JsonObject();
        page.addProperty("page_url", "http://127.0.0.1:" + server.getAddress().getPort() + H5 + "/vas/" + r.s("vas_type")
                + "/index.html?device_id=" + uid + "&paid=false");
        page.addProperty("page_name", "vas_" + r.s("vas_type"));
        page.addProperty("title", CloudState.str(d.getAsJsonObject("belvirexDeviceInfo"), "nickName"));
        JsonObject o = header(OK);
        o.add("body_info", page);
        return o;
    }

    /** The 4G flow package of the card iccid in a device the account holds: the flow left (MB) and hours left. */
    private JsonObject flowPackage(Request r) {
        JsonObject d = ownDevice(r);
        JsonObject card = d == null ? null : flowCard(CloudState.str(d, "uid"), r.s("iccid"));
        if (card == null) {
            return header(E_NO_DEVICE);
        }
        JsonObject o = header(OK);
        synchronized (state) {
            o.addProperty("left_usage", CloudState.str(card, "left_usage"));
            o.addProperty("surplusTime", CloudState.str(card, "surplus_hours"));
        }
        return o;
    }

    // ---------------------------------------------------------------- services part: 4G flow cards, card tickets, pages

    static final String E_NO_CARD = "E_009_001";
    static final String E_NO_PKG = "E_009_002";
    static final String E_TICKET = "E_009_003";
    static final String E_TICKET_USED = "E_009_004";
    static final String E_UNPAID = "E_009_005";

    /** The card of the device (and of that iccid, when given), or null. */
    private JsonObject flowCard(String uid, String iccid) {
        synchronized (state) {
            for (JsonElement e : CloudState.array(state.settings, "flow_cards")) {
                JsonObject c = e.getAsJsonObject();
                if (CloudState.str(c, "device_id").equals(uid) && (iccid == null || CloudState.str(c, "iccid").equals(iccid))) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The card as the device details carry it: the flow card and the CU card's package. */
    private JsonObject fcPkgInfo(JsonObject card) {
        JsonObject fc = new JsonObject();
        JsonObject cu = new JsonObject();
        synchronized (state) {
            for (String k : new String[]{"iccid", "network_carrier", "network_type", "left_usage", "vas_type"}) {
                fc.addProperty(k, CloudState.str(card, k));
            }
            fc.addProperty("is_claim_vas", "false");
            fc.addProperty("is_exist_unclaimed_pkg", card.has("unclaimed") ? "Y" : "N");
            cu.addProperty("iccid", CloudState.str(card, "iccid"));
            cu.addProperty("left_usage", CloudState.str(card, "left_usage"));
            cu.addProperty("pkg_status", CloudState.array(card, "packages").size() > 0 ? "1" : "0");
        }
        JsonObject o = new JsonObject();
        o.add("flowCardInfo", fc);
        o.add("cuCardInfo", cu);
        return o;
    }

    /** Puts a package on the card: its flow is added to what is left, for its days. */
    private static void addPackage(JsonObject card, JsonObject pkg) {
        JsonObject used = pkg.deepCopy();
        // the package states of the app's CloudStorageSetState: 1 not used, 2 in use
        used.addProperty("status", "2");
        card.getAsJsonArray("packages").add(used);
        int left = (int) Double.parseDouble(CloudState.str(card, "left_usage").isEmpty() ? "0" : CloudState.str(card, "left_usage"));
        card.addProperty("left_usage", String.valueOf(left + Integer.parseInt(CloudState.str(pkg, "pkg_size"))));
        card.addProperty("surplus_hours", String.valueOf(24 * Integer.parseInt(CloudState.str(pkg, "pkg_validity"))));
    }

    /** Claims the free package of the card iccid: once; afterwards there is none to claim. */
    private JsonObject claimFlowPackage(Request r) {
        JsonObject d = ownDevice(r);
        JsonObject card = d == null ? null : flowCard(CloudState.str(d, "uid"), r.s("iccid"));
        if (card == null) {
            return header(E_NO_CARD);
        }
        synchronized (state) {
            if (!card.has("unclaimed")) {
                return header(E_NO_PKG);
            }
            addPackage(card, card.remove("unclaimed").getAsJsonObject());
        }
        return body(new JsonObject());
    }

    /** The header device's card as the Ali card query answers it: the flow left of each card. */
    private JsonObject aliCardInfo(Request r) {
        JsonObject d = ownDevice(r);
        JsonObject card = d == null ? null : flowCard(CloudState.str(d, "uid"), null);
        if (card == null) {
            return header(E_NO_CARD);
        }
        JsonObject flow = new JsonObject();
        JsonObject info = new JsonObject();
        synchronized (state) {
            flow.addProperty("rest_of_flow", CloudState.str(card, "left_usage"));
            int total = 0;
            for (JsonElement p : CloudState.array(card, "packages")) {
                total += Integer.parseInt(CloudState.str(p.getAsJsonObject(), "pkg_size"));
            }
            flow.addProperty("total_flow", String.valueOf(total));
            info.addProperty("iccid", CloudState.str(card, "iccid"));
        }
        info.add("flow_info", flow);
        JsonArray list = new JsonArray();
        list.add(info);
        return data("flow_card_info", list);
    }

    /** The package of the header device's card not yet used (pkg_type "fc"), or none. */
    private JsonObject unusedPackage(Request r) {
        JsonObject d = ownDevice(r);
        JsonObject card = d == null ? null : flowCard(CloudState.str(d, "uid"), null);
        if (card == null) {
            return header(E_NO_CARD);
        }
        JsonObject o = header(OK);
        o.addProperty("pkg_type", "fc");
        synchronized (state) {
            o.add("pkg_info", card.has("unclaimed") ? card.get("unclaimed").deepCopy() : com.google.gson.JsonNull.INSTANCE);
        }
        return o;
    }

    /** Uses the unused package pkg_id on the header device's card. */
    private JsonObject useFlowPackage(Request r) {
        JsonObject d = ownDevice(r);
        JsonObject card = d == null ? null : flowCard(CloudState.str(d, "uid"), null);
        if (card == null) {
            return header(E_NO_CARD);
        }
        synchronized (state) {
            if (!card.has("unclaimed") || !CloudState.str(card.getAsJsonObject("unclaimed"), "pkg_id").equals(r.s("pkg_id"))) {
                return header(E_NO_PKG);
            }
            addPackage(card, card.remove("unclaimed").getAsJsonObject());
        }
        return header(OK);
    }

    /** The packages on the cards of the account's devices. */
    private JsonObject flowPackages(Request r) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (JsonObject d : state.devicesOf(r.user)) {
                JsonObject card = flowCard(CloudState.str(d, "uid"), null);
                if (card == null) {
                    continue;
                }
                for (JsonElement p : CloudState.array(card, "packages")) {
                    list.add(p.deepCopy());
                }
                if (card.has("unclaimed")) {
                    JsonObject p = card.getAsJsonObject("unclaimed").deepCopy();
                    p.addProperty("status", "1");
                    list.add(p);
                }
            }
        }
        return data("fc_user_pkg_list", list);
    }

    /** The ticket whose password was sent, or null for a wrong one. */
    private JsonObject ticket(Request r) {
        synchronized (state) {
            for (JsonElement e : CloudState.array(state.settings, "card_tickets")) {
                JsonObject t = e.getAsJsonObject();
                if (CloudState.str(t, "card_ticket_pwd").equals(r.s("card_ticket_pwd"))) {
                    return t;
                }
            }
        }
        return null;
    }

    private JsonObject validateCardTicket(Request r) {
        JsonObject t = ticket(r);
        if (t == null) {
            JsonObject o = header(E_TICKET);
            o.addProperty("error_msg", "The card password is wrong");
            return o;
        }
        synchronized (state) {
            if (t.has("exchanged_for")) {
                return header(E_TICKET_USED);
            }
        }
        JsonObject o = header(OK);
        o.addProperty("card_type", CloudState.str(t, "card_type"));
        return o;
    }

    /**
     * A cloud-storage card's service code (a card ticket's password), taken once by the account: the
     * card's type and length in error_no style. A wrong or used code is refused. The code names no
     * device, and nothing is paid here: no device's cloud storage is switched on.
     */
    private JsonObject serviceCode(Request r) {
        JsonObject o = new JsonObject();
        synchronized (state) {
            for (JsonElement e : CloudState.array(state.settings, "card_tickets")) {
                JsonObject t = e.getAsJsonObject();
                if (!CloudState.str(t, "card_ticket_pwd").equals(r.s("service_code")) || r.s("service_code").isEmpty()) {
                    continue;
                }
                if (t.has("exchanged_for")) {
                    o.addProperty("error_no", "409");
                    o.addProperty("error_msg", "This service code has already been used");
                    return o;
                }
                t.addProperty("exchanged_for", r.user.userId);
                o.addProperty("error_no", "200");
                o.addProperty("error_msg", message("200"));
                o.addProperty("card_type", CloudState.str(t, "card_type"));
                o.addProperty("duration", CloudState.str(t, "product_duration"));
                return o;
            }
        }
        o.addProperty("error_no", "404");
        o.addProperty("error_msg", "The service code is wrong");
        return o;
    }

    /** Exchanges the ticket for the header device, once: its details and a subscription to activate. */
    private JsonObject cardTicketExchange(Request r) {
        JsonObject t = ticket(r);
        JsonObject d = heldDevice(r);
        if (t == null) {
            return header(E_TICKET);
        }
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        JsonObject body = new JsonObject();
        synchronized (state) {
            if (t.has("exchanged_for")) {
                return header(E_TICKET_USED);
            }
            JsonObject info = t.deepCopy();
            t.addProperty("exchanged_for", CloudState.str(d, "uid"));
            info.addProperty("owner_id", r.user.userId);
            body.add("card_ticket_info", info);
            body.addProperty("subscribe_id", "SUB" + CloudState.str(t, "card_ticket_no"));
        }
        return data("body_info", body);
    }

    /**
     * A page of the value-added site: a value-added page it handed out (vas_pages names the
     * service), for the account or device it names, or one of the data file's pages; 404 for others.
     */
    private void h5(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(H5.length());
        JsonObject q = parseBody(ex, new byte[0], null, null);
        String html = CloudState.str(CloudState.object(state.settings, "pages"), path);
        if (path.matches("/vas/[^/]+/index\\.html")) {
            String service = CloudState.str(CloudState.object(state.settings, "vas_pages"), path.split("/")[2]);
            service = service.isEmpty() ? "Value-added service " + path.split("/")[2] : service;
            CloudState.Account a = state.accountById(CloudState.str(q, "user_id"));
            JsonObject d = state.device(CloudState.str(q, "device_id"));
            synchronized (state) {
                html = d != null ? "<p>For the device " + CloudState.str(d.getAsJsonObject("belvirexDeviceInfo"), "nickName")
                        + " (" + CloudState.str(d, "uid") + "). Nothing is paid here: this page takes no payment and sells nothing.</p>"
                        : a != null ? "<p>For " + a.nickName + " (account " + a.account + ").</p>" : "";
            }
            html = html.isEmpty() ? "" : "<html><head><title>" + service + "</title></head><body><h1>" + service + "</h1>" + html + "</body></html>";
        }
        if (html.isEmpty()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        } else {
            page(ex, html);
        }
    }

    /** A plain page: the data file's pages (the help pages the app opens from the service address) and the value-added site's. */
    private void page(HttpExchange ex, String html) throws IOException {
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The self-run splash ad: only what the data file's ads publish. */
    private JsonObject ownAds(Request r) {
        JsonObject ads = CloudState.object(state.settings, "ads");
        JsonObject o = header(OK);
        o.addProperty("url", CloudState.str(ads, "url"));
        o.add("image_list", CloudState.array(ads, "image_list").deepCopy());
        return o;
    }

    /** Banners published for the requested position. */
    private JsonObject bannerDetails(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : CloudState.array(CloudState.object(state.settings, "ads"), "banners")) {
            if (CloudState.str(e.getAsJsonObject(), "position").equals(r.s("position"))) {
                out.add(e.deepCopy());
            }
        }
        JsonObject o = header(OK);
        o.add("data", out);
        return o;
    }

    // ---------------------------------------------------------------- ui-misc part: messages, sharing, locks, AI packages

    /** At most this many accounts may share one device. */
    static final int MAX_SHARES = 10;
    static final String E_SHARE_SELF = "E_006_026";
    static final String E_SHARE_FULL = "E_006_027";
    static final String E_NOT_SHARED = "E_006_028";

    /** The device the header's device_list names, when this account owns or is shared it. */
    private JsonObject heldDevice(Request r) {
        JsonElement list = r.header.get("device_list");
        String uid = list == null ? "" : list.isJsonArray() ? list.getAsJsonArray().get(0).getAsString() : list.getAsString();
        return r.user.devices.contains(uid) || r.user.sharedDevices.contains(uid) ? state.device(uid) : null;
    }

    /** The device's faces of a type ("1" known, the default; "0" strangers), the kept objects themselves. */
    private static JsonArray faces(JsonObject d, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : CloudState.array(d, "faces")) {
            String t = e.getAsJsonObject().has("faceType") ? CloudState.str(e.getAsJsonObject(), "faceType") : "1";
            if (t.equals(type)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject data(String key, JsonElement value) {
        JsonObject o = header(OK);
        o.add(key, value);
        return o;
    }

    /** The account's system messages, newest first, in pages of page.size after page.nextStartRowKey. */
    private JsonObject systemMessageList(Request r) {
        JsonObject page = CloudState.object(r.body, "page");
        int size = page.has("size") ? page.get("size").getAsInt() : 10;
        String key = CloudState.str(page, "nextStartRowKey");
        JsonArray rows = new JsonArray();
        boolean unread = false;
        String next = null;
        synchronized (state) {
            List<JsonObject> all = new java.util.ArrayList<>(r.user.messages);
            java.util.Collections.reverse(all);
            int start = 0;
            for (int i = 0; i < all.size(); i++) {
                if (CloudState.str(all.get(i), "msgId").equals(key)) {
                    start = i;
                }
                unread |= !"1".equals(CloudState.str(all.get(i), "read_flag"));
            }
            for (int i = start; i < Math.min(all.size(), start + size); i++) {
                rows.add(all.get(i).deepCopy());
            }
            if (start + size < all.size()) {
                next = CloudState.str(all.get(start + size), "msgId");
            }
        }
        JsonObject d = new JsonObject();
        d.add("data", rows);
        d.addProperty("hasNext", next != null);
        d.addProperty("hasUnread", unread);
        d.addProperty("nextStartRowKey", next);
        return data("data", d);
    }

    private JsonObject message(Request r) {
        synchronized (state) {
            for (JsonObject m : r.user.messages) {
                if (CloudState.str(m, "msgId").equals(r.s("msgId"))) {
                    return m;
                }
            }
        }
        return null;
    }

    private JsonObject markMessageRead(Request r) {
        JsonObject m = message(r);
        if (m == null) {
            return header(E_PARAM);
        }
        synchronized (state) {
            m.addProperty("read_flag", "1");
        }
        return header(OK);
    }

    /** "0" while the message still stands (its share is still there), an error once it is gone. */
    private JsonObject checkMessage(Request r) {
        JsonObject m = message(r);
        if (m == null) {
            return header(E_PARAM);
        }
        boolean stands;
        synchronized (state) {
            stands = r.user.sharedDevices.contains(CloudState.str(m, "deviceId")) || "0".equals(CloudState.str(m, "status"));
        }
        return stands ? data("data", m.deepCopy()) : header(E_NOT_SHARED);
    }

    private JsonObject unreadStatus(Request r) {
        boolean unread = false;
        synchronized (state) {
            for (JsonObject m : r.user.messages) {
                unread |= !"1".equals(CloudState.str(m, "read_flag"));
            }
        }
        JsonObject o = header(OK);
        o.addProperty("data", unread ? "Y" : "N");
        return o;
    }

    /** The header device's events of warn_date, in pages of page.size from page.from. */
    private JsonObject warnMessages(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        String uid = CloudState.str(d, "uid");
        JsonObject page = CloudState.object(r.body, "page");
        int from = page.has("from") ? page.get("from").getAsInt() : 0;
        int size = page.has("size") ? page.get("size").getAsInt() : 20;
        JsonArray list = new JsonArray();
        int total = 0;
        synchronized (state) {
            for (JsonObject e : state.events) {
                if (CloudState.str(e, "device_id").equals(uid) && CloudState.str(e, "event_date").equals(r.s("warn_date"))) {
                    if (total >= from && list.size() < size) {
                        JsonObject msg = e.deepCopy();
                        // the picture the camera took of the event, served under MEDIA
                        msg.addProperty("event_file_url", mediaUrl(uid, CloudState.str(e, "event_id"), ".jpg"));
                        list.add(msg);
                    }
                    total++;
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("warn_msg_list", list);
        body.addProperty("total", total);
        return data("body_info", body);
    }

    /** Marks the events of event_list (by eid) read. */
    private JsonObject readEvents(Request r) {
        if (heldDevice(r) == null) {
            return header(E_NO_DEVICE);
        }
        synchronized (state) {
            for (JsonElement e : CloudState.array(r.body, "event_list")) {
                String eid = CloudState.str(e.getAsJsonObject(), "eid");
                for (JsonObject ev : state.events) {
                    if (CloudState.str(ev, "eid").equals(eid)) {
                        ev.addProperty("event_status", 1);
                    }
                }
            }
        }
        return header(OK);
    }

    private JsonObject deleteEvents(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null || !r.user.devices.contains(CloudState.str(d, "uid"))) {
            return header(E_NO_DEVICE);
        }
        java.util.Set<String> eids = new java.util.HashSet<>();
        for (JsonElement e : CloudState.array(r.body, "event_list")) {
            eids.add(e.isJsonObject() ? CloudState.str(e.getAsJsonObject(), "eid") : e.getAsString());
        }
        synchronized (state) {
            state.events.removeIf(ev -> eids.contains(CloudState.str(ev, "eid")));
        }
        return header(OK);
    }

    /** Accounts the device is shared with, or that an invitation to it still waits for. */
    private List<CloudState.Account> sharees(String uid) {
        List<CloudState.Account> out = new java.util.ArrayList<>();
        for (String name : state.accountNames()) {
            CloudState.Account a = state.account(name);
            if (a != null && (a.sharedDevices.contains(uid) || invitation(a, uid) != null)) {
                out.add(a);
            }
        }
        return out;
    }

    /** The account's share invitation to the device that waits for its answer (status 0), if any. */
    private static JsonObject invitation(CloudState.Account a, String uid) {
        for (JsonObject m : a.messages) {
            if ("1".equals(CloudState.str(m, "msgType")) && uid.equals(CloudState.str(m, "deviceId"))
                    && "0".equals(CloudState.str(m, "status"))) {
                return m;
            }
        }
        return null;
    }

    /** Whether the owner of the header's device may share it with share_user once more. */
    private JsonObject shareCount(Request r) {
        JsonObject d = ownDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        CloudState.Account to = state.account(r.s("share_user"));
        if (to == null) {
            return header(E_NO_ACCOUNT);
        }
        if (to == r.user) {
            return header(E_SHARE_SELF);
        }
        return sharees(CloudState.str(d, "uid")).size() >= MAX_SHARES ? header(E_SHARE_FULL) : header(OK);
    }

    /**
     * operation "0": the owner invites share_user to device_id by a system message, which waits
     * for share_agree or reject_share; operation "3": the owner takes the share (or the waiting
     * invitation) back, or the sharee leaves it.
     */
    private JsonObject share(Request r) {
        String uid = r.s("device_id");
        JsonObject d = state.device(uid);
        CloudState.Account to = state.account(r.s("share_user"));
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        if (to == null) {
            return header(E_NO_ACCOUNT);
        }
        CloudState.Account owner = state.ownerOf(uid);
        String operation = r.s("operation");
        synchronized (state) {
            if ("0".equals(operation)) {
                if (owner != r.user) {
                    return header(E_NO_DEVICE);
                }
                if (to == r.user) {
                    return header(E_SHARE_SELF);
                }
                if (!to.sharedDevices.contains(uid) && invitation(to, uid) == null) {
                    if (sharees(uid).size() >= MAX_SHARES) {
                        return header(E_SHARE_FULL);
                    }
                    String name = CloudState.str(d.getAsJsonObject("belvirexDeviceInfo"), "nickName");
                    JsonObject m = new JsonObject();
                    m.addProperty("msgId", UUID.randomUUID().toString().replace("-", ""));
                    m.addProperty("msgType", "1");
                    m.addProperty("title", "Device shared with you");
                    m.addProperty("content", owner.account + " shared " + name + " with you");
                    m.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                    m.addProperty("deviceId", uid);
                    m.addProperty("deviceName", name);
                    m.addProperty("shareUserAccount", to.account);
                    m.addProperty("read_flag", "0");
                    m.addProperty("status", 0);
                    to.messages.add(m);
                }
                JsonObject o = header(OK);
                o.addProperty("isDncrypt", 0);
                return o;
            }
            if ("3".equals(operation)) {
                // the owner, or the sharee for itself
                if (owner != r.user && to != r.user) {
                    return header(E_NO_DEVICE);
                }
                JsonObject waiting = invitation(to, uid);
                if (waiting != null) {
                    // the invitation no longer stands
                    waiting.addProperty("status", 3);
                    return header(OK);
                }
                if (!to.sharedDevices.remove(uid)) {
                    return header(E_NOT_SHARED);
                }
                return header(OK);
            }
        }
        return header(E_PARAM);
    }

    /** share_info: the JSON list of the accounts the owner shares the header's device with. */
    private JsonObject shareUsers(Request r) {
        JsonObject d = ownDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        JsonArray users = new JsonArray();
        synchronized (state) {
            for (CloudState.Account a : sharees(CloudState.str(d, "uid"))) {
                JsonObject u = new JsonObject();
                u.addProperty("share_user_phone", a.account);
                users.add(u);
            }
        }
        JsonObject o = header(OK);
        o.addProperty("share_info", users.toString());
        return o;
    }

    /** The lock users of the header's lock (the data file's lock_users, by device). */
    private JsonArray lockUserList(String uid) {
        JsonObject all = CloudState.object(state.settings, "lock_users");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    private JsonObject lockUsers(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        JsonObject page = CloudState.object(r.body, "page");
        int index = page.has("index") ? Math.max(1, page.get("index").getAsInt()) : 1;
        int size = page.has("size") ? page.get("size").getAsInt() : 20;
        JsonArray rows = new JsonArray();
        synchronized (state) {
            JsonArray users = lockUserList(CloudState.str(d, "uid"));
            for (int i = (index - 1) * size; i < Math.min(users.size(), index * size); i++) {
                rows.add(users.get(i).deepCopy());
            }
        }
        return data("deviceSmartLockUserDTOList", rows);
    }

    /** Records a password, fingerprint or door card (pwdType, pwdId) for a lock user. */
    private JsonObject lockAddPwdId(Request r) {
        JsonObject d = ownDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        synchronized (state) {
            for (JsonElement e : lockUserList(CloudState.str(d, "uid"))) {
                JsonObject u = e.getAsJsonObject();
                if (CloudState.str(u, "smartLockUserId").equals(r.s("smartLockUserId"))) {
                    JsonArray ids = u.has("pwdIds") ? u.getAsJsonArray("pwdIds") : new JsonArray();
                    JsonObject id = new JsonObject();
                    id.addProperty("pwdType", r.s("pwdType"));
                    id.addProperty("pwdId", r.s("pwdId"));
                    ids.add(id);
                    u.add("pwdIds", ids);
                    return header(OK);
                }
            }
        }
        return header(E_PARAM);
    }

    /**
     * The voice packets the data file's voice_packets holds for the device's model (device_model), for a held
     * device; the cloud's own packets have device_id "0".
     */
    private JsonObject voicePackets(Request r) {
        if (heldDevice(r) == null) {
            return header(E_NO_DEVICE);
        }
        return data("voice_packet_list", CloudState.array(CloudState.object(state.settings, "voice_packets"), r.s("device_model")).deepCopy());
    }

    /** The device's phone reminder package (its tpc_info: status, expire_time, phone); none held answers unopen. */
    private JsonObject callInfo(Request r) {
        JsonObject d = ownDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        JsonObject info;
        synchronized (state) {
            info = d.has("tpc_info") ? d.getAsJsonObject("tpc_info").deepCopy() : new JsonObject();
        }
        if (!info.has("status")) {
            info.addProperty("status", "unopen");
        }
        return data("data", info);
    }

    /**
     * Keeps the phone reminder's numbers (phone_list_str, into tpc_info's phone), switch and times;
     * a number added (add_phone) needs the verify code the cloud sent to it.
     */
    private JsonObject modifyPhoneReminder(Request r) {
        JsonObject d = ownDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        if (!r.s("add_phone").isEmpty() && !state.checkVerifyCode(r.s("add_phone"), r.s("verify_code"))) {
            return header(E_VERIFY_CODE);
        }
        synchronized (state) {
            JsonObject info = d.has("tpc_info") ? d.getAsJsonObject("tpc_info") : new JsonObject();
            if (!info.has("status")) {
                info.addProperty("status", "unopen");
            }
            info.addProperty("phone", r.s("phone_list_str"));
            for (String k : new String[]{"call_phone_switch", "begin_time_str", "end_time_str"}) {
                if (!r.s(k).isEmpty()) {
                    info.addProperty(k, r.s(k));
                }
            }
            d.add("tpc_info", info);
        }
        return header(OK);
    }

    /** The account's AI packages (only vas_pkg_id's when it is given), each with its devices' names. */
    private JsonArray aiPackages(Request r) {
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (JsonElement e : r.user.aiSubscriptions) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (r.body.has("vas_pkg_id") && !CloudState.str(p, "vas_pkg_id").equals(r.s("vas_pkg_id"))) {
                    continue;
                }
                JsonArray devices = new JsonArray();
                for (JsonElement de : CloudState.array(p, "devices")) {
                    JsonObject dev = de.getAsJsonObject().deepCopy();
                    JsonObject d = state.device(CloudState.str(dev, "device_id"));
                    if (d != null) {
                        dev.addProperty("device_name", CloudState.str(d.getAsJsonObject("belvirexDeviceInfo"), "nickName"));
                        devices.add(dev);
                    }
                }
                p.remove("devices");
                p.add("vasPkgDeviceInfoVOS", devices);
                out.add(p);
            }
        }
        return out;
    }

    /** The account's own entry (not a copy) for device uid under buz_sn in one of its packages. */
    private JsonObject heldAlgorithm(CloudState.Account a, String uid, String buzSn) {
        for (JsonElement e : a.aiSubscriptions) {
            for (JsonElement de : CloudState.array(e.getAsJsonObject(), "devices")) {
                JsonObject dev = de.getAsJsonObject();
                if (CloudState.str(dev, "device_id").equals(uid) && CloudState.str(dev, "buz_sn").equals(buzSn)) {
                    return dev;
                }
            }
        }
        return new JsonObject();
    }

    /** The algorithm version a device has: its own (ver), else the package's. */
    private static int algorithmVersion(JsonObject p, JsonObject dev) {
        return dev.has("ver") ? dev.get("ver").getAsInt() : p.has("algorithm_version") ? p.get("algorithm_version").getAsInt() : 1;
    }

    /** A package on one device as the app's product: expired "Y" past expire_time; installing 1, installed 3. */
    private static JsonObject aiProduct(JsonObject p, JsonObject dev) {
        JsonObject product = new JsonObject();
        for (String k : new String[]{"vas_pkg_id", "vas_pkg_name", "vas_pkg_icon", "product_id", "algorithm_id"}) {
            if (p.has(k)) {
                product.add(k, p.get(k).deepCopy());
            }
        }
        for (String k : new String[]{"buz_sn", "expire_time", "device_id", "device_name"}) {
            if (dev.has(k)) {
                product.add(k, dev.get(k).deepCopy());
            }
        }
        product.addProperty("expire_flag", dev.has("expire_time") && dev.get("expire_time").getAsLong() < System.currentTimeMillis() ? "Y" : "N");
        String install = CloudState.str(dev, "installStatus");
        product.addProperty("status", "0".equals(install) ? 1 : "3".equals(install) ? 3 : 0);
        return product;
    }

    /** The AI products the operators publish (the data file's content of the intelligent tab). */
    private JsonArray publishedAiProducts() {
        return CloudState.array(CloudState.object(CloudState.object(state.settings, "content"), "/v3/ai/home_intelligent"), "payVasAiProductDefs");
    }

    /** The intelligent tab: what the account holds, and the AI products the operators publish. */
    private JsonObject homeIntelligent(Request r) {
        JsonObject published = CloudState.object(CloudState.object(state.settings, "content"), r.path);
        JsonObject o = header(OK);
        o.add("payVasSubscribeDefList", aiPackages(r));
        o.add("payVasAiProductDefs", published.has("payVasAiProductDefs") ? published.get("payVasAiProductDefs").deepCopy() : new JsonArray());
        o.add("bannerDetails", published.has("bannerDetails") ? published.get("bannerDetails").deepCopy() : new JsonArray());
        return o;
    }

    private JsonObject mineIntelligent(Request r) {
        return data("payVasSubscribeDefs", aiPackages(r));
    }

    /** The AI products of the account's package vas_pkg_id: those the operators publish under it. */
    private JsonObject intelligentCombo(Request r) {
        if (aiPackages(r).size() == 0) {
            return header(E_PARAM);
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : publishedAiProducts()) {
            JsonObject p = e.getAsJsonObject();
            if (CloudState.str(p, "vas_pkg_id").equals(r.s("vas_pkg_id"))) {
                JsonObject product = new JsonObject();
                product.add("product_id", CloudState.object(p, "payProductDef").get("product_id"));
                product.addProperty("product_name", CloudState.str(p, "vas_pkg_name"));
                product.addProperty("product_icon", CloudState.str(p, "vas_pkg_icon"));
                products.add(product);
            }
        }
        return data("vasAiProductInfos", products);
    }

    /**
     * A held device the account's package vas_pkg_id covers: installed (installStatus 3) answers its
     * algorithm_id; otherwise it is installing (0) and the answer hands the package the device is to
     * fetch and install (algorithmUpgradePkg, a file the server serves under FIRMWARE).
     */
    private JsonObject checkAiInstall(Request r) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        for (JsonElement e : aiPackages(r)) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement dev : p.getAsJsonArray("vasPkgDeviceInfoVOS")) {
                if (CloudState.str(dev.getAsJsonObject(), "device_id").equals(CloudState.str(d, "uid"))) {
                    JsonObject o = header(OK);
                    String buzSn = CloudState.str(dev.getAsJsonObject(), "buz_sn");
                    o.addProperty("buz_no", buzSn);
                    if ("3".equals(CloudState.str(dev.getAsJsonObject(), "installStatus"))) {
                        o.addProperty("algorithm_id", CloudState.str(p, "algorithm_id"));
                        return o;
                    }
                    setInstallStatus(r, buzSn, "0");
                    String name = algorithmFile(CloudState.str(p, "algorithm_id"), algorithmVersion(p, dev.getAsJsonObject()));
                    byte[] file = placeholder(name);
                    JsonObject pkg = new JsonObject();
                    pkg.addProperty("algorithm_id", CloudState.str(p, "algorithm_id"));
                    pkg.addProperty("algorithm_version", String.valueOf(algorithmVersion(p, dev.getAsJsonObject())));
                    pkg.addProperty("package_flash", String.valueOf(file.length));
                    pkg.addProperty("package_ram", String.valueOf(file.length));
                    pkg.addProperty("package_md5", md5(file));
                    pkg.addProperty("download_url", "http://127.0.0.1:" + server.getAddress().getPort() + FIRMWARE + name);
                    o.add("algorithmUpgradePkg", pkg);
                    return o;
                }
            }
        }
        return header(E_PARAM);
    }

    /** The held device's algorithm under buz_sn in the account's packages takes the install status given. */
    private JsonObject setInstallStatus(Request r, String buzSn, String status) {
        JsonObject d = heldDevice(r);
        if (d == null) {
            return header(E_NO_DEVICE);
        }
        synchronized (state) {
            JsonObject held = heldAlgorithm(r.user, CloudState.str(d, "uid"), buzSn);
            if (held.size() == 0) {
                return header(E_PARAM);
            }
            held.addProperty("installStatus", status);
        }
        return header(OK);
    }

    /**
     * What a device told the cloud of an upgrade or an install it carried out by itself
     * (standin.device.MqttDevice.install): the firmware version it took (66585 with its version),
     * an algorithm installed (66565 status 300) in its owner's package under its buz_sn.
     */
    private void installReport(String uid, JsonObject m) {
        JsonObject d = state.device(uid);
        String cmd = CloudState.str(m, "cmd");
        synchronized (state) {
            CloudState.Account owner = state.ownerOf(uid);
            if (d != null && cmd.equals("66585") && m.has("version")) {
                d.addProperty("deviceVersion", CloudState.str(m, "version"));
            }
            if (d != null && cmd.equals("66585") && m.has("sub_version") && m.get("sub_version").isJsonObject()) {
                // the parts' versions it took, kept where the detail gives them (deviceSettingsInfo.properties.sub_version)
                JsonObject props = CloudState.object(CloudState.object(d, "deviceSettingsInfo"), "properties");
                JsonObject held = CloudState.object(props, "sub_version");
                for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("sub_version").entrySet()) {
                    held.add(e.getKey(), e.getValue());
                }
                props.add("sub_version", held);
                JsonObject info = CloudState.object(d, "deviceSettingsInfo");
                info.add("properties", props);
                d.add("deviceSettingsInfo", info);
            }
            if (owner != null && cmd.equals("66565") && CloudState.str(m, "status").equals("300")) {
                JsonObject dev = heldAlgorithm(owner, uid, CloudState.str(m, "buz_sn"));
                dev.addProperty("installStatus", "3");
                if (m.has("algorithm_version")) {
                    dev.add("ver", m.get("algorithm_version"));
                }
            }
        }
    }

    /** The file name an algorithm's package is served under. */
    private static String algorithmFile(String algorithmId, int version) {
        return "algorithm-" + algorithmId + "-" + version + ".bin";
    }

    /** The md5 of the file a firmware offer's url serves. */
    static String fileMd5(JsonObject offer) {
        String url = CloudState.str(offer, "url");
        return md5(placeholder(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** A firmware or algorithm file's content here: a small placeholder naming the file. */
    static byte[] placeholder(String name) {
        return ("placeholder package " + name + "\n").getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] b) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(b)) {
                hex.append(String.format("%02x", x & 0xFF));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- the app's own ciphers

    /**
     * The app's body cipher (HttpAesUtils, when its encryption switch is on): AES/CBC/PKCS5Padding,
     * key the first 16 bytes of SHA-256(X-Sec-PublicKey + X-Nonce), IV MD5(X-Nonce); the answer is
     * encrypted the same way. The login password comes AES-CFB encrypted by the app's own
     * AesCfbUtils with AESUtil.getKey(package, user): the server calls those classes (on the same
     * class path) to compare.
     */
    static class AppCipher {
        private static Object call(String cls, String name, Class<?>[] types, Object... args) {
            try {
                Method m = Class.forName(cls).getMethod(name, types);
                return m.invoke(null, args);
            } catch (ReflectiveOperationException | LinkageError e) {
                return null;
            }
        }

        private static Cipher body(int mode, String publicKey, String nonce) {
            try {
                byte[] key = MessageDigest.getInstance("SHA-256").digest((publicKey + nonce).getBytes(StandardCharsets.UTF_8));
                byte[] iv = MessageDigest.getInstance("MD5").digest(nonce.getBytes(StandardCharsets.UTF_8));
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"), new IvParameterSpec(iv));
                return cipher;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        static String decrypt(byte[] raw, String publicKey, String nonce) {
            try {
                return new String(body(Cipher.DECRYPT_MODE, publicKey, nonce).doFinal(raw), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        static byte[] encrypt(String json, String publicKey, String nonce) {
            try {
                return body(Cipher.ENCRYPT_MODE, publicKey, nonce).doFinal(json.getBytes(StandardCharsets.UTF_8));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The sent password matches when it is the stored one, as the app encrypts it for this user. */
        static boolean passwordMatches(String pkg, String user, String sent, String stored) {
            if (sent.equals(stored)) {
                return true;
            }
            Object key = call("com.belvirex.common.util.AESUtil", "getKey",
                    new Class<?>[]{String.class, String.class}, pkg, user);
            if (key == null) {
                return false;
            }
            Object plain = call("com.belvirex.basic.util.security.AesCfbUtils", "decrypt",
                    new Class<?>[]{key.getClass(), String.class}, key, sent);
            if (plain != null) {
                return stored.equals(plain.toString());
            }
            Object expected = call("com.belvirex.basic.util.security.AesCfbUtils", "encrypt",
                    new Class<?>[]{key.getClass(), String.class}, key, stored);
            return sent.equals(expected);
        }
    }
}
