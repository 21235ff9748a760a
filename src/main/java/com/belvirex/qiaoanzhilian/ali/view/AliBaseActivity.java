/*
 * Gives its subclasses one way to handle an invalid login token. tokenErrorToLogin may be called
 * from any thread because it posts all its work to the UI thread. There it shows a toast, logs out
 * of the account helper and blanks the stored token and user id. It then opens the login screen,
 * using a separate login activity for the Lenovo package, and finishes every activity tracked by
 * ActivityManager.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Intent;

import com.belvirex.basic.arch.ext.NewBaseActivity;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

public abstract class AliBaseActivity extends NewBaseActivity {

    public void tokenErrorToLogin(){
        // token失效跳转登录
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getResources().getString(R.string.error_str_430));

                AliAccountHelper.logout();
                // The stored values are overwritten with empty strings rather than removed.
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");
                Intent intent = new Intent(AliBaseActivity.this, LoginActivity.class);
                // The package name decides which login screen opens; any non-Lenovo package gets
                // LoginActivity.
                if (CommonManager.isLenovoApp(getPackageName())) {
                    intent = new Intent(AliBaseActivity.this, LenovoLoginActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }
}
