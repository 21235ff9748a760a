/*
 * Builds the header maps sent with API requests, each a fresh HashMap filled at call time from the
 * account, app settings and device. The variants differ only in which keys they include: all carry
 * seqno, package_name and client_version, every one but getV3Header1 adds user_id, and some add
 * token, phone_model, language, device_list or auth_mode. Overloads chain: the single-id
 * getV2Header wraps the id and calls the list form, the two-argument form extends that result, and
 * getV3Header4(String) extends getV3Header4().
 */
package com.belvirex.common.http;

import android.os.Build;

import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderHelper {
    /**
     * Wraps the single id in a one-element list and delegates, so device_list is a list here; a
     * null id gives a list holding one null.
     */
    public static Map getV2Header(String deviceId) {

        List<String> deviceList = new ArrayList<>();
        deviceList.add(deviceId);

        return getV2Header(deviceList);
    }

    /**
     * Puts the caller's list into the map by reference, so changes to that list after this call
     * show up in the header; seqno, token and user_id are read anew on each call.
     */
    public static Map<String, Object> getV2Header(List<String> deviceList) {
        Map<String, Object> headermap = new HashMap<>();
        headermap.put("seqno", CommonUtil.getSeqno());
        headermap.put("user_id", AccountManager.getUserId());
        headermap.put("token", AccountManager.getToken());
        headermap.put("device_list", deviceList);
        headermap.put("package_name", CommonManager.sAppId);
        headermap.put("client_version", AppUtil.getAppVersionName());
        headermap.put("phone_model", Build.MODEL);
        headermap.put("language", CommonUtil.getLanguge());
        return headermap;
    }



    /**
     * Starts from the single-id V2 header and adds auth_mode, giving nine keys, one more than
     * getV2Header.
     */
    public static Map getV2Header(String deviceId, String authMode) {
        Map<String, Object> headermap = getV2Header(deviceId);
        headermap.put("auth_mode",authMode);
        return headermap;
    }



    /**
     * Omits user_id and token, so it reads nothing from AccountManager; the result has five keys.
     */
    public static Map getV3Header1() {
        Map<String, Object> headermap = new HashMap<>();
        headermap.put("seqno", CommonUtil.getSeqno());
        headermap.put("package_name", CommonManager.sAppId);
        headermap.put("client_version", AppUtil.getAppVersionName());
        headermap.put("phone_model", Build.MODEL);
        headermap.put("language", CommonUtil.getLanguge());
        return headermap;
    }

    public static Map getV3Header2() {
        Map<String, Object> headermap = new HashMap<>();
        headermap.put("seqno", CommonUtil.getSeqno());
        headermap.put("user_id", AccountManager.getUserId());
        headermap.put("token", AccountManager.getToken());
        headermap.put("package_name", CommonManager.sAppId);
        headermap.put("client_version", AppUtil.getAppVersionName());
        headermap.put("phone_model", Build.MODEL);
        headermap.put("language", CommonUtil.getLanguge());
        return headermap;
    }

    /**
     * Unlike getV2Header, device_list here holds the given String itself, not a list, so readers
     * of the map find a String under that key.
     */
    public static Map getV3Header3(String deviceList) {
        Map<String, Object> headermap = new HashMap<>();
        headermap.put("seqno", CommonUtil.getSeqno());
        headermap.put("user_id", AccountManager.getUserId());
        headermap.put("token", AccountManager.getToken());
        headermap.put("device_list", deviceList);
        headermap.put("package_name", CommonManager.sAppId);
        headermap.put("client_version", AppUtil.getAppVersionName());
        headermap.put("phone_model", Build.MODEL);
        headermap.put("language", CommonUtil.getLanguge());
        return headermap;
    }

    /**
     * Carries only five keys, without the phone_model and language that the other token-bearing
     * variants include.
     */
    public static Map<String, Object> getV3Header4() {
        Map<String, Object> mHeaderMap = new HashMap<>();
        mHeaderMap.put("seqno", CommonUtil.getSeqno());
        mHeaderMap.put("user_id", AccountManager.getUserId());
        mHeaderMap.put("token", AccountManager.getToken());
        mHeaderMap.put("package_name", CommonManager.sAppId);
        mHeaderMap.put("client_version", AppUtil.getAppVersionName());
        return mHeaderMap;
    }

    /**
     * Builds the five-key map above and adds a one-element device_list, giving six keys.
     */
    public static Map<String, Object> getV3Header4(String iotId) {
        Map<String, Object> mHeaderMap = getV3Header4();
        List<String> device_list = new ArrayList<>();
        device_list.add(iotId);
        mHeaderMap.put("device_list",device_list);
        return mHeaderMap;
    }

    /**
     * Fills the same seven keys as getV3Header2, in a separate map.
     */
    public static Map<String, Object> getV5Header() {
        Map<String, Object> mHeaderMap = new HashMap<>();
        mHeaderMap.put("seqno", CommonUtil.getSeqno());
        mHeaderMap.put("user_id", AccountManager.getUserId());
        mHeaderMap.put("token", AccountManager.getToken());
        mHeaderMap.put("package_name", CommonManager.sAppId);
        mHeaderMap.put("client_version", AppUtil.getAppVersionName());
        mHeaderMap.put("phone_model", Build.MODEL);
        mHeaderMap.put("language", CommonUtil.getLanguge());
        return mHeaderMap;
    }

    /**
     * Has user_id but no token, six keys in all.
     */
    public static Map<String, Object> getV3HeaderService() {
        Map<String, Object> headermap = new HashMap<>();
        headermap.put("seqno", CommonUtil.getSeqno());
        headermap.put("user_id", AccountManager.getUserId());
        headermap.put("package_name", CommonManager.sAppId);
        headermap.put("client_version", AppUtil.getAppVersionName());
        headermap.put("phone_model", Build.MODEL);
        headermap.put("language", CommonUtil.getLanguge());
        return headermap;
    }

    public static Map<String, Object> getV3HeaderCloud() {
        Map<String, Object> headermap = new HashMap<>();
        headermap.put("seqno", CommonUtil.getSeqno());
        headermap.put("user_id", AccountManager.getUserId());
        headermap.put("token", AccountManager.getToken());
        // Appends the character 6 to the app id, so an id of abc is sent as abc6; every other
        // value matches getV3Header2.
        headermap.put("package_name", CommonManager.sAppId + "6");
        headermap.put("client_version", AppUtil.getAppVersionName());
        headermap.put("phone_model", Build.MODEL);
        headermap.put("language", CommonUtil.getLanguge());
        return headermap;
    }
}
