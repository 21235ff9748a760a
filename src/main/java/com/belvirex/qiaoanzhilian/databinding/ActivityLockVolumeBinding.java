/*
 * Holds typed references to the eight views of the activity_lock_volume layout and offers static
 * bind and inflate entry points that return them. Every overload ends in one of the two deprecated
 * ones, which pass the layout id to the data binding helpers and cast the returned ViewDataBinding
 * back to this type. Unlike the other bindings here, no root field is kept, so callers reach the
 * root through getRoot().
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockVolumeBinding extends ViewDataBinding {
  /**
   * Four FrameLayout and View pairs share name stems: high, low, middle and mute.
   */
  @NonNull
  public final FrameLayout selectHighModuFl;

  @NonNull
  public final View selectHighModuV;

  @NonNull
  public final FrameLayout selectLowModuFl;

  @NonNull
  public final View selectLowModuV;

  @NonNull
  public final FrameLayout selectMiddleModuFl;

  @NonNull
  public final View selectMiddleModuV;

  @NonNull
  public final FrameLayout selectMuteFl;

  @NonNull
  public final View selectMuteV;

  /**
   * FrameLayout and View parameters alternate, and each group of four shares a type, so two
   * swapped arguments would compile without error.
   */
  public ActivityLockVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout selectHighModuFl, View selectHighModuV, FrameLayout selectLowModuFl,
      View selectLowModuV, FrameLayout selectMiddleModuFl, View selectMiddleModuV,
      FrameLayout selectMuteFl, View selectMuteV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectHighModuFl = selectHighModuFl;
    this.selectHighModuV = selectHighModuV;
    this.selectLowModuFl = selectLowModuFl;
    this.selectLowModuV = selectLowModuV;
    this.selectMiddleModuFl = selectMiddleModuFl;
    this.selectMiddleModuV = selectMiddleModuV;
    this.selectMuteFl = selectMuteFl;
    this.selectMuteV = selectMuteV;
  }

  /**
   * Uses DataBindingUtil's current default component, which is null unless one was set.
   */
  public static ActivityLockVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLockVolumeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to the view if one exists instead of creating another.
    return (ActivityLockVolumeBinding)bind(component, view, R.layout.activity_lock_volume);
  }

  @Deprecated
  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is required because inflateInternal returns the base ViewDataBinding type.
    return (ActivityLockVolumeBinding)inflateInternal(inflater, R.layout.activity_lock_volume, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLockVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLockVolumeBinding)inflateInternal(inflater, R.layout.activity_lock_volume, null, false, component);
  }
}
