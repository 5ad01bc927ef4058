/*
 * Receives QuararaIO callbacks and forwards them. Redaction queries go to the redaction
 * repository, and session events go to the session repository. It tracks the one activity now
 * showing session controls. It hides the banner only after a 500 ms delay, kept per activity, so a
 * show for that activity within the delay cancels the hide and the banner stays up.
 */
package com.valsaro.pr.mytmobile.quarara.data

import android.app.Activity
import android.view.View
import io.quarara.QuararaIO
import io.quarara.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delegate that receives Quarara.io events.
 */
class QuararaDelegate(
    private val repository: QuararaRepositoryImpl,
    private val redactions: QuararaRedactionRepositoryImpl
) : QuararaIO.SessionControlsDelegate, QuararaIO.RedactionDelegate, QuararaIO.UnredactionDelegate {
    /**
     * Holds at most one pending hide per activity. An entry is removed when its job finishes or
     * when a show cancels it.
     */
    private val pendingHideJobs = mutableMapOf<Activity, Job>()

    private var currentActivity: Activity? = null

    override fun hideSessionControls(activity: Activity?, session: Session) {
        repository.hideSessionControls(activity, session)
        currentActivity = null
        activity?.let {
            // A repeated hide during the delay keeps the first timer rather than restarting it.
            if (!pendingHideJobs.containsKey(it)) {
                pendingHideJobs[activity] = CoroutineScope(Dispatchers.Main).launch {
                    delay(500L)
                    // For example, a hide at 0 ms followed by a show for the same activity at 300
                    // ms cancels this job, so the banner is never hidden.
                    repository.onSetSessionControlVisibility?.invoke(it, false)
                    pendingHideJobs.remove(it)
                }
            }
        }
    }

    override fun redactedViews(activity: Activity): List<View> {
        return redactions.getRedactedViewsForActivity(activity)
    }

    override fun sessionDidEnd(session: Session) {
        repository.sessionDidEnd(session)
    }

    override fun sessionDidUpdate(session: Session) {
        repository.sessionDidUpdate(session)
    }

    override fun showSessionControls(activity: Activity?, session: Session) {
        if (activity != null) {
            // On a switch to another activity, the old one is hidden first, which schedules its
            // own delayed banner hide.
            if (activity != currentActivity) {
                currentActivity?.let {
                    hideSessionControls(it, session)
                }
            }

            currentActivity = activity
            repository.showSessionControls(activity, session)

            // Cancels this activity's pending hide before showing, so a late hide cannot remove
            // the new banner.
            pendingHideJobs.remove(activity)?.cancel()
            repository.onSetSessionControlVisibility?.invoke(activity, true)
        } else {
            // With no activity, the repository is still told, and the last activity's controls are
            // hidden.
            repository.showSessionControls(activity, session)
            currentActivity?.let { hideSessionControls(it, session) }
        }
    }

    override fun unredactedViews(activity: Activity): List<View> {
        return redactions.getUnredactedViewsForActivity(activity)
    }

    companion object
}
