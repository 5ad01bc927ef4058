package com.valsaro.popsigning

import androidx.annotation.Keep
import java.net.HttpURLConnection
import java.security.PrivateKey

/**
 * Sign data with Pop without any binding
 */
@Keep
interface PopSigning {

    /**
     * Reading this property may throw, because its getter is annotated to declare Exception. Java
     * callers must catch it even though Kotlin does not force them to. It is the one member here
     * that is not a suspend function, so it can be read from any thread without a coroutine.
     */
    @get:Throws(Exception::class)
    val devicePublicKeyString: String

    /**
     * [signDeleteWithPopWithBase64] creates a Key and sign the httpMethod and url using it using HEADER for POP without binding
     * @param [url] http/https url
     * @param [headers] request headers
     * @param [shouldAddHttpMethod] pass true to add delete in the method
     *
     * @return pop without binding JSON String in Base64 encoded format
     */
    suspend fun signDeleteWithPopWithBase64(
        url: String?,
        headers: MutableMap<String, String>,
        shouldAddHttpMethod: Boolean = true
    ): String?

    /**
     * [signDeleteWithPopWithBase64] signs the httpMethod and headers using HEADER for POP without binding
     * @param [headers] request headers
     * @param [body] request body
     * @param [shouldAddHttpMethod] pass true to add delete in the method
     *
     * @return pop without binding JSON String in Base64 encoded format
     */
    @Throws(Exception::class)
    suspend fun signDeleteWithPopWithBase64(
        headers: MutableMap<String, String>,
        body: String?,
        shouldAddHttpMethod: Boolean = true
    ): String?

    /**
     * [signGetWithPop] creates a Key and sign the httpMethod and url using it using HEADER for POP without binding
     * @param [url] http/https url
     * @param [headers] request headers
     * @param [key] PrivateKey
     *
     * @return pop without binding JSON String
     */
    @Throws(Exception::class)
    suspend fun signGetWithPop(
        url: String?,
        headers: MutableMap<String, String>?,
        key: PrivateKey? = null
    ): String?

    /**
     * [signGetWithPop] creates a Key and sign the httpMethod and url using it using HEADER for POP without binding
     * @param [client] HttpURLConnection
     *
     * @return pop without binding JSON String
     */
    @Throws(Exception::class)
    suspend fun signGetWithPop(client: HttpURLConnection): String?

    /**
     * [signGetWithPopWithBase64] creates a Key and sign the httpMethod and url using it using HEADER for POP without binding
     * @param [url] http/https url
     * @param [headers] request headers
     * @param [shouldAddHttpMethod] pass true to add GET in the method
     *
     * @return pop without binding JSON String in Base64 encoded format
     */
    @Throws(Exception::class)
    suspend fun signGetWithPopWithBase64(
        url: String?,
        headers: MutableMap<String, String>,
        shouldAddHttpMethod: Boolean = true
    ): String?

    /**
     * [signGetWithPopWithBase64] creates a Key and sign the httpMethod and url using HEADER for POP without binding
     * @param [client] HttpURLConnection
     * @param [shouldAddHttpMethod] pass true to add GET in the method
     *
     * @return pop without binding JSON String in Base64 encoded format
     */
    @Throws(Exception::class)
    suspend fun signGetWithPopWithBase64(
        client: HttpURLConnection,
        shouldAddHttpMethod: Boolean = true
    ): String?

    /**
     * [signPostWithPop] creates a Key and sign the httpMethod and url using it using HEADER for POP without binding
     * @param [headers] Map
     * @param [postBody] Post body
     * @param [key] PrivateKey
     *
     * @return pop without binding JSON String
     */
    @Throws(Exception::class)
    suspend fun signPostWithPop(
        headers: MutableMap<String, String>?,
        postBody: String?,
        key: PrivateKey? = null
    ): String?

    /**
     * [signPostWithPop] creates a Key and sign the httpMethod and url using it using HEADER for POP without binding
     * @param [client] HttpURLConnection
     * @param [postBody] String
     *
     * @return pop without binding JSON String
     */
    @Throws(Exception::class)
    suspend fun signPostWithPop(client: HttpURLConnection, postBody: String?): String?

    /**
     * [signPostWithPopWithBase64] creates a Key and sign the httpMethod and url using it using HEADER for POP without binding
     * @param [headers] Map
     * @param [postBody] String
     * @param [shouldAddHttpMethod] pass true to add POST in the method
     *
     * @return pop without binding JSON String
     */
    @Throws(Exception::class)
    suspend fun signPostWithPopWithBase64(
        headers: MutableMap<String, String>,
        postBody: String?,
        shouldAddHttpMethod: Boolean = true
    ): String?

    /**
     * [signPostWithPopWithBase64] creates a Key and sign the httpMethod and url using it using HEADER for POP without binding
     * @param [client] HttpURLConnection
     * @param [postBody] String
     * @param [shouldAddHttpMethod] pass true to add POST in the method
     *
     * @return pop without binding JSON String
     */
    @Throws(Exception::class)
    suspend fun signPostWithPopWithBase64(
        client: HttpURLConnection,
        postBody: String?,
        shouldAddHttpMethod: Boolean = true
    ): String?

    /**
     * [signPutWithPopWithBase64] creates a Key and sign the httpMethod and url using HEADER for POP without binding
     * @param [headers] request headers
     * @param [body] request body
     * @param [shouldAddHttpMethod] pass true to add PUT in the method
     *
     * @return pop without binding JSON String in Base64 encoded format
     */
    @Throws(Exception::class)
    suspend fun signPutWithPopWithBase64(
        headers: MutableMap<String, String>,
        body: String?,
        shouldAddHttpMethod: Boolean = true
    ): String?
}
