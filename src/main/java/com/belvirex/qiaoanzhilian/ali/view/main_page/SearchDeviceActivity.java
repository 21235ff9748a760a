/*
 * Runs a keyword search for devices and lists their names. The adapter holds the names, and
 * mDeviceIds holds the matching ids at the same positions. Tapping a row loads that device's
 * detail and, on success, returns the id to the home page as the Activity result. Search and
 * detail calls both go through SearchDevicePresenterImpl, which is created in onViewCreated; both
 * click handlers rely on it already being set.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页搜索设备：按输入的名称向云端查设备，列出设备名称；点一台设备取它的详情（加入设备列表、
 * 建好 camera），回到首页像点设备列表那样打开它。
 */
public class SearchDeviceActivity extends BelvirexBaseActivity implements SearchDevicePresenterImpl.SearchDeviceCallBack {

    /** 不按设备类型筛选 */
    private static final int SEARCH_TYPE_ALL = 0;
    /** 首页打开搜索的请求码，结果带回点中的设备 DEVICE_ID */
    public static final int REQUEST_SEARCH_DEVICE = 774;

    private EditText mSearchEt;
    private TextView mEmptyTv;
    private ArrayAdapter<String> mAdapter;
    /**
     * Kept in step with mAdapter at every index, so a tapped position also indexes the device id;
     * each fill or clear must update both lists together.
     */
    private final List<String> mDeviceIds = new ArrayList<>();
    private SearchDevicePresenterImpl mSearchDevicePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_device;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mSearchEt = findViewById(R.id.search_et);
        mEmptyTv = findViewById(R.id.search_empty_tv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView resultLv = findViewById(R.id.search_result_lv);
        resultLv.setAdapter(mAdapter);
        // The row position maps directly into mDeviceIds because both lists are filled in the same
        // loop.
        resultLv.setOnItemClickListener((parent, view, position, id) -> openDevice(mDeviceIds.get(position)));
        mSearchDevicePresenter = new SearchDevicePresenterImpl();
        findViewById(R.id.search_tv).setOnClickListener(v -> search());
    }

    private void search() {
        // Surrounding spaces are trimmed, so a keyword of only spaces is treated as empty and no
        // request is sent.
        String keyword = mSearchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Sends SEARCH_TYPE_ALL, so results are not filtered by device type; results arrive
        // through this Activity's SearchDeviceCallBack methods.
        mSearchDevicePresenter.searchDevice(SEARCH_TYPE_ALL, keyword, this);
    }

    private void openDevice(String deviceId) {
        // The detail query takes a list, so the single id is wrapped in a one-element list.
        mSearchDevicePresenter.queryDeviceDetail(Collections.singletonList(deviceId), new SearchDevicePresenterImpl.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(List<NewDeviceInfo> newDeviceList) {
                // The home page reads the tapped id from the DEVICE_ID extra; the detail list
                // returned here is not passed on.
                setResult(RESULT_OK, new Intent().putExtra("DEVICE_ID", deviceId));
                finish();
            }

            @Override
            public void getDeviceDetailFail(String errorCode) {
                // On failure the page stays open and the error code is handed to judgeToken from
                // the base Activity.
                judgeToken(errorCode);
            }
        });
    }

    @Override
    public void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> result) {
        // Each new search replaces the previous results instead of adding to them.
        mAdapter.clear();
        mDeviceIds.clear();
        if (result != null) {
            for (SearchDeviceResponse.DataBean.RowsBean row : result) {
                mAdapter.add(row.getDeviceName());
                mDeviceIds.add(row.getDeviceId());
            }
        }
        // The empty-state text shows only when nothing was added, including when result is null;
        // otherwise it is cleared.
        mEmptyTv.setText(mAdapter.isEmpty() ? getString(R.string.search_no_device) : "");
    }

    @Override
    public void getDeviceListFail(String code) {
        // A failed search also clears old results, so a stale list cannot be tapped.
        mAdapter.clear();
        mDeviceIds.clear();
        mEmptyTv.setText(R.string.search_no_device);
    }
}
