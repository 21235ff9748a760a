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
        String stored = request.getPath() == null ? null : sAnswers.get(request.getPath());
        String json = stored != null ? stored : request.getPath() == null ? null : thing(request);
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
