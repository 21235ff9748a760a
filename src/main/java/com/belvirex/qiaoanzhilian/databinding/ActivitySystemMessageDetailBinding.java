/*
 * Gives typed access to the views of the activity_system_message_detail layout: seven TextViews
 * and the binding of an included title layout. It declares no bound variables. The constructor
 * keeps references a subclass has already located, and the static inflate and bind methods create
 * or attach the binding, with the shorter overloads passing DataBindingUtil's default component.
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
 * Abstract binding for R.layout.activity_system_message_detail: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivitySystemMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAccept;

  @NonNull
  public final android.widget.TextView btnQuitShare;

  @NonNull
  public final android.widget.TextView btnReject;

  /**
   * An included layout is held as its own binding rather than as a View, so its views are reached
   * through this object's fields.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final android.widget.TextView tvMsgContent;

  @NonNull
  public final android.widget.TextView tvMsgStatus;

  @NonNull
  public final android.widget.TextView tvMsgTime;

  @NonNull
  public final android.widget.TextView tvMsgTitle;

  /**
   * Views are assigned by parameter name; because seven parameters share the TextView type, a
   * subclass passing them out of order would compile and swap views.
   */
  protected ActivitySystemMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnAccept,
      android.widget.TextView btnQuitShare,
      android.widget.TextView btnReject,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding titleLayout,
      android.widget.TextView tvMsgContent,
      android.widget.TextView tvMsgStatus,
      android.widget.TextView tvMsgTime,
      android.widget.TextView tvMsgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnQuitShare = btnQuitShare;
    this.btnReject = btnReject;
    this.titleLayout = titleLayout;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgStatus = tvMsgStatus;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @NonNull
  public static ActivitySystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemMessageDetailBinding>inflateInternal(inflater, R.layout.activity_system_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view is created detached, with no parent layout parameters.
    return ViewDataBinding.<ActivitySystemMessageDetailBinding>inflateInternal(inflater, R.layout.activity_system_message_detail, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static ActivitySystemMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding that the inherited bind returns to this class.
    return (ActivitySystemMessageDetailBinding)bind(component, view, R.layout.activity_system_message_detail);
  }
}
