/*
 * Declares the view references and four bindable booleans of the activity_face_manager layout,
 * along with the static factories that create a binding for it. The view fields are supplied once
 * through the constructor and are final. The booleans are public fields read by plain getters,
 * while their setters are abstract so the subclass can mark them dirty and schedule view updates.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_face_manager. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.lib_common_ui.view.TitleBar;
import com.belvirex.qiaoanzhilian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFaceManagerBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivEdit;
    @NonNull
    public final AppCompatImageView ivNoData;
    @NonNull
    public final FrameLayout layoutDelete;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final NestedScrollView llUnknowFace;
    @NonNull
    public final LinearLayout loadFailPageLayout;
    @NonNull
    public final SmartRefreshLayout refresh;
    @NonNull
    public final AppCompatTextView refreshPageTv;
    @NonNull
    public final RecyclerView rvFace;
    @NonNull
    public final RecyclerView rvUnknowFace;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppCompatTextView tvAddFace;
    @NonNull
    public final AppCompatTextView tvAll;
    @NonNull
    public final AppCompatTextView tvDel;
    @NonNull
    public final AppCompatTextView tvKnown;
    @NonNull
    public final AppCompatTextView tvTips;
    @NonNull
    public final AppCompatTextView tvUnknown;
    /**
     * These four fields are read by the getters and, in the subclass, by executeBindings.
     * Assigning one directly sets no dirty bit, so its view stays unchanged until a setter or
     * invalidateAll runs.
     */
    @Bindable
    public boolean mEnableDelete;
    @Bindable
    public boolean mIsEdit;
    @Bindable
    public boolean mNetworkError;
    @Bindable
    public boolean mNoData;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0. The view
     * arguments must keep this order because several share a type, such as the seven
     * AppCompatTextView parameters, and a swapped pair would still compile.
     */
    public ActivityFaceManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, AppCompatImageView ivClose, AppCompatImageView ivEdit,
            AppCompatImageView ivNoData, FrameLayout layoutDelete, LinearLayout llTop,
            NestedScrollView llUnknowFace, LinearLayout loadFailPageLayout,
            SmartRefreshLayout refresh, AppCompatTextView refreshPageTv, RecyclerView rvFace,
            RecyclerView rvUnknowFace, TitleBar titleBar, AppCompatTextView tvAddFace,
            AppCompatTextView tvAll, AppCompatTextView tvDel, AppCompatTextView tvKnown,
            AppCompatTextView tvTips, AppCompatTextView tvUnknown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.ivClose = ivClose;
        this.ivEdit = ivEdit;
        this.ivNoData = ivNoData;
        this.layoutDelete = layoutDelete;
        this.llTop = llTop;
        this.llUnknowFace = llUnknowFace;
        this.loadFailPageLayout = loadFailPageLayout;
        this.refresh = refresh;
        this.refreshPageTv = refreshPageTv;
        this.rvFace = rvFace;
        this.rvUnknowFace = rvUnknowFace;
        this.titleBar = titleBar;
        this.tvAddFace = tvAddFace;
        this.tvAll = tvAll;
        this.tvDel = tvDel;
        this.tvKnown = tvKnown;
        this.tvTips = tvTips;
        this.tvUnknown = tvUnknown;
    }

    /**
     * An implementation has to store the value in mEnableDelete, because getEnableDelete only
     * returns that field. The same holds for the other three setters.
     */
    public abstract void setEnableDelete(boolean EnableDelete);

    public boolean getEnableDelete() {
        return mEnableDelete;
    }

    public abstract void setIsEdit(boolean IsEdit);

    public boolean getIsEdit() {
        return mIsEdit;
    }

    public abstract void setNetworkError(boolean NetworkError);

    public boolean getNetworkError() {
        return mNetworkError;
    }

    public abstract void setNoData(boolean NoData);

    public boolean getNoData() {
        return mNoData;
    }

    /**
     * root supplies layout parameters for the inflated view and, when attachToRoot is true, also
     * receives it as a child.
     */
    @NonNull
    public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The explicit type argument fixes the return type, and the layout id selects the binding
        // to create. component may be null.
        return ViewDataBinding.<ActivityFaceManagerBinding>inflateInternal(inflater, R.layout.activity_face_manager, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityFaceManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityFaceManagerBinding>inflateInternal(inflater, R.layout.activity_face_manager, null, false, component);
    }

    /**
     * Binds a view that was already inflated from activity_face_manager, using the default
     * component.
     */
    public static ActivityFaceManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFaceManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_face_manager, so that the returned
        // binding is of this type.
        return (ActivityFaceManagerBinding)bind(component, view, R.layout.activity_face_manager);
    }
}
