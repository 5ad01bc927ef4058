package com.valsaro.pr.androidcommon.system.reflection

import android.os.PowerManager

/**
 * A helper class to re-use some common code related to screen brightness.
 */
object TmoBrightnessReflection : TmoBaseReflection() {

    private fun invokeBrightnessMethod(powerManager: PowerManager, methodName: String): Int {
        // The method is looked up by name with no parameter types, so only a no-argument method
        // matches.
        val method = findMethod(PowerManager::class.java, methodName)
        setAccessible(method)

        // The cast is unchecked. A non-Int or null result throws ClassCastException or
        // NullPointerException, which the callers log and rethrow.
        return invokeMethod(method, powerManager) as Int
    }//end invokeBrightnessMethod

    /**
     * Determines the maximum screen brightness allowed for this device
     *
     * @param powerManager  A PowerManager instance
     * @return the maximum screen brightness
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getMaxBrightnessBoundaryValue(powerManager: PowerManager): Int {
        return try {
            invokeBrightnessMethod(powerManager, "getMaximumScreenBrightnessSetting")
        } catch (e: Exception) {
            logReflectionFailure("getMaxBrightnessBoundaryValue", e)
            // The exception is logged here and then rethrown unchanged, so callers still have to
            // handle it.
            throw e
        }//end try-catch
    }//end getMaxBrightnessBoundaryValue

    /**
     * Determines the minimum screen brightness allowed for this device
     *
     * @param powerManager  A PowerManager instance
     * @return the minimum screen brightness
     */
    @JvmStatic
    @Throws(Exception::class)
    fun getMinBrightnessBoundaryValue(powerManager: PowerManager): Int {
        return try {
            invokeBrightnessMethod(powerManager, "getMinimumScreenBrightnessSetting")
        } catch (e: Exception) {
            logReflectionFailure("getMinBrightnessBoundaryValue", e)
            throw e
        }//end try-catch
    }//end getMinBrightnessBoundaryValue

}//end TmoBrightnessReflection
