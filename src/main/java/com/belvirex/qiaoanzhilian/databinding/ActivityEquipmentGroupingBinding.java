/*
 * Gives the equipment-grouping screen typed access to its views and to two boolean binding
 * variables. The static inflate and bind methods pass the layout id to the Android data binding
 * library, which builds the concrete subclass. That subclass fills the final view fields through
 * the protected constructor and implements both setters. Each getter returns the protected field
 * behind it, so it reads false until the matching setter has stored a value.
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
 * Abstract binding for R.layout.activity_equipment_grouping: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityEquipmentGroupingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView deleteIv;

  @NonNull
  public final android.widget.EditText etGroupingName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView functionTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlGroups;

  @NonNull
  public final android.widget.RelativeLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAdded;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSelectGroup;

  @Bindable
  protected boolean mInput;

  /**
   * Backs getIsSelectGroup and follows the same rules as mInput: it has its own BR id and defaults
   * to false.
   */
  @Bindable
  protected boolean mIsSelectGroup;

  /**
   * Only a subclass calls this, with each view already found in the inflated tree.
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected ActivityEquipmentGroupingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView deleteIv,
      android.widget.EditText etGroupingName,
      androidx.appcompat.widget.AppCompatTextView functionTv,
      androidx.recyclerview.widget.RecyclerView rlGroups,
      android.widget.RelativeLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView titleTv,
      androidx.appcompat.widget.AppCompatTextView tvAdded,
      androidx.appcompat.widget.AppCompatTextView tvSelectGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.etGroupingName = etGroupingName;
    this.functionTv = functionTv;
    this.rlGroups = rlGroups;
    this.titleInclude = titleInclude;
    this.titleTv = titleTv;
    this.tvAdded = tvAdded;
    this.tvSelectGroup = tvSelectGroup;
  }

  /**
   * Implemented by the concrete subclass. getInput returns only what that implementation has
   * written to mInput.
   */
  public abstract void setInput(boolean input);

  public boolean getInput() {
    return mInput;
  }

  public abstract void setIsSelectGroup(boolean isSelectGroup);

  public boolean getIsSelectGroup() {
    return mIsSelectGroup;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only resolves the
   * root's layout parameters, and the caller must add getRoot() to it.
   */
  @NonNull
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and hands the new tree to DataBindingUtil, which
    // returns the binding for that layout.
    return ViewDataBinding.<ActivityEquipmentGroupingBinding>inflateInternal(inflater, R.layout.activity_equipment_grouping, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
   * until the view is added somewhere.
   */
  @NonNull
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEquipmentGroupingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEquipmentGroupingBinding>inflateInternal(inflater, R.layout.activity_equipment_grouping, null, false, component);
  }

  /**
   * For a view tree that is already inflated. The view passed in should be the root of
   * activity_equipment_grouping, because the result is cast to this type.
   */
  public static ActivityEquipmentGroupingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEquipmentGroupingBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind call resolves the binding for this layout id; the cast here
    // assumes it matches this class.
    return (ActivityEquipmentGroupingBinding)bind(component, view, R.layout.activity_equipment_grouping);
  }
}
