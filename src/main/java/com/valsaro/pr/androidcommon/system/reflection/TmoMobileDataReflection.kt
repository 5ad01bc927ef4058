/*
 * Turns mobile data on or off by looking up the declared setDataEnabled(boolean) method of
 * TelephonyManager on each call and invoking it on the given instance. Lookup and access failures
 * are logged and passed to rethrowRuntimeException instead of being swallowed.
 */
package com.valsaro.pr.androidcommon.system.reflection

import android.telephony.TelephonyManager

import java.lang.reflect.Method

import kotlin.jvm.JvmStatic

/**
 * Mobile data enabling and disabling support.
 */
object TmoMobileDataReflection : TmoBaseReflection() {

    @Throws(NoSuchMethodException::class)
    private fun getSetDataEnabledMethod(): Method {
        // The primitive boolean class is needed here, because the boxed Boolean class would not
        // match the parameter and the lookup would throw NoSuchMethodException.
        return TelephonyManager::class.java.getDeclaredMethod("setDataEnabled", Boolean::class.javaPrimitiveType)
    }

    @JvmStatic
    @Throws(NoSuchMethodException::class, IllegalAccessException::class)
    fun setMobileDataOnTelephonyManager(mobileDataEnabled: Boolean, telephonyService: TelephonyManager) {
        try {
            val setDataEnabledMethod = getSetDataEnabledMethod()
            TmoBaseReflection.invokeMethod(setDataEnabledMethod, telephonyService, mobileDataEnabled)
        } catch (e: IllegalAccessException) {
            TmoBaseReflection.logReflectionFailure("setMobileDataOnTelephonyManager", e)
            TmoBaseReflection.rethrowRuntimeException(e)
        } catch (e: NoSuchMethodException) {
            TmoBaseReflection.logReflectionFailure("setMobileDataOnTelephonyManager", e)
            TmoBaseReflection.rethrowRuntimeException(e)
        }
    }
}
