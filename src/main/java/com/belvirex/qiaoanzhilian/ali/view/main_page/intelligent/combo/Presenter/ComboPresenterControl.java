/*
 * Contract between the package details screen and its presenter. The view asks for one package id
 * and receives the package's products or a failure that carries no details.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import java.util.List;

/**
 * 智能算法套餐详情：查询套餐里的算法商品。
 */
public interface ComboPresenterControl {

    interface IntelligentComboPresenter {
        /**
         * The id is the vas_pkg_id of the package to look up.
         */
        void requestIntelligentCombo(int vasPkgId);
    }

    interface IntelligentComboView extends LoadDataView {
        void getIntelligentComboSuccess(List<ComboDetailsResponse.VasAiProductInfo> products);

        void getIntelligentComboFail();
    }
}
