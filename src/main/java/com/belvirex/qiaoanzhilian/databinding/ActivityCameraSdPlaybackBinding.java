/*
 * Gives calling code typed access to the views of R.layout.activity_camera_sd_playback and to a
 * set of boolean UI-state properties. The static inflate and bind methods create an instance
 * through ViewDataBinding, either by inflating the layout fresh or by wrapping a view tree already
 * inflated from it. The constructor then stores each view reference in a final field. The boolean
 * state lives in protected @Bindable fields that the concrete subclass writes through its
 * implementations of the abstract setters, and the getters here only read those fields back.
 * Callers therefore get an instance from a factory method first, then push state through the
 * setters and reach views through the fields.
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
 * Abstract binding for R.layout.activity_camera_sd_playback: one final reference per view with an id, and the bound
 * variables, whose setters the concrete class implements.
 */
public abstract class ActivityCameraSdPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView bannerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView btnCloud;

  @NonNull
  public final android.widget.LinearLayout capacityLayoutLand;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraint;

  @NonNull
  public final android.widget.LinearLayout datePickerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView datePickerTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView guideIv;

  @NonNull
  public final android.widget.RelativeLayout guideLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView guideTv1;

  @NonNull
  public final android.widget.RelativeLayout innerContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBarCapture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBarFullscreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBarPlayPause;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBarRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBarSound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCapacityLand;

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
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullScreenLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFullscreenExitLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPauseLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecord1Land;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivReplay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScreenshotLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSound1Land;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSoundLand;

  /**
   * A ConstraintLayout Flow is a virtual helper that positions the views it references inside its
   * parent ConstraintLayout. Adding views to its referenced set or removing them changes where
   * they are placed, not what they show.
   */
  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow landControl;

  @NonNull
  public final android.widget.LinearLayout layoutMultiple;

  @NonNull
  public final android.widget.LinearLayout layoutScreen;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linController;

  @NonNull
  public final com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker;

  @NonNull
  public final android.widget.LinearLayout linEmptyEvent;

  @NonNull
  public final android.widget.LinearLayout linNoCard;

  @NonNull
  public final android.widget.LinearLayout linRecordTime;

  @NonNull
  public final android.widget.LinearLayout linScreen;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linVideoController;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat linVideoControllerThree;

  @NonNull
  public final android.widget.LinearLayout llCloudGuideTips;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.jartc.MultiMonitorView multiMonitor;

  @NonNull
  public final com.belvirex.lib_common_ui.view.CustomScrollView nestScrollView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView nextDayIv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView preDayIv;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView returnBack;

  @NonNull
  public final android.widget.FrameLayout rlTimeAxis;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEventList;

  @NonNull
  public final android.widget.SeekBar sbTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView smallWindowIcon;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView statusView;

  /**
   * timeRuleViewLand and timeRuleViewPort are two fields of the same type, and nothing in this
   * class ties their state together. Code that wants both rulers to show the same position has to
   * update each one itself.
   */
  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand;

  @NonNull
  public final com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort;

  @NonNull
  public final android.widget.RelativeLayout titleInclude;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBeginTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCapacityLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCloudTips;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvEndTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvKnow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvModeSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultiple;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultipleLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvMultipleLand1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNoVideoTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPleaseCheck;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvQuality;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRecordTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTime;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScanTimeLand;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvScreen;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSdStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSdStatusName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle1;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mHasData;

  @Bindable
  protected boolean mIntercom;

  @Bindable
  protected boolean mIsEventListMode;

  /**
   * mIsFast, mIsFastPlayBack and mIsPlayBackFast are independent fields with no relation kept
   * between them here. Setting one leaves the other two as they were.
   */
  @Bindable
  protected boolean mIsFast;

  @Bindable
  protected boolean mIsFastPlayBack;

  @Bindable
  protected boolean mIsLocal;

  @Bindable
  protected boolean mIsOpenSound;

  /**
   * mIsPauseOrPlay and mIsPlackPause are likewise separate. Changing one has no effect on what the
   * other's getter returns.
   */
  @Bindable
  protected boolean mIsPauseOrPlay;

  @Bindable
  protected boolean mIsPlackPause;

  @Bindable
  protected boolean mIsPlayBackFast;

  @Bindable
  protected boolean mIsPlaybackState;

  @Bindable
  protected boolean mIsPrivacyHide;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsShareHasVoicePermissions;

  @Bindable
  protected boolean mIsSleep;

  @Bindable
  protected boolean mLiveEnable;

  @Bindable
  protected boolean mNoVideoTime;

  @Bindable
  protected boolean mRecording;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mSingleBall;

  @Bindable
  protected boolean mSmallWindows;

  @Bindable
  protected boolean mSupportFastPlaybackMultipleList;

  @Bindable
  protected boolean mThreeType;

  /**
   * Parameters are positional and follow the field list in the same order. Most image views share
   * the type AppCompatImageView, for example ivCapture and ivCapture1. Passing two of them in
   * swapped order still compiles, but each field then refers to the other view, so any caller must
   * keep its argument order in step with this signature.
   */
  protected ActivityCameraSdPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView bannerView,
      androidx.appcompat.widget.AppCompatTextView btnCloud,
      android.widget.LinearLayout capacityLayoutLand,
      androidx.constraintlayout.widget.ConstraintLayout constraint,
      android.widget.LinearLayout datePickerLayout,
      androidx.appcompat.widget.AppCompatTextView datePickerTv,
      androidx.appcompat.widget.AppCompatImageView guideIv,
      android.widget.RelativeLayout guideLayout,
      androidx.appcompat.widget.AppCompatTextView guideTv1,
      android.widget.RelativeLayout innerContent,
      androidx.appcompat.widget.AppCompatImageView ivBarCapture,
      androidx.appcompat.widget.AppCompatImageView ivBarFullscreen,
      androidx.appcompat.widget.AppCompatImageView ivBarPlayPause,
      androidx.appcompat.widget.AppCompatImageView ivBarRecord,
      androidx.appcompat.widget.AppCompatImageView ivBarSound,
      androidx.appcompat.widget.AppCompatImageView ivCapacityLand,
      androidx.appcompat.widget.AppCompatImageView ivCapture,
      androidx.appcompat.widget.AppCompatImageView ivCapture1,
      androidx.appcompat.widget.AppCompatImageView ivCloseFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivDeviceSetting,
      androidx.appcompat.widget.AppCompatImageView ivDeviceShare,
      androidx.appcompat.widget.AppCompatImageView ivFullScreen,
      androidx.appcompat.widget.AppCompatImageView ivFullScreenLand,
      androidx.appcompat.widget.AppCompatImageView ivFullscreenExitLand,
      androidx.appcompat.widget.AppCompatImageView ivPauseLand,
      androidx.appcompat.widget.AppCompatImageView ivPauseOrPlay,
      androidx.appcompat.widget.AppCompatImageView ivRecord,
      androidx.appcompat.widget.AppCompatImageView ivRecord1,
      androidx.appcompat.widget.AppCompatImageView ivRecord1Land,
      androidx.appcompat.widget.AppCompatImageView ivReplay,
      androidx.appcompat.widget.AppCompatImageView ivScreen,
      androidx.appcompat.widget.AppCompatImageView ivScreenshotLand,
      androidx.appcompat.widget.AppCompatImageView ivSound1,
      androidx.appcompat.widget.AppCompatImageView ivSound1Land,
      androidx.appcompat.widget.AppCompatImageView ivSoundLand,
      androidx.constraintlayout.helper.widget.Flow landControl,
      android.widget.LinearLayout layoutMultiple,
      android.widget.LinearLayout layoutScreen,
      androidx.appcompat.widget.LinearLayoutCompat linController,
      com.qmuiteam.qmui.layout.QMUILinearLayout linDatePricker,
      android.widget.LinearLayout linEmptyEvent,
      android.widget.LinearLayout linNoCard,
      android.widget.LinearLayout linRecordTime,
      android.widget.LinearLayout linScreen,
      androidx.constraintlayout.widget.ConstraintLayout linVideoController,
      androidx.appcompat.widget.LinearLayoutCompat linVideoControllerThree,
      android.widget.LinearLayout llCloudGuideTips,
      com.belvirex.qiaoanzhilian.ui.activity.jartc.MultiMonitorView multiMonitor,
      com.belvirex.lib_common_ui.view.CustomScrollView nestScrollView,
      androidx.appcompat.widget.AppCompatImageView nextDayIv,
      androidx.appcompat.widget.AppCompatImageView preDayIv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.appcompat.widget.AppCompatImageView returnBack,
      android.widget.FrameLayout rlTimeAxis,
      androidx.recyclerview.widget.RecyclerView rvEventList,
      android.widget.SeekBar sbTime,
      androidx.appcompat.widget.AppCompatImageView smallWindowIcon,
      com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView statusView,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewLand,
      com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView timeRuleViewPort,
      android.widget.RelativeLayout titleInclude,
      androidx.appcompat.widget.AppCompatTextView tvBeginTime,
      androidx.appcompat.widget.AppCompatTextView tvCapacityLand,
      androidx.appcompat.widget.AppCompatTextView tvCloudTips,
      androidx.appcompat.widget.AppCompatTextView tvEndTime,
      androidx.appcompat.widget.AppCompatTextView tvKnow,
      androidx.appcompat.widget.AppCompatTextView tvModeSwitch,
      androidx.appcompat.widget.AppCompatTextView tvMultiple,
      androidx.appcompat.widget.AppCompatTextView tvMultipleLand,
      androidx.appcompat.widget.AppCompatTextView tvMultipleLand1,
      androidx.appcompat.widget.AppCompatTextView tvNoVideoTime,
      androidx.appcompat.widget.AppCompatTextView tvPleaseCheck,
      androidx.appcompat.widget.AppCompatTextView tvQuality,
      androidx.appcompat.widget.AppCompatTextView tvRecordTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTime,
      androidx.appcompat.widget.AppCompatTextView tvScanTimeLand,
      androidx.appcompat.widget.AppCompatTextView tvScreen,
      androidx.appcompat.widget.AppCompatTextView tvSdStatus,
      androidx.appcompat.widget.AppCompatTextView tvSdStatusName,
      androidx.appcompat.widget.AppCompatTextView tvTitle,
      androidx.appcompat.widget.AppCompatTextView tvTitle1) {
    // Java requires super to run first. ViewDataBinding keeps the binding component and the root
    // view, and sizes its store of listeners for observed local fields from _localFieldCount, so
    // that count has to match what the concrete class observes.
    super(_bindingComponent, _root, _localFieldCount);
    // Only references are copied. The views stay in the inflated hierarchy, and this binding holds
    // on to them for as long as the binding itself is reachable.
    this.bannerView = bannerView;
    this.btnCloud = btnCloud;
    this.capacityLayoutLand = capacityLayoutLand;
    this.constraint = constraint;
    this.datePickerLayout = datePickerLayout;
    this.datePickerTv = datePickerTv;
    this.guideIv = guideIv;
    this.guideLayout = guideLayout;
    this.guideTv1 = guideTv1;
    this.innerContent = innerContent;
    this.ivBarCapture = ivBarCapture;
    this.ivBarFullscreen = ivBarFullscreen;
    this.ivBarPlayPause = ivBarPlayPause;
    this.ivBarRecord = ivBarRecord;
    this.ivBarSound = ivBarSound;
    this.ivCapacityLand = ivCapacityLand;
    this.ivCapture = ivCapture;
    this.ivCapture1 = ivCapture1;
    this.ivCloseFullScreen = ivCloseFullScreen;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivDeviceShare = ivDeviceShare;
    this.ivFullScreen = ivFullScreen;
    this.ivFullScreenLand = ivFullScreenLand;
    this.ivFullscreenExitLand = ivFullscreenExitLand;
    this.ivPauseLand = ivPauseLand;
    this.ivPauseOrPlay = ivPauseOrPlay;
    this.ivRecord = ivRecord;
    this.ivRecord1 = ivRecord1;
    this.ivRecord1Land = ivRecord1Land;
    this.ivReplay = ivReplay;
    this.ivScreen = ivScreen;
    this.ivScreenshotLand = ivScreenshotLand;
    this.ivSound1 = ivSound1;
    this.ivSound1Land = ivSound1Land;
    this.ivSoundLand = ivSoundLand;
    this.landControl = landControl;
    this.layoutMultiple = layoutMultiple;
    this.layoutScreen = layoutScreen;
    this.linController = linController;
    this.linDatePricker = linDatePricker;
    this.linEmptyEvent = linEmptyEvent;
    this.linNoCard = linNoCard;
    this.linRecordTime = linRecordTime;
    this.linScreen = linScreen;
    this.linVideoController = linVideoController;
    this.linVideoControllerThree = linVideoControllerThree;
    this.llCloudGuideTips = llCloudGuideTips;
    this.multiMonitor = multiMonitor;
    this.nestScrollView = nestScrollView;
    this.nextDayIv = nextDayIv;
    this.preDayIv = preDayIv;
    this.refreshLayout = refreshLayout;
    this.returnBack = returnBack;
    this.rlTimeAxis = rlTimeAxis;
    this.rvEventList = rvEventList;
    this.sbTime = sbTime;
    this.smallWindowIcon = smallWindowIcon;
    this.statusView = statusView;
    this.timeRuleViewLand = timeRuleViewLand;
    this.timeRuleViewPort = timeRuleViewPort;
    this.titleInclude = titleInclude;
    this.tvBeginTime = tvBeginTime;
    this.tvCapacityLand = tvCapacityLand;
    this.tvCloudTips = tvCloudTips;
    this.tvEndTime = tvEndTime;
    this.tvKnow = tvKnow;
    this.tvModeSwitch = tvModeSwitch;
    this.tvMultiple = tvMultiple;
    this.tvMultipleLand = tvMultipleLand;
    this.tvMultipleLand1 = tvMultipleLand1;
    this.tvNoVideoTime = tvNoVideoTime;
    this.tvPleaseCheck = tvPleaseCheck;
    this.tvQuality = tvQuality;
    this.tvRecordTime = tvRecordTime;
    this.tvScanTime = tvScanTime;
    this.tvScanTimeLand = tvScanTimeLand;
    this.tvScreen = tvScreen;
    this.tvSdStatus = tvSdStatus;
    this.tvSdStatusName = tvSdStatusName;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  /**
   * The setters are abstract, so the effect of a new value on the views is decided by the concrete
   * class. getFullScreen reads mFullScreen, so it reflects a call here only if the concrete setter
   * stores the value in that field.
   */
  public abstract void setFullScreen(boolean fullScreen);

  /**
   * Returns the field as stored, with no recomputation from view state. Before anything has been
   * stored it returns false.
   */
  public boolean getFullScreen() {
    return mFullScreen;
  }

  public abstract void setHasData(boolean hasData);

  /**
   * Reads mHasData directly. Calling it touches no view and schedules no rebind.
   */
  public boolean getHasData() {
    return mHasData;
  }

  public abstract void setIntercom(boolean intercom);

  public boolean getIntercom() {
    return mIntercom;
  }

  public abstract void setIsEventListMode(boolean isEventListMode);

  public boolean getIsEventListMode() {
    return mIsEventListMode;
  }

  public abstract void setIsFast(boolean isFast);

  public boolean getIsFast() {
    return mIsFast;
  }

  /**
   * setIsFastPlayBack and setIsPlayBackFast are distinct setters over distinct fields. Calling one
   * does not change the value read by the other's getter.
   */
  public abstract void setIsFastPlayBack(boolean isFastPlayBack);

  public boolean getIsFastPlayBack() {
    return mIsFastPlayBack;
  }

  public abstract void setIsLocal(boolean isLocal);

  public boolean getIsLocal() {
    return mIsLocal;
  }

  public abstract void setIsOpenSound(boolean isOpenSound);

  public boolean getIsOpenSound() {
    return mIsOpenSound;
  }

  public abstract void setIsPauseOrPlay(boolean isPauseOrPlay);

  /**
   * Returns mIsPauseOrPlay unchanged. The field is a plain boolean, so two-state checks elsewhere
   * rely only on true versus false.
   */
  public boolean getIsPauseOrPlay() {
    return mIsPauseOrPlay;
  }

  /**
   * The name is used as written. The setter updates mIsPlackPause through the concrete class, as
   * every other abstract setter here does for its field.
   */
  public abstract void setIsPlackPause(boolean isPlackPause);

  public boolean getIsPlackPause() {
    return mIsPlackPause;
  }

  public abstract void setIsPlayBackFast(boolean isPlayBackFast);

  public boolean getIsPlayBackFast() {
    return mIsPlayBackFast;
  }

  public abstract void setIsPlaybackState(boolean isPlaybackState);

  /**
   * Reads mIsPlaybackState as last stored. The value is independent of getIsPauseOrPlay and
   * getIsPlackPause.
   */
  public boolean getIsPlaybackState() {
    return mIsPlaybackState;
  }

  public abstract void setIsPrivacyHide(boolean isPrivacyHide);

  public boolean getIsPrivacyHide() {
    return mIsPrivacyHide;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return mIsSelfDevice;
  }

  /**
   * The setter name mirrors the field name, so the getter below pairs with it by the usual get and
   * set naming.
   */
  public abstract void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions);

  public boolean getIsShareHasVoicePermissions() {
    return mIsShareHasVoicePermissions;
  }

  public abstract void setIsSleep(boolean isSleep);

  public boolean getIsSleep() {
    return mIsSleep;
  }

  public abstract void setLiveEnable(boolean liveEnable);

  /**
   * Returns mLiveEnable with no side effects, so it is cheap to call repeatedly, for example from
   * click handlers that branch on it.
   */
  public boolean getLiveEnable() {
    return mLiveEnable;
  }

  public abstract void setNoVideoTime(boolean noVideoTime);

  public boolean getNoVideoTime() {
    return mNoVideoTime;
  }

  public abstract void setRecording(boolean recording);

  public boolean getRecording() {
    return mRecording;
  }

  /**
   * What showing or hiding the controller does to the views is left to the concrete class. This
   * class only declares the contract.
   */
  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return mShowMediaController;
  }

  public abstract void setSingleBall(boolean singleBall);

  public boolean getSingleBall() {
    return mSingleBall;
  }

  /**
   * Reads mSmallWindows, which starts as false until the concrete setter stores a value.
   */
  public abstract void setSmallWindows(boolean smallWindows);

  public boolean getSmallWindows() {
    return mSmallWindows;
  }

  public abstract void setSupportFastPlaybackMultipleList(boolean supportFastPlaybackMultipleList);

  public boolean getSupportFastPlaybackMultipleList() {
    return mSupportFastPlaybackMultipleList;
  }

  /**
   * This is the last of the bound variables. Each abstract setter has a getter of the same
   * property name that returns the matching m-prefixed field.
   */
  public abstract void setThreeType(boolean threeType);

  public boolean getThreeType() {
    return mThreeType;
  }

  /**
   * Delegates to the four-argument overload using DataBindingUtil.getDefaultComponent(). That
   * component is null unless DataBindingUtil.setDefaultComponent has been called earlier.
   */
  @NonNull
  public static ActivityCameraSdPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraSdPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id. When attachToRoot is true and root
    // is non-null, the new tree is added to root. When root is non-null and attachToRoot is false,
    // root only supplies layout parameters for the inflated top view. The component is handed to
    // the binding for its binding adapters to use.
    return ViewDataBinding.<ActivityCameraSdPlaybackBinding>inflateInternal(inflater, R.layout.activity_camera_sd_playback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraSdPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false. The returned root view is detached, and the layout_ attributes of its top element are
    // not resolved against any parent until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraSdPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores the attach flag. The false passed here therefore
    // only states the result explicitly: the tree is never attached.
    return ViewDataBinding.<ActivityCameraSdPlaybackBinding>inflateInternal(inflater, R.layout.activity_camera_sd_playback, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, and
   * uses the default component.
   */
  public static ActivityCameraSdPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraSdPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing R.layout.activity_camera_sd_playback tells ViewDataBinding which binding to build
    // for the view. The cast holds because that layout id maps to a subclass of this type, so view
    // should be the root of that layout.
    return (ActivityCameraSdPlaybackBinding)bind(component, view, R.layout.activity_camera_sd_playback);
  }
}
