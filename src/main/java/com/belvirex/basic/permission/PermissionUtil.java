/*
 * Tests whether all given permissions are already granted. It also declares a runtime-retained
 * method annotation that carries a request code and the result it handles.
 */
package com.belvirex.basic.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Remark: 权限检查
 */
public class PermissionUtil {

    /**
     * 标记权限申请结果的处理方法：requestCode 对应 requestPermissions 的请求码，
     * permissionResult 为 true 表示授权后执行
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface PermissionHelper {
        boolean permissionResult() default true;

        int requestCode() default 0;
    }

    /**
     * 全部已授权返回 true
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // Stops at the first permission that is not granted. An empty argument list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
