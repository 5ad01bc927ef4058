/*
 * Builds a ProductDetailsViewModel for Koin from one caller-supplied NavBackStackEntry and
 * nineteen dependencies resolved by type from the calling scope. Parameter index 0 must hold the
 * back stack entry, and only its SavedStateHandle is handed on to the view model. Every dependency
 * is first resolved into a local and then passed to the constructor in the constructor's own
 * positional order. If any of these types has no definition in the scope, Koin throws before the
 * view model is created.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductDetailAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductDetailStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProductToCartUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetCustomerLineDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetLineUpgradeDataUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductInformationUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ShippingDateEstimateUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ProductDetailsViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.ApplyUserDeviceSelectionsUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.GetProductDetailsForAnalyticsUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.NavigateFromPdpUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x145 :
    Function2<Scope, ParametersHolder, ProductDetailsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductDetailsViewModel {
        // elementAt reads by position, so the caller must pass the NavBackStackEntry first.
        // Passing nothing, or another type at index 0, makes resolution fail before the view model
        // is built.
        val navigationBackStackEntry: NavBackStackEntry = parameters.elementAt(0, NavBackStackEntry::class)
        // The handle belongs to that back stack entry. The view model therefore sees that
        // destination's navigation arguments and the state saved under it, which SavedStateHandle
        // restores after process recreation.
        val savedStateHandle: SavedStateHandle = navigationBackStackEntry.savedStateHandle

        // Unqualified get calls match definitions by type alone. The order of these calls does not
        // set the argument positions below.
        val applyUserDeviceSelectionsUseCase: ApplyUserDeviceSelectionsUseCase = scope.get()
        val productDetailStrings: ProductDetailStrings = scope.get()
        val reviewsStrings: ReviewsStrings = scope.get()
        val shippingDateEstimateUseCase: ShippingDateEstimateUseCase = scope.get()
        val reviewsRepository: ReviewsRepository = scope.get()
        val globalErrorHandler: GlobalErrorHandler = scope.get()
        val navigateFromPdpUseCase: NavigateFromPdpUseCase = scope.get()
        val getProductInformationUseCase: GetProductInformationUseCase = scope.get()
        val getSelectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase = scope.get()
        val getTradeInDeviceUseCase: GetTradeInDeviceUseCase = scope.get()
        val getCustomerLineDetailsUseCase: GetCustomerLineDetailsUseCase = scope.get()
        val getProductPromoPricingUseCase: GetProductPromoPricingUseCase = scope.get()
        val pdpAnalyticsParamsUseCase: PDPAnalyticsParamsUseCase = scope.get()
        val commerceGlobalRepository: CommerceGlobalRepository = scope.get()
        val getProductDetailAemContentUseCase: GetProductDetailAemContentUseCase = scope.get()
        val addProductToCartUseCase: AddProductToCartUseCase = scope.get()
        val tradeInAnalyticsParamsUseCase: TradeInAnalyticsParamsUseCase = scope.get()
        val getProductDetailsForAnalyticsUseCase: GetProductDetailsForAnalyticsUseCase = scope.get()
        val getLineUpgradeDataUseCase: GetLineUpgradeDataUseCase = scope.get()

        // Arguments follow the constructor's parameter order, not the resolution order above. For
        // example, addProductToCartUseCase comes second and commerceGlobalRepository sits after
        // tradeInAnalyticsParamsUseCase, so reorder this list only together with the constructor.
        return ProductDetailsViewModel(
            savedStateHandle,
            addProductToCartUseCase,
            applyUserDeviceSelectionsUseCase,
            productDetailStrings,
            reviewsStrings,
            shippingDateEstimateUseCase,
            reviewsRepository,
            globalErrorHandler,
            navigateFromPdpUseCase,
            getProductInformationUseCase,
            getSelectedTradeInDeviceUseCase,
            getTradeInDeviceUseCase,
            getCustomerLineDetailsUseCase,
            getProductPromoPricingUseCase,
            pdpAnalyticsParamsUseCase,
            getProductDetailAemContentUseCase,
            tradeInAnalyticsParamsUseCase,
            commerceGlobalRepository,
            getProductDetailsForAnalyticsUseCase,
            getLineUpgradeDataUseCase
        )
    }
}
