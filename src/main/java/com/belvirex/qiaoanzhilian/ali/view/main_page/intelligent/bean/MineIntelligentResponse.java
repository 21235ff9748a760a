/*
 * Details of one algorithm package as returned by the server. The matching package entries come in
 * payVasSubscribeDefs, which may be null when the field is absent.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean;

import java.util.List;

/**
 * 某个算法套餐的详情（已安装的设备列表）。
 */
public class MineIntelligentResponse {

    public String error_code;
    private String error_msg;
    private List<MineIntelligentBean> payVasSubscribeDefs;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<MineIntelligentBean> getPayVasSubscribeDefs() {
        return payVasSubscribeDefs;
    }
}
