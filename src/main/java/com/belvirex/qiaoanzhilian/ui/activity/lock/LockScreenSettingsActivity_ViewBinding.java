/*
 * Binds the auto-off duration text view of LockScreenSettingsActivity: it finds
 * tv_auto_close_screen under the given root, by default the window's decor view, and assigns it to
 * mCloseScreenTv, failing if the view is missing or of the wrong type. unbind clears the field,
 * and a second call throws IllegalStateException.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class LockScreenSettingsActivity_ViewBinding implements Unbinder {
  private LockScreenSettingsActivity target;

  @UiThread
  public LockScreenSettingsActivity_ViewBinding(LockScreenSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockScreenSettingsActivity_ViewBinding(LockScreenSettingsActivity target, View source) {
    this.target = target;

    target.mCloseScreenTv = Utils.findRequiredViewAsType(source, R.id.tv_auto_close_screen, "field 'mCloseScreenTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockScreenSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseScreenTv = null;
  }
}
