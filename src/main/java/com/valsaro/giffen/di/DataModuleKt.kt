package com.valsaro.giffen.di

import com.google.android.gms.wallet.Wallet
import com.squareup.moshi.Moshi
import com.valsaro.datsdk.DatSdkAgentImpl
import com.valsaro.giffen.data.accessibility.AccessibilityRepository
import com.valsaro.giffen.data.aem.AEMApiService
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.fusion.FusionRepository
import com.valsaro.giffen.data.analytics.tmoanalytics.TmoAnalyticsRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.config.ConfigApiService
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.dat.DatRepository
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABApiService
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.giffen.DPSApiService
import com.valsaro.giffen.data.giffen.DPSRepository
import com.valsaro.giffen.data.giffen.FingerPrintRepository
import com.valsaro.giffen.data.heimdall.HeimdallRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.meta.TmoMetaAnalyticsRepository
import com.valsaro.giffen.data.networkpassport.NetworkPassportRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.pririmex.TmoPririmexRepository
import com.valsaro.giffen.data.roomdata.RoomDataBase
import com.valsaro.giffen.data.roomdata.RoomDataStore
import com.valsaro.giffen.data.update.GiffenAppUpdateRepository
import com.valsaro.giffen.data.worker.NotificationWorkerRepository
import com.valsaro.giffen.util.security.AESTool
import com.valsaro.giffen.util.security.RSAEncryptTool
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.service.APIServiceFactory
import com.valsaro.pr.network.service.ConfigServiceFactory

import kotlinx.serialization.json.Json

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for the data layer. Every entry delegates to a provide* function, so the type
 * parameter on each binding fixes the type that consumers resolve, whatever the provider returns.
 */
val dataModule = module {
    // Singletons are created lazily on first resolution, so declaration order here does not decide
    // construction order; dependencies resolve when a provider asks for them.
    single<Json> {
        provideJson()
    }
    single<Moshi> {
        provideMoshi()
    }
    single<RoomDataBase> {
        provideRoomDataBase()
    }
    single<RoomDataStore> {
        provideRoomDataStore()
    }
    single<RSAEncryptTool> {
        provideRSAEncryptTool()
    }
    single<AESTool> {
        provideAESTool()
    }
    single<NotificationWorkerRepository> {
        provideNotificationWorkerRepository()
    }
    single<ConfigServiceFactory> {
        provideConfigServiceFactory()
    }
    single<ConfigApiService> {
        provideConfigApiService()
    }
    single<ConfigRepository> {
        provideConfigRepository()
    }
    // factory, not single: each resolution of DatSdkAgentImpl builds a new instance, so no state
    // is shared between callers that inject it.
    factory<DatSdkAgentImpl> {
        provideDatSdkAgentImpl()
    }
    // Also a factory, so a new DatRepository is built per injection and picks up a fresh
    // DatSdkAgentImpl if its provider resolves one.
    factory<DatRepository> {
        provideDatRepository()
    }
    single<FingerPrintRepository> {
        provideFingerPrintRepository()
    }
    single<CommonHeaders> {
        provideCommonHeaders()
    }
    // Default, unqualified APIServiceFactory. Removing it breaks every unqualified
    // get<APIServiceFactory>() even though the named variants remain.
    single<APIServiceFactory> {
        provideAPIServiceFactory()
    }
    // Second APIServiceFactory binding, told apart only by the "timeout10" qualifier. Consumers
    // must request named("timeout10") explicitly; an unqualified get() returns the default binding
    // above.
    single<APIServiceFactory>(qualifier = named("timeout10")) {
        provideTimeout10APIServiceFactory()
    }
    // Third APIServiceFactory binding under "noDAT". The qualifier string must match exactly at
    // every injection site, or Koin fails to resolve it at runtime.
    single<APIServiceFactory>(qualifier = named("noDAT")) {
        provideNoDATAPIServiceFactory()
    }
    single<DABApiService> {
        provideDABApiService()
    }
    single<DABRepository> {
        provideDABRepository()
    }
    single<DPSApiService> {
        provideDPSApiService()
    }
    single<DPSRepository> {
        provideDPSRepository()
    }
    single<ProspectFactRepository> {
        provideProspectFactRepository()
    }
    single<LineInfoRepository> {
        provideLineInfoRepository()
    }
    single<PaymentInfoRepository> {
        providePaymentInfoRepository()
    }

    single<AEMApiService> {
        provideAEMApiService()
    }
    single<AEMRepository> {
        provideAEMRepository()
    }
    single<FusionRepository> {
        provideFusionRepository()
    }
    single<AnalyticsSwitchingUseCase> {
        provideAnalyticsSwitchingUseCase()
    }
    single<AnalyticsNetworkPassUseCase> {
        provideAnalyticsNetworkPassUseCase()
    }
    single<AnalyticsESIMInstructionUseCase> {
        provideAnalyticsESIMInstructionUseCase()
    }
    single<TmoPririmexRepository> {
        provideTmoPririmexRepository()
    }

    single<TmoMetaAnalyticsRepository> {
        provideTmoMetaAnalyticsRepository()
    }

    single<GiffenAppUpdateRepository> {
        provideGiffenAppUpdateRepository()
    }
    single<HeimdallRepository> {
        provideHeimdallRepository()
    }

    single<EsimRepository> {
        provideEsimRepository()
    }
    single<Wallet.WalletOptions> {
        provideWalletOptions()
    }
    single<NetworkPassportRepository> { provideNetworkPassportRepository() }
    single<TmoAnalyticsRepository> { provideTmoAnalyticsRepository() }
    single<AccessibilityRepository> { provideAccessibilityRepository() }
}
