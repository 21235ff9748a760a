/*
 * Shows the algorithms contained in an algorithm package as a plain text list, with the package
 * name as the title. start passes the package id and name as extras. onViewCreated reads them,
 * sets up an empty ArrayAdapter, and asks ComboPresenterImpl for the package's products. The
 * presenter answers through the success or failure callback, and both clear the list before
 * showing anything new.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter.ComboPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter.ComboPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能算法套餐详情：套餐名称和套餐里的算法。
 */
public class ComboDetailsActivity extends BelvirexBaseActivity implements ComboPresenterControl.IntelligentComboView {

    /**
     * Uses startActivity, not startActivityForResult, so the caller receives no result.
     */
    public static void start(Activity activity, int packageId, String packageName) {
        Intent intent = new Intent(activity, ComboDetailsActivity.class);
        intent.putExtra("packageId", packageId);
        intent.putExtra("packageName", packageName);
        activity.startActivity(intent);
    }

    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combo_details;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("packageName"));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.combo_product_lv)).setAdapter(mAdapter);
        // A missing packageId extra is sent as 0.
        new ComboPresenterImpl(this).requestIntelligentCombo(getIntent().getIntExtra("packageId", 0));
    }

    @Override
    public void getIntelligentComboSuccess(List<ComboDetailsResponse.VasAiProductInfo> products) {
        // Clearing first means a repeated success replaces the earlier names instead of adding to
        // them.
        mAdapter.clear();
        // A null product list leaves the list empty, as a failure does.
        if (products != null) {
            for (ComboDetailsResponse.VasAiProductInfo product : products) {
                // Only the product name is shown. Any other field of the product is dropped here.
                mAdapter.add(product.getProduct_name());
            }
        }
    }

    @Override
    public void getIntelligentComboFail() {
        mAdapter.clear();
    }
}
