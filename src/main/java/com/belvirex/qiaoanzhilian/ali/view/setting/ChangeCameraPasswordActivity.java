/*
 * Checks the old, new and confirm fields locally, then sends both passwords over the camera's P2P
 * session and waits for the device to answer. onCreate finds the camera by the device UID and
 * registers the IOTC listener. changePassword validates the input and the session, keeps the new
 * password and sends the request. The listener turns the reply into an int result and passes it to
 * onPasswordChanged on the UI thread, which updates mDeviceInfo and returns it. The listener is
 * removed in onDestroy.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.nio.charset.StandardCharsets;

/**
 * 局域网模式下修改摄像机的访问密码：旧密码和新密码（各32字节）通过P2P发给设备，设备回复结果0
 * 为成功；成功后新密码存进设备信息并带回上一页（DEVICE_INFO）。
 */
public class ChangeCameraPasswordActivity extends BelvirexBaseActivity {
    /**
     * Request and response IO control types; the listener reacts only to the response type.
     */
    static final int IOTYPE_SETPASSWORD_REQ = 0x031A;
    static final int IOTYPE_SETPASSWORD_RESP = 0x031B;
    /**
     * Counted in String.length characters, not in encoded bytes.
     */
    private static final int MIN_LENGTH = 6;

    private NewDeviceInfo mDeviceInfo;
    /**
     * Null when P2PManager has no camera for the UID; changePassword then stops with
     * device_not_connected.
     */
    private MYCamera mCamera;
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;
    /**
     * Kept between the request and the reply so onPasswordChanged can store it; it is set only
     * after every check passes.
     */
    private String mNewPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_camera_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a device there is neither a UID nor a current password to check against, so the
        // page closes.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.change_camera_password);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        etOldPwd = findViewById(R.id.et_old_password);
        etNewPwd = findViewById(R.id.et_new_password);
        etConfirmPwd = findViewById(R.id.et_confirm_password);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> changePassword());
        // Looked up once here; a camera that appears in P2PManager later is not picked up by this
        // page.
        mCamera = P2PManager.getInstance().getCameraByUid(mDeviceInfo.getUId());
        if (mCamera != null) {
            mCamera.TK_registerIOTCListener(listener);
        }
    }

    private void changePassword() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        // The checks run in this order and stop at the first failure: empty field, wrong old
        // password, too short, mismatch with the confirm field, no connected session.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
            ToastUtil.showShort(R.string.password_cannot_be_empty);
            return;
        }
        // The old password is compared with the copy held in mDeviceInfo, not verified by the
        // device.
        if (!oldPwd.equals(mDeviceInfo.getDevicePasswd())) {
            ToastUtil.showShort(R.string.old_password_wrong);
            return;
        }
        if (newPwd.length() < MIN_LENGTH) {
            ToastUtil.showShort(R.string.password_too_short);
            return;
        }
        if (!newPwd.equals(etConfirmPwd.getText().toString())) {
            ToastUtil.showShort(R.string.password_not_same);
            return;
        }
        if (mCamera == null || !mCamera.TK_isSessionConnected()) {
            ToastUtil.showShort(R.string.device_not_connected);
            return;
        }
        mNewPassword = newPwd;
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        // The request goes to channel 0, and the result arrives later through the listener.
        mCamera.TK_sendIOCtrlToChannel(0, IOTYPE_SETPASSWORD_REQ, passwordData(oldPwd, newPwd));
    }

    //旧密码32字节 + 新密码32字节
    static byte[] passwordData(String oldPwd, String newPwd) {
        // Each password gets a 32-byte slot, and the unused bytes stay zero. For example, old
        // "abc" fills bytes 0-2 and leaves 3-31 zero, while a 40-byte new password keeps only its
        // first 32 bytes at offsets 32-63.
        byte[] data = new byte[64];
        byte[] old = oldPwd.getBytes(StandardCharsets.UTF_8);
        byte[] pwd = newPwd.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(old, 0, data, 0, Math.min(old.length, 32));
        System.arraycopy(pwd, 0, data, 32, Math.min(pwd.length, 32));
        return data;
    }

    /**
     * Any nonzero result counts as failure, including the -1 produced for a missing or short
     * reply; the page then stays open.
     */
    private void onPasswordChanged(int result) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (result != 0) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        // This mutates the object that is returned, so the caller receives the new password inside
        // DEVICE_INFO.
        mDeviceInfo.setDevicePasswd(mNewPassword);
        ToastUtil.showShort(R.string.set_success);
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    private final InterfaceCtrl.SimpleIRegisterIOTCListener listener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
            super.receiveIOCtrlData(camera, avChannel, avIOCtrlMsgType, data);
            if (avIOCtrlMsgType == IOTYPE_SETPASSWORD_RESP) {
                // Reads the first 4 bytes as a little-endian int. A null payload or one shorter
                // than 4 bytes becomes -1 and therefore fails.
                int result = data == null || data.length < 4 ? -1 : Packet.byteArrayToInt_Little(data, 0);
                // onPasswordChanged touches dialogs, toasts and finish(), so it is posted to the
                // UI thread.
                runOnUiThread(() -> onPasswordChanged(result));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering stops later replies from calling into the finished activity.
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(listener);
        }
        super.onDestroy();
    }
}
