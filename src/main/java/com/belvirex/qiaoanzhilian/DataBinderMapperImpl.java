/*
 * Maps this module's 108 layout resources and their view tags to data binding classes, and maps
 * binding property ids to their names. A layout resource id is first turned into a small local id
 * (1 to 108) through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then picks one of three helper
 * methods by blocks of 50 local ids, and each helper checks the root view's tag against the one
 * string its layout accepts before building the binding. getLayoutId goes the other way, from a
 * tag string to a resource id through InnerLayoutIdLookup, and convertBrIdToString reads names
 * from InnerBrLookup. All tables are static, filled once by static initializers, and this file
 * only reads them afterwards.
 */
package com.belvirex.qiaoanzhilian;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.qiaoanzhilian.databinding.ActivityAddCallDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddDeviceToGroupingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddGroupingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddLockDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAddLockInputCodeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAlgorithmInstallBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityAliCloudVideoPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityBuyTwecallLayoutBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityCacheSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraLivePlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSdPlaybackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraSwitchBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityComboDetailsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDiagnoticProcessBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellCloudPlayBackTransitionBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellInstallStepOneBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorbellPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityDoorlockCloudPlayBackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityEditGroupingNameBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityElectricManageDoorbellBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityEquipmentGroupingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceKnowBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceManagerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityFacePushSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityFaceRemarkBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityFeedBackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupDetailsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGroupingSettingsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCloudPlayerThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewFourBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityHostSpotManagementBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentDetailsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentDetailsH5BindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentEventFeedbackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityIntelligentSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityBelvirexLoginActivityBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityL2CloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLightIntensityBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionFinishBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLinkageCorrectionNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockCloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockCloudyRemaindBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockDoorLingSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockDoorPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockInputManagerPwdBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockInputPwdBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockIntelligentAlgorithmBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockNightSettingsBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockOutDoorRemaindBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockPowerManagerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockUserDetailBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockVolumeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityMainDeviceListLayoutBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityMineIntelligentBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameAuthenticationBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRealNameH5BindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityRingingToneBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3PlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityScreenRestTimeSelectionBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityScreenSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivitySearchDeviceBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivitySimpleCloudPlayerBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivitySystemMessageDetailBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestEnvironmentBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityTestPlayBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityUseRecordBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallPlayBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityVideoCallSettingBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityWiredPrepareBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.AddByQrCodeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ChangeWebLivePwdBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.ErrorCommonPageLayoutBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDaysElectricChangeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisBoundedDevicesBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisOfflineDevicesBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisOnlineDevicesBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentDiagnosisUnboundDevicesBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentFaceTakeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentHoursElectricChangeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentLoginRecordBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentMineBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeErrorBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentQrCodeNormalBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.FragmentVisitRecordBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.Include30DaysComboGuideBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.LayoutCloudBannerViewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.LayoutLiveBottomViewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.NextStepBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.QrCodeBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludeNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludePlayBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.TitleIncludeWhiteNewBindingImpl;
import com.belvirex.qiaoanzhilian.databinding.WebGuarderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the base mapper's lookups: two getDataBinder overloads, getLayoutId,
 * convertBrIdToString and collectDependencies. Instances hold no fields of their own, so every
 * instance reads the same static tables and behaves identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 108 with no gaps, in alphabetical order of the constant names. The
   * value 0 is never used because SparseIntArray.get answers 0 for a missing key, so 0 can only
   * mean "not one of these layouts". The value also decides which helper holds a layout's case: 1
   * to 50 go to internalGetViewDataBinding0, 51 to 100 to internalGetViewDataBinding1, and 101 to
   * 108 to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYADDCALLDEVICE = 1;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  private static final int LAYOUT_ACTIVITYADDDEVICETOGROUPING = 3;

  private static final int LAYOUT_ACTIVITYADDGROUPING = 4;

  private static final int LAYOUT_ACTIVITYADDLOCKDEVICE = 5;

  private static final int LAYOUT_ACTIVITYADDLOCKINPUTCODE = 6;

  private static final int LAYOUT_ACTIVITYALGORITHMINSTALL = 7;

  private static final int LAYOUT_ACTIVITYALICLOUDVIDEOPLAYER = 8;

  private static final int LAYOUT_ACTIVITYBUYTWECALLLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYCACHESETTING = 10;

  private static final int LAYOUT_ACTIVITYCAMERALIVEPLAYER = 11;

  private static final int LAYOUT_ACTIVITYCAMERAPLAYERNEW = 12;

  private static final int LAYOUT_ACTIVITYCAMERASDPLAYBACK = 13;

  private static final int LAYOUT_ACTIVITYCAMERASWITCH = 14;

  private static final int LAYOUT_ACTIVITYCOMBODETAILS = 15;

  private static final int LAYOUT_ACTIVITYDIAGNOTICPROCESS = 16;

  private static final int LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACK = 17;

  private static final int LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACKTRANSITION = 18;

  private static final int LAYOUT_ACTIVITYDOORBELLINSTALLSTEPONE = 19;

  private static final int LAYOUT_ACTIVITYDOORBELLPLAYER = 20;

  private static final int LAYOUT_ACTIVITYDOORLOCKCLOUDPLAYBACK = 21;

  private static final int LAYOUT_ACTIVITYEDITGROUPINGNAME = 22;

  private static final int LAYOUT_ACTIVITYELECTRICMANAGEDOORBELL = 23;

  private static final int LAYOUT_ACTIVITYEQUIPMENTGROUPING = 24;

  private static final int LAYOUT_ACTIVITYFACEKNOW = 25;

  private static final int LAYOUT_ACTIVITYFACEMANAGER = 26;

  private static final int LAYOUT_ACTIVITYFACEPUSHSETTING = 27;

  private static final int LAYOUT_ACTIVITYFACEREMARK = 28;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 29;

  private static final int LAYOUT_ACTIVITYGROUPDETAILS = 30;

  private static final int LAYOUT_ACTIVITYGROUPINGSETTINGS = 31;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEW = 32;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEWTHREE = 33;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEW = 34;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWFOUR = 35;

  private static final int LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWTHREE = 36;

  private static final int LAYOUT_ACTIVITYGUNBALLCLOUDPLAYERTHREE = 37;

  private static final int LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEW = 38;

  private static final int LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEWTHREE = 39;

  private static final int LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEW = 40;

  private static final int LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWFOUR = 41;

  private static final int LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWTHREE = 42;

  private static final int LAYOUT_ACTIVITYHOSTSPOTMANAGEMENT = 43;

  private static final int LAYOUT_ACTIVITYINTELLIGENTDETAILS = 44;

  private static final int LAYOUT_ACTIVITYINTELLIGENTDETAILSH5 = 45;

  private static final int LAYOUT_ACTIVITYINTELLIGENTEVENTFEEDBACK = 46;

  private static final int LAYOUT_ACTIVITYINTELLIGENTSETTING = 47;

  /**
   * The name of this constant does not match the layout it keys. The static block pairs 48 with
   * the login activity layout, and the case in internalGetViewDataBinding0 accepts that layout's
   * tag. Only the value 48 ties the three together, so search for the value or the layout name,
   * not for this constant's wording.
   */
  private static final int LAYOUT_ACTIVITYJOOANLOGINACTIVITY = 48;

  private static final int LAYOUT_ACTIVITYL2CLOUDPLAYER = 49;

  private static final int LAYOUT_ACTIVITYLIGHTINTENSITY = 50;

  private static final int LAYOUT_ACTIVITYLINKAGECORRECTIONFINISH = 51;

  private static final int LAYOUT_ACTIVITYLINKAGECORRECTIONNEW = 52;

  private static final int LAYOUT_ACTIVITYLOCKCLOUDPLAYER = 53;

  private static final int LAYOUT_ACTIVITYLOCKCLOUDYREMAIND = 54;

  private static final int LAYOUT_ACTIVITYLOCKDOORLINGSETTING = 55;

  private static final int LAYOUT_ACTIVITYLOCKDOORPLAYER = 56;

  private static final int LAYOUT_ACTIVITYLOCKINPUTMANAGERPWD = 57;

  private static final int LAYOUT_ACTIVITYLOCKINPUTPWD = 58;

  private static final int LAYOUT_ACTIVITYLOCKINTELLIGENTALGORITHM = 59;

  private static final int LAYOUT_ACTIVITYLOCKNIGHTSETTINGS = 60;

  private static final int LAYOUT_ACTIVITYLOCKOUTDOORREMAIND = 61;

  private static final int LAYOUT_ACTIVITYLOCKPOWERMANAGER = 62;

  private static final int LAYOUT_ACTIVITYLOCKUSERDETAIL = 63;

  private static final int LAYOUT_ACTIVITYLOCKVOLUME = 64;

  private static final int LAYOUT_ACTIVITYMAINDEVICELISTLAYOUT = 65;

  private static final int LAYOUT_ACTIVITYMINEINTELLIGENT = 66;

  private static final int LAYOUT_ACTIVITYREALNAMEAUTHENTICATION = 67;

  private static final int LAYOUT_ACTIVITYREALNAMEH5 = 68;

  private static final int LAYOUT_ACTIVITYRINGINGTONE = 69;

  private static final int LAYOUT_ACTIVITYS3CARDPLAYBACK = 70;

  private static final int LAYOUT_ACTIVITYS3PLAYER = 71;

  private static final int LAYOUT_ACTIVITYSCREENRESTTIMESELECTION = 72;

  private static final int LAYOUT_ACTIVITYSCREENSETTING = 73;

  private static final int LAYOUT_ACTIVITYSEARCHDEVICE = 74;

  private static final int LAYOUT_ACTIVITYSIMPLECLOUDPLAYER = 75;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGEDETAIL = 76;

  private static final int LAYOUT_ACTIVITYTEST = 77;

  private static final int LAYOUT_ACTIVITYTESTENVIRONMENT = 78;

  private static final int LAYOUT_ACTIVITYTESTPLAY = 79;

  private static final int LAYOUT_ACTIVITYUSERECORD = 80;

  private static final int LAYOUT_ACTIVITYVIDEOCALL = 81;

  private static final int LAYOUT_ACTIVITYVIDEOCALLPLAY = 82;

  private static final int LAYOUT_ACTIVITYVIDEOCALLSETTING = 83;

  /**
   * Id 84 is the last activity layout. It sits in the second block because (84 - 1) / 50 = 1, like
   * every id from 51 to 100.
   */
  private static final int LAYOUT_ACTIVITYWIREDPREPARE = 84;

  /**
   * The error page layout sits between the activity and fragment constants because its name sorts
   * there. It still gets an ordinary single-view case in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ERRORCOMMONPAGELAYOUT = 85;

  /**
   * The FRAGMENT constants start here. Several of their binding classes do not follow the layout
   * name: AddByQrCodeBindingImpl, ChangeWebLivePwdBindingImpl, NextStepBindingImpl,
   * QrCodeBindingImpl and WebGuarderBindingImpl. The tag strings still use the layout names, so
   * the helper cases are the only place the pairing is written down.
   */
  private static final int LAYOUT_FRAGMENTADDBYQRCODE = 86;

  private static final int LAYOUT_FRAGMENTCHANGEWEBLIVEPWD = 87;

  private static final int LAYOUT_FRAGMENTDAYSELECTRICCHANGE = 88;

  private static final int LAYOUT_FRAGMENTDIAGNOSISBOUNDEDDEVICES = 89;

  private static final int LAYOUT_FRAGMENTDIAGNOSISOFFLINEDEVICES = 90;

  private static final int LAYOUT_FRAGMENTDIAGNOSISONLINEDEVICES = 91;

  private static final int LAYOUT_FRAGMENTDIAGNOSISUNBOUNDDEVICES = 92;

  private static final int LAYOUT_FRAGMENTFACETAKE = 93;

  private static final int LAYOUT_FRAGMENTHOURSELECTRICCHANGE = 94;

  private static final int LAYOUT_FRAGMENTLOGINRECORD = 95;

  private static final int LAYOUT_FRAGMENTMINE = 96;

  private static final int LAYOUT_FRAGMENTNEXTSTEP = 97;

  /**
   * Ids 98 to 100 are the three QR code fragments. All three fall in block 1 because (100 - 1) /
   * 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTQRCODECLICKED = 98;

  private static final int LAYOUT_FRAGMENTQRCODEERROR = 99;

  private static final int LAYOUT_FRAGMENTQRCODENORMAL = 100;

  /**
   * Id 101 is the first id of the third block: (101 - 1) / 50 = 2. From here on the cases live in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTVISITRECORD = 101;

  private static final int LAYOUT_FRAGMENTWEBGUARD = 102;

  private static final int LAYOUT_INCLUDE30DAYSCOMBOGUIDE = 103;

  private static final int LAYOUT_LAYOUTCLOUDBANNERVIEW = 104;

  /**
   * layout_live_bottom_view is the only layout handled by both getDataBinder overloads; its
   * binding is always built from a View array.
   */
  private static final int LAYOUT_LAYOUTLIVEBOTTOMVIEW = 105;

  private static final int LAYOUT_TITLEINCLUDENEW = 106;

  private static final int LAYOUT_TITLEINCLUDEPLAY = 107;

  /**
   * 108 is the highest local id, and both the SparseIntArray and the InnerLayoutIdLookup map are
   * sized for 108 entries. New ids up to 150 would still fall in block 2, since (150 - 1) / 50 =
   * 2.
   */
  private static final int LAYOUT_TITLEINCLUDEWHITENEW = 108;

  /**
   * Keys are R.layout resource ids and values are the local ids above. SparseIntArray keeps its
   * keys sorted and finds them by binary search, with no boxing of keys or values. get returns 0
   * for an absent key, and getDataBinder reads that 0 as "not handled here". The capacity of 108
   * equals the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(108);

  static {
    // Each put pairs one layout resource with its local constant. A layout left out here makes
    // both getDataBinder overloads return null for it, even if a helper has a case for it. Putting
    // the same resource id twice would keep only the later value, because put replaces an existing
    // key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_call_device, LAYOUT_ACTIVITYADDCALLDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_to_grouping, LAYOUT_ACTIVITYADDDEVICETOGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_grouping, LAYOUT_ACTIVITYADDGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_lock_device, LAYOUT_ACTIVITYADDLOCKDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_lock_input_code, LAYOUT_ACTIVITYADDLOCKINPUTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_algorithm_install, LAYOUT_ACTIVITYALGORITHMINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ali_cloud_video_player, LAYOUT_ACTIVITYALICLOUDVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_twecall_layout, LAYOUT_ACTIVITYBUYTWECALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cache_setting, LAYOUT_ACTIVITYCACHESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_live_player, LAYOUT_ACTIVITYCAMERALIVEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_player_new, LAYOUT_ACTIVITYCAMERAPLAYERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_sd_playback, LAYOUT_ACTIVITYCAMERASDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_switch, LAYOUT_ACTIVITYCAMERASWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_combo_details, LAYOUT_ACTIVITYCOMBODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diagnotic_process, LAYOUT_ACTIVITYDIAGNOTICPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_cloud_play_back, LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_cloud_play_back_transition, LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACKTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_install_step_one, LAYOUT_ACTIVITYDOORBELLINSTALLSTEPONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorbell_player, LAYOUT_ACTIVITYDOORBELLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doorlock_cloud_play_back, LAYOUT_ACTIVITYDOORLOCKCLOUDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_grouping_name, LAYOUT_ACTIVITYEDITGROUPINGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electric_manage_doorbell, LAYOUT_ACTIVITYELECTRICMANAGEDOORBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equipment_grouping, LAYOUT_ACTIVITYEQUIPMENTGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_know, LAYOUT_ACTIVITYFACEKNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_manager, LAYOUT_ACTIVITYFACEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_push_setting, LAYOUT_ACTIVITYFACEPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_remark, LAYOUT_ACTIVITYFACEREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_details, LAYOUT_ACTIVITYGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grouping_settings, LAYOUT_ACTIVITYGROUPINGSETTINGS);
    // Ids 32 to 42 are eleven closely named layout variants. Each has its own tag and its own
    // binding class, so they must be kept apart when editing. All of them are in block 0, because
    // (42 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_ali_new, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_ali_new_three, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_new, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_new_four, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_camera_player_new_three, LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_cloud_player_three, LAYOUT_ACTIVITYGUNBALLCLOUDPLAYERTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_camera_player_ali_new, LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_camera_player_ali_new_three, LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_playback_new, LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_playback_new_four, LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gun_ball_sd_playback_new_three, LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_host_spot_management, LAYOUT_ACTIVITYHOSTSPOTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_details, LAYOUT_ACTIVITYINTELLIGENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_details_h5, LAYOUT_ACTIVITYINTELLIGENTDETAILSH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_event_feedback, LAYOUT_ACTIVITYINTELLIGENTEVENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intelligent_setting, LAYOUT_ACTIVITYINTELLIGENTSETTING);
    // This pairs the login activity layout with local id 48, whose constant name reads
    // differently; see the note on the constant itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_belvirex_login_activity, LAYOUT_ACTIVITYJOOANLOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_l2_cloud_player, LAYOUT_ACTIVITYL2CLOUDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_intensity, LAYOUT_ACTIVITYLIGHTINTENSITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkage_correction_finish, LAYOUT_ACTIVITYLINKAGECORRECTIONFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkage_correction_new, LAYOUT_ACTIVITYLINKAGECORRECTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_cloud_player, LAYOUT_ACTIVITYLOCKCLOUDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_cloudy_remaind, LAYOUT_ACTIVITYLOCKCLOUDYREMAIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_door_ling_setting, LAYOUT_ACTIVITYLOCKDOORLINGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_door_player, LAYOUT_ACTIVITYLOCKDOORPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_input_manager_pwd, LAYOUT_ACTIVITYLOCKINPUTMANAGERPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_input_pwd, LAYOUT_ACTIVITYLOCKINPUTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_intelligent_algorithm, LAYOUT_ACTIVITYLOCKINTELLIGENTALGORITHM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_night_settings, LAYOUT_ACTIVITYLOCKNIGHTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_out_door_remaind, LAYOUT_ACTIVITYLOCKOUTDOORREMAIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_power_manager, LAYOUT_ACTIVITYLOCKPOWERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_user_detail, LAYOUT_ACTIVITYLOCKUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_volume, LAYOUT_ACTIVITYLOCKVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_device_list_layout, LAYOUT_ACTIVITYMAINDEVICELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_intelligent, LAYOUT_ACTIVITYMINEINTELLIGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_authentication, LAYOUT_ACTIVITYREALNAMEAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_h5, LAYOUT_ACTIVITYREALNAMEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ringing_tone, LAYOUT_ACTIVITYRINGINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s3_card_playback, LAYOUT_ACTIVITYS3CARDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_s3_player, LAYOUT_ACTIVITYS3PLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_rest_time_selection, LAYOUT_ACTIVITYSCREENRESTTIMESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_setting, LAYOUT_ACTIVITYSCREENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_device, LAYOUT_ACTIVITYSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simple_cloud_player, LAYOUT_ACTIVITYSIMPLECLOUDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message_detail, LAYOUT_ACTIVITYSYSTEMMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_environment, LAYOUT_ACTIVITYTESTENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_play, LAYOUT_ACTIVITYTESTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_record, LAYOUT_ACTIVITYUSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, LAYOUT_ACTIVITYVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call_play, LAYOUT_ACTIVITYVIDEOCALLPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call_setting, LAYOUT_ACTIVITYVIDEOCALLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wired_prepare, LAYOUT_ACTIVITYWIREDPREPARE);
    // The error page layout gets local id 85, which internalGetViewDataBinding1 handles because
    // (85 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_common_page_layout, LAYOUT_ERRORCOMMONPAGELAYOUT);
    // From here on, local ids 86 to 100 go to internalGetViewDataBinding1 and 101 to 108 go to
    // internalGetViewDataBinding2. The split depends only on the local id, not on whether the
    // layout belongs to an activity or a fragment.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_by_qr_code, LAYOUT_FRAGMENTADDBYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_weblive_pwd, LAYOUT_FRAGMENTCHANGEWEBLIVEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_days_electric_change, LAYOUT_FRAGMENTDAYSELECTRICCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnosis_bounded_devices, LAYOUT_FRAGMENTDIAGNOSISBOUNDEDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnosis_offline_devices, LAYOUT_FRAGMENTDIAGNOSISOFFLINEDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnosis_online_devices, LAYOUT_FRAGMENTDIAGNOSISONLINEDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnosis_unbound_devices, LAYOUT_FRAGMENTDIAGNOSISUNBOUNDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_take, LAYOUT_FRAGMENTFACETAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hours_electric_change, LAYOUT_FRAGMENTHOURSELECTRICCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_record, LAYOUT_FRAGMENTLOGINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_next_step, LAYOUT_FRAGMENTNEXTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_clicked, LAYOUT_FRAGMENTQRCODECLICKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_error, LAYOUT_FRAGMENTQRCODEERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_normal, LAYOUT_FRAGMENTQRCODENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visit_record, LAYOUT_FRAGMENTVISITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_guard, LAYOUT_FRAGMENTWEBGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_30_days_combo_guide, LAYOUT_INCLUDE30DAYSCOMBOGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_banner_view, LAYOUT_LAYOUTCLOUDBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_bottom_view, LAYOUT_LAYOUTLIVEBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_new, LAYOUT_TITLEINCLUDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_play, LAYOUT_TITLEINCLUDEPLAY);
    // The last put gives local id 108, the top of the range. That makes the highest block index
    // (108 - 1) / 50 = 2, which matches the last case in getDataBinder's switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_white_new, LAYOUT_TITLEINCLUDEWHITENEW);
  }

  /**
   * Builds the binding for a layout with one root view. The method turns layoutId into a local id,
   * rejects an untagged view, then hands off to the helper for the id's block. It returns null for
   * any layout id missing from INTERNAL_LAYOUT_ID_LOOKUP. It throws when the layout is known but
   * the view's tag is null, or when the tag is not the exact string that layout's case expects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get yields 0 for an unknown resource id, and every local id is at least 1. The test below
    // therefore separates these layouts from all others without a separate containment check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. An untagged view passed with a foreign layout id
      // gets null back, not an exception. The tag is passed on as a plain Object; the helpers
      // compare it with equals, so a tag that is not a String simply fails the match.
      final Object tag = view.getTag();
      // A null tag throws here, before the block dispatch. So even a correct layout id fails with
      // an untagged view, and the helpers can rely on a non-null tag when they build the error
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local layout ids are handled in blocks of 50, one helper method per block
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: fragment_mine has local id 96, and (96 - 1) / 50 = 1, so
      // internalGetViewDataBinding1 handles it. Id 50 (activity_light_intensity) gives 49 / 50 =
      // 0, and id 101 (fragment_visit_record) gives 100 / 50 = 2. Integer division truncates, so
      // the blocks break after 50 and 100. A new layout's case must go in the helper for its
      // block, and an id above 150 gives index 3, which no case here catches.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, and for a block index without a
    // case. In both situations the caller gets null, not an exception.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts exactly one tag string: "layout/", then the
   * layout name, then "_0". On a match it builds the binding from the component and the view. Any
   * other tag, including a valid tag of a different layout, throws IllegalArgumentException naming
   * the expected layout and quoting the tag it received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The switch is on the local id, not the resource id, so the case labels are the small
    // constants, not R.layout values.
    switch(localizedLayoutId) {
      // Local id 1 gives block (1 - 1) / 50 = 0, the lowest id this helper receives.
      case  LAYOUT_ACTIVITYADDCALLDEVICE: {
        // The literal is the receiver of equals, so this test cannot throw whatever type the tag
        // has. The same string is this layout's key in InnerLayoutIdLookup, so getLayoutId on the
        // tag leads back to this case.
        if ("layout/activity_add_call_device_0".equals(tag)) {
          return new ActivityAddCallDeviceBindingImpl(component, view);
        }
        // The string concatenation calls the tag's toString, which is safe here because
        // getDataBinder has already rejected a null tag. A mismatch stops the call instead of
        // handing back a binding whose tag names another layout.
        throw new IllegalArgumentException("The tag for activity_add_call_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICE: {
        if ("layout/activity_add_device_0".equals(tag)) {
          return new ActivityAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICETOGROUPING: {
        if ("layout/activity_add_device_to_grouping_0".equals(tag)) {
          return new ActivityAddDeviceToGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_to_grouping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDGROUPING: {
        if ("layout/activity_add_grouping_0".equals(tag)) {
          return new ActivityAddGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_grouping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDLOCKDEVICE: {
        if ("layout/activity_add_lock_device_0".equals(tag)) {
          return new ActivityAddLockDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_lock_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDLOCKINPUTCODE: {
        if ("layout/activity_add_lock_input_code_0".equals(tag)) {
          return new ActivityAddLockInputCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_lock_input_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALGORITHMINSTALL: {
        if ("layout/activity_algorithm_install_0".equals(tag)) {
          return new ActivityAlgorithmInstallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_algorithm_install is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALICLOUDVIDEOPLAYER: {
        if ("layout/activity_ali_cloud_video_player_0".equals(tag)) {
          return new ActivityAliCloudVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ali_cloud_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUYTWECALLLAYOUT: {
        if ("layout/activity_buy_twecall_layout_0".equals(tag)) {
          return new ActivityBuyTwecallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_twecall_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCACHESETTING: {
        if ("layout/activity_cache_setting_0".equals(tag)) {
          return new ActivityCacheSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cache_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERALIVEPLAYER: {
        if ("layout/activity_camera_live_player_0".equals(tag)) {
          return new ActivityCameraLivePlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_live_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERAPLAYERNEW: {
        if ("layout/activity_camera_player_new_0".equals(tag)) {
          return new ActivityCameraPlayerNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_player_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASDPLAYBACK: {
        if ("layout/activity_camera_sd_playback_0".equals(tag)) {
          return new ActivityCameraSdPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_sd_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASWITCH: {
        if ("layout/activity_camera_switch_0".equals(tag)) {
          return new ActivityCameraSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMBODETAILS: {
        if ("layout/activity_combo_details_0".equals(tag)) {
          return new ActivityComboDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combo_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAGNOTICPROCESS: {
        if ("layout/activity_diagnotic_process_0".equals(tag)) {
          return new ActivityDiagnoticProcessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diagnotic_process is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACK: {
        if ("layout/activity_doorbell_cloud_play_back_0".equals(tag)) {
          return new ActivityDoorbellCloudPlayBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doorbell_cloud_play_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORBELLCLOUDPLAYBACKTRANSITION: {
        if ("layout/activity_doorbell_cloud_play_back_transition_0".equals(tag)) {
          return new ActivityDoorbellCloudPlayBackTransitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doorbell_cloud_play_back_transition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORBELLINSTALLSTEPONE: {
        if ("layout/activity_doorbell_install_step_one_0".equals(tag)) {
          return new ActivityDoorbellInstallStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doorbell_install_step_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORBELLPLAYER: {
        if ("layout/activity_doorbell_player_0".equals(tag)) {
          return new ActivityDoorbellPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doorbell_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOORLOCKCLOUDPLAYBACK: {
        if ("layout/activity_doorlock_cloud_play_back_0".equals(tag)) {
          return new ActivityDoorlockCloudPlayBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doorlock_cloud_play_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITGROUPINGNAME: {
        if ("layout/activity_edit_grouping_name_0".equals(tag)) {
          return new ActivityEditGroupingNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_grouping_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELECTRICMANAGEDOORBELL: {
        if ("layout/activity_electric_manage_doorbell_0".equals(tag)) {
          return new ActivityElectricManageDoorbellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_electric_manage_doorbell is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEQUIPMENTGROUPING: {
        if ("layout/activity_equipment_grouping_0".equals(tag)) {
          return new ActivityEquipmentGroupingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_equipment_grouping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACEKNOW: {
        if ("layout/activity_face_know_0".equals(tag)) {
          return new ActivityFaceKnowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_know is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACEMANAGER: {
        if ("layout/activity_face_manager_0".equals(tag)) {
          return new ActivityFaceManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACEPUSHSETTING: {
        if ("layout/activity_face_push_setting_0".equals(tag)) {
          return new ActivityFacePushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_push_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACEREMARK: {
        if ("layout/activity_face_remark_0".equals(tag)) {
          return new ActivityFaceRemarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_remark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPDETAILS: {
        if ("layout/activity_group_details_0".equals(tag)) {
          return new ActivityGroupDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPINGSETTINGS: {
        if ("layout/activity_grouping_settings_0".equals(tag)) {
          return new ActivityGroupingSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grouping_settings is invalid. Received: " + tag);
      }
      // The Ali, New, Four and Three variants of this layout family each need their own exact tag.
      // A view inflated from one variant throws here if it is looked up under another variant's
      // resource id.
      case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEW: {
        if ("layout/activity_gun_ball_camera_player_ali_new_0".equals(tag)) {
          return new ActivityGunBallCameraPlayerAliNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_ali_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERALINEWTHREE: {
        if ("layout/activity_gun_ball_camera_player_ali_new_three_0".equals(tag)) {
          return new ActivityGunBallCameraPlayerAliNewThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_ali_new_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEW: {
        if ("layout/activity_gun_ball_camera_player_new_0".equals(tag)) {
          return new ActivityGunBallCameraPlayerNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWFOUR: {
        if ("layout/activity_gun_ball_camera_player_new_four_0".equals(tag)) {
          return new ActivityGunBallCameraPlayerNewFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_new_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCAMERAPLAYERNEWTHREE: {
        if ("layout/activity_gun_ball_camera_player_new_three_0".equals(tag)) {
          return new ActivityGunBallCameraPlayerNewThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_camera_player_new_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLCLOUDPLAYERTHREE: {
        if ("layout/activity_gun_ball_cloud_player_three_0".equals(tag)) {
          return new ActivityGunBallCloudPlayerThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_cloud_player_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEW: {
        if ("layout/activity_gun_ball_sd_camera_player_ali_new_0".equals(tag)) {
          return new ActivityGunBallSdCameraPlayerAliNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_sd_camera_player_ali_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLSDCAMERAPLAYERALINEWTHREE: {
        if ("layout/activity_gun_ball_sd_camera_player_ali_new_three_0".equals(tag)) {
          return new ActivityGunBallSdCameraPlayerAliNewThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_sd_camera_player_ali_new_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEW: {
        if ("layout/activity_gun_ball_sd_playback_new_0".equals(tag)) {
          return new ActivityGunBallSdPlaybackNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_sd_playback_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWFOUR: {
        if ("layout/activity_gun_ball_sd_playback_new_four_0".equals(tag)) {
          return new ActivityGunBallSdPlaybackNewFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_sd_playback_new_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUNBALLSDPLAYBACKNEWTHREE: {
        if ("layout/activity_gun_ball_sd_playback_new_three_0".equals(tag)) {
          return new ActivityGunBallSdPlaybackNewThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gun_ball_sd_playback_new_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOSTSPOTMANAGEMENT: {
        if ("layout/activity_host_spot_management_0".equals(tag)) {
          return new ActivityHostSpotManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_host_spot_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLIGENTDETAILS: {
        if ("layout/activity_intelligent_details_0".equals(tag)) {
          return new ActivityIntelligentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intelligent_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLIGENTDETAILSH5: {
        if ("layout/activity_intelligent_details_h5_0".equals(tag)) {
          return new ActivityIntelligentDetailsH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intelligent_details_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLIGENTEVENTFEEDBACK: {
        if ("layout/activity_intelligent_event_feedback_0".equals(tag)) {
          return new ActivityIntelligentEventFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intelligent_event_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTELLIGENTSETTING: {
        if ("layout/activity_intelligent_setting_0".equals(tag)) {
          return new ActivityIntelligentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intelligent_setting is invalid. Received: " + tag);
      }
      // Local id 48 is in block 0, since (48 - 1) / 50 = 0. The case label's name differs from the
      // layout in the tag. The label and the layout are linked only by the value 48 given in the
      // static block.
      case  LAYOUT_ACTIVITYJOOANLOGINACTIVITY: {
        if ("layout/activity_belvirex_login_activity_0".equals(tag)) {
          return new ActivityBelvirexLoginActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_belvirex_login_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYL2CLOUDPLAYER: {
        if ("layout/activity_l2_cloud_player_0".equals(tag)) {
          return new ActivityL2CloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_l2_cloud_player is invalid. Received: " + tag);
      }
      // Local id 50 is the last case in this helper. Id 51 moves to internalGetViewDataBinding1,
      // because (51 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYLIGHTINTENSITY: {
        if ("layout/activity_light_intensity_0".equals(tag)) {
          return new ActivityLightIntensityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_intensity is invalid. Received: " + tag);
      }
    }
    // Reached only if a local id outside 1 to 50 arrives here. getDataBinder's block dispatch
    // never sends one, so in practice every call ends in a return or a throw inside the switch.
    return null;
  }

  /**
   * Handles local ids 51 to 100: the later activity layouts, the error page and most fragment
   * layouts. It follows the same rule as internalGetViewDataBinding0: exactly one accepted tag per
   * case, and an IllegalArgumentException for any other tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51 opens this block: (51 - 1) / 50 = 1. Moving this case into another helper
      // would leave id 51 unreachable, because dispatch only ever sends it here.
      case  LAYOUT_ACTIVITYLINKAGECORRECTIONFINISH: {
        if ("layout/activity_linkage_correction_finish_0".equals(tag)) {
          return new ActivityLinkageCorrectionFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linkage_correction_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKAGECORRECTIONNEW: {
        if ("layout/activity_linkage_correction_new_0".equals(tag)) {
          return new ActivityLinkageCorrectionNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linkage_correction_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKCLOUDPLAYER: {
        if ("layout/activity_lock_cloud_player_0".equals(tag)) {
          return new ActivityLockCloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_cloud_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKCLOUDYREMAIND: {
        if ("layout/activity_lock_cloudy_remaind_0".equals(tag)) {
          return new ActivityLockCloudyRemaindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_cloudy_remaind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKDOORLINGSETTING: {
        if ("layout/activity_lock_door_ling_setting_0".equals(tag)) {
          return new ActivityLockDoorLingSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_door_ling_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKDOORPLAYER: {
        if ("layout/activity_lock_door_player_0".equals(tag)) {
          return new ActivityLockDoorPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_door_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKINPUTMANAGERPWD: {
        if ("layout/activity_lock_input_manager_pwd_0".equals(tag)) {
          return new ActivityLockInputManagerPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_input_manager_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKINPUTPWD: {
        if ("layout/activity_lock_input_pwd_0".equals(tag)) {
          return new ActivityLockInputPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_input_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKINTELLIGENTALGORITHM: {
        if ("layout/activity_lock_intelligent_algorithm_0".equals(tag)) {
          return new ActivityLockIntelligentAlgorithmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_intelligent_algorithm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKNIGHTSETTINGS: {
        if ("layout/activity_lock_night_settings_0".equals(tag)) {
          return new ActivityLockNightSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_night_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKOUTDOORREMAIND: {
        if ("layout/activity_lock_out_door_remaind_0".equals(tag)) {
          return new ActivityLockOutDoorRemaindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_out_door_remaind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKPOWERMANAGER: {
        if ("layout/activity_lock_power_manager_0".equals(tag)) {
          return new ActivityLockPowerManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_power_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKUSERDETAIL: {
        if ("layout/activity_lock_user_detail_0".equals(tag)) {
          return new ActivityLockUserDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_user_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKVOLUME: {
        if ("layout/activity_lock_volume_0".equals(tag)) {
          return new ActivityLockVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINDEVICELISTLAYOUT: {
        if ("layout/activity_main_device_list_layout_0".equals(tag)) {
          return new ActivityMainDeviceListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_device_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINEINTELLIGENT: {
        if ("layout/activity_mine_intelligent_0".equals(tag)) {
          return new ActivityMineIntelligentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_intelligent is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALNAMEAUTHENTICATION: {
        if ("layout/activity_real_name_authentication_0".equals(tag)) {
          return new ActivityRealNameAuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREALNAMEH5: {
        if ("layout/activity_real_name_h5_0".equals(tag)) {
          return new ActivityRealNameH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRINGINGTONE: {
        if ("layout/activity_ringing_tone_0".equals(tag)) {
          return new ActivityRingingToneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ringing_tone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYS3CARDPLAYBACK: {
        if ("layout/activity_s3_card_playback_0".equals(tag)) {
          return new ActivityS3CardPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_s3_card_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYS3PLAYER: {
        if ("layout/activity_s3_player_0".equals(tag)) {
          return new ActivityS3PlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_s3_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREENRESTTIMESELECTION: {
        if ("layout/activity_screen_rest_time_selection_0".equals(tag)) {
          return new ActivityScreenRestTimeSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen_rest_time_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCREENSETTING: {
        if ("layout/activity_screen_setting_0".equals(tag)) {
          return new ActivityScreenSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_screen_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHDEVICE: {
        if ("layout/activity_search_device_0".equals(tag)) {
          return new ActivitySearchDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMPLECLOUDPLAYER: {
        if ("layout/activity_simple_cloud_player_0".equals(tag)) {
          return new ActivitySimpleCloudPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_cloud_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMMESSAGEDETAIL: {
        if ("layout/activity_system_message_detail_0".equals(tag)) {
          return new ActivitySystemMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTENVIRONMENT: {
        if ("layout/activity_test_environment_0".equals(tag)) {
          return new ActivityTestEnvironmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_environment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTPLAY: {
        if ("layout/activity_test_play_0".equals(tag)) {
          return new ActivityTestPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERECORD: {
        if ("layout/activity_use_record_0".equals(tag)) {
          return new ActivityUseRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_use_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCALL: {
        if ("layout/activity_video_call_0".equals(tag)) {
          return new ActivityVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCALLPLAY: {
        if ("layout/activity_video_call_play_0".equals(tag)) {
          return new ActivityVideoCallPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCALLSETTING: {
        if ("layout/activity_video_call_setting_0".equals(tag)) {
          return new ActivityVideoCallSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIREDPREPARE: {
        if ("layout/activity_wired_prepare_0".equals(tag)) {
          return new ActivityWiredPrepareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wired_prepare is invalid. Received: " + tag);
      }
      // Local id 85. The layout name carries no activity or fragment prefix, but the tag follows
      // the same "layout/<name>_0" form as every other case.
      case  LAYOUT_ERRORCOMMONPAGELAYOUT: {
        if ("layout/error_common_page_layout_0".equals(tag)) {
          return new ErrorCommonPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for error_common_page_layout is invalid. Received: " + tag);
      }
      // The binding class is AddByQrCodeBindingImpl, not a name built from
      // fragment_add_by_qr_code. The tag still uses the layout name, so tag and constant agree
      // while the class name differs.
      case  LAYOUT_FRAGMENTADDBYQRCODE: {
        if ("layout/fragment_add_by_qr_code_0".equals(tag)) {
          return new AddByQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_by_qr_code is invalid. Received: " + tag);
      }
      // This case builds ChangeWebLivePwdBindingImpl for fragment_change_weblive_pwd. The class
      // name spells the words differently from the layout, but the tag must match the layout
      // spelling exactly.
      case  LAYOUT_FRAGMENTCHANGEWEBLIVEPWD: {
        if ("layout/fragment_change_weblive_pwd_0".equals(tag)) {
          return new ChangeWebLivePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_weblive_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAYSELECTRICCHANGE: {
        if ("layout/fragment_days_electric_change_0".equals(tag)) {
          return new FragmentDaysElectricChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_days_electric_change is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIAGNOSISBOUNDEDDEVICES: {
        if ("layout/fragment_diagnosis_bounded_devices_0".equals(tag)) {
          return new FragmentDiagnosisBoundedDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diagnosis_bounded_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIAGNOSISOFFLINEDEVICES: {
        if ("layout/fragment_diagnosis_offline_devices_0".equals(tag)) {
          return new FragmentDiagnosisOfflineDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diagnosis_offline_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIAGNOSISONLINEDEVICES: {
        if ("layout/fragment_diagnosis_online_devices_0".equals(tag)) {
          return new FragmentDiagnosisOnlineDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diagnosis_online_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIAGNOSISUNBOUNDDEVICES: {
        if ("layout/fragment_diagnosis_unbound_devices_0".equals(tag)) {
          return new FragmentDiagnosisUnboundDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diagnosis_unbound_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACETAKE: {
        if ("layout/fragment_face_take_0".equals(tag)) {
          return new FragmentFaceTakeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_face_take is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOURSELECTRICCHANGE: {
        if ("layout/fragment_hours_electric_change_0".equals(tag)) {
          return new FragmentHoursElectricChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hours_electric_change is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINRECORD: {
        if ("layout/fragment_login_record_0".equals(tag)) {
          return new FragmentLoginRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      // fragment_next_step is bound by NextStepBindingImpl, which drops the fragment prefix.
      case  LAYOUT_FRAGMENTNEXTSTEP: {
        if ("layout/fragment_next_step_0".equals(tag)) {
          return new NextStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_next_step is invalid. Received: " + tag);
      }
      // fragment_qr_code_clicked is bound by QrCodeBindingImpl. The class name leaves out
      // "clicked", so it looks like the generic QR code binding even though this is the only case
      // that builds it.
      case  LAYOUT_FRAGMENTQRCODECLICKED: {
        if ("layout/fragment_qr_code_clicked_0".equals(tag)) {
          return new QrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code_clicked is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQRCODEERROR: {
        if ("layout/fragment_qr_code_error_0".equals(tag)) {
          return new FragmentQrCodeErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code_error is invalid. Received: " + tag);
      }
      // Local id 100 closes this block: (100 - 1) / 50 = 1. Id 101 goes to
      // internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTQRCODENORMAL: {
        if ("layout/fragment_qr_code_normal_0".equals(tag)) {
          return new FragmentQrCodeNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code_normal is invalid. Received: " + tag);
      }
    }
    // Unreachable for ids 51 to 100, since each has a case above that returns or throws. Only an
    // id routed here by mistake would return null.
    return null;
  }

  /**
   * Handles local ids 101 to 108, the last eight layouts. One of these cases,
   * layout_live_bottom_view, passes a View array to its binding; all other cases pass the single
   * view.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101 gives (101 - 1) / 50 = 2, the first id of this block.
      case  LAYOUT_FRAGMENTVISITRECORD: {
        if ("layout/fragment_visit_record_0".equals(tag)) {
          return new FragmentVisitRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_record is invalid. Received: " + tag);
      }
      // fragment_web_guard is bound by WebGuarderBindingImpl, a class name not derived from the
      // layout name.
      case  LAYOUT_FRAGMENTWEBGUARD: {
        if ("layout/fragment_web_guard_0".equals(tag)) {
          return new WebGuarderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_guard is invalid. Received: " + tag);
      }
      // Layout and tag names can begin with a digit after the underscore ("include_30_days"). The
      // Java identifiers move the digits into the middle of the name instead.
      case  LAYOUT_INCLUDE30DAYSCOMBOGUIDE: {
        if ("layout/include_30_days_combo_guide_0".equals(tag)) {
          return new Include30DaysComboGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_30_days_combo_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLOUDBANNERVIEW: {
        if ("layout/layout_cloud_banner_view_0".equals(tag)) {
          return new LayoutCloudBannerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cloud_banner_view is invalid. Received: " + tag);
      }
      // This layout is handled here and also in the View-array overload of getDataBinder. Both
      // paths accept the same tag and build the same binding class.
      case  LAYOUT_LAYOUTLIVEBOTTOMVIEW: {
        if ("layout/layout_live_bottom_view_0".equals(tag)) {
          // The binding's constructor takes a View array. Wrapping the single view in a
          // one-element array lets this path and the View-array overload use the same constructor.
          return new LayoutLiveBottomViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_live_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEINCLUDENEW: {
        if ("layout/title_include_new_0".equals(tag)) {
          return new TitleIncludeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_include_new is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEINCLUDEPLAY: {
        if ("layout/title_include_play_0".equals(tag)) {
          return new TitleIncludePlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_include_play is invalid. Received: " + tag);
      }
      // Local id 108, the highest id. It is the last case any dispatch can reach, since (108 - 1)
      // / 50 = 2.
      case  LAYOUT_TITLEINCLUDEWHITENEW: {
        if ("layout/title_include_white_new_0".equals(tag)) {
          return new TitleIncludeWhiteNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_include_white_new is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 108. Dispatch never sends such an id here.
    return null;
  }

  /**
   * Builds a binding for a layout given as several root views. Only layout_live_bottom_view is
   * handled; every other layout, known or not, gets null from this overload. Example:
   * title_include_new with a view array returns null here, while the single-view overload builds
   * TitleIncludeNewBindingImpl for it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] exists
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the layout is not in this module's
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views are passed to the binding
      // without any tag check here.
      final Object tag = views[0].getTag();
      // As in the single-view path, an untagged first view throws, but only for a layout found in
      // the table.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch uses local ids directly, without the block split, because only one layout
      // takes this path. A known layout with no case here falls through to return null rather than
      // throwing. A new multi-root layout would need its own case here as well as a put in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTLIVEBOTTOMVIEW: {
          if ("layout/layout_live_bottom_view_0".equals(tag)) {
            // The whole array is handed to the binding, not just views[0].
            return new LayoutLiveBottomViewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_live_bottom_view is invalid. Received: " + tag);
        }
      }
    }
    // Covers unknown layouts and known layouts with no View-array case. The caller cannot tell
    // these two apart from the result.
    return null;
  }

  /**
   * Turns a view tag string into an R.layout resource id, the reverse of the tag checks in the
   * helpers. Example: "layout/fragment_mine_0" gives R.layout.fragment_mine.
   * INTERNAL_LAYOUT_ID_LOOKUP maps that resource id to local id 96, and the case for 96 in
   * internalGetViewDataBinding1 expects the same tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before touching the map. 0 is also the answer for any tag not
    // in the map, so the result does not tell a null tag from an unknown one.
    if (tag == null) {
      return 0;
    }
    // The map stores Integer objects, and a miss returns null. That null must be checked before
    // unboxing, or the return would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Worked example: "layout/unknown_0" is not a key, so tmpVal is null and the method returns 0.
    // A known key unboxes to its resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name registered for a binding property id. Ids from 0 to 150 each have a
   * name; any other id returns null, because SparseArray.get returns null for absent keys.
   * Example: 144 gives "viewModel", 0 gives "_all", and 151 gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    // The result is returned as it is, so callers must allow for null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding five new mapper instances: one from the data binding
   * base adapters library and four from other packages. Because nothing is cached, callers can
   * keep or change the returned list without affecting later calls. The order of the list follows
   * the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of add calls, so the list never grows its backing array.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The base adapters mapper comes from the data binding library itself and is the first element
    // of the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each of the remaining entries is a fresh instance of its package's DataBinderMapperImpl,
    // created on every call.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    result.add(new com.belvirex.biz_dm.DataBinderMapperImpl());
    result.add(new com.belvirex.lib_common_ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from binding property id to property name, read by convertBrIdToString. The
   * private constructor prevents instances, so only the static sKeys field is ever used.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 151 matches the ids 0 through 150 put below. SparseArray keeps keys sorted
     * and finds them by binary search over primitive int keys.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(151);

    static {
      // Id 0 is "_all". After it the names follow sorted character order, with digits before
      // uppercase and uppercase before lowercase. So netWorkError (88) comes before networkError
      // (89), and isPlayBackFast (62) before isPlaybackState (63).
      sKeys.put(0, "_all");
      sKeys.put(1, "ballFullScreen");
      sKeys.put(2, "ballOverexposure");
      sKeys.put(3, "bottomListBean");
      sKeys.put(4, "cameraType");
      sKeys.put(5, "chargingStatus");
      sKeys.put(6, "clickPreset");
      sKeys.put(7, "dateBean");
      sKeys.put(8, "enableDelete");
      sKeys.put(9, "enableFlash");
      sKeys.put(10, "enableLive");
      sKeys.put(11, "enableShot");
      sKeys.put(12, "errorShowTitle");
      sKeys.put(13, "eventBean");
      sKeys.put(14, "eventListItemClick");
      sKeys.put(15, "faceBean");
      sKeys.put(16, "fourCameraFullScreen");
      sKeys.put(17, "fourSelected");
      sKeys.put(18, "fullScreen");
      sKeys.put(19, "gun1Overexposure");
      sKeys.put(20, "gun2Overexposure");
      sKeys.put(21, "gun2Pos");
      sKeys.put(22, "gunIsHide");
      sKeys.put(23, "hasData");
      sKeys.put(24, "hasPromotion");
      sKeys.put(25, "hideBack");
      sKeys.put(26, "inSelect");
      sKeys.put(27, "initShowToolbar");
      sKeys.put(28, "input");
      sKeys.put(29, "intercom");
      sKeys.put(30, "is4gSignal");
      sKeys.put(31, "is5xZomm");
      sKeys.put(32, "isAov");
      sKeys.put(33, "isBackUp");
      sKeys.put(34, "isCamera");
      sKeys.put(35, "isCheck");
      sKeys.put(36, "isCollect");
      sKeys.put(37, "isCowelf");
      sKeys.put(38, "isCustomImages");
      sKeys.put(39, "isDeviceList");
      sKeys.put(40, "isDownloadEnable");
      sKeys.put(41, "isEdit");
      sKeys.put(42, "isEditSort");
      sKeys.put(43, "isEscan");
      sKeys.put(44, "isEscanu");
      sKeys.put(45, "isEventListMode");
      sKeys.put(46, "isFast");
      sKeys.put(47, "isFastPlayBack");
      sKeys.put(48, "isFavorite");
      sKeys.put(49, "isFourPictures");
      sKeys.put(50, "isInSpiritDevice");
      sKeys.put(51, "isInput");
      sKeys.put(52, "isL2");
      sKeys.put(53, "isLinkage");
      sKeys.put(54, "isLocal");
      sKeys.put(55, "isLockDevice");
      sKeys.put(56, "isMessageNotice");
      sKeys.put(57, "isOneAndTwoMode");
      sKeys.put(58, "isOpenSound");
      sKeys.put(59, "isPauseOrPlay");
      sKeys.put(60, "isPlackPause");
      sKeys.put(61, "isPlay");
      sKeys.put(62, "isPlayBackFast");
      sKeys.put(63, "isPlaybackState");
      sKeys.put(64, "isPowerCensus");
      sKeys.put(65, "isPowerSupply");
      sKeys.put(66, "isPrivacyHide");
      sKeys.put(67, "isQueryDevice");
      sKeys.put(68, "isS3");
      sKeys.put(69, "isScrollToTop");
      sKeys.put(70, "isSelectGroup");
      sKeys.put(71, "isSelfDevice");
      sKeys.put(72, "isShareHasVoicePermissions");
      sKeys.put(73, "isShowCollect");
      sKeys.put(74, "isShowFullScreen");
      sKeys.put(75, "isShowLoading");
      sKeys.put(76, "isShowPtz");
      sKeys.put(77, "isShowZoom");
      sKeys.put(78, "isShutdown");
      sKeys.put(79, "isSleep");
      sKeys.put(80, "isTimeAlum");
      sKeys.put(81, "isUseDefaultScreen");
      sKeys.put(82, "isVideoCall");
      sKeys.put(83, "item");
      sKeys.put(84, "liveEnable");
      sKeys.put(85, "lowPowerDevice");
      sKeys.put(86, "multipleMotorsDoubleType");
      sKeys.put(87, "multipleMotorsType");
      // netWorkError and networkError differ only in letter case. They are separate ids with
      // separate names, and each lookup returns its own spelling.
      sKeys.put(88, "netWorkError");
      sKeys.put(89, "networkError");
      sKeys.put(90, "noData");
      sKeys.put(91, "noDevice");
      sKeys.put(92, "noVideoTime");
      sKeys.put(93, "notSolidMenu");
      sKeys.put(94, "onePlusTwoMode");
      sKeys.put(95, "outOffTraffic");
      sKeys.put(96, "position");
      sKeys.put(97, "powerSavingMode");
      sKeys.put(98, "ptzSelected");
      sKeys.put(99, "ptzShow");
      sKeys.put(100, "ptzShow2");
      sKeys.put(101, "recording");
      sKeys.put(102, "replayIsShow");
      sKeys.put(103, "scanning");
      sKeys.put(104, "selectedOnline");
      sKeys.put(105, "showAi");
      sKeys.put(106, "showBanner");
      sKeys.put(107, "showBitRate");
      sKeys.put(108, "showCloud");
      sKeys.put(109, "showCruiseSet");
      sKeys.put(110, "showEventListSeekbar");
      sKeys.put(111, "showInterCom");
      sKeys.put(112, "showLinOffLine");
      sKeys.put(113, "showMediaController");
      sKeys.put(114, "showMessage");
      sKeys.put(115, "showPreset");
      sKeys.put(116, "showPresetPoint");
      sKeys.put(117, "showSdPlayback");
      sKeys.put(118, "showSkeleton");
      sKeys.put(119, "showSmallNotify");
      sKeys.put(120, "showTitlePopWindow");
      sKeys.put(121, "showTop");
      sKeys.put(122, "showView");
      sKeys.put(123, "singleBall");
      sKeys.put(124, "smallPtzShow");
      sKeys.put(125, "smallWindows");
      sKeys.put(126, "smallWindowsStatus");
      sKeys.put(127, "smallWindowsbtn");
      sKeys.put(128, "status");
      sKeys.put(129, "step");
      sKeys.put(130, "supportArea");
      sKeys.put(131, "supportCardBack");
      sKeys.put(132, "supportCloudBack");
      sKeys.put(133, "supportCruiseSet");
      sKeys.put(134, "supportFastPlaybackMultipleList");
      sKeys.put(135, "supportLinkage");
      sKeys.put(136, "supportMessage");
      sKeys.put(137, "supportPreset");
      sKeys.put(138, "supportSensitivity");
      sKeys.put(139, "supportVolume");
      sKeys.put(140, "supportZoom");
      sKeys.put(141, "switchOpen");
      sKeys.put(142, "threeType");
      sKeys.put(143, "toolBar");
      // Id 144 is the name looked up in the convertBrIdToString example.
      sKeys.put(144, "viewModel");
      sKeys.put(145, "viewStyle");
      sKeys.put(146, "voiceNum");
      sKeys.put(147, "volumeSelected");
      sKeys.put(148, "wifiNotConnect");
      sKeys.put(149, "zoomNum");
      // 150 is the highest id; convertBrIdToString returns null for any larger id.
      sKeys.put(150, "zoomResponse");
    }

    /**
     * Private so the class serves only as a holder for its static table.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Static table from tag string to R.layout resource id, read by getLayoutId. Keys have the same
   * "layout/<name>_0" form the helpers compare against, one key for each layout paired in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Boxed Integer values are used, which is why getLayoutId checks for null before unboxing. The
     * map is sized for the 108 entries put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(108);

    static {
      // Each key here must be the same string as the tag literal in the matching helper case. If
      // they differ, getLayoutId returns a resource id whose getDataBinder case then rejects that
      // same tag.
      sKeys.put("layout/activity_add_call_device_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_call_device);
      sKeys.put("layout/activity_add_device_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_device);
      sKeys.put("layout/activity_add_device_to_grouping_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_device_to_grouping);
      sKeys.put("layout/activity_add_grouping_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_grouping);
      sKeys.put("layout/activity_add_lock_device_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_lock_device);
      sKeys.put("layout/activity_add_lock_input_code_0", com.belvirex.qiaoanzhilian.R.layout.activity_add_lock_input_code);
      sKeys.put("layout/activity_algorithm_install_0", com.belvirex.qiaoanzhilian.R.layout.activity_algorithm_install);
      sKeys.put("layout/activity_ali_cloud_video_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_ali_cloud_video_player);
      sKeys.put("layout/activity_buy_twecall_layout_0", com.belvirex.qiaoanzhilian.R.layout.activity_buy_twecall_layout);
      sKeys.put("layout/activity_cache_setting_0", com.belvirex.qiaoanzhilian.R.layout.activity_cache_setting);
      sKeys.put("layout/activity_camera_live_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_camera_live_player);
      sKeys.put("layout/activity_camera_player_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_camera_player_new);
      sKeys.put("layout/activity_camera_sd_playback_0", com.belvirex.qiaoanzhilian.R.layout.activity_camera_sd_playback);
      sKeys.put("layout/activity_camera_switch_0", com.belvirex.qiaoanzhilian.R.layout.activity_camera_switch);
      sKeys.put("layout/activity_combo_details_0", com.belvirex.qiaoanzhilian.R.layout.activity_combo_details);
      sKeys.put("layout/activity_diagnotic_process_0", com.belvirex.qiaoanzhilian.R.layout.activity_diagnotic_process);
      sKeys.put("layout/activity_doorbell_cloud_play_back_0", com.belvirex.qiaoanzhilian.R.layout.activity_doorbell_cloud_play_back);
      sKeys.put("layout/activity_doorbell_cloud_play_back_transition_0", com.belvirex.qiaoanzhilian.R.layout.activity_doorbell_cloud_play_back_transition);
      sKeys.put("layout/activity_doorbell_install_step_one_0", com.belvirex.qiaoanzhilian.R.layout.activity_doorbell_install_step_one);
      sKeys.put("layout/activity_doorbell_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_doorbell_player);
      sKeys.put("layout/activity_doorlock_cloud_play_back_0", com.belvirex.qiaoanzhilian.R.layout.activity_doorlock_cloud_play_back);
      sKeys.put("layout/activity_edit_grouping_name_0", com.belvirex.qiaoanzhilian.R.layout.activity_edit_grouping_name);
      sKeys.put("layout/activity_electric_manage_doorbell_0", com.belvirex.qiaoanzhilian.R.layout.activity_electric_manage_doorbell);
      sKeys.put("layout/activity_equipment_grouping_0", com.belvirex.qiaoanzhilian.R.layout.activity_equipment_grouping);
      sKeys.put("layout/activity_face_know_0", com.belvirex.qiaoanzhilian.R.layout.activity_face_know);
      sKeys.put("layout/activity_face_manager_0", com.belvirex.qiaoanzhilian.R.layout.activity_face_manager);
      sKeys.put("layout/activity_face_push_setting_0", com.belvirex.qiaoanzhilian.R.layout.activity_face_push_setting);
      sKeys.put("layout/activity_face_remark_0", com.belvirex.qiaoanzhilian.R.layout.activity_face_remark);
      sKeys.put("layout/activity_feed_back_0", com.belvirex.qiaoanzhilian.R.layout.activity_feed_back);
      sKeys.put("layout/activity_group_details_0", com.belvirex.qiaoanzhilian.R.layout.activity_group_details);
      sKeys.put("layout/activity_grouping_settings_0", com.belvirex.qiaoanzhilian.R.layout.activity_grouping_settings);
      sKeys.put("layout/activity_gun_ball_camera_player_ali_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_camera_player_ali_new);
      sKeys.put("layout/activity_gun_ball_camera_player_ali_new_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_camera_player_ali_new_three);
      sKeys.put("layout/activity_gun_ball_camera_player_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_camera_player_new);
      sKeys.put("layout/activity_gun_ball_camera_player_new_four_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_camera_player_new_four);
      sKeys.put("layout/activity_gun_ball_camera_player_new_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_camera_player_new_three);
      sKeys.put("layout/activity_gun_ball_cloud_player_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_cloud_player_three);
      sKeys.put("layout/activity_gun_ball_sd_camera_player_ali_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_sd_camera_player_ali_new);
      sKeys.put("layout/activity_gun_ball_sd_camera_player_ali_new_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_sd_camera_player_ali_new_three);
      sKeys.put("layout/activity_gun_ball_sd_playback_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_sd_playback_new);
      sKeys.put("layout/activity_gun_ball_sd_playback_new_four_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_sd_playback_new_four);
      sKeys.put("layout/activity_gun_ball_sd_playback_new_three_0", com.belvirex.qiaoanzhilian.R.layout.activity_gun_ball_sd_playback_new_three);
      sKeys.put("layout/activity_host_spot_management_0", com.belvirex.qiaoanzhilian.R.layout.activity_host_spot_management);
      sKeys.put("layout/activity_intelligent_details_0", com.belvirex.qiaoanzhilian.R.layout.activity_intelligent_details);
      sKeys.put("layout/activity_intelligent_details_h5_0", com.belvirex.qiaoanzhilian.R.layout.activity_intelligent_details_h5);
      sKeys.put("layout/activity_intelligent_event_feedback_0", com.belvirex.qiaoanzhilian.R.layout.activity_intelligent_event_feedback);
      sKeys.put("layout/activity_intelligent_setting_0", com.belvirex.qiaoanzhilian.R.layout.activity_intelligent_setting);
      // The login activity layout's tag maps to its resource id here, which the static block above
      // pairs with local id 48.
      sKeys.put("layout/activity_belvirex_login_activity_0", com.belvirex.qiaoanzhilian.R.layout.activity_belvirex_login_activity);
      sKeys.put("layout/activity_l2_cloud_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_l2_cloud_player);
      sKeys.put("layout/activity_light_intensity_0", com.belvirex.qiaoanzhilian.R.layout.activity_light_intensity);
      sKeys.put("layout/activity_linkage_correction_finish_0", com.belvirex.qiaoanzhilian.R.layout.activity_linkage_correction_finish);
      sKeys.put("layout/activity_linkage_correction_new_0", com.belvirex.qiaoanzhilian.R.layout.activity_linkage_correction_new);
      sKeys.put("layout/activity_lock_cloud_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_cloud_player);
      sKeys.put("layout/activity_lock_cloudy_remaind_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_cloudy_remaind);
      sKeys.put("layout/activity_lock_door_ling_setting_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_door_ling_setting);
      sKeys.put("layout/activity_lock_door_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_door_player);
      sKeys.put("layout/activity_lock_input_manager_pwd_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_input_manager_pwd);
      sKeys.put("layout/activity_lock_input_pwd_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_input_pwd);
      sKeys.put("layout/activity_lock_intelligent_algorithm_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_intelligent_algorithm);
      sKeys.put("layout/activity_lock_night_settings_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_night_settings);
      sKeys.put("layout/activity_lock_out_door_remaind_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_out_door_remaind);
      sKeys.put("layout/activity_lock_power_manager_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_power_manager);
      sKeys.put("layout/activity_lock_user_detail_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_user_detail);
      sKeys.put("layout/activity_lock_volume_0", com.belvirex.qiaoanzhilian.R.layout.activity_lock_volume);
      sKeys.put("layout/activity_main_device_list_layout_0", com.belvirex.qiaoanzhilian.R.layout.activity_main_device_list_layout);
      sKeys.put("layout/activity_mine_intelligent_0", com.belvirex.qiaoanzhilian.R.layout.activity_mine_intelligent);
      sKeys.put("layout/activity_real_name_authentication_0", com.belvirex.qiaoanzhilian.R.layout.activity_real_name_authentication);
      sKeys.put("layout/activity_real_name_h5_0", com.belvirex.qiaoanzhilian.R.layout.activity_real_name_h5);
      sKeys.put("layout/activity_ringing_tone_0", com.belvirex.qiaoanzhilian.R.layout.activity_ringing_tone);
      sKeys.put("layout/activity_s3_card_playback_0", com.belvirex.qiaoanzhilian.R.layout.activity_s3_card_playback);
      sKeys.put("layout/activity_s3_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_s3_player);
      sKeys.put("layout/activity_screen_rest_time_selection_0", com.belvirex.qiaoanzhilian.R.layout.activity_screen_rest_time_selection);
      sKeys.put("layout/activity_screen_setting_0", com.belvirex.qiaoanzhilian.R.layout.activity_screen_setting);
      sKeys.put("layout/activity_search_device_0", com.belvirex.qiaoanzhilian.R.layout.activity_search_device);
      sKeys.put("layout/activity_simple_cloud_player_0", com.belvirex.qiaoanzhilian.R.layout.activity_simple_cloud_player);
      sKeys.put("layout/activity_system_message_detail_0", com.belvirex.qiaoanzhilian.R.layout.activity_system_message_detail);
      sKeys.put("layout/activity_test_0", com.belvirex.qiaoanzhilian.R.layout.activity_test);
      sKeys.put("layout/activity_test_environment_0", com.belvirex.qiaoanzhilian.R.layout.activity_test_environment);
      sKeys.put("layout/activity_test_play_0", com.belvirex.qiaoanzhilian.R.layout.activity_test_play);
      sKeys.put("layout/activity_use_record_0", com.belvirex.qiaoanzhilian.R.layout.activity_use_record);
      sKeys.put("layout/activity_video_call_0", com.belvirex.qiaoanzhilian.R.layout.activity_video_call);
      sKeys.put("layout/activity_video_call_play_0", com.belvirex.qiaoanzhilian.R.layout.activity_video_call_play);
      sKeys.put("layout/activity_video_call_setting_0", com.belvirex.qiaoanzhilian.R.layout.activity_video_call_setting);
      sKeys.put("layout/activity_wired_prepare_0", com.belvirex.qiaoanzhilian.R.layout.activity_wired_prepare);
      sKeys.put("layout/error_common_page_layout_0", com.belvirex.qiaoanzhilian.R.layout.error_common_page_layout);
      sKeys.put("layout/fragment_add_by_qr_code_0", com.belvirex.qiaoanzhilian.R.layout.fragment_add_by_qr_code);
      sKeys.put("layout/fragment_change_weblive_pwd_0", com.belvirex.qiaoanzhilian.R.layout.fragment_change_weblive_pwd);
      sKeys.put("layout/fragment_days_electric_change_0", com.belvirex.qiaoanzhilian.R.layout.fragment_days_electric_change);
      sKeys.put("layout/fragment_diagnosis_bounded_devices_0", com.belvirex.qiaoanzhilian.R.layout.fragment_diagnosis_bounded_devices);
      sKeys.put("layout/fragment_diagnosis_offline_devices_0", com.belvirex.qiaoanzhilian.R.layout.fragment_diagnosis_offline_devices);
      sKeys.put("layout/fragment_diagnosis_online_devices_0", com.belvirex.qiaoanzhilian.R.layout.fragment_diagnosis_online_devices);
      sKeys.put("layout/fragment_diagnosis_unbound_devices_0", com.belvirex.qiaoanzhilian.R.layout.fragment_diagnosis_unbound_devices);
      sKeys.put("layout/fragment_face_take_0", com.belvirex.qiaoanzhilian.R.layout.fragment_face_take);
      sKeys.put("layout/fragment_hours_electric_change_0", com.belvirex.qiaoanzhilian.R.layout.fragment_hours_electric_change);
      sKeys.put("layout/fragment_login_record_0", com.belvirex.qiaoanzhilian.R.layout.fragment_login_record);
      sKeys.put("layout/fragment_mine_0", com.belvirex.qiaoanzhilian.R.layout.fragment_mine);
      sKeys.put("layout/fragment_next_step_0", com.belvirex.qiaoanzhilian.R.layout.fragment_next_step);
      sKeys.put("layout/fragment_qr_code_clicked_0", com.belvirex.qiaoanzhilian.R.layout.fragment_qr_code_clicked);
      sKeys.put("layout/fragment_qr_code_error_0", com.belvirex.qiaoanzhilian.R.layout.fragment_qr_code_error);
      sKeys.put("layout/fragment_qr_code_normal_0", com.belvirex.qiaoanzhilian.R.layout.fragment_qr_code_normal);
      sKeys.put("layout/fragment_visit_record_0", com.belvirex.qiaoanzhilian.R.layout.fragment_visit_record);
      sKeys.put("layout/fragment_web_guard_0", com.belvirex.qiaoanzhilian.R.layout.fragment_web_guard);
      sKeys.put("layout/include_30_days_combo_guide_0", com.belvirex.qiaoanzhilian.R.layout.include_30_days_combo_guide);
      sKeys.put("layout/layout_cloud_banner_view_0", com.belvirex.qiaoanzhilian.R.layout.layout_cloud_banner_view);
      // Tag for the one layout that the View-array overload of getDataBinder also accepts.
      sKeys.put("layout/layout_live_bottom_view_0", com.belvirex.qiaoanzhilian.R.layout.layout_live_bottom_view);
      sKeys.put("layout/title_include_new_0", com.belvirex.qiaoanzhilian.R.layout.title_include_new);
      sKeys.put("layout/title_include_play_0", com.belvirex.qiaoanzhilian.R.layout.title_include_play);
      // The last of the 108 keys; it matches the tag checked for local id 108.
      sKeys.put("layout/title_include_white_new_0", com.belvirex.qiaoanzhilian.R.layout.title_include_white_new);
    }

    /**
     * Private so the class serves only as a holder for its static map.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
