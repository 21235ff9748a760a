/*
 * Declares the typed handle for the live-screen bottom bar: one final field per view the binding
 * reaches, eleven bindable state values with getters, and static factories that inflate or wrap
 * layout_live_bottom_view. The abstract setters are implemented by
 * LayoutLiveBottomViewBindingImpl, which writes the m-fields and schedules a rebind. The getters
 * here only read those fields. Callers get an instance through inflate or bind and then push state
 * through the setters. The view fields are fixed at construction and never reassigned.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.belvirex.lib_common_ui.view.VerticalTextImgView;
import com.belvirex.qiaoanzhilian.R;

public abstract class LayoutLiveBottomViewBinding extends ViewDataBinding {
  /**
   * Found by its id alone; no state value is bound to it, and the same holds for indicator below.
   */
  @NonNull
  public final Space barrier;

  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final AppCompatImageView ivCloudActivity;

  @NonNull
  public final AppCompatImageView ivCloudPlayback;

  @NonNull
  public final AppCompatImageView ivVoiceIntercom2;

  @NonNull
  public final ConstraintLayout linCloudPlayback;

  @NonNull
  public final LinearLayout linVoiceIntercom2;

  @NonNull
  public final AppCompatTextView tvCardPlayback;

  @NonNull
  public final VerticalTextImgView tvCloud;

  @NonNull
  public final AppCompatTextView tvCloudPlayback;

  @NonNull
  public final AppCompatTextView tvCruiseSet;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvPreset;

  @NonNull
  public final AppCompatTextView tvVoiceIntercom2;

  @NonNull
  public final HorizontalScrollView viewHorizontal;

  @NonNull
  public final LinearLayout viewPtz;

  @NonNull
  public final Flow viewStyle1;

  @NonNull
  public final AppCompatImageView vivCloudActivity;

  @NonNull
  public final ConstraintLayout vtvCloud;

  @NonNull
  public final VerticalTextImgView vtvCruiseSet;

  @NonNull
  public final VerticalTextImgView vtvMessage;

  @NonNull
  public final VerticalTextImgView vtvPreset;

  @NonNull
  public final VerticalTextImgView vtvSdPlayback;

  @NonNull
  public final VerticalTextImgView wipers;

  @Bindable
  public boolean mEnableLive;

  @Bindable
  public boolean mHasPromotion;

  @Bindable
  public boolean mIntercom;

  @Bindable
  public boolean mOnePlusTwoMode;

  @Bindable
  public boolean mShowCloud;

  @Bindable
  public boolean mShowCruiseSet;

  @Bindable
  public boolean mShowInterCom;

  @Bindable
  public boolean mShowMessage;

  @Bindable
  public boolean mShowPreset;

  @Bindable
  public boolean mShowSdPlayback;

  @Bindable
  public int mViewStyle;

  /**
   * Receives every view already resolved by the subclass from the inflated hierarchy and keeps it
   * in a final field; _localFieldCount is the number of observable fields the binding watches, and
   * the subclass passes zero.
   */
  public LayoutLiveBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space barrier, View indicator, LinearLayout indicatorLayout,
      AppCompatImageView ivCloudActivity, AppCompatImageView ivCloudPlayback,
      AppCompatImageView ivVoiceIntercom2, ConstraintLayout linCloudPlayback,
      LinearLayout linVoiceIntercom2, AppCompatTextView tvCardPlayback, VerticalTextImgView tvCloud,
      AppCompatTextView tvCloudPlayback, AppCompatTextView tvCruiseSet,
      AppCompatTextView tvMessage, AppCompatTextView tvPreset,
      AppCompatTextView tvVoiceIntercom2, HorizontalScrollView viewHorizontal,
      LinearLayout viewPtz, Flow viewStyle1, AppCompatImageView vivCloudActivity,
      ConstraintLayout vtvCloud, VerticalTextImgView vtvCruiseSet, VerticalTextImgView vtvMessage,
      VerticalTextImgView vtvPreset, VerticalTextImgView vtvSdPlayback, VerticalTextImgView wipers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.ivCloudActivity = ivCloudActivity;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivVoiceIntercom2 = ivVoiceIntercom2;
    this.linCloudPlayback = linCloudPlayback;
    this.linVoiceIntercom2 = linVoiceIntercom2;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloud = tvCloud;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvCruiseSet = tvCruiseSet;
    this.tvMessage = tvMessage;
    this.tvPreset = tvPreset;
    this.tvVoiceIntercom2 = tvVoiceIntercom2;
    this.viewHorizontal = viewHorizontal;
    this.viewPtz = viewPtz;
    this.viewStyle1 = viewStyle1;
    this.vivCloudActivity = vivCloudActivity;
    this.vtvCloud = vtvCloud;
    this.vtvCruiseSet = vtvCruiseSet;
    this.vtvMessage = vtvMessage;
    this.vtvPreset = vtvPreset;
    this.vtvSdPlayback = vtvSdPlayback;
    this.wipers = wipers;
  }

  /**
   * Implementations store the value and request a rebind, so the views change on the next binding
   * pass rather than during this call.
   */
  public abstract void setEnableLive(boolean enableLive);

  /**
   * Returns the last value written by setEnableLive, even if the views have not yet been rebound
   * with it.
   */
  public boolean getEnableLive() {
    return mEnableLive;
  }

  public abstract void setHasPromotion(boolean hasPromotion);

  public boolean getHasPromotion() {
    return mHasPromotion;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setOnePlusTwoMode(boolean onePlusTwoMode);

  public boolean getOnePlusTwoMode() {
    return mOnePlusTwoMode;
  }

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return mShowCloud;
  }

  public abstract void setShowCruiseSet(boolean showCruiseSet);

  public boolean getShowCruiseSet() {
    return mShowCruiseSet;
  }

  public abstract void setShowInterCom(boolean showInterCom);

  public boolean getShowInterCom() {
    return mShowInterCom;
  }

  public abstract void setShowMessage(boolean showMessage);

  public boolean getShowMessage() {
    return mShowMessage;
  }

  public abstract void setShowPreset(boolean showPreset);

  public boolean getShowPreset() {
    return mShowPreset;
  }

  public abstract void setShowSdPlayback(boolean showSdPlayback);

  public boolean getShowSdPlayback() {
    return mShowSdPlayback;
  }

  public abstract void setViewStyle(int viewStyle);

  public int getViewStyle() {
    return mViewStyle;
  }

  @NonNull
  public static LayoutLiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; with attachToRoot false, root only supplies
    // layout parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and builds its binding, which is why the
    // result can be typed as this class.
    return ViewDataBinding.<LayoutLiveBottomViewBinding>inflateInternal(inflater, R.layout.layout_live_bottom_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLiveBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and gets no layout parameters from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLiveBottomViewBinding>inflateInternal(inflater, R.layout.layout_live_bottom_view, null, false, component);
  }

  public static LayoutLiveBottomViewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_live_bottom_view, since the binding is built
    // for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLiveBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed is this class's layout.
    return (LayoutLiveBottomViewBinding)bind(component, view, R.layout.layout_live_bottom_view);
  }
}
