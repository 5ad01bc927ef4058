/*
 * Clears application caches as a device-help fix. performFix picks a strategy from the permissions
 * held. With the delete-cache permission it clears each listed package, or every installed package
 * when the list is empty or absent. With the clear-all permission it clears everything through an
 * asynchronous listener and blocks on a semaphore until the listener reports back. The outcome is
 * stored in the fixResult field and the failure text in errorMessage. performFix returns that
 * field, so these fields are state shared by the helpers and the listener callbacks.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehelp.core.DeviceHelpFixParameters;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.pr.androidcommon.system.reflection.TmoClearCacheReflection;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Clears the app cache, either per package or for all apps, depending on the granted permission.
 * Fix parameters example: {"packageNames":[]}
 **/

public class DeviceHelpClearCacheExecutor extends DeviceHelpBaseExecutor<DeviceHelpClearCacheExecutor.ClearCacheParameters> {

    /**
     * Starts with zero permits. Each listener callback releases one and acquireResult takes one,
     * so the caller waits for the asynchronous clear to finish.
     */
    private Semaphore resultSemaphore = new Semaphore(0);
    private static final int ACQUIRE_TIMEOUT_SECONDS = 10;
    private DeviceHelpFixResult fixResult;
    private String errorMessage;

    @Inject
    public DeviceHelpClearCacheExecutor(){
        super(ClearCacheParameters.class);
        // Fills the injected context field through the app's component, right after the superclass
        // stores the parameter type.
        Injection.instance().getComponent().inject(this);
    }
    @Inject
    public Context context;

    /**
     * Filled from the fix parameters by the JSON conversion in the base class. A null or empty
     * packageNames means all packages.
     */
    public class ClearCacheParameters extends DeviceHelpFixParameters {

        private static final long serialVersionUID = 3361050188957906097L;
        private List<String> packageNames;

        public List<String> getPackageNames() {
            return packageNames;
        }
    }


    @Override
    public DeviceHelpFixResult constructFixResult(boolean status, Issue issue, DeviceHelpDiagnostic diagnostic) {
        DeviceHelpFixResult fixResult;
        if(status) {
            fixResult = new DeviceHelpFixResult(((issue != null ? issue.getId() : "")),
                    diagnostic.getFix().getId(),
                    DeviceHelpStatus.SUCCESS,
                    getCurrentTimestamp(),
                    diagnostic.getFix().getSuccess(),
                    null);
        }
        else{
            fixResult = new DeviceHelpFixResult(((issue != null ? issue.getId() : "")),
                    diagnostic.getFix().getId(),
                    DeviceHelpStatus.FAILURE,
                    getCurrentTimestamp(),
                    null,
                    getFailureMessage());
        }
        return fixResult;
    }

    @NonNull
    @Override
    public DeviceHelpFixResult performFix(@Nullable ClearCacheParameters params, @NonNull Issue issue, @NonNull DeviceHelpDiagnostic diagnostic) {
        if(params == null){
            setFailureMessage("No fix parameters for " + diagnostic.getFix().getId());
            return constructFixResult(false, issue, diagnostic);
        }
        PermissionUtil permissionUtil = new PermissionUtil();
        if(permissionUtil.hasDeleteAppCachePermission(context)){
            clearAppCacheByPackageName(issue, diagnostic, params.getPackageNames());
        }
        else if(permissionUtil.hasClearAllAppsCachePermission(context)){
            clearAllAppsCache(issue, diagnostic, params.getPackageNames());
        }
        //check the permissions needed for fix and its accompanying test.
        else {
            DeviceHelpFixResult permissionValidator = checkRequiredPermissions(context, params, issue, diagnostic);
            if (permissionValidator != null)
                return permissionValidator;
        }
        return fixResult;
    }

    /**
     * Waits up to ACQUIRE_TIMEOUT_SECONDS (10 s) for a callback to release a permit. A timeout
     * throws IllegalStateException, which leaves performFix and is turned into an empty result by
     * the base class's perform. An interrupt is only logged, and execution continues.
     */
    private void acquireResult() {
        try {
                boolean isSuccessful =  resultSemaphore.tryAcquire(ACQUIRE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                if(!isSuccessful){
                    throw new IllegalStateException();
                }
        } catch (InterruptedException e) {
            Timber.e(e);
        }
    }


    /**
     * Selective clearing is refused on this path. Any non-empty package list gives a FAILURE with
     * "Selective clear app cache is not supported" and never calls the platform.
     */
    private void clearAllAppsCache(@NonNull Issue issue, @NonNull DeviceHelpDiagnostic  deviceHelpDiagnostic,
                                   List<String> packageNames) {

        if(packageNames != null && !packageNames.isEmpty()){
            setFailureMessage("Selective clear app cache is not supported");
            fixResult = constructFixResult(false, issue, deviceHelpDiagnostic);
            return;
        }
        TmoClearCacheReflection.clearAllAppCache(context, new TmoClearCacheReflection.ClearAllAppCacheListener() {
            @Override
            public void onRemoveCompleted(String pkgName, boolean succeeded) {
                    // Builds a SUCCESS result and then releases the permit that acquireResult is
                    // waiting on.
                    fixResult = constructFixResult(true, issue, deviceHelpDiagnostic);
                    resultSemaphore.release();
            }

            @Override
            public void onException(Exception e) {
                // The failure result is stored before the release, so the waiting caller reads it
                // once it wakes.
                Timber.e(e);
                setFailureMessage("Error clearing app cache");
                fixResult = constructFixResult(false, issue, deviceHelpDiagnostic);
                // release the result semaphore.
                resultSemaphore.release();
            }
        });
        // Blocks the calling thread until one of the callbacks above releases the semaphore or the
        // timeout passes.
        acquireResult();
    }


    /*** The method is only triggered with clear cache permission (deleteCachePermission)
     * @param param The app(s) packagename as list whose cache is needed to be cleared.
     */
    private void clearAppCacheByPackageName(@NonNull Issue issue, @NonNull DeviceHelpDiagnostic diagnostic,
                                            List<String> param) {
        // Clearing on this path runs one call per package with no listener. A
        // NoSuchMethodException or IllegalAccessException from the reflection helper stops the
        // loop and records a FAILURE with "Cannot clear apps cache".
        try {
            if(param == null || param.size() == 0) {
                // Clears cache for all installed packages.
                PackageManager packageManager = context.getPackageManager();
                // Flag 0 asks for the basic list of installed applications with no extra metadata.
                List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
                for (ApplicationInfo packageInfo : packages) {
                    TmoClearCacheReflection.clearAppCacheByPackageName(context, packageInfo.packageName, null);
                }
            }
            else{
                for(String packageName:param) {
                    TmoClearCacheReflection.clearAppCacheByPackageName(context, packageName, null);
                }
            }
            // Reached only when every per-package call returns without one of the caught
            // exceptions.
            fixResult = constructFixResult(true, issue, diagnostic);
        }catch (NoSuchMethodException | IllegalAccessException e) {
            Timber.e(e);
            setFailureMessage("Cannot clear apps cache");
            fixResult = constructFixResult(false, issue, diagnostic);
        }
    }

    private String getFailureMessage() {
        return errorMessage;
    }

    private void setFailureMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
