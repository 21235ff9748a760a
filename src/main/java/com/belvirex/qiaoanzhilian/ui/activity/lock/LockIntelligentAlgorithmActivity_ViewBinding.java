package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

/**
 * Looks up the three detection switch views of the activity; their clicks are set by the activity
 * itself. unbind clears them.
 */
public class LockIntelligentAlgorithmActivity_ViewBinding implements Unbinder {
    private LockIntelligentAlgorithmActivity target;

    @UiThread
    public LockIntelligentAlgorithmActivity_ViewBinding(LockIntelligentAlgorithmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockIntelligentAlgorithmActivity_ViewBinding(LockIntelligentAlgorithmActivity target, View source) {
        this.target = target;

        // A missing id throws, and the message includes the quoted field description.
        target.peopleDetectionView = Utils.findRequiredView(source, R.id.v_people_detection, "field 'peopleDetectionView'");
        target.packageDetectionView = Utils.findRequiredView(source, R.id.v_package_detection, "field 'packageDetectionView'");
        target.childDetectionView = Utils.findRequiredView(source, R.id.v_child_detection, "field 'childDetectionView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        LockIntelligentAlgorithmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.peopleDetectionView = null;
        target.packageDetectionView = null;
        target.childDetectionView = null;
    }
}
