/*
 * Binds the doorbell player screen's views to ten boolean state fields and one included layout.
 * Each setter stores its value, marks a bit in a shared dirty mask and asks for a rebind.
 * executeBindings then takes and clears that mask and updates only the views whose masks overlap
 * it. A few values are derived from pairs of flags, such as full screen together with voice
 * permission. The included combo guide binding follows this binding's lifecycle owner,
 * invalidation and rebinds.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

@SuppressWarnings("unchecked")
public class ActivityDoorbellPlayerBindingImpl extends ActivityDoorbellPlayerBinding {

    /**
     * Describes the one layout included in this screen, filled once in the static block and passed
     * to mapBindings by the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to binding slots 39 to 79 so that mapBindings can find views that
     * have ids but no binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The 80 slots match the count passed to mapBindings and cover every index used below, 0
        // through 79.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(80);
        // Declares that the view at slot 31 contains the include_30_days_combo_guide layout, whose
        // binding lands in slot 38. That slot is cast to Include30DaysComboGuideBinding in the
        // private constructor.
        sIncludes.setIncludes(31, new String[]{"include_30_days_combo_guide"}, new int[]{38}, new int[]{R.layout.include_30_days_combo_guide});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_include, 39);
        sViewsWithIds.put(R.id.tv_title, 40);
        sViewsWithIds.put(R.id.return_back, 41);
        sViewsWithIds.put(R.id.lin_live_content, 42);
        sViewsWithIds.put(R.id.iv_player_thumb, 43);
        sViewsWithIds.put(R.id.soft_monitor, 44);
        sViewsWithIds.put(R.id.iv_capacity, 45);
        sViewsWithIds.put(R.id.tv_capacity, 46);
        sViewsWithIds.put(R.id.iv_full_screen, 47);
        sViewsWithIds.put(R.id.lin_record_time, 48);
        sViewsWithIds.put(R.id.tv_record_time, 49);
        sViewsWithIds.put(R.id.iv_close_full_screen, 50);
        sViewsWithIds.put(R.id.tv_title1, 51);
        sViewsWithIds.put(R.id.play_btn_layout, 52);
        sViewsWithIds.put(R.id.tv_play_btn, 53);
        sViewsWithIds.put(R.id.lin_live_unavailable, 54);
        sViewsWithIds.put(R.id.off_line_iv, 55);
        sViewsWithIds.put(R.id.off_line_hint_tv, 56);
        sViewsWithIds.put(R.id.wake_device_tv, 57);
        sViewsWithIds.put(R.id.wake_device_btn, 58);
        sViewsWithIds.put(R.id.wake_progressBar, 59);
        sViewsWithIds.put(R.id.linOffLine, 60);
        sViewsWithIds.put(R.id.offline_time_tv, 61);
        sViewsWithIds.put(R.id.offLine_help_tv, 62);
        sViewsWithIds.put(R.id.lin_live_menu, 63);
        sViewsWithIds.put(R.id.lin_cloud_play_back, 64);
        sViewsWithIds.put(R.id.appCompatImageView4, 65);
        sViewsWithIds.put(R.id.textview1, 66);
        sViewsWithIds.put(R.id.textview2, 67);
        sViewsWithIds.put(R.id.imageView3, 68);
        sViewsWithIds.put(R.id.textview3, 69);
        sViewsWithIds.put(R.id.textview4, 70);
        sViewsWithIds.put(R.id.imageView4, 71);
        sViewsWithIds.put(R.id.textview5, 72);
        sViewsWithIds.put(R.id.textview6, 73);
        sViewsWithIds.put(R.id.tv_sounder, 74);
        sViewsWithIds.put(R.id.imageView7, 75);
        sViewsWithIds.put(R.id.imageView5, 76);
        sViewsWithIds.put(R.id.work_model_tv, 77);
        sViewsWithIds.put(R.id.work_model_tv3, 78);
        sViewsWithIds.put(R.id.imageView8, 79);
    }
    /**
     * Dirty bits: 0x1 is the included binding, 0x2 to 0x400 are the ten variables in setter order
     * (intercom through fullScreen), and 0x800 means rebind everything. The bits 0x1000 to 0x8000
     * are only set on the local copy inside executeBindings. The field starts at -1 (every bit
     * set), but the constructor's invalidateAll replaces that with 0x800 before any bind runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views bound by expressions that have no id of their own, held here at their slot numbers
     * rather than in the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * The container of the included combo guide layout, matching slot 31 in setIncludes. Only its
     * tag is cleared here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    /**
     * Walks the inflated root with mapBindings to fill an 80-slot array, using sIncludes and
     * sViewsWithIds, then hands that array to the private constructor.
     */
    public ActivityDoorbellPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each filled slot to its view type in the superclass's field order, so a changed slot
     * number in the layout must be matched both here and in the static tables.
     */
    private ActivityDoorbellPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the included binding is that field, handled
        // as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
                , (com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) bindings[38]
                , (android.widget.ImageView) bindings[45]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[63]
                , (android.widget.LinearLayout) bindings[54]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[60]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.LinearLayout) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
                , (android.widget.LinearLayout) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
                , (android.widget.FrameLayout) bindings[52]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
                , (com.belvirex.p2p.view.SoftMonitor) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[69]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[73]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (android.view.View) bindings[33]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[37]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
                , (android.widget.ProgressBar) bindings[59]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[77]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[78]
        );
        // Registers the included binding as a child of this one.
        setContainedBinding(this.include30DaysCombo);
        // Clears the binding tags that mapBindings used to find these views; the views are now
        // held in fields, so the markers have no further role.
        this.ivCapture.setTag(null);
        this.ivCapture1.setTag(null);
        this.ivDeviceSetting.setTag(null);
        this.ivRecord.setTag(null);
        this.ivRecord1.setTag(null);
        this.ivSound.setTag(null);
        this.ivSound1.setTag(null);
        this.ivVoiceIntercom.setTag(null);
        this.ivVoiceIntercom1.setTag(null);
        this.linCapture.setTag(null);
        this.linQuickReply.setTag(null);
        this.linRecord.setTag(null);
        this.linSound.setTag(null);
        this.linSounder.setTag(null);
        this.linTitle.setTag(null);
        this.linVideoController.setTag(null);
        this.linVoiceIntercom.setTag(null);
        this.linWorkModel.setTag(null);
        // Slot 0 is the layout's root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCapture.setTag(null);
        this.tvDeviceShare.setTag(null);
        this.tvQuality.setTag(null);
        this.tvQualityHorizontal.setTag(null);
        this.tvRecord.setTag(null);
        this.tvSound.setTag(null);
        this.tvVoiceIntercom.setTag(null);
        this.vLiveUnavailableMask1.setTag(null);
        this.vLiveUnavailableMask2.setTag(null);
        this.vLiveUnavailableMask3.setTag(null);
        // Links this binding to the root view so that the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every variable's default
        // value to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x800 rather than OR-ing it in, because 0x800 appears in every mask tested
            // in executeBindings, so all other pending bits are covered.
            mDirtyFlags = 0x800L;
        }
        // Invalidates the included binding as well, so its views are fully rebound when
        // executeBindingsOn runs at the end of executeBindings.
        include30DaysCombo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since this binding drives its rebind.
        if (include30DaysCombo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. Each value is cast to Boolean and then unboxed, so a null value throws
     * NullPointerException and a non-Boolean value throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setIntercom((Boolean) variable);
        } else if (64 == variableId) {
            setRecording((Boolean) variable);
        } else if (52 == variableId) {
            setIsSleep((Boolean) variable);
        } else if (56 == variableId) {
            setLiveEnable((Boolean) variable);
        } else if (46 == variableId) {
            setIsSelfDevice((Boolean) variable);
        } else if (47 == variableId) {
            setIsShareHasVoicePermissions((Boolean) variable);
        } else if (36 == variableId) {
            setIsOpenSound((Boolean) variable);
        } else if (70 == variableId) {
            setShowMediaController((Boolean) variable);
        } else if (24 == variableId) {
            setIsCowelf((Boolean) variable);
        } else if (13 == variableId) {
            setFullScreen((Boolean) variable);
        } else {
            // An unknown id leaves all state and the dirty flags untouched.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same three steps: store the value, OR its bit into mDirtyFlags under
     * the lock, then notify and request a rebind. Several calls before the next frame merge into
     * one executeBindings pass.
     */
    @Override
    public void setIntercom(boolean intercom) {
        this.mIntercom = intercom;
        synchronized (this) {
            // Bit 0x2 reaches only the masks that include it (0x802 here), so only the intercom
            // selection views are refreshed.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners using the same id that setVariable routes to this setter (19).
        notifyPropertyChanged(19);
        // Schedules executeBindings rather than running it now, which is why the bits must be kept
        // until the flags are swapped out there.
        super.requestRebind();
    }

    @Override
    public void setRecording(boolean recording) {
        this.mRecording = recording;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setIsSleep(boolean isSleep) {
        this.mIsSleep = isSleep;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLiveEnable(boolean liveEnable) {
        this.mLiveEnable = liveEnable;
        synchronized (this) {
            // liveEnable's bit feeds mask 0x810, which toggles enablement of the control views and
            // the three unavailable masks together.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setIsSelfDevice(boolean isSelfDevice) {
        this.mIsSelfDevice = isSelfDevice;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setIsShareHasVoicePermissions(boolean isShareHasVoicePermissions) {
        this.mIsShareHasVoicePermissions = isShareHasVoicePermissions;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setIsOpenSound(boolean isOpenSound) {
        this.mIsOpenSound = isOpenSound;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setShowMediaController(boolean showMediaController) {
        this.mShowMediaController = showMediaController;
        synchronized (this) {
            // showMediaController's bit is part of both 0x900 (the controller row) and 0xd00 (the
            // full-screen controller), so one change can update both.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setIsCowelf(boolean isCowelf) {
        this.mIsCowelf = isCowelf;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        this.mFullScreen = fullScreen;
        synchronized (this) {
            // fullScreen's bit 0x400 is part of masks 0xc00, 0xc40 and 0xd00, so toggling it
            // refreshes the layout swap, the full-screen intercom icon and the full-screen
            // controller together.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding too, so both use the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include30DaysCombo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, the included binding; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeInclude30DaysCombo((com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude30DaysCombo(com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBinding include30DaysCombo, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this binding needs a rebind. Other fieldIds
            // return false and leave the flags alone.
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views, grouped by which dirty bits each view depends on, and
     * finishes by rebinding the included layout.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock so that a setter running during this pass sets
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals; the views below get these values even if a setter changes
        // a field while the pass runs.
        boolean intercom = mIntercom;
        boolean recording = mRecording;
        boolean isSleep = mIsSleep;
        boolean liveEnable = mLiveEnable;
        boolean isSelfDevice = mIsSelfDevice;
        boolean isShareHasVoicePermissions = mIsShareHasVoicePermissions;
        boolean isOpenSound = mIsOpenSound;
        boolean showMediaController = mShowMediaController;
        boolean isCowelf = mIsCowelf;
        boolean fullScreen = mFullScreen;

        // Each derived local is computed under the same mask as the block that reads it, so its
        // default of false never reaches a view unless the inputs make it false.
        boolean fullScreenVoicePermission = false;
        boolean notLiveEnable = false;
        // notLiveEnable drives the three unavailable masks: with liveEnable false, the controls
        // get false and the masks get true.
        if ((dirtyFlags & 0x810L) != 0) {
            notLiveEnable = !liveEnable;
        }
        // 0xd00 is fullScreen, showMediaController or rebind-all. The extra bits record which
        // branch of showMediaController was taken: 0x2000 for true, 0x1000 for false.
        if ((dirtyFlags & 0xd00L) != 0) {
            if ((dirtyFlags & 0xd00L) != 0) {
                if (showMediaController) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        boolean notFullScreen = false;
        // 0xc40 is fullScreen, voice permission or rebind-all. 0x8000 or 0x4000 records which
        // branch of fullScreen applies.
        if ((dirtyFlags & 0xc40L) != 0) {
            if ((dirtyFlags & 0xc40L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // Negated only under 0xc00, which is the mask of the block that reads notFullScreen.
            // 0xc00 lies inside 0xc40, so this inner check is always reachable from here.
            if ((dirtyFlags & 0xc00L) != 0) {
                notFullScreen = !fullScreen;
            }
        }
        // When the showMediaController branch bit is set, the fullScreen branch bit is set again
        // under the same 0xc40 test as above.
        if ((dirtyFlags & 0x2000L) != 0) {
            if ((dirtyFlags & 0xc40L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        boolean fullScreenMediaController = false;
        // Equivalent to showMediaController && fullScreen. For example, with the controller shown
        // and fullScreen false, this stays false and mboundView16 gets false below.
        if ((dirtyFlags & 0xd00L) != 0 && showMediaController) {
            fullScreenMediaController = fullScreen;
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // Example: fullScreen true and permission true gives true; fullScreen false gives
            // false whatever the permission is.
            fullScreenVoicePermission = fullScreen ? isShareHasVoicePermissions : false;
        }

        // Rebinds on a liveEnable change or a full rebind. Fifteen views take liveEnable through
        // CustomBindAdapter.viewSetEnable, and three masks take its negation.
        if ((dirtyFlags & 0x810L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.ivVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linQuickReply, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linSounder, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.linWorkModel, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvCapture, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvRecord, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvSound, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.CustomBindAdapter.viewSetEnable(this.tvVoiceIntercom, liveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.vLiveUnavailableMask1, notLiveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.vLiveUnavailableMask2, notLiveEnable);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.vLiveUnavailableMask3, notLiveEnable);
        }
        // The full-screen swap: ivCapture1, ivRecord1, ivSound1, mboundView15 and tvQuality take
        // fullScreen. linTitle, mboundView12, mboundView5 and tvQualityHorizontal take its
        // negation.
        if ((dirtyFlags & 0xc00L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivCapture1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivRecord1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivSound1, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linTitle, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView15, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView5, notFullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvQuality, fullScreen);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvQualityHorizontal, notFullScreen);
        }
        // Only isSelfDevice, or a full rebind, refreshes the settings icon, quick reply, work
        // model and share views.
        if ((dirtyFlags & 0x820L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivDeviceSetting, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linQuickReply, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linWorkModel, isSelfDevice);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.tvDeviceShare, isSelfDevice);
        }
        // recording sets the selected state of both record controls through isSelectedCommand and
        // also decides mboundView14's visibility.
        if ((dirtyFlags & 0x804L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivRecord1, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linRecord, recording);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, recording);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivSound1, isOpenSound);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linSound, isOpenSound);
        }
        // ivVoiceIntercom1's selected state comes from intercom, but its visibility comes from the
        // separate 0xc40 block just below.
        if ((dirtyFlags & 0x802L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.ivVoiceIntercom1, intercom);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.linVoiceIntercom, intercom);
        }
        // Under fullScreen or the voice-permission bit, the full-screen intercom icon takes the
        // combined value rather than either flag alone.
        if ((dirtyFlags & 0xc40L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivVoiceIntercom1, fullScreenVoicePermission);
        }
        // 0x900 leaves out fullScreen, so linVideoController follows showMediaController alone.
        if ((dirtyFlags & 0x900L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.linVideoController, showMediaController);
        }
        // 0xa00 covers isCowelf, which decides the visibility of both mboundView13 and
        // mboundView17.
        if ((dirtyFlags & 0xa00L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, isCowelf);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView17, isCowelf);
        }
        // Uses the 0xd00 mask, the same one that computed fullScreenMediaController above.
        if ((dirtyFlags & 0xd00L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, fullScreenMediaController);
        }
        // isSleep decides only mboundView18's visibility.
        if ((dirtyFlags & 0x808L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView18, isSleep);
        }
        // Runs last and on every pass, so the included combo guide applies its own pending changes
        // after this layout's views are updated.
        executeBindingsOn(include30DaysCombo);
    }

}
