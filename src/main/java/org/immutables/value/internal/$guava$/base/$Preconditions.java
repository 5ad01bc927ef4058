/*
 * Each check returns normally when it holds and otherwise throws IllegalArgumentException,
 * IllegalStateException or NullPointerException.
 */
package org.immutables.value.internal.$guava$.base;

/** Argument and state checks of the annotation mirrors. */
public final class $Preconditions {
  private $Preconditions() {}

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * The message is turned into text only on failure, so a null message reads "null".
   */
  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T checkNotNull(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }
}
