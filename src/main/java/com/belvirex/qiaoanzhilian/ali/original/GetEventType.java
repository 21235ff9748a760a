/*
 * Maps integer event codes to EventType enum entries and derives display data and capability flags
 * from them. A code-to-entry map, filled lazily on first lookup, backs every getter that resolves
 * a code. Unknown codes get a fallback of 0, -1 or null, depending on the getter. setFilterData
 * applies the entry's icon and a rounded outline in the event's colour to two views.
 * getSensitivityType, supportArea and supportSensitivity compare the code with enum codes directly
 * instead of using the map.
 */
package com.belvirex.qiaoanzhilian.ali.original;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.enums.EventType;
import com.noober.background.drawable.DrawableCreator;

import java.util.HashMap;
import java.util.Map;

public class GetEventType {

    /**
     * 多个事件的标识code
     */
    public static int allEventsCode = 100;

    /**
     * 回放筛选的事件组：人形、声音、哭声、异常（移动）事件，以及不带事件的SD卡录像。
     */
    public static int humanEvents = EventType.PERSON_DETECTION.getCode();
    public static int soundEvents = EventType.SOUND_DETECTION.getCode();
    public static int babyCryEvents = EventType.CRY_DETECTION.getCode();
    public static int alarmEvents = EventType.MOVE_DETECTION.getCode();
    public static int sdEvents = 0;

    /**
     * Keyed by getCode(); if two entries shared a code, put would keep the later one in values()
     * order.
     */
    private static final Map<Integer, EventType> eventTypeMap = new HashMap<>();

    /**
     * 获取指定code对应的位值(2的code次方)，未知code返回-1
     */
    public static int getDEC(int code) {
        EventType eventTypeByCode = getEventTypeByCode(code);
        if (eventTypeByCode != null) {
            // Example: an event whose code is 3 gives 2^3 = 8. For codes of 31 or more, the double
            // exceeds int range and the cast clamps it to Integer.MAX_VALUE.
            return (int) Math.pow(2, eventTypeByCode.getCode());
        } else {
            return -1;
        }
    }

    private static Drawable getEventBackground(Context context, @ColorRes int colorRes) {
        // Outline only: stroke colour, dp_1 width and dp_6 corners, with no fill colour set.
        return new DrawableCreator.Builder()
                .setStrokeColor(ContextCompat.getColor(context, colorRes))
                .setCornersRadius(context.getResources().getDimension(R.dimen.dp_6))
                .setStrokeWidth(context.getResources().getDimension(R.dimen.dp_1))
                .build();
    }

    public static int getEventListIconByCode(int code) {
        EventType eventType = getEventTypeByCode(code);
        // Unknown codes yield 0 here but -1 from getImg, so callers must check the sentinel that
        // matches each getter.
        return eventType != null ? eventType.getEventListIconRes() : 0;
    }

    private static EventType getEventTypeByCode(int code) {
        // initEventType is synchronized, so racing first lookups fill the map only once before
        // reading it.
        initEventType();
        return eventTypeMap.get(code);
    }

    public static int getEventTypeColorRes(int code) {
        EventType eventType = getEventTypeByCode(code);
        return eventType != null ? eventType.getColorRes() : 0;
    }

    /**
     * 根据传入的code找到对应事件的列表图标
     */
    public static int getImg(int code) {
        EventType eventType = getEventTypeByCode(code);
        return eventType != null ? eventType.getListIconRes() : -1;
    }

    public static int getSensitivityType(int code) {
        // Example: CRY_DETECTION's code returns 5. Unknown codes also return 0, the same as
        // MOVE_DETECTION, so the two cannot be told apart from the result, and no code maps to 8.
        if (code == EventType.PERSON_DETECTION.getCode()) {
            return 1;
        } else if (code == EventType.VEHICLE_DETECTION.getCode()) {
            return 2;
        } else if (code == EventType.CRY_DETECTION.getCode()) {
            return 5;
        } else if (code == EventType.MOVE_DETECTION.getCode()) {
            return 0;
        } else if (code == EventType.SOUND_DETECTION.getCode()) {
            return 3;
        } else if (code == EventType.PET_DETECTION.getCode()) {
            return 4;
        } else if (code == EventType.FACE_RECOGNITION.getCode()) {
            return 6;
        } else if (code == EventType.FACE_DETECTION.getCode()) {
            return 7;
        } else if (code == EventType.FIRE_DETECTION.getCode()) {
            return 9;
        } else if (code == EventType.GESTURE_DETECTION.getCode()) {
            return 10;
        }
        return 0;
    }

    public static String getStringName(int code) {
        EventType eventType = getEventTypeByCode(code);
        return eventType != null ? eventType.getDesc() : null;
    }

    private synchronized static void initEventType() {
        // The isEmpty check limits filling to the first call; later calls only pay for the lock.
        if (eventTypeMap.isEmpty()){
            for (EventType temp : EventType.values()) {
                eventTypeMap.put(temp.getCode(), temp);
            }
        }
    }

    /**
     * 根据code,给imageview设置图标,给icon_bg设置背景
     */
    public static void setFilterData(ImageView icon, View icon_bg, int code) {
        EventType eventType = getEventTypeByCode(code);
        if (eventType != null) {
            icon.setImageResource(eventType.getScreenIconRes());
            // Colour and dimensions are resolved through icon_bg's own context.
            icon_bg.setBackground(getEventBackground(icon_bg.getContext(), eventType.getColorRes()));
        } else {
            // Unknown codes clear both views, so a reused view does not keep a previous event's
            // icon or outline.
            icon.setImageDrawable(null);
            icon_bg.setBackground(null);
        }
    }

    public static boolean supportArea(int code) {
        // Six types support areas; crying, sound, face detection and gesture do not.
        return (code == EventType.PERSON_DETECTION.getCode()
                || code == EventType.VEHICLE_DETECTION.getCode()
                || code == EventType.MOVE_DETECTION.getCode()
                || code == EventType.PET_DETECTION.getCode()
                || code == EventType.FACE_RECOGNITION.getCode()
                || code == EventType.FIRE_DETECTION.getCode());
    }

    public static boolean supportSensitivity(int code) {
        // Fire detection supports areas but not sensitivity here, even though getSensitivityType
        // maps it to 9; crying and sound support sensitivity but not areas.
        return code == EventType.PERSON_DETECTION.getCode()
                || code == EventType.VEHICLE_DETECTION.getCode()
                || code == EventType.CRY_DETECTION.getCode()
                || code == EventType.MOVE_DETECTION.getCode()
                || code == EventType.SOUND_DETECTION.getCode()
                || code == EventType.PET_DETECTION.getCode()
                || code == EventType.FACE_RECOGNITION.getCode();
    }
}
