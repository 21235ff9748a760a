/*
 * Implements the transition binding. It maps the layout's views, watches the nested binding for
 * the included 30-days guide, and applies hasData and isSelfDevice to view visibility. Those two
 * setters mark a dirty bit and schedule a rebind, which executeBindings consumes under the lock.
 * setFullScreen and setShowMediaController only store their value, and nothing here reads it. Each
 * pass ends by running the nested binding's own pending work. Invalidation, pending checks and the
 * lifecycle owner are also handed down to that nested binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityDoorbellCloudPlayBackTransitionBindingImpl extends ActivityDoorbellCloudPlayBackTransitionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Describes one include under slot 0, the root, whose binding is placed in slot 6; 15 is
        // the total slot count, matching the mapBindings call.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0
                , new String[]{"include_30_days_combo_guide"}
                , new int[]{6}
                , new int[]{R.layout.include_30_days_combo_guide});
        // Lists views reached by id only; slots 1 to 4 are not listed here and are filled for the
        // views this binding updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.transition_head_layout, 5);
        sViewsWithIds.put(R.id.title_include, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.capacity_layout, 9);
        sViewsWithIds.put(R.id.iv_capacity, 10);
        sViewsWithIds.put(R.id.tv_capacity, 11);
        sViewsWithIds.put(R.id.return_back, 12);
        sViewsWithIds.put(R.id.date_picker_small, 13);
        sViewsWithIds.put(R.id.refreshLayout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): include30DaysCombo
        flag 1 (0x2L): hasData
        flag 2 (0x4L): fullScreen
        flag 3 (0x8L): isSelfDevice
        flag 4 (0x10L): showMediaController
        flag 5 (0x20L): null
    flag mapping end*/

    public ActivityDoorbellCloudPlayBackTransitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Besides collecting views, mapBindings uses sIncludes to build the nested guide binding
        // and place it in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityDoorbellCloudPlayBackTransitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, the included binding, which then arrives in onFieldChange as local
        // field id 0.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[9]
                , (com.belvirex.lib_common_ui.view.datepicker.DatePickerViewSmall) bindings[13]
                , (com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.view.View) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
        // Links the included binding to this one so its rebind requests go through this binding.
        setContainedBinding(this.include30DaysCombo);
        this.ivDeviceSetting.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcyEvent.setTag(null);
        this.tvDeviceShare.setTag(null);
        setRootTag(root);
        // Sets up a first pass that applies hasData and isSelfDevice and runs the included
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // Invalidating the nested binding too makes the next executeBindingsOn reapply all of its
        // own values.
        include30DaysCombo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the nested binding counts even when this binding has no dirty bits. The
        // starting value of -1L in mDirtyFlags also counts as pending.
        if (include30DaysCombo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches ids 17, 13, 46 and 70 to their setters. An unknown id returns false, and a
        // null or non-Boolean argument throws on the unboxing cast.
        boolean variableSet = true;
        if (17 == variableId) {
            setHasData((boolean) variable);
        } else if (13 == variableId) {
            setFullScreen((boolean) variable);
        } else if (46 == variableId) {
            setIsSelfDevice((boolean) variable);
        } else if (70 == variableId) {
            setShowMediaController((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x2, which mask 0x22 in executeBindings picks up for linEmptyEvent and rcyEvent.
     */
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Only stores the value for getFullScreen. With no dirty bit, notification or rebind request,
     * calling it changes no view.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
    }

    /**
     * Marks bit 0x8, which mask 0x28 picks up for the settings and share buttons.
     */
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Like setFullScreen, only stores the value for its getter and triggers no rebind.
     */
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
    }

    /**
     * Passes the same owner to the included binding so it can observe lifecycle-aware data too.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include30DaysCombo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is include30DaysCombo, the only one declared by the constructor's count of
        // 1; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeInclude30DaysCombo((com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means every property of the included binding changed, so this sets bit 0x1 and
     * returns true to request a rebind. No block in executeBindings tests bit 0x1; the nested
     * views update through executeBindingsOn. Other field ids return false.
     */
    private boolean onChangeInclude30DaysCombo(Include30DaysComboGuideBinding Include30DaysCombo, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a setter racing this pass sets a
            // fresh bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        boolean isSelfDevice = mIsSelfDevice;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasData = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasDataN = false;

        // Mask 0x22 is hasData or everything. With hasData false, linEmptyEvent gets true and
        // rcyEvent gets false, so only one of them shows.
        if ((dirtyFlags & 0x22L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxHasData = androidx.databinding.ViewDataBinding.safeUnbox(hasData);
            androidxDatabindingViewDataBindingSafeUnboxHasDataN = !androidxDatabindingViewDataBindingSafeUnboxHasData;
        }
        // Mask 0x28: isSelfDevice shows or hides the settings and share buttons together.
        if ((dirtyFlags & 0x28L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linEmptyEvent, androidxDatabindingViewDataBindingSafeUnboxHasDataN);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rcyEvent, hasData);
        }
        // Runs last on every pass, so the nested binding's pending updates are applied even when
        // none of this binding's own bits were set.
        executeBindingsOn(include30DaysCombo);
    }
}
