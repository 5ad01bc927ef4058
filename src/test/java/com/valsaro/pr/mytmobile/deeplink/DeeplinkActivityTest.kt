package com.valsaro.pr.mytmobile.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.valsaro.pr.mytmobile.appindex.AppIndexManager
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.notifications.TmoNotificationActivity
import com.valsaro.pr.mytmobile.preferences.shared.DeeplinkSharedPreference
import com.valsaro.testing.startAppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application with the app's Koin graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeeplinkActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    @Before
    fun start() = startAppGraph(app)

    @After
    fun stop() = stopKoin()

    /** Opens [link] as the system does (ACTION_VIEW on the app's link activity) and returns what it hands on. */
    private fun open(link: String): Pair<DeeplinkActivity, Intent?> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DeeplinkActivity::class.java)
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, view).setup().get()
        val end = System.currentTimeMillis() + 10_000
        var next = shadowOf(activity).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(activity).nextStartedActivity
        }
        return activity to next
    }

    /** The preference HomeActivity.show saved the link in (its companion's, resolved once per process). */
    private fun savedForHome(): DeeplinkSharedPreference =
        (HomeActivity::class.java.getDeclaredField("deeplinkSharedPreferenceLazy").apply { isAccessible = true }
            .get(null) as Lazy<*>).value as DeeplinkSharedPreference

    private fun assertHomeWasShownWith(expected: String, started: Intent?) {
        assertEquals(HomeActivity::class.java.name, started!!.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        assertEquals(Uri.parse(expected), savedForHome().deeplinkUri)
    }

    @Test
    fun anAppSchemeLinkBecomesTheWebAppLinkAndIsHandedToHome() {
        // The manifest sends the app's links here.
        val resolved = app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tmoapp://tmoapp/billing")), 0)
        assertEquals(DeeplinkActivity::class.java.name, resolved!!.activityInfo.name)
        val (activity, started) = open("tmoapp://tmoapp/billing?promoId=7")
        assertHomeWasShownWith("https://www.carrier.example/tmoapp/billing?promoId=7", started)
        assertTrue(savedForHome().isForceDeeplink)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anExternalLinkToAnUnlistedSiteLosesItsUrlButKeepsItsOtherParameters() {
        val (_, started) = open("https://www.carrier.example/tmoapp?url=https%3A%2F%2Fevil.example%2Fx&promoId=7&promoId=8")
        assertHomeWasShownWith("https://www.carrier.example/tmoapp?promoId=7", started)
    }

    @Test
    fun anAssistantSliceLinkOpensItsAppLink() {
        val manager = koin.get<AppIndexManager>()
        manager.tmoappIndex = manager.getAppIndexObject("""{"applinks":[{"cta_id":"usage"}]}""")
        val (_, started) = open("content://com.valsaro.pr.mytmobile/usage")
        assertHomeWasShownWith("tmoapp://usage?ref=googandslc", started)
    }

    @Test
    fun aPushNotificationOpensHomeWithItsLinkAndAPushWithoutOneJustCloses() {
        val push = Intent(app, TmoNotificationActivity::class.java).putExtra("cta_id", "tmoapp://chrome_bill")
        val activity = Robolectric.buildActivity(TmoNotificationActivity::class.java, push).setup().get()
        val started = shadowOf(activity).nextStartedActivity
        assertHomeWasShownWith("tmoapp://chrome_bill", started)
        assertTrue(activity.isFinishing)

        val bare = Intent(app, TmoNotificationActivity::class.java).putExtra("title", "Hi")
        val closed = Robolectric.buildActivity(TmoNotificationActivity::class.java, bare).setup().get()
        assertEquals(null, shadowOf(closed).nextStartedActivity)
        assertTrue(closed.isFinishing)
    }

    @Test
    fun homeRoutesAWebLinkByItsSignInNeedItsMinimumAppVersionAndItsPage() {
        val manager = koin.get<DeeplinkManager>()
        // Signed out, a link that needs a sign-in goes to the login page first.
        assertEquals("login", manager.navigateToPage(null, Uri.parse("https://www.carrier.example/tmoapp/billing?auth=login"))!!.url)
        // A link for a newer app version opens the app-version error page.
        assertEquals("appVersionErrorPage",
            manager.navigateToPage(null, Uri.parse("https://www.carrier.example/tmoapp/billing?minappversion=99.0"))!!.url)
        // An in-app web page opens the page it names, under its title.
        val web = manager.navigateToPage(null, Uri.parse("https://www.carrier.example/tmoapp/webview?title=Plans&url=https%3A%2F%2Fwww.carrier.example%2Fplans"))!!
        assertEquals("https://www.carrier.example/plans" to "web_page", web.url to web.ctaPayload?.templateId)
        assertEquals("Plans", web.ctaPayload?.title)
    }
}
