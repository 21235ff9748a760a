/*
 * Connects the activity_intelligent_setting view tree to its binding. The static tables tell
 * mapBindings where each view and included layout sits in a 27-slot array, and the private
 * constructor casts those slots into the abstract class's fields. Each setter stores its value,
 * raises a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, and updates the switch image only when the switchOpen bit or the full-rebind bit is set.
 * Both included bindings are invalidated, rebound and given the lifecycle owner along with this
 * one.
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
 * Binding of R.layout.activity_intelligent_setting: its views are found by id (included layouts by their tags); the
 * switch (binding_15) shows switchOpen as its selected state.
 */
public class ActivityIntelligentSettingBindingImpl extends ActivityIntelligentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The includes sit inside slot 0, the root, and their bindings land in slots 1 and 2.
        sIncludes.setIncludes(0,
            new String[] {"load_fail_page_layout", "title_include_white"},
            new int[] {1, 2},
            new int[] {com.belvirex.lib_common_ui.R.layout.load_fail_page_layout, com.belvirex.lib_common_ui.R.layout.title_include_white});
        // View ids map to slots 3 through 26. Slot 15 is missing because openSwitchIv carries an
        // expression and is found by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.algorithm_version, 3);
        sViewsWithIds.put(R.id.cl_face, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.detection_area_set_layout, 6);
        sViewsWithIds.put(R.id.detection_area_set_tv, 7);
        sViewsWithIds.put(R.id.extended_use_tv, 8);
        sViewsWithIds.put(R.id.layout_face, 9);
        sViewsWithIds.put(R.id.layout_face_push, 10);
        sViewsWithIds.put(R.id.ll_gesture, 11);
        sViewsWithIds.put(R.id.name_iv, 12);
        sViewsWithIds.put(R.id.name_tv, 13);
        sViewsWithIds.put(R.id.no_data_top_iv, 14);
        sViewsWithIds.put(R.id.open_switch_tv, 16);
        sViewsWithIds.put(R.id.riv_face, 17);
        sViewsWithIds.put(R.id.sensitivity_set_layout, 18);
        sViewsWithIds.put(R.id.sensitivity_set_tv, 19);
        sViewsWithIds.put(R.id.state_tv, 20);
        sViewsWithIds.put(R.id.tv_face_push, 21);
        sViewsWithIds.put(R.id.tv_face_tips, 22);
        sViewsWithIds.put(R.id.uninstall_algorithm_tv, 23);
        sViewsWithIds.put(R.id.upgrade_layout, 24);
        sViewsWithIds.put(R.id.upgrade_tv, 25);
        sViewsWithIds.put(R.id.validity_tv, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIntelligentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of length 27, which must exceed the
        // highest slot used, 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the abstract constructor's parameter order, not slot order: slots 1 and
        // 2 go to the include parameters at their own positions. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.belvirex.lib_common_ui.databinding.LoadFailPageLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views, once they have been found.
        this.mboundView0.setTag(null);
        this.openSwitchIv.setTag(null);
        // Makes each include report to this binding, so a rebind that the include requests runs
        // within this binding's pass.
        setContainedBinding(this.networkErrorLayout);
        setContainedBinding(this.titleInclude);
        // Tags the root with this binding so it can later be looked up from the root view.
        setRootTag(root);
        // The field initializer set every bit; this call replaces them with 0x8 alone before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone already triggers the only
                // expression (0x8 & 0xc is nonzero).
                mDirtyFlags = 0x8L;
        }
        networkErrorLayout.invalidateAll();
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or either include does; the checks stop at the
        // first true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (networkErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch casts to Boolean and unboxes, so a null or non-Boolean value throws rather
        // than being skipped. An id this layout does not declare returns false.
        if (BR.supportArea == variableId) {
            setSupportArea((java.lang.Boolean) variable);
        }
        else         if (BR.supportSensitivity == variableId) {
            setSupportSensitivity((java.lang.Boolean) variable);
        }
        else         if (BR.switchOpen == variableId) {
            setSwitchOpen((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bits: 0x1 supportArea, 0x2 supportSensitivity, 0x4 switchOpen, 0x8 full rebind. The field is
     * written before the bit is set, so the next pass reads the new value. For example,
     * setSupportArea(true) alone leaves 0x1, and 0x1 & 0xc is 0, so no view changes.
     */
    public void setSupportArea(boolean SupportArea) {
        this.mSupportArea = SupportArea;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.supportArea);
        super.requestRebind();
    }

    public void setSupportSensitivity(boolean SupportSensitivity) {
        this.mSupportSensitivity = SupportSensitivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.supportSensitivity);
        super.requestRebind();
    }

    /**
     * setSwitchOpen(false) leaves 0x4, and 0x4 & 0xc is 0x4, so the next pass passes false to
     * isSelectedCommand for openSwitchIv.
     */
    public void setSwitchOpen(boolean SwitchOpen) {
        this.mSwitchOpen = SwitchOpen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.switchOpen);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes follow the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        networkErrorLayout.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so nothing can report a change
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the setters' lock, so a bit set during this pass
        // survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value is read once after the snapshot, so this pass applies a single consistent
        // value.
        boolean SwitchOpen = mSwitchOpen;

        // 0xc is switchOpen (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.openSwitchIv, SwitchOpen);
        }
        // Included bindings run their own pending work after this one, in the same pass.
        executeBindingsOn(networkErrorLayout);
        executeBindingsOn(titleInclude);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
