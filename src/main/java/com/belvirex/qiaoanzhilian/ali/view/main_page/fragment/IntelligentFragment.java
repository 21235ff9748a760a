/*
 * Shows the smart-algorithm home page: the user's subscribed packages in a four-column grid, the
 * available algorithm products in a vertical list, and an optional banner.
 * HomeIntelligentPresenterImpl loads the page and answers through getIntelligentHomeDataSuccess or
 * getIntelligentHomeDataFail, which swap the fragment's lists, toggle visibility and stop the
 * refresh spinner. The banner has two sources chosen by
 * ControlFunctionsHelp.isFillCloudStatusGuide(): when it is true, the banner comes inside the home
 * response; otherwise requestData fetches it through CloudViewModel, whose LiveData observer shows
 * it. A reload is triggered by pull-to-refresh, by the activity-scoped MainViewModel posting true,
 * and once when the view is created.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.ControlFunctionsHelp;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentAlgorithmAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentDetailsH5Activity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.IntelligentFeedbackActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.MineIntelligentActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.MineIntelligentHorizontalAdapter;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterControl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter.HomeIntelligentPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentBean;
import com.belvirex.qiaoanzhilian.ali.weight.NonScrollableRecyclerView;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class IntelligentFragment extends BaseFragment implements View.OnClickListener, HomeIntelligentPresenterControl.IntelligentView {
    private String TAG = "IntelligentFragment";
    private NonScrollableRecyclerView mineIntelligentRecyclerView;
    private MineIntelligentHorizontalAdapter mMineIntelligentAdapter;
    /**
     * The item click handlers read from this field, and a successful load replaces it with the
     * response list, so it must stay in step with what the grid adapter shows for positions to
     * match.
     */
    public List<MineIntelligentBean> mineIntelligentResponseList = new ArrayList<>();
    private NonScrollableRecyclerView intelligentAlgorithmRecyclerView;
    private IntelligentAlgorithmAdapter mIntelligentAlgorithmAdapter;
    public List<IntelligentAlgorithmBean> intelligentAlgorithmResponseList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private Banner mBanner;
    private CloudViewModel cloudViewModel;
    private View bannerLayout;
    private LinearLayout intelligentAlgorithmErrorLayout;
    private HomeIntelligentPresenterImpl intelligentPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent, container, false);
        // Scoped to the activity, so other fragments of the same activity share it and can post
        // the reload flag observed in initData.
        myViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Scoped to this fragment and created once, so the same instance and its banner LiveData
        // survive if the view is rebuilt.
        if (cloudViewModel == null) {
            cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        }
        // initView must run first because initData wires the adapters and listeners onto the views
        // it looks up.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // Built before requestData, which calls straight into the presenter.
        intelligentPresenter = new HomeIntelligentPresenterImpl(this);
        initRecyclerView();
        requestData();
        // The owner is the view, so this observer follows the view's lifecycle. Only true
        // triggers a reload, and false is ignored.
        myViewModel.getUpdateIntelligentData().observe(getViewLifecycleOwner(), b -> {
            LogUtil.d(TAG, "更新算法商城首页数据 = "+ b);
            if (b) requestData();
        });
        cloudViewModel.getBannerDetailLiveData().observe(getViewLifecycleOwner(), new Observer<List<GetBannerDetailResponse.DataBean>>() {
            @Override
            public void onChanged(List<GetBannerDetailResponse.DataBean> beans) {
                // A null or empty banner list hides the whole banner area rather than showing an
                // empty carousel.
                if (beans != null && !beans.isEmpty()) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    BannerHelp.initBanner(1, beans, mBanner, getmActivity(), IntelligentFragment.this);
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecyclerView() {
        mMineIntelligentAdapter = new MineIntelligentHorizontalAdapter(getmActivity(), mineIntelligentResponseList);
        // GridLayoutManager extends LinearLayoutManager, so it fits this variable. With 4 spans
        // and vertical orientation, subscribed packages fill rows of four, and six items give two
        // rows.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getmActivity(), 4);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mineIntelligentRecyclerView.setLayoutManager(linearLayoutManager);
        mineIntelligentRecyclerView.setAdapter(mMineIntelligentAdapter);
        // Both adapters start with the empty initial lists and get real data through setData when
        // a load succeeds.
        mIntelligentAlgorithmAdapter = new IntelligentAlgorithmAdapter(getmActivity(), intelligentAlgorithmResponseList);
        intelligentAlgorithmRecyclerView.setLayoutManager(new LinearLayoutManager(getmActivity()));
        intelligentAlgorithmRecyclerView.setAdapter(mIntelligentAlgorithmAdapter);
        mMineIntelligentAdapter.setOnItemClickListener(new MineIntelligentHorizontalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                MineIntelligentBean bean = mineIntelligentResponseList.get(position);
                IntelligentDetailsActivity.start(getmActivity(), bean.getVas_pkg_id());
            }
        });
        mIntelligentAlgorithmAdapter.setOnItemClickListener(new IntelligentAlgorithmAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                IntelligentAlgorithmBean bean = intelligentAlgorithmResponseList.get(position);
                // Items without a bean or a product definition are ignored. A row tap and a
                // state-button tap open the same H5 detail page with the same arguments.
                if (bean != null && bean.getPayProductDef() != null) {
                    IntelligentDetailsH5Activity.start(getmActivity(), bean.getPayProductDef().getProduct_id(), bean.getVas_pkg_id(), 1101, bean.getPayProductDef().getFee_type());
                }
            }

            @Override
            public void setStateClick(int position) {
                IntelligentAlgorithmBean bean = intelligentAlgorithmResponseList.get(position);
                if (bean != null && bean.getPayProductDef() != null) {
                    IntelligentDetailsH5Activity.start(getmActivity(), bean.getPayProductDef().getProduct_id(), bean.getVas_pkg_id(), 1101, bean.getPayProductDef().getFee_type());
                }
            }
        });
    }

    private void initView(View view) {
        bannerLayout = view.findViewById(R.id.banner_layout);
        mBanner = view.findViewById(R.id.banner);
        view.findViewById(R.id.more_tv).setOnClickListener(this);
        mineIntelligentRecyclerView = view.findViewById(R.id.mine_intelligent_recyclerView);
        intelligentAlgorithmRecyclerView = view.findViewById(R.id.intelligent_algorithm_recyclerView);
        intelligentAlgorithmErrorLayout = view.findViewById(R.id.intelligent_algorithm_error_layout);
        view.findViewById(R.id.go_feedback_tv).setOnClickListener(this);
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Four colours cycle in the pull-to-refresh spinner. Each pull reloads through
        // requestData, and the success or fail callback stops the spinner.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            requestData();
        });
        // The top margin from ControlFunctionsHelp is applied only when the banner's layout params
        // support margins; otherwise the layout's own margin stays.
        if (bannerLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) bannerLayout.getLayoutParams()).topMargin = ControlFunctionsHelp.INSTANCE.getBannerMarginTop();
        }
    }

    private void requestBannerData() {
        cloudViewModel.getBannerDetails(1, null, "");
    }

    private void requestData() {
        intelligentPresenter.requestHomeIntelligentData();
        // When the guide flag is true the banner arrives inside the home response, so the separate
        // banner request is skipped to avoid filling it twice.
        if (!ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            requestBannerData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Records a tracking event before opening the page of algorithms the user owns. Clicks
            // from any other view fall through the switch unhandled.
            case R.id.more_tv:
                //打点统计
                EventTracer.typeUmeng().eventId("My_SmartAI").trace();
                //进入我拥有的智能算法页面
                MineIntelligentActivity.start(getmActivity());
                break;
            case R.id.go_feedback_tv:
                startActivity(new Intent(getmActivity(), IntelligentFeedbackActivity.class));
                break;
        }
    }

    @Override
    public void getIntelligentHomeDataSuccess(HomeIntelligentResponse data) {
        // Expects a non-null response. The list and error layout are reset first; a later check
        // hides the list again if it turns out empty.
        intelligentAlgorithmRecyclerView.setVisibility(View.VISIBLE);
        intelligentAlgorithmErrorLayout.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The banner is taken from this response only under the guide flag; otherwise the
        // CloudViewModel observer owns the banner.
        if (ControlFunctionsHelp.INSTANCE.isFillCloudStatusGuide()) {
            if (data.getBannerDetails() != null && !data.getBannerDetails().isEmpty()) {
                bannerLayout.setVisibility(View.VISIBLE);
                BannerHelp.initBanner(1, data.getBannerDetails(), mBanner, getmActivity(), IntelligentFragment.this);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }
        // An empty or missing subscription list just hides the grid, with no error layout. The
        // grid adapter keeps its previous items.
        mineIntelligentResponseList = data.getPayVasSubscribeDefList();
        if (mineIntelligentResponseList != null && !mineIntelligentResponseList.isEmpty()) {
            mineIntelligentRecyclerView.setVisibility(View.VISIBLE);
            mMineIntelligentAdapter.setData(mineIntelligentResponseList);
        } else {
            mineIntelligentRecyclerView.setVisibility(View.GONE);
        }
        intelligentAlgorithmResponseList = data.getPayVasAiProductDefs();
        // An empty product list counts as failure for this section. For example, a response with
        // three subscriptions and no products shows the grid, hides the product list and shows the
        // error layout.
        if (intelligentAlgorithmResponseList != null && !intelligentAlgorithmResponseList.isEmpty()) {
            intelligentAlgorithmRecyclerView.setVisibility(View.VISIBLE);
            intelligentAlgorithmErrorLayout.setVisibility(View.GONE);
            mIntelligentAlgorithmAdapter.setData(intelligentAlgorithmResponseList);
        } else {
            intelligentAlgorithmRecyclerView.setVisibility(View.GONE);
            intelligentAlgorithmErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getIntelligentHomeDataFail() {
        // Failure touches only the product section and the spinner; the grid and banner keep
        // whatever the last load showed.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        intelligentAlgorithmRecyclerView.setVisibility(View.GONE);
        intelligentAlgorithmErrorLayout.setVisibility(View.VISIBLE);
    }
}
