/*
 * Plays three cloud recordings together: one from the "url" extra and two from "gun_url" and
 * "gun_url2", each in its own video view, with one media controller shared by all three. Every
 * view sets its own prepared flag and completion flag, and playback starts only when all three
 * prepared flags are true. Previous/next requests go through CloudPlayerAdapter, which answers
 * through the CloudPlayCallback methods here; the four-URL getCloudUrlSuccess stops the current
 * playback and loads the new set. Full screen rotates the activity, and onConfigurationChanged
 * then redoes the layout. Downloads either fetch one MP4 through a presenter (time album) or fetch
 * the three streams in turn and remux each to MP4, and collecting shows a popup that MyHandler
 * closes after 3 s.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCloudPlayerThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.CloudPlayGestureDetector;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.GestureCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.My2MediaController;
import com.raldatro.lib_video.ijk.OnActionBarChangeListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valletor.ffmpeg.FFmpegUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class GunBallCloudPlayerThreeActivity extends BelvirexBaseActivity implements BackupCsVideoView,
        GestureCallback, CloudPlayCallback, CloudVideoDownPresenterImpl.CloudVideoDownCallBack {

    private String TAG = "GunBallCloudPlayerActivity";
    private ActivityGunBallCloudPlayerThreeBinding binding;

    private BackupCsData mBackupCsData;
    private PopupWindow collectionSuccessPopup;

    private boolean isTimeAlum;//是否是时光相册
    /* 原始云视频地址*/
    protected String mCloudUrl;
    /**
     * Second and third stream URLs, set from the intent or by getCloudUrlSuccess; initData and
     * onRestart start playback only when all three URLs are non-null.
     */
    protected String mGunCloudUrl;
    protected String mGun2CloudUrl;
    /**
     * Finds the neighbouring recordings for this device and answers through the CloudPlayCallback
     * methods this activity implements, such as getCloudUrlSuccess, noPreviousFile and noNextFile.
     */
    private CloudPlayerAdapter adapter;
    /**
     * Event data for time-album downloads; downloadClick builds the file name from the first of
     * these two that is non-null.
     */
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    private GestureDetector gestureDetector;

    /**
     * Downloads the single time-album file and reports back to the downCloudVieo* callbacks below.
     */
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;

    /**
     * Called once a stream has been downloaded and remuxed; downloadClick chains the three
     * downloads through it so that they run one after another.
     */
    private interface DownloadListener {
        void downloadSuccess();
    }

    /**
     * Set only in setSilent, so playCloudVideo restores currentVolume only after the mute button
     * has been used at least once; setAudio uses its own local manager.
     */
    AudioManager audioManager;
    /* 保存初始音量 */
    int currentVolume;
    /**
     * True from playCloudVideo until stopCloudPlay. It makes stopCloudPlay do nothing when nothing
     * is playing, so onPause followed by onDestroy stops the views only once.
     */
    private boolean mCloudPlaying = false;
    boolean isLoadCloudVideo = false;
    private String support_backup;
    /**
     * Name of the launching screen. This extra is required, because initIntent calls equals on it
     * without a null check.
     */
    String activity_str;

    private int mCloudType;

    /**
     * Set by each view's prepared listener. prepareShowVideo needs all three before it starts
     * playback, and isCanScreenChanged needs all three before it allows rotation; they are cleared
     * before new sources load and in onPause.
     */
    boolean video1Prepared = false;
    boolean video2Prepared = false;
    boolean video3Prepared = false;

    /**
     * Set by each view's completion listener and cleared in playCloudVideo; playCompletion
     * switches the play/pause icons only when all three are set.
     */
    boolean playComplete1 = false;
    boolean playComplete2 = false;
    boolean playComplete3 = false;

    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;
    public NewDeviceInfo mDeviceInfo = null;

    /**
     * Sends the delayed hide messages for the controller and the collection popup. It is created
     * in initIntent, so anything that posts to it has to run after onCreate.
     */
    private MyHandler myHandler;

    private BackupCsVideoPresenter backupCsVideoPresenter;

    /**
     * One controller shared by the three views; prepareShowVideo and showLandPortUI attach it
     * again depending on the orientation.
     */
    private AndroidMediaController mMediaController;

    /**
     * The full-screen button last pressed in the controller; its selected state follows
     * full-screen mode.
     */
    View viewFull;
    /**
     * Portrait height of one player in pixels. It stays 220 until initView's posted block replaces
     * it with screen width × 0.5625 (16:9), for example 1080 px wide gives 607.
     */
    private int playerHeight = 220;

    /**
     * Mute state, flipped by the controller's voice button and passed to setSilent.
     */
    private boolean isSilent = false;
    /**
     * Last voice button seen; setAudio changes its background when a gesture changes the volume.
     */
    private View voice_view;

    /* 页面可用的高度 */
    int usableScreenHeight;

    /**
     * Device id used for collect requests; collectClick does nothing while it is empty.
     */
    public String mDevUID;

    @Override
    protected boolean enableButter() {
        return false;
    }

    /**
     * The layout is set in onCreate through data binding, not through this id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_cloud_player_three);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        //白字、白图标
        StatusBarUtil.setStatusBarTextColorWrite(this);
        // initIntent has to run first: it creates myHandler and reads mDeviceInfo and the URLs
        // that initData uses. getPopup builds the popup that backupSucess shows later.
        initIntent();
        initView();
        initData();
        initEvent();
        getPopup();
        // The extra icon shows only when the package name equals this constant.
        binding.cowelfIv.setVisibility(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()) ? View.VISIBLE : View.GONE);
    }

    private void initIntent() {

        Intent intent = getIntent();
        // The DEVICE_INFO and "activity" extras are required: mDeviceInfo and activity_str are
        // used below without null checks.
        if (intent != null) {
            this.mCloudUrl = intent.getStringExtra("url");
            this.mGunCloudUrl = intent.getStringExtra("gun_url");
            this.mGun2CloudUrl = intent.getStringExtra("gun_url2");
        }
        Log.i(TAG, "mGunCloudUrl = " + mGunCloudUrl + " ,mGun2CloudUrl = " + mGun2CloudUrl);
        myHandler = new MyHandler(this);
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        mDevUID = mDeviceInfo.getDeviceid();
        // -1 when the caller gives no play type; the value and the whole intent go to the adapter.
        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        adapter = new CloudPlayerAdapter(this, mCloudType, getIntent(), this);
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        support_backup = getIntent().getStringExtra("support_backup");
        isTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EventImageInfo");
        backupEventImageInfo = (GetBackupVideoListResponse.EventImageInfo) getIntent().getSerializableExtra("EventImageInfoBackUp");
        activity_str = getIntent().getStringExtra("activity");
        // Backup mode is on only when the launching screen passed "BackupCloudVideo".
        binding.setIsBackUp(activity_str.equals("BackupCloudVideo"));
        binding.setIsTimeAlum(isTimeAlum);
    }

    private void downloadVideo(Boolean isBall, String ballUrl, DownloadListener downloadListener) {
        // Downloads one stream with a new manager, then remuxes it to the MP4 path from
        // getFileName. For the first stream (isBall true), an existing MP4 with that name ends the
        // whole chain: the dialog closes, a toast shows, the TS file is deleted and
        // downloadListener is never called. On failure only the dialog closes, so later streams in
        // the chain are never started.
        VideoGunBallDownloadManager videoDownloadManager = new VideoGunBallDownloadManager();
        videoDownloadManager.startDownload(ballUrl, new VideoGunBallDownloadManager.VideoDownloadManagerCallback() {
            @Override
            public void onSuccess() {
                if (isBall) {
                    String tsPath = VideoGunBallDownloadManager.mDownloadDir + VideoGunBallDownloadManager.mFileName;
                    String mp4Path = getFileName(ballUrl);
                    Log.e(TAG, "mp4Path:" + mp4Path);
                    if (MyFileUtil.isFileExits(mp4Path)) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(GunBallCloudPlayerThreeActivity.this.getResources().getString(R.string.file_exit));
                        MyFileUtil.deleteFile(tsPath);
                        return;
                    }
                }
                m3u8ToMp4(getFileName(ballUrl), downloadListener);
            }

            @Override
            public void onFail() {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
    }

    private void m3u8ToMp4(String mp4path, DownloadListener downloadListener) {
        // Copies the audio and video streams from the downloaded TS file into an MP4 without
        // re-encoding. On success, on the UI thread, the MP4 is passed to SnapshotHelper if it
        // exists, the TS file is deleted and the listener runs. On failure the dialog closes, a
        // failure toast shows, the TS file is deleted and the listener is not called.
        String tsPath = VideoGunBallDownloadManager.mDownloadDir + VideoGunBallDownloadManager.mFileName;
        String st = "ffmpeg -i " + tsPath + " -acodec copy -vcodec copy -f mp4 " + mp4path;
        FFmpegUtils.getInstance().execffmpeg(st, new FFmpegCallBackImpl() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    File mp4File = new File(mp4path);
                    if (mp4File.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(GunBallCloudPlayerThreeActivity.this, mp4File);
                    }
                    MyFileUtil.deleteFile(tsPath);
                    if (downloadListener != null) {
                        downloadListener.downloadSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int result) {
                LogUtil.d(GunBallCloudPlayerThreeActivity.this.TAG, "ts转mp4失败, onFailure: result = " + result);
                runOnUiThread(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showToast(GunBallCloudPlayerThreeActivity.this.getResources().getString(R.string.download_fail));
                });
                MyFileUtil.deleteFile(tsPath);
            }
        });
    }

    private String getFileName(String url) {
        // Names the MP4 under PATH_RECORD from the URL. URLs longer than 20 characters use their
        // last 20, and shorter ones use the part after the last '/'; '%' is removed in both cases.
        // For example, a URL ending in "abcdefghijklmnopqrstuvwxyz" gives
        // "ghijklmnopqrstuvwxyz.mp4". An empty or null URL gives "".
        String fileName = "";

        if (!TextUtils.isEmpty(url)) {
            if (url.length() > 20) {
                fileName = url.substring(url.length() - 20).replace("%", "");
            } else {
                String mFileName = url.substring(url.lastIndexOf("/") + 1);
                fileName = mFileName.replace("%", "");
            }
            return PathConfig.PATH_RECORD + fileName + ".mp4";
        }
        return "";
    }

    private void initView() {

        AppUtil.keepScreenOn(this);
        // Deferred with post(), so until this block runs playerHeight keeps its initial 220 and
        // usableScreenHeight is 0.
        binding.titleInclude.post(() -> {
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);
            // Usable height is the screen height minus 135 dp, minus the navigation bar when it
            // shows. For example: 2340 px screen, 135 dp = 405 px at 3x density, 126 px bar gives
            // 1809.
            if (BarUtils.isNavBarVisible(this)) {
                usableScreenHeight = QMUIDisplayHelper.getScreenHeight(this) - QMUIDisplayHelper.dp2px(this, 135) - QMUIDisplayHelper.getNavMenuHeight(this);
            } else {
                usableScreenHeight = QMUIDisplayHelper.getScreenHeight(this) - QMUIDisplayHelper.dp2px(this, 135);
            }
            Log.i(TAG, "页面可使用高度 = " + usableScreenHeight);

            // The top block holds one player, and the lower block holds the other two stacked, so
            // it gets twice the height.
            binding.lineIjk1.getLayoutParams().height = playerHeight;
            binding.lineIjk2.getLayoutParams().height = playerHeight * 2;
            binding.ijkVideoView2.getLayoutParams().height = playerHeight;
            binding.ijkVideoView3.getLayoutParams().height = playerHeight;
        });

        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);

        initIjkVideoView();

        // Each listener marks its own view as ready and calls prepareShowVideo. Playback starts
        // when the last of the three reports, whatever order they prepare in.
        binding.ijkVideoView.setOnPreparedListener((player) -> {
            isLoadCloudVideo = false;
            video1Prepared = true;
            prepareShowVideo();
        });

        binding.ijkVideoView2.setOnPreparedListener((player) -> {
            isLoadCloudVideo = false;
            video2Prepared = true;
            prepareShowVideo();
        });

        binding.ijkVideoView3.setOnPreparedListener((player) -> {
            isLoadCloudVideo = false;
            video3Prepared = true;
            prepareShowVideo();
        });

        // Each completion listener marks its own view as finished; playCompletion acts only after
        // all three have ended.
        binding.ijkVideoView.setOnCompletionListener((player) -> {
            playComplete1 = true;
            playCompletion();
        });

        binding.ijkVideoView2.setOnCompletionListener((player) -> {
            playComplete2 = true;
            playCompletion();
        });

        binding.ijkVideoView3.setOnCompletionListener((player) -> {
            playComplete3 = true;
            playCompletion();
        });
    }

    private void playCompletion() {

        // If one stream ends early, the icons stay in the playing state until the other two finish
        // as well.
        if (playComplete1 && playComplete2 && playComplete3) {
            Log.i(TAG, "视频播放完成");
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setSelected(true);
        }
    }

    private void initData() {

        binding.tvTitle.setText(mDeviceInfo.getNickName());

        // Nothing plays until all three URLs are known; otherwise getCloudUrlSuccess has to supply
        // them.
        if (mCloudUrl != null && mGunCloudUrl != null && mGun2CloudUrl != null) {
            playCloudVideo(mCloudUrl, mGunCloudUrl, mGun2CloudUrl);
        }

        Log.i(TAG, "support_backup = " + support_backup + ",selfDevice = " + mDeviceInfo.selfDevice());
        if (TextUtils.isEmpty(support_backup) || "Y".equals(support_backup)) {
            // support_backup 此字段表示云服务的视频类型是否支持收藏，支持为"Y"，否则不支持，没有也支持收藏
            // OEM 不显示收藏按钮
            if (mDeviceInfo.selfDevice()) {
                binding.setIsShowCollect(true);
            }
        }
    }

    private void initEvent() {

        // In full screen the back arrow leaves full screen instead of closing, the same as
        // onBackPressedSupport.
        binding.returnBack.setOnClickListener((v) -> {
            if (binding.getFullScreen()) {
                cancelFullScreen();
            } else {
                finish();
            }
        });

        // Consuming touches in full screen stops the scroll container from scrolling under the
        // landscape players.
        binding.cameraScrollLayout.setOnTouchListener((v, event) -> {
            if (binding.getFullScreen()) {
                return true;
            }
            return false;
        });
    }

    /* 首次使用新手引导，若屏幕太小则显示 */
    private void isShowGuide() {
        // The flag is cleared before the size check, so the guide gets only one chance: if the
        // first run is on a large screen, the guide never shows later.
        boolean showFourGuide2 = SharedPrefsManager.getBoolean("showFourGuide2", true);
        if (showFourGuide2) {
            SharedPrefsManager.putBoolean("showFourGuide2", false);
            if (isSmallScreen()) {
                binding.guideLayout1.setVisibility(View.VISIBLE);
            }
        }
    }

    /* 判断屏幕是否小屏，如果可用高度放不下三个播放器，则是小屏 */
    private boolean isSmallScreen() {
        // Small when three portrait players don't fit. For example: 1809 usable against 3 × 607 =
        // 1821 counts as small, so the guide shows.
        return usableScreenHeight < playerHeight * 3;
    }

    public void guideKnowClick(View v) {
        // setFullScreen hides the guide too.
        binding.guideLayout1.setVisibility(View.GONE);
    }

    private void playStart() {
        // Starts the three views one after another in the same call; used by prepareShowVideo and
        // the play/pause button.
        binding.ijkVideoView.start();
        binding.ijkVideoView2.start();
        binding.ijkVideoView3.start();
    }

    private void playPause() {

        binding.ijkVideoView.pause();
        binding.ijkVideoView2.pause();
        binding.ijkVideoView3.pause();
    }

    private void initIjkVideoView() {

        // The same controller instance is attached to all three views below.
        mMediaController = new AndroidMediaController(this, false);
        mMediaController.setOnClickListenerCallback(new My2MediaController.OnClickListenerCallback() {
            @Override
            public void onFullScreenClick(View v) {
                // Kept so setFullScreen and cancelFullScreen can set the button's selected state.
                viewFull = v;
                if (!binding.getFullScreen()) {
                    setFullScreen();
                } else {
                    cancelFullScreen();
                }
            }

            @Override
            public void onVoiceClick(View v) {
                voice_view = v;
                // setSilent saves the volume before muting and writes it back when unmuting.
                isSilent = !isSilent;
                setSilent(isSilent, v);
            }

            @Override
            public void onResumeOrPauseClick(View v, boolean isPlay) {
            }
        });

        mMediaController.setOnActionBarChangeListener(new OnActionBarChangeListener() {

            // Dragging of the lower block is off while the controller bar shows; when the bar
            // hides, dragging is allowed again only in full screen.
            @Override
            public void onShow() {
                binding.lineIjk2.setEnableDrag(false);
                binding.setShowMediaController(true);
            }

            @Override
            public void onHide() {
                binding.lineIjk2.setEnableDrag(binding.getFullScreen());
                binding.setShowMediaController(false);
            }
        });

        // prepareShowVideo and showLandPortUI attach the controller again later, depending on
        // orientation.
        binding.ijkVideoView.setMediaController(mMediaController);
        binding.ijkVideoView2.setMediaController(mMediaController);
        binding.ijkVideoView3.setMediaController(mMediaController);

        binding.ijkVideoView.setHudView(binding.hudView);
        binding.ijkVideoView2.setHudView(binding.hudView);
        binding.ijkVideoView3.setHudView(binding.hudView);

        setGestureDetector();
    }

    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreen();
        } else {
            super.onBackPressedSupport();
        }
    }

    private void setFullScreen() {

        // Requests landscape and applies the Activity-level full-screen overload; the layout
        // change itself happens in onConfigurationChanged after the rotation. Also starts the
        // controller auto-hide timer and hides the guide.
        binding.setFullScreen(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setFullScreen(this);
        if (viewFull != null) {
            viewFull.setSelected(true);
        }
        showMediaController();
        if (binding.guideLayout1.getVisibility() == View.VISIBLE) {
            binding.guideLayout1.setVisibility(View.GONE);
        }
    }

    private void cancelFullScreen() {

        // Returns to sensor portrait, turns off dragging of the lower block, and hides the
        // controller at once, which also cancels any pending auto-hide.
        binding.setFullScreen(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        cancelFullScreen(this);
        binding.lineIjk2.setEnableDrag(false);
        if (viewFull != null) {
            viewFull.setSelected(false);
        }
        hideMediaController();
    }

    public void showMediaController() {

        // Shows nothing by itself. It restarts the 3 s timer after which MyHandler calls
        // hideMediaController, and removing the old message first keeps only one timer pending.
        myHandler.removeMessages(MyHandler.HIDE_MEDIA_CONTROLLER);
        myHandler.sendEmptyMessageDelayed(MyHandler.HIDE_MEDIA_CONTROLLER, 3000);
    }

    public void hideMediaController() {
        mMediaController.hide();
        binding.setShowMediaController(false);
        myHandler.removeMessages(MyHandler.HIDE_MEDIA_CONTROLLER);
    }

    /**
     * 静音/取消静音
     */
    private void setSilent(boolean isSilent, View view) {
        // Muting saves the music-stream volume in currentVolume and sets it to 0, and unmuting
        // writes the saved value back. For example, at volume 9, mute stores 9 and sets 0, and
        // unmute sets 9. The drawable stays the same and only the selected state flips, with
        // selected meaning sound on.
        voice_view = view;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {

            if (isSilent) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                voice_view.setBackgroundResource(R.drawable.ic_selector_voice);
                voice_view.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                voice_view.setBackgroundResource(R.drawable.ic_selector_voice);
                voice_view.setSelected(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger-up sends message 44 after 5 ms, which hides the brightness/volume indicator
        // that the gestures showed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mNetworkHandler.sendEmptyMessageDelayed(44, 5);
        }
        // The detector reports swipes back through the GestureCallback methods of this class.
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Toggles the circular indicator: 33 shows it, 44 hides it, and other codes are ignored.
     */
    private Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 33:
                    showCircleProgress();
                    break;
                case 44:
                    hideCircleProgress();
                    break;
            }
        }
    };

    public void setGestureDetector() {

        // The detector forwards gesture results to this activity's GestureCallback methods.
        CloudPlayGestureDetector gestureCallBack = new CloudPlayGestureDetector();
        gestureCallBack.setGestureCallbackGunBall(this);
        gestureDetector = new GestureDetector(gestureCallBack);
    }

    /**
     * 调节亮度
     */
    @Override
    public void setLightness(float distanceX) {
        // Adds distanceX/255 to the window brightness and clamps the result to 0.2–1.0. For
        // example, 0.5 with distanceX 51 becomes 0.7, shown as 70 on the indicator. If the window
        // still has Android's default brightness of -1, the first change is raised to 0.2.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness += distanceX / 255f;

        if (lp.screenBrightness > 1.0f) { // 很亮的时候 就设为最大值

            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.2) {
            lp.screenBrightness = 0.2f;
        }
        mNetworkHandler.sendEmptyMessage(33);
        binding.circleProgress.setText(getString(R.string.brightness));

        binding.circleProgress.setProgress((int) (lp.screenBrightness * 100));
        getWindow().setAttributes(lp);
    }

    /**
     * 调节音量
     */
    @Override
    public void setAudio(int distanceX) {
        // Adds distanceX steps to the music-stream volume. The indicator shows volume × 6.67,
        // capped at 100 (volume 9 shows 60). The volume itself changes only when the new value
        // lies within 0..max, so an out-of-range swipe moves the indicator but not the volume.
        int currentVolume;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        currentVolume = currentVolume + distanceX;
        binding.circleProgress.setText(getString(R.string.volume));

        if ((currentVolume * 6.67f) > 100) {
            binding.circleProgress.setProgress(100);
        } else {
            binding.circleProgress.setProgress((int) (currentVolume * 6.67f));
        }
        mNetworkHandler.sendEmptyMessage(33);
        if (voice_view != null) {
            voice_view.setBackgroundResource(R.drawable.audio_on);
        }
        if (currentVolume < 0 || currentVolume > maxVolume) {

        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                    AudioManager.FLAG_PLAY_SOUND);
        }
    }

    private void hideCircleProgress() {
        binding.circleProgress.setVisibility(View.GONE);
    }

    private void showCircleProgress() {
        binding.circleProgress.setVisibility(View.VISIBLE);
    }

    public void playCloudVideo(String mCloudUrl, String mGunCloudUrl, String mGun2CloudUrl) {

        // Clears the collect and completion state, shows the waiting dialog (closed in
        // prepareShowVideo once all three are ready), and sets the sources. The prepared flags are
        // not cleared here, so callers that load new sources clear them first.
        binding.setIsCollect(false);
        playComplete1 = false;
        playComplete2 = false;
        playComplete3 = false;
        binding.ivPlayerOrPause.setSelected(false);
        binding.ivPlayerOrPauseLand.setSelected(false);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_acquisition), true);
        this.mCloudPlaying = true;

        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.currentVolume, AudioManager.FLAG_PLAY_SOUND);//设置音量位置
        }
        // Only the first URL is checked; the other two sources are set as given.
        if (mCloudUrl != null) {
            // 设置视频源
            binding.ijkVideoView.setVideoPath(mCloudUrl);
            binding.ijkVideoView2.setVideoPath(mGunCloudUrl);
            binding.ijkVideoView3.setVideoPath(mGun2CloudUrl);
        }

    }

    public void captureClick(View v) {

        // Saves a snapshot of each of the three views to its own path once the storage permission
        // is granted. Only the first view's result drives the dialog and toast; the other two are
        // saved without notice when they succeed. Each saved image is then processed by device
        // capability: 5-megapixel resize, else 3-megapixel resize, else plain handling.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {

            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.downloading), true);

            String path = SnapshotHelper.getSnapshotPath();
            if (binding.ijkVideoView.screenShot(path)) {
                Log.i(TAG, "ijkVideoView 截图成功");

                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(this.getResources().getString(R.string.tips_snapshot_ok));

                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, path);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, path);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(path));
                }

            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(this.getResources().getString(R.string.capture_fail));
            }

            String gunPath = SnapshotHelper.getGunSnapshotPath();
            if (binding.ijkVideoView2.screenShot(gunPath)) {
                Log.i(TAG, "ijkVideoView2 截图成功");
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, gunPath);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, gunPath);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(gunPath));
                }
            }

            String gun2Path = SnapshotHelper.getGun2SnapshotPath();
            if (binding.ijkVideoView3.screenShot(gun2Path)) {
                Log.i(TAG, "ijkVideoView3 截图成功");
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, gun2Path);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, gun2Path);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(gun2Path));
                }
            }

        }

    }

    /*
     *  下载三个视频
     * */
    public void downloadClick(View v) {

        // The time-album branch downloads one file through the presenter, named from event id +
        // date + time cut to its first 10 characters, and stops early if that file already exists.
        // This branch shows no waiting dialog before the download.
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            if (isTimeAlum) {
                String eventIdDateTime = null;
                if (eventImageInfo != null) {
                    eventIdDateTime = eventImageInfo.getEvent_id() + eventImageInfo.getDate() + eventImageInfo.getTime();
                } else if (backupEventImageInfo != null) {
                    eventIdDateTime = backupEventImageInfo.getEvent_id() + backupEventImageInfo.getDate() + backupEventImageInfo.getTime();
                }
                if (!TextUtils.isEmpty(eventIdDateTime)) {
                    if (eventIdDateTime.length() >= 10) {
                        eventIdDateTime = eventIdDateTime.substring(0, 10);
                    }
                    final String mp4Path = PathConfig.PATH_RECORD + eventIdDateTime + ".mp4";

                    if (MyFileUtil.isFileExits(mp4Path)) {
                        NormalDialog.getInstance().dismissWaitingDialog();
                        ToastUtil.showToast(GunBallCloudPlayerThreeActivity.this.getResources().getString(R.string.file_exit));
                        return;
                    }
                    cloudVideoDownPresenter.downloadFile(mCloudUrl, mp4Path);
                }
            } else {
                // The three streams download strictly in turn: each listener starts the next, and
                // the success toast comes only after the third remux. A failure anywhere, or an
                // existing file for the first stream, stops the chain.
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.downloading), true);
                downloadVideo(true, mCloudUrl, () -> {
                    Log.i(TAG, "球机下载成功");
                    downloadVideo(false, mGunCloudUrl, () -> {
                        Log.i(TAG, "枪机1下载成功");
                        downloadVideo(false, mGun2CloudUrl, () -> {
                            Log.i(TAG, "枪机2下载成功");
                            NormalDialog.getInstance().dismissWaitingDialog();
                            ToastUtil.showToast(GunBallCloudPlayerThreeActivity.this.getResources().getString(R.string.m3u_download_success));
                        });
                    });
                });
            }
        }
    }

    public void collectClick(View v) {
        // Needs both a device id and BackupCsData, or the click does nothing; the result comes to
        // backupSucess, backupError or backupFail.
        if (!TextUtils.isEmpty(mDevUID) && mBackupCsData != null) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
            backupCsVideoPresenter.backupCsVideo(mDevUID, mBackupCsData);
        }

    }

    public void playPreviousClick(View v) {
        // The adapter answers through the CloudPlayCallback methods here.
        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    public void playerOrPauseClick(View v) {
        // The portrait icon's selected state means paused. A click on a selected icon starts all
        // three views and clears both icons; otherwise it pauses them and selects both. The
        // landscape icon is kept the same.
        boolean playerOrPause = binding.ivPlayerOrPause.isSelected();
        Log.i(TAG, "playerOrPause = " + playerOrPause);
        if (playerOrPause) {
            playStart();
            binding.ivPlayerOrPause.setSelected(false);
            binding.ivPlayerOrPauseLand.setSelected(false);
        } else {
            playPause();
            binding.ivPlayerOrPause.setSelected(true);
            binding.ivPlayerOrPauseLand.setSelected(true);
        }
    }

    public void playNextClick(View v) {
        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    private void prepareShowVideo() {
        Log.i(TAG, "video1Prepared = " + video1Prepared + " video2Prepared =" + video2Prepared);
        // In full screen only the third view gets the controller, through setMediaController2, as
        // in showLandPortUI's landscape branch; otherwise all three are attached again. The dialog
        // closes and the guide check runs 800 ms after playback starts.
        if (video1Prepared && video2Prepared && video3Prepared) {
            playStart();
            if (binding.getFullScreen()){
                binding.ijkVideoView3.setMediaController2(mMediaController);
            }else {
                binding.ijkVideoView.setMediaController(mMediaController);
                binding.ijkVideoView2.setMediaController(mMediaController);
                binding.ijkVideoView3.setMediaController(mMediaController);
            }
            new Handler().postDelayed(() -> {
                NormalDialog.getInstance().dismissWaitingDialog();
                isShowGuide();
            }, 800);
        }
    }

    /**
     * 停止播放云视频
     */
    protected void stopCloudPlay() {
        // Hides the controller and stops all three views, but only if playCloudVideo started
        // playback since the last stop.
        Log.i(TAG, "stopCloudPlay()");
        if (!mCloudPlaying) {
            return;
        }
        mCloudPlaying = false;
        mMediaController.hide();
        binding.ijkVideoView.stopPlayback();
        binding.ijkVideoView2.stopPlayback();
        binding.ijkVideoView3.stopPlayback();
    }

    @Override
    public void downCloudVieoNetworkError() {
        // The UI work is posted with runOnUiThread, so this callback can be called from any
        // thread.
        runOnUiThread(() -> {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showShort(GunBallCloudPlayerThreeActivity.this.getString(R.string.network_error_try_again_later));
        });
    }

    @Override
    public void downCloudVideoFail() {

    }

    @Override
    public void downCloudVieoSuccess(String videoPath) {
        runOnUiThread(() -> {
            NormalDialog.getInstance().dismissWaitingDialog();
            ToastUtil.showToast(GunBallCloudPlayerThreeActivity.this.getResources().getString(R.string.m3u_download_success));
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Redoes the layout for the new orientation: landscape calls showLandPortUI(false) and
        // portrait calls showLandPortUI(true); any other orientation value leaves the layout
        // unchanged.
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        Configuration mConfiguration = this.getResources().getConfiguration();
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandPortUI(false);
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showLandPortUI(true);
        }
    }

    @Override
    public void screenChange(boolean isLandscape, int orientation) {
        // Gesture-driven switch: true leaves full screen, false enters it.
        if (isLandscape) {
            cancelFullScreen();
        } else {
            setFullScreen();
        }
    }

    @Override
    public boolean isCanScreenChanged() {
        // False while sources are loading and after onPause, when the prepared flags have been
        // cleared.
        return video1Prepared && video2Prepared && video3Prepared;
    }

    protected void showLandPortUI(boolean isportrait) {
        // Landscape lays the first player over the full height and the lower block over it, with
        // the second and third players side by side in a strip whose height is mWidth/3 and whose
        // total width is 16:9 × 2. For example, with mWidth 1080 and mHeight 2340: the strip is
        // 1280×360 with left margin 2340 − 1280 = 1060, and each player is 640×360. The division
        // by 3 runs first and truncates.
        if (!isportrait) {
            binding.ijkVideoView3.setMediaController2(mMediaController);
            binding.lineIjk1.getLayoutParams().height = ComponentManager.mWidth;

            RelativeLayout.LayoutParams linear2 = (RelativeLayout.LayoutParams) binding.lineIjk2.getLayoutParams();
            linear2.removeRule(RelativeLayout.BELOW);

            linear2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linear2.height = ComponentManager.mWidth;
            binding.lineIjk2.setLayoutParams(linear2);

            RelativeLayout.LayoutParams linear_live_content2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linear_live_content2.width = ComponentManager.mWidth / 3 * 16 * 2 / 9;
            linear_live_content2.height = ComponentManager.mWidth / 3;
            linear_live_content2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            linear_live_content2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            linear_live_content2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linear_live_content2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linear_live_content2.setMargins(ComponentManager.mHeight - linear_live_content2.width, 0, 0, 0);

            RelativeLayout.LayoutParams ijkVideoView2LP = (RelativeLayout.LayoutParams) binding.ijkVideoView2.getLayoutParams();
            ijkVideoView2LP.width = linear_live_content2.width / 2;
            ijkVideoView2LP.height = linear_live_content2.height;
            ijkVideoView2LP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.ijkVideoView2.setLayoutParams(ijkVideoView2LP);

            RelativeLayout.LayoutParams ijkVideoView3LP = (RelativeLayout.LayoutParams) binding.ijkVideoView3.getLayoutParams();
            ijkVideoView3LP.width = linear_live_content2.width / 2;
            ijkVideoView3LP.height = linear_live_content2.height;
            ijkVideoView3LP.removeRule(RelativeLayout.BELOW);
            ijkVideoView3LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.ijkVideoView3.setLayoutParams(ijkVideoView3LP);

        } else {
            // Portrait puts back the stacked layout and removes the rules that the landscape
            // branch added to the lower block and the two small players, since the same
            // LayoutParams objects are reused.
            binding.ijkVideoView3.setMediaController(mMediaController);
            binding.lineIjk1.getLayoutParams().height = playerHeight;
            binding.lineIjk2.getLayoutParams().height = playerHeight * 2;

            RelativeLayout.LayoutParams linear2 = (RelativeLayout.LayoutParams) binding.lineIjk2.getLayoutParams();
            linear2.addRule(RelativeLayout.BELOW, R.id.line_ijk1);
            linear2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linear2.height = playerHeight * 2;
            binding.lineIjk2.setLayoutParams(linear2);

            RelativeLayout.LayoutParams linear_live_content2 = (RelativeLayout.LayoutParams) binding.linLiveContent2.getLayoutParams();
            linear_live_content2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            linear_live_content2.height = playerHeight * 2;
            linear_live_content2.setMargins(0, 0, 0, 0);

            RelativeLayout.LayoutParams ijkVideoView2LP = (RelativeLayout.LayoutParams) binding.ijkVideoView2.getLayoutParams();
            ijkVideoView2LP.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ijkVideoView2LP.height = playerHeight;
            ijkVideoView2LP.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            binding.ijkVideoView2.setLayoutParams(ijkVideoView2LP);

            RelativeLayout.LayoutParams ijkVideoView3LP = (RelativeLayout.LayoutParams) binding.ijkVideoView3.getLayoutParams();
            ijkVideoView3LP.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ijkVideoView3LP.height = playerHeight;
            ijkVideoView3LP.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ijkVideoView3LP.addRule(RelativeLayout.BELOW, R.id.ijkVideoView2);
            binding.ijkVideoView3.setLayoutParams(ijkVideoView3LP);
        }
    }

    /**
     * Holds the activity weakly so delayed messages don't keep it alive; a message that arrives
     * after it is gone is dropped. onDestroy also clears all its messages.
     */
    private static class MyHandler extends Handler {
        private WeakReference<GunBallCloudPlayerThreeActivity> weakReference;

        public static final int HIDE_MEDIA_CONTROLLER = 4627;
        public static final int HIDE_COLLECTION_SUCCESS_POPUP = 4628;

        public MyHandler(GunBallCloudPlayerThreeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            GunBallCloudPlayerThreeActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            if (msg.what == HIDE_MEDIA_CONTROLLER) {
                activity.hideMediaController();
            }
            if (msg.what == HIDE_COLLECTION_SUCCESS_POPUP) {
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing()) {
                    activity.collectionSuccessPopup.dismiss();
                }
            }
        }
    }

    private void getPopup() {

        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        View tvClickView = contentView.findViewById(R.id.tv_click_view);
        tvClickView.setOnClickListener((View v) -> {
            Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });

        View imgClose = contentView.findViewById(R.id.img_close);
        imgClose.setOnClickListener((v) -> collectionSuccessPopup.dismiss());
    }

    @Override
    public void backupSucess() {
        binding.setIsCollect(true);
        NormalDialog.getInstance().dismissWaitingDialog();

        // Shown 200 px above the bottom. While it is already showing, no second dismiss timer is
        // queued.
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);
            myHandler.sendEmptyMessageDelayed(MyHandler.HIDE_COLLECTION_SUCCESS_POPUP, 3000);
        }
    }

    @Override
    public void backupError(String errorCode) {
        // A token error sends the user to login, four known codes get their own messages, and any
        // other code is shown after the generic failure text.
        NormalDialog.getInstance().dismissWaitingDialog();
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(errorCode)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + errorCode);
        }
    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    // This screen only collects; it never cancels a collection, so these answers do not come.
    @Override
    public void cancelCollectionSuccess(java.util.List<com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse.EventResult> data) {
    }

    @Override
    public void cancelCollectionFail() {
    }

    @Override
    public void cancelCollectionError(String errorCode) {
    }

    @Override
    public void noPreviousFile() {
        ToastUtil.showShort(R.string.no_previous_file);
    }

    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.no_next_file);
    }

    @Override
    public void showLoadingDialog() {
        // Same waiting dialog as playCloudVideo, with the loading text.
        NormalDialog.getInstance().showWaitingDialog(GunBallCloudPlayerThreeActivity.this, getString(R.string.loading), true);
    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String gunCloudUrl) {

    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, CloudVideoInfoData cloudVideoInfoData) {

    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, String gunCloudUrl) {

    }

    @Override
    public void getCloudUrlSuccess(String cloudUrl, BackupCsData backupCsData, String gunCloudUrl, String gun2CloudUrl) {
        // Stores the new recording, then clears the prepared flags so prepareShowVideo waits for
        // all three new streams. Stopping has to come before playCloudVideo: that method sets
        // mCloudPlaying, and a stop afterwards would halt the new streams.
        mBackupCsData = backupCsData;
        this.mCloudUrl = cloudUrl;
        this.mGunCloudUrl = gunCloudUrl;
        this.mGun2CloudUrl = gun2CloudUrl;
        video1Prepared = false;
        video2Prepared = false;
        video3Prepared = false;
        stopCloudPlay();
        playCloudVideo(cloudUrl, gunCloudUrl, gun2CloudUrl);
    }

    @Override
    public void getCloudUrlFail(String tip) {
        // Closes whichever waiting dialog is open and shows the adapter's message.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(tip);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onPause stopped playback and cleared the prepared flags, so coming back reloads the same
        // three sources from scratch.
        if (mCloudUrl != null && mGunCloudUrl != null && mGun2CloudUrl != null) {
            playCloudVideo(mCloudUrl, mGunCloudUrl, mGun2CloudUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before stopping so rotation gestures are refused and a later load waits for all
        // three streams again.
        video1Prepared = false;
        video2Prepared = false;
        video3Prepared = false;
        stopCloudPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending hide messages so MyHandler does no more work after destroy, then stops
        // playback if it is still running.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        stopCloudPlay();
    }
}
