package com.belvirex.biz.main_page;

import com.belvirex.biz_dm.view.GetBannerViewListener;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainPagePresenter;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingBean;

import java.util.List;

/**
 * The home page's presenter: device list, groups, Ali devices, habits, banner, notices.
 */
public interface IMainPagePresenter {

    void getSubdeviceList(NewDeviceInfo deviceInfo);

    void getAliDeviceProperties(NewDeviceInfo deviceInfo, boolean isGoDevice);

    void getAliDeviceStatus(NewDeviceInfo deviceInfo);

    void deleteShareDevice(String uid, boolean isDelete);

    void deviceListSort(DeviceListSortCallback deviceListSortCallback);

    void forceRefresh(NewMainPagePresenter.ForceRefreshCallback forceRefreshCallback);

    void unBindDevice(String device_id);

    void addManualUnbindDevice(String device_id);

    void queryDeviceDetail(String uId, NewMainPagePresenter.DeviceDetailCallback deviceDetailCallback);

    void getPhoneMqttParams();

    void getFirmware(NewDeviceInfo deviceInfo);

    void getDeviceListV5(String nextStartRowKey, int groupingId);

    void getGroupDeviceList(List<GroupingBean> groupingList);

    void queryNotice();

    void queryCallInfo(String device_id);

    void queryUserHabits(List<String> device_id);

    void updateUserHabitsList(List<UserHabitInfoBean> list);

    void setUserHabits(UserHabitInfoBean userHabitInfoBean);

    void queryGroupingList();

    void getBannerSwitch(GetBannerViewListener getBannerViewListener);

    void getBannerDetails(GetBannerViewListener getBannerViewListener);

    void ali_unbindDevice(String iotId);

    void modifyAliDeviceNickName(String iotId, String devName);

    void addToCameraList(NewDeviceInfo newDeviceInfo, int defaultTimeout);
}
