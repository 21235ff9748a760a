/*
 * Full-screen activity that shows the first URL under "ad_image_url_list" and then closes itself.
 * onCreate loads the image with Glide. A failed load finishes the activity at once; a successful
 * load starts a four-second countdown whose ticks write the skip label and whose end finishes the
 * activity. Tapping the label finishes it early. onDestroy cancels the timer so it stops ticking
 * once the activity is gone.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * Hot-start splash ad: shown over the app when it comes back to the foreground. It shows the
 * first stored self-ad image with a skip countdown and closes itself.
 */
public class SplashAdActivity extends Activity {

    private ImageView ivAd;
    private TextView txTime;
    private CountDownTimer mTimer;

    /**
     * The application context is not an activity, so starting an activity from it needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivity() {
        Intent intent = new Intent(BasicApplication.getAppContext(), SplashAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BasicApplication.getAppContext().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad_biz);
        ivAd = findViewById(R.id.iv_splash_ad_biz);
        txTime = findViewById(R.id.tx_splash_ad_time_biz);
        txTime.setOnClickListener(v -> finish());

        List<String> urlList = SharedPrefsManager.getDataList("ad_image_url_list", String.class);
        // With no usable first URL, the screen closes before any load or countdown starts.
        if (urlList == null || urlList.isEmpty() || TextUtils.isEmpty(urlList.get(0))) {
            finish();
            return;
        }
        Glide.with(this).load(urlList.get(0)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                finish();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                countDown();
                // Returning false lets Glide still place the drawable into ivAd, after the
                // countdown has been started.
                return false;
            }
        }).into(ivAd);
    }

    private void countDown() {
        // 4 s with 1 s ticks, as on the cold-start splash.
        mTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds are cut down to whole seconds, so 2999 shows as 2.
                txTime.setText(getString(R.string.skip) + " " + (l / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimer stays null when the image never loaded, for example after a failed load or an
        // early finish.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
