/*
 * Downloads a URL into a file in the background and reports the outcome through a callback.
 * downloadFile builds a request and enqueues it on a client made from OKHttpUtil's builder. A 200
 * response is streamed into the file that FileUtils.createFile returns, and onSuccess or onFail is
 * posted through HandlerTools.postToUi. An empty URL returns at once without any callback.
 */
package com.belvirex.basic.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belvirex.basic.net.http.okhttp.OKHttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {

    public static final String TAG = "DownloadUtils";

    public static void downloadFile(String url, String dirPath, String name, DownloadCallback callback) {
        // A null or empty URL makes no request and fires no callback, so a caller waiting on the
        // callback gets nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        // A new client is built for each download, and enqueue runs the methods below on OkHttp's
        // worker thread, which is why every result is posted through HandlerTools.
        OKHttpUtil.createOkHttpBuilder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callback != null) {
                    // Every failure path passes the same error code, so callers cannot tell the
                    // causes apart.
                    HandlerTools.getInstance().postToUi(() -> callback.onFail(""));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Only status 200 is accepted; any other code, such as 206 or 304, is reported as
                // a failure.
                if (response.body() == null || response.code() != 200) {
                    if (callback != null) {
                        HandlerTools.getInstance().postToUi(() -> {
                            callback.onFail("");
                        });
                    }
                    return;
                }
                // Copies in 2048-byte chunks until read returns -1 at end of stream, writing only
                // the len bytes each read filled.
                byte[] buf = new byte[2048];
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    final File file = FileUtils.createFile(dirPath, name);
                    fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        final int len = inputStream.read(buf);
                        if (len == -1) {
                            break;
                        }
                        fileOutputStream.write(buf, 0, len);
                    }
                    fileOutputStream.flush();
                    if (callback != null) {
                        HandlerTools.getInstance().postToUi(() -> callback.onSuccess(file));
                    }
                } catch (Exception e) {
                    // Errors from file creation or writing end here and are reported through
                    // onFail instead of propagating.
                    if (callback != null) {
                        HandlerTools.getInstance().postToUi(() -> callback.onFail(""));
                    }
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Results of downloadFile, posted through HandlerTools.postToUi; when a callback is given,
     * each download that passes the URL check gets one of the two.
     */
    public interface DownloadCallback {
        void onSuccess(File file);
        void onFail(String errorCode);
    }
}
