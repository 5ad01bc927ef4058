/*
 * Produces proof-of-possession signature strings for HTTP requests. Each public method gathers a
 * header map and passes it, with the request body (or null for GET and URL-only DELETE), to one
 * IAMHttpUtils instance, then suspends until the returned flow emits its first value. Base64
 * variants add extended "http-method" and "uri" headers before signing, while plain variants sign
 * the headers as given. Connection-based variants read headers from the HttpURLConnection's
 * request properties, which URLConnection only allows before it connects. Map-based base64
 * variants sign a copy, so the caller's map stays unchanged.
 */
package com.valsaro.popsigning

import android.net.Uri
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.PrivateKey
import kotlinx.coroutines.flow.first

@Keep
class PopSigningImpl(popTokenTTL: Long = RunTimeVariables.getInstance().popTokenTTL) :
    PopSigning {
    /**
     * One helper is shared by all signing calls, and the default TTL is read from RunTimeVariables
     * once, when this object is built.
     */
    private val iamHttpUtils = IAMHttpUtils(popTokenTTL)

    override suspend fun signPostWithPop(client: HttpURLConnection, postBody: String?): String? {
        // Passing isBase64 as false means getHeaders adds no extended headers, so only the
        // connection's request properties are signed.
        return this.iamHttpUtils.buildPopForPost(getHeaders(client, false, false), postBody).first()
    }

    override suspend fun signPostWithPop(
        headers: MutableMap<String, String>?,
        postBody: String?,
        key: PrivateKey?
    ): String? {
        AsdkLog.v("POST pop_sign headers : " + headers as Any?)
        AsdkLog.v("POST pop_sign body : " + postBody as Any?)
        // The caller supplies the signing key here, and it is passed straight through to the
        // helper.
        return this.iamHttpUtils.buildPopForPost(headers, postBody, key).first()
    }

    override suspend fun signPostWithPopWithBase64(
        client: HttpURLConnection,
        postBody: String?,
        shouldAddHttpMethod: Boolean
    ): String? {
        return this.iamHttpUtils.buildPopWithBase64(
            getHeaders(
                client,
                true,
                shouldAddHttpMethod
            ), postBody
        ).first()
    }

    override suspend fun signPostWithPopWithBase64(
        headers: MutableMap<String, String>,
        postBody: String?,
        shouldAddHttpMethod: Boolean
    ): String? {
        return this.iamHttpUtils.buildPopWithBase64(
            addExtraHeadersForBase64(
                headers.toMutableMap(),
                METHOD_POST.takeIf { shouldAddHttpMethod },
                null
            ), postBody
        ).first()
    }

    override suspend fun signPutWithPopWithBase64(
        headers: MutableMap<String, String>,
        body: String?,
        shouldAddHttpMethod: Boolean
    ): String? {
        return this.iamHttpUtils.buildPopWithBase64(
            addExtraHeadersForBase64(
                headers.toMutableMap(),
                METHOD_PUT.takeIf { shouldAddHttpMethod },
                null
            ), body
        ).first()
    }

    override suspend fun signDeleteWithPopWithBase64(
        headers: MutableMap<String, String>,
        body: String?,
        shouldAddHttpMethod: Boolean
    ): String? {
        return this.iamHttpUtils.buildPopWithBase64(
            addExtraHeadersForBase64(
                headers.toMutableMap(),
                METHOD_DELETE.takeIf { shouldAddHttpMethod },
                null
            ), body
        ).first()
    }

    override suspend fun signGetWithPop(client: HttpURLConnection): String? {
        return this.iamHttpUtils.buildPopForGet(
            client.url.toString(),
            getHeaders(client, false, false)
        ).first()
    }

    override suspend fun signGetWithPop(
        url: String?,
        headers: MutableMap<String, String>?,
        key: PrivateKey?
    ): String? {
        return this.iamHttpUtils.buildPopForGet(url, headers, key).first()
    }

    override suspend fun signGetWithPopWithBase64(
        url: String?,
        headers: MutableMap<String, String>,
        shouldAddHttpMethod: Boolean
    ): String? {
        return this.iamHttpUtils.buildPopWithBase64(
            addExtraHeadersForBase64(
                headers.toMutableMap(),
                METHOD_GET.takeIf { shouldAddHttpMethod },
                url
            ), null
        ).first()
    }

    override suspend fun signGetWithPopWithBase64(
        client: HttpURLConnection,
        shouldAddHttpMethod: Boolean
    ): String? {
        return this.iamHttpUtils.buildPopWithBase64(
            getHeaders(
                client,
                true,
                shouldAddHttpMethod
            ), null
        ).first()
    }

    override suspend fun signDeleteWithPopWithBase64(
        url: String?,
        headers: MutableMap<String, String>,
        shouldAddHttpMethod: Boolean
    ): String? {
        return this.iamHttpUtils.buildPopWithBase64(
            addExtraHeadersForBase64(
                headers.toMutableMap(),
                METHOD_DELETE.takeIf { shouldAddHttpMethod },
                url
            ), null
        ).first()
    }

    /**
     * Computed on each access from RsaKeyPairHelper rather than cached in this class.
     */
    override val devicePublicKeyString: String
        get() = RsaKeyPairHelper.getDevicePublicKeyString()

    /**
     * Adds the extended headers used for base64 pop signing ("http-method" and "uri")
     * to the given header map and returns it.
     *
     * @param httpMethod_ HTTP Method of the request, or null to leave it out
     * @param url_        URL of the request, or null to leave out the uri header
     * @return the header map with the extra headers
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private fun addExtraHeadersForBase64(
        headerMap: MutableMap<String, String>,
        httpMethod_: String?,
        url_: String?
    ): MutableMap<String, String> {
        // Mutates and returns the same map, so callers that pass a fresh map (getHeaders, or a
        // toMutableMap copy) keep their own maps untouched.
        if (httpMethod_ != null) {
            headerMap["http-method"] = httpMethod_
        }
        if (url_ == null) {
            return headerMap
        }
        var url = url_
        try {
            url = Uri.decode(url)
            val urlObj = URL(url)
            val authority = urlObj.authority
            // indexOf finds the first occurrence of the authority, which follows the scheme, so
            // everything after it (path, query and fragment) is kept.
            val uri = url.substring(url.indexOf(authority) + authority.length)
            headerMap["uri"] = uri
        } catch (e: MalformedURLException) {
            // A malformed URL is logged and rethrown as an ILLEGAL_STATE system exception, so
            // signing stops instead of going ahead without the uri header.
            AsdkLog.e(e, "while trying to create URL object for %s", url)
            throw ExceptionHandler.getInstance()
                .getSystemException(ExceptionCode.ILLEGAL_STATE, e.message)
        }
        return headerMap
    }

    private suspend fun getHeaders(
        con: HttpURLConnection,
        isBase64: Boolean,
        addHttpMethodAsExtendedHeader: Boolean
    ): MutableMap<String, String> {
        val headerMap = mutableMapOf<String, String>()
        // Extended headers go in first, so a request property with the same name is appended to
        // them rather than replacing them.
        if (isBase64) {
            addExtraHeadersForBase64(
                headerMap,
                if (addHttpMethodAsExtendedHeader) con.requestMethod else null,
                con.url.toString()
            )
        }
        // Several values for one key are joined with ", " in list order, so Accept with values a
        // and b becomes "a, b".
        for ((key, value) in con.requestProperties) {

            for (i in value) {
                var valueString: String = i

                if (headerMap.containsKey(key)) {
                    valueString = "${headerMap[key]}, $valueString"
                }
                headerMap[key!!] = valueString
            }
        }
        return headerMap
    }

    companion object {

        private const val POST_POP_SIGN_HEADER = "POST pop_sign headers : "
        private const val POST_POP_SIGN_BODY = "POST pop_sign body : "
        private const val GET_POP_SIGN_HEADER = "GET pop_sign headers : "
        /**
         * These method names are written into the http-method header when a map-based base64
         * variant is asked to include it.
         */
        private const val METHOD_GET = "GET"
        private const val METHOD_PUT = "PUT"
        private const val METHOD_POST = "POST"
        private const val METHOD_DELETE = "DELETE"
    }
}
