/*
 * Tracks connected device ids in two bounded caches, one for P2P cameras and one for RTC cameras,
 * and disconnects a camera when its id is evicted. Callers report P2P connections and drops
 * through addConnectData and removeConnectData, and RTC ones through updateRtcConnectData.
 * disConnectAllSessions tears down every tracked P2P camera, and resetTryCount zeroes their
 * pre-connect counters. Each call looks cameras up by id in P2pCameraManager or RtcCameraManager
 * and skips ids with no registered camera; only the cache keys matter, the value is always "1".
 */
package com.belvirex.androidmysdk.help;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.ui.preconnect.JaLruCache;
import com.belvirex.androidmysdk.ui.preconnect.PreConnectService;
import com.belvirex.androidmysdk.util.LogUtils;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.jp2p.RtcCameraManager;

public class CameraSessionManager {
    private static final String TAG = "PreConnect-SessionManager";
    /**
     * The literals 16 and 5, not the constants below, size the caches, so change both together.
     */
    private final JaLruCache<String, String> p2pSessionList = new JaLruCache<>(16);
    private final JaLruCache<String, String> rtcSessionList = new JaLruCache<>(5);
    private static final int MAX_SESSION_COUNT = 16;
    private static final int MAX_RTC_CAMERA_SESSION_COUNT = 5;

    private static CameraSessionManager sessionManager;

    /**
     * Lazily creates one shared instance with double-checked locking on the PreConnectService
     * class object.
     */
    public static CameraSessionManager getInstance() {
        if (sessionManager == null) {
            synchronized (PreConnectService.class) {
                if (sessionManager == null) {
                    sessionManager = new CameraSessionManager();
                }
            }
        }
        return sessionManager;
    }

    public CameraSessionManager() {
        // 会话被淘汰时断开对应设备的连接
        p2pSessionList.setEvictionListener((deviceId, value) -> {
            MYCamera p2PCameraById = P2pCameraManager.INSTANCE.getCameraById(deviceId);
            if (p2PCameraById != null) {
                LogUtils.e(TAG, "触发会话淘汰，断开连接: p2PCamera--:" + p2PCameraById.getDeviceName() + " ,uid = " + deviceId);
                p2PCameraById.TK_stop(0);
                p2PCameraById.TK_disconnect();
            }
        });
        rtcSessionList.setEvictionListener((deviceId, value) -> {
            RtcCamera rtcCameraById = RtcCameraManager.getCamera(deviceId);
            if (rtcCameraById != null) {
                LogUtils.e(TAG, "触发会话淘汰，断开连接: p2PCamera--:" + rtcCameraById.getName() + " ,uid = " + deviceId);
                rtcCameraById.disconnect();
            }
        });
    }

    /**
     * An id with no registered camera is never added; otherwise adding it may evict an older id,
     * and the camera's last connect time becomes the current milliseconds.
     */
    public void addConnectData(String deviceId) {
        MYCamera p2PCameraById = P2pCameraManager.INSTANCE.getCameraById(deviceId);
        if (p2PCameraById == null) {
            return;
        }
        LogUtils.d(TAG, "会话池新增连接: p2PCamera--:" + p2PCameraById.getDeviceName() + ",uid = " + deviceId);
        p2pSessionList.put(deviceId, "1");
        p2PCameraById.setLastConnectTime(System.currentTimeMillis());
    }

    public void disConnectAllSessions() {
        LogUtils.e(TAG, "断开所有连接-disConnectAllSessions, size = " + p2pSessionList.size());
        for (String deviceId : p2pSessionList.keys()) {
            MYCamera p2PCameraById = P2pCameraManager.INSTANCE.getCameraById(deviceId);
            if (p2PCameraById == null) {
                continue;
            }
            LogUtils.e(TAG, "断开连接- " + p2PCameraById.getDeviceName() + " ,uid = " + p2PCameraById.getDeviceId());
            p2PCameraById.TK_stop(0);
            p2PCameraById.TK_disconnect();
        }
        // Cameras are disconnected one by one before the cache is emptied in a single step.
        p2pSessionList.clear();
    }

    public void removeConnectData(String deviceId, Boolean manual) {
        MYCamera p2PCameraById = P2pCameraManager.INSTANCE.getCameraById(deviceId);
        if (p2PCameraById != null) {
            // The camera is not disconnected here; only a manual removal zeroes its last connect
            // time.
            p2pSessionList.remove(p2PCameraById.getDeviceId());
            if (manual) {
                p2PCameraById.setLastConnectTime(0L);
            }
            LogUtils.e(TAG, "会话连接断开， p2PCamera--:" + p2PCameraById.getDeviceName() + " ,uid = " + p2PCameraById.getDeviceId());
        }
    }

    /**
     * Sets the pre-connect try count to 0 for each P2P id in the cache, skipping null ids and ids
     * without a registered camera.
     */
    public void resetTryCount() {
        LogUtils.d(TAG, ">>>>重置所有设备的TryCount");
        for (String deviceId : p2pSessionList.keys()) {
            if (deviceId == null) {
                continue;
            }
            MYCamera mCameraById = P2pCameraManager.INSTANCE.getCameraById(deviceId);
            if (mCameraById == null) {
                continue;
            }
            mCameraById.setPreConnectTryCount(0);
        }
    }

    public void updateRtcConnectData(String deviceId, boolean connected) {
        RtcCamera rtcCameraById = RtcCameraManager.getCamera(deviceId);
        if (rtcCameraById != null) {
            // On connect the RTC id is cached under getUid and stamped with the current time,
            // which may evict another RTC id; on disconnect only the time is set to 0.
            if (connected) {
                rtcSessionList.put(rtcCameraById.getUid(), "1");
                rtcCameraById.setLastConnectTime(System.currentTimeMillis());
                LogUtils.d(TAG, "会话池新增连接 ,rtcCamera--:" + rtcCameraById.getName() + " ,uid = " + rtcCameraById.getUid() + " 主动关闭  ");
            } else {
                rtcCameraById.setLastConnectTime(0L);
                LogUtils.e(TAG, "会话连接断开 ,rtcCamera--:" + rtcCameraById.getName() + " ,uid = " + rtcCameraById.getUid() + " 主动关闭  ");
            }
        }
    }
}
