/*
 * Right-edge popup window listing items as 44dp white text rows in a translucent black column
 * 160dp wide and as tall as the window allows. As in BaseListPopup, render rebuilds the rows from
 * mItems and mSelected after each setItems or showAndSelect. A tap records the index and forwards
 * the view, index and item to the listener without dismissing.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Column of choices at the right edge (full-screen players); a tap reports the row to the
 * listener. showAndSelect marks the current choice.
 */
public abstract class BaseListPopupWindow<T> extends PopupWindow {

    protected final Context mContext;
    protected final List<T> mItems = new ArrayList<>();
    private final LinearLayout mList;
    private OnItemClickListener<T> mListener;
    private int mSelected = -1;

    protected BaseListPopupWindow(Context context, List<T> items) {
        super(context);
        mContext = context;
        if (items != null) {
            mItems.addAll(items);
        }
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setGravity(Gravity.CENTER);
        // ARGB with alpha 0xCC, about 80% opaque black.
        mList.setBackgroundColor(0xCC000000);
        setContentView(mList);
        // 160dp in pixels, e.g. 480 px at density 3.0.
        setWidth((int) (160 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Runs inside the superclass constructor of any subclass, before that subclass's fields
        // are set, so label must rely only on the item.
        render();
    }

    protected abstract String label(T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public void setItems(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        render();
    }

    /**
     * Marks the value and shows the column at the right of anchor's window.
     */
    public void showAndSelect(int value, View anchor) {
        mSelected = -1;
        for (int i = 0; i < mItems.size(); i++) {
            // Only Integer items can match, and the last equal item wins. Unlike BaseListPopup
            // there is no fallback to position, so a value that equals no item marks nothing.
            if (Integer.valueOf(value).equals(mItems.get(i))) {
                mSelected = i;
            }
        }
        render();
        // Placed at the end edge of the window that holds anchor, with no offset.
        showAtLocation(anchor, Gravity.END, 0, 0);
    }

    private void render() {
        mList.removeAllViews();
        int height = (int) (44 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            final T item = mItems.get(i);
            TextView tv = new TextView(mContext);
            tv.setText(label(item));
            tv.setGravity(Gravity.CENTER);
            // The marked row gets the dialog_btn_ok color and the others white.
            tv.setTextColor(i == mSelected ? mContext.getResources().getColor(R.color.dialog_btn_ok) : Color.WHITE);
            tv.setOnClickListener(v -> {
                // Records the index without re-rendering; the highlight updates at the next
                // setItems or showAndSelect.
                mSelected = position;
                if (mListener != null) {
                    mListener.onClick(v, position, item);
                }
            });
            mList.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
