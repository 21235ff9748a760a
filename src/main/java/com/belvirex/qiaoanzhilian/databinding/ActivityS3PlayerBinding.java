/*
 * Declares the binding type for R.layout.activity_s3_player: 89 final references to views found by
 * id and 15 bindable boolean flags. Each flag has an abstract setter and a getter that reads the
 * stored field. A concrete subclass fills the references through the positional constructor and
 * implements the setters, and callers obtain instances from the static inflate and bind methods.
 * The class extends ViewDataBinding directly and shares no base with the card playback binding, so
 * flags with the same names in the two types are separate state.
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
 * Abstract binding for R.layout.activity_s3_player: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityS3PlayerBinding extends ViewDataBinding {
  /**
   * Every reference is final and assigned once in the constructor, so the binding never points at
   * a replaced view.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCloseVolume;

  /**
   * The four PTZ arrow views are platform ImageView, not AppCompatImageView like the icons around
   * them, so code written for AppCompatImageView cannot take them.
   */
  @NonNull
  public final android.widget.ImageView imgPtzBottom;

  @NonNull
  public final android.widget.ImageView imgPtzLeft;

  @NonNull
  public final android.widget.ImageView imgPtzRight;

  @NonNull
  public final android.widget.ImageView imgPtzTop;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandPtz;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoicePhone;

  @NonNull
  public final android.widget.LinearLayout lin2;

  @NonNull
  public final android.widget.LinearLayout linCapture;

  @NonNull
  public final android.widget.LinearLayout linCardPlayback;

  /**
   * A RelativeLayout here, while the card playback binding types its linCloudBg as a
   * ConstraintLayout. Code shared by both screens can only treat this field as a ViewGroup.
   */
  @NonNull
  public final android.widget.RelativeLayout linCloudBg;

  @NonNull
  public final android.widget.LinearLayout linCloudPlayback;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.LinearLayout linLiveMenu;

  @NonNull
  public final android.widget.LinearLayout linLiveUnavailable;

  @NonNull
  public final android.widget.LinearLayout linMessage;

  @NonNull
  public final android.widget.LinearLayout linPreset;

  @NonNull
  public final android.widget.LinearLayout linRecord;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linSound;

  @NonNull
  public final android.widget.LinearLayout linSteer;

  /**
   * An AppCompatImageView despite its lin prefix, so it is not a ViewGroup and has no children.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView linSteerImage;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linTitle;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  @NonNull
  public final android.widget.LinearLayout linVoicePhone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHelpTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offLineHintTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView offLineIv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlBallPtzControl;

  /**
   * rlSetVolume1 and rlSetVolume2 are distinct RelativeLayouts, and nothing here keeps their
   * visibility in step.
   */
  @NonNull
  public final android.widget.RelativeLayout rlSetVolume1;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume2;

  @NonNull
  public final android.widget.RelativeLayout rlVolume;

  /**
   * sbRadio and sbSpeaker are separate IndicatorSeekBar instances from com.warkiz.widget; this
   * binding sets neither their ranges nor their listeners.
   */
  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbRadio;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbSpeaker;

  /**
   * SoftMonitor comes from the com.belvirex.p2p.view package; this binding holds the reference and
   * calls nothing on it.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  /**
   * steeringWheelView and steeringWheelViewLand have different classes, SteeringWheelView and
   * SteeringWheelViewLand. One field's value cannot be assigned to the other or passed where the
   * other type is expected.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  /**
   * A plain ConstraintLayout reference rather than a nested binding, so its children are not
   * exposed as fields here.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudeTitle;

  /**
   * This is an AppCompatImageView despite its tv prefix, so text setters are not available on it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvExpire;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFreeCollection;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadio;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadioValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeaker;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeakerValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSteer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoicePhone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVolume;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  /**
   * The last view reference, filled by the constructor's final parameter.
   */
  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mShowCloud;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  /**
   * mSmallPtzShow and mPtzShow are independent flags with independent setters, so setting one
   * leaves the other as it was.
   */
  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mFullScreen;

  /**
   * mVolumeSelected and mSupportVolume are likewise separate, and a change to one does not touch
   * the other.
   */
  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mSupportVolume;

  /**
   * Like every flag here it is protected, so subclasses and classes in this package can write it
   * directly and skip whatever the setter does.
   */
  @Bindable
  protected boolean mIsLocal;

  /**
   * The parameters are positional, and long runs share a type, such as the AppCompatImageView run
   * from ivCapacity to ivVoicePhone. Two swapped arguments still compile and wire the wrong views,
   * so the subclass must pass them in exactly this order.
   */
  protected ActivityS3PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imgCloseVolume,
      android.widget.ImageView imgPtzBottom,
      android.widget.ImageView imgPtzLeft,
      android.widget.ImageView imgPtzRight,
      android.widget.ImageView imgPtzTop,
      androidx.appcompat.widget.AppCompatImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapture,
      androidx.appcompat.widget.AppCompatImageView ivCapture1,
      androidx.appcompat.widget.AppCompatImageView ivCardPlayback,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayback,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivLandPtz,
      androidx.appcompat.widget.AppCompatImageView ivMessage,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivPreset,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivRecord1,
      androidx.appcompat.widget.AppCompatImageView ivSound,
      androidx.appcompat.widget.AppCompatImageView ivSound1,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      androidx.appcompat.widget.AppCompatImageView ivVoicePhone,
      android.widget.LinearLayout lin2,
      android.widget.LinearLayout linCapture,
      android.widget.LinearLayout linCardPlayback,
      android.widget.RelativeLayout linCloudBg,
      android.widget.LinearLayout linCloudPlayback,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.LinearLayout linLiveMenu,
      android.widget.LinearLayout linLiveUnavailable,
      android.widget.LinearLayout linMessage,
      android.widget.LinearLayout linPreset,
      android.widget.LinearLayout linRecord,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linSound,
      android.widget.LinearLayout linSteer,
      androidx.appcompat.widget.AppCompatImageView linSteerImage,
      androidx.appcompat.widget.LinearLayoutCompat linTitle,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      android.widget.LinearLayout linVoiceIntercom,
      android.widget.LinearLayout linVoicePhone,
      androidx.appcompat.widget.AppCompatTextView offLineHelpTv,
      androidx.appcompat.widget.AppCompatTextView offLineHintTv,
      androidx.appcompat.widget.AppCompatImageView offLineIv,
      android.widget.FrameLayout playBtnLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlBallPtzControl,
      android.widget.RelativeLayout rlSetVolume1,
      android.widget.RelativeLayout rlSetVolume2,
      android.widget.RelativeLayout rlVolume,
      com.warkiz.widget.IndicatorSeekBar sbRadio,
      com.warkiz.widget.IndicatorSeekBar sbSpeaker,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapture,
      androidx.appcompat.widget.AppCompatTextView tvCardPlayback,
      androidx.appcompat.widget.AppCompatTextView tvCloudContent,
      androidx.appcompat.widget.AppCompatTextView tvCloudPlayback,
      androidx.appcompat.widget.AppCompatTextView tvCloudeTitle,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvExpire,
      androidx.appcompat.widget.AppCompatTextView tvFreeCollection,
      androidx.appcompat.widget.AppCompatTextView tvMessage,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      androidx.appcompat.widget.AppCompatTextView tvPreset,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvQualityHorizontal,
      androidx.appcompat.widget.AppCompatTextView tvRadio,
      androidx.appcompat.widget.AppCompatTextView tvRadioValue,
      androidx.appcompat.widget.AppCompatTextView tvRecord,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvRenewNow,
      androidx.appcompat.widget.AppCompatTextView tvSound,
      androidx.appcompat.widget.AppCompatTextView tvSpeaker,
      androidx.appcompat.widget.AppCompatTextView tvSpeakerValue,
      androidx.appcompat.widget.AppCompatTextView tvSteer,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom,
      androidx.appcompat.widget.AppCompatTextView tvVoicePhone,
      androidx.appcompat.widget.AppCompatTextView tvVolume,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes its namesake parameter, and the order mirrors the parameter list for
    // line-by-line checking when a view is added.
    this.imgCloseVolume = imgCloseVolume;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCapacity = ivCapacity;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFullScreen = ivFullScreen;
    this.ivLandPtz = ivLandPtz;
    this.ivMessage = ivMessage;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPreset = ivPreset;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.ivVoicePhone = ivVoicePhone;
    this.lin2 = lin2;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudBg = linCloudBg;
    this.linCloudPlayback = linCloudPlayback;
    this.linLiveContent = linLiveContent;
    this.linLiveMenu = linLiveMenu;
    this.linLiveUnavailable = linLiveUnavailable;
    this.linMessage = linMessage;
    this.linPreset = linPreset;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linTitle = linTitle;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVoicePhone = linVoicePhone;
    this.offLineHelpTv = offLineHelpTv;
    this.offLineHintTv = offLineHintTv;
    this.offLineIv = offLineIv;
    this.playBtnLayout = playBtnLayout;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.rlVolume = rlVolume;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.softMonitor = softMonitor;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tvCapacity = tvCapacity;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvDeviceShare = tvDeviceShare;
    this.tvExpire = tvExpire;
    this.tvFreeCollection = tvFreeCollection;
    this.tvMessage = tvMessage;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPreset = tvPreset;
    this.tvQuality = tvQuality;
    this.tvQualityHorizontal = tvQualityHorizontal;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvRenewNow = tvRenewNow;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.tvVoicePhone = tvVoicePhone;
    this.tvVolume = tvVolume;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
  }

  /**
   * Abstract: the subclass decides storage and view refresh, and a call through this type always
   * dispatches there.
   */
  public abstract void setIntercom(boolean intercom);

  /**
   * Reads the field without synchronization, so a value written on another thread is not
   * guaranteed to be visible here.
   */
  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return mShowCloud;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setSmallPtzShow(boolean smallPtzShow);

  public boolean getSmallPtzShow() {
    return mSmallPtzShow;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setFullScreen(boolean fullScreen);

  /**
   * Returns the stored flag only and does not inspect window or orientation state.
   */
  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  /**
   * Returns the stored flag, not the selected state of any view.
   */
  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  /**
   * The 15th setter: each flag declared above has exactly one abstract setter and one getter in
   * this block.
   */
  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  @NonNull
  public static ActivityS3PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component registered with
    // DataBindingUtil.setDefaultComponent, or null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityS3PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params, and the
    // returned tree stays detached.
    return ViewDataBinding.<ActivityS3PlayerBinding>inflateInternal(inflater, R.layout.activity_s3_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityS3PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityS3PlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root have no parent to build
    // params from.
    return ViewDataBinding.<ActivityS3PlayerBinding>inflateInternal(inflater, R.layout.activity_s3_player, null, false, component);
  }

  public static ActivityS3PlayerBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_s3_player layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityS3PlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, which is why the cast to this type holds.
    return (ActivityS3PlayerBinding)bind(component, view, R.layout.activity_s3_player);
  }
}
