/*
 * Shows one alarm message full-size, with its action text and time, and lets the user step through
 * neighbouring messages. The first message comes from the "MessageData" Intent extra. Stepping is
 * handed to MessagePictureBelvirexWrapper, built from the same Intent, which answers through the
 * MessagePictureCallback methods here. It passes the message to display, or calls
 * noNext/noPrevious at either end, and those show a toast.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.MessageData;

/**
 * 告警消息大图：显示消息的图片、时间和事件，可翻到上一条/下一条（列表由打开方放在
 * MessagePictureBelvirexWrapper.mMsgList，位置由 "position" 给出）。
 */
public class ThumbnailViewActivity extends BelvirexBaseActivity implements MessagePictureCallback {
    private MessagePictureAdapterInterface pictureAdapter;
    private ImageView ivPicture;
    private TextView tvAction;
    private TextView tvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_thumbnail_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.message_list_ui);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        ivPicture = findViewById(R.id.iv_message_picture);
        tvAction = findViewById(R.id.tv_picture_action);
        tvTime = findViewById(R.id.tv_picture_time);
        // The wrapper is given this activity twice along with the launching Intent. The previous
        // and next buttons only forward to it, and its answers come back through the four
        // overrides below.
        pictureAdapter = new MessagePictureBelvirexWrapper(this, getIntent(), this);
        findViewById(R.id.iv_previous_message).setOnClickListener(v -> pictureAdapter.previousMessage());
        findViewById(R.id.iv_next_message).setOnClickListener(v -> pictureAdapter.nextMessage());
        // If the extra is missing, the views stay empty, because showMessage ignores null.
        showMessage((MessageData) getIntent().getSerializableExtra("MessageData"));
    }

    private void showMessage(MessageData message) {
        if (message == null) {
            return;
        }
        tvAction.setText(message.getMessageAction());
        tvTime.setText(message.getMessageTime());
        // Glide.with(this) ties the image load to this activity's lifecycle, so a load still
        // running when the activity is destroyed is dropped.
        Glide.with(this).load(message.getImageUrl()).into(ivPicture);
    }

    @Override
    public void nextMessage(MessageData message) {
        // Both directions render the same way; only the wrapper knows which message comes next.
        showMessage(message);
    }

    @Override
    public void previousMessage(MessageData message) {
        showMessage(message);
    }

    @Override
    public void noNext() {
        ToastUtil.showToast(getString(R.string.no_next_message_ui));
    }

    @Override
    public void noPrevious() {
        ToastUtil.showToast(getString(R.string.no_previous_message_ui));
    }
}
