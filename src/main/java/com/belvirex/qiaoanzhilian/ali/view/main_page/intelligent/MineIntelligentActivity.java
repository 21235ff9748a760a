/*
 * Shows every algorithm package the user owns as a four-column grid and opens the details screen
 * for a package when its cell is tapped. onViewCreated shows the loading state and asks the home
 * presenter for data. The presenter replies through getIntelligentHomeDataSuccess or
 * getIntelligentHomeDataFail, and both hide the loading state. The activity and the adapter share
 * the same list reference, which is replaced on success.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我拥有的智能算法：全部已购买的算法套餐，点击进入算法详情（安装到哪些设备）。
 */
public class MineIntelligentActivity extends BelvirexBaseActivity implements HomeIntelligentPresenterControl.IntelligentView {

    /**
     * Replaced, not filled in place, when data arrives. The click listener reads this field when
     * the tap happens, so it always indexes the current list.
     */
    private List<MineIntelligentBean> mList = new ArrayList<>();
    private MineIntelligentHorizontalAdapter mAdapter;
    private TextView mEmptyTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineIntelligentActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_intelligent;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.mine_intelligent);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mEmptyTv = findViewById(R.id.empty_tv);
        RecyclerView recyclerView = findViewById(R.id.mine_intelligent_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new MineIntelligentHorizontalAdapter(this, mList);
        // The position comes from the adapter at click time and selects the package whose
        // vas_pkg_id is passed to the details screen.
        mAdapter.setOnItemClickListener(position -> IntelligentDetailsActivity.start(this, mList.get(position).getVas_pkg_id()));
        recyclerView.setAdapter(mAdapter);
        showLoading();
        // The presenter is given this activity as its view, so the result comes back through the
        // two callbacks below.
        new HomeIntelligentPresenterImpl(this).requestHomeIntelligentData();
    }

    @Override
    public void getIntelligentHomeDataSuccess(HomeIntelligentResponse data) {
        disMissLoading();
        // A null owned list becomes an empty list, so the adapter and isEmpty never see null.
        mList = data.getPayVasSubscribeDefList() != null ? data.getPayVasSubscribeDefList() : new ArrayList<>();
        mAdapter.setData(mList);
        mEmptyTv.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getIntelligentHomeDataFail() {
        disMissLoading();
        // A failed request shows the same empty text as a successful request that returned no
        // packages.
        mEmptyTv.setVisibility(View.VISIBLE);
    }
}
