/*
 * Fills a Banner view with rounded images and opens the tapped banner's H5 page. Each click is
 * first recorded as an analytics event. jumpPage then looks up a device by id: when one is found,
 * the page opens in CloudToH5Activity with a banner bundle of page type "2"; otherwise it opens in
 * the common H5 page with only url and title. cloudBannerClick skips the lookup and opens
 * CloudToH5Activity for a given device.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.CommonH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudToH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * 横幅：显示运营横幅，点击打开横幅的页面。页面属于某台设备时走增值服务H5页，否则走通用H5页。
 */
public class BannerHelp {

    /**
     * bannerType tells where the banner is shown (1 intelligent tab, 2 message list) and is
     * reported with the click.
     */
    public static void initBanner(int bannerType, List<GetBannerDetailResponse.DataBean> images, Banner banner,
                                  Activity activity, LifecycleOwner owner) {
        // The adapter binds one item of images per banner page through onBindView.
        banner.setAdapter(new BannerImageAdapter<GetBannerDetailResponse.DataBean>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, GetBannerDetailResponse.DataBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getImage_link())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(activity, 12))))
                        .error(R.drawable.banner_default_icon)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(owner)
                .setBannerRound(QMUIDisplayHelper.dp2px(activity, 12))
                .setIndicator(new CircleIndicator(activity))
                .setOnBannerListener((data, position) -> {
                    // The listener gets the list item as Object, so it is cast back to the banner
                    // bean.
                    GetBannerDetailResponse.DataBean bean = (GetBannerDetailResponse.DataBean) data;
                    // bannerType goes in as bannerId, so it becomes the value of the banner_type
                    // attribute. An empty device id is passed on to the device lookup in jumpPage.
                    clickBannerEvent(activity, bean.getName(), bean.getH5_link(), "banner_click", "banner_type", bannerType, "");
                });
    }

    /**
     * 记录点击后打开横幅页面。
     */
    public static void clickBannerEvent(Activity activity, String title, String url, String eventId,
                                        String attributeKey, int bannerId, String deviceId) {
        // The id is sent as text: for example, bannerType 2 is sent as "2".
        EventTracer.typeUmeng().eventId(eventId).addAttribute(attributeKey, String.valueOf(bannerId)).trace();
        // The page opens only after the event is traced.
        jumpPage(activity, deviceId, url, title);
    }

    //云存储横幅：带着设备打开横幅的增值服务页
    public static void cloudBannerClick(Activity activity, NewDeviceInfo deviceInfo, GetBannerDetailResponse.DataBean bean) {
        // If either argument is null, the method returns without opening anything.
        if (deviceInfo == null || bean == null) return;
        Bundle bundle = VasProvisionModelImpl.getBundleBanner(bean.getName(), "2", deviceInfo, bean.getH5_link());
        activity.startActivity(new Intent(activity, CloudToH5Activity.class).putExtras(bundle));
    }

    public static void jumpPage(Activity activity, String deviceId, String url, String title) {
        // The device is looked up by id in the main page's device data.
        NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(deviceId);
        if (deviceInfo != null) {
            Bundle bundle = VasProvisionModelImpl.getBundleBanner(title, "2", deviceInfo, url);
            activity.startActivity(new Intent(activity, CloudToH5Activity.class).putExtras(bundle));
        } else {
            // Without a device, the page gets only url and title, with null for the last argument.
            CommonH5Activity.startWith(activity, url, title, null);
        }
    }
}
