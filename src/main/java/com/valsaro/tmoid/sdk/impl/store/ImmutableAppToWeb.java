package com.valsaro.tmoid.sdk.impl.store;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link AppToWeb}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAppToWeb.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableAppToWeb.copyOf()}.
 */
@Generated(from = "AppToWeb", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableAppToWeb extends AppToWeb {
  public final boolean isAppToWeb;
  public final String redirectUri;

  private ImmutableAppToWeb(boolean isAppToWeb, String redirectUri) {
    this.isAppToWeb = isAppToWeb;
    this.redirectUri = redirectUri;
  }

  /**
   * @return The value of the {@code isAppToWeb} attribute
   */
  @Override
  public boolean isAppToWeb() {
    return isAppToWeb;
  }

  /**
   * @return The value of the {@code redirectUri} attribute
   */
  @Override
  public String redirectUri() {
    return redirectUri;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AppToWeb#isAppToWeb() isAppToWeb} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for isAppToWeb
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAppToWeb withIsAppToWeb(boolean value) {
    if (this.isAppToWeb == value) return this;
    return new ImmutableAppToWeb(value, this.redirectUri);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AppToWeb#redirectUri() redirectUri} attribute.
   * An equals comparison is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for redirectUri
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAppToWeb withRedirectUri(String value) {
    String newValue = Preconditions.checkNotNull(value, "redirectUri");
    if (this.redirectUri.equals(newValue)) return this;
    return new ImmutableAppToWeb(this.isAppToWeb, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAppToWeb} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAppToWeb
        && equalTo((ImmutableAppToWeb) another);
  }

  private boolean equalTo(ImmutableAppToWeb another) {
    return isAppToWeb == another.isAppToWeb
        && redirectUri.equals(another.redirectUri);
  }

  /**
   * Computes a hash code from attributes: {@code isAppToWeb}, {@code redirectUri}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(isAppToWeb);
    h += (h << 5) + redirectUri.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AppToWeb} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AppToWeb")
        .omitNullValues()
        .add("isAppToWeb", isAppToWeb)
        .add("redirectUri", redirectUri)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AppToWeb} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AppToWeb instance
   */
  public static ImmutableAppToWeb copyOf(AppToWeb instance) {
    if (instance instanceof ImmutableAppToWeb) {
      return (ImmutableAppToWeb) instance;
    }
    return ImmutableAppToWeb.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAppToWeb ImmutableAppToWeb}.
   * <pre>
   * ImmutableAppToWeb.builder()
   *    .isAppToWeb(boolean) // required {@link AppToWeb#isAppToWeb() isAppToWeb}
   *    .redirectUri(String) // required {@link AppToWeb#redirectUri() redirectUri}
   *    .build();
   * </pre>
   * @return A new ImmutableAppToWeb builder
   */
  public static ImmutableAppToWeb.Builder builder() {
    return new ImmutableAppToWeb.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAppToWeb ImmutableAppToWeb}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AppToWeb", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    public static final long INIT_BIT_IS_APP_TO_WEB = 0x1L;
    public static final long INIT_BIT_REDIRECT_URI = 0x2L;
    public long initBits = 0x3L;

    public boolean isAppToWeb;
    public @Nullable String redirectUri;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AppToWeb} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AppToWeb instance) {
      Preconditions.checkNotNull(instance, "instance");
      isAppToWeb(instance.isAppToWeb());
      redirectUri(instance.redirectUri());
      return this;
    }

    /**
     * Initializes the value for the {@link AppToWeb#isAppToWeb() isAppToWeb} attribute.
     * @param isAppToWeb The value for isAppToWeb 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isAppToWeb(boolean isAppToWeb) {
      this.isAppToWeb = isAppToWeb;
      initBits &= ~INIT_BIT_IS_APP_TO_WEB;
      return this;
    }

    /**
     * Initializes the value for the {@link AppToWeb#redirectUri() redirectUri} attribute.
     * @param redirectUri The value for redirectUri 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder redirectUri(String redirectUri) {
      this.redirectUri = Preconditions.checkNotNull(redirectUri, "redirectUri");
      initBits &= ~INIT_BIT_REDIRECT_URI;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAppToWeb ImmutableAppToWeb}.
     * @return An immutable instance of AppToWeb
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAppToWeb build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAppToWeb(isAppToWeb, redirectUri);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IS_APP_TO_WEB) != 0) attributes.add("isAppToWeb");
      if ((initBits & INIT_BIT_REDIRECT_URI) != 0) attributes.add("redirectUri");
      return "Cannot build AppToWeb, some of required attributes are not set " + attributes;
    }
  }
}
