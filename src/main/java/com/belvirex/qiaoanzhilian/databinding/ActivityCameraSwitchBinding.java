/*
 * Declares the typed binding for the camera switch layout: four public view references, one of
 * which, title, is itself the binding of an included layout, plus static factories that either
 * inflate the layout or attach to a view tree that is already inflated. Every factory ends in
 * ViewDataBinding with R.layout.activity_camera_switch, which creates the concrete subclass, so
 * callers never construct this class directly.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Abstract binding for R.layout.activity_camera_switch: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityCameraSwitchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlTimeSet;

  /**
   * Typed as the included layout's own binding rather than as a View, so the views inside the
   * include are reached through that binding object.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding title;

  @NonNull
  public final android.view.View vCameraSwitch;

  @NonNull
  public final android.view.View vTimePeriodShutdown;

  /**
   * Only the concrete subclass calls this, passing views it has already looked up; vCameraSwitch
   * and vTimePeriodShutdown are both plain Views, so swapping them would still compile and wire
   * the wrong views.
   */
  protected ActivityCameraSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlTimeSet,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding title,
      android.view.View vCameraSwitch,
      android.view.View vTimePeriodShutdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTimeSet = rlTimeSet;
    this.title = title;
    this.vCameraSwitch = vCameraSwitch;
    this.vTimePeriodShutdown = vTimePeriodShutdown;
  }

  @NonNull
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraSwitchBinding>inflateInternal(inflater, R.layout.activity_camera_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root view is detached, and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<ActivityCameraSwitchBinding>inflateInternal(inflater, R.layout.activity_camera_switch, null, false, component);
  }

  public static ActivityCameraSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build, so the view passed in is
    // expected to come from this layout.
    return (ActivityCameraSwitchBinding)bind(component, view, R.layout.activity_camera_switch);
  }
}
