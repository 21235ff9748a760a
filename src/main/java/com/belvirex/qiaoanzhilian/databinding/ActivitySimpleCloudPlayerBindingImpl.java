/*
 * Binds four boolean variables, set through setIsFavorite, setShowMediaController, setFullScreen
 * and setIsPlay, onto the views of the cloud-player activity layout. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object's lock, then updates only the views whose mask shares a set bit. Bit 0x1
 * is favorite, 0x2 controller, 0x4 full screen and 0x8 playing, while 0x10 comes from
 * invalidateAll and makes every branch run once. View changes go through ViewAdapter.isVisible and
 * ViewAdapter.isSelectedCommand.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class ActivitySimpleCloudPlayerBindingImpl extends ActivitySimpleCloudPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array. Slots 9 to 37 are filled from
     * these ids. Slots 0 to 8 are not listed here, so mapBindings locates those views by their own
     * tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_portrait_rl, 9);
        sViewsWithIds.put(R.id.return_back, 10);
        sViewsWithIds.put(R.id.title_tv, 11);
        sViewsWithIds.put(R.id.rl_cloud_live_show, 12);
        sViewsWithIds.put(R.id.cloud_ijkVideoView, 13);
        sViewsWithIds.put(R.id.hud_view, 14);
        sViewsWithIds.put(R.id.camera_player_circle_progress, 15);
        sViewsWithIds.put(R.id.tx_packageName, 16);
        sViewsWithIds.put(R.id.iv_close_full_screen, 17);
        sViewsWithIds.put(R.id.iv_cloud_play_previous_land, 18);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 19);
        sViewsWithIds.put(R.id.iv_cloud_play_next_land, 20);
        sViewsWithIds.put(R.id.iv_land_screenshot, 21);
        sViewsWithIds.put(R.id.iv_land_download, 22);
        sViewsWithIds.put(R.id.iv_voice, 23);
        sViewsWithIds.put(R.id.tv_video_position, 24);
        sViewsWithIds.put(R.id.sb_time, 25);
        sViewsWithIds.put(R.id.tv_duration, 26);
        sViewsWithIds.put(R.id.iv_full_screen, 27);
        sViewsWithIds.put(R.id.ll_default_cloud_button, 28);
        sViewsWithIds.put(R.id.iv_cloud_play_previous, 29);
        sViewsWithIds.put(R.id.iv_player_or_pause, 30);
        sViewsWithIds.put(R.id.iv_cloud_play_next, 31);
        sViewsWithIds.put(R.id.rl_shotscreen, 32);
        sViewsWithIds.put(R.id.iv_port_cloud_shotscreen, 33);
        sViewsWithIds.put(R.id.rl_port_download, 34);
        sViewsWithIds.put(R.id.iv_port_download, 35);
        sViewsWithIds.put(R.id.tv_port_download, 36);
        sViewsWithIds.put(R.id.rl_favorite, 37);
    }
    /**
     * These views receive bound values but are kept here rather than passed to the superclass
     * constructor. Each is taken from a fixed slot of the bindings array and has its tag cleared
     * in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;

    public ActivitySimpleCloudPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the size of the bindings array, one slot for each index from 0 to 37 used below,
        // so a layout that adds a slot must raise it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivitySimpleCloudPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observable local fields, then the views in the order of the
        // superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[15]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[13]
            , (android.widget.TableLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.SeekBar) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Clears the tags of the tag-located views once the bindings array has been built from
        // them.
        this.ivFavorite.setTag(null);
        this.ivLandFavorite.setTag(null);
        this.linController.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then replaces the all-ones
        // initial dirty value with 0x10 and schedules the first executeBindings, which applies
        // every variable at its current value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 is part of every mask tested in executeBindings (0x11, 0x12, 0x16, 0x18), so one
        // pass after this refreshes all bound views.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the invalidateAll bit 0x10, means executeBindings still has
        // work to do.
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
        // 48, 113, 18 and 61 are the same ids each setter passes to notifyPropertyChanged, and any
        // other id returns false. The (boolean) cast unboxes, so a null or non-Boolean value
        // throws instead of being ignored.
        if (48 == variableId) {
            setIsFavorite((boolean) variable);
        }
        else if (113 == variableId) {
            setShowMediaController((boolean) variable);
        }
        else if (18 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (61 == variableId) {
            setIsPlay((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This setter and the three below store the value first, then mark their dirty bit under the
     * lock, notify listeners of the property id and request a rebind. Setting the same value again
     * still marks it dirty.
     */
    @Override
    public void setIsFavorite(boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setIsPlay(boolean IsPlay) {
        this.mIsPlay = IsPlay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the constructor passes a count of 0, so this
     * reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // marks a fresh bit and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isFavorite = mIsFavorite;
        boolean showMediaController = mShowMediaController;
        boolean fullScreen = mFullScreen;
        boolean isPlay = mIsPlay;
        boolean showMediaControllerInvFullScreenJavaLangObjectNullFullScreen = false;

        // Mask 0x16 covers controller (0x2), full screen (0x4) and invalidate (0x10) because the
        // result depends on both variables. For example, controller true with full screen false
        // gives false, and only controller true with full screen true gives true.
        if ((dirtyFlags & 0x16L) != 0) {


                showMediaControllerInvFullScreenJavaLangObjectNullFullScreen = ((showMediaController) ? fullScreen : false);
        if((dirtyFlags & 0x16L) != 0) {
            if(showMediaController) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        }
        boolean isPlayInverse = false;
        boolean isPlayIsPlayInverse1IsPlayInverse0 = false;
        // Mask 0x18 is playing (0x8) plus invalidate. The result is just the negation of isPlay,
        // so isPlay true gives false.
        if ((dirtyFlags & 0x18L) != 0) {


            isPlayInverse = !isPlay;


            isPlayIsPlayInverse1IsPlayInverse0 = (isPlayInverse) ? true : false;
        }

        // Favorite bit 0x1 drives the selected state of all three views together, so they always
        // match.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewAdapter.isSelectedCommand(this.ivFavorite, isFavorite);
            ViewAdapter.isSelectedCommand(this.ivLandFavorite, isFavorite);
            ViewAdapter.isSelectedCommand(this.mboundView8, isFavorite);
        }
        // The controller row follows showMediaController alone, unlike the three views below,
        // which also need full screen.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewAdapter.isVisible(this.linController, showMediaController);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // full-screen controls show only while the media controller is shown
            ViewAdapter.isVisible(this.mboundView1, (showMediaControllerInvFullScreenJavaLangObjectNullFullScreen));
            ViewAdapter.isVisible(this.mboundView2, (showMediaControllerInvFullScreenJavaLangObjectNullFullScreen));
            ViewAdapter.isVisible(this.mboundView3, (showMediaControllerInvFullScreenJavaLangObjectNullFullScreen));
        }
        // mboundView6 is visible exactly when isPlay is false, for example after setIsPlay(false).
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.isVisible(this.mboundView6, (isPlayIsPlayInverse1IsPlayInverse0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
