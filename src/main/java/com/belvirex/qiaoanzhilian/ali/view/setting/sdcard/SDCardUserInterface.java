/*
 * Looks up and holds the SD card screen's views so SDCardSettingInteractor can wire and update
 * them. initView has to run after the activity's layout is set.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.sdcard;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.basic.arch.ext.BaseUserInterface;
import com.belvirex.qiaoanzhilian.R;

/**
 * SD卡页的控件。
 */
public class SDCardUserInterface extends BaseUserInterface {

    /**
     * These fields stay null until initView runs. A view id missing from the layout also leaves
     * its field null, because findViewById returns null.
     */
    public ImageView returnBack;
    public TextView titleTv;
    public TextView sdStatusTv;
    public TextView sdTotalTv;
    public TextView sdFreeTv;
    public View formatSdTv;
    public ImageView recordSwitchIv;
    public View recordModeRl;
    public TextView recordModeTv;
    public View recordSetRl;
    public View recordTimeRl;
    public View videoMarkRedRl;
    public TextView videoMarkRedTv;

    @Override
    public void initView(Activity activity) {
        // The base class does its own setup before the lookups below.
        super.initView(activity);
        returnBack = activity.findViewById(R.id.return_back);
        titleTv = activity.findViewById(R.id.title_tv);
        sdStatusTv = activity.findViewById(R.id.sd_status_tv);
        sdTotalTv = activity.findViewById(R.id.sd_total_tv);
        sdFreeTv = activity.findViewById(R.id.sd_free_tv);
        formatSdTv = activity.findViewById(R.id.format_sd_tv);
        recordSwitchIv = activity.findViewById(R.id.record_switch_iv);
        recordModeRl = activity.findViewById(R.id.record_mode_rl);
        recordModeTv = activity.findViewById(R.id.record_mode_tv);
        recordSetRl = activity.findViewById(R.id.record_set_rl);
        recordTimeRl = activity.findViewById(R.id.record_time_rl);
        videoMarkRedRl = activity.findViewById(R.id.video_mark_red_rl);
        videoMarkRedTv = activity.findViewById(R.id.video_mark_red_tv);
    }
}
