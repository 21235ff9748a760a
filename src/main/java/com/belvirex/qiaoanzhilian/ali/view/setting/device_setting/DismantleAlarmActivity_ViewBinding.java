/*
 * Connects DismantleAlarmActivity's three view fields to the views with matching ids in its
 * layout, and clears them again on unbind. A missing view makes the Butterknife lookup throw
 * rather than leave a field null.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class DismantleAlarmActivity_ViewBinding implements Unbinder {
  private DismantleAlarmActivity target;

  @UiThread
  public DismantleAlarmActivity_ViewBinding(DismantleAlarmActivity target) {
    // With no root given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DismantleAlarmActivity_ViewBinding(DismantleAlarmActivity target, View source) {
    this.target = target;

    target.return_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'return_back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.swDismantleAlarm = Utils.findRequiredView(source, R.id.sw_dismantle_alarm, "field 'swDismantleAlarm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DismantleAlarmActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_back = null;
    target.title_tv = null;
    target.swDismantleAlarm = null;
  }
}
