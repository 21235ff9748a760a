/*
 * Holds typed references to the nine views of the activity_lock_out_door_remaind layout and offers
 * static bind and inflate entry points that return them. All overloads end in the two deprecated
 * ones, which pass this layout's id to the data binding helpers and cast the result to this type.
 * The shorter forms only add DataBindingUtil's default component. The constructor stores what it
 * is given, so the subclass must find the views first.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockOutDoorRemaindBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final ConstraintLayout rlCaptureMode;

  @NonNull
  public final LinearLayout rlRecordDuration;

  @NonNull
  public final AppCompatTextView tvCaptureMode;

  @NonNull
  public final AppCompatTextView tvCaptureModeTip;

  @NonNull
  public final AppCompatTextView tvRecordDuration;

  @NonNull
  public final AppCompatTextView tvVoiceName;

  /**
   * vOutDoorRemind and vRecordDuration are typed as plain View, so callers get only View methods
   * on them unless they cast.
   */
  @NonNull
  public final View vOutDoorRemind;

  @NonNull
  public final View vRecordDuration;

  /**
   * Four AppCompatTextView parameters share a type, so swapping two of them would compile and
   * silently mislabel the views.
   */
  public ActivityLockOutDoorRemaindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat main, ConstraintLayout rlCaptureMode,
      LinearLayout rlRecordDuration, AppCompatTextView tvCaptureMode,
      AppCompatTextView tvCaptureModeTip, AppCompatTextView tvRecordDuration,
      AppCompatTextView tvVoiceName, View vOutDoorRemind, View vRecordDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.rlCaptureMode = rlCaptureMode;
    this.rlRecordDuration = rlRecordDuration;
    this.tvCaptureMode = tvCaptureMode;
    this.tvCaptureModeTip = tvCaptureModeTip;
    this.tvRecordDuration = tvRecordDuration;
    this.tvVoiceName = tvVoiceName;
    this.vOutDoorRemind = vOutDoorRemind;
    this.vRecordDuration = vRecordDuration;
  }

  /**
   * Uses the default component DataBindingUtil holds at the moment, null unless one has been set.
   */
  public static ActivityLockOutDoorRemaindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockOutDoorRemaindBinding bind(@NonNull View view,
      @Nullable Object component) {
    // DataBindingUtil returns the binding already attached to the view if there is one, so
    // repeated calls do not build duplicates.
    return (ActivityLockOutDoorRemaindBinding)bind(component, view, R.layout.activity_lock_out_door_remaind);
  }

  @Deprecated
  @NonNull
  public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityLockOutDoorRemaindBinding)inflateInternal(inflater, R.layout.activity_lock_out_door_remaind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attachToRoot false, so the new root is detached and has no parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockOutDoorRemaindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLockOutDoorRemaindBinding)inflateInternal(inflater, R.layout.activity_lock_out_door_remaind, null, false, component);
  }
}
