/*
 * Enrolls a door card for one lock user over BLE. onCreate reads the device and user from the
 * intent, and initView starts a 30 s timeout and sends cmd=8 with the user's mode and id. Lock
 * replies arrive as SendBleDeviceBean events: a success on response 8 or 6 uploads the new card id
 * to the server; for MBQ locks the upload outcome is then sent back to the lock as encrypted
 * cmd=10 and success waits for the lock's response 10, while other locks finish as soon as the
 * upload returns. enterFailed and enterSuccess each run once, cancel pending timeouts, open a
 * result screen and finish; back or the exit dialog sends an exit command first.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//门锁： 添加门卡页面
public class LockStartInputDoorCardActivity extends LockBaseActivity {

    /**
     * Set in initView; shows a different image for MBQ locks.
     */
    public AppCompatImageView ivInputCardImg;
    private NewDeviceInfo mDeviceInfo;
    private CommonDialog mDeleteDialog = null;
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    /**
     * Created on the main thread, so its posted timeouts and the 300 ms exit delay run on the UI
     * thread; removeCallbacksAndMessages(null) drops all of them at once.
     */
    private Handler mHandle = new Handler();
    /**
     * One-shot guards: once either flag is set, the matching result screen cannot be opened again.
     */
    private boolean mEnterFailed = false;
    private boolean mEnterSuccess = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_start_input_door_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        initView();
    }

    @Override
    public void onBackPressedSupport() {
        pressBack();
    }

    private void initView() {
        ivInputCardImg = findViewById(R.id.lock_input_door_card_img);
        findViewById(R.id.return_back).setOnClickListener(view -> {
            pressBack();
        });
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(R.string.lock_input_door_card));

        ivInputCardImg.setImageDrawable(DeviceConfig.isLockDoorMBQ(mDeviceInfo) ? getResources().getDrawable(R.mipmap.lock_mbq_input_card) : getResources().getDrawable(R.mipmap.lock_door_card_icon));

        /***
         * 录入门卡时，校验是否成功倒计时:超过30s，录入门卡失败
         */
        mHandle.postDelayed(() -> {
            // Only mEnterSuccess is checked here; a repeat failure is absorbed by the mEnterFailed
            // guard.
            if (!mEnterSuccess) {
                enterFailed();
            }
        }, 30 * 1000);
        // the lock waits for the user's card once it is told (cmd=8)
        sendMsg();
    }

    private void pressBack() {
        // Repeated back presses while the exit dialog is open do nothing.
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) return;
        showDeleteDialog();
    }


    /**
     * Last add_result sent to the lock; response 10 counts as success only if this was "0".
     */
    private String mSendFwResult;

    private void sendAddResMsg(String status) {
        BLEManager mLockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String blueToothName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());

        // The connection map is keyed by the BLE name derived from the MAC; a missing key or a
        // non-TRUE value counts as disconnected.
        if (connectStatusMap.containsKey(blueToothName) && Boolean.TRUE.equals(connectStatusMap.get(blueToothName))) {
            mSendFwResult = status;
            // Fields are separated by \r, then encrypted and wrapped in an enc/len/data/end
            // envelope where len is the encrypted string's length, e.g. a 24-character ciphertext
            // gives "len=24".
            String s = "cmd=10\r" + "add_result=" + status + "\r";
            LogUtil.d("xsh", " 加密前send==> " + s);
            s = StringsUtil.getEncrypt(s);
            LogUtil.d("xsh", " 加密后send==> " + s);
            // An empty encryption result sends nothing, leaving the flow to the 30 s timeout.
            if (!TextUtils.isEmpty(s)) {
                String msgSend = "enc=1\r" + "len=" + s.length() + "\r" + "data=" + s + "\r" + "end=1\r";
                // Sent on a separate thread here, whereas sendExitMsg sends on the calling thread.
                new Thread(() -> mLockBleManager.lockSendMessage(msgSend)).start();
            }
        } else {
            ToastUtils.showShort(LockStartInputDoorCardActivity.this, getString(R.string.lock_ble_disconnect_tip));
            enterFailed();
        }
    }

    /**
     * Saved by uploadPwdId so an MBQ lock's later response 10 can open the success screen with
     * them.
     */
    private int passwordId;
    private int passwordType;

    private void uploadPwdId(SendBleDeviceBean sendBleDeviceBean) {
        // An empty id is ignored and the timeout decides the outcome; a non-numeric id makes
        // parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(sendBleDeviceBean.getId()))
            return;
        int pwdId = Integer.parseInt(sendBleDeviceBean.getId());
        passwordType = 5;
        passwordId = pwdId;
        // For non-MBQ locks a failed upload still leads to success with the id reported by the
        // lock; only MBQ locks are told the result.
        LockDoorModelImpl.getInstance().addLockPwdId(mDeviceInfo.getUId(), mLockUserInfo.getSmartLockUserId(), 5, pwdId, 0, new LockDoorModel.LockAddLockPwdIdListener() {
            @Override
            public void dataFailed() {
                // 门卡密码id上传失败；MBQ告诉蓝牙设备失败
                if (DeviceConfig.isLockDoorMBQ(mDeviceInfo))
                    sendAddResMsg("-1");
                else
                    enterSuccess(5, pwdId);
            }

            @Override
            public void dataSuccess(int pwdType, int pwdId) {
                // 门卡密码id上传成功；MBQ告诉蓝牙设备成功
                if (DeviceConfig.isLockDoorMBQ(mDeviceInfo))
                    sendAddResMsg("0");
                else
                    enterSuccess(pwdType, pwdId);
            }
        });
    }

    /**
     * pwd id上传失败或录入失败
     */
    private void enterFailed() {
        if (!mEnterFailed) {
            mEnterFailed = true;
            // Cancels both 30 s timeouts so they cannot fire after the result screen opens.
            if (mHandle != null)
                mHandle.removeCallbacksAndMessages(null);
            // The trailing 5 is the card type this screen uses throughout.
            IntentUtil.enterAddUserInfoFailedActivity(this,
                    getString(R.string.lock_input_door_card),
                    getString(R.string.lock_add_failed),
                    false,
                    5);
            finish();
        }
    }

    /**
     * pwd id上传成功
     */
    private void enterSuccess(int pwdType, int pwdId) {
        if (!mEnterSuccess) {
            mEnterSuccess = true;
            if (mHandle != null)
                mHandle.removeCallbacksAndMessages(null);
            IntentUtil.enterAddUserInfoSuccessActivity(this,
                    getString(R.string.lock_input_door_card),
                    getString(R.string.lock_input_door_card_success),
                    "",
                    pwdType,
                    pwdId,
                    mDeviceInfo, null, null);
            finish();
        }
    }

    /**
     * Leaving without a result only closes this screen.
     */
    private void enterLockUserDetail() {
        finish();
    }

    private void showDeleteDialog() {
        String message = getString(R.string.lock_input_exit_tip);
        String title = getString(R.string.lock_input_interrupt);
        String hint = getString(R.string.lock_confirm_exit);
        String cancel = getString(R.string.cancel);
        // Cancel does nothing; OK sends the exit command and then closes the screen.
        mDeleteDialog = new CommonDialog(this,
                message,
                title,
                hint,
                cancel,
                false,
                () -> {
                },
                new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        sendExitMsg();
                    }
                });

        mDeleteDialog.show();
    }

    private void sendMsg() {
        BLEManager mLockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String blueToothName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());

        if (connectStatusMap.containsKey(blueToothName) && Boolean.TRUE.equals(connectStatusMap.get(blueToothName))) {
            // Only user type 1 maps to usrmode 1; every other type sends 0.
            int usrMode = mLockUserInfo.getType() == 1 ? 1 : 0;
            // MBQ locks get the user number, others the smart-lock user id; unlike cmd=10 and the
            // exit command, this frame is sent unencrypted.
            String s = "cmd=8" + "\r" + "usrmode=" + usrMode + "\r" + "usrid=" + (DeviceConfig.isLockDoorMBQ(mDeviceInfo) ? mLockUserInfo.getUserNumber() : String.valueOf(mLockUserInfo.getSmartLockUserId())) + "\r";
            LogUtil.d("BLEManager", " bleName--> " + blueToothName + " send==> " + s);
            mLockBleManager.lockSendMessage(s);

            // A second 30 s timeout, separate from the one started in initView; both are cleared
            // by the same handler call.
            mHandle.postDelayed(() -> {
                if (!mEnterSuccess) {
                    enterFailed();
                }
            }, 30 * 1000);
        } else {
            // When disconnected, only a toast is shown; the initView timeout still ends the screen
            // as a failure after 30 s.
            ToastUtils.showShort(LockStartInputDoorCardActivity.this, getString(R.string.lock_ble_disconnect_tip));
        }
    }

    /***
     * 退出录入门卡
     */
    private void sendExitMsg() {
        BLEManager mLockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String blueToothName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if (connectStatusMap.containsKey(blueToothName) && Boolean.TRUE.equals(connectStatusMap.get(blueToothName))) {
            String s;
            // MBQ locks are told to exit with cmd=7 usrtype=5, other locks with cmd=10 usrtype=8.
            if (DeviceConfig.isLockDoorMBQ(mDeviceInfo))
                s = "cmd=7\r" + "usrtype=5\r";
            else
                s = "cmd=10\r" + "usrtype=8\r";

            LogUtil.d("BLEManager", " bleName--> " + blueToothName + " send==> " + s);
            LogUtil.d("xsh", " 加密前send==> " + s);
            s = StringsUtil.getEncrypt(s);
            LogUtil.d("xsh", " 加密后send==> " + s);

            if (!TextUtils.isEmpty(s)) {
                String msgSend = "enc=1\r" + "len=" + s.length() + "\r" + "data=" + s + "\r" + "end=1\r";
                mLockBleManager.lockSendMessage(msgSend);
            }

            // Closing is delayed 300 ms after sending; if the screen is destroyed first, onDestroy
            // removes this callback.
            mHandle.postDelayed(() -> enterLockUserDetail(), 300);
        } else {
            ToastUtils.showShort(LockStartInputDoorCardActivity.this, getString(R.string.lock_ble_disconnect_tip));
            enterLockUserDetail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids leaving a dialog attached to a destroyed window.
        if (mDeleteDialog != null && mDeleteDialog.isShowing())
            mDeleteDialog.dismiss();
        if (mHandle != null)
            mHandle.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Events need both a response and a status code; for response 8 or 6, status "0" triggers
        // the upload, "5" is ignored so waiting continues, and any other status fails.
        if (event != null && !TextUtils.isEmpty(event.getResponse()) && !TextUtils.isEmpty(event.getStatus_code()))
            if (event.getResponse().equals("8") || event.getResponse().equals("6")) {
                if (event.getStatus_code().equals("0")) {
                    //成功时上传密码id
                    uploadPwdId(event);
                } else if (!event.getStatus_code().equals("5")) {
                    enterFailed();
                }
            } else if (DeviceConfig.isLockDoorMBQ(mDeviceInfo)) {
                // Only MBQ locks send response 10, the lock's acknowledgement of the add_result
                // message.
                if (event.getResponse().equals("10")) {
                    //门锁通知app，msg.addResult
                    if (event.getStatus_code().equals("0") && "0".equals(mSendFwResult))
                        enterSuccess(passwordType, passwordId);
                    else
                        enterFailed();
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockBleStatusBean bean) {
        // Only a BLE-status event reporting a lost connection fails enrollment; other status
        // events are ignored.
        if (bean != null && bean.getType() == LockConstant.BLE_STATUS && !bean.isBleStatus()) {
            enterFailed();
        }
    }

}
