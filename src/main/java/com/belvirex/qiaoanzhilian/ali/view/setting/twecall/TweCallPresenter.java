/*
 * Two-way call package actions keyed by device id: a status query, an idle-package query, the
 * status data getter and opening the purchase page.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.twecall;

import android.content.Context;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;

/**
 * 双向通话套餐：查询状态和空闲套餐，打开购买页。
 */
public interface TweCallPresenter {
    void requestTweCallPkgStatus(String deviceId);

    void getIdleTweCallPkg(String deviceId);

    TweCallPkgInfo.Data getTweCallInfo();

    void queryTweCallBuyPage(Context context, NewDeviceInfo info, boolean isFirst);
}
