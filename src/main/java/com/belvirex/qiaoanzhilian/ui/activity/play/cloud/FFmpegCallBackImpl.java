/*
 * Implements every FFmpeg callback as a no-op, so subclasses override only what they need.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.valletor.ffmpeg.FFmpegUtils;

/**
 * FFmpeg 命令结果的空实现，使用者只重写关心的回调
 */
public class FFmpegCallBackImpl implements FFmpegUtils.FFmpegCallBack {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(int result) {
    }

    @Override
    public void onProgress(float progress) {
    }
}
