package com.valsaro.pr.mytmobile.login.statemachine.action

import com.valsaro.datarepository.sharedpreferences.ChromePreferences
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext
import com.valsaro.pr.mytmobile.login.statemachine.definition.LoginManagerAction
import com.valsaro.pr.mytmobile.preferences.shared.OnboardingPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckLoggedInUser : LoginManagerAction(), KoinComponent {

    private val loginManager: LoginManager by inject()
    private val onboardingPreferences: OnboardingPreferences by inject()

    /**
     * Saves the login time for the current TmoId, then reports whether the user who logged in is a NEW user
     * ("login.event.new_user_login_success") or the SAME user ("login.event.same_user_login_success"),
     * according to the context's new-user flag.
     */
    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: LoginManagerStateMachineContext) {
        // Despite its name this is the new-user flag, not a user name.
        val loggedInName = stateMachineContext.isNewLoggedInUser
        TmoLog.d("<Login> did a new user log in: $loggedInName")
        // When there is no TmoId, no login time is saved, but the new/same event is still
        // reported.
        loginManager.getTmobileId()?.let {
            onboardingPreferences.saveLoginTimeForUser(it)
        }

        val newUserEvent = if (loggedInName) {
            // for a new user login, the stored Chrome configuration is removed
            ChromePreferences().removeChromeConfiguration()
            BusEvent("login.event.new_user_login_success")
        } else {
            BusEvent("login.event.same_user_login_success")
        }

        // Reported back into this state machine, so exactly one of the two success events always
        // drives the next transition.
        stateMachine.reportEvent(newUserEvent)
    }

    override val name: String
        get() = "<Login> check if the user who logged in is NEW or SAME."
}
