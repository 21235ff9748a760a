/*
 * Declares the binding type for R.layout.activity_ringing_tone: final references to four views
 * found by id, the binding of the included title layout, and one bindable int. The static inflate
 * and bind methods go through ViewDataBinding, which builds the concrete subclass, so callers hold
 * this type and never construct it themselves. setVoiceNum is left to that subclass, and
 * getVoiceNum only reads the stored field.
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
 * Abstract binding for R.layout.activity_ringing_tone: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityRingingToneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout linRingtype;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbVolume;

  @NonNull
  public final android.widget.TextView tvRingName;

  @NonNull
  public final android.view.View vVolumeMax;

  /**
   * This is a nested binding for the included title layout, not a View; reach its views through
   * its own fields.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding viewTitle;

  @Bindable
  protected int mVoiceNum;

  protected ActivityRingingToneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout linRingtype,
      com.warkiz.widget.IndicatorSeekBar sbVolume,
      android.widget.TextView tvRingName,
      android.view.View vVolumeMax,
      com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linRingtype = linRingtype;
    this.sbVolume = sbVolume;
    this.tvRingName = tvRingName;
    this.vVolumeMax = vVolumeMax;
    this.viewTitle = viewTitle;
  }

  /**
   * ActivityRingingToneBindingImpl implements this: it stores the value, raises a dirty bit,
   * notifies listeners and requests a rebind.
   */
  public abstract void setVoiceNum(int voiceNum);

  public int getVoiceNum() {
    return mVoiceNum;
  }

  @NonNull
  public static ActivityRingingToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component registered through
    // DataBindingUtil.setDefaultComponent, or null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingingToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only lends layout params, and the new tree
    // is returned unattached.
    return ViewDataBinding.<ActivityRingingToneBinding>inflateInternal(inflater, R.layout.activity_ringing_tone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRingingToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingingToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root have no parent to build
    // params from, so whoever attaches the view must supply params.
    return ViewDataBinding.<ActivityRingingToneBinding>inflateInternal(inflater, R.layout.activity_ringing_tone, null, false, component);
  }

  public static ActivityRingingToneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRingingToneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_ringing_tone layout. The layout id selects
    // the binding class, which is why this cast holds.
    return (ActivityRingingToneBinding)bind(component, view, R.layout.activity_ringing_tone);
  }
}
