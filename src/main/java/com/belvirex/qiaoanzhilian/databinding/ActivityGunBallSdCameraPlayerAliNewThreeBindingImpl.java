/*
 * Drives the enabled, selected and visible states of a camera player screen's views from a set of
 * boolean variables. Each tracked setter stores its value, sets one bit in mDirtyFlags under a
 * lock, notifies property observers and requests a rebind. executeBindings then takes and clears
 * those bits, combines several booleans into derived conditions, and updates only the views whose
 * inputs changed. mDirtyFlags is the state shared between the setters and the binding pass. The
 * constructor must finish collecting every view before it calls invalidateAll, so that the first
 * pass refreshes all of them.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Holds the concrete references to the views and the per-variable dirty bits. Every bound variable
 * is a boolean. Seven setters (intercom, share voice permissions, ball full screen, PTZ show,
 * volume selected, PTZ selected, show bit rate) only store their value, because executeBindings
 * reads none of them.
 */
public class ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl extends ActivityGunBallSdCameraPlayerAliNewThreeBinding {

    /**
     * Null because no layout is bound as a nested binding; title_include is listed in
     * sViewsWithIds as an ordinary view instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the 99-entry array given to
     * mapBindings. These ids take slots 33 to 98, and the lower slots hold views that the binding
     * library finds by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with a fixed slot, and that slot must equal the index the
        // constructor reads. For example, ali_live_textureview goes to slot 41, and the super call
        // casts bindings[41] to AliZoomableTextureView.
        sViewsWithIds.put(R.id.title_include, 33);
        sViewsWithIds.put(R.id.tv_title, 34);
        sViewsWithIds.put(R.id.return_back, 35);
        sViewsWithIds.put(R.id.nest_scroll_view, 36);
        sViewsWithIds.put(R.id.nest_ll, 37);
        sViewsWithIds.put(R.id.live_monitor_layout, 38);
        sViewsWithIds.put(R.id.config_live, 39);
        sViewsWithIds.put(R.id.rl_live_gun1, 40);
        sViewsWithIds.put(R.id.ali_live_textureview, 41);
        sViewsWithIds.put(R.id.card_player_texture_view, 42);
        sViewsWithIds.put(R.id.img_ball_bg, 43);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 44);
        sViewsWithIds.put(R.id.img_ptz_top, 45);
        sViewsWithIds.put(R.id.img_ptz_bottom, 46);
        sViewsWithIds.put(R.id.img_ptz_left, 47);
        sViewsWithIds.put(R.id.img_ptz_right, 48);
        sViewsWithIds.put(R.id.tv_rate1, 49);
        sViewsWithIds.put(R.id.img_fenestrule_hide, 50);
        sViewsWithIds.put(R.id.config_live_gun2, 51);
        sViewsWithIds.put(R.id.rl_live_gun2, 52);
        sViewsWithIds.put(R.id.rl_live_gun_1_left, 53);
        sViewsWithIds.put(R.id.img_gun_bg, 54);
        sViewsWithIds.put(R.id.ali_live_gun1_textureview, 55);
        sViewsWithIds.put(R.id.tv_rate2, 56);
        sViewsWithIds.put(R.id.view_live_gun, 57);
        sViewsWithIds.put(R.id.rl_live_gun_2_right, 58);
        sViewsWithIds.put(R.id.img_gun2_bg, 59);
        sViewsWithIds.put(R.id.ali_live_gun2_textureview, 60);
        sViewsWithIds.put(R.id.tv_gun2_time, 61);
        sViewsWithIds.put(R.id.tv_rate3, 62);
        sViewsWithIds.put(R.id.img_fenestrule_hide1, 63);
        sViewsWithIds.put(R.id.config_cardplayer_gun, 64);
        sViewsWithIds.put(R.id.rl_cardplayer_gun, 65);
        sViewsWithIds.put(R.id.rl_card_player_1, 66);
        sViewsWithIds.put(R.id.img_card_gun1_bg, 67);
        sViewsWithIds.put(R.id.card_gun1_player_texture_view, 68);
        sViewsWithIds.put(R.id.tv_card_rate2, 69);
        sViewsWithIds.put(R.id.view_card_player_gun, 70);
        sViewsWithIds.put(R.id.rl_card_player_2, 71);
        sViewsWithIds.put(R.id.img_card_gun2_bg, 72);
        sViewsWithIds.put(R.id.card_gun2_player_texture_view, 73);
        sViewsWithIds.put(R.id.tv_card_player_gun2_time, 74);
        sViewsWithIds.put(R.id.tv_card_rate3, 75);
        sViewsWithIds.put(R.id.img_card_fenestrule_hide1, 76);
        sViewsWithIds.put(R.id.tx_bit_rate, 77);
        sViewsWithIds.put(R.id.tx_offline, 78);
        sViewsWithIds.put(R.id.tx_packageName, 79);
        sViewsWithIds.put(R.id.tx_playback_multiple, 80);
        sViewsWithIds.put(R.id.lin_record_time, 81);
        sViewsWithIds.put(R.id.tv_record_time, 82);
        sViewsWithIds.put(R.id.iv_close_full_screen, 83);
        sViewsWithIds.put(R.id.tv_title1, 84);
        sViewsWithIds.put(R.id.steeringWheelView_land, 85);
        sViewsWithIds.put(R.id.tv_multiple_land, 86);
        sViewsWithIds.put(R.id.play_btn_layout, 87);
        sViewsWithIds.put(R.id.tv_play_btn, 88);
        sViewsWithIds.put(R.id.lin_no_card, 89);
        sViewsWithIds.put(R.id.tv_sd_status_name, 90);
        sViewsWithIds.put(R.id.tv_please_check, 91);
        sViewsWithIds.put(R.id.tv_sd_status, 92);
        sViewsWithIds.put(R.id.lin_video_controller2, 93);
        sViewsWithIds.put(R.id.lin_screen, 94);
        sViewsWithIds.put(R.id.lin_date_pricker, 95);
        sViewsWithIds.put(R.id.next_day_iv, 96);
        sViewsWithIds.put(R.id.timeRuleViewPort, 97);
        // Slot 98 is the highest slot, which is why mapBindings is asked for 99 entries.
        sViewsWithIds.put(R.id.tv_scan_time, 98);
    }

    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Slot 12 is enabled by liveEnable and has no other binding.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    /**
     * Slot 13 is enabled by liveEnable and its selected state follows isOpenSound.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    /**
     * Slot 14 is enabled by liveEnable and its selected state follows the full screen flag.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView14;
    /**
     * Visible only when full screen and smallWindowsbtn are both true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Slot 19 is enabled by liveEnable and its selected state follows isOpenSound, the same as
     * slot 13.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    /**
     * Slot 21 is enabled by liveEnable and its selected state follows the recording flag.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView22;
    /**
     * Enabled only when playbackEnabled holds, meaning playback state with video present.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView25;
    /**
     * Enabled by screenEnabled, which is liveEnable or noVideoTime.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView28;
    /**
     * Visibility follows the full screen flag directly.
     */
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Visibility follows playbackEnabled, the same condition that enables the playback controls.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Visible exactly when isCowelf is true.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;

    /**
     * The low bits mark one changed variable each, from 0x1 for isFast up to 0x200000 for isLocal.
     * Bit 0x400000 means refresh everything. Bits from 0x800000 upward are set only on the local
     * copy inside executeBindings, to record which branch a variable took. The all-ones start
     * value is replaced by 0x400000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Has mapBindings fill a 99-slot array with the layout's views from root, using sViewsWithIds
     * for the views that have ids, then hands that array to the private constructor.
     */
    public ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 99, sIncludes, sViewsWithIds));
    }

    /**
     * The casts in the super call must follow the order of the base class constructor's
     * parameters. Each index must also match the slot the view was mapped to, otherwise inflation
     * fails with a ClassCastException.
     */
    private ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 0 is the number of observable local fields. It matches onFieldChange, which reacts
        // to none.
        super(bindingComponent, root, 0
                , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[55]
                , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[60]
                , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[41]
                , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[68]
                , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[73]
                , (com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView) bindings[42]
                , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[64]
                , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[39]
                , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[51]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[67]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[30]
                , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[95]
                , (android.widget.LinearLayout) bindings[89]
                , (android.widget.LinearLayout) bindings[81]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[94]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[93]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[37]
                , (com.belvirex.lib_common_ui.view.CustomScrollView) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
                , (android.widget.FrameLayout) bindings[87]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
                , (android.widget.RelativeLayout) bindings[44]
                , (android.widget.RelativeLayout) bindings[66]
                , (android.widget.RelativeLayout) bindings[71]
                , (android.widget.RelativeLayout) bindings[65]
                , (android.widget.RelativeLayout) bindings[40]
                , (android.widget.RelativeLayout) bindings[53]
                , (android.widget.RelativeLayout) bindings[52]
                , (android.widget.RelativeLayout) bindings[58]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[85]
                , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[16]
                , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView) bindings[97]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[75]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[86]
                , (android.widget.TextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
                , (android.widget.TextView) bindings[91]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[98]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (android.widget.TextView) bindings[92]
                , (android.widget.TextView) bindings[90]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[84]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[79]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
                , (android.view.View) bindings[70]
                , (android.view.View) bindings[57]
        );
        // Clears the binding tags that were used to find these views once each view is stored, so
        // that getTag on them is free for other code.
        this.constraintTitleLan.setTag(null);
        this.datePickerLayout.setTag(null);
        this.datePickerTv.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivPauseOrPlay.setTag(null);
        this.ivRecord.setTag(null);
        this.ivScreen.setTag(null);
        this.layoutMultiple.setTag(null);
        this.layoutScreen.setTag(null);
        this.linRecordtime.setTag(null);
        this.linVideoController.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.appcompat.widget.AppCompatImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView25 = (androidx.appcompat.widget.AppCompatTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView28 = (androidx.appcompat.widget.AppCompatImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.preDayIv.setTag(null);
        this.smallWindowIcon.setTag(null);
        this.timeRuleViewLand.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvMultiple.setTag(null);
        this.tvNoVideoTime.setTag(null);
        this.tvScanTimeLand.setTag(null);
        this.tvScreen.setTag(null);
        // Links root to this binding so the binding library can look it up later from the view.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first binding pass can touch all
        // views safely.
        invalidateAll();
    }

    /**
     * Sets only the refresh-everything bit. Each mask tested in executeBindings includes 0x400000,
     * so every view is updated on the next pass. Plain assignment drops any single bits already
     * set, which is harmless because the full bit covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. executeBindings zeroes the flags at its start, so this
     * returns false from then until the next tracked setter or invalidateAll. There are no nested
     * bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the numeric variable id and unboxes the value to boolean. A null value
     * therefore throws a NullPointerException, and a non-Boolean value throws a
     * ClassCastException. An unknown id returns false and changes nothing. Ids 19, 47, 1, 62, 89,
     * 61 and 66 reach setters that only store the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            setIsFast((boolean) variable);
        } else if (19 == variableId) {
            setIntercom((boolean) variable);
        } else if (58 == variableId) {
            setNoVideoTime((boolean) variable);
        } else if (37 == variableId) {
            setIsPauseOrPlay((boolean) variable);
        } else if (38 == variableId) {
            setIsPlackPause((boolean) variable);
        } else if (46 == variableId) {
            setIsSelfDevice((boolean) variable);
        } else if (47 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        } else if (36 == variableId) {
            setIsOpenSound((boolean) variable);
        } else if (75 == variableId) {
            setSmallWindowsbtn((boolean) variable);
        } else if (1 == variableId) {
            setBallFullScreen((boolean) variable);
        } else if (62 == variableId) {
            setPtzShow((boolean) variable);
        } else if (70 == variableId) {
            setShowMediaController((boolean) variable);
        } else if (24 == variableId) {
            setIsCowelf((boolean) variable);
        } else if (74 == variableId) {
            setSmallWindowsStatus((boolean) variable);
        } else if (13 == variableId) {
            setFullScreen((boolean) variable);
        } else if (89 == variableId) {
            setVolumeSelected((boolean) variable);
        } else if (64 == variableId) {
            setRecording((boolean) variable);
        } else if (61 == variableId) {
            setPtzSelected((boolean) variable);
        } else if (56 == variableId) {
            setLiveEnable((boolean) variable);
        } else if (66 == variableId) {
            setShowBitRate((boolean) variable);
        } else if (40 == variableId) {
            setIsPlaybackState((boolean) variable);
        } else if (34 == variableId) {
            setIsLocal((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Follows the pattern of every tracked setter. It stores the field, then ORs bit 0x1 under the
     * same lock that executeBindings uses to take the flags, so the bit cannot be lost. It then
     * notifies observers with id 28 and schedules a rebind. The result is layoutMultiple's
     * visibility.
     */
    @Override
    public void setIsFast(boolean IsFast) {
        this.mIsFast = IsFast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Stores the value only. It sets no dirty bit, schedules nothing, and executeBindings never
     * reads mIntercom.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }

    /**
     * Bit 0x4 feeds three outputs: tvNoVideoTime's visibility, screenEnabled and playbackEnabled.
     */
    @Override
    public void setNoVideoTime(boolean NoVideoTime) {
        this.mNoVideoTime = NoVideoTime;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Bit 0x8 refreshes ivPauseOrPlay's visibility.
     */
    @Override
    public void setIsPauseOrPlay(boolean IsPauseOrPlay) {
        this.mIsPauseOrPlay = IsPauseOrPlay;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Bit 0x10 refreshes ivPauseOrPlay's selected state.
     */
    @Override
    public void setIsPlackPause(boolean IsPlackPause) {
        this.mIsPlackPause = IsPlackPause;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Bit 0x20 refreshes both ivDeviceSetting and tvDeviceShare.
     */
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Stores the value only; no bit is set and no rebind is requested.
     */
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }

    /**
     * Bit 0x80 refreshes the selected state of slots 13 and 19.
     */
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Bit 0x100 refreshes slot 8. Its value only matters while full screen is on.
     */
    @Override
    public void setSmallWindowsbtn(boolean SmallWindowsbtn) {
        this.mSmallWindowsbtn = SmallWindowsbtn;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * Stores the value only; no view reads it.
     */
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }

    /**
     * Stores the value only; no view reads it.
     */
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }

    /**
     * Bit 0x800 refreshes the four views of the landscape controller group.
     */
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 refreshes slot 6's visibility.
     */
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 refreshes smallWindowIcon's selected state.
     */
    @Override
    public void setSmallWindowsStatus(boolean SmallWindowsStatus) {
        this.mSmallWindowsStatus = SmallWindowsStatus;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 is an input to landControllerVisible and smallWindowVisible, to slot 14's
     * selected state and to slot 4's visibility.
     */
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Stores the value only; no view reads it.
     */
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }

    /**
     * Bit 0x10000 refreshes ivRecord's selected state, linRecordtime's visibility and slot 21's
     * selected state.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Stores the value only; no view reads it.
     */
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }

    /**
     * Bit 0x40000 refreshes screenEnabled and the enabled state of the nine live controls.
     */
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Stores the value only; no view reads it.
     */
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }

    /**
     * Bit 0x100000 refreshes playbackEnabled.
     */
    @Override
    public void setIsPlaybackState(boolean IsPlaybackState) {
        this.mIsPlaybackState = IsPlaybackState;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Bit 0x200000 affects only tvDeviceShare's visibility.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Runs the binding pass that requestRebind schedules. It takes the pending bits, works out
     * derived conditions, and writes only to the views whose input masks intersect those bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step. A setter that runs during the pass
        // then sets its bit on the fresh zero and is handled on the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the flags are taken. A setter that writes later also sets its bit
        // again, so its newer value is bound on the following pass.
        boolean isFast = this.mIsFast;
        boolean noVideoTime = this.mNoVideoTime;
        boolean isPauseOrPlay = this.mIsPauseOrPlay;
        boolean isPlackPause = this.mIsPlackPause;
        boolean isSelfDevice = this.mIsSelfDevice;
        boolean isOpenSound = this.mIsOpenSound;
        boolean smallWindowsbtn = this.mSmallWindowsbtn;
        boolean showMediaController = this.mShowMediaController;
        boolean isCowelf = this.mIsCowelf;
        boolean smallWindowsStatus = this.mSmallWindowsStatus;
        boolean isFullScreen = this.mFullScreen;
        boolean isRecording = this.mRecording;
        boolean liveEnable = this.mLiveEnable;
        boolean isPlaybackState = this.mIsPlaybackState;
        boolean isLocal = this.mIsLocal;
        // The mask covers isSelfDevice, isLocal and refresh-everything. Bit 0x40000000 records
        // that isSelfDevice is true, and tvDeviceShareVisible reads it below.
        if ((dirtyFlags & 0x600020L) != 0) {
            if ((dirtyFlags & 0x600020L) != 0) {
                if (isSelfDevice) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        }
        // The mask covers showMediaController, full screen and refresh-everything. Bit 0x10000000
        // records that showMediaController is true.
        if ((dirtyFlags & 0x404800L) != 0) {
            if ((dirtyFlags & 0x404800L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }
        if ((dirtyFlags & 0x404100L) != 0) {
            if ((dirtyFlags & 0x404100L) != 0) {
                if (isFullScreen) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        if ((dirtyFlags & 0x440004L) != 0) {
            if ((dirtyFlags & 0x440004L) != 0) {
                if (liveEnable) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        // Bit 0x4000000 records that the variable is in playback state. The test for
        // hasVideoInPlayback requires it, so that value is !noVideoTime only in playback state.
        if ((dirtyFlags & 0x500004L) != 0) {
            if ((dirtyFlags & 0x500004L) != 0) {
                if (isPlaybackState) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }

        // Stays false unless the full screen or smallWindowsbtn mask hits, and it is only applied
        // under that same mask.
        boolean smallWindowVisible = false;
        // only evaluated while in playback state
        boolean hasVideoInPlayback = ((dirtyFlags & 0x4800000L) != 0 && (dirtyFlags & 0x4000000L) != 0) ? !noVideoTime : false;
        if ((dirtyFlags & 0x10000000L) != 0 && (dirtyFlags & 0x404100L) != 0) {
            if (isFullScreen) {
                dirtyFlags |= 0x100000000L;
            } else {
                dirtyFlags |= 0x80000000L;
            }
        }
        boolean tvDeviceShareVisible;
        // Starts as !isLocal when isSelfDevice was true, then is forced false below unless its
        // mask hit and isSelfDevice holds. The net result is isSelfDevice and not isLocal: a self
        // device with isLocal false shows tvDeviceShare, and with isLocal true hides it.
        if ((dirtyFlags & 0x40000000L) != 0) {
            tvDeviceShareVisible = !isLocal;
        } else {
            tvDeviceShareVisible = false;
        }
        // screenEnabled is liveEnable or noVideoTime. For example, live off with noVideoTime true
        // still enables the screen controls, while both false disables them.
        long liveEnableFlags = dirtyFlags & 0x440004L;
        boolean screenEnabled;
        if (liveEnableFlags != 0) {
            screenEnabled = liveEnable ? true : noVideoTime;
        } else {
            screenEnabled = false;
        }
        // playbackEnabled is isPlaybackState and not noVideoTime. For example, playback with
        // noVideoTime true gives false, so the playback controls are disabled and slot 10 is
        // hidden.
        long playbackFlags = dirtyFlags & 0x500004L;
        boolean playbackEnabled;
        if (playbackFlags != 0) {
            playbackEnabled = isPlaybackState ? hasVideoInPlayback : false;
        } else {
            playbackEnabled = false;
        }
        // landControllerVisible is showMediaController and full screen, so the landscape
        // controller group shows only when both are true.
        long mediaControllerFlags = dirtyFlags & 0x404800L;
        boolean landControllerVisible;
        if (mediaControllerFlags != 0 && showMediaController) {
            landControllerVisible = isFullScreen;
        } else {
            landControllerVisible = false;
        }
        long selfDeviceFlags = dirtyFlags & 0x600020L;
        if (selfDeviceFlags == 0 || !isSelfDevice) {
            tvDeviceShareVisible = false;
        }
        // smallWindowVisible is full screen and smallWindowsbtn. Outside full screen, slot 8 is
        // hidden whatever smallWindowsbtn is.
        long smallWindowFlags = dirtyFlags & 0x404100L;
        if (smallWindowFlags != 0) {
            smallWindowVisible = isFullScreen ? smallWindowsbtn : false;
        }

        // Each block below is guarded by the mask of its own inputs, so views whose inputs did not
        // change are left untouched.
        if (mediaControllerFlags != 0) {
            ViewAdapter.isVisible(this.constraintTitleLan, landControllerVisible);
            ViewAdapter.isVisible(this.linVideoController, landControllerVisible);
            ViewAdapter.isVisible(this.timeRuleViewLand, landControllerVisible);
            ViewAdapter.isVisible(this.tvScanTimeLand, landControllerVisible);
        }
        if (liveEnableFlags != 0) {
            CustomBindAdapter.viewSetEnable(this.datePickerLayout, screenEnabled);
            CustomBindAdapter.viewSetEnable(this.datePickerTv, screenEnabled);
            CustomBindAdapter.viewSetEnable(this.ivScreen, screenEnabled);
            CustomBindAdapter.viewSetEnable(this.layoutScreen, screenEnabled);
            CustomBindAdapter.viewSetEnable(this.mboundView28, screenEnabled);
            CustomBindAdapter.viewSetEnable(this.preDayIv, screenEnabled);
            CustomBindAdapter.viewSetEnable(this.tvScreen, screenEnabled);
        }
        // Follows isSelfDevice alone. Unlike tvDeviceShare, it is not refreshed when only isLocal
        // changes.
        if ((dirtyFlags & 0x400020L) != 0) {
            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // ivPauseOrPlay gets three separate properties from three blocks, each refreshed by its
        // own bits: enabled from playbackEnabled, selected from isPlackPause and visible from
        // isPauseOrPlay.
        if (playbackFlags != 0) {
            CustomBindAdapter.viewSetEnable(this.ivPauseOrPlay, playbackEnabled);
            CustomBindAdapter.viewSetEnable(this.layoutMultiple, playbackEnabled);
            ViewAdapter.isVisible(this.mboundView10, playbackEnabled);
            CustomBindAdapter.viewSetEnable(this.mboundView25, playbackEnabled);
            CustomBindAdapter.viewSetEnable(this.tvMultiple, playbackEnabled);
        }
        if ((dirtyFlags & 0x400010L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivPauseOrPlay, isPlackPause);
        }
        if ((dirtyFlags & 0x400008L) != 0) {
            ViewAdapter.isVisible(this.ivPauseOrPlay, isPauseOrPlay);
        }
        // The live controls take liveEnable as it is. The screen controls above also accept
        // noVideoTime.
        if ((dirtyFlags & 0x440000L) != 0) {
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView12, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView13, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView14, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView19, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView20, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView21, liveEnable);
            CustomBindAdapter.viewSetEnable(this.mboundView22, liveEnable);
            CustomBindAdapter.viewSetEnable(this.smallWindowIcon, liveEnable);
        }
        // One variable drives three views: ivRecord's selected state, linRecordtime's visibility
        // and slot 21's selected state.
        if ((dirtyFlags & 0x410000L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivRecord, isRecording);
            ViewAdapter.isVisible(this.linRecordtime, isRecording);
            ViewAdapter.isSelectedCommand(this.mboundView21, isRecording);
        }
        // layoutMultiple's visibility follows isFast, while its enabled state comes from
        // playbackEnabled in the block above.
        if ((dirtyFlags & 0x400001L) != 0) {
            ViewAdapter.isVisible(this.layoutMultiple, isFast);
        }
        if ((dirtyFlags & 0x400080L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView13, isOpenSound);
            ViewAdapter.isSelectedCommand(this.mboundView19, isOpenSound);
        }
        if ((dirtyFlags & 0x404000L) != 0) {
            ViewAdapter.isSelectedCommand(this.mboundView14, isFullScreen);
            ViewAdapter.isVisible(this.mboundView4, isFullScreen);
        }
        if ((dirtyFlags & 0x401000L) != 0) {
            ViewAdapter.isVisible(this.mboundView6, isCowelf);
        }
        if (smallWindowFlags != 0) {
            ViewAdapter.isVisible(this.mboundView8, smallWindowVisible);
        }
        if ((dirtyFlags & 0x402000L) != 0) {
            ViewAdapter.isSelectedCommand(this.smallWindowIcon, smallWindowsStatus);
        }
        // Applies the value derived above. It is refreshed when isSelfDevice, isLocal or
        // refresh-everything is pending.
        if (selfDeviceFlags != 0) {
            ViewAdapter.isVisible(this.tvDeviceShare, tvDeviceShareVisible);
        }
        if ((dirtyFlags & 0x400004L) != 0) {
            ViewAdapter.isVisible(this.tvNoVideoTime, noVideoTime);
        }
    }

    /**
     * No observable fields are registered, since the super call passes a count of 0. This returns
     * false, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
