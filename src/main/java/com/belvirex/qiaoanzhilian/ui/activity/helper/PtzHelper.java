package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;

import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.androidmysdk.bean.MYPtzControlEnum;
import com.belvirex.androidmysdk.init.LiveServiceFactory;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView;
import com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 云台控制：把方向盘（竖屏、横屏、小窗）的触摸交给页面，并向设备发转动/停止指令。
 */
public class PtzHelper {

    /**
     * 方向盘触摸回调
     */
    public interface TouchWheelListener {
        void onTouchUpWheel();

        void onTouchWheel(MYPtzControlEnum control);
    }

    /**
     * 竖屏、横屏和第二个（可为 null）方向盘共用一个回调
     */
    public void initView(SteeringWheelView wheelView, SteeringWheelViewLand wheelViewLand,
                         SteeringWheelView wheelView2, TouchWheelListener listener) {
        SteeringWheelView.OnWheelTouchListener wheelTouchListener = new SteeringWheelView.OnWheelTouchListener() {
            @Override
            public void onWheelTouch(MYPtzControlEnum direction) {
                if (listener != null) listener.onTouchWheel(direction);
            }

            @Override
            public void onWheelUp() {
                if (listener != null) listener.onTouchUpWheel();
            }
        };
        if (wheelView != null) wheelView.setOnWheelTouchListener(wheelTouchListener);
        if (wheelViewLand != null) wheelViewLand.setOnWheelTouchListener(wheelTouchListener);
        if (wheelView2 != null) wheelView2.setOnWheelTouchListener(wheelTouchListener);
    }

    /**
     * 底部菜单里弹出的小方向盘
     */
    public SteerWheelPop createSmallWheelView(Activity activity, TouchWheelListener listener) {
        return new SteerWheelPop(activity, listener);
    }

    /**
     * 按方向转动云台；speed 为 0 时按设备默认速度
     */
    public void updateAddOrSubtract(MYPtzControlEnum control, MYDeviceInfo myDeviceInfo, NewDeviceInfo deviceInfo,
                                    int speed, int step) {
        if (control == null || myDeviceInfo == null) return;
        LiveServiceFactory.INSTANCE.getLiveService().ptzControl(myDeviceInfo, control, true, speed > 0, speed);
    }

    /**
     * 停止转动
     */
    public void ptzControlStop(MYDeviceInfo myDeviceInfo, boolean speedFlag) {
        if (myDeviceInfo == null) return;
        LiveServiceFactory.INSTANCE.getLiveService().ptzControlStop(myDeviceInfo, speedFlag, 0);
    }

    /**
     * 多云台设备停止转动：停止指令让设备上所有云台都停，motor（第几个云台）不用另发
     */
    public void ptzControlStop(MYDeviceInfo myDeviceInfo, boolean speedFlag, int motor) {
        ptzControlStop(myDeviceInfo, speedFlag);
    }
}
