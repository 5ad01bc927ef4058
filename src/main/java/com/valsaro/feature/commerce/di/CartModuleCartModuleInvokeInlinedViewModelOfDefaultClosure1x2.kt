/*
 * Builds the CartViewModel, the largest of these factories, by resolving a SavedStateHandle and
 * twenty-one use cases and services from the given scope. Each one is passed to its named
 * constructor parameter, and the view model is returned typed as ViewModel. Like the other
 * factories, this class carries no state between calls. The resolved instances are passed straight
 * through, so their lifetimes are whatever their own scope definitions give them.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductDetailAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.ClearSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartQuotesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.RemoveFromCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateShippingAddressesUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.InventoryUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.RemoveProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.UpdateShippingOptionUseCase
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSelectedCartStateUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSelectedProtectionPlanUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.CartViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements the same (Scope, ParametersHolder) -> ViewModel shape as the other cart factories, so
 * it can be swapped for any of them wherever that function type is expected.
 */
class CartModuleCartModuleInvokeInlinedViewModelOfDefaultClosure1x2 : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The SavedStateHandle is the first argument, so it is resolved first. It must be obtainable
     * from this scope when invoke runs, otherwise scope.get throws before any use case is looked
     * up. Every later lookup fails the whole construction in the same way.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Several parameter names differ from their bound types. updateShippingOptionsUseCase
        // takes UpdateShippingOptionUseCase, updateAddressesUseCase takes
        // UpdateShippingAddressesUseCase, and getProductDetailAemContentUseCase takes
        // GetProductDetailAemContentUseCase. GetShippingOptionsUseCase here is the cart-package
        // type, the same one StorePickUpViewModel receives. When editing this list, match each
        // name to the type it takes rather than relying on the name.
        return CartViewModel(
            savedStateHandle = scope.get<SavedStateHandle>(),
            getCustomerProfileUseCase = scope.get<GetCustomerProfileUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>(),
            saveEditShippingAddressDetailsUseCase = scope.get<SaveEditShippingAddressDetailsUseCase>(),
            getCachedCartIdUseCase = scope.get<GetCachedCartIdUseCase>(),
            removeFromCartUseCase = scope.get<RemoveFromCartUseCase>(),
            getCartQuotesUseCase = scope.get<GetCartQuotesUseCase>(),
            getCartReviewContentUseCase = scope.get<GetCartReviewContentUseCase>(),
            updateShippingOptionsUseCase = scope.get<UpdateShippingOptionUseCase>(),
            removeProtectionPlanUseCase = scope.get<RemoveProtectionPlanUseCase>(),
            cartAnalyticsParamsUseCase = scope.get<CartAnalyticsParamsUseCase>(),
            analyticsCommonParamsUseCase = scope.get<AnalyticsCommonParamsUseCase>(),
            inventoryUseCase = scope.get<InventoryUseCase>(),
            saveSelectedStoreUseCase = scope.get<SaveSelectedStoreUseCase>(),
            clearSelectedStoreUseCase = scope.get<ClearSelectedStoreUseCase>(),
            updateAddressesUseCase = scope.get<UpdateShippingAddressesUseCase>(),
            getShippingOptionsUseCase = scope.get<GetShippingOptionsUseCase>(),
            getProductPromoPricingUseCase = scope.get<GetProductPromoPricingUseCase>(),
            getProductDetailAemContentUseCase=  scope.get<GetProductDetailAemContentUseCase>(),
            saveSelectedProtectionPlanUseCase =scope.get<SaveSelectedProtectionPlanUseCase>(),
            saveSelectedCartStateUseCase = scope.get<SaveSelectedCartStateUseCase>(),
            getEditShippingAddressDetailsUseCase = scope.get<GetEditShippingAddressDetailsUseCase>()
        )
    }
}
