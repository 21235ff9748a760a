/*
 * Implements the test-environment binding by locating the layout's 31 views and handing them to
 * the superclass constructor. The layout binds no variables, so the dirty-flag cycle only tracks
 * whether a pass is pending: invalidateAll sets bit 0x1 and executeBindings just clears it.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityTestEnvironmentBindingImpl extends ActivityTestEnvironmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 30 view ids to slots 1 to 30. Slot 0 is left for the root ConstraintLayout, which
     * mapBindings finds without an id entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tutk_log_layout, 2);
        sViewsWithIds.put(R.id.btn_t_log, 3);
        sViewsWithIds.put(R.id.naked_flow_rl, 4);
        sViewsWithIds.put(R.id.naked_flow_iv, 5);
        sViewsWithIds.put(R.id.tv_http_encrypt, 6);
        sViewsWithIds.put(R.id.iv_http_encrypt, 7);
        sViewsWithIds.put(R.id.view_enable, 8);
        sViewsWithIds.put(R.id.iv_switch, 9);
        sViewsWithIds.put(R.id.cl_main_service, 10);
        sViewsWithIds.put(R.id.tv_environment_name, 11);
        sViewsWithIds.put(R.id.tv_switch, 12);
        sViewsWithIds.put(R.id.tv_main_path, 13);
        sViewsWithIds.put(R.id.et_main_path, 14);
        sViewsWithIds.put(R.id.tv_header, 15);
        sViewsWithIds.put(R.id.tv_add, 16);
        sViewsWithIds.put(R.id.tv_edit, 17);
        sViewsWithIds.put(R.id.line1, 18);
        sViewsWithIds.put(R.id.rlv_header, 19);
        sViewsWithIds.put(R.id.cl_ad_service, 20);
        sViewsWithIds.put(R.id.tv_ad_environment_name, 21);
        sViewsWithIds.put(R.id.tv_ad_switch, 22);
        sViewsWithIds.put(R.id.tv_ad_path, 23);
        sViewsWithIds.put(R.id.et_ad_path, 24);
        sViewsWithIds.put(R.id.tv_ad_header, 25);
        sViewsWithIds.put(R.id.tv_ad_add, 26);
        sViewsWithIds.put(R.id.tv_ad_edit, 27);
        sViewsWithIds.put(R.id.line2, 28);
        sViewsWithIds.put(R.id.ad_rlv_header, 29);
        sViewsWithIds.put(R.id.tv_save, 30);
    }
    /**
     * The root view is kept here because it is not among the superclass constructor's parameters,
     * and its tag is cleared once it has been mapped.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTestEnvironmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the bindings array size, covering slot 0 for the root and slots 1 to 30 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityTestEnvironmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observable field count, then the views in the superclass parameter
        // order. For example, the first argument, adRlvHeader, comes from slot 29, which
        // sViewsWithIds assigns to R.id.ad_rlv_header.
        super(bindingComponent, root, 0
            , (com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView) bindings[19]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then replaces the all-ones
        // initial flags with the single bit 0x1 and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is needed because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings clears the flag, and again
        // after each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is nothing to react to, so it reports no
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view takes a bound value, so a pass has nothing to update and only clears the flags,
        // which turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
