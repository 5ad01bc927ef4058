/*
 * Sends a JSON request through the verified secure callable base and parses the JSON reply.
 * prepare adds Accept, timezone and language headers and enables output, and only then runs the
 * base prepare. getData reads the body bytes through the base class, parses them, and stores the
 * result on the current transaction when there is one.
 */
package com.valsaro.pr.mytmobile.io

import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils
import com.valsaro.pr.mytmobile.extensions.appLanguageAndCountry
import com.valsaro.pr.mytmobile.utils.TmoDateTime

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale

class UnionRequestCallable @Throws(InvalidAccessTokenException::class) constructor() : VerifiedSecureNetworkCallable() {

    @Throws(IOException::class)
    override fun getData(httpURLConnection: HttpURLConnection): Any? {
        val response = ConnectionSdkUtils.parseJsonFromByteArray(super.getDataBytes(httpURLConnection))
        // transaction may be null, and the parsed response is returned in either case.
        transaction?.response = response
        return response
    }

    @Throws(Exception::class)
    override fun prepare(client: HttpURLConnection) {
        client.apply {
            setRequestProperty("Accept", "application/json")
            setRequestProperty("Request-Timezone", TmoDateTime.getTimeZoneOffset())
            val languageCode = Locale.getDefault()
            setRequestProperty("Accept-Language", languageCode.appLanguageAndCountry)
            // doOutput true lets the connection write a request body.
            doOutput = true
        }
        super.prepare(client)
    }
}
