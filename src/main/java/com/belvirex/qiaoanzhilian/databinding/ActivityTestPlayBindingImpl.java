/*
 * Connects a layout made of a root LinearLayout and three SoftMonitor views to the binding base
 * class, and accepts a long list of boolean flags plus one integer through setVariable. The
 * constructor maps the layout into a four-slot array, hands the three monitors to the superclass,
 * then calls invalidateAll, which marks a rebind as pending. setVariable routes each known
 * variable id to its setter, and every setter here only stores the value in its field.
 * executeBindings only clears the dirty flags, so none of the stored values reach the views from
 * this class, and hasPendingBindings reports true until that clearing happens.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityTestPlayBindingImpl extends ActivityTestPlayBinding  {

    /**
     * No included layouts are mapped for this layout, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: the three monitors take slots 1 to 3,
        // after the root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.soft_monitor1, 1);
        sViewsWithIds.put(R.id.soft_monitor2, 2);
        sViewsWithIds.put(R.id.soft_monitor3, 3);
    }
    /**
     * Root of the layout, taken from slot 0 so its mapping tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTestPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds an array of four slots, one for the root and one per id in sViewsWithIds, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTestPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange below has no case to handle.
        super(bindingComponent, root, 0
            , (com.belvirex.p2p.view.SoftMonitor) bindings[1]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[2]
            , (com.belvirex.p2p.view.SoftMonitor) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find this view during mapping, now that it is held in a field.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with a single bit, so hasPendingBindings reads true
                // until executeBindings runs.
                mDirtyFlags = 0x4000000L;
        }
        // Asks the base class to schedule executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a concurrent invalidateAll or
        // executeBindings is seen whole.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id not matched below leaves this false, so the caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (124 == variableId) {
            // The Boolean is unboxed into the setter's boolean parameter, so a null value throws
            // NullPointerException and a value of another type throws ClassCastException.
            setSmallPtzShow((java.lang.Boolean) variable);
        }
        else if (77 == variableId) {
            setIsShowZoom((java.lang.Boolean) variable);
        }
        else if (58 == variableId) {
            setIsOpenSound((java.lang.Boolean) variable);
        }
        else if (140 == variableId) {
            setSupportZoom((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setIntercom((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setFourCameraFullScreen((java.lang.Boolean) variable);
        }
        else if (101 == variableId) {
            setRecording((java.lang.Boolean) variable);
        }
        else if (79 == variableId) {
            setIsSleep((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setBallFullScreen((java.lang.Boolean) variable);
        }
        else if (139 == variableId) {
            setSupportVolume((java.lang.Boolean) variable);
        }
        else if (99 == variableId) {
            setPtzShow((java.lang.Boolean) variable);
        }
        else if (98 == variableId) {
            setPtzSelected((java.lang.Boolean) variable);
        }
        else if (113 == variableId) {
            setShowMediaController((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setIsCowelf((java.lang.Boolean) variable);
        }
        else if (150 == variableId) {
            setZoomResponse((java.lang.Boolean) variable);
        }
        else if (84 == variableId) {
            setLiveEnable((java.lang.Boolean) variable);
        }
        else if (149 == variableId) {
            // This is the only id carried as an Integer; a null value fails on unboxing the same
            // way as in the Boolean cases.
            setZoomNum((java.lang.Integer) variable);
        }
        else if (85 == variableId) {
            setLowPowerDevice((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setFullScreen((java.lang.Boolean) variable);
        }
        else if (107 == variableId) {
            setShowBitRate((java.lang.Boolean) variable);
        }
        else if (147 == variableId) {
            setVolumeSelected((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setFourSelected((java.lang.Boolean) variable);
        }
        else if (71 == variableId) {
            setIsSelfDevice((java.lang.Boolean) variable);
        }
        else if (125 == variableId) {
            setSmallWindows((java.lang.Boolean) variable);
        }
        else if (72 == variableId) {
            setIsShareHasVoicePermissions((java.lang.Boolean) variable);
        }
        else if (54 == variableId) {
            setIsLocal((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested, and the same holds
     * for every setter below, so calling one changes nothing on screen by itself.
     */
    @Override
    public void setSmallPtzShow(boolean SmallPtzShow) {
        this.mSmallPtzShow = SmallPtzShow;
    }
    @Override
    public void setIsShowZoom(boolean IsShowZoom) {
        this.mIsShowZoom = IsShowZoom;
    }
    @Override
    public void setIsOpenSound(boolean IsOpenSound) {
        this.mIsOpenSound = IsOpenSound;
    }
    @Override
    public void setSupportZoom(boolean SupportZoom) {
        this.mSupportZoom = SupportZoom;
    }
    @Override
    public void setIntercom(boolean Intercom) {
        this.mIntercom = Intercom;
    }
    @Override
    public void setFourCameraFullScreen(boolean FourCameraFullScreen) {
        this.mFourCameraFullScreen = FourCameraFullScreen;
    }
    @Override
    public void setRecording(boolean Recording) {
        this.mRecording = Recording;
    }
    @Override
    public void setIsSleep(boolean IsSleep) {
        this.mIsSleep = IsSleep;
    }
    @Override
    public void setBallFullScreen(boolean BallFullScreen) {
        this.mBallFullScreen = BallFullScreen;
    }
    @Override
    public void setSupportVolume(boolean SupportVolume) {
        this.mSupportVolume = SupportVolume;
    }
    @Override
    public void setPtzShow(boolean PtzShow) {
        this.mPtzShow = PtzShow;
    }
    @Override
    public void setPtzSelected(boolean PtzSelected) {
        this.mPtzSelected = PtzSelected;
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
    }
    @Override
    public void setZoomResponse(boolean ZoomResponse) {
        this.mZoomResponse = ZoomResponse;
    }
    @Override
    public void setLiveEnable(boolean LiveEnable) {
        this.mLiveEnable = LiveEnable;
    }
    @Override
    public void setZoomNum(int ZoomNum) {
        this.mZoomNum = ZoomNum;
    }
    @Override
    public void setLowPowerDevice(boolean LowPowerDevice) {
        this.mLowPowerDevice = LowPowerDevice;
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
    }
    @Override
    public void setShowBitRate(boolean ShowBitRate) {
        this.mShowBitRate = ShowBitRate;
    }
    @Override
    public void setVolumeSelected(boolean VolumeSelected) {
        this.mVolumeSelected = VolumeSelected;
    }
    @Override
    public void setFourSelected(boolean FourSelected) {
        this.mFourSelected = FourSelected;
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }
    @Override
    public void setSmallWindows(boolean SmallWindows) {
        this.mSmallWindows = SmallWindows;
    }
    @Override
    public void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = IsShareHasVoicePermissions;
    }
    @Override
    public void setIsLocal(boolean IsLocal) {
        this.mIsLocal = IsLocal;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered with the base class.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the pending state; none of the stored flags is read or applied to the
        // monitors here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to one bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
