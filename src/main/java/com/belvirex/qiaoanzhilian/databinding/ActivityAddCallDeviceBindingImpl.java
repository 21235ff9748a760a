/*
 * Binds three boolean variables (isCheck, isQueryDevice, isInput) and an included
 * title_include_white binding, layoutHead, to views of its layout. Pending work is kept as bits in
 * mDirtyFlags: 0x1 for a layoutHead change, 0x2 isCheck, 0x4 isQueryDevice, 0x8 isInput, and 0x10
 * a full invalidation. Each setter sets its bit and requests a rebind. executeBindings then takes
 * and clears the bits, updates only the views whose mask matches, and finally runs layoutHead's
 * own bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityAddCallDeviceBindingImpl extends ActivityAddCallDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 11 slots in the bindings array, filled by mapBindings: view slots 0-5 plus the
        // include in slot 6, and the id views in slots 7-10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The ConstraintLayout in slot 1 contains the title_include_white include, whose binding
        // is placed in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"title_include_white"},
            new int[] {6},
            new int[] {R.layout.title_include_white});
        // Maps each view id to its slot, and the constructor reads those slots by number. Keep
        // these numbers in step with the casts passed to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_enter_phone_number, 7);
        sViewsWithIds.put(R.id.line2, 8);
        sViewsWithIds.put(R.id.tv_call_account, 9);
        sViewsWithIds.put(R.id.listview_query_device, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddCallDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order; for example bindings[5]
     * becomes tvAddTo and bindings[2] becomes tvSeek. The 1 passed to super is the count of
     * observed local fields, here only layoutHead as field 0.
     */
    private ActivityAddCallDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.belvirex.lib_common_ui.view.ClearEditText) bindings[7]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.ListView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Links the included binding so that its changes reach onFieldChange and it takes part in
        // this binding's update cycle.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Views without ids were found through their tags during mapping; clearing the tags here
        // releases them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAddTo.setTag(null);
        this.tvSeek.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the 0x10 bit, so the first executeBindings applies every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces the all-ones starting value; because 0x10 is in all
                // three masks in executeBindings, every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        // The included binding must be invalidated too, or its views would keep stale values.
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means either a bit is set here or the included binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged. The cast unboxes, so
        // a null or non-Boolean value throws. Any other id returns false and leaves the state
        // unchanged.
        if (35 == variableId) {
            setIsCheck((boolean) variable);
        }
        else if (67 == variableId) {
            setIsQueryDevice((boolean) variable);
        }
        else if (51 == variableId) {
            setIsInput((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCheck(boolean IsCheck) {
        this.mIsCheck = IsCheck;
        synchronized(this) {
            // Bit 0x2 selects only the tvAddTo update in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers, then requestRebind schedules executeBindings rather than
        // running it immediately.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setIsQueryDevice(boolean IsQueryDevice) {
        this.mIsQueryDevice = IsQueryDevice;
        synchronized(this) {
            // Bit 0x4 selects the mboundView3 and mboundView4 visibility updates.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setIsInput(boolean IsInput) {
        this.mIsInput = IsInput;
        synchronized(this) {
            // Bit 0x8 selects the tvSeek enable and selected updates.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included title binding follows the same lifecycle.
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, layoutHead, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHead(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // Only fieldId 0 sets bit 0x1. That bit makes hasPendingBindings true, but none of the
        // masks in executeBindings includes it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsCheck = mIsCheck;
        boolean IsQueryDevice = mIsQueryDevice;
        boolean isQueryDeviceInverseIsQueryDevice_ = false;
        boolean IsInput = mIsInput;

        // Mask 0x14 is isQueryDevice (0x4) or a full invalidation (0x10); only then is the
        // negation computed.
        if ((dirtyFlags & 0x14L) != 0) {
                // read !IsQueryDevice
                isQueryDeviceInverseIsQueryDevice_ = !IsQueryDevice;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // mboundView3 gets the negated flag and mboundView4 the flag itself, so the two always
            // receive opposite values.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, isQueryDeviceInverseIsQueryDevice_);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, IsQueryDevice);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAddTo, IsCheck);
        }
        // Example: after setIsInput alone, the bits are 0x8. Only 0x8 & 0x18 is non-zero, so only
        // tvSeek changes, and it gets the same value for enabled and selected.
        if ((dirtyFlags & 0x18L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSeek, IsInput);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvSeek, IsInput);
        }
        // Runs the title binding last, after this binding's own views are updated.
        executeBindingsOn(layoutHead);
    }
}
