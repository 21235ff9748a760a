/*
 * Serializable data record pairing a uid string with a connect-state flag.
 */
package com.belvirex.jp2p

import java.io.Serializable

data class RtcConnectionEvent(val uid:String,val isConnect:Boolean):Serializable {
}
