/*
 * Groups the internal RasResult subtypes: a raw HTTP response paired with the JSON request that
 * was sent, a config supplier, public certificates, a JWT validity flag, and a marker for an
 * expired access token. @Keep stops shrinking tools from removing or renaming these classes.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import auth.CertsResponse
import auth.StringSupplier
import com.google.gson.JsonObject
import okhttp3.Response

class RasAgentInternal {
    @Keep
    class RebellionResult(val response: Response, val request: JsonObject) : RasResult()

    @VisibleForTesting
    @Keep
    class ConfigResult(val config: StringSupplier) : RasResult()

    @Keep
    class TMobilePublicCertResult(val publicCert: CertsResponse) : RasResult()

    @Keep
    @VisibleForTesting
    class JWTVerifyResult(val valid: Boolean) : RasResult()

    @Keep
    @VisibleForTesting
    class AccessTokenExpired : RasResult()
}
