/*
 * Wraps annotation mirrors of the annotation whose qualified name is QUALIFIED_NAME, as seen
 * through javax.lang.model during annotation processing, and exposes them as the $Mirrors$Build
 * interface. The static lookups scan an element's or caller's mirrors, compare each annotation
 * type's qualified name with QUALIFIED_NAME and wrap matches in new instances. An instance either
 * holds a real mirror or is a default built from a TypeElement with a null mirror, and
 * getAnnotationMirror throws for the latter.
 */
package org.immutables.value.internal.$processor$.encode;

import java.lang.annotation.Annotation;
import java.util.Collections;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

import org.immutables.value.internal.$guava$.base.$Optional;
import org.immutables.value.internal.$guava$.base.$Preconditions;
import org.immutables.value.internal.$guava$.collect.$ImmutableList;

@SuppressWarnings("all")
public class $BuildMirror implements $Mirrors$Build {
  public static final String QUALIFIED_NAME = "org.immutables.encode.Encoding.Build";
  public static final String MIRROR_QUALIFIED_NAME =
      "org.immutables.value.internal.$processor$.encode.Mirrors.$Build";

  public static boolean isPresent(Element element) {
    for (AnnotationMirror annotationMirror : element.getAnnotationMirrors()) {
      // The annotation type's element is cast to TypeElement and compared by its name string with
      // contentEquals, so no Class object of the annotation is needed.
      if (((TypeElement) annotationMirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME)) {
        return true;
      }
    }
    return false;
  }

  public static $Optional<$BuildMirror> find(Iterable<? extends AnnotationMirror> annotationMirrors) {
    for (AnnotationMirror annotationMirror : annotationMirrors) {
      if (((TypeElement) annotationMirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME)) {
        // Only the first matching mirror is wrapped; any later mirrors of the same type are
        // ignored.
        return $Optional.of(new $BuildMirror(annotationMirror));
      }
    }
    return $Optional.absent();
  }

  public static $Optional<$BuildMirror> find(Element element) {
    return find(element.getAnnotationMirrors());
  }

  public static $Optional<$BuildMirror> from(AnnotationMirror annotationMirror) {
    // Reuses find on a one-element collection, so a mirror of another annotation type yields
    // absent rather than an exception.
    return find(Collections.singleton(annotationMirror));
  }

  public static $BuildMirror from(TypeElement element) {
    return new $BuildMirror(element);
  }

  public static $ImmutableList<$BuildMirror> fromAll(
      Iterable<? extends AnnotationMirror> annotationMirrors) {
    $ImmutableList.Builder<$BuildMirror> result = $ImmutableList.builder();
    for (AnnotationMirror annotationMirror : annotationMirrors) {
      // Fails on the first mirror of another type with IllegalStateException, so no partial list
      // is returned; an empty input gives an empty list.
      $Preconditions.checkState(((TypeElement) annotationMirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME),
          "Supplied mirrors should all be of this annotation type");
      result.add(new $BuildMirror(annotationMirror));
    }
    return result.build();
  }

  public final AnnotationMirror annotationMirror;

  public $BuildMirror(AnnotationMirror annotationMirror) {
    this.annotationMirror = annotationMirror;
  }

  // Default mirror without an originating annotation mirror
  public $BuildMirror(TypeElement mirroredElement) {
    // Accepts either the annotation's own name or the mirror interface's name; any other type
    // throws IllegalArgumentException.
    $Preconditions.checkArgument(
        mirroredElement.getQualifiedName().contentEquals(QUALIFIED_NAME)
            || mirroredElement.getQualifiedName().contentEquals(MIRROR_QUALIFIED_NAME));
    // A null mirror marks this as a default instance with no source annotation.
    annotationMirror = null;
  }

  public AnnotationMirror getAnnotationMirror() {
    $Preconditions.checkState(annotationMirror != null,
        "this is default mirror without originating AnnotationMirror");
    return annotationMirror;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return $Mirrors$Build.class;
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof $BuildMirror) {
      $BuildMirror other = ($BuildMirror) object;
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    // A default instance prints as "BuildMirror:null".
    return "BuildMirror:" + annotationMirror;
  }

  public static String mirrorQualifiedName() {
    return QUALIFIED_NAME;
  }

  public static String qualifiedName() {
    return QUALIFIED_NAME;
  }

  public static String simpleName() {
    return "Build";
  }
}
