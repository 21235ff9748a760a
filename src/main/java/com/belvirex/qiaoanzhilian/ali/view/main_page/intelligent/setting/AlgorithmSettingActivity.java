/*
 * Shows and edits the settings of one installed detection algorithm on one camera. It reads the
 * algorithm id, business serial and device id from the launching intent and asks the presenter for
 * algorithm and product info. The presenter answers through the view callbacks, which fill the
 * bound layout. From here the user can toggle detection, open the sensitivity and area screens,
 * extend validity, uninstall or upgrade. An upgrade first checks over HTTP that the device is
 * online, then sends an install command to the device and drives a progress dialog from a 120-tick
 * countdown, fed by EventBus progress and result events. The device record comes from the shared
 * main-page list, or is fetched and added to it, and its UID and MQTT URI are written into
 * CameraStatus statics.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.dialog.UpgradeAlgorithmDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceManagerActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FacePushSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.face.FaceSettingHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter.AlgorithmSettingPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.IntelligentOnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallResponseEvents;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentProgressResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields such as binding, algorithmId, buzSn, deviceId, mInstallProductBean, mAlgorithmInfoBean,
 * mNewDeviceInfo and mAreaCount are not declared here and come from AlgorithmSettingBaseActivity;
 * this class fills them in initData and the presenter callbacks and reads them in the click
 * handlers.
 */
public class AlgorithmSettingActivity extends AlgorithmSettingBaseActivity implements AlgorithmSettingPresenterControl.AlgorithmSettingView {

    private String TAG = "AlgorithmSettingActivity";

    private AlgorithmSettingPresenterImpl mAlgorithmSettingPresenterImpl;
    /**
     * Kept as a field so onDestroy can dismiss the confirm dialog if the activity goes away while
     * it is open.
     */
    private Dialog uninstallAlgorithmDialog;
    /**
     * Created only when the uninstall is confirmed; dismissed by the delayed result in
     * getDeleteIntelligent, by deleteIntelligent when there is no product, or by onDestroy.
     */
    private LoadingNewDialog loadingNewDialog;

    /**
     * Created on the first upgrade and reused afterwards; both the countdown ticks and the install
     * events write its progress.
     */
    private UpgradeAlgorithmDialog upgradeDialog;//升级算法加载动画
    private Random rand = new Random();
    /**
     * Latest progress value reported by the device, reset to 1 at the start of each upgrade; a
     * value still at 1 after 30 ticks is treated as no response.
     */
    public int progressNum = 1; //进度
    /**
     * Upper bound for displayed progress during the countdown, so only the completion event ever
     * shows 100.
     */
    public int MAX = 99;
    /**
     * Counts retries after an empty settings response; it is never reset, so one activity instance
     * retries at most twice in total.
     */
    private int retryRequestNum = 0; //重试请求次数

    /**
     * Created on the first intelligentOnclick call and then reused; the install and progress
     * events cancel its pending timeout.
     */
    public IntelligentOnclickHelper mIntelligentOnclickHelper;//算法升级判断辅助类

    private DeviceInfoPresenterImpl deviceInfoPresenter;//获取设备详情 实现类
    /**
     * Set only when the upgrade check returns error code "0" with a package; upgradeIntelligent
     * does nothing while it is null.
     */
    private CheckUpgradeIntelligentResponse mCheckUpgradeIntelligentResponse;//算法升级信息

    /**
     * Created only when the algorithm is face recognition; it toggles this screen's loading dialog
     * through its callback.
     */
    private FaceSettingHelper mFaceSettingHelper;

    /**
     * Refuses to open with an empty buz_sn and shows a toast instead. Otherwise it stores the
     * three extras under the keys initData reads back. It starts for a result so the caller sees
     * the RESULT_OK set after an uninstall or a validity extension.
     */
    public static void start(Activity activity, int algorithmId, String buz_sn, String deviceId, int requestCode) {

        if (TextUtils.isEmpty(buz_sn)) {
            ToastUtil.showShort(R.string.date_error_try_again_later); // 请求数据错误, 请稍后再试
            return;
        }

        Intent intent = new Intent(activity, AlgorithmSettingActivity.class);
        intent.putExtra("algorithm_id", algorithmId);
        intent.putExtra("buz_sn", buz_sn);
        intent.putExtra("deviceId", deviceId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before any init step; initView creates the presenters that the
        // listeners from initEvent and the first request in initData both use.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligent_setting);
        initView();
        initEvent();
        initData();
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    private void initView() {
        mAlgorithmSettingPresenterImpl = new AlgorithmSettingPresenterImpl(this);
        deviceInfoPresenter = new DeviceInfoPresenterImpl();
    }

    private void initEvent() {

        binding.titleInclude.returnBack.setOnClickListener(v -> {
            finish();
        });

        // 重试
        binding.networkErrorLayout.refreshPageTv.setOnClickListener(v -> {
            // Retry from the error page reloads the settings and shows the loading dialog again;
            // the success callback swaps the error page back to the content.
            requestData();
        });

        //延长有效期
        binding.extendedUseTv.setOnClickListener(v -> {
            // The loading dialog stays up until getRequestExtendValidity; on success, the settings
            // reload that follows dismisses it.
            showLoading();
            mAlgorithmSettingPresenterImpl.requestExtendValidity(deviceId, algorithmId, buzSn);
        });
        //混合使用
        binding.noDataTopIv.setOnClickListener(v -> {
        });
        //升级
        binding.upgradeTv.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click);
                return;
            }
            showLoading();
            // The answer arrives in getDeviceIsOnlineSuccess, which opens the upgrade dialog and
            // sends the install only when the device reports online.
            requestDeviceOnline();

        });

        //开关
        binding.openSwitchIv.setOnClickListener(v -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showShort(R.string.no_network_click);
                return;
            }
            // Also blocks the toggle while no product is loaded, because isExpireFlag treats
            // missing data as expired.
            if (isExpireFlag()) {//是否已到期
                ToastUtil.showShort(getString(R.string.intelligent_expired_hint));
                return;
            }
            // These are the two statuses the settings callback shows as refunded and expired2.
            // mInstallProductBean is non-null here because isExpireFlag returned false.
            if (mInstallProductBean.getStatus() == 8 || mInstallProductBean.getStatus() == 10) {
                ToastUtil.showShort(getString(R.string.no_combo_use));
                return;
            }
            // Asks for the opposite of the switch's current selected state; openDetectSwitch
            // belongs to the base activity.
            openDetectSwitch(!binding.openSwitchIv.isSelected());

        });

        //灵敏度
        binding.sensitivitySetLayout.setOnClickListener(v -> {
            startNewMotionDetectSenseActivity();
        });

        //检测区域
        binding.detectionAreaSetLayout.setOnClickListener(v -> {
            startDetectionAreaActivity();
        });

        //卸载算法
        binding.uninstallAlgorithmTv.setOnClickListener(v -> {
            showUninstallAlgorithmDialog();
        });

        //人脸识别
        binding.layoutFace.setOnClickListener(v -> FaceManagerActivity.start(AlgorithmSettingActivity.this, deviceId, buzSn));

        //订阅人脸通知
        binding.tvFacePush.setOnClickListener(view -> {
            FacePushSettingActivity.start(this, deviceId);
        });
    }

    /**
     * Returns true only when the product's expire flag is "Y", or when no product or no flag is
     * known. Example: a product with flag "N" gives false, and no product gives true.
     */
    private boolean isExpireFlag() {
        if (mInstallProductBean != null && mInstallProductBean.getExpire_flag() != null) {
            return mInstallProductBean.getExpire_flag().equals("Y");
        }
        return true;
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields algorithm id 0.
            algorithmId = getIntent().getIntExtra("algorithm_id", 0);
            buzSn = getIntent().getStringExtra("buz_sn");
            deviceId = getIntent().getStringExtra("deviceId");

            LogUtil.i(TAG, "buzSn = " + buzSn + " , deviceId = " + deviceId);

            // Whether the sensitivity and area rows can be used depends only on the algorithm id,
            // so it is set before any server data arrives.
            binding.setSupportSensitivity(GetEventType.supportSensitivity(algorithmId));
            binding.setSupportArea(GetEventType.supportArea(algorithmId));


            requestData();

        }

        // 从设备列表中查找当前设备
        for (NewDeviceInfo info : MainPageHelper.getDeviceListData()) {
            if (info != null && info.getUId().equals(deviceId)) {
                CameraStatus.UID = info.getUId();
                CameraStatus.mMqttUri = info.getMqttUrl();
                mNewDeviceInfo = info;
            }
        }

        // When the device is not in the list it is fetched asynchronously, and mNewDeviceInfo
        // stays null until that callback fills it.
        if (mNewDeviceInfo == null) {
            requestDeviceInfo();//没有就请求详情
        }

        binding.layoutFace.setVisibility(algorithmId == EventType.FACE_RECOGNITION.getCode() ? View.VISIBLE : View.GONE);
        if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {
            // The helper's callback shows or hides this screen's loading dialog and returns null
            // as its required return value.
            mFaceSettingHelper = new FaceSettingHelper(this, binding.rivFace, deviceId, buzSn, isRequest -> {
                if (isRequest) {
                    showLoading();
                } else {
                    disMissLoading();
                }
                return null;
            });
            mFaceSettingHelper.initialize();
        }
        // This check runs after the first request has already been sent; a successful response
        // later switches back to the content layout.
        if (!NetworkUtil.isAvailable()) {
            //无网络的情况显示异常重试界面
            showNetWorkErrorUI();
        }
    }

    /**
     * Every reload shows the loading dialog; it is dismissed by the fail callback or by the
     * success callback once retries are exhausted.
     */
    private void requestData() {
        showLoading();
        mAlgorithmSettingPresenterImpl.requestIntelligentSettingInfo(deviceId, algorithmId, buzSn);
    }

    private void requestDeviceOnline() {
        mAlgorithmSettingPresenterImpl.requestDeviceOnline(deviceId);
    }


    private void showNetWorkErrorUI() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.VISIBLE);
    }

    private void showContentUI() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
    }

    /**
     * The recommendation and install-list callbacks of the view interface do nothing on this
     * screen.
     */
    @Override
    public void getRecommendIntelligentSuccess(AlgorithmRecommendResponse response) {

    }

    @Override
    public void getRecommendIntelligentFail() {

    }

    @Override
    public void getInstallIntelligentSuccess(AlgorithmInstallResponse response) {

    }

    @Override
    public void getInstallIntelligentFail() {

    }

    @Override
    public void getIntelligentSettingInfoSuccess(AlgorithmInfoResponse response) {
        // Ignores responses that arrive after the activity has started finishing.
        if (isFinishing()) {
            return;
        }
        // A null response is retried up to twice, 1 s apart, with the loading dialog left up.
        // Trace: count 0 retries, count 1 retries, and at count 2 it falls through and shows the
        // content with nothing filled in.
        if (response == null && retryRequestNum < 2) {
            new Handler().postDelayed(() -> {
                retryRequestNum++;
                requestData();
            }, 1000);
            return;
        }

        disMissLoading();
        showContentUI();
        if (response != null && response.getAlgorithm_info() != null) {
            mAlgorithmInfoBean = response.getAlgorithm_info();
            mAlgorithmInfoBean.setBuzSn(buzSn);
            // Enable value 1 turns the switch on; any other value turns it off.
            binding.setSwitchOpen(mAlgorithmInfoBean.getEnable() == 1);
            binding.sensitivitySetTv.setText(setSenseModeText(mAlgorithmInfoBean.getSensitivity()));
            // The area count comes from the base helper applied to the stored area value and is
            // shown with the "个" suffix.
            mAreaCount = getAreaPetCount(mAlgorithmInfoBean.getArea());
            binding.detectionAreaSetTv.setText(mAreaCount + "个");
            algorithmVersion = mAlgorithmInfoBean.getVer();
            binding.algorithmVersion.setText("V" + algorithmVersion);//算法版本号
        }

        //默认显示，有商品数据时隐藏
        binding.noDataTopIv.setVisibility(View.VISIBLE);

        // When a response exists, mInstallProductBean is replaced by its product even if that is
        // null. That makes the later expiry and status checks treat the product as missing. A null
        // response leaves the old product in place.
        if (null != response && (mInstallProductBean = response.getProduct()) != null) {
            binding.noDataTopIv.setVisibility(View.GONE);
            Glide.with(this).load(mInstallProductBean.getVas_pkg_icon()).into(binding.nameIv);

            String vas_pkg_name = mInstallProductBean.getVas_pkg_name();
            // The expiry timestamp is formatted as yyyy-MM-dd after the "valid until" prefix.
            String validity_str = getString(R.string.valid_until) + TimeUtil.timestampToString(mInstallProductBean.getExpire_time(), "yyyy-MM-dd");//有效至
            binding.titleInclude.titleTv.setText(vas_pkg_name);
            binding.nameTv.setText(vas_pkg_name);
            binding.openSwitchTv.setText(vas_pkg_name);
            binding.validityTv.setText(validity_str);

            // When expired, the switch is forced off and the extend button is offered.
            if (isExpireFlag()) {//是否已到期
                binding.stateTv.setText(getResources().getString(R.string.expired));
                binding.stateTv.setBackgroundResource(R.drawable.bg_r4_fd0100_stoke);
                binding.stateTv.setTextColor(Color.parseColor("#FD0100"));
                binding.extendedUseTv.setVisibility(View.VISIBLE);
                binding.setSwitchOpen(false);
            } else {//生效中 或者 已退单
                binding.extendedUseTv.setVisibility(View.GONE);
                // Status 8 shows the refunded text and status 10 the expired2 text with the
                // validity row hidden. Any other status shows "in effect" and starts the upgrade
                // check.
                int status = mInstallProductBean.getStatus();
                if (status == 8) {
                    binding.stateTv.setBackgroundResource(R.drawable.bg_r4_fd0100_stoke);
                    binding.stateTv.setTextColor(Color.parseColor("#FD0100"));
                    binding.stateTv.setText(getResources().getString(R.string.refunded));
                } else if (status == 10) {
                    binding.stateTv.setBackgroundResource(R.drawable.bg_r4_fd0100_stoke);
                    binding.stateTv.setTextColor(Color.parseColor("#FD0100"));
                    binding.stateTv.setText(getResources().getString(R.string.expired2));
                    binding.validityTv.setVisibility(View.GONE);
                } else {
                    binding.stateTv.setText(getResources().getString(R.string.in_effect));
                    binding.stateTv.setBackgroundResource(R.drawable.bg_r30_ebf7ff_stroke);
                    binding.stateTv.setTextColor(getResources().getColor(R.color.top_titlebar));

                    //生效中才查询算法升级
                    mAlgorithmSettingPresenterImpl.requestUpgradeIntelligent(deviceId, algorithmId);

                }
            }

            /*  #  是否要显示手势模块 */
            showGesture(mInstallProductBean.getAlgorithm_id());

            /*  #  是否要显示人脸模块 */
            showFaceRecognition(mInstallProductBean.getAlgorithm_id());
        }


    }

    @Override
    public void getIntelligentSettingInfoFail(String msg) {
        // Only the loading dialog is closed; the content and error layouts stay as they were.
        disMissLoading();
    }

    @Override
    public void getDeleteIntelligent(String msg) {
        // The outcome is shown 3 s after the reply. A message of "0" means success: it toasts,
        // returns RESULT_OK and closes the screen. Any other message shows the failure toast and
        // keeps the screen open for another attempt.
        new Handler().postDelayed(() -> {

            if (isFinishing()) {
                return;
            }
            if (loadingNewDialog != null) {
                loadingNewDialog.dismiss();
            }
            if ("0".equalsIgnoreCase(msg)) {
                showCustomToast(R.drawable.success_state, getString(R.string.uninstalling_success));//卸载成功
                setResult(RESULT_OK);
                finish();
            } else {
                showCustomToast(R.drawable.fail_state, getString(R.string.uninstalling_fail));//卸载失败 请重新卸载！
            }

        }, 3000);
    }

    /**
     * 展示 toast dialog
     *
     * @param imgRes
     * @param content
     */
    private void showCustomToast(int imgRes, String content) {
        DialogHelper.showCustomToast(imgRes, content, this);
    }

    @Override
    public void getRequestExtendValidity(ExtendValidityResponse msg) {
        // On error code "0", the settings reload dismisses the loading dialog and RESULT_OK tells
        // the caller something changed. Any other code opens the package page with request code
        // 1101; a RESULT_OK from that page reloads the data in onActivityResult.
        if ("0".equalsIgnoreCase(msg.getError_code())) {
            //延期成功 刷新数据界面
            mAlgorithmSettingPresenterImpl.requestIntelligentSettingInfo(deviceId, algorithmId, buzSn);

            ToastUtil.showShort("延长有效期成功！");
            setResult(RESULT_OK);

        } else {
            disMissLoading();
            if (mInstallProductBean != null) {
                //跳商品套餐页
                IntelligentDetailsH5Activity.start(this, mInstallProductBean.getProduct_id(), mInstallProductBean.getVas_pkg_id(), 1101);
            }
        }
    }

    @Override
    public void getDeviceIsOnlineSuccess(DeviceIsOnlineResponse data) {
        disMissLoading();
        // The upgrade dialog and its countdown start before the install command is sent, so a
        // command that is never sent still ends in the timeout.
        if (data != null && data.getOnline_flag().equals("Y")) {

            showUpgradeDialog();
            upgradeIntelligent();    //更新智能包

        } else {
            ToastUtil.showShort("设备不在线！");
        }
    }

    @Override
    public void getDeviceIsOnlineFail() {
        disMissLoading();
    }

    @Override
    public void getUpgradeIntelligentSuccess(CheckUpgradeIntelligentResponse data) {
        // The upgrade panel is shown only for error code "0" with a package present. A negative
        // result hides it but leaves an earlier stored response in place.
        if (data.error_code.equals("0")
                && data.getAlgorithmUpgradePkg() != null) {
            this.mCheckUpgradeIntelligentResponse = data;
            binding.upgradeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.upgradeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 卸载算法 弹窗
     */
    private void showUninstallAlgorithmDialog() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        // The confirm action opens the loading dialog and starts the delete; the cancel action is
        // null. Setting it non-cancelable after show keeps a back press from closing it.
        uninstallAlgorithmDialog = DialogHelper.commonDialog(AlgorithmSettingActivity.this, getString(R.string.confirm_uninstall),//确认卸载？
                getString(R.string.confirm_uninstall_desc),//卸载后，你将无法继续使用此算法能力
                getString(R.string.continue_uninstall),//继续卸载
                getString(R.string.not_now_download),//暂不卸载
                true, null, () -> {
                    loadingNewDialog = DialogHelper.showLoadingNewDialog(AlgorithmSettingActivity.this, getString(R.string.uninstalling));//卸载中...
                    loadingNewDialog.show();
                    deleteIntelligent();//删除智能包
                });
        uninstallAlgorithmDialog.show();
        uninstallAlgorithmDialog.setCancelable(false);
    }

    //算法升级弹框
    private void showUpgradeDialog() {
        // The first call only creates the dialog; later calls show it again if it is hidden.
        if (upgradeDialog == null) {
            upgradeDialog = DialogHelper.upgradeAlgorithmDialog(this);
            upgradeDialog.setCancelable(false);
        } else {
            if (!upgradeDialog.isShowing()) {
                upgradeDialog.show();
            }
        }

        // Any earlier countdown on the shared TimeDownUtil is stopped, and progress is reset
        // before a new 120-tick countdown with step 1 starts.
        TimeDownUtil.getInstance().onTimeDestroy();
        progressNum = 1;
        TimeDownUtil.getInstance().onTimeStart(120, 1, new TimeDownUtil.TimeListenerCallBack() {
            @Override
            public void onTimeFinish() {
                //到时间取消加载框
                installFailUI();
            }

            @Override
            public void onTimeTick(long time) {
                // Every even tick pushes the current progress, capped at 99, into the dialog.
                // Trace: starting at 120, the even ticks are 120, 118 and so on; at 90, if the
                // progress is still 1, the countdown stops and the upgrade is reported as timed
                // out.
                int timelong = (int) time;
                if (timelong % 2 == 0) {
                    if (progressNum > MAX) {
                        progressNum = MAX;
                    }
                    // 每2s更改数值显示
                    upgradeDialog.setProgressNum(progressNum); //进度条
                    if (time <= 90 && progressNum == 1) {//升级时间超过30s 还没收到消息，就退出
                        TimeDownUtil.getInstance().onTimeDestroy();
                        installFailUI();
                    }
                }
            }
        });
    }

    /**
     * Shared by the countdown end, the no-progress check and the helper's timeout callback; it
     * always closes the dialog and stops the countdown.
     */
    private void installFailUI() {
        ToastUtil.showShort("算法升级超时！");
        upgradeDialog.dismiss();
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    //启动卸载算法 http
    private void deleteIntelligent() {

        // The delete uses the product's own algorithm id and buz_sn rather than the intent values,
        // and passes the product status as the source value.
        if (mInstallProductBean == null) {
            ToastUtil.showToast("数据异常，卸载失败");
            loadingNewDialog.dismiss();
            return;
        }
        int algorithmId = mInstallProductBean.getAlgorithm_id();
        String buzSn = mInstallProductBean.getBuz_sn();
        int vasSource = mInstallProductBean.getStatus();
        mAlgorithmSettingPresenterImpl.deleteIntelligent(deviceId, buzSn, String.valueOf(algorithmId), String.valueOf(algorithmVersion), vasSource);
    }

    /* 获取设备详情信息 */
    private void requestDeviceInfo() {
        // Takes the first device of the returned list. Any exception, such as an empty list or a
        // null response, is swallowed, so the screen simply stays without device info.
        deviceInfoPresenter.getDeviceListV5(null, deviceId, "", new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
            @Override
            public void getDeviceInfoSuccess(GetDeviceListResponse response) {

                try {
                    DeviceInfo deviceInfo = response.getDevice_info_list().get(0);

                    if (deviceInfo == null) {
                        ToastUtil.showToast("获取数据失败！");
                        return;
                    }

                    mNewDeviceInfo = new NewDeviceInfo(deviceInfo);

                    // Adding the fetched device to the shared list lets later lookups by UID find
                    // it without another request.
                    MainPageHelper.getDeviceListData().add(mNewDeviceInfo);

                    // 启动 设备连接
                    CameraStatus.UID = mNewDeviceInfo.getUId();
                    CameraStatus.mMqttUri = mNewDeviceInfo.getMqttUrl();
                    // The MQTT connection is set up for this device, which the upgrade command and
                    // the install events depend on.
                    MqttHelper.getInstance().setMQTTByDevice(mNewDeviceInfo, AlgorithmSettingActivity.this);
                } catch (Exception ignore) {
                }
            }

            @Override
            public void getDeviceInfoFail() {
            }
        });
    }

    /**
     * Events from other devices are dropped by their from_id. For command 66565 the helper timeout
     * is cancelled. Status 300 shows 100, closes the dialog, toasts success and reloads after 1 s.
     * Status 100 is ignored, and the dialog keeps waiting. Any other status reports failure and
     * stops the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentInstallResponseEvents event) {
        if (event != null) {
            LogUtil.i(TAG, "event = " + new Gson().toJson(event));
            if (!event.getFrom_id().equals(deviceId)) {
                return;
            }
            if (event.getCmd() == 66565) {//0x00010405
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();  //超时任务
                }
                if (event.getStatus() == 300) {//智能更新完成

                    upgradeDialog.setProgressNum(100);//显示为100%
                    upgradeDialog.dismiss();
                    TimeDownUtil.getInstance().onTimeDestroy();

                    showCustomToast(R.drawable.success_state, getString(R.string.upgrade_success));

                    new Handler().postDelayed(() -> {
                        requestData();
                    }, 1000);

                } else if (event.getStatus() != 100) {

                    showCustomToast(R.drawable.fail_state, getString(R.string.upgrade_fail));

                    upgradeDialog.dismiss();
                    TimeDownUtil.getInstance().onTimeDestroy();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentProgressResponseEvents event) {
        if (event != null) {
            if (!event.getFrom_id().equals(deviceId)) {
                return;
            }

            // For command 131076 the helper timeout is cancelled. A status-0 event updates
            // progressNum, which the dialog shows on the next even tick.
            if (event.getCmd() == 131076) {//0x00020004
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();  //超时任务
                }
                if (event.getStatus() == 0) {
                    LogUtil.d(TAG, "当前进度 = " + event.getASProgress());
                    progressNum = event.getASProgress();
                }

            }
        }
    }

    //更新智能包
    private void upgradeIntelligent() {
        // Returns without sending any command when the upgrade info or the algorithm info is
        // missing; the running countdown then ends the dialog.
        if (mCheckUpgradeIntelligentResponse == null) return;
        CheckUpgradeIntelligentResponse.AlgorithmUpgradePkgBean mAlgorithmUpgradePkgBean = mCheckUpgradeIntelligentResponse.getAlgorithmUpgradePkg();
        if (mAlgorithmInfoBean == null || mAlgorithmUpgradePkgBean == null) return;

        // The package version must be a decimal integer string, since Integer.parseInt throws
        // otherwise.
        int algorithm_Version = Integer.parseInt(mAlgorithmUpgradePkgBean.getAlgorithm_version());
        int algorithm_Id = algorithmId;
        String package_Flash = mAlgorithmUpgradePkgBean.getPackage_flash();
        String package_Ram = mAlgorithmUpgradePkgBean.getPackage_ram();
        String package_Md5 = mAlgorithmUpgradePkgBean.getPackage_md5();
        String download_Url = mAlgorithmUpgradePkgBean.getDownload_url();
        String userId = AccountManager.getUserId();

        LogUtil.d(TAG, "algorithmUpgradePkgBean = " + new Gson().toJson(mAlgorithmUpgradePkgBean));

        //智能更新时 判断设备是否满足要求
        intelligentOnclick(mNewDeviceInfo, isOnline -> {
            if (isOnline) {
                mIntelligentOnclickHelper.requestTimeOut();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setIntelligentInstall(algorithm_Version, algorithm_Id, package_Flash, package_Ram, package_Md5, download_Url, buzSn, userId));
            }
        }, this::installFailUI);

    }

    /**
     * The helper is built once, with the device info from the first call; later calls reuse it but
     * still pass their own device info to isOnclick.
     */
    public void intelligentOnclick(NewDeviceInfo mDeviceInfo, L2DeviceOnlineListener mL2DeviceOnlineListener, IntelligentOnclickHelper.TimeoutInterface timeoutInterface) {
        if (mIntelligentOnclickHelper == null) {
            mIntelligentOnclickHelper = new IntelligentOnclickHelper(mDeviceInfo, this);
        }
        mIntelligentOnclickHelper.isOnclick(mDeviceInfo, mL2DeviceOnlineListener, timeoutInterface);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are dropped entirely, whatever their request code or result
        // code.
        if (data == null) {
            return;
        }
        LogUtil.i(TAG, "requestCode = " + requestCode + " ,algorithmId = " + algorithmId);

        // Stays -1 when no branch below matches the algorithm id.
        int sensitivity = -1;
        switch (requestCode) {
            case 1101://延长有效期
                if (resultCode == RESULT_OK) {
                    requestData();
                }
                break;
            case 1000://灵敏度
                // Each algorithm reads its own extra key and writes the matching field of the
                // cached device info when it exists. The face branches only log the value. Fire
                // and gesture default to 1 instead of -1.
                if (algorithmId == EventType.PERSON_DETECTION.getCode()) {//人形检测

                    sensitivity = data.getIntExtra("peopleDetection", -1);
                    if (mNewDeviceInfo != null) mNewDeviceInfo.setPersonSensitivity(sensitivity);

                } else if (algorithmId == EventType.VEHICLE_DETECTION.getCode()) {//车辆检测
                    sensitivity = data.getIntExtra("carDetection", -1);
                    Log.i(TAG, "carSensitivityValue = " + sensitivity);
                    if (mNewDeviceInfo != null) mNewDeviceInfo.setCarSensitivity(sensitivity);

                } else if (algorithmId == EventType.CRY_DETECTION.getCode()) {//哭声检测
                    sensitivity = data.getIntExtra("cry-detection", -1);
                    Log.i(TAG, "crySensitivityValue=" + sensitivity);
                    if (mNewDeviceInfo != null) mNewDeviceInfo.setCrySensitive(sensitivity);
                } else if (algorithmId == EventType.MOVE_DETECTION.getCode()) {// 移动侦测
                    sensitivity = data.getIntExtra("senseMode", -1);
                    Log.i(TAG, "moveSensitivityValue = " + sensitivity);
                    if (mNewDeviceInfo != null) mNewDeviceInfo.setMdSensitivity(sensitivity);
                } else if (algorithmId == EventType.SOUND_DETECTION.getCode()) {// 声音检测
                    sensitivity = data.getIntExtra("soundDetection", -1);

                    Log.i(TAG, "soundSensitivityValue = " + sensitivity);
                    if (mNewDeviceInfo != null) mNewDeviceInfo.setAudiosenSitiveSwitch(sensitivity);
                } else if (algorithmId == EventType.PET_DETECTION.getCode()) {//宠物检测
                    sensitivity = data.getIntExtra("pet-detection", -1);
                    Log.i(TAG, "petSensitivityValue = " + sensitivity);
                    if (mNewDeviceInfo != null) mNewDeviceInfo.setPetSenSitiveSwitch(sensitivity);
                } else if (algorithmId == EventType.FACE_RECOGNITION.getCode()) {//人脸识别
                    sensitivity = data.getIntExtra("face-recognition", -1);
                    Log.i(TAG, "faceSensitivityValue = " + sensitivity);
                } else if (algorithmId == EventType.FACE_DETECTION.getCode()) {//人脸检测
                    sensitivity = data.getIntExtra("face-detection", -1);
                    Log.i(TAG, "faceSensitivityValue2 = " + sensitivity);
                } else if (algorithmId == EventType.FIRE_DETECTION.getCode()) {//火焰检测
                    sensitivity = data.getIntExtra("fireDetection", 1);
                    Log.i(TAG, "fireSensitivityValue = " +sensitivity);
                    if (mNewDeviceInfo != null) mNewDeviceInfo.setFireSensitive(sensitivity);
                }else if (algorithmId == EventType.GESTURE_DETECTION.getCode()) {//手势检测
                    sensitivity = data.getIntExtra("gestureDetection", 1);
                    Log.i(TAG, "gestureSensitivityValue = " +sensitivity);
                    if (mNewDeviceInfo != null) mNewDeviceInfo.setGestureSensitive(sensitivity);
                }

                // Whatever value was read, including the -1 default, is stored in the algorithm
                // info and shown as text.
                mAlgorithmInfoBean.setSensitivity(sensitivity);
                binding.sensitivitySetTv.setText(setSenseModeText(sensitivity));
                break;
            case 1001://检测区域
                // The area screen returns the new count and the enable and reserved byte arrays,
                // which getAreaValue combines back into the stored area value.
                mAreaCount = data.getIntExtra("nextCount", -1);
                areaEnable = data.getByteArrayExtra("area_enable");
                reserved = data.getByteArrayExtra("reserved");

                LogUtil.i(TAG, "回调 mAreaCount = " + mAreaCount);
                mAlgorithmInfoBean.setArea(getAreaValue(areaEnable, reserved));
                binding.detectionAreaSetTv.setText(mAreaCount + "个");
                break;
            // A RESULT_OK for this request code re-queries the device detail.
            case 100008:
                if (resultCode == RESULT_OK) {
                    deviceInfoPresenter.queryDeviceDetail(deviceId);
                }
                break;

        }


    }

    /**
     * 是否要显示手势模块
     *
     * @param algorithmId
     */
    private void showGesture(int algorithmId) {
        // Id 0 leaves the gesture block as it is; only id 22 shows it, and every other id hides
        // it.
        if (algorithmId == 0) return;

        if (algorithmId == 22) {
            binding.llGesture.setVisibility(View.VISIBLE);
        } else {
            binding.llGesture.setVisibility(View.GONE);

        }
    }

    /**
     * 是否要显示人脸识别模块
     *
     * @param algorithmId
     */
    private void showFaceRecognition(int algorithmId) {

        // Id 0 leaves the face blocks as they are, and id 15 shows them. The push row appears only
        // when NewDeviceConfig allows it for the current device, and then a device detail query is
        // also issued.
        if (algorithmId == 0) return;

        if (algorithmId == 15) {
            if (NewDeviceConfig.showNewFace(mNewDeviceInfo)) {
                deviceInfoPresenter.queryDeviceDetail(deviceId);
                binding.layoutFacePush.setVisibility(View.VISIBLE);
            } else {
                binding.layoutFacePush.setVisibility(View.GONE);
            }
            binding.clFace.setVisibility(View.VISIBLE);
            binding.tvFaceTips.setVisibility(View.VISIBLE);
        } else {
            binding.layoutFacePush.setVisibility(View.GONE);
            binding.clFace.setVisibility(View.GONE);
            binding.tvFaceTips.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed, and the shared countdown is stopped so its ticks no longer
        // update a dismissed upgrade dialog.
        super.onDestroy();

        if (uninstallAlgorithmDialog != null) {
            uninstallAlgorithmDialog.dismiss();
        }
        if (loadingNewDialog != null) {
            loadingNewDialog.dismiss();
        }
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            TimeDownUtil.getInstance().onTimeDestroy();
        }

    }
}
