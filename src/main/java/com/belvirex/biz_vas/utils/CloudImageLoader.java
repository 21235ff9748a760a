/*
 * Loads images into ImageViews. URLs containing "_enc" are downloaded with OkHttp into a "cloud"
 * folder in the app cache, passed with a key derived from the cache key to DecryptUtil, remembered
 * in memory and shown with Glide; all other URLs go straight to Glide. loadImage tags each view
 * with its cache key, so a download that finishes after the view was rebound does not overwrite
 * it. Downloads run on a fixed pool of five threads, created lazily.
 */
package com.belvirex.biz_vas.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.concurrent.builder.AbstractBuilder;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.biz_vas.R;
import com.belvirex.common.util.DecryptUtil;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.view.RotateTransformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class CloudImageLoader {

    public static final class MInstanceHolder {
        /**
         * The holder class builds the single instance the first time getInstance touches it.
         */
        public static final CloudImageLoader mInstance = new CloudImageLoader();

        private MInstanceHolder() {
        }
    }

    /**
     * Maps each cache key to its processed file; it lives only in memory, and loadImage still
     * checks that the file exists before using it.
     */
    private final ConcurrentHashMap<String, File> imageFileMap = new ConcurrentHashMap<>();

    public String cacheDir;

    public static synchronized CloudImageLoader getInstance() {
        return MInstanceHolder.mInstance;
    }

    private CloudImageLoader() {
        // Example result: "<cacheDir>/cloud/"; the trailing separator lets file names be appended
        // directly.
        this.cacheDir = BasicApplication.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "cloud" + File.separator;
    }

    /**
     * Makes sure the folder exists and replaces any old file with an empty "<name>.jpg". It
     * returns null on IOException, which makes the FileOutputStream in downloadFile throw and
     * report onFail.
     */
    private File createFile(String fileName) {
        File file = new File(cacheDir);
        file.mkdirs();
        file = new File(cacheDir + fileName + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public void downloadFile(String url, String fileName, DownloadCallback callback) {
        // An empty URL returns without calling either callback method.
        if (TextUtils.isEmpty(url)) return;
        Request request = new Request.Builder().url(url).build();
        Call call = OKHttpUtil.createOkHttpBuilder().build().newCall(request);
        // OkHttp runs these callbacks on its own threads, so the callback methods must not touch
        // views directly.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 with a body counts as success; any other response is closed before
                // failure is reported.
                if (response.body() == null || response.code() != 200) {
                    if (response.body() != null) {
                        response.close();
                    }
                    callback.onFail("");
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    File file = createFile(fileName);
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    callback.onComplete(file);
                } catch (Exception e) {
                    // Failures in creating or writing the file, and exceptions thrown by
                    // onComplete itself, all end up here as onFail.
                    callback.onFail("");
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    public void loadImage(String url, final ImageView view, final String alias, final String deviceId, final boolean isRotate) {
        if (TextUtils.isEmpty(url)) return;
        if (url.contains("_enc")) {
            // Example: alias "cam", deviceId "D1" and a URL ending "img_1700000000123_enc.jpg?x"
            // give "cam&D1&Belvirex&1700000000". This key also names the cached file and seeds the
            // decryption key.
            final String cacheKey = alias + "&" + deviceId + "&Belvirex&" + getTimeString(url);
            // The tag records which image the view currently wants; the download callback compares
            // against it.
            view.setTag(cacheKey);
            File file = imageFileMap.get(cacheKey);
            if (file != null && file.exists()) {
                if (isRotate) {
                    Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file)).transform(new RotateTransformation(90f)).into(view);
                } else {
                    Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file)).into(view);
                }
                return;
            }
            if (abstractBuilder == null) {
                // Created on the first encrypted cache miss and reused for later downloads.
                abstractBuilder = ThreadPool.Builder.fixed(5).setImmediatelyShutdown(false).builder();
            }
            abstractBuilder.execute(() -> {
                downloadFile(url, cacheKey, new CloudImageLoader.DownloadCallback() {
                    @Override
                    public void onComplete(File file) {
                        DecryptUtil decryptUtil = new DecryptUtil();
                        // The iv is decryptUtil.md5 of the cache key, and the key is the first 16
                        // characters of that string.
                        String iv = decryptUtil.md5(cacheKey);
                        String key = iv.substring(0, 16);
                        decryptUtil.decryptData(file.getAbsolutePath(), iv, key);
                        UiThreadUtil.runOnUiThread(() -> {
                            // The file is cached even when the view has been rebound, so the next
                            // request with this key skips the download.
                            imageFileMap.put(cacheKey, file);
                            if (cacheKey.equals(view.getTag())) {
                                if (isRotate) {
                                    Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file)).transform(new RotateTransformation(90f)).into(view);
                                } else {
                                    Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(file)).into(view);
                                }
                                // Clearing the tag keeps a second completion for the same key from
                                // reloading the view.
                                view.setTag(null);
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        UiThreadUtil.runOnUiThread(() -> {
                            // Unlike the success path, this fallback image is applied without
                            // checking the view's tag.
                            Glide.with(BasicApplication.getAppContext()).load(R.drawable.message_item_bg).into(view);
                        });
                    }
                });
            });
        } else {
            // Clearing the tag stops an earlier encrypted download for this view from replacing
            // the plain image later.
            view.setTag(null);
            if (isRotate) {
                Glide.with(BasicApplication.getAppContext()).load(url).transform(new RotateTransformation(90f)).into(view);
            } else {
                Glide.with(BasicApplication.getAppContext()).load(url).into(view);
            }
        }
    }

    private AbstractBuilder<ExecutorService> abstractBuilder;

    /**
     * Takes the last path segment without its query, treats "_" as "-", and returns its second
     * dash-separated part cut to at most 10 characters. The segment needs at least one separator,
     * or datas[1] throws; an empty URL gives "".
     */
    public static String getTimeString(String url) {
        String timeStr = "";
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            url = url.substring(url.lastIndexOf("/") + 1);
            url = url.replaceAll("_", "-");
            String[] datas = url.split("-");
            timeStr = datas[1];
            if (timeStr.length() > 10)
                timeStr = timeStr.substring(0, 10);
        }
        return timeStr;
    }

    /**
     * Both methods are called on OkHttp's background thread; onFail always receives an empty
     * message.
     */
    public interface DownloadCallback {
        public void onComplete(File file);

        public void onFail(String msg);
    }

}
