/*
 * Device picker built on BaseListPopup, with each row labelled by the device label. showSearchView
 * adds an EditText above the rows the first time it is called with true. Each text change filters
 * the original device list by label and passes the matches to setItems, which redraws the rows.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Device choice of the feedback form; showSearchView filters by the typed text.
 */
public class BottomDeviceListDialog extends BaseListPopup<DeviceResponse.DeviceData> {

    private final List<DeviceResponse.DeviceData> mAll;
    private EditText mSearch;

    public BottomDeviceListDialog(Context context, List<DeviceResponse.DeviceData> devices) {
        super(context, devices);
        // Keeps the reference as given, so filtering always starts from the full list and not from
        // the last filtered result.
        mAll = devices;
    }

    public void showSearchView(boolean show) {
        // false does nothing and does not remove an existing search box; a second true is ignored
        // because mSearch is already set.
        if (!show || mSearch != null) {
            return;
        }
        mSearch = new EditText(getContext());
        mSearch.setHint(R.string.search_device_hint);
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<DeviceResponse.DeviceData> filtered = new ArrayList<>();
                for (DeviceResponse.DeviceData d : mAll) {
                    // Case-sensitive substring match; empty text keeps every device whose label is
                    // not null. Example: with labels Cam 1, cam 2 and null, typing Cam keeps only
                    // Cam 1.
                    if (d.getDeviceLabel() != null && d.getDeviceLabel().contains(s)) {
                        filtered.add(d);
                    }
                }
                setItems(filtered);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Relies on BaseListPopup's content shape: a ScrollView whose only child is the row list.
        ScrollView scroll = (ScrollView) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        LinearLayout list = (LinearLayout) scroll.getChildAt(0);
        // A ScrollView holds a single direct child, so the list is removed before the wrapper
        // takes its place.
        scroll.removeView(list);
        LinearLayout wrapper = new LinearLayout(getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(mSearch);
        wrapper.addView(list);
        scroll.addView(wrapper);
    }

    @Override
    protected String label(DeviceResponse.DeviceData item) {
        // May be null, in which case the row shows empty text.
        return item.getDeviceLabel();
    }
}
