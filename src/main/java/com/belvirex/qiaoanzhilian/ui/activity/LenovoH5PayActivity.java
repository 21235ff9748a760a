/*
 * Before the base H5 activity's onCreate runs, copies the page address and name from the
 * serialized "CloudStorageBuyData" extra into the "url" and "title" extras of the same intent.
 * Without that extra, the intent is passed on unchanged.
 */
package com.belvirex.qiaoanzhilian.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvirex.common.bean.cloud.CloudStorageBuyData;
import com.belvirex.qiaoanzhilian.ali.view.CommonH5Activity;

/**
 * 联想版的云存储购买H5页：打开服务器给的购买页（"CloudStorageBuyData"里的地址和名称），
 * 由开启页以请求码4等待返回。
 */
public class LenovoH5PayActivity extends CommonH5Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        CloudStorageBuyData buyData = (CloudStorageBuyData) intent.getSerializableExtra("CloudStorageBuyData");
        if (buyData != null) {
            intent.putExtra("url", buyData.getPage_url());
            intent.putExtra("title", buyData.getPage_name());
        }
        super.onCreate(savedInstanceState);
    }
}
