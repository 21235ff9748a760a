/*
 * Lets the user view and change a device's lighting mode (intelligent or manual) and brightness
 * level, using one of two transports picked by the device info's local-mode flag. In local mode
 * the request goes straight to the P2P camera as an IO control message, and the reply comes back
 * through the registered IOTC listener. Otherwise a command is dispatched through DeviceListUtil,
 * and the answer arrives as a LightIntensityEvent on EventBus. Both reply paths copy the confirmed
 * mode and level into the fields and the device info, refresh the bound views and post the device
 * info on EventBus. The device info is handed back to the caller as the activity result when the
 * user leaves.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityLightIntensityBinding;
import com.raldatro.lib_common_data.bean.ali.LightingBrightnessParamBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.light_intensity.LightIntensityEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 光照强度
 */
public class LightIntensityActivity extends BelvirexBaseActivity {

    private String TAG = "LightIntensityActivity";
    /**
     * Set only in local mode; it stays null on the MQTT path, so onDestroy then has no listener to
     * unregister.
     */
    private MYCamera mCamera;
    public NewDeviceInfo mDeviceInfo = null;
    private ActivityLightIntensityBinding binding;

    /**
     * Forced to 1 when the device supports only manual mode.
     */
    public int powerSavingMode = 0;//0:智能模式 1:手动模式
    /**
     * Last level confirmed by the device or loaded from the device info, shown with a "%" suffix.
     * The slider is reset to it when a local set request fails.
     */
    private int lightingValue;
    /**
     * Chooses between the direct P2P path and the MQTT command path in setPowerSavingMode.
     */
    private boolean isLocalMode = false;

    /**
     * With no DEVICE_INFO extra nothing here runs, so the fields keep their defaults. In local
     * mode with no camera registered for the UID, the activity finishes and returns before any
     * view is filled.
     */
    private void initData(){
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null){
            mL2OnclickHelper = new L2OnclickHelper(mDeviceInfo, this, null);
            isLocalMode = mDeviceInfo.isLocalMode();
            if (isLocalMode) {
                mCamera = P2PManager.getInstance().getCameraByUid(mDeviceInfo.getUId());
                if (mCamera != null) {
                    mCamera.TK_registerIOTCListener(listener);
                } else {
                    finish();
                    return;
                }
                if (mDeviceInfo.getLightingBrightnessParam() != null) {
                    powerSavingMode = mDeviceInfo.getLightingBrightnessParam().getLighting_mode();
                }
            }else {
                // Stores the device's MQTT URL and UID in the static CameraStatus fields before
                // any command is dispatched.
                CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
                CameraStatus.UID = mDeviceInfo.getUId();
                if (mDeviceInfo.getBelvirexInfo().getProperties().getLighting_brightness_param() != null){
                    powerSavingMode = mDeviceInfo.getLightingBrightnessParam().getLighting_mode();
                }

            }
            // Only 0, 1 and 2 are handled. Any other value leaves both rows as the layout defines
            // them and keeps the stored mode.
            int supportLightingBrightnessSetting = DeviceConfig.GetSupportLightingBrightnessSetting(mDeviceInfo);
            Log.i(TAG, "supportLightingBrightnessSetting = " + supportLightingBrightnessSetting);
            //不支持光照强度的相关设置
            if (supportLightingBrightnessSetting == 0){
                binding.linIntelligentModel.setVisibility(View.GONE);
                binding.linManualModel.setVisibility(View.GONE);
            }else if (supportLightingBrightnessSetting == 1){//同时支持智能模式和手动模式
                binding.linIntelligentModel.setVisibility(View.VISIBLE);
                binding.linManualModel.setVisibility(View.VISIBLE);
            }else if (supportLightingBrightnessSetting == 2){//只支持手动
                binding.linIntelligentModel.setVisibility(View.GONE);
                binding.linManualModel.setVisibility(View.VISIBLE);
                // A manual-only device is shown in mode 1 even if its stored mode was 0.
                powerSavingMode = 1;
            }
            binding.setPowerSavingMode(powerSavingMode);
            if (mDeviceInfo.getLightingBrightnessParam() != null){
                lightingValue = mDeviceInfo.getLightingBrightnessParam().getLighting_level();
            }
            binding.sbLighting.setProgress(lightingValue);
            binding.tvLightingValue.setText(lightingValue+"%");
        }

    }

    private void initView() {

        // Goes through onBackPressedSupport so the device info is returned as the result, as with
        // the system back key.
        binding.layoutHead.returnBack.setOnClickListener(v -> onBackPressedSupport());
        binding.layoutHead.titleTv.setText(getString(R.string.light_intensity));
        binding.linIntelligentLightingMode.setOnClickListener(view -> {
            // The field is set before the reply arrives, and the request is sent with the current
            // level. For example, choosing manual with level 40 sends (1, 40).
            powerSavingMode = 0;
            setPowerSavingMode(powerSavingMode, lightingValue);
        });
        binding.linManualModel.setOnClickListener(view -> {
            powerSavingMode = 1;
            setPowerSavingMode(powerSavingMode, lightingValue);
        });
        binding.sbLighting.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // A request is sent only when the finger is released, not while dragging. The
            // lightingValue field is not touched here; it changes only when the device confirms.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                setPowerSavingMode(powerSavingMode, seekBar.getProgress());
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names. Only the reply handlers write the
     * confirmed values back into the fields.
     */
    private void setPowerSavingMode(int powerSavingMode,int lightingValue){
        if (isLocalMode){
            // In local mode the chosen mode is shown immediately. A failed reply restores the
            // previous mode and level in the views.
            binding.setPowerSavingMode(powerSavingMode);
            if (mCamera != null){
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), false);
                // Sent on channel 0; the payload carries the mode, a 0 and the level.
                mCamera.TK_sendIOCtrlToChannel(0, 805306426,
                        AVIOCtrlDefine.SMsgAVIoctrlSetLightBrightingReq.parseContent(powerSavingMode, 0, lightingValue));
                requestTimeOut();
            }
        }else {
            requestTimeOut();
            DeviceListUtil.getInstance().dispatch(CommandFactory.setLightIntensity(powerSavingMode, lightingValue));
        }
    }

    @Override
    public int getLayoutId() {
        // The layout is inflated through DataBindingUtil in onCreate, so no layout id is supplied
        // here.
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onBackPressedSupport() {

        Log.e("TAG", "按系统返回键");
        Intent intent = new Intent();
        // Returns the device info, updated by any confirmed change, to the caller with RESULT_OK.
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressedSupport();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initData, because both use it. Running
        // initView first sets up the listeners before initData fills in the values.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_light_intensity);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {

        // Stops this activity's listener from receiving camera callbacks after it is destroyed.
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(listener);
        }
        super.onDestroy();
    }

    private final InterfaceCtrl.SimpleIRegisterIOTCListener listener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            super.receiveIOCtrlData(camera, avChannel, avIOCtrlMsgType, data);
            switch (avIOCtrlMsgType) {
                // This is the only message type handled here.
                case 805306427:
                    // The wait dialog and timeout are cleared before the payload is checked, so a
                    // malformed reply ends the wait without any feedback.
                    NormalDialog.getInstance().dismissWaitingDialog();
                    removeTimeOut();
                    // Expects exactly 20 bytes: little-endian ints at offsets 0 (mode), 4 (status)
                    // and 8 (level), then 8 reserved bytes starting at offset 12.
                    if (data == null || data.length != 20) {
                        return;
                    }
                    int lightingMode = Packet.byteArrayToInt_Little(data, 0);
                    int lightingStatus = Packet.byteArrayToInt_Little(data, 4);
                    int lightingLevel = Packet.byteArrayToInt_Little(data, 8);
                    byte[] reserve = new byte[8];
                    System.arraycopy(data, 12, reserve, 0, 8);
                    int reserve_one = Packet.byteArrayToInt_Big(reserve);
                    // A zero reserved value counts as success, and the device's values are
                    // adopted. Otherwise a toast is shown and the views are reset to the
                    // pre-request fields. For example, a slider released at 70 while lightingValue
                    // is 50 snaps back to 50.
                    if (reserve_one == 0) {
                        lightingValue = lightingLevel;
                        powerSavingMode = lightingMode;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.setPowerSavingMode(powerSavingMode);
                                binding.sbLighting.setProgress(lightingValue);
                                binding.tvLightingValue.setText(lightingValue+"%");
                                LightingBrightnessParamBean lightingBrightnessParamBean = new LightingBrightnessParamBean();
                                lightingBrightnessParamBean.setLighting_mode(powerSavingMode);
                                lightingBrightnessParamBean.setLighting_level(lightingValue);
                                mDeviceInfo.setLightingBrightnessParam(lightingBrightnessParamBean);
                                // Broadcasts the updated device info so other subscribers see the
                                // new lighting parameters.
                                EventBus.getDefault().post(mDeviceInfo);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(R.string.set_fail_try_again_later);
                                binding.setPowerSavingMode(powerSavingMode);
                                binding.sbLighting.setProgress(lightingValue);
                                binding.tvLightingValue.setText(lightingValue+"%");
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Runs on the main thread, so it updates views directly. A non-zero status returns before the
     * dialog or timeout is cleared. Only command 66532 updates the state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LightIntensityEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStatus() != 0) {
            return;
        }
        dismissWaitDialog();

        removeTimeOut();

        Log.e("TAG", "LightIntensityEvent:");
        if (66532 == event.getCmd() && event.getStatus() == 0) {
            powerSavingMode = event.getLighting_mode();
            lightingValue = event.getLighting_level();
            binding.setPowerSavingMode(powerSavingMode);
            binding.sbLighting.setProgress(lightingValue);
            binding.tvLightingValue.setText(lightingValue+"%");
            LightingBrightnessParamBean lightingBrightnessParamBean = new LightingBrightnessParamBean();
            lightingBrightnessParamBean.setLighting_mode(powerSavingMode);
            lightingBrightnessParamBean.setLighting_level(lightingValue);
            // Mirrors the local success path: the device info keeps the confirmed mode and level,
            // and it is then broadcast.
            mDeviceInfo.setLightingBrightnessParam(lightingBrightnessParamBean);
            EventBus.getDefault().post(mDeviceInfo);
        }
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }
}
