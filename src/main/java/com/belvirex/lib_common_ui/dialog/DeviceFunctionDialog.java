/*
 * Bottom list of three fixed actions for a single device, where each item is an int code labelled
 * from a string resource. A tap maps the code back to a listener call, passing the device given at
 * construction, and does nothing without a listener. The handler does not dismiss.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.util.Arrays;

/**
 * Actions on a device of the home list: pin to top, rename, delete.
 */
public class DeviceFunctionDialog extends BaseListPopup<Integer> {

    public interface OnItemClickListener {
        void onTopDevice(NewDeviceInfo info);

        void onModifyDeviceName(NewDeviceInfo info);

        void onDeleteDevice(NewDeviceInfo info);
    }

    /**
     * These codes are the list items, and their order in the list is the order the rows appear.
     */
    private static final int TOP = 0;
    private static final int RENAME = 1;
    private static final int DELETE = 2;

    private OnItemClickListener mListener;

    public DeviceFunctionDialog(Context context, NewDeviceInfo device) {
        super(context, Arrays.asList(TOP, RENAME, DELETE));
        setOnItemClickListener((view, position, action) -> {
            if (mListener == null) {
                return;
            }
            if (action == TOP) {
                mListener.onTopDevice(device);
            } else if (action == RENAME) {
                mListener.onModifyDeviceName(device);
            } else {
                mListener.onDeleteDevice(device);
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected String label(Integer item) {
        // Uses the same fallback: anything that is not TOP or RENAME is labelled delete.
        return getContext().getString(item == TOP ? R.string.device_top : item == RENAME ? R.string.device_rename : R.string.device_delete);
    }
}
