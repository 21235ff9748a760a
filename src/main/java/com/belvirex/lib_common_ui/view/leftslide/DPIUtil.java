/*
 * Converts dp and sp to whole pixels, rounding to the nearest pixel by adding 0.5 before
 * truncating.
 */
package com.belvirex.lib_common_ui.view.leftslide;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/sp to px.
 */
public class DPIUtil {

    public static int dip2px(float dp) {
        // Uses system display metrics, so no Context is needed. 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
