/*
 * Wires the commerce cart and checkout feature into Koin: repositories, use cases and view models
 * are declared so any of them can be requested by type, and Koin builds the constructor graph on
 * demand. Nothing is created when the module loads; each definition runs when first requested, and
 * every constructor parameter is resolved by its type from whatever modules are loaded alongside
 * this one. Singletons share state for the life of the container, factories give each caller a
 * fresh object, and view models live with their screen's ViewModelStore.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.cart.repository.CustomerAccountRepositoryImpl
import com.valsaro.feature.commerce.datamodule.cart.repository.ProfileRepositoryImpl
import com.valsaro.feature.commerce.datamodule.checkout.repository.CheckoutRepositoryImpl
import com.valsaro.feature.commerce.datamodule.oauth.repository.OauthRepositoryImpl
import com.valsaro.feature.commerce.datamodule.repositoryimpl.CommerceGlobalRepositoryImpl
import com.valsaro.feature.commerce.datamodule.shopeligibility.repository.ShopEligibilityRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.aal.usecase.SavePortInDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.AALEligibleErrorUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.DeviceConnectionChargeAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddressesScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAgreementAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetConsentPdfContentUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.SaveFileUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.repository.DocumentsRepository
import com.valsaro.feature.commerce.datamodule.checkout.repository.DocumentsRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetCartScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditShippingAddressAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditShippingMethodAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditTradeInAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEstimatedTaxContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetImeiValidationScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetOrderConfirmationAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetPlaceOrderScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductDetailAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductReviewAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductSpecificationAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetPurchaseSummaryAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetRatePlanScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddPlanToCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartNewLineUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AgreementAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartQuotesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerAccountUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetGeoCoderUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscriberUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSubscribersUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.OrderConfirmationAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.PlaceOrderAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.RemoveFromCartUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AgreementUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetPlanUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetSelectedShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakeOrderUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.UpdateShippingOptionUseCase
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProductToCartUseCaseImpl
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.ClearTradeInRepositoryUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.SetIsTradeInDeviceRemovedUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.AddressesViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.CartDataLayerDemoViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.CartViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.EditShippingMethodBottomSheetViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.PPUAddressViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.PurchaseSummaryViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.StorePickUpViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.DCCBottomSheetViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.EstimatedTaxBottomSheetViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition.PolicyTermsConditionViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ReviewWebViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.SpecificationViewModel

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Declaration order inside the block does not matter, since lookups happen at request time; a type
 * that no loaded module provides fails with Koin's missing-definition exception only when
 * something first asks for it.
 */
val cartModule = module {
    // Bound by the CartRepository interface, so consumers ask for that type and receive the single
    // instance the supplied definition builds; changing the implementation only touches that
    // definition.
    single<CartRepository>(definition = CartModuleCartModuleClosure1x1)
    // The second argument of factoryOf and singleOf is Koin's definition-options block, where
    // options such as extra bound types or a qualifier can be set. This repository is a factory,
    // unlike those that follow, so each dependent gets its own instance and no state is shared
    // through it.
    factoryOf(::CustomerAccountRepositoryImpl, CartModuleCartModuleClosure1x3)
    // From here through OauthRepositoryImpl the repositories are singletons: one instance per Koin
    // container, so any data they cache is seen by every use case and view model depending on
    // them.
    singleOf(::CheckoutRepositoryImpl, CartModuleCartModuleClosure1x5)
    singleOf(::ProfileRepositoryImpl, CartModuleCartModuleClosure1x7)
    singleOf(::CommerceGlobalRepositoryImpl, CartModuleCartModuleClosure1x9)
    singleOf(::ShopEligibilityRepositoryImpl, CartModuleCartModuleClosure1x11)
    singleOf(::OauthRepositoryImpl, CartModuleCartModuleClosure1x13)

    // Most use cases are factories, built afresh for each injection so they carry nothing between
    // callers.
    factoryOf(::GetImeiValidationScreenAemContentUseCase)
    factoryOf(::GetEditShippingMethodAemContentUseCase)
    factoryOf(::GetEditShippingAddressAemContentUseCase)
    factoryOf(::GetOrderConfirmationAemContentUseCase)
    factoryOf(::GetRatePlanScreenAemContentUseCase)
    factoryOf(::AALEligibleErrorUseCase)
    factoryOf(::GetPlaceOrderScreenAemContentUseCase)
    factoryOf(::GetProductReviewAemContentUseCase)
    // The only use-case factory that also passes an options block, which is where any extra lookup
    // type for the implementation class would be declared.
    factoryOf(::AddProductToCartUseCaseImpl, CartModuleCartModuleClosure1x23)
    factoryOf(::GetCartUseCase)
    factoryOf(::GetCartQuotesUseCase)
    factoryOf(::GetCartScreenAemContentUseCase)
    // A singleton captures its constructor dependencies once, at first creation; any
    // factory-scoped dependency it takes is then the same object for its whole life rather than a
    // fresh one per use.
    singleOf(::GetCustomerAccountUseCase)
    factoryOf(::GetCustomerProfileUseCase)
    factoryOf(::UpdateCustomerProfileUseCase)
    factoryOf(::GetCachedCartIdUseCase)
    factoryOf(::GetProductDetailAemContentUseCase)
    factoryOf(::GetAddressesScreenAemContentUseCase)
    factoryOf(::GetShippingOptionsUseCase)
    factoryOf(::GetSelectedShippingOption)

    factoryOf(::ClearTradeInRepositoryUseCase)
    factoryOf(::SetIsTradeInDeviceRemovedUseCase)
    factoryOf(::MakeOrderUseCase)
    factoryOf(::GetCartReviewScreenContentUseCase)
    // These three are shared singletons, so anything they keep between calls is visible to every
    // consumer; switching one to factoryOf would end that sharing.
    singleOf(::GetSubscribersUseCase)
    singleOf(::GetSubscriberUseCase)
    singleOf(::GetCustomerShopEligibilityUseCase)
    factoryOf(::GetCommerceTokenUseCase)
    factoryOf(::GetProfileAddressByTypeUseCase)
    factoryOf(::GetGeoCoderUseCase)
    // A singleton unlike the surrounding use cases, so whatever it holds persists for every caller
    // until the Koin container is closed.
    singleOf(::GetProductDetailsUseCase)
    factoryOf(::AgreementUseCase)
    factoryOf(::GetAgreementAemContentUseCase)
    factoryOf(::GetConsentPdfContentUseCase)
    factoryOf(::SaveFileUseCase)
    // An explicit lambda is used so the binding type is the DocumentsRepository interface; the
    // implementation takes no arguments, needs nothing from the graph, and is created lazily on
    // first request.
    single<DocumentsRepository> { DocumentsRepositoryImpl() }
    factoryOf(::GetProductSpecificationAemContentUseCase)
    factoryOf(::GetEditTradeInAemContentUseCase)
    factoryOf(::GetPlanUseCase)
    // These are distinct factory types with no options block; Koin resolves by exact type, so
    // asking for one never yields the other.
    factoryOf(::AddToCartUseCase)
    factoryOf(::AddToCartNewLineUseCase)
    factoryOf(::SavePortInDetailsUseCase)
    factoryOf(::UpdateShippingOptionUseCase)
    factoryOf(::AddPlanToCartUseCase)
    factoryOf(::GetCachedLineIdUseCase)
    factoryOf(::RemoveFromCartUseCase)
    factoryOf(::GetEstimatedTaxContentUseCase)
    factoryOf(::GetCartScreenAemContentUseCase)
    factoryOf(::DeviceConnectionChargeAemContentUseCase)
    factoryOf(::GetPurchaseSummaryAemContentUseCase)
    factoryOf(::SaveEditShippingAddressDetailsUseCase)
    // The only analytics use case kept as a singleton; the three analytics builders below are
    // factories and share no state.
    singleOf(::CartAnalyticsParamsUseCase)
    factoryOf(::OrderConfirmationAnalyticsParamsUseCase)
    factoryOf(::AgreementAnalyticsUseCase)
    factoryOf(::PlaceOrderAnalyticsParamsUseCase)
    // viewModelOf lets Koin create each view model through its owning ViewModelStoreOwner: the
    // same instance returns to that owner across configuration changes and is cleared with it, and
    // its dependencies are resolved from the definitions above at creation.
    viewModelOf(::CartDataLayerDemoViewModel)
    // Any factory dependency is a new object per view model, while any singleton dependency is the
    // same object every view model receives.
    viewModelOf(::CartViewModel)
    viewModelOf(::ReviewWebViewModel)
    viewModelOf(::EditShippingMethodBottomSheetViewModel)
    viewModelOf(::AddressesViewModel)
    viewModelOf(::PPUAddressViewModel)
    viewModelOf(::PolicyTermsConditionViewModel)
    viewModelOf(::SpecificationViewModel)
    viewModelOf(::DCCBottomSheetViewModel)
    viewModelOf(::EstimatedTaxBottomSheetViewModel)
    viewModelOf(::PurchaseSummaryViewModel)
    viewModelOf(::StorePickUpViewModel)
}
