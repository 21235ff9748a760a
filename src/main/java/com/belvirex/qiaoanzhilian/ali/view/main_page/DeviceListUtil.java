/*
 * Collects helpers shared by the device list screens: a lazily created single instance converts
 * string or int switch states to toggled values, picks on/off backgrounds for switch views, sends
 * MQTT commands and stops P2P camera sessions. dispatch routes a command through MqttManager's
 * service, first connecting or initialising when needed and subscribing each qualifying device
 * from MainPageHelper's device list before the command goes out. A call that only connects or
 * initialises does not send the executor, so callers must dispatch again once connected. The other
 * methods keep no state beyond the shared instance.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import com.belvirex.qiaoanzhilian.ui.activity.helper.MqttSettingBase;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.StringUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Camera;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListUtil {

    /**
     * Single shared instance, created on the first getInstance call; lock guards its creation.
     */
    private static DeviceListUtil sDeviceListUtil;
    private static Object lock = new Object();


    private DeviceListUtil() {

    }

    public static DeviceListUtil getInstance() {



        // Checked once without the lock and again inside it, so two threads racing here still
        // create only one instance.
        if (sDeviceListUtil == null) {
            synchronized (lock) {
                if (sDeviceListUtil == null) {
                    sDeviceListUtil = new DeviceListUtil();
                }

            }

        }
        return sDeviceListUtil;
    }


    /**
     * 0关闭 1开启
     */
    public int switchValues(String switchValue) {
        // Empty or non-numeric text parses to -1, which is treated like 0: "0", "" or "abc" give
        // 1, while "1" or "5" give 0.
        int value = parseToInteger(switchValue);
        return (value == 0 ? 1 : 0) | (value == -1 ? 1 : 0);
    }


    /**
     * 0关闭 1开启
     */
    public int switchValues(int switchValue) {
        // Same mapping as the string overload: 0 and -1 give 1, every other value gives 0.
        return (switchValue == 0 ? 1 : 0) | (switchValue == -1 ? 1 : 0);
    }


    public int switchValues2(int switchValue){
        // 1 and -1 map to 3; anything else, such as 0 or 2, maps to 1.
        boolean isOff = (switchValue==1)|(switchValue==-1);
        return isOff?3:1;
    }

    public int parseToInteger(String integerValue) {
        // Returns -1 for empty or non-numeric text; the switch and background methods here treat
        // -1 as a special unknown or off state.
        if (TextUtils.isEmpty(integerValue) || !StringUtil.isNumeric(integerValue)) {
            return -1;
        } else {
            return Integer.parseInt(integerValue);
        }
    }

    public void closeAllNotification(Context context){
        // Any failure from the service lookup or cancelAll is only printed, so callers get no
        // signal.
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dispatch(Executor executor) {
        // With no service yet, the waiting dialog is closed and MQTT initialisation starts; the
        // executor is not sent in this call.
        if (MqttManager.getMqttService() == null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            Log.e("mqtt_connect","dispatch initMqtt");
            MqttHelper.getInstance().initMqtt();
        } else if (ComponentManager.isStartMqttList) {
            // When no client exists for that URI, nothing is subscribed, connected or sent.
            if (MqttManager.getMqttService().getmBaseMqttClient(CameraStatus.mMqttUri) == null) {

            } else if (MqttManager.getMqttService().getmBaseMqttClient(CameraStatus.mMqttUri).isConnected()) {
                // Subscribing first means every Belvirex-platform device with a uid has its topic
                // before the command goes out.
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    NewDeviceInfo cameraInfo = MainPageHelper.getDeviceListData().get(i);
                    String deviceId = cameraInfo.getUId();

                    if (!TextUtils.isEmpty(deviceId) && cameraInfo.isPlatformBelvirex() && !isSubscribe(deviceId)) {
                        LogUtil.i("subscribeToServer dispatch deviceId=" + deviceId);
                        // This branch subscribes with the device's own MQTT URL.
                        MqttHelper.getInstance().subscribeToServer(deviceId,cameraInfo.getMqttUrl());
                    }
                }
                MqttManager.getMqttService().dispatch(executor);
            } else {
                try {
                    // Only starts a reconnect; the executor is not sent, so the caller has to
                    // dispatch it again later.
                    MqttManager.getMqttService().getmBaseMqttClient(CameraStatus.mMqttUri).connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (MqttManager.getMqttService().isConnected()) {
                // Same subscribe-then-send order as the per-URI branch, but on the service's
                // default connection.
                for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
                    NewDeviceInfo cameraInfo = MainPageHelper.getDeviceListData().get(i);
                    String deviceId = cameraInfo.getUId();
                    if (!TextUtils.isEmpty(deviceId) && cameraInfo.isPlatformBelvirex() && !isSubscribe(deviceId)) {
                        LogUtil.i("subscribeToServer dispatch deviceId=" + deviceId);
                        // Passes a null URL, unlike the per-URI branch, which passes the device's
                        // URL.
                        MqttHelper.getInstance().subscribeToServer(deviceId,null);
                    }
                }
                MqttManager.getMqttService().dispatch(executor);
            } else {
                try {
                    MqttManager.getMqttService().connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 门锁指令：省电的门锁先唤醒再发送，由MqttSettingBase负责。
     */
    public void dispatchLock(Executor executor, Activity activity) {
        MqttSettingBase.getInstance().dispatchLock(executor, activity);
    }

    private boolean isSubscribe(String deviceId) {
        // Matches by substring, so a device counts as subscribed if its id appears anywhere in any
        // topic; for example id "ab" matches a topic containing "abc". Requires the MQTT service
        // to exist.
        List<String> topicList = MqttManager.getMqttService().subscribeList();
        for (int i = 0; i < topicList.size(); i++) {
            if (topicList.get(i).contains(deviceId)) {
                return true;
            }
        }
        return false;
    }


    public void disconnectAll(List<? extends P2PCamera> mCameraList) {
        Log.i("ddd", "disconnectAll()");
        // Null entries are skipped; each camera gets TK_stop(0) before TK_disconnect.
        for (int i = 0; i < mCameraList.size(); i++) {
            if (null != mCameraList.get(i)) {
                mCameraList.get(i).TK_stop(0);
                mCameraList.get(i).TK_disconnect();
            }
        }

    }

    /**
     * Returns nothing: it finds every list entry equal to camera and sets its AV send index to
     * avIndex. Entries must be non-null because equals is called on them.
     */
    public void getP2pCamera(List<P2PCamera> mCameraList, Camera camera, int avIndex) {
        for (int i = 0; i < mCameraList.size(); i++) {
            if (mCameraList.get(i).equals(camera)) {
                Log.e("TAG", "setAvSendAvIndex设置成功");
                mCameraList.get(i).setAvSendAvIndex(avIndex);
            }
        }

    }

    /**
     * 通用参数
     */
    public Map<String, Object> getParams() {
        // Builds a new map on each call from the current user id and token.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AccountManager.getUserId());
        map.put("token", AccountManager.getToken());
        return map;
    }


    //设置背景
    public void setCheckBoxBg(View motionView, boolean isChecked) {
        // true shows the on icon, false the off icon.
        if (isChecked) {
            motionView.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            motionView.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }

    public  void setCheckBoxBg(int data, View motionView) {
        // -1 leaves the background unchanged; 2 means on, and any other value, such as 0 or 1,
        // means off.
        if (data != -1) {
            if (data == 2) {
                motionView.setBackgroundResource(R.drawable.icon_turn_on_blue);
            } else {
                motionView.setBackgroundResource(R.drawable.icon_turn_off_blue);
            }

        }


    }

    public  void setCheckBoxBg2(int data, View motionView) {
        // Like setCheckBoxBg(int, View) but with 1 as the on value: -1 leaves the view unchanged,
        // 1 shows on, other values show off.
        if (data != -1) {


            if (data == 1) {
                motionView.setBackgroundResource(R.drawable.icon_turn_on_blue);
            } else {
                motionView.setBackgroundResource(R.drawable.icon_turn_off_blue);
            }
        }

    }

    //设置背景3
    public  void setCheckBoxBg3(int data, View motionView) {
        // Here -1 is drawn as off rather than skipped; every value other than 0 and -1 shows on.
        if (data == 0 || data == -1) {
            motionView.setBackgroundResource(R.drawable.icon_turn_off_blue);
        } else {
            motionView.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }

    }

    //设置背景
    public  void setCheckBoxBg4(int data, View motionView) {
        // Opposite sense to setCheckBoxBg2: 1 and -1 show off, and everything else, including 0,
        // shows on.
        if (data == 1 || data == -1) {
            motionView.setBackgroundResource(R.drawable.icon_turn_off_blue);
        } else {
            motionView.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }

    }
}
