/*
 * Lists the three doorbell quick replies, items 1 to 3, each labelled from its own string
 * resource.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.Arrays;

/**
 * Doorbell quick replies; the item is the reply type (1 to 3).
 */
public class QuickReplyPopup extends BaseListPopup<Integer> {

    private static final int[] REPLIES = {R.string.quick_reply_1, R.string.quick_reply_2, R.string.quick_reply_3};

    public QuickReplyPopup(Context context) {
        super(context, Arrays.asList(1, 2, 3));
    }

    @Override
    protected String label(Integer item) {
        // Items are 1-based, so item 2 reads REPLIES[1]; only 1 to 3 fall inside the array.
        return getContext().getString(REPLIES[item - 1]);
    }
}
