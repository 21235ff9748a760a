/*
 * Maps each event type code to an English label, an icon and a color, for use in event lists and
 * filters. The codes run from 1 to 19 and then 22; 0, 20 and 21 have no constant. The enum has no
 * lookup by code, so finding a type means scanning values(): for example, 22 gives
 * GESTURE_DETECTION and 20 matches nothing. The colors fall into four groups: person, object,
 * sound and alarm.
 */
package com.belvirex.qiaoanzhilian.ali.original.enums;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.belvirex.qiaoanzhilian.R;

/**
 * 设备上报的事件（智能算法）类型。code是事件在设备事件位图里的位，与推送类型的编号相同（0不用）。
 */
public enum EventType {
    /**
     * Several types share one icon. For example, person detection, person tracking and child
     * detection all use the person icon, so an icon alone does not identify a type.
     */
    PERSON_DETECTION(1, "Person", R.drawable.icon_event_type_people_person, R.color.event_type_person),
    VEHICLE_DETECTION(2, "Vehicle", R.drawable.ic_event_type_all, R.color.event_type_object),
    PERSON_TRACKER(3, "Person tracking", R.drawable.icon_event_type_people_person, R.color.event_type_person),
    CRY_DETECTION(4, "Crying", R.drawable.icon_event_type_people_sound, R.color.event_type_sound),
    GUNN_BALL_LINKAGE(5, "Linked tracking", R.drawable.ic_event_type_all, R.color.event_type_object),
    MOVE_DETECTION(6, "Motion", R.drawable.ic_event_type_all, R.color.event_type_object),
    MOTION_TRACKER(7, "Motion tracking", R.drawable.ic_event_type_all, R.color.event_type_object),
    SOUND_DETECTION(8, "Sound", R.drawable.icon_event_type_people_sound, R.color.event_type_sound),
    SOMEONE_APPEARS(9, "Someone appears", R.drawable.icon_event_type_people_appears, R.color.event_type_person),
    SOMEONE_IS_STAYING(10, "Someone is staying", R.drawable.icon_event_type_people_stay, R.color.event_type_person),
    SOMEONE_RINGS_THE_DOORBELL(11, "Doorbell rings", R.drawable.icon_event_type_people_call, R.color.event_type_person),
    LOW_BATTERY_ALARM(12, "Low battery", R.drawable.ic_event_type_all, R.color.event_type_alarm),
    FORCED_DEMOLITION_ALARM(13, "Tamper alarm", R.drawable.ic_event_type_all, R.color.event_type_alarm),
    PET_DETECTION(14, "Pet", R.drawable.ic_event_type_all, R.color.event_type_object),
    FACE_RECOGNITION(15, "Face recognition", R.drawable.ic_face, R.color.event_type_person),
    FACE_DETECTION(16, "Face", R.drawable.ic_face, R.color.event_type_person),
    FIRE_DETECTION(17, "Fire", R.drawable.ic_event_type_all, R.color.event_type_alarm),
    CHILD_DETECTION(18, "Child", R.drawable.icon_event_type_people_person, R.color.event_type_person),
    PACKAGE_DETECTION(19, "Package", R.drawable.ic_event_type_all, R.color.event_type_object),
    GESTURE_DETECTION(22, "Gesture", R.drawable.ic_event_type_all, R.color.event_type_person);

    /**
     * Each constant has its own code, so matching on the code finds at most one type.
     */
    private final int code;
    private final String desc;
    /**
     * This one value is returned by all three icon getters below, so the list, the event entry and
     * the filter button show the same image for a type.
     */
    @DrawableRes
    private final int iconRes;
    @ColorRes
    private final int colorRes;

    EventType(int code, String desc, @DrawableRes int iconRes, @ColorRes int colorRes) {
        this.code = code;
        this.desc = desc;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /** 筛选列表里的图标 */
    public int getListIconRes() {
        return iconRes;
    }

    /** 事件列表条目上的图标 */
    public int getEventListIconRes() {
        return iconRes;
    }

    /** 筛选按钮上的图标 */
    public int getScreenIconRes() {
        return iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
