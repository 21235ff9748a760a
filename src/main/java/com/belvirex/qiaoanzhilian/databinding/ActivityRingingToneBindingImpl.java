/*
 * Concrete binding for R.layout.activity_ringing_tone, which includes title_include_white. The
 * static tables tell mapBindings how to fill a six-slot array: slot 0 is the root, slot 1 is the
 * included binding, and slots 2 to 5 are the views found by id. The private constructor passes
 * these slots on to the superclass. Dirty bits live in mDirtyFlags under synchronized(this): 0x1
 * for voiceNum and 0x2 for a full refresh. Refreshes, pending checks, lifecycle owners and binding
 * passes are all forwarded to the included binding.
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
 * Binding of R.layout.activity_ringing_tone: its views are found by id (included layouts by their tags). No
 * expression is bound, so a variable set here is kept for its getter only.
 */
public class ActivityRingingToneBindingImpl extends ActivityRingingToneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 equals the bindings array length passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares that the root (slot 0) holds an include tagged "title_include_white". Its
        // binding goes to slot 1 and is built from the common UI library's title_include_white
        // layout.
        sIncludes.setIncludes(0,
            new String[] {"title_include_white"},
            new int[] {1},
            new int[] {com.belvirex.lib_common_ui.R.layout.title_include_white});
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id sb_volume lands in slot 3, which the constructor casts to
        // IndicatorSeekBar and stores as sbVolume. Changing a slot number here needs the same
        // change in the casts below.
        sViewsWithIds.put(R.id.lin_ringtype, 2);
        sViewsWithIds.put(R.id.sb_volume, 3);
        sViewsWithIds.put(R.id.tv_ring_name, 4);
        sViewsWithIds.put(R.id.v_volume_max, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRingingToneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRingingToneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[1]
            );
        // Slot 0 is the root LinearLayout itself; only slots 1 to 5 become superclass fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the container of viewTitle, so the child's rebind requests run
        // through this binding's pass.
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit above voiceNum's 0x1 and stands for a full refresh.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh also covers its views.
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are 0.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.voiceNum == variableId) {
            // The cast unboxes the value: null throws NullPointerException, and anything other
            // than an Integer throws ClassCastException.
            setVoiceNum((java.lang.Integer) variable);
        }
        else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setVoiceNum(int VoiceNum) {
        this.mVoiceNum = VoiceNum;
        synchronized(this) {
            // OR keeps a pending full refresh; for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered through addOnPropertyChangedCallback hear of the change before the
        // rebind is scheduled.
        notifyPropertyChanged(BR.voiceNum);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes LiveData with the same owner.
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, and then the included binding runs its own pending bindings
        // inside this pass.
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
