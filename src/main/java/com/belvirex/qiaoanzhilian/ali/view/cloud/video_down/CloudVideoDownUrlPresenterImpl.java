/*
 * Asks the Alibaba IoT platform for the download url of one cloud-stored file of a device, using
 * an iotAuth request to the vod getdownloadurl byfile API. The one response is mapped to one of
 * four callback methods: network failure, error, transcoding, or success with the url. Nothing is
 * retried or scheduled here.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.AliHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 向阿里云平台要云存储视频文件的下载地址；文件还在转码时告诉调用方，由它再要一次。
 */
public class CloudVideoDownUrlPresenterImpl implements CloudVideoDownUrlPresenter {
    private static final String TAG = "CloudVideoDownUrlPresenterImpl";

    /** 下载地址已可用 */
    private static final int STATUS_READY = 0;
    /** 正在转码 */
    private static final int STATUS_TRANSCODING = 1;

    public interface GetCloudVideoDownUrlCallBack {
        void getCloudVideoDownUrlSuccess(String url);

        void getCloudVideoDownUrlError();

        void getCloudVideoDownNetworkError();

        void getCloudVideoDownUrlTranscoding();
    }

    @Override
    public void getCloudVideoDownUrl(String iotId, String fileName, GetCloudVideoDownUrlCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("fileName", fileName);
        // The device and the file name are the only request parameters; path, API version 2.0.0
        // and auth type are fixed.
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/vision/customer/vod/getdownloadurl/byfile")
                .setApiVersion("2.0.0")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        AliHelper.sendIoTRequest(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e(TAG, "getCloudVideoDownUrl onFailure " + e);
                // A transport failure gets its own callback so the caller can tell it apart from a
                // server-side error.
                callBack.getCloudVideoDownNetworkError();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Any code other than 200, or a response without data, is treated as an error
                // before parsing.
                if (ioTResponse.getCode() != 200 || ioTResponse.getData() == null) {
                    LogUtil.e(TAG, "getCloudVideoDownUrl code=" + ioTResponse.getCode());
                    callBack.getCloudVideoDownUrlError();
                    return;
                }
                JSONObject data = JSONObject.parseObject(ioTResponse.getData().toString());
                // fastjson's getIntValue gives 0 when status is missing. Examples: {"status":1}
                // means transcoding; {"status":0,"url":"u"} means success with u; {"status":0}
                // with no url, or status 2, means error.
                int status = data.getIntValue("status");
                if (status == STATUS_TRANSCODING) {
                    // The caller must ask again later, because this class sets no timer of its
                    // own.
                    callBack.getCloudVideoDownUrlTranscoding();
                } else if (status == STATUS_READY && data.getString("url") != null) {
                    callBack.getCloudVideoDownUrlSuccess(data.getString("url"));
                } else {
                    callBack.getCloudVideoDownUrlError();
                }
            }
        });
    }
}
