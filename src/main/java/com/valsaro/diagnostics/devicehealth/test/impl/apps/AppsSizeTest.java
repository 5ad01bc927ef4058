/*
 * Builds a report of installed apps ordered by total size, largest first. performTest turns each
 * app from the APPS_INFO dependency results, taken with getApps(false, false), into an AppSizeData
 * holding label, update date and total size. AppsSizeOrganizer then sorts that list.
 * initiateDataFromDependencies must load the dependency results beforehand. Unlike the data-usage
 * report, no threshold filters this list.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.apps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Format;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * AppsSizeTest collects list of application with biggest size.
 */
public class AppsSizeTest extends AppsInfoDependTest<EmptyTestParameters> {

    public AppsSizeTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    private AppSizeData createAppSizeData(AppsInfoTest.AppInfo appInfo) {
        String packageName = appInfo.getPackageName();
        return new AppSizeData(packageName, PackageUtils.getPackageLabel(context, packageName), appInfo.getUpdateDate(), appInfo.getTotalSize());
    }

    private List<AppSizeData> createAppSizeList() {
        // Without dependency data the report carries a null list rather than an empty one.
        if (appInfo == null)
            return null;
        List<AppSizeData> appList = new ArrayList<>();
        for (AppsInfoTest.AppInfo appInfo:appInfo.getApps(false, false)){
            appList.add(createAppSizeData(appInfo));
        }

        return new AppsSizeOrganizer().prepareAppList(appList);
    }

    private AppsSizeInfo createAppsSizeInfo(){
        List<AppSizeData> appSizeDataList = createAppSizeList();
        return new AppsSizeInfo(appSizeDataList);
    }

    @Override
    @NonNull
    public TestResult performTest(@NonNull EmptyTestParameters parameters) {
        AppsSizeInfo appResult = createAppsSizeInfo();
        // The status is SUCCESS even when the list is null.
        return new TestResult(TestStatus.SUCCESS, TestStatus.SUCCESS.name(), parameters, appResult);
    }

    /**
     * Immutable entry; Gson writes packageName under the JSON key "package".
     */
    public static class AppSizeData implements Serializable, IAppData {

        private static final long serialVersionUID = 3866123298486586562L;

        @SerializedName(value = "package")
        private final String packageName;
        private final String label;
        private final String updateDate;
        private final long totalSize;

        public AppSizeData(String packageName, String label, String updateDate, long totalSize) {
            this.packageName = packageName;
            this.label = label;
            this.updateDate = updateDate;
            this.totalSize = totalSize;
        }

        public String getFormattedTotalSize(Context context) {
            return Format.size(context, this.totalSize);
        }

        public String getLabel() {
            return this.label;
        }

        @Override
        public String getPackageName() {
            return this.packageName;
        }
    }



    /**
     * Report payload whose private constructor means only AppsSizeTest creates it. Its list can be
     * null when dependency data was missing.
     */
    public static class AppsSizeInfo extends AbstractTest.TestReportData {

        private static final long serialVersionUID = -2924268932059266598L;

        private final List<AppSizeData> appSizeList;

        private AppsSizeInfo(List<AppSizeData> appSizeList) {
            this.appSizeList = appSizeList;
        }

        public List<AppSizeData> getAppSizeList() {
            return appSizeList;
        }
    }



    /**
     * Stateless sorter that, unlike the data-usage organizer, applies no threshold.
     */
    public static class AppsSizeOrganizer implements Comparator<AppSizeData> {

        public List<AppSizeData> prepareAppList(List<AppSizeData> dataSizeInfoList){
            // Sorts the given list in place
            Collections.sort(dataSizeInfoList, this);
            return dataSizeInfoList;
        }

        @Override
        public int compare(AppSizeData r1, AppSizeData r2) {
            // Orders by size, largest first, after clamping the difference to -1, 0 or 1. For
            // example, sizes 100 and 400 give 300, clamped to 1, so the 400 entry sorts first.
            long comparisonResult = r2.totalSize - r1.totalSize;
            comparisonResult = Math.max(comparisonResult, -1);
            comparisonResult = Math.min(1, comparisonResult);
            return (int) comparisonResult;
        }
    }

}
