/*
 * Keeps one shared, mutable connection state for the whole process: state and error enums, two
 * descriptions and a first-connect flag.
 */
package com.belvirex.androidmysdk.bean

/**
 * MyConnectState
 */
object MyConnectState {

    var connectEnum = MYConnectEnum.CONNECT_STATE_NO_STARTED

    var errorConnectEnum = MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT

    var stateDesc = ""

    var detailedDesc = ""

    var firstStartConnected = false

    /**
     * Restores every field to the value it starts with.
     */
    fun clear() {
        connectEnum = MYConnectEnum.CONNECT_STATE_NO_STARTED

        errorConnectEnum = MYConnectErrorEnum.CONNECT_ERROR_STATE_DEFAULT

        stateDesc = ""

        detailedDesc = ""

        firstStartConnected = false
    }

    /**
     * Leaves out firstStartConnected, so only the other four fields are printed.
     */
    override fun toString(): String {
        return "MyConnectState(" +
                "connectEnum = $connectEnum, errorConnectEnum = $errorConnectEnum, stateDesc = '$stateDesc', detailedDesc = '$detailedDesc')"
    }


}
