/*
 * Connects the boolean state of a camera live-player screen to its views through Android data
 * binding. Each setter stores one flag, marks its bit in mDirtyFlags, reports the change and asks
 * for a rebind. executeBindings later takes those bits, derives combined flags such as "full
 * screen and PTZ shown", and pushes visibility, selection and enabled state into the views through
 * ViewAdapter and CustomBindAdapter. The constructor must resolve and untag every view before the
 * first invalidateAll. Setters and rebinds share mDirtyFlags under this object's lock.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

/**
 * Holds no observable fields, only plain boolean variables, so a change reaches the views only
 * through a setter or setVariable followed by a rebind.
 */
public class ActivityS3PlayerBindingImpl extends ActivityS3PlayerBinding {

    /**
     * Stays null because the layout includes no bound sub-layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource ids to their slots in the bindings array; slots 41 to 97 are filled
        // from this map, while the constructor also reads slots 0 to 40.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the constructor casts, or a view would be
        // handed to the wrong superclass field or cast to the wrong type.
        sViewsWithIds.put(R.id.title_include, 41);
        sViewsWithIds.put(R.id.tv_title, 42);
        sViewsWithIds.put(R.id.return_back, 43);
        sViewsWithIds.put(R.id.lin_live_content, 44);
        sViewsWithIds.put(R.id.iv_player_thumb, 45);
        sViewsWithIds.put(R.id.soft_monitor, 46);
        sViewsWithIds.put(R.id.rl_ball_ptz_control, 47);
        sViewsWithIds.put(R.id.img_ptz_top, 48);
        sViewsWithIds.put(R.id.img_ptz_bottom, 49);
        sViewsWithIds.put(R.id.img_ptz_left, 50);
        sViewsWithIds.put(R.id.img_ptz_right, 51);
        sViewsWithIds.put(R.id.iv_capacity, 52);
        sViewsWithIds.put(R.id.tv_capacity, 53);
        sViewsWithIds.put(R.id.iv_full_screen, 54);
        sViewsWithIds.put(R.id.lin_record_time, 55);
        sViewsWithIds.put(R.id.tv_record_time, 56);
        sViewsWithIds.put(R.id.iv_close_full_screen, 57);
        sViewsWithIds.put(R.id.tv_title1, 58);
        sViewsWithIds.put(R.id.play_btn_layout, 59);
        sViewsWithIds.put(R.id.tv_play_btn, 60);
        sViewsWithIds.put(R.id.lin_live_unavailable, 61);
        sViewsWithIds.put(R.id.off_line_iv, 62);
        sViewsWithIds.put(R.id.off_line_hint_tv, 63);
        sViewsWithIds.put(R.id.off_line_help_tv, 64);
        sViewsWithIds.put(R.id.wake_device_tv, 65);
        sViewsWithIds.put(R.id.wake_device_btn, 66);
        sViewsWithIds.put(R.id.wake_progressBar, 67);
        sViewsWithIds.put(R.id.lin2, 68);
        sViewsWithIds.put(R.id.lin_live_menu, 69);
        sViewsWithIds.put(R.id.tv_cloude_title, 70);
        sViewsWithIds.put(R.id.tv_expire, 71);
        sViewsWithIds.put(R.id.tv_cloud_content, 72);
        sViewsWithIds.put(R.id.tv_free_collection, 73);
        sViewsWithIds.put(R.id.tv_renew_now, 74);
        sViewsWithIds.put(R.id.rl_set_volume1, 75);
        sViewsWithIds.put(R.id.tv_radio, 76);
        sViewsWithIds.put(R.id.sb_radio, 77);
        sViewsWithIds.put(R.id.tv_radio_value, 78);
        sViewsWithIds.put(R.id.rl_set_volume2, 79);
        sViewsWithIds.put(R.id.tv_speaker, 80);
        sViewsWithIds.put(R.id.sb_speaker, 81);
        sViewsWithIds.put(R.id.tv_speaker_value, 82);
        sViewsWithIds.put(R.id.img_close_volume, 83);
        sViewsWithIds.put(R.id.lin_steer_image, 84);
        sViewsWithIds.put(R.id.tv_steer, 85);
        sViewsWithIds.put(R.id.lin_message, 86);
        sViewsWithIds.put(R.id.iv_message, 87);
        sViewsWithIds.put(R.id.tv_message, 88);
        sViewsWithIds.put(R.id.lin_cloud_playback, 89);
        sViewsWithIds.put(R.id.iv_cloud_playback, 90);
        sViewsWithIds.put(R.id.tv_cloud_playback, 91);
        sViewsWithIds.put(R.id.lin_card_playback, 92);
        sViewsWithIds.put(R.id.iv_card_playback, 93);
        sViewsWithIds.put(R.id.tv_card_playback, 94);
        sViewsWithIds.put(R.id.lin_preset, 95);
        sViewsWithIds.put(R.id.iv_preset, 96);
        sViewsWithIds.put(R.id.tv_preset, 97);
    }
    /**
     * The layout root at slot 0, kept so its tag can be cleared; it takes no binding expression in
     * executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set so the binding reports pending work from creation; the
     * constructor's invalidateAll then replaces this with the single full-refresh bit 0x8000.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views with no id of their own, held by slot number so executeBindings can toggle them; slot
     * 15, for example, follows the derived volume flag.
     */
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.view.View mboundView8;

    /**
     * Public entry point that walks the inflated tree once, filling a 98-slot array, one more than
     * the highest slot 97 in sViewsWithIds.
     */
    public ActivityS3PlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 98, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the resolved views and hands them to the superclass in the exact parameter order it
     * declares; 0 means no observable fields are tracked, which fits onFieldChange always
     * returning false.
     */
    private ActivityS3PlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[93]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[87]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[96]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (android.widget.FrameLayout) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[77]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[81]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[46]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[39]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelViewLand) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[94]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[91]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[88]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[97]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[76]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[80]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[82]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[85]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (android.widget.ProgressBar) bindings[67]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // uses and keeps a later lookup from treating them as unbound.
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivLandPtz.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.ivVoicePhone.setTag(null);
        this.linCapture.setTag(null);
        this.linCloudBg.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSteer.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linVoicePhone.setTag(null);
        // Views without a public field in the superclass are cast here from their slots; each cast
        // must match the widget type in the layout or it throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.rlVolume.setTag(null);
        this.steeringWheelView.setTag(null);
        this.steeringWheelViewLand.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom.setTag(null);
        this.tvVoicePhone.setTag(null);
        this.tvVolume.setTag(null);
        // Tags the root with this binding so it can later be found from the view.
        setRootTag(root);
        // Forces the first executeBindings to apply every binding, since no variable has been set
        // yet; all flags then start as false.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to 0x8000 rather than OR-ing it in, which is enough because every mask
     * tested in executeBindings includes 0x8000, so each group refreshes anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use; any set bit, including the initial -1,
     * counts as pending.
     */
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
     * Routes a variable id to its typed setter and returns false for any id not listed, so the
     * caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            // The (boolean) cast unboxes the argument, so a null value throws NullPointerException
            // and a non-Boolean throws ClassCastException before any state changes.
            setIntercom((boolean) variable);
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
        else if (18 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (147 == variableId) {
            setVolumeSelected((boolean) variable);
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
        else if (139 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (54 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            // An unknown id leaves every field and dirty bit unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter gets its own bit in the low 15 bits: intercom 0x1, showCloud 0x2, and so on up
     * to isLocal 0x4000, with 0x8000 reserved for a full refresh.
     */
    @Override
    public void setIntercom(boolean Intercom) {
        // The field is written before the lock is taken, so executeBindings may read the new value
        // even if it clears the flags just ahead of this setter's bit.
        this.mIntercom = Intercom;
        // OR-ing under the lock keeps bits set by other setters; executeBindings clears them all
        // together later.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Passes the same id that setVariable matches on, so registered property-change callbacks
        // hear of this change.
        notifyPropertyChanged(29);
        // Only asks for a rebind; the views change when executeBindings next runs, so several
        // setters in a row produce one update.
        super.requestRebind();
    }
    @Override
    public void setShowCloud(boolean ShowCloud) {
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    /**
     * Stores isLocal as given; executeBindings shows the share entry only when isSelfDevice is
     * also true, so setting isLocal alone on a shared device has no visible effect.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * @return true if the binding had any UI updates that were actually not handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports no unhandled change, which holds because no observable fields
        // are registered.
        return false;
    }

    /**
     * Applies only the groups whose variables changed, so a lone setFullScreen(true), bit 0x100,
     * refreshes the groups masked 0x8100, 0x8108, 0x8140, 0x8180 and 0xa100 and leaves the rest
     * alone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes the field in one locked step, so a setter running during this
        // pass sets a fresh bit that triggers the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies every field to a local once so the whole pass works from one consistent snapshot,
        // even if a setter changes a field midway.
        boolean intercom = mIntercom;
        boolean showCloud = mShowCloud;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean smallPtzShow = mSmallPtzShow;
        boolean isOpenSound = mIsOpenSound;
        boolean ptzShow = mPtzShow;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean volumeSelected = mVolumeSelected;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean supportVolume = mSupportVolume;
        boolean isLocal = mIsLocal;
        // The derived flags default to false, which is the value a view receives when its inputs
        // are false or were not recomputed.
        boolean notFullScreen = false;
        boolean showMediaControllerFullScreen = false;
        boolean fullScreenPtzShow = false;
        boolean notSmallPtzShow = false;
        boolean ptzShowSmallPtzShow = false;
        boolean ptzShowNotSmallPtzShow = false;

        // Bits from 0x10000 upward exist only in this local copy and record which branch a flag
        // took; 0xc004 covers a full refresh, isLocal and isSelfDevice.
        if ((dirtyFlags & 0xc004L) != 0) {
            if (isSelfDevice) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
        }

        // 0x8050 covers a full refresh, ptzShow and smallPtzShow; when ptzShow is true, bit
        // 0x200000 is set, and the smallPtzShow negation below depends on it.
        if ((dirtyFlags & 0x8050L) != 0) {

            if (ptzShow) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
            }
        }

        // Marks the showMediaController branch; the true-branch bit 0x8000000 is what the block
        // below tests.
        if ((dirtyFlags & 0x8180L) != 0) {

            if (showMediaController) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }

        // 0xa148 joins every group that depends on fullScreen: voice permission (0x8108), PTZ
        // (0x8140) and volume (0xa100).
        if ((dirtyFlags & 0xa148L) != 0) {
            // Records the fullScreen branch for the voice-permission group; the true-branch bit
            // 0x80000 goes with showing the full-screen intercom button.
            if ((dirtyFlags & 0x8108L) != 0) {
                if (fullScreen) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x8140L) != 0) {
                if (fullScreen) {
                        dirtyFlags |= 0x800000L;
                } else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // notFullScreen is assigned only here, so it is valid only when a 0xa100 input is
            // dirty; each later reader checks that same mask or a subset such as 0x8100.
            if ((dirtyFlags & 0xa100L) != 0) {
                notFullScreen = !fullScreen;
                if (notFullScreen) {
                        dirtyFlags |= 0x2000000L;
                } else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // When showMediaController took its true branch, the fullScreen branch bits are marked
        // again with the same tests, which sets the same bits as the block above.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if ((dirtyFlags & 0x8108L) != 0) {
                if (fullScreen) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x8140L) != 0) {
                if (fullScreen) {
                        dirtyFlags |= 0x800000L;
                } else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        // volume controls only show outside full screen
        if ((dirtyFlags & 0xa100L) == 0 || !notFullScreen) {
                // With fullScreen true, or no volume-group input dirty, the volume flag drops to
                // false; for example supportVolume true and fullScreen false keeps it true, so
                // slot 15 and tvVolume show.
                supportVolume = false;
        }
        // Yields showMediaController AND fullScreen: true and true gives true, and either one
        // false leaves the default false for slot 20.
        if ((dirtyFlags & 0x8180L) != 0 && showMediaController) {
                showMediaControllerFullScreen = fullScreen;
        }
        // Reduces isLocal to isSelfDevice AND isLocal; isSelfDevice false with isLocal true gives
        // false, so the share entry is hidden.
        if ((dirtyFlags & 0xc004L) == 0 || !isSelfDevice) {
                isLocal = false;
        }
        // If fullScreen took its true branch in the PTZ group, the ptzShow branch bits are set
        // again with the same outcome as the earlier ptzShow block.
        if ((dirtyFlags & 0x800000L) != 0 && (dirtyFlags & 0x8050L) != 0) {
            if (ptzShow) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
            }
        }
        // Leaves the voice-permission flag true only when fullScreen is also true, so the
        // full-screen intercom button stays hidden in portrait even with permission.
        if ((dirtyFlags & 0x8108L) == 0 || !fullScreen) {
                isShareHasVoicePermissions = false;
        }
        // fullScreenPtzShow is fullScreen AND ptzShow and controls the landscape PTZ button, slot
        // 8 and the landscape steering wheel.
        if ((dirtyFlags & 0x8140L) != 0 && fullScreen) {
                fullScreenPtzShow = ptzShow;
        }
        // The negation runs only when bit 0x200000 is set, that is when ptzShow is true; otherwise
        // notSmallPtzShow stays false.
        if ((dirtyFlags & 0x220000L) != 0) {
            if ((dirtyFlags & 0x200000L) != 0) {
                    notSmallPtzShow = !smallPtzShow;
            }
        }
        // Splits PTZ display in two: ptzShow true and smallPtzShow true gives linSteer true and
        // the wheel false; ptzShow true and smallPtzShow false gives the reverse; ptzShow false
        // hides both.
        if ((dirtyFlags & 0x8050L) != 0) {
            if (!ptzShow) {
                    smallPtzShow = false;
            }
            if (ptzShow) {
                    ptzShowNotSmallPtzShow = notSmallPtzShow;
            }
            // smallPtzShow was already forced false when ptzShow is false, so this holds ptzShow
            // AND smallPtzShow.
            ptzShowSmallPtzShow = smallPtzShow;
        }

        // 0x9000 is a full refresh or liveEnable; every capture, record, sound, intercom and phone
        // control is enabled or disabled together with the same value.
        if ((dirtyFlags & 0x9000L) != 0) {

            CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.ivVoicePhone, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.linVoicePhone, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom, liveEnable);
            CustomBindAdapter.viewSetEnable(this.tvVoicePhone, liveEnable);
        }
        // fullScreen picks between two sets of controls: the second-copy icons, slot 19 and
        // tvQuality follow fullScreen, while the title, slots 6 and 17 and tvQualityHorizontal
        // follow its negation.
        if ((dirtyFlags & 0x8100L) != 0) {

            ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            ViewAdapter.isVisible(this.ivSound1, fullScreen);
            // notFullScreen is valid here because any bit in 0x8100 is also in 0xa100, the mask
            // that assigned it.
            ViewAdapter.isVisible(this.linTitle, notFullScreen);
            ViewAdapter.isVisible(this.mboundView17, notFullScreen);
            ViewAdapter.isVisible(this.mboundView19, fullScreen);
            ViewAdapter.isVisible(this.mboundView6, notFullScreen);
            ViewAdapter.isVisible(this.tvQuality, fullScreen);
            ViewAdapter.isVisible(this.tvQualityHorizontal, notFullScreen);
        }
        // The device-settings icon depends only on isSelfDevice, so it shows for a self-owned
        // device regardless of isLocal.
        if ((dirtyFlags & 0x8004L) != 0) {

            ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
        }
        // Uses the combined flag, so a change to either fullScreen or ptzShow refreshes all three
        // landscape PTZ views.
        if ((dirtyFlags & 0x8140L) != 0) {

            ViewAdapter.isVisible(this.ivLandPtz, fullScreenPtzShow);
            ViewAdapter.isVisible(this.mboundView8, fullScreenPtzShow);
            ViewAdapter.isVisible(this.steeringWheelViewLand, fullScreenPtzShow);
        }
        // Recording drives the selected state of both record controls and the visibility of slot
        // 18 from one flag.
        if ((dirtyFlags & 0x8400L) != 0) {

            ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            ViewAdapter.isSelectedCommand(this.linRecord, recording);
            // Slot 18 sits among the views with no field of their own; recording alone shows it.
            ViewAdapter.isVisible(this.mboundView18, recording);
        }
        if ((dirtyFlags & 0x8020L) != 0) {

            ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        // Intercom selects the phone row as well as the intercom controls, so both reflect one
        // shared flag.
        if ((dirtyFlags & 0x8001L) != 0) {

            ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
            ViewAdapter.isSelectedCommand(this.linVoicePhone, intercom);
        }
        // Receives the narrowed value from above, so the full-screen intercom icon shows only with
        // permission in full screen.
        if ((dirtyFlags & 0x8108L) != 0) {

            ViewAdapter.isVisible(this.ivVoiceIntercom1, isShareHasVoicePermissions);
        }
        // showCloud maps directly onto the cloud banner with no derivation.
        if ((dirtyFlags & 0x8002L) != 0) {

            ViewAdapter.isVisible(this.linCloudBg, showCloud);
        }
        // Both views refresh on the same 0x8050 mask, so at most one of linSteer and
        // steeringWheelView is ever shown.
        if ((dirtyFlags & 0x8050L) != 0) {

            ViewAdapter.isVisible(this.linSteer, ptzShowSmallPtzShow);
            ViewAdapter.isVisible(this.steeringWheelView, ptzShowNotSmallPtzShow);
        }
        if ((dirtyFlags & 0x8080L) != 0) {

            // The controller container follows showMediaController alone, while slot 20 below also
            // needs fullScreen.
            ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        // Both views receive the narrowed volume flag, which is false in full screen.
        if ((dirtyFlags & 0xa100L) != 0) {

            ViewAdapter.isVisible(this.mboundView15, supportVolume);
            ViewAdapter.isVisible(this.tvVolume, supportVolume);
        }
        // Slot 20 shows only when the controller is shown and the screen is full;
        // showMediaController true with fullScreen false hides it.
        if ((dirtyFlags & 0x8180L) != 0) {

            ViewAdapter.isVisible(this.mboundView20, showMediaControllerFullScreen);
        }
        // isSleep maps straight onto slot 21.
        if ((dirtyFlags & 0x8800L) != 0) {

            ViewAdapter.isVisible(this.mboundView21, isSleep);
        }
        // volumeSelected both shows the volume panel and marks tvVolume as selected, so the two
        // stay in step.
        if ((dirtyFlags & 0x8200L) != 0) {

            ViewAdapter.isVisible(this.rlVolume, volumeSelected);
            ViewAdapter.isSelectedCommand(this.tvVolume, volumeSelected);
        }
        // The share entry refreshes when isSelfDevice or isLocal changes, because both feed the
        // narrowed isLocal value.
        if ((dirtyFlags & 0xc004L) != 0) {

            ViewAdapter.isVisible(this.tvDeviceShare, isLocal);
        }
    }
}
