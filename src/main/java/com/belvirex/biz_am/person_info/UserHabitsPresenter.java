package com.belvirex.biz_am.person_info;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

/**
 * Uploads the user's habits (e.g. the device-list order).
 */
public interface UserHabitsPresenter {

    void uploadUserHabits(UserHabitInfoBean bean);
}
