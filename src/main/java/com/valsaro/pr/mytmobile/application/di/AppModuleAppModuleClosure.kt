/*
 * Registers most of the app's shared objects with the Koin dependency container: event bus,
 * deeplink handlers, preferences, analytics, startup and login state machines, payment configs and
 * callback use cases. Almost every type is registered as a singleton, so every class that asks for
 * it gets the same instance. Koin builds a singleton on the first request, not when it is
 * registered, so these lines set no construction order. Dependencies are resolved only when
 * something asks for a type. A missing binding therefore fails at runtime, not at build time.
 */
package com.valsaro.pr.mytmobile.application.di

import com.google.gson.Gson
import com.valsaro.datarepository.encryption.CipherEncryptionDecryption
import com.valsaro.datarepository.encryption.CipherProvider
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.network.NetworkManager
import com.valsaro.pr.mytmobile.accessibility.GetAccessibilityConfigurationUseCase
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.analytics.AnalyticsAppLifeCycleManager
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParamProvider
import com.valsaro.pr.mytmobile.analytics.fusion.FusionIdentityFullAuthUseCase
import com.valsaro.pr.mytmobile.analytics.fusion.FusionIdentityNetAuthUseCase
import com.valsaro.pr.mytmobile.analytics.meta.TmoMetaAnalytics
import com.valsaro.pr.mytmobile.appindex.AppIndexManager
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetAppointmentOptionsUseCase
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetCancelCallUseCase
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetListAppointmentsUseCase
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetRepCallNowUseCase
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.usecases.GetScheduleCallUseCase
import com.valsaro.pr.mytmobile.cardengine.customview.switchview.SwitchHandlerFactory
import com.valsaro.pr.mytmobile.ccpa.CcpaManager
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.chrome.usecase.GetChromeDataUseCase
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer
import com.valsaro.pr.mytmobile.common.web.GetAggregatedWebViewHeadersUseCase
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.cxsuppression.GetLocationRulesUseCase
import com.valsaro.pr.mytmobile.cxsuppression.SuppressionAnalytics
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.deeplink.handler.ExternalDeeplinkHandler
import com.valsaro.pr.mytmobile.deeplink.handler.NativeActionDeeplinkHandler
import com.valsaro.pr.mytmobile.deeplink.handler.NativeFeatureDeeplinkHandler
import com.valsaro.pr.mytmobile.deeplink.handler.NativePageDeeplinkHandler
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpUtils
import com.valsaro.pr.mytmobile.diagnostics.Diagnostics
import com.valsaro.pr.mytmobile.features.CommonFeatureFlagAction
import com.valsaro.pr.mytmobile.features.FeatureFlagConverter
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.home.config.CardEngineConfig
import com.valsaro.pr.mytmobile.io.ConnectionSdkManager
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachine
import com.valsaro.pr.mytmobile.message.MessagingManager
import com.valsaro.pr.mytmobile.message.config.EvdeDexConfig
import com.valsaro.pr.mytmobile.networkauth.NetworkAuthAnalytics
import com.valsaro.pr.mytmobile.networkauth.NetworkTokenManager
import com.valsaro.pr.mytmobile.notifications.TmoNotificationBusEventListener
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import com.valsaro.pr.mytmobile.onboarding.config.OnBoardingConfig
import com.valsaro.pr.mytmobile.oobe.config.IBAConfig
import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics
import com.valsaro.pr.mytmobile.payments.autopay.config.AutoPayConfig
import com.valsaro.pr.mytmobile.payments.common.analytics.PSdkAnalytics
import com.valsaro.pr.mytmobile.payments.guestpay.analytics.GuestPayAnalytics
import com.valsaro.pr.mytmobile.payments.guestpay.config.GuestPayPaymentConfig
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPFusionAnalytics
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig
import com.valsaro.pr.mytmobile.payments.pa.config.PaymentArrangementConfig
import com.valsaro.pr.mytmobile.persistentcart.GetPersistentCartCountUseCase
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import com.valsaro.pr.mytmobile.preferences.shared.OAuthPreferences
import com.valsaro.pr.mytmobile.preferences.shared.OOBEPreferences
import com.valsaro.pr.mytmobile.preferences.shared.OnboardingPreferences
import com.valsaro.pr.mytmobile.preferences.shared.QMPreferences
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import com.valsaro.pr.mytmobile.pririmex.TmoPririmex
import com.valsaro.pr.mytmobile.search.uimodel.SearchFeatureConfig
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.StartupInitializationCommon
import com.valsaro.pr.mytmobile.startup.statemachine.EventBusReplayHandler
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachine
import com.valsaro.pr.mytmobile.unauth.UnauthFeature
import com.valsaro.pr.mytmobile.update.InAppUpdateManager
import com.valsaro.pr.mytmobile.update.TmoAppUpdateRepository
import com.valsaro.pr.mytmobile.utils.ResourceStringManager
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

/**
 * Registers the application-wide Koin definitions on the given module.
 */
internal object AppModuleAppModuleClosure : (Module) -> Unit {

    /**
     * Implements (Module) -> Unit, so this object can be passed wherever a plain function that
     * fills a Koin module is expected. Calling it twice on one module registers each type twice.
     * Depending on Koin's override settings, that either replaces the earlier definitions or
     * throws.
     */
    override fun invoke(module: Module) {
        // Inside this block, single and factory are the receiver module's own DSL calls. Each
        // definition object passed to them is a function that builds its instance from the Koin
        // scope.
        with(module) {
            // One shared CoroutineScope for the whole container. Every class that injects it holds
            // the same scope, so cancelling it stops the work that all of those classes launched.
            single<CoroutineScope>(definition = AppModuleAppModuleClosure1x1)
            // The event bus must be a singleton. Publishers and subscribers have to resolve the
            // same instance, or events posted on one would never reach listeners on another.
            single<EventBus>(definition = AppModuleAppModuleClosure1x2)
            single<EventBusReplayHandler>(definition = AppModuleAppModuleClosure1x3)
            single<ResourceStringManager>(definition = AppModuleAppModuleClosure1x4)
            single<NativeActionDeeplinkHandler>(definition = AppModuleAppModuleClosure1x5)
            // Unlike its neighbours, this entry uses a constructor reference. Koin fills each
            // constructor parameter with a get() lookup. Adding a constructor parameter whose type
            // has no binding fails only when this handler is first resolved.
            singleOf(::NativeFeatureDeeplinkHandler)
            single<NativePageDeeplinkHandler>(definition = AppModuleAppModuleClosure1x7)
            single<ExternalDeeplinkHandler>(definition = AppModuleAppModuleClosure1x8)
            single<DeeplinkSharedPreference>(definition = AppModuleAppModuleClosure1x9)
            single<LocationCoordinatesPreferences>(definition = AppModuleAppModuleClosure1x10)
            single<SuppressionCachePreference>(definition = AppModuleAppModuleClosure1x11)
            single<PhoneDialer>(definition = AppModuleAppModuleClosure1x12)
            // The deeplink manager is registered after the four handlers and shared preferences
            // above. Because Koin resolves lazily, it works whatever the order, as long as each
            // type it requests is bound somewhere in the container.
            single<DeeplinkManager>(definition = AppModuleAppModuleClosure1x13)

            // A single Gson instance is shared by everything that serializes JSON through Koin.
            single<Gson>(definition = AppModuleAppModuleClosure1x14)
            single<NetworkManager>(definition = AppModuleAppModuleClosure1x15)
            single<AnalyticsSDK>(definition = AppModuleAppModuleClosure1x16)
            single<Asdk>(definition = AppModuleAppModuleClosure1x17)
            single<OnboardingPreferences>(definition = AppModuleAppModuleClosure1x18)
            single<ConnectionSdkManager>(definition = AppModuleAppModuleClosure1x19)
            single<GetChromeDataUseCase>(definition = AppModuleAppModuleClosure1x20)
            single<ChromeManager>(definition = AppModuleAppModuleClosure1x21)
            single<MessagingManager>(definition = AppModuleAppModuleClosure1x22)
            single<EvdeDexConfig>(definition = AppModuleAppModuleClosure1x23)
            single<TmoNotificationManager>(definition = AppModuleAppModuleClosure1x24)
            single<CcpaManager>(definition = AppModuleAppModuleClosure1x25)
            single<TmoNotificationBusEventListener>(definition = AppModuleAppModuleClosure1x26)
            single<AnalyticsAppLifeCycleManager>(definition = AppModuleAppModuleClosure1x27)
            single<AppIndexManager>(definition = AppModuleAppModuleClosure1x28)
            // The cipher provider and the encryption helper are separate singletons. Each is bound
            // only under its declared type, so code must request exactly CipherProvider or
            // CipherEncryptionDecryption.
            single<CipherProvider>(definition = AppModuleAppModuleClosure1x29)
            single<CipherEncryptionDecryption>(definition = AppModuleAppModuleClosure1x30)
            single<LaunchIntentRepository>(definition = AppModuleAppModuleClosure1x31)
            // The startup state machine is a singleton, so its current state is shared by every
            // class that injects it. That state lives as long as the Koin container.
            single<StartUpStateMachine>(definition = AppModuleAppModuleClosure1x32)
            single<StartUp>(definition = AppModuleAppModuleClosure1x33)
            single<StartupInitializationCommon>(definition = AppModuleAppModuleClosure1x34)
            single<InAppUpdateManager>(definition = AppModuleAppModuleClosure1x35)
            // As with startup, one login state machine instance holds the login state for all of
            // its consumers.
            single<LoginManagerStateMachine>(definition = AppModuleAppModuleClosure1x36)
            single<LoginManager>(definition = AppModuleAppModuleClosure1x37)
            single<NetworkTokenManager>(definition = AppModuleAppModuleClosure1x38)
            single<AccessTokenInfoManager>(definition = AppModuleAppModuleClosure1x39)
            single<SwitchHandlerFactory>(definition = AppModuleAppModuleClosure1x40)
            single<DeviceHelpUtils>(definition = AppModuleAppModuleClosure1x41)
            // No type argument is given here, so the bound type is whatever Diagnostics.init
            // returns. androidContext() throws if Koin was started without an Android context.
            // That failure surfaces only on the first request for this binding, because the init
            // call runs only then.
            single { Diagnostics.init(androidContext()) }
            single<TmoPririmex>(definition = AppModuleAppModuleClosure1x42)
            // This is the only factory in the module. Each injection of the accessibility use case
            // gets a new instance, while every other type here is shared.
            factory<GetAccessibilityConfigurationUseCase>(definition = AppModuleAppModuleClosure1x43)

            // Onboarding and authentication preference holders are singletons, so all readers and
            // writers go through the same object.
            single<IBAConfig>(definition = AppModuleAppModuleClosure1x44)
            single<OOBEPreferences>(definition = AppModuleAppModuleClosure1x45)
            single<QMPreferences>(definition = AppModuleAppModuleClosure1x46)
            single<OAuthPreferences>(definition = AppModuleAppModuleClosure1x47)

            // Config, location-rule and feature use cases are singletons, unlike the accessibility
            // use case above.
            single<LoadConfigUseCase>(definition = AppModuleAppModuleClosure1x48)
            single<GetLocationRulesUseCase>(definition = AppModuleAppModuleClosure1x49)
            single<GetFeaturesUseCase>(definition = AppModuleAppModuleClosure1x50)

            // The analytics helpers for autopay, one-time payment, guest pay, suppression and the
            // payment SDK are each bound under their own type.
            single<AutoPayAnalytics>(definition = AppModuleAppModuleClosure1x51)
            single<OTPFusionAnalytics>(definition = AppModuleAppModuleClosure1x52)
            single<GuestPayAnalytics>(definition = AppModuleAppModuleClosure1x53)
            single<SuppressionAnalytics>(definition = AppModuleAppModuleClosure1x54)
            single<PSdkAnalytics>(definition = AppModuleAppModuleClosure1x55)


            // Payment, onboarding, card engine and search configs are built once and then shared.
            // Any values they compute when built stay fixed for the life of the container.
            single<AutoPayConfig>(definition = AppModuleAppModuleClosure1x56)
            single<OneTimePaymentConfig>(definition = AppModuleAppModuleClosure1x57)
            single<GuestPayPaymentConfig>(definition = AppModuleAppModuleClosure1x58)
            single<PaymentArrangementConfig>(definition = AppModuleAppModuleClosure1x59)
            single<OnBoardingConfig>(definition = AppModuleAppModuleClosure1x60)
            single<CardEngineConfig>(definition = AppModuleAppModuleClosure1x61)
            single<SearchFeatureConfig>(definition = AppModuleAppModuleClosure1x62)

            // One UnauthFeature instance is shared by every class that requests it.
            single<UnauthFeature>(definition = AppModuleAppModuleClosure1x63)

            // The Fusion parameter provider and the async reporter are singletons, so every
            // analytics caller that injects them shares the same instances.
            single<FusionCoreParamProvider>(definition = AppModuleAppModuleClosure1x64)
            single<AsyncFusionReporter>(definition = AppModuleAppModuleClosure1x65)
            single<NetworkAuthAnalytics>(definition = AppModuleAppModuleClosure1x66)
            single<TmoMetaAnalytics>(definition = AppModuleAppModuleClosure1x67)
            single<TmoAppUpdateRepository>(definition = AppModuleAppModuleClosure1x68)
            single<FeatureFlagConverter>(definition = AppModuleAppModuleClosure1x69)
            single<CommonFeatureFlagAction>(definition = AppModuleAppModuleClosure1x70)
            single<GetAggregatedWebViewHeadersUseCase>(definition = AppModuleAppModuleClosure1x71)
            // The network-auth and full-auth Fusion identity use cases are separate bindings. Each
            // must be requested by its exact type.
            single<FusionIdentityNetAuthUseCase>(definition = AppModuleAppModuleClosure1x72)
            single<FusionIdentityFullAuthUseCase>(definition = AppModuleAppModuleClosure1x73)
            single<GetPersistentCartCountUseCase>(definition = AppModuleAppModuleClosure1x74)
            single<GetListAppointmentsUseCase>(definition = AppModuleAppModuleClosure1x75)
            single<GetAppointmentOptionsUseCase>(definition = AppModuleAppModuleClosure1x76)
            single<GetScheduleCallUseCase>(definition = AppModuleAppModuleClosure1x77)
            single<GetCancelCallUseCase>(definition = AppModuleAppModuleClosure1x78)
            // The appointment and callback use cases (list, options, schedule, cancel, call now)
            // are all singletons. Any state one of them holds is shared by every screen that
            // injects it.
            single<GetRepCallNowUseCase>(definition = AppModuleAppModuleClosure1x79)
        }
    }
}
