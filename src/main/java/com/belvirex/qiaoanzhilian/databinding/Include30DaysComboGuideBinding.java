/*
 * Wraps R.layout.include_30_days_combo_guide. It exposes its one id-bearing LinearLayout as a
 * final field and offers static inflate and bind methods. The view reference is fixed at
 * construction by a concrete subclass that locates it. The overloads without a component supply
 * DataBindingUtil's default component and call the deprecated variants. Those variants pass the
 * layout id to inflateInternal or to the base bind.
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
 * Abstract binding for R.layout.include_30_days_combo_guide: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class Include30DaysComboGuideBinding extends ViewDataBinding {
  /**
   * Never null once constructed: the subclass passes the view it found under
   * R.id.ll_update_30_days_combo.
   */
  @NonNull
  public final android.widget.LinearLayout llUpdate30DaysCombo;

  protected Include30DaysComboGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llUpdate30DaysCombo) {
    // The base constructor must run before the final view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llUpdate30DaysCombo = llUpdate30DaysCombo;
  }

  @NonNull
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Include30DaysComboGuideBinding>inflateInternal(inflater, R.layout.include_30_days_combo_guide, root, attachToRoot, component);
  }

  @NonNull
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Include30DaysComboGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Include30DaysComboGuideBinding>inflateInternal(inflater, R.layout.include_30_days_combo_guide, null, false, component);
  }

  public static Include30DaysComboGuideBinding bind(@NonNull View view) {
    // Uses the default component to find or create this layout's binding for a view that is
    // already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Include30DaysComboGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.include_30_days_combo_guide.
    return (Include30DaysComboGuideBinding)bind(component, view, R.layout.include_30_days_combo_guide);
  }
}
