/*
 * Renders a laid-out view into an ARGB_8888 bitmap, writes it as PNG to the QR-code path for a
 * device id, and then hands the file to SnapshotHelper.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把界面上的一块布局画成图片保存
 */
public class ViewToBitmap {

    private ViewToBitmap() {
    }

    /**
     * 把二维码布局保存成 PNG 并加入相册
     */
    public static void saveErweima(View view, String deviceId, Activity activity) {
        // Bitmap.createBitmap throws for a zero width or height, so views that have not been laid
        // out yet are skipped.
        if (view == null || activity == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String path = PathConfig.getQrCodePath(deviceId);
        OtherUtil.createNewFile(path);
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activity.getString(R.string.opt_failed));
            // Returning here keeps a file that failed to write from reaching SnapshotHelper.
            return;
        }
        SnapshotHelper.handleMsgSnapshotPic(activity, file);
    }
}
