/*
 * Full-screen player for a guide video whose URL start passes as the "url" extra. onCreateStart
 * makes the window title-less and full-screen, and once views exist the bound video view plays the
 * URL with a standard media controller. The back view finishes the activity, and portrait
 * orientation is requested as it finishes.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.view.CustomerVideoView;
import com.belvirex.qiaoanzhilian.R;

import java.util.Locale;

public class GuideVideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    CustomerVideoView mVideoView;

    /**
     * Starts from the given context; Android requires FLAG_ACTIVITY_NEW_TASK when that context is
     * not an activity, and it is not added here.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, GuideVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateStart() {
        super.onCreateStart();
        // requestWindowFeature only works before content is added, so it runs in the early
        // creation hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onViewCreated() {
        super.onCreateStart();
        Locale.getDefault().getLanguage();

        // A missing extra gives the video view a null path.
        mVideoView.setVideoPath(getIntent().getStringExtra("url"));
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Portrait is requested only when the activity is finishing, not on ordinary pauses.
        if (isFinishing()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_video;
    }
}
