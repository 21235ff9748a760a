/*
 * Requests banner content from IBannerPresenterImpl and shows itself only after a usable result
 * arrives. getBannerContent either clears bannerData at once or starts a request. The presenter
 * answers through the two IBannerView callbacks, which store or clear the data. Visibility is
 * recomputed in one place, from both the caller's flag and the stored data.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

/**
 * 回放页的云存储横幅：查询到内容后显示，局域网模式和查询失败时隐藏。
 */
public class CloudBannerView extends FrameLayout implements IBannerView {

    /**
     * Built with this view as its callback target, so each request ends in one of the two
     * IBannerView methods below.
     */
    private final IBannerPresenter bannerPresenter = new IBannerPresenterImpl(this);
    private QueryUserBannerResponse.Data bannerData;
    // 外部是否允许显示（事件列表模式下不显示）
    private boolean bannerVisible = true;

    public CloudBannerView(Context context) {
        this(context, null);
    }

    public CloudBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 查询设备的横幅内容；局域网模式下不查询
     */
    public void getBannerContent(NewDeviceInfo deviceInfo, boolean isLocal) {
        // A missing device or local mode clears the stored data right away, so a banner from an
        // earlier device does not linger.
        if (deviceInfo == null || isLocal) {
            bannerData = null;
            updateVisibility();
            return;
        }
        // vasType falls back to 0 when the device string is empty or not a whole number; for
        // example "12" gives 12, but "12a" gives 0.
        int vasType = 0;
        if (!TextUtils.isEmpty(deviceInfo.getVasType())) {
            try {
                vasType = Integer.parseInt(deviceInfo.getVasType());
            } catch (NumberFormatException e) {
                vasType = 0;
            }
        }
        bannerPresenter.getBannerContent(1, vasType, deviceInfo.getCSDisplay(), deviceInfo.getUId(), true);
    }

    public void setBannerVisible(boolean visible) {
        bannerVisible = visible;
        updateVisibility();
    }

    public QueryUserBannerResponse.Data getBannerData() {
        return bannerData;
    }

    private void updateVisibility() {
        // All three conditions must hold: the caller allows the banner, data exists, and the data
        // carries a cloud user banner. Otherwise the view is GONE.
        setVisibility(bannerVisible && bannerData != null && bannerData.getCloudUserBanner() != null ? VISIBLE : GONE);
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int type) {
        bannerData = data;
        updateVisibility();
    }

    @Override
    public void onGetBannerContentFail() {
        bannerData = null;
        updateVisibility();
    }
}
