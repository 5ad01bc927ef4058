/*
 * Registers the data layer's bindings with Koin: serializers, local storage, crypto tools, network
 * service factories, repositories and analytics use cases. Each binding passes construction to its
 * own definition function, along with the Koin scope doing the resolving and the parameters given
 * at the call site. Because of that, links between bindings are resolved when an instance is first
 * requested, not in the order written here. DatSdkAgentImpl and DatRepository are factories, and
 * every other binding is a singleton. APIServiceFactory is registered three times, and qualifiers
 * keep the three apart.
 */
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
 * This module must be loaded into the Koin application before any of these types are injected.
 * Otherwise a request for one of them fails when Koin tries to resolve it.
 */
val dataModule = module {
    // single keeps one instance per Koin application. It is built on the first request and reused
    // after that, so every consumer receives the same Json object.
    single<Json> {
        JsonDefinition(this, it)
    }
    single<Moshi> {
        MoshiDefinition(this, it)
    }
    // As a singleton, every consumer that resolves RoomDataBase gets one shared instance, not a
    // separate one.
    single<RoomDataBase> {
        DataModuleDataModuleClosure1x3(this, it)
    }
    single<RoomDataStore> {
        DataModuleDataModuleClosure1x4(this, it)
    }
    single<RSAEncryptTool> {
        DataModuleDataModuleClosure1x5(this, it)
    }
    single<AESTool> {
        DataModuleDataModuleClosure1x6(this, it)
    }
    single<NotificationWorkerRepository> {
        DataModuleDataModuleClosure1x7(this, it)
    }
    single<ConfigServiceFactory> {
        DataModuleDataModuleClosure1x8(this, it)
    }
    single<ConfigApiService> {
        DataModuleDataModuleClosure1x9(this, it)
    }
    single<ConfigRepository> {
        ConfigRepositoryDefinition(this, it)
    }
    // factory builds a new DatSdkAgentImpl on every resolution, so two injection points never
    // share one agent instance.
    factory<DatSdkAgentImpl> {
        DatSdkAgentDefinition(this, it)
    }
    // DatRepository is also a factory, so each injection point gets its own repository and none of
    // its state is shared between them.
    factory<DatRepository> {
        DatRepositoryDefinition(this, it)
    }
    single<FingerPrintRepository> {
        FingerPrintRepositoryDefinition(this, it)
    }
    single<CommonHeaders> {
        CommonHeadersDefinition(this, it)
    }
    // This is the unqualified binding. A plain get<APIServiceFactory>() resolves to this one,
    // never to the named variants below.
    single<APIServiceFactory> {
        APIServiceFactoryDefinition(this, it)
    }
    // This binding has the same type, so callers must pass the qualifier to reach it, as in
    // get<APIServiceFactory>(named("timeout10")). Without the qualifier they silently receive the
    // default factory above.
    single<APIServiceFactory>(qualifier = named("timeout10")) {
        ApiServiceFactoryShortTimeoutDefinition(this, it)
    }
    // The third APIServiceFactory binding is reachable only through named("noDAT"). Its qualifier
    // string must match exactly, or resolution falls back to no match for that qualifier.
    single<APIServiceFactory>(qualifier = named("noDAT")) {
        APIServiceFactoryEmptyDatDefinition(this, it)
    }
    single<DABApiService> {
        DABApiServiceDefinition(this, it)
    }
    single<DABRepository> {
        DABRepositoryDefinition(this, it)
    }
    single<DPSApiService> {
        DataModuleDataModuleClosure1x20(this, it)
    }
    single<DPSRepository> {
        DataModuleDataModuleClosure1x21(this, it)
    }
    single<ProspectFactRepository> {
        DataModuleDataModuleClosure1x22(this, it)
    }
    single<LineInfoRepository> {
        DataModuleDataModuleClosure1x23(this, it)
    }
    single<PaymentInfoRepository> {
        DataModuleDataModuleClosure1x24(this, it)
    }

    single<AEMApiService> {
        DataModuleDataModuleClosure1x25(this, it)
    }
    single<AEMRepository> {
        DataModuleDataModuleClosure1x26(this, it)
    }
    single<FusionRepository> {
        DataModuleDataModuleClosure1x27(this, it)
    }
    single<AnalyticsSwitchingUseCase> {
        DataModuleDataModuleClosure1x28(this, it)
    }
    single<AnalyticsNetworkPassUseCase> {
        DataModuleDataModuleClosure1x29(this, it)
    }
    single<AnalyticsESIMInstructionUseCase> {
        DataModuleDataModuleClosure1x30(this, it)
    }
    single<TmoPririmexRepository> {
        DataModuleDataModuleClosure1x31(this, it)
    }

    single<TmoMetaAnalyticsRepository> {
        DataModuleDataModuleClosure1x32(this, it)
    }

    single<GiffenAppUpdateRepository> {
        DataModuleDataModuleClosure1x33(this, it)
    }
    single<HeimdallRepository> {
        DataModuleDataModuleClosure1x34(this, it)
    }

    single<EsimRepository> {
        DataModuleDataModuleClosure1x35(this, it)
    }
    // The Wallet.WalletOptions value from Google Play services is bound as a singleton, so all
    // consumers share one options object.
    single<Wallet.WalletOptions> {
        DataModuleDataModuleClosure1x36(this, it)
    }
    single<NetworkPassportRepository> { DataModuleDataModuleClosure1x37(this, it) }
    single<TmoAnalyticsRepository> { DataModuleDataModuleClosure1x38(this, it) }
    single<AccessibilityRepository> { DataModuleDataModuleClosure1x39(this, it) }
}
