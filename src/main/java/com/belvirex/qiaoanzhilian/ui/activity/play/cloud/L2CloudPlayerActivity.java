/*
 * Opens a layout with a back button and an IJK video view, then plays the "url" extra. The view's
 * playback is stopped when the activity is destroyed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_video.ijk.AndroidMediaController;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * 时光相册视频的播放页：播放 Intent 的 url
 */
public class L2CloudPlayerActivity extends AppCompatActivity {

    private IjkVideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l2_cloud_player);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mVideoView = findViewById(R.id.cloud_ijkVideoView);
        // Attaches the stock media controller so the user gets playback controls.
        mVideoView.setMediaController(new AndroidMediaController(this, false));
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra, the page stays open with nothing playing.
        if (url != null) {
            mVideoView.setVideoPath(url);
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the activity is torn down.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
