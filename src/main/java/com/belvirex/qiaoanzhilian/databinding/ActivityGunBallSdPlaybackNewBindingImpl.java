/*
 * Binds a playback screen's layout to a set of boolean state flags and turns them into the
 * visibility, enabled and selected states of its views. The constructor takes every view from a
 * 107-slot array filled by mapBindings. It hands most of them to the parent binding and keeps the
 * rest in mboundViewN fields. Each notifying setter stores its flag, marks one bit in mDirtyFlags,
 * notifies listeners and asks for a rebind. executeBindings later snapshots and clears the dirty
 * words under the lock on this instance, derives combined flags, and pushes them through
 * CustomBindAdapter.viewSetEnable and ViewAdapter.isVisible or isSelectedCommand.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * The flag fields read here, such as mShowEventListSeekbar, are declared in the parent
 * ActivityGunBallSdPlaybackNewBinding. This subclass owns the dirty words, the views without
 * parent fields and all the logic that maps flags to views.
 */
public class ActivityGunBallSdPlaybackNewBindingImpl extends ActivityGunBallSdPlaybackNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view known only by its resource id a fixed slot from 50 to 106 in the bindings
     * array. The constructor reads the views back by these same indices, so a slot number here and
     * the matching cast index below must stay in step.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 50);
        sViewsWithIds.put(R.id.capacity_layout, 51);
        sViewsWithIds.put(R.id.iv_capacity, 52);
        sViewsWithIds.put(R.id.tv_capacity, 53);
        sViewsWithIds.put(R.id.return_back, 54);
        sViewsWithIds.put(R.id.nest_scroll_view, 55);
        sViewsWithIds.put(R.id.nest_ll, 56);
        sViewsWithIds.put(R.id.camera_layout, 57);
        sViewsWithIds.put(R.id.lin_live_content, 58);
        sViewsWithIds.put(R.id.iv_player_thumb, 59);
        sViewsWithIds.put(R.id.soft_monitor, 60);
        sViewsWithIds.put(R.id.lin_live_unavailable, 61);
        sViewsWithIds.put(R.id.off_line_iv, 62);
        sViewsWithIds.put(R.id.off_line_hint_tv, 63);
        sViewsWithIds.put(R.id.steeringWheelView_land, 64);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 65);
        sViewsWithIds.put(R.id.lin_live_content2, 66);
        sViewsWithIds.put(R.id.iv_player_thumb2, 67);
        sViewsWithIds.put(R.id.soft_monitor2, 68);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 69);
        sViewsWithIds.put(R.id.play_btn_layout, 70);
        sViewsWithIds.put(R.id.tv_play_btn, 71);
        sViewsWithIds.put(R.id.tv_begin_time, 72);
        sViewsWithIds.put(R.id.sb_time, 73);
        sViewsWithIds.put(R.id.tv_end_time, 74);
        sViewsWithIds.put(R.id.wake_device_tv, 75);
        sViewsWithIds.put(R.id.wake_device_btn, 76);
        sViewsWithIds.put(R.id.wake_progressBar, 77);
        sViewsWithIds.put(R.id.linOffLine, 78);
        sViewsWithIds.put(R.id.offline_time_tv, 79);
        sViewsWithIds.put(R.id.offLine_help_tv, 80);
        sViewsWithIds.put(R.id.lin_no_card, 81);
        sViewsWithIds.put(R.id.tv_sd_status_name, 82);
        sViewsWithIds.put(R.id.tv_please_check, 83);
        sViewsWithIds.put(R.id.tv_sd_status, 84);
        sViewsWithIds.put(R.id.ll_cloud_guide_tips, 85);
        sViewsWithIds.put(R.id.tv_cloud_tips, 86);
        sViewsWithIds.put(R.id.btn_cloud, 87);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 88);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 89);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 90);
        sViewsWithIds.put(R.id.tv_multiple_land, 91);
        sViewsWithIds.put(R.id.iv_close_full_screen, 92);
        sViewsWithIds.put(R.id.tv_title1, 93);
        sViewsWithIds.put(R.id.capacity_layout_land, 94);
        sViewsWithIds.put(R.id.iv_capacity_land, 95);
        sViewsWithIds.put(R.id.tv_capacity_land, 96);
        sViewsWithIds.put(R.id.lin_record_time, 97);
        sViewsWithIds.put(R.id.tv_record_time, 98);
        sViewsWithIds.put(R.id.lin_video_controller2, 99);
        sViewsWithIds.put(R.id.lin_screen, 100);
        sViewsWithIds.put(R.id.lin_date_pricker, 101);
        sViewsWithIds.put(R.id.next_day_iv, 102);
        sViewsWithIds.put(R.id.rv_event_list, 103);
        sViewsWithIds.put(R.id.timeRuleViewPort, 104);
        sViewsWithIds.put(R.id.tv_scan_time, 105);
        sViewsWithIds.put(R.id.tv_mode_switch, 106);
    }
    // dirty flags of the bound variables; every bit starts set
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * This second word holds only branch markers that executeBindings derives for itself, and no
     * setter touches it. The all-ones start value of both words does not last, because the
     * constructor ends with invalidateAll, which overwrites them.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN, like mboundView0 above, is the view in bindings slot N for which the
     * parent binding has no field. Only this class holds it, and executeBindings drives its state
     * directly.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView23;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView24;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView25;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.view.View mboundView28;
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView33;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView34;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView35;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView36;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView39;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView42;

    /**
     * mapBindings walks root once and fills a 107-element array. Slots 50 to 106 are placed
     * through sViewsWithIds and the lower slots are found from the layout's binding tags.
     * sIncludes is null, so no included layouts are bound.
     */
    public ActivityGunBallSdPlaybackNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 107, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and hands it out. Every cast must match the actual view class in
     * that slot, or construction fails with a ClassCastException.
     */
    private ActivityGunBallSdPlaybackNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, which is why onFieldChange has nothing
        // to handle. The arguments after it must come in exactly the order in which the parent
        // constructor declares its view fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (android.widget.FrameLayout) bindings[88]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[92]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[101]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[66]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[81]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[78]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[100]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[99]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[56]
            , (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[102]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (android.widget.FrameLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (android.widget.RelativeLayout) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[103]
            , (android.widget.SeekBar) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[60]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[68]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[64]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[31]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[104]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (android.widget.TextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (android.widget.TextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (android.widget.ProgressBar) bindings[77]
            );
        // Clears the tags that mapBindings used to find these bound views, so those views no
        // longer carry binding tags once the binding exists.
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivReplay.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linController.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linVideoController.setTag(null);
        // Views that the parent does not expose are cast from their own slots here and kept in
        // final fields. Their tags are cleared in the same way.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (androidx.appcompat.widget.AppCompatImageView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.view.View) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView39 = (androidx.appcompat.widget.AppCompatTextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView42 = (androidx.appcompat.widget.AppCompatImageView) bindings[42];
        this.mboundView42.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.smallWindowIv.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        this.viewLine.setTag(null);
        // Tags the root with this binding so that the binding can be looked up from the view.
        // invalidateAll then forces the first executeBindings to set every view from the current
        // flag values.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8000000, which no setter uses. Every guard mask in
                // executeBindings includes that bit, so the next pass recomputes and reapplies all
                // states. Example: after invalidateAll, (dirtyFlags & 0x8000020) is nonzero, so
                // the device-setting visibility is rewritten even though isSelfDevice never
                // changed.
                mDirtyFlags = 0x8000000L;
                // The second word is cleared because executeBindings rebuilds its markers from
                // scratch on each pass.
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are applied in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever either word has any bit set. Both words are zeroed as
            // the first step of executeBindings, so this turns false once a pass has begun, even
            // before the views are updated.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable to its typed setter by numeric id. An id that is not listed leaves
        // the value unused and returns false. Each cast unboxes a Boolean, so a null or
        // non-Boolean value throws instead of being skipped.
        boolean variableSet = true;
            if (110 == variableId) {
                setShowEventListSeekbar((boolean) variable);
            }
            else if (46 == variableId) {
                setIsFast((boolean) variable);
            }
            else if (92 == variableId) {
                setNoVideoTime((boolean) variable);
            }
            else if (59 == variableId) {
                setIsPauseOrPlay((boolean) variable);
            }
            else if (60 == variableId) {
                setIsPlackPause((boolean) variable);
            }
            else if (71 == variableId) {
                setIsSelfDevice((boolean) variable);
            }
            else if (125 == variableId) {
                setSmallWindows((boolean) variable);
            }
            else if (72 == variableId) {
                setIsShareHasVoicePermissions((boolean) variable);
            }
            else if (58 == variableId) {
                setIsOpenSound((boolean) variable);
            }
            else if (1 == variableId) {
                setBallFullScreen((boolean) variable);
            }
            else if (99 == variableId) {
                setPtzShow((boolean) variable);
            }
            else if (45 == variableId) {
                setIsEventListMode((boolean) variable);
            }
            else if (113 == variableId) {
                setShowMediaController((boolean) variable);
            }
            else if (37 == variableId) {
                setIsCowelf((boolean) variable);
            }
            else if (18 == variableId) {
                setFullScreen((boolean) variable);
            }
            else if (147 == variableId) {
                setVolumeSelected((boolean) variable);
            }
            else if (62 == variableId) {
                setIsPlayBackFast((boolean) variable);
            }
            else if (102 == variableId) {
                setReplayIsShow((boolean) variable);
            }
            else if (23 == variableId) {
                setHasData((boolean) variable);
            }
            else if (101 == variableId) {
                setRecording((boolean) variable);
            }
            else if (79 == variableId) {
                setIsSleep((boolean) variable);
            }
            else if (14 == variableId) {
                setEventListItemClick((boolean) variable);
            }
            else if (98 == variableId) {
                setPtzSelected((boolean) variable);
            }
            else if (84 == variableId) {
                setLiveEnable((boolean) variable);
            }
            else if (63 == variableId) {
                setIsPlaybackState((boolean) variable);
            }
            else if (54 == variableId) {
                setIsLocal((boolean) variable);
            }
            else if (78 == variableId) {
                setIsShutdown((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setShowEventListSeekbar(boolean ShowEventListSeekbar) {
        // Every notifying setter follows the same order. It writes the field, sets its dirty bit
        // under the lock, notifies observers of the property with the same id that setVariable
        // uses, and then requests a rebind. Because the bit is set before the request, the
        // scheduled pass sees the change.
        this.mShowEventListSeekbar = ShowEventListSeekbar;
        synchronized(this) {
            // Bit 0x1 feeds only the seekbar row. executeBindings forces it false outside
            // event-list mode and then combines it with liveEnable, fullScreen and
            // showMediaController to decide whether linController shows.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            // Bit 0x2 drives only the visibility of layoutMultiple.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            // Bit 0x4 reaches the most outputs. Its negation is hasVideoTime, and it also decides
            // dateEnable, tvNoVideoTime, ivReplay, mboundView14 and the visibility of
            // mboundView24.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            // Bit 0x8 controls only whether ivPauseOrPlay is visible.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            // Bit 0x10 sets the selected state of ivPauseOrPlay and mboundView24. Negated, it also
            // gates recordEnable.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            // Bit 0x20 shows ivDeviceSetting and mboundView11. It is also the first half of the
            // tvDeviceShare test, with isLocal as the second half.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            // Bit 0x40 sets the selected state of smallWindowIcon and smallWindowIv. In full
            // screen it also keeps linLiveContent2Configurable visible.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            // Bit 0x100 sets the selected state of mboundView22 and mboundView33 and feeds no
            // derived flag.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            // Bit 0x800 is the most shared input. The empty-event and refresh views, the landscape
            // time rule, rlTimeAxis, the seekbar row and the replay button all branch on
            // event-list mode.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            // Bit 0x1000 is combined with fullScreen to give controllerFullScreen, and it decides
            // whether linController may show while in full screen.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            // Bit 0x2000 shows mboundView26 and mboundView4 together and feeds nothing else.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            // Bit 0x4000 selects mboundView23, shows mboundView28 and smallWindowIv, and hides
            // titleInclude and viewLine. It also feeds showLiveContent2, fullScreenHasVideoTime,
            // controllerFullScreen and the seekbar row.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            // Bit 0x10000 matters only while live is enabled, where turning it on clears
            // liveNotFast and, with it, soundEnable.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setReplayIsShow(boolean ReplayIsShow) {
        this.mReplayIsShow = ReplayIsShow;
        synchronized(this) {
            // Bit 0x20000 splits two views. When it is set, ivReplay may show; when it is clear,
            // the full-screen pause view mboundView24 may show. Each view also has its own other
            // conditions.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            // Bit 0x40000 matters only in event-list mode, where it chooses between refreshLayout
            // and linEmptyEvent. Outside that mode both views are hidden.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            // Bit 0x80000 selects ivRecord and mboundView35 and shows mboundView27.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            // Bit 0x100000 only decides whether mboundView10 is visible.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setEventListItemClick(boolean EventListItemClick) {
        this.mEventListItemClick = EventListItemClick;
        synchronized(this) {
            // In event-list mode, setting this flag hides timeRuleViewLand and tvScanTimeLand.
            // Outside that mode it has no effect.
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            // Bit 0x800000 gates most enabled states. It acts directly on mboundView19, 20, 23 and
            // 24, and it is one term of dateEnable, recordEnable, liveNotFast, liveNotShutdown,
            // soundEnable, showReplay and the seekbar row.
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            // Bit 0x1000000 gates playbackEnable, the replay button and the full-screen pause
            // view.
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            // Bit 0x2000000 is read only when isSelfDevice is true. In that case a local device
            // hides tvDeviceShare.
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            // Bit 0x4000000, negated, enables mboundView33 to 36, and only while live is on.
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the constructor registered no observable local fields and
        // so no field change can arrive.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copies both words and zeroes them in one locked step. A setter that runs during this
        // pass then sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Reads every flag into a local once, so all derived values in this pass come from the
        // same readings.
        boolean showEventListSeekbar = mShowEventListSeekbar;
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallWindows = mSmallWindows;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean replayIsShow = mReplayIsShow;
        boolean hasData = mHasData;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean eventListItemClick = mEventListItemClick;
        boolean liveEnable = mLiveEnable;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        // Derived values start false and are filled in only when the dirty bits of their inputs
        // call for them.
        boolean notEventListMode = false;
        boolean notFullScreen = false;
        boolean showEmptyEvent = false;
        boolean showTimeRuleLand = false;
        boolean showDeviceShare = false;
        boolean eventListPlayback = false;
        boolean seekbarAndLive = false;
        boolean hasVideoTime = false;
        boolean notSmallWindows = false;
        boolean showLiveContent2 = false;
        boolean fullScreenController = false;
        boolean controllerFullScreen = false;
        boolean showController = false;
        boolean replayHidden = false;
        boolean playbackEnable = false;
        boolean fullScreenHasVideoTime = false;
        boolean showLandPause = false;
        boolean replayHasVideoTime = false;
        boolean showReplay = false;
        boolean notPlackPause = false;
        boolean notPlayBackFast = false;
        boolean notShutdown = false;
        boolean liveNotFast = false;
        boolean dateEnable = false;
        boolean liveNotShutdown = false;
        boolean recordEnable = false;
        boolean soundEnable = false;

        // In dirtyFlags the bits above 0x8000000, and every bit of dirtyFlags_1, are scratch
        // markers set during this pass. Each records which side of a condition holds, so later
        // steps compute only the values that side needs. Here bit 0x200 marks a self device and
        // lets the share test read isLocal.
        if ((dirtyFlags & 0xa000020L) != 0) {
            dirtyFlags_1 |= isSelfDevice ? 0x200L : 0x100L;
        }
        // Everything under this mask depends on isEventListMode. The inner tests set the branch
        // markers that later derived values need.
        if ((dirtyFlags & 0x9a65805L) != 0) {
            if ((dirtyFlags & 0x8040800L) != 0) {
                // Event-list mode sets marker 0x80000000000000, which enables the empty-event test
                // below. The other mode sets the opposite markers instead.
                if (isEventListMode) {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x80000000000000L;
                } else {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x9820804L) != 0) {
                dirtyFlags_1 |= isEventListMode ? 0x2L : 0x1L;
            }
            if ((dirtyFlags & 0x8805801L) != 0) {
                dirtyFlags_1 |= isEventListMode ? 0x80L : 0x40L;
            }
            // notEventListMode is used both for rlTimeAxis and to choose how showTimeRuleLand is
            // found. Marker 0x40000000000 means event-list mode, so the item-click test runs only
            // in that mode.
            if ((dirtyFlags & 0x8200800L) != 0) {
                notEventListMode = !isEventListMode;
                dirtyFlags |= notEventListMode ? 0x80000000000L : 0x40000000000L;
            }
        }
        // Second-word bit 0x20 marks the media controller as on, and that marker later makes the
        // full-screen markers run again.
        if ((dirtyFlags & 0x9025004L) != 0) {
            dirtyFlags_1 |= showMediaController ? 0x20L : 0x10L;
        }
        // These are the full-screen markers. 0x80000000 requests the small-window test, and
        // second-word bit 0x8 requests hasVideoTime for the full-screen views. notFullScreen is
        // taken directly.
        if ((dirtyFlags & 0x8004044L) != 0) {
            if ((dirtyFlags & 0x8004040L) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags_1 & 0x800L) != 0) {
                dirtyFlags |= fullScreen ? 0x800000000000000L : 0x400000000000000L;
            }
            if ((dirtyFlags & 0x8004004L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x8004000L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        // Each live-enable marker requests one negated input (playback fast, shutdown or pause).
        // That input matters only while live is on, because the combined flags are false
        // otherwise.
        if ((dirtyFlags & 0xc810014L) != 0) {
            if ((dirtyFlags & 0xc810000L) != 0) {
                dirtyFlags |= liveEnable ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x8800004L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0xc800000L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x8800010L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x2000L : 0x1000L;
            }
        }
        // Marks the playback state. Marker 0x800000000 requests hasVideoTime for playbackEnable.
        if ((dirtyFlags & 0x9000004L) != 0) {
            dirtyFlags |= isPlaybackState ? 0x800000000L : 0x400000000L;
            if ((dirtyFlags & 0x200000000000000L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x2000000000000L : 0x1000000000000L;
            }
        }
        // In event-list mode the empty view shows exactly when there is no data.
        if ((dirtyFlags & 0x80008000000000L) != 0 && (dirtyFlags & 0x80000000000000L) != 0) {
            showEmptyEvent = !hasData;
        }
        // In event-list mode the landscape time rule shows only while no list item is clicked.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            showTimeRuleLand = !eventListItemClick;
        }
        // Repeats the playback-state markers for event-list mode. Setting a bit that is already
        // set changes nothing, so repeating this block can only add markers that have become
        // needed.
        if ((dirtyFlags_1 & 0x2L) != 0) {
            if ((dirtyFlags & 0x9000004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x200000000000000L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x2000000000000L : 0x1000000000000L;
            }
        }
        // For a self device, the share view shows only when the device is not local.
        if ((dirtyFlags_1 & 0x200L) != 0) {
            showDeviceShare = !isLocal;
        }
        // Outside event-list mode the local hasData and showEmptyEvent are forced false, so both
        // the list and its empty view are hidden. Example: with isEventListMode true and hasData
        // false, refreshLayout is hidden and linEmptyEvent is shown.
        if ((dirtyFlags & 0x8040800L) != 0) {
            if (!isEventListMode) {
                hasData = false;
                showEmptyEvent = false;
            }
        } else {
            hasData = false;
            showEmptyEvent = false;
        }
        // Outside event-list mode the time rule always shows. Example: mode false with
        // eventListItemClick true still shows it, while mode true with the click set hides it.
        if ((dirtyFlags & 0x8200800L) != 0) {
            if (notEventListMode) {
                showTimeRuleLand = true;
            }
        } else {
            showTimeRuleLand = false;
        }
        // Replay needs both event-list mode and the playback state. Marker 0x2000000000000000
        // makes the replayIsShow test run only in that case.
        if ((dirtyFlags & 0x9820804L) != 0) {
            eventListPlayback = isEventListMode && isPlaybackState;
            dirtyFlags |= eventListPlayback ? 0x2000000000000000L : 0x1000000000000000L;
        }
        // The seekbar flag counts only in event-list mode. Its marker 0x8000000000000 makes the
        // live-enable markers run again below, so seekbarAndLive has them.
        if ((dirtyFlags & 0x8805801L) != 0) {
            if (!isEventListMode) {
                showEventListSeekbar = false;
            }
            dirtyFlags |= showEventListSeekbar ? 0x8000000000000L : 0x4000000000000L;
        } else {
            showEventListSeekbar = false;
        }
        // A device that is not the user's own, or a share mask that is not dirty, leaves the share
        // view hidden. Example: isSelfDevice true with isLocal false shows tvDeviceShare, and
        // isLocal true hides it.
        if ((dirtyFlags & 0xa000020L) == 0 || !isSelfDevice) {
            showDeviceShare = false;
        }
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            dirtyFlags |= replayIsShow ? 0x20000000000L : 0x10000000000L;
        }
        // Repeats the live-enable markers once the seekbar marker is known. This is the same block
        // as above, and since setting a bit twice changes nothing, repeating it only adds missing
        // markers.
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            if ((dirtyFlags & 0xc810000L) != 0) {
                dirtyFlags |= liveEnable ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x8800004L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0xc800000L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x8800010L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x2000L : 0x1000L;
            }
        }
        // The seekbar row needs both the seekbar flag and live enabled. Second-word bit 0x800 then
        // requests the full-screen and controller combination.
        if ((dirtyFlags & 0x8805801L) != 0) {
            seekbarAndLive = showEventListSeekbar && liveEnable;
            dirtyFlags_1 |= seekbarAndLive ? 0x800L : 0x400L;
        }
        // Runs the full-screen markers again for the seekbar row, because seekbarAndLive was not
        // known when they first ran.
        if ((dirtyFlags_1 & 0x800L) != 0) {
            if ((dirtyFlags & 0x8004040L) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000L : 0x40000000L;
            }
            dirtyFlags |= fullScreen ? 0x800000000000000L : 0x400000000000000L;
            if ((dirtyFlags & 0x8004004L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x8L : 0x4L;
            }
        }
        // hasVideoTime is always the negation of noVideoTime. It is filled in at whichever of
        // several points first needs it, and each of them gives the same value.
        if ((dirtyFlags_1 & 0x8L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        if ((dirtyFlags & 0x80000000L) != 0) {
            notSmallWindows = !smallWindows;
        }
        // In full screen with the seekbar row on, the controller marker is needed as well.
        if ((dirtyFlags & 0x800000000000000L) != 0 && (dirtyFlags & 0x9025004L) != 0) {
            dirtyFlags_1 |= showMediaController ? 0x20L : 0x10L;
        }
        if ((dirtyFlags_1 & 0x20L) != 0) {
            if ((dirtyFlags & 0x8004040L) != 0) {
                dirtyFlags |= fullScreen ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags_1 & 0x800L) != 0) {
                dirtyFlags |= fullScreen ? 0x800000000000000L : 0x400000000000000L;
            }
            if ((dirtyFlags & 0x8004004L) != 0) {
                dirtyFlags_1 |= fullScreen ? 0x8L : 0x4L;
            }
        }
        // The second live content is hidden only in full screen without the small window. Example:
        // fullScreen true with smallWindows false hides it, smallWindows true shows it, and when
        // not in full screen it always shows.
        if ((dirtyFlags & 0x8004040L) != 0) {
            showLiveContent2 = !(fullScreen && notSmallWindows);
        }
        // Within the seekbar row, the controller shows when full screen has the media controller
        // on, or when not in full screen. Example: fullScreen true, showMediaController false,
        // with liveEnable and the seekbar on, gives a hidden linController.
        if ((dirtyFlags_1 & 0x800L) != 0) {
            fullScreenController = fullScreen && showMediaController;
            dirtyFlags |= fullScreenController ? 0x20000000000000L : 0x10000000000000L;
        }
        if ((dirtyFlags & 0x9025004L) != 0) {
            // Full screen with the media controller on shows linVideoController, mboundView25 and
            // mboundView29. Its marker 0x200000000000000 enables the land-pause test.
            controllerFullScreen = showMediaController && fullScreen;
            dirtyFlags |= controllerFullScreen ? 0x200000000000000L : 0x100000000000000L;
        }
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            notFullScreen = !fullScreen;
        }
        // Now that controllerFullScreen may have set its marker, this repeats the playback-state
        // markers so that replayHidden below can see them.
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            if ((dirtyFlags & 0x9000004L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x200000000000000L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x2000000000000L : 0x1000000000000L;
            }
        }
        if ((dirtyFlags_1 & 0x800L) != 0) {
            showController = fullScreenController || notFullScreen;
        }
        // Without the seekbar row, the controller is hidden whatever the full-screen state.
        if ((dirtyFlags & 0x8805801L) == 0 || !seekbarAndLive) {
            showController = false;
        }
        if ((dirtyFlags & 0x800000000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            if ((dirtyFlags & 0x2000000000000000L) != 0) {
                dirtyFlags |= replayIsShow ? 0x20000000000L : 0x10000000000L;
            }
            replayHidden = !replayIsShow;
        }
        // Playback controls are enabled only in the playback state with video time present.
        // Example: isPlaybackState true with noVideoTime true disables ivPauseOrPlay and hides
        // mboundView16.
        if ((dirtyFlags & 0x9000004L) != 0) {
            playbackEnable = isPlaybackState && hasVideoTime;
        }
        // In controller full screen, replayHidden is true only in the playback state with the
        // replay flag clear. Its marker 0x2000000000 requests hasVideoTime.
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            if (!isPlaybackState) {
                replayHidden = false;
            }
            dirtyFlags |= replayHidden ? 0x2000000000L : 0x1000000000L;
        } else {
            replayHidden = false;
        }
        // mboundView14 shows in full screen whenever video time exists.
        if ((dirtyFlags & 0x8004004L) != 0) {
            fullScreenHasVideoTime = fullScreen && hasVideoTime;
        }
        if ((dirtyFlags & 0x22000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        }
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            // The pause view mboundView24 needs controller full screen, the playback state, the
            // replay flag clear and video time. The next test clears it whenever controller full
            // screen does not hold.
            showLandPause = replayHidden && hasVideoTime;
        }
        // Replay needs its flag and video time. Marker 0x8000000000000000 runs the live-enable
        // markers again for the final replay test.
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            replayHasVideoTime = replayIsShow && hasVideoTime;
            dirtyFlags |= replayHasVideoTime ? 0x8000000000000000L : 0x4000000000000000L;
        }
        if ((dirtyFlags & 0x9025004L) == 0 || !controllerFullScreen) {
            showLandPause = false;
        }
        if ((dirtyFlags & 0x8000000000000000L) != 0) {
            if ((dirtyFlags & 0xc810000L) != 0) {
                dirtyFlags |= liveEnable ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x8800004L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0xc800000L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x8800010L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x2000L : 0x1000L;
            }
        }
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            showReplay = replayHasVideoTime && liveEnable;
        }
        // Outside event-list playback the replay button stays hidden. Example: mode and playback
        // true, replayIsShow true, noVideoTime false and liveEnable true shows ivReplay, and
        // clearing any one of these hides it.
        if ((dirtyFlags & 0x9820804L) == 0 || !eventListPlayback) {
            showReplay = false;
        }
        if ((dirtyFlags_1 & 0x2000L) != 0) {
            notPlackPause = !isPlackPause;
        }
        if ((dirtyFlags & 0x20000000L) != 0) {
            notPlayBackFast = !isPlayBackFast;
        }
        if ((dirtyFlags & 0x200000000000L) != 0) {
            notShutdown = !isShutdown;
        }
        // mboundView21 and mboundView22 need live on and no fast playback. The marker
        // 0x800000000000 feeds the sound test below.
        if ((dirtyFlags & 0xc810000L) != 0) {
            liveNotFast = liveEnable && notPlayBackFast;
            dirtyFlags |= liveNotFast ? 0x800000000000L : 0x400000000000L;
        }
        // The date picker group is enabled when live is on or when there is no video time. With
        // liveEnable false and noVideoTime false it is disabled.
        if ((dirtyFlags & 0x8800004L) != 0) {
            dateEnable = liveEnable || noVideoTime;
        }
        // mboundView34 to mboundView36 need live on and no shutdown.
        if ((dirtyFlags & 0xc800000L) != 0) {
            liveNotShutdown = liveEnable && notShutdown;
        }
        // Recording is enabled when live is on and playback is not paused.
        if ((dirtyFlags & 0x8800010L) != 0) {
            recordEnable = liveEnable && notPlackPause;
        }
        // soundEnable is computed only when liveNotFast is true, and then it equals "not shut
        // down". It therefore reduces to live on, no fast playback and no shutdown, and otherwise
        // stays false.
        if ((dirtyFlags & 0xc810000L) != 0 && liveNotFast) {
            soundEnable = (dirtyFlags & 0x800000000000L) != 0 ? !isShutdown : notShutdown;
        }

        // From here each block writes its views only when its mask, made of the bits for that
        // value's inputs plus 0x8000000, meets the snapshot. Views whose inputs did not change are
        // left untouched.
        if ((dirtyFlags & 0x8800004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, dateEnable);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, dateEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreen, dateEnable);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, dateEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView42, dateEnable);
            CustomBindAdapter.viewSetEnable(this.preDayIv, dateEnable);
            CustomBindAdapter.viewSetEnable(this.tvScreen, dateEnable);
        }
        // Device-setting views follow isSelfDevice directly.
        if ((dirtyFlags & 0x8000020L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.mboundView11, isSelfDevice);
        }
        // The same playbackEnable value both enables the playback controls and shows mboundView16.
        if ((dirtyFlags & 0x9000004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackEnable);
            ViewAdapter.isVisible(this.mboundView16, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView39, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackEnable);
        }
        // ivPauseOrPlay takes three separate states: enabled from playbackEnable, selected from
        // isPlackPause and visible from isPauseOrPlay. Each is rewritten only when its own input
        // changes.
        if ((dirtyFlags & 0x8000010L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
            ViewAdapter.isSelectedCommand(this.mboundView24, isPlackPause);
        }
        if ((dirtyFlags & 0x8000008L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        // Recording controls are rewritten when liveEnable or isPlackPause changes.
        if ((dirtyFlags & 0x8800010L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, recordEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView17, recordEnable);
        }
        // One flag both selects the record views and shows mboundView27.
        if ((dirtyFlags & 0x8080000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.mboundView27, recording);
            ViewAdapter.isSelectedCommand(this.mboundView35, recording);
        }
        // The mask covers all five inputs of showReplay: noVideoTime, mode, replay flag,
        // liveEnable and playback state.
        if ((dirtyFlags & 0x9820804L) != 0) {
            ViewAdapter.isVisible(this.ivReplay, showReplay);
        }
        if ((dirtyFlags & 0x8000002L) != 0) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        // The mask covers all five inputs of linController: the seekbar flag, mode, controller,
        // fullScreen and liveEnable.
        if ((dirtyFlags & 0x8805801L) != 0) {
            ViewAdapter.isVisible(this.linController, showController);
        }
        // The list and its empty view are rewritten together, so at most one of them is visible.
        if ((dirtyFlags & 0x8040800L) != 0) {
            ViewAdapter.isVisible(this.linEmptyEvent, showEmptyEvent);
            ViewAdapter.isVisible(this.refreshLayout, hasData);
        }
        if ((dirtyFlags & 0x8004040L) != 0) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, showLiveContent2);
        }
        // The mask holds only the fullScreen and showMediaController bits, the two inputs of
        // controllerFullScreen.
        if ((dirtyFlags & 0x8005000L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, controllerFullScreen);
            ViewAdapter.isVisible(this.mboundView25, controllerFullScreen);
            ViewAdapter.isVisible(this.mboundView29, controllerFullScreen);
        }
        if ((dirtyFlags & 0x8100000L) != 0) {
            ViewAdapter.isVisible(this.mboundView10, isSleep);
        }
        if ((dirtyFlags & 0x8004004L) != 0) {
            ViewAdapter.isVisible(this.mboundView14, fullScreenHasVideoTime);
        }
        // mboundView24 also gets its selected state above and its visibility below, each from
        // different inputs.
        if ((dirtyFlags & 0x8800000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView19, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView20, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView23, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView24, liveEnable);
        }
        if ((dirtyFlags & 0x8810000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView21, liveNotFast);
            CustomBindAdapter.viewSetEnable(this.mboundView22, liveNotFast);
        }
        // Sound selection follows isOpenSound directly, separately from whether the views are
        // enabled.
        if ((dirtyFlags & 0x8000100L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView22, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView33, isOpenSound);
        }
        // Here notFullScreen is the exact negation of fullScreen, so titleInclude and viewLine
        // hide exactly when smallWindowIv and mboundView28 show.
        if ((dirtyFlags & 0x8004000L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView23, fullScreen);
            ViewAdapter.isVisible(this.mboundView28, fullScreen);
            ViewAdapter.isVisible(this.smallWindowIv, fullScreen);
            ViewAdapter.isVisible(this.titleInclude, notFullScreen);
            ViewAdapter.isVisible(this.viewLine, notFullScreen);
        }
        // The mask covers every input of showLandPause, including noVideoTime and replayIsShow.
        if ((dirtyFlags & 0x9025004L) != 0) {
            ViewAdapter.isVisible(this.mboundView24, showLandPause);
        }
        if ((dirtyFlags & 0x8002000L) != 0) {
            ViewAdapter.isVisible(this.mboundView26, isCowelf);
            ViewAdapter.isVisible(this.mboundView4, isCowelf);
        }
        // The mask includes the playback-fast, live and shutdown bits, all three inputs of
        // soundEnable.
        if ((dirtyFlags & 0xc810000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView33, soundEnable);
        }
        if ((dirtyFlags & 0xc800000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView34, liveNotShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView35, liveNotShutdown);
            CustomBindAdapter.viewSetEnable(this.mboundView36, liveNotShutdown);
        }
        // The time axis shows only outside event-list mode.
        if ((dirtyFlags & 0x8000800L) != 0) {
            ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        if ((dirtyFlags & 0x8000040L) != 0) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindows);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        // The landscape time rule and its scan time show and hide together.
        if ((dirtyFlags & 0x8200800L) != 0) {
            ViewAdapter.isVisible(this.timeRuleViewLand, showTimeRuleLand);
            ViewAdapter.isVisible(this.tvScanTimeLand, showTimeRuleLand);
        }
        // Rewritten when isSelfDevice or isLocal changes.
        if ((dirtyFlags & 0xa000020L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, showDeviceShare);
        }
        // tvNoVideoTime shows the raw noVideoTime flag with no other condition.
        if ((dirtyFlags & 0x8000004L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
