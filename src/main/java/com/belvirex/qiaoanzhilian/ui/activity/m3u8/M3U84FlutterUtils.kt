/*
 * Checks on a worker thread whether an HLS playlist declares encryption and reports the answer on
 * the UI thread through EncryptCallback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8

import com.belvirex.common.util.UiThreadUtil
import java.net.URL

/**
 * 给Flutter播放云视频用的m3u8工具
 */
object M3U84FlutterUtils {

	interface EncryptCallback {
		fun onResult(encrypt: Boolean)
	}

	/**
	 * 在子线程读取m3u8列表，有 #EXT-X-KEY 且 METHOD 不是 NONE 即为加密；读取失败按未加密回调（主线程）
	 */
	@JvmStatic
	fun isEncrypt(url: String, callback: EncryptCallback) {
		Thread {
			val encrypt = try {
				// any stops at the first matching #EXT-X-KEY line, so the rest of the playlist is
				// not read.
				URL(url).openStream().bufferedReader().use { reader ->
					reader.lineSequence().any { it.startsWith("#EXT-X-KEY") && !it.contains("METHOD=NONE") }
				}
			} catch (e: Exception) {
				false
			}
			UiThreadUtil.runOnUiThread { callback.onResult(encrypt) }
		}.start()
	}
}
