/*
 * Takes a target account and sends it, with the device UID, through TransferDevicePresenterImpl. A
 * waiting dialog stays up until one of three callbacks arrives. On success the user goes back to
 * the main activity; on failure the server message or a generic one is shown; on a token error the
 * user is sent to log in.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.TransferDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 转移设备：输入对方账号，设备（连同数据）转到对方名下，成功后回到首页。
 */
public class TransferDeviceActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDeviceInfo;
    private EditText mAccountEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_device;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // transfer() reads its UID, so the caller must pass DEVICE_INFO for the button to work.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.transfer_device);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mAccountEt = findViewById(R.id.transfer_account_et);
        findViewById(R.id.transfer_sure_tv).setOnClickListener(v -> transfer());
    }

    private void transfer() {
        // Only emptiness is checked here; whether the account exists is decided by the server's
        // reply.
        String account = mAccountEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(R.string.please_input_account);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        new TransferDevicePresenterImpl().transferDevice(account, mDeviceInfo.getUId(),
                new TransferDevicePresenterImpl.TransferDeviceCallback() {
                    @Override
                    public void transferDeviceSuccess() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(R.string.transfer_success);
                        // Hands off to NewMainBaseActivity to return to the main page instead of
                        // only finishing this page.
                        NewMainBaseActivity.clearTopToMainActivity(TransferDeviceActivity.this);
                    }

                    @Override
                    public void transferDeviceFail(String message) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // The server's text is preferred; a null or empty message falls back to
                        // set_fail.
                        ToastUtil.showShort(TextUtils.isEmpty(message) ? getString(R.string.set_fail) : message);
                    }

                    @Override
                    public void transferDeviceTokenError() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Each callback dismisses the waiting dialog first, so it never outlives
                        // the request.
                        tokenErrorToLogin();
                    }
                });
    }
}
