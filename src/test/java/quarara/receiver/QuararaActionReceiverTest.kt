/*
 * Robolectric tests of the picture-in-picture call actions. A listener records each callback as a
 * tag in calls, and the actions built by addQuararaActions are fired through their PendingIntents
 * to the receiver registered on the app. The tests also check that a voice call gets two actions,
 * and they drive QuararaActionReceiver directly with odd intents.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quarara.receiver

import android.app.Application
import android.app.PictureInPictureParams
import android.content.Intent
import android.os.Looper
import com.evdedex.infra.messaging_ui.utils.quarara.OnQuararaActionListener
import com.evdedex.infra.messaging_ui.utils.quarara.addQuararaActions
import com.evdedex.infra.messaging_ui.utils.quarara.registerForQuararaActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application registers the receiver.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuararaActionReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance per test, so each test starts with an empty list.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : OnQuararaActionListener {
        override fun onCameraChanged() { calls += "camera" }
        override fun onMicrophoneStateChanged() { calls += "mic" }
        override fun onVideoStateChanged() { calls += "video" }
        override fun onCallEnded(dialogId: String?) { calls += "end:$dialogId" }
    }

    @Test
    fun eachPictureInPictureActionReachesTheRegisteredReceiverWithItsDialog() {
        assertNotNull(app.registerForQuararaActions(listener))
        val actions = PictureInPictureParams.Builder()
            .addQuararaActions(app, "dialog-7", isVideoCall = true, isVoiceEnabled = false).build().actions
        actions.forEach { it.actionIntent.send() }
        // send() only queues the broadcasts, and idling the main looper delivers them before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // The end tag carries the dialog id passed to addQuararaActions, and all four actions
        // arrive even though isVoiceEnabled is false.
        assertEquals(listOf("end:dialog-7", "mic", "camera", "video"), calls)
    }

    @Test
    fun aVoiceCallOffersOnlyEndAndMicrophone() {
        val actions = PictureInPictureParams.Builder()
            .addQuararaActions(app, "d", isVideoCall = false, isVoiceEnabled = true).build().actions
        assertEquals(2, actions.size)
    }

    @Test
    fun endCallWithoutADialogAndUnknownActionsAreHandled() {
        // Called directly, onReceive runs at once, so no looper idling is needed.
        val receiver = QuararaActionReceiver(listener)
        receiver.onReceive(app, Intent("action.end_call"))
        receiver.onReceive(app, Intent("action.other"))
        receiver.onReceive(app, null)
        // Only the end-call intent records a call, with a null dialog since it has no extra, and
        // the unknown action and null intent record nothing.
        assertEquals(listOf("end:null"), calls)
    }
}
