package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import com.valsaro.pr.mytmobile.deeplink.DeeplinkActivity
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor
import com.valsaro.pr.mytmobile.notifications.TmoNotificationActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/**
 * Acceptor used by the [LoginManagerStateMachine] to decide whether to accept login requests after
 * the home, deeplink or notification activity is destroyed.
 *
 * @see LoginManagerStateMachine
 */
@ExperimentalCoroutinesApi
@FlowPreview
internal class OnDestroyActivityLifeCycleAcceptor : LoginManagerEventAcceptor {

    /**
     * accept the login request when these activities have been destroyed. all other activities will
     * have to trigger another event that leads to a successful login request.
     */
    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent
    ): Boolean {

        if (!event.hasData()) return false

        val data = event.getData(BusEventsActivityLifecycle.Data::class.java)
        // Simple names are compared ignoring case, so any class with the same simple name in
        // another package also matches.
        val homeClassName = HomeActivity::class.java.simpleName
        val deeplinkClassName = DeeplinkActivity::class.java.simpleName
        val notificationClassName = TmoNotificationActivity::class.java.simpleName

        // Throws if the payload is not lifecycle data; the home acceptor checks for null instead.
        val isOnDestroyedHomeActivity = homeClassName.equals(data!!.className, ignoreCase = true)
        val isOnDestroyedDeeplinkActivity = deeplinkClassName.equals(data.className, ignoreCase = true)
        val isOnDestroyedNotificationActivity =  notificationClassName.equals(data.className, ignoreCase = true)

        // Only the first match is recorded, checking home, then deeplink, then notification.
        when {
            isOnDestroyedHomeActivity -> {
                stateMachineContext.destroyedActivity = homeClassName
            }
            isOnDestroyedDeeplinkActivity -> {
                stateMachineContext.destroyedActivity = deeplinkClassName
            }
            isOnDestroyedNotificationActivity -> {
                stateMachineContext.destroyedActivity = notificationClassName
            }
        }

        // Any of the three destroyed activities accepts; every other class name rejects and leaves
        // destroyedActivity unchanged.
        return isOnDestroyedDeeplinkActivity || isOnDestroyedHomeActivity || isOnDestroyedNotificationActivity
    }

}
