/*
 * Connects LockVolumeSettingActivity to its layout for ButterKnife. The constructor looks up the
 * four indicator views into the activity's fields and wires the four row containers to the
 * matching click methods. The containers are kept here so that unbind can remove their listeners.
 * unbind then clears every reference it set, both here and in the activity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockVolumeSettingActivity_ViewBinding implements Unbinder {
    private LockVolumeSettingActivity target;

    private View selectHighModuFl;

    private View selectMiddleModuFl;

    private View selectLowModuFl;

    private View selectMuteFl;

    @UiThread
    public LockVolumeSettingActivity_ViewBinding(LockVolumeSettingActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockVolumeSettingActivity_ViewBinding(LockVolumeSettingActivity target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field when the id is absent from the
        // layout, so a missing view shows up at bind time rather than as a later null.
        target.mHighV = Utils.findRequiredView(source, R.id.select_high_modu_v, "field 'mHighV'");
        target.mMiddleV = Utils.findRequiredView(source, R.id.select_middle_modu_v, "field 'mMiddleV'");
        target.mLowV = Utils.findRequiredView(source, R.id.select_low_modu_v, "field 'mLowV'");
        target.mMuteV = Utils.findRequiredView(source, R.id.select_mute_v, "field 'mMuteV'");
        View view;
        view = Utils.findRequiredView(source, R.id.select_high_modu_fl, "method 'clickHigh'");
        selectHighModuFl = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap sends only one volume command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHigh();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_middle_modu_fl, "method 'clickMiddle'");
        selectMiddleModuFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMiddle();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_low_modu_fl, "method 'clickLow'");
        selectLowModuFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLow();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_mute_fl, "method 'clickMute'");
        selectMuteFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMute();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LockVolumeSettingActivity target = this.target;
        // Only the first call succeeds: target is cleared straight away, so a second call hits
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHighV = null;
        target.mMiddleV = null;
        target.mLowV = null;
        target.mMuteV = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        selectHighModuFl.setOnClickListener(null);
        selectHighModuFl = null;
        selectMiddleModuFl.setOnClickListener(null);
        selectMiddleModuFl = null;
        selectLowModuFl.setOnClickListener(null);
        selectLowModuFl = null;
        selectMuteFl.setOnClickListener(null);
        selectMuteFl = null;
    }
}
