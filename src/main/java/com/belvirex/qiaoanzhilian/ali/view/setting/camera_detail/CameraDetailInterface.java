/*
 * Finds the detail page's views in the activity passed to initView and keeps them in public fields
 * for the page to fill in. The only behaviour it adds is the back button, which calls
 * activity.onBackPressed, so any override there, such as one returning a result, also runs.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.qiaoanzhilian.R;

/**
 * 摄像机详情页的控件：名称、设备号、型号、固件、IP和MAC，修改密码和重启，以及升级进度框。
 */
public class CameraDetailInterface extends BaseUserInterface {

    public TextView titleTv;
    public TextView deviceNameTv;
    public TextView cameraIdTv;
    public TextView cameraModelTv;
    public TextView firmwareVersionTv;
    public TextView ipAddressTv;
    public TextView macAddressTv;
    public TextView tv_changepwd_the;
    public View tv_camer_anquan;
    public View ivFwNew;
    public View rlName;
    public View rlFwUpdate;
    public View rl_changepwd;
    public View rl_restart_device;
    public View tx_restart_device;
    public View btnRebootDevice;
    /**
     * Not assigned by initView; it stays null until the page creates it.
     */
    public ProgressDialog mProgressDialog;

    @Override
    public void initView(Activity activity) {
        // initView must run after the activity's layout is set, otherwise every findViewById
        // returns null.
        titleTv = activity.findViewById(R.id.title_tv);
        deviceNameTv = activity.findViewById(R.id.device_name_tv);
        cameraIdTv = activity.findViewById(R.id.camera_id_tv);
        cameraModelTv = activity.findViewById(R.id.camera_model_tv);
        firmwareVersionTv = activity.findViewById(R.id.firmware_version_tv);
        ipAddressTv = activity.findViewById(R.id.ip_address_tv);
        macAddressTv = activity.findViewById(R.id.mac_address_tv);
        tv_changepwd_the = activity.findViewById(R.id.tv_changepwd_the);
        tv_camer_anquan = activity.findViewById(R.id.tv_camer_anquan);
        ivFwNew = activity.findViewById(R.id.iv_fw_new);
        rlName = activity.findViewById(R.id.rl_name);
        rlFwUpdate = activity.findViewById(R.id.rl_fw_update);
        rl_changepwd = activity.findViewById(R.id.rl_changepwd);
        rl_restart_device = activity.findViewById(R.id.rl_restart_device);
        tx_restart_device = activity.findViewById(R.id.tx_restart_device);
        btnRebootDevice = activity.findViewById(R.id.btn_reboot_device);
        activity.findViewById(R.id.return_back).setOnClickListener(v -> activity.onBackPressed());
    }
}
