/*
 * Picks the selected voice packet out of a list by its id, with no result when either input is
 * missing or nothing matches.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils

import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse

/**
 * 门锁页面用到的列表查找
 */
object CollectionUtil {

    /**
     * 按语音包 id 找出当前选中的语音包，没有时返回 null
     */
    fun findCurrentVoiceId(
        voiceId: String?,
        list: List<AddVoicePacketResponse.WarnVoicePacketInfo>?
    ): AddVoicePacketResponse.WarnVoicePacketInfo? {
        // A null id or a null list both return null, without scanning.
        if (voiceId == null || list == null) return null
        // The match is exact and case-sensitive; if ids are duplicated, the first entry wins.
        return list.firstOrNull { voiceId == it.voice_packet_id }
    }
}
