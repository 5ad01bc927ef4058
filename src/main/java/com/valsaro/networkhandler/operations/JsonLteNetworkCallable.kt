package com.valsaro.networkhandler.operations

import android.net.Network
import com.google.gson.JsonElement
import com.valsaro.networkhandler.NetH
import timber.log.Timber

/*
A JSON lookup that uses the LTE radio interface. It will negotiate the request for the lte radio
and ensure that it is cleared after the operation, regardless of method return.
 */
open class JsonLteNetworkCallable(url : String) : NetworkCallable<JsonElement>() {

    init {
        this.url = url
    }

    override fun call() : JsonElement?
    {

        val operation = RequestLTEOperation(NetH.getContext()!!)
        // Blocks until a cellular network is reported or timeoutSeconds passes. A timeout,
        // interruption or SecurityException leaves status at 1300 and no network.
        operation.requestLteNetwork()

        // we do not ignore a failure, we terminate the request
        if (operation.status != 1300) {

            val network = operation.getLteNetwork()
            if (network != null) {

                val httpClient = createNewClientFromNetwork(network)
                if (httpClient != null) {

                    val isC = JsonNetworkCallable()
                    isC.substituteClient = httpClient
                    isC.url = url
                    val response = try {
                        isC.call()
                    } finally {
                        // Callbacks are unregistered on both the success return and the null return,
                        // so the cellular request is released once the lookup ends.
                        operation.unregisterCallbacks()
                    }
                    return response
                }
                else Timber.d( "LTE client was not provided.")
            }
            else Timber.d( "LTE network was not provided.")
        }

        operation.unregisterCallbacks()
        return null
    }

    companion object {

        val TAG = JsonLteNetworkCallable::class.java.simpleName
    }
}
