package com.valsaro.diagnostics.frameworks.common.config.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a configuration class to a feature of the combined configuration.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CombinedConfigurationObject {
    /**
     * Must match the "name" of an entry in the combined "features" array.
     */
    String feature();

    /**
     * 0 means no raw resource is given, since Android never assigns 0 as a resource id.
     */
    int defaultRawResId() default 0;
}
