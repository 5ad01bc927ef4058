/*
 * Configures the inherited callable as a JSON request and returns it as a NetworkCallable, either
 * GET or POST. Both builders set the same timeouts, backoff, content type and a language header
 * taken from LocaleManager.callbackLanguage.
 */
package com.valsaro.pr.mytmobile.inspectororange.repository.network

import com.valsaro.pr.connectionsdk.sdk.HttpMethods
import com.valsaro.pr.connectionsdk.sdk.NetworkCallable
import com.valsaro.pr.connectionsdk.sdk.util.Backoff
import com.valsaro.pr.mytmobile.io.CommonBaseCallable
import com.valsaro.pr.mytmobile.localization.LocaleManager

class CSDKCallable: CommonBaseCallable(){

    /**
     * The language header is read when the request is built, so each new callable carries the
     * locale that is current at that moment.
     */
    fun buildAndGet(url: String, payload: String? = null): NetworkCallable<Any>
    {
        try {
            return setTimeouts(5000,5000)
                .setUrl(url)
                .setRequestMethod(HttpMethods.GET)
                .setPayload(payload)
                .setHeaders("Content-Type","application/json")
                .setHeaders("Accept-Language-v2", LocaleManager.callbackLanguage)
                .setBackoff(Backoff(2,.5))
        }
        catch (e: Throwable) {
            // Any Throwable raised while building is replaced by a plain Exception with a fixed
            // message, and the original cause is not attached.
            throw java.lang.Exception("CSDKCallable - init failed.")
        }
    }


    /**
     * Differs from buildAndGet in the POST method and the extra x-tmo-operation header carrying
     * operation.
     */
    fun buildAndPost(url: String, operation: String, payload: String? = null): NetworkCallable<Any> {
        try {
            return setTimeouts(5000,5000)
                .setUrl(url)
                .setRequestMethod(HttpMethods.POST)
                .setHeaders("x-tmo-operation",operation)
                .setHeaders("Content-Type","application/json")
                .setHeaders("Accept-Language-v2",LocaleManager.callbackLanguage)
                .setPayload(payload)
                .setBackoff(Backoff(2,.5))
        }
        catch (e: Throwable) {
            throw java.lang.Exception("CSDKCallable - init failed.")
        }
    }

    companion object
}
