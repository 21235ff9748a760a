/*
 * Binds the activity's ten annotated view fields by looking each one up by its ID under a root
 * view, and sets them back to null on unbind. It keeps a reference to the activity between the two
 * calls. unbind works only once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class SoundAlarmTypeActivity_ViewBinding implements Unbinder {
  private SoundAlarmTypeActivity target;

  @UiThread
  public SoundAlarmTypeActivity_ViewBinding(SoundAlarmTypeActivity target) {
    // With no root given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundAlarmTypeActivity_ViewBinding(SoundAlarmTypeActivity target, View source) {
    this.target = target;

    // The AsType lookups also check the view's class; the four tick fields are plain View and use
    // findRequiredView without a cast.
    target.return_back = Utils.findRequiredViewAsType(source, R.id.return_back, "field 'return_back'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.lin_someone_appears = Utils.findRequiredViewAsType(source, R.id.lin_someone_appears, "field 'lin_someone_appears'", LinearLayout.class);
    target.vAlarmType1 = Utils.findRequiredView(source, R.id.v_alarm_type1, "field 'vAlarmType1'");
    target.lin_someone_is_staying = Utils.findRequiredViewAsType(source, R.id.lin_someone_is_staying, "field 'lin_someone_is_staying'", LinearLayout.class);
    target.vAlarmType2 = Utils.findRequiredView(source, R.id.v_alarm_type2, "field 'vAlarmType2'");
    target.lin_face_detection = Utils.findRequiredViewAsType(source, R.id.lin_face_detection, "field 'lin_face_detection'", LinearLayout.class);
    target.vAlarmType3 = Utils.findRequiredView(source, R.id.v_alarm_type3, "field 'vAlarmType3'");
    target.lin_motion_detection = Utils.findRequiredViewAsType(source, R.id.lin_motion_detection, "field 'lin_motion_detection'", LinearLayout.class);
    target.vAlarmType4 = Utils.findRequiredView(source, R.id.v_alarm_type4, "field 'vAlarmType4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundAlarmTypeActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_back = null;
    target.title_tv = null;
    target.lin_someone_appears = null;
    target.vAlarmType1 = null;
    target.lin_someone_is_staying = null;
    target.vAlarmType2 = null;
    target.lin_face_detection = null;
    target.vAlarmType3 = null;
    target.lin_motion_detection = null;
    target.vAlarmType4 = null;
  }
}
