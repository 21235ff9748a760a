/*
 * Holds final references to the views of R.layout.activity_add_device, including the wifi, wired
 * and data rows, the search views, the lv_ble_name list and the included title bar, and offers
 * static inflate and bind entry points. The constructor only stores the views it is given;
 * ActivityAddDeviceBindingImpl finds them in the inflated tree and passes them in. Every inflate
 * and bind overload goes through ViewDataBinding with this layout id, using the default binding
 * component unless one is passed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bluLoadingIv;

  @NonNull
  public final TextView dataDesc;

  @NonNull
  public final ImageView dataIcon;

  @NonNull
  public final TextView dataTitle;

  @NonNull
  public final AppCompatTextView deviceDeviceTv;

  @NonNull
  public final ConstraintLayout fourGLayout;

  @NonNull
  public final LinearLayout linBleNameList;

  @NonNull
  public final ListView lvBleName;

  @NonNull
  public final AppCompatImageView searchDeviceIv;

  @NonNull
  public final LinearLayout searchDeviceLayout;

  @NonNull
  public final AppCompatTextView searchFinishTv;

  /**
   * A nested binding for the included title bar rather than a View, so its views are reached
   * through its own fields.
   */
  @NonNull
  public final TitleIncludeWhiteBinding titleLayout;

  @NonNull
  public final TextView wifiDesc;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final ConstraintLayout wifiLayout;

  @NonNull
  public final TextView wifiTitle;

  @NonNull
  public final TextView wiredDesc;

  @NonNull
  public final ImageView wiredIcon;

  @NonNull
  public final ConstraintLayout wiredLayout;

  @NonNull
  public final TextView wiredTitle;

  /**
   * _localFieldCount is the number of observed fields the base class tracks;
   * ActivityAddDeviceBindingImpl passes 1, for the title binding. Each argument is stored
   * unchanged in the field of the same name.
   */
  public ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bluLoadingIv, TextView dataDesc, ImageView dataIcon, TextView dataTitle,
      AppCompatTextView deviceDeviceTv, ConstraintLayout fourGLayout,
      LinearLayout linBleNameList, ListView lvBleName, AppCompatImageView searchDeviceIv,
      LinearLayout searchDeviceLayout, AppCompatTextView searchFinishTv,
      TitleIncludeWhiteBinding titleLayout, TextView wifiDesc, ImageView wifiIcon,
      ConstraintLayout wifiLayout, TextView wifiTitle, TextView wiredDesc, ImageView wiredIcon,
      ConstraintLayout wiredLayout, TextView wiredTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluLoadingIv = bluLoadingIv;
    this.dataDesc = dataDesc;
    this.dataIcon = dataIcon;
    this.dataTitle = dataTitle;
    this.deviceDeviceTv = deviceDeviceTv;
    this.fourGLayout = fourGLayout;
    this.linBleNameList = linBleNameList;
    this.lvBleName = lvBleName;
    this.searchDeviceIv = searchDeviceIv;
    this.searchDeviceLayout = searchDeviceLayout;
    this.searchFinishTv = searchFinishTv;
    this.titleLayout = titleLayout;
    this.wifiDesc = wifiDesc;
    this.wifiIcon = wifiIcon;
    this.wifiLayout = wifiLayout;
    this.wifiTitle = wifiTitle;
    this.wiredDesc = wiredDesc;
    this.wiredIcon = wiredIcon;
    this.wiredLayout = wiredLayout;
    this.wiredTitle = wiredTitle;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the process-wide default component, so every one-argument call shares the
    // same component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root is unattached and receives
    // no parent layout params.
    return (ActivityAddDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_device, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose the parent and whether to attach, and fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload ends here or at the two-argument form, and both name
    // R.layout.activity_add_device.
    return (ActivityAddDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, bindingComponent);
  }

  public static ActivityAddDeviceBinding bind(@NonNull View view) {
    // Builds a binding for a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passes the layout id with the view, so the binding is built against activity_add_device; the
    // cast relies on that layout.
    return (ActivityAddDeviceBinding)bind(bindingComponent, view, R.layout.activity_add_device);
  }
}
