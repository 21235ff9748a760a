/*
 * Concrete binding for activity_system_message_detail. The public constructor has mapBindings walk
 * the view tree once into a nine-slot array, which the private constructor hands to the superclass
 * slot by slot. No expression is bound, so a binding pass only clears the dirty flag and runs the
 * included title binding's pending work. The title binding also follows this one for invalidation,
 * for the lifecycle owner and for pending-state checks.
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
 * Binding of R.layout.activity_system_message_detail: its views are found by id (included layouts by their tags). No
 * expression is bound, so a variable set here is kept for its getter only.
 */
public class ActivitySystemMessageDetailBindingImpl extends ActivitySystemMessageDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot layout: slot 0 is the root LinearLayout, which holds the include tagged
        // title_include_white, and that include's binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.lib_common_ui.R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 2 to 8; for example, R.id.tv_msg_title maps to 8, so
        // bindings[8] becomes tvMsgTitle.
        sViewsWithIds.put(R.id.btn_accept, 2);
        sViewsWithIds.put(R.id.btn_quit_share, 3);
        sViewsWithIds.put(R.id.btn_reject, 4);
        sViewsWithIds.put(R.id.tv_msg_content, 5);
        sViewsWithIds.put(R.id.tv_msg_status, 6);
        sViewsWithIds.put(R.id.tv_msg_time, 7);
        sViewsWithIds.put(R.id.tv_msg_title, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySystemMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySystemMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this the containing binding of titleLayout, so rebinds it requests are routed
        // through this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with all bits set from its initializer; this writes 1, and
     * executeBindings later writes 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set and the value is dropped, as the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title observes with the same lifecycle as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings within this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
