/*
 * Abstract callback with one no-argument success hook, so it carries no result data to the
 * subclass.
 */
package com.belvirex.androidmysdk.setting.preset

abstract class MYSetPresetListener {
    abstract fun setPresetSuccess()
}
