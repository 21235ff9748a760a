/*
 * Creates bindings for activity_gun_ball_camera_player_ali_new_three, either by inflating the
 * layout or by wrapping an already inflated root view. The overloads lacking a component use
 * DataBindingUtil's default component and delegate to the deprecated ones. Those hand the layout
 * id to ViewDataBinding to produce the concrete class.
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
 * Abstract binding for R.layout.activity_gun_ball_camera_player_ali_new_three: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityGunBallCameraPlayerAliNewThreeBinding extends ViewDataBinding {
  protected ActivityGunBallCameraPlayerAliNewThreeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout parameters for
    // the new root view.
    return ViewDataBinding.<ActivityGunBallCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_ali_new_three, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means layout attributes on the root element are not resolved against
    // a parent.
    return ViewDataBinding.<ActivityGunBallCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_camera_player_ali_new_three, null, false, component);
  }

  public static ActivityGunBallCameraPlayerAliNewThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallCameraPlayerAliNewThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to build; the cast is valid only when view is this
    // layout's root.
    return (ActivityGunBallCameraPlayerAliNewThreeBinding)bind(component, view, R.layout.activity_gun_ball_camera_player_ali_new_three);
  }
}
