/*
 * createM3U8FileOne does all file and network work on a thread named m3u8-create and touches
 * videoView only through runOnUiThread; if any step throws, the player gets the original remote
 * url instead. The key file and playlist live in the cache's m3u8 folder, named from the URL's
 * time string, so a second run for the same time overwrites them. isUseEncrypt only adapts its
 * listener to M3U84FlutterUtils.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8;

import android.app.Activity;

import com.belvirex.qiaoanzhilian.ui.activity.download_helper.XUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_video.ijk.IjkVideoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 播放加密的云视频 m3u8：把列表改写成本地文件（分片地址补全，密钥指向用设备 id 和密码算出的本地密钥文件）后交给播放器
 */
public class M3U8Utils {

    /**
     * Matches the whole URI="..." attribute; a key line without one is written out unchanged.
     */
    private static final Pattern KEY_URI = Pattern.compile("URI=\"[^\"]*\"");

    public interface EncryptListener {
        void onResult(boolean isEncrypt);
    }

    private static final M3U8Utils INSTANCE = new M3U8Utils();

    public static M3U8Utils getInstance() {
        return INSTANCE;
    }

    /**
     * 在主线程回答 m3u8 是否加密
     */
    public void isUseEncrypt(String url, EncryptListener listener) {
        M3U84FlutterUtils.isEncrypt(url, listener::onResult);
    }

    /**
     * 在子线程生成本地 m3u8，成功后在主线程交给 videoView 播放
     */
    public void createM3U8FileOne(String url, IjkVideoView videoView, boolean isAutoRetry, NewDeviceInfo deviceInfo, Activity activity) {
        new Thread(() -> {
            try {
                File dir = new File(activity.getCacheDir(), "m3u8");
                dir.mkdirs();
                String time = XUtil.getTimeString(url);
                String md5 = new DecryptInputStream().md5(deviceInfo.getUId() + "&" + deviceInfo.getDevicePasswd() + "&Belvirex&" + time);
                File keyFile = new File(dir, "key_" + time);
                try (FileOutputStream out = new FileOutputStream(keyFile)) {
                    // The first 16 hex characters of the MD5, built from the device id, password,
                    // a fixed tag and the time, are written as 16 ASCII bytes.
                    out.write(md5.substring(0, 16).getBytes(StandardCharsets.UTF_8));
                }
                URL base = new URL(url);
                StringBuilder sb = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(base.openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.startsWith("#EXT-X-KEY")) {
                            Matcher m = KEY_URI.matcher(line);
                            // quoteReplacement stops a '$' or '\' in the file URI from being read
                            // as a group reference by replaceFirst.
                            line = m.replaceFirst(Matcher.quoteReplacement("URI=\"" + keyFile.toURI() + "\""));
                        } else if (!line.isEmpty() && !line.startsWith("#")) {
                            // Segment lines are resolved against the playlist URL, so a bare file
                            // name takes the playlist's folder and a full URL stays as it is.
                            line = new URL(base, line).toString();
                        }
                        sb.append(line).append('\n');
                    }
                }
                File m3u8 = new File(dir, "play_" + time + ".m3u8");
                try (FileOutputStream out = new FileOutputStream(m3u8)) {
                    out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                }
                activity.runOnUiThread(() -> {
                    videoView.setVideoPath(m3u8.getAbsolutePath());
                    // The path is always set; playback starts here only when isAutoRetry is true.
                    if (isAutoRetry) {
                        videoView.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> videoView.setVideoPath(url));
            }
        }, "m3u8-create").start();
    }
}
