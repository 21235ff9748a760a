/*
 * Shows a doorbell's cloud event list for one day, with a date picker that marks days with
 * recordings, a battery indicator, and entries to live view, settings, sharing and purchase.
 * onCreate resolves the device from the "DEVICE_ID" extra and finishes if it is unknown. It then
 * runs initView, initEvent, initRecyclerView and initData in that order; initEvent needs the
 * llUpdate view that initView assigns. The presenter fetches pages of 50 events and calls back
 * into this view, which fills eventList, the list the adapter shows. mDate is the selected day,
 * and today is the date at creation; pull-to-refresh reloads only when the two match. Battery
 * updates arrive through EventBus on the main thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_dm.adapter.DoorbellEventAdapter;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.callback.CloudVideoListView;
import com.belvirex.biz_vas.vas_provision.IVasProvisionModel;
import com.belvirex.common.bean.v2.VasProvisionRspToVasList;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.CloudVideoListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackTransitionBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.CloudViewModel;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.DoorbellPlayerActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.CalendarListResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.QueryInspiritPackageResponse;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorbellCloudPlayBackTransitionActivity extends BelvirexBaseActivity implements CloudVideoListView {

    private static final String TAG = "DoorbellCloudPlayBack";
    private ActivityDoorbellCloudPlayBackTransitionBinding binding;
    private LoadingDialog loadingDialog;
    private CloudVideoListPresenterImpl mCloudVideoListPresenter;
    private NewDeviceInfo deviceBean;
    private DoorbellEventAdapter eventAdapter;
    /**
     * The adapter is built on this same list object, so it is only ever changed in place, followed
     * by notifyDataSetChanged.
     */
    private final ArrayList<CloudThumbnailListRsp.EventImageInfo> eventList = new ArrayList<>();
    /**
     * mDate and today are compared with equals, so the picker's dates must use the same text
     * format as DateUtil.getDateStr.
     */
    private String mDate;
    private String today;
    private boolean isLocalMonitor = false;
    private CloudViewModel cloudViewModel;
    /**
     * Created lazily by the calendar observer and cleared on every emission, so markers from an
     * earlier emission never remain.
     */
    private ArrayList<String> markerList;
    private LinearLayout llUpdate;
    public String mCloudUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_doorbell_cloud_play_back_transition);
        loadingDialog = new LoadingDialog(this,getResources().getString(R.string.dialog_loading));
        mCloudVideoListPresenter = new CloudVideoListPresenterImpl(this);
        // An unknown device ends the activity before any init method runs, so those methods can
        // assume deviceBean is non-null.
        deviceBean = MainPageHelper.getNewDeviceBeanById(getIntent().getStringExtra("DEVICE_ID"));

        if (deviceBean == null) {
            finish();
            return;
        }

        // Both fields start as the current date, so the first load and pull-to-refresh both work
        // on today.
        today = mDate =DateUtil.getDateStr(Calendar.getInstance(),"-","-","");

        initView();
        initEvent();
        initRecyclerView();
        initData();
    }

    /**
     * Ends both the refresh and the load-more animations, because any data callback may answer
     * either gesture.
     */
    private void finishRefreshLayout() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void initData() {
        loadingDialog.show();
        // The first page goes through the load-more path; the presenter's marker then drives the
        // paging that follows.
        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
        cloudViewModel = new ViewModelProvider(this).get(CloudViewModel.class);
        // Each emitted calendar list rebuilds the picker markers from the entries that have a date
        // and report isExists.
        cloudViewModel.getCalendarListLiveData().observe(this, list -> {
            if (markerList == null) markerList = new ArrayList<>();

            markerList.clear();
            ArrayList<String> dateList = new ArrayList<>();
            for (CalendarListResponse.Date date : list) {
                if (!TextUtils.isEmpty(date.getDate()) && date.isExists()) {
                    // Characters 0–3, 4–5 and 6–7 are joined with dashes, so each date must have
                    // at least eight characters or substring throws.
                    dateList.add(date.getDate().substring(0, 4) + "-" + date.getDate().substring(4, 6) + "-" + date.getDate().substring(6, 8));
                }
            }
            markerList.addAll(dateList);
            binding.datePickerSmall.refreshDayListMarker(markerList);
        });
        // The observer is registered first, so it receives the result this call produces.
        cloudViewModel.getCalendarData(deviceBean.getUId());
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    private void initEvent() {
        //拉取更多数据
        binding.refreshLayout.setOnLoadMoreListener(
                refreshLayout -> {
                    // A non-empty presenter marker means another page exists; finishLoadMore(4000)
                    // caps the animation, and the data callbacks end it earlier through
                    // finishRefreshLayout.
                    if (!TextUtils.isEmpty(mCloudVideoListPresenter.getMarker())) {
                        mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
                        refreshLayout.finishLoadMore(4000);
                    } else {
                        ToastUtil.showShort(getResources().getString(R.string.not_more_data));
                        refreshLayout.finishLoadMore();
                    }
                });

        //刷新数据
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Only today's list is reloaded; for any other day the gesture just ends after two
            // seconds.
            if (mDate.equals(today)) {
                // Clearing the presenter's items first makes the fresh request start over rather
                // than continue the old paging.
                mCloudVideoListPresenter.clearItemsData();
                mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
                refreshLayout.finishRefresh(4000);
            } else {
                refreshLayout.finishRefresh(2000);
            }
        });

        binding.returnBack.setOnClickListener(view -> finish());
        binding.ivDeviceSetting.setOnClickListener(v -> {
            // The click is ignored whenever CommonUiHelper.interruptOverClick() returns false.
            if (!CommonUiHelper.interruptOverClick()) return;
            if(deviceBean == null ) return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", deviceBean);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, NewDeviceSettingActivity.class);
            // Request code 2 is handled in onActivityResult, either by finishing or by updating
            // the device.
            startActivityForResult(intent, 2);
        });

        //分享设备
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            // Request code 22 has no branch in onActivityResult, so returning from sharing changes
            // nothing here.
            startActivityForResult(intent, 22);
        });

        // Load-more results are appended, so switching days clears both the presenter's data and
        // eventList first; otherwise events from the old day would mix with the new day's.
        binding.datePickerSmall.setOnItemClickListener((view, position, info) -> {
            mDate = info.getDate();
            mCloudVideoListPresenter.clearItemsData();
            eventList.clear();
            eventAdapter.notifyDataSetChanged();
            mCloudVideoListPresenter.onGetLoadMoreCloudVideoList(mDate, "50", deviceBean.getUId());
        });
        //返回直播界面
        binding.transitionHeadLayout.setOnClickListener(v -> startDoorbellPlayerActivity());
        //点击马上购买，跳转到购买页面
        llUpdate.setOnClickListener(v -> VasProvisionModelImpl.getInstance().handleBuyPage(mCloudVideoListPresenter.getVasList(), this, deviceBean, false, false, 1));
    }

    private void initRecyclerView() {
        // Shares eventList with this activity, and every later list change goes through that
        // object.
        eventAdapter = new DoorbellEventAdapter(eventList, deviceBean.selfDevice(), false,deviceBean);
        // The header is inflated without a parent and sits above the events; tapping it opens live
        // view, like the title bar.
        View headView = LayoutInflater.from(this).inflate(R.layout.play_back_transition_head, null);
        eventAdapter.addHeaderView(headView);
        ConstraintLayout cl_transition = headView.findViewById(R.id.cl_bell_cloud_live_show);
        cl_transition.setOnClickListener(v -> {
           startDoorbellPlayerActivity();
        });
        binding.rcyEvent.setAdapter(eventAdapter);
        // Opens playback with request 256; on return, onActivityResult reloads the list if today
        // is selected.
        eventAdapter.setOnItemClickListener((view, position, info) -> {
            LogUtil.i(TAG, "pos = " + position);
            Intent intent = new Intent(this, DoorbellCloudPlayBackActivity.class);
            intent.putExtra("DEVICE_INFO", deviceBean);
            intent.putExtra("EVENT_IMAGE_INFO", info);
            intent.putExtra("date", mDate);
            startActivityForResult(intent, 256);
        });
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    public boolean enableButter() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    private void initView() {
        if (deviceBean == null) return;
        //  设置设备名
        binding.tvTitle.setText(deviceBean.getBelvirexInfo().getNick_name());

        //是否自己的设备
        binding.setIsSelfDevice(deviceBean.selfDevice());

        double charge = 0.0;
        // Only a Double charging status is used; any other type leaves charge at 0.0, which shows
        // the non-charging icon.
        if (deviceBean.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
            charge = (double) deviceBean.getBelvirexInfo().getProperties().getChargingStatus();
        }
        //获取电量
        if (deviceBean != null) {
            // The global CameraStatus is set before the power request is dispatched below.
            CameraStatus.mMqttUri = deviceBean.getMqttUrl();
            CameraStatus.UID = deviceBean.getUId();
        }
        String capacity = deviceBean.getBelvirexInfo().getProperties().getCapacity();

        LogUtil.i(TAG, "capacity = " + capacity);
        // An empty capacity hides the battery view. Otherwise the stored capacity is shown at once
        // and a fresh value is requested, whose reply arrives in onResponse.
        if (TextUtils.isEmpty(capacity)) binding.capacityLayout.setVisibility(View.GONE);
        else {
            binding.capacityLayout.setVisibility(View.VISIBLE);
            setPowerUI(charge, TextUtils.isEmpty(capacity) ? 100 : Integer.parseInt(capacity));
            LogUtil.i(TAG, "获取电量");
            DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
        }

        llUpdate = binding.include30DaysCombo.llUpdate30DaysCombo;
    }

    @Override
    public void onGetFreshDataSuccess(List<Object> artist, String marker, String more, List<CloudThumbnailListRsp.EventImageInfo> fileList) {
        // An empty artist list only closes the loading UI and keeps the current events; otherwise
        // fileList replaces eventList entirely.
        if (artist.isEmpty()) {
            loadingDialog.dismiss();
            finishRefreshLayout();
            return;
        }

        finishRefreshLayout();
        eventList.clear();
        eventList.addAll(fileList);
        binding.setHasData(eventList.size() != 0);
        eventAdapter.notifyDataSetChanged();
        loadingDialog.dismiss();
    }

    @Override
    public void onGetFreshDataFailed() {
        finishRefreshLayout();
        ToastUtil.showShort(getResources().getString(R.string.toast_get_data_failed));
        loadingDialog.dismiss();

    }

    @Override
    public void onGetLoadMoreDataSuccess(List<Object> artist, String marker, String more, List<CloudThumbnailListRsp.EventImageInfo> fileList) {
        // hasData reflects the size of the accumulated list.
        eventList.addAll(fileList);
        // Set before sorting, because the sort does not change the size.
        binding.setHasData(eventList.size() != 0);
        // The newest event comes first: for two events on one day, 10:05 sorts before 09:30. Each
        // comparison parses both date-time strings again.
        Collections.sort(eventList, new Comparator<CloudThumbnailListRsp.EventImageInfo>() {
            @Override
            public int compare(CloudThumbnailListRsp.EventImageInfo lhs, CloudThumbnailListRsp.EventImageInfo rhs) {
                //此处为降序 o1 与 o2 比较为升序
                long lhsTime = TimeUtil.getTime(lhs.getDate() + " " + lhs.getTime(), "yyyy-MM-dd HH:mm:ss");
                long rhsTime = TimeUtil.getTime(rhs.getDate() + " " + rhs.getTime(), "yyyy-MM-dd HH:mm:ss");
                // Comparing rhs with lhs reverses the natural order, which gives the descending
                // sort.
                return Long.compare(rhsTime, lhsTime);
            }
        });

        finishRefreshLayout();
        loadingDialog.dismiss();
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLoadMoreDataFailed() {
        finishRefreshLayout();
        loadingDialog.dismiss();
    }

    @Override
    public void onGetFaceImageSuccess(List<CloudFaceImgRsp.ImageInfoBean> imageinfo890) {

    }

    @Override
    public void onTokenError() {
        // Hands off to the base activity's login redirect when the presenter reports a token
        // error.
        tokenErrorToLogin();
    }

    @Override
    public void onFailedResult(String errorString) {
        finishRefreshLayout();
        ToastUtil.showShort(errorString);
        loadingDialog.dismiss();
    }

    private void startDoorbellPlayerActivity(){
        Intent intent = new Intent(this, DoorbellPlayerActivity.class);
        intent.putExtra("DEVICE_ID", deviceBean.getDeviceid());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // A result code of 0 from settings closes this screen as well; RESULT_OK with data
            // updates the device instead.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK && data != null) {
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"));
            }
        } else if (requestCode == 256) {
            // After returning from playback, today's list is refreshed; other days keep their
            // current list.
            if (mDate.equals(today)) {
                mCloudVideoListPresenter.clearItemsData();
                mCloudVideoListPresenter.onGetFreshCloudVideoList(mDate, "50", deviceBean.getUId());
            }
        }
    }

    @Override
    public void generateTimeAlbumResult(String borderImage, CloudThumbnailListRsp.EventImageInfo item) {

    }

    @Override
    public void generateTimeAlbumFail() {

    }

    /**
     * 在接收到其他界面返回来的设备信息 处理
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo ndb) {
        // Replaces the device both here and in MainPageHelper, then retitles using getNickName,
        // whereas initView uses getBelvirexInfo().getNick_name().
        if (ndb == null) {
            return;
        }

        deviceBean = ndb;
        MainPageHelper.updateNewDeviceInfo(deviceBean);
        binding.tvTitle.setText(deviceBean.getNickName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        LogUtil.e(TAG, "获取电量回调");
        // 在UI线程中接收消息，设置控件的内容
        if (!deviceBean.getUId().equals(event.getFrom_id()))
            return;

        // 代表此次操作失败
        if (event.getStatus() != 0) {
            return;
        }
        LogUtil.i(TAG, "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
        // The passed values redraw the battery icon and percentage from the device's reply.
        setPowerUI(event.getChargingStatus(), event.getCapacity());
    }

    private void setPowerUI(double chargingStatus, int capacity) {
        // The level icon is always the background; while charging, a charging image is drawn over
        // it.
        int powerIcon = MainPageHelper.getPowerTopIcon(capacity);
        binding.ivCapacity.setBackgroundResource(powerIcon);
        //判断是否在充电
        if (chargingStatus == 1.0) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(powerIcon);
        }

        // For example, a capacity of 80 shows "80%".
        binding.tvCapacity.setText(capacity + "%");
    }

    @Override
    public void onGetTimeAlum(CloudThumbnailListRsp.EventImageInfo eventImageInfo) {

    }

    @Override
    public void on30DaysComboGuide(boolean isInPeriodOfUse) {
        // Guards against a callback that arrives before initView has assigned llUpdate.
        if (llUpdate != null) {
            if (isInPeriodOfUse)
                llUpdate.setVisibility(View.VISIBLE);
            else
                llUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onIncentiveEventSuccess(IncentiveEventResponse incentiveEventResponse) {

    }

    @Override
    public void onIncentiveEventFail() {

    }

    @Override
    public void onGetQueryInspiritPackageSuccess(QueryInspiritPackageResponse queryInspiritPackageResponse) {

    }

    @Override
    public void onGetQueryInspiritPackageFail() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The VAS details are fetched on every resume and stored in the presenter, so the buy
        // button in initEvent always passes the latest list to handleBuyPage.
        VasProvisionModelImpl.getInstance().vasOpenDetail(this, deviceBean, false, null, false,false,new IVasProvisionModel.OnVasProvisionDelayListener() {
            @Override
            public void onVasInfo(VasProvisionRspToVasList vasProvision) {
                mCloudVideoListPresenter.setVasList(vasProvision);
            }
        });

    }
}
