/*
 * The same pattern as the 30-day page: only the layout is inflated, and the device id is kept in
 * the arguments bundle.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvirex.qiaoanzhilian.databinding.FragmentHoursElectricChangeBinding;

/**
 * 电量管理页的"24小时"电量变化页，按设备id显示。
 */
public class ElectricHoursChangeFragment extends Fragment {
    private static final String KEY_DEVICE_ID = "DEVICE_ID";

    /**
     * The id goes into the arguments so it is restored when the system recreates the fragment.
     */
    public static ElectricHoursChangeFragment getInstance(String deviceId) {
        ElectricHoursChangeFragment fragment = new ElectricHoursChangeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    public String getDeviceId() {
        // If no arguments were set, this is null rather than an exception.
        return getArguments() == null ? null : getArguments().getString(KEY_DEVICE_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds it to the container.
        return FragmentHoursElectricChangeBinding.inflate(inflater, container, false).getRoot();
    }
}
