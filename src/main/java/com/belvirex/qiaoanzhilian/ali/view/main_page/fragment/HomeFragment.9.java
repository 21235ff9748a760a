package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.TimeCostTracer;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.HorizontalTextImgView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.grouping_list.GroupUpdateEvent;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.IMainPageViewV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.AliGunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.weight.RefreshUtil;
import com.belvirex.qiaoanzhilian.ui.activity.ISystemMessageDetailView;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BluBase;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.LockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.MBQLockDetailActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.doorbell.DoorbellInstallStepOneActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.PanoramaPlayerActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_mqtt.bean.network_status.NetworkStatusResponseEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements OnCloudBindForDeviceList, IMainPageViewV3, DeviceListRecyclerAdapter.OnListener, FirmwareUpdateView, ClaimFlowPkgView, View.OnClickListener, RefreshUtil.RefreshListener, ISystemMessageDetailView, AppUpdateView, GetBannerViewListener {
    private String TAG = "HomeFragment";

    private IMainPagePresenter mMainPagePresenter;
    private BluBase bluBase;
    public DeviceListRecyclerAdapter mDeviceAdapter;
    public List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddressList;
    private ImageView mBuzzerView;
    private int mPosition;
    private int warmPushState = 0;
    public LoadingDialog loadingDialog;
    private LinearLayout linNoDevice;
    private TextView tvDeviceCount;

    /**
     * This is the number of header rows in front of the device rows. It is added to list indexes
     * to get adapter positions.
     */
    private int headViewCount = 1;
    private boolean isRefreshingState = false;
    private boolean updateGroupData = false;
    private NewDeviceInfo mDeviceInfo;

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dispatchMsg(msg);
            super.handleMessage(msg);
        }
    };

    public Map<Integer, String> mPageRowKeyMap = new HashMap<>();

    public void requestDeviceInfo(boolean refreshList, NewDeviceInfo info, String uid, int position) {
        new DeviceInfoPresenter(getmActivity(), new DeviceInfoPresenter.DeviceInfoView() {
            @Override
            public void getDeviceInfo(DeviceInfo deviceInfo) {
                if (deviceInfo != null) {
                    Log.i(TAG, "更新设备信息");
                    // Both ICCIDs must be non-null here. A changed ICCID only counts as a finished
                    // switch while the device is still marked as switching. In that case its
                    // stored switch records are cleared.
                    if (!info.getICCID().equals(deviceInfo.getFlow_card_info().getIccid())) {
                        if (isDataCardSwitchDevice(info)) {
                            Log.v(TAG, "流量切换成功不用保存状态");
                            AccountManager.removeDoubleFlowCardSoftSwitch(info.getDeviceid());
                            AccountManager.removeDoubleFlowCardSoftSwitchTime(info.getDeviceid());
                            info.getDeviceInfo().setBelvirex_info(deviceInfo.getBelvirex_info());
                            refreshListByPosition(position);
                        }
                    }
                    // With refreshList true the row is refreshed again, even if the ICCID branch
                    // above already refreshed it.
                    if (refreshList) {
                        info.getDeviceInfo().setBelvirex_info(deviceInfo.getBelvirex_info());
                        refreshListByPosition(position);
                    }
                }
            }
        }).getDeviceInfoById(uid);
    }

    public void setBluShowNotice(boolean showNotice) {
        // bluBase must be assigned before this is called.
        bluBase.isShowingNotice = showNotice;
    }

    public void setDeviceMqttUrl(String uidExt, NewDeviceInfo deviceInfo) {
        if (deviceMqttAddressList != null && !deviceMqttAddressList.isEmpty()) {
            for (int i = 0; i < deviceMqttAddressList.size(); i++) {
                // There is no break, so if several entries share the id, the last URL wins. If
                // nothing matches, the device keeps its current MQTT URL.
                if (deviceMqttAddressList.get(i).getDevice_id().equals(uidExt)) {
                    deviceInfo.setMqttUrl(deviceMqttAddressList.get(i).getUrl());
                }
            }
        }
    }

    public void setWarmPush(ImageView buzzerView, int msgPushEnable) {
        // A null view skips both the icon change and getNotification.
        if (buzzerView != null) {
            if (msgPushEnable == 1) {
                buzzerView.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                buzzerView.setImageResource(R.drawable.icon_turn_off_blue);
            }
            getNotification();
        }
    }

    @Override
    public void shareError(String msg, String code) {
        disMissLoading();
        // Code E_000_003 sends the user back to login. Every other code just shows the message.
        if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else {
            ToastUtil.showShort(msg);
        }
    }

    //删除
    @Override
    public void shareSuccess(String deviceId, String permission_id, String uses_type, String user_id, int rowkey, boolean isSelf) {
        disMissLoading();
        // Only uses_type "3" is treated as a deletion. Other types only dismiss the loading
        // dialog. The list is redrawn and unread status re-queried even when the device id was not
        // found locally.
        if ("3".equals(uses_type)) {
            ToastUtil.showToast(getString(R.string.vsaas_txtDeleteVideoSuccessful));
            NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(deviceId);
            if (bean != null) {
                Log.i(TAG, "删除了设备，uid = " + bean.getUId() + " name = " + bean.getNickName());
                MainPageHelper.getDeviceListData().remove(bean);
                deleteDeviceReduceNum(bean);
            }
            notifyDataSetChangedData();
            ((NewMainDeviceListActivity) requireActivity()).getUnreadMsgStatusSuccess();
        }
    }

    public void showLoadingDialog() {
        // A dialog that is already showing is reused, so repeated calls do not stack dialogs.
        if (null != loadingDialog && loadingDialog.isShowing()) return;
        loadingDialog = new LoadingDialog(getmActivity(), getResources().getString(R.string.loading));
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        loadingDialog.show();
    }

    @Override
    public void showPhoneReminder(HorizontalTextImgView imgView, NewDeviceInfo bean) {
        if (bean != null) {
            //显示电话机预警的滑块
            if (bean.selfDevice()) {
                // "unopen" and "expired" are compared ignoring case, but "open" is compared
                // exactly. An unknown status keeps the previous image.
                if ("unopen".equalsIgnoreCase(bean.getTelephoneCallInfoStatus())) {
                    imgView.setImageResource(R.drawable.icon_call_unopen);
                } else if ("open".equals(bean.getTelephoneCallInfoStatus())) {
                    imgView.setImageResource(R.drawable.icon_call_open);
                } else if ("expired".equalsIgnoreCase(bean.getTelephoneCallInfoStatus())) {
                    imgView.setImageResource(R.drawable.icon_call_expired);
                }
                if (bean.getDeviceInfo().isShowTelephoneCall() && bean.selfDevice()) {
                    imgView.setVisibility(View.VISIBLE);
                } else {
                    imgView.setVisibility(View.GONE);
                }
            } else {
                imgView.setVisibility(View.GONE);
            }
        } else {
            imgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShareDevice(HorizontalTextImgView imgView, NewDeviceInfo bean) {
        if (bean != null) {
            // Only the user's own devices that are not MBQ locks get the menu. A null bean leaves
            // visibility unchanged. A platform that is neither Belvirex nor Ali shows the view with
            // its previous image.
            if (bean.selfDevice() && !DeviceConfig.isLockDoorMBQ(bean)) {
                imgView.setVisibility(View.VISIBLE);
                if (bean.isPlatformBelvirex()) {
                    if (getFirmwareUpdateStatus(bean)) { //判断是否有更新
                        imgView.setImageResource(R.drawable.much_more_up);
                    } else {
                        imgView.setImageResource(R.drawable.much_more);
                    }
                } else if (bean.isPlatformAli()) {
                    //当有新固件更新替换为上的ui
                    if (bean.getHasNew()) {
                        imgView.setImageResource(R.drawable.much_more_up);
                    } else {
                        imgView.setImageResource(R.drawable.much_more);
                    }
                }
            } else {
                imgView.setVisibility(View.GONE);
            }
        }
    }

    public void toAliCameraPlayerActivity(NewDeviceInfo mDeviceInfo, boolean isBindDevice) {
        toAliCameraPlayerActivity(mDeviceInfo, isBindDevice, false);
    }

    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isBindDevice) {
        toPlayerActivity(deviceInfo, isBindDevice, false);
    }

    @Override
    public void unbindDeviceFail() {
        ToastUtil.showMsgOnUi(getmActivity(), getString(R.string.vsaas_txtDeleteVideoFail));
        mUIHandler.sendEmptyMessage(103);
    }

    //删除设备
    @Override
    public void unbindDeviceSuccess(String uid) {
        // The force-refresh flag is stored before the local list is changed, so the next
        // device-list load is a full reload.
        SharedPrefsManager.putBoolean("is_force_refresh_device_list", true);
        disMissLoading();
        String msg = getString(R.string.unbind_success);
        ToastUtil.showMsgOnUi(getmActivity(), msg);
        deleteDevice(uid);
        // After the local removal, the whole home page is asked to refresh, and the bound device
        // id is cleared.
        myViewModel.setRefreshList(true);//刷新首页整体
        myViewModel.setBindDeviceId("");
    }

    //跳转至报警
    @Override
    public void warmingClick(String deviceId, NewDeviceInfo deviceInfo) {
        Router.toMsgListActivity(getmActivity(),deviceInfo);
    }

    @Override
    public void upCameraName(NewDeviceInfo bean, int position) {
        mPosition = position;
        if (null != bean) {
            showUpCameraNameDialog(bean);
        }
    }

    //阿里获取设备属性失败的回调
    @Override
    public void aliGetDevicePropertiesFail(String code) {
        // The dismissal is posted to the UI thread, so this callback may be invoked from any
        // thread. The 401 check below runs right away, without waiting for the dismissal.
        getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });

        if ("401".equals(code)) {//token失效
            Router.tokenErrorToLogin(getActivity());
        }
    }

    /**
     * 跳转到阿里播放页面
     */
    public void toAliCameraPlayerActivity(NewDeviceInfo bean, boolean isFromBaby, boolean isFromCalibrate) {
        LogUtil.i(TAG, "跳转到播放页");
        Intent intent = new Intent();
        // A null device_type falls back to the binocular check alone. "NVR" is only matched in all
        // upper or all lower case.
        if (bean.getAliInfo().getDevice_type() != null) {
            if (bean.getAliInfo().getDevice_type().equals("NVR") || bean.getAliInfo().getDevice_type().equals("nvr") || DeviceConfig.BinocularLensType(bean)) {
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
            }
        } else {
            if (DeviceConfig.BinocularLensType(bean)) {
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(getmActivity(), AliGunBallCameraPlayerNewActivity.class);
                }
            } else {
                intent.setClass(getmActivity(), AliCameraPlayerActivity.class);
            }
        }
        intent.putExtra("DEVICE_ID", bean.getDeviceid());
        intent.putExtra("isBindDevice", isFromBaby);
        intent.putExtra("ptz_calibrate", isFromCalibrate);
        startActivity(intent);
    }


    /**
     * 跳转到播放页面
     */
    public void toPlayerActivity(NewDeviceInfo deviceInfo, boolean isFromBaby, boolean isFromCalibrate) {
        disMissLoading();
        if (null == getmActivity() || getmActivity().isFinishing()) return;
        // RTC devices leave through rtcDevice before any extras are put, so none of the intent
        // extras reach that path.
        if (deviceInfo.isRtcDevice()) {
            rtcDevice(false, isFromCalibrate);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DEVICE_ID", deviceInfo.getDeviceid());
        intent.putExtra("isBindDevice", isFromBaby);
        intent.putExtra("ptz_calibrate", isFromCalibrate);
        // Branch order decides the screen and the first match wins. Panorama is checked first,
        // then the two lock types, then binocular, then Ling, then the default player. The model
        // must be non-null before panoDevice is asked.
        if (deviceInfo.getDeviceModel() != null && DeviceConfig.panoDevice(deviceInfo)) {
            intent.setClass(getmActivity(), PanoramaPlayerActivity.class);
        } else if (DeviceConfig.isLockDoorMA2(deviceInfo)) {//ma2门锁进门锁详情
            intent.setClass(getmActivity(), LockDetailActivity.class);
        } else if (DeviceConfig.isLockDoorMBQ(deviceInfo)) {
            intent.setClass(getmActivity(), MBQLockDetailActivity.class);
        } else if (DeviceConfig.BinocularLensType(deviceInfo)) {
            if (DeviceConfig.ThreeCamera(deviceInfo)) {
                intent.setClass(getmActivity(), GunBallCameraPlayerNewThreeActivity.class);
            } else if (DeviceConfig.FourCamera(deviceInfo)) {
                intent.setClass(getmActivity(), GunBallCameraPlayerNewFourActivity.class);
            } else {
                intent.setClass(getmActivity(), GunBallCameraPlayerNewActivity.class);
            }
        } else if (DeviceConfig.isLing(deviceInfo)) {
            // For Ling devices, the isBindDevice flag picks the install steps. Otherwise they go
            // to the cloud playback transition.
            if (isFromBaby) {
                intent.setClass(getmActivity(), DoorbellInstallStepOneActivity.class);
            } else {
                intent.setClass(getmActivity(), DoorbellCloudPlayBackTransitionActivity.class);
            }
        } else {
            intent.setClass(getmActivity(), CameraPlayerNewActivity.class);
        }
        if (DeviceConfig.isLockDoor(deviceInfo)) {
            // Lock doors start from the hosting activity with request code 775, so the result goes
            // to the activity's onActivityResult, not this fragment's. Other devices start from
            // the fragment.
            getmActivity().startActivityForResult(intent, 775);
        } else {
            startActivity(intent);
        }
    }


    /**
     * 推送时间响应回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NewPushTimePeriodSetResponseEvent event) {
        if (event == null) return;
        // Only cmd 66454 is handled. Status 0 is success and -1 is failure. Any other status is
        // ignored, with no toast, and the loading dialog stays up.
        if (66454 == event.getCmd() && event.getStatus() == 0) {
            disMissLoading();
            if (event.getNewmsg_push_schedule() != null) {//从推送过来获取到响应
                warmPushState = event.getMsgpush_enable();
                NewDeviceInfo bean = MainPageHelper.getNewDeviceBeanById(event.getFrom_id());
                if (bean != null) {
                    LogUtil.i(TAG, "getMsgpush_enable = " + warmPushState);
                    // A msgpush_enable of 1 means enabled. Any other value is stored as disabled.
                    bean.setMsgPushEnable(warmPushState == 1);
                    MainPageHelper.updateNewDeviceInfo(bean);
                    setWarmPush(this.mBuzzerView, this.warmPushState);
                    // The adapter shows header rows before the device rows, so list index
                    // mPosition is shifted by headViewCount. For example, device 0 is adapter
                    // position 1. mPosition is whatever upCameraName or onItemClick last stored.
                    mDeviceAdapter.notifyItemChanged(mPosition + headViewCount);
                }
            }else {
                ToastUtil.showShort(R.string.alarm_push_time_set_fail);
            }
        }else if (66454 == event.getCmd() && event.getStatus() == -1){
            disMissLoading();
            ToastUtil.showShort(R.string.alarm_push_time_set_fail);
        }
    }

    public void onItemClick(final NewDeviceInfo bean, final int position, final boolean isBindDevice) {
        // The click is dropped when interruptOverClick returns false, before the bean is even
        // checked.
        if (!CommonUiHelper.interruptOverClick(false)) return;

        if (bean == null) return;

        // Bean and position are stored before the async detail query, so callbacks such as the
        // push-time response can find the row. On success, mDeviceInfo is replaced by the fresher
        // bean.
        this.mDeviceInfo = bean;
        this.mPosition = position;

        queryDeviceInfo(bean.getUId(), new NewMainPagePresenter.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(NewDeviceInfo newBean) {
                disMissLoading();
                mDeviceInfo = newBean;
                handleItemClick(newBean, isBindDevice);
            }

            @Override
            public void onGetDeviceDetailError(String errStr) {
                showErrorMsg(null);
            }
        });
    }

    /**
     * 更新设备数量标题，无设备时显示空视图并关闭广告
     *
     * @param size 设备数量
     */
    private void initHeadView(int size) {
        // The title shows the count after two spaces. For example, 3 devices gives the device_list
        // text followed by "  (3)".
        tvDeviceCount.setText(getString(R.string.device_list) + "  (" + size + ")");
        if (size > 0) {
            linNoDevice.setVisibility(View.GONE);
        } else {
            linNoDevice.setVisibility(View.VISIBLE);
            // Home ads take precedence. When both features are on, only the home ad is destroyed
            // and the fusion ad view is left as is.
            if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
                HomeAdHelper.getInstance().destroyAd();
            } else if (ControlFunctionsHelp.INSTANCE.supportFusionAd()) {
                hideAdView();
            }
        }
    }

    //网络状态返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(NetworkStatusResponseEvent responseEvent) {
        if (responseEvent != null && !TextUtils.isEmpty(responseEvent.getFrom_id()) && !TextUtils.isEmpty(responseEvent.getNetwork_type())) {
            NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(responseEvent.getFrom_id());
            if (newDeviceBean != null) {
                // network_type must be a decimal integer string. Only emptiness is checked before
                // parsing.
                newDeviceBean.setNetworkType(Integer.parseInt(responseEvent.getNetwork_type()));
            }
        }
    }

    //翻转
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent response) {
        if (response == null) return;
        // The event is ignored unless the hosting activity is on top, so the toast only shows
        // while it is visible.
        if (!AppUtil.isTopActivity(getmActivity())) {
            return;
        }
        // Any other cmd or status, including events with a different cmd, falls into the failure
        // toast.
        if (66721 == response.getCmd() && response.getStatus() == 0) {
            //成功
            ToastUtil.showShort(R.string.ipc_plan_set_success);
            Log.e(TAG, "摄像头开关回调  event.getForm_id():" + response.getFrom_id());
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceInfoById(response.getFrom_id());
            Log.i(TAG, "deviceBean:" + deviceInfo);
            if (deviceInfo != null) {
                deviceInfo.setVideo_on_off_enable(response.getValue());
                //通知刷新此item item的位置
                int position = MainPageHelper.getDevicePosition(response.getFrom_id());
                Log.i(TAG, "刷新item:" + position);
                refreshListByPosition(position);
            }
        } else {
            //失败
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    /**
     * 跳转到播放页
     */
    private void toPlayerActivity(NewDeviceInfo newDeviceBean, MYCamera myCamera, boolean isBindDevice) {
        // Without a camera, the loading dialog is dismissed and nothing opens.
        if (myCamera == null) {
            disMissLoading();
            return;
        }

        TimeCostTracer.of("home-player").record("toPlayerActivity");
        // A null bean goes to playOtherDevice, since the S1 check needs a model.
        if (newDeviceBean != null && DeviceConfig.isS1Device(newDeviceBean.getDeviceModel())) {
            playS1Device(newDeviceBean, myCamera);
        } else {
            playOtherDevice(newDeviceBean, myCamera, isBindDevice);
        }
    }


    //更新或者创建分组列表的
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GroupUpdateEvent event) {
        if (event != null) {
            LogUtil.i(TAG, "getType = " + event.getType());
            // Type 1 resets this group's saved row key and reloads its device list. Type 2 reloads
            // the group list. Other types are ignored.
            if (event.getType() == 1) {
                isRefreshingState = true;
                //更新或者添加了新的分组
                mPageRowKeyMap.put(event.getGroupId(), null);
                mMainPagePresenter.getDeviceListV5(getNextStartRowKey(), event.getGroupId());
            } else if (event.getType() == 2) {
                updateGroupData = true;
                //更新或者添加了新的分组
                queryGroupingList();
            }
        }
    }

    private void tryForceFirmwareUpdate(NewDeviceInfo deviceInfo) {
    }

    @Override
    public void cancelShareMsgInvalid(String msgId, SystemMessageListResponse.DataBean.RowsBean dataBean) {
    }

    @Override
    public void getFirmwareSuccess(NewDeviceInfo info) {

    }

    @Override
    public void onAcceptShareResponse(boolean b, @Nullable Object o) {

    }

    @Override
    public void onMsgAsReadResponse(boolean b, @Nullable Object o) {

    }

    @Override
    public void onMsgUnreadResponse(boolean b, boolean b1, @NonNull String s) {

    }

    @Override
    public void onQuitShareResponse(boolean b, @Nullable Object o) {

    }

    @Override
    public void onRejectShareResponse(boolean b, @Nullable Object o) {

    }

    @Override
    public void shareOperationCallback(boolean b, boolean b1, String s) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showErrorMsg(String s) {

    }
}
