/*
 * Turns five boolean flags into visibility changes on the views of the doorbell cloud playback
 * screen. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock, then passes each derived
 * boolean to ViewAdapter.isVisible, but only for views whose inputs changed. Bit 0x20 means
 * "everything", so invalidateAll makes every block run, and two views pair a flag with fullScreen,
 * so a change to fullScreen refreshes both.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityDoorbellCloudPlayBackBindingImpl extends ActivityDoorbellCloudPlayBackBinding {

    /**
     * Stays null, so mapBindings builds no nested bindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array the private constructor receives. Slots 9
     * to 45 hold views that are reached by id only. Slots 0 to 8 are not listed here and are
     * filled for the views this class binds or tracks itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.return_back, 11);
        sViewsWithIds.put(R.id.lin_live, 12);
        sViewsWithIds.put(R.id.rl_cloud_live_show, 13);
        sViewsWithIds.put(R.id.hud_view, 14);
        sViewsWithIds.put(R.id.cloud_ijkVideoView, 15);
        sViewsWithIds.put(R.id.iv_placeholder, 16);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 17);
        sViewsWithIds.put(R.id.iv_replay, 18);
        sViewsWithIds.put(R.id.iv_video_play, 19);
        sViewsWithIds.put(R.id.iv_close_full_screen, 20);
        sViewsWithIds.put(R.id.iv_voice, 21);
        sViewsWithIds.put(R.id.tv_video_position, 22);
        sViewsWithIds.put(R.id.sb_time, 23);
        sViewsWithIds.put(R.id.tv_duration, 24);
        sViewsWithIds.put(R.id.iv_full_screen, 25);
        sViewsWithIds.put(R.id.lin_screen, 26);
        sViewsWithIds.put(R.id.lin_date_pricker, 27);
        sViewsWithIds.put(R.id.pre_day_iv, 28);
        sViewsWithIds.put(R.id.date_picker_layout, 29);
        sViewsWithIds.put(R.id.date_picker_tv, 30);
        sViewsWithIds.put(R.id.next_day_iv, 31);
        sViewsWithIds.put(R.id.tv_face, 32);
        sViewsWithIds.put(R.id.layout_screen, 33);
        sViewsWithIds.put(R.id.iv_screen, 34);
        sViewsWithIds.put(R.id.tv_screen, 35);
        sViewsWithIds.put(R.id.refreshLayout, 36);
        sViewsWithIds.put(R.id.time_album_layout, 37);
        sViewsWithIds.put(R.id.time_album_iv, 38);
        sViewsWithIds.put(R.id.time_album_tv, 39);
        sViewsWithIds.put(R.id.delete_layout, 40);
        sViewsWithIds.put(R.id.select_all_layout, 41);
        sViewsWithIds.put(R.id.check_all_iv, 42);
        sViewsWithIds.put(R.id.check_all_tv, 43);
        sViewsWithIds.put(R.id.select_cancal_tv, 44);
        sViewsWithIds.put(R.id.select_delete_tv, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 1 (0x2L): isSelfDevice
        flag 2 (0x4L): showMediaController
        flag 3 (0x8L): isCowelf
        flag 4 (0x10L): fullScreen
        flag 5 (0x20L): null
    flag mapping end*/

    public ActivityDoorbellCloudPlayBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 46-slot array indexed by the
        // numbers in sViewsWithIds and by the binding tags. The private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityDoorbellCloudPlayBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are watched, then the views in the
        // order the base constructor declares them. A slot holding a view of another type would
        // fail its cast here.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TableLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // Clears the tags on the bound views once they have been mapped, leaving their tag slot
        // free.
        this.ivDeviceSetting.setTag(null);
        this.linController.setTag(null);
        this.linEmptyEvent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.rcyEvent.setTag(null);
        this.tvDeviceShare.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Makes the first executeBindings apply every flag; they are all false until a setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet every mask tested in executeBindings includes 0x20, so
                // each block runs. Setting it under the lock keeps it from being lost to a
                // concurrent snapshot in executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still due. This includes the starting value of
            // -1L, which has all bits set and reports pending before the constructor's
            // invalidateAll replaces it with 0x20.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the typed setter: 17, 46, 70, 24 and 13. An unlisted id
        // returns false so the caller knows this layout has no such variable. The (boolean) cast
        // unboxes, so a null or non-Boolean argument throws.
        boolean variableSet = true;
        if (17 == variableId) {
            setHasData((boolean) variable);
        }
        else if (46 == variableId) {
            setIsSelfDevice((boolean) variable);
        }
        else if (70 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (24 == variableId) {
            setIsCowelf((boolean) variable);
        }
        else if (13 == variableId) {
            setFullScreen((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks bit 0x1, notifies property listeners with id 17 and schedules a
     * rebind. The four setters below follow the same steps, each with its own bit and id.
     */
    public void setHasData(boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setIsCowelf(boolean IsCowelf) {
        this.mIsCowelf = IsCowelf;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * fullScreen owns bit 0x10, which sits in both mask 0x34 and mask 0x38, so changing it
     * recomputes both full-screen-only views.
     */
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing mDirtyFlags in one synchronized step means a setter that runs
            // during this pass sets a fresh bit and gets a later pass, instead of having its bit
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasData = mHasData;
        boolean isSelfDevice = mIsSelfDevice;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasData = false;
        boolean isCowelfAndroidxDatabindingViewDataBindingSafeUnboxFullScreenNshowMediaControllerAndroidxDatabindingViewDataBindingSafeUnboxFullScreenN = false;
        boolean showMediaControllerAndroidxDatabindingViewDataBindingSafeUnboxFullScreenN = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasDataN = false;

        // Mask 0x21 is hasData or everything. The negated copy gives the empty-state view and the
        // event list opposite states: with hasData true, linEmptyEvent gets false and rcyEvent
        // gets true.
        if ((dirtyFlags & 0x21L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxHasData = androidx.databinding.ViewDataBinding.safeUnbox(hasData);
            androidxDatabindingViewDataBindingSafeUnboxHasDataN = !androidxDatabindingViewDataBindingSafeUnboxHasData;
        }
        // Mask 0x34 covers showMediaController, fullScreen and everything. The result is true only
        // when both flags are true; for example, showMediaController true with fullScreen false
        // yields false.
        if ((dirtyFlags & 0x34L) != 0) {

                // read showMediaController ? fullScreen : false
                if (showMediaController) {
                        // read fullScreen
                        showMediaControllerAndroidxDatabindingViewDataBindingSafeUnboxFullScreenN = fullScreen;
                }
                else {
                        // read false
                        showMediaControllerAndroidxDatabindingViewDataBindingSafeUnboxFullScreenN = false;
                }
        }
        // Mask 0x38 covers isCowelf, fullScreen and everything, and the result is isCowelf &&
        // fullScreen, worked out the same way.
        if ((dirtyFlags & 0x38L) != 0) {

                // read isCowelf ? fullScreen : false
                if (isCowelf) {
                        // read fullScreen
                        isCowelfAndroidxDatabindingViewDataBindingSafeUnboxFullScreenNshowMediaControllerAndroidxDatabindingViewDataBindingSafeUnboxFullScreenN = fullScreen;
                }
                else {
                        // read false
                        isCowelfAndroidxDatabindingViewDataBindingSafeUnboxFullScreenNshowMediaControllerAndroidxDatabindingViewDataBindingSafeUnboxFullScreenN = false;
                }
        }
        // Mask 0x22: the single isSelfDevice flag shows or hides the settings and share buttons
        // together.
        if ((dirtyFlags & 0x22L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
        }
        // Mask 0x24: linController follows showMediaController directly, while mboundView4 also
        // needs fullScreen.
        if ((dirtyFlags & 0x24L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linController, showMediaController);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linEmptyEvent, androidxDatabindingViewDataBindingSafeUnboxHasDataN);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rcyEvent, hasData);
        }
        // Mask 0x28: mboundView3 follows isCowelf directly, while mboundView5 also needs
        // fullScreen.
        if ((dirtyFlags & 0x28L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, isCowelf);
        }
        // Reads the value computed under the same mask 0x34 above, so it has been set whenever
        // this block runs.
        if ((dirtyFlags & 0x34L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, showMediaControllerAndroidxDatabindingViewDataBindingSafeUnboxFullScreenN);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, isCowelfAndroidxDatabindingViewDataBindingSafeUnboxFullScreenNshowMediaControllerAndroidxDatabindingViewDataBindingSafeUnboxFullScreenN);
        }
    }

    /**
     * Returns false for every id because no observable fields are registered, so no outside object
     * can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
