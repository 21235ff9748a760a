/*
 * Gives each named property a fixed int id through public static final constants, so code can
 * refer to a property by number instead of by string. Ids run from 0 to 91 with no gaps and follow
 * the case-sensitive character order of the names, with _all at 0. The class holds no state and
 * has no methods.
 */
package com.belvirex.biz_dm;

/**
 * Each field is a constant variable, so Java copies its value into any class that reads it at
 * compile time; a renumbered id only takes effect in code recompiled against this class.
 */
public class BR {
  /**
   * The underscore sorts before every lowercase letter, which is why _all sits first with id 0.
   */
  public static final int _all = 0;

  public static final int ballFullScreen = 1;

  public static final int ballOverexposure = 2;

  public static final int bottomListBean = 3;

  public static final int chargingStatus = 4;

  public static final int clickPreset = 5;

  public static final int dateBean = 6;

  public static final int errorShowTitle = 7;

  public static final int eventBean = 8;

  public static final int eventListItemClick = 9;

  public static final int faceBean = 10;

  public static final int fourCameraFullScreen = 11;

  public static final int fourSelected = 12;

  public static final int fullScreen = 13;

  public static final int gun1Overexposure = 14;

  public static final int gun2Overexposure = 15;

  public static final int gunIsHide = 16;

  public static final int hasData = 17;

  public static final int initShowToolbar = 18;

  public static final int intercom = 19;

  public static final int isBackUp = 20;

  public static final int isCamera = 21;

  public static final int isCheck = 22;

  public static final int isCollect = 23;

  public static final int isCowelf = 24;

  public static final int isCustomImages = 25;

  public static final int isDeviceList = 26;

  public static final int isEventListMode = 27;

  public static final int isFast = 28;

  public static final int isFastPlayBack = 29;

  public static final int isFavorite = 30;

  public static final int isFourPictures = 31;

  public static final int isInput = 32;

  public static final int isL2 = 33;

  public static final int isLocal = 34;

  public static final int isOneAndTwoMode = 35;

  public static final int isOpenSound = 36;

  public static final int isPauseOrPlay = 37;

  public static final int isPlackPause = 38;

  public static final int isPlayBackFast = 39;

  public static final int isPlaybackState = 40;

  public static final int isPowerSupply = 41;

  public static final int isPrivacyHide = 42;

  public static final int isQueryDevice = 43;

  /**
   * isS3 comes before isScrollToTop because the digit 3 sorts before lowercase c; the order
   * compares raw characters, not words.
   */
  public static final int isS3 = 44;

  public static final int isScrollToTop = 45;

  public static final int isSelfDevice = 46;

  public static final int isShareHasVoicePermissions = 47;

  public static final int isShowCollect = 48;

  public static final int isShowFullScreen = 49;

  public static final int isShowPtz = 50;

  public static final int isShowZoom = 51;

  public static final int isSleep = 52;

  public static final int isTimeAlum = 53;

  public static final int isUseDefaultScreen = 54;

  public static final int isVideoCall = 55;

  public static final int liveEnable = 56;

  public static final int lowPowerDevice = 57;

  public static final int noVideoTime = 58;

  public static final int position = 59;

  public static final int powerSavingMode = 60;

  public static final int ptzSelected = 61;

  public static final int ptzShow = 62;

  public static final int ptzShow2 = 63;

  public static final int recording = 64;

  public static final int replayIsShow = 65;

  public static final int showBitRate = 66;

  public static final int showCloud = 67;

  public static final int showEventListSeekbar = 68;

  public static final int showLinOffLine = 69;

  public static final int showMediaController = 70;

  public static final int showTitlePopWindow = 71;

  public static final int smallPtzShow = 72;

  public static final int smallWindows = 73;

  public static final int smallWindowsStatus = 74;

  /**
   * smallWindowsbtn follows smallWindowsStatus because uppercase letters sort before lowercase
   * ones, which gives it 75 rather than 74.
   */
  public static final int smallWindowsbtn = 75;

  public static final int status = 76;

  public static final int step = 77;

  public static final int supportCardBack = 78;

  public static final int supportCloudBack = 79;

  public static final int supportCruiseSet = 80;

  public static final int supportFastPlaybackMultipleList = 81;

  public static final int supportMessage = 82;

  public static final int supportPreset = 83;

  public static final int supportVolume = 84;

  public static final int supportZoom = 85;

  public static final int toolBar = 86;

  public static final int viewModel = 87;

  public static final int voiceNum = 88;

  public static final int volumeSelected = 89;

  public static final int zoomNum = 90;

  /**
   * This is the last and highest id, 91, so there are 92 constants; adding a name inside the
   * sequence while keeping the order and the gapless numbering shifts every later id up by one.
   */
  public static final int zoomResponse = 91;
}
