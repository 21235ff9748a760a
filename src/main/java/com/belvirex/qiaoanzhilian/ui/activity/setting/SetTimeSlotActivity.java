/*
 * Lets the user pick a start and a stop time as HH:mm, using two 24-hour TimePickerDialogs, and
 * returns both strings. onCreate cleans the incoming extras with valid. Each pick rewrites one
 * field and redraws both labels. save refuses two equal times, then puts the pair back under the
 * same starttime/stoptime keys.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;

import java.util.Locale;

/**
 * 选一个时间段（开始、结束，HH:mm），例如巡航时段；结果码 121 带回 starttime、stoptime。
 * 结束早于开始表示跨到第二天。
 */
public class SetTimeSlotActivity extends BelvirexBaseActivity {
    public static final int RESULT_TIME_SLOT = 121;

    private String mStartTime;
    private String mStopTime;
    private TextView tvStartTime;
    private TextView tvStopTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_time_slot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or malformed extra falls back to the whole day, 00:00 to 23:59.
        mStartTime = valid(getIntent().getStringExtra("starttime"), "00:00");
        mStopTime = valid(getIntent().getStringExtra("stoptime"), "23:59");
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.time_slot);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        tvStartTime = findViewById(R.id.tv_start_time);
        tvStopTime = findViewById(R.id.tv_stop_time);
        tvStartTime.setOnClickListener(v -> pick(true));
        tvStopTime.setOnClickListener(v -> pick(false));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
        show();
    }

    static String valid(String time, String fallback) {
        // The pattern takes H:mm or HH:mm, optionally followed by :ss, and keeps the text up to
        // two characters past the first colon. For example "9:05:30" becomes "9:05", while null or
        // "9-05" returns the fallback.
        return time != null && time.matches("\\d{1,2}:\\d{2}(:\\d{2})?") ? time.substring(0, time.indexOf(':') + 3) : fallback;
    }

    private void pick(boolean start) {
        // Splitting on ":" gives exactly hour and minute, because every stored value went through
        // valid or the formatter below.
        String[] hm = (start ? mStartTime : mStopTime).split(":");
        new TimePickerDialog(this, (view, hour, minute) -> {
            // Locale.US keeps ASCII digits and zero padding, so hour 7 and minute 5 become
            // "07:05".
            String time = String.format(Locale.US, "%02d:%02d", hour, minute);
            if (start) {
                mStartTime = time;
            } else {
                mStopTime = time;
            }
            show();
        }, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
    }

    private void show() {
        tvStartTime.setText(mStartTime);
        tvStopTime.setText(mStopTime);
    }

    private void save() {
        // Only exact string equality is rejected; a stop earlier than the start is returned as is.
        if (TextUtils.equals(mStartTime, mStopTime)) {
            ToastUtil.showShort(R.string.start_time_same_as_end);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("starttime", mStartTime);
        intent.putExtra("stoptime", mStopTime);
        setResult(RESULT_TIME_SLOT, intent);
        finish();
    }
}
