/*
 * Concrete binding for the lock-door player layout. The constructor has mapBindings collect the
 * layout's views into a 38-slot array, passes them to the base class, and keeps the root and sleep
 * layouts itself. State reaches the views through the mDirtyFlags bit mask, guarded by
 * synchronized(this). Five setters set their bit, notify listeners and request a rebind;
 * executeBindings later takes and clears the mask and updates only the views whose bits were set.
 * The remaining setters only store their value, which no view here uses.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLockDoorPlayerBindingImpl extends ActivityLockDoorPlayerBinding  {

    /**
     * sIncludes is null, so mapBindings treats no nested layout as an included binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, from 7 to 37. Slots 0 to 6 are
        // not listed because mapBindings finds those views, the ones with bound expressions,
        // through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_layout, 7);
        sViewsWithIds.put(R.id.top_view, 8);
        sViewsWithIds.put(R.id.lin_live_content2, 9);
        sViewsWithIds.put(R.id.soft_monitor2, 10);
        sViewsWithIds.put(R.id.iv_player_thumb2, 11);
        sViewsWithIds.put(R.id.ball2_name_tv, 12);
        sViewsWithIds.put(R.id.play_btn_layout_gun, 13);
        sViewsWithIds.put(R.id.lin_live_content1, 14);
        sViewsWithIds.put(R.id.lin_live_content, 15);
        sViewsWithIds.put(R.id.soft_monitor, 16);
        sViewsWithIds.put(R.id.iv_player_thumb, 17);
        sViewsWithIds.put(R.id.ball1_name_tv, 18);
        sViewsWithIds.put(R.id.gif_try_swipe, 19);
        sViewsWithIds.put(R.id.play_btn_layout_ball, 20);
        sViewsWithIds.put(R.id.lin_record_time, 21);
        sViewsWithIds.put(R.id.tv_record_time, 22);
        sViewsWithIds.put(R.id.show_voice_guide, 23);
        sViewsWithIds.put(R.id.tv_quality, 24);
        sViewsWithIds.put(R.id.iv_capture, 25);
        sViewsWithIds.put(R.id.tv_camera_type, 26);
        sViewsWithIds.put(R.id.play_btn_layout, 27);
        sViewsWithIds.put(R.id.tv_play_btn, 28);
        sViewsWithIds.put(R.id.wake_device_tv, 29);
        sViewsWithIds.put(R.id.wake_device_btn, 30);
        sViewsWithIds.put(R.id.wake_progressBar, 31);
        sViewsWithIds.put(R.id.linOffLine, 32);
        sViewsWithIds.put(R.id.offline_time_tv, 33);
        sViewsWithIds.put(R.id.offLine_help_tv, 34);
        sViewsWithIds.put(R.id.title_layout, 35);
        sViewsWithIds.put(R.id.iv_return_back, 36);
        sViewsWithIds.put(R.id.tv_title, 37);
    }
    /**
     * These two views are held only here, not in the base class. The root comes from slot 0 and
     * sleepLayout from slot 6; only sleepLayout is ever updated, by the isSleep value.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout sleepLayout;

    /**
     * 38 is the bindings array length, giving one slot for each index from 0 to 37.
     */
    public ActivityLockDoorPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the base constructor's parameter order; for example, slot 18 becomes
     * ball1NameTv and slot 4 becomes ivRecord. The local field count of 0 matches onFieldChange,
     * which never reacts to observable fields.
     */
    private ActivityLockDoorPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[16]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.ProgressBar) bindings[31]
            );
        // Clears the binding tags on the views found in slots 0 to 6. setRootTag then records this
        // binding on the root so it can be looked up again from that view.
        this.ivRecord.setTag(null);
        this.ivSound.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linVideoController.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sleepLayout = (android.widget.LinearLayout) bindings[6];
        this.sleepLayout.setTag(null);
        this.recordVeiwLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pass applies all five bound
        // values before any setter has run.
        invalidateAll();
    }

    /**
     * Assigns the mask rather than ORing it, so pending bits are dropped. Nothing is lost, because
     * 0x10000 appears in every test in executeBindings. For example, a pending 0x8 becomes
     * 0x10000, and 0x10000 & 0x10008 is still non-zero, so the recording views are updated anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set. The field starts as all ones, so this is true
     * even before the constructor's invalidateAll narrows the mask.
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
     * Routes a generated variable id to its typed setter, and returns false without changing
     * anything for an unknown id. The casts unbox the Object, so a null or wrongly typed value
     * throws. For example, setVariable(101, true) calls setRecording(true) and returns true, while
     * setVariable(101, null) fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (140 == variableId) {
            setSupportZoom((boolean) variable);
        }
        else if (87 == variableId) {
            setMultipleMotorsType((int) variable);
        }
        else if (29 == variableId) {
            setIntercom((boolean) variable);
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
        else if (71 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (72 == variableId) {
            setIsShareHasVoicePermissions((boolean) variable);
        }
        else if (58 == variableId) {
            setIsOpenSound((boolean) variable);
        }
        else if (139 == variableId) {
            setSupportVolume((boolean) variable);
        }
        else if (113 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (150 == variableId) {
            setZoomResponse((boolean) variable);
        }
        else if (147 == variableId) {
            setVolumeSelected((boolean) variable);
        }
        else if (86 == variableId) {
            setMultipleMotorsDoubleType((int) variable);
        }
        else if (54 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Returns false because this binding watches no observable fields, so no field change can
     * dirty it.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The field is written before the bit is set, so any pass that sees bit 0x4 reads the new
     * value. requestRebind then schedules the pass that sets ivVoiceIntercom1's selection.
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
     * Stores the value only: no dirty bit, no notification and no rebind. The same holds for every
     * setter here that has no synchronized block.
     */
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
    }
    /**
     * Bit 0x200 makes the next pass set ivSound's selection from this value.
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
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    /**
     * Bit 0x10 makes the next pass set sleepLayout's visibility from this value.
     */
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
    }
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
    }
    @Override
    public void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType) {
        this.mMultipleMotorsDoubleType = MultipleMotorsDoubleType;
    }
    @Override
    public void setMultipleMotorsType(int MultipleMotorsType) {
        this.mMultipleMotorsType = MultipleMotorsType;
    }
    /**
     * Bit 0x8 drives two views in one pass: ivRecord's selection and recordVeiwLayout's visibility
     * both follow this value.
     */
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    /**
     * Bit 0x800 makes the next pass set linVideoController's visibility.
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
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
    }
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
    }

    /**
     * Takes and clears the mask under the lock, so a setter that runs during the pass sets a fresh
     * bit and schedules another pass instead of being lost. Each block runs if its own bit or
     * 0x10000 is set. After setIsSleep alone the mask is 0x10, so only the sleepLayout block runs.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxMIntercom = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMIsOpenSound = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMRecording = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMIsSleep = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMShowMediaController = false;

        // The fields are read outside the lock. A setter racing this read may have its value
        // applied early, and its bit then repeats the same update on the next pass.
        androidxDatabindingViewDataBindingSafeUnboxMIntercom = mIntercom;
        androidxDatabindingViewDataBindingSafeUnboxMRecording = mRecording;
        androidxDatabindingViewDataBindingSafeUnboxMIsSleep = mIsSleep;
        androidxDatabindingViewDataBindingSafeUnboxMIsOpenSound = mIsOpenSound;
        androidxDatabindingViewDataBindingSafeUnboxMShowMediaController = mShowMediaController;


        // 0x10004 pairs the full-rebind bit with the intercom bit. The later tests pair 0x10000
        // with 0x8, 0x200, 0x800 and 0x10 the same way.
        if ((dirtyFlags & 0x10004L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, androidxDatabindingViewDataBindingSafeUnboxMIntercom);
        }
        if ((dirtyFlags & 0x10008L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord, androidxDatabindingViewDataBindingSafeUnboxMRecording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.recordVeiwLayout, androidxDatabindingViewDataBindingSafeUnboxMRecording);
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound, androidxDatabindingViewDataBindingSafeUnboxMIsOpenSound);
        }
        if ((dirtyFlags & 0x10800L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, androidxDatabindingViewDataBindingSafeUnboxMShowMediaController);
        }
        if ((dirtyFlags & 0x10010L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.sleepLayout, androidxDatabindingViewDataBindingSafeUnboxMIsSleep);
        }
    }
    // 0x4 intercom, 0x8 recording, 0x10 isSleep, 0x200 isOpenSound, 0x800 showMediaController, 0x10000 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
