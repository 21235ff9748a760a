/*
 * Lets the user change the storage name, user name and password of a camera's NAS storage, sends
 * the change to the device, and on success moves on to the storage-location screen. Intent extras
 * supply the device and any existing config. modifySave checks the three fields, shows a waiting
 * dialog and sends the command in one of two ways. The dispatcher path is answered by the EventBus
 * handler onResponse with cmd 66500, and the Ali device call is answered by iPanelCallback. Both
 * replies end in modifyStrorageRsponse, which on status 0 writes the entered values into
 * nasStorageConfig and starts the location screen with request code 3. Every exit returns the
 * current nasStorageConfig under "NasStorageConfig" with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.ShowAndClearEditText;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.nas.NasStorageConfigResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageListResopnseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NasModifyActivity extends BaseActivity {

    @BindView(R.id.tx_title)
    public TextView tx_title;
    @BindView(R.id.tx_cancel)
    public TextView tx_cancel;
    @BindView(R.id.tx_save)
    public TextView tx_save;
    @BindView(R.id.tx_confirm)
    public TextView tx_confirm;
    @BindView(R.id.return_back)
    public ImageView return_back;
    @BindView(R.id.et_storage_name)
    public EditText et_storage_name;
    @BindView(R.id.et_user_name)
    public EditText et_user_name;
    @BindView(R.id.et_pwd)
    public ShowAndClearEditText et_pwd;

    /**
     * Read from the "DEVICE_INFO" extra. modifySave calls methods on it without a null check, so a
     * missing extra makes saving throw.
     */
    private NewDeviceInfo mDevice;
    private NasStorageListResopnseEvent.SambaListBean mSambaListBean;
    /**
     * Config handed back to the caller. It is null when the extra is absent: the fields then start
     * empty and a successful save creates a new one.
     */
    private NasStorageConfigResponseEvent nasStorageConfig;

    /**
     * Trimmed input captured by modifySave. It is kept in fields because the reply arrives later,
     * and modifyStrorageRsponse copies these values into the config.
     */
    public String storageName;
    public String userName;
    public String pwd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nas_add;
    }

    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mSambaListBean = (NasStorageListResopnseEvent.SambaListBean) getIntent().getSerializableExtra("SambaListBean");
        nasStorageConfig = (NasStorageConfigResponseEvent) getIntent().getSerializableExtra("NasStorageConfig");

    }

    /**
     * Sets the add-storage layout up for editing: cancel and save are shown, confirm and the back
     * arrow are hidden, then the fields are filled from the existing config if there is one.
     */
    private void initView() {
        et_storage_name.setEnabled(true);
        et_storage_name.requestFocus();
        tx_title.setText(R.string.nas_modify_memory);
        tx_cancel.setVisibility(View.VISIBLE);
        tx_save.setVisibility(View.VISIBLE);
        tx_confirm.setVisibility(View.GONE);
        return_back.setVisibility(View.GONE);

        if (nasStorageConfig != null) {
            et_storage_name.setText(nasStorageConfig.getSamba_name());
            et_user_name.setText(nasStorageConfig.getSamba_user_name());
            et_pwd.setText(nasStorageConfig.getSamba_user_passwd());
        }

    }

    /**
     * Ali-platform reply. The "data" object is parsed into the same response type the EventBus
     * path delivers, so both platforms share modifyStrorageRsponse. The waiting dialog is closed on
     * every reply; a false flag, a null payload or a JSON error shows a failure.
     */
    public IPanelCallback iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, @Nullable Object data) {
            if (success && data != null) {
                try {
                    JSONObject pidJsonObject = JSON.parseObject(data.toString());
                    JSONObject pJson = pidJsonObject.getJSONObject("data");
                    Gson gson = new Gson();
                    FifthCommandResponseEvents er = gson.fromJson(pJson.toJSONString(), FifthCommandResponseEvents.class);
                    // The UI work is posted with runOnUiThread, so it runs on the main thread
                    // whichever thread delivers the callback.
                    runOnUiThread(() -> {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        modifyStrorageRsponse(er);
                    });
                    // Returning here skips the failure toast below, so a reply that parsed shows
                    // only the status-based result.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            runOnUiThread(() -> {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.nas_operation_failed_please_try_again);
            });
        }
    };

    /**
     * Maps the device status: 0 is success, -1 means the storage does not exist, -2 means a wrong
     * user name or password, and any other value shows a generic failure toast.
     */
    private void modifyStrorageRsponse(FifthCommandResponseEvents fifthCommandResponseEvents) {
        if (fifthCommandResponseEvents.getStatus() == 0) {
            // The config is changed in place, so after a success it already holds the new values
            // even if the location screen is left without a result.
            if (nasStorageConfig == null) {
                nasStorageConfig = new NasStorageConfigResponseEvent();
            }
            nasStorageConfig.setSamba_name(storageName);
            nasStorageConfig.setSamba_user_name(userName);
            nasStorageConfig.setSamba_user_passwd(pwd);

            nasStorageConfig.setNode("");
            // Request code 3 matches the check in onActivityResult.
            Intent intent = new Intent(this, NasModifyStorageLocationActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("NasStorageConfig", nasStorageConfig);
            startActivityForResult(intent, 3);

        } else if (fifthCommandResponseEvents.getStatus() == -1) {
            ToastUtil.showShort(R.string.nas_memory_not_exist);
        } else if (fifthCommandResponseEvents.getStatus() == -2) {
            ToastUtil.showShort(R.string.nas_user_name_or_password_error);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null config replaces the stored config and closes this screen.
        // A cancelled or empty return leaves it open for another try.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            NasStorageConfigResponseEvent nasStorageConfig = (NasStorageConfigResponseEvent) data.getSerializableExtra("NasStorageConfig");
            if (nasStorageConfig != null) {
                this.nasStorageConfig = nasStorageConfig;
                quit();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        // Pairs with the unregister in onDestroy; onResponse receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.return_back, R.id.tx_cancel})
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("NasStorageConfig", nasStorageConfig);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tx_save)
    public void modifySave() {
        // Hides the keyboard, then checks storage name, user name and password in that order. The
        // first empty one stops the save with its own prompt; because the input is trimmed first,
        // whitespace-only input counts as empty.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        storageName = et_storage_name.getText().toString().trim();
        userName = et_user_name.getText().toString().trim();
        pwd = et_pwd.getText().toString().trim();

        if (TextUtils.isEmpty(storageName)) {
            ToastUtil.showShort(R.string.nas_please_input_storage_name);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(R.string.nas_please_input_user_name);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(R.string.input_password);
            return;
        }
        // On the Belvirex path this dialog is dismissed when the 66500 reply reaches onResponse.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.adding_please_wait), true);
        // Belvirex devices answer through onResponse and Ali devices through iPanelCallback. A device
        // on neither platform is sent nothing.
        if (mDevice.isPlatformBelvirex()) {
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.modifyNasStorage(storageName, userName, pwd));
        } else if (mDevice.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDevice.getUId())
                    .modifyStorage(storageName, userName, pwd, iPanelCallback);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the result and finishes through quit, then still passes the key on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts the current config, possibly null, into the result so the caller sees any change made
     * by a save or by the location screen.
     */
    private void quit() {
        Intent intent = new Intent();
        intent.putExtra("NasStorageConfig", nasStorageConfig);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents response) {
        if (response != null) {
            int cmd = response.getCmd();
            switch (cmd) {
                // reply to the modify NAS storage command
                case 66500:
                    NormalDialog.getInstance().dismissWaitingDialog();
                    modifyStrorageRsponse(response);
                    break;
            }
        }
    }

}
