/*
 * Shows a device's name, its firmware version and a two-column grid of sub-versions, with an
 * update button when any part needs updating. The upgrade task and the device info arrive as
 * intent extras; if either is missing, the screen closes. onCreate must bind the views and create
 * the adapter before initData, because initData writes to both. The update click and the pause and
 * resume events go to the static NewDeviceSettingActivity.mInteractor, so that interactor must
 * already exist when this screen opens.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.util.VersionCompareUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.SubVersionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class VersionsUpgradleActivity extends BelvirexBaseActivity {
    private TextView tvDeviceName;
    private TextView tvFwVersion;
    private TextView tvFwIsNew;
    private TextView tvUpdate;
    private TextView tvTitle;
    private ImageView ivReturn;
    private RecyclerView rvVersion;
    private FirmwareUpdateResponse.UpgradeTaskBean upgradeTaskBean;
    private NewDeviceInfo deviceInfo;
    private FwVersionAdapter<FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean> fwVersionAdapter;
    /**
     * True if the task or any of its sub-versions has need_update equal to exactly "Y"; the match
     * is case-sensitive, so "y" counts as no update. A null or empty sub-version list falls back
     * to the task's own flag.
     */
    private boolean fwNeedUpdate() {
        if("Y".equals(upgradeTaskBean.getNeed_update())) return true;
        if(upgradeTaskBean.getSub_versions() == null || upgradeTaskBean.getSub_versions().isEmpty()) return false;
        for(FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb : upgradeTaskBean.getSub_versions()) {
            if("Y".equals(sb.getNeed_update())) return true;
        }
        return false;
    }

    private void initData() {
        // Both extras are cast straight to their types; a missing key gives null, which leads to
        // the finish below.
        upgradeTaskBean = (FirmwareUpdateResponse.UpgradeTaskBean) getIntent().getSerializableExtra("INTENT_UPGRADLE_TASK");
        deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if(upgradeTaskBean == null || deviceInfo == null) {
            finish();
            return;
        }
        tvDeviceName.setText(deviceInfo.getNickName());
        // When the formatted version is "0", the label shows only its prefix text.
        String fv = VersionCompareUtil.versionFormat(deviceInfo.getDeviceVersion());
        tvFwVersion.setText(getResources().getString(R.string.firmware_version_number2) + ("0".equals(fv)?"":fv));
        // This is checked against the server's sub-versions, before the code below may replace
        // them. INVISIBLE keeps the button's space in the layout.
        if(fwNeedUpdate()) {
            tvFwIsNew.setText(getString(R.string.fw_need_update));
            tvFwIsNew.setTextColor(getResources().getColor(R.color.color_0199FB));
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            tvFwIsNew.setText(getString(R.string.fw_all_new));
            tvFwIsNew.setTextColor(getResources().getColor(R.color.color_999999));
            tvUpdate.setVisibility(View.INVISIBLE);
        }
        List<FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean> subVersionBeanList = new ArrayList<>();
        // With no device sub_version, placeholder entries are shown and also written back into the
        // task, replacing any sub-versions the server sent.
        if(deviceInfo.getBelvirexDeviceBean().getSub_version() == null) {
            subVersionBeanList.addAll(initSubVersionData());
            upgradeTaskBean.setSub_versions(subVersionBeanList);
        } else {
            // While an update is pending and the server sent sub-versions, only those with a
            // non-empty device_version are listed. Otherwise the list is rebuilt from the
            // device's own sub_version.
            if(fwNeedUpdate() && upgradeTaskBean.getSub_versions() != null){
                for(FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb : upgradeTaskBean.getSub_versions()) {
                    if(!TextUtils.isEmpty(sb.getDevice_version())) {
                        subVersionBeanList.add(sb);
                    }
                }
            } else {
                subVersionBeanList = initSubVersionData(deviceInfo.getBelvirexDeviceBean().getSub_version());
            }
        }
        // Data changes only here, so a full refresh of the grid is enough.
        fwVersionAdapter.setList(subVersionBeanList);
        fwVersionAdapter.notifyDataSetChanged();
    }

    /**
     * Builds entries with empty version strings. MA2 lock doors get six fixed ids and other
     * devices get two; the third argument is false only for the negative ids.
     */
    private List<FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean> initSubVersionData() {
        List<FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean> subVersionBeanList = new  ArrayList<>();
        if(DeviceConfig.isLockDoorMA2(deviceInfo)) {
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb1 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "2", true);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb2 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "3", true);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb3 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "4", true);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb4 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "-2", false);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb5 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "5", true);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb6 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "6", true);
            subVersionBeanList.add(sb1);
            subVersionBeanList.add(sb2);
            subVersionBeanList.add(sb3);
            subVersionBeanList.add(sb4);
            subVersionBeanList.add(sb5);
            subVersionBeanList.add(sb6);

        } else {
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb1 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "-1", false);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb2 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "1", true);
            subVersionBeanList.add(sb1);
            subVersionBeanList.add(sb2);
        }
        return subVersionBeanList;
    }

    /**
     * Uses the same ids as the placeholder list. For non-MA2 devices the versions come from the
     * formatted device version and svb's MCU version; for MA2 devices svb is not read and the
     * versions stay empty.
     */
    private List<FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean> initSubVersionData(SubVersionBean svb) {
        List<FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean> subVersionBeanList = new  ArrayList<>();
        if(DeviceConfig.isLockDoorMA2(deviceInfo)) {
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb1 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "2", true);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb2 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "3", true);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb3 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "4", true);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb4 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "-2", false);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb5 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "5", true);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb6 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean("", "6", true);
            subVersionBeanList.add(sb1);
            subVersionBeanList.add(sb2);
            subVersionBeanList.add(sb3);
            subVersionBeanList.add(sb4);
            subVersionBeanList.add(sb5);
            subVersionBeanList.add(sb6);

        } else {
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb1 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean(VersionCompareUtil.versionFormat(deviceInfo.getDeviceVersion()), "-1", false);
            FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean sb2 = new FirmwareUpdateResponse.UpgradeTaskBean.SubVersionBean(svb.getMcu_version(), "1", true);
            subVersionBeanList.add(sb1);
            subVersionBeanList.add(sb2);
        }
        return subVersionBeanList;
    }
    private void initVersionRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvVersion.setLayoutManager(layoutManager);
        fwVersionAdapter = new FwVersionAdapter<>(this);

        rvVersion.setAdapter(fwVersionAdapter);
    }

    private void initViews() {
        tvDeviceName = findViewById(R.id.tv_device_name);
        tvFwVersion = findViewById(R.id.tv_fw_version);
        tvFwIsNew = findViewById(R.id.tv_fw_isnew);
        tvUpdate = findViewById(R.id.tv_update);
        tvTitle = findViewById(R.id.title_tv);
        ivReturn = findViewById(R.id.return_back);
        rvVersion = findViewById(R.id.rv_version);
        tvTitle.setText(getResources().getString(R.string.firmware_version_number));
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update itself is started by the shared interactor; this screen only forwards
                // the tap.
                NewDeviceSettingActivity.mInteractor.firmwareUpdateClick(false);
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initVersionRecyclerView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_versions_upgradle;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("VersionsUpgradleActivity","onPause");
        // Pausing is forwarded so the interactor can pause its own work while this screen is
        // hidden.
        NewDeviceSettingActivity.mInteractor.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("VersionsUpgradleActivity","onResume");
        // The interactor is pointed at this activity before it resumes, so any UI work it does on
        // resume targets this screen.
        NewDeviceSettingActivity.mInteractor.setmActivity(this);
        NewDeviceSettingActivity.mInteractor.onResume();
    }
}
