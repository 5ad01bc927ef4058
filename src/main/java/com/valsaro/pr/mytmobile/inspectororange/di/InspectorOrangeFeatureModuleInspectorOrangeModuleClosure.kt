/*
 * Fills a Koin module with this feature's bindings. The object is itself a (Module) -> Unit, so a
 * caller hands it a Module and invoke adds one definition per type. Each definition body lives in
 * a separately named object passed as definition, so this code decides only two things: the scope
 * and the type key. Nothing is built here; Koin creates instances when something resolves a type.
 * Registration order carries no dependency meaning, because lookups happen lazily after all
 * definitions are added.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.analytics.InspectorOrangeAnalytics
import com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner.BarcodeScannerViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.common.EnterDeviceEIDViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.common.EnterDeviceIMEIViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.common.ErrorFragmentViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.common.FindIMEINumberViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.ActivatePhysicalSimCardViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.ActivationSummaryViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.AlreadyInUseViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.CheckWiFiViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.DownloadProfileForOtherDeviceViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.DownloadProfileWaysViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.ESimConfirmationViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.EnterDeviceSIMViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.ErrorWiFiViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.FindSimCardNumberViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.HangTightViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.HavePhysicalSIMViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.InsertSIMInfoViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.IsThisTheDeviceViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.LearnAboutESimViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.NewCurrentDeviceViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.PSimConfirmationViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.SimInfoViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.WhichSIMCardToActivateViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.YouNeedPhysicalSimViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WatchActivationConfirmationViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WatchReviewViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.watch.WhichWatchToActivateViewModel
import org.koin.core.module.Module

// Registers the repository and analytics as singletons and every screen view model as a factory.
internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure : (Module) -> Unit {

    /**
     * Adds 31 definitions, none with a qualifier, so each is keyed by its class alone. Calling
     * invoke on a second Module repeats all of them in that module.
     */
    override fun invoke(module: Module) {
        // Single scope means the first lookup of SimSwapRepository builds it. Every later lookup
        // in the same Koin container, from any definition that resolves it, gets that one
        // instance.
        module.single<SimSwapRepository>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x1)

        // Also single, so every screen that resolves InspectorOrangeAnalytics shares one instance
        // for the life of the container.
        module.single<InspectorOrangeAnalytics>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x2)

        // This definition is keyed by the base type only, so only a lookup of
        // InspectorOrangeBaseViewModel reaches it. The bindings below use their own classes as
        // keys, and a factory<T> call binds just T, so none of them is returned for a base-type
        // lookup.
        module.factory<InspectorOrangeBaseViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x3)

        // Factory scope runs the definition again on every lookup and returns a new instance. No
        // state carries between two requests for this view model through this binding.
        module.factory<IsThisTheDeviceViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x4)

        module.factory<NewCurrentDeviceViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x5)

        module.factory<WhichSIMCardToActivateViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x6)

        module.factory<CheckWiFiViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x7)

        module.factory<ErrorWiFiViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x8)

        module.factory<AlreadyInUseViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x9)

        // The definition objects' suffixes run from 1x1 to 1x31 in the same order as these calls.
        // Keep type and suffix paired when reordering, since a swapped definition would build the
        // wrong class for the key.
        module.factory<DownloadProfileForOtherDeviceViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x10)

        module.factory<DownloadProfileWaysViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x11)

        module.factory<InsertSIMInfoViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x12)

        module.factory<EnterDeviceSIMViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x13)

        module.factory<SimInfoViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x14)

        module.factory<LearnAboutESimViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x15)

        module.factory<FindSimCardNumberViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x16)

        // Same factory pattern as above: each screen request produces a fresh instance.
        module.factory<HangTightViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x17)

        module.factory<YouNeedPhysicalSimViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x18)

        module.factory<HavePhysicalSIMViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x19)

        module.factory<PSimConfirmationViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x20)

        module.factory<ESimConfirmationViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x21)

        module.factory<ActivatePhysicalSimCardViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x22)

        module.factory<EnterDeviceEIDViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x23)

        // Like the other view models, the barcode scanner's is built per request. Anything it
        // needs from the singletons above is shared, while its own fields are not.
        module.factory<BarcodeScannerViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x24)

        module.factory<WatchActivationConfirmationViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x25)

        module.factory<WatchReviewViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x26)

        module.factory<ActivationSummaryViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x27)

        // The error screen's view model is also per request. Any details it shows must reach it
        // through its definition or its callers, not through a shared instance.
        module.factory<ErrorFragmentViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x28)

        module.factory<FindIMEINumberViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x29)

        module.factory<WhichWatchToActivateViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x30)

        // This is the last binding. A view model type with no factory or single call here cannot
        // be resolved from this module, and Koin reports that only when the lookup is attempted,
        // not when invoke runs.
        module.factory<EnterDeviceIMEIViewModel>(definition = InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x31)
    }
}
