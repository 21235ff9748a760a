/*
 * Habit-upload callbacks: success returns a UserHabitInfoBean, and failure carries no detail.
 */
package com.belvirex.biz_am.person_info;

import com.raldatro.lib_common_data.bean.UserHabitInfoBean;

/**
 * User-habits upload result.
 */
public interface UploadUserHabitsView {

    void uploadUserHabitsSuccess(UserHabitInfoBean bean);

    void uploadUserHabitsFail();
}
