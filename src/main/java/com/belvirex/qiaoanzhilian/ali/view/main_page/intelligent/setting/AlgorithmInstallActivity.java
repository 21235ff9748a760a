/*
 * Shows a device's purchased algorithms under two tabs: a list of installed ones and a container
 * hosting AlgorithmNoInstallFragment. Both tabs read from one AlgorithmInstallViewModel scoped to
 * this activity. On creation the activity stores the device id in it and observes the tab,
 * token-error and install data. It then attaches the fragment, picks the starting tab and triggers
 * the cloud query. Tapping an installed item opens its setting page for a result; a RESULT_OK from
 * there is passed on to this page's caller and triggers a fresh query.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 一台设备的智能算法：已安装（点开进入算法设置）和未安装（AlgorithmNoInstallFragment，可安装）两个标签。
 */
public class AlgorithmInstallActivity extends BelvirexBaseActivity {

    /**
     * onActivityResult matches this code to recognise a return from the setting page.
     */
    public static final int REQUEST_CODE = 1102;

    /** 标签：0 已安装，1 未安装 */
    private static final int TAB_INSTALLED = 0;
    /**
     * These indices are the values carried by the view model's tab LiveData, and showTab compares
     * against them.
     */
    private static final int TAB_NOT_INSTALLED = 1;

    /**
     * Opens on the installed tab.
     */
    public static void start(Activity activity, String deviceId, int requestCode) {
        start(activity, deviceId, requestCode, false);
    }

    /**
     * @param showNotInstalled 直接打开未安装标签
     */
    public static void start(Activity activity, String deviceId, int requestCode, boolean showNotInstalled) {
        // The extra keys here must match the ones read back in onViewCreated.
        Intent intent = new Intent(activity, AlgorithmInstallActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("showNotInstalled", showNotInstalled);
        activity.startActivityForResult(intent, requestCode);
    }

    private AlgorithmInstallViewModel mViewModel;
    /**
     * Kept in the same order as the adapter's names, so a clicked row position indexes the
     * matching product.
     */
    private final List<AlgorithmInstallResponse.InstallProductBean> mInstalled = new ArrayList<>();
    private ArrayAdapter<String> mInstalledAdapter;
    private ListView mInstalledLv;
    private View mNotInstalledLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_algorithm_install;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.intelligent_algorithm);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mInstalledLv = findViewById(R.id.installed_lv);
        mNotInstalledLayout = findViewById(R.id.not_installed_container);
        // The adapter holds only display names; the products themselves live in mInstalled.
        mInstalledAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        mInstalledLv.setAdapter(mInstalledAdapter);
        // mViewModel is assigned further down this method; the lambda reads it only on a click,
        // after setup has finished.
        mInstalledLv.setOnItemClickListener((parent, view, position, id) -> {
            AlgorithmInstallResponse.InstallProductBean bean = mInstalled.get(position);
            AlgorithmSettingActivity.start(this, bean.getAlgorithm_id(), bean.getBuz_sn(), mViewModel.getDeviceId(), REQUEST_CODE);
        });
        findViewById(R.id.tab_installed_tv).setOnClickListener(v -> mViewModel.setChangeFragment(TAB_INSTALLED));
        findViewById(R.id.tab_not_installed_tv).setOnClickListener(v -> mViewModel.setChangeFragment(TAB_NOT_INSTALLED));

        // ViewModelProvider(this) scopes the view model to this activity, so anything that
        // requests it from this activity gets the same instance.
        mViewModel = new ViewModelProvider(this).get(AlgorithmInstallViewModel.class);
        mViewModel.setDeviceId(getIntent().getStringExtra("deviceId"));
        mViewModel.getChangeFragment().observe(this, this::showTab);
        // Any emitted value sends the user to log in; the view model only ever emits true.
        mViewModel.getTokenError().observe(this, isError -> tokenErrorToLogin());
        mViewModel.getInstallData().observe(this, response -> {
            // Both lists are cleared and refilled together in the same order; a null installed
            // list leaves the tab empty.
            mInstalled.clear();
            mInstalledAdapter.clear();
            if (response.getInstallProduct() != null) {
                for (AlgorithmInstallResponse.InstallProductBean bean : response.getInstallProduct()) {
                    mInstalled.add(bean);
                    mInstalledAdapter.add(bean.getVas_pkg_name());
                }
            }
        });
        // commitNow attaches the fragment synchronously, before the starting tab is chosen and the
        // first query is triggered.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.not_installed_container, new AlgorithmNoInstallFragment())
                .commitNow();
        // The starting tab comes from the launch extra and defaults to installed.
        mViewModel.setChangeFragment(getIntent().getBooleanExtra("showNotInstalled", false) ? TAB_NOT_INSTALLED : TAB_INSTALLED);
        // Requests both the installed and the recommended algorithms for the stored device id.
        mViewModel.setIsUpDateData(true);
    }

    private void showTab(int index) {
        // For index 0 or 1 exactly one of the two views is visible; any other index hides both.
        mInstalledLv.setVisibility(index == TAB_INSTALLED ? View.VISIBLE : View.GONE);
        mNotInstalledLayout.setVisibility(index == TAB_NOT_INSTALLED ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 算法设置里卸载、延期后回来重新查询
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Marks this page's own result as OK for whoever started it.
            setResult(RESULT_OK);
            mViewModel.setIsUpDateData(true);
        }
    }
}
