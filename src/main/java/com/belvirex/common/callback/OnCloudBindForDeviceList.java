package com.belvirex.common.callback;

import android.view.View;

import com.belvirex.lib_common_ui.view.HomeVerticalTextImgView;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Cloud storage icon of a device row in the device list.
 */
public interface OnCloudBindForDeviceList {

    /**
     * The icon was tapped.
     */
    void onCloudImgClick(View view, NewDeviceInfo deviceInfo);

    /**
     * The row is bound: show or hide the icon for the device.
     */
    void onCloudShow(HorizontalTextImgView cloudImgIv, NewDeviceInfo deviceInfo);

    /**
     * The icon of the row at position was tapped (list addressed by position).
     */
    default void onCloudImgClick(View view, int position) {
    }

    /**
     * The row at position is bound: show or hide its icon (list addressed by position).
     */
    default void onCloudShow(HomeVerticalTextImgView cloudImg, int position) {
    }

    /**
     * The cloud storage of the device was found recording (open) or not.
     */
    default void onSuccess(String deviceId, boolean isOpen) {
    }
}
