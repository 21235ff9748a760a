/*
 * Groups the two sides of the user-info flow: a presenter that starts the request, and a
 * LoadDataView that receives the response.
 */
package com.belvirex.qiaoanzhilian.ali.user_info.presenter;

import com.belvirex.biz_dm.view.LoadDataView;
import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;

/**
 * 用户信息：查询当前账号的信息。
 */
public class UserInfoPresenterControl {

    public interface UserInfoPresenter {
        void requestUserInfo();
    }

    public interface UserInfoView extends LoadDataView {
        void getUserInfoSuccess(UserInfoResponse response);
    }
}
