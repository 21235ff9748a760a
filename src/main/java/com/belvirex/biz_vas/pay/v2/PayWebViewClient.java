/*
 * Routes every navigation inside a payment WebView: each URL is either rejected through the verify
 * callback, handed to an external app by intent, reloaded in the same WebView, or loaded with a
 * chosen Referer header. shouldOverrideUrlLoading is the single entry point and tests the URL in a
 * fixed order: H5Helper verification, app schemes, the pay_result.html page, PayConstant result
 * prefixes, then order pages. The static redirect_url and mDeviceId are shared by all instances
 * and are read or written while routing. SSL errors always cancel the load.
 */
package com.belvirex.biz_vas.pay.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.R;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.H5Helper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayWebViewClient extends WebViewClient {

    private Activity mActivity;

    /**
     * Static, yet assigned in the constructor, so the most recently built instance decides the
     * value every instance appends to "renew" result URLs.
     */
    public static String mDeviceId;
    /**
     * Holds the redirect target captured during routing, either a whole result URL or the decoded
     * redirect/referer value of an order page; it starts empty.
     */
    public static String redirect_url = "";

    /**
     * May be null; in that case URLs that fail H5Helper.verify are not reported and fall through
     * to the routing below.
     */
    private IVerfityResult iVerfityResult;

    public PayWebViewClient(Activity mActivity, String mDeviceId, IVerfityResult iVerfityResult) {
        this.mActivity = mActivity;
        this.mDeviceId = mDeviceId;
        this.iVerfityResult = iVerfityResult;
    }

    public interface IVerfityResult {
        void onVerfityEx(String url);
    }

    private String formatDomainName(String urlStr) {
        try {
            int index = urlStr.indexOf("redirect_url");
            if (index == -1) return "";
            // skip "redirect_url=" so only the target address is decoded
            String urlDecode = Uri.decode(urlStr.substring(index + 13));
            return "https://" + urlDecode.replaceFirst("https://", "").split("/")[0];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 阿里支付
     */
    private void toAliPay(String url) {
        if (null != mActivity) {
            try {
                // Starting the activity throws when no app handles the URL, and that case shows a
                // toast instead of crashing.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                LogUtil.d("请确保已经安装并登录支付宝");
                Toast.makeText(mActivity, R.string.ensure_install_alipay, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 唤起微信支付
     *
     * @param aliPayUrl weixin:// 开头的链接
     */
    private void toWeChatPay(String aliPayUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(aliPayUrl));
        if (null != mActivity) {
            try {
                // Request code 100 goes back to the hosting activity's onActivityResult.
                mActivity.startActivityForResult(intent, 100);
            } catch (Exception e) {
                Toast.makeText(mActivity, R.string.make_sure_install_login_wechat, Toast.LENGTH_LONG).show();
                LogUtil.d("请确保已经安装并登录微信");

            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Toast.makeText(view.getContext(), R.string.ssl_cert_invalid,
                Toast.LENGTH_SHORT).show();
        // Cancels on every SSL error and never proceeds, so pages with certificate problems do not
        // load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.i("shouldOverrideUrlLoading 跳转地址: " + url);
        // Used twice: to reject early when a callback exists, and at the end to decide whether
        // unmatched URLs are loaded.
        boolean h5Verify = H5Helper.verify(url);
        LogUtil.i("TAG", "h5Verify:" + h5Verify);
        if (iVerfityResult != null) {
            if (!h5Verify) {
                iVerfityResult.onVerfityEx(url);
                return true;
            }
        }
        if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin://dl/business/")) {
            if (null != mActivity && !AppUtil.isInstallAppNew(mActivity, "com.tencent.mm")) {
                Toast.makeText(mActivity, R.string.ensure_install_wechat, Toast.LENGTH_LONG).show();
            } else {
                toWeChatPay(url);
            }
            return true;
        } else if (url.startsWith(PayConstant.ALI_PAY)) {
            if (null != mActivity && !AppUtil.isInstallAppNew(mActivity, "com.eg.android.AlipayGphone")) {
                Toast.makeText(mActivity, R.string.ensure_install_alipay, Toast.LENGTH_LONG).show();
            } else {
                // With the app present, this prefix is reloaded inside the WebView instead of
                // being started as an intent.
                view.loadUrl(url);
            }
            return true;
        }
        if (url.indexOf("?") > 0) {
            String url1 = url.substring(0, url.indexOf("?"));
            LogUtil.e("TAG", "url1:" + url1);
            String newString = url1.substring(url1.lastIndexOf("/") + 1);
            LogUtil.e("TAG", "newString:" + newString);
            if (newString.equals("pay_result.html")) {
                view.loadUrl(url);
                return true;
            }
        }
        // The first matching prefix wins, so these result pages are kept in the WebView before the
        // broad "alipay" substring test below can send them out.
        if (url.startsWith(PayConstant.getAliPayResult())) {//阿里支付结果回调
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getLtfcAliPayResult())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getLtfcAliPayResultLenovo())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getAliCloudPlayResult())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getAliLtfcPlayResult())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getYiYuanPayResult())) {//1元服务支付结果回调
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getPhoneReminderResult())) {
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getTianYiPayResult())) {//天翼支付结果回调
            view.loadUrl(url);
            return true;
        } else if (url.startsWith(PayConstant.getHuahaiPayResult())) {//华海支付结果回调
            // The full result URL is stored; for "renew" URLs the device id is appended straight
            // to the end, so that URL must end where the id belongs.
            PayWebViewClient.redirect_url = url;
            if (url.contains("renew")) {
                view.loadUrl(url + mDeviceId);
            } else {
                view.loadUrl(url);
            }
            return true;
        } else if (url.contains("platformapi/startApp") || url.contains("alipays") || url.contains("alipay")) {
            toAliPay(url);
            return true;
        } else {
            Log.i("TAG", "url--1:" + url);
            if (url.contains(PayConstant.WEI_XIN_ORDER_PAGE) || url.contains(PayConstant.WECHATCYCLE_URL)) {
                Map<String, String> headers = new HashMap<>();
                Log.i("TAG", "PayConstant.referer:" + PayConstant.referer);
                // With mStatus 1, PayConstant.referer is used unless it is empty and the URL
                // carries redirect_url, in which case the host is derived; otherwise the derived
                // host or the default H5 URL is used.
                if (PayConstant.mStatus == 1) {
                    if (url.contains("redirect_url")) {
                        if (TextUtils.isEmpty(PayConstant.referer)) {
                            headers.put("Referer", formatDomainName(url));
                        } else {
                            headers.put("Referer", PayConstant.referer);
                        }
                    } else {
                        headers.put("Referer", PayConstant.referer);
                    }
                } else {
                    if (url.contains("redirect_url")) {
                        headers.put("Referer", formatDomainName(url));
                    } else {
                        headers.put("Referer", CommonConstant.WEI_XIN_PAY_TO_H5_URL);
                    }
                }
                // If the app is missing, only a toast appears, nothing is loaded, and the method
                // still ends by returning true.
                if (null != mActivity && !AppUtil.isInstallAppNew(mActivity, "com.tencent.mm")) {
                    Toast.makeText(mActivity, R.string.ensure_install_wechat, Toast.LENGTH_LONG).show();
                } else {
                    int i = url.indexOf("&redirect_url");
                    if (i > 0) {
                        int j = i + 14;
                        try {
                            PayWebViewClient.redirect_url = url.substring(j);
                            Log.i("TAG", "redirect_url--aaaa：" + PayWebViewClient.redirect_url);
                            String decodeUrl = URLDecoder.decode(URLDecoder.decode(PayWebViewClient.redirect_url, "UTF-8"), "UTF-8");
                            int k = decodeUrl.indexOf("&header");
                            if (k != -1) {
                                PayWebViewClient.redirect_url = decodeUrl.substring(0, k);
                                Log.i("TAG", "redirect_url--bbbb：" + PayWebViewClient.redirect_url);
                            }
                            url = url.substring(0, i);
                        } catch (StringIndexOutOfBoundsException | UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // "&referer=" has 9 characters, so k is where its value starts; when present
                    // it replaces any redirect_url set above.
                    if (url.contains("&referer=")) {
                        int k = url.indexOf("&referer=") + 9;
                        if (k > 0) {
                            PayWebViewClient.redirect_url = url.substring(k);
                            Log.i("TAG", "redirect_url--微信周期：" + PayWebViewClient.redirect_url);
                        }
                    }
                    Log.i("TAG", "headers--1:" + headers + "  url:" + url);
                    // No return follows the load, so control goes on to the scheme check below.
                    view.loadUrl(url, headers);
                }
            } else if (h5Verify) {
                view.loadUrl(url);
                return true;
            }
            // Reached after order-page handling or after a failed verification with no callback.
            // Every case returns true except a verified order URL without an http prefix, which
            // returns false.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return !h5Verify;
            }
            return true;
        }
    }
}
