/*
 * Base class for secure network calls that signs each connection with a Base64 PoP token in the
 * X-Authorization header and passes false to the connection SDK manager on construction.
 */
package com.valsaro.pr.mytmobile.io

import com.valsaro.popsigning.PopImpl
import com.valsaro.pr.connectionsdk.sdk.SecureNetworkCallable
import com.valsaro.pr.network.headers.CommonHeaders
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.HttpURLConnection

abstract class VerifiedSecureNetworkCallable : SecureNetworkCallable(), KoinComponent {

    val connectionSdkManager: ConnectionSdkManager by inject()

    init {
        // Reading the lazy inject here means Koin must be started before any subclass is built.
        connectionSdkManager.setConnectionSdk(false)
    }

    override fun addXAuthorization(client: HttpURLConnection) {
        val popTokenBase64: String = PopImpl().signGetWithPopWithBase64(client)
        client.setRequestProperty(
            CommonHeaders.Companion.Header.X_AUTHORIZATION.key,
            popTokenBase64,
        )
    }
}
