/*
 * Pushes boolean screen state onto the visibility, enabled and selected states of views in one
 * inflated layout, using the Android data binding runtime. The constructor has mapBindings collect
 * the layout's views into a 122-slot array and hands the typed views to the base class. It then
 * clears their lookup tags and schedules a full first bind. Each setter, called directly or
 * through setVariable, stores its value, raises one dirty bit and asks for a rebind.
 * executeBindings later takes and clears the dirty words under the object's lock, combines the
 * stored booleans into derived conditions, and writes only to views whose inputs changed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fields used below such as datePickerLayout, ivReplay or mShowBanner are not declared in this
 * class and come from the ActivityS3CardPlaybackBinding superclass; this subclass supplies the
 * view lookup, the dirty tracking and the binding logic.
 */
public class ActivityS3CardPlaybackBindingImpl extends ActivityS3CardPlaybackBinding {

    /**
     * Null because no layout is bound through the include mechanism; title_include is reached by
     * its id in slot 51 and is cast to a ConstraintLayout in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slot indexes in the bindings array that mapBindings fills. Slots
     * 51 to 121 come from this table; the lower slots used below, bindings[0] to bindings[50], are
     * found by mapBindings from view tags, which is why those views get setTag(null) afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 51);
        sViewsWithIds.put(R.id.tv_title, 52);
        sViewsWithIds.put(R.id.capacity_layout, 53);
        sViewsWithIds.put(R.id.iv_capacity, 54);
        sViewsWithIds.put(R.id.tv_capacity, 55);
        sViewsWithIds.put(R.id.return_back, 56);
        sViewsWithIds.put(R.id.lin_live_content, 57);
        sViewsWithIds.put(R.id.iv_player_thumb, 58);
        sViewsWithIds.put(R.id.soft_monitor, 59);
        sViewsWithIds.put(R.id.iv_close_full_screen, 60);
        sViewsWithIds.put(R.id.tv_title1, 61);
        sViewsWithIds.put(R.id.capacity_layout_land, 62);
        sViewsWithIds.put(R.id.iv_capacity_land, 63);
        sViewsWithIds.put(R.id.tv_capacity_land, 64);
        sViewsWithIds.put(R.id.play_btn_layout, 65);
        sViewsWithIds.put(R.id.tv_play_btn, 66);
        sViewsWithIds.put(R.id.linOffLine, 67);
        sViewsWithIds.put(R.id.tv_show_update, 68);
        sViewsWithIds.put(R.id.tv_offline_help, 69);
        sViewsWithIds.put(R.id.lin_controller, 70);
        sViewsWithIds.put(R.id.tv_begin_time, 71);
        sViewsWithIds.put(R.id.sb_time, 72);
        sViewsWithIds.put(R.id.tv_end_time, 73);
        sViewsWithIds.put(R.id.iv_privacy_hide, 74);
        sViewsWithIds.put(R.id.tv_privacy_hide, 75);
        sViewsWithIds.put(R.id.tv_out_load, 76);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 77);
        sViewsWithIds.put(R.id.wake_device_tv, 78);
        sViewsWithIds.put(R.id.wake_device_btn, 79);
        sViewsWithIds.put(R.id.wake_progressBar, 80);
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
        sViewsWithIds.put(R.id.lin_record_time, 91);
        sViewsWithIds.put(R.id.tv_record_time, 92);
        sViewsWithIds.put(R.id.iv_fullscreen_exit_land, 93);
        sViewsWithIds.put(R.id.lin_video_controller, 94);
        sViewsWithIds.put(R.id.tv_quality, 95);
        sViewsWithIds.put(R.id.lin_screen, 96);
        sViewsWithIds.put(R.id.fast_play_ll, 97);
        sViewsWithIds.put(R.id.lin_date_pricker, 98);
        sViewsWithIds.put(R.id.next_day_iv, 99);
        sViewsWithIds.put(R.id.rv_event_list, 100);
        sViewsWithIds.put(R.id.timeRuleViewPort, 101);
        sViewsWithIds.put(R.id.tv_scan_time, 102);
        sViewsWithIds.put(R.id.tv_mode_switch, 103);
        sViewsWithIds.put(R.id.tv_cloude_title, 104);
        sViewsWithIds.put(R.id.tv_expire, 105);
        sViewsWithIds.put(R.id.tv_cloud_content, 106);
        sViewsWithIds.put(R.id.ll_expired_timer, 107);
        sViewsWithIds.put(R.id.tv_time_1, 108);
        sViewsWithIds.put(R.id.tv_time_2, 109);
        sViewsWithIds.put(R.id.tv_time_3, 110);
        sViewsWithIds.put(R.id.tv_time_4, 111);
        sViewsWithIds.put(R.id.tv_time_5, 112);
        sViewsWithIds.put(R.id.tv_time_6, 113);
        sViewsWithIds.put(R.id.tv_time_7, 114);
        sViewsWithIds.put(R.id.cl_renew_now, 115);
        sViewsWithIds.put(R.id.iv_renew_now, 116);
        sViewsWithIds.put(R.id.tv_renew_now, 117);
        sViewsWithIds.put(R.id.tv_renew, 118);
        sViewsWithIds.put(R.id.tv_ai_title, 119);
        sViewsWithIds.put(R.id.tv_ai_content, 120);
        // 121 is the highest slot used anywhere, which is why the array length passed to
        // mapBindings is 122.
        sViewsWithIds.put(R.id.tv_ai_renew_now, 121);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views that have binding expressions but no id are held privately here rather than in the
     * superclass; the number in each name is its slot, so mboundView10 is bindings[10] and
     * mboundView40 is bindings[40].
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView16;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.view.View mboundView31;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView34;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView37;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView40;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * Public entry point used when the layout is inflated: mapBindings walks the view tree under
     * root once and returns the slot array that the private constructor unpacks.
     */
    public ActivityS3CardPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 122, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array in the exact parameter order the superclass constructor expects; if a
     * slot holds a different view type than its cast, inflation fails with a ClassCastException.
     */
    private ActivityS3CardPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; since no observable objects are tracked,
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[87]
            , (LinearLayout) bindings[53]
            , (LinearLayout) bindings[62]
            , (ConstraintLayout) bindings[115]
            , (LinearLayout) bindings[39]
            , (AppCompatTextView) bindings[41]
            , (AppCompatImageView) bindings[17]
            , (LinearLayout) bindings[97]
            , (AppCompatImageView) bindings[33]
            , (FrameLayout) bindings[88]
            , (AppCompatImageView) bindings[54]
            , (AppCompatImageView) bindings[63]
            , (AppCompatImageView) bindings[27]
            , (AppCompatImageView) bindings[60]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[32]
            , (AppCompatImageView) bindings[93]
            , (AppCompatImageView) bindings[25]
            , (AppCompatImageView) bindings[58]
            , (AppCompatImageView) bindings[74]
            , (AppCompatImageView) bindings[28]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[116]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[43]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[26]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[29]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[42]
            , (ConstraintLayout) bindings[49]
            , (ConstraintLayout) bindings[48]
            , (LinearLayoutCompat) bindings[70]
            , (QMUILinearLayout) bindings[98]
            , (LinearLayout) bindings[50]
            , (ConstraintLayout) bindings[57]
            , (LinearLayout) bindings[81]
            , (LinearLayoutCompat) bindings[67]
            , (LinearLayoutCompat) bindings[9]
            , (LinearLayout) bindings[91]
            , (LinearLayout) bindings[96]
            , (LinearLayoutCompat) bindings[1]
            , (LinearLayoutCompat) bindings[94]
            , (LinearLayout) bindings[47]
            , (LinearLayout) bindings[85]
            , (LinearLayout) bindings[107]
            , (AppCompatImageView) bindings[99]
            , (FrameLayout) bindings[65]
            , (AppCompatImageView) bindings[38]
            , (SmartRefreshLayout) bindings[45]
            , (AppCompatImageView) bindings[56]
            , (RelativeLayout) bindings[46]
            , (RecyclerView) bindings[100]
            , (SeekBar) bindings[72]
            , (SoftMonitor) bindings[59]
            , (NewTimeRuleView) bindings[23]
            , (NewTimeRuleView) bindings[101]
            , (ConstraintLayout) bindings[51]
            , (AppCompatTextView) bindings[120]
            , (AppCompatTextView) bindings[121]
            , (AppCompatTextView) bindings[119]
            , (AppCompatTextView) bindings[71]
            , (AppCompatTextView) bindings[90]
            , (AppCompatTextView) bindings[55]
            , (AppCompatTextView) bindings[64]
            , (AppCompatTextView) bindings[106]
            , (AppCompatTextView) bindings[86]
            , (AppCompatTextView) bindings[104]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[73]
            , (AppCompatTextView) bindings[105]
            , (TextView) bindings[103]
            , (AppCompatTextView) bindings[36]
            , (AppCompatTextView) bindings[18]
            , (TextView) bindings[13]
            , (AppCompatTextView) bindings[69]
            , (AppCompatTextView) bindings[76]
            , (AppCompatTextView) bindings[66]
            , (TextView) bindings[83]
            , (AppCompatTextView) bindings[89]
            , (AppCompatTextView) bindings[75]
            , (AppCompatTextView) bindings[95]
            , (AppCompatTextView) bindings[30]
            , (AppCompatTextView) bindings[77]
            , (AppCompatTextView) bindings[92]
            , (AppCompatTextView) bindings[118]
            , (AppCompatTextView) bindings[117]
            , (AppCompatTextView) bindings[102]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[44]
            , (TextView) bindings[84]
            , (TextView) bindings[82]
            , (AppCompatTextView) bindings[68]
            , (AppCompatTextView) bindings[108]
            , (AppCompatTextView) bindings[109]
            , (AppCompatTextView) bindings[110]
            , (AppCompatTextView) bindings[111]
            , (AppCompatTextView) bindings[112]
            , (AppCompatTextView) bindings[113]
            , (AppCompatTextView) bindings[114]
            , (AppCompatTextView) bindings[52]
            , (AppCompatTextView) bindings[61]
            , (AppCompatTextView) bindings[79]
            , (AppCompatTextView) bindings[78]
            , (ProgressBar) bindings[80]
            );
        // Clears the tag that mapBindings used to find each tagged view, so the views do not keep
        // the binding's lookup markers once they are stored in fields.
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.fastPlayImgLand.setTag(null);
        this.fastPlaybackImg.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivRecord1Land.setTag(null);
        this.ivReplay.setTag(null);
        this.ivScreen.setTag(null);
        this.ivScreenshotLand.setTag(null);
        this.ivSound1.setTag(null);
        this.ivSound1Land.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linAiBg.setTag(null);
        this.linCloudBg.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.linOutOfTraffic.setTag(null);
        this.linTitle.setTag(null);
        this.llBanner.setTag(null);
        // Slot 0 holds the layout root, which is a LinearLayout in this layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView31 = (android.view.View) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatTextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView37 = (androidx.appcompat.widget.AppCompatTextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (androidx.appcompat.widget.AppCompatImageView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvMultipleLand.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Stores this binding on the root view so it can be fetched later from the view alone.
        setRootTag(root);
        // Without this first invalidation no dirty bit would be set and executeBindings would
        // leave every view in its inflated state until a setter ran.
        invalidateAll();
    }

    /**
     * Forces every view write on the next pass: bit 0x8000000 is part of every mask that
     * executeBindings tests, so one bit is enough to rerun every block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones initial values of the dirty
                // words; word 1 holds only bits derived during a pass, so it starts from zero.
                mDirtyFlags = 0x8000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Called after leaving the lock so scheduling the rebind never happens while this object
        // is locked.
        requestRebind();
    }

    /**
     * Reports true when either dirty word has any bit set, including bits left by a setter since
     * the last executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used with numeric variable ids; each id is the same one its setter passes to
     * notifyPropertyChanged, for example 106 for showBanner. The cast unboxes, so a null value
     * throws NullPointerException and a non-Boolean throws ClassCastException. An unknown id
     * changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setIsFast((boolean) variable);
        }
        else if (106 == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (29 == variableId) {
            setIntercom((boolean) variable);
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
        else if (108 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (71 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (72 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (58 == variableId) {
            setIsOpenSound((boolean) variable);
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
        else if (95 == variableId) {
            setOutOffTraffic((boolean) variable);
        }
        else if (18 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (134 == variableId) {
            setSupportFastPlaybackMultipleList((boolean) variable);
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
        else if (84 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (66 == variableId) {
            setIsPrivacyHide((boolean) variable);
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
        else if (105 == variableId) {
            setShowAi((boolean) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
    }
    /**
     * Marks bit 0x2 under the lock, then notifies listeners of id 106 and requests a rebind; the
     * view update itself happens later in executeBindings, where showBanner only matters together
     * with notEventListMode for llBanner.
     */
    @Override
    public void setShowBanner(boolean ShowBanner) {
        this.mShowBanner = ShowBanner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is tested only by the block that sets the selected state of ivVoiceIntercom1.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * noVideoTime feeds tvNoVideoTime's visibility, the date-picker enable state, and through
     * notNoVideoTime the replay icon, mboundView11 and playbackEnable.
     */
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Drives visibility of ivPauseOrPlay and mboundView24 directly, with no derived condition.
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
     * Sets the selected state of both ivPauseOrPlay and mboundView11 on the next pass.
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
     * Only linCloudBg's visibility reads showCloud.
     */
    @Override
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * isSelfDevice shows ivDeviceSetting and mboundView12, and combined with isLocal decides
     * tvDeviceShare.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Sets the selected state of both sound icons, ivSound1 and ivSound1Land.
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
     * isEventListMode is one of the widest inputs: it decides the time axis, banner, list, empty
     * view, landscape time rule and replay icon, so its bit 0x400 appears in many masks.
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
     * Only matters combined with fullScreen, as controllerFullScreen.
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
     * Toggles visibility of mboundView4 and mboundView6 together.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * linOutOfTraffic shows only when this is true and the state is not playback.
     */
    @Override
    public void setOutOffTraffic(boolean OutOffTraffic) {
        this.mOutOffTraffic = OutOffTraffic;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    /**
     * fullScreen hides linTitle and shows mboundView15, mboundView31 and tvQualityHorizontal, and
     * also feeds controllerFullScreen.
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
     * Shows fastPlayImgLand directly; when false it also lets tvMultipleLand appear during live
     * playback.
     */
    @Override
    public void setSupportFastPlaybackMultipleList(boolean SupportFastPlaybackMultipleList) {
        this.mSupportFastPlaybackMultipleList = SupportFastPlaybackMultipleList;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    /**
     * Sets the selected state of three fast-play views and, through notPlayBackFast, can disable
     * the landscape and portrait sound controls.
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
     * replayIsShow acts in two ways: false helps show mboundView11, true helps show ivReplay.
     */
    @Override
    public void setReplayIsShow(boolean ReplayIsShow) {
        this.mReplayIsShow = ReplayIsShow;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * hasData only matters in event-list mode, where it chooses between refreshLayout and
     * linEmptyEvent.
     */
    @Override
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Sets the selected state of both record icons and shows mboundView14.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Only mboundView10 reads isSleep.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * liveEnable gates most enable states: date picker, full screen, pause/play, capture, record,
     * sound and replay.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * isPrivacyHide shows mboundView8 outside playback and, unless in playback, disables the live
     * controls.
     */
    @Override
    public void setIsPrivacyHide(boolean IsPrivacyHide) {
        this.mIsPrivacyHide = IsPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * isPlaybackState is part of playbackEnable, controlEnable, livePlayback and several
     * visibility rules, so its bit 0x800000 is in many masks.
     */
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * isLocal only affects tvDeviceShare, which needs it false.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * isShutdown disables full screen, capture, record and the portrait sound icon when true.
     */
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Only linAiBg reads showAi.
     */
    @Override
    public void setShowAi(boolean ShowAi) {
        this.mShowAi = ShowAi;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * No observable fields were registered with the superclass, so no field change is ever handled
     * here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in two phases: first it derives combined booleans, setting extra high bits in the
     * local copies of the dirty words to remember which branch each condition took; then it writes
     * to each view whose mask overlaps those words. A derived value left at false because its
     * gating bit was clear is only used in an AND with the condition that would have set the bit,
     * so the result is still correct.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Taking and clearing both words together under the lock means a setter running during
        // this pass raises its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0x0L;
        }
        // localize variables for thread safety
        boolean showBanner = this.mShowBanner;
        boolean intercom = this.mIntercom;
        boolean noVideoTime = this.mNoVideoTime;
        boolean isPauseOrPlay = this.mIsPauseOrPlay;
        boolean isPlackPause = this.mIsPlackPause;
        boolean showCloud = this.mShowCloud;
        boolean isSelfDevice = this.mIsSelfDevice;
        boolean isOpenSound = this.mIsOpenSound;
        boolean isEventListMode = this.mIsEventListMode;
        boolean showMediaController = this.mShowMediaController;
        boolean isCowelf = this.mIsCowelf;
        boolean outOffTraffic = this.mOutOffTraffic;
        boolean fullScreen = this.mFullScreen;
        boolean supportFastPlaybackMultipleList = this.mSupportFastPlaybackMultipleList;
        boolean isPlayBackFast = this.mIsPlayBackFast;
        boolean replayIsShow = this.mReplayIsShow;
        boolean hasData = this.mHasData;
        boolean recording = this.mRecording;
        boolean isSleep = this.mIsSleep;
        boolean liveEnable = this.mLiveEnable;
        boolean isPrivacyHide = this.mIsPrivacyHide;
        boolean isPlaybackState = this.mIsPlaybackState;
        boolean isLocal = this.mIsLocal;
        boolean isShutdown = this.mIsShutdown;
        boolean showAi = this.mShowAi;

        // Word-1 bit 0x80 records isSelfDevice true and 0x40 false; 0x80 is what lets notLocal be
        // computed.
        if ((dirtyFlags & 0x9000080L) != 0) {
            dirtyFlags_1 |= isSelfDevice ? 0x80L : 0x40L;
        }
        boolean notEventListMode;
        // Records the event-list branch in high bits so later steps only compute values that can
        // matter.
        if ((dirtyFlags & 0x8a6040aL) != 0) {
            if ((dirtyFlags & 0x8040400L) != 0) {
                if (isEventListMode) {
                    // 0x800000000000000 marks event-list mode on and is what later allows
                    // notHasData to be computed.
                    dirtyFlags = dirtyFlags | 0x200000000000L | 0x800000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000000000L | 0x400000000000000L;
                }
            }
            if ((dirtyFlags & 0x8a20408L) != 0) {
                dirtyFlags |= isEventListMode ? 0x8000000000000000L : 0x4000000000000000L;
            }
            // notEventListMode is computed here only when the banner or list-mode bits are dirty;
            // otherwise it stays false until the full-screen check may recompute it.
            if ((dirtyFlags & 0x8000402L) != 0) {
                notEventListMode = !isEventListMode;
                dirtyFlags_1 |= notEventListMode ? 0x8000L : 0x4000L;
            } else {
                notEventListMode = false;
            }
        } else {
            notEventListMode = false;
        }
        if ((dirtyFlags & 0x8824c08L) != 0) {
            dirtyFlags_1 |= showMediaController ? 0x2L : 0x1L;
        }
        // Bit 0x800000000000 records outOffTraffic true and is the only gate for the first
        // computation of notPlaybackState.
        if ((dirtyFlags & 0x8802000L) != 0) {
            dirtyFlags |= outOffTraffic ? 0x800000000000L : 0x400000000000L;
        }
        // Example: after setFullScreen(true), mask 0x8004000 overlaps dirty bit 0x4000, so
        // notFullScreen is false and linTitle is hidden while mboundView15, mboundView31 and
        // tvQualityHorizontal are shown.
        boolean notFullScreen = (dirtyFlags & 0x8004000L) != 0 && !fullScreen;
        // With liveEnable true, bit 0x8000000000000 later allows notShutdown and word-1 bit 0x20
        // allows notPrivacyHide to be computed.
        if ((dirtyFlags & 0xae18008L) != 0) {
            if ((dirtyFlags & 0x8200008L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0xa200000L) != 0) {
                dirtyFlags |= liveEnable ? 0x8000000000000L : 0x4000000000000L;
            }
            if ((dirtyFlags & 0x8a08000L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000000000L : 0x100000000000000L;
            }
            if ((dirtyFlags & 0xae10000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x20L : 0x10L;
            }
        }
        // Word-1 bit 0x800 records privacy hide on and later forces notPlaybackState to be
        // recomputed.
        if ((dirtyFlags & 0x8c00000L) != 0) {
            dirtyFlags_1 |= isPrivacyHide ? 0x800L : 0x400L;
        }
        // Bit 0x800000000 records playback state on and later forces notNoVideoTime to be
        // recomputed for playbackEnable.
        if ((dirtyFlags & 0x8a00008L) != 0) {
            dirtyFlags |= isPlaybackState ? 0x800000000L : 0x400000000L;
        }
        boolean notPlaybackState;
        // Computed only when out-of-traffic is on; when it is off the false value is harmless for
        // outOfTrafficVisible, which also requires outOffTraffic.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            if ((dirtyFlags & 0x8a00008L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x800000000L : 0x400000000L;
            }
            notPlaybackState = !isPlaybackState;
        } else {
            notPlaybackState = false;
        }
        // Example: isSelfDevice true sets word-1 bit 0x80, so with isLocal false notLocal is true;
        // with isSelfDevice false the bit is clear and notLocal stays false.
        boolean notLocal = (dirtyFlags_1 & 0x80L) != 0 && !isLocal;
        // Example: outOffTraffic true and isPlaybackState false give true, so linOutOfTraffic is
        // shown; in playback it is hidden even when out of traffic.
        boolean outOfTrafficVisible = (dirtyFlags & 0x8802000L) != 0 && outOffTraffic && notPlaybackState;
        // media controller shown in full screen
        boolean controllerFullScreen;
        // Bit 0x80000000 records a full-screen controller and forces notEventListMode to be
        // computed, since the landscape time rule depends on it.
        if ((dirtyFlags & 0x8824c08L) != 0) {
            controllerFullScreen = showMediaController && fullScreen;
            if ((dirtyFlags & 0x8004c00L) != 0) {
                dirtyFlags |= controllerFullScreen ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x8824808L) != 0) {
                dirtyFlags |= controllerFullScreen ? 0x8000000000L : 0x4000000000L;
            }
        } else {
            controllerFullScreen = false;
        }
        // Example: own device, not local gives true and shows tvDeviceShare; a local own device
        // gives false.
        boolean deviceShareVisible = (dirtyFlags & 0x9000080L) != 0 && isSelfDevice && notLocal;
        // Needed because a change to fullScreen or showMediaController alone does not dirty mask
        // 0x8000402, which would leave notEventListMode false and wrongly hide timeRuleViewLand.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if ((dirtyFlags & 0x8040400L) != 0) {
                if (isEventListMode) {
                    dirtyFlags = dirtyFlags | 0x200000000000L | 0x800000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000000000L | 0x400000000000000L;
                }
            }
            if ((dirtyFlags & 0x8a20408L) != 0) {
                dirtyFlags |= isEventListMode ? 0x8000000000000000L : 0x4000000000000000L;
            }
            notEventListMode = !isEventListMode;
            if ((dirtyFlags & 0x8000402L) != 0) {
                dirtyFlags_1 |= notEventListMode ? 0x8000L : 0x4000L;
            }
        }
        if ((dirtyFlags & 0x8000000000L) != 0 && (dirtyFlags & 0x8a00008L) != 0) {
            dirtyFlags |= isPlaybackState ? 0x800000000L : 0x400000000L;
        }
        // Example: showMediaController true, fullScreen true, isEventListMode false gives true;
        // switching to event-list mode hides the landscape time rule.
        boolean timeRuleLandVisible = (dirtyFlags & 0x8004c00L) != 0 && controllerFullScreen && notEventListMode;
        boolean controllerPlayback;
        // Bit 0x20000000 records a full-screen controller in playback and is the only gate for
        // notReplayIsShow.
        if ((dirtyFlags & 0x8824808L) != 0) {
            controllerPlayback = controllerFullScreen && isPlaybackState;
            dirtyFlags |= controllerPlayback ? 0x20000000L : 0x10000000L;
        } else {
            controllerPlayback = false;
        }
        boolean notReplayIsShow = (dirtyFlags & 0x20000000L) != 0 && !replayIsShow;
        // Only evaluated in event-list mode, which is the only case emptyEventVisible reads it.
        boolean notHasData = (dirtyFlags & 0x800000000000000L) != 0 && !hasData;
        if ((dirtyFlags & 0x8000000000000000L) != 0 && (dirtyFlags & 0x8a00008L) != 0) {
            dirtyFlags |= isPlaybackState ? 0x800000000L : 0x400000000L;
        }
        boolean controllerReplayHidden;
        // Bit 0x80000000000 records this condition true and is what first allows notNoVideoTime to
        // be computed.
        if ((dirtyFlags & 0x8824808L) != 0) {
            controllerReplayHidden = controllerPlayback && notReplayIsShow;
            dirtyFlags |= controllerReplayHidden ? 0x80000000000L : 0x40000000000L;
        } else {
            controllerReplayHidden = false;
        }
        boolean listVisible;
        boolean emptyEventVisible;
        // Example: event-list mode with hasData false gives listVisible false and
        // emptyEventVisible true, so refreshLayout is hidden and linEmptyEvent shown; outside
        // event-list mode both are hidden.
        if ((dirtyFlags & 0x8040400L) != 0) {
            listVisible = isEventListMode && hasData;
            emptyEventVisible = isEventListMode && notHasData;
        } else {
            listVisible = false;
            emptyEventVisible = false;
        }
        boolean eventListPlayback;
        // Word-1 bits 0x200 and 0x100 record whether the event list is shown during playback.
        if ((dirtyFlags & 0x8a20408L) != 0) {
            eventListPlayback = isEventListMode && isPlaybackState;
            dirtyFlags_1 |= eventListPlayback ? 0x200L : 0x100L;
        } else {
            eventListPlayback = false;
        }
        // The banner is shown only outside event-list mode, for example showBanner true and
        // isEventListMode false gives true.
        boolean bannerVisible = (dirtyFlags & 0x8000402L) != 0 && notEventListMode && showBanner;
        boolean notNoVideoTime = (dirtyFlags & 0x80000000000L) != 0 && !noVideoTime;
        // mboundView11 is shown only with a full-screen controller, in playback, with replay not
        // shown and noVideoTime false.
        boolean mboundView11Visible = (dirtyFlags & 0x8824808L) != 0 && controllerReplayHidden && notNoVideoTime;
        boolean eventReplayShow;
        // Bit 0x2000000000000000 marks replay shown in event-list playback and forces
        // notNoVideoTime to be computed, since the earlier computation only ran for the
        // full-screen controller case.
        if ((dirtyFlags & 0x8a20408L) != 0) {
            eventReplayShow = eventListPlayback && replayIsShow;
            dirtyFlags |= eventReplayShow ? 0x2000000000000000L : 0x1000000000000000L;
        } else {
            eventReplayShow = false;
        }
        if ((dirtyFlags & 0x2000000000000000L) != 0) {
            notNoVideoTime = !noVideoTime;
        }
        boolean replayNoVideoTime;
        // Bit 0x2000000000 records this condition and forces the liveEnable branch bits to be set
        // even if the liveEnable mask was not dirty.
        if ((dirtyFlags & 0x8a20408L) != 0) {
            replayNoVideoTime = eventReplayShow && notNoVideoTime;
            dirtyFlags |= replayNoVideoTime ? 0x2000000000L : 0x1000000000L;
        } else {
            replayNoVideoTime = false;
        }
        if ((dirtyFlags & 0x2000000000L) != 0) {
            if ((dirtyFlags & 0x8200008L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0xa200000L) != 0) {
                dirtyFlags |= liveEnable ? 0x8000000000000L : 0x4000000000000L;
            }
            if ((dirtyFlags & 0x8a08000L) != 0) {
                dirtyFlags |= liveEnable ? 0x200000000000000L : 0x100000000000000L;
            }
            if ((dirtyFlags & 0xae10000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 0x20L : 0x10L;
            }
        }
        // Example: event-list mode, playback state, replayIsShow true, noVideoTime false and
        // liveEnable true gives true, so ivReplay is shown; any of them flipped hides it.
        boolean replayVisible = (dirtyFlags & 0x8a20408L) != 0 && replayNoVideoTime && liveEnable;
        boolean notPrivacyHide;
        // notPrivacyHide is computed only when liveEnable is true, the only case where
        // controlEnable can use it.
        if ((dirtyFlags_1 & 0x20L) != 0) {
            if ((dirtyFlags & 0x8c00000L) != 0) {
                dirtyFlags_1 |= isPrivacyHide ? 0x800L : 0x400L;
            }
            notPrivacyHide = !isPrivacyHide;
            dirtyFlags |= notPrivacyHide ? 0x2000000000000L : 0x1000000000000L;
        } else {
            notPrivacyHide = false;
        }
        if ((dirtyFlags & 0x200000000000000L) != 0 && (dirtyFlags & 0x8a00008L) != 0) {
            dirtyFlags |= isPlaybackState ? 0x800000000L : 0x400000000L;
        }
        // Computed only when liveEnable is true, which fullScreenEnable also requires.
        boolean notShutdown = (dirtyFlags & 0x8000000000000L) != 0 && !isShutdown;
        // Example: liveEnable false with noVideoTime true still gives true, so the date-picker
        // views stay enabled; both false disables them.
        boolean datePickerEnable = (dirtyFlags & 0x8200008L) != 0 && (liveEnable || noVideoTime);
        // Full screen is allowed only with live enabled and the device not shut down.
        boolean fullScreenEnable = (dirtyFlags & 0xa200000L) != 0 && liveEnable && notShutdown;
        boolean livePlayback;
        // Word-1 bit 0x8 records live playback and gates notSupportMultiple.
        if ((dirtyFlags & 0x8a08000L) != 0) {
            livePlayback = liveEnable && isPlaybackState;
            dirtyFlags_1 |= livePlayback ? 0x8L : 0x4L;
        } else {
            livePlayback = false;
        }
        boolean notSupportMultiple = (dirtyFlags_1 & 0x8L) != 0 && !supportFastPlaybackMultipleList;
        // Recomputes notPlaybackState when privacy hide is on, because the first computation
        // happened only when out-of-traffic was on.
        if ((dirtyFlags & 0x1000000000000L) != 0 || (dirtyFlags_1 & 0x800L) != 0) {
            if ((dirtyFlags & 0x8a00008L) != 0) {
                dirtyFlags |= isPlaybackState ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags_1 & 0x800L) != 0) {
                notPlaybackState = !isPlaybackState;
            }
        }
        boolean privacyOrPlayback = (dirtyFlags_1 & 0x20L) != 0 && (notPrivacyHide || isPlaybackState);
        // Example: liveEnable true, isPlaybackState true and supportFastPlaybackMultipleList false
        // gives true, showing tvMultipleLand.
        boolean multipleLandVisible = (dirtyFlags & 0x8a08000L) != 0 && livePlayback && notSupportMultiple;
        // Example: isPrivacyHide true and isPlaybackState false gives true and shows mboundView8;
        // in playback it stays hidden.
        boolean privacyHideVisible = (dirtyFlags & 0x8c00000L) != 0 && isPrivacyHide && notPlaybackState;
        // live controls usable: live enabled and either not privacy-hidden or in playback
        boolean controlEnable;
        // Example: liveEnable true, isPrivacyHide true, isPlaybackState false gives notPrivacyHide
        // false and privacyOrPlayback false, so controlEnable is false and the landscape record
        // and screenshot icons are disabled.
        if ((dirtyFlags & 0xae10000L) != 0) {
            controlEnable = liveEnable && privacyOrPlayback;
            if ((dirtyFlags & 0xae00000L) != 0) {
                dirtyFlags |= controlEnable ? 0x80000000000000L : 0x40000000000000L;
            }
            dirtyFlags_1 |= controlEnable ? 0x2000L : 0x1000L;
        } else {
            controlEnable = false;
        }
        // Recomputes notNoVideoTime when in playback, since the earlier computations ran only for
        // the replay-related cases.
        if ((dirtyFlags & 0x800000000L) != 0) {
            notNoVideoTime = !noVideoTime;
        }
        // Only evaluated when controlEnable is true, the only case soundLandEnable reads it.
        boolean notPlayBackFast = (dirtyFlags_1 & 0x2000L) != 0 && !isPlayBackFast;
        // Needed when only privacy or playback changed: mask 0xa200000 is then clean, so
        // notShutdown was left false earlier even though controlEnable is true.
        if ((dirtyFlags & 0x80000000000000L) != 0) {
            notShutdown = !isShutdown;
        }
        boolean playbackEnable;
        // Example: isPlaybackState true and noVideoTime false gives true, enabling the fast-play
        // and multiple-speed views; noVideoTime true disables them.
        if ((dirtyFlags & 0x8a00008L) != 0) {
            playbackEnable = isPlaybackState && notNoVideoTime;
            dirtyFlags |= playbackEnable ? 0x20000000000000L : 0x10000000000000L;
        } else {
            playbackEnable = false;
        }
        // Capture and portrait record need the live controls usable and the device not shut down.
        boolean captureEnable = (dirtyFlags & 0xae00000L) != 0 && controlEnable && notShutdown;
        boolean soundLandEnable;
        if ((dirtyFlags & 0xae10000L) != 0) {
            // Example: controlEnable true and isPlayBackFast false gives true; turning fast
            // playback on disables ivSound1Land.
            soundLandEnable = controlEnable && notPlayBackFast;
            dirtyFlags |= soundLandEnable ? 0x20000000000L : 0x10000000000L;
        } else {
            soundLandEnable = false;
        }
        // Pause/play is enabled only when playbackEnable and liveEnable are both true.
        boolean pauseOrPlayEnable = (dirtyFlags & 0x8a00008L) != 0 && playbackEnable && liveEnable;
        boolean soundEnable = false;
        // Reached only with soundLandEnable true, which always set bit 0x20000000000 above, so the
        // result is !isShutdown; example: sound usable and not shut down enables ivSound1.
        if ((dirtyFlags & 0xae10000L) != 0 && soundLandEnable) {
            soundEnable = (dirtyFlags & 0x20000000000L) != 0 ? !isShutdown : notShutdown;
        }

        // From here each block writes to views only if its mask overlaps the dirty bits; the masks
        // are the input bits of the value written plus 0x8000000. Here 0x8200008 covers liveEnable
        // and noVideoTime, the inputs of datePickerEnable.
        if ((dirtyFlags & 0x8200008L) != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreen, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView40, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.preDayIv, datePickerEnable);
            CustomBindAdapter.viewSetEnable(this.tvScreen, datePickerEnable);
        }
        // Mask 0x8008000 is supportFastPlaybackMultipleList plus full invalidation.
        if ((dirtyFlags & 0x8008000L) != 0) {
            ViewAdapter.isVisible(this.fastPlayImgLand, supportFastPlaybackMultipleList);
        }
        // Selection of the three fast-play views follows isPlayBackFast (bit 0x10000).
        if ((dirtyFlags & 0x8010000L) != 0) {
            ViewAdapter.isSelectedCommand(this.fastPlayImgLand, isPlayBackFast);
            ViewAdapter.isSelectedCommand(this.fastPlaybackImg, isPlayBackFast);
            ViewAdapter.isSelectedCommand(this.mboundView34, isPlayBackFast);
        }
        // Mask covers isPlaybackState and noVideoTime, the inputs of playbackEnable.
        if ((dirtyFlags & 0x8800008L) != 0) {
            CustomBindAdapter.viewSetEnable(this.fastPlayImgLand, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.fastPlaybackImg, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView34, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView37, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackEnable);
        }
        // Mask covers liveEnable, isPrivacyHide, isPlaybackState and isShutdown, all inputs of
        // captureEnable.
        if ((dirtyFlags & 0xae00000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCapture1, captureEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecord1, captureEnable);
        }
        // Both views follow isSelfDevice (bit 0x80) directly.
        if ((dirtyFlags & 0x8000080L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.mboundView12, isSelfDevice);
        }
        // Mask covers liveEnable and isShutdown, the inputs of fullScreenEnable.
        if ((dirtyFlags & 0xa200000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivFullScreen, fullScreenEnable);
        }
        // Mask covers noVideoTime, liveEnable and isPlaybackState, the inputs of
        // pauseOrPlayEnable.
        if ((dirtyFlags & 0x8a00008L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, pauseOrPlayEnable);
        }
        if ((dirtyFlags & 0x8000020L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
            ViewAdapter.isSelectedCommand(this.mboundView11, isPlackPause);
        }
        if ((dirtyFlags & 0x8000010L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
            ViewAdapter.isVisible(this.mboundView24, isPauseOrPlay);
        }
        // One dirty bit, recording, drives three view updates.
        if ((dirtyFlags & 0x8080000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.ivRecord1Land, recording);
            ViewAdapter.isVisible(this.mboundView14, recording);
        }
        // Mask covers the three inputs of controlEnable; it omits isShutdown because these two
        // landscape views ignore it.
        if ((dirtyFlags & 0x8e00000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord1Land, controlEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreenshotLand, controlEnable);
        }
        // Mask 0x8a20408 covers every input of replayVisible: noVideoTime, isEventListMode,
        // replayIsShow, liveEnable and isPlaybackState.
        if ((dirtyFlags & 0x8a20408L) != 0) {
            ViewAdapter.isVisible(this.ivReplay, replayVisible);
        }
        // Mask adds isPlayBackFast and isShutdown to the controlEnable inputs, matching
        // soundEnable.
        if ((dirtyFlags & 0xae10000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSound1, soundEnable);
        }
        if ((dirtyFlags & 0x8000200L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.ivSound1Land, isOpenSound);
        }
        // Same as the ivSound1 mask minus isShutdown, which soundLandEnable does not read.
        if ((dirtyFlags & 0x8e10000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSound1Land, soundLandEnable);
        }
        if ((dirtyFlags & 0x8000004L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
        }
        // Mask 0xc000000 is showAi plus full invalidation.
        if ((dirtyFlags & 0xc000000L) != 0) {
            ViewAdapter.isVisible(this.linAiBg, showAi);
        }
        if ((dirtyFlags & 0x8000040L) != 0) {
            ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        // Mask covers isEventListMode and hasData, the inputs of both list visibility values.
        if ((dirtyFlags & 0x8040400L) != 0) {
            ViewAdapter.isVisible(this.linEmptyEvent, emptyEventVisible);
            ViewAdapter.isVisible(this.refreshLayout, listVisible);
        }
        if ((dirtyFlags & 0x8802000L) != 0) {
            ViewAdapter.isVisible(this.linOutOfTraffic, outOfTrafficVisible);
        }
        // All four views depend only on fullScreen, shown or hidden opposite to linTitle.
        if ((dirtyFlags & 0x8004000L) != 0) {
            ViewAdapter.isVisible(this.linTitle, notFullScreen);
            ViewAdapter.isVisible(this.mboundView15, fullScreen);
            ViewAdapter.isVisible(this.mboundView31, fullScreen);
            ViewAdapter.isVisible(this.tvQualityHorizontal, fullScreen);
        }
        // Mask covers isEventListMode and showBanner, the inputs of bannerVisible.
        if ((dirtyFlags & 0x8000402L) != 0) {
            ViewAdapter.isVisible(this.llBanner, bannerVisible);
        }
        if ((dirtyFlags & 0x8100000L) != 0) {
            ViewAdapter.isVisible(this.mboundView10, isSleep);
        }
        // mboundView11's enabled state follows liveEnable alone, separate from its visibility
        // below.
        if ((dirtyFlags & 0x8200000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView11, liveEnable);
        }
        // Mask covers showMediaController, fullScreen, replayIsShow, isPlaybackState and
        // noVideoTime, the inputs of mboundView11Visible.
        if ((dirtyFlags & 0x8824808L) != 0) {
            ViewAdapter.isVisible(this.mboundView11, mboundView11Visible);
        }
        // These three views show only when the media controller is in full screen.
        if ((dirtyFlags & 0x8004800L) != 0) {
            ViewAdapter.isVisible(this.mboundView16, controllerFullScreen);
            ViewAdapter.isVisible(this.mboundView5, controllerFullScreen);
            ViewAdapter.isVisible(this.tvScanTimeLand, controllerFullScreen);
        }
        if ((dirtyFlags & 0x8001000L) != 0) {
            ViewAdapter.isVisible(this.mboundView4, isCowelf);
            ViewAdapter.isVisible(this.mboundView6, isCowelf);
        }
        // Mask covers isPrivacyHide and isPlaybackState, the inputs of privacyHideVisible.
        if ((dirtyFlags & 0x8c00000L) != 0) {
            ViewAdapter.isVisible(this.mboundView8, privacyHideVisible);
        }
        // The time axis is shown only outside event-list mode.
        if ((dirtyFlags & 0x8000400L) != 0) {
            ViewAdapter.isVisible(this.rlTimeAxis, notEventListMode);
        }
        // Mask adds isEventListMode to the full-screen controller inputs, matching
        // timeRuleLandVisible.
        if ((dirtyFlags & 0x8004c00L) != 0) {
            ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
        }
        // Mask covers isSelfDevice and isLocal, the inputs of deviceShareVisible.
        if ((dirtyFlags & 0x9000080L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        // Mask covers liveEnable, isPlaybackState and supportFastPlaybackMultipleList, the inputs
        // of multipleLandVisible.
        if ((dirtyFlags & 0x8a08000L) != 0) {
            ViewAdapter.isVisible(this.tvMultipleLand, multipleLandVisible);
        }
        if ((dirtyFlags & 0x8000008L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Two 64-bit dirty words shared by the setters and executeBindings and always accessed under
     * synchronized(this). In word 0 the low bits belong to single variables and bit 0x8000000 is
     * full invalidation; higher bits in both words are set only on the local copies during a pass.
     * The all-ones start values are replaced by the constructor's invalidateAll.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): showBanner
        flag 2 (0x4L): intercom
        flag 3 (0x8L): noVideoTime
        flag 4 (0x10L): isPauseOrPlay
        flag 5 (0x20L): isPlackPause
        flag 6 (0x40L): showCloud
        flag 7 (0x80L): isSelfDevice
        flag 9 (0x200L): isOpenSound
        flag 10 (0x400L): isEventListMode
        flag 11 (0x800L): showMediaController
        flag 12 (0x1000L): isCowelf
        flag 13 (0x2000L): outOffTraffic
        flag 14 (0x4000L): fullScreen
        flag 15 (0x8000L): supportFastPlaybackMultipleList
        flag 16 (0x10000L): isPlayBackFast
        flag 17 (0x20000L): replayIsShow
        flag 18 (0x40000L): hasData
        flag 19 (0x80000L): recording
        flag 20 (0x100000L): isSleep
        flag 21 (0x200000L): liveEnable
        flag 22 (0x400000L): isPrivacyHide
        flag 23 (0x800000L): isPlaybackState
        flag 24 (0x1000000L): isLocal
        flag 25 (0x2000000L): isShutdown
        flag 26 (0x4000000L): showAi
        flag 27 (0x8000000L): invalidateAll
    flag mapping end*/
}
