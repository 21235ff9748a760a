package com.belvirex.basic.arch.ext;

import android.app.Activity;

/**
 * Holds the screen's views; initView looks them up once the layout is set.
 */
public class BaseUserInterface {

    public void initView(Activity activity) {
    }
}
