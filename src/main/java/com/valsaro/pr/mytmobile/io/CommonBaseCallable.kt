package com.valsaro.pr.mytmobile.io

import android.content.Context
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.extensions.appLanguageAndCountry
import com.valsaro.pr.mytmobile.utils.TmoDateTime
import java.net.HttpURLConnection
import java.util.Locale
import org.koin.core.component.get

/**
 * Applies common functionality/settings to all SDK transactions (an implementation should represent a transaction).
 */
abstract class CommonBaseCallable : VerifiedSecureNetworkCallable() {
    override fun getData(httpURLConnection: HttpURLConnection): Any? {
        // Parses the raw body as JSON and stores it on the current transaction, if any, so its
        // response matches the value returned here.
        val data = ConnectionSdkUtils.parseJsonFromByteArray(super.getDataBytes(httpURLConnection))
        transaction?.response = data
        return data
    }

    /**
     * Put common headers to the given [HttpURLConnection] (object should represent a transaction).
     *
     * @param client [HttpURLConnection] transaction object.
     *
     * @return updated [HttpURLConnection].
     */
    open fun updateClientWithStandardHeaders(client: HttpURLConnection): HttpURLConnection? {
        // Sets the same JSON content and accept types, time zone offset and locale on every
        // transaction; existing values for these header names are replaced.
        client.setRequestProperty("Content-Type", "application/json")
        client.setRequestProperty("Accept", "application/json")
        client.setRequestProperty("Request-Timezone", TmoDateTime.getTimeZoneOffset())
        // Language and country come from the device default locale at the time of the call.
        client.setRequestProperty("Accept-Language", Locale.getDefault().appLanguageAndCountry)
        return client
    }

    /**
     * Whether the device has a network to send the request on; false means no request is built.
     */
    protected fun verifyInternetAccess(): Boolean = Network.isOnline(get<Context>())
}
