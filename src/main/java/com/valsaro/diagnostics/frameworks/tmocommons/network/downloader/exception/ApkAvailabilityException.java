/*
 * Checked exception that carries only a message string and wraps no underlying cause.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.network.downloader.exception;

public class ApkAvailabilityException extends Exception {
    
    private static final long serialVersionUID = 1L;
    
    public ApkAvailabilityException(final String message) {
        super(message);
    }

}
