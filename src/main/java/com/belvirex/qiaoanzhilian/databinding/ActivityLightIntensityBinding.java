/*
 * Gives screen code typed access to the activity_light_intensity views (three LinearLayouts, an
 * IndicatorSeekBar and a TextView), to the included title's binding, and to one int variable,
 * powerSavingMode. Instances come from the static inflate or bind methods, which pass the layout
 * id to ViewDataBinding. The concrete subclass fills the final fields through the constructor and
 * implements the setter. The getter here reads back the last value set, or 0 if none was set.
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
 * Abstract binding for R.layout.activity_light_intensity: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityLightIntensityBinding extends ViewDataBinding {
  /**
   * Child binding of the included white title layout, not a view; the title's views are reached
   * through it.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final android.widget.LinearLayout linIntelligentLightingMode;

  @NonNull
  public final android.widget.LinearLayout linIntelligentModel;

  @NonNull
  public final android.widget.LinearLayout linManualModel;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbLighting;

  @NonNull
  public final android.widget.TextView tvLightingValue;

  @Bindable
  protected int mPowerSavingMode;

  /**
   * The arguments follow the order the concrete class casts them in: the include from slot 1, then
   * the views from slots 2 to 6.
   */
  protected ActivityLightIntensityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding layoutHead,
      android.widget.LinearLayout linIntelligentLightingMode,
      android.widget.LinearLayout linIntelligentModel,
      android.widget.LinearLayout linManualModel,
      com.warkiz.widget.IndicatorSeekBar sbLighting,
      android.widget.TextView tvLightingValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.linIntelligentLightingMode = linIntelligentLightingMode;
    this.linIntelligentModel = linIntelligentModel;
    this.linManualModel = linManualModel;
    this.sbLighting = sbLighting;
    this.tvLightingValue = tvLightingValue;
  }

  /**
   * Abstract because the concrete class also sets dirty bit 0x1 and requests a rebind when it
   * stores the value.
   */
  public abstract void setPowerSavingMode(int powerSavingMode);

  public int getPowerSavingMode() {
    return mPowerSavingMode;
  }

  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLightIntensityBinding>inflateInternal(inflater, R.layout.activity_light_intensity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLightIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return ViewDataBinding.<ActivityLightIntensityBinding>inflateInternal(inflater, R.layout.activity_light_intensity, null, false, component);
  }

  public static ActivityLightIntensityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLightIntensityBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated tree of this layout id and narrows it to this
    // type.
    return (ActivityLightIntensityBinding)bind(component, view, R.layout.activity_light_intensity);
  }
}
