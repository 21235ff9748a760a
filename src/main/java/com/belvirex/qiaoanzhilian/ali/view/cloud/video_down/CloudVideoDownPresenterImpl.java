/*
 * Downloads a cloud video to a local path in two stages: CloudVideoDownUrlPresenter first resolves
 * a download address for the device id and file name, then that address's response body is
 * streamed to disk. The outcome goes to CloudVideoDownCallBack. While the lookup reports
 * transcoding, the lookup is repeated with the same callback. The download is both subscribed and
 * observed on the io scheduler, so callbacks from that stage arrive on a background thread, not
 * the main thread.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud.video_down;

import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class CloudVideoDownPresenterImpl implements CloudVideoDownPresenter {
    private static final String TAG = "CloudVideoDownPresenterImpl";

    private CloudVideoDownCallBack cloudVideoDownCallBack;
    private CloudVideoDownUrlPresenter cloudVideoDownUrlPresenter;


    private String iotId;
    private String fileName;

    /**
     * downCloudVieoNetworkError covers both a lookup network error and a download stream error.
     * downCloudVideoFail covers both a lookup error and a failed disk write. downCloudVieoSuccess
     * receives the save path that was passed in.
     */
    public interface CloudVideoDownCallBack {
        void downCloudVieoSuccess(String savePath);

        void downCloudVieoNetworkError();

        void downCloudVideoFail();
    }

    public CloudVideoDownPresenterImpl(CloudVideoDownCallBack cloudVideoDownCallBack) {
        this.cloudVideoDownCallBack = cloudVideoDownCallBack;
        cloudVideoDownUrlPresenter = new CloudVideoDownUrlPresenterImpl();
    }


    @Override
    public void cloudVideoDown(String iotId, String fileName, String downloadSavePath) {
        this.iotId = iotId;
        this.fileName = fileName;
        cloudVideoDownUrlPresenter.getCloudVideoDownUrl(iotId, fileName, new CloudVideoDownUrlPresenterImpl.GetCloudVideoDownUrlCallBack() {
            @Override
            public void getCloudVideoDownUrlSuccess(String url) {
                LogUtil.e(TAG, "getCloudVideoDownUrlSuccess url=" + url);
                downloadFile(url, downloadSavePath);
            }

            @Override
            public void getCloudVideoDownUrlError() {
                cloudVideoDownCallBack.downCloudVideoFail();
            }

            @Override
            public void getCloudVideoDownNetworkError() {
                cloudVideoDownCallBack.downCloudVieoNetworkError();
            }

            // Each transcoding reply starts another lookup with this same callback object, so the
            // cycle goes on until success, an error or a network error arrives.
            @Override
            public void getCloudVideoDownUrlTranscoding() {
                // 视频转码中，重新获取下载地址
                cloudVideoDownUrlPresenter.getCloudVideoDownUrl(iotId, fileName, this);
            }
        });
    }

    @Override
    public void downloadFile(String url, String downloadSavePath) {
        CloudApiV3 cloudApiV3 = RetrofitWrapper.getInstance()
                .createMain(CloudApiV3.class);
        // Observing on io keeps the disk write below off the main thread; callers that touch UI in
        // the callbacks must switch threads themselves.
        cloudApiV3.downloadFile(url).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.e(TAG, "downloadFile onSubscribe");
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        LogUtil.e(TAG, "downloadFile onNext");
                        // The whole body is copied here, blocking the io thread until writing
                        // ends.
                        boolean downLoadSuccess = writeResponseBodyToDisk(value, downloadSavePath);
                        if (downLoadSuccess) {
                            cloudVideoDownCallBack.downCloudVieoSuccess(downloadSavePath);
                            // The analytics event is reported only after a successful write.
                            ClsLogger.reportEvent("2", "cloud_replay_download",
                                    "cloud_replay");
                        } else {
                            cloudVideoDownCallBack.downCloudVideoFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request or transport failure before a body is delivered is reported
                        // as a network error, not as a failure.
                        LogUtil.e(TAG, "downloadFile onError");
                        e.printStackTrace();
                        cloudVideoDownCallBack.downCloudVieoNetworkError();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e(TAG, "downloadFile onComplete");
                    }
                });
    }

    /**
     * Copies the body into filePath with a 4096-byte buffer and returns true after flushing. For
     * example, a 10,000-byte body needs at least three reads (at most 4096 bytes each) before read
     * returns -1. The file is opened without append, so an existing file is overwritten. An
     * IOException while copying returns false from the inner catch.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, String filePath) {
        try {
            File mp4File = new File(filePath);
            LogUtil.e(TAG, "writeResponseBodyToDisk mp4File=" + mp4File.getAbsolutePath());
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                // contentLength can be -1 when the size is unknown; it is used only in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(mp4File);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    LogUtil.e(TAG, "writeResponseBodyToDisk file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // If closing a stream throws, that exception replaces the pending return, and the
                // outer catch returns false even after a complete copy.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
