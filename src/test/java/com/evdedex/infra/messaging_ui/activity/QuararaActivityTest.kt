/*
 * Checks the call screen as the messaging screens open it. The intent comes from the companion's
 * newIntent, sent by a plain activity and taken back from its started-activity queue. The tests
 * check that the WebView fragment loads the call URL and marks the brand active in QuaraRaManager
 * until the screen is destroyed, and that a new intent replaces the fragment only when the dialog
 * changes. They also check that a missing URL adds nothing, that back enters picture-in-picture
 * mode, and that the silent-close broadcast finishes the screen.
 */
package com.evdedex.infra.messaging_ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.evdedex.infra.Infra
import com.evdedex.infra.messaging_ui.activity.QuararaActivity.Companion.newIntent
import com.evdedex.infra.messaging_ui.fragment.QuararaFragment
import com.evdedex.infra.messaging_ui.utils.quarara.closeQuararaActivitySilently
import com.evdedex.messaging.background.QuaraRaManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the call screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuararaActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val callUrl = "http://localhost:1/call"

    @Before
    fun initMessaging() {
        // The messaging SDK keeps its per-brand settings in the context its init hands to Infra.
        Infra.instance.init(app)
    }

    /** The call screen's intent as the messaging screens build it, through the companion's newIntent. */
    private fun callIntent(dialogId: String = "dialog-1", brandId: String = "brand-1"): Intent {
        // Sending the intent through a real activity and reading it back gives exactly the intent
        // the call screen would receive.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = caller.newIntent(callUrl, dialogId, brandId, true)
        caller.startActivity(intent)
        return shadowOf(caller).nextStartedActivity
    }

    /**
     * Returns null when the screen added no fragment, which the missing-URL test relies on.
     */
    private fun fragmentOf(activity: QuararaActivity) =
        activity.supportFragmentManager.findFragmentByTag("QuararaFragment") as QuararaFragment?

    @Test
    fun theCallScreenShowsTheCallPageAndMarksTheBrandActiveUntilItCloses() {
        val controller = Robolectric.buildActivity(QuararaActivity::class.java, callIntent()).setup()
        val fragment = fragmentOf(controller.get())!!
        assertEquals(callUrl, shadowOf(fragment.view as WebView).lastLoadedUrl)
        // QuaraRaManager.instance holds this state outside the activity, so only destroying the
        // screen clears it, as checked below.
        assertTrue(QuaraRaManager.instance.isQuararaActive("brand-1"))

        controller.pause().stop().destroy()

        assertFalse(QuaraRaManager.instance.isQuararaActive("brand-1"))
    }

    @Test
    fun aNewIntentReplacesTheCallOnlyForAnotherDialog() {
        val controller = Robolectric.buildActivity(QuararaActivity::class.java, callIntent()).setup()
        val first = fragmentOf(controller.get())

        // Idling lets any fragment transaction commit; because the dialog ID is unchanged, the
        // same fragment instance must remain.
        controller.newIntent(callIntent(dialogId = "dialog-1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, fragmentOf(controller.get()))

        // A different dialog ID must swap in a new fragment.
        controller.newIntent(callIntent(dialogId = "dialog-2"))
        shadowOf(Looper.getMainLooper()).idle()
        val second = fragmentOf(controller.get())
        assertNotSame(first, second)

        // The screen now holds the second dialog, so the same intent again keeps its call.
        controller.newIntent(callIntent(dialogId = "dialog-2"))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(second, fragmentOf(controller.get()))
    }

    @Test
    fun anIntentMissingItsCallUrlShowsNothingAndMarksNoBrand() {
        // Removing only the URL extra leaves the dialog and brand in place, so nothing else
        // explains the empty screen.
        val intent = callIntent().apply { removeExtra("quarara.url") }
        val activity = Robolectric.buildActivity(QuararaActivity::class.java, intent).setup().get()
        assertNull(fragmentOf(activity))
        assertFalse(QuaraRaManager.instance.isQuararaActive("brand-1"))
    }

    @Test
    fun backDuringACallGoesToPictureInPictureInsteadOfClosing() {
        val activity = Robolectric.buildActivity(QuararaActivity::class.java, callIntent()).setup().get()
        // Back is turned into picture-in-picture, so the call keeps running and the activity does
        // not finish.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertTrue(activity.isInPictureInPictureMode)
    }

    @Test
    fun theSilentCloseBroadcastEndsTheCallScreen() {
        val activity = Robolectric.buildActivity(QuararaActivity::class.java, callIntent()).setup().get()
        // The extension sends its broadcast from the application context; idling delivers it to
        // the screen's receiver.
        app.closeQuararaActivitySilently()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
