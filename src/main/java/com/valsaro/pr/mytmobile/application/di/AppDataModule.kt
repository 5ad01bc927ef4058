/*
 * Registers the app's data-layer bindings in one Koin module: configuration, request headers,
 * token and auth state, preferences stores, payment managers, repositories and customer use cases.
 * Several bindings share a type (three StateFlow<String>, plus a Boolean, an Int and a String), so
 * a named qualifier selects among them at lookup. Koin runs each definition only when its type is
 * first requested, so the order of the lines below does not decide construction order.
 */
package com.valsaro.pr.mytmobile.application.di

import android.content.res.Resources
import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetFirstNameUseCase
import com.valsaro.core.common.customer.GetJwkTokenUseCase
import com.valsaro.core.common.customer.GetLastNameUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.customer.GetRoleUseCase
import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.config.ConfigEnvironmentData
import com.valsaro.datarepository.cxsuppression.CxConsentRepository
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.datarepository.dat.DatService
import com.valsaro.datarepository.devicehelp.DeviceHelpRepository
import com.valsaro.datarepository.network.HeadersManager
import com.valsaro.datarepository.networkauth.NetworkAuthRepository
import com.valsaro.datarepository.networkauth.NetworkAuthService
import com.valsaro.pr.mytmobile.application.ApplicationInstallationId
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.dat.DatSdkAgentImplHandler
import com.valsaro.pr.mytmobile.payments.autopay.network.BraavosAutoPayManager
import com.valsaro.pr.mytmobile.payments.otp.network.BraavosOTPManager
import com.valsaro.pr.mytmobile.preferences.datastore.FirebaseDataStorePreferences
import com.valsaro.pr.mytmobile.preferences.datastore.InAppUpdatePreferences
import com.valsaro.pr.mytmobile.preferences.datastore.PririmexDataStorePreferences
import com.valsaro.pr.network.apigee.tokenservice.AuthTokenManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for the app's data layer. Each binding delegates to a definition object of this package so the
 * wiring here stays a flat list. `single` keeps one instance per Koin context, and `factory`
 * builds a new one on every lookup.
 */
internal val appDataModule = module {
    // Declared as a factory, so each injection site receives its own ConfigEnvironmentData rather
    // than a shared one.
    factory<ConfigEnvironmentData>(definition = configEnvironmentDataFactory)
    single<HeadersManager>(definition = headersManagerSingle)
    // The qualifier is part of the lookup key; a caller must pass named("APIGEE_CLIENT_KEY") to
    // receive this flow rather than one of the token flows further down.
    single<StateFlow<String>>(named("APIGEE_CLIENT_KEY"), definition = AppDataModuleAppDataModuleClosure1x3)
    single<AuthTokenManager>(definition = AppDataModuleAppDataModuleClosure1x4)
    single<DatSdkAgentImplHandler>(definition = AppDataModuleAppDataModuleClosure1x5)
    single<DatService>(definition = AppDataModuleAppDataModuleClosure1x6)
    single<DatRepository>(definition = AppDataModuleAppDataModuleClosure1x7)
    single<NetworkAuthService>(definition = AppDataModuleAppDataModuleClosure1x8)
    single<NetworkAuthRepository>(definition = AppDataModuleAppDataModuleClosure1x9)
    single<AuthMode>(definition = authModeSingle)
    single<AuthCriteria>(definition = authCriteriaSingle)
    // As a factory, this definition runs again on every lookup, so the Boolean reflects the state
    // at the time of the request instead of being cached from first use.
    factory<Boolean>(named("auth_mode"), definition = isAuthFactory)
    // Unqualified, so this is the only StateFlow<AuthState> a plain get() can resolve.
    single<StateFlow<AuthState>>(definition = authStateFlowSingle)
    // Both token flows are factories under distinct qualifiers, so a lookup with either name runs
    // its definition again each time.
    factory<StateFlow<String>>(named("ACCESS_TOKEN"), definition = accessTokenFlowFactory)
    factory<StateFlow<String>>(named("ACCESS_TOKEN_NETAUTH"), definition = accessTokenNetAuthFlowFactory)
    // A single, so the Int is computed once and reused for the lifetime of the Koin context.
    single<Int>(named("DEFAULT_APP_CONFIG"), definition = appDefaultConfigRawSingle)
    single<Resources>(definition = resourcesSingle)
    single<BraavosAutoPayManager>(definition = braavosAutoPayManagerSingle)
    single<FirebaseDataStorePreferences>(definition = firebaseDataStorePreferencesSingle)
    single<ApplicationInstallationId>(definition = applicationInstallationIdSingle)
    // Kept as a single, so every holder of "interaction_id" sees the same String for the whole
    // Koin context.
    single<String>(named("interaction_id"), definition = appInstallationIdSingle)
    single<InAppUpdatePreferences>(definition = inAppUpdatePreferencesSingle)
    single<PririmexDataStorePreferences>(definition = pririmexDataStorePreferencesSingle)
    single<BraavosOTPManager>(definition = AppDataModuleAppDataModuleClosure1x24)
    single<DeviceHelpRepository>(definition = AppDataModuleAppDataModuleClosure1x25)
    single<CxConsentRepository>(definition = AppDataModuleAppDataModuleClosure1x26)
    // The customer use cases from here to the end are singles, so every consumer shares one
    // instance of each.
    single<GetMsisdnUseCase>(definition = AppDataModuleAppDataModuleClosure1x27)
    single<GetBanUseCase>(definition = AppDataModuleAppDataModuleClosure1x28)
    single<GetFirstNameUseCase>(definition = AppDataModuleAppDataModuleClosure1x29)
    single<GetLastNameUseCase>(definition = AppDataModuleAppDataModuleClosure1x30)
    single<GetRoleUseCase>(definition = AppDataModuleAppDataModuleClosure1x31)
    single<GetJwkTokenUseCase>(definition = AppDataModuleAppDataModuleClosure1x32)
}
