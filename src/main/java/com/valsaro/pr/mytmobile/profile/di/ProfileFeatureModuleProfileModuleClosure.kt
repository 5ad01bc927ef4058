/*
 * Registers the profile feature's dependencies on a Koin Module when invoked, building the body
 * that profileModule declares. ProfileRepository and ProfileAnalytics are single definitions, and
 * every view model is a factory definition. Each definition's instance comes from its own numbered
 * definition object, so changing how a type is built means editing that object, not this body.
 */
package com.valsaro.pr.mytmobile.profile.di

import com.valsaro.datarepository.profile.ProfileRepository
import com.valsaro.pr.mytmobile.profile.ProfileActivityViewModel
import com.valsaro.pr.mytmobile.profile.ui.ProfileAnalytics
import com.valsaro.pr.mytmobile.profile.ui.ProfileLineSelectionViewModel
import com.valsaro.pr.mytmobile.profile.ui.blocking.ProfileBlockingDetailsViewModel
import com.valsaro.pr.mytmobile.profile.ui.blocking.ProfileBlockingServiceViewModel
import com.valsaro.pr.mytmobile.profile.ui.marketingcommunication.ProfileMarketingCommunicationDetailsViewModel
import com.valsaro.pr.mytmobile.profile.ui.marketingcommunication.ProfileMarketingCommunicationEmailViewModel
import com.valsaro.pr.mytmobile.profile.ui.notification.ProfileNotificationViewModel
import org.koin.core.module.Module

/**
 * Because the object itself implements the function type (Module) -> Unit, it can be passed
 * directly as Koin's moduleDeclaration, and every call of invoke registers all nine definitions on
 * the given Module.
 */
internal object ProfileFeatureModuleProfileModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        // As a single, Koin builds ProfileRepository once per container and gives the same
        // instance to every class that resolves it.
        module.single<ProfileRepository>(definition = ProfileFeatureModuleProfileModuleClosure1x1)
        // As a factory, each resolution yields a new ProfileActivityViewModel, so no view model
        // state is shared between requesters.
        module.factory<ProfileActivityViewModel>(definition = ProfileFeatureModuleProfileModuleClosure1x2)
        module.factory<ProfileLineSelectionViewModel>(definition = ProfileFeatureModuleProfileModuleClosure1x3)
        // Being single, the one ProfileAnalytics instance keeps the Context it was constructed
        // with for as long as the container lives.
        module.single<ProfileAnalytics>(definition = ProfileFeatureModuleProfileModuleClosure1x4)

        // Notification
        module.factory<ProfileNotificationViewModel>(definition = ProfileFeatureModuleProfileModuleClosure1x5)

        // Marketing Communication
        module.factory<ProfileMarketingCommunicationDetailsViewModel>(definition = ProfileFeatureModuleProfileModuleClosure1x6)
        module.factory<ProfileMarketingCommunicationEmailViewModel>(definition = ProfileFeatureModuleProfileModuleClosure1x7)

        // Blocking
        module.factory<ProfileBlockingDetailsViewModel>(definition = ProfileFeatureModuleProfileModuleClosure1x8)
        module.factory<ProfileBlockingServiceViewModel>(definition = ProfileFeatureModuleProfileModuleClosure1x9)
    }
}
