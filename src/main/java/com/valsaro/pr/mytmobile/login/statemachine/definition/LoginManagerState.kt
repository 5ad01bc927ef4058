/*
 * Binds the shared State class to the login context and LoginManagerAction; both constructors pass
 * a name, and optionally an entry action, straight to it.
 */
package com.valsaro.pr.mytmobile.login.statemachine.definition

import com.valsaro.pr.androidcommon.statemachine.State
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext

class LoginManagerState : State<LoginManagerStateMachineContext, LoginManagerAction> {

    constructor(name: String) : super(name)

    constructor(name: String, entryAction: LoginManagerAction) : super(name, entryAction)
}
