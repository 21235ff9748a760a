/*
 * Waits for a newly added device to join and then opens it from the home page. With an AliQrCode
 * it makes one ali_timeWindowBinding request. Otherwise it polls the access progress for the
 * intent's uid through mQueryRunnable on the main Handler. Any success goes through bindSuccess.
 * An ali binding failure, or polling that runs out, goes through showFailure, whose retry button
 * restarts whichever path applies.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.ali.AliQrCode;
import com.belvirex.biz_dm.bean.qrcode_bind.BindDeviceInfo;
import com.belvirex.biz_dm.view.IWaitForBindingView;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.raldatro.lib_common_data.bean.BaseHeader;

/**
 * 扫码添加后等设备上线绑定：每3秒查一次设备的接入进度，接入后回到首页并打开这台设备；
 * 2分钟内没有接入则提示失败，可以重试。阿里二维码（产品 key 和设备名）走阿里的时间窗口绑定，绑进
 * 这个账号的家（以账号的用户 id 为家）。
 */
public class WaitingForBindingActivity extends BelvirexBaseActivity implements IWaitForBindingView {

    private static final long QUERY_INTERVAL = 3000;
    /**
     * 40 polls 3000 ms apart: queries run at 0, 3, ... 117 s, and the run at 120 s finds the count
     * at 40 and shows failure.
     */
    private static final int MAX_QUERY_COUNT = 40;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WaitingForBindingPresenter mPresenter;
    private String mUid;
    private AliQrCode mAliQrCode;
    private int mQueryCount;
    /**
     * Set once by bindSuccess; it stops further polls and repeat navigation when more than one
     * success callback arrives.
     */
    private boolean mBound;
    private TextView mStateTv;
    private View mRetryTv;

    private final Runnable mQueryRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBound) return;
            // The post-increment compares the old value, so counts 0 to 39 query and the 41st run
            // fails.
            if (mQueryCount++ >= MAX_QUERY_COUNT) {
                showFailure();
                return;
            }
            mPresenter.queryDeviceAccessProgress(mUid, "");
            // Re-posts itself after each query without waiting for the answer, so queries keep a
            // steady 3 s pace.
            mHandler.postDelayed(this, QUERY_INTERVAL);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_for_binding;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.add_device);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mStateTv = findViewById(R.id.binding_state_tv);
        mRetryTv = findViewById(R.id.binding_retry_tv);
        mUid = getIntent().getStringExtra("uid");
        mAliQrCode = (AliQrCode) getIntent().getSerializableExtra("ali_qr_code");
        mRetryTv.setOnClickListener(v -> {
            if (mAliQrCode != null) {
                startAliBinding();
            } else {
                startQuery();
            }
        });
        mPresenter = new WaitingForBindingPresenter(this);
        if (mAliQrCode != null) {
            startAliBinding();
        } else if (mUid == null) {
            showFailure();
        } else {
            startQuery();
        }
    }

    private void startAliBinding() {
        mStateTv.setText(R.string.waiting_for_binding);
        mRetryTv.setVisibility(View.GONE);
        mPresenter.ali_timeWindowBinding(AccountManager.getUserId(), mAliQrCode.getProduct_key(), mAliQrCode.getDevice_name());
    }

    private void startQuery() {
        mQueryCount = 0;
        mStateTv.setText(R.string.waiting_for_binding);
        mRetryTv.setVisibility(View.GONE);
        // Removing first keeps a retry from running two polling loops at once, and the count reset
        // gives a full new window.
        mHandler.removeCallbacks(mQueryRunnable);
        mHandler.post(mQueryRunnable);
    }

    private void showFailure() {
        mHandler.removeCallbacks(mQueryRunnable);
        mStateTv.setText(R.string.binding_failed);
        mRetryTv.setVisibility(View.VISIBLE);
    }

    private void bindSuccess(String deviceId) {
        if (mBound) return;
        mBound = true;
        mHandler.removeCallbacks(mQueryRunnable);
        NewMainDeviceListActivity.bindSuccessClearTopToPlayer(this, deviceId);
        finish();
    }

    @Override
    public void queryDeviceAccessProgressSuccess(DeviceAccessProgress progress) {
        bindSuccess(mUid);
    }

    //设备还没接入，继续查
    @Override
    public void queryDeviceAccessProgressError(DeviceAccessProgress progress, String uid) {
    }

    /**
     * A failed request does not end the wait; the next scheduled poll simply tries again.
     */
    @Override
    public void queryDeviceAccessProgressFailure() {
    }

    @Override
    public void ali_deviceBind2ServerSuccess(String iotId) {
        bindSuccess(iotId);
    }

    @Override
    public void ali_deviceBind2ServerFailure(int code) {
        showFailure();
    }

    @Override
    public void deviceBind2ServerSuccess(BindDeviceBean bindDeviceBean, BaseHeader baseHeader, boolean isAli, String iotId) {
        // For an ali binding the iotId names the device; otherwise the intent's uid does.
        bindSuccess(isAli ? iotId : mUid);
    }

    @Override
    public void queryBindDeviceSuccess(BindDeviceInfo bindDeviceInfo) {
        bindSuccess(mUid);
    }

    @Override
    public void queryBindDeviceFailure() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending poll, so the runnable does not call the presenter after the page is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
