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

@Generated(from = "UserInfo", generator = "Immutables")
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
public final class ImmutableUserInfo extends UserInfo {
  public final String firstName;
  public final boolean isBioEnabled;
  public final boolean isBioRegistered;
  public final boolean keepMeLoggedIn;
  public final String userId;
  public final String clientId;
  public final boolean isPrimaryUser;
  public final String transId;
  public final boolean needsBioChangedEmail;
  public final boolean bioUpdateEmail;
  public final String msisdn;
  public final String email;
  public final String displayType;
  public final boolean logoutFlag;

  private ImmutableUserInfo(
      String firstName,
      boolean isBioEnabled,
      boolean isBioRegistered,
      boolean keepMeLoggedIn,
      String userId,
      String clientId,
      boolean isPrimaryUser,
      String transId,
      boolean needsBioChangedEmail,
      boolean bioUpdateEmail,
      String msisdn,
      String email,
      String displayType,
      boolean logoutFlag) {
    this.firstName = firstName;
    this.isBioEnabled = isBioEnabled;
    this.isBioRegistered = isBioRegistered;
    this.keepMeLoggedIn = keepMeLoggedIn;
    this.userId = userId;
    this.clientId = clientId;
    this.isPrimaryUser = isPrimaryUser;
    this.transId = transId;
    this.needsBioChangedEmail = needsBioChangedEmail;
    this.bioUpdateEmail = bioUpdateEmail;
    this.msisdn = msisdn;
    this.email = email;
    this.displayType = displayType;
    this.logoutFlag = logoutFlag;
  }

  /**
   * @return The value of the {@code firstName} attribute
   */
  @Override
  public String firstName() {
    return firstName;
  }

  /**
   * @return The value of the {@code isBioEnabled} attribute
   */
  @Override
  public boolean isBioEnabled() {
    return isBioEnabled;
  }

  /**
   * @return The value of the {@code isBioRegistered} attribute
   */
  @Override
  public boolean isBioRegistered() {
    return isBioRegistered;
  }

  /**
   * @return The value of the {@code keepMeLoggedIn} attribute
   */
  @Override
  public boolean keepMeLoggedIn() {
    return keepMeLoggedIn;
  }

  /**
   * @return The value of the {@code userId} attribute
   */
  @Override
  public String userId() {
    return userId;
  }

  /**
   * @return The value of the {@code clientId} attribute
   */
  @Override
  public String clientId() {
    return clientId;
  }

  /**
   * @return The value of the {@code isPrimaryUser} attribute
   */
  @Override
  public boolean isPrimaryUser() {
    return isPrimaryUser;
  }

  /**
   * @return The value of the {@code transId} attribute
   */
  @Override
  public String transId() {
    return transId;
  }

  /**
   * @return The value of the {@code needsBioChangedEmail} attribute
   */
  @Override
  public boolean needsBioChangedEmail() {
    return needsBioChangedEmail;
  }

  /**
   * @return The value of the {@code bioUpdateEmail} attribute
   */
  @Override
  public boolean bioUpdateEmail() {
    return bioUpdateEmail;
  }

  /**
   * @return The value of the {@code msisdn} attribute
   */
  @Override
  public String msisdn() {
    return msisdn;
  }

  /**
   * @return The value of the {@code email} attribute
   */
  @Override
  public String email() {
    return email;
  }

  /**
   * @return The value of the {@code displayType} attribute
   */
  @Override
  public String displayType() {
    return displayType;
  }

  /**
   * @return The value of the {@code logoutFlag} attribute
   */
  @Override
  public boolean logoutFlag() {
    return logoutFlag;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#firstName() firstName} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for firstName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withFirstName(String value) {
    String newValue = Preconditions.checkNotNull(value, "firstName");
    if (this.firstName.equals(newValue)) return this;
    return new ImmutableUserInfo(
        newValue,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#isBioEnabled() isBioEnabled} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isBioEnabled
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withIsBioEnabled(boolean value) {
    if (this.isBioEnabled == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        value,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#isBioRegistered() isBioRegistered} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isBioRegistered
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withIsBioRegistered(boolean value) {
    if (this.isBioRegistered == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        value,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#keepMeLoggedIn() keepMeLoggedIn} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for keepMeLoggedIn
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withKeepMeLoggedIn(boolean value) {
    if (this.keepMeLoggedIn == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        value,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#userId() userId} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withUserId(String value) {
    String newValue = Preconditions.checkNotNull(value, "userId");
    if (this.userId.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        newValue,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#clientId() clientId} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for clientId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withClientId(String value) {
    String newValue = Preconditions.checkNotNull(value, "clientId");
    if (this.clientId.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        newValue,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#isPrimaryUser() isPrimaryUser} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isPrimaryUser
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withIsPrimaryUser(boolean value) {
    if (this.isPrimaryUser == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        value,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#transId() transId} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withTransId(String value) {
    String newValue = Preconditions.checkNotNull(value, "transId");
    if (this.transId.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        newValue,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#needsBioChangedEmail() needsBioChangedEmail} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for needsBioChangedEmail
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withNeedsBioChangedEmail(boolean value) {
    if (this.needsBioChangedEmail == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        value,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#bioUpdateEmail() bioUpdateEmail} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for bioUpdateEmail
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withBioUpdateEmail(boolean value) {
    if (this.bioUpdateEmail == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        value,
        this.msisdn,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#msisdn() msisdn} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for msisdn
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withMsisdn(String value) {
    String newValue = Preconditions.checkNotNull(value, "msisdn");
    if (this.msisdn.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        newValue,
        this.email,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#email() email} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for email
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withEmail(String value) {
    String newValue = Preconditions.checkNotNull(value, "email");
    if (this.email.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        newValue,
        this.displayType,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#displayType() displayType} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for displayType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withDisplayType(String value) {
    String newValue = Preconditions.checkNotNull(value, "displayType");
    if (this.displayType.equals(newValue)) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        newValue,
        this.logoutFlag);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UserInfo#logoutFlag() logoutFlag} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for logoutFlag
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUserInfo withLogoutFlag(boolean value) {
    if (this.logoutFlag == value) return this;
    return new ImmutableUserInfo(
        this.firstName,
        this.isBioEnabled,
        this.isBioRegistered,
        this.keepMeLoggedIn,
        this.userId,
        this.clientId,
        this.isPrimaryUser,
        this.transId,
        this.needsBioChangedEmail,
        this.bioUpdateEmail,
        this.msisdn,
        this.email,
        this.displayType,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUserInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUserInfo
        && equalTo((ImmutableUserInfo) another);
  }

  private boolean equalTo(ImmutableUserInfo another) {
    return firstName.equals(another.firstName)
        && isBioEnabled == another.isBioEnabled
        && isBioRegistered == another.isBioRegistered
        && keepMeLoggedIn == another.keepMeLoggedIn
        && userId.equals(another.userId)
        && clientId.equals(another.clientId)
        && isPrimaryUser == another.isPrimaryUser
        && transId.equals(another.transId)
        && needsBioChangedEmail == another.needsBioChangedEmail
        && bioUpdateEmail == another.bioUpdateEmail
        && msisdn.equals(another.msisdn)
        && email.equals(another.email)
        && displayType.equals(another.displayType)
        && logoutFlag == another.logoutFlag;
  }

  /**
   * Computes a hash code from attributes: {@code firstName}, {@code isBioEnabled}, {@code isBioRegistered}, {@code keepMeLoggedIn}, {@code userId}, {@code clientId}, {@code isPrimaryUser}, {@code transId}, {@code needsBioChangedEmail}, {@code bioUpdateEmail}, {@code msisdn}, {@code email}, {@code displayType}, {@code logoutFlag}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + firstName.hashCode();
    h += (h << 5) + Booleans.hashCode(isBioEnabled);
    h += (h << 5) + Booleans.hashCode(isBioRegistered);
    h += (h << 5) + Booleans.hashCode(keepMeLoggedIn);
    h += (h << 5) + userId.hashCode();
    h += (h << 5) + clientId.hashCode();
    h += (h << 5) + Booleans.hashCode(isPrimaryUser);
    h += (h << 5) + transId.hashCode();
    h += (h << 5) + Booleans.hashCode(needsBioChangedEmail);
    h += (h << 5) + Booleans.hashCode(bioUpdateEmail);
    h += (h << 5) + msisdn.hashCode();
    h += (h << 5) + email.hashCode();
    h += (h << 5) + displayType.hashCode();
    h += (h << 5) + Booleans.hashCode(logoutFlag);
    return h;
  }

  /**
   * Prints the immutable value {@code UserInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("UserInfo")
        .omitNullValues()
        .add("firstName", firstName)
        .add("isBioEnabled", isBioEnabled)
        .add("isBioRegistered", isBioRegistered)
        .add("keepMeLoggedIn", keepMeLoggedIn)
        .add("userId", userId)
        .add("clientId", clientId)
        .add("isPrimaryUser", isPrimaryUser)
        .add("transId", transId)
        .add("needsBioChangedEmail", needsBioChangedEmail)
        .add("bioUpdateEmail", bioUpdateEmail)
        .add("msisdn", msisdn)
        .add("email", email)
        .add("displayType", displayType)
        .add("logoutFlag", logoutFlag)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UserInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UserInfo instance
   */
  public static ImmutableUserInfo copyOf(UserInfo instance) {
    if (instance instanceof ImmutableUserInfo) {
      return (ImmutableUserInfo) instance;
    }
    return ImmutableUserInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUserInfo ImmutableUserInfo}.
   * <pre>
   * ImmutableUserInfo.builder()
   *    .firstName(String) // required {@link UserInfo#firstName() firstName}
   *    .isBioEnabled(boolean) // required {@link UserInfo#isBioEnabled() isBioEnabled}
   *    .isBioRegistered(boolean) // required {@link UserInfo#isBioRegistered() isBioRegistered}
   *    .keepMeLoggedIn(boolean) // required {@link UserInfo#keepMeLoggedIn() keepMeLoggedIn}
   *    .userId(String) // required {@link UserInfo#userId() userId}
   *    .clientId(String) // required {@link UserInfo#clientId() clientId}
   *    .isPrimaryUser(boolean) // required {@link UserInfo#isPrimaryUser() isPrimaryUser}
   *    .transId(String) // required {@link UserInfo#transId() transId}
   *    .needsBioChangedEmail(boolean) // required {@link UserInfo#needsBioChangedEmail() needsBioChangedEmail}
   *    .bioUpdateEmail(boolean) // required {@link UserInfo#bioUpdateEmail() bioUpdateEmail}
   *    .msisdn(String) // required {@link UserInfo#msisdn() msisdn}
   *    .email(String) // required {@link UserInfo#email() email}
   *    .displayType(String) // required {@link UserInfo#displayType() displayType}
   *    .logoutFlag(boolean) // required {@link UserInfo#logoutFlag() logoutFlag}
   *    .build();
   * </pre>
   * @return A new ImmutableUserInfo builder
   */
  public static ImmutableUserInfo.Builder builder() {
    return new ImmutableUserInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUserInfo ImmutableUserInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "UserInfo", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    public static final long INIT_BIT_FIRST_NAME = 0x1L;
    public static final long INIT_BIT_IS_BIO_ENABLED = 0x2L;
    public static final long INIT_BIT_IS_BIO_REGISTERED = 0x4L;
    public static final long INIT_BIT_KEEP_ME_LOGGED_IN = 0x8L;
    public static final long INIT_BIT_USER_ID = 0x10L;
    public static final long INIT_BIT_CLIENT_ID = 0x20L;
    public static final long INIT_BIT_IS_PRIMARY_USER = 0x40L;
    public static final long INIT_BIT_TRANS_ID = 0x80L;
    public static final long INIT_BIT_NEEDS_BIO_CHANGED_EMAIL = 0x100L;
    public static final long INIT_BIT_BIO_UPDATE_EMAIL = 0x200L;
    public static final long INIT_BIT_MSISDN = 0x400L;
    public static final long INIT_BIT_EMAIL = 0x800L;
    public static final long INIT_BIT_DISPLAY_TYPE = 0x1000L;
    public static final long INIT_BIT_LOGOUT_FLAG = 0x2000L;
    public long initBits = 0x3fffL;

    public @Nullable String firstName;
    public boolean isBioEnabled;
    public boolean isBioRegistered;
    public boolean keepMeLoggedIn;
    public @Nullable String userId;
    public @Nullable String clientId;
    public boolean isPrimaryUser;
    public @Nullable String transId;
    public boolean needsBioChangedEmail;
    public boolean bioUpdateEmail;
    public @Nullable String msisdn;
    public @Nullable String email;
    public @Nullable String displayType;
    public boolean logoutFlag;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UserInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(UserInfo instance) {
      Preconditions.checkNotNull(instance, "instance");
      firstName(instance.firstName());
      isBioEnabled(instance.isBioEnabled());
      isBioRegistered(instance.isBioRegistered());
      keepMeLoggedIn(instance.keepMeLoggedIn());
      userId(instance.userId());
      clientId(instance.clientId());
      isPrimaryUser(instance.isPrimaryUser());
      transId(instance.transId());
      needsBioChangedEmail(instance.needsBioChangedEmail());
      bioUpdateEmail(instance.bioUpdateEmail());
      msisdn(instance.msisdn());
      email(instance.email());
      displayType(instance.displayType());
      logoutFlag(instance.logoutFlag());
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#firstName() firstName} attribute.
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
     * Initializes the value for the {@link UserInfo#isBioEnabled() isBioEnabled} attribute.
     * @param isBioEnabled The value for isBioEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isBioEnabled(boolean isBioEnabled) {
      this.isBioEnabled = isBioEnabled;
      initBits &= ~INIT_BIT_IS_BIO_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#isBioRegistered() isBioRegistered} attribute.
     * @param isBioRegistered The value for isBioRegistered 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isBioRegistered(boolean isBioRegistered) {
      this.isBioRegistered = isBioRegistered;
      initBits &= ~INIT_BIT_IS_BIO_REGISTERED;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#keepMeLoggedIn() keepMeLoggedIn} attribute.
     * @param keepMeLoggedIn The value for keepMeLoggedIn 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder keepMeLoggedIn(boolean keepMeLoggedIn) {
      this.keepMeLoggedIn = keepMeLoggedIn;
      initBits &= ~INIT_BIT_KEEP_ME_LOGGED_IN;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#userId() userId} attribute.
     * @param userId The value for userId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder userId(String userId) {
      this.userId = Preconditions.checkNotNull(userId, "userId");
      initBits &= ~INIT_BIT_USER_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#clientId() clientId} attribute.
     * @param clientId The value for clientId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder clientId(String clientId) {
      this.clientId = Preconditions.checkNotNull(clientId, "clientId");
      initBits &= ~INIT_BIT_CLIENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#isPrimaryUser() isPrimaryUser} attribute.
     * @param isPrimaryUser The value for isPrimaryUser 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder isPrimaryUser(boolean isPrimaryUser) {
      this.isPrimaryUser = isPrimaryUser;
      initBits &= ~INIT_BIT_IS_PRIMARY_USER;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#transId() transId} attribute.
     * @param transId The value for transId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder transId(String transId) {
      this.transId = Preconditions.checkNotNull(transId, "transId");
      initBits &= ~INIT_BIT_TRANS_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#needsBioChangedEmail() needsBioChangedEmail} attribute.
     * @param needsBioChangedEmail The value for needsBioChangedEmail 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder needsBioChangedEmail(boolean needsBioChangedEmail) {
      this.needsBioChangedEmail = needsBioChangedEmail;
      initBits &= ~INIT_BIT_NEEDS_BIO_CHANGED_EMAIL;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#bioUpdateEmail() bioUpdateEmail} attribute.
     * @param bioUpdateEmail The value for bioUpdateEmail 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder bioUpdateEmail(boolean bioUpdateEmail) {
      this.bioUpdateEmail = bioUpdateEmail;
      initBits &= ~INIT_BIT_BIO_UPDATE_EMAIL;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#msisdn() msisdn} attribute.
     * @param msisdn The value for msisdn 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder msisdn(String msisdn) {
      this.msisdn = Preconditions.checkNotNull(msisdn, "msisdn");
      initBits &= ~INIT_BIT_MSISDN;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#email() email} attribute.
     * @param email The value for email 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder email(String email) {
      this.email = Preconditions.checkNotNull(email, "email");
      initBits &= ~INIT_BIT_EMAIL;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#displayType() displayType} attribute.
     * @param displayType The value for displayType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder displayType(String displayType) {
      this.displayType = Preconditions.checkNotNull(displayType, "displayType");
      initBits &= ~INIT_BIT_DISPLAY_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link UserInfo#logoutFlag() logoutFlag} attribute.
     * @param logoutFlag The value for logoutFlag 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder logoutFlag(boolean logoutFlag) {
      this.logoutFlag = logoutFlag;
      initBits &= ~INIT_BIT_LOGOUT_FLAG;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUserInfo ImmutableUserInfo}.
     * @return An immutable instance of UserInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUserInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUserInfo(
          firstName,
          isBioEnabled,
          isBioRegistered,
          keepMeLoggedIn,
          userId,
          clientId,
          isPrimaryUser,
          transId,
          needsBioChangedEmail,
          bioUpdateEmail,
          msisdn,
          email,
          displayType,
          logoutFlag);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FIRST_NAME) != 0) attributes.add("firstName");
      if ((initBits & INIT_BIT_IS_BIO_ENABLED) != 0) attributes.add("isBioEnabled");
      if ((initBits & INIT_BIT_IS_BIO_REGISTERED) != 0) attributes.add("isBioRegistered");
      if ((initBits & INIT_BIT_KEEP_ME_LOGGED_IN) != 0) attributes.add("keepMeLoggedIn");
      if ((initBits & INIT_BIT_USER_ID) != 0) attributes.add("userId");
      if ((initBits & INIT_BIT_CLIENT_ID) != 0) attributes.add("clientId");
      if ((initBits & INIT_BIT_IS_PRIMARY_USER) != 0) attributes.add("isPrimaryUser");
      if ((initBits & INIT_BIT_TRANS_ID) != 0) attributes.add("transId");
      if ((initBits & INIT_BIT_NEEDS_BIO_CHANGED_EMAIL) != 0) attributes.add("needsBioChangedEmail");
      if ((initBits & INIT_BIT_BIO_UPDATE_EMAIL) != 0) attributes.add("bioUpdateEmail");
      if ((initBits & INIT_BIT_MSISDN) != 0) attributes.add("msisdn");
      if ((initBits & INIT_BIT_EMAIL) != 0) attributes.add("email");
      if ((initBits & INIT_BIT_DISPLAY_TYPE) != 0) attributes.add("displayType");
      if ((initBits & INIT_BIT_LOGOUT_FLAG) != 0) attributes.add("logoutFlag");
      return "Cannot build UserInfo, some of required attributes are not set " + attributes;
    }
  }
}
