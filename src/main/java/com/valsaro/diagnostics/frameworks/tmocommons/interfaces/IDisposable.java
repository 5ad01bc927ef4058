package com.valsaro.diagnostics.frameworks.tmocommons.interfaces;

/**
 * Represents object that manages resources that should be released when it's no longer needed.
 * Allows for complicated object reference tracking scenarios,
 * e.g. such objects can be collections of other objects that are disposable and in order
 * to release object properly they have to be released as well.
 * <p>
 * It also provides consistent way to do that specially when dealing with listener registration/de-registration.
 * It is especially important when particular objects are cyclically processing listeners.
 * <p>
 * Disposing should not throw any exceptions.
 */
public interface IDisposable {

    /**
     * Properly releases resources, listeners etc. should happen when call to this method is performed.
     */
    void dispose();
}
