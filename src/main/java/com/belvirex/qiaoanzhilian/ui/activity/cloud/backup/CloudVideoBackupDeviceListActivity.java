/*
 * Shows a titled list of the devices that have cloud storage. On creation it asks the presenter
 * for their ids, and the success callback resolves each id to a device through MainPageHelper and
 * shows its nickname. Tapping a row opens BackupCloudVideoListActivity with that row's device
 * under "DEVICE_INFO".
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.GetBackupCsVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 云存储收藏：有云存储的设备列表，点一台设备看它收藏的云视频。
 */
public class CloudVideoBackupDeviceListActivity extends BelvirexBaseActivity implements GetBackupCloudVideoListView {

    /**
     * Kept in step with mAdapter: row i shows the nickname of mDevices[i], and the item click
     * relies on this to turn a position into a device.
     */
    private final List<NewDeviceInfo> mDevices = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_set2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.cloud_favorites_set2);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.lv_items);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDevices.get(position));
            startActivity(intent);
        });
        // The presenter answers through this activity's GetBackupCloudVideoListView callbacks,
        // here getCloudBackupSuccess or getCloudBackupFail.
        new GetBackupCsVideoListPresenterImpl(this).requestCloudDevice("");
    }

    /**
     * @param data 有云存储的设备 id 列表
     */
    @Override
    public void getCloudBackupSuccess(Object data) {
        // Both lists are cleared and then appended together, so positions stay aligned after each
        // reload.
        mDevices.clear();
        mAdapter.clear();
        // Data that is not a List leaves both lists empty. Ids with no matching device are skipped
        // in both lists, so no row points at the wrong device.
        if (data instanceof List) {
            for (Object id : (List<?>) data) {
                NewDeviceInfo device = MainPageHelper.getDeviceInfoById(String.valueOf(id));
                if (device != null) {
                    mDevices.add(device);
                    mAdapter.add(device.getNickName());
                }
            }
        }
    }

    @Override
    public void getCloudBackupFail(String errorCode) {
        // A failure does not clear the lists, so rows from an earlier success stay on screen.
        judgeToken(errorCode);
    }

    @Override
    public void getBackupListSuccess(List<GetBackupVideoListResponse.EventImageInfo> images, NewDeviceInfo deviceBean) {
    }

    @Override
    public void getBackupListFail() {
    }

    @Override
    public void getBackupListError(String errorCode) {
    }

    @Override
    public void getBAckupListSizeSuccess(GetBackupVideoListResponse.CsBackupSumInfo sumInfo) {
    }
}
