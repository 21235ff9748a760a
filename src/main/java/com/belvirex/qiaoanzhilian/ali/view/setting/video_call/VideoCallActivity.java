/*
 * Shows and changes which account each of the device's two call keys rings. onCreate seeds the
 * account list with the signed-in user, then asks the presenter for the current key bindings and
 * for the device's share users, choosing the share query by isPlatformAli.
 * getUserAllVideoDeviceSuccess fills the two key lists, and getShareDeviceSuccess adds selectable
 * accounts. Choosing an account stores it in mPendingAccount and sends setPushCallAccount, and
 * queryDeviceBindInfoSuccess then shows it under the key its callModel names.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.ShareListResponse;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频通话设置：设备有两个呼叫键，每个键呼叫一个账号（本账号或分享给的用户）。
 * 点"修改"选账号，经 setPushCallAccount 设置（call_model 为键号）；返回时带回设备。
 */
public class VideoCallActivity extends BelvirexBaseActivity implements VideoCallDeviceSettingView {

    /**
     * These key numbers are sent as the call model. Replies with call model "2" go to the second
     * list, and any other value goes to the first.
     */
    static final String KEY_1 = "1";
    static final String KEY_2 = "2";

    private NewDeviceInfo mDevice;
    private VideoCallDeviceSettingPresenter mPresenter;
    private ActivityVideoCallBinding binding;
    /**
     * Holds the signed-in user first, then share users appended as their query answers.
     */
    private final List<String> mAccounts = new ArrayList<>();
    /**
     * Slot 0 backs key 1's list and slot 1 backs key 2's list.
     */
    private final ArrayAdapter<String>[] mKeyAdapters = new ArrayAdapter[2];
    /**
     * Only the latest choice is kept: picking again before the reply overwrites it, and the
     * success shows the latest pick.
     */
    private String mPendingAccount;

    @Override
    protected int getLayoutId() {
        // 布局由 DataBindingUtil 设置
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call);
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        binding.layoutHead.titleTv.setText(R.string.str_camera_video_call_set);
        binding.layoutHead.returnBack.setOnClickListener(v -> quit());
        if (mDevice == null) {
            finish();
            return;
        }
        // call_key_set2 is formatted with the key number.
        binding.tvKey1.setText(getString(R.string.call_key_set2, 1));
        binding.tvKey2.setText(getString(R.string.call_key_set2, 2));
        mKeyAdapters[0] = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        mKeyAdapters[1] = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        binding.listviewAccounts1.setAdapter(mKeyAdapters[0]);
        binding.listviewAccounts2.setAdapter(mKeyAdapters[1]);
        binding.tvModify1.setOnClickListener(v -> chooseAccount(KEY_1));
        binding.tvModify2.setOnClickListener(v -> chooseAccount(KEY_2));

        // The own account is the first choice even if the share query fails.
        mAccounts.add(AccountManager.getUserId());
        mPresenter = new VideoCallDeviceSettingPresenter(this);
        // 已设置在两个呼叫键上的账号
        mPresenter.queryUserVideoDevice();
        if (mDevice.isPlatformAli()) {
            mPresenter.aliGetShareList(mDevice.getUId());
        } else {
            mPresenter.getDeviceShareUserList(mDevice.getUId());
        }
    }

    /**
     * 可呼叫的账号：本账号和设备分享给的用户。
     */
    private void chooseAccount(String keyNo) {
        // The dialog lists a snapshot taken at click time, so opening it before the share users
        // arrive offers only the own account.
        String[] items = mAccounts.toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    mPendingAccount = items[which];
                    NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
                    // The device UID is passed as both the first and the last argument.
                    mPresenter.setPushCallAccount(mDevice.getUId(), keyNo, mPendingAccount, mDevice.getUId());
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    private void quit() {
        // Always RESULT_OK with the device, which this screen never modifies, from both back
        // paths.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void aliGetShareListSuccess(List<ShareListResponse.ShareInfo> shareList) {
        // 只在没有分享用户时到这里；有分享用户时 presenter 接着查用户详情（getShareDeviceSuccess）
    }

    @Override
    public void aliGetShareListFail() {
    }

    @Override
    public void getShareDeviceSuccess(String deviceId, String shareInfo) {
        // A null parse result, such as from an empty string, adds nothing. Each call appends, so a
        // repeated answer would add the accounts twice.
        List<QueryDeviceShareUsersResponse.DeviceShareInfo> users = new Gson().fromJson(shareInfo,
                new TypeToken<List<QueryDeviceShareUsersResponse.DeviceShareInfo>>() {
                }.getType());
        if (users != null) {
            for (QueryDeviceShareUsersResponse.DeviceShareInfo user : users) {
                mAccounts.add(user.getShare_user_phone());
            }
        }
    }

    @Override
    public void getShareDeviceFailure() {
    }

    @Override
    public void getShareDeviceResult(String message, String errorCode) {
        // Only the token check runs, and no message is shown.
        judgeToken(errorCode);
    }

    @Override
    public void getUserAllVideoDeviceSuccess(VideoDeviceResponse response) {
        if (response.getData() == null) {
            return;
        }
        for (VideoDeviceResponse.CallKey key : response.getData()) {
            // Entries for other devices are skipped. Clear-then-add keeps one account per key, so
            // the last matching entry for a key wins.
            if (mDevice.getUId().equals(key.call_device)) {
                ArrayAdapter<String> adapter = mKeyAdapters[KEY_2.equals(key.call_model) ? 1 : 0];
                adapter.clear();
                adapter.add(key.call_account);
            }
        }
    }

    @Override
    public void queryDeviceBindInfoSuccess(String callModel) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // The list is chosen by the reply's callModel and shows mPendingAccount, replacing the
        // previous account.
        ArrayAdapter<String> adapter = mKeyAdapters[KEY_2.equals(callModel) ? 1 : 0];
        adapter.clear();
        adapter.add(mPendingAccount);
        ToastUtil.showShort(R.string.set_success);
    }

    @Override
    public void queryDeviceBindInfoError(String message, String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // The key lists stay as they were; only the dialog closes and the error is reported.
        judgeToken(errorCode);
        ToastUtil.showShort(message);
    }
}
