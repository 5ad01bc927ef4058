/*
 * Starts with the class name and an opening brace; each add appends one field, and toString closes
 * the brace. omitNullValues affects only the adds that come after it.
 */
package org.immutables.value.internal.$guava$.base;

/** Builds the toString of the generated value classes: {@code Name{a=1, b=2}}. */
public final class $MoreObjects {
  private $MoreObjects() {}

  public static ToStringHelper toStringHelper(String className) {
    return new ToStringHelper(className);
  }

  public static final class ToStringHelper {
    private final StringBuilder builder;
    private boolean omitNullValues;
    /**
     * Empty until the first field is written, so no comma comes before it. For example, add("a",
     * 1) then add("b", null) with nulls omitted gives Name{a=1}.
     */
    private String separator = "";

    private ToStringHelper(String className) {
      builder = new StringBuilder(className).append('{');
    }

    public ToStringHelper omitNullValues() {
      omitNullValues = true;
      return this;
    }

    public ToStringHelper add(String name, Object value) {
      if (value != null || !omitNullValues) {
        builder.append(separator).append(name).append('=').append(value);
        separator = ", ";
      }
      return this;
    }

    public ToStringHelper add(String name, boolean value) {
      return add(name, (Object) value);
    }

    @Override
    public String toString() {
      // Appends the closing brace to a copy, so the builder keeps its text and later adds still
      // work.
      return builder.toString() + '}';
    }
  }
}
