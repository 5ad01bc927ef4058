package com.valsaro.giffen

import android.app.Application
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.VisitorID
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.log.TmoLogListener
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The bundled Adobe settings (fusion_sdk_config for the app, giffen's fusion_adobe_config) as the
// app's reporter and giffen's analytics build their providers from them, over the Adobe stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenFusionProviderTest {
    @After
    fun tearDown() {
        TmoLog.clearTmoLogListener()
        stopAppKoin()
    }

    @Test
    fun theAppAndGiffenBuildTheirProvidersFromTheBundledSettings() = AnsweringDabServer { _, _ -> null }.use { server ->
        val logs = CopyOnWriteArrayList<String>()
        TmoLog.setTmoLogListener(object : TmoLogListener {
            override fun newLog(message: String?) { logs += message.orEmpty() }
        })
        lateinit var reporter: AsyncFusionReporter
        openGiffenFlow(server.baseUrl, CardProspectProgress.PROSPECT_ESIM_DOWNLOAD.value) {
            // as the app's start does once its configuration is loaded (none from the server here)
            val koin = GlobalContext.get()
            reporter = koin.get()
            runBlocking { reporter.initAnalyticsProvider(koin.get<LoadConfigUseCase>().getDefaultConfig()) }
        }
        assertTrue(logs.toString(), reporter.isFusionInitialized)
        // an identifier the app's reporter syncs reaches the Adobe SDK
        reporter.syncIdentifier("tmoId", "t-1", VisitorIdAuthenticationStateEnum.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED)
        waitFor {
            var ids: List<VisitorID> = emptyList()
            Identity.getIdentifiers { ids = it }
            ids.any { it.idType == "tmoId" && it.id == "t-1" }
        }
        // giffen's page report builds its own provider, which asks the Adobe SDK for the visitor id
        waitFor { logs.any { it.contains("<Fusion> get experienceCloudId succeed") } }
    }
}
