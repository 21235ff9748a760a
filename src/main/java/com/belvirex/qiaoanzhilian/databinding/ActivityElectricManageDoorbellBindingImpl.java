/*
 * Puts the doorbell power screen's state into its views. Static tables give each view a slot in a
 * 51-entry array, and slot 17 holds the included title layout. The constructor fills that array
 * from the view tree, passes the public views to the base class and keeps the rest as private
 * fields. It then calls invalidateAll. Each setter stores its value, sets one dirty bit and
 * schedules a rebind. executeBindings then takes and clears the bits under a lock and updates only
 * the views whose state changed. Bit 0x80, set by invalidateAll, is part of every mask, so it
 * forces every view group to update.
 */
package com.belvirex.qiaoanzhilian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.R;

/**
 * Concrete binding that ViewDataBinding creates for this layout; all dirty-bit bookkeeping lives
 * here.
 */
@SuppressWarnings("unchecked")
public class ActivityElectricManageDoorbellBindingImpl extends ActivityElectricManageDoorbellBinding {

    /**
     * Describes the one include in the layout: the title_include_white layout inside slot 0's
     * root, placed at slot 17.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 51 is the size of the slot array, so valid slots run from 0 to 50 and every slot below
        // must stay under 51.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(0, 
            new String[] {"title_include_white"},
            new int[] {17},
            new int[] {R.layout.title_include_white});
        // Links resource ids to slots 18 to 50; slots 1 to 16 are not listed here, and the
        // constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flash_alarm_rl, 18);
        sViewsWithIds.put(R.id.power_title_tv, 19);
        sViewsWithIds.put(R.id.tv_battery, 20);
        sViewsWithIds.put(R.id.electric_bg_view, 21);
        sViewsWithIds.put(R.id.power_layout, 22);
        sViewsWithIds.put(R.id.tv_power, 23);
        sViewsWithIds.put(R.id.tv_power_100, 24);
        sViewsWithIds.put(R.id.power_lower_tv, 25);
        sViewsWithIds.put(R.id.lin_performance_mode, 26);
        sViewsWithIds.put(R.id.lin_power_saving_mode, 27);
        sViewsWithIds.put(R.id.lin_ultra_power_saving_mode, 28);
        sViewsWithIds.put(R.id.lin_super_power_saving_mode, 29);
        sViewsWithIds.put(R.id.lin_super_interval_setting, 30);
        sViewsWithIds.put(R.id.lin_aov_capture_interval_super_save, 31);
        sViewsWithIds.put(R.id.tv_sp_time, 32);
        sViewsWithIds.put(R.id.lin_aov_event_trigger_interval_super_save, 33);
        sViewsWithIds.put(R.id.tv_sp_interval, 34);
        sViewsWithIds.put(R.id.lin_intelligent_power_saving_mode, 35);
        sViewsWithIds.put(R.id.lin_aov_full_time, 36);
        sViewsWithIds.put(R.id.lin_aov_capture_interval, 37);
        sViewsWithIds.put(R.id.tv_aov_capture_interval, 38);
        sViewsWithIds.put(R.id.lin_aov_event_recording_duration, 39);
        sViewsWithIds.put(R.id.tv_aov_event_recording_duration, 40);
        sViewsWithIds.put(R.id.lin_aov_event_trigger_interval, 41);
        sViewsWithIds.put(R.id.tv_aov_event_trigger_interval, 42);
        sViewsWithIds.put(R.id.lin_aov_super_power_saving_mode, 43);
        sViewsWithIds.put(R.id.lin_super_event_recording_duration, 44);
        sViewsWithIds.put(R.id.tv_super_event_recording_duration, 45);
        sViewsWithIds.put(R.id.lin_super_event_trigger_interval, 46);
        sViewsWithIds.put(R.id.tv_super_event_trigger_interval, 47);
        sViewsWithIds.put(R.id.lin_aov_standby_mode, 48);
        sViewsWithIds.put(R.id.mTabLayout, 49);
        sViewsWithIds.put(R.id.mViewPager, 50);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views without a public field that still have expressions, such as selected-state and
     * visibility; only executeBindings touches them.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the root view tree once and returns the filled 51-slot array the private
     * constructor unpacks.
     */
    public ActivityElectricManageDoorbellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the observed-field count because only layoutHead (local field 0) is watched for
     * changes.
     */
    private ActivityElectricManageDoorbellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.ElectricBackgroundView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (com.google.android.material.tabs.TabLayout) bindings[49]
            , (androidx.viewpager2.widget.ViewPager2) bindings[50]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            );
        // Slot 1 is ivPower; clearing the tag left by mapping stops it from being found again as
        // an unbound view.
        this.ivPower.setTag(null);
        // Registers layoutHead as a child of this binding, so its change events arrive here as
        // local field 0.
        setContainedBinding(this.layoutHead);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so a later bind() on the same root can find it
        // again.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled pass finds all views
        // ready.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags: 0x80 alone is enough because every mask in
     * executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The nested title binding is invalidated too, since executeBindings runs it after this
        // binding's own updates.
        layoutHead.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or if the included title binding has
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each id matches the one its setter passes to notifyPropertyChanged; an unknown id returns
     * false. A null value throws NullPointerException when unboxed, and a wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setIsS3((boolean) variable);
        }
        else if (32 == variableId) {
            setIsAov((boolean) variable);
        }
        else if (64 == variableId) {
            setIsPowerCensus((boolean) variable);
        }
        else if (97 == variableId) {
            setPowerSavingMode((int) variable);
        }
        else if (52 == variableId) {
            setIsL2((boolean) variable);
        }
        else if (5 == variableId) {
            setChargingStatus((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field before locking, then sets bit 0x4. The rebind is only scheduled, so several
     * setter calls in a row are applied in one executeBindings pass.
     */
    @Override
    public void setIsAov(boolean IsAov) {
        this.mIsAov = IsAov;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives the visibility of mboundView16.
     */
    @Override
    public void setIsPowerCensus(boolean IsPowerCensus) {
        this.mIsPowerCensus = IsPowerCensus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x10 makes executeBindings recompute all seven mode comparisons and the row states that
     * depend on them.
     */
    @Override
    public void setPowerSavingMode(int PowerSavingMode) {
        this.mPowerSavingMode = PowerSavingMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives the visibility of mboundView2.
     */
    @Override
    public void setIsL2(boolean IsL2) {
        this.mIsL2 = IsL2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives the visibility of ivPower.
     */
    @Override
    public void setChargingStatus(boolean ChargingStatus) {
        this.mChargingStatus = ChargingStatus;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x2 drives the visibility of mboundView6.
     */
    @Override
    public void setIsS3(boolean IsS3) {
        this.mIsS3 = IsS3;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Passes the same owner to the nested binding so both follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutHead.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is layoutHead, the only observed field; any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHead((com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and returns true; any other property id from the title binding
     * returns false.
     */
    private boolean onChangeLayoutHead(com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBinding LayoutHead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the dirty flags under the same lock the setters use, so a setter that
        // runs during this pass sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // State fields are read after the flags are cleared; a value set after this point has a
        // new dirty bit waiting.
        boolean isS3 = mIsS3;
        boolean isAov = mIsAov;
        boolean isPowerCensus = mIsPowerCensus;
        int powerSavingMode = mPowerSavingMode;
        boolean isL2 = mIsL2;
        boolean chargingStatus = mChargingStatus;
        boolean powerSavingModeIs0 = false;
        boolean powerSavingModeIs1 = false;
        boolean powerSavingModeIs2 = false;
        boolean powerSavingModeIs3 = false;
        boolean powerSavingModeIs4 = false;
        boolean powerSavingModeIs5 = false;
        boolean powerSavingModeIs6 = false;

        // 0x90 is the mode bit 0x10 plus 0x80. For example, powerSavingMode 3 sets only
        // powerSavingModeIs3, so mboundView13 and mboundView7 are selected, mboundView14 is shown
        // and the other rows are cleared. A value such as 9 leaves all seven flags false.
        if ((dirtyFlags & 0x90L) != 0) {
                // one flag per power saving mode row
                powerSavingModeIs0 = (powerSavingMode) == (0);
                powerSavingModeIs5 = (powerSavingMode) == (5);
                powerSavingModeIs1 = (powerSavingMode) == (1);
                powerSavingModeIs2 = (powerSavingMode) == (2);
                powerSavingModeIs3 = (powerSavingMode) == (3);
                powerSavingModeIs4 = (powerSavingMode) == (4);
                powerSavingModeIs6 = (powerSavingMode) == (6);
        }
        // 0xc0 is the charging bit 0x40 plus 0x80, so ivPower is refreshed only when charging
        // status changed or everything was invalidated.
        if ((dirtyFlags & 0xc0L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.ivPower, chargingStatus);
        }
        // Runs under the same condition as the block above, so the flags it reads are never left
        // at their defaults when it runs.
        if ((dirtyFlags & 0x90L) != 0) {
            // Mode 6 selects mboundView10 and shows both mboundView11 and mboundView12; mode 3
            // affects two rows.
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView10, powerSavingModeIs6);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView11, powerSavingModeIs6);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView12, powerSavingModeIs6);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView13, powerSavingModeIs3);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView14, powerSavingModeIs3);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView15, powerSavingModeIs5);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView3, powerSavingModeIs0);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView4, powerSavingModeIs1);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView5, powerSavingModeIs2);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView7, powerSavingModeIs3);
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isSelectedCommand(this.mboundView8, powerSavingModeIs4);
        }
        // 0x88 is the isPowerCensus bit 0x8 plus 0x80.
        if ((dirtyFlags & 0x88L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, isPowerCensus);
        }
        // 0xa0 is the isL2 bit 0x20 plus 0x80.
        if ((dirtyFlags & 0xa0L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, isL2);
        }
        // 0x82 is the isS3 bit 0x2 plus 0x80.
        if ((dirtyFlags & 0x82L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, isS3);
        }
        // 0x84 is the isAov bit 0x4 plus 0x80.
        if ((dirtyFlags & 0x84L) != 0) {
            com.belvirex.qiaoanzhilian.databinding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, isAov);
        }
        // The nested title binding is executed last, after all of this binding's own view updates.
        executeBindingsOn(layoutHead);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHead
        flag 1 (0x2L): isS3
        flag 2 (0x4L): isAov
        flag 3 (0x8L): isPowerCensus
        flag 4 (0x10L): powerSavingMode
        flag 5 (0x20L): isL2
        flag 6 (0x40L): chargingStatus
        flag 7 (0x80L): null
    flag mapping end*/
}
