/*
 * A fragment that only inflates its layout. getInstance puts the device id in the arguments
 * bundle, and getDeviceId reads it back.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belvirex.qiaoanzhilian.databinding.FragmentDaysElectricChangeBinding;

/**
 * 电量管理页的"30天"电量变化页，按设备id显示。
 */
public class ElectricDaysChangeFragment extends Fragment {
    private static final String KEY_DEVICE_ID = "DEVICE_ID";

    /**
     * Use this factory rather than the constructor so the id lives in the arguments, which survive
     * the fragment being recreated.
     */
    public static ElectricDaysChangeFragment getInstance(String deviceId) {
        ElectricDaysChangeFragment fragment = new ElectricDaysChangeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    public String getDeviceId() {
        // This returns null when the fragment was built without arguments, for example through the
        // no-argument constructor.
        return getArguments() == null ? null : getArguments().getString(KEY_DEVICE_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return FragmentDaysElectricChangeBinding.inflate(inflater, container, false).getRoot();
    }
}
