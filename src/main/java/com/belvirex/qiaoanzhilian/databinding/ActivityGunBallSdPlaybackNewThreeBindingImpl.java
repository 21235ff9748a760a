/*
 * Drives the visibility, enabled state and selected state of the views in a playback screen layout
 * from one int and many boolean flags. Each notifying setter stores its value and raises one bit
 * in mDirtyFlags under the object lock. It then announces the property id and asks for a rebind.
 * executeBindings later takes and clears both dirty words, combines the flags into derived
 * conditions, and pushes each result through ViewAdapter.isVisible, ViewAdapter.isSelectedCommand
 * or CustomBindAdapter.viewSetEnable, touching only view groups whose inputs are dirty. The
 * constructor must map every view into its slot and call invalidateAll before the first pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivityGunBallSdPlaybackNewThreeBindingImpl extends com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding {
    /**
     * Null, so mapBindings receives no included-layout data and resolves views only through their
     * binding tags and the id table below.
     */
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for views that are found by their id rather than by a binding tag; every
     * slot it names lies in 54..118, inside the 119-slot array built by the public constructor.
     */
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads. Each slot here must match the index the private
        // constructor casts for that view; for example R.id.sb_time goes to 101 and is read back
        // as the SeekBar at bindings[101]. A mismatch would hand the superclass the wrong view or
        // throw ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nest_scroll_view, 54);
        sViewsWithIds.put(R.id.camera_layout, 55);
        sViewsWithIds.put(R.id.lin_live_content, 56);
        sViewsWithIds.put(R.id.soft_monitor, 57);
        sViewsWithIds.put(R.id.ball_name_tv, 58);
        sViewsWithIds.put(R.id.iv_player_thumb, 59);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 60);
        sViewsWithIds.put(R.id.lin_live_content2, 61);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 62);
        sViewsWithIds.put(R.id.soft_monitor2, 63);
        sViewsWithIds.put(R.id.gun1_name_tv, 64);
        sViewsWithIds.put(R.id.tv_gun_time, 65);
        sViewsWithIds.put(R.id.iv_player_thumb2, 66);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 67);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 68);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 69);
        sViewsWithIds.put(R.id.soft_monitor3, 70);
        sViewsWithIds.put(R.id.gun2_name_tv, 71);
        sViewsWithIds.put(R.id.iv_player_thumb3, 72);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 73);
        sViewsWithIds.put(R.id.iv_close_full_screen, 74);
        sViewsWithIds.put(R.id.tv_title1, 75);
        sViewsWithIds.put(R.id.capacity_layout_land, 76);
        sViewsWithIds.put(R.id.iv_capacity_land, 77);
        sViewsWithIds.put(R.id.tv_capacity_land, 78);
        sViewsWithIds.put(R.id.lin_record_time, 79);
        sViewsWithIds.put(R.id.tv_record_time, 80);
        sViewsWithIds.put(R.id.tv_multiple_land, 81);
        sViewsWithIds.put(R.id.lin_no_card, 82);
        sViewsWithIds.put(R.id.tv_sd_status_name, 83);
        sViewsWithIds.put(R.id.tv_please_check, 84);
        sViewsWithIds.put(R.id.tv_sd_status, 85);
        sViewsWithIds.put(R.id.ll_cloud_guide_tips, 86);
        sViewsWithIds.put(R.id.tv_cloud_tips, 87);
        sViewsWithIds.put(R.id.btn_cloud, 88);
        sViewsWithIds.put(R.id.play_btn_layout, 89);
        sViewsWithIds.put(R.id.tv_play_btn, 90);
        sViewsWithIds.put(R.id.wake_device_tv, 91);
        sViewsWithIds.put(R.id.wake_device_btn, 92);
        sViewsWithIds.put(R.id.wake_progressBar, 93);
        sViewsWithIds.put(R.id.linOffLine, 94);
        sViewsWithIds.put(R.id.offline_time_tv, 95);
        sViewsWithIds.put(R.id.offLine_help_tv, 96);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 97);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 98);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 99);
        sViewsWithIds.put(R.id.tv_begin_time, 100);
        sViewsWithIds.put(R.id.sb_time, 101);
        sViewsWithIds.put(R.id.tv_end_time, 102);
        sViewsWithIds.put(R.id.lin_screen, 103);
        sViewsWithIds.put(R.id.lin_date_pricker, 104);
        sViewsWithIds.put(R.id.next_day_iv, 105);
        sViewsWithIds.put(R.id.rl, 106);
        sViewsWithIds.put(R.id.rv_event_list, 107);
        sViewsWithIds.put(R.id.timeRuleViewPort, 108);
        sViewsWithIds.put(R.id.tv_scan_time, 109);
        sViewsWithIds.put(R.id.tv_mode_switch, 110);
        sViewsWithIds.put(R.id.tv_title, 111);
        sViewsWithIds.put(R.id.capacity_layout, 112);
        sViewsWithIds.put(R.id.iv_capacity, 113);
        sViewsWithIds.put(R.id.tv_capacity, 114);
        sViewsWithIds.put(R.id.return_back, 115);
        sViewsWithIds.put(R.id.guide_layout1, 116);
        sViewsWithIds.put(R.id.guide_iv, 117);
        sViewsWithIds.put(R.id.guide_tv1, 118);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The mboundViewN fields hold views from slots 0..53 that receive bound values but are not
     * exposed by the superclass; N is the slot index, so mboundView24 is bindings[24]. All are
     * final and assigned once in the private constructor.
     */
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final AppCompatImageView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final AppCompatImageView mboundView18;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final AppCompatImageView mboundView2;
    @NonNull
    private final AppCompatImageView mboundView20;
    @NonNull
    private final AppCompatImageView mboundView21;
    @NonNull
    private final AppCompatImageView mboundView24;
    @NonNull
    private final LinearLayout mboundView25;
    @NonNull
    private final FrameLayout mboundView28;
    @NonNull
    private final LinearLayout mboundView29;
    @NonNull
    private final AppCompatImageView mboundView31;
    @NonNull
    private final AppCompatImageView mboundView34;
    @NonNull
    private final AppCompatImageView mboundView35;
    @NonNull
    private final AppCompatImageView mboundView36;
    @NonNull
    private final AppCompatTextView mboundView40;
    @NonNull
    private final AppCompatImageView mboundView43;
    @NonNull
    private final ConstraintLayout mboundView8;
    @NonNull
    private final AppCompatImageView mboundView9;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * Second dirty word. No setter writes it and invalidateAll resets it to 0, so it is zero
     * whenever a pass starts; executeBindings uses its local copy only to hold branch markers. The
     * -1 initial values of both words are overwritten by the constructor's invalidateAll before
     * any pass runs.
     */
    private  long mDirtyFlags_1 = -1L;

    /**
     * Used with an already inflated root: mapBindings walks the view tree and fills an Object
     * array of 119 slots, which the private constructor then unpacks by index.
     */
    public ActivityGunBallSdPlaybackNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 119, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array: the superclass receives the views it exposes as fields, the
     * remaining bound views go into the mboundViewN fields, and then the binding state is reset.
     */
    private ActivityGunBallSdPlaybackNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable fields are registered, which matches onFieldChange
        // always returning false. Each following cast must agree with the view type at that slot
        // in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (android.widget.FrameLayout) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[117]
            , (android.widget.RelativeLayout) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[113]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[61]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[82]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[94]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[103]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[27]
            , (com.belvirex.lib_common_ui.view.CustomScrollView2) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (android.widget.FrameLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[115]
            , (android.widget.RelativeLayout) bindings[106]
            , (android.widget.RelativeLayout) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[107]
            , (android.widget.SeekBar) bindings[101]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[57]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[63]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[70]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[23]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[108]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (com.belvirex.lib_common_ui.view.StrokeTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            , (com.belvirex.lib_common_ui.view.StrokeTextView) bindings[4]
            , (com.belvirex.lib_common_ui.view.StrokeTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (android.widget.TextView) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (android.widget.TextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (android.widget.ProgressBar) bindings[93]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views; only views that receive bound values appear in this sequence.
        this.bottomLayout.setTag(null);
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
        this.linVideoControllerLand.setTag(null);
        this.llSleepMask.setTag(null);
        // Slot 0 holds the layout's root RelativeLayout, which also gets its tag cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView28 = (android.widget.FrameLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView31 = (androidx.appcompat.widget.AppCompatImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView40 = (androidx.appcompat.widget.AppCompatTextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView43 = (androidx.appcompat.widget.AppCompatImageView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.preDayIv.setTag(null);
        this.refreshLayout.setTag(null);
        this.rlTimeAxis.setTag(null);
        this.smallWindowIv.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvBallTime.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvGun1Time.setTag(null);
        this.tvGun2Time.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Associates this binding object with the root view so the binding can later be found from
        // that view.
        setRootTag(root);
        // Makes the first executeBindings apply every view assignment, since each apply block in
        // that method tests bit 0x80000000 along with its own inputs.
        invalidateAll();
    }

    /**
     * Marks everything dirty with the single bit 0x80000000 in mDirtyFlags. No setter uses that
     * bit, and every mask that gates a view update in executeBindings includes it, so this one bit
     * refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000000L;
                // Cleared rather than set, because the second word only carries markers that
                // executeBindings derives within a pass.
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings through the superclass; the flag writes happen under the lock
        // first, so the scheduled pass sees them.
        requestRebind();
    }

    /**
     * Reports true while any bit in either dirty word is set; right after construction it stays
     * true until the first executeBindings clears the words.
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
     * Routes a value by its numeric property id to the matching setter. Each cast unboxes the
     * Object, so a null or a wrong wrapper type throws NullPointerException or ClassCastException
     * rather than returning false. Id 21 takes an int and all other listed ids take a boolean.
     * Example: setVariable(21, 2) calls setGun2Pos(2) and returns true; setVariable(999, true)
     * changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true for every listed id, including the ids whose setter only stores the value.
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
        else if (21 == variableId) {
            setGun2Pos((int) variable);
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
        else if (12 == variableId) {
            setErrorShowTitle((boolean) variable);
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
        else if (69 == variableId) {
            setIsScrollToTop((boolean) variable);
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
        else if (78 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else {
            // Unknown id: no field changes and no rebind is requested.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Pattern shared by the notifying setters: store the field, OR its own bit into mDirtyFlags
     * inside synchronized(this), announce the property id, then schedule a rebind. Here the bit is
     * 0x1, which reaches linController through the event-list seekbar condition.
     */
    @Override
    public void setShowEventListSeekbar(boolean ShowEventListSeekbar) {
        this.mShowEventListSeekbar = ShowEventListSeekbar;
        synchronized(this) {
            // The lock guards only the flag word; the field write above happens outside it, and
            // executeBindings reads the fields into locals after taking the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        // Runs even when the value did not change, so repeated calls still cause a pass; that pass
        // reapplies only the view groups whose masks include bit 0x1 or the full-refresh bit.
        super.requestRebind();
    }
    /**
     * Bit 0x2; isFast controls only whether layoutMultiple is visible.
     */
    @Override
    public void setIsFast(boolean isFast) {
        this.mIsFast = isFast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 0x4; noVideoTime drives tvNoVideoTime directly and, through hasVideoTime, the playback,
     * replay and date-picker states.
     */
    @Override
    public void setNoVideoTime(boolean noVideoTime) {
        this.mNoVideoTime = noVideoTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    /**
     * Bit 0x8; the int picks which time label shows: 0 for tvBallTime, 1 for tvGun1Time, 2 for
     * tvGun2Time, and any other value hides all three.
     */
    @Override
    public void setGun2Pos(int gun2Pos) {
        this.mGun2Pos = gun2Pos;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x10; only takes effect while isPlaybackState is true, see the ivPauseOrPlay visibility
     * step in executeBindings.
     */
    @Override
    public void setIsPauseOrPlay(boolean isPauseOrPlay) {
        this.mIsPauseOrPlay = isPauseOrPlay;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Bit 0x20; sets the selected state of ivPauseOrPlay and mboundView24.
     */
    @Override
    public void setIsPlackPause(boolean isPlackPause) {
        this.mIsPlackPause = isPlackPause;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x40; shows ivDeviceSetting and mboundView25 and, together with isLocal, decides whether
     * tvDeviceShare shows.
     */
    @Override
    public void setIsSelfDevice(boolean isSelfDevice) {
        this.mIsSelfDevice = isSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x80; selects mboundView13 and smallWindowIv, and when true keeps
     * linLiveContent2Configurable shown in full screen.
     */
    @Override
    public void setSmallWindows(boolean smallWindows) {
        this.mSmallWindows = smallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    /**
     * Stores the value only: no dirty bit is set, no property change is announced, no rebind is
     * requested, and executeBindings does not read this field.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = isShareHasVoicePermissions;
    }
    /**
     * Bit 0x200; sets the selected state of mboundView20 and mboundView31.
     */
    @Override
    public void setIsOpenSound(boolean isOpenSound) {
        this.mIsOpenSound = isOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Stores the value only; executeBindings does not read it, so setting it changes no view.
     */
    @Override
    public void setBallFullScreen(boolean ballFullScreen) {
        this.mBallFullScreen = ballFullScreen;
    }
    /**
     * Stores the value only; executeBindings does not read it and no rebind follows.
     */
    @Override
    public void setPtzShow(boolean ptzShow) {
        this.mPtzShow = ptzShow;
    }
    /**
     * Bit 0x1000; switches between the event-list views (list, empty view, event controller) and
     * the time-axis views; for example, true hides rlTimeAxis.
     */
    @Override
    public void setIsEventListMode(boolean isEventListMode) {
        this.mIsEventListMode = isEventListMode;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Bit 0x2000; gates every controller bar. The portrait bars need it with fullScreen false, the
     * landscape bar needs it with fullScreen true, and linController needs it with
     * isEventListMode.
     */
    @Override
    public void setShowMediaController(boolean showMediaController) {
        this.mShowMediaController = showMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Bit 0x4000; shows mboundView2 and mboundView9.
     */
    @Override
    public void setIsCowelf(boolean isCowelf) {
        this.mIsCowelf = isCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Bit 0x8000; read by the controller, title, bottom layout, live content, land time rule and
     * no-video-land conditions.
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Stores the value only; executeBindings does not read it.
     */
    @Override
    public void setVolumeSelected(boolean volumeSelected) {
        this.mVolumeSelected = volumeSelected;
    }
    /**
     * Bit 0x20000; when true it disables mboundView20 and mboundView31 through soundEnable, even
     * if liveEnable is true.
     */
    @Override
    public void setIsPlayBackFast(boolean isPlayBackFast) {
        this.mIsPlayBackFast = isPlayBackFast;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Bit 0x40000, used two ways. In landscape playback a false value allows mboundView24 to show.
     * In event-list playback a true value allows ivReplay to show.
     */
    @Override
    public void setReplayIsShow(boolean replayIsShow) {
        this.mReplayIsShow = replayIsShow;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    /**
     * Bit 0x80000; in event-list mode it chooses between refreshLayout (true) and linEmptyEvent
     * (false).
     */
    @Override
    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x100000; when true, titleInclude is shown regardless of the other title conditions.
     */
    @Override
    public void setErrorShowTitle(boolean errorShowTitle) {
        this.mErrorShowTitle = errorShowTitle;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x200000; selects ivRecord and mboundView35 and shows mboundView10. It also keeps
     * mboundView15 enabled while liveEnable is false.
     */
    @Override
    public void setRecording(boolean recording) {
        this.mRecording = recording;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Bit 0x400000; shows llSleepMask.
     */
    @Override
    public void setIsSleep(boolean isSleep) {
        this.mIsSleep = isSleep;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 0x800000; in landscape event-list mode a true value hides timeRuleViewLand and
     * tvScanTimeLand.
     */
    @Override
    public void setEventListItemClick(boolean eventListItemClick) {
        this.mEventListItemClick = eventListItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 0x1000000; when true and not in full screen, titleInclude is shown even if the portrait
     * controller is hidden.
     */
    @Override
    public void setIsScrollToTop(boolean isScrollToTop) {
        this.mIsScrollToTop = isScrollToTop;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Stores the value only; executeBindings does not read it.
     */
    @Override
    public void setPtzSelected(boolean ptzSelected) {
        this.mPtzSelected = ptzSelected;
    }
    /**
     * Bit 0x4000000; read by most enable rules: record, sound, date picker, multiple, replay, live
     * controls and linController.
     */
    @Override
    public void setLiveEnable(boolean liveEnable) {
        this.mLiveEnable = liveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Bit 0x8000000; with fullScreen false, a true value shows titleInclude.
     */
    @Override
    public void setInitShowToolbar(boolean initShowToolbar) {
        this.mInitShowToolbar = initShowToolbar;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x10000000; required for the pause/play button, the playback enable state and both
     * replay conditions.
     */
    @Override
    public void setIsPlaybackState(boolean isPlaybackState) {
        this.mIsPlaybackState = isPlaybackState;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 0x20000000; when true, tvDeviceShare stays hidden even when isSelfDevice is true.
     */
    @Override
    public void setIsLocal(boolean isLocal) {
        this.mIsLocal = isLocal;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 0x40000000; when true, disables mboundView31 and mboundView34..36 even while liveEnable
     * is true.
     */
    @Override
    public void setIsShutdown(boolean isShutdown) {
        this.mIsShutdown = isShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Always false: no observable fields were registered with the superclass, so no field change
     * can request a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending state to views in three phases: take and clear the dirty words under the
     * lock, derive combined conditions, then update each view group whose mask meets the dirty
     * bits. Bits up to 0x80000000 of dirtyFlags come from setters and invalidateAll. Higher bits
     * of dirtyFlags and all bits of dirtyFlags_1 are set only inside this method, recording which
     * branch an earlier condition took so later steps read the inputs they need.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Taking and clearing both words in one locked step means a setter running during this
        // pass raises its bit in the fresh word and triggers a pass of its own rather than being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // localize variables for thread safety
        boolean showEventListSeekbar = mShowEventListSeekbar;
        boolean isFast = mIsFast;
        boolean noVideoTime = mNoVideoTime;
        int gun2Pos = mGun2Pos;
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
        boolean errorShowTitle = mErrorShowTitle;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean eventListItemClick = mEventListItemClick;
        boolean isScrollToTop = mIsScrollToTop;
        boolean liveEnable = mLiveEnable;
        boolean initShowToolbar = mInitShowToolbar;
        boolean isPlaybackState = mIsPlaybackState;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        boolean gun1Visible;
        boolean ballVisible;
        boolean gun2Visible;

        // gun2Pos 1 sets gun1Visible, 0 sets ballVisible, 2 sets gun2Visible. Example: gun2Pos = 2
        // gives false, false, true; gun2Pos = 5 gives all false, hiding every label. When not
        // dirty all stay false but are then not applied.
        if ((dirtyFlags & 0x80000008L) != 0) {
            gun1Visible = gun2Pos == 1;
            ballVisible = gun2Pos == 0;
            if (gun2Pos == 2) {
                gun2Visible = true;
            } else {
                gun2Visible = false;
            }
        } else {
            gun2Visible = false;
            gun1Visible = false;
            ballVisible = false;
        }

        // When isSelfDevice, isLocal or the full refresh is dirty, records isSelfDevice as marker
        // 0x800000 (true) or 0x400000 (false) in dirtyFlags_1; the deviceShareVisible step reads
        // the true marker.
        long dirtyDeviceShare = dirtyFlags & 0xa0000040L;
        if (dirtyDeviceShare != 0 && dirtyDeviceShare != 0) {
            dirtyFlags_1 |= isSelfDevice ? 8388608L : 4194304L;
        }

        boolean timeAxisVisible;
        // Records isEventListMode as marker bits in both words for later steps; for example marker
        // 0x800 in dirtyFlags_1 (true) is what lets emptyEventVisible read hasData.
        if ((dirtyFlags & 0x940c1004L) != 0) {
            if ((dirtyFlags & 0x80081000L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags_1 |= 0x800L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                    dirtyFlags_1 |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x94041004L) != 0) {
                dirtyFlags_1 |= isEventListMode ? 32768L : 16384L;
            }
            // timeAxisVisible is the inverse of isEventListMode; rlTimeAxis uses it only when
            // isEventListMode or the full refresh is dirty.
            if ((dirtyFlags & 0x80001000L) != 0) {
                timeAxisVisible = !isEventListMode;
                if ((dirtyFlags & 0x800000000L) != 0) {
                    dirtyFlags |= timeAxisVisible ? 576460752303423488L : 288230376151711744L;
                }
            } else {
                timeAxisVisible = false;
            }
        } else {
            timeAxisVisible = false;
        }

        // Records showMediaController for three controller groups (portrait and title, landscape,
        // event list), each with its own true/false marker pair in dirtyFlags_1; for example 0x20
        // marks the portrait group as true.
        if ((dirtyFlags & 0x9d94b005L) != 0) {
            if ((dirtyFlags & 0x8910a000L) != 0) {
                dirtyFlags_1 |= showMediaController ? 32L : 16L;
            }
            if ((dirtyFlags & 0x9084b004L) != 0) {
                dirtyFlags_1 |= showMediaController ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x84003001L) != 0) {
                dirtyFlags_1 |= showMediaController ? 536870912L : 268435456L;
            }
        }

        boolean notFullScreen;
        // Records fullScreen markers and derives notFullScreen. Unless fullScreen or the full
        // refresh is dirty, notFullScreen stays false here and is recomputed below by steps whose
        // markers need it.
        if ((dirtyFlags & 0x80008084L) != 0) {
            if ((dirtyFlags & 0x80008080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x80008004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x80008000L) != 0) {
                notFullScreen = !fullScreen;
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }

        // Records liveEnable markers; for example 0x200000000 in dirtyFlags (true) leads to the
        // soundEnable read of isPlayBackFast, and the top bit leads to the notShutdown read.
        if ((dirtyFlags & 0xc4220004L) != 0) {
            if ((dirtyFlags & 0xc4020000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x84000004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xc4000000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
            if ((dirtyFlags & 0x84200000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 2147483648L : 1073741824L;
            }
        }

        // Records isPlaybackState markers; the true branch (35184372088832 in dirtyFlags) later
        // lets hasVideoTime be read from noVideoTime.
        if ((dirtyFlags & 0x94000014L) != 0) {
            if ((dirtyFlags & 0x94000004L) != 0) {
                dirtyFlags |= isPlaybackState ? 35184372088832L : 17592186044416L;
            }
            if ((dirtyFlags & 0x90000010L) != 0) {
                dirtyFlags_1 |= isPlaybackState ? 2L : 1L;
            }
        }

        // This and the similar blocks below repeat an earlier marker step when a marker set since
        // then shows a later condition depends on it. The derived values then stay consistent
        // whichever setter started the pass.
        if ((dirtyFlags_1 & 0x20000000L) != 0) {
            if ((dirtyFlags & 0x80081000L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags_1 |= 0x800L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                    dirtyFlags_1 |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x94041004L) != 0) {
                dirtyFlags_1 |= isEventListMode ? 32768L : 16384L;
            }
        }

        // Re-derives notFullScreen when the portrait marker 0x20 is set, since
        // portraitControllerVisible needs it even if only showMediaController or a title flag
        // changed.
        if ((dirtyFlags_1 & 0x200020L) != 0) {
            if ((dirtyFlags & 0x80008080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x80008004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
            if ((dirtyFlags_1 & 0x20L) != 0) {
                notFullScreen = !fullScreen;
            }
        }

        boolean deviceShareVisible;
        // Marker 0x800000 means isSelfDevice is true; deviceShareVisible then starts as !isLocal.
        if ((dirtyFlags_1 & 0x800000L) != 0) {
            deviceShareVisible = !isLocal;
        } else {
            deviceShareVisible = false;
        }

        long dirtyPortraitController = dirtyFlags & 0x8910a000L;
        boolean portraitControllerVisible;
        // portraitControllerVisible = showMediaController && notFullScreen. Example:
        // showMediaController true, fullScreen false gives true, which shows linVideoController,
        // mboundView28 and mboundView29 and forces titleInclude on.
        if (dirtyPortraitController != 0) {
            if (showMediaController) {
                portraitControllerVisible = notFullScreen;
            } else {
                portraitControllerVisible = false;
            }
            if (dirtyPortraitController != 0) {
                dirtyFlags |= portraitControllerVisible ? 2305843009213693952L : 1152921504606846976L;
            }
        } else {
            portraitControllerVisible = false;
        }

        boolean landControllerVisible;
        // landControllerVisible = showMediaController && fullScreen; it shows
        // linVideoControllerLand and mboundView8 and is a precondition for every landscape-only
        // element below.
        if ((dirtyFlags & 0x9084b004L) != 0) {
            if (showMediaController) {
                landControllerVisible = fullScreen;
            } else {
                landControllerVisible = false;
            }
            if ((dirtyFlags & 0x8080b000L) != 0) {
                if (landControllerVisible) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x9004a004L) != 0) {
                dirtyFlags |= landControllerVisible ? 9007199254740992L : 4503599627370496L;
            }
        } else {
            landControllerVisible = false;
        }

        // Completes deviceShareVisible = isSelfDevice && !isLocal. Example: isSelfDevice true,
        // isLocal false shows tvDeviceShare; isLocal true or isSelfDevice false hides it.
        if ((dirtyFlags & 0xa0000040L) == 0 || !isSelfDevice) {
            deviceShareVisible = false;
        }

        long dirtyEventListController = dirtyFlags & 0x84003001L;
        boolean eventListControllerVisible;
        // eventListControllerVisible = showMediaController && isEventListMode, the first half of
        // linController's condition.
        if (dirtyEventListController != 0) {
            if (showMediaController) {
                eventListControllerVisible = isEventListMode;
            } else {
                eventListControllerVisible = false;
            }
            if (dirtyEventListController != 0) {
                dirtyFlags_1 |= eventListControllerVisible ? 134217728L : 67108864L;
            }
        } else {
            eventListControllerVisible = false;
        }

        // When the landscape controller is visible (marker 0x800000000), timeAxisVisible is
        // recomputed as !isEventListMode and recorded, because timeRuleLandVisible below depends
        // on it even if isEventListMode itself was not dirty.
        if ((dirtyFlags & 0x800000000L) != 0) {
            if ((dirtyFlags & 0x80081000L) != 0) {
                if (isEventListMode) {
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags_1 |= 0x800L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                    dirtyFlags_1 |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x94041004L) != 0) {
                dirtyFlags_1 |= isEventListMode ? 32768L : 16384L;
            }
            timeAxisVisible = !isEventListMode;
            if ((dirtyFlags & 0x800000000L) != 0) {
                dirtyFlags |= timeAxisVisible ? 576460752303423488L : 288230376151711744L;
            }
        }

        // Records isScrollToTop; the true branch triggers the notFullScreen re-derivation used by
        // titleVisibleOnScroll.
        long dirtyScrollToTop = dirtyFlags & 0x1000000000000000L;
        if (dirtyScrollToTop != 0 && dirtyScrollToTop != 0) {
            dirtyFlags |= isScrollToTop ? 137438953472L : 68719476736L;
        }

        if ((dirtyFlags & 0x20000000000000L) != 0) {
            if ((dirtyFlags & 0x94000004L) != 0) {
                dirtyFlags |= isPlaybackState ? 35184372088832L : 17592186044416L;
            }
            if ((dirtyFlags & 0x90000010L) != 0) {
                dirtyFlags_1 |= isPlaybackState ? 2L : 1L;
            }
        }

        // landPlaybackVisible = landControllerVisible && isPlaybackState; its true marker lets
        // replayHidden read replayIsShow.
        long dirtyLandPlayback = dirtyFlags & 0x9004a004L;
        boolean landPlaybackVisible;
        if (dirtyLandPlayback != 0) {
            if (landControllerVisible) {
                landPlaybackVisible = isPlaybackState;
            } else {
                landPlaybackVisible = false;
            }
            if (dirtyLandPlayback != 0) {
                dirtyFlags |= landPlaybackVisible ? 549755813888L : 274877906944L;
            }
        } else {
            landPlaybackVisible = false;
        }

        // Narrows the local showEventListSeekbar to showEventListSeekbar &&
        // eventListControllerVisible; the field itself keeps its value.
        long dirtySeekbar = dirtyFlags & 0x84003001L;
        if (dirtySeekbar != 0) {
            if (!eventListControllerVisible) {
                showEventListSeekbar = false;
            }
            if (dirtySeekbar != 0) {
                dirtyFlags |= showEventListSeekbar ? 562949953421312L : 281474976710656L;
            }
        } else {
            showEventListSeekbar = false;
        }

        // Re-derives notFullScreen when the isScrollToTop true marker is set, for the
        // scroll-to-top title rule.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            if ((dirtyFlags & 0x80008080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x80008004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
            notFullScreen = !fullScreen;
        }

        boolean replayHidden;
        // Set only when landPlaybackVisible was true: replayHidden starts as !replayIsShow.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            replayHidden = !replayIsShow;
        } else {
            replayHidden = false;
        }

        // The condition reduces to whether marker 0x800 (isEventListMode true) is set; if it is,
        // the empty view starts as !hasData, otherwise false.
        boolean emptyEventVisible = (dirtyFlags & 0x200000000000000L) == 0 && (dirtyFlags_1 & 0x800L) == 0
                || (dirtyFlags_1 & 0x800L) == 0 ? false : !hasData;

        boolean timeRuleLandVisible;
        // Marker set when the landscape controller is visible and timeAxisVisible is false, that
        // is in event-list mode; the land time rule then starts as !eventListItemClick.
        if ((dirtyFlags & 0x400000000000000L) != 0) {
            timeRuleLandVisible = !eventListItemClick;
        } else {
            timeRuleLandVisible = false;
        }

        // Repeats the liveEnable markers when a later marker needs them; the same holds for the
        // other liveEnable repeats below.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            if ((dirtyFlags & 0xc4020000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x84000004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xc4000000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
            if ((dirtyFlags & 0x84200000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 2147483648L : 1073741824L;
            }
        }

        if ((dirtyFlags_1 & 0x8000L) != 0) {
            if ((dirtyFlags & 0x94000004L) != 0) {
                dirtyFlags |= isPlaybackState ? 35184372088832L : 17592186044416L;
            }
            if ((dirtyFlags & 0x90000010L) != 0) {
                dirtyFlags_1 |= isPlaybackState ? 2L : 1L;
            }
        }

        boolean titleVisibleOnScroll;
        // When the portrait controller is hidden and isScrollToTop is true, the title follows
        // notFullScreen.
        if ((dirtyFlags & 0x1000000000000000L) != 0 && isScrollToTop) {
            titleVisibleOnScroll = notFullScreen;
        } else {
            titleVisibleOnScroll = false;
        }

        // Completes replayHidden = landPlaybackVisible && !replayIsShow, using replayIsShow before
        // it is narrowed further down.
        long dirtyLandReplay = dirtyFlags & 0x9004a004L;
        if (dirtyLandReplay != 0) {
            if (!landPlaybackVisible) {
                replayHidden = false;
            }
            if (dirtyLandReplay != 0) {
                dirtyFlags |= replayHidden ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            replayHidden = false;
        }

        // controllerVisible = narrowed showEventListSeekbar && liveEnable. Example:
        // showMediaController, isEventListMode, showEventListSeekbar and liveEnable all true shows
        // linController; any one false hides it.
        boolean controllerVisible = (dirtyFlags & 0x84003001L) != 0 && showEventListSeekbar ? liveEnable : false;

        // Outside event-list mode both list views are hidden. refreshLayout shows for
        // isEventListMode && hasData and linEmptyEvent for isEventListMode && !hasData; for
        // example isEventListMode true, hasData false shows only linEmptyEvent.
        if ((dirtyFlags & 0x80081000L) != 0) {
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

        // In landscape with the time axis active, the land time rule always shows; without the
        // landscape marker it is hidden.
        if ((dirtyFlags & 0x800000000L) != 0) {
            if (timeAxisVisible) {
                timeRuleLandVisible = true;
            }
        } else {
            timeRuleLandVisible = false;
        }

        long dirtyEventListPlayback = dirtyFlags & 0x94041004L;
        boolean eventListPlayback;
        // eventListPlayback = isEventListMode && isPlaybackState; it gates the replay button
        // condition.
        if (dirtyEventListPlayback != 0) {
            if (isEventListMode) {
                eventListPlayback = isPlaybackState;
            } else {
                eventListPlayback = false;
            }
            if (dirtyEventListPlayback != 0) {
                dirtyFlags_1 |= eventListPlayback ? 33554432L : 16777216L;
            }
        } else {
            eventListPlayback = false;
        }

        // Final rule: timeRuleViewLand and tvScanTimeLand show when landControllerVisible &&
        // (!isEventListMode || !eventListItemClick). Example: landscape controller in event-list
        // mode with eventListItemClick true hides both.
        if ((dirtyFlags & 0x8080b000L) == 0 || !landControllerVisible) {
            timeRuleLandVisible = false;
        }

        long dirtyTitle = dirtyFlags & 0x8910a000L;
        // titleVisibleOnScroll becomes portraitControllerVisible || (isScrollToTop &&
        // notFullScreen).
        if (dirtyTitle != 0) {
            if (portraitControllerVisible) {
                titleVisibleOnScroll = true;
            }
            if (dirtyTitle != 0) {
                dirtyFlags_1 |= titleVisibleOnScroll ? 524288L : 262144L;
            }
        } else {
            titleVisibleOnScroll = false;
        }

        boolean hasVideoTime;
        // Read when a branch that needs it was taken (isPlaybackState true or replayHidden true):
        // hasVideoTime = !noVideoTime, otherwise false.
        if ((dirtyFlags & 0x80200000000000L) != 0) {
            hasVideoTime = !noVideoTime;
        } else {
            hasVideoTime = false;
        }

        long dirtyPlaybackEnable = dirtyFlags & 0x94000004L;
        boolean playbackEnable;
        // playbackEnable = isPlaybackState && !noVideoTime; it enables ivPauseOrPlay, mboundView40
        // and tvMultiple and shows mboundView14.
        if (dirtyPlaybackEnable != 0) {
            if (isPlaybackState) {
                playbackEnable = hasVideoTime;
            } else {
                playbackEnable = false;
            }
            if (dirtyPlaybackEnable != 0) {
                dirtyFlags_1 |= playbackEnable ? 8L : 4L;
            }
        } else {
            playbackEnable = false;
        }

        // landPlayVisible = replayHidden && hasVideoTime. Example: fullScreen, showMediaController
        // and isPlaybackState true, with replayIsShow and noVideoTime false, shows mboundView24;
        // any other mix hides it.
        boolean landPlayVisible = (dirtyFlags & 0x9004a004L) != 0 && replayHidden ? hasVideoTime : false;

        // ivPauseOrPlay ends up visible only for isPlaybackState && isPauseOrPlay; only the local
        // copy is overwritten.
        if ((dirtyFlags & 0x90000010L) == 0 || !isPlaybackState) {
            isPauseOrPlay = false;
        }

        // Local errorShowTitle becomes errorShowTitle || titleVisibleOnScroll; its false marker
        // 0x100 is what lets the initShowToolbar rule apply.
        if (dirtyTitle != 0) {
            if (titleVisibleOnScroll) {
                errorShowTitle = true;
            }
            if (dirtyTitle != 0) {
                dirtyFlags_1 |= errorShowTitle ? 512L : 256L;
            }
        } else {
            errorShowTitle = false;
        }

        // Narrows local replayIsShow to replayIsShow && eventListPlayback; this must follow the
        // replayHidden step, which needed the unnarrowed value.
        if (dirtyEventListPlayback != 0) {
            if (!eventListPlayback) {
                replayIsShow = false;
            }
            if (dirtyEventListPlayback != 0) {
                dirtyFlags_1 |= replayIsShow ? 8192L : 4096L;
            }
        } else {
            replayIsShow = false;
        }

        // Marker 0x2000 means the narrowed replayIsShow is true, so noVideoTime is read for
        // replayWithVideo.
        if ((dirtyFlags_1 & 0x2000L) != 0) {
            hasVideoTime = !noVideoTime;
        }

        if ((dirtyFlags_1 & 8L) != 0) {
            if ((dirtyFlags & 0xc4020000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x84000004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xc4000000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
            if ((dirtyFlags & 0x84200000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 2147483648L : 1073741824L;
            }
        }

        // Records initShowToolbar only when the error/scroll title result came out false, so
        // notFullScreen is derived below for the toolbar case.
        long dirtyInitToolbar = dirtyFlags_1 & 0x100L;
        if (dirtyInitToolbar != 0 && dirtyInitToolbar != 0) {
            dirtyFlags |= initShowToolbar ? 2251799813685248L : 1125899906842624L;
        }

        // multipleEnable = playbackEnable && liveEnable; layoutMultiple is enabled by this and
        // shown by isFast, in two independent blocks.
        boolean multipleEnable = (dirtyFlags & 0x94000004L) != 0 && playbackEnable ? liveEnable : false;

        long dirtyReplay = dirtyFlags & 0x94041004L;
        boolean replayWithVideo;
        // replayWithVideo = narrowed replayIsShow && hasVideoTime.
        if (dirtyReplay != 0) {
            if (replayIsShow) {
                replayWithVideo = hasVideoTime;
            } else {
                replayWithVideo = false;
            }
            if (dirtyReplay != 0) {
                dirtyFlags |= replayWithVideo ? 140737488355328L : 70368744177664L;
            }
        } else {
            replayWithVideo = false;
        }

        // Re-derives notFullScreen when the initShowToolbar true marker is set, for the toolbar
        // title rule.
        if ((dirtyFlags & 0x8000000000000L) != 0) {
            if ((dirtyFlags & 0x80008080L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x80008004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
            notFullScreen = !fullScreen;
        }

        if ((dirtyFlags & 0x800000000000L) != 0) {
            if ((dirtyFlags & 0xc4020000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x84000004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xc4000000L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x8000000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000000L;
                }
            }
            if ((dirtyFlags & 0x84200000L) != 0) {
                dirtyFlags_1 |= liveEnable ? 2147483648L : 1073741824L;
            }
        }

        long dirtyReplayVisible = dirtyFlags & 0x94041004L;
        // ivReplay shows for isEventListMode && isPlaybackState && replayIsShow && !noVideoTime &&
        // liveEnable; for example liveEnable false alone hides it.
        boolean replayVisible = dirtyReplayVisible != 0 && replayWithVideo ? liveEnable : false;
        // titleInclude shows for errorShowTitle || portraitControllerVisible || (isScrollToTop &&
        // not full screen) || (initShowToolbar && not full screen); the first terms are folded in
        // on the next lines. Example: fullScreen and showMediaController true, errorShowTitle
        // false hides it whatever initShowToolbar is.
        boolean titleVisible = (dirtyFlags_1 & 0x100L) != 0 && initShowToolbar ? notFullScreen : false;
        long dirtyTitleVisible = dirtyFlags & 0x8910a000L;
        if (dirtyTitleVisible != 0) {
            if (errorShowTitle) {
                titleVisible = true;
            }
        } else {
            titleVisible = false;
        }

        // When fullScreen is true (marker 0x20000), hasVideoTime is read again for the
        // mboundView12 rule.
        if (((dirtyFlags & 0x40000000000L) != 0 || (dirtyFlags_1 & 0x20000L) != 0)
                && (dirtyFlags_1 & 0x20000L) != 0) {
            hasVideoTime = !noVideoTime;
        }

        // Read only when fullScreen is true (its marker): notSmallWindows = !smallWindows.
        boolean notSmallWindows = (dirtyFlags & 0x20000000000L) != 0 ? !smallWindows : false;

        boolean soundEnable;
        // Only when liveEnable is true: soundEnable starts as !isPlayBackFast.
        if ((dirtyFlags & 0x200000000L) != 0) {
            soundEnable = !isPlayBackFast;
        } else {
            soundEnable = false;
        }

        boolean notShutdown;
        // Only when liveEnable is true: notShutdown = !isShutdown.
        if ((dirtyFlags & 0x8000000000000000L) != 0) {
            notShutdown = !isShutdown;
        } else {
            notShutdown = false;
        }

        long dirtySoundEnable = dirtyFlags & 0xc4020000L;
        // Completes soundEnable = liveEnable && !isPlayBackFast, which enables mboundView20; its
        // true marker 0x80 lets soundIconEnable read isShutdown.
        if (dirtySoundEnable != 0) {
            if (!liveEnable) {
                soundEnable = false;
            }
            if (dirtySoundEnable != 0) {
                dirtyFlags_1 |= soundEnable ? 128L : 64L;
            }
        } else {
            soundEnable = false;
        }

        long dirtyLiveContent = dirtyFlags & 0x80008080L;
        // linLiveContent2Configurable hides only for fullScreen && !smallWindows. Example:
        // fullScreen true, smallWindows false hides it; smallWindows true or fullScreen false
        // shows it.
        boolean liveContentVisible = dirtyLiveContent != 0 ? !(fullScreen && notSmallWindows) : false;

        long dirtyDateEnable = dirtyFlags & 0x84000004L;
        boolean dateEnable;
        if (dirtyDateEnable != 0) {
            // dateEnable = liveEnable || noVideoTime; it enables the date picker, the screen
            // controls, preDayIv and mboundView43.
            dateEnable = liveEnable || noVideoTime;
        } else {
            dateEnable = false;
        }

        long dirtyLiveControl = dirtyFlags & 0xc4000000L;
        boolean liveControlEnable;
        if (dirtyLiveControl != 0) {
            // liveControlEnable = liveEnable && !isShutdown, applied to mboundView34, mboundView35
            // and mboundView36.
            liveControlEnable = liveEnable ? notShutdown : false;
        } else {
            liveControlEnable = false;
        }

        long dirtyNoVideoTimeLand = dirtyFlags & 0x80008004L;
        // mboundView12 shows for fullScreen && !noVideoTime; any other case forces hasVideoTime
        // false here.
        if (dirtyNoVideoTimeLand == 0 || !fullScreen) {
            hasVideoTime = false;
        }

        long dirtyRecordEnable = dirtyFlags & 0x84200000L;
        boolean recordEnable;
        if (dirtyRecordEnable != 0) {
            // recordEnable = liveEnable || recording, so an active recording keeps mboundView15
            // enabled when liveEnable turns false.
            recordEnable = liveEnable || recording;
        } else {
            recordEnable = false;
        }

        // soundIconEnable = soundEnable && !isShutdown, applied to mboundView31. Example:
        // liveEnable true, isPlayBackFast false, isShutdown true leaves it disabled.
        boolean soundIconEnable = dirtySoundEnable != 0 && soundEnable
                ? ((dirtyFlags_1 & 0x80L) != 0 ? !isShutdown : notShutdown) : false;

        // batch finished

        if ((dirtyFlags & 0x80008000L) != 0) {
            // The bottom layout follows notFullScreen, smallWindowIv shows only in full screen,
            // and mboundView21 and mboundView36 show fullScreen as their selected state.
            ViewAdapter.isVisible(this.bottomLayout, notFullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView21, fullScreen);
            ViewAdapter.isSelectedCommand(this.mboundView36, fullScreen);
            ViewAdapter.isVisible(this.smallWindowIv, fullScreen);
        }
        if (dirtyDateEnable != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, dateEnable);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, dateEnable);
            CustomBindAdapter.viewSetEnable(this.ivScreen, dateEnable);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, dateEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView43, dateEnable);
            CustomBindAdapter.viewSetEnable(this.preDayIv, dateEnable);
            CustomBindAdapter.viewSetEnable(this.tvScreen, dateEnable);
        }
        if ((dirtyFlags & 0x80000040L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            ViewAdapter.isVisible(this.mboundView25, isSelfDevice);
        }
        // The mask covers isPlaybackState and noVideoTime, the two inputs of playbackEnable, plus
        // the full refresh.
        if ((dirtyFlags & 0x90000004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackEnable);
            ViewAdapter.isVisible(this.mboundView14, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView40, playbackEnable);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackEnable);
        }
        if ((dirtyFlags & 0x80000020L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
            ViewAdapter.isSelectedCommand(this.mboundView24, isPlackPause);
        }
        if ((dirtyFlags & 0x90000010L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        // Raw liveEnable drives the enabled state here. mboundView24 also gets selected and
        // visible states from other blocks, each applied only when its own inputs are dirty.
        if ((dirtyFlags & 0x84000000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView13, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView17, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView18, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView19, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView24, liveEnable);
        }
        if ((dirtyFlags & 0x80200000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.mboundView10, recording);
            ViewAdapter.isSelectedCommand(this.mboundView35, recording);
        }
        // Uses the same mask as replayVisible, so ivReplay is updated whenever any input of its
        // five-part condition changed.
        if (dirtyReplayVisible != 0) {
            ViewAdapter.isVisible(this.ivReplay, replayVisible);
        }
        if ((dirtyFlags & 0x94000004L) != 0) {
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, multipleEnable);
        }
        if ((dirtyFlags & 0x80000002L) != 0) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        // Applies the controllerVisible result; the mask lists showEventListSeekbar,
        // isEventListMode, showMediaController and liveEnable.
        if ((dirtyFlags & 0x84003001L) != 0) {
            ViewAdapter.isVisible(this.linController, controllerVisible);
        }
        if ((dirtyFlags & 0x80081000L) != 0) {
            ViewAdapter.isVisible(this.linEmptyEvent, emptyEventVisible);
            ViewAdapter.isVisible(this.refreshLayout, hasData);
        }
        if (dirtyLiveContent != 0) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, liveContentVisible);
        }
        // Portrait and landscape groups are applied together whenever showMediaController or
        // fullScreen changes; their conditions need opposite fullScreen values, so at most one
        // group is visible.
        if ((dirtyFlags & 0x8000a000L) != 0) {
            ViewAdapter.isVisible(this.linVideoController, portraitControllerVisible);
            ViewAdapter.isVisible(this.linVideoControllerLand, landControllerVisible);
            ViewAdapter.isVisible(this.mboundView28, portraitControllerVisible);
            ViewAdapter.isVisible(this.mboundView29, portraitControllerVisible);
            ViewAdapter.isVisible(this.mboundView8, landControllerVisible);
        }
        if ((dirtyFlags & 0x80400000L) != 0) {
            ViewAdapter.isVisible(this.llSleepMask, isSleep);
        }
        // Applies the fullScreen && !noVideoTime rule to mboundView12.
        if (dirtyNoVideoTimeLand != 0) {
            ViewAdapter.isVisible(this.mboundView12, hasVideoTime);
        }
        if ((dirtyFlags & 0x80000080L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView13, smallWindows);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        if (dirtyRecordEnable != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView15, recordEnable);
        }
        if ((dirtyFlags & 0x80004000L) != 0) {
            ViewAdapter.isVisible(this.mboundView2, isCowelf);
            ViewAdapter.isVisible(this.mboundView9, isCowelf);
        }
        if ((dirtyFlags & 0x84020000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView20, soundEnable);
        }
        if ((dirtyFlags & 0x80000200L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView20, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView31, isOpenSound);
        }
        // Shows mboundView24 per the landscape play rule; its enabled and selected states come
        // from the liveEnable and isPlackPause blocks.
        if ((dirtyFlags & 0x9004a004L) != 0) {
            ViewAdapter.isVisible(this.mboundView24, landPlayVisible);
        }
        if (dirtySoundEnable != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView31, soundIconEnable);
        }
        if (dirtyLiveControl != 0) {
            CustomBindAdapter.viewSetEnable(this.mboundView34, liveControlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView35, liveControlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView36, liveControlEnable);
        }
        if ((dirtyFlags & 0x80001000L) != 0) {
            ViewAdapter.isVisible(this.rlTimeAxis, timeAxisVisible);
        }
        // Applies the land time rule to both the ruler and its scan time label, so they always
        // show and hide together.
        if ((dirtyFlags & 0x8080b000L) != 0) {
            ViewAdapter.isVisible(this.timeRuleViewLand, timeRuleLandVisible);
            ViewAdapter.isVisible(this.tvScanTimeLand, timeRuleLandVisible);
        }
        if (dirtyTitleVisible != 0) {
            ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        // The three labels are set together, so after any gun2Pos change at most one of them is
        // visible.
        if ((dirtyFlags & 0x80000008L) != 0) {
            ViewAdapter.isVisible(this.tvBallTime, ballVisible);
            ViewAdapter.isVisible(this.tvGun1Time, gun1Visible);
            ViewAdapter.isVisible(this.tvGun2Time, gun2Visible);
        }
        // Applies isSelfDevice && !isLocal; the mask covers both inputs plus the full refresh.
        if ((dirtyFlags & 0xa0000040L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        // tvNoVideoTime follows noVideoTime directly, with no other condition.
        if ((dirtyFlags & 0x80000004L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }
}
