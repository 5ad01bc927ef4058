package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import android.content.ComponentName
import androidx.annotation.VisibleForTesting
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.TmoWebViewActivity
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.extensions.activityManager
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor
import com.valsaro.pr.mytmobile.oobe.OOBEActivity
import com.valsaro.pr.mytmobile.preauthentication.ui.PreAuthActivity

/**
 * Acceptor used by the [LoginManagerStateMachine] to decide whether to accept a login request
 * when in [LoginManagerStates.IDLE] based on the top activity in Android's Stack
 *
 */

class LoginActivityAcceptor : LoginManagerEventAcceptor {

    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent
    ): Boolean {

        // Read before the context is updated, so the decision below depends only on the foreground
        // task, not on the event.
        val currentForegroundComponent = getForegroundActivity()
        TmoLog.d("<Login>  ForegroundActivityAcceptor component name = $currentForegroundComponent")

        /**
         * NOTE:
         * When the context has no activity yet, the activity from the
         * [BusEventsLogin.LoginData] is used.
         */
        if (stateMachineContext.activity == null && event.hasData()) {
            // Only fills an empty context activity; an activity already stored is never replaced
            // here.
            event.getData(BusEventsLogin.LoginData::class.java)?.let {
                stateMachineContext.activity = it.activity
            }

        }

        // Rejects when no app task exists or its top activity is in the excluded set; otherwise
        // accepts.
        return !(currentForegroundComponent == null || isExcluded(currentForegroundComponent))
    }

    /**
     * Method Used to get current Foreground Activity, the top activity of the first app task.
     */
    private fun getForegroundActivity(): ComponentName? {
        val activityManager = KoinStatic.appContext.activityManager
        // Takes the top activity of the first app task; an empty task list or missing manager
        // gives null.
        return activityManager?.appTasks?.takeIf { it.isNotEmpty() }?.get(0)?.taskInfo?.topActivity
    }

    /**
     * Matched against the fully qualified class name, so each entry must include the package.
     */
    private fun getExcludedActivityNames() = HashSet(
        listOf(
            OOBEActivity::class.java.name,
            TmoWebViewActivity::class.java.name,
            PreAuthActivity::class.java.name,
            "com.android.packageinstaller.permission.ui.GrantPermissionsActivity",
            "com.valsaro.pr.mytmobile.iqtoggle.ui.IQToggleActivity",
            "com.valsaro.pr.mytmobile.iqtoggle.ui.OptInSummary",
        )
    )

    private fun isExcludedClass(componentName: ComponentName): Boolean {
        val activityClassName = componentName.className
        val contains = getExcludedActivityNames().contains(activityClassName)
        TmoLog.d("<Login>  activityClassName: $activityClassName is an excluded activity name = $contains")
        return contains
    }

    @VisibleForTesting
    fun isExcluded(componentName: ComponentName): Boolean {
        return isExcludedClass(componentName)
    }

    companion object
}
