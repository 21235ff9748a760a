/*
 * Keeps a camera player screen's views in step with a set of boolean and int fields. Each setter
 * stores its value, ORs its own bit into mDirtyFlags under the object lock, notifies property
 * listeners with its id and asks for a rebind. executeBindings later takes and clears the pending
 * bits and combines the raw values into per-view conditions. It passes a condition to
 * ViewAdapter.isVisible, ViewAdapter.isSelectedCommand or CustomBindAdapter.viewSetEnable only
 * when one of that condition's input bits was pending. The constructor collects the views through
 * mapBindings and ends with invalidateAll, so the first pass writes every bound view. setVariable
 * routes a numeric variable id to the matching setter.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Holds the binding logic for ActivityGunBallCameraPlayerNewBinding. The view fields and the
 * m-prefixed value fields used here are declared in that base class. This class adds the dirty-bit
 * bookkeeping and the code that turns the values into view state.
 */
public class ActivityGunBallCameraPlayerNewBindingImpl extends ActivityGunBallCameraPlayerNewBinding {

    /**
     * Null because nothing is bound through an included layout, so mapBindings needs no include
     * table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that are found by id rather than by
     * binding tag. mapBindings stores each such view at the listed index, and the constructor
     * later casts it out of that slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices run from 63 to 147 and each appears exactly once, which is why the constructor
        // asks mapBindings for 148 slots. The lower slots are filled from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // The type a slot is cast to in the constructor must match the view class the layout
        // declares for that id. For example, slot 141 (R.id.barrier) is cast to Space and slot 70
        // to SoftMonitor; a mismatch throws ClassCastException when the binding is built.
        sViewsWithIds.put(R.id.tv_title, 63);
        sViewsWithIds.put(R.id.capacity_layout, 64);
        sViewsWithIds.put(R.id.iv_capacity, 65);
        sViewsWithIds.put(R.id.tv_capacity, 66);
        sViewsWithIds.put(R.id.return_back, 67);
        sViewsWithIds.put(R.id.camera_layout, 68);
        sViewsWithIds.put(R.id.lin_live_content, 69);
        sViewsWithIds.put(R.id.soft_monitor, 70);
        sViewsWithIds.put(R.id.iv_player_thumb, 71);
        sViewsWithIds.put(R.id.img_ptz_top, 72);
        sViewsWithIds.put(R.id.img_ptz_bottom, 73);
        sViewsWithIds.put(R.id.img_ptz_left, 74);
        sViewsWithIds.put(R.id.img_ptz_right, 75);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 76);
        sViewsWithIds.put(R.id.zoom_seekBar, 77);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 78);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 79);
        sViewsWithIds.put(R.id.zoom_tv, 80);
        sViewsWithIds.put(R.id.lin_overexposure, 81);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 82);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 83);
        sViewsWithIds.put(R.id.ptzPositionView, 84);
        sViewsWithIds.put(R.id.lin_live_content2, 85);
        sViewsWithIds.put(R.id.soft_monitor2, 86);
        sViewsWithIds.put(R.id.iv_player_thumb2, 87);
        sViewsWithIds.put(R.id.img_ptz_top_second, 88);
        sViewsWithIds.put(R.id.img_ptz_bottom_second, 89);
        sViewsWithIds.put(R.id.img_ptz_left_second, 90);
        sViewsWithIds.put(R.id.img_ptz_right_second, 91);
        sViewsWithIds.put(R.id.lin_overexposure_gun, 92);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 93);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 94);
        sViewsWithIds.put(R.id.tv_quality_fake, 95);
        sViewsWithIds.put(R.id.four_picture_view, 96);
        sViewsWithIds.put(R.id.lin_record_time, 97);
        sViewsWithIds.put(R.id.tv_record_time, 98);
        sViewsWithIds.put(R.id.iv_close_full_screen, 99);
        sViewsWithIds.put(R.id.tv_title1, 100);
        sViewsWithIds.put(R.id.capacity_layout_land, 101);
        sViewsWithIds.put(R.id.iv_capacity_land, 102);
        sViewsWithIds.put(R.id.tv_capacity_land, 103);
        sViewsWithIds.put(R.id.tv_quality, 104);
        sViewsWithIds.put(R.id.iv_capture, 105);
        sViewsWithIds.put(R.id.play_btn_layout, 106);
        sViewsWithIds.put(R.id.tv_play_btn, 107);
        sViewsWithIds.put(R.id.zoom_guide_layout, 108);
        sViewsWithIds.put(R.id.zoom_guide_icon, 109);
        sViewsWithIds.put(R.id.zoom_guide_icon_2, 110);
        sViewsWithIds.put(R.id.zoom_know_tv, 111);
        sViewsWithIds.put(R.id.wake_device_tv, 112);
        sViewsWithIds.put(R.id.wake_device_btn, 113);
        sViewsWithIds.put(R.id.wake_progressBar, 114);
        sViewsWithIds.put(R.id.linOffLine, 115);
        sViewsWithIds.put(R.id.offline_time_tv, 116);
        sViewsWithIds.put(R.id.offLine_help_tv, 117);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 118);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 119);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 120);
        sViewsWithIds.put(R.id.fl_camera_switch, 121);
        sViewsWithIds.put(R.id.tv_camera_switch, 122);
        sViewsWithIds.put(R.id.close_iv, 123);
        sViewsWithIds.put(R.id.rl_set_volume1, 124);
        sViewsWithIds.put(R.id.tv_radio, 125);
        sViewsWithIds.put(R.id.sb_radio, 126);
        sViewsWithIds.put(R.id.tv_radio_value, 127);
        sViewsWithIds.put(R.id.rl_set_volume2, 128);
        sViewsWithIds.put(R.id.tv_speaker, 129);
        sViewsWithIds.put(R.id.sb_speaker, 130);
        sViewsWithIds.put(R.id.tv_speaker_value, 131);
        sViewsWithIds.put(R.id.lin_steer_image, 132);
        sViewsWithIds.put(R.id.tv_steer, 133);
        sViewsWithIds.put(R.id.iv_voice_intercom, 134);
        sViewsWithIds.put(R.id.tv_voice_intercom, 135);
        sViewsWithIds.put(R.id.lin_live_menu, 136);
        sViewsWithIds.put(R.id.lin_message, 137);
        sViewsWithIds.put(R.id.iv_message, 138);
        sViewsWithIds.put(R.id.tv_message, 139);
        sViewsWithIds.put(R.id.lin_cloud_playback, 140);
        sViewsWithIds.put(R.id.barrier, 141);
        sViewsWithIds.put(R.id.iv_cloud_playback, 142);
        sViewsWithIds.put(R.id.iv_cloud_activity, 143);
        sViewsWithIds.put(R.id.tv_cloud_playback, 144);
        sViewsWithIds.put(R.id.lin_card_playback, 145);
        sViewsWithIds.put(R.id.iv_card_playback, 146);
        sViewsWithIds.put(R.id.tv_card_playback, 147);
    }
    /**
     * Pending-change bits. Every setter except setIs5xZomm ORs in its own bit, from 0x1 for
     * supportZoom up to 0x800000000 for isShutdown, and invalidateAll uses 0x1000000000. The
     * initial all-ones value is replaced by invalidateAll inside the constructor. The field is
     * read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Second flag word. After invalidateAll, no setter writes it. executeBindings copies it into a
     * local and uses that local to record which side of each ternary was taken, then stores zero
     * back.
     */
    private long mDirtyFlags_1 = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bound views that have no public field in the base binding. The number in each name is the
     * view's slot in the bindings array, and each is filled from that slot in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.view.View mboundView29;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView30;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView34;
    @NonNull
    private final android.view.View mboundView35;
    @NonNull
    private final android.view.View mboundView37;
    @NonNull
    private final android.view.View mboundView40;
    @NonNull
    private final android.view.View mboundView43;
    @NonNull
    private final android.view.View mboundView45;
    @NonNull
    private final android.widget.LinearLayout mboundView47;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView61;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView62;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;

    /**
     * Used with an already inflated root. mapBindings walks the hierarchy and returns a 148-slot
     * array, placing tagged views at their tag index and the views in sViewsWithIds at their
     * listed index.
     */
    public ActivityGunBallCameraPlayerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 148, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the typed views to the base class in its parameter order, clears the binding tags,
     * keeps the extra views in mboundView fields and marks everything dirty. The 0 given to super
     * is the number of observable fields this binding watches, which is why onFieldChange has
     * nothing to handle.
     */
    private ActivityGunBallCameraPlayerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a fixed slot, so adding or reordering views in the layout requires the
        // slot indices here, in sViewsWithIds and in the mboundView assignments below to change
        // together.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.legacy.widget.Space) bindings[141]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[123]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[121]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[50]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[96]
            , (android.widget.FrameLayout) bindings[118]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[73]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[89]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[91]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[102]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[105]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[146]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[99]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[143]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[142]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[138]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[134]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[145]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[140]
            , (android.widget.LinearLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.RelativeLayout) bindings[85]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[136]
            , (android.widget.LinearLayout) bindings[137]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[115]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[132]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
            , (android.widget.LinearLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[27]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[117]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (android.widget.FrameLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[94]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[84]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[124]
            , (android.widget.RelativeLayout) bindings[128]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[126]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[130]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[70]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[86]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[52]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[147]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[144]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[139]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[125]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[127]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[129]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[131]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[133]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (android.widget.TextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (android.widget.ProgressBar) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[109]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[110]
            , (android.widget.RelativeLayout) bindings[108]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[77]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            );
        // These tags only served mapBindings to locate the views. Clearing them means a later
        // lookup of a view's tag returns null rather than the internal binding string.
        this.ball1NameTv.setTag(null);
        this.ball2NameTv.setTag(null);
        this.clBottom.setTag(null);
        this.flWipers.setTag(null);
        this.imgCowelf.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivSound.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linPreset.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        this.linkageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatImageView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (android.view.View) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView40 = (android.view.View) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView47 = (android.widget.LinearLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView61 = (androidx.appcompat.widget.AppCompatImageView) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (androidx.appcompat.widget.AppCompatTextView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.multipleMotorsSelected1.setTag(null);
        this.multipleMotorsSelected2.setTag(null);
        this.rlBallPtzControl.setTag(null);
        this.rlBallPtzControlSecond.setTag(null);
        this.smallNotifyView.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.smallWindowIv.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvVolume.setTag(null);
        this.tvWipers.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        this.viewLine.setTag(null);
        this.zoomEndTv.setTag(null);
        this.zoomEndTvLand.setTag(null);
        this.zoomIconLayoutLand.setTag(null);
        this.zoomLayout.setTag(null);
        this.zoomLayoutLand.setTag(null);
        this.zoomMultipleLayout.setTag(null);
        this.zoomStartTv.setTag(null);
        this.zoomStartTvLand.setTag(null);
        // Runs after all the setTag(null) calls, so none of them can erase the reference this
        // stores. The stored reference lets DataBindingUtil.getBinding(root) return this object.
        setRootTag(root);
        // Marks every block dirty and schedules the first pass. Setters called before that pass
        // only add their bits, and the pass reads whatever values the fields hold when it starts.
        invalidateAll();
    }

    /**
     * Assigns the bits instead of ORing them, which drops nothing because the single all-bit is
     * part of every update mask. Zeroing mDirtyFlags_1 keeps stale branch bits out of the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // this flag is part of every dirty mask, so it rebinds everything
                mDirtyFlags = 0x1000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Only schedules executeBindings. Several calls before the pass runs result in one pass.
        requestRebind();
    }

    /**
     * Checks both words under the same lock the setters use, so a bit set from another thread is
     * seen. Either word being non-zero counts as pending.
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
     * Lets code that only knows a variable id set a value. Every branch except 31 calls the setter
     * that passes the same id to notifyPropertyChanged; for example, 140 calls setSupportZoom,
     * which notifies 140. The cast unboxes the argument, so null or a wrong boxed type throws
     * instead of returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (140 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (17 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (71 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (124 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (58 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (37 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (18 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (116 == variableId) {
            setShowPresetPoint((boolean) variable);
        }
        else if (30 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (53 == variableId) {
            setIsLinkage((boolean) variable);
        }
        else if (98 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (119 == variableId) {
            setShowSmallNotify((boolean) variable);
        }
        else if (87 == variableId) {
            // The int variables (87, 86 and 149) need a boxed Integer. Passing a Boolean here
            // throws ClassCastException.
            setMultipleMotorsType((int) variable);
        }
        else if (29 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (125 == variableId) {
            setSmallWindows((boolean) variable);
        }
        else if (72 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (31 == variableId) {
            setIs5xZomm((boolean) variable);
        }
        else if (99 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (113 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (56 == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else if (147 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (86 == variableId) {
            setMultipleMotorsDoubleType((int) variable);
        }
        else if (77 == variableId) {
            setIsShowZoom((boolean) variable);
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
        else if (85 == variableId) {
            setLowPowerDevice((boolean) variable);
        }
        else if (107 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (75 == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (16 == variableId) {
            setFourCameraFullScreen((boolean) variable);
        }
        else if (139 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (150 == variableId) {
            setZoomResponse((boolean) variable);
        }
        else if (149 == variableId) {
            setZoomNum((int) variable);
        }
        else if (54 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (78 == variableId) {
            setIsShutdown((boolean) variable);
        }
        else {
            // An id that is not listed leaves every field untouched and returns false, telling the
            // caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Shared by the setters below: store the value, OR in the variable's bit under the lock,
     * notify listeners, then request a rebind. Because the field is written before the locked OR,
     * a pass that takes this bit also sees the new value. Setting an unchanged value still marks
     * it dirty. supportZoom feeds the conditions of zoomIconLayoutLand, zoomLayout, zoomLayoutLand
     * and zoomMultipleLayout.
     */
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            // The lock stops this OR from racing with executeBindings, which reads and zeroes the
            // word under the same monitor. An unlocked OR could be lost between that read and the
            // zeroing.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for this id are told now, before the views change in the later
        // pass.
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    /**
     * fourSelected takes part in the ptz visibility of ivPtz, mboundView37 and
     * steeringWheelViewLand, and in mboundView34's selected state. It also affects the
     * small-window icons (mboundView45, smallWindowIcon, smallWindowIv) and the landscape zoom
     * layouts, where it hides them when true.
     */
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * isSelfDevice directly drives ivDeviceSetting's isVisible value. Combined with !isLocal, it
     * also drives tvDeviceShare.
     */
    @Override
    public void setIsSelfDevice(boolean isSelfDevice) {
        this.mIsSelfDevice = isSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * smallPtzShow splits the ptz controls while ptzShow is true: true gives linSteer the visible
     * value, false gives it to steeringWheelView.
     */
    @Override
    public void setSmallPtzShow(boolean smallPtzShow) {
        this.mSmallPtzShow = smallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * isOpenSound is only passed to ivSound's selected state.
     */
    @Override
    public void setIsOpenSound(boolean isOpenSound) {
        this.mIsOpenSound = isOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * ballFullScreen is read only on the fullScreen side. It widens the ptz condition (as
     * ballFullScreen || fourSelected) and gates zoomIconLayoutLand and zoomLayoutLand.
     */
    @Override
    public void setBallFullScreen(boolean ballFullScreen) {
        this.mBallFullScreen = ballFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * isCowelf is passed unchanged to both imgCowelf's and mboundView7's isVisible.
     */
    @Override
    public void setIsCowelf(boolean isCowelf) {
        this.mIsCowelf = isCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * fullScreen is an input to most update blocks. For example, setting it to true gives
     * clBottom, titleInclude and viewLine a false isVisible, mboundView29 a true one, and selects
     * ivFullScreen, while blocks whose masks lack 0x80, such as ivSound's, are skipped.
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * showPresetPoint drives mboundView9 as its negation and gates both rlBallPtzControl panels,
     * which stay hidden while it is false.
     */
    @Override
    public void setShowPresetPoint(boolean showPresetPoint) {
        this.mShowPresetPoint = showPresetPoint;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    /**
     * is4gSignal feeds tv4gsignal when the media controller shows in portrait, and tv4gsignalLand
     * in fullScreen.
     */
    @Override
    public void setIs4gSignal(boolean is4gSignal) {
        this.mIs4gSignal = is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * isLinkage drives linkageView, which gets isLinkage && !fullScreen.
     */
    @Override
    public void setIsLinkage(boolean isLinkage) {
        this.mIsLinkage = isLinkage;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * ptzSelected is passed to ivPtz's selected state. It also gates steeringWheelViewLand, which
     * needs both ptzVisible and ptzSelected.
     */
    @Override
    public void setPtzSelected(boolean ptzSelected) {
        this.mPtzSelected = ptzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    /**
     * showSmallNotify goes unchanged to smallNotifyView's isVisible.
     */
    @Override
    public void setShowSmallNotify(boolean showSmallNotify) {
        this.mShowSmallNotify = showSmallNotify;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * multipleMotorsType is compared only with 2. The comparison drives ball1NameTv and
     * ball2NameTv, lets ptz show in fullScreen without ball or four mode, and hides
     * rlBallPtzControl unless multipleMotorsDoubleType is 1.
     */
    @Override
    public void setMultipleMotorsType(int multipleMotorsType) {
        this.mMultipleMotorsType = multipleMotorsType;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    /**
     * intercom is passed to the selected state of both ivVoiceIntercom1 and linVoiceIntercom.
     */
    @Override
    public void setIntercom(boolean intercom) {
        this.mIntercom = intercom;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * smallWindows selects smallWindowIcon and smallWindowIv. In fullScreen it also decides
     * linLiveContent2Configurable, which then shows only when smallWindows is true.
     */
    @Override
    public void setSmallWindows(boolean smallWindows) {
        this.mSmallWindows = smallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    /**
     * isShareHasVoicePermissions drives linVoiceIntercom's visibility directly. ANDed with
     * fullScreen, it also drives ivVoiceIntercom1 and mboundView40.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = isShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setIs5xZomm(boolean is5xZomm) {
        this.mIs5xZomm = is5xZomm;
    }
    /**
     * ptzShow gates all ptz views: ivPtz, mboundView37, linSteer, steeringWheelView and
     * steeringWheelViewLand get false while it is false.
     */
    @Override
    public void setPtzShow(boolean ptzShow) {
        this.mPtzShow = ptzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * showMediaController is ANDed into linVideoController, mboundView30 (in fullScreen) and
     * tv4gsignal (in portrait).
     */
    @Override
    public void setShowMediaController(boolean showMediaController) {
        this.mShowMediaController = showMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * isMessageNotice goes unchanged to ivMessageNotification's isVisible.
     */
    @Override
    public void setIsMessageNotice(boolean isMessageNotice) {
        this.mIsMessageNotice = isMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * volumeSelected drives both linVolume's visibility and tvVolume's selected state.
     */
    @Override
    public void setVolumeSelected(boolean volumeSelected) {
        this.mVolumeSelected = volumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    /**
     * multipleMotorsDoubleType is compared with 1 and with 2 only. Any other value, such as 0,
     * leaves both motor markers and rlBallPtzControlSecond hidden.
     */
    @Override
    public void setMultipleMotorsDoubleType(int multipleMotorsDoubleType) {
        this.mMultipleMotorsDoubleType = multipleMotorsDoubleType;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * isShowZoom narrows supportZoom for zoomLayout and zoomLayoutLand. zoomMultipleLayout and
     * zoomIconLayoutLand ignore it.
     */
    @Override
    public void setIsShowZoom(boolean isShowZoom) {
        this.mIsShowZoom = isShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * recording selects ivRecord and drives mboundView28's visibility.
     */
    @Override
    public void setRecording(boolean recording) {
        this.mRecording = recording;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * isSleep goes unchanged to mboundView47's isVisible.
     */
    @Override
    public void setIsSleep(boolean isSleep) {
        this.mIsSleep = isSleep;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * liveEnable enables flWipers and tvWipers directly. It is also ANDed into the enable state of
     * linPreset and linVoiceIntercom and into both bit-rate labels.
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
     * lowPowerDevice hides mboundView34 and mboundView35, whose visible value is fullScreen &&
     * !isLocal && !lowPowerDevice.
     */
    @Override
    public void setLowPowerDevice(boolean lowPowerDevice) {
        this.mLowPowerDevice = lowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    /**
     * showBitRate feeds txBitRate in portrait and txBitRateLand in fullScreen. Both are also gated
     * by liveEnable.
     */
    @Override
    public void setShowBitRate(boolean showBitRate) {
        this.mShowBitRate = showBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    /**
     * isShowLoading hides linVideoController while true.
     */
    @Override
    public void setIsShowLoading(boolean isShowLoading) {
        this.mIsShowLoading = isShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * fourCameraFullScreen is read only while fourSelected is true, to select mboundView34 when it
     * is false.
     */
    @Override
    public void setFourCameraFullScreen(boolean fourCameraFullScreen) {
        this.mFourCameraFullScreen = fourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * supportVolume shows mboundView43 and tvVolume only outside fullScreen.
     */
    @Override
    public void setSupportVolume(boolean supportVolume) {
        this.mSupportVolume = supportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    /**
     * zoomResponse is the final gate on every zoom layout: none of them gets a true isVisible
     * while it is false.
     */
    @Override
    public void setZoomResponse(boolean zoomResponse) {
        this.mZoomResponse = zoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    /**
     * zoomNum is compared with 1 and 10. The start labels hide at 1 and the end labels hide at 10.
     */
    @Override
    public void setZoomNum(int zoomNum) {
        this.mZoomNum = zoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    /**
     * isLocal hides tvDeviceShare and, in fullScreen, mboundView34 and mboundView35.
     */
    @Override
    public void setIsLocal(boolean isLocal) {
        this.mIsLocal = isLocal;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * isShutdown disables the preset controls and hides linVideoController.
     */
    @Override
    public void setIsShutdown(boolean isShutdown) {
        this.mIsShutdown = isShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Always false because no observable object is registered (the base constructor got a count of
     * 0). Every change arrives through the setters instead.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one binding pass: snapshot and clear the bits, copy the fields, derive branch bits and
     * combined conditions, then write each view property whose inputs changed. A ternary reads
     * only one side, so the pass records the chosen side in spare bits. Later tests on those bits
     * decide whether a value used only on that side must be computed even when its own variable
     * was not set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // The copy and the zeroing of both words happen in one locked step. A setter that runs
        // after this lands in the cleared field and gets its own pass, so no change is lost or
        // applied twice.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Several of these locals are later overwritten with combined conditions (supportZoom,
        // zoomResponse, showBitRate, is4gSignal, supportVolume, smallPtzShow). Any new expression
        // that needs a raw value must read it before the statement that overwrites it.
        boolean supportZoom = mSupportZoom;
        boolean fourSelected = mFourSelected;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ballFullScreen = mBallFullScreen;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean showPresetPoint = mShowPresetPoint;
        boolean is4gSignal = mIs4gSignal;
        boolean isLinkage = mIsLinkage;
        boolean ptzSelected = mPtzSelected;
        boolean showSmallNotify = mShowSmallNotify;
        int multipleMotorsType = mMultipleMotorsType;
        boolean intercom = mIntercom;
        boolean smallWindows = mSmallWindows;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean isMessageNotice = mIsMessageNotice;
        boolean volumeSelected = mVolumeSelected;
        int multipleMotorsDoubleType = mMultipleMotorsDoubleType;
        boolean isShowZoom = mIsShowZoom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean lowPowerDevice = mLowPowerDevice;
        boolean showBitRate = mShowBitRate;
        boolean isShowLoading = mIsShowLoading;
        boolean fourCameraFullScreen = mFourCameraFullScreen;
        boolean supportVolume = mSupportVolume;
        boolean zoomResponse = mZoomResponse;
        int zoomNum = mZoomNum;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        // supportZoom's side is recorded for the zoom conditions: true sets bit 1 of dirtyFlags_1,
        // false sets the top bit of dirtyFlags. Bit 1 is one of the bits that later rerun the
        // fullScreen steps.
        long zoomLandDirty = dirtyFlags & 0x11008000a3L;
        if (zoomLandDirty != 0L) {
            if (zoomLandDirty != 0L) {
                if (supportZoom) {
                    dirtyFlags_1 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            // zoomMultipleLayout reads notFullScreen only when supportZoom is true, so that side
            // gets bit 0x4000000 in dirtyFlags_1. That bit later forces notFullScreen to be
            // computed. For example, setSupportZoom(true) alone skips the big fullScreen block but
            // still gets notFullScreen from the later rerun.
            if ((dirtyFlags & 0x1100000081L) != 0L) {
                dirtyFlags_1 |= supportZoom ? 67108864L : 33554432L;
            }
        }
        // fourSelected true sets 0x1000000000 in dirtyFlags_1, which later makes the pass evaluate
        // !fourCameraFullScreen for mboundView34. False sets 0x800000000 instead.
        long fourSelectedDirty = dirtyFlags & 0x1040000002L;
        if (fourSelectedDirty != 0L && fourSelectedDirty != 0L) {
            if (fourSelected) {
                dirtyFlags_1 |= 0x1000000000L;
            } else {
                dirtyFlags_1 |= 0x800000000L;
            }
        }
        // isSelfDevice true sets bit 4 of dirtyFlags_1, which later computes notLocal = !isLocal
        // for tvDeviceShare. False sets bit 2.
        long selfDeviceDirty = dirtyFlags & 0x1400000004L;
        if (selfDeviceDirty != 0L && selfDeviceDirty != 0L) {
            dirtyFlags_1 |= isSelfDevice ? 4L : 2L;
        }
        // Stays false unless the ptz block finds ptzVisible true. In that case it takes
        // ptzSelected.
        boolean ptzLandVisible = false;
        boolean notFullScreen;
        // Mask 0x149c45aaa2 is exactly the union of the inner masks below. Each inner test records
        // fullScreen's side for one group of consumers, so the whole block is skipped when none of
        // those consumers changed.
        if ((dirtyFlags & 0x149c45aaa2L) != 0L) {
            if ((dirtyFlags & 0x1000008080L) != 0L) {
                if (fullScreen) {
                    // 0x40000000000 in dirtyFlags marks fullScreen true for
                    // linLiveContent2Configurable. That bit is what later computes notSmallWindows
                    // = !smallWindows.
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x1000010080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x1014000080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
            // fullScreen true sets 0x400 in dirtyFlags_1. That bit later enables the
            // ballFullScreen || fourSelected test for the ptz path and the ballFullScreen sides
            // used by the landscape zoom bits.
            if ((dirtyFlags & 0x10000428a2L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x400L;
                } else {
                    dirtyFlags_1 |= 0x200L;
                }
            }
            // fullScreen true sets 0x4000 in dirtyFlags_1, which later computes notFourSelected
            // for the small-window icons.
            if ((dirtyFlags & 0x1000000082L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x1000000280L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x1000000000000L;
                } else {
                    dirtyFlags_1 |= 0x800000000000L;
                }
            }
            // fullScreen true sets 0x4000000000000 in dirtyFlags_1, which later computes notLocal
            // = !isLocal for mboundView34 and mboundView35 even when isSelfDevice was false.
            if ((dirtyFlags & 0x1408000080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x4000000000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000000000L;
                }
            }
            // notFullScreen is computed here only for the bit-rate, motor-marker and volume
            // consumers. Otherwise it stays false until a branch bit asks for it in one of the
            // rerun blocks.
            if ((dirtyFlags & 0x1094400080L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x1014000080L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 16L : 8L;
                }
                if ((dirtyFlags & 0x1000400080L) != 0L) {
                    long withBit;
                    long extraBit;
                    // withBit and extraBit simply OR two bits at once. notFullScreen true marks
                    // 0x10000000 and 0x400000000 in dirtyFlags_1, which later compute
                    // multipleMotorsDoubleType == 1 and == 2 for the motor markers.
                    if (notFullScreen) {
                        withBit = dirtyFlags_1 | 0x10000000L;
                        extraBit = 17179869184L;
                    } else {
                        withBit = dirtyFlags_1 | 0x8000000L;
                        extraBit = 8589934592L;
                    }
                    dirtyFlags_1 = withBit | extraBit;
                }
                if ((dirtyFlags & 0x1080000080L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x40000000000L;
                    } else {
                        dirtyFlags_1 |= 0x20000000000L;
                    }
                }
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        // showPresetPoint true sets 0x100 and, for the second mask, 0x1000000 in dirtyFlags_1.
        // These later compute the == 1 and == 2 tests for the two ball-ptz panels.
        long presetDirty = dirtyFlags & 0x1000402100L;
        boolean notShowPresetPoint;
        if (presetDirty != 0L) {
            if (presetDirty != 0L) {
                dirtyFlags_1 |= showPresetPoint ? 256L : 128L;
            }
            if ((dirtyFlags & 0x1000400100L) != 0L) {
                dirtyFlags_1 |= showPresetPoint ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x1000000100L) != 0L) {
                // Passed to mboundView9, so that view shows exactly when preset points are hidden.
                notShowPresetPoint = !showPresetPoint;
            } else {
                notShowPresetPoint = false;
            }
        } else {
            notShowPresetPoint = false;
        }
        // isLinkage true sets 0x400000000000000 in dirtyFlags. For example, setIsLinkage(true)
        // alone skips the fullScreen block because its mask lacks 0x400. This bit then makes the
        // rerun compute notFullScreen = !fullScreen, so linkageView gets isLinkage && !fullScreen.
        long linkageDirty = dirtyFlags & 0x1000000480L;
        if (linkageDirty != 0L && linkageDirty != 0L) {
            dirtyFlags |= isLinkage ? 288230376151711744L : 144115188075855872L;
        }
        boolean multipleMotorsType2;
        // Computed directly when its own bit or the all-bit is pending. A later branch bit
        // recomputes it when only the ptz condition needs it.
        if ((dirtyFlags & 0x1000002000L) != 0L && multipleMotorsType == 2) {
            multipleMotorsType2 = true;
        } else {
            multipleMotorsType2 = false;
        }
        // ptzShow true marks 0x10000 and 0x100000000 in dirtyFlags_1. These later evaluate
        // !smallPtzShow for steeringWheelView.
        long ptzShowDirty = dirtyFlags & 0x1000040008L;
        if (ptzShowDirty != 0L && ptzShowDirty != 0L) {
            long withBit;
            long extraBit;
            if (ptzShow) {
                withBit = dirtyFlags_1 | 0x10000L;
                extraBit = 4294967296L;
            } else {
                withBit = dirtyFlags_1 | 0x8000L;
                extraBit = 2147483648L;
            }
            dirtyFlags_1 = withBit | extraBit;
        }
        if ((dirtyFlags & 0x1820080280L) != 0L) {
            if ((dirtyFlags & 0x1820080000L) != 0L) {
                // showMediaController true sets 0x400000 in dirtyFlags_1, which later computes
                // notShowLoading = !isShowLoading for linVideoController.
                dirtyFlags_1 |= showMediaController ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x1000080280L) != 0L) {
                dirtyFlags_1 |= showMediaController ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x1000080080L) != 0L) {
                dirtyFlags_1 |= showMediaController ? 70368744177664L : 35184372088832L;
            }
        }
        long showZoomDirty = dirtyFlags & 0x1100800081L;
        if (showZoomDirty != 0L && showZoomDirty != 0L) {
            dirtyFlags_1 |= isShowZoom ? 262144L : 131072L;
        }
        // liveEnable true sets 0x40000000 in dirtyFlags_1, which later lets controlEnable read
        // !isShutdown directly instead of through notShutdown.
        long liveEnableDirty = dirtyFlags & 0x1804000000L;
        if (liveEnableDirty != 0L && liveEnableDirty != 0L) {
            dirtyFlags_1 |= liveEnable ? 1073741824L : 536870912L;
        }
        boolean zoomNumNot1;
        boolean zoomNumNot10;
        // Worked example: zoomNum 1 gives zoomNumNot1 false and zoomNumNot10 true, so only the end
        // labels get a true isVisible. zoomNum 5 gives both true. Because these are plain equality
        // tests, out-of-range values such as 0 or 11 also show both ends.
        if ((dirtyFlags & 0x1200000000L) != 0L) {
            if (zoomNum != 1) {
                zoomNumNot1 = true;
            } else {
                zoomNumNot1 = false;
            }
            if (zoomNum != 10) {
                zoomNumNot10 = true;
            } else {
                zoomNumNot10 = false;
            }
        } else {
            zoomNumNot10 = false;
            zoomNumNot1 = false;
        }
        boolean notShutdown;
        // Computed only when isShutdown or the all-bit is pending. Another branch bit recomputes
        // it for linVideoController.
        if ((dirtyFlags & 0x1800000000L) != 0L) {
            notShutdown = !isShutdown;
        } else {
            notShutdown = false;
        }
        // Repeats the fullScreen bookkeeping when a branch bit set above (isLinkage true,
        // supportZoom true and others) needs notFullScreen or a fullScreen side, even though the
        // first block was skipped. The inner tests mirror the first block, so the same bits come
        // out either way.
        if ((dirtyFlags & 0x400000000000000L) != 0L || (dirtyFlags_1 & 0x404004000001L) != 0L) {
            if ((dirtyFlags & 0x1000008080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x1000010080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x1014000080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000428a2L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x400L;
                } else {
                    dirtyFlags_1 |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x1000000082L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x1000000280L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x1000000000000L;
                } else {
                    dirtyFlags_1 |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x1408000080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x4000000000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x400000000000000L) != 0L || (dirtyFlags_1 & 0x4004000000L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x1014000080L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 16L : 8L;
                }
                if ((dirtyFlags & 0x1000400080L) != 0L) {
                    long withBit;
                    long extraBit;
                    if (notFullScreen) {
                        withBit = dirtyFlags_1 | 0x10000000L;
                        extraBit = 17179869184L;
                    } else {
                        withBit = dirtyFlags_1 | 0x8000000L;
                        extraBit = 8589934592L;
                    }
                    dirtyFlags_1 = withBit | extraBit;
                }
                if ((dirtyFlags & 0x1080000080L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x40000000000L;
                    } else {
                        dirtyFlags_1 |= 0x20000000000L;
                    }
                }
            }
        }
        boolean doubleType1;
        boolean doubleType2;
        // doubleType2 (== 2) is evaluated only on showPresetPoint's true side, bit 0x1000000.
        // doubleType1 (== 1) is evaluated when bit 0x100 is set, and its result records
        // 0x10000000000 or 0x8000000000 in dirtyFlags_1 for the rlBallPtzControl tests.
        if ((dirtyFlags_1 & 0x1000100L) != 0L) {
            if ((dirtyFlags_1 & 0x1000000L) != 0L && multipleMotorsDoubleType == 2) {
                doubleType2 = true;
            } else {
                doubleType2 = false;
            }
            long doubleTypeDirty = dirtyFlags_1 & 0x100L;
            if (doubleTypeDirty != 0L) {
                if (multipleMotorsDoubleType == 1) {
                    doubleType1 = true;
                } else {
                    doubleType1 = false;
                }
                if (doubleTypeDirty != 0L) {
                    dirtyFlags_1 |= doubleType1 ? 1099511627776L : 549755813888L;
                }
            } else {
                doubleType1 = false;
            }
        } else {
            doubleType2 = false;
            doubleType1 = false;
        }
        boolean notShowLoading;
        // Read only when showMediaController took its true side. It is narrowed further below.
        if ((dirtyFlags_1 & 0x400000L) != 0L) {
            notShowLoading = !isShowLoading;
        } else {
            notShowLoading = false;
        }
        boolean notLocal;
        if ((dirtyFlags_1 & 4L) != 0L) {
            notLocal = !isLocal;
        } else {
            notLocal = false;
        }
        // Gives linkageView isLinkage && !fullScreen. For example, isLinkage true with fullScreen
        // true gives false.
        boolean linkageViewVisible = (dirtyFlags & 0x1000000480L) != 0L && isLinkage ? notFullScreen : false;
        long supportZoomDirty = dirtyFlags & 0x11008000a3L;
        boolean supportZoomFullScreen;
        // supportZoomFullScreen is supportZoom && fullScreen. Its side (64 or 32 in dirtyFlags_1)
        // is recorded for the landscape zoom chain.
        if (supportZoomDirty != 0L) {
            if (supportZoom) {
                supportZoomFullScreen = fullScreen;
            } else {
                supportZoomFullScreen = false;
            }
            if (supportZoomDirty != 0L) {
                dirtyFlags_1 |= supportZoomFullScreen ? 64L : 32L;
            }
        } else {
            supportZoomFullScreen = false;
        }
        // tvDeviceShare gets isSelfDevice && !isLocal. For example, a self device in local mode
        // gets false.
        boolean deviceShareVisible = (dirtyFlags & 0x1400000004L) != 0L && isSelfDevice ? notLocal : false;
        long mediaControllerDirty = dirtyFlags & 0x1820080000L;
        // notShowLoading becomes showMediaController && !isShowLoading. When true, bit
        // 0x1000000000000000 in dirtyFlags makes the pass recompute notShutdown below.
        if (mediaControllerDirty != 0L) {
            if (!showMediaController) {
                notShowLoading = false;
            }
            if (mediaControllerDirty != 0L) {
                dirtyFlags |= notShowLoading ? 1152921504606846976L : 576460752303423488L;
            }
        } else {
            notShowLoading = false;
        }
        // rlBallPtzControlSecond gets showPresetPoint && multipleMotorsDoubleType == 2. It uses
        // doubleType2 before the portrait narrowing further down changes it.
        boolean ballPtzControlSecondVisible = (dirtyFlags & 0x1000400100L) != 0L && showPresetPoint ? doubleType2 : false;
        long zoomMultipleDirty = dirtyFlags & 0x1100000081L;
        boolean supportZoomNotFullScreen;
        if (zoomMultipleDirty != 0L) {
            if (supportZoom) {
                supportZoomNotFullScreen = notFullScreen;
            } else {
                supportZoomNotFullScreen = false;
            }
            if (zoomMultipleDirty != 0L) {
                dirtyFlags |= supportZoomNotFullScreen ? 4611686018427387904L : 2305843009213693952L;
            }
        } else {
            supportZoomNotFullScreen = false;
        }
        long signalDirty = dirtyFlags & 0x1000080280L;
        boolean mediaControllerNotFullScreen;
        // mediaControllerNotFullScreen is showMediaController && !fullScreen. Its side is recorded
        // in dirtyFlags for the 4g label.
        if (signalDirty != 0L) {
            if (showMediaController) {
                mediaControllerNotFullScreen = notFullScreen;
            } else {
                mediaControllerNotFullScreen = false;
            }
            if (signalDirty != 0L) {
                dirtyFlags |= mediaControllerNotFullScreen ? 1099511627776L : 549755813888L;
            }
        } else {
            mediaControllerNotFullScreen = false;
        }
        // mboundView30 gets showMediaController && fullScreen.
        boolean mediaControllerFullScreen = (dirtyFlags & 0x1000080080L) != 0L && showMediaController ? fullScreen : false;
        if ((dirtyFlags & 0x1000000000000000L) != 0L) {
            notShutdown = !isShutdown;
        }
        // tv4gsignal gets showMediaController && !fullScreen && is4gSignal. This uses is4gSignal
        // before it is narrowed for the landscape label.
        boolean signal4gVisible = (dirtyFlags & 0x1000080280L) != 0L && mediaControllerNotFullScreen ? is4gSignal : false;
        // linVideoController gets showMediaController && !isShowLoading && !isShutdown. For
        // example, true, false and false give true, and turning on isShowLoading gives false.
        boolean videoControllerVisible = (dirtyFlags & 0x1820080000L) != 0L && notShowLoading ? notShutdown : false;
        // zoomMultipleLayout gets supportZoom && !fullScreen && zoomResponse. It reads supportZoom
        // before isShowZoom is folded into it, so isShowZoom does not affect this view.
        boolean zoomMultipleLayoutVisible = (dirtyFlags & 0x1100000081L) != 0L && supportZoomNotFullScreen ? zoomResponse : false;
        long zoomResponseDirty = dirtyFlags & 0x11008000a3L;
        boolean zoomResponseFullScreen;
        // zoomResponseFullScreen is supportZoom && fullScreen && zoomResponse. When true it sets
        // 0x1000000000000 in dirtyFlags, which triggers the !fourSelected computation that
        // follows.
        if (zoomResponseDirty != 0L) {
            if (supportZoomFullScreen) {
                zoomResponseFullScreen = zoomResponse;
            } else {
                zoomResponseFullScreen = false;
            }
            if (zoomResponseDirty != 0L) {
                if (zoomResponseFullScreen) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
        } else {
            zoomResponseFullScreen = false;
        }
        boolean notFourSelected;
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            if ((dirtyFlags & 0x1040000002L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_1 |= 0x1000000000L;
                } else {
                    dirtyFlags_1 |= 0x800000000L;
                }
            }
            notFourSelected = !fourSelected;
        } else {
            notFourSelected = false;
        }
        long zoomLandAvailableDirty = dirtyFlags & 0x11008000a3L;
        boolean zoomLandAvailable;
        // zoomLandAvailable is zoomResponseFullScreen && !fourSelected. Its sides are recorded
        // twice in dirtyFlags_1 for the two landscape zoom masks.
        if (zoomLandAvailableDirty != 0L) {
            if (zoomResponseFullScreen) {
                zoomLandAvailable = notFourSelected;
            } else {
                zoomLandAvailable = false;
            }
            if ((dirtyFlags & 0x11000000a3L) != 0L) {
                dirtyFlags_1 |= zoomLandAvailable ? 17592186044416L : 8796093022208L;
            }
            if (zoomLandAvailableDirty != 0L) {
                dirtyFlags_1 |= zoomLandAvailable ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            zoomLandAvailable = false;
        }
        if ((dirtyFlags_1 & 0x100000000000L) != 0L && (dirtyFlags_1 & 0x400L) != 0L) {
            dirtyFlags |= ballFullScreen ? 4503599627370496L : 2251799813685248L;
        }
        if ((dirtyFlags_1 & 0x40000000000000L) != 0L && (dirtyFlags & 0x1100800081L) != 0L) {
            dirtyFlags_1 |= isShowZoom ? 262144L : 131072L;
        }
        // zoomIconLayoutLand gets zoomLandAvailable && ballFullScreen. For example, supportZoom,
        // fullScreen, zoomResponse and ballFullScreen true with fourSelected false give true;
        // fourSelected true gives false.
        boolean zoomIconLayoutLandVisible = (dirtyFlags & 0x11000000a3L) != 0L && zoomLandAvailable ? ballFullScreen : false;
        long zoomLandShowZoomDirty = dirtyFlags & 0x11008000a3L;
        boolean zoomLandShowZoom;
        // zoomLandShowZoom adds isShowZoom to zoomLandAvailable. Its side is recorded as 4096 or
        // 2048 in dirtyFlags_1.
        if (zoomLandShowZoomDirty != 0L) {
            if (zoomLandAvailable) {
                zoomLandShowZoom = isShowZoom;
            } else {
                zoomLandShowZoom = false;
            }
            if (zoomLandShowZoomDirty != 0L) {
                dirtyFlags_1 |= zoomLandShowZoom ? 4096L : 2048L;
            }
        } else {
            zoomLandShowZoom = false;
        }
        if ((dirtyFlags_1 & 0x1000L) != 0L && (dirtyFlags_1 & 0x400L) != 0L) {
            dirtyFlags |= ballFullScreen ? 4503599627370496L : 2251799813685248L;
        }
        long showZoomSupportDirty = dirtyFlags & 0x1100800081L;
        if (showZoomSupportDirty != 0L) {
            // from here on supportZoom means supportZoom && isShowZoom
            if (!isShowZoom) {
                supportZoom = false;
            }
            // The narrowed value true sets 0x100000000000000 in dirtyFlags_1. That bit runs the
            // third copy of the fullScreen steps below, so zoomPortraitAvailable always has a
            // computed notFullScreen.
            if (showZoomSupportDirty != 0L) {
                if (supportZoom) {
                    dirtyFlags_1 |= 0x100000000000000L;
                } else {
                    dirtyFlags_1 |= 0x80000000000000L;
                }
            }
        } else {
            supportZoom = false;
        }
        boolean zoomLayoutLandVisible;
        // zoomLayoutLand gets supportZoom && fullScreen && zoomResponse && !fourSelected &&
        // isShowZoom && ballFullScreen.
        if ((dirtyFlags & 0x11008000a3L) != 0L && zoomLandShowZoom) {
            zoomLayoutLandVisible = ballFullScreen;
        } else {
            zoomLayoutLandVisible = false;
        }
        // A third run of the same fullScreen steps, triggered by the narrowed supportZoom. The two
        // writes written as !fullScreen ? ... set the same bits as the earlier if and else forms.
        if ((dirtyFlags_1 & 0x100000000000000L) != 0L) {
            if ((dirtyFlags & 0x1000008080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x1000010080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x1014000080L) != 0L) {
                dirtyFlags |= !fullScreen ? 36028797018963968L : 72057594037927936L;
            }
            if ((dirtyFlags & 0x10000428a2L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x400L;
                } else {
                    dirtyFlags_1 |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x1000000082L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x1000000280L) != 0L) {
                dirtyFlags_1 |= !fullScreen ? 140737488355328L : 281474976710656L;
            }
            if ((dirtyFlags & 0x1408000080L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x4000000000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000000000L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x1014000080L) != 0L) {
                dirtyFlags_1 |= notFullScreen ? 16L : 8L;
            }
            if ((dirtyFlags & 0x1000400080L) != 0L) {
                long withBit;
                long extraBit;
                if (notFullScreen) {
                    withBit = dirtyFlags_1 | 0x10000000L;
                    extraBit = 17179869184L;
                } else {
                    withBit = dirtyFlags_1 | 0x8000000L;
                    extraBit = 8589934592L;
                }
                dirtyFlags_1 = withBit | extraBit;
            }
            if ((dirtyFlags & 0x1080000080L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x40000000000L;
                } else {
                    dirtyFlags_1 |= 0x20000000000L;
                }
            }
        }
        long zoomPortraitDirty = dirtyFlags & 0x1100800081L;
        boolean zoomPortraitAvailable;
        // zoomPortraitAvailable is supportZoom && isShowZoom && !fullScreen. Its side is recorded
        // in dirtyFlags.
        if (zoomPortraitDirty != 0L) {
            if (supportZoom) {
                zoomPortraitAvailable = notFullScreen;
            } else {
                zoomPortraitAvailable = false;
            }
            if (zoomPortraitDirty != 0L) {
                dirtyFlags |= zoomPortraitAvailable ? 18014398509481984L : 9007199254740992L;
            }
        } else {
            zoomPortraitAvailable = false;
        }
        if ((dirtyFlags_1 & 0x4000L) != 0L) {
            if ((dirtyFlags & 0x1040000002L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_1 |= 0x1000000000L;
                } else {
                    dirtyFlags_1 |= 0x800000000L;
                }
            }
            notFourSelected = !fourSelected;
        }
        long ballFullScreenDirty = dirtyFlags_1 & 0x400L;
        if (ballFullScreenDirty != 0L && ballFullScreenDirty != 0L) {
            dirtyFlags |= ballFullScreen ? 4503599627370496L : 2251799813685248L;
        }
        // Meaningful only when fullScreen took its true side. Otherwise it stays false, which the
        // next condition relies on.
        boolean notSmallWindows = (dirtyFlags & 0x40000000000L) != 0L ? !smallWindows : false;
        if ((dirtyFlags_1 & 0x410000000L) != 0L) {
            if ((dirtyFlags_1 & 0x400000000L) != 0L) {
                if (multipleMotorsDoubleType == 2) {
                    doubleType2 = true;
                } else {
                    doubleType2 = false;
                }
            }
            if ((dirtyFlags_1 & 0x10000000L) != 0L) {
                if (multipleMotorsDoubleType == 1) {
                    doubleType1 = true;
                } else {
                    doubleType1 = false;
                }
                if ((dirtyFlags_1 & 0x100L) != 0L) {
                    dirtyFlags_1 |= doubleType1 ? 1099511627776L : 549755813888L;
                }
            }
        }
        if ((dirtyFlags_1 & 0x4000000000000L) != 0L) {
            notLocal = !isLocal;
        }
        // Resolves to !fullScreen || smallWindows. For example, fullScreen true with smallWindows
        // false gives false, and fullScreen false always gives true.
        boolean linLiveContent2Visible = (dirtyFlags & 0x1000008080L) != 0L ? !(!fullScreen ? false : notSmallWindows) : false;
        boolean voiceIntercomLandVisible;
        if ((dirtyFlags & 0x1000010080L) != 0L) {
            // ivVoiceIntercom1 and mboundView40 get fullScreen && isShareHasVoicePermissions.
            voiceIntercomLandVisible = fullScreen ? isShareHasVoicePermissions : false;
        } else {
            voiceIntercomLandVisible = false;
        }
        // zoomResponse now holds the full zoomLayout condition: supportZoom && isShowZoom &&
        // !fullScreen && zoomResponse.
        if ((dirtyFlags & 0x1100800081L) == 0L || !zoomPortraitAvailable) {
            zoomResponse = false;
        }
        long bitRateDirty = dirtyFlags & 0x1014000080L;
        boolean bitRateLandShown;
        // txBitRateLand starts from fullScreen && showBitRate. showBitRate itself is narrowed to
        // showBitRate && !fullScreen for txBitRate, and both are ANDed with liveEnable below.
        if (bitRateDirty != 0L) {
            if (fullScreen) {
                bitRateLandShown = showBitRate;
            } else {
                bitRateLandShown = false;
            }
            if (!notFullScreen) {
                showBitRate = false;
            }
            if (bitRateDirty != 0L) {
                dirtyFlags |= bitRateLandShown ? 17592186044416L : 8796093022208L;
            }
            if ((dirtyFlags & 0x1014000080L) != 0L) {
                dirtyFlags_1 |= showBitRate ? 1048576L : 524288L;
            }
        } else {
            bitRateLandShown = false;
            showBitRate = false;
        }
        // notFourSelected now holds fullScreen && !fourSelected, the shared visible value of
        // mboundView45, smallWindowIcon and smallWindowIv.
        if ((dirtyFlags & 0x1000000082L) == 0L || !fullScreen) {
            notFourSelected = false;
        }
        boolean motorsSelected1Visible;
        // multipleMotorsSelected1 gets !fullScreen && multipleMotorsDoubleType == 1. doubleType2
        // is narrowed the same way for multipleMotorsSelected2, so neither marker shows in
        // fullScreen.
        if ((dirtyFlags & 0x1000400080L) != 0L) {
            motorsSelected1Visible = notFullScreen ? doubleType1 : false;
            if (!notFullScreen) {
                doubleType2 = false;
            }
        } else {
            motorsSelected1Visible = false;
            doubleType2 = false;
        }
        // supportVolume becomes supportVolume && !fullScreen for mboundView43 and tvVolume.
        if ((dirtyFlags & 0x1080000080L) == 0L || !notFullScreen) {
            supportVolume = false;
        }
        // is4gSignal becomes fullScreen && is4gSignal for tv4gsignalLand.
        if ((dirtyFlags & 0x1000000280L) == 0L || !fullScreen) {
            is4gSignal = false;
        }
        // notLocal becomes fullScreen && !isLocal. When true, bit 0x4000000000 in dirtyFlags makes
        // the pass read !lowPowerDevice next.
        long lowPowerDirty = dirtyFlags & 0x1408000080L;
        if (lowPowerDirty != 0L) {
            if (!fullScreen) {
                notLocal = false;
            }
            if (lowPowerDirty != 0L) {
                dirtyFlags |= notLocal ? 274877906944L : 137438953472L;
            }
        } else {
            notLocal = false;
        }
        if ((dirtyFlags & 0x8000000000000L) != 0L && (dirtyFlags & 0x1040000002L) != 0L) {
            if (fourSelected) {
                dirtyFlags_1 |= 0x1000000000L;
            } else {
                dirtyFlags_1 |= 0x800000000L;
            }
        }
        boolean ballPtzControlVisible;
        // Seeds rlBallPtzControl's value with multipleMotorsType != 2, used only when
        // multipleMotorsDoubleType == 1 was false.
        if ((dirtyFlags_1 & 0x8000000000L) != 0L && multipleMotorsType != 2) {
            ballPtzControlVisible = true;
        } else {
            ballPtzControlVisible = false;
        }
        if (((dirtyFlags & 0x100000000000L) != 0L || (dirtyFlags_1 & 0x100000L) != 0L)
                && (dirtyFlags & 0x1804000000L) != 0L) {
            dirtyFlags_1 |= liveEnable ? 1073741824L : 536870912L;
        }
        boolean notLowPowerDevice;
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            notLowPowerDevice = !lowPowerDevice;
        } else {
            notLowPowerDevice = false;
        }
        // mboundView34 and mboundView35 get fullScreen && !isLocal && !lowPowerDevice. For
        // example, a low-power device in fullScreen gets false.
        if ((dirtyFlags & 0x1408000080L) == 0L || !notLocal) {
            notLowPowerDevice = false;
        }
        boolean bitRateVisible;
        boolean bitRateLandVisible;
        // txBitRateLand gets fullScreen && showBitRate && liveEnable, and txBitRate gets
        // !fullScreen && showBitRate && liveEnable. For example, showBitRate and liveEnable true
        // in portrait show only txBitRate.
        if ((dirtyFlags & 0x1014000080L) != 0L) {
            if (bitRateLandShown) {
                bitRateLandVisible = liveEnable;
            } else {
                bitRateLandVisible = false;
            }
            bitRateVisible = showBitRate ? liveEnable : false;
        } else {
            bitRateLandVisible = false;
            bitRateVisible = false;
        }
        // Evaluated only on fullScreen's true side (0x400). It yields ballFullScreen ||
        // fourSelected, and when false it sets 0x200000000000 so multipleMotorsType == 2 is
        // recomputed below.
        long ballOrFourDirty = dirtyFlags_1 & 0x400L;
        boolean ballOrFourFullScreen;
        if (ballOrFourDirty != 0L) {
            if (ballFullScreen) {
                ballOrFourFullScreen = true;
            } else {
                ballOrFourFullScreen = fourSelected;
            }
            if (ballOrFourDirty != 0L) {
                dirtyFlags |= ballOrFourFullScreen ? 70368744177664L : 35184372088832L;
            }
        } else {
            ballOrFourFullScreen = false;
        }
        // rlBallPtzControl ends as showPresetPoint && (multipleMotorsDoubleType == 1 ||
        // multipleMotorsType != 2). For example, types 2 and 2 give false, while type 2 with
        // double type 1 gives true.
        if ((dirtyFlags_1 & 0x100L) != 0L) {
            if (doubleType1) {
                ballPtzControlVisible = true;
            }
        } else {
            ballPtzControlVisible = false;
        }
        long ballPtzControlDirty = dirtyFlags & 0x1000402100L;
        if (ballPtzControlDirty == 0L || !showPresetPoint) {
            ballPtzControlVisible = false;
        }
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            if (multipleMotorsType == 2) {
                multipleMotorsType2 = true;
            } else {
                multipleMotorsType2 = false;
            }
        }
        boolean fourSelectedIconSelected;
        boolean ptzLandAllowed;
        if ((dirtyFlags_1 & 0x1000000000L) != 0L) {
            ptzLandAllowed = true;
            fourSelectedIconSelected = !fourCameraFullScreen;
        } else {
            ptzLandAllowed = true;
            fourSelectedIconSelected = false;
        }
        // Both routes give !isShutdown wherever the value is used. It enables ivPreset,
        // linCruiseSet, mboundView61, mboundView62 and tvPreset.
        boolean controlEnable = (dirtyFlags_1 & 0x40000000L) != 0L ? !isShutdown : notShutdown;
        // ptzLandAllowed becomes ballFullScreen || fourSelected || multipleMotorsType == 2. The
        // ptz block then ANDs in fullScreen.
        if (ballOrFourDirty != 0L) {
            if (!ballOrFourFullScreen) {
                ptzLandAllowed = multipleMotorsType2;
            }
        } else {
            ptzLandAllowed = false;
        }
        long presetEnableDirty = dirtyFlags & 0x1804000000L;
        boolean presetEnable;
        if (presetEnableDirty != 0L) {
            // linPreset and linVoiceIntercom are enabled by liveEnable && !isShutdown.
            presetEnable = liveEnable ? controlEnable : false;
        } else {
            presetEnable = false;
        }
        long fourSelectedIconDirty = dirtyFlags & 0x1040000002L;
        // mboundView34's selected value ends as fourSelected && !fourCameraFullScreen.
        if (fourSelectedIconDirty == 0L || !fourSelected) {
            fourSelectedIconSelected = false;
        }
        long ptzDirty = dirtyFlags & 0x10000428a2L;
        // Worked example: fullScreen true, ballFullScreen and fourSelected false, and
        // multipleMotorsType 2 leave ptzLandAllowed true. Type 1 would make it false and hide
        // every landscape ptz view.
        if (ptzDirty != 0L) {
            if (!fullScreen) {
                ptzLandAllowed = false;
            }
            if (ptzDirty != 0L) {
                dirtyFlags_1 |= ptzLandAllowed ? 4503599627370496L : 2251799813685248L;
            }
        } else {
            ptzLandAllowed = false;
        }
        if ((dirtyFlags_1 & 0x10000000000000L) != 0L && (dirtyFlags & 0x1000040008L) != 0L) {
            long withBit;
            long extraBit;
            if (ptzShow) {
                withBit = dirtyFlags_1 | 0x10000L;
                extraBit = 4294967296L;
            } else {
                withBit = dirtyFlags_1 | 0x8000L;
                extraBit = 2147483648L;
            }
            dirtyFlags_1 = withBit | extraBit;
        }
        boolean ptzVisible;
        // ivPtz and mboundView37 get ptzLandAllowed && ptzShow.
        if (ptzDirty != 0L) {
            if (ptzLandAllowed) {
                ptzVisible = ptzShow;
            } else {
                ptzVisible = false;
            }
            if (ptzDirty != 0L) {
                dirtyFlags_1 |= ptzVisible ? 288230376151711744L : 144115188075855872L;
            }
        } else {
            ptzVisible = false;
        }
        // steeringWheelView gets ptzShow && !smallPtzShow. It is computed before smallPtzShow is
        // narrowed to ptzShow && smallPtzShow for linSteer, so the two views never both get true.
        boolean steeringWheelVisible = (dirtyFlags_1 & 0x100010000L) != 0L && (dirtyFlags_1 & 0x100000000L) != 0L ? !smallPtzShow
                : false;
        long steeringDirty = dirtyFlags & 0x1000040008L;
        if (steeringDirty != 0L) {
            if (!ptzShow) {
                smallPtzShow = false;
            }
            if (!ptzShow) {
                steeringWheelVisible = false;
            }
        } else {
            steeringWheelVisible = false;
            smallPtzShow = false;
        }
        // steeringWheelViewLand gets ptzVisible && ptzSelected.
        if (ptzDirty != 0L && ptzVisible) {
            ptzLandVisible = ptzSelected;
        }
        // From here, each block writes only when one of its input bits or the all-bit is pending.
        // Each view and adapter pair is written by exactly one block, so views that appear twice,
        // such as linVoiceIntercom, get different properties from different inputs.
        if ((dirtyFlags & 0x1000002000L) != 0L) {
            ViewAdapter.isVisible(this.ball1NameTv, multipleMotorsType2);
            ViewAdapter.isVisible(this.ball2NameTv, multipleMotorsType2);
        }
        // Bit 0x80 alone opens this block, so every view here follows fullScreen or its negation
        // directly.
        if ((0x1000000080L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.clBottom, notFullScreen);
            ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            ViewAdapter.isVisible(this.mboundView29, fullScreen);
            ViewAdapter.isVisible(this.titleInclude, notFullScreen);
            ViewAdapter.isVisible(this.viewLine, notFullScreen);
        }
        if ((0x1004000000L & dirtyFlags) != 0L) {
            CustomBindAdapter.viewSetEnable(this.flWipers, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvWipers, liveEnable);
        }
        if ((0x1000000040L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.imgCowelf, isCowelf);
            ViewAdapter.isVisible(this.mboundView7, isCowelf);
        }
        if ((0x1000000004L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((0x1000100000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // The enable state follows isShutdown only. linPreset, further below, also needs
        // liveEnable.
        if ((0x1800000000L & dirtyFlags) != 0L) {
            CustomBindAdapter.viewSetEnable(this.ivPreset, controlEnable);
            CustomBindAdapter.viewSetEnable(this.linCruiseSet, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView61, controlEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView62, controlEnable);
            CustomBindAdapter.viewSetEnable(this.tvPreset, controlEnable);
        }
        if ((0x1000000800L & dirtyFlags) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        // The mask omits ptzSelected because ptzVisible does not depend on it.
        // steeringWheelViewLand's block uses the wider ptzDirty mask for that reason.
        if ((0x10000420a2L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.ivPtz, ptzVisible);
            ViewAdapter.isVisible(this.mboundView37, ptzVisible);
        }
        if ((0x1001000000L & dirtyFlags) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivRecord, recording);
            ViewAdapter.isVisible(this.mboundView28, recording);
        }
        if ((0x1000000010L & dirtyFlags) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivSound, isOpenSound);
        }
        if ((0x1000004000L & dirtyFlags) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        if ((dirtyFlags & 0x1000010080L) != 0L) {
            ViewAdapter.isVisible(this.ivVoiceIntercom1, voiceIntercomLandVisible);
            ViewAdapter.isVisible(this.mboundView40, voiceIntercomLandVisible);
        }
        if ((dirtyFlags & 0x1000008080L) != 0L) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, linLiveContent2Visible);
        }
        // linVoiceIntercom gets its enable state here, its selected state from intercom above, and
        // its visibility from isShareHasVoicePermissions below.
        if (presetEnableDirty != 0L) {
            CustomBindAdapter.viewSetEnable(this.linPreset, presetEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, presetEnable);
        }
        if (steeringDirty != 0L) {
            ViewAdapter.isVisible(this.linSteer, smallPtzShow);
            ViewAdapter.isVisible(this.steeringWheelView, steeringWheelVisible);
        }
        if ((0x1820080000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
        }
        if ((0x1000010000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
        }
        if ((0x1000200000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.linVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        if ((0x1000000480L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.linkageView, linkageViewVisible);
        }
        if ((0x1000080080L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.mboundView30, mediaControllerFullScreen);
        }
        if (fourSelectedIconDirty != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView34, fourSelectedIconSelected);
        }
        // The same view also takes its selected state from the fourSelected block just above. The
        // two values are independent.
        if ((dirtyFlags & 0x1408000080L) != 0L) {
            ViewAdapter.isVisible(this.mboundView34, notLowPowerDevice);
            ViewAdapter.isVisible(this.mboundView35, notLowPowerDevice);
        }
        if ((0x1080000080L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.mboundView43, supportVolume);
            ViewAdapter.isVisible(this.tvVolume, supportVolume);
        }
        if ((dirtyFlags & 0x1000000082L) != 0L) {
            ViewAdapter.isVisible(this.mboundView45, notFourSelected);
            ViewAdapter.isVisible(this.smallWindowIcon, notFourSelected);
            ViewAdapter.isVisible(this.smallWindowIv, notFourSelected);
        }
        if ((0x1002000000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.mboundView47, isSleep);
        }
        if ((0x1000000100L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.mboundView9, notShowPresetPoint);
        }
        // Both markers share the doubleType and fullScreen mask, so a change to either value
        // rewrites both.
        if ((dirtyFlags & 0x1000400080L) != 0L) {
            ViewAdapter.isVisible(this.multipleMotorsSelected1, motorsSelected1Visible);
            ViewAdapter.isVisible(this.multipleMotorsSelected2, doubleType2);
        }
        if (ballPtzControlDirty != 0L) {
            ViewAdapter.isVisible(this.rlBallPtzControl, ballPtzControlVisible);
        }
        if ((0x1000400100L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.rlBallPtzControlSecond, ballPtzControlSecondVisible);
        }
        if ((0x1000001000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.smallNotifyView, showSmallNotify);
        }
        if ((0x1000008000L & dirtyFlags) != 0L) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindows);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, smallWindows);
        }
        if (ptzDirty != 0L) {
            ViewAdapter.isVisible(this.steeringWheelViewLand, ptzLandVisible);
        }
        if ((0x1000080280L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.tv4gsignal, signal4gVisible);
        }
        if ((dirtyFlags & 0x1000000280L) != 0L) {
            ViewAdapter.isVisible(this.tv4gsignalLand, is4gSignal);
        }
        if ((0x1400000004L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        if ((dirtyFlags & 0x1014000080L) != 0L) {
            ViewAdapter.isVisible(this.txBitRate, bitRateVisible);
            ViewAdapter.isVisible(this.txBitRateLand, bitRateLandVisible);
        }
        // All four labels are written together whenever zoomNum or the all-bit is pending.
        if ((0x1200000000L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.zoomEndTv, zoomNumNot10);
            ViewAdapter.isVisible(this.zoomEndTvLand, zoomNumNot10);
            ViewAdapter.isVisible(this.zoomStartTv, zoomNumNot1);
            ViewAdapter.isVisible(this.zoomStartTvLand, zoomNumNot1);
        }
        // The masks of the landscape zoom blocks differ only in isShowZoom (0x800000), which
        // affects zoomLayoutLand and not zoomIconLayoutLand.
        if ((0x11000000a3L & dirtyFlags) != 0L) {
            ViewAdapter.isVisible(this.zoomIconLayoutLand, zoomIconLayoutLandVisible);
        }
        if ((dirtyFlags & 0x1100800081L) != 0L) {
            ViewAdapter.isVisible(this.zoomLayout, zoomResponse);
        }
        if ((dirtyFlags & 0x11008000a3L) != 0L) {
            ViewAdapter.isVisible(this.zoomLayoutLand, zoomLayoutLandVisible);
        }
        // This block reuses zoomMultipleLayoutVisible, computed earlier from the raw supportZoom
        // and zoomResponse, so the later narrowing of those locals does not reach it.
        if ((dirtyFlags & 0x1100000081L) != 0L) {
            ViewAdapter.isVisible(this.zoomMultipleLayout, zoomMultipleLayoutVisible);
        }
    }
}
