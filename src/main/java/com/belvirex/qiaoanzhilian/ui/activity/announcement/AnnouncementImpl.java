/*
 * Fetches two pieces of server data and passes the results to an AnnouncementPresenter.
 * getAnnouncement sends the access token through RetrofitWrapper's main API and calls
 * announcementSuccess on an io scheduler thread. getPrivacyPolicyurl posts a JSON header body
 * through RetrofitMYAdsWrapper and reports on the main thread. Failures in either request are only
 * logged, and the presenter is not told.
 */
package com.belvirex.qiaoanzhilian.ui.activity.announcement;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.myads.network.RetrofitMYAdsWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.bean.v3.PrivacyPolicyUrlResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AnnouncementImpl {

    /**
     * Presenter given at construction; each successful result is sent to it.
     */
    private AnnouncementPresenter mAnnouncementPresenter;
    private static final String TAG = AnnouncementImpl.class.getSimpleName();

    public AnnouncementImpl(AnnouncementPresenter announcementPresenter) {
        mAnnouncementPresenter = announcementPresenter;
    }

    /**
     * Both subscribeOn and observeOn use Schedulers.io(), so onNext and the presenter call run on
     * a background thread. Any view work in announcementSuccess needs its own switch to the main
     * thread.
     */
    public void getAnnouncement(String accessToken) {
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .getAnnouncement(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new Observer<AnnouncementResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(TAG, "Announcement onSubscribe");
                    }

                    @Override
                    public void onNext(AnnouncementResponse announcementUrl) {
                        Log.e(TAG, "Announcement onNext");
                        if (announcementUrl != null) {
                            mAnnouncementPresenter.announcementSuccess(announcementUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream with only a log entry, so nothing reaches the
                        // presenter.
                        Log.e(TAG, "Announcement onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "Announcement onComplete");
                    }
                });

    }

    public void getPrivacyPolicyurl() {
        // The body is a JSON object with a single "header" key holding whatever
        // HeaderHelper.getV3Header1() returns. Gson serializes it, and it is sent as
        // application/json.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header1());
        RetrofitMYAdsWrapper.getInstance(BasicApplication.getAppContext())
                .create(CloudApiV3.class)
                .getPrivacyPolicyurl(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<PrivacyPolicyUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PrivacyPolicyUrlResponse privacyPolicyUrlResponse) {
                        // Success needs error_code to be exactly the string "0". Any other code,
                        // including null, ends with nothing sent to the presenter.
                        if ("0".equals(privacyPolicyUrlResponse.getError_code())) {
                            String agreementurl = privacyPolicyUrlResponse.getAgreement_url();
                            String policyurl = privacyPolicyUrlResponse.getPolicy_url();
                            Log.e(TAG, "agreementurl:" + agreementurl + "  policyurl:" + policyurl);
                            // Only the policy URL is checked. An empty agreement URL still reaches
                            // onPrivacyPolicyUrlSuccess, while an empty policy URL drops the whole
                            // response.
                            if (!TextUtils.isEmpty(policyurl)) {
                                mAnnouncementPresenter.onPrivacyPolicyUrlSuccess(privacyPolicyUrlResponse);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("TAG", "onError:" + e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("TAg", "onComplete");
                    }
                });
    }

}
