/*
 * Turns an optional cart config DTO into PersistentCartConfigData and fills each missing address
 * with built-in English and Spanish values.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.LanguageModel
import com.valsaro.coredata.config.model.PersistentCartConfigData
import com.valsaro.coredata.utils.Mapper

object PersistentCartConfigMapper : Mapper<PersistentCartConfigDto?, PersistentCartConfigData> {
    /**
     * A null input counts as every field missing. Fallback works per field, so a DTO with only
     * cartUrl keeps that value and gets the default netauth address.
     */
    override fun map(input: PersistentCartConfigDto?): PersistentCartConfigData {
        // The result always has both addresses set, whatever the input.
        return PersistentCartConfigData(
            cartUrl = input?.cartUrl ?: LanguageModel(
                en = "https://carrier.example/app/shop/webview?auth=login&url=https://www.carrier.example/cart",
                es = "https://carrier.example/app/shop/webview?auth=login&url=https://es.carrier.example/cart"
            ),
            netauthCartUrl = input?.netauthCartUrl ?: LanguageModel(
                en = "https://carrier.example/app/shop/webview?auth=login&url=https://www.carrier.example/cart?netAuth=true",
                es = "https://carrier.example/app/shop/webview?auth=login&url=https://es.carrier.example/cart?netAuth=true"
            )
        )
    }
}
