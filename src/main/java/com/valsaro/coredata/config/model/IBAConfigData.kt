package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * IBA config data from Core Config.
 */
@Serializable
data class IBAConfigData(
    val enabled: Boolean,
    val deviceList: List<IBADevice>
) {
    /**
     * Empty companion lets extension functions be called as IBAConfigData.name(), without an
     * instance.
     */
    companion object
}
