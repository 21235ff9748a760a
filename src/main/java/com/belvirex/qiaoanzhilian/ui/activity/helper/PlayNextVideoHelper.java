/*
 * Decides where alarm-record playback continues when the position runs past the end of one
 * recorded event, using a list of events that each carry startTime and endTime. onSeekChange finds
 * the event holding a given time and caches its end, the following event's start, and whether the
 * final element was reached. playNextNew reads and advances that cache. onTimeChange drives both
 * from periodic time updates, reporting a jump through onPlayBack or the end of recordings through
 * onTimeNoVideo. The two static seek methods map any time to a playable one without touching this
 * state.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;

import java.util.List;

public class PlayNextVideoHelper implements DefaultLifecycleObserver {
    public static final String TAG = "PlayNextVideoHelper";

    private final OnNextPlayCallBack mOnNextPlayCallBack;

    /**
     * End time of the event that currently holds playback, as found by onSeekChange; playNextNew
     * waits until playback reaches it.
     */
    private long currentEndTime;

    /**
     * Start of the event after the current one, or the current event's own start when it is the
     * last element.
     */
    private long nextStartTime;

    /**
     * True once onSeekChange has stepped onto the final list element.
     */
    private boolean lastEvent = false;

    public PlayNextVideoHelper(OnNextPlayCallBack mOnNextPlayCallBack) {
        this.mOnNextPlayCallBack = mOnNextPlayCallBack;
    }

    public interface OnNextPlayCallBack {
        void onPlayBack(long nextTime);

        void onTimeNoVideo();

    }

    public void onEventChange(List<AlarmRecordTimeBean> eventList, long next) {
        onSeekChange(eventList, next);
    }

    /**
     * 当前播放的视频快进后，判断当前位置在整个视频列表中的位置（之后的下次播放位置也能获得，根据确定的位置，即找出下次的位置）
     *
     * @param eventList
     * @param currentTime
     */
    public void onSeekChange(List<AlarmRecordTimeBean> eventList, long currentTime) {
        // Example with events 100-200 and 300-400: time 150 stops at the first, caching end 200
        // and next start 300 with lastEvent false; time 250 reaches the second, whose next index
        // is clamped to itself, so lastEvent turns true and the cache becomes end 400, next start
        // 300. If no event ends after the time, the cached times keep their old values; an empty
        // list only resets lastEvent.
        lastEvent = false;
        int current = 0;
        for (AlarmRecordTimeBean bean : eventList) {
            current++;
            int next = current;
            if (next >= eventList.size()) {
                next = eventList.size() - 1;
            }
            AlarmRecordTimeBean nextBean = eventList.get(next);
            // Identity comparison, true when the clamped index points back at this same element.
            if (bean == nextBean) {
                lastEvent = true;
            }
            if (currentTime < bean.endTime) {
                currentEndTime = bean.endTime;
                nextStartTime = nextBean.startTime;
                break;
            }
        }
    }

    private long mPreTime;

    /**
     * Returns 0 while playback is still inside the cached event and -1 once past the end of the
     * last one; otherwise it returns the cached next start and re-seeks there so the cache moves
     * on. Example: cache end 200, next 300, lastEvent false and time 200 gives 300, and the cache
     * becomes end 400, next 300, lastEvent true.
     */
    public long playNextNew(List<AlarmRecordTimeBean> eventList, long currentTime) {
        if (currentTime < currentEndTime) {// 当前播放的时间小于正在播放的视频的时间
            //不处理
            return 0L;
        } else {
            if (lastEvent) {
                return -1L;
            }
        }
        long next = nextStartTime;
        //更新结束时间和视频接下来开始时间
        onSeekChange(eventList, next);

        return next;
    }

    /**
     * Previous gun2Time, starting at 0; used to skip updates where it has not changed.
     */
    private long mPreGun2Time;

    public void onTimeChange(List<AlarmRecordTimeBean> eventList, long gun2Time, long currentTime){
        // Both values are long, so this returns early only when gun2Time equals the previous one.
        if (gunTimeNotGo(gun2Time)) {
            mPreGun2Time = gun2Time;
            return;
        }
        mPreGun2Time = gun2Time;
        long nextTime = playNextNew(eventList, currentTime);
        Log.d(TAG, "currentTime:" + currentTime + ", nextTime :" + nextTime + ",currentTimeEnd：" + currentEndTime);
        // A positive target that lies ahead of the current time triggers a jump.
        if (nextTime > 0 && nextTime > currentTime && couldSeek(currentTime, nextTime)) {
            mPreTime = currentTime;
            if (mOnNextPlayCallBack != null) {
                mOnNextPlayCallBack.onPlayBack(nextTime);
            }
        } else if (currentTime > nextTime) {//时间回退或者进入下一个事件
            // Reached when nextTime is 0 or -1 while the time is not negative, or when the
            // position moved backwards; the cache is rebuilt from the real position, and a -1 from
            // the fresh check reports that no video remains.
            onSeekChange(eventList, currentTime);
            long postTime = playNextNew(eventList,currentTime);
            if (postTime < 0) {
                if (mOnNextPlayCallBack != null) {
                    mOnNextPlayCallBack.onTimeNoVideo();
                }
            }
        } else if (nextTime < 0) {
            // Reached only when currentTime is itself no greater than a negative nextTime.
            if (mOnNextPlayCallBack != null) {
                mOnNextPlayCallBack.onTimeNoVideo();
            }
        }
    }

    /**
     * Same decision as onTimeChange without the gun2Time guard, except that the backward case
     * repeats the whole check by calling itself with the same time.
     */
    private void playNextRecursion(List<AlarmRecordTimeBean> eventList, long currentTime) {
        long nextTime = playNextNew(eventList, currentTime);
        Log.d(TAG, "currentTime:" + currentTime + ", nextTime :" + nextTime + ",currentTimeEnd:" + currentEndTime);
        if (nextTime > 0 && nextTime > currentTime && couldSeek(currentTime, nextTime)) {
            mPreTime = currentTime;
            if (mOnNextPlayCallBack != null) {
                mOnNextPlayCallBack.onPlayBack(nextTime);
            }
        } else if (currentTime > nextTime) {//时间回退或者进入下一个事件
            playNextRecursion(eventList, currentTime);
        } else if (nextTime < 0) {
            if (mOnNextPlayCallBack != null) {
                mOnNextPlayCallBack.onTimeNoVideo();
            }
        }
    }

    /**
     * Returns time itself when it falls inside an event, or the start of the next event when it
     * lies before or between events. It returns -1 for a null or empty list, a time past the last
     * end, or no match, and skips null elements. Example with 100-200 and 300-400: 150 gives 150,
     * 50 gives 100, 250 gives 300, and 400 gives -1.
     */
    public static long seekOrNext(List<AlarmRecordTimeBean> eventList, long time) {
        //不是所有的时间点都有视频，秒中间的时间点可能没有视频或者直接跳到下一个视频的时间
        if (eventList == null || eventList.isEmpty()) {
            return -1L;
        }
        int size = eventList.size();
        long endTime = eventList.get(size - 1).endTime;
        if (time > endTime) {
            return -1;
        }
        boolean hasNext = false;
        int current = 0;
        for (AlarmRecordTimeBean bean : eventList) {
            if (bean != null) {
                if (time < bean.startTime) {
                    //获取当前可播放的时间点，需要等待直播才有的视频
                    hasNext = true;
                    time = bean.startTime;
                    break;
                } else if (time < bean.endTime) {
                    //获取当前可播放的时间点
                    hasNext = true;
                    break;
                } else {
                    //当前视频不可以播放
                    int next = current + 1;
                    // At the last element the clamp compares against that element's own start,
                    // which the time has already passed, so no match comes from it.
                    if (next >= eventList.size()) {
                        next = eventList.size() - 1;
                    }
                    long nextBeanStartTime = eventList.get(next).startTime;
                    if (time < nextBeanStartTime) {//当前时间点位于两个视频的中间，可能也需要等待直播
                        time = nextBeanStartTime;
                        hasNext = true;
                        break;
                    }
                }
            }
            current++;
        }
        if (hasNext) {
            return time;
        }
        return -1;
    }

    //全局事件的搜索
    public static long seekOrNextGlobal(List<PlaybackBean> eventList, long time) {
        //不是所有的时间点都有视频，秒中间的时间点可能没有视频或者直接跳到下一个视频的时间
        if (eventList == null || eventList.isEmpty()) {
            return -1L;
        }
        // Same search as seekOrNext, applied to PlaybackBean entries.
        int size = eventList.size();
        long endTime = eventList.get(size - 1).endTime;
        if (time > endTime) {
            return -1;
        }
        boolean hasNext = false;
        int current = 0;
        for (PlaybackBean bean : eventList) {
            if (bean != null) {
                if (time < bean.startTime) {
                    //获取当前可播放的时间点，需要等待直播才有的视频
                    hasNext = true;
                    time = bean.startTime;
                    break;
                } else if (time < bean.endTime) {
                    //获取当前可播放的时间点
                    hasNext = true;
                    break;
                } else {
                    //当前视频不可以播放
                    int next = current + 1;
                    if (next >= eventList.size()) {
                        next = eventList.size() - 1;
                    }
                    long nextBeanStartTime = eventList.get(next).startTime;
                    if (time < nextBeanStartTime) {//当前时间点位于两个视频的中间，可能也需要等待直播
                        time = nextBeanStartTime;
                        hasNext = true;
                        break;
                    }
                }
            }
            current++;
        }
        if (hasNext) {
            return time;
        }
        return -1;
    }
    private boolean gunTimeNotGo(long gun2Time) {
        return Math.abs(gun2Time - mPreGun2Time) < 1;
}

    /**
     * Blocks a jump to the position that is already playing.
     */
    private boolean couldSeek(long currentTime, long nextTime) {
        return nextTime != currentTime;
    }

}
