/*
 * Connects a layout of 99 located views to 24 boolean screen variables and turns their
 * combinations into visibility, enabled and selected states. Callers set variables through the
 * typed setters or through setVariable. Eighteen of those setters record a bit in mDirtyFlags and
 * request a rebind; the other six only store the value. executeBindings later takes and clears the
 * dirty bits under the object lock, derives compound flags such as landControllerVisible and
 * titleVisible, and passes each result to its views through the ViewAdapter and CustomBindAdapter
 * static methods. The constructor must end with invalidateAll so that the first pass writes every
 * view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * Locates views from the inflated root and keeps the ones without ids in mboundView fields. It
 * also owns the dirty-bit bookkeeping. The variable fields such as mIsFast, and the fields for
 * views that have ids, are not declared here, so they come from the parent binding class.
 */
public class ActivityGunBallSdPlaybackNewFourBindingImpl extends ActivityGunBallSdPlaybackNewFourBinding {

    /**
     * Null means no included layout gets a nested binding of its own, so mapBindings treats every
     * slot as a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to fixed slots 50 to 98 of the bindings array. Slots 0 to 49 hold
     * views that mapBindings finds by their binding tags, which is why every mboundView index is
     * below 50.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_scroll_layout, 50);
        sViewsWithIds.put(R.id.camera_layout, 51);
        sViewsWithIds.put(R.id.lin_live_content, 52);
        sViewsWithIds.put(R.id.soft_monitor, 53);
        sViewsWithIds.put(R.id.ball_name_tv, 54);
        sViewsWithIds.put(R.id.iv_player_thumb, 55);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 56);
        sViewsWithIds.put(R.id.lin_live_content2, 57);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 58);
        sViewsWithIds.put(R.id.soft_monitor2, 59);
        sViewsWithIds.put(R.id.gun1_name_tv, 60);
        sViewsWithIds.put(R.id.iv_player_thumb2, 61);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 62);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 63);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 64);
        sViewsWithIds.put(R.id.soft_monitor3, 65);
        sViewsWithIds.put(R.id.gun2_name_tv, 66);
        sViewsWithIds.put(R.id.iv_player_thumb3, 67);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 68);
        sViewsWithIds.put(R.id.iv_close_full_screen, 69);
        sViewsWithIds.put(R.id.tv_title1, 70);
        sViewsWithIds.put(R.id.lin_record_time, 71);
        sViewsWithIds.put(R.id.tv_record_time, 72);
        sViewsWithIds.put(R.id.tv_multiple_land, 73);
        sViewsWithIds.put(R.id.lin_no_card, 74);
        sViewsWithIds.put(R.id.tv_sd_status_name, 75);
        sViewsWithIds.put(R.id.tv_please_check, 76);
        sViewsWithIds.put(R.id.tv_sd_status, 77);
        sViewsWithIds.put(R.id.ll_cloud_guide_tips, 78);
        sViewsWithIds.put(R.id.tv_cloud_tips, 79);
        sViewsWithIds.put(R.id.btn_cloud, 80);
        sViewsWithIds.put(R.id.play_btn_layout, 81);
        sViewsWithIds.put(R.id.tv_play_btn, 82);
        sViewsWithIds.put(R.id.linOffLine, 83);
        sViewsWithIds.put(R.id.offline_time_tv, 84);
        sViewsWithIds.put(R.id.offLine_help_tv, 85);
        sViewsWithIds.put(R.id.capacity_layout, 86);
        sViewsWithIds.put(R.id.iv_capacity, 87);
        sViewsWithIds.put(R.id.tv_capacity, 88);
        sViewsWithIds.put(R.id.lin_screen, 89);
        sViewsWithIds.put(R.id.lin_date_pricker, 90);
        sViewsWithIds.put(R.id.next_day_iv, 91);
        sViewsWithIds.put(R.id.rv_event_list, 92);
        sViewsWithIds.put(R.id.timeRuleViewPort, 93);
        sViewsWithIds.put(R.id.tv_scan_time, 94);
        sViewsWithIds.put(R.id.tv_mode_switch, 95);
        sViewsWithIds.put(R.id.guide_layout1, 96);
        sViewsWithIds.put(R.id.guide_iv, 97);
        // 98 is the highest slot used, so the constructor asks mapBindings for 99 entries. A new
        // id entry needs a slot inside that size.
        sViewsWithIds.put(R.id.guide_tv1, 98);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundView field keeps a view that has no id of its own but whose state executeBindings
     * sets. The number in the name is its slot in the bindings array: for example, mboundView27 is
     * bindings[27].
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView27;
    /**
     * A plain View, so only its visibility is driven. It receives pauseOrPlayVisible, which is
     * true only when isPlaybackState and isPauseOrPlay are both true.
     */
    @NonNull
    private final android.view.View mboundView30;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView31;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView33;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView34;
    /**
     * Another plain View, whose visibility follows fullScreen directly.
     */
    @NonNull
    private final android.view.View mboundView35;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView36;
    /**
     * Enabled only when playbackHasVideo holds, that is, when isPlaybackState is true and
     * noVideoTime is false.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView40;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView43;
    /**
     * Shown together with mboundView8 only when landControllerVisible is true, meaning
     * showMediaController and fullScreen are both true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Pending-change bits. Each rebinding setter owns one bit, from 0x1 for isFast up to 0x800000
     * for isLocal; no setter sets 0x80, 0x200, 0x400, 0x8000, 0x40000 or 0x80000. invalidateAll
     * sets 0x1000000 to force every block. Higher bits are set only inside executeBindings, on its
     * local copy.
     */
    private long mDirtyFlags = -1L;
    /**
     * A second flag word, also all ones at first. invalidateAll and executeBindings reset it to
     * zero and hasPendingBindings checks it, but no setter here sets a bit in it.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * Used with an inflated root: mapBindings walks the view tree once and fills a 99-slot array,
     * which the private constructor then unpacks.
     */
    public ActivityGunBallSdPlaybackNewFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 99, sIncludes, sViewsWithIds));
    }
    /**
     * Sends views that have a parent-class field to super, and keeps the rest as mboundView
     * fields. Each cast assumes the layout puts that class at that slot; a mismatch throws
     * ClassCastException during construction.
     */
    private ActivityGunBallSdPlaybackNewFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so no field listeners are registered.
        // Arguments match the parent's parameters by position only, so reordering these lines
        // would hand fields the wrong views or fail a cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (android.widget.RelativeLayout) bindings[51]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.FourSdScrollView) bindings[50]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[97]
            , (android.widget.RelativeLayout) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[45]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[90]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[57]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[74]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[83]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[89]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (android.widget.LinearLayout) bindings[78]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (android.widget.FrameLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[68]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[92]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[53]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[59]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[65]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[20]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[93]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.TextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (android.widget.TextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            );
        // Clears the tags that mapBindings used to find these views, which leaves View.getTag free
        // for other code. Views mapped through sViewsWithIds are not touched.
        this.bottomLayout.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linVideoController.setTag(null);
        // Slot 0 is the layout's root RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView27 = (androidx.appcompat.widget.AppCompatImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (androidx.appcompat.widget.AppCompatImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView40 = (androidx.appcompat.widget.AppCompatTextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView43 = (androidx.appcompat.widget.AppCompatImageView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.returnBack.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIv.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view, so the data binding library can retrieve it later
        // from that view.
        setRootTag(root);
        // Replaces the all-ones start values with the single invalidate bit and requests a rebind.
        // The first executeBindings then runs every block with whatever values the variable fields
        // hold at that time.
        invalidateAll();
    }

    /**
     * 0x1000000 appears in every mask in executeBindings that tests variable bits, since each of
     * those masks has the form 0x1xxxxxx. One bit therefore forces every derived value and every
     * view update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Asks the base class to schedule executeBindings instead of touching views inline, so
        // several setter calls in a row share one pass.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed. It reads both words under the same lock that
     * executeBindings holds while clearing them, so it cannot see one word cleared and the other
     * not.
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
     * Sends a numeric variable id to its typed setter and returns false for an id this layout does
     * not handle. Each cast unboxes to boolean, so a null variable throws NullPointerException and
     * a non-Boolean one throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (92 == variableId) {
            setNoVideoTime((boolean) variable);
        }
        else if (59 == variableId) {
            setIsPauseOrPlay((boolean) variable);
        }
        else if (112 == variableId) {
            setShowLinOffLine((boolean) variable);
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
        else if (101 == variableId) {
            setRecording((boolean) variable);
        }
        else if (79 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (98 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (84 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (27 == variableId) {
            setInitShowToolbar((boolean) variable);
        }
        else if (63 == variableId) {
            setIsPlaybackState((boolean) variable);
        }
        else if (54 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            // An unknown id leaves every field and flag untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All rebinding setters follow this shape: store the field, set this variable's bit under the
     * lock, notify observers with the same id that setVariable uses, and request a rebind. Storing
     * before flagging means a pass that sees the bit, acquired under the same lock, also sees the
     * new value. Bit 0x1 drives only the visibility of layoutMultiple.
     */
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds playbackHasVideo, datePickerEnable, the full-screen flag for mboundView9, the
     * landscape pause chain and tvNoVideoTime.
     */
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reaches ivPauseOrPlay and mboundView30 through pauseOrPlayVisible, and reaches
     * mboundView27 through the landscape chain.
     */
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x8 only changes titleVisible, where showLinOffLine is ORed in.
     */
    @Override
    public void setShowLinOffLine(boolean ShowLinOffLine) {
        this.mShowLinOffLine = ShowLinOffLine;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    /**
     * Bit 0x10 goes straight into the selected state of ivPauseOrPlay and mboundView27, with no
     * derived value in between.
     */
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x20 sets the visibility of mboundView21 directly. Combined with fullScreen and isLocal,
     * it also feeds deviceSetting and deviceShare.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x40 selects mboundView10, mboundView34 and smallWindowIv, and enters
     * liveContent2Visible when fullScreen is true.
     */
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, no notification, no rebind. executeBindings never reads
     * it, so changing it alone updates no view.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x100 sets the selected state of mboundView17 and mboundView31.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Stored only. No bit is set and executeBindings does not read it.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    /**
     * Stored only, like the setter above.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    /**
     * Bit 0x800 switches between refreshLayout and rlTimeAxis, and hides the landscape time views
     * while event-list mode is on.
     */
    @Override
    public void setIsEventListMode(boolean IsEventListMode) {
        this.mIsEventListMode = IsEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 takes part in both controller flags, in titleVisible and in the landscape pause
     * chain.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 sets the visibility of mboundView1 and mboundView6 directly.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 reaches the most views. It decides between the portrait and landscape
     * controllers, and enters deviceSetting, deviceShare, titleVisible and liveContent2Visible.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Stored only. No bit is set and no view reads it.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    /**
     * Bit 0x10000 disables mboundView17 and mboundView31 while it is true, but only when
     * liveEnable is also true.
     */
    @Override
    public void setIsPlayBackFast(boolean IsPlayBackFast) {
        this.mIsPlayBackFast = IsPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 sets the selected state of the record views and the visibility of mboundView7,
     * and keeps recordEnable true.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Stored only. No bit is set and executeBindings does not read it.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
    }
    /**
     * Stored only, like the setter above.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    /**
     * Bit 0x100000 enables nine views directly and enters datePickerEnable, recordEnable,
     * multipleEnable and the landscape chain.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 is used only for the last term of titleVisible.
     */
    @Override
    public void setInitShowToolbar(boolean InitShowToolbar) {
        this.mInitShowToolbar = InitShowToolbar;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x400000 gates playbackHasVideo, pauseOrPlayVisible and the landscape chain.
     */
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x800000 matters only when isSelfDevice is true, and then only for deviceShare.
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
     * Returns false because no observable fields were registered, so there is never a field change
     * to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Runs on the scheduled pass. It snapshots and clears the flags, derives the compound
     * booleans, then writes only the views whose input bits are set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing both words in one locked step means a setter that runs during the
        // pass sets a fresh bit and gets a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Copies the variable fields into locals. Several locals are overwritten further down with
        // derived values, so their order of use matters.
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        boolean isPauseOrPlay = mIsPauseOrPlay;
        boolean showLinOffLine = mShowLinOffLine;
        boolean isPlackPause = mIsPlackPause;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallWindows = mSmallWindows;
        boolean isOpenSound = mIsOpenSound;
        boolean isEventListMode = mIsEventListMode;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean isPlayBackFast = mIsPlayBackFast;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean initShowToolbar = mInitShowToolbar;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;
        // Variable bits do not choose branches directly. Each ternary records its outcome as a
        // high bit: isSelfDevice true sets 0x40000000 and 0x4000000000000000, and false sets
        // 0x20000000 and 0x2000000000000000. Later blocks test those bits to decide whether an
        // operand such as fullScreen_not must be computed even though its own variable is clean.
        if ((dirtyFlags & 0x1804020L) != 0) {
            // read isSelfDevice ? true : false
            if ((dirtyFlags & 0x1004020L) != 0) {
                if (isSelfDevice) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }

            // read isSelfDevice ? false : true
            if ((dirtyFlags & 0x1804020L) != 0) {
                if (isSelfDevice) {
                    dirtyFlags |= 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000000L;
                }
            }
        }
        boolean isEventListMode_not;
        // Computed here only when isEventListMode or the invalidate bit is set. Otherwise it stays
        // false until a landscape branch bit asks for it.
        if ((dirtyFlags & 0x1000800L) != 0) {
            // read !isEventListMode
            isEventListMode_not = !isEventListMode;
        }
        else {
            isEventListMode_not = false;
        }
        // Records the showMediaController branch for both controller results. The true bit
        // 0x40000000000000 later requests fullScreen_not for linVideoControllerVisible.
        if ((dirtyFlags & 0x170580eL) != 0) {
            // read showMediaController ? true : false
            if ((dirtyFlags & 0x1205008L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }

            // read showMediaController ? false : true
            if ((dirtyFlags & 0x1505806L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
            }
        }
        boolean fullScreen_not;
        // fullScreen_not is first derived only when fullScreen or the invalidate bit is dirty. The
        // fullScreen-true bits 0x400000000 and 0x400000000000000 later request the smallWindows
        // and noVideoTime terms.
        if ((dirtyFlags & 0x1004042L) != 0) {
            // read fullScreen ? true : false
            if ((dirtyFlags & 0x1004040L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }

            // read fullScreen ? false : true
            if ((dirtyFlags & 0x1004002L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 0x1004000L) != 0) {
                fullScreen_not = !fullScreen;
            }
            else {
                fullScreen_not = false;
            }
        }
        else {
            fullScreen_not = false;
        }
        // liveEnable true under mask 0x1110000 sets 0x10000000, the bit that later allows
        // isPlayBackFast_not to be computed.
        if ((dirtyFlags & 0x1130002L) != 0) {
            // read liveEnable ? true : false
            if ((dirtyFlags & 0x1110000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }

            // read liveEnable ? false : true
            if ((dirtyFlags & 0x1100002L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        }
        // isPlaybackState true sets 0x10000000000, which later allows noVideoTime_not to be
        // computed for playbackHasVideo.
        if ((dirtyFlags & 0x1500006L) != 0) {
            // read isPlaybackState ? true : false
            if ((dirtyFlags & 0x1500002L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }

            // read isPlaybackState ? false : true
            if ((dirtyFlags & 0x1400004L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
        }
        // Bit 0x40000000 (isSelfDevice true) or 0x40000000000000 (showMediaController true) means
        // deviceSetting or linVideoControllerVisible will read fullScreen_not. Example: only
        // setIsSelfDevice(true) ran, so dirty is 0x20. The fullScreen block above left
        // fullScreen_not false, and this block sets it to !fullScreen.
        if ((dirtyFlags & 0x1040000040000000L) != 0) {
            if ((dirtyFlags & 0x1004040L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x1004002L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 0x40000040000000L) != 0) {
                // read fullScreen ? false : true
                fullScreen_not = !fullScreen;
            }
        }
        boolean isLocal_not;
        // Computed only when isSelfDevice was true, since the ternary ignores isLocal otherwise.
        if ((dirtyFlags & 0x4000000000000000L) != 0) {
            // read !isLocal
            isLocal_not = !isLocal;
        }
        else {
            isLocal_not = false;
        }
        boolean deviceSetting;
        // Yields isSelfDevice && !fullScreen. With isSelfDevice true and fullScreen false,
        // fullScreen_not is true from above, so ivDeviceSetting receives true. With fullScreen
        // true it receives false whatever isSelfDevice is.
        if ((dirtyFlags & 0x1004020L) != 0) {
            // read isSelfDevice ? (fullScreen ? false : true) : false
            deviceSetting = ((isSelfDevice) ? (fullScreen_not) : (false));
        }
        else {
            deviceSetting = false;
        }
        boolean linVideoControllerVisible;
        // Yields showMediaController && !fullScreen for linVideoController. It also feeds
        // titleVisible through the OR below.
        if ((dirtyFlags & 0x1205008L) != 0) {
            // read showMediaController ? (fullScreen ? false : true) : false
            linVideoControllerVisible = ((showMediaController) ? (fullScreen_not) : (false));
            if (linVideoControllerVisible) {
                dirtyFlags |= 0x4000000L;
            } else {
                dirtyFlags |= 0x2000000L;
            }
        }
        else {
            linVideoControllerVisible = false;
        }
        boolean landControllerVisible;
        // Yields showMediaController && fullScreen, the mirror of linVideoControllerVisible. With
        // showMediaController true, fullScreen chooses which controller group is on; with it
        // false, both are off.
        if ((dirtyFlags & 0x1505806L) != 0) {
            // read showMediaController ? (fullScreen ? true : false) : false
            landControllerVisible = ((showMediaController) ? (fullScreen) : (false));
            if ((dirtyFlags & 0x1005800L) != 0) {
                if (landControllerVisible) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x1505006L) != 0) {
                if (landControllerVisible) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        }
        else {
            landControllerVisible = false;
        }
        // Completes isSelfDevice ? !isLocal : false by forcing isLocal_not to false for other
        // devices. A true result sets 0x1000000000000, telling the next blocks that deviceShare
        // will need fullScreen_not.
        if ((dirtyFlags & 0x1804020L) != 0) {
            // read isSelfDevice ? !isLocal : false
            if (!isSelfDevice) {
                isLocal_not = false;
            }
            if (isLocal_not) {
                dirtyFlags |= 0x1000000000000L;
            } else {
                dirtyFlags |= 0x800000000000L;
            }
        }
        else {
            isLocal_not = false;
        }
        // landControllerVisible true (0x1000000000) means tvScanTimeLandVisible needs
        // !isEventListMode, so it is computed even when isEventListMode is clean.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            // read !isEventListMode
            isEventListMode_not = !isEventListMode;
        }
        // deviceShare will read !fullScreen, so it is computed here for the case where only
        // isLocal or isSelfDevice changed.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            if ((dirtyFlags & 0x1004040L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x1004002L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            // read fullScreen ? false : true
            fullScreen_not = !fullScreen;
        }
        if ((dirtyFlags & 0x100000000000L) != 0) {
            // read isPlaybackState ? true : false
            if ((dirtyFlags & 0x1500002L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }

            // read isPlaybackState ? false : true
            if ((dirtyFlags & 0x1400004L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
        }
        // From here the local showLinOffLine no longer holds the variable. It becomes
        // linVideoControllerVisible || showLinOffLine, the first part of titleVisible. Example:
        // showMediaController true, fullScreen false and the variable false gives true. Only when
        // the OR is false is bit 0x8000000000000000 set, which asks for the initShowToolbar term.
        if ((dirtyFlags & 0x1205008L) != 0) {
            // read (showMediaController ? (fullScreen ? false : true) : false) || showLinOffLine
            if (linVideoControllerVisible) {
                showLinOffLine = true;
            }
            if (!showLinOffLine) {
                dirtyFlags |= 0x8000000000000000L;
            }
        }
        else {
            showLinOffLine = false;
        }
        boolean tvScanTimeLandVisible;
        // Yields landControllerVisible && !isEventListMode, so the landscape time views appear
        // only with the controller in full screen and outside event-list mode.
        if ((dirtyFlags & 0x1005800L) != 0 && landControllerVisible) {
            // read (showMediaController ? (fullScreen ? true : false) : false) && isEventListMode_not
            tvScanTimeLandVisible = isEventListMode_not;
        }
        else {
            tvScanTimeLandVisible = false;
        }
        boolean landPlaybackState;
        // Yields landControllerVisible && isPlaybackState. A true result sets 0x100000000 and
        // starts the landscape pause chain.
        if ((dirtyFlags & 0x1505006L) != 0) {
            // read (showMediaController ? (fullScreen ? true : false) : false) && isPlaybackState
            landPlaybackState = ((landControllerVisible) ? (isPlaybackState) : (false));
            if (landPlaybackState) {
                dirtyFlags |= 0x100000000L;
            } else {
                dirtyFlags |= 0x80000000L;
            }
        }
        else {
            landPlaybackState = false;
        }
        boolean deviceShare;
        // Yields isSelfDevice && !isLocal && !fullScreen. Example: self device, isLocal false,
        // fullScreen false; after setIsLocal(false) the dirty value 0x800000 leads through
        // isLocal_not = true and fullScreen_not = true to deviceShare = true.
        if ((dirtyFlags & 0x1804020L) != 0 && isLocal_not) {
            // read (isSelfDevice ? !isLocal : false) && (fullScreen ? false : true)
            deviceShare = fullScreen_not;
        }
        else {
            deviceShare = false;
        }
        boolean noVideoTime_not;
        if ((dirtyFlags & 0x10000000000L) != 0) {
            // read !noVideoTime
            noVideoTime_not = !noVideoTime;
        }
        else {
            noVideoTime_not = false;
        }
        if ((dirtyFlags & 0x100000000L) != 0) {
            // read liveEnable ? true : false
            if ((dirtyFlags & 0x1110000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }

            // read liveEnable ? false : true
            if ((dirtyFlags & 0x1100002L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        }
        // Reached only when the title OR above was false. It records the initShowToolbar branch so
        // that the next step knows titleVisible needs fullScreen_not.
        if ((dirtyFlags & 0x8000000000000000L) != 0) {
            // read initShowToolbar ? true : false
            if (initShowToolbar) {
                dirtyFlags |= 0x40000000000L;
            } else {
                dirtyFlags |= 0x20000000000L;
            }
        }
        boolean landPlaybackLive;
        // Adds liveEnable to the landscape chain. When true, bit 0x100000000000000 makes
        // noVideoTime_not be computed for the last term.
        if ((dirtyFlags & 0x1505006L) != 0) {
            // read landPlaybackState ? liveEnable : false
            landPlaybackLive = ((landPlaybackState) ? (liveEnable) : (false));
            if (landPlaybackLive) {
                dirtyFlags |= 0x100000000000000L;
            } else {
                dirtyFlags |= 0x80000000000000L;
            }
        }
        else {
            landPlaybackLive = false;
        }
        boolean playbackHasVideo;
        // Yields isPlaybackState && !noVideoTime. noVideoTime_not was computed above only on the
        // isPlaybackState-true branch, and the ternary ignores it otherwise.
        if ((dirtyFlags & 0x1500002L) != 0) {
            // read isPlaybackState ? !noVideoTime : false
            playbackHasVideo = ((isPlaybackState) ? (noVideoTime_not) : (false));
            if (playbackHasVideo) {
                dirtyFlags |= 0x10000000000000L;
            } else {
                dirtyFlags |= 0x8000000000000L;
            }
        }
        else {
            playbackHasVideo = false;
        }
        boolean pauseOrPlayVisible;
        // Yields isPlaybackState && isPauseOrPlay. It reads isPauseOrPlay before the local copy is
        // overwritten further down.
        if ((dirtyFlags & 0x1400004L) != 0 && isPlaybackState) {
            // read isPlaybackState ? isPauseOrPlay : false
            pauseOrPlayVisible = isPauseOrPlay;
        }
        else {
            pauseOrPlayVisible = false;
        }
        if ((dirtyFlags & 0x100000000000000L) != 0) {
            // read !noVideoTime
            noVideoTime_not = !noVideoTime;
        }
        // initShowToolbar true (0x40000000000) means titleVisible will read fullScreen_not, so it
        // is computed here.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            if ((dirtyFlags & 0x1004040L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x1004002L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            // read fullScreen ? false : true
            fullScreen_not = !fullScreen;
        }
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            // read liveEnable ? true : false
            if ((dirtyFlags & 0x1110000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }

            // read liveEnable ? false : true
            if ((dirtyFlags & 0x1100002L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        }
        boolean titleVisible;
        // The last title term, initShowToolbar && !fullScreen, is tried only when the OR above was
        // false.
        if ((dirtyFlags & 0x8000000000000000L) != 0 && initShowToolbar) {
            // read initShowToolbar ? (fullScreen ? false : true) : false
            titleVisible = fullScreen_not;
        }
        else {
            titleVisible = false;
        }
        boolean multipleEnable;
        // Yields isPlaybackState && !noVideoTime && liveEnable. Example: playback on, noVideoTime
        // false and liveEnable false gives false. layoutMultiple is then disabled, while
        // ivPauseOrPlay and tvMultiple, which take playbackHasVideo alone, stay enabled.
        if ((dirtyFlags & 0x1500002L) != 0) {
            // read playbackHasVideo ? liveEnable : false
            multipleEnable = ((playbackHasVideo) ? (liveEnable) : (false));
        }
        else {
            multipleEnable = false;
        }
        boolean landPlaybackHasVideo;
        // Yields showMediaController && fullScreen && isPlaybackState && liveEnable &&
        // !noVideoTime.
        if ((dirtyFlags & 0x1505006L) != 0) {
            // read landPlaybackLive ? !noVideoTime : false
            landPlaybackHasVideo = ((landPlaybackLive) ? (noVideoTime_not) : (false));
            if (landPlaybackHasVideo) {
                dirtyFlags |= 0x400000000000L;
            } else {
                dirtyFlags |= 0x200000000000L;
            }
        }
        else {
            landPlaybackHasVideo = false;
        }
        // The final titleVisible is (showMediaController && !fullScreen) || showLinOffLine ||
        // (initShowToolbar && !fullScreen). Example: only initShowToolbar true and fullScreen
        // false: the OR was false, the last term gave true, so titleInclude is shown.
        if ((dirtyFlags & 0x1205008L) != 0) {
            // read showLinOffLine || titleVisible
            if (showLinOffLine) {
                titleVisible = true;
            }
        }
        else {
            titleVisible = false;
        }
        // The fullScreen-true bit asks for !noVideoTime for mboundView9. The zeroing step below
        // turns this into fullScreen && !noVideoTime.
        if ((dirtyFlags & 0x400002000000000L) != 0 && (dirtyFlags & 0x400000000000000L) != 0) {
            // read !noVideoTime
            noVideoTime_not = !noVideoTime;
        }
        // read !smallWindows
        boolean smallWindows_not = (dirtyFlags & 0x400000000L) != 0 ? !smallWindows : false;
        // Computed only on the liveEnable-true branch (bit 0x10000000).
        boolean isPlayBackFast_not;
        if ((dirtyFlags & 0x10000000L) != 0) {
            // read !isPlayBackFast
            isPlayBackFast_not = !isPlayBackFast;
        }
        else {
            isPlayBackFast_not = false;
        }
        // Zeroing on the false branch gives liveEnable && !isPlayBackFast. Example: liveEnable
        // true and isPlayBackFast true gives false, which disables mboundView17 and mboundView31.
        if ((dirtyFlags & 0x1110000L) == 0 || !liveEnable) {
            isPlayBackFast_not = false;
        }
        // read fullScreen ? !smallWindows : false, negated
        boolean liveContent2Visible = (dirtyFlags & 0x1004040L) != 0 ? !((fullScreen) ? (smallWindows_not) : (false)) : false;
        boolean datePickerEnable;
        // Yields liveEnable || noVideoTime. Example: liveEnable false and noVideoTime true gives
        // true, so the seven views in the enable block below stay enabled.
        if ((dirtyFlags & 0x1100002L) != 0) {
            // read liveEnable ? true : noVideoTime
            datePickerEnable = ((liveEnable) ? (true) : (noVideoTime));
        }
        else {
            datePickerEnable = false;
        }
        // The local isPauseOrPlay keeps its value only when landPlaybackHasVideo is true, so
        // mboundView27 needs the whole landscape chain as well. This step must come after
        // pauseOrPlayVisible, which read the unchanged value.
        if ((dirtyFlags & 0x1505006L) == 0 || !landPlaybackHasVideo) {
            isPauseOrPlay = false;
        }
        // Earlier playback paths may have left noVideoTime_not true, so it is kept only when
        // fullScreen is true and its mask matched.
        if ((dirtyFlags & 0x1004002L) == 0 || !fullScreen) {
            noVideoTime_not = false;
        }
        // read liveEnable ? true : recording
        boolean recordEnable = (dirtyFlags & 0x1120000L) != 0 ? ((liveEnable) ? (true) : (recording)) : false;
        // Each block below runs when any bit it reads, or the invalidate bit, is set. In this one,
        // bottomLayout, returnBack and tvTitle take !fullScreen and the other five views take
        // fullScreen.
        if ((dirtyFlags & 0x1004000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.bottomLayout, fullScreen_not);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView18, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView34, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView35, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView36, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.returnBack, fullScreen_not);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.smallWindowIv, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvTitle, fullScreen_not);
        }
        // Seven date and screen views share datePickerEnable, so they are enabled or disabled
        // together.
        if ((dirtyFlags & 0x1100002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerLayout, datePickerEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.datePickerTv, datePickerEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivScreen, datePickerEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutScreen, datePickerEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView43, datePickerEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.preDayIv, datePickerEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvScreen, datePickerEnable);
        }
        // deviceSetting combines isSelfDevice and fullScreen, so this block runs when either one
        // changes.
        if ((dirtyFlags & 0x1004020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, deviceSetting);
        }
        // ivPauseOrPlay, mboundView40 and tvMultiple are enabled, and mboundView11 is shown, only
        // while playbackHasVideo is true.
        if ((dirtyFlags & 0x1400002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackHasVideo);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, playbackHasVideo);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView40, playbackHasVideo);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackHasVideo);
        }
        // isPlackPause is passed unchanged as the selected state of both pause views.
        if ((dirtyFlags & 0x1000010L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView27, isPlackPause);
        }
        // ivPauseOrPlay and mboundView30 are shown only when isPlaybackState and isPauseOrPlay are
        // both true.
        if ((dirtyFlags & 0x1400004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPauseOrPlay, pauseOrPlayVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView30, pauseOrPlayVisible);
        }
        // liveEnable is passed unchanged as the enabled state of nine views.
        if ((dirtyFlags & 0x1100000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView10, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView14, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView15, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView16, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView27, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView32, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView34, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView36, liveEnable);
        }
        // recording selects ivRecord and mboundView33, and sets the visibility of mboundView7.
        if ((dirtyFlags & 0x1020000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView33, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView7, recording);
        }
        // layoutMultiple takes its enabled state from multipleEnable here and its visibility from
        // isFast in the next block. Because the masks differ, a change to isFast alone does not
        // recompute multipleEnable.
        if ((dirtyFlags & 0x1500002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.layoutMultiple, multipleEnable);
        }
        if ((dirtyFlags & 0x1000001L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        // liveContent2Visible is !(fullScreen && !smallWindows). Example: fullScreen true and
        // smallWindows false hides the view; fullScreen false, or both true, shows it.
        if ((dirtyFlags & 0x1004040L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linLiveContent2Configurable, liveContent2Visible);
        }
        // Both controller groups update together, so the portrait and landscape views never
        // disagree about the current mode.
        if ((dirtyFlags & 0x1005000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, linVideoControllerVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, landControllerVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView8, landControllerVisible);
        }
        // isCowelf is passed unchanged as the visibility of mboundView1 and mboundView6.
        if ((dirtyFlags & 0x1002000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, isCowelf);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isCowelf);
        }
        // smallWindows is passed unchanged as the selected state of three views.
        if ((dirtyFlags & 0x1000040L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView10, smallWindows);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView34, smallWindows);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        // recordEnable is liveEnable || recording, so mboundView12 and mboundView33 stay enabled
        // during a recording even when liveEnable is false.
        if ((dirtyFlags & 0x1120000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView12, recordEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView33, recordEnable);
        }
        // Both views take liveEnable && !isPlayBackFast, computed above.
        if ((dirtyFlags & 0x1110000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView17, isPlayBackFast_not);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView31, isPlayBackFast_not);
        }
        // isOpenSound is passed unchanged as the selected state of both views.
        if ((dirtyFlags & 0x1000100L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView17, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView31, isOpenSound);
        }
        // isSelfDevice alone sets the visibility of mboundView21, with no fullScreen term.
        if ((dirtyFlags & 0x1000020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView21, isSelfDevice);
        }
        // Here isPauseOrPlay holds the whole landscape chain ANDed with the variable, not the raw
        // value.
        if ((dirtyFlags & 0x1505006L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView27, isPauseOrPlay);
        }
        // mboundView9 is shown only in full screen when noVideoTime is false.
        if ((dirtyFlags & 0x1004002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, noVideoTime_not);
        }
        // Both values come from the same isEventListMode under the same mask, so exactly one of
        // refreshLayout and rlTimeAxis receives true.
        if ((dirtyFlags & 0x1000800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.refreshLayout, isEventListMode);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlTimeAxis, isEventListMode_not);
        }
        // The landscape time ruler and its scan-time label share one flag, so they appear and
        // disappear together.
        if ((dirtyFlags & 0x1005800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.timeRuleViewLand, tvScanTimeLandVisible);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvScanTimeLand, tvScanTimeLandVisible);
        }
        // titleInclude receives the three-term title rule built above.
        if ((dirtyFlags & 0x1205008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        // Uses the deviceShare result traced above, so the view is shown only for a self device
        // that is not local and not in full screen.
        if ((dirtyFlags & 0x1804020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, deviceShare);
        }
        // noVideoTime is passed unchanged, with no dependence on the playback or full-screen
        // state.
        if ((dirtyFlags & 0x1000002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
