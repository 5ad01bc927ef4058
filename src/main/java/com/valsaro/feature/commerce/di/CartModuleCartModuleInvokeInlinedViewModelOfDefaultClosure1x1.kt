/*
 * Builds the CartDataLayerDemoViewModel from fifteen dependencies. Each dependency is resolved by
 * type from the given Koin Scope and passed to its named constructor parameter. Because the class
 * implements Function2<Scope, ParametersHolder, ViewModel>, it can be used wherever a (Scope,
 * ParametersHolder) -> ViewModel factory is expected, and the caller receives the result typed
 * only as ViewModel.
 */
package com.valsaro.feature.commerce.di

import androidx.lifecycle.ViewModel

import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartQuotesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerAccountUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscribersUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateShippingAddressesUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetSelectedShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakeOrderUseCase
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.CartDataLayerDemoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The class holds no state, so one instance can serve any number of creations, and each call
 * builds a fresh view model from whatever the scope resolves at that moment.
 */
class CartModuleCartModuleInvokeInlinedViewModelOfDefaultClosure1x1 :
    Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Named arguments are evaluated in the order written, so dependencies are resolved top to
     * bottom. If any of the fifteen types has no definition in the scope, scope.get throws and no
     * view model is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Two bindings do not match their parameter names. The selected shipping option comes from
        // the GetSelectedShippingOption type, and the profile addresses come from
        // GetProfileAddressByTypeUseCase. Changing either parameter therefore means changing a
        // different binding. GetShippingOptionsUseCase here is the checkout-package type.
        return CartDataLayerDemoViewModel(
            getCartUseCase = scope.get<GetCartUseCase>(),
            getCartQuotesUseCase = scope.get<GetCartQuotesUseCase>(),
            getCustomerAccountUseCase = scope.get<GetCustomerAccountUseCase>(),
            getCustomerProfileUseCase = scope.get<GetCustomerProfileUseCase>(),
            updateShippingAddressesUseCase = scope.get<UpdateShippingAddressesUseCase>(),
            getShippingOptionsUseCase = scope.get<GetShippingOptionsUseCase>(),
            getSelectedShippingOptionUseCase = scope.get<GetSelectedShippingOption>(),
            makeOrderUseCase = scope.get<MakeOrderUseCase>(),
            getCartReviewScreenContentUseCase = scope.get<GetCartReviewScreenContentUseCase>(),
            getSubscribersUseCase = scope.get<GetSubscribersUseCase>(),
            getCustomerShopEligibilityUseCase = scope.get<GetCustomerShopEligibilityUseCase>(),
            addToCartUseCase = scope.get<AddToCartUseCase>(),
            getCommerceTokenUseCase= scope.get<GetCommerceTokenUseCase>(),
            getProfileAddressesUseCase = scope.get<GetProfileAddressByTypeUseCase>(),
            globalErrorHandler = scope.get<GlobalErrorHandler>()
        )
    }
}
