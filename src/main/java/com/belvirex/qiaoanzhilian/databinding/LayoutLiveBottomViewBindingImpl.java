/*
 * Applies the bottom bar's state values to its views. Ten setters each store their value, OR one
 * bit into mDirtyFlags under the lock, notify observers and request a rebind. executeBindings then
 * takes and clears those bits and updates only views whose inputs changed; bit 0x800, set by
 * invalidateAll, is part of every mask and so refreshes every view. Visibility goes through
 * ViewAdapter.isVisible, enabled state through CustomBindAdapter.viewSetEnable, and the intercom
 * row's selected state through ViewAdapter.isSelectedCommand. The constructor maps the views,
 * clears their tags and ends with invalidateAll, so the first pass applies all values.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter;
import com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter;

public class LayoutLiveBottomViewBindingImpl extends LayoutLiveBottomViewBinding {

    /**
     * With no included layouts, mapBindings builds no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.barrier, 18);
        sViewsWithIds.put(R.id.iv_cloud_playback, 19);
        sViewsWithIds.put(R.id.tv_cloud_playback, 20);
        sViewsWithIds.put(R.id.tv_cloud, 21);
        sViewsWithIds.put(R.id.iv_voice_intercom2, 22);
        sViewsWithIds.put(R.id.tv_voice_intercom2, 23);
        sViewsWithIds.put(R.id.indicator, 24);
    }

    public LayoutLiveBottomViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Resolves all 25 slots in one pass: slots 0 to 17 hold the views that take bound values,
        // and slots 18 to 24 hold the id-only views above.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 25, sIncludes, sViewsWithIds));
    }
    private LayoutLiveBottomViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each slot index must match the mapping order; a wrong index gives a ClassCastException
        // here or puts the wrong view in a field. Zero local fields are passed because nothing
        // observable is watched.
        super(bindingComponent, roots[0], 0
            , (androidx.legacy.widget.Space) bindings[18]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[16]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[9]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[15]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[12]
            , (com.belvirex.lib_common_ui.view.VerticalTextImgView) bindings[8]
            );
        // Clears the tags used to locate the bound views, leaving each tag free once mapping is
        // done.
        this.indicatorLayout.setTag(null);
        this.ivCloudActivity.setTag(null);
        this.linCloudPlayback.setTag(null);
        this.linVoiceIntercom2.setTag(null);
        this.tvCardPlayback.setTag(null);
        this.tvCruiseSet.setTag(null);
        this.tvMessage.setTag(null);
        this.tvPreset.setTag(null);
        this.viewHorizontal.setTag(null);
        this.viewPtz.setTag(null);
        this.viewStyle1.setTag(null);
        this.vivCloudActivity.setTag(null);
        this.vtvCloud.setTag(null);
        this.vtvCruiseSet.setTag(null);
        this.vtvMessage.setTag(null);
        this.vtvPreset.setTag(null);
        this.vtvSdPlayback.setTag(null);
        this.wipers.setTag(null);
        // Ties the root view to this binding so it can be found again from the view.
        setRootTag(roots);
        // Must come last: every field is assigned by now, and the first pass needs the
        // full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x800 alone; every mask tested in executeBindings
        // includes that bit, so the next pass rewrites every bound view.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter call or invalidateAll until executeBindings takes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter and returns false for any id not listed. Each cast
        // unboxes, so a null or wrongly typed value throws instead of returning false.
        boolean variableSet = true;
        if (29 == variableId) {
            setIntercom((boolean) variable);
        }
        else if (24 == variableId) {
            setHasPromotion((boolean) variable);
        }
        else if (109 == variableId) {
            setShowCruiseSet((boolean) variable);
        }
        else if (10 == variableId) {
            setEnableLive((boolean) variable);
        }
        else if (117 == variableId) {
            setShowSdPlayback((boolean) variable);
        }
        else if (94 == variableId) {
            setOnePlusTwoMode((boolean) variable);
        }
        else if (111 == variableId) {
            setShowInterCom((boolean) variable);
        }
        else if (145 == variableId) {
            setViewStyle((int) variable);
        }
        else if (108 == variableId) {
            setShowCloud((boolean) variable);
        }
        else if (115 == variableId) {
            setShowPreset((boolean) variable);
        }
        else if (114 == variableId) {
            setShowMessage((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIntercom(boolean Intercom) {
        // Bit 0x1 feeds only the selected state of linVoiceIntercom2. notifyPropertyChanged
        // informs observers, and requestRebind schedules executeBindings rather than running it in
        // this call.
        this.mIntercom = Intercom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setHasPromotion(boolean HasPromotion) {
        // Bit 0x2 affects only the two cloud-activity images.
        this.mHasPromotion = HasPromotion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setShowCruiseSet(boolean ShowCruiseSet) {
        // Bit 0x4 refreshes vtvCruiseSet and tvCruiseSet, and the latter shows only in
        // one-plus-two mode.
        this.mShowCruiseSet = ShowCruiseSet;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setEnableLive(boolean EnableLive) {
        // Bit 0x8 refreshes the enabled state of five views at once.
        this.mEnableLive = EnableLive;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setShowSdPlayback(boolean ShowSdPlayback) {
        // Bit 0x10 refreshes vtvSdPlayback and tvCardPlayback.
        this.mShowSdPlayback = ShowSdPlayback;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setOnePlusTwoMode(boolean OnePlusTwoMode) {
        // Bit 0x20 is in every mask that tests the layout mode, so one change refreshes the text
        // items, indicatorLayout, viewHorizontal and viewStyle1 together.
        this.mOnePlusTwoMode = OnePlusTwoMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setShowInterCom(boolean ShowInterCom) {
        // Bit 0x40 refreshes only the visibility of linVoiceIntercom2.
        this.mShowInterCom = ShowInterCom;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setViewStyle(int ViewStyle) {
        this.mViewStyle = ViewStyle;
    }
    @Override
    public void setShowCloud(boolean ShowCloud) {
        // Bit 0x100 refreshes vtvCloud, linCloudPlayback and both cloud-activity images.
        this.mShowCloud = ShowCloud;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setShowPreset(boolean ShowPreset) {
        // Bit 0x200 refreshes vtvPreset and tvPreset.
        this.mShowPreset = ShowPreset;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public void setShowMessage(boolean ShowMessage) {
        // Bit 0x400 refreshes vtvMessage and tvMessage.
        this.mShowMessage = ShowMessage;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock; a setter called during this pass sets fresh
        // bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean intercom = mIntercom;
        boolean hasPromotion = mHasPromotion;
        boolean showCruiseSet = mShowCruiseSet;
        boolean enableLive = mEnableLive;
        boolean showSdPlayback = mShowSdPlayback;
        boolean onePlusTwoMode = mOnePlusTwoMode;
        boolean showInterCom = mShowInterCom;
        boolean showCloud = mShowCloud;
        boolean showPreset = mShowPreset;
        boolean showMessage = mShowMessage;
        boolean notOnePlusTwoMode = false;

        // Bits from 0x1000 up record which side of each choice was taken; they are set on the
        // local copy only and never stored back into mDirtyFlags.
        if ((dirtyFlags & 0x902L) != 0) {
            if(hasPromotion) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        // 0xf34 is the union of all masks in this block, so it is skipped unless showCruiseSet,
        // showSdPlayback, onePlusTwoMode, showCloud, showPreset, showMessage or the full-refresh
        // bit changed.
        if ((dirtyFlags & 0xf34L) != 0) {
            if((dirtyFlags & 0x920L) != 0) {
                if(onePlusTwoMode) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x830L) != 0) {
                if(onePlusTwoMode) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xa20L) != 0) {
                if(onePlusTwoMode) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x824L) != 0) {
                if(onePlusTwoMode) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xc20L) != 0) {
                if(onePlusTwoMode) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x820L) != 0) {
                // Computed only under mask 0x820, which is also the only mask under which it is
                // used below.
                notOnePlusTwoMode = !onePlusTwoMode;
            }
        }

        // the labelled items only show in the one-plus-two layout
        boolean cloudPlaybackVisible = ((dirtyFlags & 0x920L) != 0 && onePlusTwoMode) ? showCloud : false;
        // Example: with showSdPlayback true and onePlusTwoMode false this gives false, so
        // tvCardPlayback hides while vtvSdPlayback still shows; with onePlusTwoMode true, both
        // show.
        boolean cardPlaybackVisible = ((dirtyFlags & 0x830L) != 0 && onePlusTwoMode) ? showSdPlayback : false;
        boolean presetVisible = ((dirtyFlags & 0xa20L) != 0 && onePlusTwoMode) ? showPreset : false;
        // Same pattern as the others, but gated by hasPromotion instead of the layout mode.
        boolean cloudActivityVisible = ((dirtyFlags & 0x902L) != 0 && hasPromotion) ? showCloud : false;
        boolean cruiseSetVisible = ((dirtyFlags & 0x824L) != 0 && onePlusTwoMode) ? showCruiseSet : false;
        boolean messageVisible = ((dirtyFlags & 0xc20L) != 0 && onePlusTwoMode) ? showMessage : false;

        if ((dirtyFlags & 0x820L) != 0) {
            // indicatorLayout and viewHorizontal always receive the opposite value to viewStyle1.
            ViewAdapter.isVisible(this.indicatorLayout, notOnePlusTwoMode);
            ViewAdapter.isVisible(this.viewHorizontal, notOnePlusTwoMode);
            ViewAdapter.isVisible(this.viewStyle1, onePlusTwoMode);
        }
        // Example: setShowCloud(true) alone sets 0x100, which matches 0x902, 0x920 and 0x900. With
        // hasPromotion true and onePlusTwoMode false, both images show, linCloudPlayback hides and
        // vtvCloud shows.
        if ((dirtyFlags & 0x902L) != 0) {
            ViewAdapter.isVisible(this.ivCloudActivity, cloudActivityVisible);
            ViewAdapter.isVisible(this.vivCloudActivity, cloudActivityVisible);
        }
        if ((dirtyFlags & 0x920L) != 0) {
            ViewAdapter.isVisible(this.linCloudPlayback, cloudPlaybackVisible);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            // Only these five views follow enableLive; vtvMessage, vtvSdPlayback and vtvCloud are
            // not enabled or disabled by it.
            CustomBindAdapter.viewSetEnable(this.linVoiceIntercom2, enableLive);
            CustomBindAdapter.viewSetEnable(this.viewPtz, enableLive);
            CustomBindAdapter.viewSetEnable(this.vtvCruiseSet, enableLive);
            CustomBindAdapter.viewSetEnable(this.vtvPreset, enableLive);
            CustomBindAdapter.viewSetEnable(this.wipers, enableLive);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // Selection and visibility of linVoiceIntercom2 have separate bits, so changing
            // intercom does not re-apply showInterCom, and the reverse.
            ViewAdapter.isSelectedCommand(this.linVoiceIntercom2, intercom);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            ViewAdapter.isVisible(this.linVoiceIntercom2, showInterCom);
        }
        if ((dirtyFlags & 0x830L) != 0) {
            ViewAdapter.isVisible(this.tvCardPlayback, cardPlaybackVisible);
        }
        if ((dirtyFlags & 0x824L) != 0) {
            ViewAdapter.isVisible(this.tvCruiseSet, cruiseSetVisible);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            ViewAdapter.isVisible(this.tvMessage, messageVisible);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            ViewAdapter.isVisible(this.tvPreset, presetVisible);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // The vertical icon items follow their show flags directly in both layouts; only the
            // text items above also depend on onePlusTwoMode.
            ViewAdapter.isVisible(this.vtvCloud, showCloud);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            ViewAdapter.isVisible(this.vtvCruiseSet, showCruiseSet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            ViewAdapter.isVisible(this.vtvMessage, showMessage);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            ViewAdapter.isVisible(this.vtvPreset, showPreset);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            ViewAdapter.isVisible(this.vtvSdPlayback, showSdPlayback);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x800
     * before any pass runs. Every later read and write happens while holding this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
