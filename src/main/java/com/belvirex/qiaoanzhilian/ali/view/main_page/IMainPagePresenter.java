/*
 * Contract between the home page and its presenter. The calls cover loading and grouping the
 * device list, per-device Ali properties, status, firmware and sub-devices, unbinding and share
 * removal, and notices, banners, call info and user habits. Most results come back through
 * IMainPageViewV3, while a few methods take their own callback instead.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.belvirex.biz.main_page.DeviceListSortCallback;
import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.List;

/**
 * 首页的业务：设备列表（分页、分组）、阿里设备属性和状态、解绑、分享删除、公告、横幅、来电显示、用户习惯。
 */
public interface IMainPagePresenter {

    /**
     * Paged and grouped load; the view's getV5DeviceListSuccess also receives a grouping id, so a
     * result can be matched to the group it was requested for.
     */
    void getDeviceListV5(String nextStartRowKey, int groupingId);

    void getGroupDeviceList(List<GroupingBean> groupingList);

    void queryGroupingList();

    /**
     * Refresh and sort report through the callbacks passed in here, not through the view
     * interface.
     */
    void forceRefresh(NewMainPagePresenter.ForceRefreshCallback forceRefreshCallback);

    void deviceListSort(DeviceListSortCallback deviceListSortCallback);

    /**
     * Takes its own callback, the same NewMainPagePresenter.DeviceDetailCallback type that
     * DeviceInfoPresenter and DeviceInfoPresenterImpl pass to the shared detail query.
     */
    void queryDeviceDetail(String uId, NewMainPagePresenter.DeviceDetailCallback deviceDetailCallback);

    void getSubdeviceList(NewDeviceInfo deviceInfo);

    void getAliDeviceProperties(NewDeviceInfo deviceInfo, boolean isGoDevice);

    void getAliDeviceStatus(NewDeviceInfo deviceInfo);

    void getFirmware(NewDeviceInfo deviceInfo);

    void getPhoneMqttParams();

    void addToCameraList(NewDeviceInfo newDeviceInfo, int defaultTimeout);

    void deleteShareDevice(String uid, boolean isDelete);

    /**
     * Two unbind paths: unBindDevice takes a server device id, and ali_unbindDevice takes an Ali
     * iotId.
     */
    void unBindDevice(String device_id);

    void addManualUnbindDevice(String device_id);

    void ali_unbindDevice(String iotId);

    void modifyAliDeviceNickName(String iotId, String devName);

    void queryNotice();

    void queryCallInfo(String device_id);

    /**
     * Takes a list of device ids; the result goes to the sort callback.
     */
    void queryUserHabits(List<String> device_id, DeviceListSortCallback deviceListSortCallback);

    void updateUserHabitsList(List<UserHabitInfoBean> list);

    void setUserHabits(UserHabitInfoBean userHabitInfoBean);

    void getBannerSwitch(GetBannerViewListener getBannerViewListener);

    void getBannerDetails(GetBannerViewListener getBannerViewListener);
}
