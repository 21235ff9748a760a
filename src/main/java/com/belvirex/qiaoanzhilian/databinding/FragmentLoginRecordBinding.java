/*
 * Gives the login-record layout a typed binding with three public view references: two
 * LinearLayouts and a ListView. The inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an inflated root. Both use
 * DataBindingUtil's default component unless a caller passes one. The references are set once in
 * the constructor from the views the concrete class finds by id.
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
 * Abstract binding for R.layout.fragment_login_record: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class FragmentLoginRecordBinding extends ViewDataBinding {
  /**
   * The view with id lin_listview, taken from slot 1 of the mapped bindings.
   */
  @NonNull
  public final android.widget.LinearLayout linListview;

  /**
   * The view with id lin_no_data, taken from slot 2.
   */
  @NonNull
  public final android.widget.LinearLayout linNoData;

  /**
   * The view with id listview, taken from slot 3.
   */
  @NonNull
  public final android.widget.ListView listview;

  protected FragmentLoginRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout linListview,
      android.widget.LinearLayout linNoData,
      android.widget.ListView listview) {
    // The count goes to ViewDataBinding for observable-field tracking, and the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.linListview = linListview;
    this.linNoData = linNoData;
    this.listview = listview;
  }

  @NonNull
  public static FragmentLoginRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentLoginRecordBinding>inflateInternal(inflater, R.layout.fragment_login_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns a detached root without a parent's layout parameters.
    return ViewDataBinding.<FragmentLoginRecordBinding>inflateInternal(inflater, R.layout.fragment_login_record, null, false, component);
  }

  public static FragmentLoginRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentLoginRecordBinding)bind(component, view, R.layout.fragment_login_record);
  }
}
