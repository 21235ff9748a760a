/*
 * Singleton that sets up the IOTC/TUTK P2P stack and tracks camera objects. initSDK sets the
 * session keep-alive and auto wake-up, and picks a private key from the package name. It then
 * initializes PlayHelp with that key and the license key, and applies the stored log settings; it
 * must run before setTLog, which needs folderPath. searchLan turns the raw LAN search structs into
 * LanSearchInfo objects. Cameras are created and removed in P2pCameraManager, and the static
 * mP2PCameraList is kept in step with it.
 */
package com.belvirex.p2p;

import android.app.Application;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.help.P2pCameraManager;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.p2p.bean.LanSearchInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.st_LanSearchInfo;
import com.tutk.kalay.camera.CameraAllChannel;
import com.tutk.kalay.camera.DeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class P2PManager implements IP2PManager {

    private static final String TAG = "P2PManager";

    /**
     * Null until initSDK runs; setTLog passes it to PlayHelp as the log folder.
     */
    public String folderPath;

    /**
     * Stays "" unless initSDK matches one of its package names.
     */
    public static String privateKey = "";
    public static String sdkLicensekey = "SDK_LICENSE_KEY_PLACEHOLDER";

    /**
     * The holder class creates the instance the first time it is loaded, which the JVM does once
     * and thread-safely.
     */
    public static P2PManager getInstance() {
        return Inner.INSTANCE;
    }

    public static class Inner {
        private static P2PManager INSTANCE = new P2PManager();

        private Inner() {
        }
    }

    /**
     * Static and shared by every caller; in this class only mP2PCameraList is read or changed.
     */
    public static List<DeviceInfo> mDeviceInfoList = new ArrayList<>();
    public static List<CameraAllChannel> mAllChannelArrayList = new ArrayList<>();
    public static List<MYCamera> mP2PCameraList = new ArrayList<>();

    private P2PManager() {
    }

    @Override
    public List<LanSearchInfo> searchLan() {
        // Default limit of 2 seconds, which becomes 2000 ms in the search.
        return searchLan(2);
    }


    @Override
    public void createCamera(MYDeviceInfo deviceInfo) {
        // The camera is registered first and then read back from the manager. It is added to the
        // list only if the manager returned one and the list does not already hold it, by equals,
        // so repeat calls add no duplicates.
        P2pCameraManager.INSTANCE.addCameraMap(deviceInfo);
        MYCamera camera = getCameraByUid(deviceInfo.getDeviceId());
        if (camera != null && !mP2PCameraList.contains(camera)) {
            mP2PCameraList.add(camera);
        }
    }


    public MYCamera getCameraByUid(String uid) {
        return P2pCameraManager.INSTANCE.getCameraById(uid);
    }

    public void removeCameraByUid(String uid) {
        // Removed from the list before the manager drops it, because the lookup that finds the
        // list entry goes through the manager.
        mP2PCameraList.remove(getCameraByUid(uid));
        P2pCameraManager.INSTANCE.removeCameraById(uid);
    }


    public void disConnectAllDisconnect() {
        P2pCameraManager.INSTANCE.disConnectAllDisconnect();
    }

    @Override
    public List<LanSearchInfo> searchLan(int searchLimitSecond) {
        List<LanSearchInfo> listResult = new ArrayList<>();

        // Seconds are converted to milliseconds, so 2 gives 2000. A null result means nothing was
        // found, and an empty list is returned.
        st_LanSearchInfo[] st_lanSearchInfoArray = Camera.TK_LanSearch(searchLimitSecond * 1000);
        if (st_lanSearchInfoArray == null) {
            return listResult;
        }

        st_LanSearchInfo st_lanSearchInfo;
        LanSearchInfo searchInfo;
        for (st_LanSearchInfo item : st_lanSearchInfoArray) {
            st_lanSearchInfo = item;
            searchInfo = new LanSearchInfo();
            // The fixed-size byte fields are decoded with the default charset, and trim() removes
            // trailing NUL padding as well as spaces, since both are at or below U+0020.
            searchInfo.UID = new String(st_lanSearchInfo.UID).trim();
            searchInfo.IP = new String(st_lanSearchInfo.IP).trim();
            searchInfo.port = st_lanSearchInfo.port;
            listResult.add(searchInfo);
        }
        return listResult;
    }


    public void initSDK(Application application, String packageName) {

        // Must precede PlayHelp initialization below, like the wake-up setting.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);

        int flag = 1; // 0:don't support, 1:support
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(flag);

        // 按包名选择秘钥
        if (packageName.equals("com.lieju.lws.escanu")) {
            privateKey = "PRIVATE_KEY_PLACEHOLDER_1";
        } else if (packageName.equals("com.ypfun.yiban")) {
            privateKey = "PRIVATE_KEY_PLACEHOLDER_2";
        } else if (packageName.equals("com.belvirex.leanfu")) {
        }


        // Logs go into a "log" subfolder of the app's external cache directory.
        folderPath = application.getExternalCacheDir().getPath() + File.separator + "log";

        PlayHelp.getInstance().initSDK(application, privateKey, sdkLicensekey);//注意：第二个参数是秘钥，不同项目的秘钥不能弄错
        // Turns SDK logging on to file, but setTLog below immediately replaces this with the
        // stored switch.
        PlayHelp.getInstance().setLogEnable(true, true, folderPath);//是否开启sdk日志

        // Defaults to off when the setting has never been saved.
        boolean isSwitchOpen = SharedPrefsManager.getBoolean("cache_setting_switch", false);
        setTLog(isSwitchOpen, EnvironmentConfig.getTLog());
    }

    public void setTLog(boolean enable, boolean logFile) {
        LogUtil.i(TAG, "tutk日志开关 ，enable = " + enable);
        // Can be called again at any time after initSDK to change logging without reinitializing.
        PlayHelp.getInstance().setLogEnable(enable, logFile, folderPath);
    }

}
