package com.valsaro.diagnostics.devicehealth.test.impl.apps;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;

import java.util.List;
import java.util.Map;

/**
 * Provides access to output data of apps info test.
 *
 * @param <P> type of test parameters.
 */
public abstract class AppsInfoDependTest<P extends AbstractTest.TestParameters> extends AbstractTest<P> {

    /**
     * Set by initiateDataFromDependencies; the lookups below need it to be non-null.
     */
    public AppsInfoTest.AppsInfo appInfo;

    public AppsInfoDependTest(Context context, Class<P> parametersClass) {
        super(context, parametersClass);
    }

    /**
     * Returns AppInfo object for given package name.
     * @param withSystemUpdates include system updates as part of system app
     * @return AppInfo from AppTest depended data; may be null if application wasn't found.
     */
    public AppsInfoTest.AppInfo getAppInfoFromDependencies(String packageName, boolean withSystemUpdates) {
        // Linear scan; the first app with a matching package name wins.
        List<AppsInfoTest.AppInfo> apps = appInfo.getApps(withSystemUpdates, false);
        for (AppsInfoTest.AppInfo appInfo: apps){
            if(appInfo.getPackageName().equals(packageName)){
                return appInfo;
            }
        }
        return null;
    }

    public List<AppsInfoTest.AppInfo> getAppsInfoListFromDependencies(){
        return appInfo.getApps(false, false);
    }

    @Override
    public void initiateDataFromDependencies(@NonNull Map<DiagnosticTest, TestResult> dependenciesResults) throws TestExecutionException {
        TestResult result = dependenciesResults.get(DiagnosticTest.APPS_INFO);
        if (result != null) {
            appInfo = result.getTestReportData(AppsInfoTest.AppsInfo.class);
        }
        if (appInfo == null) {
            throw new TestExecutionException("Invalid dependencies results");
        }

    }

    /**
     * Returns AppInfo object for given package name (system app itself).
     * @return AppInfo from AppTest depended data; may be null if application wasn't found.
     */
    public AppsInfoTest.AppInfo getAppInfoFromDependencies(String packageName) {
        // Same lookup with system updates excluded.
        return getAppInfoFromDependencies(packageName, false);
    }

}
