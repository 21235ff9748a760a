/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvirex.androidmysdk.util;

public class LogHelp {

}
