/*
 * Turns a day's event recordings into a grouped RecyclerView list and tracks which event is
 * playing. setEventList sorts the events by start time and inserts a title row whenever the hour
 * changes. setPosition, setPositionPause and updateCheckUI set the check, pause and end flags,
 * which onBindViewHolder turns into the state text. setUpEventListPostion finds the event that
 * covers a playback time, scrolls to it and reports it through the listener. A tap on an event
 * calls onIsSelect and then onItemClick with that row's times; the adapter does not move the
 * highlight itself on a tap.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.event_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * SD 卡回放的事件列表：每小时一行标题，其下为该小时的事件（一行四个）；点击事件播放，选中的事件显示播放、暂停或播完
 */
public class EventListRecycleAdapter extends RecyclerView.Adapter<EventListRecycleAdapter.Holder> {

    /**
     * onIsSelect and onItemClick only fire for event rows, because title rows are bound without a
     * click handler.
     */
    public interface OnItemClickListener {
        void onIsSelect();

        void onItemClick(View view, int position, long startTime, long endTime, EventListInfo.VideoContent videoContent);

        /**
         * 列表定位到正在播放的事件
         */
        default void onUpEventListPostionClick(int position, long startTime, long endTime) {
        }
    }

    private final Context mContext;
    private final List<EventListInfo.VideoContent> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;
    /** 当天零点（秒），用于把绝对时间换成当天的秒数 */
    private long mZeroTime;

    public EventListRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setTimeWithZeroTime(long zeroTime) {
        mZeroTime = zeroTime;
    }

    /**
     * 用事件录像重建列表，按开始时间分到各小时下
     */
    public void setEventList(List<AlarmRecordTimeBean> events) {
        mList.clear();
        if (events != null) {
            // Sorting a copy leaves the caller's list untouched. Sorting is needed because a title
            // is added only when the hour differs from the previous event's, so unsorted input
            // would repeat titles.
            List<AlarmRecordTimeBean> sorted = new ArrayList<>(events);
            sorted.sort((a, b) -> Long.compare(a.startTime, b.startTime));
            // -1 matches no real hour, so the first event always gets a title.
            int hour = -1;
            for (AlarmRecordTimeBean bean : sorted) {
                // Start and end are stored as given, without subtracting mZeroTime, so the hour
                // groups are right only when the beans already hold seconds of the day; a start of
                // 7300 lands under 02:00.
                EventListInfo.VideoContent content = EventListInfo.VideoContent.event(bean.startTime, bean.endTime, bean.eventType);
                if (content.hour != hour) {
                    hour = content.hour;
                    mList.add(EventListInfo.VideoContent.title(hour));
                }
                mList.add(content);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public List<EventListInfo.VideoContent> getList() {
        return mList;
    }

    /**
     * 选中 position 的事件（其他的取消），isEnd 为已播完
     */
    public void setPosition(int position, boolean isEnd) {
        // Clears the check, end and pause flags on every other row, so at most one row is checked;
        // the chosen row keeps its pause flag. A position of -1, as indexOf returns for a missing
        // item, unchecks every row.
        for (int i = 0; i < mList.size(); i++) {
            EventListInfo.VideoContent content = mList.get(i);
            content.isCheck = i == position;
            content.isEnd = i == position && isEnd;
            if (i != position) {
                content.isPause = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 选中 videoContent 那一项
     */
    public void setPosition(EventListInfo.VideoContent videoContent, boolean isEnd) {
        setPosition(mList.indexOf(videoContent), isEnd);
    }

    public void setPositionPause(int position, boolean isPause) {
        // Out-of-range positions are ignored rather than throwing.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        mList.get(position).isPause = isPause;
        notifyItemChanged(position);
    }

    public void updateCheckUI(int position, boolean isCheck, boolean isEnd) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        EventListInfo.VideoContent content = mList.get(position);
        content.isCheck = isCheck;
        // isEnd only counts on a checked row, and unchecking also clears the pause flag, so an
        // unchecked row always shows no state.
        content.isEnd = isCheck && isEnd;
        if (!isCheck) {
            content.isPause = false;
        }
        notifyItemChanged(position);
    }

    /**
     * 定位到包含 time 的事件（time 为绝对秒数或当天秒数），并告诉监听者
     */
    public void setUpEventListPostion(long time) {
        // Values of a full day or more (86400 and up) are taken as absolute seconds and shifted by
        // mZeroTime. With a zero time of 1000000, a time of 1003725 becomes 3725, which falls
        // inside an event spanning 3600 to 3800. Smaller values are used as seconds of the day.
        long dayTime = time >= 24 * 3600 ? time - mZeroTime : time;
        for (int i = 0; i < mList.size(); i++) {
            EventListInfo.VideoContent content = mList.get(i);
            // Both ends are inclusive and the first match wins, so at a shared boundary the
            // earlier event is chosen. Title rows are skipped, and no match means no scroll and no
            // callback.
            if (content.viewType == EventListInfo.TYPE_EVENT && dayTime >= content.startTime && dayTime <= content.endTime) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(i);
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUpEventListPostionClick(i, content.startTime, content.endTime);
                }
                return;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so setUpEventListPostion can scroll; it stays null until the adapter is attached.
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_TITLE gets the event layout.
        int layout = viewType == EventListInfo.TYPE_TITLE ? R.layout.item_event_list_title : R.layout.item_event_list_content;
        return new Holder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        EventListInfo.VideoContent content = mList.get(position);
        if (content.viewType == EventListInfo.TYPE_TITLE) {
            // The title shows the hour on the hour: hour 9 gives 09:00.
            holder.tvTime.setText(String.format(Locale.US, "%02d:00", content.hour));
            return;
        }
        holder.tvTime.setText(formatTime(content.startTime));
        holder.itemView.setSelected(content.isCheck);
        // The state view may be missing from the layout; the row then shows only its time and
        // selection.
        if (holder.tvState != null) {
            // With no check there is no text. On a checked row, end wins over pause, so a finished
            // event shows replay even if its pause flag is set. Resource ids are never 0, so 0
            // serves as the no-text marker.
            int state = !content.isCheck ? 0 : content.isEnd ? R.string.event_list_replay
                    : content.isPause ? R.string.event_list_paused : R.string.event_list_playing;
            holder.tvState.setText(state == 0 ? "" : mContext.getString(state));
        }
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at tap time, because the position bound earlier can be
            // stale after list changes. Taps that give NO_POSITION are dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                return;
            }
            EventListInfo.VideoContent item = mList.get(pos);
            mOnItemClickListener.onIsSelect();
            mOnItemClickListener.onItemClick(v, pos, item.startTime, item.endTime, item);
        });
    }

    private static String formatTime(long seconds) {
        // Seconds of the day as hh:mm:ss: 3725 gives 01:02:05.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvState;

        Holder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_event_time);
            tvState = itemView.findViewById(R.id.tv_event_state);
        }
    }
}
