package com.belvirex.qiaoanzhilian.ali.view;

import com.belvirex.basic.arch.BaseActivity;

/**
 * 应用页面基类：在基础页面之上加入token失效的处理。
 */
public abstract class BelvirexBaseActivity extends BaseActivity {

    public void tokenErrorToLogin() {
        BelvirexBaseUtils.tokenErrorToLogin(this);
    }
}
