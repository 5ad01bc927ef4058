/*
 * Starts a screen-sharing session from an activity, or shows an alert if a session is already
 * running. Construction wires the repository's callbacks: a session end shows an "ended" alert,
 * and visibility changes show or hide a banner built from the same repository. The repository
 * drives these callbacks, while callers only use startQuararaSession.
 */
package com.valsaro.pr.mytmobile.quarara

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.quarara.data.QuararaRepository
import com.valsaro.pr.mytmobile.quarara.ui.QuararaBanner
import com.valsaro.pr.mytmobile.quarara.ui.QuararaStartSessionActivity
import io.quarara.QuararaIO

/**
 * Implementation of [Quarara]
 */
class QuararaImpl(
    quararaRepository: QuararaRepository
) : Quarara {
    private val banner = QuararaBanner(quararaRepository)

    init {
        // Assignment replaces whatever handler the repository held, so only this instance's dialog
        // and banner respond to session events.
        quararaRepository.onSessionEnded = this::showSessionEnded
        quararaRepository.onSetSessionControlVisibility = { activity, enabled ->
            if (enabled) {
                banner.showBanner(activity)
            } else {
                banner.hideBanner(activity)
            }
        }
    }

    /**
     * Both alerts offer a single OK button, whose do-nothing handler leaves the dialog to close by
     * itself.
     */
    fun showSessionActive(activity: Activity) {
        AlertDialog.Builder(activity).apply {
            setTitle(activity.resources.getString(R.string.tmo_quarara_session_active_alert_title))
            setMessage(activity.resources.getString(R.string.tmo_quarara_session_active_alert_message))
            setNeutralButton(activity.resources.getString(R.string.ok)) { dialog, id ->
                onActiveAlertDismissed(dialog, id)
            }
        }.create().show()
    }

    fun showSessionEnded(activity: Activity) {
        AlertDialog.Builder(activity).apply {
            setTitle(activity.resources.getString(R.string.tmo_quarara_session_ended_title))
            setMessage(activity.resources.getString(R.string.tmo_quarara_session_ended_description))
            setNeutralButton(activity.resources.getString(R.string.ok)) { dialog, id ->
                onEndedAlertDismissed(dialog, id)
            }
        }.create().show()
    }

    override fun startQuararaSession(activity: Activity) {
        val cur = QuararaIO.instance().currentSession()
        // A missing session and an inactive session both count as "not running" and open the start
        // screen.
        when (cur != null && cur.isActive) {
            true -> showSessionActive(activity)
            else -> activity.startActivity(Intent(activity, QuararaStartSessionActivity::class.java))
        }
    }

    companion object {
        private fun onActiveAlertDismissed(dialog: DialogInterface?, id: Int) {
        }

        private fun onEndedAlertDismissed(dialog: DialogInterface?, id: Int) {
        }
    }
}
