/*
 * Builds the feedback screen's binding, including one nested binding for the included title
 * layout. mapBindings fills a 17-slot array, with the root at 0, the include at 1 and the views
 * with ids at 2 through 16. The constructor passes these to the parent, registers the include as a
 * contained binding and schedules a rebind. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding first and then forward to titleLayout, so the
 * nested binding stays in step with its parent. Dirty flags are read and written only while
 * synchronized on the binding.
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
 * Binding of R.layout.activity_feed_back: its views are found by id (included layouts by their tags). No
 * expression is bound, so a variable set here is kept for its getter only.
 */
public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The argument 17 is the total number of binding slots. The includes are registered
        // against slot 0, the root, so mapBindings looks for them among the root's children.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Records that the root holds the title_include_white include, whose binding goes into
        // slot 1. mapBindings creates that nested binding there, which is why bindings[1] can be
        // cast to TitleIncludeWhiteBinding.
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.lib_common_ui.R.layout.title_include_white});
        // Slots 2 to 16 follow the order of the constructor arguments. Slot 1 is taken by the
        // include, which is passed in position 11 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_commit, 2);
        sViewsWithIds.put(R.id.btn_to_open, 3);
        sViewsWithIds.put(R.id.cache_open_layout, 4);
        sViewsWithIds.put(R.id.describeET, 5);
        sViewsWithIds.put(R.id.img_close, 6);
        sViewsWithIds.put(R.id.mSelectImgV, 7);
        sViewsWithIds.put(R.id.rl_time, 8);
        sViewsWithIds.put(R.id.rl_type_advice_select, 9);
        sViewsWithIds.put(R.id.rl_type_select, 10);
        sViewsWithIds.put(R.id.rv_media, 11);
        sViewsWithIds.put(R.id.tv_describe_count, 12);
        sViewsWithIds.put(R.id.tv_media_count, 13);
        sViewsWithIds.put(R.id.tv_time_select, 14);
        sViewsWithIds.put(R.id.tv_type_device_select, 15);
        sViewsWithIds.put(R.id.tv_type_select, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: root 0, include 1, and fifteen views with ids at 2 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Makes this binding the include's parent, so the include's rebinds run as part of this
        // binding's rebinds.
        setContainedBinding(this.titleLayout);
        // Tags the root with this binding, so the library can return it later from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks this binding fully dirty, then invalidates the title binding as well, so
                // both rebind on the next pass.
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
        // Pending work in the title binding counts as pending for this binding too, even when this
        // binding's own flags are 0.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored here.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title binding observes the same lifecycle as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields are registered, so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears this binding's flags before running the include. Nothing of its own is bound,
            // so the only real work is executeBindingsOn.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings as part of this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
