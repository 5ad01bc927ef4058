package com.valsaro.commonssdk.utils

import com.talradex.AGRequest
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import java.util.Locale
import timber.log.Timber

class AuthUtils {
    private val enabled = true

    /**
     * Returns the API guard headers for a POST of the given bytes to the url,
     * or an empty map when no API guard is set or the request fails.
     */
    private fun buildGuardHeaders(urlString: String, outputInBytes: ByteArray?): Map<String, String> {
        // Any failure is logged and reported, then an empty map is returned, so the request goes
        // out without guard headers.
        return try {
            if (RunTimeVariables.getInstance().apiGuard != null) {
                val request = AGRequest.Builder().post(outputInBytes).url(urlString).build()
                RunTimeVariables.getInstance().apiGuard!!.transformRequest(request)
                // The headers are read after transformRequest, which fills them in on the request.
                return request.headers
            }
            HashMap()
        } catch (e: Exception) {
            Timber.e(e)
            ExceptionHandler.getInstance().handleSystemException(e, e.message)
            HashMap()
        }
    }

    /**
     * Adds the API guard headers, with lower-cased keys, to postHeader when mitigation is enabled.
     */
    fun addAuthHeaders(
        url: String,
        postBody: String,
        postHeader: MutableMap<String, String>
    ): MutableMap<String, String> {
        // Mutates postHeader and returns that same map.
        if (isMitigationEnabled) {
            val bodyBytes = postBody.toByteArray()
            val authHeaders = buildGuardHeaders(url, bodyBytes)
            if (authHeaders.isNotEmpty()) {
                // The flag is only sent when the guard actually produced headers.
                postHeader[HeaderConstants.MITIGATION_ENABLED_KEY] = isMitigationEnabled.toString()
            }
            for ((key, value) in authHeaders) {
                // Keys are lower-cased to match the lower-case names in HeaderConstants.
                postHeader[key.lowercase(Locale.getDefault())] = value
            }
        }
        return postHeader
    }

    val isMitigationEnabled: Boolean
        get() = enabled && isSupportedEnvironment && RunTimeVariables.getInstance()
            .configServiceEnabled(ConfigService.SHAPE)

    val isSupportedEnvironment: Boolean
        get() {
            val environment = RunTimeVariables.getInstance().environment
            // Compares environment names as strings, and PPD2 is not in the list.
            return environment == Environment.PPD.name || environment == Environment.PROD.name || environment == Environment.STAGING2.name
        }
}
