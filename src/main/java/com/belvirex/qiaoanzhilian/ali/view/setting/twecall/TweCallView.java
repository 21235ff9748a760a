/*
 * Results for the package status and idle-package queries. Each has a success and a failure
 * callback; status success carries TweCallPkgInfo.Data and idle success a TweCallIdlePkgInfo.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall;

import com.belvirex.biz_dm.view.LoadDataView;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;

/**
 * 双向通话套餐：当前套餐状态和可用的空闲套餐。
 */
public interface TweCallView extends LoadDataView {
    void getTweCallPkgStatusSuccess(TweCallPkgInfo.Data data);

    void getTweCallPkgStatusFailed();

    void getIdleTweCallPkgSuccess(TweCallIdlePkgInfo info);

    void getIdleTweCallPkgFailed();
}
