/*
 * Android input filter that drops emoji code points and then trims the insertion so the field
 * never holds more than mMaxLength chars. The no-argument constructor uses Integer.MAX_VALUE,
 * which in effect turns the length limit off.
 */
package com.belvirex.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：去掉表情符号，并限制最大长度
 */
public class EmojiFilter implements InputFilter {

    private final int mMaxLength;

    public EmojiFilter() {
        this(Integer.MAX_VALUE);
    }

    public EmojiFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    private static boolean isEmoji(int codePoint) {
        // Covers two pictograph and symbol ranges, plus the variation selector U+FE0F and the
        // zero-width joiner U+200D that join emoji sequences.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        int i = start;
        while (i < end) {
            // Stepping by code point keeps or drops a surrogate pair whole.
            int cp = Character.codePointAt(source, i);
            int n = Character.charCount(cp);
            if (isEmoji(cp)) {
                changed = true;
            } else {
                sb.append(source, i, i + n);
            }
            i += n;
        }
        // Room left is the maximum minus the text that stays after dstart..dend is replaced. With
        // a maximum of 10, a dest length of 8 and 2 chars replaced, 6 stay, so keep is 4. A
        // negative value is clamped to 0.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep < sb.length()) {
            changed = true;
            sb.setLength(Math.max(0, keep));
        }
        // Null tells the framework to accept source unchanged; any drop or trim returns the edited
        // plain text instead.
        return changed ? sb.toString() : null;
    }
}
