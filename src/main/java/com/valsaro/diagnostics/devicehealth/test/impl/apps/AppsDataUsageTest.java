/*
 * Builds a report of apps ranked by mobile data usage in the current billing cycle. performTest
 * calls getAppsDataUsage, which queries aggregated hourly traffic from the 1st of the month, or
 * from the earliest collected record if that is later, up to now. createAppsDataUsageInfo then
 * maps each hourly record to a package through its relation row, sums traffic per package and
 * computes each package's share of the total. AppsDataUsageOrganizer drops packages at or below a
 * threshold and sorts the rest. Package lookups use the APPS_INFO results that
 * initiateDataFromDependencies loads, so that must run first.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.apps;

import android.annotation.TargetApi;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.common.config.model.ApplicationCardsConfiguration;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionProvider;
import com.valsaro.diagnostics.frameworks.datacollection.IDataCollection;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;
import com.valsaro.diagnostics.frameworks.hydra.utils.DataCollectionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.function.Consumer;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Format;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PercentageUtils;
import com.valsaro.diagnostics.hourlysnapshot.appidentifier.AppIdentifierModel;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppHSAggregateModel;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppHSModel;
import com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp.NetworkTrafficByAppHSModelToAppRelation;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import union.api.subscriber_info.response.SubscriberInfo;

/**
 * AppsDataUsageTest collects list of application with biggest data usage.
 */
public class AppsDataUsageTest extends AppsInfoDependTest<EmptyTestParameters> {

    public AppsDataUsageTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    /**
     * Check if data was already collected before the specified timestamp.
     * This method can be useful for checking if whole billing cycle data is collected.
     * @return True if earliest collected data is earlier or same as provided timestamp
     */
    private boolean checkIfDataCollectedBeforeTimestamp(long timestamp) {
        // The earliest timestamp comes from an ascending query. With no provider or no records it
        // is the current time, so the check is false for any timestamp before now.
        return getLastDataCollectedTimestamp() <= timestamp;
    }

    @Nullable
    private AppDataUsageInfo createAppDataUsageInfo(NetworkTrafficByAppHSModel networkTrafficByAppHSModel, NetworkTrafficByAppHSModelToAppRelation rel) {
        // An empty package name gives null here, so the record is logged by uid and skipped.
        String packageName = getPackageName(rel.appIdentifier);
        if (packageName == null){
            Timber.d("createAppDataUsageInfo() | no package name for %s", rel.appIdentifier.uid);
            return null;
        }

        // Passing true searches the list that includes system updates, so an updated system app is
        // found. A package missing from the APPS_INFO results yields null and the record is
        // dropped.
        AppsInfoTest.AppInfo appInfo = getAppInfoFromDependencies(packageName, true);
        if (appInfo == null){
            Timber.d("createAppDataUsageInfo() | no app info for %s", rel.appIdentifier.uid);
            return null;
        }

        // True only for a system app that has not been updated.
        boolean isSystemNotUpdated = appInfo.isSystem() && !appInfo.isSystemUpdated();

        AppDataUsageInfo appDataUsageInfo = new AppDataUsageInfo(packageName, PackageUtils.getPackageLabel(context, packageName), isSystemNotUpdated);
        // Only mobile bytes count, received plus sent. For example, rx 3,000,000 and tx 1,000,000
        // give 4,000,000.
        appDataUsageInfo.totalTraffic = networkTrafficByAppHSModel.rxMobileBytes + networkTrafficByAppHSModel.txMobileBytes;
        return appDataUsageInfo;
    }

    @TargetApi(24)
    private List<AppDataUsageInfo> createAppDataUsageList(List<NetworkTrafficByAppHSAggregateModel> networkTrafficQueryResult){
        Map<String,AppDataUsageInfo> appAllDataUsageMap = new HashMap<>();
        long summaryMobileDataUsage = 0L;

        // Without a provider no relation rows can be looked up, so the result is an empty list.
        IDataCollection dataAccess = DataCollectionProvider.getProvider();
        if (dataAccess == null) {
            Timber.d("createAppDataUsageList() | provider is null, returning empty list");
            return new ArrayList<>(appAllDataUsageMap.values());
        }

        for (NetworkTrafficByAppHSAggregateModel entries:networkTrafficQueryResult){
            if (entries.networkTrafficModels != null) {
                Timber.d("createAppDataUsageList() | networkTrafficModels count: " + entries.networkTrafficModels.size());
                for (final NetworkTrafficByAppHSModel networkTrafficModel: entries.networkTrafficModels){
                    // The relation table links each hourly traffic row to its app identifier by
                    // this id, and the where clause filters on the networkTrafficModel column. If
                    // building the clause throws, the error is only logged.
                    final long appDataId = networkTrafficModel.getId();
                    NetworkTrafficByAppHSModelToAppRelation rel = DataCollectionUtil.getEntry(dataAccess, NetworkTrafficByAppHSModelToAppRelation.class, new Consumer<QueryBuilder<? extends IData, ?>>() {
                        @Override
                        public void accept(QueryBuilder<? extends IData, ?> query) {
                            try {
                                query.where().eq("networkTrafficModel", appDataId);
                            } catch (SQLException e) {
                                Timber.e(e);
                            }
                        }
                    });

                    AppDataUsageInfo appDataUsageInfo = createAppDataUsageInfo(networkTrafficModel, rel);
                    if (appDataUsageInfo != null){
                        String packageId = appDataUsageInfo.getPackageName();
                        // Hourly records of one package merge into the entry stored first. For
                        // example, 2 MB and then 5 MB for the same package leave one entry with 7
                        // MB.
                        if (appAllDataUsageMap.containsKey(packageId)){
                            appAllDataUsageMap.get(packageId).setTotalTraffic(appAllDataUsageMap.get(packageId).getTotalTraffic() + appDataUsageInfo.getTotalTraffic());
                        }else {
                            appAllDataUsageMap.put(packageId,appDataUsageInfo);
                        }
                        // The total covers every resolved record, including packages the organizer
                        // later removes by threshold. The shares of the returned apps can
                        // therefore add up to less than 100.
                        summaryMobileDataUsage += appDataUsageInfo.getTotalTraffic();
                    }
                }
            }
        }
        Timber.d("createAppDataUsageList() | appAllDataUsageMap count: " + appAllDataUsageMap.size());
        for(AppDataUsageInfo appAllDataUsage: appAllDataUsageMap.values()){
            float percentage = 0;
            // This guards against dividing by zero when nothing was resolved or all traffic is
            // zero; percentages then stay 0.
            if(summaryMobileDataUsage > 0)
                percentage = PercentageUtils.toPercents(appAllDataUsage.getTotalTraffic(), summaryMobileDataUsage);
            // The cast drops the fraction, so 33.9 is stored as 33.
            appAllDataUsage.setTrafficPercentage((int) percentage);
            Timber.d("createAppDataUsageList() | app:" + appAllDataUsage.getLabel() + ", percentage traffic: " + percentage);
        }

        // Percentages are already set before the organizer filters and sorts the entries into a
        // new list.
        return new AppsDataUsageOrganizer().prepareAppList(new ArrayList<>(appAllDataUsageMap.values()));
    }

    @NonNull
    private AppsDataUsageInfo createAppsDataUsageInfo(@Nullable List<NetworkTrafficByAppHSAggregateModel> networkTrafficQueryResult){
        // A null query result gives an empty report instead of failing.
        if(networkTrafficQueryResult == null){
            Timber.d("createAppsDataUsageInfo() | DC query returned null");
            return new AppsDataUsageInfo(Collections.emptyList());
        }
        Timber.d("createAppsDataUsageInfo() | DC query returned records number: " + networkTrafficQueryResult.size());

        List<AppDataUsageInfo> appAllDataUsageList = createAppDataUsageList(networkTrafficQueryResult);
        return new AppsDataUsageInfo(appAllDataUsageList);
    }

    @Nullable
    private List<NetworkTrafficByAppHSAggregateModel> getAppsDataUsage() {
        IDataCollection dataAccess = DataCollectionProvider.getProvider();
        if (dataAccess == null) {
            Timber.d("getAppsDataUsage() | provider is null, returning empty list");
            return Collections.emptyList();
        }

        // The flags are written on the shared singleton, so they reflect the latest run of this
        // method.
        AppsSubscriberInfo subscriberDate = AppsSubscriberInfo.INSTANCE;
        // The start is local midnight on the 1st of the current month and the end is the current
        // moment, so the window covers month-to-date.
        long billingStartTimestamp = subscriberDate.getBillingStartDate().getTime();
        long billingEndTimestamp = subscriberDate.getBillingEndDate().getTime();
        // If collection began after the cycle start, the window is narrowed to the earliest
        // record. The singleton then records partial coverage, so getDisplayedBillingStartDate
        // shows that record's time.
        if (!checkIfDataCollectedBeforeTimestamp(billingStartTimestamp)) {
            Timber.d("getAppsDataUsage() | data collected after billing cycle start");
            billingStartTimestamp = getLastDataCollectedTimestamp();
            subscriberDate.setHasDataForEntireCycle(false);
            subscriberDate.setDataCollectionStartTimestamp(billingStartTimestamp);
        }else{
            Timber.d("getAppsDataUsage() | data collected before billing cycle start");
            subscriberDate.setHasDataForEntireCycle(true);
        }
        Timber.d("getAppsDataUsage() | DC query between timestamps: " + billingStartTimestamp + " - " + billingEndTimestamp);
        // Results come in descending timestamp order. Order does not change the per-package sums,
        // and the organizer sorts the final list anyway.
        return DataCollectionUtil.queryAllBetweenTimestampsDesc(dataAccess, NetworkTrafficByAppHSAggregateModel.class, billingStartTimestamp, billingEndTimestamp);
    }

    private long getLastDataCollectedTimestamp() {
        IDataCollection dataAccess = DataCollectionProvider.getProvider();
        if (dataAccess == null) {
            // Falling back to now makes callers treat the data as not collected before any earlier
            // moment.
            return System.currentTimeMillis();
        }

        // The first record in ascending order is the oldest aggregate, which marks when collection
        // began.
        NetworkTrafficByAppHSAggregateModel data = DataCollectionUtil.queryFirstByTimestampAsc(dataAccess, NetworkTrafficByAppHSAggregateModel.class);
        return data != null ? data.getTimestamp() : System.currentTimeMillis();
    }

    @Nullable
    private String getPackageName(AppIdentifierModel appIdentifierModel){
        return !appIdentifierModel.packageName.isEmpty() ? appIdentifierModel.packageName : null;
    }

    @Override
    @NonNull
    public TestResult performTest(@NonNull EmptyTestParameters parameters) {
        AppsDataUsageInfo appsDataUsageInfo = createAppsDataUsageInfo(getAppsDataUsage());
        // The status is always SUCCESS, and an empty list is reported the same way as a populated
        // one.
        return new TestResult(TestStatus.SUCCESS, TestStatus.SUCCESS.name(), parameters, appsDataUsageInfo);
    }



    /**
     * One app's entry in the report. Traffic and percentage are mutable because they are
     * accumulated across hours and filled in after construction.
     */
    public static class AppDataUsageInfo implements Serializable, IAppData {

        private static final long serialVersionUID = 3866123298486586562L;

        /**
         * Gson writes this field under the JSON key "package".
         */
        @SerializedName(value = "package")
        private final String packageName;
        private final String label;
        private long totalTraffic;
        private int trafficPercentage;
        private boolean isSystemNotUpdated;

        public AppDataUsageInfo(String packageName, String label, boolean isSystemNotUpdated) {
            this.packageName = packageName;
            this.label = label;
            this.isSystemNotUpdated = isSystemNotUpdated;
        }

        /**
         * Renders the byte count through Format.size using the given context.
         */
        public String getFormattedTotalTraffic(Context context) {
            return Format.size(context, this.totalTraffic);
        }

        public String getLabel() {
            return this.label;
        }

        @Override
        public String getPackageName() {
            return this.packageName;
        }

        public long getTotalTraffic() {
            return totalTraffic;
        }

        public int getTrafficPercentage() {
            return trafficPercentage;
        }

        public boolean isSystemNotUpdated() {
            return isSystemNotUpdated;
        }

        public void setTotalTraffic(long totalTraffic) {
            this.totalTraffic = totalTraffic;
        }

        public void setTrafficPercentage(int percentage) {
            this.trafficPercentage = percentage;
        }
    }



    /**
     * Report payload holding the ranked list. Its private constructor means only AppsDataUsageTest
     * creates it.
     */
    public static class AppsDataUsageInfo extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 5883029944448825320L;

        private final List<AppDataUsageInfo> appUsageDataList;

        private AppsDataUsageInfo(List<AppDataUsageInfo> appUsageDataList) {
            this.appUsageDataList = appUsageDataList;
        }

        public List<AppDataUsageInfo> getAppUsageDataList() {
            return appUsageDataList;
        }
    }



    /**
     * A non-static inner class, so it needs an enclosing AppsDataUsageTest. It filters the list
     * and serves as its own comparator.
     */
    public class AppsDataUsageOrganizer implements Comparator<AppDataUsageInfo> {

        private static final long BYTES_IN_MB = 1024 * 1024;

        public ApplicationCardsConfiguration applicationCardsConfiguration;

        public AppsDataUsageOrganizer(){
            this.applicationCardsConfiguration = new ApplicationCardsConfiguration().newInstance();
        }

        /**
         * Leaves the input list untouched, copies only the validated entries, and sorts that copy
         * with compare.
         */
        public List<AppDataUsageInfo> prepareAppList(List<AppDataUsageInfo> dataUsageInfoList){
            List<AppDataUsageInfo> appDataUsageList = new ArrayList<>();
            for(AppDataUsageInfo appData: dataUsageInfoList){
                if (validate(appData)){
                    appDataUsageList.add(appData);
                }else {
                    Timber.d("AppsDataUsageOrganizer | false result of " + appData.getLabel() + " validation");
                }
            }

            Collections.sort(appDataUsageList, this);
            return appDataUsageList;
        }

        public boolean validate(AppDataUsageInfo appDataUsageInfo){
            // Converts the megabyte threshold to bytes: 1.5 gives 1,572,864. Usage must be
            // strictly above it, so an app at exactly that size is dropped.
            long usageThreshold = (long) (applicationCardsConfiguration.getNetworkUsageMBThreshold() * (float)BYTES_IN_MB);
            return appDataUsageInfo.getTotalTraffic() > usageThreshold;
        }

        @Override
        public int compare(AppDataUsageInfo r1, AppDataUsageInfo r2) {
            // Clamping the difference to -1, 0 or 1 yields descending order. For example, r1 with
            // 500 and r2 with 200 gives -300, clamped to -1, so r1 sorts first.
            long comparisonResult = r2.totalTraffic - r1.totalTraffic;
            comparisonResult = Math.max(comparisonResult, -1);
            comparisonResult = Math.min(1, comparisonResult);
            return (int) comparisonResult;
        }
    }

    /**
     * Holds the billing window and whether collected data covers all of it. getAppsDataUsage
     * writes the flags on INSTANCE, and getDisplayedBillingStartDate reads them.
     */
    public static class AppsSubscriberInfo {

        private static final String INPUT_DATE_TIME_FORMAT = "yyyy-MM-dd";

        public static final AppsSubscriberInfo INSTANCE = new AppsSubscriberInfo();

        private SubscriberInfo subscriberInfo;
        private boolean hasDataForEntireCycle;
        private long dataCollectionStartTimestamp;

        public AppsSubscriberInfo(){
            // Until a query narrows the window, full cycle coverage is assumed.
            hasDataForEntireCycle = true;
        }
        private void setDataCollectionStartTimestamp(long timestamp){
            dataCollectionStartTimestamp = timestamp;
        }
        private void setHasDataForEntireCycle(boolean hasDataForEntireCycle){
            this.hasDataForEntireCycle = hasDataForEntireCycle;
        }
        /**
         * The cycle ends at the current moment, not at the end of the month.
         */
        public Date getBillingEndDate(){
            Calendar cal = Calendar.getInstance();
            return cal.getTime();
        }

        public Date getBillingStartDate(){
            // The start is the 1st of the current month at midnight.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTime();
        }

        /**
         * Returns the cycle start when data covers the whole cycle, otherwise the earliest record
         * time saved by getAppsDataUsage. For example, if collection began on the 10th, the 10th
         * is shown.
         */
        public Date getDisplayedBillingStartDate() {
            if (hasDataForEntireCycle)
                return getBillingStartDate();
            else
                return new Date(dataCollectionStartTimestamp);
        }

        /**
         * Stored and returned as is; none of the billing window calculations here read it.
         */
        public SubscriberInfo getSubscriberInfo(){
            return subscriberInfo;
        }

        public void setSubscriberInfo(SubscriberInfo info){
            subscriberInfo = info;
        }
    }
}
