/*
 * Runs a three-step flow for adding a NAS share to a device, all in the fl_content container. It
 * reads the device from the DEVICE_INFO intent extra and shows the share list first. Picking a
 * share opens the add form, and a successful add opens the storage-location step. Each step
 * replaces the container's content and is pushed on the back stack. The fragments reach back
 * through the three listener interfaces the activity implements. Leaving the form or the location
 * step pops one level, leaving the list closes the activity, and finishing the location step shows
 * a success toast and closes it.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.private_cloud;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.nas.NasStorageListResopnseEvent;

public class NasAddActivity extends BaseActivity implements NasListFragment.OnAddClickListener
        , NasAddFragment.NasAddOrModifyListener, NasAddSetStorageLocationFragment.NasSetStorageLocationListener {

    private NewDeviceInfo mDevice;


    /**
     * Pushes the storage-location step for mDevice. Like the other steps, it uses replace plus
     * addToBackStack, so popBackStack returns to the step before.
     */
    private void NasSetStorageLocationFragment(String name) {
        NasAddSetStorageLocationFragment fragment = NasAddSetStorageLocationFragment.newInstance(mDevice);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment, "NasSetStorageLocationFragment")
                .addToBackStack(NasAddSetStorageLocationFragment.class.getSimpleName())
                .commit();
    }

    /**
     * Must run before any step is created, because every newInstance takes mDevice. Without the
     * extra the activity finishes.
     */
    private void initData() {
        mDevice = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDevice == null) {
            finish();
        }
    }


    /**
     * The picked share is passed as an argument, so the form gets it back after recreation.
     */
    private void nasAddFragment(NasStorageListResopnseEvent.SambaListBean sambaListBean) {
        NasAddFragment fragment = NasAddFragment.newInstance(mDevice, sambaListBean);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment, "NasAddFragment")
                .addToBackStack(NasAddFragment.class.getSimpleName())
                .commit();

    }

    /**
     * This first step is also put on the back stack, so exitNasListFragment finishes the activity
     * instead of relying on back navigation.
     */
    private void nasListFragment() {
        NasListFragment fragment = NasListFragment.newInstance(mDevice);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment, "NasListFragment")
                .addToBackStack(NasListFragment.class.getSimpleName())
                .commit();
    }


    @Override
    public void addNasSuccess(String sambaName) {
        NasSetStorageLocationFragment(sambaName);
    }

    @Override
    public void exitNasAddOrModifyFragment() {
        // Returns from the add form to the share list.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void exitNasListFragment() {
        finish();
    }

    @Override
    public void exitNasSetStorageFragment() {
        // Returns from the storage-location step to the add form.
        getSupportFragmentManager().popBackStack();

    }

    @Override
    public void nasAddSetStorageLocationSuccess() {
        ToastUtil.showShort(R.string.add_success);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nas_add;
    }

    @Override
    public void onAddNasClick(NasStorageListResopnseEvent.SambaListBean sambaListBean) {
        nasAddFragment(sambaListBean);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Only on first creation. After a configuration change, the fragment manager restores the
        // existing back stack, and adding the list again would stack a duplicate.
        if (savedInstanceState == null) {
            nasListFragment();
        }
    }
}
