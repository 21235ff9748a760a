/*
 * Activity that shows and edits the SD-card settings of one device. A DeviceSettingEntity from the
 * launching Intent is wrapped in an SDCardSettingEntity, and the device's camera connection is
 * attached to it. That shared entity and an SDCardUserInterface go to SDCardSettingInteractor,
 * which drives the screen and calls back through SDCardActivityCallback. onCreate dereferences
 * mEntity and mInteractor right after super.onCreate, so it depends on the initVariable and
 * initInteractor hooks having run first. Recording quality is picked in a bottom dialog and sent
 * by saveMode according to the device's platform and local mode. Sub-screens return an updated
 * device through onActivityResult, quit hands the device back to the caller, and format progress
 * drives a horizontal ProgressDialog.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.basic.arch.ext.BaseInteractor;
import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.Buglys;
import com.belvirex.jp2p.RtcCamera;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;
import com.belvirex.lib_common_ui.dialog.ConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.low_power_saving.LowPowerPowerSavingModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_mode.RecordModeSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard_record_plan.NewRecordPlanActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_period_set.ui.TimePeriodPlanSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.setting.TimePlanSetActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.HashMap;
import java.util.Map;

public class NewSDCardActivity extends NewBaseActivity implements SDCardActivityCallback {

    public NewDeviceInfo mDevice;
    /**
     * Kept so that showSdCardErrorDialog does not open a second error dialog while one is still
     * showing.
     */
    private ConfirmDialog sdCardErrorDialog;
    /**
     * Built on the first tap of the highest-clarity option in setDialog and reused on later taps.
     */
    public CommonDialog1 commonDialog1 = null;

    /**
     * State shared with the interactor (the same instance is passed to it): the device setting,
     * the camera connections, and the flags for card status, card presence and format-on-open.
     */
    private SDCardSettingEntity mEntity;
    private SDCardSettingInteractor mInteractor;

    /**
     * Created by showSdCardProgressDialog; every progress, failure and timeout path acts only
     * while it is showing, so updates that arrive with no dialog shown are ignored.
     */
    private ProgressDialog progressDialog;

    private P2PCamera mCamera = null;
    private TextView record_mode_tv;
    /**
     * Time of the last accepted record-mode tap, used by gotoRecordModelActivity as a 1300 ms
     * throttle; it starts at 0, so the first tap always passes.
     */
    private long lastUpTime;

    /**
     * Finds the connection object for the device uid and stores it by runtime type, in mCamera or
     * in mRtcCamera; an empty uid, or an object of neither type, leaves both unset.
     */
    private void initCameraAndDevice() {
        String uid = mEntity.mSetting.mDevice.getUId();
        if (!TextUtils.isEmpty(uid)) {
            Object camera = DeviceUtil.findCamera(uid);
            if (camera instanceof MYCamera) {
                mEntity.mCamera = ((MYCamera) camera);
            }
            if (camera instanceof RtcCamera) {
                mEntity.mRtcCamera = ((RtcCamera) camera);
            }
        }
    }

    /**
     * Builds mEntity from the serialized DeviceSettingEntity extra; when the intent is null,
     * mEntity is left unassigned. IsFormatSD defaults to false, so formatting on open happens only
     * when the caller asks for it.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            DeviceSettingEntity entity = (DeviceSettingEntity) intent.getSerializableExtra("DEVICE_SETTING_ENTITY");
            mEntity = new SDCardSettingEntity(entity);
            mEntity.isFormatSd = intent.getBooleanExtra("IsFormatSD", false);
        }
    }

    /**
     * Sends the device's current recording quality; -1 means the quality is unknown, so only a
     * toast is shown and nothing is sent. In the first platform branch, local mode builds a 4-byte
     * buffer whose first byte is the quality (quality 2 gives {2,0,0,0}) and sends it over
     * whichever connection is set; remote mode dispatches a command instead. In the second branch,
     * local mode goes through AliLocalModeSettingsCtrl and remote mode sends a settings map. A
     * device that matches neither platform check gets nothing.
     */
    private void saveMode() {
        if (mEntity.mSetting.mDevice.getRecordQuality() != -1) {
            mCamera = DeviceUtil.getCamera(mEntity.mSetting.mDevice.getUId());
            if (mEntity.mSetting.mDevice.isPlatformBelvirex()) {
                if (mEntity.mSetting.mLocalMode) {
                    byte[] recordBuf = new byte[4];
                    recordBuf[0] = (byte)mEntity.mSetting.mDevice.getRecordQuality();
                    if (mEntity.mCamera != null) {
                        mCamera.TK_sendIOCtrlToChannel(0, 327687, recordBuf);
                    }
                    if (mEntity.mRtcCamera != null) {
                        mEntity.mRtcCamera.sendUserData(327687, recordBuf);
                    }
                } else {
                    mEntity.mSetting.mDevice.getRecordQuality();
                    // CameraStatus.UID is a static target that is set before the dispatch, so the
                    // command built on the next line is addressed to this device.
                    CameraStatus.UID = mEntity.mSetting.mDevice.getUId();
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setRecordStream(mEntity.mSetting.mDevice.getRecordQuality()));
                }
            } else if (mEntity.mSetting.mDevice.isPlatformAli()) {
                if (mEntity.mSetting.mDevice.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().setRcordClarity(mEntity.mSetting.mDevice.getRecordQuality());
                    NormalDialog.getInstance().dismissWaitingDialog();
                } else {
                    // The quality is sent under the "StorageRecordSelect" key, in a single-entry
                    // map, for this device's uid.
                    Map<String, Object> map = new HashMap<>();
                    map.put("StorageRecordSelect", mEntity.mSetting.mDevice.getRecordQuality());
                    SettingsCtrl.getInstance().updateSettings(mEntity.mSetting.mDevice.getUId(), map);
                }
            }
        } else {
            ToastUtil.showToast(R.string.not_get_record_mode_not_save, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Opens a bottom sheet for choosing the recording quality: 0, 1 and 2 map to the fhd, hd and
     * hrm rows. The pending choice is kept in the one-element array mode, so the listeners can
     * write it, and it is applied only when the confirm button is pressed.
     */
    private void setDialog() {
        Dialog dialog = new Dialog(this, R.style.Bottom_Dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_mode_selection, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes an UNSPECIFIED spec, which gives the content's natural height; the
        // window is then sized to exactly that height at full screen width.
        view.measure(0, 0);
        params.height = view.getMeasuredHeight();
        params.alpha = 3.0f;
        window.setAttributes(params);
        dialog.show();

        view.findViewById(R.id.mode_selection_false);
        view.findViewById(R.id.mode_selection_true);

        TextView mode_selection_fhd = view.findViewById(R.id.mode_selection_fhd);
        TextView mode_selection_hd = view.findViewById(R.id.mode_selection_hd);
        TextView mode_selection_hrm = view.findViewById(R.id.mode_selection_hrm);
        // The hrm row is shown only for devices that support the extra record clarity.
        boolean supportSuperRecordClarity = DeviceConfig.supportRecordClarity(mEntity.mSetting.mDevice);
        if (supportSuperRecordClarity) {
            mode_selection_hrm.setVisibility(View.VISIBLE);
        } else {
            mode_selection_hrm.setVisibility(View.GONE);
        }

        String mode_fhd = mode_selection_fhd.getText().toString();
        String mode_hd = mode_selection_hd.getText().toString();
        String mode_hrm = mode_selection_hrm.getText().toString();

        // Only quality 0 pre-sets mode[0]. For 1 or 2 the row is highlighted but mode[0] stays
        // null until a row is tapped, and any other value highlights nothing.
        final String[] mode = new String[1];
        int recordeQuality = mEntity.mSetting.mDevice.getRecordQuality();
        // Highlight pattern used throughout: the selected row gets btn_gray_round1 and
        // textColorMain, and the other rows get the white selector and grey text.
        if (recordeQuality == 0) {
            mode[0] = "0";
            mode_selection_hrm.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_fhd.setBackgroundResource(R.drawable.btn_gray_round1);
            mode_selection_hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_fhd.setTextColor(getResources().getColor(R.color.textColorMain));
            mode_selection_hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            mode_selection_hrm.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
        }
        if (recordeQuality == 1) {
            mode_selection_hrm.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_hd.setBackgroundResource(R.drawable.btn_gray_round1);
            mode_selection_fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_hd.setTextColor(getResources().getColor(R.color.textColorMain));
            mode_selection_fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            mode_selection_hrm.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
        }
        if (recordeQuality == 2) {
            mode_selection_hrm.setBackgroundResource(R.drawable.btn_gray_round1);
            mode_selection_hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            mode_selection_fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            mode_selection_hrm.setTextColor(getResources().getColor(R.color.textColorMain));
        }

        view.findViewById(R.id.mode_selection_false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Confirm writes the chosen quality and its label text. With mode[0] still null, the
        // quality is left as it was, but saveMode still resends it.
        view.findViewById(R.id.mode_selection_true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode[0] != null) {
                    if (mode[0].equals("0")) {
                        record_mode_tv.setText(mode_fhd);
                        mEntity.mSetting.mDevice.setRecordQuality(0);
                    } else if (mode[0].equals("1")) {
                        record_mode_tv.setText(mode_hd);
                        mEntity.mSetting.mDevice.setRecordQuality(1);
                    } else if (mode[0].equals("2")) {
                        record_mode_tv.setText(mode_hrm);
                        mEntity.mSetting.mDevice.setRecordQuality(2);
                    }
                }
                saveMode();
                dialog.dismiss();
            }
        });

        // Tapping fhd when it is already pending does nothing. On devices without record-clarity
        // support, it is selected only after the user presses OK in a tips dialog; cancel leaves
        // the previous choice.
        View findViewById = view.findViewById(R.id.mode_selection_fhd);
        findViewById.setOnClickListener(view1 -> {
            if (TextUtils.equals(mode[0], "0")) return;
            boolean supportRecordClarity = DeviceConfig.supportRecordClarity(mEntity.mSetting.mDevice);
            if (supportRecordClarity) {
                mode_selection_hrm.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
                mode_selection_fhd.setBackgroundResource(R.drawable.btn_gray_round1);
                mode_selection_hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
                mode_selection_fhd.setTextColor(getResources().getColor(R.color.textColorMain));
                mode_selection_hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                mode_selection_hrm.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                mode[0] = "0";
            } else {
                new CommonDialog(this, getString(R.string.tips), getString(R.string.ultra_hd_mode), getString(R.string.ok), getString(R.string.cancel), false, Gravity.CENTER, new NormalDialog.OnButtonCancelListener() {
                    @Override
                    public void onClick() {

                    }
                }, new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        mode_selection_hrm.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
                        mode_selection_fhd.setBackgroundResource(R.drawable.btn_gray_round1);
                        mode_selection_hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
                        mode_selection_fhd.setTextColor(getResources().getColor(R.color.textColorMain));
                        mode_selection_hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                        mode_selection_hrm.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
                        mode[0] = "0";
                    }
                }, true).show();
            }
        });

        // The hd row is selected directly, with no extra check or prompt.
        View viewById1 = view.findViewById(R.id.mode_selection_hd);
        viewById1.setOnClickListener(view12 -> {
            mode_selection_hrm.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_hd.setBackgroundResource(R.drawable.btn_gray_round1);
            mode_selection_fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_hd.setTextColor(getResources().getColor(R.color.textColorMain));
            mode_selection_fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            mode_selection_hrm.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            mode[0] = "1";
        });

        // Selecting hrm also shows a notice dialog; the dialog is created once, then reused, and
        // shown only if it is not already visible.
        view.findViewById(R.id.mode_selection_hrm).setOnClickListener(view13 -> {
            mode_selection_hrm.setBackgroundResource(R.drawable.btn_gray_round1);
            mode_selection_hd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_fhd.setBackgroundResource(R.drawable.btn_clickable_white_selecter);
            mode_selection_hrm.setTextColor(getResources().getColor(R.color.textColorMain));
            mode_selection_hd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            mode_selection_fhd.setTextColor(getResources().getColor(R.color.C_BC_BC_BC));
            mode[0] = "2";

            if (commonDialog1 == null) {
                commonDialog1 = DialogHelper.showCommonDialog2(this, getString(R.string.tips), getString(R.string.jiqing_stuttering), getString(R.string.understatnd), new CommonDialog1.KnowListener() {
                    @Override
                    public void clickKnow() {
                        commonDialog1.dismiss();
                    }
                });
            }
            if (!commonDialog1.isShowing()) {
                commonDialog1.show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sdcard_state;
    }

    /**
     * record_mode_tv is looked up here because the dialog's confirm handler writes the chosen
     * label into it. When the caller asked for a format, the wait dialog and the format both start
     * at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        record_mode_tv = findViewById(R.id.record_mode_tv);
        mInteractor.initView();
        mInteractor.setRunnable(runnable);
        if (mEntity.isFormatSd) {
            mInteractor.showWaitFormatDialog();
            mInteractor.doSDCardFormat();
        }
    }

    /**
     * 格式化超时处理
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                ToastUtil.showLong(getString(R.string.sd_card_format_time_out));
            }
        }
    };

    /**
     * Lets the interactor release its resources, then closes a progress dialog that is still open,
     * so it does not outlive the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mInteractor.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Back navigation goes through quit, so the caller always receives the current device.
     */
    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After quit, the key event is still passed on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The intent is parsed before the camera lookup, because initCameraAndDevice reads the device
     * uid from mEntity.
     */
    @Override
    public boolean initVariable(Intent intent) {
        parseIntent();
        initCameraAndDevice();
        return false;
    }

    @Override
    public BaseUserInterface initUI() {
        return new SDCardUserInterface();
    }

    @Override
    public BaseInteractor initInteractor() {
        // mInterface is the object returned by initUI, hence the cast. Passing the same mEntity
        // lets changes made by the interactor show up here, and the reverse.
        mInteractor = new SDCardSettingInteractor(this, mEntity, (SDCardUserInterface) mInterface);
        return mInteractor;
    }

    /**
     * A missing setting ends the screen. Otherwise the SD-card state is queried again each time
     * the screen becomes visible, including on return from a sub-screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mEntity.mSetting == null) {
            finish();
        } else {
            mInteractor.onResume();
            mInteractor.querySDCard();
        }
    }

    /**
     * Click handler taking the tapped View. Formatting starts only once the card status has been
     * read and a card is present; each failed check shows its own toast and stops.
     */
    public void formatSDCard(View view) {
        if (!mEntity.mSDCardIsGet) {
            ToastUtil.showToast(R.string.memory_card_status_is_being_obtained, Toast.LENGTH_SHORT);
            return;
        }
        if (!mEntity.mSDCardExist) {
            ToastUtil.showToast(R.string.sd_no_exist, Toast.LENGTH_SHORT);
            return;
        }
        Buglys.LogInString("info", "SD卡设置（2002005）", "格式化SD卡");
        mInteractor.newStartFormatSDCard();
    }

    @Override
    public void setRecordSwitch() {

    }

    /**
     * Taps within 1300 ms of the last accepted one are dropped. Taps at t=0 and t=1000 open one
     * dialog; a third at t=2400 opens another.
     */
    @Override
    public void gotoRecordModelActivity() {
        if ((System.currentTimeMillis() - lastUpTime) <= 1300) return;
        lastUpTime = System.currentTimeMillis();
        setDialog();
    }

    /**
     * Chooses among three schedule screens by device capability. The two newer screens use request
     * 103, whose result replaces the device. The older plan screen uses 102 and clears the
     * entity's cached record data and type.
     */
    public void gotoRecordTimeActivity(View view) {
        if (DeviceConfig.supportNewVideoTimePeriodSet(mEntity.mSetting.mDevice)) {
            Intent intent = new Intent();
            intent.setClass(this, TimePeriodPlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            intent.putExtra("title_name", 8);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 103);
        } else if (DeviceConfig.supportRecordMultiTimePeroidSet(mEntity.mSetting.mDevice)) {
            Intent intent = new Intent();
            intent.setClass(this, TimePlanSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            intent.putExtra("schedule_type", 0);
            startActivityForResult(intent, 103);
        } else {
            Intent intent = new Intent();
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mSetting);
            intent.setClass(this, NewRecordPlanActivity.class);
            startActivityForResult(intent, 102);
            mEntity.recordData = null;
            mEntity.recordType = -1;
        }
    }

    /**
     * Returns the device as it stands, with RESULT_OK, on every path out of the screen except the
     * error dialog.
     */
    public void quit() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * resultCode is not checked; only the request code and the presence of data decide what is
     * applied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A missing quality extra yields -1, which later makes saveMode refuse to send. The
            // interactor refreshes the quality display even when no data came back.
            case 100:
                if (data != null) {
                    int recordQuality = data.getIntExtra("recordeQuality", -1);
                    mEntity.mSetting.mDevice.setRecordQuality(recordQuality);
                }
                mInteractor.setRecordQuality();
                break;
            case 102:
                // Unlike the other cases, the device is replaced with the extra's value as it is,
                // without checking it.
                if (data != null) {
                    mEntity.mSetting.mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                }
                break;
            case 101:
            // Record-mode, low-power and video-mark screens all come back here and refresh the
            // video-mark display once a device is returned.
            case 104:
            case 105:
                if (data != null) {
                    NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (device != null) {
                        mEntity.mSetting.mDevice = device;
                        mInteractor.setVideoMarkRedUI();
                    }
                }
                break;
            case 103:
                if (data != null) {
                    NewDeviceInfo device = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                    if (device != null) {
                        mEntity.mSetting.mDevice = device;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void returnBackClick() {
        quit();
    }

    /**
     * Shows a "formatting" toast and leaves at once, handing the device back while the format
     * continues.
     */
    @Override
    public void sdCardFormatResult() {
        ToastUtil.showShort(R.string.formatting);
        quit();
    }

    /**
     * Progress from 0 to 100 updates the dialog only while it is showing. At 100 the dialog closes
     * and success is shown; below that the next poll follows, after a 4-second sleep on the
     * calling thread when repeatGetProgress is set. Example: progress 40 with repeat true sets the
     * bar to 40, waits 4 s, then asks again. -1 closes the dialog with a failure toast, and any
     * other value closes it silently.
     */
    @Override
    public void sdcardFormatProgress(int progress, boolean repeatGetProgress) {
        if (progress >= 0 && progress <= 100) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(progress);
                if (progress == 100) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showSdCardFormatSuccess();
                } else {
                    if (repeatGetProgress) {
                        try {
                            Thread.sleep(4 * 1000);
                            LogUtil.e("AliSDCardWrapper", "获取格式化进度--4秒查询一次");
                            mInteractor.getSDCardFormatProgress();
                        } catch (InterruptedException e) {
                            // Interruption of the wait is rethrown as an unchecked exception
                            // instead of being ignored.
                            throw new RuntimeException(e);
                        }
                    } else {
                        mInteractor.getSDCardFormatProgress();
                    }
                }
            }
        } else if (progress == -1) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtil.showShort(R.string.sd_card_format_fail);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Posted to the UI thread so that it works from any thread. The failure toast appears only if
     * a progress dialog was showing, while the waiting dialog is dismissed in every case.
     */
    @Override
    public void sdcardFormatProgressFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    ToastUtil.showShort(R.string.tips_format_sdcard_failed);
                }
            }
        });
    }

    /**
     * Devices with low-power saving open the power-saving screen (105); the others open the
     * record-mode screen (101). Both results are handled the same way in onActivityResult.
     */
    @Override
    public void setRecordMode() {
        if (DeviceConfig.supportLowPowerPowerSavingMode(mEntity.mSetting.mDevice)) {
            Intent intent = new Intent(this, LowPowerPowerSavingModeActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            startActivityForResult(intent, 105);
        } else {
            Intent intent = new Intent(this, RecordModeSetActivity.class);
            intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
            intent.putExtra("DEVICE_SETTING_ENTITY", mEntity.mSetting);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * A new dialog is built only when none is showing. Both the button and the back key finish the
     * activity, without returning a result.
     */
    @Override
    public void showSdCardErrorDialog() {
        if (sdCardErrorDialog == null || !sdCardErrorDialog.isShowing()) {
            sdCardErrorDialog = new ConfirmDialog(this);
            sdCardErrorDialog.setContent(getString(R.string.please_replace_the_power_supply));
            sdCardErrorDialog.setOnClickLister(new ConfirmDialog.OnClickListener() {
                @Override
                public void onClick() {
                    finish();
                }

                @Override
                public void onKeyBack() {
                    finish();
                }
            });
            sdCardErrorDialog.showDialog();
            // Touches outside the dialog are ignored, so the only ways to leave are the button or
            // the back key.
            sdCardErrorDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void videoMarkRedSet() {
        // Request 104 brings back the device updated by the video-mark screen.
        Intent intent = new Intent(this, VideoMarkRedSetActivity.class);
        intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
        startActivityForResult(intent, 104);
    }

    /**
     * Runs on the UI thread. Confirming the success prompt returns the device with
     * SDCARD_FORMAT_RESULT set to true, so the caller can tell that a format finished.
     */
    @Override
    public void showSdCardFormatSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                NormalDialog.getInstance().promptDialog(NewSDCardActivity.this, getString(R.string.formatted_success), getString(R.string.got_it));
                NormalDialog.getInstance().setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.putExtra("DEVICE_INFO", mEntity.mSetting.mDevice);
                        intent.putExtra("SDCARD_FORMAT_RESULT", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Does nothing if a progress dialog is already showing, so repeated calls keep a single
     * dialog. The maximum of 100 matches the 0–100 range that sdcardFormatProgress accepts. Back
     * can cancel the dialog, but a touch outside it cannot.
     */
    @Override
    public void showSdCardProgressDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle(msg);
        //设置进度条风格，风格为水平进度条
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.show();
        progressDialog.setProgress(0);   //初始化进度条
    }
}
