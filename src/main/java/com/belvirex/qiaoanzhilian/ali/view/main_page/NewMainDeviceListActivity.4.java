package com.belvirex.qiaoanzhilian.ali.view.main_page;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ingenic.zalive.MsgEntity;
import com.ingenic.zalive.ZALIVEIngenicHandler;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.IMainPagePresenter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.bean.FirmwareUpdateResponse;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener, AppUpdateView, FirmwareUpdateView, GetBannerViewListener, ClaimFlowPkgView, AnnouncementPresenter{

    RecyclerView mDeviceListRecyclerView;
    private ImageView mHeaderImageView;
    private ProgressBar mHeaderProgressBar;
    private TextView mHeaderTextView;

    private IMainPagePresenter mMainPagePresenter;
    private long firstClickTime = 0;

    private NewDeviceInfo mDeviceInfo;
    private FirmwareUpdateResponse mFirmwareUpdateResponse;
    private ShowMoreDialog showMoreDialog;

    /**************s1 準備字段***************/
    private P2PCamera mP2PCamera;
    private ZALIVEIngenicHandler mZAliveHandler;
    private int count;
    private boolean isSleep;
    private boolean isSuccess;

    private boolean isStartPlay = false;
    private boolean isSettingOpen = false;


    public SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity. All
     * numbered messages are handled there by dispatchMsg.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            dispatchMsg(message);
            super.handleMessage(message);
        }
    };



    private void toPlayerActivity(NewDeviceInfo mDeviceInfo, P2PCamera mCamera, int position, boolean is4G) {
        // With no camera nothing will open the player, so the waiting dialog is closed here.
        if(mCamera == null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            return;
        }
        //碉堡鏡頭要走特殊處理
        if (mDeviceInfo != null && DeviceConfig.isS1Device(mDeviceInfo.getDeviceModel())) {
            playS1Device(mDeviceInfo, mCamera, position);
        } else {
            playOtherDevice(mDeviceInfo, mCamera, position, is4G);
        }
    }

    private void playOtherDevice(NewDeviceInfo mDeviceInfo, P2PCamera mCamera, int position, boolean is4G) {
        toPlayerActivity(mDeviceInfo, is4G);
    }



    private void playS1Device(NewDeviceInfo mDeviceInfo, P2PCamera mCamera, int position) {
        mP2PCamera = mCamera;
        boolean connected = mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0);

        // With a live session the player opens at once. Otherwise the device is woken and
        // reconnected first.
        if (mCamera.TK_isSessionConnected() | connected) {
            toPlayerActivity(mDeviceInfo, false);
        } else {
            /**
             * 如果当前设备未连接需要去做喚醒操作
             */
            ThreadPool.Builder builder = ThreadPool.Builder.single();
            // The wake path below sleeps for two seconds and makes a blocking wake call, so it
            // runs on its own single-thread pool instead of the caller's thread.
            builder.setImmediatelyShutdown(true).builder().execute(new Runnable() {
                @Override
                public void run() {
                    playS1Device(mDeviceInfo);
                }
            });
        }
    }


    /**
     * True only when the list exists and 0 <= position < size.
     */
    private boolean validPosition(int position) {
        return MainPageHelper.getDeviceListData() != null && position >= 0 && position < MainPageHelper.getDeviceListData().size();
    }

    /**
     * 显示更多对话框
     */
    private void showMoreDialog(final int position) {

        // With MQTT clusters on, the device's MQTT URL is set before the dialog opens, so
        // settings, sharing, cloud and delete all have it.
        if(ComponentManager.isStartMqttList) {
            /**
             * mqtt集群时，在设置、共享、云存储、moreDialog、删除时，需要设备的mqttUrl，一并传递
             */
            if (validPosition(position)) {

                NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(position);
                //设置设备的MqttUrl
                setDeviceMqttUrl(deviceInfo.getUId(), deviceInfo);

            }
        }

        ShowMoreDialog.DialogOnClick listener = new ShowMoreDialog.DialogOnClick() {
            @Override
            public void onShare() {
                showMoreDialog.dismiss();

                // The position is checked again at click time because the list can change while
                // the dialog is open, for example when deleteDevice removes an entry.
                if (validPosition(position)) {
                    toShareDeviceActivity(MainPageHelper.getDeviceListData().get(position));
                }

            }

            @Override
            public void onSetting() {
                showMoreDialog.dismiss();

                if (validPosition(position)) {
                    mDeviceInfo = MainPageHelper.getDeviceListData().get(position);

                    isStartPlay = false;

                    isSettingOpen = true;
                    NewDeviceSettingActivity.toSettingActivity(NewMainDeviceListActivity.this, mDeviceInfo);
                }


            }

            @Override
            public void onCloud() {
                if (validPosition(position)) {
                    clickCloudStorage(position);
                }

            }

            @Override
            public void onWarmInfoList() {
                showMoreDialog.dismiss();

                if (validPosition(position)) {
                    toMsgListActivity(MainPageHelper.getDeviceListData().get(position));
                }

            }

            @Override
            public void onWarmPush(ImageView iv) {

                // The position is not range-checked here. An out-of-range index or any other
                // exception is caught and only printed.
                try {
                    mDeviceInfo = MainPageHelper.getDeviceListData().get(position);
                    if (mDeviceInfo != null) {
                        if (isRebooting(mDeviceInfo)) {
                            ToastUtil.showToast(getResources().getString(R.string.device_rebooting));
                            return;
                        }
                        if (!mDeviceInfo.isDeviceOnline()) {
                            ToastUtil.showShort(getResources().getString(R.string.off_line_warming_tips));
                            return;
                        }

                        // S1设备 暂时不支持告警推送
                        if (DeviceConfig.isS1Device(mDeviceInfo.getDeviceModel())) {
                            ToastUtil.showShort(R.string.not_support_alarm_push_temporarily);

                        } else {
                            // 4G devices with push not enabled (any value other than 1) see a tip
                            // dialog before the switch changes.
                            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                                if (mDeviceInfo.getMsgPushEnable() == 1) {
                                    setAlarmPushSwitchStatus(iv, position);
                                } else {
                                    /**
                                     * 弹窗提示开启4G摄像机报警推送
                                     */
                                    show4GOpenAlarmPushTipDialog(iv, position);
                                }

                            } else {
                             setAlarmPushSwitchStatus(iv, position);
                            }


                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        };

        if (validPosition(position)) {

            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(position);
            //是否显示推送开关
            if (DeviceConfig.supportElevatorCallAlarmSwitch(deviceInfo)) {
                showMoreDialog = new ShowMoreDialog(this, listener, false, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
            }else {
                showMoreDialog = new ShowMoreDialog(this, listener, true, deviceInfo, getFirmwareUpdateStatus(deviceInfo));
            }

            showMoreDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            if (deviceInfo != null) {
                Log.e("NewMainDeviceListActivi","mDeviceInfo.getStatus():"+deviceInfo.getStatus());
                // An Ali device whose status is not "0" gets an error toast instead of the dialog.
                // The dialog has already been built at this point.
                if (deviceInfo.isPlatformAli()&&!deviceInfo.getStatus().equals("0")) {
                    ToastUtil.showToast(getResources().getString(R.string.error_str_503));
                    return;
                }
            }
            showMoreDialog.show();
        }

    }

    /**
     * Belvirex devices match upgrade tasks by device id (case-insensitive) and, on a match, also set
     * hasNew on the device. Ali devices return the stored flag. All other platforms return false.
     */
    private boolean getFirmwareUpdateStatus(NewDeviceInfo deviceInfo) {
        if (deviceInfo.isPlatformBelvirex()) {
            if (mFirmwareUpdateResponse != null && mFirmwareUpdateResponse.getUpgrade_task().size() > 0) {
                for (int i = 0; i < mFirmwareUpdateResponse.getUpgrade_task().size(); i++) {
                    if (mFirmwareUpdateResponse.getUpgrade_task().get(i).getDevice_id().equalsIgnoreCase(deviceInfo.getUId())) {
                        deviceInfo.setHasNew(true);
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }

        } else if (deviceInfo.isPlatformAli()) {
            return deviceInfo.getHasNew();
        }

        return false;
    }


    public void setWarmPush(ImageView iv, int onOff) {
        if (iv != null) {
            // Only 1 means on. Any other value shows the off icon. A null view skips the
            // notification refresh as well.
            if (onOff == 1) {
                // 开
                iv.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                // 关
                iv.setImageResource(R.drawable.icon_turn_off_blue);
            }

            getNotification();
        }
    }


    /**
     * 删除设备
     *
     * @param deviceInfo
     */
    private void showDeleteDialog(final NewDeviceInfo deviceInfo) {
        if (deviceInfo != null) {

            String string;
            if (deviceInfo.selfDevice()) {
                // An owned device whose cloud storage is "OPEN" or "EXPIRE_SOON" gets a different
                // confirmation text.
                if ("OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay()) || "EXPIRE_SOON".equalsIgnoreCase(deviceInfo.getCSDisplay())) {
                    string = getString(R.string.sure_delete_this_device1);
                }else {
                    string = getString(R.string.sure_delete_this_device);
                }
            } else {
                string = getString(R.string.sure_delete_this_device);
            }
            DialogHelper.deleteCommonDialog(NewMainDeviceListActivity.this, getString(R.string.tips), string, () -> {
                taskDeleteDevice(deviceInfo);
            });
        }

    }

    /**
     * 删除设备
     *
     * @param deviceInfo
     */
    private void taskDeleteDevice(NewDeviceInfo deviceInfo) {

        // Without a token no unbind request is sent, and the user goes to login.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            tokenErrorToLogin();
        } else {

            showWaitingDialog(getString(R.string.deleting_please_wait));


            // The unbind call is chosen by solution first, then by ownership, then by sharing.
            if ("ALILV".equals(deviceInfo.getSolution())) {
                if (DeviceConfig.is4GDevice(deviceInfo)){
                    mMainPagePresenter.addManualUnbindDevice(deviceInfo.getUId());
                }else {
                    mMainPagePresenter.ali_unbindDevice(deviceInfo.getUId());
                }
            } else if (deviceInfo.selfDevice()) {
                mMainPagePresenter.unBindDevice(deviceInfo.getUId());
            } else if (DeviceUtil.sharedDevice(deviceInfo)) {
                mMainPagePresenter.deleteShareDevice(deviceInfo.getUId());
            } else {
                // No request was sent, so nothing else will close the waiting dialog.
                ToastUtil.showShort(R.string.data_error_not_delete);
                NormalDialog.getInstance().dismissWaitingDialog();
            }

        }
    }


    private void deleteDevice(final String device_id) {
        Log.i("NewMainDeviceListActivi", "device_id = " + device_id);
        NewDeviceInfo deviceInfo = MainPageHelper.getNewDeviceBeanById(device_id);

        if (deviceInfo != null) {
            P2PCamera camera = DeviceUtil.getCamera(deviceInfo.getUId());

            if (camera != null && deviceInfo.selfDevice()) {
                // Only the first channel entry with this UID is removed. The break stops the loop
                // before the shifted indexes are read.
                for (int i = 0; i < P2PManager.mAllChannelArrayList.size(); i++) {
                    if (camera.getUID().equals(P2PManager.mAllChannelArrayList.get(i).devUid)) {
                        P2PManager.mAllChannelArrayList.remove(i);
                        break;
                    }
                }
            }

            if (camera != null) {
                DeviceUtil.disconnect(camera, mSimpleIRegisterIOTCListener);
                // This blocks the calling thread for 200 ms after the disconnect.
                SystemClock.sleep(200);
            }



            /**
             * mqtt集群
             */
            int count1 = 0;
            // Devices sharing this device's cluster URL are counted before the device is removed
            // from the list, so the count includes the device itself.
            if(ComponentManager.isStartMqttList&&!TextUtils.isEmpty(deviceInfo.getMqttUrl()))
            {
                Log.e("NewMainDeviceListActivi","deviceInfo.getMqttUrl():"+deviceInfo.getMqttUrl()+"   MainPageHelper.getDeviceListData().size():"+MainPageHelper.getDeviceListData().size());
                //获取设备列表中与当前设备集群url相同的设备个数
                for (int i=0;i<MainPageHelper.getDeviceListData().size();i++){
                    NewDeviceInfo currentDeviceInfo=MainPageHelper.getDeviceListData().get(i);
                    if(deviceInfo.getMqttUrl().equalsIgnoreCase(currentDeviceInfo.getMqttUrl())){
                        count1++;
                        Log.e("NewMainDeviceListActivi","count:"+count1);
                    }
                }
            }

            //删除本地保存的快照文件
            MyFileUtil.deleteFile(new File(PathConfig.getMainSnapshotDevicePath(deviceInfo.getUId())));

            // This removal must come after the count above. Otherwise count1 would be one lower
            // and the cluster client check would be off by one.
            MainPageHelper.getDeviceListData().remove(deviceInfo);

            //从列表中删除订阅设备
            if (MqttManager.getMqttService() != null) {
                MqttManager.getMqttService().removeSubcribeList(device_id);
            }


            //取消订阅当前设备
            if(ComponentManager.isStartMqttList)
            {
                //mqtt集群
                if(!TextUtils.isEmpty(deviceInfo.getMqttUrl())){
                    MqttHelper.getInstance().unsubscribeToServer(deviceInfo.getUId(),deviceInfo.getMqttUrl());

                    //删除的是设备列表中最后一个使用该集群url的设备时，删除该集群的MQTTClient
                    if(count1==1) {
                        Log.e("NewMainDeviceListActivi","设备所在集群在设备列表中已没有设备");
                        if(MqttManager.getMqttService()!=null){
                            MqttManager.getMqttService().removeBaseMqttClientList(deviceInfo.getMqttUrl());
                        }
                    }


                }

            }else{
                //mqtt主服务地址
                MqttHelper.getInstance().unsubscribeToServer(deviceInfo.getUId(),null);

            }


            //删除P2PCamera列表中
            for (int i = 0; i < P2PManager.mP2PCameraList.size(); i++) {
                if (deviceInfo.getUId().equalsIgnoreCase(P2PManager.mP2PCameraList.get(i).getUID())) {
                    P2PManager.mP2PCameraList.get(i).TK_stop(0);
                    P2PManager.mP2PCameraList.get(i).TK_disconnect();

                    P2PManager.mP2PCameraList.remove(i);
                }
            }


            dismissUIDialog();


            // The removal is reported to the UI through message 2 instead of touching views here.
            mUIHandler.sendEmptyMessage(2);
        } else {
            //未查询到包换当前设备
            dismissUIDialog();
        }

    }

    private void dismissUIDialog() {
        // The waiting dialog is closed through mP2PHandler, not on the calling thread.
        mP2PHandler.post(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }



    private void playS1Device(NewDeviceInfo deviceInfo) {
        if (deviceInfo.getUId() != null) {
            // The wake UID keeps all but the last four characters of the device UID and appends
            // "115A", so "ABCDEFGH1234" becomes "ABCDEFGH115A". The UID needs at least four
            // characters, or substring throws.
            String wakeupUid = deviceInfo.getUId().substring(0, deviceInfo.getUId().length() - 4) + "115A";
            LogUtil.i("wakeupUid: "+wakeupUid);
            /**
             *  首先主动喚醒
             */
            boolean isSuccess = mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid);
            if (isSuccess) {
                // 喚醒成功后 進行連接
                LogUtil.i("wakeup success");
                // The wake result is only logged. After a fixed 2000 ms wait, the connection is
                // started either way.
                SystemClock.sleep(2000);
                DeviceUtil.conAndStart(mP2PCamera, deviceInfo.getUId(), deviceInfo.getDevicePasswd());
            } else {
                SystemClock.sleep(2000);
                DeviceUtil.conAndStart(mP2PCamera, deviceInfo.getUId(), deviceInfo.getDevicePasswd());
                LogUtil.i("wakeup error");
            }
        } else {
            // Without a UID no wake UID can be built, so the camera is disconnected and the
            // dialogs are closed.
            DeviceUtil.disconnect(mP2PCamera, mSimpleIRegisterIOTCListener);
            dismissDialogs();
        }
    }

    private void wakeupS1Device(NewDeviceInfo deviceInfo) {



        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // These fields are shared with handleS1Sleep and handleS1Offline, which read
                // count, so each run resets them first.
                count = 0;
                isSleep = false;
                isSuccess = false;

                if (deviceInfo.getUId() != null) {
                    StringBuffer wakeupUid = new StringBuffer();
                    wakeupUid.append(deviceInfo.getUId().substring(0, deviceInfo.getUId().length() - 4));
                    wakeupUid.append("115A");
                    LogUtil.i("wakeupUid:"+wakeupUid);


                    // This makes at most three queries, 3000 ms apart. On the third pass the
                    // dialogs are dismissed and the loop breaks. Any handled state breaks out
                    // earlier.
                    while (count <= 3) { // 尝试3次后 放弃
                        count++;

                        MsgEntity.DevState devState = mZAliveHandler.ZALIVE_CLI_Query_Dev_online(wakeupUid.toString());

                        // A sleeping device that fails to wake is queried again on the next pass.
                        if (devState == MsgEntity.DevState.dev_sleep_time) { // 休眠狀態  嘗試喚醒
                            if (handleS1Sleep(wakeupUid.toString())) {
                                break;
                            }

                        } else if (devState == MsgEntity.DevState.dev_crisis_status) { // 休眠將要失敗
                            // In this state waking cannot work, so message 108 is sent and the
                            // attempts stop.
                            mUIHandler.sendEmptyMessage(108);

                            LogUtil.i("dev is will sleep but no send keep alive heart, can not wakeup");
                            break;

                        } else if (devState == MsgEntity.DevState.dev_run_time) { // 正常運行狀態  則去連接
                            toPlayerActivity(deviceInfo, false);
                            LogUtil.i("dev is running");
                            break;
                        } else if (devState == MsgEntity.DevState.dev_offline) {
                            // An offline device gets one wake attempt and no further queries.
                            handleS1Offline(wakeupUid.toString());
                            break;
                        }
                        try {
                            Thread.sleep(3000);
                            if (count != 3) {
                                continue;
                            }
                            // 尝试3次后 放弃
                            dismissDialogs();
                        } catch (InterruptedException e) {
                            dismissDialogs();
                            e.printStackTrace();
                            continue;
                        }
                        break;

                    }

                    // This catches the case where the loop ended on its third pass after a state
                    // break.
                    if (count == 3) { // 尝试3次后 放弃
                        dismissDialogs();
                    }

                } else {
                    dismissDialogs();
                }
            }
        });

        mThread.start();
        try {
            // join blocks the caller until the whole wake sequence ends, which can take over nine
            // seconds of sleeps alone.
            mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void handleS1Offline(String wakeupUid) {
        if (mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid)) {
            LogUtil.i("wakeup success");
            isSuccess = true;
            mP2PHandler.post(wakeupRunnable);
            return;
        }
        mUIHandler.sendEmptyMessage(103);
        // count is 3 only on the last attempt, so the waiting dialog closes only when no retry
        // follows.
        if (count == 3) { // 尝试3次后 放弃
            NormalDialog.getInstance().dismissWaitingDialog();
        }
        isSuccess = false;
        LogUtil.d("wakeup err");
        mUIHandler.sendEmptyMessage(109);
        mUIHandler.sendEmptyMessage(103);
        isSuccess = false;
    }

    /**
     * 休眠狀態下嘗試喚醒，喚醒成功返回true
     */
    private boolean handleS1Sleep(String wakeupUid) {
        isSleep = true;
        if (mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid)) { // 喚醒成功
            LogUtil.i("wakeup success");
            isSuccess = true;
            mP2PHandler.post(wakeupRunnable);
            return true;
        }
        // A failed wake before the third attempt keeps the waiting dialog open for the next query.
        if (count == 3) { // 尝试3次后 放弃
            // 喚醒失敗
            NormalDialog.getInstance().dismissWaitingDialog();
        }
        isSuccess = false;
        LogUtil.i("wakeup error");
        return false;
    }



    private void dismissDialogs() {
        mUIHandler.sendEmptyMessage(103);
    }


    private void handleDeviceListRefresh() {
        try {
            mDeviceListRecyclerView.setLayoutFrozen(true);
            mDeviceListRecyclerView.getRecycledViewPool().clear();
            long time = System.currentTimeMillis();
            // Refresh is debounced. A refresh runs only if more than 1000 ms have passed since the
            // previous call; otherwise message 52 is sent after 1500 ms. firstClickTime updates
            // either way, so calls at 0, 500 and 1200 ms defer the later two.
            if (time - firstClickTime > 1000) {
                mHeaderTextView.setText(R.string.refreshing);
                mHeaderImageView.setVisibility(View.GONE);
                mHeaderProgressBar.setVisibility(View.VISIBLE);
                getAllDevice();
                hideItemPopup();
                mUIHandler.sendEmptyMessage(51);
            } else {
                mUIHandler.sendEmptyMessageDelayed(52, 1500);
            }
            firstClickTime = time;

            // LAN wake-up runs on every call, even when the refresh itself was deferred.
            wakeupLocalS1Device();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 针对局域网内s1设备做喚醒处理
     */
    private void wakeupLocalS1Device() {
        if(MainPageHelper.getDeviceListData()!=null){
            for (NewDeviceInfo bean : MainPageHelper.getDeviceListData()) {
                if(bean!=null&&bean.getDeviceModel()!=null){
                    if (DeviceConfig.supportWakeup(bean)){
                        if(bean.getUId()!=null){
                            String wakeupUid = bean.getUId().substring(0, bean.getUId().length() - 4) + "115A";
                            ThreadPool.Builder builder = ThreadPool.Builder.single();
                            // Each device gets its own single-thread pool, so the blocking wake
                            // calls run in parallel and off this thread.
                            builder.setImmediatelyShutdown(true).builder().execute(new Runnable() {
                                @Override
                                public void run() {
                                    mZAliveHandler.ZALIVE_CLI_Wakeup(wakeupUid);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

}
