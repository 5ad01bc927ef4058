package com.valsaro.giffen

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.valsaro.exceptionhandlersdk.utils.AsdkContextInitProvider
import com.valsaro.giffen.init.CardProspectProgress
import com.valsaro.giffen.ui.GiffenAppViewModel
import com.valsaro.giffensdk.GiffenProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenEnvironment
import com.valsaro.pr.mytmobile.modulemanager.giffen.GiffenModuleInstallManger
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.settle
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import java.util.UUID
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

// giffen's screens as the app opens them: GiffenModuleInstallManger.startGiffenIntent, once the
// "Giffen" split is installed, builds the SDK through init.Builder and starts MainActivity by name.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenMainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun theInstalledModuleOpensMainActivityOnItsHomeDestination() {
        // the split that the feature-delivery install adds to the package
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        info.splitNames = arrayOf("Giffen")
        shadowOf(app.packageManager).installPackage(info)
        // what the app's process start sets up before any SDK is built: the manifest's providers
        // (the sign-in SDKs' context, Firebase, giffen's SDK), the app's Koin graph and the
        // activation id (StartupInitializationCommon)
        installAndroidKeyStore()
        FirebaseApp.initializeApp(app)
        startAppKoin()
        Robolectric.setupContentProvider(AsdkContextInitProvider::class.java)
        Robolectric.setupContentProvider(GiffenProvider::class.java)
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        val env = GiffenEnvironment(null, null, "http://localhost:9/", "install-1", "PROD", "TMOApp", null, null, "PROD", null)

        runBlocking {
            GiffenModuleInstallManger.startGiffenIntent(source, env, CardProspectProgress.PROSPECT_TRIAL.value)
        }

        val opened = shadowOf(source).nextStartedActivity
        assertEquals("com.valsaro.giffen.MainActivity", opened.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        // the view model MainActivity keeps in its store, built with the launch's extras
        val giffenApp = ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {})[GiffenAppViewModel::class.java]
        assertEquals(CardProspectProgress.PROSPECT_TRIAL.value, giffenApp.appViewState.currentGiffenFlow)

        // the home destination asks for the network pass content: with no content server it falls
        // back to the bundled content and shows the network pass splash, with no error page
        settle(30_000) { activity.texts().contains("Network Pass") }
        assertTrue(activity.texts().toString(), activity.texts().contains("Network Pass"))
        assertFalse(giffenApp.appViewState.fullScreenErrorState.onShow)
        assertEquals(false, giffenApp.appViewState.enableNPRedesign)
    }
}
