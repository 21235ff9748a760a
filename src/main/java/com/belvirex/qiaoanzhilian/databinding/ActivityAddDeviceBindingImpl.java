/*
 * Maps the inflated activity_add_device tree into 21 slots and hands the views to
 * ActivityAddDeviceBinding. It declares no variables, so its update cycle only tracks the included
 * title_include_white binding in titleLayout. In mDirtyFlags, 0x2 marks a full invalidation and
 * 0x1 a change reported by the title binding. executeBindings clears both and forwards to the
 * title binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityAddDeviceBindingImpl extends ActivityAddDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 21 slots are: 0 for the root LinearLayout, 1 for the included title binding, and
        // 2-20 for the id views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The root in slot 0 contains the include, and its binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // Each id gets a fixed slot that the constructor reads by number; for example
        // blu_loading_iv is slot 14, which becomes the first view argument, bluLoadingIv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wifi_layout, 2);
        sViewsWithIds.put(R.id.wifi_icon, 3);
        sViewsWithIds.put(R.id.wifi_title, 4);
        sViewsWithIds.put(R.id.wifi_desc, 5);
        sViewsWithIds.put(R.id.wired_layout, 6);
        sViewsWithIds.put(R.id.wired_icon, 7);
        sViewsWithIds.put(R.id.wired_title, 8);
        sViewsWithIds.put(R.id.wired_desc, 9);
        sViewsWithIds.put(R.id.four_g_layout, 10);
        sViewsWithIds.put(R.id.data_icon, 11);
        sViewsWithIds.put(R.id.data_title, 12);
        sViewsWithIds.put(R.id.data_desc, 13);
        sViewsWithIds.put(R.id.blu_loading_iv, 14);
        sViewsWithIds.put(R.id.search_device_layout, 15);
        sViewsWithIds.put(R.id.search_device_iv, 16);
        sViewsWithIds.put(R.id.device_device_tv, 17);
        sViewsWithIds.put(R.id.search_finish_tv, 18);
        sViewsWithIds.put(R.id.lin_ble_name_list, 19);
        sViewsWithIds.put(R.id.lv_ble_name, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass parameter order; a mismatch would place views in the
     * wrong fields or throw ClassCastException.
     */
    private ActivityAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ListView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root has no id and was found by its tag, which is cleared here.
        this.mboundView0.setTag(null);
        // Links the title binding so that its changes reach onFieldChange and its bindings run
        // with this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Sets the 0x2 bit and invalidates the title binding before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the all-ones starting value, leaving only the
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is either a bit set here or pending work in the title binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title binding follows the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding; any other id reports no change.
                return onChangeTitleLayout((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding TitleLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which makes hasPendingBindings true until the next
        // executeBindings.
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
        // The flags are cleared without being read, because no view of this binding depends on
        // them; only the title binding has work to run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
}
