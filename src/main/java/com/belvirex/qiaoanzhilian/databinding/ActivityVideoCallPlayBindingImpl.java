/*
 * Binds a RelativeLayout-rooted call screen to six boolean variables and sets the visibility,
 * enabled state and selection of its control rows from them. Each setter stores its value, sets
 * its own dirty bit (0x1 through 0x20), notifies its property id and requests a rebind, while
 * invalidateAll sets 0x40, which every mask in executeBindings includes. executeBindings takes and
 * clears the flags under a lock, then calls ViewAdapter and CustomBindAdapter only for views whose
 * inputs changed. The five control rows are enabled only when LiveEnable is true and OutOffTraffic
 * is false.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityVideoCallPlayBindingImpl extends ActivityVideoCallPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings receives null.
        sIncludes = null;
        // Slots 10 to 20 are filled by id; the root at 0 and slots 1 to 9 come from the layout's
        // own binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceview, 10);
        sViewsWithIds.put(R.id.lin_soft, 11);
        sViewsWithIds.put(R.id.video_call_soft_monitor, 12);
        sViewsWithIds.put(R.id.tv_out_load, 13);
        sViewsWithIds.put(R.id.tv_recharge_traffic, 14);
        sViewsWithIds.put(R.id.img_close_ptz, 15);
        sViewsWithIds.put(R.id.steeringWheelView, 16);
        sViewsWithIds.put(R.id.tv_microphone_states, 17);
        sViewsWithIds.put(R.id.tv_speaker_states, 18);
        sViewsWithIds.put(R.id.tv_camera_states, 19);
        sViewsWithIds.put(R.id.lin_hang_up, 20);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    public ActivityVideoCallPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-one slots cover indexes 0 to 20 as unpacked by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityVideoCallPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[20]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[5]
                , (com.belvirex.qiaoanzhilian.ui.activity.play.SteeringWheelView) bindings[16]
                , (android.view.SurfaceView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (android.widget.TextView) bindings[18]
                , (com.belvirex.p2p.view.SoftMonitor) bindings[12]
        );
        // Clears the mapping tag on each view that executeBindings writes to, now that each is
        // held in a field.
        this.linBottom.setTag(null);
        this.linCamera.setTag(null);
        this.linOutOfTraffic.setTag(null);
        this.linPtzControl.setTag(null);
        this.linSound.setTag(null);
        this.linSwitchCamera.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The superclass does not expose this view; it is kept here so executeBindings can toggle
        // its visibility.
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.surfaceviewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the catch-all bit: it falls inside every mask executeBindings tests, so the
            // next pass refreshes every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each cast unboxes the Object, so null throws NullPointerException and a non-Boolean
        // throws ClassCastException.
        if (58 == variableId) {
            setIsOpenSound((boolean) variable);
        } else if (29 == variableId) {
            setIntercom((boolean) variable);
        } else if (34 == variableId) {
            setIsCamera((boolean) variable);
        } else if (84 == variableId) {
            setLiveEnable((boolean) variable);
        } else if (95 == variableId) {
            setOutOffTraffic((boolean) variable);
        } else if (76 == variableId) {
            setIsShowPtz((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
        synchronized (this) {
            // Bit 0x1 is tested only by mask 0x41, so only the sound row's selection is redone.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this object under the same id setVariable uses for this value.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
        synchronized (this) {
            // Bit 0x2 reaches only the intercom row's selection, through mask 0x42.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setIsCamera(boolean IsCamera) {
        this.mIsCamera = IsCamera;
        synchronized (this) {
            // Bit 0x4 falls in mask 0x44, which redoes the camera row's selection and the surface
            // text's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
        synchronized (this) {
            // Bit 0x8 falls only in mask 0x58, so it recomputes the enabled state of the five
            // control rows.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setOutOffTraffic(boolean OutOffTraffic) {
        this.mOutOffTraffic = OutOffTraffic;
        synchronized (this) {
            // Bit 0x10 falls in mask 0x58 for the enabled state and in mask 0x50 for the
            // out-of-traffic row's visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setIsShowPtz(boolean IsShowPtz) {
        this.mIsShowPtz = IsShowPtz;
        synchronized (this) {
            // Bit 0x20 falls in mask 0x60, which swaps visibility between linBottom and
            // mboundView3.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter running during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass is driven by the same
        // value.
        boolean IsOpenSound = mIsOpenSound;
        boolean Intercom = mIntercom;
        boolean IsCamera = mIsCamera;
        boolean LiveEnable = mLiveEnable;
        boolean OutOffTraffic = mOutOffTraffic;
        boolean IsShowPtz = mIsShowPtz;
        // LiveEnable ? !OutOffTraffic : false
        boolean controlsEnabled = false;
        // The surface text shows when the camera is off; outside mask 0x44 this value is never
        // used.
        boolean notIsCamera = (dirtyFlags & 0x44L) != 0 ? !IsCamera : false;

        if ((dirtyFlags & 0x58L) != 0) {
            // 0x100L: LiveEnable is true, 0x80L: LiveEnable is false
            if (LiveEnable) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        boolean notIsShowPtz = (dirtyFlags & 0x60L) != 0 ? !IsShowPtz : false;
        // Only computed on the live branch: when LiveEnable is false, bit 0x100 stays clear and
        // this stays false.
        boolean notOutOffTraffic = (dirtyFlags & 0x100L) != 0 ? !OutOffTraffic : false;
        // Example: LiveEnable true with OutOffTraffic true gives notOutOffTraffic false, so
        // controlsEnabled is false and all five rows are disabled; LiveEnable false skips this and
        // leaves controlsEnabled at false.
        if ((dirtyFlags & 0x58L) != 0 && LiveEnable) {
            controlsEnabled = notOutOffTraffic;
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // linBottom gets the negation of what mboundView3 gets, so the two always receive
            // opposite values.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linBottom, notIsShowPtz);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, IsShowPtz);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCamera, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linPtzControl, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSwitchCamera, controlsEnabled);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, controlsEnabled);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linCamera, IsCamera);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.surfaceviewText, notIsCamera);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The out-of-traffic row follows OutOffTraffic directly, whatever LiveEnable holds.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linOutOfTraffic, OutOffTraffic);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, IsOpenSound);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, Intercom);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40 before the
     * first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
