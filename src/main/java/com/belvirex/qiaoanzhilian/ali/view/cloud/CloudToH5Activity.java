package com.belvirex.qiaoanzhilian.ali.view.cloud;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvirex.qiaoanzhilian.ali.view.CommonH5Activity;

/**
 * 增值服务（云存储、流量卡、来电提醒）的H5页面：服务器给的页面地址和标题，页面加载后把
 * toJsParam交给页面的init_product。
 */
public class CloudToH5Activity extends CommonH5Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The value-added bundle names its extras differently from the common H5 page.
        Intent intent = getIntent();
        intent.putExtra("url", intent.getStringExtra("page_url"));
        intent.putExtra("title", intent.getStringExtra("page_title"));
        intent.putExtra("toH5Json", intent.getStringExtra("toJsParam"));
        super.onCreate(savedInstanceState);
    }
}
