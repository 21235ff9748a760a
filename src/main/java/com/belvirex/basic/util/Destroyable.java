/*
 * Gives objects a destroy hook whose default does nothing, so implementing classes need no code
 * unless they override it.
 */
package com.belvirex.basic.util;

/**
 * 可销毁接口
 *
 */

public interface Destroyable {
    default void destroy() {
    }
}
