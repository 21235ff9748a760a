/*
 * Saves device credentials per Wi-Fi SSID in shared preferences and builds NewDeviceInfo entries
 * for devices reached in local mode. Credentials are stored as "deviceId|password" under a key
 * prefix plus the SSID, and reading them back splits at the first '|'. The converters merge saved
 * credentials, the support result (resolution, model) and the features result (features,
 * properties, solution) into one device entry. A properties solution of "ALI" maps to "ALILV", and
 * every other value maps to "BELVIREX".
 */
package com.belvirex.biz_dm.util;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.androidmysdk.ui.local_model.LocalModeFeaturesResult;
import com.belvirex.common.bean.device.LocalApResult;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

public class LocalConnectUtil {

    public static final String localCameraNickName = "单机模式";
    public static final String INITIAL_PWD = "belvirex123";

    /**
     * Returns null when nothing is saved for the SSID or the value cannot be split. Example:
     * "CAM01|abc" gives device id "CAM01" and password "abc". A password containing '|' stays
     * whole, because only the first '|' splits. Without any '|', indexOf gives -1, substring(0,
     * -1) throws, and null is returned.
     */
    public static LocalConnectData getLocalConnectBySsid(Context context, String ssid){
        String deviceIdPwd = SharedPrefsManager.getString("ap_connect_wifi_deviceid_pwd"+ssid, "");
        if (!TextUtils.isEmpty(deviceIdPwd)) {
            try {
                int index = deviceIdPwd.indexOf("|");
                String deviceId = deviceIdPwd.substring(0, index);
                String pwd = deviceIdPwd.substring(index+1, deviceIdPwd.length());
              return new LocalConnectData(ssid, deviceId, pwd);
            } catch (StringIndexOutOfBoundsException e){
                return null;
            }
        }
        return null;
    }

    /**
     * The SSID completes the key, so saving again for the same SSID replaces the earlier entry.
     * The value format must match what getLocalConnectBySsid splits.
     */
    public static void saveLocalConnectData(Context context, LocalConnectData data){
        //ssid是每条数据的主键
        SharedPrefsManager.putString("ap_connect_wifi_deviceid_pwd" + data.getSsid(),
                data.getDeviceId()+"|"+data.getPassword());
    }


    /**
     * 判断是否为初始密码，true为未修改过密码
     * @param pwd
     * @return
     */
    public static boolean isInitialPwd(String pwd){
        // Returns false for null or empty input before it compares against INITIAL_PWD.
        return !TextUtils.isEmpty(pwd) && INITIAL_PWD.equals(pwd);
    }

    /**
     * 离线连接数据转设备实体类
     * @param localConnectData
     * @return
     */
    public static NewDeviceInfo localConnectDataCastDeviceBean(LocalConnectData localConnectData,
                                                               LocalApResult localApResult,
                                                               String nickName){
        // Returns null when no credentials are given. Unlike the four-argument overload, this one
        // does not call setLocalMode.
        if (localConnectData != null){
            NewDeviceInfo localApDeviceBean = new NewDeviceInfo(new DeviceInfo());
            localApDeviceBean.setUId(localConnectData.getDeviceId());
            localApDeviceBean.setDevicePasswd(localConnectData.getPassword());

            String nickNameSuffix;
            // Takes the last four characters of the device id, or the whole id if it is shorter:
            // "ABCDEF12" gives "EF12", and "AB" stays "AB".
            if (localConnectData.getDeviceId().length()>=4){
                nickNameSuffix = localConnectData.getDeviceId().substring(localConnectData.getDeviceId().length()-4, localConnectData.getDeviceId().length());
            } else {
                nickNameSuffix = localConnectData.getDeviceId();
            }
            // The display name is always the fixed local-mode name, and the solution is always
            // "BELVIREX".
            localApDeviceBean.setNickName(localCameraNickName);
            localApDeviceBean.getDeviceInfo().setSolution("BELVIREX");
            // Resolution and model are copied only when a support result exists. Otherwise they
            // keep whatever NewDeviceInfo starts with.
            if (localApResult!=null){
                localApDeviceBean.setResolution(localApResult.getResolution());
                localApDeviceBean.setDeviceModel(localApResult.getModel());
            }
            return localApDeviceBean;
        }

        return null;
    }

    /**
     * There are three cases. With saved credentials, they build the entry and the features result
     * is optional. Without them, the features result alone supplies the device id with an empty
     * password. With neither, the result is null.
     */
    public static NewDeviceInfo localConnectDataCastDeviceBean(LocalConnectData localConnectData,
                                                               LocalApResult localApResult,
                                                               LocalModeFeaturesResult localModeResult,
                                                               String nickName){
        if (localConnectData != null){
            NewDeviceInfo localApDeviceBean = new NewDeviceInfo(new DeviceInfo());
            localApDeviceBean.setUId(localConnectData.getDeviceId());
            localApDeviceBean.setDevicePasswd(localConnectData.getPassword());
            // The local-mode flag is set in both non-null branches of this overload.
            localApDeviceBean.setLocalMode(true);

            String nickNameSuffix;
            if (localConnectData.getDeviceId().length()>=4){
                nickNameSuffix = localConnectData.getDeviceId().substring(localConnectData.getDeviceId().length()-4, localConnectData.getDeviceId().length());
            } else {
                nickNameSuffix = localConnectData.getDeviceId();
            }
            localApDeviceBean.setNickName(localCameraNickName);
            if (localApResult!=null){
                localApDeviceBean.setResolution(localApResult.getResolution());
                localApDeviceBean.setDeviceModel(localApResult.getModel());
            }

            if (localModeResult != null){
                // Features and properties are copied only when the features result is present.
                // Without it, only the solution is set.
                localApDeviceBean.getDeviceInfo().setDeviceFeatures(localModeResult.getDeviceFeatures());
                localApDeviceBean.getDeviceInfo().setLocalProperties(localModeResult.getProperties());
                // When localModeResult is present, getProperties must not be null. "ALI" maps to
                // "ALILV". Anything else, including a null solution, maps to "BELVIREX".
                if ("ALI".equals(localModeResult.getProperties().getSolution())){
                    localApDeviceBean.getDeviceInfo().setSolution("ALILV");
                } else {
                    localApDeviceBean.getDeviceInfo().setSolution("BELVIREX");
                }
            } else {
                localApDeviceBean.getDeviceInfo().setSolution("BELVIREX");
            }
            return localApDeviceBean;
        } else {
            // With no saved credentials, the device id comes from the features result. The
            // password is empty, and the name uses the nickName argument.
            if (localModeResult != null){
                NewDeviceInfo localApDeviceBean = new NewDeviceInfo(new DeviceInfo());
                localApDeviceBean.setUId(localModeResult.getDevice_id());
                localApDeviceBean.setDevicePasswd("");
                localApDeviceBean.setLocalMode(true);

                String nickNameSuffix;
                // The name is nickName plus the id suffix. For example, nickName "Cam" and id
                // "ABCDEF12" give "CamEF12". An id shorter than four characters is appended whole.
                if (localModeResult.getDevice_id().length()>=4){
                    nickNameSuffix = localModeResult.getDevice_id().substring(localModeResult.getDevice_id().length()-4, localModeResult.getDevice_id().length());
                    localApDeviceBean.setNickName(nickName + nickNameSuffix);
                } else {
                    nickNameSuffix = localModeResult.getDevice_id();
                    localApDeviceBean.setNickName(nickName + localModeResult.getDevice_id());
                }
                if (localApResult!=null){
                    localApDeviceBean.setResolution(localApResult.getResolution());
                    localApDeviceBean.setDeviceModel(localApResult.getModel());
                }

                localApDeviceBean.getDeviceInfo().setDeviceFeatures(localModeResult.getDeviceFeatures());
                localApDeviceBean.getDeviceInfo().setLocalProperties(localModeResult.getProperties());
                // As in the credentials branch, getProperties must be non-null. Only "ALI" maps to
                // "ALILV".
                if ("ALI".equals(localModeResult.getProperties().getSolution())){
                    localApDeviceBean.getDeviceInfo().setSolution("ALILV");
                } else {
                    localApDeviceBean.getDeviceInfo().setSolution("BELVIREX");
                }
                return localApDeviceBean;
            }
        }

        return null;
    }

    /**
     * Builds an entry from a features result alone, so localModeResult and its properties must be
     * non-null. It sets no password, resolution or model, and uses the fixed local-mode name.
     */
    public static NewDeviceInfo localConectAliToDeviceBean(LocalModeFeaturesResult localModeResult,
                               String nickName){
            NewDeviceInfo localApDeviceBean = new NewDeviceInfo(new DeviceInfo());
            localApDeviceBean.setUId(localModeResult.getDevice_id());
            localApDeviceBean.getDeviceInfo().setDeviceFeatures(localModeResult.getDeviceFeatures());
            localApDeviceBean.getDeviceInfo().setLocalProperties(localModeResult.getProperties());
            localApDeviceBean.setLocalMode(true);
        if ("ALI".equals(localModeResult.getProperties().getSolution())){
            localApDeviceBean.getDeviceInfo().setSolution("ALILV");
        } else {
            localApDeviceBean.getDeviceInfo().setSolution("BELVIREX");
        }
         // The Ali info, with owned 1 and status "1", is attached whatever solution was chosen
         // above, so a "BELVIREX" entry carries it too.
         AliLVDeviceInfo aliLVDeviceInfo =  new AliLVDeviceInfo();
         aliLVDeviceInfo.setOwned(1);
         aliLVDeviceInfo.setStatus("1");
         localApDeviceBean.getDeviceInfo().setAlilv_info(aliLVDeviceInfo);

        localApDeviceBean.setNickName(localCameraNickName);

            return localApDeviceBean;
    }

}
