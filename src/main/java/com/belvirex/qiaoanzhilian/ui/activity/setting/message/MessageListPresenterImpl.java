/*
 * Fetches one page of device messages or system messages from the cloud service and hands the page
 * data to a MessageListView. Both request methods build the same map: a header plus a
 * PageRequestInfo with the caller's start row key and a fixed size of 10. Each posts that map
 * encrypted through CloudApiV5, runs it on the io scheduler and calls back on the main thread.
 * Only an error code of "0" delivers data, and device-message replies also pass every code to
 * judgeToken first.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageListPresenterImpl implements MessageListPresenterControl.MessageListPresenter {
    private static final String TAG = "MessageListPresenterImpl";
    /**
     * Only the onError paths check this view for null. The onNext paths call it directly, so it
     * must be non-null when a reply arrives.
     */
    private MessageListPresenterControl.MessageListView mMessageListView;

    public MessageListPresenterImpl(MessageListPresenterControl.MessageListView messageListView) {
        this.mMessageListView = messageListView;
    }

    @Override
    public void requestMessageList(String key) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("header", HeaderHelper.getV3Header2());
        PageRequestInfo pageRequestInfo = getPageRequestInfo(key);
        parm.put("page", pageRequestInfo);
        RetrofitWrapper.getInstance().createMain(CloudApiV5.class).queryMessageDeviceList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(parm)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MessageListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageListResponse response) {
                        // Runs for every reply before the success check. Neither the response nor
                        // the view is null-checked here.
                        mMessageListView.judgeToken(response.getError_code());
                        // A code other than "0" ends here with no success or failure call, so the
                        // view hears nothing beyond judgeToken.
                        if ("0".equals(response.getError_code())) {
                            mMessageListView.getMessageListSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessageListFail is called only for thrown errors, never for a
                        // non-zero error code.
                        if (mMessageListView != null) {
                            mMessageListView.getMessageListFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //系统消息
    @Override
    public void requestSystemMessageList(String key) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("header", HeaderHelper.getV3Header2());
        PageRequestInfo pageRequestInfo = getPageRequestInfo(key);
        parm.put("page", pageRequestInfo);
        RetrofitWrapper.getInstance().createMain(CloudApiV5.class).querySysMessageDeviceList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(parm)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<SystemMessageListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemMessageListResponse response) {
                        // A reply with any code other than "0" is dropped silently, with no call
                        // to the view at all.
                        if ("0".equals(response.getError_code())) {
                            // Reads getData() before delivering it, so a "0" reply with null data
                            // throws here, before the view is called.
                            LogUtil.e("系统消息数据结果请求回调 : "+response.getData().isHasUnread());
                            mMessageListView.getMessageListSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMessageListView != null) {
                            mMessageListView.getMessageListFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private PageRequestInfo getPageRequestInfo(String key) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(key);
        // The page size is fixed at 10 for both message kinds. Callers page forward by passing a
        // new start row key.
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }


}
