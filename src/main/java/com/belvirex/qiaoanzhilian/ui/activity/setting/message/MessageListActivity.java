/*
 * Lists one device's warning messages for a single day, fetched 20 at a time from the cloud API
 * with an encrypted request body. reload resets the paging and the list, then requests page 1. The
 * scroll listener asks for the next page once the last row is visible and the previous page came
 * back full. Each reply is mapped into MessageData and appended to mMessageList, which the
 * adapter, openMessage, the delete callbacks and MessagePictureBelvirexWrapper all use.
 * mRequestSeq and the requested day let a late reply from an earlier day or an earlier reload be
 * dropped.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 单台设备的告警消息列表：按天查看（前一天/后一天），点击消息标为已读并打开大图，长按删除。
 */
public class MessageListActivity extends BelvirexBaseActivity implements DeleteMessageView {
    /**
     * A page shorter than this ends paging; see how mHasMore is set.
     */
    private static final int PAGE_SIZE = 20;

    private String mDevUID;
    private NewDeviceInfo mDeviceInfo;
    /**
     * Day being shown. It starts as the current instant, moves only by whole days and is never set
     * past the present.
     */
    private final Calendar mDate = Calendar.getInstance();
    private final List<MessageData> mMessageList = new ArrayList<>();
    /**
     * One-based. The offset is (mPageIndex - 1) * PAGE_SIZE, so page 3 starts at 40.
     */
    private int mPageIndex = 1;
    private boolean mHasMore = false;
    /**
     * True while a request is in flight, so further scrolling doesn't send a second one.
     */
    private boolean mLoading = false;
    /**
     * Bumped by each reload; a reply that captured a different value is ignored.
     */
    private int mRequestSeq = 0;

    private TextView tvDate;
    private View linNoMessage;
    private MessageAdapter mAdapter;
    private MessageDeletePresenter mDeletePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevUID = getIntent().getStringExtra("dev_uid");
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        // The dev_uid extra wins; the UID from the device info is only the fallback.
        if (TextUtils.isEmpty(mDevUID) && mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();
        }
        mDeletePresenter = new MessageDeleteImpl(this);
        initView();
        // Must come after initView, because reload uses mAdapter and tvDate.
        reload();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getNickName())
                ? mDeviceInfo.getNickName() : getString(R.string.message_list_ui));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        tvDate = findViewById(R.id.tv_message_date);
        linNoMessage = findViewById(R.id.lin_no_message);
        findViewById(R.id.iv_prev_day).setOnClickListener(v -> changeDay(-1));
        findViewById(R.id.iv_next_day).setOnClickListener(v -> changeDay(1));
        RecyclerView recyclerView = findViewById(R.id.rv_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MessageAdapter();
        recyclerView.setAdapter(mAdapter);
        // Only downward scrolls count, so laying out the first page doesn't start a load by
        // itself.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // 滑到最后一条时加载下一页
                if (dy > 0 && mHasMore && !mLoading
                        && layoutManager.findLastVisibleItemPosition() >= mMessageList.size() - 1) {
                    requestMessages();
                }
            }
        });
    }

    /**
     * 切换日期，不能晚于今天
     */
    private void changeDay(int offset) {
        // Works on a copy, so mDate stays unchanged when the new day is rejected.
        Calendar next = (Calendar) mDate.clone();
        next.add(Calendar.DAY_OF_MONTH, offset);
        // Compared with the present instant, time of day included. mDate keeps the time at which
        // it was created, so stepping forward from yesterday lands a moment before now and is
        // allowed, while stepping to tomorrow is refused.
        if (next.after(Calendar.getInstance())) {
            return;
        }
        mDate.setTimeInMillis(next.getTimeInMillis());
        reload();
    }

    private void reload() {
        // Invalidates every reply still in flight before the list is cleared.
        mRequestSeq++;
        mPageIndex = 1;
        mHasMore = false;
        mMessageList.clear();
        // Clears the old day's rows at once instead of waiting for the reply.
        mAdapter.notifyDataSetChanged();
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mDate.getTime()));
        requestMessages();
    }

    private void requestMessages() {
        // Without a UID nothing is requested, and only the empty view is shown.
        if (TextUtils.isEmpty(mDevUID)) {
            showEmpty();
            return;
        }
        mLoading = true;
        Map<String, Object> page = new HashMap<>();
        page.put("mode", 1);
        // Both an offset and a page index are sent; page 2 gives from 20, size 20 and index 2.
        page.put("from", (mPageIndex - 1) * PAGE_SIZE);
        page.put("size", PAGE_SIZE);
        page.put("index", mPageIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(mDevUID));
        // The request uses yyyyMMdd while the label uses yyyy-MM-dd; both format the same day in
        // the default locale.
        map.put("warn_date", new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(mDate.getTime()));
        map.put("warn_type", "");
        map.put("page", page);
        // Captured together with requestSeq so onNext can tell whether this reply still belongs to
        // what is on screen.
        final int requestDay = mDate.get(Calendar.DAY_OF_YEAR);
        final int requestSeq = mRequestSeq;
        // The JSON is wrapped in an encrypted body with a nonce from HttpAesUtils. The call runs
        // on the io scheduler, and results are delivered on the main thread.
        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .getListWarnMsg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MsgResponseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MsgResponseData response) {
                        // 应答回来时已换了日期或已重新加载，丢弃
                        if (isFinishing() || requestSeq != mRequestSeq
                                || requestDay != mDate.get(Calendar.DAY_OF_YEAR)) return;
                        // Cleared only for replies that pass the check above; stale replies leave
                        // the flag as the newer request set it.
                        mLoading = false;
                        // An error code other than "0" or a missing body counts as failure. Rows
                        // from earlier pages stay, so the empty view shows only if nothing was
                        // loaded.
                        if (response == null || !"0".equals(response.getError_code()) || response.getBody_info() == null) {
                            judgeToken(response == null ? null : response.getError_code());
                            showEmpty();
                            return;
                        }
                        List<DeviceWarnMsg> list = response.getBody_info().getWarn_msg_list();
                        if (list != null) {
                            for (DeviceWarnMsg msg : list) {
                                // Each server message is copied, then given an action text and
                                // this device's nickname, or "" without device info.
                                MessageData messageData = createMessageData(msg);
                                setMessageAction(messageData, msg);
                                messageData.setCameraName(mDeviceInfo != null ? mDeviceInfo.getNickName() : "");
                                mMessageList.add(messageData);
                            }
                        }
                        // A full page of 20 means there may be more, while fewer rows or a null
                        // list stops paging. An exactly full last page therefore costs one more
                        // request that comes back empty.
                        mHasMore = list != null && list.size() >= PAGE_SIZE;
                        // Advanced only after a good reply, so a page that failed can be requested
                        // again on the next scroll.
                        mPageIndex++;
                        mAdapter.notifyDataSetChanged();
                        showEmpty();
                        MessageManager.checkIfAllHadRead(mDevUID, mMessageList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the sequence is checked here; every day change goes through reload,
                        // which bumps it.
                        if (requestSeq != mRequestSeq) return;
                        mLoading = false;
                        showEmpty();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void judgeToken(String errorCode) {
        // Only this code leads to tokenErrorToLogin; other codes do nothing here.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        }
    }

    private void showEmpty() {
        // Depends only on mMessageList, so it also covers errors and the no-UID case.
        linNoMessage.setVisibility(mMessageList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openMessage(int position) {
        MessageData messageData = mMessageList.get(position);
        // Only unread messages change: the read status is sent through MessageManager, and the
        // local copy and its row are updated right away.
        if (messageData.getStatus() == MessageManager.STATUS_UNREAD) {
            MessageManager.updateReadStatus(mDevUID, messageData);
            messageData.setStatus(MessageManager.STATUS_READ);
            mAdapter.notifyItemChanged(position);
            MessageManager.checkIfAllHadRead(mDevUID, mMessageList);
        }
        Intent intent = new Intent(this, ThumbnailViewActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("MessageData", messageData);
        // Index into the same list that the next line hands to the viewer.
        intent.putExtra("position", position);
        // Assigns the list itself, not a copy, so later changes here, such as deletes, are visible
        // there too.
        MessagePictureBelvirexWrapper.mMsgList = mMessageList;
        startActivity(intent);
    }

    /**
     * 长按的消息：选“删除”后交给云端删除
     */
    private void confirmDelete(MessageData messageData) {
        // A one-item menu. Picking it sends a single-element list, which comes back through
        // deleteMessageSuccess or deleteMessageFail.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.delete)},
                        (dialog, which) -> mDeletePresenter.deleteMessageList(mDevUID, Collections.singletonList(messageData)))
                .show();
    }

    @Override
    public void deleteMessageSuccess(List<MessageData> messageDataList) {
        // removeAll matches by MessageData.equals against the list reported back by the presenter.
        mMessageList.removeAll(messageDataList);
        mAdapter.notifyDataSetChanged();
        showEmpty();
        MessageManager.checkIfAllHadRead(mDevUID, mMessageList);
    }

    @Override
    public void deleteMessageFail(String errorCode) {
        // An expired token leads to the login page; the toast is shown either way.
        judgeToken(errorCode);
        ToastUtil.showShort(R.string.data_error_not_delete);
    }

    /**
     * 告警消息转成列表用的消息
     */
    public static MessageData createMessageData(DeviceWarnMsg msg) {
        // A field-by-field copy. event_time fills both event_time and messageTime, event_file_url
        // becomes imageUrl, and event_status becomes the status that is compared with
        // MessageManager.STATUS_UNREAD.
        MessageData data = new MessageData();
        data.setAiStatus(msg.getAiStatus());
        data.setBm_event_type(msg.getBm_event_type());
        data.setBm_event_type_name(msg.getBm_event_type_name());
        data.setBucket_name(msg.getBucket_name());
        data.setCorrection_flag(msg.getCorrection_flag());
        data.setEid(msg.getEid());
        data.setEnd_point(msg.getEnd_point());
        data.setEventType(msg.getEvent_type());
        data.setEvent_accurate(msg.getEvent_accurate());
        data.setEvent_date(msg.getEvent_date());
        data.setEvent_id(msg.getEvent_id());
        data.setEvent_time(msg.getEvent_time());
        data.setEvent_type_name(msg.getEvent_type_name());
        data.setFace_file(msg.getFace_file());
        data.setFace_file_url(msg.getFace_file_url());
        data.setFace_name(msg.getFace_name());
        data.setFeature(msg.getFeature());
        data.setFlag(msg.getFlag());
        data.setImageUrl(msg.getEvent_file_url());
        data.setKnown_face_url(msg.getKnown_face_url());
        data.setMark(msg.getMark());
        data.setMessage(msg.getMessage());
        data.setMessageTime(msg.getEvent_time());
        data.setRowKey(msg.getRowKey());
        data.setSimilar_face(msg.getSimilar_face());
        data.setSimilarface_num(msg.getSimilarface_num());
        data.setSource_face_id(msg.getSource_face_id());
        data.setStatus(msg.getEvent_status());
        data.setUnknown(msg.getUnknown());
        data.setVasBuzCode(msg.getVasBuzCode());
        data.setWarn_face_id(msg.getWarn_face_id());
        data.setWarn_record_type(msg.getWarn_record_type());
        return data;
    }

    /**
     * 消息的动作文字：优先用服务器给的事件名，其次 AI 事件名
     */
    public static void setMessageAction(MessageData messageData, DeviceWarnMsg msg) {
        String action = msg.getEvent_type_name();
        if (TextUtils.isEmpty(action)) {
            action = msg.getBm_event_type_name();
        }
        if (TextUtils.isEmpty(action)) {
            // Last fallback after the two names. With an empty event_type_name and a
            // bm_event_type_name of "Person", the action is "Person". If all three are empty, the
            // action is "".
            action = msg.getEvent_value();
        }
        messageData.setMessageAction(action == null ? "" : action);
    }

    /**
     * Reads mMessageList directly, so each change to that list is followed by a notify call
     * elsewhere in the activity.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_message_ui, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MessageData data = mMessageList.get(position);
            holder.tvAction.setText(data.getMessageAction());
            holder.tvTime.setText(data.getMessageTime());
            // The dot shows only for STATUS_UNREAD; openMessage clears it through
            // notifyItemChanged.
            holder.vUnread.setVisibility(data.getStatus() == MessageManager.STATUS_UNREAD ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than bind time, since rows shift after
                // deletes. A value of -1 means the row is being removed, and the click is dropped.
                int p = holder.getAdapterPosition();
                if (p >= 0) openMessage(p);
            });
            holder.itemView.setOnLongClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (p >= 0) confirmDelete(mMessageList.get(p));
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mMessageList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvAction;
            final TextView tvTime;
            final View vUnread;

            Holder(View itemView) {
                super(itemView);
                tvAction = itemView.findViewById(R.id.tv_message_action);
                tvTime = itemView.findViewById(R.id.tv_message_time);
                vUnread = itemView.findViewById(R.id.v_message_unread);
            }
        }
    }
}
