/*
 * Turns an optional mandatory-update DTO into MandatoryUpdateConfigData with every field non-null,
 * substituting a fixed default for each field that is missing or when the whole DTO is null.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.MandatoryUpdateConfigData
import com.valsaro.coredata.utils.Mapper

object MandatoryUpdateMapper : Mapper<MandatoryUpdateDto?, MandatoryUpdateConfigData>{
    /**
     * with(input) makes this the nullable DTO, so each field reads through this?. and a null input
     * produces the full default set, with enabled false.
     */
    override fun map(input: MandatoryUpdateDto?): MandatoryUpdateConfigData = with(input) {
        // Defaults apply per field, so a DTO that sets only enabled keeps every other value,
        // including the version codes 0 and stale days -1, at its default.
        MandatoryUpdateConfigData(
            enabled = this?.enabled ?: false,
            upgradeByDate = this?.upgradeByDate ?: "2021-12-01T17:01:05.000Z",
            url = this?.url ?: "https://play.google.com/store/apps/details?id=com.valsaro.pr.mytmobile",
            versionCode = this?.versionCode ?: 80500,
            minSDK = this?.minSDK ?: 23,
            ctaTitle = this?.ctaTitle ?: "Update to the latest version",
            title = this?.title ?: "It's time for an update!",
            description = this?.description ?: "We would hate for you to miss out on the latest and greatest from Acme, " +
                    "so please update your app today.",
            forceUpdateVersionCode = this?.forceUpdateVersionCode ?: 0,
            flexibleUpdateVersionCode = this?.flexibleUpdateVersionCode ?: 0,
            flexibleUpdateStaleMaxDays = this?.flexibleUpdateStaleMaxDays ?: -1
        )
    }
}
