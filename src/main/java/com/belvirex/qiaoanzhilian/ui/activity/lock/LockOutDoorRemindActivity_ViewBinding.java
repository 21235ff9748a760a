/*
 * Looks up the reminder screen's views by id, stores them in the activity's public fields and
 * connects the voice row click to recordDurationClick through a debouncing listener. unbind clears
 * those fields and the listener, and calling it a second time throws IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockOutDoorRemindActivity_ViewBinding implements Unbinder {
  private LockOutDoorRemindActivity target;

  private View recordDurationLayoutView;

  @UiThread
  public LockOutDoorRemindActivity_ViewBinding(LockOutDoorRemindActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockOutDoorRemindActivity_ViewBinding(final LockOutDoorRemindActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field if the layout lacks the id.
    target.mRemindSwitch = Utils.findRequiredView(source, R.id.v_out_door_remind, "field 'mRemindSwitch'");
    view = Utils.findRequiredView(source, R.id.rl_record_duration, "field 'mRecordDurationLayout' and method 'recordDurationClick'");
    target.mRecordDurationLayout = Utils.castView(view, R.id.rl_record_duration, "field 'mRecordDurationLayout'", LinearLayout.class);
    // Kept only so unbind can remove the click listener.
    recordDurationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordDurationClick();
      }
    });
    target.mRecordDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_record_duration, "field 'mRecordDurationTv'", AppCompatTextView.class);
    target.mRecordDurationView = Utils.findRequiredView(source, R.id.v_record_duration, "field 'mRecordDurationView'");
    target.mVoiceNameTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_name, "field 'mVoiceNameTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockOutDoorRemindActivity target = this.target;
    // The target is cleared on the first call, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemindSwitch = null;
    target.mRecordDurationLayout = null;
    target.mRecordDurationTv = null;
    target.mRecordDurationView = null;
    target.mVoiceNameTv = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    recordDurationLayoutView.setOnClickListener(null);
    recordDurationLayoutView = null;
  }
}
