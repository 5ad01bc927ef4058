/*
 * Calls a SignalStrength method by name through reflection and returns its Int result, or a
 * caller-given default on failure. It also checks whether SignalStrength declares a zero-argument
 * method of that name. Caught failures are logged and not passed on.
 */
package com.valsaro.pr.androidcommon.system.reflection

import android.telephony.SignalStrength
import kotlin.jvm.JvmStatic

object TmoSignalStrengthReflection : TmoBaseReflection() {

    @JvmStatic
    fun getIntValueOfSignalStrength(
        signalStrength: SignalStrength,
        methodName: String,
        defaultValue: Int
    ): Int {

        var returnValue = defaultValue

        try {
            findMethod(
                signalStrength.findClassByObject(),
                methodName
            ).setAccessible()

            // No arguments follow the receiver, so only zero-parameter methods fit; a non-Int
            // result fails the cast and leaves the default.
            returnValue = invokeMethod(
                findMethod(
                    signalStrength.findClassByObject(),
                    methodName
                ), signalStrength
            ) as Int

        } catch (e: Exception) {
            logReflectionFailure(
                context = "getIntValueOfSignalStrength($methodName)",
                exception = e
            )
        }
        return returnValue
    }

    @JvmStatic
    fun signalStrengthMethodExists(methodName: String): Boolean {
        try {
            getAllDeclaredMethodsWithSameName(SignalStrength::class.java, methodName)
            // With no parameter types, this matches only a zero-argument method declared on
            // SignalStrength itself, not an inherited one; a miss returns false.
            SignalStrength::class.java.getDeclaredMethod(methodName)
            return true
        } catch (e: NoSuchMethodException) {
            logReflectionFailure(
                context = "signalStrengthMethodExists($methodName)",
                exception = e
            )
        }

        return false
    }
}
