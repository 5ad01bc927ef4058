package com.valsaro.datarepository.login

import android.app.Activity
import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.valsaro.cardengine.coredata.onboarding.OnboardingFlow
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.config.ConfigRepository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.onboarding.CardRequestModel
import com.valsaro.pr.mytmobile.onboarding.OnBoardingActivity
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

// The onboarding tour's vault update: OnBoardingActivity's CardRequestModel (as onBoardingModule
// builds it) records a finished tour in the IAM vault through VaultRepositoryImpl, at the
// orchestrator of the app's configuration, pointed at a local vault service.
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class VaultUpdateServerTest {
    private val koin get() = GlobalContext.get()
    private val bodies: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v1/vault") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            bodies += "${ex.requestMethod} $body"
            // the service answers with the tours it now holds
            val tours = Regex("\"completed_tours\":\\[([^\\]]*)]").find(body)?.groupValues?.get(1)
            if (ex.requestMethod != "PUT" || tours == null) {
                ex.sendResponseHeaders(400, -1); ex.close()
            } else {
                val bytes = "\"${tours.replace("\"", "")}\"".toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }

    @Before
    fun setUp() = startAppKoin()

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    /** The app's configuration with the vault switched [on] and its orchestrator on the local server, as a download keeps it. */
    private fun configure(on: Boolean) {
        val local = "http://127.0.0.1:${server.address.port}/"
        val default = koin.get<ConfigRepository>().getDefaultConfig()
        fun ApiUrls.local() = copy(orchestrator = local)
        val config: Config = default.copy(
            services = default.services.copy(auth = default.services.auth.local(), unauth = default.services.unauth.local()),
            onBoarding = default.onBoarding.copy(vaultEnabled = on),
        )
        runBlocking { koin.get<DataStore>().insertEntity("config", config, LifeTime.set(1, TimeUnit.HOURS), moshiLegacy = false) }
        ApiUrlManager.setApiServices(config.services, config.tagServices, config)
    }

    /** The view model of an onboarding tour's screen, opened as the app opens it (its module loads with it). */
    private fun tourModel(): CardRequestModel {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        OnBoardingActivity.startOnBoarding(host, OnboardingFlow(id = "tour-1", cta = "onboarding_tour"))
        val tour = Robolectric.buildActivity(OnBoardingActivity::class.java, shadowOf(host).nextStartedActivity).create().get()
        val delegate = OnBoardingActivity::class.java.getDeclaredField("cardRequestModel\$delegate").apply { isAccessible = true }
        return (delegate.get(tour) as Lazy<*>).value as CardRequestModel
    }

    @Test
    fun aFinishedTourIsAddedToTheVaultsCompletedTours() {
        configure(on = true)
        tourModel().requestVaultUpdate("tour-1")
        waitFor { bodies.isNotEmpty() }
        // nobody is signed in, so no stored vault: the tour goes into an empty one
        assertEquals(listOf("PUT {\"completed_tours\":[\"tour-1\"]}"), bodies)
    }

    @Test
    fun withTheVaultSwitchedOffNothingIsSent() {
        configure(on = false)
        tourModel().requestVaultUpdate("tour-1")
        Thread.sleep(1_000)
        assertEquals(emptyList<String>(), bodies)
    }
}
