/*
 * Pairs the mine screen's view, which gets a list of device ID strings or a bare failure signal,
 * with its presenter's one query.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter;

import com.belvirex.biz_dm.view.LoadDataView;

import java.util.List;

public class MinePresenterControl {

    public interface MineFragmentView extends LoadDataView {
        void getAllDeviceFail();
        void getAllDeviceSuccess(List<String> deviceIds);
    }

    public interface MineFragmentPresenter {
        void queryUserAllDeviceId();
    }
}
