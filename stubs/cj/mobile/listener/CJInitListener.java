// Stand-in for the CJ ad SDK: the result of SDK start.
package cj.mobile.listener;

public interface CJInitListener {
    void initSuccess();

    void initFailed(String errorId);
}
