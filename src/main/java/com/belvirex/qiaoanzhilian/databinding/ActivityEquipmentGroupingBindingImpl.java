/*
 * Binds two booleans, input and isSelectGroup, to five views of the layout. Callers set them
 * directly or through setVariable. Each setter stores its value, ORs one bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits under the object lock and
 * passes the values to ViewAdapter and CustomBindAdapter, but only for the views whose bit is set.
 * Bit 0x4 means a full refresh, and the constructor ends with invalidateAll, so the first pass
 * updates every bound view.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class ActivityEquipmentGroupingBindingImpl extends ActivityEquipmentGroupingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no expression get slots 5 to 8 in the array that mapBindings
        // fills. Slots 0 to 4 are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.title_include, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.function_tv, 7);
        sViewsWithIds.put(R.id.et_groupingName, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEquipmentGroupingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is one more than the highest slot used, which is 8. If it were smaller, the casts
        // in the private constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEquipmentGroupingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.deleteIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlGroups.setTag(null);
        this.tvAdded.setTag(null);
        this.tvSelectGroup.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the first rebind can reach all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Any pending single-variable bits can be dropped
                // because 0x4 alone passes both masks in executeBindings.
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
        // The ids 28 and 70 match the ones the setters pass to notifyPropertyChanged. The
        // (boolean) cast unboxes, so a null variable throws NullPointerException. An unknown id
        // returns false and changes nothing.
        if (28 == variableId) {
            setInput((boolean) variable);
        }
        else if (70 == variableId) {
            setIsSelectGroup((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInput(boolean Input) {
        this.mInput = Input;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setIsSelectGroup(boolean IsSelectGroup) {
        this.mIsSelectGroup = IsSelectGroup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so no observable field can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock. A setter that runs while views are
            // updating leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean input = mInput;
        boolean isSelectGroup = mIsSelectGroup;
        // 0x5 is the input bit or the full-refresh bit, and 0x6 below is isSelectGroup or full
        // refresh. Example: after only setInput(true), dirtyFlags is 0x1, so this block runs and
        // rlGroups and tvSelectGroup are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.deleteIv, input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvAdded, input);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.tvAdded, input);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlGroups, isSelectGroup);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvSelectGroup, isSelectGroup);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): input
        flag 1 (0x2L): isSelectGroup
        flag 2 (0x4L): null
    flag mapping end*/
}
