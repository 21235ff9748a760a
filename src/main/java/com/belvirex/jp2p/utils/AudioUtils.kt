/*
 * Routes call audio through the AudioManager from a stored application context. setSoundToSpeaker
 * switches to communication mode and uses the speaker unless Bluetooth SCO or a wired headset is
 * on. toNormal restores normal mode, and both do nothing until applicationContext is set.
 */
package com.belvirex.jp2p.utils

import android.content.Context
import android.media.AudioManager

object AudioUtils {

    var applicationContext: Context? = null

    fun setSoundToSpeaker() {
        val context: Context = this@AudioUtils.applicationContext ?: return

        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION

        // The speakerphone stays off while Bluetooth SCO or a wired headset is on, so sound stays
        // on that device.
        if (audioManager != null && audioManager.isBluetoothScoOn) {
            audioManager.isSpeakerphoneOn = false
        } else {
            if (audioManager != null && audioManager.isWiredHeadsetOn) {
                audioManager.isSpeakerphoneOn = false
            } else {
                audioManager?.isSpeakerphoneOn = true
            }
        }
    }

    fun toNormal() {
        val context: Context = this@AudioUtils.applicationContext ?: return

        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audioManager != null) {
            audioManager.mode = AudioManager.MODE_NORMAL
        }
    }
}
