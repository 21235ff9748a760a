/*
 * Shows a bottom dialog with four fixed screen-off times. The current time is selected. Tapping a
 * time closes the dialog and reports that time to the LockCloseScreenListener, and cancel only
 * closes it.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;

/**
 * 门锁自动熄屏时长选择：当前时长为选中态，点选后回调并关闭。
 */
public class LockAutoCloseScreenDialog extends Dialog {
    /**
     * 可选的熄屏时长（秒）
     */
    private static final int[] TIMES = {5, 10, 15, 20};

    private final int current;
    private final LockCloseScreenListener listener;

    public LockAutoCloseScreenDialog(Context context, int current, LockCloseScreenListener listener) {
        super(context);
        this.current = current;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_lock_time_choose);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Stretches the dialog to full width at the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_lock_choose_title)).setText(R.string.lock_auto_close_screen);
        LinearLayout container = findViewById(R.id.ll_lock_choose_items);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int time : TIMES) {
            TextView tv = (TextView) inflater.inflate(R.layout.item_lock_time_choose, container, false);
            // For example, 15 is shown as "15" followed by the seconds unit.
            tv.setText(time + getContext().getString(R.string.lock_second_unit));
            // A current value outside TIMES, such as 30, leaves no row selected.
            tv.setSelected(time == current);
            tv.setOnClickListener(v -> {
                // The dialog is closed before the listener runs. A null listener makes the tap
                // only close it.
                dismiss();
                if (listener != null) {
                    listener.chooseTime(time);
                }
            });
            container.addView(tv);
        }
        findViewById(R.id.tv_lock_choose_cancel).setOnClickListener(v -> dismiss());
    }
}
