package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 播放页的清晰度选择：竖屏用底部弹窗，全屏用侧边弹窗；选了和当前不同的清晰度才回调。
 */
public class ClarityHelper {

    public interface ClarityListener {
        void selectClarity(int definition);
    }

    private int curQuality = 0;
    private SelectQualityPopup qualityPopup;
    private SelectQualityPopup1 qualityPopupLand;

    public int getCurQuality() {
        return curQuality;
    }

    public void setCurQuality(int curQuality) {
        this.curQuality = curQuality;
    }

    /**
     * 弹出清晰度列表，当前清晰度为选中；设备支持时列表里有"自动"
     */
    public void selectQuality(boolean isFullScreen, NewDeviceInfo deviceInfo, Activity activity, ClarityListener listener) {
        closeQualityPopup();
        boolean auto = DeviceConfig.supportClarityAuto(deviceInfo);
        if (isFullScreen) {
            qualityPopupLand = new SelectQualityPopup1(activity);
            qualityPopupLand.isAuto(auto);
            qualityPopupLand.setOnItemClickListener((view, position, quality) -> {
                qualityPopupLand.dismiss();
                onSelected(quality, listener);
            });
            qualityPopupLand.showAndSelect(curQuality, activity.getWindow().getDecorView());
        } else {
            qualityPopup = new SelectQualityPopup(activity);
            qualityPopup.isAuto(auto);
            qualityPopup.setOnItemClickListener((view, position, quality) -> {
                qualityPopup.dismiss();
                onSelected(quality, listener);
            });
            qualityPopup.showAndSelect(curQuality);
        }
    }

    private void onSelected(Integer quality, ClarityListener listener) {
        if (quality == null || quality == curQuality) {
            return;
        }
        curQuality = quality;
        if (listener != null) {
            listener.selectClarity(quality);
        }
    }

    public void closeQualityPopup() {
        if (qualityPopup != null && qualityPopup.isShowing()) {
            qualityPopup.dismiss();
        }
        if (qualityPopupLand != null && qualityPopupLand.isShowing()) {
            qualityPopupLand.dismiss();
        }
    }
}
