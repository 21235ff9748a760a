/*
 * Finds devices on the local network and binds the one the user taps to the account. search runs
 * the LAN scan on a new thread and hands the list back to the UI thread. There mFound and the
 * adapter's strings are filled in the same order, so a tapped position maps to its entry. A tap
 * asks the device for its id through LanSearchPresenter, binds that id and, on success, opens the
 * device from the home page. Each failure only shows the binding-failed text.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.belvirex.androidmysdk.bean.device_networking.GetDeviceIdBean;
import com.belvirex.androidmysdk.ui.main.bean.DeviceConstant;
import com.belvirex.biz_dm.add_device.LanSearchPresenter;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.view.ILanSearchView;
import com.belvirex.common.bean.base.SearchResult;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.bean.LanSearchInfo;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 有线添加：设备插好网线后在局域网里搜索，列出搜到的设备；点一台向它要设备id，再绑定到当前账号，
 * 绑定成功回到首页打开它。
 */
public class WiredPrepareActivity extends BelvirexBaseActivity implements ILanSearchView {

    private final List<LanSearchInfo> mFound = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mStateTv;
    private LanSearchPresenter mLanSearchPresenter;
    /**
     * Starts as the tapped entry's UID and is replaced by the id the device reports, when it
     * reports one; the bind and the home page both use it.
     */
    private String mBindingUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wired_prepare;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.add_device_title);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mStateTv = findViewById(R.id.wired_state_tv);
        mLanSearchPresenter = new LanSearchPresenter(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = findViewById(R.id.wired_device_lv);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LanSearchInfo info = mFound.get(position);
            mBindingUid = info.UID;
            mStateTv.setText(R.string.waiting_for_binding);
            // The IP goes through lanAddress before the request, and the port is the one the
            // search reported.
            mLanSearchPresenter.getDeviceInfo(new SearchResult(info.UID, lanAddress(info.IP), info.port, 0), 0);
        });
        findViewById(R.id.wired_search_tv).setOnClickListener(v -> search());
    }

    /**
     * The device's own HTTP server: where the setting (DeviceConstant) moves the camera's fixed
     * address to another host and port, a device found at that host answers on that port too.
     */
    private static String lanAddress(String ip) {
        return ip.equals(DeviceConstant.DEVICE_HOST) ? DeviceConstant.DEVICE_SERVER_DOMAIN_OLD.substring("http://".length()) : ip;
    }

    private void search() {
        mStateTv.setText(R.string.wired_searching);
        // The scan runs off the UI thread, and only showFound, posted back with runOnUiThread,
        // touches the views and lists.
        new Thread(() -> {
            List<LanSearchInfo> found = P2PManager.getInstance().searchLan();
            runOnUiThread(() -> showFound(found));
        }).start();
    }

    private void showFound(List<LanSearchInfo> found) {
        mFound.clear();
        // Both lists are cleared before refilling, so whichever scan finishes last decides what is
        // shown; ArrayAdapter refreshes the list on each clear and add.
        mAdapter.clear();
        // A null result is treated like an empty one and shows the no-device text.
        if (found != null) {
            for (LanSearchInfo info : found) {
                mFound.add(info);
                mAdapter.add(info.UID + "  " + info.IP);
            }
        }
        mStateTv.setText(mFound.isEmpty() ? R.string.wired_no_device_found : R.string.wired_choose_device);
    }

    private void showBindFailed() {
        runOnUiThread(() -> mStateTv.setText(R.string.binding_failed));
    }

    @Override
    public void getDeviceInfoSuccess(GetDeviceIdBean deviceIdBean) {
        runOnUiThread(() -> {
            // A null id keeps the UID from the search, so the bind still has an id.
            if (deviceIdBean.tutkid != null) {
                mBindingUid = deviceIdBean.tutkid;
            }
            mLanSearchPresenter.deviceBind2Server(mBindingUid);
        });
    }

    @Override
    public void getDeviceInfoError() {
        showBindFailed();
    }

    @Override
    public void getDeviceUidFailure() {
        showBindFailed();
    }

    @Override
    public void deviceBind2ServerSuccess(BaseHeader baseHeader) {
        // RESULT_OK is set before navigating, so a caller that started this page for a result sees
        // success.
        setResult(RESULT_OK);
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(this, mBindingUid);
        finish();
    }

    @Override
    public void deviceBind2ServerError(BindDeviceBean.BodyInfoBean bodyInfoBean) {
        // A bind error is reported as bound by others, and then the status shows failure.
        ToastUtil.showShort(R.string.device_bound_by_others);
        showBindFailed();
    }

    @Override
    public void deviceBind2ServerFail(String msg) {
        showBindFailed();
    }

    /**
     * These ali, owner-check and access-progress callbacks belong to the shared view interface and
     * do nothing here.
     */
    @Override
    public void getAliFilterBoundDeviceSuccess(List<DeviceInfo> devices, List<DeviceInfo> boundList) {
    }

    @Override
    public void getAliFilterBoundDeviceFail() {
    }

    @Override
    public void checkALiDeviceOwnerSuccess(List<DeviceInfo> devices, List<QueryDeviceOwnerResponse.DeviceOwnerInfo> ownerInfos) {
    }

    @Override
    public void checkAliDeviceOwnerFail(String errorCode) {
    }

    @Override
    public void checkDeviceOwnerTokenError() {
        // A token failure during the owner check goes to the base page's login redirect.
        tokenErrorToLogin();
    }

    @Override
    public void checkBelvirexDeviceOwnerSuccess(List<QueryDeviceOwnerResponse.DeviceOwnerInfo> ownerInfos) {
    }

    @Override
    public void checkBelvirexDeviceOwnerFail(String errorCode) {
    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress progress) {
    }

    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress progress, String uid) {
    }

    @Override
    public void queryDeviceAccessProgressFailure() {
    }
}
