/*
 * Reads the mandatory upgrade section of the app configuration JSON and maps it to a
 * MandatoryUpdate with the shared Gson instance. It returns null when the input or the section is
 * absent or malformed.
 */
package com.valsaro.pr.mytmobile.update

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.model.MandatoryUpdate

object MandatoryUpdateConfig {

    const val CONFIG = "config"
    const val MANDATORY_UPGRADE_CONFIG = "mandatory_upgrade"

    @JvmStatic
    fun get(appConfigJsonObject: JsonObject?): MandatoryUpdate? {
        appConfigJsonObject ?: return null
        return try {
            val config: JsonElement? = appConfigJsonObject.get(CONFIG)
            if (config != null && !config.isJsonNull) {
                // A missing mandatory_upgrade key or a non-object config makes this line throw,
                // and the catch logs it and returns null.
                val mandatoryUpgrade = config.asJsonObject.get(MANDATORY_UPGRADE_CONFIG) as JsonObject
                AppInstances.sharedGsonInstance.fromJson(mandatoryUpgrade, MandatoryUpdate::class.java)
            } else
                null
        } catch (e: Exception) {
            TmoLog.e(e)
            null
        }
    }
}
