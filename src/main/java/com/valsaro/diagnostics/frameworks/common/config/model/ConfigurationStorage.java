/*
 * Persists per-feature JSON configurations and returns them as typed objects, looking each one up
 * in three layers: an in-memory map, then a file under the app's files directory, then a bundled
 * raw resource. store writes every feature of a combined configuration to disk and puts its JSON
 * text in the map. getConfiguration parses that text on the first request for the feature and
 * replaces the map entry with the parsed object. The map is static and both store and
 * getConfiguration lock on the class object, so all instances share one cache. The async variants
 * run the synchronous lookup on an AsyncTask and report back through a listener.
 */
package com.valsaro.diagnostics.frameworks.common.config.model;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.Cancellable;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.FileUtils;
import com.valsaro.diagnosticsdk.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import timber.log.Timber;

public class ConfigurationStorage implements IConfigurationStorage {

    private static final String FOLDER_NAME = "combined_config";
    /**
     * Shared by every instance and keyed by feature name. A value is the JSON string written by
     * store, a parsed configuration object, or null when an earlier lookup found nothing.
     */
    private static final Map<String, Object> configMap = new HashMap<>();

    @Inject
    public Context context;

    @Inject
    public GsonUtils gsonUtils;

    private final File storageDir;

    @Inject
    public ConfigurationStorage() {
        // The fields must be injected before storageDir is built, because context is null until
        // then. storageDir points at the combined_config folder inside the files directory and is
        // not created here.
        Injection.instance().getComponent().inject(this);
        storageDir = new File(context.getFilesDir(), FOLDER_NAME);
    }

    /**
     * Throws an unchecked IllegalArgumentException, so a class without the annotation fails before
     * any lookup and is not reported as a CombinedConfigurationException.
     */
    private static CombinedConfigurationObject getAnnotation(Class<?> configClass) {
        CombinedConfigurationObject annotation = configClass.getAnnotation(CombinedConfigurationObject.class);
        if (annotation == null) {
            throw new IllegalArgumentException("configuration class is missing required annotations (" + CombinedConfigurationObject.class.getSimpleName() + ")");
        }
        return annotation;
    }

    /**
     * Returns null for a null stream so callers can chain the file and resource fallbacks. Parse
     * errors from parseConfig propagate unchanged.
     */
    @Nullable
    private <T extends BaseConfiguration> T getConfiguration(@Nullable InputStream inputStream, Class<T> configClass) throws CombinedConfigurationException {
        T config = null;
        if (inputStream != null) {
            config = parseConfig(configClass, inputStream);
        }
        return config;
    }

    private InputStream getDefaultInputStream(CombinedConfigurationObject annotation) {

        // Maps the annotation's feature name to a bundled default JSON resource. An unlisted
        // feature yields null, which makes getConfiguration end in its not-found exception.
        switch (annotation.feature()) {

            case "application-cards":
                return context.getResources().openRawResource(R.raw.feature_configuration_object);
            case "reporting":
                return context.getResources().openRawResource(R.raw.reports_configuration);
            case "battery-module":
                return context.getResources().openRawResource(R.raw.default_battery_module_configuration);
            case "dd":
                return context.getResources().openRawResource(R.raw.default_device_diagnostic_configuration);
            case "ia-location_freshness":
                return context.getResources().openRawResource(R.raw.default_location_freshness_configuration);
            case "echoLocate":
                return context.getResources().openRawResource(R.raw.default_echo_locate_configuration);
            case "devicehelp":
                return context.getResources().openRawResource(R.raw.device_help);
            case "ia-coverage":
                return context.getResources().openRawResource(R.raw.default_coverage_configuration);
            case "db-flush":
                return context.getResources().openRawResource(R.raw.db_flush);
            case "hs":
                return context.getResources().openRawResource(R.raw.hs_config);
            case "mediasession":
                return context.getResources().openRawResource(R.raw.mediasession);


            default:
                return null;
        }
    }


    private InputStream getFileInputStream(@NonNull String fileName) {
        File configurationFile = new File(storageDir, fileName);

        // There are three outcomes: a non-empty file is opened; an existing empty file is deleted
        // and treated as absent, so later calls go straight to the resource; a missing file
        // returns null.
        if ((configurationFile.exists() && configurationFile.length() > 0)) {
            try {
                return new FileInputStream(configurationFile);
            } catch (FileNotFoundException e) {
                // An open failure is only logged, and the null return sends the caller on to the
                // raw resource.
                Timber.e(e);
            }
        } else if (configurationFile.exists()) {
            Timber.d("configuration file of " + fileName + " feature is empty");
            if (configurationFile.delete()) {
                Timber.i("deleted empty configuration file of " + fileName + " feature");
            }
        }
        return null;
    }


    private FileOutputStream getOutputStream(String fileName) throws FileNotFoundException {
        // The folder is created on the first write. If mkdirs fails, the FileNotFoundException
        // reaches storeInternal, which wraps it as a CombinedConfigurationException.
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                throw new FileNotFoundException("Dir " + storageDir.toString() + " not created");
            }
        }
        // Opens in overwrite mode, so storing a feature again replaces its previous file.
        return new FileOutputStream(new File(storageDir, fileName));
    }


    private String getStringFromInputStream(InputStream inputStream) {
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }


    private void logToExternalFile(BaseConfiguration.Source source, Class<? extends BaseConfiguration> trendClass, BaseConfiguration configuration) {
        trendClass.getSimpleName();
        CombinedConfigurationObject annot =  trendClass.getAnnotation(CombinedConfigurationObject.class);
        if(annot != null) {
            annot.feature();
        }
    }

    private <T extends BaseConfiguration> T parseConfig(Class<T> configClass, InputStream inputStream) throws CombinedConfigurationException {
        T config;
        try {
            // Decodes as UTF-8. Closing this reader also closes the caller's stream, so each
            // stream is read only once.
            InputStreamReader data = new InputStreamReader(inputStream, "UTF-8");
            try {
                config = gsonUtils.fromJson(data, configClass);
            } finally {
                try {
                    data.close();
                } catch (IOException e) {
                    //ignore
                }
            }
            // Validation runs only after parsing succeeds and the reader has been closed.
            config.validate();
        } catch (JsonSyntaxException e) {
            throw new CombinedConfigurationException("configuration is corrupted", e);
        } catch (JsonIOException e) {
            throw new CombinedConfigurationException("failed to load config file", e);
        } catch (UnsupportedEncodingException e) {
            // Returns null instead of throwing, and callers treat this the same as a missing
            // configuration.
            Timber.e(e);
            return null;
        }

        return config;
    }

    private <T extends BaseConfiguration> T retrieveConfigFromMap(String featureName, Class<T> configClass) {

        Object configData = configMap.get(featureName);
        // A String entry is JSON put there by storeFeatureConfiguration. Parsing replaces the
        // entry with the object, so for feature "dd" the first call parses and the second returns
        // the stored object directly. Unlike parseConfig, this path does not call validate.
        // Unparseable JSON returns null and leaves the string in place. Any other value, including
        // a null entry, is cast and returned as it is, and a null result sends getConfiguration on
        // to the file.
        if (configData instanceof String) {

//             In case configuration is not parsed for the first time then map will have the configuration data in
//             Json string format.
            String jsonString = (String) configData;

            try {
                T parsedConfig = gsonUtils.fromJson(jsonString, configClass);
                configMap.put(featureName, parsedConfig);
                return parsedConfig;
            } catch (JsonSyntaxException e) {
                return null;
            }
        } else {

//             In case configuration has been parsed earlier then map will have the configuration in object format
//             so straight away return the configuration.
            return (T) configData;
        }

    }

    private void storeFeatureConfiguration(FeatureConfiguration featureConfiguration) throws IOException {
        // The feature name is both the file name and the map key, matching the
        // annotation.feature() value that getConfiguration looks up.
        String fileName = featureConfiguration.getName();
        String jsonString = gsonUtils.toJson(featureConfiguration.getConfiguration());

        FileOutputStream fileOutputStream = getOutputStream(fileName);
        try {
            // The JSON string is put in the map before the bytes are written. The next read of
            // this feature is then parsed from memory, not from the file.
            configMap.put(fileName, jsonString);
            fileOutputStream.write(jsonString.getBytes("UTF-8"));
        } finally {
            // Closes the stream whether the write succeeds or throws.
            new FileUtils().closeSafely(fileOutputStream);
        }
    }

    private void storeInternal(CombinedConfiguration combinedConfiguration) throws CombinedConfigurationException {
        //removing configuration stored in the configMap of previous configuration
        configMap.clear();
        // The map was cleared first, which drops parsed objects from the previous configuration.
        // Files of features missing from the new configuration stay on disk and are still read on
        // a map miss. The loop stops at the first feature that fails, and features written before
        // it stay written.
        for (FeatureConfiguration feature : combinedConfiguration.getFeatures()) {
            try {
                storeFeatureConfiguration(feature);
            } catch (IOException e) {
                throw new CombinedConfigurationException("couldn't save configuration for feature " + feature.getName(), e);
            }
        }
    }

    @Override
    public void clear() {
        // Empties the map and deletes the whole folder. Until store runs again, lookups resolve
        // from the raw resources.
        configMap.clear();
        new FileUtils().deleteFileRecursively(storageDir);
    }

    @Override
    public <T extends BaseConfiguration> T getConfiguration(Class<T> configClass) throws CombinedConfigurationException {
        CombinedConfigurationObject annotation = getAnnotation(configClass);
        String featureName = annotation.feature();
        // An empty feature name is rejected before taking the lock. The message then starts with
        // the empty name.
        if (TextUtils.isEmpty(featureName)) {
            throw new CombinedConfigurationException(featureName + " was not found");
        }

        // This class-level lock is shared with store and covers all instances, because the map is
        // static. File and resource reads happen under it, so concurrent lookups run one at a
        // time.
        synchronized (ConfigurationStorage.class) {

            T configuration = null;
            // Records which layer supplied the result: MAP, CACHE for the file, RAW for the
            // resource, or NULL if nothing did.
            BaseConfiguration.Source source = BaseConfiguration.Source.NULL;

//            Check in map to see if fetch data has been used earlier or not.
            if (configMap.containsKey(featureName)) {
                configuration = retrieveConfigFromMap(featureName, configClass);
                source = BaseConfiguration.Source.MAP;
            }

//             check in file if map returns null. For any reason if map returns null then try to fetch config
//             from the file system.
            if (configuration == null) {
                try {
                    // File errors are logged and swallowed, so a corrupted file falls back to the
                    // raw default. Errors from the resource parse below are not caught and leave
                    // the method without changing the map.
                    configuration = getConfiguration(getFileInputStream(featureName), configClass);
                    if (configuration != null) {
                        source = BaseConfiguration.Source.CACHE;
                    }
                } catch (CombinedConfigurationException e) {
                    Timber.e(e);
                }

//            if no file found then reading the configuration from the in build resources.
                if (configuration == null) {
                    configuration = getConfiguration(getDefaultInputStream(annotation), configClass);
                    if (configuration != null) {
                        source = BaseConfiguration.Source.RAW;
                    }
                }
            }

//             updating map with the data which was either returned by map or by reading the in build resources.
//            Putting data in map so that we donot have to read data from in build resources again and again.
            if (!configMap.containsKey(featureName)) {
                // Only absent keys are filled, and a null result is stored too. A key already
                // present with a string or null keeps that value even when the file or resource
                // produced an object.
                configMap.put(featureName, configuration);
            }

            if (configuration == null) {
                throw new CombinedConfigurationException("configuration for " + featureName + " was not found");
            }

            logToExternalFile(source, configClass, configuration);
            return configuration;
        }
    }

    @Override
    public <T extends BaseConfiguration> Cancellable getConfigurationAsync(final Class<T> configClass, final GetConfigurationResultListener<T> resultListener) {
        // Uses the shared thread-pool executor, so several requests may run at once. They still
        // run one at a time on the lock in getConfiguration.
        return getConfigurationAsync(configClass, resultListener, AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void store(CombinedConfiguration combinedConfiguration) throws CombinedConfigurationException {
        // Uses the same lock as getConfiguration, so a lookup never sees the map between its clear
        // and the writes that refill it.
        synchronized (ConfigurationStorage.class) {
            storeInternal(combinedConfiguration);
        }
    }

    @Override
    public <T extends BaseConfiguration> Cancellable getConfigurationAsync(final Class<T> configClass, final GetConfigurationResultListener<T> resultListener, Executor executor) {


        // doInBackground returns either the configuration or the exception as a plain object.
        // onPostExecute runs on the main thread and dispatches by type. The cast to T relies on
        // getConfiguration returning the class it was given.
        final AsyncTask<Class<T>, Void, Object> worker = new AsyncTask<Class<T>, Void, Object>() {

            @Override
            public void onPostExecute(Object objectResult) {
                super.onPostExecute(objectResult);

                if (objectResult instanceof BaseConfiguration) {
                    resultListener.onResult((T) objectResult);
                } else if (objectResult instanceof CombinedConfigurationException) {
                    resultListener.onError((CombinedConfigurationException) objectResult);
                }
            }

            @Override
            public Object doInBackground(Class<T>... classes) {
                try {
                    return ConfigurationStorage.this.getConfiguration(classes[0]);
                } catch (CombinedConfigurationException e) {
                    return e;
                }
            }
        };

        Cancellable cancellable = new Cancellable() {

            @Override
            public boolean cancel() {
                // Returns false if the task is already cancelled. cancel(true) may interrupt the
                // background thread, and a cancelled AsyncTask skips onPostExecute, so the
                // listener gets no call.
                if (isCancelled()) {
                    return false;
                }
                return worker.cancel(true);
            }

            @Override
            public boolean isCancelled() {
                return worker.isCancelled();
            }
        };

        // A null executor falls back to execute(), which runs on AsyncTask's default serial
        // executor.
        if (executor != null) {
            worker.executeOnExecutor(executor, configClass);
        } else {
            worker.execute(configClass);
        }
        // The task is already queued when this handle is returned.
        return cancellable;
    }
}
