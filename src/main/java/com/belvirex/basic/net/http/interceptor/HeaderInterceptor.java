/*
 * Builds client-identity headers on a request builder: package name, version name, platform, phone
 * model and language tag. intercept applies them to every outgoing request. addClientHeaders is
 * public and static so another interceptor can add the same set to its own builder. With no
 * application context, or a failed package lookup, package and version are still sent, as empty
 * strings.
 */
package com.belvirex.basic.net.http.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.belvirex.basic.app.BasicApplication;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's package, version, platform and language to every request.
 */
public class HeaderInterceptor implements Interceptor {

    public static Request.Builder addClientHeaders(Request.Builder builder) {
        Context context = BasicApplication.getAppContext();
        String packageName = "";
        String versionName = "";
        if (context != null) {
            packageName = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                versionName = info.versionName == null ? "" : info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // header() replaces any earlier value under the same name, so a caller's own
        // X-Package-Name or Accept-Language is overwritten here.
        return builder.header("X-Package-Name", packageName)
                .header("X-Client-Version", versionName)
                .header("X-Platform", "android")
                .header("X-Phone-Model", Build.MODEL == null ? "" : Build.MODEL)
                .header("Accept-Language", Locale.getDefault().toLanguageTag());
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(addClientHeaders(chain.request().newBuilder()).build());
    }
}
