/*
 * onCreate takes the device and an optional packet list from the intent, points the static
 * CameraStatus fields at this device, and binds the adapter to mList. If no list came in, it
 * fetches one behind a waiting dialog. A tap on an item goes to selectVoice, which sends the lock
 * command and arms a timeout. onResponse, fed by EventBus, handles only the matching reply,
 * updates the device object and re-marks the list. The overridden finish returns both objects
 * however the page is left.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.adapter.VoiceWarmSettingAdapter;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.GetVoicePacketListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindCommand;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindResponseEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁出门提醒的提示音选择：列出语音包，点选一项后下发给门锁（66571），门锁应答成功后记为当前提示音。
 * 退出时把设备信息和语音包列表带回上一页。
 */
public class NewVoiceWarmActivity extends LockBaseActivity {
    /**
     * This object is edited in place when a reply succeeds and is returned from finish.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * It stays null until the intent supplies it or the fetch succeeds, so showList may only run
     * once it is set.
     */
    private VoicePacketListResponse voicePacketListResponse;
    /**
     * The adapter holds this same list, so it is cleared and refilled, never replaced.
     */
    private final List<AddVoicePacketResponse.WarnVoicePacketInfo> mList = new ArrayList<>();
    private VoiceWarmSettingAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_voice_warm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        voicePacketListResponse = (VoicePacketListResponse) getIntent().getSerializableExtra("VoicePacketListResponse");
        // These fields are static, so they keep pointing at this device after the page closes.
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        // Back goes through the overridden finish, so the result is still set.
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title_tv)).setText(getString(R.string.lock_out_door_remand));
        RecyclerView recyclerView = findViewById(R.id.rv_voice_warm);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VoiceWarmSettingAdapter(this, mDeviceInfo, mList);
        mAdapter.setOnItemClickListener(new VoiceWarmSettingAdapter.OnItemClickListener() {
            @Override
            public void onClick(AddVoicePacketResponse.WarnVoicePacketInfo info, int position) {
                selectVoice(info);
            }

            @Override
            public void onLongClick(AddVoicePacketResponse.WarnVoicePacketInfo info, int position) {
            }
        });
        recyclerView.setAdapter(mAdapter);
        if (voicePacketListResponse != null) {
            showList();
        } else {
            // 上一页还没取到列表时在这里再取一次
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
            new GetVoicePacketListPresenterImpl(getVoicePacketListView).getVoicePacket(mDeviceInfo.getUId(),
                    mDeviceInfo.getDeviceModel(), mDeviceInfo.getDeviceVersionInt());
        }
    }

    private final GetVoicePacketListView getVoicePacketListView = new GetVoicePacketListView() {
        @Override
        public void getVoicePacketListSuccess(VoicePacketListResponse response) {
            NormalDialog.getInstance().dismissWaitingDialog();
            voicePacketListResponse = response;
            showList();
        }

        @Override
        public void getVoicePacketListFail(String errorCode) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // Only these two codes lead to the login page. Any other failure just closes the
            // dialog and leaves the list empty.
            if ("E_000_003".equals(errorCode) || "430".equals(errorCode)) {
                tokenErrorToLogin();
            }
        }
    };

    /** 列表中与设备当前提示音 id 相同的一项显示为选中。 */
    private void showList() {
        mList.clear();
        // A null packet list from the server leaves the list empty instead of failing.
        if (voicePacketListResponse.getVoice_packet_list() != null) {
            mList.addAll(voicePacketListResponse.getVoice_packet_list());
        }
        // Ids are compared as strings. Example: an alarm sound select of 3 marks only the item
        // with id "3", and "03" would not match.
        String curId = String.valueOf(mDeviceInfo.getAlarmSoundSelect());
        for (AddVoicePacketResponse.WarnVoicePacketInfo info : mList) {
            info.setSelect(curId.equals(info.getVoice_packet_id()));
        }
        mAdapter.notifyDataSetChanged();
    }

    /** 保持出门提醒的开关状态，只换提示音。 */
    private void selectVoice(AddVoicePacketResponse.WarnVoicePacketInfo info) {
        // This check comes first so that no dialog or timeout is started while offline.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        // The timeout is armed before dispatch, and onResponse cancels it when the matching reply
        // arrives.
        requestTimeOut();
        // parseInt throws if the packet id is not numeric. Command 66571 must match the number
        // that onResponse filters on.
        LockOutDoorRemindCommand command = new LockOutDoorRemindCommand.Builder()
                .dl_reminder_for_goout(mDeviceInfo.getDl_reminder_for_goout()).action("set")
                .url(info.getDownload_url()).dl_voice_id(Integer.parseInt(info.getVoice_packet_id())).cmd(66571)
                .cmdType("request").build();
        DeviceListUtil.getInstance().dispatchLock(command, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockOutDoorRemindResponseEvent event) {
        // Replies for other commands or other devices are ignored, and the timeout keeps running.
        if (event.getCmd() != 66571 || !TextUtils.equals(mDeviceInfo.getUId(), event.getFrom_id())) {
            return;
        }
        removeTimeOut();
        dismissWaitDialog();
        // Status 0 means success. The reminder and voice id echoed in the reply are stored, so the
        // shown selection follows the device's answer rather than the tapped item.
        if (event.getStatus() == 0) {
            mDeviceInfo.setDl_reminder_for_goout(event.getDl_reminder_for_goout());
            mDeviceInfo.setAlarmSoundSelect(event.getDl_voice_id());
            // This guard is needed because the list may still be loading when the reply arrives.
            if (voicePacketListResponse != null) {
                showList();
            }
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    /** 每次退出都带回设备信息和语音包列表，上一页据此刷新提示音名称。 */
    @Override
    public void finish() {
        // The result must be set before super.finish for it to reach the caller.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("VoicePacketListResponse", voicePacketListResponse);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
