/*
 * Opens the help-center page as a CommonH5Activity subclass, so it inherits the H5 page's
 * behaviour and adds only a typed launcher.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.content.Context;
import android.content.Intent;

/**
 * 常见问题：帮助中心的H5页面，和通用H5页一样带着地址、标题和给页面的参数打开。
 */
public class CommonProblemActvity extends CommonH5Activity {

    /**
     * The three extra keys are fixed strings, and the caller's values pass through unchanged,
     * including nulls.
     */
    public static void startWith(Context context, String url, String title, String toH5Json) {
        Intent intent = new Intent(context, CommonProblemActvity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toH5Json", toH5Json);
        context.startActivity(intent);
    }
}
