/*
 * Wraps an annotation met during annotation processing whose type's qualified name equals
 * QUALIFIED_NAME, so callers can detect it on program elements. The static find, from and
 * isPresent methods scan AnnotationMirror lists by comparing that name, while fromAll requires
 * every supplied mirror to match. A second constructor builds an instance from the annotation's
 * own TypeElement with no backing mirror, and getAnnotationMirror then fails. The annotation has
 * no attributes, so an instance holds nothing but the optional mirror.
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

// Mirror of the JsonAdapted.Ignore annotation, matched by its qualified name
@SuppressWarnings("all")
public class $OkIgnoreMirror implements $OkJsonMirrors.OkIgnore {

  /**
   * Null when the instance was built from a TypeElement rather than from a found annotation;
   * getAnnotationMirror guards that case.
   */
  public final AnnotationMirror mirror;

  public static final String MIRROR_QUALIFIED_NAME = "org.immutables.value.internal.$processor$.meta.OkJsonMirrors.$OkIgnore";
  public static final String QUALIFIED_NAME = "org.immutables.moshi.JsonAdapted.Ignore";

  public $OkIgnoreMirror(AnnotationMirror mirror) {
    this.mirror = mirror;
  }

  public static String simpleName() {
    return "Ignore";
  }

  public static String qualifiedName() {
    return QUALIFIED_NAME;
  }

  public static String mirrorQualifiedName() {
    return QUALIFIED_NAME;
  }

  /**
   * Returns the first mirror whose annotation type name matches and ignores any later ones; an
   * empty iterable or no match gives absent.
   */
  public static $Optional<$OkIgnoreMirror> find(Iterable<? extends AnnotationMirror> annotationMirrors) {
    for (AnnotationMirror mirror : annotationMirrors) {
      TypeElement typeElement = (TypeElement) mirror.getAnnotationType().asElement();
      if (typeElement.getQualifiedName().contentEquals(QUALIFIED_NAME)) {
        return $Optional.of(new $OkIgnoreMirror(mirror));
      }
    }
    return $Optional.absent();
  }

  public static $Optional<$OkIgnoreMirror> from(AnnotationMirror annotationMirror) {
    return find(Collections.singleton(annotationMirror));
  }

  /**
   * Accepts either the real annotation's qualified name or MIRROR_QUALIFIED_NAME and throws
   * IllegalArgumentException for any other type.
   */
  public $OkIgnoreMirror(TypeElement element) {
    $Preconditions.checkArgument(element.getQualifiedName().contentEquals(QUALIFIED_NAME)
        || element.getQualifiedName().contentEquals(MIRROR_QUALIFIED_NAME));
    this.mirror = null;
  }

  public static $Optional<$OkIgnoreMirror> find(Element element) {
    return find(element.getAnnotationMirrors());
  }

  public static $OkIgnoreMirror from(TypeElement element) {
    return new $OkIgnoreMirror(element);
  }

  public static $ImmutableList<$OkIgnoreMirror> fromAll(Iterable<? extends AnnotationMirror> annotationMirrors) {
    $ImmutableList.Builder<$OkIgnoreMirror> builder = $ImmutableList.builder();
    for (AnnotationMirror mirror : annotationMirrors) {
      // A mirror of any other type stops the whole call with IllegalStateException, so no partial
      // list is returned; an empty input yields an empty list.
      $Preconditions.checkState(((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME),
          "Supplied mirrors should all be of this annotation type");
      builder.add(new $OkIgnoreMirror(mirror));
    }
    return builder.build();
  }

  /**
   * Uses the same name test as find but stops at the first match without building a wrapper.
   */
  public static boolean isPresent(Element element) {
    for (AnnotationMirror mirror : element.getAnnotationMirrors()) {
      TypeElement typeElement = (TypeElement) mirror.getAnnotationType().asElement();
      if (typeElement.getQualifiedName().contentEquals(QUALIFIED_NAME)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return $OkJsonMirrors.OkIgnore.class;
  }

  @Override
  public String toString() {
    return "OkIgnoreMirror:" + mirror;
  }

  @Override
  public int hashCode() {
    // With no attributes to compare, every instance hashes to 0 and equals below treats any two
    // instances as equal, which keeps the two methods consistent.
    int h = 0;
    return h;
  }

  @Override
  public boolean equals(Object another) {
    if (!(another instanceof $OkIgnoreMirror)) return false;
    $OkIgnoreMirror anotherDescriptor = (($OkIgnoreMirror) another);
    return true;
  }

  public AnnotationMirror getAnnotationMirror() {
    $Preconditions.checkState(mirror != null, "this is default mirror without originating AnnotationMirror");
    return mirror;
  }
}
