/*
 * Drives the sign-up screen: it checks whether an account is already registered, requests a
 * verification code (plain or with extra captcha fields) and submits the registration, then
 * reports each outcome to the IIdentifyView it was built with. Each request comes from the shared
 * RegisterModelImpl, runs on the RxJava io scheduler and is observed on the Android main thread,
 * so view callbacks happen on the UI thread. The three server calls read the result the same way:
 * an empty error_code is a failure, "0" is success, and any other code is a failure. The progress
 * indicator is shown before input checks and must be hidden on every exit path.
 */
package com.belvirex.biz_am.registor;

import android.text.TextUtils;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.Buglys;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IdentifyPresenterImpl extends BasePresenter<IIdentifyView> implements IIdentifyPresenter {
    private static final String TAG = "IdentifyPresenterImpl";

    /**
     * Set once in the constructor; every result in this class is reported through it.
     */
    private IIdentifyView identifyView; // 注册（验证码获取）接口
    /**
     * The shared model instance; it only builds the request Observables, and this presenter
     * subscribes to them.
     */
    private RegisterModelImpl registerModel;


    public IdentifyPresenterImpl(IIdentifyView identifyView) {
        this.identifyView = identifyView;
        registerModel = RegisterModelImpl.getInstance();
    }

    @Override
    public void checkAccountRegisterStatus(String account) {
        // Here a non-"0" code is passed to the view as the raw error_code string, not turned into
        // a message as the auth-code and register calls do.
        registerModel.checkAccountRegisterStatus(account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponseV3<BaseResponese> baseResponeseBaseResponseV3) {
                // An empty error_code gets the generic network-error text, because no server
                // result could be read.
                if (TextUtils.isEmpty(baseResponeseBaseResponseV3.getError_code())) {
                    identifyView.checkAccountRegisterStatusFailure(HttpResultUtilV3.networkError());
                } else if ("0".equalsIgnoreCase(baseResponeseBaseResponseV3.getError_code())) {
                    identifyView.checkAccountRegisterStatusSuccess();
                } else {
                    identifyView.checkAccountRegisterStatusFailure(baseResponeseBaseResponseV3.getError_code());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any transport or parsing failure is shown as the retry-later network message.
                identifyView.checkAccountRegisterStatusFailure(HttpResultUtilV3.netErrorTryAgain());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getAuthCode(String username, String password, String region) {
        // Progress is shown before validation, so each early return below must hide it again;
        // onPhoneError and onPasswordError both do that.
        if (identifyView != null) {
            identifyView.showProgress();
        }
        // TextUtils.isEmpty is true for null and for "", so both count as a missing username; the
        // username is checked before the password, so only one error is flagged at a time.
        if (TextUtils.isEmpty(username)) {
            onPhoneError();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            onPasswordError();
            return;
        }
        registerModel.getAuthCode(username, password, region).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtil.d(TAG, "getAuthCode onSubscribe");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, "getAuthCode onError");
                identifyView.hideProgress();
                // onComplete does not follow onError in RxJava, so progress must be hidden here
                // too.
                identifyView.getAuthCodeFailure(HttpResultUtilV3.netErrorTryAgain());
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "getAuthCode onComplete");
                // On success onNext has already hidden progress; hiding again here is harmless and
                // covers a stream that completes with no item.
                identifyView.hideProgress();
            }

            @Override
            public void onNext(BaseResponseV3<BaseResponese> baseResponese) {
                identifyView.hideProgress();
                // Example: error_code "" gives networkError(); "0" gives getAuthCodeSuccess(); any
                // other value, say "12", shows the text HttpResultUtilV3.requestSuccessShow builds
                // from the response.
                if (TextUtils.isEmpty(baseResponese.getError_code())) {
                    identifyView.getAuthCodeFailure(HttpResultUtilV3.networkError());
                } else {
                    LogUtil.d(TAG, "getAuthCode, error_code: " + baseResponese.getError_code());
                    if ("0".equalsIgnoreCase(baseResponese.getError_code())) {
                        identifyView.getAuthCodeSuccess();
                    } else {
                        identifyView.getAuthCodeFailure(HttpResultUtilV3.requestSuccessShow(baseResponese, ""));
                    }
                }
            }
        });
    }

    /**
     * Same validation, progress handling and result mapping as getAuthCode; the extra arguments
     * are passed through to the model unchanged.
     */
    @Override
    public void getAuthCodeByJiYan(String username, String password, int operate, String lotNumber, String captchaOutput, String passToken, String genTime) {
        if (identifyView != null) {
            identifyView.showProgress();
        }
        if (TextUtils.isEmpty(username)) {
            onPhoneError();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            onPasswordError();
            return;
        }
        registerModel.getAuthCodeByJiYan(username, password, operate, lotNumber, captchaOutput, passToken, genTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtil.d(TAG, "getAuthCode onSubscribe");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, "getAuthCode onError");
                identifyView.hideProgress();
                identifyView.getAuthCodeFailure(HttpResultUtilV3.netErrorTryAgain());
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "getAuthCode onComplete");
                identifyView.hideProgress();
            }

            @Override
            public void onNext(BaseResponseV3<BaseResponese> baseResponese) {
                identifyView.hideProgress();
                if (TextUtils.isEmpty(baseResponese.getError_code())) {
                    identifyView.getAuthCodeFailure(HttpResultUtilV3.networkError());
                } else {
                    LogUtil.d(TAG, "getAuthCode, error_code: " + baseResponese.getError_code());
                    if ("0".equalsIgnoreCase(baseResponese.getError_code())) {
                        identifyView.getAuthCodeSuccess();
                    } else {
                        identifyView.getAuthCodeFailure(HttpResultUtilV3.requestSuccessShow(baseResponese, ""));
                    }
                }
            }
        });
    }

    /**
     * Hides progress as well, because each caller showed it before validation failed.
     */
    public void onPhoneError() {
        if (identifyView != null) {
            identifyView.setUsernameError();
            identifyView.hideProgress();
        }
    }

    public void onPasswordError() {
        if (identifyView != null) {
            identifyView.setPasswordError();
            identifyView.hideProgress();
        }
    }

    /**
     * Clears progress and forwards success to the view; used only by register's result handling.
     */
    public void onRegisterSuccess() {
        identifyView.hideProgress();
        if (identifyView != null) {
            identifyView.onRegisterSuccess();
        }
    }

    /**
     * An empty code means no server result, so msg is ignored and the generic retry text is shown
     * with an empty code; otherwise msg goes first, then code. Example: code "7", msg "X" calls
     * onRegisterFailure("X", "7").
     */
    public void onRegisterFailure(String code, String msg) {
        identifyView.hideProgress();
        if (TextUtils.isEmpty(code)) {
            identifyView.onRegisterFailure(HttpResultUtilV3.netErrorTryAgain(), "");
        } else {
            identifyView.onRegisterFailure(msg, code);
        }
    }

    @Override
    public void register(String username, String authCode, String password, String region) {
        if (identifyView != null) {
            identifyView.showProgress();
        }
        if (TextUtils.isEmpty(username)) {
            onPhoneError();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            onPasswordError();
            return;
        }

        // The authCode and region are not validated here; only username and password are required
        // before the request is sent.
        registerModel.register(username, authCode, password, region).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtil.d(TAG, "register onSubscribe");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, "register onError");
                // The empty code makes onRegisterFailure use its own retry text, which also hides
                // progress.
                onRegisterFailure("", HttpResultUtilV3.netErrorTryAgain());
                e.printStackTrace();
                // Also sends the throwable to the Buglys crash log with the register tag.
                Buglys.LogInThrowable("Error", "注册(l002) ", e);
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "register onComplete");
                identifyView.hideProgress();
            }

            @Override
            public void onNext(BaseResponseV3<BaseResponese> baseResponese) {
                // A null response is handled the same way as an empty error_code.
                if (baseResponese == null || TextUtils.isEmpty(baseResponese.getError_code())) {
                    onRegisterFailure("", HttpResultUtilV3.netErrorTryAgain());
                } else if ("0".equalsIgnoreCase(baseResponese.getError_code())) {
                    onRegisterSuccess();
                } else {
                    String showString = HttpResultUtilV3.requestSuccessShow(baseResponese, "");
                    onRegisterFailure(baseResponese.getError_code(), showString);

                    // Logs the server's error_msg through Buglys for any non-"0" code, after the
                    // view has been told.
                    Buglys.LogInString("info", "注册（1002）", baseResponese.getError_msg());
                }
            }
        });
    }

}
