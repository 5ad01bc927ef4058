/*
 * Turns an optional domain-list DTO into WebListConfigData, filling either list from a hard-coded
 * set when the DTO or that field is null.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.WebListConfigData
import com.valsaro.coredata.utils.Mapper

object WebListConfigDataMapper : Mapper<WebListConfigDataDto?, WebListConfigData> {
    /**
     * Only null triggers a fallback: an empty list from config is kept, and each of the two lists
     * falls back independently.
     */
    override fun map(input: WebListConfigDataDto?): WebListConfigData {
        // Fall back to the built-in domain lists when the config omits them
        return WebListConfigData(
            input?.domainAllowedList ?: listOf(
                ".carrier.example", ".carrier-net.example",
                ".docusign.net", ".web2go.com", ".docusign.net", ".docusign.com", ".carrier-money.example",
                ".carrier-rewards.example", ".carrier-digital.example", ".carrier-travel.example", ".carrier-short.example"
            ),
            input?.domainHeaderEnrichmentAllowedList ?: listOf(
                ".carrier.example",
                ".carrier-money.example", ".carrier-travel.example", ".carrier-short.example"
            )
        )
    }
}
