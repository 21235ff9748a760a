/*
 * Binds the views of a camera-player screen to boolean and int inputs through the androidx
 * data-binding runtime. The constructor has mapBindings resolve the inflated tree into a 177-slot
 * array, passes the named views to the superclass, keeps the remaining bound views in mboundView
 * fields, clears their binding tags and calls invalidateAll. Each setter, or setVariable by
 * numeric id, stores one input, ORs its bit into mDirtyFlags under the object lock and calls
 * requestRebind. executeBindings then snapshots and clears the flags, derives branch markers and
 * per-view booleans from the inputs, and calls the ViewAdapter and CustomBindAdapter methods only
 * for views whose inputs changed.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.view.VerticalTextImgView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Setters write the m-prefixed input fields inherited from the base binding class, which are not
 * declared here; executeBindings reads them back as locals.
 */
public class ActivityGunBallCameraPlayerNewFourBindingImpl extends ActivityGunBallCameraPlayerNewFourBinding {

    /**
     * Stays null because no included layouts are declared, so mapBindings has nothing to resolve
     * for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots of the bindings array, filled
     * once in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 88 to 176 are assigned here in sequence; slots 0 to 87 belong to the views whose
        // binding tags the constructor clears. Each slot number must agree with the index the
        // constructor casts, e.g. R.id.ball_name_tv goes to slot 92, the first view passed to the
        // superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_scroll_layout, 88);
        sViewsWithIds.put(R.id.camera_layout, 89);
        sViewsWithIds.put(R.id.lin_live_content, 90);
        sViewsWithIds.put(R.id.soft_monitor, 91);
        sViewsWithIds.put(R.id.ball_name_tv, 92);
        sViewsWithIds.put(R.id.iv_player_thumb, 93);
        sViewsWithIds.put(R.id.img_ptz_top, 94);
        sViewsWithIds.put(R.id.img_ptz_bottom, 95);
        sViewsWithIds.put(R.id.img_ptz_left, 96);
        sViewsWithIds.put(R.id.img_ptz_right, 97);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 98);
        sViewsWithIds.put(R.id.zoom_seekBar, 99);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 100);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 101);
        sViewsWithIds.put(R.id.zoom_tv, 102);
        sViewsWithIds.put(R.id.tv_rate1, 103);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 104);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 105);
        sViewsWithIds.put(R.id.ptzPositionView, 106);
        sViewsWithIds.put(R.id.lin_live_content2, 107);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 108);
        sViewsWithIds.put(R.id.soft_monitor2, 109);
        sViewsWithIds.put(R.id.gun1_name_tv, 110);
        sViewsWithIds.put(R.id.iv_player_thumb2, 111);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 112);
        sViewsWithIds.put(R.id.tv_rate2, 113);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 114);
        sViewsWithIds.put(R.id.soft_monitor3, 115);
        sViewsWithIds.put(R.id.gun2_name_tv, 116);
        sViewsWithIds.put(R.id.iv_player_thumb3, 117);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv2, 118);
        sViewsWithIds.put(R.id.tv_rate3, 119);
        sViewsWithIds.put(R.id.linkage_view, 120);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 121);
        sViewsWithIds.put(R.id.tv_quality_fake, 122);
        sViewsWithIds.put(R.id.camera_total_layout, 123);
        sViewsWithIds.put(R.id.four_picture_view, 124);
        sViewsWithIds.put(R.id.lin_record_time, 125);
        sViewsWithIds.put(R.id.tv_record_time, 126);
        sViewsWithIds.put(R.id.iv_close_full_screen, 127);
        sViewsWithIds.put(R.id.tv_title1, 128);
        sViewsWithIds.put(R.id.play_btn_layout, 129);
        sViewsWithIds.put(R.id.tv_play_btn, 130);
        sViewsWithIds.put(R.id.wake_device_tv, 131);
        sViewsWithIds.put(R.id.wake_device_btn, 132);
        sViewsWithIds.put(R.id.wake_progressBar, 133);
        sViewsWithIds.put(R.id.linOffLine, 134);
        sViewsWithIds.put(R.id.offline_time_tv, 135);
        sViewsWithIds.put(R.id.offLine_help_tv, 136);
        sViewsWithIds.put(R.id.tv_title, 137);
        sViewsWithIds.put(R.id.capacity_layout, 138);
        sViewsWithIds.put(R.id.iv_capacity, 139);
        sViewsWithIds.put(R.id.tv_capacity, 140);
        sViewsWithIds.put(R.id.return_back, 141);
        sViewsWithIds.put(R.id.horizontalScrollView, 142);
        sViewsWithIds.put(R.id.vtxiv, 143);
        sViewsWithIds.put(R.id.iv_voice_intercom2, 144);
        sViewsWithIds.put(R.id.tv_voice_intercom2, 145);
        sViewsWithIds.put(R.id.indicator_layout, 146);
        sViewsWithIds.put(R.id.indicator, 147);
        sViewsWithIds.put(R.id.close_iv, 148);
        sViewsWithIds.put(R.id.rl_set_volume1, 149);
        sViewsWithIds.put(R.id.tv_radio, 150);
        sViewsWithIds.put(R.id.sb_radio, 151);
        sViewsWithIds.put(R.id.tv_radio_value, 152);
        sViewsWithIds.put(R.id.rl_set_volume2, 153);
        sViewsWithIds.put(R.id.tv_speaker, 154);
        sViewsWithIds.put(R.id.sb_speaker, 155);
        sViewsWithIds.put(R.id.tv_speaker_value, 156);
        sViewsWithIds.put(R.id.lin_live_menu, 157);
        sViewsWithIds.put(R.id.iv_voice_intercom, 158);
        sViewsWithIds.put(R.id.tv_voice_intercom, 159);
        sViewsWithIds.put(R.id.lin_live_menu_bottom, 160);
        sViewsWithIds.put(R.id.iv_message, 161);
        sViewsWithIds.put(R.id.tv_message, 162);
        // R.id.barrier lands in slot 163, which the constructor casts to
        // androidx.legacy.widget.Space; a view of another class under that id would fail the cast
        // at construction.
        sViewsWithIds.put(R.id.barrier, 163);
        sViewsWithIds.put(R.id.iv_cloud_playback, 164);
        sViewsWithIds.put(R.id.tv_cloud_playback, 165);
        sViewsWithIds.put(R.id.iv_card_playback, 166);
        sViewsWithIds.put(R.id.tv_card_playback, 167);
        sViewsWithIds.put(R.id.iv_preset, 168);
        sViewsWithIds.put(R.id.tv_preset, 169);
        sViewsWithIds.put(R.id.video_move_guide_layout, 170);
        sViewsWithIds.put(R.id.guide_iv, 171);
        sViewsWithIds.put(R.id.guide_tv1, 172);
        sViewsWithIds.put(R.id.zoom_guide_layout, 173);
        sViewsWithIds.put(R.id.zoom_guide_icon, 174);
        sViewsWithIds.put(R.id.zoom_guide_icon_2, 175);
        sViewsWithIds.put(R.id.zoom_know_tv, 176);
    }
    /**
     * Root view at slot 0; only its tag is cleared in the constructor and executeBindings binds no
     * value to it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Enabled from liveEnable; its isVisible value is showMediaController && !fullScreen &&
     * isOneAndTwoMode && isShowFullScreen == 0.
     */
    @NonNull
    private final AppCompatImageView mboundView23;
    /**
     * Its isVisible value follows recording.
     */
    @NonNull
    private final LinearLayout mboundView25;
    /**
     * Its isVisible value is showMediaController && fullScreen.
     */
    @NonNull
    private final ConstraintLayout mboundView26;
    /**
     * Its isVisible value follows isCowelf, the same value imgCowelf gets.
     */
    @NonNull
    private final AppCompatImageView mboundView3;
    /**
     * Three bindings: enabled from liveEnable, selected from fourSelected &&
     * !fourCameraFullScreen, and isVisible from fullScreen && !isLocal && !lowPowerDevice.
     */
    @NonNull
    private final AppCompatImageView mboundView32;
    /**
     * Shares mboundView32's isVisible value.
     */
    @NonNull
    private final View mboundView33;
    /**
     * Shares ivPtz's isVisible value, (ballFullScreen || fourSelected) && ptzShow.
     */
    @NonNull
    private final View mboundView35;
    /**
     * Enabled from liveEnable and selected from isOpenSound.
     */
    @NonNull
    private final AppCompatImageView mboundView37;
    /**
     * Its isVisible value is fullScreen && isShareHasVoicePermissions, like ivVoiceIntercom1.
     */
    @NonNull
    private final View mboundView39;
    /**
     * Only its enabled state is bound, from liveEnable.
     */
    @NonNull
    private final AppCompatImageView mboundView40;
    /**
     * Enabled from liveEnable and selected from recording.
     */
    @NonNull
    private final AppCompatImageView mboundView41;
    /**
     * Its isVisible value is supportVolume && !fullScreen, like tvVolume.
     */
    @NonNull
    private final View mboundView43;
    /**
     * Shares the small-window value fullScreen && !fourSelected && isShowFullScreen == 0.
     */
    @NonNull
    private final View mboundView45;
    /**
     * Only its selected state is bound, directly from fullScreen.
     */
    @NonNull
    private final AppCompatImageView mboundView46;
    /**
     * Its isVisible value follows supportMessage.
     */
    @NonNull
    private final VerticalTextImgView mboundView53;
    /**
     * Its isVisible value follows supportCloudBack.
     */
    @NonNull
    private final ConstraintLayout mboundView54;
    /**
     * Its isVisible value follows supportCardBack.
     */
    @NonNull
    private final VerticalTextImgView mboundView56;
    /**
     * Enabled from liveEnable, isVisible from ptzShow, selected from ptzShow2.
     */
    @NonNull
    private final LinearLayout mboundView57;
    /**
     * Enabled from liveEnable; its isVisible value is shared with linPreset.
     */
    @NonNull
    private final VerticalTextImgView mboundView59;
    /**
     * Its isVisible value follows supportCruiseSet.
     */
    @NonNull
    private final VerticalTextImgView mboundView60;
    /**
     * Only the enabled state is bound, from liveEnable; the same holds for mboundView68 and
     * mboundView71.
     */
    @NonNull
    private final AppCompatImageView mboundView65;
    @NonNull
    private final AppCompatImageView mboundView68;
    @NonNull
    private final AppCompatImageView mboundView71;
    /**
     * Enabled from liveEnable, selected from volumeSelected, isVisible from supportVolume.
     */
    @NonNull
    private final LinearLayout mboundView73;
    /**
     * mboundView74 through mboundView78 have only their enabled state bound, from liveEnable.
     */
    @NonNull
    private final AppCompatImageView mboundView74;
    @NonNull
    private final AppCompatTextView mboundView75;
    @NonNull
    private final LinearLayout mboundView76;
    @NonNull
    private final AppCompatImageView mboundView77;
    @NonNull
    private final AppCompatTextView mboundView78;

    /**
     * Bits 0 to 46 of mDirtyFlags each belong to one setter, from 0x1 for supportZoom up to
     * 0x400000000000 for isLocal, and bit 47, 0x800000000000, is the invalidate-all bit included
     * in every mask executeBindings tests. The all-ones start value lasts only until the
     * constructor's closing invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * mDirtyFlags_1 and mDirtyFlags_2 are zeroed by invalidateAll and no setter writes them;
     * executeBindings fills its local copies with derived branch markers during a pass.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
    private long mDirtyFlags_2 = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and returns an array of 177 entries, one per slot 0 to
     * 176, which the private constructor unpacks.
     */
    public ActivityGunBallCameraPlayerNewFourBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 177, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass takes the named views in its declared parameter order, and the bound views
     * without a named field are stored locally.
     */
    private ActivityGunBallCameraPlayerNewFourBindingImpl(DataBindingComponent bindingComponent, View root,
                                                          Object[] bindings) {
        // The 0 is the count of observable local fields; none are registered, which matches
        // onFieldChange returning false. Each cast must match both the superclass parameter type
        // and the view class in the inflated layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.legacy.widget.Space) bindings[163]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[89]
            , (android.widget.ScrollView) bindings[88]
            , (android.widget.RelativeLayout) bindings[123]
            , (android.widget.LinearLayout) bindings[138]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[148]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[124]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[171]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[172]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (android.widget.HorizontalScrollView) bindings[142]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[95]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[94]
            , (android.view.View) bindings[147]
            , (android.widget.LinearLayout) bindings[146]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[139]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[166]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[127]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[164]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[161]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[111]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[117]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[168]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[158]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[144]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[84]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (android.widget.RelativeLayout) bindings[107]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[108]
            , (android.widget.RelativeLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[157]
            , (android.widget.LinearLayout) bindings[160]
            , (android.widget.LinearLayout) bindings[81]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[134]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[125]
            , (android.widget.LinearLayout) bindings[64]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[120]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[136]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[135]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[118]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (android.widget.FrameLayout) bindings[129]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[121]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[106]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[141]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[149]
            , (android.widget.RelativeLayout) bindings[153]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[151]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[155]
            , (android.widget.LinearLayout) bindings[29]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[91]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[109]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[115]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[79]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[61]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[140]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[167]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[165]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[162]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[130]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[169]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[150]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[152]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[126]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[154]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[156]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[137]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[128]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[159]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[145]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[170]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[143]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[131]
            , (android.widget.ProgressBar) bindings[133]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[174]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[175]
            , (android.widget.RelativeLayout) bindings[173]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[176]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[99]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[102]
            );
        // Clears the binding tags that mapBindings used to locate each bound view, so they do not
        // stay on the views after mapping.
        this.bottomFunctionLayout.setTag(null);
        this.changeUiIv.setTag(null);
        this.clBottom.setTag(null);
        this.imgCowelf.setTag(null);
        this.ivCloudActivity.setTag(null);
        this.ivCloudActivity2.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPtz.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCapture.setTag(null);
        this.linCardPlayback.setTag(null);
        this.linCloudPlayback.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linLiveContent2Configurable.setTag(null);
        this.linMessage.setTag(null);
        this.linOverexposure.setTag(null);
        this.linOverexposureGun.setTag(null);
        this.linOverexposureGun2.setTag(null);
        this.linPreset.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoiceIntercom2.setTag(null);
        this.linVolume.setTag(null);
        // Slot 0 is the layout root, a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.view.View) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (androidx.appcompat.widget.AppCompatImageView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (android.view.View) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (androidx.appcompat.widget.AppCompatImageView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (androidx.appcompat.widget.AppCompatImageView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView53 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView56 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.widget.LinearLayout) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView59 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView60 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView65 = (androidx.appcompat.widget.AppCompatImageView) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView68 = (androidx.appcompat.widget.AppCompatImageView) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView71 = (androidx.appcompat.widget.AppCompatImageView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView73 = (android.widget.LinearLayout) bindings[73];
        this.mboundView73.setTag(null);
        this.mboundView74 = (androidx.appcompat.widget.AppCompatImageView) bindings[74];
        this.mboundView74.setTag(null);
        this.mboundView75 = (androidx.appcompat.widget.AppCompatTextView) bindings[75];
        this.mboundView75.setTag(null);
        this.mboundView76 = (android.widget.LinearLayout) bindings[76];
        this.mboundView76.setTag(null);
        this.mboundView77 = (androidx.appcompat.widget.AppCompatImageView) bindings[77];
        this.mboundView77.setTag(null);
        this.mboundView78 = (androidx.appcompat.widget.AppCompatTextView) bindings[78];
        this.mboundView78.setTag(null);
        this.multipleMotorsSelected1.setTag(null);
        this.multipleMotorsSelected2.setTag(null);
        this.multipleMotorsSelected3.setTag(null);
        this.rlBallPtzControl.setTag(null);
        this.sleepLayout.setTag(null);
        this.smallNotifyView.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.smallWindowIv.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelView2.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQuality2.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVolume.setTag(null);
        this.txBitRate.setTag(null);
        this.txBitRateLand.setTag(null);
        this.zoomEndTv.setTag(null);
        this.zoomEndTvLand.setTag(null);
        this.zoomIconLayoutLand.setTag(null);
        this.zoomLayout.setTag(null);
        this.zoomLayoutLand.setTag(null);
        this.zoomLayoutPort.setTag(null);
        this.zoomMultipleLayout.setTag(null);
        this.zoomStartTv.setTag(null);
        this.zoomStartTvLand.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones field defaults with the single invalidate-all bit and schedules
        // the first full bind.
        invalidateAll();
    }

    /**
     * Sets only bit 47; because every mask in executeBindings includes 0x800000000000, the next
     * pass recomputes and reapplies every bound view. The two derived words are zeroed since
     * executeBindings rebuilds its markers in each pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000000000L;
                mDirtyFlags_1 = 0x0L;
                mDirtyFlags_2 = 0x0L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
            if (mDirtyFlags_2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (140 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (24 == variableId) {
            setHasPromotion((boolean) variable);
        }
        else if (112 == variableId) {
            setShowLinOffLine((boolean) variable);
        }
        else if (17 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (71 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (22 == variableId) {
            setGunIsHide((boolean) variable);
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
        else if (6 == variableId) {
            setClickPreset((boolean) variable);
        }
        else if (37 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (57 == variableId) {
            setIsOneAndTwoMode((boolean) variable);
        }
        else if (133 == variableId) {
            setSupportCruiseSet((boolean) variable);
        }
        else if (18 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (30 == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (98 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (132 == variableId) {
            setSupportCloudBack((boolean) variable);
        }
        else if (119 == variableId) {
            setShowSmallNotify((boolean) variable);
        }
        else if (131 == variableId) {
            setSupportCardBack((boolean) variable);
        }
        else if (74 == variableId) {
            setIsShowFullScreen((int) variable);
        }
        else if (20 == variableId) {
            setGun2Overexposure((boolean) variable);
        }
        else if (136 == variableId) {
            setSupportMessage((boolean) variable);
        }
        else if (87 == variableId) {
            setMultipleMotorsType((int) variable);
        }
        else if (29 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (120 == variableId) {
            setShowTitlePopWindow((boolean) variable);
        }
        else if (137 == variableId) {
            setSupportPreset((boolean) variable);
        }
        else if (72 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (19 == variableId) {
            setGun1Overexposure((boolean) variable);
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
        else if (2 == variableId) {
            setBallOverexposure((boolean) variable);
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
        else if (100 == variableId) {
            setPtzShow2((boolean) variable);
        }
        else if (149 == variableId) {
            setZoomNum((int) variable);
        }
        else if (54 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            variableSet = false;
        }
            // variableSet stays true for every matched id, including the int-typed ones.
            return variableSet;
    }

    /**
     * Stores supportZoom and marks bit 0x1, which reaches zoomLayout, zoomLayoutLand,
     * zoomIconLayoutLand and zoomMultipleLayout. The setters below follow the same order: write
     * the field, OR the bit under the lock, notify listeners of the property id that setVariable
     * uses, then request a rebind. No setter compares old and new values, so repeating a value
     * still re-runs the affected bindings.
     */
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            // The OR runs under the same lock executeBindings takes for its snapshot-and-clear, so
            // a bit set during a pass is kept for the next pass instead of being wiped.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 140, the same id setVariable maps to this setter.
        notifyPropertyChanged(140);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2; the value goes straight to isVisible for ivCloudActivity and
     * ivCloudActivity2.
     */
    @Override
    public void setHasPromotion(boolean HasPromotion) {
        this.mHasPromotion = HasPromotion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4; reaches zoomLayoutPort, which needs it false, and titleInclude, where true
     * forces the isVisible value true.
     */
    @Override
    public void setShowLinOffLine(boolean ShowLinOffLine) {
        this.mShowLinOffLine = ShowLinOffLine;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8; reaches the small-window views, mboundView32's selected state, the ball PTZ
     * views and both landscape zoom layouts.
     */
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Marks bit 0x10; reaches ivDeviceSetting directly and tvDeviceShare together with isLocal.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Marks bit 0x20; its negation drives linLiveContent2Configurable and the selected state of
     * smallWindowIcon and smallWindowIv.
     */
    @Override
    public void setGunIsHide(boolean GunIsHide) {
        this.mGunIsHide = GunIsHide;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Marks bit 0x40; only steeringWheelView depends on it, through ptzShow && !smallPtzShow.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Marks bit 0x80; drives the selected state of linSound and mboundView37.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Marks bit 0x100; reaches ivPtz, mboundView35, steeringWheelViewLand, zoomIconLayoutLand and
     * zoomLayoutLand.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Marks bit 0x200; rlBallPtzControl takes it as is, while zoomLayoutPort needs it false.
     */
    @Override
    public void setClickPreset(boolean ClickPreset) {
        this.mClickPreset = ClickPreset;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Marks bit 0x400; drives imgCowelf and mboundView3.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Marks bit 0x800; reaches bottomFunctionLayout, clBottom, changeUiIv, linVideoController, the
     * three overexposure views, mboundView23, steeringWheelView2 and tvQuality2.
     */
    @Override
    public void setIsOneAndTwoMode(boolean IsOneAndTwoMode) {
        this.mIsOneAndTwoMode = IsOneAndTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    /**
     * Marks bit 0x1000; drives linCruiseSet and mboundView60.
     */
    @Override
    public void setSupportCruiseSet(boolean SupportCruiseSet) {
        this.mSupportCruiseSet = SupportCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2000, the input with the widest reach: it splits portrait from landscape values
     * for the controller, bit-rate, 4G, volume, overexposure, motor, small-window, zoom and title
     * views, among others.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4000; combined with fullScreen to choose between tv4gsignal and tv4gsignalLand.
     */
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8000; drives ivPtz's selected state and gates steeringWheelViewLand.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    /**
     * Marks bit 0x10000; drives linCloudPlayback and mboundView54.
     */
    @Override
    public void setSupportCloudBack(boolean SupportCloudBack) {
        this.mSupportCloudBack = SupportCloudBack;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    /**
     * Marks bit 0x20000; smallNotifyView gets it only while not in full screen.
     */
    @Override
    public void setShowSmallNotify(boolean ShowSmallNotify) {
        this.mShowSmallNotify = ShowSmallNotify;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * Marks bit 0x40000; drives linCardPlayback and mboundView56.
     */
    @Override
    public void setSupportCardBack(boolean SupportCardBack) {
        this.mSupportCardBack = SupportCardBack;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    /**
     * Marks bit 0x80000. The int is compared only with 0, 1, 4 and 5, for the preset,
     * mboundView23, small-window and steeringWheelView values; any other value makes those
     * comparisons false.
     */
    @Override
    public void setIsShowFullScreen(int IsShowFullScreen) {
        this.mIsShowFullScreen = IsShowFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    /**
     * Marks bit 0x100000; reaches linOverexposureGun2.
     */
    @Override
    public void setGun2Overexposure(boolean Gun2Overexposure) {
        this.mGun2Overexposure = Gun2Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Marks bit 0x200000; drives linMessage and mboundView53.
     */
    @Override
    public void setSupportMessage(boolean SupportMessage) {
        this.mSupportMessage = SupportMessage;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    /**
     * Only stores the value: it ORs no dirty bit, sends no notification and requests no rebind,
     * and executeBindings does not read mMultipleMotorsType; the motor selector views follow
     * setMultipleMotorsDoubleType instead.
     */
    @Override
    public void setMultipleMotorsType(int MultipleMotorsType) {
        this.mMultipleMotorsType = MultipleMotorsType;
    }
    /**
     * Marks bit 0x800000; drives the selected state of ivVoiceIntercom1, linVoiceIntercom and
     * linVoiceIntercom2.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Marks bit 0x1000000; a true value makes titleInclude's isVisible value true.
     */
    @Override
    public void setShowTitlePopWindow(boolean ShowTitlePopWindow) {
        this.mShowTitlePopWindow = ShowTitlePopWindow;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2000000; reaches linPreset and mboundView59 together with isShowFullScreen.
     */
    @Override
    public void setSupportPreset(boolean SupportPreset) {
        this.mSupportPreset = SupportPreset;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4000000; drives linVoiceIntercom and linVoiceIntercom2 directly, and
     * ivVoiceIntercom1 and mboundView39 only in full screen.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8000000; reaches linOverexposureGun.
     */
    @Override
    public void setGun1Overexposure(boolean Gun1Overexposure) {
        this.mGun1Overexposure = Gun1Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Marks bit 0x10000000; reaches mboundView57, ivPtz, mboundView35, steeringWheelView and
     * steeringWheelViewLand.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Marks bit 0x20000000; reaches changeUiIv, linVideoController, mboundView23, mboundView26,
     * titleInclude and tvQuality2.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Marks bit 0x40000000; drives ivMessageNotification.
     */
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Marks bit 0x80000000; drives linVolume in portrait and the selected state of mboundView73
     * and tvVolume.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    /**
     * Marks bit 0x100000000; values 1, 2 and 3 each select one of multipleMotorsSelected1 to 3
     * when not in full screen.
     */
    @Override
    public void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType) {
        this.mMultipleMotorsDoubleType = MultipleMotorsDoubleType;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Marks bit 0x200000000; must be true for zoomLayout and zoomLayoutLand to get true.
     */
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    /**
     * Marks bit 0x400000000; drives linRecord, mboundView25 and mboundView41.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Marks bit 0x800000000; drives sleepLayout.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Marks bit 0x1000000000; sets the enabled state of the control views, gates both bit-rate
     * views and, when false, makes titleInclude's value true.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2000000000; reaches mboundView32 and mboundView33 through the full-screen,
     * non-local chain.
     */
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4000000000; reaches txBitRate and txBitRateLand.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8000000000; must be false for changeUiIv and linVideoController to get true.
     */
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Marks bit 0x10000000000; reaches linOverexposure.
     */
    @Override
    public void setBallOverexposure(boolean BallOverexposure) {
        this.mBallOverexposure = BallOverexposure;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Marks bit 0x20000000000; reaches only mboundView32's selected state.
     */
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Marks bit 0x40000000000; drives mboundView73 directly and mboundView43 and tvVolume in
     * portrait.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    /**
     * Marks bit 0x80000000000; must be true for zoomLayout, zoomLayoutLand, zoomIconLayoutLand and
     * zoomMultipleLayout to get true.
     */
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x80000000000L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    /**
     * Marks bit 0x100000000000; drives mboundView57's selected state and steeringWheelView2.
     */
    @Override
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x100000000000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    /**
     * Marks bit 0x200000000000; reaches the zoom start and end labels in both orientations.
     */
    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x200000000000L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    /**
     * Marks bit 0x400000000000, the highest input bit just below invalidate-all; reaches
     * tvDeviceShare, mboundView32 and mboundView33.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x400000000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Works in four stages: take and clear the dirty words, copy inputs into locals, derive branch
     * markers and intermediate booleans, then call the adapters for each view whose mask
     * intersects the dirty bits. A marker is a bit recording which arm of a conditional an input
     * took, so a later step evaluates a sub-expression only when the arm that reaches it was
     * taken; bits above 47 of the local dirtyFlags hold markers too.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        long dirtyFlags_2 = 0;
        // Copy-and-clear under the lock: setters that run after this point OR into the fresh zero
        // words and cause another pass instead of losing their change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
            dirtyFlags_2 = mDirtyFlags_2;
            mDirtyFlags_2 = 0;
        }
        // Inputs are read once into locals. Several of these locals are later reassigned to
        // narrowed meanings (showTitlePopWindow, showLinOffLine, supportZoom, zoomResponse,
        // showBitRate, isOneAndTwoMode, is4gSignal, showSmallNotify), so each use reads whatever
        // value holds at its position.
        boolean supportZoom = mSupportZoom;
        boolean hasPromotion = mHasPromotion;
        boolean showLinOffLine = mShowLinOffLine;
        boolean fourSelected = mFourSelected;
        boolean isSelfDevice = mIsSelfDevice;
        boolean gunIsHide = mGunIsHide;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ballFullScreen = mBallFullScreen;
        boolean clickPreset = mClickPreset;
        boolean isCowelf = mIsCowelf;
        boolean isOneAndTwoMode = mIsOneAndTwoMode;
        boolean supportCruiseSet = mSupportCruiseSet;
        boolean fullScreen = mFullScreen;
        boolean is4gSignal = mIs4gSignal;
        boolean ptzSelected = mPtzSelected;
        boolean supportCloudBack = mSupportCloudBack;
        boolean showSmallNotify = mShowSmallNotify;
        boolean supportCardBack = mSupportCardBack;
        int isShowFullScreen = mIsShowFullScreen;
        boolean gun2Overexposure = mGun2Overexposure;
        boolean supportMessage = mSupportMessage;
        boolean intercom = mIntercom;
        boolean showTitlePopWindow = mShowTitlePopWindow;
        boolean supportPreset = mSupportPreset;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean gun1Overexposure = mGun1Overexposure;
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
        boolean ballOverexposure = mBallOverexposure;
        boolean fourCameraFullScreen = mFourCameraFullScreen;
        boolean supportVolume = mSupportVolume;
        boolean zoomResponse = mZoomResponse;
        boolean ptzShow2 = mPtzShow2;
        int zoomNum = mZoomNum;
        boolean isLocal = mIsLocal;

        // The mask keeps bit 47 plus the bits of supportZoom 0x1, fourSelected 0x8, ballFullScreen
        // 0x100, fullScreen 0x2000, isShowZoom 0x200000000 and zoomResponse 0x80000000000, the
        // inputs of the landscape zoom layout. Setting only recording (0x400000000) leaves it zero
        // and skips this zoom chain.
        long zoomLandDirty = dirtyFlags & 0x880200002109L;
        if (zoomLandDirty != 0L) {
            if (zoomLandDirty != 0L) {
                // Markers 0x200000 (supportZoom true) and 0x100000 (false) in dirtyFlags_1; the
                // true marker later helps start the second fullScreen pass, because supportZoom ?
                // notFullScreen : false reads notFullScreen only on its true arm.
                dirtyFlags_1 |= supportZoom ? 2097152L : 1048576L;
            }
            // 0x800000000000000 in dirtyFlags_1 marks supportZoom true for the zoom-multiple
            // chain; it is the other supportZoom trigger of the second fullScreen pass.
            if ((dirtyFlags & 0x880000002001L) != 0L) {
                if (supportZoom) {
                    dirtyFlags_1 |= 0x800000000000000L;
                } else {
                    dirtyFlags_1 |= 0x400000000000000L;
                }
            }
        }
        // fourSelected markers: 0x20 in dirtyFlags_2 when true, 0x10 when false. Only the 0x20
        // marker lets fourCameraFullScreen be read, since mboundView32's selected value is
        // fourSelected && !fourCameraFullScreen.
        long fourSelectedDirty = dirtyFlags & 0x820000000008L;
        if (fourSelectedDirty != 0L && fourSelectedDirty != 0L) {
            if (fourSelected) {
                dirtyFlags_2 |= 0x20L;
            } else {
                dirtyFlags_2 |= 0x10L;
            }
        }
        // 0x8000000 in dirtyFlags_1 when isSelfDevice is true; that marker is the condition for
        // computing !isLocal for the device-share binding.
        long selfDeviceDirty = dirtyFlags & 0xc00000000010L;
        if (selfDeviceDirty != 0L && selfDeviceDirty != 0L) {
            if (isSelfDevice) {
                dirtyFlags_1 |= 0x8000000L;
            } else {
                dirtyFlags_1 |= 0x4000000L;
            }
        }
        // Stays false unless the isShowFullScreen ladder at the end of the derivation assigns it.
        boolean steeringWheelVisible = false;
        boolean gunNotHidden;
        // Evaluated only when gunIsHide or invalidate-all is dirty; otherwise the false default is
        // never applied because the same mask guards its adapter calls, a pattern repeated for
        // most derived values below.
        if ((dirtyFlags & 0x800000000020L) != 0L) {
            gunNotHidden = !gunIsHide;
        } else {
            gunNotHidden = false;
        }
        // ballFullScreen ? true : fourSelected reads fourSelected only on the false arm, so 0x100
        // (false) later lets fourSelected be marked, while 0x200 records the true arm.
        long ballFullScreenDirty = dirtyFlags & 0x800010008108L;
        if (ballFullScreenDirty != 0L && ballFullScreenDirty != 0L) {
            dirtyFlags_1 |= ballFullScreen ? 512L : 256L;
        }
        // notClickPreset true sets 0x80 in dirtyFlags_1, the condition for reading showLinOffLine
        // into zoomPortVisible; 0x40 records the other arm.
        long clickPresetDirty = dirtyFlags & 0x800000000204L;
        boolean notClickPreset;
        if (clickPresetDirty != 0L) {
            notClickPreset = !clickPreset;
            if (clickPresetDirty != 0L) {
                if (notClickPreset) {
                    dirtyFlags_1 |= 0x80L;
                } else {
                    dirtyFlags_1 |= 0x40L;
                }
            }
        } else {
            notClickPreset = false;
        }
        // Records !isOneAndTwoMode as 0x80 (true) or 0x40 (false) in dirtyFlags_2;
        // notOneAndTwoMode feeds the overexposure, steering-wheel and controller expressions.
        long oneAndTwoModeDirty = dirtyFlags & 0x800000002800L;
        boolean notOneAndTwoMode;
        if (oneAndTwoModeDirty != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if (oneAndTwoModeDirty != 0L) {
                if (notOneAndTwoMode) {
                    dirtyFlags_2 |= 0x80L;
                } else {
                    dirtyFlags_2 |= 0x40L;
                }
            }
        } else {
            notOneAndTwoMode = false;
        }
        boolean notFullScreen;
        // First fullScreen pass. The mask is the union of every mask whose expression depends on
        // fullScreen; inside, each sub-mask records fullScreen's value as a pair of markers for
        // its own consumer, e.g. 0x20/0x10 in dirtyFlags_1 for the voice-intercom value.
        // notFullScreen is computed only in the nested block and stays false otherwise.
        if ((dirtyFlags & 0xc471840a6808L) != 0L) {
            // Bit 59 of the local dirtyFlags is set only further down, when showMediaController &&
            // !isShowLoading holds, so this branch takes effect in the later passes that repeat
            // it.
            if ((dirtyFlags & 0x800000000000000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x800004002000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20L;
                } else {
                    dirtyFlags_1 |= 0x10L;
                }
            }
            long bitRateDirty = dirtyFlags & 0x805000002000L;
            if (bitRateDirty != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x2000L;
                } else {
                    dirtyFlags_1 |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x800000082008L) != 0L) {
                // 35184372088832 is 0x200000000000 (fullScreen true) and 17592186044416 is
                // 0x100000000000 in dirtyFlags_1; the true marker later lets !fourSelected be
                // computed for the small-window chain.
                dirtyFlags_1 |= fullScreen ? 35184372088832L : 17592186044416L;
            }
            long signalDirty = dirtyFlags & 0x800000006000L;
            if (signalDirty != 0L) {
                // 33554432 is 0x2000000 and 16777216 is 0x1000000 in dirtyFlags_2, the two
                // fullScreen arms for the 4G signal views.
                dirtyFlags_2 |= fullScreen ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0xc02000002000L) != 0L) {
                // 0x20000000 in dirtyFlags_2 when fullScreen is true; it later permits computing
                // !isLocal for the device-share and low-power chain.
                if (fullScreen) {
                    dirtyFlags_2 |= 0x20000000L;
                } else {
                    dirtyFlags_2 |= 0x10000000L;
                }
            }
            // Computes notFullScreen when any consumer of it is dirty, then records its value per
            // consumer.
            if ((dirtyFlags & 0x845180026800L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x800000002800L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x800000L;
                    } else {
                        dirtyFlags_1 |= 0x400000L;
                    }
                }
                if (bitRateDirty != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x20000000L;
                    } else {
                        dirtyFlags_1 |= 0x10000000L;
                    }
                }
                if (signalDirty != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0x800080002000L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 140737488355328L : 70368744177664L;
                }
                if ((dirtyFlags & 0x800100002000L) != 0L) {
                    if (notFullScreen) {
                        // When not full screen, 0x2000000000000000 in dirtyFlags_1 plus 8 and
                        // 0x20000 in dirtyFlags_2 enable the three multipleMotorsDoubleType
                        // comparisons for 1, 2 and 3; in full screen the other arm's markers are
                        // set and all three selectors end up false.
                        dirtyFlags_1 |= 0x2000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 8L | 0x20000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 4L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x840000002000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x800000022000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_2 |= 0x800000L;
                    } else {
                        dirtyFlags_2 |= 0x400000L;
                    }
                }
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        long gun2OverexposureDirty = dirtyFlags & 0x800000102800L;
        if (gun2OverexposureDirty != 0L && gun2OverexposureDirty != 0L) {
            dirtyFlags_1 |= gun2Overexposure ? 33554432L : 16777216L;
        }
        long presetDirty = dirtyFlags & 0x800002080000L;
        if (presetDirty != 0L && presetDirty != 0L) {
            // 0x20000000000000 in dirtyFlags_1 when supportPreset is true; it starts the
            // isShowFullScreen == 0 test that the preset binding needs.
            if (supportPreset) {
                dirtyFlags_1 |= 0x20000000000000L;
            } else {
                dirtyFlags_1 |= 0x10000000000000L;
            }
        }
        long gun1OverexposureDirty = dirtyFlags & 0x800008002800L;
        if (gun1OverexposureDirty != 0L && gun1OverexposureDirty != 0L) {
            dirtyFlags_1 |= gun1Overexposure ? 8796093022208L : 4398046511104L;
        }
        long ptzShowDirty = dirtyFlags & 0x800010080040L;
        if (ptzShowDirty != 0L && ptzShowDirty != 0L) {
            // 2 in dirtyFlags_2 when ptzShow is true; that marker lets !smallPtzShow be computed
            // for steeringWheelView.
            dirtyFlags_2 |= ptzShow ? 2L : 1L;
        }
        long mediaControllerDirty = dirtyFlags & 0x809021082804L;
        if (mediaControllerDirty != 0L) {
            if ((dirtyFlags & 0x808020002800L) != 0L) {
                // 144115188075855872 is 0x200000000000000 in dirtyFlags_1, set when
                // showMediaController is true; it gates computing !isShowLoading.
                dirtyFlags_1 |= showMediaController ? 144115188075855872L : 72057594037927936L;
            }
            if (mediaControllerDirty != 0L) {
                // 0x200 (true) or 0x100 in dirtyFlags_2; 0x200 is one trigger of the second
                // fullScreen pass.
                dirtyFlags_2 |= showMediaController ? 512L : 256L;
            }
            if ((dirtyFlags & 0x800020002000L) != 0L) {
                // 0x200000 in dirtyFlags_2 when showMediaController is true, another trigger of
                // the second fullScreen pass.
                dirtyFlags_2 |= showMediaController ? 2097152L : 1048576L;
            }
        }
        long showZoomDirty = dirtyFlags & 0x880200002001L;
        if (showZoomDirty != 0L && showZoomDirty != 0L) {
            // 562949953421312 is 0x2000000000000 and 281474976710656 is 0x1000000000000 in
            // dirtyFlags_1, isShowZoom's two arms.
            dirtyFlags_1 |= isShowZoom ? 562949953421312L : 281474976710656L;
        }
        long ballOverexposureDirty = dirtyFlags & 0x810000002800L;
        if (ballOverexposureDirty != 0L && ballOverexposureDirty != 0L) {
            // These ballOverexposure markers go into bits 61 and 60 of the local dirtyFlags, above
            // the 48 bits used by inputs.
            dirtyFlags |= ballOverexposure ? 2305843009213693952L : 1152921504606846976L;
        }
        long ptzShow2Dirty = dirtyFlags & 0x900000002800L;
        if (ptzShow2Dirty != 0L && ptzShow2Dirty != 0L) {
            // ptzShow2 markers in bits 51 and 50 of the local dirtyFlags.
            dirtyFlags |= ptzShow2 ? 2251799813685248L : 1125899906842624L;
        }
        boolean zoomStartVisible;
        boolean zoomEndVisible;
        // The start and end labels are driven independently: zoomNum 1 gives start false and end
        // true, 10 gives start true and end false, and any other value, 5, 0 or negative alike,
        // gives both true.
        if ((dirtyFlags & 0xa00000000000L) != 0L) {
            zoomStartVisible = zoomNum != 1;
            zoomEndVisible = zoomNum != 10;
        } else {
            zoomEndVisible = false;
            zoomStartVisible = false;
        }
        boolean zoomPortVisible;
        // Reads the original showLinOffLine, before the title chain overwrites it further down;
        // moving this read below that point would change zoomLayoutPort's result.
        if ((dirtyFlags_1 & 0x80L) != 0L) {
            zoomPortVisible = !showLinOffLine;
        } else {
            zoomPortVisible = false;
        }
        // Recomputes !isOneAndTwoMode when the true-arm markers of ballOverexposure, ptzShow2,
        // gun1Overexposure or gun2Overexposure show an expression reaches it; this and the similar
        // recheck blocks repeat earlier logic so a value is available however the pass was
        // started.
        if ((dirtyFlags & 0x2008000000000000L) != 0L || (dirtyFlags_1 & 0x80002000000L) != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x800000002800L) != 0L) {
                if (notOneAndTwoMode) {
                    dirtyFlags_2 |= 0x80L;
                } else {
                    dirtyFlags_2 |= 0x40L;
                }
            }
        }
        // Second fullScreen pass, started by the supportZoom or showMediaController true markers,
        // whose expressions read notFullScreen on their true arm. The body repeats the first pass
        // so the per-consumer fullScreen markers are set even when fullScreen's own bit was not
        // dirty.
        if ((dirtyFlags_1 & 0x800000000200000L) != 0L || (dirtyFlags_2 & 0x200200L) != 0L) {
            if ((dirtyFlags & 0x800000000000000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x800004002000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20L;
                } else {
                    dirtyFlags_1 |= 0x10L;
                }
            }
            long bitRateDirty2 = dirtyFlags & 0x805000002000L;
            if (bitRateDirty2 != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x2000L;
                } else {
                    dirtyFlags_1 |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x800000082008L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 35184372088832L : 17592186044416L;
            }
            long signalDirty2 = dirtyFlags & 0x800000006000L;
            if (signalDirty2 != 0L) {
                dirtyFlags_2 |= fullScreen ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0xc02000002000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x20000000L;
                } else {
                    dirtyFlags_2 |= 0x10000000L;
                }
            }
            if ((dirtyFlags_1 & 0x800000000000000L) != 0L || (dirtyFlags_2 & 0x200L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x800000002800L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x800000L;
                    } else {
                        dirtyFlags_1 |= 0x400000L;
                    }
                }
                if (bitRateDirty2 != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x20000000L;
                    } else {
                        dirtyFlags_1 |= 0x10000000L;
                    }
                }
                if (signalDirty2 != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0x800080002000L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 140737488355328L : 70368744177664L;
                }
                if ((dirtyFlags & 0x800100002000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x2000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 8L | 0x20000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 4L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x840000002000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x800000022000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_2 |= 0x800000L;
                    } else {
                        dirtyFlags_2 |= 0x400000L;
                    }
                }
            }
        }
        // showFullScreenZero is first needed by the preset chain; false puts bit 40 in
        // dirtyFlags_2, which allows the isShowFullScreen == 1 test later, true puts bit 41.
        long fullScreenModeDirty = dirtyFlags_1 & 0x20000000000000L;
        boolean showFullScreenZero;
        if (fullScreenModeDirty != 0L) {
            showFullScreenZero = isShowFullScreen == 0;
            if (fullScreenModeDirty != 0L || (dirtyFlags_2 & 0x8000000L) != 0L) {
                dirtyFlags_2 |= showFullScreenZero ? 2199023255552L : 1099511627776L;
            }
        } else {
            showFullScreenZero = false;
        }
        boolean notShowLoading;
        // Computed only when showMediaController is true, matching showMediaController ?
        // !isShowLoading : false.
        if ((dirtyFlags_1 & 0x200000000000000L) != 0L) {
            notShowLoading = !isShowLoading;
        } else {
            notShowLoading = false;
        }
        boolean notLocal;
        // !isLocal is computed here only on isSelfDevice's true arm; it is recomputed later for
        // the full-screen case.
        if ((dirtyFlags_1 & 0x8000000L) != 0L) {
            notLocal = !isLocal;
        } else {
            notLocal = false;
        }
        long ptzShow2Dirty2 = dirtyFlags & 0x900000002800L;
        boolean ptzShow2NotOneAndTwo;
        if (ptzShow2Dirty2 != 0L) {
            // ptzShow2 && !isOneAndTwoMode, recorded as bit 51 or 50 of dirtyFlags_1; bit 51
            // triggers the third fullScreen pass.
            ptzShow2NotOneAndTwo = ptzShow2 ? notOneAndTwoMode : false;
            if (ptzShow2Dirty2 != 0L) {
                dirtyFlags_1 |= ptzShow2NotOneAndTwo ? 2251799813685248L : 1125899906842624L;
            }
        } else {
            ptzShow2NotOneAndTwo = false;
        }
        long ballOverexposureDirty2 = dirtyFlags & 0x810000002800L;
        boolean ballOverexposureNotOneAndTwo;
        if (ballOverexposureDirty2 != 0L) {
            // ballOverexposure && !isOneAndTwoMode; 0x80000 in dirtyFlags_1 when true triggers the
            // third fullScreen pass.
            ballOverexposureNotOneAndTwo = ballOverexposure ? notOneAndTwoMode : false;
            if (ballOverexposureDirty2 != 0L) {
                dirtyFlags_1 |= ballOverexposureNotOneAndTwo ? 524288L : 262144L;
            }
        } else {
            ballOverexposureNotOneAndTwo = false;
        }
        // Final zoomPortVisible is !clickPreset && !showLinOffLine. Example: clickPreset false and
        // showLinOffLine false give true; clickPreset true gives false whatever showLinOffLine
        // holds.
        if ((dirtyFlags & 0x800000000204L) == 0L || !notClickPreset) {
            zoomPortVisible = false;
        }
        long zoomLandDirty2 = dirtyFlags & 0x880200002109L;
        boolean supportZoomFullScreen;
        if (zoomLandDirty2 != 0L) {
            // supportZoom && fullScreen, with markers 0x80000000 (true) and 0x40000000 in
            // dirtyFlags_1.
            supportZoomFullScreen = supportZoom ? fullScreen : false;
            if (zoomLandDirty2 != 0L) {
                dirtyFlags_1 |= supportZoomFullScreen ? 2147483648L : 1073741824L;
            }
        } else {
            supportZoomFullScreen = false;
        }
        long gun2OverexposureDirty2 = dirtyFlags & 0x800000102800L;
        boolean gun2OverexposureNotOneAndTwo;
        if (gun2OverexposureDirty2 != 0L) {
            // gun2Overexposure && !isOneAndTwoMode; 0x2000 in dirtyFlags_2 when true triggers the
            // third fullScreen pass.
            gun2OverexposureNotOneAndTwo = gun2Overexposure ? notOneAndTwoMode : false;
            if (gun2OverexposureDirty2 != 0L) {
                if (gun2OverexposureNotOneAndTwo) {
                    dirtyFlags_2 |= 0x2000L;
                } else {
                    dirtyFlags_2 |= 0x1000L;
                }
            }
        } else {
            gun2OverexposureNotOneAndTwo = false;
        }
        // Parses as (mask dirty && isSelfDevice) ? notLocal : false, and notLocal still holds
        // !isLocal from the isSelfDevice branch, so tvDeviceShare gets isSelfDevice && !isLocal.
        // It must stay above the point where notLocal is narrowed to the full-screen case.
        boolean deviceShareVisible = (dirtyFlags & 0xc00000000010L) != 0L && isSelfDevice ? notLocal : false;
        long gun1OverexposureDirty2 = dirtyFlags & 0x800008002800L;
        boolean gun1OverexposureNotOneAndTwo;
        if (gun1OverexposureDirty2 != 0L) {
            // gun1Overexposure && !isOneAndTwoMode; 8589934592 is 0x200000000, which triggers the
            // third fullScreen pass when true.
            gun1OverexposureNotOneAndTwo = gun1Overexposure ? notOneAndTwoMode : false;
            if (gun1OverexposureDirty2 != 0L) {
                dirtyFlags_1 |= gun1OverexposureNotOneAndTwo ? 8589934592L : 4294967296L;
            }
        } else {
            gun1OverexposureNotOneAndTwo = false;
        }
        long mediaControllerPortDirty = dirtyFlags & 0x808020002800L;
        boolean controllerNotLoading;
        if (mediaControllerPortDirty != 0L) {
            // showMediaController && !isShowLoading; when true, bit 59 of the local dirtyFlags
            // enables the video-controller expression that follows.
            controllerNotLoading = showMediaController ? notShowLoading : false;
            if (mediaControllerPortDirty != 0L) {
                if (controllerNotLoading) {
                    dirtyFlags |= 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }
        } else {
            controllerNotLoading = false;
        }
        long zoomMultipleDirty = dirtyFlags & 0x880000002001L;
        boolean supportZoomNotFullScreen;
        if (zoomMultipleDirty != 0L) {
            // supportZoom && !fullScreen; notFullScreen is available here because supportZoom's
            // true markers started the second pass.
            supportZoomNotFullScreen = supportZoom ? notFullScreen : false;
            if (zoomMultipleDirty != 0L) {
                dirtyFlags_1 |= supportZoomNotFullScreen ? 32768L : 16384L;
            }
        } else {
            supportZoomNotFullScreen = false;
        }
        boolean controllerNotFullScreen;
        if ((dirtyFlags & 0x809021082804L) != 0L) {
            // showMediaController && !fullScreen, feeding the title chain (markers 8/4 in
            // dirtyFlags_1), the portrait-controller chain (bit 63 or 62 of dirtyFlags_1) and the
            // quality chain (bit 39 or 38 of dirtyFlags_2).
            controllerNotFullScreen = showMediaController ? notFullScreen : false;
            if ((dirtyFlags & 0x801021002004L) != 0L) {
                dirtyFlags_1 |= controllerNotFullScreen ? 8L : 4L;
            }
            if ((dirtyFlags & 0x808020002800L) != 0L) {
                dirtyFlags_1 |= controllerNotFullScreen ? Long.MIN_VALUE : 4611686018427387904L;
            }
            if ((dirtyFlags & 0x800020082800L) != 0L) {
                dirtyFlags_2 |= controllerNotFullScreen ? 549755813888L : 274877906944L;
            }
        } else {
            controllerNotFullScreen = false;
        }
        // Parses as (mask dirty && showMediaController) ? fullScreen : false, so mboundView26 gets
        // showMediaController && fullScreen.
        boolean controllerLandVisible = (dirtyFlags & 0x800020002000L) != 0L && showMediaController ? fullScreen : false;
        long oneAndTwoRecheckDirty = dirtyFlags_1 & 0x8000000000000000L;
        if ((oneAndTwoRecheckDirty != 0L || (dirtyFlags_2 & 0x8000000000L) != 0L) && oneAndTwoRecheckDirty != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x800000002800L) != 0L) {
                if (notOneAndTwoMode) {
                    dirtyFlags_2 |= 0x80L;
                } else {
                    dirtyFlags_2 |= 0x40L;
                }
            }
        }
        long fullScreenRecheckDirty = dirtyFlags & 0x800000000000000L;
        // Third fullScreen pass, started by the bit-59 controller marker or by the true markers of
        // ptzShow2, gun1 and ball overexposure (bits 51, 33 and 19 of dirtyFlags_1) or gun2
        // overexposure (0x2000 of dirtyFlags_2); each of those expressions reads fullScreen or
        // notFullScreen on its true arm.
        if (fullScreenRecheckDirty != 0L || (dirtyFlags_1 & 0x8000200080000L) != 0L || (dirtyFlags_2 & 0x2000L) != 0L) {
            if (fullScreenRecheckDirty != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x800004002000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20L;
                } else {
                    dirtyFlags_1 |= 0x10L;
                }
            }
            long bitRateDirty3 = dirtyFlags & 0x805000002000L;
            if (bitRateDirty3 != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x2000L;
                } else {
                    dirtyFlags_1 |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x800000082008L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 35184372088832L : 17592186044416L;
            }
            long signalDirty3 = dirtyFlags & 0x800000006000L;
            if (signalDirty3 != 0L) {
                dirtyFlags_2 |= fullScreen ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0xc02000002000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x20000000L;
                } else {
                    dirtyFlags_2 |= 0x10000000L;
                }
            }
            if ((dirtyFlags_1 & 0x8000200080000L) != 0L || (dirtyFlags_2 & 0x2000L) != 0L) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x800000002800L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x800000L;
                    } else {
                        dirtyFlags_1 |= 0x400000L;
                    }
                }
                if (bitRateDirty3 != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x20000000L;
                    } else {
                        dirtyFlags_1 |= 0x10000000L;
                    }
                }
                if (signalDirty3 != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0x800080002000L) != 0L) {
                    dirtyFlags_1 |= notFullScreen ? 140737488355328L : 70368744177664L;
                }
                if ((dirtyFlags & 0x800100002000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x2000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 8L | 0x20000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000000000000L;
                        dirtyFlags_2 = dirtyFlags_2 | 4L | 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x840000002000L) != 0L) {
                    dirtyFlags_2 |= notFullScreen ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x800000022000L) != 0L) {
                    if (notFullScreen) {
                        dirtyFlags_2 |= 0x800000L;
                    } else {
                        dirtyFlags_2 |= 0x400000L;
                    }
                }
            }
        }
        long titleDirty = dirtyFlags & 0x801021002004L;
        if (titleDirty != 0L) {
            // From here on the local showTitlePopWindow means showTitlePopWindow ||
            // (showMediaController && !fullScreen).
            if (controllerNotFullScreen) {
                showTitlePopWindow = true;
            }
            if (titleDirty != 0L) {
                dirtyFlags_2 |= showTitlePopWindow ? 2048L : 1024L;
            }
        } else {
            showTitlePopWindow = false;
        }
        // supportZoom && !fullScreen && zoomResponse, using the original supportZoom; feeds
        // zoomMultipleLayout.
        boolean zoomMultipleVisible = (dirtyFlags & 0x880000002001L) != 0L && supportZoomNotFullScreen ? zoomResponse : false;
        boolean overexposureVisible = (dirtyFlags & 0x810000002800L) != 0L && ballOverexposureNotOneAndTwo ? notFullScreen : false;
        long zoomLandDirty3 = dirtyFlags & 0x880200002109L;
        boolean zoomLandResponse;
        if (zoomLandDirty3 != 0L) {
            // supportZoom && fullScreen && zoomResponse; when true, the sign bit of the local
            // dirtyFlags (Long.MIN_VALUE) lets !fourSelected be computed next.
            zoomLandResponse = supportZoomFullScreen ? zoomResponse : false;
            if (zoomLandDirty3 != 0L) {
                dirtyFlags |= zoomLandResponse ? Long.MIN_VALUE : 4611686018427387904L;
            }
        } else {
            zoomLandResponse = false;
        }
        // gun1Overexposure && !isOneAndTwoMode && !fullScreen for linOverexposureGun; the ball and
        // second-gun values follow the same shape.
        boolean overexposureGunVisible = (dirtyFlags & 0x800008002800L) != 0L && gun1OverexposureNotOneAndTwo ? notFullScreen : false;
        // ptzShow2 && !isOneAndTwoMode && !fullScreen for steeringWheelView2.
        boolean steeringWheel2Visible = (dirtyFlags & 0x900000002800L) != 0L && ptzShow2NotOneAndTwo ? notFullScreen : false;
        long mediaControllerPortDirty2 = dirtyFlags & 0x808020002800L;
        boolean controllerPortNotOneAndTwo;
        if (mediaControllerPortDirty2 != 0L) {
            // showMediaController && !fullScreen && !isOneAndTwoMode; when true, bit 2 of
            // dirtyFlags_1 lets !isShowLoading be recomputed for changeUiIv.
            controllerPortNotOneAndTwo = controllerNotFullScreen ? notOneAndTwoMode : false;
            if (mediaControllerPortDirty2 != 0L) {
                dirtyFlags_1 |= controllerPortNotOneAndTwo ? 2L : 1L;
            }
        } else {
            controllerPortNotOneAndTwo = false;
        }
        boolean overexposureGun2Visible = (dirtyFlags & 0x800000102800L) != 0L && gun2OverexposureNotOneAndTwo ? notFullScreen : false;
        long qualityDirty = dirtyFlags & 0x800020082800L;
        boolean controllerPortOneAndTwo;
        if (qualityDirty != 0L) {
            // showMediaController && !fullScreen && isOneAndTwoMode, which tvQuality2 receives
            // directly; when true, bit 53 of the local dirtyFlags asks for the isShowFullScreen ==
            // 0 test used by mboundView23.
            controllerPortOneAndTwo = controllerNotFullScreen ? isOneAndTwoMode : false;
            if (qualityDirty != 0L) {
                if (controllerPortOneAndTwo) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
        } else {
            controllerPortOneAndTwo = false;
        }
        boolean notFourSelected;
        // The sign bit is set only when zoomLandResponse is true; then !fourSelected is computed
        // for the landscape zoom chain.
        if ((dirtyFlags & 0x8000000000000000L) != 0L) {
            if ((dirtyFlags & 0x820000000008L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            notFourSelected = !fourSelected;
        } else {
            notFourSelected = false;
        }
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            showFullScreenZero = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x20000000000000L) != 0L || (dirtyFlags_2 & 0x8000000L) != 0L) {
                dirtyFlags_2 |= showFullScreenZero ? 2199023255552L : 1099511627776L;
            }
        }
        if ((dirtyFlags_1 & 2L) != 0L) {
            notShowLoading = !isShowLoading;
        }
        // mboundView23 gets showMediaController && !fullScreen && isOneAndTwoMode &&
        // isShowFullScreen == 0. Example: the three flags right but isShowFullScreen 1 gives
        // false.
        boolean mboundView23Visible = (dirtyFlags & 0x800020082800L) != 0L && controllerPortOneAndTwo ? showFullScreenZero : false;
        long zoomLandDirty4 = dirtyFlags & 0x880200002109L;
        boolean zoomLandNotFour;
        if (zoomLandDirty4 != 0L) {
            // supportZoom && fullScreen && zoomResponse && !fourSelected; its markers in
            // dirtyFlags_2 (bits 19/18 and 35/34) start the ballFullScreen and isShowZoom markings
            // that follow.
            zoomLandNotFour = zoomLandResponse ? notFourSelected : false;
            if ((dirtyFlags & 0x880000002109L) != 0L) {
                dirtyFlags_2 |= zoomLandNotFour ? 524288L : 262144L;
            }
            if (zoomLandDirty4 != 0L) {
                dirtyFlags_2 |= zoomLandNotFour ? 34359738368L : 17179869184L;
            }
        } else {
            zoomLandNotFour = false;
        }
        // Final notShowLoading is showMediaController && !fullScreen && !isOneAndTwoMode &&
        // !isShowLoading, the value changeUiIv receives. Example: showMediaController true,
        // fullScreen false, isOneAndTwoMode false and isShowLoading true give false.
        if ((dirtyFlags & 0x808020002800L) == 0L || !controllerPortNotOneAndTwo) {
            notShowLoading = false;
        }
        long titleDirty2 = dirtyFlags & 0x801021002004L;
        if (titleDirty2 != 0L) {
            if (showTitlePopWindow) {
                // showLinOffLine now means showLinOffLine || showTitlePopWindow ||
                // (showMediaController && !fullScreen); reads of the original value must stay
                // above this.
                showLinOffLine = true;
            }
            if (titleDirty2 != 0L) {
                dirtyFlags_1 |= showLinOffLine ? 137438953472L : 68719476736L;
            }
        } else {
            showLinOffLine = false;
        }
        if ((dirtyFlags_2 & 0x80000L) != 0L && (dirtyFlags & 0x800010008108L) != 0L) {
            dirtyFlags_1 |= ballFullScreen ? 512L : 256L;
        }
        if ((dirtyFlags_2 & 0x800000000L) != 0L && (dirtyFlags & 0x880200002001L) != 0L) {
            dirtyFlags_1 |= isShowZoom ? 562949953421312L : 281474976710656L;
        }
        // titleVisible is the widened showLinOffLine || !liveEnable; bit 0x1000000000 of
        // dirtyFlags_1 is set only when the widened value is false, the one case where liveEnable
        // matters. Example: showLinOffLine, showTitlePopWindow and showMediaController all false
        // give false with liveEnable true and true with liveEnable false.
        boolean titleVisible = (dirtyFlags_1 & 0x1000000000L) != 0L ? !liveEnable : false;
        if (titleDirty2 != 0L) {
            if (showLinOffLine) {
                titleVisible = true;
            }
        } else {
            titleVisible = false;
        }
        // zoomIconLayoutLand gets supportZoom && fullScreen && zoomResponse && !fourSelected &&
        // ballFullScreen.
        boolean zoomIconLandVisible = (dirtyFlags & 0x880000002109L) != 0L && zoomLandNotFour ? ballFullScreen : false;
        boolean zoomLandShowZoom;
        if (zoomLandDirty4 != 0L) {
            // Adds isShowZoom to the landscape chain.
            zoomLandShowZoom = zoomLandNotFour ? isShowZoom : false;
            if (zoomLandDirty4 != 0L) {
                dirtyFlags_1 |= zoomLandShowZoom ? 2199023255552L : 1099511627776L;
            }
        } else {
            zoomLandShowZoom = false;
        }
        if ((dirtyFlags_1 & 0x20000000000L) != 0L && (dirtyFlags & 0x800010008108L) != 0L) {
            dirtyFlags_1 |= ballFullScreen ? 512L : 256L;
        }
        long showZoomDirty2 = dirtyFlags & 0x880200002001L;
        if (showZoomDirty2 != 0L) {
            // supportZoom is narrowed to supportZoom && isShowZoom; the zoom-multiple and
            // landscape values above used the original.
            if (!isShowZoom) {
                supportZoom = false;
            }
            if (showZoomDirty2 != 0L) {
                dirtyFlags_2 |= supportZoom ? 8796093022208L : 4398046511104L;
            }
        } else {
            supportZoom = false;
        }
        // zoomLayoutLand gets the landscape chain with isShowZoom and ballFullScreen. Example:
        // supportZoom, fullScreen, zoomResponse, isShowZoom and ballFullScreen true but
        // fourSelected true gives false.
        boolean zoomLayoutLandVisible = zoomLandDirty4 != 0L && zoomLandShowZoom ? ballFullScreen : false;
        // On ballFullScreen's false arm (0x100) the ball PTZ expression reads fourSelected, so
        // fourSelected's markers are set here.
        if ((dirtyFlags_1 & 0x100L) != 0L && (dirtyFlags & 0x820000000008L) != 0L) {
            if (fourSelected) {
                dirtyFlags_2 |= 0x20L;
            } else {
                dirtyFlags_2 |= 0x10L;
            }
        }
        // Fourth fullScreen pass, started when the narrowed supportZoom is true, since supportZoom
        // ? notFullScreen : false below reads notFullScreen on that arm; here notFullScreen is
        // recomputed without a nested check.
        if ((dirtyFlags_2 & 0x80000000000L) != 0L) {
            if ((dirtyFlags & 0x800000000000000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
            if ((dirtyFlags & 0x800004002000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x20L;
                } else {
                    dirtyFlags_1 |= 0x10L;
                }
            }
            long bitRateDirty4 = dirtyFlags & 0x805000002000L;
            if (bitRateDirty4 != 0L) {
                dirtyFlags_1 |= fullScreen ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x800000082008L) != 0L) {
                dirtyFlags_1 |= fullScreen ? 35184372088832L : 17592186044416L;
            }
            long signalDirty4 = dirtyFlags & 0x800000006000L;
            if (signalDirty4 != 0L) {
                dirtyFlags_2 |= fullScreen ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0xc02000002000L) != 0L) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x20000000L;
                } else {
                    dirtyFlags_2 |= 0x10000000L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x800000002800L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x800000L;
                } else {
                    dirtyFlags_1 |= 0x400000L;
                }
            }
            if (bitRateDirty4 != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x20000000L;
                } else {
                    dirtyFlags_1 |= 0x10000000L;
                }
            }
            if (signalDirty4 != 0L) {
                dirtyFlags_1 |= notFullScreen ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0x800080002000L) != 0L) {
                dirtyFlags_1 |= notFullScreen ? 140737488355328L : 70368744177664L;
            }
            if ((dirtyFlags & 0x800100002000L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x2000000000000000L;
                    dirtyFlags_2 = dirtyFlags_2 | 8L | 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x1000000000000000L;
                    dirtyFlags_2 = dirtyFlags_2 | 4L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x840000002000L) != 0L) {
                dirtyFlags_2 |= notFullScreen ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0x800000022000L) != 0L) {
                if (notFullScreen) {
                    dirtyFlags_2 |= 0x800000L;
                } else {
                    dirtyFlags_2 |= 0x400000L;
                }
            }
        }
        long ballPtzDirty = dirtyFlags & 0x800010008108L;
        boolean ballFullOrFour;
        if (ballPtzDirty != 0L) {
            // ballFullScreen || fourSelected; 0x20000 in dirtyFlags_1 when true lets ptzShow be
            // marked for the ball PTZ value.
            ballFullOrFour = ballFullScreen ? true : fourSelected;
            if (ballPtzDirty != 0L) {
                if (ballFullOrFour) {
                    dirtyFlags_1 |= 0x20000L;
                } else {
                    dirtyFlags_1 |= 0x10000L;
                }
            }
        } else {
            ballFullOrFour = false;
        }
        long zoomResponseDirty = dirtyFlags & 0x880200002001L;
        boolean zoomShownNotFullScreen;
        if (zoomResponseDirty != 0L) {
            // supportZoom && isShowZoom && !fullScreen, using the narrowed supportZoom.
            zoomShownNotFullScreen = supportZoom ? notFullScreen : false;
            if (zoomResponseDirty != 0L) {
                dirtyFlags_1 |= zoomShownNotFullScreen ? 2048L : 1024L;
            }
        } else {
            zoomShownNotFullScreen = false;
        }
        // With fullScreen's true marker present, !fourSelected is computed for the small-window
        // chain.
        if ((dirtyFlags_1 & 0x200000000000L) != 0L) {
            if ((dirtyFlags & 0x820000000008L) != 0L) {
                if (fourSelected) {
                    dirtyFlags_2 |= 0x20L;
                } else {
                    dirtyFlags_2 |= 0x10L;
                }
            }
            notFourSelected = !fourSelected;
        }
        long oneAndTwoRecheckDirty2 = dirtyFlags & 0x40000000000000L;
        // Bit 54 of the local dirtyFlags records fullScreen false for the video-controller
        // expression, whose false arm reads !isOneAndTwoMode.
        if ((oneAndTwoRecheckDirty2 != 0L || (dirtyFlags_1 & 0x800000L) != 0L) && oneAndTwoRecheckDirty2 != 0L) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x800000002800L) != 0L) {
                if (notOneAndTwoMode) {
                    dirtyFlags_2 |= 0x80L;
                } else {
                    dirtyFlags_2 |= 0x40L;
                }
            }
        }
        if ((dirtyFlags_1 & 0x20000L) != 0L && (dirtyFlags & 0x800010080040L) != 0L) {
            dirtyFlags_2 |= ptzShow ? 2L : 1L;
        }
        // Each selector compares multipleMotorsDoubleType with its own number only when the
        // not-full-screen markers are present. Example: value 2 with fullScreen false sets only
        // motorsType2Visible, value 4 sets none, and with fullScreen true all three stay false.
        long motorsDirty = dirtyFlags_1 & 0x2000000000000000L;
        boolean motorsType1Visible;
        boolean motorsType3Visible;
        boolean motorsType2Visible;
        if (motorsDirty == 0L && (dirtyFlags_2 & 0x20008L) == 0L) {
            motorsType1Visible = false;
            motorsType3Visible = false;
            motorsType2Visible = false;
        } else {
            motorsType3Visible = (dirtyFlags_2 & 0x20000L) != 0L && multipleMotorsDoubleType == 3;
            motorsType2Visible = (dirtyFlags_2 & 8L) != 0L && multipleMotorsDoubleType == 2;
            motorsType1Visible = motorsDirty != 0L && multipleMotorsDoubleType == 1;
        }
        if ((dirtyFlags_2 & 0x20000000L) != 0L) {
            // fullScreen's true marker for the device-share chain lets !isLocal be computed even
            // when isSelfDevice is false.
            notLocal = !isLocal;
        }
        // fullScreen || !isOneAndTwoMode, evaluated only when showMediaController &&
        // !isShowLoading set bit 59, and forced false below otherwise.
        boolean videoControllerVisible = (dirtyFlags & 0x800000000000000L) != 0L ? (fullScreen ? true : notOneAndTwoMode) : false;
        boolean voiceIntercomVisible;
        // ivVoiceIntercom1 and mboundView39 get fullScreen && isShareHasVoicePermissions.
        if ((dirtyFlags & 0x800004002000L) != 0L && fullScreen) {
            voiceIntercomVisible = isShareHasVoicePermissions;
        } else {
            voiceIntercomVisible = false;
        }
        // zoomResponse is narrowed to zoomResponse && supportZoom && isShowZoom && !fullScreen,
        // the value zoomLayout receives. Example: zoomResponse true with isShowZoom false gives
        // false.
        if (zoomResponseDirty == 0L || !zoomShownNotFullScreen) {
            zoomResponse = false;
        }
        long bitRateVisibleDirty = dirtyFlags & 0x805000002000L;
        boolean fullScreenBitRate;
        if (bitRateVisibleDirty != 0L) {
            // fullScreenBitRate is fullScreen && showBitRate, and showBitRate is then narrowed to
            // showBitRate && !fullScreen, so the portrait and landscape bit-rate values are never
            // both true.
            fullScreenBitRate = fullScreen ? showBitRate : false;
            if (!notFullScreen) {
                showBitRate = false;
            }
            if (bitRateVisibleDirty != 0L) {
                dirtyFlags |= fullScreenBitRate ? 144115188075855872L : 72057594037927936L;
            }
            if ((dirtyFlags & 0x805000002000L) != 0L) {
                dirtyFlags_1 |= showBitRate ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            showBitRate = false;
            fullScreenBitRate = false;
        }
        long ballPtzDirty2 = dirtyFlags & 0x800010008108L;
        boolean ballPtzVisible;
        if (ballPtzDirty2 != 0L) {
            // (ballFullScreen || fourSelected) && ptzShow, shared by ivPtz and mboundView35 and
            // the base of the landscape steering wheel.
            ballPtzVisible = ballFullOrFour ? ptzShow : false;
            if (ballPtzDirty2 != 0L) {
                dirtyFlags_2 |= ballPtzVisible ? 8589934592L : 4294967296L;
            }
        } else {
            ballPtzVisible = false;
        }
        // isOneAndTwoMode is narrowed to isOneAndTwoMode && !fullScreen for clBottom; every use of
        // the original value is above.
        if ((dirtyFlags & 0x800000002800L) == 0L || !notFullScreen) {
            isOneAndTwoMode = false;
        }
        boolean signal4gVisible;
        if ((dirtyFlags & 0x800000006000L) != 0L) {
            // tv4gsignal gets is4gSignal && !fullScreen, and is4gSignal is narrowed to is4gSignal
            // && fullScreen for tv4gsignalLand, so at most one of the two gets true.
            signal4gVisible = notFullScreen ? is4gSignal : false;
            if (!fullScreen) {
                is4gSignal = false;
            }
        } else {
            signal4gVisible = false;
            is4gSignal = false;
        }
        long smallWindowDirty = dirtyFlags & 0x800000082008L;
        if (smallWindowDirty != 0L) {
            // notFourSelected becomes fullScreen && !fourSelected; when true, bit 31 of
            // dirtyFlags_2 asks for the isShowFullScreen == 0 test.
            if (!fullScreen) {
                notFourSelected = false;
            }
            if (smallWindowDirty != 0L) {
                dirtyFlags_2 |= notFourSelected ? 2147483648L : 1073741824L;
            }
        } else {
            notFourSelected = false;
        }
        // linVolume gets !fullScreen && volumeSelected, read before notFullScreen is narrowed.
        boolean volumeVisible = (dirtyFlags & 0x800080002000L) != 0L && notFullScreen ? volumeSelected : false;
        // In full screen all three motor selectors are forced false, whatever
        // multipleMotorsDoubleType holds.
        if ((dirtyFlags & 0x800100002000L) != 0L) {
            if (!notFullScreen) {
                motorsType1Visible = false;
            }
            if (!notFullScreen) {
                motorsType2Visible = false;
            }
            if (!notFullScreen) {
                motorsType3Visible = false;
            }
        } else {
            motorsType1Visible = false;
            motorsType3Visible = false;
            motorsType2Visible = false;
        }
        boolean volumeTextVisible;
        // mboundView43 and tvVolume get supportVolume && !fullScreen.
        if ((dirtyFlags & 0x840000002000L) != 0L && notFullScreen) {
            volumeTextVisible = supportVolume;
        } else {
            volumeTextVisible = false;
        }
        // smallNotifyView gets showSmallNotify && !fullScreen.
        if ((dirtyFlags & 0x800000022000L) == 0L || !notFullScreen) {
            showSmallNotify = false;
        }
        long deviceShareDirty = dirtyFlags & 0xc02000002000L;
        if (deviceShareDirty != 0L) {
            // notLocal becomes fullScreen && !isLocal; when true, bit 49 of the local dirtyFlags
            // lets !lowPowerDevice be computed.
            if (!fullScreen) {
                notLocal = false;
            }
            if (deviceShareDirty != 0L) {
                dirtyFlags |= notLocal ? 562949953421312L : 281474976710656L;
            }
        } else {
            notLocal = false;
        }
        long mediaControllerPortDirty3 = dirtyFlags & 0x808020002800L;
        // linVideoController therefore gets showMediaController && !isShowLoading && (fullScreen
        // || !isOneAndTwoMode). Example: not full screen with isOneAndTwoMode true gives false;
        // full screen gives true.
        if (mediaControllerPortDirty3 == 0L || !controllerNotLoading) {
            videoControllerVisible = false;
        }
        boolean notSmallPtzShow;
        // Bit 2 of dirtyFlags_2 is ptzShow's true marker; !smallPtzShow is only needed on that
        // arm.
        if ((dirtyFlags_2 & 2L) != 0L) {
            notSmallPtzShow = !smallPtzShow;
        } else {
            notSmallPtzShow = false;
        }
        // Bit 31 from the small-window chain asks for isShowFullScreen == 0; a false result sets
        // bit 40, which permits the == 1 test.
        if ((dirtyFlags_2 & 0x80000000L) != 0L) {
            showFullScreenZero = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x20000000000000L) != 0L || (dirtyFlags_2 & 0x8000000L) != 0L) {
                dirtyFlags_2 |= showFullScreenZero ? 2199023255552L : 1099511627776L;
            }
        }
        long oneAndTwoModeDirty2 = dirtyFlags & 0x800000002800L;
        // notFullScreen is narrowed to !fullScreen && !isOneAndTwoMode for bottomFunctionLayout.
        // Every read that needs plain !fullScreen comes before this assignment, so new uses of
        // that meaning must be placed above it.
        if (oneAndTwoModeDirty2 == 0L || !notOneAndTwoMode) {
            notFullScreen = false;
        }
        boolean notLowPowerDevice;
        // Bit 49 is set just above only when fullScreen && !isLocal holds.
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            notLowPowerDevice = !lowPowerDevice;
        } else {
            notLowPowerDevice = false;
        }
        // fourSelected's true marker (0x20 in dirtyFlags_2) allows reading fourCameraFullScreen;
        // narrowed below to fourSelected && !fourCameraFullScreen for mboundView32's selected
        // state.
        boolean notFourCameraFullScreen = (dirtyFlags_2 & 0x20L) != 0L ? !fourCameraFullScreen : false;
        long lowPowerDirty = dirtyFlags & 0xc02000002000L;
        // mboundView32 and mboundView33 get fullScreen && !isLocal && !lowPowerDevice. Example:
        // full screen, isLocal false and lowPowerDevice true give false.
        if (lowPowerDirty == 0L || !notLocal) {
            notLowPowerDevice = false;
        }
        long bitRateViewDirty = dirtyFlags & 0x805000002000L;
        boolean bitRateLandVisible;
        boolean bitRatePortVisible;
        if (bitRateViewDirty != 0L) {
            // txBitRateLand gets fullScreen && showBitRate && liveEnable, and txBitRate gets
            // !fullScreen && showBitRate && liveEnable.
            bitRateLandVisible = fullScreenBitRate ? liveEnable : false;
            bitRatePortVisible = showBitRate ? liveEnable : false;
        } else {
            bitRatePortVisible = false;
            bitRateLandVisible = false;
        }
        long ptzShowDirty2 = dirtyFlags & 0x800010080040L;
        if (ptzShowDirty2 != 0L) {
            // notSmallPtzShow becomes ptzShow && !smallPtzShow; when true, bit 27 of dirtyFlags_2
            // starts the isShowFullScreen ladder.
            if (!ptzShow) {
                notSmallPtzShow = false;
            }
            if (ptzShowDirty2 != 0L) {
                if (notSmallPtzShow) {
                    dirtyFlags_2 |= 0x8000000L;
                } else {
                    dirtyFlags_2 |= 0x4000000L;
                }
            }
        } else {
            notSmallPtzShow = false;
        }
        long fourSelectedDirty2 = dirtyFlags & 0x820000000008L;
        if (fourSelectedDirty2 == 0L || !fourSelected) {
            notFourCameraFullScreen = false;
        }
        long smallWindowDirty2 = dirtyFlags & 0x800000082008L;
        boolean smallWindowVisible;
        // fullScreen && !fourSelected && isShowFullScreen == 0, shared by mboundView45,
        // smallWindowIcon and smallWindowIv.
        if (smallWindowDirty2 != 0L && notFourSelected) {
            smallWindowVisible = showFullScreenZero;
        } else {
            smallWindowVisible = false;
        }
        long ballPtzDirty3 = dirtyFlags & 0x800010008108L;
        // steeringWheelViewLand gets ballPtzVisible && ptzSelected.
        boolean steeringWheelLandVisible = ballPtzDirty3 != 0L && ballPtzVisible ? ptzSelected : false;
        long smallPtzDirty = dirtyFlags_2 & 0x8000000L;
        if (smallPtzDirty != 0L) {
            // The ladder restarts from isShowFullScreen == 0 whenever the steering-wheel chain is
            // active.
            showFullScreenZero = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x20000000000000L) != 0L || smallPtzDirty != 0L) {
                dirtyFlags_2 |= showFullScreenZero ? 2199023255552L : 1099511627776L;
            }
        }
        boolean showFullScreenUpToOne;
        // Ladder step: true when isShowFullScreen is 0 or 1. Each step tests the next value only
        // when the previous one came out false, through bits 40 and 36 of dirtyFlags_2 and bit 38
        // of dirtyFlags_1.
        if ((dirtyFlags_2 & 0x10000000000L) != 0L && isShowFullScreen == 1) {
            showFullScreenUpToOne = true;
        } else {
            showFullScreenUpToOne = false;
        }
        if ((dirtyFlags_1 & 0x20000000000000L) == 0L && (dirtyFlags_2 & 0x8000000L) == 0L) {
            showFullScreenUpToOne = false;
        } else {
            if (showFullScreenZero) {
                showFullScreenUpToOne = true;
            }
            if ((dirtyFlags_2 & 0x8000000L) != 0L) {
                dirtyFlags_2 |= showFullScreenUpToOne ? 137438953472L : 68719476736L;
            }
        }
        long presetDirty2 = dirtyFlags & 0x800002080000L;
        boolean presetVisible;
        // linPreset and mboundView59 get supportPreset && isShowFullScreen in {0, 1}. Example:
        // supportPreset true with isShowFullScreen 1 gives true, with 2 gives false.
        if (presetDirty2 != 0L && supportPreset) {
            presetVisible = showFullScreenUpToOne;
        } else {
            presetVisible = false;
        }
        // Extends the ladder to 0, 1 or 4, only inside the steering-wheel chain.
        boolean showFullScreenUpToFour = (dirtyFlags_2 & 0x1000000000L) != 0L && isShowFullScreen == 4;
        long smallPtzDirty2 = dirtyFlags_2 & 0x8000000L;
        if (smallPtzDirty2 != 0L) {
            if (showFullScreenUpToOne) {
                showFullScreenUpToFour = true;
            }
            if (smallPtzDirty2 != 0L) {
                dirtyFlags_1 |= showFullScreenUpToFour ? 549755813888L : 274877906944L;
            }
        } else {
            showFullScreenUpToFour = false;
        }
        // Extends the ladder to 0, 1, 4 or 5. Example: value 5 fails the 0, 1 and 4 tests, setting
        // bits 40, 36 and 38 in turn, then matches 5 and gives true; value 2 gives false.
        boolean showFullScreenUpToFive = (dirtyFlags_1 & 0x4000000000L) != 0L && isShowFullScreen == 5;
        if (smallPtzDirty2 != 0L) {
            if (showFullScreenUpToFour) {
                showFullScreenUpToFive = true;
            }
        } else {
            showFullScreenUpToFive = false;
        }
        // steeringWheelView gets ptzShow && !smallPtzShow && isShowFullScreen in {0, 1, 4, 5}.
        if (ptzShowDirty2 != 0L && notSmallPtzShow) {
            steeringWheelVisible = showFullScreenUpToFive;
        }
        // Apply stage: each block is guarded by the mask of its inputs, so only views whose inputs
        // changed are touched. bottomFunctionLayout gets !fullScreen && !isOneAndTwoMode and
        // clBottom gets isOneAndTwoMode && !fullScreen; not full screen with isOneAndTwoMode true
        // gives false and true.
        if (oneAndTwoModeDirty2 != 0L) {
            ViewAdapter.isVisible(this.bottomFunctionLayout, notFullScreen);
            ViewAdapter.isVisible(this.clBottom, isOneAndTwoMode);
        }
        // Guarded by liveEnable's bit 0x1000000000 and invalidate-all; every listed view gets the
        // raw liveEnable value.
        if ((dirtyFlags & 0x801000000000L) != 0L) {
            CustomBindAdapter.viewSetEnable(this.changeUiIv, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivPtz, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom1, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linPreset, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom2, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView23, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView32, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView37, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView40, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView41, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView57, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView59, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView65, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView68, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView71, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView73, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView74, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView75, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView76, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView77, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView78, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvQuality, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVolume, liveEnable);
        }
        // Both values depend on showMediaController, isShowLoading, fullScreen and
        // isOneAndTwoMode, the input bits of this mask.
        if (mediaControllerPortDirty3 != 0L) {
            ViewAdapter.isVisible(this.changeUiIv, notShowLoading);
            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
        }
        if ((dirtyFlags & 0x800000000400L) != 0L) {
            ViewAdapter.isVisible(this.imgCowelf, isCowelf);
            ViewAdapter.isVisible(this.mboundView3, isCowelf);
        }
        if ((dirtyFlags & 0x800000000002L) != 0L) {
            ViewAdapter.isVisible(this.ivCloudActivity, hasPromotion);
            ViewAdapter.isVisible(this.ivCloudActivity2, hasPromotion);
        }
        if ((dirtyFlags & 0x800000000010L) != 0L) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x800040000000L) != 0L) {
            ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // ivPtz takes three independent bindings: selected from ptzSelected, isVisible from
        // ballPtzVisible and enabled from liveEnable.
        if ((dirtyFlags & 0x800000008000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        if ((dirtyFlags & 0x800010000108L) != 0L) {
            ViewAdapter.isVisible(this.ivPtz, ballPtzVisible);
            ViewAdapter.isVisible(this.mboundView35, ballPtzVisible);
        }
        if ((dirtyFlags & 0x800000800000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom2, intercom);
        }
        if ((dirtyFlags & 0x800004002000L) != 0L) {
            ViewAdapter.isVisible(this.ivVoiceIntercom1, voiceIntercomVisible);
            ViewAdapter.isVisible(this.mboundView39, voiceIntercomVisible);
        }
        if ((dirtyFlags & 0x800000040000L) != 0L) {
            ViewAdapter.isVisible(this.linCardPlayback, supportCardBack);
            ViewAdapter.isVisible(this.mboundView56, supportCardBack);
        }
        if ((dirtyFlags & 0x800000010000L) != 0L) {
            ViewAdapter.isVisible(this.linCloudPlayback, supportCloudBack);
            ViewAdapter.isVisible(this.mboundView54, supportCloudBack);
        }
        if ((dirtyFlags & 0x800000001000L) != 0L) {
            ViewAdapter.isVisible(this.linCruiseSet, supportCruiseSet);
            ViewAdapter.isVisible(this.mboundView60, supportCruiseSet);
        }
        // gunNotHidden is !gunIsHide, used for the second live container's isVisible value and the
        // small-window views' selected state.
        if ((dirtyFlags & 0x800000000020L) != 0L) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, gunNotHidden);
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, gunNotHidden);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, gunNotHidden);
        }
        if ((dirtyFlags & 0x800000200000L) != 0L) {
            ViewAdapter.isVisible(this.linMessage, supportMessage);
            ViewAdapter.isVisible(this.mboundView53, supportMessage);
        }
        if ((dirtyFlags & 0x810000002800L) != 0L) {
            ViewAdapter.isVisible(this.linOverexposure, overexposureVisible);
        }
        if ((dirtyFlags & 0x800008002800L) != 0L) {
            ViewAdapter.isVisible(this.linOverexposureGun, overexposureGunVisible);
        }
        if ((dirtyFlags & 0x800000102800L) != 0L) {
            ViewAdapter.isVisible(this.linOverexposureGun2, overexposureGun2Visible);
        }
        if (presetDirty2 != 0L) {
            ViewAdapter.isVisible(this.linPreset, presetVisible);
            ViewAdapter.isVisible(this.mboundView59, presetVisible);
        }
        if ((dirtyFlags & 0x800400000000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.mboundView25, recording);
            ViewAdapter.isSelectedCommand(this.mboundView41, recording);
        }
        if ((dirtyFlags & 0x800000000080L) != 0L) {
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView37, isOpenSound);
        }
        if ((dirtyFlags & 0x800004000000L) != 0L) {
            ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
            ViewAdapter.isVisible(this.linVoiceIntercom2, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x800080002000L) != 0L) {
            ViewAdapter.isVisible(this.linVolume, volumeVisible);
        }
        if ((dirtyFlags & 0x800020082800L) != 0L) {
            ViewAdapter.isVisible(this.mboundView23, mboundView23Visible);
        }
        if ((dirtyFlags & 0x800020002000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView26, controllerLandVisible);
        }
        // Selected state for mboundView32; its isVisible and enabled values come from separate
        // masks.
        if (fourSelectedDirty2 != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView32, notFourCameraFullScreen);
        }
        if (lowPowerDirty != 0L) {
            ViewAdapter.isVisible(this.mboundView32, notLowPowerDevice);
            ViewAdapter.isVisible(this.mboundView33, notLowPowerDevice);
        }
        if ((dirtyFlags & 0x840000002000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView43, volumeTextVisible);
            ViewAdapter.isVisible(this.tvVolume, volumeTextVisible);
        }
        if (smallWindowDirty2 != 0L) {
            ViewAdapter.isVisible(this.mboundView45, smallWindowVisible);
            ViewAdapter.isVisible(this.smallWindowIcon, smallWindowVisible);
            ViewAdapter.isVisible(this.smallWindowIv, smallWindowVisible);
        }
        if ((dirtyFlags & 0x800000002000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView46, fullScreen);
        }
        if ((dirtyFlags & 0x800010000000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView57, ptzShow);
        }
        if ((dirtyFlags & 0x900000000000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView57, ptzShow2);
        }
        if ((dirtyFlags & 0x800080000000L) != 0L) {
            ViewAdapter.isSelectedCommand(this.mboundView73, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x840000000000L) != 0L) {
            ViewAdapter.isVisible(this.mboundView73, supportVolume);
        }
        // At most one selector receives true, since multipleMotorsDoubleType matches at most one
        // of 1, 2 and 3.
        if ((dirtyFlags & 0x800100002000L) != 0L) {
            ViewAdapter.isVisible(this.multipleMotorsSelected1, motorsType1Visible);
            ViewAdapter.isVisible(this.multipleMotorsSelected2, motorsType2Visible);
            ViewAdapter.isVisible(this.multipleMotorsSelected3, motorsType3Visible);
        }
        if ((dirtyFlags & 0x800000000200L) != 0L) {
            ViewAdapter.isVisible(this.rlBallPtzControl, clickPreset);
        }
        if ((dirtyFlags & 0x800800000000L) != 0L) {
            ViewAdapter.isVisible(this.sleepLayout, isSleep);
        }
        if ((dirtyFlags & 0x800000022000L) != 0L) {
            ViewAdapter.isVisible(this.smallNotifyView, showSmallNotify);
        }
        if (ptzShowDirty2 != 0L) {
            ViewAdapter.isVisible(this.steeringWheelView, steeringWheelVisible);
        }
        if ((dirtyFlags & 0x900000002800L) != 0L) {
            ViewAdapter.isVisible(this.steeringWheelView2, steeringWheel2Visible);
        }
        if (ballPtzDirty3 != 0L) {
            ViewAdapter.isVisible(this.steeringWheelViewLand, steeringWheelLandVisible);
        }
        if ((dirtyFlags & 0x801021002004L) != 0L) {
            ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        // Opposite fullScreen conditions: the portrait view gets is4gSignal && !fullScreen, the
        // landscape view is4gSignal && fullScreen.
        if ((dirtyFlags & 0x800000006000L) != 0L) {
            ViewAdapter.isVisible(this.tv4gsignal, signal4gVisible);
            ViewAdapter.isVisible(this.tv4gsignalLand, is4gSignal);
        }
        if ((dirtyFlags & 0xc00000000010L) != 0L) {
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        if ((dirtyFlags & 0x800020002800L) != 0L) {
            ViewAdapter.isVisible(this.tvQuality2, controllerPortOneAndTwo);
        }
        if (bitRateViewDirty != 0L) {
            ViewAdapter.isVisible(this.txBitRate, bitRatePortVisible);
            ViewAdapter.isVisible(this.txBitRateLand, bitRateLandVisible);
        }
        // Both orientations share the same zoomNum-based values.
        if ((dirtyFlags & 0xa00000000000L) != 0L) {
            ViewAdapter.isVisible(this.zoomEndTv, zoomEndVisible);
            ViewAdapter.isVisible(this.zoomEndTvLand, zoomEndVisible);
            ViewAdapter.isVisible(this.zoomStartTv, zoomStartVisible);
            ViewAdapter.isVisible(this.zoomStartTvLand, zoomStartVisible);
        }
        if ((dirtyFlags & 0x880000002109L) != 0L) {
            ViewAdapter.isVisible(this.zoomIconLayoutLand, zoomIconLandVisible);
        }
        if ((dirtyFlags & 0x880200002001L) != 0L) {
            // Receives the narrowed zoomResponse.
            ViewAdapter.isVisible(this.zoomLayout, zoomResponse);
        }
        if ((dirtyFlags & 0x880200002109L) != 0L) {
            ViewAdapter.isVisible(this.zoomLayoutLand, zoomLayoutLandVisible);
        }
        if ((dirtyFlags & 0x800000000204L) != 0L) {
            ViewAdapter.isVisible(this.zoomLayoutPort, zoomPortVisible);
        }
        if ((dirtyFlags & 0x880000002001L) != 0L) {
            ViewAdapter.isVisible(this.zoomMultipleLayout, zoomMultipleVisible);
        }
    }

    /**
     * No observable fields are registered, since the superclass was given 0, so no field change
     * can arrive and the method reports that none needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
