/*
 * Converts an optional URL DTO to IDPConfigUrls, filling each missing URL with an empty string.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.IDPConfigUrls
import com.valsaro.coredata.utils.Mapper

object IdpConfigUrlMapper : Mapper<IDPConfigUrlsDto?, IDPConfigUrls> {
    /**
     * A null input yields all three URLs as empty strings.
     */
    override fun map(input: IDPConfigUrlsDto?) = IDPConfigUrls(
        idpInAppDeniedUrl = input?.idpInAppDeniedUrl ?: "",
        idpRestrictedUrl = input?.idpRestrictedUrl ?: "",
        idpFuturePurchaseUrl = input?.idpFuturePurchaseUrl ?: ""
    )
}
