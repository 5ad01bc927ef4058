package com.valsaro.pr.mytmobile.application.di

import android.content.res.Resources
import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetFirstNameUseCase
import com.valsaro.core.common.customer.GetJwkTokenUseCase
import com.valsaro.core.common.customer.GetLastNameUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.customer.GetRoleUseCase
import com.valsaro.datarepository.auth.AuthCriteria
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
 * Koin module for the app's data layer. Each binding delegates to a *Definition() function so the
 * wiring here stays a flat list. `single` keeps one instance per Koin context, and `factory`
 * builds a new one on every lookup.
 */
internal val appDataModule = module {
    // This is a factory, so each injection gets a freshly built ConfigEnvironmentData rather than
    // a shared one.
    factory<ConfigEnvironmentData> { configEnvironmentDataDefinition() }
    single<HeadersManager> { headersManagerDefinition() }
    single<StateFlow<String>>(named("APIGEE_CLIENT_KEY")) { apigeeClientKeyDefinition() }
    single<AuthTokenManager> { authTokenManagerDefinition() }
    single<DatSdkAgentImplHandler> { datSdkAgentImplHandlerDefinition() }
    single<DatService> { datServiceDefinition() }
    single<DatRepository> { datRepositoryDefinition() }
    single<NetworkAuthService> { networkAuthServiceDefinition() }
    single<NetworkAuthRepository> { networkAuthRepositoryDefinition() }
    single<AuthMode> { authModeDefinition() }
    single<AuthCriteria> { authCriteriaDefinition() }
    // This is a factory, so the flag is recomputed per injection instead of being fixed at first
    // use like the singles around it.
    factory<Boolean>(named("auth_mode")) { authModeFlagDefinition() }
    // This is the only unqualified StateFlow<String> binding. A plain get<StateFlow<String>>()
    // resolves here, and the other string flows must be asked for by their qualifier.
    single<StateFlow<String>> { authStateFlowDefinition() }
    // This is a factory, so each injection calls the definition again rather than caching the
    // first flow. Callers therefore get whatever the definition yields at injection time.
    factory<StateFlow<String>>(named("ACCESS_TOKEN")) { accessTokenDefinition() }
    factory<StateFlow<String>>(named("ACCESS_TOKEN_NETAUTH")) { accessTokenNetAuthDefinition() }
    single<Int>(named("DEFAULT_APP_CONFIG")) { defaultAppConfigDefinition() }
    single<Resources> { resourcesDefinition() }
    single<BraavosAutoPayManager> { braavosAutoPayManagerDefinition() }
    single<FirebaseDataStorePreferences> { firebaseDataStorePreferencesDefinition() }
    single<ApplicationInstallationId> { applicationInstallationIdDefinition() }
    // This is a single, so the interaction id is computed once and then shared by every consumer
    // for the life of the Koin context.
    single<String>(named("interaction_id")) { interactionIdDefinition() }
    single<InAppUpdatePreferences> { inAppUpdatePreferencesDefinition() }
    single<PririmexDataStorePreferences> { pririmexDataStorePreferencesDefinition() }
    single<BraavosOTPManager> { braavosOtpManagerDefinition() }
    single<DeviceHelpRepository> { deviceHelpRepositoryDefinition() }
    single<CxConsentRepository> { cxConsentRepositoryDefinition() }
    single<GetMsisdnUseCase> { getMsisdnUseCaseDefinition() }
    single<GetBanUseCase> { getBanUseCaseDefinition() }
    single<GetFirstNameUseCase> { getFirstNameUseCaseDefinition() }
    single<GetLastNameUseCase> { getLastNameUseCaseDefinition() }
    single<GetRoleUseCase> { getRoleUseCaseDefinition() }
    single<GetJwkTokenUseCase> { getJwkTokenUseCaseDefinition() }
}
