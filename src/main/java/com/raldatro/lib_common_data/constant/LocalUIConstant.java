/*
 * One shared name; being non-final, it is not inlined into callers and any code may reassign it.
 */
package com.raldatro.lib_common_data.constant;

/**
 * LocalUIConstant
 */
public class LocalUIConstant {
    public static String HOME_NAME = "home";

}
