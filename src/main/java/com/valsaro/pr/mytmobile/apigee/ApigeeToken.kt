/*
 * Holds one shared Apigee token. request and suspendRequest build a config from the current DAT
 * and the injected client key and base URL, then ask AuthTokenManager for a token through a
 * callback. Each result goes to save, which keeps it in currentToken only when it is a success
 * whose token passes the validity check.
 */
package com.valsaro.pr.mytmobile.apigee

import androidx.annotation.VisibleForTesting
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.network.apigee.tokenservice.AuthTokenManager
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeAuthResult
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeConfig
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

object ApigeeToken : KoinComponent {
    /**
     * Only save sets this, so it stays null until a valid success token arrives.
     */
    var currentToken: String? = null

    fun discard() {
        TmoLog.d("<Apigee> Discard apigee token.")
        // Only the manager's token is discarded; currentToken keeps its last value.
        get<AuthTokenManager>().discardApigeeToken()
    }

    /**
     * Build an [ApigeeConfig] instance which is required to invoke apigee token.
     */
    @VisibleForTesting
    fun getApigeeConfig(): ApigeeConfig {
        TmoLog.d("<Apigee> Get apigee config.")
        val currentDat = get<DatRepository>().getCurrentDat()
        // The endpoint is the APIGEE base URL with oauth2/v6/tokens appended directly, so the base
        // must end in a slash; the last argument is always null.
        return ApigeeConfig(
            get<StateFlow<String>>(named("APIGEE_CLIENT_KEY")).value,
            currentDat,
            "${get<StateFlow<String?>>(named(APIServiceName.APIGEE)).value}oauth2/v6/tokens",
            null
        )
    }

    fun request(result: (ApigeeAuthResult) -> Unit) {
        TmoLog.d("<Apigee> Request: Get apigee token.")
        get<AuthTokenManager>().getApigeeToken(getApigeeConfig()) {
            // The caller's callback runs before save, so it still sees the previous currentToken.
            result(it)
            save(it)
        }
    }

    @VisibleForTesting
    fun save(apigeeAuthResult: ApigeeAuthResult) {
        if (apigeeAuthResult is ApigeeAuthResult.SucessToken) {
            TmoLog.d("<Apigee> Saving token.")
            val token = apigeeAuthResult.apigeeAccessToken.idToken
            // A success whose idToken fails this check is ignored, and the old token stays.
            if (ConnectionSdk.validAuthorizationToken(
                    token
                )
            ) {
                TmoLog.d("<Apigee> Set token as current.")
                currentToken = token
            }
        }
    }

    suspend fun suspendRequest(): ApigeeAuthResult {
        TmoLog.d("<Apigee> Suspend Request: Get apigee token.")
        return suspendCoroutine { continuation ->
            get<AuthTokenManager>().getApigeeToken(getApigeeConfig()) {
                // Saving before resuming means currentToken is already updated when the suspended
                // caller continues.
                save(it)
                continuation.resume(it)
            }
        }
    }
}
