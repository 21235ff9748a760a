/*
 * Sends the home Wi-Fi to a device over its hotspot in two asynchronous steps. sendWifi saves the
 * entered network in mWifiBean and reports a fresh app token. reportAppTokenSuccess then passes
 * mWifiBean and that token to AddDevicePresenter.getDeviceUid, and that call's success hands the
 * device's tutkid to WaitingForBindingActivity. A failure in either step only changes the status
 * text, so the user can press next again.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.biz_dm.add_device.AddDevicePresenter;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.ApplyBindTokenCallback;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.show_qrcode.QrCodeModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.UUID;

/**
 * 设备热点配网：手机已连上设备热点（ap_ssid），用户填家里的Wi-Fi和密码，
 * 先向云端上报绑定token，再把Wi-Fi和token发给设备，拿到设备id后等待绑定。
 */
public class ApConnectActivity extends BelvirexBaseActivity implements IAddDeviceView, ApplyBindTokenCallback {

    private EditText mSsidEt;
    private EditText mPwdEt;
    private TextView mStateTv;
    private AddDevicePresenter mAddDevicePresenter;
    private QrCodeModelImpl mQrCodeModel;
    /**
     * Set in sendWifi before the token report and read in reportAppTokenSuccess; a second press
     * replaces it together with the token.
     */
    private WifiBean mWifiBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ap_connect;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.add_device_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.ap_ssid_tv)).setText(getIntent().getStringExtra("ap_ssid"));
        mSsidEt = findViewById(R.id.wifi_ssid_et);
        mPwdEt = findViewById(R.id.wifi_pwd_et);
        mStateTv = findViewById(R.id.ap_state_tv);
        // 从语音提示页过来时带着手机原来连的Wi-Fi
        WifiListBean wifiInfo = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        if (wifiInfo != null) {
            // Only the name is prefilled; the password field is left for the user.
            mSsidEt.setText(wifiInfo.getSsid());
        }
        mAddDevicePresenter = new AddDevicePresenter(this);
        mQrCodeModel = new QrCodeModelImpl(this);
        findViewById(R.id.ap_next_tv).setOnClickListener(v -> sendWifi());
    }

    private void sendWifi() {
        String ssid = mSsidEt.getText().toString().trim();
        // The name is trimmed and must not be empty; the password is taken as typed, untrimmed and
        // possibly empty.
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showShort(R.string.please_input_wifi_name);
            return;
        }
        mWifiBean = new WifiBean(ssid, mPwdEt.getText().toString());
        mStateTv.setText(R.string.ap_sending_wifi);
        // A random UUID without its dashes, 36 characters minus 4, gives a 32-character hex token
        // for each attempt.
        mQrCodeModel.reportAppToken(UUID.randomUUID().toString().replace("-", ""));
    }

    @Override
    public void reportAppTokenSuccess(NewBaseHeader header, String appToken) {
        // Uses the token from this callback together with the Wi-Fi saved in sendWifi.
        mAddDevicePresenter.getDeviceUid(true, mWifiBean, appToken, 0);
    }

    @Override
    public void reportAppTokenFail() {
        mStateTv.setText(R.string.ap_send_wifi_failed);
    }

    /**
     * The QR code results belong to the shared callback interface; this page shows no QR code, so
     * they are empty.
     */
    @Override
    public void onCreateQrCodeSuccess(Bitmap bitmap) {
    }

    @Override
    public void onCreateQrCodeFailed() {
    }

    @Override
    public void getDeviceUidSuccess(SendData2DeviceBean bean) {
        // Presenter results are moved to the UI thread before the next page starts or any view
        // changes.
        runOnUiThread(() -> {
            Intent intent = new Intent(this, WaitingForBindingActivity.class);
            intent.putExtra("uid", bean.getTutkid());
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void getDeviceUidFailure(boolean isAP) {
        runOnUiThread(() -> mStateTv.setText(R.string.ap_send_wifi_failed));
    }

    @Override
    public void getDeviceUidError() {
        runOnUiThread(() -> mStateTv.setText(R.string.ap_send_wifi_failed));
    }
}
