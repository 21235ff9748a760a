/*
 * Gives the face push setting screen typed access to its views: a refresh layout, a list, a title
 * bar and three text buttons. It also holds two variables, networkError and noData. Unlike
 * primitive flags, these are nullable Boolean objects, so each can be true, false or unset. The
 * static inflate and bind methods hand the layout id to the data binding library, which returns
 * the concrete subclass that fills the fields and implements the setters.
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
 * Abstract binding for R.layout.activity_face_push_setting: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityFacePushSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFace;

  @NonNull
  public final com.belvirex.lib_common_ui.view.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvAllClose;

  @NonNull
  public final android.widget.TextView tvAllOpen;

  @NonNull
  public final android.widget.TextView tvSave;

  /**
   * A boxed Boolean that stays null until setNetworkError stores a value. Code that unboxes
   * getNetworkError() into a boolean throws NullPointerException while it is unset.
   */
  @Bindable
  protected java.lang.Boolean mNetworkError;

  /**
   * Also nullable. getNoData() returns null before setNoData has run, so check it before unboxing.
   */
  @Bindable
  protected java.lang.Boolean mNoData;

  /**
   * Called by the concrete subclass with the six views already looked up. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ActivityFacePushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvFace,
      com.belvirex.lib_common_ui.view.TitleBar titleBar,
      android.widget.TextView tvAllClose,
      android.widget.TextView tvAllOpen,
      android.widget.TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvFace = rvFace;
    this.titleBar = titleBar;
    this.tvAllClose = tvAllClose;
    this.tvAllOpen = tvAllOpen;
    this.tvSave = tvSave;
  }

  /**
   * Null is a legal argument, and getNetworkError returns it back as null.
   */
  public abstract void setNetworkError(@Nullable java.lang.Boolean networkError);

  @Nullable
  public java.lang.Boolean getNetworkError() {
    return mNetworkError;
  }

  public abstract void setNoData(@Nullable java.lang.Boolean noData);

  @Nullable
  public java.lang.Boolean getNoData() {
    return mNoData;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters, and the caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityFacePushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFacePushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_face_push_setting and asks DataBindingUtil for the binding
    // registered for that layout.
    return ViewDataBinding.<ActivityFacePushSettingBinding>inflateInternal(inflater, R.layout.activity_face_push_setting, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_ attributes are not resolved until the view is placed
   * in a container.
   */
  @NonNull
  public static ActivityFacePushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFacePushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFacePushSettingBinding>inflateInternal(inflater, R.layout.activity_face_push_setting, null, false, component);
  }

  /**
   * Binds a tree that is already inflated. The view should be the root of this layout, because the
   * result is cast to this type.
   */
  public static ActivityFacePushSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFacePushSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static ViewDataBinding.bind with this layout id.
    return (ActivityFacePushSettingBinding)bind(component, view, R.layout.activity_face_push_setting);
  }
}
