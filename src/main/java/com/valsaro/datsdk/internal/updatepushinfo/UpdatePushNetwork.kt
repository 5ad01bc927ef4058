/*
 * Posts a push-registration body as JSON, adding the caller's token and authorization headers plus
 * a signature produced by PopSigningImpl, and returns the raw OkHttp response.
 */
package com.valsaro.datsdk.internal.updatepushinfo

import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import java.io.IOException
import java.util.HashMap

object UpdatePushNetwork {
    @Throws(ASDKException::class, IOException::class, InterruptedException::class)
    fun sendUpdatePush(datToken: String, postBody: String, url: String, authorization: String): Response? {
        // Forward slashes are escaped before signing and sending
        val pBody = postBody.replace("/", "\\/")
        val theHeaders = HashMap<String, String>()
        theHeaders["Accept"] = "application/json"
        theHeaders["content-type"] = "application/json; charset=utf-8"
        theHeaders["x-originator"] = datToken
        theHeaders["authorization"] = authorization
        // Signing happens after the other four headers are set, so the signer receives them
        // together with the escaped body. runBlocking blocks the calling thread until signing
        // finishes, and a null signature becomes an empty header.
        theHeaders["x-authorization"] = runBlocking { PopSigningImpl().signPostWithPopWithBase64(theHeaders, pBody) }.orEmpty()
        val nWorker = NetworkCallable<Response>()
        val response =  nWorker
                .applyHeaders(theHeaders)
                .applyUrl(url)
                .applyRequestMethod("POST")
                .applyPayload(pBody)
                .applyNumberOfRetries(2)
                .call()
        // A null result from call() is returned as null.
        return response as Response?
    }
}
