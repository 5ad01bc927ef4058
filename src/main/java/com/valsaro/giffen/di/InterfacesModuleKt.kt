/*
 * Declares the Koin module that builds one GiffenInterfaceImpl from twelve repositories and use
 * cases. Each dependency comes from get() on the same Koin application, so every one of them must
 * be defined in a module loaded with this one, such as those GiffenKoinContext installs. A missing
 * definition fails only when the singleton is first requested.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.heimdall.HeimdallRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.meta.TmoMetaAnalyticsRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.pririmex.TmoPririmexRepository
import com.valsaro.giffen.data.roomdata.RoomDataStore
import com.valsaro.giffen.data.update.GiffenAppUpdateRepository
import com.valsaro.giffen.init.GiffenInterfaceImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.ExperimentalSerializationApi
import org.koin.dsl.module

@ExperimentalSerializationApi
@ExperimentalCoroutinesApi
val interfacesModule =
    module {
        // single keeps one instance per Koin application and creates it on first request, so every
        // consumer shares the same GiffenInterfaceImpl and the repositories it holds.
        single {
            val roomDataStore: RoomDataStore = get()
            val configRepository: ConfigRepository = get()
            val prospectFactRepository: ProspectFactRepository = get()
            val lineInfoRepository: LineInfoRepository = get()
            val esimRepository: EsimRepository = get()
            val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase = get()
            val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase = get()
            val pririmexRepository: TmoPririmexRepository = get()
            val metaAnalyticsRepository: TmoMetaAnalyticsRepository = get()
            val appUpdateRepository: GiffenAppUpdateRepository = get()
            val dabRepository: DABRepository = get()
            val heimdallRepository: HeimdallRepository = get()
            // Arguments are positional: dabRepository goes fourth although it is fetched eleventh,
            // so this order must follow the constructor's parameter order, not the order of the
            // get() calls.
            GiffenInterfaceImpl(
                roomDataStore,
                configRepository,
                prospectFactRepository,
                dabRepository,
                lineInfoRepository,
                esimRepository,
                analyticsSwitchingUseCase,
                analyticsNetworkPassUseCase,
                pririmexRepository,
                metaAnalyticsRepository,
                appUpdateRepository,
                heimdallRepository,
            )
        }
    }
