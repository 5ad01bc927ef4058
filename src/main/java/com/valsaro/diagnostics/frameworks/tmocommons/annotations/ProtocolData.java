package com.valsaro.diagnostics.frameworks.tmocommons.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation class is used to annotate any class that represents a data model used by the library
 * for networking request.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ProtocolData {
}
