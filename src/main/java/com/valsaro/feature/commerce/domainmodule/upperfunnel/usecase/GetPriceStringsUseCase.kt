/*
 * Contract for turning ProductPricing plus ProductDetailStrings into PriceStrings; the
 * implementation shown, GetPriceStringsUseCaseImpl, is marked deprecated in favor of
 * GetPriceStringsFromPromoPricingUseCase.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductDetailStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductPricing
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.PriceStrings

interface GetPriceStringsUseCase {
    operator fun invoke(
        prices: ProductPricing,
        productDetailStrings: ProductDetailStrings,
    ): PriceStrings
}
