/*
 * String keys for raw stream outputs, one to four plus a lock variant, with a "back_" prefixed
 * copy of each numbered key. Also holds a log sub-path built from File.separator and a public
 * switch, isOpenWriteVideo, that starts false.
 */
package com.belvirex.qiaoanzhilian;

import android.content.Context;

import com.belvirex.androidmysdk.bean.MYCamera;

import java.io.File;

public class CameraVideoUtils {
    public static final String NAKED_FlOW_SINGLE = "app_out1";
    public static final String NAKED_FlOW_DOUBLE = "app_out2";
    public static final String NAKED_FlOW_THREE = "app_out3";
    public static final String NAKED_FlOW_FOUR = "app_out4";
    public static final String NAKED_FlOW_LOCK = "app_out_lock";
    public static final String NAKED_FlOW_SINGLE_BACK = "back_app_out1";
    public static final String NAKED_FlOW_DOUBLE_BACK = "back_app_out2";
    public static final String NAKED_FlOW_THREE_BACK = "back_app_out3";
    public static final String NAKED_FlOW_FOUR_BACK = "back_app_out4";
    /**
     * With '/' as separator this yields "/log/aLog/nakedFlow", a relative sub-path rather than a
     * full location.
     */
    private static String path= File.separator+"log"+File.separator+"aLog"+File.separator+"nakedFlow";

    public static boolean isOpenWriteVideo = false;

    public static void TK_registerVideoDataListener(Context context, MYCamera mCamera, String TUTK_uid) {

    }

    public static void deleteTukByte(Context context, String TUTK_uid) {


    }


}
