/*
 * Supplies typed inflate and bind entry points for R.layout.layout_cloud_banner_view. It has no
 * view fields or variables, so callers reach views through getRoot. The overloads without a
 * component pass DataBindingUtil's default component. The deprecated overloads give the layout id
 * to inflateInternal or to the base bind.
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
 * Abstract binding for R.layout.layout_cloud_banner_view: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class LayoutCloudBannerViewBinding extends ViewDataBinding {
  /**
   * The local field count is forwarded to the base class. The concrete class passes zero, so
   * nothing is observed.
   */
  protected LayoutCloudBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCloudBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent lends only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCloudBannerViewBinding>inflateInternal(inflater, R.layout.layout_cloud_banner_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCloudBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloudBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot give a detached view tree.
    return ViewDataBinding.<LayoutCloudBannerViewBinding>inflateInternal(inflater, R.layout.layout_cloud_banner_view, null, false, component);
  }

  public static LayoutCloudBannerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloudBannerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.layout_cloud_banner_view.
    return (LayoutCloudBannerViewBinding)bind(component, view, R.layout.layout_cloud_banner_view);
  }
}
