/*
 * Binds a layout whose root LinearLayout holds an included white title header plus two key labels,
 * two modify labels and two list views. The header's binding is created during mapping, registered
 * as the one observed local field, and kept in step with this binding: invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to it. The single
 * variable, IsCustomImages, is only stored and reaches no view here.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;

public class ActivityVideoCallBindingImpl extends ActivityVideoCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots match the count later passed to mapBindings; slot 0, the root, includes the
        // title_include_white layout, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"title_include_white"},
                new int[]{1}, new int[]{R.layout.title_include_white});
        // The remaining views fill slots 2 to 7 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_key1, 2);
        sViewsWithIds.put(R.id.tv_modify1, 3);
        sViewsWithIds.put(R.id.listview_accounts1, 4);
        sViewsWithIds.put(R.id.tv_key2, 5);
        sViewsWithIds.put(R.id.tv_modify2, 6);
        sViewsWithIds.put(R.id.listview_accounts2, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityVideoCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 registers one observable local field, the header binding, which onFieldChange
        // handles as field 0.
        super(bindingComponent, root, 1
                , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
                , (android.widget.ListView) bindings[4]
                , (android.widget.ListView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the header so its changes come back through onFieldChange as local field 0.
        setContainedBinding(this.layoutHead);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the header too, so a full refresh rebinds both.
        layoutHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are clear.
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            // Unboxes the Object straight to boolean, so null throws NullPointerException and a
            // non-Boolean throws ClassCastException.
            setIsCustomImages((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsCustomImages(boolean IsCustomImages) {
        this.mIsCustomImages = IsCustomImages;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the header binding registered in the constructor.
                return onChangeLayoutHead((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutHead(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                // Sets the header bit and returns true so the base class schedules a rebind; any
                // other field id is ignored and returns false.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the header rebinds even though this binding applies
        // nothing to its own views.
        executeBindingsOn(layoutHead);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            // Passes the owner on so the header observes with the same lifecycle as this binding.
            layoutHead.setLifecycleOwner(lifecycleOwner);
    }
}
