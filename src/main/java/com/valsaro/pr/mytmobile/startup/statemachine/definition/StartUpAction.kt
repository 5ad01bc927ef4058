/*
 * Binds the library action base to the startup context for all startup actions.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.definition

import com.valsaro.pr.androidcommon.statemachine.Action
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext

abstract class StartUpAction: Action<StartUpStateMachineContext>()
