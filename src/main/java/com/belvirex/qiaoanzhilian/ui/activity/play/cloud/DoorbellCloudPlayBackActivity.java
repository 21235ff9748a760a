/*
 * Lists one day's cloud-stored doorbell event clips and plays the tapped clip in an embedded
 * player. It also lets the user filter by event type or face, change day, delete, collect,
 * download, and build or play a time album for that day. onCreate sets today and mDate, then
 * initIntent must run before initView and initRecyclerView because both read deviceBean, and
 * initData creates myHandler and the backup and delete presenters and starts the first list
 * request. Presenter callbacks fill allEventList with every loaded event and rebuild eventList,
 * the list the adapter shows, by applying the current type or face filter. Tapping a row fetches
 * its play URL, builds mBackupCsData for collection and download, and starts playback, while
 * MyHandler ticks the progress bar and hides the controls and popups after delays, and mHandler
 * carries the time album polling and its timeout.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.BottomSpaceItemDecoration;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.adapter.DoorbellEventAdapter;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerPopup;
import com.belvirex.lib_common_ui.dialog.EventScreenPopup;
import com.belvirex.lib_common_ui.dialog.FacePopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.CommonGuarder;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoURLModelImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.DeleteCloudVideoStoragePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.AddTaskParams;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.VideoGunBallDownloadManager;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.VisitRecordHelper;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.DeleteCloudVideoCollectEvent;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_common_data.callback.CheckVasOpenDetailCallBack;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.IMediaPlayListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valletor.ffmpeg.FFmpegUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the list, backup, download and delete presenters and as a download finish
 * listener; their results arrive through the interface methods below, and the overrides with empty
 * bodies ignore their event.
 */
public class DoorbellCloudPlayBackActivity extends BelvirexBaseActivity
        implements CloudVideoListView, CheckVasOpenDetailCallBack,
        BackupCsVideoView, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DeleteCloudVideoStorageView,
        DownloadVideoMonitor.FinishedListener {

    private static final String TAG = "DoorbellCloudPlayBack";

    /**
     * Base code for MyHandler messages: PROGRESS_BAR ticks the progress display, PROGRESS_BAR + 1
     * hides the media controls, PROGRESS_BAR + 2 dismisses the collection popup and PROGRESS_BAR +
     * 3 dismisses the download popup.
     */
    private static final int PROGRESS_BAR = 0x1212;

    private ActivityDoorbellCloudPlayBackBinding binding;
    private CloudViewModel cloudViewModel;

    private NewDeviceInfo deviceBean;
    /**
     * Rows the adapter shows; the adapter is built over this same instance, so filters clear and
     * refill it instead of assigning a new list, and every entry is also an entry of allEventList.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> eventList = new ArrayList<>();
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> allEventList = new ArrayList<>(); // 全部事件列表(过滤器使用)
    private DoorbellEventAdapter eventAdapter;

    /**
     * Play URL from the last URL response that carried one; the replay button restarts playback
     * from it.
     */
    public String mCloudUrl;
    private boolean isCloudPlayFullScreen = false;
    private boolean isSilent = false;
    private boolean mCloudPlaying = false;
    private AudioManager audioManager;

    /**
     * Set true by the prepared listener in playCloudVideo and cleared when another row is tapped;
     * until then touches on the video view are ignored and onResume does not restart playback.
     */
    private boolean videoPrepared = false;
    public int currentVolume;

    /**
     * Wall-clock time of the last player start, used by the pause listener to report how long the
     * clip was watched.
     */
    private long mVideoStartTime;
    /**
     * Clip length in milliseconds, taken from play_duration in the URL response; it is also the
     * seek bar maximum.
     */
    private long videoDuration = 0;
    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    private TranslateAnimation translateDeleteAniShow;
    private TranslateAnimation translateDeleteAniHide;
    /**
     * True while a finger is on the seek bar, so the one-second ticks and the completion handler
     * leave the thumb where the user is dragging it.
     */
    private boolean seekBarDraging = false;
    /**
     * Whether playback is under way; showMediaController shows the play/pause button only when it
     * is true, and completion sets it back to false.
     */
    private Boolean videoStarted = false;
    private boolean isLocalMonitor = false;
    /**
     * Date string for the current day, built once in onCreate in the same format as mDate;
     * comparing the two decides pull-to-refresh and whether the time album entry can appear.
     */
    private String today;
    private DatePickerPopup datePickerPopup;
    /**
     * Day whose events are listed; every list, face and time album request passes it.
     */
    private String mDate;
    /**
     * Dates that have stored video, reformatted from the calendar response in firstResume and
     * handed to the date picker each time it opens; null until the first calendar result arrives.
     */
    private ArrayList<String> markerList;
    public LoadingDialog timeAlbumLoadDialog; // 生成时光相册加载框
    private AndroidMediaController mMediaController;
    /**
     * Time album generated for mDate; while non-null, the time album button plays it instead of
     * starting generation.
     */
    private CloudThumbnailListRsp.EventImageInfo mEventImageInfo;
    public PlayLoadingView mPlayerLoadingView;
    private LoadingDialog loadingDialog;
    private CloudVideoURLModelImpl mCloudVideoMessageModel;
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    private MyHandler myHandler;
    private PopupWindow collectionSuccessPopup;
    /**
     * Source description of the selected clip, rebuilt in getVideoUrl on each successful URL fetch
     * and cleared when a new row is tapped; collection, download and the download check all need
     * it non-null.
     */
    private BackupCsData mBackupCsData;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    public CommonOptionDialog optionDialog;
    private DeleteCloudVideoStoragePresenter deleteCVSPresenter;
    private EventScreenPopup eventScreenPopup;
    private FacePopup facePopup;
    private List<CloudFaceImgRsp.ImageInfoBean> imageInfoBeanList = new ArrayList<>();
    /**
     * Portrait player height in pixels; initView replaces this starting value with a height
     * derived from the screen width, and a portrait configuration change restores it.
     */
    private int playerHeight = 220;
    private List<Object> mItems = new ArrayList<>();
    private int deleteCount = 0;//删除个数
    private boolean isFirstLoad = true;
    private PopupWindow downloadPopup;
    /**
     * Event ids sent with the latest delete request; deleteCloudVideoStorageSuccess removes the
     * rows whose id is in this list.
     */
    public List<String> deleteIntegerList = new ArrayList<>();
    /**
     * -1 shows every type; any other value keeps only rows whose getEvent_type equals it, and the
     * filter is reapplied after each page load.
     */
    private int screenType = -1; // 事件过滤标识
    private int mSystemUiVisibilityPortrait;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    /**
     * Event id chosen in the face popup; empty means no face filter, and a non-empty value is
     * reapplied after each page load.
     */
    private String faceEventId = "";
    /**
     * Index of the chosen entry in imageInfoBeanList, where 0 is the empty placeholder meaning no
     * face filter; tvFace shows as selected only when it is not 0.
     */
    public int faceSelectPos = 0;
    /**
     * Snapshot of eventList walked while rows are removed from the live list, so the loop's
     * indices refer to the order before deletion.
     */
    public ArrayList<CloudThumbnailListRsp.EventImageInfo> tempEventList = new ArrayList<>();

    /**
     * Video id of the download being checked, built from the device uid and the selected clip's
     * event id; downloadEnableListener reads it when the check answers.
     */
    private String id = "";

    /**
     * Created during construction, so it posts to the thread that built the activity; onDestroy
     * drops all of its callbacks.
     */
    public Handler mHandler = new Handler();

    /**
     * Asks for generation again; generateTimeAlbumResult reposts it every 2000 ms while the server
     * reports the album as still in progress.
     */
    public Runnable timeAlbumRunnable = new Runnable() {
        @Override
        public void run() {
            generateTimeAlbum();
        }
    };

    // 生成时光相册超时
    public Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only if the loading dialog is still up, so no failure toast appears when a
            // result or a tap outside has already closed it.
            if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
                dismissTimeAlbumLoadingDialog();
                ToastUtil.showShort(R.string.generate_time_album_fail_try_again);
            }
        }
    };

    /**
     * Asks DownloadVideoMonitor whether the selected clip is still downloading and updates that
     * clip's download flag through downloadEnableListener; does nothing before a clip's URL has
     * been fetched.
     */
    private void checkDownloading() {
        if (mBackupCsData != null) {
            id = EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            DownloadVideoMonitor.checkTaskIfDownloading(id, downloadEnableListener);
        }
    }

    /**
     * Download state callback: a clip that is downloading gets enableDownload false, so its
     * download button shows a toast instead of queuing a second task.
     */
    private final Function1<Boolean, Unit> downloadEnableListener = new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean downloading) {
            setEventDownloadEnabled(!downloading, id);
            return null;
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    private void deleteEvent() {
        // Cleared first so ids from a previous request cannot match rows in the next success
        // callback.
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
        CloudVideoData.VideoContent position;
        for (CloudThumbnailListRsp.EventImageInfo value : eventList) {
            if (value.isDeleteCheck()) {
                position = new CloudVideoData.VideoContent();
                position.setEvent_id(value.getEvent_id());
                position.setBucket_name(value.getBucket_name());
                position.setEnd_point(value.getEnd_point());
                position.setDate(value.getDate());
                deleteList.add(position);
                deleteIntegerList.add(value.getEvent_id());
            }
        }
        LogUtil.i("ddd", "deleteList = " + deleteList.size());

        // When nothing is checked, only a toast appears: no request is sent and no waiting dialog
        // opens.
        if (deleteList.size() == 0) {
            ToastUtil.showShort(R.string.please_select_cloud_storage_video);
        } else {
            NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.deleting), true);
            deleteCVSPresenter.deleteCloudVideoStorage(deleteList, deviceBean.getUId());
        }
    }

    /**
     * Deletes one row regardless of its check state, using the same request and success path as
     * the batch delete.
     */
    private void deleteSingleEvent(CloudThumbnailListRsp.EventImageInfo eventInfo) {
        deleteIntegerList.clear();
        List<CloudVideoData.VideoContent> deleteList = new ArrayList<>();
        CloudVideoData.VideoContent position = new CloudVideoData.VideoContent();
        position.setEvent_id(eventInfo.getEvent_id());
        position.setBucket_name(eventInfo.getBucket_name());
        position.setEnd_point(eventInfo.getEnd_point());
        position.setDate(eventInfo.getDate());
        deleteList.add(position);
        deleteIntegerList.add(eventInfo.getEvent_id());
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.deleting), true);
        deleteCVSPresenter.deleteCloudVideoStorage(deleteList, deviceBean.getUId());
    }

    private void dismissTimeAlbumLoadingDialog() {
        if (timeAlbumLoadDialog != null && timeAlbumLoadDialog.isShowing()) {
            timeAlbumLoadDialog.dismiss();
        }
    }

    /**
     * Queues a download of the given row after checking, in this order, the network, the free
     * space and that a clip's URL has been fetched; the popup shown afterwards is updated by
     * onSuccess or onFailure.
     */
    private void download(CloudThumbnailListRsp.EventImageInfo videoInfo) {
        if (!NetworkUtil.isNetworkAvailable(DoorbellCloudPlayBackActivity.this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }
        // Below the threshold from PlayerUtil.getAvailableSize, a warning dialog is shown and
        // nothing is queued.
        if (PlayerUtil.getAvailableSize() < 300L) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        if (mBackupCsData != null) {
            // Marks the row busy at once, so a second tap shows a toast even before the monitor
            // reports.
            videoInfo.enableDownload = false;
            // Makes this activity receive onSuccess, onFailure and onRemove; onDestroy unregisters
            // it.
            DownloadVideoMonitor.registerFinishListener(this);
            // Both popups sit at the bottom of the window, so any open one is closed before the
            // new download popup is shown there.
            if (downloadPopup != null && downloadPopup.isShowing()) {
                downloadPopup.dismiss();
            }
            if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
                collectionSuccessPopup.dismiss();
            }
            // The tapped row is downloaded; its task fetches the play URL by the row's event.
            DownloadVideoMonitor.addDownloadTask(deviceBean.getUId(), deviceBean.getDevicePasswd(),
                    new AddTaskParams(videoInfo.getEvent_id(), videoInfo.getBucket_name(), videoInfo.getEnd_point(),
                            videoInfo.getDate(), videoInfo.getImage_url()), null, false, null, null);
            getDownloadPopup();
        }
    }

    /**
     * Rows with enableDownload false only get a toast; otherwise write storage permission is
     * checked first, and when hasWriteExternalStoragePermission returns false nothing is queued.
     */
    private void downloadBtnClick(CloudThumbnailListRsp.EventImageInfo eventInfo) {
        if (!eventInfo.enableDownload) {
            ToastUtil.showShort(R.string.has_downloading);
        } else {
            if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                    getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
                return;
            }
            download(eventInfo);
        }
    }


    /**
     * Stops both the refresh and load-more spinners; every list result and failure callback calls
     * it, so a spinner does not wait for its timeout once an answer arrives.
     */
    private void finishRefreshLayout() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Requests the album for mDate; the answer arrives in generateTimeAlbumResult or
     * generateTimeAlbumFail.
     */
    private void generateTimeAlbum() {
        mCloudVideoListPresenter.generateTimeAlbum(mDate, deviceBean.getUId());
    }

    /**
     * Fetches the play URL of a generated time album and opens the full player with it on success;
     * failures go through onGetDataFailedShow, which also closes the loading dialog shown here.
     */
    private void getCloudVideoUrl(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        loadingDialog.show();
        mCloudVideoMessageModel.getTimeAlumVideoURLByEventId(eventImageInfo, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp eventVideoRsp) {
                loadingDialog.dismiss();
                String videoUrl = eventVideoRsp.getIndex_info().getPlay_url();
                // The file name handed to the player is the event id, date and time joined with no
                // separator.
                String file = eventImageInfo.getEvent_id() + eventImageInfo.getDate() + eventImageInfo.getTime();
                toPlayViewActivity(videoUrl, file, eventImageInfo, eventVideoRsp.getBackup_flag());
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String errCode) {
                onGetDataFailedShow(errCode);
            }
        });
    }

    /**
     * Builds and shows a new download popup on each call and replaces the field, so
     * updatePopStatus and the delayed dismiss act on the newest one.
     */
    private void getDownloadPopup() {
        View mPopupView = LayoutInflater.from(DoorbellCloudPlayBackActivity.this).inflate(R.layout.popup_collection_success, null, false);
        downloadPopup = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView mIv = mPopupView.findViewById(R.id.appCompatImageView5);
        mIv.setImageResource(R.drawable.icon_downloading);
        TextView mTvDesc = mPopupView.findViewById(R.id.appCompatTextView);
        mTvDesc.setText(R.string.video_downloading);
        View mViewClick = mPopupView.findViewById(R.id.tv_click_view);
        mViewClick.setOnClickListener(v -> {
            Intent downIntent = new Intent(this, LocalVideoActivity.class);
            // While the text still reads as downloading, the local video screen is asked to open
            // its in-progress page; once updatePopStatus has changed the text, the plain screen
            // opens.
            if (TextUtils.equals(getString(R.string.video_downloading),
                    mTvDesc.getText().toString())) {
                downIntent.putExtra("page_key", "to_loading_page");
            }
            startActivity(downIntent);
        });
        View mViewClose = mPopupView.findViewById(R.id.img_close);
        mViewClose.setOnClickListener(v -> downloadPopup.dismiss());
        downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Toggles the face popup: an open popup is closed; otherwise the face list for mDate is
     * requested and onGetFaceImageSuccess opens the popup with the fresh list. Delete mode is left
     * in every case.
     */
    private void getFaceData() {
        if (facePopup == null) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
            mCloudVideoListPresenter.onGetFaceImageList("0", "",
                    "", mDate, "50", deviceBean.getUId());
        } else {
            if (facePopup.isShowing()) {
                facePopup.dismiss();
            } else {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
                mCloudVideoListPresenter.onGetFaceImageList("0", "",
                        "", mDate, "50", deviceBean.getUId());
            }
        }
        hideDeleteLayout();
    }

    /**
     * Toggles the event type popup, creating it and its listeners on first use; choosing a type
     * rebuilds eventList from allEventList and clears the face filter.
     */
    private void getFilterData() {
        if (eventScreenPopup == null) {
            eventScreenPopup = new EventScreenPopup(this);
            eventScreenPopup.setOnItemClickListener(data -> {
                eventScreenPopup.dismiss();
                // Cleared before refilling because setFilterData only appends.
                eventList.clear();
                screenType = data;
                if (data == -1) {
                    eventList.addAll(allEventList); // 全部类型
                    binding.ivScreen.setImageResource(R.drawable.ic_screen);
                    binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                } else {
                    setFilterData(data);
                }
                eventAdapter.notifyDataSetChanged();
                binding.setHasData(eventList.size() != 0);
                // Type and face filters exclude each other: picking a type drops the face choice,
                // and showFaceDialog likewise resets screenType.
                faceEventId = "";
                faceSelectPos = 0;
                binding.tvFace.setSelected(false);
                return null;
            });
            eventScreenPopup.setOnDismissListener(() -> {
                binding.layoutScreen.setSelected(false);
            });
            eventScreenPopup.showAsDropDown(binding.linScreen);
        } else {
            if (eventScreenPopup.isShowing()) {
                eventScreenPopup.dismiss();
            } else {
                eventScreenPopup.showAsDropDown(binding.linScreen);
            }
        }
        // Highlighted only while the popup is open with no type chosen; a chosen type keeps the
        // coloured border set in setFilterData instead.
        binding.layoutScreen.setSelected(screenType == -1 && eventScreenPopup.isShowing());
        hideDeleteLayout();
    }

    /**
     * onCreate calls this once to build the collection popup without showing it; backupSucess
     * shows it and uses it without a null check, so this must run first.
     */
    private void getPopup() {
        View mPopupView = LayoutInflater.from(DoorbellCloudPlayBackActivity.this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View mViewClick = mPopupView.findViewById(R.id.tv_click_view);
        mViewClick.setOnClickListener(v -> {
            Intent intent = new Intent(DoorbellCloudPlayBackActivity.this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivity(intent);
        });
        View mViewClose = mPopupView.findViewById(R.id.img_close);
        mViewClose.setOnClickListener(v -> collectionSuccessPopup.dismiss());
    }


    /**
     * Fetches the clip's play URL and duration, records them in mCloudUrl and mBackupCsData,
     * resets the seek bar and starts playback; failures go through onGetDataFailedShow.
     */
    private void getVideoUrl(CloudThumbnailListRsp.EventImageInfo content) {
        mCloudVideoMessageModel.getVideoURLByEventId(content, deviceBean.getUId(), new CloudVideoURLModel.URLCallback() {
            @Override
            public void onGetURLSuccess(EventVideoRsp urlRsp) {
                loadingDialog.dismiss();
                if (urlRsp != null && urlRsp.getIndex_info() != null && urlRsp.getIndex_info().getPlay_url() != null) {
                    mCloudUrl = urlRsp.getIndex_info().getPlay_url();
                }
                // Built from the tapped row rather than from the response, so later collection and
                // download requests describe that clip.
                mBackupCsData = new BackupCsData();
                mBackupCsData.setSource_bucket_name(content.getBucket_name());
                mBackupCsData.setSource_date(content.getDate());
                mBackupCsData.setSource_endpoint(content.getEnd_point());
                mBackupCsData.setSource_event_id_list(content.getEvent_id());
                mBackupCsData.setImage_url(content.getImage_url());
                mBackupCsData.setBackup_flag(urlRsp.getBackup_flag());
                mBackupCsData.setEnd_point(content.getEnd_point());
                mBackupCsData.setEvent_id(content.getEvent_id());
                mBackupCsData.setDate(content.getDate());

                binding.sbTime.setProgress(0);
                binding.tvVideoPosition.setText("00:00");
                // play_duration is converted from seconds to milliseconds: for example "12.5"
                // gives 12500. That value is shown as the duration and used as the seek bar
                // maximum, so player positions in milliseconds map straight onto the bar.
                videoDuration = (long) (Double.parseDouble(urlRsp.getIndex_info().getPlay_duration()) * 1000);
                binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
                binding.sbTime.setMax((int) videoDuration);
                if (!TextUtils.isEmpty(mCloudUrl)) {
                    playCloudVideo(mCloudUrl, false);
                }
            }

            @Override
            public void onGetURLFailed() {
                onGetDataFailedShow(null);
            }

            @Override
            public void onGetURLFailedResult(String errCode) {
                onGetDataFailedShow(errCode);
            }
        });
    }

    /**
     * Leaves delete mode only if its bar is showing; list reloads and the filter and face popups
     * call it, so a half-made selection is dropped when the rows change.
     */
    private void hideDeleteLayout() {
        if (binding.deleteLayout.getVisibility() == View.VISIBLE) {
            eventAdapter.cancelLongClick();
            binding.deleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the first page request for mDate behind the loading dialog and creates myHandler and
     * the backup and delete presenters; anything that sends handler messages or uses those
     * presenters depends on this having run.
     */
    private void initData() {
        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        loadingDialog.show();
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
        myHandler = new MyHandler(this);
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        deleteCVSPresenter = new DeleteCloudVideoStoragePresenterImpl(this);
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    private void initEvent() {
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages are loaded only while the presenter holds a marker; an empty marker means
                // the last page is already loaded, so the spinner stops at once with a toast.
                String makert = mCloudVideoListPresenter.getMarker();
                if (!TextUtils.isEmpty(makert)) {
                    hideDeleteLayout();

                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                    // The 4000 ms limit only ends the spinner if no answer comes;
                    // finishRefreshLayout stops it earlier when a result arrives.
                    refreshLayout.finishLoadMore(4000);
                } else {
                    ToastUtil.showShort(getResources().getString(R.string.not_more_data));
                    refreshLayout.finishLoadMore();
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hideDeleteLayout();
                if (mDate.equals(today)) { //下拉刷新只能在当天
                    // Clearing the presenter's items first lets the fresh request rebuild the day
                    // from the start; other days send no refresh request and just show the spinner
                    // for 2000 ms.
                    mCloudVideoListPresenter.clearItemsData();
                    mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                    refreshLayout.finishRefresh(4000);
                } else {
                    refreshLayout.finishRefresh(2000);
                }
            }
        });

        binding.sbTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekBarDraging = true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    seekBarDraging = false;
                }
                // Returns false so the seek bar still handles the touch; the flag only keeps
                // progress ticks from moving the thumb under the finger.
                return false;
            }
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                // Seeks only when the finger lifts, so dragging does not flood the player with
                // seeks; the progress is in milliseconds because the maximum is the clip length.
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());

            }
        });
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            // Leaving full screen restores sensor-driven portrait, and onConfigurationChanged then
            // restores the portrait layout.
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(DoorbellCloudPlayBackActivity.this);
        });
        binding.returnBack.setOnClickListener(v -> finish());
        binding.layoutScreen.setOnClickListener(v -> {
            getFilterData();
        });
        binding.tvFace.setOnClickListener(v -> {
            getFaceData();
        });
        Drawable drawable = getResources().getDrawable(R.drawable.ic_face);
        // Sized by hand to 24 dp square because setCompoundDrawables draws the drawable at its own
        // bounds.
        drawable.setBounds(0, 0, (int) MainUtil.dip2px(this, 24), (int) MainUtil.dip2px(this, 24));
        binding.tvFace.setCompoundDrawables(drawable, null, null, null);
        // A later day cannot be chosen while today is shown.
        binding.nextDayIv.setEnabled(!DateUtil.isToday(mDate));

        binding.datePickerLayout.setOnClickListener(v -> {
            if (datePickerPopup == null) {
                datePickerPopup = new DatePickerPopup(DoorbellCloudPlayBackActivity.this, mDate);
                datePickerPopup.setOnItemClickListener((view1, position, dateInfo) -> {

                    // Choosing a day reports the switch, then moves mDate, updates the day arrows
                    // and label, resets the filters and clears both lists before requesting the
                    // first page of the new day.
                    Map<String, String> params = new HashMap<>();
                    params.put("original_date", mDate);
                    params.put(" target_date", dateInfo.getDate());
                    ClsLogger.reportEvent("2", "calendar_switching", "cloud_replay", new Gson().toJson(params));

                    datePickerPopup.dismiss();
                    mDate = dateInfo.getDate();
                    if (DateUtil.isToday(mDate)) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        // Drops the first five characters of the date and uses the rest as the
                        // label.
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();
                    refreshUpdateUI();
                    mCloudVideoListPresenter.clearItemsData();
                    eventList.clear();
                    allEventList.clear();
                    mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                });
                // Markers are set before every showing so calendar data that arrived after the
                // popup was built still appears.
                datePickerPopup.getBinding().datePicker.setMarkerList(markerList);
                datePickerPopup.showAsDropDown(binding.linScreen);
            } else {
                if (datePickerPopup.isShowing()) {
                    datePickerPopup.dismiss();
                } else {
                    datePickerPopup.getBinding().datePicker.setMarkerList(markerList);
                    datePickerPopup.showAsDropDown(binding.linScreen);
                }
            }
        });

        binding.preDayIv.setOnClickListener(v -> {
            // Moves mDate back one day; setDayData reloads the list and updates the arrows.
            mDate = DateUtil.getProDay(mDate);
            setDayData();
        });

        binding.nextDayIv.setOnClickListener(v -> {
            // The next-day arrow is disabled on today, so this cannot step past the current day.
            mDate = DateUtil.getNextDay(mDate);
            setDayData();
        });

        binding.deleteLayout.setOnClickListener(v -> {
            // The whole bar acts as a check-all toggle, and the delete button's state follows the
            // check-all state.
            binding.checkAllIv.setSelected(!binding.checkAllIv.isSelected());
            eventAdapter.setCheckAll(binding.checkAllIv.isSelected());
            binding.checkAllTv.setSelected(binding.checkAllIv.isSelected());
            binding.selectDeleteTv.setSelected(binding.checkAllIv.isSelected());
            binding.selectDeleteTv.setEnabled(binding.checkAllIv.isSelected());
        });

        binding.selectCancalTv.setOnClickListener(v -> {
            // Leaves delete mode and plays the slide-down animation.
            eventAdapter.cancelLongClick();
            binding.deleteLayout.setVisibility(View.GONE);
            binding.deleteLayout.startAnimation(translateDeleteAniHide);
        });

        binding.selectDeleteTv.setOnClickListener(v -> {
            // Counts the checked rows so the confirmation text can give the number; confirming
            // runs deleteEvent.
            deleteCount = 0;
            for (CloudThumbnailListRsp.EventImageInfo value : eventList) {
                if (value.isDeleteCheck()) {
                    deleteCount++;
                }
            }
            DialogHelper.deleteBottomDialog(this, getResources().
                            getString(R.string.delete_sure_hint1) +
                            deleteCount +
                            getResources().getString(R.string.delete_sure_hint2),
                    this::deleteEvent);
        });

        binding.timeAlbumTv.setOnClickListener(v -> {
            // With no album yet, the loading dialog opens, a 180 * 1000 ms (three minute) timeout
            // is armed and generation starts, and generateTimeAlbumResult keeps polling until an
            // answer; with an album already known, it is played instead.
            if (mEventImageInfo == null) {
                showTimeAlbumLoadingDialog();
                mHandler.postDelayed(timeOutRunnable, 180 * 1000);//生成时光相册的超时时间
                generateTimeAlbum();
                ClsLogger.reportEvent("2", "time_album_click", "cloud_replay");
            } else {
                getCloudVideoUrl(mEventImageInfo);
            }
        });
        // An empty listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the list underneath.
        binding.timeAlbumLayout.setOnClickListener(v -> {

        });

        binding.ivFullScreen.setOnClickListener(v -> {
            // Toggles between forced landscape with setFullScreen and sensor portrait with
            // cancelFullScreen; onConfigurationChanged switches the layout itself.
            if (!isCloudPlayFullScreen) {
                isCloudPlayFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen(DoorbellCloudPlayBackActivity.this);
            } else {
                isCloudPlayFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                cancelFullScreen(DoorbellCloudPlayBackActivity.this);
            }
        });
        binding.ivVoice.setOnClickListener(v -> {
            // setSilent saves the volume before muting so that unmuting can restore it.
            isSilent = !isSilent;
            setSilent(isSilent);
        });
        binding.ivReplay.setOnClickListener(v -> {
            // Restarts the last clip with isAutoRetry true, which skips the hud binding and volume
            // restore already done on the first start.
            if (!TextUtils.isEmpty(mCloudUrl)) {
                binding.ivReplay.setVisibility(View.GONE);
                playCloudVideo(mCloudUrl, true);
            }
        });

        binding.cloudIjkVideoView.setOnTouchListener((v, event) -> {
            // Until the clip is prepared there are no controls to toggle; returning false in every
            // branch leaves the touch to the view.
            if (!videoPrepared) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
            }
            return false;
        });

        binding.ivVideoPlay.setOnClickListener(v -> {
            // Selected means paused: a tap then resumes playback and reports a play event,
            // otherwise it pauses; the selected state flips afterwards.
            if (v.isSelected()) {
                binding.cloudIjkVideoView.start();
                ClsLogger.reportEvent("2", "cloud_replay_play", "cloud_replay");
            } else {
                binding.cloudIjkVideoView.pause();
            }
            v.setSelected(!v.isSelected());
        });

        binding.ivDeviceSetting.setOnClickListener(v -> {
            // Returns early when CommonUiHelper.interruptOverClick returns false, and also when
            // there is no device to pass.
            if (!CommonUiHelper.interruptOverClick()) {
                return;
            }
            if (deviceBean == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", deviceBean);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, NewDeviceSettingActivity.class);
            // Request code 2 is matched in onActivityResult.
            startActivityForResult(intent, 2);
        });

        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            startActivityForResult(intent, 22);
        });
    }

    private void initIntent() {
        // Reads the device, an optional event to play first and an optional date from the
        // launching intent; without a date, mDate stays today and the label keeps its layout text.
        if (getIntent() == null) {
            finish();
        }
        deviceBean = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EVENT_IMAGE_INFO");
        String date = getIntent().getStringExtra("date");
        LogUtil.i(TAG, "date = " + date);
        if (!TextUtils.isEmpty(date)) {
            mDate = date;
            // today is already set, because onCreate assigns it before calling this.
            if (date.equals(today)) {
                binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            } else {
                binding.datePickerTv.setText(mDate.substring(5));
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initRecyclerView() {
        // The adapter works on eventList itself, so notify calls after changes to eventList redraw
        // it.
        eventAdapter = new DoorbellEventAdapter(eventList, deviceBean.selfDevice(), false, deviceBean);
        // A long press enters delete mode with the pressed row checked; the time album entry is
        // hidden so the delete bar takes its place.
        eventAdapter.setOnItemLongClickListener((view, position, eventInfo) -> {
            binding.timeAlbumLayout.setVisibility(View.GONE);
            binding.deleteLayout.setVisibility(View.VISIBLE);
            binding.deleteLayout.startAnimation(translateDeleteAniShow);
            binding.checkAllIv.setSelected(false);
            binding.checkAllTv.setSelected(false);
            eventAdapter.setCheckPos(eventInfo, position, true);
            binding.selectDeleteTv.setSelected(true);
            binding.selectDeleteTv.setEnabled(true);
        });
        // Dispatches on the id of the tapped child view: collect, download, check or delete, while
        // any other view plays the row.
        eventAdapter.setOnItemClickListener((view, position, eventInfo) -> {
            if (view.getId() == R.id.iv_collection) {
                if (deviceBean != null && mBackupCsData != null) {
                    // backup_flag 1 on the row cancels the collection and any other value
                    // collects; the request sends mBackupCsData, and the row's icon changes before
                    // the server answers.
                    if (eventList.get(position).getBackup_flag() == 1) {
                        backupCsVideoPresenter.deleteBackupCloudVideoStorage(mBackupCsData, deviceBean.getUId());
                        eventAdapter.setCollectionStatus(eventInfo, position, 0);
                    } else {
                        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
                        backupCsVideoPresenter.backupCsVideo(deviceBean.getUId(), mBackupCsData);
                        eventAdapter.setCollectionStatus(eventInfo, position, 1);
                    }
                }
            } else if (view.getId() == R.id.iv_download) {
                downloadBtnClick(eventInfo);
            } else if (view.getId() == R.id.iv_check) {
                eventAdapter.setCheckPos(eventInfo, position, false);
                // 有任一选中项时可删除
                for (CloudThumbnailListRsp.EventImageInfo value : eventList) {
                    // Enables the delete button as soon as one checked row is found; the button
                    // stays disabled only if the loop finishes without one.
                    if (value.isDeleteCheck()) {
                        binding.selectDeleteTv.setSelected(true);
                        binding.selectDeleteTv.setEnabled(true);
                        return;
                    }
                    binding.selectDeleteTv.setSelected(false);
                    binding.selectDeleteTv.setEnabled(false);
                }
            } else if (view.getId() == R.id.iv_delete) {
                // The row is checked first so it shows as selected while the single-delete
                // confirmation is open.
                eventAdapter.setCheckPos(eventInfo, position, true);
                DialogHelper.deleteBottomDialog(this, getResources().
                                getString(R.string.delete_sure_hint1) +
                                "1" +
                                getResources().getString(R.string.delete_sure_hint2),
                        () -> deleteSingleEvent(eventInfo));
            } else {
                if (!CommonUiHelper.interruptOverClick()) {
                    return;
                }
                // Clears the previous selection and marks only the tapped row, notifying just the
                // rows that changed.
                for (int i = 0; i < eventList.size(); i++) {
                    CloudThumbnailListRsp.EventImageInfo value = eventList.get(i);
                    if (value.isCheck()) {
                        value.setCheck(false);
                        eventAdapter.notifyItemChanged(i);
                    }
                }
                eventInfo.setCheck(true);
                eventAdapter.notifyItemChanged(position);
                // Both are cleared until the new URL arrives, so touches on the video and taps on
                // collect or download wait for the new clip.
                videoPrepared = false;
                mBackupCsData = null;
                getVideoUrl(eventInfo);
            }
        });
        binding.rcyEvent.setLayoutManager(new LinearLayoutManager(this));
        int bottomSpace = getResources().getDimensionPixelSize(R.dimen.dp_48);
        binding.rcyEvent.addItemDecoration(new BottomSpaceItemDecoration(bottomSpace));
        binding.rcyEvent.setAdapter(eventAdapter);
        binding.rcyEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The time album entry never appears for today, so scrolling does not toggle it.
                if (today.equals(mDate)) {
                    return;
                }
                // 上滑隐藏、下滑显示时光相册入口
                if (dy > 0 && binding.timeAlbumLayout.getVisibility() == View.VISIBLE) {
                    binding.timeAlbumLayout.setVisibility(View.GONE);
                    binding.timeAlbumLayout.startAnimation(translateAniHide);
                }
                if (dy < 0 && binding.timeAlbumLayout.getVisibility() == View.GONE) {
                    binding.timeAlbumLayout.setVisibility(View.VISIBLE);
                    binding.timeAlbumLayout.startAnimation(translateAniShow);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Saves the portrait system UI flags for restoring after landscape, marks the voice icon
        // as on, disables seeking until a clip starts and sizes the player.
        mSystemUiVisibilityPortrait = getWindow().getDecorView().getSystemUiVisibility();
        binding.ivVoice.setSelected(true);
        binding.sbTime.setEnabled(false);
        if (deviceBean != null) {
            binding.tvTitle.setText(deviceBean.getBelvirexInfo().getNick_name());
        }
        // The loading overlay sits on the player container and stays hidden until playCloudVideo
        // shows it; its empty click listener consumes taps.
        mPlayerLoadingView = new PlayLoadingView(this, new MYCamera());
        binding.linLive.addView(mPlayerLoadingView);
        mPlayerLoadingView.setVisibility(View.GONE);
        mPlayerLoadingView.setOnClickListener(view1 -> {
        });
        // 0.5625 is 9/16, giving a 16:9 player: a screen 1080 px wide gets a player 607 px tall
        // after truncation.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
        binding.linLive.getLayoutParams().height = playerHeight;
        binding.setIsSelfDevice(deviceBean.selfDevice());
    }

    private void showFaceDialog() {
        // Opens the face popup over the list just loaded into imageInfoBeanList and marks the
        // current choice; nothing opens when the list is empty.
        if (imageInfoBeanList.isEmpty()) {
            return;
        }
        // The placeholder at index 0 keeps the default position of 0 valid.
        imageInfoBeanList.get(faceSelectPos).setSelected(true);
        if (facePopup == null) {
            facePopup = new FacePopup(this, imageInfoBeanList);
            // Picking a face resets the type filter, rebuilds eventList for that face's event id
            // and moves the selection mark to the picked entry; a null entry is ignored.
            facePopup.setOnItemClickListener((view, position, faceInfo) -> {
                if (faceInfo == null) {
                    return;
                }
                faceSelectPos = position;
                eventList.clear();
                screenType = -1;
                binding.ivScreen.setImageResource(R.drawable.ic_screen);
                binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                if (eventScreenPopup != null) {
                    eventScreenPopup.setPosition(-1);
                }

                faceEventId = faceInfo.getEvent_id();
                setFaceData();

                binding.setHasData(eventList.size() != 0);
                eventAdapter.notifyDataSetChanged();
                for (CloudFaceImgRsp.ImageInfoBean face : imageInfoBeanList) {
                    if (face.getSelected()) {
                        face.setSelected(false);
                    }
                }
                faceInfo.setSelected(true);
                facePopup.refreshAdapter(position);

                // The placeholder at 0 means no face filter, so tvFace stays unselected for it.
                binding.tvFace.setSelected(faceSelectPos != 0);
                facePopup.dismiss();
            });
            facePopup.setOnDismissListener(() -> {
                binding.tvFace.setSelected(faceSelectPos != 0);
            });
        } else {
            facePopup.setFaceInfoList(imageInfoBeanList);
        }
        facePopup.showAsDropDown(binding.linScreen);
        // tvFace is highlighted while the popup is open; the dismiss listener then sets it from
        // faceSelectPos.
        binding.tvFace.setSelected(true);
    }

    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo deviceBean) {
        // Replaces the device with the copy returned by settings, pushes it to MainPageHelper and
        // refreshes the title; a null result changes nothing.
        if (deviceBean == null) {
            return;
        }
        this.deviceBean = deviceBean;
        MainPageHelper.updateNewDeviceInfo(this.deviceBean);
        binding.tvTitle.setText(this.deviceBean.getNickName());
    }

    private void onGetDataFailedShow(String errCode) {
        // Turns a URL request failure into feedback. No code gives a generic toast; a known code
        // opens the cloud service detail, shows a specific toast or returns to login; an unknown
        // code is only logged. The loading dialog is dismissed in every case.
        if (TextUtils.isEmpty(errCode)) {
            ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
        } else {
            if ("E_008_031".equalsIgnoreCase(errCode)) {
                VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, this, false);
            } else if ("E_012_001".equalsIgnoreCase(errCode)) {
                ToastUtil.showShort(R.string.E_012_001);
            } else if ("E_008_041".equalsIgnoreCase(errCode)) {
                ToastUtil.showShort(R.string.no_flow_cloud_storage_stop);
            } else if ("E_000_003".equals(errCode)) {
                tokenErrorToLogin();
            }
            LogUtil.i(" onGetDataFailedShow = " + errCode);
        }
        loadingDialog.dismiss();
    }

    private void refreshUpdateUI() {
        // Resets the filter state and icons to show every type and face without touching
        // eventList; callers refill or clear the list themselves.
        faceSelectPos = 0;
        binding.tvFace.setSelected(false);
        screenType = -1;
        faceEventId = "";
        binding.ivScreen.setImageResource(R.drawable.ic_screen);
        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
        if (eventScreenPopup != null) {
            eventScreenPopup.setPosition(-1);
        }
    }


    private void resetPlayState() {
        // Restarts the one-second progress ticks after onResume has resumed the player, and shows
        // the play button as playing.
        videoStarted = true;
        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivReplay.setVisibility(View.GONE);
    }

    private void setDayData() {
        // Applies a day change made by the arrows: syncs the picker, updates the label and arrows,
        // resets the filters, empties both lists and requests the first page of the new mDate.
        if (datePickerPopup != null) {
            if (datePickerPopup.isShowing()) {
                datePickerPopup.dismiss();
            }
            // Keeps the picker's highlighted day in step even while the picker is hidden.
            datePickerPopup.setSelectDay(mDate);
        }
        if (DateUtil.isToday(mDate)) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }

        loadingDialog.show();
        mCloudVideoListPresenter.clearItemsData();
        refreshUpdateUI();
        eventList.clear();
        allEventList.clear();
        eventAdapter.notifyDataSetChanged();
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
    }

    private void setEventDownloadEnabled(boolean enableDownload, String id) {
        // Sets enableDownload on every loaded row whose video id matches; rows in eventList share
        // these objects, so filtered rows pick up the change too.
        for (CloudThumbnailListRsp.EventImageInfo value : allEventList) {
            if (TextUtils.equals(EventKt.getVideoId(deviceBean.getUId(), value.getEvent_id()), id)) {
                value.enableDownload = enableDownload;
            }
        }
    }

    private void setFaceData() {
        // Appends to eventList, so callers clear it first; with no face chosen, it restores every
        // loaded event.
        if (TextUtils.isEmpty(faceEventId)) {
            eventList.addAll(allEventList);
        } else {
            for (CloudThumbnailListRsp.EventImageInfo contentBean : allEventList) {
                if (contentBean.getEvent_id().equals(faceEventId)) {
                    eventList.add(contentBean);
                }
            }
        }
    }

    private void setFilterData(int data) {
        // Styles the filter button for the three type codes it knows and appends the rows of the
        // given type from allEventList; any other code keeps the current styling but still
        // filters.
        switch (data) {
            case 200:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_appears);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ba8dff);
                break;
            case 201:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_stay);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_ffc400);
                break;
            case 202:
                binding.ivScreen.setImageResource(R.drawable.icon_event_type_people_call);
                binding.layoutScreen.setBackgroundResource(R.drawable.stroke_3fdfac);
                break;
            default:
                break;
        }
        for (int i = 0; i < allEventList.size(); i++) {
            if (allEventList.get(i).getEvent_type() == data) {
                eventList.add(allEventList.get(i));
            }
        }
    }

    private void setSilent(boolean silent) {
        // Muting stores the music stream volume in currentVolume and sets the stream to 0, and
        // unmuting writes currentVolume back; the voice icon is selected while sound is on.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (audioManager != null) {
            if (silent) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(true);
            }
        }
    }

    private void showOpenCloudDialog() {
        // Only one open-service dialog is shown at a time; confirming opens the service detail for
        // this device.
        if (optionDialog != null && optionDialog.isShowing()) {
            return;
        }
        optionDialog = new CommonOptionDialog(this);
        optionDialog.setContent(getResources().getString(R.string.E_008_031_MSG));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                VasProvisionModelImpl.getInstance().vasOpenDetail(DoorbellCloudPlayBackActivity.this, deviceBean, false, DoorbellCloudPlayBackActivity.this, false);
            }
        });
        optionDialog.showDialog();
    }

    private void showTimeAlbumLoadingDialog() {
        // Reuses one dialog. Tapping outside closes it, and generateTimeAlbumResult then stops
        // polling because the dialog is no longer showing.
        if (timeAlbumLoadDialog == null) {
            timeAlbumLoadDialog = new LoadingDialog(this, getResources().getString(R.string.time_album_being_generated_please_wait));
            timeAlbumLoadDialog.setCanceledOnTouchOutside(true);
            timeAlbumLoadDialog.show();
        } else {
            if (!timeAlbumLoadDialog.isShowing()) {
                timeAlbumLoadDialog.show();
            }
        }
    }

    private void toMp4() {
        String mFileName = VideoGunBallDownloadManager.mDownloadDir + VideoGunBallDownloadManager.mFileName;
        String groupId = MD5Util.getMD5Str(mFileName).replace("%", "");
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        final String mTargetName = PathConfig.PATH_RECORD + groupId + ".mp4";
        if (MyFileUtil.isFileExits(mTargetName)) {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(getResources().getString(R.string.file_exit));
            MyFileUtil.deleteFile(mFileName);
            return;
        }
        String cmd = "ffmpeg -i " +
                mFileName + " " +
                "-acodec copy -vcodec copy -f mp4 " +
                mTargetName;

        FFmpegUtils.getInstance().execffmpeg(cmd, new FFmpegCallBackImpl() {
            @Override
            public void onFailure(int result) {
                LogUtil.d(TAG, "ts转mp4失败, onFailure: result = " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.download_fail));
                    }
                });
                MyFileUtil.deleteFile(mFileName);
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
                        File oldFile = new File(mTargetName);
                        if (oldFile.exists()) {
                            SnapshotHelper.handleMsgSnapshotMp4(DoorbellCloudPlayBackActivity.this, oldFile);
                        }
                    }
                });
                MyFileUtil.deleteFile(mFileName);
            }
        });
    }

    private void toPlayViewActivity(String videoUrl, String file, CloudThumbnailListRsp.EventImageInfo eventImageInfo, int backup_flag) {
        // Opens the full player with the URL, file name, event, backup flag and device; the time
        // album is played this way.
        Intent intent = new Intent(DoorbellCloudPlayBackActivity.this, L2CloudPlayerActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("fileName", file);
        intent.putExtra("eventImageInfo", eventImageInfo);
        intent.putExtra("backupFlag", backup_flag);
        intent.putExtra("DEVICE_INFO", deviceBean);
        startActivity(intent);
    }

    private void translateAnimation() {
        // 移动到现有位置
        translateAniShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,  //x轴类型和初值
                Animation.RELATIVE_TO_SELF, 0, //x轴类型和终值
                Animation.RELATIVE_TO_SELF, 1, // y轴类型和初值
                Animation.RELATIVE_TO_SELF, 0// y周类型和终值
        );
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(800);

        // 移动到屏幕下面
        translateAniHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,  //x轴类型和初值
                Animation.RELATIVE_TO_SELF, 0, //x轴类型和终值
                Animation.RELATIVE_TO_SELF, 0, // y轴类型和初值
                Animation.RELATIVE_TO_SELF, 1// y周类型和终值
        );
        translateAniHide.setRepeatMode(Animation.REVERSE);

        // 移动到现有位置
        translateDeleteAniShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,  //x轴类型和初值
                Animation.RELATIVE_TO_SELF, 0, //x轴类型和终值
                Animation.RELATIVE_TO_SELF, 1, // y轴类型和初值
                Animation.RELATIVE_TO_SELF, 0// y周类型和终值
        );

        translateDeleteAniShow.setRepeatMode(Animation.REVERSE);
        translateDeleteAniShow.setDuration(300);

        // 移动到屏幕下面
        translateDeleteAniHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,  //x轴类型和初值
                Animation.RELATIVE_TO_SELF, 0, //x轴类型和终值
                Animation.RELATIVE_TO_SELF, 0, // y轴类型和初值
                Animation.RELATIVE_TO_SELF, 1// y周类型和终值
        );

        translateDeleteAniHide.setRepeatMode(Animation.REVERSE);
        translateDeleteAniHide.setDuration(300);
    }

    private void updateTimeAlumUI(Boolean isGenerated) {
        // Switches the album button between play and generate, text and icon together.
        if (isGenerated) {
            binding.timeAlbumTv.setText(getResources().getString(R.string.play_time_album));
            binding.timeAlbumIv.setImageResource(R.drawable.time_album_play);
        } else {
            binding.timeAlbumTv.setText(getResources().getString(R.string.generate_time_album));
            binding.timeAlbumIv.setImageResource(R.drawable.time_album_public);
        }
    }

    @Override
    public void backupError(String errno) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_000_003".equals(errno)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(errno)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(errno)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(errno)) {
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(errno)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + errno);
        }
    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void backupSucess() {
        // Shows the collection popup in place of any download popup and schedules its dismissal
        // after 3000 ms through PROGRESS_BAR + 2, replacing any earlier pending dismissal.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (downloadPopup != null && downloadPopup.isShowing()) {
            downloadPopup.dismiss();
        }
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            myHandler.removeMessages(PROGRESS_BAR + 2);
            myHandler.sendEmptyMessageDelayed(PROGRESS_BAR + 2, 3000L);
        }
        ClsLogger.reportEvent("2", "cloud_replay_collect", "cloud_replay");
    }

    @Override
    public void cancelCollectionError(String errno) {
    }

    @Override
    public void cancelCollectionFail() {
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> data) {
        ToastUtil.showToast(getString(R.string.unsubscribed));
    }

    @Override
    public void deleteCloudVideoStorageError(String errno) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);
    }

    @Override
    public void deleteCloudVideoStorageFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoFail);

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> data) {
        // Removes the deleted rows from both lists once the server confirms. The loop walks a
        // snapshot, so the live index is the snapshot index minus the rows already removed. With
        // A, B, C, D and B and D deleted, B goes at 1 - 0 = 1, leaving A, C, D; then D goes at 3 -
        // 1 = 2, leaving A, C.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.vsaas_txtDeleteVideoSuccessful);
        // 此处回调后删除本地数据
        int deleteSize = 0;
        tempEventList.clear();
        tempEventList.addAll(eventList);
        String s = new Gson().toJson(deleteIntegerList);
        LogUtil.e("ddd", "s = " + s);
        for (int i = 0; i < tempEventList.size(); i++) {
            CloudThumbnailListRsp.EventImageInfo eventImageInfo = tempEventList.get(i);
            for (String integer : deleteIntegerList) {
                if (integer.equals(eventImageInfo.getEvent_id())) {
                    eventList.remove(i - deleteSize);
                    allEventList.remove(eventImageInfo);
                    deleteSize = deleteSize + 1;
                }
            }
        }
        eventAdapter.notifyDataSetChanged();
    }


    @Override
    public void downCloudVieoNetworkError() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void downCloudVieoSuccess(String path) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public void firstResume() {
        // Creates the calendar view model on the first resume, observes the dates that have video
        // and asks for them; each result refills markerList.
        super.firstResume();
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        cloudViewModel.getCalendarListLiveData().observe(this, dateList -> {
            if (markerList == null) {
                markerList = new ArrayList<>();
            }
            markerList.clear();
            List<String> list = new ArrayList<>();
            for (CalendarListResponse.Date date : dateList) {
                if (TextUtils.isEmpty(date.getDate()) || !date.isExists()) {
                    continue;
                }
                // Turns an eight-character compact date into the hyphenated form the picker uses
                // by cutting at characters 4 and 6; blank or non-existing dates are skipped.
                list.add(date.getDate().substring(0, 4)
                        + "-" + date.getDate().substring(4, 6)
                        + "-" + date.getDate().substring(6, 8));
            }
            markerList.addAll(list);
        });
        // deviceBean was set by initIntent during onCreate, before the first resume.
        cloudViewModel.getCalendarData(deviceBean.getUId());
    }

    @Override
    public void generateTimeAlbumFail() {
        dismissTimeAlbumLoadingDialog();
        LogUtil.e("ddd", "生成相册失败 ");
    }

    @Override
    public void generateTimeAlbumResult(String errno, CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        // One step of time album polling. A closed loading dialog ends polling by dropping the
        // timeout. 0 or E_008_035 schedules another request in 2000 ms with the timeout still
        // running. Every other code ends polling, closes the dialog and reports the result.
        if (timeAlbumLoadDialog == null || !timeAlbumLoadDialog.isShowing()) {
            mHandler.removeCallbacks(timeOutRunnable); //移除超时
            return;
        }
        if ("0".equals(errno) || "E_008_035".equals(errno)) { /*处理中*/
            mHandler.postDelayed(timeAlbumRunnable, 2000);
        } else {
            mHandler.removeCallbacks(timeOutRunnable); //移除超时
            dismissTimeAlbumLoadingDialog();
            if ("E_008_036".equals(errno)) { // 生成成功
                mEventImageInfo = eventImageInfo;
                ToastUtil.showShort(R.string.generate_time_album_success);
                // A success answer without an album still leaves the button on generate.
                updateTimeAlumUI(eventImageInfo != null);
            } else if ("E_008_031".equals(errno) || "E_008_032".equals(errno)) { // 未开通时光轴服务
                showOpenCloudDialog();
            } else if ("E_008_038".equals(errno)) { // 生成今天时光相册失败
                ToastUtil.showShort(R.string.generate_today_time_album_fail);
            } else if ("E_008_039".equals(errno)) { // 设备不支持生成时光相册
                ToastUtil.showShort(R.string.device_not_support_generating_time_album);
            } else if ("E_008_040".equals(errno)) { // 数据量不足
                ToastUtil.showShort(R.string.uploaded_data_insufficient_try_again_later);
            } else {
                ToastUtil.showShort(getString(R.string.generate_time_album_fail) + errno);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public void guideFirmwareUpgrade(NewDeviceInfo deviceInfo) {
        CommonGuarder.guardFirmwareUpgrade(this, deviceInfo);
    }

    public void hideMediaController() {
        // Hides the controls and cancels any pending auto-hide.
        binding.setShowMediaController(false);
        binding.ivVideoPlay.setVisibility(View.GONE);
        myHandler.removeMessages(PROGRESS_BAR + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 is the request code for the settings screen. Result 0 (RESULT_CANCELED) closes this
        // screen. RESULT_OK carries updated device info.
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data != null) {
                    onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
                }
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // In full screen, back returns to portrait instead of leaving the screen.
        if (!isCloudPlayFullScreen) {
            super.onBackPressedSupport();
        } else {
            isCloudPlayFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            cancelFullScreen(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollectSuccess(DeleteCloudVideoCollectEvent event) {
        // EventBus notice that collections were removed elsewhere; for this device only, matching
        // rows lose their collected flag and the list redraws.
        if (eventList != null && event != null && Objects.equals(event.getUid(), deviceBean.getUId())) {
            if (event.getEventIds() != null) {
                for (CloudThumbnailListRsp.EventImageInfo bean : eventList) {
                    if (event.getEventIds().contains(bean.getEvent_id())) {
                        bean.setBackup_flag(0);
                    }
                }
                if (eventAdapter != null) {
                    eventAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the applied orientation. Landscape hides the navigation and the title and sets the
        // player height to ComponentManager.mWidth. Portrait restores the saved system UI flags,
        // the title and playerHeight.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            binding.setFullScreen(true);
            binding.titleInclude.setVisibility(View.GONE);
            binding.linLive.getLayoutParams().height = ComponentManager.mWidth;

            binding.ivFullScreen.setSelected(true);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibilityPortrait);
            binding.setFullScreen(false);
            binding.titleInclude.setVisibility(View.VISIBLE);
            binding.linLive.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The init steps run in dependency order. Dialogs, the URL model, the list presenter and
        // the date strings come first. Then follow the intent, the views, the listeners, the list
        // and the first request. The animations and the collection popup are built last.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_cloud_play_back);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.dialog_loading));
        mCloudVideoMessageModel = new CloudVideoURLModelImpl();
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
        // today and mDate start as the same string, which marks the list as today's until the
        // intent or a day change moves mDate.
        today = mDate = DateUtil.getDateStr(Calendar.getInstance(), "-", "-", "");

        initIntent();
        initView();
        initEvent();
        initRecyclerView();
        initData();

        translateAnimation();
        getPopup();
        VisitRecordHelper.uploadRecord(deviceBean.getUId(), "3");
        ClsLogger.reportEvent("0", "cloud_replay_visit", "cloud_replay");
    }

    @Override
    public void onDestroy() {
        // Stops playback, unregisters the download listener and drops every pending callback on
        // mHandler, which ends time album polling and its timeout.
        super.onDestroy();
        DownloadVideoMonitor.unRegisterFinishListener(this);
        binding.cloudIjkVideoView.stopPlayback();
        if (mHandler != null) {
            mHandler.removeCallbacks(timeAlbumRunnable);
            mHandler.removeCallbacks(timeOutRunnable);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFailedResult(String errCode) {
        // Shows the server's error text as given and stops the spinners and the loading dialog.
        finishRefreshLayout();
        ToastUtil.showShort(errCode);
        loadingDialog.dismiss();
    }


    @Override
    public void onFailure(@NonNull String id) {
        // A failed download makes the matching rows downloadable again and turns the popup into a
        // failure notice; it is ignored when no clip is selected.
        if (mBackupCsData != null) {
            EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, id);
            updatePopStatus(false);
        }
    }

    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageInfoList) {
        // The placeholder makes index 0 mean all faces, which is why faceSelectPos 0 clears the
        // face filter.
        NormalDialog.getInstance().dismissWaitingDialog();
        imageInfoBeanList.clear();
        // 首项为空的占位项
        CloudFaceImgRsp.ImageInfoBean bean = new CloudFaceImgRsp.ImageInfoBean();
        imageInfoBeanList.add(bean);
        imageInfoBeanList.addAll(imageInfoList);
        showFaceDialog();
    }

    @Override
    public void onGetFreshDataFailed() {
        finishRefreshLayout();
        ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
        loadingDialog.dismiss();
    }

    @Override
    public void onGetFreshDataSuccess(List<Object> items, String path, String startTime, List<CloudThumbnailListRsp.EventImageInfo> eventImageInfoList) {
        // Result of a pull-to-refresh: replaces both lists with the fresh events; an empty result
        // keeps the current rows and only stops the spinners.
        hideDeleteLayout();
        if (items.isEmpty()) {
            loadingDialog.dismiss();
            finishRefreshLayout();
            return;
        }
        mItems = items;
        finishRefreshLayout();
        eventList.clear();
        eventList.addAll(eventImageInfoList);

        allEventList.clear();
        allEventList.addAll(eventImageInfoList);

        binding.setHasData(eventList.size() != 0);
        eventAdapter.notifyDataSetChanged();

        loadingDialog.dismiss();

        // The filters are reset because both lists now hold every fresh event unfiltered.
        refreshUpdateUI();
        // The album entry is hidden for today or for an empty day; otherwise it slides in.
        if (today.equals(mDate) || eventList.isEmpty()) {
            binding.timeAlbumLayout.setVisibility(View.GONE);
        } else {
            binding.timeAlbumLayout.setVisibility(View.VISIBLE);
            binding.timeAlbumLayout.startAnimation(translateAniShow);
        }
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        finishRefreshLayout();
        loadingDialog.dismiss();
    }

    @Override
    public void onGetLoadMoreDataSuccess(List<Object> items, String path, String startTime, List<CloudThumbnailListRsp.EventImageInfo> eventImageInfoList) {
        // Appends a page to both lists and reapplies any active filter; on the first page only, it
        // starts playback of the requested event or of the first row.
        LogUtil.i(TAG, "onGetLoadMoreDataSuccess()");
        hideDeleteLayout();

        // The time album entry is never shown for today, nor for a page without events.
        if (today.equals(mDate) || eventImageInfoList.isEmpty()) {
            binding.timeAlbumLayout.setVisibility(View.GONE);
        } else {
            // On a day other than today, the entry is made visible only when the page holds more
            // than one and fewer than six events; otherwise its visibility is left as it is.
            if (eventImageInfoList.size() > 1
                    && eventImageInfoList.size() < 6
                    && binding.timeAlbumLayout.getVisibility() == View.GONE) {
                binding.timeAlbumLayout.setVisibility(View.VISIBLE);
            }
        }
        mItems = items;
        eventList.addAll(eventImageInfoList);
        allEventList.addAll(eventImageInfoList);
        finishRefreshLayout();
        loadingDialog.dismiss();

        // Rebuilt from allEventList so the new page's rows pass the same type or face filter; a
        // face choice is applied second and replaces any type result.
        if (screenType != -1) {
            eventList.clear();
            setFilterData(screenType);
        }
        if (!TextUtils.isEmpty(faceEventId)) {
            eventList.clear();
            setFaceData();
        }

        if (isFirstLoad) {
            isFirstLoad = false;
            if (eventImageInfo != null) {
                LogUtil.i(TAG, "eventId = " + eventImageInfo.getEvent_id());
                getVideoUrl(eventImageInfo);
                for (CloudThumbnailListRsp.EventImageInfo eventInfo : eventList) {
                    if (eventImageInfo.getEvent_id().equals(eventInfo.getEvent_id())) {
                        eventInfo.setCheck(true);
                        getVideoUrl(eventInfo);
                        break;
                    }
                }
            } else {
                // Without a requested event, the first row is marked and played after 2000 ms.
                if (eventList.size() > 0) {
                    eventList.get(0).setCheck(true);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because a day change during the delay can empty the
                            // list.
                            if (eventList.size() > 0) {
                                getVideoUrl(eventList.get(0));
                            }
                        }
                    }, 2000);
                }
            }
        }
        binding.setHasData(eventList.size() != 0);
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {
        // Stores the album already generated for the day, if any, and switches the button to
        // match.
        LogUtil.i(TAG, "eventImageInfo = " + new Gson().toJson(eventImageInfo));
        mEventImageInfo = eventImageInfo;
        updateTimeAlumUI(mEventImageInfo != null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceBean) {
        // A device update from EventBus replaces deviceBean only when the device id matches.
        if (!this.deviceBean.getDeviceid().equals(deviceBean.getDeviceid())) { //不同设备,丢弃
            return;
        }
        this.deviceBean = deviceBean;
    }

    @Override
    public void onPause() {
        // Pausing also stops the progress ticks; onResume restarts both if the clip was prepared.
        super.onPause();
        binding.cloudIjkVideoView.pause();
        myHandler.removeMessages(PROGRESS_BAR);
    }

    @Override
    public void onRemove(@Nullable String id) {
        // A removed download task triggers a fresh check of whether the selected clip is still
        // downloading.
        checkDownloading();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPrepared) {
            binding.cloudIjkVideoView.start();
            resetPlayState();
        }
    }

    @Override
    public void onSuccess(@NonNull String id) {
        // A finished download makes the matching rows downloadable again and shows the success
        // state in the popup; it is ignored when no clip is selected.
        if (mBackupCsData != null) {
            EventKt.getVideoId(deviceBean.getUId(), mBackupCsData.getSource_event_id_list());
            setEventDownloadEnabled(true, id);
            updatePopStatus(true);
        }
    }

    @Override
    public void onTokenError() {
        tokenErrorToLogin();
    }

    /**
     * 播放云存储视频
     */
    public void playCloudVideo(final String videoPath, boolean isAutoRetry) {
        // isAutoRetry false binds the hud view and restores the saved volume; a replay passes true
        // and skips both.
        mCloudPlaying = true;
        if (!isAutoRetry) {
            binding.cloudIjkVideoView.setHudView(binding.hudView);
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        if (videoPath != null) {
            // M3U8Utils decides from the URL whether the playlist is encrypted. Encrypted
            // playlists go through createM3U8FileOne with the video view, and plain ones are set
            // on the UI thread because the callback is not assumed to run there.
            M3U8Utils.getInstance().isUseEncrypt(videoPath, isEncrypt -> {
                LogUtil.i(TAG, "isEncrypt = " + isEncrypt);
                if (isEncrypt) {
                    M3U8Utils.getInstance().createM3U8FileOne(videoPath, binding.cloudIjkVideoView, isAutoRetry, deviceBean, this);
                } else {
                    runOnUiThread(() -> binding.cloudIjkVideoView.setVideoPath(videoPath));
                }
            });

        }
        // A clip that was already prepared shows its controls and ticks at once; otherwise the
        // loading overlay covers the player until the prepared listener hides it.
        if (videoPrepared) {
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
        } else {
            mPlayerLoadingView.show();
            mPlayerLoadingView.setVisibility(View.VISIBLE);
        }

        binding.cloudIjkVideoView.start();

        binding.ivVideoPlay.setSelected(false);
        binding.sbTime.setEnabled(true);
        videoStarted = true;

        // Starting a clip turns sound back on. isSilent can only be true after setSilent has run,
        // and setSilent fetches audioManager.
        if (isSilent) { // 恢复非静音状态
            isSilent = false;
            binding.ivVoice.setSelected(true);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }

        binding.cloudIjkVideoView.setOnPreparedListener(p -> {
            // Once prepared, the controls and progress ticks start, the placeholder and loading
            // overlay go away, and full screen is enabled.
            videoPrepared = true;
            binding.ivReplay.setVisibility(View.GONE);
            binding.ivPlaceholder.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.sendEmptyMessage(PROGRESS_BAR);
            showMediaController();
            binding.ivFullScreen.setEnabled(true);
            mPlayerLoadingView.setVisibility(View.GONE);
        });
        binding.cloudIjkVideoView.setIMediaPlayListener(new IMediaPlayListener() {
            @Override
            public void onPause() {
                long time = System.currentTimeMillis() - mVideoStartTime;
                // A pause is reported only when more than 2000 ms have passed since the last
                // start, with the watched time in whole seconds.
                if (time > 2000) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("video_id", videoPath);
                    params.put("time", time / 1000);// 播放时长，换算为秒
                    ClsLogger.reportEvent("3", "cloud_replay_play_time", "cloud_replay", new Gson().toJson(params));
                }
            }

            @Override
            public void onStart() {
                mVideoStartTime = System.currentTimeMillis();
            }
        });

        binding.cloudIjkVideoView.setOnCompletionListener(mp -> {
            // At the end, the position and thumb jump to the full duration unless the user is
            // dragging. The ticks stop, seeking is disabled and the replay button appears. The
            // full duration is reported as the watched time.
            LogUtil.i(TAG, "setOnCompletionListener");
            binding.ivReplay.setVisibility(View.VISIBLE);
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (!seekBarDraging) {
                binding.sbTime.setProgress((int) videoDuration);
            }
            binding.sbTime.setEnabled(false);
            videoStarted = false;
            binding.ivVideoPlay.setVisibility(View.GONE);

            Map<String, Object> params = new HashMap<>();
            params.put("video_id", videoPath);
            params.put("time", videoDuration / 1000);// 播放时长，换算为秒
            ClsLogger.reportEvent("3", "cloud_replay_play_time", "cloud_replay", new Gson().toJson(params));
        });
    }

    @Override
    public void screenChange(boolean isFull, int orientation) {
        // Reuses the click handlers of the close and open full screen buttons.
        if (isFull) {
            binding.ivCloseFullScreen.performClick();
        } else {
            binding.ivFullScreen.performClick();
        }
    }

    public void showMediaController() {
        // Shows the controls and restarts the 2000 ms auto-hide timer.
        if (videoStarted) {
            binding.ivVideoPlay.setVisibility(View.VISIBLE);
        }
        binding.setShowMediaController(true);
        myHandler.removeMessages(PROGRESS_BAR + 1);
        myHandler.sendEmptyMessageDelayed(PROGRESS_BAR + 1, 2000);
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    public void updatePopStatus(boolean result) {
        // Turns the download popup into a success or failure notice, shows it if needed and
        // dismisses it after 3000 ms through PROGRESS_BAR + 3; the link to local videos shows only
        // on success.
        if (downloadPopup != null) {
            View contentView = downloadPopup.getContentView();
            ImageView mIv = contentView.findViewById(R.id.appCompatImageView5);
            int desc;
            if (result) {
                desc = R.string.video_download_success;
                mIv.setImageResource(R.drawable.video_downloading_dialog);
            } else {
                desc = R.string.video_download_failure;
                mIv.setImageResource(R.drawable.icon_download_failure);
            }
            TextView mTvDesc = contentView.findViewById(R.id.appCompatTextView);
            mTvDesc.setText(desc);
            TextView mTvCheck = contentView.findViewById(R.id.tv_click_view);
            mTvCheck.setVisibility(result ? View.VISIBLE : View.GONE);
            if (!downloadPopup.isShowing()) {
                downloadPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
            myHandler.removeMessages(PROGRESS_BAR + 3);
            myHandler.sendEmptyMessageDelayed(PROGRESS_BAR + 3, 3000L);
        }
        if (result) {
            ClsLogger.reportEvent("2", "cloud_replay_download", "cloud_replay");
        }
    }

    @Override
    public void downCloudVideoFail() {

    }

    @Override
    public void onGetQueryInspiritPackageFail() {

    }

    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse queryInspiritPackageResponse) {

    }

    @Override
    public void onIncentiveEventFail() {

    }

    @Override
    public void onIncentiveEventSuccess(IncentiveEventResponse incentiveEventResponse) {

    }

    @Override
    public void on30DaysComboGuide(boolean show) {

    }

    /**
     * Static with a weak reference so delayed messages do not keep a destroyed activity alive;
     * each message first checks that the activity still exists.
     */
    public static class MyHandler extends Handler {

        private WeakReference<DoorbellCloudPlayBackActivity> weakReference;

        public MyHandler(DoorbellCloudPlayBackActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            DoorbellCloudPlayBackActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            // Progress tick: shows the player position and moves the thumb unless the user is
            // dragging, then schedules itself again in 1000 ms; it stops only when PROGRESS_BAR
            // messages are removed.
            if (msg.what == PROGRESS_BAR) {
                int pos = activity.binding.cloudIjkVideoView.getCurrentPosition();
                activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(pos));
                if (!activity.seekBarDraging) {
                    activity.binding.sbTime.setProgress(pos);
                }
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }
            if (msg.what == PROGRESS_BAR + 1) {
                activity.hideMediaController();
            }
            // The popup dismissals check that the popup is still showing, so a popup the user
            // already closed is left alone.
            if (msg.what == PROGRESS_BAR + 2 &&
                    activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                activity.collectionSuccessPopup.dismiss();
            }
            if (msg.what == PROGRESS_BAR + 3 &&
                    activity.downloadPopup != null && activity.downloadPopup.isShowing()) {
                activity.downloadPopup.dismiss();
            }
        }
    }
}
