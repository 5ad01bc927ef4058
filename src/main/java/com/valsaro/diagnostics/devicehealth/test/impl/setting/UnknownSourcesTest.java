/*
 * Reads through SettingsReader whether apps may be installed from non-market sources and passes
 * only when that is turned off. The result text and the stored flag both come from that single
 * read.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

public class UnknownSourcesTest extends AbstractTest<EmptyTestParameters> {
	
	public UnknownSourcesTest(@NonNull Context context) {
		super(context, EmptyTestParameters.class);
	}
	
	@Override
	@NonNull
	public TestResult performTest(@NonNull EmptyTestParameters parameters) {
		// Whether non-Market sources are allowed.
		boolean enabled = SettingsReader.areNonMarketAppsAllowed(context);
		boolean status = !enabled; // we have a "failure" if it is enabled.
		// Example: a setting that allows such sources gives FAILURE, the unknown_sources_enabled
		// text and a Result whose flag is true.
		return new TestResult(status ? TestStatus.SUCCESS : TestStatus.FAILURE,
				context.getString(enabled ? R.string.unknown_sources_enabled : R.string.unknown_sources_disabled),
				parameters, new Result(enabled));
	}
	
	@VisibleForTesting
	public static class Result extends TestReportData {
		
		private static final long serialVersionUID = 2532053669838816860L;
		
		/**
		 * Holds the raw setting, not the pass or fail outcome, which is its negation.
		 */
		private final boolean unknownSourcesEnabled;
		
		/**
		 * Private, so Result instances come only from performTest.
		 */
		private Result(boolean unknownSourcesEnabled) {
			this.unknownSourcesEnabled = unknownSourcesEnabled;
		}
		
		public boolean isUnknownSourcesEnabled() {
			return unknownSourcesEnabled;
		}
	}
}
