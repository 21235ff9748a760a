/*
 * Receives WeChat's reply to an authorisation request and turns an approved auth code into a
 * login. onCreate and onNewIntent pass the launching intent to the shared API's handleIntent, with
 * this activity as the handler, and close the screen if the intent is not handled. An approved
 * reply starts WxLoginPresenterImpl, whose outcome returns through the WxAuthCodeLoginView
 * callbacks below, and each of those callbacks ends by finishing this screen.
 */
package com.belvirex.qiaoanzhilian.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.biz_am.wx.WxLoginPresenterImpl;
import com.belvirex.biz_am.wx.callback.WxAuthCodeLoginView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页：用户在微信里同意授权后，微信带着授权码打开这里，用授权码登录；
 * 该微信还没有绑定账号时回到登录页，用账号和验证码登录后绑定。
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, WxAuthCodeLoginView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ComponentManager.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this newest reply, not the one
        // that first created the activity.
        setIntent(intent);
        if (!ComponentManager.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only an auth reply with ERR_OK carries a usable code; any other reply type or error code
        // closes the screen without a network call.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            new WxLoginPresenterImpl(this).wxAuthCodeLogin(((SendAuth.Resp) baseResp).code, getPackageName());
        } else {
            // 用户取消或拒绝授权：回到登录页
            finish();
        }
    }

    @Override
    public void wxLoginSuccess() {
        Router.toNewMainActivity(this);
        ActivityManager.getInstance().finishAllActivity();
        finish();
    }

    @Override
    public void wxLoginFail(String msg) {
        ToastUtil.showToast(msg);
        finish();
    }

    @Override
    public void wxNoBindUser(String authCode) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_WX_AUTH_CODE, authCode);
        // The auth code travels with the intent so the login page can bind this WeChat account
        // after an account login; CLEAR_TOP reuses an existing LoginActivity in the task and
        // closes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void wxLoginRrror() {
        ToastUtil.showToast(getString(R.string.net_error_try_again_later));
        finish();
    }
}
