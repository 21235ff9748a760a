/*
 * Holds typed references to the views of the activity_gun_ball_cloud_player_three layout, plus ten
 * bindable boolean flags tied to that layout. The static inflate methods build the view tree
 * through ViewDataBinding.inflateInternal, and bind wraps a view that already exists; both use the
 * default binding component when the caller supplies none. The constructor receives every view
 * from its caller and stores it in a final field, so the references cannot change after
 * construction. The flag setters are abstract, so a concrete subclass decides how setting a flag
 * reaches the views, while the getters here only read the stored fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.CircleProgress;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * Abstract, so it cannot be instantiated directly; the static factories below return instances
 * typed as this class.
 */
public abstract class ActivityGunBallCloudPlayerThreeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ScrollView cameraScrollLayout;

  @NonNull
  public final CircleProgress circleProgress;

  @NonNull
  public final AppCompatImageView imgBg2;

  @NonNull
  public final AppCompatImageView imgBg3;

  @NonNull
  public final AppCompatImageView cowelfIv;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final RelativeLayout guideLayout1;

  @NonNull
  public final AppCompatTextView guideTv1;

  @NonNull
  public final TableLayout hudView;

  @NonNull
  public final IjkVideoView ijkVideoView;

  @NonNull
  public final IjkVideoView ijkVideoView2;

  @NonNull
  public final IjkVideoView ijkVideoView3;

  @NonNull
  public final AppCompatImageView ivCloudPlayNext;

  @NonNull
  public final AppCompatImageView ivCloudPlayPrevious;

  @NonNull
  public final AppCompatImageView ivPlayerOrPause;

  @NonNull
  public final AppCompatImageView ivPlayerOrPauseLand;

  @NonNull
  public final RelativeLayout linLiveContent2;

  @NonNull
  public final LinearLayout lineIjk1;

  @NonNull
  public final ConfigurableFrameLayout lineIjk2;

  @NonNull
  public final AppCompatImageView returnBack;

  @NonNull
  public final RelativeLayout rlPlayer;

  @NonNull
  public final ConstraintLayout titleInclude;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected boolean mIsDownloadEnable;

  @Bindable
  protected boolean mIsPlay;

  @Bindable
  protected boolean mFullScreen;

  @Bindable
  protected boolean mShowMediaController;

  @Bindable
  protected boolean mIsSelfDevice;

  @Bindable
  protected boolean mIsCowelf;

  @Bindable
  protected boolean mIsBackUp;

  @Bindable
  protected boolean mIsTimeAlum;

  @Bindable
  protected boolean mIsShowCollect;

  @Bindable
  protected boolean mIsCollect;

  /**
   * Views arrive by position, and this order differs from the field declaration order (imgBg2 and
   * imgBg3 come after ijkVideoView3 here). A caller that swaps two arguments of the same type,
   * such as two AppCompatImageViews, would wire the wrong view without any compile error.
   */
  protected ActivityGunBallCloudPlayerThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, ScrollView cameraScrollLayout,
      CircleProgress circleProgress, AppCompatImageView cowelfIv,
      AppCompatImageView guideIv, RelativeLayout guideLayout1, AppCompatTextView guideTv1,
      TableLayout hudView, IjkVideoView ijkVideoView, IjkVideoView ijkVideoView2,
      IjkVideoView ijkVideoView3, AppCompatImageView imgBg2, AppCompatImageView imgBg3,
      AppCompatImageView ivCloudPlayNext,
      AppCompatImageView ivCloudPlayPrevious, AppCompatImageView ivPlayerOrPause,
      AppCompatImageView ivPlayerOrPauseLand, RelativeLayout linLiveContent2, LinearLayout lineIjk1,
      ConfigurableFrameLayout lineIjk2, AppCompatImageView returnBack, RelativeLayout rlPlayer,
      ConstraintLayout titleInclude, AppCompatTextView tvTitle) {
    // Java requires the superclass call before any field assignment, so ViewDataBinding receives
    // the component, root view and local field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cameraScrollLayout = cameraScrollLayout;
    this.circleProgress = circleProgress;
    this.cowelfIv = cowelfIv;
    this.guideIv = guideIv;
    this.guideLayout1 = guideLayout1;
    this.guideTv1 = guideTv1;
    this.hudView = hudView;
    this.ijkVideoView = ijkVideoView;
    this.ijkVideoView2 = ijkVideoView2;
    this.ijkVideoView3 = ijkVideoView3;
    this.imgBg2 = imgBg2;
    this.imgBg3 = imgBg3;
    this.ivCloudPlayNext = ivCloudPlayNext;
    this.ivCloudPlayPrevious = ivCloudPlayPrevious;
    this.ivPlayerOrPause = ivPlayerOrPause;
    this.ivPlayerOrPauseLand = ivPlayerOrPauseLand;
    this.linLiveContent2 = linLiveContent2;
    this.lineIjk1 = lineIjk1;
    this.lineIjk2 = lineIjk2;
    this.returnBack = returnBack;
    this.rlPlayer = rlPlayer;
    this.titleInclude = titleInclude;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract with no body here, so the effect of changing this flag is set entirely by the
   * concrete subclass; the same holds for every set method below.
   */
  public abstract void setIsDownloadEnable(boolean isDownloadEnable);

  /**
   * Returns the protected field as last written by a subclass setter; if no setter has run, the
   * result is false. Every getter below follows the same rule for its own flag.
   */
  public boolean getIsDownloadEnable() {
    return mIsDownloadEnable;
  }

  public abstract void setIsPlay(boolean isPlay);

  public boolean getIsPlay() {
    return mIsPlay;
  }

  public abstract void setFullScreen(boolean fullScreen);

  public boolean getFullScreen() {
    return this.mFullScreen;
  }

  public abstract void setShowMediaController(boolean showMediaController);

  public boolean getShowMediaController() {
    return this.mShowMediaController;
  }

  public abstract void setIsSelfDevice(boolean isSelfDevice);

  public boolean getIsSelfDevice() {
    return this.mIsSelfDevice;
  }

  public abstract void setIsCowelf(boolean isCowelf);

  public boolean getIsCowelf() {
    return this.mIsCowelf;
  }

  public abstract void setIsBackUp(boolean isBackUp);

  public boolean getIsBackUp() {
    return this.mIsBackUp;
  }

  public abstract void setIsTimeAlum(boolean isTimeAlum);

  public boolean getIsTimeAlum() {
    return this.mIsTimeAlum;
  }

  public abstract void setIsShowCollect(boolean isShowCollect);

  public boolean getIsShowCollect() {
    return this.mIsShowCollect;
  }

  public abstract void setIsCollect(boolean isCollect);

  public boolean getIsCollect() {
    return this.mIsCollect;
  }

  /**
   * The three-argument form supplies the default component and delegates to the four-argument
   * overload, so both paths inflate the same layout.
   */
  @NonNull
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_gun_ball_cloud_player_three into root and
    // attaches it only when attachToRoot is true. The result is returned as this binding type.
    return ViewDataBinding.<ActivityGunBallCloudPlayerThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player_three, root, attachToRoot, component);
  }

  /**
   * The form that takes no parent is for callers such as an activity that sets the root view
   * itself.
   */
  @NonNull
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGunBallCloudPlayerThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated tree is left detached for the
    // caller to place.
    return ViewDataBinding.<ActivityGunBallCloudPlayerThreeBinding>inflateInternal(inflater, R.layout.activity_gun_ball_cloud_player_three, null, false, component);
  }

  /**
   * Use this form when the view hierarchy was already inflated elsewhere and only the typed
   * references are needed.
   */
  public static ActivityGunBallCloudPlayerThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGunBallCloudPlayerThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind method is given the same layout id used by inflate, and its result is cast to
    // this type. A view from a different layout would therefore not produce a valid binding of
    // this class.
    return (ActivityGunBallCloudPlayerThreeBinding)bind(component, view, R.layout.activity_gun_ball_cloud_player_three);
  }
}
