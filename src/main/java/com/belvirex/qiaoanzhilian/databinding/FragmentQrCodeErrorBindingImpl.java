/*
 * Binds the QR-code error screen: a retry text view, an image, a failure message and a title bar
 * included from title_include_new. Two variables feed it. The toolbar view model is passed on to
 * the included binding, and the add-by-QR-code view model receives retry clicks through a single
 * click callback. Changes to either variable or to the included binding, and calls to
 * invalidateAll, set bits in mDirtyFlags and request a rebind. executeBindings then pushes only
 * the parts whose bits are set, and afterwards runs the included binding's own pending pass.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.R;

public class FragmentQrCodeErrorBindingImpl extends FragmentQrCodeErrorBinding implements com.belvirex.qiaoanzhilian.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 5 matches the bindings array. The entry records that the root in slot 0 contains
        // one title_include_new include, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_new"},
            new int[] {2},
            new int[] {com.belvirex.qiaoanzhilian.R.layout.title_include_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.get_qr_code_fail, 4);
    }
    /**
     * Created once in the constructor with source id 1 and routed back to
     * _internalCallbackOnClick. Because it is final, attaching it only on a full invalidation is
     * enough.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    public FragmentQrCodeErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentQrCodeErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of tracked observables, matching local ids 0 to 2 in onFieldChange:
        // the view model, the toolbar and the included binding.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Registers the included binding as a child, so its change notices arrive through
        // onFieldChange with local id 2.
        setContainedBinding(this.include3);
        this.retryBtn.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // The callback must exist before the first binding pass, which attaches it to retryBtn.
        mCallback66 = new com.belvirex.qiaoanzhilian.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. executeBindings uses it both for forwarding
                // the toolbar (mask 0xa) and for attaching the click listener.
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the included title bar, so it re-applies all of its bindings on the
        // next pass.
        include3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so waiting for no pending bindings also
        // covers the title bar.
        if (include3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 144 and 143 select the view model and toolbar setters, matching the ids each setter
        // notifies. Any other id returns false.
        if (144 == variableId) {
            setViewModel((com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel) variable);
        }
        else if (143 == variableId) {
            setToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel ViewModel) {
        // Moves the observer for local id 0 to the new view model, so that model's change notices
        // set bit 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    public void setToolBar(@Nullable com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar) {
        updateRegistration(1, ToolBar);
        this.mToolBar = ToolBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the included title bar the same lifecycle owner for any LiveData it
        // observes.
        include3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel) object, fieldId);
            case 1 :
                return onChangeToolBar((com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel) object, fieldId);
            case 2 :
                return onChangeInclude3((com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel ViewModel, int fieldId) {
        // Only field id 0 counts as a change. A notice for any other property id returns false and
        // requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel ToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude3(com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBinding Include3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvirex.qiaoanzhilian.ui.activity.web_guard.tool_bar.ToolbarViewModel toolBar = mToolBar;
        // 0xa is the toolbar bit 0x2 plus the full bit 0x8, so the toolbar reaches the include
        // both when it changes and on the first pass. A null toolbar is passed on as null.
        if ((dirtyFlags & 0xaL) != 0) {
            this.include3.setToolBar(toolBar);
        }
        // Only a full invalidation attaches the listener, which does not change after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.retryBtn.setOnClickListener(mCallback66);
        }

        // Runs after the toolbar is forwarded, so the included binding applies the new value in
        // this same pass.
        executeBindingsOn(include3);
    }
    /**
     * sourceId is not checked because this binding has only one callback, id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.add_device.AddByQrCodeViewModel viewModel = mViewModel;
        // mViewModel is copied to a local before the null check, so a concurrent
        // setViewModel(null) cannot slip in between the check and the call. With no view model,
        // the click does nothing.
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onWebPageCantOpenClick();
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before any
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): include3
        flag 3 (0x8L): null
    flag mapping end*/
}
