/*
 * Event object posted to the DiagnosticsBus to report an SDK lifecycle state, with DESTROY the
 * only state defined; the constructor fills the bus field, and callers chain
 * withState(DESTROY).submit() or call setState before submit, since an unset state is posted as
 * null.
 */
package com.valsaro.diagnostics.frameworks.base.events;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import javax.inject.Inject;

import timber.log.Timber;

public class DiagnosticSdkStateEvent {
	@Inject
	public DiagnosticsBus diagnosticsBus;
	private STATE state;

	public DiagnosticSdkStateEvent() {
		Injection.instance().getComponent().inject(this);
	}

	public STATE getState() {
		return state;
	}

	public void setState(STATE state) {
		this.state = state;
	}

	public void submit() {
		Timber.d("--->SUBMIT %s", getClass().getSimpleName());
		diagnosticsBus.submit(this);
	}

	public DiagnosticSdkStateEvent withState(STATE state) {
		this.state = state;
		return this;
	}

	public enum STATE {
		DESTROY
	}
}
