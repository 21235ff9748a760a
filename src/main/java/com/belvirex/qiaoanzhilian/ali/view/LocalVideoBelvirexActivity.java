package com.belvirex.qiaoanzhilian.ali.view;

/**
 * 播放页录像、截图后点“去查看”打开的本地文件页，内容同LocalVideoActivity。
 */
public class LocalVideoBelvirexActivity extends LocalVideoActivity {
}
