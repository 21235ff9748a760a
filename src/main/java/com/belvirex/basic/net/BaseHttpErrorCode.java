/*
 * Server error-code constants; TokenInterceptor matches the same literal for an invalid token.
 */
package com.belvirex.basic.net;

public class BaseHttpErrorCode {

    public static final String E_000_003 = "E_000_003";
}
