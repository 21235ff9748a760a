// Small replacement for library Curtain: a guide layer over the activity that dims all but the highlighted views and shows a top layout.
package com.qw.curtain.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Curtain implements IGuide {
    private final Activity activity;
    private final List<View> highlights = new ArrayList<>();
    private final SparseArray<OnViewInTopClickListener<IGuide>> topViewListeners = new SparseArray<>();
    private int topLayoutId;
    private CallBack callBack;
    private GuideLayer layer;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    /** A view to leave uncovered. */
    public Curtain with(View view) {
        if (view != null) {
            highlights.add(view);
        }
        return this;
    }

    public Curtain setTopView(int layoutId) {
        topLayoutId = layoutId;
        return this;
    }

    public Curtain addOnTopViewClickListener(int viewId, OnViewInTopClickListener<IGuide> listener) {
        topViewListeners.put(viewId, listener);
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        if (activity.isFinishing() || layer != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new GuideLayer(activity, highlights);
        if (topLayoutId != 0) {
            View top = LayoutInflater.from(activity).inflate(topLayoutId, layer, false);
            layer.addView(top);
            for (int i = 0; i < topViewListeners.size(); i++) {
                View target = top.findViewById(topViewListeners.keyAt(i));
                OnViewInTopClickListener<IGuide> listener = topViewListeners.valueAt(i);
                if (target != null) {
                    target.setOnClickListener(v -> listener.onClick(v, this));
                }
            }
        }
        layer.setClickable(true); // the layer takes the touches meant for the screen below
        decor.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (callBack != null) {
            callBack.onShow(this);
        }
    }

    @Override
    public void dismissGuide() {
        if (layer == null) {
            return;
        }
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
        if (callBack != null) {
            callBack.onDismiss(this);
        }
    }

    public interface CallBack {
        void onShow(IGuide curtain);

        void onDismiss(IGuide curtain);
    }

    /** Dims the screen and cuts out the highlighted views. */
    private static class GuideLayer extends FrameLayout {
        private final List<View> highlights;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayer(Context context, List<View> highlights) {
            super(context);
            this.highlights = highlights;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xAA, 0, 0, 0));
            int[] mine = new int[2];
            getLocationInWindow(mine);
            int[] at = new int[2];
            for (View view : highlights) {
                view.getLocationInWindow(at);
                Rect r = new Rect(at[0] - mine[0], at[1] - mine[1],
                        at[0] - mine[0] + view.getWidth(), at[1] - mine[1] + view.getHeight());
                canvas.drawRect(r, clear);
            }
        }
    }
}
