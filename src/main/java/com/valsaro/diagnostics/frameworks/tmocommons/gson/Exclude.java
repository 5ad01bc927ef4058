/*
 * Runtime-retained marker for fields only; it has no elements, so only its presence matters.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.gson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Exclude {
}
