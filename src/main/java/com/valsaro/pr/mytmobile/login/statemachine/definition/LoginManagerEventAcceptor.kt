/*
 * Narrows the shared EventAcceptor interface to LoginManagerStateMachineContext, so login
 * transitions take only acceptors for that context.
 */
package com.valsaro.pr.mytmobile.login.statemachine.definition

import com.valsaro.pr.androidcommon.statemachine.EventAcceptor
import com.valsaro.pr.mytmobile.login.statemachine.LoginManagerStateMachineContext

interface LoginManagerEventAcceptor : EventAcceptor<LoginManagerStateMachineContext>
