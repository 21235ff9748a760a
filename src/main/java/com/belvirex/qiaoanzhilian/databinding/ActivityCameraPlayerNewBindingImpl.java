/*
 * Binds the camera player screen's views to 28 boolean variables. The constructor finds every view
 * in a 157-slot array. Each setter stores its value, raises one dirty bit and schedules a rebind,
 * and executeBindings later turns the raised bits into visibility, selected and enabled values for
 * the views. The methods share mDirtyFlags, which is guarded by synchronizing on this, and the
 * variable fields read during each pass. Bits 0 to 27 stand for the variables in setter order, bit
 * 28 forces every rule to run, and executeBindings works on a local copy of the flags, where it
 * adds branch bits for intermediate results. Only views whose inputs are dirty are touched, so
 * each view keeps the last value it got until one of its inputs is set again.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

/**
 * Extends ActivityCameraPlayerNewBinding, whose constructor receives the cast views that are later
 * read here as this.capacityLayout and the like. This class adds the views that have expressions
 * but no id, the dirty-bit bookkeeping and the rules that map the variables onto views.
 */
public class ActivityCameraPlayerNewBindingImpl extends ActivityCameraPlayerNewBinding  {

    /**
     * Null, so mapBindings builds no nested bindings. title_include is found by id at slot 64 and
     * cast to a ConstraintLayout like any other view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array that mapBindings fills. Only views without
     * expressions need an entry here, because mapBindings finds the views in slots 0 to 63 by
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in this static block and only read afterwards, by each construction through
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Slots start at 64, right after the tagged views in 0 to 63, and run without gaps to 156,
        // which is why the array size passed to mapBindings is 157.
        sViewsWithIds.put(R.id.title_include, 64);
        sViewsWithIds.put(R.id.tv_title, 65);
        sViewsWithIds.put(R.id.iv_capacity, 66);
        sViewsWithIds.put(R.id.tv_capacity, 67);
        sViewsWithIds.put(R.id.return_back, 68);
        sViewsWithIds.put(R.id.lin_live_content, 69);
        // Slot 70 is cast to SoftMonitor in the constructor. If the layout used another view class
        // for this id, that cast would throw ClassCastException during construction.
        sViewsWithIds.put(R.id.soft_monitor, 70);
        sViewsWithIds.put(R.id.iv_player_thumb, 71);
        sViewsWithIds.put(R.id.ptzPositionView, 72);
        sViewsWithIds.put(R.id.tv_quality_fake, 73);
        // Slot 74 is cast to FourPictureView, and slot 72 above to SmallPtzPositionView. No rule
        // in executeBindings writes to either of them.
        sViewsWithIds.put(R.id.four_picture_view, 74);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 75);
        sViewsWithIds.put(R.id.img_ptz_top, 76);
        sViewsWithIds.put(R.id.img_ptz_bottom, 77);
        sViewsWithIds.put(R.id.img_ptz_left, 78);
        sViewsWithIds.put(R.id.img_ptz_right, 79);
        sViewsWithIds.put(R.id.lin_record_time, 80);
        sViewsWithIds.put(R.id.tv_record_time, 81);
        sViewsWithIds.put(R.id.iv_close_full_screen, 82);
        sViewsWithIds.put(R.id.tv_title1, 83);
        sViewsWithIds.put(R.id.iv_capacity_land, 84);
        sViewsWithIds.put(R.id.tv_capacity_land, 85);
        sViewsWithIds.put(R.id.play_btn_layout, 86);
        sViewsWithIds.put(R.id.tv_play_btn, 87);
        sViewsWithIds.put(R.id.linOffLine, 88);
        sViewsWithIds.put(R.id.tv_show_update, 89);
        sViewsWithIds.put(R.id.offline_help_tv, 90);
        sViewsWithIds.put(R.id.lin_out_of_traffic, 91);
        sViewsWithIds.put(R.id.tv_out_load, 92);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 93);
        sViewsWithIds.put(R.id.lin_overexposure, 94);
        sViewsWithIds.put(R.id.tv_close_overexposure, 95);
        sViewsWithIds.put(R.id.wake_device_tv, 96);
        sViewsWithIds.put(R.id.wake_device_btn, 97);
        sViewsWithIds.put(R.id.wake_progressBar, 98);
        sViewsWithIds.put(R.id.frame_power_on_prompt, 99);
        sViewsWithIds.put(R.id.tv_power_on_prompt, 100);
        sViewsWithIds.put(R.id.tv_camera_switch_title, 101);
        sViewsWithIds.put(R.id.lin2, 102);
        sViewsWithIds.put(R.id.lin_live_menu, 103);
        sViewsWithIds.put(R.id.iv_privacy_hide, 104);
        sViewsWithIds.put(R.id.tv_privacy_hide, 105);
        sViewsWithIds.put(R.id.tv_cloude_title, 106);
        sViewsWithIds.put(R.id.tv_expire, 107);
        sViewsWithIds.put(R.id.tv_cloud_content, 108);
        sViewsWithIds.put(R.id.ll_expired_timer, 109);
        sViewsWithIds.put(R.id.tv_time_1, 110);
        sViewsWithIds.put(R.id.tv_time_2, 111);
        sViewsWithIds.put(R.id.tv_time_3, 112);
        sViewsWithIds.put(R.id.tv_time_4, 113);
        sViewsWithIds.put(R.id.tv_time_5, 114);
        sViewsWithIds.put(R.id.tv_time_6, 115);
        sViewsWithIds.put(R.id.tv_time_7, 116);
        sViewsWithIds.put(R.id.cl_renew_now, 117);
        sViewsWithIds.put(R.id.iv_renew_now, 118);
        sViewsWithIds.put(R.id.tv_renew_now, 119);
        sViewsWithIds.put(R.id.tv_renew, 120);
        sViewsWithIds.put(R.id.tv_ai_title, 121);
        sViewsWithIds.put(R.id.tv_ai_content, 122);
        sViewsWithIds.put(R.id.tv_ai_renew_now, 123);
        sViewsWithIds.put(R.id.rl_set_volume1, 124);
        sViewsWithIds.put(R.id.tv_radio, 125);
        // sb_radio at 126 and sb_speaker at 130 are both cast to IndicatorSeekBar.
        sViewsWithIds.put(R.id.sb_radio, 126);
        sViewsWithIds.put(R.id.tv_radio_value, 127);
        sViewsWithIds.put(R.id.rl_set_volume2, 128);
        sViewsWithIds.put(R.id.tv_speaker, 129);
        sViewsWithIds.put(R.id.sb_speaker, 130);
        sViewsWithIds.put(R.id.tv_speaker_value, 131);
        sViewsWithIds.put(R.id.img_close_volume, 132);
        // Slot 133 is the last argument of the superclass constructor and is cast to ZoomRuleView.
        sViewsWithIds.put(R.id.zoom_rule_view, 133);
        sViewsWithIds.put(R.id.tx_zoom_set, 134);
        sViewsWithIds.put(R.id.fl_camera_switch, 135);
        sViewsWithIds.put(R.id.tv_camera_switch, 136);
        sViewsWithIds.put(R.id.lin_steer_image, 137);
        sViewsWithIds.put(R.id.tv_steer, 138);
        sViewsWithIds.put(R.id.iv_voice_intercom, 139);
        sViewsWithIds.put(R.id.tv_voice_intercom, 140);
        sViewsWithIds.put(R.id.lin_bottom_menu, 141);
        sViewsWithIds.put(R.id.lin_message, 142);
        sViewsWithIds.put(R.id.iv_message, 143);
        sViewsWithIds.put(R.id.tv_message, 144);
        sViewsWithIds.put(R.id.lin_cloud_playback, 145);
        // The barrier id sits at slot 146, which the constructor passes first and casts to
        // androidx.legacy.widget.Space, so the view with this id must be a Space.
        sViewsWithIds.put(R.id.barrier, 146);
        sViewsWithIds.put(R.id.iv_cloud_playback, 147);
        sViewsWithIds.put(R.id.iv_cloud_activity, 148);
        sViewsWithIds.put(R.id.tv_cloud_playback, 149);
        sViewsWithIds.put(R.id.lin_card_playback, 150);
        sViewsWithIds.put(R.id.iv_card_playback, 151);
        sViewsWithIds.put(R.id.tv_card_playback, 152);
        sViewsWithIds.put(R.id.lin_jidianqi1, 153);
        sViewsWithIds.put(R.id.img_jidianqi1, 154);
        sViewsWithIds.put(R.id.lin_jidianqi2, 155);
        // Highest slot, 156. Any id added after it also means raising the 157 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.img_jidianqi2, 156);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Gets showLandPtz, the same visibility value that ivLandPtz and steeringWheelViewLand get.
     */
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Gets !fullScreen as its visibility value, like linTitle, so it always receives the opposite
     * of the full-screen group.
     */
    @NonNull
    private final android.view.View mboundView13;
    /**
     * mboundView14, 16, 18, 22 and 26 all get fullScreen as their visibility value, together with
     * ivCapture1, ivRecord1 and ivSound1.
     */
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.view.View mboundView18;
    /**
     * Gets showVoiceIntercomLand, which is fullScreen && isShareHasVoicePermissions, the same
     * value as ivVoiceIntercom1.
     */
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView22;
    /**
     * mboundView24 and mboundView31 both get isCowelf unchanged as their visibility value.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView24;
    /**
     * Gets recording as its visibility value, while ivRecord1 and linRecord get the same flag as
     * their selected state.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.view.View mboundView26;
    /**
     * Gets showLandController, which is showMediaController && fullScreen.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView28;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView31;
    /**
     * Gets isSleep as its visibility value, in a block that runs only for isSleep or a full
     * refresh.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    /**
     * mboundView43, 44, 46 and 47 get liveEnable as their enabled value, with no shutdown or
     * privacy check.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView43;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView44;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView46;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView47;
    /**
     * mboundView62 and 63 get !isShutdown as their enabled value whatever liveEnable is.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView62;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView63;
    /**
     * Gets the four-pictures result, isFourPictures && fullScreen && !isLocal, the same value as
     * ivFourPictures.
     */
    @NonNull
    private final android.view.View mboundView9;

    /**
     * Entry point used with an inflated root. mapBindings walks the view tree under root once and
     * fills the 157 slots, using binding tags or sViewsWithIds. A slot among 0 to 63 whose view is
     * absent stays null, and its setTag(null) call below then throws NullPointerException.
     */
    public ActivityCameraPlayerNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 157, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 after root is the number of observable fields this binding listens to, which matches
     * onFieldChange handling none. The casts that follow must match the order and types of the
     * superclass constructor's parameters.
     */
    private ActivityCameraPlayerNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.legacy.widget.Space) bindings[146]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[117]
            , (com.qmuiteam.qmui.layout.QMUIFrameLayout) bindings[135]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[74]
            , (android.widget.FrameLayout) bindings[99]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[132]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[154]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[156]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[76]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[151]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[82]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[148]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[147]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[143]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[104]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[118]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[139]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[102]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[141]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[150]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[145]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[153]
            , (android.widget.LinearLayout) bindings[155]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[142]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[88]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[91]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[137]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[109]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[90]
            , (android.widget.FrameLayout) bindings[86]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SmallPtzPositionView) bindings[72]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[124]
            , (android.widget.RelativeLayout) bindings[128]
            , (android.widget.RelativeLayout) bindings[52]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[126]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[130]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[57]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[70]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[53]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[122]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[123]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[121]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[136]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[152]
            , (android.widget.TextView) bindings[95]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[108]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[149]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[106]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[107]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[144]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[92]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[87]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[105]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[125]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[127]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[120]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[119]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[129]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[131]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[138]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[110]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[111]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[112]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[113]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[114]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[115]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[116]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[140]
            , (android.widget.TextView) bindings[134]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (android.widget.ProgressBar) bindings[98]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView) bindings[133]
            );
        // Clears the binding tags that mapBindings used to find these views, so getTag() on them
        // returns null from now on.
        this.capacityLayout.setTag(null);
        this.capacityLayoutLand.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivFourPictures.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivLandPtz.setTag(null);
        this.ivMessageNotification.setTag(null);
        this.ivPreset.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linAiBg.setTag(null);
        this.linCapture.setTag(null);
        this.linCloudBg.setTag(null);
        this.linCruiseSet.setTag(null);
        this.linFullScreen.setTag(null);
        this.linPreset.setTag(null);
        this.linPrivacyHide.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoCall.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        this.llBanner.setTag(null);
        // Views with expressions but no id are stored in the mboundView fields straight from their
        // slots and are untagged the same way.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.view.View) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.view.View) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView31 = (androidx.appcompat.widget.AppCompatImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView43 = (androidx.appcompat.widget.AppCompatImageView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (androidx.appcompat.widget.AppCompatTextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView46 = (androidx.appcompat.widget.AppCompatImageView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (androidx.appcompat.widget.AppCompatTextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView62 = (androidx.appcompat.widget.AppCompatImageView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (androidx.appcompat.widget.AppCompatTextView) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.rlVolume.setTag(null);
        this.smallNotifyView.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tv4gsignal.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvPreset.setTag(null);
        this.tvQuality.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        // Attaches this binding to root, which lets DataBindingUtil.getBinding(root) find it
        // later.
        setRootTag(root);
        // Schedules the first pass. Bit 28 is in every mask that executeBindings tests, so every
        // bound view gets a value from the variables' current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setters
        // called in a row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. Each branch's id is the same number that setter
     * later passes to notifyPropertyChanged; for example, 106 goes to setShowBanner, which
     * notifies 106. Each value is cast to boolean, so a null argument throws NullPointerException
     * and a non-Boolean one throws ClassCastException, instead of returning false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (106 == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (29 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (108 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (71 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (49 == variableId) {
            setIsFourPictures((boolean) variable);
        }
        else if (72 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (124 == variableId) {
            setSmallPtzShow((boolean) variable);
        }
        else if (58 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (99 == variableId) {
            setPtzShow((boolean) variable);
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
        else if (56 == variableId) {
            setIsMessageNotice((boolean) variable);
        }
        else if (147 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (30 == variableId) {
            setIs4gSignal((boolean) variable);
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
        else if (75 == variableId) {
            setIsShowLoading((boolean) variable);
        }
        else if (65 == variableId) {
            setIsPowerSupply((boolean) variable);
        }
        else if (119 == variableId) {
            setShowSmallNotify((boolean) variable);
        }
        else if (139 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (50 == variableId) {
            setIsInSpiritDevice((boolean) variable);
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
        else if (82 == variableId) {
            setIsVideoCall((boolean) variable);
        }
        else {
            // Unknown ids leave all state untouched and report false, which tells the caller that
            // this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter takes the same three steps: store the value, raise its own bit under the lock,
     * then notify property callbacks with the variable id and schedule a pass. showBanner is bit 0
     * and only feeds llBanner's visibility.
     */
    public void setShowBanner(boolean ShowBanner) {
        this.mShowBanner = ShowBanner;
        // The value is written before the lock is taken. A pass that later takes the same lock and
        // sees bit 0 therefore also sees the new value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered through addOnPropertyChangedCallback hear of the change now, before
        // the scheduled pass updates the views.
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    /**
     * Bit 1. intercom only sets the selected state of ivVoiceIntercom1 and linVoiceIntercom.
     */
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Bit 2. linCloudBg gets true only when showCloud is true, isLocal is false and
     * isInSpiritDevice is false.
     */
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * Bit 3. isSelfDevice alone sets ivDeviceSetting's visibility, and together with a false
     * isLocal it sets tvDeviceShare's.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 4. ivFourPictures and mboundView9 get true only when isFourPictures and fullScreen are
     * both true and isLocal is false.
     */
    public void setIsFourPictures(boolean IsFourPictures) {
        this.mIsFourPictures = IsFourPictures;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 5. On its own it sets linVoiceIntercom's visibility, and in full screen it also drives
     * ivVoiceIntercom1 and mboundView20.
     */
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 6. smallPtzShow matters only while ptzShow is true, where it chooses between linSteer
     * (true) and steeringWheelView (false).
     */
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Bit 7. Drives the selected state of ivSound1 and linSound, and nothing else.
     */
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Bit 8. With ptzShow false, linSteer and steeringWheelView both get false. In full screen,
     * ptzShow also feeds ivLandPtz, mboundView11 and steeringWheelViewLand.
     */
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Bit 9. Gates three rules: linVideoController (also needs isShowLoading false), mboundView28
     * (needs fullScreen) and tv4gsignal (needs fullScreen false and is4gSignal true).
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Bit 10. Passed unchanged to mboundView24 and mboundView31.
     */
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    /**
     * Bit 11. fullScreen feeds the most rules: the plain full-screen group, linTitle (which gets
     * its negation), the landscape controller, PTZ, intercom, 4G and four-pictures rules.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 12. Sets only ivMessageNotification's visibility.
     */
    public void setIsMessageNotice(boolean IsMessageNotice) {
        this.mIsMessageNotice = IsMessageNotice;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 13. Sets linVolume's selected state and rlVolume's visibility.
     */
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    /**
     * Bit 14. tv4gsignal uses it in portrait-controller mode and tv4gsignalLand in full screen;
     * both rules read fullScreen with opposite sense, so at most one of the two receives true.
     */
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Bit 15. Sets the selected state of ivRecord1 and linRecord, and mboundView25's visibility.
     */
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Bit 16. Sets mboundView32's visibility only.
     */
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    /**
     * Bit 17. Directly enables linFullScreen, linVolume and mboundView43, 44, 46 and 47. It
     * enables linPreset only when isShutdown is false, and the nine capture, record and sound
     * views only when isPrivacyHide is false.
     */
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Bit 18. Selects linPrivacyHide. While true, it gives the capture, record and sound views a
     * false enabled value even when liveEnable is true.
     */
    public void setIsPrivacyHide(boolean IsPrivacyHide) {
        this.mIsPrivacyHide = IsPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Bit 19. linVideoController gets true only while this flag is false and showMediaController
     * is true.
     */
    public void setIsShowLoading(boolean IsShowLoading) {
        this.mIsShowLoading = IsShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    /**
     * Bit 20. capacityLayout and capacityLayoutLand both get it as their visibility value.
     */
    public void setIsPowerSupply(boolean IsPowerSupply) {
        this.mIsPowerSupply = IsPowerSupply;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Bit 21. Sets smallNotifyView's visibility only.
     */
    public void setShowSmallNotify(boolean ShowSmallNotify) {
        this.mShowSmallNotify = ShowSmallNotify;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * Bit 22. Sets linVolume's visibility, independent of the enabled and selected values that
     * other bits give the same view.
     */
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    /**
     * Bit 23. linCloudBg needs this flag false, in addition to showCloud true and isLocal false.
     */
    public void setIsInSpiritDevice(boolean IsInSpiritDevice) {
        this.mIsInSpiritDevice = IsInSpiritDevice;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bit 24. A true isLocal gives false to tvDeviceShare, linVideoCall, linCloudBg,
     * ivFourPictures and mboundView9, whatever their other inputs.
     */
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 25. When true, it gives a false enabled value to ivPreset, linCruiseSet,
     * linVoiceIntercom, mboundView62, mboundView63, tvPreset, tvQuality and linPreset.
     */
    public void setIsShutdown(boolean IsShutdown) {
        this.mIsShutdown = IsShutdown;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    /**
     * Bit 26. Sets linAiBg's visibility only.
     */
    public void setShowAi(boolean ShowAi) {
        this.mShowAi = ShowAi;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    /**
     * Bit 27. linVideoCall gets true only when this flag is true and isLocal is false.
     */
    public void setIsVideoCall(boolean IsVideoCall) {
        this.mIsVideoCall = IsVideoCall;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass raises a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once here so that every derived value in this pass uses the same
        // inputs.
        boolean showBanner = mShowBanner;
        boolean intercom = mIntercom;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isFourPictures = mIsFourPictures;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean isMessageNotice = mIsMessageNotice;
        boolean volumeSelected = mVolumeSelected;
        boolean is4gSignal = mIs4gSignal;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isPrivacyHide = mIsPrivacyHide;
        boolean isShowLoading = mIsShowLoading;
        boolean isPowerSupply = mIsPowerSupply;
        boolean showSmallNotify = mShowSmallNotify;
        boolean supportVolume = mSupportVolume;
        boolean isInSpiritDevice = mIsInSpiritDevice;
        boolean isLocal = mIsLocal;
        boolean isShutdown = mIsShutdown;
        boolean showAi = mShowAi;
        boolean isVideoCall = mIsVideoCall;
        // Stays false unless a rule that reads it is dirty; the fullScreen blocks below fill it
        // in.
        boolean notFullScreen = false;
        // derived flags mark which branch of each conditional expression is read
        if ((dirtyFlags & 0x11800004L) != 0) {
            if(showCloud) {
                    dirtyFlags |= 0x40000000000000L;
            }
            else {
                    dirtyFlags |= 0x20000000000000L;
            }
        }
        // Fires for isSelfDevice, isLocal or bit 28, the inputs of tvDeviceShare. Bit 58 (true
        // branch) later requests notLocal.
        if ((dirtyFlags & 0x11000008L) != 0) {
            if(isSelfDevice) {
                    dirtyFlags |= 0x400000000000000L;
            }
            else {
                    dirtyFlags |= 0x200000000000000L;
            }
        }
        // Fires for isFourPictures, fullScreen, isLocal or bit 28. Bit 56 (true branch) triggers
        // the fullScreen recomputation further down.
        if ((dirtyFlags & 0x11000810L) != 0) {
            if(isFourPictures) {
                    dirtyFlags |= 0x100000000000000L;
            }
            else {
                    dirtyFlags |= 0x80000000000000L;
            }
        }
        // Fires for ptzShow, smallPtzShow or bit 28, the inputs of linSteer and steeringWheelView.
        // The true branch sets bits 30 and 44, which notSmallPtzShow checks before it reads
        // smallPtzShow.
        if ((dirtyFlags & 0x10000140L) != 0) {
            if(ptzShow) {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x100000000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x80000000000L;
            }
        }
        // The outer mask is the union of the three inner masks. They belong to linVideoController
        // (adds isShowLoading), the portrait 4G rule (adds fullScreen and is4gSignal) and
        // mboundView28 (adds fullScreen).
        if ((dirtyFlags & 0x10084a00L) != 0) {
            if((dirtyFlags & 0x10080200L) != 0) {
                // Bit 36, set here, is the only way showVideoController later reads isShowLoading.
                if(showMediaController) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x10004a00L) != 0) {
                if(showMediaController) {
                        // Bit 46 asks for notFullScreen even when fullScreen itself is clean.
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
            if((dirtyFlags & 0x10000a00L) != 0) {
                if(showMediaController) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        // The outer mask is the union of four fullScreen rules: landscape intercom (0x10000820),
        // landscape PTZ (0x10000900), landscape 4G (0x10004800) and the plain full-screen group
        // (0x10000800).
        if ((dirtyFlags & 0x10004920L) != 0) {
            if((dirtyFlags & 0x10000820L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlags & 0x10000900L) != 0) {
                // Bit 48 (true branch) is what re-marks the ptzShow branches further down.
                if(fullScreen) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            if((dirtyFlags & 0x10004800L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if((dirtyFlags & 0x10000800L) != 0) {
                // Filled here only for the plain full-screen group; the portrait-controller rule
                // gets it through bit 46 below.
                notFullScreen = !fullScreen;
            }
        }
        // Union of the linPreset rule (adds isShutdown) and the capture, record and sound rule
        // (adds isPrivacyHide), both driven by liveEnable.
        if ((dirtyFlags & 0x12060000L) != 0) {
            if((dirtyFlags & 0x12020000L) != 0) {
                if(liveEnable) {
                        // Bit 38 lets notShutdown be recomputed when liveEnable is dirty but
                        // isShutdown is not.
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x10060000L) != 0) {
                if(liveEnable) {
                        // Bit 42 signals that notPrivacyHide must be read.
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
        }
        // Used directly by the seven views whose enabled value follows isShutdown; it is filled
        // only when isShutdown or bit 28 is dirty.
        boolean notShutdownBase = false;
        if ((dirtyFlags & 0x12000000L) != 0) {
            notShutdownBase = !isShutdown;
        }
        // Fires for isVideoCall, isLocal or bit 28. Bit 60 (true branch) requests notLocal.
        if ((dirtyFlags & 0x19000000L) != 0) {
            if(isVideoCall) {
                    dirtyFlags |= 0x1000000000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000000000L;
            }
        }
        // Bits 56, 52 and 46 are the true branches of isFourPictures and showMediaController that
        // read fullScreen; when any of them is set, the fullScreen branch bits and notFullScreen
        // are filled again. Example: only showMediaController changed, to true, so bit 46 was set
        // and notFullScreen becomes !fullScreen here. Without this step notFullScreen would stay
        // false and tv4gsignal could never get true.
        if ((dirtyFlags & 0x110400000000000L) != 0) {
            if((dirtyFlags & 0x10000820L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlags & 0x10000900L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }
            }
            if((dirtyFlags & 0x10004800L) != 0) {
                if(fullScreen) {
                        dirtyFlags |= 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000000L;
                }
            }
            if((dirtyFlags & 0x400000000000L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        // Read only when bit 42 shows that liveEnable is true in a dirty capture, record and sound
        // rule.
        boolean notPrivacyHide = false;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            notPrivacyHide = !isPrivacyHide;
        }
        // Starts as !isShowLoading when bit 36 is set. The check just below clears it when
        // showMediaController is false or its rule is clean, giving showMediaController &&
        // !isShowLoading.
        boolean showVideoController = false;
        if ((dirtyFlags & 0x1000000000L) != 0) {
            showVideoController = !isShowLoading;
        }
        // Computed when bit 54, 58 or 60 shows that showCloud, isSelfDevice or isVideoCall is true
        // and so reads it. Otherwise it stays false, and those rules then yield false anyway.
        boolean notLocal = false;
        if ((dirtyFlags & 0x1440000000000000L) != 0) {
            notLocal = !isLocal;
        }
        // Falls back to the isShutdown-only value. Example: liveEnable turns true while isShutdown
        // stays false, so notShutdownBase was never filled and is false; bit 38 makes this true,
        // so presetEnable becomes true.
        boolean notShutdown = notShutdownBase;
        if ((dirtyFlags & 0x4000000000L) != 0) {
            notShutdown = !isShutdown;
        }
        if ((dirtyFlags & 0x10080200L) == 0 || !showMediaController) {
            showVideoController = false;
        }
        // presetEnable is liveEnable && !isShutdown; for example, liveEnable true with isShutdown
        // true gives false.
        boolean presetEnable = false;
        if ((dirtyFlags & 0x12020000L) != 0 && liveEnable) {
            presetEnable = notShutdown;
        }
        // liveEnable && !isPrivacyHide, shared by the nine capture, record and sound views.
        boolean liveControlEnable = false;
        if ((dirtyFlags & 0x10060000L) != 0 && liveEnable) {
            liveControlEnable = notPrivacyHide;
        }
        // showMediaController && !fullScreen, used only to build show4gSignal.
        boolean showPortraitController = false;
        if ((dirtyFlags & 0x10004a00L) != 0) {
            if(showMediaController) {
                showPortraitController = notFullScreen;
            }
            if(showPortraitController) {
                    dirtyFlags |= 0x100000000L;
            }
            else {
                    dirtyFlags |= 0x80000000L;
            }
        }
        // showMediaController && fullScreen, the opposite screen mode to the portrait rule above.
        boolean showLandController = false;
        if ((dirtyFlags & 0x10000a00L) != 0 && showMediaController) {
            showLandController = fullScreen;
        }
        // showCloud && !isLocal. Bit 34 (true) then lets showCloudBg read isInSpiritDevice.
        boolean showCloudNotLocal = false;
        if ((dirtyFlags & 0x11800004L) != 0) {
            if(showCloud) {
                showCloudNotLocal = notLocal;
            }
            if(showCloudNotLocal) {
                    dirtyFlags |= 0x400000000L;
            }
            else {
                    dirtyFlags |= 0x200000000L;
            }
        }
        // isFourPictures && fullScreen. Bit 50 (true) asks for notLocal to be read again for the
        // four-pictures views.
        boolean fourPicturesFullScreen = false;
        if ((dirtyFlags & 0x11000810L) != 0) {
            if(isFourPictures) {
                fourPicturesFullScreen = fullScreen;
            }
            if(fourPicturesFullScreen) {
                    dirtyFlags |= 0x4000000000000L;
            }
            else {
                    dirtyFlags |= 0x2000000000000L;
            }
        }
        // Both values are taken here, before notLocal is reused for the four-pictures rule,
        // because they need its plain !isLocal value. The ?: binds looser than &&, so each reads
        // as (dirty && flag) ? notLocal : false; for example, isSelfDevice true with isLocal false
        // gives showDeviceShare true.
        boolean showDeviceShare = (dirtyFlags & 0x11000008L) != 0 && isSelfDevice ? notLocal : false;
        boolean showVideoCall = (dirtyFlags & 0x19000000L) != 0 && isVideoCall ? notLocal : false;
        if ((dirtyFlags & 0x1000000000000L) != 0 && (dirtyFlags & 0x10000140L) != 0) {
            if(ptzShow) {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x100000000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x80000000000L;
            }
        }
        // Ends as showCloud && !isLocal && !isInSpiritDevice, once the check below clears it
        // whenever showCloudNotLocal is false.
        boolean showCloudBg = false;
        if ((dirtyFlags & 0x400000000L) != 0) {
            showCloudBg = !isInSpiritDevice;
        }
        // Needed when only fullScreen changed: bits 54, 58 and 60 were not set then, so notLocal
        // was never computed above. Example: isFourPictures true, isLocal false, fullScreen turns
        // true; bit 50 is set and notLocal becomes true here.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            notLocal = !isLocal;
        }
        // show4gSignal is showMediaController && !fullScreen && is4gSignal. It must be taken
        // before is4gSignal is overwritten for the landscape rule below.
        long signalFlags = dirtyFlags & 0x10004a00L;
        boolean show4gSignal = signalFlags != 0 && showPortraitController ? is4gSignal : false;
        long cloudBgFlags = dirtyFlags & 0x11800004L;
        if (cloudBgFlags == 0 || !showCloudNotLocal) {
            showCloudBg = false;
        }
        // fullScreen && isShareHasVoicePermissions, for ivVoiceIntercom1 and mboundView20.
        long voiceIntercomLandFlags = dirtyFlags & 0x10000820L;
        boolean showVoiceIntercomLand = false;
        if (voiceIntercomLandFlags != 0 && fullScreen) {
            showVoiceIntercomLand = isShareHasVoicePermissions;
        }
        // fullScreen && ptzShow, for the three landscape PTZ views.
        long landPtzFlags = dirtyFlags & 0x10000900L;
        boolean showLandPtz = false;
        if (landPtzFlags != 0 && fullScreen) {
            showLandPtz = ptzShow;
        }
        // from here on notLocal holds whether the four-pictures entry is shown
        long fourPicturesFlags = dirtyFlags & 0x11000810L;
        // Example: isFourPictures true with fullScreen false makes fourPicturesFullScreen false,
        // so notLocal is cleared here even when isLocal is false.
        if (fourPicturesFlags == 0 || !fourPicturesFullScreen) {
            notLocal = false;
        }
        long signalLandFlags = dirtyFlags & 0x10004800L;
        // is4gSignal is reused as the landscape result, fullScreen && is4gSignal, for
        // tv4gsignalLand.
        if (signalLandFlags == 0 || !fullScreen) {
            is4gSignal = false;
        }
        // Bits 30 and 44 are both set by the ptzShow true branch, so this reads !smallPtzShow only
        // when ptzShow is true. It runs before smallPtzShow is overwritten below.
        boolean notSmallPtzShow = (dirtyFlags & 0x100040000000L) != 0 && (dirtyFlags & 0x100000000000L) != 0 ? !smallPtzShow : false;
        long steerFlags = dirtyFlags & 0x10000140L;
        boolean showSteer = false;
        boolean showSteeringWheel = false;
        // Example: ptzShow true with smallPtzShow true gives showSteer true and showSteeringWheel
        // false. ptzShow false forces both false, because smallPtzShow is cleared and the wheel
        // value keeps its false default.
        if (steerFlags != 0) {
            if(!ptzShow) {
                smallPtzShow = false;
            }
            if(ptzShow) {
                showSteeringWheel = notSmallPtzShow;
            }
            showSteer = smallPtzShow;
        }
        // From here on each block pushes one result to its views, and only when one of that
        // result's inputs, or bit 28, is dirty.
        if ((dirtyFlags & 0x10100000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.capacityLayout, isPowerSupply);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.capacityLayoutLand, isPowerSupply);
        }
        // All nine views share liveControlEnable, so they always receive the same enabled value.
        if ((dirtyFlags & 0x10060000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivCapture, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSound, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCapture, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linRecord, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvCapture, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvRecord, liveControlEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSound, liveControlEnable);
        }
        // Plain full-screen group: linTitle and mboundView13 get !fullScreen and the rest get
        // fullScreen, so the two sets always receive opposite values. ivFullScreen gets fullScreen
        // both as its selected state and as its visibility value.
        if ((dirtyFlags & 0x10000800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFullScreen, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivSound1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linTitle, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView18, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView22, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView26, fullScreen);
        }
        // Unlike tvDeviceShare, ivDeviceSetting ignores isLocal.
        if ((dirtyFlags & 0x10000008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // Both get notLocal, which by now holds isFourPictures && fullScreen && !isLocal.
        if (fourPicturesFlags != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivFourPictures, notLocal);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, notLocal);
        }
        if (landPtzFlags != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivLandPtz, showLandPtz);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, showLandPtz);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelViewLand, showLandPtz);
        }
        if ((dirtyFlags & 0x10001000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivMessageNotification, isMessageNotice);
        }
        // These seven follow !isShutdown whatever liveEnable is; only linPreset, further down,
        // also needs liveEnable.
        if ((dirtyFlags & 0x12000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivPreset, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCruiseSet, notShutdown);
            // linVoiceIntercom also gets its selected state from intercom and its visibility from
            // isShareHasVoicePermissions in separate blocks, so each property is refreshed only
            // when its own input is dirty.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView62, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView63, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvPreset, notShutdown);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvQuality, notShutdown);
        }
        // recording goes to the selected state of two views and to mboundView25's visibility.
        if ((dirtyFlags & 0x10008000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView25, recording);
        }
        if ((dirtyFlags & 0x10000080L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        if ((dirtyFlags & 0x10000002L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        // The landscape intercom pair gets true only in full screen and with voice permission.
        if (voiceIntercomLandFlags != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, showVoiceIntercomLand);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView20, showVoiceIntercomLand);
        }
        if ((dirtyFlags & 0x14000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linAiBg, showAi);
        }
        // linCloudBg needs showCloud, !isLocal and !isInSpiritDevice together.
        if (cloudBgFlags != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linCloudBg, showCloudBg);
        }
        // These six follow liveEnable alone, with no shutdown or privacy check.
        if ((dirtyFlags & 0x10020000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linFullScreen, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVolume, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView43, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView44, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView46, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.mboundView47, liveEnable);
        }
        // linPreset needs liveEnable and !isShutdown together.
        if ((dirtyFlags & 0x12020000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPreset, presetEnable);
        }
        if ((dirtyFlags & 0x10040000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linPrivacyHide, isPrivacyHide);
        }
        // linSteer and steeringWheelView never both receive true, since they read smallPtzShow
        // with opposite sense under ptzShow.
        if (steerFlags != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linSteer, showSteer);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.steeringWheelView, showSteeringWheel);
        }
        // linVideoCall needs isVideoCall true and isLocal false.
        if ((dirtyFlags & 0x19000000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoCall, showVideoCall);
        }
        // linVideoController gets showMediaController && !isShowLoading.
        if ((dirtyFlags & 0x10080200L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, showVideoController);
        }
        if ((dirtyFlags & 0x10000020L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVoiceIntercom, isShareHasVoicePermissions);
        }
        // linVolume gets its selected state from volumeSelected here, its enabled value from
        // liveEnable and its visibility from supportVolume, in three independent blocks.
        if ((dirtyFlags & 0x10002000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVolume, volumeSelected);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlVolume, volumeSelected);
        }
        if ((dirtyFlags & 0x10400000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVolume, supportVolume);
        }
        if ((dirtyFlags & 0x10000001L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.llBanner, showBanner);
        }
        if ((dirtyFlags & 0x10000400L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView24, isCowelf);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView31, isCowelf);
        }
        // mboundView28 gets showMediaController && fullScreen.
        if ((dirtyFlags & 0x10000a00L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView28, showLandController);
        }
        if ((dirtyFlags & 0x10010000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView32, isSleep);
        }
        if ((dirtyFlags & 0x10200000L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.smallNotifyView, showSmallNotify);
        }
        // The portrait 4G text gets showMediaController && !fullScreen && is4gSignal.
        if (signalFlags != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tv4gsignal, show4gSignal);
        }
        // The landscape 4G text gets fullScreen && is4gSignal.
        if (signalLandFlags != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tv4gsignalLand, is4gSignal);
        }
        // tvDeviceShare gets isSelfDevice && !isLocal, computed before notLocal was reused.
        if ((dirtyFlags & 0x11000008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, showDeviceShare);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showBanner
        flag 1 (0x2L): intercom
        flag 2 (0x4L): showCloud
        flag 3 (0x8L): isSelfDevice
        flag 4 (0x10L): isFourPictures
        flag 5 (0x20L): isShareHasVoicePermissions
        flag 6 (0x40L): smallPtzShow
        flag 7 (0x80L): isOpenSound
        flag 8 (0x100L): ptzShow
        flag 9 (0x200L): showMediaController
        flag 10 (0x400L): isCowelf
        flag 11 (0x800L): fullScreen
        flag 12 (0x1000L): isMessageNotice
        flag 13 (0x2000L): volumeSelected
        flag 14 (0x4000L): is4gSignal
        flag 15 (0x8000L): recording
        flag 16 (0x10000L): isSleep
        flag 17 (0x20000L): liveEnable
        flag 18 (0x40000L): isPrivacyHide
        flag 19 (0x80000L): isShowLoading
        flag 20 (0x100000L): isPowerSupply
        flag 21 (0x200000L): showSmallNotify
        flag 22 (0x400000L): supportVolume
        flag 23 (0x800000L): isInSpiritDevice
        flag 24 (0x1000000L): isLocal
        flag 25 (0x2000000L): isShutdown
        flag 26 (0x4000000L): showAi
        flag 27 (0x8000000L): isVideoCall
        flag 28 (0x10000000L): null
    flag mapping end*/
}
