/*
 * Keeps the live camera player screen's views in step with thirty-two bindable variables. Most
 * setters store their value, set one bit in a 64-bit dirty word, report the change and ask for a
 * rebind. executeBindings then snapshots and clears both dirty words, combines the variables into
 * visibility, selected and enabled states, and pushes each result through ViewAdapter or
 * CustomBindAdapter only when one of its inputs is dirty. Bit 32 of the first word means "refresh
 * everything" and is part of every view check. The constructor finds the views with mapBindings,
 * clears their tags and starts that first full pass.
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
 * The superclass receives and exposes every view that has an id. This class keeps only the bound
 * views without an id (the mboundView fields), the two dirty words and the bit logic that ties
 * variables to views.
 */
public class ActivityCameraLivePlayerBindingImpl extends ActivityCameraLivePlayerBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array,
        // slots 50 to 104. Slots 0 to 49 hold the views with expressions, which mapBindings finds
        // without this table. Adding a view with an id means adding an entry here and raising the
        // slot count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.multi_monitor, 50);
        sViewsWithIds.put(R.id.space_view, 51);
        sViewsWithIds.put(R.id.img_cowelf, 52);
        sViewsWithIds.put(R.id.four_picture_view, 53);
        sViewsWithIds.put(R.id.lin_record_time, 54);
        sViewsWithIds.put(R.id.tv_record_time, 55);
        sViewsWithIds.put(R.id.item_flow, 56);
        sViewsWithIds.put(R.id.tv_quality, 57);
        sViewsWithIds.put(R.id.status_view, 58);
        sViewsWithIds.put(R.id.iv_back, 59);
        sViewsWithIds.put(R.id.tv_title, 60);
        sViewsWithIds.put(R.id.battery_view, 61);
        sViewsWithIds.put(R.id.iv_close_full_screen, 62);
        sViewsWithIds.put(R.id.tv_title1, 63);
        sViewsWithIds.put(R.id.battery_view_land, 64);
        sViewsWithIds.put(R.id.iv_privacy_hide, 65);
        sViewsWithIds.put(R.id.tv_privacy_hide, 66);
        sViewsWithIds.put(R.id.tv_cloude_title, 67);
        sViewsWithIds.put(R.id.tv_expire, 68);
        sViewsWithIds.put(R.id.tv_cloud_content, 69);
        sViewsWithIds.put(R.id.ll_expired_timer, 70);
        sViewsWithIds.put(R.id.tv_time_1, 71);
        sViewsWithIds.put(R.id.tv_time_2, 72);
        sViewsWithIds.put(R.id.tv_time_3, 73);
        sViewsWithIds.put(R.id.tv_time_4, 74);
        sViewsWithIds.put(R.id.tv_time_5, 75);
        sViewsWithIds.put(R.id.tv_time_6, 76);
        sViewsWithIds.put(R.id.tv_time_7, 77);
        sViewsWithIds.put(R.id.cl_renew_now, 78);
        sViewsWithIds.put(R.id.iv_renew_now, 79);
        sViewsWithIds.put(R.id.tv_renew_now, 80);
        sViewsWithIds.put(R.id.tv_renew, 81);
        sViewsWithIds.put(R.id.tv_ai_title, 82);
        sViewsWithIds.put(R.id.tv_ai_content, 83);
        sViewsWithIds.put(R.id.tv_ai_renew_now, 84);
        sViewsWithIds.put(R.id.lin_steer_image, 85);
        sViewsWithIds.put(R.id.tv_steer, 86);
        sViewsWithIds.put(R.id.iv_voice_intercom, 87);
        sViewsWithIds.put(R.id.tv_voice_intercom, 88);
        sViewsWithIds.put(R.id.tv_zoom_set, 89);
        sViewsWithIds.put(R.id.zoom_rule_view, 90);
        sViewsWithIds.put(R.id.tv_radio, 91);
        sViewsWithIds.put(R.id.sb_radio, 92);
        sViewsWithIds.put(R.id.tv_radio_value, 93);
        sViewsWithIds.put(R.id.tv_speaker, 94);
        sViewsWithIds.put(R.id.sb_speaker, 95);
        sViewsWithIds.put(R.id.tv_speaker_value, 96);
        sViewsWithIds.put(R.id.img_close_volume, 97);
        sViewsWithIds.put(R.id.zoom_guide_layout, 98);
        sViewsWithIds.put(R.id.zoom_guide_icon, 99);
        sViewsWithIds.put(R.id.zoom_know_tv, 100);
        sViewsWithIds.put(R.id.guide_layout, 101);
        sViewsWithIds.put(R.id.guide_iv, 102);
        sViewsWithIds.put(R.id.guide_tv1, 103);
        sViewsWithIds.put(R.id.tv_know, 104);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shown only when the media controller is on and the player is full screen.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView19;
    /**
     * Shown while recording is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * This view, mboundView34, mboundView36 and mboundView37 follow liveEnable for their enabled
     * state.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView33;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView34;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView36;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView37;
    /**
     * Shown when the player is full screen or threeType is true.
     */
    @NonNull
    private final android.view.View mboundView4;

    public ActivityCameraLivePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 105 is the size of the bindings array, slots 0 to 104. It must stay one above the
        // highest slot used in sViewsWithIds or in the casts below, or those lookups run past the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 105, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes one slot of the array in the order the superclass constructor declares its
     * view parameters. The 0 passed first means no observable fields are watched, which matches
     * onFieldChange always returning false.
     */
    private ActivityCameraLivePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.SmallBatteryView) bindings[61]
            , (com.belvirex.lib_common_ui.view.SmallBatteryView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (com.belvirex.qiaoanzhilian.ui.activity.four_picture.FourPictureView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[102]
            , (android.widget.RelativeLayout) bindings[101]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[103]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[85]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[32]
            , (com.belvirex.qiaoanzhilian.ui.activity.gun_ball.LinkageView) bindings[1]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[70]
            , (com.belvirex.qiaoanzhilian.ui.activity.jartc.MultiMonitorView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[92]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[95]
            , (com.belvirex.lib_common_ui.view.SmallNotifyView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.view.View) bindings[51]
            , (com.belvirex.qiaoanzhilian.ui.activity.jartc.CameraStatusView) bindings[58]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[42]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[47]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[83]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[68]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[104]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[89]
            , (com.belvirex.qiaoanzhilian.ui.activity.jartc.BottomBarView) bindings[49]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[99]
            , (android.widget.RelativeLayout) bindings[98]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[100]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView) bindings[90]
            );
        // Clears the tag each bound view carried in the layout, now that mapBindings has placed
        // the view in the array, so those tags are free for the app's own use.
        this.centerView.setTag(null);
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivDeviceShare.setTag(null);
        this.ivFourPictures.setTag(null);
        this.ivFullScreen.setTag(null);
        this.ivLandPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivSwitch.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linAiBg.setTag(null);
        this.linCapture.setTag(null);
        this.linCloudBg.setTag(null);
        this.linFullScreen.setTag(null);
        this.linLiveMenu.setTag(null);
        this.linPrivacyHide.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linVideoCall.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVolume.setTag(null);
        this.linkageView.setTag(null);
        this.llBanner.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout. It has no id, so only this class keeps a
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView33 = (androidx.appcompat.widget.AppCompatImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (androidx.appcompat.widget.AppCompatTextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (androidx.appcompat.widget.AppCompatImageView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (androidx.appcompat.widget.AppCompatTextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.rlVolume.setTag(null);
        this.smallNotifyView.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelView2.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tv4gsignalLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVolume.setTag(null);
        this.viewBottom.setTag(null);
        this.viewTitle.setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be recovered from
        // the view.
        setRootTag(root);
        // Schedules the first full pass. Until then the views show only what the layout XML gives
        // them.
        invalidateAll();
    }

    /**
     * Marks every view for refresh on the next pass. The second word is zeroed because all of its
     * bits are branch results that executeBindings derives itself.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100000000 is bit 32. Every view-update check in executeBindings includes it,
                // so this single bit redraws every bound view.
                mDirtyFlags = 0x100000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Returns true while either dirty word has any bit set, that is, a change has been recorded
     * but not yet applied by executeBindings.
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
     * Routes a variable by its numeric id to the matching setter and returns false for any id not
     * listed, leaving all state unchanged. The ids are the same ones the setters pass to
     * notifyPropertyChanged. Each value is cast and unboxed, so passing null or a value of the
     * wrong type throws instead of being ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (106 == variableId) {
            setShowBanner((boolean) variable);
        }
        else if (29 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (17 == variableId) {
            setFourSelected((boolean) variable);
        }
        else if (108 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (71 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (125 == variableId) {
            setSmallWindows((boolean) variable);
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
        else if (4 == variableId) {
            setCameraType((int) variable);
        }
        else if (99 == variableId) {
            setPtzShow((boolean) variable);
        }
        else if (113 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (94 == variableId) {
            setOnePlusTwoMode((boolean) variable);
        }
        else if (18 == variableId) {
            setFullScreen((boolean) variable);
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
        else if (65 == variableId) {
            setIsPowerSupply((boolean) variable);
        }
        else if (93 == variableId) {
            setNotSolidMenu((boolean) variable);
        }
        else if (119 == variableId) {
            setShowSmallNotify((boolean) variable);
        }
        else if (139 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (100 == variableId) {
            setPtzShow2((boolean) variable);
        }
        else if (142 == variableId) {
            setThreeType((boolean) variable);
        }
        else if (74 == variableId) {
            setIsShowFullScreen((int) variable);
        }
        else if (135 == variableId) {
            setSupportLinkage((boolean) variable);
        }
        else if (54 == variableId) {
            setIsLocal((boolean) variable);
        }
        else if (105 == variableId) {
            setShowAi((boolean) variable);
        }
        else if (82 == variableId) {
            setIsVideoCall((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1. Only llBanner's visibility reads it, directly and with no other condition.
     */
    @Override
    public void setShowBanner(boolean ShowBanner) {
        this.mShowBanner = ShowBanner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which drives the selected state of both ivVoiceIntercom1 and linVoiceIntercom.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4. It selects ivFourPictures directly. It also feeds smallWindowIcon's
     * visibility, which needs full screen, fourSelected false and a non-zero cameraType.
     */
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8. It shows or hides linCloudBg directly.
     */
    @Override
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10. ivDeviceSetting follows it directly. ivDeviceShare also needs isLocal to be
     * false.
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
     * Sets bit 0x20. It only drives smallWindowIcon's selected state, not its visibility.
     */
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    /**
     * Sets bit 0x40. ivFourPictures becomes visible only when this is true and the player is full
     * screen.
     */
    @Override
    public void setIsFourPictures(boolean IsFourPictures) {
        this.mIsFourPictures = IsFourPictures;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Sets bit 0x80. In windowed mode it shows linVoiceIntercom, and in full screen it shows
     * ivVoiceIntercom1.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Sets bit 0x100. With ptzShow also true it shows linSteer, and in that case it keeps
     * steeringWheelView hidden.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Sets bit 0x200, which selects ivSound1 and linSound.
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
     * Sets bit 0x400. linLiveMenu is shown for camera types 0 and 4 only. For example, type 4
     * shows it and type 2 hides it. smallWindowIcon requires a non-zero type.
     */
    @Override
    public void setCameraType(int CameraType) {
        this.mCameraType = CameraType;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Sets bit 0x800. It gates linSteer and steeringWheelView in windowed mode, and ivLandPtz and
     * steeringWheelViewLand in full screen.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1000. linVideoController follows it directly. It also feeds mboundView19 in full
     * screen, and ivSwitch and viewTitle in windowed mode.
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
     * Sets bit 0x2000. It affects centerView and steeringWheelView2.
     */
    @Override
    public void setOnePlusTwoMode(boolean OnePlusTwoMode) {
        this.mOnePlusTwoMode = OnePlusTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4000. It is part of most view checks. It selects ivFullScreen and shows
     * viewBottom only when this is false.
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
     * Sets bit 0x8000, which selects linVolume and tvVolume and shows rlVolume.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10000. tv4gsignalLand shows only when this is true and the player is full screen.
     */
    @Override
    public void setIs4gSignal(boolean Is4gSignal) {
        this.mIs4gSignal = Is4gSignal;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20000, which selects ivRecord1 and linRecord and shows mboundView3.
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
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
    }
    /**
     * Sets bit 0x80000. It enables ivSwitch, linFullScreen, linVolume and mboundView33 to
     * mboundView37. Combined with isPrivacyHide being false, it also enables the capture, record
     * and sound controls.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Sets bit 0x100000. It selects linPrivacyHide, and when true it disables the capture, record
     * and sound controls.
     */
    @Override
    public void setIsPrivacyHide(boolean IsPrivacyHide) {
        this.mIsPrivacyHide = IsPrivacyHide;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public void setIsPowerSupply(boolean IsPowerSupply) {
        this.mIsPowerSupply = IsPowerSupply;
    }
    /**
     * Sets bit 0x400000. In windowed mode it alone decides whether the four full-screen menu icons
     * show, and it also gates tvVolume.
     */
    @Override
    public void setNotSolidMenu(boolean NotSolidMenu) {
        this.mNotSolidMenu = NotSolidMenu;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    /**
     * Sets bit 0x800000. smallNotifyView shows only when this is true and the player is windowed.
     */
    @Override
    public void setShowSmallNotify(boolean ShowSmallNotify) {
        this.mShowSmallNotify = ShowSmallNotify;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1000000. linVolume's visibility follows it directly, and tvVolume also needs
     * windowed mode and notSolidMenu.
     */
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2000000. steeringWheelView2 needs this true, onePlusTwoMode false and windowed
     * mode.
     */
    @Override
    public void setPtzShow2(boolean PtzShow2) {
        this.mPtzShow2 = PtzShow2;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4000000. It is read for mboundView4, centerView, ivSwitch and viewTitle.
     */
    @Override
    public void setThreeType(boolean ThreeType) {
        this.mThreeType = ThreeType;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8000000. Only the values 0 and 1 allow the steering wheel views, and only 0
     * allows ivSwitch. Any other value hides all three.
     */
    @Override
    public void setIsShowFullScreen(int IsShowFullScreen) {
        this.mIsShowFullScreen = IsShowFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10000000. linkageView shows only when this is true and the player is windowed.
     */
    @Override
    public void setSupportLinkage(boolean SupportLinkage) {
        this.mSupportLinkage = SupportLinkage;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20000000. When true it hides ivDeviceShare and linVideoCall.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Sets bit 0x40000000. It shows or hides linAiBg directly.
     */
    @Override
    public void setShowAi(boolean ShowAi) {
        this.mShowAi = ShowAi;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    /**
     * Sets bit 0x80000000. linVideoCall needs this true and isLocal false.
     */
    @Override
    public void setIsVideoCall(boolean IsVideoCall) {
        this.mIsVideoCall = IsVideoCall;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * No observable fields or objects are registered, so no field change ever requests a rebind
     * from here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Derived states are computed from the dirty bits first, then applied to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Copies and clears both words in one locked step. A setter running during the pass then
        // marks bits for the next pass instead of having them wiped when the pass finishes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Fields are read once into locals. Several of these locals are overwritten further down
        // with combined results, while the fields keep the caller's values.
        boolean showBanner = mShowBanner;
        boolean intercom = mIntercom;
        boolean fourSelected = mFourSelected;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean smallWindows = mSmallWindows;
        boolean isFourPictures = mIsFourPictures;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        int cameraType = mCameraType;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean onePlusTwoMode = mOnePlusTwoMode;
        boolean fullScreen = mFullScreen;
        boolean volumeSelected = mVolumeSelected;
        boolean is4gSignal = mIs4gSignal;
        boolean recording = mRecording;
        boolean liveEnable = mLiveEnable;
        boolean isPrivacyHide = mIsPrivacyHide;
        boolean notSolidMenu = mNotSolidMenu;
        boolean showSmallNotify = mShowSmallNotify;
        boolean supportVolume = mSupportVolume;
        boolean ptzShow2 = mPtzShow2;
        boolean threeType = mThreeType;
        int isShowFullScreen = mIsShowFullScreen;
        boolean supportLinkage = mSupportLinkage;
        boolean isLocal = mIsLocal;
        boolean showAi = mShowAi;
        boolean isVideoCall = mIsVideoCall;
        // Results default to false. Each is applied to a view only when that view's mask is dirty,
        // so a false left over from a skipped branch never reaches the screen.
        boolean cameraTypeIsZero = false;
        boolean notFullScreen = false;
        // Each mask is bit 32 plus the setter bits an output depends on. Here 0x120000010 is
        // isSelfDevice (0x10) or isLocal (0x20000000). The chosen branch bit, 65536 when true and
        // 32768 when false, goes into the second word, and a later step reads it.
        if ((dirtyFlags & 0x120000010l) != 0) {
            if ((dirtyFlags & 0x120000010l) != 0) {
                dirtyFlags_1 |= (isSelfDevice) ? 65536l : 32768l;
            }
        }
        if ((dirtyFlags & 0x100004080l) != 0) {
            if ((dirtyFlags & 0x100004080l) != 0) {
                dirtyFlags_1 |= (isShareHasVoicePermissions) ? 4096l : 2048l;
            }
        }
        // cameraTypeIsZero selects bit 2^40. Otherwise bit 2^39 (0x8000000000) is set, and the
        // liveMenuVisible line below reads exactly that bit to test for type 4.
        if ((dirtyFlags & 0x100000400l) != 0) {
            cameraTypeIsZero = (cameraType == 0);
            if ((dirtyFlags & 0x100000400l) != 0) {
                dirtyFlags |= (cameraTypeIsZero) ? 1099511627776l : 549755813888l;
            }
        }
        // Records ptzShow in two branch pairs. Bit 2^58 (0x400000000000000), set when ptzShow is
        // true, lets ptzShowWithoutSmall be computed below.
        if ((dirtyFlags & 0x108004900l) != 0) {
            if ((dirtyFlags & 0x100000900l) != 0) {
                dirtyFlags |= (ptzShow) ? 4398046511104l : 2199023255552l;
            }
            if ((dirtyFlags & 0x108004900l) != 0) {
                dirtyFlags |= (ptzShow) ? 288230376151711744l : 144115188075855872l;
            }
        }
        if ((dirtyFlags & 0x100005000l) != 0) {
            if ((dirtyFlags & 0x100005000l) != 0) {
                dirtyFlags_1 |= (showMediaController) ? 1024l : 512l;
            }
        }
        // Groups every branch decided by fullScreen and notFullScreen. Each inner mask names the
        // other inputs that share a view with fullScreen, so only the branch bits that some dirty
        // view will read get set.
        if ((dirtyFlags & 0x10dc97cc4l) != 0) {
            if ((dirtyFlags & 0x100004404l) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x4000000000l;
                } else {
                    dirtyFlags |= 0x2000000000l;
                }
            }
            if ((dirtyFlags & 0x100404000l) != 0) {
                dirtyFlags |= (fullScreen) ? 1125899906842624l : 562949953421312l;
            }
            if ((dirtyFlags & 0x100004080l) != 0) {
                dirtyFlags |= (fullScreen) ? 4503599627370496l : 2251799813685248l;
            }
            if ((dirtyFlags & 0x108004800l) != 0) {
                dirtyFlags |= (fullScreen) ? 4611686018427387904l : 2305843009213693952l;
            }
            if ((dirtyFlags & 0x100004040l) != 0) {
                dirtyFlags_1 |= (fullScreen) ? 64l : 32l;
            }
            if ((dirtyFlags & 0x104004000l) != 0) {
                dirtyFlags_1 |= (fullScreen) ? 256l : 128l;
            }
            if ((dirtyFlags & 0x100014000l) != 0) {
                dirtyFlags_1 |= (fullScreen) ? 1048576l : 524288l;
            }
            // notFullScreen is computed here only when fullScreen or one of the listed partners is
            // dirty. The three repeated blocks further down recompute it for outputs whose masks
            // reach this point without those bits.
            if ((dirtyFlags & 0x10dc87000l) != 0) {
                notFullScreen = !fullScreen;
                if ((dirtyFlags & 0x104006000l) != 0) {
                    if (notFullScreen) {
                        dirtyFlags |= 0x400000000l;
                    } else {
                        dirtyFlags |= 0x200000000l;
                    }
                }
                if ((dirtyFlags & 0x101404000l) != 0) {
                    dirtyFlags_1 |= (notFullScreen) ? 4l : 2l;
                }
                if ((dirtyFlags & 0x100804000l) != 0) {
                    dirtyFlags_1 |= (notFullScreen) ? 16384l : 8192l;
                }
                if ((dirtyFlags & 0x10c005000l) != 0) {
                    dirtyFlags_1 |= (notFullScreen) ? 67108864l : 33554432l;
                }
                if ((dirtyFlags & 0x104085000l) != 0) {
                    if (notFullScreen) {
                        // Bit 0x1000000000 of the second word marks windowed mode for the title,
                        // threeType and steering checks further down.
                        dirtyFlags_1 |= 0x1000000000l;
                    } else {
                        dirtyFlags_1 |= 0x800000000l;
                    }
                }
            }
        }
        // Bit 2^56, set when liveEnable is true, is later tested to compute notPrivacyHide.
        if ((dirtyFlags & 0x100180000l) != 0) {
            if ((dirtyFlags & 0x100180000l) != 0) {
                dirtyFlags |= (liveEnable) ? 72057594037927936l : 36028797018963968l;
            }
        }
        // Bit 2^60, set when ptzShow2 is true, is later tested before notOnePlusTwoMode is
        // computed.
        if ((dirtyFlags & 0x102006000l) != 0) {
            if ((dirtyFlags & 0x102006000l) != 0) {
                dirtyFlags |= (ptzShow2) ? 1152921504606846976l : 576460752303423488l;
            }
        }
        // Bit 2^54, set when supportLinkage is true, triggers the recompute of notFullScreen just
        // below.
        if ((dirtyFlags & 0x110004000l) != 0) {
            if ((dirtyFlags & 0x110004000l) != 0) {
                dirtyFlags |= (supportLinkage) ? 18014398509481984l : 9007199254740992l;
            }
        }
        if ((dirtyFlags & 0x1a0000000l) != 0) {
            if ((dirtyFlags & 0x1a0000000l) != 0) {
                dirtyFlags_1 |= (isVideoCall) ? 262144l : 131072l;
            }
        }
        boolean ptzShowWithoutSmall = false;
        // Runs only when ptzShow is true (bit 2^58). It gives ptzShowWithoutSmall = !smallPtzShow.
        // The ptzShow guard further down turns it back to false when ptzShow is false.
        if ((dirtyFlags & 0x400040000000000l) != 0) {
            if ((dirtyFlags & 0x400000000000000l) != 0) {
                ptzShowWithoutSmall = !smallPtzShow;
            }
        }
        // Bit 0x8000000000 is set only when cameraType is non-zero, so this is true exactly for
        // type 4. The cameraTypeIsZero step below adds type 0.
        boolean liveMenuVisible = (dirtyFlags & 0x8000000000l) != 0 && cameraType == 4;
        boolean notOnePlusTwoMode = false;
        // Runs only when ptzShow2 is true (bit 2^60). Combined with the later guard,
        // notOnePlusTwoMode ends up as ptzShow2 && !onePlusTwoMode.
        if ((dirtyFlags & 0x1000000000000000l) != 0) {
            if ((dirtyFlags & 0x400000000l) != 0) {
                dirtyFlags |= (onePlusTwoMode) ? 281474976710656l : 140737488355328l;
            }
            notOnePlusTwoMode = !onePlusTwoMode;
        }
        // Triggered by supportLinkage true (2^54) or share voice permission true (second word
        // 0x1000). Both linkageVisible and voiceIntercomVisible combine with notFullScreen, so the
        // fullScreen branches and notFullScreen are redone here before those values are read.
        if (((dirtyFlags & 0x40000000000000l) != 0) || ((dirtyFlags_1 & 0x1000l) != 0)) {
            if ((dirtyFlags & 0x100004404l) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x4000000000l;
                } else {
                    dirtyFlags |= 0x2000000000l;
                }
            }
            if ((dirtyFlags & 0x100404000l) != 0) {
                dirtyFlags |= (fullScreen) ? 1125899906842624l : 562949953421312l;
            }
            if ((dirtyFlags & 0x100004080l) != 0) {
                dirtyFlags |= (fullScreen) ? 4503599627370496l : 2251799813685248l;
            }
            if ((dirtyFlags & 0x108004800l) != 0) {
                dirtyFlags |= (fullScreen) ? 4611686018427387904l : 2305843009213693952l;
            }
            if ((dirtyFlags & 0x100004040l) != 0) {
                dirtyFlags_1 |= (fullScreen) ? 64l : 32l;
            }
            if ((dirtyFlags & 0x104004000l) != 0) {
                dirtyFlags_1 |= (fullScreen) ? 256l : 128l;
            }
            if ((dirtyFlags & 0x100014000l) != 0) {
                dirtyFlags_1 |= (fullScreen) ? 1048576l : 524288l;
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x104006000l) != 0) {
                if (notFullScreen) {
                    dirtyFlags |= 0x400000000l;
                } else {
                    dirtyFlags |= 0x200000000l;
                }
            }
            if ((dirtyFlags & 0x101404000l) != 0) {
                dirtyFlags_1 |= (notFullScreen) ? 4l : 2l;
            }
            if ((dirtyFlags & 0x100804000l) != 0) {
                dirtyFlags_1 |= (notFullScreen) ? 16384l : 8192l;
            }
            if ((dirtyFlags & 0x10c005000l) != 0) {
                dirtyFlags_1 |= (notFullScreen) ? 67108864l : 33554432l;
            }
            if ((dirtyFlags & 0x104085000l) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x1000000000l;
                } else {
                    dirtyFlags_1 |= 0x800000000l;
                }
            }
        }
        // notLocal is computed only when isSelfDevice (second word 65536) or isVideoCall (262144)
        // is true, the only cases where the share or video-call results read it.
        boolean notLocal = false;
        if ((dirtyFlags_1 & 0x50000l) != 0) {
            notLocal = !isLocal;
        }
        // Completes liveMenuVisible. Type 0 forces it true, type 4 keeps the true from above, and
        // a pass where cameraType's mask is clean leaves it false.
        if ((dirtyFlags & 0x100000400l) != 0) {
            if (cameraTypeIsZero) {
                liveMenuVisible = true;
            }
        } else {
            liveMenuVisible = false;
        }
        // From here on the local smallPtzShow means ptzShow && smallPtzShow, which is exactly what
        // linSteer's visibility needs.
        if ((dirtyFlags & 0x100000900l) == 0 || !ptzShow) {
            smallPtzShow = false;
        }
        // For example, supportLinkage true with fullScreen false shows linkageView, and entering
        // full screen hides it.
        boolean linkageVisible = (dirtyFlags & 0x110004000l) != 0 && supportLinkage && notFullScreen;
        // Clears ptzShowWithoutSmall when ptzShow is false. When the result is true, second-word
        // bit 0x40000000 asks for notFullScreen to be refreshed for steeringWheelCandidate.
        if ((dirtyFlags & 0x108004900l) != 0) {
            if (!ptzShow) {
                ptzShowWithoutSmall = false;
            }
            if ((dirtyFlags & 0x108004900l) != 0) {
                dirtyFlags_1 |= (ptzShowWithoutSmall) ? 1073741824l : 536870912l;
            }
        } else {
            ptzShowWithoutSmall = false;
        }
        // Clears notOnePlusTwoMode when ptzShow2 is false. When true, bit 2^44 triggers the next
        // notFullScreen recompute.
        if ((dirtyFlags & 0x102006000l) != 0) {
            if (!ptzShow2) {
                notOnePlusTwoMode = false;
            }
            if ((dirtyFlags & 0x102006000l) != 0) {
                dirtyFlags |= (notOnePlusTwoMode) ? 17592186044416l : 8796093022208l;
            }
        } else {
            notOnePlusTwoMode = false;
        }
        // Must run before the share-permission local is overwritten a few steps down. That local
        // then means full screen with permission, which controls ivVoiceIntercom1.
        boolean voiceIntercomVisible = (dirtyFlags & 0x100004080l) != 0 && isShareHasVoicePermissions && notFullScreen;
        // For example, an own device (isSelfDevice true) that is not local shows ivDeviceShare,
        // and isLocal true hides it.
        boolean deviceShareVisible = (dirtyFlags & 0x120000010l) != 0 && isSelfDevice && notLocal;
        boolean videoCallVisible = (dirtyFlags & 0x1a0000000l) != 0 && isVideoCall && notLocal;
        // Triggered by notOnePlusTwoMode true (2^44) or ptzShowWithoutSmall true (second word
        // 0x40000000). Both steering-wheel results below combine with notFullScreen, so it is
        // refreshed first.
        if (((dirtyFlags & 0x100000000000l) != 0) || ((dirtyFlags_1 & 0x40000000l) != 0)) {
            if ((dirtyFlags & 0x100004404l) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x4000000000l;
                } else {
                    dirtyFlags |= 0x2000000000l;
                }
            }
            if ((dirtyFlags & 0x100404000l) != 0) {
                dirtyFlags |= (fullScreen) ? 1125899906842624l : 562949953421312l;
            }
            if ((dirtyFlags & 0x100004080l) != 0) {
                dirtyFlags |= (fullScreen) ? 4503599627370496l : 2251799813685248l;
            }
            if ((dirtyFlags & 0x108004800l) != 0) {
                dirtyFlags |= (fullScreen) ? 4611686018427387904l : 2305843009213693952l;
            }
            if ((dirtyFlags & 0x100004040l) != 0) {
                dirtyFlags_1 |= (fullScreen) ? 64l : 32l;
            }
            if ((dirtyFlags & 0x104004000l) != 0) {
                dirtyFlags_1 |= (fullScreen) ? 256l : 128l;
            }
            if ((dirtyFlags & 0x100014000l) != 0) {
                dirtyFlags_1 |= (fullScreen) ? 1048576l : 524288l;
            }
            notFullScreen = !fullScreen;
            if ((dirtyFlags & 0x104006000l) != 0) {
                if (notFullScreen) {
                    dirtyFlags |= 0x400000000l;
                } else {
                    dirtyFlags |= 0x200000000l;
                }
            }
            if ((dirtyFlags & 0x101404000l) != 0) {
                dirtyFlags_1 |= (notFullScreen) ? 4l : 2l;
            }
            if ((dirtyFlags & 0x100804000l) != 0) {
                dirtyFlags_1 |= (notFullScreen) ? 16384l : 8192l;
            }
            if ((dirtyFlags & 0x10c005000l) != 0) {
                dirtyFlags_1 |= (notFullScreen) ? 67108864l : 33554432l;
            }
            if ((dirtyFlags & 0x104085000l) != 0) {
                if (notFullScreen) {
                    dirtyFlags_1 |= 0x1000000000l;
                } else {
                    dirtyFlags_1 |= 0x800000000l;
                }
            }
        }
        // Worked example: ptzShow2 true, onePlusTwoMode false and fullScreen false show
        // steeringWheelView2. Switching onePlusTwoMode on hides it.
        boolean steeringWheel2Visible = (dirtyFlags & 0x102006000l) != 0 && notOnePlusTwoMode && notFullScreen;
        // Records ptzShow && !smallPtzShow && windowed. Second-word bit 16777216, set when the
        // result is true, lets isShowFullScreen be checked below.
        boolean steeringWheelCandidate = false;
        if ((dirtyFlags & 0x108004900l) != 0) {
            steeringWheelCandidate = ptzShowWithoutSmall && notFullScreen;
            if ((dirtyFlags & 0x108004900l) != 0) {
                dirtyFlags_1 |= (steeringWheelCandidate) ? 16777216l : 8388608l;
            }
        }
        // Bit 0x4000000000 is the fullScreen-true branch of the mask covering fourSelected,
        // cameraType and fullScreen. notFourSelected is therefore only meaningful in full screen.
        boolean notFourSelected = false;
        if ((dirtyFlags & 0x4000000000l) != 0) {
            notFourSelected = !fourSelected;
        }
        // The local now means full screen with share voice permission, which controls
        // ivVoiceIntercom1.
        if ((dirtyFlags & 0x100004080l) == 0 || !fullScreen) {
            isShareHasVoicePermissions = false;
        }
        if ((dirtyFlags_1 & 0x4000000l) != 0) {
            if ((dirtyFlags & 0x100005000l) != 0) {
                dirtyFlags_1 |= (showMediaController) ? 1024l : 512l;
            }
        }
        if ((dirtyFlags & 0x400000000l) != 0) {
            if ((dirtyFlags & 0x400000000l) != 0) {
                dirtyFlags |= (onePlusTwoMode) ? 281474976710656l : 140737488355328l;
            }
        }
        // The local ptzShow is narrowed to fullScreen && ptzShow for ivLandPtz and the landscape
        // wheel. Bit 0x1000000000, set when the result is true, then lets isShowFullScreen be
        // checked.
        if ((dirtyFlags & 0x108004800l) != 0) {
            if (!fullScreen) {
                ptzShow = false;
            }
            if ((dirtyFlags & 0x108004800l) != 0) {
                if (ptzShow) {
                    dirtyFlags |= 0x1000000000l;
                } else {
                    dirtyFlags |= 0x800000000l;
                }
            }
        } else {
            ptzShow = false;
        }
        // notThreeType is needed only in windowed mode (second-word bit 0x1000000000) for the
        // title and center view results.
        boolean notThreeType = false;
        if ((dirtyFlags_1 & 0x1000000080l) != 0 && (dirtyFlags_1 & 0x1000000000l) != 0) {
            notThreeType = !threeType;
            if ((dirtyFlags_1 & 0x1000000000l) != 0) {
                dirtyFlags_1 |= (notThreeType) ? 4194304l : 2097152l;
            }
        }
        // showFullScreenIsZero is evaluated when either steering wheel might show. Its false
        // branch sets second-word bit 0x200000000, which the test for isShowFullScreen == 1 reads
        // below.
        boolean showFullScreenIsZero = false;
        if ((dirtyFlags_1 & 0x1000000l) != 0) {
            showFullScreenIsZero = (isShowFullScreen == 0);
            if (((dirtyFlags & 0x1000000000l) != 0) || ((dirtyFlags_1 & 0x1000000l) != 0)) {
                if (showFullScreenIsZero) {
                    dirtyFlags_1 |= 0x400000000l;
                } else {
                    dirtyFlags_1 |= 0x200000000l;
                }
            }
        }
        // Narrows notFourSelected to fullScreen && !fourSelected. Second-word bit 268435456, set
        // when that holds, allows the smallWindowIcon check.
        if ((dirtyFlags & 0x100004404l) != 0) {
            if (!fullScreen) {
                notFourSelected = false;
            }
            if ((dirtyFlags & 0x100004404l) != 0) {
                dirtyFlags_1 |= (notFourSelected) ? 268435456l : 134217728l;
            }
        } else {
            notFourSelected = false;
        }
        // True in full screen. In windowed mode it follows notSolidMenu, so this must be read
        // before the notSolidMenu local is overwritten further down.
        boolean fullScreenMenuVisible = false;
        if ((dirtyFlags & 0x100404000l) != 0) {
            if (fullScreen) {
                fullScreenMenuVisible = true;
            } else {
                fullScreenMenuVisible = notSolidMenu;
            }
        }
        // Records windowed && supportVolume. When false, the top bit of the first word (2^63) is
        // set, which is why both words are needed.
        boolean volumeTextCandidate = false;
        if ((dirtyFlags & 0x101404000l) != 0) {
            volumeTextCandidate = notFullScreen && supportVolume;
            if ((dirtyFlags & 0x101404000l) != 0) {
                if (volumeTextCandidate) {
                    dirtyFlags_1 |= 1l;
                } else {
                    dirtyFlags |= 0x8000000000000000l;
                }
            }
        }
        // ivFourPictures shows only in full screen. For example, isFourPictures true while
        // windowed still hides it.
        if ((dirtyFlags & 0x100004040l) == 0 || !fullScreen) {
            isFourPictures = false;
        }
        // mboundView4 is shown in full screen, or in windowed mode when threeType is true.
        boolean fullScreenControlsVisible = false;
        if ((dirtyFlags & 0x104004000l) != 0) {
            if (fullScreen) {
                fullScreenControlsVisible = true;
            } else {
                fullScreenControlsVisible = threeType;
            }
        }
        if ((dirtyFlags & 0x100804000l) == 0 || !notFullScreen) {
            showSmallNotify = false;
        }
        if ((dirtyFlags & 0x100014000l) == 0 || !fullScreen) {
            is4gSignal = false;
        }
        // Records windowed && showMediaController. Second-word bit 4294967296, set when it holds,
        // brings in the isShowFullScreen == 0 check for ivSwitch.
        boolean controllerInWindow = false;
        if ((dirtyFlags & 0x10c005000l) != 0) {
            controllerInWindow = notFullScreen && showMediaController;
            if ((dirtyFlags & 0x10c005000l) != 0) {
                dirtyFlags_1 |= (controllerInWindow) ? 4294967296l : 2147483648l;
            }
        }
        // Second-word bit 268435456 is set only when notFourSelected held, so this gives
        // fullScreen && !fourSelected && cameraType != 0. The check below clears it when
        // notFourSelected is false.
        boolean smallWindowIconVisible = (dirtyFlags_1 & 0x10000000l) != 0 && cameraType != 0;
        // Bit 2^47 is the onePlusTwoMode-false branch. centerViewVisible needs notThreeType only
        // then, because onePlusTwoMode true already satisfies it.
        if ((dirtyFlags & 0x800000000000l) != 0) {
            notThreeType = !threeType;
            if ((dirtyFlags_1 & 0x1000000000l) != 0) {
                dirtyFlags_1 |= (notThreeType) ? 4194304l : 2097152l;
            }
        }
        // Re-evaluates showFullScreenIsZero for the landscape wheel (bit 0x1000000000) and for
        // ivSwitch (second word 0x100000000).
        if (((dirtyFlags & 0x1000000000l) != 0) || ((dirtyFlags_1 & 0x100000000l) != 0)) {
            showFullScreenIsZero = (isShowFullScreen == 0);
            if (((dirtyFlags & 0x1000000000l) != 0) || ((dirtyFlags_1 & 0x1000000l) != 0)) {
                if (showFullScreenIsZero) {
                    dirtyFlags_1 |= 0x400000000l;
                } else {
                    dirtyFlags_1 |= 0x200000000l;
                }
            }
        }
        // Bit 0x400000000 is the windowed branch of centerView's mask. With the guard below this
        // becomes windowed && (onePlusTwoMode || !threeType).
        boolean centerViewVisible = (dirtyFlags & 0x400000000l) != 0 && (onePlusTwoMode || notThreeType);
        // The local notSolidMenu now means windowed && supportVolume && notSolidMenu, which
        // controls tvVolume.
        if ((dirtyFlags & 0x101404000l) == 0 || !volumeTextCandidate) {
            notSolidMenu = false;
        }
        if ((dirtyFlags & 0x100004404l) == 0 || !notFourSelected) {
            smallWindowIconVisible = false;
        }
        // Records windowed && showMediaController && isShowFullScreen == 0. ivSwitch also requires
        // threeType.
        boolean switchCandidate = false;
        if ((dirtyFlags & 0x10c005000l) != 0) {
            switchCandidate = controllerInWindow && showFullScreenIsZero;
            if ((dirtyFlags & 0x10c005000l) != 0) {
                dirtyFlags |= (switchCandidate) ? 70368744177664l : 35184372088832l;
            }
        }
        if ((dirtyFlags & 0x104006000l) == 0 || !notFullScreen) {
            centerViewVisible = false;
        }
        // Second-word bit 0x200000000 is set only when isShowFullScreen is non-zero. The value 1
        // counts here and 0 is added just below, so any other value, such as 2, hides both
        // steering wheels.
        boolean steeringWheelVisible = (dirtyFlags_1 & 0x200000000l) != 0 && isShowFullScreen == 1;
        // For windowed mode this becomes !threeType || !liveEnable. viewTitle also shows when
        // showMediaController is true.
        boolean titleCandidate = false;
        if ((dirtyFlags_1 & 0x200000l) != 0) {
            if ((dirtyFlags & 0x100180000l) != 0) {
                dirtyFlags |= (liveEnable) ? 72057594037927936l : 36028797018963968l;
            }
            titleCandidate = !liveEnable;
        }
        boolean ivSwitchVisible = (dirtyFlags & 0x10c005000l) != 0 && switchCandidate && threeType;
        if ((dirtyFlags_1 & 0x1000000000l) != 0) {
            if (notThreeType) {
                titleCandidate = true;
            }
            if ((dirtyFlags_1 & 0x1000000000l) != 0) {
                dirtyFlags_1 |= (titleCandidate) ? 16l : 8l;
            }
        } else {
            titleCandidate = false;
        }
        // After this step the result means isShowFullScreen is 0 or 1. It is used for the
        // landscape wheel and then narrowed for the portrait wheel, so the two steps must stay in
        // this order.
        if ((dirtyFlags & 0x1000000000l) == 0 && (dirtyFlags_1 & 0x1000000l) == 0) {
            steeringWheelVisible = false;
        } else if (showFullScreenIsZero) {
            steeringWheelVisible = true;
        }
        // The landscape wheel needs fullScreen, ptzShow and an isShowFullScreen value of 0 or 1.
        boolean steeringWheelLandVisible = (dirtyFlags & 0x108004800l) != 0 && ptzShow && steeringWheelVisible;
        // The portrait wheel additionally needs ptzShow, smallPtzShow false and windowed mode.
        if ((dirtyFlags & 0x108004900l) == 0 || !steeringWheelCandidate) {
            steeringWheelVisible = false;
        }
        if ((dirtyFlags_1 & 0x8l) != 0) {
            if ((dirtyFlags & 0x100005000l) != 0) {
                dirtyFlags_1 |= (showMediaController) ? 1024l : 512l;
            }
        }
        // Bit 2^56 is the liveEnable-true branch, so capture, record and sound are enabled only
        // when liveEnable is true and isPrivacyHide is false.
        boolean notPrivacyHide = (dirtyFlags & 0x100000000000000l) != 0 && !isPrivacyHide;
        boolean controlsEnabled = (dirtyFlags & 0x100180000l) != 0 && liveEnable && notPrivacyHide;
        // For example, windowed mode with threeType true and liveEnable true shows the title only
        // if showMediaController is true.
        boolean viewTitleVisible = (dirtyFlags_1 & 0x1000000000l) != 0 && (titleCandidate || showMediaController);
        if ((dirtyFlags & 0x104085000l) == 0 || !notFullScreen) {
            viewTitleVisible = false;
        }
        // Unlike linVideoController, which follows showMediaController alone, this bar also needs
        // full screen.
        boolean mediaControllerBarVisible = (dirtyFlags & 0x100005000l) != 0 && showMediaController && fullScreen;

        // Outputs are applied from here on. Each view is touched only when its mask, which is bit
        // 32 plus the setter bits it depends on, is dirty, so unrelated changes leave other views
        // alone.
        if ((dirtyFlags & 0x104006000l) != 0) {
            ViewAdapter.isVisible(this.centerView, centerViewVisible);
        }
        // Mask 0x100180000 covers liveEnable and isPrivacyHide. All nine capture, record and sound
        // views share one enabled state.
        if ((dirtyFlags & 0x100180000l) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivCapture, controlsEnabled);
            CustomBindAdapter.viewSetEnable(this.ivRecord, controlsEnabled);
            CustomBindAdapter.viewSetEnable(this.ivSound, controlsEnabled);
            CustomBindAdapter.viewSetEnable(this.linCapture, controlsEnabled);
            CustomBindAdapter.viewSetEnable(this.linRecord, controlsEnabled);
            CustomBindAdapter.viewSetEnable(this.linSound, controlsEnabled);
            CustomBindAdapter.viewSetEnable(this.tvCapture, controlsEnabled);
            CustomBindAdapter.viewSetEnable(this.tvRecord, controlsEnabled);
            CustomBindAdapter.viewSetEnable(this.tvSound, controlsEnabled);
        }
        // The four full-screen menu icons share one visibility and update on fullScreen or
        // notSolidMenu.
        if ((dirtyFlags & 0x100404000l) != 0) {
            ViewAdapter.isVisible(this.ivCapture1, fullScreenMenuVisible);
            ViewAdapter.isVisible(this.ivFullScreen, fullScreenMenuVisible);
            ViewAdapter.isVisible(this.ivRecord1, fullScreenMenuVisible);
            ViewAdapter.isVisible(this.ivSound1, fullScreenMenuVisible);
        }
        if ((dirtyFlags & 0x100000010l) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        if ((dirtyFlags & 0x120000010l) != 0) {
            ViewAdapter.isVisible(this.ivDeviceShare, deviceShareVisible);
        }
        if ((dirtyFlags & 0x100000004l) != 0) {
            ViewAdapter.isSelectedCommand(this.ivFourPictures, fourSelected);
        }
        if ((dirtyFlags & 0x100004040l) != 0) {
            ViewAdapter.isVisible(this.ivFourPictures, isFourPictures);
        }
        // ivFullScreen's selected state and viewBottom's visibility are the two outputs that
        // depend on fullScreen alone.
        if ((dirtyFlags & 0x100004000l) != 0) {
            ViewAdapter.isSelectedCommand(this.ivFullScreen, fullScreen);
            ViewAdapter.isVisible(this.viewBottom, notFullScreen);
        }
        if ((dirtyFlags & 0x100004800l) != 0) {
            ViewAdapter.isVisible(this.ivLandPtz, ptzShow);
        }
        if ((dirtyFlags & 0x100020000l) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            ViewAdapter.isVisible(this.mboundView3, recording);
        }
        if ((dirtyFlags & 0x100000200l) != 0) {
            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        // These views depend on liveEnable only, so privacy hiding does not disable them.
        if ((dirtyFlags & 0x100080000l) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivSwitch, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linFullScreen, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVolume, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView33, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView34, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView36, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView37, liveEnable);
        }
        if ((dirtyFlags & 0x10c005000l) != 0) {
            ViewAdapter.isVisible(this.ivSwitch, ivSwitchVisible);
        }
        if ((dirtyFlags & 0x100000002l) != 0) {
            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        // ivVoiceIntercom1 receives the full-screen form and linVoiceIntercom the windowed form of
        // the same permission.
        if ((dirtyFlags & 0x100004080l) != 0) {
            ViewAdapter.isVisible(this.ivVoiceIntercom1, isShareHasVoicePermissions);
            ViewAdapter.isVisible(this.linVoiceIntercom, voiceIntercomVisible);
        }
        if ((dirtyFlags & 0x140000000l) != 0) {
            ViewAdapter.isVisible(this.linAiBg, showAi);
        }
        if ((dirtyFlags & 0x100000008l) != 0) {
            ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        // Applied on cameraType changes, and shown for types 0 and 4.
        if ((dirtyFlags & 0x100000400l) != 0) {
            ViewAdapter.isVisible(this.linLiveMenu, liveMenuVisible);
        }
        if ((dirtyFlags & 0x100100000l) != 0) {
            ViewAdapter.isSelectedCommand(this.linPrivacyHide, isPrivacyHide);
        }
        if ((dirtyFlags & 0x100000900l) != 0) {
            ViewAdapter.isVisible(this.linSteer, smallPtzShow);
        }
        if ((dirtyFlags & 0x1a0000000l) != 0) {
            ViewAdapter.isVisible(this.linVideoCall, videoCallVisible);
        }
        if ((dirtyFlags & 0x100001000l) != 0) {
            ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        if ((dirtyFlags & 0x100008000l) != 0) {
            ViewAdapter.isSelectedCommand(this.linVolume, volumeSelected);
            ViewAdapter.isVisible(this.rlVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        // linVolume's selected state is set above and its visibility here, each under its own
        // mask.
        if ((dirtyFlags & 0x101000000l) != 0) {
            ViewAdapter.isVisible(this.linVolume, supportVolume);
        }
        if ((dirtyFlags & 0x110004000l) != 0) {
            ViewAdapter.isVisible(this.linkageView, linkageVisible);
        }
        if ((dirtyFlags & 0x100000001l) != 0) {
            ViewAdapter.isVisible(this.llBanner, showBanner);
        }
        if ((dirtyFlags & 0x100005000l) != 0) {
            ViewAdapter.isVisible(this.mboundView19, mediaControllerBarVisible);
        }
        if ((dirtyFlags & 0x104004000l) != 0) {
            ViewAdapter.isVisible(this.mboundView4, fullScreenControlsVisible);
        }
        if ((dirtyFlags & 0x100804000l) != 0) {
            ViewAdapter.isVisible(this.smallNotifyView, showSmallNotify);
        }
        if ((dirtyFlags & 0x100000020l) != 0) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindows);
        }
        // Applies the full-screen, not-four-selected, non-zero camera type rule. The selected
        // state is applied separately just above.
        if ((dirtyFlags & 0x100004404l) != 0) {
            ViewAdapter.isVisible(this.smallWindowIcon, smallWindowIconVisible);
        }
        // Mask 0x108004900 covers isShowFullScreen, fullScreen, ptzShow and smallPtzShow.
        if ((dirtyFlags & 0x108004900l) != 0) {
            ViewAdapter.isVisible(this.steeringWheelView, steeringWheelVisible);
        }
        if ((dirtyFlags & 0x102006000l) != 0) {
            ViewAdapter.isVisible(this.steeringWheelView2, steeringWheel2Visible);
        }
        // Landscape counterpart of steeringWheelView. It does not depend on smallPtzShow.
        if ((dirtyFlags & 0x108004800l) != 0) {
            ViewAdapter.isVisible(this.steeringWheelViewLand, steeringWheelLandVisible);
        }
        if ((dirtyFlags & 0x100014000l) != 0) {
            ViewAdapter.isVisible(this.tv4gsignalLand, is4gSignal);
        }
        // The narrowed notSolidMenu local requires windowed mode, supportVolume and notSolidMenu.
        if ((dirtyFlags & 0x101404000l) != 0) {
            ViewAdapter.isVisible(this.tvVolume, notSolidMenu);
        }
        // Updates on threeType, liveEnable, fullScreen or showMediaController. Full screen always
        // hides the title.
        if ((dirtyFlags & 0x104085000l) != 0) {
            ViewAdapter.isVisible(this.viewTitle, viewTitleVisible);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Second dirty word. It holds only branch bits derived inside executeBindings, which run out
     * of room in the first word. The -1 start value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags_1 = -1L;
}
