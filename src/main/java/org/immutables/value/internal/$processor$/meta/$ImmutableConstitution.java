package org.immutables.value.internal.$processor$.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.immutables.value.internal.$guava$.base.$MoreObjects;
import org.immutables.value.internal.$guava$.primitives.$Booleans;

/**
 * Immutable implementation of {@link $Constitution}.
 */
@ParametersAreNonnullByDefault
@Immutable
@Generated(from = "Constitution", generator = "Immutables")
public final class $ImmutableConstitution extends $Constitution {
  public final $Proto.Protoclass protoclass;
  public final transient $Visibility implementationVisibility;
  public final transient $Visibility builderVisibility;
  public final transient String implementationPackage;
  public final transient $Styles.UsingName.TypeNames names;
  public final transient boolean hasImmutableInBuilder;
  public $ImmutableConstitution(
      $Proto.Protoclass protoclass) {
    this.protoclass = protoclass;
    this.implementationVisibility = lazyInit.implementationVisibility();
    this.builderVisibility = lazyInit.builderVisibility();
    this.implementationPackage = lazyInit.implementationPackage();
    this.names = lazyInit.names();
    this.hasImmutableInBuilder = lazyInit.hasImmutableInBuilder();
    this.lazyInit = null;
  }

  public transient volatile ConstitutionLazyInit lazyInit = new ConstitutionLazyInit();

  public final class ConstitutionLazyInit {
    public $Visibility implementationVisibility;
    public byte implementationVisibilityState = 0; // 0 = uninitialized, 1 = initialized
    public $Visibility builderVisibility;
    public byte builderVisibilityState = 0; // 0 = uninitialized, 1 = initialized
    public String implementationPackage;
    public byte implementationPackageState = 0; // 0 = uninitialized, 1 = initialized
    public $Styles.UsingName.TypeNames names;
    public byte namesState = 0; // 0 = uninitialized, 1 = initialized
    public boolean hasImmutableInBuilder;
    public byte hasImmutableInBuilderState = 0; // 0 = uninitialized, 1 = initialized

    public $Visibility implementationVisibility() {
      if (implementationVisibilityState == -1)
        throw new IllegalStateException(formatInitCycleMessage());
      if (implementationVisibilityState == 0) {
        implementationVisibilityState = -1;
        this.implementationVisibility = Objects.requireNonNull($ImmutableConstitution.super.implementationVisibility(), "implementationVisibility");
        implementationVisibilityState = 1;
      }
      return this.implementationVisibility;
    }

    public $Visibility builderVisibility() {
      if (builderVisibilityState == -1)
        throw new IllegalStateException(formatInitCycleMessage());
      if (builderVisibilityState == 0) {
        builderVisibilityState = -1;
        this.builderVisibility = Objects.requireNonNull($ImmutableConstitution.super.builderVisibility(), "builderVisibility");
        builderVisibilityState = 1;
      }
      return this.builderVisibility;
    }

    public String implementationPackage() {
      if (implementationPackageState == -1)
        throw new IllegalStateException(formatInitCycleMessage());
      if (implementationPackageState == 0) {
        implementationPackageState = -1;
        this.implementationPackage = Objects.requireNonNull($ImmutableConstitution.super.implementationPackage(), "implementationPackage");
        implementationPackageState = 1;
      }
      return this.implementationPackage;
    }

    public $Styles.UsingName.TypeNames names() {
      if (namesState == -1)
        throw new IllegalStateException(formatInitCycleMessage());
      if (namesState == 0) {
        namesState = -1;
        this.names = Objects.requireNonNull($ImmutableConstitution.super.names(), "names");
        namesState = 1;
      }
      return this.names;
    }

    public boolean hasImmutableInBuilder() {
      if (hasImmutableInBuilderState == -1)
        throw new IllegalStateException(formatInitCycleMessage());
      if (hasImmutableInBuilderState == 0) {
        hasImmutableInBuilderState = -1;
        this.hasImmutableInBuilder = $ImmutableConstitution.super.hasImmutableInBuilder();
        hasImmutableInBuilderState = 1;
      }
      return this.hasImmutableInBuilder;
    }

    public final String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (implementationVisibilityState == -1) attributes.add("implementationVisibility");
      if (builderVisibilityState == -1) attributes.add("builderVisibility");
      if (implementationPackageState == -1) attributes.add("implementationPackage");
      if (namesState == -1) attributes.add("names");
      if (hasImmutableInBuilderState == -1) attributes.add("hasImmutableInBuilder");
      return "Cannot build Constitution, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code protoclass} attribute
   */
  @Override
  public $Proto.Protoclass protoclass() {
    return protoclass;
  }

  /**
   * @return The value of the {@code implementationVisibility} attribute
   */
  @Override
  public $Visibility implementationVisibility() {
    ConstitutionLazyInit lazyInit = this.lazyInit;
    return lazyInit != null
        ? lazyInit.implementationVisibility()
        : this.implementationVisibility;
  }

  /**
   * @return The value of the {@code builderVisibility} attribute
   */
  @Override
  public $Visibility builderVisibility() {
    ConstitutionLazyInit lazyInit = this.lazyInit;
    return lazyInit != null
        ? lazyInit.builderVisibility()
        : this.builderVisibility;
  }

  /**
   * @return The value of the {@code implementationPackage} attribute
   */
  @Override
  public String implementationPackage() {
    ConstitutionLazyInit lazyInit = this.lazyInit;
    return lazyInit != null
        ? lazyInit.implementationPackage()
        : this.implementationPackage;
  }

  /**
   * @return The value of the {@code names} attribute
   */
  @Override
  public $Styles.UsingName.TypeNames names() {
    ConstitutionLazyInit lazyInit = this.lazyInit;
    return lazyInit != null
        ? lazyInit.names()
        : this.names;
  }

  public transient volatile long lazyInitBits;

  private static final long GENERICS_LAZY_INIT_BIT = 0x1L;
  private static final long TYPE_PREFERABLY_ABSTRACT_LAZY_INIT_BIT = 0x2L;
  private static final long TYPE_DOCUMENT_LAZY_INIT_BIT = 0x4L;
  private static final long TYPE_MODIFIABLE_LAZY_INIT_BIT = 0x8L;
  private static final long FACTORY_CREATE_LAZY_INIT_BIT = 0x10L;
  private static final long TYPE_VALUE_LAZY_INIT_BIT = 0x20L;
  private static final long TYPE_ABSTRACT_LAZY_INIT_BIT = 0x40L;
  private static final long TYPE_IMMUTABLE_LAZY_INIT_BIT = 0x80L;
  private static final long TYPE_IMMUTABLE_ENCLOSING_SIMPLE_NAME_LAZY_INIT_BIT = 0x100L;
  private static final long FACTORY_BUILDER_LAZY_INIT_BIT = 0x200L;
  private static final long FACTORY_OF_LAZY_INIT_BIT = 0x400L;
  private static final long FACTORY_INSTANCE_LAZY_INIT_BIT = 0x800L;
  private static final long FACTORY_COPY_OF_LAZY_INIT_BIT = 0x1000L;
  private static final long TYPE_ENCLOSING_FACTORY_LAZY_INIT_BIT = 0x2000L;
  private static final long TYPE_ENCLOSING_LAZY_INIT_BIT = 0x4000L;
  private static final long TYPE_WITH_LAZY_INIT_BIT = 0x8000L;
  private static final long TYPE_BUILDER_LAZY_INIT_BIT = 0x10000L;
  private static final long TYPE_IMPLEMENTATION_BUILDER_LAZY_INIT_BIT = 0x20000L;
  private static final long INNER_BUILDER_LAZY_INIT_BIT = 0x40000L;
  private static final long INNER_MODIFIABLE_LAZY_INIT_BIT = 0x80000L;

  public transient $Constitution.NameForms typePreferablyAbstract;
  public transient $Constitution.NameForms typeModifiable;
  public transient $Constitution.NameForms typeDocument;
  public transient $Constitution.NameForms typeAbstract;
  public transient $Constitution.NameForms typeValue;
  public transient $Constitution.NameForms typeImmutable;
  public transient $Constitution.NameForms typeImplementationBuilder;
  public transient String typeImmutableEnclosingSimpleName;
  public transient $Generics generics;
  public transient $Constitution.AppliedNameForms factoryCreate;
  public transient $Constitution.AppliedNameForms factoryBuilder;
  public transient $Constitution.AppliedNameForms factoryOf;
  public transient $Constitution.AppliedNameForms factoryInstance;
  public transient $Constitution.AppliedNameForms factoryCopyOf;
  public transient $Constitution.NameForms typeEnclosingFactory;
  public transient $Constitution.NameForms typeEnclosing;
  public transient $Constitution.NameForms typeWith;
  public transient $Constitution.NameForms typeBuilder;
  public transient $Constitution.InnerBuilderDefinition innerBuilder;
  public transient $Constitution.InnerModifiableDefinition innerModifiable;

  /**
   * @return The value of the {@code typePreferablyAbstract} attribute
   */
  @Override
  public $Constitution.NameForms typePreferablyAbstract() {
    if ((lazyInitBits & TYPE_PREFERABLY_ABSTRACT_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_PREFERABLY_ABSTRACT_LAZY_INIT_BIT) == 0) {
          this.typePreferablyAbstract = Objects.requireNonNull(super.typePreferablyAbstract(), "typePreferablyAbstract");
          lazyInitBits |= TYPE_PREFERABLY_ABSTRACT_LAZY_INIT_BIT;
        }
      }
    }
    return typePreferablyAbstract;
  }

  /**
   * @return The value of the {@code typeModifiable} attribute
   */
  @Override
  public $Constitution.NameForms typeModifiable() {
    if ((lazyInitBits & TYPE_MODIFIABLE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_MODIFIABLE_LAZY_INIT_BIT) == 0) {
          this.typeModifiable = Objects.requireNonNull(super.typeModifiable(), "typeModifiable");
          lazyInitBits |= TYPE_MODIFIABLE_LAZY_INIT_BIT;
        }
      }
    }
    return typeModifiable;
  }

  /**
   * @return The value of the {@code typeDocument} attribute
   */
  @Override
  public $Constitution.NameForms typeDocument() {
    if ((lazyInitBits & TYPE_DOCUMENT_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_DOCUMENT_LAZY_INIT_BIT) == 0) {
          this.typeDocument = Objects.requireNonNull(super.typeDocument(), "typeDocument");
          lazyInitBits |= TYPE_DOCUMENT_LAZY_INIT_BIT;
        }
      }
    }
    return typeDocument;
  }

  /**
   * @return The value of the {@code typeAbstract} attribute
   */
  @Override
  public $Constitution.NameForms typeAbstract() {
    if ((lazyInitBits & TYPE_ABSTRACT_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_ABSTRACT_LAZY_INIT_BIT) == 0) {
          this.typeAbstract = Objects.requireNonNull(super.typeAbstract(), "typeAbstract");
          lazyInitBits |= TYPE_ABSTRACT_LAZY_INIT_BIT;
        }
      }
    }
    return typeAbstract;
  }

  /**
   * @return The value of the {@code typeValue} attribute
   */
  @Override
  public $Constitution.NameForms typeValue() {
    if ((lazyInitBits & TYPE_VALUE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_VALUE_LAZY_INIT_BIT) == 0) {
          this.typeValue = Objects.requireNonNull(super.typeValue(), "typeValue");
          lazyInitBits |= TYPE_VALUE_LAZY_INIT_BIT;
        }
      }
    }
    return typeValue;
  }

  /**
   * @return The value of the {@code typeImmutable} attribute
   */
  @Override
  public $Constitution.NameForms typeImmutable() {
    if ((lazyInitBits & TYPE_IMMUTABLE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_IMMUTABLE_LAZY_INIT_BIT) == 0) {
          this.typeImmutable = Objects.requireNonNull(super.typeImmutable(), "typeImmutable");
          lazyInitBits |= TYPE_IMMUTABLE_LAZY_INIT_BIT;
        }
      }
    }
    return typeImmutable;
  }

  /**
   * @return The value of the {@code typeImplementationBuilder} attribute
   */
  @Override
  public $Constitution.NameForms typeImplementationBuilder() {
    if ((lazyInitBits & TYPE_IMPLEMENTATION_BUILDER_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_IMPLEMENTATION_BUILDER_LAZY_INIT_BIT) == 0) {
          this.typeImplementationBuilder = Objects.requireNonNull(super.typeImplementationBuilder(), "typeImplementationBuilder");
          lazyInitBits |= TYPE_IMPLEMENTATION_BUILDER_LAZY_INIT_BIT;
        }
      }
    }
    return typeImplementationBuilder;
  }

  /**
   * @return The value of the {@code typeImmutableEnclosingSimpleName} attribute
   */
  @Override
  public String typeImmutableEnclosingSimpleName() {
    if ((lazyInitBits & TYPE_IMMUTABLE_ENCLOSING_SIMPLE_NAME_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_IMMUTABLE_ENCLOSING_SIMPLE_NAME_LAZY_INIT_BIT) == 0) {
          this.typeImmutableEnclosingSimpleName = Objects.requireNonNull(super.typeImmutableEnclosingSimpleName(), "typeImmutableEnclosingSimpleName");
          lazyInitBits |= TYPE_IMMUTABLE_ENCLOSING_SIMPLE_NAME_LAZY_INIT_BIT;
        }
      }
    }
    return typeImmutableEnclosingSimpleName;
  }

  /**
   * @return The value of the {@code generics} attribute
   */
  @Override
  public $Generics generics() {
    if ((lazyInitBits & GENERICS_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & GENERICS_LAZY_INIT_BIT) == 0) {
          this.generics = Objects.requireNonNull(super.generics(), "generics");
          lazyInitBits |= GENERICS_LAZY_INIT_BIT;
        }
      }
    }
    return generics;
  }

  /**
   * @return The value of the {@code factoryCreate} attribute
   */
  @Override
  public $Constitution.AppliedNameForms factoryCreate() {
    if ((lazyInitBits & FACTORY_CREATE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & FACTORY_CREATE_LAZY_INIT_BIT) == 0) {
          this.factoryCreate = Objects.requireNonNull(super.factoryCreate(), "factoryCreate");
          lazyInitBits |= FACTORY_CREATE_LAZY_INIT_BIT;
        }
      }
    }
    return factoryCreate;
  }

  /**
   * @return The value of the {@code factoryBuilder} attribute
   */
  @Override
  public $Constitution.AppliedNameForms factoryBuilder() {
    if ((lazyInitBits & FACTORY_BUILDER_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & FACTORY_BUILDER_LAZY_INIT_BIT) == 0) {
          this.factoryBuilder = Objects.requireNonNull(super.factoryBuilder(), "factoryBuilder");
          lazyInitBits |= FACTORY_BUILDER_LAZY_INIT_BIT;
        }
      }
    }
    return factoryBuilder;
  }

  /**
   * @return The value of the {@code factoryOf} attribute
   */
  @Override
  public $Constitution.AppliedNameForms factoryOf() {
    if ((lazyInitBits & FACTORY_OF_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & FACTORY_OF_LAZY_INIT_BIT) == 0) {
          this.factoryOf = Objects.requireNonNull(super.factoryOf(), "factoryOf");
          lazyInitBits |= FACTORY_OF_LAZY_INIT_BIT;
        }
      }
    }
    return factoryOf;
  }

  /**
   * @return The value of the {@code factoryInstance} attribute
   */
  @Override
  public $Constitution.AppliedNameForms factoryInstance() {
    if ((lazyInitBits & FACTORY_INSTANCE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & FACTORY_INSTANCE_LAZY_INIT_BIT) == 0) {
          this.factoryInstance = Objects.requireNonNull(super.factoryInstance(), "factoryInstance");
          lazyInitBits |= FACTORY_INSTANCE_LAZY_INIT_BIT;
        }
      }
    }
    return factoryInstance;
  }

  /**
   * @return The value of the {@code factoryCopyOf} attribute
   */
  @Override
  public $Constitution.AppliedNameForms factoryCopyOf() {
    if ((lazyInitBits & FACTORY_COPY_OF_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & FACTORY_COPY_OF_LAZY_INIT_BIT) == 0) {
          this.factoryCopyOf = Objects.requireNonNull(super.factoryCopyOf(), "factoryCopyOf");
          lazyInitBits |= FACTORY_COPY_OF_LAZY_INIT_BIT;
        }
      }
    }
    return factoryCopyOf;
  }

  /**
   * @return The value of the {@code typeEnclosingFactory} attribute
   */
  @Override
  public $Constitution.NameForms typeEnclosingFactory() {
    if ((lazyInitBits & TYPE_ENCLOSING_FACTORY_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_ENCLOSING_FACTORY_LAZY_INIT_BIT) == 0) {
          this.typeEnclosingFactory = Objects.requireNonNull(super.typeEnclosingFactory(), "typeEnclosingFactory");
          lazyInitBits |= TYPE_ENCLOSING_FACTORY_LAZY_INIT_BIT;
        }
      }
    }
    return typeEnclosingFactory;
  }

  /**
   * @return The value of the {@code typeEnclosing} attribute
   */
  @Override
  public $Constitution.NameForms typeEnclosing() {
    if ((lazyInitBits & TYPE_ENCLOSING_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_ENCLOSING_LAZY_INIT_BIT) == 0) {
          this.typeEnclosing = Objects.requireNonNull(super.typeEnclosing(), "typeEnclosing");
          lazyInitBits |= TYPE_ENCLOSING_LAZY_INIT_BIT;
        }
      }
    }
    return typeEnclosing;
  }

  /**
   * @return The value of the {@code typeWith} attribute
   */
  @Override
  public $Constitution.NameForms typeWith() {
    if ((lazyInitBits & TYPE_WITH_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_WITH_LAZY_INIT_BIT) == 0) {
          this.typeWith = Objects.requireNonNull(super.typeWith(), "typeWith");
          lazyInitBits |= TYPE_WITH_LAZY_INIT_BIT;
        }
      }
    }
    return typeWith;
  }

  /**
   * @return The value of the {@code typeBuilder} attribute
   */
  @Override
  public $Constitution.NameForms typeBuilder() {
    if ((lazyInitBits & TYPE_BUILDER_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & TYPE_BUILDER_LAZY_INIT_BIT) == 0) {
          this.typeBuilder = Objects.requireNonNull(super.typeBuilder(), "typeBuilder");
          lazyInitBits |= TYPE_BUILDER_LAZY_INIT_BIT;
        }
      }
    }
    return typeBuilder;
  }

  /**
   * @return The value of the {@code innerBuilder} attribute
   */
  @Override
  public $Constitution.InnerBuilderDefinition innerBuilder() {
    if ((lazyInitBits & INNER_BUILDER_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & INNER_BUILDER_LAZY_INIT_BIT) == 0) {
          this.innerBuilder = Objects.requireNonNull(super.innerBuilder(), "innerBuilder");
          lazyInitBits |= INNER_BUILDER_LAZY_INIT_BIT;
        }
      }
    }
    return innerBuilder;
  }

  /**
   * @return The value of the {@code innerModifiable} attribute
   */
  @Override
  public $Constitution.InnerModifiableDefinition innerModifiable() {
    if ((lazyInitBits & INNER_MODIFIABLE_LAZY_INIT_BIT) == 0) {
      synchronized (this) {
        if ((lazyInitBits & INNER_MODIFIABLE_LAZY_INIT_BIT) == 0) {
          this.innerModifiable = Objects.requireNonNull(super.innerModifiable(), "innerModifiable");
          lazyInitBits |= INNER_MODIFIABLE_LAZY_INIT_BIT;
        }
      }
    }
    return innerModifiable;
  }

  /**
   * @return The value of the {@code hasImmutableInBuilder} attribute
   */
  @Override
  public boolean hasImmutableInBuilder() {
    ConstitutionLazyInit lazyInit = this.lazyInit;
    return lazyInit != null
        ? lazyInit.hasImmutableInBuilder()
        : this.hasImmutableInBuilder;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link $Constitution#protoclass() protoclass} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protoclass
   * @return A modified copy of the {@code this} object
   */
  public final $ImmutableConstitution withProtoclass($Proto.Protoclass value) {
    if (this.protoclass == value) return this;
    $Proto.Protoclass newValue = Objects.requireNonNull(value, "protoclass");
    return new $ImmutableConstitution(newValue);
  }

  /**
   * This instance is equal to all instances of {@code $ImmutableConstitution} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof $ImmutableConstitution
        && equalTo(($ImmutableConstitution) another);
  }

  public final boolean equalTo($ImmutableConstitution another) {
    return protoclass.equals(another.protoclass)
        && implementationVisibility.equals(another.implementationVisibility)
        && builderVisibility.equals(another.builderVisibility)
        && implementationPackage.equals(another.implementationPackage)
        && names.equals(another.names)
        && hasImmutableInBuilder == another.hasImmutableInBuilder;
  }

  /**
   * Computes a hash code from attributes: {@code protoclass}, {@code implementationVisibility}, {@code builderVisibility}, {@code implementationPackage}, {@code names}, {@code hasImmutableInBuilder}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + protoclass.hashCode();
    h += (h << 5) + implementationVisibility.hashCode();
    h += (h << 5) + builderVisibility.hashCode();
    h += (h << 5) + implementationPackage.hashCode();
    h += (h << 5) + names.hashCode();
    h += (h << 5) + $Booleans.hashCode(hasImmutableInBuilder);
    return h;
  }

  /**
   * Prints the immutable value {@code Constitution} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return $MoreObjects.toStringHelper("Constitution")
        .omitNullValues()
        .add("protoclass", protoclass)
        .add("implementationVisibility", implementationVisibility)
        .add("builderVisibility", builderVisibility)
        .add("implementationPackage", implementationPackage)
        .add("names", names)
        .add("hasImmutableInBuilder", hasImmutableInBuilder)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link $Constitution} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable $Constitution instance
   */
  public static $ImmutableConstitution copyOf($Constitution instance) {
    if (instance instanceof $ImmutableConstitution) {
      return ($ImmutableConstitution) instance;
    }
    return builder()
        .protoclass(instance.protoclass())
        .build();
  }

  /**
   * Creates a builder for {@link $ImmutableConstitution $ImmutableConstitution}.
   * <pre>
   * $ImmutableConstitution.builder()
   *    .protoclass($Proto.Protoclass) // required {@link $Constitution#protoclass() protoclass}
   *    .build();
   * </pre>
   * @return A new $ImmutableConstitution builder
   */
  public static $ImmutableConstitution.Builder builder() {
    return new $ImmutableConstitution.Builder();
  }

  /**
   * Builds instances of type {@link $ImmutableConstitution $ImmutableConstitution}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  @Generated(from = "Constitution", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_PROTOCLASS = 0x1L;
    public long initBits = 0x1L;

    public @Nullable $Proto.Protoclass protoclass;

    public Builder() {
    }

    /**
     * Initializes the value for the {@link $Constitution#protoclass() protoclass} attribute.
     * @param protoclass The value for protoclass 
     * @return {@code this} builder for use in a chained invocation
     */
    public final $ImmutableConstitution.Builder protoclass($Proto.Protoclass protoclass) {
      checkNotIsSet(protoclassIsSet(), "protoclass");
      this.protoclass = Objects.requireNonNull(protoclass, "protoclass");
      initBits &= ~INIT_BIT_PROTOCLASS;
      return this;
    }

    /**
     * Builds a new {@link $ImmutableConstitution $ImmutableConstitution}.
     * @return An immutable instance of Constitution
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public $ImmutableConstitution build() {
      checkRequiredAttributes();
      return new $ImmutableConstitution(protoclass);
    }

    public final boolean protoclassIsSet() {
      return (initBits & INIT_BIT_PROTOCLASS) == 0;
    }

    public static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of Constitution is strict, attribute is already set: " + name);
    }

    public final void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    public final String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!protoclassIsSet()) attributes.add("protoclass");
      return "Cannot build Constitution, some of required attributes are not set " + attributes;
    }
  }

  @Immutable
  @Generated(from = "Constitution.AppliedNameForms", generator = "Immutables")
  public static final class AppliedNameForms extends $Constitution.AppliedNameForms {
    public final $Constitution.NameForms forms;
    public final String applied;
    public final String absolute;
    public final String absoluteRaw;
    public final transient String simple;
    public final transient boolean isNew;

    public AppliedNameForms(String absolute, String absoluteRaw, $Constitution.NameForms forms, String applied) {
      lazyInit.setAbsolute(absolute);
      lazyInit.setAbsoluteRaw(absoluteRaw);
      this.forms = forms;
      this.applied = applied;
      this.absolute = lazyInit.absolute();
      this.absoluteRaw = lazyInit.absoluteRaw();
      this.simple = lazyInit.simple();
      this.isNew = lazyInit.isNew();
      this.lazyInit = null;
    }

    public AppliedNameForms(Builder builder) {
      this.forms = builder.forms;
      this.applied = builder.applied;
      if (builder.absoluteIsSet()) {
        lazyInit.setAbsolute(builder.absolute);
      }
      if (builder.absoluteRawIsSet()) {
        lazyInit.setAbsoluteRaw(builder.absoluteRaw);
      }
      this.absolute = lazyInit.absolute();
      this.absoluteRaw = lazyInit.absoluteRaw();
      this.simple = lazyInit.simple();
      this.isNew = lazyInit.isNew();
      this.lazyInit = null;
    }

    /**
     * Creates a builder for {@link $ImmutableConstitution.AppliedNameForms $ImmutableConstitution.AppliedNameForms}.
     * <pre>
     * $ImmutableConstitution.AppliedNameForms.builder()
     *    .forms($Constitution.NameForms) // required {@link $Constitution.AppliedNameForms#forms() forms}
     *    .applied(String) // required {@link $Constitution.AppliedNameForms#applied() applied}
     *    .build();
     * </pre>
     * @return A new AppliedNameForms builder
     */
    public static $ImmutableConstitution.AppliedNameForms.Builder builder() {
      return new $ImmutableConstitution.AppliedNameForms.Builder();
    }

    /**
     * Builds instances of type {@link $ImmutableConstitution.AppliedNameForms $ImmutableConstitution.AppliedNameForms}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    @Generated(from = "Constitution.AppliedNameForms", generator = "Immutables")
    public static final class Builder {
      private static final long INIT_BIT_FORMS = 0x1L;
      private static final long INIT_BIT_APPLIED = 0x2L;
      private static final long OPT_BIT_ABSOLUTE = 0x1L;
      private static final long OPT_BIT_ABSOLUTE_RAW = 0x2L;
      public long initBits = 0x3L;
      public long optBits;

      public @Nullable $Constitution.NameForms forms;
      public @Nullable String applied;
      public @Nullable String absolute;
      public @Nullable String absoluteRaw;

      public Builder() {
      }

      /**
       * Initializes the value for the {@link $Constitution.AppliedNameForms#forms() forms} attribute.
       * @param forms The value for forms 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.AppliedNameForms.Builder forms($Constitution.NameForms forms) {
        checkNotIsSet(formsIsSet(), "forms");
        this.forms = Objects.requireNonNull(forms, "forms");
        initBits &= ~INIT_BIT_FORMS;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.AppliedNameForms#applied() applied} attribute.
       * @param applied The value for applied 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.AppliedNameForms.Builder applied(String applied) {
        checkNotIsSet(appliedIsSet(), "applied");
        this.applied = Objects.requireNonNull(applied, "applied");
        initBits &= ~INIT_BIT_APPLIED;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.AppliedNameForms#absolute() absolute} attribute.
       * @param absolute The value for absolute 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.AppliedNameForms.Builder absolute(String absolute) {
        checkNotIsSet(absoluteIsSet(), "absolute");
        this.absolute = Objects.requireNonNull(absolute, "absolute");
        optBits |= OPT_BIT_ABSOLUTE;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.AppliedNameForms#absoluteRaw() absoluteRaw} attribute.
       * @param absoluteRaw The value for absoluteRaw 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.AppliedNameForms.Builder absoluteRaw(String absoluteRaw) {
        checkNotIsSet(absoluteRawIsSet(), "absoluteRaw");
        this.absoluteRaw = Objects.requireNonNull(absoluteRaw, "absoluteRaw");
        optBits |= OPT_BIT_ABSOLUTE_RAW;
        return this;
      }

      /**
       * Builds a new {@link $ImmutableConstitution.AppliedNameForms $ImmutableConstitution.AppliedNameForms}.
       * @return An immutable instance of AppliedNameForms
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public $ImmutableConstitution.AppliedNameForms build() {
        checkRequiredAttributes();
        return new $ImmutableConstitution.AppliedNameForms(this);
      }

      public final boolean formsIsSet() {
        return (initBits & INIT_BIT_FORMS) == 0;
      }

      public final boolean appliedIsSet() {
        return (initBits & INIT_BIT_APPLIED) == 0;
      }

      public final boolean absoluteIsSet() {
        return (optBits & OPT_BIT_ABSOLUTE) != 0;
      }

      public final boolean absoluteRawIsSet() {
        return (optBits & OPT_BIT_ABSOLUTE_RAW) != 0;
      }

      public static void checkNotIsSet(boolean isSet, String name) {
        if (isSet) throw new IllegalStateException("Builder of AppliedNameForms is strict, attribute is already set: " + name);
      }

      public final void checkRequiredAttributes() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
      }

      public final String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if (!formsIsSet()) attributes.add("forms");
        if (!appliedIsSet()) attributes.add("applied");
        return "Cannot build AppliedNameForms, some of required attributes are not set " + attributes;
      }
    }

    /**
     * @return The value of the {@code forms} attribute
     */
    @Override
    public $Constitution.NameForms forms() {
      return forms;
    }

    /**
     * @return The value of the {@code applied} attribute
     */
    @Override
    public String applied() {
      return applied;
    }

    public transient volatile AppliedNameFormsLazyInit lazyInit = new AppliedNameFormsLazyInit();

    public final class AppliedNameFormsLazyInit {
      public String absolute;
      public byte absoluteState = 0; // 0 = uninitialized, 1 = initialized
      public String absoluteRaw;
      public byte absoluteRawState = 0; // 0 = uninitialized, 1 = initialized
      public String simple;
      public byte simpleState = 0; // 0 = uninitialized, 1 = initialized
      public boolean isNew;
      public byte isNewState = 0; // 0 = uninitialized, 1 = initialized

      public String absolute() {
        if (absoluteState == -1)
          throw new IllegalStateException(formatInitCycleMessage());
        if (absoluteState == 0) {
          absoluteState = -1;
          this.absolute = Objects.requireNonNull(AppliedNameForms.super.absolute(), "absolute");
          absoluteState = 1;
        }
        return this.absolute;
      }

      public void setAbsolute(String absolute) {
        this.absolute = absolute;
        absoluteState = 1;
      }

      public String absoluteRaw() {
        if (absoluteRawState == -1)
          throw new IllegalStateException(formatInitCycleMessage());
        if (absoluteRawState == 0) {
          absoluteRawState = -1;
          this.absoluteRaw = Objects.requireNonNull(AppliedNameForms.super.absoluteRaw(), "absoluteRaw");
          absoluteRawState = 1;
        }
        return this.absoluteRaw;
      }

      public void setAbsoluteRaw(String absoluteRaw) {
        this.absoluteRaw = absoluteRaw;
        absoluteRawState = 1;
      }

      public String simple() {
        if (simpleState == -1)
          throw new IllegalStateException(formatInitCycleMessage());
        if (simpleState == 0) {
          simpleState = -1;
          this.simple = Objects.requireNonNull(AppliedNameForms.super.simple(), "simple");
          simpleState = 1;
        }
        return this.simple;
      }

      public boolean isNew() {
        if (isNewState == -1)
          throw new IllegalStateException(formatInitCycleMessage());
        if (isNewState == 0) {
          isNewState = -1;
          this.isNew = AppliedNameForms.super.isNew();
          isNewState = 1;
        }
        return this.isNew;
      }

      public final String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (absoluteState == -1) attributes.add("absolute");
        if (absoluteRawState == -1) attributes.add("absoluteRaw");
        if (simpleState == -1) attributes.add("simple");
        if (isNewState == -1) attributes.add("isNew");
        return "Cannot build AppliedNameForms, attribute initializers form cycle " + attributes;
      }
    }

    /**
     * @return The value of the {@code absolute} attribute
     */
    @Override
    public String absolute() {
      AppliedNameFormsLazyInit lazyInit = this.lazyInit;
      return lazyInit != null
          ? lazyInit.absolute()
          : this.absolute;
    }

    /**
     * @return The value of the {@code absoluteRaw} attribute
     */
    @Override
    public String absoluteRaw() {
      AppliedNameFormsLazyInit lazyInit = this.lazyInit;
      return lazyInit != null
          ? lazyInit.absoluteRaw()
          : this.absoluteRaw;
    }

    /**
     * @return The value of the {@code simple} attribute
     */
    @Override
    public String simple() {
      AppliedNameFormsLazyInit lazyInit = this.lazyInit;
      return lazyInit != null
          ? lazyInit.simple()
          : this.simple;
    }

    /**
     * @return The value of the {@code isNew} attribute
     */
    @Override
    public boolean isNew() {
      AppliedNameFormsLazyInit lazyInit = this.lazyInit;
      return lazyInit != null
          ? lazyInit.isNew()
          : this.isNew;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.AppliedNameForms#forms() forms} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for forms
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.AppliedNameForms withForms($Constitution.NameForms value) {
      if (this.forms == value) return this;
      $Constitution.NameForms newValue = Objects.requireNonNull(value, "forms");
      return new $ImmutableConstitution.AppliedNameForms(this.absolute, this.absoluteRaw, newValue, this.applied);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.AppliedNameForms#applied() applied} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for applied
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.AppliedNameForms withApplied(String value) {
      String newValue = Objects.requireNonNull(value, "applied");
      if (this.applied.equals(newValue)) return this;
      return new $ImmutableConstitution.AppliedNameForms(this.absolute, this.absoluteRaw, this.forms, newValue);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.AppliedNameForms#absolute() absolute} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for absolute
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.AppliedNameForms withAbsolute(String value) {
      String newValue = Objects.requireNonNull(value, "absolute");
      if (this.absolute.equals(newValue)) return this;
      return new $ImmutableConstitution.AppliedNameForms(newValue, this.absoluteRaw, this.forms, this.applied);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.AppliedNameForms#absoluteRaw() absoluteRaw} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for absoluteRaw
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.AppliedNameForms withAbsoluteRaw(String value) {
      String newValue = Objects.requireNonNull(value, "absoluteRaw");
      if (this.absoluteRaw.equals(newValue)) return this;
      return new $ImmutableConstitution.AppliedNameForms(this.absolute, newValue, this.forms, this.applied);
    }

    /**
     * This instance is equal to all instances of {@code AppliedNameForms} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof $ImmutableConstitution.AppliedNameForms
          && equalTo(($ImmutableConstitution.AppliedNameForms) another);
    }

    public final boolean equalTo($ImmutableConstitution.AppliedNameForms another) {
      return absolute.equals(another.absolute)
          && absoluteRaw.equals(another.absoluteRaw)
          && forms.equals(another.forms)
          && applied.equals(another.applied)
          && simple.equals(another.simple)
          && isNew == another.isNew;
    }

    /**
     * Computes a hash code from attributes: {@code absolute}, {@code absoluteRaw}, {@code forms}, {@code applied}, {@code simple}, {@code isNew}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + absolute.hashCode();
      h += (h << 5) + absoluteRaw.hashCode();
      h += (h << 5) + forms.hashCode();
      h += (h << 5) + applied.hashCode();
      h += (h << 5) + simple.hashCode();
      h += (h << 5) + $Booleans.hashCode(isNew);
      return h;
    }

    /**
     * Creates an immutable copy of a {@link $Constitution.AppliedNameForms} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable AppliedNameForms instance
     */
    public static $ImmutableConstitution.AppliedNameForms copyOf($Constitution.AppliedNameForms instance) {
      if (instance instanceof $ImmutableConstitution.AppliedNameForms) {
        return ($ImmutableConstitution.AppliedNameForms) instance;
      }
      return $ImmutableConstitution.AppliedNameForms.builder()
          .absolute(instance.absolute())
          .absoluteRaw(instance.absoluteRaw())
          .forms(instance.forms())
          .applied(instance.applied())
          .build();
    }
  }

  @Immutable
  @Generated(from = "Constitution.NameForms", generator = "Immutables")
  public static final class NameForms extends $Constitution.NameForms {
    public final String simple;
    public final String relativeRaw;
    public final String packageOf;
    public final $Visibility visibility;
    public final String absolute;
    public final String absoluteRaw;
    public final String genericArgs;
    public final boolean relativeAlreadyQualified;

    public NameForms(String simple, String relativeRaw, String packageOf, $Visibility visibility, String absolute,
        String absoluteRaw, String genericArgs, boolean relativeAlreadyQualified) {
      this.simple = simple;
      this.relativeRaw = relativeRaw;
      this.packageOf = packageOf;
      this.visibility = visibility;
      this.absolute = absolute;
      this.absoluteRaw = absoluteRaw;
      this.genericArgs = genericArgs;
      this.relativeAlreadyQualified = relativeAlreadyQualified;
      this.lazyInit = null;
    }

    public NameForms(Builder builder) {
      this.simple = builder.simple;
      this.relativeRaw = builder.relativeRaw;
      this.packageOf = builder.packageOf;
      this.visibility = builder.visibility;
      if (builder.absoluteIsSet()) {
        lazyInit.setAbsolute(builder.absolute);
      }
      if (builder.absoluteRawIsSet()) {
        lazyInit.setAbsoluteRaw(builder.absoluteRaw);
      }
      if (builder.genericArgsIsSet()) {
        lazyInit.setGenericArgs(builder.genericArgs);
      }
      if (builder.relativeAlreadyQualifiedIsSet()) {
        lazyInit.setRelativeAlreadyQualified(builder.relativeAlreadyQualified);
      }
      this.absolute = lazyInit.absolute();
      this.absoluteRaw = lazyInit.absoluteRaw();
      this.genericArgs = lazyInit.genericArgs();
      this.relativeAlreadyQualified = lazyInit.relativeAlreadyQualified();
      this.lazyInit = null;
    }

    /**
     * Creates a builder for {@link $ImmutableConstitution.NameForms $ImmutableConstitution.NameForms}.
     * <pre>
     * $ImmutableConstitution.NameForms.builder()
     *    .simple(String) // required {@link $Constitution.NameForms#simple() simple}
     *    .relativeRaw(String) // required {@link $Constitution.NameForms#relativeRaw() relativeRaw}
     *    .packageOf(String) // required {@link $Constitution.NameForms#packageOf() packageOf}
     *    .visibility($Visibility) // required {@link $Constitution.NameForms#visibility() visibility}
     *    .absolute(String) // optional {@link $Constitution.NameForms#absolute() absolute}
     *    .absoluteRaw(String) // optional {@link $Constitution.NameForms#absoluteRaw() absoluteRaw}
     *    .genericArgs(String) // optional {@link $Constitution.NameForms#genericArgs() genericArgs}
     *    .relativeAlreadyQualified(boolean) // optional {@link $Constitution.NameForms#relativeAlreadyQualified() relativeAlreadyQualified}
     *    .build();
     * </pre>
     * @return A new NameForms builder
     */
    public static $ImmutableConstitution.NameForms.Builder builder() {
      return new $ImmutableConstitution.NameForms.Builder();
    }

    /**
     * Builds instances of type {@link $ImmutableConstitution.NameForms $ImmutableConstitution.NameForms}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @NotThreadSafe
    @Generated(from = "Constitution.NameForms", generator = "Immutables")
    public static final class Builder {
      private static final long INIT_BIT_SIMPLE = 0x1L;
      private static final long INIT_BIT_RELATIVE_RAW = 0x2L;
      private static final long INIT_BIT_PACKAGE_OF = 0x4L;
      private static final long INIT_BIT_VISIBILITY = 0x8L;
      private static final long OPT_BIT_ABSOLUTE = 0x1L;
      private static final long OPT_BIT_ABSOLUTE_RAW = 0x2L;
      private static final long OPT_BIT_GENERIC_ARGS = 0x4L;
      private static final long OPT_BIT_RELATIVE_ALREADY_QUALIFIED = 0x8L;
      public long initBits = 0xfL;
      public long optBits;

      public @Nullable String simple;
      public @Nullable String relativeRaw;
      public @Nullable String packageOf;
      public @Nullable $Visibility visibility;
      public @Nullable String absolute;
      public @Nullable String absoluteRaw;
      public @Nullable String genericArgs;
      public boolean relativeAlreadyQualified;

      public Builder() {
      }

      /**
       * Initializes the value for the {@link $Constitution.NameForms#simple() simple} attribute.
       * @param simple The value for simple 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.NameForms.Builder simple(String simple) {
        checkNotIsSet(simpleIsSet(), "simple");
        this.simple = Objects.requireNonNull(simple, "simple");
        initBits &= ~INIT_BIT_SIMPLE;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.NameForms#relativeRaw() relativeRaw} attribute.
       * @param relativeRaw The value for relativeRaw 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.NameForms.Builder relativeRaw(String relativeRaw) {
        checkNotIsSet(relativeRawIsSet(), "relativeRaw");
        this.relativeRaw = Objects.requireNonNull(relativeRaw, "relativeRaw");
        initBits &= ~INIT_BIT_RELATIVE_RAW;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.NameForms#packageOf() packageOf} attribute.
       * @param packageOf The value for packageOf 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.NameForms.Builder packageOf(String packageOf) {
        checkNotIsSet(packageOfIsSet(), "packageOf");
        this.packageOf = Objects.requireNonNull(packageOf, "packageOf");
        initBits &= ~INIT_BIT_PACKAGE_OF;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.NameForms#visibility() visibility} attribute.
       * @param visibility The value for visibility 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.NameForms.Builder visibility($Visibility visibility) {
        checkNotIsSet(visibilityIsSet(), "visibility");
        this.visibility = Objects.requireNonNull(visibility, "visibility");
        initBits &= ~INIT_BIT_VISIBILITY;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.NameForms#absolute() absolute} attribute.
       * @param absolute The value for absolute 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.NameForms.Builder absolute(String absolute) {
        checkNotIsSet(absoluteIsSet(), "absolute");
        this.absolute = Objects.requireNonNull(absolute, "absolute");
        optBits |= OPT_BIT_ABSOLUTE;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.NameForms#absoluteRaw() absoluteRaw} attribute.
       * @param absoluteRaw The value for absoluteRaw 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.NameForms.Builder absoluteRaw(String absoluteRaw) {
        checkNotIsSet(absoluteRawIsSet(), "absoluteRaw");
        this.absoluteRaw = Objects.requireNonNull(absoluteRaw, "absoluteRaw");
        optBits |= OPT_BIT_ABSOLUTE_RAW;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.NameForms#genericArgs() genericArgs} attribute.
       * @param genericArgs The value for genericArgs 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.NameForms.Builder genericArgs(String genericArgs) {
        checkNotIsSet(genericArgsIsSet(), "genericArgs");
        this.genericArgs = Objects.requireNonNull(genericArgs, "genericArgs");
        optBits |= OPT_BIT_GENERIC_ARGS;
        return this;
      }

      /**
       * Initializes the value for the {@link $Constitution.NameForms#relativeAlreadyQualified() relativeAlreadyQualified} attribute.
       * @param relativeAlreadyQualified The value for relativeAlreadyQualified 
       * @return {@code this} builder for use in a chained invocation
       */
      public final $ImmutableConstitution.NameForms.Builder relativeAlreadyQualified(boolean relativeAlreadyQualified) {
        checkNotIsSet(relativeAlreadyQualifiedIsSet(), "relativeAlreadyQualified");
        this.relativeAlreadyQualified = relativeAlreadyQualified;
        optBits |= OPT_BIT_RELATIVE_ALREADY_QUALIFIED;
        return this;
      }

      /**
       * Builds a new {@link $ImmutableConstitution.NameForms $ImmutableConstitution.NameForms}.
       * @return An immutable instance of NameForms
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public $ImmutableConstitution.NameForms build() {
        checkRequiredAttributes();
        return new $ImmutableConstitution.NameForms(this);
      }

      public final boolean simpleIsSet() {
        return (initBits & INIT_BIT_SIMPLE) == 0;
      }

      public final boolean relativeRawIsSet() {
        return (initBits & INIT_BIT_RELATIVE_RAW) == 0;
      }

      public final boolean packageOfIsSet() {
        return (initBits & INIT_BIT_PACKAGE_OF) == 0;
      }

      public final boolean visibilityIsSet() {
        return (initBits & INIT_BIT_VISIBILITY) == 0;
      }

      public final boolean absoluteIsSet() {
        return (optBits & OPT_BIT_ABSOLUTE) != 0;
      }

      public final boolean absoluteRawIsSet() {
        return (optBits & OPT_BIT_ABSOLUTE_RAW) != 0;
      }

      public final boolean genericArgsIsSet() {
        return (optBits & OPT_BIT_GENERIC_ARGS) != 0;
      }

      public final boolean relativeAlreadyQualifiedIsSet() {
        return (optBits & OPT_BIT_RELATIVE_ALREADY_QUALIFIED) != 0;
      }

      public static void checkNotIsSet(boolean isSet, String name) {
        if (isSet) throw new IllegalStateException("Builder of NameForms is strict, attribute is already set: " + name);
      }

      public final void checkRequiredAttributes() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
      }

      public final String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if (!simpleIsSet()) attributes.add("simple");
        if (!relativeRawIsSet()) attributes.add("relativeRaw");
        if (!packageOfIsSet()) attributes.add("packageOf");
        if (!visibilityIsSet()) attributes.add("visibility");
        return "Cannot build NameForms, some of required attributes are not set " + attributes;
      }
    }

    public transient volatile NameFormsLazyInit lazyInit = new NameFormsLazyInit();

    public final class NameFormsLazyInit {
      public String absolute;
      public byte absoluteState = 0; // 0 = uninitialized, 1 = initialized
      public String absoluteRaw;
      public byte absoluteRawState = 0; // 0 = uninitialized, 1 = initialized
      public String genericArgs;
      public byte genericArgsState = 0; // 0 = uninitialized, 1 = initialized
      public boolean relativeAlreadyQualified;
      public byte relativeAlreadyQualifiedState = 0; // 0 = uninitialized, 1 = initialized

      public String absolute() {
        if (absoluteState == -1)
          throw new IllegalStateException(formatInitCycleMessage());
        if (absoluteState == 0) {
          absoluteState = -1;
          this.absolute = Objects.requireNonNull(NameForms.super.absolute(), "absolute");
          absoluteState = 1;
        }
        return this.absolute;
      }

      public void setAbsolute(String absolute) {
        this.absolute = absolute;
        absoluteState = 1;
      }

      public String absoluteRaw() {
        if (absoluteRawState == -1)
          throw new IllegalStateException(formatInitCycleMessage());
        if (absoluteRawState == 0) {
          absoluteRawState = -1;
          this.absoluteRaw = Objects.requireNonNull(NameForms.super.absoluteRaw(), "absoluteRaw");
          absoluteRawState = 1;
        }
        return this.absoluteRaw;
      }

      public void setAbsoluteRaw(String absoluteRaw) {
        this.absoluteRaw = absoluteRaw;
        absoluteRawState = 1;
      }

      public String genericArgs() {
        if (genericArgsState == -1)
          throw new IllegalStateException(formatInitCycleMessage());
        if (genericArgsState == 0) {
          genericArgsState = -1;
          this.genericArgs = Objects.requireNonNull(NameForms.super.genericArgs(), "genericArgs");
          genericArgsState = 1;
        }
        return this.genericArgs;
      }

      public void setGenericArgs(String genericArgs) {
        this.genericArgs = genericArgs;
        genericArgsState = 1;
      }

      public void setRelativeAlreadyQualified(boolean relativeAlreadyQualified) {
        this.relativeAlreadyQualified = relativeAlreadyQualified;
        relativeAlreadyQualifiedState = 1;
      }

      public boolean relativeAlreadyQualified() {
        if (relativeAlreadyQualifiedState == -1)
          throw new IllegalStateException(formatInitCycleMessage());
        if (relativeAlreadyQualifiedState == 0) {
          relativeAlreadyQualifiedState = -1;
          this.relativeAlreadyQualified = NameForms.super.relativeAlreadyQualified();
          relativeAlreadyQualifiedState = 1;
        }
        return this.relativeAlreadyQualified;
      }

      public final String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (absoluteState == -1) attributes.add("absolute");
        if (absoluteRawState == -1) attributes.add("absoluteRaw");
        if (genericArgsState == -1) attributes.add("genericArgs");
        if (relativeAlreadyQualifiedState == -1) attributes.add("relativeAlreadyQualified");
        return "Cannot build NameForms, attribute initializers form cycle " + attributes;
      }
    }

    /**
     * @return The value of the {@code simple} attribute
     */
    @Override
    public String simple() {
      return simple;
    }

    /**
     * @return The value of the {@code relativeRaw} attribute
     */
    @Override
    public String relativeRaw() {
      return relativeRaw;
    }

    /**
     * @return The value of the {@code packageOf} attribute
     */
    @Override
    public String packageOf() {
      return packageOf;
    }

    /**
     * @return The value of the {@code visibility} attribute
     */
    @Override
    public $Visibility visibility() {
      return visibility;
    }

    /**
     * @return The value of the {@code absolute} attribute
     */
    @Override
    public String absolute() {
      NameFormsLazyInit lazyInit = this.lazyInit;
      return lazyInit != null
          ? lazyInit.absolute()
          : this.absolute;
    }

    /**
     * @return The value of the {@code absoluteRaw} attribute
     */
    @Override
    public String absoluteRaw() {
      NameFormsLazyInit lazyInit = this.lazyInit;
      return lazyInit != null
          ? lazyInit.absoluteRaw()
          : this.absoluteRaw;
    }

    /**
     * @return The value of the {@code genericArgs} attribute
     */
    @Override
    public String genericArgs() {
      NameFormsLazyInit lazyInit = this.lazyInit;
      return lazyInit != null
          ? lazyInit.genericArgs()
          : this.genericArgs;
    }

    /**
     * @return The value of the {@code relativeAlreadyQualified} attribute
     */
    @Override
    public boolean relativeAlreadyQualified() {
      NameFormsLazyInit lazyInit = this.lazyInit;
      return lazyInit != null
          ? lazyInit.relativeAlreadyQualified()
          : this.relativeAlreadyQualified;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.NameForms#simple() simple} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for simple
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.NameForms withSimple(String value) {
      String newValue = Objects.requireNonNull(value, "simple");
      if (this.simple.equals(newValue)) return this;
      return new $ImmutableConstitution.NameForms(newValue, this.relativeRaw, this.packageOf, this.visibility, this.absolute, this.absoluteRaw, this.genericArgs, this.relativeAlreadyQualified);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.NameForms#relativeRaw() relativeRaw} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for relativeRaw
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.NameForms withRelativeRaw(String value) {
      String newValue = Objects.requireNonNull(value, "relativeRaw");
      if (this.relativeRaw.equals(newValue)) return this;
      return new $ImmutableConstitution.NameForms(this.simple, newValue, this.packageOf, this.visibility, this.absolute, this.absoluteRaw, this.genericArgs, this.relativeAlreadyQualified);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.NameForms#packageOf() packageOf} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for packageOf
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.NameForms withPackageOf(String value) {
      String newValue = Objects.requireNonNull(value, "packageOf");
      if (this.packageOf.equals(newValue)) return this;
      return new $ImmutableConstitution.NameForms(this.simple, this.relativeRaw, newValue, this.visibility, this.absolute, this.absoluteRaw, this.genericArgs, this.relativeAlreadyQualified);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.NameForms#visibility() visibility} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for visibility
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.NameForms withVisibility($Visibility value) {
      if (this.visibility == value) return this;
      $Visibility newValue = Objects.requireNonNull(value, "visibility");
      if (this.visibility.equals(newValue)) return this;
      return new $ImmutableConstitution.NameForms(this.simple, this.relativeRaw, this.packageOf, newValue, this.absolute, this.absoluteRaw, this.genericArgs, this.relativeAlreadyQualified);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.NameForms#absolute() absolute} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for absolute
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.NameForms withAbsolute(String value) {
      String newValue = Objects.requireNonNull(value, "absolute");
      if (this.absolute.equals(newValue)) return this;
      return new $ImmutableConstitution.NameForms(this.simple, this.relativeRaw, this.packageOf, this.visibility, newValue, this.absoluteRaw, this.genericArgs, this.relativeAlreadyQualified);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.NameForms#absoluteRaw() absoluteRaw} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for absoluteRaw
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.NameForms withAbsoluteRaw(String value) {
      String newValue = Objects.requireNonNull(value, "absoluteRaw");
      if (this.absoluteRaw.equals(newValue)) return this;
      return new $ImmutableConstitution.NameForms(this.simple, this.relativeRaw, this.packageOf, this.visibility, this.absolute, newValue, this.genericArgs, this.relativeAlreadyQualified);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.NameForms#genericArgs() genericArgs} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for genericArgs
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.NameForms withGenericArgs(String value) {
      String newValue = Objects.requireNonNull(value, "genericArgs");
      if (this.genericArgs.equals(newValue)) return this;
      return new $ImmutableConstitution.NameForms(this.simple, this.relativeRaw, this.packageOf, this.visibility, this.absolute, this.absoluteRaw, newValue, this.relativeAlreadyQualified);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link $Constitution.NameForms#relativeAlreadyQualified() relativeAlreadyQualified} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for relativeAlreadyQualified
     * @return A modified copy of the {@code this} object
     */
    public final $ImmutableConstitution.NameForms withRelativeAlreadyQualified(boolean value) {
      if (this.relativeAlreadyQualified == value) return this;
      return new $ImmutableConstitution.NameForms(this.simple, this.relativeRaw, this.packageOf, this.visibility, this.absolute, this.absoluteRaw, this.genericArgs, value);
    }

    /**
     * This instance is equal to all instances of {@code NameForms} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof $ImmutableConstitution.NameForms
          && equalTo(($ImmutableConstitution.NameForms) another);
    }

    public final boolean equalTo($ImmutableConstitution.NameForms another) {
      return simple.equals(another.simple)
          && relativeRaw.equals(another.relativeRaw)
          && packageOf.equals(another.packageOf)
          && visibility.equals(another.visibility)
          && absolute.equals(another.absolute)
          && absoluteRaw.equals(another.absoluteRaw)
          && genericArgs.equals(another.genericArgs)
          && relativeAlreadyQualified == another.relativeAlreadyQualified;
    }

    /**
     * Computes a hash code from attributes: {@code simple}, {@code relativeRaw}, {@code packageOf}, {@code visibility}, {@code absolute}, {@code absoluteRaw}, {@code genericArgs}, {@code relativeAlreadyQualified}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + simple.hashCode();
      h += (h << 5) + relativeRaw.hashCode();
      h += (h << 5) + packageOf.hashCode();
      h += (h << 5) + visibility.hashCode();
      h += (h << 5) + absolute.hashCode();
      h += (h << 5) + absoluteRaw.hashCode();
      h += (h << 5) + genericArgs.hashCode();
      h += (h << 5) + $Booleans.hashCode(relativeAlreadyQualified);
      return h;
    }

    /**
     * Creates an immutable copy of a {@link $Constitution.NameForms} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable NameForms instance
     */
    public static $ImmutableConstitution.NameForms copyOf($Constitution.NameForms instance) {
      if (instance instanceof $ImmutableConstitution.NameForms) {
        return ($ImmutableConstitution.NameForms) instance;
      }
      return $ImmutableConstitution.NameForms.builder()
          .simple(instance.simple())
          .relativeRaw(instance.relativeRaw())
          .packageOf(instance.packageOf())
          .visibility(instance.visibility())
          .absolute(instance.absolute())
          .absoluteRaw(instance.absoluteRaw())
          .genericArgs(instance.genericArgs())
          .relativeAlreadyQualified(instance.relativeAlreadyQualified())
          .build();
    }
  }
}
