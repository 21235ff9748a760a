/*
 * Groups device attribute codes into small inner classes: ownership relation, on/off switch,
 * network type, SD card state, recording mode, SD capacity display and red marking of event
 * recordings.
 */
package com.raldatro.lib_common_data.constant;

public class DeviceAttributeConstant {

    //关系
    public class RelationType {

        /**
         * As constant variables, these can sit in a non-static inner class and are read as
         * DeviceAttributeConstant.RelationType.OWNER without any instance.
         */
        public final static int ERROR = -1;
        public final static int OWNER = 1;
        public final static int SHARE = 2;

    }

    public class SwitchStatus {

        public final static int OPEN = 1;
        public final static int CLOSE = 0;

    }

    public class NetworkType {

        /**
         * These codes are Strings, so match them with equals rather than ==.
         */
        public final static String WIFI = "1";
        public final static String G4 = "2";
        public final static String WIRED = "0";

    }

    public class StorageStatus {
        //0:无卡 1 正常 2 未格式化 3 格式化中
        public final static int NO_SD_CARD = 0;
        public final static int NORMAL = 1;
        public final static int UN_FORMATE = 2;
        public final static int FORMATTING = 3;

    }

    public class RecordType {
        /**
         * Int codes begin at 1; 0 has no name here.
         */
        public final static int DETECT_VIDEO = 1;
        public final static int ALL_DAY_VIDEO = 2;
        public final static int TIME_VIDEO_RECORD = 3;
    }

    public class SdcardFeature {

        public final static String NOT_SHOW_SD_CAPACITY = "0";
        public final static String NORMAL_SHOW_SD_CAPACITY = "1";
        public final static String SHOW_4X_SD_CAPACITY = "2";

    }

    public class VideoMarkRed {

        public final static String NOT_MARK_RED = "0";
        public final static String MARK_RED = "1";

    }


}
