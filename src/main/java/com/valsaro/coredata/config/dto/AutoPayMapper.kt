/*
 * Converts optional AutoPay config into AutoPayConfigData, where both CTA flags are always
 * non-null.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.AutoPayConfigData
import com.valsaro.coredata.utils.Mapper

object AutoPayMapper : Mapper<AutoPayDto?, AutoPayConfigData> {
    override fun map(input: AutoPayDto?): AutoPayConfigData {
        // A null input or an omitted flag yields true, so a null input enables both CTAs.
        return AutoPayConfigData(
            manageCtaEnabled = input?.manageCtaEnabled ?: true,
            reenrollCtaEnabled = input?.reenrollCtaEnabled ?: true
        )
    }
}
