/*
 * Shows the detail screen for a Bluetooth lock. It reuses the lock detail layout, hides the camera
 * lock rows, and shows a Bluetooth status row and the lock's user list. onCreate registers with
 * EventBus, looks up the device, builds the view, starts a connection by MAC address and loads the
 * users. LockBleStatusBean events refresh the status text, which is read back from
 * LockDoorBleManager, and tapping the status retries the connection. A user row opens card entry
 * only while the lock is connected.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 蓝牙门锁（MBQ）详情：经蓝牙连接门锁，列出门锁用户（点选为其录入门卡），进入门锁设置。
 * 由首页以 DEVICE_ID、isBindDevice 打开。
 */
public class MBQLockDetailActivity extends BelvirexBaseActivity {
    private String mDevUID;
    private NewDeviceInfo mDeviceInfo;
    private TextView mBleStatusTv;
    private LinearLayout mUsersLL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_detail;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the connection attempt, so status events raised while
        // connecting are received. It is undone in onDestroy.
        EventBusHelper.registerEventBus(this);
        mDevUID = getIntent().getStringExtra("DEVICE_ID");
        mDeviceInfo = MainPageHelper.getNewDeviceBeanById(mDevUID);
        initView();
        connectLock();
        loadUsers();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unRegisterEventBus(this);
        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getNickName()) ? mDeviceInfo.getNickName() : mDevUID);
        // Ten camera lock rows that this screen does not use.
        for (int id : new int[]{R.id.tv_lock_today_msg, R.id.tv_lock_live, R.id.tv_lock_message, R.id.tv_lock_temp_pwd,
                R.id.tv_lock_detection_alarm, R.id.tv_lock_intelligent, R.id.tv_lock_out_door_remind, R.id.tv_lock_power,
                R.id.tv_lock_screen, R.id.tv_lock_volume}) {
            findViewById(id).setVisibility(View.GONE);
        }
        mBleStatusTv = findViewById(R.id.tv_lock_ble_status);
        mBleStatusTv.setOnClickListener(v -> connectLock());
        mUsersLL = findViewById(R.id.ll_lock_users);
        findViewById(R.id.tv_lock_setting).setOnClickListener(v -> {
            if (mDeviceInfo == null) {
                return;
            }
            Intent intent = new Intent(this, MBQLockSettingActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        showBleStatus();
    }

    private void showBleStatus() {
        // Connection state is read from LockDoorBleManager by MAC each time, not taken from the
        // event.
        boolean connected = mDeviceInfo != null && LockDoorBleManager.getInstance().lockMacIsConnect(mDeviceInfo.getMacAddress());
        mBleStatusTv.setText(connected ? R.string.lock_ble_connected : R.string.lock_ble_disconnected);
    }

    /**
     * 按门锁的 MAC 连接蓝牙；手机蓝牙未开时先请用户打开
     */
    private void connectLock() {
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getMacAddress())) {
            return;
        }
        BLEManager bleManager = LockDoorBleManager.getInstance().getLockBleManager();
        // If initBle fails, the method stops without any message.
        if (!bleManager.initBle(this)) {
            return;
        }
        if (!bleManager.isEnable()) {
            // Asks the user to turn Bluetooth on and returns without connecting. Tapping the
            // status row later runs connectLock again.
            bleManager.openBluetooth(this, false);
            return;
        }
        String mac = mDeviceInfo.getMacAddress();
        // Does nothing when already connected. checkBluetoothAddress accepts only uppercase,
        // colon-separated form such as "00:11:22:AA:BB:CC", so a lowercase MAC stops here.
        if (LockDoorBleManager.getInstance().lockMacIsConnect(mac) || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return;
        }
        // A device found by an earlier scan is preferred. Otherwise one is built from the MAC
        // through the default adapter.
        BluetoothDevice device = LockDoorBleManager.getInstance().getSearchLanDevice(mac);
        if (device == null) {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        }
        // Shows the connecting text. The final text is set by showBleStatus when a status event
        // arrives.
        mBleStatusTv.setText(R.string.lock_ble_connecting);
        LockDoorBleManager.getInstance().connectLock(this, device);
    }

    private void loadUsers() {
        LockDoorModelImpl.getInstance().getLockUserList(0, mDevUID, 1, 50, new LockDoorModel.LockUserListListener() {
            @Override
            public void dataSuccess(List<LockUserListResponse.LockUserInfo> userList) {
                if (isFinishing()) {
                    return;
                }
                // The list is cleared before rows are added. A null list leaves it empty.
                mUsersLL.removeAllViews();
                if (userList == null) {
                    return;
                }
                for (LockUserListResponse.LockUserInfo user : userList) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_lock_time_choose, mUsersLL, false);
                    // Falls back to the user number when the user has no name.
                    tv.setText(TextUtils.isEmpty(user.getUserName()) ? user.getUserNumber() : user.getUserName());
                    tv.setOnClickListener(v -> enterInputDoorCard(user));
                    mUsersLL.addView(tv);
                }
            }

            @Override
            public void dataFailed(String errorCode) {
                // Only this token error code leads to login. Other failures leave the list as it
                // was.
                if ("E_000_003".equals(errorCode)) {
                    tokenErrorToLogin();
                }
            }
        });
    }

    /**
     * 为该用户录入门卡，需要门锁已连上蓝牙
     */
    private void enterInputDoorCard(LockUserListResponse.LockUserInfo user) {
        // Connection is checked at tap time, since it can drop after the list was drawn.
        if (mDeviceInfo == null || !LockDoorBleManager.getInstance().lockMacIsConnect(mDeviceInfo.getMacAddress())) {
            ToastUtil.showShort(getString(R.string.lock_ble_disconnect_tip));
            return;
        }
        Intent intent = new Intent(this, LockStartInputDoorCardActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("LOCK_DOOR_USER_INFO", user);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockBleStatusBean bean) {
        // Only BLE_STATUS beans trigger a refresh. Other types are ignored.
        if (bean != null && bean.getType() == LockConstant.BLE_STATUS) {
            showBleStatus();
        }
    }
}
