/*
 * Keeps the login account and other app and device flags in SharedPrefsManager under fixed string
 * keys. Each getter is a static read that falls back to a default when the key is absent, and each
 * setter is a static write. A login writes the token, user id, phone, encrypted password, region
 * and auth code together; getTutkRegion later turns the stored region into a TUTKRegion. A phone
 * and password may also sit under two older keys, and switchOldPwd2New moves that password to the
 * encrypted key. Per-device values append the device id or uid to a key prefix.
 */
package com.belvirex.common;

import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.util.AppSecretUtils;
import com.tutk.IOTC.TUTKRegion;

/**
 * Remark: 账号信息（token、用户、手机号、密码）及与账号相关的本地状态
 */
public class AccountManager {

    /**
     * Changing any of these key strings leaves values saved under the previous string unreadable
     * through these accessors.
     */
    private static final String KEY_TOKEN = "login_token";
    private static final String KEY_USER_ID = "login_userid";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "login_password";
    private static final String KEY_REGION = "login_region";
    private static final String KEY_AUTH_CODE = "login_auth_code";
    private static final String KEY_IS_WX = "login_is_wx";
    /**
     * 旧版本明文保存的账号、密码
     */
    private static final String KEY_PHONE_OLD = "u_name";
    private static final String KEY_PASSWORD_OLD = "pwd";

    /**
     * Stores a full login in one pass. A null region or code becomes an empty string, while a null
     * token or user id is handed to SharedPrefsManager as given.
     */
    public static void saveAccountInfo(String user, String pwd, String token, String userId, boolean isWx,
                                       String region, String code) {
        setPhone(user);
        setPassword(pwd);
        SharedPrefsManager.putString(KEY_TOKEN, token);
        SharedPrefsManager.putString(KEY_USER_ID, userId);
        SharedPrefsManager.putBoolean(KEY_IS_WX, isWx);
        SharedPrefsManager.putString(KEY_REGION, region == null ? "" : region);
        SharedPrefsManager.putString(KEY_AUTH_CODE, code == null ? "" : code);
    }

    /**
     * Writes only the phone, token, user id and auth code; the password, region and WX flag keep
     * their previous values.
     */
    public static void saveUserIdAndToken(String user, String userId, String token, String code) {
        setPhone(user);
        SharedPrefsManager.putString(KEY_TOKEN, token);
        SharedPrefsManager.putString(KEY_USER_ID, userId);
        SharedPrefsManager.putString(KEY_AUTH_CODE, code == null ? "" : code);
    }

    /**
     * Returns an empty string, not null, when no token was saved.
     */
    public static String getToken() {
        return SharedPrefsManager.getString(KEY_TOKEN, "");
    }

    public static String getUserId() {
        return SharedPrefsManager.getString(KEY_USER_ID, "");
    }

    public static String getPhone() {
        return SharedPrefsManager.getString(KEY_PHONE, "");
    }

    /**
     * A null phone is stored as an empty string.
     */
    public static void setPhone(String phone) {
        SharedPrefsManager.putString(KEY_PHONE, phone == null ? "" : phone);
    }

    /**
     * 密码加密保存
     */
    public static void setPassword(String password) {
        // A null or empty password is stored as an empty string without being encrypted, and
        // getPassword maps that back to an empty result without calling decrypt.
        SharedPrefsManager.putString(KEY_PASSWORD, TextUtils.isEmpty(password) ? "" : AppSecretUtils.encryptString(password));
    }

    public static String getPassword() {
        String saved = SharedPrefsManager.getString(KEY_PASSWORD, "");
        return TextUtils.isEmpty(saved) ? "" : AppSecretUtils.decrypt(saved);
    }

    /**
     * Removes only the encrypted password key; the phone, the token and the old-key password stay
     * as they are.
     */
    public static void clearPwd() {
        SharedPrefsManager.remove(KEY_PASSWORD);
    }

    public static String getPhoneOld() {
        return SharedPrefsManager.getString(KEY_PHONE_OLD, "");
    }

    public static String getPasswordOld() {
        return SharedPrefsManager.getString(KEY_PASSWORD_OLD, "");
    }

    /**
     * 旧版明文密码转存为加密密码
     */
    public static void switchOldPwd2New() {
        // The old value is copied only while the encrypted slot is empty, so a password saved
        // there wins. The old key is removed in every case, so a second call finds nothing to
        // move.
        String old = getPasswordOld();
        if (!TextUtils.isEmpty(old) && TextUtils.isEmpty(SharedPrefsManager.getString(KEY_PASSWORD, ""))) {
            setPassword(old);
        }
        SharedPrefsManager.remove(KEY_PASSWORD_OLD);
    }

    public static String getRegion() {
        return SharedPrefsManager.getString(KEY_REGION, "");
    }

    /**
     * The P2P server region of the login region (e.g. "CN" gives REGION_CN); REGION_ALL when it names none.
     */
    public static TUTKRegion getTutkRegion() {
        // Prefixes "REGION_" to the stored region and compares it with each enum name, ignoring
        // case, so "cn" matches too. getRegion is read again on every loop turn.
        for (TUTKRegion region : TUTKRegion.values()) {
            if (region.name().equalsIgnoreCase("REGION_" + getRegion())) {
                return region;
            }
        }
        return TUTKRegion.REGION_ALL;
    }

    public static boolean getAdDisplay() {
        // Defaults to true, so ads show until setAdDisplay(false) has been stored.
        return SharedPrefsManager.getBoolean("ad_display", true);
    }

    public static void setAdDisplay(boolean display) {
        SharedPrefsManager.putBoolean("ad_display", display);
    }

    /**
     * 账号下是否有设备
     */
    public static boolean hasDeviceList() {
        // Reads false until setHasDeviceList stores a value.
        return SharedPrefsManager.getBoolean("has_device_list", false);
    }

    public static void setHasDeviceList(boolean hasDevice) {
        SharedPrefsManager.putBoolean("has_device_list", hasDevice);
    }

    public static String getOaId() {
        return SharedPrefsManager.getString("oaid", "");
    }

    public static void setOaId(String oaId) {
        SharedPrefsManager.putString("oaid", oaId);
    }

    public static void setUmOaidIsNull(boolean isNull) {
        SharedPrefsManager.putBoolean("um_oaid_is_null", isNull);
    }

    public static long getBackgroundTime() {
        // Returns 0 when no time has been stored; getHotShowTime uses the same default.
        return SharedPrefsManager.getLong("background_time", 0L);
    }

    public static void setBackgroundTime(long time) {
        SharedPrefsManager.putLong("background_time", time);
    }

    public static long getHotShowTime() {
        return SharedPrefsManager.getLong("hot_show_time", 0L);
    }

    public static void setHotShowTime(long time) {
        SharedPrefsManager.putLong("hot_show_time", time);
    }

    public static boolean getShakeUser() {
        return SharedPrefsManager.getBoolean("shake_user", false);
    }

    public static void setShakeUser(boolean shakeUser) {
        SharedPrefsManager.putBoolean("shake_user", shakeUser);
    }

    public static String getAdSupplier() {
        return SharedPrefsManager.getString("ad_supplier", "");
    }

    public static void setAdSupplier(String supplier) {
        SharedPrefsManager.putString("ad_supplier", supplier);
    }

    public static String getAdsConfigInfo() {
        return SharedPrefsManager.getString("ads_config_info", "");
    }

    public static void setAdsConfigInfo(String info) {
        SharedPrefsManager.putString("ads_config_info", info);
    }

    public static String getFirstDeviceID() {
        return SharedPrefsManager.getString("first_device_id", "");
    }

    public static void saveFirstDeviceId(String deviceId) {
        SharedPrefsManager.putString("first_device_id", deviceId);
    }

    public static String getFirstDeviceAgentCode() {
        return SharedPrefsManager.getString("first_device_agent_code", "");
    }

    public static void saveFirstDeviceAgentCode(String agentCode) {
        SharedPrefsManager.putString("first_device_agent_code", agentCode);
    }

    public static String getDeviceId2() {
        return SharedPrefsManager.getString("device_id2", "");
    }

    public static int getVideoTypePlayback(String uid) {
        // The uid is appended to the key, so uid "A1" reads "video_type_playback_A1". Returns 0
        // when nothing was set for that uid.
        return SharedPrefsManager.getInt("video_type_playback_" + uid, 0);
    }

    public static void setVideoTypePlayback(String uid, int type) {
        SharedPrefsManager.putInt("video_type_playback_" + uid, type);
    }

    public static void removeVideoTypePlayback(String uid) {
        SharedPrefsManager.remove("video_type_playback_" + uid);
    }

    public static long getDeviceRebootTime(String deviceId) {
        return SharedPrefsManager.getLong("device_reboot_time_" + deviceId, 0L);
    }

    public static void saveDeviceRebootTime(String deviceId, long time) {
        // Writes two keys per device: the time, and the device id itself under the info key.
        // getDeviceRebootInfo therefore returns the id once a time was saved, and an empty string
        // before that.
        SharedPrefsManager.putLong("device_reboot_time_" + deviceId, time);
        SharedPrefsManager.putString("device_reboot_info_" + deviceId, deviceId);
    }

    public static String getDeviceRebootInfo(String deviceId) {
        return SharedPrefsManager.getString("device_reboot_info_" + deviceId, "");
    }

    public static String getDoubleFlowCardSoftSwitch(String deviceId) {
        return SharedPrefsManager.getString("double_flow_card_soft_switch_" + deviceId, "");
    }

    public static void removeDoubleFlowCardSoftSwitch(String deviceId) {
        // Removes only the switch value; its time sits under a separate key that
        // removeDoubleFlowCardSoftSwitchTime clears.
        SharedPrefsManager.remove("double_flow_card_soft_switch_" + deviceId);
    }

    public static void removeDoubleFlowCardSoftSwitchTime(String deviceId) {
        SharedPrefsManager.remove("double_flow_card_soft_switch_time_" + deviceId);
    }
}
