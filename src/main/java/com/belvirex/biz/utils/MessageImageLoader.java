/*
 * Shows message images in ImageViews through Glide and handles two kinds of URL. A plain URL goes
 * straight to Glide. A URL containing "_enc" is downloaded with OkHttp on a five-thread pool into
 * the app cache and passed to DecryptUtil with values derived from account, device and the URL's
 * time field. The file is then remembered in an in-memory key-to-file map and shown. Each view is
 * tagged with its key, so a recycled view that has moved on to another image is not overwritten,
 * and views asking for a key already downloading wait in a per-key list. Images for lock devices
 * are rotated 90 degrees.
 */
package com.belvirex.biz.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.concurrent.builder.AbstractBuilder;
import com.belvirex.basic.net.http.okhttp.OKHttpUtil;
import com.belvirex.biz.R;
import com.belvirex.common.util.DecryptUtil;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.view.RotateTransformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MessageImageLoader {

    /**
     * Finished downloads by key, written only on the UI thread after decryption, so a hit means
     * the file has already been processed. Entries are never removed here.
     */
    private final ConcurrentHashMap<String, File> imageFileMap = new ConcurrentHashMap<>();
    // Views that asked for an image while its download was still running, by key
    private final ConcurrentHashMap<String, List<ImageView>> loadingViews = new ConcurrentHashMap<>();
    /**
     * Built lazily on the first encrypted load and reused afterwards as a fixed pool of five
     * threads.
     */
    private AbstractBuilder<ExecutorService> abstractBuilder;
    /**
     * Ends with a separator because createFile appends the file name directly to it.
     */
    public String cacheDir;

    /**
     * Ensures the cache directory exists, then returns a new empty file named after the key plus
     * ".jpg". Any earlier file of that name is deleted, so a repeat download starts from zero
     * bytes. Returns null if the file cannot be created.
     */
    private File createFile(String fileName) {
        File tempFile = new File(cacheDir);
        tempFile.mkdirs();
        tempFile = new File(cacheDir + fileName + ".jpg");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        try {
            tempFile.createNewFile();
        } catch (IOException ignored) {
            return null;
        }
        return tempFile;
    }

    public interface DownloadCallback {
        void onComplete(File file);

        void onFail(String e);
    }

    public static synchronized MessageImageLoader getInstance() {
        return MInstanceHolder.mInstance;
    }

    /**
     * Drops the query string, takes the last path segment, treats '_' like '-', and keeps the
     * second field, cut to at most 10 characters. For example, "a/b/img_1234567890123_enc.jpg"
     * gives the field "1234567890123" and then "1234567890". A segment with no '_' or '-' throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getTimeString(String url) {
        String time = "";
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            time = url.substring(url.lastIndexOf("/") + 1).replaceAll("_", "-").split("-")[1];
            if (time.length() > 10) {
                time = time.substring(0, 10);
            }
        }
        return time;
    }

    /**
     * Returns at once; results arrive on an OkHttp background thread. An empty URL returns without
     * calling either callback method.
     */
    public void downloadFile(String url, String fileName, DownloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        // A new client is built from OKHttpUtil's builder for every download.
        OkHttpClient okHttpClient = OKHttpUtil.createOkHttpBuilder().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail("");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status other than 200 counts as failure, including other 2xx codes, and the
                // body is closed before reporting.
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
                    // If createFile returns null, the FileOutputStream constructor throws and the
                    // catch below reports onFail.
                    File file = createFile(fileName);
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // Flushed before onComplete so the callback sees every byte; the streams are
                    // closed only afterwards, in finally.
                    fos.flush();
                    callback.onComplete(file);
                } catch (Exception e) {
                    // Any exception, including one thrown from onComplete itself, is reported as
                    // onFail.
                    callback.onFail("");
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * 加载图片
     *
     * @param imgUrl      加载图片url
     * @param imageView   显示图片控件
     * @param account     账号
     * @param deviceId    设备ID
     * @param isLockDevice 是否是门锁设备
     */
    public void loadImage(String imgUrl, ImageView imageView, final String account, final String deviceId, boolean isLockDevice) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        if (imgUrl.contains("_enc")) {
            // Key also serves as the tag and the decryption seed
            final String key = account + "&" + deviceId + "&Acme&" + getTimeString(imgUrl);
            // Tagging before the cache check lets a download still running for an older key see
            // that this view has been reused.
            imageView.setTag(key);
            File imageFile = imageFileMap.get(key);
            // Cached and still on disk: drawn immediately, without the placeholder options.
            if (imageFile != null && imageFile.exists()) {
                if (isLockDevice) {
                    Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(imageFile)).transform(new RotateTransformation(90f)).into(imageView);
                } else {
                    Glide.with(BasicApplication.getAppContext()).load(Uri.fromFile(imageFile)).into(imageView);
                }
                return;
            }
            // A download for this key is already running, so the view waits in the list and is
            // retried when that download ends.
            if (loadingViews.containsKey(key)) {
                loadingViews.get(key).add(imageView);
                return;
            }
            // An empty list marks the key as in flight until onComplete or onFail removes it. The
            // first requesting view is not in this list; the callbacks capture it instead.
            loadingViews.put(key, new ArrayList<>());
            if (abstractBuilder == null) {
                abstractBuilder = ThreadPool.Builder.fixed(5).setImmediatelyShutdown(false).builder();
            }
            abstractBuilder.execute(() -> downloadFile(imgUrl, key, new DownloadCallback() {
                @Override
                public void onComplete(File file) {
                    DecryptUtil decryptUtil = new DecryptUtil();
                    // Both decryption arguments come from the MD5 of the key: the whole digest and
                    // its first 16 characters.
                    String md5 = decryptUtil.md5(key);
                    String decryptKey = md5.substring(0, 16);
                   decryptUtil.decryptData(file.getAbsolutePath(), md5,decryptKey);
                    UiThreadUtil.runOnUiThread(() -> {
                        // Cached on the UI thread before the waiting views are retried, so those
                        // retries take the cache branch.
                        imageFileMap.put(key, file);
                        // Draws only if the view still wants this key; a view retagged with
                        // another key, or cleared to null, is left alone.
                        if (key.equals(imageView.getTag())) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.menu_item_large_bg);
                            requestOptions.error(R.drawable.menu_item_large_bg);
                            requestOptions.dontAnimate();
                            if (isLockDevice) {
                                Glide.with(BasicApplication.getAppContext())
                                        .load(Uri.fromFile(file))
                                        .apply(requestOptions)
                                        .transform(new RotateTransformation(90f))
                                        .into(imageView);
                            } else {
                                Glide.with(BasicApplication.getAppContext())
                                        .load(Uri.fromFile(file))
                                        .apply(requestOptions)
                                        .into(imageView);
                            }
                            // Clearing the tag stops this view from matching the key again.
                            imageView.setTag(null);
                        }
                        // remove both ends the in-flight mark and hands back the waiting views.
                        // Each view still tagged with the key goes through loadImage again and now
                        // finds the file in the map.
                        for (ImageView view : loadingViews.remove(key)) {
                            if (key.equals(view.getTag())) {
                                loadImage(imgUrl, view, account, deviceId, isLockDevice);
                            }
                        }
                    });
                }

                @Override
                public void onFail(String e) {
                    UiThreadUtil.runOnUiThread(() -> {
                        // Nothing is cached on failure, so the next request downloads again. The
                        // requesting view and each waiting view still tagged with the key show the
                        // fallback drawable.
                        Glide.with(BasicApplication.getAppContext()).load(R.drawable.menu_item_large_bg).into(imageView);
                        for (ImageView view : loadingViews.remove(key)) {
                            if (key.equals(view.getTag())) {
                                Glide.with(BasicApplication.getAppContext()).load(R.drawable.menu_item_large_bg).into(view);
                            }
                        }
                    });
                }
            }));
        } else {
            // Clearing the tag detaches this view from any encrypted download still running for
            // it, so that download will not draw over this image.
            imageView.setTag(null);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.menu_item_large_bg);
            requestOptions.error(R.drawable.menu_item_large_bg);
            requestOptions.dontAnimate();
            if (isLockDevice) {
                Glide.with(BasicApplication.getAppContext())
                        .load(imgUrl)
                        .apply(requestOptions)
                        .transform(new RotateTransformation(90f))
                        .into(imageView);
            } else {
                Glide.with(BasicApplication.getAppContext())
                        .load(imgUrl)
                        .apply(requestOptions)
                        .into(imageView);
            }
        }
    }

    private MessageImageLoader() {
        // All downloaded files go under a "cloud" folder in the app's cache directory.
        cacheDir = BasicApplication.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "cloud" + File.separator;
    }

    /**
     * The single instance is created when this holder class is first initialised, which happens on
     * first access to mInstance, normally through getInstance.
     */
    public static final class MInstanceHolder {
        public static final MessageImageLoader mInstance = new MessageImageLoader();

        private MInstanceHolder() {
        }
    }


}
