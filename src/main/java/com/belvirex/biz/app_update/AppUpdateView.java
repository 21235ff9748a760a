package com.belvirex.biz.app_update;

/**
 * App-update check result. Screens implement one of the two failure forms.
 */
public interface AppUpdateView {

    void onAppUpdateSuccess(AppUpdateResponse response);

    /**
     * @param needNextStep whether the action that waited for the check goes on
     */
    default void onAppUpdateFailed(String errorCode, boolean needNextStep) {
        onAppUpdateFailed(errorCode);
    }

    default void onAppUpdateFailed(String errorCode) {
    }
}
