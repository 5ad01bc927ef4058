/*
 * Keeps issue reports in a SQLite database through an ORMLite DAO and prepares them for reporting.
 * getReports reads the oldest batch by timestamp, drops issue types whose report is disabled in
 * the reports configuration, and wraps the rest in IssueReportModel. decryptServerReport rewrites
 * dropped-call and coverage-loss data in place. The DAO and its helper are obtained in
 * createAndGetDao, which deleteReports calls each time, and are released by disposeDao.
 */
package com.valsaro.diagnostics.issueassist.issues.storage;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.dao.Dao;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.ormlite.OrmDbHelperBase;
import com.valsaro.diagnostics.frameworks.tmocommons.cryptography.EncryptionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.data.LocationInfo;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.issueassist.base.commons.Environment;
import com.valsaro.diagnostics.issueassist.base.storage.IssueAssistReportStorage;
import com.valsaro.diagnostics.issueassist.base.telephony.model.BaseCellDeserializer;
import com.valsaro.diagnostics.issueassist.issues.coverageloss.CoverageLossIssueData;
import com.valsaro.diagnostics.issueassist.issues.model.DroppedCallDetails;
import com.valsaro.diagnostics.issueassist.issues.model.IssueReport;
import com.valsaro.diagnostics.reports.DiagnosticSDKReports;
import com.valsaro.diagnostics.reports.ReportsConfigurationManager;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * ISSUE Report storage location using a SQLite DB.
 */
public class IssueReportStorage extends IssueAssistReportStorage<IssueReport, Integer> {

	/**
	 * Row limit for getReports; the enabled-status filter runs after the limit, so 100 rows with
	 * 30 of disabled types return 70.
	 */
	public static final long BATCH_SIZE = 100;


	@Inject
	public ReportsConfigurationManager reportsConfigurationManager;

	@Inject
	public EncryptionUtils encryptionUtils;

	@Inject
	public GsonUtils gsonUtils;

	@Inject
	public Context context;

	private Dao<IssueReport, Integer> issueReportDao;
	private IssueReportDbOpenHelper issueReportDbOpenHelper;


	@Inject
	public IssueReportStorage() {
		// Fills the four injected fields through the shared component, so an instance made with
		// plain new is usable.
		Injection.instance().getComponent().inject(this);
	}



	/**
	 * Parses with the Gson builder from BaseCellDeserializer and serializes the result back to
	 * JSON.
	 */
	private String decryptCoverageLoss(String data) {
		CoverageLossIssueData issueData = gsonUtils.fromJson(data, (new BaseCellDeserializer()).getGsonBuilder(), CoverageLossIssueData.class);
		return gsonUtils.toJson(issueData);
	}

	/**
	 * Decodes and decrypts the IMEI, IMSI and MSISDN fields, then serializes the object back to
	 * JSON.
	 */
	private String decryptDroppedCall(String data) {

		DroppedCallDetails droppedCallDetails = gsonUtils.fromJson(data, DroppedCallDetails.class);
		droppedCallDetails.setImei(encryptionUtils.decodeFromBase64AndDecryptInEcbModeSafe(droppedCallDetails.getImei()));
		droppedCallDetails.setImsi(encryptionUtils.decodeFromBase64AndDecryptInEcbModeSafe(droppedCallDetails.getImsi()));
		droppedCallDetails.setMsisdn(encryptionUtils.decodeFromBase64AndDecryptInEcbModeSafe(droppedCallDetails.getMsisdn()));
		return gsonUtils.toJson(droppedCallDetails);

	}

	private boolean getReportEnabledStatus(String issueName) {
		return reportsConfigurationManager.getReportStatus(DiagnosticSDKReports.IA_REPORT.getReportName(), issueName);
	}

	private List<Integer> getReportIds(List<IssueReport> reportList) {
		// Keys keep the list order; an empty list gives an empty key list.
		List<Integer> idList = new ArrayList<Integer>( reportList.size() );
		for (IssueReport issueReport : reportList) {
			idList.add(issueReport.getId());
		}
		return idList;
	}

	/**
	 * Create a dao.
	 *
	 * @return the dao
	 */
	@Override
	public Dao<IssueReport, Integer> createAndGetDao() {

		try {
			issueReportDbOpenHelper = OrmDbHelperBase.getInstance(context, IssueReportDbOpenHelper.class);
			issueReportDao = issueReportDbOpenHelper.getDao(IssueReport.class);

		} catch (SQLException ex) {
			// The exception is only logged; on a first call the DAO is still null and the check
			// below fails, while after an earlier success the old DAO is returned.
			Timber.e("logException" + ex);
		}
		Constraints.throwIfNull(issueReportDao, String.format("Dao is null : %s", issueReportDao));
		return issueReportDao;

	}

	/**
	 * Delete one or more issueReports.
	 *
	 * @param reportList the reports
	 */
	@Override
	public void deleteReports(List<IssueReport> reportList) {

		try {

			Dao<IssueReport, Integer> dao = createAndGetDao();
			// Deletes all given keys in one call; a SQLException is logged and not rethrown, so
			// callers get no failure signal.
			dao.deleteIds(getReportIds(reportList));

		} catch (SQLException ex) {
			Timber.e(ex);
		}

	}

	/**
	 * Dispose dao.
	 */
	@Override
	public void disposeDao() {

		try {

			// Does nothing when no DAO exists, so disposing twice does nothing the second time.
			if (issueReportDao != null) {
				issueReportDao.clearObjectCache();
				issueReportDao.getConnectionSource().close();
			}

		} catch (IOException ex) {
			Timber.e(ex);
		}
		// Cleared even if closing threw, so the next createAndGetDao builds a new DAO.
		issueReportDao = null;

	}

	/**
	 * Gets the database helper.
	 *
	 * @return the helper
	 */
	@Override
	public OrmDbHelperBase getOrmDbHelperBase() {
		// Null until createAndGetDao has obtained a helper.
		return issueReportDbOpenHelper;
	}

	/**
	 * Gets a batch of issueReports.
	 *
	 * @return the list
	 */
	@Override
	public List<IssueReport> getReports() {
		// Oldest reports first, at most BATCH_SIZE of them.
		List<IssueReport> issueReportList = listEntriesAscending(DbSchemaIaIssues.IssueReport.TIMESTAMP_COLUMN, BATCH_SIZE);
		List<IssueReport> filterReport = new ArrayList<>(issueReportList.size());
		for (IssueReport issueReport : issueReportList) {
			// Reports of disabled types are skipped here but stay in the database.
			if (getReportEnabledStatus(issueReport.getIssueType().getReportName())) {
				filterReport.add(new IssueReportModel(issueReport));
			}
		}
		return filterReport;
	}

	/**
	 * Decrypt issue report data.
	 *
	 * @param report the report
	 * @return the report with decrypted issue data
	 */
	@Override
	public IssueReport decryptServerReport(IssueReport report) {

		if (report == null) {
			return null;
		}

		String data = report.getSerializedIssueData();
		//During decryption if data is null or empty just return report.
		if (TextUtils.isEmpty(data)) {
			return report;
		}

		try {

			// Only dropped-call and coverage-loss data are rewritten; other types keep their
			// stored data.
			switch (report.getIssueType()) {
				case DROPPED_CALL: {
					report.setSerializedIssueData(decryptDroppedCall(data));
					break;
				}

				case COVERAGE_LOSS: {
					report.setSerializedIssueData(decryptCoverageLoss(data));
					break;
				}

				default:
					break;
			}

		} catch (JsonSyntaxException ex) {
			// The setter runs only after a decrypt method returns, so on a parse failure the
			// report keeps its original data.
			Timber.e("logException %s", ex);
			Timber.d("[REPORT][IA]Couldn't deserialize " + report.getIssueType() + " object.");
		}

		// The same object passed in is modified and returned.
		return report;

	}

	/**
	 * Returns LocationInfo object.
	 * @return LocationInfo object.
	 */
	@Override
	public LocationInfo getLocationInfo(IssueReport issueReport) {

		Environment environment = issueReport.getEnvironment();
		// A report without an environment snapshot yields null.
		if (environment != null) {
			return environment.getLocationInfo();
		}
		return null;
	}

	/**
	 * Fetches Diagnostic report specific Id.
	 *
	 * @return ID of the Diagnostic reports.
	 */
	@Override
	public String getReportsId(IssueReport report) {
		// Same report name that getReports checks against the configuration.
		return report.getIssueType().getReportName();
	}

}
