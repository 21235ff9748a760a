/*
 * Collects a typed temporary password and sends an add-temporary-password command through
 * DeviceListUtil, with a schedule built from intent extras. onCreate reads the password type and
 * the schedule strings. The confirm button calls sureAdd, which shows a loading dialog, arms a
 * 10-second timeout on the handler and dispatches the command. onResponse accepts only responses
 * with cmd 66569; it cancels the timeout and opens the success or failure screen. If no matching
 * response arrives in time, timeoutRunnable opens the failure screen instead.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDateUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockAddTempPwdResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockPwdScheduleInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 输入临时密码界面
 */

public class LockInputTempPwdActivity extends LockBaseActivity {

    private VerifyCodeView mInputCodeView;
    private AppCompatTextView mSureTv;
    /**
     * Date pattern used in sureAdd to parse the effective and expired date extras, which must
     * match it.
     */
    private final String format = "yyyy-MM-dd HH:mm:ss";
    private String mWeek;
    private String mStartTime;
    private String mEndTime;
    private String mEffectiveTime;
    private String mExpiredTime;
    private NewDeviceInfo mDeviceInfo;
    /**
     * 1 means a one-time password: a two-hour window from now, sent as command 1. Any other value
     * means a visitor password with time span, weekdays and validity period, sent as command 2. It
     * defaults to 1 when the extra is absent.
     */
    private int mPwdType = 1;
    /**
     * Replaced on every confirm and null until the first one, which is why dismissLoadingDialog
     * checks it.
     */
    public LoadingNewDialog mLoadingNewDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_input_temp_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPwdType = getIntent().getIntExtra(LockConstant.INTENT_PWD_TYPE, 1);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // A string of weekday digits; sureAdd turns each character into one array entry.
        mWeek = getIntent().getStringExtra(LockConstant.INTENT_PWD_WEEK);
        mEffectiveTime = getIntent().getStringExtra(LockConstant.INTENT_PWD_EFFECTIVE_TIME);
        mExpiredTime = getIntent().getStringExtra(LockConstant.INTENT_PWD_EXPIRED_TIME);
        mStartTime = getIntent().getStringExtra(LockConstant.INTENT_PWD_START_TIME);
        mEndTime = getIntent().getStringExtra(LockConstant.INTENT_PWD_END_TIME);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.title_tv);
        mInputCodeView = findViewById(R.id.input_pwd_view);
        if (mPwdType == 1) {
            title.setText(getString(R.string.lock_add_one_time_pwd));
        } else {
            title.setText(getString(R.string.lock_add_new_visitor_pwd));
        }
        // The confirm button is highlighted only while the input view reports complete input, and
        // invalidContent reverts it. The listener reads mSureTv only when it fires, so it relies
        // on the field being assigned below before any input arrives.
        mInputCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                mSureTv.setClickable(true);
                mSureTv.setSelected(true);
                mSureTv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            }

            @Override
            public void invalidContent() {
                mSureTv.setClickable(false);
                mSureTv.setSelected(false);
                mSureTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
            }
        });
        mSureTv = findViewById(R.id.sure_product_pwd_tv);
        // setOnClickListener also makes the view clickable, so the button accepts taps until
        // invalidContent first fires.
        mSureTv.setOnClickListener(v -> sureAdd());
    }

    private void dismissLoadingDialog(){
        if (mLoadingNewDialog != null) {
            mLoadingNewDialog.dismiss();
        }
    }

    private void sureAdd() {
        // Returns before the dialog and timeout are created, so nothing needs undoing.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        mLoadingNewDialog = DialogHelper.showLoadingNewDialog(this,getString(R.string.generating));
        mLoadingNewDialog.show();
        LockPwdScheduleInfo lockPwdScheduleInfo = new LockPwdScheduleInfo();
        Log.d("xsh"," week==> "+mWeek+" mStartTime==> "+mStartTime+"  mEndTime==> "+mEndTime
                +" mEffectiveTime==> "+mEffectiveTime +" mExpiredTime==> "+mExpiredTime);
        int cmd = 1;
        if (mPwdType == 1) {
            // Both dates are in seconds. For example, currentTime 1,000,000,000,000 ms gives
            // effective 1,000,000,000 and expiration (1,000,000,000,000 + 7,200,000) / 1000 =
            // 1,000,007,200, which is 7200 s later.
            long currentTime = System.currentTimeMillis();
            //生效时间
            long effectiveDate = currentTime / 1000;
            //失效时间，两小时后
            long expirationDate = (currentTime + 7200000L) / 1000;
            lockPwdScheduleInfo.setEffective_date(effectiveDate);
            lockPwdScheduleInfo.setExpiration_date(expirationDate);
        } else {
            //时间段
            lockPwdScheduleInfo.setStart_time(mStartTime);
            lockPwdScheduleInfo.setStop_time(mEndTime);
            //周期
            if (!TextUtils.isEmpty(mWeek)) {
                // For example, "135" gives {1, 3, 5} by character arithmetic. A single character
                // goes through parseInt instead: "3" gives {3}, but a non-digit there throws
                // NumberFormatException.
                int[] week = new int[mWeek.length()];
                if (mWeek.length() == 1) {
                    week[0] = Integer.parseInt(mWeek);
                } else {
                    for (int i = 0; i < mWeek.length(); i++) {
                        week[i] = mWeek.charAt(i) - '0';
                    }
                }
                lockPwdScheduleInfo.setWeek(week);
            }
            //有效期
            if (!TextUtils.isEmpty(mEffectiveTime) && !TextUtils.isEmpty(mExpiredTime)) {
                long effectiveDate = LockDateUtil.INSTANCE.conversionTime(mEffectiveTime, format) / 1000;
                long expirationDate = LockDateUtil.INSTANCE.conversionTime(mExpiredTime, format) / 1000;
                lockPwdScheduleInfo.setEffective_date(effectiveDate);
                lockPwdScheduleInfo.setExpiration_date(expirationDate);
            }
            cmd = 2;
        }
        String tempPasswordId = mInputCodeView.getEditContent().trim();
        // The current millisecond timestamp serves as the packet ID for this request.
        String requestPacketID = String.valueOf(System.currentTimeMillis());
        // Every confirm posts another timeoutRunnable. removeCallbacks drops all pending posts of
        // it, so one matching response cancels them all.
        requestTimeOut();
        DeviceListUtil.getInstance().dispatch(CommandFactory.addTempPwd(cmd, tempPasswordId, lockPwdScheduleInfo, requestPacketID));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockAddTempPwdResponseEvent tempPwdResponseEventModel) {
        if (tempPwdResponseEventModel == null) {
            return;
        }
        // Events for other commands leave the dialog and the timeout untouched.
        if (66569 != tempPwdResponseEventModel.getCmd()) {
            return;
        }
        //移除超时事件
        removeTimeOut();
        dismissLoadingDialog();
        Log.i("xsh","event = "+tempPwdResponseEventModel.getCmd()+" status = "+tempPwdResponseEventModel.getStatus());
        // Status -1 opens the failure screen and keeps this activity. Status 0 opens the success
        // screen and finishes. Any other status only cancels the timeout and closes the dialog.
        if (tempPwdResponseEventModel.getStatus() == -1) {
            ToastUtil.showToast(getString(R.string.lock_add_temp_pwd_failed));
            IntentUtil.enterAddUserInfoFailedActivity(this, mPwdType == 1 ? getString(R.string.lock_add_one_time_pwd) : getString(R.string.lock_add_new_visitor_pwd), getString(R.string.lock_new_add_failed_tip), Boolean.TRUE, 1);
            return;
        }
        if (tempPwdResponseEventModel.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.lock_add_temp_pwd_success));
            IntentUtil.enterNewAddPwdSuccessActivity(this, tempPwdResponseEventModel,mDeviceInfo, mPwdType);
            this.finish();
        }
    }


    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so the
     * timeout runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * 超时runnable
     */
    public Runnable timeoutRunnable = () -> {
        // Runs 10 s after requestTimeOut unless removeTimeOut cancels it first. Unlike success, it
        // leaves this activity open.
        ToastUtil.showToast(getString(R.string.set_fail_try_again_later));
        dismissLoadingDialog();
        IntentUtil.enterAddUserInfoFailedActivity(this, mPwdType == 1 ? getString(R.string.lock_add_one_time_pwd) : getString(R.string.lock_add_new_visitor_pwd), getString(R.string.lock_new_add_failed_tip), Boolean.TRUE, 1);
    };

    /**
     * 移除超时事件
     */
    @Override
    public void removeTimeOut() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }
    /**
     * 开启10秒定时
     */
    @Override
    public void requestTimeOut() {
        // 10 * 1000 = 10000 ms.
        handler.postDelayed(timeoutRunnable, 10 * 1000);
    }
}
