/*
 * Reads and writes boolean SDK settings by resource id, accepting only ids declared in the SDK's
 * R.bool class and routing them through Configuration.
 */
package com.evdedex.messaging.sdk.api

import androidx.annotation.BoolRes
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.sdk.R

object LPConfig {

    /**
     * The R.bool scan runs once, on the first get or set, and is reused afterwards.
     */
    private val booleanVariables: Lazy<HashMap<Int, String>> = lazy { Configuration.scanXmlIdsAndNames(R.bool::class.java) }


    @JvmStatic
    fun get(@BoolRes resId: Int): Boolean {
        val filteredResources = getBooleanVariables().keys
        return if (filteredResources.contains(resId))
            Configuration.getBoolean(resId) else {
            LPLog.e("LPConfig", ErrorCode.ERR_00000166, "Unknown resource id. Value not found.")
            false
        }
    }

    @JvmStatic
    fun set(@BoolRes resId: Int, value: Boolean) {
        val filteredResources = getBooleanVariables().keys
        if (filteredResources.contains(resId))
            Configuration.set(resId, value) else {
            LPLog.e("LPConfig", ErrorCode.ERR_00000165, "Unknown resource id. Ignore value.")
        }
    }

    private fun getBooleanVariables(): HashMap<Int, String> {
        return booleanVariables.value
    }
}
