package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载一段云录像（m3u8）：把播放列表中的各个 ts 分片依次接到 mDownloadDir + mFileName 一个 ts 文件中，
 * 之后由调用者用 ffmpeg 转为 mp4
 */
public class VideoGunBallDownloadManager {

    public static String mDownloadDir = PathConfig.PATH_ROOT + File.separator + "m3u8" + File.separator;
    public static String mFileName = "download.ts";

    public interface VideoDownloadManagerCallback {
        void onSuccess();

        void onFail();

        /**
         * 下载进度，百分比
         */
        default void onProgress(int progress) {
        }
    }

    private final OkHttpClient client = new OkHttpClient();

    public void startDownload(DownloadTask task, VideoDownloadManagerCallback callback) {
        startDownload(task.getUrl(), callback);
    }

    /**
     * 在子线程中下载，结果在子线程中回调
     */
    public void startDownload(String url, VideoDownloadManagerCallback callback) {
        new Thread(() -> {
            boolean ok = false;
            try {
                ok = download(url, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            }
        }, "m3u8-download").start();
    }

    private boolean download(String url, VideoDownloadManagerCallback callback) throws IOException {
        HttpUrl playlistUrl = url == null ? null : HttpUrl.parse(url);
        if (playlistUrl == null) {
            return false;
        }
        new File(mDownloadDir).mkdirs();
        File target = new File(mDownloadDir + mFileName);
        String playlist = fetchText(playlistUrl);
        if (playlist == null) {
            return false;
        }
        List<HttpUrl> segments = new ArrayList<>();
        if (playlist.startsWith("#EXTM3U")) {
            for (String line : playlist.split("\n")) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                HttpUrl segment = playlistUrl.resolve(line);
                if (segment == null) {
                    return false;
                }
                // 主列表指向子列表时，取子列表中的分片
                if (segment.encodedPath().endsWith(".m3u8")) {
                    String sub = fetchText(segment);
                    if (sub == null) {
                        return false;
                    }
                    for (String subLine : sub.split("\n")) {
                        subLine = subLine.trim();
                        if (!subLine.isEmpty() && !subLine.startsWith("#")) {
                            segments.add(segment.resolve(subLine));
                        }
                    }
                    break;
                } else {
                    segments.add(segment);
                }
            }
        } else {
            segments.add(playlistUrl);
        }
        if (segments.isEmpty()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(target)) {
            for (int i = 0; i < segments.size(); i++) {
                HttpUrl segment = segments.get(i);
                if (segment == null) {
                    return false;
                }
                try (Response response = client.newCall(new Request.Builder().url(segment).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        return false;
                    }
                    try (InputStream in = body.byteStream()) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
                if (callback != null) {
                    callback.onProgress((i + 1) * 100 / segments.size());
                }
            }
        }
        return true;
    }

    private String fetchText(HttpUrl url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            return body.string();
        }
    }
}
