/*
 * Manages a player's preset panel and the preset lists a device reports. The constructor registers
 * with EventBus, and onResponse refills presetPositionList or the second-ball list on the main
 * thread. onDestroy dismisses the panel and unregisters, so calling it is what ends both. The
 * panel is created on the first show and reused, and a listener set before or after creation
 * reaches it. toCruiseSetActivity puts copies of the lists, the motor type and the current ball
 * into an intent for CruiseSetActivity.
 */
package com.belvirex.qiaoanzhilian.ui.activity.Preset;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.view.new_preaet.PresetPositionViewPop;
import com.belvirex.qiaoanzhilian.ali.view.setting.cruise_set.CruiseSetActivity;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.CruiseSettingBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放页的预置位：预置位面板（带变焦条）、设备返回的预置位列表、进入巡航设置
 */
public class PresetFunction {

    /**
     * 添加预置位时由页面截图，截完后回调结果
     */
    public interface OnSnapshotAction {
        void snapshot(String filePath, long snapshotTime, SnapCallback callback);
    }

    public interface SnapCallback {
        void onSnapshot(String filePath, boolean success);
    }

    private final Activity activity;
    private NewDeviceInfo deviceInfo;
    /**
     * Set once; the two-argument constructor gives 0. The value is sent to cruise setup as
     * "preset-multiple-motors-type".
     */
    private final int multipleMotorsType;
    /** 多云台设备当前操作的球机：1 第一个，2 第二个 */
    private int presetWhichBall = 1;
    /**
     * Final list that the getter returns itself, so callers see each refill that onResponse makes
     * in place.
     */
    private final List<PresetPositionBean> presetPositionList = new ArrayList<>();
    private final List<PresetPositionBean> multiplePresetPositionListSecond = new ArrayList<>();
    private CruiseSettingBean cruiseSettingBean;
    private CruiseSettingBean secondCruiseSettingBean;
    private PresetPositionViewPop presetPop;
    /**
     * Kept so that a panel created later still receives it at show time.
     */
    private PresetPositionViewPop.OnFocalPointChangeListener listener;
    private OnSnapshotAction onSnapshotAction;

    public PresetFunction(Activity activity, NewDeviceInfo deviceInfo) {
        this(activity, deviceInfo, 0);
    }

    public PresetFunction(Activity activity, NewDeviceInfo deviceInfo, int multipleMotorsType) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.multipleMotorsType = multipleMotorsType;
        if (!EventBus.getDefault().isRegistered(this)) {
            // From here on onResponse receives events, until onDestroy unregisters.
            EventBus.getDefault().register(this);
        }
    }

    public void setDeviceInfo(NewDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setPresetWhichBall(int presetWhichBall) {
        this.presetWhichBall = presetWhichBall;
    }

    public void setListener(PresetPositionViewPop.OnFocalPointChangeListener listener) {
        this.listener = listener;
        // Updates a panel that already exists; otherwise showPresetPopupWindow applies the
        // listener when it creates one.
        if (presetPop != null) {
            presetPop.setListener(listener);
        }
    }

    public void setOnSnapshotAction(OnSnapshotAction onSnapshotAction) {
        this.onSnapshotAction = onSnapshotAction;
    }

    public void setCruiseSettingBean(CruiseSettingBean cruiseSettingBean) {
        this.cruiseSettingBean = cruiseSettingBean;
    }

    public void setSecondCruiseSettingBean(CruiseSettingBean secondCruiseSettingBean) {
        this.secondCruiseSettingBean = secondCruiseSettingBean;
    }

    public List<PresetPositionBean> getPresetPositionList() {
        return presetPositionList;
    }

    public List<PresetPositionBean> getMultiplePresetPositionListSecond() {
        return multiplePresetPositionListSecond;
    }

    /**
     * 在页面底部弹出预置位面板，高 height 像素，变焦条停在 zoomNum；面板关闭时回调 onDismiss
     */
    public void showPresetPopupWindow(int height, int zoomNum, Runnable onDismiss) {
        // Nothing is shown when there is no activity or it is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Created once and reused until onDestroy drops it.
        if (presetPop == null) {
            presetPop = new PresetPositionViewPop(activity);
        }
        presetPop.setListener(listener);
        // A height of 0 or less keeps whatever height the panel already has.
        if (height > 0) {
            presetPop.setHeight(height);
        }
        presetPop.setZoom(zoomNum);
        // Replaced on every call, so only the latest onDismiss runs; a null one is skipped.
        presetPop.setOnDismissListener(() -> {
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
        // When the panel is already open, the new listener, height and zoom apply to it without
        // showing it twice.
        if (!presetPop.isShowing()) {
            presetPop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public boolean isPresetOpen() {
        return presetPop != null && presetPop.isShowing();
    }

    /**
     * 关闭预置位面板，面板开着时返回 true
     */
    public boolean dismissPreset() {
        if (isPresetOpen()) {
            presetPop.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 进入巡航设置，带上设备和预置位列表
     */
    public void toCruiseSetActivity(int requestCode, NewDeviceInfo deviceInfo, List<PresetPositionBean> presetList) {
        // Same as passing no second list.
        toCruiseSetActivity(requestCode, deviceInfo, presetList, null);
    }

    public void toCruiseSetActivity(int requestCode, NewDeviceInfo deviceInfo, List<PresetPositionBean> presetList,
                                    List<PresetPositionBean> secondPresetList) {
        // Without an activity no screen is started and no result will come back.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CruiseSetActivity.class);
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("preset-multiple-motors-type", multipleMotorsType);
        // The current ball, 1 unless setPresetWhichBall changed it.
        intent.putExtra("preset-multiple-motors-double-type", presetWhichBall);
        // A fresh ArrayList gives the intent its own Serializable copy; a null list is sent as
        // empty.
        intent.putExtra("preset_position_list", (Serializable) new ArrayList<>(presetList == null ? new ArrayList<>() : presetList));
        // The second-list extra is present only when a second list is given.
        if (secondPresetList != null) {
            intent.putExtra("preset_position_list_second", (Serializable) new ArrayList<>(secondPresetList));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 设备返回的预置位，按云台（mot_index 2 为第二个球机）放进各自的列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent event) {
        // A failed status or a missing coordinate list leaves both lists as they were. A
        // successful empty list still clears the target.
        if (event == null || event.getStatus() != 0 || event.getPtz_coordinate() == null) {
            return;
        }
        // mot_index 2 selects the second ball's list; any other value, such as 1, fills the first.
        List<PresetPositionBean> target = event.getMot_index() == 2 ? multiplePresetPositionListSecond : presetPositionList;
        target.clear();
        // deviceInfo is read when the response arrives, so a setDeviceInfo call made earlier
        // decides the uid.
        String uid = deviceInfo == null ? "" : deviceInfo.getUId();
        for (GetPresetPositionResponseEvent.PtzCoordinateBean bean : event.getPtz_coordinate()) {
            // The numeric id becomes text, for example 3 becomes "3", and serves both as the
            // preset id and in the snapshot path.
            String id = String.valueOf(bean.getCoordinateID());
            target.add(new PresetPositionBean(id, bean.getName(), PathConfig.getPresetSnapshotPath(uid, id)));
        }
    }

    public void onDestroy() {
        // Dismissing comes before nulling, because dismissPreset needs the panel reference to
        // close it.
        dismissPreset();
        presetPop = null;
        // After this call no more preset responses reach this object.
        EventBus.getDefault().unregister(this);
    }
}
