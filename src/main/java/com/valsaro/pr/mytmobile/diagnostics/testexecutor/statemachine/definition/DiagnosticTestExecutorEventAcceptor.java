/*
 * Fixes the generic EventAcceptor to the diagnostic test executor context, giving every transition
 * constructor below one acceptor type.
 */
package com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.definition;

import com.valsaro.pr.androidcommon.statemachine.EventAcceptor;
import com.valsaro.pr.mytmobile.diagnostics.testexecutor.statemachine.DiagnosticTestExecutorStateMachineContext;

public interface DiagnosticTestExecutorEventAcceptor extends EventAcceptor<DiagnosticTestExecutorStateMachineContext> {}
