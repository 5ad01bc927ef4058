package com.valsaro.giffen

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.work.impl.model.WorkSpec
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.valsaro.exceptionhandlersdk.utils.AsdkContextInitProvider
import com.valsaro.giffen.data.worker.NotificationWorkerRepositoryImpl
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffen.ui.GiffenAppViewModel
import com.valsaro.giffensdk.GiffenProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.testing.click
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.pendingWork
import com.valsaro.testing.settle
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.startWorkManager
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import com.valsaro.testing.waitFor
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// giffen's switching flow as the app opens it (GiffenModuleInstallManger.startGiffenIntent with
// the prospect_switching card), over the switch content bundled in res/raw (no content server).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingFlowTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    // what reaches the main thread's uncaught-exception handler (on a device, a crash of the app)
    private val mainThreadCrashes = mutableListOf<Throwable>()
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        stopAppKoin()
    }

    private fun startSwitching(): MainActivity {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread == Looper.getMainLooper().thread) mainThreadCrashes += e
            previousHandler?.uncaughtException(thread, e)
        }
        // WorkManager as the app's manifest starts it, before the split's package info replaces it
        startWorkManager(app)
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        info.splitNames = arrayOf("Giffen")
        shadowOf(app.packageManager).installPackage(info)
        installAndroidKeyStore()
        FirebaseApp.initializeApp(app)
        startAppKoin()
        Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
        Robolectric.setupContentProvider(GiffenProvider::class.java)
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)
        runBlocking {
            GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_SWITCHING.value)
        }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
    }

    /** The classic views of the window, those that the screens host through AndroidView too. */
    private fun views(activity: Activity): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun viewTexts(activity: Activity): List<String> = views(activity).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theSwitchingCardOpensTheWelcomeScreenAndItsCtaChecksThePhone() {
        val activity = startSwitching()
        val giffenApp = ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {})[GiffenAppViewModel::class.java]
        assertEquals(CardProspectProgress.PROSPECT_SWITCHING.value, giffenApp.appViewState.currentGiffenFlow)

        // home loads the bundled switch content, hands its help page to the app and opens the
        // switching graph at its welcome screen
        settle(30_000) { activity.texts().contains("Bring my phone") }
        val welcome = activity.texts()
        assertFalse(welcome.toString(), giffenApp.appViewState.fullScreenErrorState.onShow)
        assertTrue(welcome.toString(), welcome.containsAll(listOf("Switch to our network", "We will help you switch", "Shop for a new phone")))
        assertTrue(welcome.toString(), welcome.any { it.startsWith("Bring your phone or shop for a new one.") })
        assertEquals("Need help info title", giffenApp.appViewState.switchingHelpAEMContent?.title)

        // bringing the phone opens the compatibility check: with no eSIM here, the phone takes a
        // SIM card
        activity.click("Bring my phone")
        settle(30_000) { activity.texts().contains("Next: get a SIM card") }
        assertTrue(activity.texts().toString(), activity.texts().contains("Compatible"))
        // its description is a link (a TextView hosted in the screen) to the page on unlocking
        assertTrue(viewTexts(activity).toString(), viewTexts(activity).any { it.startsWith("Your phone needs a SIM card") })

        // its next step is the mailed-SIM page, with the button to plan selection
        activity.click("Next: get a SIM card")
        settle(30_000) { activity.texts().contains("We will mail you a SIM card") }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("We will mail you a SIM card", "Your SIM card arrives in a few days", "Choose a plan")))

        // the check's next step scheduled the switching reminder from the content's local
        // notification (its text, its delay in minutes)
        var reminder: WorkSpec? = null
        waitFor { pendingWork(app, NotificationWorkerRepositoryImpl.SWITCHING_NOTIFICATION_WORKER_ID).also { reminder = it } != null }
        assertEquals("Switch local notification title", reminder!!.input.getString(NotificationWorkerRepositoryImpl.SWITCHING_NOTIFICATION_TITLE_KEY))
        assertEquals(TimeUnit.MINUTES.toMillis(30), reminder!!.initialDelay)
        // no screen's view model failed on the main thread (giffen's own Koin graph serves them)
        assertEquals(emptyList<Throwable>(), mainThreadCrashes)
    }

    @Test
    fun aNewPhoneOpensTheShopAndSwitchPageInTheWebScreen() {
        // online, as the app's web view loads nothing offline
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val activity = startSwitching()
        settle(30_000) { activity.texts().contains("Shop for a new phone") }

        // the welcome screen's second choice opens the new-phone screen, whose button opens the
        // content's shop address in giffen's web screen
        activity.click("Shop for a new phone")
        settle(30_000) { activity.texts().contains("Shop and switch") }
        activity.click("Shop and switch")
        var web: WebView? = null
        settle(30_000) { views(activity).filterIsInstance<WebView>().firstOrNull().also { web = it }?.let { shadowOf(it).lastLoadedUrl } != null }
        // the content gives no shop address, so it is the model's own
        assertEquals("https://www.carrier.example/cell-phones", shadowOf(web!!).lastLoadedUrl)
        assertEquals(emptyList<Throwable>(), mainThreadCrashes)
    }
}
