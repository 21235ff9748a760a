/*
 * Lets the user switch a door lock between two power modes: standard (7) and power saving (8).
 * initData parses the mode stored in the device's properties and draws it. Each mode tap first
 * checks the network, then stores the new value, redraws the selection and dispatches a
 * power-saving command. The lock's ElectricManagerEvent reply sets the mode to the value it
 * reports, writes it back to the device info and posts the device info on EventBus. finish returns
 * that device info to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*****
 * 电源管理
 */
public class LockPowerManagerActivity extends LockBaseActivity {

    @BindView(R.id.rl_standard_mode)
    public ConstraintLayout rlStandardMode;

    @BindView(R.id.v_standard_mode)
    public AppCompatImageView vStandMode;

    @BindView(R.id.v_save_power_mode)
    public AppCompatImageView vSavePowerMode;
    private NewDeviceInfo mDeviceInfo;
    /**
     * -1 means no mode is known, and then neither option is drawn as selected.
     */
    private int powerSavingMode = -1;

    private void initData(){
        // A null or empty stored value keeps -1.
        if (mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode()!=null && !mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()){
            powerSavingMode = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode());
        }
        setPowerUI(powerSavingMode);
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.power_management));
    }

    private void setPowerSavingMode(){
        // The selection is redrawn before the lock replies; onResponse later redraws it with the
        // value the lock reports.
        setPowerUI(powerSavingMode);
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setPowerSavingMode(powerSavingMode),this);
    }

    private void setPowerUI(int powerSavingMode){
        // For example, 7 selects only standard, 8 selects only power saving, and -1 or any other
        // value clears both.
        if (powerSavingMode == 7) {
            vStandMode.setSelected(true);
            vSavePowerMode.setSelected(false);
            return;
        }

        if (powerSavingMode == 8) {
            vStandMode.setSelected(false);
            vSavePowerMode.setSelected(true);
            return;
        }

        vStandMode.setSelected(false);
        vSavePowerMode.setSelected(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_power_manager;
    }

    @OnClick(R.id.rl_standard_mode)
    public void clickStandMode(){
        // Without a network nothing is sent and the mode stays as it was.
        if (!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        powerSavingMode = 7;
        setPowerSavingMode();
    }

    @OnClick(R.id.rl_save_power_mode)
    public void clickSavePowerMode(){
        if (!NetworkUtil.isAvailable()){
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        powerSavingMode = 8;
        setPowerSavingMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }
        initView();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ElectricManagerEvent event) {
        dismissWaitDialog();
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.set_success));
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        if(powerSavingMode == 7){
            //设置标准模式，主动调用激活接口
            keepAliveLockDoor();
        }
        // The lock's reported mode replaces the local one even after a failure, so the screen
        // shows what the lock reports.
        this.powerSavingMode = event.getPower_saving_mode();
        setPowerUI(powerSavingMode);
        // Stored back as a string to match how initData reads it, and then the updated device info
        // is posted on EventBus.
        mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode(""+powerSavingMode);
        EventBus.getDefault().post(mDeviceInfo);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
