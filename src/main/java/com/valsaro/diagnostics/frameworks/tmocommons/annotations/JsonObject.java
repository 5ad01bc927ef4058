package com.valsaro.diagnostics.frameworks.tmocommons.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation class is used to annotate a class whose instances are written as JSON objects
 * in the library's networking requests.
 */
@Retention(RetentionPolicy.CLASS)
public @interface JsonObject {
}
