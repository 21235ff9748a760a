/*
 * Holds shared integer request and result codes for the device and door-lock settings screens, as
 * plain static constants with no behaviour.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

public class NewDeviceSettingConstant {

    /**
     * 检测报警设置页面
     */
    public static final int REQUEST_CODE_DETECTION_ALARM = 8;

    /**
     * 重启与恢复出厂设置页面
     */
    public static final int REQUEST_CODE_REBOOT_SET = 9;

    /**
     * 光照强度设置页面
     */
    public static final int REQUEST_CODE_LIGHT_INTENSITY = 0X11;

    /**
     * Hex literals: 0X12, 0X13 and 0X14 are 18, 19 and 20, following the light intensity code 0X11
     * (17).
     */
    public static final int REQUEST_CODE_SCREEN_SETTING = 0X12;

    public static final int REQUEST_CODE_VIDEO_CALL = 0X13;

    public static final int REQUEST_CODE_CAMERA_SWITCH = 0X14;

    /**
     * 0X24 is 36.
     */
    public static final int REQUEST_CODE_AOV_MODE_SETTING = 0X24;

    /**
     * 0X10 is 16, one below the light intensity code.
     */
    public static final int REQUEST_CODE_PHONE_REMINDER = 0X10;

    /**
     * 门锁设置
     *
     */
    public static final int REQUEST_CODE_LOCK_MAIN_SETTING = 0X19;
    /**
     * 门锁 - - - 声音设置
     */
    public static final int REQUEST_CODE_LOCK_VOLUME_SETTING = 0X18;
    /**
     * 门锁 - - - 节能管理
     */
    public static final int REQUEST_CODE_LOCK_POWER_MANAGER = 0X17;

    /**
     * 门锁 - - - 防撬报警
     */
    public static final int REQUEST_CODE_LOCK_DETECTION_ALARM = 0X15;

    /**
     * 门锁 - - - 夜间设置
     */
    public static final int REQUEST_CODE_LOCK_NIGHT_SETTING = 0X16;
    /**
     * 门锁 - - - 选择授权方式
     */
    public static final int REQUEST_CODE_LOCK_CHOOSE_FINGER = 0X26;
    /**
     * 门锁 - - - 选择授权方式
     */
    public static final int REQUEST_CODE_LOCK_CHOOSE_HAND = 0X25;
    /**
     * 门锁 - - - 输入密码指纹授权
     */
    public static final int REQUEST_CODE_LOCK_INPUT_FINGER = 0X27;

    /**
     * 门锁 - - - 指纹录入功能介绍
     * */
    public static final int REQUEST_CODE_LOCK_FINGER_INTRODUCE = 0X24;

    /**
     * 门锁 - - - 铃声设置
     * */
    public static final int REQUEST_CODE_LOCK_LING_SETTING = 0X21;

    /**
     * 门锁 - - - 门口提醒
     * */
    public static final int REQUEST_CODE_LOCK_OUT_DOOR_REMIND = 0X20;

    /**
     * Result Code
     * */

    /**
     * 门锁用户管理
     * */
    public static final int RESULT_CODE_LOCK_USER_MANAGER = 0X31;

    /**
     * UNBIND Device
     * */
    public static final int RESULT_CODE_LOCK_UNBIND = 0X30;


    /**
     * 门锁 - - - 用户密码详情
     * */
    public static final int REQUEST_CODE_LOCK_USER_PWD_DETAIL = 0X22;

    /**
     * 门锁 - - - 屏显设置
     * */
    public static final int REQUEST_CODE_LOCK_SCREEN_SETTING = 0X23;
}
