/*
 * Base for configuration models: it supplies the Source enum, a throwing check helper, and a
 * validate hook that accepts everything unless a subclass overrides it.
 */
package com.valsaro.diagnostics.frameworks.common.config.model;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

public abstract class BaseConfiguration {

    public enum Source {
        MAP, NETWORK, CACHE, RAW, NULL
    }

    /**
     * The message is formatted only when the condition is false.
     */
    public void checkValid(boolean condition, @NonNull String format, Object... args) throws InvalidConfigurationException {
        if (!condition) {
            format = Constraints.throwIfNull(format);
            throw new InvalidConfigurationException(String.format(format, args));
        }
    }

    public void validate() throws InvalidConfigurationException {
        //will be implemented in child classes
    }

}
