/*
 * Shows or hides four views of the layout based on two booleans, networkError and noData. Each
 * setter stores its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears those bits under the object lock and updates only the views tied to a set bit.
 * Bit 0x4 is a full refresh, which the constructor's final invalidateAll uses so that the first
 * pass covers every view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityFaceKnowBindingImpl extends ActivityFaceKnowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.rv_face, 6);
        sViewsWithIds.put(R.id.tv_manager, 7);
        sViewsWithIds.put(R.id.barrier, 8);
        // The id-only views occupy slots 5 to 9, which is why mapBindings is asked for 10 slots.
        // Slots 0 to 4 are the views whose tags are cleared below.
        sViewsWithIds.put(R.id.refresh_page_tv, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFaceKnowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFaceKnowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.ivNoData.setTag(null);
        this.loadFailPageLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // Called after every field is assigned and every tag cleared, so the first rebind reaches
        // all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because 0x4 alone passes both the 0x6 and 0x5 masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // 89 and 90 match the ids used with notifyPropertyChanged in the setters. A null variable
        // fails when the cast unboxes it, and any other id returns false.
        if (89 == variableId) {
            setNetworkError((boolean) variable);
        }
        else if (90 == variableId) {
            setNoData((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNetworkError(boolean NetworkError) {
        this.mNetworkError = NetworkError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setNoData(boolean NoData) {
        this.mNoData = NoData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so field changes never request a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so a bit set by a concurrent setter
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean networkError = mNetworkError;
        boolean noData = mNoData;
        // Stays false unless the noData or full-refresh bit is set, but it is read only inside the
        // matching 0x6 block, so the default never reaches a view.
        boolean noDataNegative = false;
        if ((dirtyFlags & 0x6L) != 0) {

            noDataNegative = !(noData);
        }
        // refresh receives the opposite of ivNoData and tvTips. With noData true, the empty image
        // and tips show and refresh hides.
        if ((dirtyFlags & 0x6L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoData, noData);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.refresh, noDataNegative);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvTips, noData);
        }
        // Example: setNetworkError(true) alone leaves dirtyFlags at 0x1. That misses 0x6 and hits
        // 0x5, so only loadFailPageLayout is updated.
        if ((dirtyFlags & 0x5L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.loadFailPageLayout, networkError);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): networkError
        flag 1 (0x2L): noData
        flag 2 (0x4L): null
    flag mapping end*/
}
