/*
 * Wraps a white ListView in a full-width popup and maps a row click back to a device. The click
 * position indexes dataList, and a RowsBean is resolved through MainPageHelper by its device id.
 * The selected flag links the item-click and dismiss listeners, giving one callback per closing:
 * the device or null. The adapter keeps its own copy of the items, so its rows must stay in the
 * same order as dataList. setDataList refreshes the adapter only when a MyAdapter is already set.
 */
package com.belvirex.qiaoanzhilian.ui.activity.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvirex.biz.main_page.MainPageHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击播放页标题弹出的切换设备列表；选中一台设备回调它的设备信息，关闭时回调 null
 */
public class SpinnerPopWindow extends PopupWindow {

    public interface MItemSelectListener {
        void onItemClick(NewDeviceInfo deviceInfo);
    }

    private final Context context;
    private final ListView listView;
    private final List<Object> dataList = new ArrayList<>();
    private MItemSelectListener itemSelectListener;
    /**
     * True from a row click until the dismiss listener resets it.
     */
    private boolean selected = false;

    public SpinnerPopWindow(Context context) {
        this(context, null);
    }

    public SpinnerPopWindow(Context context, List<?> list) {
        super(context);
        this.context = context;
        if (list != null) {
            dataList.addAll(list);
        }
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touches on, so the back key or a tap outside closes it and
        // reports null.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setup runs here, so both listeners are in place before the first show.
        setup();
    }

    /**
     * 点击某行：回调该设备；列表关闭而没有选择时回调 null
     */
    public void setup() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selected = true;
            // 列表项为 RowsBean 时按设备 id 取设备信息，为 NewDeviceInfo 时直接回调它
            Object item = dataList.get(position);
            NewDeviceInfo deviceInfo = item instanceof NewDeviceInfo ? (NewDeviceInfo) item
                    : MainPageHelper.getNewDeviceBeanById(((SearchDeviceResponse.DataBean.RowsBean) item).getDeviceId());
            dismiss();
            if (itemSelectListener != null) {
                itemSelectListener.onItemClick(deviceInfo);
            }
        });
        setOnDismissListener(() -> {
            if (!selected && itemSelectListener != null) {
                itemSelectListener.onItemClick(null);
            }
            selected = false;
        });
    }

    public void setAdapter(MyAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setDataList(List<?> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        if (listView.getAdapter() instanceof MyAdapter) {
            ((MyAdapter) listView.getAdapter()).refreshData(dataList);
        }
    }

    public void setItemSelectListener(MItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * 列表最多占到标题栏以下的屏幕高度的一半
     */
    public void setHeight(Activity activity, View anchor) {
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Space below the anchor. With screen height 2000, anchor top 100 and anchor height 100,
        // available is 1800 and maxHeight 900.
        int available = screenHeight - location[1] - anchor.getHeight();
        int maxHeight = available / 2;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        // Measured at full screen width with AT_MOST maxHeight, so the result reflects the
        // adapter's current rows; the adapter should be set first.
        listView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        // A shorter list keeps WRAP_CONTENT. One that reaches the cap is fixed at maxHeight and
        // scrolls inside the ListView.
        setHeight(listView.getMeasuredHeight() < maxHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : maxHeight);
    }
}
