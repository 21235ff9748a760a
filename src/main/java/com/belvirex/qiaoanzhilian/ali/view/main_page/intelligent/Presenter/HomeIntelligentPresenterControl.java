/*
 * Contract between the intelligent home screen and its presenter. The view asks for data once,
 * then receives either the whole HomeIntelligentResponse or a failure that carries no details.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;

/**
 * 智能页：已拥有的算法、可购买的算法和横幅。
 */
public interface HomeIntelligentPresenterControl {

    interface IntelligentPresenter {
        void requestHomeIntelligentData();
    }

    interface IntelligentView extends LoadDataView {
        void getIntelligentHomeDataSuccess(HomeIntelligentResponse data);

        void getIntelligentHomeDataFail();
    }
}
