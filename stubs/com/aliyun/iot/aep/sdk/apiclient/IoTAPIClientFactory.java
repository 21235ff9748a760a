// Stand-in for the Aliyun IoT SDK: the API client, answering each path from a small in-memory store (no cloud is reached);
// a device's state (/thing/info/get) comes from the device stand-ins and its properties are those it was set (/thing/properties/set).
package com.aliyun.iot.aep.sdk.apiclient;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.device.TutkDevice;

public class IoTAPIClientFactory {
    /** Answer data (JSON text) per API path. */
    private static final Map<String, String> sAnswers = new ConcurrentHashMap<>();
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    /** The properties each device (by iotId) was set, as {name: {value, time}}. */
    private static final Map<String, JSONObject> sProperties = new ConcurrentHashMap<>();

    /** Sets the data the given path answers with (a JSON object or array as text). */
    public static void putAnswer(String path, String json) {
        sAnswers.put(path, json);
    }

    public static void clearAnswers() {
        sAnswers.clear();
    }

    public IoTAPIClient getClient() {
        return IoTAPIClientFactory::send;
    }

    /** A stored path, or a thing path of a known device, answers 200 with its data; any other answers 404, so callers take their failure branch. */
    private static void send(IoTRequest request, IoTCallback callback) {
        if (WINDOW_BIND.equals(request.getPath()) && !sAnswers.containsKey(WINDOW_BIND)) {
            new Thread(() -> answer(request, callback, windowBind(request)), "iot-window-bind").start();
            return;
        }
        String stored = request.getPath() == null ? null : sAnswers.get(request.getPath());
        answer(request, callback, stored != null ? stored : request.getPath() == null ? null : thing(request));
    }

    /** Answers on the main thread: 200 with the data, 404 when there is none. */
    private static void answer(IoTRequest request, IoTCallback callback, String json) {
        sMain.post(() -> {
            if (callback == null) {
                return;
            }
            if (json == null) {
                callback.onResponse(request, response(404, null, "no answer for " + request.getPath()));
                return;
            }
            try {
                String text = json.trim();
                Object data = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text);
                callback.onResponse(request, response(200, data, "success"));
            } catch (JSONException e) {
                callback.onFailure(request, e);
            }
        });
    }

    /** The time-window binding of a device (productKey, deviceName) into a home of the signed-in IoT account. */
    static final String WINDOW_BIND = "/awss/time/window/user/bind";

    /**
     * Binds through the cloud stand-in, which knows the account the session's auth code was issued
     * to and the devices; its data (iotId, categoryKey), or null when it refused.
     */
    private static String windowBind(IoTRequest request) {
        Map<String, Object> params = request.getParams();
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("auth_code", String.valueOf(com.aliyun.iot.aep.sdk.login.LoginBusiness.authCode()));
        body.addProperty("homeId", String.valueOf(params.get("homeId")));
        body.addProperty("productKey", String.valueOf(params.get("productKey")));
        body.addProperty("deviceName", String.valueOf(params.get("deviceName")));
        com.google.gson.JsonObject answer = standin.device.DeviceAccess.send("/standin/iot/time_window_bind", String.valueOf(params.get("deviceName")), body);
        return answer != null && "0".equals(answer.get("error_code").getAsString()) ? answer.get("data").toString() : null;
    }

    /**
     * The thing paths of a device the device stand-ins simulate (its iotId is its UID): its
     * state, online while the stand-in knows it, and the properties it was set; null for others.
     */
    private static String thing(IoTRequest request) {
        Map<String, Object> params = request.getParams();
        Object iotId = params == null ? null : params.get("iotId");
        if (iotId == null || !TutkDevice.isKnownUid(iotId.toString())) {
            return null;
        }
        String id = iotId.toString();
        try {
            switch (request.getPath()) {
                case "/thing/info/get":
                    return new JSONObject().put("iotId", id).put("status", 1).toString();
                case "/thing/properties/get":
                    JSONObject props = sProperties.get(id);
                    return props == null ? "{}" : props.toString();
                case "/thing/properties/set":
                    Object items = params.get("items");
                    if (!(items instanceof Map)) {
                        return null;
                    }
                    JSONObject set = sProperties.computeIfAbsent(id, k -> new JSONObject());
                    synchronized (set) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) items).entrySet()) {
                            set.put(e.getKey().toString(), new JSONObject().put("value", JSONObject.wrap(e.getValue())).put("time", System.currentTimeMillis()));
                        }
                    }
                    return "{}";
                default:
                    return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }

    private static IoTResponse response(int code, Object data, String message) {
        return new IoTResponse() {
            @Override public int getCode() { return code; }
            @Override public Object getData() { return data; }
            @Override public String getMessage() { return message; }
            @Override public String getLocalizedMsg() { return message; }
        };
    }
}
