/*
 * Connects the firmware model to a FirmwareUpdateView in two modes. onGetFirmwareData forwards
 * each model outcome straight to the matching view method. getFirmwareV2Data asks with an empty
 * version, stores a successful answer in listResponse and reports it, clears it when there are no
 * tasks, and keeps the previous answer on failure. The force-upgrade queries look devices up in
 * that stored answer, so they return false or null until a list request has succeeded.
 */
package com.belvirex.biz.firmware_update;

import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.List;

/**
 * Firmware upgrade tasks for a screen: the tasks of one device (onGetFirmwareData) or of the
 * whole device list (getFirmwareV2Data), kept to answer which device must be upgraded.
 */
public class FirmwarePresenterImpl {

    private final FirmwareUpdateView view;
    /**
     * Each presenter creates and owns its own model instance.
     */
    private final FirmwareUpdateModel model = new FirmwareModelImpl();
    /** Last tasks of the device list. */
    private FirmwareUpdateResponse listResponse;

    public FirmwarePresenterImpl(FirmwareUpdateView view) {
        this.view = view;
    }

    public void onGetFirmwareData(List<String> deviceIds, String version) {
        model.getFirmwareData(deviceIds, version, new FirmwareUpdateModel.OnFirmwareCallback() {
            @Override
            public void onFirmSuccess(FirmwareUpdateResponse response) {
                view.onFirmSuccess(response);
            }

            @Override
            public void onFirmSuccessMore(FirmwareUpdateResponse response) {
                view.onFirmSuccessMore(response);
            }

            @Override
            public void onNoFirmware() {
                view.onNoFirmware();
            }

            @Override
            public void onFirmFailed() {
                view.onInternetFailed();
            }
        });
    }

    public void getFirmwareV2Data(List<String> deviceIds) {
        model.getFirmwareData(deviceIds, "", new FirmwareUpdateModel.OnFirmwareCallback() {
            @Override
            public void onFirmSuccess(FirmwareUpdateResponse response) {
                // The answer is replaced, not merged: a later answer drops the tasks of devices
                // that appeared only in the earlier one.
                listResponse = response;
                view.onGetFirmwareSuccess(response);
            }

            @Override
            public void onFirmSuccessMore(FirmwareUpdateResponse response) {
                // One task or several are stored the same way, because lookups search the whole
                // list.
                onFirmSuccess(response);
            }

            @Override
            public void onNoFirmware() {
                // Clearing the answer makes every later force query return false; the view is not
                // told.
                listResponse = null;
            }

            @Override
            public void onFirmFailed() {
                // listResponse is left as it was, so lookups keep using the last successful
                // answer.
                view.onGetFirmwareFailed();
            }
        });
    }

    /** The device's task from the last list answer, or null. */
    private FirmwareUpdateResponse.UpgradeTaskBean findTask(String uid) {
        // A missing answer, a null task list or a null uid all give null here instead of throwing
        // inside the loop.
        if (listResponse == null || listResponse.getUpgrade_task() == null || uid == null) {
            return null;
        }
        for (FirmwareUpdateResponse.UpgradeTaskBean task : listResponse.getUpgrade_task()) {
            // The match ignores letter case, so uid "abc1" finds a task whose device_id is "ABC1";
            // if a device is listed twice, the first task wins.
            if (uid.equalsIgnoreCase(task.getDevice_id())) {
                return task;
            }
        }
        return null;
    }

    /** True when the device has a task the server marks as a forced upgrade (need_update "Y"). */
    public boolean firmwareForceUpdate(String uid) {
        FirmwareUpdateResponse.UpgradeTaskBean task = findTask(uid);
        // Any other need_update value, null included, is not forced; "y" in lower case gives
        // false.
        return task != null && "Y".equals(task.getNeed_update());
    }

    public boolean firmwareForceUpdate(List<NewDeviceInfo> deviceList, int position) {
        // An out-of-range position gives false instead of an IndexOutOfBoundsException, so callers
        // can pass a position without checking it.
        if (deviceList == null || position < 0 || position >= deviceList.size()) {
            return false;
        }
        return firmwareForceUpdate(deviceList.get(position).getUId());
    }

    /** The forced upgrade of the device at position, or null. */
    public FirmwareUpdateInfoBean getFirmwareUpdateInfo(List<NewDeviceInfo> deviceList, int position) {
        // Once past this guard, the device at position has a forced task, which the lookup below
        // fetches again to copy its fields.
        if (!firmwareForceUpdate(deviceList, position)) {
            return null;
        }
        FirmwareUpdateResponse.UpgradeTaskBean task = findTask(deviceList.get(position).getUId());
        FirmwareUpdateInfoBean info = new FirmwareUpdateInfoBean();
        info.setDeviceId(task.getDevice_id());
        // Always true here, because only forced tasks get past the guard.
        info.setForce(true);
        // Without main_version the info carries only the device id and the force flag; version,
        // url and md5 stay unset.
        if (task.getMain_version() != null) {
            info.setVersion(task.getMain_version().getDevice_version());
            info.setUrl(task.getMain_version().getUrl());
            info.setMd5(task.getMain_version().getMd5sum());
        }
        return info;
    }
}
