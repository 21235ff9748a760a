/*
 * Declares the binding type for the title_include_new layout: it holds the toolBar variable and
 * the static factories that inflate or bind the layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.title_include_new. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
 * Abstract binding for R.layout.title_include_new: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class TitleIncludeNewBinding extends ViewDataBinding {
  /**
   * Only the concrete setToolBar writes this field; getToolBar returns it as is, and it is null
   * until set.
   */
  @Bindable
  protected com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel mToolBar;

  protected TitleIncludeNewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar);

  @Nullable
  public com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel getToolBar() {
    return mToolBar;
  }

  @NonNull
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<TitleIncludeNewBinding>inflateInternal(inflater, R.layout.title_include_new, root, attachToRoot, component);
  }

  @NonNull
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleIncludeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's layout_ attributes are not turned into layout parameters
    // until the caller adds the view somewhere.
    return ViewDataBinding.<TitleIncludeNewBinding>inflateInternal(inflater, R.layout.title_include_new, null, false, component);
  }

  public static TitleIncludeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleIncludeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated title_include_new layout; the cast narrows the
    // general binding to this type.
    return (TitleIncludeNewBinding)bind(component, view, R.layout.title_include_new);
  }
}
