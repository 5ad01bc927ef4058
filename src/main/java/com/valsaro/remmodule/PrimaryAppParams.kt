package com.valsaro.remmodule

import androidx.annotation.Keep

/**
 * The app-level fields of one REM report flow: which flow and component it is, its outcome and
 * messages, and the device and session facts the report carries. The upper-case names are the
 * report's own field names.
 */
@Keep
class PrimaryAppParams {
    var flow: String? = null
    var FLOWCOMPONENT: String? = null
    var AUTHPARAMS: Map<String, String>? = null
    var status: String? = null
    var SYSTEMMESSAGE: String? = null
    var USERMESSAGE: String? = null
    var FAILUREREASON: String? = null
    var ERRORCODE: String? = null
    var LOGINID: String? = null
    var SSOTTLREMAINING: String? = null
    var TRANSID: String? = null
    var TRANSSTART: String? = null
    var TRANSEND: String? = null
    /** The transaction's start in milliseconds, as the network or cached clock gave it. */
    var TRANSSTARTTime: Long = 0
    var SDKID: String? = null
    var CLIENTID: String? = null
    var APPNAME: String? = null
    var APPVERSION: String? = null
    var NETWORKTYPE: String? = null
    var MICROSERVICEENV: String? = null
    var KEEPMELOGGEDIN: String? = null
    var ISPUSHNOTIFICATIONENABLED: String? = null
    var ISDEVICEBIOREGISTERED: String? = null
    var ISDEVICEBIOENROLLED: String? = null
    var ISDEVICEBIOCAPABLE: String? = null
    var BIOMETRYTYPE: String? = null

    /** Builds the params of a flow; each call sets one field and returns the builder. */
    @Keep
    class Builder {
        private val params = PrimaryAppParams()

        fun flow(flow: String?) = apply { params.flow = flow }
        fun flowcomponent(flowComponent: String?) = apply { params.FLOWCOMPONENT = flowComponent }
        fun authparams(authParams: Map<String, String>?) = apply { params.AUTHPARAMS = authParams }
        fun loginid(loginId: String?) = apply { params.LOGINID = loginId }
        fun ssottlremaining(ttl: String?) = apply { params.SSOTTLREMAINING = ttl }
        fun transid(transId: String?) = apply { params.TRANSID = transId }
        fun status(status: String?) = apply { params.status = status }
        fun systemmessage(message: String?) = apply { params.SYSTEMMESSAGE = message }
        fun usermessage(message: String?) = apply { params.USERMESSAGE = message }

        fun build(): PrimaryAppParams = params
    }
}
