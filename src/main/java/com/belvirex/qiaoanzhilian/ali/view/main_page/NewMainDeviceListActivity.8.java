package com.belvirex.qiaoanzhilian.ali.view.main_page;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.app_update.AppUpdateView;
import com.belvirex.biz.firmware_update.FirmwarePresenterImpl;
import com.belvirex.biz.firmware_update.FirmwareUpdateMainDialog;
import com.belvirex.biz.firmware_update.FirmwareUpdateUtil;
import com.belvirex.biz.firmware_update.FirmwareUpdateView;
import com.belvirex.biz.main_page.DeviceListRecyclerAdapter;
import com.belvirex.biz.main_page.IMainPagePresenter;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.biz_vas.flow_card.ClaimFlowPkgView;
import com.belvirex.common.callback.OnCloudBindForDeviceList;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.CommonUiManager;
import com.belvirex.lib_common_ui.dialog.DeviceFunctionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.HomeVerticalTextImgView;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.phone_reminder.PhoneReminderSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.announcement.AnnouncementPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import java.util.ArrayList;
import java.util.List;

public class NewMainDeviceListActivity extends NewMainBaseActivity implements OnCloudBindForDeviceList, IMainPageViewV3,
        DeviceListRecyclerAdapter.OnListener,AppUpdateView,
        FirmwareUpdateView , GetBannerViewListener, ClaimFlowPkgView, AnnouncementPresenter
{
    /**
     * Last row touched by any adapter callback, including bind callbacks such as onCloudShow, so
     * it may point at the most recently bound row rather than the one the user acted on.
     */
    private int mPosition;
    private NewDeviceInfo mDeviceInfo;

    private FirmwarePresenterImpl mFirmwarePresenter;

    //是否是强制升级
    private boolean isFirmUpdate = false;

    private P2PCamera mCamera;
    //固件信息
    private FirmwareUpdateInfoBean mFirmwareUpdateInfo;
    //设备功能弹出框
    DeviceFunctionDialog deviceFunctionDialog;

    private IMainPagePresenter mMainPagePresenter;

    /**
     * A known device_type of "NVR"/"nvr" or a binocular lens selects the gun-ball player, and
     * three-camera models get the three-eye variant. A null device_type falls back to the
     * binocular check alone.
     */
    private void toAliCameraPlayerActivity(final NewDeviceInfo deviceInfo,boolean isPassAuth) {

        Log.i("NewMainDeviceListActivi", "跳转到播放页");
        Intent intent = new Intent();
        if(deviceInfo.getAliInfo().getDevice_type() != null){
            if(deviceInfo.getAliInfo().getDevice_type().equals("NVR") ||
                    deviceInfo.getAliInfo().getDevice_type().equals("nvr") ||
                    DeviceConfig.BinocularLensType(deviceInfo)){
                //枪球联动、NVR使用新的播放页
                AliGunBallCameraPlayerActivity.NewSettingActivity(this, mDeviceInfo);
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(this, AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(this, AliGunBallCameraPlayerActivity.class);
                }
            }else{
                intent.setClass(this, AliCameraPlayerActivity.class);
            }
        }else{
           if (DeviceConfig.BinocularLensType(deviceInfo)){
                //枪球联动、NVR使用新的播放页
                AliGunBallCameraPlayerActivity.NewSettingActivity(this, mDeviceInfo);
                if (DeviceConfig.ThreeCamera(mDeviceInfo)) {
                    intent.setClass(this, AliGunBallCameraPlayerNewThreeActivity.class);
                } else {
                    intent.setClass(this, AliGunBallCameraPlayerActivity.class);
                }
           }else{
               intent.setClass(this, AliCameraPlayerActivity.class);
           }
        }

        // The target activity reads the device from "DEVICE_INFO" and the auth state from
        // "isBindDevice".
        intent.putExtra("DEVICE_INFO", deviceInfo);
        intent.putExtra("isBindDevice", isPassAuth);
        startActivity(intent);
    }

    /**
     * 弹出等待框
     *
     * @param waitingText
     */
    private void showWaitingDialog(String waitingText) {
        try {
            NormalDialog.getInstance().showWaitingDialog(this, waitingText, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the flow as a forced update, then shows the dialog at once only if the session and
     * channel 0 are both connected; otherwise it just starts a connection and shows nothing here.
     */
    private void tryForceFirmwareUpdate(int position) {
        isFirmUpdate = true;
        mFirmwareUpdateInfo = mFirmwarePresenter.getFirmwareUpdateInfo(MainPageHelper.getDeviceListData(), position);
        mCamera = DeviceUtil.getCamera(mDeviceInfo.getUId());
        if (mCamera.TK_isSessionConnected() && mCamera.TK_isChannelConnected(0)) {
            // Cancels the pending timeout so its toast cannot appear on top of the update dialog.
            CommonUiManager.getMainHandler().removeCallbacks(mCheckFWUpdateTimeoutRunnable);
            showFirmwareUpdateDialog(mCamera, mFirmwareUpdateInfo);
        } else {
            // An empty password or the text "None" (any case) counts as unset, and the fixed
            // default password is used instead.
            if (!TextUtils.isEmpty(mDeviceInfo.getDevicePasswd()) && !"None".equalsIgnoreCase(mDeviceInfo.getDevicePasswd())) {
                DeviceUtil.conAndStart(mCamera, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd());
            } else {
                DeviceUtil.conAndStart(mCamera, mDeviceInfo.getUId(), "admin123");
            }
        }
    }

    /**
     * The upgrade is sent only when the user confirms; the waiting dialog is closed after the
     * update dialog is shown, so the screen is never left without a dialog in between.
     */
    private void showFirmwareUpdateDialog(P2PCamera camera, FirmwareUpdateInfoBean firmwareUpdateInfoBean) {
        mUpdateDialog = new FirmwareUpdateMainDialog(this);
        mUpdateDialog.setButtonOkListener(new FirmwareUpdateMainDialog.ButtonOkListener() {
            @Override
            public void onClick() {
                FirmwareUpdateUtil.doFirmwareUpgrade(camera, firmwareUpdateInfoBean);
            }
        });
        mUpdateDialog.showUpdateDialog(firmwareUpdateInfoBean);
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    private FirmwareUpdateMainDialog mUpdateDialog;

    /**
     * Only removed in the connected branch of tryForceFirmwareUpdate; if it runs, it closes the
     * waiting dialog and reports the check as timed out.
     */
    private Runnable mCheckFWUpdateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showLong(NewMainDeviceListActivity.this.getString(R.string.detection_time_out_make_sure_online));
        }
    };

    @Override
    public void onItemLongClick(View v, int position) {
        if (validPosition(position) == false){
            return;
        }
        mPosition = position;
        NewDeviceInfo itemBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        if (itemBean != null) {
            showDeviceFunctionDialog(itemBean);
        }
    }

    /**
     * 功能列表弹出框
     * @param deviceInfo
     */
    private void showDeviceFunctionDialog(NewDeviceInfo deviceInfo) {

        // Ignores repeat long presses while a dialog is still open, so two dialogs are never
        // stacked.
        if (deviceFunctionDialog != null && deviceFunctionDialog.isShowing()){//防止重复点击
            return;
        }
        deviceFunctionDialog = new DeviceFunctionDialog(this,deviceInfo);
        deviceFunctionDialog.setListener(new DeviceFunctionDialog.OnItemClickListener() {
            @Override
            public void onTopDevice(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                toTopDevice(deviceInfo);
            }

            @Override
            public void onModifyDeviceName(NewDeviceInfo info) {//修改设备名字
                deviceFunctionDialog.dismiss();
                showUpCameraNameDialog(deviceInfo);
            }

            @Override
            public void onDeleteDevice(NewDeviceInfo info) {
                deviceFunctionDialog.dismiss();
                showDeleteDialog(info);
            }
        });
        deviceFunctionDialog.show();
    }

    /**
     * 置顶操作
     *
     * @param deviceInfo
     */
    private void toTopDevice(NewDeviceInfo deviceInfo) {
        // Rebuilds the list with the chosen device first and every other UID after it in their old
        // order. Entries with the same UID as the chosen one are dropped, so it appears once.
        List<NewDeviceInfo> deviceInfoList = new ArrayList<>();
        //先添加要被置顶的
        deviceInfoList.add(deviceInfo);
        //再把其他的设备添加进来
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            if (!deviceInfo.getUId().equals(((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getUId())) {
                deviceInfoList.add((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i));
            }
        }
        MainPageHelper.getDeviceListData().clear();
        MainPageHelper.getDeviceListData().addAll(deviceInfoList);
        mDeviceAdapter.notifyDataSetChanged();

        // Joins the UIDs with "|". For example, topping C in [A, B, C] gives "C|A|B". An empty
        // list gives "", and nothing is saved.
        String uIdListStr = "";
        for(int i = 0;i < MainPageHelper.getDeviceListData().size();i++){
            if (i == 0){
                uIdListStr = uIdListStr + ((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getUId();
            }else{
                uIdListStr = uIdListStr + "|"+ ((NewDeviceInfo) MainPageHelper.getDeviceListData().get(i)).getUId();
            }
        }
        if (!TextUtils.isEmpty(uIdListStr)) {

            UserHabitInfoBean mUserHabitInfo = OldDeviceConfig.mHabitInfoBeanList.get("device_list_sort");
            // Sends the "device_list_sort" habit only when it differs from the cached value,
            // avoiding a request when the order did not change.
            if(mUserHabitInfo == null || !uIdListStr.equals(mUserHabitInfo.getHabit_value()))
            {
                UserHabitInfoBean userHabitInfoBean = new UserHabitInfoBean("device_list_sort", uIdListStr, "0");
                mMainPagePresenter.setUserHabits(userHabitInfoBean);
            }
        }
    }

    @Override
    public void showItemBackground(ImageView headImg, int width, int height, int position) {
        if (validPosition(position) == false){
            return;
        }
        mPosition = position;
        NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        try {

            // The path arrives through a callback, possibly after the activity is gone. Glide
            // rejects loads for a destroyed activity, hence the isDestroyed check.
            MyBitmapUtil.getHeadPath(deviceInfo.getUId(),new MyBitmapUtil.HeadPathListener() {
                @Override
                public void getHeadPath(String s) {
                    Log.d("NewMainDeviceListActivi", "name = " + deviceInfo.getNickName() + ""+" , headPath = "+s);
                    if (NewMainDeviceListActivity.this.isDestroyed()){
                        return;
                    }
                    if (!TextUtils.isEmpty(s)) {
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.menu_item_large_bg);
                        options.error(R.drawable.menu_item_large_bg);
                        options.dontAnimate();
                        Glide.with(NewMainDeviceListActivity.this).load(s).apply(options).into(headImg);
                    }else {
                        // Clears any pending Glide load first, so a recycled row does not later
                        // show another device's image over the default background.
                        Glide.with(NewMainDeviceListActivity.this).clear(headImg);
                        headImg.setScaleType(ImageView.ScaleType.FIT_XY);
                        headImg.setBackgroundResource(R.drawable.menu_item_large_bg);
                    }
                }

                @Override
                public void getHeadBitmap(Bitmap bitmap) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayStatusShow(View playImg, TextView playStatusTv, int position, TextView tv_offline_help) {
        mPosition = position;
        // Runs on the UI thread because it changes views directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainPageHelper.getDeviceListData().get(position) != null) {
                    NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
                    if (deviceInfo.isDeviceOnline()) {
                        playImg.setBackgroundResource(R.drawable.device_play);
                        playStatusTv.setText("");
                        tv_offline_help.setVisibility(View.GONE);
                    }else{
                        // Ling and S3 devices keep the play icon even when offline; other offline
                        // devices get their status from updateDeviceStatus.
                        if (DeviceConfig.isLing(deviceInfo) || DeviceConfig.isS3(deviceInfo)){

                            playImg.setBackgroundResource(R.drawable.device_play);
                            playStatusTv.setText("");
                            tv_offline_help.setVisibility(View.GONE);
                        }else{

                            updateDeviceStatus(playImg, playStatusTv, deviceInfo, tv_offline_help);
                        }
                    }

                    // Runs after the online block and overrides its icon and text: a missing
                    // version or "-1", or a forced update, always shows the upgrade prompt.
                    if (deviceInfo.isPlatformBelvirex()) {//只有JA平台，才有以下情况
                        if (TextUtils.isEmpty(deviceInfo.getDeviceVersion()) || "-1".equals( deviceInfo.getDeviceVersion())) {
                            playImg.setBackgroundResource(R.drawable.update_icon);
                            playStatusTv.setText(R.string.click_upgrade_device);
                        } else {
                            //判断是否需要强制升级,强制升级则设置升级按钮状态
                            boolean result = mFirmwarePresenter.firmwareForceUpdate(MainPageHelper.getDeviceListData(), position);
                            if (result) {
                                LogUtil.i(getString(R.string.force_upgrade_firmware));
                                playImg.setBackgroundResource(R.drawable.update_icon);
                                playStatusTv.setText(R.string.click_upgrade_device);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCloudShow(HomeVerticalTextImgView cloudImg, int position) {
        mPosition = position;
        NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        // A null item or a device without cloud support hides the icon. Beyond that, the icon is
        // shown only for the user's own devices or devices with cloud permission.
        if (deviceInfo == null || DeviceConfig.notSupportCloudFunctionV2(deviceInfo)){
            cloudImg.setVisibility(View.GONE);
            return;
        }
        if (deviceInfo.selfDevice() || deviceInfo.hasCloudStoragePermission()) {
            cloudImg.setVisibility(View.VISIBLE);
            // The red-packet state comes first. On a shared device it hides the icon instead of
            // showing the packet.
            if (showRedPkg(deviceInfo)){
                if (deviceInfo.selfDevice()){
                    cloudImg.setImageResource(R.drawable.red_bag_icon);
                }else {
                    cloudImg.setVisibility(View.GONE);
                }
            }else {
                // CSDisplay values are matched without regard to case; any unrecognised value
                // hides the icon.
                if ("NOT_SUPPORT".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setVisibility(View.GONE);
                }else if ("UN_OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setImageResource(R.drawable.cloud_will_overdue);
                }else if ("OPEN".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setImageResource(R.drawable.cloud_normal);
                }else if ("EXPIRE_SOON".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setImageResource(R.drawable.cloud_expire_soon);
                }else if ("EXPIRED".equalsIgnoreCase(deviceInfo.getCSDisplay())){
                    cloudImg.setImageResource(R.drawable.cloud_expire);
                }else {
                    cloudImg.setVisibility(View.GONE);
                }
            }

        }else {
            cloudImg.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the claim flag is "true" (any case) and CSDisplay reports the service as not
     * opened. A null flag gives false.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo){
        if ("true".equalsIgnoreCase(deviceInfo.getIsClaimVas())){
            if (CSDisplay.vasNotOpened(deviceInfo.getCSDisplay())){
                return true;
            }
        }
        return false;
    }

    @Override
    public void showShareDevice(HomeVerticalTextImgView shareDeviceImg, int position) {
        mPosition = position;
        if (validPosition(position) == false){
            return;
        }
        NewDeviceInfo deviceInfo = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        if (deviceInfo != null) {
            // Only the user's own devices show this button. Its icon marks a pending update,
            // checked per platform: JA through the firmware status, Ali through getHasNew.
            if (!deviceInfo.selfDevice()) {// 说明不是自己设备
                shareDeviceImg.setVisibility(View.GONE);
            } else {
                shareDeviceImg.setVisibility(View.VISIBLE);
                //分不同平台显示
                if (deviceInfo.isPlatformBelvirex()) {
                    if (getFirmwareUpdateStatus(deviceInfo)) {
                        shareDeviceImg.setImageResource(R.drawable.much_more_up);
                    } else {
                        shareDeviceImg.setImageResource(R.drawable.much_more);
                    }
                } else if (deviceInfo.isPlatformAli()) {
                    if (deviceInfo.getHasNew()) {
                        shareDeviceImg.setImageResource(R.drawable.much_more_up);
                    } else {
                        shareDeviceImg.setImageResource(R.drawable.much_more);
                    }
                }
            }
        }
    }

    @Override
    public void onCloudImgClick(View v, int position)
    {
        mPosition = position;
        NewDeviceInfo itemBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        // A claimable red packet opens the service detail page instead of cloud storage.
        if (showRedPkg(itemBean)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, itemBean,true,null,false);
           return;
        }
        clickCloudStorage(position);
    }

    @Override
    public void dataCardRecharge(View v, int position) {
        // Returns early when CommonUiHelper.interruptOverClick() reports the click should not
        // proceed.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        mPosition = position;
        NewDeviceInfo itemBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        if (itemBean != null) {
            // Flow card types "3" and "5" pass "0" to getBundle; every other type, null included,
            // passes "1".
            if ("3".equals(itemBean.getFlowCardVasType())){
                Bundle bundle = VasProvisionModelImpl.getBundle(itemBean, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge),itemBean.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
            }else if ("5".equals(itemBean.getFlowCardVasType())){
                Bundle bundle = VasProvisionModelImpl.getBundle(itemBean, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge),itemBean.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
            }else {
                Bundle bundle = VasProvisionModelImpl.getBundle(itemBean, getString(R.string.traffic_recharge), "1", getString(R.string.traffic_recharge),itemBean.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle,this,null);
            }
        }
    }

    @Override
    public void showPhoneReminder(HomeVerticalTextImgView phoneReminderImg, int position) {
        mPosition = position;
        NewDeviceInfo itemBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        if (itemBean == null) {
            phoneReminderImg.setVisibility(View.GONE);
            return;
        }
        if (!itemBean.selfDevice()) {
            //不是自己的设备不显示
            phoneReminderImg.setVisibility(View.GONE);
        } else {
            // A status that matches none of these leaves the previous icon in place. Visibility is
            // decided separately below.
            if ("unopen".equalsIgnoreCase(itemBean.getTelephoneCallInfoStatus())){
                phoneReminderImg.setImageResource(R.drawable.icon_call_unopen);
            }else if ("open".equals(itemBean.getTelephoneCallInfoStatus())){
                phoneReminderImg.setImageResource(R.drawable.icon_call_open);
            }else if ("expired".equalsIgnoreCase(itemBean.getTelephoneCallInfoStatus())){
                phoneReminderImg.setImageResource(R.drawable.icon_call_expired);
            }
            if (DeviceConfig.supportPhoneReminder(itemBean) && itemBean.selfDevice()) {
                phoneReminderImg.setVisibility(View.VISIBLE);
            } else {
                phoneReminderImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void phoneReminder(View v, int position) {
        mPosition = position;
        NewDeviceInfo itemBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        if (itemBean != null) {
            // An expired service shows the expired dialog instead of opening the settings page.
            if ("expired".equalsIgnoreCase(itemBean.getTelephoneCallInfoStatus())){
                showExpiredPhoneReminderDialog(itemBean);
            }else {
                Intent intent = new Intent(this, PhoneReminderSetActivity.class);
                intent.putExtra("DEVICE_INFO", itemBean);
                // Request code 16 identifies this page's result when it comes back to this
                // activity.
                startActivityForResult(intent, 16);
            }
        }
    }

    @Override
    public void upCameraName(int position) {
       Log.i("NewMainDeviceListActivi", "position = " + position);
        mPosition = position;
        NewDeviceInfo itemBean = (NewDeviceInfo) MainPageHelper.getDeviceListData().get(position);
        if (itemBean != null) {
            showUpCameraNameDialog(itemBean);
        }
    }

    @Override
    public void warmingClick(String deviceUid, int position) {
        mPosition = position;
        Router.toMsgListActivity(this,deviceUid);
    }

    @Override
    public void countDownFinish(int position) {
        // Reloads the whole device list whatever position finished its countdown.
        getAllDevice();
    }
}
