package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.GetBackupCsVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 一台设备收藏（备份）的云视频：按页取，显示每段的日期时间，列表末尾再取下一页。
 */
public class BackupCloudVideoListActivity extends BelvirexBaseActivity implements GetBackupCloudVideoListView {

    private static final int PAGE_SIZE = 20;

    private NewDeviceInfo mDevice;
    private GetBackupCsVideoListPresenterImpl mPresenter;
    private ArrayAdapter<String> mAdapter;
    private int mPageIndex = 1;
    private boolean mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_set2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.cloud_favorites_set2);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        if (mDevice == null) {
            finish();
            return;
        }
        ListView listView = findViewById(R.id.lv_items);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
                if (!mLoading && total > 0 && first + visible >= total && total >= mPageIndex * PAGE_SIZE) {
                    mPageIndex++;
                    load();
                }
            }
        });
        mPresenter = new GetBackupCsVideoListPresenterImpl(this);
        load();
    }

    private void load() {
        mLoading = true;
        mPresenter.getBackupCsVideoList(mDevice, PAGE_SIZE, mPageIndex);
    }

    @Override
    public void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> images, NewDeviceInfo deviceBean) {
        mLoading = false;
        if (images != null) {
            for (GetBackupVideoListResponse.EventImageInfo info : images) {
                mAdapter.add(info.getDate() + " " + info.getBackup_datetime());
            }
        }
    }

    @Override
    public void getBackupListFail() {
        mLoading = false;
        ToastUtil.showShort(R.string.network_error);
    }

    @Override
    public void getBackupListError(String errorCode) {
        mLoading = false;
        judgeToken(errorCode);
    }

    @Override
    public void getBAckupListSizeSuccess(GetBackupVideoListResponse.CsBackupSumInfo sumInfo) {
    }

    @Override
    public void getCloudBackupSuccess(Object data) {
    }

    @Override
    public void getCloudBackupFail(String errorCode) {
    }
}
