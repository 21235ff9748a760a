/*
 * Describes one habit entry as a name, value and level, optionally tied to a device id. The fields
 * are public and also have getters and setters, so callers may use either path with the same
 * effect. Each field is null until a constructor or setter assigns it.
 */
package com.raldatro.lib_common_data.bean;

public class UserHabitInfoBean {
    public String device_id;
    public String habit_name;
    public String habit_value;
    public String habit_level;

    public UserHabitInfoBean() {
    }

    /**
     * Prints habit_name, habit_value, habit_level and then device_id, which differs from the
     * declaration order; unset fields print as null.
     */
    @Override
    public String toString() {
        return "UserHabitInfoBean{" +
                "habit_name='" + habit_name + '\'' +
                ", habit_value='" + habit_value + '\'' +
                ", habit_level='" + habit_level + '\'' +
                ", device_id='" + device_id + '\'' +
                '}';
    }

    /**
     * Leaves device_id null; the four-argument form or setDevice_id attaches a device.
     */
    public UserHabitInfoBean(String habit_name, String habit_value, String habit_level) {
        this.habit_name = habit_name;
        this.habit_value = habit_value;
        this.habit_level = habit_level;
    }

    /**
     * Arguments come in the order name, value, level, device id, which is not the order the fields
     * are declared.
     */
    public UserHabitInfoBean(String habit_name, String habit_value, String habit_level, String device_id) {
        this.habit_name = habit_name;
        this.habit_value = habit_value;
        this.habit_level = habit_level;
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getHabit_level() {
        return habit_level;
    }

    public String getHabit_name() {
        return habit_name;
    }

    public String getHabit_value() {
        return habit_value;
    }

    public void setHabit_level(String habit_level) {
        this.habit_level = habit_level;
    }

    public void setHabit_name(String habit_name) {
        this.habit_name = habit_name;
    }

    public void setHabit_value(String habit_value) {
        this.habit_value = habit_value;
    }
}
