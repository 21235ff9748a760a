/*
 * Signs the user out through the person_info PersonalInfoModelImpl singleton and reports the
 * result to a PersonalInformationView. logout checks its arguments, subscribes to the model's
 * Observable on the io scheduler, and on the main thread turns the reply into onLogoutSuccess or
 * onLogoutFailed.
 */
package com.belvirex.biz_am.person_info;

import android.text.TextUtils;

import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.basic.log.LogUtil;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PersonalInformationPresenter extends BasePresenter<PersonalInformationView> implements IPersonalInfoPresenter {
    private static final String TAG = "PersonalInformationPres";
    /**
     * Held directly from the constructor; every callback below goes to this reference.
     */
    private PersonalInformationView personalInformationView;
    private PersonalInfoModelImpl personalInfoModel;

    public PersonalInformationPresenter(PersonalInformationView personalInformationView) {
        this.personalInformationView = personalInformationView;
        this.personalInfoModel = PersonalInfoModelImpl.getInstance();
    }

    @Override
    public void logout(String userId, String token) {
        // An empty or null userId or token ends the call silently: no request is made and the view
        // gets neither callback.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The model's Observable is subscribed here on io(), with callbacks on the main thread;
        // the Disposable is only logged.
        personalInfoModel.logout(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "onError -> " + e.getStackTrace());
                        LogUtil.d(TAG, "onError -> " + e.getMessage());
                        // Errors and a null reply both report failure with an empty code, so the
                        // view cannot tell them apart by code.
                        personalInformationView.onLogoutFailed("");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d(TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        if (response == null) {
                            personalInformationView.onLogoutFailed("");
                            return;
                        }
                        // A null error_code fails the "0" check below and reaches onLogoutFailed
                        // as null; an empty one reaches it as "".
                        String errorCode = response.getError_code();
                        LogUtil.d(TAG, "onNext error_code=" + errorCode);
                        // "0" is compared case-insensitively. Any other code, E_000_003 among them,
                        // is passed to the view with its code.
                        if ("0".equalsIgnoreCase(errorCode)) {
                            personalInformationView.onLogoutSuccess();
                        } else {
                            personalInformationView.onLogoutFailed(errorCode);
                        }
                    }
                });
    }
}
