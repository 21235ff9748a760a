/*
 * Static helpers shared by settings and playback screens. Snapshots run on a background thread,
 * and their result is delivered to a CameraListener2 on the UI thread. The saved snapshot is then
 * post-processed into the album by a SnapshotHelper method chosen from the device's screenshot
 * resolution support. The remaining helpers check device models, load the player placeholder
 * image, test for hardware decoding, copy the device list and animate a small window. The only
 * shared state is the static retryCount.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.belvirex.androidmysdk.bean.MYCamera;
import com.belvirex.androidmysdk.bean.MYDeviceInfo;
import com.belvirex.basic.app.PlayHelp;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class P2pPlayHelper {
    private static String TAG = "P2pPlayHelper";

    /**
     * 截图时用到的变量
     */
    private static volatile int retryCount = 0;

    public static long recordingTime = 30000000l;

    /**
     * 判断是否为需要屏蔽AV过滤器的设备
     *
     * @param mDeviceInfo
     */
    public static boolean getShieldAVFilterDevice(NewDeviceInfo mDeviceInfo) {
        // A null device info gives false. Only the five listed models give true, and every other
        // model gives false.
        if (mDeviceInfo != null) {
            String deviceModel = mDeviceInfo.getDeviceModel();
            switch (deviceModel) {
                case "JA-B15":
                case "JA-W6XG":
                case "JA-W2XG":
                case "JA-B14":
                case "JA-B1H":
                    return true;
                default:
                    break;
            }
        }

        return false;
    }


    /**
     * 初始化播放器背景
     */
    public static void setPlayerDefaultBg(String photoName, ImageView mPlayerNoLoginPlaceholder) {
        // Loads the image at the ComponentManager width and height. A null bitmap falls back to
        // the built-in default drawable, and the path callback is ignored.
        MyBitmapUtil.getItemBg(photoName, ComponentManager.mWidth, ComponentManager.mHeight,
                new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String photoPath) {

                    }

                    @Override
                    public void getHeadBitmap(Bitmap bm) {
                        if (bm != null) {
                            mPlayerNoLoginPlaceholder.setImageBitmap(bm);
                        } else {
                            // 设置默认背景
                            mPlayerNoLoginPlaceholder.setImageResource(R.drawable.menu_item_large_bg_l2);
                        }
                    }
                });
    }


    /**
     * 截图封装  原始方法 - 摄像头
     *
     * @param mCamera
     * @param avChannel
     * @param snapshotPath
     * @param mCameraListener2
     * @param isCapture
     * @param activity
     * @param isPng
     */
    public static void snapshotCommand(MYCamera mCamera, int avChannel, String snapshotPath, CameraListener2 mCameraListener2, boolean isCapture, Activity activity, boolean isPng) {
        Log.i(TAG, "snapshotPath = " + snapshotPath + " , avChannel = " + avChannel + " , isPng = " + isPng);
        // This overload always reports false for both capability flags passed on to the listener.
        sendSnapshotCommand(mCamera, avChannel, snapshotPath, mCameraListener2, isCapture, activity, false, false, isPng);
    }

    /**
     * 进行重试
     */
    private static void retrySnapshotCommand(final MYCamera mCamera, final int avChannel, final String snapshotPath, final CameraListener2 mCameraListener2, final boolean isCapture, final Activity activity) {

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. After 2000 ms the runnable only increments retryCount.
        Handler snapshotHandler = new Handler();
        snapshotHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retryCount++;
            }
        }, 2000);
    }

    private static void sendSnapshotCommand(final MYCamera mCamera, final int avChannel, final String snapshotPath, final CameraListener2 mCameraListener2, final boolean isCapture, final Activity activity, boolean isSupport60ImgSnapshot, boolean isSupport3Million, boolean isPng) {
        // A null camera or a destroyed activity returns at once, and the listener is not called.
        if (mCamera == null || activity.isDestroyed()) {
            return;
        }

        // Creates the target file first; the same path is then wrapped in the File that is handed
        // to the listener.
        OtherUtil.createNewFile(snapshotPath);
        final File file = new File(snapshotPath);
        // The snapshot call runs on a new thread, and its result is posted back through
        // activity.runOnUiThread so the listener runs on the UI thread.
        new Thread(() -> {
            MYDeviceInfo mydeviceInfo = new MYDeviceInfo();
            mydeviceInfo.setDeviceId(mCamera.getDeviceId());
            final boolean success = PlayHelp.getInstance().snapshot(mydeviceInfo, snapshotPath, avChannel, isPng);
            activity.runOnUiThread(() -> {
                Log.i(TAG, "success = " + success + " ，retryCount = " + retryCount + ", avChannel = " + avChannel);
                if (success) {
                    if (mCameraListener2 != null) {
                        // The fourth argument is true only for channel 0; for example, channel 1
                        // reports false.
                        mCameraListener2.onSnapshotComplete(snapshotPath, isCapture, file, avChannel == 0, isSupport60ImgSnapshot, isSupport3Million);
                    }
                    // On failure the error is only logged, the listener is not called and
                    // retryCount is left unchanged.
                    retryCount = 0;
                } else {
                    Log.e(TAG, "截图失败, retryCount = " + retryCount);
                }
            });
        }).start();
    }

    /**
     * 截图朝相册中插入图片
     */
    public static void snapshotUpdateAlbum(NewDeviceInfo mDeviceInfo, File file, Activity activity) {
        /**
         * 按设备支持的截图像素选择处理方式
         */
        boolean support5MillionPixels = DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo);

        // Priority order: 5-megapixel support, then 3-megapixel support, then the unchanged image.
        // The last case runs only if the file exists.
        if (support5MillionPixels) {
            SnapshotHelper.modify5millonPictureResolution(activity, file.getAbsolutePath());
        } else {
            boolean support300W = DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo);
            if (support300W) {
                SnapshotHelper.modifyPictureResolution(activity, file.getAbsolutePath());
            } else {
                if (file != null && file.exists()) {
                    //原路返回
                    SnapshotHelper.handleMsgSnapshotPic(activity, file);
                }
            }
        }
    }

    /**
     * 截图朝相册中插入图片
     */
    public static void snapshotUpdateAlbum(NewDeviceInfo mDeviceInfo, File file, Activity activity, boolean isSupport3Million, boolean isP2P, boolean isPlayback) {
        /**
         * 按设备支持的截图像素选择处理方式
         */
        boolean support5MillionPixels = DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo);

        // Adds the isSupport3Million flag, which selects the "60" variants with mode 1 for P2P and
        // 2 otherwise. For example, a device with 3M but not 5M support, with the flag set and
        // isP2P false, calls modifyPictureResolution60(..., 2, isPlayback). Door locks without the
        // flag use the overload that also takes the device info.
        if (support5MillionPixels) {//支持500w
            if (isSupport3Million) {
                SnapshotHelper.modify5millonPictureResolution60(activity, file.getAbsolutePath(), isP2P ? 1 : 2, isPlayback);
            } else if (DeviceConfig.isLockDoor(mDeviceInfo)) {
                SnapshotHelper.modify5millonPictureResolution(activity, file.getAbsolutePath(), mDeviceInfo);
            } else {
                SnapshotHelper.modify5millonPictureResolution(activity, file.getAbsolutePath());
            }
        } else {
            boolean support300W = DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo);
            if (support300W) {
                if (isSupport3Million) {
                    SnapshotHelper.modifyPictureResolution60(activity, file.getAbsolutePath(), isP2P ? 1 : 2, isPlayback);
                } else {
                    SnapshotHelper.modifyPictureResolution(activity, file.getAbsolutePath());
                }
            } else {
                if (isSupport3Million) {
                    SnapshotHelper.originalImageCapture60(activity, file.getAbsolutePath(), isP2P ? 1 : 2, isPlayback);
                } else {
                    if (file != null && file.exists()) {
                        //原路返回
                        SnapshotHelper.handleMsgSnapshotPic(activity, file);
                    }
                }
            }
        }
    }

    /**
     * 截图封装  原始方法 - 摄像头
     *  @param mCamera
     * @param avChannel
     * @param snapshotPath
     * @param mCameraListener2
     * @param isCapture
     * @param activity
     * @param isSupportH264
     * @param isP2P
     * @param isPng
     */
    public static void snapshotCommand(MYCamera mCamera, int avChannel, String snapshotPath,
                                       CameraListener2 mCameraListener2, boolean isCapture,
                                       Activity activity, boolean isSupportH264, boolean isP2P, boolean isPng) {
        Log.i(TAG, "snapshotPath = " + snapshotPath + " , avChannel = " + avChannel + " , isPng = " + isPng);
        // isSupportH264 and isP2P are passed on as the listener's two capability flags, in that
        // order.
        sendSnapshotCommand(mCamera, avChannel, snapshotPath, mCameraListener2, isCapture, activity, isSupportH264, isP2P, isPng);

    }

    /**
     * 手机没有H.264硬件解码器时用软解
     */
    public static boolean isRunSoft() {
        // True when MainUtil reports no hardware MediaCodec decoder.
        return !MainUtil.isSupportMediaCodecHardDecoder();
    }

    /**
     * 四画面可选的设备：用户设备列表的副本
     */
    public static List<NewDeviceInfo> getAllDeviceInfo() {
        // A new list, so callers can add or remove items without changing MainPageHelper's list.
        // The device objects themselves are shared.
        return new ArrayList<>(MainPageHelper.getDeviceListData());
    }

    /**
     * 小窗口出现：小窗从一半大小淡入放大，收起按钮隐藏
     */
    public static void showSmallWindowAnim(View smallWindow, View icon) {
        // The view is made visible and set to transparent at half scale first, so the animation
        // grows it from that state to full size. The icon is hidden immediately, not animated.
        smallWindow.setVisibility(View.VISIBLE);
        smallWindow.setAlpha(0f);
        smallWindow.setScaleX(0.5f);
        smallWindow.setScaleY(0.5f);
        smallWindow.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(SMALL_WINDOW_ANIM_MS).start();
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * 小窗口收起：缩小淡出后隐藏
     */
    public static void hideSmallWindowAnim(View smallWindow) {
        // withEndAction sets GONE only after the fade ends, so the view stays visible while it
        // shrinks.
        smallWindow.animate().alpha(0f).scaleX(0.5f).scaleY(0.5f).setDuration(SMALL_WINDOW_ANIM_MS)
                .withEndAction(() -> smallWindow.setVisibility(View.GONE)).start();
    }

    /**
     * Used by both the show and hide animations.
     */
    private static final long SMALL_WINDOW_ANIM_MS = 300;
}
