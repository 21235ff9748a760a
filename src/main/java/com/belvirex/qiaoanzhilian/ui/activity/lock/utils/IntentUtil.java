/*
 * Builds the intents that move between lock screens. Most screens receive the device as
 * NewDeviceInfo under the shared key DEVICE_INFO. A single result activity shows four different
 * pages, and which one appears depends on the extras: EXTRA_SUCCESS, EXTRA_SHOULD_RESET or
 * EXTRA_BOUND_PHONE. Settings screens are opened for a result with fixed request codes, which the
 * calling activity must match in onActivityResult. SYNC_DEV_DATA is a process-wide flag shared
 * through this class rather than through any intent.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.VersionsUpgradleActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.RingingToneActivity;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.TimePeriodFunctionSetAdapter;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddNewPwdSuccessActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockAddUserInfoResultActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockMotionDetectSenseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockPushAlarmFrequencyActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockAddTempPwdResponseEvent;

/**
 * 门锁各页面之间的跳转
 */
public class IntentUtil {
    /**
     * 门锁连上后正在同步门锁数据；同步完成时发出 ActionBean(ACTION_SYNC_DEV_DATA_FINISH) 并清除
     */
    public static boolean SYNC_DEV_DATA = false;

    /**
     * 添加失败页：showRetry 为 true 时显示"重试"（回到录入页）
     */
    public static void enterAddUserInfoFailedActivity(Context context, String title, String tip, boolean showRetry, int pwdType) {
        // Fills in the longer overload with no device, no device id, and all three flags false.
        enterAddUserInfoFailedActivity(context, title, tip, showRetry, pwdType, null, false, null, false, false);
    }

    /**
     * 添加失败页（固件升级等）
     */
    public static void enterAddUserInfoFailedActivity(Context context, String title, String tip, boolean showRetry, int pwdType,
                                                      NewDeviceInfo deviceInfo, boolean fromUserDetail, String deviceId,
                                                      boolean isFirmwareUpdate, boolean backToMain) {
        // The same result activity also serves the success, reset and already-bound pages, so
        // EXTRA_SUCCESS false is what marks this as the failure page.
        Intent intent = new Intent(context, LockAddUserInfoResultActivity.class);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_SUCCESS, false);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_TITLE, title);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_TIP, tip);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_SHOW_RETRY, showRetry);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_PWD_TYPE, pwdType);
        // These raw string keys must match those read by LockAddUserInfoResultActivity. A null
        // deviceInfo or deviceId is stored as a null extra.
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isFirmwareUpdate", isFirmwareUpdate);
        intent.putExtra("fromUserDetail", fromUserDetail);
        intent.putExtra("backToMain", backToMain);
        // The context should be an Activity, because Android rejects starting an activity from
        // other contexts unless FLAG_ACTIVITY_NEW_TASK is set.
        context.startActivity(intent);
    }

    /**
     * 添加成功页：显示录入的类型与编号
     */
    public static void enterAddUserInfoSuccessActivity(Context context, String title, String tip, String userName, int pwdType, int pwdId,
                                                       NewDeviceInfo deviceInfo, LockUserListResponse.LockUserInfo userInfo, String pwd) {
        // EXTRA_SUCCESS true selects the success page; pwdType and pwdId tell it which credential
        // type and slot number to show.
        Intent intent = new Intent(context, LockAddUserInfoResultActivity.class);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_SUCCESS, true);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_TITLE, title);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_TIP, tip);
        intent.putExtra("userName", userName);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_PWD_TYPE, pwdType);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_PWD_ID, pwdId);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // LockUserInfo is Serializable, so this call uses the Serializable overload of putExtra.
        intent.putExtra("LOCK_DOOR_USER_INFO", userInfo);
        // The password is passed as plain text in the intent extras.
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    /**
     * 门锁需要先复位（已被本账号绑定过或属于他人未绑定）
     */
    public static void enterLockShouldResetActivity(Context context, int deviceType) {
        // Only the reset flag and deviceType are set, with no EXTRA_SUCCESS, so the page relies on
        // EXTRA_SHOULD_RESET alone.
        Intent intent = new Intent(context, LockAddUserInfoResultActivity.class);
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_SHOULD_RESET, true);
        intent.putExtra("deviceType", deviceType);
        context.startActivity(intent);
    }

    /**
     * 门锁已被他人绑定：结果页显示绑定者的手机号
     */
    public static void enterLockHasBeenBoundActivity(Context context, String deviceId, String ownerPhone) {
        Intent intent = new Intent(context, LockAddUserInfoResultActivity.class);
        // A null phone becomes an empty string, so the page always reads a non-null value for this
        // key.
        intent.putExtra(LockAddUserInfoResultActivity.EXTRA_BOUND_PHONE, ownerPhone == null ? "" : ownerPhone);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    /**
     * 临时密码生成成功页
     */
    public static void enterNewAddPwdSuccessActivity(Context context, LockAddTempPwdResponseEvent event, NewDeviceInfo deviceInfo, int pwdType) {
        Intent intent = new Intent(context, LockAddNewPwdSuccessActivity.class);
        // A null event becomes an empty password string instead of throwing.
        intent.putExtra(LockAddNewPwdSuccessActivity.EXTRA_TEMP_PWD, event == null ? "" : event.getTemp_password_id());
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra(LockAddNewPwdSuccessActivity.EXTRA_PWD_TYPE, pwdType);
        context.startActivity(intent);
    }

    /**
     * 警报频率，结果以请求码 103 返回
     */
    public static void enterPushAlarmFrequencyActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockPushAlarmFrequencyActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // The caller's onActivityResult must check request code 103 to pick up the chosen
        // frequency.
        activity.startActivityForResult(intent, 103);
    }

    /**
     * 推送时段，结果以请求码 102 返回
     */
    public static void enterTimePeriodPlanSetActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, TimePeriodPlanSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // The shared time-period screen serves several settings, and this type selects the push
        // alarm period; results come back under request code 102.
        intent.putExtra("type", TimePeriodFunctionSetAdapter.PUSH_ALARM_TIME_PERIOD_SET);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * 运动检测灵敏度，结果（"lock-detection"）以请求码 123 返回
     */
    public static void enterNewMotionDetectSenseActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, LockMotionDetectSenseActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        // The sensitivity result, under key lock-detection, comes back with request code 123.
        activity.startActivityForResult(intent, 123);
    }

    /**
     * Opens cloud playback for the lock, reusing the doorbell playback screen and passing only the
     * device.
     */
    public static void enterLockDoorCloudPlayBackActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, DoorbellCloudPlayBackActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        activity.startActivity(intent);
    }

    /**
     * Opens the ringtone screen for the lock, passing only the device.
     */
    public static void enterLockDoorLingSettingActivity(Activity activity, NewDeviceInfo deviceInfo) {
        Intent intent = new Intent(activity, RingingToneActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        activity.startActivity(intent);
    }

    /**
     * Opens firmware upgrade with the device and the upgrade task. The extra key
     * INTENT_UPGRADLE_TASK must be spelled exactly as the target screen reads it.
     */
    public static void enterVersionsUpgradleActivity(Activity activity, NewDeviceInfo deviceInfo,
                                                     FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean) {
        Intent intent = new Intent(activity, VersionsUpgradleActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("INTENT_UPGRADLE_TASK", upgradeTaskBean);
        activity.startActivity(intent);
    }
}
