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
import com.valsaro.diagnostics.hourlysnapshot.appsinfocus.AppInFocusAggregateData;
import com.valsaro.diagnostics.hourlysnapshot.appsinfocus.AppInFocusTimeData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Scans data about apps usage and verify if it met the criteria.
 */
public class AppsUnusedTest extends AppsInfoDependTest<AppsUnusedParameters> {

    /**
     * Test data only for application set to not be used.
     */
    public static class AppsUnusedInfo extends AbstractTest.TestReportData {

        /**
         * Keep this value fixed so serialized instances of this report stay readable.
         */
        private static final long serialVersionUID = -7494291070337577351L;

        /**
         * List of information about unused application data.
         */
        private final List<AppUnusedData> appUnusedList;

        /**
         * Return a list of apps that are not used.
         * 
         * @return a list of apps that are not used
         */
        public List<AppUnusedData> getAppUnusedList() {
            return appUnusedList;
        }

        /**
         * Constructs the test data for all unused application. Keep information only about installed and
         * not used application.
         * 
         * @param appUnusedList
         *            list of data for not used application
         */
        private AppsUnusedInfo(final List<AppUnusedData> appUnusedList) {
            // The list is stored as given, not copied, so later changes to it show through the
            // getter.
            this.appUnusedList = appUnusedList;
        }

    }

    /**
     * Value which represent a situation, when a there is no timestamp for app focus.
     */
    private static final long FOCUSTIME_INVALID = -1L;

    /**
     * Constructs the test with a given context.
     * 
     * @param context
     *            the given context
     */
    public AppsUnusedTest(final Context context) {
        super(context, AppsUnusedParameters.class);
    }

    /**
     * Checks if app focus data exists before the timestamp. Useful to distinguish between apps which focus time
     * is 0 because they were never focused and apps which focus time is 0 because there was no data when they were
     * focused.
     *
     * @param timestamp
     *      timestamp to check
     * @return if app focus exist before the timestamp or not
     */
    private boolean checkIfDataCollectedBeforeTimestamp(final long timestamp) {
        // With no data collection there is no evidence of coverage, so the caller reports no apps
        // at all.
        IDataCollection dataCollection = DataCollectionProvider.getProvider();

        if (dataCollection == null) {
            return false;
        }

        // Only the oldest aggregate record matters. If it is at or before the timestamp, stored
        // focus data covers the whole period.
        AppInFocusAggregateData firstAppInFocusAggregateData = DataCollectionUtil
                .queryFirstByTimestampAsc(dataCollection, AppInFocusAggregateData.class);

        // Without coverage back to the timestamp, a zero focus time could just mean that no data
        // was collected yet, rather than that the app was never used.
        return firstAppInFocusAggregateData != null && firstAppInFocusAggregateData.getTimestamp() <= timestamp;
    }

    /**
     * Creates a combine application data. The application data based on application
     * for which data is created. The focus time data is been collected from {@link AppInFocusAggregateData}
     * data list. 
     * 
     * If app is focused during a period it returns null.
     * 
     * @param appsInFocus
     *            a data related with it's usage
     * @param appInfo
     *            a data related with it's size and package name
     * @return a combined application data
     */
    private AppUnusedData createAppUnusedData(final List<AppInFocusAggregateData> appsInFocus,
        final AppsInfoTest.AppInfo appInfo, final long period) {

        String appPackageName = appInfo.getPackageName();

        // An app that gained focus inside the period is in use and is left out of the result.
        if (getFocusTime(appsInFocus, period, appPackageName) == FOCUSTIME_INVALID) {
            return null;
        }

        // The focus time stored here is either 0, meaning no focus event was found, or the latest
        // focus gain at or before the period start.
        return new AppUnusedData(appPackageName,
            PackageUtils.getPackageLabel(context, appInfo.getPackageName()), appInfo.getTotalSize(),
            getFocusTime(appsInFocus, period, appPackageName));

    }

    /**
     * Creates a list of application data. Fill the application data with additional information.
     * The list of apps comes from the test dependencies and the focus time from the given usage data.
     * 
     * @param appsInFocus
     *            a list of apps usage
     * 
     * @param period
     *            a time in millisecond after which is app is not used if hasn't gain focus
     * @return a list of application data
     */
    private List<AppUnusedData> createAppUnusedList(final List<AppInFocusAggregateData> appsInFocus,
        final long period) {
        List<AppUnusedData> appUnusedList = new ArrayList<>();

        // Apps are listed only when collected data reaches back to the start of the period.
        // Otherwise an empty list is returned, so apps are never reported unused for lack of
        // history.
        if (checkIfDataCollectedBeforeTimestamp(System.currentTimeMillis() - period)) {
            List<AppsInfoTest.AppInfo> appsInfoList = getAppsInfoListFromDependencies();

            for (AppsInfoTest.AppInfo appInfo : appsInfoList) {
                AppUnusedData applicationData = createAppUnusedData(appsInFocus, appInfo, period);

                if (applicationData != null) {
                    appUnusedList.add(applicationData);
                }
            }
        }

        // The list is sorted in place by label before it is stored in the report.
        AppsUnusedOrganizer filteringOrganizer = new AppsUnusedOrganizer();
        return filteringOrganizer.prepareAppList(appUnusedList);
    }

    /**
     * Creates all data related with application set to not be used. The application list is filtered to store only apps
     * which are not used.
     * 
     * @param appsInFocus
     *            a list of applications usage
     * @param period
     *            a time in millisecond after which is app is not used if hasn't gain focus
     * @return data related with application set to not be used
     */
    @NonNull
    private AppsUnusedInfo createAppsUnusedInfo(final List<AppInFocusAggregateData> appsInFocus, final long period) {
        List<AppUnusedData> appUnusedList = createAppUnusedList(appsInFocus, period);
        return new AppsUnusedInfo(appUnusedList);
    }

    /**
     * Returns data about the apps that focus by the user for some time.
     * 
     * @param period
     *            a time in millisecond after which is app is not used if hasn't gain focus
     * @return a list of apps usage
     */
    @Nullable
    private List<AppInFocusAggregateData> getAppsInFocus(final long period) {

        // Without a data collection provider this returns an empty list, not null.
        IDataCollection dataCollection = DataCollectionProvider.getProvider();

        if (dataCollection == null) {
            return Collections.emptyList();
        }

        // Records are taken from the window [now - period, now], newest first.
        long currentTime = System.currentTimeMillis();
        return DataCollectionUtil.queryAllBetweenTimestampsDesc(dataCollection,
                AppInFocusAggregateData.class, currentTime - period, currentTime);
    }

    /**
     * Return focus time of given application if it's older than period.
     * 
     * @param  appsInFocus
     *      list of hours when application was in focus
     * @param period
     *            a time in millisecond for which focus should be found
     * @param packageName
     *      package name of application which focus time we are looking for
     * @return -1 if application was in focus within given time, 0 if there is no focus event
     *      or the most recent focus time before the given time otherwise
     */
    private long getFocusTime(final List<AppInFocusAggregateData> appsInFocus, final long period,
                              final String packageName) {
        // Stays 0 when the package has no matching focus record.
        long focusTime = 0;
        long periodStartTime = System.currentTimeMillis() - period;

        for (AppInFocusAggregateData appInFocusAggregateData : appsInFocus) {
            for (AppInFocusTimeData appInFocusTimeData : appInFocusAggregateData.applicationsFocusTimes) {

                if (appInFocusTimeData.packageName.equals(packageName)) {
                    // Any focus gain after the period start ends the search at once. The app
                    // counts as used, whatever the other records hold.
                    if (appInFocusTimeData.focusGainTimeStamp > periodStartTime) {
                        return FOCUSTIME_INVALID;
                    }
                    // Keeps the latest focus gain among those before the period start.
                    if (appInFocusTimeData.focusGainTimeStamp > focusTime) {
                        focusTime = appInFocusTimeData.focusGainTimeStamp;
                    }
                }
            }
        }
        return focusTime;
    }

    /**
     * Verifies the apps usages with reference to the criteria received as test parameters.
     */
    @NonNull
    @Override
    public TestResult performTest(@NonNull final AppsUnusedParameters params) {
        // For example, appNotUsedDays = 30 gives 30 × 86,400,000 = 2,592,000,000 ms.
        final long appNotUsedTimePeriod = TimeUnit.DAYS.toMillis(params.appNotUsedDays);
        
        List<AppInFocusAggregateData> appsInFocus = getAppsInFocus(appNotUsedTimePeriod);
        AppsUnusedInfo appsUnusedInfo = createAppsUnusedInfo(appsInFocus, appNotUsedTimePeriod);

        // The status is always SUCCESS. The list of unused apps is carried in the report data
        // instead.
        return new TestResult(TestStatus.SUCCESS, TestStatus.SUCCESS.name(), params, appsUnusedInfo);
    }

    /**
     * Combines information about unused application.
     */
    public static class AppUnusedData implements Serializable, IAppData {

        /**
         * Keep this value fixed so serialized instances stay compatible.
         */
        private static final long serialVersionUID = 3866123298486586562L;

        /**
         * The application unique package name.
         */
        @SerializedName("package")
        private final String packageName;

        /**
         * The application name.
         */
        private final String label;

        /**
         * The size of application. The size represents application code, data and cache size.
         */
        private final long totalSize;
        
        /**
         * Focus time of an app.
         */
        private final long focusTime;

        /**
         * Constructs the information about unused application. 
         * 
         * @param packageName
         *            name of application
         * @param label
         *            label of application
         * @param totalSize
         *            applicatio size
         * @param focusTime
         *            focus time of an app
         */
        public AppUnusedData(final String packageName, final String label, final long totalSize,
                             final long focusTime) {
            // The package name is written to JSON under the key "package".
            this.packageName = packageName;
            this.label = label;
            this.totalSize = totalSize;
            this.focusTime = focusTime;
        }

        /**
         * Return formatted total size.
         * 
         * @param context
         *            to give more information about device
         * @return formatted total size
         */
        public String getFormattedTotalSize(final Context context) {
            return Format.size(context, totalSize);
        }
        
        /**
         * Return application label.
         * 
         * @return application label
         */
        public String getLabel() {
            return label;
        }

        /**
         * Return application package name.
         * 
         * @return application package name
         */
        @Override
        public String getPackageName() {
            return packageName;
        }

    }
    
    /**
     * Contains method to sort list based on label string.
     */
    public static class AppsUnusedOrganizer implements Comparator<AppUnusedData> {

        /**
         * Overrides compare function to compare object based on label, ignoring case.
         *
         * @param  o1
         *          first object to compare
         * @param  o2
         *          second object to compare
         * @return comparing result
         */
        @Override
        public int compare(final AppUnusedData o1, final AppUnusedData o2) {
            // The comparison ignores case by lowering both labels with the default locale. Labels
            // must be non-null.
            return o1.getLabel().toLowerCase().compareTo(o2.getLabel().toLowerCase());
        }

        /**
         * Sorts unused app data list by label.
         *
         * @param  chartDataList
         *          input list of unused app data
         * @return sorted list of unused app data
         */
        public List<AppUnusedData> prepareAppList(final List<AppUnusedData> chartDataList) {
            // Sorts the given list itself and returns that same instance.
            Collections.sort(chartDataList, this);
            return chartDataList;
        }

    }

}
