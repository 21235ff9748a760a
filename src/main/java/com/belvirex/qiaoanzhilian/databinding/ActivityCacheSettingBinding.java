/*
 * Holds the four mapped pieces of R.layout.activity_cache_setting: a TextView, a RelativeLayout, a
 * plain View and the binding of an included title layout. They arrive as constructor arguments and
 * are stored in final fields, so the concrete class must resolve all four before calling super.
 * The static inflate and bind overloads are the ways to get an instance, and the short forms
 * supply DataBindingUtil's default component.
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
 * Abstract binding for R.layout.activity_cache_setting: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityCacheSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnClearLogCache;

  @NonNull
  public final android.widget.RelativeLayout rlCacheSettingSwitch;

  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final android.view.View vCacheSettingSwitch;

  /**
   * Parameters follow field order, not the order of the views' slots in the mapped array. The
   * concrete constructor reorders its arguments to match.
   */
  protected ActivityCacheSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnClearLogCache,
      android.widget.RelativeLayout rlCacheSettingSwitch,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleLayout,
      android.view.View vCacheSettingSwitch) {
    // Passes the local field count to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearLogCache = btnClearLogCache;
    this.rlCacheSettingSwitch = rlCacheSettingSwitch;
    this.titleLayout = titleLayout;
    this.vCacheSettingSwitch = vCacheSettingSwitch;
  }

  @NonNull
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. The tree is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityCacheSettingBinding>inflateInternal(inflater, R.layout.activity_cache_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCacheSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<ActivityCacheSettingBinding>inflateInternal(inflater, R.layout.activity_cache_setting, null, false, component);
  }

  public static ActivityCacheSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCacheSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose binding was made from this layout.
    return (ActivityCacheSettingBinding)bind(component, view, R.layout.activity_cache_setting);
  }
}
