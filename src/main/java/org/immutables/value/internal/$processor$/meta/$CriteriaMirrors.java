package org.immutables.value.internal.$processor$.meta$processor$.meta;

/**
 * Stand-in annotation types implemented by the criteria mirror classes.
 */
public final class $CriteriaMirrors {
  /**
   * Marker type returned by the mirror's annotationType; it has no members.
   */
  public @interface Criteria {
  }

  public @interface CriteriaId {
  }

  public @interface CriteriaRepository {
    /**
     * Defaults to an empty array when not given.
     */
    Class<?>[] facets() default { };
  }
}
