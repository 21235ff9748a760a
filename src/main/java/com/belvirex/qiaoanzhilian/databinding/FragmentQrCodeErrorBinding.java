/*
 * Gives typed access to the views and bound variables of R.layout.fragment_qr_code_error, plus
 * static inflate and bind entry points. The overloads without a component pass DataBindingUtil's
 * default component to their deprecated counterparts. Those counterparts hand the layout id to
 * inflateInternal, or to the base bind for an already inflated view. View references are fixed
 * once at construction. The view model and toolbar model change only through setters that a
 * concrete subclass implements.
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
 * Abstract binding for R.layout.fragment_qr_code_error: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class FragmentQrCodeErrorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView getQrCodeFail;

  @NonNull
  public final android.widget.ImageView imageView;

  /**
   * This is the binding of the included title layout rather than a plain view, so that layout's
   * own views are reached through this object.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding include3;

  @NonNull
  public final android.widget.TextView retryBtn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  /**
   * The subclass's setViewModel writes this field. getViewModel returns it as it stands, so it
   * reads null until a value has been stored.
   */
  @Bindable
  protected com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel mViewModel;

  @Bindable
  protected com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel mToolBar;

  /**
   * The local field count goes to the base class, which sizes its tracking of observable fields by
   * it. The subclass supplies the views it located by id.
   */
  protected FragmentQrCodeErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView getQrCodeFail,
      android.widget.ImageView imageView,
      com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding include3,
      android.widget.TextView retryBtn,
      androidx.constraintlayout.widget.ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view fields are final, so they are assigned exactly once here, after the base
    // constructor has run.
    this.getQrCodeFail = getQrCodeFail;
    this.imageView = imageView;
    this.include3 = include3;
    this.retryBtn = retryBtn;
    this.root = root;
  }

  /**
   * Implemented by the subclass; null is accepted, as the annotation states.
   */
  public abstract void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel viewModel);

  @Nullable
  public com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass; the value ends up readable through getToolBar.
   */
  public abstract void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar);

  @Nullable
  public com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel getToolBar() {
    return mToolBar;
  }

  @NonNull
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeErrorBinding>inflateInternal(inflater, R.layout.fragment_qr_code_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrCodeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeErrorBinding>inflateInternal(inflater, R.layout.fragment_qr_code_error, null, false, component);
  }

  public static FragmentQrCodeErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_qr_code_error and carries that
    // layout's binding tag.
    return (FragmentQrCodeErrorBinding)bind(component, view, R.layout.fragment_qr_code_error);
  }
}
