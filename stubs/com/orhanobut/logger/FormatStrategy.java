// Small replacement for library Logger (orhanobut, with the fork's builder members): how one log line is formatted and written.
package com.orhanobut.logger;

public interface FormatStrategy {
    void log(int priority, String tag, String message);
}
