/*
 * Hosts the camera details screen. The code needs initVariable to run before initInteractor and
 * onCreate to run after both, because those read mEntity and mInteractor. initVariable fills a
 * CameraDetailEntity from the launching intent and dispatches a device-info command. initUI
 * creates the CameraDetailInterface, and initInteractor builds the interactor from both. Child
 * screens for the nickname and the password or security settings are started for result, and a
 * device object they return replaces mEntity.mDevice. Leaving the screen hands the current device
 * back to the caller. An EventBus reboot-success response restarts navigation at the device list.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.ChangeCameraPasswordActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SecuritySettingsActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SetNickNameActivity;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.first_command.FirstCommandResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCameraDetailActivity extends NewBaseActivity implements DetailActivityCallback, GetFirmwareCallback {

    private static final String TAG = "CameraDetailInfoActivity";

    private CameraDetailInteractor mInteractor;

    private CameraDetailEntity mEntity;



    /**
     * Local-mode devices open the password screen and other devices open security settings. Both
     * use request code 32, so onActivityResult handles their results the same way.
     */
    public void ChangeCameraPassword(View view) {
        if(mEntity.mDevice.isLocalMode()){
            Intent intent = new Intent();
            intent.setClass(this, ChangeCameraPasswordActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            int requestCode_ChangePassword = 32;
            startActivityForResult(intent, requestCode_ChangePassword);
        }else {
            Intent intent = new Intent();
            intent.setClass(this, SecuritySettingsActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mDevice);
            int requestCode_ChangePassword = 32;
            startActivityForResult(intent, requestCode_ChangePassword);
        }

    }

    /**
     * Copies the device uid to the clipboard as unlabeled plain text, then shows the custom
     * "copied" toast.
     */
    public void cameraID(final View view) {
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, mEntity.mDevice.getUId());
        clipboard.setPrimaryClip(clip);
        showCustomToast(view);
    }

    /**
     * Request code 2: when the nickname screen returns RESULT_OK, this screen also finishes and
     * passes the new name upward.
     */
    public void deviceNameSetting(View view) {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        intent.setClass(this, SetNickNameActivity.class);
        int requestCode_SetNickName = 2;
        startActivityForResult(intent, requestCode_SetNickName);
    }

    @Override
    public BaseInteractor initInteractor() {
        // mInterface is the inherited field set by initUI, and mEntity comes from initVariable.
        // Both must already exist, or the interactor receives null.
        mInteractor = new CameraDetailInteractor(this,(CameraDetailInterface) mInterface, mEntity);
        return mInteractor;
    }

    @Override
    public BaseUserInterface initUI() {
        mInterface = new CameraDetailInterface();
        return mInterface;
    }

    @Override
    public boolean initVariable(Intent intent) {
        mEntity = new CameraDetailEntity();
        parseIntent();
        // Dispatched through the shared DeviceListUtil instance as soon as the entity is filled,
        // before onCreate's null check on the device.
        DeviceListUtil.getInstance().dispatch(CommandFactory.getDeviceInfo());
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a nickname change, return the uid and the new nickname (if any) to the caller and
        // close this screen as well.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            //修改设备昵称后返回
            Intent intent = new Intent();
            intent.putExtra("dev_uid", mEntity.mDevice.getUId());
            if (data != null) {
                intent.putExtra("nickName", data.getStringExtra("nickName"));
            }
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == 9) {
            if (data != null) {
                NewDeviceInfo tempDeviceInfo = (NewDeviceInfo) data
                        .getSerializableExtra("DEVICE_INFO");
                if (tempDeviceInfo != null)
                    mEntity.mDevice = tempDeviceInfo;
            }
        } else if ((requestCode == 32 || resultCode == RESULT_OK)) {
            if (data != null) {
                NewDeviceInfo tempDeviceInfo = (NewDeviceInfo) data
                        .getSerializableExtra("DEVICE_INFO");
                if (tempDeviceInfo != null)
                    mEntity.mDevice = tempDeviceInfo;
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Returns the possibly updated device so the caller can refresh its copy. returnBack does
        // the same.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake for as long as this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // With no device there is nothing to show, so the screen closes without touching the
        // interactor.
        if (mEntity.mDevice == null) {
            finish();
        } else {
            mInteractor.initView();
            mInteractor.initData(getIntent());
            // This activity is passed as the GetFirmwareCallback too. Its getFirmwareSuccess and
            // getFirmwareFailed are empty, so it takes no action on the result itself.
            mInteractor.getFirmwareStates(this, mEntity, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInteractor.onDestroy();
        // Clears the shared countdown helper along with the interactor.
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FirstCommandResponseEvent event) {

        // Events are ignored unless this screen is in front, so a reply does not pull the user
        // away from another page.
        if (!AppUtil.isTopActivity(this)){
            return;
        }

        if (event != null) {
            int cmd = event.getCmd();
            switch (cmd) {
                // 设备重启成功
                case 66371:
                    // Close the waiting dialog and record the reboot time for this device id. Then
                    // reopen the device list in a cleared task, with an OnRefresh extra, so that
                    // Back cannot return here.
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(getResources().getString(R.string.ipc_setting_reboot_success));
                    Intent intent = new Intent(this, NewMainDeviceListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("OnRefresh", "OnRefresh");
                    AccountManager.saveDeviceRebootTime(mEntity.mDevice.getDeviceid(), System.currentTimeMillis());
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mInteractor.onResume();
    }

    public void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        // Extras read: DEVICE_INFO (the device), isLocalMonitor (default false) and
        // GUARD_FIRMWARE_UPDATE (false when absent, per Bundle.getBoolean). deviceModel is copied
        // from the device.
        mEntity.mDevice = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        mEntity.deviceModel = mEntity.mDevice.getDeviceModel();
        mEntity.isLocalMonitor = bundle.getBoolean("isLocalMonitor", false);
        mEntity.mGuardFirmwareUpdate = bundle.getBoolean("GUARD_FIRMWARE_UPDATE");
    }

    public void returnBack() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showCustomToast(View view) {//自定义toast
        LayoutInflater inflater = LayoutInflater.from(this);
        View toastView = inflater.inflate(R.layout.copy_success_toast, null);
        LinearLayout linear_inside = toastView.findViewById(R.id.linear_inside);
        // Fixes the toast content at 142×92 dp, converted to pixels by PopupWindowRight.dp2px.
        linear_inside.setLayoutParams(new LinearLayout.LayoutParams(PopupWindowRight.dp2px(142), PopupWindowRight.dp2px(92)));
        TextView tv_content = toastView.findViewById(R.id.tv_text_toast);
        tv_content.setText(R.string.copy_serial_number_success);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * onResponse receives events only if this activity is registered with EventBus, and this flag
     * requests that from the base class.
     */
    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_details_layout;
    }

    /**
     * Left empty, so the firmware state requested in onCreate causes no action in this class.
     */
    @Override
    public void getFirmwareSuccess(FirmwareUpdateData firmwareUpdateData) {

    }

    @Override
    public void getFirmwareFailed() {

    }
}
