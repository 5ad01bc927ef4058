/*
 * Holds the device-diagnostics feature configuration and answers per-test questions from it:
 * whether a test is enabled, its weight and its parameters. Each per-test answer comes from
 * getDiagnosticTestConfiguration, which scans the tests list for an entry whose id equals the test
 * name and memoises the match in a static map shared by all instances. newInstance loads one
 * shared configuration from ConfigurationStorage on first use and subscribes to
 * CombinedConfigurationUpdatedEvent. Each such event empties the map and reloads that shared
 * configuration. A failed load falls back to an instance with an empty test list, on which every
 * test reads as disabled.
 */
package com.valsaro.diagnostics.frameworks.configurations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.common.config.model.BaseConfiguration;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationException;
import com.valsaro.diagnostics.frameworks.common.config.model.CombinedConfigurationObject;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.common.config.model.InvalidConfigurationException;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.myaccount.events.diagnostics.pojos.configuration.response.ddt.BackgroundDiagnosticsConfigurationData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@CombinedConfigurationObject(feature = "dd")
@ProtocolData
public class DeviceDiagnosticConfiguration extends BaseConfiguration {
    /**
     * Shared configuration handed out by newInstance; null until the first newInstance call loads
     * it, and replaced on each configuration update.
     */
    private static DeviceDiagnosticConfiguration deviceDiagnosticConfiguration;

    /**
     * Static lookup memo keyed by test, so a match found in one instance's tests list answers
     * lookups on every instance until an update clears it.
     */
    private static final Map<DiagnosticTest, DiagnosticTestConfiguration> CACHE = new HashMap<>();

    @Inject public DiagnosticsBus diagnosticsBus;
    @Inject public DisposableManager disposableManager;

    /**
     * Stays false unless the configuration sets featureEnabled to true.
     */
    @SerializedName("featureEnabled") private boolean isFeatureEnabled = false;
    /**
     * Entries are matched by id against DiagnosticTest.getTestName; validate rejects a
     * configuration in which this list is absent.
     */
    private List<DiagnosticTestConfiguration> tests;
    @SerializedName("backgroundDiagnostics") private BackgroundDiagnosticsConfigurationData backgroundDiagnosticsConfiguration = null;

    public DeviceDiagnosticConfiguration() {
        // Injection runs here, so diagnosticsBus and disposableManager are set on every instance
        // built through this constructor, including the empty fallback instance.
        Injection.instance().getComponent().inject(this);
    }

    private void clearConfigurationCache() {
        CACHE.clear();
    }

    private @Nullable
    DiagnosticTestConfiguration getDiagnosticTestConfiguration(@NonNull DiagnosticTest diagnosticTest) {
        DiagnosticTestConfiguration diagnosticTestConfiguration = CACHE.get(diagnosticTest);
        if (diagnosticTestConfiguration == null) {
            Timber.i("diagnosticTestConfiguration is null - building diagnosticTests Configuration cache");
            // Linear scan: the first entry whose id equals the test name wins, so with a
            // duplicated id the later entries are never reached.
            for (DiagnosticTestConfiguration curr : tests) {
                if (diagnosticTest.getTestName().equals(curr.getId())) {
                    diagnosticTestConfiguration = curr;
                    CACHE.put(diagnosticTest, diagnosticTestConfiguration);
                    break;
                }
            }

            if (diagnosticTestConfiguration == null) CACHE.put(diagnosticTest, null);
        }
        return diagnosticTestConfiguration;
    }

    private void initDeviceDiagnosticConfiguration() {
        ConfigurationStorage configurationStorage = new ConfigurationStorage();
        try {
            // Assigns the static shared instance; the fields of this object are left as they were.
            deviceDiagnosticConfiguration = configurationStorage.getConfiguration(DeviceDiagnosticConfiguration.class);
        } catch (CombinedConfigurationException e) {
            Timber.e(e);
            // The fallback keeps newInstance from returning null after a failed load: with an
            // empty list every test is disabled and has weight 0.
            deviceDiagnosticConfiguration = newInstanceWithNoDiagnosticTests();
        }
    }

    private @NonNull
    DeviceDiagnosticConfiguration newInstanceWithNoDiagnosticTests() {
        DeviceDiagnosticConfiguration deviceDiagnosticConfiguration = new DeviceDiagnosticConfiguration();
        deviceDiagnosticConfiguration.tests = new ArrayList<>();
        return deviceDiagnosticConfiguration;
    }

    private void onConfigurationUpdated(CombinedConfigurationUpdatedEvent combinedConfigurationUpdatedEvent) {
        // The cache is cleared first so that no lookup keeps an entry taken from the previous
        // configuration after the reload.
        clearConfigurationCache();
        initDeviceDiagnosticConfiguration();
        Timber.i("Configuration updated - clearing DiagnosticTests Configuration cache");
    }

    public BackgroundDiagnosticsConfigurationData getBackgroundDiagnosticsConfiguration() {
        return backgroundDiagnosticsConfiguration;
    }

    public @NonNull
    JsonElement getRawTestParameters(@NonNull DiagnosticTest test) {
        DiagnosticTestConfiguration diagnosticTestConfiguration = getDiagnosticTestConfiguration(test);
        Constraints.warnIfTrue(diagnosticTestConfiguration == null, "No diagnostic test configuration for " + test);
        return diagnosticTestConfiguration != null ? diagnosticTestConfiguration.getTestParameters() : null;
    }

    public @NonNull
    <T extends AbstractTest.TestParameters> T getTestParameters(@NonNull DiagnosticTest test, Class<T> parameterClass) {
        DiagnosticTestConfiguration diagnosticTestConfiguration = getDiagnosticTestConfiguration(test);
        Constraints.warnIfTrue(diagnosticTestConfiguration == null, "No diagnostic test configuration for " + test);
        JsonObject rawTestParameters = diagnosticTestConfiguration != null ? diagnosticTestConfiguration.getTestParameters() : null;

        // EmptyTestParameters is answered with its shared instance whether or not the
        // configuration carries parameters; unexpected parameters are only logged.
        if (parameterClass.equals(EmptyTestParameters.class)) {
            if (rawTestParameters != null)
                Timber.e(new IllegalStateException(test + " should use test parameters returned from CMS instead of " + EmptyTestParameters.class.getSimpleName()));
            return parameterClass.cast(EmptyTestParameters.instance);
        }

        Constraints.warnIfTrue(rawTestParameters == null, "No test parameters " + parameterClass.getSimpleName() + " for " + test);

        GsonUtils utils;
        String serializedParams;

        // Without parameters the target class is parsed from an empty JSON object, so the caller
        // gets an instance holding the class's defaults rather than null; for example, a test with
        // no entry logs two warnings and parses "{}".
        if (rawTestParameters != null) {
            utils = new GsonUtils();
            serializedParams = rawTestParameters.toString();
        } else {
            utils = new GsonUtils();
            serializedParams = "{}";
        }
        return utils.fromJson(serializedParams, parameterClass);
    }

    public int getTestWeight(@NonNull DiagnosticTest test) {
        DiagnosticTestConfiguration diagnosticTestConfiguration = getDiagnosticTestConfiguration(test);
        Constraints.warnIfTrue(diagnosticTestConfiguration == null, "No diagnostic test configuration for " + test);
        // A test with no configuration entry has weight 0.
        return diagnosticTestConfiguration != null ? diagnosticTestConfiguration.getWeight() : 0;
    }

    public boolean isFeatureEnabled() {
        return isFeatureEnabled;
    }

    public boolean isTestEnabled(@NonNull DiagnosticTest diagnosticTest) {
        // Enabled means only that some entry's id matches the test name; weight and parameters
        // play no part.
        return getDiagnosticTestConfiguration(diagnosticTest) != null;
    }

    public @NonNull
    DeviceDiagnosticConfiguration newInstance() {
        // Only the first call loads the configuration and subscribes; later calls, from any
        // instance, return the same shared object.
        if (deviceDiagnosticConfiguration == null) {
            initDeviceDiagnosticConfiguration();
            // The subscription is handed to disposableManager, which then holds it alongside its
            // other disposables.
            disposableManager.add(diagnosticsBus.register(CombinedConfigurationUpdatedEvent.class)
                    .subscribe(new Consumer<CombinedConfigurationUpdatedEvent>() {
                                   @Override
                                   public void accept(CombinedConfigurationUpdatedEvent combinedConfigurationUpdatedEvent) {
                                       onConfigurationUpdated(combinedConfigurationUpdatedEvent);
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) {
                                       // Bus errors are rethrown wrapped in IllegalStateException
                                       // rather than swallowed.
                                       throw new IllegalStateException(throwable);
                                   }
                               }
                    ));
        }
        return deviceDiagnosticConfiguration;
    }

    @Override
    public void validate() throws InvalidConfigurationException {
        // Only the presence of tests is checked; an empty list passes.
        checkValid(tests != null, "Diagnostic tests configuration not present in CMS");
    }
}
