/*
 * Shows a web page in a WebView under a title bar, opened through startWith with a URL, a title
 * and optional JSON. When the JSON is present, it is appended as a "params" query parameter. Back
 * first walks the WebView history before closing the screen.
 */
package com.belvirex.biz.about_us;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvirex.biz.R;

/**
 * An H5 help page (common problems, indicator description) with a title bar.
 * Extras: "url", "title" and, optionally, "params" (JSON handed to the page as the params query).
 */
public class CommonProblemActvity extends Activity {

    private WebView mWebView;

    public static void startWith(Context context, String url, String title, String json) {
        Intent intent = new Intent(context, CommonProblemActvity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("params", json);
        // Starting from a non-Activity context, such as the application, needs NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem_biz);
        TextView tvTitle = findViewById(R.id.tv_title_biz);
        findViewById(R.id.iv_back_biz).setOnClickListener(v -> onBackPressed());
        mWebView = findViewById(R.id.webview_biz);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());

        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("title"));
        String url = intent.getStringExtra("url");
        // With no URL, the title is still shown but the page stays blank.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String params = intent.getStringExtra("params");
        if (!TextUtils.isEmpty(params)) {
            // appendQueryParameter encodes the JSON so its braces and quotes survive. Any existing
            // query is kept, and params is added after it.
            url = Uri.parse(url).buildUpon().appendQueryParameter("params", params).build().toString();
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page in the WebView, and leaves the screen only when there
        // is no history.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
