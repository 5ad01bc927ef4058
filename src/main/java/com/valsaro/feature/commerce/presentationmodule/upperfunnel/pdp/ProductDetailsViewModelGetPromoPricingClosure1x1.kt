/*
 * Collects promo-pricing results for the product details view model. A successful PromoPricingSku
 * goes to one callback object, and an ApiError goes through the model's global error handler along
 * with two more callback objects.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingSku
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailsViewModelGetPromoPricingClosure1x1(private val model: ProductDetailsViewModel) : FlowCollector<DataResult<PromoPricingSku, ApiError>> {
    override suspend fun emit(value: DataResult<PromoPricingSku, ApiError>) {
        // Each callback object wraps the same model, so both the success path and the error path
        // act on one shared view model state.
        value.onSuccess(ProductDetailsViewModelGetPromoPricingClosure1x1x1(model))
            .onError(model.globalErrorHandler, ProductDetailsViewModelGetPromoPricingClosure1x1x2(model), ProductDetailsViewModelGetPromoPricingClosure1x1x3(model))
    }
}
