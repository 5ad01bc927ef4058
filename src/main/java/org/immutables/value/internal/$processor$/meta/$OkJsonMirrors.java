package org.immutables.value.internal.$processor$.meta$processor$.meta;

// Local annotation types implemented by the mirror classes
@SuppressWarnings("all")
public final class $OkJsonMirrors {
  /**
   * Marker types implemented by the mirror classes; OkNamed is the only one with an attribute.
   */
  public @interface OkQualifier {}
  public @interface OkTypeAdapters {}
  public @interface OkNamed {String name();}
  public @interface OkIgnore {}
}
