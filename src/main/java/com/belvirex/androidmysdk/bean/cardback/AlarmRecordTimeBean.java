/*
 * Carries one alarm recording as a Parcelable. The normal constructor and the Parcel constructor
 * fill the same three fields, and writeToParcel writes them in the order the Parcel constructor
 * reads them: start, end, event type. CREATOR is the entry Android uses to rebuild instances and
 * arrays from a Parcel.
 */
package com.belvirex.androidmysdk.bean.cardback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One alarm (event) recording of a day: start and end in seconds from the day's start and the
 * event type the device gave it.
 */
public class AlarmRecordTimeBean implements Parcelable {
    public long startTime;
    public long endTime;
    public byte eventType;

    public AlarmRecordTimeBean(long startTime, long endTime, byte eventType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventType = eventType;
    }

    protected AlarmRecordTimeBean(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        eventType = in.readByte();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public byte getEventType() {
        return eventType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor; changing one side alone shifts
        // every later value.
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeByte(eventType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlarmRecordTimeBean> CREATOR = new Creator<AlarmRecordTimeBean>() {
        @Override
        public AlarmRecordTimeBean createFromParcel(Parcel in) {
            return new AlarmRecordTimeBean(in);
        }

        @Override
        public AlarmRecordTimeBean[] newArray(int size) {
            return new AlarmRecordTimeBean[size];
        }
    };
}
