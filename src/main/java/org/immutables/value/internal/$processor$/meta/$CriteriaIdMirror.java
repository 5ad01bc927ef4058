/*
 * Wraps a javax.lang.model AnnotationMirror whose annotation type has the qualified name in
 * QUALIFIED_NAME, and presents it through the marker annotation interface it implements. The
 * static find, from and fromAll methods recognise mirrors by comparing each annotation type's
 * qualified name, and isPresent runs the same test without building a wrapper. A second
 * constructor builds an instance that holds no mirror, and getAnnotationMirror refuses to return
 * one for it.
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

public class $CriteriaIdMirror implements $CriteriaMirrors.CriteriaId {
  /**
   * Only the TypeElement constructor accepts this name besides QUALIFIED_NAME; every scanning
   * method matches QUALIFIED_NAME alone.
   */
  public static final String MIRROR_QUALIFIED_NAME = "org.immutables.value.internal.$processor$.meta.CriteriaMirrors.$CriteriaId";

  public static final String QUALIFIED_NAME = "org.immutables.criteria.Criteria.Id";

  /**
   * Null only for instances made by the TypeElement constructor.
   */
  public final AnnotationMirror annotationMirror;

  public $CriteriaIdMirror(AnnotationMirror annotationMirror) {
    this.annotationMirror = annotationMirror;
  }

  /**
   * Stops at the first mirror whose type matches and ignores any later ones; an empty iterable
   * gives absent. The cast assumes each annotation type's element is a TypeElement.
   */
  public static $Optional<$CriteriaIdMirror> find(Iterable<? extends AnnotationMirror> annotationMirrors) {
    for (AnnotationMirror annotationMirror : annotationMirrors) {
      Element annotationElement = annotationMirror.getAnnotationType().asElement();
      if (((TypeElement) annotationElement).getQualifiedName().contentEquals(QUALIFIED_NAME)) {
        return $Optional.of(new $CriteriaIdMirror(annotationMirror));
      }
    }
    return $Optional.absent();
  }

  public static $Optional<$CriteriaIdMirror> from(AnnotationMirror annotationMirror) {
    // A mirror of any other annotation type yields absent rather than being wrapped.
    return find(Collections.singleton(annotationMirror));
  }

  /**
   * Creates a default mirror that has no originating {@link AnnotationMirror}.
   */
  public $CriteriaIdMirror(TypeElement annotationElement) {
    // Throws IllegalArgumentException unless the element names either the real annotation or the
    // nested marker interface.
    $Preconditions.checkArgument(annotationElement.getQualifiedName().contentEquals(QUALIFIED_NAME) || annotationElement.getQualifiedName().contentEquals(MIRROR_QUALIFIED_NAME));
    this.annotationMirror = null;
  }

  public static $Optional<$CriteriaIdMirror> find(Element element) {
    return find(element.getAnnotationMirrors());
  }

  public static $CriteriaIdMirror from(TypeElement annotationElement) {
    return new $CriteriaIdMirror(annotationElement);
  }

  public static $ImmutableList<$CriteriaIdMirror> fromAll(Iterable<? extends AnnotationMirror> mirrors) {
    $ImmutableList.Builder<$CriteriaIdMirror> builder = $ImmutableList.builder();
    for (AnnotationMirror mirror : mirrors) {
      // Unlike find, a mismatch is not skipped: the first mirror of another type throws
      // IllegalStateException and no list is built, while an empty input gives an empty list.
      $Preconditions.checkState(((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME), "Supplied mirrors should all be of this annotation type");
      builder.add(new $CriteriaIdMirror(mirror));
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
    return "Id";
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
    // Reports the nested marker interface, not the class named by QUALIFIED_NAME.
    return $CriteriaMirrors.CriteriaId.class;
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof $CriteriaIdMirror) {
      $CriteriaIdMirror other = ($CriteriaIdMirror) object;

      // Any two instances compare equal whatever mirror they hold, even a null one.
      return true;
    }
    return false;
  }

  public AnnotationMirror getAnnotationMirror() {
    $Preconditions.checkState(this.annotationMirror != null, "this is default mirror without originating AnnotationMirror");
    return this.annotationMirror;
  }

  @Override
  public int hashCode() {
    // A constant hash keeps hashCode consistent with equals, which treats all instances as equal.
    int h = 0;
    return h;
  }

  @Override
  public String toString() {
    // For an instance without a mirror, String.valueOf puts the text null after the prefix.
    return "CriteriaIdMirror:" + String.valueOf(this.annotationMirror);
  }
}
