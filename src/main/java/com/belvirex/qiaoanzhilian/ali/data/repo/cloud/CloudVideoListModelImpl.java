/*
 * Fetches a device's cloud event thumbnails, face images, time albums and incentive data from
 * remote services and hands each result to a caller-supplied callback. Each request builds a map
 * that starts with a V2 header for the device, serialises it with Gson and sends it through
 * Retrofit. Work runs on the io scheduler and callbacks run on the Android main thread. Fresh and
 * load-more thumbnail responses are regrouped by setItemData into the shared lists map, keyed by
 * time slot and sorted by comparator, then flattened into mItems. That state accumulates across
 * pages until clearItemData or setLists replaces it.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import com.google.gson.Gson;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp.EventImageInfo;
import com.belvirex.biz_vas.bean.TimeAlumRsp;
import com.belvirex.biz_vas.cloud_storage.CloudThumbnailListModel;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.bean.cloud.CloudVideoData.VideoContent;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.myads.network.RetrofitMYAdsWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV2;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudVideoListModelImpl implements CloudThumbnailListModel {


    /**
     * Rebuilt from empty on every setItemData call; holds one CloudVideoData per time-slot key, in
     * the sorted key order.
     */
    private List<CloudVideoData> cloudVideoDataList = new ArrayList<>();
    /**
     * Accumulates entries across pages, keyed by the record's time slot. It starts as a HashMap,
     * and the first setItemData call replaces it with a TreeMap ordered by MapKeyComparator.
     */
    private Map<String, List<CloudVideoData.VideoContent>> lists = new HashMap<>();

    /**
     * Flat list that mixes CloudVideoData headers with their VideoContent entries. It stays null
     * until initItems runs or a fresh or load-more response succeeds.
     */
    private List<Object> mItems;

    /**
     * Copies the display fields onto a new VideoContent. The record's time slot is stored as the
     * time stamp, so each entry carries the same value as the key it is grouped under. The left
     * flag is not set here; setItemData assigns it.
     */
    private VideoContent eventImageInfoConversionVideoContent(EventImageInfo eventImageInfo) {
        VideoContent videoContent = new VideoContent();
        videoContent.setImage_url(eventImageInfo.getImage_url());
        videoContent.setEvent_id(eventImageInfo.getEvent_id());
        videoContent.setTime_stamp(eventImageInfo.getTime_slot());
        videoContent.setDate(eventImageInfo.getDate());
        videoContent.setTime(eventImageInfo.getTime());
        videoContent.setBucket_name(eventImageInfo.getBucket_name());
        videoContent.setEnd_point(eventImageInfo.getEnd_point());
        videoContent.setFlag(eventImageInfo.getFlag());
        return videoContent;
    }

    /*
     * 过滤时间影集缩略图
     *
     * */
    private EventImageInfo getAndFilterTimeAlumVideo(CloudThumbnailListRsp cloudThumbnailListRsp) {
        // Returns the first item whose image type is "001", or null when none match or the image
        // list is null.
        EventImageInfo model = null;
        List<EventImageInfo> info = cloudThumbnailListRsp.getImage_info();
        if (info == null) {
            return null;
        }
        List<EventImageInfo> infos = new ArrayList<>();

        // Collects every "001" entry so that all of them can be removed, but keeps only the first
        // one as the result.
        for (int i = 0; i < info.size(); i++) {
            if ("001".equals(info.get(i).getImageType())) {
                if (model == null) {
                    model = info.get(i);
                }
                infos.add(info.get(i));
            }
        }
        // Removes the matches in place from the response's own list. Later reads of getImage_info
        // by callers, such as setItemData or the event id lookup, therefore see only the remaining
        // entries.
        info.removeAll(infos);
        return model;
    }


    /**
     * Creates the list only when it is still null, so items from an earlier response are kept.
     */
    private void initItems() {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
    }


    private void setItemData(CloudThumbnailListRsp cloudThumbnailListRsp, boolean isLoadDown) {
        // A null image list returns before anything is cleared, leaving lists and
        // cloudVideoDataList as they were.
        if (cloudThumbnailListRsp.getImage_info() == null) return;

        cloudVideoDataList.clear();
        // The fresh path walks the page backwards and inserts each entry at index 0, so the page
        // goes ahead of entries already stored under the same slot while keeping its own order.
        // For example, stored [C] with page [A,B] gives [B,C] at i=1, then [A,B,C] at i=0.
        if (isLoadDown) {
            for (int i = cloudThumbnailListRsp.getImage_info().size() - 1; i >= 0; i--) {
                List<VideoContent> videoContents = lists.get(cloudThumbnailListRsp.getImage_info().get(i).getTime_slot());
                VideoContent videoContent = eventImageInfoConversionVideoContent(cloudThumbnailListRsp.getImage_info().get(i));
                if (videoContents == null) {
                    videoContents = new ArrayList<>();
                }
                videoContents.add(0, videoContent);
                // Putting the list back is needed when it was newly created; for an existing list
                // the put stores the same reference again.
                lists.put(cloudThumbnailListRsp.getImage_info().get(i).getTime_slot(), videoContents);
            }
        } else {
            // The load-more path appends entries in response order after those already stored. For
            // example, stored [A] with page [B,C] gives [A,B,C].
            for (int i = 0; i < cloudThumbnailListRsp.getImage_info().size(); i++) {
                List<VideoContent> videoContents = lists.get(cloudThumbnailListRsp.getImage_info().get(i).getTime_slot());
                VideoContent videoContent = eventImageInfoConversionVideoContent(cloudThumbnailListRsp.getImage_info().get(i));
                if (videoContents == null) {
                    videoContents = new ArrayList<>();
                }
                videoContents.add(videoContent);
                lists.put(cloudThumbnailListRsp.getImage_info().get(i).getTime_slot(), videoContents);
            }
        }


        // 按 key 前两位数字降序
        Map<String, List<VideoContent>> sortMap = new TreeMap<String, List<VideoContent>>(new CloudVideoListModelImpl.MapKeyComparator());
        // Copies every accumulated group into the comparator-ordered map, which then replaces
        // lists, so later lookups and inserts use the comparator as well.
        sortMap.putAll(lists);
        lists = sortMap;
        Iterator keys = lists.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            List<VideoContent> videoContentList = lists.get(key);
            for (int ij = 0; ij < videoContentList.size(); ij++) {
                // Marks indices 0, 4, 8 and so on as left. A group of 6 entries gets true, false,
                // false, false, true, false.
                if (ij % 4 == 0) {
                    videoContentList.get(ij).setLeft(true);
                } else {
                    videoContentList.get(ij).setLeft(false);
                }
            }
            CloudVideoData cloudVideoData = new CloudVideoData();
            cloudVideoData.setTimeTitle(key);
            cloudVideoData.setVideoContentList(videoContentList);
            cloudVideoDataList.add(cloudVideoData);
        }

        // Flattens the groups as a header followed by its entries. Groups H1 [a,b] and H2 [c] give
        // [H1, a, b, H2, c].
        for (int i = 0; i < cloudVideoDataList.size(); i++) {
            mItems.add(cloudVideoDataList.get(i));
            mItems.addAll(cloudVideoDataList.get(i).getVideoContentList());
        }
    }

    @Override
    public void setLists(Map<String, List<CloudVideoData.VideoContent>> lists) {
        // Stores the given map itself, not a copy. Later setItemData calls add into it until they
        // swap it for a sorted TreeMap.
        this.lists = lists;
    }


    @Override
    public void getCloudVideoList(String update, String event_id, String marker, String start_time, String page_size, String deviceId, final OnListCallBack listCallBack) {
        initItems();

        // The start time is sent as "date", the update flag as "flush" and the event id as
        // "start_event_id"; query_mode is always 0.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("date", start_time);
        map.put("flush", update);
        map.put("size", page_size);
        map.put("start_event_id", event_id);
        map.put("marker", marker);
        map.put("query_mode", 0);


        // The JSON is wrapped by MainServiceRequestBody with a new nonce from HttpAesUtils for
        // each call.
        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .getEventImage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CloudThumbnailListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CloudThumbnailListRsp cloudThumbnailListRsp) {
                        if (cloudThumbnailListRsp == null) {
                            listCallBack.onThumbnailListFailed();
                            return;
                        }
                        // Error code "0" means success and "E_000_003" is reported as a token
                        // error. Any other code is turned into a message by HttpResultUtilV2 and
                        // passed to the failure callback.
                        if (cloudThumbnailListRsp.getError_code().equals("0")) {
                            // The raw response goes to the callback unchanged; this path does not
                            // regroup anything into mItems.
                            listCallBack.onThumbnailListSuccess(cloudThumbnailListRsp);
                        } else if ("E_000_003".equals(cloudThumbnailListRsp.getError_code())) {
                            listCallBack.onTokenError();
                        } else {
                            listCallBack.onThumbnailListFailedResult(HttpResultUtilV2.requestSuccessShow(cloudThumbnailListRsp, ""));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion failures reach the caller as a plain failure with
                        // no detail.
                        listCallBack.onThumbnailListFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getFaceImageList(String update, String event_id, String marker, String start_time, String page_size, String deviceId, final GetFaceImageListListener getFaceImageListListener) {
        initItems();


        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("date", start_time);
        map.put("flush", update);
        map.put("size", page_size);
        map.put("start_event_id", event_id);
        map.put("marker", marker);
        map.put("query_mode", 0);


        // Uses the same request fields as the thumbnail list but the face image endpoint. Only a
        // response with error code "0" reaches the listener.
        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .getFaceImageList(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CloudFaceImgRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CloudFaceImgRsp cloudThumbnailListRsp) {
                        if (cloudThumbnailListRsp == null) {
                            return;
                        }
                        if (cloudThumbnailListRsp.getError_code().equals("0")) {
                            getFaceImageListListener.onGetFaceImageListSuccess(cloudThumbnailListRsp);
                        } else if ("E_000_003".equals(cloudThumbnailListRsp.getError_code())) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getFreshThumbnailList(String update, String event_id, String marker, String start_time, String page_size, String deviceId, int eventType, final OnFreshCallback cloudThumbnailListModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("date", start_time);
        map.put("flush", update);
        map.put("size", page_size);
        map.put("start_event_id", event_id);
        map.put("marker", marker);
        map.put("query_mode", 0);
        // Unlike getCloudVideoList, this request also sends the event type filter.
        map.put("event_type", eventType);


        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .getEventImage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CloudThumbnailListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CloudThumbnailListRsp cloudThumbnailListRsp) {
                        if (cloudThumbnailListRsp == null) {
                            cloudThumbnailListModel.onFreshThumbnailListFailed();
                            return;
                        }
                        if ("0".equals(cloudThumbnailListRsp.getError_code())) {
                            // Replaced before regrouping; without this, every group in lists would
                            // be appended again after the items of the previous response.
                            mItems = new ArrayList<>();
                            // Must run before setItemData so that the "001" entries are taken out
                            // of the list. They are then left out of the grouped items, and only
                            // the first of them is returned separately.
                            EventImageInfo model = getAndFilterTimeAlumVideo(cloudThumbnailListRsp);
                            // Passing true makes the fresh page go in front of what lists already
                            // holds.
                            setItemData(cloudThumbnailListRsp, true);
                            String event_id = null;
                            // Uses the event id of the first record left after filtering, or ""
                            // when none remain.
                            if (cloudThumbnailListRsp.getImage_info() != null && cloudThumbnailListRsp.getImage_info().size() > 0) {
                                event_id = cloudThumbnailListRsp.getImage_info().get(0).getEvent_id();
                            } else {
                                event_id = "";
                            }

                            // mItems holds every accumulated group, not only this page. The
                            // marker, event id, album item and filtered list are passed along so
                            // the caller can request the next page.
                            cloudThumbnailListModel.onFreshThumbnailListSuccess(mItems, cloudThumbnailListRsp.getMarker(), event_id, model, cloudThumbnailListRsp.getImage_info());

                        } else if ("E_000_003".equals(cloudThumbnailListRsp.getError_code())) {
                            cloudThumbnailListModel.onTokenError();
                        } else {
                            cloudThumbnailListModel.onFreshThumbnailListFailedResult(HttpResultUtilV2.requestSuccessShow(cloudThumbnailListRsp, "") + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cloudThumbnailListModel.onFreshThumbnailListFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getLoadMoreThumbnailList(String update, String event_id, String marker, String start_time, String page_size, String deviceId, int eventType, final OnLoadMoreCallback cloudThumbnailListModel) {
        // The success path replaces mItems anyway, so this only matters if mItems is read before a
        // response arrives.
        initItems();

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(deviceId));
        map.put("date", start_time);
        map.put("flush", update);
        map.put("size", page_size);
        map.put("start_event_id", event_id);
        map.put("marker", marker);
        map.put("query_mode", 0);
        map.put("event_type", eventType);

        RetrofitWrapper.getInstance().createMain(CloudApiV2.class)
                .getEventImage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CloudThumbnailListRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CloudThumbnailListRsp cloudThumbnailListRsp) {
                        if (cloudThumbnailListRsp == null) {
                            cloudThumbnailListModel.onLoadThumbnailListFailed();
                            return;
                        }
                        if ("0".equals(cloudThumbnailListRsp.getError_code())) {
                            // Filtering happens before the event id is read, so the id comes from
                            // the first remaining record, not from a "001" entry.
                            EventImageInfo model = getAndFilterTimeAlumVideo(cloudThumbnailListRsp);
                            String event_id = null;
                            if (cloudThumbnailListRsp.getImage_info() != null && cloudThumbnailListRsp.getImage_info().size() > 0) {
                                event_id = cloudThumbnailListRsp.getImage_info().get(0).getEvent_id();
                            } else {
                                event_id = "";
                            }
                            // Starts the flat list again so that the full accumulated set is
                            // rebuilt once, with no duplicates from earlier pages.
                            mItems = new ArrayList<>();
                            // Passing false makes this page's entries go after existing ones in
                            // each time-slot group.
                            setItemData(cloudThumbnailListRsp, false);
                            // Besides the fields the fresh path returns, this also passes the
                            // response's support_backup value.
                            cloudThumbnailListModel.onLoadThumbnailListSuccess(mItems, cloudThumbnailListRsp.getMarker(), event_id, cloudThumbnailListRsp.getSupport_backup(), model, cloudThumbnailListRsp.getImage_info());


                        } else if ("E_000_003".equals(cloudThumbnailListRsp.getError_code())) {
                            cloudThumbnailListModel.onTokenError();
                        } else {
                            cloudThumbnailListModel.onLoadThumbnailListFailedResult(HttpResultUtilV2.requestSuccessShow(cloudThumbnailListRsp, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cloudThumbnailListModel.onLoadThumbnailListFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void generateTimeAlbum(String time, String deviceId, final OnTimeAlbumCallBack callBack) {

        // The body carries only the device header and the date the album is requested for.
        Map<String, Object> timeMap = new HashMap<>();
        timeMap.put("header", HeaderHelper.getV2Header(deviceId));
        timeMap.put("date", time);
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .generateTimeAlbum(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(timeMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<TimeAlumRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TimeAlumRsp timeAlumRsp) {
                        if (timeAlumRsp == null) {
                            callBack.generateTimeAlbumFail();
                            return;
                        }
                        // The error code is passed through unchecked, so the callback gets both
                        // success and failure codes and must interpret them itself.
                        callBack.generateTimeAlbumResult(timeAlumRsp.getError_code(), timeAlumRsp.getEventImageInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.generateTimeAlbumFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getIncentiveEvent(String devId, String takuTransId, String trackTime, String eventTime, OnIncentiveEventListener callBack) {
        // The body also carries the device id, the user id from AccountManager and
        // CommonManager.sAppId as the package name.
        Map<String, Object> timeMap = new HashMap<>();
        timeMap.put("header", HeaderHelper.getV2Header(devId));
        timeMap.put("deviceId", devId);
        timeMap.put("takuTransId", takuTransId);
        timeMap.put("userId", AccountManager.getUserId());
        timeMap.put("packageName", CommonManager.sAppId);
        timeMap.put("trackTime", trackTime);
        timeMap.put("eventTime", eventTime);

        // Sent through the ads Retrofit wrapper as a plain JSON body, without the
        // MainServiceRequestBody wrapping the other requests use.
        RetrofitMYAdsWrapper.getInstance(BasicApplication.getAppContext()).create(AMApiV3.class).incentiveEvent(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(timeMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<IncentiveEventResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IncentiveEventResponse response) {
                        if (response == null) {
                            callBack.onIncentiveEventFail();
                        } else {
                            LogUtil.e("TAG", "onNext--:" + response.getError_code());
                            // Only "0" counts as success. A null response, any other code and
                            // transport errors all lead to the same fail callback with no detail.
                            if ("0".equals(response.getError_code())) {
                                callBack.onIncentiveEventSuccess(response);
                            } else {
                                callBack.onIncentiveEventFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onIncentiveEventFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getQueryInspiritPackage(String devId, OnQueryInspiritPackageListener callBack) {
        Map<String, Object> timeMap = new HashMap<>();
        // The request carries only the device header, with no other parameters.
        timeMap.put("header", HeaderHelper.getV2Header(devId));

        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .queryInspiritPackage(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(timeMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryInspiritPackageResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryInspiritPackageResponse response) {
                        if (response == null) {
                            callBack.onGetQueryInspiritPackageFail();
                        } else {
                            LogUtil.e("TAG", "onNext--QueryInspiritPackageResponse:" + response.getError_code());
                            // Same success rule as the incentive event: "0" succeeds, and
                            // everything else, including a null response, goes to the fail
                            // callback.
                            if ("0".equals(response.getError_code())) {
                                callBack.onGetQueryInspiritPackageSuccess(response);
                            } else {
                                callBack.onGetQueryInspiritPackageFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onGetQueryInspiritPackageFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void clearItemData() {
        // A new list is assigned instead of clearing the old one, so a list handed out earlier
        // through a callback keeps its contents. lists is cleared in place, so the next fresh or
        // load-more response starts with no groups.
        mItems = new ArrayList<>();
        cloudVideoDataList.clear();
        lists.clear();
    }

    /**
     * Orders keys by the integer value of their first two characters, largest first. For "21:00"
     * against "09:30", value1 is 21 and value2 is 9, so it returns -1 and "21:00" sorts first.
     */
    public static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            int value1 = 0;
            int value2 = 0;

            // A key shorter than two characters, or one whose first two characters don't parse as
            // an int, throws here. The exception is printed and the pair compares as equal.
            try {
                value1 = Integer.parseInt(str1.substring(0, 2));
                value2 = Integer.parseInt(str2.substring(0, 2));
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }


            if (value2 > value1) {
                return 1;
            } else if (value2 < value1) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
