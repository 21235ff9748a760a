/*
 * Shows and edits the cruise (patrol) schedule of a camera with one motor, or of two motors when
 * the type extra is 2, and sends it to the device. initData reads the device and preset lists from
 * the Intent and builds the starting settings, and initOptionsItems fills the hour and minute
 * lists the interval pickers share. initCruiseSettings then draws both panels from
 * cruiseSettingBean and secondCruiseSettingBean. Click handlers and onActivityResult change those
 * two beans in place, and save validates them and sends them by local, Belvirex or Ali path. A
 * success reply, through EventBus or the Ali channel listener, stores the result on mDevice, and
 * quit hands mDevice back to the caller.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.SetTimeSlotActivity;
import com.raldatro.lib_common_data.bean.CommonScheduleBean;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseGetListResponseEvent;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseSetListResponseEvent;
import com.raldatro.lib_mqtt.bean.cruise_set.CruiseSetResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡航设置页面
 */
public class CruiseSetActivity extends BaseActivity {

    /**
     * cruise_model values; initCruiseSettings treats any model other than PANORAMIC_CRUISE as
     * preset cruise and shows the stay-time row.
     */
    public static final int PANORAMIC_CRUISE = 1;           //全景巡航
    public static final int PRESET_CRUISE = 2;              //预置点巡航
    @BindView(R.id.cl_cruise_period)
    ConstraintLayout cl_cruise_period;
    @BindView(R.id.tx_cruise_mode)
    TextView tx_cruise_mode;
    @BindView(R.id.cl_preset_stay_time_interval)
    ConstraintLayout cl_preset_stay_time_interval;
    @BindView(R.id.title_tv)
    TextView txTitle;
    @BindView(R.id.tx_cruise_period_value)
    TextView tx_cruise_period_value;//周期时间
    @BindView(R.id.cruise_switch)
    View cruise_switch;
    @BindView(R.id.tx_cruise_time_interval_value)
    TextView tx_cruise_time_interval_value;//持续时间
    @BindView(R.id.tx_preset_stay_time_interval_value)
    TextView tx_preset_stay_time_interval_value;//停留时间
    CommonScheduleBean commonScheduleBean;
    /**
     * Settings of the first motor (mot_index 0 in list replies); the handlers edit this object
     * directly, and save sends it.
     */
    CruiseSettingBean cruiseSettingBean;
    NewDeviceInfo mDevice;

    @BindView(R.id.ll_second_setting)
    LinearLayout llSecondSetting;
    @BindView(R.id.tvBall1SettingTitle)
    TextView tvBall1SettingTitle;

    @BindView(R.id.cl_cruise_period_second)
    ConstraintLayout cl_cruise_period_second;
    @BindView(R.id.tx_cruise_mode_second)
    TextView tx_cruise_mode_second;
    @BindView(R.id.cl_preset_stay_time_interval_second)
    ConstraintLayout cl_preset_stay_time_interval_second;
    @BindView(R.id.tx_cruise_period_value_second)
    TextView tx_cruise_period_value_second;
    @BindView(R.id.cruise_switch_second)
    View cruise_switch_second;
    @BindView(R.id.tx_cruise_time_interval_value_second)
    TextView tx_cruise_time_interval_value_second;
    @BindView(R.id.tx_preset_stay_time_interval_value_second)
    TextView tx_preset_stay_time_interval_value_second;
    /**
     * Settings of the second motor (mot_index 1); initData only assigns it when multipleMotorsType
     * is 2.
     */
    CruiseSettingBean secondCruiseSettingBean;


    /**
     * Picker columns: options1Items holds the hour labels 0..23, optionsItems the minute labels
     * 0..59, and options2Items repeats the same minute list once per hour, so every hour offers
     * the same 60 minutes.
     */
    List<String> options1Items = new ArrayList<>();
    List<String> optionsItems = new ArrayList<>();
    ArrayList<List<String>> options2Items = new ArrayList<>();


    /**
     * Only its size is used: save requires at least two presets before preset cruise may be
     * switched on.
     */
    List<PresetPositionBean> presetPositionBeanList = new ArrayList<>();          // 预置点集合
    List<PresetPositionBean> multiplePresetPositionBeanList = new ArrayList<>();    //附加预置点位集合
    /**
     * 0 and 1 both use the single-motor layout and flow; 2 shows and sends the second motor's
     * settings too.
     */
    private int multipleMotorsType = 0;

    /**
     * initData must run before initView, because initView draws from the beans initData sets up.
     * The EventBus registration is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initOptionsItems();
        initView();


        EventBus.getDefault().register(this);
    }

    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        //双电机类型(默认是单电机)
        multipleMotorsType = getIntent().getIntExtra("preset-multiple-motors-type", 0);
        // For dual motors the second motor's presets come from a separate extra, read in the
        // switch below.
        presetPositionBeanList = (List<PresetPositionBean>) getIntent().getSerializableExtra("preset_position_list");        //预置点集合
        switch (multipleMotorsType) {
            case 0:         //单电机
                llSecondSetting.setVisibility(View.GONE);
                tvBall1SettingTitle.setVisibility(View.GONE);
                break;
            case 1:
                llSecondSetting.setVisibility(View.GONE);
                tvBall1SettingTitle.setVisibility(View.GONE);
                break;
            case 2:
                llSecondSetting.setVisibility(View.VISIBLE);
                tvBall1SettingTitle.setVisibility(View.VISIBLE);
                multiplePresetPositionBeanList =(List<PresetPositionBean>) getIntent().getSerializableExtra("preset_position_list_second");
                break;
        }
        if (mDevice == null) {
            finish();
            return;
        }
        // Single motor: reuse the setting already on the device, or build defaults and store them
        // on mDevice, so the mode screen started by cruiseMode reads the same object.
        if (multipleMotorsType == 0 || multipleMotorsType == 1) {
            if (mDevice.getCruiseSet() == null) {
                // Defaults: cruise off, panoramic mode, all seven weekdays, the whole day 00:00:00
                // to 23:59:59, 1200 s (20 minutes) of cruising and 300 s (5 minutes) of stay, the
                // lowest value the pickers accept.
                CruiseSettingBean cruiseSettingBean = new CruiseSettingBean();
                cruiseSettingBean.setCruise_switch(0);
                cruiseSettingBean.setCruise_model(PANORAMIC_CRUISE);
                cruiseSettingBean.setWeek(getWeekList());
                cruiseSettingBean.setStart_time("00:00:00");
                cruiseSettingBean.setStop_time("23:59:59");
                cruiseSettingBean.setCruise_interval_second("1200");
                cruiseSettingBean.setStop_interval_second("300");
                this.cruiseSettingBean = cruiseSettingBean;
                mDevice.setCruiseSet(cruiseSettingBean);

            } else {
                cruiseSettingBean = mDevice.getCruiseSet();
            }
        } else if (multipleMotorsType == 2) {
            CruiseSettingBean cruiseSettingBean = new CruiseSettingBean();
            cruiseSettingBean.setCruise_switch(0);
            cruiseSettingBean.setCruise_model(PANORAMIC_CRUISE);
            cruiseSettingBean.setWeek(getWeekList());
            cruiseSettingBean.setStart_time("00:00:00");
            cruiseSettingBean.setStop_time("23:59:59");
            cruiseSettingBean.setCruise_interval_second("1200");
            cruiseSettingBean.setStop_interval_second("300");
            this.cruiseSettingBean = cruiseSettingBean;
            mDevice.setCruiseSet(cruiseSettingBean);


            CruiseSettingBean secondCruiseSetting = new CruiseSettingBean();
            secondCruiseSetting.setCruise_switch(0);
            secondCruiseSetting.setCruise_model(PANORAMIC_CRUISE);
            secondCruiseSetting.setWeek(getWeekList());
            secondCruiseSetting.setStart_time("00:00:00");
            secondCruiseSetting.setStop_time("23:59:59");
            secondCruiseSetting.setCruise_interval_second("1200");
            secondCruiseSetting.setStop_interval_second("300");
            // The index 1 marks this bean as the second motor; the list reply handlers sort beans
            // by this index.
            secondCruiseSetting.setMot_index(1);
            this.secondCruiseSettingBean = secondCruiseSetting;
            mDevice.setSecondCruiseSet(secondCruiseSetting);
            // Only cloud Belvirex devices fetch the current list. Its reply replaces these defaults
            // in the CruiseGetListResponseEvent handler. Local-mode and Ali devices keep the
            // defaults.
            if (!mDevice.isLocalMode() && mDevice.isPlatformBelvirex()) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.getCruiseSettings());
            }
        }
    }

    /**
     * On the Ali platform, replies to save arrive through iMobileMsgListener, not EventBus;
     * onDestroy unregisters it under the same condition.
     */
    private void initView() {
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
        txTitle.setText(R.string.cruise_set);
        initCruiseSettings();

    }

    /**
     * Redraws both panels from the beans. It is called at start, after a mode screen returns and
     * after a fetched list. The interval strings go through Integer.parseInt, so a non-numeric
     * value throws. The catch then leaves the remaining views undrawn and does not close the
     * screen.
     */
    private void initCruiseSettings() {
        try {
            if (cruiseSettingBean.getCruise_switch() == 1) {   //巡航开关 0是 1开
                cruise_switch.setSelected(true);
            } else {
                cruise_switch.setSelected(false);
            }
            if (cruiseSettingBean.getCruise_model() == PANORAMIC_CRUISE) {
                //全景巡航
                tx_cruise_mode.setText(R.string.panoramic_cruise);
                cl_preset_stay_time_interval.setVisibility(View.GONE);
            } else {
                //预置点巡航
                tx_cruise_mode.setText(R.string.preset_cruise);
                cl_preset_stay_time_interval.setVisibility(View.VISIBLE);
            }

            String startHourTimeStr = cruiseSettingBean.getStart_time();
            String stopHourTimeStr = cruiseSettingBean.getStop_time();

            // The period text is the start time, a dash, then whatever TimeUtil builds from the
            // start and stop pair.
            String hourTimeStr = TimeUtil.getStopTimeStr(CruiseSetActivity.this, startHourTimeStr, stopHourTimeStr);
            tx_cruise_period_value.setText(cruiseSettingBean.getStart_time() + "-" + hourTimeStr);
            tx_cruise_time_interval_value.setText(getTimeStr(Integer.parseInt(cruiseSettingBean.getCruise_interval_second())));
            tx_preset_stay_time_interval_value.setText(getTimeStr(Integer.parseInt(cruiseSettingBean.getStop_interval_second())));

            // The second motor's panel is shown (and drawn) only for dual motors (type 2).
            if (multipleMotorsType != 2) {
                return;
            }
            if (secondCruiseSettingBean.getCruise_switch() == 1) {   //巡航开关 0是 1开
                cruise_switch_second.setSelected(true);
            } else {
                cruise_switch_second.setSelected(false);
            }
            if (secondCruiseSettingBean.getCruise_model() == PANORAMIC_CRUISE) {
                //全景巡航
                Log.d("helloTAG", "全景");
                tx_cruise_mode_second.setText(R.string.panoramic_cruise);
                cl_preset_stay_time_interval_second.setVisibility(View.GONE);
            } else {
                //预置点巡航
                Log.d("helloTAG", "预置点");
                tx_cruise_mode_second.setText(R.string.preset_cruise);
                cl_preset_stay_time_interval_second.setVisibility(View.VISIBLE);
            }

            String startHourTimeStr_second = secondCruiseSettingBean.getStart_time();
            String stopHourTimeStr_second = secondCruiseSettingBean.getStop_time();

            String hourTimeStr_second = TimeUtil.getStopTimeStr(CruiseSetActivity.this, startHourTimeStr_second, stopHourTimeStr_second);
            tx_cruise_period_value_second.setText(secondCruiseSettingBean.getStart_time() + "-" + hourTimeStr_second);
            tx_cruise_time_interval_value_second.setText(getTimeStr(Integer.parseInt(secondCruiseSettingBean.getCruise_interval_second())));
            tx_preset_stay_time_interval_value_second.setText(getTimeStr(Integer.parseInt(secondCruiseSettingBean.getStop_interval_second())));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns seconds into hour and minute text and drops leftover seconds. Below one hour only
     * minutes show, so 1200 gives "20" plus the minutes label. Otherwise hours and remaining
     * minutes show, so 5400 gives 1 hour and 30 minutes, and 330 shows as 5 minutes.
     */
    private String getTimeStr(int cruiseIntervalTime) {

        String timeStr = "";
        if (cruiseIntervalTime < 3600) {
            int minute = (cruiseIntervalTime / 60);
            timeStr = minute + getString(R.string.minutes);
        } else {
            int hour = cruiseIntervalTime / 3600;
            int minute = ((cruiseIntervalTime % 3600) / 60);
            timeStr = hour + getString(R.string.s_hour) + minute + getString(R.string.minutes);
        }
        return timeStr;
    }

    /**
     * One loop of 60 builds the minute labels and, for the first 24 values only, the hour labels.
     * Then each hour gets a reference to that one minute list.
     */
    private void initOptionsItems() {
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                options1Items.add(i + getString(R.string.s_hour));
            }
            optionsItems.add(i + getString(R.string.minutes));
        }
        for (int i = 0; i < options1Items.size(); i++) {
            options2Items.add(optionsItems);
        }
    }

    /**
     * Leaves without setResult, so edits that have not been saved are dropped.
     */
    @OnClick(R.id.title_left_btn)
    void back() {
        finish();
    }


    /**
     * Toggles only the in-memory bean and the view; nothing reaches the device until save. Any
     * stored value other than 1 counts as off and becomes 1.
     */
    @OnClick(R.id.cruise_switch)
    void cruiseSwitch() {
        if (cruiseSettingBean.getCruise_switch() == 1) {
            cruiseSettingBean.setCruise_switch(0);
            cruise_switch.setSelected(false);
        } else {
            cruise_switch.setSelected(true);
            cruiseSettingBean.setCruise_switch(1);
        }
    }

    /**
     * Opens the time-slot screen with the current period. onActivityResult takes the reply under
     * request 120 with result code 121.
     */
    @OnClick(R.id.cl_cruise_period)
    void cruisePeriod() {
        DeviceSettingEntity entity = new DeviceSettingEntity(mDevice);
        entity.mLocalMode = mDevice.isLocalMode();
        Intent intent = new Intent(this, SetTimeSlotActivity.class);
        intent.putExtra("starttime", cruiseSettingBean.getStart_time());
        intent.putExtra("stoptime", cruiseSettingBean.getStop_time());
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("time_slot_type", 1);
        startActivityForResult(intent, 120);
    }

    /**
     * Copies the unsaved first-motor bean onto mDevice first, so the mode screen starts from the
     * current edits. Its reply under request 1 carries back a whole device whose cruise set
     * replaces this bean.
     */
    @OnClick(R.id.cl_cruise_mode)
    void cruiseMode() {
        mDevice.setCruiseSet(cruiseSettingBean);
        Intent intent = new Intent(this, CruiseSetModelActivity.class);
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("preset-multiple-motors-double-type",1);
        startActivityForResult(intent,1 );
    }


    /**
     * Picks the cruise duration as hour and minute indices. (h * 60 + m) * 60 gives seconds: 1 h
     * 15 min gives 4500. Anything under 300 s, such as 0 h 4 min = 240, is refused with a toast
     * and leaves the bean unchanged.
     */
    @OnClick(R.id.cl_cruise_time_interval)
    void cruiseTimeInterval() {

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtil.e("leleTest", "options1=" + options1 + "option2=" + option2);
                //得到时间点
                int timeInterval = (options1 * 60 + option2) * 60;
                if (timeInterval < 300) {
                    ToastUtil.showShort(R.string.no_less_than_5_minutes);
                } else {
                    cruiseSettingBean.setCruise_interval_second(String.valueOf(timeInterval));
                    if (options1 == 0) {
                        // The label is built straight from the indices in the same format
                        // getTimeStr would produce.
                        tx_cruise_time_interval_value.setText(option2 + getString(R.string.minutes));
                    } else {
                        tx_cruise_time_interval_value.setText(options1 + getString(R.string.s_hour) + option2 + getString(R.string.minutes));
                    }
                }
            }
        })
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.interval_time))
                .setSubCalSize(16)
                .setTitleSize(18)
                .setSubmitColor(getResources().getColor(R.color.top_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black_title2))//取消按钮文字颜色
                .setContentTextSize(15)
                .setTextColorCenter(Color.BLACK)
                .build();
        // The picker opens on the stored value split into hour and minute; a value that does not
        // parse falls back to 0 h 0 min.
        optionsPickerView.setPicker(options1Items, options2Items);

        try {
            int[] itemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(cruiseSettingBean.getCruise_interval_second()));
            optionsPickerView.setSelectOptions(itemPosition[0], itemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            optionsPickerView.setSelectOptions(0, 0);

        }
        optionsPickerView.show();
    }


    /**
     * Same picker and 300 s minimum as cruiseTimeInterval, but it writes the stay time at each
     * preset, stop_interval_second.
     */
    @OnClick(R.id.cl_preset_stay_time_interval)
    void presetStayTimeInterval() {

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtil.e("leleTest", "options1=" + options1 + "option2=" + option2);
                //得到时间点
                int timeInterval = (options1 * 60 + option2) * 60;
                if (timeInterval < 300) {
                    ToastUtil.showShort(R.string.no_less_than_5_minutes);
                } else {
                    cruiseSettingBean.setStop_interval_second(String.valueOf(timeInterval));
                    if (options1 == 0) {
                        tx_preset_stay_time_interval_value.setText(option2 + getString(R.string.minutes));
                    } else {
                        tx_preset_stay_time_interval_value.setText(options1 + getString(R.string.s_hour) + option2 + getString(R.string.minutes));
                    }
                }
            }
        })
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.interval_time))
                .setSubCalSize(16)
                .setTitleSize(18)
                .setSubmitColor(getResources().getColor(R.color.top_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black_title2))//取消按钮文字颜色
                .setContentTextSize(15)
                .setTextColorCenter(Color.BLACK)
                .build();
        optionsPickerView.setPicker(options1Items, options2Items);
        try {
            int[] itemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(cruiseSettingBean.getStop_interval_second()));

            optionsPickerView.setSelectOptions(itemPosition[0], itemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            optionsPickerView.setSelectOptions(0, 0);

        }
        optionsPickerView.show();
    }


    /**
     * secondCruiseSettingBean is only built for dual motors; the catch keeps a click before it
     * exists from ending the screen with an exception.
     */
    @OnClick(R.id.cruise_switch_second)
    void secondCruiseSwitch() {
        try {
            if (secondCruiseSettingBean.getCruise_switch() == 1) {
                secondCruiseSettingBean.setCruise_switch(0);
                cruise_switch_second.setSelected(false);
            } else {
                cruise_switch_second.setSelected(true);
                secondCruiseSettingBean.setCruise_switch(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same time-slot screen as cruisePeriod, but request 124 routes the reply to the second
     * motor's bean.
     */
    @OnClick(R.id.cl_cruise_period_second)
    void secondCruisePeriod() {
        DeviceSettingEntity entity = new DeviceSettingEntity(mDevice);
        entity.mLocalMode = mDevice.isLocalMode();
        Intent intent = new Intent(this, SetTimeSlotActivity.class);
        intent.putExtra("starttime", secondCruiseSettingBean.getStart_time());
        intent.putExtra("stoptime", secondCruiseSettingBean.getStop_time());
        intent.putExtra("DEVICE_SETTING_ENTITY", entity);
        intent.putExtra("time_slot_type", 1);
        startActivityForResult(intent, 124);
    }

    /**
     * Writes the second motor's unsaved bean onto mDevice and passes type 2 so the mode screen
     * edits that motor. The reply comes back as request 2.
     */
    @OnClick(R.id.cl_cruise_mode_second)
    void secondCruiseMode() {
        mDevice.setSecondCruiseSet(secondCruiseSettingBean);
        Intent intent = new Intent(this, CruiseSetModelActivity.class);
        intent.putExtra("DEVICE_INFO", mDevice);
        intent.putExtra("preset-multiple-motors-double-type",2);
        startActivityForResult(intent,2 );
    }


    /**
     * Cruise duration picker for the second motor, with the same conversion and 300 s minimum as
     * cruiseTimeInterval.
     */
    @OnClick(R.id.cl_cruise_time_interval_second)
    void secondCruiseTimeInterval() {

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtil.e("leleTest", "options1=" + options1 + "option2=" + option2);
                //得到时间点
                int timeInterval = (options1 * 60 + option2) * 60;
                if (timeInterval < 300) {
                    ToastUtil.showShort(R.string.no_less_than_5_minutes);
                } else {
                    secondCruiseSettingBean.setCruise_interval_second(String.valueOf(timeInterval));
                    if (options1 == 0) {
                        tx_cruise_time_interval_value_second.setText(option2 + getString(R.string.minutes));
                    } else {
                        tx_cruise_time_interval_value_second.setText(options1 + getString(R.string.s_hour) + option2 + getString(R.string.minutes));
                    }
                }
            }
        })
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.interval_time))
                .setSubCalSize(16)
                .setTitleSize(18)
                .setSubmitColor(getResources().getColor(R.color.top_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black_title2))//取消按钮文字颜色
                .setContentTextSize(15)
                .setTextColorCenter(Color.BLACK)
                .build();
        optionsPickerView.setPicker(options1Items, options2Items);

        try {
            int[] itemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(secondCruiseSettingBean.getCruise_interval_second()));
            optionsPickerView.setSelectOptions(itemPosition[0], itemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            optionsPickerView.setSelectOptions(0, 0);

        }
        optionsPickerView.show();
    }


    /**
     * Stay-time picker for the second motor, with the same conversion and 300 s minimum as
     * presetStayTimeInterval.
     */
    @OnClick(R.id.cl_preset_stay_time_interval_second)
    void secondPresetStayTimeInterval() {

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtil.e("leleTest", "options1=" + options1 + "option2=" + option2);
                //得到时间点
                int timeInterval = (options1 * 60 + option2) * 60;
                if (timeInterval < 300) {
                    ToastUtil.showShort(R.string.no_less_than_5_minutes);
                } else {
                    secondCruiseSettingBean.setStop_interval_second(String.valueOf(timeInterval));
                    if (options1 == 0) {
                        tx_preset_stay_time_interval_value_second.setText(option2 + getString(R.string.minutes));
                    } else {
                        tx_preset_stay_time_interval_value_second.setText(options1 + getString(R.string.s_hour) + option2 + getString(R.string.minutes));
                    }
                }
            }
        })
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.interval_time))
                .setSubCalSize(16)
                .setTitleSize(18)
                .setSubmitColor(getResources().getColor(R.color.top_titlebar))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black_title2))//取消按钮文字颜色
                .setContentTextSize(15)
                .setTextColorCenter(Color.BLACK)
                .build();
        optionsPickerView.setPicker(options1Items, options2Items);
        try {
            int[] itemPosition = getOptionsPickerViewItemPosition(Integer.parseInt(secondCruiseSettingBean.getStop_interval_second()));

            optionsPickerView.setSelectOptions(itemPosition[0], itemPosition[1]);
        } catch (Exception e) {
            e.printStackTrace();
            optionsPickerView.setSelectOptions(0, 0);

        }
        optionsPickerView.show();
    }

    /**
     * Splits seconds into picker indices [hour, minute], dropping leftover seconds. 4500 gives [1,
     * 15] and 1200 gives [0, 20].
     */
    private int[] getOptionsPickerViewItemPosition(int intervalTime) {
        int hour = 0;
        int minute = 0;
        int[] itemPosition = new int[2];
        if (intervalTime < 3600) {
            minute = intervalTime / 60;
            itemPosition[0] = 0;
            itemPosition[1] = minute;
        } else {
            hour = intervalTime / 3600;
            minute = ((intervalTime % 3600) / 60);
            itemPosition[0] = hour;
            itemPosition[1] = minute;
        }


        return itemPosition;
    }

    /**
     * Validates and sends the edited settings, then waits for a reply. Each refusal shows a toast
     * and returns before any command is sent or the waiting dialog opens.
     */
    @OnClick(R.id.tv_save)
    void save() {
        CameraStatus.UID = mDevice.getUId();

        // The week is reset to all seven days on each save, so a week set elsewhere is not kept.
        cruiseSettingBean.setWeek(getWeekList());
        //双电机
        if (multipleMotorsType == 2) {
            int autoTrack = mDevice.getAutoTrack();
            //有自动追踪且开启着 打开巡航
            boolean flag = DeviceConfig.supportAutoTrack(mDevice) && autoTrack == 1;
            if (flag && (cruiseSettingBean.getCruise_switch() == 1 || secondCruiseSettingBean.getCruise_switch() == 1)) {
                ToastUtil.showShort(R.string.please_close_automatic_tracking_open_cruise);
                return;
            }

            if (cruiseSettingBean.getCruise_switch() == 1 && cruiseSettingBean.getCruise_model() == PRESET_CRUISE) {
                if (presetPositionBeanList.size() < 2) {
                    ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset_add);
                    return;
                }
            }
            if (secondCruiseSettingBean.getCruise_switch() == 1 && secondCruiseSettingBean.getCruise_model() == PRESET_CRUISE) {
                if (multiplePresetPositionBeanList.size() < 2) {
                    ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset_add);
                    return;
                }
            }
            secondCruiseSettingBean.setWeek(getWeekList());
            // Both motors travel in one command, first motor then second; the reply arrives as
            // CruiseSetListResponseEvent.
            List<CruiseSettingBean> cruiseSettingList = new ArrayList<>();
            cruiseSettingList.add(cruiseSettingBean);
            cruiseSettingList.add(secondCruiseSettingBean);
            if (!mDevice.isLocalMode() && mDevice.isPlatformBelvirex()) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setMultipleCruise(cruiseSettingList));
            } else {
                // two motors are set only over MQTT; nothing else can send them
                ToastUtil.showShort(R.string.set_fail);
                return;
            }
        } else {
            // Devices without selectable voice alarm conflict when the buzzer is 1. Those with it
            // conflict when any alarm sound other than 0 is selected. In both cases this only
            // blocks a save that turns cruise on.
            if (!DeviceConfig.supportOptionVoiceAlarm(mDevice)
                    && mDevice.getBuzzer() == 1
                    && cruiseSettingBean.getCruise_switch() == 1) {
                ToastUtil.showShort(R.string.please_close_sound_alarm_open_cruise);
                return;
            } else if (DeviceConfig.supportOptionVoiceAlarm(mDevice)
                    && mDevice.getAlarmSoundSelect() != 0
                    && cruiseSettingBean.getCruise_switch() == 1) {
                ToastUtil.showShort(R.string.please_close_sound_alarm_open_cruise);
                return;
            }
            // Auto tracking and person tracking on a device that supports them also block
            // switching cruise on.
            if (DeviceConfig.supportAutoTrack(mDevice) && mDevice.getAutoTrack() == 1
                    && cruiseSettingBean.getCruise_switch() == 1) {
                ToastUtil.showShort(R.string.please_close_automatic_tracking_open_cruise);
                return;
            }
            if (DeviceConfig.supportPersonTrack(mDevice) && mDevice.getPerson_track_enable() == 1
                    && cruiseSettingBean.getCruise_switch() == 1) {
                ToastUtil.showShort(R.string.please_close_person_tracking_open_cruise);
                return;
            }

            if (cruiseSettingBean.getCruise_switch() == 1 && cruiseSettingBean.getCruise_model() == PRESET_CRUISE) {
                if (presetPositionBeanList.size() < 2) {
                    ToastUtil.showShort(R.string.preset_cruise_mode_at_least_two_preset_add);
                    return;
                }
            }
            // Local mode is checked before platform, so a local-mode device never takes the Belvirex
            // or Ali path.
            if (mDevice.isLocalMode()) {
                AliLocalModeSettingsCtrl.getInstance().setCruiseSet(cruiseSettingBean);
            } else if (mDevice.isPlatformBelvirex()) {
                DeviceListUtil.getInstance().dispatch(CommandFactory.setCruiseSet(cruiseSettingBean));
            } else if (mDevice.isPlatformAli()) {
                // The bean's Gson JSON text is sent as the CruiseSchedule property; the device's
                // answer is read back by iMobileMsgListener.
                Map<String, Object> params = new HashMap<>();
                Gson gson = new Gson();
                String beanStr = gson.toJson(cruiseSettingBean);
                beanStr.replace("\"", "'");
                beanStr.replace("{", "\"");
                beanStr.replace("}", "\"");
                params.put("CruiseSchedule", beanStr);
                SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), params);
            }
        }
        // Dismissed by whichever reply handler runs, success or not; the screen only closes on
        // status 0 or a parsed Ali reply.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
    }

    /**
     * Builds a new list 1..7 on each call, so the two motors' beans never share one week list.
     */
    private List<Integer> getWeekList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Four replies are handled. 120 and 124 with code 121 carry a new period for motor one or two.
     * 1 and 2 with RESULT_OK carry an edited device from the mode screen. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120 && resultCode == 121) {
            if (data != null) {
                String startHourTimeStr = data.getStringExtra("starttime");
                String stopHourTimeStr = data.getStringExtra("stoptime");
                // Both times must be present; otherwise the period is left as it was.
                if (!TextUtils.isEmpty(startHourTimeStr) && !TextUtils.isEmpty(stopHourTimeStr)) {
                    String hourTimeStr = TimeUtil.getStopTimeStr(CruiseSetActivity.this, startHourTimeStr, stopHourTimeStr);
                    tx_cruise_period_value.setText(startHourTimeStr + "-" + hourTimeStr);
                    cruiseSettingBean.setStart_time(startHourTimeStr);
                    cruiseSettingBean.setStop_time(stopHourTimeStr);
                }
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                // The returned device replaces mDevice entirely; the first motor's bean is taken
                // from it and the panels are redrawn.
                mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (mDevice != null) {
                    cruiseSettingBean=mDevice.getCruiseSet();
                }
                initCruiseSettings();
            }
        } else if (requestCode == 124 && resultCode == 121) {
            if (data != null) {
                String startHourTimeStr = data.getStringExtra("starttime");
                String stopHourTimeStr = data.getStringExtra("stoptime");
                if (!TextUtils.isEmpty(startHourTimeStr) && !TextUtils.isEmpty(stopHourTimeStr)) {
                    String hourTimeStr = TimeUtil.getStopTimeStr(CruiseSetActivity.this, startHourTimeStr, stopHourTimeStr);
                    tx_cruise_period_value_second.setText(startHourTimeStr + "-" + hourTimeStr);
                    secondCruiseSettingBean.setStart_time(startHourTimeStr);
                    secondCruiseSettingBean.setStop_time(stopHourTimeStr);
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                // As for request 1, but the second motor's bean is taken from the returned device.
                mDevice = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (mDevice != null) {
                    secondCruiseSettingBean=mDevice.getSecondCruiseSet();
                }
                initCruiseSettings();
            }
        }
    }

    /**
     * Reply to a single-motor set. On status 0 the setting the device returned becomes the stored
     * one and the screen closes; any other status only removes the waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CruiseSetResponseEvent event) {
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                try {
                    cruiseSettingBean = event.getCruise_setting();
                    mDevice.setCruiseSet(cruiseSettingBean);
                    quit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reply to a dual-motor set. Beans are filed onto mDevice by mot_index 0 or 1, other indices
     * are dropped, and the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CruiseSetListResponseEvent event) {
        Log.d("helloTAG","设置巡航成功");
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                try {
                    List<CruiseSettingBean> cruiseSettingList = event.getCruise_setting();
                    for (CruiseSettingBean bean : cruiseSettingList) {
                        if (bean.getMot_index() == 0) {
                            mDevice.setCruiseSet(bean);
                        }
                        if (bean.getMot_index() == 1) {
                            mDevice.setSecondCruiseSet(bean);
                        }
                    }
                    quit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reply to the fetch sent by initData. It replaces the local default beans by mot_index and
     * redraws. mDevice only receives them when a mode screen is opened or a set reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CruiseGetListResponseEvent event) {
        Log.d("helloTAG","获取巡航成功:"+event.getCruise_setting().toString());
        if (event != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (event.getStatus() == 0) {
                try {
                    List<CruiseSettingBean> cruiseSettingList = event.getCruise_setting();
                    for (CruiseSettingBean bean : cruiseSettingList) {
                        if (bean.getMot_index() == 0) {
                            cruiseSettingBean=bean;
                        }
                        if (bean.getMot_index() == 1) {
                            Log.d("helloTAG","获取巡航2成功:"+bean.toString());
                            secondCruiseSettingBean=bean;
                        }
                    }
                    initCruiseSettings();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the updated device to the caller in its own starting Intent under DEVICE_INFO with
     * RESULT_OK; only success replies call it.
     */
    private void quit() {
        Intent mIntent = getIntent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("DEVICE_INFO", mDevice);
        mIntent.putExtras(mBundle);
        setResult(RESULT_OK, mIntent);
        finish();
    }


    /**
     * Ali channel messages are handled on the UI thread. Only a "/thing/properties" message whose
     * items hold CruiseSchedule is used; its value text is parsed as a CruiseSettingBean, stored
     * on mDevice, and the screen closes.
     */
    ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String method, String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/properties".equals(method)) {
                        JSONObject jsonObject = (JSONObject) JSON.parseObject(content).get("items");
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("CruiseSchedule")) {
                                try {
                                    NormalDialog.getInstance().dismissWaitingDialog();
                                    JSONObject computeObject = (JSONObject) jsonObject.get("CruiseSchedule");
                                    if (computeObject != null) {
                                        String computeValue = computeObject.getString("value");
                                        CruiseSettingBean cruiseSettingBean = new Gson().fromJson(computeValue, CruiseSettingBean.class);
                                        mDevice.setCruiseSet(cruiseSettingBean);
                                        quit();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cruise_set;
    }

    /**
     * Undoes the registrations made in initView and onCreate under the same conditions, so no
     * listener outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }

        EventBus.getDefault().unregister(this);
    }
}
