/*
 * Shows live video from channel 0 of the device whose id arrives in the DEVICE_ID extra. onCreate
 * looks up the device's info for the title and its camera from the P2P manager, and with no camera
 * it shows offline and stops. Otherwise it attaches the camera to the monitor view first and
 * starts showing only once the connection helper reports online. onDestroy stops channel 0 and
 * then detaches, the reverse order.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.pano;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYDeviceProgramEnum;
import com.belvirex.androidmysdk.help.EnsureOnlineHelper;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import kotlin.Unit;

/**
 * 全景摄像机的直播页：设备（"DEVICE_ID"）通道 0 的画面，标题为设备名
 */
public class PanoramaPlayerActivity extends AppCompatActivity {

    private NewDeviceInfo mDeviceInfo;
    private MYCamera mCamera;
    private SoftMonitor softMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_player);
        String uid = getIntent().getStringExtra("DEVICE_ID");
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(uid);
        mCamera = P2PManager.getInstance().getCameraByUid(uid);
        softMonitor = findViewById(R.id.pano_soft_monitor);
        TextView title = findViewById(R.id.tv_title);
        TextView status = findViewById(R.id.tv_status);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        if (mDeviceInfo != null) {
            title.setText(mDeviceInfo.getNickName());
        }
        // A missing camera returns early, and onDestroy checks the same field, so nothing is
        // stopped or detached for a screen that never attached.
        if (mCamera == null) {
            status.setText(R.string.device_offline);
            return;
        }
        status.setText(R.string.device_online);
        softMonitor.TK_attachCamera(mCamera, 0);
        // 会话和通道 0 建好后再出画面（列表未预连上时在这里连接）
        EnsureOnlineHelper.ensureP2POnline(uid, MYDeviceProgramEnum.PROGRAM_TUTK, online -> {
            if (online) {
                // 页面已关闭时不再出画面
                runOnUiThread(() -> {
                    if (!isDestroyed()) mCamera.TK_startShow(0, true, false);
                });
            } else {
                runOnUiThread(() -> status.setText(R.string.device_offline));
            }
            // A Kotlin function type called from Java has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        if (mCamera != null) {
            mCamera.TK_stopShow(0);
            softMonitor.TK_deattachCamera();
        }
        super.onDestroy();
    }
}
