package com.valsaro.diagnostics.frameworks.tmocommons.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation class is used to annotate deserialized instance fields.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface JsonField {
  /**
   * Specifies the <b>name</b> of JSON field used to lookup of particular property
   * value by key string.
   */
  String[] name() default {};

  Class typeConverter() default void.class;
}
