/*
 * Concrete binding for the intelligent details layout and parent of its three included bindings.
 * Construction walks the tree once with mapBindings into a ten-slot array: slot 0 is the root,
 * slots 1 to 3 the includes found by their layout tags, slots 4 to 9 the views found by id. The
 * parent then adopts each include and fans invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings out to all three. Its own state is only mDirtyFlags, and a rebind sets no
 * view of its own.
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
 * Binding of R.layout.activity_intelligent_details: its views are found by id (included layouts by their tags). No
 * expression is bound, so a variable set here is kept for its getter only.
 */
public class ActivityIntelligentDetailsBindingImpl extends ActivityIntelligentDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the ten binding slots, the same count the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Includes are direct children of slot 0; name, slot and layout id line up by position,
        // e.g. title_include_white goes to slot 3 and becomes titleInclude.
        sIncludes.setIncludes(0,
            new String[] {"error_common_page_layout", "load_fail_page_layout", "title_include_white"},
            new int[] {1, 2, 3},
            new int[] {R.layout.error_common_page_layout, com.belvirex.lib_common_ui.R.layout.load_fail_page_layout, com.belvirex.lib_common_ui.R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 4 to 9, after the three include slots; the constructor reads each slot
        // back by the same number.
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.icon_iv, 5);
        sViewsWithIds.put(R.id.intelligent_name_tv, 6);
        sViewsWithIds.put(R.id.package_usage_details_tv, 7);
        sViewsWithIds.put(R.id.question_iv, 8);
        sViewsWithIds.put(R.id.recycle_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIntelligentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 must cover the highest slot used, 9, or the reads of bindings[9] below would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityIntelligentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by number, e.g. bindings[4] is the view with id content_layout and
        // bindings[1] the error page include.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.belvirex.lib_common_ui.databinding.LoadFailPageLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Adopting each include makes its rebind requests go through this binding, so the children
        // rebind in the parent's pass.
        setContainedBinding(this.errorCommonLayout);
        setContainedBinding(this.networkErrorLayout);
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        // Comes after the includes are adopted, since invalidateAll also invalidates them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Children are invalidated too, so a full refresh reaches the included layouts.
        errorCommonLayout.invalidateAll();
        networkErrorLayout.invalidateAll();
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any dirty include counts as pending even when this binding's own flag is already clear.
        if (errorCommonLayout.hasPendingBindings()) {
            return true;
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
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so each include observes the same lifecycle owner as the parent.
        errorCommonLayout.setLifecycleOwner(lifecycleOwner);
        networkErrorLayout.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Own flag is cleared under the lock first; the includes are then rebound outside it.
            mDirtyFlags = 0;
        }
        // Rebinds each include inside this pass, in the order error page, network error, title.
        executeBindingsOn(errorCommonLayout);
        executeBindingsOn(networkErrorLayout);
        executeBindingsOn(titleInclude);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
