/*
 * Acts as the shared entry point for card-engine pages, with getInstance caching one instance
 * built on the application context. Building it starts the injection context and then the
 * analytics SDK. The instance stores custom page builders in a shared map, streams CTAs from the
 * repository, and applies client configuration to logging and analytics.
 */
package com.valsaro.cardengine.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.datarepository.CeRepository
import com.valsaro.cardengine.datarepository.analytics.CeAnalyticsSDK
import com.valsaro.cardengine.datarepository.config.domain.CeClientConfiguration
import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import com.valsaro.cardengine.datarepository.dat.CEDatServiceManager
import com.valsaro.cardengine.datarepository.di.CeKoinComponent
import com.valsaro.cardengine.datarepository.di.CeKoinContext
import com.valsaro.cardengine.datarepository.models.payload.CeGenericClientFact
import com.valsaro.cardengine.page.network.CeClientFactsBuilder
import com.valsaro.cardengine.page.pages.common.ui.NativeFragmentFactory
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.inject

@ExperimentalTime
@ExperimentalCoroutinesApi
@Keep
class CePageSDK private constructor(val context: Context) : ICePageSDK, CeKoinComponent {

    //region Dependency Injections
    private val cardEngineRepository: CeRepository by inject()

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * analyticsSDK is created. The injected repository is resolved lazily on first use.
     */
    init {
        CeKoinContext.init(context.applicationContext)
    }

    private var analyticsSDK: CeAnalyticsSDK = CeAnalyticsSDK().also { it.onInitTmoAnalyticsSDK(context.applicationContext) }
    //endregion

    //region Public Methods
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: ICePageSDK? = null

        var modalContainerId: Int? = null

        fun getInstance(context: Context): ICePageSDK {
            // This runs on every getInstance call, even when an instance is already cached.
            CEDatServiceManager.initDAT()
            return instance ?: synchronized(this) {
                CePageSDK(context.applicationContext).also { instance = it }
            }
        }
    }

    override fun addCustomPage(templateId: String, bundle: Bundle?, fragmentBuilder: NativeFragmentFactory.FragmentBuilder) {
        NativeFragmentFactory.pagesMap[templateId] = NativeFragmentFactory.BuildFragmentData(bundle, fragmentBuilder)
    }


    /**
     * flowOn moves building the client facts and the repository call onto Dispatchers.Default,
     * while collectors receive lists in their own context.
     */
    override fun getCta(ctaId: String): Flow<List<CeCta>> = flow {

        val clientFactsPayload = CeClientFactsBuilder.getClientFactsPayload(context, HashMap<String, CeGenericClientFact>(), null)

        // CtaCollector emits each successful CTA list into this flow. An error result throws
        // CeHttpException, which ends the flow with that exception.
        cardEngineRepository.getCta(ctaId, clientFactsPayload).collect(CtaCollector(this))
    }.flowOn(Dispatchers.Default)

    /**
     *  Responsible for maintaining SDK configuration
     */
    override fun getCurrentConfig() = CeConfigurationManager.getClientConfiguration()

    override fun setConfiguration(clientConfiguration: CeClientConfiguration) {
        // The logging flag and analytics attributes are updated only after the new configuration
        // has been stored.
        CeConfigurationManager.setClientConfiguration(clientConfiguration).also {
            CeSdkLog.ceSdkDebugLogging = clientConfiguration.loggingEnabled
            analyticsSDK.updateAnalyticsSDKAttributes()
        }
    }

  override fun setModalContainer(container: Int) {
        modalContainerId = container
    }
}
