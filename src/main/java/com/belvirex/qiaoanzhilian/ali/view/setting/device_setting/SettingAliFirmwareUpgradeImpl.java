/*
 * Runs the over-the-air firmware flow for an Aliyun IoT device with three IoT API requests.
 * getFirmware asks for the device's OTA info, stores the URL, the current and new versions and the
 * MD5 in the static NewDeviceSettingActivity.updateData, and decides whether an update exists.
 * confirmUpgrade starts the upgrade on the server; on a 200 reply it sends one progress query for
 * the new version that getFirmware stored. The progress reply's upgradeStatus is mapped onto
 * ConfirmUpgradeCallback. So getFirmware must have succeeded before confirmUpgrade is called.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail.GetFirmwareCallback;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareBean;
import com.raldatro.lib_common_data.bean.ali.AliFirmwareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SettingAliFirmwareUpgradeImpl implements SettingAliFirmwareUpgrade {

    private String TAG = "SettingAliFirmwareUpgradeImpl";

    private DeviceSettingEntity mEntity;
    /**
     * Replaced on every getFirmware call; a reply is delivered to whichever callback is stored
     * when it arrives, not to the one passed with its request.
     */
    private GetFirmwareCallback mGetFirmwareCallback;
    /**
     * Set by confirmUpgrade and shared by both the start reply and the progress reply, so progress
     * results go to the latest caller.
     */
    private ConfirmUpgradeCallback mConfirmUpgradeCallback;

    @Override
    public void confirmUpgrade(final DeviceSettingEntity entity, ConfirmUpgradeCallback callback) {
        this.mConfirmUpgradeCallback = callback;
        this.mEntity = entity;
        List<String> iotIds = new ArrayList<>();
        // The batch endpoint takes a list, so the single device id is wrapped in a one-element
        // list.
        iotIds.add(entity.mDevice.getUId());
        Map<String, Object> params = new HashMap<>();
        params.put("iotIds", iotIds);

        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/batchUpgradeByUser")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth").setParams(params).build();

        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d(TAG, "confirm upgrade fail.");
                mConfirmUpgradeCallback.updateFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d(TAG, "confirm upgrade success. code = " + ioTResponse.getCode());
                if(ioTResponse.getCode() == 200) {
                    // The version sent here is read from the shared updateData, so getFirmware
                    // must already have stored the new version. Non-200 codes are only logged,
                    // and ConfirmUpgradeCallback gets no call in that case.
                    getFirmwareUpgradeInfo(entity.mDevice.getUId(), NewDeviceSettingActivity.updateData.getNewVersion());
                }
            }
        });
    }

    @Override
    public void getFirmware(DeviceSettingEntity entity, GetFirmwareCallback mGetFirmwareCallback) {
        this.mEntity = entity;
        this.mGetFirmwareCallback = mGetFirmwareCallback;
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", entity.mDevice.getUId());
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/info/queryByUser")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        AliHelper.sendIoTRequest(request, getFirmwareCallBack);
    }

    /**
     * One shared handler for every getFirmware request; it reads the callback from the field at
     * reply time.
     */
    public IoTCallback getFirmwareCallBack = new IoTCallback() {
        @Override
        public void onFailure(IoTRequest request, Exception e) {
            mGetFirmwareCallback.getFirmwareFailed();
        }

        @Override
        public void onResponse(IoTRequest request, IoTResponse response) {
            LogUtil.d("upgrade", "SettingAliFirmwareUpgradeImpl ali code 200 ");
            if (response.getCode() == 200) {
                // The reply data is turned back into a JSON string so Gson can map it onto
                // AliFirmwareBean.
                String data = response.getData().toString();
                Gson gson  = new Gson();
                AliFirmwareBean bean = gson.fromJson(data,AliFirmwareBean.class);

                String newV = bean.getVersion();
                String version = bean.getCurrentVersion();

                // All four values are written before the comparison, so a reply that reports no
                // update still replaces the earlier shared values.
                NewDeviceSettingActivity.updateData.setUpdateUrl(bean.getUrl());
                NewDeviceSettingActivity.updateData.setCurrentVersion(version);
                NewDeviceSettingActivity.updateData.setMd5(bean.getMd5());
                NewDeviceSettingActivity.updateData.setNewVersion(newV);

                // An update is reported only when both versions are present and differ, ignoring
                // case. For example, "1.2.0" against "1.1.9" gives true, "V1.0" against "v1.0"
                // gives false, and a null or empty version gives false.
                if(TextUtils.isEmpty(newV) || TextUtils.isEmpty(version)) {
                    NewDeviceSettingActivity.updateData.setHasNew(false);
                } else if(newV.equalsIgnoreCase(version)) {
                    NewDeviceSettingActivity.updateData.setHasNew(false);
                } else {
                    NewDeviceSettingActivity.updateData.setHasNew(true);
                }

                mGetFirmwareCallback.getFirmwareSuccess(NewDeviceSettingActivity.updateData);

            } else if (response.getCode() == 9132) {
                LogUtil.d("not-existent job record.");
                mGetFirmwareCallback.getFirmwareFailed();
            } else {
                mGetFirmwareCallback.getFirmwareFailed();
            }
        }
    };

    /**
     * Sends a single progress query and gets a single answer; nothing here repeats it, so a caller
     * wanting live progress must call again.
     */
    public void getFirmwareUpgradeInfo(final String iotId, final String version) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("version", version);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/ota/progress/getByUser")
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        AliHelper.sendIoTRequest(request, getFirmwareUpgradeInfoBack);
    }

    public IoTCallback getFirmwareUpgradeInfoBack = new IoTCallback() {
        @Override
        public void onFailure(IoTRequest request, Exception e) {
            LogUtil.d(TAG, "getFirmwareUpgradeInfo fail. e = " + e.toString());
            mConfirmUpgradeCallback.updateFail();
        }

        @Override
        public void onResponse(IoTRequest request, IoTResponse response) {
            // For codes other than 200, ConfirmUpgradeCallback gets no call.
            if(response.getCode() == 200) {
                Object data = response.getData();

                try {
                    // If the data is not a JSONObject, or any of the six keys is missing or has
                    // the wrong type, an exception goes to the catch below, which only prints it,
                    // and no callback is made.
                    JSONObject object = (JSONObject)data;
                    int upgradeStatus = object.getInt("upgradeStatus");
                    String iotId = object.getString("iotId");
                    boolean success = object.getBoolean("success");
                    boolean needConfirm = object.getBoolean("needConfirm");
                    int step = object.getInt("step");
                    String desc = object.getString("desc");

                    AliFirmwareInfo info = new AliFirmwareInfo(iotId, step, desc, success, needConfirm, upgradeStatus);
                    LogUtil.d("upgrade","ali,upgradeStatus = " + upgradeStatus + " , upgradeStep = " + step);

                    if (info.getUpgradeStatus() == 0) {//等待升级
                        mConfirmUpgradeCallback.updateWait();
                    } else if(info.getUpgradeStatus() == 1) { //升级中
                        //更新状态数据
                        if(step < 0) {
                            mConfirmUpgradeCallback.updateFail();
                        } else {
                            mConfirmUpgradeCallback.updateProgress(info);
                        }
                    } else if(info.getUpgradeStatus() == 2) {//升级失败
                        //更新状态数据
                        mConfirmUpgradeCallback.updateFail();
                    } else if(info.getUpgradeStatus() == 3) {
                        mConfirmUpgradeCallback.updateFail();
                    } else if(info.getUpgradeStatus() == 4) {//升级成功
                        LogUtil.d("upgrade success...");
                        mConfirmUpgradeCallback.updateSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Receives the result of the progress query; exactly one method is called for each handled
     * reply.
     */
    public interface ConfirmUpgradeCallback {
        void updateFail();
        void updateSuccess();
        void updateWait();
        void updateProgress(AliFirmwareInfo info);
    }
}
