/*
 * Custom frame layout that shows one native ad. Every constructor chains to the three-argument
 * one, which inflates view_fusion_ad into this layout and caches the container, the image and the
 * two text views. bindNativeAdView then fills those views from a loaded NativeAd and registers the
 * container with the ad SDK so its impression and click tracking apply.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.R;
import com.leyou.fusionsdk.ads.nativ.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class FusionAdView extends FrameLayout {

    private ViewGroup adContainer;

    private ImageView image;

    private TextView descView;

    private TextView unionType;

    public FusionAdView(Context context) {
        this(context, null);
    }

    public FusionAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FusionAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_fusion_ad, this);
        adContainer = findViewById(R.id.ad_container);
        image = findViewById(R.id.image);
        descView = findViewById(R.id.desc);
        unionType = findViewById(R.id.union_type);
    }

    /**
     * Must run after construction because it uses the cached views; binding another ad reuses the
     * same views and registers again.
     */
    public void bindNativeAdView(NativeAd nativeAd) {
        List<View> interactionViews = new ArrayList<>();

        //加载图片
        Glide.with(getContext())
                .load(nativeAd.getImageUrl())
                .into(image);

        // String.valueOf turns the union type into text for the label.
        unionType.setText(String.valueOf(nativeAd.getUnionType()));

        descView.setText(nativeAd.getDesc());

        //添加互动View到列表，增加点击范围
        interactionViews.add(image);
        interactionViews.add(descView);

        LogUtil.i("dsc:"+nativeAd.getDesc() +"ImageUrl:"+nativeAd.getImageUrl());

        //注册视图，使联盟曝光监控、点击监控生效，并添加点击响应
        nativeAd.registerViewForInteraction(adContainer,interactionViews);
    }
}
