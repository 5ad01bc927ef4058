/*
 * Converts an optional URL DTO into ApiUrls, using a second set of default base URLs.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.utils.Mapper

/**
 * map always returns non-null ApiUrls, even when the input is null.
 */
object ApiUrlUnAuthMapper : Mapper<ApiUrlsDto?, ApiUrls?> {
    override fun map(input: ApiUrlsDto?): ApiUrls {
        // Only eight fields read the input. ccpa, gateway and xecm are always set to empty
        // strings, whatever the DTO contains, which differs from ApiUrlAuthMapper.
        return ApiUrls(
            apigee = input?.apigee ?: "https://casi.example/",
            braavos = input?.braavos ?: "",
            cardengine = input?.cardengine ?: "https://casi.example/dab/card-engine-unauth/",
            heimdall = input?.heimdall ?: "https://casi.example/dab/heimdall-unauth/",
            orchestrator = input?.orchestrator ?: "https://casi.example/dab/orchestrator-unauth/",
            vasp = input?.vasp ?: "https://vasp.example/",
            union = input?.union ?: "https://devstg-api.example/",
            sales = input?.sales ?: "https://adn.example/dabckn-shop-gateway/prd/",
            ccpa = "",
            gateway = "",
            xecm = "",
        )
    }
}
