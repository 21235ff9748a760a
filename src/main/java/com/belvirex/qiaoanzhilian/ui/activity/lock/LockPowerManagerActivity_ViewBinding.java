/*
 * Looks up the power screen's views by id and stores them in the activity's public fields. It
 * connects both mode rows to their click methods through debouncing listeners. unbind clears the
 * fields and both listeners, and a second call throws IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockPowerManagerActivity_ViewBinding implements Unbinder {
  private LockPowerManagerActivity target;

  private View rlStandardModeView;

  private View rlSavePowerModeView;

  @UiThread
  public LockPowerManagerActivity_ViewBinding(LockPowerManagerActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockPowerManagerActivity_ViewBinding(final LockPowerManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_standard_mode, "field 'rlStandardMode' and method 'clickStandMode'");
    target.rlStandardMode = Utils.castView(view, R.id.rl_standard_mode, "field 'rlStandardMode'", ConstraintLayout.class);
    // Kept only so unbind can remove this row's listener.
    rlStandardModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStandMode();
      }
    });
    target.vStandMode = Utils.findRequiredViewAsType(source, R.id.v_standard_mode, "field 'vStandMode'", AppCompatImageView.class);
    target.vSavePowerMode = Utils.findRequiredViewAsType(source, R.id.v_save_power_mode, "field 'vSavePowerMode'", AppCompatImageView.class);
    // The power-saving row has no field in the activity; only its click handler is connected.
    view = Utils.findRequiredView(source, R.id.rl_save_power_mode, "method 'clickSavePowerMode'");
    rlSavePowerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSavePowerMode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockPowerManagerActivity target = this.target;
    // The target is cleared on the first call, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStandardMode = null;
    target.vStandMode = null;
    target.vSavePowerMode = null;

    // Removing both listeners stops the rows from calling into the activity after unbind.
    rlStandardModeView.setOnClickListener(null);
    rlStandardModeView = null;
    rlSavePowerModeView.setOnClickListener(null);
    rlSavePowerModeView = null;
  }
}
