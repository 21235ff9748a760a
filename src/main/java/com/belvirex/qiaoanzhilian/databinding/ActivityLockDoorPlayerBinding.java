/*
 * Gives typed access to the views of the activity_lock_door_player layout and holds the bindable
 * state that drives them. Every static inflate and bind factory ends in ViewDataBinding, passing
 * this layout's resource id, and returns the generated subclass that fills the view fields through
 * the constructor. The getters read the public fields directly. The setters are abstract, so the
 * subclass decides which values also mark the views for rebinding. Change state through the
 * setters: writing a field directly changes what its getter returns but never schedules a view
 * update.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;

public abstract class ActivityLockDoorPlayerBinding extends ViewDataBinding {

    /**
     * Each view field is final and is assigned once in the constructor. The subclass casts the
     * views from its bindings array and passes them without null checks.
     */
    @NonNull
    public final AppCompatTextView ball1NameTv;
    @NonNull
    public final AppCompatTextView ball2NameTv;
    @NonNull
    public final RelativeLayout cameraLayout;
    @NonNull
    public final AppCompatImageView gifTrySwipe;
    @NonNull
    public final AppCompatImageView ivCapture;
    @NonNull
    public final AppCompatImageView ivPlayerThumb;
    @NonNull
    public final AppCompatImageView ivPlayerThumb2;
    @NonNull
    public final AppCompatImageView ivRecord;
    @NonNull
    public final AppCompatImageView ivReturnBack;
    @NonNull
    public final AppCompatImageView ivSound;
    @NonNull
    public final AppCompatImageView ivVoiceIntercom1;
    @NonNull
    public final ConstraintLayout linLiveContent;
    @NonNull
    public final NestedScrollView linLiveContent1;
    @NonNull
    public final RelativeLayout linLiveContent2;
    @NonNull
    public final LinearLayoutCompat linOffLine;
    @NonNull
    public final LinearLayout linRecordTime;
    @NonNull
    public final LinearLayoutCompat linVideoController;
    @NonNull
    public final AppCompatTextView offLineHelpTv;
    @NonNull
    public final AppCompatTextView offlineTimeTv;
    @NonNull
    public final FrameLayout playBtnLayout;
    @NonNull
    public final LinearLayout playBtnLayoutBall;
    @NonNull
    public final LinearLayout playBtnLayoutGun;
    @NonNull
    public final LinearLayout recordVeiwLayout;
    @NonNull
    public final AppCompatTextView showVoiceGuide;
    /**
     * Both SoftMonitor fields use a view type from the p2p package. This class only holds them and
     * never calls into them.
     */
    @NonNull
    public final SoftMonitor softMonitor;
    @NonNull
    public final SoftMonitor softMonitor2;
    @NonNull
    public final LinearLayoutCompat titleLayout;
    @NonNull
    public final View topView;
    @NonNull
    public final AppCompatTextView tvCameraType;
    @NonNull
    public final AppCompatTextView tvPlayBtn;
    @NonNull
    public final AppCompatTextView tvQuality;
    @NonNull
    public final AppCompatTextView tvRecordTime;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final AppCompatTextView wakeDeviceBtn;
    @NonNull
    public final AppCompatTextView wakeDeviceTv;
    @NonNull
    public final ProgressBar wakeProgressBar;
    /**
     * The bindable values are public and not final. Assigning one directly skips the subclass
     * setter, so no dirty bit is set and the bound views keep their old state until some other
     * rebind happens.
     */
    @Bindable
    public boolean mIntercom;
    @Bindable
    public boolean mIsLocal;
    @Bindable
    public boolean mIsOpenSound;
    @Bindable
    public boolean mIsSelfDevice;
    @Bindable
    public boolean mIsShareHasVoicePermissions;
    @Bindable
    public boolean mIsSleep;
    @Bindable
    public boolean mLiveEnable;
    @Bindable
    public boolean mLowPowerDevice;
    /**
     * The two int values start at 0. The subclass setters only store them, and its executeBindings
     * never reads them.
     */
    @Bindable
    public int mMultipleMotorsDoubleType;
    @Bindable
    public int mMultipleMotorsType;
    @Bindable
    public boolean mRecording;
    @Bindable
    public boolean mShowMediaController;
    @Bindable
    public boolean mSupportVolume;
    @Bindable
    public boolean mSupportZoom;
    @Bindable
    public boolean mVolumeSelected;
    @Bindable
    public boolean mZoomResponse;

    /**
     * The parameter order is a contract with the subclass, which casts bindings-array slots in
     * exactly this sequence. Many parameters share a type, so swapping two of them would still
     * compile and silently attach a field to the wrong view. _localFieldCount goes straight to
     * ViewDataBinding as the number of observed fields.
     */
    public ActivityLockDoorPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView ball1NameTv, AppCompatTextView ball2NameTv, RelativeLayout cameraLayout,
        AppCompatImageView gifTrySwipe, AppCompatImageView ivCapture, AppCompatImageView ivPlayerThumb,
        AppCompatImageView ivPlayerThumb2, AppCompatImageView ivRecord, AppCompatImageView ivReturnBack,
        AppCompatImageView ivSound, AppCompatImageView ivVoiceIntercom1, ConstraintLayout linLiveContent,
        NestedScrollView linLiveContent1, RelativeLayout linLiveContent2, LinearLayoutCompat linOffLine,
        LinearLayout linRecordTime, LinearLayoutCompat linVideoController, AppCompatTextView offLineHelpTv,
        AppCompatTextView offlineTimeTv, FrameLayout playBtnLayout, LinearLayout playBtnLayoutBall,
        LinearLayout playBtnLayoutGun, LinearLayout recordVeiwLayout, AppCompatTextView showVoiceGuide,
        SoftMonitor softMonitor, SoftMonitor softMonitor2, LinearLayoutCompat titleLayout, View topView,
        AppCompatTextView tvCameraType, AppCompatTextView tvPlayBtn, AppCompatTextView tvQuality,
        AppCompatTextView tvRecordTime, AppCompatTextView tvTitle, AppCompatTextView wakeDeviceBtn,
        AppCompatTextView wakeDeviceTv, ProgressBar wakeProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ball1NameTv = ball1NameTv;
        this.ball2NameTv = ball2NameTv;
        this.cameraLayout = cameraLayout;
        this.gifTrySwipe = gifTrySwipe;
        this.ivCapture = ivCapture;
        this.ivPlayerThumb = ivPlayerThumb;
        this.ivPlayerThumb2 = ivPlayerThumb2;
        this.ivRecord = ivRecord;
        this.ivReturnBack = ivReturnBack;
        this.ivSound = ivSound;
        this.ivVoiceIntercom1 = ivVoiceIntercom1;
        this.linLiveContent = linLiveContent;
        this.linLiveContent1 = linLiveContent1;
        this.linLiveContent2 = linLiveContent2;
        this.linOffLine = linOffLine;
        this.linRecordTime = linRecordTime;
        this.linVideoController = linVideoController;
        this.offLineHelpTv = offLineHelpTv;
        this.offlineTimeTv = offlineTimeTv;
        this.playBtnLayout = playBtnLayout;
        this.playBtnLayoutBall = playBtnLayoutBall;
        this.playBtnLayoutGun = playBtnLayoutGun;
        this.recordVeiwLayout = recordVeiwLayout;
        this.showVoiceGuide = showVoiceGuide;
        this.softMonitor = softMonitor;
        this.softMonitor2 = softMonitor2;
        this.titleLayout = titleLayout;
        this.topView = topView;
        this.tvCameraType = tvCameraType;
        this.tvPlayBtn = tvPlayBtn;
        this.tvQuality = tvQuality;
        this.tvRecordTime = tvRecordTime;
        this.tvTitle = tvTitle;
        this.wakeDeviceBtn = wakeDeviceBtn;
        this.wakeDeviceTv = wakeDeviceTv;
        this.wakeProgressBar = wakeProgressBar;
    }

    /**
     * Inflates with the process-wide default binding component. As with LayoutInflater.inflate,
     * the root is added to container only when attachToParent is true.
     */
    @NonNull
    public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the returned root is not attached and gets no layout
     * parameters from a container.
     */
    @NonNull
    public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The other inflate overloads funnel here or into the one below. inflateInternal inflates
     * R.layout.activity_lock_door_player and returns the binding created for it, typed as this
     * class.
     */
    @Deprecated
    @NonNull
    public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ActivityLockDoorPlayerBinding>inflateInternal(inflater, R.layout.activity_lock_door_player, container, attachToParent, component);
    }

    /**
     * Same as the one-argument overload but with an explicit component: the container is null and
     * attachToParent is false.
     */
    @Deprecated
    @NonNull
    public static ActivityLockDoorPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityLockDoorPlayerBinding>inflateInternal(inflater, R.layout.activity_lock_door_player, null, false, component);
    }

    /**
     * Attaches a binding to a view already inflated from activity_lock_door_player. That view
     * should be the layout's root, because the layout id passed along is what selects this
     * binding.
     */
    public static ActivityLockDoorPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding's bind with this layout's id and casts the result to this
     * class.
     */
    @Deprecated
    public static ActivityLockDoorPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLockDoorPlayerBinding)bind(component, view, R.layout.activity_lock_door_player);
    }

    /**
     * Each getter returns its field as last assigned, even if executeBindings has not yet pushed
     * that value to the views.
     */
    public boolean getIntercom() {
        return mIntercom;
    }

    public boolean getIsLocal() {
        return mIsLocal;
    }

    public boolean getIsOpenSound() {
        return mIsOpenSound;
    }

    public boolean getIsSelfDevice() {
        return mIsSelfDevice;
    }

    public boolean getIsShareHasVoicePermissions() {
        return mIsShareHasVoicePermissions;
    }

    public boolean getIsSleep() {
        return mIsSleep;
    }

    public boolean getLiveEnable() {
        return mLiveEnable;
    }

    public boolean getLowPowerDevice() {
        return mLowPowerDevice;
    }

    public int getMultipleMotorsDoubleType() {
        return mMultipleMotorsDoubleType;
    }

    public int getMultipleMotorsType() {
        return mMultipleMotorsType;
    }

    public boolean getRecording() {
        return mRecording;
    }

    public boolean getShowMediaController() {
        return mShowMediaController;
    }

    public boolean getSupportVolume() {
        return mSupportVolume;
    }

    public boolean getSupportZoom() {
        return mSupportZoom;
    }

    public boolean getVolumeSelected() {
        return mVolumeSelected;
    }

    public boolean getZoomResponse() {
        return mZoomResponse;
    }

    /**
     * The setters are abstract so the subclass can choose, per value, whether to set a dirty bit,
     * notify property listeners and request a rebind, or only store the value.
     */
    public abstract void setIntercom(boolean Intercom);

    public abstract void setIsLocal(boolean IsLocal);

    public abstract void setIsOpenSound(boolean IsOpenSound);

    public abstract void setIsSelfDevice(boolean IsSelfDevice);

    public abstract void setIsShareHasVoicePermissions(boolean IsShareHasVoicePermissions);

    public abstract void setIsSleep(boolean IsSleep);

    public abstract void setLiveEnable(boolean LiveEnable);

    public abstract void setLowPowerDevice(boolean LowPowerDevice);

    public abstract void setMultipleMotorsDoubleType(int MultipleMotorsDoubleType);

    public abstract void setMultipleMotorsType(int MultipleMotorsType);

    public abstract void setRecording(boolean Recording);

    public abstract void setShowMediaController(boolean ShowMediaController);

    public abstract void setSupportVolume(boolean SupportVolume);

    public abstract void setSupportZoom(boolean SupportZoom);

    public abstract void setVolumeSelected(boolean VolumeSelected);

    public abstract void setZoomResponse(boolean ZoomResponse);
}
