/*
 * Picks, by app package name, which per-app routine fills the shared static key and secret fields,
 * and in most routines a release flag chooses between two branches. The three-argument init hands
 * package selection to the two-argument init and then stores the app id. The two-argument init
 * compares the package against a fixed sequence of names and calls at most one routine. Because
 * the fields are public mutable statics, they keep whatever the last matching routine wrote, so
 * callers must run init before reading them.
 */
package com.belvirex.biz_am;

import com.belvirex.basic.util.AppSecretUtils;
import com.belvirex.basic.util.BasicConstants;
import com.belvirex.common.constant.PlatformConstant;

public class AMManager {

    /**
     * Every per-package routine writes this field, so after a matching init it holds that
     * routine's value.
     */
    public static String sAliAppKey = "";
    /**
     * initF360, initQiaoanzhilianGp and initYiBan never write this field, so for those packages it
     * keeps its starting value or whatever an earlier init call left in it.
     */
    public static String sAliAppSecret = "";
    /**
     * Only the three-argument init writes this field.
     */
    public static String sWeChatAppId = "";
    public static Boolean isAliLVInitFinished = false;

    /**
     * The app id is stored after package selection, and it is stored even when pkg matches none of
     * the branches.
     */
    public static void init(boolean isRealse, String sAppId, String pkg) {
        init(isRealse, pkg);
        sWeChatAppId = sAppId;
    }

    public static void initCowelf(boolean isRealse) {
            if (isRealse) {
                sAliAppKey = AppSecretUtils.decrypt("");
                sAliAppSecret = AppSecretUtils.decrypt("");
            }else {
                sAliAppKey = AppSecretUtils.decrypt("");
                sAliAppSecret = AppSecretUtils.decrypt("");
            }
    }

    public static void initDuYan(boolean isRealse) {
        if (isRealse) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    public static void initDuoDuoJianKong(boolean isRealse) {
        if (isRealse) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    public static void initEscanu(boolean isRealse) {
        if (isRealse) {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }else {
            sAliAppKey = AppSecretUtils.decrypt("");
            sAliAppSecret = AppSecretUtils.decrypt("");
        }
    }

    /**
     * Sets only the key; the secret field is left as it was.
     */
    public static void initF360(boolean isRealse) {
        if (isRealse) {
            sAliAppKey = AppSecretUtils.decrypt("");
        }else {
            sAliAppKey = AppSecretUtils.decrypt("");
        }
    }

    /**
     * Unlike the other routines, this one assigns literals directly instead of passing them
     * through decrypt.
     */
    public static void initFingertip(boolean isRealse) {
        if (isRealse) {
            sAliAppKey = "";
            sAliAppSecret = "";
        }else {
            sAliAppKey = "";
            sAliAppSecret = "";
        }
    }

    /**
     * Takes no release flag, so release and non-release builds get the same values; init reaches
     * it only through a literal package string rather than a constant.
     */
    private static void initLianxianghuiyan() {
        sAliAppKey = AppSecretUtils.decrypt("");
        sAliAppSecret = "";
    }

    public static void initMiaoyanjingling(boolean isRealse) {
            if (isRealse) {
                sAliAppKey = AppSecretUtils.decrypt("");
                sAliAppSecret = AppSecretUtils.decrypt("");
            }else {
                sAliAppKey = AppSecretUtils.decrypt("");
                sAliAppSecret = AppSecretUtils.decrypt("");
            }
    }

    public static void initQiaoanzhilian(boolean isRealse) {
            if (isRealse) {
                sAliAppKey = AppSecretUtils.decrypt("");
                sAliAppSecret = AppSecretUtils.decrypt("");
            }else {
                sAliAppKey = AppSecretUtils.decrypt("");
                sAliAppSecret = AppSecretUtils.decrypt("");
            }
    }

    public static void initQiaoanzhilianGp(boolean isRealse) {
            if (isRealse) {
                sAliAppKey = AppSecretUtils.decrypt("");
            }else {
                sAliAppKey = AppSecretUtils.decrypt("");
            }
    }

    public static void initYiBan(boolean isRealse) {
        if (isRealse) {
            sAliAppKey = AppSecretUtils.decrypt("");
        }else {
            sAliAppKey = AppSecretUtils.decrypt("");
        }
    }

    /**
     * Branches are tested top to bottom and the first match wins; an unlisted package runs no
     * routine and leaves every field unchanged.
     */
    public static void init(boolean isRealse, String pkg) {
        if (PlatformConstant.PKG_NAME_ZHI_LIAN.equals(pkg)) {
            initQiaoanzhilian(isRealse);
        } else if (PlatformConstant.PKG_NAME_MAO_YAN.equals(pkg)) {
            initMiaoyanjingling(isRealse);
        } else if (PlatformConstant.PKG_NAME_GOOGLE.equals(pkg)) {
            initQiaoanzhilianGp(isRealse);
        } else if (PlatformConstant.PKG_NAME_F360.equals(pkg)) {
            initF360(isRealse);
        } else if ("com.belvirex.smarteye.lenovo".equals(pkg)) {
            initLianxianghuiyan();
        } else if(PlatformConstant.PKG_NAME_COWELF.equals(pkg)) {
            initCowelf(isRealse);
        } else if(PlatformConstant.PKG_NAME_ESCANU.equals(pkg)) {
            initEscanu(isRealse);
        } else if(PlatformConstant.PKG_NAME_YIBAN.equals(pkg)) {
            initYiBan(isRealse);
        } else if(PlatformConstant.PKG_NAME_DUODUOJIANKONG.equals(pkg)) {
            initDuoDuoJianKong(isRealse);
        } else if(PlatformConstant.PKG_NAME_DUYAN.equals(pkg)) {
            initDuYan(isRealse);
        } else if(BasicConstants.PKG_NAME_FINGERTIP.equals(pkg)) {
            initFingertip(isRealse);
        }
    }

}
