/*
 * Shows and changes the power-saving mode, battery state and recording-interval settings of one
 * device, which arrives in the launching intent under "DEVICE_INFO". onCreate sets up the
 * data-binding layout and wires click listeners in initView. initData then copies device
 * properties into binding flags, battery widgets and parameter labels, and the 24-hour/30-day
 * pager is built only when the device supports power census. Every mode or interval change writes
 * the shared powerSavingMode field and goes through setPowerSavingMode or setAovPowerSavingMode,
 * which start a timeout and dispatch a command. The device's reply arrives on the EventBus as
 * ElectricManagerEvent, which either confirms the mode and stores it in mDeviceInfo or rolls the
 * UI back. finish hands mDeviceInfo back to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.AovModeDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.MainPagerAdapter;
import com.belvirex.qiaoanzhilian.databinding.ActivityElectricManageDoorbellBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.AovParamBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mutable fields are shared between the click handlers, the picker dialog and the EventBus
 * callbacks, all of which run on the main thread, since both subscribers use ThreadMode.MAIN.
 */
public class L2ElectricManagerActivity extends BelvirexBaseActivity {
    /**
     * Tag for the Log calls in this class.
     */
    private String TAG = "L2ElectricManagerActivity";
    private ActivityElectricManageDoorbellBinding binding;
    /**
     * Filled from the intent in initData, updated in place by onResponse after a successful
     * change, and returned to the caller by finish.
     */
    public NewDeviceInfo mDeviceInfo = null;
    /**
     * Mode codes set by the rows in initView: 0 performance, 1 power saving, 2 ultra, 3 super, 4
     * intelligent, 5 AOV standby, 6 AOV full time. The field holds the requested mode until a
     * response confirms it or restores the stored one.
     */
    public int powerSavingMode = 0;
    /**
     * Font loaded in initView and applied by setPowerUI, so initView must run before the first
     * setPowerUI call in initData.
     */
    private Typeface tf;
    /**
     * Changed in place by picker types 1 to 3 and sent with setAoVPowerSavingMode only when
     * superSaveParam is also non-null.
     */
    public AovParamBean aovParam;
    public SuperSaveParamBean superSaveParam;
    /**
     * Kept so that showAovModeDialog can refuse to open a second copy while one is showing.
     */
    public AovModeDialog aovModeDialog;
    private View view;
    private ListView listView;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels; index i names fragments.get(i) and tab i.
     */
    private String[] electricTabs;
    private ElectricHoursChangeFragment hoursFragment;
    private ElectricDaysChangeFragment daysFragment;
    /**
     * Options for the picker that is currently open. Each picker click clears and rebuilds it,
     * aovDialog hands it to AovAdapter, and a selection replaces it with the adapter's list.
     */
    private List<AovInfo> stringList = new ArrayList<>();
    public AovAdapter aovAdapter;
    public Dialog showAovDialog;

    /**
     * Returns 0 because onCreate sets the content view itself through DataBindingUtil.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initView and initData, which both write to it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_electric_manage_doorbell);
        initView();
        initData();
        // The isPowerCensus flag is set inside initData, so this check only works after initData
        // has run.
        if (binding.getIsPowerCensus()) {
            initElectricPageView();
        }
    }

    /**
     * Reads device type flags, stored parameters and battery values into the binding and requests
     * a fresh power reading. The blocks run in order, and later ones can overwrite the tvBattery
     * text set by earlier ones.
     */
    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Of the three type checks that set tvBattery, the AOV block runs last. A device that is
        // both S3-class and AOV therefore ends up showing str_battery_level_desc.
        if (DeviceConfig.isLing(mDeviceInfo)) {
            binding.setIsL2(true);
            binding.tvBattery.setText(R.string.str_battery_level_desc);
        } else {
            binding.setIsL2(false);
        }

        if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isA6K(mDeviceInfo)) {
            binding.setIsS3(true);
            binding.tvBattery.setText(R.string.str_battery_level_desc1);
        } else {
            binding.setIsS3(false);
        }

        if (mDeviceInfo != null) {
            // Left at the binding's default when no device info was passed.
            binding.setIsPowerCensus(mDeviceInfo.supportPowerCensus());
        }

        if (DeviceConfig.isAov(mDeviceInfo)) {
            binding.setIsAov(true);
            binding.tvBattery.setText(R.string.str_battery_level_desc);
            if (mDeviceInfo.getBelvirexInfo() != null) {
                if (mDeviceInfo.getBelvirexInfo().getProperties().getAov_param() != null) {
                    aovParam = mDeviceInfo.getBelvirexInfo().getProperties().getAov_param();
                    Log.i(TAG, "aovParam.getAov_interval():" + aovParam.getAov_interval());
                    // Labels are the number plus "s", for example an interval of 5 shows "5s". The
                    // pickers later compare these exact strings to mark the current option.
                    binding.tvAovCaptureInterval.setText(aovParam.getAov_interval() + "s");
                    binding.tvAovEventRecordingDuration.setText(aovParam.getEvent_record_max_time() + "s");
                    binding.tvAovEventTriggerInterval.setText(aovParam.getEvent_record_interval() + "s");
                }
                if (mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param() != null) {
                    superSaveParam = mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param();
                    binding.tvSuperEventRecordingDuration.setText(superSaveParam.getEvent_record_max_time() + "s");
                    binding.tvSuperEventTriggerInterval.setText(superSaveParam.getEvent_record_interval() + "s");
                }
            }
        } else {
            binding.setIsAov(false);
        }

        if (mDeviceInfo != null) {
            // Stores the device's MQTT URL and UID in static CameraStatus fields, which are global
            // state shared with any other code that reads CameraStatus.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

            // The mode is stored as a string; null or empty leaves the default 0, and a
            // non-numeric value would throw NumberFormatException.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode() != null
                    && !mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()) {
                powerSavingMode = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode());
            }

            // The property is an Object; only a Double value is used, so anything else counts as 0
            // (not charging). setPowerUI shows charging only for exactly 1.0.
            double chargingStatus = 0;
            if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                chargingStatus = (double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
            }

            String strPower = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            // A missing capacity is shown as 100, which also keeps the low-battery warning hidden.
            int power = 100;
            if (!TextUtils.isEmpty(strPower)) {
                power = Integer.parseInt(strPower);
            }
            setPowerUI(chargingStatus, power);

            // A fresh reading is requested only when a stored capacity exists. The reply is
            // handled by onResponse(DevicePowerResponseEvent).
            if (!TextUtils.isEmpty(strPower)) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
            }

            binding.setPowerSavingMode(powerSavingMode);
        }

        // Any exception in the super-save setup below only hides the interval row and is logged;
        // the rest of the screen keeps working.
        try {
            boolean isSetTIme = DeviceConfig.GetSupportRecordingIntervalSetting(mDeviceInfo);
            LogUtil.e("mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param():" + new Gson().toJson(mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param()));
            superSaveParam = mDeviceInfo.getBelvirexDeviceBean().getSuper_save_param();
            // A missing bean is replaced by a default one, so the labels below show its default
            // values instead of failing.
            if (superSaveParam == null) {
                superSaveParam = new SuperSaveParamBean();
            }
            binding.tvSpInterval.setText(superSaveParam.getEvent_record_interval() + "s");
            binding.tvSpTime.setText(superSaveParam.getEvent_record_max_time() + "s");
            if (isSetTIme) {
                binding.linSuperIntervalSetting.setVisibility(View.VISIBLE);
            } else {
                binding.linSuperIntervalSetting.setVisibility(View.GONE);
            }

            // Opens the super-save recording-duration picker (type 6) with options from 15s to
            // 180s. The option equal to the current tvSpTime label is pre-checked, so a label
            // outside the list leaves nothing checked.
            binding.linAovCaptureIntervalSuperSave.setOnClickListener(v -> {
                if (stringList != null) {
                    stringList.clear();
                }
                String aoVEventRecordingDuration = binding.tvSpTime.getText().toString();
                stringList.add(new AovInfo("15s", aoVEventRecordingDuration.equals("15s")));
                stringList.add(new AovInfo("30s", aoVEventRecordingDuration.equals("30s")));
                stringList.add(new AovInfo("60s", aoVEventRecordingDuration.equals("60s")));
                stringList.add(new AovInfo("120s", aoVEventRecordingDuration.equals("120s")));
                stringList.add(new AovInfo("180s", aoVEventRecordingDuration.equals("180s")));

                aovDialog(6, getString(R.string.aov_event_recording_duration), getString(R.string.aov_15_s));
            });

            // Opens the super-save trigger-interval picker (type 7). Unlike the AOV trigger list,
            // this one offers 0s.
            binding.linAovEventTriggerIntervalSuperSave.setOnClickListener(v -> {
                if (stringList != null) {
                    stringList.clear();
                }
                String aoVCaptureInterval = binding.tvSpInterval.getText().toString();
                stringList.add(new AovInfo("0s", aoVCaptureInterval.equals("0s")));
                stringList.add(new AovInfo("15s", aoVCaptureInterval.equals("15s")));
                stringList.add(new AovInfo("30s", aoVCaptureInterval.equals("30s")));
                stringList.add(new AovInfo("60s", aoVCaptureInterval.equals("60s")));
                stringList.add(new AovInfo("120s", aoVCaptureInterval.equals("120s")));
                aovDialog(7, getString(R.string.aov_event_trigger_interval), getString(R.string.aov_30_s));
            });

        } catch (Exception e) {
            binding.linSuperIntervalSetting.setVisibility(View.GONE);
            Log.e(TAG, "superSaveParam1 = " + e.getMessage());
        }

    }

    /**
     * Requires mDeviceInfo to be non-null because its device id is passed to both fragments.
     * onCreate only calls it when isPowerCensus was set from that info.
     */
    private void initElectricPageView() {
        electricTabs = new String[]{getString(R.string.hours_24), getString(R.string.days_30)};
        hoursFragment = ElectricHoursChangeFragment.getInstance(mDeviceInfo.getDeviceid());
        daysFragment = ElectricDaysChangeFragment.getInstance(mDeviceInfo.getDeviceid());
        fragments.add(hoursFragment);
        fragments.add(daysFragment);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, electricTabs, fragments);
        binding.mViewPager.setAdapter(pagerAdapter);
        // attach() creates the tabs from the adapter, so getTabAt in the loop below only returns
        // tabs after this call.
        new TabLayoutMediator(binding.mTabLayout, binding.mViewPager, (tab, position) -> tab.setText(electricTabs[position])).attach();
        // Swiping is disabled; pages change only through onTabSelected, which moves the pager.
        binding.mViewPager.setUserInputEnabled(false);

        // 设置自定义布局， 用户选中的Tab状态需要更改
        for (int i = 0; i < electricTabs.length; i++) {
            TabLayout.Tab tabAt = binding.mTabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.main_tab_layout);
            ViewHolder holder = new ViewHolder(tabAt.getCustomView());
            holder.mTabItemName.setText(electricTabs[i]);
            // Tab 0 gets the selected style by hand because the listener is added later and sees
            // only later changes.
            if (i == 0) {
                holder.mTabItemName.setSelected(true);
                holder.mTabItemName.setTextColor(Color.parseColor("#3A3A3A"));
                holder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            holder.mTabItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        }

        binding.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each ViewHolder just looks up the text view in the tab's custom view again;
                // nothing is cached between callbacks.
                ViewHolder holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setSelected(true);
                holder.mTabItemName.setTextColor(Color.parseColor("#3A3A3A"));
                holder.mTabItemName.setTypeface(Typeface.DEFAULT_BOLD);
                binding.mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ViewHolder holder = new ViewHolder(tab.getCustomView());
                holder.mTabItemName.setSelected(false);
                holder.mTabItemName.setTextColor(Color.parseColor("#999999"));
                holder.mTabItemName.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wires the header and every mode and interval row. Each handler writes powerSavingMode before
     * calling a send method, because both send methods read that field.
     */
    private void initView() {
        binding.layoutHead.returnBack.setOnClickListener(v -> finish());
        binding.layoutHead.titleTv.setText(getString(R.string.power_management));
        tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.ttf");

        // Plain modes 0 to 3 are sent right away without a confirmation step.
        binding.linPerformanceMode.setOnClickListener(v -> {
            powerSavingMode = 0;
            setPowerSavingMode();
        });
        binding.linPowerSavingMode.setOnClickListener(v -> {
            powerSavingMode = 1;
            setPowerSavingMode();
        });
        binding.linUltraPowerSavingMode.setOnClickListener(v -> {
            powerSavingMode = 2;
            setPowerSavingMode();
        });
        binding.linSuperPowerSavingMode.setOnClickListener(v -> {
            powerSavingMode = 3;
            setPowerSavingMode();
        });

        // Intelligent mode (4) is sent only after the confirm button; back and cancel just close
        // the dialog.
        binding.linIntelligentPowerSavingMode.setOnClickListener(v -> {
            NewConfirmOrCancelDialog unbindOrUseDialog = new NewConfirmOrCancelDialog(this, getString(R.string.tips), getString(R.string.mode_switching_prompt), getString(R.string.cancel), getString(R.string.confirm_switch));
            unbindOrUseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onKeyBack() {
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onLeftBtnClick() {
                    unbindOrUseDialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    unbindOrUseDialog.dismiss();
                    powerSavingMode = 4;
                    setPowerSavingMode();
                }
            });
            unbindOrUseDialog.show();
        });

        //全时模式
        binding.linAovFullTime.setOnClickListener(v -> {

            // Does nothing when the stored mode is already 6. The check reads mDeviceInfo, which
            // onResponse updates only after a confirmed change, not the requested powerSavingMode.
            if (!TextUtils.isEmpty(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode())
                    && Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode()) == 6) {
                return;
            }
            // When the "AovMode" preference is true the explanation dialog is skipped and mode 6
            // is sent directly. This code only reads the preference.
            boolean isNoShowAovDialog = SharedPrefsManager.getBoolean("AovMode", false);
            if (!isNoShowAovDialog) {
                showAovModeDialog(1);
            } else {
                powerSavingMode = 6;
                setAovPowerSavingMode();
            }
        });

        //抓拍时间间隔
        binding.linAovCaptureInterval.setOnClickListener(v -> {
            // The mode is set to 6 before the picker opens, so a choice made in the dialog sends
            // full-time mode together with the changed aovParam.
            powerSavingMode = 6;
            String aoVCaptureInterval = binding.tvAovCaptureInterval.getText().toString();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("1s", aoVCaptureInterval.equals("1s")));
                stringList.add(new AovInfo("2s", aoVCaptureInterval.equals("2s")));
                stringList.add(new AovInfo("5s", aoVCaptureInterval.equals("5s")));
                stringList.add(new AovInfo("10s", aoVCaptureInterval.equals("10s")));
                stringList.add(new AovInfo("30s", aoVCaptureInterval.equals("30s")));
            }
            // Type 1 means a choice updates tvAovCaptureInterval and aovParam's interval.
            aovDialog(1, getString(R.string.aov_capture_interval), getString(R.string.aov_unmanned));
        });

        //事件录制时长
        binding.linAovEventRecordingDuration.setOnClickListener(v -> {
            powerSavingMode = 6;
            String aoVEventRecordingDuration = binding.tvAovEventRecordingDuration.getText().toString();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("10s", aoVEventRecordingDuration.equals("10s")));
                stringList.add(new AovInfo("30s", aoVEventRecordingDuration.equals("30s")));
                stringList.add(new AovInfo("60s", aoVEventRecordingDuration.equals("60s")));
                stringList.add(new AovInfo("120s", aoVEventRecordingDuration.equals("120s")));
                stringList.add(new AovInfo("180s", aoVEventRecordingDuration.equals("180s")));
            }
            aovDialog(2, getString(R.string.aov_event_recording_duration), getString(R.string.aov_30));
        });

        //事件触发间隔
        binding.linAovEventTriggerInterval.setOnClickListener(v -> {
            powerSavingMode = 6;
            String aoVCaptureInterval = binding.tvAovEventTriggerInterval.getText().toString();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("5s", aoVCaptureInterval.equals("5s")));
                stringList.add(new AovInfo("15s", aoVCaptureInterval.equals("15s")));
                stringList.add(new AovInfo("30s", aoVCaptureInterval.equals("30s")));
                stringList.add(new AovInfo("60s", aoVCaptureInterval.equals("60s")));
            }
            aovDialog(3, getString(R.string.aov_event_trigger_interval), getString(R.string.aov_15));
        });

        //超级省电
        binding.linAovSuperPowerSavingMode.setOnClickListener(v -> {
            // Sends super saving mode 3 through the AOV path, together with the current aovParam
            // and superSaveParam.
            powerSavingMode = 3;
            setAovPowerSavingMode();
        });

        //事件录制时长
        binding.linSuperEventRecordingDuration.setOnClickListener(v -> {
            // Types 4 and 5 change superSaveParam and are sent as mode 3, matching the row this
            // picker belongs to.
            powerSavingMode = 3;
            String aoVEventRecordingDuration = binding.tvSuperEventRecordingDuration.getText().toString();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("10s", aoVEventRecordingDuration.equals("10s")));
                stringList.add(new AovInfo("30s", aoVEventRecordingDuration.equals("30s")));
                stringList.add(new AovInfo("60s", aoVEventRecordingDuration.equals("60s")));
                stringList.add(new AovInfo("120s", aoVEventRecordingDuration.equals("120s")));
                stringList.add(new AovInfo("180s", aoVEventRecordingDuration.equals("180s")));
            }
            aovDialog(4, getString(R.string.aov_event_recording_duration), getString(R.string.aov_30));
        });

        //事件触发间隔
        binding.linSuperEventTriggerInterval.setOnClickListener(v -> {
            powerSavingMode = 3;
            String aoVCaptureInterval = binding.tvSuperEventTriggerInterval.getText().toString();
            if (stringList != null) {
                stringList.clear();
                stringList.add(new AovInfo("5s", aoVCaptureInterval.equals("5s")));
                stringList.add(new AovInfo("15s", aoVCaptureInterval.equals("15s")));
                stringList.add(new AovInfo("30s", aoVCaptureInterval.equals("30s")));
                stringList.add(new AovInfo("60s", aoVCaptureInterval.equals("60s")));
            }
            aovDialog(5, getString(R.string.aov_event_trigger_interval), getString(R.string.aov_15));
        });

        //待机模式
        binding.linAovStandbyMode.setOnClickListener(v -> {

            // Standby works like full time: mode 5, with the "AovStandby" preference deciding
            // whether the explanation dialog appears.
            if (!TextUtils.isEmpty(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode())
                    && Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode()) == 5) {
                return;
            }
            boolean isNoShowAovDialog = SharedPrefsManager.getBoolean("AovStandby", false);
            if (!isNoShowAovDialog) {
                showAovModeDialog(2);
            } else {
                powerSavingMode = 5;
                setAovPowerSavingMode();
            }
        });
    }

    /**
     * Sends the current powerSavingMode together with the AOV and super-save parameters.
     * sendCmdData is built from the plain mode command and is used only on the offline path.
     */
    private void setAovPowerSavingMode() {

        String sendCmdData = CommandFactory.setPowerSavingMode(powerSavingMode).getSendCmdData();
        isOnclick(mDeviceInfo, isOnclick -> {

            // On the allowed path, the UI switches to the requested mode at once; onResponse later
            // confirms it or restores the stored mode.
            if (isOnclick) {
                requestTimeOut();
                binding.setPowerSavingMode(powerSavingMode);
                // The combined command needs both parameter beans; picker types 6 and 7 create
                // defaults for this reason.
                if (aovParam != null && superSaveParam != null) {
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setAoVPowerSavingMode(powerSavingMode, aovParam, superSaveParam));
                }

            } else {
                // When the callback reports false, the prepared command goes to
                // detailDeviceOffline, and its callback updates the binding to the requested mode.
                mL2OnclickHelper.detailDeviceOffline(sendCmdData, () -> {
                    binding.setPowerSavingMode(powerSavingMode);
                });
            }
        }, null, sendCmdData);
    }

    /**
     * Same flow as setAovPowerSavingMode, but dispatches only the mode with no parameter beans.
     */
    private void setPowerSavingMode() {

        String sendCmdData = CommandFactory.setPowerSavingMode(powerSavingMode).getSendCmdData();
        isOnclick(mDeviceInfo, isOnclick -> {

            if (isOnclick) {

                requestTimeOut();
                binding.setPowerSavingMode(powerSavingMode);
                DeviceListUtil.getInstance().dispatch(CommandFactory.setPowerSavingMode(powerSavingMode));

            } else {
                mL2OnclickHelper.detailDeviceOffline(sendCmdData, () -> {
                    binding.setPowerSavingMode(powerSavingMode);
                });

            }
        }, null, sendCmdData);
    }

    /**
     * Handles the device's reply to a mode change. The timeout and wait dialog are cleared before
     * the device-id check, so a reply from any device clears them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ElectricManagerEvent event) {
        Log.e(TAG, "回调");
        removeTimeOut();
        dismissWaitDialog();
        if (event == null) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
        // Status 0 means success; any other status rolls the UI back to the mode stored in
        // mDeviceInfo, using 0 when none is stored.
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.set_success));
        } else {
            ToastUtil.showShort(R.string.set_fail);
            String storedMode = mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode();
            powerSavingMode = TextUtils.isEmpty(storedMode) ? 0 : Integer.parseInt(storedMode);
            binding.setPowerSavingMode(powerSavingMode);
            return;
        }
        // On success, the mode reported by the device replaces the requested one, so a mismatch
        // shows what the device actually uses.
        powerSavingMode = event.getPower_saving_mode();
        binding.setPowerSavingMode(powerSavingMode);
        // Writing the mode back lets the full-time and standby guards and finish see the confirmed
        // value.
        mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode(powerSavingMode + "");
        if (DeviceConfig.isAov(mDeviceInfo)) {
            if (event.getAov_param() != null) {
                mDeviceInfo.getBelvirexInfo().getProperties().setAov_param(event.getAov_param());
            }
            if (event.getSuper_save_param() != null) {
                mDeviceInfo.getBelvirexInfo().getProperties().setSuper_save_param(event.getSuper_save_param());
            }
        }
        // Posts the updated device info so that other EventBus subscribers can refresh their copy.
        EventBus.getDefault().post(mDeviceInfo);
    }

    /**
     * Updates the battery display from a power reading. Failed readings and readings from other
     * devices are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        if (event == null) return;
        if (event.getStatus() != 0) return;
        if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) return;
        Log.i("ElectricManager", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        setPowerUI(event.getChargingStatus(), event.getCapacity());
    }


    /**
     * Values below 15 show the low-battery warning: 14 shows it and 15 hides it. Only a charging
     * status of exactly 1.0 counts as charging.
     */
    private void setPowerUI(double chargingStatus, int power) {
        if (power < 15) {
            binding.powerLowerTv.setVisibility(View.VISIBLE);
        } else {
            binding.powerLowerTv.setVisibility(View.GONE);
        }

        binding.tvPower.setTypeface(tf);
        binding.tvPower100.setTypeface(tf);
        // The same value feeds both the graphic and the number text below.
        binding.electricBgView.setValue(power);
        binding.setChargingStatus(chargingStatus == 1.0);
        binding.tvPower.setText(String.valueOf(power));
    }

    /**
     * Wraps the text view inside a tab's custom main_tab_layout view.
     */
    public static class ViewHolder {

        public TextView mTabItemName;

        public ViewHolder(View view) {
            mTabItemName = view.findViewById(R.id.text);
        }
    }

    /**
     * Every exit, including the header back button, passes through here and returns RESULT_OK with
     * the possibly updated device info.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Mode 1 confirms full time (6) and mode 2 confirms standby (5); other values do nothing on
     * confirm. The call is ignored while a dialog is already showing.
     */
    private void showAovModeDialog(int mode) {
        if (aovModeDialog != null && aovModeDialog.isShowing()) {
            return;
        }
        aovModeDialog = DialogHelper.showAovModeDialog(this, new AovModeDialog.OnClickListener() {
            @Override
            public void onSure() {
                if (mode == 1) {
                    powerSavingMode = 6;
                    setAovPowerSavingMode();
                } else if (mode == 2) {
                    powerSavingMode = 5;
                    setAovPowerSavingMode();
                }
            }

            @Override
            public void onCancel() {
            }
        }, mode);
    }

    /**
     * Shows stringList as a bottom-sheet picker. Each call creates a new dialog and replaces
     * showAovDialog. Types 1 to 3 change aovParam, 4 and 5 change superSaveParam, and 6 and 7
     * change the super-save interval section.
     */
    public void aovDialog(int type, String title, String content) {
        showAovDialog = new Dialog(this, R.style.DialogPlayBlackType);
        view = View.inflate(this, R.layout.dialog_screen_rest_time, null);
        showAovDialog.setContentView(view);
        listView = view.findViewById(R.id.listview);
        ImageView imgClose = view.findViewById(R.id.img_close);

        imgClose.setOnClickListener(v -> {
            showAovDialog.dismiss();
        });

        TextView tvTitle = view.findViewById(R.id.tv_title_dialog);
        tvTitle.setText(title);
        AppCompatTextView tvContent = view.findViewById(R.id.tv_content_dialog);
        tvContent.setText(content);
        aovAdapter = new AovAdapter(this, stringList);
        listView.setAdapter(aovAdapter);
        aovAdapter.setOnItemClick((pos) -> {
            showAovDialog.dismiss();
            // Takes the list back from the adapter, which holds the options the user just saw.
            stringList = aovAdapter.getStringList();
            String timeTitle = stringList.get(pos).getTimeTitle();
            // Strips the "s" suffix before parsing, so "120s" becomes 120.
            int value = Integer.parseInt(timeTitle.replace("s", ""));
            if (type == 1) {
                binding.tvAovCaptureInterval.setText(timeTitle);
                aovParam.setAov_interval(value);
            } else if (type == 2) {
                binding.tvAovEventRecordingDuration.setText(timeTitle);
                aovParam.setEvent_record_max_time(value);
            } else if (type == 3) {
                binding.tvAovEventTriggerInterval.setText(timeTitle);
                aovParam.setEvent_record_interval(value);
            } else if (type == 4) {
                binding.tvSuperEventRecordingDuration.setText(timeTitle);
                superSaveParam.setEvent_record_max_time(value);
            } else if (type == 5) {
                binding.tvSuperEventTriggerInterval.setText(timeTitle);
                superSaveParam.setEvent_record_interval(value);
            } else if (type == 6) {
                // Types 6 and 7 create missing beans because setAovPowerSavingMode dispatches the
                // command only when both are non-null.
                if (superSaveParam == null) {
                    superSaveParam = new SuperSaveParamBean();
                }
                superSaveParam.setEvent_record_max_time(value);
                if (aovParam == null) {
                    aovParam = new AovParamBean();
                }
                binding.tvSpTime.setText(superSaveParam.getEvent_record_max_time() + "s");
                // This section always sends super saving mode 3, whatever mode was active before.
                powerSavingMode = 3;

            } else if (type == 7) {
                if (superSaveParam == null) {
                    superSaveParam = new SuperSaveParamBean();
                }
                if (aovParam == null) {
                    aovParam = new AovParamBean();
                }
                superSaveParam.setEvent_record_interval(value);
                binding.tvSpInterval.setText(superSaveParam.getEvent_record_interval() + "s");
                powerSavingMode = 3;
            }

            // Every selection is sent to the device immediately; there is no separate save step.
            setAovPowerSavingMode();
        });

        Window window = showAovDialog.getWindow();
        // Anchors the picker to the bottom of the screen at full width, with height fitted to the
        // list.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle); // 添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showAovDialog.show();
    }
}
