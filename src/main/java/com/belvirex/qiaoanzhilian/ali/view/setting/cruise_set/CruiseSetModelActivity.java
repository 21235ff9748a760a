/*
 * Lets the user pick panoramic or preset cruise for one of a device's two cruise settings, with
 * the device read from the launching intent. The current choice lives only in which check image is
 * visible. save copies that choice into the chosen setting, stores it on the device and returns
 * the device as the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;


public class CruiseSetModelActivity extends BaseActivity {

    /**
     * Starts as a fresh bean. If the type is 2 and the device has no second set, it stays fresh
     * and save writes it in as the new second set.
     */
    CruiseSettingBean cruiseSettingBean = new CruiseSettingBean();
    @BindView(R.id.title_tv)
    TextView txTitle;
    @BindView(R.id.tx_item1)
    TextView tx_mode1;
    @BindView(R.id.tx_item2)
    TextView tx_mode2;
    @BindView(R.id.iv_select1)
    ImageView select1;
    @BindView(R.id.iv_select2)
    ImageView select2;
    private NewDeviceInfo mDevice;
    /**
     * 1 edits the first cruise set and 2 the second. Any other value leaves the default bean in
     * place, so save writes nothing back but still returns the device.
     */
    private int multipleMotorsDoubleType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cruise_set_model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs first because initView reads the bean. If initData calls finish, onCreate
        // continues and initView renders the default bean.
        initData();
        initView();
    }

    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");

        // The first cruise set is required even when the second one is being edited.
        if (mDevice == null || mDevice.getCruiseSet() == null) {
            finish();
            return;
        }

        multipleMotorsDoubleType = getIntent().getIntExtra("preset-multiple-motors-double-type",1);
        switch (multipleMotorsDoubleType){
            case 1:
                cruiseSettingBean = mDevice.getCruiseSet();
                break;
            case 2:
                if (mDevice.getSecondCruiseSet() != null) {
                    cruiseSettingBean = mDevice.getSecondCruiseSet();
                }
                break;
        }

    }

    private void initView() {
        txTitle.setText(R.string.cruise_mode);
        tx_mode1.setText(R.string.panoramic_cruise);
        tx_mode2.setText(R.string.preset_cruise);
        // Any model other than PANORAMIC_CRUISE, including an unset one, shows the preset check.
        if (cruiseSettingBean.getCruise_model() == CruiseSetActivity.PANORAMIC_CRUISE) {
            select1.setVisibility(View.VISIBLE);
            select2.setVisibility(View.GONE);
        } else {
            select1.setVisibility(View.GONE);
            select2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.return_back)
    void back() {
        finish();
    }

    @OnClick(R.id.rl_item1)
    void setPanoramicCruise() {
        select1.setVisibility(View.VISIBLE);
        select2.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_item2)
    void setPresetCruise() {
        select1.setVisibility(View.GONE);
        select2.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tx_save)
    void save() {
        // The visible check mark is the only record of the selection.
        if (select1.getVisibility() == View.VISIBLE) {
            cruiseSettingBean.setCruise_model(CruiseSetActivity.PANORAMIC_CRUISE);
        } else {
            cruiseSettingBean.setCruise_model(CruiseSetActivity.PRESET_CRUISE);
        }

        switch (multipleMotorsDoubleType){
            case 1:
                mDevice.setCruiseSet(cruiseSettingBean);
                break;
            case 2:
                mDevice.setSecondCruiseSet(cruiseSettingBean);
                break;
        }
        quit();
    }

    private void quit() {
        // Reuses the launching intent, so its extras, including the type, go back with the updated
        // DEVICE_INFO entry.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", mDevice);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
