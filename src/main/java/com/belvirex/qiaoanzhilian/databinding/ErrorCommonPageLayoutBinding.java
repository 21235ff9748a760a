/*
 * Inflates or wraps error_common_page_layout and exposes two of its views as public final fields:
 * a LinearLayout and a TextView. The concrete class finds both by id and hands them to the
 * constructor, so they are set before any caller sees the binding. The component-free factories
 * add DataBindingUtil's default component and forward to the deprecated overloads. Those reach
 * ViewDataBinding, whose mapper builds the class for this layout id.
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
 * Abstract binding for R.layout.error_common_page_layout: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ErrorCommonPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout errorCommonLayout;

  @NonNull
  public final android.widget.TextView errorMsgTv;

  /**
   * The subclass passes the views found by id, and this stores them in the final fields.
   */
  protected ErrorCommonPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout errorCommonLayout,
      android.widget.TextView errorMsgTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorCommonLayout = errorCommonLayout;
    this.errorMsgTv = errorMsgTv;
  }

  @NonNull
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the root to the parent; false uses the parent only for layout params.
    return ViewDataBinding.<ErrorCommonPageLayoutBinding>inflateInternal(inflater, R.layout.error_common_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorCommonPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root is detached and the caller attaches it.
    return ViewDataBinding.<ErrorCommonPageLayoutBinding>inflateInternal(inflater, R.layout.error_common_page_layout, null, false, component);
  }

  public static ErrorCommonPageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorCommonPageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from error_common_page_layout, so the mapper picks this class and the
    // cast and id lookups match.
    return (ErrorCommonPageLayoutBinding)bind(component, view, R.layout.error_common_page_layout);
  }
}
