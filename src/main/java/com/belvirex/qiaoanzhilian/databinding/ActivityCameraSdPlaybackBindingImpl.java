/*
 * Drives the views of a camera SD-card playback screen from about two dozen boolean variables,
 * passing each derived value to CustomBindAdapter.viewSetEnable, ViewAdapter.isVisible or
 * ViewAdapter.isSelectedCommand. Most setters store their value, OR one bit into mDirtyFlags under
 * the object lock, fire notifyPropertyChanged and request a rebind. executeBindings later takes
 * and clears both flag words, combines the inputs into derived conditions, and updates only the
 * views whose inputs changed. invalidateAll sets bit 0x1000000, which every view-update mask in
 * executeBindings includes, so the constructor's call forces one full pass. Five setters only
 * store their field, and executeBindings never reads those fields.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Receives the typed view fields from its superclass and adds the per-variable setters and the
 * two-stage bind pass that keep those views in step with the stored booleans.
 */
public class ActivityCameraSdPlaybackBindingImpl extends ActivityCameraSdPlaybackBinding  {

    /**
     * Null because this layout has no included layouts that need their own child binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to fixed slots in the bindings array for views that carry an ID but no binding
     * expression. They take slots 50 to 90, after the expression-bound views in slots 0 to 49.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once per class load and shared by every instance; mapBindings reads it to decide
        // which slot each ID-bearing view lands in.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nest_scroll_view, 50);
        sViewsWithIds.put(R.id.inner_content, 51);
        sViewsWithIds.put(R.id.constraint, 52);
        sViewsWithIds.put(R.id.multi_monitor, 53);
        sViewsWithIds.put(R.id.lin_controller, 54);
        sViewsWithIds.put(R.id.tv_begin_time, 55);
        sViewsWithIds.put(R.id.sb_time, 56);
        sViewsWithIds.put(R.id.tv_end_time, 57);
        sViewsWithIds.put(R.id.iv_replay, 58);
        sViewsWithIds.put(R.id.status_view, 59);
        sViewsWithIds.put(R.id.lin_no_card, 60);
        sViewsWithIds.put(R.id.tv_sd_status_name, 61);
        sViewsWithIds.put(R.id.tv_please_check, 62);
        sViewsWithIds.put(R.id.tv_sd_status, 63);
        sViewsWithIds.put(R.id.ll_cloud_guide_tips, 64);
        sViewsWithIds.put(R.id.tv_cloud_tips, 65);
        sViewsWithIds.put(R.id.btn_cloud, 66);
        sViewsWithIds.put(R.id.iv_close_full_screen, 67);
        sViewsWithIds.put(R.id.tv_title1, 68);
        sViewsWithIds.put(R.id.capacity_layout_land, 69);
        sViewsWithIds.put(R.id.iv_capacity_land, 70);
        sViewsWithIds.put(R.id.tv_capacity_land, 71);
        sViewsWithIds.put(R.id.lin_record_time, 72);
        sViewsWithIds.put(R.id.tv_record_time, 73);
        sViewsWithIds.put(R.id.iv_fullscreen_exit_land, 74);
        sViewsWithIds.put(R.id.tv_quality, 75);
        sViewsWithIds.put(R.id.lin_screen, 76);
        sViewsWithIds.put(R.id.lin_date_pricker, 77);
        sViewsWithIds.put(R.id.next_day_iv, 78);
        sViewsWithIds.put(R.id.rv_event_list, 79);
        sViewsWithIds.put(R.id.timeRuleViewPort, 80);
        sViewsWithIds.put(R.id.tv_scan_time, 81);
        sViewsWithIds.put(R.id.banner_view, 82);
        sViewsWithIds.put(R.id.tv_mode_switch, 83);
        sViewsWithIds.put(R.id.land_control, 84);
        sViewsWithIds.put(R.id.tv_title, 85);
        sViewsWithIds.put(R.id.return_back, 86);
        sViewsWithIds.put(R.id.guide_layout, 87);
        sViewsWithIds.put(R.id.guide_iv, 88);
        sViewsWithIds.put(R.id.guide_tv1, 89);
        sViewsWithIds.put(R.id.tv_know, 90);
    }
    /**
     * The mboundView fields hold expression-bound views that have no ID, so the superclass has no
     * field for them. For example, mboundView4 receives recording through isVisible, and
     * mboundView3 receives showMediaController && fullScreen.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView29;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView40;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView7;

    /**
     * mapBindings walks the view tree under root and fills a 91-slot array, indices 0 to 90, which
     * matches the highest slot 90 registered in sViewsWithIds.
     */
    public ActivityCameraSdPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor so the mapped array can be unpacked before any
        // field is used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes it to the superclass in that class's field
     * order. A wrong index or type here would throw ClassCastException at inflation.
     */
    private ActivityCameraSdPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; it matches onFieldChange, which tracks
        // nothing and always returns false.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ui.activity.play.CloudBannerView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (android.widget.LinearLayout) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (android.widget.RelativeLayout) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (android.widget.RelativeLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[84]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[54]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.LinearLayout) bindings[64]
            , (com.belvirex.qiaoanzhilian.ui.activity.jartc.MultiMonitorView) bindings[53]
            , (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[78]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
            , (android.widget.FrameLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[79]
            , (android.widget.SeekBar) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView) bindings[59]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[13]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[80]
            , (android.widget.RelativeLayout) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            );
        // Clears the tag that mapBindings used to locate each expression-bound view in its slot,
        // so view tags no longer carry that marker after binding starts.
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivBarCapture.setTag(null);
        this.ivBarFullscreen.setTag(null);
        this.ivBarPlayPause.setTag(null);
        this.ivBarRecord.setTag(null);
        this.ivBarSound.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivDeviceShare.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivFullScreenLand.setTag(null);
        this.ivPauseLand.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivRecord1Land.setTag(null);
        this.ivScreen.setTag(null);
        this.ivScreenshotLand.setTag(null);
        this.ivSound1.setTag(null);
        this.ivSound1Land.setTag(null);
        this.ivSoundLand.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linVideoController.setTag(null);
        this.linVideoControllerThree.setTag(null);
        // These views are assigned only here because the superclass keeps no reference to them;
        // each is read from its fixed slot and its tag is cleared in the same way.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView29 = (androidx.appcompat.widget.AppCompatTextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvMultipleLand.setTag(null);
        this.tvMultipleLand1.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Stores this binding on the root view so it can be looked up from the inflated layout
        // later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings pass finds each
        // view it writes to already set.
        invalidateAll();
    }

    /**
     * Replaces both flag words instead of ORing into them. Bit 0x1000000 appears in every mask
     * that guards a view update, so the next pass rewrites every bound view from the current field
     * values. mDirtyFlags_1 is zeroed because its bits are only derived inside executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reads both flag words under the same lock the setters use, so a bit ORed in by a concurrent
     * setter is either seen here or still set for the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on integer variable IDs; each ID matches the one the setter passes to
     * notifyPropertyChanged. The cast unboxes into a primitive parameter, so a null value throws
     * NullPointerException and a non-Boolean throws ClassCastException. An unknown ID returns
     * false and leaves every field and flag unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setIsFast((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setIntercom((java.lang.Boolean) variable);
        }
        else if (92 == variableId) {
            setNoVideoTime((java.lang.Boolean) variable);
        }
        else if (47 == variableId) {
            setIsFastPlayBack((java.lang.Boolean) variable);
        }
        else if (59 == variableId) {
            setIsPauseOrPlay((java.lang.Boolean) variable);
        }
        else if (60 == variableId) {
            setIsPlackPause((java.lang.Boolean) variable);
        }
        else if (71 == variableId) {
            setIsSelfDevice((java.lang.Boolean) variable);
        }
        else if (125 == variableId) {
            setSmallWindows((java.lang.Boolean) variable);
        }
        else if (72 == variableId) {
            setIsShareHasVoicePermissions((java.lang.Boolean) variable);
        }
        else if (58 == variableId) {
            setIsOpenSound((java.lang.Boolean) variable);
        }
        else if (45 == variableId) {
            setIsEventListMode((java.lang.Boolean) variable);
        }
        else if (113 == variableId) {
            setShowMediaController((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setFullScreen((java.lang.Boolean) variable);
        }
        else if (134 == variableId) {
            setSupportFastPlaybackMultipleList((java.lang.Boolean) variable);
        }
        else if (62 == variableId) {
            setIsPlayBackFast((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setHasData((java.lang.Boolean) variable);
        }
        else if (101 == variableId) {
            setRecording((java.lang.Boolean) variable);
        }
        else if (79 == variableId) {
            setIsSleep((java.lang.Boolean) variable);
        }
        else if (84 == variableId) {
            setLiveEnable((java.lang.Boolean) variable);
        }
        else if (66 == variableId) {
            setIsPrivacyHide((java.lang.Boolean) variable);
        }
        else if (123 == variableId) {
            setSingleBall((java.lang.Boolean) variable);
        }
        else if (63 == variableId) {
            setIsPlaybackState((java.lang.Boolean) variable);
        }
        else if (142 == variableId) {
            setThreeType((java.lang.Boolean) variable);
        }
        else if (54 == variableId) {
            setIsLocal((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Shows the pattern most setters follow: store the field, OR one input bit under the lock,
     * notify listeners with the same ID setVariable uses, then request a rebind. Bit 0x1000 feeds
     * the selected state of the three fullscreen icons and several derived conditions.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 is tested only through mask 0x1008400, so hasData reaches the views only through
     * the event-list branch.
     */
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Stores the value only: no dirty bit, no notification and no rebind, and executeBindings
     * never reads mIntercom.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }
    /**
     * Bit 0x400 drives rlTimeAxis and the choice between linEmptyEvent and refreshLayout, and it
     * narrows the landscape time ruler condition.
     */
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Stores the value only; no rebind follows and executeBindings never reads mIsFast.
     */
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
    }
    /**
     * Stores the value only; executeBindings never reads mIsFastPlayBack, which is a separate
     * field from mIsPlayBackFast.
     */
    @Override
    public void setIsFastPlayBack(boolean IsFastPlayBack) {
        this.mIsFastPlayBack = IsFastPlayBack;
    }
    /**
     * Bit 0x800000 shares mask 0x1800040 with isSelfDevice; the value passed to ivDeviceShare is
     * isSelfDevice && isLocal.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 0x200 guards only the selected state of the four sound icons.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Bit 0x10 feeds the ivPauseOrPlay visibility directly and the bar play/pause visibility
     * through isPlaybackState.
     */
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x20 feeds the selected state of the pause icons and, through notPlackPause, whether the
     * record buttons are enabled.
     */
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 affects the sound enable values: the bar sound icon needs liveEnable &&
     * !isPlayBackFast, and the other sound icons also need operateEnable.
     */
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 appears in many masks because isPlaybackState feeds operateEnable,
     * hasVideoTime, the landscape pause icon and the landscape multiple labels.
     */
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 matters only while liveEnable is true, because notPrivacyHide is computed only
     * after liveEnable has set dirtyFlags_1 bit 0x400.
     */
    @Override
    public void setIsPrivacyHide(boolean IsPrivacyHide) {
        this.mIsPrivacyHide = IsPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives ivDeviceSetting and mboundView1 directly and gates the ivDeviceShare value.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Stores the value only; executeBindings never reads mIsShareHasVoicePermissions.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Stores the value only; executeBindings never reads mIsSleep.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
    }
    /**
     * Bit 0x40000 is the most widely shared input: it enables the fullscreen, landscape pause and
     * small-window icons directly and is part of dateEnable, operateEnable, soundBarEnable and the
     * three-type controller value.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds tvNoVideoTime directly and dateEnable, hasVideoTime and the landscape pause
     * value indirectly.
     */
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 drives the selected state of the four record icons and the mboundView4 value.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Bit 0x800 feeds every combination that needs the media controller shown, such as
     * showControllerFullScreen and threeTypeAndShowController.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Bit 0x100000 decides between mboundView7 and mboundView40 while the full-screen controller
     * is shown, and drives smallWindowIcon through notSingleBall.
     */
    @Override
    public void setSingleBall(boolean SingleBall) {
        this.mSingleBall = SingleBall;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    /**
     * Bit 0x80 guards only the selected state of smallWindowIcon.
     */
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 is read only through mask 0x12c3000, so the value matters only for the landscape
     * multiple labels.
     */
    @Override
    public void setSupportFastPlaybackMultipleList(boolean SupportFastPlaybackMultipleList) {
        this.mSupportFastPlaybackMultipleList = SupportFastPlaybackMultipleList;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 selects between linVideoController, which receives notThreeType, and the
     * three-type controller views.
     */
    @Override
    public void setThreeType(boolean ThreeType) {
        this.mThreeType = ThreeType;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    /**
     * Always false, because no observable object is bound and the field count passed to the
     * superclass is zero.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears both words under the lock, so a setter running during this pass sets a
        // fresh bit for the next pass rather than having it wiped.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Fields are read once, outside the lock; a setter that races this pass still leaves its
        // bit set, so a later pass applies its value.
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallWindows = mSmallWindows;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean supportFastPlaybackMultipleList = mSupportFastPlaybackMultipleList;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean hasData = mHasData;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean isPrivacyHide = mIsPrivacyHide;
        boolean singleBall = mSingleBall;
        boolean isPlaybackState = mIsPlaybackState;
        boolean threeType = mThreeType;
        boolean isLocal = mIsLocal;

        // Mark the dependent expressions that need re-evaluation for the changed variables
        if ((dirtyFlags & 0x1800040L) != 0) {
            // Example: setIsSelfDevice(true) sets 0x40, which matches mask 0x1800040, so
            // dirtyFlags_1 gets 0x100; false would set 0x80 instead.
            dirtyFlags_1 |= isSelfDevice ? 0x100L : 0x80L;
        }
        boolean boundView5Visible = false;
        boolean notEventListMode;
        // notEventListMode is computed here only when mask 0x1000400 matches. A change to hasData
        // alone, 0x8000, leaves it false, but rlTimeAxis is then not updated either, because its
        // update uses the same mask.
        if ((dirtyFlags & 0x1008400L) != 0) {
            if (isEventListMode) {
                dirtyFlags |= 0x100000000000L | 0x1000000000000000L;
            } else {
                dirtyFlags |= 0x80000000000L | 0x800000000000000L;
            }
            if ((dirtyFlags & 0x1000400L) != 0) {
                notEventListMode = !isEventListMode;
            } else {
                notEventListMode = false;
            }
        } else {
            notEventListMode = false;
        }
        if ((dirtyFlags & 0x1301c04L) != 0) {
            dirtyFlags_1 |= showMediaController ? 0x40L : 0x20L;
        }
        // Derives the full-screen and three-type conditions; both locals stay false when none of
        // their inputs changed, because every consumer checks the same masks.
        long fullScreenDirty = dirtyFlags & 0x1441800L;
        boolean notFullScreen;
        boolean notThreeType;
        if (fullScreenDirty != 0) {
            if ((dirtyFlags & 0x1401000L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x10L : 0x8L;
            }
            dirtyFlags |= threeType ? 0x400000000000L : 0x200000000000L;
            // notFullScreen starts as !fullScreen and is later narrowed, so its meaning depends on
            // where it is read.
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x1441800L) != 0) {
                dirtyFlags |= notFullScreen ? 0x10000000L : 0x8000000L;
            }
            if ((dirtyFlags & 0x1400000L) != 0) {
                notThreeType = !threeType;
            } else {
                notThreeType = false;
            }
        } else {
            notFullScreen = false;
            notThreeType = false;
        }
        // Branch bits for liveEnable. The same four guarded ORs are repeated after later
        // conditions set their own bits, so a later value that depends on liveEnable finds its bit
        // set whichever path reached it.
        if ((dirtyFlags & 0x12c7024L) != 0) {
            if ((dirtyFlags & 0x1044000L) != 0) {
                dirtyFlags |= liveEnable ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x1040004L) != 0) {
                dirtyFlags |= liveEnable ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x12c3000L) != 0) {
                dirtyFlags |= liveEnable ? 0x400000000000000L : 0x200000000000000L;
            }
            if ((dirtyFlags & 0x12c4020L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x400L : 0x200L;
            }
        }
        boolean notSingleBall;
        // notSingleBall is computed here when singleBall changed or all bindings were invalidated,
        // and again later when the full-screen controller condition requires it.
        if ((dirtyFlags & 0x1100000L) != 0) {
            notSingleBall = !singleBall;
        } else {
            notSingleBall = false;
        }
        if ((dirtyFlags & 0x1240014L) != 0) {
            if ((dirtyFlags & 0x1240004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x1200010L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000000L : 0x2000000000000L;
            }
        }
        boolean notLiveEnable;
        if ((dirtyFlags & 0x10000000L) != 0) {
            if ((dirtyFlags & 0x1044000L) != 0) {
                dirtyFlags |= liveEnable ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x1040004L) != 0) {
                dirtyFlags |= liveEnable ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x12c3000L) != 0) {
                dirtyFlags |= liveEnable ? 0x400000000000000L : 0x200000000000000L;
            }
            if ((dirtyFlags & 0x12c4020L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x400L : 0x200L;
            }
            notLiveEnable = !liveEnable;
            dirtyFlags_1 |= notLiveEnable ? 0x4L : 0x2L;
        } else {
            notLiveEnable = false;
        }
        // Narrows isLocal to isSelfDevice && isLocal. Example: isLocal true with isSelfDevice
        // false makes the value passed for ivDeviceShare false.
        if ((dirtyFlags & 0x1800040L) == 0 || !isSelfDevice) {
            isLocal = false;
        }
        if ((dirtyFlags_1 & 0x2L) != 0 && (dirtyFlags & 0x1301c04L) != 0) {
            dirtyFlags_1 |= showMediaController ? 0x40L : 0x20L;
        }
        long titleDirty = dirtyFlags & 0x10000000L;
        boolean notLiveOrShowController;
        // Runs only when bit 0x10000000 is set, meaning !fullScreen was true. The value is
        // !liveEnable || showMediaController.
        if (titleDirty != 0) {
            notLiveOrShowController = notLiveEnable ? true : showMediaController;
            dirtyFlags_1 |= notLiveOrShowController ? 0x4000L : 0x2000L;
        } else {
            notLiveOrShowController = false;
        }
        if ((dirtyFlags_1 & 0x2000L) != 0) {
            if ((dirtyFlags & 0x1441800L) != 0) {
                dirtyFlags |= threeType ? 0x400000000000L : 0x200000000000L;
            }
            notThreeType = !threeType;
        }
        // Combines the previous value with !threeType: titleVisible = !fullScreen && (!liveEnable
        // || showMediaController || !threeType).
        boolean titleVisible = (dirtyFlags & 0x10000000L) != 0 ? (notLiveOrShowController ? true : notThreeType) : false;
        long threeTypeDirty = dirtyFlags & 0x1441800L;
        // Must run while notFullScreen still equals !fullScreen, before it is narrowed below.
        // Example: fullScreen false, liveEnable true, showMediaController false, threeType true
        // gives false for titleInclude.
        if (threeTypeDirty == 0 || !notFullScreen) {
            titleVisible = false;
        }
        if ((dirtyFlags & 0x400000000000L) != 0 && (dirtyFlags & 0x1301c04L) != 0) {
            dirtyFlags_1 |= showMediaController ? 0x40L : 0x20L;
        }
        boolean threeTypeAndShowController;
        if (threeTypeDirty != 0) {
            // threeTypeAndShowController = threeType && showMediaController; the branch bit it
            // sets marks whether it held.
            threeTypeAndShowController = threeType ? showMediaController : false;
            dirtyFlags |= threeTypeAndShowController ? 0x4000000000000000L : 0x2000000000000000L;
        } else {
            threeTypeAndShowController = false;
        }
        if ((dirtyFlags_1 & 0x40L) != 0 && (dirtyFlags & 0x1401000L) != 0) {
            dirtyFlags_1 |= fullScreen ? 0x10L : 0x8L;
        }
        long threeControllerDirty = dirtyFlags & 0x1441800L;
        if (threeControllerDirty != 0) {
            // from here on: not full screen, three type and controller shown
            if (!threeTypeAndShowController) {
                // From here notFullScreen means !fullScreen && threeType && showMediaController.
                // The 0x1 bit in dirtyFlags_1 triggers the liveEnable branch bits that
                // threeControllerVisible needs.
                notFullScreen = false;
            }
            if (notFullScreen) {
                dirtyFlags_1 |= 0x1L;
            } else {
                dirtyFlags |= 0x8000000000000000L;
            }
        } else {
            notFullScreen = false;
        }
        boolean showControllerFullScreen;
        if ((dirtyFlags & 0x1301c04L) != 0) {
            // showControllerFullScreen = showMediaController && fullScreen; it goes directly to
            // mboundView3 and gates the single-ball, time-ruler and landscape-pause values.
            showControllerFullScreen = showMediaController ? fullScreen : false;
            if ((dirtyFlags & 0x1101800L) != 0) {
                if (showControllerFullScreen) {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags_1 |= 0x10000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags_1 |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x1001c00L) != 0) {
                dirtyFlags |= showControllerFullScreen ? 0x400000000L : 0x200000000L;
            }
            if ((dirtyFlags & 0x1201804L) != 0) {
                dirtyFlags |= showControllerFullScreen ? 0x40000000000L : 0x20000000000L;
            }
        } else {
            showControllerFullScreen = false;
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
            if ((dirtyFlags & 0x1008400L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x100000000000L | 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L | 0x800000000000000L;
                }
            }
            // Recomputed when bit 0x400000000 is set. That bit is set only when
            // showControllerFullScreen is true, so timeRuleLandVisible gets a correct value even
            // when isEventListMode itself did not change.
            notEventListMode = !isEventListMode;
        }
        if ((dirtyFlags_1 & 0x1L) != 0) {
            if ((dirtyFlags & 0x1044000L) != 0) {
                dirtyFlags |= liveEnable ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x1040004L) != 0) {
                dirtyFlags |= liveEnable ? 0x1000000000L : 0x800000000L;
            }
            if ((dirtyFlags & 0x12c3000L) != 0) {
                dirtyFlags |= liveEnable ? 0x400000000000000L : 0x200000000000000L;
            }
            if ((dirtyFlags & 0x12c4020L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x400L : 0x200L;
            }
        }
        // Bit 0x10000 in dirtyFlags_1 means showControllerFullScreen was true. This recomputes
        // notSingleBall when only showMediaController or fullScreen changed.
        if ((dirtyFlags_1 & 0x10000L) != 0) {
            notSingleBall = !singleBall;
        }
        if ((dirtyFlags & 0x40000000000L) != 0) {
            if ((dirtyFlags & 0x1240004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x1200010L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000000L : 0x2000000000000L;
            }
        }
        boolean fullScreenControllerVisible;
        if ((dirtyFlags & 0x1101800L) != 0) {
            // Narrows singleBall to showControllerFullScreen && singleBall for mboundView7, while
            // mboundView40 receives showControllerFullScreen && !singleBall. Example: controller
            // shown in full screen with singleBall true passes true to mboundView7 and false to
            // mboundView40.
            if (!showControllerFullScreen) {
                singleBall = false;
            }
            fullScreenControllerVisible = showControllerFullScreen ? notSingleBall : false;
        } else {
            singleBall = false;
            fullScreenControllerVisible = false;
        }
        boolean timeRuleLandVisible;
        // timeRuleLandVisible = showMediaController && fullScreen && !isEventListMode; the same
        // value goes to timeRuleViewLand and tvScanTimeLand.
        if ((dirtyFlags & 0x1001c00L) != 0 && showControllerFullScreen) {
            timeRuleLandVisible = notEventListMode;
        } else {
            timeRuleLandVisible = false;
        }
        long pauseLandDirty = dirtyFlags & 0x1201804L;
        boolean fullScreenControllerPlayback;
        if (pauseLandDirty != 0) {
            // fullScreenControllerPlayback = showMediaController && fullScreen && isPlaybackState;
            // its branch bit 0x100000000 gates the first hasVideoTime computation below.
            fullScreenControllerPlayback = showControllerFullScreen ? isPlaybackState : false;
            dirtyFlags |= fullScreenControllerPlayback ? 0x100000000L : 0x80000000L;
        } else {
            fullScreenControllerPlayback = false;
        }
        boolean threeControllerVisible;
        // Uses the narrowed notFullScreen, so threeControllerVisible = !fullScreen && threeType &&
        // showMediaController && liveEnable.
        if ((dirtyFlags & 0x1441800L) != 0 && notFullScreen) {
            threeControllerVisible = liveEnable;
        } else {
            threeControllerVisible = false;
        }
        boolean hasVideoTime;
        // This first hasVideoTime is !noVideoTime and is set only while
        // fullScreenControllerPlayback held; it is consumed by pauseLandVisible before the
        // variable is reused.
        if ((dirtyFlags & 0x900000000L) != 0 && (dirtyFlags & 0x100000000L) != 0) {
            hasVideoTime = !noVideoTime;
        } else {
            hasVideoTime = false;
        }
        boolean notPlayBackFast;
        // Bit 0x4000000 means liveEnable was true in the sound-bar mask, so !isPlayBackFast is
        // needed only then.
        if ((dirtyFlags & 0x4000000L) != 0) {
            notPlayBackFast = !isPlayBackFast;
        } else {
            notPlayBackFast = false;
        }
        // emptyEventVisible = isEventListMode && !hasData; bit 0x1000000000000000 was set only
        // when isEventListMode is true.
        boolean emptyEventVisible = (dirtyFlags & 0x1000100000000000L) != 0 && (dirtyFlags & 0x1000000000000000L) != 0 ? !hasData : false;
        long privacyDirty = dirtyFlags_1 & 0x400L;
        boolean notPrivacyHide;
        // Bit 0x400 in dirtyFlags_1 means liveEnable was true in the operate mask; otherwise
        // notPrivacyHide is not needed and stays false.
        if (privacyDirty != 0) {
            notPrivacyHide = !isPrivacyHide;
            dirtyFlags |= notPrivacyHide ? 0x1000000000000L : 0x800000000000L;
        } else {
            notPrivacyHide = false;
        }
        if ((dirtyFlags & 0x400000000000000L) != 0) {
            if ((dirtyFlags & 0x1240004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x1200010L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000000L : 0x2000000000000L;
            }
        }
        boolean soundBarEnable;
        if ((dirtyFlags & 0x1044000L) != 0) {
            // soundBarEnable = liveEnable && !isPlayBackFast, passed only to ivBarSound.
            soundBarEnable = liveEnable ? notPlayBackFast : false;
        } else {
            soundBarEnable = false;
        }
        // pauseLandVisible = showMediaController && fullScreen && isPlaybackState && !noVideoTime.
        // It must be taken here, because hasVideoTime is reassigned further down.
        boolean pauseLandVisible = (dirtyFlags & 0x1201804L) != 0 && fullScreenControllerPlayback ? hasVideoTime : false;
        boolean dateEnable;
        if ((dirtyFlags & 0x1040004L) != 0) {
            // dateEnable = liveEnable || noVideoTime. Example: liveEnable false and noVideoTime
            // true still enable the date picker and screen controls.
            dateEnable = liveEnable ? true : noVideoTime;
        } else {
            dateEnable = false;
        }
        // Outside event-list mode both values become false. The hasData variable is reused, so
        // refreshLayout receives isEventListMode && hasData.
        if ((dirtyFlags & 0x1008400L) != 0) {
            if (!isEventListMode) {
                hasData = false;
            }
            if (!isEventListMode) {
                emptyEventVisible = false;
            }
        } else {
            hasData = false;
            emptyEventVisible = false;
        }
        long livePlaybackDirty = dirtyFlags & 0x12c3000L;
        boolean livePlayback;
        if (livePlaybackDirty != 0) {
            // livePlayback = liveEnable && isPlaybackState.
            livePlayback = liveEnable ? isPlaybackState : false;
            dirtyFlags |= livePlayback ? 0x40000000000000L : 0x20000000000000L;
        } else {
            livePlayback = false;
        }
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            // Recomputes notPrivacyHide when livePlayback held, so the landscape multiple
            // condition has it even when the privacy branch was skipped.
            notPrivacyHide = !isPrivacyHide;
            if (privacyDirty != 0) {
                dirtyFlags |= notPrivacyHide ? 0x1000000000000L : 0x800000000000L;
            }
        }
        long visibleLivePlaybackDirty = dirtyFlags & 0x12c3000L;
        boolean livePlaybackNotHidden;
        if (visibleLivePlaybackDirty != 0) {
            // livePlaybackNotHidden = liveEnable && isPlaybackState && !isPrivacyHide.
            livePlaybackNotHidden = livePlayback ? notPrivacyHide : false;
            dirtyFlags |= livePlaybackNotHidden ? 0x10000000000L : 0x8000000000L;
        } else {
            livePlaybackNotHidden = false;
        }
        boolean notSupportFastMultipleList;
        if ((dirtyFlags & 0x10000000000L) != 0) {
            notSupportFastMultipleList = !supportFastPlaybackMultipleList;
        } else {
            notSupportFastMultipleList = false;
        }
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if ((dirtyFlags & 0x1240004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x1200010L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x4000000000000L : 0x2000000000000L;
            }
        }
        long fastMultipleDirty = dirtyFlags & 0x12c3000L;
        if (fastMultipleDirty != 0) {
            // Narrows the value to livePlaybackNotHidden && !supportFastPlaybackMultipleList, the
            // base of multipleLandVisible.
            if (!livePlaybackNotHidden) {
                notSupportFastMultipleList = false;
            }
            dirtyFlags |= notSupportFastMultipleList ? 0x100000000000000L : 0x80000000000000L;
        } else {
            notSupportFastMultipleList = false;
        }
        boolean operateEnable;
        if (privacyDirty != 0) {
            // operateEnable = !isPrivacyHide || isPlaybackState, and the next block ANDs in
            // liveEnable. Example: liveEnable true, isPrivacyHide true, isPlaybackState false
            // gives false, disabling the capture, record and sound buttons.
            operateEnable = notPrivacyHide ? true : isPlaybackState;
        } else {
            operateEnable = false;
        }
        if ((dirtyFlags & 0x12c4020L) != 0) {
            if (!liveEnable) {
                operateEnable = false;
            }
            if ((dirtyFlags & 0x12c4000L) != 0) {
                // These branch bits tell the sound and record steps below whether operateEnable
                // held, so !isPlayBackFast and !isPlackPause are computed only when needed.
                dirtyFlags_1 |= operateEnable ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x12c0020L) != 0) {
                dirtyFlags_1 |= operateEnable ? 0x40000L : 0x20000L;
            }
        } else {
            operateEnable = false;
        }
        if ((dirtyFlags & 0x4000000000L) != 0) {
            // Reuses hasVideoTime for a different value: !noVideoTime, computed when bit
            // 0x4000000000 shows isPlaybackState was true.
            hasVideoTime = !noVideoTime;
        }
        // Needed only when operateEnable held under the record mask, since recordEnable is false
        // otherwise.
        boolean notPlackPause = (dirtyFlags_1 & 0x40000L) != 0 ? !isPlackPause : false;
        if ((dirtyFlags & 0x100000000000000L) != 0 && (dirtyFlags & 0x1401000L) != 0) {
            dirtyFlags_1 |= fullScreen ? 0x10L : 0x8L;
        }
        if ((dirtyFlags_1 & 0x1000L) != 0) {
            notPlayBackFast = !isPlayBackFast;
        }
        // Final hasVideoTime = isPlaybackState && !noVideoTime, used for ivBarPlayPause,
        // layoutMultiple, mboundView29 and tvMultiple.
        long playStateDirty = dirtyFlags & 0x1240004L;
        if (playStateDirty != 0) {
            if (!isPlaybackState) {
                hasVideoTime = false;
            }
            dirtyFlags |= hasVideoTime ? 0x10000000000000L : 0x8000000000000L;
        } else {
            hasVideoTime = false;
        }
        long playPauseBarDirty = dirtyFlags & 0x1200010L;
        // playPauseBarVisible = isPlaybackState && isPauseOrPlay, passed to ivBarPlayPause.
        boolean playPauseBarVisible = playPauseBarDirty != 0 && isPlaybackState ? isPauseOrPlay : false;
        long multipleLandDirty = dirtyFlags & 0x12c3000L;
        boolean multipleLandVisible;
        if (multipleLandDirty != 0 && notSupportFastMultipleList) {
            // multipleLandVisible = liveEnable && isPlaybackState && !isPrivacyHide &&
            // !supportFastPlaybackMultipleList && fullScreen.
            multipleLandVisible = fullScreen;
        } else {
            multipleLandVisible = false;
        }
        long soundDirty = dirtyFlags & 0x12c4000L;
        boolean soundEnable;
        if (soundDirty != 0) {
            // soundEnable = operateEnable && !isPlayBackFast.
            soundEnable = !operateEnable ? false : notPlayBackFast;
        } else {
            soundEnable = false;
        }
        long recordDirty = dirtyFlags & 0x12c0020L;
        boolean recordEnable;
        if (recordDirty != 0) {
            // recordEnable = operateEnable && !isPlackPause.
            recordEnable = !operateEnable ? false : notPlackPause;
        } else {
            recordEnable = false;
        }
        long pauseOrPlayDirty = dirtyFlags & 0x1240004L;
        boolean pauseOrPlayEnable;
        if (pauseOrPlayDirty != 0) {
            // pauseOrPlayEnable = isPlaybackState && !noVideoTime && liveEnable.
            pauseOrPlayEnable = hasVideoTime ? liveEnable : false;
        } else {
            pauseOrPlayEnable = false;
        }
        long boundView5Dirty = dirtyFlags & 0x1401000L;
        if (boundView5Dirty != 0) {
            // boundView5Visible = fullScreen || threeType; it is left false when mask 0x1401000
            // does not match, and mboundView5 is not updated then.
            boundView5Visible = !fullScreen ? threeType : true;
        }

        // Second stage: each block checks the input bits of its values plus 0x1000000 and passes
        // the computed values to the adapter methods, leaving views with unchanged inputs
        // untouched.
        if ((dirtyFlags & 0x1040004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, dateEnable);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, dateEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreen, dateEnable);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, dateEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView32, dateEnable);
            CustomBindAdapter.viewSetEnable(this.preDayIv, dateEnable);
            CustomBindAdapter.viewSetEnable(this.tvScreen, dateEnable);
        }
        // The mask covers the inputs of operateEnable, namely liveEnable, isPrivacyHide and
        // isPlaybackState, but not isPlayBackFast or isPlackPause, which do not affect it.
        if ((dirtyFlags & 0x12c0000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivBarCapture, operateEnable);
            CustomBindAdapter.viewSetEnable(this.ivBarRecord, operateEnable);
            CustomBindAdapter.viewSetEnable(this.ivCapture, operateEnable);
            CustomBindAdapter.viewSetEnable(this.ivCapture1, operateEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreenshotLand, operateEnable);
        }
        // ivPauseLand and smallWindowIcon each get an enabled value here and other values in later
        // blocks under different masks, so one setter can update part of a view's state.
        if ((dirtyFlags & 0x1040000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivBarFullscreen, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivFullScreen, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivPauseLand, liveEnable);
            CustomBindAdapter.viewSetEnable(this.smallWindowIcon, liveEnable);
        }
        if ((dirtyFlags & 0x1001000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivBarFullscreen, fullScreen);
            ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            ViewAdapter.isSelectedCommand(this.ivFullScreenLand, fullScreen);
        }
        // These four views take the final hasVideoTime, isPlaybackState && !noVideoTime, not the
        // earlier value used for ivPauseLand.
        if ((dirtyFlags & 0x1200004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivBarPlayPause, hasVideoTime);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, hasVideoTime);
            CustomBindAdapter.viewSetEnable(this.mboundView29, hasVideoTime);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, hasVideoTime);
        }
        if ((dirtyFlags & 0x1000020L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivBarPlayPause, isPlackPause);
            ViewAdapter.isSelectedCommand(this.ivPauseLand, isPlackPause);
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        if (playPauseBarDirty != 0) {
            ViewAdapter.isVisible(this.ivBarPlayPause, playPauseBarVisible);
        }
        if ((dirtyFlags & 0x1010000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivBarRecord, recording);
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.ivRecord1Land, recording);
            ViewAdapter.isVisible(this.mboundView4, recording);
        }
        if ((dirtyFlags & 0x1044000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivBarSound, soundBarEnable);
        }
        if ((dirtyFlags & 0x1000200L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivBarSound, isOpenSound);
            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.ivSound1Land, isOpenSound);
            ViewAdapter.isSelectedCommand(this.ivSoundLand, isOpenSound);
        }
        if ((dirtyFlags & 0x1000040L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.mboundView1, isSelfDevice);
        }
        // Receives the narrowed isLocal, which is true only when isSelfDevice is also true.
        if ((dirtyFlags & 0x1800040L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceShare, isLocal);
        }
        if ((dirtyFlags & 0x1201804L) != 0) {
            ViewAdapter.isVisible(this.ivPauseLand, pauseLandVisible);
        }
        if (pauseOrPlayDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, pauseOrPlayEnable);
        }
        if ((dirtyFlags & 0x1000010L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        if (recordDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, recordEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecord1, recordEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecord1Land, recordEnable);
        }
        if (soundDirty != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSound1, soundEnable);
            CustomBindAdapter.viewSetEnable(this.ivSound1Land, soundEnable);
            CustomBindAdapter.viewSetEnable(this.ivSoundLand, soundEnable);
        }
        if ((dirtyFlags & 0x1008400L) != 0) {
            // With list mode off both values are false; with it on, exactly one of the two views
            // receives true, depending on hasData.
            ViewAdapter.isVisible(this.linEmptyEvent, emptyEventVisible);
            ViewAdapter.isVisible(this.refreshLayout, hasData);
        }
        if ((dirtyFlags & 0x1400000L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, notThreeType);
        }
        if ((dirtyFlags & 0x1441800L) != 0) {
            // linVideoControllerThree and mboundView18 share one value; titleInclude uses the
            // different title value computed earlier under the same mask.
            ViewAdapter.isVisible(this.linVideoControllerThree, threeControllerVisible);
            ViewAdapter.isVisible(this.mboundView18, threeControllerVisible);
            ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        if ((dirtyFlags & 0x1001800L) != 0) {
            ViewAdapter.isVisible(this.mboundView3, showControllerFullScreen);
        }
        if ((dirtyFlags & 0x1101800L) != 0) {
            ViewAdapter.isVisible(this.mboundView40, fullScreenControllerVisible);
            // Receives the narrowed singleBall, so mboundView7 can be true only while the
            // controller is shown in full screen.
            ViewAdapter.isVisible(this.mboundView7, singleBall);
        }
        if (boundView5Dirty != 0) {
            ViewAdapter.isVisible(this.mboundView5, boundView5Visible);
        }
        if ((dirtyFlags & 0x1000400L) != 0) {
            ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        if ((dirtyFlags & 0x1000080L) != 0) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindows);
        }
        if ((dirtyFlags & 0x1100000L) != 0) {
            // Before this block, smallWindowIcon may also have received liveEnable and
            // smallWindows through the enable and selected blocks.
            ViewAdapter.isVisible(this.smallWindowIcon, notSingleBall);
        }
        if ((dirtyFlags & 0x1001c00L) != 0) {
            ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
            ViewAdapter.isVisible(this.tvScanTimeLand, timeRuleLandVisible);
        }
        if (multipleLandDirty != 0) {
            ViewAdapter.isVisible(this.tvMultipleLand, multipleLandVisible);
            ViewAdapter.isVisible(this.tvMultipleLand1, multipleLandVisible);
        }
        if ((dirtyFlags & 0x1000004L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start all-ones, but the constructor's invalidateAll replaces them with 0x1000000
     * and 0 before any binding pass runs.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;

}
