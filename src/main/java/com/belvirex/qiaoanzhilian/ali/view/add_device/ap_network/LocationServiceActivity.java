/*
 * Walks the user through granting location permission and turning on location, then closes so the
 * calling page continues. The button handles one missing piece per tap, permission first. onResume
 * detects completion, because both the permission dialog and the settings screen return through
 * it.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

/**
 * 配网前读Wi-Fi名称需要定位权限和定位服务：没授权时申请权限，定位服务关着时去系统设置打开，
 * 两者都好了就回到添加设备页。
 */
public class LocationServiceActivity extends BelvirexBaseActivity {

    private static final int REQUEST_LOCATION_PERMISSION = 771;

    public static void toLocationServiceActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, LocationServiceActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_service;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.location_service);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.location_open_tv).setOnClickListener(v -> {
            // Permission is asked for before the location switch is checked; when both are already
            // in place a tap does nothing, since onResume would have closed the page.
            if (!PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS)) {
                ActivityCompat.requestPermissions(this, PermissionConstant.LOCATION_PERMISSIONS, REQUEST_LOCATION_PERMISSION);
            } else if (!CommonUtil.checkGPSIsOpen(this)) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, so a page opened with everything already granted closes
        // at once.
        if (PermissionUtil.checkPermissions(this, PermissionConstant.LOCATION_PERMISSIONS) && CommonUtil.checkGPSIsOpen(this)) {
            finish();
        }
    }
}
