/*
 * Turns a list of device-help diagnostics into a map from each configured DeviceHelpFix to a
 * loaded IFix executor. A public getFixesMap call first matches diagnostics against candidate
 * fixes by id, filling a fresh map of ExecutorData holders. It then keeps only the fixes whose Fix
 * configuration is enabled and loads each of their executor classes through
 * MyTmobileReflectionManager. The ExecutorData map is created per call, so apart from the injected
 * context no state carries over between calls.
 */
package com.valsaro.diagnostics.devicehelp.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehelp.IFix;
import com.valsaro.diagnostics.devicehelp.category.DeviceHelpFix;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpBaseExecutor;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Fix;
import com.valsaro.diagnostics.frameworks.reflections.MyTmobileReflectionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class DeviceHelpFixMapper {

    @Inject
    public Context context;

    @Inject
    public DeviceHelpFixMapper() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Uses every DeviceHelpFix constant as a candidate, so any fix whose id appears in the
     * configuration is collected.
     */
    private void collectAllowedFixes(List<DeviceHelpDiagnostic> deviceHelpConfiguration, Map<DeviceHelpFix, ExecutorData> executorInfo) {
        collectAllowedFixes(deviceHelpConfiguration, executorInfo, DeviceHelpFix.values());
    }

    @NonNull
    private Map<DeviceHelpFix, IFix> createDeviceHelpFixesMap(List<DeviceHelpDiagnostic> deviceHelpConfiguration, final Map<DeviceHelpFix, ExecutorData> executorInfo) {
        Map<DeviceHelpFix, IFix> fixes = new HashMap<>();
        // Keys come from collectAllowedFixes, so only fixes already matched to a diagnostic are
        // examined; a disabled fix is logged and left out of the result, and its executor is never
        // loaded.
        for (DeviceHelpFix fix : executorInfo.keySet()) {
            Fix fixConfiguration = getFixConfigurationById(fix.getId(), deviceHelpConfiguration);
            if (fixConfiguration != null) {
                if (fixConfiguration.getEnabled()) {
                    fixes.put(fix, getFixExecutorInstance(fix, executorInfo));
                    Timber.i("Device Help fix is enabled: %s", fix);
                } else {
                    Timber.i("Device Help fix is disabled: %s", fix);
                }
            } else {
                Timber.i("Unknown device Help fix requested: %s", fix.getId());
            }
        }
        return fixes;
    }

    /**
     * Returns the first diagnostic whose fix id equals configurationId ignoring case, or null when
     * none matches or the list is empty.
     */
    @Nullable
    private DeviceHelpDiagnostic getDiagnosticConfigurationById(String configurationId, List<DeviceHelpDiagnostic> deviceHelpConfiguration) {
        for (DeviceHelpDiagnostic deviceHelpDiagnostic : deviceHelpConfiguration) {
            if (deviceHelpDiagnostic.getFix().getId().equalsIgnoreCase(configurationId)) {
                return deviceHelpDiagnostic;
            }
        }
        return null;
    }

    @Nullable
    private Fix getFixConfigurationById(String configurationId, List<DeviceHelpDiagnostic> deviceHelpConfiguration) {
        DeviceHelpDiagnostic deviceHelpDiagnostic = getDiagnosticConfigurationById(configurationId, deviceHelpConfiguration);
        if (deviceHelpDiagnostic != null) {
            return deviceHelpDiagnostic.getFix();
        } else {
            return null;
        }
    }

    /**
     * Wraps the executor class named by the fix without instantiating it; loading happens later
     * and only for enabled fixes.
     */
    private ExecutorData getFixExecutorClass(DeviceHelpFix deviceHelpFix) {
        return new ExecutorData(deviceHelpFix.getExecutorClass());
    }

    @NonNull
    private synchronized IFix getFixExecutorInstance(DeviceHelpFix deviceHelpFix, Map<DeviceHelpFix, ExecutorData> executorInfo) {
        ExecutorData executorData = executorInfo.get(deviceHelpFix);
        if (executorData.hasFixExecutorInstance()) {
            return executorData.executorInstance;
        } else {
            IFix fixInstance = new MyTmobileReflectionManager().loadFixExecutor(executorData.executorClass);
            executorData.executorInstance = fixInstance;
            return fixInstance;
        }
    }

    /**
     * Considers all fix types: for example, if the configuration lists diagnostics for fixes X and
     * Y and only X is enabled, the result holds just X mapped to its executor.
     */
    @NonNull
    public Map<DeviceHelpFix, IFix> getFixesMap(List<DeviceHelpDiagnostic> deviceHelpConfiguration) {
        HashMap<DeviceHelpFix, ExecutorData> executorInfo = new HashMap<>();
        collectAllowedFixes(deviceHelpConfiguration, executorInfo);
        return createDeviceHelpFixesMap(deviceHelpConfiguration, executorInfo);
    }

    /**
     * Compares every diagnostic against every requested fix by id, ignoring case; when several
     * diagnostics share an id, each later put replaces the holder with a new empty one, and an
     * empty configuration or fix list leaves executorInfo empty.
     */
    private void collectAllowedFixes(List<DeviceHelpDiagnostic> deviceHelpConfiguration, Map<DeviceHelpFix, ExecutorData> executorInfo, DeviceHelpFix... deviceHelpFixes) {
        for (DeviceHelpDiagnostic deviceHelpDiagnostic : deviceHelpConfiguration) {
            for (DeviceHelpFix fix : deviceHelpFixes) {
                if (fix.getId().equalsIgnoreCase(deviceHelpDiagnostic.getFix().getId())) {
                    executorInfo.put(fix, getFixExecutorClass(fix));
                }
            }
        }
    }

    /**
     * Same as the one-argument overload but limited to the given fixes; passing no fixes yields an
     * empty map.
     */
    @NonNull
    public Map<DeviceHelpFix, IFix> getFixesMap(List<DeviceHelpDiagnostic> deviceHelpConfiguration, DeviceHelpFix... deviceHelpFixes) {
        HashMap<DeviceHelpFix, ExecutorData> executorInfo = new HashMap<>();
        collectAllowedFixes(deviceHelpConfiguration, executorInfo, deviceHelpFixes);
        return createDeviceHelpFixesMap(deviceHelpConfiguration, executorInfo);
    }

    /**
     * Pairs an executor class with its lazily created instance; executorInstance stays null until
     * getFixExecutorInstance loads it.
     */
    public final class ExecutorData {
        private final Class<? extends DeviceHelpBaseExecutor> executorClass;
        private IFix executorInstance;

        public ExecutorData(@NonNull Class<? extends DeviceHelpBaseExecutor> executorClass) {
            this.executorClass = executorClass;
        }

        private boolean hasFixExecutorInstance() {
            return executorInstance != null;
        }
    }
}
