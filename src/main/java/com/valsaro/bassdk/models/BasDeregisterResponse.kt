package com.valsaro.bassdk.models

import androidx.annotation.Keep
import com.valsaro.commonssdk.sessionaction.SessionAction

/**
 * The answer of a biometric (BAS) deregistration: the server's raw response and the session
 * actions recorded while the flow ran.
 */
@Keep
class BasDeregisterResponse {
    var response: String? = null
    var sessionActionList: ArrayList<SessionAction> = ArrayList()
}
