package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.valsaro.tmoid.sdk.UserInput;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AuthCode", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableAuthCode extends AuthCode {
  public final String code;
  public final String ssoSessionId;
  public final String ssoSessionTtl;
  public final String uuid;
  public final String session_number;
  public final UserInput userInput;
  public final String statusCode;
  public final String redirectUri;
  public final String refreshToken;

  private ImmutableAuthCode(
      String code,
      String ssoSessionId,
      String ssoSessionTtl,
      String uuid,
      String session_number,
      UserInput userInput,
      String statusCode,
      String redirectUri,
      String refreshToken) {
    this.code = code;
    this.ssoSessionId = ssoSessionId;
    this.ssoSessionTtl = ssoSessionTtl;
    this.uuid = uuid;
    this.session_number = session_number;
    this.userInput = userInput;
    this.statusCode = statusCode;
    this.redirectUri = redirectUri;
    this.refreshToken = refreshToken;
  }

  /**
   * @return the value of the {@code code} attribute
   */
  @Override
  public String code() {
    return code;
  }

  /**
   * @return the value of the {@code ssoSessionId} attribute
   */
  @Override
  public String ssoSessionId() {
    return ssoSessionId;
  }

  /**
   * @return the value of the {@code ssoSessionTtl} attribute
   */
  @Override
  public String ssoSessionTtl() {
    return ssoSessionTtl;
  }

  /**
   * @return the value of the {@code uuid} attribute
   */
  @Override
  public String uuid() {
    return uuid;
  }

  /**
   * @return the value of the {@code session_number} attribute
   */
  @Override
  public String session_number() {
    return session_number;
  }

  /**
   * @return the value of the {@code userInput} attribute
   */
  @Override
  public UserInput userInput() {
    return userInput;
  }

  /**
   * @return the value of the {@code statusCode} attribute
   */
  @Override
  public String statusCode() {
    return statusCode;
  }

  /**
   * @return the value of the {@code redirectUri} attribute
   */
  @Override
  public String redirectUri() {
    return redirectUri;
  }

  /**
   * @return the value of the {@code refreshToken} attribute
   */
  @Override
  public String refreshToken() {
    return refreshToken;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#code() code} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAuthCode withCode(String value) {
    String newValue = Preconditions.checkNotNull(value, "code");
    if (this.code.equals(newValue)) return this;
    return new ImmutableAuthCode(
        newValue,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#ssoSessionId() ssoSessionId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ssoSessionId
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAuthCode withSsoSessionId(String value) {
    String newValue = Preconditions.checkNotNull(value, "ssoSessionId");
    if (this.ssoSessionId.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        newValue,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#ssoSessionTtl() ssoSessionTtl} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ssoSessionTtl
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAuthCode withSsoSessionTtl(String value) {
    String newValue = Preconditions.checkNotNull(value, "ssoSessionTtl");
    if (this.ssoSessionTtl.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        newValue,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#uuid() uuid} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uuid
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAuthCode withUuid(String value) {
    String newValue = Preconditions.checkNotNull(value, "uuid");
    if (this.uuid.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        newValue,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#session_number() session_number} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for session_number
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAuthCode withSession_number(String value) {
    String newValue = Preconditions.checkNotNull(value, "session_number");
    if (this.session_number.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        newValue,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#userInput() userInput} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userInput
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAuthCode withUserInput(UserInput value) {
    if (this.userInput == value) return this;
    UserInput newValue = Preconditions.checkNotNull(value, "userInput");
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        newValue,
        this.statusCode,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#statusCode() statusCode} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for statusCode
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAuthCode withStatusCode(String value) {
    String newValue = Preconditions.checkNotNull(value, "statusCode");
    if (this.statusCode.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        newValue,
        this.redirectUri,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#redirectUri() redirectUri} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for redirectUri
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAuthCode withRedirectUri(String value) {
    String newValue = Preconditions.checkNotNull(value, "redirectUri");
    if (this.redirectUri.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        newValue,
        this.refreshToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AuthCode#refreshToken() refreshToken} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for refreshToken
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableAuthCode withRefreshToken(String value) {
    String newValue = Preconditions.checkNotNull(value, "refreshToken");
    if (this.refreshToken.equals(newValue)) return this;
    return new ImmutableAuthCode(
        this.code,
        this.ssoSessionId,
        this.ssoSessionTtl,
        this.uuid,
        this.session_number,
        this.userInput,
        this.statusCode,
        this.redirectUri,
        newValue);
  }

  /**
   * Computes a hash code from attributes: {@code code}, {@code ssoSessionId}, {@code ssoSessionTtl}, {@code uuid}, {@code session_number}, {@code userInput}, {@code statusCode}, {@code redirectUri}, {@code refreshToken}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + code.hashCode();
    h += (h << 5) + ssoSessionId.hashCode();
    h += (h << 5) + ssoSessionTtl.hashCode();
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + session_number.hashCode();
    h += (h << 5) + userInput.hashCode();
    h += (h << 5) + statusCode.hashCode();
    h += (h << 5) + redirectUri.hashCode();
    h += (h << 5) + refreshToken.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AuthCode} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AuthCode")
        .omitNullValues()
        .add("code", code)
        .add("ssoSessionId", ssoSessionId)
        .add("ssoSessionTtl", ssoSessionTtl)
        .add("uuid", uuid)
        .add("session_number", session_number)
        .add("userInput", userInput)
        .add("statusCode", statusCode)
        .add("redirectUri", redirectUri)
        .add("refreshToken", refreshToken)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AuthCode} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AuthCode instance
   */
  public static ImmutableAuthCode copyOf(AuthCode instance) {
    if (instance instanceof ImmutableAuthCode) {
      return (ImmutableAuthCode) instance;
    }
    return ImmutableAuthCode.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAuthCode ImmutableAuthCode}.
   * <pre>
   * ImmutableAuthCode.builder()
   *    .code(String) // required {@link AuthCode#code() code}
   *    .ssoSessionId(String) // required {@link AuthCode#ssoSessionId() ssoSessionId}
   *    .ssoSessionTtl(String) // required {@link AuthCode#ssoSessionTtl() ssoSessionTtl}
   *    .uuid(String) // required {@link AuthCode#uuid() uuid}
   *    .session_number(String) // required {@link AuthCode#session_number() session_number}
   *    .userInput(com.valsaro.tmoid.sdk.UserInput) // required {@link AuthCode#userInput() userInput}
   *    .statusCode(String) // required {@link AuthCode#statusCode() statusCode}
   *    .redirectUri(String) // required {@link AuthCode#redirectUri() redirectUri}
   *    .refreshToken(String) // required {@link AuthCode#refreshToken() refreshToken}
   *    .build();
   * </pre>
   * @return A new ImmutableAuthCode builder
   */
  public static ImmutableAuthCode.Builder builder() {
    return new ImmutableAuthCode.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAuthCode ImmutableAuthCode}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AuthCode", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    public static final long INIT_BIT_CODE = 0x1L;
    public static final long INIT_BIT_SSO_SESSION_ID = 0x2L;
    public static final long INIT_BIT_SSO_SESSION_TTL = 0x4L;
    public static final long INIT_BIT_UUID = 0x8L;
    public static final long INIT_BIT_SESSION_NUMBER = 0x10L;
    public static final long INIT_BIT_USER_INPUT = 0x20L;
    public static final long INIT_BIT_STATUS_CODE = 0x40L;
    public static final long INIT_BIT_REDIRECT_URI = 0x80L;
    public static final long INIT_BIT_REFRESH_TOKEN = 0x100L;
    public long initBits = 0x1ffL;

    public @Nullable String code;
    public @Nullable String ssoSessionId;
    public @Nullable String ssoSessionTtl;
    public @Nullable String uuid;
    public @Nullable String session_number;
    public @Nullable UserInput userInput;
    public @Nullable String statusCode;
    public @Nullable String redirectUri;
    public @Nullable String refreshToken;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AuthCode} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(AuthCode instance) {
      Preconditions.checkNotNull(instance, "instance");
      code(instance.code());
      ssoSessionId(instance.ssoSessionId());
      ssoSessionTtl(instance.ssoSessionTtl());
      uuid(instance.uuid());
      session_number(instance.session_number());
      userInput(instance.userInput());
      statusCode(instance.statusCode());
      redirectUri(instance.redirectUri());
      refreshToken(instance.refreshToken());
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#code() code} attribute.
     * @param code The value for code 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder code(String code) {
      this.code = Preconditions.checkNotNull(code, "code");
      initBits &= ~INIT_BIT_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#ssoSessionId() ssoSessionId} attribute.
     * @param ssoSessionId The value for ssoSessionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder ssoSessionId(String ssoSessionId) {
      this.ssoSessionId = Preconditions.checkNotNull(ssoSessionId, "ssoSessionId");
      initBits &= ~INIT_BIT_SSO_SESSION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#ssoSessionTtl() ssoSessionTtl} attribute.
     * @param ssoSessionTtl The value for ssoSessionTtl 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder ssoSessionTtl(String ssoSessionTtl) {
      this.ssoSessionTtl = Preconditions.checkNotNull(ssoSessionTtl, "ssoSessionTtl");
      initBits &= ~INIT_BIT_SSO_SESSION_TTL;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#uuid() uuid} attribute.
     * @param uuid The value for uuid 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder uuid(String uuid) {
      this.uuid = Preconditions.checkNotNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#session_number() session_number} attribute.
     * @param session_number The value for session_number 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder session_number(String session_number) {
      this.session_number = Preconditions.checkNotNull(session_number, "session_number");
      initBits &= ~INIT_BIT_SESSION_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#userInput() userInput} attribute.
     * @param userInput The value for userInput 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder userInput(UserInput userInput) {
      this.userInput = Preconditions.checkNotNull(userInput, "userInput");
      initBits &= ~INIT_BIT_USER_INPUT;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#statusCode() statusCode} attribute.
     * @param statusCode The value for statusCode 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder statusCode(String statusCode) {
      this.statusCode = Preconditions.checkNotNull(statusCode, "statusCode");
      initBits &= ~INIT_BIT_STATUS_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AuthCode#redirectUri() redirectUri} attribute.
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
     * Initializes the value for the {@link AuthCode#refreshToken() refreshToken} attribute.
     * @param refreshToken The value for refreshToken 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder refreshToken(String refreshToken) {
      this.refreshToken = Preconditions.checkNotNull(refreshToken, "refreshToken");
      initBits &= ~INIT_BIT_REFRESH_TOKEN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAuthCode ImmutableAuthCode}.
     * @return An immutable instance of AuthCode
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableAuthCode build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAuthCode(
          code,
          ssoSessionId,
          ssoSessionTtl,
          uuid,
          session_number,
          userInput,
          statusCode,
          redirectUri,
          refreshToken);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CODE) != 0) attributes.add("code");
      if ((initBits & INIT_BIT_SSO_SESSION_ID) != 0) attributes.add("ssoSessionId");
      if ((initBits & INIT_BIT_SSO_SESSION_TTL) != 0) attributes.add("ssoSessionTtl");
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_SESSION_NUMBER) != 0) attributes.add("session_number");
      if ((initBits & INIT_BIT_USER_INPUT) != 0) attributes.add("userInput");
      if ((initBits & INIT_BIT_STATUS_CODE) != 0) attributes.add("statusCode");
      if ((initBits & INIT_BIT_REDIRECT_URI) != 0) attributes.add("redirectUri");
      if ((initBits & INIT_BIT_REFRESH_TOKEN) != 0) attributes.add("refreshToken");
      return "Cannot build AuthCode, some of required attributes are not set " + attributes;
    }
  }
}
