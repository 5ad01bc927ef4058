package com.valsaro.tmoid.sdk;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.valsaro.commonssdk.models.UserInfoDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link AccessToken}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableAccessToken.builder()}.
 */
@Generated(from = "AccessToken", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableAccessToken extends AccessToken {
  public final String token;
  public final String session_number;
  public final String refresh_token;
  public final String tokenType;
  public final int tokenTtl;
  public final String tmobileId;
  public final String firstName;
  public final String scope;
  public final UserInfoDetails userInfoDetails;
  public final UserInput userInput;
  public final String ssoSessionId;
  public final String ssoSessionTtl;
  public final String uuid;
  public final HashMap<String, String> idTokens;

  private ImmutableAccessToken(String token, String session_number, String refresh_token, String tokenType, int tokenTtl, String tmobileId, String firstName, String scope, UserInfoDetails userInfoDetails, UserInput userInput, String ssoSessionId, String ssoSessionTtl, String uuid, HashMap<String, String> idTokens) {
    this.token = token;
    this.session_number = session_number;
    this.refresh_token = refresh_token;
    this.tokenType = tokenType;
    this.tokenTtl = tokenTtl;
    this.tmobileId = tmobileId;
    this.firstName = firstName;
    this.scope = scope;
    this.userInfoDetails = userInfoDetails;
    this.userInput = userInput;
    this.ssoSessionId = ssoSessionId;
    this.ssoSessionTtl = ssoSessionTtl;
    this.uuid = uuid;
    this.idTokens = idTokens;
  }

  /**
   * @return The value of the {@code token} attribute
   */
  @Override
  public String token() {
    return token;
  }

  /**
   * @return The value of the {@code session_number} attribute
   */
  @Override
  public String session_number() {
    return session_number;
  }

  /**
   * @return The value of the {@code refresh_token} attribute
   */
  @Override
  public String refresh_token() {
    return refresh_token;
  }

  /**
   * @return The value of the {@code tokenType} attribute
   */
  @Override
  public String tokenType() {
    return tokenType;
  }

  /**
   * @return The value of the {@code tokenTtl} attribute
   */
  @Override
  public int tokenTtl() {
    return tokenTtl;
  }

  /**
   * @return The value of the {@code tmobileId} attribute
   */
  @Override
  public String tmobileId() {
    return tmobileId;
  }

  /**
   * @return The value of the {@code firstName} attribute
   */
  @Override
  public String firstName() {
    return firstName;
  }

  /**
   * @return The value of the {@code scope} attribute
   */
  @Override
  public String scope() {
    return scope;
  }

  /**
   * @return The value of the {@code userInfoDetails} attribute
   */
  @Override
  public UserInfoDetails userInfoDetails() {
    return userInfoDetails;
  }

  /**
   * @return The value of the {@code userInput} attribute
   */
  @Override
  public UserInput userInput() {
    return userInput;
  }

  /**
   * @return The value of the {@code ssoSessionId} attribute
   */
  @Override
  public String ssoSessionId() {
    return ssoSessionId;
  }

  /**
   * @return The value of the {@code ssoSessionTtl} attribute
   */
  @Override
  public String ssoSessionTtl() {
    return ssoSessionTtl;
  }

  /**
   * @return The value of the {@code uuid} attribute
   */
  @Override
  public String uuid() {
    return uuid;
  }

  /**
   * @return The value of the {@code idTokens} attribute
   */
  @Override
  public HashMap<String, String> idTokens() {
    return idTokens;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccessToken#firstName() firstName} attribute.
   * @param value A new value for firstName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccessToken withFirstName(String value) {
    String newValue = Preconditions.checkNotNull(value, "firstName");
    if (this.firstName.equals(newValue)) return this;
    return new ImmutableAccessToken(this.token, this.session_number, this.refresh_token, this.tokenType, this.tokenTtl, this.tmobileId, newValue, this.scope, this.userInfoDetails, this.userInput, this.ssoSessionId, this.ssoSessionTtl, this.uuid, this.idTokens);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccessToken#token() token} attribute.
   * @param value A new value for token
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccessToken withToken(String value) {
    String newValue = Preconditions.checkNotNull(value, "token");
    if (this.token.equals(newValue)) return this;
    return new ImmutableAccessToken(newValue, this.session_number, this.refresh_token, this.tokenType, this.tokenTtl, this.tmobileId, this.firstName, this.scope, this.userInfoDetails, this.userInput, this.ssoSessionId, this.ssoSessionTtl, this.uuid, this.idTokens);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccessToken#ssoSessionId() ssoSessionId} attribute.
   * @param value A new value for ssoSessionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccessToken withSsoSessionId(String value) {
    String newValue = Preconditions.checkNotNull(value, "ssoSessionId");
    if (this.ssoSessionId.equals(newValue)) return this;
    return new ImmutableAccessToken(this.token, this.session_number, this.refresh_token, this.tokenType, this.tokenTtl, this.tmobileId, this.firstName, this.scope, this.userInfoDetails, this.userInput, newValue, this.ssoSessionTtl, this.uuid, this.idTokens);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccessToken#ssoSessionTtl() ssoSessionTtl} attribute.
   * @param value A new value for ssoSessionTtl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccessToken withSsoSessionTtl(String value) {
    String newValue = Preconditions.checkNotNull(value, "ssoSessionTtl");
    if (this.ssoSessionTtl.equals(newValue)) return this;
    return new ImmutableAccessToken(this.token, this.session_number, this.refresh_token, this.tokenType, this.tokenTtl, this.tmobileId, this.firstName, this.scope, this.userInfoDetails, this.userInput, this.ssoSessionId, newValue, this.uuid, this.idTokens);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AccessToken#idTokens() idTokens} attribute.
   * @param value A new value for idTokens
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAccessToken withIdTokens(HashMap<String, String> value) {
    HashMap<String, String> newValue = Preconditions.checkNotNull(value, "idTokens");
    if (this.idTokens == newValue) return this;
    return new ImmutableAccessToken(this.token, this.session_number, this.refresh_token, this.tokenType, this.tokenTtl, this.tmobileId, this.firstName, this.scope, this.userInfoDetails, this.userInput, this.ssoSessionId, this.ssoSessionTtl, this.uuid, newValue);
  }

  /**
   * Prints the immutable value {@code AccessToken} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AccessToken")
        .omitNullValues()
        .add("token", token)
        .add("session_number", session_number)
        .add("refresh_token", refresh_token)
        .add("tokenType", tokenType)
        .add("tokenTtl", tokenTtl)
        .add("tmobileId", tmobileId)
        .add("firstName", firstName)
        .add("scope", scope)
        .add("userInfoDetails", userInfoDetails)
        .add("userInput", userInput)
        .add("ssoSessionId", ssoSessionId)
        .add("ssoSessionTtl", ssoSessionTtl)
        .add("uuid", uuid)
        .add("idTokens", idTokens)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link AccessToken} value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AccessToken instance
   */
  public static ImmutableAccessToken copyOf(AccessToken instance) {
    if (instance instanceof ImmutableAccessToken) {
      return (ImmutableAccessToken) instance;
    }
    return ImmutableAccessToken.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableAccessToken ImmutableAccessToken}.
   * @return A new ImmutableAccessToken builder
   */
  public static ImmutableAccessToken.Builder builder() {
    return new ImmutableAccessToken.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableAccessToken ImmutableAccessToken}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @Generated(from = "AccessToken", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    public static final long INIT_BIT_TOKEN = 0x1L;
    public static final long INIT_BIT_SESSION_NUMBER = 0x2L;
    public static final long INIT_BIT_REFRESH_TOKEN = 0x4L;
    public static final long INIT_BIT_TOKEN_TYPE = 0x8L;
    public static final long INIT_BIT_TOKEN_TTL = 0x10L;
    public static final long INIT_BIT_TMOBILE_ID = 0x20L;
    public static final long INIT_BIT_FIRST_NAME = 0x40L;
    public static final long INIT_BIT_SCOPE = 0x80L;
    public static final long INIT_BIT_USER_INFO_DETAILS = 0x100L;
    public static final long INIT_BIT_USER_INPUT = 0x200L;
    public static final long INIT_BIT_SSO_SESSION_ID = 0x400L;
    public static final long INIT_BIT_SSO_SESSION_TTL = 0x800L;
    public static final long INIT_BIT_UUID = 0x1000L;
    public static final long INIT_BIT_ID_TOKENS = 0x2000L;
    public long initBits = 0x3fffL;

    public @Nullable String token;
    public @Nullable String session_number;
    public @Nullable String refresh_token;
    public @Nullable String tokenType;
    public int tokenTtl;
    public @Nullable String tmobileId;
    public @Nullable String firstName;
    public @Nullable String scope;
    public @Nullable UserInfoDetails userInfoDetails;
    public @Nullable UserInput userInput;
    public @Nullable String ssoSessionId;
    public @Nullable String ssoSessionTtl;
    public @Nullable String uuid;
    public @Nullable HashMap<String, String> idTokens;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AccessToken} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(AccessToken instance) {
      Preconditions.checkNotNull(instance, "instance");
      token(instance.token());
      session_number(instance.session_number());
      refresh_token(instance.refresh_token());
      tokenType(instance.tokenType());
      tokenTtl(instance.tokenTtl());
      tmobileId(instance.tmobileId());
      firstName(instance.firstName());
      scope(instance.scope());
      userInfoDetails(instance.userInfoDetails());
      userInput(instance.userInput());
      ssoSessionId(instance.ssoSessionId());
      ssoSessionTtl(instance.ssoSessionTtl());
      uuid(instance.uuid());
      idTokens(instance.idTokens());
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#token() token} attribute.
     * @param token The value for token
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder token(String token) {
      this.token = Preconditions.checkNotNull(token, "token");
      initBits &= ~INIT_BIT_TOKEN;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#session_number() session_number} attribute.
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
     * Initializes the value for the {@link AccessToken#refresh_token() refresh_token} attribute.
     * @param refresh_token The value for refresh_token
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder refresh_token(String refresh_token) {
      this.refresh_token = Preconditions.checkNotNull(refresh_token, "refresh_token");
      initBits &= ~INIT_BIT_REFRESH_TOKEN;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#tokenType() tokenType} attribute.
     * @param tokenType The value for tokenType
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder tokenType(String tokenType) {
      this.tokenType = Preconditions.checkNotNull(tokenType, "tokenType");
      initBits &= ~INIT_BIT_TOKEN_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#tokenTtl() tokenTtl} attribute.
     * @param tokenTtl The value for tokenTtl
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder tokenTtl(int tokenTtl) {
      this.tokenTtl = tokenTtl;
      initBits &= ~INIT_BIT_TOKEN_TTL;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#tmobileId() tmobileId} attribute.
     * @param tmobileId The value for tmobileId
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder tmobileId(String tmobileId) {
      this.tmobileId = Preconditions.checkNotNull(tmobileId, "tmobileId");
      initBits &= ~INIT_BIT_TMOBILE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#firstName() firstName} attribute.
     * @param firstName The value for firstName
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder firstName(String firstName) {
      this.firstName = Preconditions.checkNotNull(firstName, "firstName");
      initBits &= ~INIT_BIT_FIRST_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#scope() scope} attribute.
     * @param scope The value for scope
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder scope(String scope) {
      this.scope = Preconditions.checkNotNull(scope, "scope");
      initBits &= ~INIT_BIT_SCOPE;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#userInfoDetails() userInfoDetails} attribute.
     * @param userInfoDetails The value for userInfoDetails
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder userInfoDetails(UserInfoDetails userInfoDetails) {
      this.userInfoDetails = Preconditions.checkNotNull(userInfoDetails, "userInfoDetails");
      initBits &= ~INIT_BIT_USER_INFO_DETAILS;
      return this;
    }

    /**
     * Initializes the value for the {@link AccessToken#userInput() userInput} attribute.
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
     * Initializes the value for the {@link AccessToken#ssoSessionId() ssoSessionId} attribute.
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
     * Initializes the value for the {@link AccessToken#ssoSessionTtl() ssoSessionTtl} attribute.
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
     * Initializes the value for the {@link AccessToken#uuid() uuid} attribute.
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
     * Initializes the value for the {@link AccessToken#idTokens() idTokens} attribute.
     * @param idTokens The value for idTokens
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder idTokens(HashMap<String, String> idTokens) {
      this.idTokens = Preconditions.checkNotNull(idTokens, "idTokens");
      initBits &= ~INIT_BIT_ID_TOKENS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAccessToken ImmutableAccessToken}.
     * @return An immutable instance of AccessToken
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAccessToken build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAccessToken(token, session_number, refresh_token, tokenType, tokenTtl, tmobileId, firstName, scope, userInfoDetails, userInput, ssoSessionId, ssoSessionTtl, uuid, idTokens);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TOKEN) != 0) attributes.add("token");
      if ((initBits & INIT_BIT_SESSION_NUMBER) != 0) attributes.add("session_number");
      if ((initBits & INIT_BIT_REFRESH_TOKEN) != 0) attributes.add("refresh_token");
      if ((initBits & INIT_BIT_TOKEN_TYPE) != 0) attributes.add("tokenType");
      if ((initBits & INIT_BIT_TOKEN_TTL) != 0) attributes.add("tokenTtl");
      if ((initBits & INIT_BIT_TMOBILE_ID) != 0) attributes.add("tmobileId");
      if ((initBits & INIT_BIT_FIRST_NAME) != 0) attributes.add("firstName");
      if ((initBits & INIT_BIT_SCOPE) != 0) attributes.add("scope");
      if ((initBits & INIT_BIT_USER_INFO_DETAILS) != 0) attributes.add("userInfoDetails");
      if ((initBits & INIT_BIT_USER_INPUT) != 0) attributes.add("userInput");
      if ((initBits & INIT_BIT_SSO_SESSION_ID) != 0) attributes.add("ssoSessionId");
      if ((initBits & INIT_BIT_SSO_SESSION_TTL) != 0) attributes.add("ssoSessionTtl");
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_ID_TOKENS) != 0) attributes.add("idTokens");
      return "Cannot build AccessToken, some of required attributes are not set " + attributes;
    }
  }
}
