/*
 * Carries the algorithms recommended for a device, plus an error code and message;
 * AlgorithmInstallViewModel publishes only the list.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentAlgorithmBean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐给设备的智能算法。
 */
public class AlgorithmRecommendResponse implements Serializable {

    public String error_code;
    private String error_msg;
    private List<IntelligentAlgorithmBean> recommendProduct;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    /**
     * May be null; the view model passes it on unchanged.
     */
    public List<IntelligentAlgorithmBean> getRecommendProduct() {
        return recommendProduct;
    }
}
