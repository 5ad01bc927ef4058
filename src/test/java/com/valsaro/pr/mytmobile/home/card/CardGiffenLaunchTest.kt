package com.valsaro.pr.mytmobile.home.card

import android.app.Application
import android.content.Intent
import com.google.firebase.FirebaseApp
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.giffensdk.GiffenProvider
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.pr.mytmobile.application.ApplicationInstallationId
import com.valsaro.pr.mytmobile.config.model.Endpoint
import com.valsaro.testing.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app's own start of giffen from a home card: a card whose cta is giffen's trial prospect,
// tapped on the card page (CardPageTesting's), asks the feature-delivery install for the "Giffen"
// module (here already installed as a split of the package), and its closure
// (CardsViewFragmentLaunchGiffenActivityClosure) fetches giffen's environment from the app's
// configuration (GiffenIntentStartHandler) and starts giffen's MainActivity with the card's prospect.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardGiffenLaunchTest : CardPageTesting() {
    @Test
    fun aProspectCardsCtaStartsGiffenWithTheAppsEnvironment() {
        val app = RuntimeEnvironment.getApplication()
        // the split that the feature-delivery install adds to the package
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        info.splitNames = arrayOf("Giffen")
        shadowOf(app.packageManager).installPackage(info)
        // what the app's process start sets up: Firebase and giffen's SDK provider
        FirebaseApp.initializeApp(app)
        Robolectric.setupContentProvider(GiffenProvider::class.java)

        val (_, page) = openCardPage("/giffen")
        val card = waitForCard(page)
        assertTrue(card.performClick())

        val started = mutableListOf<Intent>()
        waitFor(30_000) {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == "com.valsaro.giffen.MainActivity" }
        }
        val opened = started.first { it.component?.className == "com.valsaro.giffen.MainActivity" }
        assertEquals("prospect_trial", opened.getStringExtra("GIFFEN_CARD_PROSPECT_KEY"))

        // giffen's SDK was built with the environment the app computed: its configuration's base
        // url and key, the app's installation id and the device's DAT from the local DAT service
        val koin = GlobalContext.get()
        assertEquals(Endpoint.Configuration.configBaseUrl, BaseEnvironment.configBaseUrl)
        assertEquals(Endpoint.Configuration.apiKey, BaseEnvironment.apiKeyFlow.value)
        assertEquals(koin.get<ApplicationInstallationId>().appInstallationId, BaseEnvironment.installationId)
        assertEquals(runBlocking { koin.get<DatRepository>().getDatFlow().first() }, BaseEnvironment.datFromBase)
        assertTrue(BaseEnvironment.datFromBase.isNotEmpty())
    }
}
