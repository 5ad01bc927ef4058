/*
 * Named startup state, optionally with an entry action; both constructors pass their arguments
 * unchanged to the library state base.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.definition

import com.valsaro.pr.androidcommon.statemachine.State
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext

class StartUpState : State<StartUpStateMachineContext, StartUpAction> {
    constructor(name: String) : super(name)
    constructor(name: String, entryAction: StartUpAction?) : super(name, entryAction)
}
