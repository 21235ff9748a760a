// Small replacement for library Logger (orhanobut, with the fork's builder members): an output the Logger writes to.
package com.orhanobut.logger;

public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
