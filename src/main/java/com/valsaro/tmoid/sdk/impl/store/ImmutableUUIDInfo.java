package com.valsaro.tmoid.sdk.impl.store;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "UUIDInfo", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableUUIDInfo extends UUIDInfo {
  public final String uniqueID;

  private ImmutableUUIDInfo(String uniqueID) {
    this.uniqueID = uniqueID;
  }

  /**
   * @return The value of the {@code uniqueID} attribute
   */
  @Override
  public String uniqueID() {
    return uniqueID;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UUIDInfo#uniqueID() uniqueID} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uniqueID
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUUIDInfo withUniqueID(String value) {
    String newValue = Preconditions.checkNotNull(value, "uniqueID");
    if (this.uniqueID.equals(newValue)) return this;
    return new ImmutableUUIDInfo(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUUIDInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUUIDInfo
        && equalTo((ImmutableUUIDInfo) another);
  }

  private boolean equalTo(ImmutableUUIDInfo another) {
    return uniqueID.equals(another.uniqueID);
  }

  /**
   * Computes a hash code from attributes: {@code uniqueID}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + uniqueID.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UUIDInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UUIDInfo")
        .omitNullValues()
        .add("uniqueID", uniqueID)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UUIDInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UUIDInfo instance
   */
  public static ImmutableUUIDInfo copyOf(UUIDInfo instance) {
    if (instance instanceof ImmutableUUIDInfo) {
      return (ImmutableUUIDInfo) instance;
    }
    return ImmutableUUIDInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUUIDInfo ImmutableUUIDInfo}.
   * <pre>
   * ImmutableUUIDInfo.builder()
   *    .uniqueID(String) // required {@link UUIDInfo#uniqueID() uniqueID}
   *    .build();
   * </pre>
   * @return A new ImmutableUUIDInfo builder
   */
  public static ImmutableUUIDInfo.Builder builder() {
    return new ImmutableUUIDInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUUIDInfo ImmutableUUIDInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "UUIDInfo", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    public static final long INIT_BIT_UNIQUE_I_D = 0x1L;
    public long initBits = 0x1L;

    public @Nullable String uniqueID;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UUIDInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(UUIDInfo instance) {
      Preconditions.checkNotNull(instance, "instance");
      uniqueID(instance.uniqueID());
      return this;
    }

    /**
     * Initializes the value for the {@link UUIDInfo#uniqueID() uniqueID} attribute.
     * @param uniqueID The value for uniqueID 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder uniqueID(String uniqueID) {
      this.uniqueID = Preconditions.checkNotNull(uniqueID, "uniqueID");
      initBits &= ~INIT_BIT_UNIQUE_I_D;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUUIDInfo ImmutableUUIDInfo}.
     * @return An immutable instance of UUIDInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUUIDInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUUIDInfo(uniqueID);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_UNIQUE_I_D) != 0) attributes.add("uniqueID");
      return "Cannot build UUIDInfo, some of required attributes are not set " + attributes;
    }
  }
}
