/*
 * Lists apps that crashed recently, with one entry per package. performTest turns the configured
 * days into a millisecond window, queries app-lifecycle aggregates for that window newest first,
 * and keeps terminations whose reason is CRASH. Each kept crash becomes an AppCrashedData built
 * from the app info that the dependency tests supply, and packages without that info are dropped.
 * Duplicates keep the latest crash, then AppsCrashedOrganizer removes crashes older than the
 * window and sorts the rest newest first. The result is always SUCCESS and carries the list in
 * AppsCrashedInfo.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.apps;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionProvider;
import com.valsaro.diagnostics.frameworks.datacollection.IDataCollection;
import com.valsaro.diagnostics.frameworks.hydra.utils.DataCollectionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Format;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.AppsLifecycleAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.applifecycle.TerminatedAppModel;
import com.valsaro.diagnostics.issueassist.oem.AppTerminationReason;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Get the data app crash events for terminated apps
 *
 */
public class AppsCrashedTest extends AppsInfoDependTest<AppsCrashedParameters> {

  /**
   * Construct test
   *
   * @param context the application context
   */
  public AppsCrashedTest(Context context) {
    super(context, AppsCrashedParameters.class);
  }

  /**
   * Returns null when the dependencies hold no AppInfo for the package, and the caller then skips
   * this crash. Otherwise the entry combines the label looked up through PackageUtils, the crash
   * time and the app's total size.
   */
  private AppCrashedData createAppCrashedData(TerminatedAppModel crashedApp) {
    String packageName = crashedApp.packageName;

    //Get total size of requested application
    AppsInfoTest.AppInfo appInfo = getAppInfoFromDependencies(packageName);

    if (appInfo != null) {
      return new AppCrashedData(packageName, PackageUtils.getPackageLabel(this.context, packageName), crashedApp.getTimestamp(), appInfo.getTotalSize());
    } else {
      return null;
    }
  }

  private boolean isTerminatedByCrash(@NonNull TerminatedAppModel terminatedAppModel) {
    // Calls equals on the constant's name, so a null or differently spelled reason counts as not a
    // crash instead of throwing.
    return AppTerminationReason.CRASH.name().equals(terminatedAppModel.termReson);
  }

  private List<AppCrashedData> createAppCrashedList(List<AppsLifecycleAggregateModel> dataResult, long maxAppCrashTimeInMiliseconds) {
    // Map to keep only one entry per app.
    Map<String, AppCrashedData> crashedAppsMap = new HashMap<>();

    // Create a list with crashed apps data (only one crash with the highest timestamp per app)
    Timber.d("Number of AppsLifecycleAggregateModel gathered: " + dataResult.size());
    for (AppsLifecycleAggregateModel alAggregateModel : dataResult) {
      // Aggregates without a terminated-app list are skipped, so iteration never runs over a null
      // list.
      if(alAggregateModel.terminatedApps == null){
        continue;
      }
      for(TerminatedAppModel terminatedAppModel : alAggregateModel.terminatedApps) {
        if (isTerminatedByCrash(terminatedAppModel)) {
          AppCrashedData appCrashedData = createAppCrashedData(terminatedAppModel);
          if (appCrashedData == null) {
            continue;
          }

          // Deduplicates by package name. Example: crashes of one package at 100 and 200 leave
          // only the 200 entry, in either arrival order. With equal timestamps the first one seen
          // stays, because the comparison is strict.
          if (crashedAppsMap.containsKey(appCrashedData.getPackageName())) {
            // If there were a crash in this date & time more recent than the one that already has
            // been added, replace it
            AppCrashedData oldEntry = crashedAppsMap.get(appCrashedData.getPackageName());
            if (oldEntry.getCrashTimestamp() < appCrashedData.getCrashTimestamp()) {
              crashedAppsMap.put(appCrashedData.getPackageName(), appCrashedData);
            }
          } else {
            crashedAppsMap.put(appCrashedData.getPackageName(), appCrashedData);
          }
        }

      }
    }
    //Have a list of only one crash per app - if an app had more than one crash in time window
    //use only the most recent one
    List<AppCrashedData> appsCrashedList = new ArrayList<>(crashedAppsMap.values());
    //Sort list from highest to lowest crash timestamp
    final AppsCrashedOrganizer appsCrashedOrganizer = new AppsCrashedOrganizer();
    // The window is checked again here against a fresh clock reading, so entries at the edge of
    // the queried interval can still be dropped.
    return appsCrashedOrganizer.prepareAppList(appsCrashedList, maxAppCrashTimeInMiliseconds);
  }

  @NonNull
  private AppsCrashedInfo createAppsCrashedInfo(List<AppsLifecycleAggregateModel> dataResult,
                                                      long maxAppCrashTimeInMiliseconds) {
    List<AppCrashedData> crashedAppsList = createAppCrashedList(dataResult,maxAppCrashTimeInMiliseconds);
    Timber.d("Number of apps that recently crashed gathered: " + crashedAppsList.size());
    return new AppsCrashedInfo(crashedAppsList);
  }

  @Nullable
  private List<AppsLifecycleAggregateModel> getAppsLifecycle(long maxBackgroundProcessesTimeInMiliseconds) {
    //Get app lifecycle data from the data collection library
    IDataCollection dataCollectionProvider = DataCollectionProvider.getProvider();
    if (dataCollectionProvider == null) {
      // With no data-collection provider the test still succeeds and reports an empty crash list.
      return Collections.emptyList();
    }

    final Class<AppsLifecycleAggregateModel> alModelsClass = AppsLifecycleAggregateModel.class;
    long currentTimestamp = System.currentTimeMillis();
    // Example: a 7-day window with the current time at 1,000,000,000,000 ms starts the query at
    // 999,395,200,000 ms.
    long intervalStart = currentTimestamp - maxBackgroundProcessesTimeInMiliseconds;

    //Get list of app lifecycle elements, newest first
    return DataCollectionUtil.queryAllBetweenTimestampsDesc(dataCollectionProvider,alModelsClass,intervalStart,currentTimestamp);
  }


  @Override
  @NonNull
  public TestResult performTest(@NonNull AppsCrashedParameters parameters) {
    //Time window for app crashes in milliseconds
    final long maxAppCrashTimeInMiliseconds = TimeUnit.DAYS.toMillis(parameters.appRecentlyCrashedDays);
    //Create apps crash info object which will be part of the test result data
    final AppsCrashedInfo result = createAppsCrashedInfo(getAppsLifecycle(maxAppCrashTimeInMiliseconds), maxAppCrashTimeInMiliseconds);

    // Status and message are SUCCESS however many crashes were found, including none.
    return new TestResult(TestStatus.SUCCESS, TestStatus.SUCCESS.name(), parameters, result);
  }

  public static class AppsCrashedInfo extends AbstractTest.TestReportData {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 4389145065788475973L;
    /**
     * Kept in the newest-first order produced by AppsCrashedOrganizer; the getter returns this
     * list itself, not a copy.
     */
    private final List<AppCrashedData> appCrashedList;

    public List<AppCrashedData> getAppCrashedList() {
      return appCrashedList;
    }

    private AppsCrashedInfo(List<AppCrashedData> appCrashedListParam) {
      this.appCrashedList = appCrashedListParam;
    }
  }

  public static class AppCrashedData implements Serializable ,IAppData{

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 3866123298486586562L;

    /**
     * Gson writes and reads this field under the JSON key "package" instead of its Java name.
     */
    @SerializedName("package")
    private final String packageName;

    private final String label;

    private final long crashTimestamp;

    /**
     * Total size taken from the dependency's AppInfo; getFormattedTotalSize renders it for display
     * through Format.size.
     */
    private final long totalSize;

    public AppCrashedData(String packageName,String label,
                          long crashTimestamp,
                          long totalSize) {

      this.packageName = packageName;
      this.label = label;
      this.crashTimestamp = crashTimestamp;
      this.totalSize = totalSize;
    }

    public long getCrashTimestamp() {
      return crashTimestamp;
    }

    public String getFormattedTotalSize(Context context) {
      return Format.size(context,totalSize);
    }

    public String getLabel() {
      return label;
    }

    @Override
    public String getPackageName() {
      return packageName;
    }
  }

  public static class AppsCrashedOrganizer implements Comparator<AppCrashedData> {
    /**
     * Filters and sorts in one call. The input list is only iterated, never modified, and a new
     * list is returned.
     */
    public List<AppCrashedData> prepareAppList(List<AppCrashedData> appCrashedList, long maxAppCrashTimeInMiliseconds){
      List<AppCrashedData> filteredList = new ArrayList<>();
      for(AppCrashedData appCrashedData : appCrashedList){
        if(validate(appCrashedData,maxAppCrashTimeInMiliseconds)){
          filteredList.add(appCrashedData);
        }
      }

      Collections.sort(filteredList,this);

      return filteredList;
    }

    /**
     * Reads the clock on each call. A crash passes only if it is strictly newer than now minus the
     * window, so with 0 days no crash at or before the current time is kept.
     */
    public boolean validate(AppCrashedData data,long maxAppCrashTimeInMiliseconds){
      long currentTimestamp = System.currentTimeMillis();
      return (data.crashTimestamp > currentTimestamp - maxAppCrashTimeInMiliseconds);
    }

    @Override
    public int compare(AppCrashedData me, AppCrashedData other) {
      //Sort from most recent crash
      return Long.compare(other.crashTimestamp, me.crashTimestamp);
    }
  }
}
