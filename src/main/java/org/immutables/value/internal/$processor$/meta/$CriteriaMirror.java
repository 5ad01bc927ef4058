/*
 * Wraps a javax.lang.model AnnotationMirror for the annotation named by QUALIFIED_NAME behind the
 * marker interface it implements. Mirrors are recognised by the qualified name of their annotation
 * type, either one at a time through from, by scanning with find and isPresent, or all together
 * with fromAll. Instances made from a TypeElement carry no mirror, so getAnnotationMirror works
 * only on instances built from an actual mirror.
 */
package org.immutables.value.internal.$processor$.meta$processor$.meta;

import java.lang.annotation.Annotation;
import java.util.Collections;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

import org.immutables.value.internal.$guava$.base.$Optional;
import org.immutables.value.internal.$guava$.base.$Preconditions;
import org.immutables.value.internal.$guava$.collect.$ImmutableList;

public class $CriteriaMirror implements $CriteriaMirrors.Criteria {
  /**
   * Accepted only by the TypeElement constructor; lookups compare against QUALIFIED_NAME only.
   */
  public static final String MIRROR_QUALIFIED_NAME = "org.immutables.value.internal.$processor$.meta.CriteriaMirrors.$Criteria";

  public static final String QUALIFIED_NAME = "org.immutables.criteria.Criteria";

  /**
   * Left null by the TypeElement constructor.
   */
  public final AnnotationMirror annotationMirror;

  public $CriteriaMirror(AnnotationMirror annotationMirror) {
    this.annotationMirror = annotationMirror;
  }

  /**
   * Returns a wrapper for the first matching mirror and does not look further; with no match, or
   * no mirrors at all, the result is absent. Each annotation type's element is cast to
   * TypeElement.
   */
  public static $Optional<$CriteriaMirror> find(Iterable<? extends AnnotationMirror> annotationMirrors) {
    for (AnnotationMirror annotationMirror : annotationMirrors) {
      Element annotationElement = annotationMirror.getAnnotationType().asElement();
      if (((TypeElement) annotationElement).getQualifiedName().contentEquals(QUALIFIED_NAME)) {
        return $Optional.of(new $CriteriaMirror(annotationMirror));
      }
    }
    return $Optional.absent();
  }

  public static $Optional<$CriteriaMirror> from(AnnotationMirror annotationMirror) {
    // Reuses the scan on a one-element set, so a mirror of a different type gives absent.
    return find(Collections.singleton(annotationMirror));
  }

  /**
   * Creates a default mirror that has no originating {@link AnnotationMirror}.
   */
  public $CriteriaMirror(TypeElement annotationElement) {
    // Fails with IllegalArgumentException when the element's qualified name is neither the real
    // annotation's nor the marker interface's.
    $Preconditions.checkArgument(annotationElement.getQualifiedName().contentEquals(QUALIFIED_NAME) || annotationElement.getQualifiedName().contentEquals(MIRROR_QUALIFIED_NAME));
    this.annotationMirror = null;
  }

  public static $Optional<$CriteriaMirror> find(Element element) {
    return find(element.getAnnotationMirrors());
  }

  public static $CriteriaMirror from(TypeElement annotationElement) {
    return new $CriteriaMirror(annotationElement);
  }

  public static $ImmutableList<$CriteriaMirror> fromAll(Iterable<? extends AnnotationMirror> mirrors) {
    $ImmutableList.Builder<$CriteriaMirror> builder = $ImmutableList.builder();
    for (AnnotationMirror mirror : mirrors) {
      // A single mirror of another type throws IllegalStateException for the whole call, whereas
      // find would skip it; no mirrors gives an empty list.
      $Preconditions.checkState(((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME), "Supplied mirrors should all be of this annotation type");
      builder.add(new $CriteriaMirror(mirror));
    }
    return builder.build();
  }

  /**
   * Determines if supplied element is annotated with current annotation, represented by this mirror type.
   * If this method returns {@code true}, you can safely call {@code find(element).get()} without
   * testing if it is present.
   * @param element which is checked for annotation presence
   * @return {@code true} if element is annotated with current annotation
   */
  public static boolean isPresent(Element element) {
    for (AnnotationMirror annotationMirror : element.getAnnotationMirrors()) {
      Element annotationElement = annotationMirror.getAnnotationType().asElement();
      if (((TypeElement) annotationElement).getQualifiedName().contentEquals(QUALIFIED_NAME)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return simple name without package qualification
   */
  public static String simpleName() {
    return "Criteria";
  }

  /**
   * @return qualified name for type checking
   */
  public static String mirrorQualifiedName() {
    return QUALIFIED_NAME;
  }

  /**
   * @return qualified name for type checking
   */
  public static String qualifiedName() {
    return QUALIFIED_NAME;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    // Returns the nested marker interface rather than the annotation named by QUALIFIED_NAME.
    return $CriteriaMirrors.Criteria.class;
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof $CriteriaMirror) {
      $CriteriaMirror other = ($CriteriaMirror) object;

      // Every instance of this class equals every other, regardless of the wrapped mirror.
      return true;
    }
    return false;
  }

  public AnnotationMirror getAnnotationMirror() {
    // Throws IllegalStateException when the instance came from the TypeElement constructor.
    $Preconditions.checkState(this.annotationMirror != null, "this is default mirror without originating AnnotationMirror");
    return this.annotationMirror;
  }

  @Override
  public int hashCode() {
    // Constant, matching equals, under which every instance is equal.
    int h = 0;
    return h;
  }

  @Override
  public String toString() {
    // Prints the prefix followed by the mirror, or by null when there is none.
    return "CriteriaMirror:" + String.valueOf(this.annotationMirror);
  }
}
