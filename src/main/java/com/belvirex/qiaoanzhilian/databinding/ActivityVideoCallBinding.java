/*
 * Declares the data-binding class for the activity_video_call layout, exposing one bindable flag,
 * a nested binding for the included header and two parallel sets of list and text views. Callers
 * obtain an instance through the static inflate or bind factories. All of these resolve to
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_video_call, and the shorter
 * overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected boolean mIsCustomImages;

  // views
  public final TitleIncludeWhiteBinding layoutHead;
  public final ListView listviewAccounts1;
  public final ListView listviewAccounts2;
  public final TextView tvKey1;
  public final TextView tvKey2;
  public final TextView tvModify1;
  public final TextView tvModify2;

  /**
   * layoutHead is itself a binding object for an included layout rather than a plain View. All
   * seven references are final and set once after the required super call.
   */
  protected ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleIncludeWhiteBinding layoutHead, ListView listviewAccounts1, ListView listviewAccounts2,
      TextView tvKey1, TextView tvKey2, TextView tvModify1, TextView tvModify2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.listviewAccounts1 = listviewAccounts1;
    this.listviewAccounts2 = listviewAccounts2;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvModify1 = tvModify1;
    this.tvModify2 = tvModify2;
  }

  /**
   * mIsCustomImages defaults to false until the subclass's implementation of this setter stores a
   * value, and the getter reads that field directly.
   */
  public abstract void setIsCustomImages(boolean isCustomImages);
  public boolean getIsCustomImages() {
    return mIsCustomImages;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The root is attached to parent only when attachToParent is true, and parent may be null.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, parent, attachToParent, component);
  }
  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityVideoCallBinding>inflateInternal(inflater, R.layout.activity_video_call, null, false, component);
  }
  public static ActivityVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, and the cast narrows the general result to this class.
    return (ActivityVideoCallBinding)bind(component, view, R.layout.activity_video_call);
  }
}
