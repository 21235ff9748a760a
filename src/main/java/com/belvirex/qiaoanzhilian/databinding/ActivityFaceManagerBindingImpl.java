/*
 * Maps four booleans, enableDelete, networkError, noData and isEdit, onto the visibility and
 * selected state of views in the activity_face_manager layout. Each setter ORs a source bit into
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears those bits, works out
 * which derived conditions to re-evaluate, and calls ViewAdapter only for views whose inputs
 * changed. Bits 0x1 to 0x8 stand for the four variables and 0x10 is a full refresh. Bits 0x20 to
 * 0x400 live only in the local copy during one pass and record which side of each condition was
 * taken, so hasPendingBindings never sees them.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityFaceManagerBindingImpl extends ActivityFaceManagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id-only views take slots 11 to 19, so mapBindings needs 20 slots. Slots 0 to 10 are
        // the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.title_bar, 11);
        sViewsWithIds.put(R.id.ll_top, 12);
        sViewsWithIds.put(R.id.tv_known, 13);
        sViewsWithIds.put(R.id.tv_unknown, 14);
        sViewsWithIds.put(R.id.rv_face, 15);
        sViewsWithIds.put(R.id.ll_unknow_face, 16);
        sViewsWithIds.put(R.id.rv_unknow_face, 17);
        sViewsWithIds.put(R.id.barrier, 18);
        sViewsWithIds.put(R.id.refresh_page_tv, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFaceManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityFaceManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order. For
        // example, ivClose comes first but reads slot 3, while ivEdit reads slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.belvirex.lib_common_ui.view.TitleBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.ivClose.setTag(null);
        this.ivEdit.setTag(null);
        this.ivNoData.setTag(null);
        this.layoutDelete.setTag(null);
        this.loadFailPageLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh.setTag(null);
        this.tvAddFace.setTag(null);
        this.tvAll.setTag(null);
        this.tvDel.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, so the first pass can update all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask over the source bits in executeBindings, so this one
                // bit refreshes all views. Any pending single-variable bits are dropped by the
                // assignment.
                mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter sends to notifyPropertyChanged. A null variable
        // throws when the cast unboxes it, and an unknown id returns false.
        if (8 == variableId) {
            setEnableDelete((boolean) variable);
        }
        else if (89 == variableId) {
            setNetworkError((boolean) variable);
        }
        else if (90 == variableId) {
            setNoData((boolean) variable);
        }
        else if (41 == variableId) {
            setIsEdit((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableDelete(boolean EnableDelete) {
        this.mEnableDelete = EnableDelete;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            // isEdit owns bit 0x8, after networkError and noData, so the masks in executeBindings
            // spell it as 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setNetworkError(boolean NetworkError) {
        this.mNetworkError = NetworkError;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setNoData(boolean NoData) {
        this.mNoData = NoData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so this never
        // requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under one lock, so a bit set by a concurrent setter survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enableDelete = mEnableDelete;
        boolean networkError = mNetworkError;
        boolean noData = mNoData;
        boolean isEdit = mIsEdit;
        // These false defaults matter. When isEdit fails the ivClose guard or the combined
        // condition fails for ivEdit, the visibility value stays false and the view is hidden.
        boolean noDataNegative = false;
        boolean isEditNegative = false;
        boolean networkErrorNegative = false;
        boolean ivCloseVisible = false;
        boolean isEditNegativeAndNoDataNegative = false;
        boolean ivEditVisible = false;

        // 0x14 is noData or full refresh.
        if ((dirtyFlags & 0x14L) != 0) {

            noDataNegative = !(noData);
        }
        // 0x1e is networkError, noData, isEdit or full refresh. Any of these can change ivEdit, so
        // isEdit is evaluated here.
        if ((dirtyFlags & 0x1eL) != 0) {
            // 0x1a leaves out noData because ivClose does not depend on it. Setting 0x40 or 0x20
            // records whether isEdit is true.
            if((dirtyFlags & 0x1aL) != 0) {
                    if(isEdit) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
            }
            isEditNegative = !(isEdit);
            // 0x400 records that !isEdit holds, the only case in which the ivEdit condition goes
            // on to read noData.
            if ((dirtyFlags & 0x1eL) != 0) {
                    if (isEditNegative) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
            }
        }
        // networkError is negated only when isEdit is true, which is the single case where ivClose
        // reads it.
        if ((dirtyFlags & 0x40L) != 0) {

            networkErrorNegative = !(networkError);
        }
        // Recomputed because the 0x14 block skips it when only isEdit or networkError changed, yet
        // the ivEdit condition still needs it. Example: setIsEdit(false) alone gives 0x8, which
        // misses 0x14 but sets 0x400.
        if ((dirtyFlags & 0x400L) != 0) {

            noDataNegative = !(noData);
        }
        // ivClose: shown in edit mode without a network error
        if ((dirtyFlags & 0x1aL) != 0 && isEdit) {
            ivCloseVisible = networkErrorNegative;
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // A short-circuit form of !isEdit && !noData. When isEdit is true the result is false
            // and noDataNegative is not consulted.
            isEditNegativeAndNoDataNegative = (isEditNegative) ? noDataNegative : false;
            if (isEditNegativeAndNoDataNegative) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // 0x100 needs isEdit false and 0x40 needs it true, so at most one of the two networkError
        // negations runs in a pass.
        if ((dirtyFlags & 0x100L) != 0) {

            networkErrorNegative = !(networkError);
        }
        // ivEdit: shown outside edit mode when there is data and no network error
        if ((dirtyFlags & 0x1eL) != 0 && isEditNegativeAndNoDataNegative) {
            ivEditVisible = networkErrorNegative;
        }
        // Example: with isEdit and noData false, setNetworkError(true) leaves 0x2. That passes
        // 0x1a and 0x1e, ivCloseVisible stays false because isEdit is false, and ivEditVisible
        // becomes !true. Both icons hide, and through 0x12 loadFailPageLayout shows.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivClose, ivCloseVisible);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivEdit, ivEditVisible);
        }
        // refresh receives the inverse of ivNoData and tvTips, which both follow noData directly.
        if ((dirtyFlags & 0x14L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivNoData, noData);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.refresh, noDataNegative);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvTips, noData);
        }
        // 0x11 means only enableDelete or a full refresh changes the selected state of the two
        // delete views.
        if ((dirtyFlags & 0x11L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.layoutDelete, enableDelete);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvDel, enableDelete);
        }
        // 0x18 is isEdit or full refresh. tvAddFace takes the opposite of layoutDelete and tvAll,
        // using isEditNegative from the 0x1e block, which any 0x18 bit also enters.
        if ((dirtyFlags & 0x18L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.layoutDelete, isEdit);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvAddFace, isEditNegative);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvAll, isEdit);
        }
        // 0x12 is networkError or full refresh. It drives only loadFailPageLayout, while ivClose
        // and ivEdit pick up network changes through 0x1a and 0x1e.
        if ((dirtyFlags & 0x12L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.loadFailPageLayout, networkError);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableDelete
        flag 1 (0x2L): networkError
        flag 2 (0x4L): noData
        flag 3 (0x8L): isEdit
        flag 4 (0x10L): null
        flag 5 (0x20L): isEdit false
        flag 6 (0x40L): isEdit true
        flag 7 (0x80L): !isEdit && !noData false
        flag 8 (0x100L): !isEdit && !noData true
        flag 9 (0x200L): !isEdit false
        flag 10 (0x400L): !isEdit true
    flag mapping end*/
}
