/*
 * Builder gathers elements and build copies them into an array that get reads by index.
 * AbstractList supplies iteration and equality, and its add, set and remove throw
 * UnsupportedOperationException.
 */
package org.immutables.value.internal.$guava$.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list that cannot change once built; the annotation mirrors collect into it. */
public final class $ImmutableList<E> extends AbstractList<E> {
  private final Object[] elements;

  private $ImmutableList(Object[] elements) {
    this.elements = elements;
  }

  public static <E> Builder<E> builder() {
    return new Builder<>();
  }

  @SuppressWarnings("unchecked")
  @Override
  public E get(int index) {
    // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
    return (E) elements[index];
  }

  @Override
  public int size() {
    return elements.length;
  }

  public static final class Builder<E> {
    private final List<E> contents = new ArrayList<>();

    public Builder<E> add(E element) {
      // Rejecting nulls here means get never returns null.
      if (element == null) {
        throw new NullPointerException("null element");
      }
      contents.add(element);
      return this;
    }

    public $ImmutableList<E> build() {
      // toArray makes a new array, so adding to the builder later leaves lists already built
      // unchanged.
      return new $ImmutableList<>(contents.toArray());
    }
  }
}
