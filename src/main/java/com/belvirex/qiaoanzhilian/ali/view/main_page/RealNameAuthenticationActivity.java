/*
 * Tells the user how many SIM cards still need real-name verification, using the card list passed
 * in the launching Intent, and offers only a way to close the page.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.util.List;

/**
 * 4G设备的SIM卡还没实名：告诉用户先去实名，实名后重新扫码添加。
 */
public class RealNameAuthenticationActivity extends BelvirexBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.real_name_authentication);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // Unchecked cast of the serializable extra "cardInfoList"; the launching page must put a
        // list of CardInfoList under that key.
        List<CardInfoListResponse.CardInfoList> cards = (List<CardInfoListResponse.CardInfoList>) getIntent().getSerializableExtra("cardInfoList");
        // A missing extra shows a count of 0 instead of failing; for example, 2 cards fill the
        // content string with 2.
        int count = cards == null ? 0 : cards.size();
        ((TextView) findViewById(R.id.real_name_content_tv)).setText(getString(R.string.real_name_authentication_content, count));
        // Both the confirm button and the back button only close the page; the user starts adding
        // the device again from scratch.
        findViewById(R.id.real_name_ok_tv).setOnClickListener(v -> finish());
    }
}
