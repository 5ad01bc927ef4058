/*
 * Fills a Koin module with the commerce feature's definitions when invoked on it, each keyed by
 * its type and, where given, a qualifier. Definitions take three shapes: a closure object passed
 * as the definition and reused for every resolution; an inline lambda calling a constructor with
 * get() or androidContext(); and a lambda that builds a fresh closure per resolution, runs it with
 * the resolving scope and the caller's parameters, and casts the result. No dependency is resolved
 * while registering, so order matters only where one type is declared twice and the later
 * declaration replaces the earlier one.
 */
package com.valsaro.feature.commerce.di

import com.valdelio.bvandroidsdk.BVConversationsClient
import com.valdelio.bvandroidsdk.BVSDK
import com.valsaro.core.common.DefaultDispatcherProvider
import com.valsaro.core.common.DispatcherProvider
import com.valsaro.feature.commerce.datamodule.aem.repository.AemContentRepositoryImpl
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ShippingAddressRepositoryImpl
import com.valsaro.feature.commerce.datamodule.cart.repository.ProtectionPlanRepositoryImpl
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.ConsentRepositoryImpl
import com.valsaro.feature.commerce.datamodule.checkout.repository.AddressValidationRepositoryImpl
import com.valsaro.feature.commerce.datamodule.checkout.repository.ConsentPdfRepositoryImpl
import com.valsaro.feature.commerce.datamodule.checkout.repository.FingerPrintRepositoryImpl
import com.valsaro.feature.commerce.datamodule.lineupgrade.repository.LineUpgradeRepositoryImpl
import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.DeviceConditionDetailsRepositoryImpl
import com.valsaro.feature.commerce.datamodule.pdp.repository.ProductOptionsRepositoryImpl
import com.valsaro.feature.commerce.datamodule.portin.repository.PortInRepositoryImpl
import com.valsaro.feature.commerce.datamodule.promopricing.repository.ProductPromoPricingRepositoryImpl
import com.valsaro.feature.commerce.datamodule.plp.repository.ProductListRepositoryImpl
import com.valsaro.feature.commerce.datamodule.repositoryimpl.CommerceGlobalRepositoryImpl
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.DeviceConditionDetailsRepositoryStub
import com.valsaro.feature.commerce.datamodule.reviews.remote.rest.ValdeLioReviewsRepository
import com.valsaro.feature.commerce.datamodule.tradein.repository.TradeInDevicesRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetPortInDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.FindInSettingBottomSheetAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddTradeInDeviceScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddUnknownDeviceDetailScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemTradeInQuestionsContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetDeviceConditionFAQContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetModelStorageBottomSheetAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInFullPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInFMVPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInNoPromotionalAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInVerifyDeviceScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.HowTradeInWorksAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.OutstandingBottomSheetAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.aal.StoreAnalyticsEventsManager
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.AddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.model.PPUAddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.model.VerifyShippingAddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddressRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddAddressAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.ClearSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedIsEipOrderUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCartReviewContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetEditShippingAddressDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetFinancialEstimateUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedE911AddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedShippingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetShippingOptionsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedE911AddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedShippingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateAuditRecordsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdatePPUAndE911AddressesUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.UpdateShippingAddressesUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentPdfRepository
import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentRepository
import com.valsaro.feature.commerce.domainmodule.checkout.repository.FingerPrintRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetFingerPrintUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetPlanUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.InventoryUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakeOrderUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.MakePaymentUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.PlaceOrderUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.RemoveProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.ValidateAddressUseCase
import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStore
import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStoreImpl
import com.valsaro.feature.commerce.domainmodule.featureflag.ShowPdpNonSlice1Features
import com.valsaro.feature.commerce.domainmodule.featureflag.ShowPdpNonSlice1FeaturesInProd
import com.valsaro.feature.commerce.domainmodule.landing.usecase.GetLandingScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.landing.usecase.LandingAnalyticsEventsUseCase
import com.valsaro.feature.commerce.domainmodule.lineupgrade.repository.LineUpgradeRepository
import com.valsaro.feature.commerce.domainmodule.lineupgrade.usecase.GetLineUpgradeUseCase
import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductListScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductListUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductPricingUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetSelectedFilterItemsUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.PlpAnalyticsEventsUseCase
import com.valsaro.feature.commerce.domainmodule.portin.usecase.ValidatePortInUseCase
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.promopricing.usecase.GetProductPromoPricingUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductDetailStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ReviewsStrings
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProtectionPlanAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.AddProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.DeclineProtectionPlanAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetCustomerLineDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDefaultTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDeviceConditionQuestionsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetLineUpgradeDataUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetP360ContentUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductInformationUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlansUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteForTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetQuoteUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedCartStateUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSubscriberUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceBrandsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceByImeiUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceCarriersUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceColorsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceModelsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceStoragesUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetTradeInDevicesUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.P360ReportAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PromotionsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSelectedCartStateUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSelectedProtectionPlanUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveSubscriberUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SearchTradeInDeviceEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ShippingDateEstimateUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.TradeInAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.ClearCommerceDataUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.ClearShoppingExperienceDataUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetDeviceSkuFromMemoryUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentBillingAddressUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetPaymentCardMetadataUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.GetShoppingSessionIdUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.SaveDeviceSkuInMemoryUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.SavePaymentCardMetadataUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.SaveSelectedLineUpgradeUseCase
import com.valsaro.feature.commerce.domainmodule.usecases.SaveShoppingSessionIdUseCase
import com.valsaro.feature.commerce.presentationmodule.CommerceFeatureViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.AddressesViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.EditAddressViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.VerifyShippingAddressViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.WhatIsTradeInBalanceBottomSheetViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition.AgreementWebViewModel
import com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition.PolicyTermsConditionViewModel
import com.valsaro.feature.commerce.presentationmodule.checkout.CheckoutViewModel
import com.valsaro.feature.commerce.presentationmodule.checkout.OrderConfirmationViewModel
import com.valsaro.feature.commerce.presentationmodule.checkout.OrderConfirmationWebLinkViewModel
import com.valsaro.feature.commerce.presentationmodule.checkout.placeorder.PlaceOrderViewModel
import com.valsaro.feature.commerce.presentationmodule.landing.LandingViewModel
import com.valsaro.feature.commerce.presentationmodule.landing.LandingWebViewModel
import com.valsaro.feature.commerce.presentationmodule.landing.addaline.AddaLineViewModel
import com.valsaro.feature.commerce.presentationmodule.landing.lineupgrade.ChooseLineToUpgradeViewModel
import com.valsaro.feature.commerce.presentationmodule.plp.ProductListViewModel
import com.valsaro.feature.commerce.presentationmodule.protectionplan.ProtectionPlanViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen.TradeInQuestionnaireViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen.DeviceConditionDetailsViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionFAQScreen.DeviceConditionFAQWebViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen.EditTradeInDeviceViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.howTradeinWorksNavigation.HowTradeInWorksViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition.VerifyTradeInDeviceConditionViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion.VerifyTradeInPromotionViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice.AddUnknownDeviceDetailsViewModel
import com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei.AddUnknownDeviceImeiViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.CommerceDebugMenuViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.FindInSettingBottomSheetViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.ModelStorageBottomSheetViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ProductDetailsViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.SpecificationViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews.ReviewsViewModel
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.ApplyUserDeviceSelectionsUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.GetProductDetailsForAnalyticsUseCase
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.NavigateFromPdpUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named

/**
 * Body of [commerceModule]: registers every commerce definition held in the numbered closure
 * objects of this package. Repository implementations are singles bound to their interfaces,
 * view models are created per owner, everything else is a factory or a single as its closure
 * says. The stub DeviceConditionDetailsRepository is kept under the "-mock" qualifier that
 * DeviceConditionDetailsViewModel asks for.
 */
internal object CommerceModuleCommerceModuleClosure : (Module) -> Unit {

    /**
     * Takes the Module as its only input, and each call below only records a definition, so a
     * missing dependency surfaces when that type is first requested rather than here.
     */
    override fun invoke(module: Module) {
        // The only repository here declared as a factory: every injection of ReviewsRepository
        // gets a new instance from the closure, so unlike the single repositories it shares no
        // state between injectors.
        module.factory<ReviewsRepository>(definition = CommerceModuleCommerceModuleClosure1x1)
        // Koin keys this by type plus this exact qualifier string, so it sits beside the
        // unqualified single of the same interface further down. A plain get of
        // DeviceConditionDetailsRepository never reaches this one, and a typo in the string fails
        // resolution.
        module.single<DeviceConditionDetailsRepository>(qualifier = named("DeviceConditionDetailsRepository-mock"), definition = CommerceModuleCommerceModuleClosure1x10)
        // Closure objects are passed as they are, so one definition function serves every
        // resolution, and as a factory it still returns a new use case for each injection.
        module.factory<NavigateFromPdpUseCase>(definition = CommerceModuleCommerceModuleClosure1x104)
        // Get and save of the subscriber are separate factories, so a subscriber saved through one
        // instance can reach a later get only through a dependency both share.
        module.factory<GetSubscriberUseCase>(definition = CommerceModuleCommerceModuleClosure1x106)
        module.factory<SaveSubscriberUseCase>(definition = CommerceModuleCommerceModuleClosure1x107)
        // A new instance per injection, so nothing cached in the use case survives to the next
        // class that injects it.
        module.factory<GetDeviceConditionQuestionsUseCase>(definition = CommerceModuleCommerceModuleClosure1x108)
        // A factory, so every injection asks the closure again instead of fixing one instance for
        // the life of the app.
        module.factory<ShowPdpNonSlice1Features>(definition = CommerceModuleCommerceModuleClosure1x109)
        // Singles: one instance per started Koin application, built on the first request and then
        // shared by every class that injects the interface.
        module.single<ShippingAddressRepository>(definition = CommerceModuleCommerceModuleClosure1x11)
        // Shared by all injectors, so state kept in it lasts until Koin stops, not until a screen
        // closes.
        module.single<LineUpgradeRepository>(definition = CommerceModuleCommerceModuleClosure1x113)
        // Bound to the FingerPrintRepository interface only; asking for the implementation class
        // directly would not resolve this definition.
        module.single<FingerPrintRepository>(definition = CommerceModuleCommerceModuleClosure1x12)
        module.single<ConsentPdfRepository>(definition = CommerceModuleCommerceModuleClosure1x122)
        // Built with no arguments, so this repository takes nothing from the graph, and its single
        // instance lives until Koin stops.
        module.single<ConsentRepository>(definition = { ConsentRepositoryImpl() })
        // Factory: each class that injects CommerceAnalytics receives its own instance from the
        // closure.
        module.factory<CommerceAnalytics>(definition = CommerceModuleCommerceModuleClosure1x134)
        // viewModel definitions are factories that Koin's Android integration hands to a
        // ViewModelProvider, so one instance is kept per owner's ViewModelStore and reused across
        // configuration changes until that owner is cleared.
        module.viewModel<AddressesViewModel>(definition = CommerceModuleCommerceModuleClosure1x137)
        // EditAddressViewModel is its own key and shares nothing with AddressesViewModel except
        // singles both may inject.
        module.viewModel<EditAddressViewModel>(definition = CommerceModuleCommerceModuleClosure1x138)
        // Injecting with a shared owner such as an activity returns the same instance to every
        // fragment that asks with that owner.
        module.viewModel<VerifyShippingAddressViewModel>(definition = CommerceModuleCommerceModuleClosure1x139)
        module.viewModel<PolicyTermsConditionViewModel>(definition = CommerceModuleCommerceModuleClosure1x142)
        module.viewModel<SpecificationViewModel>(definition = CommerceModuleCommerceModuleClosure1x143)
        module.viewModel<AgreementWebViewModel>(definition = CommerceModuleCommerceModuleClosure1x144)
        // The closure object receives the scope and any parameters, and its return type is checked
        // at compile time, so no cast is applied here, unlike the wrapper form further down.
        module.viewModel<ProductDetailsViewModel>(definition = CommerceModuleCommerceModuleClosure1x145)
        module.viewModel<ReviewsViewModel>(definition = CommerceModuleCommerceModuleClosure1x146)
        module.viewModel<DeviceConditionDetailsViewModel>(definition = CommerceModuleCommerceModuleClosure1x150)
        // Whatever it holds lives as long as the owning ViewModelStore and is dropped when that
        // store is cleared.
        module.viewModel<CheckoutViewModel>(definition = CommerceModuleCommerceModuleClosure1x151)
        module.viewModel<CommerceDebugMenuViewModel>(definition = CommerceModuleCommerceModuleClosure1x152)
        module.viewModel<CommerceFeatureViewModel>(definition = CommerceModuleCommerceModuleClosure1x158)
        // One shared protection plan repository, so every plan use case that injects this
        // interface sees the same instance, whichever form its own definition takes.
        module.single<ProtectionPlanRepository>(definition = CommerceModuleCommerceModuleClosure1x160)
        // One BVConversationsClient for the whole Koin application, shared by every injector.
        module.single<BVConversationsClient>(definition = CommerceModuleCommerceModuleClosure1x18)
        // Replacing this binding, as a test module might, changes the dispatchers for every class
        // that injects DispatcherProvider.
        module.single<DispatcherProvider>(definition = CommerceModuleCommerceModuleClosure1x19)
        // Its place after the client has no effect on construction order, since singles are built
        // on first request, not during registration.
        module.single<BVSDK>(definition = CommerceModuleCommerceModuleClosure1x2)
        module.factory<ShippingDateEstimateUseCase>(definition = CommerceModuleCommerceModuleClosure1x20)
        module.factory<GetPlanUseCase>(definition = CommerceModuleCommerceModuleClosure1x21)
        module.factory<GetProfileAddressByTypeUseCase>(definition = CommerceModuleCommerceModuleClosure1x22)
        module.factory<GetEditShippingAddressDetailsUseCase>(definition = CommerceModuleCommerceModuleClosure1x25)
        // A shared product options repository, created once on first request.
        module.single<ProductOptionsRepository>(definition = CommerceModuleCommerceModuleClosure1x3)
        // Each get() is resolved by the matching parameter type of ProductListRepositoryImpl's
        // constructor, once, when the single is first requested. A missing definition for any of
        // the three fails that request with a resolution error rather than failing here.
        module.single<ProductListRepository>(definition = { ProductListRepositoryImpl(get(), get(), get()) })
        // GetSelectedStoreUseCase, SaveSelectedStoreUseCase and ClearSelectedStoreUseCase are each
        // declared twice in this block with different closures and no qualifier. The key is the
        // type alone, so one definition per type answers a get; under Koin's default of allowing
        // overrides, that is the later one.
        module.factory<GetSelectedStoreUseCase>(definition = CommerceModuleCommerceModuleClosure1x33)
        module.factory<SaveSelectedStoreUseCase>(definition = CommerceModuleCommerceModuleClosure1x34)
        module.factory<ClearSelectedStoreUseCase>(definition = CommerceModuleCommerceModuleClosure1x35)
        // Same key as the first GetSelectedStoreUseCase definition; with overrides allowed, this
        // closure is the one that builds it.
        module.factory<GetSelectedStoreUseCase>(definition = CommerceModuleCommerceModuleClosure1x36)
        // Replaces the earlier SaveSelectedStoreUseCase definition under the same override rule.
        module.factory<SaveSelectedStoreUseCase>(definition = CommerceModuleCommerceModuleClosure1x37)
        // Likewise the later ClearSelectedStoreUseCase definition: while this one stays, changing
        // only the earlier closure has no effect.
        module.factory<ClearSelectedStoreUseCase>(definition = CommerceModuleCommerceModuleClosure1x38)
        // Declared in the presentation package but resolved from the same graph as the domain use
        // cases, as a fresh instance per injection.
        module.factory<ApplyUserDeviceSelectionsUseCase>(definition = CommerceModuleCommerceModuleClosure1x39)
        module.factory<GetLineUpgradeDataUseCase>(definition = CommerceModuleCommerceModuleClosure1x40)
        module.factory<GetTradeInFullPromotionalAemContentUseCase>(definition = CommerceModuleCommerceModuleClosure1x41)
        // Inline lambda whose one get() is resolved by the constructor's parameter type from the
        // resolving scope on every injection; the two lines below follow the same shape.
        module.factory<GetTradeInFMVPromotionalAemContentUseCase>(definition = { GetTradeInFMVPromotionalAemContentUseCase(get()) })
        module.factory<GetTradeInNoPromotionalAemContentUseCase>(definition = { GetTradeInNoPromotionalAemContentUseCase(get()) })
        module.factory<GetTradeInVerifyDeviceScreenAemContentUseCase>(definition = { GetTradeInVerifyDeviceScreenAemContentUseCase(get()) })
        // Strings holders are factories, so each injector gets its own holder and no two share one
        // instance.
        module.factory<PPUAddressStrings>(definition = CommerceModuleCommerceModuleClosure1x79)
        // One shared instance of trade-in device data, so every trade-in use case that injects
        // this interface sees the same object.
        module.single<TradeInDevicesRepository>(definition = CommerceModuleCommerceModuleClosure1x8)
        // No-argument constructor and a new holder per injection.
        module.factory<VerifyShippingAddressStrings>(definition = { VerifyShippingAddressStrings() })
        module.factory<AddressStrings>(definition = CommerceModuleCommerceModuleClosure1x80)
        module.factory<ReviewsStrings>(definition = CommerceModuleCommerceModuleClosure1x81)
        // Product detail strings also use a no-argument constructor, with a new holder on each
        // injection.
        module.factory<ProductDetailStrings>(definition = { ProductDetailStrings() })
        // androidContext() returns the Context given to Koin at start and throws if Koin was
        // started without one; the data store is built with it once, on first request, and then
        // shared.
        module.single<CommerceDebugMenuDataStore>(definition = { CommerceDebugMenuDataStoreImpl(androidContext()) })
        // GetProtectionPlansUseCase is declared again further down with a wrapper-form closure
        // under the same unqualified key; with overrides allowed, that later definition is what a
        // get returns.
        module.factory<GetProtectionPlansUseCase>(definition = CommerceModuleCommerceModuleClosure1x82)
        // Promotions go through a fresh use case per injection.
        module.factory<PromotionsUseCase>(definition = CommerceModuleCommerceModuleClosure1x83)
        // Factory: each injection gets a new payment use case, so nothing it holds carries over to
        // the next injector.
        module.factory<MakePaymentUseCase>(definition = CommerceModuleCommerceModuleClosure1x85)
        // Also a factory, while PlaceOrderUseCase below is a single, so any state both need has to
        // live in a dependency, not in either use case.
        module.factory<MakeOrderUseCase>(definition = CommerceModuleCommerceModuleClosure1x86)
        // The inventory use case is rebuilt for every injector.
        module.factory<InventoryUseCase>(definition = CommerceModuleCommerceModuleClosure1x87)
        // Unqualified key for the interface: every get of DeviceConditionDetailsRepository without
        // the mock qualifier resolves to this single.
        module.single<DeviceConditionDetailsRepository>(definition = CommerceModuleCommerceModuleClosure1x9)
        // Wrapper form: each resolution builds a new closure object, runs it with this Scope and
        // the ParametersHolder given to get or inject, and casts the result. If the closure
        // returned another type, the cast would fail with ClassCastException at injection time,
        // not at startup.
        module.factory<GetProductPromoPricingUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x1().invoke(this, params) as GetProductPromoPricingUseCase })
        // Save and get of the selected shipping address are separate factories, so a saved address
        // reaches the getter only through a dependency both inject, not through either use case.
        module.factory<SaveSelectedShippingAddressUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x10().invoke(this, params) as SaveSelectedShippingAddressUseCase })
        // The closure is built anew on each resolution, so it keeps nothing between injections
        // either.
        module.factory<GetProductDetailsForAnalyticsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x11().invoke(this, params) as GetProductDetailsForAnalyticsUseCase })
        module.factory<GetAddUnknownDeviceDetailScreenAemContentUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x12().invoke(this, params) as GetAddUnknownDeviceDetailScreenAemContentUseCase })
        // Here the closure instance itself is the definition: it is created once while this method
        // runs, and Koin calls that same instance for every resolution with the scope and
        // parameters directly, its return type checked at compile time.
        module.factory<SearchTradeInDeviceEligibilityUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x13())
        // Resolved per injection, and any parameters passed at the injection site reach the
        // closure unchanged.
        module.factory<GetTradeInDeviceByImeiUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x14())
        module.factory<GetAddTradeInDeviceScreenContentUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x15())
        // Get and save of the temporary trade-in device are separate factories here, while the
        // selected trade-in device use cases further down are singles.
        module.factory<GetTempTradeInDeviceUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x16())
        module.factory<SaveTempTradeInDeviceUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x17())
        module.factory<GetAemTradeInQuestionsContentUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x18())
        // GetProtectionPlanUseCase gets a second, wrapper-form definition under the same key
        // further down; with overrides allowed, the later one wins.
        module.factory<GetProtectionPlanUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x19())
        module.factory<GetProductPromoPricingForTradeInDeviceUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x2())
        module.factory<PlpAnalyticsEventsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x20())
        module.factory<GetProductListUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x21())
        module.factory<GetSelectedFilterItemsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x22())
        module.factory<GetProductListScreenAemContentUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x23())
        module.factory<GetProductPricingUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x24())
        // Back to the wrapper form: a new closure per resolution, with the result cast to
        // UpdateAuditRecordsUseCase.
        module.factory<UpdateAuditRecordsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x25().invoke(this, params) as UpdateAuditRecordsUseCase })
        module.factory<ClearShoppingExperienceDataUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x26().invoke(this, params) as ClearShoppingExperienceDataUseCase })
        module.factory<GetModelStorageBottomSheetAemContentUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x27().invoke(this, params) as GetModelStorageBottomSheetAemContentUseCase })
        module.factory<FindInSettingBottomSheetAemContentUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x28().invoke(this, params) as FindInSettingBottomSheetAemContentUseCase })
        // Landing screen content and landing analytics are separate factories, so each injector
        // gets its own instance of both.
        module.factory<GetLandingScreenAemContentUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x29().invoke(this, params) as GetLandingScreenAemContentUseCase })
        module.factory<UpdateShippingAddressesUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x3().invoke(this, params) as UpdateShippingAddressesUseCase })
        module.factory<LandingAnalyticsEventsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x30().invoke(this, params) as LandingAnalyticsEventsUseCase })
        // GetQuoteUseCase is a factory while GetQuoteForTradeInDeviceUseCase below is a single;
        // they are distinct keys and never stand in for each other.
        module.factory<GetQuoteUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x31().invoke(this, params) as GetQuoteUseCase })
        module.factory<ValidatePortInUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x32().invoke(this, params) as ValidatePortInUseCase })
        module.factory<GetLineUpgradeUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x33().invoke(this, params) as GetLineUpgradeUseCase })
        // A new instance per injection, so a saved line upgrade outlasts it only through its
        // dependencies.
        module.factory<SaveSelectedLineUpgradeUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x34().invoke(this, params) as SaveSelectedLineUpgradeUseCase })
        module.factory<ValidateAddressUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x35().invoke(this, params) as ValidateAddressUseCase })
        // Card metadata get and save are separate factory instances, so what one saves reaches the
        // other only through a shared dependency.
        module.factory<GetPaymentCardMetadataUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x36().invoke(this, params) as GetPaymentCardMetadataUseCase })
        module.factory<SavePaymentCardMetadataUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x37().invoke(this, params) as SavePaymentCardMetadataUseCase })
        // Get and save of the device sku are separate factories, so a saved sku is visible to a
        // later get only if both inject the same holder of it.
        module.factory<GetDeviceSkuFromMemoryUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x38().invoke(this, params) as GetDeviceSkuFromMemoryUseCase })
        module.factory<SaveDeviceSkuInMemoryUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x39().invoke(this, params) as SaveDeviceSkuInMemoryUseCase })
        module.factory<UpdatePPUAndE911AddressesUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x4().invoke(this, params) as UpdatePPUAndE911AddressesUseCase })
        module.factory<ClearCommerceDataUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x40().invoke(this, params) as ClearCommerceDataUseCase })
        // Session id get and save are separate factories, so the id survives between them only
        // through a dependency both inject.
        module.factory<GetShoppingSessionIdUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x41().invoke(this, params) as GetShoppingSessionIdUseCase })
        module.factory<SaveShoppingSessionIdUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x42().invoke(this, params) as SaveShoppingSessionIdUseCase })
        module.factory<HowTradeInWorksAemContentUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x43().invoke(this, params) as HowTradeInWorksAemContentUseCase })
        module.factory<GetPaymentBillingAddressUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x44().invoke(this, params) as GetPaymentBillingAddressUseCase })
        module.factory<AnalyticsCoreParamsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x45().invoke(this, params) as AnalyticsCoreParamsUseCase })
        module.factory<AnalyticsCommonParamsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x46().invoke(this, params) as AnalyticsCommonParamsUseCase })
        // Second definition under the GetProtectionPlansUseCase key; with overrides allowed, this
        // wrapper, not the closure object declared earlier, builds the use case.
        module.factory<GetProtectionPlansUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x47().invoke(this, params) as GetProtectionPlansUseCase })
        // The same holds for GetProtectionPlanUseCase: with overrides allowed, this later wrapper
        // replaces the earlier closure-object definition.
        module.factory<GetProtectionPlanUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x48().invoke(this, params) as GetProtectionPlanUseCase })
        // Adding a plan goes through a factory, while removing one (RemoveProtectionPlanUseCase
        // below) is a single.
        module.factory<AddProtectionPlanUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x49().invoke(this, params) as AddProtectionPlanUseCase })
        module.factory<GetSelectedShippingAddressUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x5().invoke(this, params) as GetSelectedShippingAddressUseCase })
        // Get and save of the selected protection plan are both factories, so the selection is
        // kept only by what they both inject.
        module.factory<GetSelectedProtectionPlanUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x50().invoke(this, params) as GetSelectedProtectionPlanUseCase })
        module.factory<SaveSelectedProtectionPlanUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x51().invoke(this, params) as SaveSelectedProtectionPlanUseCase })
        // Cart state save and get are separate factory instances, so a saved state reaches the
        // getter only through a shared dependency.
        module.factory<SaveSelectedCartStateUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x52().invoke(this, params) as SaveSelectedCartStateUseCase })
        module.factory<GetPortInDetailsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x53().invoke(this, params) as GetPortInDetailsUseCase })
        module.factory<GetSelectedCartStateUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x54().invoke(this, params) as GetSelectedCartStateUseCase })
        module.factory<GetP360ContentUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x55().invoke(this, params) as GetP360ContentUseCase })
        module.factory<P360ReportAnalyticsParamsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x56().invoke(this, params) as P360ReportAnalyticsParamsUseCase })
        module.factory<DeclineProtectionPlanAnalyticsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x57().invoke(this, params) as DeclineProtectionPlanAnalyticsUseCase })
        module.factory<AddProtectionPlanAnalyticsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x58().invoke(this, params) as AddProtectionPlanAnalyticsUseCase })
        module.factory<CartAnalyticsParamsUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x59().invoke(this, params) as CartAnalyticsParamsUseCase })
        // Billing address getter; its save counterpart is a factory too, so the two share the
        // address only through common dependencies.
        module.factory<GetSelectedBillingAddressUseCase>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x6().invoke(this, params) as GetSelectedBillingAddressUseCase })
        // Closure-object form again: one closure instance made here serves every resolution of
        // these factories.
        module.factory<AddAddressAnalyticsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x60())
        module.factory<GetDeviceConditionFAQContentUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x61())
        module.factory<OutstandingBottomSheetAemContentUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x62())
        module.factory<TradeInAnalyticsParamsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x63())
        // Each injector gets its own StoreAnalyticsEventsManager, and none share one instance.
        module.factory<StoreAnalyticsEventsManager>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x64())
        // E911 address get and save are separate factories, so a saved address reaches the getter
        // only through a dependency both inject.
        module.factory<GetSelectedE911AddressUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x7())
        module.factory<SaveSelectedBillingAddressUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x8())
        module.factory<SaveSelectedE911AddressUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x9())
        // Registered under the implementation class itself. onOptions then applies the given
        // options closure to this definition, so any further type binding or flag for it is set in
        // that closure, not here.
        module.single<ProductPromoPricingRepositoryImpl>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x1()).onOptions(CommerceModuleCommerceModuleClosure1x14)
        // Same pattern: without a binding from its options closure, only a get of
        // PortInRepositoryImpl itself would find this single.
        module.single<PortInRepositoryImpl>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x2()).onOptions(CommerceModuleCommerceModuleClosure1x112)
        module.single<AddressValidationRepositoryImpl>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x3()).onOptions(CommerceModuleCommerceModuleClosure1x117)
        module.single<AemContentRepositoryImpl>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x4()).onOptions(CommerceModuleCommerceModuleClosure1x120)
        // The global commerce repository is one instance, so whatever it holds is shared by every
        // class that resolves it.
        module.single<CommerceGlobalRepositoryImpl>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x5()).onOptions(CommerceModuleCommerceModuleClosure1x124)
        // Singles built from a single-of closure: the closure instance is made here once and runs
        // on the first request only, and later gets return that first result.
        module.single<GetProductInformationUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x1())
        module.single<GetCartReviewContentUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x10())
        // One shared instance, so any value it keeps is the same for every injector until Koin
        // stops.
        module.single<GetCachedIsEipOrderUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x11())
        module.single<GetFinancialEstimateUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x12())
        module.single<GetShippingOptionsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x13())
        // Removing a protection plan uses one shared instance, unlike the factory used for adding
        // one.
        module.single<RemoveProtectionPlanUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x14())
        // The selected trade-in device use cases are singles, so every injector sees the same
        // instance and any selection it holds.
        module.single<GetSelectedTradeInDeviceUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x15())
        module.single<GetQuoteForTradeInDeviceUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x16())
        module.single<GetDefaultTradeInDeviceUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x17())
        module.single<GetTradeInDeviceUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x18())
        // A factory in a run of singles: the trade-in devices use case is rebuilt per injection,
        // with its two constructor arguments resolved by type each time.
        module.factory<GetTradeInDevicesUseCase>(definition = { GetTradeInDevicesUseCase(get(), get()) })
        // Like the selected trade-in getter above, this is a single, so an update made through
        // this instance is visible to every injector of it.
        module.single<UpdateSelectedTradeInDeviceUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x19())
        module.single<PDPAnalyticsParamsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x2())
        module.single<GetCustomerLineDetailsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x20())
        module.single<GetAemCommerceContentUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x21())
        // The per-attribute trade-in lookups for carriers, brands, models, storages and colors are
        // each one shared instance.
        module.single<GetTradeInDeviceCarriersUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x3())
        module.single<GetTradeInDeviceBrandsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x4())
        module.single<GetTradeInDeviceModelsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x5())
        module.single<GetTradeInDeviceStoragesUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x6())
        module.single<GetTradeInDeviceColorsUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x7())
        // One fingerprint use case for the app; every injector gets the same instance.
        module.single<GetFingerPrintUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x8())
        // A single, so one instance serves every order placement for the life of the app, unlike
        // the make-order and payment factories.
        module.single<PlaceOrderUseCase>(definition = CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x9())
        // View models in wrapper form: parameters given with parametersOf at the injection site
        // reach the closure through params, and the result is cast to the declared view model
        // type.
        module.viewModel<ProductListViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x1().invoke(this, params) as ProductListViewModel })
        module.viewModel<TradeInQuestionnaireViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x10().invoke(this, params) as TradeInQuestionnaireViewModel })
        module.viewModel<PlaceOrderViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x11().invoke(this, params) as PlaceOrderViewModel })
        module.viewModel<OrderConfirmationViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x12().invoke(this, params) as OrderConfirmationViewModel })
        module.viewModel<OrderConfirmationWebLinkViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x13().invoke(this, params) as OrderConfirmationWebLinkViewModel })
        module.viewModel<ModelStorageBottomSheetViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x14().invoke(this, params) as ModelStorageBottomSheetViewModel })
        // Bottom sheet view models follow the owner passed at injection, so requesting with a
        // parent's owner shares one instance with that parent's other requesters.
        module.viewModel<FindInSettingBottomSheetViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x15().invoke(this, params) as FindInSettingBottomSheetViewModel })
        module.viewModel<AddUnknownDeviceDetailsViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x16().invoke(this, params) as AddUnknownDeviceDetailsViewModel })
        module.viewModel<ProtectionPlanViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x17().invoke(this, params) as ProtectionPlanViewModel })
        module.viewModel<WhatIsTradeInBalanceBottomSheetViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x18().invoke(this, params) as WhatIsTradeInBalanceBottomSheetViewModel })
        module.viewModel<HowTradeInWorksViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x19().invoke(this, params) as HowTradeInWorksViewModel })
        // The line upgrade type that ChooseLineToUpgradeViewModel's definition asks by type alone
        // (scope.get<String>()); nothing else binds an unqualified String.
        module.single<String> { "" }
        // It gets its String from the unqualified single above, so every instance receives the
        // same value, whatever owner asks.
        module.viewModel<ChooseLineToUpgradeViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x2().invoke(this, params) as ChooseLineToUpgradeViewModel })
        module.viewModel<DeviceConditionFAQWebViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x20().invoke(this, params) as DeviceConditionFAQWebViewModel })
        module.viewModel<AddaLineViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x3().invoke(this, params) as AddaLineViewModel })
        module.viewModel<LandingWebViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x4().invoke(this, params) as LandingWebViewModel })
        // LandingViewModel and LandingWebViewModel are separate keys, each kept per owner.
        module.viewModel<LandingViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x5().invoke(this, params) as LandingViewModel })
        module.viewModel<VerifyTradeInDeviceConditionViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x6().invoke(this, params) as VerifyTradeInDeviceConditionViewModel })
        module.viewModel<VerifyTradeInPromotionViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x7().invoke(this, params) as VerifyTradeInPromotionViewModel })
        module.viewModel<EditTradeInDeviceViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x8().invoke(this, params) as EditTradeInDeviceViewModel })
        // AddUnknownDeviceImeiViewModel and AddUnknownDeviceDetailsViewModel are separate keys, so
        // even under one owner the two screens hold separate instances.
        module.viewModel<AddUnknownDeviceImeiViewModel>(definition = { params -> CommerceModuleCommerceModuleInvokeInlinedViewModelOfDefaultClosure1x9().invoke(this, params) as AddUnknownDeviceImeiViewModel })
    }
}
