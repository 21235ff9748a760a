/*
 * Holds the integer ids that Android data binding uses to name layout variables and observable
 * properties, one public constant per name. The ids run from 0 to 91 with no gaps, 92 constants in
 * all, assigned in ascending character order of the names. Binding classes use these ids to route
 * setVariable calls and property change notices to the right variable.
 */
package com.belvirex.lib_common_ui;

/**
 * Every field is a static final int set from a literal, so Java copies its value into each class
 * that reads it at compile time; code that uses these ids must be recompiled whenever the numbers
 * change.
 */
public class BR {
  /**
   * Id 0 is the one data binding reserves for every property at once, as in
   * notifyPropertyChanged(_all); it names no single variable.
   */
  public final static int _all = 0;

  public final static int ballFullScreen = 1;

  public final static int ballOverexposure = 2;

  /**
   * Id 3 marks the bottomListBean variable that EventTypeListPopupAdapter fills through its
   * binding's setBottomListBean method.
   */
  public final static int bottomListBean = 3;

  public final static int chargingStatus = 4;

  public final static int clickPreset = 5;

  public final static int dateBean = 6;

  public final static int errorShowTitle = 7;

  public final static int eventBean = 8;

  public final static int eventListItemClick = 9;

  public final static int faceBean = 10;

  public final static int fourCameraFullScreen = 11;

  public final static int fourSelected = 12;

  public final static int fullScreen = 13;

  public final static int gun1Overexposure = 14;

  public final static int gun2Overexposure = 15;

  public final static int gunIsHide = 16;

  public final static int hasData = 17;

  public final static int initShowToolbar = 18;

  public final static int intercom = 19;

  public final static int isBackUp = 20;

  public final static int isCamera = 21;

  public final static int isCheck = 22;

  public final static int isCollect = 23;

  public final static int isCowelf = 24;

  public final static int isCustomImages = 25;

  public final static int isDeviceList = 26;

  public final static int isEventListMode = 27;

  public final static int isFast = 28;

  public final static int isFastPlayBack = 29;

  public final static int isFavorite = 30;

  public final static int isFourPictures = 31;

  public final static int isInput = 32;

  public final static int isL2 = 33;

  public final static int isLocal = 34;

  public final static int isOneAndTwoMode = 35;

  public final static int isOpenSound = 36;

  public final static int isPauseOrPlay = 37;

  public final static int isPlackPause = 38;

  public final static int isPlayBackFast = 39;

  public final static int isPlaybackState = 40;

  public final static int isPowerSupply = 41;

  public final static int isPrivacyHide = 42;

  public final static int isQueryDevice = 43;

  public final static int isS3 = 44;

  public final static int isScrollToTop = 45;

  public final static int isSelfDevice = 46;

  public final static int isShareHasVoicePermissions = 47;

  public final static int isShowCollect = 48;

  public final static int isShowFullScreen = 49;

  public final static int isShowPtz = 50;

  public final static int isShowZoom = 51;

  public final static int isSleep = 52;

  public final static int isTimeAlum = 53;

  public final static int isUseDefaultScreen = 54;

  public final static int isVideoCall = 55;

  public final static int liveEnable = 56;

  public final static int lowPowerDevice = 57;

  public final static int noVideoTime = 58;

  /**
   * A binding variable named position, not a list index; 59 is only the id of that variable.
   */
  public final static int position = 59;

  public final static int powerSavingMode = 60;

  public final static int ptzSelected = 61;

  public final static int ptzShow = 62;

  public final static int ptzShow2 = 63;

  public final static int recording = 64;

  public final static int replayIsShow = 65;

  public final static int showBitRate = 66;

  public final static int showCloud = 67;

  public final static int showEventListSeekbar = 68;

  public final static int showLinOffLine = 69;

  public final static int showMediaController = 70;

  public final static int showTitlePopWindow = 71;

  public final static int smallPtzShow = 72;

  public final static int smallWindows = 73;

  public final static int smallWindowsStatus = 74;

  /**
   * smallWindowsbtn sorts after smallWindowsStatus because uppercase S comes before lowercase b in
   * character order; the same rule puts isPlayBackFast before isPlaybackState.
   */
  public final static int smallWindowsbtn = 75;

  public final static int status = 76;

  public final static int step = 77;

  public final static int supportCardBack = 78;

  public final static int supportCloudBack = 79;

  public final static int supportCruiseSet = 80;

  public final static int supportFastPlaybackMultipleList = 81;

  public final static int supportMessage = 82;

  public final static int supportPreset = 83;

  public final static int supportVolume = 84;

  public final static int supportZoom = 85;

  public final static int toolBar = 86;

  public final static int viewModel = 87;

  public final static int voiceNum = 88;

  public final static int volumeSelected = 89;

  public final static int zoomNum = 90;

  /**
   * The highest id; callers should pass these named constants rather than raw numbers, since a
   * number only means something through this table.
   */
  public final static int zoomResponse = 91;
}
