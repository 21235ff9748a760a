/*
 * Sends a request to delete a chosen set of warning messages for one device and reports the
 * outcome to a DeleteMessageView. deleteMessageList turns each MessageData into an EventDelInfo
 * carrying its identifying and storage fields and adds a device header. It then encrypts the JSON
 * body and posts it through CloudApiV2 off the main thread. The reply's error code decides whether
 * the view gets the original list back as deleted or receives a failure code.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDeleteImpl implements MessageDeletePresenter {
    public static final String TAG = MessageDeleteImpl.class.getSimpleName();

    /**
     * This view may be null. Every callback checks it before use, so with a null view the request
     * still runs and its result is dropped.
     */
    private DeleteMessageView deleteMessageView;

    public MessageDeleteImpl(DeleteMessageView deleteMessageView) {
        this.deleteMessageView = deleteMessageView;
    }

    /**
     * Maps messages one to one in the same order. An empty input gives an empty list, and a null
     * input throws when size() is called.
     */
    private List<EventDelInfo> getEventInfoListByMessageList(List<MessageData> messageDataList) {
        List<EventDelInfo> eventDelInfoList = new ArrayList<>();
        for (int i = 0; i < messageDataList.size(); i++) {
            // Passes eid, event_id, event_date, end_point and bucket_name to the constructor, in
            // that order.
            eventDelInfoList.add(new EventDelInfo(messageDataList.get(i).getEid(), messageDataList.get(i).getEvent_id(), messageDataList.get(i).getEvent_date(), messageDataList.get(i).getEnd_point(), messageDataList.get(i).getBucket_name()));
        }

        return eventDelInfoList;
    }

    @Override
    public void deleteMessageList(String device_id, List<MessageData> messageDataList) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("header", HeaderHelper.getV2Header(device_id));
        parm.put("event_list", JSON.toJSON(getEventInfoListByMessageList(messageDataList)));
        // The nonce and the Gson JSON of the header-plus-list map go into an encrypted body. The
        // network work runs on the io scheduler and the callbacks on the Android main thread, so
        // the view methods are called on the UI thread.
        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .deleteWarnMsg(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(parm)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "deleteMessageList onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // Success needs a non-null response whose error code is exactly "0". Any
                        // other non-empty code is passed to deleteMessageFail, and a null response
                        // or an empty code is reported as "".
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            if ("0".equals(response.getError_code())) {
                                if (deleteMessageView != null) {
                                    // Hands back the same list the caller passed in, captured by
                                    // this observer, not anything the server returned.
                                    deleteMessageView.deleteMessageSuccess(messageDataList);
                                }
                            } else {
                                if (deleteMessageView != null) {
                                    deleteMessageView.deleteMessageFail(response.getError_code());
                                }
                            }
                        } else {
                            if (deleteMessageView != null) {
                                deleteMessageView.deleteMessageFail("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "deleteMessageList onError");
                        e.printStackTrace();
                        if (deleteMessageView != null) {
                            // Transport or parsing errors also report "", so the view cannot tell
                            // them apart from a reply that had no error code.
                            deleteMessageView.deleteMessageFail("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i(TAG, "deleteMessageList onComplete");
                    }
                });
    }
}
