/*
 * Shows an event filter as a full-width popup whose four rows set a selection code, show it in the
 * bound layout and report it through onItemClickListener. The selection lives in curPosition,
 * whose setter also pushes it into the binding, so setPosition and the click handlers keep the
 * highlighted row in step. showAsDropDown adds a slide-in of the content, and a tap on the outside
 * strip dismisses the popup.
 */
package com.belvirex.lib_common_ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.belvirex.lib_common_ui.R
import com.belvirex.lib_common_ui.databinding.PopupEventScreenBinding

/**
 * 事件筛选popup
 */
class EventScreenPopup (val context: Context) : PopupWindow(context) {
    var binding: PopupEventScreenBinding? = null
    var onItemClickListener: (Int) -> Unit = {}
    /**
     * -1 is the starting value and is also what the fourth row selects; the other rows use 200,
     * 201 and 202.
     */
    var curPosition: Int = -1
        set(value) {
            field = value
            binding?.position = curPosition
        }
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.popup_event_screen,null,false)
        binding?.let { binding ->
            binding.position = curPosition
            binding.linEventType1.setOnClickListener {
                curPosition = 200
                binding.position = curPosition
                onItemClickListener(curPosition)
            }
            binding.linEventType2.setOnClickListener {
                curPosition = 201
                binding.position = curPosition
                onItemClickListener(curPosition)
            }
            binding.linEventType3.setOnClickListener {
                curPosition = 202
                binding.position = curPosition
                onItemClickListener(curPosition)
            }
            binding.linEventType4.setOnClickListener {
                curPosition = -1
                binding.position = curPosition
                onItemClickListener(curPosition)
            }
            binding.vTouchOutside.setOnClickListener {
              dismiss()
            }
        }
        // A transparent background, outside touch and focus let a tap outside or the back key
        // close the popup.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true
        // Zero turns off the window animation, so only the slide in showAsDropDown plays.
        animationStyle = 0
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView = binding?.root
    }
     fun setPosition(position: Int){
         curPosition = position
         binding?.position = position
     }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        binding?.let { binding ->
            val viewSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            binding.linContent.measure(viewSize,viewSize)
            ObjectAnimator.ofFloat(binding.linContent,"translationY",-binding.linContent.measuredHeight.toFloat(),0f).setDuration(200L).start()
        }

    }
}
