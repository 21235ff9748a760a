/*
 * Integer codes for detection and recognition kinds, each a fixed value rather than a sequence.
 * The values have gaps, for example 6 and 8 sit between 4 and 14, so new codes cannot be inferred
 * from their neighbours.
 */
package com.belvirex.qiaoanzhilian;

public class DetectConst {

    /**
     * Human Detection
     */
    public static final int HUMAN_DETECTION = 1;

    /**
     * Vehicle Detection
     */
    public static final int VEHICLE_DETECTION = 2;

    /**
     * Cry Detection
     */
    public static final int CRY_DETECTION = 4;

    /**
     * Move Detection
     */
    public static final int MOVE_DETECTION = 6;

    /**
     * Voice Detection
     */
    public static final int VOICE_DETECTION = 8;

    public static final int PET_DETECTION = 14;

    public static final int FACE_RECOGNITION = 15;

    public static final int FACE_CHECKING = 16;

    public static final int FIRE_DETECTION = 17;

    public static final int GESTURE_DETECTION = 22;

}
