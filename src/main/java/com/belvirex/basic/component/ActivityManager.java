/*
 * Keeps a process-wide list of live activities in the order they were added, filled by the base
 * activities' onCreate and emptied in their onDestroy. It reports the top activity and the ones
 * one or two below it, and it can finish all activities or kill the process. The current activity
 * is simply whatever callers stored with setCurrentActivity.
 */
package com.belvirex.basic.component;

import android.app.Activity;

import java.util.LinkedList;

public class ActivityManager {
    /**
     * Null until the first addActivity, and readers check for that; insertion order stands for
     * stacking order.
     */
    private LinkedList<Activity> allActivities;
    private static ActivityManager activityCollector;

    //单例
    public static synchronized ActivityManager getInstance(){
        // getInstance is synchronized, so concurrent first calls create only one instance.
        if(activityCollector == null){
            activityCollector = new ActivityManager();
        }
        return activityCollector;
    }

    //将Activity添加到List中
    public void addActivity(Activity activity){
        if(allActivities == null){
            allActivities = new LinkedList<>();
        }
        allActivities.add(activity);
    }

    //将Activity从List中删除
    public void removeActivity(Activity activity){
        if(allActivities != null) {
            allActivities.remove(activity);
        }
    }


    /**
     *  结束指定的Activity
     */
    public void finishActivity(Activity activity){
        if(activity != null){
            removeActivity(activity);
            activity.finish();
        }
    }

    //结束所有Activity
    public void finishAllActivity(){
        if(allActivities != null) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
            // Only the current-activity field is cleared here; entries stay in the list until
            // removeActivity drops them, for example from the base activities' onDestroy.
            mCurrentActivity =null;
        }
    }

    //退出应用程序
    public void exitApp(){
        if(allActivities != null) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    activity.finish();
                }
            }
            mCurrentActivity =null;
        }
        // finish() only schedules destruction, so killing the process right after it can end the
        // process before those activities finish.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //当前显示的activity
    private Activity mCurrentActivity;

    /**
     * Returns the live list itself, or null if nothing has ever been added.
     */
    public LinkedList<Activity> getAllActivities() {
        return allActivities;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public Activity getPreActivity() {
        if (allActivities != null && allActivities.size()>=2){
            // With [A, B, C] in the list, this returns B, getPrePreActivity returns A and
            // getTopActivity returns C; with fewer than two entries it returns null.
            return allActivities.get(allActivities.size() - 2);
        }else {
            return null;
        }
    }

    public Activity getPrePreActivity() {
        if (allActivities != null && allActivities.size()>=3){
            return allActivities.get(allActivities.size() - 3);
        }else {
            return null;
        }
    }

    public Activity getTopActivity() {
        return allActivities!=null && !allActivities.isEmpty() ? allActivities.getLast() : null;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }
}
