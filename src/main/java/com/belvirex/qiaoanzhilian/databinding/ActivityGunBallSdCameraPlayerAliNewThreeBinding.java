/*
 * Holds a final reference to each view with an id in the
 * activity_gun_ball_sd_camera_player_ali_new_three layout, plus 22 boolean variables, each read
 * through a concrete getter and written through an abstract setter. A concrete subclass finds the
 * views and passes them to the protected constructor in field order, where each reference is
 * assigned once and then never changes. Each getter returns its protected field directly, so it
 * reports whatever a subclass last stored there, or false if nothing was stored. The static
 * inflate and bind methods inflate or wrap the layout through ViewDataBinding and return the
 * instance typed as this class.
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
 * Abstract binding for R.layout.activity_gun_ball_sd_camera_player_ali_new_three: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityGunBallSdCameraPlayerAliNewThreeBinding extends ViewDataBinding {
  /**
   * Six AliZoomableTextureView fields follow: the aliLive*Textureview trio and the
   * card*PlayerTextureView trio. Because they are final, a different view cannot be swapped in
   * after construction; the layout and the constructor must change together.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun1Textureview;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun2Textureview;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveTextureview;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun1PlayerTextureView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun2PlayerTextureView;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardPlayerTextureView;

  /**
   * configCardplayerGun, configLive and configLiveGun2 share the ConfigurableFrameLayout type.
   * Passing one in another's parameter slot would still compile, so only the constructor's order
   * keeps them apart.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configCardplayerGun;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLive;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLiveGun2;

  /**
   * One of two ConstraintLayout fields; titleInclude is the other, and the two are distinct
   * fields.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintTitleLan;

  /**
   * datePickerLayout is a plain LinearLayout, while linDatePricker is a separate QMUILinearLayout.
   */
  @NonNull
  public final android.widget.LinearLayout datePickerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datePickerTv;

  /**
   * imgBallBg, imgCardGun1Bg, imgCardGun2Bg, imgGun2Bg and imgGunBg are five AppCompatImageView
   * fields whose names end in Bg. The card* and plain variants are different views.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgBallBg;

  /**
   * imgCardFenestruleHide1, imgFenestruleHide and imgFenestruleHide1 are three distinct image
   * views. Check the Card prefix and the 1 suffix before editing any of them.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCardFenestruleHide1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCardGun1Bg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCardGun2Bg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgFenestruleHide;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgFenestruleHide1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgGun2Bg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgGunBg;

  /**
   * The four imgPtz fields (Bottom, Left, Right, Top) are independent image views; this class
   * holds no object that groups them.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzLeft;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzRight;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPtzTop;

  /**
   * Each iv* field is an AppCompatImageView mapped from its own id.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreen;

  /**
   * layoutMultiple, layoutScreen and linScreen are plain LinearLayout fields. layoutScreen and
   * linScreen are distinct views even though both names end in Screen.
   */
  @NonNull
  public final android.widget.LinearLayout layoutMultiple;

  @NonNull
  public final android.widget.LinearLayout layoutScreen;

  /**
   * A QMUILinearLayout from the QMUI library rather than a plain LinearLayout, so its QMUI methods
   * are reachable without a cast.
   */
  @NonNull
  public final com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker;

  @NonNull
  public final android.widget.LinearLayout linNoCard;

  /**
   * linRecordTime and linRecordtime differ only in the case of one letter and are two separate
   * LinearLayout fields. A typo in that letter silently selects the other view.
   */
  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linRecordtime;

  @NonNull
  public final android.widget.LinearLayout linScreen;

  /**
   * linVideoController and linVideoController2 are LinearLayoutCompat, the AppCompat class, unlike
   * the android.widget LinearLayout fields around them.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoController2;

  @NonNull
  public final android.widget.RelativeLayout liveMonitorLayout;

  @NonNull
  public final android.widget.LinearLayout nestLl;

  /**
   * CustomScrollView comes from the lib_common_ui module; nestLl just above it is a plain
   * LinearLayout.
   */
  @NonNull
  public final com.belvirex.lib_common_ui.view.CustomScrollView nestScrollView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextDayIv;

  @NonNull
  public final android.widget.FrameLayout playBtnLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView preDayIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  /**
   * rlBallPtzControl through rlLiveGun2Right are eight RelativeLayout fields. rlLiveGun1 and
   * rlLiveGun1Left are separate views, as are rlLiveGun2 and rlLiveGun2Right.
   */
  @NonNull
  public final android.widget.RelativeLayout rlBallPtzControl;

  @NonNull
  public final android.widget.RelativeLayout rlCardPlayer1;

  @NonNull
  public final android.widget.RelativeLayout rlCardPlayer2;

  /**
   * Note the lowercase p in rlCardplayerGun against the uppercase P in rlCardPlayer1 and
   * rlCardPlayer2; the names must be typed exactly.
   */
  @NonNull
  public final android.widget.RelativeLayout rlCardplayerGun;

  @NonNull
  public final android.widget.RelativeLayout rlLiveGun1;

  @NonNull
  public final android.widget.RelativeLayout rlLiveGun1Left;

  @NonNull
  public final android.widget.RelativeLayout rlLiveGun2;

  @NonNull
  public final android.widget.RelativeLayout rlLiveGun2Right;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIcon;

  /**
   * SteeringWheelViewLand is in the ui.activity.play package itself, not in its widget subpackage
   * where NewTimeRuleView and ConfigurableFrameLayout are.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand;

  /**
   * timeRuleViewLand and timeRuleViewPort are two NewTimeRuleView instances held at the same time.
   * Updating one leaves the other unchanged.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;

  /**
   * Most tv* fields are AppCompatTextView. tvNoVideoTime, tvPleaseCheck, tvSdStatus and
   * tvSdStatusName are plain TextView, and tvDeviceShare is an image view.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardPlayerGun2Time;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardRate2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCardRate3;

  /**
   * Despite the tv prefix this field is an AppCompatImageView, so TextView methods such as setText
   * are not available on it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvGun2Time;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultiple;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultipleLand;

  /**
   * Declared as android.widget.TextView rather than AppCompatTextView, so only TextView methods
   * are reachable through this field without a cast.
   */
  @NonNull
  public final android.widget.TextView tvNoVideoTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayBtn;

  @NonNull
  public final android.widget.TextView tvPleaseCheck;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRate3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTimeLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScreen;

  @NonNull
  public final android.widget.TextView tvSdStatus;

  @NonNull
  public final android.widget.TextView tvSdStatusName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  /**
   * The tx* fields are AppCompatTextView like most tv* fields; only the prefix differs.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txBitRate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txOffline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txPackageName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txPlaybackMultiple;

  /**
   * viewCardPlayerGun and viewLiveGun are typed only as View, so anything beyond View methods
   * needs a cast.
   */
  @NonNull
  public final android.view.View viewCardPlayerGun;

  @NonNull
  public final android.view.View viewLiveGun;

  @Bindable
  protected boolean mIsFast;

  /**
   * mIntercom and mShowBitRate exist only in this binding, not in
   * ActivityGunBallSdPlaybackNewBinding, so code shared by both bindings cannot call their
   * accessors on both.
   */
  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mIsPauseOrPlay;

  /**
   * mIsPlackPause, mIsPauseOrPlay and mIsPlaybackState are three independent flags; this class
   * never links one to another.
   */
  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsOpenSound;

  /**
   * This binding has two small-window flags, mSmallWindowsbtn and mSmallWindowsStatus, where
   * ActivityGunBallSdPlaybackNewBinding has the single mSmallWindows.
   */
  @Bindable
  protected boolean mSmallWindowsbtn;

  @Bindable
  protected boolean mBallFullScreen;

  @Bindable
  protected boolean mPtzShow;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mSmallWindowsStatus;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mVolumeSelected;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mPtzSelected;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mShowBitRate;

  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsLocal;

  /**
   * Parameters match the fields one to one, in order. Several neighbours share a type (six
   * AliZoomableTextureView, two NewTimeRuleView), so a caller that passes them out of order still
   * compiles but wires the wrong view to a field.
   */
  protected ActivityGunBallSdCameraPlayerAliNewThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun1Textureview,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveGun2Textureview,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView aliLiveTextureview,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun1PlayerTextureView,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardGun2PlayerTextureView,
      com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView cardPlayerTextureView,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configCardplayerGun,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLive,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout configLiveGun2,
      androidx.constraintlayout.widget.ConstraintLayout constraintTitleLan,
      android.widget.LinearLayout datePickerLayout,
      androidx.appcompat.widget.AppCompatTextView datePickerTv,
      androidx.appcompat.widget.AppCompatImageView imgBallBg,
      androidx.appcompat.widget.AppCompatImageView imgCardFenestruleHide1,
      androidx.appcompat.widget.AppCompatImageView imgCardGun1Bg,
      androidx.appcompat.widget.AppCompatImageView imgCardGun2Bg,
      androidx.appcompat.widget.AppCompatImageView imgFenestruleHide,
      androidx.appcompat.widget.AppCompatImageView imgFenestruleHide1,
      androidx.appcompat.widget.AppCompatImageView imgGun2Bg,
      androidx.appcompat.widget.AppCompatImageView imgGunBg,
      androidx.appcompat.widget.AppCompatImageView imgPtzBottom,
      androidx.appcompat.widget.AppCompatImageView imgPtzLeft,
      androidx.appcompat.widget.AppCompatImageView imgPtzRight,
      androidx.appcompat.widget.AppCompatImageView imgPtzTop,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivScreen,
      android.widget.LinearLayout layoutMultiple,
      android.widget.LinearLayout layoutScreen,
      com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker,
      android.widget.LinearLayout linNoCard,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linRecordtime,
      android.widget.LinearLayout linScreen,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController,
      androidx.appcompat.widget.LinearLayoutCompat linVideoController2,
      android.widget.RelativeLayout liveMonitorLayout,
      android.widget.LinearLayout nestLl,
      com.belvirex.lib_common_ui.view.CustomScrollView nestScrollView,
      androidx.appcompat.widget.AppCompatImageView nextDayIv,
      android.widget.FrameLayout playBtnLayout,
      androidx.appcompat.widget.AppCompatImageView preDayIv,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.RelativeLayout rlBallPtzControl,
      android.widget.RelativeLayout rlCardPlayer1,
      android.widget.RelativeLayout rlCardPlayer2,
      android.widget.RelativeLayout rlCardplayerGun,
      android.widget.RelativeLayout rlLiveGun1,
      android.widget.RelativeLayout rlLiveGun1Left,
      android.widget.RelativeLayout rlLiveGun2,
      android.widget.RelativeLayout rlLiveGun2Right,
      androidx.appcompat.widget.AppCompatImageView smallWindowIcon,
      com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand steeringWheelViewLand,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort,
      androidx.constraintlayout.widget.ConstraintLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvCardPlayerGun2Time,
      androidx.appcompat.widget.AppCompatTextView tvCardRate2,
      androidx.appcompat.widget.AppCompatTextView tvCardRate3,
      androidx.appcompat.widget.AppCompatImageView tvDeviceShare,
      androidx.appcompat.widget.AppCompatTextView tvGun2Time,
      androidx.appcompat.widget.AppCompatTextView tvMultiple,
      androidx.appcompat.widget.AppCompatTextView tvMultipleLand,
      android.widget.TextView tvNoVideoTime,
      androidx.appcompat.widget.AppCompatTextView tvPlayBtn,
      android.widget.TextView tvPleaseCheck,
      androidx.appcompat.widget.AppCompatTextView tvRate1,
      androidx.appcompat.widget.AppCompatTextView tvRate2,
      androidx.appcompat.widget.AppCompatTextView tvRate3,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTimeLand,
      androidx.appcompat.widget.AppCompatTextView tvScreen,
      android.widget.TextView tvSdStatus,
      android.widget.TextView tvSdStatusName,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1,
      androidx.appcompat.widget.AppCompatTextView txBitRate,
      androidx.appcompat.widget.AppCompatTextView txOffline,
      androidx.appcompat.widget.AppCompatTextView txPackageName,
      androidx.appcompat.widget.AppCompatTextView txPlaybackMultiple,
      android.view.View viewCardPlayerGun,
      android.view.View viewLiveGun) {
    // Java requires super to run first. ViewDataBinding keeps the component and root and reserves
    // _localFieldCount observed-field slots before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no checks, so each field holds exactly the argument passed in.
    this.aliLiveGun1Textureview = aliLiveGun1Textureview;
    this.aliLiveGun2Textureview = aliLiveGun2Textureview;
    this.aliLiveTextureview = aliLiveTextureview;
    this.cardGun1PlayerTextureView = cardGun1PlayerTextureView;
    this.cardGun2PlayerTextureView = cardGun2PlayerTextureView;
    this.cardPlayerTextureView = cardPlayerTextureView;
    this.configCardplayerGun = configCardplayerGun;
    this.configLive = configLive;
    this.configLiveGun2 = configLiveGun2;
    this.constraintTitleLan = constraintTitleLan;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.imgBallBg = imgBallBg;
    this.imgCardFenestruleHide1 = imgCardFenestruleHide1;
    this.imgCardGun1Bg = imgCardGun1Bg;
    this.imgCardGun2Bg = imgCardGun2Bg;
    this.imgFenestruleHide = imgFenestruleHide;
    this.imgFenestruleHide1 = imgFenestruleHide1;
    this.imgGun2Bg = imgGun2Bg;
    this.imgGunBg = imgGunBg;
    this.imgPtzBottom = imgPtzBottom;
    this.imgPtzLeft = imgPtzLeft;
    this.imgPtzRight = imgPtzRight;
    this.imgPtzTop = imgPtzTop;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivRecord = ivRecord;
    this.ivScreen = ivScreen;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linDatePricker = linDatePricker;
    this.linNoCard = linNoCard;
    this.linRecordTime = linRecordTime;
    // Lowercase-t field from the lowercase-t parameter. Both are LinearLayout, so swapping this
    // line with the one above would still compile.
    this.linRecordtime = linRecordtime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
    this.linVideoController2 = linVideoController2;
    this.liveMonitorLayout = liveMonitorLayout;
    this.nestLl = nestLl;
    this.nestScrollView = nestScrollView;
    this.nextDayIv = nextDayIv;
    this.playBtnLayout = playBtnLayout;
    this.preDayIv = preDayIv;
    this.returnBack = returnBack;
    this.rlBallPtzControl = rlBallPtzControl;
    this.rlCardPlayer1 = rlCardPlayer1;
    this.rlCardPlayer2 = rlCardPlayer2;
    this.rlCardplayerGun = rlCardplayerGun;
    this.rlLiveGun1 = rlLiveGun1;
    this.rlLiveGun1Left = rlLiveGun1Left;
    this.rlLiveGun2 = rlLiveGun2;
    this.rlLiveGun2Right = rlLiveGun2Right;
    this.smallWindowIcon = smallWindowIcon;
    this.steeringWheelViewLand = steeringWheelViewLand;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvCardPlayerGun2Time = tvCardPlayerGun2Time;
    this.tvCardRate2 = tvCardRate2;
    this.tvCardRate3 = tvCardRate3;
    this.tvDeviceShare = tvDeviceShare;
    this.tvGun2Time = tvGun2Time;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvPlayBtn = tvPlayBtn;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRate3 = tvRate3;
    this.tvRecordTime = tvRecordTime;
    this.tvScanTime = tvScanTime;
    this.tvScanTimeLand = tvScanTimeLand;
    this.tvScreen = tvScreen;
    this.tvSdStatus = tvSdStatus;
    this.tvSdStatusName = tvSdStatusName;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.txBitRate = txBitRate;
    this.txOffline = txOffline;
    this.txPackageName = txPackageName;
    this.txPlaybackMultiple = txPlaybackMultiple;
    this.viewCardPlayerGun = viewCardPlayerGun;
    this.viewLiveGun = viewLiveGun;
  }

  /**
   * Abstract, so what setting does is up to the subclass; getIsFast returns mIsFast only as that
   * setter left it.
   */
  public abstract void setIsFast(boolean isFast);

  /**
   * Reads the field directly and does not force pending bindings to run first.
   */
  public boolean getIsFast() {
    return mIsFast;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  public boolean getIsPauseOrPlay() {
    return mIsPauseOrPlay;
  }

  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return mIsPlackPause;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  /**
   * Writes through the subclass only; mSmallWindowsStatus has its own setter below, and this class
   * does not link the two.
   */
  public abstract void setSmallWindowsbtn(boolean smallWindowsbtn);

  public boolean getSmallWindowsbtn() {
    return mSmallWindowsbtn;
  }

  public abstract void setBallFullScreen(boolean ballFullScreen);

  public boolean getBallFullScreen() {
    return mBallFullScreen;
  }

  public abstract void setPtzShow(boolean ptzShow);

  public boolean getPtzShow() {
    return mPtzShow;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return mIsCowelf;
  }

  public abstract void setSmallWindowsStatus(boolean smallWindowsStatus);

  public boolean getSmallWindowsStatus() {
    return mSmallWindowsStatus;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setVolumeSelected(boolean volumeSelected);

  public boolean getVolumeSelected() {
    return mVolumeSelected;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  public abstract void setPtzSelected(boolean ptzSelected);

  public boolean getPtzSelected() {
    return mPtzSelected;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setShowBitRate(boolean showBitRate);

  public boolean getShowBitRate() {
    return mShowBitRate;
  }

  /**
   * A separate variable from isPauseOrPlay and isPlackPause; as far as this class goes, each
   * setter affects only its own field.
   */
  public abstract void setIsPlaybackState(boolean isPlaybackState);

  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless setDefaultComponent ran first.
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overload above forwards here, so both inflate the same layout. component must be null or a
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGunBallSdCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_camera_player_ali_new_three, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the XML root's layout_ attributes are not applied until the
    // returned view is added to a ViewGroup.
    return ViewDataBinding.<ActivityGunBallSdCameraPlayerAliNewThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_sd_camera_player_ali_new_three, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_gun_ball_sd_camera_player_ali_new_three layout.
   */
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallSdCameraPlayerAliNewThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding to build for view, and the result is cast to this type.
    return (ActivityGunBallSdCameraPlayerAliNewThreeBinding)bind(component, view, R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
  }
}
