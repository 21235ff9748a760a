/*
 * Declares the data-binding class for the activity_test_play layout, holding the screen's
 * twenty-five bindable state variables and its three SoftMonitor views. The class is abstract, so
 * a concrete subclass implements every setter, while the getters here just return the protected
 * fields. Instances come from one of the static inflate or bind factories. Each factory resolves
 * to ViewDataBinding's inflateInternal or bind with R.layout.activity_test_play, and the
 * default-component overloads pass DataBindingUtil.getDefaultComponent().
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

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;

/**
 * The class holds no view references beyond its three monitors, and the abstract setters leave all
 * propagation of variable values into the views to the subclass.
 */
public abstract class ActivityTestPlayBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected boolean mLiveEnable;
  @Bindable
  protected boolean mFullScreen;
  @Bindable
  protected boolean mBallFullScreen;
  @Bindable
  protected boolean mRecording;
  @Bindable
  protected boolean mIntercom;
  @Bindable
  protected boolean mIsOpenSound;
  @Bindable
  protected boolean mShowMediaController;
  @Bindable
  protected boolean mIsSelfDevice;
  @Bindable
  protected boolean mIsShareHasVoicePermissions;
  @Bindable
  protected boolean mIsCowelf;
  @Bindable
  protected boolean mPtzShow;
  @Bindable
  protected boolean mPtzSelected;
  @Bindable
  protected boolean mFourSelected;
  @Bindable
  protected boolean mVolumeSelected;
  @Bindable
  protected boolean mIsLocal;
  @Bindable
  protected boolean mSmallWindows;
  @Bindable
  protected boolean mSupportZoom;
  /**
   * mZoomNum is the only int variable, so it starts at 0 rather than false.
   */
  @Bindable
  protected int mZoomNum;
  @Bindable
  protected boolean mShowBitRate;
  @Bindable
  protected boolean mIsSleep;
  @Bindable
  protected boolean mFourCameraFullScreen;
  @Bindable
  protected boolean mZoomResponse;
  @Bindable
  protected boolean mLowPowerDevice;
  @Bindable
  protected boolean mSupportVolume;
  @Bindable
  protected boolean mSmallPtzShow;
  @Bindable
  protected boolean mIsShowZoom;

  // views
  public final SoftMonitor softMonitor1;
  /**
   * The monitor references are final and assigned once in the constructor, so they cannot be
   * swapped after construction.
   */
  public final SoftMonitor softMonitor2;
  public final SoftMonitor softMonitor3;

  /**
   * The super call must come first and passes the local field count that ViewDataBinding uses to
   * size its observable-field tracking. The three monitors are then stored in the order given.
   */
  protected ActivityTestPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SoftMonitor softMonitor1, SoftMonitor softMonitor2, SoftMonitor softMonitor3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.softMonitor1 = softMonitor1;
    this.softMonitor2 = softMonitor2;
    this.softMonitor3 = softMonitor3;
  }

  /**
   * Each getter reads its field directly, so it returns a value only after the subclass's setter
   * has stored it there.
   */
  public abstract void setLiveEnable(boolean liveEnable);
  public boolean getLiveEnable() {
    return mLiveEnable;
  }
  public abstract void setFullScreen(boolean fullScreen);
  public boolean getFullScreen() {
    return mFullScreen;
  }
  public abstract void setBallFullScreen(boolean ballFullScreen);
  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }
  public abstract void setRecording(boolean recording);
  public boolean getRecording() {
    return mRecording;
  }
  public abstract void setIntercom(boolean intercom);
  public boolean getIntercom() {
    return mIntercom;
  }
  public abstract void setIsOpenSound(boolean isOpenSound);
  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }
  /**
   * The parameter name showBody differs from the property name, but the getter still reads
   * mShowMediaController.
   */
  public abstract void setShowMediaController(boolean showBody);
  public boolean getShowMediaController() {
    return mShowMediaController;
  }
  public abstract void setIsSelfDevice(boolean isSelfDevice);
  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }
  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);
  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }
  public abstract void setIsCowelf(boolean isCowelf);
  public boolean getIsCowelf() {
    return mIsCowelf;
  }
  public abstract void setPtzShow(boolean ptzShow);
  public boolean getPtzShow() {
    return mPtzShow;
  }
  public abstract void setPtzSelected(boolean ptzSelected);
  public boolean getPtzSelected() {
    return mPtzSelected;
  }
  public abstract void setFourSelected(boolean fourSelected);
  public boolean getFourSelected() {
    return mFourSelected;
  }
  public abstract void setVolumeSelected(boolean volumeSelected);
  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }
  public abstract void setIsLocal(boolean isLocal);
  public boolean getIsLocal() {
    return mIsLocal;
  }
  public abstract void setSmallWindows(boolean smallWindows);
  public boolean getSmallWindows() {
    return mSmallWindows;
  }
  public abstract void setSupportZoom(boolean supportZoom);
  public boolean getSupportZoom() {
    return mSupportZoom;
  }
  /**
   * No range check happens at this level, so any int, negative values included, reaches the
   * subclass setter.
   */
  public abstract void setZoomNum(int zoomNum);
  public int getZoomNum() {
    return mZoomNum;
  }
  public abstract void setShowBitRate(boolean showBitRate);
  public boolean getShowBitRate() {
    return mShowBitRate;
  }
  public abstract void setIsSleep(boolean isSleep);
  public boolean getIsSleep() {
    return mIsSleep;
  }
  public abstract void setFourCameraFullScreen(boolean fourCameraFullScreen);
  public boolean getFourCameraFullScreen() {
    return mFourCameraFullScreen;
  }
  public abstract void setZoomResponse(boolean zoomResponse);
  public boolean getZoomResponse() {
    return mZoomResponse;
  }
  public abstract void setLowPowerDevice(boolean lowPowerDevice);
  public boolean getLowPowerDevice() {
    return mLowPowerDevice;
  }
  public abstract void setSupportVolume(boolean supportVolume);
  public boolean getSupportVolume() {
    return mSupportVolume;
  }
  public abstract void setSmallPtzShow(boolean smallPtzShow);
  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }
  public abstract void setIsShowZoom(boolean isShowZoom);
  public boolean getIsShowZoom() {
    return mIsShowZoom;
  }

  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_test_play into parent and attaches the root only
    // when attachToParent is true.
    return ViewDataBinding.<ActivityTestPlayBinding>inflateInternal(inflater, R.layout.activity_test_play, parent, attachToParent, component);
  }
  @NonNull
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTestPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach false inflates a detached root, so any root layout
    // parameters from the XML are not applied.
    return ViewDataBinding.<ActivityTestPlayBinding>inflateInternal(inflater, R.layout.activity_test_play, null, false, component);
  }
  public static ActivityTestPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityTestPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding returned by bind has the general ViewDataBinding type, so the cast narrows it to
    // this class.
    return (ActivityTestPlayBinding)bind(component, view, R.layout.activity_test_play);
  }
}
