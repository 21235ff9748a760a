package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.callback.CloudDeviceListView;
import com.belvirex.biz_vas.cloud_storage.v2.constant.CloudStorageSetState;
import com.belvirex.biz_vas.flow_card.MyFlowPkgPresenterImpl;
import com.belvirex.common.bean.cloud.CloudListData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudDeviceListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.GetFcFlowPkgResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 云存储：用户的设备和各自的云存储状态；点一台设备打开它的云存储开通详情。
 */
public class CloudStorageSetActivity extends BelvirexBaseActivity implements CloudDeviceListView {

    private final List<CloudListData> mItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_set2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.cloud_storage);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.lv_items);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position < mItems.size()) {
                openDevice(mItems.get(position));
            }
        });
        new CloudDeviceListPresenterImpl(this).setListViewData();
    }

    /** The cloud-storage state (csDisplay) in words; a code the app doesn't know is shown as sent. */
    private String stateText(String csDisplay) {
        if (CSDisplay.OPEN.equalsIgnoreCase(csDisplay)) {
            return getString(R.string.cs_state_open);
        } else if (CSDisplay.EXPIRE_SOON.equalsIgnoreCase(csDisplay)) {
            return getString(R.string.cs_state_expire_soon);
        } else if (CSDisplay.EXPIRED.equalsIgnoreCase(csDisplay)) {
            return getString(R.string.cs_state_expired);
        } else if (CSDisplay.UN_OPEN.equalsIgnoreCase(csDisplay)) {
            return getString(R.string.cs_state_un_open);
        } else if (CSDisplay.NOT_SUPPORT.equalsIgnoreCase(csDisplay)) {
            return getString(R.string.cs_state_not_support);
        }
        return csDisplay;
    }

    /** A flow package's state (CloudStorageSetState) in words. */
    private String pkgStateText(String status) {
        if (CloudStorageSetState.UNUSE.getValue().equals(status)) {
            return getString(R.string.pkg_state_unuse);
        } else if (CloudStorageSetState.USED.getValue().equals(status)) {
            return getString(R.string.pkg_state_used);
        } else if (CloudStorageSetState.EXPIRED.getValue().equals(status)) {
            return getString(R.string.pkg_state_expired);
        } else if (CloudStorageSetState.USEDNOTACTIVE.getValue().equals(status)) {
            return getString(R.string.pkg_state_used_not_active);
        }
        return status;
    }

    /** The flow packages of the account's 4G cards follow the devices, as rows that open nothing. */
    private void loadFlowPackages() {
        new MyFlowPkgPresenterImpl().getFcFlowPkg(new MyFlowPkgPresenterImpl.GetFlowPkgCallBack() {
            @Override
            public void getFlowPkgSuccess(GetFcFlowPkgResponse response) {
                if (response.getFc_user_pkg_list() == null) {
                    return;
                }
                for (GetFcFlowPkgResponse.FcUserPkgInfo pkg : response.getFc_user_pkg_list()) {
                    mAdapter.add(pkg.getProduct_name() + "  " + pkgStateText(pkg.getStatus()));
                }
            }

            @Override
            public void getFlowPkgFail() {
                ToastUtil.showShort(R.string.network_error);
            }
        });
    }

    private void openDevice(CloudListData item) {
        NewDeviceInfo device = MainPageHelper.getDeviceInfoById(item.getUid());
        if (device != null) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, device, false, null, false);
        }
    }

    @Override
    public void onGetListDataSuccess(List<CloudListData> items) {
        mItems.clear();
        mAdapter.clear();
        if (items != null) {
            mItems.addAll(items);
            for (CloudListData item : items) {
                mAdapter.add(item.getNickName() + "  " + stateText(item.getCsDisplay()));
            }
        }
        loadFlowPackages();
    }

    @Override
    public void onGetListDataFailed() {
        ToastUtil.showShort(R.string.network_error);
    }

    @Override
    public void onGetListDataFailedResult(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }
}
