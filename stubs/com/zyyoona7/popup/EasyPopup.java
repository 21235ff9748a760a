// Small replacement for library EasyPopup: a PopupWindow around a content view, shown beside an anchor view.
package com.zyyoona7.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    /** Vertical placement of showAtAnchorView: 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned. */
    public static final int V_CENTER = 0, V_ABOVE = 1, V_BELOW = 2, V_ALIGN_TOP = 3, V_ALIGN_BOTTOM = 4;
    /** Horizontal placement: 0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges aligned. */
    public static final int H_CENTER = 0, H_LEFT = 1, H_RIGHT = 2, H_ALIGN_LEFT = 3, H_ALIGN_RIGHT = 4;

    private View contentView;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow popupWindow;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int offY;
        switch (yGravity) {
            case V_ABOVE: offY = -(anchor.getHeight() + h); break;
            case V_ALIGN_TOP: offY = -anchor.getHeight(); break;
            case V_ALIGN_BOTTOM: offY = -h; break;
            case V_CENTER: offY = -(anchor.getHeight() + h) / 2; break;
            default: offY = 0; break;
        }
        int offX;
        switch (xGravity) {
            case H_LEFT: offX = -w; break;
            case H_RIGHT: offX = anchor.getWidth(); break;
            case H_ALIGN_RIGHT: offX = anchor.getWidth() - w; break;
            case H_CENTER: offX = (anchor.getWidth() - w) / 2; break;
            default: offX = 0; break;
        }
        popupWindow.showAsDropDown(anchor, offX + x, offY + y);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
