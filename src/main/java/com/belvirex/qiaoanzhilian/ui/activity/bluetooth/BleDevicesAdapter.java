/*
 * Backs a list view of scanned Bluetooth devices: scan results arrive as BLEDevice objects through
 * addDevice or addAllDevice, each change calls notifyDataSetChanged, and getView turns each entry
 * into an icon and a prefixed name. Names beginning with "MQA" are shown as locks, everything else
 * as a camera. The backing list is created once in the constructor and only its contents change
 * afterwards.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 蓝牙设备 显示
 */
public class BleDevicesAdapter extends BaseAdapter {
    private Context context;
    private List<BLEDevice> list;

    public BleDevicesAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the whole contents with mList as given, without the name and duplicate filtering
     * that addDevice applies.
     */
    public void addAllDevice(List<BLEDevice> mList) {
        if (list != null) {
            list.clear();
            list.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * device.getBluetoothDevice() must be non-null, since getName is called on it directly.
     */
    @SuppressLint("MissingPermission")
    public void addDevice(BLEDevice device) {
        if (list == null) {
            return;
        }
        //剔除没有设备名的设备
        BluetoothDevice btDevice = device.getBluetoothDevice();
        // Names starting with "MQA-" are appended without the contains check, so the same lock
        // reported twice appears twice; other devices are added only when no equal entry exists
        // (by BLEDevice.equals) and the name is non-empty.
        if (null != btDevice.getName() && btDevice.getName().startsWith("MQA-")) {
            list.add(device);
        } else {
            if (!list.contains(device)
                    && null != btDevice.getName()
                    && !TextUtils.isEmpty(btDevice.getName())) {
                list.add(device);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns null for a position past the end instead of throwing.
     */
    @Override
    public Object getItem(int position) {
        if (list == null) {
            return null;
        }
        if (list.size() <= position) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live backing list; changes made through it do not call notifyDataSetChanged, so
     * the view shows them only after the next adapter change.
     */
    public List<BLEDevice> getList() {
        return list;
    }

    @SuppressLint({"SetTextI18n", "MissingPermission"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView and the holder stored in its tag so rows are not inflated and
        // searched again on every scroll.
        DeviceViewHolder deviceViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_ble_devices_item, null);
            deviceViewHolder = new DeviceViewHolder();
            deviceViewHolder.tvDeviceName = convertView.findViewById(R.id.tv_ble_name);
            deviceViewHolder.deviceImage = convertView.findViewById(R.id.img_1);
            convertView.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (DeviceViewHolder) convertView.getTag();
        }

        final BLEDevice bleDevice1 = list.get(position);
        // jlBlueName takes priority; the radio's own name is used only when jlBlueName is empty.
        if (!TextUtils.isEmpty(bleDevice1.getJlBlueName())) {
            String prefixName;
            // This test matches "MQA" without the dash, so it is looser than the one in addDevice;
            // deviceType 1 selects the mbq lock icon and any other value the ma2 icon.
            if (bleDevice1.getJlBlueName().startsWith("MQA")) {
                deviceViewHolder.deviceImage.setImageResource(bleDevice1.getDeviceType() == 1 ? R.mipmap.ic_ble_lock_mbq : R.mipmap.ic_ble_lock_ma2);
                prefixName = context.getString(R.string.lock_intelligent);
            } else {
                deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble);
                prefixName = context.getString(R.string.ble_camera);
            }
            deviceViewHolder.tvDeviceName.setText(prefixName + bleDevice1.getJlBlueName());
        } else {
            if (!TextUtils.isEmpty(bleDevice1.getBluetoothDevice().getName())) {
                String prefixName;
                if (bleDevice1.getBluetoothDevice().getName().startsWith("MQA")) {
                    deviceViewHolder.deviceImage.setImageResource(bleDevice1.getDeviceType() == 1 ? R.mipmap.ic_ble_lock_mbq : R.mipmap.ic_ble_lock_ma2);
                    prefixName = context.getString(R.string.lock_intelligent);
                } else {
                    deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble);
                    prefixName = context.getString(R.string.ble_camera);
                }
                deviceViewHolder.tvDeviceName.setText(prefixName + bleDevice1.getBluetoothDevice().getName());
            } else {
                // A device with neither name shows the generic icon and the literal text "NULL".
                deviceViewHolder.deviceImage.setImageResource(R.mipmap.ic_ble);
                deviceViewHolder.tvDeviceName.setText("NULL");
            }
        }

        return convertView;
    }

    /**
     * Removes only the first entry equal to device under BLEDevice.equals.
     */
    public void removeDevice(BLEDevice device) {
        if (list != null && !list.isEmpty()) {
            list.remove(device);
            notifyDataSetChanged();
        }
    }

    public class DeviceViewHolder {
        public ImageView deviceImage;
        public TextView tvDeviceName;
    }
}
