/*
 * Receiver worker for package added, removed, replaced and changed broadcasts. After the SDK check
 * it injects its fields, takes the package name from the data URI and updates PackageManagerCache
 * for added, removed and replaced actions. Unless EXTRA_REPLACING is set, it then enqueues a
 * matching task on TaskServiceQueue for those same three actions.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.service.TaskServiceQueue;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.IReceiverWorker;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Listens to package ADDED, REMOVED, REPLACED and CHANGED intents, updates the package cache and
 * enqueues a corresponding task for added, removed and replaced packages
 */
public class PackageChangedReceiver implements IReceiverWorker {

    @Inject
    public PackageManagerCache packageManagerCache;

    @Inject
    public StartService startService;

    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;

    @Inject
    public Context context;

    @Inject
    public PackageChangedReceiver() {
    }

    private String getPackageName(Intent intent) {
        Uri uri = intent.getData();
        // For a URI such as package:com.example.app the scheme-specific part is com.example.app; a
        // missing URI gives null, which onReceive treats as a rejected intent.
        String pkgName = uri != null ? uri.getSchemeSpecificPart() : null;
        return pkgName;
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package URI as data, so without this scheme they would not
        // match the filter.
        filter.addDataScheme("package");
        return filter;
    }

    @Override
    public boolean onReceive(Intent intent) {
        if (!DiagnosticSdk.isInitialized()) {
            Timber.i("DiagnosticSdk Not Initialized, Ignoring :" + new IntentUtil().getIntentAsFormattedString(intent));
            return false;
        }
        Injection.instance().getComponent().inject(this);
        String action = intent.getAction();
        Timber.i("PackageChangedReceiver#onReceive, action=" + action);
        final String packageName = getPackageName(intent);
        // Defaults to false when the extra is absent.
        final boolean isReplace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        // False tells the caller the intent was not handled, and no cache change or task happens.
        if (packageName == null || action == null) {
            return false;
        }

        // ACTION_PACKAGE_CHANGED has no case here, so it leaves the cache untouched.
        switch (action) {
            // Added and removed first flag the package state and then refresh its stored info, in
            // that order.
            case Intent.ACTION_PACKAGE_ADDED:
                packageManagerCache.setPackageAdded(packageName);
                packageManagerCache.updatePackageInfo(packageName);
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                packageManagerCache.setPackageDeleted(packageName);
                packageManagerCache.updatePackageInfo(packageName);
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                packageManagerCache.updatePackageInfo(packageName);
                break;
        }

        // The cache updates above happen even for replacing broadcasts; only the task is skipped.
        // Example: REMOVED with EXTRA_REPLACING true marks the package deleted in the cache but
        // queues no removal task.
        if (!isReplace) {
            Intent jobIntent = null;
            DiagnosticsIntentFactory diagnosticsIntentFactory = new DiagnosticsIntentFactory();
            // REPLACED maps to the package-changed task, while ACTION_PACKAGE_CHANGED leaves
            // jobIntent null.
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    jobIntent = diagnosticsIntentFactory.newPackageAddedIntent(packageName);
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    jobIntent = diagnosticsIntentFactory.newPackageRemovedIntent(packageName);
                    break;
                case Intent.ACTION_PACKAGE_REPLACED:
                    jobIntent = diagnosticsIntentFactory.newPackageChangedIntent(packageName);
                    break;
            }

            // The null check covers CHANGED, the one filtered action that has no task.
            if (jobIntent != null) {
                jobIntentServiceLauncher.enqueueWork(jobIntent, TaskServiceQueue.class);
            }
        }

        // True once the package name and action are present, whether or not a task was queued.
        return true;
    }
}
