/*
 * Shows a full-screen error page. Companion launchers put the error type and details into intent
 * extras and start this activity. onCreate then picks a fragment for that type through
 * ErrorFragmentFactory and hands it the whole extras bundle. While shown, the activity closes on a
 * try-again bus event, or on a resolved event for the offline type. Back presses go first to
 * whichever fragment registered through setBackButtonHandler.
 */
package com.valsaro.pr.mytmobile.error.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.intent.TMobileIntent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.HashMap

class ErrorActivity : TMobileAppCompatActivity(), BackButtonInterface {

    companion object {

        @JvmStatic
        fun showTechnicalDifficulties(context: Context, whatToTryAgain: String, componentId: Class<*>, errorSource: String, errorCode : String? = null, errorMessage : String? = null) {

            // Combines every input into one diagnostic string, where a null code or message shows
            // as the word null, and records it before the screen opens.
            val whatToTry = "WhatToTry: $whatToTryAgain and errorSource : $errorSource and errorCode : $errorCode and errorMessage : $errorMessage"
            TmoFirebasePerformance.addLaunchErrorTraceMetrics(whatToTry)
            // Only this launcher finishes the two startup traces; showOffline and the other
            // launchers leave them alone.
            TmoFirebasePerformance.onTmoBootstrapForegroundTraceFinished()
            TmoFirebasePerformance.onTmoStartUpSequenceTraceFinished()

            val intent = Intent(context, ErrorActivity::class.java).apply {
                putExtra("com.valsaro.pr.mytmobile.error.type", "technical_difficulties")
                putExtra("com.valsaro.pr.mytmobile.error.what_to_try_again", whatToTryAgain)
                // Class is serializable, so it travels as a serializable extra; a null code or
                // message is stored as a null extra.
                putExtra("com.valsaro.pr.mytmobile.error.component_id", componentId)
                putExtra("com.valsaro.pr.mytmobile.error.source", errorSource)
                putExtra("com.valsaro.pr.mytmobile.error.code", errorCode)
                putExtra("com.valsaro.pr.mytmobile.error.message", errorMessage)
            }
            context.startActivity(intent)
        }

        fun showOffline(context: Context, componentId: Class<*>, errorSource: String, errorCode : String? = null, errorMessage: String? = null) {
            val intent = Intent(context, ErrorActivity::class.java).apply {
                putExtra("com.valsaro.pr.mytmobile.error.type", "offline")
                putExtra("com.valsaro.pr.mytmobile.error.component_id", componentId)
                putExtra("com.valsaro.pr.mytmobile.error.source", errorSource)
                putExtra("com.valsaro.pr.mytmobile.error.code", errorCode)
                putExtra("com.valsaro.pr.mytmobile.error.message", errorMessage)
            }
            context.startActivity(intent)
        }

        fun showSprintError(context: Context, sprintUrls: HashMap<String, String>) {
            val input = Intent(context, ErrorActivity::class.java).apply {
                putExtra("com.valsaro.pr.mytmobile.error.type", "unsupported_sprint_user")
                // The map is stored as a serializable extra, under a key outside the error.*
                // naming used by the other extras.
                putExtra("sprint_urls", sprintUrls)
            }
            context.startActivity(input)
        }

        fun showInvalidAppVersionError(context: Context) {
            val intent = Intent(context, ErrorActivity::class.java).apply {
                putExtra("com.valsaro.pr.mytmobile.error.type", "invalid_app_version")
            }
            context.startActivity(intent)
        }

        fun showMandatoryOsUpdateError(context: Context) {
            val intent = Intent(context, ErrorActivity::class.java).apply {
                putExtra("com.valsaro.pr.mytmobile.error.type", "mandatory_system_os_update")
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set by a fragment through setBackButtonHandler; while null, back presses get default
     * handling.
     */
    private var backButtonHandler : TMobileErrorFragment? = null
    /**
     * Copied from the extras in onCreate; null when the launcher passed no code.
     */
    var errorCode : String? =  null

    override fun setBackButtonHandler(fragment: TMobileErrorFragment?) {
        backButtonHandler = fragment
    }

    @ExperimentalCoroutinesApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get intent params
        val intent = intent
        TmoLog.d(TMobileIntent.toString(intent))
        // The cast requires the type extra to be present; each companion launcher sets it.
        val errorType = intent.getStringExtra("com.valsaro.pr.mytmobile.error.type") as String
        errorCode = intent.getStringExtra("com.valsaro.pr.mytmobile.error.code")

        // Init screen
        setContentView(R.layout.activity_error)

        val arguments = intent.extras

        // The fragment receives every extra, so it can read the same keys the launcher wrote.
        val fragment = ErrorFragmentFactory.create(errorType, arguments)
        replaceFragment(fragment,errorType)
    }

    private fun replaceFragment(f: Fragment?, tag: String?) {
        if (f == null) {
            return
        }
        val fm = supportFragmentManager
        val transaction: FragmentTransaction = fm.beginTransaction()

        // Replaces whatever is in the container and tags the fragment with the error type, for
        // example the tag offline after showOffline.
        transaction.replace(
            R.id.error_fragment_container,
            f,
            tag
        )

        transaction.commit()
        // Runs the commit at once, so the fragment is attached before onCreate returns rather than
        // on a later main-thread pass.
        fm.executePendingTransactions()
    }

    override fun handleBusEvent(event: BusEvent) {
        when (event.name) {
            BusEventsError.RESOLVED -> handleResolvedEvent(event)
            BusEventsError.TRY_AGAIN -> handleTryAgainEvent()
            else -> super.handleBusEvent(event)
        }
    }

    private fun handleResolvedEvent(e: BusEvent?) {
        val data: BusEventsError.Resolved? = e?.getData(BusEventsError.Resolved::class.java)
        // Only the offline screen closes on resolution; a missing payload or any other type leaves
        // the screen open.
        if (data?.errorType == "offline") {
            finish()
        }
    }


    private fun handleTryAgainEvent() {
        // Closes regardless of payload, returning to whatever started this activity.
        finish()
    }

    override fun onBackPressed() {
        // A handler returning true has consumed the press; no handler, or a false result, falls
        // through to default back handling.
        val consumed = backButtonHandler?.run {
            onBackPressed()
        } ?: false
        if (!consumed) {
            super.onBackPressed()
        }
    }
}
