/*
 * Holds typed references to the views of the activity_lock_night_settings layout and offers static
 * bind and inflate entry points that return them. Every bind and inflate overload ends in one of
 * the two deprecated ones. Those pass this layout's id to the data binding helpers and cast the
 * ViewDataBinding they return to this type. The shorter overloads only add DataBindingUtil's
 * default component. The constructor just stores the views it is handed, so a subclass must find
 * them in the inflated hierarchy before calling it, and the fields then stay fixed for the
 * binding's life.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract because it has no means of finding its own views; a concrete subclass maps them and
 * passes them up through the constructor.
 */
public abstract class ActivityLockNightSettingsBinding extends ViewDataBinding {
  /**
   * The six ConstraintLayout fields share name stems with the TextView and image fields below;
   * only the close-night stem has no matching tip TextView.
   */
  @NonNull
  public final ConstraintLayout clAuto;

  @NonNull
  public final ConstraintLayout clCloseNight;

  @NonNull
  public final ConstraintLayout clColorNightMode;

  @NonNull
  public final ConstraintLayout clForceNight;

  @NonNull
  public final ConstraintLayout clRedNightMode;

  @NonNull
  public final ConstraintLayout clTvForceDay;

  @NonNull
  public final AppCompatImageView imgAuto;

  @NonNull
  public final AppCompatImageView imgCloseNight;

  @NonNull
  public final AppCompatImageView imgColorNightMode;

  @NonNull
  public final AppCompatImageView imgForceDay;

  @NonNull
  public final AppCompatImageView imgForceNight;

  @NonNull
  public final AppCompatImageView imgRedNightMode;

  /**
   * Root view of the layout; the subclass passes the view it mapped to slot 0 here.
   */
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvAutoTip;

  @NonNull
  public final TextView tvCloseNight;

  @NonNull
  public final TextView tvColorNightMode;

  @NonNull
  public final TextView tvColorNightModeTip;

  @NonNull
  public final TextView tvForceDay;

  @NonNull
  public final TextView tvForceDayTip;

  @NonNull
  public final TextView tvForceNight;

  @NonNull
  public final TextView tvForceNightTip;

  @NonNull
  public final TextView tvRedNightMode;

  @NonNull
  public final TextView tvRedNightModeTip;

  /**
   * Assigns each argument to the field of the same name and does nothing else. Many parameters
   * share a type, so arguments passed in the wrong order would still compile and mislabel views.
   * _localFieldCount tells ViewDataBinding how many observable fields it must track.
   */
  public ActivityLockNightSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAuto, ConstraintLayout clCloseNight,
      ConstraintLayout clColorNightMode, ConstraintLayout clForceNight,
      ConstraintLayout clRedNightMode, ConstraintLayout clTvForceDay, AppCompatImageView imgAuto,
      AppCompatImageView imgCloseNight, AppCompatImageView imgColorNightMode,
      AppCompatImageView imgForceDay, AppCompatImageView imgForceNight,
      AppCompatImageView imgRedNightMode, LinearLayoutCompat main, TextView tvAuto,
      TextView tvAutoTip, TextView tvCloseNight, TextView tvColorNightMode,
      TextView tvColorNightModeTip, TextView tvForceDay, TextView tvForceDayTip,
      TextView tvForceNight, TextView tvForceNightTip, TextView tvRedNightMode,
      TextView tvRedNightModeTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAuto = clAuto;
    this.clCloseNight = clCloseNight;
    this.clColorNightMode = clColorNightMode;
    this.clForceNight = clForceNight;
    this.clRedNightMode = clRedNightMode;
    this.clTvForceDay = clTvForceDay;
    this.imgAuto = imgAuto;
    this.imgCloseNight = imgCloseNight;
    this.imgColorNightMode = imgColorNightMode;
    this.imgForceDay = imgForceDay;
    this.imgForceNight = imgForceNight;
    this.imgRedNightMode = imgRedNightMode;
    this.main = main;
    this.tvAuto = tvAuto;
    this.tvAutoTip = tvAutoTip;
    this.tvCloseNight = tvCloseNight;
    this.tvColorNightMode = tvColorNightMode;
    this.tvColorNightModeTip = tvColorNightModeTip;
    this.tvForceDay = tvForceDay;
    this.tvForceDayTip = tvForceDayTip;
    this.tvForceNight = tvForceNight;
    this.tvForceNightTip = tvForceNightTip;
    this.tvRedNightMode = tvRedNightMode;
    this.tvRedNightModeTip = tvRedNightModeTip;
  }

  /**
   * Binds an already inflated view using whatever default component DataBindingUtil holds at the
   * moment, which is null unless one was set.
   */
  public static ActivityLockNightSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new view is not added to it;
   * a null root gives a detached tree.
   */
  @NonNull
  public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockNightSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind goes through DataBindingUtil, which returns a binding already attached
    // to the view rather than building a second one.
    return (ActivityLockNightSettingsBinding)bind(component, view, R.layout.activity_lock_night_settings);
  }

  @Deprecated
  @NonNull
  public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns the base ViewDataBinding, and it holds
    // only because the id passed is this layout's own.
    return (ActivityLockNightSettingsBinding)inflateInternal(inflater, R.layout.activity_lock_night_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the returned root has no
    // parent and no layout params from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockNightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLockNightSettingsBinding)inflateInternal(inflater, R.layout.activity_lock_night_settings, null, false, component);
  }
}
