/*
 * Gives typed access to the activity_add_call_device layout: seven view references, one of them an
 * included layout's binding, plus three boolean variables. The concrete subclass finds the views
 * and passes them to the constructor, which stores each once; it also implements the three
 * setters, while the getters here read the protected fields. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with this layout's id.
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
 * Abstract binding for R.layout.activity_add_call_device: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityAddCallDeviceBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.lib_common_ui.view.ClearEditText etEnterPhoneNumber;

  /**
   * A binding of the included title layout rather than a View; its views are reached through this
   * object.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final android.view.View line2;

  @NonNull
  public final android.widget.ListView listviewQueryDevice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAddTo;

  @NonNull
  public final android.widget.TextView tvCallAccount;

  @NonNull
  public final android.widget.TextView tvSeek;

  /**
   * False by Java default until assigned; getIsCheck only reads it.
   */
  @Bindable
  protected boolean mIsCheck;

  @Bindable
  protected boolean mIsQueryDevice;

  @Bindable
  protected boolean mIsInput;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * each view argument is stored unchanged in its final field.
   */
  protected ActivityAddCallDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.lib_common_ui.view.ClearEditText etEnterPhoneNumber,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding layoutHead,
      android.view.View line2,
      android.widget.ListView listviewQueryDevice,
      androidx.appcompat.widget.AppCompatTextView tvAddTo,
      android.widget.TextView tvCallAccount,
      android.widget.TextView tvSeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEnterPhoneNumber = etEnterPhoneNumber;
    this.layoutHead = layoutHead;
    this.line2 = line2;
    this.listviewQueryDevice = listviewQueryDevice;
    this.tvAddTo = tvAddTo;
    this.tvCallAccount = tvCallAccount;
    this.tvSeek = tvSeek;
  }

  /**
   * Left to the concrete binding; getIsCheck below returns the stored field.
   */
  public abstract void setIsCheck(boolean isCheck);

  public boolean getIsCheck() {
    return mIsCheck;
  }

  public abstract void setIsQueryDevice(boolean isQueryDevice);

  public boolean getIsQueryDevice() {
    return mIsQueryDevice;
  }

  public abstract void setIsInput(boolean isInput);

  public boolean getIsInput() {
    return mIsInput;
  }

  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent from DataBindingUtil, null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout params for it.
    return ViewDataBinding.<ActivityAddCallDeviceBinding>inflateInternal(inflater, R.layout.activity_add_call_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCallDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the XML root are not resolved until the
    // caller adds the view somewhere.
    return ViewDataBinding.<ActivityAddCallDeviceBinding>inflateInternal(inflater, R.layout.activity_add_call_device, null, false, component);
  }

  public static ActivityAddCallDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCallDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; the cast relies on bind
    // returning this layout's binding type.
    return (ActivityAddCallDeviceBinding)bind(component, view, R.layout.activity_add_call_device);
  }
}
