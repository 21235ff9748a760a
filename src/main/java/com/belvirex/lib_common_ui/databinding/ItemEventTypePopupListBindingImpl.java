/*
 * Binds one event-type row. The constructor resolves the views into a slot array and marks
 * everything dirty, setBottomListBean sets a dirty bit and requests a rebind, and executeBindings
 * later copies the bean's name into tvName. Dirty bits are read and cleared under the object's
 * lock, so a setter that races a rebind leaves its bit for the next pass. Bit 0x1 means the bean
 * changed and 0x2 means invalidateAll.
 */
package com.belvirex.lib_common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.BR;
import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.BottomListBean;

/**
 * Binding of R.layout.item_event_type_popup_list: the name text shows bottomListBean.name.
 */
public class ItemEventTypePopupListBindingImpl extends ItemEventTypePopupListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array: img_icon goes to slot 2. Slot 0 is the
        // root and slot 1 the name view, which has no entry in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemEventTypePopupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root, the name text and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEventTypePopupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass fills tvName even if no bean is ever
        // set; it then shows null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 already covers every binding and a pending
                // 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Any other id returns false, so a caller that sets variables by id can tell this layout
        // has no such variable.
        if (BR.bottomListBean == variableId) {
            // variable must be a BottomListBean or null; any other type fails the cast.
            setBottomListBean((BottomListBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBottomListBean(@Nullable BottomListBean BottomListBean) {
        this.mBottomListBean = BottomListBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear of the change first; requestRebind then
        // schedules executeBindings, which updates the view.
        notifyPropertyChanged(BR.bottomListBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step; bits set after this belong to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomListBean bottomListBean = mBottomListBean;
        String name = null;
        // Either bit triggers the update. A null bean leaves name null, so tvName is cleared.
        // Example: flags 0x1 with a bean named Motion make tvName show Motion.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bottomListBean != null) {
                name = bottomListBean.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvName.setText(name);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
