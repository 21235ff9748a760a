/*
 * Shows a door lock's leave-home reminder and lets the user turn it on or off and pick the voice
 * packet it plays. onCreate reads the device info from the intent, copies its MQTT address and id
 * into CameraStatus, draws the switch from the stored reminder value and asks the presenter for
 * the voice packet list behind a waiting dialog. Tapping the switch sends a set command with the
 * current voice id and url through DeviceListUtil. The lock's reply comes back as an EventBus
 * event, which updates the switch and the device info. Tapping the voice row opens
 * NewVoiceWarmActivity for result 104, and finish hands the device info back to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.GetVoicePacketListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewVoiceWarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.CollectionUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindCommand;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindResponseEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*****
 * 门锁 出门提醒
 */
public class LockOutDoorRemindActivity extends LockBaseActivity {

    @BindView(R.id.tv_record_duration)
    public AppCompatTextView mRecordDurationTv;//开关状态

    @BindView(R.id.v_out_door_remind)
    public View mRemindSwitch;//开关

    @BindView(R.id.rl_record_duration)
    public LinearLayout mRecordDurationLayout;

    @BindView(R.id.v_record_duration)
    public View mRecordDurationView;

    @BindView(R.id.tv_voice_name)
    public AppCompatTextView mVoiceNameTv;//语音包名

    /**
     * Reminder value read from the device info or confirmed by the lock; 0 is drawn as off and any
     * other value as on.
     */
    private int dl_reminder_for_goout;
    private NewDeviceInfo mDeviceInfo;
    private L2OnclickHelper mL2OnclickHelper;
    private final String TAG = "LockOutRemindActivity";
    /**
     * Kept so it can be passed on to the voice chooser; it stays null until a fetch succeeds or
     * the chooser returns a list.
     */
    private VoicePacketListResponse voicePacketListResponse;
    private List<AddVoicePacketResponse.WarnVoicePacketInfo> mResponseList;
    /**
     * Voice id, url and name sent with the switch command; they start at 0 and empty strings and
     * change only when a list lookup matches.
     */
    private int mCurVoiceId = 0;
    private String mCurUrl = "";
    private String mCurVoiceName = "";
    /**
     * Created in initView, so getVoicePackage works only after initView has run, which is the
     * order onCreate uses.
     */
    private GetVoicePacketListPresenterImpl listPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_out_door_remaind;
    }

    private void getVoicePackage(){
        // The success and failure callbacks of getVoicePacketListView both dismiss this dialog.
        NormalDialog.getInstance().showWaitingDialog(this,getString(R.string.loading), true);
        // A NumberFormatException while building the request is printed and closes the dialog.
        try {
            listPresenter.getVoicePacket(mDeviceInfo.getUId(),mDeviceInfo.getDeviceModel(),mDeviceInfo.getDeviceVersionInt());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    private void initView(){
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.lock_out_door_remand));

        // The listener field is set when the activity object is built, so it is already non-null
        // here.
        listPresenter = new GetVoicePacketListPresenterImpl(getVoicePacketListView);

        mRemindSwitch.setOnClickListener(view -> {
            // Only the owner's account may change the setting, and a network is needed; either
            // check failing shows a toast and sends nothing.
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }

            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Toggle: a stored 0 sends 2 to turn the reminder on, and a stored 2 or any other
            // non-zero value sends 0. The switch is not redrawn here; it changes only when
            // onResponse gets a confirmation.
            int mRemindStatus = 0;
            if (this.dl_reminder_for_goout == 0) {
                mRemindStatus = 2;
            }
            // The current url and voice id go along, so turning the reminder on also sets the
            // voice selected on this screen.
            LockOutDoorRemindCommand byGoOutRemindCommand = new LockOutDoorRemindCommand.Builder()
                    .dl_reminder_for_goout(mRemindStatus).action("set").url(mCurUrl)
                    .dl_voice_id(mCurVoiceId).cmd(66571)
                    .cmdType("request").build();
            // The lock answers through onResponse, which matches the same command number 66571.
            DeviceListUtil.getInstance().dispatchLock(byGoOutRemindCommand,this);
        });
    }

    private void setRemindSwitch(int status) {
        // For example, status 2 shows the on icon and marks mRecordDurationTv selected, and
        // recordDurationClick uses that selected state to decide whether the voice row opens.
        if (status == 0) {
            mRemindSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
        } else {
            mRemindSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }
        mRecordDurationTv.setSelected(status != 0);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the request code used in recordDurationClick; resultCode is not checked.
        if (requestCode == 104) {
            VoicePacketListResponse response = (VoicePacketListResponse) data.getSerializableExtra("VoicePacketListResponse");
            if (response != null) {
                // If the list extra is missing, the earlier list and response are kept.
                this.voicePacketListResponse = response;
                this.mResponseList = response.getVoice_packet_list();
            }
            NewDeviceInfo deviceInfo = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (deviceInfo != null) {
                this.mDeviceInfo = deviceInfo;
                // The selected voice comes from the returned device's alarm sound setting and is
                // looked up by its string form.
                this.mCurVoiceId = mDeviceInfo.getAlarmSoundSelect();
                if (this.mResponseList != null && !mResponseList.isEmpty()) {
                    AddVoicePacketResponse.WarnVoicePacketInfo packetInfo =
                            CollectionUtil.INSTANCE.findCurrentVoiceId(String.valueOf(mCurVoiceId), this.mResponseList);
                    if (packetInfo != null) {
                        this.mCurVoiceName = packetInfo.getAlias();
                        this.mCurUrl = packetInfo.getDownload_url();
                    } else {
                        this.mCurVoiceName = getResources().getString(R.string.not_have);
                    }
                    LogUtil.i(TAG, "mCurVoiceName = " + mCurVoiceName);
                    mVoiceNameTv.setText(mCurVoiceName);
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without device info, dl_reminder_for_goout stays 0 and the switch is drawn off.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            // These static CameraStatus fields are set before any command is dispatched from this
            // screen.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            dl_reminder_for_goout = mDeviceInfo.getDl_reminder_for_goout();
        }
        mL2OnclickHelper = new L2OnclickHelper(mDeviceInfo, this, new Handler());
        initView();
        // The switch is drawn from the stored value before the voice list request starts.
        setRemindSwitch(dl_reminder_for_goout);
        getVoicePackage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private GetVoicePacketListView getVoicePacketListView = new GetVoicePacketListView() {
        @Override
        public void getVoicePacketListFail(String s) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Only these two codes send the user to the login flow through tokenErrorToLogin; any
            // other failure just closes the dialog.
            if ("E_000_003".equals(s) || "430".equals(s)) {
                tokenErrorToLogin();
            }
        }

        @Override
        public void getVoicePacketListSuccess(VoicePacketListResponse voicePacketListResponse) {
            NormalDialog.getInstance().dismissWaitingDialog();
            LockOutDoorRemindActivity.this.voicePacketListResponse = voicePacketListResponse;
            LockOutDoorRemindActivity.this.mResponseList = voicePacketListResponse.getVoice_packet_list();
            // The current voice is the device's alarm sound setting; an id of 5, for example, is
            // searched for as "5".
            int voiceId = mDeviceInfo.getAlarmSoundSelect();
            if (mResponseList != null && !mResponseList.isEmpty()) {
                AddVoicePacketResponse.WarnVoicePacketInfo info =
                        CollectionUtil.INSTANCE.findCurrentVoiceId(String.valueOf(voiceId), mResponseList);
                if (info != null) {
                    LockOutDoorRemindActivity.this.mCurUrl = info.getDownload_url();
                    LockOutDoorRemindActivity.this.mCurVoiceName = info.getAlias();
                    // Skipped when the view field is not bound.
                    if (mVoiceNameTv != null) {
                        if (!TextUtils.isEmpty(mCurVoiceName)) {
                            mVoiceNameTv.setText(mCurVoiceName);
                        } else {
                            mVoiceNameTv.setText(getResources().getString(R.string.not_have));
                        }
                    }
                    // mCurVoiceId changes only when the matched packet has a non-empty packet id;
                    // otherwise it keeps its earlier value, which is 0 at first.
                    if (!TextUtils.isEmpty(info.getVoice_packet_id())) {
                        mCurVoiceId = voiceId;
                    }
                } else {
                    // On a miss, the name, url and id keep their earlier values.
                    LogUtil.d(TAG, " 3333333 voiceId==> " + voiceId);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockOutDoorRemindResponseEvent event) {
        // Any reminder event closes the waiting dialog, even one that is then ignored.
        NormalDialog.getInstance().dismissWaitingDialog();
        LogUtil.d(TAG, " event==> " + new Gson().toJson(event));
        if (event.getCmd() == 66571) {
            // Replies from other devices are ignored by comparing the sender id with this device's
            // uid.
            if (mDeviceInfo != null && TextUtils.equals(mDeviceInfo.getUId(), event.getFrom_id())) {
                if (event.getStatus() == 0) {
                    // On success, the value the lock reports is used instead of the value that was
                    // sent, and it is copied into mDeviceInfo so finish returns it.
                    this.dl_reminder_for_goout = event.getDl_reminder_for_goout();
                    setRemindSwitch(dl_reminder_for_goout);
                    this.mDeviceInfo.setDl_reminder_for_goout(this.dl_reminder_for_goout);
                    this.mDeviceInfo.setAlarmSoundSelect(event.getDl_voice_id());
                    ToastUtil.showShort(R.string.set_success);
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
            }
        }
    }

    @OnClick(R.id.rl_record_duration)
    public void recordDurationClick() {

        // The voice row opens only when the reminder shows as on, the account owns the device and
        // a network is available; each failed check shows a toast.
        if (!mRecordDurationTv.isSelected()){
            ToastUtil.showToast(getString(R.string.message_no_open_hint));
            return;
        }

        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.lock_account_no_permission));
            return;
        }

        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return;
        }

        Intent intent = new Intent(this, NewVoiceWarmActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        // voicePacketListResponse may still be null if the list fetch has not succeeded.
        intent.putExtra("VoicePacketListResponse", voicePacketListResponse);
        // onActivityResult handles the result under code 104.
        startActivityForResult(intent, 104);
    }
}
