package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import android.view.View;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.bean.CloudFaceImgRsp;

import java.util.List;

/**
 * Face filter of cloud playback; items are the known faces (the first is "all").
 */
public class FacePopup extends BaseListPopup<CloudFaceImgRsp.ImageInfoBean> {

    private Runnable mDismissListener;

    public FacePopup(Context context, List<CloudFaceImgRsp.ImageInfoBean> faces) {
        super(context, faces);
        setOnDismissListener(dialog -> {
            if (mDismissListener != null) {
                mDismissListener.run();
            }
        });
    }

    public void setOnDismissListener(Runnable listener) {
        mDismissListener = listener;
    }

    /**
     * Redraws the rows after the item at position changed (e.g. its selection).
     */
    public void refreshAdapter(int position) {
        render();
    }

    public void setFaceInfoList(List<CloudFaceImgRsp.ImageInfoBean> faces) {
        setItems(faces);
    }

    /**
     * Shown at the bottom; the anchor is not needed for a dialog.
     */
    public void showAsDropDown(View anchor) {
        show();
    }

    @Override
    protected String label(CloudFaceImgRsp.ImageInfoBean item) {
        // the first row (no event) is "all"; each other is the face of the event that saw it
        return item.getEvent_id() == null ? getContext().getString(R.string.face_screen_all)
                : getContext().getString(R.string.face_screen_event, item.getEvent_id());
    }
}
