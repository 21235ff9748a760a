/*
 * Builds the Bundle of extras that value-added H5 pages read, and starts them through
 * BuyCloudModelImpl.checkValueAddPage. Cloud storage entries first query the device's current
 * details and report the fresh device to an optional callback. They then build the bundle from
 * that fresh device, not the one passed in. Banner bundles carry the banner's own url and title.
 * One instance is created eagerly and shared; the bundle builders are static and need none.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.http.HttpConstant;
import com.belvirex.qiaoanzhilian.BelvirexGoToNativeTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;

/**
 * 增值服务（云存储、流量卡、来电提醒）的开通页：拼好H5页面要的参数，由服务器决定打开哪个页面。
 */
public class VasProvisionModelImpl {

    /**
     * Created when the class loads; the private constructor keeps this as the only instance.
     */
    private static final VasProvisionModelImpl sInstance = new VasProvisionModelImpl();

    public static VasProvisionModelImpl getInstance() {
        return sInstance;
    }

    private VasProvisionModelImpl() {
    }

    /**
     * H5增值页的参数：设备、标题、页面类型、确认按钮文字和增值服务类型。
     */
    public static Bundle getBundle(NewDeviceInfo deviceInfo, String title, String pageType, String confirmText, String vasType) {
        Bundle bundle = new Bundle();
        // deviceInfo must not be null. No page_url is put here, unlike getBundleBanner, so the
        // page address does not come from this bundle.
        bundle.putString("dev_uid", deviceInfo.getUId());
        bundle.putString("device_model", deviceInfo.getDeviceModel());
        bundle.putString("nick_name", deviceInfo.getNickName());
        bundle.putString("page_title", title);
        bundle.putString("mPageType", pageType);
        bundle.putString("confirm_button_text", confirmText);
        // The service type goes under the key "VAS_TYPE_CLOUD" for every service, including the
        // phone reminder types "17" and "18" from phoneReminderH5.
        bundle.putString("VAS_TYPE_CLOUD", vasType);
        // Besides the separate fields, the whole device is stored as a Serializable.
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        return bundle;
    }

    /**
     * 横幅点开的H5页：地址和标题来自横幅，type区分横幅落地页（"2"）和首页（"3"）。
     */
    public static Bundle getBundleBanner(String name, String type, NewDeviceInfo deviceInfo, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("page_title", name);
        // CloudToH5Activity copies page_url into its "url" extra, so this is the address that page
        // loads.
        bundle.putString("page_url", url);
        bundle.putString("mPageType", type);
        bundle.putString("dev_uid", deviceInfo.getUId());
        bundle.putString("device_model", deviceInfo.getDeviceModel());
        bundle.putString("nick_name", deviceInfo.getNickName());
        bundle.putSerializable("DEVICE_INFO", deviceInfo);
        return bundle;
    }

    private static String cloudVasType(NewDeviceInfo deviceInfo) {
        // Ali-platform devices get VAS_TYPE_CLOUD_ALI, all others get VAS_TYPE_CLOUD.
        return deviceInfo.isPlatformAli() ? HttpConstant.VAS_TYPE_CLOUD_ALI : HttpConstant.VAS_TYPE_CLOUD;
    }

    /**
     * 云存储开通详情：先取设备最新的云存储状态交给回调，再打开开通页。
     * isRedPkg marks the free-package offer (page type "1").
     */
    public void vasOpenDetail(Context context, NewDeviceInfo deviceInfo, boolean isRedPkg,
                              CheckVasOpenDetailCallBack callBack, boolean isFromPlayer) {
        BelvirexGoToNativeTools.queryDeviceDetail(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo device) {
                if (callBack != null) {
                    // The caller hears about the refreshed device before the page opens.
                    callBack.onNotifyDevice(device);
                }
                String title = context.getString(R.string.cloud_storage);
                // The title serves as both page title and confirm button text. Example: isRedPkg
                // true gives page type "1", false gives "0".
                Bundle bundle = getBundle(device, title, isRedPkg ? "1" : "0", title, cloudVasType(device));
                // Only this path adds isFromPlayer; phone reminder bundles do not have it.
                bundle.putBoolean("isFromPlayer", isFromPlayer);
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, context, null);
            }

            @Override
            public void onGetDeviceDetailError(String error_msg) {
                if (callBack != null) {
                    // When the query fails, only the callback is told, and no page opens; with a
                    // null callback nothing is reported.
                    callBack.onFailedResult(error_msg);
                }
            }
        });
    }

    /**
     * As above; the page opens only when openPage is set. No query here returns the provision
     * list, so delayListener is not called.
     */
    public void vasOpenDetail(Context context, NewDeviceInfo deviceInfo, boolean isRedPkg, CheckVasOpenDetailCallBack callBack,
                              boolean isFromPlayer, boolean openPage, IVasProvisionModel.OnVasProvisionDelayListener delayListener) {
        if (openPage) {
            vasOpenDetail(context, deviceInfo, isRedPkg, callBack, isFromPlayer);
        } else {
            BelvirexGoToNativeTools.queryDeviceDetail(deviceInfo.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
                @Override
                public void getDeviceDetailSuccess(NewDeviceInfo device) {
                    if (callBack != null) {
                        callBack.onNotifyDevice(device);
                    }
                }

                @Override
                public void onGetDeviceDetailError(String error_msg) {
                    if (callBack != null) {
                        callBack.onFailedResult(error_msg);
                    }
                }
            });
        }
    }

    /**
     * The upgrade (buy) page of the cloud storage package: opens the provisioning page.
     */
    public void handleBuyPage(VasProvisionRspToVasList vasList, Activity activity, NewDeviceInfo deviceInfo,
                              boolean isRedPkg, boolean isFromPlayer, int from) {
        // The callback is null here, so the refreshed device and any query error are not reported.
        vasOpenDetail(activity, deviceInfo, isRedPkg, null, isFromPlayer);
    }

    /**
     * 来电提醒页：没设置过的设备打开购买（"18"），已开通的打开使用页（"17"）。
     */
    public void phoneReminderH5(Context context, NewDeviceInfo deviceInfo) {
        // Example: an empty or null call-info status gives "18" (buy); any other status gives "17"
        // (use). Both open with page type "1".
        String vasType = TextUtils.isEmpty(deviceInfo.getTelephoneCallInfoStatus()) ? "18" : "17";
        phoneReminderH5(context, deviceInfo, "1", vasType);
    }

    public void phoneReminderH5(Context context, NewDeviceInfo deviceInfo, String pageType, String vasType) {
        // As in the cloud path, the title is also the confirm button text.
        String title = context.getString(R.string.lock_call_package);
        Bundle bundle = getBundle(deviceInfo, title, pageType, title, vasType);
        BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, context, null);
    }
}
