/*
 * Drives the selected state of four event-type rows from one int. setPosition stores the value,
 * sets dirty bit 0x1 and requests a rebind; executeBindings then selects the row whose index
 * equals position and deselects the other three. invalidateAll uses bit 0x2, so the constructor's
 * first pass runs with position 0 and selects the first row unless setPosition came first. Dirty
 * bits are swapped out under the object's lock, so updates made during a pass are not lost.
 */
package com.belvirex.lib_common_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.BR;
import com.belvirex.lib_common_ui.R;

/**
 * Binding of R.layout.popup_event_screen: the row at position is shown selected.
 */
public class PopupEventScreenBindingImpl extends PopupEventScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_touch_outside, 1);
        sViewsWithIds.put(R.id.lin_content, 2);
        sViewsWithIds.put(R.id.lin_event_type1, 3);
        sViewsWithIds.put(R.id.lin_event_type2, 4);
        sViewsWithIds.put(R.id.lin_event_type3, 5);
        // Six ids map to slots 1 to 6; slot 0 is the FrameLayout root, which is why mapBindings is
        // told 7.
        sViewsWithIds.put(R.id.lin_event_type4, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PopupEventScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopupEventScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base constructor's parameter order: the content panel is
        // slot 2, the rows are 3 to 6 and touch-outside is 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, since 0x2 alone already refreshes all four rows.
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
        if (BR.position == variableId) {
            // variable must be an Integer; it is unboxed for setPosition.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about BR.position now; the rows change only when the
        // scheduled rebind runs.
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a primitive is bound, so there are no observable fields to track.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released. A setPosition landing now also sets bit 0x1, so the
        // next pass corrects the rows.
        int position = mPosition;
        if ((dirtyFlags & 0x3L) != 0) {
            // Exactly one row is selected for values 0 to 3. Example: position 2 selects
            // linEventType3 and deselects the other three; position -1 or 4 deselects all four.
            this.linEventType1.setSelected(position == 0);
            this.linEventType2.setSelected(position == 1);
            this.linEventType3.setSelected(position == 2);
            this.linEventType4.setSelected(position == 3);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
