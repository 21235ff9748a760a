/*
 * Opens the paid algorithm purchase web page in a WebView and, once the page has loaded, hands it
 * the product id, package id and fee type that the caller put into the launch intent. The caller
 * starts this screen with startActivityForResult through one of the start overloads and picks a
 * requestCode to react to when the user comes back. The WebView is created from the layout in
 * onViewCreated, used for back navigation in onBackPressed, and destroyed in onDestroy.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 智能算法商品详情（购买）H5页：打开商品页后把商品id、套餐id、付费类型交给页面的init_product。
 * 调用方用requestCode等结果，购买后回来刷新。
 */
public class IntelligentDetailsH5Activity extends BelvirexBaseActivity {

    /**
     * Same as the five-argument start, but with a null fee type.
     */
    public static void start(Activity activity, int productId, int vasPkgId, int requestCode) {
        start(activity, productId, vasPkgId, requestCode, null);
    }

    /**
     * The three extras written here are the ones onViewCreated reads back by the same keys.
     */
    public static void start(Activity activity, int productId, int vasPkgId, int requestCode, String feeType) {
        Intent intent = new Intent(activity, IntelligentDetailsH5Activity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("vas_pkg_id", vasPkgId);
        intent.putExtra("fee_type", feeType);
        activity.startActivityForResult(intent, requestCode);
    }

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_details_h5;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.intelligent_details);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // If an extra is missing, each id falls back to 0 and the fee type to null. For example,
        // productId 12 and vasPkgId 5 give a map holding product_id 12 and vas_pkg_id 5.
        Map<String, Object> product = new HashMap<>();
        product.put("product_id", getIntent().getIntExtra("product_id", 0));
        product.put("vas_pkg_id", getIntent().getIntExtra("vas_pkg_id", 0));
        product.put("fee_type", getIntent().getStringExtra("fee_type"));
        String toH5Json = new Gson().toJson(product);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs on every onPageFinished, so init_product is called again after each
                // navigation inside the WebView and not only after the first load.
                view.loadUrl("javascript: init_product(" + toH5Json + ")");
            }
        });
        mWebView.loadUrl(CommonConstant.CLOUD_BUY_URL_NEW);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web page history first, and only closes the activity when the
        // WebView has no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. The null check covers a destroy that
        // comes before onViewCreated has assigned the field.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
