/*
 * Gson target for the allowed_list configuration; @Keep keeps the JSON-matching field names from
 * being renamed or removed by shrinking.
 */
package com.valsaro.pr.mytmobile.deeplink.config

import androidx.annotation.Keep

@Keep
data class AllowedListModel(
    val web: Web,
    val phone: Phone
) {
    @Keep
    data class Web(
        val domain_allowed_list: List<String>?,
        val domain_header_enrichment_allowed_list: List<String>?,
        val enabled: Boolean?
    )

    @Keep
    data class Phone(
        val phonenumbers_allowed_list: List<String>?,
        val enabled: Boolean?
    )
}
