/*
 * Lists fifteen push message categories, each tied to an Int code from 1 through 15 that rises by
 * one per entry.
 */
package com.belvirex.androidmysdk.setting.messagePush

enum class MYMessagePushTypeEnum(val code:Int) {
    /**
     * Codes start at 1, not 0, so code and ordinal differ by one: PERSON_DETECTION has ordinal 0
     * and code 1.
     */
    PERSON_DETECTION(code = 1),
    VEHICLE_DETECTION(code = 2),
    PERSON_TRACKER(code = 3),
    CRY_DETECTION(code = 4),
    GUNN_BALL_LINKAGE(code = 5),
    MOVE_DETECTION(code = 6),
    MOTION_TRACKER(code = 7),
    SOUND_DETECTION(code = 8),
    SOMEONE_APPEARS(code = 9),
    SOMEONE_IS_STAYING(code = 10),
    SOMEONE_RINGS_THE_DOORBELL(code = 11),
    LOW_BATTERY_ALARM(code = 12),
    FORCED_DEMOLITION_ALARM(code = 13),
    PET_DETECTION(code = 14),
    FACE_RECOGNITION(code = 15)
}
