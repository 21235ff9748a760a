/*
 * Request bodies that keep the nonce they were built with, so interceptors or later code can read
 * it back through getNonce. createEncryptBody sends plain UTF-8 JSON when GlobalSettingManager
 * reports HTTP encryption off, and otherwise the bytes from HttpAesUtils.encrypt(json, nonce) as
 * an octet-stream. Both branches go through the private create overloads, which wrap a byte array
 * in an anonymous subclass.
 */
package com.belvirex.basic.net.http.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.setting.GlobalSettingManager;
import com.belvirex.basic.util.security.HttpAesUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;

public abstract class MainServiceRequestBody extends RequestBody {
    private String nonce;

    public MainServiceRequestBody(String nonce) {
        this.nonce = nonce;
    }

    @NonNull
    private static MainServiceRequestBody create(@Nullable final MediaType contentType,
                                                 final byte[] content, final String nonce) {
        // Sends the whole array: offset 0, count equal to its length.
        return create(contentType, content, 0, content.length, nonce);
    }

    public static MainServiceRequestBody createEncryptBody(String nonce, String json) {
        LogUtil.d("MainServiceRequestBody", "nonce = " + nonce);
        MainServiceRequestBody body = null;
        // The same nonce is stored on the body in both branches, even when it is not used to
        // encrypt.
        if (!GlobalSettingManager.get().isHttpEncrypt()) {
            body = MainServiceRequestBody.create(MediaType.parse("application/json"), json.getBytes(java.nio.charset.StandardCharsets.UTF_8), nonce);
        } else {
            body = MainServiceRequestBody.create(MediaType.parse("application/octet-stream"), HttpAesUtils.encrypt(json, nonce), nonce);
        }
        return body;
    }

    public String getNonce() {
        return nonce;
    }

    /**
     * checkOffsetAndCount throws when the slice falls outside the array; for a 10-byte array,
     * offset 0 and count 10 pass, offset 5 and count 6 fail. The array is captured, not copied, so
     * writeTo can be called again on a retry and sends the same bytes.
     */
    @NonNull
    private static MainServiceRequestBody create(@Nullable final MediaType contentType,
                                                 final byte[] content, final int offset,
                                                 final int byteCount, final String nonce) {
        if (content == null) {
            throw new NullPointerException("content == null");
        }
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new MainServiceRequestBody(nonce) {
            @Override
            @Nullable
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Matches exactly the byteCount bytes that writeTo writes, letting OkHttp send a
                // fixed Content-Length.
                return byteCount;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content, offset, byteCount);
            }

        };
    }
}
