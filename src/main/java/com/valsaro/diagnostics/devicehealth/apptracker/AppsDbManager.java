/*
 * Reads and writes three ORMLite tables: application rows keyed by package, event rows that point
 * at an application, and installed rows that also point at one. Writers first resolve or store the
 * application row (updateApp, getAppIdAndUpdateApplicationModel) and then store the event or
 * installed row that references it. Readers query event rows and refresh each referenced
 * application so its other columns are loaded. After event or installed rows are deleted,
 * cleanupApps is run, either by clearHistoryBefore or by AppTracker.checkMissedEvents, to drop
 * application rows that are no longer referenced.
 */
package com.valsaro.diagnostics.devicehealth.apptracker;

import com.j256.ormlite.stmt.ColumnArg;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.database.ApplicationEventStorage;
import com.valsaro.diagnostics.devicehealth.database.ApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.InstalledApplicationStorage;
import com.valsaro.diagnostics.devicehealth.database.model.ApplicationEventModel;
import com.valsaro.diagnostics.devicehealth.database.model.ApplicationModel;
import com.valsaro.diagnostics.devicehealth.database.model.InstalledApplicationModel;
import com.valsaro.diagnostics.frameworks.tmocommons.ormlite.BaseModelStorageEventReasonEnum;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/** Database manager for interactive work with application package management. */
public class AppsDbManager {
  @Inject public InstalledApplicationStorage installedApplicationStorage;

  @Inject public ApplicationStorage applicationStorage;
  @Inject public ApplicationEventStorage applicationEventStorage;

  @Inject
  public AppsDbManager() {
    Injection.instance().getComponent().inject(this);
  }

  /**
   * Looks up the application row by package and selects only _id, so the found object holds just
   * its id until refresh loads the rest. If the row is found with a positive id, that id is copied
   * into the given model. Otherwise the model is stored as a new row and app.getId() is read
   * afterwards. Returns -1 on any SQLException.
   */
  private long getAppIdAndUpdateApplicationModel(ApplicationModel app) {
    long appId;
    int id;
    ApplicationModel appByPackageSearch;
    try {
      appByPackageSearch =
          applicationStorage
              .createAndGetDao()
              .queryBuilder()
              .selectColumns("_id")
              .where()
              .eq("package", app.getPackageName())
              .queryForFirst();

      // if we have indexed application with package only
      if (appByPackageSearch != null && appByPackageSearch.getId() > 0) {
        // we need to refresh to get app label
        applicationStorage.createAndGetDao().refresh(appByPackageSearch);
        // Copying the id onto the caller's model makes savePackageEvent store its event against
        // the existing row, because it passes this same model object.
        app.setId(appByPackageSearch.getId());
        id = appByPackageSearch.getId();
      } else {
        // we don't have any indexed app or we have indexed only package
        applicationStorage.store(app);
        id = app.getId();
      }

      appId = id;
    } catch (SQLException e) {
      Timber.e(e);
      appId = -1;
    }
    return appId;
  }

  /**
   * Writes the id returned by updateApp back into the model, so the installed row stored next
   * refers to it. On failure the id becomes -1.
   */
  private ApplicationModel updateApps(ApplicationModel app) {
    app.setId(updateApp(app));
    return app;
  }

  /* Deletes all rows from Application table that are not referenced from other tables */
  public void cleanupApps() {
    Timber.d("Deletes all rows from Application table that are not referenced from other tables");

    try {
      // Both subqueries are correlated: they select the event or installed rows whose application
      // column equals the outer Applications._id.
      QueryBuilder<ApplicationEventModel, Integer> existingEventsQueryBuilder =
          applicationEventStorage.createAndGetDao().queryBuilder();
      existingEventsQueryBuilder
          .selectColumns("application")
          .where()
          .eq("application", new ColumnArg("Applications", "_id"));

      QueryBuilder<InstalledApplicationModel, Integer> existingInstalledQueryBuilder =
          installedApplicationStorage.createAndGetDao().queryBuilder();
      existingInstalledQueryBuilder
          .selectColumns("application")
          .where()
          .eq("application", new ColumnArg("Applications", "_id"));

      DeleteBuilder<ApplicationModel, Integer> deleteBuilder =
          applicationStorage.createAndGetDao().deleteBuilder();
      // An application row is deleted only when neither an event row nor an installed row points
      // at it. For example, an app with two old events and no installed row is kept until both
      // events are cleared.
      deleteBuilder
          .where()
          .not()
          .exists(existingEventsQueryBuilder)
          .and()
          .not()
          .exists(existingInstalledQueryBuilder);
      applicationStorage.deleteByDeleteBuilder(deleteBuilder, BaseModelStorageEventReasonEnum.Default);
    } catch (SQLException e) {
      // The exception is logged and not rethrown, so callers such as clearHistoryBefore and
      // checkMissedEvents carry on.
      Timber.e(e);
    }
  }

  /**
   * le is inclusive, so an event whose "column" equals timestamp is deleted too. cleanupApps then
   * drops applications that lost their last reference.
   */
  public void clearHistoryBefore(long timestamp) {
    DeleteBuilder<ApplicationEventModel, Integer> deleteBuilder =
        applicationEventStorage.createAndGetDao().deleteBuilder();

    try {
      deleteBuilder
          .where()
          .le("column", timestamp);
    } catch (SQLException e) {
      Timber.e(e);
    }

    applicationEventStorage.deleteByDeleteBuilder(deleteBuilder, BaseModelStorageEventReasonEnum.Default);

    // clean Applications table entries that are not referenced from other tables
    cleanupApps();
  }

  /** Remove from the database all applications related to installed state. */
  public void deleteExistingInstalledApps() {
    // Only installed rows are removed. The application rows they pointed at remain until
    // cleanupApps runs, which checkMissedEvents does after dumping the current list again.
    Timber.i("Remove all installed applications from diagnostics database");
    installedApplicationStorage.deleteAllEntries(BaseModelStorageEventReasonEnum.Default);
  }

  /**
   * Put the information about installed application to database.
   */
  public void dumpInstalledApp(ApplicationModel applicationModel) {
    // The application's id comes from the existing row for its package when there is one, so the
    // installed model built next references that row.
    ApplicationModel app = updateApps(applicationModel);
    InstalledApplicationModel model = new InstalledApplicationModel();
    model.setApplication(app);
    installedApplicationStorage.store(model);
  }

  /**
   * Search the last event related to package in the database.
   */
  public PackageEvent getLastPackageEvent(String packageName) {
    ApplicationEventModel eventModel = null;
    QueryBuilder<ApplicationEventModel, Integer> applicationEventQueryBuilder =
        applicationEventStorage.createAndGetDao().queryBuilder();
    QueryBuilder<ApplicationModel, Integer> applicationModelQueryBuilder =
        applicationStorage.createAndGetDao().queryBuilder();
    try {
      applicationModelQueryBuilder.where().eq("package", packageName);
      // Sorting "column" in descending order and taking the first joined row gives the newest
      // event. The join keeps only events whose application has this package.
      applicationEventQueryBuilder.orderBy("column", false);
      eventModel = applicationEventQueryBuilder.join(applicationModelQueryBuilder).queryForFirst();
    } catch (SQLException e) {
      Timber.e(e);
    }

    // Null covers both no events and a failed query, so processEvent treats either case as no
    // previous event and records the new one.
    if (eventModel == null) {
      return null;
    } else {
      final ApplicationModel application = eventModel.getApplication();
      try {
        // refresh reloads the application's columns from its row. A failed refresh is logged, and
        // the application object is still returned.
        applicationStorage.createAndGetDao().refresh(application);
      } catch (SQLException e) {
        Timber.e(e);
      }
      // The stored event name is the EventType ordinal written by savePackageEvent. An
      // out-of-range number throws ArrayIndexOutOfBoundsException.
      return new PackageEvent(
          application,
          PackageEvent.EventType.values()[eventModel.getEventName()],
          eventModel.getTimeStamp());
    }
  }

  /**
   * Search from the database all items related to package actions that were after specified date.
   */
  public List<PackageEvent> getPackageEventsSince(long sinceTime) {
    List<ApplicationEventModel> modelEvents = null;
    List<PackageEvent> events = new ArrayList<>();

    QueryBuilder<ApplicationEventModel, Integer> applicationEventQueryBuilder =
        applicationEventStorage.createAndGetDao().queryBuilder();

    try {
      // gt is strict, so an event stored exactly at sinceTime is left out. Results come back in
      // ascending order of "column".
      applicationEventQueryBuilder
          .where()
          .gt("column", String.valueOf(sinceTime));
      applicationEventQueryBuilder.orderBy("column", true);
      modelEvents = applicationEventQueryBuilder.query();
    } catch (SQLException e) {
      Timber.e(e);
    }

    // An empty result and a query failure both return an immutable empty list.
    if (modelEvents == null || modelEvents.isEmpty()) {
      return Collections.emptyList();
    }

    for (ApplicationEventModel model : modelEvents) {
      ApplicationModel application = model.getApplication();
      try {
        applicationStorage.createAndGetDao().refresh(application);
      } catch (SQLException e) {
        Timber.e(e);
      }
      events.add(
          new PackageEvent(
              application, PackageEvent.EventType.values()[model.getEventName()]));
    }

    return events;
  }

  /**
   * Store application event to database.
   */
  public void savePackageEvent(PackageEvent event) {
    // Resolving the application first also puts the existing row's id on event.getApp(), so the
    // event row stored next references that row.
    long appId = getAppIdAndUpdateApplicationModel(event.getApp());
    ApplicationEventModel eventModel = new ApplicationEventModel(
        event.getActionType().ordinal(), event.getTimestamp(), event.getApp());
    applicationEventStorage.store(eventModel);

    // if installed
    if (event.getActionType() == PackageEvent.EventType.ADDED) {
      InstalledApplicationModel installedApplicationModel = new InstalledApplicationModel();
      installedApplicationModel.setApplication(event.getApp());
      installedApplicationStorage.store(installedApplicationModel);
      // if uninstalled
    } else {
      installedApplicationStorage.deleteById((int) appId, BaseModelStorageEventReasonEnum.Default);
    }
  }

  /**
   * Stores application in the {@link ApplicationModel} table only if no application with the same
   * package was found in the database or its label has changed.
   *
   * @param applicationModel an application to store/update
   * @return an id of stored/updated application
   */
  public int updateApp(ApplicationModel applicationModel) {
    int id;
    ApplicationModel app;
    try {
      boolean changed;
      app =
          applicationStorage
              .createAndGetDao()
              .queryBuilder()
              .where()
              .eq("package", applicationModel.getPackageName())
              .queryForFirst();
      // An existing row is written back only when its label differs, and a missing row is stored
      // from the given model. For example, the same package with an unchanged label returns the
      // existing id without any write. The id is -1 on SQLException.
      if (app != null) {
        // it's not needed to update label if it was not changed
        if (app.getLabel().equals(applicationModel.getLabel())) {
          changed = false;
        } else {
          app.setLabel(applicationModel.getLabel());
          changed = true;
        }
      } else {
        app = applicationModel;
        changed = true;
      }

      if (changed) {
        applicationStorage.storeOrUpdate(app);
      }
      id = app.getId();
    } catch (SQLException e) {
      Timber.e(e);
      id = -1;
    }
    return id;
  }
}
