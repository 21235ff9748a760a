/*
 * Lets the user choose how long the doorbell screen stays lit and manage its wallpaper images.
 * Choosing a duration dispatches a command through DeviceListUtil and updates the held device at
 * once. The wallpaper grid is filled by ScreenSettingPresenter, which reports back through the
 * ScreenSettingView methods. Adding a picture runs in this order: pick from the phone, resolve a
 * file path, request an upload URL, upload, then query the images again. On exit the device,
 * changed or not, goes back to the caller with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.screen_setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;
import com.belvirex.common.util.PhotoFileUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceScreenImageResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 门铃屏幕设置：熄屏时间（发给设备）和设备的屏幕壁纸（从服务器查询），可以添加手机里的图片。返回时带回设备。
 */
public class ScreenSettingActivity extends BelvirexBaseActivity implements ScreenSettingView {

    /** 设置屏幕亮屏时长的命令 */
    private static final int CMD_SCREEN_SETTINGS = 66573;
    /**
     * The offered durations in seconds. A device whose stored duration matches none of them shows
     * no option as selected.
     */
    private static final int[] REST_SECONDS = {10, 30, 60};

    private NewDeviceInfo mDevice;
    private ScreenSettingPresenter mPresenter;
    private UserDefaultScreenAdapter mImageAdapter;
    /** 选图（手机里的图片），选中的图片路径 */
    private ActivityResultLauncher<String> mPickImage;
    private String mPicturePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.setting_rl_screen_setting);
        findViewById(R.id.return_back).setOnClickListener(v -> quit());
        // Without a device nothing can be sent or queried, so the screen closes. Because of the
        // early return, mPresenter and mImageAdapter are never created.
        if (mDevice == null) {
            finish();
            return;
        }
        List<ScreenRestTimeInfo> restTimes = new ArrayList<>();
        for (int seconds : REST_SECONDS) {
            // Each label comes from the seconds_set2 format string. An option starts selected when
            // its seconds equal the device's current duration; for example, a device reporting 30
            // preselects the 30-second option.
            restTimes.add(new ScreenRestTimeInfo(getString(R.string.seconds_set2, seconds), seconds,
                    seconds == mDevice.getDl_lcd_auto_screen_bright_duration()));
        }
        ScreenRestTimeAdapter restTimeAdapter = new ScreenRestTimeAdapter(this, restTimes);
        restTimeAdapter.setOnItemClick(new ScreenRestTimeAdapter.onItemClick() {
            @Override
            public void onDeleteClick(int position) {
            }

            @Override
            public void onCheckClick(int position) {
                // The command goes out without waiting for the device's answer. The local device
                // copy is updated straight away, and the adapter is refreshed so its rows redraw.
                setRestTime(restTimes.get(position).getSeconds());
                restTimeAdapter.notifyDataSetChanged();
            }
        });
        ((ListView) findViewById(R.id.lv_screen_rest_time)).setAdapter(restTimeAdapter);

        // Starts empty and is filled when the screen-image query answers in shareSuccess.
        mImageAdapter = new UserDefaultScreenAdapter(this, new ArrayList<>(), "");
        RecyclerView rvImage = findViewById(R.id.rv_screen_image);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(mImageAdapter);

        mPresenter = new ScreenSettingPresenter(this);
        // The second argument is false here. It is true for the re-query made after an upload in
        // upLoadImgSuccess.
        mPresenter.queryDeviceScreenImage(mDevice.getUId(), false);
        // registerForActivityResult has to be called before the activity is started, which is why
        // the launcher is created here rather than in the click handler.
        mPickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onPicturePicked);
        findViewById(R.id.tv_add_picture).setOnClickListener(v -> mPickImage.launch("image/*"));
    }

    //选好图片后申请上传地址
    private void onPicturePicked(Uri uri) {
        // GetContent delivers null when the picker is cancelled. The flow continues only if a file
        // path is obtained.
        mPicturePath = PhotoFileUtil.getFilePathByUri(this, uri);
        if (mPicturePath != null) {
            // Only the file name is sent when requesting an upload URL. The full path stays in
            // mPicturePath for the upload in getPhotoUrlSuccess.
            mPresenter.applyPhotoUploadUrl(mDevice.getUId(), new File(mPicturePath).getName());
        }
    }

    private void setRestTime(int seconds) {
        // CameraStatus holds the target device in shared static fields, so both fields are set
        // right before each dispatch.
        CameraStatus.UID = mDevice.getUId();
        CameraStatus.mMqttUri = mDevice.getMqttUrl();
        DeviceListUtil.getInstance().dispatch(CommandFactory.getScreenSettings(1, seconds, CMD_SCREEN_SETTINGS));
        // Records auto brightness as on (1), the same flag value passed as the first argument of
        // the command, together with the new duration.
        mDevice.setDl_lcd_auto_screen_bright(1);
        mDevice.setDl_lcd_auto_screen_bright_duration(seconds);
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    private void quit() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getPhotoUrlSuccess(GetPhotoUrlRsp response) {
        // Uploads the file at the path saved in onPicturePicked to the address the server
        // returned.
        mPresenter.uploadImage(response.getUpload_url(), mPicturePath);
    }

    @Override
    public void getPhotoUrlFail() {
        // This overload receives no response object and shows a network error. The overload below
        // has a response and shows a setting failure.
        ToastUtil.showShort(R.string.network_error);
    }

    @Override
    public void getPhotoUrlFail(GetPhotoUrlRsp response) {
        ToastUtil.showShort(R.string.set_fail);
    }

    @Override
    public void upLoadImgSuccess() {
        // runOnUiThread keeps the re-query, and the toast in upLoadImgFail, on the main thread
        // whatever thread the upload result arrives on.
        runOnUiThread(() -> mPresenter.queryDeviceScreenImage(mDevice.getUId(), true));
    }

    @Override
    public void upLoadImgFail() {
        runOnUiThread(() -> ToastUtil.showShort(R.string.set_fail));
    }

    @Override
    public void shareSuccess(QueryDeviceScreenImageResponse response, boolean isAddPicture) {
        // A response without auth_info leaves the image grid as it was.
        if (response.getAuth_info() != null) {
            mImageAdapter.setDefaultImage(response.getAuth_info());
        }
    }

    @Override
    public void shareError(String message, String errorCode) {
        // The error code goes to the base activity's judgeToken before the server's message is
        // shown.
        judgeToken(errorCode);
        ToastUtil.showShort(message);
    }
}
