/*
 * Shows an H5 page in a WebView, started through startWith with a URL, a title and an optional
 * JSON payload. URLs are checked with H5Helper.verify before loading: the initial URL, clicked
 * links and links from windows the page opens. A failed check shows H5ExceptionTools' exception
 * page instead. Each time a page finishes loading, a non-empty toH5Json is passed to the page's
 * init_product function. The page calls back into Java through MyJsInterface, exposed under the
 * name "webkit", for analytics, WeChat mini-program launches, navigation, title updates, customer
 * service and a payment flag. The back key and the back button walk the WebView history before
 * finishing.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.belvirex.androidmysdk.help.cls.ClsLogger;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.biz_vas.pay.PayConstant;
import com.belvirex.common.util.H5Helper;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.KfUtil;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;
import com.raldatro.lib_common_data.bean.WebClsEvent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class CommonH5Activity extends BaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView tv_title;
    public ImageView return_back;

    /**
     * url, title and toH5Json are copied from the launching intent's extras in onCreate.
     */
    public String url;
    public String title;
    private String toH5Json;

    /**
     * Must run before initWebViewSet and before the title is set in onCreate, since both use the
     * views found here.
     */
    private void initView() {
        webView = findViewById(R.id.webview);
        tv_title = findViewById(R.id.title_tv);
        return_back = findViewById(R.id.return_back);
        progressBar = findViewById(R.id.progress_bar);

        return_back.setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSet() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultFontSize(16);
        webSettings.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);
        // The interface is given this activity as its Context, which lets closeAppPage finish it.
        CommonH5Activity.MyJsInterface mji = new CommonH5Activity.MyJsInterface(this);
        // Pages reach these methods as window.webkit. @JavascriptInterface methods run on a
        // WebView background thread, which is why UI work below goes through UiThreadUtil.
        webView.addJavascriptInterface(mji, "webkit");
        webView.setInitialScale(100);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 遇到ssl证书问题时不继续访问，隐私协议页面也一样
                handler.cancel();

            }

            //点击链接从当前活动打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation. A verified URL returns false and the
                // WebView loads it itself; an unverified one shows the exception page and is not
                // loaded.
                boolean h5Verify = H5Helper.verify(url);
                LogUtil.d("TAG", "url:" + url +",h5Verify:" + h5Verify);
                if (!h5Verify){
                    H5ExceptionTools.showH5Ex(CommonH5Activity.this, url);
                }
                return !h5Verify;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("TAG", "toH5Json:" + toH5Json);
                // This runs after every finished page, including later navigations, so
                // init_product is called again each time. The JSON is spliced in unquoted:
                // {"id":1} becomes javascript: init_product({"id":1}).
                if (!TextUtils.isEmpty(toH5Json)) {
                    if (webView != null) {
                        webView.loadUrl("javascript: init_product(" + toH5Json + ")");
                    }
                }
            }
        });

        //监听进度和标题
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Handles window.open and target links. A WebView that is never added to the
                // layout receives the new window, and its first verified URL is loaded into the
                // main webView instead.
                WebView newWebView = new WebView(webView.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                        boolean h5Verify = H5Helper.verify(url);
                        LogUtil.d("TAG", "url:" + url +",h5Verify:" + h5Verify);
                        if (!h5Verify){
                            H5ExceptionTools.showH5Ex(CommonH5Activity.this, url);
                        }else {
                            webView.loadUrl(url);
                        }
                        return !h5Verify;
                    }
                });
                // Per the WebChromeClient contract, resultMsg.obj carries the transport.
                // sendToTarget hands over the new WebView, and returning true reports that a
                // window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            //进度判断
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        // Once hidden at 100, this class never makes the bar visible again for
                        // later loads.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            //动态获取标题
            @Override
            public void onReceivedTitle(WebView view, String getWebTitle) {
                super.onReceivedTitle(view, getWebTitle);
                String url = view.getUrl();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(getWebTitle)) {
                    Uri uri = Uri.parse(url);
                    if (!url.endsWith(getWebTitle) &&
                            (uri.getHost() == null || !getWebTitle.startsWith(uri.getHost()))) {
                        if (tv_title != null) {
                            tv_title.post(() -> tv_title.setText(getWebTitle));
                        }
                    }
                }
            }
        });
    }

    /**
     * toH5Json may be null; then init_product is never called.
     */
    public static void startWith(Context context, String url, String title, String toH5Json) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        toH5Json = getIntent().getStringExtra("toH5Json");
        tv_title.setText(title);
        initWebViewSet();
        // On a failed check, nothing is loaded into the WebView.
        if (H5Helper.verify(url)) {
            webView.loadUrl(url);
        }else{
            H5ExceptionTools.showH5Ex(this, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the WebView has history; otherwise the default handling
        // applies.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_h5;
    }
    /**
     * JSON shape expected by analyticsReport. Platform "All", "UM" or "Belvirex" selects the tracer,
     * case-sensitively. Any other value, or a missing eventId or platform, drops the event without
     * notice.
     */
    public static class WebTraceEvent {
        public String platform;
        public String eventId;
        public String label;
        public Map<String,Object> eventAttribute;
    }
    /**
     * Created lazily by the first analytics call from JavaScript and shared by both analytics
     * methods.
     */
    private Gson mGson;
    /**
     * Non-static, so the methods can use the activity's tv_title, mGson and finish.
     */
    public class MyJsInterface {
        private final Context mContext;

        public MyJsInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void analyticsReport(String eventJson) {
            if (mGson == null) {
                mGson = new Gson();
            }
            LogUtil.d("埋点 analyticsReport" + eventJson);
            // Gson returns null for null or empty input, hence the null check; malformed JSON
            // throws JsonSyntaxException.
            CommonH5Activity.WebTraceEvent webTraceEvent =  mGson.fromJson(eventJson, CommonH5Activity.WebTraceEvent.class);
            if (webTraceEvent != null && !TextUtils.isEmpty(webTraceEvent.eventId) && !TextUtils.isEmpty(webTraceEvent.platform)) {
                EventTracer.Builder builder = null;
                // platform was checked as non-empty above, so this switch never sees null.
                switch (webTraceEvent.platform){
                    case "All":
                        builder = EventTracer.typeBoth();
                        break;
                    case "UM":
                        builder = EventTracer.typeUmeng();
                        break;
                    case "Belvirex":
                        builder = EventTracer.typeSelf();
                        break;
                    default:
                        break;
                }
                if (builder != null) {
                    builder.eventId(webTraceEvent.eventId).label(webTraceEvent.label).attribute(webTraceEvent.eventAttribute).trace();
                }
            }
        }

        @JavascriptInterface
        public void analyticsReportCls(String eventJson) {
            if (mGson == null) {
                mGson = new Gson();
            }
            LogUtil.d("埋点 analyticsReportCls" + eventJson);
            WebClsEvent webClsEvent = mGson.fromJson(eventJson, WebClsEvent.class);
            if (webClsEvent != null && !TextUtils.isEmpty(webClsEvent.getEventId())) {
                // The event's param object is serialized back to a JSON string before reporting.
                ClsLogger.reportEvent(true, webClsEvent.getScenc(), webClsEvent.getEventId(), webClsEvent.getSpmB(), mGson.toJson(webClsEvent.getParam()));
            }
        }

        @JavascriptInterface
        public void twecallResult(String str) {
            if (str == null) {
                return;
            }

            LogUtil.d("跳转到小程序", str);

            JSONObject json = JSON.parseObject(str);
            if (json == null) {
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

            // Each key is optional; a missing key leaves that Req field at its default.
            if (json.containsKey("userName")) {    // 填小程序原始id
                req.userName = json.getString("userName");
            }
            if (json.containsKey("path")) {   // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.path = json.getString("path");
            }
            if (json.containsKey("miniProgramType")) {   // 可选打开 开发版，体验版和正式版
                req.miniprogramType = json.getInteger("miniProgramType");
            }
            api.sendReq(req);
        }

        // H5页面调用，关闭app内当前页面
        @JavascriptInterface
        public void closeAppPage() {
            // finish is posted to the UI thread because this method is called on the JavaScript
            // thread.
            UiThreadUtil.runOnUiThread(() -> {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            });
        }

        @JavascriptInterface
        public void updatePageTitle(String title) {
            if (tv_title != null) {
                // The text is posted to the UI thread for the same reason.
                UiThreadUtil.runOnUiThread(() -> tv_title.setText(title));
            }
        }

        @JavascriptInterface
        public void openFeedBack() {
            Intent intent = new Intent(mContext, FeedBackActivity.class);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void jumpPage(String str) {
            // Only url is required; deviceId and title stay "" when absent.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            JSONObject json = JSON.parseObject(str);
            if (json == null) {
                return;
            }

            String deviceId = "";
            String url = "";
            String title = "";

            if (json.containsKey("deviceId")) {    // 设备ID
                deviceId = json.getString("deviceId");
            }

            if (json.containsKey("url")) {
                url = json.getString("url");
            }

            if (json.containsKey("title")) {
                title = json.getString("title");
            }

            if (TextUtils.isEmpty(url)) {
                return;
            }

            // The outer activity, not mContext, is passed as the launching context.
            BannerHelp.jumpPage(CommonH5Activity.this, deviceId, url, title);
        }

        @JavascriptInterface
        public void goReconfigureTheNetwork() {
            Intent intent = new Intent(mContext, AddDeviceActivity.class);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void appleCloseWebPage() {
            // Finishes directly from the JavaScript thread, unlike closeAppPage.
            finish();
        }

        @JavascriptInterface
        public void OnlineService(String jsonData){
            LogUtil.d("接收到的数据：" + jsonData);
            // The raw JSON is handed to KfUtil unparsed.
            KfUtil.getInstance().initChart(jsonData);
        }

        @JavascriptInterface
        public void weChatCycle(int weChatCycle, String message){
            // 微信周期扣款标志
            Log.i("TAG",  "微信周期扣款方法:" + weChatCycle + "  url:" + message);
            // Stores the cycle flag and message in PayConstant for the payment code to read.
            PayConstant.setWeChatCycle(weChatCycle, message);
        }
    }
}
