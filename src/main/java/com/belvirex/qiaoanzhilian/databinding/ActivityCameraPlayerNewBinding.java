/*
 * Holds typed references to the views of the activity_camera_player_new layout, plus the boolean
 * flags that layout's binding expressions read. A subclass hands every view to the constructor,
 * which stores each one in a public final field, and it implements the abstract setters; the
 * getters here only read back the flag fields. Callers get an instance from the static inflate
 * overloads, which build a new view tree from the layout, or from bind, which wraps a tree that
 * already exists. The overloads without a component argument supply DataBindingUtil's default
 * component and defer to the deprecated ones, so every instance comes from inflateInternal or the
 * base class bind.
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
 * Abstract binding for R.layout.activity_camera_player_new: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityCameraPlayerNewBinding extends ViewDataBinding {
  /**
   * Held as a legacy Space view, which takes up room but draws nothing; go by this type, not by
   * the id, when deciding what calls the field accepts.
   */
  @NonNull
  public final androidx.legacy.widget.Space barrier;

  /**
   * Fields whose ids differ only by a Land suffix, such as capacityLayout and capacityLayoutLand,
   * are distinct view objects; a change made through one leaves the other as it was, so a value
   * meant for both has to be set on each.
   */
  @NonNull
  public final android.widget.RelativeLayout capacityLayout;

  @NonNull
  public final android.widget.RelativeLayout capacityLayoutLand;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRenewNow;

  /**
   * Typed as the QMUI frame layout rather than a plain FrameLayout, so that library's own methods
   * can be called on it without a cast.
   */
  @NonNull
  public final com.qmuiteam.qmui.layout.QMUIFrameLayout flCameraSwitch;

  /**
   * Typed as the app's own FourPictureView, so its methods can be reached without a cast;
   * ptzPositionView, softMonitor, smallNotifyView, the steering wheel views and zoomRuleView are
   * exposed by their concrete types in the same way.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView fourPictureView;

  @NonNull
  public final android.widget.FrameLayout framePowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCloseVolume;

  /**
   * imgJidianqi1 and imgJidianqi2 are separate fields from linJidianqi1 and linJidianqi2, and from
   * each other; nothing in this class links a numbered image to its numbered container.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgJidianqi1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgJidianqi2;

  /**
   * The four direction images are declared as plain ImageView, unlike most images here, so only
   * ImageView methods are available on them without a cast.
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
  public final androidx.appcompat.widget.AppCompatImageView ivCapacityLand;

  /**
   * ivCapture and ivCapture1 are two views of the same type; the numbered suffix repeats in
   * ivRecord1, ivSound1 and ivVoiceIntercom1, and each member of such a pair must be updated on
   * its own.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCardPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudActivity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFourPictures;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandPtz;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMessageNotification;

  /**
   * An image view like the others; this class puts no image into it, so any content comes from the
   * layout or from code outside the binding.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerThumb;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPrivacyHide;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final android.widget.LinearLayout lin2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linAiBg;

  @NonNull
  public final android.widget.LinearLayout linBottomMenu;

  @NonNull
  public final android.widget.LinearLayout linCapture;

  @NonNull
  public final android.widget.LinearLayout linCardPlayback;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linCloudBg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linCloudPlayback;

  @NonNull
  public final android.widget.LinearLayout linCruiseSet;

  @NonNull
  public final android.widget.LinearLayout linFullScreen;

  @NonNull
  public final android.widget.LinearLayout linJidianqi1;

  @NonNull
  public final android.widget.LinearLayout linJidianqi2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linLiveContent;

  @NonNull
  public final android.widget.LinearLayout linLiveMenu;

  @NonNull
  public final android.widget.LinearLayout linMessage;

  /**
   * linOffLine, linOutOfTraffic, linTitle and linVideoController are LinearLayoutCompat rather
   * than LinearLayout, so a cast to android.widget.LinearLayout on them fails at run time.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOffLine;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linOutOfTraffic;

  @NonNull
  public final android.widget.LinearLayout linOverexposure;

  @NonNull
  public final android.widget.LinearLayout linPreset;

  @NonNull
  public final android.widget.LinearLayout linPrivacyHide;

  @NonNull
  public final android.widget.LinearLayout linRecord;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linSound;

  @NonNull
  public final android.widget.LinearLayout linSteer;

  /**
   * Despite the lin prefix, this is an AppCompatImageView, not a layout; casting it to a
   * LinearLayout would throw ClassCastException.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView linSteerImage;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linTitle;

  @NonNull
  public final android.widget.LinearLayout linVideoCall;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  @NonNull
  public final android.widget.LinearLayout linVolume;

  @NonNull
  public final android.widget.LinearLayout llBanner;

  @NonNull
  public final android.widget.LinearLayout llExpiredTimer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView offlineHelpTv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView ptzPositionView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.RelativeLayout rlBallPtzControl;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume1;

  @NonNull
  public final android.widget.RelativeLayout rlSetVolume2;

  @NonNull
  public final android.widget.RelativeLayout rlVolume;

  /**
   * Both seek bars are IndicatorSeekBar from com.warkiz.widget; this class stores the references
   * but attaches no listener, so it takes no part in progress changes.
   */
  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbRadio;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbSpeaker;

  @NonNull
  public final com.belvirex.lib_common_ui.view.SmallNotifyView smallNotifyView;

  /**
   * Typed as the SoftMonitor view from the p2p package; the binding only stores this reference and
   * makes no calls on it.
   */
  @NonNull
  public final com.belvirex.p2p.view.SoftMonitor softMonitor;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  /**
   * tv4gsignal and tv4gsignalLand are separate text views; text set on one is not copied to the
   * other by anything in this class.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv4gsignal;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv4gsignalLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardPlayback;

  /**
   * Declared as a plain TextView, like txZoomSet, while most text fields here are
   * AppCompatTextView; use TextView methods only on these two.
   */
  @NonNull
  public final android.widget.TextView tvCloseOverexposure;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudPlayback;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudeTitle;

  /**
   * Despite the tv prefix, this is an AppCompatImageView, so it has no setText; it takes images,
   * not text.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvExpire;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvOutLoad;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPreset;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPrivacyHide;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  /**
   * A separate view from tvQuality; both are AppCompatTextView, and neither field refers to the
   * other.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQualityFake;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadio;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadioValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRechargeTraffic;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRenew;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvShowUpdate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeaker;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSpeakerValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSteer;

  /**
   * tvTime1 through tvTime7 are seven separate fields known only by number; the binding offers no
   * array of them, so code that loops over them must list the fields itself.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime5;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime6;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTime7;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final android.widget.TextView txZoomSet;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wakeDeviceTv;

  /**
   * A plain ProgressBar; its visibility and progress are not set anywhere in this class.
   */
  @NonNull
  public final android.widget.ProgressBar wakeProgressBar;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView zoomRuleView;

  @Bindable
  protected boolean mShowBanner;

  /**
   * Like every flag here, a primitive boolean, so it cannot be null and has no third "unknown"
   * state; a caller that needs "not yet known" must track that outside the binding.
   */
  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mShowCloud;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsFourPictures;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsOpenSound;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mShowMediaController;

  /**
   * Named as it stands; this class only stores the value and returns it from getIsCowelf.
   */
  @Bindable
  protected boolean mIsCowelf;

  /**
   * Read by getFullScreen and written only through the subclass's setFullScreen; this class never
   * writes it.
   */
  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mIsMessageNotice;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mIs4gSignal;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mIsPrivacyHide;

  /**
   * Written through setIsShowLoading; this class does not touch wakeProgressBar or any other view
   * when the flag changes.
   */
  @Bindable
  protected boolean mIsShowLoading;

  @Bindable
  protected boolean mIsPowerSupply;

  @Bindable
  protected boolean mShowSmallNotify;

  @Bindable
  protected boolean mSupportVolume;

  @Bindable
  protected boolean mIsInSpiritDevice;

  @Bindable
  protected boolean mIsLocal;

  /**
   * The flags are independent booleans; nothing here stops, for example, mIsShutdown and mIsSleep
   * from both being true at the same time.
   */
  @Bindable
  protected boolean mIsShutdown;

  @Bindable
  protected boolean mShowAi;

  /**
   * Last of the bound flags; a new flag needs a field, an abstract setter and a getter, and the
   * subclass must implement the setter or it will not compile.
   */
  @Bindable
  protected boolean mIsVideoCall;

  /**
   * Takes every view as its own argument, in the same order as the field declarations. Long runs
   * share a type (AppCompatImageView, AppCompatTextView, LinearLayout), so swapping two
   * neighbouring arguments still compiles but stores each view under the other's name; the
   * subclass call must keep this exact order.
   */
  protected ActivityCameraPlayerNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.legacy.widget.Space barrier,
      android.widget.RelativeLayout capacityLayout,
      android.widget.RelativeLayout capacityLayoutLand,
      androidx.constraintlayout.widget.ConstraintLayout clRenewNow,
      com.qmuiteam.qmui.layout.QMUIFrameLayout flCameraSwitch,
      com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView fourPictureView,
      android.widget.FrameLayout framePowerOnPrompt,
      androidx.appcompat.widget.AppCompatImageView imgCloseVolume,
      androidx.appcompat.widget.AppCompatImageView imgJidianqi1,
      androidx.appcompat.widget.AppCompatImageView imgJidianqi2,
      android.widget.ImageView imgPtzBottom,
      android.widget.ImageView imgPtzLeft,
      android.widget.ImageView imgPtzRight,
      android.widget.ImageView imgPtzTop,
      androidx.appcompat.widget.AppCompatImageView ivCapacity,
      androidx.appcompat.widget.AppCompatImageView ivCapacityLand,
      androidx.appcompat.widget.AppCompatImageView ivCapture,
      androidx.appcompat.widget.AppCompatImageView ivCapture1,
      androidx.appcompat.widget.AppCompatImageView ivCardPlayback,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivCloudActivity,
      androidx.appcompat.widget.AppCompatImageView ivCloudPlayback,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivFourPictures,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivLandPtz,
      androidx.appcompat.widget.AppCompatImageView ivMessage,
      androidx.appcompat.widget.AppCompatImageView ivMessageNotification,
      androidx.appcompat.widget.AppCompatImageView ivPlayerThumb,
      androidx.appcompat.widget.AppCompatImageView ivPreset,
      androidx.appcompat.widget.AppCompatImageView ivPrivacyHide,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivRecord1,
      androidx.appcompat.widget.AppCompatImageView ivRenewNow,
      androidx.appcompat.widget.AppCompatImageView ivSound,
      androidx.appcompat.widget.AppCompatImageView ivSound1,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      android.widget.LinearLayout lin2,
      androidx.constraintlayout.widget.ConstraintLayout linAiBg,
      android.widget.LinearLayout linBottomMenu,
      android.widget.LinearLayout linCapture,
      android.widget.LinearLayout linCardPlayback,
      androidx.constraintlayout.widget.ConstraintLayout linCloudBg,
      androidx.constraintlayout.widget.ConstraintLayout linCloudPlayback,
      android.widget.LinearLayout linCruiseSet,
      android.widget.LinearLayout linFullScreen,
      android.widget.LinearLayout linJidianqi1,
      android.widget.LinearLayout linJidianqi2,
      androidx.constraintlayout.widget.ConstraintLayout linLiveContent,
      android.widget.LinearLayout linLiveMenu,
      android.widget.LinearLayout linMessage,
      androidx.appcompat.widget.LinearLayoutCompat linOffLine,
      androidx.appcompat.widget.LinearLayoutCompat linOutOfTraffic,
      android.widget.LinearLayout linOverexposure,
      android.widget.LinearLayout linPreset,
      android.widget.LinearLayout linPrivacyHide,
      android.widget.LinearLayout linRecord,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linSound,
      android.widget.LinearLayout linSteer,
      androidx.appcompat.widget.AppCompatImageView linSteerImage,
      androidx.appcompat.widget.LinearLayoutCompat linTitle,
      android.widget.LinearLayout linVideoCall,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      android.widget.LinearLayout linVoiceIntercom,
      android.widget.LinearLayout linVolume,
      android.widget.LinearLayout llBanner,
      android.widget.LinearLayout llExpiredTimer,
      androidx.appcompat.widget.AppCompatTextView offlineHelpTv,
      android.widget.FrameLayout playBtnLayout,
      com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView ptzPositionView,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlBallPtzControl,
      android.widget.RelativeLayout rlSetVolume1,
      android.widget.RelativeLayout rlSetVolume2,
      android.widget.RelativeLayout rlVolume,
      com.warkiz.widget.IndicatorSeekBar sbRadio,
      com.warkiz.widget.IndicatorSeekBar sbSpeaker,
      com.belvirex.lib_common_ui.view.SmallNotifyView smallNotifyView,
      com.belvirex.p2p.view.SoftMonitor softMonitor,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tv4gsignal,
      androidx.appcompat.widget.AppCompatTextView tv4gsignalLand,
      androidx.appcompat.widget.AppCompatTextView tvAiContent,
      androidx.appcompat.widget.AppCompatTextView tvAiRenewNow,
      androidx.appcompat.widget.AppCompatTextView tvAiTitle,
      androidx.appcompat.widget.AppCompatTextView tvCameraSwitch,
      androidx.appcompat.widget.AppCompatTextView tvCameraSwitchTitle,
      androidx.appcompat.widget.AppCompatTextView tvCapacity,
      androidx.appcompat.widget.AppCompatTextView tvCapacityLand,
      androidx.appcompat.widget.AppCompatTextView tvCapture,
      androidx.appcompat.widget.AppCompatTextView tvCardPlayback,
      android.widget.TextView tvCloseOverexposure,
      androidx.appcompat.widget.AppCompatTextView tvCloudContent,
      androidx.appcompat.widget.AppCompatTextView tvCloudPlayback,
      androidx.appcompat.widget.AppCompatTextView tvCloudeTitle,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvExpire,
      androidx.appcompat.widget.AppCompatTextView tvMessage,
      androidx.appcompat.widget.AppCompatTextView tvOutLoad,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      androidx.appcompat.widget.AppCompatTextView tvPowerOnPrompt,
      androidx.appcompat.widget.AppCompatTextView tvPreset,
      androidx.appcompat.widget.AppCompatTextView tvPrivacyHide,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvQualityFake,
      androidx.appcompat.widget.AppCompatTextView tvRadio,
      androidx.appcompat.widget.AppCompatTextView tvRadioValue,
      androidx.appcompat.widget.AppCompatTextView tvRechargeTraffic,
      androidx.appcompat.widget.AppCompatTextView tvRecord,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvRenew,
      androidx.appcompat.widget.AppCompatTextView tvRenewNow,
      androidx.appcompat.widget.AppCompatTextView tvShowUpdate,
      androidx.appcompat.widget.AppCompatTextView tvSound,
      androidx.appcompat.widget.AppCompatTextView tvSpeaker,
      androidx.appcompat.widget.AppCompatTextView tvSpeakerValue,
      androidx.appcompat.widget.AppCompatTextView tvSteer,
      androidx.appcompat.widget.AppCompatTextView tvTime1,
      androidx.appcompat.widget.AppCompatTextView tvTime2,
      androidx.appcompat.widget.AppCompatTextView tvTime3,
      androidx.appcompat.widget.AppCompatTextView tvTime4,
      androidx.appcompat.widget.AppCompatTextView tvTime5,
      androidx.appcompat.widget.AppCompatTextView tvTime6,
      androidx.appcompat.widget.AppCompatTextView tvTime7,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom,
      android.widget.TextView txZoomSet,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceBtn,
      androidx.appcompat.widget.AppCompatTextView wakeDeviceTv,
      android.widget.ProgressBar wakeProgressBar,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView zoomRuleView) {
    // The base constructor has to run before any field is set. It receives the binding component,
    // the root view and _localFieldCount, which sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once here, and leaving one out would stop the class
    // from compiling. After construction the references cannot change, so a view added to the tree
    // later is not reachable through these fields.
    this.barrier = barrier;
    this.capacityLayout = capacityLayout;
    this.capacityLayoutLand = capacityLayoutLand;
    this.clRenewNow = clRenewNow;
    this.flCameraSwitch = flCameraSwitch;
    this.fourPictureView = fourPictureView;
    this.framePowerOnPrompt = framePowerOnPrompt;
    this.imgCloseVolume = imgCloseVolume;
    this.imgJidianqi1 = imgJidianqi1;
    this.imgJidianqi2 = imgJidianqi2;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCapacity = ivCapacity;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCardPlayback = ivCardPlayback;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivCloudActivity = ivCloudActivity;
    this.ivCloudPlayback = ivCloudPlayback;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivFourPictures = ivFourPictures;
    this.ivFullScreen = ivFullScreen;
    this.ivLandPtz = ivLandPtz;
    this.ivMessage = ivMessage;
    this.ivMessageNotification = ivMessageNotification;
    this.ivPlayerThumb = ivPlayerThumb;
    this.ivPreset = ivPreset;
    this.ivPrivacyHide = ivPrivacyHide;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivRenewNow = ivRenewNow;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.lin2 = lin2;
    this.linAiBg = linAiBg;
    this.linBottomMenu = linBottomMenu;
    this.linCapture = linCapture;
    this.linCardPlayback = linCardPlayback;
    this.linCloudBg = linCloudBg;
    this.linCloudPlayback = linCloudPlayback;
    this.linCruiseSet = linCruiseSet;
    this.linFullScreen = linFullScreen;
    this.linJidianqi1 = linJidianqi1;
    this.linJidianqi2 = linJidianqi2;
    this.linLiveContent = linLiveContent;
    this.linLiveMenu = linLiveMenu;
    this.linMessage = linMessage;
    this.linOffLine = linOffLine;
    this.linOutOfTraffic = linOutOfTraffic;
    this.linOverexposure = linOverexposure;
    this.linPreset = linPreset;
    this.linPrivacyHide = linPrivacyHide;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linTitle = linTitle;
    this.linVideoCall = linVideoCall;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVolume = linVolume;
    this.llBanner = llBanner;
    this.llExpiredTimer = llExpiredTimer;
    this.offlineHelpTv = offlineHelpTv;
    this.playBtnLayout = playBtnLayout;
    this.ptzPositionView = ptzPositionView;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlSetVolume1 = rlSetVolume1;
    this.rlSetVolume2 = rlSetVolume2;
    this.rlVolume = rlVolume;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallNotifyView = smallNotifyView;
    this.softMonitor = softMonitor;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.titleInclude = titleInclude;
    this.tv4gsignal = tv4gsignal;
    this.tv4gsignalLand = tv4gsignalLand;
    this.tvAiContent = tvAiContent;
    this.tvAiRenewNow = tvAiRenewNow;
    this.tvAiTitle = tvAiTitle;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvCameraSwitchTitle = tvCameraSwitchTitle;
    this.tvCapacity = tvCapacity;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCapture = tvCapture;
    this.tvCardPlayback = tvCardPlayback;
    this.tvCloseOverexposure = tvCloseOverexposure;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudPlayback = tvCloudPlayback;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvDeviceShare = tvDeviceShare;
    this.tvExpire = tvExpire;
    this.tvMessage = tvMessage;
    this.tvOutLoad = tvOutLoad;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPowerOnPrompt = tvPowerOnPrompt;
    this.tvPreset = tvPreset;
    this.tvPrivacyHide = tvPrivacyHide;
    this.tvQuality = tvQuality;
    this.tvQualityFake = tvQualityFake;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRechargeTraffic = tvRechargeTraffic;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvRenew = tvRenew;
    this.tvRenewNow = tvRenewNow;
    this.tvShowUpdate = tvShowUpdate;
    this.tvSound = tvSound;
    this.tvSpeaker = tvSpeaker;
    this.tvSpeakerValue = tvSpeakerValue;
    this.tvSteer = tvSteer;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTime6 = tvTime6;
    this.tvTime7 = tvTime7;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVoiceIntercom = tvVoiceIntercom;
    this.txZoomSet = txZoomSet;
    this.wakeDeviceBtn = wakeDeviceBtn;
    this.wakeDeviceTv = wakeDeviceTv;
    this.wakeProgressBar = wakeProgressBar;
    // The last parameter and the last assignment. Adding a view means adding a field, a parameter
    // and an assignment together, at matching positions.
    this.zoomRuleView = zoomRuleView;
  }

  /**
   * Left abstract, so the concrete binding decides how a new value reaches the views;
   * getShowBanner returns only what that implementation stored in mShowBanner.
   */
  public abstract void setShowBanner(boolean showBanner);

  /**
   * Returns the field directly. It neither waits for nor triggers executePendingBindings, so it
   * shows the last stored value whether or not the views have refreshed yet.
   */
  public boolean getShowBanner() {
    return mShowBanner;
  }

  /**
   * The setters only take a primitive boolean, so calling one with the value it already holds is
   * allowed; whether that skips work is up to the subclass.
   */
  public abstract void setIntercom(boolean intercom);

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

  public abstract void setIsFourPictures(boolean isFourPictures);

  public boolean getIsFourPictures() {
    return mIsFourPictures;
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

  /**
   * Named as it stands; its effect on the views lives entirely in the subclass implementation.
   */
  public abstract void setIsCowelf(boolean isCowelf);

  /**
   * Returns false until setIsCowelf has stored a value, because the field starts at Java's
   * default.
   */
  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setIsMessageNotice(boolean isMessageNotice);

  public boolean getIsMessageNotice() {
    return mIsMessageNotice;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setIs4gSignal(boolean is4gSignal);

  public boolean getIs4gSignal() {
    return mIs4gSignal;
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

  public abstract void setIsPrivacyHide(boolean isPrivacyHide);

  public boolean getIsPrivacyHide() {
    return mIsPrivacyHide;
  }

  /**
   * Setting this flag has no effect on the view references; they stay the same objects whatever
   * value is passed.
   */
  public abstract void setIsShowLoading(boolean isShowLoading);

  public boolean getIsShowLoading() {
    return mIsShowLoading;
  }

  public abstract void setIsPowerSupply(boolean isPowerSupply);

  public boolean getIsPowerSupply() {
    return mIsPowerSupply;
  }

  public abstract void setShowSmallNotify(boolean showSmallNotify);

  public boolean getShowSmallNotify() {
    return mShowSmallNotify;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  public abstract void setIsInSpiritDevice(boolean isInSpiritDevice);

  public boolean getIsInSpiritDevice() {
    return mIsInSpiritDevice;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setIsShutdown(boolean isShutdown);

  public boolean getIsShutdown() {
    return mIsShutdown;
  }

  public abstract void setShowAi(boolean showAi);

  public boolean getShowAi() {
    return mShowAi;
  }

  /**
   * The last abstract setter; with the others it makes this class impossible to instantiate on its
   * own, so instances always come from a concrete subclass through inflate or bind.
   */
  public abstract void setIsVideoCall(boolean isVideoCall);

  /**
   * Returns the stored flag only, like every other getter here.
   */
  public boolean getIsVideoCall() {
    return mIsVideoCall;
  }

  /**
   * The usual entry point when a parent is known; it supplies DataBindingUtil's default component
   * and passes everything to the four-argument overload.
   */
  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) resolves the root's layout params against
    // parent without adding the root to it; passing true also adds the root to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_camera_player_new and returns its binding; the
    // explicit type argument sets the return type without a cast.
    return ViewDataBinding.<ActivityCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_camera_player_new, root, attachToRoot, component);
  }

  /**
   * For callers with no parent, such as an activity that will call setContentView on the root; it
   * adds the default component and defers to the two-argument overload.
   */
  @NonNull
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new tree has no parent and the root's layout_
    // attributes are not resolved against any container; the caller must attach binding.getRoot()
    // itself.
    return ViewDataBinding.<ActivityCameraPlayerNewBinding>inflateInternal(inflater, R.layout.activity_camera_player_new, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, without creating new views; it
   * supplies the default component.
   */
  public static ActivityCameraPlayerNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraPlayerNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind returns a general ViewDataBinding, so the cast narrows it; the cast
    // holds only when the view came from R.layout.activity_camera_player_new.
    return (ActivityCameraPlayerNewBinding)bind(component, view, R.layout.activity_camera_player_new);
  }
}
