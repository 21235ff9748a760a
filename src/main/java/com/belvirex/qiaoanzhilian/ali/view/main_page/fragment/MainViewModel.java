/*
 * Shared state for the home page and its tabs. The LiveData fields carry one-shot signals such as
 * refresh requests and data updates, and two plain fields hold the id of a device being bound over
 * Bluetooth and the flag for the about-us dot. Observers get the latest value of each LiveData
 * when they subscribe; the plain fields are only read on request.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 首页三个标签共享的状态，作用域是首页Activity：分组页返回、整体刷新、智能页数据更新，
 * 以及蓝牙绑定的设备id、关于我们红点、公告、搜索图标等标记。
 */
public class MainViewModel extends ViewModel {

    private final MutableLiveData<Boolean> groupData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> updateIntelligentData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> allListDataFinish = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showAnnouncement = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showImgSearch = new MutableLiveData<>();
    /**
     * Starts empty, not null, so callers can compare it without a null check.
     */
    private String bindDeviceId = "";
    private boolean showAboutUsDot = false;

    //分组页面返回时需要刷新分组
    public MutableLiveData<Boolean> getGroupData() {
        return groupData;
    }

    //刷新首页整体
    public MutableLiveData<Boolean> getRefreshList() {
        return refreshList;
    }

    /**
     * LiveData.setValue must be called on the main thread; use postValue from background threads
     * instead.
     */
    public void setRefreshList(boolean refresh) {
        refreshList.setValue(refresh);
    }

    public MutableLiveData<Boolean> getUpdateIntelligentData() {
        return updateIntelligentData;
    }

    public void setAllListDataFinish(boolean finish) {
        allListDataFinish.setValue(finish);
    }

    public void setShowAnnouncement(boolean show) {
        showAnnouncement.setValue(show);
    }

    public void setShowImgSearch(boolean show) {
        showImgSearch.setValue(show);
    }

    public String getBindDeviceId() {
        return bindDeviceId;
    }

    public void setBindDeviceId(String bindDeviceId) {
        this.bindDeviceId = bindDeviceId;
    }

    public boolean isShowAboutUsDot() {
        return showAboutUsDot;
    }
}
