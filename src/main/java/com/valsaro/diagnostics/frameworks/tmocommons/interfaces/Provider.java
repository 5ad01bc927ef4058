package com.valsaro.diagnostics.frameworks.tmocommons.interfaces;

/**
 * Interface designed similarly to {@link com.valsaro.diagnostics.frameworks.tmocommons.interfaces.Provider}.
 */
public interface Provider<T> {

    T get();

}
