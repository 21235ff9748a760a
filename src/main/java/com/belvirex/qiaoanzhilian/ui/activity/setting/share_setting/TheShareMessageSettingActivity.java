/*
 * Screen that shows and toggles whether share messages for one device are pushed. On create it
 * reads the device from the intent extras and asks the presenter for the current setting, and the
 * reply draws the switch icon. A tap on the icon sends the opposite value, and the stored state
 * moves only once the server confirms it. The on-screen back view and the back button both end the
 * screen with result code 38.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.OnClick;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.TheShareMessagePresenter;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.TheShareMessageView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class TheShareMessageSettingActivity extends BelvirexBaseActivity implements TheShareMessageView {
    private NewDeviceInfo mDevice = null;

    private TheShareMessagePresenter TheShareMessagePresenter;
    //消息推送开关（1为开启，0为关闭）
    private int openStatus = 1;
    /**
     * Value sent by the latest toggle request; it is copied into openStatus only in
     * beSharePushNoticeSuccess, so a failed request leaves the switch unchanged.
     */
    public int status = 0;


    private AppCompatImageView ivDeviceMessageNotification;


    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_the_share_message_setting;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before initDevice, which uses it to send the query.
        TheShareMessagePresenter = new TheShareMessagePresenter(this);
        initDevice();
        initView();
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    private void initDevice(){
        mDevice = (NewDeviceInfo) this.getIntent().getExtras().getSerializable("DEVICE_INFO");
        if(mDevice!=null){
            TheShareMessagePresenter.queryBeSharePushNotice(mDevice.getDeviceid());
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.message_settings);
        ivDeviceMessageNotification = findViewById(R.id.iv_device_message_notification);
        // Without a device no query was sent, so the screen closes instead of showing a switch it
        // cannot drive.
        if(mDevice==null)finish();
    }

    //初始化分享消息推送状态
    private void initStatus(boolean isOpen){
        if(isOpen){
            openStatus=1;
        }else {
            openStatus=0;
        }
        // The successful-toggle path uses the same helper and field, so both paths draw the icon
        // the same way.
        DeviceListUtil.getInstance().setCheckBoxBg2(openStatus, ivDeviceMessageNotification);
    }

    @OnClick({R.id.return_back, R.id.iv_device_message_notification})
    public void onSwitchClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_message_notification:
                // Example: with openStatus 1 the request sends 0, and with openStatus 0 it sends
                // 1.
                if (openStatus == 1) {
                    status = 0;
                } else if (openStatus == 0) {
                    status = 1;
                }
                // The waiting dialog is dismissed by whichever of the two toggle callbacks
                // arrives.
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
                //发送切换开关请求
                TheShareMessagePresenter.beSharePushNotice(mDevice.getDeviceid(),status);
                break;
            case R.id.return_back:
                quit();
                break;
        }
    }

    private void quit() {
        Intent intent = new Intent();
        // The empty intent carries no data back; only the result code does.
        setResult(38, intent);
        finish();
    }

    @Override
    public void beSharePushNoticeSuccess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        openStatus=status;
        DeviceListUtil.getInstance().setCheckBoxBg2(openStatus, ivDeviceMessageNotification);
    }

    @Override
    public void beSharePushNoticeFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void queryBeSharePushNoticeSucess(boolean MessageNotification) {
        initStatus(MessageNotification);
    }

    @Override
    public void queryBeSharePushNoticeFail() {

    }
}
