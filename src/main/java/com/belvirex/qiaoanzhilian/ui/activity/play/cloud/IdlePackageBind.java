/*
 * Asks the flow-card presenter whether this device has an unused package, reusing one presenter
 * per instance. Results come back through the single `callback` field. Only its bind and token
 * outcomes act: they close the shared waiting dialog, and the bind outcomes also show a toast. The
 * remaining outcomes do nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.app.Activity;
import android.content.Context;

import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetOneUnusedPkgResponse;

/**
 * 播放页激活闲置套餐：持有开通接口和它的回调；开通结束关闭等待框并提示结果
 */
public class IdlePackageBind {

    public GetOneUnusedPkgPresenterImpl getOneUnusedPkgPresenter;
    public Activity mActivity;
    public Context mContext;

    /**
     * Only the bind and token-error results below act, and each closes the waiting dialog first.
     */
    public final GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack callback = new GetOneUnusedPkgPresenterImpl.GetOneUnusedPkgCallBack() {
        @Override
        public void getOneUnusedPkgSuccess(GetOneUnusedPkgResponse.FcUserPkgInfo fcUserPkgInfo, GetOneUnusedPkgResponse.VasPkgInfo vasPkgInfo, String flag) {
        }

        @Override
        public void getOneUnusedPkgFail() {
        }

        @Override
        public void flowCardSecretPkgUseSuccess() {
        }

        @Override
        public void flowCardSecretPkgUseFail(String errorCode, String errorText) {
        }

        @Override
        public void aliCloudStoragePkgEnableSuccess() {
        }

        @Override
        public void aliCloudStoragePkgEnableFail(String errorMsg) {
        }

        @Override
        public void onBindSuccess(String errorMsg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.bind_success);
        }

        @Override
        public void onBindFailed() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(R.string.bind_failed);
        }

        @Override
        public void onBindResultOther(String errorMsg) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Shows the server's own message text rather than a fixed string.
            ToastUtil.showShort(errorMsg);
        }

        @Override
        public void onTokenError() {
            NormalDialog.getInstance().dismissWaitingDialog();
        }

        @Override
        public void useFlowPkgSuccess() {
        }

        @Override
        public void useFlowPkgFail(String errorMsg) {
        }
    };

    public IdlePackageBind() {
    }

    /**
     * Stores the activity both as the Activity and as the Context.
     */
    public IdlePackageBind(Activity activity) {
        mActivity = activity;
        mContext = activity;
    }

    /**
     * 云存储未开通或过期：查询本设备可用的闲置套餐，结果交给 callback
     */
    public void idlePackBin(Activity activity, Context context, NewDeviceInfo deviceInfo) {
        // Records the activity and context even when no request follows.
        mActivity = activity;
        mContext = context;
        // Without device info, no query is made and the callback never fires.
        if (deviceInfo == null) {
            return;
        }
        // Creates the presenter lazily and keeps it for later calls.
        if (getOneUnusedPkgPresenter == null) {
            getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
        }
        // Queries by the device's UId and ICCID, and the answer arrives on `callback`.
        getOneUnusedPkgPresenter.getOneUnusedPkg(deviceInfo.getUId(), deviceInfo.getICCID(), callback);
    }
}
