package com.belvirex.lib_common_ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvirex.lib_common_ui.R

/**
 * Centered dialog showing a layout; binder wires its views (and dismisses it).
 * The framework recreates it (rotation, process restore) without a binder: it then closes.
 */
class CommonCenterDialog(
    private val layoutId: Int = 0,
    private val binder: ((View, CommonCenterDialog) -> Unit)? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.DialogTheme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binder == null) {
            dismissAllowingStateLoss()
            return null
        }
        val view = inflater.inflate(layoutId, container, false)
        binder(view, this)
        return view
    }
}
