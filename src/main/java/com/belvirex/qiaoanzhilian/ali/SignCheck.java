/*
 * Computes the SHA1 fingerprint of the app's first signing certificate and compares it with the
 * expected value given to the constructor. A failure to read the signature is logged and yields an
 * empty fingerprint.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.belvirex.basic.log.LogUtil;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 校验安装包签名：取签名证书的SHA1（冒号分隔的大写十六进制），与正式签名比较。
 */
public class SignCheck {

    private static final String TAG = "SignCheck";

    private final Context mContext;
    private final String mRealCer;

    public SignCheck(Context context, String realCer) {
        mContext = context;
        mRealCer = realCer;
    }

    public String getCertificateSHA1() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed, so a package with several signers is judged by
            // its first.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) sb.append(':');
                // The formatter treats a byte as unsigned, so -1 gives "FF" and 10 gives "0A". A
                // 20-byte SHA1 becomes 20 pairs joined by 19 colons.
                sb.append(String.format(Locale.US, "%02X", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e(TAG, "read signature failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * True only when the package is signed with the release certificate.
     */
    public boolean check() {
        // Trimming plus a case-insensitive compare let a lowercase or space-padded expected value
        // match. A null expected value returns false without reading the package.
        return mRealCer != null && mRealCer.trim().equalsIgnoreCase(getCertificateSHA1());
    }
}
