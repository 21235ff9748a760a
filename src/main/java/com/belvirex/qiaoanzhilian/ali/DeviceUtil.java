/*
 * Static helpers for the device list. Lookup, removal and existence checks match entries of the
 * shared P2PManager.mP2PCameraList by UID, ignoring case. Other helpers reconnect or disconnect
 * P2PCamera sessions on channel 0, connect RtcCamera devices, and turn device info into display
 * text. findCamera checks the RTC manager before the P2pCameraManager. The NewDeviceInfo overloads
 * of conAndStart take the UID and password from the device record.
 */
package com.belvirex.qiaoanzhilian.ali;

import com.belvirex.androidmysdk.help.P2pCameraManager;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.jp2p.RtcCameraManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.List;

public class DeviceUtil {

    public static void conAndStart(P2PCamera camera, String uid, String view_pwd) {
        Log.i("ddd", "conAndStart()");
        if (camera != null) {
            // Reconnects only when the session or channel 0 is down; a fully connected camera is
            // left as it is.
            if (!camera.TK_isSessionConnected() || !camera.TK_isChannelConnected(0)) {
                // Tears down the old session first, then the 500 ms sleep blocks the calling
                // thread before connecting again as user "admin" and starting channel 0.
                camera.TK_stop(0);
                camera.TK_disconnect();
                SystemClock.sleep(500);
                camera.TK_connect(uid, "admin", view_pwd);
                camera.TK_start(0);
            }
        }
    }

    public static void disconnect(P2PCamera camera, InterfaceCtrl.SimpleIRegisterIOTCListener listener) {
        Log.i("ddd", "断开连接 disconnect()");
        if (camera != null) {
            camera.TK_stop(0);
            camera.TK_disconnect();
            // The listener is unregistered only after the session is stopped and disconnected.
            camera.TK_unregisterIOTCListener(listener);
        }
    }

    // "v1"/"V1" gives "", any other version "new version"
    public static String getDeviceVersion(String APP_VER) {
        if (APP_VER == null) {
            return "";
        }
        if ("v1".equals(APP_VER) | "V1".equals(APP_VER)) {
            return "";
        } else {
            return "new version";
        }
    }

    /**
     * 通过UID 获取P2PCamera
     */
    public static P2PCamera getCamera(String uid) {
        P2PCamera camera = null;
        List<? extends P2PCamera> all = P2PManager.mP2PCameraList;
        for (int i = 0; i < all.size(); i++) {
            // A null uid never matches, so the result is null; otherwise the first entry whose UID
            // equals uid ignoring case is returned, e.g. "abc123" finds "ABC123".
            if (uid != null && all.get(i) != null && uid.equalsIgnoreCase(all.get(i).getUID())) {
                camera = all.get(i);
                return camera;
            }
        }
        return camera;
    }

    /**
     * 按UID找当前使用的设备连接：RTC设备返回RtcCamera，TUTK设备返回MYCamera，都没有时返回null。
     */
    public static Object findCamera(String uid) {
        RtcCamera rtcCamera = RtcCameraManager.getCamera(uid);
        if (rtcCamera != null) {
            return rtcCamera;
        }
        return P2pCameraManager.INSTANCE.getCameraById(uid);
    }

    //从设备池移除
    public static boolean removeCamera(P2PCamera camera) {
        List<? extends P2PCamera> all = P2PManager.mP2PCameraList;
        for (int i = 0; i < all.size(); i++) {
            // Removes only the first matching entry, in place from the shared list, and returns
            // right away so the loop index stays valid; a null camera or no match gives false.
            if (camera != null && all.get(i).getUID() != null && camera.getUID().equalsIgnoreCase(all.get(i).getUID())) {
                all.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否分享设备
     */
    public static boolean sharedDevice(NewDeviceInfo deviceInfo) {
        // True only when the relation type is 0.
        return deviceInfo != null && deviceInfo.getRelationType() != -1 && deviceInfo.getRelationType() == 0;
    }

    public static boolean isExistCamera(String UID){
        List<? extends P2PCamera> all = P2PManager.mP2PCameraList;
        for (int i = 0; i < all.size(); i++) {
            // Matches ignoring case; a null UID argument never matches, so it gives false.
            if (all.get(i).getUID().equalsIgnoreCase(UID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取云存储状态
     */
    public static String getCloudStorageStatusText(Context mContext, NewDeviceInfo item) {
        String storageTex = "";
        // A null item or an empty display value gives the empty string.
        if (item == null || TextUtils.isEmpty(item.getCSDisplay())) {
            return storageTex;
        }
        // A pause state that parses to 1 takes priority over the display value, e.g. a paused
        // "OPEN" device shows the on-pause text, not the in-use text.
        if (DeviceListUtil.getInstance().parseToInteger(item.getCloudStoragePauseState()) == 1) {
            storageTex = mContext.getResources().getString(R.string.cloud_storage_onpause);
        } else
            switch (item.getCSDisplay()) {
                case "EXPIRE_SOON"://即将到期
                    storageTex = mContext.getResources().getString(R.string.cloud_storage_almost_expired);
                    break;
                case "UN_OPEN"://云存储未开通
                    storageTex = mContext.getResources().getString(R.string.cloud_storage_buy);
                    break;
                case "EXPIRED":
                    storageTex = mContext.getResources().getString(R.string.cloud_storage_expired_);
                    break;
                case "OPEN":
                    storageTex = mContext.getResources().getString(R.string.cloud_storage_using);
                    break;
                case "NOT_SUPPORT"://不支持云存储
                    storageTex = mContext.getResources().getString(R.string.cloud_storage_exception);
                    break;
                // Unknown display values keep the empty string.
                default:
                    break;
            }
        return storageTex;
    }

    /**
     * Reconnects a TUTK device with its own password when its session or channel 0 is down.
     */
    public static void conAndStart(P2PCamera camera, NewDeviceInfo device) {
        if (device != null) {
            // A null device does nothing; otherwise the UID/password overload decides whether to
            // reconnect.
            conAndStart(camera, device.getUId(), device.getDevicePasswd());
        }
    }

    /**
     * Connects an RTC device that is not connected (directly on the LAN in local mode).
     */
    public static void conAndStart(RtcCamera camera, NewDeviceInfo device) {
        if (camera != null && !camera.getConnected()) {
            // Passes an empty string as the first argument; local mode is false when device is
            // null.
            camera.connect("", device != null && device.isLocalMode());
        }
    }
}
