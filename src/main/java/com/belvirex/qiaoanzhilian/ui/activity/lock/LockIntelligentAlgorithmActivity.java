/*
 * Shows person, child and package detection switches for a lock and toggles them by sending a
 * push-alarm-type bitmask. The device's pushAlarmType integer is the shared state:
 * setChildAndPackageUI reads the switch states from it. A click rebuilds a 20-character binary
 * string from it, flips the clicked type's bit, converts the string back to an int and dispatches
 * it. A successful PushAlarmTypeEvent replaces pushAlarmType, redraws the switches and posts the
 * updated device info on EventBus. A 0x00010384 response updates the person switch separately
 * through setPersonMode.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.lock_door.pakage_detection.LockPackageDetectionResponseEvent;
import com.raldatro.lib_mqtt.bean.push_alarm_type.PushAlarmTypeEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockIntelligentAlgorithmActivity extends LockBaseActivity {
    private String TAG ="xsh";
    @BindView(R.id.v_people_detection)
    public View peopleDetectionView;
    @BindView(R.id.v_package_detection)
    public View packageDetectionView;
    @BindView(R.id.v_child_detection)
    public View childDetectionView;
    private NewDeviceInfo mDeviceInfo;

    /**
     * Cached switch states, refreshed only by setChildAndPackageUI. getPushAlarmValue sends the
     * clicked one inverted.
     */
    private boolean personSwitch = false;
    private boolean childSwitch = false;
    private boolean packageSwitch = false;
    private int humanValue = 0;
    /**
     * Each bit is tested per event code with StringsUtil.decimalConversion.
     */
    private int pushAlarmType;

    /**
     * 0 is none, 1 person, 2 child, 3 package. A click listener sets it just before calling
     * sendCmd.
     */
    private int clickType=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_intelligent_algorithm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // initView dereferences mDeviceInfo without a check, so the DEVICE_INFO extra is required.
        if (mDeviceInfo != null) {
            // Copies the device's MQTT address and UID into the shared CameraStatus statics.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            pushAlarmType = mDeviceInfo.getPushAlarmType();
        }
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getResources().getString(R.string.lock_intelligent_algorithm));
        //人形侦测
        setPersonMode(mDeviceInfo.getPersonSwitch());
        setChildAndPackageUI();
        peopleDetectionView.setOnClickListener(view -> {
            // Only the account's own device may change settings; otherwise a toast appears and
            // nothing is sent.
            if (!mDeviceInfo.selfDevice())
            {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            //设置人形侦测
            clickType =1;
            sendCmd();
        });
        childDetectionView.setOnClickListener(view -> {
            if (!mDeviceInfo.selfDevice())
            {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            //设置儿童侦测
            clickType =2;
            sendCmd();
        });
        packageDetectionView.setOnClickListener(view -> {
            if (!mDeviceInfo.selfDevice())
            {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            //设置包裹侦测
            clickType =3;
            sendCmd();
        });
    }

    private void sendCmd(){
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // The mask keeps the current state of every alarm type, with only the clicked switch
        // inverted.
        int tempPushAlarmValue = getPushAlarmValue();
        Log.i(TAG,"tempPushAlarmValue = "+tempPushAlarmValue);
        // The mask is not stored here; pushAlarmType changes only when the device reports success.
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.requestPushAlarmType(tempPushAlarmValue), this);

    }

    private int getPushAlarmValue(){
        StringBuilder value = initPushAlarmValue();
        // With clickType 0 the mask is sent unchanged.
        if(clickType ==1){
            if(personSwitch)
            {
                value = setPosValue(EventType.PERSON_DETECTION.getCode() + 1, value, false);
            }else{
                value = setPosValue(EventType.PERSON_DETECTION.getCode() + 1, value, true);
            }
        }
        if(clickType ==2){
            if(childSwitch)
            {
                value = setPosValue(EventType.CHILD_DETECTION.getCode() + 1, value, false);
            }else{
                value = setPosValue(EventType.CHILD_DETECTION.getCode() + 1, value, true);
            }
        }
        if(clickType ==3){
            if(packageSwitch)
            {
                value = setPosValue(EventType.PACKAGE_DETECTION.getCode() + 1, value, false);
            }else{
                value = setPosValue(EventType.PACKAGE_DETECTION.getCode() + 1, value, true);
            }
        }
        Log.i(TAG,"value.toString():"+value.toString());
        // Code 0 sits in the rightmost character, the least-significant place of a binary string.
        return CommonUtil.binaryToInt(value.toString());

    }

    private StringBuilder initPushAlarmValue() {
        // Only codes 0 through 19 fit, so any higher bits of pushAlarmType are left out of the
        // sent mask.
        StringBuilder value = new StringBuilder("00000000000000000000");
        Log.i(TAG, "code = " + EventType.CHILD_DETECTION.getCode());
        // setPosValue takes a 1-based bit, hence code + 1.
        for (int code = 0; code < 20; code++) {
            if (StringsUtil.decimalConversion(pushAlarmType, code)) {
                value = setPosValue(code + 1, value, true);
            }
        }
        LogUtil.d("xsh" , " initPushAlarmValue StringBuilder==> "+value);
        return value;
    }

    //ui展示
    private void setChildAndPackageUI(){
        personSwitch = StringsUtil.decimalConversion(pushAlarmType, EventType.PERSON_DETECTION.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(peopleDetectionView, personSwitch);
        childSwitch = StringsUtil.decimalConversion(pushAlarmType, EventType.CHILD_DETECTION.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(childDetectionView, childSwitch);
        packageSwitch = StringsUtil.decimalConversion(pushAlarmType, EventType.PACKAGE_DETECTION.getCode());
        DeviceListUtil.getInstance().setCheckBoxBg(packageDetectionView, packageSwitch);

    }

    /**
     * Sends the inverse of the stored person switch: 1 when switchIsOpen reports it closed,
     * otherwise 0.
     */
    private void setHumanoidDetectionSwitch() {
        humanValue = 0;
        //获取人形侦测开关
        if (!CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getPersonSwitch())) {
            humanValue = 1;
        }
        DeviceListUtil.getInstance().dispatchLock(CommandFactory.setHumanDetectionCommand(humanValue), this);
    }

    private void setPersonMode(int personSwitch) {
        // Only the value 1 shows the "on" image; every other value shows "off".
        if (personSwitch == 1) {
            peopleDetectionView.setBackgroundResource(R.drawable.icon_turn_on_blue);
        } else {
            peopleDetectionView.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }


    private StringBuilder setPosValue(int setBit, StringBuilder stringBuilder, boolean StartOrOff) {
        // Maps a 1-based bit to a string index counted from the right. For example, setBit 1 gives
        // pos 19, the last character, and setBit 20 gives pos 0. A setBit above 20 gives a
        // negative pos and replace throws. The builder is changed in place and also returned.
        int pos = 20 - setBit;
        stringBuilder.replace(pos, pos + 1, StartOrOff ? "1" : "0");
        return stringBuilder;
    }

    //事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(LockPackageDetectionResponseEvent dl_package_det_set_response) {
        // The wait dialog closes for every such event, before the cmd and sender filters run.
        dismissWaitDialog();
        if (dl_package_det_set_response.getCmd() == 66575) {
            if (mDeviceInfo == null) {
                return;
            }
            //判断是否是lock
            if (!TextUtils.equals(mDeviceInfo.getUId(), dl_package_det_set_response.getFrom_id())) {
                return;
            }
            if (dl_package_det_set_response.getStatus() == 0) {
                dl_package_det_set_response.getDl_package_det_switch();
                ToastUtil.showShort(R.string.set_success);
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PushAlarmTypeEvent pushAlarmTypeEvent){
        Log.i(TAG,"设置成功");
        dismissWaitDialog();
        // Any PushAlarmTypeEvent is accepted, with no cmd or sender filter. The stored value comes
        // from the device's reply rather than from the mask that was sent.
        if(pushAlarmTypeEvent.getStatus()==0){
            ToastUtil.showToast(getString(R.string.set_success));
            pushAlarmType = pushAlarmTypeEvent.getPush_alarm_type();
            setChildAndPackageUI();
            mDeviceInfo.setPushAlarmType(pushAlarmType);
            // Posting the updated device info lets other subscribers pick up the new
            // pushAlarmType.
            EventBus.getDefault().post(mDeviceInfo);
        }else{
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents fifthCommandResponseEvents) {
        dismissWaitDialog();
        if (fifthCommandResponseEvents != null){
            Log.i("xsh","侦测回调, status = "+fifthCommandResponseEvents.getStatus() + ",侦测类型 ："+fifthCommandResponseEvents.getCmd());
            // Other commands return silently. A non-zero status for this one gives no toast
            // either.
            if (0x00010384 != fifthCommandResponseEvents.getCmd()){
                return;
            }
            if (fifthCommandResponseEvents.getStatus() == 0) {
                // The sender is checked only after a success status.
                if(!TextUtils.equals(mDeviceInfo.getUId(), fifthCommandResponseEvents.getFrom_id())){
                    return;
                }
                int personSwitch = fifthCommandResponseEvents.getValue();
                mDeviceInfo.setPersonSwitch(personSwitch);
                Log.i(TAG,"personSwitch = "+personSwitch);
                setPersonMode(personSwitch);
                ToastUtil.showToast(getString(R.string.set_success));
            }
        }
    }


}
