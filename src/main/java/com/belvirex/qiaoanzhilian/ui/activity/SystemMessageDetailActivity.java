/*
 * Shows one system message passed in as the serializable "msgBean" extra, marks it read, and lets
 * the user accept or reject a pending invite or application, or leave a share they already
 * accepted. Each button calls the presenter, and the presenter reports back through the
 * ISystemMessageDetailView callbacks. onHandled writes the new status into msgBean, sets RESULT_OK
 * on success and redraws through updateStatusUI. msgBean is the only state these methods share, so
 * every redraw reads its current status and msgType.
 */
package com.belvirex.qiaoanzhilian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivitySystemMessageDetailBinding;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.SystemMessageListResponse;

/**
 * 系统消息详情：别人邀请我查看设备（msgType 1）或申请查看我的设备（msgType 2），可接受或拒绝；
 * 已接受的邀请可退出分享。处理结果以 RESULT_OK 返回列表刷新。
 */
public class SystemMessageDetailActivity extends BelvirexBaseActivity implements ISystemMessageDetailView {
    /**
     * Message type "1" is an invite; type "2" is checked as a literal in updateStatusUI. The four
     * status codes below are the values written into msgBean's status.
     */
    public static final String MSG_TYPE_INVITE = "1";
    public static final int STATUS_WAIT = 0;
    public static final int STATUS_ACCEPTED = 1;
    public static final int STATUS_REJECTED = 2;
    public static final int STATUS_INVALID = 3;

    private ActivitySystemMessageDetailBinding binding;
    private SystemMessageDetailPresenterImpl presenter;
    private SystemMessageListResponse.DataBean.RowsBean msgBean;

    @Override
    public int getLayoutId() {
        // The layout is inflated by DataBindingUtil in onCreate, not through this id.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_message_detail);
        msgBean = (SystemMessageListResponse.DataBean.RowsBean) getIntent().getSerializableExtra("msgBean");
        presenter = new SystemMessageDetailPresenterImpl(this);
        binding.titleLayout.titleTv.setText(R.string.system_message_detail_ui);
        binding.titleLayout.returnBack.setOnClickListener(v -> finish());
        // The title and back button are set up before this check, so a missing message still shows
        // a usable screen for the moment before it closes. Returning here keeps every later line
        // from touching a null msgBean.
        if (msgBean == null) {
            finish();
            return;
        }
        binding.tvMsgTitle.setText(msgBean.getTitle());
        binding.tvMsgTime.setText(msgBean.getCreateTime());
        binding.tvMsgContent.setText(msgBean.getContent());
        // A null requestParams or msgType is sent as "", so the presenter never receives null for
        // these two arguments.
        binding.btnAccept.setOnClickListener(v ->
                presenter.acceptShare(msgBean.getMsgId(), msgBean.getRequestParams() == null ? "" : msgBean.getRequestParams(),
                        msgBean.getMsgType() == null ? "" : msgBean.getMsgType()));
        binding.btnReject.setOnClickListener(v -> presenter.rejectShare(msgBean.getMsgId()));
        binding.btnQuitShare.setOnClickListener(v ->
                presenter.quitShare(msgBean.getDeviceId(), msgBean.getShareUserAccount() == null ? "" : msgBean.getShareUserAccount()));
        // This must run before the visibility check below, because that check reads the accept
        // button's visibility, which updateStatusUI sets.
        updateStatusUI();
        if (!TextUtils.isEmpty(msgBean.getMsgId())) {
            presenter.msgAsRead(msgBean.getMsgId());
            // The accept button is visible only for status 0 with msgType "1" or "2", so the
            // validity check runs only for messages that still await an answer.
            if (binding.btnAccept.getVisibility() == View.VISIBLE) {
                // 待处理的消息先确认是否仍有效
                presenter.checkMsgIsInvalid(msgBean.getMsgId(), isValid -> {
                    if (!isValid) {
                        msgBean.setStatus(STATUS_INVALID);
                        updateStatusUI();
                    }
                    return kotlin.Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Derives button visibility and status text from msgBean. For example, status 1 with msgType
     * "1" hides accept and reject, shows quit and the accepted text. Status 0 with msgType "3"
     * hides all three buttons and clears the text.
     */
    private void updateStatusUI() {
        int status = msgBean.getStatus();
        // 只有分享邀请（1）和申请（2）待处理
        boolean waiting = status == STATUS_WAIT && (MSG_TYPE_INVITE.equals(msgBean.getMsgType()) || "2".equals(msgBean.getMsgType()));
        binding.btnAccept.setVisibility(waiting ? View.VISIBLE : View.GONE);
        binding.btnReject.setVisibility(waiting ? View.VISIBLE : View.GONE);
        binding.btnQuitShare.setVisibility(status == STATUS_ACCEPTED && MSG_TYPE_INVITE.equals(msgBean.getMsgType())
                ? View.VISIBLE : View.GONE);
        if (status == STATUS_ACCEPTED) {
            binding.tvMsgStatus.setText(R.string.msg_accepted_ui);
        } else if (status == STATUS_REJECTED) {
            binding.tvMsgStatus.setText(R.string.msg_rejected_ui);
        } else if (status == STATUS_INVALID) {
            binding.tvMsgStatus.setText(R.string.msg_invalid_ui);
        } else {
            binding.tvMsgStatus.setText("");
        }
    }

    /**
     * On success, the new status is stored and RESULT_OK is set so the calling list reloads. Both
     * callers pass ACCEPTED or REJECTED, so any failure marks the message invalid. A message is
     * shown only when its text is non-empty.
     */
    private void onHandled(boolean isSuccess, @Nullable Object msg, int newStatus) {
        if (isSuccess) {
            msgBean.setStatus(newStatus);
            setResult(RESULT_OK);
        } else if (newStatus != STATUS_WAIT) {
            // 失败多为消息已失效
            msgBean.setStatus(STATUS_INVALID);
        }
        if (msg != null && !TextUtils.isEmpty(msg.toString())) {
            ToastUtil.showToast(msg.toString());
        }
        updateStatusUI();
    }

    @Override
    public void onAcceptShareResponse(boolean isSuccess, @Nullable Object msg) {
        onHandled(isSuccess, msg, STATUS_ACCEPTED);
    }

    /**
     * Only the local copy's read flag changes. The message is not returned to the caller through
     * this path.
     */
    @Override
    public void onMsgAsReadResponse(boolean isSuccess, @Nullable Object msg) {
        if (isSuccess) {
            msgBean.setRead_flag("1");
        }
    }

    @Override
    public void onMsgUnreadResponse(boolean isSuccess, boolean hasUnread, @Nullable String msg) {
    }

    /**
     * A successful quit closes the screen at once with RESULT_OK. A failure keeps the current
     * status and shows the message, if there is one.
     */
    @Override
    public void onQuitShareResponse(boolean isSuccess, @Nullable Object msg) {
        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        } else if (msg != null) {
            ToastUtil.showToast(msg.toString());
        }
    }

    @Override
    public void onRejectShareResponse(boolean isSuccess, @Nullable Object msg) {
        onHandled(isSuccess, msg, STATUS_REJECTED);
    }

    @Override
    protected void onDestroy() {
        // detachView stops the presenter from calling back into this destroyed activity. The null
        // check covers a presenter that was never created.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
