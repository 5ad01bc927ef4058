/*
 * Holds the do-not-sell settings from a response, serializable with kotlinx.serialization, and
 * reports whether either the global or the local setting matches DoNotSellSetting.DO_NOT_SELL,
 * ignoring case.
 */
package com.valsaro.coredata.ccpa.model

import kotlinx.serialization.Serializable

@Serializable
data class GetDoNotSellResponse(
    var globalDoNotSellSetting: String?,
    var globalDoNotSellSettingDate: String? = null,
    var localDoNotSellSetting: String?
) {
    /**
     * Declared outside the constructor, so copy() and toString() leave it out; it starts false.
     */
    var isDnsSettingsUpdated: Boolean = false

    fun isDoNotSellEnabled() =
        DoNotSellSetting.DO_NOT_SELL.value.equals(globalDoNotSellSetting, ignoreCase = true) ||
                DoNotSellSetting.DO_NOT_SELL.value.equals(
                    localDoNotSellSetting,
                    ignoreCase = true
                )

    // Only the global and local settings count, and both must be present on each side.
    override fun equals(other: Any?): Boolean {
        if (other !is GetDoNotSellResponse) return false
        return other.globalDoNotSellSetting != null && other.localDoNotSellSetting != null &&
                globalDoNotSellSetting != null && localDoNotSellSetting != null &&
                globalDoNotSellSetting == other.globalDoNotSellSetting &&
                localDoNotSellSetting == other.localDoNotSellSetting
    }

    /**
     * Mixes in only the two settings that equals() compares, starting at 17 and multiplying by 31
     * for each non-null one, so equal objects share a hash.
     */
    override fun hashCode(): Int {
        var result = 17
        globalDoNotSellSetting?.let { result = 31 * result + it.hashCode() }
        localDoNotSellSetting?.let { result = 31 * result + it.hashCode() }
        return result
    }
}
