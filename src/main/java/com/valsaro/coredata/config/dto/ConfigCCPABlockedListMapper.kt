/*
 * Converts the nullable transfer object into the model, filling each missing flag with a default.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ConfigCCPABlockedList
import com.valsaro.coredata.utils.Mapper

object ConfigCCPABlockedListMapper : Mapper<ConfigCCPABlockedListDto?, ConfigCCPABlockedList> {
    override fun map(input: ConfigCCPABlockedListDto?): ConfigCCPABlockedList {
        // A null input or an absent field gives false, except youtube, which gives true; the
        // arguments are positional, so their order must match the model constructor.
        return ConfigCCPABlockedList(
            input?.adobe ?: false,
            input?.youtube ?: true,
            input?.crashlytics ?: false,
            input?.evdedex ?: false,
            input?.firebase_cloud_messaging ?: false,
            input?.shape ?: false,
            input?.nok_nok ?: false,
            input?.pririmex ?: false
        )
    }
}
