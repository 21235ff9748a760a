/*
 * Sends smart-lock requests to the main service and reports each result to a listener supplied by
 * the caller. Except for unBindDevice, which hands off to DeviceBindOrUnbindPresenter, each method
 * follows the same steps. It builds a map of request fields with a header from HeaderHelper, turns
 * the map into JSON with Gson, and wraps it with MainServiceRequestBody.createEncryptBody and the
 * value from HttpAesUtils.getNonce(). It then calls the matching endpoint on LockApiV3, DMApiV3 or
 * CloudApiV2, obtained from RetrofitWrapper. A reply counts as success only when its error code
 * equals the string "0"; other codes and errors raised by the call go to the listener's failure
 * methods, and some methods also show a toast. The class declares no fields, so the one shared
 * instance carries no state from one call to the next.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceBindOrUnbindPresenter;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockToadyMsgListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.requestbean.ReqProperties;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewTempPwdResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewUserResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockBindDeviceResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockGetShareUrlResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockQueryDeviceBindResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockQueryPwdCountResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockQueryServerTimeResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserInfoResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request method runs the same pipeline: fill a HashMap, send it, and turn the reply into
 * listener calls. What changes between methods is the header variant, the payload keys, the
 * endpoint and how failures are reported: some pass a code, some show a toast and some only call a
 * no-argument dataFailed.
 */
public class LockDoorModelImpl implements LockDoorModel {

    /**
     * Returns the instance held by MInstantHolder. The JVM initializes the holder class on the
     * first call, and class initialization runs once, so concurrent first calls still get the same
     * object.
     */
    public static LockDoorModelImpl getInstance() {
        return MInstantHolder.mInstant;
    }

    /**
     * Holder for lazy creation. The holder is loaded only when getInstance reads mInstant, not
     * when LockDoorModelImpl itself is loaded.
     */
    public static final class MInstantHolder {
        public static final LockDoorModelImpl mInstant = new LockDoorModelImpl();

        /**
         * Private, because the holder exists only for its static field.
         */
        private MInstantHolder() {}
    }

    /**
     * Asks for the count of effective temporary passwords. Code "0" delivers response.getCount()
     * to dataSuccess. Any other code and any error raised by the call go to dataFailed, which
     * receives no code or message.
     */
    public void queryEffectTempPwdCount(String token, LockQueryPwdCountListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        // Uses the getV3Header4 overload that takes a token. bindDevice and deviceBindQuery call
        // the no-argument form instead.
        requestParams.put("header", HeaderHelper.getV3Header4(token));
        // The request is issued on the RxJava io scheduler and every Observer callback runs on the
        // Android main thread, so listeners can touch views directly.
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .queryEffectTempPwdCount(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockQueryPwdCountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockQueryPwdCountResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        // "0".equals(...) is null-safe: a reply that has no error code falls into
                        // the failure branch instead of throwing.
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess(response.getCount());
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the call, such as network errors, end in the same
                        // dataFailed as server failures, so this listener cannot tell the two
                        // apart.
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });

    }

    /**
     * Binds a lock using its id, MAC address, name, version, model and initial settings. Code "0"
     * passes the reply body to dataSuccess, E_000_003 goes to onTokenError, other codes go to
     * dataError with the code and the bound phone, and errors raised by the call go to dataFailed.
     */
    public void bindDevice(String deviceId, String macAddress, String deviceName, int version, String model, int volume, String volumeTime,
                           int screenOnTime, int workMode, int temProtAlarmStatus, boolean isClearUserInfo,
                           LockBindDeviceListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        // No token is passed here; this no-argument getV3Header4 form is also used by
        // deviceBindQuery.
        requestParams.put("header", HeaderHelper.getV3Header4());
        requestParams.put("device_id", deviceId);
        requestParams.put("device_name", deviceName);
        // The key is the camel-case macAddress, while device_id and device_name use underscores.
        // Renaming any key changes the JSON the server receives.
        requestParams.put("macAddress", macAddress);
        requestParams.put("version", version);
        requestParams.put("model", model);
        // The boolean is sent as a string. For example, isClearUserInfo=true puts
        // "clearUserInfo":"Y" in the JSON and false puts "N".
        requestParams.put("clearUserInfo", isClearUserInfo ? "Y" : "N");
        // The five settings are nested as one object under "properties", and Gson serializes that
        // object from the fields of ReqProperties.
        requestParams.put("properties", new ReqProperties(volume, volumeTime, screenOnTime, workMode, temProtAlarmStatus));
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .bindDevice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockBindDeviceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockBindDeviceResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess(response.getBody_info());
                        } else if ("E_000_003".equals(response.getError_code())) {
                            listener.onTokenError();
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            // getBound_phone is read only when getBody_info() is non-null. A
                            // failure reply with no body therefore passes null as the phone
                            // instead of throwing.
                            listener.dataError(response.getError_code(), response.getBody_info() == null ? null : response.getBody_info().getBound_phone());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Unbinding does not use LockApiV3: each call creates a new DeviceBindOrUnbindPresenter and
     * translates its callback into this listener. The listener may be null; the unbind still runs,
     * but its outcome is dropped.
     */
    public void unBindDevice(String deviceId, LockUnbindDeviceListener listener) {
        DeviceBindOrUnbindPresenter bindOrUnbindPresenter = new DeviceBindOrUnbindPresenter();
        bindOrUnbindPresenter.belvirexUnBindDevice(deviceId, new DeviceBindOrUnbindPresenter.belvirexUnbindCallBack() {
            @Override
            public void belvirexUnbindDeviceSuccess(String unboundDeviceId) {
                if (listener != null) {
                    listener.unbindDeviceSuccess();
                }

            }

            @Override
            public void belvirexUnbindDeviceFail() {
                if (listener != null) {
                    listener.unbindDeviceFail();
                }
            }
        });
    }

    /**
     * Asks whether deviceId is already bound. On code "0" the bind flag and bound phone are passed
     * straight from the reply. Every failure path, whether a server code or an error raised by the
     * call, calls the no-argument dataFailed.
     */
    public void deviceBindQuery(String deviceId, final LockQueryDevBindListener listener) {

        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV3Header4());
        requestParams.put("device_id", deviceId);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .deviceBindQuery(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockQueryDeviceBindResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockQueryDeviceBindResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess(response.getIsBind(), response.getBindPhone());
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Queries the owners of devices through DMApiV3 rather than LockApiV3, using the getV3Header2
     * header. A null listener makes the method return before any request is built, so nothing is
     * sent.
     */
    public void checkBelvirexDeviceOwner(String deviceIds, LockcheckBelvirexDeviceOwnerListener listener) {
        if (listener == null) return;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV3Header2());
        // deviceIds is sent as one string under device_id_list. Joining several ids into that
        // string is left to the caller.
        requestParams.put("device_id_list", deviceIds);
        RetrofitWrapper.getInstance()
                .createMain(DMApiV3.class)
                .queryDeviceOwner(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryDeviceOwnerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i("checkBelvirexDeviceOwner onSubscribe");
                    }

                    @Override
                    public void onNext(QueryDeviceOwnerResponse response) {
                        // A null reply, or one without an error code, goes to
                        // checkDeviceOwnerError, the same callback a network failure uses.
                        // checkBelvirexDeviceOwnerFail therefore always receives a non-empty code.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            listener.checkDeviceOwnerError();
                            return;
                        }
                        // This line is reached only with a non-empty code, so the three branches
                        // below cover every remaining reply.
                        LogUtil.i("checkBelvirexDeviceOwner onNext error_code=" + response.getError_code());
                        if ("0".equals(response.getError_code())) {
                            // The owner info from the reply is passed on unchanged, without a null
                            // check.
                            listener.checkBelvirexDeviceOwnerSuccess(response.getOwner_info());
                        } else if ("E_000_003".equals(response.getError_code())) {
                            // As in bindDevice, E_000_003 has its own callback and is never passed
                            // to checkBelvirexDeviceOwnerFail.
                            listener.checkDeviceOwnerTokenError();
                        } else {
                            listener.checkBelvirexDeviceOwnerFail(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("checkBelvirexDeviceOwner onError");
                        listener.checkDeviceOwnerError();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("checkDeviceOwner onComplete");
                    }
                });
    }

    /**
     * Fetches a share URL for buzSn using the V2 header built from token. Only code "0" yields the
     * URL. Failures reach dataFailed with no reason attached, and no toast is shown.
     */
    public void getUserShareUrl(String token, String buzSn, LockGetShareUrlListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV2Header(token));
        requestParams.put("buzSn", buzSn);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .getShareUrl(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockGetShareUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockGetShareUrlResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess(response.getShareUrl());
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Loads one page of lock users. The page values are nested under "page"; for example, mode 1,
     * index 0 and size 20 produce a page object holding exactly those three numbers.
     */
    @Override
    public void getLockUserList(int mode, String token, int index, int size, final LockUserListListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        // This method and the other user, password, share-URL and message calls use
        // getV2Header(token). The count, fingerprint, time, sync and setting calls use
        // getV3Header4.
        requestParams.put("header", HeaderHelper.getV2Header(token));
        Map<String, Object> page = new HashMap<>();
        page.put("mode", mode);
        page.put("index", index); // 分页起始索引
        page.put("size", size); // 分页大小
        requestParams.put("page", page);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .getLockUserList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockUserListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockUserListResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            // A missing list is reported as success with null, so listeners must
                            // check for null rather than expect an empty list.
                            if (response.getDeviceSmartLockUserDTOList() != null) {
                                List<LockUserListResponse.LockUserInfo> values = response.getDeviceSmartLockUserDTOList();
                                listener.dataSuccess(values);
                            } else {
                                listener.dataSuccess(null);
                            }
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            // Server failures pass their code, possibly null, to dataFailed, while
                            // onError passes "". An empty string therefore usually marks an error
                            // raised by the call, unless the server itself sent an empty code.
                            listener.dataFailed(response.getError_code());
                            // A toast is shown for every code except E_000_003. The toast text
                            // comes from HttpResultUtil.requestSuccessShow applied to the header
                            // filled just above, and it appears after the listener has already
                            // been told.
                            if (!TextUtils.isEmpty(response.getError_code()) && "E_000_003".equals(response.getError_code())) {

                            } else {
                                ToastUtil.showToast(HttpResultUtil.requestSuccessShow(header, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getMessage());
                        // The empty string here is what lets a listener separate a failed call
                        // from a server code.
                        listener.dataFailed("");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Creates a lock user from a type and a name. On a server failure the listener is told first
     * and a toast is shown after; an error raised by the call only notifies the listener.
     */
    @Override
    public void addLockUser(int type, String userName, String token, AddLockUserListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV2Header(token));
        requestParams.put("type", type);
        requestParams.put("userName", userName);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .addLockUser(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockAddNewUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockAddNewUserResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            // Both values come from the reply: the new user's id and number, which
                            // other methods take as smartLockUserId.
                            listener.dataSuccess(response.getSmartLockUserId(), response.getSmartLockUserNumber());
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                            // The toast is built from the BaseHeader filled with the reply's code
                            // and message.
                            ToastUtil.showToast(HttpResultUtil.requestSuccessShow(header, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Reads one lock user by smartLockUserId. The reply's user DTO goes to dataSuccess without a
     * null check. Failures behave as in addLockUser, toast included.
     */
    public void getLockUserInfo(String token, long smartLockUserId, LockGetUserInfoListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV2Header(token));
        requestParams.put("smartLockUserId", smartLockUserId);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .getLockUserInfo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockUserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockUserInfoResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess(response.getDeviceSmartLockUserDTO());
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                            ToastUtil.showToast(HttpResultUtil.requestSuccessShow(header, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Deletes one lock user. The reply is the generic BaseResponseV3<BaseResponese>, so only its
     * code and message are read, and success carries no data.
     */
    public void deleteLockUser(String token, long smartLockUserId, LockDeleteLockUserListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV2Header(token));
        requestParams.put("smartLockUserId", smartLockUserId);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .deleteLockUser(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess();
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                            // As in addLockUser, the toast comes after dataFailed and is built
                            // from the header.
                            ToastUtil.showToast(HttpResultUtil.requestSuccessShow(header, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Renames a lock user. On failure the toast text comes from
     * HttpResultUtilV3.requestSuccessShow, applied to the reply object directly rather than to a
     * BaseHeader.
     */
    @Override
    public void updateLockUserInfo(long smartLockUserId, String token, String userName, LockUpdateUserInfoListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV2Header(token));
        requestParams.put("smartLockUserId", smartLockUserId);
        requestParams.put("userName", userName);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .updateLockUserInfo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess();
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                            ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Registers pwdId of type pwdType under smartLockUserId. On success the listener gets back the
     * pwdType and pwdId captured from the arguments, not values from the reply, so a caller with
     * several requests in flight can match each result to its request.
     */
    @Override
    public void addLockPwdId(String token, long smartLockUserId, int pwdType, int pwdId, int fingerprintType, LockAddLockPwdIdListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV2Header(token));
        requestParams.put("smartLockUserId", smartLockUserId);//用户ID
        requestParams.put("pwdType", pwdType);//密码类型
        requestParams.put("pwdId", pwdId);//编号
        // 指纹类型只在类型 2 和 6 时上传
        if (pwdType == 2 || pwdType == 6) {
            requestParams.put("fingerType", fingerprintType);
        }

        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .addLockPwdId(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess(pwdType, pwdId);
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            // Unlike addLockUser, no toast is shown here; the listener alone
                            // decides how to report the failure.
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Deletes a fingerprint by its id for the given user, using the V3 header built from token.
     * Both failure paths call the same no-argument dataFailed and show no toast.
     */
    public void deleteSmartLockFingerprint(String token, int smartLockFingerprintId, long smartLockUserId, LockDelFingerprintListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV3Header4(token));
        requestParams.put("smartLockFingerprintId", smartLockFingerprintId);//指纹id
        requestParams.put("smartLockUserId", smartLockUserId);//用户id
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .deleteSmartLockFingerprint(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess();
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Creates a temporary password from fields the caller has already built. A null map returns at
     * once without calling the listener, so the caller gets no callback at all in that case.
     */
    @Override
    public void addNewTempPwd(Map<String, Object> properties, String token, LockAddNewTempPwdListener listener) {
        if (properties == null)
            return;
        // Writes into the caller's own map, replacing any "header" entry it already had; the map
        // keeps this entry after the call.
        properties.put("header", HeaderHelper.getV2Header(token));
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .addNewTempPwd(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(properties)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockAddNewTempPwdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockAddNewTempPwdResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            // A success without a DTO still calls dataSuccess, passing null.
                            if (response.getDeviceSmartLockTempwdDTO() != null)
                                listener.dataSuccess(response.getDeviceSmartLockTempwdDTO());
                            else
                                listener.dataSuccess(null);
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                            // The toast text comes from HttpResultUtilV3 applied to the reply
                            // itself, as in updateLockUserInfo.
                            ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getMessage());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Sends serverTime under the key server_time. Success and failure carry no data, and no toast
     * is shown.
     */
    public void confirmServerTime(String token, long serverTime, LockConfirmServerTimeListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV3Header4(token));
        requestParams.put("server_time", serverTime);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .confirmServerTime(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess();
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });

    }

    /**
     * Loads one page of temporary passwords with the same page layout as getLockUserList. The
     * failure handling is the same too: the code goes to dataFailed, "" comes from onError, and a
     * toast is shown for every code except E_000_003.
     */
    @Override
    public void getLockTempPwdList(int mode, String token, int index, int size, LockTempPwdListListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV2Header(token));
        Map<String, Object> page = new HashMap<>();
        page.put("mode", mode);
        page.put("index", index); // 分页起始索引
        page.put("size", size); // 分页大小
        requestParams.put("page", page);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .getLockTempPwdList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockTempPwdListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockTempPwdListResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            if (response.getDeviceSmartLockTempwdDTOList() != null) {
                                List<LockTempPwdListResponse.LockTempPwdInfo> lockTempPwdList = response.getDeviceSmartLockTempwdDTOList();
                                // For example, a reply with three entries and an effective count
                                // of 2 calls dataSuccess with the three-entry list and 2. The
                                // count is taken from the reply, not from the list size.
                                int count = response.getEffectTempPwdCount();
                                listener.dataSuccess(lockTempPwdList, count);
                            } else {
                                // -1 marks the count as unknown when the list is missing. Any
                                // count the reply carries is not read in this case.
                                listener.dataSuccess(null, -1);
                            }
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed(response.getError_code());
                            if (!TextUtils.isEmpty(response.getError_code()) && "E_000_003".equals(response.getError_code())) {

                            } else {
                                ToastUtil.showToast(HttpResultUtil.requestSuccessShow(header, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getMessage());
                        listener.dataFailed("");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }



    /**
     * Deletes a temporary password by smartLockTempwdId. A server failure shows a toast built by
     * HttpResultUtilV3 from the reply after the listener is told.
     */
    @Override
    public void deleteTempPwd(long smartLockTempwdId, String token, LockDeleteTempPwdListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV2Header(token));
        requestParams.put("smartLockTempwdId", smartLockTempwdId);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .deleteTempPwd(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess();
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                            ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Uploads password details and a count. The parameter pwdCountDetail is sent under the key
     * pwdContent, so the Java name and the JSON key differ.
     */
    public void syncSmartLockPwdInfo(String token, String pwdCountDetail, int pwdCount, LockSyncSmartLockPwdInfoListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV3Header4(token));
        requestParams.put("pwdContent", pwdCountDetail);
        requestParams.put("pwdCount", pwdCount);
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .syncSmartLockPwdInfo(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess();
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Sends only the settings that are present. For example, version 3, volume "5", antiPrySwitch
     * "" and capacity null produce a request holding just version 3 and volume 5.
     */
    public void deviceSetting(String deviceId, int version, String volume, String antiPrySwitch, String capacity, LockDeviceSettingListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        // The header is built from deviceId through the same getV3Header4 overload that other
        // methods call with a token.
        requestParams.put("header", HeaderHelper.getV3Header4(deviceId));
        // A version of -1 leaves the version key out of the request.
        if (version != -1) {
            requestParams.put("version", version);
        }
        if (volume != null && !TextUtils.isEmpty(volume)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric string such as "5a".
            // The exception is thrown on the calling thread before any request is sent, so the
            // listener is not called.
            requestParams.put("volume", Integer.parseInt(volume));
        }
        if (antiPrySwitch != null && !TextUtils.isEmpty(antiPrySwitch)) {
            requestParams.put("antiPrySwitch", Integer.parseInt(antiPrySwitch));
        }
        if (capacity != null && !TextUtils.isEmpty(capacity)) {
            requestParams.put("capacity", Integer.parseInt(capacity));
        }
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .deviceSetting(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess();
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });

    }

    /**
     * Fetches the server time, with the header built from deviceId as in deviceSetting. The
     * reply's getData() goes to dataSuccess without a null check.
     */
    public void queryServerTime(String deviceId, LockQueryServerTimeListener listener) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("header", HeaderHelper.getV3Header4(deviceId));
        RetrofitWrapper.getInstance()
                .createMain(LockApiV3.class)
                .queryServerTime(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(requestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockQueryServerTimeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockQueryServerTimeResponse response) {
                        LogUtil.i(new Gson().toJson(response));
                        if ("0".equals(response.getError_code())) {
                            listener.dataSuccess(response.getData());
                        } else {
                            BaseHeader header = new BaseHeader();
                            header.setError_no(response.getError_code());
                            header.setError_msg(response.getError_msg());
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }


    /**
     * Loads one page of warning messages for warnDate through CloudApiV2.getListWarnMsg rather
     * than LockApiV3. Every callback checks the listener for null, so a null listener still sends
     * the request but drops the outcome.
     */
    public void getTodayMessageList(String token, String warnDate, int startIndex, int pageSize, int fromValue, LockToadyMsgListener listener) {
        Map<String, Object> page = new HashMap<>();
        // mode is fixed at 1 here, while the lock list methods take it as a parameter. fromValue
        // is added to the same page object under "from".
        page.put("mode", 1);
        page.put("index", startIndex); // 分页起始索引
        page.put("size", pageSize); // 分页大小
        page.put("from", fromValue);

        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("header", HeaderHelper.getV2Header(token));
        requestParam.put("warn_date", warnDate); // 日期
        // An empty warn_type is always sent, so callers cannot choose a type.
        requestParam.put("warn_type", "");  // 告警类型
        requestParam.put("page", page);
        RetrofitWrapper.getInstance()
                .createMain(CloudApiV2.class)
                .getListWarnMsg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(),new Gson().toJson(requestParam)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MsgResponseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgResponseData response) {
                        // A null reply or an empty code is treated as a failure before the code is
                        // compared at all.
                        if (response == null || TextUtils.isEmpty(response.getError_code())) {
                            if (listener != null) {
                                listener.dataFailed();
                            }
                            return;
                        }
                        if ("0".equals(response.getError_code())) {
                            if (listener != null) {
                                // A success without body_info still counts as a failure. When
                                // body_info is present, its warn_msg_list is passed on without a
                                // null check.
                                if (response.getBody_info() != null) {
                                    listener.dataSuccess(response.getBody_info().getWarn_msg_list());
                                } else {
                                    listener.dataFailed();
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.dataFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the call end in the same dataFailed as server failures,
                        // with no code passed.
                        if (listener != null) {
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

}
