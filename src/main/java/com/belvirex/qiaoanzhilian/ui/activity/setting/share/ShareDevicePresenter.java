/*
 * Sends device-sharing requests to a cloud service and passes each outcome to one of up to three
 * view callbacks. Every request follows the same path: a map holding a header from HeaderHelper
 * plus the call's fields is serialized with Gson, wrapped by
 * MainServiceRequestBody.createEncryptBody with a fresh nonce, and posted through a V3 or V4 API
 * interface from RetrofitWrapper. Work runs on the io scheduler and results arrive on the Android
 * main thread. An error_code of "0" means success; a null response or empty code counts as
 * failure. The isAgain flag is set by shareDevice and shareDeviceAgain and read by shareDeviceV4,
 * so the order of those calls decides the share_confirm value that gets sent.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.Buglys;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceShareUsersResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IShareDevice. Each request reports to exactly one view field: share, apply and cancel
 * calls go to mIShareView, the share-user list goes to queryDeviceShareUsersView, and count checks
 * go to mShareCountView. Every callback checks its view for null first, so a missing view means
 * that result is dropped without an error.
 */
public class ShareDevicePresenter implements IShareDevice {

    private final static String TAG = ShareDevicePresenter.class.getSimpleName();

    /**
     * Receives shareSuccess, shareError, shareOperationCallback and cancelShareMsgInvalid from the
     * share, cancel, apply and V4 requests.
     */
    private IShareView mIShareView;
    /**
     * Only set by the three-argument constructor; it receives the list, failure and coded-result
     * callbacks from getDeviceShareUserList.
     */
    private QueryShareUsersView queryDeviceShareUsersView;
    /**
     * Only set by the three-argument constructor; it receives results from shareDeviceCount and
     * shareDeviceCountAgain.
     */
    private ShareCountView mShareCountView;
    public static final String BELVIREX = "BELVIREX";
    public static final String ALILV = "ALILV";

    /**
     * Shared between calls. shareDevice sets it to false and shareDeviceAgain sets it to true, and
     * shareDeviceV4 reads it to choose share_confirm "1" or "0". Nothing resets it after a
     * request, so a direct shareDeviceV4 call uses whatever value the last of those two methods
     * left, or false if neither has run yet.
     */
    private boolean isAgain = false;

    /**
     * Leaves queryDeviceShareUsersView and mShareCountView null. With an instance built this way,
     * getDeviceShareUserList and the count methods still send their requests, but their results
     * reach no view.
     */
    public ShareDevicePresenter(IShareView mIShareView) {
        this.mIShareView = mIShareView;
    }

    public ShareDevicePresenter(IShareView mIShareView, QueryShareUsersView queryDeviceShareUsersView, ShareCountView shareCountView) {
        this.mIShareView = mIShareView;
        this.queryDeviceShareUsersView = queryDeviceShareUsersView;
        this.mShareCountView = shareCountView;
    }

    @Override
    public void cancelApply(String msgId) {
        Map<String, Object> stringMap = new HashMap<>();
        // getV3Header2 takes no device, while the list and count requests use getV3Header3 with a
        // device id. The header choice follows what each endpoint is sent.
        stringMap.put("header", HeaderHelper.getV3Header2());
        stringMap.put("msgId", msgId);
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) lets
        // the anonymous Observer touch the view directly; without it the view callbacks would run
        // on an io thread.
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV4.class)
                .cancelApply(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(stringMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceShareCancelResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "shareDevice onSubscribe");

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "cancelApply onError");
                        // On a transport or parse error the view gets failure plus the localized
                        // set_fail text, with true again marking this as a cancel.
                        if (mIShareView != null) {
                            mIShareView.shareOperationCallback(false, true, BasicApplication.getAppContext().getString(R.string.set_fail));
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "shareDevice onComplete");
                    }

                    @Override
                    public void onNext(DeviceShareCancelResponse deviceShareResponse) {
                        // On code "0" the inner equalsIgnoreCase check is always true, so the view
                        // gets (true, true, ""). Any other code goes to cancelShareMsgInvalid with
                        // the raw code and the response data, rather than to
                        // shareOperationCallback.
                        if ("0".equals(deviceShareResponse.getError_code())) {
                            if (mIShareView != null) {
                                mIShareView.shareOperationCallback("0".equalsIgnoreCase(deviceShareResponse.getError_code()), true, "");
                            }
                        } else {
                            if (mIShareView != null) {
                                mIShareView.cancelShareMsgInvalid(deviceShareResponse.getError_code(), deviceShareResponse.getData());
                            }
                        }
                    }
                });
    }

    @Override
    public void applyShareDevice(String deviceId, String shareUser, String operation, String ownerAccount, String ownerUserId) {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("header", HeaderHelper.getV3Header2());
        stringMap.put("device_id", deviceId);
        stringMap.put("share_user", shareUser);
        stringMap.put("operation", operation);
        stringMap.put("share_permissions", "");
        stringMap.put("owner_account", ownerAccount);
        stringMap.put("owner_user_id", ownerUserId);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV4.class)
                .deviceShareApply(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(stringMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceShareResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "shareDevice onSubscribe");
                    }

                    @Override
                    public void onNext(DeviceShareResponse deviceShareResponse) {
                        // Both branches call shareOperationCallback with false as the cancel flag.
                        // On success the message is the response data. Otherwise the first
                        // argument comes out false, because "0" has no case variants, and the
                        // message is the text HttpResultUtilV3.requestSuccessShow builds from the
                        // response.
                        if ("0".equals(deviceShareResponse.getError_code())) {
                            if (mIShareView != null) {
                                mIShareView.shareOperationCallback("0".equalsIgnoreCase(deviceShareResponse.getError_code()), false, deviceShareResponse.getData());
                            }
                        } else {
                            if (mIShareView != null) {
                                mIShareView.shareOperationCallback("0".equalsIgnoreCase(deviceShareResponse.getError_code()), false, HttpResultUtilV3.requestSuccessShow(deviceShareResponse, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "applyShareDevice onError");
                        if (mIShareView != null) {
                            // A network or parse failure reports (false, false, set_fail text) and
                            // prints the stack trace.
                            mIShareView.shareOperationCallback(false, false, BasicApplication.getAppContext().getString(R.string.set_fail));
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "shareDevice onComplete");
                    }
                });
    }

    @Override
    public void getDeviceShareUserList(String deviceId) {
        // A null or empty deviceId returns before any request, and no view callback fires. A
        // caller waiting for a list result gets nothing in that case.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        Map<String, Object> stringMap = new HashMap<>();
        // The body holds only the header, built with deviceId, and the response is matched back to
        // the device by the deviceId the closure captures.
        stringMap.put("header", HeaderHelper.getV3Header3(deviceId));
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .queryDeviceShareUsers(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(stringMap)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceShareUsersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "getDeviceShareUserList onSubscribe");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "getDeviceShareUserList onError");
                        if (queryDeviceShareUsersView != null) {
                            queryDeviceShareUsersView.getShareDeviceFailure();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "getDeviceShareUserList onComplete");

                    }

                    @Override
                    public void onNext(QueryDeviceShareUsersResponse queryDeviceShareUsersResponse) {
                        // A null response or an empty error_code is treated the same as a network
                        // error: getShareDeviceFailure, with no message or code.
                        if (queryDeviceShareUsersResponse == null || TextUtils.isEmpty(queryDeviceShareUsersResponse.getError_code())) {
                            if (queryDeviceShareUsersView != null) {
                                queryDeviceShareUsersView.getShareDeviceFailure();
                            }
                            return;
                        }
                        LogUtil.i(TAG, "getDeviceShareUserList onNext error_code=" + queryDeviceShareUsersResponse.getError_code());

                        if ("0".equals(queryDeviceShareUsersResponse.getError_code())) {
                            // Code "0" alone is not enough; share_info must also be non-null, or
                            // the view gets the same failure callback as an error.
                            if (queryDeviceShareUsersResponse.getShare_info() != null) {
                                if (queryDeviceShareUsersView != null) {
                                    queryDeviceShareUsersView.getShareDeviceSuccess(deviceId, queryDeviceShareUsersResponse.getShare_info());
                                }
                            } else {
                                if (queryDeviceShareUsersView != null) {
                                    queryDeviceShareUsersView.getShareDeviceFailure();
                                }
                            }
                        } else {
                            if (queryDeviceShareUsersView != null) {
                                // For a non-zero code the view gets both the display text and the
                                // raw code, so it can react to specific server codes instead of
                                // showing a generic failure.
                                queryDeviceShareUsersView.getShareDeviceResult(HttpResultUtilV3.requestSuccessShow(queryDeviceShareUsersResponse, ""), queryDeviceShareUsersResponse.getError_code());
                            }
                        }

                    }
                });
    }

    @Override
    public void cancelShareDeviceV4(String device_id, String share_user) {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("header", HeaderHelper.getV3Header2());
        stringMap.put("operation", "3");
        stringMap.put("device_id", device_id);
        stringMap.put("share_user", share_user);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV4.class)
                .quitShare(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(stringMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryUserBannerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "shareDevice onSubscribe");
                    }

                    @Override
                    public void onNext(QueryUserBannerResponse queryUserBannerResponse) {
                        // A missing response or empty code reports set_fail with an empty code
                        // string, the same as onError, so the view cannot tell these two cases
                        // apart.
                        if (queryUserBannerResponse == null || TextUtils.isEmpty(queryUserBannerResponse.getError_code())) {
                            if (mIShareView != null) {
                                mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "shareDevice onNext error_code=" + queryUserBannerResponse.getError_code());

                        if ("0".equals(queryUserBannerResponse.getError_code())) {

                            if (mIShareView != null) {
                                // Success reuses the general shareSuccess callback with operation
                                // "3", empty permissions, isAdvancedShare 0 and byQrCode false.
                                // The view tells this result from other share results by the
                                // operation value.
                                mIShareView.shareSuccess(device_id, share_user, "3", "", 0, false);
                            }

                        } else {
                            if (mIShareView != null) {
                                mIShareView.shareError(HttpResultUtilV3.requestSuccessShow(queryUserBannerResponse, ""), queryUserBannerResponse.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "cancelShareDeviceV4 onError");
                        if (mIShareView != null) {
                            mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "shareDevice onComplete");
                    }
                });
    }

    @Override
    public void shareDevice(String device_id, String share_user, String operation, String share_permissions, String solution, boolean byQrCode) {
        // Resets the shared flag first, so a shareDeviceV4 call made from here sends share_confirm
        // "0", even if an earlier shareDeviceAgain left the flag true.
        isAgain = false;
        LogUtil.e("shareDevice ShareOperation.OWNER_ADD_SHARE.equals(operation) : " + "0".equals(operation) + " byQrCode : " + byQrCode);
        // Only operation "0" without a QR code is routed to the V4 endpoint. For example,
        // operation "0" with byQrCode true, or any other operation such as "1", takes the V3
        // deviceShare path below.
        if ("0".equals(operation) && !byQrCode) {
            shareDeviceV4(device_id, share_user, operation, share_permissions, solution);
        } else {
            Map<String, Object> stringMap = new HashMap<>();
            stringMap.put("header", HeaderHelper.getV3Header2());
            stringMap.put("device_id", device_id);
            stringMap.put("share_user", share_user);
            stringMap.put("operation", operation);
            stringMap.put("share_permissions", share_permissions);
            // Unlike the V4 path, this body carries the caller's share_permissions and solution
            // unchanged.
            stringMap.put("solution", solution);
            RetrofitWrapper.getInstance()
                    .createMain(CloudApiV3.class)
                    .deviceShare(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(stringMap)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new Observer<DeviceShareResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            LogUtil.i(TAG, "shareDevice onSubscribe");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i(TAG, "shareDevice onError");
                            if (mIShareView != null) {
                                mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                            }
                            e.printStackTrace();
                            // Besides printing the stack trace, the throwable is reported through
                            // Buglys.LogInThrowable with a fixed tag and label.
                            Buglys.LogInThrowable("Error", "删除分享设备", e);
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.d(TAG, "shareDevice onComplete");
                        }

                        @Override
                        public void onNext(DeviceShareResponse deviceShareResponse) {
                            // A null response or empty code reports set_fail with an empty code
                            // before anything else reads the response.
                            if (deviceShareResponse == null || TextUtils.isEmpty(deviceShareResponse.getError_code())) {
                                if (mIShareView != null) {
                                    mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                                }
                                return;
                            }
                            LogUtil.i(TAG, "shareDevice onNext error_code=" + deviceShareResponse.getError_code());

                            if ("0".equals(deviceShareResponse.getError_code())) {
                                // The server's getIsDncrypt value is kept only when operation is
                                // "0"; any other operation forces it to 0. For example, operation
                                // "1" with isDncrypt 1 gives 0, while operation "0" reached
                                // through a QR share keeps 1.
                                int isAdvancedShare = deviceShareResponse.getIsDncrypt();
                                if (!"0".equals(operation)) {
                                    isAdvancedShare = 0;
                                }

                                if (mIShareView != null) {
                                    LogUtil.e("shareDevice shareSuccess operation is : " + operation);
                                    // byQrCode is passed through so the view knows whether the
                                    // share began from a QR code. The V4 and shareDeviceAgain
                                    // paths always report false.
                                    mIShareView.shareSuccess(device_id, share_user, operation, share_permissions, isAdvancedShare, byQrCode);
                                }
                            } else {
                                if (mIShareView != null) {
                                    mIShareView.shareError(HttpResultUtilV3.requestSuccessShow(deviceShareResponse, ""), deviceShareResponse.getError_code());
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Runs a count check before sharing through the V3 deviceShareCount endpoint. The body holds
     * only the device-scoped header and share_user. On success mShareCountView gets share_user and
     * the caller's byQrCode back, so it can carry on with the matching share flow.
     */
    public void shareDeviceCount(String device_id, String share_user, String operation, String share_permissions, String solution, boolean byQrCode) {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("header", HeaderHelper.getV3Header3(device_id));
        stringMap.put("share_user", share_user);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .deviceShareCount(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(stringMap)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "shareDevice onSubscribe");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "shareDevice onError");
                        if (mShareCountView != null) {
                            mShareCountView.shareCountError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "shareDevice onComplete");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // A null response or empty code becomes shareCountError with set_fail and
                        // an empty code. A non-zero code passes its display text and the code
                        // itself.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (mShareCountView != null) {
                                mShareCountView.shareCountError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "shareDevice onNext error_code=" + response.getError_code());

                        if ("0".equals(response.getError_code())) {
                            if (mShareCountView != null) {
                                mShareCountView.shareCountSuccess(share_user, byQrCode);
                            }
                        } else {
                            if (mShareCountView != null) {
                                mShareCountView.shareCountError(HttpResultUtilV3.requestSuccessShow(response, ""), response.getError_code());
                            }
                        }

                    }
                });

    }

    /**
     * Sends the same count request as shareDeviceCount, but success calls shareCountSuccessAgain
     * with only share_user, so the view can tell a repeated check from a first one. It does not
     * touch isAgain; only shareDeviceAgain sets that flag.
     */
    public void shareDeviceCountAgain(String device_id, String share_user, String operation, String share_permissions, String solution) {
        LogUtil.e("shareDevice isAgain shareDeviceCountAgain");
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("header", HeaderHelper.getV3Header3(device_id));
        stringMap.put("share_user", share_user);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class)
                .deviceShareCount(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(stringMap)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "shareDevice onSubscribe");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "shareDevice onError");
                        if (mShareCountView != null) {
                            mShareCountView.shareCountError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "shareDevice onComplete");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (mShareCountView != null) {
                                mShareCountView.shareCountError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "shareDevice onNext error_code=" + response.getError_code());

                        if ("0".equals(response.getError_code())) {
                            if (mShareCountView != null) {
                                mShareCountView.shareCountSuccessAgain(share_user);
                            }
                        } else {
                            if (mShareCountView != null) {
                                mShareCountView.shareCountError(HttpResultUtilV3.requestSuccessShow(response, ""), response.getError_code());
                            }
                        }

                    }
                });

    }
    @Override
    public void shareDeviceAgain(String device_id, String share_user, String operation, String share_permissions, String solution) {
        // Setting the flag before the branch means that when operation is "0", shareDeviceV4 sends
        // share_confirm "1". Without it the repeat request would go out as share_confirm "0".
        isAgain = true;
        LogUtil.e("shareDevice isAgain true");
        // There is no byQrCode parameter, so operation "0" always goes to V4 here. shareDevice, by
        // contrast, sends a QR-code "0" to V3.
        if ("0".equals(operation)) {
            shareDeviceV4(device_id, share_user, operation, share_permissions, solution);
        } else {
            Map<String, Object> stringMap = new HashMap<>();
            stringMap.put("header", HeaderHelper.getV3Header2());
            stringMap.put("device_id", device_id);
            stringMap.put("share_user", share_user);
            stringMap.put("operation", operation);
            stringMap.put("share_permissions", share_permissions);
            stringMap.put("solution", solution);
            RetrofitWrapper.getInstance()
                    .createMain(CloudApiV3.class)
                    .deviceShare(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(stringMap)))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new Observer<DeviceShareResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            LogUtil.i(TAG, "shareDevice onSubscribe");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i(TAG, "shareDevice onError");
                            if (mIShareView != null) {
                                mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                            }
                            e.printStackTrace();
                            Buglys.LogInThrowable("Error", "删除分享设备", e);
                        }

                        @Override
                        public void onComplete() {
                            LogUtil.d(TAG, "shareDevice onComplete");
                        }

                        @Override
                        public void onNext(DeviceShareResponse deviceShareResponse) {
                            if (deviceShareResponse == null || TextUtils.isEmpty(deviceShareResponse.getError_code())) {
                                if (mIShareView != null) {
                                    mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                                }
                                return;
                            }
                            LogUtil.i(TAG, "shareDevice onNext error_code=" + deviceShareResponse.getError_code());

                            if ("0".equals(deviceShareResponse.getError_code())) {
                                // This matches the V3 success handling in shareDevice, except that
                                // byQrCode is always reported as false.
                                int isAdvancedShare = deviceShareResponse.getIsDncrypt();
                                if (!"0".equals(operation)) {
                                    isAdvancedShare = 0;
                                }

                                if (mIShareView != null) {
                                    mIShareView.shareSuccess(device_id, share_user, operation, share_permissions, isAdvancedShare, false);
                                }
                            } else {
                                if (mIShareView != null) {
                                    mIShareView.shareError(HttpResultUtilV3.requestSuccessShow(deviceShareResponse, ""), deviceShareResponse.getError_code());
                                }
                            }

                        }
                    });
        }
    }

    @Override
    public void shareDeviceV4(String device_id, String share_user, String operation, String share_permissions, String solution) {
        LogUtil.e("shareDevice isAgain V4"+isAgain);
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("header", HeaderHelper.getV3Header2());
        stringMap.put("device_id", device_id);
        stringMap.put("share_user", share_user);
        stringMap.put("operation", operation);
        stringMap.put("share_permissions", "[]");

        // share_confirm depends on state left by earlier calls, not on a parameter. After
        // shareDevice it is "0" and after shareDeviceAgain it is "1"; a direct call sends
        // whichever value was left last.
        if (isAgain) {
            stringMap.put("share_confirm", "1");
        } else {
            stringMap.put("share_confirm", "0");
        }

        RetrofitWrapper.getInstance()
                .createMain(CloudApiV4.class)
                .deviceShare(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(stringMap)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceSharePositiveResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "shareDevice onSubscribe");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "shareDevice onError");
                        if (mIShareView != null) {
                            mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                        }
                        e.printStackTrace();
                        Buglys.LogInThrowable("Error", "删除分享设备", e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "shareDevice onComplete");
                    }

                    @Override
                    public void onNext(DeviceSharePositiveResponse deviceShareResponse) {
                        LogUtil.e(TAG, "shareDevice onNext");
                        // The response type is DeviceSharePositiveResponse, but the null,
                        // empty-code, success and error handling matches the V3 handlers, so views
                        // see the same callbacks from either endpoint.
                        if (deviceShareResponse == null || TextUtils.isEmpty(deviceShareResponse.getError_code())) {
                            if (mIShareView != null) {
                                mIShareView.shareError(BasicApplication.getAppContext().getString(R.string.set_fail), "");
                            }
                            return;
                        }
                        LogUtil.i(TAG, "shareDevice onNext error_code=" + deviceShareResponse.getError_code());

                        if ("0".equals(deviceShareResponse.getError_code())) {
                            int isAdvancedShare = deviceShareResponse.getIsDncrypt();
                            // Callers within this class only reach here with operation "0", so
                            // getIsDncrypt is kept. A direct caller passing another operation gets
                            // isAdvancedShare 0.
                            if (!"0".equals(operation)) {
                                isAdvancedShare = 0;
                            }

                            if (mIShareView != null) {
                                // byQrCode is reported as false, even when shareDevice reached
                                // this method. shareDevice only routes non-QR shares here.
                                mIShareView.shareSuccess(device_id, share_user, operation, share_permissions, isAdvancedShare, false);
                            }
                        } else {
                            if (mIShareView != null) {
                                mIShareView.shareError(HttpResultUtilV3.requestSuccessShow(deviceShareResponse, ""), deviceShareResponse.getError_code());
                            }
                        }

                    }
                });
    }

}
