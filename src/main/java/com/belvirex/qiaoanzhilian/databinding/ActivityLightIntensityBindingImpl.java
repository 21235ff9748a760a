/*
 * Maps the activity_light_intensity tree into a seven-slot array. Slot 0 is the root, slot 1 is
 * the included title found by its tag, and slots 2 to 6 are views looked up by id; the private
 * constructor casts them into the abstract class's fields. setPowerSavingMode stores the value,
 * sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 and also invalidates the title.
 * executeBindings clears the bits and then runs the title's pending bindings.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.BR;
import com.belvirex.qiaoanzhilian.R;

/**
 * Binding of R.layout.activity_light_intensity: its views are found by id (included layouts by their tags). No
 * expression is bound, so a variable set here is kept for its getter only.
 */
public class ActivityLightIntensityBindingImpl extends ActivityLightIntensityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The title include sits inside slot 0 and its binding lands in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.lib_common_ui.R.layout.title_include_white});
        // These ids fill slots 2 to 6 in the order the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_intelligent_lighting_mode, 2);
        sViewsWithIds.put(R.id.lin_intelligent_model, 3);
        sViewsWithIds.put(R.id.lin_manual_model, 4);
        sViewsWithIds.put(R.id.sb_lighting, 5);
        sViewsWithIds.put(R.id.tv_lighting_value, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLightIntensityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of length 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLightIntensityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the title report to this binding, so a rebind it requests runs within this
        // binding's pass.
        setContainedBinding(this.layoutHead);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 belongs to powerSavingMode.
                mDirtyFlags = 0x2L;
        }
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or the title does.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.powerSavingMode == variableId) {
            // Casting to Integer and unboxing means a null or non-Integer value throws rather than
            // being skipped. Other ids return false.
            setPowerSavingMode((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before the bit is set and the rebind requested, so a later pass sees
     * the new value. For example, setPowerSavingMode(2) leaves the flags at 0x1, which
     * executeBindings clears without touching a view.
     */
    public void setPowerSavingMode(int PowerSavingMode) {
        this.mPowerSavingMode = PowerSavingMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.powerSavingMode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title follows the same lifecycle owner as this binding.
        layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expression reads the flags, so they are simply cleared before the title's pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
