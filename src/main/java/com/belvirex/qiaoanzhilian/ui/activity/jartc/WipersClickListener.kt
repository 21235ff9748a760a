/*
 * Single shared (View) -> Unit handler whose invoke ignores the clicked view.
 */
package com.belvirex.qiaoanzhilian.ui.activity.jartc

import android.view.View

internal object WipersClickListener  : (View) -> Unit {

    override fun invoke(v: View) {
    }
}
