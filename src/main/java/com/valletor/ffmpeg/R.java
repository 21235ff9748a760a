package com.valletor.ffmpeg;

public final class R {

    private R() {}

    /**
     * string资源文件
     */
    public static final class string {

        private string() {}

        public static final int app_name = 0x7f110252;
    }

    /**
     * 数组资源文件
     */
    public static final class array {

        private array() {}

        /** R.array.speed => @array/speed */
        public static final int speed = 0x7f030019;
    }

}
