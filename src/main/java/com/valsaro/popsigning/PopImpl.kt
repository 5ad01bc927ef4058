package com.valsaro.popsigning

import android.content.Context
import android.net.Uri
import androidx.annotation.RestrictTo
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.PrivateKey
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.single

@Deprecated(message = "This class has been deprecated with migration to kotlin",
    replaceWith = ReplaceWith("PopSigningImp", "com.valsaro.popsigning"),
    level = DeprecationLevel.WARNING)
class PopImpl : PopAgent {
    @JvmField
    var httpUtils: IAMHttpUtils

    companion object {
    }

    constructor() {
        httpUtils = IAMHttpUtils()
    }

    /**
     * The TTL is passed on to IAMHttpUtils. The no-argument constructor leaves IAMHttpUtils to its
     * own default.
     */
    constructor(popTokenTTL: Long) {
        httpUtils = IAMHttpUtils(popTokenTTL)
    }

    override fun signDeleteWithPopWithBase64(
        url: String?,
        headers: Map<String, String>,
        shouldAddHttpMethod: Boolean
    ): String = runBlocking {

        val httpMethod = if (shouldAddHttpMethod) "DELETE" else null
        // A copy of the caller's map is modified, so the headers passed in stay unchanged. The URL
        // is decoded and turned into a "uri" header.
        val base64Headers = addExtraHeadersForBase64(headers.toMutableMap(), httpMethod, url)

        AsdkLog.v("DELETE pop_sign url : $url")
        AsdkLog.v("DELETE pop_sign headers : $base64Headers")

        // A null body means only the headers are signed.
        val flow = httpUtils.buildPopWithBase64(base64Headers, null)
        // single() expects exactly one token from the flow and throws if there are none or
        // several. runBlocking blocks the calling thread until the token is ready.
        flow.single()
    }

    override fun signDeleteWithPopWithBase64(
        headers: Map<String, String>,
        body: String?,
        shouldAddHttpMethod: Boolean
    ): String = runBlocking {
        val httpMethod = if (shouldAddHttpMethod) "DELETE" else null
        // No URL is given here, so only "http-method" (when requested) is added and no "uri"
        // header is produced.
        val base64Headers = addExtraHeadersForBase64(headers.toMutableMap(), httpMethod, null)

        AsdkLog.v("DELETE pop_sign headers : $base64Headers")
        AsdkLog.v("DELETE pop_sign body : $body")

        val flow = httpUtils.buildPopWithBase64(base64Headers, body)
        flow.single()
    }

     /**
     * Generate a PoP token for GET verb
     * @param url the URL
     * @param headers any headers the caller wishes to sign (not incude the Authorization header)
     * if null.
     * @return encoded PoP token
     */
    override fun signGetWithPop(url: String?, headers: Map<String, String>?)
    : String = runBlocking{

        AsdkLog.v("GET pop_sign url : $url")
        AsdkLog.v("GET pop_sign headers : $headers")

        val flow = httpUtils.buildPopForGet(url, headers)
        flow.single()
    }

    /**
     * Generate a PoP token for GET verb
     * @param url the URL
     * @param headers any headers the caller wishes to sign (not incude the Authorization header)
     * if null.
     *  @param context the context
     *  @param key private key to use for signing
     * @return encoded PoP token
     */
    override fun signGetWithPop(url: String?, headers: Map<String, String>?, context: Context,
                                key: PrivateKey)
    : String = runBlocking{


        // This overload signs a GET, even though the log line says POST. The given key is used in
        // place of the default one.
        AsdkLog.v("POST pop_sign url : $url")
        AsdkLog.v("GET pop_sign headers : $headers")

        val flow = httpUtils.buildPopForGet(url, headers, key)
        flow.single()
    }

    /**
     * Generate a PoP token for GET verb using HttpHdrValue_BASE64
     * @param url the URL
     * @param headers any headers the caller wishes to sign (not include the Authorization header).
     * The method might add headers that it needs
     * @return encoded PoP token
     * @throws SystemException
     **/
    override fun signGetWithPopWithBase64(url: String?, headers: Map<String, String>)
    :String
    {
        // Defaults to adding "http-method: GET" to the signed headers.
        return signGetWithPopWithBase64(url, headers, true)
    }

    override fun signGetWithPopWithBase64(
        url: String?,
        headers: Map<String, String>,
        shouldAddHttpMethod: Boolean
    ): String = runBlocking {

        val httpMethod = if (shouldAddHttpMethod) "GET" else null
        val base64Headers = addExtraHeadersForBase64(headers.toMutableMap(), httpMethod, url)

        AsdkLog.v("GET pop_sign url : $url")
        AsdkLog.v("GET pop_sign headers : $base64Headers")

        val flow = httpUtils.buildPopWithBase64(base64Headers, null)
        flow.single()


    }

    /**
     * Generate a PoP token for POST and PUT verbs
     * @param headers any headers the caller wishes to sign (not incude the Authorization header)
     * @param postBody the body of the POST (or PUT) request. If null then only the headers are signed
     * @return encoded PoP token
     */
    override fun signPostWithPop(headers: Map<String, String>?,
                                postBody: String?)
    : String = runBlocking{

        AsdkLog.v("POST pop_sign headers : $headers")
        AsdkLog.v("POST pop_sign body : $postBody")

        val flow = httpUtils.buildPopForPost(headers, postBody)
        flow.single()
    }

    /**
     * Generate a PoP token for POST and PUT verbs
     * @param headers any headers the caller wishes to sign (not incude the Authorization header)
     * @param postBody the body of the POST (or PUT) request. If null then only the headers are signed
     * @return encoded PoP token
     */
    override fun signPostWithPop(headers: Map<String, String>?,
                                postBody: String?, context: Context,
                                key: PrivateKey)
    : String = runBlocking{


        AsdkLog.v("POST pop_sign headers : $headers")
        AsdkLog.v("POST pop_sign body : $postBody")

        val flow = httpUtils.buildPopForPost(headers, postBody, key)
        flow.single()
    }

    /**
     *  Generate a PoP token for POST using HttpHdrValue_BASE64
     * @param headers any headers the caller wishes to sign (not include the Authorization header).
     * @param postBody the body of the POST (or PUT) request. If null then only the headers are signed
     * @return encoded PoP token
     * @throws SystemException
     */
    override fun signPostWithPopWithBase64(
        headers: Map<String, String>,
        postBody: String?
    ): String { return signPostWithPopWithBase64(headers, postBody, true) }

    override fun signPostWithPopWithBase64(
        headers: Map<String, String>,
        postBody: String?,
        shouldAddHttpMethod: Boolean
    ): String = runBlocking {

        val httpMethod = if (shouldAddHttpMethod) "POST" else null

        val headerMapBase64 = addExtraHeadersForBase64(headers.toMutableMap(), httpMethod, null)


        AsdkLog.v("POST pop_sign headers : $headerMapBase64")
        AsdkLog.v("POST pop_sign body : $postBody")

        val flow = httpUtils.buildPopWithBase64(headerMapBase64, postBody)
        flow.single()
    }

    override fun signPutWithPopWithBase64(
        headers: Map<String, String>,
        body: String?,
        shouldAddHttpMethod: Boolean
    ): String = runBlocking {

        val httpMethod = if (shouldAddHttpMethod) "PUT" else null
        val base64Headers = addExtraHeadersForBase64(headers.toMutableMap(), httpMethod, null)

        AsdkLog.v("PUT pop_sign headers : $base64Headers")
        AsdkLog.v("PUT pop_sign body : $body")

        val flow = httpUtils.buildPopWithBase64(base64Headers, body)
        flow.single()
    }

    /**
     * Generate a PoP token for GET from the URL and request properties of the connection
     * @param client HttpURLConnection that encapsulates the REST request
     * @param context the context
     * @return PoP token
     */
    override fun signGetWithPop(client: HttpURLConnection,
                                context: Context)
    : String = runBlocking{

        // Plain signing leaves out the http-method and uri headers. The URL is passed separately
        // to buildPopForGet instead.
        val headerMap = collectRequestHeaders(client, false, false)
        val flow = httpUtils.buildPopForGet(client.url.toString(), headerMap)
        flow.single()

    }

    /**
     * Generate a PoP token for GET using HttpHdrValue_BASE64
     */
    override fun signGetWithPopWithBase64(client: HttpURLConnection)
    : String{

        // Defaults to adding the connection's own request method.
        return signGetWithPopWithBase64(client, true)
    }

    override fun signGetWithPopWithBase64(client: HttpURLConnection, shouldAddHttpMethod: Boolean)
    :String = runBlocking{

        val headerMap = collectRequestHeaders(client, true, shouldAddHttpMethod)
        val flow = httpUtils.buildPopWithBase64(headerMap, null)
        flow.single()
    }


    override fun signPostWithPop(client: HttpURLConnection, postBody: String?, context: Context)
    :String  = runBlocking{
        // The headers are collected without the base64 extras, as in the plain GET path, and only
        // the body is added to the signature.
        val headerMap = collectRequestHeaders(client, false, false)
        val flow = httpUtils.buildPopForPost(headerMap, postBody)

        flow.single()
    }

    /**
     * Generate a PoP token for POST using HttpHdrValue_BASE64
     * @param client HttpURLConnection that encapsulates the REST request
     * @param postBody The body of the POST (or PUT) request
     * @return PoP token
     */

    override fun signPostWithPopWithBase64(client: HttpURLConnection, postBody: String?)
    :String {
        // Defaults to adding the connection's own request method.
        return signPostWithPopWithBase64(client, postBody, true)
    }

    override fun signPostWithPopWithBase64(
        client: HttpURLConnection,
        postBody: String?,
        shouldAddHttpMethod: Boolean
    ): String = runBlocking {
        val headerMap = collectRequestHeaders(client, true, shouldAddHttpMethod)
        val flow = httpUtils.buildPopWithBase64(headerMap, postBody)

        flow.single()
    }

    fun collectRequestHeaders(
        con: HttpURLConnection,
        isBase64: Boolean,
        addHttpMethodForBase64: Boolean
    ): Map<String, String> {
        // LinkedHashMap keeps the order of insertion, so the headers reach the signer in the order
        // they were collected.
        val map = LinkedHashMap<String, String>()

        // The extra base64 headers go into the map before the connection's own properties. A
        // request property named "http-method" or "uri" would therefore be joined onto them with
        // ", " and would not replace them.
        if (isBase64) {
            // The method comes from the connection itself, not from a fixed verb, so GET, POST and
            // others are all signed as set on the request.
            val httpMethod = if (addHttpMethodForBase64) con.requestMethod else null
            addExtraHeadersForBase64(map, httpMethod, con.url.toString())
        }
        //get headers; repeated values of a header are joined with ", "
        for ((key, value) in con.requestProperties) {

            for (hdrValue in value) {
                // Each value is appended to what is already stored for the key. Values ["a","b"]
                // for one key give "a, b", and the order of the connection's list is kept.
                val newValue = map[key]?.let { "$it, $hdrValue"} ?: hdrValue
                map[key] = newValue
            }
        }
        return map
    }

    /**
     *  Internally returns a map created from the passed in map and add several extra headers
     *  relevant to base64 (http-method and uri)
     * It will be used as argument for calls to IAMHttpUtils
     * @param headers original headers provided by the client application
     * @param httpMethod the types of http method to add
     * @param urlStr the url to add to the request
     * @return a map created from the passed in map and add several extra headers
     * @throws SystemException
     */
     @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun addExtraHeadersForBase64(headers: MutableMap<String, String>,
                                 httpMethod: String?, urlStr: String?): Map<String, String>{
        // The method header is written before the URL is checked, so a null URL still leaves
        // "http-method" in the map the caller passed in. The same map is changed in place and then
        // returned.
        httpMethod?.let {  headers["http-method"] = it}
        // When there is no URL, no "uri" header is added and the map is returned with only the
        // optional method.
        var url = urlStr ?: return headers

        try {
            /*
            When encoding the URL, spaces are encoded as %20 and "+" are encoded as %2B.
            This method will translate %20 into regular spaces.
            */
            url = Uri.decode(url)



            // The decoded string is parsed, so a URL that decodes into an invalid form ends in the
            // catch below and not in a partial header map.
            val urlObject = URL(url)
            val authority = urlObject.authority
            val queryString: String = url.substring(url.indexOf(authority) + authority.length)
            headers["uri"] = queryString
            return headers
        } catch (mue: MalformedURLException) {
            AsdkLog.e(mue, "while trying to create URL object for %s", url)
            // A malformed URL is logged and rethrown as an ILLEGAL_STATE system exception. Callers
            // therefore never get a token for a URL that could not be parsed.
            throw ExceptionHandler.getInstance()
                    .getSystemException(ExceptionCode.ILLEGAL_STATE, mue.message)
        }
    }
}
