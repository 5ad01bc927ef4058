/*
 * Builds a debug string for any object by reflection, listing each field declared on its runtime
 * class as name:value. safeGetFieldValue formats one value, quoting strings and expanding arrays,
 * and turns any failure into the exception's text so one bad field does not stop the rest.
 * Example: an object of class Foo with a=1 and b="x" gives Foo={ a:1, b:"x", }.
 */
package com.valsaro.diagnostics.devicehealth.util;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.Arrays;

import timber.log.Timber;

public final class ToStringUtil {
  private ToStringUtil() { }

  private static <T> String safeGetFieldValue(@NonNull T t, @NonNull Field field) {
    try {
      Object value = field.get(t);

      if (value == null) {
        return "null";
      }

      // Enclose Strings in quotes.
      if (value instanceof String) {
        return '\"' + ((String) value) + '\"';
      }

      // Call on Array
      if (value.getClass().isArray()) {
        return Arrays.toString((Object[]) value);
      }

      return value.toString();
    } catch (Exception e) {
      Timber.e(e);
      // The exception is logged, and its text stands in as the field's value.
      return e.toString();
    }
  }

  public static <T> String toString(@NonNull T t) {
    // Get Instance class
    final Class<?> cls = t.getClass();

    // Only fields declared by the runtime class itself are listed, not inherited ones; static
    // fields are included.
    StringBuilder builder = new StringBuilder(cls.getSimpleName());
    builder.append('=');
    builder.append('{');
    builder.append(' ');

    // Iterate over class fields
    for (Field field : cls.getDeclaredFields()) {
      // Don't use serial
      if (field.getName().equals("serialVersionUID")) {
        continue;
      }

      // Ensure access
      field.setAccessible(true);

      // Get Field Value
      String value = ToStringUtil.safeGetFieldValue(t, field);

      // Append field and value
      builder
          .append(field.getName())
          .append(':')
          .append(value)
          .append(',')
          .append(' ');
    }

    // Every field is followed by ", ", so the closing brace comes after a trailing comma and
    // space.
    return builder
        .append('}')
        .toString();
  }
}
