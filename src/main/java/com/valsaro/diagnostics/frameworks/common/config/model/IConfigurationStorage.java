package com.valsaro.diagnostics.frameworks.common.config.model;

import com.valsaro.diagnostics.frameworks.tmocommons.thread.Cancellable;

import java.util.concurrent.Executor;

/**
 * Per-feature configuration storage. Each configuration class names its feature through the
 * CombinedConfigurationObject annotation.
 */
public interface IConfigurationStorage {

    /**
     * In ConfigurationStorage, both methods are called on the main thread, and neither is called
     * once the request has been cancelled.
     */
    public static interface GetConfigurationResultListener<T extends BaseConfiguration> {
        void onResult(T config);

        void onError(CombinedConfigurationException exception);
    }

    /**
     * Gets configuration of specified type - synchronous method. Note that this method could block calling thread.
     *
     * @param <T>         - Generic representing type of desired configuration
     * @param configClass - Class of desired configuration, this class should be annotated with {@link CombinedConfigurationObject} annotation
     * @return Configuration of desired type
     * @throws InvalidConfigurationException if configuration is in wrong format
     * @throws CombinedConfigurationException if desired configuration was not found in storage
     */
    <T extends BaseConfiguration> T getConfiguration(final Class<T> configClass) throws CombinedConfigurationException;

    /**
     * Asynchronously gets configuration of specified type
     *
     * @param <T>            - Generic representing type of desired configuration
     * @param configClass    - Class of desired configuration, this class should be annotated with {@link CombinedConfigurationObject} annotation
     * @param resultListener - Callback for asynchronous retrieving of configuration, for result please check {@link GetConfigurationResultListener}. Note that it is not recommended to use expensive operation here because it is used by Android {@link AsyncTask}
     * @return {@link Cancellable} that used to abort the operation.
     */
    <T extends BaseConfiguration> Cancellable getConfigurationAsync(final Class<T> configClass, final GetConfigurationResultListener<T> resultListener);

    /**
     * Asynchronously gets configuration of specified type
     *
     * @param <T>            - Generic representing type of desired configuration
     * @param configClass    - Class of desired configuration, this class should be annotated with {@link CombinedConfigurationObject} annotation
     * @param resultListener - Callback for asynchronous retrieving of configuration, for result please check {@link GetConfigurationResultListener}. Note that it is not recommended to use expensive operation here because it is used by Android {@link AsyncTask}
     * @param executor       - Executor that is used to run AsyncTask. If null - will be executed on {@link AsyncTask#SERIAL_EXECUTOR}
     * @return {@link Cancellable} that used to abort the operation.
     */
    <T extends BaseConfiguration> Cancellable getConfigurationAsync(final Class<T> configClass, final GetConfigurationResultListener<T> resultListener, final Executor executor);

    /**
     * Writes every feature in the combined configuration. If one feature fails, a
     * CombinedConfigurationException is thrown, and features written before it stay stored.
     */
    void store(CombinedConfiguration combinedConfiguration) throws CombinedConfigurationException;

    /**
     * Removes both cached and stored configurations. In ConfigurationStorage, later reads then
     * come from the bundled defaults.
     */
    void clear();
}
