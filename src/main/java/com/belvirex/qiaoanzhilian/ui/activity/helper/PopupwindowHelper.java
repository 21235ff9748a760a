/*
 * Shows a toast-like window after an image is saved to the album and opens a gallery app when its
 * action is tapped. Each instance keeps one lazily created window. The static helpers let callers
 * hold a nullable instance, creating it on demand or hiding its window. toAlbum tries a
 * brand-specific gallery launch intent for the brands it matches by name; otherwise, or when that
 * app has no launch intent, it views the external images media URI in a new task.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

import com.belvirex.basic.util.ScreenChangeUtil;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.qiaoanzhilian.R;

public class PopupwindowHelper {
    /**
     * Created on the first showSavedImages2Album call and reused after that, so its listener keeps
     * the activity passed that first time.
     */
    private ToastLikeWindow save2AlbumWindow;

    public static ToastLikeWindow showToastLikeWindow(Activity activity, ToastLikeWindow.OnReactiveListener onReactiveListener) {
        return new ToastLikeWindow(activity, onReactiveListener);
    }

    /**
     * Callers must keep the returned instance, since a new one is only handed back and not stored
     * in their field.
     */
    public static PopupwindowHelper getPopupWindowHelper(PopupwindowHelper popupwindowHelper) {
        if (popupwindowHelper == null) {
            popupwindowHelper = new PopupwindowHelper();
        }
        return popupwindowHelper;
    }

    public static void hideSaveAlbumDialog(PopupwindowHelper popupwindowHelper) {
        if (popupwindowHelper != null) {
            popupwindowHelper.hideSaveAlbumDialog();
        }
    }

    /**
     * Opens the shared external images collection with ACTION_VIEW; the new-task flag lets it
     * start in a task of its own.
     */
    private static void defaultToAlum(Activity activity) {
        Uri uri = Uri.parse("content://media/external/images/media");
        Intent innerIntent = new Intent(Intent.ACTION_VIEW, uri);
        innerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(innerIntent);
    }

    public static void toAlbum(Activity activity) {
        String brand = Build.BRAND;
        Intent intent;
        // Each brand branch falls back to the media URI when getLaunchIntentForPackage returns
        // null, as it does when that package is not installed or has no launcher entry.
        if (TextUtils.equals("samsung", brand)) {
            intent = activity.getPackageManager().getLaunchIntentForPackage("com.sec.android.gallery3d");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                defaultToAlum(activity);
            }
        } else if (TextUtils.equals("Redmi", brand) || TextUtils.equals("Xiaomi", brand)) {
            intent = activity.getPackageManager().getLaunchIntentForPackage("com.miui.gallery");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                defaultToAlum(activity);
            }
        } else {
            defaultToAlum(activity);
        }
    }

    public PopupwindowHelper showSavedImages2Album(Activity activity) {
        // A second call while the window is visible does nothing, so repeated saves neither stack
        // windows nor restart the timer.
        if (save2AlbumWindow != null && save2AlbumWindow.isShowing()) {
            return this;
        }
        if (save2AlbumWindow == null) {
            ToastLikeWindow.OnReactiveListener onReactiveListener = new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    toAlbum(activity);
                    save2AlbumWindow.dismiss();
                }

                @Override
                public void onBack(Dialog dialog) {

                }
            };
            save2AlbumWindow = new ToastLikeWindow(activity, onReactiveListener);
            save2AlbumWindow.setIconAndText(R.mipmap.icon_imgages_saved, R.string.capture_had_save_2_album);
        }
        // The window is built but only shown while the activity exists, is not finishing or
        // destroyed, and has a window.
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || activity.getWindow() == null) {
            return this;
        }
        // Anchored to the decor view at the bottom, raised 200 pixels in landscape and 400
        // otherwise.
        save2AlbumWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenChangeUtil.getScreenOrientationLandscape(activity) ? 200 : 400);
        // Closes the window after 3000 ms unless the action or hideSaveAlbumDialog has already
        // closed it.
        save2AlbumWindow.getContentView().postDelayed(() -> {
            if (save2AlbumWindow != null && save2AlbumWindow.isShowing()) {
                save2AlbumWindow.dismiss();
            }
        }, 3000);
        return this;
    }

    private void hideSaveAlbumDialog() {
        if (save2AlbumWindow != null && save2AlbumWindow.isShowing()) {
            save2AlbumWindow.dismiss();
        }
    }

}
