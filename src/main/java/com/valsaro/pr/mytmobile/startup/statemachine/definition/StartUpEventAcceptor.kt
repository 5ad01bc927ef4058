/*
 * Binds the library event acceptor to the startup context type used by startup transitions.
 */
package com.valsaro.pr.mytmobile.startup.statemachine.definition

import com.valsaro.pr.androidcommon.statemachine.EventAcceptor
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext

interface StartUpEventAcceptor: EventAcceptor<StartUpStateMachineContext>
