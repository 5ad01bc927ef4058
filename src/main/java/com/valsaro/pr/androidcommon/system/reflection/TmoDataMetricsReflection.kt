package com.valsaro.pr.androidcommon.system.reflection

import android.content.Context

import com.valsaro.pr.androidcommon.log.CommonSdkLog

import java.lang.reflect.InvocationTargetException

/**
 * To access data metrics, we must first reflectively instantiate the carrier provided
 * DataMetrics class.
 *
 * @param context the context to be used
 * @param dataMetricsCanonicalClassName the canonical name of the carrier provided DataMetrics class
 */
class TmoDataMetricsReflection @JvmOverloads @Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
) constructor(
    context: Context?,
    dataMetricsCanonicalClassName: String = "com.valsaro.echolocate.DataMetrics"
) : TmoReflectionConstants {

    /**
     * This enum provides the capability to differentiate the different APIs provided by the Data Metrics which
     * have multiple implementations based on the API version, such as [getSignalCondition] and [getDataSetting].
     *
     * Note, the first parameter is actually returned as an Int type, and the second as a String, so
     * both are captured and used to return the correct [ApiVersion].
     *
     */
    enum class ApiVersion(val intCode: Int, val stringCode: String) {
        /**
         * Fallback for any code that matches no known version; its intCode of -1 is never reported
         * by a real version 1 provider.
         */
        UNKNOWN_VERSION(-1, "0.9.3"),
        VERSION_1(1, "1");

        companion object {
            @JvmStatic
            fun valueByCode(code: Any?): ApiVersion {
                (code as? Int)?.let { intCode ->
                    return values().firstOrNull { it.intCode == intCode } ?: UNKNOWN_VERSION
                }
                (code as? String)?.let { stringCode ->
                    return values().firstOrNull { it.stringCode == stringCode } ?: UNKNOWN_VERSION
                }
                return UNKNOWN_VERSION
            }
        }
    }

    // Data Metrics Service
    private var dataMetricsClass: Class<*>? = null
    /**
     * Only true once the class was found and an instance built; every getter checks it before
     * reflecting.
     */
    var isDataMetricsAvailable = false
    private var dataMetricsInstance: Any? = null

    init {
        try {

            // A missing class is expected on devices without the carrier component, so it is
            // logged and turns the feature off rather than failing construction.
            dataMetricsClass = TmoBaseReflection.findClassByName(dataMetricsCanonicalClassName)
            isDataMetricsAvailable = true

        } catch (e: ClassNotFoundException) {

            TmoBaseReflection.logReflectionFailure("TmoDataMetrics(${dataMetricsCanonicalClassName})", e)
            isDataMetricsAvailable = false

        }

        if (isDataMetricsAvailable) {
            try {

                // The provider must have a public constructor taking a Context; the context may be
                // null and is passed through unchanged.
                dataMetricsInstance = TmoBaseReflection.newInstance(
                    TmoBaseReflection.getConstructor(this.dataMetricsClass!!, Context::class.java), context
                )
                isDataMetricsAvailable = true

            } catch (e: Exception) {
                // Only reflection failures disable the feature; any other exception from the
                // constructor propagates to the caller.
                if (e is InstantiationException ||
                    e is IllegalAccessException ||
                    e is NoSuchMethodException ||
                    e is InvocationTargetException
                ) {

                    TmoBaseReflection.logReflectionFailure("TmoDataMetrics(${dataMetricsCanonicalClassName})", e)
                    isDataMetricsAvailable = false

                } else {
                    throw e
                }
            }
        }
    }


    /**
     * Returns null when data metrics are unavailable, the instance is missing or the call fails,
     * so callers must treat null as "no data".
     */
    private fun invokeDataMetricsMethodForObject(method: String): Any? {
        var returnValue: Any? = null
        if (isDataMetricsAvailable) {
            try {
                dataMetricsInstance?.let { dataMetricsInstance ->
                    returnValue = TmoBaseReflection.invokeMethod(
                        TmoBaseReflection.findMethod(dataMetricsClass, method), dataMetricsInstance
                    )
                        .also {
                            CommonSdkLog.d(String.format("%s returns: %s", method, it))
                        }
                }
            } catch (e: Exception) {
                TmoBaseReflection.logReflectionFailure("invokeDataMetricsMethodReturnObject", e)
            }
        }
        return returnValue
    }

    /**
     * Never throws: a null result or a failed cast or call yields an empty list.
     */
    private fun invokeDataMetricsMethodForStringList(method: String): List<String> {
        return try {
            // The cast is unchecked, so a list holding non-String elements only fails later when
            // an element is read.
            invokeDataMetricsMethodForObject(method)?.let { retVal ->
                @Suppress("UNCHECKED_CAST")
                val stringList = retVal as List<String>

                // Log the returned list before handing it back.
                stringList.also { CommonSdkLog.d(String.format("%s returns: %s", method, it.toTypedArray().contentToString())) }
            } ?: emptyList<String>()
        } catch (e: Exception) {
            TmoBaseReflection.logReflectionFailure("invokeDataMetricsMethodReturnStringList($method)", e)
            emptyList<String>()
        }
    }

    fun getDownlinkRFConfiguration(): List<String> = invokeDataMetricsMethodForStringList("getDownlinkRFConfiguration")

    fun getUplinkRFConfiguration(): List<String> = invokeDataMetricsMethodForStringList("getUplinkRFConfiguration")

    fun getDownlinkCarrierInfo(): List<String> = invokeDataMetricsMethodForStringList("getDownlinkCarrierInfo")

    fun getUplinkCarrierInfo(): List<String> = invokeDataMetricsMethodForStringList("getUplinkCarrierInfo")

    fun getCommonRFConfiguration(): List<String> = invokeDataMetricsMethodForStringList("getCommonRFConfiguration")

    fun getNetworkIdentity(): List<String> = invokeDataMetricsMethodForStringList("getNetworkIdentity")

    fun getDataSetting(): List<String> = invokeDataMetricsMethodForStringList("getDataSetting")

    fun getBearerConfiguration(): List<String> = invokeDataMetricsMethodForStringList("getBearerConfiguration")

    fun getSignalCondition(): List<String> = invokeDataMetricsMethodForStringList("getSignalCondition")

    /**
     * Calls getAPIversion via reflection and returns the value of the API version using the ApiVersion enum for
     * differentiation. The returned value may be an Int or a String, so both are handled
     * to return the correct ApiVersion.
     */
    fun getApiVersion(): ApiVersion = ApiVersion.valueByCode(invokeDataMetricsMethodForObject("getAPIversion"))
}
