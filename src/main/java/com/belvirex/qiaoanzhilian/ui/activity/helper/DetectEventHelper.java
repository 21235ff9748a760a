/*
 * Keeps the alarm-record lists a search returns, one per detection type, and shows them either as
 * colored time segments on two NewTimeRuleView timelines (a main one and a bottom one) or as rows
 * of an EventListMode. setBackDetectEventBg is the entry for each incoming batch: it stores the
 * batch under its own type, appends it to mAllEventList, and paints it at once if that type or the
 * all-events code is the current selection. filterEventByType redraws from the stored lists when
 * the selection changes, and getCurrentSelectedEventList hands out the stored list for a type.
 * clearTimeRuleColor resets the stored events between searches; otherwise mAllEventList keeps
 * growing. Each type maps to one fixed color setter, called on both views, and setDetectionView,
 * filterEventByType and setBackDetectEventBg all repeat the same mapping.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.belvirex.androidmysdk.bean.PlaybackBean;
import com.belvirex.androidmysdk.bean.cardback.AlarmRecordTimeBean;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.DetectConst;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds mutable per-type lists with no locking in any method shown here. Every method reads these
 * fields, or replaces them, directly.
 */
public class DetectEventHelper {

    /**
     * Instance log tag, used by filterEventByType and setBackDetectEventBg.
     */
    private final String TAG = "DetectEventHelper";
    /**
     * Playback recordings, drawn as the base layer in the all-events timeline. setAllBeanList
     * replaces this synchronized wrapper with the caller's own list. After that, any
     * synchronization is whatever the caller's list provides, and the field may be null, which
     * filterEventByType checks for.
     */
    private List<PlaybackBean> mPlaybackBeanList = Collections.synchronizedList(new ArrayList<PlaybackBean>());

    /**
     * One list per detection type. setBackDetectEventBg replaces each one whole with the list it
     * receives, without copying, so the field and the caller's list become the same object.
     */
    private List<AlarmRecordTimeBean> mMobileDetectionList = new ArrayList<>();
    private List<AlarmRecordTimeBean> mSoundDetectionList = new ArrayList<>();
    private List<AlarmRecordTimeBean> mHumanFormDetectionList = new ArrayList<>();
    private List<AlarmRecordTimeBean> mVehicleDetectionList = new ArrayList<>();
    private List<AlarmRecordTimeBean> mPetDetectionList = new ArrayList<>();
    private List<AlarmRecordTimeBean> mCryDetectionList = new ArrayList<>();

    /**
     * Face checking, face recognition, fire and gesture follow the same rule: each is replaced
     * when a batch of that type arrives.
     */
    private List<AlarmRecordTimeBean> mFaceCheckList = new ArrayList<>();
    private List<AlarmRecordTimeBean> mFaceReconnitionList = new ArrayList<>();
    private List<AlarmRecordTimeBean> mFireReconnitionList = new ArrayList<>();
    /**
     * Public, unlike the other per-type lists. A reference read from it goes stale once
     * setBackDetectEventBg assigns a new gesture batch to the field.
     */
    public List<AlarmRecordTimeBean> mGestureReconnitionList = new ArrayList<>();
    /**
     * Gets every batch passed to setBackDetectEventBg appended in arrival order, whatever its
     * type, until clearTimeRuleColor empties it for the next search.
     */
    public List<AlarmRecordTimeBean> mAllEventList = new ArrayList<>();

    /**
     * Does nothing, so every list starts empty. Calling filterEventByType before any batch arrives
     * can draw only playback segments, and only if setAllBeanList supplied some.
     */
    public DetectEventHelper(){

    }

    /**
     * 设置侦测事件相关事件的背景色，主要只是区分开颜色。
     */
    private void setDetectionView(int detectEventType, NewTimeRuleView newTimeRuleView, NewTimeRuleView bottomNewTimeRuleView) {
        // Paints one stored type onto both timelines without clearing anything first. An empty
        // list is skipped, so that color keeps whatever the views already hold. A code with no
        // case here has no effect. filterEventByType's default branch calls this once per type
        // after clearing both views.
        switch (detectEventType) {
            case DetectConst.HUMAN_DETECTION:       // 人形侦测
                if (!mHumanFormDetectionList.isEmpty()) {
                 // Both views get the same TimePart list object, so both show identical segments
                 // for the type.
                 List<NewTimeRuleView.TimePart> humanFormDetectList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                    newTimeRuleView.setTimePartOrangeList(humanFormDetectList);
                    bottomNewTimeRuleView.setTimePartOrangeList(humanFormDetectList);
            }
            break;

            case DetectConst.VEHICLE_DETECTION:        // 车辆监控
                if (!mVehicleDetectionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> vehicleDetectList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                    newTimeRuleView.setTimePartDeepOrangeList(vehicleDetectList);
                    bottomNewTimeRuleView.setTimePartDeepOrangeList(vehicleDetectList);
            }
            break;

            case DetectConst.CRY_DETECTION:        // 哭声监控
                if (!mCryDetectionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> cryDetectList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                    newTimeRuleView.setTimePartPinkList(cryDetectList);
                    bottomNewTimeRuleView.setTimePartPinkList(cryDetectList);
            }
            break;

            case DetectConst.MOVE_DETECTION:
                if (!mMobileDetectionList.isEmpty()) {
                 List<NewTimeRuleView.TimePart> phoneDetectList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                    newTimeRuleView.setTimePartGunRedList(phoneDetectList);
                    bottomNewTimeRuleView.setTimePartGunRedList(phoneDetectList);
            }
            break;
            case DetectConst.VOICE_DETECTION:
                if (!mSoundDetectionList.isEmpty()) {
                 List<NewTimeRuleView.TimePart> phoneDetectList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                    newTimeRuleView.setTimePartGreenList(phoneDetectList);
                    bottomNewTimeRuleView.setTimePartGreenList(phoneDetectList);
            }
            break;

            case DetectConst.PET_DETECTION:
                if (!mPetDetectionList.isEmpty()) {
                 List<NewTimeRuleView.TimePart> phoneDetectList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                    newTimeRuleView.setTimePartPurpleList(phoneDetectList);
                    bottomNewTimeRuleView.setTimePartPurpleList(phoneDetectList);
            }
            break;

            case DetectConst.FIRE_DETECTION:
                if (!mFireReconnitionList.isEmpty()) {
                 List<NewTimeRuleView.TimePart> fireDetectList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                    newTimeRuleView.setTimePartDeepRedList(fireDetectList);
                    bottomNewTimeRuleView.setTimePartDeepRedList(fireDetectList);
            }
            break;

            case DetectConst.FACE_CHECKING:
                if (!mFaceCheckList.isEmpty()) {
                 List<NewTimeRuleView.TimePart> faceCheckList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                    newTimeRuleView.setTimePartLightPurpleList(faceCheckList);
                    bottomNewTimeRuleView.setTimePartLightPurpleList(faceCheckList);
            }
            break;

            case DetectConst.FACE_RECOGNITION:
                if (!mFaceReconnitionList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> faceReconnitionList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                    newTimeRuleView.setTimePartDeepBlueList(faceReconnitionList);
                    bottomNewTimeRuleView.setTimePartDeepBlueList(faceReconnitionList);
            }
            break;
            case DetectConst.GESTURE_DETECTION:
                if (!mGestureReconnitionList.isEmpty()) {
                 List<NewTimeRuleView.TimePart> gestureReconnitionList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mGestureReconnitionList);
                    newTimeRuleView.setTimePartDeepGestureList(gestureReconnitionList);
                    bottomNewTimeRuleView.setTimePartDeepGestureList(gestureReconnitionList);
            }
            break;
        }
    }

    /**
     * 清除各类侦测事件列表
     */
    public void clearTimeRuleColor() {
        // These fields may be the very lists handed to setBackDetectEventBg, so clear() also
        // empties the caller's list. mPlaybackBeanList is left untouched.
        mMobileDetectionList.clear();
        mSoundDetectionList.clear();
        mHumanFormDetectionList.clear();
        mVehicleDetectionList.clear();
        mPetDetectionList.clear();
        mCryDetectionList.clear();

        mFaceReconnitionList.clear();
        mFireReconnitionList.clear();
        mGestureReconnitionList.clear();
        mFaceCheckList.clear();
        // setBackDetectEventBg only ever appends to mAllEventList. Without this clear, each new
        // search's events would pile onto the previous search's events in the all-events list.
        mAllEventList.clear();
    }

    /**
     * 筛选侦测事件
     */
    public void filterEventByType(int currentSelectedEvent, boolean isShowEventList, EventListMode eventListMode, NewTimeRuleView newTimeRuleView, NewTimeRuleView bottomNewTimeRuleView) {
        // The selected code is logged before anything changes.
        LogUtil.d(TAG, "筛选侦测事件 :eventType = " + currentSelectedEvent);
        // Both timelines are reset through clearAllDetectionEvent before the switch. In list mode
        // nothing is drawn back afterward. In timeline mode only the chosen type is redrawn, or
        // every stored non-empty type in the default branch.
        newTimeRuleView.clearAllDetectionEvent();
        bottomNewTimeRuleView.clearAllDetectionEvent();
        switch (currentSelectedEvent) {

            case DetectConst.HUMAN_DETECTION:       // 人形侦测
                // Unlike setDetectionView, this path has no emptiness check. An empty stored list
                // is still converted and passed to the color setter.
                List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mHumanFormDetectionList);
                // List mode swaps the EventListMode data for the stored list itself and returns
                // before touching the timelines.
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mHumanFormDetectionList);
                    return;
                }
                newTimeRuleView.setTimePartOrangeList(timePartList);
                bottomNewTimeRuleView.setTimePartOrangeList(timePartList);
                return;

            case DetectConst.VEHICLE_DETECTION:        // 车辆监控
                // Each remaining case repeats the human case with its own stored list and color
                // setter. Adding a type means adding a case here, in setDetectionView, in
                // getCurrentSelectedEventList and in setBackDetectEventBg, each using the same
                // color.
                List<NewTimeRuleView.TimePart> TimePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mVehicleDetectionList);
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mVehicleDetectionList);
                    return;
                }
                newTimeRuleView.setTimePartDeepOrangeList(TimePartList);
                bottomNewTimeRuleView.setTimePartDeepOrangeList(TimePartList);
                return;

            case DetectConst.MOVE_DETECTION:
                List<NewTimeRuleView.TimePart> mobileTimePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mMobileDetectionList);
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mMobileDetectionList);
                    return;
                }
                newTimeRuleView.setTimePartGunRedList(mobileTimePartList);
                bottomNewTimeRuleView.setTimePartGunRedList(mobileTimePartList);
                return;
            case DetectConst.VOICE_DETECTION:
                List<NewTimeRuleView.TimePart> soundTimePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mSoundDetectionList);
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mSoundDetectionList);
                    return;
                }
                newTimeRuleView.setTimePartGreenList(soundTimePartList);
                bottomNewTimeRuleView.setTimePartGreenList(soundTimePartList);
                return;
            case DetectConst.PET_DETECTION:
                List<NewTimeRuleView.TimePart> petRecognitionList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mPetDetectionList);
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mPetDetectionList);
                    return;
                }
                newTimeRuleView.setTimePartPurpleList(petRecognitionList);
                bottomNewTimeRuleView.setTimePartPurpleList(petRecognitionList);
                return;

            case DetectConst.CRY_DETECTION:        // 哭声监控
                List<NewTimeRuleView.TimePart> cryTimepartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mCryDetectionList);
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mCryDetectionList);
                    return;
                }
                newTimeRuleView.setTimePartPinkList(cryTimepartList);
                bottomNewTimeRuleView.setTimePartPinkList(cryTimepartList);
                return;

            case DetectConst.FIRE_DETECTION:
                List<NewTimeRuleView.TimePart> fireTimepartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFireReconnitionList);
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mFireReconnitionList);
                    return;
                }
                newTimeRuleView.setTimePartDeepRedList(fireTimepartList);
                bottomNewTimeRuleView.setTimePartDeepRedList(fireTimepartList);
                return;


            case DetectConst.FACE_RECOGNITION:
                List<NewTimeRuleView.TimePart> faceReconnitionEventTypetTimepartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceReconnitionList);
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mFaceReconnitionList);
                    return;
                }
                newTimeRuleView.setTimePartDeepBlueList(faceReconnitionEventTypetTimepartList);
                bottomNewTimeRuleView.setTimePartDeepBlueList(faceReconnitionEventTypetTimepartList);
                return;

            case DetectConst.GESTURE_DETECTION:
                List<NewTimeRuleView.TimePart> gestureEventTypetTimepartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mGestureReconnitionList);
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mGestureReconnitionList);
                    return;
                }
                newTimeRuleView.setTimePartDeepGestureList(gestureEventTypetTimepartList);
                bottomNewTimeRuleView.setTimePartDeepGestureList(gestureEventTypetTimepartList);
                return;

            case DetectConst.FACE_CHECKING:
                List<NewTimeRuleView.TimePart> faceCheckEventTypetTimepartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(mFaceCheckList);
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mFaceCheckList);
                    return;
                }
                newTimeRuleView.setTimePartLightPurpleList(faceCheckEventTypetTimepartList);
                bottomNewTimeRuleView.setTimePartLightPurpleList(faceCheckEventTypetTimepartList);
                return;
            // Any code not matched above, including an unknown one, shows everything. List mode
            // gets mAllEventList; timeline mode draws the playback base, then every non-empty
            // stored type.
            default:
                if (isShowEventList) {
                    eventListMode.clearData();
                    eventListMode.setEventListData(mAllEventList);
                    return;
                }
                // The null check covers setAllBeanList having been given null. An empty list also
                // skips the playback layer, and the detection colors below are still applied.
                if (mPlaybackBeanList != null && !mPlaybackBeanList.isEmpty()) {
                    List<NewTimeRuleView.TimePart> timePartList1 = PlayerUtil.getTimePartListByPlayBackVideoNew(mPlaybackBeanList);
                    newTimeRuleView.setTimePartList(timePartList1);
                    bottomNewTimeRuleView.setTimePartList(timePartList1);
                }
                // Every stored detection type is drawn in this view, including cry (4), pet (14)
                // and gesture (22).
                setDetectionView(DetectConst.MOVE_DETECTION, newTimeRuleView, bottomNewTimeRuleView);
                setDetectionView(DetectConst.VOICE_DETECTION, newTimeRuleView, bottomNewTimeRuleView);
                setDetectionView(DetectConst.HUMAN_DETECTION, newTimeRuleView, bottomNewTimeRuleView);
                setDetectionView(DetectConst.VEHICLE_DETECTION, newTimeRuleView, bottomNewTimeRuleView);
                setDetectionView(DetectConst.FACE_RECOGNITION, newTimeRuleView, bottomNewTimeRuleView);
                setDetectionView(DetectConst.FACE_CHECKING, newTimeRuleView, bottomNewTimeRuleView);
                setDetectionView(DetectConst.FIRE_DETECTION, newTimeRuleView, bottomNewTimeRuleView);
                setDetectionView(DetectConst.CRY_DETECTION, newTimeRuleView, bottomNewTimeRuleView);
                setDetectionView(DetectConst.PET_DETECTION, newTimeRuleView, bottomNewTimeRuleView);
                setDetectionView(DetectConst.GESTURE_DETECTION, newTimeRuleView, bottomNewTimeRuleView);
                break;
        }
    }

    /**
     * 获取当前选中的事件列表
     */
    public List<AlarmRecordTimeBean> getCurrentSelectedEventList(int currentSelectedEventType) {
        // Returns the live field, not a copy. clearTimeRuleColor later empties that same object in
        // place. When setBackDetectEventBg receives a new batch of that type, it swaps the field,
        // so an earlier returned reference stops following it. Any unmatched code gets
        // mAllEventList, matching filterEventByType's default branch.
        switch (currentSelectedEventType){

            case DetectConst.HUMAN_DETECTION:       // 人形侦测
                return mHumanFormDetectionList;

            case DetectConst.VEHICLE_DETECTION:        // 车辆监控
                return  mVehicleDetectionList;

            case DetectConst.MOVE_DETECTION:
                return  mMobileDetectionList;

            case DetectConst.VOICE_DETECTION:
                return mSoundDetectionList;

            case DetectConst.PET_DETECTION:
                return mPetDetectionList;

            case DetectConst.FIRE_DETECTION:
                return mFireReconnitionList;

            case DetectConst.FACE_CHECKING:
                return mFaceCheckList;

            case DetectConst.FACE_RECOGNITION:
                return mFaceReconnitionList;

            case DetectConst.GESTURE_DETECTION:
                return mGestureReconnitionList;

            case DetectConst.CRY_DETECTION:        // 哭声监控
                return mCryDetectionList;

            default:
                return mAllEventList;
        }
    }

    /**
     * 设置回放录像列表
     * @param allBeanList
     */
    public void setAllBeanList(List<PlaybackBean> allBeanList) {
        // Stores the caller's list by reference, in place of the synchronized list built at
        // construction. clearTimeRuleColor never touches this list, so it persists until the next
        // call here.
        this.mPlaybackBeanList = allBeanList;
    }

    /**
     * 后台报警返回的事件列表
     *
     * @param currentSelectedEventType  返回列表的事件类型
     * @param currentParamEventType     当前选中的事件类型
     * @param detectEventList           后台返回的事件列表
     */
    public void setBackDetectEventBg(int currentSelectedEventType, int currentParamEventType, ArrayList<AlarmRecordTimeBean> detectEventList, NewTimeRuleView newTimeRuleView, NewTimeRuleView bottomNewTimeRuleView) {
        // Segments are built from the incoming batch before it is stored. The batch is then
        // appended to mAllEventList whatever its type. So a type without a case below still
        // appears in the all-events list, but in no per-type list.
        List<NewTimeRuleView.TimePart> timePartList = PlayerUtil.getTimePartListRedByAlarmRecordListNew(detectEventList);
        // This appends rather than replaces. If the same type arrives twice before
        // clearTimeRuleColor, mAllEventList holds both batches' records, while the per-type field
        // keeps only the second batch.
        mAllEventList.addAll(detectEventList);
        // Each call serializes the whole batch to JSON with a fresh Gson instance, only for this
        // log line.
        LogUtil.i(TAG, "设置侦测背景，eventType = " + currentSelectedEventType +
                " ,checkEventType = " + currentParamEventType +
                " ,detectEventList = " + new Gson().toJson(detectEventList));
        // The first type argument picks the field the batch is stored in. The second picks whether
        // it is drawn now. Example: a vehicle batch arriving while human is selected lands in
        // mVehicleDetectionList and mAllEventList but is not drawn. A later filterEventByType with
        // the vehicle code draws it from the stored list.
        switch (currentSelectedEventType) {
            case DetectConst.HUMAN_DETECTION:       // 人形侦测
                // Assignment drops any earlier human batch instead of merging, so only the latest
                // batch for the type is kept.
                mHumanFormDetectionList = detectEventList;
                // Drawing happens only when this type or the all-events code is selected. The
                // color setters are called without clearing first.
                if (currentParamEventType == DetectConst.HUMAN_DETECTION || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartOrangeList(timePartList);
                    bottomNewTimeRuleView.setTimePartOrangeList(timePartList);
                }
                break;

            case DetectConst.VEHICLE_DETECTION:        // 车辆监控
                mVehicleDetectionList = detectEventList;
                if (currentParamEventType == DetectConst.VEHICLE_DETECTION || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartDeepOrangeList(timePartList);
                    bottomNewTimeRuleView.setTimePartDeepOrangeList(timePartList);
                }
                break;

            case DetectConst.CRY_DETECTION:        // 哭声监控
                mCryDetectionList = detectEventList;
                if (currentParamEventType == DetectConst.CRY_DETECTION || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartPinkList(timePartList);
                    bottomNewTimeRuleView.setTimePartPinkList(timePartList);
                }
                break;

            case DetectConst.MOVE_DETECTION:
                mMobileDetectionList = detectEventList;
                if (currentParamEventType == DetectConst.MOVE_DETECTION || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartGunRedList(timePartList);
                    bottomNewTimeRuleView.setTimePartGunRedList(timePartList);
                }
                break;

            case DetectConst.VOICE_DETECTION:
                mSoundDetectionList = detectEventList;
                if (currentParamEventType == DetectConst.VOICE_DETECTION || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartGreenList(timePartList);
                    bottomNewTimeRuleView.setTimePartGreenList(timePartList);
                }
                break;
            case DetectConst.PET_DETECTION:
                mPetDetectionList = detectEventList;
                if (currentParamEventType == DetectConst.PET_DETECTION || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartPurpleList(timePartList);
                    bottomNewTimeRuleView.setTimePartPurpleList(timePartList);
                }
                break;

            case DetectConst.FIRE_DETECTION:
                mFireReconnitionList = detectEventList;
                if (currentParamEventType == DetectConst.FIRE_DETECTION || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartDeepRedList(timePartList);
                    bottomNewTimeRuleView.setTimePartDeepRedList(timePartList);
                }
                break;

            case DetectConst.FACE_CHECKING:
                mFaceCheckList = detectEventList;
                if (currentParamEventType == DetectConst.FACE_CHECKING || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartLightPurpleList(timePartList);
                    bottomNewTimeRuleView.setTimePartLightPurpleList(timePartList);
                }
                break;

            case DetectConst.FACE_RECOGNITION:
                mFaceReconnitionList = detectEventList;
                if (currentParamEventType == DetectConst.FACE_RECOGNITION || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartDeepBlueList(timePartList);
                    bottomNewTimeRuleView.setTimePartDeepBlueList(timePartList);
                }
                break;

            case DetectConst.GESTURE_DETECTION:
               mGestureReconnitionList = detectEventList;
                if (currentParamEventType == DetectConst.GESTURE_DETECTION || currentParamEventType == GetEventType.allEventsCode) {
                    newTimeRuleView.setTimePartDeepGestureList(timePartList);
                    bottomNewTimeRuleView.setTimePartDeepGestureList(timePartList);
                }
                break;

        }
    }

    /**
     * Forwards the same three arguments to GetEventType.setFilterData and keeps no state in this
     * helper.
     */
    public void setFilterBg(ImageView imgView, View textView, int eventType){
        GetEventType.setFilterData(imgView, textView, eventType);
    }

}
