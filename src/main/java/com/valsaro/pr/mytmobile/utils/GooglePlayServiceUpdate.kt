/*
 * Checks Google Play services availability against the application context and, on request, shows
 * the library's resolution dialog on the UI thread. Outcomes are broadcast on the event bus: one
 * event when no dialog exists for the status, one on cancel and one on dismiss. The event bus is
 * injected lazily through Koin on first use.
 */
package com.valsaro.pr.mytmobile.utils

import android.app.Activity
import android.content.DialogInterface
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object GooglePlayServiceUpdate : KoinComponent {

    /**
     * Request code handed to getErrorDialog for the resolution it starts.
     */
    private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

    private val eventBus: EventBus by inject()

    fun isPlayServicesReady(): Boolean {
        val gms = GoogleApiAvailability.getInstance()
        val result = gms.isGooglePlayServicesAvailable(KoinStatic.appContext)
        TmoLog.d("<GooglePlayServices> Google play services status: $result")
        return result == ConnectionResult.SUCCESS
    }

    /**
     * Re-reads the status instead of taking it from isPlayServicesReady, then posts dialog
     * creation to the UI thread through TMobileThread.
     */
    fun showUpdatePlayServices(activity: Activity) {
        val gms = GoogleApiAvailability.getInstance()
        val result = gms.isGooglePlayServicesAvailable(KoinStatic.appContext)
        TmoLog.d("<GooglePlayServices> Google play services status: $result")
        TMobileThread.runOnUiThread {
            showErrorDialog(gms, activity, result)
        }
    }

    /**
     * getErrorDialog returns null when the status has no user-recoverable resolution. In that case
     * no dialog appears and the unavailable event is broadcast instead.
     */
    private fun showErrorDialog(gms: GoogleApiAvailability, activity: Activity, result: Int) {
        val dialog = gms.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST)
        if (dialog != null) {
            dialog.setTitle(R.string.google_play_service_update_title)
            // A cancel also dismisses the dialog, so subscribers can receive both the canceled and
            // the dismissed events.
            dialog.setOnCancelListener { dialogInterface -> onDialogCanceled(dialogInterface) }
            dialog.setOnDismissListener { dialogInterface -> onDialogDismissed(dialogInterface) }
            dialog.setCancelable(false) // prevents dismiss by tapping outside the dialog
            dialog.show()
        } else {
            TmoLog.e("<GooglePlayServices> No dialog for Google Play availability!")
            eventBus.broadcastDefaultScope(BusEvent("startup.event.google_play_services.unavailable"))
        }
    }

    private fun onDialogCanceled(dialog: DialogInterface) {
        eventBus.broadcastDefaultScope(BusEvent("startup.event.google_play_services.update.canceled"))
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        eventBus.broadcastDefaultScope(BusEvent("startup.event.google_play_services.update.dimissed"))
    }
}
