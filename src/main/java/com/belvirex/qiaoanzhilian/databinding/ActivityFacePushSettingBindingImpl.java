/*
 * Builds the face push setting binding from an inflated tree. mapBindings collects the views into
 * an array, the constructor hands them to the abstract parent, and a first rebind is then
 * scheduled. The two setters, reached directly or through setVariable, store their value, set a
 * bit in mDirtyFlags and request a rebind. When the library runs executeBindings, that method
 * clears the flags and touches no view. Every read and write of mDirtyFlags is synchronized on the
 * binding, because setters and rebinds can come from different threads.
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
 * Binding of R.layout.activity_face_push_setting: its views are found by id (included layouts by their tags). No
 * expression is bound, so a variable set here is kept for its getter only.
 */
public class ActivityFacePushSettingBindingImpl extends ActivityFacePushSettingBinding  {

    /**
     * Null, because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // is found by its tag, not by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.rv_face, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_all_close, 4);
        sViewsWithIds.put(R.id.tv_all_open, 5);
        sViewsWithIds.put(R.id.tv_save, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFacePushSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 7 slots: the root goes to 0
        // and the six views with ids go to 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFacePushSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, so that tag does not stay on the view.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so the library can later return the same binding for
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is used by no setter and marks a full rebind on its own. For example,
                // setNoData called before the first rebind leaves the flags at 0x4 | 0x2 = 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Picks the setter by BR id. It returns false for ids this layout has no variable for, so
        // the caller can tell the value was not taken. For a known id, null is accepted, but any
        // non-Boolean value throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.networkError == variableId) {
            setNetworkError((java.lang.Boolean) variable);
        }
        else         if (BR.noData == variableId) {
            setNoData((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNetworkError(@Nullable java.lang.Boolean NetworkError) {
        // The value is stored before notifyPropertyChanged runs, so listeners that read
        // getNetworkError already see the new value. The setter then flags bit 0x1 and requests a
        // rebind.
        this.mNetworkError = NetworkError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.networkError);
        super.requestRebind();
    }

    public void setNoData(@Nullable java.lang.Boolean NoData) {
        // Same order as setNetworkError: store, flag bit 0x2, notify listeners, request a rebind.
        this.mNoData = NoData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.noData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags. No view reads the variables, so a rebind changes nothing on
            // screen.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
