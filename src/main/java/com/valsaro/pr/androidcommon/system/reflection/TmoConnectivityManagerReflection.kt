package com.valsaro.pr.androidcommon.system.reflection

import android.net.ConnectivityManager
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import java.lang.reflect.InvocationTargetException

/**
 * A utility class for handling reflection around connectivity manager<br></br>
 */

object TmoConnectivityManagerReflection : TmoBaseReflection() {

    /**
     * Retrieves the names of the currently tethered interfaces.
     *
     * @param connectivityManager a ConnectivityManager instance
     * @return the tethered interface names, or an empty array on failure
     */
    @JvmStatic
    fun getTetheredIfaces(connectivityManager: ConnectivityManager): Array<String> {
        try {
            val connectivityClazz = connectivityManager.javaClass
            val getTetheredIfaces =
                findMethod(connectivityClazz, "getTetheredIfaces")
            // The method is invoked directly without setAccessible, so a non-public method fails
            // with IllegalAccessException and an empty array is returned.
            return getTetheredIfaces.invoke(connectivityManager) as Array<String>
        } catch (ex: NoSuchMethodException) {
            logReflectionFailure("getTetheredIfaces", ex)
        } catch (ex: IllegalAccessException) {
            logReflectionFailure("getTetheredIfaces", ex)
        } catch (ex: InvocationTargetException) {
            // A failure inside the invoked method is logged and mapped to the empty array, like a
            // lookup failure.
            logReflectionFailure("getTetheredIfaces", ex)
        }//end try-catch
        // This is reached only after a caught failure. Other exceptions, such as
        // ClassCastException, propagate.
        return arrayOf()

    }//end getTetheredIfaces

    /**
     * Used to determine if the current mobile data state of the device is enabled or not.
     *
     * @param connectivityManager a ConnectivityManager instance
     * @return true if mobile data is enabled
     * @throws Exception if the state cannot be determined
     */
    @JvmStatic
    @Throws(Exception::class)
    fun isMobileDataEnabled(connectivityManager: ConnectivityManager): Boolean {
        try {
            val connectivityClazz = connectivityManager.javaClass
            val getMobileDataEnabledMethod =
                findMethod(connectivityClazz, "getMobileDataEnabled")
            setAccessible(getMobileDataEnabledMethod)

            // The Boolean cast fails on a null result. That error is also logged and rethrown.
            return getMobileDataEnabledMethod.invoke(connectivityManager) as Boolean
        } catch (ex: Exception) {
            CommonSdkLog.w(
                "Could not determine if mobile data was enabled: " + ex.message
            )
            logReflectionFailure("isMobileDataEnabled", ex)

            // Failures are rethrown, not defaulted, so callers must treat the state as unknown.
            throw ex
        }//end try-catch

    }//end isMobileDataEnabled

    /**
     * Used to set the device airplane mode state based on the given boolean.
     *
     * @param connectivityManager a ConnectivityManager instance
     * @param enabled True will enable airplane mode. False will disable.
     */
    @JvmStatic
    fun setAirplaneMode(connectivityManager: ConnectivityManager, enabled: Boolean) {
        try {
            val connectivityClazz = connectivityManager.javaClass
            val setAirplaneModeMethod = findMethod(
                connectivityClazz,
                "setAirplaneMode", java.lang.Boolean.TYPE
            )
            setAccessible(setAirplaneModeMethod)

            // The call can fail without the right system permission. The failure is logged and
            // swallowed, so callers get no signal that the mode did not change.
            setAirplaneModeMethod.invoke(connectivityManager, enabled)
        } catch (ex: Exception) {
            val message = String.format(
                "Failed to turn change airplane mode (to: %s): %s",
                if (enabled) "Enabled" else "Disabled",
                ex.toString()
            )
            CommonSdkLog.e(message)

            logReflectionFailure("setAirplaneMode", ex)
        }//end try-catch

    }//end setAirplaneMode

}//end TmoConnectivityManagerReflection
