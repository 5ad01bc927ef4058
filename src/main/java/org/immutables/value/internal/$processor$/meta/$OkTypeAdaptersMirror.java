/*
 * Represents the JsonAdapted annotation during annotation processing, recognised by the qualified
 * name of each annotation's type. Callers either search mirror lists with find and isPresent, wrap
 * one mirror with from, or wrap a list that must contain only this annotation with fromAll. An
 * instance made from the annotation's TypeElement carries no mirror, and getAnnotationMirror then
 * throws. Because no attribute values are read, the mirror reference is the only state and
 * equality ignores it.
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

// Mirror of the JsonAdapted annotation, matched by its qualified name
@SuppressWarnings("all")
public class $OkTypeAdaptersMirror implements $OkJsonMirrors.OkTypeAdapters {

  /**
   * Null for instances made from a TypeElement, which is why getAnnotationMirror checks it before
   * returning.
   */
  public final AnnotationMirror mirror;

  public static final String MIRROR_QUALIFIED_NAME = "org.immutables.value.internal.$processor$.meta.OkJsonMirrors.$OkTypeAdapters";
  public static final String QUALIFIED_NAME = "org.immutables.moshi.JsonAdapted";

  public $OkTypeAdaptersMirror(AnnotationMirror mirror) {
    this.mirror = mirror;
  }

  public static String simpleName() {
    return "JsonAdapted";
  }

  public static String qualifiedName() {
    return QUALIFIED_NAME;
  }

  public static String mirrorQualifiedName() {
    return QUALIFIED_NAME;
  }

  /**
   * The cast to TypeElement gives access to the qualified name; only the first matching mirror is
   * wrapped, and an empty or non-matching list gives absent.
   */
  public static $Optional<$OkTypeAdaptersMirror> find(Iterable<? extends AnnotationMirror> annotationMirrors) {
    for (AnnotationMirror mirror : annotationMirrors) {
      TypeElement typeElement = (TypeElement) mirror.getAnnotationType().asElement();
      if (typeElement.getQualifiedName().contentEquals(QUALIFIED_NAME)) {
        return $Optional.of(new $OkTypeAdaptersMirror(mirror));
      }
    }
    return $Optional.absent();
  }

  public static $Optional<$OkTypeAdaptersMirror> from(AnnotationMirror annotationMirror) {
    return find(Collections.singleton(annotationMirror));
  }

  /**
   * Accepts the real annotation's name or MIRROR_QUALIFIED_NAME; any other element fails with
   * IllegalArgumentException before the mirror is set.
   */
  public $OkTypeAdaptersMirror(TypeElement element) {
    $Preconditions.checkArgument(element.getQualifiedName().contentEquals(QUALIFIED_NAME)
        || element.getQualifiedName().contentEquals(MIRROR_QUALIFIED_NAME));
    this.mirror = null;
  }

  public static $Optional<$OkTypeAdaptersMirror> find(Element element) {
    return find(element.getAnnotationMirrors());
  }

  public static $OkTypeAdaptersMirror from(TypeElement element) {
    return new $OkTypeAdaptersMirror(element);
  }

  public static $ImmutableList<$OkTypeAdaptersMirror> fromAll(Iterable<? extends AnnotationMirror> annotationMirrors) {
    $ImmutableList.Builder<$OkTypeAdaptersMirror> builder = $ImmutableList.builder();
    for (AnnotationMirror mirror : annotationMirrors) {
      // Every mirror must match or the call throws IllegalStateException without returning earlier
      // entries; an empty iterable gives an empty list.
      $Preconditions.checkState(((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME),
          "Supplied mirrors should all be of this annotation type");
      builder.add(new $OkTypeAdaptersMirror(mirror));
    }
    return builder.build();
  }

  /**
   * Returns as soon as one matching annotation is seen and builds no wrapper.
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
    return $OkJsonMirrors.OkTypeAdapters.class;
  }

  @Override
  public String toString() {
    // For instances built from a TypeElement the mirror is null, so the text ends in "null".
    return "OkTypeAdaptersMirror:" + mirror;
  }

  @Override
  public int hashCode() {
    // No attributes take part, so the hash is always 0 and equals returns true for any instance of
    // this class, matching that constant hash.
    int h = 0;
    return h;
  }

  @Override
  public boolean equals(Object another) {
    if (!(another instanceof $OkTypeAdaptersMirror)) return false;
    $OkTypeAdaptersMirror anotherDescriptor = (($OkTypeAdaptersMirror) another);
    return true;
  }

  public AnnotationMirror getAnnotationMirror() {
    $Preconditions.checkState(mirror != null, "this is default mirror without originating AnnotationMirror");
    return mirror;
  }
}
