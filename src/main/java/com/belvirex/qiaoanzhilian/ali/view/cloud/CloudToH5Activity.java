/*
 * Hosts the value-added H5 page. It copies its extras to the names the common H5 page reads, then
 * installs a pay-aware WebView client that also passes toJsParam to the page's init_product after
 * each page load. The page calls native code through a "webkit" bridge, whose checkCardPassword
 * starts card validation. This activity, acting as FlowCardSecretView, receives the result and
 * either exchanges the card or dismisses the waiting dialog and shows a message.
 */
package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.belvirex.biz_vas.flow_card.FlowCardSecretExchangePresenterImpl;
import com.belvirex.biz_vas.flow_card.FlowCardSecretView;
import com.belvirex.biz_vas.pay.v2.PayWebViewClient;
import com.belvirex.common.util.UiThreadUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.H5ExceptionTools;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.CommonH5Activity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.card_ticket_exchange.CardTicketExchangeModelImpl;

/**
 * 增值服务（云存储、流量卡、来电提醒）的H5页面：服务器给的页面地址和标题，页面加载后把
 * toJsParam交给页面的init_product。页面里的支付跳转（微信、支付宝、支付结果页）由
 * PayWebViewClient处理；页面输入的卡密先校验，再按卡券类型兑换。
 */
public class CloudToH5Activity extends CommonH5Activity implements FlowCardSecretView {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The value-added bundle names its extras differently from the common H5 page.
        Intent intent = getIntent();
        // The copies are written before super.onCreate, so they are already in the intent when the
        // parent activity runs.
        intent.putExtra("url", intent.getStringExtra("page_url"));
        intent.putExtra("title", intent.getStringExtra("page_title"));
        intent.putExtra("toH5Json", intent.getStringExtra("toJsParam"));
        super.onCreate(savedInstanceState);
        String toJsParam = intent.getStringExtra("toJsParam");
        // This replaces any client set earlier. The url callback hands a failing address to
        // H5ExceptionTools.showH5Ex.
        webView.setWebViewClient(new PayWebViewClient(this, intent.getStringExtra("dev_uid"),
                url -> H5ExceptionTools.showH5Ex(this, url)) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished runs for every finished page, so init_product is called again
                // after each navigation. toJsParam is inserted into the script as it is, so it
                // must already be a JavaScript expression such as a JSON object.
                if (!TextUtils.isEmpty(toJsParam)) {
                    view.loadUrl("javascript: init_product(" + toJsParam + ")");
                }
            }
        });
        // The page must call the bridge by this exact name, "webkit".
        webView.addJavascriptInterface(new VasJsInterface(), "webkit");
    }

    @Override
    public void flowCardValidateSuccess(String cardType, String cardTicketPwd) {
        // Card type 1 is exchanged as type 1, any other as type 2.
        CardTicketExchangeModelImpl.getInstance().checkCardPassword(this, cardTicketPwd, getIntent().getExtras(),
                "1".equals(cardType) ? 1 : 2);
    }

    @Override
    public void flowCardValidateFail(String errorCode, String msg) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // An empty or null message falls back to the generic network error text.
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? getString(R.string.net_error_try_again_later) : msg);
    }

    /**
     * The page's bridge ("webkit"): the common methods and the card password the user typed in.
     */
    public class VasJsInterface extends MyJsInterface {

        public VasJsInterface() {
            super(CloudToH5Activity.this);
        }

        @JavascriptInterface
        public void checkCardPassword(String cardTicketPwd) {
            // JavascriptInterface methods are called on a WebView background thread, so the dialog
            // and the presenter are started on the UI thread.
            UiThreadUtil.runOnUiThread(() -> {
                NormalDialog.getInstance().showWaitingDialog(CloudToH5Activity.this, getString(R.string.loading), true);
                // A new presenter is made for each call, with this activity as its view, so the
                // result returns to flowCardValidateSuccess or flowCardValidateFail.
                new FlowCardSecretExchangePresenterImpl(CloudToH5Activity.this)
                        .validateCardTicket(getIntent().getStringExtra("dev_uid"), cardTicketPwd);
            });
        }
    }
}
