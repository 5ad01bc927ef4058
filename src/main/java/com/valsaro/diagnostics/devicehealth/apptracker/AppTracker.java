package com.valsaro.diagnostics.devicehealth.apptracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.database.model.ApplicationModel;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * AppTracker is responsible for installed apps registration and storing it to the database.
 */
@Singleton
public class AppTracker {
  /**
   * Static, so every AppTracker instance shares this one lock. Writes to package events are
   * serialized through it even if more than one instance exists.
   */
  private static final ReadWriteLock ACCESS_LOCK = new ReentrantReadWriteLock();

  @Inject public AppsDbManager appsDbManager;
  @Inject public Context context;

  @Inject
  public AppTracker() {
    Injection.instance().getComponent().inject(this);
  }

  private ApplicationModel createAppInstance(String packageName) {
    return new ApplicationModel(packageName, PackageUtils.getPackageLabel(context, packageName));
  }

  /**
   * Stores an event only when it differs from the package's last stored event. Repeated ADDED or
   * REMOVED broadcasts for the same package collapse into one row, and a package with no history
   * always gets an event.
   */
  private void processEvent(String packageName, PackageEvent.EventType eventType) {
    ACCESS_LOCK.writeLock().lock();
    try {
      PackageEvent lastEvent = appsDbManager.getLastPackageEvent(packageName);

      if ((lastEvent == null) || (lastEvent.getActionType() != eventType)) {
        PackageEvent event = new PackageEvent(createAppInstance(packageName), eventType);
        appsDbManager.savePackageEvent(event);
      } else {
        Timber.d("duplicate event for package " + packageName);
      }
    } finally {
      ACCESS_LOCK.writeLock().unlock();
    }
  }

  /**
   * When the application went down it's need to check Android package manager for the list of
   * installed apps, remove from the database apps that were removed during this interval and update
   * apps information in the case if it was changed during the reboot.
   */
  public synchronized void checkMissedEvents() {
    // Runs before the write lock is taken. The installed-app table is emptied first and then
    // rebuilt from the package manager list.
    appsDbManager.deleteExistingInstalledApps();
    // The matching unlock is in the error consumer below, or in the completion action after
    // cleanupApps, also when cleanupApps throws.
    ACCESS_LOCK.writeLock().lock();
    PackageManager packageManager = context.getPackageManager();
    // Flag 0 asks for no extra metadata; every installed application is still listed.
    List<ApplicationInfo> installedApps = packageManager.getInstalledApplications(0);

    Observable.fromIterable(installedApps)
        .subscribe(
            new Consumer<ApplicationInfo>() {
              @Override
              public void accept(ApplicationInfo applicationInfo) {
                ApplicationModel app =
                    new ApplicationModel(
                        applicationInfo.packageName,
                        PackageUtils.getPackageLabel(context, applicationInfo.packageName));
                appsDbManager.dumpInstalledApp(app);
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                Timber.e(throwable.getMessage());
                ACCESS_LOCK.writeLock().unlock();
              }
            },
            new Action() {
              @Override
              public void run() {
                // Runs after every package has been dumped. It removes Applications rows that no
                // installed entry or event references any more.
                try {
                  appsDbManager.cleanupApps();
                } finally {
                  ACCESS_LOCK.writeLock().unlock();
                }
              }
            });
  }

  /**
   * Request device package change event report based on the request object.
   */
  public PackageEventsList createPackageEventsReport(PackageEventsRequest request) {

    List<PackageEvent> eventList;

    // This only excludes holders of the write lock (processEvent, checkMissedEvents); other report
    // requests can run at the same time.
    ACCESS_LOCK.readLock().lock();
    try {
      // Events are fetched before the clear step, so the report still holds events that are
      // deleted just after.
      eventList = appsDbManager.getPackageEventsSince(request.getEventsSince());
      appsDbManager.clearHistoryBefore(request.clearEventsTill());
    } finally {
      ACCESS_LOCK.readLock().unlock();
    }

    return new PackageEventsList(eventList);
  }

  /**
   * Check and update DB that new app was added
   */
  public void processPackageAdded(String packageName) {
    processEvent(packageName, PackageEvent.EventType.ADDED);
  }

  /**
   * Check and update DB that app was removed.
   */
  public void processPackageRemoved(String packageName) {
    processEvent(packageName, PackageEvent.EventType.REMOVED);
  }

  /**
   * Called when application was received event that something changed in the application which
   * caused the change information about the application to database.
   */
  public void updateApplicationInfo(String packageName) {
    // Label changes are written without the lock and record no event.
    ApplicationModel app = createAppInstance(packageName);
    appsDbManager.updateApp(app);
  }
}
