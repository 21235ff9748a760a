package com.belvirex.biz_vas.cloud_storage;

/**
 * Cloud video list: fresh page, next page, face images and the time album.
 */
public interface CloudVideoListPresenter {

    void onGetFaceImageList(String bucketName, String endPoint, String deviceId, String startDate, String startTime, String endTime);

    void onGetFreshCloudVideoList(String deviceId, String startDate, String endDate);

    void onGetLoadMoreCloudVideoList(String deviceId, String startDate, String endDate);

    void clearItemsData();

    void generateTimeAlbum(String url, String eventId);
}
