/*
 * Reads the values of an annotation whose qualified name is QUALIFIED_NAME into a plain object
 * that implements $Mirrors$EncElement, so annotation-processing code can read them as strings and
 * string arrays. One constructor takes an AnnotationMirror found at a use site and fills each
 * attribute from its explicit value, or else from its declared default. The other takes the
 * annotation type element itself and uses only the defaults, leaving no originating mirror. Both
 * walk the methods declared on the annotation type, choose a per-attribute visitor by method name,
 * and let that visitor capture a String or String[] from the AnnotationValue. The static helpers
 * select mirrors by qualified name before constructing, and equality and hashing depend on the
 * eleven captured values alone.
 */
package org.immutables.value.internal.$processor$.encode;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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

/**
 * The eleven value fields are final and are assigned only after the attribute loop of a
 * constructor finishes, so an instance does not change after construction; the array getters also
 * hand out copies.
 */
public class $EncElementMirror implements $Mirrors$EncElement {
    
    /**
     * The name compared with contentEquals against each mirror's annotation type in find, fromAll
     * and isPresent, and one of the two names accepted by the TypeElement constructor.
     */
    public static final String QUALIFIED_NAME = "org.immutables.encode.EncodingMetadata.Element";

    /**
     * A second qualified name that the TypeElement constructor accepts besides QUALIFIED_NAME; no
     * other member here compares against it.
     */
    public static final String MIRROR_QUALIFIED_NAME = "org.immutables.value.internal.$processor$.encode.Mirrors.$EncElement";

    /**
     * The mirror these values were read from, or null when the instance was built from the
     * annotation type element; getAnnotationMirror refuses to return the null case.
     */
    public final AnnotationMirror annotationMirror;

    /**
     * The scalar attribute values; each one is non-null once construction succeeds, because both
     * constructors end by running checkNotNull on every field.
     */
    public final String name;
    public final String type;
    public final String naming;
    public final String stdNaming;
    /**
     * The array attribute values, stored exactly as the visitors built them; an attribute holding
     * an empty array yields a zero-length array here, not null.
     */
    public final String[] tags;
    public final String[] typeParams;
    public final String[] params;
    public final String[] thrown;
    public final String[] annotations;
    public final String[] doc;
    public final String code;

    /**
     * Resolves each attribute to the explicit value in the mirror if there is one, and to the
     * annotation type's declared default otherwise. A value that is missing and has no default
     * raises IllegalStateException naming the attribute. An expected attribute that the annotation
     * type does not declare leaves its local null, and the checks after the loop turn that into a
     * NullPointerException.
     */
    public $EncElementMirror(AnnotationMirror annotationMirror) {
        this.annotationMirror = annotationMirror;
        // This map holds only the attributes written explicitly at the use site; defaulted
        // attributes are absent from it, which is why each branch falls back to getDefaultValue.
        Map<? extends ExecutableElement, ? extends AnnotationValue> values = annotationMirror.getElementValues();
        // The locals start as null so the final checks can detect any attribute the loop never
        // assigned: either the annotation type lacks it, or its visitor met a value of another
        // kind.
        String namePrimitive = null;
        String typePrimitive = null;
        String namingPrimitive = null;
        String stdNamingPrimitive = null;
        String[] tagsPrimitive = null;
        String[] typeParamsPrimitive = null;
        String[] paramsPrimitive = null;
        String[] thrownPrimitive = null;
        String[] annotationsPrimitive = null;
        String[] docPrimitive = null;
        String codePrimitive = null;

        // Iterates the methods the annotation type declares, which are its attributes; the label
        // lets each matched branch skip the remaining name tests. A method whose name matches no
        // branch is passed over without effect.
        nextAttribute: for (ExecutableElement attribute : ElementFilter.methodsIn(annotationMirror.getAnnotationType().asElement().getEnclosedElements())) {
            String attributeName = attribute.getSimpleName().toString();
            // Every branch follows the same pattern: explicit value, else default, else fail; then
            // a fresh visitor pulls the Java value out of the AnnotationValue.
            if ("name".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    // The fallback for attributes left at their defaults; for example, a use site
                    // that sets only name still yields the declared default for type here.
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'name' attribute of @Element");
                } else {
                    // A new visitor for each attribute keeps captured values from carrying over
                    // between attributes; if the value is not a string, the visitor keeps null and
                    // the later check fails.
                    NameVisitor visitor = new NameVisitor();
                    annotationValue.accept(visitor, null);
                    namePrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("type".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'type' attribute of @Element");
                } else {
                    TypeVisitor visitor = new TypeVisitor();
                    annotationValue.accept(visitor, null);
                    typePrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("naming".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'naming' attribute of @Element");
                } else {
                    NamingVisitor visitor = new NamingVisitor();
                    annotationValue.accept(visitor, null);
                    namingPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("stdNaming".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'stdNaming' attribute of @Element");
                } else {
                    StdNamingVisitor visitor = new StdNamingVisitor();
                    annotationValue.accept(visitor, null);
                    stdNamingPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            // The array-valued attributes use visitors that override only visitArray, so a value
            // of any other kind leaves the result null and fails the check after the loop.
            if ("tags".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'tags' attribute of @Element");
                } else {
                    TagsVisitor visitor = new TagsVisitor();
                    annotationValue.accept(visitor, null);
                    tagsPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("typeParams".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'typeParams' attribute of @Element");
                } else {
                    TypeParamsVisitor visitor = new TypeParamsVisitor();
                    annotationValue.accept(visitor, null);
                    typeParamsPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("params".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'params' attribute of @Element");
                } else {
                    ParamsVisitor visitor = new ParamsVisitor();
                    annotationValue.accept(visitor, null);
                    paramsPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("thrown".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'thrown' attribute of @Element");
                } else {
                    ThrownVisitor visitor = new ThrownVisitor();
                    annotationValue.accept(visitor, null);
                    thrownPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("annotations".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'annotations' attribute of @Element");
                } else {
                    AnnotationsVisitor visitor = new AnnotationsVisitor();
                    annotationValue.accept(visitor, null);
                    annotationsPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("doc".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'doc' attribute of @Element");
                } else {
                    DocVisitor visitor = new DocVisitor();
                    annotationValue.accept(visitor, null);
                    docPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            // This is the last branch; a method that reaches here without a match just moves the
            // loop on to the next declared method.
            if ("code".equals(attributeName)) {
                AnnotationValue annotationValue = values.get(attribute);
                if (annotationValue == null) {
                    annotationValue = attribute.getDefaultValue();
                }
                if (annotationValue == null) {
                    throw new IllegalStateException("Annotation mirror contains no value (neither default) for 'code' attribute of @Element");
                } else {
                    CodeVisitor visitor = new CodeVisitor();
                    annotationValue.accept(visitor, null);
                    codePrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
        }
        // Turns any unassigned attribute into a NullPointerException whose message names that
        // attribute; because the checks run in this order, the first missing attribute in the list
        // is the one reported.
        name = $Preconditions.checkNotNull(namePrimitive, "value for 'name'");
        type = $Preconditions.checkNotNull(typePrimitive, "value for 'type'");
        naming = $Preconditions.checkNotNull(namingPrimitive, "value for 'naming'");
        stdNaming = $Preconditions.checkNotNull(stdNamingPrimitive, "value for 'stdNaming'");
        tags = $Preconditions.checkNotNull(tagsPrimitive, "value for 'tags'");
        typeParams = $Preconditions.checkNotNull(typeParamsPrimitive, "value for 'typeParams'");
        params = $Preconditions.checkNotNull(paramsPrimitive, "value for 'params'");
        thrown = $Preconditions.checkNotNull(thrownPrimitive, "value for 'thrown'");
        annotations = $Preconditions.checkNotNull(annotationsPrimitive, "value for 'annotations'");
        doc = $Preconditions.checkNotNull(docPrimitive, "value for 'doc'");
        code = $Preconditions.checkNotNull(codePrimitive, "value for 'code'");
    }

    /**
     * Returns the first mirror whose annotation type has the qualified name QUALIFIED_NAME,
     * converted by the AnnotationMirror constructor. Any later match is ignored, and an input that
     * is empty or has no match gives absent. Conversion errors from the constructor propagate to
     * the caller.
     */
    public static $Optional<$EncElementMirror> find(Iterable<? extends AnnotationMirror> mirrors) {
        for (AnnotationMirror mirror : mirrors) {
            // An annotation type is a declared type whose element is a TypeElement, which is what
            // lets this cast succeed before the qualified name is read.
            if (((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME)) {
                return $Optional.of(new $EncElementMirror(mirror));
            }
        }
        return $Optional.absent();
    }

    /**
     * Wraps the single mirror so that find's type test applies: the result is absent when the
     * mirror belongs to another annotation type, and holds the converted values otherwise.
     */
    public static $Optional<$EncElementMirror> from(AnnotationMirror mirror) {
        return find(Collections.singleton(mirror));
    }

    /**
     * Throws IllegalStateException for instances built from the annotation type element, because
     * their annotationMirror is null.
     */
    public AnnotationMirror getAnnotationMirror() {
        $Preconditions.checkState(annotationMirror != null, "this is default mirror without originating AnnotationMirror");
        return annotationMirror;
    }

    /**
     * Builds an instance holding only the declared defaults, read from the annotation type element
     * instead of from a use site. The element must be named QUALIFIED_NAME or
     * MIRROR_QUALIFIED_NAME, otherwise checkArgument throws IllegalArgumentException. Unlike the
     * other constructor, an attribute without a default fails at once with IllegalStateException,
     * because there is no explicit value to fall back on.
     */
    public $EncElementMirror(TypeElement annotationElement) {
        $Preconditions.checkArgument(annotationElement.getQualifiedName().contentEquals(QUALIFIED_NAME) || annotationElement.getQualifiedName().contentEquals(MIRROR_QUALIFIED_NAME));
        // There is no originating mirror here, so getAnnotationMirror will throw, and toString
        // will print null after its prefix.
        this.annotationMirror = null;
        String namePrimitive = null;
        String typePrimitive = null;
        String namingPrimitive = null;
        String stdNamingPrimitive = null;
        String[] tagsPrimitive = null;
        String[] typeParamsPrimitive = null;
        String[] paramsPrimitive = null;
        String[] thrownPrimitive = null;
        String[] annotationsPrimitive = null;
        String[] docPrimitive = null;
        String codePrimitive = null;

        // The same walk as in the other constructor, but over the methods of the element passed in
        // rather than over a mirror's annotation type.
        nextAttribute: for (ExecutableElement attribute : ElementFilter.methodsIn(annotationElement.getEnclosedElements())) {
            String attributeName = attribute.getSimpleName().toString();
            if ("name".equals(attributeName)) {
                // Only the declared default is consulted; an attribute declared without a default
                // cannot produce a value here.
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    NameVisitor visitor = new NameVisitor();
                    annotationValue.accept(visitor, null);
                    namePrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("type".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    TypeVisitor visitor = new TypeVisitor();
                    annotationValue.accept(visitor, null);
                    typePrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("naming".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    NamingVisitor visitor = new NamingVisitor();
                    annotationValue.accept(visitor, null);
                    namingPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("stdNaming".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    StdNamingVisitor visitor = new StdNamingVisitor();
                    annotationValue.accept(visitor, null);
                    stdNamingPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("tags".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    TagsVisitor visitor = new TagsVisitor();
                    annotationValue.accept(visitor, null);
                    tagsPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("typeParams".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    TypeParamsVisitor visitor = new TypeParamsVisitor();
                    annotationValue.accept(visitor, null);
                    typeParamsPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("params".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    ParamsVisitor visitor = new ParamsVisitor();
                    annotationValue.accept(visitor, null);
                    paramsPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("thrown".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    ThrownVisitor visitor = new ThrownVisitor();
                    annotationValue.accept(visitor, null);
                    thrownPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("annotations".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    AnnotationsVisitor visitor = new AnnotationsVisitor();
                    annotationValue.accept(visitor, null);
                    annotationsPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("doc".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    DocVisitor visitor = new DocVisitor();
                    annotationValue.accept(visitor, null);
                    docPrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
            if ("code".equals(attributeName)) {
                AnnotationValue annotationValue = attribute.getDefaultValue();
                if (annotationValue == null) {
                    throw new IllegalStateException("All annotation attributes should have default value to create mirror of @Element");
                } else {
                    CodeVisitor visitor = new CodeVisitor();
                    annotationValue.accept(visitor, null);
                    codePrimitive = visitor.value();
                    continue nextAttribute;
                }
            }
        }
        // The messages here say 'default attribute', which tells these failures apart from the
        // use-site constructor's 'value for' messages.
        name = $Preconditions.checkNotNull(namePrimitive, "default attribute 'name'");
        type = $Preconditions.checkNotNull(typePrimitive, "default attribute 'type'");
        naming = $Preconditions.checkNotNull(namingPrimitive, "default attribute 'naming'");
        stdNaming = $Preconditions.checkNotNull(stdNamingPrimitive, "default attribute 'stdNaming'");
        tags = $Preconditions.checkNotNull(tagsPrimitive, "default attribute 'tags'");
        typeParams = $Preconditions.checkNotNull(typeParamsPrimitive, "default attribute 'typeParams'");
        params = $Preconditions.checkNotNull(paramsPrimitive, "default attribute 'params'");
        thrown = $Preconditions.checkNotNull(thrownPrimitive, "default attribute 'thrown'");
        annotations = $Preconditions.checkNotNull(annotationsPrimitive, "default attribute 'annotations'");
        doc = $Preconditions.checkNotNull(docPrimitive, "default attribute 'doc'");
        code = $Preconditions.checkNotNull(codePrimitive, "default attribute 'code'");
    }

    /**
     * Looks at the annotations present on the given element: an element that carries this
     * annotation yields its converted values, and one without it yields absent.
     */
    public static $Optional<$EncElementMirror> find(Element annotatedElement) {
        return find(annotatedElement.getAnnotationMirrors());
    }

    /**
     * Equivalent to calling the TypeElement constructor directly, including its name check and its
     * demand that every attribute it reads has a default.
     */
    public static $EncElementMirror from(TypeElement annotationElement) {
        return new $EncElementMirror(annotationElement);
    }

    /**
     * Converts every mirror in order, whereas find stops at the first match. A single mirror of a
     * different annotation type makes checkState throw IllegalStateException, so no list is
     * returned, and an empty input gives an empty list.
     */
    public static $ImmutableList<$EncElementMirror> fromAll(Iterable<? extends AnnotationMirror> mirrors) {
        $ImmutableList.Builder<$EncElementMirror> builder = $ImmutableList.builder();
        for (AnnotationMirror mirror : mirrors) {
            $Preconditions.checkState(((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME), "Supplied mirrors should all be of this annotation type");
            builder.add(new $EncElementMirror(mirror));
        }
        return builder.build();
    }

    /**
     * Uses the same name test as find but reads no attribute, so it cannot fail on missing values
     * or absent defaults.
     */
    public static boolean isPresent(Element annotatedElement) {
        for (AnnotationMirror mirror : annotatedElement.getAnnotationMirrors()) {
            if (((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName().contentEquals(QUALIFIED_NAME)) {
                return true;
            }
        }
        return false;
    }

    public static String mirrorQualifiedName() {
        return QUALIFIED_NAME;
    }

    public static String qualifiedName() {
        return QUALIFIED_NAME;
    }

    /**
     * The last segment of QUALIFIED_NAME, without the package and the enclosing type.
     */
    public static String simpleName() {
        return "Element";
    }

    /**
     * Reports the interface this class implements, whose name differs from the annotation named by
     * QUALIFIED_NAME.
     */
    @Override
    public Class<? extends Annotation> annotationType() {
        return $Mirrors$EncElement.class;
    }

    /**
     * Returns a copy, so a caller who changes the result cannot alter the stored array; doc,
     * params, tags, thrown and typeParams do the same.
     */
    @Override
    public String[] annotations() {
        return annotations.clone();
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public String[] doc() {
        return doc.clone();
    }

    /**
     * Compares the eleven attribute values, with arrays compared element by element, and ignores
     * annotationMirror. So a use-site mirror that leaves every attribute at its default equals the
     * default instance built from the type element. Null, or any object of another class, gives
     * false.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof $EncElementMirror) {
            $EncElementMirror other = ($EncElementMirror) object;
            return name.equals(other.name)
                && type.equals(other.type)
                && naming.equals(other.naming)
                && stdNaming.equals(other.stdNaming)
                && Arrays.equals(tags, other.tags)
                && Arrays.equals(typeParams, other.typeParams)
                && Arrays.equals(params, other.params)
                && Arrays.equals(thrown, other.thrown)
                && Arrays.equals(annotations, other.annotations)
                && Arrays.equals(doc, other.doc)
                && code.equals(other.code);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums each field's hash, after XORing it with a fixed constant of its own; the int sum
        // may wrap on overflow, which does no harm to a hash. Array hashes come from their
        // contents, and the fields used are exactly those equals compares, so equal instances get
        // equal hashes.
        int hash = 0;
        hash += name.hashCode() ^ 0x1989caf5;
        hash += type.hashCode() ^ 0x1b110dc6;
        hash += naming.hashCode() ^ 0xde512378;
        hash += stdNaming.hashCode() ^ 0xcb58e0f5;
        hash += Arrays.hashCode(tags) ^ 0x1ae3d867;
        hash += Arrays.hashCode(typeParams) ^ 0xdf480ea0;
        hash += Arrays.hashCode(params) ^ 0x90d1c97a;
        hash += Arrays.hashCode(thrown) ^ 0x24b9edb8;
        hash += Arrays.hashCode(annotations) ^ 0x901016dc;
        hash += Arrays.hashCode(doc) ^ 0x00c116c8;
        hash += code.hashCode() ^ 0x17284893;
        return hash;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String naming() {
        return naming;
    }

    @Override
    public String[] params() {
        return params.clone();
    }

    @Override
    public String stdNaming() {
        return stdNaming;
    }

    @Override
    public String[] tags() {
        return tags.clone();
    }

    @Override
    public String[] thrown() {
        return thrown.clone();
    }

    /**
     * Shows the source AnnotationMirror rather than the values; for an instance built from the
     * type element this yields the prefix followed by null.
     */
    @Override
    public String toString() {
        return "EncElementMirror:" + annotationMirror;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String[] typeParams() {
        return typeParams.clone();
    }

    /**
     * Captures a String[] from an array-valued AnnotationValue. Values of other kinds go to
     * SimpleAnnotationValueVisitor7's default action, which leaves value null for the
     * constructor's check to reject.
     */
    public static class AnnotationsVisitor extends SimpleAnnotationValueVisitor7 {
        /**
         * Null until visitArray runs; callers read it through value() after accept returns.
         */
        public String[] value;

        public String[] value() {
            return value;
        }

        @Override
        public Object visitArray(final List values, final Object p) {
            // Each element is itself an AnnotationValue whose getValue is cast to CharSequence, so
            // an element that is not a string throws ClassCastException. For example, an array of
            // two strings gives a two-element String[], and an empty array gives a zero-length
            // one.
            String[] value = new String[values.size()];
            for (int i = 0; i < value.length; ++i) {
                value[i] = ((CharSequence) ((AnnotationValue) values.get(i)).getValue()).toString();
            }
            // Assigned only after the loop completes, so a failed cast leaves the field unchanged.
            this.value = value;
            return null;
        }
    }

    /**
     * Captures a string-valued AnnotationValue for the code attribute; a value of any other kind
     * leaves value null, and the constructors then reject it.
     */
    public static class CodeVisitor extends SimpleAnnotationValueVisitor7 {
        public String value;

        public String value() {
            return value;
        }

        @Override
        public Object visitString(final String value, final Object p) {
            this.value = value;
            return null;
        }
    }

    /**
     * The same array capture as AnnotationsVisitor, applied to the doc attribute; it fails in the
     * same way on elements that are not strings.
     */
    public static class DocVisitor extends SimpleAnnotationValueVisitor7 {
        public String[] value;

        public String[] value() {
            return value;
        }

        @Override
        public Object visitArray(final List values, final Object p) {
            String[] value = new String[values.size()];
            for (int i = 0; i < value.length; ++i) {
                value[i] = ((CharSequence) ((AnnotationValue) values.get(i)).getValue()).toString();
            }
            this.value = value;
            return null;
        }
    }

    /**
     * The string capture used for the name attribute; it has the same null result for values that
     * are not strings.
     */
    public static class NameVisitor extends SimpleAnnotationValueVisitor7 {
        public String value;

        public String value() {
            return value;
        }

        @Override
        public Object visitString(final String value, final Object p) {
            this.value = value;
            return null;
        }
    }

    /**
     * The string capture used for the naming attribute.
     */
    public static class NamingVisitor extends SimpleAnnotationValueVisitor7 {
        public String value;

        public String value() {
            return value;
        }

        @Override
        public Object visitString(final String value, final Object p) {
            this.value = value;
            return null;
        }
    }

    /**
     * The array capture used for the params attribute; each element's string value is copied into
     * a new array of the same length.
     */
    public static class ParamsVisitor extends SimpleAnnotationValueVisitor7 {
        public String[] value;

        public String[] value() {
            return value;
        }

        @Override
        public Object visitArray(final List values, final Object p) {
            String[] value = new String[values.size()];
            for (int i = 0; i < value.length; ++i) {
                value[i] = ((CharSequence) ((AnnotationValue) values.get(i)).getValue()).toString();
            }
            this.value = value;
            return null;
        }
    }

    /**
     * The string capture used for the stdNaming attribute.
     */
    public static class StdNamingVisitor extends SimpleAnnotationValueVisitor7 {
        public String value;

        public String value() {
            return value;
        }

        @Override
        public Object visitString(final String value, final Object p) {
            this.value = value;
            return null;
        }
    }

    /**
     * The array capture used for the tags attribute; an empty array yields an empty result, and a
     * value that is not an array leaves null.
     */
    public static class TagsVisitor extends SimpleAnnotationValueVisitor7 {
        public String[] value;

        public String[] value() {
            return value;
        }

        @Override
        public Object visitArray(final List values, final Object p) {
            String[] value = new String[values.size()];
            for (int i = 0; i < value.length; ++i) {
                value[i] = ((CharSequence) ((AnnotationValue) values.get(i)).getValue()).toString();
            }
            this.value = value;
            return null;
        }
    }

    /**
     * The array capture used for the thrown attribute.
     */
    public static class ThrownVisitor extends SimpleAnnotationValueVisitor7 {
        public String[] value;

        public String[] value() {
            return value;
        }

        @Override
        public Object visitArray(final List values, final Object p) {
            String[] value = new String[values.size()];
            for (int i = 0; i < value.length; ++i) {
                value[i] = ((CharSequence) ((AnnotationValue) values.get(i)).getValue()).toString();
            }
            this.value = value;
            return null;
        }
    }

    /**
     * The string capture used for the type attribute.
     */
    public static class TypeVisitor extends SimpleAnnotationValueVisitor7 {
        public String value;

        public String value() {
            return value;
        }

        @Override
        public Object visitString(final String value, final Object p) {
            this.value = value;
            return null;
        }
    }

    /**
     * The array capture used for the typeParams attribute; its order follows the order of the
     * annotation's array elements.
     */
    public static class TypeParamsVisitor extends SimpleAnnotationValueVisitor7 {
        public String[] value;

        public String[] value() {
            return value;
        }

        @Override
        public Object visitArray(final List values, final Object p) {
            String[] value = new String[values.size()];
            for (int i = 0; i < value.length; ++i) {
                value[i] = ((CharSequence) ((AnnotationValue) values.get(i)).getValue()).toString();
            }
            this.value = value;
            return null;
        }
    }
}
