/*
 * Fetches an encrypted cloud video with OkHttp, saves it under the app's external files directory
 * in a cloud folder, decrypts the saved file with a key derived from the device credentials and a
 * time string taken from the URL, and reports the result through CloudVideoDownCallBack. The
 * request is asynchronous, so writing and decryption run on OkHttp's background thread, while
 * every callback is posted to the UI thread behind a null check on the callback. getTimeString
 * supplies the time part used both in the file name and in the key source string.
 */
package com.belvirex.qiaoanzhilian.ui.activity.download_helper;

import android.text.TextUtils;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.DecryptInputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XUtil {

    /**
     * A new OkHttpClient is built for each call, so downloads share no client state.
     */
    public static void downloadEncryptVideo(String url, String deviceId, String devicePasswd, CloudVideoDownCallBack cloudVideoDownCallBack) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UiThreadUtil.runOnUiThread(() -> {
                    if (cloudVideoDownCallBack != null) {
                        cloudVideoDownCallBack.downCloudVideoFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body or any status other than 200 is reported as failure without
                // writing a file.
                if (response.body() == null ){
                    UiThreadUtil.runOnUiThread(() ->{
                        if (cloudVideoDownCallBack != null) {
                            cloudVideoDownCallBack.downCloudVideoFail();
                        }
                    });
                    return;
                }

                if(response.code() != 200){
                    response.close();
                    UiThreadUtil.runOnUiThread(() ->{
                        if (cloudVideoDownCallBack != null) {
                            cloudVideoDownCallBack.downCloudVideoFail();
                        }
                    });
                    return;
                }
                DecryptInputStream decryptInputStream = new DecryptInputStream();
                // 存储下载文件的目录
                String basePath = String.valueOf(BasicApplication.getAppContext().getExternalFilesDir(null))
                        + File.separator + "cloud" + File.separator;
                String time = getTimeString(url);
                // For device d1, password p1 and time 1234567890, the key source is
                // "d1&p1&Belvirex&1234567890" and the file is d1&1234567890.mp4 in the cloud
                // folder.
                String str = deviceId + "&" + devicePasswd + "&Belvirex&" + time;
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    File file = new File(basePath);
                    file.mkdirs();
                    File saveFile = new File(basePath + deviceId + "&" + time + ".mp4");
                    // An existing file for the same device and time is deleted first, so a repeat
                    // download replaces it.
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }
                    saveFile.createNewFile();
                    fos = new FileOutputStream(saveFile);
                    // The body is copied in 2048-byte chunks until read returns -1, then flushed
                    // before decryption works on the saved file.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // 用设备uuid&设备passwd的MD5解密下载的文件
                    String md5 = decryptInputStream.md5(str);
                    String key = md5.substring(0, 16);
                    // decryptData gets the saved file's path, the full MD5 string and its first 16
                    // characters, and the success callback reports that same path once it returns.
                    decryptInputStream.decryptData(saveFile.getAbsolutePath(), md5, key);
                    UiThreadUtil.runOnUiThread(() -> {
                        if (cloudVideoDownCallBack != null) {
                            cloudVideoDownCallBack.downCloudVieoSuccess(saveFile.getAbsolutePath());
                        }
                    });
                } catch (Exception e) {
                    // Any exception while writing or decrypting is reported through
                    // downCloudVideoFail.
                    UiThreadUtil.runOnUiThread(() ->{
                        if (cloudVideoDownCallBack != null) {
                            cloudVideoDownCallBack.downCloudVideoFail();
                        }
                    });
                } finally {
                    // Both streams are closed here whatever happened, and errors while closing are
                    // ignored.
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

    /**
     * Strips any query string, then returns the ten characters after the last hyphen; for
     * "seg-1234567890abc.ts?x=1" the last hyphen is at index 3, so the result is "1234567890". A
     * null or empty input gives an empty string, and with no hyphen the index is -1, so the first
     * ten characters are returned.
     */
    public static String getTimeString(String cloudTsFile) {
        String str = "";
        if (!TextUtils.isEmpty(cloudTsFile)) {
            if (cloudTsFile.contains("?"))
                cloudTsFile = cloudTsFile.substring(0, cloudTsFile.indexOf("?"));
            int i = cloudTsFile.lastIndexOf('-');
            //第一个时间
            str = cloudTsFile.substring(i + 1, i + 1 + 10);
        }
        return str;
    }
    /**
     * Both methods are called only on the UI thread, through UiThreadUtil.runOnUiThread.
     */
    public interface CloudVideoDownCallBack {
        void downCloudVieoSuccess(String filePath);
        void downCloudVideoFail();
    }
}
