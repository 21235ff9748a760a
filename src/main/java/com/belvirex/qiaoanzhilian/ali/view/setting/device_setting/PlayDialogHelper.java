/*
 * Decides which prompts to show when the player opens, adds them to the player's PopWinQueue, and
 * then starts the queue. A freshly bound 4G device gets only a one-time QR code dialog built from
 * the stored code. Any other device may get a cloud-storage offer or an idle-package claim,
 * depending on its cloud state and the app's settings. Idle-package claims go through
 * IdlePackageBind at once and are not queued. Both preference keys are one-shot flags that are
 * cleared once their dialog is shown.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SimpleDialogBuilder;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.queue.PopWinQueue;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

/**
 * 播放页进入时的弹窗：刚绑定的4G设备弹出保存的二维码；其它设备按云存状态弹出开通云存、
 * 领取免费体验包；4G流量用完时领取闲置流量包。弹窗排进播放页的弹窗队列，依次弹出。
 */
public class PlayDialogHelper {
    /**
     * Stored QR code text, emptied after it has been shown once.
     */
    private static final String KEY_QR_CODE = "ResultQrCode";
    /**
     * Used as both the preference file name and the key; it stays true until the first cloud
     * dialog is shown.
     */
    private static final String KEY_CLOUD_FIRST = "QiaoAnZhiLian_cloud_first";

    private final NewDeviceInfo mDeviceInfo;
    private final Activity mActivity;

    public PlayDialogHelper(NewDeviceInfo deviceInfo, Activity activity) {
        this.mDeviceInfo = deviceInfo;
        this.mActivity = activity;
    }

    /**
     * queue must not be null. A null device returns before startPopup, so the queue is not started
     * by this call.
     */
    public void PopUpFrame(boolean isBindDevice, PopWinQueue queue) {
        if (mDeviceInfo == null) {
            return;
        }
        // A just-bound device that is not 4G falls into the cloud branch below.
        if (isBindDevice && DeviceConfig.is4GDevice(mDeviceInfo)) {
            String content = SharedPrefsManager.getString(KEY_QR_CODE, "");
            // An empty stored code adds nothing, but the queue is still started.
            if (!TextUtils.isEmpty(content)) {
                queue.addBuilder(new SimpleDialogBuilder((data, chain) -> {
                    // 二维码宽高都是200dp
                    int size = (int) MainUtil.dip2px(mActivity, 200);
                    Bitmap bitmap = EncodingUtils.createQRCode(content, size, size, null);
                    FourGQrCodeDialog dialog = new FourGQrCodeDialog(mActivity, content, bitmap, mDeviceInfo);
                    // OK saves the dialog layout as an image named by the device id.
                    dialog.setButtonOkListener(layout -> ViewToBitmap.saveErweima(layout, mDeviceInfo.getDeviceid(), mActivity));
                    // The queue moves to the next dialog only after this one is dismissed.
                    dialog.setOnDismissListener(d -> chain.showNext());
                    dialog.showUnattendedDialog(mActivity);
                    // 每个保存的二维码只弹一次
                    SharedPrefsManager.putString(KEY_QR_CODE, "");
                }) {
                    @Override
                    public String getName() {
                        return "BindQrCode";
                    }
                });
            }
        } else {
            // NOT_SUPPORT shows a toast only, UN_OPEN offers or claims, EXPIRED claims, and any
            // other state does nothing here.
            if (defaultShowCloud()) {
                if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    ToastUtil.showShort(R.string.device_not_support_cloud_storage);
                } else if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    // 第一次进入弹开通云存，以后领取闲置包
                    if ((boolean) SharedPreferencesUtil.getInstance().getParam(mActivity, KEY_CLOUD_FIRST, KEY_CLOUD_FIRST, true)) {
                        queue.addBuilder(new SimpleDialogBuilder((data, chain) -> {
                            // showRedPkg picks the dialog variant here and is checked again when
                            // OK is tapped.
                            CloudStorageDialog dialog = new CloudStorageDialog(mActivity, showRedPkg());
                            dialog.setButtonOkListener(() -> {
                                if (showRedPkg()) {
                                    //领取红包并使用
                                    VasProvisionModelImpl.getInstance().vasOpenDetail(mActivity, mDeviceInfo, true, null, false);
                                } else {
                                    Router.toBuyCloudActivity(mActivity, mDeviceInfo, true);
                                }
                            });
                            dialog.showUnattendedDialog(mActivity);
                            // Cleared when the dialog is shown rather than when it is accepted, so
                            // later entries go to idlePackBind.
                            SharedPreferencesUtil.getInstance().setData(mActivity, KEY_CLOUD_FIRST, KEY_CLOUD_FIRST, false);
                            // 这个弹窗不回调关闭，队列直接往下走
                            chain.showNext();
                        }) {
                            @Override
                            public String getName() {
                                return "CloudStorage";
                            }
                        });
                    } else {
                        idlePackBind();
                    }
                } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    idlePackBind();
                }
            }
            // Checked apart from the cloud result, so an expired device whose 4G data is used up
            // calls idlePackBind twice.
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                idlePackBind();
            }
        }
        // Called even when nothing was queued.
        queue.startPopup();
    }

    private void idlePackBind() {
        // Runs at once instead of waiting in the popup queue.
        new IdlePackageBind(mActivity).idlePackBin(mActivity, mActivity, mDeviceInfo);
    }

    /**
     * 自己的设备才可能有免费体验包（已领取且未开通云存）
     */
    private boolean showRedPkg() {
        // Every part must hold: for example, an own device with isClaimVas "TRUE", matched
        // ignoring case, and a display state that vasNotOpened accepts gives true.
        return mDeviceInfo.selfDevice() && "true".equalsIgnoreCase(mDeviceInfo.getIsClaimVas())
                && CSDisplay.vasNotOpened(mDeviceInfo.getCSDisplay());
    }

    /**
     * 局域网设备、不支持云存的应用和设备不弹；分享设备要有云存权限。
     */
    private boolean defaultShowCloud() {
        // Local-mode devices, apps with cloud storage turned off, devices without cloud support
        // and panoramic devices all return false before the permission check.
        if (mDeviceInfo.isLocalMode() || !CommonManager.isOpenCloudStorage()
                || DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || DeviceConfig.panoDevice(mDeviceInfo)) {
            return false;
        }
        // A shared device needs cloud permission, while an own device passes this step.
        if (!mDeviceInfo.selfDevice() && !mDeviceInfo.hasCloudStoragePermission()) {
            return false;
        }
        // The last word is a default per app package.
        return CommonManager.isDefaultShowCloudStorage(mActivity.getPackageName());
    }
}
