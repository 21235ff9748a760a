/*
 * Callback that receives a video definition enum; its empty default body makes overriding it
 * optional.
 */
package com.belvirex.androidmysdk.listener

import com.belvirex.androidmysdk.bean.MYVideoDefinitionEnum

interface MYGetVideoDefinitionListener {
    fun getVideoDefinition(videoDefinitionEnum: MYVideoDefinitionEnum){}

}
