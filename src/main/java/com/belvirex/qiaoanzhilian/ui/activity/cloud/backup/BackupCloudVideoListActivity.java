package com.belvirex.qiaoanzhilian.ui.activity.cloud.backup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.DialogHelper;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.GetBackupCsVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.L2CloudPlayerActivity;
import com.raldatro.lib_common_data.bean.DeleteCloudVideoCollectEvent;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 一台设备收藏（备份）的云视频：按页取，显示每段的日期时间，列表末尾再取下一页。
 * 点一段取它的播放地址播放（同云回放的时光相册），长按确认后从收藏中删除。
 */
public class BackupCloudVideoListActivity extends BelvirexBaseActivity implements GetBackupCloudVideoListView,
        DeleteCloudVideoStorageView {

    private static final int PAGE_SIZE = 20;

    private NewDeviceInfo mDevice;
    private GetBackupCsVideoListPresenterImpl mPresenter;
    private ArrayAdapter<String> mAdapter;
    private final List<GetBackupVideoListResponse.EventImageInfo> mClips = new ArrayList<>();
    private DeleteCloudVideoStoragePresenterImpl mDeletePresenter;
    private GetBackupVideoListResponse.EventImageInfo mDeleting;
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
        listView.setOnItemClickListener((parent, view, position, id) -> play(mClips.get(position)));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            GetBackupVideoListResponse.EventImageInfo clip = mClips.get(position);
            DialogHelper.deleteBottomDialog(this, getString(R.string.collected_clip_delete_hint), () -> delete(clip));
            return true;
        });
        mPresenter = new GetBackupCsVideoListPresenterImpl(this);
        mDeletePresenter = new DeleteCloudVideoStoragePresenterImpl(this);
        load();
    }

    private void play(GetBackupVideoListResponse.EventImageInfo clip) {
        new CloudVideoURLModelImpl().getVideoURLByEventId(clip, mDevice.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                Intent intent = new Intent(BackupCloudVideoListActivity.this, L2CloudPlayerActivity.class);
                intent.putExtra("url", eventVideoRsp.getIndex_info().getPlay_url());
                intent.putExtra("fileName", clip.getEvent_id() + clip.getDate() + clip.getTime());
                intent.putExtra("DEVICE_INFO", mDevice);
                startActivity(intent);
            }

            @Override
            public void onGetURLFailed() {
                ToastUtil.showShort(R.string.net_error_try_again_later);
            }

            @Override
            public void onGetURLFailedResult(String result) {
                ToastUtil.showShort(result);
            }
        });
    }

    private void delete(GetBackupVideoListResponse.EventImageInfo clip) {
        mDeleting = clip;
        List<GetBackupVideoListResponse.EventImageInfo> items = new ArrayList<>();
        items.add(clip);
        mDeletePresenter.deleteBackupCloudVideoStorage(items, mDevice.getUId());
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
                mClips.add(info);
                mAdapter.add(info.getDate() + " " + info.getTime());
            }
        }
    }

    @Override
    public void getBackupListFail() {
        mLoading = false;
        if (mPageIndex > 1) {
            mPageIndex--;
        }
        ToastUtil.showShort(R.string.network_error);
    }

    @Override
    public void getBackupListError(String errorCode) {
        mLoading = false;
        if (mPageIndex > 1) {
            mPageIndex--;
        }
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

    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> data) {
        int at = mClips.indexOf(mDeleting);
        if (at >= 0) {
            mClips.remove(at);
            mAdapter.remove(mAdapter.getItem(at));
            // the cloud playback page of the device takes the star off the clip
            EventBus.getDefault().post(new DeleteCloudVideoCollectEvent(mDevice.getUId(), mDeleting.getEvent_id()));
        }
        mDeleting = null;
    }

    @Override
    public void deleteCloudVideoStorageFail() {
        ToastUtil.showShort(R.string.network_error);
    }

    @Override
    public void deleteCloudVideoStorageError(String errorCode) {
        judgeToken(errorCode);
    }
}
