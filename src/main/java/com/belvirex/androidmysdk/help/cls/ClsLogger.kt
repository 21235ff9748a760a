/*
 * Passes analytics events and logs to ClsEventLogManager. Each reportEvent overload forwards its
 * arguments unchanged, and the shortest one fixes world_domain to false. typeMonitor and
 * typeBurned start a Logger builder with type 1 or 2. Chained setters fill its optional fields,
 * and then create, createV5 or putLogWithBase sends them on.
 */
package com.belvirex.androidmysdk.help.cls

object ClsLogger {
    const val EVENT_TYPE_VISIT_0 = "0"
    const val EVENT_TYPE_EXPOSURE_1 = "1"
    const val EVENT_TYPE_CLICK_2 = "2"
    const val EVENT_TYPE_USE_3 = "3"

    /**
     * 扩展
     */
    const val EVENT_TYPE_EXTEND_4 = "4"

    @JvmStatic
    @JvmOverloads
    fun reportEvent(
        event_type: String,
        event_id: String,
        spm_b: String,
        param_0: String = ""
    ) {
        reportEvent(false, event_type, event_id, spm_b, param_0)
    }

    @JvmStatic
    fun reportEvent(
        world_domain: Boolean = false,
        event_type: String,
        event_id: String,
        spm_b: String,
        param_0: String = ""
    ) {
        ClsEventLogManager.reportEvent(
            world_domain,
            event_type,
            event_id,
            spm_b,
            param_0
        )
    }

    @JvmStatic
    fun reportEvent(
        world_domain: Boolean = false,
        event_type: String,
        event_id: String,
        spm_b: String,
        param_0: String = "",
        param_1: String = ""
    ) {
        ClsEventLogManager.reportEvent(
            world_domain,
            event_type,
            event_id,
            spm_b,
            param_0,
            param_1
        )
    }

    /**
     * spm_a has no default and comes last, so a Kotlin caller that skips param_0 or param_1 must
     * pass spm_a by name.
     */
    @JvmStatic
    fun reportEvent(
        world_domain: Boolean = false,
        event_type: String,
        event_id: String,
        spm_b: String,
        param_0: String = "",
        param_1: String = "",
        spm_a: String
    ) {
        ClsEventLogManager.reportEvent(
            world_domain,
            event_type,
            event_id,
            spm_b,
            param_0,
            param_1,
            spm_a
        )
    }

    /**
     * The type number is the only thing that differs between typeMonitor and typeBurned.
     */
    fun typeMonitor(seqNo: String, scene: String, method: String) =
        Logger(1, seqNo, scene, method)

    fun typeBurned(seqNo: String, scene: String, method: String) =
        Logger(2, seqNo, scene, method)

    data class Logger(
        private val type: Int,
        private var seqNo: String,
        private var scene: String,
        private var method: String
    ) {
        private var errorCode: String? = null
        private var traceId: String? = null
        private var bizMap: MutableMap<String, Any?>? = null

        fun errorCode(errorCode: String): Logger {
            this.errorCode = errorCode
            return this
        }

        fun traceId(traceId: String): Logger {
            this.traceId = traceId
            return this
        }

        // Returns Unit, so it ends a call chain. The caller's map is kept, so later putBizMapValue
        // calls write into it.
        fun setBizMap(mutableMap: MutableMap<String, Any?>) {
            this.bizMap = mutableMap
        }

        // Creates the map on first use. A repeated key overwrites the earlier value.
        fun putBizMapValue(key: String, value: Any): Logger {
            if (this.bizMap == null) {
                this.bizMap = mutableMapOf()
            }
            (this.bizMap)!![key] = value
            return this
        }

        // Sends only type and the given map. The fields set on this Logger are not passed.
        fun putLogWithBase(map: Map<String, String>?){
            ClsEventLogManager.putLogWithBaseInfo(type,map)
        }

        // errorCode, bizMap and traceId go as null when they were never set.
        fun create() {
            ClsEventLogManager.putLog(
                type,
                seqNo,
                scene,
                method,
                errorCode,
                bizMap,
                traceId
            )
        }

        // Only type comes from this Logger. traceId, errorCode and seqno are taken from the
        // arguments instead.
        fun createV5(traceId: String, errorCode: String?, errorMessage: String?, deviceList: String, respTime: String, seqno: String) {
            ClsEventLogManager.putLogV5(
                type,
                traceId,
                errorCode,
                errorMessage,
                deviceList,
                respTime,
                seqno
            )
        }
    }
}
