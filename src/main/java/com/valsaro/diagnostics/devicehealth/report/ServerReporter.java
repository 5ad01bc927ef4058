/*
 * Builds the server report for one diagnostics run and writes it as encrypted Base64 text to a
 * caller's stream. createReportModel gathers several parts into a GlobalReportModel: the tests
 * whose results are marked for upload, the package install and removal events, and the overall and
 * per-group health. Gson serializes that model, skipping fields the injected exclusion strategy
 * rejects. EncryptionUtils then encrypts and encodes the JSON. The nested model classes define the
 * JSON layout through their field names and one SerializedName override.
 */
package com.valsaro.diagnostics.devicehealth.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.apptracker.PackageEvent;
import com.valsaro.diagnostics.devicehealth.diagnostic.IDiagnostics;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroup;
import com.valsaro.diagnostics.devicehealth.diagnostic.TestGroupHealthStatus;
import com.valsaro.diagnostics.devicehealth.report.exception.ReportException;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.debug.DebugTimer;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.ExcludeAnnotationExclusionStrategy;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Encapsulates the diagnostic results logic for the server report.
 */
public class ServerReporter implements IDiagnosticsReporter
{
	private final Gson gson;

	private final DeviceDiagnosticConfiguration deviceDiagnosticConfiguration;

	@Inject
	public ExcludeAnnotationExclusionStrategy excludeAnnotationExclusionStrategy;

	@Inject
	public Context context;

	@Inject
	public SharedLocationManager sharedLocationManager;

	@Inject
	public EncryptionUtils encryptionUtils;


	public ServerReporter( @NonNull final DeviceDiagnosticConfiguration deviceDiagnosticConfiguration )
	{
		// Injection must come first, because the Gson builder below reads the injected exclusion
		// strategy.
		Injection.instance().getComponent().inject( this );

		this.deviceDiagnosticConfiguration = deviceDiagnosticConfiguration;
		gson = new GsonBuilder()
			.addSerializationExclusionStrategy( excludeAnnotationExclusionStrategy )
			.create();
	}

	@Override
	public void dispose()
	{ }

	@Override
	public void writeDiagnosticsReport(@NonNull final IDiagnostics results,
									   final OutputStream stream) throws ReportException
	{
		// The interval is always closed in finally, even when serialization or encryption fails.
		DebugTimer.startInterval("server report generation");
		GlobalReportModel globalReportData = createReportModel(results);

		try {
			String json = gson.toJson(globalReportData);
			// The stream receives only the Base64 text, never the plain JSON; ReportUploader
			// decrypts it back before sending.
			json = encryptionUtils.encryptInEcbModeAndEncodeToBase64( json );

			// Written as UTF-8; closing the writer flushes it and also closes the caller's stream.
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter( stream, "UTF-8" );
			outputStreamWriter.write(json);
			outputStreamWriter.close();

		} catch (Exception e) {
			// Any failure, checked or unchecked, is wrapped as a ReportException, so callers
			// handle a single type.
			throw new ReportException(e);
		} finally {
			DebugTimer.endInterval();
		}
	}

	private GlobalReportModel createReportModel(@NonNull final IDiagnostics results) {

		final List<TestReportModel> tests = new ArrayList<>();
		// Entries follow the key order of the result map.
		for (DiagnosticTest diagnosticTest : results.getAllResults().keySet()) {
			final TestResult testResult = results.getTestResult(diagnosticTest);
			// Tests not flagged for upload are left out entirely. Uploaded tests get their raw
			// configuration parameters only when the result asks for them; otherwise parameters is
			// null.
			if (testResult.shouldUploadToServer()) {
				if (!testResult.shouldAttachServerReport()) {
					tests.add(new TestReportModel(diagnosticTest, testResult,
												  null));
				} else {
					tests.add(new TestReportModel(diagnosticTest, testResult,
												  deviceDiagnosticConfiguration.getRawTestParameters(diagnosticTest)));
				}
			}
		}
		final TestReportModel[] testReportModels = tests.toArray(new TestReportModel[tests.size()]);

		final DeviceHealthModel deviceHealthModel = DeviceHealthModel.create(results);
		// The run timestamp is passed in milliseconds; GlobalReportModel converts it to seconds.
		return new GlobalReportModel(results.getTimestamp(), testReportModels,
									 results.getPackageEventsReport().getEventsForServerReport(),
									 deviceHealthModel);
	}

	/**
	 * One JSON entry per uploaded test: the test name as id, the numeric status code, the test's
	 * own report data and optional raw parameters.
	 */
	@ProtocolData
	public static final class TestReportModel {

		public final String id;
		public final int status;

		public final AbstractTest.TestReportData results;
		public final JsonElement parameters;

		public TestReportModel(@NonNull final DiagnosticTest test, final TestResult result, final JsonElement parameters) {

			this.id = test.getTestName();
			this.status = result.getStatusCode();
			this.results = result.getTestReportData();
			this.parameters = parameters;
		}
	}


	/**
	 * Must stay a non-static inner class, because the locationInfo initializer reads the enclosing
	 * reporter's sharedLocationManager; it can only be created from a ServerReporter instance.
	 */
	@ProtocolData
	public final class GlobalReportModel {

		/** timestamp format: Unix time in seconds */
		private final long timestamp;

		private final TestReportModel[] results;

		private final ChangedAppsModel changedApps;

		/**
		 * Field initializers run before the constructor body, so the forced location is read once,
		 * when the model is created.
		 */
		private final LocationInfo locationInfo = new LocationInfo(sharedLocationManager.getForcedLocation());

		private final DeviceHealthModel deviceHealth;

		public GlobalReportModel(long timestamp, @NonNull TestReportModel[] results,
								 @NonNull List<PackageEvent> changedApps,
								 @NonNull DeviceHealthModel deviceHealthModel) {

			// Truncates toward zero; for example, 5123 ms becomes 5 s.
			this.timestamp = TimeUnit.MILLISECONDS.toSeconds(timestamp);
			this.results = results;
			this.changedApps = new ChangedAppsModel(changedApps);
			this.deviceHealth = deviceHealthModel;
		}
	}

	@ProtocolData
	public static final class ChangedAppsModel {

		private final List<AppChangeModel> installed = new ArrayList<>();
		private final List<AppChangeModel> uninstalled = new ArrayList<>();

		public ChangedAppsModel(@NonNull final List<PackageEvent> changedApps) {

			// ADDED events go to installed and REMOVED events go to uninstalled; any other type is
			// only logged and left out. An empty input yields two empty JSON arrays.
			for (final PackageEvent event : changedApps) {
				switch (event.getActionType()) {
				case ADDED:
					installed.add(new AppChangeModel(event));
					break;
				case REMOVED:
					uninstalled.add(new AppChangeModel(event));
					break;
				default:
					Timber.d(String.format("Unexpected %s value: %s", PackageEvent.EventType.class.getSimpleName(),
										   event.getActionType()));
				}
			}
		}
	}

	@ProtocolData
	public static final class AppChangeModel {

		/**
		 * Serialized under the JSON key package, which cannot be used as a Java field name.
		 */
		@SerializedName("package")
		private final String packageName;
		private final String label;
		/** timestamp format: Unix time in seconds */
		private final long timestamp;

		public AppChangeModel(@NonNull final PackageEvent event) {

			this.packageName = event.getApp().getPackageName();
			this.label = event.getApp().getLabel();
			// Converts milliseconds to whole seconds by integer division; for example, 4999
			// becomes 4.
			this.timestamp = event.getTimestamp() / 1000;
		}
	}

	@ProtocolData
	public static final class DeviceHealthModel {

		private final TestGroupSummaryModel overall;
		private final TestGroupModel[] testGroups;

		public DeviceHealthModel(final TestGroupSummaryModel overall, final TestGroupModel[] testGroups) {

			this.overall = overall;
			this.testGroups = testGroups;
		}

		/**
		 * Builds one TestGroupModel per TestGroup constant, in declaration order, whether or not
		 * any test of that group ran, so the array length always equals the number of constants.
		 */
		public static DeviceHealthModel create(@NonNull final IDiagnostics diagnostics) {

			final TestGroupSummaryModel overall = TestGroupSummaryModel.fromTestGroupHealthStatus(diagnostics.getOverallHealthStatus());
			final TestGroup[] testGroups = TestGroup.values();
			final TestGroupModel[] testGroupModels = new TestGroupModel[testGroups.length];
			for (int i = 0; i < testGroups.length; i++) {
				TestGroup testGroup = testGroups[i];
				TestGroupHealthStatus status = diagnostics.getTestGroupStatus(testGroup);
				TestGroupSummaryModel summary = TestGroupSummaryModel.fromTestGroupHealthStatus(status);
				TestGroupModel testGroupModel = new TestGroupModel(testGroup.getId(), summary);
				testGroupModels[i] = testGroupModel;
			}

			return new DeviceHealthModel(overall, testGroupModels);
		}
	}

	@ProtocolData
	public static final class TestGroupModel {

		private final String group;
		private final TestGroupSummaryModel health;

		public TestGroupModel(final String group, final TestGroupSummaryModel health) {

			this.group = group;
			this.health = health;
		}
	}

	@ProtocolData
	public static final class TestGroupSummaryModel {

		private final int status;
		private final int health;

		public TestGroupSummaryModel(final int status, final int health) {

			this.status = status;
			this.health = health;
		}

		public static TestGroupSummaryModel fromTestGroupHealthStatus(@NonNull final TestGroupHealthStatus status) {
			// status is the enum ordinal, so reordering that enum's constants changes the numbers
			// the server receives.
			return new TestGroupSummaryModel(status.getStatus().ordinal(), status.getHealth());
		}
	}
}
