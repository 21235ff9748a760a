/*
 * Shares a device with other accounts and lists or cancels existing shares; ShareDevicePresenter
 * sends the requests and calls back into the three view interfaces. Sharing takes two steps:
 * share() asks shareDeviceCount, and only shareCountSuccess or shareCountSuccessAgain send the
 * real share, while errors from either step end in shareError. A successful share reloads the user
 * list, and getShareDeviceSuccess rebuilds the rows, each with its own cancel request.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.IShareView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.QueryShareUsersView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareCountView;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.ShareDevicePresenter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * 分享设备：输入对方账号分享（先查分享人数），列出已分享的账号，可以取消某个账号的分享。
 * 返回时带回设备，调用页据此刷新。
 */
public class NewShareDeviceActivity extends BelvirexBaseActivity implements IShareView, QueryShareUsersView, ShareCountView {

    //分享（添加）和取消分享
    private static final String OPERATION_ADD = "0";
    /**
     * This is only compared with the operation echoed in shareSuccess to pick the toast. Cancel
     * requests here go through cancelShareDeviceV4 without it.
     */
    private static final String OPERATION_CANCEL = "3";
    /**
     * Passed unchanged to the count request and to both share requests.
     */
    private static final String SOLUTION = "BELVIREX";

    /**
     * Read in onViewCreated. Its UID is the device id of every request, and the same object is
     * returned on back.
     */
    private NewDeviceInfo mDeviceInfo;
    private ShareDevicePresenter mPresenter;
    private EditText mAccountEt;
    private LinearLayout mUserList;
    private TextView mEmptyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_share_device;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.share_device);
        findViewById(R.id.return_back).setOnClickListener(v -> onBackPressedSupport());
        mAccountEt = findViewById(R.id.share_account_et);
        mUserList = findViewById(R.id.share_user_list);
        mEmptyTv = findViewById(R.id.share_empty_tv);
        findViewById(R.id.share_sure_tv).setOnClickListener(v -> share());
        mPresenter = new ShareDevicePresenter(this, this, this);
        mPresenter.getDeviceShareUserList(mDeviceInfo.getUId());
    }

    private void share() {
        String account = mAccountEt.getText().toString().trim();
        // An account that is blank after trimming sends nothing and opens no waiting dialog.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShort(R.string.please_input_account);
            return;
        }
        // The dialog stays up across the count query and the share that follows, because the count
        // success callbacks don't dismiss it.
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        mPresenter.shareDeviceCount(mDeviceInfo.getUId(), account, OPERATION_ADD, "", SOLUTION, false);
    }

    //人数允许，真正分享
    @Override
    public void shareCountSuccess(String shareUser, boolean byQrCode) {
        // Shares the account the presenter hands back, not the text field, and forwards its
        // byQrCode flag.
        mPresenter.shareDevice(mDeviceInfo.getUId(), shareUser, OPERATION_ADD, "", SOLUTION, byQrCode);
    }

    @Override
    public void shareCountSuccessAgain(String shareUser) {
        mPresenter.shareDeviceAgain(mDeviceInfo.getUId(), shareUser, OPERATION_ADD, "", SOLUTION);
    }

    @Override
    public void shareCountError(String msg, String code) {
        shareError(msg, code);
    }

    @Override
    public void shareSuccess(String deviceId, String shareUser, String operation, String sharePermissions, int isAdvancedShare, boolean byQrCode) {
        // Operation "3" picks the cancel toast and any other value the share toast. The field is
        // cleared and the list reloaded so that added or removed accounts show.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(OPERATION_CANCEL.equals(operation) ? R.string.cancel_share_success : R.string.share_success);
        mAccountEt.setText("");
        mPresenter.getDeviceShareUserList(mDeviceInfo.getUId());
    }

    @Override
    public void shareError(String msg, String code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Code E_000_003 goes to tokenErrorToLogin without a toast. Otherwise a non-empty message
        // is shown, and an empty one gives no feedback beyond closing the dialog.
        if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }

    @Override
    public void shareOperationCallback(boolean isSuccess, boolean isCancel, String msg) {
        // Only closes the dialog, with no toast and no list reload.
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    @Override
    public void cancelShareMsgInvalid(String code, SystemMessageListResponse.DataBean.RowsBean dataBean) {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    /**
     * shareInfo is the server's JSON list of share entries; each shows its account and a cancel
     * button.
     */
    @Override
    public void getShareDeviceSuccess(String deviceId, String shareInfo) {
        // Rows are rebuilt from scratch on each load, so reloads after a share or cancel don't
        // duplicate them. A blank shareInfo gives an empty array and shows the empty label.
        mUserList.removeAllViews();
        JSONArray users = TextUtils.isEmpty(shareInfo) ? new JSONArray() : JSON.parseArray(shareInfo);
        for (int i = 0; i < users.size(); i++) {
            Object item = users.get(i);
            // An entry may be an object, read by share_user_phone, or a bare value turned to text.
            // For example, [{"share_user_phone":"a"},"b"] gives rows a and b.
            String account = item instanceof JSONObject ? ((JSONObject) item).getString("share_user_phone") : String.valueOf(item);
            View row = LayoutInflater.from(this).inflate(R.layout.item_share_user, mUserList, false);
            ((TextView) row.findViewById(R.id.share_user_tv)).setText(account);
            // Each cancel button captures its own account and the deviceId from this callback.
            row.findViewById(R.id.share_cancel_tv).setOnClickListener(v -> {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
                mPresenter.cancelShareDeviceV4(deviceId, account);
            });
            mUserList.addView(row);
        }
        mEmptyTv.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getShareDeviceFailure() {
        // Keeps the rows from an earlier load and shows the label only when there are none.
        mEmptyTv.setVisibility(mUserList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getShareDeviceResult(String msg, String code) {
        // Routed through shareError so that token expiry and messages are handled the same way.
        shareError(msg, code);
    }

    @Override
    public void onBackPressedSupport() {
        // Always RESULT_OK with the device, for both the system back and the title back button.
        setResult(RESULT_OK, new Intent().putExtra("DEVICE_INFO", mDeviceInfo));
        finish();
    }
}
