/*
 * A null reference means absent, and one shared ABSENT instance stands for every absent value.
 * Because of rejects null, presence is just a non-null check, and equality and hashing depend only
 * on the held reference.
 */
package org.immutables.value.internal.$guava$.base;

import java.util.NoSuchElementException;

/** A value that may be absent, as the annotation mirrors return it. */
public final class $Optional<T> {
  /**
   * One instance can serve every type parameter because it holds no value.
   */
  private static final $Optional<Object> ABSENT = new $Optional<>(null);

  private final T reference;

  private $Optional(T reference) {
    this.reference = reference;
  }

  public static <T> $Optional<T> of(T reference) {
    // of(null) throws NullPointerException, so absent values must come from absent().
    return new $Optional<>($Preconditions.checkNotNull(reference));
  }

  @SuppressWarnings("unchecked")
  public static <T> $Optional<T> absent() {
    return ($Optional<T>) ABSENT;
  }

  public boolean isPresent() {
    return reference != null;
  }

  public T get() {
    if (reference == null) {
      throw new NoSuchElementException("Optional.get() cannot be called on an absent value");
    }
    return reference;
  }

  public T orNull() {
    return reference;
  }

  @Override
  public boolean equals(Object object) {
    return object instanceof $Optional && java.util.Objects.equals(reference, (($Optional<?>) object).reference);
  }

  @Override
  public int hashCode() {
    // Absent hashes to 0. A present value adds a fixed constant to its reference's hash.
    return reference == null ? 0 : 0x598df91c + reference.hashCode();
  }

  @Override
  public String toString() {
    return reference == null ? "Optional.absent()" : "Optional.of(" + reference + ")";
  }
}
