/*
 * Fetches cloud-storage backup video data for the view: a paged video list for one device, a size
 * summary for several devices, and a paged list of cloud devices keyed by a row key. Each request
 * serializes a params map with Gson and wraps it with a fresh nonce through
 * MainServiceRequestBody.createEncryptBody. The call runs on the io scheduler and its result is
 * delivered on the Android main thread. Error_code "0" goes to the view's success callbacks, other
 * codes to its error callbacks, and missing responses or transport errors to its fail callbacks.
 * Successful list and size calls overwrite last_list.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_vas.callback.GetBackupCloudVideoListView;
import com.belvirex.biz_vas.cloud_storage.GetBackupCsVideoListPresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetBackupCsVideoListPresenterImpl implements GetBackupCsVideoListPresenter {
    private static final String TAG = GetBackupCsVideoListPresenterImpl.class.getSimpleName();

    /**
     * Static, so every instance of this presenter shares it. It starts at 1 and is set to the
     * requested page_index only when getBackupCsVideoList succeeds, so it holds the last page that
     * actually loaded rather than the last one asked for.
     */
    public static int flag_page_index = 1;
    private GetBackupCloudVideoListView getBackupCloudVideoListView;
    public static final int PAGE_SIZE = 50;
    /**
     * Holds the images from the most recent successful list or size response. Each success
     * replaces it rather than appending, so after page 2 loads it holds only page 2's images.
     */
    public List<GetBackupVideoListResponse.EventImageInfo> last_list = new ArrayList<>();
    public GetBackupCsVideoListPresenterImpl(GetBackupCloudVideoListView getBackupCloudVideoListView) {

        this.getBackupCloudVideoListView = getBackupCloudVideoListView;

    }

    /**
     * Requests one page of backup videos for a single device, with a body of {"header": ...,
     * "page": {"size": size, "index": page_index}}. deviceBean and page_index are final because
     * the observer uses them later to update state and to pass the device back to the view.
     */
    @Override
    public void getBackupCsVideoList(final NewDeviceInfo deviceBean,final int size,final int page_index) {

        Map<String,Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceBean.getUId()));
        params.put("page", getPage(size,page_index));

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .getBackupCloudVideoList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBackupVideoListResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"getBackupCsVideoList onSubscribe");
                    }

                    @Override
                    public void onNext(GetBackupVideoListResponse baseResponseV3) {
                        // A null response, or one without an error_code, is treated like a network
                        // failure, so the view gets getBackupListFail instead of an error code.
                        if(baseResponseV3 == null || TextUtils.isEmpty(baseResponseV3.getError_code())){

                            if(getBackupCloudVideoListView != null){
                                getBackupCloudVideoListView.getBackupListFail();
                            }
                            return;
                        }
                        LogUtil.i(TAG,"getBackupCsVideoList onNext error_code="+baseResponseV3.getError_code());
                        // Only the exact string "0" counts as success; any other non-empty code,
                        // such as "1", goes to getBackupListError unchanged.
                        if("0".equals(baseResponseV3.getError_code())){

                            flag_page_index = page_index;
                            if(getBackupCloudVideoListView != null){
                                // last_list changes only while a view is attached, whereas
                                // flag_page_index above is updated either way.
                                last_list = baseResponseV3.getImages();
                                getBackupCloudVideoListView.getBackupListSuccess(baseResponseV3.getImages(),deviceBean);
                            }

                        }else{
                            if(getBackupCloudVideoListView != null){
                                getBackupCloudVideoListView.getBackupListError(baseResponseV3.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG,"getBackupCsVideoList onError");
                        if(getBackupCloudVideoListView != null){
                            getBackupCloudVideoListView.getBackupListFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"getBackupCsVideoList onComplete");
                    }
                });

    }

    /**
     * Builds the nested "page" object; size 50 and index 2 serialize as {"size":50,"index":2}.
     */
    private Map<String,Object> getPage(int size,int index){
        Map<String,Object> map = new HashMap<>();
        map.put("size",size);
        map.put("index",index);
        return map;
    }


    /**
     * Requests a backup size summary for several devices in one call. All their UIDs go in the
     * header, and no page object is sent. An empty device list still sends a request, with an
     * empty UID list.
     */
    @Override
    public void getBackupCsVideoListSize(final List<NewDeviceInfo> mDeviceB) {

        List<String> uids = new ArrayList<>();
        for (int i = 0; i < mDeviceB.size(); i++) {
            uids.add(mDeviceB.get(i).getUId());
        }

        Map<String,Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(uids));
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .getBackupCloudVideoListSize(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetBackupVideoListResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG,"getBackupCsVideoList onSubscribe");
                    }

                    @Override
                    public void onNext(GetBackupVideoListResponse baseResponseV3) {
                        if(baseResponseV3 == null || TextUtils.isEmpty(baseResponseV3.getError_code())){

                            if(getBackupCloudVideoListView != null){
                                getBackupCloudVideoListView.getBackupListFail();
                            }
                            return;
                        }
                        LogUtil.i(TAG,"getBackupCsVideoList onNext error_code="+baseResponseV3.getError_code());
                        if("0".equals(baseResponseV3.getError_code())){

                            if(getBackupCloudVideoListView != null){
                                // This replaces last_list with the images in the size response, so
                                // a size call made after a list call overwrites the list's images.
                                // Only the sum info reaches the view.
                                last_list = baseResponseV3.getImages();
                                getBackupCloudVideoListView.getBAckupListSizeSuccess(baseResponseV3.getSum_info());
                            }
                        }else{
                            if(getBackupCloudVideoListView != null){
                                getBackupCloudVideoListView.getBackupListError(baseResponseV3.getError_code());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG,"getBackupCsVideoList onError");
                        if(getBackupCloudVideoListView != null){
                            getBackupCloudVideoListView.getBackupListFail();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG,"getBackupCsVideoList onComplete");
                    }
                });

    }

    public List<GetBackupVideoListResponse.EventImageInfo> getLast_list() {
        return last_list;
    }

    public void setLast_list(List<GetBackupVideoListResponse.EventImageInfo> last_list) {
        this.last_list = last_list;
    }
    /**
     * Requests cloud devices ten at a time. The caller passes nextStartRowKey from the previous
     * response to tell the server where the next page starts.
     */
    @Override
    public void requestCloudDevice(String nextStartRowKey) {
        Map<String,Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
            params.put("page", getPageRequestInfo(nextStartRowKey));

        RetrofitWrapper.getInstance().createMain(CloudApiV5.class)
                .queryCloudDevice(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CloudBackupResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CloudBackupResponse iotResp) {
                        // A null error_code fails the "0" comparison, so it ends up in
                        // getCloudBackupFail as a null code.
                        if("0".equals(iotResp.getError_code())){
                            if(getBackupCloudVideoListView != null){
                                getBackupCloudVideoListView.getCloudBackupSuccess(iotResp.getData());
                            }

                        }else {
                            if(getBackupCloudVideoListView != null){
                                getBackupCloudVideoListView.getCloudBackupFail(iotResp.getError_code());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are reported with the fixed code "404", so the view
                        // cannot tell them apart from a server response carrying that same code.
                        if(getBackupCloudVideoListView != null){
                            getBackupCloudVideoListView.getCloudBackupFail("404");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * The page size is fixed at 10 here, independent of PAGE_SIZE and of the size argument of the
     * video list request.
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey){
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
            pageRequestInfo.setNextStartRowKey(nextStartRowKey);
            pageRequestInfo.setSize(10);
            return pageRequestInfo;

    }

}
