/*
 * Sends a JSON request over the connection SDK. It sets JSON headers and an API key header before
 * the base class prepares the connection, then parses the response body as JSON.
 */
package com.valsaro.pr.mytmobile.io

import com.valsaro.pr.connectionsdk.sdk.SecureNetworkCallable
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils
import java.net.HttpURLConnection

internal class AdobeSendPushCallable : SecureNetworkCallable() {

    /**
     * The parsed JSON is stored on the transaction, if there is one, and is also returned.
     */
    override fun getData(httpURLConnection: HttpURLConnection): Any? {
        val json = ConnectionSdkUtils.parseJsonFromByteArray(super.getDataBytes(httpURLConnection))
        transaction?.response = json

        return json
    }

    override fun prepare(client: HttpURLConnection) {
        with(client) {
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty("Accept", "application/json")
            setRequestProperty("Content-Transfer-Encoding", "application/json")
            setRequestProperty("X-Api-Key", "YOUR_API_KEY")
            // doOutput lets the request carry a body.
            doOutput = true
        }
        super.prepare(client)
    }
}
