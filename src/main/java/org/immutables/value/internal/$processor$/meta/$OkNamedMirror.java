/*
 * Reads the Moshi Json annotation during annotation processing and captures its 'name' attribute
 * as a string. Instances come either from an AnnotationMirror found on an element, where an
 * explicit value is used and the attribute's default is the fallback, or from the annotation's
 * TypeElement, where only the default can be read. The static find, from, fromAll and isPresent
 * methods locate matching mirrors by qualified name. Equality and hashing depend on name alone,
 * and attribute values are pulled out through the nested StringValueVisitor.
 */
package org.immutables.value.internal.$processor$.meta$processor$.meta;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.SimpleAnnotationValueVisitor7;

import org.immutables.value.internal.$guava$.base.$Optional;
import org.immutables.value.internal.$guava$.base.$Preconditions;
import org.immutables.value.internal.$guava$.collect.$ImmutableList;

// Mirror of the Moshi @Json annotation, exposing its 'name' attribute
@SuppressWarnings("all")
public class $OkNamedMirror implements $OkJsonMirrors.OkNamed {

  /**
   * Null for instances built from a TypeElement; getAnnotationMirror throws for them.
   */
  public final AnnotationMirror mirror;

  public static final String MIRROR_QUALIFIED_NAME = "org.immutables.value.internal.$processor$.meta.OkJsonMirrors.$OkNamed";
  public static final String QUALIFIED_NAME = "com.squareup.moshi.Json";
  /**
   * Never null once construction succeeds, because both constructors end in a null check.
   */
  public final String name;

  public $OkNamedMirror(AnnotationMirror mirror) {
    this.mirror = mirror;

    // getElementValues holds only attributes written explicitly at the use site, which is why the
    // declared default is consulted below when the map has no entry.
    Map<? extends ExecutableElement, ? extends AnnotationValue> map = mirror.getElementValues();
    String _name = null;

    // Walks the methods declared by the annotation type to find the one named 'name'; for
    // @Json(name = "id") the map entry yields "id", while a use without an explicit name falls
    // back to the declared default.
    for (ExecutableElement ex : ElementFilter.methodsIn(mirror.getAnnotationType().asElement().getEnclosedElements())) {
      if ("name".equals(ex.getSimpleName().toString())) {
        AnnotationValue val = map.get(ex);
        if (val == null) {
          val = ex.getDefaultValue();
        }
        if (val == null) {
          throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'name' attribute of @Json");
        }
        // A fresh visitor for each value; if the value is not a string the visitor leaves it null
        // and the check below throws.
        StringValueVisitor valueVisitor = new StringValueVisitor();
        val.accept(valueVisitor, null);
        _name = valueVisitor.getValue();
      }
    }

    // Also throws NullPointerException when the annotation type declares no 'name' method at all,
    // since _name then stays null.
    this.name = $Preconditions.checkNotNull(_name, "value for 'name'");
  }

  public static String simpleName() {
    return "Json";
  }

  public static String qualifiedName() {
    return QUALIFIED_NAME;
  }

  public static String mirrorQualifiedName() {
    return QUALIFIED_NAME;
  }

  /**
   * First match wins; building the wrapper can throw if that annotation yields no string name.
   */
  public static $Optional<$OkNamedMirror> find(Iterable<? extends AnnotationMirror> annotationMirrors) {
    for (AnnotationMirror mirror : annotationMirrors) {
      TypeElement typeElement = (TypeElement) mirror.getAnnotationType().asElement();
      if (typeElement.getQualifiedName().contentEquals(QUALIFIED_NAME)) {
        return $Optional.of(new $OkNamedMirror(mirror));
      }
    }
    return $Optional.absent();
  }

  public static $Optional<$OkNamedMirror> from(AnnotationMirror annotationMirror) {
    return find(Collections.singleton(annotationMirror));
  }

  public $OkNamedMirror(TypeElement element) {
    $Preconditions.checkArgument(element.getQualifiedName().contentEquals(QUALIFIED_NAME)
        || element.getQualifiedName().contentEquals(MIRROR_QUALIFIED_NAME));
    this.mirror = null;

    String _name = null;

    // Only declared defaults are available here, so a 'name' attribute without one makes
    // construction fail.
    for (ExecutableElement ex : ElementFilter.methodsIn(element.getEnclosedElements())) {
      if ("name".equals(ex.getSimpleName().toString())) {
        AnnotationValue val = ex.getDefaultValue();
        if (val == null) {
          throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Json");
        }
        StringValueVisitor valueVisitor = new StringValueVisitor();
        val.accept(valueVisitor, null);
        _name = valueVisitor.getValue();
      }
    }

    this.name = $Preconditions.checkNotNull(_name, "default attribute 'name'");
  }

  public static $Optional<$OkNamedMirror> find(Element element) {
    return find(element.getAnnotationMirrors());
  }

  public static $OkNamedMirror from(TypeElement element) {
    return new $OkNamedMirror(element);
  }

  public static $ImmutableList<$OkNamedMirror> fromAll(Iterable<? extends AnnotationMirror> annotationMirrors) {
    $ImmutableList.Builder<$OkNamedMirror> builder = $ImmutableList.builder();
    for (AnnotationMirror mirror : annotationMirrors) {
      $Preconditions.checkState(((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME),
          "Supplied mirrors should all be of this annotation type");
      builder.add(new $OkNamedMirror(mirror));
    }
    return builder.build();
  }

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
    return $OkJsonMirrors.OkNamed.class;
  }

  @Override
  public String toString() {
    return "OkNamedMirror:" + mirror;
  }

  @Override
  public int hashCode() {
    int h = 0;
    // Mixes the name's hash with a fixed constant; two instances with the same name hash and
    // compare equal, whichever constructor made them and whichever element they came from.
    h += name.hashCode() ^ 0x1989caf5;
    return h;
  }

  @Override
  public boolean equals(Object another) {
    if (!(another instanceof $OkNamedMirror)) return false;
    $OkNamedMirror anotherDescriptor = (($OkNamedMirror) another);
    return name.equals(anotherDescriptor.name);
  }

  public AnnotationMirror getAnnotationMirror() {
    $Preconditions.checkState(mirror != null, "this is default mirror without originating AnnotationMirror");
    return mirror;
  }

  @Override
  public String name() {
    return this.name;
  }

  // Collects a string annotation value
  public static class StringValueVisitor extends SimpleAnnotationValueVisitor7<Void, Void> {
    /**
     * Stays null unless visitString runs; defaultAction ignores every other kind of value, such as
     * numbers, arrays or enum constants.
     */
    public String value;

    @Override
    protected Void defaultAction(Object o, Void p) {
      return null;
    }

    public String getValue() {
      return value;
    }

    @Override public Void visitString(String s, Void p) {
      this.value = s;
      return null;
    }
  }
}
