/*
 * Builds SpannableStringBuilder copies of text with one span over a start-to-end range for colour,
 * bold or size, and converts full-width characters to half-width ones.
 */
package com.belvirex.lib_common_ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;

/**
 * 文字特效设置
 */

public class TextEffectUtils {
    /**
     * @param str        字符串
     * @param colorId    设置颜色
     * @param startIndex 开头
     * @param endIndex   结束
     */

    public static SpannableStringBuilder setTextColor(CharSequence str, @ColorInt
            int colorId, int startIndex, int endIndex) {
        // SPAN_INCLUSIVE_INCLUSIVE makes the colour also cover text later inserted at either edge
        // of the range; setSpan throws if the range is reversed or runs past the text length.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorId), startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder setTextBold(String str, int startIndex, int endIndex) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(boldSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder setTextSize(CharSequence str, float size, int startIndex, int endIndex, Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // Size is treated as sp and turned into pixels by DPIUtil.sp2px; the exclusive flags keep
        // text inserted at the edges outside the span.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DPIUtil.sp2px(context, size)), startIndex,
                endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * 全角转半角的方法
     *
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space, mapped to the ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281 to 65374 sit exactly 65248 above ASCII 33 to 126, so
            // subtracting maps them: full-width A, 65313, becomes 65. A null input throws at
            // toCharArray.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
