/*
 * Builds one plain TextView row per banner detail, in list order, inside a vertical LinearLayout.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;

import java.util.List;

/**
 * 全屏时的云存储卡片：每条横幅详情显示一行名称。
 */
public class CloudCardView extends LinearLayout {

    public CloudCardView(Context context) {
        this(context, null);
    }

    public CloudCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<GetBannerDetailResponse.DataBean> list) {
        // Old rows are removed first, so each call replaces the whole list, and a null list leaves
        // the card empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (GetBannerDetailResponse.DataBean bean : list) {
            TextView name = new TextView(getContext());
            name.setText(bean.getName());
            addView(name);
        }
    }
}
