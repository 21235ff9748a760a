/*
 * Shows one device's NAS storage settings and sends changes to the device. onCreate reads the
 * device from the intent, draws an empty view, subscribes to replies and requests the config.
 * Belvirex devices get MQTT commands and answer through the EventBus onResponse methods. Ali
 * devices get IPCManager calls whose IPanelCallback parses the "data" object into the same event
 * beans, so both platforms reach the same response handlers. The handlers update nasStorageConfig
 * and redraw from it. The storage location and NAS settings screens hand back an edited config
 * through onActivityResult.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.google.gson.Gson;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog2;
import com.belvirex.lib_common_ui.dialog.NasTimeSelectDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.nas.NasStorageConfigResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageStoreTimeResponseEvent;
import com.raldatro.lib_mqtt.bean.nas.NasStorageSwitchResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows and edits one device's NAS storage settings: name, storage switch, keep duration, upload
 * interval, clearing history and deleting the storage. Requests go through MQTT commands with
 * EventBus replies for Belvirex devices, and through IPCManager with panel callbacks for Ali devices.
 */
public class NasStorageConfigActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public TextView tx_title;

    @BindView(R.id.tx_nas_name)
    public TextView tx_nas_name;

    @BindView(R.id.iv_nas_offline)
    public ImageView iv_nas_offline;

    @BindView(R.id.tx_transmission_status)
    public TextView tx_transmission_status;

    @BindView(R.id.switch_video_storage)
    public View switch_video_storage;

    /**
     * Shown in place of the switch while nasStorageConfig is null, that is, until a config reply
     * arrives; updateStorageSwitchUI swaps the two.
     */
    @BindView(R.id.pb_switch_storage)
    public ProgressBar pb_switch_storagel;

    @BindView(R.id.tx_duration_value)
    public TextView tx_duration_value;

    @BindView(R.id.tx_upload_time_interval_value)
    public TextView tx_upload_time_interval_value;

    /**
     * Filled from the "DEVICE_INFO" extra in initData. Every request reads its platform and UID,
     * and updateSambaStatusUI reads its samba status, so it must be set before initView runs.
     */
    private NewDeviceInfo mDevice;
    /**
     * Stays null until a reply with status 0 arrives or a child screen returns a config. Clearing
     * video, deleting and Belvirex storage settings do nothing while it is null.
     */
    public NasStorageConfigResponseEvent nasStorageConfig;
    /**
     * The dialogs are kept in fields so that a second tap while one is showing returns early
     * instead of stacking another copy.
     */
    public ConfirmOrCancelDialog2 deleteDialog;
    public ConfirmOrCancelDialog2 clearVideoDialog;
    public NasTimeSelectDialog timeSelectDialog;


    /**
     * This callback is shared by every Ali config request. It acts only on success with non-null
     * data. The payload's "data" object is parsed with fastjson and re-read with Gson into the
     * same bean the Belvirex EventBus path delivers, so both platforms go through
     * nasStorageConfigResponse.
     */
    public IPanelCallback getNasStorageConfigIPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean success, @Nullable Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        if (data != null) {
                            try {
                                // Any JSONException is only printed, so a malformed reply leaves
                                // the screen as it was and shows no message.
                                JSONObject jsonObject = JSON.parseObject(data.toString()).getJSONObject("data");
                                NasStorageConfigResponseEvent responseEvent = new Gson().fromJson(jsonObject.toJSONString(), NasStorageConfigResponseEvent.class);
                                nasStorageConfigResponse(responseEvent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    };


    /**
     * Only status 0 is accepted. A null or non-zero reply keeps the earlier config. An accepted
     * reply replaces the whole object and redraws every field through initView.
     */
    private void nasStorageConfigResponse(NasStorageConfigResponseEvent responseEvent) {
        if (responseEvent != null) {
            if (responseEvent.getStatus() == 0) {
                nasStorageConfig = responseEvent;
                initView();
            }
        }
    }


    /**
     * An empty node on a loaded config means no location is set yet. The toggle then opens the
     * location screen instead of sending, and request code 3 routes its result to the second
     * branch of onActivityResult.
     */
    private void setStorageSwitch() {
        if (nasStorageConfig != null && TextUtils.isEmpty(nasStorageConfig.getNode())) {
            Intent intent = new Intent(this, NasModifyStorageLocationActivity.class);
            intent.putExtra("DEVICE_INFO", mDevice);
            intent.putExtra("NasStorageConfig", nasStorageConfig);
            startActivityForResult(intent, 3);
            return;
        }
        if (nasStorageConfig != null) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
            // The value sent is derived from the current store_switch by
            // DeviceListUtil.switchValues. The local field is not changed here; it changes only
            // when the reply arrives.
            int switchValue = DeviceListUtil.getInstance().switchValues(nasStorageConfig.getStore_switch());
            if (mDevice.isPlatformBelvirex()) {
                // CameraStatus.UID is shared, so it is set right before dispatch to make the
                // command go to this device.
                CameraStatus.UID = mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setNasStorageSwitch(switchValue));
            } else if (mDevice.isPlatformAli()) {
                IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStorageSwitch(switchValue, new IPanelCallback() {
                    @Override
                    public void onComplete(boolean success, @Nullable Object data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (success) {
                                    if (data != null) {
                                        try {
                                            JSONObject jsonObject = JSON.parseObject(data.toString()).getJSONObject("data");
                                            NasStorageSwitchResponseEvent responseEvent = new Gson().fromJson(jsonObject.toJSONString(), NasStorageSwitchResponseEvent.class);
                                            nasStorageSwitchResponseEvent(responseEvent);
                                            // Returning here skips the failure toast below. That
                                            // toast covers an unsuccessful call, null data and a
                                            // parse error.
                                            return;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                NormalDialog.getInstance().dismissWaitingDialog();
                                ToastUtil.showShort(R.string.nas_operation_failed_please_try_again);
                            }
                        });
                    }
                });
            }


        }

    }


    /**
     * Any non-null reply closes the waiting dialog. Status 0 stores the switch value reported by
     * the device, not the one that was sent. -2 shows the SD card message, and any other status
     * closes the dialog silently.
     */
    private void nasStorageSwitchResponseEvent(NasStorageSwitchResponseEvent responseEvent) {
        if (responseEvent != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (responseEvent.getStatus() == 0) {
                if (nasStorageConfig != null) {
                    nasStorageConfig.setStore_switch(responseEvent.getStore_switch());
                    updateStorageSwitchUI();
                }
            } else if (responseEvent.getStatus() == -2) {
                //SD卡不存在或未准备好.
                ToastUtil.showShort(R.string.nas_sd_card_not_exist);
            }
        }
    }

    /**
     * Only store_switch 1 counts as on; every other value draws the off state. updateSambaStatusUI
     * runs last, so an offline status overwrites the transmission text set here.
     */
    private void updateStorageSwitchUI() {
        if (nasStorageConfig != null) {
            if (nasStorageConfig.getStore_switch() == 1) {
                switch_video_storage.setBackgroundResource(R.drawable.show_turn);
                tx_transmission_status.setText(R.string.nas_transmission_normal);
            } else {
                switch_video_storage.setBackgroundResource(R.drawable.show_off);
                tx_transmission_status.setText(R.string.nas_transmission_pause);
            }
            pb_switch_storagel.setVisibility(View.GONE);
            switch_video_storage.setVisibility(View.VISIBLE);
        } else {
            pb_switch_storagel.setVisibility(View.VISIBLE);
            switch_video_storage.setVisibility(View.GONE);
        }
        updateSambaStatusUI();

    }


    /**
     * The right button confirms the delete and the left one cancels. Back presses are ignored by
     * the listener.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        deleteDialog = new ConfirmOrCancelDialog2(this, getString(R.string.nas_do_you_want_delete_network_storage));
        deleteDialog.setOnClickListener(new ConfirmOrCancelDialog2.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                deleteDialog.dismiss();
                deleteNasStorage();
            }

            @Override
            public void onKeyBack() {

            }
        });
        deleteDialog.show();
    }

    /**
     * Belvirex replies arrive as FifthCommandResponseEvents and reach clearHistoryVideoResponse
     * through the cmd 66509 branch of clearHistoryVideoOrDeleteResponse.
     */
    private void clearHistoryVideo() {
        if (mDevice.isPlatformBelvirex()) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.clearNasHistoryVideo());
        } else if (mDevice.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDevice.getUId()).clearNasHistoryVideo(
                    new IPanelCallback() {
                        @Override
                        public void onComplete(boolean success, @Nullable Object data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (success) {
                                        if (data != null) {
                                            try {
                                                JSONObject jsonObject = JSON.parseObject(data.toString()).getJSONObject("data");
                                                FifthCommandResponseEvents responseEvent = new Gson().fromJson(jsonObject.toJSONString(), FifthCommandResponseEvents.class);
                                                clearHistoryVideoResponse(responseEvent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    }


    /**
     * Reads the samba name from nasStorageConfig, which is safe to do only because the delete
     * button click returns early while the config is null.
     */
    private void deleteNasStorage() {
        if (mDevice.isPlatformBelvirex()) {
            // The storage is named in the Belvirex command. The Ali call takes no name.
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.deleting), true);
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.deleteNasStorage(nasStorageConfig.getSamba_name()));
        } else if (mDevice.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDevice.getUId()).deleteNasStorage(new IPanelCallback() {
                @Override
                public void onComplete(boolean success, @Nullable Object data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                if (data != null) {
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(data.toString()).getJSONObject("data");
                                        FifthCommandResponseEvents responseEvent = new Gson().fromJson(jsonObject.toJSONString(), FifthCommandResponseEvents.class);
                                        deleteResponse(responseEvent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * On status 0 the activity finishes, because the storage it shows no longer exists. Any other
     * status only shows the failure toast.
     */
    private void deleteResponse(FifthCommandResponseEvents events) {
        if (events.getStatus() == 0) {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful);
            finish();
        } else {
            ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
        }
    }

    /**
     * Opens with the current keep time preselected. A confirm passes the chosen number of seconds
     * to setNasStorageStoreTime.
     */
    private void showVideoStorageDurationDialog() {
        if (timeSelectDialog != null && timeSelectDialog.isShowing()) {
            return;
        }
        List<Integer> list = getVideoStorageDurationList();
        timeSelectDialog = new NasTimeSelectDialog(this, list, getSelectPosition(list));
        timeSelectDialog.setOnClickListener(new NasTimeSelectDialog.onClickListener() {
            @Override
            public void onComfirmClick(int time) {
                setNasStorageStoreTime(time);
            }
        });
        timeSelectDialog.showDialog();
    }


    /**
     * Matches the current store_time against the list. For example, 604800 seconds (7 days) gives
     * index 1. No match or no config gives index 0, the 1-day entry.
     */
    private int getSelectPosition(List<Integer> list) {
        for (int i = 0; i < list.size(); i++) {
            if (nasStorageConfig != null && nasStorageConfig.getStore_time() == list.get(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Values are in seconds, months are counted as 30 days, and all fit in an int. For example,
     * 360 days is 30 * 12 * 86400 = 31104000.
     */
    private List<Integer> getVideoStorageDurationList() {
        List<Integer> list = new ArrayList<Integer>();
        list.add(1 * 24 * 3600);//1天
        list.add(7 * 24 * 3600);//7天
        list.add(30 * 24 * 3600);//30天
        list.add(30 * 3 * 24 * 3600);//90天
        list.add(30 * 6 * 24 * 3600);//180天
        list.add(30 * 12 * 24 * 3600);//360天
        return list;
    }

    private void setNasStorageStoreTime(int time) {
        if (mDevice.isPlatformBelvirex()) {
            // The Belvirex path sends nothing if the config is not loaded or the chosen time equals
            // the current one. The Ali path always sends and shows no waiting dialog.
            if (nasStorageConfig != null && nasStorageConfig.getStore_time() != time) {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
                CameraStatus.UID = mDevice.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setNasStorageStoreTime(time));
            }
        } else if (mDevice.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDevice.getUId()).setNasStorageStoreTime(
                    time, new IPanelCallback() {
                        @Override
                        public void onComplete(boolean success, @Nullable Object data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (success) {
                                        if (data != null) {
                                            try {
                                                JSONObject jsonObject = JSON.parseObject(data.toString()).getJSONObject("data");
                                                NasStorageStoreTimeResponseEvent responseEvent = new Gson().fromJson(jsonObject.toJSONString(), NasStorageStoreTimeResponseEvent.class);
                                                nasStorageStoreTimeResponseEvent(responseEvent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Any non-null reply closes the waiting dialog, but only status 0 updates the stored keep time
     * and its label. Other statuses change nothing and show no message.
     */
    private void nasStorageStoreTimeResponseEvent(NasStorageStoreTimeResponseEvent responseEvent) {
        if (responseEvent != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (responseEvent.getStatus() == 0) {
                if (nasStorageConfig != null) {
                    nasStorageConfig.setStore_time(responseEvent.getStore_time());
                    updateStorageStoreTimeUI();
                }
            }
        }
    }


    /**
     * The label is left unchanged while the config is null.
     */
    private void updateStorageStoreTimeUI() {
        if (nasStorageConfig != null) {
            tx_duration_value.setText(TimeUtil.getStrByTimeSecond(this, nasStorageConfig.getStore_time()));
        }
    }


    private void showClearVideoDialog() {
        if (clearVideoDialog != null && clearVideoDialog.isShowing()) {
            return;
        }
        clearVideoDialog = new ConfirmOrCancelDialog2(this, getString(R.string.nas_clear_the_history_video));
        clearVideoDialog.setOnClickListener(new ConfirmOrCancelDialog2.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                clearVideoDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                clearVideoDialog.dismiss();
                clearHistoryVideo();
            }

            @Override
            public void onKeyBack() {

            }
        });
        clearVideoDialog.show();
    }


    /**
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                NasStorageConfigResponseEvent nasStorageConfigResponseEvent = (NasStorageConfigResponseEvent)
                        data.getSerializableExtra("NasStorageConfig");
                if (nasStorageConfigResponseEvent != null) {
                    nasStorageConfig = nasStorageConfigResponseEvent;
                    tx_nas_name.setText(nasStorageConfigResponseEvent.getSamba_name());
                    // With no node set, storage is shown as off locally, without sending anything
                    // to the device.
                    if (TextUtils.isEmpty(nasStorageConfig.getNode())) {
                        nasStorageConfig.setStore_switch(0);
                    }
                    updateStorageSwitchUI();
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                NasStorageConfigResponseEvent nasStorageConfigResponseEvent = (NasStorageConfigResponseEvent)
                        data.getSerializableExtra("NasStorageConfig");
                if (nasStorageConfigResponseEvent != null) {
                    nasStorageConfig = nasStorageConfigResponseEvent;
                    updateStorageSwitchUI();
                }
            }
        }
    }

    @OnClick({R.id.return_back,
            R.id.cl_nas_memory_set,
            R.id.switch_video_storage,
            R.id.cl_duration_set,
            R.id.tx_clear_historical_video,
            R.id.tx_delete_network_storage,
    })
    public void onClick(View view) {
        // Clear and delete are ignored until a config is loaded, while the duration dialog may
        // open without one and then preselects index 0.
        switch (view.getId()) {
            case R.id.return_back:
                finish();
                break;
            case R.id.cl_nas_memory_set:
                // On Belvirex the storage screen needs a loaded config. On Ali it may open with a
                // null "NasStorageConfig" extra.
                if (mDevice.isPlatformBelvirex() && nasStorageConfig == null) {
                    return;
                }
                Intent intent = new Intent(this, NasStorageSetActivity.class);
                intent.putExtra("DEVICE_INFO", mDevice);
                intent.putExtra("NasStorageConfig", nasStorageConfig);
                startActivityForResult(intent, 1);
                break;
            case R.id.cl_duration_set:
                showVideoStorageDurationDialog();
                break;
            case R.id.tx_clear_historical_video:
                if (nasStorageConfig == null) {
                    return;
                }
                showClearVideoDialog();

                break;
            case R.id.switch_video_storage:
                setStorageSwitch();
                break;
            case R.id.tx_delete_network_storage:
                if (nasStorageConfig == null) {
                    return;
                }
                showDeleteDialog();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initData must run before initView, because initView reaches updateSambaStatusUI, which
        // reads mDevice.
        super.onCreate(savedInstanceState);
        initData();
        initView();
        // Registering with EventBus before getNasStorageConfig() dispatches means a Belvirex config
        // reply cannot be posted before this activity is subscribed to it.
        EventBus.getDefault().register(this);
        if (mDevice.isPlatformAli()) {
            // Only Ali devices report samba status changes through ChannelManager, and onDestroy
            // removes this listener under the same platform check.
            ChannelManager.getInstance().registerListener(iMobileMsgListener);
        }
        getNasStorageConfig();
    }


    @Override
    public void onDestroy() {
        // Undoes the registrations made in onCreate, so no reply or status push reaches a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDevice.isPlatformAli()) {
            ChannelManager.getInstance().unRegisterListener(iMobileMsgListener);
        }
    }


    /**
     * The samba status from MainPageHelper's device list replaces the one carried in the intent.
     * If no such device is found, the intent's value is kept.
     */
    private void initData() {
        Intent intent = getIntent();
        mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        if (mDevice != null) {
            NewDeviceInfo newDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevice.getUId());
            if (newDeviceInfo != null) {
                mDevice.setSambaStatus(newDeviceInfo.getSambaStatus());
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_nas_network_storage;
    }

    /**
     * Called once in onCreate with a null config, which shows the progress bar and leaves the
     * values empty. It is called again after each accepted config reply.
     */
    private void initView() {
        tx_title.setText(R.string.nas_network_storage);
        if (nasStorageConfig != null) {
            tx_nas_name.setText(nasStorageConfig.getSamba_name());
        }
        updateStorageSwitchUI();
        updateStorageStoreTimeUI();
        updateUploadTimeIntervalUI();
    }


    /**
     * These subscribers run on the main thread, so their handlers can touch views directly, just
     * as the Ali callbacks do through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NasStorageConfigResponseEvent responseEvent) {
        nasStorageConfigResponse(responseEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NasStorageSwitchResponseEvent responseEvent) {
        nasStorageSwitchResponseEvent(responseEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NasStorageStoreTimeResponseEvent responseEvent) {
        nasStorageStoreTimeResponseEvent(responseEvent);
    }

    /**
     * Clear and delete replies share one event type, so they are told apart by cmd in
     * clearHistoryVideoOrDeleteResponse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents responseEvents) {
        clearHistoryVideoOrDeleteResponse(responseEvents);
    }

    /**
     * The waiting dialog is closed for any reply of this type, even one whose cmd matches neither
     * branch.
     */
    private void clearHistoryVideoOrDeleteResponse(FifthCommandResponseEvents responseEvent) {
        if (responseEvent != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // 66509: clear history video response, 66501: delete storage response
            if (responseEvent.getCmd() == 66509) {
                clearHistoryVideoResponse(responseEvent);
            } else if (responseEvent.getCmd() == 66501) {
                deleteResponse(responseEvent);
            }

        }
    }

    /**
     * Status 0 shows success and -2 shows that clearing is not possible during transmission. Other
     * statuses show nothing.
     */
    private void clearHistoryVideoResponse(FifthCommandResponseEvents responseEvent) {
        if (responseEvent.getStatus() == 0) {
            ToastUtil.showShort(R.string.set_success);
        } else if (responseEvent.getStatus() == -2) {
            ToastUtil.showShort(R.string.nas_cannot_emptied_switched_during_transmission);
        }
    }


    /**
     * Status pushes that arrive after finish() has started are dropped. Parse failures, including
     * a missing value object, are caught and only printed.
     */
    private ChannelManager.IMobileMsgListener iMobileMsgListener = new ChannelManager.IMobileMsgListener() {
        @Override
        public void onCommand(String topic, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("/thing/events".equals(topic)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(data);
                            String identifier = jsonObject.getString("identifier");
                            if ("SambaStatusChangeNotification".equals(identifier)) {
                                JSONObject valueObject = jsonObject.getJSONObject("value");
                                // The new status is stored on mDevice and redrawn through
                                // updateStorageSwitchUI, which ends in updateSambaStatusUI.
                                int samba_status = valueObject.getInteger("samba_status");
                                if (!isFinishing()) {
                                    mDevice.setSambaStatus(samba_status);
                                    updateStorageSwitchUI();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    };

    /**
     * For any status other than -1 only the icon is hidden. The transmission text keeps whatever
     * updateStorageSwitchUI set just before.
     */
    private void updateSambaStatusUI() {
        // -1: NAS storage offline
        if (mDevice.getSambaStatus() == -1) {
            iv_nas_offline.setVisibility(View.VISIBLE);
            tx_transmission_status.setText(R.string.nas_storage_offline);
        } else {
            iv_nas_offline.setVisibility(View.GONE);

        }
    }


    private void getNasStorageConfig() {
        if (mDevice.isPlatformBelvirex()) {
            // Each Belvirex command first points the shared CameraStatus.UID at this device and then
            // dispatches; keep the two steps together and in this order. The reply comes back
            // through the EventBus onResponse subscribers, not through a callback.
            CameraStatus.UID = mDevice.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getNasStorageConfig());
        } else if (mDevice.isPlatformAli()) {
            IPCManager.getInstance().getDevice(mDevice.getUId()).getNasStorageConfig(getNasStorageConfigIPanelCallback);
        }
    }

    /**
     * The interval is shown but never edited on this screen; it changes only when a new config
     * replaces nasStorageConfig.
     */
    private void updateUploadTimeIntervalUI() {
        if (nasStorageConfig != null) {
            tx_upload_time_interval_value.setText(TimeUtil.getStrByTimeSecond(this, nasStorageConfig.getInterval_time()));
        }
    }

}
