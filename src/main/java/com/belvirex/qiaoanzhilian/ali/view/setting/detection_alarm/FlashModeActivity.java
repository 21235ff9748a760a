/*
 * Lets the user pick an alarm light mode for a device passed in through the intent, and returns
 * the edited device as the activity result. onCreate reads the NewDeviceInfo extra, finishes at
 * once if it is missing, and otherwise marks the current mode. Each tap writes the mode into that
 * same object and refreshes both check marks. Back sends the object back.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 告警闪光方式：智能闪光（0）或持续闪烁（1），选中的方式记在设备上，返回时带回设备。
 */
public class FlashModeActivity extends BelvirexBaseActivity {

    /**
     * These are the values stored in the device's light mode. Any other value leaves both check
     * marks unselected.
     */
    static final int MODE_SMART = 0;
    static final int MODE_CONTINUOUS = 1;

    public ImageView intelligenceCheckIv;
    public ImageView sustainCheckIv;

    private NewDeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.flash_mode_set2);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // Without a device there is nothing to show or return, so the page closes before showMode
        // runs.
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        showMode(mDeviceInfo.getLightMode());
    }

    private void showMode(int mode) {
        intelligenceCheckIv.setSelected(mode == MODE_SMART);
        sustainCheckIv.setSelected(mode == MODE_CONTINUOUS);
    }

    /**
     * The chosen mode is written into mDeviceInfo right away. Nothing is sent to the device from
     * this page.
     */
    public void onButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.return_back) {
            onBackPressed();
        } else if (id == R.id.select_smart_flash_fl) {
            mDeviceInfo.setLightMode(MODE_SMART);
            showMode(MODE_SMART);
        } else if (id == R.id.select_continuous_flashing_fl) {
            mDeviceInfo.setLightMode(MODE_CONTINUOUS);
            showMode(MODE_CONTINUOUS);
        }
    }

    /**
     * The result is always RESULT_OK, even when the mode was not changed, so the caller should
     * read the returned DEVICE_INFO rather than the result code.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
