/*
 * Builds hourly snapshot data into a JSON report and posts it, falling back from bulk to single
 * reports and then to purging the collected data when the report task fails. sendReport starts a
 * BULK build on the DAO executor. The task builds an envelope with HsReportBuilder and serialises
 * it; on completion it posts the report and announces the outcome with local broadcasts. onSent
 * and onSentFailed then update the snapshot send state, and onSent sends a SINGLE report when
 * unsent snapshots remain and SINGLE mode is enabled. The HSConfiguration field is shared by these
 * paths and is reloaded whenever a combined-configuration update arrives on the bus.
 */
package com.valsaro.diagnostics.hourlysnapshot.report;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.connector.DiagnosticsConnectionEventType;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.exception.DiagnosticSdkException;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IResultingModuleTask;
import com.valsaro.diagnostics.frameworks.report.ReportBuilder;
import com.valsaro.diagnostics.frameworks.report.ReportLogger;
import com.valsaro.diagnostics.frameworks.report.ReportSender;
import com.valsaro.diagnostics.frameworks.report.event.RequestBundleEnvelope;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.configuration.HSConfiguration;
import com.valsaro.diagnostics.hourlysnapshot.event.DataCollectionDbCleanEvent;

import io.reactivex.functions.Consumer;

import java.sql.SQLException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Sends reports created for hourly snapshot events.
 */

public class HsReportSender extends ReportSender {
  /**
   * Broadcast action sent after the network reports success; its intent carries
   * LAST_HS_END_TIMESTAMP and an uploadNow flag.
   */
  public static final String ACTION_REPORT_SENT = "hsReportSent";
  public static final String ACTION_REPORT_NOT_SENT = "hsReportNotSent";
  /**
   * Extra key for the end timestamp taken from the envelope that was just sent.
   */
  public static final String LAST_HS_END_TIMESTAMP = "lastHsEndTimestamp";
  private static final String HS_JSON_FILE_SUFFIX = "HS_JSON";
  @Inject
  public Context mContext;
  @Inject
  public HsReportDatabaseUtils hsReportDatabaseUtils;
  @Inject
  public GsonUtils gsonUtils;
  @Inject
  public DiagnosticsBus diagnosticsBus;
  @Inject
  public DisposableManager disposableManager;
  /**
   * Replaced by the bus listener, so it may change between the start of a send and its fallback
   * step. loadConfiguration returns an empty configuration when reading fails.
   */
  private HSConfiguration hsConfiguration;
  private final LocalBroadcastManager localBroadcaster;

  public HsReportSender() {
    super(new ReportLogger(HS_JSON_FILE_SUFFIX));
    // Injection must run first, because the next lines read mContext, diagnosticsBus and
    // disposableManager, which stay null until it fills them.
    Injection.instance().getComponent().inject(this);
    localBroadcaster = LocalBroadcastManager.getInstance(mContext);
    initListeners();
    hsConfiguration = loadConfiguration();
  }

  /**
   * True when the query for one report ready to send returns at least one row, which means
   * snapshots are still waiting to go out.
   */
  private boolean checkForNOT_SENTSnapShots(IDaoContainer daoContainer) throws SQLException {
    return hsReportDatabaseUtils.getOneReportsReadyToSend(daoContainer).size() > 0;
  }

  /**
   * Submits an event that purges the data collection tables.
   */
  private void cleanDataCollectionTables() {
    DataCollectionDbCleanEvent cleanEvent = new DataCollectionDbCleanEvent();
    cleanEvent.submit();
  }

  private void handleSendReportException(IModuleTaskExecutor daoExecutor,
      boolean uploadReportImmediate, ReportBuilder.MODE sendModeThatThrowsException) {
    // Example: a BULK build that throws with SINGLE enabled retries once in SINGLE mode, and if
    // that also throws, the SINGLE branch purges the tables. With SINGLE off and DISCARD on, the
    // BULK failure purges at once; with neither enabled, nothing further happens.
    switch (sendModeThatThrowsException) {
      case BULK:
        if (hsConfiguration.hasModeEnabled("SINGLE")) {
          /*
          Try reporting a single one
           */
          sendReportMode(daoExecutor, uploadReportImmediate, ReportBuilder.MODE.SINGLE);
        } else if (hsConfiguration.hasModeEnabled("DISCARD")) {
          cleanDataCollectionTables();
        }
        break;
      case SINGLE:
        /* Sending a single report failed as well; purge the collected data */
        cleanDataCollectionTables();
        break;
      default:
        break;
    }
  }

  private void initListeners() {
    // The subscription is held by the disposable manager, and each update replaces
    // hsConfiguration. An error from the bus is rethrown wrapped in IllegalStateException.
    disposableManager.add(diagnosticsBus
        .register(CombinedConfigurationUpdatedEvent.class)
        .subscribe(new Consumer<CombinedConfigurationUpdatedEvent>() {
                     @Override
                     public void accept(CombinedConfigurationUpdatedEvent event) {
                       hsConfiguration = loadConfiguration();
                     }
                   },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                throw new IllegalStateException(throwable);
              }
            }
        ));
  }

  /**
   * A CombinedConfigurationException is logged and an empty configuration is returned instead, so
   * callers still get a configuration object in that case.
   */
  private HSConfiguration loadConfiguration() {
    ConfigurationStorage configurationStorage = new ConfigurationStorage();
    try {
      return configurationStorage.getConfiguration(HSConfiguration.class);
    } catch (CombinedConfigurationException e) {
      Timber.e(e);
    }
    return new HSConfiguration().EMPTY_CONFIGURATION();
  }

  /**
   * Shared by network errors and unsuccessful responses; listeners see the not-sent action with no
   * extras.
   */
  private void performReportSendFailureAction(Throwable t) {
    Timber.d("Failed to send report, error %s", t.getMessage());
    Timber.e(t);
    Intent i = new Intent(ACTION_REPORT_NOT_SENT);
    localBroadcaster.sendBroadcast(i);
  }

  private void sendReportMode(final IModuleTaskExecutor daoExecutor,
      final boolean uploadReportImmediate, final ReportBuilder.MODE sendMode) {
    daoExecutor.execute(new IResultingModuleTask<String>() {

      // Kept as fields of the task so the timestamp read in run and the start time are still
      // available when onCompleted and its callbacks run.
      private long lastHsEndTimestamp;
      private long startTime;

      @Override
      public String run(IDaoContainer daoContainer) {
        startTime = System.currentTimeMillis();
        HsReportBuilder builder = new HsReportBuilder(daoContainer);
        RequestBundleEnvelope reportEnvelope = builder.getReport(sendMode);
        lastHsEndTimestamp = reportEnvelope.lastHsEndTimestamp;
        // An empty envelope yields an empty string, which onCompleted uses as the signal to skip
        // the upload.
        if (!reportEnvelope.isEmpty()) {
          return gsonUtils.toJson(reportEnvelope);
        } else {
          Timber.d("Report is empty. It will not be send");
          return "";
        }
      }

      @Override
      public void onCompleted(String response) {
        if (!response.isEmpty()) {
          sendToNetwork(HourlySnapShot_ModuleName, response, new Consumer<NetworkResponse<String>>() {
            @Override
            public void accept(NetworkResponse<String> resp) {
              // A non-success response that has no error object is reported as "Unknown error".
              if (resp.isSuccess()) {
                Intent i = new Intent(ACTION_REPORT_SENT);
                i.putExtra(LAST_HS_END_TIMESTAMP, lastHsEndTimestamp);
                i.putExtra("uploadNow", uploadReportImmediate);
                localBroadcaster.sendBroadcast(i);
              } else {
                String message = "Unknown error";
                if (resp.getError() != null) {
                  message = resp.getError().getMessage();
                }
                performReportSendFailureAction(new DiagnosticSdkException(message));
              }
              // The elapsed time here runs from the start of run to the network answer, so it
              // covers the build as well as the upload.
              new DevLogUtils().logEventTimeMessage("OnEvent SUCCESS" + "- HsReportModule: ", System.currentTimeMillis() - startTime);
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
              performReportSendFailureAction(t);
              new DevLogUtils().logEventTimeMessage("OnEvent ERROR" + "- HsReportModule: ", System.currentTimeMillis() - startTime);
            }
          }, uploadReportImmediate,
              DiagnosticsConnectionEventType.DIAGNOSTICS_DEFAULT);
        } else {
          Timber.d("Report is empty. It will not be send");
        }
      }

      @Override
      public void onException(Throwable throwable) {
        Timber.e(throwable);
        // Snapshots left in the sending state are reset to not sent before the fallback runs.
        hsReportDatabaseUtils.markAllSendingSnapshotsAsNotSent(daoExecutor);
        handleSendReportException(daoExecutor, uploadReportImmediate, sendMode);
      }
    });
  }

  public void onSent(final IModuleTaskExecutor daoExecutor, final boolean uploadReportImmediate) {
    daoExecutor.execute(new IModuleTask() {
      @Override
      public void run(IDaoContainer daoContainer) throws SQLException {
        long startTime = System.currentTimeMillis();
        // Marking comes first so that the check below sees only snapshots still not sent.
        hsReportDatabaseUtils.markAllSendingSnapshotAsSent(daoContainer);
        // The remaining snapshots go out as a SINGLE report only when SINGLE mode is enabled;
        // otherwise they stay not sent.
        if (checkForNOT_SENTSnapShots(daoContainer) && hsConfiguration.hasModeEnabled("SINGLE")) {
          sendReportMode(daoExecutor, uploadReportImmediate, ReportBuilder.MODE.SINGLE);
        }
        new DevLogUtils().logEventTimeMessage("OnEvent " + "onSent" + "- HsReportModule: ", System.currentTimeMillis() - startTime);

      }
    });
  }

  /**
   * Resets snapshots still in the sending state to not sent after a failed upload, without
   * retrying.
   */
  public void onSentFailed(IModuleTaskExecutor daoExecutor) {
    daoExecutor.execute(new IModuleTask() {
      @Override
      public void run(IDaoContainer daoContainer) throws SQLException {
        long startTime = System.currentTimeMillis();
        hsReportDatabaseUtils.markAllSendingSnapshotsAsNotSent(daoContainer);
        new DevLogUtils().logEventTimeMessage("OnEvent "+"onSentFailed"+ "- HsReportModule: ", System.currentTimeMillis() - startTime);
      }
    });
  }

  /**
   * Entry point; it always starts in BULK mode and relies on onException for the fallbacks.
   */
  public synchronized void sendReport(final IModuleTaskExecutor daoExecutor, final boolean uploadReportImmediate) {
    sendReportMode(daoExecutor, uploadReportImmediate, ReportBuilder.MODE.BULK);
  }
}
