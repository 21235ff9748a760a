/*
 * Saves and queries the devices placed in the four-camera grid. The grid is a list of
 * FourCameraBean slots in which a null entry is a free slot. UIDs are saved as one comma-joined
 * string in their own shared-preferences file and split back on read.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.text.TextUtils;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 四画面：保存/读取选中的设备，判断设备是否已在画面中、是否还有空格可放
 */
public class FourPictureHelper {

    private static final String FILE_NAME = "four_picture";
    private static final String KEY_UIDS = "four_camera_uids";

    /** 上次保存的四画面设备UID */
    public static List<String> getFourCameraList() {
        // The default is an empty string. A non-string or empty value gives an empty list.
        Object saved = SharedPreferencesUtil.getInstance().getParam(BasicApplication.getAppContext(), FILE_NAME, KEY_UIDS, "");
        List<String> list = new ArrayList<>();
        if (saved instanceof String && !TextUtils.isEmpty((String) saved)) {
            // Example: a stored "A,B" gives [A, B]. The result is a new, modifiable list.
            list.addAll(Arrays.asList(((String) saved).split(",")));
        }
        return list;
    }

    /** 保存画面中的设备UID（每台设备一次） */
    public static void saveFourCameraList(List<FourCameraBean> cameraList) {
        List<String> uids = new ArrayList<>();
        for (FourCameraBean bean : cameraList) {
            // A duplicate UID is saved once, in first-seen order. Slots without a camera are
            // skipped, so slot positions are not kept.
            if (bean != null && bean.p2PCamera != null && !uids.contains(bean.p2PCamera.getUID())) {
                uids.add(bean.p2PCamera.getUID());
            }
        }
        SharedPreferencesUtil.getInstance().setData(BasicApplication.getAppContext(), FILE_NAME, KEY_UIDS, TextUtils.join(",", uids));
    }

    /** 该设备是否已在画面中 */
    public static boolean isLoadCamera(String uid, List<FourCameraBean> cameraList) {
        for (FourCameraBean bean : cameraList) {
            // A null uid argument never matches and returns false.
            if (bean != null && bean.p2PCamera != null && bean.p2PCamera.getUID().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** 空格数是否够放该设备的通道（四目3格，双目2格，其余1格） */
    public static boolean getCameraListCanAdd(NewDeviceInfo info, List<FourCameraBean> cameraList) {
        // A device that passes both checks counts as needing 3. Example: [bean, null, null, bean]
        // has 2 free slots, so it accepts a dual-lens device but not a four-lens one.
        int need = DeviceConfig.FourCamera(info) ? 3 : DeviceConfig.BinocularLensType(info) ? 2 : 1;
        int free = 0;
        for (FourCameraBean bean : cameraList) {
            // Only null entries count as free. A non-null bean without a camera counts as
            // occupied.
            if (bean == null) {
                free++;
            }
        }
        return free >= need;
    }
}
