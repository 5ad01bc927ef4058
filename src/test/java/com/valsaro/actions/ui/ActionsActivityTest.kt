/*
 * Runs the native server-actions flow from ActionsAgentImpl.launchServerActionsScreen. Collecting
 * the returned flow starts ActionsActivity from the caller; the test reads that intent and builds
 * the screen from it. The screen must open on a titled list of five options, and choosing one
 * enables the continue button. Leaving the screen must emit one ActionsResult carrying an
 * exception into the flow and then complete it. Each test first gives the exception-handler SDK
 * its context.
 */
package com.valsaro.actions.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.actions.ActionsAgentImpl
import com.valsaro.actions.R
import com.valsaro.actions.domain.model.ActionsData
import com.valsaro.actions.domain.model.ActionsResult
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The native server-actions screens as ActionsAgentImpl.launchServerActionsScreen opens them: the
// navigation graph starts on the option list (AuthSelectionFragment).
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionsActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun initSdk() {
        // The agent and screens read the context through AsdkContextProvider, so it is set before
        // each test.
        AsdkContextProvider.initializeContextIfNeeded(app)
    }

    @Test
    fun theActionsScreenOpensOnTheOptionListAndChoosingAnOptionEnablesContinue() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val data = ActionsData(listOf(), "7", "http://localhost/actions?session_number=7")
        // The flow starts the screen when collected and stays open until the screen closes it.
        val flow = CoroutineScope(Dispatchers.Unconfined).launch {
            ActionsAgentImpl.instance.launchServerActionsScreen(caller, hashMapOf("client_id" to "app-1"), data, "4255550100")
                .collect { }
        }
        val intent = shadowOf(caller).nextStartedActivity
        // The flow stays open until the screen closes, so it is cancelled once the intent has been
        // captured.
        flow.cancel()
        assertEquals("com.valsaro.actions.ui.ActionsActivity", intent.component!!.className)

        @Suppress("UNCHECKED_CAST") // the screen is internal to its module
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        // Lets the navigation graph show its first fragment before views are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Select", screen.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        val next = screen.findViewById<android.view.View>(R.id.button)
        // The list shows five options.
        assertEquals(5, list.adapter!!.itemCount)
        assertFalse(next.isEnabled) // nothing chosen yet
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView as RadioButton
        assertEquals("12341234", first.text.toString())

        // Picking an option enables continue but does not finish the screen.
        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(next.isEnabled)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun anyMapOfOAuthParametersOpensTheActionsScreen() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val data = ActionsData(listOf(), "7", "http://localhost/actions?session_number=7")
        // A plain read-only map is accepted as well as the HashMap used above.
        val flow = CoroutineScope(Dispatchers.Unconfined).launch {
            ActionsAgentImpl.instance.launchServerActionsScreen(caller, mapOf("client_id" to "app-1"), data, "4255550100")
                .collect { }
        }
        val intent = shadowOf(caller).nextStartedActivity
        flow.cancel()
        assertEquals("com.valsaro.actions.ui.ActionsActivity", intent.component!!.className)
    }

    @Test
    fun leavingTheScreenSendsItsResultIntoTheFlowAndEndsIt() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val data = ActionsData(listOf(), "7", "http://localhost/actions?session_number=7")
        val results = mutableListOf<ActionsResult>()
        val flow = CoroutineScope(Dispatchers.Unconfined).launch {
            ActionsAgentImpl.instance.launchServerActionsScreen(caller, mapOf("client_id" to "app-1"), data, "4255550100")
                .collect { results += it }
        }
        val intent = shadowOf(caller).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup()
        shadowOf(Looper.getMainLooper()).idle()

        // Back followed by full teardown must deliver exactly one result, with the
        // TMO_UNKNOWN_ERROR code, and completing the flow ends the launched job.
        screen.get().onBackPressed()
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, results.single().exception!!.code)
        assertTrue(flow.isCompleted)
    }
}
