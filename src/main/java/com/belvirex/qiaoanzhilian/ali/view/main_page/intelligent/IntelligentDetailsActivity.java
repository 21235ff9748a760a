/*
 * Shows one value-added package, chosen by the id passed to start, with the devices it can be
 * installed on, and drives installing its algorithm onto a tapped device. requestMineIntelligent
 * asks the presenter for the package; getMineIntelligentSuccess fills the header and list and
 * restores a row that is still installing. An install tap resolves the device (cached or fetched),
 * asks the presenter to check the install, then either marks the row installed at once or sends an
 * install command over MQTT once the device is online. Result and progress arrive as EventBus
 * events on the main thread. mPosition, deviceId, mBuzSn and isInstalling are shared by all these
 * paths and always describe the row currently being installed.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.mqtt.MqttHelper;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceInfoPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.ComboDetailsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmInstallActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.AlgorithmSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.IntelligentOnclickHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentDetailsBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallResponseEvents;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentProgressResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc : 详情页面
 */
public class IntelligentDetailsActivity extends BelvirexBaseActivity implements IntelligentPresenterControl.IntelligentView {
    private String TAG = "IntelligentDetailsActivity";
    private IntelligentPresenterImpl intelligentPresenter;
    /**
     * Package id read from the launching intent, 0 when the extra is absent, and sent with every
     * package-details request.
     */
    private int vasPkgId;
    private ActivityIntelligentDetailsBinding binding;
    /**
     * Backs the adapter; replaced by the server's list on each successful load, so mPosition
     * always indexes this list.
     */
    private List<MineIntelligentBean.VasPkgDeviceInfoVOS> selectDeviceInstallResponseList = new ArrayList<>();
    private SelectDeviceInstallAdapter mSelectDeviceInstallAdapter;
    private String deviceId;//选择的设备id
    private MineIntelligentBean mMineIntelligentBean;

    /**
     * Set by setInstallingUI or by restoring a row at "0"; cleared by success, failure and
     * updateInstallResult. While true, install taps are refused; while false, MQTT result and
     * progress events are ignored.
     */
    private boolean isInstalling = false;//是否正在安装
    private Long expireTime;
    private String mBuzSn;//服务编号
    private int mPosition;//选中角标
    /**
     * Device entry for the current deviceId, found in the shared device list or fetched; handed to
     * the online check before the install command.
     */
    private NewDeviceInfo mNewDeviceInfo;
    private DeviceInfoPresenterImpl deviceInfoPresenter;

    /**
     * Puts the id under "vas_pkg_id", the same key initData reads back.
     */
    public static void start(Context context, int vasPkgId) {
        Intent intent = new Intent(context, IntelligentDetailsActivity.class);
        intent.putExtra("vas_pkg_id", vasPkgId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and initData, since both reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intelligent_details);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared TimeDownUtil countdown, which the success and failure paths also stop,
        // so none keeps running after the screen is gone.
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    private void initView() {
        binding.titleInclude.returnBack.setOnClickListener(v -> finish());
        binding.errorCommonLayout.errorMsgTv.setText(getResources().getString(R.string.intelligent_error_msg1));
        // Retry from the network-error page simply reloads the package details.
        binding.networkErrorLayout.refreshPageTv.setOnClickListener(v -> requestMineIntelligent());
        // Opens the help page only once a package is loaded; onActivityResult reloads when it
        // returns RESULT_OK under this request code.
        binding.questionIv.setOnClickListener(view -> {
            if (mMineIntelligentBean != null) {
                IntelligentDetailsH5Activity.start(this,
                        mMineIntelligentBean.getProduct_id(),
                        mMineIntelligentBean.getVas_pkg_id(),
                        ALGORITHM_DETAIL_REQUEST_CODE);
            }
        });

        binding.packageUsageDetailsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMineIntelligentBean != null) {
                    int packageId = mMineIntelligentBean.getVas_pkg_id();
                    String packageName = mMineIntelligentBean.getVas_pkg_name();
                    // Attribute joins device, algorithm, name and id, e.g. device "D1", algorithm
                    // 7, name "Basic", id 12 gives "D1-7-Basic(12)".
                    EventTracer.typeUmeng().eventId("Package")
                            .addAttribute("Package_id", mMineIntelligentBean.getDevice_id() + "-" + mMineIntelligentBean.getAlgorithm_id() + "-" + packageName + "(" + packageId + ")")
                            .trace();
                    ComboDetailsActivity.start(IntelligentDetailsActivity.this, packageId, packageName);
                }
            }

        });
    }

    private void initData() {
        if (getIntent() != null) {
            vasPkgId = getIntent().getIntExtra("vas_pkg_id", 0);
        }

        // The presenter must be created before requestMineIntelligent, which calls through it.
        intelligentPresenter = new IntelligentPresenterImpl(this, this);

        deviceInfoPresenter = new DeviceInfoPresenterImpl();
        requestMineIntelligent();

        mSelectDeviceInstallAdapter = new SelectDeviceInstallAdapter(this, selectDeviceInstallResponseList);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(mSelectDeviceInstallAdapter);
        mSelectDeviceInstallAdapter.setOnItemClickListener(new SelectDeviceInstallAdapter.OnItemClickListener() {
            @Override
            public void toInstallClick(int position, SelectDeviceInstallAdapter.MyHolder holder) {
                // A second install is not started while one runs; the tapped row's button is shown
                // again instead of its loading spinner.
                if (isInstalling) {//正在安装中，该按钮显示
                    ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.installTv.setVisibility(View.VISIBLE);
                    return;
                }
                MineIntelligentBean.VasPkgDeviceInfoVOS vasPkgDeviceInfoVOS = selectDeviceInstallResponseList.get(position);
                deviceId = vasPkgDeviceInfoVOS.getDevice_id();
                // Cleared so that the lookup below alone decides whether the device must be
                // fetched.
                mNewDeviceInfo = null;
                getDeviceInfo();
                if (mNewDeviceInfo == null) {
                    //查询设备信息
                    deviceInfoPresenter.getDeviceListV5(null, deviceId, "",
                            new DeviceInfoPresenterImpl.DeviceInfoCallBack() {
                                @Override
                                public void getDeviceInfoSuccess(GetDeviceListResponse network_mEntity) {
                                    // Takes the first returned device, or null when the list is
                                    // empty.
                                    DeviceInfo deviceInfo = network_mEntity.getDevice_info_list().isEmpty() ? null : network_mEntity.getDevice_info_list().get(0);
                                    if (deviceInfo != null) {
                                        mNewDeviceInfo = new NewDeviceInfo(deviceInfo);
                                        // Adding it to the shared list lets later taps on this
                                        // device find it through getDeviceInfo without another
                                        // fetch; MQTT is then pointed at this device.
                                        MainPageHelper.getDeviceListData().add(mNewDeviceInfo);
                                        CameraStatus.UID = mNewDeviceInfo.getUId();
                                        CameraStatus.mMqttUri = mNewDeviceInfo.getMqttUrl();
                                        MqttHelper.getInstance().setMQTTByDevice(mNewDeviceInfo, IntelligentDetailsActivity.this);
                                        expireTime = vasPkgDeviceInfoVOS.getExpire_time();
                                        // mPosition is set to the tapped row here and on the
                                        // failures below. The installing, failed and success UI
                                        // methods all update the row at this index.
                                        mPosition = position;
                                        requestCheckAiInstall(deviceId);
                                    } else {
                                        // No device came back: the toast is shown here, so the row
                                        // is marked failed without a second one.
                                        ToastUtil.showToast("获取数据失败！");
                                        mPosition = position;
                                        setInstallFailUI(false);
                                    }
                                }

                                @Override
                                public void getDeviceInfoFail() {
                                    mPosition = position;
                                    setInstallFailUI(false);
                                }
                            });
                } else {
                    // Cached device: getDeviceInfo has already set CameraStatus, and
                    // setMQTTByDevice is not called on this path.
                    expireTime = vasPkgDeviceInfoVOS.getExpire_time();
                    mPosition = position;
                    requestCheckAiInstall(deviceId);
                }
            }

            @Override
            public void toSettingClick(int position) {
                // Settings use the row's device and business number; mPosition and isInstalling
                // are left untouched.
                MineIntelligentBean.VasPkgDeviceInfoVOS vasPkgDeviceInfoVOS = selectDeviceInstallResponseList.get(position);
                deviceId = vasPkgDeviceInfoVOS.getDevice_id();
                getDeviceInfo();
                expireTime = vasPkgDeviceInfoVOS.getExpire_time();
                mBuzSn = vasPkgDeviceInfoVOS.getBuz_sn();
                toAlgorithmSettingActivity();
            }
        });

        // When the adapter reports a timeout, the result is reported for the current deviceId and
        // mBuzSn, which also clears isInstalling.
        mSelectDeviceInstallAdapter.setInstallListener(new SelectDeviceInstallAdapter.InstallListener() {
            @Override
            public void onTimeOut() {
                updateInstallResult(mBuzSn);
            }
        });

        // The details request has already been issued; if it later succeeds, showContentUI hides
        // this error page again.
        if (!NetworkUtil.isAvailable()) {
            showNetWorkErrorUI();
        }
    }

    private void toAlgorithmSettingActivity() {
        // Does nothing until a package is loaded; the request code makes a RESULT_OK return reload
        // the details.
        if (mMineIntelligentBean != null) {
            int algorithmId = mMineIntelligentBean.getAlgorithm_id();
            int packageId = mMineIntelligentBean.getVas_pkg_id();
            String name = mMineIntelligentBean.getVas_pkg_name();
            EventTracer.typeUmeng().eventId("SmartAI_settings")
                    .addAttribute("Multi_device_id", deviceId + "-" + name + "(" + packageId + ")")
                    .trace();
            AlgorithmSettingActivity.start(this, algorithmId, mBuzSn, deviceId, ALGORITHM_SETTING_REQUEST_CODE);
        }
    }

    /**
     * 请求获取算法详情
     */
    private void requestMineIntelligent() {
        // A closing screen gets no loading indicator and no new request.
        if (isFinishing()) {
            return;
        }
        showLoading();
        intelligentPresenter.requestMineIntelligent(vasPkgId);
    }

    /**
     * Request codes that onActivityResult checks before reloading.
     */
    private static final int ALGORITHM_SETTING_REQUEST_CODE = 1100;
    private static final int ALGORITHM_DETAIL_REQUEST_CODE = 1101;


    /**
     * 请求算法安装
     *
     * @param deviceId
     */
    private void requestCheckAiInstall(String deviceId) {
        // Without a loaded package no check is sent and the tapped row keeps its current status.
        if (mMineIntelligentBean != null) {
            // Local copy shadows the field and comes from the loaded bean, not from the intent.
            int vasPkgId = mMineIntelligentBean.getVas_pkg_id();
            int algorithmId = mMineIntelligentBean.getAlgorithm_id();
            EventTracer.typeUmeng().eventId("MySmartAI_Install")
                    .addAttribute("MySmartAI_Install_ID", mMineIntelligentBean.getVas_pkg_name() + "(" + mMineIntelligentBean.getVas_pkg_id() + ")")
                    .trace();
            // The answer comes back through getCheckAiInstallSuccess or getCheckAiInstallFail.
            intelligentPresenter.requestCheckAiInstall(deviceId, vasPkgId, algorithmId);
        }
    }

    @Override
    public void getMineIntelligentSuccess(MineIntelligentResponse mineIntelligentResponse) {
        if (isFinishing()) {
            return;
        }
        disMissLoading();
        // A null response hides loading but leaves the content area as it was.
        if (mineIntelligentResponse == null) {
            return;
        }
        showContentUI();
        // Only the first entry is used; a null or empty list keeps the previous bean and rows.
        if (mineIntelligentResponse.getPayVasSubscribeDefs() != null && !mineIntelligentResponse.getPayVasSubscribeDefs().isEmpty()) {
            mMineIntelligentBean = mineIntelligentResponse.getPayVasSubscribeDefs().get(0);
            // Reset before the rows are scanned, so it ends true only when a row is still at "0".
            isInstalling = false;//重置
            if (mMineIntelligentBean != null) {
                binding.titleInclude.titleTv.setText(mMineIntelligentBean.getVas_pkg_name());//套餐名
                binding.intelligentNameTv.setText(mMineIntelligentBean.getVas_pkg_name());//智能算法名称
                Glide.with(this).load(mMineIntelligentBean.getVas_pkg_icon()).into(binding.iconIv);
                // The field now refers to the bean's own list, so the status strings written by
                // the UI methods change the bean's rows.
                selectDeviceInstallResponseList = mMineIntelligentBean.getVasPkgDeviceInfoVOS();
                // The empty layout shows the message set in initView.
                if (selectDeviceInstallResponseList.isEmpty()) {//显示设备为空
                    binding.recycleView.setVisibility(View.GONE);
                    binding.errorCommonLayout.errorCommonLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.recycleView.setVisibility(View.VISIBLE);
                    binding.errorCommonLayout.errorCommonLayout.setVisibility(View.GONE);
                    mSelectDeviceInstallAdapter.setData(selectDeviceInstallResponseList);

                    for (MineIntelligentBean.VasPkgDeviceInfoVOS vasPkgDeviceInfoVOS : selectDeviceInstallResponseList) {
                        // Row status strings as this class sets them: "0" installing, "2" failed,
                        // "3" installed. The first row still at "0" restores mPosition, deviceId
                        // and mBuzSn, so timeouts and MQTT results are reported against that
                        // device and row.
                        if (vasPkgDeviceInfoVOS.getInstallStatus().equals("0")) {
                            isInstalling = true;
                            mPosition = selectDeviceInstallResponseList.indexOf(vasPkgDeviceInfoVOS);
                            deviceId = vasPkgDeviceInfoVOS.getDevice_id();
                            mBuzSn = vasPkgDeviceInfoVOS.getBuz_sn();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getMineIntelligentFail() {
        disMissLoading();
    }

    @Override
    public void getCheckAiInstallSuccess(IntelligentInstallCheckResponse checkResponse) {
        // A non-empty algorithm id in the check means no install command is needed; its business
        // number replaces mBuzSn so settings opened from the success dialog use it.
        if (!TextUtils.isEmpty(checkResponse.getAlgorithm_id())) {
            mBuzSn = checkResponse.getBuz_no();
            //直接算安装成功
            setInstallSuccessUI();
        } else {
            // The row switches to installing before the command path starts, so a failure there
            // can move it straight to failed.
            setInstallingUI();
            //开始安装/升级MQTT
            setIntelligentInstall(checkResponse);
        }
    }

    private void setInstallingUI() {
        //开始安装/升级
        isInstalling = true;
        // mPosition was set by the tap that led to this check.
        selectDeviceInstallResponseList.get(mPosition).setInstallStatus("0");
        mSelectDeviceInstallAdapter.notifyItemChanged(mPosition);
    }

    /**
     * 安装成功回调
     */
    private void setInstallSuccessUI() {
        if (isFinishing()) {
            return;
        }
        isInstalling = false;
        TimeDownUtil.getInstance().onTimeDestroy();
        // Row goes to "3", then the success dialog offers a reload or the settings page.
        selectDeviceInstallResponseList.get(mPosition).setInstallStatus("3");
        mSelectDeviceInstallAdapter.notifyItemChanged(mPosition);
        //显示安装成功的弹窗以及事件
        showInstallSuccessDialog();

    }

    private void setIntelligentInstall(IntelligentInstallCheckResponse checkResponse) {
        LogUtil.i(TAG, "算法安装/升级MQTT");
        if (checkResponse != null) {
            IntelligentInstallCheckResponse.AlgorithmUpgradePkgBean algorithmUpgradePkgBean = checkResponse.getAlgorithmUpgradePkg();
            // With no loaded package, or no upgrade package in the response, no command is sent
            // and the row keeps the installing status set just before.
            if (mMineIntelligentBean == null) {
                return;
            }
            if (algorithmUpgradePkgBean != null) {
                // Integer.parseInt throws NumberFormatException if the version or id is not a
                // decimal integer.
                int algorithmVersion = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_version());
                int algorithmId = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_id());
                String rom = algorithmUpgradePkgBean.getPackage_flash();
                String ram = algorithmUpgradePkgBean.getPackage_ram();
                String md5 = algorithmUpgradePkgBean.getPackage_md5();
                String url = algorithmUpgradePkgBean.getDownload_url();
                // Saved before dispatch so the command and any later result report carry the same
                // business number.
                mBuzSn = checkResponse.getBuz_no();
                String userId = AccountManager.getUserId();
                LogUtil.d(TAG, "algorithmUpgradePkgBean = " + new Gson().toJson(algorithmUpgradePkgBean));
                // The command goes out only when the device is online; the offline callback, set
                // in intelligentOnclick, marks the row failed with a toast.
                intelligentOnclick(mNewDeviceInfo, isOnline -> {
                    if (isOnline) {
                        // The timeout is armed before dispatch; each install result or progress
                        // event for an active install calls removeTimeOut.
                        mIntelligentOnclickHelper.requestTimeOut();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setIntelligentInstall(algorithmVersion, algorithmId, rom, ram, md5, url, mBuzSn, userId));
                    }
                });
            }
        }
    }

    @Override
    public void getCheckAiInstallFail(String errorCode, String errorMsg, String type) {
        LogUtil.e(TAG, "errorCode = " + errorCode + " , errorMsg = " + errorMsg);
        // A string switch throws NullPointerException if errorCode is null.
        switch (errorCode) {
            // Each known code shows its own message, E_008_093 opens the failure dialog, and
            // unknown codes show the generic retry toast.
            case "E_008_095":
                ToastUtil.showShort(getString(R.string.device_off_line));
                break;
            case "E_008_090":
                ToastUtil.showLong(getString(R.string.no_use_combo));
                break;
            case "E_008_131":
                ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                break;
            case "E_008_093":
                showInstallFailDialog();
                break;
            default:
                ToastUtil.showShort(getString(R.string.install_fail_please_try));
                break;
        }
        // Every branch ends with the row at failed; no extra toast since each branch already
        // informed the user.
        setInstallFailUI(false);
    }

    /**
     * 显示安装失败弹窗
     */
    private void showInstallFailDialog() {
        if (isFinishing()) {
            return;
        }
        // One action marks the row failed; the other opens AlgorithmInstallActivity for deviceId
        // under its own request code, which onActivityResult does not reload for.
        DialogHelper.commonDialog(this,
                getString(R.string.dialog_install_fail),
                getString(R.string.dialog_install_fail_desc),
                getString(R.string.dialog_install_fail_sure),
                getString(R.string.cancel),
                false,
                () -> setInstallFailUI(false),
                () -> AlgorithmInstallActivity.start(IntelligentDetailsActivity.this, deviceId, AlgorithmInstallActivity.REQUEST_CODE, true)).show();
    }

    public void showInstallSuccessDialog() {
        if (isFinishing()) {
            return;
        }
        // Both actions reload the details so row statuses come from the server; the second also
        // opens the algorithm settings.
        Dialog dialog = DialogHelper.commonDialog(this,
                getString(R.string.dialog_install_success),
                getString(R.string.dialog_install_success_desc),
                getString(R.string.to_setting),
                getString(R.string.cancel),
                false,
                () -> requestMineIntelligent(),
                () -> {
                    requestMineIntelligent();
                    toAlgorithmSettingActivity();
                });
        dialog.show();
        // Not cancelable, so only its two actions close it.
        dialog.setCancelable(false);
    }

    /**
     * Marks the row at mPosition as "2", clears isInstalling and stops the countdown; the toast is
     * shown only when the caller has not shown its own message.
     */
    private void setInstallFailUI(boolean showToast) {
        if (isFinishing()) {
            return;
        }
        LogUtil.i(TAG, "算法安装超时！");
        if (showToast) {
            ToastUtil.showShort(getString(R.string.install_fail_please_try));
        }
        isInstalling = false;
        selectDeviceInstallResponseList.get(mPosition).setInstallStatus("2");
        mSelectDeviceInstallAdapter.notifyItemChanged(mPosition);
        TimeDownUtil.getInstance().onTimeDestroy();
    }


    private void showContentUI() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.GONE);
    }

    private void showNetWorkErrorUI() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.networkErrorLayout.loadFailPageLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Created on the first intelligentOnclick with that call's device and reused afterwards; the
     * event handlers use it to cancel the pending timeout.
     */
    public IntelligentOnclickHelper mIntelligentOnclickHelper;

    public void intelligentOnclick(NewDeviceInfo deviceInfo, L2DeviceOnlineListener listener) {
        if (mIntelligentOnclickHelper == null) {
            mIntelligentOnclickHelper = new IntelligentOnclickHelper(deviceInfo, this);
        }
        // The current device is passed on every call, so a reused helper still checks the device
        // being installed.
        mIntelligentOnclickHelper.isOnclick(deviceInfo, listener, () ->{
            setInstallFailUI(true);
        });
    }

    @Override
    public void getUpdateInstallResultSuccess() {
        LogUtil.i(TAG, "安装失败状态上报成功");
    }

    @Override
    public void getUpdateInstallResultFail() {
        //上报安装失败状态失败
    }

    /**
     * Clearing isInstalling first makes later MQTT events for this install be ignored; the
     * presenter's answer is only logged.
     */
    private void updateInstallResult(String buz_no) {
        isInstalling = false;
        LogUtil.i(TAG, "deviceId = " + deviceId + " , " + "buz_no = " + buz_no);
        intelligentPresenter.updateInstallResult(deviceId, buz_no);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // Reloads only after settings or the help page return RESULT_OK; other request codes and
        // results change nothing.
        if ((requestCode == ALGORITHM_SETTING_REQUEST_CODE ||
                requestCode == ALGORITHM_DETAIL_REQUEST_CODE)
                && resultCode == RESULT_OK) {
            requestMineIntelligent();
        }
    }

    /**
     * 算法安装结果
     *
     * @param events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentInstallResponseEvents events) {
        if (null != events) {
            LogUtil.i(TAG, "event = " + new Gson().toJson(events));
            // Install results with another cmd are dropped, as are all of them while no install is
            // active.
            if (events.getCmd() == 66565) {
                if (!isInstalling) {
                    return;
                }
                //收到回复,移除超时时间
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();
                }
                switch (events.getStatus()) {
                    // 100 keeps the row installing with no UI change.
                    case 100:
                        break;
                    // Each failure group marks the row failed, shows its own message and reports
                    // the result, which also stops further events being handled.
                    case 101:
                        setInstallFailUI(false);
                        ToastUtil.showToast(getString(R.string.intelligent_version_error));
                        //算法版本与设备不兼容
                        updateInstallResult(mBuzSn);
                        break;
                    case 102:
                    case 103:
                    case 104:
                        //显示安装失败弹窗
                        setInstallFailUI(false);
                        showInstallFailDialog();
                        updateInstallResult(mBuzSn);
                        break;
                    case 105:
                    case 106:
                        //请稍后再试
                        setInstallFailUI(false);
                        ToastUtil.showToast(getString(R.string.install_please_try_again_later));
                        updateInstallResult(mBuzSn);
                        break;
                    // Success is shown but not reported through updateInstallResult; isInstalling
                    // is cleared inside setInstallSuccessUI.
                    case 300:
                        //安装成功,上报成功消息
                        setInstallSuccessUI();
                        break;
                    default:
                        // Unlisted statuses count as failures with the generic retry toast.
                        setInstallFailUI(true);
                        updateInstallResult(mBuzSn);
                        break;
                }
            }
        }
    }

    /**
     * 算法安装进度
     *
     * @param events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentProgressResponseEvents events) {
        if (null != events) {
            //负责界面进度显示
            if (events.getCmd() == 131076) {
                if (!isInstalling) {
                    return;
                }
                if (mIntelligentOnclickHelper != null) {
                    mIntelligentOnclickHelper.removeTimeOut();
                }
                if (events.getStatus() == 0) {
                    LogUtil.d(TAG, "当前进度 = " + events.getASProgress());
                    mSelectDeviceInstallAdapter.setProgressNum(events.getASProgress());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scans the whole shared list, skipping null entries; the last device whose UId equals
     * deviceId wins, and with no match mNewDeviceInfo and CameraStatus keep their earlier values.
     */
    private void getDeviceInfo() {
        List<NewDeviceInfo> list = MainPageHelper.getDeviceListData();
        for (NewDeviceInfo device : list) {
            if (device != null) {
                if (device.getUId().equals(deviceId)) {
                    CameraStatus.UID = device.getUId();
                    CameraStatus.mMqttUri = device.getMqttUrl();
                    mNewDeviceInfo = device;
                }
            }
        }
    }
}
