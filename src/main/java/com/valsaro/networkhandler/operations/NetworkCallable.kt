/*
 * Performs one HTTP request through OkHttp with retries, configured beforehand through chained
 * setters that store the URL, method, JSON payload, headers, timeouts and a Backoff. call first
 * requires NetworkUtils to report a network, then loops: it picks the substitute client or the
 * shared companion client, derives a client when timeouts differ from the defaults, and lets
 * makeCall build a fresh request with sorted query parameters and the stored headers. A successful
 * or 4xx/5xx response goes back to the caller, who then owns it; other responses and swallowed
 * failures wait in backOffCall before the next attempt. Because the client is shared, redirect
 * changes reach every instance using it.
 */
package com.valsaro.networkhandler.operations

import android.net.Network
import android.net.Uri
import android.os.Build

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.toPrettyJsonStr
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkFileLogger
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.TmoCallable

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import java.time.Duration
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLHandshakeException

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The type parameter T only types the chained setters' return values; call hands back the raw
 * OkHttp Response, or null, as Any?.
 */
@Keep
open class NetworkCallable<T> : TmoCallable<Any?> {

    /**
     * Replaced wholesale by applyHeaders(map) and extended by the single-pair setters; prepare
     * also writes asdkReqId into it, so that entry stays for later calls.
     */
    val headers: MutableMap<String, String> = HashMap()
    var url: String? = null
    var requestMethod = HTTP_GET_METHOD
    var payload: String? = null
    private var responseCode = 0
    private var keepAlive = false
    /**
     * Milliseconds; call derives a client only when either value differs from the 15000 ms
     * defaults, e.g. setTimeouts(5000, 15000) builds one on every attempt.
     */
    private var connectTimeout = CONNECT_TIMEOUT_MS
    private var readTimeout = READ_TIMEOUT_MS
    private var chunkSize = -1
    /**
     * Checked by backOffCall only after its wait finishes; when set, the response handed to
     * backOffCall is closed.
     */
    var terminate = false

    /**
     * Shared by call, backOffCall, handleException and makeCall: its retries count decides whether
     * the loop goes on and whether a failure is rethrown.
     */
    private var backoff = Backoff(DEFAULT_RETRY_COUNT, DEF_RETRY_PERCENT)

    /**
     * When non-null, call uses this client instead of the shared companion client, still applying
     * any non-default timeouts on top.
     */
    var substituteClient: OkHttpClient? = null

    override var name: String? = null
    override var isAdded = false
    override var preventDuplicates: Boolean = false

    fun applyHeaders(key: String, value: String): NetworkCallable<T> {
        headers[key] = value
        return this
    }

    /**
     * Clears first, so every earlier header, asdkReqId included, is dropped until prepare adds the
     * id again.
     */
    fun applyHeaders(pHeaders: Map<String, String>): NetworkCallable<T> {
        headers.clear()
        headers.putAll(pHeaders)
        return this
    }

    /**
     * Writes into the current Backoff, so a later applyBackoff discards this count.
     */
    fun applyNumberOfRetries(retries: Int): NetworkCallable<T> {
        backoff.retries = retries
        return this
    }

    @Keep
    fun setFollowRedirects(followRedirects: Boolean): NetworkCallable<T> {
        // With no substitute client, the builder made from the shared client is not stored; only
        // the rebuild of the shared client below takes effect.
        val newBuilder = substituteClient?.newBuilder() ?: client.newBuilder()
        newBuilder.let { builder ->
            builder.followRedirects(followRedirects)
            builder.followSslRedirects(followRedirects)
            if (substituteClient != null) {
                this.substituteClient = builder.build()
            }
            // Locking the companion keeps two concurrent calls from rebuilding the same old client
            // and losing one update; every instance without a substitute client sees the change.
            synchronized(Companion) {
                client = client.newBuilder()
                    .followRedirects(followRedirects)
                    .followSslRedirects(followRedirects)
                    .build()
            }
        }
        return this
    }

    fun setTimeouts(connect: Long, read: Long): NetworkCallable<T> {
        connectTimeout = connect
        readTimeout = read
        return this
    }

    fun applyUrl(url: String): NetworkCallable<T> {
        this.url = url
        return this
    }

    fun applyRequestMethod(reqMethod: String): NetworkCallable<T> {
        this.requestMethod = reqMethod
        return this
    }

    fun applyPayload(payload: String): NetworkCallable<T> {
        this.payload = payload
        return this
    }

    fun setChunkedMode(chunkSize: Int): NetworkCallable<T> {
        this.chunkSize = chunkSize
        return this
    }

    fun applyKeepAlive(keepAlive: Boolean): NetworkCallable<T> {
        this.keepAlive = keepAlive
        return this
    }

    @Throws(ASDKException::class)
    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    fun applyBackoff(backoff: Backoff): NetworkCallable<T> {
        this.backoff = backoff
        return this
    }

    @Throws(ASDKException::class, IOException::class)
    override fun call(): Any? {

        // Checked once before the loop, not before each retry.
        if (!NetworkUtils.isNetworkAvailable()) {
            val code = ExceptionCode.NO_NETWORK
            throw CustomException.NoNetworkException(code.errorCode, code.errorDescription)
        }

        AsdkLog.d("Will try ${backoff.retries} times for $url")

        // Runs at least once even with zero retries and repeats while backoff.retries stays above
        // zero; within this class that count changes through applyNumberOfRetries, applyBackoff
        // and the handshake branch of makeCall.
        do {
            // Copied to a local so the non-null smart cast holds even though the property is
            // mutable.
            val url = url
            if (url != null) {
                val baseClient: OkHttpClient = this.substituteClient ?: client
                val aClient: OkHttpClient =
                    if (connectTimeout != CONNECT_TIMEOUT_MS || readTimeout != READ_TIMEOUT_MS) {
                        baseClient.newBuilder()
                            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                            .build()
                    } else {
                        baseClient
                    }
                var response: Response? = null

                // While more than one retry remains, handleException swallows the failure and
                // response stays null, so the attempt is treated as failed.
                try {
                    response = makeCall(url, aClient)
                } catch (exp: Exception) {
                    handleException(exp)
                }

                if (response != null) {
                    // Error statuses are returned rather than retried; only unsuccessful codes
                    // below 400, such as 1xx or unfollowed 3xx, are closed and retried. Example:
                    // 503 returns at once, 302 with redirects off is retried.
                    if (response.isSuccessful || response.code >= 400) {
                        return response
                    } else {
                        response.close()
                        backOffCall(response)
                    }
                } else {
                    backOffCall(response)
                }

            } else {
                AsdkLog.e("Network calls cannot have a null url.")
                throw ExceptionHandler.instance.getCustomException(
                    ExceptionCode.MISSING_INPUT, "url cannot be null")
            }

        } while (backoff.retries > 0)

        // Reached when retries run out without a returnable response, so callers must handle null.
        return null
    }

    private fun backOffCall(response: Response?) {
        // Computed before the retries check, so it is evaluated even on the last attempt, when no
        // wait follows.
        val sleepTime = backoff.nextBackoffInMills()

        if (backoff.retries > 0) {
            try {
                AsdkLog.d(
                    "There are " + backoff.retries + " retries left for " + url + ". Sleeping for " + sleepTime + "ms"
                )
                // A fresh latch that nothing counts down acts as a timed sleep of sleepTime ms; an
                // interrupt ends it early and is only logged.
                CountDownLatch(1).await(sleepTime, TimeUnit.MILLISECONDS)
                if (terminate) {
                    response?.close()
                    return
                }
            } catch (e: InterruptedException) {
                AsdkLog.d(e.toString())
            }
        }
    }

    private fun handleException(exp: Exception) {
        // Example: with retries at 3 the failure is swallowed and call waits and tries again; at 1
        // or below it propagates out of call.
        responseCode = -1
        // Rethrow only once no further retries remain.
        if (backoff.retries <= 1) {
            throw exp
        }
    }

    @Throws(Exception::class)
    private fun makeCall(url: String, aClient: OkHttpClient): Response? {
        // Only a non-null payload yields a body, sent as application/json.
        val body = if (payload != null) payload!!.toRequestBody(JSON) else null

        val receivedResponseAtMillis1 = System.currentTimeMillis()

        this.url = url

        val response: Response?

        // the request has to be created each iteration.
        val requestBuilder = Request.Builder()
        // The sorted URL is what goes on the wire; the original url is still used for logging and
        // error messages.
        val rewrittenUri = rewriteUrl(url)

        // Without a payload the request is always GET whatever requestMethod holds, e.g. DELETE
        // with no payload is sent as GET; with one, GET drops the body and other methods go
        // through method() with the uppercased name.
        if (body != null) {
            when (requestMethod.lowercase(Locale.getDefault())) {
                "put" -> {
                    prepare(requestBuilder, url, payload)
                    requestBuilder.url(rewrittenUri.toString())
                        .put(body)
                }
                "post" -> {
                    prepare(requestBuilder, url, payload)
                    requestBuilder.url(rewrittenUri.toString())
                        .post(body)
                }
                "get" -> {
                    prepare(requestBuilder, url, null)
                    requestBuilder.url(rewrittenUri.toString())
                }
                else -> {
                    prepare(requestBuilder, url, payload)
                    requestBuilder.url(rewrittenUri.toString())
                        .method(requestMethod.uppercase(Locale.ROOT), body)
                }
            }
        } else {
            prepare(requestBuilder, url, null)
            requestBuilder.url(rewrittenUri.toString()).get()
        }

        val request = requestBuilder.build()

        // SocketTimeoutException and UnknownHostException are IOException subclasses, so they must
        // be caught before the general IOException branch to keep their own error codes.
        try {
            response = aClient.newCall(request).execute()
        } catch (e: SocketTimeoutException) {
            throw ExceptionHandler.instance.getCustomException(
                ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT,
                ExceptionCode.TMO_ERROR_NETWORK_TIMEOUT.errorDescription
                        + " '" + url + "'")
        } catch (ure: UnknownHostException) {
            throw ExceptionHandler.instance.getSystemException(
                ExceptionCode.DNS_LOOKUP_EXCEPTION,
                "DNS failed in NetworkCallable '$url' ${NetworkUtils.dumpDNSTableToString()}."
            )
        } catch (ioe: IOException) {
            // If the response is invalid SSL Certificate we should not retry the same call again.
            if ((ioe as Any) is CertPathValidatorException || ioe is SSLHandshakeException) {
                // With retries at zero, handleException rethrows at once and the loop ends, so a
                // handshake failure is not repeated.
                backoff.retries = 0
            }
            throw ExceptionHandler.instance.getIOException(
                ioe, ioe.message ?: "NetworkCallable.makeCall: Unknown ioException"
            )
        }

        // Failed attempts set this to -1 through handleException instead.
        responseCode = response?.code ?: -1

        if (AsdkLog.isDebug) {
            printNetworkCall(url, request.headers, payload, response, System.currentTimeMillis()-receivedResponseAtMillis1)
        }

        return response
    }

    @Throws(IOException::class)
    private fun printNetworkCall(
        url: String, headers: Headers, reqBody: String?, response: Response?, reqTime: Long
    ) {
        val sb = StringBuilder()
        sb.append("\n<----------------- Network Call: ----------------->\n")

        sb.append("Url:  ${url}\n")
        sb.append(headers.toString())
        reqBody?.let { sb.append("Req Body: ${it.toPrettyJsonStr()}\n") }
        sb.append("\nRes Code: ${response?.code} ")

        response?.let {
            // peekBody copies up to 64 KiB without consuming the response, so whoever receives the
            // response can still read the full body.
            val clonedBody = it.peekBody(64 * 1024)
            try {
                val cloneContent = clonedBody.string()
                val prety = cloneContent.toPrettyJsonStr()
                // Falls back to the raw text when pretty-printing yields null.
                sb.append("\nRes Body: ${prety ?: cloneContent}")
            } catch (e: Exception) {
                sb.append("\nRes Body: $clonedBody")
            }
        }
        sb.append("\nReq Time: ${reqTime}ms")
        sb.append("\n<----------------- End Call:     ----------------->\n")

        AsdkLog.d(sb.toString())
    }

    @Throws(IOException::class)
    private fun recordResponse(response: Response) {
        val code = response.code
        val timing = response.receivedResponseAtMillis - response.sentRequestAtMillis
        val url = response.request.url
        val reqBody = this.payload
        val resBody = response.peekBody(4096).string()
        val responseLog = ("HTTP Code: " + code + " - Timing: " + timing + "ms" +
                "\nUrl: " + url + "\n" +
                "  Request body: " + reqBody + "\n" +
                "  Response body: " + resBody + "\n")

        val fileLogger = AsdkFileLogger.getTmoFileLogger(
            AsdkContextProvider.getContext(), this.javaClass.simpleName
        )
        fileLogger?.appendString(responseLog)
    }

    fun prepare(requestBuilder: Request.Builder, url: String, reqBody: String?) {

        // Writes into the instance map, so the id stays in headers for later attempts and calls.
        RunTimeVariables.instance.clientId?.let {
            headers["asdkReqId"] = it
        }

        // addHeader goes onto a builder created anew for each attempt, so each name appears once
        // per request.
        for ((key, value) in headers) {
            requestBuilder.addHeader(key, value)
        }
    }

    /**
     *  Rebuilds the URL with its query parameters sorted alphabetically.
     *  URLs without query parameters are returned unchanged.
     */
    private fun rewriteUrl(urlStr: String): Uri {
        val uri1 = Uri.parse(urlStr)
        val set = uri1.queryParameterNames

        val scheme = uri1.scheme
        val authority = uri1.authority

        val uri2 = Uri.EMPTY

        val uriBuilder = uri2.buildUpon()

        if (!set.isEmpty()) {
            uriBuilder.scheme(scheme)
            uriBuilder.authority(authority)

            for (p in uri1.pathSegments) {
                uriBuilder.appendPath(p)
            }

            // queryParameterNames is a set, so each key appears once; the natural String order
            // puts uppercase keys before lowercase ones.
            val keys: Array<String> = set.toTypedArray()
            // sort alphabetically
            keys.sort()

            for (key in keys) {
                uriBuilder.appendQueryParameter(key, uri1.getQueryParameter(key))
            }

            return uriBuilder.build()
        }

        return uri1
    }

    companion object {
        private const val TAG = "NetworkCallable"
        /**
         * Retries and second Backoff argument for every new instance unless applyNumberOfRetries
         * or applyBackoff replaces them.
         */
        private const val DEFAULT_RETRY_COUNT = 3
        private const val DEF_RETRY_PERCENT = .25

        private const val DEBUG = false

        const val HTTP_GET_METHOD = "GET"
        const val HTTP_POST_METHOD = "POST"

        private val JSON: MediaType? = "application/json".toMediaTypeOrNull()
        private val gson: Gson? =
            if (AsdkLog.isDebug) GsonBuilder().setPrettyPrinting().create() else null

        // DEFAULT VALUES
        private const val CONNECT_TIMEOUT_MS = 15000L
        private const val READ_TIMEOUT_MS = 15000L

        private const val TOO_FING_LONG_MS = 60000L
        private val ERR_CODES =
            intArrayOf(502, 405, 408, 400, 413, 403, 200, 410, 301, 408, 204, 504, 411, 414, 404, 205)

        @Volatile
        private var client: OkHttpClient = OkHttpClient()
            .newBuilder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .build()

        /**
         * Inherits the shared client's settings, binds its sockets to the given Network through
         * that network's socket factory, and limits connect and whole-call time to two seconds; a
         * build failure is logged and yields null. The result can be set as substituteClient,
         * which call then prefers.
         */
        @Keep
        @RequiresApi(Build.VERSION_CODES.O)
        fun createNewClientFromNetwork(network: Network): OkHttpClient? {
            return try {
                client
                    .newBuilder()
                    .socketFactory(network.socketFactory)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(Duration.ofSeconds(2))
                    .callTimeout(Duration.ofSeconds(2))
                    .build()
            } catch (e: Exception) {
                val msg = e.message?: e::class.java.simpleName
                AsdkLog.d(msg)
                null
            }
        }
    }

}
