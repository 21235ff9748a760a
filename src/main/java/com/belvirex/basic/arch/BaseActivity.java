package com.belvirex.basic.arch;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvirex.basic.component.ActivityManager;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity base: sets the layout from getLayoutId, binds ButterKnife views, and registers the
 * activity with ActivityManager until it is destroyed.
 */
@SuppressLint("RestrictedApi")
public abstract class BaseActivity extends SupportActivity {
    private Unbinder unBinder;

    protected abstract int getLayoutId();

    /**
     * Runs before setContentView.
     */
    protected void onCreateStart() {
    }

    /**
     * Runs after the layout is set and the views are bound.
     */
    protected void onViewCreated() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateStart();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unBinder = ButterKnife.bind(this);
        }
        onViewCreated();
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }
}
