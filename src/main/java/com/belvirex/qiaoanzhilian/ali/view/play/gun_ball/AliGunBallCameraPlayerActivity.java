package com.belvirex.qiaoanzhilian.ali.view.play.gun_ball;

import android.content.Context;
import android.content.Intent;

import com.belvirex.qiaoanzhilian.ali.view.play.AliPlayerBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 阿里枪球联动（双目、NVR）摄像机的直播页
 */
public class AliGunBallCameraPlayerActivity extends AliPlayerBaseActivity {

    /** 设备列表进入枪球播放页前记下的设备，Intent 里没有设备时用它 */
    private static NewDeviceInfo sDeviceInfo;

    public static void NewSettingActivity(Context context, NewDeviceInfo deviceInfo) {
        sDeviceInfo = deviceInfo;
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (mDeviceInfo == null) {
            mDeviceInfo = sDeviceInfo;
        }
    }
}
