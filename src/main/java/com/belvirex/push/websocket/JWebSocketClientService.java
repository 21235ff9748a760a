/*
 * Keeps one OkHttp web socket per service instance and opens it lazily from both onBind and
 * onStartCommand, using the static userId and token, which have to be set before either runs.
 * Incoming text is only logged. Bound clients reach send() through
 * JWebSocketClientBinder.getService(). The mSocket field is cleared on closing, failure and
 * destroy, and that cleared field is what lets a later bind or start connect again.
 */
package com.belvirex.push.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.belvirex.basic.log.LogUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps a web socket to the message server for the logged-in user (userId, token) while bound or
 * started; connects only when WebSocketConfig has an address.
 */
public class JWebSocketClientService extends Service {

    private static final String TAG = "JWebSocketClientService";

    public static String userId;
    public static String token;

    private final JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private WebSocket mSocket;

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        connect();
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connect();
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, with a null intent, which reconnects through connect().
        return START_STICKY;
    }

    private void connect() {
        String url = WebSocketConfig.getUrl();
        // An open socket makes repeated binds and starts return here instead of opening a second
        // connection. A missing address or missing credentials skip silently. Because onClosing
        // and onFailure reset mSocket to null, the next bind or start dials again.
        if (mSocket != null || url.isEmpty() || userId == null || token == null) {
            return;
        }
        Request request = new Request.Builder().url(url).header("user_id", userId).header("token", token).build();
        mSocket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                LogUtil.i(TAG, "message: " + text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                LogUtil.i(TAG, "closing: " + code + " " + reason);
                // Calling close answers the peer's close frame, so the closing handshake
                // completes.
                webSocket.close(code, reason);
                mSocket = null;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LogUtil.e(TAG, "failure: " + t);
                mSocket = null;
            }
        });
    }

    public boolean send(String message) {
        return mSocket != null && mSocket.send(message);
    }

    @Override
    public void onDestroy() {
        if (mSocket != null) {
            // 1000 is the normal-closure code defined by the WebSocket protocol (RFC 6455).
            mSocket.close(1000, "destroy");
            mSocket = null;
        }
        super.onDestroy();
    }
}
