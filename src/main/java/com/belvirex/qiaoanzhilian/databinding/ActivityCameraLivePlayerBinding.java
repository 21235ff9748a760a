/*
 * Holds typed references to the views of R.layout.activity_camera_live_player that carry ids, plus
 * thirty-two bound variables, thirty boolean and two int. Each variable has a getter here and an
 * abstract setter that the concrete binding implements. Every view reference is final and arrives
 * through the protected constructor in declaration order, so the parameter list and the field list
 * must stay aligned. Instances come from the static inflate and bind methods, which work through
 * the layout id. The variables read false or 0 until a setter writes them, because the constructor
 * never assigns them.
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
 * Abstract binding for R.layout.activity_camera_live_player: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityCameraLivePlayerBinding extends ViewDataBinding {
  /**
   * Same type as batteryViewLand, and each is filled from its own constructor argument. Swapping
   * those two arguments would swap the references without any compile error.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.view.SmallBatteryView batteryView;

  @NonNull
  public final com.belvirex.lib_common_ui.view.SmallBatteryView batteryViewLand;

  /**
   * centerView, clRenewNow, linAiBg, linCloudBg, linVideoController and rlVolume are all
   * ConstraintLayout references, whatever their name prefixes suggest.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout centerView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRenewNow;

  /**
   * A view class from this app. The concrete constructor casts its mapped view to this exact type,
   * so the layout must declare the same class or construction fails with ClassCastException.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView fourPictureView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView guideIv;

  /**
   * A RelativeLayout, like viewTitle and zoomGuideLayout further down.
   */
  @NonNull
  public final android.widget.RelativeLayout guideLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView guideTv1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCloseVolume;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCowelf;

  /**
   * A ConstraintLayout Flow is a virtual helper that positions the views it references. It is
   * still a View, so it is stored like the others.
   */
  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow itemFlow;

  /**
   * Most of the iv fields from here on are AppCompatImageView references.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  /**
   * ivCapture and ivCapture1 share a type, as do ivRecord and ivRecord1, ivSound and ivSound1, and
   * ivVoiceIntercom and ivVoiceIntercom1. Each pair is told apart only by argument position.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapture1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFourPictures;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLandPtz;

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
  public final androidx.appcompat.widget.AppCompatImageView ivSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linAiBg;

  /**
   * The LinearLayout fields with the lin prefix start here. linSteerImage below breaks the
   * pattern.
   */
  @NonNull
  public final android.widget.LinearLayout linCapture;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linCloudBg;

  @NonNull
  public final android.widget.LinearLayout linFullScreen;

  @NonNull
  public final android.widget.LinearLayout linLiveMenu;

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
   * An AppCompatImageView despite its lin prefix. Code that treats it as a LinearLayout will not
   * compile.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView linSteerImage;

  @NonNull
  public final android.widget.LinearLayout linVideoCall;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linVideoController;

  @NonNull
  public final android.widget.LinearLayout linVoiceIntercom;

  @NonNull
  public final android.widget.LinearLayout linVolume;

  /**
   * A custom view from this app's gun_ball package. Its class must match what the layout declares
   * for the cast to succeed.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView linkageView;

  /**
   * llBanner and llExpiredTimer are LinearLayout references, like the lin fields.
   */
  @NonNull
  public final android.widget.LinearLayout llBanner;

  @NonNull
  public final android.widget.LinearLayout llExpiredTimer;

  /**
   * A custom view class from this app. The layout must declare exactly this type.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.jartc.MultiMonitorView multiMonitor;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rlVolume;

  /**
   * sbRadio and sbSpeaker are both IndicatorSeekBar, so a change in their argument positions would
   * swap them silently.
   */
  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbRadio;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar sbSpeaker;

  /**
   * A view class from the shared common UI module, like the two battery views.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.view.SmallNotifyView smallNotifyView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIcon;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View spaceView;

  /**
   * Another of this app's custom views, cast to its exact class by the concrete constructor.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView statusView;

  /**
   * steeringWheelView and steeringWheelView2 share the SteeringWheelView type and are
   * distinguished only by constructor position.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView2;

  /**
   * A different class from SteeringWheelView, so it cannot be assigned where the portrait type is
   * expected.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  /**
   * The tv fields from here on are AppCompatTextView references.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tv4gsignalLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiRenewNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvAiTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudeTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvExpire;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvKnow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPrivacyHide;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadio;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRadioValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRenew;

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

  /**
   * tvTime1 through tvTime7 are seven text views of the same type, filled strictly by argument
   * order.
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

  /**
   * tvTitle and tvTitle1 share a type and map by position only.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVoiceIntercom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVolume;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvZoomSet;

  /**
   * A custom view class from this app. It must match the layout's declared class.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.jartc.BottomBarView viewBottom;

  @NonNull
  public final android.widget.RelativeLayout viewTitle;

  /**
   * zoomGuideIcon, zoomGuideLayout and zoomKnowTv are an image view, a RelativeLayout and a text
   * view.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView zoomGuideIcon;

  @NonNull
  public final android.widget.RelativeLayout zoomGuideLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView zoomKnowTv;

  /**
   * Last view field and last constructor argument. A new view needs a field, a parameter and an
   * assignment, added in matching order.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView zoomRuleView;

  /**
   * Protected and not final. The concrete setShowBanner writes it and getShowBanner reads it back.
   * It stays false until that setter runs, because nothing here assigns it.
   */
  @Bindable
  protected boolean mShowBanner;

  /**
   * Boolean variables, like this one, default to false.
   */
  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mFourSelected;

  /**
   * mShowCloud and mShowAi further down are separate flags with separate setters.
   */
  @Bindable
  protected boolean mShowCloud;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mIsFourPictures;

  /**
   * Set only through setIsShareHasVoicePermissions.
   */
  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  /**
   * One of three PTZ-named flags, with mPtzShow and mPtzShow2. Each has its own setter and getter,
   * and none is derived from another.
   */
  @Bindable
  protected boolean mSmallPtzShow;

  @Bindable
  protected boolean mIsOpenSound;

  /**
   * An int, so it starts at 0 rather than false. This class places no range on it.
   */
  @Bindable
  protected int mCameraType;

  /**
   * Independent of mSmallPtzShow and mPtzShow2.
   */
  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mOnePlusTwoMode;

  /**
   * Boolean, unlike mIsShowFullScreen, which holds an int.
   */
  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mIs4gSignal;

  /**
   * A plain boolean field. Nothing in this class changes it on its own.
   */
  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mIsPrivacyHide;

  @Bindable
  protected boolean mIsPowerSupply;

  @Bindable
  protected boolean mNotSolidMenu;

  @Bindable
  protected boolean mShowSmallNotify;

  @Bindable
  protected boolean mSupportVolume;

  /**
   * A third PTZ flag, independent of the other two.
   */
  @Bindable
  protected boolean mPtzShow2;

  @Bindable
  protected boolean mThreeType;

  /**
   * An int despite its Is prefix, so callers pass a number. It reads 0 until setIsShowFullScreen
   * is called.
   */
  @Bindable
  protected int mIsShowFullScreen;

  @Bindable
  protected boolean mSupportLinkage;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mShowAi;

  /**
   * The last bound variable. Like every other one it has an abstract setter and a plain getter.
   */
  @Bindable
  protected boolean mIsVideoCall;

  /**
   * Protected, so only the concrete binding builds it, passing each mapped view already cast to
   * the parameter's type. Arguments are positional and many neighbours share a type, so a shifted
   * argument can still compile and silently assign views to the wrong fields.
   */
  protected ActivityCameraLivePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.lib_common_ui.view.SmallBatteryView batteryView,
      com.belvirex.lib_common_ui.view.SmallBatteryView batteryViewLand,
      androidx.constraintlayout.widget.ConstraintLayout centerView,
      androidx.constraintlayout.widget.ConstraintLayout clRenewNow,
      com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView fourPictureView,
      androidx.appcompat.widget.AppCompatImageView guideIv,
      android.widget.RelativeLayout guideLayout,
      androidx.appcompat.widget.AppCompatTextView guideTv1,
      androidx.appcompat.widget.AppCompatImageView imgCloseVolume,
      androidx.appcompat.widget.AppCompatImageView imgCowelf,
      androidx.constraintlayout.helper.widget.Flow itemFlow,
      androidx.appcompat.widget.AppCompatImageView ivBack,
      androidx.appcompat.widget.AppCompatImageView ivCapture,
      androidx.appcompat.widget.AppCompatImageView ivCapture1,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivDeviceShare,
      androidx.appcompat.widget.AppCompatImageView ivFourPictures,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivLandPtz,
      androidx.appcompat.widget.AppCompatImageView ivPrivacyHide,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivRecord1,
      androidx.appcompat.widget.AppCompatImageView ivRenewNow,
      androidx.appcompat.widget.AppCompatImageView ivSound,
      androidx.appcompat.widget.AppCompatImageView ivSound1,
      androidx.appcompat.widget.AppCompatImageView ivSwitch,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom,
      androidx.appcompat.widget.AppCompatImageView ivVoiceIntercom1,
      androidx.constraintlayout.widget.ConstraintLayout linAiBg,
      android.widget.LinearLayout linCapture,
      androidx.constraintlayout.widget.ConstraintLayout linCloudBg,
      android.widget.LinearLayout linFullScreen,
      android.widget.LinearLayout linLiveMenu,
      android.widget.LinearLayout linPrivacyHide,
      android.widget.LinearLayout linRecord,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linSound,
      android.widget.LinearLayout linSteer,
      androidx.appcompat.widget.AppCompatImageView linSteerImage,
      android.widget.LinearLayout linVideoCall,
      androidx.constraintlayout.widget.ConstraintLayout linVideoController,
      android.widget.LinearLayout linVoiceIntercom,
      android.widget.LinearLayout linVolume,
      com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView linkageView,
      android.widget.LinearLayout llBanner,
      android.widget.LinearLayout llExpiredTimer,
      com.belvirex.qiaoanzhilian.ui.activity.jartc.MultiMonitorView multiMonitor,
      androidx.constraintlayout.widget.ConstraintLayout rlVolume,
      com.warkiz.widget.IndicatorSeekBar sbRadio,
      com.warkiz.widget.IndicatorSeekBar sbSpeaker,
      com.belvirex.lib_common_ui.view.SmallNotifyView smallNotifyView,
      androidx.appcompat.widget.AppCompatImageView smallWindowIcon,
      android.view.View spaceView,
      com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView statusView,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView steeringWheelView2,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      androidx.appcompat.widget.AppCompatTextView tv4gsignalLand,
      androidx.appcompat.widget.AppCompatTextView tvAiContent,
      androidx.appcompat.widget.AppCompatTextView tvAiRenewNow,
      androidx.appcompat.widget.AppCompatTextView tvAiTitle,
      androidx.appcompat.widget.AppCompatTextView tvCapture,
      androidx.appcompat.widget.AppCompatTextView tvCloudContent,
      androidx.appcompat.widget.AppCompatTextView tvCloudeTitle,
      androidx.appcompat.widget.AppCompatTextView tvExpire,
      androidx.appcompat.widget.AppCompatTextView tvKnow,
      androidx.appcompat.widget.AppCompatTextView tvPrivacyHide,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvRadio,
      androidx.appcompat.widget.AppCompatTextView tvRadioValue,
      androidx.appcompat.widget.AppCompatTextView tvRecord,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvRenew,
      androidx.appcompat.widget.AppCompatTextView tvRenewNow,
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
      androidx.appcompat.widget.AppCompatTextView tvVolume,
      androidx.appcompat.widget.AppCompatTextView tvZoomSet,
      com.belvirex.qiaoanzhilian.ui.activity.jartc.BottomBarView viewBottom,
      android.widget.RelativeLayout viewTitle,
      androidx.appcompat.widget.AppCompatImageView zoomGuideIcon,
      android.widget.RelativeLayout zoomGuideLayout,
      androidx.appcompat.widget.AppCompatTextView zoomKnowTv,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView zoomRuleView) {
    // Hands the local field count to ViewDataBinding before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Straight assignments in declaration order, with no null check. The @NonNull annotations
    // depend on the caller supplying every view.
    this.batteryView = batteryView;
    this.batteryViewLand = batteryViewLand;
    this.centerView = centerView;
    this.clRenewNow = clRenewNow;
    this.fourPictureView = fourPictureView;
    this.guideIv = guideIv;
    this.guideLayout = guideLayout;
    this.guideTv1 = guideTv1;
    this.imgCloseVolume = imgCloseVolume;
    this.imgCowelf = imgCowelf;
    this.itemFlow = itemFlow;
    this.ivBack = ivBack;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivDeviceShare = ivDeviceShare;
    this.ivFourPictures = ivFourPictures;
    this.ivFullScreen = ivFullScreen;
    this.ivLandPtz = ivLandPtz;
    this.ivPrivacyHide = ivPrivacyHide;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivRenewNow = ivRenewNow;
    this.ivSound = ivSound;
    this.ivSound1 = ivSound1;
    this.ivSwitch = ivSwitch;
    this.ivVoiceIntercom = ivVoiceIntercom;
    this.ivVoiceIntercom1 = ivVoiceIntercom1;
    this.linAiBg = linAiBg;
    this.linCapture = linCapture;
    this.linCloudBg = linCloudBg;
    this.linFullScreen = linFullScreen;
    this.linLiveMenu = linLiveMenu;
    this.linPrivacyHide = linPrivacyHide;
    this.linRecord = linRecord;
    this.linRecordTime = linRecordTime;
    this.linSound = linSound;
    this.linSteer = linSteer;
    this.linSteerImage = linSteerImage;
    this.linVideoCall = linVideoCall;
    this.linVideoController = linVideoController;
    this.linVoiceIntercom = linVoiceIntercom;
    this.linVolume = linVolume;
    this.linkageView = linkageView;
    this.llBanner = llBanner;
    this.llExpiredTimer = llExpiredTimer;
    this.multiMonitor = multiMonitor;
    this.rlVolume = rlVolume;
    this.sbRadio = sbRadio;
    this.sbSpeaker = sbSpeaker;
    this.smallNotifyView = smallNotifyView;
    this.smallWindowIcon = smallWindowIcon;
    this.spaceView = spaceView;
    this.statusView = statusView;
    this.steeringWheelView = steeringWheelView;
    this.steeringWheelView2 = steeringWheelView2;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.tv4gsignalLand = tv4gsignalLand;
    this.tvAiContent = tvAiContent;
    this.tvAiRenewNow = tvAiRenewNow;
    this.tvAiTitle = tvAiTitle;
    this.tvCapture = tvCapture;
    this.tvCloudContent = tvCloudContent;
    this.tvCloudeTitle = tvCloudeTitle;
    this.tvExpire = tvExpire;
    this.tvKnow = tvKnow;
    this.tvPrivacyHide = tvPrivacyHide;
    this.tvQuality = tvQuality;
    this.tvRadio = tvRadio;
    this.tvRadioValue = tvRadioValue;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvRenew = tvRenew;
    this.tvRenewNow = tvRenewNow;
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
    this.tvVolume = tvVolume;
    this.tvZoomSet = tvZoomSet;
    this.viewBottom = viewBottom;
    this.viewTitle = viewTitle;
    this.zoomGuideIcon = zoomGuideIcon;
    this.zoomGuideLayout = zoomGuideLayout;
    this.zoomKnowTv = zoomKnowTv;
    this.zoomRuleView = zoomRuleView;
  }

  /**
   * Abstract: how the value is stored and applied is left to the concrete binding. getShowBanner
   * only reads the field back.
   */
  public abstract void setShowBanner(boolean showBanner);

  /**
   * Returns false until the concrete setter has written the field.
   */
  public boolean getShowBanner() {
    return mShowBanner;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setFourSelected(boolean fourSelected);

  public boolean getFourSelected() {
    return mFourSelected;
  }

  public abstract void setShowCloud(boolean showCloud);

  public boolean getShowCloud() {
    return mShowCloud;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setSmallWindows(boolean smallWindows);

  public boolean getSmallWindows() {
    return mSmallWindows;
  }

  public abstract void setIsFourPictures(boolean isFourPictures);

  public boolean getIsFourPictures() {
    return mIsFourPictures;
  }

  /**
   * The setter's parameter name matches the field without its m prefix, as for every variable
   * here.
   */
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

  /**
   * Takes an int. getCameraType returns 0 before the first call.
   */
  public abstract void setCameraType(int cameraType);

  /**
   * Returns the stored int as is. The class defines no special values.
   */
  public int getCameraType() {
    return mCameraType;
  }

  /**
   * One of three PTZ setters, with setSmallPtzShow and setPtzShow2. Each touches only its own
   * flag.
   */
  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setOnePlusTwoMode(boolean onePlusTwoMode);

  public boolean getOnePlusTwoMode() {
    return mOnePlusTwoMode;
  }

  /**
   * Controls the boolean mFullScreen. setIsShowFullScreen separately takes an int.
   */
  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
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

  public abstract void setIsPowerSupply(boolean isPowerSupply);

  public boolean getIsPowerSupply() {
    return mIsPowerSupply;
  }

  public abstract void setNotSolidMenu(boolean notSolidMenu);

  public boolean getNotSolidMenu() {
    return mNotSolidMenu;
  }

  public abstract void setShowSmallNotify(boolean showSmallNotify);

  public boolean getShowSmallNotify() {
    return mShowSmallNotify;
  }

  public abstract void setSupportVolume(boolean supportVolume);

  public boolean getSupportVolume() {
    return mSupportVolume;
  }

  /**
   * The third PTZ setter.
   */
  public abstract void setPtzShow2(boolean ptzShow2);

  public boolean getPtzShow2() {
    return mPtzShow2;
  }

  public abstract void setThreeType(boolean threeType);

  public boolean getThreeType() {
    return mThreeType;
  }

  /**
   * An int parameter, unlike the boolean setters around it.
   */
  public abstract void setIsShowFullScreen(int isShowFullScreen);

  /**
   * Returns 0 until a value has been set.
   */
  public int getIsShowFullScreen() {
    return mIsShowFullScreen;
  }

  public abstract void setSupportLinkage(boolean supportLinkage);

  public boolean getSupportLinkage() {
    return mSupportLinkage;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setShowAi(boolean showAi);

  public boolean getShowAi() {
    return mShowAi;
  }

  /**
   * Last setter. The concrete class must implement every abstract setter in this class.
   */
  public abstract void setIsVideoCall(boolean isVideoCall);

  public boolean getIsVideoCall() {
    return mIsVideoCall;
  }

  /**
   * The short inflate overloads add DataBindingUtil's default component, which may be null, and
   * call the deprecated forms.
   */
  @NonNull
  public static ActivityCameraLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. The tree is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityCameraLivePlayerBinding>inflateInternal(inflater, R.layout.activity_camera_live_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is returned detached, and its layout params are not resolved
    // against a container.
    return ViewDataBinding.<ActivityCameraLivePlayerBinding>inflateInternal(inflater, R.layout.activity_camera_live_player, null, false, component);
  }

  public static ActivityCameraLivePlayerBinding bind(@NonNull View view) {
    // Binds a tree that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraLivePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding found for view was made from
    // R.layout.activity_camera_live_player. A view from another layout throws ClassCastException
    // here.
    return (ActivityCameraLivePlayerBinding)bind(component, view, R.layout.activity_camera_live_player);
  }
}
