package com.valsaro.tmoid.sdk;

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

/**
 * Immutable implementation of {@link SprintCallbackData}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSprintCallbackData.builder()}.
 */
@Generated(from = "SprintCallbackData", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableSprintCallbackData extends SprintCallbackData {
  public final int statusCode;
  public final String webURL;
  public final String playStoreURL;
  public final String appStorURL;

  private ImmutableSprintCallbackData(
      int statusCode,
      String webURL,
      String playStoreURL,
      String appStorURL) {
    this.statusCode = statusCode;
    this.webURL = webURL;
    this.playStoreURL = playStoreURL;
    this.appStorURL = appStorURL;
  }

  /**
   * @return The value of the {@code statusCode} attribute
   */
  @Override
  public int statusCode() {
    return statusCode;
  }

  /**
   * @return The value of the {@code webURL} attribute
   */
  @Override
  public String webURL() {
    return webURL;
  }

  /**
   * @return The value of the {@code playStoreURL} attribute
   */
  @Override
  public String playStoreURL() {
    return playStoreURL;
  }

  /**
   * @return The value of the {@code appStorURL} attribute
   */
  @Override
  public String appStorURL() {
    return appStorURL;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SprintCallbackData#statusCode() statusCode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for statusCode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSprintCallbackData withStatusCode(int value) {
    if (this.statusCode == value) return this;
    return new ImmutableSprintCallbackData(value, this.webURL, this.playStoreURL, this.appStorURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SprintCallbackData#webURL() webURL} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for webURL
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSprintCallbackData withWebURL(String value) {
    String newValue = Preconditions.checkNotNull(value, "webURL");
    if (this.webURL.equals(newValue)) return this;
    return new ImmutableSprintCallbackData(this.statusCode, newValue, this.playStoreURL, this.appStorURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SprintCallbackData#playStoreURL() playStoreURL} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for playStoreURL
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSprintCallbackData withPlayStoreURL(String value) {
    String newValue = Preconditions.checkNotNull(value, "playStoreURL");
    if (this.playStoreURL.equals(newValue)) return this;
    return new ImmutableSprintCallbackData(this.statusCode, this.webURL, newValue, this.appStorURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SprintCallbackData#appStorURL() appStorURL} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for appStorURL
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSprintCallbackData withAppStorURL(String value) {
    String newValue = Preconditions.checkNotNull(value, "appStorURL");
    if (this.appStorURL.equals(newValue)) return this;
    return new ImmutableSprintCallbackData(this.statusCode, this.webURL, this.playStoreURL, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSprintCallbackData} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSprintCallbackData
        && equalTo((ImmutableSprintCallbackData) another);
  }

  private boolean equalTo(ImmutableSprintCallbackData another) {
    return statusCode == another.statusCode
        && webURL.equals(another.webURL)
        && playStoreURL.equals(another.playStoreURL)
        && appStorURL.equals(another.appStorURL);
  }

  /**
   * Computes a hash code from attributes: {@code statusCode}, {@code webURL}, {@code playStoreURL}, {@code appStorURL}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + statusCode;
    h += (h << 5) + webURL.hashCode();
    h += (h << 5) + playStoreURL.hashCode();
    h += (h << 5) + appStorURL.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SprintCallbackData} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SprintCallbackData")
        .omitNullValues()
        .add("statusCode", statusCode)
        .add("webURL", webURL)
        .add("playStoreURL", playStoreURL)
        .add("appStorURL", appStorURL)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link SprintCallbackData} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SprintCallbackData instance
   */
  public static ImmutableSprintCallbackData copyOf(SprintCallbackData instance) {
    if (instance instanceof ImmutableSprintCallbackData) {
      return (ImmutableSprintCallbackData) instance;
    }
    return ImmutableSprintCallbackData.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSprintCallbackData ImmutableSprintCallbackData}.
   * <pre>
   * ImmutableSprintCallbackData.builder()
   *    .statusCode(int) // required {@link SprintCallbackData#statusCode() statusCode}
   *    .webURL(String) // required {@link SprintCallbackData#webURL() webURL}
   *    .playStoreURL(String) // required {@link SprintCallbackData#playStoreURL() playStoreURL}
   *    .appStorURL(String) // required {@link SprintCallbackData#appStorURL() appStorURL}
   *    .build();
   * </pre>
   * @return A new ImmutableSprintCallbackData builder
   */
  public static ImmutableSprintCallbackData.Builder builder() {
    return new ImmutableSprintCallbackData.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSprintCallbackData ImmutableSprintCallbackData}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SprintCallbackData", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    public static final long INIT_BIT_STATUS_CODE = 0x1L;
    public static final long INIT_BIT_WEB_U_R_L = 0x2L;
    public static final long INIT_BIT_PLAY_STORE_U_R_L = 0x4L;
    public static final long INIT_BIT_APP_STOR_U_R_L = 0x8L;
    public long initBits = 0xfL;

    public int statusCode;
    @Nullable
    public String webURL;
    @Nullable
    public String playStoreURL;
    @Nullable
    public String appStorURL;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SprintCallbackData} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SprintCallbackData instance) {
      Preconditions.checkNotNull(instance, "instance");
      statusCode(instance.statusCode());
      webURL(instance.webURL());
      playStoreURL(instance.playStoreURL());
      appStorURL(instance.appStorURL());
      return this;
    }

    /**
     * Initializes the value for the {@link SprintCallbackData#statusCode() statusCode} attribute.
     * @param statusCode The value for statusCode 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder statusCode(int statusCode) {
      this.statusCode = statusCode;
      initBits &= ~INIT_BIT_STATUS_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link SprintCallbackData#webURL() webURL} attribute.
     * @param webURL The value for webURL 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder webURL(String webURL) {
      this.webURL = Preconditions.checkNotNull(webURL, "webURL");
      initBits &= ~INIT_BIT_WEB_U_R_L;
      return this;
    }

    /**
     * Initializes the value for the {@link SprintCallbackData#playStoreURL() playStoreURL} attribute.
     * @param playStoreURL The value for playStoreURL 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder playStoreURL(String playStoreURL) {
      this.playStoreURL = Preconditions.checkNotNull(playStoreURL, "playStoreURL");
      initBits &= ~INIT_BIT_PLAY_STORE_U_R_L;
      return this;
    }

    /**
     * Initializes the value for the {@link SprintCallbackData#appStorURL() appStorURL} attribute.
     * @param appStorURL The value for appStorURL 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder appStorURL(String appStorURL) {
      this.appStorURL = Preconditions.checkNotNull(appStorURL, "appStorURL");
      initBits &= ~INIT_BIT_APP_STOR_U_R_L;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSprintCallbackData ImmutableSprintCallbackData}.
     * @return An immutable instance of SprintCallbackData
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableSprintCallbackData build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSprintCallbackData(statusCode, webURL, playStoreURL, appStorURL);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_STATUS_CODE) != 0) attributes.add("statusCode");
      if ((initBits & INIT_BIT_WEB_U_R_L) != 0) attributes.add("webURL");
      if ((initBits & INIT_BIT_PLAY_STORE_U_R_L) != 0) attributes.add("playStoreURL");
      if ((initBits & INIT_BIT_APP_STOR_U_R_L) != 0) attributes.add("appStorURL");
      return "Cannot build SprintCallbackData, some of required attributes are not set " + attributes;
    }
  }
}
