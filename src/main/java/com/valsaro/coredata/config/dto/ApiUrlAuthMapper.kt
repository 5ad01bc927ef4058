/*
 * Converts an optional URL DTO into ApiUrls, falling back to a fixed base URL for each null field.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.utils.Mapper

/**
 * map returns a non-null ApiUrls for every input, null included.
 */
object ApiUrlAuthMapper : Mapper<ApiUrlsDto?, ApiUrls?> {
    override fun map(input: ApiUrlsDto?): ApiUrls {
        // Each field is resolved on its own, so a DTO that sets only gateway keeps the defaults
        // for the other ten. braavos alone falls back to an empty string.
        return ApiUrls(
            apigee = input?.apigee ?: "https://core-api.example/",
            braavos = input?.braavos ?: "",
            cardengine = input?.cardengine ?: "https://core-api.example/dab/card-engine/",
            ccpa = input?.ccpa ?: "https://core-api.example/",
            gateway = input?.gateway ?: "https://core-api.example/dab/gateway/",
            heimdall = input?.heimdall ?: "https://core-api.example/dab/heimdall/",
            orchestrator = input?.orchestrator ?: "https://core-api.example/dab/orchestrator/",
            vasp = input?.vasp ?: "https://vasp.example/",
            union = input?.union ?: "https://devstg-api.example/",
            sales = input?.sales ?: "https://npe-adn.example/dabckn-shop-gateway/",
            xecm = input?.xecm ?: "https://adn.example/dmngmn-generate-agreement-v4/prd01/"
        )
    }
}
