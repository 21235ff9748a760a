package com.belvirex.basic.arch.ext;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvirex.basic.component.ActivityManager;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen split into variables (initVariable), views (initUI) and logic (initInteractor). The
 * interactor is created (onCreate) here and gets onStart, onPause and onStop; the screen itself
 * calls the interactor's onResume and onDestroy where it needs them.
 */
public abstract class NewBaseActivity extends SupportActivity {

    protected BaseUserInterface mInterface;
    protected BaseInteractor mBaseInteractor;

    public abstract int getLayoutId();

    /**
     * Reads the intent; runs before the views and the interactor are made.
     */
    public abstract boolean initVariable(Intent intent);

    public abstract BaseUserInterface initUI();

    public abstract BaseInteractor initInteractor();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ActivityManager.getInstance().addActivity(this);
        initVariable(getIntent());
        BaseUserInterface ui = initUI();
        if (ui != null) {
            mInterface = ui;
            mInterface.initView(this);
        }
        mBaseInteractor = initInteractor();
        if (mBaseInteractor != null) {
            mBaseInteractor.onCreate();
        }
        if (useEvenusetBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mBaseInteractor != null) {
            mBaseInteractor.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBaseInteractor != null) {
            mBaseInteractor.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBaseInteractor != null) {
            mBaseInteractor.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * true when the screen receives EventBus events (the devices' MQTT answers): registered on
     * create, unregistered on destroy.
     */
    public boolean useEvenusetBus() {
        return false;
    }
}
