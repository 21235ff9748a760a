/*
 * Concrete binding for activity_lock_out_door_remaind: it finds the views once, passes them to the
 * abstract parent, and forwards lifecycle and rebind calls to an included title binding.
 * mapBindings fills a 10-slot array. Slot 0 is the root, slot 1 is the title_include_white
 * binding, and slots 2 to 9 hold the views listed by id. With no variables or observables, a
 * rebind only clears the dirty flag and runs the title binding's pending work.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLockOutDoorRemaindBindingImpl extends ActivityLockOutDoorRemaindBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 10 slots, one above the highest index used (9); this must match the size given to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // These slot numbers are the indices the private constructor reads; for example
        // R.id.rl_record_duration maps to slot 6, which becomes rlRecordDuration.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_capture_mode, 2);
        sViewsWithIds.put(R.id.tv_capture_mode, 3);
        sViewsWithIds.put(R.id.tv_capture_mode_tip, 4);
        sViewsWithIds.put(R.id.v_out_door_remind, 5);
        sViewsWithIds.put(R.id.rl_record_duration, 6);
        sViewsWithIds.put(R.id.tv_record_duration, 7);
        sViewsWithIds.put(R.id.tv_voice_name, 8);
        sViewsWithIds.put(R.id.v_record_duration, 9);
    }
    // views
    @Nullable
    private final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding mboundView0;

    public ActivityLockOutDoorRemaindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root's hierarchy once to fill the slot array, then delegates to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLockOutDoorRemaindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters: main comes first from slot 0, and the
        // two plain View fields come last although they sit in slots 5 and 9.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Removes the layout tag mapBindings used to find the root; setRootTag then stores this
        // binding on root under its own key.
        this.main.setTag(null);
        this.mboundView0 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        // From here on, rebind requests from the title binding are routed through this binding.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding's own flag is set, read under the lock, or if the title binding
     * reports work, checked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is kept, yet true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Shares the lifecycle owner with the included binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a later invalidation survives to the next pass.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings within this pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
