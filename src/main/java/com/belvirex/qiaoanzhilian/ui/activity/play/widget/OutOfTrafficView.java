/*
 * Builds the whole overlay in its constructor: a background colour plus a centred vertical column.
 * The column holds the data-exhausted message and, only when selfDevice is true, a second recharge
 * line. The recharge TextView is neither kept in a field nor given a listener here.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

/**
 * 4G 流量用尽时盖在画面上的提示；自有设备多一个"去充值"，点击由页面处理。
 */
public class OutOfTrafficView extends FrameLayout {

    public OutOfTrafficView(Context context, boolean selfDevice) {
        super(context);
        setBackgroundColor(Color.parseColor("#CC000000"));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setText(R.string.data_exhaustion_ui);
        content.addView(tv);
        if (selfDevice) {
            TextView recharge = new TextView(context);
            recharge.setTextColor(Color.parseColor("#3D7CFF"));
            recharge.setText(R.string.recharge_traffic_ui);
            recharge.setPadding(0, 16, 0, 0);
            content.addView(recharge);
        }
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // MATCH_PARENT params are set on the view itself, so a parent that adds it without its own
        // params stretches it to fill.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
