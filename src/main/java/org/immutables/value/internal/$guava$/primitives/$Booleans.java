package org.immutables.value.internal.$guava$.primitives;

/** Hash code of a boolean, as the generated value classes combine it. */
public final class $Booleans {
  private $Booleans() {}

  public static int hashCode(boolean value) {
    return value ? 1231 : 1237;
  }
}
