/*
 * Measures screen-on time as rows of TimeOnScreenModel: a row is inserted when counting starts and
 * updated with a stop uptime when it ends. onEvent receives screen on/off and power
 * connect/disconnect intents plus HsReportModule's base timeout. It stamps the uptime on a
 * single-thread executor, then queues a database task on the framework executor. The handlers
 * treat the row with the largest id as the current one, so stopCounting must run before
 * startCounting inserts a new row. Timeouts and charging changes close the current row and, while
 * the screen is on, open a new one.
 */
package com.valsaro.diagnostics.hourlysnapshot.timeonscreen;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionDao;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionUtils;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IEventRegistrator;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTask;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.datacollection.IRegistrators;
import com.valsaro.diagnostics.frameworks.datacollection.ModuleId;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLogUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.DiagnosticAgreementBasedModule;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportModule;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import timber.log.Timber;

public class ScreenOnOffStatusModule extends DiagnosticAgreementBasedModule
{
  private final DataType<TimeOnScreenModel> DATA_TYPE = DataType.of(TimeOnScreenModel.class);
  private static final boolean DESCENDING = false;

  @Inject
  public HsReportDatabaseUtils hsReportDatabaseUtils;

  @Inject
  public Utils utils;

  /**
   * This is the BatteryManager.EXTRA_PLUGGED value that means the device is running on battery;
   * any other value counts as charging.
   */
  private static final int ON_BATTERY = 0;
  private static final long ONE = 1;
  /**
   * Because this executor has one thread, events are timestamped one at a time, in arrival order,
   * before their database work is queued.
   */
  private ExecutorService executorService;


  public ScreenOnOffStatusModule(PermissionChecker permissionChecker, Context context)
  {
    super(permissionChecker, context);
    // Fills hsReportDatabaseUtils and utils. Both must be set before any handler runs, since
    // stopCounting and isCharging use them.
    Injection.instance().getComponent().inject(this);
    executorService = Executors.newSingleThreadExecutor();
  }

  private TimeOnScreenModel createNewEventObject(IDaoContainer daoContainer, IModuleTaskExecutor executor, long eventTime)
  {
    // The insert stores only the event time and notifies listeners; startCounting adds the rest
    // with a second write. A failed insert is only logged, and the unsaved object is still
    // returned.
    TimeOnScreenModel timeOnScreenModel = new TimeOnScreenModel(eventTime);
    Dao<TimeOnScreenModel, Object> dao = daoContainer.getDao(DATA_TYPE);
    try
    {
      dao.create(timeOnScreenModel);
      executor.notifyDataChanged(DATA_TYPE);
    }
    catch (SQLException exception)
    {
      Timber.e(exception);
    }
    return timeOnScreenModel;
  }

  private void deleteMalformedRecords(IModuleTaskExecutor executor)
  {
    executor.execute(new IModuleTask(){
      @Override
      public void run(IDaoContainer daoContainer) throws SQLException
      {
        Dao<TimeOnScreenModel, Object> dao = daoContainer.getDao(DATA_TYPE);
        DeleteBuilder<TimeOnScreenModel, Object> deleteBuilder = dao.deleteBuilder();
        // Rows whose totalTime is 0 are deleted with the PeriodicCleanupStale reason. This runs as
        // a queued task rather than inline.
        deleteBuilder.where().eq("totalTime", 0);
        ((DataCollectionDao<TimeOnScreenModel, Object>) dao).delete(deleteBuilder.prepare(), BaseModelStorageEventReasonEnum.PeriodicCleanupStale);
      }
    });
  }

  private TimeOnScreenModel getLatestModel(IDaoContainer daoContainer) throws SQLException
  {
    // Retrieve the latest record.
    Dao<TimeOnScreenModel, Object> dao = daoContainer.getDao(DATA_TYPE);
    QueryBuilder<TimeOnScreenModel, Object> queryBuilder = dao.queryBuilder();
    // Sorts highest id first, so queryForFirst yields the most recently inserted row, or null when
    // the table is empty.
    queryBuilder.orderBy("id", DESCENDING);
    return queryBuilder.queryForFirst();
  }

  /**
   * The comparison uses the latest row's charging flag, not the live battery state. Example: the
   * latest row has isCharging false and POWER_CONNECTED passes true. The row is closed, and if the
   * screen is on, a new row starts with isCharging read from the battery intent. If no row exists
   * yet, nothing happens.
   */
  private void handleBatteryStateChanged(IDaoContainer daoContainer, boolean chargingState, IModuleTaskExecutor executor, long time, long cotsTime) throws SQLException
  {
    // When the charging state changes, the current counting is stopped.
    if (isChargingStateChanged(chargingState, daoContainer))
    {
      stopCounting(daoContainer, executor, cotsTime);
      // If the screen is on, we need to start a new counting.
      if (PowerManagerUtils.isScreenOn(context))
      {
        startCounting(daoContainer, executor, time, cotsTime);
      }
    }
  }

  /**
   * Stops first so that any row still open is closed. Otherwise the new row would become the
   * latest, and stopCounting could no longer reach the old one.
   */
  private void handleScreenOn(IDaoContainer daoContainer, IModuleTaskExecutor executor, long time, long cotsTime) throws SQLException
  {
    // Before screen on, we need to stop current counting first.
    stopCounting(daoContainer, executor, cotsTime);
    startCounting(daoContainer, executor, time, cotsTime);
  }

  private boolean isCharging()
  {
    final Intent intent = utils.getBatteryState();
    return intent != null && isCharging(intent);
  }

  private boolean isCharging(Intent batteryState)
  {
    // A missing EXTRA_PLUGGED yields -1, which differs from ON_BATTERY and so counts as charging.
    // Only 0 means not charging.
    return batteryState.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != ON_BATTERY;
  }

  private boolean isChargingStateChanged(boolean chargingState, IDaoContainer daoContainer) throws SQLException
  {
    TimeOnScreenModel latestModel = getLatestModel(daoContainer);
    return latestModel != null && latestModel.isCharging != chargingState;
  }

  /**
   * Closes the open row at each base timeout. If the screen is still on, it opens a new row
   * starting at the timeout's occurrence time, which splits a long screen-on stretch across
   * periods.
   */
  private void onSnapshotTimeout(IDaoContainer daoContainer, IModuleTaskExecutor executor, long snapshotTimeoutTime, long cotsTime) throws SQLException
  {
    stopCounting(daoContainer, executor, cotsTime);

    if (PowerManagerUtils.isScreenOn(context))
    {
      startCounting(daoContainer, executor, snapshotTimeoutTime, cotsTime);
    }
  }

  private void startCounting(IDaoContainer daoContainer, IModuleTaskExecutor executor, long time, long cotsTime)
  {
    // Two writes happen here: the insert stores the event time, then this update adds the start
    // uptime and the current charging state.
    TimeOnScreenModel timeOnScreenModel = createNewEventObject(daoContainer, executor, time);
    timeOnScreenModel.setStartedAt(cotsTime);
    timeOnScreenModel.isCharging = isCharging();
    update(timeOnScreenModel, daoContainer, executor);
  }

  private void stopCounting(IDaoContainer daoContainer, IModuleTaskExecutor executor, long cotsTime) throws SQLException
  {
    TimeOnScreenModel latestModel = getLatestModel(daoContainer);
    // Only a latest row whose isCounting returns true is closed. When there is no row, or the
    // latest row is closed, nothing is written. The report configuration current at close time is
    // stored together with the stop uptime.
    if (latestModel != null && latestModel.isCounting())
    {
      latestModel.hsReportConfiguration = hsReportDatabaseUtils.getCurrentReportConfigurationData(daoContainer);
      latestModel.setStoppedAt(cotsTime);
      update(latestModel, daoContainer, executor);
    }
  }

  private void update(TimeOnScreenModel timeOnScreenModel, IDaoContainer daoContainer, IModuleTaskExecutor executor)
  {
    // Update failures are logged and swallowed. Callers carry on, and no change notification is
    // sent for that write.
    try
    {
      Dao<TimeOnScreenModel, Object> dao = daoContainer.getDao(DATA_TYPE);
      dao.update(timeOnScreenModel);
      executor.notifyDataChanged(DATA_TYPE);
    }
    catch (SQLException se)
    {
      Timber.e("Failed to update %s", daoContainer.getDao(DATA_TYPE));
      Timber.e(se);
    }
  }


  @Override
  public ModuleId getId()
  {
    return ModuleId.TIME_ON_SCREEN;
  }

  @Override
  public void onDependencyDataChanged(ModuleId dependencyId, DataType<?> dataType, IModuleTaskExecutor executor)
  {
  }

  @Override
  public void onDependencyStarted(ModuleId dependencyId, IModuleTaskExecutor executor)
  {
  }

  @Override
  public void onDependencyStopped(ModuleId dependencyId, IModuleTaskExecutor executor)
  {
  }

  @Override
  public void onEvent(final Event event, final IModuleTaskExecutor executor)
  {
    // Work leaves the caller's thread at once. The timestamps below are taken on executorService,
    // not at the moment the event was raised.
    executorService.submit(new Runnable()
    {
      @Override
      public void run()
      {

        // beginMillis is wall-clock time used only for the duration log. cotsTime is uptime and
        // marks the start and stop of counting, while the event's occurrence time becomes the
        // row's event time.
        final long beginMillis = System.currentTimeMillis();
        // Device uptime when the event is handled.
        final long cotsTime = DataCollectionUtils.getUptimeInMillis();
        if (event.isIntentType())
        {
          final String action = event.getAction();
          Timber.d("onEvent() %s", action);
          // Handler of each kind of actions.
          executor.execute(new IModuleTask()
          {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException
            {
              switch (action)
              {
                case "android.intent.action.SCREEN_ON":
                  handleScreenOn(daoContainer, executor, event.getOccurrenceTime(), cotsTime);
                  break;
                case "android.intent.action.SCREEN_OFF":
                  stopCounting(daoContainer, executor, cotsTime);
                  break;
                case "android.intent.action.ACTION_POWER_CONNECTED":
                  handleBatteryStateChanged(daoContainer, true, executor, event.getOccurrenceTime(), cotsTime);
                  break;
                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                  handleBatteryStateChanged(daoContainer, false, executor, event.getOccurrenceTime(), cotsTime);
                  break;
              }

              // The logged duration includes time spent waiting in the framework executor's queue,
              // because beginMillis was taken before the task was queued.
              long endTime = System.currentTimeMillis();
              new DevLogUtils().logEventTimeMessage("OnEvent- ScreenOnOffStatusModule: ", (endTime - beginMillis));
            }
          });

        }
        else if (event.isTimeoutType())
        {
          Timber.d("onEvent() %s", event.getTimeout());
          // HsReportModule's base timeout is the only trigger registered, and this check enforces
          // that before any work is queued.
          Constraints.throwIfFalse(HsReportModule.getBaseHsTimeout().equals(event.getTimeout()));

          executor.execute(new IModuleTask()
          {
            @Override
            public void run(IDaoContainer daoContainer) throws SQLException
            {
              onSnapshotTimeout(daoContainer, executor, event.getOccurrenceTime(), cotsTime);
            }
          });

        }
      }
    });

  }

  @Override
  public void onRegister(IRegistrators registrators)
  {
    super.onRegister(registrators);
    IEventRegistrator eventRegistrator = registrators.getEventRegistrator();
    // The four actions registered here are exactly the ones handled in onEvent's switch; any other
    // action would fall through the switch and do nothing.
    eventRegistrator.registerActions(
        Arrays.asList("android.intent.action.SCREEN_ON",
            "android.intent.action.SCREEN_OFF",
            "android.intent.action.ACTION_POWER_CONNECTED",
            "android.intent.action.ACTION_POWER_DISCONNECTED")
    );
    eventRegistrator.registerTrigger(HsReportModule.getBaseHsTimeout());

    Set<ModuleId> moduleIds = new HashSet<>();
    moduleIds.add(ModuleId.HS_REPORT_CONFIG);
    registrators.getDependencyRegistrator().registerRequiredDependencies(moduleIds);

    Set<DataType<?>> dataTypes = new HashSet<>();
    dataTypes.add(DATA_TYPE);
    registrators.getDataTypeRegistrator().register(dataTypes);
  }

  @Override
  public void onStart(final IModuleTaskExecutor executor)
  {
    super.onStart(executor);
    // Both timestamps are captured now, before the queued tasks run, so a screen that is already
    // on at start is counted from module start.
    final long time = DataCollectionUtils.getCurrentTimeInMillis();
    final long cotsTime = DataCollectionUtils.getUptimeInMillis();
    deleteMalformedRecords(executor);
    if (PowerManagerUtils.isScreenOn(context))
    {
      executor.execute(new IModuleTask()
      {
        @Override
        public void run(IDaoContainer daoContainer) throws SQLException
        {
          handleScreenOn(daoContainer, executor, time, cotsTime);
        }
      });
    }
  }

  @Override
  public void onStop(final IModuleTaskExecutor executor)
  {
    super.onStop(executor);
    // Uptime is taken at stop time and used by the queued close, so queue delay does not lengthen
    // the counted time.
    final long cotsTime = DataCollectionUtils.getUptimeInMillis();

    executor.execute(new IModuleTask()
    {
      @Override
      public void run(IDaoContainer daoContainer) throws SQLException
      {
        stopCounting(daoContainer, executor, cotsTime);
      }
    });
  }
}
