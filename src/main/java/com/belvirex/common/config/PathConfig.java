/*
 * Builds absolute file paths for recordings, snapshots, presets, sharing images and other app
 * files from static roots. The field initializers run at class load, before APP_ROOT is set, so
 * PATH_ROOT starts as the separator followed by null. init must run first: it replaces PATH_ROOT
 * with the app's external cache directory and recomputes every derived path from it. Most getters
 * then join PATH_ROOT with the current phone from AccountManager and a per-device id, so their
 * results change when that phone changes.
 */
package com.belvirex.common.config;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.belvirex.common.AccountManager;

import java.io.File;

/**
 * Description： 存放文件路径
 */
public class PathConfig {

    private static Application mApplication;
    /**
     * Saved by init but not used in any path once init has run.
     */
    private static String APP_ROOT;
    public static String SCREENSHOT_PATH_NAME;

    /**
     * Stays "account" unless AccountManager reports a non-empty phone when init runs; within this
     * class only PATH_RECORD uses it.
     */
    public static String ACCOUNT_NAME = "account";

    private static final String TEMP_HEAD = "tempHead";

    public static String PATH_ROOT = File.separator + APP_ROOT;

    public static String PATH_ERROR_FILE = PATH_ROOT + File.separator + "log" + File.separator + "crash";

    public static String PATH_APK = PATH_ROOT + File.separator + "apk";

    public static String PATH_FIRMWARE = PATH_ROOT + File.separator + "firmware";

    public static String PATH_RECORD = "";

    private static final String PRESET = "preset_position";

    public static String CAPTURE = "";

    public static String PATH_CUSTOM_VOICE = PATH_ROOT + File.separator + "custom_voice/voice.amr";

    public static void init(Application mApplication, String rootName, String screenShotPath) {
        PathConfig.mApplication = mApplication;
        APP_ROOT = rootName;
        SCREENSHOT_PATH_NAME = screenShotPath;
        // PATH_ROOT already ends in a separator, so the paths below that add one more get two in a
        // row; for example, a cache dir /c gives /c//firmware, while CAPTURE adds none and becomes
        // /c/capture/.
        PATH_ROOT = mApplication.getExternalCacheDir().getAbsolutePath() + File.separator;
        PATH_ERROR_FILE = PATH_ROOT + File.separator + "log" + File.separator + "crash";
        PATH_FIRMWARE = PATH_ROOT + File.separator + "firmware";
        PATH_APK = PATH_ROOT + File.separator + "apk";
        PATH_CUSTOM_VOICE =PATH_ROOT + File.separator + "custom_voice/voice.amr";
        CAPTURE = PATH_ROOT + "capture"+File.separator;

        if(!TextUtils.isEmpty(AccountManager.getPhone())){
            ACCOUNT_NAME = AccountManager.getPhone();
        }

        // Both branches build the same path: the DCIM folder under the app's external files
        // directory, then ACCOUNT_NAME and /Record/.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PATH_RECORD = mApplication.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + ACCOUNT_NAME + "/Record/";
        }else {
            PATH_RECORD = mApplication.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + ACCOUNT_NAME + "/Record/";
        }

        Log.e("PathConfig", "PATH_RECORD = " + PATH_RECORD);
    }

    /**
     * 获取手机的录屏存储路径
     */
    public static String getMoviesPath() {
        return PATH_RECORD;
    }

    /**
     * 获取手机的主截图存储路径
     */
    @NonNull
    public static String getMainSnapshotPath(String id) {
        // Names the file with the current time in milliseconds, so two calls within one
        // millisecond return the same path.
        String imgName = System.currentTimeMillis() + ".jpg";
        return getMainSnapshotParentPath(id) + File.separator + imgName;
    }

    /**
     * 获取手机的主截图存储路径
     */
    @NonNull
    public static String getGunMainSnapshotPath(String id) {
        String imgName = System.currentTimeMillis() + ".jpg";
        return getGunMainSnapshotParentPath(id) + File.separator + imgName;
    }

    /**
     * 获取手机的主截图存储路径
     */
    @NonNull
    public static String getGunMainSnapshotPath2(String id) {
        String imgName = System.currentTimeMillis() + ".jpg";
        return getGunMainSnapshotParentPath2(id) + File.separator + imgName;
    }

    /**
     * 枪机主截图目录下的预置点截图路径
     */
    @NonNull
    public static String getBall2MainSnapshotPath(String id, String positionName) {
        // Nests preset images inside the gun folder; for example, id d and name n give
        // .../tempHead/d/gun/preset_position/d/n.
        return getGunMainSnapshotParentPath(id) + File.separator + PRESET + File.separator + id + File.separator + positionName;
    }

    public static String getMainSnapshotParentPath(String id) {
        return getMainSnapshotDevicePath(id) + File.separator + "0";
    }

    public static String getGunMainSnapshotParentPath(String id) {
        return getMainSnapshotDevicePath(id) + File.separator + "gun";
    }

    public static String getGunMainSnapshotParentPath2(String id) {
        return getMainSnapshotDevicePath(id) + File.separator + "gun2";
    }

    /**
     * Creates only PATH_ROOT itself, and mkdir makes just the last missing level. The returned
     * device folder is not created here, and a SecurityException is ignored.
     */
    public static String getMainSnapshotDevicePath(String id) {
        File file = new File(PATH_ROOT);
        if (!file.exists()) {
            try {
                file.mkdir();
                Log.e("TAG", "!file.exists()");
            } catch (SecurityException e) {

            }
        }
        // With root /c/ and phone P, id d yields /c//P/tempHead/d.
        return PATH_ROOT + File.separator + AccountManager.getPhone() + File.separator + TEMP_HEAD + File.separator + id;
    }

    public static String getSharePath() {
        // Unlike the other getters, this adds no separator after PATH_ROOT, so root /c/ and phone
        // P give /c/P/share.png.
        return PATH_ROOT + AccountManager.getPhone() + File.separator + "share.png";
    }

    public static String getQrCodePath(String id) {
        String imgName = System.currentTimeMillis() + ".png";
        // Places a file named with a millisecond timestamp and .png directly under the phone
        // folder.
        return PATH_ROOT + File.separator + AccountManager.getPhone() + File.separator + imgName;
    }

    /**
     * 获取预置点截图地址
     *
     * @param id           设备id
     * @param positionName 预置点名
     * @return 截图绝对路径
     */
    public static String getPresetSnapshotPath(String id, String positionName) {
        return PATH_ROOT + File.separator + PRESET + File.separator + id + File.separator + positionName;
    }

    /**
     * 获取删除预置点的时候，设置的临时图片路径，可置为制空
     *
     * @param id 设备id
     * @return 临时图片路径
     */
    public static String getPresetSnapshoTempPath(String id) {
        return PATH_ROOT + File.separator + PRESET + File.separator + id + File.separator + "temp.jpg";
    }

    /**
     * 自定义屏保存放地址
     */
    public static String getCustomScreensaver(String fileName)
    {
        String file = fileName + ".jpg";
        return PATH_ROOT + File.separator + AccountManager.getPhone() + File.separator+"custom_screensaver"+File.separator + file;
    }

    /**
     * 人脸截图存放地址
     */
    public static String getFaceTempPath(String fileName){
        String file = fileName+".jpg";
        return PATH_ROOT+ File.separator+AccountManager.getPhone()+
                File.separator + "faces"+File.separator+file;
    }
}
