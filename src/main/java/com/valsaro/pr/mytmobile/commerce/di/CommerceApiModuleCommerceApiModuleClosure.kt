/*
 * Registers Koin singleton definitions for the commerce service interfaces, plus one String under
 * the "commerceBaseUrl" qualifier. invoke receives the Module being built and adds each definition
 * through module.single with a factory object. Most factory objects are built with that qualifier,
 * while the String, the error-profile ProfileApiService, AemContentApiService and
 * ConsentPdfApiService factories take none. Definitions are keyed by type plus optional qualifier,
 * so two ProfileApiService entries can coexist. Nothing is created here: Koin builds each instance
 * when it is first resolved and then reuses it.
 */
package com.valsaro.pr.mytmobile.commerce.di

import com.valsaro.feature.commerce.datamodule.aal.remote.rest.AALApiService
import com.valsaro.feature.commerce.datamodule.accessories.remote.AccessoriesApiService
import com.valsaro.feature.commerce.datamodule.aem.remote.AemContentApiService
import com.valsaro.feature.commerce.datamodule.aem.remote.ConsentPdfApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CustomerAccountApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProfileApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProtectionPlanService
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.CheckoutApiService
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.ValidateAddressApiService
import com.valsaro.feature.commerce.datamodule.lineupgrade.remote.rest.LineUpgradeApiService
import com.valsaro.feature.commerce.datamodule.oauth.remote.OauthApiService
import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.ProductFamilyApi
import com.valsaro.feature.commerce.datamodule.plp.remote.rest.ProductListApiService
import com.valsaro.feature.commerce.datamodule.portin.remote.PortInApiService
import com.valsaro.feature.commerce.datamodule.promopricing.remote.ProductPromoPricingApiService
import com.valsaro.feature.commerce.datamodule.promotion.remote.rest.PromotionSearchApiService
import com.valsaro.feature.commerce.datamodule.shopeligibility.remote.ShopEligibilityApi
import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Implements (Module) -> Unit so it can serve as a Koin module's declaration lambda; as an object,
 * one shared instance declares every module built from it.
 */
internal object CommerceApiModuleCommerceApiModuleClosure : (Module) -> Unit {

    override fun invoke(module: Module) {
        // named() makes a qualifier compared by its string value, so a lookup with
        // named("commerceBaseUrl") anywhere else matches the String registered below.
        val commerceQualifier = named("commerceBaseUrl")
        val errorProfileQualifier = named("error-profile-api")

        // Qualifying this String keeps it apart from any other String definition in the graph. An
        // unqualified get<String>() will not find it.
        module.single<String>(commerceQualifier, definition = CommerceApiModuleCommerceApiModuleClosure1x1)
        // single definitions are lazy by default, so registration order does not set creation
        // order. A missing dependency shows up at the first lookup of that service, not while this
        // module loads.
        module.single<CartApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x2(commerceQualifier))
        module.single<CustomerAccountApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x3(commerceQualifier))
        module.single<ProtectionPlanService>(definition = CommerceApiModuleCommerceApiModuleClosure1x4(commerceQualifier))

        module.single<CheckoutApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x5(commerceQualifier))

        module.single<ProfileApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x6(commerceQualifier))
        // Koin keys this entry by ProfileApiService plus errorProfileQualifier. It can therefore
        // sit beside the unqualified one above and is reached only by asking for that qualifier. A
        // plain get<ProfileApiService>() returns the other instance.
        module.single<ProfileApiService>(errorProfileQualifier, definition = CommerceApiModuleCommerceApiModuleClosure1x7)

        module.single<ProductFamilyApi>(definition = CommerceApiModuleCommerceApiModuleClosure1x8(commerceQualifier))

        module.single<ShopEligibilityApi>(definition = CommerceApiModuleCommerceApiModuleClosure1x9(commerceQualifier))
        module.single<OauthApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x10(commerceQualifier))

        module.single<CommerceTradeInApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x11(commerceQualifier))

        module.single<PromotionSearchApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x12(commerceQualifier))

        module.single<AALApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x13(commerceQualifier))

        module.single<AccessoriesApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x14(commerceQualifier))

        module.single<ProductListApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x15(commerceQualifier))

        // This factory and the ConsentPdfApiService one below take no commerceQualifier, unlike
        // most of their neighbours.
        module.single<AemContentApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x16)

        module.single<ConsentPdfApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x17)

        module.single<PortInApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x18(commerceQualifier))

        module.single<ProductPromoPricingApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x19(commerceQualifier))

        module.single<ValidateAddressApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x20(commerceQualifier))

        // Each service type here has exactly one unqualified definition. Adding a second
        // unqualified one of the same type would clash with the first.
        module.single<LineUpgradeApiService>(definition = CommerceApiModuleCommerceApiModuleClosure1x21(commerceQualifier))
    }
}
