/*
 * Success returns one result per event; Fail carries nothing, and Error carries the server's error
 * code.
 */
package com.belvirex.biz_vas.callback;

import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.List;

/**
 * Cloud-video delete results.
 */
public interface DeleteCloudVideoStorageView {

    void deleteCloudVideoStorageSuccess(List<DeleteCloudVideoStorageResponse.EventResult> data);

    void deleteCloudVideoStorageFail();

    void deleteCloudVideoStorageError(String errorCode);
}
