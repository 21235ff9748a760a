/*
 * Calls three Ali IoT OTA endpoints through AliHelper. getFirmware queries by iotId, copies the
 * URL, versions and MD5 into entity.updateData, and decides hasNew. confirmUpgrade asks for a
 * batch upgrade of the one device; on code 200 it queries progress once, using the new version
 * that getFirmware stored. getFirmwareUpgradeInfo maps upgradeStatus onto ConfirmUpgradeCallback.
 * Entity and callbacks live in fields, so each call replaces those left by the previous one.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareBean;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摄像机详情页里阿里设备的固件升级：查询固件信息（存进 entity.updateData），确认升级，
 * 再按需查询升级进度；进度按 upgradeStatus 回调。
 */
public class AliFirmwareUpgradeImpl {
    private static final String TAG = "AliFirmwareUpgradeImpl";

    /**
     * Shared by all three requests. confirmUpgrade reads updateData's new version, which
     * getFirmware fills, so getFirmware should run on the same entity first.
     */
    private CameraDetailEntity mEntity;
    private GetFirmwareCallback mGetFirmwareCallback;
    /**
     * Null until confirmUpgrade runs; a progress reply that arrives while it is null is dropped.
     */
    private ConfirmUpgradeCallback mConfirmUpgradeCallback;

    public void getFirmware(CameraDetailEntity entity, GetFirmwareCallback callback) {
        this.mEntity = entity;
        this.mGetFirmwareCallback = callback;
        Map<String, Object> params = new HashMap<>();
        // The device's UID is what the OTA endpoints receive as iotId.
        params.put("iotId", entity.mDevice.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/info/queryByUser")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                mGetFirmwareCallback.getFirmwareFailed();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                // A non-200 code or null data reports failure and leaves updateData as it was.
                if (response.getCode() != 200 || response.getData() == null) {
                    mGetFirmwareCallback.getFirmwareFailed();
                    return;
                }
                // Parses the string form of data; fields missing from the JSON stay null in the
                // bean and are copied across as null.
                AliFirmwareBean bean = new Gson().fromJson(response.getData().toString(), AliFirmwareBean.class);
                String newVersion = bean.getVersion();
                String version = bean.getCurrentVersion();
                mEntity.updateData.setUpdateUrl(bean.getUrl());
                mEntity.updateData.setCurrentVersion(version);
                mEntity.updateData.setMd5(bean.getMd5());
                // For example, current "1.0.1" and new "1.0.2" give hasNew true. "V1.0.2" against
                // "v1.0.2" counts as equal because case is ignored, and an empty new version gives
                // false.
                mEntity.updateData.setNewVersion(newVersion);
                // 两个版本都有且不同才算有新固件
                mEntity.updateData.setHasNew(!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(version)
                        && !newVersion.equalsIgnoreCase(version));
                mGetFirmwareCallback.getFirmwareSuccess(mEntity.updateData);
            }
        });
    }

    public void confirmUpgrade(CameraDetailEntity entity, ConfirmUpgradeCallback callback) {
        this.mEntity = entity;
        this.mConfirmUpgradeCallback = callback;
        // The batch endpoint takes a list, which here holds a single iotId.
        List<String> iotIds = new ArrayList<>();
        iotIds.add(entity.mDevice.getUId());
        Map<String, Object> params = new HashMap<>();
        params.put("iotIds", iotIds);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/batchUpgradeByUser")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d(TAG, "confirm upgrade fail.");
                mConfirmUpgradeCallback.updateFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                if (response.getCode() == 200) {
                    // Progress is fetched only once here; further polling has to call the public
                    // getFirmwareUpgradeInfo again.
                    getFirmwareUpgradeInfo(mEntity.mDevice.getUId(), mEntity.updateData.getNewVersion());
                } else {
                    mConfirmUpgradeCallback.updateFail();
                }
            }
        });
    }

    public void getFirmwareUpgradeInfo(String iotId, String version) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("version", version);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/progress/getByUser")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // A failed progress query is only logged, so the callback hears neither progress
                // nor failure.
                LogUtil.d(TAG, "getFirmwareUpgradeInfo fail. e = " + e);
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse response) {
                // Skipped when no confirm callback exists, for example when this is called
                // directly before any confirmUpgrade.
                if (response.getCode() != 200 || mConfirmUpgradeCallback == null) {
                    return;
                }
                try {
                    // If data is not a JSONObject or a key is missing, the exception lands in the
                    // catch and is only logged.
                    JSONObject object = (JSONObject) response.getData();
                    int upgradeStatus = object.getInt("upgradeStatus");
                    int step = object.getInt("step");
                    // info is built for every status but passed on only for status 1. Statuses
                    // outside 0 to 4 match no branch and trigger no callback.
                    AliFirmwareInfo info = new AliFirmwareInfo(object.getString("iotId"), step, object.getString("desc"),
                            object.getBoolean("success"), object.getBoolean("needConfirm"), upgradeStatus);
                    // 0等待升级 1升级中 2、3失败 4成功
                    if (upgradeStatus == 0) {
                        mConfirmUpgradeCallback.updateWait();
                    } else if (upgradeStatus == 1) {
                        // For example, status 1 with step 45 reaches updateProgress, while status
                        // 1 with step -1 reaches updateFail.
                        if (step < 0) {
                            mConfirmUpgradeCallback.updateFail();
                        } else {
                            mConfirmUpgradeCallback.updateProgress(info);
                        }
                    } else if (upgradeStatus == 2 || upgradeStatus == 3) {
                        mConfirmUpgradeCallback.updateFail();
                    } else if (upgradeStatus == 4) {
                        mConfirmUpgradeCallback.updateSuccess();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "progress " + e.getMessage());
                }
            }
        });
    }

    /**
     * updateFail is reached from a failed confirm request, a non-200 confirm code, status 2 or 3,
     * or a negative step while upgrading.
     */
    public interface ConfirmUpgradeCallback {
        void updateFail();

        void updateSuccess();

        void updateWait();

        void updateProgress(AliFirmwareInfo info);
    }
}
