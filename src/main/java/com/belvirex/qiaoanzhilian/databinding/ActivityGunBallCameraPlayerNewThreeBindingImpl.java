/*
 * Drives the visibility, selection and enabled state of a camera player screen that holds three
 * SoftMonitor video views, from 48 boolean or int variables. The constructor takes 191 views out
 * of the inflated tree, puts them into named fields, clears their binding tags and requests a full
 * pass. Each setter stores its value, sets one dirty bit under the object lock, notifies observers
 * and asks for a rebind; setVariable routes numeric ids to those setters. executeBindings takes
 * and clears the dirty bits, combines the current values into per-view flags, and writes only the
 * views whose inputs changed. invalidateAll sets a single bit that every write block checks.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * The inherited base type declares the named view fields used below and the m-prefixed variable
 * fields that the setters write. This class adds only the views that have no name in the base, the
 * three dirty-bit words, and the logic that turns the variables into view state.
 */
public class ActivityGunBallCameraPlayerNewThreeBindingImpl extends ActivityGunBallCameraPlayerNewThreeBinding  {

    /**
     * Null, so mapBindings is given no included-layout slots to fill and treats every slot as a
     * plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource id of each view that needs only an id to its fixed slot in the bindings
     * array. mapBindings uses it to place those views after the tagged, expression-bound slots 0
     * to 83.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 84 up to 190 without gaps, 107 entries in all. A view added here needs a
        // new slot number, a larger array size in the public constructor, and a matching cast in
        // the super call or field assignment.
        sViewsWithIds.put(R.id.camera_scroll_layout, 84);
        sViewsWithIds.put(R.id.camera_layout, 85);
        sViewsWithIds.put(R.id.lin_live_content, 86);
        sViewsWithIds.put(R.id.soft_monitor, 87);
        sViewsWithIds.put(R.id.ball_name_tv, 88);
        sViewsWithIds.put(R.id.iv_player_thumb, 89);
        sViewsWithIds.put(R.id.tv_ball_time, 90);
        sViewsWithIds.put(R.id.img_ptz_top, 91);
        sViewsWithIds.put(R.id.img_ptz_bottom, 92);
        sViewsWithIds.put(R.id.img_ptz_left, 93);
        sViewsWithIds.put(R.id.img_ptz_right, 94);
        sViewsWithIds.put(R.id.zoom_multiple_tv, 95);
        sViewsWithIds.put(R.id.zoom_seekBar, 96);
        sViewsWithIds.put(R.id.zoom_seekBar_land, 97);
        sViewsWithIds.put(R.id.zoom_icon_tv_land, 98);
        sViewsWithIds.put(R.id.zoom_tv, 99);
        sViewsWithIds.put(R.id.tv_rate1, 100);
        sViewsWithIds.put(R.id.overexposure_konw_tv, 101);
        sViewsWithIds.put(R.id.lin_live_content2, 102);
        sViewsWithIds.put(R.id.lin_live_content2_gun1, 103);
        sViewsWithIds.put(R.id.soft_monitor2, 104);
        sViewsWithIds.put(R.id.gun1_name_tv, 105);
        sViewsWithIds.put(R.id.iv_player_thumb2, 106);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv, 107);
        sViewsWithIds.put(R.id.tv_rate2, 108);
        sViewsWithIds.put(R.id.lin_live_content2_gun2, 109);
        sViewsWithIds.put(R.id.soft_monitor3, 110);
        sViewsWithIds.put(R.id.gun2_name_tv, 111);
        sViewsWithIds.put(R.id.iv_player_thumb3, 112);
        sViewsWithIds.put(R.id.overexposure_konw_gun_tv2, 113);
        sViewsWithIds.put(R.id.tv_gun2_time, 114);
        sViewsWithIds.put(R.id.tv_rate3, 115);
        sViewsWithIds.put(R.id.linkage_view, 116);
        sViewsWithIds.put(R.id.camera_total_layout, 117);
        sViewsWithIds.put(R.id.four_recycler, 118);
        sViewsWithIds.put(R.id.lin_record_time, 119);
        sViewsWithIds.put(R.id.tv_record_time, 120);
        sViewsWithIds.put(R.id.iv_close_full_screen, 121);
        sViewsWithIds.put(R.id.tv_title1, 122);
        sViewsWithIds.put(R.id.play_btn_layout, 123);
        sViewsWithIds.put(R.id.tv_play_btn, 124);
        sViewsWithIds.put(R.id.zoom_guide_layout, 125);
        sViewsWithIds.put(R.id.zoom_guide_icon, 126);
        sViewsWithIds.put(R.id.zoom_know_tv, 127);
        sViewsWithIds.put(R.id.wake_device_tv, 128);
        sViewsWithIds.put(R.id.wake_device_btn, 129);
        sViewsWithIds.put(R.id.wake_progressBar, 130);
        sViewsWithIds.put(R.id.linOffLine, 131);
        sViewsWithIds.put(R.id.offline_time_tv, 132);
        sViewsWithIds.put(R.id.offLine_help_tv, 133);
        sViewsWithIds.put(R.id.tv_title, 134);
        sViewsWithIds.put(R.id.capacity_layout, 135);
        sViewsWithIds.put(R.id.iv_capacity, 136);
        sViewsWithIds.put(R.id.tv_capacity, 137);
        sViewsWithIds.put(R.id.return_back, 138);
        sViewsWithIds.put(R.id.horizontalScrollView, 139);
        sViewsWithIds.put(R.id.iv_voice_intercom2, 140);
        sViewsWithIds.put(R.id.tv_voice_intercom2, 141);
        sViewsWithIds.put(R.id.indicator_layout, 142);
        sViewsWithIds.put(R.id.indicator, 143);
        sViewsWithIds.put(R.id.close_iv, 144);
        sViewsWithIds.put(R.id.rl_set_volume1, 145);
        sViewsWithIds.put(R.id.tv_radio, 146);
        sViewsWithIds.put(R.id.sb_radio, 147);
        sViewsWithIds.put(R.id.tv_radio_value, 148);
        sViewsWithIds.put(R.id.rl_set_volume2, 149);
        sViewsWithIds.put(R.id.tv_speaker, 150);
        sViewsWithIds.put(R.id.sb_speaker, 151);
        sViewsWithIds.put(R.id.tv_speaker_value, 152);
        sViewsWithIds.put(R.id.lin_live_menu, 153);
        sViewsWithIds.put(R.id.iv_voice_intercom, 154);
        sViewsWithIds.put(R.id.tv_voice_intercom, 155);
        sViewsWithIds.put(R.id.lin_live_menu_bottom, 156);
        sViewsWithIds.put(R.id.iv_message, 157);
        sViewsWithIds.put(R.id.tv_message, 158);
        sViewsWithIds.put(R.id.iv_cloud_playback, 159);
        sViewsWithIds.put(R.id.tv_cloud_playback, 160);
        sViewsWithIds.put(R.id.iv_card_playback, 161);
        sViewsWithIds.put(R.id.tv_card_playback, 162);
        sViewsWithIds.put(R.id.iv_preset, 163);
        sViewsWithIds.put(R.id.tv_preset, 164);
        sViewsWithIds.put(R.id.guide_layout1, 165);
        sViewsWithIds.put(R.id.guide_iv, 166);
        sViewsWithIds.put(R.id.guide_tv1, 167);
        sViewsWithIds.put(R.id.capacity_layout_land, 168);
        sViewsWithIds.put(R.id.fl_camera_switch, 169);
        sViewsWithIds.put(R.id.four_picture_view, 170);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 171);
        sViewsWithIds.put(R.id.iv_capacity_land, 172);
        sViewsWithIds.put(R.id.iv_cloud_activity, 173);
        sViewsWithIds.put(R.id.iv_cloud_activity2, 174);
        sViewsWithIds.put(R.id.iv_message_notification, 175);
        sViewsWithIds.put(R.id.lin_camera_switch1, 176);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 177);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 178);
        sViewsWithIds.put(R.id.ptz_position_view, 179);
        sViewsWithIds.put(R.id.small_notify_view, 180);
        sViewsWithIds.put(R.id.tv_4gsignal, 181);
        sViewsWithIds.put(R.id.tv_4gsignal_land, 182);
        sViewsWithIds.put(R.id.tv_camera_switch, 183);
        sViewsWithIds.put(R.id.tv_camera_switch1, 184);
        sViewsWithIds.put(R.id.tv_capacity_land, 185);
        sViewsWithIds.put(R.id.tv_gun1_time, 186);
        sViewsWithIds.put(R.id.tv_quality_fake, 187);
        sViewsWithIds.put(R.id.video_move_guide_layout, 188);
        sViewsWithIds.put(R.id.wipers2, 189);
        sViewsWithIds.put(R.id.cloud_card_view, 190);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN field holds slot N of the bindings array. These views appear in binding
     * expressions below but have no field in the base type, so they are kept only here and are
     * written only by executeBindings.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView22;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView23;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView27;
    @NonNull
    private final android.view.View mboundView28;
    @NonNull
    private final android.view.View mboundView30;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView32;
    @NonNull
    private final android.view.View mboundView34;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView35;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView36;
    @NonNull
    private final android.view.View mboundView38;
    @NonNull
    private final android.view.View mboundView40;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView41;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView47;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView48;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView49;
    @NonNull
    private final android.widget.LinearLayout mboundView50;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView52;
    @NonNull
    private final com.belvirex.lib_common_ui.view.VerticalTextImgView mboundView53;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView58;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView61;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView64;
    @NonNull
    private final android.widget.LinearLayout mboundView66;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView67;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView68;
    @NonNull
    private final android.widget.LinearLayout mboundView69;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView70;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView71;
    @NonNull
    private final android.widget.FrameLayout mboundView81;
    @NonNull
    private final android.widget.TextView mboundView83;
    /**
     * mDirtyFlags bits 0 to 39 belong to the first 40 variables in setter order, for example bit 0
     * supportZoom and bit 39 isLocal. Bit 40 means "write everything", and bits 41 to 63 are
     * branch markers that only executeBindings sets. The -1 start value is replaced by
     * invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds branch markers only. No setter writes it, and invalidateAll zeroes it, so between
     * passes it stays 0.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * Bits 0 to 14 are branch markers used inside a pass. Bits 32 to 39 are set by the last eight
     * setters.
     */
    private long mDirtyFlags_2 = -1L;

    /**
     * Inflation-time constructor: collects the 190 views, indices 0–189, into the bindings array.
     */
    public ActivityGunBallCameraPlayerNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 190 must be one more than the highest index used in sViewsWithIds and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 191, sIncludes, sViewsWithIds));
    }
    /**
     * bindings has 191 slots, 0 through 190, because the public constructor sizes it that way.
     * Every cast below must match the real view class in that slot, or inflation fails with
     * ClassCastException. The super arguments are positional, so their order must follow the base
     * constructor's parameter order exactly.
     */
    private ActivityGunBallCameraPlayerNewThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches. It is paired with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.ScrollView) bindings[84]
            , (android.widget.RelativeLayout) bindings[117]
            , (android.widget.LinearLayout) bindings[135]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[144]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[72]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[82]
            , (androidx.recyclerview.widget.RecyclerView) bindings[118]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[166]
            , (android.widget.RelativeLayout) bindings[165]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[167]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (android.widget.HorizontalScrollView) bindings[139]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[92]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[94]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[91]
            , (android.view.View) bindings[143]
            , (android.widget.LinearLayout) bindings[142]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[136]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[161]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[121]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[159]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[157]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[89]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[106]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[112]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[163]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[154]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[140]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[80]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[86]
            , (android.widget.RelativeLayout) bindings[102]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[103]
            , (android.widget.RelativeLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[153]
            , (android.widget.LinearLayout) bindings[156]
            , (android.widget.LinearLayout) bindings[76]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[131]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[119]
            , (android.widget.LinearLayout) bindings[57]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[133]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[132]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (android.widget.FrameLayout) bindings[123]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[138]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[145]
            , (android.widget.RelativeLayout) bindings[149]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[147]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[151]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[87]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[104]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[110]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[74]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[54]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[137]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[162]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[160]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[158]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[124]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[164]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[146]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[148]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[150]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[152]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[134]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[155]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[141]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (android.widget.TextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[129]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[128]
            , (android.widget.ProgressBar) bindings[130]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[126]
            , (android.widget.RelativeLayout) bindings[125]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[127]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[95]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[96]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[99]
            , (android.widget.RelativeLayout) bindings[168]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[169]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[170]
            , (android.widget.FrameLayout) bindings[171]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[172]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[173]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[174]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[175]
            , (android.widget.LinearLayout) bindings[176]
            , (android.widget.LinearLayout) bindings[177]
            , (android.widget.LinearLayout) bindings[178]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[179]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[180]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[181]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[182]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[183]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[184]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[185]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[186]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[187]
            , (android.widget.RelativeLayout) bindings[188]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[189]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.CloudCardView) bindings[190]
            );
        // Each of these views carried a binding tag that mapBindings used to find its slot.
        // Clearing the tags once the views are in fields leaves the tag slot free for other code,
        // and the binding no longer needs them.
        this.bottomFunctionLayout.setTag(null);
        this.changeUiIv.setTag(null);
        this.clBottom.setTag(null);
        this.flWipers.setTag(null);
        this.flWipers2.setTag(null);
        this.ivDeviceSetting.setTag(null);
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
        // The unnamed views are taken from their slots with the same types their fields declare,
        // then have their tags cleared like the named ones.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (androidx.appcompat.widget.AppCompatImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView27 = (androidx.appcompat.widget.AppCompatImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.view.View) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (android.view.View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView34 = (android.view.View) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.appcompat.widget.AppCompatImageView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView38 = (android.view.View) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView40 = (android.view.View) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView47 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView50 = (android.widget.LinearLayout) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView52 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView58 = (androidx.appcompat.widget.AppCompatImageView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView61 = (androidx.appcompat.widget.AppCompatImageView) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView64 = (androidx.appcompat.widget.AppCompatImageView) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView66 = (android.widget.LinearLayout) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView67 = (androidx.appcompat.widget.AppCompatImageView) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView68 = (androidx.appcompat.widget.AppCompatTextView) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (android.widget.LinearLayout) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView70 = (androidx.appcompat.widget.AppCompatImageView) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView71 = (androidx.appcompat.widget.AppCompatTextView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView81 = (android.widget.FrameLayout) bindings[81];
        this.mboundView81.setTag(null);
        this.mboundView83 = (android.widget.TextView) bindings[83];
        this.mboundView83.setTag(null);
        this.rlBallPtzControl.setTag(null);
        this.sleepLayout.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.smallWindowIv.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelView2.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.titleInclude.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQuality2.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVolume.setTag(null);
        this.tvWipers.setTag(null);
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
        // Stores this binding on the root view so it can be looked up from the inflated tree
        // later.
        setRootTag(root);
        // Without this first full request, no view would get a value until some setter ran. Every
        // variable starts at its Java default, false or 0.
        invalidateAll();
    }

    /**
     * Forces the next pass to rewrite every bound view, whatever changed, and then schedules that
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 40 is set, and every write block in executeBindings has 0x10000000000L
                // in its mask, so all of them run. For example, 0x10000001400L & 0x10000000000L is
                // non-zero. Marker bits in the other two words are rebuilt by each pass, and the
                // two notice views also test bit 40.
                mDirtyFlags = 0x10000000000L;
                mDirtyFlags_1 = 0x0L;
                mDirtyFlags_2 = 0x0L;
        }
        // Called outside the lock, so a scheduled pass cannot wait on this method's lock.
        requestRebind();
    }

    /**
     * True while any bit in any of the three words is set, including the bits only the last eight
     * setters write. It reads under the same lock the setters and executeBindings use.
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
            if (mDirtyFlags_2 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each literal id equals the id its setter passes to notifyPropertyChanged, and the last eight
     * use BR constants instead. The casts unbox the argument: null throws NullPointerException,
     * and a value of another type throws ClassCastException, for example an Integer passed for id
     * 85. An unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (69 == variableId) {
            setShowLinOffLine((boolean) variable);
        }
        else if (12 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (46 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (16 == variableId) {
            setGunIsHide((boolean) variable);
        }
        else if (72 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (36 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        }
        else if (5 == variableId) {
            setClickPreset((boolean) variable);
        }
        else if (24 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (35 == variableId) {
            setIsOneAndTwoMode((boolean) variable);
        }
        else if (80 == variableId) {
            setSupportCruiseSet((boolean) variable);
        }
        else if (13 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (61 == variableId) {
            setPtzSelected((boolean) variable);
        }
        else if (79 == variableId) {
            setSupportCloudBack((boolean) variable);
        }
        else if (78 == variableId) {
            setSupportCardBack((boolean) variable);
        }
        else if (49 == variableId) {
            // One of three int variables, along with zoomNum and gun2Pos. Passing a Boolean here
            // fails the cast.
            setIsShowFullScreen((int) variable);
        }
        else if (15 == variableId) {
            setGun2Overexposure((boolean) variable);
        }
        else if (82 == variableId) {
            setSupportMessage((boolean) variable);
        }
        else if (19 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (71 == variableId) {
            setShowTitlePopWindow((boolean) variable);
        }
        else if (83 == variableId) {
            setSupportPreset((boolean) variable);
        }
        else if (47 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (14 == variableId) {
            setGun1Overexposure((boolean) variable);
        }
        else if (62 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (70 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (89 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (51 == variableId) {
            setIsShowZoom((boolean) variable);
        }
        else if (64 == variableId) {
            setRecording((boolean) variable);
        }
        else if (52 == variableId) {
            setIsSleep((boolean) variable);
        }
        else if (56 == variableId) {
            setLiveEnable((boolean) variable);
        }
        else if (57 == variableId) {
            setLowPowerDevice((boolean) variable);
        }
        else if (66 == variableId) {
            setShowBitRate((boolean) variable);
        }
        else if (2 == variableId) {
            setBallOverexposure((boolean) variable);
        }
        else if (11 == variableId) {
            setFourCameraFullScreen((boolean) variable);
        }
        else if (84 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (91 == variableId) {
            setZoomResponse((boolean) variable);
        }
        else if (63 == variableId) {
            setPtzShow2((boolean) variable);
        }
        else if (90 == variableId) {
            setZoomNum((int) variable);
        }
        else if (34 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (BR.gun2Pos == variableId) {
            setGun2Pos((int) variable);
        }
        else if (BR.hasPromotion == variableId) {
            setHasPromotion((boolean) variable);
        }
        else if (BR.is4gSignal == variableId) {
            setIs4gSignal((boolean) variable);
        }
        else if (BR.isMessageNotice == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else if (BR.isShowLoading == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (BR.isShutdown == variableId) {
            setIsShutdown((boolean) variable);
        }
        else if (BR.showCloudCard == variableId) {
            setShowCloudCard((boolean) variable);
        }
        else if (BR.showSmallNotify == variableId) {
            setShowSmallNotify((boolean) variable);
        }
        else {
            // Returning false lets the caller know this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written first, then bit 0 is set under the lock, then observers of id 85 are
     * told and the base class is asked to schedule a pass. Every setter below repeats these four
     * steps and differs only in field, bit and id. A pass that runs between the write and the lock
     * may already see the new value, and the bit then just causes one more pass. Bit 0 feeds
     * zoomMultipleLayout, zoomLayout, zoomLayoutLand and zoomIconLayoutLand.
     */
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    /**
     * Bit 1 reaches only titleInclude. executeBindings ORs this flag into the title visibility, so
     * true shows the title even while liveEnable is true.
     */
    @Override
    public void setShowLinOffLine(boolean ShowLinOffLine) {
        this.mShowLinOffLine = ShowLinOffLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 2. When ballFullScreen is false, this flag decides whether ivPtz and mboundView30 may
     * show. True also hides the small-window views and both landscape zoom layouts. With
     * fourCameraFullScreen false it marks mboundView27 selected.
     */
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 3. ivDeviceSetting follows it directly. tvDeviceShare also needs isLocal false:
     * isSelfDevice true with isLocal true leaves the share view hidden.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Bit 4, inverted before use. True hides linLiveContent2Configurable and clears the selected
     * state of smallWindowIcon and smallWindowIv.
     */
    @Override
    public void setGunIsHide(boolean GunIsHide) {
        this.mGunIsHide = GunIsHide;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Bit 5 reaches only steeringWheelView. True hides it even while ptzShow is true and
     * isShowFullScreen allows it.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 6 drives only the selected state of linSound and mboundView32. Their visibility is not
     * affected.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 7. True makes the PTZ icon depend on ptzShow alone, skipping fourSelected. It is also
     * the last factor in the visibility of zoomIconLayoutLand and zoomLayoutLand.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 8. True shows rlBallPtzControl and passes false for zoomLayoutPort; false does the
     * reverse. Both are written in one block, so after a pass they always hold opposite values.
     */
    @Override
    public void setClickPreset(boolean ClickPreset) {
        this.mClickPreset = ClickPreset;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 9 is passed unchanged to the visibility of mboundView1 and mboundView23.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 10 splits the non-full-screen layout. True with fullScreen false shows clBottom and
     * allows tvQuality2. False allows bottomFunctionLayout, mboundView81, changeUiIv,
     * steeringWheelView2 and the three overexposure layouts.
     */
    @Override
    public void setIsOneAndTwoMode(boolean IsOneAndTwoMode) {
        this.mIsOneAndTwoMode = IsOneAndTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Bit 11 is passed unchanged to linCruiseSet and mboundView53.
     */
    @Override
    public void setSupportCruiseSet(boolean SupportCruiseSet) {
        this.mSupportCruiseSet = SupportCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    /**
     * Bit 12 is the input read most widely. It appears in most masks in executeBindings and is
     * negated into notFullScreen. Views such as linVolume and txBitRate need it false, while
     * mboundView22, txBitRateLand and the landscape zoom layouts need it true.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 13 marks ivPtz selected. While the PTZ icon is visible, it also shows
     * steeringWheelViewLand.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * Bit 14 is passed unchanged to linCloudPlayback and mboundView48.
     */
    @Override
    public void setSupportCloudBack(boolean SupportCloudBack) {
        this.mSupportCloudBack = SupportCloudBack;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 15 is passed unchanged to linCardPlayback and mboundView49.
     */
    @Override
    public void setSupportCardBack(boolean SupportCardBack) {
        this.mSupportCardBack = SupportCardBack;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Bit 16, and only the values 0 and 1 are ever tested. 0 allows the small-window views and
     * mboundView19, and 0 or 1 allows steeringWheelView and the preset views. Any other value, for
     * example 2, hides all of them, and no range check is made.
     */
    @Override
    public void setIsShowFullScreen(int IsShowFullScreen) {
        this.mIsShowFullScreen = IsShowFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 17. linOverexposureGun2 shows only when this is true and both isOneAndTwoMode and
     * fullScreen are false.
     */
    @Override
    public void setGun2Overexposure(boolean Gun2Overexposure) {
        this.mGun2Overexposure = Gun2Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 18 is passed unchanged to linMessage and mboundView47.
     */
    @Override
    public void setSupportMessage(boolean SupportMessage) {
        this.mSupportMessage = SupportMessage;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    /**
     * Bit 19 sets only the selected state, on ivVoiceIntercom1, linVoiceIntercom and
     * linVoiceIntercom2.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 20 is ORed into the title visibility, so true shows titleInclude whatever liveEnable
     * holds.
     */
    @Override
    public void setShowTitlePopWindow(boolean ShowTitlePopWindow) {
        this.mShowTitlePopWindow = ShowTitlePopWindow;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 21. linPreset and mboundView52 show only when this is true and isShowFullScreen is 0 or
     * 1.
     */
    @Override
    public void setSupportPreset(boolean SupportPreset) {
        this.mSupportPreset = SupportPreset;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    /**
     * Bit 22. linVoiceIntercom and linVoiceIntercom2 follow it directly. ivVoiceIntercom1 and
     * mboundView34 also need fullScreen true.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Bit 23. linOverexposureGun shows only when this is true and both isOneAndTwoMode and
     * fullScreen are false.
     */
    @Override
    public void setGun1Overexposure(boolean Gun1Overexposure) {
        this.mGun1Overexposure = Gun1Overexposure;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Bit 24. mboundView50 follows it directly, and it is also required by ivPtz, mboundView30,
     * steeringWheelView and steeringWheelViewLand.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Bit 25. While false, changeUiIv, linVideoController, tvQuality2, mboundView19 and
     * mboundView22 are all hidden. While true with fullScreen false, titleInclude is forced
     * visible.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Bit 26 sets the selected state of mboundView66 and tvVolume. linVolume shows when this is
     * true and fullScreen is false.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Bit 27 narrows supportZoom for zoomLayout and gates zoomLayoutLand. zoomIconLayoutLand and
     * zoomMultipleLayout ignore it.
     */
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Bit 28 shows mboundView21 and marks linRecord and mboundView36 selected.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 29 is passed unchanged to the visibility of sleepLayout.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 30 enables or disables all 34 controls in the enable block. It also gates both bit-rate
     * labels, and false forces titleInclude visible.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 31. True hides mboundView27 and mboundView28, which otherwise need fullScreen true and
     * isLocal false.
     */
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    /**
     * Bit 32. It goes to txBitRateLand when fullScreen is true and to txBitRate otherwise, and
     * either label shows only while liveEnable is true.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Bit 33. linOverexposure shows only when this is true and both isOneAndTwoMode and fullScreen
     * are false.
     */
    @Override
    public void setBallOverexposure(boolean BallOverexposure) {
        this.mBallOverexposure = BallOverexposure;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 34 is read only when fourSelected is true. Then false marks mboundView27 selected and
     * true clears it.
     */
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 35. mboundView66 follows it directly, while mboundView38 and tvVolume also need
     * fullScreen false.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Bit 36 is required by every zoom layout. With supportZoom and isShowZoom true and fullScreen
     * false, true shows both zoomLayout and zoomMultipleLayout.
     */
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1000000000L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    /**
     * Bit 37 sets the selected state of mboundView50. steeringWheelView2 shows when this is true
     * and both isOneAndTwoMode and fullScreen are false.
     */
    @Override
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x2000000000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * Bit 38. The value is compared only with 1 and 10: 1 hides both start labels and 10 hides
     * both end labels. Nothing limits the range.
     */
    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    /**
     * Bit 39. True hides tvDeviceShare, mboundView27 and mboundView28.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    // Added variables use bits 32–39 of mDirtyFlags_2, above the branch markers there.
    @Override
    public void setGun2Pos(int Gun2Pos) {
        // From here the dirty bit goes into mDirtyFlags_2 rather than mDirtyFlags.
        // hasPendingBindings still sees it, and executeBindings takes and clears it together with
        // the other two words.
        this.mGun2Pos = Gun2Pos;
        synchronized(this) {
            mDirtyFlags_2 |= 0x100000000L;
        }
        notifyPropertyChanged(BR.gun2Pos);
        super.requestRebind();
    }
    /**
     * Bit 33 of mDirtyFlags_2, 0x200000000L, sits well above marker bits 0 to 14 of that word, so
     * the two never share a bit.
     */
    @Override
    public void setHasPromotion(boolean HasPromotion) {
        this.mHasPromotion = HasPromotion;
        synchronized(this) {
            mDirtyFlags_2 |= 0x200000000L;
        }
        notifyPropertyChanged(BR.hasPromotion);
        super.requestRebind();
    }
    /**
     * Bit 34 of mDirtyFlags_2. The flag is stored unchanged, like the other booleans.
     */
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags_2 |= 0x400000000L;
        }
        notifyPropertyChanged(BR.is4gSignal);
        super.requestRebind();
    }
    /**
     * Bit 35 of mDirtyFlags_2. The ivMessageNotification write block tests this bit directly, so a
     * change here rewrites that view alone.
     */
    @Override
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags_2 |= 0x800000000L;
        }
        notifyPropertyChanged(BR.isMessageNotice);
        super.requestRebind();
    }
    /**
     * Bit 36 of mDirtyFlags_2, following the same store, mark, notify and rebind order.
     */
    @Override
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags_2 |= 0x1000000000L;
        }
        notifyPropertyChanged(BR.isShowLoading);
        super.requestRebind();
    }
    /**
     * Bit 37 of mDirtyFlags_2, following the same store, mark, notify and rebind order.
     */
    @Override
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags_2 |= 0x2000000000L;
        }
        notifyPropertyChanged(BR.isShutdown);
        super.requestRebind();
    }
    /**
     * Bit 38 of mDirtyFlags_2, following the same store, mark, notify and rebind order.
     */
    @Override
    public void setShowCloudCard(boolean ShowCloudCard) {
        this.mShowCloudCard = ShowCloudCard;
        synchronized(this) {
            mDirtyFlags_2 |= 0x4000000000L;
        }
        notifyPropertyChanged(BR.showCloudCard);
        super.requestRebind();
    }
    /**
     * Bit 39 of mDirtyFlags_2. The smallNotifyView write block tests it directly, alongside the
     * full-pass bit.
     */
    @Override
    public void setShowSmallNotify(boolean ShowSmallNotify) {
        this.mShowSmallNotify = ShowSmallNotify;
        synchronized(this) {
            mDirtyFlags_2 |= 0x8000000000L;
        }
        notifyPropertyChanged(BR.showSmallNotify);
        super.requestRebind();
    }

    /**
     * Runs in three phases. First it takes and clears the dirty bits. Then it derives visibility
     * and selection values, recording which side of each condition was taken as marker bits.
     * Finally it writes only the blocks whose mask meets a dirty bit. Masks are unions of input
     * bits: 0x10000001400L is bit 40 (full pass), bit 12 (fullScreen) and bit 10
     * (isOneAndTwoMode).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        long dirtyFlags_2 = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass marks its
        // bit for the next pass instead of having it lost when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
            dirtyFlags_2 = mDirtyFlags_2;
            mDirtyFlags_2 = 0;
        }
        // Snapshots of the fields. Several of these locals are later overwritten with combined
        // values: showTitlePopWindow, showLinOffLine, supportZoom, zoomResponse, showBitRate,
        // isOneAndTwoMode, notLocal and notFullScreen. Read each one only where its meaning at
        // that point is clear.
        boolean supportZoom = mSupportZoom;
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
        boolean ptzSelected = mPtzSelected;
        boolean supportCloudBack = mSupportCloudBack;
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
        boolean volumeSelected = mVolumeSelected;
        boolean isShowZoom = mIsShowZoom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean lowPowerDevice = mLowPowerDevice;
        boolean showBitRate = mShowBitRate;
        boolean ballOverexposure = mBallOverexposure;
        boolean fourCameraFullScreen = mFourCameraFullScreen;
        boolean supportVolume = mSupportVolume;
        boolean zoomResponse = mZoomResponse;
        boolean ptzShow2 = mPtzShow2;
        int zoomNum = mZoomNum;
        boolean isLocal = mIsLocal;

        // Marker phase. For each dirty input, one of two bits records whether its condition was
        // true or false, and later steps test those bits to decide whether a dependent value must
        // be computed. For example, supportZoom true sets bit 10 of dirtyFlags_1 and false sets
        // bit 9.
        if ((dirtyFlags & 0x11008001085L) != 0) {
            if ((dirtyFlags & 0x11008001085L) != 0) {
                if (supportZoom) {
                    dirtyFlags_1 |= 0x400L;
                } else {
                    dirtyFlags_1 |= 0x200L;
                }
            }
            // The narrower mask, bits 0, 12, 36 and 40, holds the inputs of zoomMultipleLayout.
            // Here supportZoom true sets bit 44 of dirtyFlags_1, which later forces notFullScreen
            // to be derived even if fullScreen was not dirty.
            if ((dirtyFlags & 0x11000001001L) != 0) {
                if (supportZoom) {
                    dirtyFlags_1 |= 0x100000000000L;
                } else {
                    dirtyFlags_1 |= 0x80000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x10400000004L) != 0) {
            if ((dirtyFlags & 0x10400000004L) != 0) {
                // fourSelected true sets bit 50 of dirtyFlags_1. That bit later lets
                // fourCameraFullScreen be read for the selected state of mboundView27.
                if (fourSelected) {
                    dirtyFlags_1 |= 0x4000000000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x18000000008L) != 0) {
            if ((dirtyFlags & 0x18000000008L) != 0) {
                // isSelfDevice true sets bit 16 of dirtyFlags_1, the only case in which notLocal
                // is needed for tvDeviceShare.
                if (isSelfDevice) {
                    dirtyFlags_1 |= 0x10000L;
                } else {
                    dirtyFlags_1 |= 0x8000L;
                }
            }
        }
        // Stays false unless supportPreset is true and the preset block is dirty. It is set only
        // near the end, once showFullScreenFlag is known.
        boolean presetVisible = false;
        boolean gunVisible;
        // Computed only when gunIsHide or the full-pass bit is dirty. Otherwise the one write
        // block that reads it does not run either, so the default false is never written.
        if ((dirtyFlags & 0x10000000010L) != 0) {
            gunVisible = !gunIsHide;
        } else {
            gunVisible = false;
        }
        // The markers for ballFullScreen live in the high bits of dirtyFlags itself: bit 60 for
        // true and bit 59 for false, above the 41 input and full-pass bits.
        if ((dirtyFlags & 0x10001002084L) != 0) {
            if ((dirtyFlags & 0x10001002084L) != 0) {
                if (ballFullScreen) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
            }
        }
        // Negated once here. The write block pairs it with clickPreset, so rlBallPtzControl and
        // zoomLayoutPort always receive opposite values.
        boolean notClickPreset = (dirtyFlags & 0x10000000100L) != 0 ? !clickPreset : false;
        boolean notOneAndTwoMode;
        // notOneAndTwoMode feeds the overexposure, second steering wheel, change-UI,
        // video-controller and bottom-layout values. When this mask misses, a marker later
        // triggers a fresh derivation if one of those values still needs it.
        if ((dirtyFlags & 0x10000001400L) != 0) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x10000001400L) != 0) {
                if (notOneAndTwoMode) {
                    dirtyFlags_1 |= 0x10000000000000L;
                } else {
                    dirtyFlags_1 |= 0x8000000000000L;
                }
            }
        } else {
            notOneAndTwoMode = false;
        }
        boolean notFullScreen;
        // Mask 0x189c4411404L collects every input whose views combine with fullScreen: bits 2,
        // 10, 12, 16, 22, 26, 30, 31, 32, 35, 39 and 40. Each inner test records the fullScreen
        // branch for one group of views.
        if ((dirtyFlags & 0x189c4411404L) != 0) {
            if ((dirtyFlags_1 & 0x4L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x10000401000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 0x10140001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000011004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x100000000L;
                } else {
                    dirtyFlags_1 |= 0x80000000L;
                }
            }
            // fullScreen true sets bit 2 of dirtyFlags_2. That later makes notLocal be derived for
            // the small-window switch views mboundView27 and mboundView28.
            if ((dirtyFlags & 0x18080001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x4L;
                } else {
                    dirtyFlags_2 |= 0x2L;
                }
            }
            // notFullScreen is derived only when a portrait-side view is dirty. Its markers then
            // decide, for example, whether volumeVisible or bitRateVisible needs the value.
            if ((dirtyFlags & 0x10944001400L) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x10000001400L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x1000L;
                    } else {
                        dirtyFlags_1 |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x10140001000L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x40000L;
                    } else {
                        dirtyFlags_1 |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x10004001000L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x400000000L;
                    } else {
                        dirtyFlags_1 |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x10800001000L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x1000000000000000L;
                    } else {
                        dirtyFlags_1 |= 0x800000000000000L;
                    }
                }
            } else {
                notFullScreen = false;
            }
        } else {
            notFullScreen = false;
        }
        if ((dirtyFlags & 0x10000021400L) != 0) {
            if ((dirtyFlags & 0x10000021400L) != 0) {
                // gun2Overexposure true sets bit 14 of dirtyFlags_1. That bit later forces
                // notOneAndTwoMode to be derived for linOverexposureGun2.
                if (gun2Overexposure) {
                    dirtyFlags_1 |= 0x4000L;
                } else {
                    dirtyFlags_1 |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x10000210000L) != 0) {
            if ((dirtyFlags & 0x10000210000L) != 0) {
                // supportPreset true sets bit 40 of dirtyFlags_1. That is the signal to compare
                // isShowFullScreen with 0 and then 1 for the preset views.
                if (supportPreset) {
                    dirtyFlags_1 |= 0x10000000000L;
                } else {
                    dirtyFlags_1 |= 0x8000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x10000801400L) != 0) {
            if ((dirtyFlags & 0x10000801400L) != 0) {
                if (gun1Overexposure) {
                    dirtyFlags_1 |= 0x40000000L;
                } else {
                    dirtyFlags_1 |= 0x20000000L;
                }
            }
        }
        if ((dirtyFlags & 0x10001010020L) != 0) {
            if ((dirtyFlags & 0x10001010020L) != 0) {
                // ptzShow true sets bit 48 of dirtyFlags_1, which is what makes steeringFlag be
                // read from smallPtzShow.
                if (ptzShow) {
                    dirtyFlags_1 |= 0x1000000000000L;
                } else {
                    dirtyFlags_1 |= 0x800000000000L;
                }
            }
        }
        // Markers for showMediaController. True sets bit 2 of dirtyFlags_1, the signal used later
        // to compute videoControllerVisible and to derive the fullScreen markers again.
        if ((dirtyFlags & 0x10042111402L) != 0) {
            if ((dirtyFlags & 0x10002001400L) != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x4L;
                } else {
                    dirtyFlags_1 |= 0x2L;
                }
            }
            if ((dirtyFlags & 0x10042111402L) != 0) {
                if (showMediaController) {
                    dirtyFlags_1 |= 0x40000000000000L;
                } else {
                    dirtyFlags_1 |= 0x20000000000000L;
                }
            }
            // True sets bit 0 of dirtyFlags_2. The later catch-up block uses it to derive the
            // fullScreen markers when fullScreen itself was not dirty.
            if ((dirtyFlags & 0x10002001000L) != 0) {
                if (showMediaController) {
                    dirtyFlags_2 |= 0x1L;
                } else {
                    dirtyFlags_1 |= 0x8000000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x11008001001L) != 0) {
            if ((dirtyFlags & 0x11008001001L) != 0) {
                if (isShowZoom) {
                    dirtyFlags_1 |= 0x1000000000L;
                } else {
                    dirtyFlags_1 |= 0x800000000L;
                }
            }
        }
        if ((dirtyFlags & 0x10200001400L) != 0) {
            if ((dirtyFlags & 0x10200001400L) != 0) {
                if (ballOverexposure) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x12000001400L) != 0) {
            if ((dirtyFlags & 0x12000001400L) != 0) {
                if (ptzShow2) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        }
        // zoomNum 1 hides the start labels and shows the end labels, 10 does the reverse, and 5
        // shows both. Any value other than 1 and 10, including 0 or 20, shows both.
        boolean zoomStartVisible;
        boolean zoomEndVisible;
        if ((dirtyFlags & 0x14000000000L) != 0) {
            zoomStartVisible = zoomNum != 1;
            zoomEndVisible = zoomNum != 10;
        } else {
            zoomEndVisible = false;
            zoomStartVisible = false;
        }
        // Catch-up derivation. Bit 44 (ptzShow2 true), bit 52 (ballOverexposure true) and bits 14
        // and 30 of dirtyFlags_1 (a gun flag true) each mean an AND below needs notOneAndTwoMode.
        // For example, if only ballOverexposure changed, the first derivation was skipped, so it
        // is made here from isOneAndTwoMode.
        if ((dirtyFlags & 0x10100000000000L) != 0 || (dirtyFlags_1 & 0x40004000L) != 0) {
            notOneAndTwoMode = !isOneAndTwoMode;
            if ((dirtyFlags & 0x10000001400L) != 0) {
                if (notOneAndTwoMode) {
                    dirtyFlags_1 |= 0x10000000000000L;
                } else {
                    dirtyFlags_1 |= 0x8000000000000L;
                }
            }
        }
        // Catch-up for fullScreen. Bits 2, 10, 44 and 54 of dirtyFlags_1 and bit 0 of dirtyFlags_2
        // come from supportZoom or showMediaController being true. Both of those need
        // notFullScreen, so the fullScreen markers and notFullScreen are derived again even when
        // fullScreen was not dirty.
        if ((dirtyFlags_1 & 0x40100000000404L) != 0 || (dirtyFlags_2 & 0x1L) != 0) {
            if ((dirtyFlags_1 & 0x4L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x10000401000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 0x10140001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000011004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x100000000L;
                } else {
                    dirtyFlags_1 |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x18080001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x4L;
                } else {
                    dirtyFlags_2 |= 0x2L;
                }
            }
            // notFullScreen is derived again only for the two markers that use it: bit 44 from
            // supportZoom and bit 54 from showMediaController.
            if ((dirtyFlags_1 & 0x40100000000000L) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x10000001400L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x1000L;
                    } else {
                        dirtyFlags_1 |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x10140001000L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x40000L;
                    } else {
                        dirtyFlags_1 |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x10004001000L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x400000000L;
                    } else {
                        dirtyFlags_1 |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x10800001000L) != 0) {
                    if (notFullScreen) {
                        dirtyFlags_1 |= 0x1000000000000000L;
                    } else {
                        dirtyFlags_1 |= 0x800000000000000L;
                    }
                }
            }
        }
        // Only equality with 0 is taken here, and only after supportPreset was true (bit 40 of
        // dirtyFlags_1). False sets bit 11 of dirtyFlags_2, which lets the later test
        // isShowFullScreen == 1 run.
        boolean isShowFullScreenNone;
        if ((dirtyFlags_1 & 0x10000000000L) != 0) {
            isShowFullScreenNone = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x10004000000L) != 0) {
                if (isShowFullScreenNone) {
                    dirtyFlags_2 |= 0x1000L;
                } else {
                    dirtyFlags_2 |= 0x800L;
                }
            }
        } else {
            isShowFullScreenNone = false;
        }
        // Needed only after isSelfDevice was true (bit 16 of dirtyFlags_1), for tvDeviceShare.
        // Otherwise the local stays false until the fullScreen path derives it.
        boolean notLocal;
        if ((dirtyFlags_1 & 0x10000L) != 0) {
            notLocal = !isLocal;
        } else {
            notLocal = false;
        }
        // ptzShow2 && !isOneAndTwoMode. True sets bit 38 of dirtyFlags_1, which later forces
        // notFullScreen to be derived for steeringWheelView2.
        boolean ptzShow2Mode;
        if ((dirtyFlags & 0x12000001400L) != 0) {
            if (ptzShow2) {
                ptzShow2Mode = notOneAndTwoMode;
            } else {
                ptzShow2Mode = false;
            }
            if ((dirtyFlags & 0x12000001400L) != 0) {
                if (ptzShow2Mode) {
                    dirtyFlags_1 |= 0x4000000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000000L;
                }
            }
        } else {
            ptzShow2Mode = false;
        }
        // ballOverexposure && !isOneAndTwoMode. True sets bit 8 of dirtyFlags_1, which later
        // forces notFullScreen to be derived.
        boolean ballOverexposureMode;
        if ((dirtyFlags & 0x10200001400L) != 0) {
            if (ballOverexposure) {
                ballOverexposureMode = notOneAndTwoMode;
            } else {
                ballOverexposureMode = false;
            }
            if ((dirtyFlags & 0x10200001400L) != 0) {
                if (ballOverexposureMode) {
                    dirtyFlags_1 |= 0x100L;
                } else {
                    dirtyFlags_1 |= 0x80L;
                }
            }
        } else {
            ballOverexposureMode = false;
        }
        // supportZoom && fullScreen, the first factor of both landscape zoom layouts.
        boolean supportZoomFullScreen;
        if ((dirtyFlags & 0x11008001085L) != 0) {
            if (supportZoom) {
                supportZoomFullScreen = fullScreen;
            } else {
                supportZoomFullScreen = false;
            }
            if ((dirtyFlags & 0x11008001085L) != 0) {
                if (supportZoomFullScreen) {
                    dirtyFlags_1 |= 0x100000L;
                } else {
                    dirtyFlags_1 |= 0x80000L;
                }
            }
        } else {
            supportZoomFullScreen = false;
        }
        // gun2Overexposure && !isOneAndTwoMode. True sets bit 58 of dirtyFlags_1 so that
        // notFullScreen is derived later.
        boolean gun2OverexposureMode;
        if ((dirtyFlags & 0x10000021400L) != 0) {
            if (gun2Overexposure) {
                gun2OverexposureMode = notOneAndTwoMode;
            } else {
                gun2OverexposureMode = false;
            }
            if ((dirtyFlags & 0x10000021400L) != 0) {
                if (gun2OverexposureMode) {
                    dirtyFlags_1 |= 0x400000000000000L;
                } else {
                    dirtyFlags_1 |= 0x200000000000000L;
                }
            }
        } else {
            gun2OverexposureMode = false;
        }
        // Parsed as (mask hit && isSelfDevice) ? notLocal : false, so the result is isSelfDevice
        // && !isLocal. For example, isSelfDevice true with isLocal false shows tvDeviceShare.
        boolean deviceShareVisible = (dirtyFlags & 0x18000000008L) != 0 && isSelfDevice ? notLocal : false;
        boolean gun1OverexposureMode;
        // gun1Overexposure && !isOneAndTwoMode. True sets bit 22 of dirtyFlags_1 so that
        // notFullScreen is derived later.
        if ((dirtyFlags & 0x10000801400L) != 0) {
            if (gun1Overexposure) {
                gun1OverexposureMode = notOneAndTwoMode;
            } else {
                gun1OverexposureMode = false;
            }
            if ((dirtyFlags & 0x10000801400L) != 0) {
                if (gun1OverexposureMode) {
                    dirtyFlags_1 |= 0x400000L;
                } else {
                    dirtyFlags_1 |= 0x200000L;
                }
            }
        } else {
            gun1OverexposureMode = false;
        }
        // supportZoom && !fullScreen, the base of zoomMultipleVisible. It is taken before
        // supportZoom is overwritten further down.
        boolean supportZoomNotFullScreen;
        if ((dirtyFlags & 0x11000001001L) != 0) {
            if (supportZoom) {
                supportZoomNotFullScreen = notFullScreen;
            } else {
                supportZoomNotFullScreen = false;
            }
            if ((dirtyFlags & 0x11000001001L) != 0) {
                if (supportZoomNotFullScreen) {
                    dirtyFlags_1 |= 0x10L;
                } else {
                    dirtyFlags_1 |= 0x8L;
                }
            }
        } else {
            supportZoomNotFullScreen = false;
        }
        // showMediaController && !fullScreen. Its three markers pick which later values need it:
        // the title chain, the change-UI chain and the quality chain.
        boolean mediaControllerNotFullScreen;
        if ((dirtyFlags & 0x10042111402L) != 0) {
            if (showMediaController) {
                mediaControllerNotFullScreen = notFullScreen;
            } else {
                mediaControllerNotFullScreen = false;
            }
            if ((dirtyFlags & 0x10042101002L) != 0) {
                if (mediaControllerNotFullScreen) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
            if ((dirtyFlags & 0x10002001400L) != 0) {
                if (mediaControllerNotFullScreen) {
                    dirtyFlags_1 |= 0x400000000000L;
                } else {
                    dirtyFlags_1 |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x10002011400L) != 0) {
                if (mediaControllerNotFullScreen) {
                    dirtyFlags_2 |= 0x400L;
                } else {
                    dirtyFlags_2 |= 0x200L;
                }
            }
        } else {
            mediaControllerNotFullScreen = false;
        }
        // Parsed as (mask hit && showMediaController) ? fullScreen : false, so mboundView22 shows
        // only while both are true.
        boolean mediaControllerFullScreen = (dirtyFlags & 0x10002001000L) != 0 && showMediaController ? fullScreen : false;
        // When mediaControllerNotFullScreen was true on the change-UI path (bit 46 of
        // dirtyFlags_1), notOneAndTwoMode must be current, so it is derived again.
        if ((dirtyFlags_1 & 0x400000000000L) != 0 || (dirtyFlags_2 & 0x400L) != 0) {
            if ((dirtyFlags_1 & 0x400000000000L) != 0) {
                notOneAndTwoMode = !isOneAndTwoMode;
                if ((dirtyFlags & 0x10000001400L) != 0) {
                    if (notOneAndTwoMode) {
                        dirtyFlags_1 |= 0x10000000000000L;
                    } else {
                        dirtyFlags_1 |= 0x8000000000000L;
                    }
                }
            }
        }
        // If any of the overexposure or second-steering ANDs came out true (bits 8, 22, 38 or 58
        // of dirtyFlags_1), the final value also needs !fullScreen. Trace: only ballOverexposure
        // changes to true with isOneAndTwoMode false, bit 8 is set, and notFullScreen is derived
        // here before ballOverexposureVisible reads it.
        if ((dirtyFlags_1 & 0x400004000400100L) != 0) {
            if ((dirtyFlags_1 & 0x4L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x10000401000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 0x10140001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000011004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x100000000L;
                } else {
                    dirtyFlags_1 |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x18080001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x4L;
                } else {
                    dirtyFlags_2 |= 0x2L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x10000001400L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x1000L;
                } else {
                    dirtyFlags_1 |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x10140001000L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags_1 |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x10004001000L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x400000000L;
                } else {
                    dirtyFlags_1 |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x10800001000L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x1000000000000000L;
                } else {
                    dirtyFlags_1 |= 0x800000000000000L;
                }
            }
        }
        // showTitlePopWindow is reused to mean showTitlePopWindow || mediaControllerNotFullScreen.
        // For example, the field false with the media controller shown outside full screen gives
        // true.
        if ((dirtyFlags & 0x10042101002L) != 0) {
            if (mediaControllerNotFullScreen) {
                showTitlePopWindow = true;
            }
            if ((dirtyFlags & 0x10042101002L) != 0) {
                if (showTitlePopWindow) {
                    dirtyFlags_1 |= 0x100000000000000L;
                } else {
                    dirtyFlags_1 |= 0x80000000000000L;
                }
            }
        } else {
            showTitlePopWindow = false;
        }
        // supportZoom && !fullScreen && zoomResponse, taken before supportZoom and zoomResponse
        // are overwritten below. It needs neither isShowZoom nor ballFullScreen.
        boolean zoomMultipleVisible = (dirtyFlags & 0x11000001001L) != 0 && supportZoomNotFullScreen ? zoomResponse : false;
        // ballOverexposure && !isOneAndTwoMode && !fullScreen. For example, all three conditions
        // met gives true, and fullScreen true alone gives false.
        boolean ballOverexposureVisible = (dirtyFlags & 0x10200001400L) != 0 && ballOverexposureMode ? notFullScreen : false;
        // supportZoom && fullScreen && zoomResponse. True sets bit 54 of dirtyFlags, the signal to
        // compute notFourSelected for the landscape zoom views.
        boolean zoomResponseFullScreen;
        if ((dirtyFlags & 0x11008001085L) != 0) {
            if (supportZoomFullScreen) {
                zoomResponseFullScreen = zoomResponse;
            } else {
                zoomResponseFullScreen = false;
            }
            if ((dirtyFlags & 0x11008001085L) != 0) {
                if (zoomResponseFullScreen) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
        } else {
            zoomResponseFullScreen = false;
        }
        // The gun1 counterpart of ballOverexposureVisible: gun1Overexposure && !isOneAndTwoMode &&
        // !fullScreen.
        boolean gun1OverexposureVisible = (dirtyFlags & 0x10000801400L) != 0 && gun1OverexposureMode ? notFullScreen : false;
        // ptzShow2 && !isOneAndTwoMode && !fullScreen.
        boolean steeringWheelView2Visible = (dirtyFlags & 0x12000001400L) != 0 && ptzShow2Mode ? notFullScreen : false;
        // showMediaController && !fullScreen && !isOneAndTwoMode.
        boolean changeUiVisible = (dirtyFlags & 0x10002001400L) != 0 && mediaControllerNotFullScreen ? notOneAndTwoMode : false;
        // gun2Overexposure && !isOneAndTwoMode && !fullScreen.
        boolean gun2OverexposureVisible = (dirtyFlags & 0x10000021400L) != 0 && gun2OverexposureMode ? notFullScreen : false;
        // showMediaController && !fullScreen && isOneAndTwoMode. It reads the original
        // isOneAndTwoMode, which is overwritten only later. True sets bit 46 of dirtyFlags.
        boolean quality2Visible;
        if ((dirtyFlags & 0x10002011400L) != 0) {
            if (mediaControllerNotFullScreen) {
                quality2Visible = isOneAndTwoMode;
            } else {
                quality2Visible = false;
            }
            if ((dirtyFlags & 0x10002011400L) != 0) {
                if (quality2Visible) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        } else {
            quality2Visible = false;
        }
        // Here it is the plain !fourSelected, needed only by the landscape zoom chain. It is
        // derived again when fullScreen is true, and later narrowed to fullScreen &&
        // !fourSelected.
        boolean notFourSelected;
        if ((dirtyFlags & 0x40000000000000L) != 0) {
            if ((dirtyFlags & 0x10400000004L) != 0) {
                if (fourSelected) {
                    dirtyFlags_1 |= 0x4000000000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000000000L;
                }
            }
            notFourSelected = !fourSelected;
        } else {
            notFourSelected = false;
        }
        // Bit 46 of dirtyFlags is set only when quality2Visible is true, and only then does
        // mboundView19 need the comparison with 0.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            isShowFullScreenNone = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x10004000000L) != 0) {
                if (isShowFullScreenNone) {
                    dirtyFlags_2 |= 0x1000L;
                } else {
                    dirtyFlags_2 |= 0x800L;
                }
            }
        }
        // mboundView19 shows when showMediaController is true, fullScreen false, isOneAndTwoMode
        // true and isShowFullScreen is 0.
        boolean qualityIconVisible = (dirtyFlags & 0x10002011400L) != 0 && quality2Visible ? isShowFullScreenNone : false;
        // supportZoom && fullScreen && zoomResponse && !fourSelected. Its markers in dirtyFlags_1
        // and dirtyFlags_2 lead the next steps to set the ballFullScreen and isShowZoom markers
        // again.
        boolean zoomLandFlag;
        if ((dirtyFlags & 0x11008001085L) != 0) {
            if (zoomResponseFullScreen) {
                zoomLandFlag = notFourSelected;
            } else {
                zoomLandFlag = false;
            }
            if ((dirtyFlags & 0x11000001085L) != 0) {
                if (zoomLandFlag) {
                    dirtyFlags_1 |= 0x4000000000000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000000000000L;
                }
            }
            if ((dirtyFlags & 0x11008001085L) != 0) {
                if (zoomLandFlag) {
                    dirtyFlags_2 |= 0x100L;
                } else {
                    dirtyFlags_2 |= 0x80L;
                }
            }
        } else {
            zoomLandFlag = false;
        }
        // showLinOffLine is reused to mean showLinOffLine || showTitlePopWindow, where
        // showTitlePopWindow already includes the media-controller case.
        if ((dirtyFlags & 0x10042101002L) != 0) {
            if (showTitlePopWindow) {
                showLinOffLine = true;
            }
            if ((dirtyFlags & 0x10042101002L) != 0) {
                if (showLinOffLine) {
                    dirtyFlags_1 |= 0x1000000L;
                } else {
                    dirtyFlags_1 |= 0x800000L;
                }
            }
        } else {
            showLinOffLine = false;
        }
        // A true landscape zoom flag means zoomIconLayoutLand still needs ballFullScreen, so its
        // markers are set again in case only a zoom input was dirty.
        if ((dirtyFlags_1 & 0x4000000000000000L) != 0 && (dirtyFlags & 0x10001002084L) != 0) {
            if (ballFullScreen) {
                dirtyFlags |= 0x1000000000000000L;
            } else {
                dirtyFlags |= 0x800000000000000L;
            }
        }
        // The same catch-up for isShowZoom, which zoomLayoutLand needs once the landscape zoom
        // flag is true.
        if ((dirtyFlags_2 & 0x100L) != 0 && (dirtyFlags & 0x11008001001L) != 0) {
            if (isShowZoom) {
                dirtyFlags_1 |= 0x1000000000L;
            } else {
                dirtyFlags_1 |= 0x800000000L;
            }
        }
        // titleInclude shows when the combined showLinOffLine is true or liveEnable is false. For
        // example, all four flags false with liveEnable false shows it, and all false with
        // liveEnable true hides it.
        boolean titleVisible = (dirtyFlags_1 & 0x800000L) != 0 ? !liveEnable : false;
        if ((dirtyFlags & 0x10042101002L) != 0) {
            if (showLinOffLine) {
                titleVisible = true;
            }
        } else {
            titleVisible = false;
        }
        // zoomIconLayoutLand: the landscape zoom flag && ballFullScreen. isShowZoom is not a
        // factor.
        boolean zoomIconLandVisible = (dirtyFlags & 0x11000001085L) != 0 && zoomLandFlag ? ballFullScreen : false;
        // The landscape zoom flag && isShowZoom. True sets bit 28 of dirtyFlags_1, which triggers
        // the ballFullScreen catch-up that follows.
        boolean zoomLandShowZoom;
        if ((dirtyFlags & 0x11008001085L) != 0) {
            if (zoomLandFlag) {
                zoomLandShowZoom = isShowZoom;
            } else {
                zoomLandShowZoom = false;
            }
            if ((dirtyFlags & 0x11008001085L) != 0) {
                if (zoomLandShowZoom) {
                    dirtyFlags_1 |= 0x10000000L;
                } else {
                    dirtyFlags_1 |= 0x8000000L;
                }
            }
        } else {
            zoomLandShowZoom = false;
        }
        if ((dirtyFlags_1 & 0x10000000L) != 0 && (dirtyFlags & 0x10001002084L) != 0) {
            if (ballFullScreen) {
                dirtyFlags |= 0x1000000000000000L;
            } else {
                dirtyFlags |= 0x800000000000000L;
            }
        }
        // From here the supportZoom local means supportZoom && isShowZoom. True sets bit 14 of
        // dirtyFlags_2, which derives the fullScreen markers and notFullScreen again for
        // zoomLayoutFlag.
        if ((dirtyFlags & 0x11008001001L) != 0) {
            if (!isShowZoom) {
                supportZoom = false;
            }
            if ((dirtyFlags & 0x11008001001L) != 0) {
                if (supportZoom) {
                    dirtyFlags_2 |= 0x4000L;
                } else {
                    dirtyFlags_2 |= 0x2000L;
                }
            }
        } else {
            supportZoom = false;
        }
        // Combines everything: supportZoom, fullScreen, zoomResponse, isShowZoom and
        // ballFullScreen true with fourSelected false. For example, all those set but isShowZoom
        // false hides zoomLayoutLand while zoomIconLayoutLand stays shown.
        boolean zoomLayoutLandVisible = (dirtyFlags & 0x11008001085L) != 0 && zoomLandShowZoom ? ballFullScreen : false;
        // ballFullScreen false (bit 59) makes the PTZ icon fall back to fourSelected, so the
        // fourSelected markers are set again.
        if ((dirtyFlags & 0x800000000000000L) != 0 && (dirtyFlags & 0x10400000004L) != 0) {
            if (fourSelected) {
                dirtyFlags_1 |= 0x4000000000000L;
            } else {
                dirtyFlags_1 |= 0x2000000000000L;
            }
        }
        // Catch-up for zoomLayoutFlag, which needs notFullScreen once the narrowed supportZoom is
        // true.
        if ((dirtyFlags_2 & 0x4000L) != 0) {
            if ((dirtyFlags_1 & 0x4L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x10000401000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            if ((dirtyFlags & 0x10140001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x10000011004L) != 0) {
                if (fullScreen) {
                    dirtyFlags_1 |= 0x100000000L;
                } else {
                    dirtyFlags_1 |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x18080001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags_2 |= 0x4L;
                } else {
                    dirtyFlags_2 |= 0x2L;
                }
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x10000001400L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x1000L;
                } else {
                    dirtyFlags_1 |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x10140001000L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x40000L;
                } else {
                    dirtyFlags_1 |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x10004001000L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x400000000L;
                } else {
                    dirtyFlags_1 |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x10800001000L) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x1000000000000000L;
                } else {
                    dirtyFlags_1 |= 0x800000000000000L;
                }
            }
        }
        // ballFullScreen || fourSelected. For example, ballFullScreen false with fourSelected true
        // gives true. True sets bit 6 of dirtyFlags_1, which makes ptzShow's markers be set again.
        boolean ballOrFourSelected;
        if ((dirtyFlags & 0x10001002084L) != 0) {
            if (ballFullScreen) {
                ballOrFourSelected = true;
            } else {
                ballOrFourSelected = fourSelected;
            }
            if ((dirtyFlags & 0x10001002084L) != 0) {
                if (ballOrFourSelected) {
                    dirtyFlags_1 |= 0x40L;
                } else {
                    dirtyFlags_1 |= 0x20L;
                }
            }
        } else {
            ballOrFourSelected = false;
        }
        // Narrowed supportZoom && !fullScreen. False leaves zoomResponse cleared below, so
        // zoomLayout hides.
        boolean zoomLayoutFlag;
        if ((dirtyFlags & 0x11008001001L) != 0) {
            if (supportZoom) {
                zoomLayoutFlag = notFullScreen;
            } else {
                zoomLayoutFlag = false;
            }
            if ((dirtyFlags & 0x11008001001L) != 0) {
                if (zoomLayoutFlag) {
                    dirtyFlags |= 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000000L;
                }
            }
        } else {
            zoomLayoutFlag = false;
        }
        // fullScreen true (bit 32 of dirtyFlags_1) means the small-window views need
        // !fourSelected, so it is derived again here.
        if ((dirtyFlags_1 & 0x100000000L) != 0) {
            if ((dirtyFlags & 0x10400000004L) != 0) {
                if (fourSelected) {
                    dirtyFlags_1 |= 0x4000000000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000000000L;
                }
            }
            notFourSelected = !fourSelected;
        }
        // videoControllerVisible falls back to notOneAndTwoMode when fullScreen is false (bit 47
        // of dirtyFlags), so that value is refreshed here.
        if ((dirtyFlags & 0x800000000000L) != 0 || (dirtyFlags_1 & 0x1000L) != 0) {
            if ((dirtyFlags & 0x800000000000L) != 0) {
                notOneAndTwoMode = !isOneAndTwoMode;
                if ((dirtyFlags & 0x10000001400L) != 0) {
                    if (notOneAndTwoMode) {
                        dirtyFlags_1 |= 0x10000000000000L;
                    } else {
                        dirtyFlags_1 |= 0x8000000000000L;
                    }
                }
            }
        }
        // When the PTZ icon is possible, ptzShow decides it, so its markers are set again for the
        // steering wheel chain.
        if ((dirtyFlags_1 & 0x40L) != 0 && (dirtyFlags & 0x10001010020L) != 0) {
            if (ptzShow) {
                dirtyFlags_1 |= 0x1000000000000L;
            } else {
                dirtyFlags_1 |= 0x800000000000L;
            }
        }
        // fullScreen true (bit 2 of dirtyFlags_2) means the small-window switch needs !isLocal.
        if ((dirtyFlags_2 & 0x4L) != 0) {
            notLocal = !isLocal;
        }
        // Read only after showMediaController was true. The result is fullScreen ||
        // !isOneAndTwoMode, and it is cleared again below unless showMediaController holds.
        boolean videoControllerVisible = (dirtyFlags_1 & 0x4L) != 0 ? (fullScreen ? true : notOneAndTwoMode) : false;
        boolean voiceIntercomVisible;
        // fullScreen && isShareHasVoicePermissions, for ivVoiceIntercom1 and mboundView34.
        if ((dirtyFlags & 0x10000401000L) != 0 && fullScreen) {
            voiceIntercomVisible = isShareHasVoicePermissions;
        } else {
            voiceIntercomVisible = false;
        }
        // zoomResponse is reused to mean zoomLayout's visibility: supportZoom && isShowZoom &&
        // !fullScreen && zoomResponse. For example, isShowZoom false hides zoomLayout even while
        // zoomMultipleLayout shows.
        if ((dirtyFlags & 0x11008001001L) == 0 || !zoomLayoutFlag) {
            zoomResponse = false;
        }
        // fullScreenBitRate is fullScreen && showBitRate. The showBitRate local is then narrowed
        // to showBitRate && !fullScreen, so the two never hold true together.
        boolean fullScreenBitRate;
        if ((dirtyFlags & 0x10140001000L) != 0) {
            if (fullScreen) {
                fullScreenBitRate = showBitRate;
            } else {
                fullScreenBitRate = false;
            }
            if (!notFullScreen) {
                showBitRate = false;
            }
            if ((dirtyFlags & 0x10140001000L) != 0) {
                if (fullScreenBitRate) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            if ((dirtyFlags & 0x10140001000L) != 0) {
                if (showBitRate) {
                    dirtyFlags_1 |= 0x40000000000L;
                } else {
                    dirtyFlags_1 |= 0x20000000000L;
                }
            }
        } else {
            showBitRate = false;
            fullScreenBitRate = false;
        }
        // (ballFullScreen || fourSelected) && ptzShow. True sets bit 6 of dirtyFlags_2 for
        // steeringWheelViewLand.
        boolean ptzIconVisible;
        if ((dirtyFlags & 0x10001002084L) != 0) {
            if (ballOrFourSelected) {
                ptzIconVisible = ptzShow;
            } else {
                ptzIconVisible = false;
            }
            if ((dirtyFlags & 0x10001002084L) != 0) {
                if (ptzIconVisible) {
                    dirtyFlags_2 |= 0x40L;
                } else {
                    dirtyFlags_2 |= 0x20L;
                }
            }
        } else {
            ptzIconVisible = false;
        }
        // isOneAndTwoMode is reused to mean isOneAndTwoMode && !fullScreen. Only clBottom reads it
        // after this point.
        if ((dirtyFlags & 0x10000001400L) == 0 || !notFullScreen) {
            isOneAndTwoMode = false;
        }
        // notFourSelected is narrowed to fullScreen && !fourSelected. True sets bit 4 of
        // dirtyFlags_2, which makes the comparison of isShowFullScreen with 0 run for the
        // small-window views.
        if ((dirtyFlags & 0x10000011004L) != 0) {
            if (!fullScreen) {
                notFourSelected = false;
            }
            if ((dirtyFlags & 0x10000011004L) != 0) {
                if (notFourSelected) {
                    dirtyFlags_2 |= 0x10L;
                } else {
                    dirtyFlags_2 |= 0x8L;
                }
            }
        } else {
            notFourSelected = false;
        }
        // volumeSelected && !fullScreen, for linVolume.
        boolean volumeLayoutVisible = (dirtyFlags & 0x10004001000L) != 0 && notFullScreen ? volumeSelected : false;
        boolean volumeVisible;
        // supportVolume && !fullScreen, for mboundView38 and tvVolume.
        if ((dirtyFlags & 0x10800001000L) != 0 && notFullScreen) {
            volumeVisible = supportVolume;
        } else {
            volumeVisible = false;
        }
        // notLocal is narrowed to fullScreen && !isLocal. True sets bit 42 of dirtyFlags, the
        // signal to read lowPowerDevice.
        if ((dirtyFlags & 0x18080001000L) != 0) {
            if (!fullScreen) {
                notLocal = false;
            }
            if ((dirtyFlags & 0x18080001000L) != 0) {
                if (notLocal) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        } else {
            notLocal = false;
        }
        // Keeps linVideoController hidden whenever showMediaController is false, whatever the
        // fullScreen branch gave.
        if ((dirtyFlags & 0x10002001400L) == 0 || !showMediaController) {
            videoControllerVisible = false;
        }
        // steeringFlag starts as !smallPtzShow, read only after ptzShow was true, and is then
        // ANDed with ptzShow.
        boolean steeringFlag;
        if ((dirtyFlags_1 & 0x1000000000000L) != 0) {
            steeringFlag = !smallPtzShow;
        } else {
            steeringFlag = false;
        }
        // The small-window chain needs isShowFullScreen == 0 once notFourSelected is true.
        if ((dirtyFlags_2 & 0x10L) != 0) {
            isShowFullScreenNone = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x10004000000L) != 0) {
                if (isShowFullScreenNone) {
                    dirtyFlags_2 |= 0x1000L;
                } else {
                    dirtyFlags_2 |= 0x800L;
                }
            }
        }
        // notFullScreen is reused to mean !fullScreen && !isOneAndTwoMode, for
        // bottomFunctionLayout and mboundView81. Every other reader of notFullScreen came before
        // this line.
        if ((dirtyFlags & 0x10000001400L) == 0 || !notOneAndTwoMode) {
            notFullScreen = false;
        }
        // !lowPowerDevice, then cleared unless fullScreen && !isLocal. For example, fullScreen
        // true, isLocal false and lowPowerDevice false shows mboundView27 and mboundView28.
        boolean smallWindowSwitchVisible;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            smallWindowSwitchVisible = !lowPowerDevice;
        } else {
            smallWindowSwitchVisible = false;
        }
        // Read only after fourSelected was true: !fourCameraFullScreen. It is cleared below unless
        // fourSelected holds.
        boolean fourSelectedIcon = (dirtyFlags_1 & 0x4000000000000L) != 0 ? !fourCameraFullScreen : false;
        if ((dirtyFlags & 0x18080001000L) == 0 || !notLocal) {
            smallWindowSwitchVisible = false;
        }
        // Both labels also need liveEnable. For example, showBitRate true, fullScreen false and
        // liveEnable true shows txBitRate and hides txBitRateLand.
        boolean bitRateLandVisible;
        boolean bitRateVisible;
        if ((dirtyFlags & 0x10140001000L) != 0) {
            bitRateLandVisible = fullScreenBitRate ? liveEnable : false;
            bitRateVisible = showBitRate ? liveEnable : false;
        } else {
            bitRateVisible = false;
            bitRateLandVisible = false;
        }
        if ((dirtyFlags & 0x10001010020L) != 0) {
            if (!ptzShow) {
                steeringFlag = false;
            }
            if ((dirtyFlags & 0x10001010020L) != 0) {
                if (steeringFlag) {
                    dirtyFlags_1 |= 0x4000000L;
                } else {
                    dirtyFlags_1 |= 0x2000000L;
                }
            }
        } else {
            steeringFlag = false;
        }
        if ((dirtyFlags & 0x10400000004L) == 0 || !fourSelected) {
            fourSelectedIcon = false;
        }
        // fullScreen && !fourSelected && isShowFullScreen == 0, for mboundView40, smallWindowIcon
        // and smallWindowIv.
        boolean smallWindowVisible;
        if ((dirtyFlags & 0x10000011004L) != 0 && notFourSelected) {
            smallWindowVisible = isShowFullScreenNone;
        } else {
            smallWindowVisible = false;
        }
        // ptzIconVisible && ptzSelected.
        boolean steeringLandVisible = (dirtyFlags & 0x10001002084L) != 0 && ptzIconVisible ? ptzSelected : false;
        // steeringFlag true (bit 26 of dirtyFlags_1) means steeringWheelView needs the
        // isShowFullScreen comparison.
        if ((dirtyFlags_1 & 0x4000000L) != 0) {
            isShowFullScreenNone = isShowFullScreen == 0;
            if ((dirtyFlags_1 & 0x10004000000L) != 0) {
                if (isShowFullScreenNone) {
                    dirtyFlags_2 |= 0x1000L;
                } else {
                    dirtyFlags_2 |= 0x800L;
                }
            }
        }
        // Ends as isShowFullScreen == 0 || isShowFullScreen == 1 whenever supportPreset or
        // steeringFlag made it needed. For example, 1 gives true, 2 gives false.
        boolean showFullScreenFlag = (dirtyFlags_2 & 0x800L) != 0 && isShowFullScreen == 1;
        if ((dirtyFlags_1 & 0x10004000000L) != 0) {
            if (isShowFullScreenNone) {
                showFullScreenFlag = true;
            }
        } else {
            showFullScreenFlag = false;
        }
        // ptzShow && !smallPtzShow && isShowFullScreen in {0, 1}.
        boolean steeringVisible = (dirtyFlags & 0x10001010020L) != 0 && steeringFlag ? showFullScreenFlag : false;
        // supportPreset && isShowFullScreen in {0, 1}. For example, supportPreset true with
        // isShowFullScreen 2 keeps both preset views hidden.
        if ((dirtyFlags & 0x10000210000L) != 0 && supportPreset) {
            presetVisible = showFullScreenFlag;
        }

        // Write phase. For example, fullScreen false with isOneAndTwoMode true shows clBottom and
        // passes false for bottomFunctionLayout and mboundView81. fullScreen true passes false to
        // all three.
        if ((dirtyFlags & 0x10000001400L) != 0) {
            ViewAdapter.isVisible(this.bottomFunctionLayout, notFullScreen);
            ViewAdapter.isVisible(this.clBottom, isOneAndTwoMode);
            ViewAdapter.isVisible(this.mboundView81, notFullScreen);
        }
        // All 34 controls get liveEnable through the enable adapter, so turning live off disables
        // them together without changing their visibility.
        if ((dirtyFlags & 0x10040000000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.changeUiIv, liveEnable);
            CustomBindAdapter.viewSetEnable(this.flWipers, liveEnable);
            CustomBindAdapter.viewSetEnable(this.flWipers2, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivPtz, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom1, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linPreset, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom2, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView19, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView27, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView32, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView35, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView36, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView50, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView52, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView58, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView61, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView64, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView66, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView67, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView68, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView69, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView70, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView71, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView83, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvQuality, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVolume, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvWipers, liveEnable);
        }
        // Each of the three values has its own formula above, but all depend only on
        // showMediaController, fullScreen and isOneAndTwoMode, so they share one block.
        if ((dirtyFlags & 0x10002001400L) != 0) {
            ViewAdapter.isVisible(this.changeUiIv, changeUiVisible);
            ViewAdapter.isVisible(this.linVideoController, videoControllerVisible);
            ViewAdapter.isVisible(this.tvQuality2, quality2Visible);
        }
        if ((dirtyFlags & 0x10000000008L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x10000002000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPtz, ptzSelected);
        }
        // The mask leaves out ptzSelected because the icon's visibility does not depend on it.
        // ptzSelected writes only the selected state in the block above.
        if ((dirtyFlags & 0x10001000084L) != 0) {
            ViewAdapter.isVisible(this.ivPtz, ptzIconVisible);
            ViewAdapter.isVisible(this.mboundView30, ptzIconVisible);
        }
        if ((dirtyFlags & 0x10000080000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom2, intercom);
        }
        if ((dirtyFlags & 0x10000401000L) != 0) {
            ViewAdapter.isVisible(this.ivVoiceIntercom1, voiceIntercomVisible);
            ViewAdapter.isVisible(this.mboundView34, voiceIntercomVisible);
        }
        if ((dirtyFlags & 0x10000008000L) != 0) {
            ViewAdapter.isVisible(this.linCardPlayback, supportCardBack);
            ViewAdapter.isVisible(this.mboundView49, supportCardBack);
        }
        if ((dirtyFlags & 0x10000004000L) != 0) {
            ViewAdapter.isVisible(this.linCloudPlayback, supportCloudBack);
            ViewAdapter.isVisible(this.mboundView48, supportCloudBack);
        }
        if ((dirtyFlags & 0x10000000800L) != 0) {
            ViewAdapter.isVisible(this.linCruiseSet, supportCruiseSet);
            ViewAdapter.isVisible(this.mboundView53, supportCruiseSet);
        }
        // One input drives the visibility of one view and the selected state of two others.
        if ((dirtyFlags & 0x10000000010L) != 0) {
            ViewAdapter.isVisible(this.linLiveContent2Configurable, gunVisible);
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, gunVisible);
            ViewAdapter.isSelectedCommand(this.smallWindowIv, gunVisible);
        }
        if ((dirtyFlags & 0x10000040000L) != 0) {
            ViewAdapter.isVisible(this.linMessage, supportMessage);
            ViewAdapter.isVisible(this.mboundView47, supportMessage);
        }
        if ((dirtyFlags & 0x10200001400L) != 0) {
            ViewAdapter.isVisible(this.linOverexposure, ballOverexposureVisible);
        }
        if ((dirtyFlags & 0x10000801400L) != 0) {
            ViewAdapter.isVisible(this.linOverexposureGun, gun1OverexposureVisible);
        }
        if ((dirtyFlags & 0x10000021400L) != 0) {
            ViewAdapter.isVisible(this.linOverexposureGun2, gun2OverexposureVisible);
        }
        // presetVisible is the only value here that depends on isShowFullScreen.
        if ((dirtyFlags & 0x10000210000L) != 0) {
            ViewAdapter.isVisible(this.linPreset, presetVisible);
            ViewAdapter.isVisible(this.mboundView52, presetVisible);
        }
        // recording shows mboundView21 and selects linRecord and mboundView36 in the same pass.
        if ((dirtyFlags & 0x10010000000L) != 0) {
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.mboundView21, recording);
            ViewAdapter.isSelectedCommand(this.mboundView36, recording);
        }
        if ((dirtyFlags & 0x10000000040L) != 0) {
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView32, isOpenSound);
        }
        if ((dirtyFlags & 0x10000400000L) != 0) {
            ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
            ViewAdapter.isVisible(this.linVoiceIntercom2, isShareHasVoicePermissions);
        }
        if ((dirtyFlags & 0x10004001000L) != 0) {
            ViewAdapter.isVisible(this.linVolume, volumeLayoutVisible);
        }
        if ((dirtyFlags & 0x10000000200L) != 0) {
            ViewAdapter.isVisible(this.mboundView1, isCowelf);
            ViewAdapter.isVisible(this.mboundView23, isCowelf);
        }
        // The mask includes bit 16 because the icon needs isShowFullScreen == 0 in addition to the
        // quality conditions.
        if ((dirtyFlags & 0x10002011400L) != 0) {
            ViewAdapter.isVisible(this.mboundView19, qualityIconVisible);
        }
        if ((dirtyFlags & 0x10002001000L) != 0) {
            ViewAdapter.isVisible(this.mboundView22, mediaControllerFullScreen);
        }
        // mboundView27 gets its selected state here and its visibility in the next block, from
        // different inputs. A change to either set rewrites only its own property.
        if ((dirtyFlags & 0x10400000004L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView27, fourSelectedIcon);
        }
        if ((dirtyFlags & 0x18080001000L) != 0) {
            ViewAdapter.isVisible(this.mboundView27, smallWindowSwitchVisible);
            ViewAdapter.isVisible(this.mboundView28, smallWindowSwitchVisible);
        }
        // volumeVisible gates mboundView38 and tvVolume, while mboundView66 follows supportVolume
        // alone further down.
        if ((dirtyFlags & 0x10800001000L) != 0) {
            ViewAdapter.isVisible(this.mboundView38, volumeVisible);
            ViewAdapter.isVisible(this.tvVolume, volumeVisible);
        }
        if ((dirtyFlags & 0x10000011004L) != 0) {
            ViewAdapter.isVisible(this.mboundView40, smallWindowVisible);
            ViewAdapter.isVisible(this.smallWindowIcon, smallWindowVisible);
            ViewAdapter.isVisible(this.smallWindowIv, smallWindowVisible);
        }
        if ((dirtyFlags & 0x10000001000L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView41, fullScreen);
        }
        // mboundView50 takes its visibility from ptzShow and its selected state from ptzShow2.
        if ((dirtyFlags & 0x10001000000L) != 0) {
            ViewAdapter.isVisible(this.mboundView50, ptzShow);
        }
        if ((dirtyFlags & 0x12000000000L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView50, ptzShow2);
        }
        if ((dirtyFlags & 0x10004000000L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView66, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x10800000000L) != 0) {
            ViewAdapter.isVisible(this.mboundView66, supportVolume);
        }
        // clickPreset and its negation are written together, so exactly one of the two views gets
        // true.
        if ((dirtyFlags & 0x10000000100L) != 0) {
            ViewAdapter.isVisible(this.rlBallPtzControl, clickPreset);
            ViewAdapter.isVisible(this.zoomLayoutPort, notClickPreset);
        }
        if ((dirtyFlags & 0x10020000000L) != 0) {
            ViewAdapter.isVisible(this.sleepLayout, isSleep);
        }
        // The mask covers smallPtzShow, isShowFullScreen and ptzShow, the three inputs of
        // steeringVisible.
        if ((dirtyFlags & 0x10001010020L) != 0) {
            ViewAdapter.isVisible(this.steeringWheelView, steeringVisible);
        }
        if ((dirtyFlags & 0x12000001400L) != 0) {
            ViewAdapter.isVisible(this.steeringWheelView2, steeringWheelView2Visible);
        }
        if ((dirtyFlags & 0x10001002084L) != 0) {
            ViewAdapter.isVisible(this.steeringWheelViewLand, steeringLandVisible);
        }
        // The mask covers showLinOffLine, fullScreen, showTitlePopWindow, showMediaController and
        // liveEnable, every input of titleVisible.
        if ((dirtyFlags & 0x10042101002L) != 0) {
            ViewAdapter.isVisible(this.titleInclude, titleVisible);
        }
        if ((dirtyFlags & 0x18000000008L) != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, deviceShareVisible);
        }
        if ((dirtyFlags & 0x10140001000L) != 0) {
            ViewAdapter.isVisible(this.txBitRate, bitRateVisible);
            ViewAdapter.isVisible(this.txBitRateLand, bitRateLandVisible);
        }
        // Start and end labels exist in a portrait and a landscape form, and both forms receive
        // the same two values.
        if ((dirtyFlags & 0x14000000000L) != 0) {
            ViewAdapter.isVisible(this.zoomEndTv, zoomEndVisible);
            ViewAdapter.isVisible(this.zoomEndTvLand, zoomEndVisible);
            ViewAdapter.isVisible(this.zoomStartTv, zoomStartVisible);
            ViewAdapter.isVisible(this.zoomStartTvLand, zoomStartVisible);
        }
        if ((dirtyFlags & 0x11000001085L) != 0) {
            ViewAdapter.isVisible(this.zoomIconLayoutLand, zoomIconLandVisible);
        }
        // zoomResponse here holds the combined zoomLayout value derived above, not the raw field.
        if ((dirtyFlags & 0x11008001001L) != 0) {
            ViewAdapter.isVisible(this.zoomLayout, zoomResponse);
        }
        if ((dirtyFlags & 0x11008001085L) != 0) {
            ViewAdapter.isVisible(this.zoomLayoutLand, zoomLayoutLandVisible);
        }
        if ((dirtyFlags & 0x11000001001L) != 0) {
            ViewAdapter.isVisible(this.zoomMultipleLayout, zoomMultipleVisible);
        }
        // Bit 35 of dirtyFlags_2 is isMessageNotice, bit 39 showSmallNotify; bit 40 refreshes both.
        if ((dirtyFlags & 0x10000000000L) != 0 || (dirtyFlags_2 & 0x800000000L) != 0) {
            // These two write blocks read the fields directly, because no snapshot of them is
            // taken above, and they are the only ones driven by bits in dirtyFlags_2.
            ViewAdapter.isVisible(this.ivMessageNotification, mIsMessageNotice);
        }
        if ((dirtyFlags & 0x10000000000L) != 0 || (dirtyFlags_2 & 0x8000000000L) != 0) {
            ViewAdapter.isVisible(this.smallNotifyView, mShowSmallNotify);
        }
    }

    /**
     * Always false, because the super call registered 0 observable fields, so no observed-field
     * callback has anything to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
