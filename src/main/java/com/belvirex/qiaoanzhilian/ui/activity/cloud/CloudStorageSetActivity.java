package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.callback.CloudDeviceListView;
import com.belvirex.common.bean.cloud.CloudListData;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudDeviceListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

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
        listView.setOnItemClickListener((parent, view, position, id) -> openDevice(mItems.get(position)));
        new CloudDeviceListPresenterImpl(this).setListViewData();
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
                mAdapter.add(item.getNickName() + "  " + item.getCsDisplay());
            }
        }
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
