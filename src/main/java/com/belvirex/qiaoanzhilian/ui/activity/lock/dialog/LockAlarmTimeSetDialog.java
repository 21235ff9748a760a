/*
 * Shows a bottom dialog that lists the caller's second values, with the current value selected.
 * Tapping a value closes the dialog, then passes the value to the listener. Cancel only closes it.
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

import java.util.List;

/**
 * 门锁时长选择（检测时长、录像时长）：列出可选的秒数，当前值为选中态，点选后回调并关闭。
 */
public class LockAlarmTimeSetDialog extends Dialog {

    public interface OnChooseListener {
        void choose(int data);
    }

    private final int current;
    private final String title;
    private final List<Integer> items;
    private final OnChooseListener listener;

    public LockAlarmTimeSetDialog(Context context, int current, String title, List<Integer> items, OnChooseListener listener) {
        super(context);
        this.current = current;
        this.title = title;
        this.items = items;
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
        // Pins the dialog to the bottom at full width.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_lock_choose_title)).setText(title);
        LinearLayout container = findViewById(R.id.ll_lock_choose_items);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null list shows only the title and the cancel button.
        if (items != null) {
            for (Integer item : items) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_lock_time_choose, container, false);
                tv.setText(item + getContext().getString(R.string.lock_second_unit));
                // The Integer is unboxed for the comparison. For example, items 10, 30 and 60 with
                // current 30 select the middle row.
                tv.setSelected(item == current);
                tv.setOnClickListener(v -> {
                    // The dialog is closed before the listener runs. A null listener makes the tap
                    // only close it.
                    dismiss();
                    if (listener != null) {
                        listener.choose(item);
                    }
                });
                container.addView(tv);
            }
        }
        findViewById(R.id.tv_lock_choose_cancel).setOnClickListener(v -> dismiss());
    }
}
