/*
 * Lists, for one device, the algorithm packages that are not yet installed, plus a list of
 * recommended packages, and drives the install of one of them. Tapping install passes a network
 * check and a busy check, then asks the presenter to check the install. Its callback either marks
 * the row installed at once or sets the row to installing and, once the device reports online,
 * dispatches an MQTT install command. Progress and results arrive later as EventBus events on the
 * main thread; they update the row and report failures back through the presenter. isInstalling,
 * mPosition, mInstallProductBean and mBuzSn describe the single install in progress and are read
 * by every callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_dm.util.TimeDownUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.L2DeviceOnlineListener;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.fragment.BaseFragment;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentAlgorithmAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.IntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.adapter.AlgorithmUnInstallAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.IntelligentOnclickHelper;
import com.belvirex.qiaoanzhilian.ali.weight.MySwipeRefreshLayout;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallResponseEvents;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentProgressResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备未安装算法列表
 */
public class AlgorithmNoInstallFragment extends BaseFragment implements IntelligentPresenterControl.IntelligentView {
    private String TAG = "AlgorithmNoInstallFragment";
    private RecyclerView recyclerView;
    private RecyclerView recommendRecyclerView;
    private AlgorithmInstallViewModel viewModel;
    private AlgorithmUnInstallAdapter noInstallAdapter;
    private IntelligentAlgorithmAdapter recommendAlgorithmAdapter;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private Handler mHandler;
    /**
     * Backing list for the uninstalled adapter and the list that mPosition indexes. Each observer
     * delivery replaces this reference rather than filling it.
     */
    private List<AlgorithmInstallResponse.InstallProductBean> noInstallProductBeanList = new ArrayList<>();
    private IntelligentPresenterImpl intelligentPresenter;
    private List<IntelligentAlgorithmBean> recommendList = new ArrayList<>();
    /**
     * Set either by a tap or by the observer when a loaded row already has status 1;
     * toAlgorithmSettingActivity reads its algorithm id.
     */
    private AlgorithmInstallResponse.InstallProductBean mInstallProductBean;
    private int mPosition;  //条目的position
    private String deviceId;
    /**
     * Business number from the install check response. It goes into the MQTT command, the failure
     * report and the setting page launch.
     */
    private String mBuzSn;
    /**
     * While true, a second install tap is refused. While false, both EventBus handlers drop their
     * events, so it must be set before the device starts replying.
     */
    private boolean isInstalling = false; //是否正在安装
    /**
     * Created lazily by intelligentOnclick and then reused, so it keeps the device info it was
     * first built with.
     */
    public IntelligentOnclickHelper mIntelligentOnclickHelper;
    private NewDeviceInfo mNewDeviceInfo;
    private LinearLayout emptyLayout;
    private TextView toUnlockTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_algorithm_no_install, container,false);
        // Scoped to the hosting activity, so the device id, the lists and the refresh and tab
        // flags are shared with sibling fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(AlgorithmInstallViewModel.class);
        // The guard avoids a second registration when the view is recreated while this instance is
        // still subscribed; EventBus throws on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); //注册
        // The order matters: initAdapter needs the views, and initData's observers call setData on
        // the adapters, so the adapters must exist first.
        initView(view);
        initAdapter();
        initData();
        return view;
    }

    private void initAdapter() {
        noInstallAdapter = new AlgorithmUnInstallAdapter(getmActivity(),noInstallProductBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        recyclerView.setAdapter(noInstallAdapter);
        recommendAlgorithmAdapter = new IntelligentAlgorithmAdapter(getmActivity(),recommendList);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        recommendRecyclerView.setAdapter(recommendAlgorithmAdapter);
        noInstallAdapter.setOnItemClickListener(new AlgorithmUnInstallAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int clickPosition) {

            }

            @Override
            public void setInstallClick(int clickPosition, AlgorithmUnInstallAdapter.MyHolder holder) {
                if (!NetworkUtil.isAvailable()) {
                    ToastUtil.showShort(R.string.no_network_click);
                    return;
                }
                // Restores the tapped row's install text and hides its spinner, since only one
                // install can run at a time.
                if(isInstalling) {
                    ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.installTv.setVisibility(View.VISIBLE);
                    return;
                }
                // Tapped row becomes the current install; the install check uses the field
                // deviceId, which the observer may have replaced with an installing row's device
                // id.
                mInstallProductBean = noInstallProductBeanList.get(clickPosition);
                mPosition = clickPosition;
                if(mInstallProductBean != null) {
                    //友盟事件埋点
                    EventTracer.typeUmeng()
                            .eventId("SmartAIdevice_Install")
                            .addAttribute("SmartAIdevice_Install_id", deviceId + "-" + mInstallProductBean.getVas_pkg_name() + "(" + mInstallProductBean.getVas_pkg_id() + ")")
                            .trace();
                    requestCheckAiInstall(deviceId);
                }
            }
        });
        // When the adapter's countdown expires, the install is reported to the server as finished
        // and isInstalling is cleared. The row's status itself is left unchanged here.
        noInstallAdapter.setInstallListener(new AlgorithmUnInstallAdapter.InstallListener() {
            @Override
            public void onTimeOut() {
                updateInstallResult(mBuzSn);
            }
        });
        // Both a row tap and a state-button tap open the same detail page. Rows without a pay
        // product definition do nothing.
        recommendAlgorithmAdapter.setOnItemClickListener(new IntelligentAlgorithmAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int clickPosition) {
                IntelligentAlgorithmBean bean = recommendList.get(clickPosition);
                if(bean != null && bean.getPayProductDef() != null) {
                    int product_id = bean.getPayProductDef().getProduct_id();
                    int comboId  = bean.getVas_pkg_id();
                    IntelligentDetailsH5Activity.start(getmActivity(),product_id,comboId, 1101, bean.getPayProductDef().getFee_type());
                }
            }

            @Override
            public void setStateClick(int clickPosition) {
                IntelligentAlgorithmBean bean = recommendList.get(clickPosition);
                if(bean != null && bean.getPayProductDef() != null) {
                    int product_id = bean.getPayProductDef().getProduct_id();
                    int comboId  = bean.getVas_pkg_id();
                    IntelligentDetailsH5Activity.start(getmActivity(),product_id,comboId, 1101, bean.getPayProductDef().getFee_type());
                }
            }
        });
    }

    private void initData() {
        mHandler = new Handler();
        intelligentPresenter = new IntelligentPresenterImpl(this,getmActivity());
        // Read once here; the install list observer may later overwrite it with the device_id of a
        // row already installing.
        deviceId = viewModel.getDeviceId();
        if(viewModel.getInstallData() != null) {
            viewModel.getInstallData().observe(getViewLifecycleOwner(), result -> {
                LogUtil.i(TAG, "更新未安装列表");
                if(swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // isInstalling is re-derived on every delivery. The first row with status 1, the
                // value setInstallingUI writes, becomes the current install. For example, statuses
                // [0, 1, 1] give mPosition 1.
                isInstalling = false;
                noInstallProductBeanList = result.getUnInstallProduct();
                // For a null or empty result only visibility changes; the adapter keeps whatever
                // data it last had.
                if(noInstallProductBeanList == null || noInstallProductBeanList.isEmpty()) {
                    showNothingUi();
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    noInstallAdapter.setData(noInstallProductBeanList);
                    for (int i = 0; i < noInstallProductBeanList.size(); i++) {
                        AlgorithmInstallResponse.InstallProductBean bean = noInstallProductBeanList.get(i);
                        int status = bean.getStatus();
                        if(status == 1) {
                            isInstalling = true;
                            mPosition = i;
                            deviceId = bean.getDevice_id();
                            mBuzSn = bean.getBuz_sn();
                            mInstallProductBean = bean;
                            break;
                        }
                    }
                }
            });
        }
        if(viewModel.getRecommendData() != null) {
            viewModel.getRecommendData().observe(getViewLifecycleOwner(), result -> {
                if(swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null result is stored but not passed to the adapter, which keeps its previous
                // items.
                recommendList = result;
                LogUtil.d(TAG, "recommendList = "+ new Gson().toJson(recommendList));
                if(recommendList != null) recommendAlgorithmAdapter.setData(recommendList);
            });
        }
        // Sets the global MQTT target to the matching device. The loop does not stop early, so the
        // last match wins. With no match, mNewDeviceInfo stays null and setIntelligentInstall
        // sends no command but marks the install failed.
        List<NewDeviceInfo> allDeviceList = MainPageHelper.getDeviceListData();
        for(NewDeviceInfo info : allDeviceList) {
            if(info != null && info.getUId().equals(deviceId)) {
                CameraStatus.UID = info.getUId();
                CameraStatus.mMqttUri = info.getMqttUrl();
                mNewDeviceInfo = info;
            }
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recommendRecyclerView = view.findViewById(R.id.recommend_recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            LogUtil.d(TAG, "未安装列表开始刷新");
            // The refresh only sets the ViewModel flag. The spinner is stopped after 1500 ms
            // whether or not data came back, and the observers also stop it when results arrive.
            viewModel.setIsUpDateData(true);
            mHandler.postDelayed(() -> {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 1500);
        });
        emptyLayout = view.findViewById(R.id.empty_layout);
        toUnlockTv = view.findViewById(R.id.to_unlock_tv);
        toUnlockTv.setOnClickListener(onClick -> toMainActivity());
    }

    private void showNothingUi() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter shadows the field of the same name. Nothing is sent when no row has been
     * chosen.
     */
    private void requestCheckAiInstall(String deviceId) {
        if(mInstallProductBean != null) {
            int comboId = mInstallProductBean.getVas_pkg_id();
            int algorithmId = mInstallProductBean.getAlgorithm_id();
            intelligentPresenter.requestCheckAiInstall(deviceId,comboId,algorithmId);
        }
    }

    @Override
    public void getMineIntelligentSuccess(MineIntelligentResponse response) {
    }

    @Override
    public void getMineIntelligentFail() {

    }

    @Override
    public void getCheckAiInstallSuccess(IntelligentInstallCheckResponse response) {
        //无需下载，直接安装成功
        if(!TextUtils.isEmpty(response.getAlgorithm_id())) {
            mBuzSn = response.getBuz_no();
            setInstallSuccessUI();
        } else { //安装中
            setInstallingUI();
            setIntelligentInstall(response);
        }
    }

    /**
     * Resets the adapter's progress to 0, sets status 1 on the current row and redraws only that
     * row.
     */
    private void setInstallingUI() {
        noInstallAdapter.setProgressNum(0);
        isInstalling = true;
        noInstallProductBeanList.get(mPosition).setStatus(1);
        noInstallAdapter.notifyItemChanged(mPosition);
    }

    private void setInstallSuccessUI(){
        // When the activity is gone, this returns without clearing isInstalling or the row state.
        if(getmActivity() == null || getmActivity().isFinishing()) return;
        isInstalling = false;
        // Stops the shared countdown so its timeout callback cannot fire after success; status 3
        // then redraws the row as installed.
        TimeDownUtil.getInstance().onTimeDestroy();
        noInstallProductBeanList.get(mPosition).setStatus(3);
        noInstallAdapter.notifyItemChanged(mPosition);
        showInstallSuccessDialog();
    }

    /**
     * Sends the device install command built from the package returned by the check, but only
     * after confirming that the device is online.
     */
    private void setIntelligentInstall(IntelligentInstallCheckResponse response) {
        LogUtil.i(TAG, "算法安装/升级MQTT");
        if(response != null) {
            IntelligentInstallCheckResponse.AlgorithmUpgradePkgBean algorithmUpgradePkgBean = response.getAlgorithmUpgradePkg();
            // A missing package, or no device matched in initData, resets the row without a
            // timeout toast, and no command is sent.
            if(algorithmUpgradePkgBean == null || mNewDeviceInfo == null) {
                setInstallFailUI(false);
                return;
            }
            if(algorithmUpgradePkgBean != null) {
                // Integer.parseInt throws NumberFormatException when the version or id is not a
                // plain decimal string.
                int algorithm_version = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_version());
                int algorithm_id = Integer.parseInt(algorithmUpgradePkgBean.getAlgorithm_id());
                String package_flash = algorithmUpgradePkgBean.getPackage_flash();
                String package_ram = algorithmUpgradePkgBean.getPackage_ram();
                String package_md5 = algorithmUpgradePkgBean.getPackage_md5();
                String download_url = algorithmUpgradePkgBean.getDownload_url();
                mBuzSn = response.getBuz_no();
                String userId = AccountManager.getUserId();
                LogUtil.d(TAG, "algorithmUpgradePkgBean = "+ new Gson().toJson(algorithmUpgradePkgBean));
                if(mNewDeviceInfo == null) return;
                //检测是否在线，判断显示提示框，还是可onclick
                intelligentOnclick(mNewDeviceInfo, isOnline -> {
                    if (isOnline) {
                        // Starts the helper's timeout before dispatch; either event handler
                        // cancels it when a matching reply arrives.
                        mIntelligentOnclickHelper.requestTimeOut();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.setIntelligentInstall(algorithm_version,algorithm_id,package_flash,package_ram,package_md5,download_url,mBuzSn,userId));
                    }
                });
            }
        }
    }

    @Override
    public void getUpdateInstallResultSuccess() {
        LogUtil.i(TAG, "安装失败状态上报成功");
    }

    @Override
    public void getUpdateInstallResultFail() {

    }

    @Override
    public void getCheckAiInstallFail(String errorCode, String errorMsg, String returnId) {
        LogUtil.e(TAG, "errorCode = " + errorCode + " , errorMsg = " + errorMsg);
        // Only the message shown depends on the code, with unknown codes getting the generic retry
        // toast. Every path then resets the row through setInstallFailUI(false).
        switch (errorCode) {
            case "E_008_093": //算法安装包下载错误
                showInstallFailDialog();
                break;
            case "E_008_090": //没有可用的套餐组合
                ToastUtil.showLong(getString(R.string.no_use_combo));
                break;
            case "E_008_131": //安装中，禁止操作
                ToastUtil.showShort(getString(R.string.intelligent_installing_please_wait));
                break;
            case "E_008_095": //设备不在线
                ToastUtil.showShort(getString(R.string.device_off_line));
                break;
            default:
                ToastUtil.showShort(getString(R.string.install_fail_please_try));
                break;
        }
        setInstallFailUI(false);
    }

    /**
     * Used for every failure path, not only timeouts. isTimeout only decides whether the timeout
     * toast appears, and only while the app is in the foreground.
     */
    private void setInstallFailUI(boolean isTimeout) {
        LogUtil.i(TAG, "算法安装超时！");
        // When the activity is gone, nothing is reset, so isInstalling stays as it was.
        if(getmActivity() == null || getmActivity().isFinishing()) return;
        if(isTimeout && BelvirexApplication.appInForeground) {
            ToastUtil.showShort(getString(R.string.intelligent_install_timeout));
        }
        isInstalling = false;
        // Status 0 returns the row to its installable state. Like the success path, this stops the
        // shared countdown.
        noInstallProductBeanList.get(mPosition).setStatus(0);
        noInstallAdapter.notifyItemChanged(mPosition);
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    public void showInstallSuccessDialog() {
        if(getmActivity() == null || getmActivity().isFinishing()) return;
        // The first callback restarts the spinner and raises the ViewModel update flag so the
        // lists reload. The second opens the algorithm setting page for the installed package.
        DialogHelper.commonDialog(getmActivity(),
                getString(R.string.dialog_install_success),
                getString(R.string.dialog_install_success_desc),
                getString(R.string.to_setting),
                getString(R.string.cancel),
                false, () -> {
                    LogUtil.i(TAG, "安装成功，取消跳转...");
                    swipeRefreshLayout.setRefreshing(true);
                    viewModel.setIsUpDateData(true);
                }, () -> {
                    // 跳转智能算法设置页面
                    toAlgorithmSettingActivity();
                }).show();
    }

    private void showInstallFailDialog() {
        if(getmActivity() == null || getmActivity().isFinishing()) return;
        // The first callback resets the row. The second asks the shared ViewModel to switch to tab
        // index 1.
        DialogHelper.commonDialog(getmActivity(),
                getString(R.string.dialog_install_fail),
                getString(R.string.dialog_install_fail_desc),
                getString(R.string.dialog_install_fail_sure),
                getString(R.string.cancel),
                false, () -> {
                    setInstallFailUI(false);
                }, () -> viewModel.setChangeFragment(1)).show();
    }

    private void toAlgorithmSettingActivity() {
        // Uses the algorithm id of the current install together with mBuzSn and the field
        // deviceId.
        if(mInstallProductBean != null) {
            int algorithmId = mInstallProductBean.getAlgorithm_id();
            AlgorithmSettingActivity.start(getmActivity(),algorithmId,mBuzSn,deviceId, 1100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentInstallResponseEvents event) {
        if(event != null) {
            LogUtil.i(TAG,"event = "+new Gson().toJson(event));
            // Events with any other command are ignored, as are all events when no install is in
            // progress.
            if(event.getCmd() == 0x00010405) {
                if(!isInstalling) return;
                // Any matching reply cancels the online helper's timeout, including the
                // in-progress status 100.
                if(mIntelligentOnclickHelper != null) mIntelligentOnclickHelper.removeTimeOut();
                int status = event.getStatus();
                // Every status except 100 ends the install. Status 300 goes to success; the other
                // listed statuses reset the row and report to the server, differing only in the
                // toast or dialog shown. Unlisted statuses are treated as a timeout.
                switch (status) {
                    case 100: //100-算法安装中
                        //安装中
                        break;
                    case 300: //300-算法安装成功
                        setInstallSuccessUI();
                        break;
                    case 101: //101-算法版本（固件版本）号错误
                        setInstallFailUI(false);
                        ToastUtil.showToast(getString(R.string.intelligent_version_error));
                        updateInstallResult(mBuzSn);
                        break;
                    case 102: //102-算法安装包下载中
                    case 103: //103-算法flash空间不足
                    case 104: //104-算法ram空间不足
                        setInstallFailUI(false);
                        showInstallFailDialog();
                        updateInstallResult(mBuzSn);
                        break;
                    case 105: //105-flash 擦除错误
                    case 106: //106-其他错误
                        setInstallFailUI(false);
                        ToastUtil.showToast(getString(R.string.install_please_try_again_later));
                        updateInstallResult(mBuzSn);
                        break;
                    default:
                        setInstallFailUI(true);
                        updateInstallResult(mBuzSn);
                        break;
                }
            }
        }
    }

    /**
     * Clears isInstalling before the report, so later device events for this install are ignored.
     * The presenter's callbacks only log the result.
     */
    private void updateInstallResult(String buzSn) {
        isInstalling = false;
        intelligentPresenter.updateInstallResult(deviceId,buzSn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(IntelligentProgressResponseEvents events) {
        // Only progress events with this command are handled, and only during an install. A status
        // of 0 carries the percentage passed to the adapter; other statuses just cancel the
        // timeout.
        if(events != null && events.getCmd() == 0x00020004) {
            if(!isInstalling) return;
            if(mIntelligentOnclickHelper != null) mIntelligentOnclickHelper.removeTimeOut();
            int status = events.getStatus();
            if(status == 0) {
                int progressNum = events.getASProgress();
                LogUtil.d(TAG, "当前进度 = "+progressNum);
                noInstallAdapter.setProgressNum(progressNum);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription lasts until the fragment itself is destroyed, not just its view. The
        // shared countdown is also stopped so it cannot call back later.
        EventBus.getDefault().unregister(this);
        TimeDownUtil.getInstance().onTimeDestroy();
    }

    /**
     * Delegates the online check to the helper. The listener receives the online result, and the
     * extra callback turns a helper failure into a timeout failure for the current row.
     */
    public void intelligentOnclick(NewDeviceInfo deviceInfo, L2DeviceOnlineListener listener) {
        if(mIntelligentOnclickHelper == null) {
            mIntelligentOnclickHelper = new IntelligentOnclickHelper(deviceInfo,getmActivity());
        }
        mIntelligentOnclickHelper.isOnclick(deviceInfo, listener,() -> {
            setInstallFailUI(true);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the installing row state after returning to the screen. This resets the shown
        // progress to 0 until the next progress event arrives.
        if(isInstalling) {
            setInstallingUI();
        }
    }

    private void toMainActivity() {
        Intent intent = new Intent(getmActivity(), NewMainDeviceListActivity.class);
        intent.putExtra("toAlgorithmPage",true); //回去算法列表
        // CLEAR_TOP removes the activities above an existing device list instance in the task
        // instead of stacking a new one on top; the extra asks that screen to open its algorithm
        // page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
