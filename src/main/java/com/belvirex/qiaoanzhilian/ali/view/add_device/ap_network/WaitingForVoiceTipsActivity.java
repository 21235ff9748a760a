/*
 * Waits while the user joins the device hotspot in the system Wi-Fi settings, then opens
 * ApConnectActivity with the hotspot name and the phone's earlier Wi-Fi. The earlier network
 * arrives as connect_wifi_info, is shown here and is passed on unchanged, as null when it was
 * absent.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 等设备的语音提示：设备通电后提示可以配网，用户去系统设置连上设备热点，回来后进入热点配网，
 * 手机原来连的Wi-Fi（connect_wifi_info）带过去作为要给设备的Wi-Fi。
 */
public class WaitingForVoiceTipsActivity extends BelvirexBaseActivity {

    private static final int REQUEST_WIFI_SETTINGS = 770;

    private WifiListBean mWifiInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_for_voice_tips;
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
        mWifiInfo = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        TextView wifiTv = findViewById(R.id.voice_tips_wifi_tv);
        // The name and the 5 GHz warning are set only when the earlier network is known, and the
        // warning shows only for a 5 GHz network.
        if (mWifiInfo != null) {
            wifiTv.setText(mWifiInfo.getSsid());
            // 设备只支持2.4G的Wi-Fi
            findViewById(R.id.voice_tips_5g_tv).setVisibility(mWifiInfo.isIs5G() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        findViewById(R.id.voice_tips_heard_tv).setOnClickListener(v -> startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SETTINGS));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings request is handled, and its result code is ignored: what counts is the
        // network the phone is on after returning.
        if (requestCode != REQUEST_WIFI_SETTINGS) {
            return;
        }
        String ssid = new WifiUtil(this).getCurrentSSID();
        // If the phone is not on a device hotspot, the page stays open so the user can go back to
        // settings and retry.
        if (!CommonUtil.isBelvirexAp(ssid)) {
            ToastUtil.showShort(R.string.please_connect_device_hotspot);
            return;
        }
        Intent intent = new Intent(this, ApConnectActivity.class);
        intent.putExtra("ap_ssid", ssid);
        intent.putExtra("add_type", 1);
        intent.putExtra("connect_wifi_info", mWifiInfo);
        startActivity(intent);
        finish();
    }
}
