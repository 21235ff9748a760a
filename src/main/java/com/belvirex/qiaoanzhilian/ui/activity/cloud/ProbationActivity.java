package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.widget.TextView;

import com.belvirex.biz_vas.cloud_storage.ProbationModel;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.vas_open.VasOpenModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 卡券激活页：兑换得到的套餐（名称、时长、服务码、有效期）在本设备上开通（vas_open）。
 */
public class ProbationActivity extends BelvirexBaseActivity {

    private NewDeviceInfo mDeviceInfo;
    private String mSubscribeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_probation;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mSubscribeId = getIntent().getStringExtra("subscribe_id");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.activate);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.service_name_tv)).setText(getIntent().getStringExtra("service_name"));
        ((TextView) findViewById(R.id.service_expire_day_tv)).setText(getIntent().getStringExtra("service_expire_day"));
        ((TextView) findViewById(R.id.service_code_tv)).setText(getIntent().getStringExtra("service_code"));
        ((TextView) findViewById(R.id.service_expire_time_tv)).setText(getIntent().getStringExtra("service_expire_time"));
        findViewById(R.id.activate_tv).setOnClickListener(v -> activate());
    }

    private void activate() {
        String uid = mDeviceInfo != null ? mDeviceInfo.getUId() : getIntent().getStringExtra("dev_uid");
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        VasOpenModelImpl.getInstance().vasOpenV2(uid, mSubscribeId, false, new ProbationModel.OnBindResultCallback() {
            @Override
            public void onBindSuccess(String msg) {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(msg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onBindFailed() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.net_error_try_again_later);
            }

            @Override
            public void onBindResultOther(String msg) {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(msg);
            }

            @Override
            public void onTokenError() {
                NormalDialog.getInstance().dismissWaitingDialog();
                tokenErrorToLogin();
            }
        });
    }
}
