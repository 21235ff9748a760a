/*
 * Collects free-text feedback about algorithms and sends it to the server as a single feedback
 * record of type "intelligent". The submit button triggers submit, which builds the request map,
 * encrypts it into the request body, and posts it on the io scheduler. The result is handled on
 * the main thread. On success the screen shows a thank-you toast and closes. On failure it stays
 * open and shows the server message or the exception text.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvirex.basic.net.http.okhttp.MainServiceRequestBody;
import com.belvirex.basic.util.security.HttpAesUtils;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 智能算法的意见反馈：用户写下想要的算法或问题，作为一条反馈提交。
 */
public class IntelligentFeedbackActivity extends BelvirexBaseActivity {

    /** 反馈类型：智能算法 */
    private static final String SUGGEST_TYPE_INTELLIGENT = "intelligent";

    /**
     * Read only when the user submits.
     */
    private EditText mContentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_event_feedback;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.intelligent_feedback);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mContentEt = findViewById(R.id.feedback_content_et);
        findViewById(R.id.feedback_submit_tv).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The text is trimmed, so input made only of spaces counts as empty. In that case submit
        // does nothing and shows no message.
        String content = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The header is built from an empty list and goes into the body next to the feedback
        // fields.
        params.put("header", HeaderHelper.getV2Header(new ArrayList<>()));
        params.put("suggestType", SUGGEST_TYPE_INTELLIGENT);
        params.put("suggestDesc", content);
        // No pictures are sent, but the key is still present, holding an empty list.
        params.put("picUrl", new ArrayList<String>());
        RetrofitWrapper.getInstance().createMain(AMApiV3.class)
                .postFeedBack(MainServiceRequestBody.createEncryptBody(HttpAesUtils.getNonce(), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(header -> {
                    // Only the string "0" counts as success. Any other code, including null, shows
                    // error_msg and leaves the input in place so the user can retry.
                    if ("0".equals(header.error_code)) {
                        ToastUtil.showShort(R.string.submit_success_thanks);
                        finish();
                    } else {
                        ToastUtil.showToast(header.error_msg);
                    }
                }, throwable -> ToastUtil.showToast(throwable.toString()));
    }
}
