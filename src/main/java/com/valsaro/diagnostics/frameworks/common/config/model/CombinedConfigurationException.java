/*
 * Signals a combined-configuration failure; CombinedConfiguration.parse throws it,
 * ApplicationCardsConfiguration.newInstance catches it, and each constructor passes its message
 * and cause straight to DiagnosticSdkException.
 */
package com.valsaro.diagnostics.frameworks.common.config.model;

import com.valsaro.diagnostics.exception.DiagnosticSdkException;

public class CombinedConfigurationException extends DiagnosticSdkException {

    private static final long serialVersionUID = 1l;

    public CombinedConfigurationException(String message, Throwable exc) {
        super(message, exc);
    }

    public CombinedConfigurationException(String message) {
        super(message);
    }

    public CombinedConfigurationException(Throwable throwable) {
        super(throwable);
    }
}
