/*
 * The FlutterBoost activity that hosts Flutter pages, with a switch between sensor-driven
 * orientation and fixed portrait.
 */
package com.belvirex.qiaoanzhilian.ali.router;

import android.content.pm.ActivityInfo;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

/**
 * 承载Flutter页面的容器；MixStacksManager把当前页当作生命周期和ViewModel的宿主。
 */
public class BelvirexFlutterBoostActivity extends FlutterBoostActivity {

    /**
     * Flutter页（如全屏播放）打开时允许随传感器横竖屏，关闭时固定竖屏。
     */
    public void setEnableScreenChange(boolean enable) {
        // SCREEN_ORIENTATION_SENSOR lets the device's rotation choose any orientation.
        setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
