package org.immutables.value.internal.$processor$.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Mirrors of the Gson annotations, as the project's model classes are marked with them. */
public final class $GsonMirrors {
  private $GsonMirrors() {}

  /** The JSON name of a type or field. */
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
  public @interface SerializedName {
    String value();

    String[] alternate() default {};
  }
}
