/*
 * Concrete binding for fragment_mine. It finds the layout's views in one pass, hands them to the
 * parent constructor, and keeps the visibility of rlPersonalInformationNew and viewMineBg in step
 * with isEscan. State lives in mDirtyFlags, where bit 0x1 marks an isEscan change and bit 0x2 a
 * full invalidation. Setters and invalidateAll set bits and request a rebind; executeBindings
 * later clears the bits and applies the views. No observable is registered, so only setter calls
 * and invalidation cause updates.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_account_name, 3);
        sViewsWithIds.put(R.id.lin_mine_menu, 4);
        sViewsWithIds.put(R.id.rl_local_document, 5);
        sViewsWithIds.put(R.id.rl_cloud_storage_favorites, 6);
        sViewsWithIds.put(R.id.rl_message_list, 7);
        sViewsWithIds.put(R.id.lin_mine_menu1, 8);
        sViewsWithIds.put(R.id.rl_personal_information, 9);
        sViewsWithIds.put(R.id.rl_cloud_storage, 10);
        sViewsWithIds.put(R.id.rl_repair_service, 11);
        sViewsWithIds.put(R.id.view_repair_service, 12);
        sViewsWithIds.put(R.id.rl_computer_client, 13);
        sViewsWithIds.put(R.id.view_computer_client, 14);
        sViewsWithIds.put(R.id.ll_online_server, 15);
        sViewsWithIds.put(R.id.tv_online_server_unread, 16);
        sViewsWithIds.put(R.id.view_online_server, 17);
        sViewsWithIds.put(R.id.rl_help_feedback, 18);
        sViewsWithIds.put(R.id.view_online_customer, 19);
        sViewsWithIds.put(R.id.rl_about_us, 20);
        sViewsWithIds.put(R.id.iv_about_us_tv, 21);
        sViewsWithIds.put(R.id.about_us_dot, 22);
        sViewsWithIds.put(R.id.tv_test, 23);
        sViewsWithIds.put(R.id.banner_ad, 24);
        sViewsWithIds.put(R.id.oc_online_customer, 25);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once into a 26-element array, one slot per bound view, indexed 0 to
        // 25 as in sViewsWithIds plus the tag-found views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.anythink.banner.api.ATBannerView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[4]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (com.belvirex.lib_common_ui.OnlineCustomView) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[12]
            );
        // The tag-found views have their tags cleared, and then the root is tagged with this
        // binding so later lookups from the root view return this instance.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlPersonalInformationNew.setTag(null);
        this.viewMineBg.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies isEscan, even though it still holds the
        // default false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is enough, because executeBindings tests mask
                // 0x3, which covers both the full-invalidation bit and the isEscan bit.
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
        // 43 is the id that setIsEscan also notifies, so it routes here. Any other id returns
        // false, telling the caller the variable was not accepted.
        if (43 == variableId) {
            // The cast unboxes, so passing null for this id throws NullPointerException.
            setIsEscan((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsEscan(boolean IsEscan) {
        // There is no equality check: setting the same value again still marks the flag dirty and
        // reapplies visibility on the next pass.
        this.mIsEscan = IsEscan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and reset under the lock, so a setter running during this pass sets
            // a fresh bit and gets its own later pass.
            mDirtyFlags = 0;
        }
        boolean isEscanGetIsEscan = mIsEscan;
        // Example: after setIsEscan(true) the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // views get isVisible(view, true). A pass with flags 0 touches nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlPersonalInformationNew, isEscanGetIsEscan);
                com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.viewMineBg, isEscanGetIsEscan);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEscan
        flag 1 (0x2L): null
    flag mapping end*/
}
