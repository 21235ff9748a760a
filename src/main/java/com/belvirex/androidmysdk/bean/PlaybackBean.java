package com.belvirex.androidmysdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One SD-card recording of a day: start and end in seconds from the day's start, the file's
 * device time and the 8 time bytes that name it in a play command.
 */
public class PlaybackBean implements Parcelable {
    /** 0 低码流文件 1 高码流文件 */
    public byte size;
    public long startTime;
    public long endTime;
    public long nTime;
    public byte[] time;
    /** The file's start as device time (seconds), what lists of several days sort by. */
    public long startDate;

    public PlaybackBean(byte size, long startTime, long endTime, long nTime, byte[] time) {
        this.size = size;
        this.startTime = startTime;
        this.endTime = endTime;
        this.nTime = nTime;
        this.time = time;
        this.startDate = nTime;
    }

    protected PlaybackBean(Parcel in) {
        size = in.readByte();
        startTime = in.readLong();
        endTime = in.readLong();
        nTime = in.readLong();
        time = in.createByteArray();
        startDate = nTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getNTime() {
        return nTime;
    }

    public byte[] getTime() {
        return time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(size);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(nTime);
        dest.writeByteArray(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaybackBean> CREATOR = new Creator<PlaybackBean>() {
        @Override
        public PlaybackBean createFromParcel(Parcel in) {
            return new PlaybackBean(in);
        }

        @Override
        public PlaybackBean[] newArray(int size) {
            return new PlaybackBean[size];
        }
    };
}
