/*
 * Shows the device's current nickname and validates the trimmed input. If the name differs, it
 * sends it through NicknameChangedPresenterImpl while a waiting dialog is shown. On success it
 * updates mDeviceInfo and the main page's device name by UID, then returns both nickName and
 * DEVICE_INFO with RESULT_OK. On failure it only shows a toast and stays open.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.nick_name.NicknameChangedPresenterImpl;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 修改设备昵称：提交到服务器，成功后更新本地设备列表，把新昵称（nickName）带回上一页。
 */
public class SetNickNameActivity extends BelvirexBaseActivity {
    /**
     * Upper bound in UTF-16 chars after trimming; for example, 20 characters pass and 21 are
     * rejected.
     */
    private static final int MAX_LENGTH = 20;

    private NewDeviceInfo mDeviceInfo;
    private EditText etNickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nick_name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.device_nick_name);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        etNickName = findViewById(R.id.et_nick_name);
        etNickName.setText(mDeviceInfo.getNickName());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimmed first, so a name of only spaces counts as empty and leading or trailing spaces
        // are never saved.
        String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showShort(R.string.nick_name_cannot_be_empty);
            return;
        }
        if (nickName.length() > MAX_LENGTH) {
            ToastUtil.showShort(R.string.nick_name_too_long);
            return;
        }
        // An unchanged name closes the page without a request or setResult, so the caller gets the
        // default RESULT_CANCELED.
        if (nickName.equals(mDeviceInfo.getNickName())) {
            finish();
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.modification), true);
        new NicknameChangedPresenterImpl().notifyNicknameChanged(mDeviceInfo.getUId(), nickName,
                new NicknameChangedPresenterImpl.NicknameChangedCallback() {
                    @Override
                    public void onSuccess() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        // Local copies change only after the server accepts the name, so a failure
                        // leaves both the page's device and the main page's list untouched.
                        mDeviceInfo.setNickName(nickName);
                        MainPageHelper.setDeviceNameById(mDeviceInfo.getUId(), nickName);
                        ToastUtil.showShort(R.string.set_success);
                        Intent intent = new Intent();
                        intent.putExtra("nickName", nickName);
                        intent.putExtra("DEVICE_INFO", mDeviceInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailed(String error_code) {
                        // error_code is not shown; the user sees only the generic failure and can
                        // retry from the same screen.
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showShort(R.string.set_fail);
                    }
                });
    }
}
