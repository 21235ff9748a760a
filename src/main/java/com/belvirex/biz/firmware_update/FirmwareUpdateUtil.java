package com.belvirex.biz.firmware_update;

import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.common.bean.FirmwareUpdateData;
import com.belvirex.jp2p.RtcCamera;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.tutk.IOTC.Camera;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * Firmware upgrade over P2P: the upgrade command (url, version, md5) goes to the device as IO
 * control 262286 (the JSON text of the MQTT command); the device answers 262287 with an int
 * result (0 starts the upgrade, 1 already up to date, -1 error). Firmware descriptions of devices
 * that do not report to the server are XML files per model on the service domain.
 */
public class FirmwareUpdateUtil {
    private static final String TAG = "FirmwareUpdateUtil";

    public static final int IOTYPE_UPGRADE_REQ = 262286;
    public static final int IOTYPE_UPGRADE_RESP = 262287;

    /**
     * The firmware description of a model: <service>/firmware/<model>.xml
     */
    public static String getFwXmlUrlByModel(String model) {
        String base = HttpDomainPath.getApiQaServiceUrl();
        if (base == null) {
            base = "";
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + "firmware/" + model + ".xml";
    }

    /**
     * Upgrade found in the model's XML description.
     */
    public static void doFirmwareUpgrade(Camera camera, FirmwareUpdateInfoBean info) {
        byte[] data = upgradeData(info);
        if (camera == null || data == null) {
            return;
        }
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_UPGRADE_REQ, data);
    }

    public static void doFirmwareUpgrade(RtcCamera camera, FirmwareUpdateInfoBean info) {
        byte[] data = upgradeData(info);
        if (camera == null || data == null) {
            return;
        }
        camera.sendUserData(IOTYPE_UPGRADE_REQ, data);
    }

    /**
     * Upgrade task given by the server.
     */
    public static void doFirmwareUpgradeByP2P(Camera camera, FirmwareUpdateData updateData) {
        byte[] data = upgradeData(updateData);
        if (camera == null || data == null) {
            return;
        }
        camera.TK_sendIOCtrlToChannel(0, IOTYPE_UPGRADE_REQ, data);
    }

    public static void doFirmwareUpgradeByP2P(RtcCamera camera, FirmwareUpdateData updateData) {
        byte[] data = upgradeData(updateData);
        if (camera == null || data == null) {
            return;
        }
        camera.sendUserData(IOTYPE_UPGRADE_REQ, data);
    }

    static byte[] upgradeData(FirmwareUpdateInfoBean info) {
        if (info == null || !info.isHasNew()) {
            return null;
        }
        String cmd = CommandFactory.getFirmwareUpdateCommand(info.getUrl(), info.getVersion(), info.getMd5(), null).getSendCmdData();
        LogUtil.i(TAG, "p2p upgrade " + cmd);
        return cmd.getBytes(StandardCharsets.UTF_8);
    }

    static byte[] upgradeData(FirmwareUpdateData updateData) {
        if (updateData == null || !updateData.isHasNew()) {
            return null;
        }
        String cmd = CommandFactory.getFirmwareUpdateCommand(updateData.getUpdateUrl(), updateData.getNewVersion(),
                updateData.getMd5(), updateData.getSubversion()).getSendCmdData();
        LogUtil.i(TAG, "p2p upgrade " + cmd);
        return cmd.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Before playing a device whose version is unknown ("-1"): reads the model's description on a
     * worker thread and posts a FirmWareEvent, success 0 when no forced upgrade is found.
     */
    public static void checkNewFirmware(NewDeviceInfo deviceInfo, com.belvirex.p2p.camera.P2PCamera camera, int position) {
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            FirmwareUpdateInfoBean info = null;
            try {
                String model = deviceInfo.getDeviceModel();
                info = new FirmwareUpdateXmlParser().getFwUpdateInfo(getFwXmlUrlByModel(model), deviceInfo.getDeviceVersion(), model);
            } catch (Exception e) {
                LogUtil.e(TAG, "check firmware " + e.getMessage());
            }
            boolean force = info != null && info.isHasNew() && info.isForce();
            EventBus.getDefault().post(new FirmWareEvent(force ? 1 : 0, deviceInfo, camera, position, info));
        });
    }
}
