/*
 * Carries the result of a DAT fetch as an event: a token on success, otherwise an exception, with
 * optional session actions.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep
import com.valsaro.commonssdk.Event
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.SessionActionData

@Keep
data class DatResponse(val datToken: String? = null,
                       val asdkException: ASDKException? = null,
                       val sessionActions: List<SessionActionData>? = null) :Event() {

    /**
     * Parses the token again on every access, so a malformed token throws here.
     */
    val jwt: JWT?
            get() = datToken?.let { JWT.createJWT(it) }

    val publicKey: String?
        get() = if (datToken != null) jwt?.getPublicKey() else null

    val strippedPublicKey: String?
        get() = if (datToken != null) jwt?.getStripPublicKey() else null

    /**
     * Success depends only on a token being present, not on asdkException.
     */
    fun isSuccess() =  datToken != null
}
