package com.valsaro.environmentsdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

/**
 * Callers resolve a single configuration string by environment name and key; implementations
 * signal lookup failures with ASDKException.
 */
interface EnvironmentSdkAgent {

    /**
     * This method will return the config value stored for the given Environment
     *
     * @param environment set Environment
     * @param pathKey key of the config entry
     */
    @Keep
    @Throws(ASDKException::class)
    fun getEnvironmentConfig(environment: String, pathKey: String) : String
}
