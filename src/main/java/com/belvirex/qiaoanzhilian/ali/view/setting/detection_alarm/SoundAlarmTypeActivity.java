/*
 * Lets the user switch four sound-alarm triggers of one camera on or off, kept as one integer
 * bitmask. initData reads the device from the intent, decodes its stored mask through setType and
 * hides rows the device does not support. Each tick's click listener builds a mask with its own
 * bit flipped and sends it by one of three routes: the local P2P channel, a dispatch through
 * DeviceListUtil, or the offline upload helper. Replies arrive either as a SoundAlarmEvent on
 * EventBus or as a message on the handler. Both reply paths stop the timeout, show a toast and
 * bring the per-type fields and ticks back in line through setType.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.sound_alarm.SoundAlarmEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.Packet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置声音告警类型界面
 * */
public class SoundAlarmTypeActivity extends BelvirexBaseActivity {
    /**
     * Log tag used by the handler; setType logs under the literal "TAG" instead.
     */
    private String TAG = SoundAlarmTypeActivity.class.getSimpleName();
    @BindView(R.id.return_back)
    public ImageView return_back;
    @BindView(R.id.title_tv)
    public TextView title_tv;

    @BindView(R.id.lin_someone_appears)
    public LinearLayout lin_someone_appears;
    @BindView(R.id.v_alarm_type1)
    public View vAlarmType1;

    @BindView(R.id.lin_someone_is_staying)
    public LinearLayout lin_someone_is_staying;
    @BindView(R.id.v_alarm_type2)
    public View vAlarmType2;

    @BindView(R.id.lin_face_detection)
    public LinearLayout lin_face_detection;
    @BindView(R.id.v_alarm_type3)
    public View vAlarmType3;

    @BindView(R.id.lin_motion_detection)
    public LinearLayout lin_motion_detection;
    @BindView(R.id.v_alarm_type4)
    public View vAlarmType4;

    /**
     * P2P camera looked up by UID, used only when the device is in local mode.
     */
    private MYCamera mCamera = null;
    public NewDeviceInfo mDeviceInfo = null;//设备

    /**
     * Full bitmask with bits 1, 2, 8 and 4; the four fields below hold the masked bit itself (0 or
     * that bit), not 0/1, and change only in setType.
     */
    public int soundAlarmType = 0;//声音告警类型
    public int soundAlarmType1 = 0;//有人出现
    public int soundAlarmType2 = 0;//有人逗留
    public int soundAlarmType3 = 0;//人形检测
    public int soundAlarmType4 = 0;//移动侦测

    /**
     * Needs mDeviceInfo, so it must run after initData has read the intent.
     */
    private void getCameraInstant() {

        this.mCamera = P2PManager.getInstance().getCameraByUid(mDeviceInfo.getUId());
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {

            // Publishes the device's MQTT address and UID into shared static state for the MQTT
            // command layer.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();

            // An empty value counts as 0; a non-numeric string makes Integer.parseInt throw.
            // Example: "12" gives type3=8, type4=4.
            soundAlarmType =TextUtils.isEmpty(mDeviceInfo.getSoundAlarmType())?0: Integer.parseInt(mDeviceInfo.getSoundAlarmType());
            setType();


            // A row stays visible only when the device's supported-type mask has the bit at that
            // event code's position.
            showViewByFeatures(lin_someone_appears, EventType.SOMEONE_APPEARS.getCode());
            showViewByFeatures(lin_someone_is_staying, EventType.SOMEONE_IS_STAYING.getCode());
            showViewByFeatures(lin_face_detection, EventType.PERSON_DETECTION.getCode());
            showViewByFeatures(lin_motion_detection, EventType.MOVE_DETECTION.getCode());
        }
    }

    private void initView() {
        return_back.setOnClickListener(v -> {
            finish();
        });
        title_tv.setText(getString(R.string.str_sound_alarm_type));

        vAlarmType1.setOnClickListener(v -> {
            // Builds the payload for the offline upload path. As a side effect it also assigns
            // soundAlarmType. Example: type1=1, type2=2 and no other bit gives 0|2 = 2.
            String cmd = CommandFactory.sendSoundAlarmType(soundAlarmType = (soundAlarmType1 == 1 ? 0 : 1) | soundAlarmType2 | soundAlarmType3 | soundAlarmType4).getSendCmdData();
            // isOnclick gets the device, the handler and the prepared command, and reports through
            // the callback whether the device is online.
            isOnclick(mDeviceInfo, isOnline -> {
                if (isOnline) {
                    // Starts the reply timeout that onResponse and the handler cancel with
                    // removeTimeOut.
                    requestTimeOut();
                    // The tick flips before any reply; because the per-type fields still hold the
                    // old state, a failed local reply can restore it.
                    vAlarmType1.setSelected(!vAlarmType1.isSelected());
                    soundAlarmType = (soundAlarmType1 == 1 ? 0 : 1) | soundAlarmType2 | soundAlarmType3 | soundAlarmType4;
                    // Local mode talks to the camera over P2P channel 0, and its reply reaches the
                    // handler below; otherwise the command goes out through DeviceListUtil and the
                    // reply is expected as a SoundAlarmEvent.
                    if (mDeviceInfo.isLocalMode()) {
                        int channel = 0;

                        byte[] contents = AVIOCtrlDefine.SMsgAVIoctrlSetSoundAlarmTypeReq.parseContent(channel, soundAlarmType);
                        // 805306391: 设置声音告警类型请求
                        mCamera.TK_sendIOCtrlToChannel(channel, 805306391, contents);
                    } else {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.sendSoundAlarmType(soundAlarmType));
                    }
                }else {
                    // mL2OnclickHelper exists only for Belvirex-platform devices; see onCreate.
                    mL2OnclickHelper.detailDeviceOffline(cmd, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            // The new mask is applied only after the offline upload succeeds, and
                            // setType then sets all four ticks from it.
                            soundAlarmType = (soundAlarmType1 == 1 ? 0 : 1) | soundAlarmType2 | soundAlarmType3 | soundAlarmType4;
                            vAlarmType1.setSelected(!vAlarmType1.isSelected());
                            setType();
                        }
                    });
                }

            }, handler, cmd);
        });

        // Same flow as the first tick, toggling bit 2 and keeping bits 1, 8 and 4.
        vAlarmType2.setOnClickListener(v -> {
            String cmd = CommandFactory.sendSoundAlarmType(soundAlarmType = (soundAlarmType2 == 2 ? 0 : 2) | soundAlarmType1 | soundAlarmType3 | soundAlarmType4).getSendCmdData();
            isOnclick(mDeviceInfo, isOnline -> {
                if (isOnline) {
                    requestTimeOut();
                    vAlarmType2.setSelected(!vAlarmType2.isSelected());
                    soundAlarmType = (soundAlarmType2 == 2 ? 0 : 2) | soundAlarmType1 | soundAlarmType3 | soundAlarmType4;
                    if (mDeviceInfo.isLocalMode()) {
                        int channel = 0;

                        byte[] contents = AVIOCtrlDefine.SMsgAVIoctrlSetSoundAlarmTypeReq.parseContent(channel, soundAlarmType);
                        // 805306391: 设置声音告警类型请求
                        mCamera.TK_sendIOCtrlToChannel(channel, 805306391, contents);
                    } else {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.sendSoundAlarmType(soundAlarmType));
                    }
                }else {
                    mL2OnclickHelper.detailDeviceOffline(cmd, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            vAlarmType2.setSelected(!vAlarmType2.isSelected());
                            soundAlarmType = (soundAlarmType2 == 2 ? 0 : 2) | soundAlarmType1 | soundAlarmType3 | soundAlarmType4;
                            setType();
                        }
                    });
                }
            }, handler, cmd);

        });
        vAlarmType3.setOnClickListener(v -> {
            // The other three bits are kept. Example: type3=0, type4=4 and no other bit gives
            // 8|4 = 12.
            String cmd = CommandFactory.sendSoundAlarmType(soundAlarmType = (soundAlarmType3 == 8 ? 0 : 8) | soundAlarmType1 | soundAlarmType2 | soundAlarmType4).getSendCmdData();
            isOnclick(mDeviceInfo, isOnline -> {
                if (isOnline) {
                    requestTimeOut();
                    vAlarmType3.setSelected(!vAlarmType3.isSelected());
                    soundAlarmType = (soundAlarmType3 == 8 ? 0 : 8) | soundAlarmType1 | soundAlarmType2 | soundAlarmType4;
                    if (mDeviceInfo.isLocalMode()) {
                        int channel = 0;

                        byte[] contents = AVIOCtrlDefine.SMsgAVIoctrlSetSoundAlarmTypeReq.parseContent(channel, soundAlarmType);
                        // 805306391: 设置声音告警类型请求
                        mCamera.TK_sendIOCtrlToChannel(channel, 805306391, contents);
                    } else {

                        DeviceListUtil.getInstance().dispatch(CommandFactory.sendSoundAlarmType(soundAlarmType));
                    }
                }else {
                    mL2OnclickHelper.detailDeviceOffline(cmd, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            vAlarmType3.setSelected(!vAlarmType3.isSelected());
                            soundAlarmType = (soundAlarmType3 == 8 ? 0 : 8) | soundAlarmType1 | soundAlarmType2 | soundAlarmType4;
                            setType();
                        }
                    });
                }

            }, handler, cmd);

        });

        // Same flow, toggling bit 4 and keeping bits 1, 2 and 8.
        vAlarmType4.setOnClickListener(v -> {
            String cmd = CommandFactory.sendSoundAlarmType(soundAlarmType = (soundAlarmType4 == 4 ? 0 : 4) | soundAlarmType1 | soundAlarmType2 | soundAlarmType3).getSendCmdData();
            isOnclick(mDeviceInfo, isOnline -> {
                if (isOnline) {
                    requestTimeOut();
                    vAlarmType4.setSelected(!vAlarmType4.isSelected());
                    soundAlarmType = (soundAlarmType4 == 4 ? 0 : 4) | soundAlarmType1 | soundAlarmType2 | soundAlarmType3;
                    if (mDeviceInfo.isLocalMode()) {
                        int channel = 0;

                        byte[] contents = AVIOCtrlDefine.SMsgAVIoctrlSetSoundAlarmTypeReq.parseContent(channel, soundAlarmType);
                        // 805306391: 设置声音告警类型请求
                        mCamera.TK_sendIOCtrlToChannel(channel, 805306391, contents);
                    } else {
                        DeviceListUtil.getInstance().dispatch(CommandFactory.sendSoundAlarmType(soundAlarmType));
                    }
                }else {
                    mL2OnclickHelper.detailDeviceOffline(cmd, new L2OnclickHelper.UploadListener() {
                        @Override
                        public void uploadSuccess() {
                            vAlarmType4.setSelected(!vAlarmType4.isSelected());
                            soundAlarmType = (soundAlarmType4 == 4 ? 0 : 4) | soundAlarmType1 | soundAlarmType2 | soundAlarmType3;
                            setType();
                        }
                    });
                }
            }, handler, cmd);

        });
    }

    /**
     * Splits the mask into the per-type fields and ticks. Bit 8 belongs to type3 and bit 4 to
     * type4. Example: mask 13 = 8+4+1 gives type1=1, type2=0, type3=8, type4=4, so ticks 1, 3 and
     * 4 are selected.
     */
    private void setType() {
        soundAlarmType1 = soundAlarmType & 1;
        soundAlarmType2 = soundAlarmType & 2;
        soundAlarmType3 = soundAlarmType & 8;
        soundAlarmType4 = soundAlarmType & 4;
        LogUtil.e("TAG", "soundAlarmType:" + soundAlarmType);
        LogUtil.e("TAG", "soundAlarmType1:" + soundAlarmType1);
        LogUtil.e("TAG", "soundAlarmType2:" + soundAlarmType2);
        LogUtil.e("TAG", "soundAlarmType3:" + soundAlarmType3);
        LogUtil.e("TAG", "soundAlarmType4:" + soundAlarmType4);

        vAlarmType1.setSelected(soundAlarmType1 == 1);
        vAlarmType2.setSelected(soundAlarmType2 == 2);
        vAlarmType3.setSelected(soundAlarmType3 == 8);
        vAlarmType4.setSelected(soundAlarmType4 == 4);
    }

    /*判断应该展示哪个视图*/
    private void showViewByFeatures(View view, int featureNumber) {

        if (decimalConversion(DeviceConfig.SupportSoundAlarmType(mDeviceInfo), featureNumber)) {
            view.setVisibility(View.VISIBLE);
        }else{
            // GONE also removes the row from the layout, so the rows below it move up.
            view.setVisibility(View.GONE);
        }
    }


    /**
     * 将十进制功能数转为二进制得出功能情况
     */
    public boolean decimalConversion(int features, int featureNumber) {
        // featureNumber is a bit index, so it is turned into a single-bit mask. Example: features
        // 6 with index 2 gives 4, and 6 & 4 = 4 returns true; index 0 tests bit 1.
        int featureNum = (int) Math.pow(2, featureNumber);
        return (features & featureNum) == featureNum;
    }

/**
 * Built in onCreate once mDeviceInfo is known, sharing the handler that the clicks pass to
 * isOnclick.
 */
private L2OnclickHelper mL2OnclickHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come before getCameraInstant, which reads the UID from mDeviceInfo.
        initView();
        initData();
        getCameraInstant();
        // Only Belvirex-platform devices get the helper that uploads commands while the device is
        // offline.
        if (mDeviceInfo.isPlatformBelvirex()){
            mL2OnclickHelper = new L2OnclickHelper(mDeviceInfo, this, handler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SoundAlarmEvent event) {

        dismissWaitDialog();
        removeTimeOut();
        if (event.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.set_success));
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        soundAlarmType = event.getSound_alarm_type();
        setType();
        // Stores the mask as a string in the platform properties, then posts the device on
        // EventBus so other subscribers see the new value.
        mDeviceInfo.getBelvirexInfo().getProperties().setSound_alarm_type("" + soundAlarmType);
        EventBus.getDefault().post(mDeviceInfo);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_alarm_type;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");
            int channel = bundle.getInt("avChannel");
            LogUtil.i(TAG, "what=" + msg.what + ",channel:" + channel);
            // 805306392: 设置声音告警类型响应
            if (msg.what == 805306392) {
                LogUtil.i(TAG, "设置设置声音告警类型回调");
                if (data != null) {
                    // The result code is a 4-byte little-endian int at offset 0, so shorter
                    // payloads are ignored.
                    if (data.length > 3) {
                        try {
                            dismissWaitDialog();
                            removeTimeOut();
                            int result = Packet.byteArrayToInt_Little(data, 0);
                            if (result == 0) {

                                ToastUtil.showToast(getText(R.string.set_success).toString(),Toast.LENGTH_SHORT);
                                // On success the mask chosen at click time becomes the per-type
                                // state and is saved in the local properties.
                                setType();
                                mDeviceInfo.getDeviceInfo().getLocalProperties().setSound_alarm_type("" + soundAlarmType);

                                EventBus.getDefault().post(mDeviceInfo);
                            } else {
                                // On failure the mask is rebuilt from the per-type fields and the
                                // ticks are restored through setType().
                                ToastUtil.showToast(getText(R.string.set_fail).toString(),Toast.LENGTH_SHORT);
                                soundAlarmType = soundAlarmType1 | soundAlarmType2 | soundAlarmType3 | soundAlarmType4;
                                setType();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The waiting dialog is dismissed for every message, whatever its code.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    @Override
    public boolean useEvenusetBus() {
        return true;
    }
}
