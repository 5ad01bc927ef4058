package com.valsaro.popsigning

import android.content.Context
import java.net.HttpURLConnection
import java.security.PrivateKey
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

@Deprecated(level = DeprecationLevel.WARNING,
        message = "This interface has been deprecated with migration to kotlin",
        replaceWith = ReplaceWith(expression = "PopSigning", imports = ["com.valsaro.popsigning"]))

/**
 * Legacy synchronous signing API; every method returns the finished POP token as a String and may
 * throw on any failure while hashing or signing.
 */
interface PopAgent {
    /*
    The next set of method signatures help with Base64 POP.
    */
    /**
     * This method generates pop token for GET method invocations.
     */
    @Throws(Exception::class)
    fun signGetWithPopWithBase64(client: HttpURLConnection): String

    /**
     * This method generates pop token for GET method invocations with boolean indicating if method should be prepended to ehts and md5Source.
     */
    @Throws(Exception::class)
    fun signGetWithPopWithBase64(client: HttpURLConnection, shouldAddHttpMethod: Boolean): String

    /**
     * This method generates pop token for GET method invocations.
     */
    @Throws(Exception::class)
    fun signGetWithPopWithBase64(url: String?, headers: Map<String, String>): String
    /**
     * This method generates pop token for GET method invocations based on boolean indicating if method should be prepended to ehts and md5Source.
     */
    @Throws(Exception::class)
    fun signGetWithPopWithBase64(url: String?, headers: Map<String, String>, shouldAddHttpMethod: Boolean): String
    /**
     * This method generates pop token for POST method invocations based on HttpURLConnection.
     */
    @Throws(Exception::class)
    fun signPostWithPopWithBase64(client: HttpURLConnection, postBody: String?): String

    /**
     * This method generates pop token for POST method invocations based on HttpURLConnection and boolean indicating if method should be prepended to ehts and md5Source.
     */
    @Throws(Exception::class)
    fun signPostWithPopWithBase64(client: HttpURLConnection, postBody: String?, shouldAddHttpMethod: Boolean): String
    /**
     * This method generates pop token for POST method invocations.
     */
    @Throws(Exception::class)
    fun signPostWithPopWithBase64(headers: Map<String, String>, postBody: String?): String

    /**
     * This method generates pop token for POST method invocations based on boolean indicating if method should be prepended to ehts and md5Source.
     */
    @Throws(Exception::class)
    fun signPostWithPopWithBase64(headers: Map<String, String>, postBody: String?, shouldAddHttpMethod: Boolean): String
    /**
     * This method generates pop token for PUT method invocations.
     */
    @Throws(Exception::class)
    fun signPutWithPopWithBase64(headers: Map<String, String>, body: String?, shouldAddHttpMethod: Boolean): String

    /**
     * This method generates pop token for DELETE method invocations.
     */
    @Throws(Exception::class)
    fun signDeleteWithPopWithBase64(headers: Map<String, String>, body: String?, shouldAddHttpMethod: Boolean): String

    /**
     * This method generates pop token for DELETE method invocations based on URL and headers.
     */
    @Throws(Exception::class)
    fun signDeleteWithPopWithBase64(url: String?, headers: Map<String, String>, shouldAddHttpMethod: Boolean): String

    /*
    The next set of method signatures preserve the APIs from old version.
    */
    /**
     * This method generates pop token for GET method invocations based on URL and headers.
     */
    @Throws(Exception::class)
    fun signGetWithPop(url: String?, headers: Map<String, String>?): String

    /**
     * This method generates pop token for GET method invocations based on URL, headers and Private key.
     */
    @Throws(Exception::class)
    fun signGetWithPop(url: String?, headers: Map<String, String>?, context: Context, key: PrivateKey): String

    /**
     * This method generates pop token for GET method invocations based on HttpURLConnection.
     */
    @Throws(Exception::class)
    fun signGetWithPop(client: HttpURLConnection, context: Context): String

    /**
     * This method generates pop token for POST method invocations based on headers and post body.
     */
    @Throws(Exception::class)
    fun signPostWithPop(headers: Map<String, String>?, postBody: String?): String

    /**
     * This method generates pop token for POST method invocations based on headers, post body and private key.
     */
    @Throws(Exception::class)
    fun signPostWithPop(headers: Map<String, String>?, postBody: String?, context: Context, key: PrivateKey): String

    /**
     * This method generates pop token for POST method invocations based on HttpURLConnection and post body.
     */
    @Throws(Exception::class)
    fun signPostWithPop(client: HttpURLConnection, postBody: String?, context: Context): String

}
