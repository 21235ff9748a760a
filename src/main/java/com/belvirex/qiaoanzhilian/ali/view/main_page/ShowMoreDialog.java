/*
 * Shows a dialog of per-device actions (share, settings, alarm push, alarm list, cloud) and routes
 * each tap to a DialogOnClick listener. The constructor inflates the layout and decides what is
 * shown from three things: whether cloud storage applies to the device, whether it is a lock-door
 * device, and whether a reboot is still counting down. The cloud storage check also picks which of
 * two image and progress-bar pairs acts as the alarm push switch. The setWarmPush(int) overload
 * later updates that same pair, and setWarmPush(View) draws a switch from the stored state value.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CountDownTextView;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class ShowMoreDialog extends Dialog {

    /**
     * Device the checks read; must be non-null, because the constructor calls isRebooting, which
     * calls methods on it.
     */
    private NewDeviceInfo mDevice;

    /**
     * Listener for the dialog's actions; every tap handler checks it for null first.
     */
    public interface DialogOnClick {
        //分享
        void onShare();

        //设置
        void onSetting();

        //告警推送
        void onWarmPush(ImageView tv_show_turn_on);

        //告警信息列表
        void onWarmInfoList();

        //云服务
        void onCloud();
    }

    /**
     * isSettingUp picks the settings icon; isWarmPush, when false, hides the push row in the cloud
     * layout only.
     */
    public ShowMoreDialog(Context context, DialogOnClick dialogOnClick, boolean isWarmPush, NewDeviceInfo device,boolean isSettingUp ) {
        super(context, R.style.DialogTheme);
        this.mDevice = device;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_more, null);
        setContentView(view);
        view.findViewById(R.id.rl_device_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClick != null){
                    dialogOnClick.onShare();
                }
            }
        });
        // Settings taps are refused with a toast while the device is rebooting or switching data
        // cards.
        view.findViewById(R.id.rl_device_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRebooting()){
                    ToastUtil.showToast(context.getResources().getString(R.string.device_rebooting));
                    return;
                }
                if(isDataCardSwitchDevice()){
                    ToastUtil.showToast(context.getResources().getString(R.string.switching_between_data_cards));
                    return;
                }
                if (dialogOnClick!=null){
                    dialogOnClick.onSetting();
                }
            }
        });
        final LinearLayout rlFirst = view.findViewById(R.id.rl_first);
        final LinearLayout rlSecond = view.findViewById(R.id.rl_second);
        final LinearLayout rlLockDoor = view.findViewById(R.id.rl_lock_door);
        final LinearLayout rlCloud = view.findViewById(R.id.rl_device_clound);
        final ImageView tvCloud = view.findViewById(R.id.tv_device_clound);
        final TextView txCloud = view.findViewById(R.id.tx_device_clound);
        tv_warm_message = view.findViewById(R.id.tv_warm_message);
        final TextView txWarmMessage = view.findViewById(R.id.tx_warm_message);
        final LinearLayout rl_warning_push = view.findViewById(R.id.warning_push);
        mProgressBarAlarmPush = view.findViewById(R.id.progressbar_alarm_push);
        mProgressbar_alarm_push2 = view.findViewById(R.id.progressbar_alarm_push2);


        final ImageView tv_device_setting = view.findViewById(R.id.tv_device_setting);
        if(isSettingUp){
            tv_device_setting.setImageResource(R.drawable.show_device_setting_up_black);
        }else {
             tv_device_setting.setImageResource(R.drawable.main_show_device_setting);
        }
        // Without cloud storage, the cloud slot becomes the alarm list and the warm-message slot
        // becomes the push switch. The separate push row is made INVISIBLE, so it still takes up
        // space.
        if (!isShowCloudStorageItem()) {
            tvCloud.setImageResource(R.drawable.show_device_warm);
            txCloud.setText(context.getString(R.string.alarm_msg_list));
            tv_warm_message.setImageResource(R.drawable.icon_turn_on_blue);
            txWarmMessage.setText(context.getString(R.string.alarm_push_switch));
            rl_warning_push.setVisibility(View.INVISIBLE);
        } else {
            if (!isWarmPush) {
                rl_warning_push.setVisibility(View.INVISIBLE);
            }
        }

        rlCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClick != null) {
                    // Matches the relabelling above: this slot opens cloud storage in the cloud
                    // layout and the alarm list otherwise.
                    if (isShowCloudStorageItem()) {
                        dialogOnClick.onCloud();
                    } else {
                        dialogOnClick.onWarmInfoList();
                    }
                }
            }
        });
        view.findViewById(R.id.rl_device_warm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClick != null) {
                    // In the cloud layout this row opens the alarm list; otherwise it toggles
                    // push, passing the image the listener should update.
                    if (isShowCloudStorageItem()) {
                        dialogOnClick.onWarmInfoList();
                    } else {
                        dialogOnClick.onWarmPush(tv_warm_message);
                    }
                }
            }
        });

        // The lock-door rows call the listener directly, with none of the reboot or data-card
        // checks.
        view.findViewById(R.id.rl_lock_device_share).setOnClickListener(v -> {
            if (dialogOnClick != null) {
                dialogOnClick.onShare();
            }
        });
        view.findViewById(R.id.rl_lock_warm_message).setOnClickListener(v -> {
            if (dialogOnClick != null) {
                dialogOnClick.onWarmInfoList();
            }
        });
        view.findViewById(R.id.rl_lock_device_clound).setOnClickListener(v -> {
            if (dialogOnClick != null) {
                dialogOnClick.onCloud();
            }
        });

        tv_show_turn_on = view.findViewById(R.id.tv_show_turn_on);
        // Draws the initial switch state on whichever image and progress pair acts as the push
        // switch in this layout.
        if (isShowCloudStorageItem()) {
            initWarmStatusUI(mDevice, tv_show_turn_on, mProgressBarAlarmPush);
        } else {
            initWarmStatusUI(mDevice, tv_warm_message, mProgressbar_alarm_push2);
        }
        // Registered in both layouts; the row holding it is only hidden in the layout without
        // cloud storage.
        tv_show_turn_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClick != null) {
                    dialogOnClick.onWarmPush(tv_show_turn_on);
                }
            }
        });

        deviceSettingTv = view.findViewById(R.id.device_setting);
        if (isRebooting()) {
            // Example: a reboot stored 20 s ago gives alreadyTime 20000 and a countdown of 40000
            // ms; anything over 60000 ms gives 0.
            long alreadyTime = AccountManager.getDeviceRebootTime(mDevice.getDeviceid());
            alreadyTime = System.currentTimeMillis() - alreadyTime;
            long countDownTime = 60 * 1000;
            if (alreadyTime > 60 * 1000) {
                countDownTime = 0;
            } else {
                countDownTime = countDownTime - alreadyTime;
            }
            deviceSettingTv.setTextColor(context.getResources().getColor(R.color.select_tv_color));
            deviceSettingTv.startCountDown(countDownTime);
        } else {
            deviceSettingTv.setTextColor(context.getResources().getColor(R.color.black_title1));
        }

        // Lock-door devices show only the lock row and hide the two standard rows.
        if (DeviceConfig.isLockDoor(mDevice)) {
            rlLockDoor.setVisibility(View.VISIBLE);
            rlFirst.setVisibility(View.GONE);
            rlSecond.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化告警开关状态
     */
    private void initWarmStatusUI(NewDeviceInfo device, ImageView imageView, ProgressBar progressBar) {
        // A null device leaves the image and progress bar as inflated.
        if (device != null) {
            if (device.getMsgPushEnable()) {
                imageView.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                imageView.setImageResource(R.drawable.icon_turn_off_blue);
            }
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断设备是否正在切换数据卡
     */
    private boolean isDataCardSwitchDevice() {
        // Switching is reported only when the id stored under this device equals the device's own
        // id; an empty or different value returns false.
        String deviceId = AccountManager.getDoubleFlowCardSoftSwitch(mDevice.getDeviceid());
        if (!TextUtils.isEmpty(deviceId) && mDevice.getDeviceid().equals(deviceId)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for a stored reboot time above zero that is under a minute old.
     */
    private boolean isRebooting() {
        long alreadyTime = AccountManager.getDeviceRebootTime(mDevice.getUId());
        // A reboot stored less than 60 seconds ago counts as rebooting, as long as the countdown runs.
        if (alreadyTime > 0 && System.currentTimeMillis() - alreadyTime < 60 * 1000) {
            return true;
        }
        return false;
    }


    private boolean isShowCloudStorageItem() {
        // Needs both the global cloud storage flag and device support.
        return CommonManager.isOpenCloudStorage() && !DeviceConfig.notSupportCloudFunctionV2(mDevice);
    }

    /**
     * Read only by setWarmPush(View), where 2 draws the open switch; callers set it.
     */
    private int state;
    private ImageView tv_warm_message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private ProgressBar mProgressBarAlarmPush;
    private ProgressBar mProgressbar_alarm_push2;
    private ImageView tv_show_turn_on;

    /**
     * 1 shows the switch as on and any other value as off, then hides the progress bar and shows
     * the image, on the pair chosen by the cloud storage check.
     */
    public void setWarmPush(int state) {
        if (isShowCloudStorageItem()) {
            if (mProgressBarAlarmPush != null) {
                if (state == 1) {
                    tv_show_turn_on.setImageResource(R.drawable.icon_turn_on_blue);
                } else {
                    tv_show_turn_on.setImageResource(R.drawable.icon_turn_off_blue);
                }
                mProgressBarAlarmPush.setVisibility(View.GONE);
                tv_show_turn_on.setVisibility(View.VISIBLE);
            }
        } else {
            if (mProgressbar_alarm_push2 != null) {
                if (state == 1) {
                    tv_warm_message.setImageResource(R.drawable.icon_turn_on_blue);
                } else {
                    tv_warm_message.setImageResource(R.drawable.icon_turn_off_blue);
                }
                mProgressbar_alarm_push2.setVisibility(View.GONE);
                tv_warm_message.setVisibility(View.VISIBLE);
            }
        }

    }

    private CountDownTextView deviceSettingTv;

    /**
     * State 2 gives the open background; any other state gives the closed one.
     */
    public void setWarmPush(View view) {
        if (getState() == 2) {
            view.setBackgroundResource(R.drawable.switch_open);
        } else {
            view.setBackgroundResource(R.drawable.switch_close);
        }
    }
}
