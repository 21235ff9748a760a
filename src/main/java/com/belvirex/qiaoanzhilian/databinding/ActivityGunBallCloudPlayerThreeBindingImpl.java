/*
 * Binds ten boolean variables to the views of one layout. Each active setter stores its value,
 * sets a bit in mDirtyFlags under the object lock, notifies listeners and requests a rebind.
 * executeBindings later takes and clears all pending bits at once and updates only the views whose
 * inputs changed, mostly through ViewAdapter.isVisible. The constructor maps the view tree into a
 * 34-slot array, passes the named views to the superclass and keeps the rest in mboundView fields,
 * then calls invalidateAll so the first pass sets every bound view. Three of the variables are
 * stored but never read while binding.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

public class ActivityGunBallCloudPlayerThreeBindingImpl extends ActivityGunBallCloudPlayerThreeBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 17 to 33; mapBindings
        // fills slots 0 to 16 from views carrying a binding tag, so together they use the 34 slots
        // requested in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.camera_scroll_layout, 17);
        sViewsWithIds.put(R.id.line_ijk1, 18);
        sViewsWithIds.put(R.id.ijkVideoView, 19);
        sViewsWithIds.put(R.id.line_ijk2, 20);
        sViewsWithIds.put(R.id.lin_live_content2, 21);
        sViewsWithIds.put(R.id.ijkVideoView2, 22);
        sViewsWithIds.put(R.id.ijkVideoView3, 23);
        sViewsWithIds.put(R.id.cowelf_iv, 24);
        sViewsWithIds.put(R.id.hud_view, 25);
        sViewsWithIds.put(R.id.circle_progress, 26);
        sViewsWithIds.put(R.id.return_back, 27);
        sViewsWithIds.put(R.id.tv_title, 28);
        sViewsWithIds.put(R.id.iv_player_or_pause, 29);
        sViewsWithIds.put(R.id.iv_player_or_pause_land, 30);
        sViewsWithIds.put(R.id.guide_layout1, 31);
        sViewsWithIds.put(R.id.guide_iv, 32);
        sViewsWithIds.put(R.id.guide_tv1, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These fields hold views from slots 0 to 16 that the superclass does not receive;
     * executeBindings updates them directly.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGunBallCloudPlayerThreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 34 is the highest slot used, 33, plus one; a larger slot in sViewsWithIds would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityGunBallCloudPlayerThreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable fields are tracked, which is why
        // onFieldChange has nothing to handle; each cast is fixed per slot, so a view of another
        // type at that slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ScrollView) bindings[17]
            , (com.belvirex.lib_common_ui.view.CircleProgress) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.TableLayout) bindings[25]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[19]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[22]
            , (com.raldatro.lib_video.ijk.IjkVideoView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (com.belvirex.qiaoanzhilian.ui.activity.play.widget.ConfigurableFrameLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            );
        // The tags served only to locate these views during mapBindings, so they are cleared once
        // the views are in place.
        this.bottomLayout.setTag(null);
        this.imgBg2.setTag(null);
        this.imgBg3.setTag(null);
        this.ivCloudPlayNext.setTag(null);
        this.ivCloudPlayPrevious.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlPlayer.setTag(null);
        this.titleInclude.setTag(null);
        setRootTag(root);
        // Sets only the 0x400 bit, and every check in executeBindings includes that bit, so the
        // first pass updates every bound view before any setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the 0x400 bit already makes every branch run, so
                // dropping other pending bits loses nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the all-ones start value before invalidateAll
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not bind; the ids match those each setter
        // passes to notifyPropertyChanged, and the unboxing cast throws if the value is null or
        // not a Boolean.
        boolean variableSet = true;
            if (80 == variableId) {
                setIsTimeAlum((boolean) variable);
            }
            else if (40 == variableId) {
                setIsDownloadEnable((boolean) variable);
            }
            else if (113 == variableId) {
                setShowMediaController((boolean) variable);
            }
            else if (37 == variableId) {
                setIsCowelf((boolean) variable);
            }
            else if (73 == variableId) {
                setIsShowCollect((boolean) variable);
            }
            else if (18 == variableId) {
                setFullScreen((boolean) variable);
            }
            else if (33 == variableId) {
                setIsBackUp((boolean) variable);
            }
            else if (71 == variableId) {
                setIsSelfDevice((boolean) variable);
            }
            else if (61 == variableId) {
                setIsPlay((boolean) variable);
            }
            else if (36 == variableId) {
                setIsCollect((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIsTimeAlum(boolean IsTimeAlum) {
        // The field is written before the bit is set, so any pass that sees the bit also sees the
        // new value; bits accumulate until executeBindings runs, so several setter calls are
        // handled in one pass.
        this.mIsTimeAlum = IsTimeAlum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setIsDownloadEnable(boolean IsDownloadEnable) {
        this.mIsDownloadEnable = IsDownloadEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setShowMediaController(boolean ShowMediaController) {
        this.mShowMediaController = ShowMediaController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setIsCowelf(boolean IsCowelf) {
        // Stores the value only, with no bit, notification or rebind, and executeBindings never
        // reads it, so no view changes; setIsBackUp and setIsSelfDevice behave the same way.
        this.mIsCowelf = IsCowelf;
    }
    @Override
    public void setIsShowCollect(boolean IsShowCollect) {
        this.mIsShowCollect = IsShowCollect;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setFullScreen(boolean FullScreen) {
        // Bit 0x20 feeds both the fullScreen branch and the rlPlayer branch in executeBindings.
        this.mFullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setIsBackUp(boolean IsBackUp) {
        this.mIsBackUp = IsBackUp;
    }
    @Override
    public void setIsSelfDevice(boolean IsSelfDevice) {
        this.mIsSelfDevice = IsSelfDevice;
    }
    @Override
    public void setIsPlay(boolean IsPlay) {
        this.mIsPlay = IsPlay;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIsCollect(boolean IsCollect) {
        this.mIsCollect = IsCollect;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields there is never a change to apply, so this always reports false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits inside the lock means a setter called during this pass
            // sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the bits are cleared, so a setter that lands in between is at
        // worst applied now and again on the next pass.
        boolean isTimeAlum = mIsTimeAlum;
        boolean isDownloadEnable = mIsDownloadEnable;
        boolean showMediaController = mShowMediaController;
        boolean isShowCollect = mIsShowCollect;
        boolean fullScreen = mFullScreen;
        boolean isPlay = mIsPlay;
        boolean isCollect = mIsCollect;
        boolean isTimeAlum1 = false;
        boolean visibleConfigfullScreenTrueVisibleGone = false;
        boolean showMediaControllerAndFullScreenVisibleGone = false;
        boolean visibleConfigisPlayFalseVisibleGone = false;
        boolean visibleConfigfullScreenFalseVisibleGone = false;

        // 0x401 is the isTimeAlum bit or the full-rebind bit.
        if ((dirtyFlags & 0x401L) != 0) {
            // read !isTimeAlum
            isTimeAlum1 = !isTimeAlum;
        }
        // 0x424 covers showMediaController, fullScreen and full rebind; it includes every mask
        // below that reads these derived values (0x420 and 0x424), so they are always computed
        // before use.
        if ((dirtyFlags & 0x424L) != 0) {
            // read fullScreen

            if (fullScreen) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
                // The result is fullScreen AND showMediaController: with fullScreen false it stays
                // false whatever showMediaController holds; with both true it becomes true.
                if (fullScreen) {
                    // read fullScreen ? showMediaController : false
                    showMediaControllerAndFullScreenVisibleGone = showMediaController;
                }
            // read fullScreen ? true : false
            visibleConfigfullScreenTrueVisibleGone = (fullScreen) ? true : false;
            // read !fullScreen
            visibleConfigfullScreenFalseVisibleGone = !fullScreen;
        }
        // 0x500 is the isPlay bit or the full-rebind bit.
        if ((dirtyFlags & 0x500L) != 0) {
            // read !isPlay
            visibleConfigisPlayFalseVisibleGone = !isPlay;
        }

        // Only fullScreen or full rebind triggers this, since these three views do not depend on
        // showMediaController; bottomLayout and mboundView4 always get the opposite of
        // mboundView14.
        if ((dirtyFlags & 0x420L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.bottomLayout, visibleConfigfullScreenFalseVisibleGone);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, visibleConfigfullScreenTrueVisibleGone);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView4, visibleConfigfullScreenFalseVisibleGone);
        }
        // All three views receive !isPlay, so with isPlay true each gets false, and with isPlay
        // false each gets true.
        if ((dirtyFlags & 0x500L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.imgBg2, visibleConfigisPlayFalseVisibleGone);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.imgBg3, visibleConfigisPlayFalseVisibleGone);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView1, visibleConfigisPlayFalseVisibleGone);
        }
        // All four views receive !isTimeAlum; for example, setIsTimeAlum(true) passes false to
        // each.
        if ((dirtyFlags & 0x401L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCloudPlayNext, isTimeAlum1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCloudPlayPrevious, isTimeAlum1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, isTimeAlum1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, isTimeAlum1);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // Sets the enabled state rather than visibility, with the same value on both views.
            this.mboundView15.setEnabled(isDownloadEnable);
            this.mboundView5.setEnabled(isDownloadEnable);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, isShowCollect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isShowCollect);
        }
        // Driven by isCollect alone, separately from the isShowCollect branch, so the selection
        // changes even while isShowCollect is false.
        if ((dirtyFlags & 0x600L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView16, isCollect);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView6, isCollect);
        }
        if ((dirtyFlags & 0x424L) != 0) {
            // Needs both inputs: fullScreen true with showMediaController false passes false, and
            // only both true passes true.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.rlPlayer, showMediaControllerAndFullScreenVisibleGone);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // Depends only on showMediaController, so unlike rlPlayer it follows that value even
            // when fullScreen is false.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.titleInclude, showMediaController);
        }

            /* flag mapping
                flag 0 (0x1L): isTimeAlum
                flag 1 (0x2L): isDownloadEnable
                flag 2 (0x4L): showMediaController
                flag 3 (0x8L): isCowelf
                flag 4 (0x10L): isShowCollect
                flag 5 (0x20L): fullScreen
                flag 6 (0x40L): isBackUp
                flag 7 (0x80L): isSelfDevice
                flag 8 (0x100L): isPlay
                flag 9 (0x200L): isCollect
                flag 10 (0x400L): null
                flag 11 (0x800L): fullScreen ? showMediaController : false
                flag 12 (0x1000L): fullScreen ? showMediaController : false
            flag mapping end*/
    }
}
