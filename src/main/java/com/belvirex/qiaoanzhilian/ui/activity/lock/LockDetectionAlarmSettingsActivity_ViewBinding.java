/*
 * Connects the activity's annotated fields and click methods to views in its window. The
 * constructor looks up each required view by id and stores it in the matching target field. For
 * the three switch rows it also attaches a DebouncingOnClickListener that calls openDoorClick,
 * alarmClick or remindClick. Those three views are kept here so unbind can remove their listeners
 * after clearing the target's fields.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockDetectionAlarmSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
     */
    private LockDetectionAlarmSettingsActivity target;

    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View view7f091f21;
    private View view7f091efc;
    private View view7f091f38;

    @UiThread
    public LockDetectionAlarmSettingsActivity_ViewBinding(LockDetectionAlarmSettingsActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockDetectionAlarmSettingsActivity_ViewBinding(final LockDetectionAlarmSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.v_open_door_type, "field 'mOpenDoorView' and method 'openDoorClick'");
        target.mOpenDoorView = view;
        view7f091f21 = view;
        // DebouncingOnClickListener ignores clicks that come right after an accepted one before
        // forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDoorClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.v_alarm_type, "field 'mAlarmView' and method 'alarmClick'");
        target.mAlarmView = view;
        view7f091efc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alarmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.v_remand_type, "field 'mRemindView' and method 'remindClick'");
        target.mRemindView = view;
        view7f091f38 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remindClick();
            }
        });
        // Text views are cast to AppCompatTextView, failing if the layout uses another type.
        target.mDetSensitivityTv = Utils.findRequiredViewAsType(source, R.id.tv_detection_sensitivity, "field 'mDetSensitivityTv'", AppCompatTextView.class);
        target.mDetDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_detection_duration, "field 'mDetDurationTv'", AppCompatTextView.class);
        target.recordDurationNameTv = Utils.findRequiredViewAsType(source, R.id.record_duration_tv_name, "field 'recordDurationNameTv'", AppCompatTextView.class);
        target.recordDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_record_duration, "field 'recordDurationTv'", AppCompatTextView.class);
        target.recordDurationArrow = Utils.findRequiredView(source, R.id.v_record_duration_arrow, "field 'recordDurationArrow'");
    }

    @CallSuper
    @Override
    public void unbind() {
        LockDetectionAlarmSettingsActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOpenDoorView = null;
        target.mAlarmView = null;
        target.mRemindView = null;
        target.mDetSensitivityTv = null;
        target.mDetDurationTv = null;
        target.recordDurationNameTv = null;
        target.recordDurationTv = null;
        target.recordDurationArrow = null;

        // Listeners are removed through the views kept here, because the target's own fields have
        // already been cleared.
        view7f091f21.setOnClickListener(null);
        view7f091f21 = null;
        view7f091efc.setOnClickListener(null);
        view7f091efc = null;
        view7f091f38.setOnClickListener(null);
        view7f091f38 = null;
    }
}
