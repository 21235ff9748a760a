/*
 * Connects DoorBellSettingActivity's four view fields to their layout views by id and releases
 * them on unbind. Every lookup is required, so a layout missing any of these ids fails at bind
 * time instead of later on click.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class DoorBellSettingActivity_ViewBinding implements Unbinder {
  private DoorBellSettingActivity target;

  @UiThread
  public DoorBellSettingActivity_ViewBinding(DoorBellSettingActivity target) {
    // Uses the activity's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorBellSettingActivity_ViewBinding(DoorBellSettingActivity target, View source) {
    this.target = target;

    target.return_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'return_back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.linRingingTone = Utils.findRequiredViewAsType(source, R.id.lin_ringing_tone, "field 'linRingingTone'", LinearLayout.class);
    target.linDismantleAlarm = Utils.findRequiredViewAsType(source, R.id.lin_dismantle_alarm, "field 'linDismantleAlarm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorBellSettingActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.return_back = null;
    target.title_tv = null;
    target.linRingingTone = null;
    target.linDismantleAlarm = null;
  }
}
