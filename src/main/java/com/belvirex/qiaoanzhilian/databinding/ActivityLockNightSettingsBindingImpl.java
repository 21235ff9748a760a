/*
 * Concrete binding for activity_lock_night_settings: it finds each view once, hands them to the
 * abstract parent, and forwards lifecycle and rebind calls to one included title binding. The
 * static tables tell mapBindings where each view goes in a 25-slot array. Slot 0 is the root, slot
 * 1 is the title_include_white binding included under it, and slots 2 to 24 hold the views listed
 * by id. The layout binds no variables and no observables, so a rebind only clears a dirty flag
 * and then runs the included binding's pending work.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityLockNightSettingsBindingImpl extends ActivityLockNightSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 is the slot count, one above the highest index used (24), and it must equal the size
        // passed to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // Declares that the view in slot 0 includes title_include_white and that its binding goes
        // in slot 1, so mapBindings builds a child binding there instead of storing a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {R.layout.title_include_white});
        // Maps each listed view id to its slot, and the constructor reads the array by these same
        // indices; for example R.id.cl_auto goes to slot 13, which becomes the clAuto argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_color_night_mode, 2);
        sViewsWithIds.put(R.id.tv_color_night_mode, 3);
        sViewsWithIds.put(R.id.tv_color_night_mode_tip, 4);
        sViewsWithIds.put(R.id.img_color_night_mode, 5);
        sViewsWithIds.put(R.id.cl_red_night_mode, 6);
        sViewsWithIds.put(R.id.tv_red_night_mode, 7);
        sViewsWithIds.put(R.id.tv_red_night_mode_tip, 8);
        sViewsWithIds.put(R.id.img_red_night_mode, 9);
        sViewsWithIds.put(R.id.cl_close_night, 10);
        sViewsWithIds.put(R.id.tv_close_night, 11);
        sViewsWithIds.put(R.id.img_close_night, 12);
        sViewsWithIds.put(R.id.cl_auto, 13);
        sViewsWithIds.put(R.id.tv_auto, 14);
        sViewsWithIds.put(R.id.tv_auto_tip, 15);
        sViewsWithIds.put(R.id.img_auto, 16);
        sViewsWithIds.put(R.id.cl_tv_force_day, 17);
        sViewsWithIds.put(R.id.tv_force_day, 18);
        sViewsWithIds.put(R.id.tv_force_day_tip, 19);
        sViewsWithIds.put(R.id.img_force_day, 20);
        sViewsWithIds.put(R.id.cl_force_night, 21);
        sViewsWithIds.put(R.id.tv_force_night, 22);
        sViewsWithIds.put(R.id.tv_force_night_tip, 23);
        sViewsWithIds.put(R.id.img_force_night, 24);
    }
    // views
    @Nullable
    private final com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding mboundView0;

    /**
     * Builds the 25-slot array from root's hierarchy and hands it to the private constructor, so
     * the tree is walked once per binding.
     */
    public ActivityLockNightSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent expects. The argument order follows the parent's
     * parameter list, not the slot numbers, so clAuto gets slot 13 and clCloseNight gets slot 10.
     */
    private ActivityLockNightSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the layout tag that mapBindings needed to recognise the root, before setRootTag
        // stores this binding on the root under its own key.
        this.main.setTag(null);
        this.mboundView0 = (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1];
        // Registers the title binding as a child so that rebinds it requests are routed through
        // this binding.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind instead of running it during
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set: with no variables in the layout, one flag covers the
                // whole binding.
                mDirtyFlags = 0x1L;
        }
        // Propagated so the included title binding is rebuilt in the same pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's flag is set or the title binding has any; the own
     * flag is read under the lock, and the child is queried after the lock is released.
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
        // The layout declares no variables, so nothing is stored; the method still answers true
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to the parent is 0, so no observable is registered and no
        // change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the child runs, so an invalidateAll that arrives during
            // the child's work leaves the flag set for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the title binding's pending bindings right away, inside this
        // pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
