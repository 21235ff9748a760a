/*
 * Downloads a URL through a Retrofit service and streams the body to a local file, reporting
 * progress, success or failure to a StreamDownloadListener. The task-based overload derives the
 * target path from the URL and the task's time, stores that path back on the task, and then runs
 * the request; the URL-and-path overloads write to the given path and can pick a no-cache Retrofit
 * instance. Every overload both subscribes and observes on the IO scheduler, so the disk write and
 * all listener callbacks run off the main thread. The write and the progress values come from
 * DownloadUtil.writeResponseBodyToDisk, whose boolean result decides between onSuccess and
 * onFailure.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.NoCacheRetrofitWrapper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public class JDownload {

    public static final String TAG = "JDownload";

    public static void downloadFile(DownloadTask task, StreamDownloadListener listener) {
        String time = task.getTime();
        // A task with no time falls back to the current epoch milliseconds as the time given to
        // DownloadUtil.getFileName.
        if (TextUtils.isEmpty(time)) {
            time = String.valueOf(System.currentTimeMillis());
        }
        final String timeFilePath = DownloadUtil.getFileName(task.getUrl(), time);
        // The path is stored on the task before the request starts, so a caller can read it from
        // the task while the download is still running.
        task.setTimeFilePath(timeFilePath);
        // Observing on IO keeps the blocking write in onNext off the main thread; listeners that
        // touch views must switch threads themselves.
        RetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                .downloadFile(task.getUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        LogUtil.e(TAG, "downloadFile onNext");
                        // A null body is reported as a failure without writing anything to disk.
                        if (responseBody == null) {
                            listener.onFailure();
                        } else {
                            boolean writeSuccess = DownloadUtil.writeResponseBodyToDisk(responseBody, timeFilePath, new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    // Null progress values are skipped rather than forwarded to
                                    // the listener.
                                    if (integer != null) {
                                        listener.onProgress(integer);
                                    }
                                    return null;
                                }
                            });
                            // Only a true result from the write counts as success; false is
                            // reported the same way as a request error.
                            if (writeSuccess) {
                                listener.onSuccess();
                            } else {
                                listener.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace goes to standard error, and the listener learns only
                        // that the download failed, not why.
                        LogUtil.e(TAG, "downloadFile onError");
                        e.printStackTrace();
                        listener.onFailure();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e(TAG, "downloadFile onComplete");
                    }
                });
    }

    /**
     * Uses the shared caching Retrofit wrapper by delegating with isNoCache false.
     */
    public static void downloadFile(String url, String path, StreamDownloadListener listener) {
        downloadFile(url, path, listener, false);
    }

    public static void downloadFile(String url, String path, StreamDownloadListener listener, boolean isNoCache) {
        Observable<ResponseBody> observable;
        // isNoCache only chooses which Retrofit wrapper builds the service; the rest of the
        // pipeline matches the task-based overload, except that the caller's path is used as
        // given.
        if (isNoCache) {
            observable = NoCacheRetrofitWrapper.getInstance().createMain(CloudApiV3.class)
                    .downloadFile(url);
        } else {
            observable = RetrofitWrapper.getInstance().createMain(CloudApiV3.class).downloadFile(url);

        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        LogUtil.e(TAG, "downloadFile onNext");
                        if (responseBody == null) {
                            listener.onFailure();
                        } else {
                            boolean writeSuccess = DownloadUtil.writeResponseBodyToDisk(responseBody, path, new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    if (integer != null) {
                                        listener.onProgress(integer);
                                    }
                                    return null;
                                }
                            });
                            if (writeSuccess) {
                                listener.onSuccess();
                            } else {
                                listener.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "downloadFile onError");
                        e.printStackTrace();
                        listener.onFailure();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e(TAG, "downloadFile onComplete");
                    }
                });
    }
}
