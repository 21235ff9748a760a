/*
 * Base activity that sets the status-bar colour by package name, optionally inflates a layout and
 * binds its views with ButterKnife, and registers itself with ActivityManager while it is alive.
 * Subclasses hook in through onCreateStart, getLayoutId, onViewCreated and then firstResume, which
 * run in that order.
 */
package com.belvirex.basic.arch.mvp;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvirex.basic.R;
import com.belvirex.basic.util.QMUIStatusBarHelper;
import com.belvirex.basic.util.StatusBarUtil;

import me.yokeyword.fragmentation.SupportActivity;

@SuppressLint("RestrictedApi")
public abstract class AbstractSimpleActivity extends SupportActivity {
    /**
     * Set only when enableButter() is true in onCreate; onDestroy unbinds it under the same check,
     * so enableButter must return the same value both times or unbind would be called on null.
     */
    private Unbinder unBinder;
    /**
     * 只执行一次的标记
     */
    private boolean isFirstResume = true;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status-bar colour is set before super.onCreate; the four listed packages get a white
        // bar with light-mode icons, and all others get the title-bar colour.
        if(getPackageName().equals("com.belvirex.qiaoanzhilian") ||
                getPackageName().equals("com.belvirex.taisiwei") ||
                getPackageName().equals("com.belvirex.smarteye.lenovo") ||
                getPackageName().equals("com.belvirex.leanfu")) {
            StatusBarUtil.setStatusBarColor(this, R.color.white);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.top_titlebar);
        }
        super.onCreate(savedInstanceState);

        // When this is false, no layout is set here and the subclass must call setContentView
        // itself.
        if (enableButter()) {
            onCreateStart();
            setContentView(getLayoutId());
            unBinder = ButterKnife.bind(this);
            onViewCreated();
        }
        com.belvirex.basic.component.ActivityManager.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.belvirex.basic.component.ActivityManager.getInstance().removeActivity(this);
        if (enableButter()) {
            unBinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag belongs to the instance, so a newly created instance of the same activity calls
        // firstResume again.
        if (isFirstResume) {
            isFirstResume = false;
            //只执行一次
            firstResume();
        }
    }

    public void firstResume() {
    }

    public abstract int getLayoutId();

    public void onCreateStart() {
    }

    public boolean enableButter() {
        return true;
    }

    //View 绑定成功
    public void onViewCreated() {
    }

}
