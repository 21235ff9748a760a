/*
 * Lets the user type a service code and activates cloud storage with it for the device passed in
 * as DEVICE_INFO. The activate button checks the input, shows a waiting dialog and hands the code
 * to CloudCardModelImpl. Each of the four callback outcomes first dismisses the dialog on the UI
 * thread. Only success returns RESULT_OK, with the same device, to the caller and closes the
 * screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.common.bean.cloud.CloudCardData;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudCardModelImpl;
import com.belvirex.biz_vas.cloud_storage.CloudCardModel;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 云存储卡：旧云存储（OLD_CS）设备用卡上的服务码开通云存储，成功后带着设备返回。
 */
public class CloudCardActivity extends BelvirexBaseActivity {

    private EditText mCodeEt;
    private NewDeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_card;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // The device is kept only so it can be echoed back in the result intent on success; the
        // verification call does not receive it.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.cloud_storage_card);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mCodeEt = findViewById(R.id.service_code_et);
        findViewById(R.id.activate_tv).setOnClickListener(v -> activate());
    }

    private void activate() {
        // Surrounding spaces are trimmed, so a code of only spaces counts as empty, and neither
        // the dialog nor the request is started.
        String code = mCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort(R.string.please_input_service_code);
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        // The callbacks may arrive off the main thread, so each one posts its dialog and toast
        // work through runOnUiThread.
        new CloudCardModelImpl().onVerificationCard(this, code, new CloudCardModel.OnVerificationCallback() {
            @Override
            public void onSuccess(CloudCardData cloudCardData) {
                runOnUiThread(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(R.string.cloud_storage_card_activated);
                    // The caller's own intent is reused as the result, with DEVICE_INFO put back
                    // in.
                    setResult(RESULT_OK, getIntent().putExtra("DEVICE_INFO", mDeviceInfo));
                    finish();
                });
            }

            @Override
            public void onResultString(String message) {
                runOnUiThread(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showShort(message);
                });
            }

            @Override
            public void onTokenError() {
                runOnUiThread(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // No toast here; after the dialog closes, the base activity's token error
                    // handling takes over.
                    tokenErrorToLogin();
                });
            }

            @Override
            public void onFailed() {
                runOnUiThread(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    // This outcome carries no detail, so a generic network message is shown.
                    ToastUtil.showShort(R.string.net_error_try_again_later);
                });
            }
        });
    }
}
