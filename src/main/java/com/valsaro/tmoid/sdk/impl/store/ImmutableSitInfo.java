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

@ParametersAreNonnullByDefault
@Generated(from = "SitInfo", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableSitInfo extends SitInfo {
  public final String akaToken;
  public final String msisdn;
  public final String fingerprint;
  public final String appToken;

  private ImmutableSitInfo(String akaToken, String msisdn, String fingerprint, String appToken) {
    this.akaToken = akaToken;
    this.msisdn = msisdn;
    this.fingerprint = fingerprint;
    this.appToken = appToken;
  }

  /**
   * @return The value of the {@code akaToken} attribute
   */
  @Override
  public String akaToken() {
    return akaToken;
  }

  /**
   * @return The value of the {@code msisdn} attribute
   */
  @Override
  public String msisdn() {
    return msisdn;
  }

  /**
   * @return The value of the {@code fingerprint} attribute
   */
  @Override
  public String fingerprint() {
    return fingerprint;
  }

  /**
   * @return The value of the {@code appToken} attribute
   */
  @Override
  public String appToken() {
    return appToken;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SitInfo#akaToken() akaToken} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for akaToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSitInfo withAkaToken(String value) {
    String newValue = Preconditions.checkNotNull(value, "akaToken");
    if (this.akaToken.equals(newValue)) return this;
    return new ImmutableSitInfo(newValue, this.msisdn, this.fingerprint, this.appToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SitInfo#msisdn() msisdn} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for msisdn
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSitInfo withMsisdn(String value) {
    String newValue = Preconditions.checkNotNull(value, "msisdn");
    if (this.msisdn.equals(newValue)) return this;
    return new ImmutableSitInfo(this.akaToken, newValue, this.fingerprint, this.appToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SitInfo#fingerprint() fingerprint} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for fingerprint
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSitInfo withFingerprint(String value) {
    String newValue = Preconditions.checkNotNull(value, "fingerprint");
    if (this.fingerprint.equals(newValue)) return this;
    return new ImmutableSitInfo(this.akaToken, this.msisdn, newValue, this.appToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SitInfo#appToken() appToken} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for appToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSitInfo withAppToken(String value) {
    String newValue = Preconditions.checkNotNull(value, "appToken");
    if (this.appToken.equals(newValue)) return this;
    return new ImmutableSitInfo(this.akaToken, this.msisdn, this.fingerprint, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSitInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSitInfo
        && equalTo((ImmutableSitInfo) another);
  }

  private boolean equalTo(ImmutableSitInfo another) {
    return akaToken.equals(another.akaToken)
        && msisdn.equals(another.msisdn)
        && fingerprint.equals(another.fingerprint)
        && appToken.equals(another.appToken);
  }

  /**
   * Computes a hash code from attributes: {@code akaToken}, {@code msisdn}, {@code fingerprint}, {@code appToken}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + akaToken.hashCode();
    h += (h << 5) + msisdn.hashCode();
    h += (h << 5) + fingerprint.hashCode();
    h += (h << 5) + appToken.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SitInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SitInfo")
        .omitNullValues()
        .add("akaToken", akaToken)
        .add("msisdn", msisdn)
        .add("fingerprint", fingerprint)
        .add("appToken", appToken)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link SitInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SitInfo instance
   */
  public static ImmutableSitInfo copyOf(SitInfo instance) {
    if (instance instanceof ImmutableSitInfo) {
      return (ImmutableSitInfo) instance;
    }
    return ImmutableSitInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSitInfo ImmutableSitInfo}.
   * <pre>
   * ImmutableSitInfo.builder()
   *    .akaToken(String) // required {@link SitInfo#akaToken() akaToken}
   *    .msisdn(String) // required {@link SitInfo#msisdn() msisdn}
   *    .fingerprint(String) // required {@link SitInfo#fingerprint() fingerprint}
   *    .appToken(String) // required {@link SitInfo#appToken() appToken}
   *    .build();
   * </pre>
   * @return A new ImmutableSitInfo builder
   */
  public static ImmutableSitInfo.Builder builder() {
    return new ImmutableSitInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSitInfo ImmutableSitInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SitInfo", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    public static final long INIT_BIT_AKA_TOKEN = 0x1L;
    public static final long INIT_BIT_MSISDN = 0x2L;
    public static final long INIT_BIT_FINGERPRINT = 0x4L;
    public static final long INIT_BIT_APP_TOKEN = 0x8L;
    public long initBits = 0xfL;

    @Nullable public String akaToken;
    @Nullable public String msisdn;
    @Nullable public String fingerprint;
    @Nullable public String appToken;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SitInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder from(SitInfo instance) {
      Preconditions.checkNotNull(instance, "instance");
      akaToken(instance.akaToken());
      msisdn(instance.msisdn());
      fingerprint(instance.fingerprint());
      appToken(instance.appToken());
      return this;
    }

    /**
     * Initializes the value for the {@link SitInfo#akaToken() akaToken} attribute.
     * @param akaToken The value for akaToken 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder akaToken(String akaToken) {
      this.akaToken = Preconditions.checkNotNull(akaToken, "akaToken");
      initBits &= ~INIT_BIT_AKA_TOKEN;
      return this;
    }

    /**
     * Initializes the value for the {@link SitInfo#msisdn() msisdn} attribute.
     * @param msisdn The value for msisdn 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder msisdn(String msisdn) {
      this.msisdn = Preconditions.checkNotNull(msisdn, "msisdn");
      initBits &= ~INIT_BIT_MSISDN;
      return this;
    }

    /**
     * Initializes the value for the {@link SitInfo#fingerprint() fingerprint} attribute.
     * @param fingerprint The value for fingerprint 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder fingerprint(String fingerprint) {
      this.fingerprint = Preconditions.checkNotNull(fingerprint, "fingerprint");
      initBits &= ~INIT_BIT_FINGERPRINT;
      return this;
    }

    /**
     * Initializes the value for the {@link SitInfo#appToken() appToken} attribute.
     * @param appToken The value for appToken 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder appToken(String appToken) {
      this.appToken = Preconditions.checkNotNull(appToken, "appToken");
      initBits &= ~INIT_BIT_APP_TOKEN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSitInfo ImmutableSitInfo}.
     * @return An immutable instance of SitInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSitInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSitInfo(akaToken, msisdn, fingerprint, appToken);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_AKA_TOKEN) != 0) attributes.add("akaToken");
      if ((initBits & INIT_BIT_MSISDN) != 0) attributes.add("msisdn");
      if ((initBits & INIT_BIT_FINGERPRINT) != 0) attributes.add("fingerprint");
      if ((initBits & INIT_BIT_APP_TOKEN) != 0) attributes.add("appToken");
      return "Cannot build SitInfo, some of required attributes are not set " + attributes;
    }
  }
}
