/*
 * Runs the "mine" tab of the main page: it builds the menu rows, wires their clicks, greets the
 * user with a masked phone number, loads a banner ad and shows the unread count for online
 * customer service. onCreateView inflates the binding, fetches the activity-scoped view model,
 * then calls initView before initData, because initData reads tvUnRead and mBannerView, which
 * initView assigns. A click either starts an activity, asks the presenter for device ids (answered
 * through getAllDeviceSuccess or getAllDeviceFail), or asks the server for a web page address
 * through getUrl and opens it in RepairActivity. Network subscriptions are held in mDisposables
 * until the view is destroyed.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.anythink.banner.api.ATBannerView;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.setting.HttpDomainPath;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.lenovo.LenovoSdkHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.js.PassToJsPayResultBean;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.OnlineCustomView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.AboutUsActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.TestEnvironmentActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter.MinePresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter.MinePresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentMineBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudStorageSetActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.CloudVideoBackupDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.PersonalInformationActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.RepairActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.NewMessageActivity;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.moor.imkf.utils.MoorUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View side of the mine presenter contract and the single click listener for every menu row
 * registered in initView.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MinePresenterControl.MineFragmentView {
    private LinearLayout llOnlineServer;
    private TextView tvUnRead;
    private String TAG = "MineFragment";
    private ATBannerView mBannerView;
    private MinePresenterImpl mMinePresenterImpl;
    private FragmentMineBinding binding;
    /**
     * Ad flag cached in initData, so onResume can tell whether it changed and only then call
     * loadAd again.
     */
    private boolean adDisplay;
    /**
     * Collects getUrl subscriptions so onDestroyView can cancel replies that would otherwise touch
     * a detached fragment.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Builds the JSON handed to the opened web page: a header with a sequence number from
     * CommonUtil, the token, user id, app id, version, device model and language, plus the QA
     * service URL. It is rebuilt on every call, so each page gets the current token.
     */
    private String getToH5Json() {
        PassToJsPayResultBean bean = new PassToJsPayResultBean();
        PassToJsPayResultBean.HeaderBean header = new PassToJsPayResultBean.HeaderBean();
        header.setSeqno(CommonUtil.getSeqno());
        header.setToken(AccountManager.getToken());
        header.setUser_id(AccountManager.getUserId());
        header.setPackage_name(CommonManager.sAppId);
        header.setClient_version(AppUtil.getAppVersionName());
        header.setPhone_model(Build.MODEL);
        header.setLanguage(CommonUtil.getLanguge());
        bean.setHeader(header);
        bean.setServiceUrl(HttpDomainPath.getApiQaServiceUrl());
        String json = new Gson().toJson(bean);
        LogUtil.i(json);
        return json;
    }

    /**
     * Asks the server which page to open and opens it. vasType "-1" adds htmlType, "-2" adds
     * app_version, and any other value adds neither. type picks the RepairActivity variant: "2"
     * opens the problem page, "3" passes Boolean.FALSE, and anything else uses the plain call. The
     * callers pass ("1","-1","1") for repair, ("1","-2","3") for the computer client and
     * ("1","-1","2") for help and feedback.
     */
    private void getUrl(String htmlType, String vasType, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        if (vasType.equals("-1")) {
            map.put("htmlType", htmlType);
        } else if (vasType.equals("-2")) {
            map.put("app_version", AppUtil.getAppVersionName());
        }
        map.put("phone_model", AppUtil.getPhoneModel());
        map.put("system_version", AppUtil.getSystemVersion());
        map.put("vas_type", vasType);
        LogUtil.i(map.toString());
        // The JSON body is encrypted with a fresh nonce; the request runs on the io scheduler and
        // the reply is handled on the main thread, where UI work is allowed.
        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .checkVasPage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<VasPageRespone>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResponseV2<VasPageRespone> response) {
                        // An error code of "0", in any letter case, marks success; only then is
                        // body_info read.
                        if ("0".equalsIgnoreCase(response.getErrorCode())) {
                            String page_url = response.getBody_info().getPage_url();
                            String title = response.getBody_info().getTitle();
                            // On success with an empty page_url nothing happens: no page opens and
                            // no toast is shown.
                            if (!TextUtils.isEmpty(page_url)) {
                                if (type.equals("2")) {
                                    String baseUrl = page_url.substring(0, page_url.lastIndexOf("com/") + 3);
                                    String problemUrl = baseUrl + CommonManager.getCommonProblemUrl();
                                    Log.e(TAG, "baseUrl:" + baseUrl + "  problemUrl:" + problemUrl);

                                    // Uses the local help_feedback string as the title instead of
                                    // the title sent by the server.
                                    RepairActivity.startWith(getmActivity(), problemUrl, getResources().getString(R.string.help_feedback), getToH5Json(), Boolean.FALSE, true);
                                } else if (type.equals("3")) {
                                    RepairActivity.startWith(getmActivity(), page_url, title, getToH5Json(), Boolean.FALSE);
                                } else {
                                    RepairActivity.startWith(getmActivity(), page_url, title, getToH5Json());
                                }
                            }
                        } else if ("E_000_003".equals(response.getErrorCode())) {
                            tokenErrorToLogin();
                        } else {
                            ToastUtil.showToast(getResources().getString(R.string.date_error_try_again_later));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures show the same toast as unknown error codes, so the
                        // user sees no difference between them.
                        ToastUtil.showToast(getResources().getString(R.string.date_error_try_again_later));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Must run after initView. The presenter is created here, so a cloud storage click before this
     * point would find it null.
     */
    private void initData() {
        mMinePresenterImpl = new MinePresenterImpl(this);
        getUnReadDataForCustom();
        if (CommonManager.isCowelf(getmActivity().getPackageName())|| CommonManager.isEscan(getmActivity().getPackageName())) {
            String phone = AccountManager.getPhone();
            // Masks numbers longer than 7 characters with the first 3 and last 3 kept:
            // "13812345678" becomes "138****678". Shorter values are shown unmasked.
            if (!TextUtils.isEmpty(phone)&&phone.length()>7) {
                String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3);
                binding.tvAccountName.setText("Hi~"+maskedPhone);
            }else {
                binding.tvAccountName.setText("Hi~"+phone);
            }
        }

        // Stored before loadAd, which reads the field rather than AccountManager.
        adDisplay = AccountManager.getAdDisplay();

        loadAd();
    }

    private void initView(View view) {

        QMUILinearLayout linMineMenu = view.findViewById(R.id.lin_mine_menu);
        QMUILinearLayout linMineMenu1 = view.findViewById(R.id.lin_mine_menu1);

        // Both menu cards get a 14 dp corner radius, an 8 dp shadow and a shadow alpha of 0.15.
        linMineMenu.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 14), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);
        linMineMenu1.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getmActivity(), 14), QMUIDisplayHelper.dp2px(getmActivity(), 8), 0.15f);

        view.findViewById(R.id.view_bg);

        view.findViewById(R.id.rl_local_document).setOnClickListener(this);
        LinearLayout rl_cloud_storage_favorites = view.findViewById(R.id.rl_cloud_storage_favorites);
        rl_cloud_storage_favorites.setOnClickListener(this);
        view.findViewById(R.id.rl_message_list).setOnClickListener(this);

        // The listener below is still attached, but a row set to GONE can't be tapped.
        if (CommonManager.isEscan(requireActivity().getPackageName())) {
            view.findViewById(R.id.rl_personal_information).setVisibility(View.GONE);
        }

        view.findViewById(R.id.rl_personal_information).setOnClickListener(this);

        view.findViewById(R.id.rl_personal_information_new).setOnClickListener(this);

        LinearLayout rl_cloud_storage = view.findViewById(R.id.rl_cloud_storage);
        rl_cloud_storage.setOnClickListener(this);
        LinearLayout rl_repair_service = view.findViewById(R.id.rl_repair_service);
        rl_repair_service.setOnClickListener(this);
        LinearLayout rl_computer_client = view.findViewById(R.id.rl_computer_client);
        rl_computer_client.setOnClickListener(this);
        LinearLayout rl_help_feedback = view.findViewById(R.id.rl_help_feedback);
        rl_help_feedback.setOnClickListener(this);
        view.findViewById(R.id.rl_about_us).setOnClickListener(this);
        ImageView aboutUsDot = view.findViewById(R.id.about_us_dot);
        // myViewModel must already be set; onCreateView assigns it before calling initView.
        aboutUsDot.setVisibility(myViewModel.isShowAboutUsDot()? View.VISIBLE : View.GONE);

        // With cloud storage off, both the cloud storage row and the favorites row are hidden.
        if (!CommonManager.isOpenCloudStorage()) {
            rl_cloud_storage.setVisibility(View.GONE);
            rl_cloud_storage_favorites.setVisibility(View.GONE);
        }
        mBannerView = view.findViewById(R.id.banner_ad);
        // The banner is prepared only when home ads are supported; loadAd checks the same flag
        // before loading.
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            HomeAdHelper.getInstance().initBannerAD(mBannerView, getmActivity());
        }
        OnlineCustomView ocOnlineCustomer = view.findViewById(R.id.oc_online_customer);
        ocOnlineCustomer.setOnJumpToOnlineServerListener(() -> KfUtil.getInstance().initChart());

        tvUnRead = view.findViewById(R.id.tv_online_server_unread);
        llOnlineServer = view.findViewById(R.id.ll_online_server);
        llOnlineServer.setOnClickListener(this);

        rl_repair_service.setVisibility(ControlFunctionsHelp.INSTANCE.showRepairService() ? View.VISIBLE : View.GONE);
        rl_computer_client.setVisibility(ControlFunctionsHelp.INSTANCE.showComputerClient() ? View.VISIBLE : View.GONE);
        // The customer service helper is initialized only when online service is enabled, and both
        // entry points are shown or hidden together.
        if (ControlFunctionsHelp.INSTANCE.showOnlineServer()) {
            llOnlineServer.setVisibility(View.VISIBLE);
            ocOnlineCustomer.setVisibility(View.VISIBLE);
            KfUtil.getInstance().initKfHelper();
        } else {
            llOnlineServer.setVisibility(View.GONE);
            ocOnlineCustomer.setVisibility(View.GONE);
        }

    }

    private void startTestEnvironment(View v) {
        TestEnvironmentActivity.start(getmActivity());
    }


    /**
     * Leaves the banner untouched when home ads are unsupported. Otherwise it loads the banner
     * only if the ad flag is on and the device list is non-empty, and hides the banner in the
     * other two cases.
     */
    private void loadAd() {
        if (ControlFunctionsHelp.INSTANCE.supportHomeAd()) {
            Log.e(TAG, "是否开启广告：" + adDisplay);
            if (adDisplay) {
                if (!MainPageHelper.getDeviceListData().isEmpty()) {
                    HomeAdHelper.getInstance().loadBannerAD(mBannerView);
                } else {
                    mBannerView.setVisibility(View.GONE);
                }
            } else {
                mBannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the loading dialog opened by the cloud storage click; no message is shown to the
     * user.
     */
    @Override
    public void getAllDeviceFail() {
        disMissLoading();
        LogUtil.e(TAG, "获取数据失败！");
    }

    @Override
    public void getAllDeviceSuccess(List<String> deviceIdList) {
        disMissLoading();
        Intent intent = new Intent(getmActivity(), CloudStorageSetActivity.class);
        intent.putStringArrayListExtra("device_list", (ArrayList<String>) deviceIdList);
        getmActivity().startActivityForResult(intent, 4);
    }

    /**
     * Returns quietly when called before initView has set tvUnRead; otherwise KfUtil fills the
     * badge.
     */
    public void getUnReadDataForCustom() {
        if (tvUnRead == null)
            return;
        // 获取未读消息
        KfUtil.getInstance().getUnReadNum(tvUnRead);
    }

    @Override
    public void onClick(View v) {
        // Three rows that open server-driven web pages check the network first and stop with a
        // toast when it is offline.
        switch (v.getId()) {
            // 云存储
            case R.id.rl_cloud_storage:
                showLoading();
                mMinePresenterImpl.queryUserAllDeviceId();
                break;
            // 云存储收藏
            case R.id.rl_cloud_storage_favorites:
                startActivity(new Intent(getmActivity(), CloudVideoBackupDeviceListActivity.class));
                break;
            // 维修服务
            case R.id.rl_repair_service:
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                getUrl("1", "-1", "1");
                break;
            // 电脑端客户端
            case R.id.rl_computer_client:
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                getUrl("1", "-2", "3");
                break;
            // 个人信息
            case R.id.rl_personal_information:
            case R.id.rl_personal_information_new:
                // Lenovo builds use the Lenovo SDK account screen when logged in and send the user
                // to log in otherwise. Other builds open the local personal information screen.
                if (CommonManager.isLenovoApp(getmActivity().getPackageName())) {    // 联想，调联想的账号管理界面
                    if (LenovoSdkHelper.isLogin(getmActivity())) {
                        LenovoSdkHelper.showAccountManage(getmActivity());
                    } else {
                        tokenErrorToLogin();
                    }
                } else {
                    startActivity(new Intent(getmActivity(), PersonalInformationActivity.class));
                }
                break;
            // 本地存储
            case R.id.rl_local_document:
                startActivity(new Intent(getmActivity(), LocalVideoActivity.class));
                break;
            // 消息列表
            case R.id.rl_message_list:
                startActivity(new Intent(getmActivity(), NewMessageActivity.class));
                break;
            // 帮助反馈
            case R.id.rl_help_feedback:
                if (!MoorUtils.isNetWorkConnected(getmActivity())) {
                    Toast.makeText(getmActivity(), getString(R.string.ykfsdk_notnetwork), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonManager.isLenovoApp(getmActivity().getPackageName())) {
                    // Lenovo builds open a fixed help address directly, skipping the getUrl server
                    // lookup.
                    RepairActivity.startWith(getmActivity(), "http://help.example/", getResources().getString(R.string.help_feedback), getToH5Json(), Boolean.FALSE, true);
                } else {
                    getUrl("1", "-1", "2");
                }
                break;
            case R.id.ll_online_server:
                KfUtil.getInstance().initChart();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getmActivity(), AboutUsActivity.class));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        binding.setIsEscan(CommonManager.isEscan(getmActivity().getPackageName()));
        // Scoped to the activity, so the view model is shared with other fragments of the same
        // activity and survives recreation of this view.
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        initView(binding.getRoot());
        initData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Local value compared with the cached field; the ad is reloaded only when the flag
        // changed since the last check, for example after another screen updated it.
        boolean adDisplay = AccountManager.getAdDisplay();

        if (adDisplay != this.adDisplay) {
            this.adDisplay = adDisplay;
            loadAd();
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending requests but keeps the composite usable, so a view created later
        // can still add new subscriptions.
        mDisposables.clear();
        super.onDestroyView();
    }

}
