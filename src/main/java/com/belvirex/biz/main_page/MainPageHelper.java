/*
 * Keeps the app's one home-page device list in a static list and offers lookups over it by id,
 * position and group, plus in-place updates of its entries. The copy methods fill device beans
 * from server answers. A device-list row goes into DeviceInfo, and then either the lock settings
 * or the camera settings of that row go into the NewDeviceInfo, chosen by DeviceConfig.isLockDoor.
 * Other helpers pick battery icons from a percent level, check and open the app's notification
 * settings, and set the P2P region. One of them also tests whether a low-power device can be
 * reached by opening a P2P session on a worker thread.
 */
package com.belvirex.biz.main_page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.belvirex.biz.R;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CSProvisionInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CallInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CsInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;
import com.raldatro.lib_common_data.bean.v3.device_list.TelephoneCallInfo;
import com.tutk.IOTC.TUTKGlobalAPIs;
import com.tutk.IOTC.TUTKRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's device list (one list for the app) and the helpers the pages use on it.
 */
public class MainPageHelper {

    /**
     * Shared by every static method here. getDeviceListData hands out the list itself, so entries
     * that callers add or remove are what all the lookups below see.
     */
    private static final List<NewDeviceInfo> sDeviceList = new ArrayList<>();

    /**
     * Receives getNotification's answer synchronously, on the caller's thread.
     */
    public interface NotificationCallback {
        void onResult(boolean isOpen);
    }

    /**
     * Returns the live list rather than a copy, unlike getDeviceListByGroupId.
     */
    public static List<NewDeviceInfo> getDeviceListData() {
        return sDeviceList;
    }

    /**
     * An id matches when it equals either the entry's uid or its device id. A null entry never
     * matches, and neither does a null or empty id, so lookups with such an id find nothing.
     */
    private static boolean matches(NewDeviceInfo info, String id) {
        return info != null && !TextUtils.isEmpty(id) && (id.equals(info.getUId()) || id.equals(info.getDeviceid()));
    }

    /**
     * The device with this uid (or Ali iot id), or null.
     */
    public static NewDeviceInfo getNewDeviceBeanById(String id) {
        // Scans in list order, so when two entries match the same id the first one wins.
        for (NewDeviceInfo info : sDeviceList) {
            if (matches(info, id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Delegates to getNewDeviceBeanById, so it matches on the device id as well as the uid.
     */
    public static NewDeviceInfo getDeviceInfoById(String id) {
        return getNewDeviceBeanById(id);
    }

    /**
     * True when the uid or the device id of some entry equals id.
     */
    public static boolean isContainsUid(String id) {
        return getNewDeviceBeanById(id) != null;
    }

    /**
     * Index in the list, or -1.
     */
    public static int getDevicePosition(String id) {
        // Uses the same match rule and first-wins order as getNewDeviceBeanById; for example, with
        // entries a, b, c and id b the answer is 1.
        for (int i = 0; i < sDeviceList.size(); i++) {
            if (matches(sDeviceList.get(i), id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Delegates to getDevicePosition.
     */
    public static int getPositionByUid(String id) {
        return getDevicePosition(id);
    }

    public static NewDeviceInfo getDeviceBeanByPosition(int position) {
        // An out-of-range position, including the -1 from getDevicePosition, gives null instead of
        // throwing.
        return position >= 0 && position < sDeviceList.size() ? sDeviceList.get(position) : null;
    }

    /**
     * Replaces the entry with the same uid.
     */
    public static void updateNewDeviceInfo(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // Finds the slot by the new bean's uid. Because matching also checks device ids, an entry
        // whose device id equals that uid is replaced too. A device not yet in the list is not
        // added, and a null or empty uid replaces nothing.
        int position = getDevicePosition(deviceInfo.getUId());
        if (position != -1) {
            sDeviceList.set(position, deviceInfo);
        }
    }

    public static void setDeviceNameById(String id, String nickName) {
        // Changes the shared entry in place, so every holder of that bean sees the new name.
        NewDeviceInfo info = getNewDeviceBeanById(id);
        if (info != null) {
            info.setNickName(nickName);
        }
    }

    /**
     * The devices of a group; group 0 is all devices.
     */
    public static List<NewDeviceInfo> getDeviceListByGroupId(int groupId) {
        // Group 0 gets a new list holding every device, so callers may change it without touching
        // the shared list.
        if (groupId == 0) {
            return new ArrayList<>(sDeviceList);
        }
        List<NewDeviceInfo> list = new ArrayList<>();
        for (NewDeviceInfo info : sDeviceList) {
            // Entries without DeviceInfo never belong to a nonzero group. For group 3, only
            // devices whose grouping id is 3 are returned, in list order.
            if (info.getDeviceInfo() != null && info.getDeviceInfo().getGroupingId() == groupId) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Copies a device-list row into the device bean and returns it.
     */
    public static DeviceInfo setDeviceInfoData(DeviceInfo deviceInfo, RowsBean row) {
        // If either argument is null, nothing is copied and the bean comes back as given, which
        // may be null.
        if (deviceInfo == null || row == null) {
            return deviceInfo;
        }
        deviceInfo.setUId(row.getUid());
        deviceInfo.setAgentCode(row.getAgentCode());
        deviceInfo.setDevicePwd(row.getDevicePwd());
        deviceInfo.setMacAddress(row.getMacAddress());
        deviceInfo.setDeviceVersion(row.getDeviceVersion());
        deviceInfo.setAlgOpenStatus(row.getAlgOpenStatus());
        deviceInfo.setMqtt_url(row.getClusterUrl());
        deviceInfo.setClusterId(row.getClusterId());
        deviceInfo.setMongoClusterId(row.getMongoClusterId());
        deviceInfo.csDisplay = row.getCsDisplay();
        deviceInfo.csClaimStatus = row.getCsClaimStatus();
        deviceInfo.setCapacity(row.getCapacity());
        deviceInfo.setMsgpushEnable(row.getMsgpushEnable());
        // The two package types are overwritten only when the row has them, so a row without them
        // keeps the values set earlier.
        if (row.getCsVasType() != null) {
            deviceInfo.csVasType = row.getCsVasType();
        }
        if (row.getFcVasType() != null) {
            deviceInfo.fcVasType = row.getFcVasType();
        }
        deviceInfo.setFcPakcageStatus(row.getFcPackageStatus());
        deviceInfo.setStatus(row.getStatus());
        deviceInfo.setSupportPreConnect(row.isPreConnect());
        deviceInfo.setCallStatus(row.getCallStatus());
        deviceInfo.setIsFlow(row.isIsFlow());
        deviceInfo.setInSpiritDevice(row.isInSpiritDevice());
        deviceInfo.setSupportNewCloud(row.getSupportNewCloud());
        deviceInfo.setSolution(row.getSolution());
        deviceInfo.setBannerData(row.getBannerList());
        deviceInfo.setHasPromotion(row.getHasPromotion());
        deviceInfo.setCsLiveThumbnailTips(row.getCsLiveThumbnailTips());
        deviceInfo.setShowTelephoneCall(row.isIsSupportPhoneReminder());
        deviceInfo.setTpc_info(row.getTpc_info());
        deviceInfo.setMqtt_offline_time(row.getMqttOfflineTime());
        deviceInfo.setBinocularLensType(row.getBinocularLensType());
        // Only the string "2" marks a 4G device; any other value, null included, gives false.
        deviceInfo.setIs4GDevice("2".equals(row.getWhether4GDevice()));
        deviceInfo.setSharing(row.isSharing());
        deviceInfo.setLowPowerDevice(row.isLowPowerConsumption());
        deviceInfo.setVideo_on_off_switch(row.getVideo_on_off_switch());
        deviceInfo.setVideo_on_off_enable(row.getVideo_on_off_enable());
        deviceInfo.setHasNew(row.isHasNew());
        // The nested parts are copied into the bean's existing sub-objects, not into new ones. A
        // row without a nested part leaves that sub-object as it was.
        RowsBean.BelvirexDeviceInfoBean rowInfo = row.getBelvirexDeviceInfo();
        if (rowInfo != null) {
            BelvirexDeviceInfo info = deviceInfo.getBelvirex_info();
            info.setNick_name(rowInfo.getNickName());
            info.setDevice_model(rowInfo.getDeviceModel());
            info.setP2pRegion(rowInfo.getP2pRegion());
            info.setIs_online(rowInfo.getIsOnline());
            info.setP2pType(rowInfo.getP2pType());
            info.setRelation_type(rowInfo.getRelationType());
            // Sharing permissions come from the top-level row rather than the nested part, yet
            // they are set only when the nested part exists.
            info.setShare_permissions(row.getPermissionId());
            deviceInfo.setP2pRegion(rowInfo.getP2pRegion());
        }
        RowsBean.AliLVDeviceInfo rowAli = row.getAliLVDeviceInfo();
        if (rowAli != null) {
            AliLVDeviceInfo ali = deviceInfo.getAlilv_info();
            ali.setDeviceName(rowAli.getDeviceName());
            ali.setNickName(rowAli.getNickName());
            ali.setProductKey(rowAli.getProductKey());
            ali.setStatus(rowAli.getStatus());
            ali.setProductModel(rowAli.getProductModel());
            ali.setDevice_type(rowAli.getDeviceType());
            ali.setOwned(rowAli.getOwned());
            ali.setIpc(rowAli.getIpc());
        }
        return deviceInfo;
    }

    /**
     * Copies a lock's settings of a device-list row (what the lock last reported) into the device.
     */
    public static void setLockSettings(NewDeviceInfo device, RowsBean row) {
        // Runs only for locks, while setCameraSettings takes every other device, so for a given
        // device and row exactly one of the two copies anything.
        if (device == null || row == null || !DeviceConfig.isLockDoor(device)) {
            return;
        }
        device.setPushRate(row.getPushRate());
        device.setPushAlarmType(row.getPushAlarmType());
        device.setDetect_duration(row.getDetect_duration());
        device.setDetect_sensitivity(row.getDetect_sensitivity());
        device.setDl_record_type(row.getDl_record_type());
        device.setDl_record_duration(row.getDl_record_duration());
        device.setDl_opendoor_switch(row.getDl_opendoor_switch());
        device.setDl_alarm_switch(row.getDl_alarm_switch());
        device.setDl_remind_switch(row.getDl_remind_switch());
        device.setDl_reminder_for_goout(row.getDl_reminder_for_goout());
        // The lock's voice id becomes the chosen alarm sound.
        device.setAlarmSoundSelect(row.getDl_voice_id());
        device.setNewMsgPushSchedule(row.getNewmsg_push_schedule());
    }

    /**
     * Copies a camera's settings of a device-list row (what the camera last reported) into the device:
     * its timed switch-off plan, light mode, soft light and event marks.
     */
    public static void setCameraSettings(NewDeviceInfo device, RowsBean row) {
        if (device == null || row == null || DeviceConfig.isLockDoor(device)) {
            return;
        }
        device.setVideoOnOffSchedule(row.getVideo_on_off_schedule());
        device.setLightMode(row.getLightMode());
        device.setYellowLight(row.getYellowLight());
        // Only a value of 1 turns the mark on; 0 or any other value turns it off.
        device.setVieoStandardRed(row.getVideo_standard_red() == 1);
    }

    /**
     * A TUTK low-power (battery) device.
     */
    public static boolean isTutkLowPower(NewDeviceInfo deviceInfo) {
        // Delegates entirely to DeviceConfig.isLowPowerDevice.
        return DeviceConfig.isLowPowerDevice(deviceInfo);
    }

    /**
     * P2P connections go through the China region.
     */
    public static void setRegion() {
        TUTKGlobalAPIs.TUTK_SDK_Set_Region(TUTKRegion.REGION_CN);
    }

    // ---- battery icons ----

    /**
     * Battery icon of the title bar for a level in percent.
     */
    public static int getPowerTopIcon(int capacity) {
        // Levels fall into bands with inclusive upper bounds: 0–5, 6–25, 26–50, 51–75 and above
        // 75. For example, 26 gives the 50 icon and 75 gives the 75 icon; negative levels take the
        // empty icon.
        if (capacity <= 5) {
            return R.drawable.ic_power_top_0_biz;
        } else if (capacity <= 25) {
            return R.drawable.ic_power_top_25_biz;
        } else if (capacity <= 50) {
            return R.drawable.ic_power_top_50_biz;
        } else if (capacity <= 75) {
            return R.drawable.ic_power_top_75_biz;
        }
        return R.drawable.ic_power_top_100_biz;
    }

    /**
     * The A7B reports its level in steps of 20.
     */
    public static int getA7BPowerTopIcon(int capacity) {
        // Rounds to the nearest multiple of 20 before choosing. A level of 30 becomes 1.5, rounds
        // to 2, gives 40 and so the 50 icon. A level of 29 becomes 1.45, rounds to 1, gives 20 and
        // so the 25 icon.
        return getPowerTopIcon(Math.round(capacity / 20f) * 20);
    }

    /**
     * Battery icon over the player.
     */
    public static int getPowerPlayIcon(int capacity) {
        // Levels of 14 and below show the low icon; 15 and up show the normal one.
        return capacity <= 14 ? R.drawable.ic_power_play_low_biz : R.drawable.ic_power_play_biz;
    }

    // ---- notifications ----

    /**
     * Whether the app may post notifications; the list is the user's devices (no device, nothing
     * to be told about, counts as open).
     */
    public static void getNotification(Activity activity, List<NewDeviceInfo> deviceList, boolean showTip, NotificationCallback callback) {
        // With no activity or no callback, the callback is never called.
        if (activity == null || callback == null) {
            return;
        }
        // A null or empty device list counts as open before the system is asked, so the system
        // setting is read only when there is at least one device.
        boolean open = deviceList == null || deviceList.isEmpty()
                || NotificationManagerCompat.from(activity).areNotificationsEnabled();
        callback.onResult(open);
    }

    /**
     * Opens the system's notification settings of the app.
     */
    public static void startNotificationSetting(Context context) {
        Intent intent = new Intent();
        // Android 8.0 and later open the app's own notification page. Older versions lack that
        // settings action, so the app's details page opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Android requires a new task when an activity is started from a context that is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Copies the device settings of a device detail answer into the device's properties.
     */
    public static BelvirexDeviceProperties tranBelvirexDeviceProperties(BelvirexDeviceProperties properties,
                                                                        DeviceSettingResponse.DataBean.PropertiesBean bean) {
        // A null bean leaves the properties untouched and returns them as passed; otherwise the
        // same object is filled in and returned.
        if (bean == null) {
            return properties;
        }
        properties.setSolution(bean.getSolution());
        properties.setChargingStatus(bean.getChargingStatus());
        properties.setCapacity(bean.getCapacity());
        properties.setPower_saving_mode(bean.getPower_saving_mode());
        properties.setTamper_alarm_switch(bean.getTamper_alarm_switch());
        properties.setRingtone_volume(bean.getRingtone_volume());
        properties.setRingtone_type(bean.getRingtone_type());
        properties.setSound_alarm_type(bean.getSound_alarm_type());
        properties.setAov_param(bean.getAov_param());
        properties.setSuper_save_param(bean.getSuper_save_param());
        properties.setLighting_brightness_param(bean.getLighting_brightness_param());
        properties.setSub_version(bean.getSub_version());
        return properties;
    }

    /**
     * The MiFi information of a device detail answer, as the device keeps it.
     */
    public static MiFiInfo tranMiFiInfo(MiFiInfo bean) {
        if (bean == null) {
            return null;
        }
        // Builds a new object holding only the ssid, password and status, so any other fields of
        // the answer are not kept.
        MiFiInfo info = new MiFiInfo();
        info.setSsid(bean.getSsid());
        info.setPassword(bean.getPassword());
        info.setStatus(bean.getStatus());
        return info;
    }

    /**
     * The cloud storage package of a device detail answer, as the device keeps it.
     */
    public static CSProvisionInfo tranCSProvisionInfo(CsInfoResponse.DataBean bean) {
        if (bean == null) {
            return null;
        }
        // Builds a new object from six fields of the answer; the answer object itself is not kept.
        CSProvisionInfo info = new CSProvisionInfo();
        info.setCs_buy_guide(bean.getCs_buy_guide());
        info.setVas_pkg_id(bean.getVas_pkg_id());
        info.setVas_type(bean.getVas_type());
        info.setCs_display(bean.getCs_display());
        info.setExpire_time(bean.getExpire_time());
        info.setLeft_days(bean.getLeft_days());
        return info;
    }

    /**
     * The phone call package of a call info answer, as the device keeps it.
     */
    public static TelephoneCallInfo tranTelephoneCallInfo(CallInfoResponse.DataBean bean) {
        if (bean == null) {
            return null;
        }
        // Builds a new object holding only the status, expiry time and phone number of the answer.
        TelephoneCallInfo info = new TelephoneCallInfo();
        info.setStatus(bean.getStatus());
        info.setExpire_time(bean.getExpire_time());
        info.setPhone(bean.getPhone());
        return info;
    }

    // ---------------------------------------------------------------- low power (L2) devices

    /**
     * Answer of getL2DeviceOnLine: 0 online (session up or woken), 2 sleeping.
     */
    public interface L2DeviceOnlineCallback {
        /**
         * getL2DeviceOnLine only ever sends 0 or 2.
         */
        void onResult(int online);
    }

    /**
     * The longest wait for a woken device, in milliseconds: 8 × 1000 = 8000.
     */
    private static final long L2_WAKE_TIMEOUT_MS = 8 * 1000;

    /**
     * Whether a low-power device is reachable: an open P2P session counts as online; otherwise the
     * device is woken by connecting and waited for up to 8 s on a worker thread. The callback runs
     * on that thread.
     */
    public static void getL2DeviceOnLine(NewDeviceInfo device, L2DeviceOnlineCallback callback) {
        // The lookup, wake and wait all run on this new thread, so the caller never blocks; each
        // call starts its own thread.
        new Thread(() -> {
            com.belvirex.androidmysdk.bean.MYCamera camera = device == null ? null
                    : com.belvirex.androidmysdk.help.P2pCameraManager.INSTANCE.getCameraById(device.getUId());
            // A null device, or no camera object for its uid, gives 2 at once without trying to
            // connect.
            if (camera == null) {
                callback.onResult(2);
                return;
            }
            if (!camera.TK_isSessionConnected()) {
                // Connecting is what wakes a sleeping device. "admin" is the account name passed
                // along with the camera's password.
                camera.TK_connect(camera.getUID(), "admin", camera.getPassword());
                long end = System.currentTimeMillis() + L2_WAKE_TIMEOUT_MS;
                // Polls every 200 ms until the session is up or 8 s have passed, which is at most
                // about 40 polls.
                while (!camera.TK_isSessionConnected() && System.currentTimeMillis() < end) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early, and the answer then rests only on the
                        // session state checked next.
                        break;
                    }
                }
            }
            // The session state at this moment decides: connected gives 0, anything else gives 2,
            // including after a timeout.
            callback.onResult(camera.TK_isSessionConnected() ? 0 : 2);
        }, "L2DeviceOnLine").start();
    }
}
