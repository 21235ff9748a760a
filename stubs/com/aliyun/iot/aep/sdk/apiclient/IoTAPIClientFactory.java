// Stand-in for the Aliyun IoT SDK: the API client, answering each path from a small in-memory store (no cloud is reached).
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

public class IoTAPIClientFactory {
    /** Answer data (JSON text) per API path. */
    private static final Map<String, String> sAnswers = new ConcurrentHashMap<>();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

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

    /** A stored path answers 200 with its data; any other answers 404, so callers take their failure branch. */
    private static void send(IoTRequest request, IoTCallback callback) {
        String json = request.getPath() == null ? null : sAnswers.get(request.getPath());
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

    private static IoTResponse response(int code, Object data, String message) {
        return new IoTResponse() {
            @Override public int getCode() { return code; }
            @Override public Object getData() { return data; }
            @Override public String getMessage() { return message; }
            @Override public String getLocalizedMsg() { return message; }
        };
    }
}
