/*
 * Base fragment that its subclasses extend, giving them a shared loading dialog, error toasts,
 * token-expiry routing to login, navigation to device message and share screens, a 10-second
 * request timeout and a rate upload. The host activity is cached between onAttach and onDetach,
 * and getmActivity falls back to getActivity() outside that window, so most helpers go through it.
 * The timeout works as a pair: requestTimeOut arms timeoutRunnable on the shared handler, and
 * removeTimeOut must be called when the awaited result arrives, or the failure toast shows and the
 * loading dialog closes after 10 seconds.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import com.belvirex.qiaoanzhilian.ali.router.Router;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.permission.PermissionConstant;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.message.AliMessageListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment implements LoadDataView {
    private final static String TAG = BaseFragment.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult by toShareDeviceActivity, so a subclass can
     * match the share screen's result against it.
     */
    public int SHARE_DEVICE_REQUEST_CODE = 22;
    public Activity mActivity;
    public MainViewModel myViewModel;
    /**
     * Created on the thread that builds the fragment, which is normally the main thread, so
     * timeoutRunnable also runs there and can touch the UI.
     */
    public Handler handler = new Handler();
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.set_fail));
            disMissLoading();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * Returns the cached activity while attached. Before onAttach or after onDetach it returns
     * getActivity(), which can itself be null once detached.
     */
    public Activity getmActivity(){
        if(mActivity != null){
            return mActivity;
        }else {
            return getActivity();
        }
    }

    @Override
    public void judgeToken(String token){
        // Only this exact code sends the user to login. Any other code is ignored, and so is null,
        // because equals is called on the literal.
        if ("E_000_003".equals(token)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void showLoading() {
        NormalDialog.getInstance().showWaitingDialog(getmActivity(), getResources().getString(R.string.dialog_loading), true);
    }

    @Override
    public void disMissLoading() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void showErrMessage(Throwable throwable) {
        // Skips both the dismiss and the toast when no activity is reachable. The throwable itself
        // is never inspected.
        if (getmActivity() != null) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(getResources().getString(R.string.request_fail_name));
        }
    }

    public void showWaitingDialog(String title){
        NormalDialog.getInstance().showWaitingDialog(getmActivity(), title, true);
    }

    public void toMsgListActivity(NewDeviceInfo newDeviceInfo) {
        // Does nothing for null. An Ali-platform device opens the Ali message list. Any other
        // device goes to the mixed-stack message page when its status is 1 or 3, or else to the
        // plain message list; with status 2 it takes the plain list. The intent built here is
        // unused on the mixed-stack path.
        if (newDeviceInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("dev_uid", newDeviceInfo.getUId());
            intent.putExtra("DEVICE_INFO", newDeviceInfo);
            if (newDeviceInfo.isPlatformAli()) {
                intent.setClass(getmActivity(), AliMessageListActivity.class);
                startActivity(intent);
            } else {
                if (newDeviceInfo.getAlgOpenStatus() == 1 || newDeviceInfo.getAlgOpenStatus() == 3) {
                    MixStacksManager.rout2MessagePage(newDeviceInfo);
                } else {
                    intent.setClass(getmActivity(), MessageListActivity.class);
                    startActivity(intent);
                }
            }
        }

    }

    public void tokenErrorToLogin() {
        Router.tokenErrorToLogin(getActivity());
    }

    public void toShareDeviceActivity(NewDeviceInfo newDeviceInfo) {
        // requireActivity throws if the fragment is not attached, unlike getmActivity.
        Intent intent = new Intent(requireActivity(), NewShareDeviceActivity.class);
        intent.putExtra("DEVICE_INFO", newDeviceInfo);
        startActivityForResult(intent, SHARE_DEVICE_REQUEST_CODE);
    }

    public void removeTimeOut() {
        // removeCallbacks drops every pending post of the runnable, so it also clears duplicates
        // left by calling requestTimeOut more than once.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }


    public void requestTimeOut() {
        // Each call queues another run 10000 ms later; nothing cancels an earlier one, so two
        // calls without removeTimeOut show the failure toast twice.
        handler.postDelayed(timeoutRunnable, 10000);
    }

    public boolean hasBlueConnectPermissionNew(){
        // Below Android 12 this always returns true. From Android 12 on, the result is whatever
        // checkPermissions reports for the BLE permission set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if(PermissionUtil.checkPermissions(mActivity, PermissionConstant.ANDROID_12_BLE_PERMISSIONS)){
                return true;
            }else {
                return false;
            }
        }else {
            return true;
        }
    }

    public void uploadRate(String rate){
        // The single rate string becomes the data list from which the V2 header is built, and that
        // header is the only entry in the request map.
        List<String> data = new ArrayList<>();
        data.add(rate);
        CloudApiV2 cloudApi = RetrofitWrapper.getInstance().createMain(CloudApiV2.class);
        // 构造基础请求体
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(data));
        // The map is serialized to JSON and wrapped in an encrypted body with a fresh nonce. The
        // call runs on the IO scheduler and delivers to the main thread. Both the response and any
        // error are dropped, so callers get no result.
        cloudApi.reportRate(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)), new HashMap<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<NewBaseHeader>() {
                    @Override
                    public void accept(NewBaseHeader response) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                    }
                });
    }

}
