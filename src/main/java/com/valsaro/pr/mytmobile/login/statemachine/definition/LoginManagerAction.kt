/*
 * Binds the shared Action base class to LoginManagerStateMachineContext, so every login action
 * uses that one context type.
 */
package com.valsaro.pr.mytmobile.login.statemachine.definition

import com.valsaro.pr.androidcommon.statemachine.Action
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext

abstract class LoginManagerAction : Action<LoginManagerStateMachineContext>()
