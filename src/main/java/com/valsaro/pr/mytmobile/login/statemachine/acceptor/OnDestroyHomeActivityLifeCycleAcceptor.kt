package com.valsaro.pr.mytmobile.login.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerEventAcceptor

/**
 * Acceptor used by the [LoginManagerStateMachine] to decide whether to accept (or ignore)
 * the [BusEventsActivityLifecycle.Data] activity data when the [HomeActivity] is [Lifecycle.State.DESTROYED]
 *
 */
internal class OnDestroyHomeActivityLifeCycleAcceptor : LoginManagerEventAcceptor {

    /**
     * The data sent from [BusEventsActivityLifecycle.Data.className] is checked
     * to determine if an event was sent from the [HomeActivity]
     */
    override fun shouldAccept(
        stateMachineContext: LoginManagerStateMachineContext,
        event: BusEvent
    ): Boolean {

        if (!event.hasData()) return false

        val data = event.getData(BusEventsActivityLifecycle.Data::class.java)
        val homeClassName = HomeActivity::class.java.simpleName

        // A null payload or class name compares unequal, so the event is rejected rather than
        // crashing.
        val isOnDestroyedHomeActivity = homeClassName.equals(data?.className, ignoreCase = true)
        if (isOnDestroyedHomeActivity){
            stateMachineContext.destroyedActivity = homeClassName
        }

        return isOnDestroyedHomeActivity
    }

}
