package com.raldatro.lib_common_data.bean;

/**
 * The face library changed (EventBus): a renamed face (v3 item or v4 item) or, by type, another
 * change (0 list reload, 2 face added, 4 face deleted).
 */
public class FaceUpdateEvent {
    private final FaceItem face;
    private final FaceItem2 face2;
    private final int type;

    public FaceUpdateEvent() {
        this(null, null, 0);
    }

    public FaceUpdateEvent(FaceItem face, FaceItem2 face2) {
        this(face, face2, 1);
    }

    public FaceUpdateEvent(FaceItem face, FaceItem2 face2, int type) {
        this.face = face;
        this.face2 = face2;
        this.type = type;
    }

    public FaceItem getFace() {
        return face;
    }

    public FaceItem2 getFace2() {
        return face2;
    }

    public int getType() {
        return type;
    }
}
