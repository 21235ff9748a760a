/*
 * Switches the player's overlay views between connecting and showing video. A Builder fills one
 * private instance with the views. setupPlayingUI then shows the loading circle while connecting,
 * and either showPlayerContent form hides it once video appears. Every view is optional: show
 * skips null views, so any setter may be left uncalled.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control.ue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页的画面层切换：连接中显示加载圈和封面，画面出来后隐藏它们和离线提示。
 * 多目设备每路一个封面，某一路出画面时只隐藏那一路的封面。
 */
public class UERefresher {
    private View loadingCircle;
    private View playerBg;
    /**
     * One cover per channel, indexed by channel number, in the order the views were passed to
     * setPlayerGunBallBg.
     */
    private final List<View> gunBallBgs = new ArrayList<>();
    private View offLineView;
    private View offLineTv;
    private View playerBtn;

    private UERefresher() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 连接/播放中：显示加载圈，隐藏离线提示和播放按钮
     */
    public void setupPlayingUI() {
        show(loadingCircle, true);
        show(offLineView, false);
        show(offLineTv, false);
        show(playerBtn, false);
    }

    /**
     * 所有画面都出来了
     */
    public void showPlayerContent() {
        show(loadingCircle, false);
        show(playerBg, false);
        for (View bg : gunBallBgs) {
            show(bg, false);
        }
        show(offLineView, false);
        show(offLineTv, false);
        show(playerBtn, false);
    }

    /**
     * 第 channel 路画面出来了：隐藏那一路的封面和加载圈
     */
    public void showPlayerContent(int channel) {
        show(loadingCircle, false);
        show(offLineView, false);
        // An index outside the per-channel covers, such as 0 when none were set, falls back to the
        // single playerBg cover. Unlike the no-argument form, this one leaves offLineTv and
        // playerBtn as they are.
        if (channel >= 0 && channel < gunBallBgs.size()) {
            show(gunBallBgs.get(channel), false);
        } else {
            show(playerBg, false);
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden overlays take no layout space.
     */
    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static class Builder {
        /**
         * The Builder writes straight into this one instance. build therefore returns the same
         * object each time, and setter calls made after build still change it.
         */
        private final UERefresher refresher = new UERefresher();

        public Builder setLoadingCircle(View loadingCircle) {
            refresher.loadingCircle = loadingCircle;
            return this;
        }

        public Builder setPlayerBg(View playerBg) {
            refresher.playerBg = playerBg;
            return this;
        }

        public Builder setPlayerGunBallBg(View... bgs) {
            // Replaces any earlier list. Calling it with no arguments leaves no per-channel
            // covers, so showPlayerContent(channel) then always falls back to playerBg.
            refresher.gunBallBgs.clear();
            for (View bg : bgs) {
                refresher.gunBallBgs.add(bg);
            }
            return this;
        }

        public Builder setOffLineView(View offLineView) {
            refresher.offLineView = offLineView;
            return this;
        }

        public Builder setOffLineTv(View offLineTv) {
            refresher.offLineTv = offLineTv;
            return this;
        }

        public Builder setPlayerBtn(View playerBtn) {
            refresher.playerBtn = playerBtn;
            return this;
        }

        public UERefresher build() {
            return refresher;
        }
    }
}
