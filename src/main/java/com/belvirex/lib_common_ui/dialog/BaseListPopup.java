/*
 * Builds a bottom-anchored list dialog from a copy of the given items. The constructor wraps a
 * vertical LinearLayout in a ScrollView, and render rebuilds one 48dp text row per item, with the
 * subclass's label as its text and mSelected deciding the highlight. setItems and showAndSelect
 * both update state and then call render, so the rows match mItems and mSelected at that moment. A
 * row tap records its index and forwards the view, index and item to the listener; the popup does
 * not dismiss itself.
 */
package com.belvirex.lib_common_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List of choices at the bottom of the screen; a tap reports the row to the listener, which
 * usually dismisses the popup. showAndSelect marks the current choice.
 */
public abstract class BaseListPopup<T> extends Dialog {

    /**
     * Filled by copying the caller's elements, so later changes to the caller's list are not seen
     * until setItems.
     */
    protected final List<T> mItems = new ArrayList<>();
    private final LinearLayout mList;
    private OnItemClickListener<T> mListener;
    /**
     * Index into mItems, or -1 when nothing is marked.
     */
    private int mSelected = -1;

    protected BaseListPopup(Context context, List<T> items) {
        super(context, R.style.DialogTheme);
        if (items != null) {
            mItems.addAll(items);
        }
        ScrollView scroll = new ScrollView(context);
        // The ScrollView is the content view and mList its only child; BottomDeviceListDialog
        // relies on this shape.
        scroll.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mList);
        setContentView(scroll);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs inside the superclass constructor, before any subclass field is set, so label must
        // rely only on the item it is given.
        render();
    }

    /**
     * Text shown for an item.
     */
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

    public int getSelected() {
        return mSelected;
    }

    /**
     * Marks the item equal to value (or, for an int, at that position when no item equals it) and
     * shows the popup.
     */
    public void showAndSelect(int value) {
        mSelected = -1;
        for (int i = 0; i < mItems.size(); i++) {
            // Only Integer items can equal value. The loop does not stop at the first match, so
            // the last equal item wins. Example: items [5, 10, 10] with value 10 mark index 2.
            if (Integer.valueOf(value).equals(mItems.get(i))) {
                mSelected = i;
            }
        }
        // If nothing matched, value is taken as a position. Example: String items [a, b, c] with
        // value 1 mark b, while 7 or -1 mark nothing.
        if (mSelected < 0 && value >= 0 && value < mItems.size()) {
            mSelected = value;
        }
        render();
        show();
    }

    protected void render() {
        mList.removeAllViews();
        // 48dp in pixels, e.g. 144 px at density 3.0.
        int height = (int) (48 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            final T item = mItems.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(label(item));
            tv.setGravity(Gravity.CENTER);
            tv.setSelected(i == mSelected);
            // The marked row gets the dialog_btn_ok color and the others dark gray.
            tv.setTextColor(i == mSelected ? getContext().getResources().getColor(R.color.dialog_btn_ok) : Color.DKGRAY);
            tv.setOnClickListener(v -> {
                // Records the tap without re-rendering, so the highlight moves only at the next
                // render.
                mSelected = position;
                if (mListener != null) {
                    mListener.onClick(v, position, item);
                }
            });
            mList.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * Calls getName() on items that have one, else toString().
     */
    protected static String nameOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Reflection finds only a public getName that takes no parameters; a null result
            // yields an empty string.
            Object name = item.getClass().getMethod("getName").invoke(item);
            return name == null ? "" : name.toString();
        } catch (Exception e) {
            // Covers both a missing method and a call that throws.
            return item.toString();
        }
    }
}
