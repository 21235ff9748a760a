/*
 * Binds the web-guard screen layout to a WebGuardViewModel and a ToolbarViewModel. It shows the
 * view model's tips text in a TextView, hands the toolbar model to an included title layout, and
 * wires two click targets back to view model methods. Setters and observable change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * and updates just the views whose bits are set. The included title binding shares this binding's
 * lifecycle owner, invalidation and pending-binding check.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.generated.callback.OnClickListener;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel;

public class WebGuarderBindingImpl extends WebGuarderBinding implements OnClickListener.Listener {

    /**
     * Six binding slots: slot 4 under root slot 0 is filled by the included title layout, and the
     * imageView id is looked up by id and placed in slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_new"},
            new int[] {4},
            new int[] {R.layout.title_include_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * mapBindings walks the root view and fills an array of six slots, which the private
     * constructor casts into typed fields.
     */
    public WebGuarderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WebGuarderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that updateRegistration uses here: include2,
        // view model, toolbar and tips, as local ids 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.include2);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextStopBtn.setTag(null);
        this.webGuardFirstTipsTv.setTag(null);
        this.webOpenNoCorrectlyTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 2);
        // Starts with a full pass. Bit 0x10 matches all three masks in executeBindings, so the
        // first pass sets the listeners, the tips text and the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 alone is enough because every branch mask in
                // executeBindings (0x1a, 0x14, 0x10) contains it, and this also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated as well, so its views are refreshed in the same full pass.
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local dirty bit is set or the included title binding has
        // pending bindings of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 144 is routed to setViewModel and 143 to setToolBar. Any other id returns false, and
        // an object of the wrong type throws ClassCastException at the cast.
        if (144 == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel) variable);
        }
        else if (143 == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel ViewModel) {
        // Moves the observation in slot 1 to the new model, or drops it on null, so later changes
        // to the model arrive through onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: bit 0x2 matches mask 0x1a, so the next pass rereads tips. It does not match
            // 0x14 or 0x10, so the toolbar and listeners are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        updateRegistration(2, ToolBar);
        this.mToolBar = ToolBar;
        synchronized(this) {
            // Bit 0x4 matches only mask 0x14, so the next pass just hands the new toolbar model to
            // the include.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include gets the same lifecycle owner, so both bindings follow one owner.
        super.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 include, 1 view model, 2
        // toolbar, 3 tips field. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel) object, fieldId);
            case 2 :
                return onChangeToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding Include2, int fieldId) {
        // Only fieldId 0 sets the dirty bit. Any other field id returns false, so no rebind
        // follows from it; the three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTips(androidx.databinding.ObservableField<java.lang.String> ViewModelTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 matches only mask 0x1a, so a change to tips refreshes just the tips
                    // text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock. A change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTipsGet = null;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTips = null;

        // Mask 0x1a is view model (0x2), tips (0x8) and full pass (0x10); each of them can change
        // which string is shown.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.tips
                    viewModelTips = viewModel.tips;
                }
                // Re-registers slot 3 on the current tips field on every such pass. After a view
                // model swap, the old model's field stops triggering rebinds, and a null field
                // just clears the slot.
                updateRegistration(3, viewModelTips);


                // With a null view model or null tips field, viewModelTipsGet stays null and the
                // TextView is given null.
                if (viewModelTips != null) {
                    // read viewModel.tips.get()
                    viewModelTipsGet = viewModelTips.get();
                }
        }
        // Mask 0x14 is toolbar (0x4) or full pass (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

            this.include2.setToolBar(toolBar);
        }
        // Listeners are attached only on a full pass, since both are fixed at construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.nextStopBtn.setOnClickListener(mCallback8);
            this.webOpenNoCorrectlyTv.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.webGuardFirstTipsTv, viewModelTipsGet);
        }
        // Runs the include's own pending bindings after this layout's, including the toolbar it
        // was just given.
        executeBindingsOn(include2);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the listener on webOpenNoCorrectlyTv and 2 the one on nextStopBtn. With
        // no view model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onWebPageCantOpenClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belvirex.qiaoanzhilian.ui.activity.web_guard.main.WebGuardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.nextStopBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include2
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): toolBar
        flag 3 (0x8L): viewModel.tips
        flag 4 (0x10L): android.databinding.tool.auto
    flag mapping end*/
}
