/*
 * Binds a Bluetooth-provisioned device to the account. The tutkid read from the "add_device_bean"
 * extra is sent through LanSearchPresenter.deviceBind2Server, and the result comes back in one of
 * three callbacks: success, error (already bound) or fail. The retry button is disabled while a
 * request is pending and enabled again when a failure arrives. The other ILanSearchView callbacks
 * are left empty because this screen starts only the bind request.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.add_device.LanSearchPresenter;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.androidmysdk.bean.device_networking.GetDeviceIdBean;
import com.belvirex.biz_dm.view.ILanSearchView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.List;

/**
 * 蓝牙配网后把设备（add_device_bean 中的 tutkid）绑定到当前账号；成功回到设备列表，
 * 失败可重试，已被他人绑定时显示绑定的手机号。
 */
public class BleBinActivity extends BelvirexBaseActivity implements ILanSearchView {
    private LanSearchPresenter mPresenter;
    /**
     * Stays null when the extra, or its sendto part, is missing; bind then shows an error instead
     * of sending a request.
     */
    private String mTutkId;
    private TextView mStatusTv;
    private TextView mRetryTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_bin;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddDeviceBean addDeviceBean = (AddDeviceBean) getIntent().getSerializableExtra("add_device_bean");
        if (addDeviceBean != null && addDeviceBean.getSendto() != null) {
            mTutkId = addDeviceBean.getSendto().getTutkid();
        }
        TextView titleTv = findViewById(R.id.title_tv);
        String title = getIntent().getStringExtra("titleTv");
        // An empty or missing "titleTv" extra falls back to the default bind title.
        titleTv.setText(TextUtils.isEmpty(title) ? getString(R.string.ble_bind_device) : title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mStatusTv = findViewById(R.id.tv_ble_bind_status);
        mRetryTv = findViewById(R.id.tv_ble_bind_retry);
        mRetryTv.setOnClickListener(v -> bind());
        mPresenter = new LanSearchPresenter(this);
        bind();
    }

    /**
     * With no tutkid, only the error text is shown; retry was never disabled, so it stays usable.
     * Otherwise retry is disabled to prevent a second request while one is pending.
     */
    private void bind() {
        if (TextUtils.isEmpty(mTutkId)) {
            mStatusTv.setText(R.string.add_device_e003);
            return;
        }
        mRetryTv.setEnabled(false);
        mStatusTv.setText(R.string.ble_binding);
        mPresenter.deviceBind2Server(mTutkId);
    }

    @Override
    public void deviceBind2ServerSuccess(BaseHeader baseHeader) {
        ToastUtil.showToast(getString(R.string.ble_bind_success));
        // The flag, together with the "OnRefresh" extra, tells the device list to reload.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing list instance in the task.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("OnRefresh", "OnRefresh");
        startActivity(intent);
        finish();
    }

    @Override
    public void deviceBind2ServerError(BindDeviceBean.BodyInfoBean bodyInfoBean) {
        mRetryTv.setEnabled(true);
        // A missing body or phone becomes "", so the formatted text never shows "null".
        String phone = bodyInfoBean == null ? "" : bodyInfoBean.getBound_phone();
        mStatusTv.setText(getString(R.string.ble_bound_by_other, phone == null ? "" : phone));
    }

    @Override
    public void deviceBind2ServerFail(String msg) {
        mRetryTv.setEnabled(true);
        // The failure text from the presenter replaces the binding status.
        mStatusTv.setText(msg);
    }

    @Override
    public void getAliFilterBoundDeviceSuccess(List<DeviceInfo> devices, List<DeviceInfo> boundList) {
    }

    @Override
    public void getAliFilterBoundDeviceFail() {
    }

    @Override
    public void checkALiDeviceOwnerSuccess(List<DeviceInfo> devices, List<QueryDeviceOwnerResponse.DeviceOwnerInfo> ownerInfos) {
    }

    @Override
    public void checkAliDeviceOwnerFail(String errorCode) {
    }

    @Override
    public void checkDeviceOwnerTokenError() {
    }

    @Override
    public void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> ownerInfos) {
    }

    @Override
    public void checkBelvirexDeviceOwnerFail(String errorCode) {
    }

    @Override
    public void getDeviceUidFailure() {
    }

    @Override
    public void getDeviceInfoSuccess(GetDeviceIdBean deviceIdBean) {
    }

    @Override
    public void getDeviceInfoError() {
    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress progress) {
    }

    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress progress, String uid) {
    }

    @Override
    public void queryDeviceAccessProgressFailure() {
    }
}
