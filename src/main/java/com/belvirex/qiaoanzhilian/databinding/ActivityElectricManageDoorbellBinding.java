/*
 * Declares the view references and bindable state for the activity_electric_manage_doorbell
 * layout, but leaves how state reaches the screen to a subclass. The static inflate and bind
 * methods pass this layout's resource id to ViewDataBinding, which builds the concrete subclass.
 * That subclass's constructor fills every final field. Callers then change the six state values
 * only through the abstract setters. Each getter reads its public field directly. Views, the
 * included title binding and the state values all live on the one instance, so it belongs to the
 * screen that inflated it.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView;

/**
 * Abstract so that setters can both store a value and request a rebind of the affected views,
 * which only the implementing subclass knows how to do.
 */
@SuppressWarnings("rawtypes")
public abstract class ActivityElectricManageDoorbellBinding extends ViewDataBinding {
  @NonNull
  public final ElectricBackgroundView electricBgView;

  @NonNull
  public final LinearLayout flashAlarmRl;

  @NonNull
  public final AppCompatImageView ivPower;

  /**
   * Not a view but a nested binding for the included title layout; its own views are reached
   * through it.
   */
  @NonNull
  public final TitleIncludeWhiteBinding layoutHead;

  @NonNull
  public final LinearLayout linAovCaptureInterval;

  @NonNull
  public final LinearLayout linAovCaptureIntervalSuperSave;

  @NonNull
  public final LinearLayout linAovEventRecordingDuration;

  @NonNull
  public final LinearLayout linAovEventTriggerInterval;

  @NonNull
  public final LinearLayout linAovEventTriggerIntervalSuperSave;

  @NonNull
  public final LinearLayout linAovFullTime;

  @NonNull
  public final LinearLayout linAovStandbyMode;

  @NonNull
  public final LinearLayout linAovSuperPowerSavingMode;

  @NonNull
  public final LinearLayout linIntelligentPowerSavingMode;

  @NonNull
  public final LinearLayout linPerformanceMode;

  @NonNull
  public final LinearLayout linPowerSavingMode;

  @NonNull
  public final LinearLayout linSuperEventRecordingDuration;

  @NonNull
  public final LinearLayout linSuperEventTriggerInterval;

  @NonNull
  public final LinearLayout linSuperIntervalSetting;

  @NonNull
  public final LinearLayout linSuperPowerSavingMode;

  @NonNull
  public final LinearLayout linUltraPowerSavingMode;

  /**
   * The tab strip and pager are only handed through the constructor; any link between them is made
   * outside this class.
   */
  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final LinearLayout powerLayout;

  @NonNull
  public final AppCompatTextView powerLowerTv;

  @NonNull
  public final AppCompatTextView powerTitleTv;

  @NonNull
  public final AppCompatTextView tvAovCaptureInterval;

  @NonNull
  public final AppCompatTextView tvAovEventRecordingDuration;

  @NonNull
  public final AppCompatTextView tvAovEventTriggerInterval;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvPower;

  @NonNull
  public final AppCompatTextView tvPower100;

  @NonNull
  public final TextView tvSpInterval;

  @NonNull
  public final TextView tvSpTime;

  @NonNull
  public final AppCompatTextView tvSuperEventRecordingDuration;

  @NonNull
  public final AppCompatTextView tvSuperEventTriggerInterval;

  /**
   * Setting this public field directly skips the setter, so the views bound to it are not
   * refreshed until some later rebind.
   */
  @Bindable
  public boolean mChargingStatus;

  @Bindable
  public boolean mIsAov;

  @Bindable
  public boolean mIsL2;

  @Bindable
  public boolean mIsPowerCensus;

  @Bindable
  public boolean mIsS3;

  /**
   * Taken as a mode number; the implementation highlights a row for each of the values 0 to 6 and
   * highlights none for any other value.
   */
  @Bindable
  public int mPowerSavingMode;

  /**
   * Parameter order must match the casts in the subclass constructor, which takes each view from
   * its mapped slot; _localFieldCount sizes the base class's table of observed fields.
   */
  public ActivityElectricManageDoorbellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ElectricBackgroundView electricBgView, LinearLayout flashAlarmRl,
      AppCompatImageView ivPower, TitleIncludeWhiteBinding layoutHead,
      LinearLayout linAovCaptureInterval, LinearLayout linAovCaptureIntervalSuperSave,
      LinearLayout linAovEventRecordingDuration, LinearLayout linAovEventTriggerInterval,
      LinearLayout linAovEventTriggerIntervalSuperSave, LinearLayout linAovFullTime,
      LinearLayout linAovStandbyMode, LinearLayout linAovSuperPowerSavingMode,
      LinearLayout linIntelligentPowerSavingMode, LinearLayout linPerformanceMode,
      LinearLayout linPowerSavingMode, LinearLayout linSuperEventRecordingDuration,
      LinearLayout linSuperEventTriggerInterval, LinearLayout linSuperIntervalSetting,
      LinearLayout linSuperPowerSavingMode, LinearLayout linUltraPowerSavingMode,
      TabLayout mTabLayout, ViewPager2 mViewPager, LinearLayout powerLayout,
      AppCompatTextView powerLowerTv, AppCompatTextView powerTitleTv,
      AppCompatTextView tvAovCaptureInterval, AppCompatTextView tvAovEventRecordingDuration,
      AppCompatTextView tvAovEventTriggerInterval, AppCompatTextView tvBattery,
      AppCompatTextView tvPower, AppCompatTextView tvPower100, TextView tvSpInterval,
      TextView tvSpTime, AppCompatTextView tvSuperEventRecordingDuration,
      AppCompatTextView tvSuperEventTriggerInterval) {
    // ViewDataBinding records the root and component before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.electricBgView = electricBgView;
    this.flashAlarmRl = flashAlarmRl;
    this.ivPower = ivPower;
    this.layoutHead = layoutHead;
    this.linAovCaptureInterval = linAovCaptureInterval;
    this.linAovCaptureIntervalSuperSave = linAovCaptureIntervalSuperSave;
    this.linAovEventRecordingDuration = linAovEventRecordingDuration;
    this.linAovEventTriggerInterval = linAovEventTriggerInterval;
    this.linAovEventTriggerIntervalSuperSave = linAovEventTriggerIntervalSuperSave;
    this.linAovFullTime = linAovFullTime;
    this.linAovStandbyMode = linAovStandbyMode;
    this.linAovSuperPowerSavingMode = linAovSuperPowerSavingMode;
    this.linIntelligentPowerSavingMode = linIntelligentPowerSavingMode;
    this.linPerformanceMode = linPerformanceMode;
    this.linPowerSavingMode = linPowerSavingMode;
    this.linSuperEventRecordingDuration = linSuperEventRecordingDuration;
    this.linSuperEventTriggerInterval = linSuperEventTriggerInterval;
    this.linSuperIntervalSetting = linSuperIntervalSetting;
    this.linSuperPowerSavingMode = linSuperPowerSavingMode;
    this.linUltraPowerSavingMode = linUltraPowerSavingMode;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.powerLayout = powerLayout;
    this.powerLowerTv = powerLowerTv;
    this.powerTitleTv = powerTitleTv;
    this.tvAovCaptureInterval = tvAovCaptureInterval;
    this.tvAovEventRecordingDuration = tvAovEventRecordingDuration;
    this.tvAovEventTriggerInterval = tvAovEventTriggerInterval;
    this.tvBattery = tvBattery;
    this.tvPower = tvPower;
    this.tvPower100 = tvPower100;
    this.tvSpInterval = tvSpInterval;
    this.tvSpTime = tvSpTime;
    this.tvSuperEventRecordingDuration = tvSuperEventRecordingDuration;
    this.tvSuperEventTriggerInterval = tvSuperEventTriggerInterval;
  }

  /**
   * In the implementation, each setter stores the value, marks a dirty bit, notifies listeners and
   * schedules a rebind.
   */
  public abstract void setChargingStatus(boolean chargingStatus);

  /**
   * Returns the last stored value, which the views may not show yet if a rebind is still pending.
   */
  public boolean getChargingStatus() {
    return mChargingStatus;
  }

  public abstract void setIsAov(boolean isAov);

  public boolean getIsAov() {
    return mIsAov;
  }

  public abstract void setIsL2(boolean isL2);

  public boolean getIsL2() {
    return mIsL2;
  }

  public abstract void setIsPowerCensus(boolean isPowerCensus);

  public boolean getIsPowerCensus() {
    return mIsPowerCensus;
  }

  public abstract void setIsS3(boolean isS3);

  public boolean getIsS3() {
    return mIsS3;
  }

  public abstract void setPowerSavingMode(int powerSavingMode);

  public int getPowerSavingMode() {
    return mPowerSavingMode;
  }

  /**
   * Uses the app-wide default binding component, or null if none has been set.
   */
  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout; otherwise the cast in the two-argument bind fails or
   * the binding lookup fails.
   */
  public static ActivityElectricManageDoorbellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here picks which binding class ViewDataBinding creates; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<ActivityElectricManageDoorbellBinding>inflateInternal(inflater, R.layout.activity_electric_manage_doorbell, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityElectricManageDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the result is detached and the caller must add its
    // root view somewhere.
    return ViewDataBinding.<ActivityElectricManageDoorbellBinding>inflateInternal(inflater, R.layout.activity_electric_manage_doorbell, null, false, component);
  }

  @Deprecated
  public static ActivityElectricManageDoorbellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general base type.
    return (ActivityElectricManageDoorbellBinding)ViewDataBinding.bind(component, view, R.layout.activity_electric_manage_doorbell);
  }
}
