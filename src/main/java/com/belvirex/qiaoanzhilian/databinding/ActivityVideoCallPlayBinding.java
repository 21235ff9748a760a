/*
 * Gives typed access to the 19 views of the activity_video_call_play layout, among them a
 * SurfaceView, a SteeringWheelView and a SoftMonitor, and to six boolean variables. The
 * constructor keeps views a subclass has already located in public final fields. Each variable
 * pairs an abstract setter with a getter that reads a protected field, so a getter returns only
 * what a subclass setter stored. The static inflate methods create the layout with its binding,
 * bind wraps an existing tree, and the overloads without a component pass DataBindingUtil's
 * default component on.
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
 * Abstract binding for R.layout.activity_video_call_play: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityVideoCallPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgClosePtz;

  @NonNull
  public final android.widget.LinearLayout linBottom;

  @NonNull
  public final android.widget.LinearLayout linCamera;

  @NonNull
  public final android.widget.LinearLayout linHangUp;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOutOfTraffic;

  @NonNull
  public final android.widget.LinearLayout linPtzControl;

  @NonNull
  public final android.widget.RelativeLayout linSoft;

  @NonNull
  public final android.widget.LinearLayout linSound;

  @NonNull
  public final android.widget.LinearLayout linSwitchCamera;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  /**
   * Held as the app's SteeringWheelView type, so its own methods can be called without a cast.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView;

  /**
   * The platform creates a SurfaceView's surface later and reports it through SurfaceHolder
   * callbacks, so holding this reference does not mean its surface exists yet.
   */
  @NonNull
  public final android.view.SurfaceView surfaceview;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView surfaceviewText;

  @NonNull
  public final android.widget.TextView tvCameraStates;

  @NonNull
  public final android.widget.TextView tvMicrophoneStates;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOutLoad;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRechargeTraffic;

  @NonNull
  public final android.widget.TextView tvSpeakerStates;

  /**
   * Typed as SoftMonitor from the p2p library; the binding only holds it and starts nothing.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor videoCallSoftMonitor;

  @Bindable
  protected boolean mIsOpenSound;

  /**
   * Read by getIntercom.
   */
  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mIsCamera;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mOutOffTraffic;

  @Bindable
  protected boolean mIsShowPtz;

  /**
   * Views are assigned by parameter name; several parameters share a type, such as the seven
   * LinearLayout and three TextView parameters, so a subclass passing them out of order would
   * compile and swap views.
   */
  protected ActivityVideoCallPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgClosePtz,
      android.widget.LinearLayout linBottom,
      android.widget.LinearLayout linCamera,
      android.widget.LinearLayout linHangUp,
      androidx.appcompat.widget.LinearLayoutCompat linOutOfTraffic,
      android.widget.LinearLayout linPtzControl,
      android.widget.RelativeLayout linSoft,
      android.widget.LinearLayout linSound,
      android.widget.LinearLayout linSwitchCamera,
      android.widget.LinearLayout linVoiceIntercom,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView,
      android.view.SurfaceView surfaceview,
      androidx.appcompat.widget.AppCompatTextView surfaceviewText,
      android.widget.TextView tvCameraStates,
      android.widget.TextView tvMicrophoneStates,
      androidx.appcompat.widget.AppCompatTextView tvOutLoad,
      androidx.appcompat.widget.AppCompatTextView tvRechargeTraffic,
      android.widget.TextView tvSpeakerStates,
      com.belvirex.p2p.view.SoftMonitor videoCallSoftMonitor) {
    // ViewDataBinding keeps the component and root and sizes its tracking of observable fields
    // from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClosePtz = imgClosePtz;
    this.linBottom = linBottom;
    this.linCamera = linCamera;
    this.linHangUp = linHangUp;
    this.linOutOfTraffic = linOutOfTraffic;
    this.linPtzControl = linPtzControl;
    this.linSoft = linSoft;
    this.linSound = linSound;
    this.linSwitchCamera = linSwitchCamera;
    this.linVoiceIntercom = linVoiceIntercom;
    this.steeringWheelView = steeringWheelView;
    this.surfaceview = surfaceview;
    this.surfaceviewText = surfaceviewText;
    this.tvCameraStates = tvCameraStates;
    this.tvMicrophoneStates = tvMicrophoneStates;
    this.tvOutLoad = tvOutLoad;
    this.tvRechargeTraffic = tvRechargeTraffic;
    this.tvSpeakerStates = tvSpeakerStates;
    this.videoCallSoftMonitor = videoCallSoftMonitor;
  }

  /**
   * Abstract: the effect of a value on the views is left to the subclass; getIsOpenSound only
   * reads mIsOpenSound.
   */
  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setIsCamera(boolean isCamera);

  public boolean getIsCamera() {
    return mIsCamera;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setOutOffTraffic(boolean outOffTraffic);

  public boolean getOutOffTraffic() {
    return mOutOffTraffic;
  }

  /**
   * Abstract like the other setters; getIsShowPtz reads back the field.
   */
  public abstract void setIsShowPtz(boolean isShowPtz);

  public boolean getIsShowPtz() {
    return mIsShowPtz;
  }

  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_video_call_play with the given component and
    // returns its binding, typed by the type argument.
    return ViewDataBinding.<ActivityVideoCallPlayBinding>inflateInternal(inflater, R.layout.activity_video_call_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view is created detached.
    return ViewDataBinding.<ActivityVideoCallPlayBinding>inflateInternal(inflater, R.layout.activity_video_call_play, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static ActivityVideoCallPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCallPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding that the inherited bind returns to this class.
    return (ActivityVideoCallPlayBinding)bind(component, view, R.layout.activity_video_call_play);
  }
}
