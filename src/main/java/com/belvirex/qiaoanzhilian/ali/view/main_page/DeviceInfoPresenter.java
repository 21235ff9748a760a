/*
 * Looks up one device's detail and hands the inner DeviceInfo to the page's view, dropping the
 * result if the Activity is gone or finishing.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;

import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

/**
 * 单台设备的最新信息（流量卡、设备属性）：查询设备详情后交给页面。失败时不回调，页面保留旧信息。
 */
public class DeviceInfoPresenter {

    public interface DeviceInfoView {
        void getDeviceInfo(DeviceInfo deviceInfo);
    }

    private final Activity mActivity;
    private final DeviceInfoView mView;

    public DeviceInfoPresenter(Activity activity, DeviceInfoView view) {
        mActivity = activity;
        mView = view;
    }

    /**
     * The detail lookup is asynchronous; the view is called only from the success callback, and
     * only after the guard below passes.
     */
    public void getDeviceInfoById(String uid) {
        BelvirexGoToNativeTools.queryDeviceDetail(uid, new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo deviceInfo) {
                // Keeps the view from being updated after the page has closed, and skips a null
                // detail rather than passing null on to the view.
                if (mActivity == null || mActivity.isFinishing() || deviceInfo == null) return;
                mView.getDeviceInfo(deviceInfo.getDeviceInfo());
            }

            @Override
            public void onGetDeviceDetailError(String error_msg) {
            }
        });
    }
}
