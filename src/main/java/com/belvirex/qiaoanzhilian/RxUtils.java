/*
 * Runs RxJava request observables on the io scheduler and delivers their results on the Android
 * main thread. Each response is sorted by its error code: "0" goes to onSuccess, "E_000_003"
 * clears the stored login and opens a login screen, and any other code goes to onFailure. One
 * variant takes responses that are NewBaseHeader subtypes themselves. The other takes
 * BaseResponseV2 envelopes and passes only body_info to the listener. Results that arrive after
 * the LifecycleOwner is DESTROYED are dropped. The two factory methods build request parameter
 * maps that carry a v3 header.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RxUtils {

    /**
     * Each call returns a new mutable map whose single "header" entry comes from
     * HeaderHelper.getV3Header1; callers add their own fields to it.
     */
    public static Map<String, Object> createV3Header1Params() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header1());
        return params;
    }

    /**
     * Same as createV3Header1Params but uses HeaderHelper.getV3Header2.
     */
    public static Map<String, Object> createV3Header2Params() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        return params;
    }

    /**
     * The subscription starts at once and its Disposable is not kept. The only thing that stops
     * delivery is the DESTROYED check inside each callback.
     */
    public static <T extends NewBaseHeader> void
    launchObservable(final LifecycleOwner lifecycleOwner, Observable<T> observable,
                     RequestResultListener<T> listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new Observer<T>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(T t) {
                                // This check runs on the main thread because of observeOn, so it
                                // sees the lifecycle state at the moment of delivery.
                                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                                    return;
                                }
                                // A null response calls no listener method.
                                if (t != null) {
                                    try {
                                        // TextUtils.equals accepts null, so a null error code
                                        // matches neither known code and reaches onFailure with a
                                        // null respCode.
                                        if (TextUtils.equals("0", t.getError_code())) {
                                            listener.onSuccess(t);
                                        } else if (TextUtils.equals(t.getError_code(), "E_000_003")) {
                                            //需要跳转到登录页面
                                            toLoginPage();
                                        } else {
                                            listener.onFailure(t.getError_code(), t.getError_msg());
                                        }
                                    } catch (Exception e) {
                                        // Exceptions thrown by the listener's own onSuccess or
                                        // onFailure are caught here and passed to onError. A
                                        // listener can therefore get onSuccess followed by onError
                                        // for the same response.
                                        listener.onError(e);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Transport or parsing errors go to the listener unless the owner
                                // is already destroyed.
                                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                                    return;
                                }
                                listener.onError(t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    /**
     * Follows the same routing as launchObservable, but reads getErrorCode from the BaseResponseV2
     * envelope and gives the listener only getBody_info.
     */
    public static <T> void
    launchObservableType(final LifecycleOwner lifecycleOwner, Observable<BaseResponseV2<T>> observable,
                         TypeRequestResultListener<T> listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new Observer<BaseResponseV2<T>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseResponseV2<T> t) {
                                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                                    return;
                                }
                                if (t != null) {
                                    try {
                                        if (TextUtils.equals("0", t.getErrorCode())) {
                                            listener.onSuccess(t.getBody_info());
                                        } else if (TextUtils.equals(t.getErrorCode(), "E_000_003")) {
                                            //需要跳转到登录页面
                                            toLoginPage();
                                        } else {
                                            listener.onFailure(t.getErrorCode(), t.getError_msg());
                                        }
                                    } catch (Exception e) {
                                        // As in launchObservable, a failure inside the listener's
                                        // callbacks is turned into onError.
                                        listener.onError(e);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                                    return;
                                }
                                listener.onError(t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }

    /**
     * Relies on ActivityManager having a top activity, because that activity supplies the
     * resources, the package name and startActivity. The steps run in order: show a toast, log out
     * of AliAccountHelper unless the isLenovoApp package check matches, blank the token and user
     * id, start the login activity with CLEAR_TOP, then finish every tracked activity.
     */
    private static void toLoginPage() {
        Activity topActivity = ActivityManager.getInstance().getTopActivity();
        ToastUtil.showToast(topActivity.getResources().getString(R.string.error_str_430));
        if (!CommonManager.isLenovoApp(topActivity.getPackageName())) {
            AliAccountHelper.logout();
        }
        SharedPrefsManager.putString("login_token", "");
        SharedPrefsManager.putString("login_userid", "");
        Intent intent = new Intent(topActivity, LoginActivity.class);
        // When the isLenovoApp package check matches, the intent's target is switched to the other
        // login activity.
        if (CommonManager.isLenovoApp(topActivity.getPackageName())) {
            intent.setClass(topActivity, LenovoLoginActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        topActivity.startActivity(intent);
        ActivityManager.getInstance().finishAllActivity();
    }

    /**
     * Callers subclass this for launchObservable, where T is the whole response object.
     */
    public abstract static class RequestResultListener<T extends NewBaseHeader> {
        public abstract void onSuccess(T t);

        public abstract void onFailure(String respCode, String errMsg);

        public abstract void onError(Throwable throwable);
    }

    /**
     * Used by launchObservableType, where T is the body_info type rather than the envelope.
     */
    public interface TypeRequestResultListener<T> {
        void onSuccess(T t);

        void onFailure(String errorCode, String errMsg);

        void onError(Throwable throwable);
    }
}
