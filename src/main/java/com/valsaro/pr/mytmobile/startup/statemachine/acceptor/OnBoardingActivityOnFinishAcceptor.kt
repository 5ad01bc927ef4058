/*
 * Accepts a lifecycle event only when its data names OnBoardingActivity by simple class name,
 * leaving the context unchanged.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.acceptor

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import com.valsaro.pr.mytmobile.onboarding.OnBoardingActivity
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpEventAcceptor

internal class OnBoardingActivityOnFinishAcceptor : StartUpEventAcceptor {

    override fun shouldAccept(stateMachineContext: StartUpStateMachineContext, event: BusEvent): Boolean {
        if (event.hasData()) {
            event.getData(BusEventsActivityLifecycle.Data::class.java)?.let {
                // A missing payload, or null from getData, falls through to false.
                return it.className == OnBoardingActivity::class.java.simpleName
            }
        }
        return false
    }
}
