/*
 * Screen that edits a doorbell's ringtone and three-step ring volume. initData reads the device
 * from the "DEVICE_INFO" extra, builds the tone list, points the shared CameraStatus fields at
 * this device and shows the stored values. Choices made in the popup list or on the seek bar go
 * through setDoorbellAttr, which dispatches the command when the device is online. The
 * DoorBellRingToneEvent reply, received on the main thread, overwrites the local type and volume,
 * the device properties and the UI, then reposts the device on EventBus.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.dialog.BottomListPopup;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityRingingToneBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.doorbell_attr.DoorBellRingToneEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingingToneActivity extends BelvirexBaseActivity {
    private ActivityRingingToneBinding binding;
    /**
     * Entries are "close" with id 255, created unselected, and five tones with ids 0 to 4; ids are
     * matched against ringtoneType.
     */
    private ArrayList<RingTypeBean> ringTypeList = new ArrayList<>();
    public NewDeviceInfo mDeviceInfo = null;

    private BottomListPopup<RingTypeBean> bottomListPopup;

    /**
     * Stays -1 when the properties hold no type; -1 matches no list id, so no name is shown and
     * nothing is selected.
     */
    private int ringtoneType = -1;
    /**
     * Volume level 0, 1 or 2, shown on the seek bar as level * 50.
     */
    private int ringtoneVolume = 0;

    @Override
    public int getLayoutId() {
        // The layout is set through data binding in onCreate instead.
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initView and initData, which both use it.
        binding = DataBindingUtil.setContentView(RingingToneActivity.this, R.layout.activity_ringing_tone);

        initView();
        initData();
    }

    private void initData() {
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");

        ringTypeList.clear();
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.close),
                255, false));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type1), 0));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type2), 1));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type3), 2));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type4), 3));
        ringTypeList.add(new RingTypeBean(getResources().getString(R.string.ring_type5), 4));

        if (mDeviceInfo != null) {
            // These static fields are shared app-wide, so later commands are addressed to this
            // device.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            // Empty or null strings are skipped and keep the defaults -1 and 0.
            if (mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type() != null && !mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type().isEmpty())
                ringtoneType = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_type());
            if (mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_volume() != null && !mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_volume().isEmpty())
                ringtoneVolume = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getRingtone_volume());
        }

        // The matching entry is marked selected and its name is shown; with no match the label is
        // left unchanged.
        for (RingTypeBean value : ringTypeList) {
            if (value.getId() == ringtoneType) {
                binding.tvRingName.setText(value.getName());
                value.setSelect(true);
            }
        }
        // For example, level 1 gives progress 50 and level 2 gives 100.
        binding.sbVolume.setProgress(ringtoneVolume * 50);
        binding.setVoiceNum(ringtoneVolume);
    }

    private void initView() {
        binding.viewTitle.returnBack.setOnClickListener(v -> finish());
        binding.viewTitle.titleTv.setText(getString(R.string.str_ringing_tone));
        binding.sbVolume.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // The max indicator view is hidden only at full progress.
                if (seekBar.getProgress() == 100) {
                    binding.vVolumeMax.setVisibility(View.GONE);
                } else {
                    binding.vVolumeMax.setVisibility(View.VISIBLE);
                }
                // Only progress 0, 50 and 100 map to levels 0, 1 and 2, and a command is sent only
                // when the level actually changes; any other progress sends nothing.
                if (seekBar.getProgress() == 0 && ringtoneVolume != 0) {
                    ringtoneVolume = 0;
                    setDoorbellAttr();
                }
                if (seekBar.getProgress() == 50 && ringtoneVolume != 1) {
                    ringtoneVolume = 1;
                    setDoorbellAttr();
                }
                if (seekBar.getProgress() == 100 && ringtoneVolume != 2) {
                    ringtoneVolume = 2;
                    setDoorbellAttr();
                }
            }
        });
        // The popup is created on the first click and reused; its item listener updates the label
        // and type before sending.
        binding.linRingtype.setOnClickListener(v -> {
            if (bottomListPopup == null) {
                bottomListPopup = new BottomListPopup<>(RingingToneActivity.this, ringTypeList);
                bottomListPopup.setOnItemClickListener((view, position, data) -> {
                    binding.tvRingName.setText(data.getName());
                    ringtoneType = data.getId();
                    bottomListPopup.dismiss();
                    setDoorbellAttr();
                });
            }

            bottomListPopup.show();
        });
    }

    /**
     * 设置门铃属性
     */
    private void setDoorbellAttr() {
        // The string form is only used for the offline path; the online path dispatches a new
        // command built from the same current values.
        String cmd = CommandFactory.sendDoorbellRingAttr(ringtoneType, ringtoneVolume).getSendCmdData();
        isOnclick(mDeviceInfo, isOnline -> {
            if (isOnline) {
                // The timeout starts before dispatch and is removed in onResponse.
                requestTimeOut();
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.sendDoorbellRingAttr(ringtoneType, ringtoneVolume));
            } else {
                mL2OnclickHelper.detailDeviceOffline(cmd, null);
            }
        }, null, cmd);
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DoorBellRingToneEvent mEvent) {
        dismissWaitDialog();
        removeTimeOut();
        // Status 0 shows success; otherwise failure is shown, but the reported values are still
        // applied, so the screen reflects what the device returned.
        if (mEvent.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.set_success));
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }

        ringtoneType = mEvent.getRingtone_type();
        ringtoneVolume = mEvent.getRingtone_volume();

        // Stored as strings in the same form initData parses.
        mDeviceInfo.getBelvirexInfo().getProperties().setRingtone_type(mEvent.getRingtone_type() + "");
        mDeviceInfo.getBelvirexInfo().getProperties().setRingtone_volume(mEvent.getRingtone_volume() + "");

        // Unlike initData, this only updates the label and does not change the entries' selected
        // flags.
        for (RingTypeBean value : ringTypeList) {
            if (value.getId() == ringtoneType) {
                binding.tvRingName.setText(value.getName());
            }
        }
        binding.sbVolume.setProgress(ringtoneVolume * 50);
        binding.setVoiceNum(ringtoneVolume);

        // Posts the updated device so other EventBus subscribers can refresh their copy.
        EventBus.getDefault().post(mDeviceInfo);
    }
}
