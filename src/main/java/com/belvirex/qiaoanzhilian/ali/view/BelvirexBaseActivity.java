package com.belvirex.qiaoanzhilian.ali.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用页面基类：在基础页面之上加入EventBus注册、加载框、请求错误提示和token失效的处理。
 */
public abstract class BelvirexBaseActivity extends BaseActivity {

    /**
     * 页面用ButterKnife绑定控件时返回true。
     */
    protected boolean enableButter() {
        return true;
    }

    /**
     * 页面要接收EventBus事件（设备的MQTT回复）时返回true，创建时注册，销毁时注销。
     */
    public boolean useEvenusetBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEvenusetBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showLoading() {
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.dialog_loading), true);
    }

    public void disMissLoading() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    public void showErrMessage(Throwable throwable) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getResources().getString(R.string.request_fail_name));
    }

    //E_000_003：token失效
    public void judgeToken(String errorCode) {
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    public void tokenErrorToLogin() {
        BelvirexBaseUtils.tokenErrorToLogin(this);
    }
}
