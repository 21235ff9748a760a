/*
 * Declares the typed view references and four bindable flags of the doorbell cloud playback
 * transition layout, along with static factories that inflate or bind that layout. The setters are
 * abstract, so a subclass applies each flag to views in its executeBindings. The getters here only
 * return the last stored value. inflate and bind cast what the data binding library returns to
 * this type, so the layout's binding must be this class or a subclass of it.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityDoorbellCloudPlayBackTransitionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout capacityLayout;
    @NonNull
    public final com.belvirex.lib_common_ui.view.datepicker.DatePickerViewSmall datePickerSmall;
    /**
     * Holds a nested binding for an included layout, not a view; that layout's own variables and
     * pending work are reached through this object.
     */
    @NonNull
    public final Include30DaysComboGuideBinding include30DaysCombo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCapacity;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDeviceSetting;
    @NonNull
    public final LinearLayout linEmptyEvent;
    @NonNull
    public final RecyclerView rcyEvent;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView returnBack;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleInclude;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View transitionHeadLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCapacity;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView tvDeviceShare;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @Bindable
    protected boolean mHasData;
    @Bindable
    protected boolean mFullScreen;
    @Bindable
    protected boolean mIsSelfDevice;
    @Bindable
    protected boolean mShowMediaController;

    /**
     * Stores each view the subclass found in the layout. The local field count tells
     * ViewDataBinding how many observable objects the subclass listens to.
     */
    protected ActivityDoorbellCloudPlayBackTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout capacityLayout, com.belvirex.lib_common_ui.view.datepicker.DatePickerViewSmall datePickerSmall, Include30DaysComboGuideBinding include30DaysCombo, androidx.appcompat.widget.AppCompatImageView ivCapacity, androidx.appcompat.widget.AppCompatImageView ivDeviceSetting, LinearLayout linEmptyEvent, RecyclerView rcyEvent, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, androidx.appcompat.widget.AppCompatImageView returnBack, androidx.constraintlayout.widget.ConstraintLayout titleInclude, View transitionHeadLayout, androidx.appcompat.widget.AppCompatTextView tvCapacity, androidx.appcompat.widget.AppCompatImageView tvDeviceShare, androidx.appcompat.widget.AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.capacityLayout = capacityLayout;
        this.datePickerSmall = datePickerSmall;
        this.include30DaysCombo = include30DaysCombo;
        this.ivCapacity = ivCapacity;
        this.ivDeviceSetting = ivDeviceSetting;
        this.linEmptyEvent = linEmptyEvent;
        this.rcyEvent = rcyEvent;
        this.refreshLayout = refreshLayout;
        this.returnBack = returnBack;
        this.titleInclude = titleInclude;
        this.transitionHeadLayout = transitionHeadLayout;
        this.tvCapacity = tvCapacity;
        this.tvDeviceShare = tvDeviceShare;
        this.tvTitle = tvTitle;
    }

    //getter
    public boolean getHasData() {
        // Returns the stored value, which may not be on screen yet while a rebind is still
        // pending.
        return mHasData;
    }

    public boolean getFullScreen() {
        return mFullScreen;
    }

    public boolean getIsSelfDevice() {
        return mIsSelfDevice;
    }

    public boolean getShowMediaController() {
        return mShowMediaController;
    }

    //setter
    public abstract void setHasData(boolean HasData);

    public abstract void setIsSelfDevice(boolean IsSelfDevice);

    public abstract void setShowMediaController(boolean ShowMediaController);

    public abstract void setFullScreen(boolean FullScreen);

    /**
     * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot false, root
     * only supplies layout parameters, and the inflated view is not added to it.
     */
    @NonNull
    public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload taking the component as an Object; inflateInternal inflates
     * activity_doorbell_cloud_play_back_transition and returns its binding.
     */
    @NonNull
    @Deprecated
    public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityDoorbellCloudPlayBackTransitionBinding) inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back_transition, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must add the returned root view to a container.
     */
    @NonNull
    @Deprecated
    public static ActivityDoorbellCloudPlayBackTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDoorbellCloudPlayBackTransitionBinding) inflateInternal(inflater, R.layout.activity_doorbell_cloud_play_back_transition, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_doorbell_cloud_play_back_transition layout
     * for the cast to this type to hold.
     */
    public static ActivityDoorbellCloudPlayBackTransitionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDoorbellCloudPlayBackTransitionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDoorbellCloudPlayBackTransitionBinding) bind(component, view, R.layout.activity_doorbell_cloud_play_back_transition);
    }
}
