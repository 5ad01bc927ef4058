package com.valsaro.tmoid.sdk.impl.outbound.rem;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Longs;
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
 * The Rem transaction object, which holds list of their actions objects.
 */
@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
@Generated(from = "RemTransaction", generator = "Immutables")
public final class ImmutableRemTransaction extends RemTransaction {
  public final String sdkId;
  public final String userId;
  public final String clientId;
  public final String transactionId;
  public final String initiatingAction;
  public final long startTime;
  public final long endTime;
  public final String ssoTtlRemaining;
  public final String networkType;
  public final String userJwt;
  public final String userScope;
  public final String userEntitlement;
  public final String status;
  public final String errorCode;
  public final String errorDescription;
  public final ArrayList<RemAction> actions;

  private ImmutableRemTransaction(
      String sdkId,
      String userId,
      String clientId,
      String transactionId,
      String initiatingAction,
      long startTime,
      long endTime,
      String ssoTtlRemaining,
      String networkType,
      String userJwt,
      String userScope,
      String userEntitlement,
      String status,
      String errorCode,
      String errorDescription,
      ArrayList<RemAction> actions) {
    this.sdkId = sdkId;
    this.userId = userId;
    this.clientId = clientId;
    this.transactionId = transactionId;
    this.initiatingAction = initiatingAction;
    this.startTime = startTime;
    this.endTime = endTime;
    this.ssoTtlRemaining = ssoTtlRemaining;
    this.networkType = networkType;
    this.userJwt = userJwt;
    this.userScope = userScope;
    this.userEntitlement = userEntitlement;
    this.status = status;
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
    this.actions = actions;
  }

  @Override
  public String sdkId() {
    return sdkId;
  }

  @Override
  public String userId() {
    return userId;
  }

  @Override
  public String clientId() {
    return clientId;
  }

  @Override
  public String transactionId() {
    return transactionId;
  }

  @Override
  public String initiatingAction() {
    return initiatingAction;
  }

  /**
   * @return The value of the {@code startTime} attribute
   */
  @Override
  public long startTime() {
    return startTime;
  }

  @Override
  public long endTime() {
    return endTime;
  }

  @Override
  public String ssoTtlRemaining() {
    return ssoTtlRemaining;
  }

  @Override
  public String networkType() {
    return networkType;
  }

  @Override
  public String userJwt() {
    return userJwt;
  }

  @Override
  public String userScope() {
    return userScope;
  }

  @Override
  public String userEntitlement() {
    return userEntitlement;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public String errorCode() {
    return errorCode;
  }

  @Override
  public String errorDescription() {
    return errorDescription;
  }

  @Override
  public ArrayList<RemAction> actions() {
    return actions;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#sdkId() sdkId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sdkId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withSdkId(String value) {
    String newValue = Preconditions.checkNotNull(value, "sdkId");
    if (this.sdkId.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        newValue,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#userId() userId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withUserId(String value) {
    String newValue = Preconditions.checkNotNull(value, "userId");
    if (this.userId.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        newValue,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#clientId() clientId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for clientId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withClientId(String value) {
    String newValue = Preconditions.checkNotNull(value, "clientId");
    if (this.clientId.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        newValue,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#transactionId() transactionId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transactionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withTransactionId(String value) {
    String newValue = Preconditions.checkNotNull(value, "transactionId");
    if (this.transactionId.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        newValue,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#initiatingAction() initiatingAction} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for initiatingAction
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withInitiatingAction(String value) {
    String newValue = Preconditions.checkNotNull(value, "initiatingAction");
    if (this.initiatingAction.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        newValue,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#startTime() startTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withStartTime(long value) {
    if (this.startTime == value) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        value,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#endTime() endTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for endTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withEndTime(long value) {
    if (this.endTime == value) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        value,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#ssoTtlRemaining() ssoTtlRemaining} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ssoTtlRemaining
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withSsoTtlRemaining(String value) {
    String newValue = Preconditions.checkNotNull(value, "ssoTtlRemaining");
    if (this.ssoTtlRemaining.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        newValue,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#networkType() networkType} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for networkType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withNetworkType(String value) {
    String newValue = Preconditions.checkNotNull(value, "networkType");
    if (this.networkType.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        newValue,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#userJwt() userJwt} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userJwt
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withUserJwt(String value) {
    String newValue = Preconditions.checkNotNull(value, "userJwt");
    if (this.userJwt.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        newValue,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#userScope() userScope} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userScope
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withUserScope(String value) {
    String newValue = Preconditions.checkNotNull(value, "userScope");
    if (this.userScope.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        newValue,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#userEntitlement() userEntitlement} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for userEntitlement
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withUserEntitlement(String value) {
    String newValue = Preconditions.checkNotNull(value, "userEntitlement");
    if (this.userEntitlement.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        newValue,
        this.status,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#status() status} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withStatus(String value) {
    String newValue = Preconditions.checkNotNull(value, "status");
    if (this.status.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        newValue,
        this.errorCode,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#errorCode() errorCode} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for errorCode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withErrorCode(String value) {
    String newValue = Preconditions.checkNotNull(value, "errorCode");
    if (this.errorCode.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        newValue,
        this.errorDescription,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#errorDescription() errorDescription} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for errorDescription
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withErrorDescription(String value) {
    String newValue = Preconditions.checkNotNull(value, "errorDescription");
    if (this.errorDescription.equals(newValue)) return this;
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        newValue,
        this.actions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RemTransaction#actions() actions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for actions
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRemTransaction withActions(ArrayList<RemAction> value) {
    if (this.actions == value) return this;
    ArrayList<RemAction> newValue = Preconditions.checkNotNull(value, "actions");
    return new ImmutableRemTransaction(
        this.sdkId,
        this.userId,
        this.clientId,
        this.transactionId,
        this.initiatingAction,
        this.startTime,
        this.endTime,
        this.ssoTtlRemaining,
        this.networkType,
        this.userJwt,
        this.userScope,
        this.userEntitlement,
        this.status,
        this.errorCode,
        this.errorDescription,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRemTransaction} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRemTransaction
        && equalTo((ImmutableRemTransaction) another);
  }

  private boolean equalTo(ImmutableRemTransaction another) {
    return sdkId.equals(another.sdkId)
        && userId.equals(another.userId)
        && clientId.equals(another.clientId)
        && transactionId.equals(another.transactionId)
        && initiatingAction.equals(another.initiatingAction)
        && startTime == another.startTime
        && endTime == another.endTime
        && ssoTtlRemaining.equals(another.ssoTtlRemaining)
        && networkType.equals(another.networkType)
        && userJwt.equals(another.userJwt)
        && userScope.equals(another.userScope)
        && userEntitlement.equals(another.userEntitlement)
        && status.equals(another.status)
        && errorCode.equals(another.errorCode)
        && errorDescription.equals(another.errorDescription)
        && actions.equals(another.actions);
  }

  /**
   * Computes a hash code from attributes: {@code sdkId}, {@code userId}, {@code clientId}, {@code transactionId}, {@code initiatingAction}, {@code startTime}, {@code endTime}, {@code ssoTtlRemaining}, {@code networkType}, {@code userJwt}, {@code userScope}, {@code userEntitlement}, {@code status}, {@code errorCode}, {@code errorDescription}, {@code actions}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sdkId.hashCode();
    h += (h << 5) + userId.hashCode();
    h += (h << 5) + clientId.hashCode();
    h += (h << 5) + transactionId.hashCode();
    h += (h << 5) + initiatingAction.hashCode();
    h += (h << 5) + Longs.hashCode(startTime);
    h += (h << 5) + Longs.hashCode(endTime);
    h += (h << 5) + ssoTtlRemaining.hashCode();
    h += (h << 5) + networkType.hashCode();
    h += (h << 5) + userJwt.hashCode();
    h += (h << 5) + userScope.hashCode();
    h += (h << 5) + userEntitlement.hashCode();
    h += (h << 5) + status.hashCode();
    h += (h << 5) + errorCode.hashCode();
    h += (h << 5) + errorDescription.hashCode();
    h += (h << 5) + actions.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RemTransaction} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RemTransaction")
        .omitNullValues()
        .add("sdkId", sdkId)
        .add("userId", userId)
        .add("clientId", clientId)
        .add("transactionId", transactionId)
        .add("initiatingAction", initiatingAction)
        .add("startTime", startTime)
        .add("endTime", endTime)
        .add("ssoTtlRemaining", ssoTtlRemaining)
        .add("networkType", networkType)
        .add("userJwt", userJwt)
        .add("userScope", userScope)
        .add("userEntitlement", userEntitlement)
        .add("status", status)
        .add("errorCode", errorCode)
        .add("errorDescription", errorDescription)
        .add("actions", actions)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link RemTransaction} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RemTransaction instance
   */
  public static ImmutableRemTransaction copyOf(RemTransaction instance) {
    if (instance instanceof ImmutableRemTransaction) {
      return (ImmutableRemTransaction) instance;
    }
    return ImmutableRemTransaction.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRemTransaction ImmutableRemTransaction}.
   * <pre>
   * ImmutableRemTransaction.builder()
   *    .sdkId(String) // required {@link RemTransaction#sdkId() sdkId}
   *    .userId(String) // required {@link RemTransaction#userId() userId}
   *    .clientId(String) // required {@link RemTransaction#clientId() clientId}
   *    .transactionId(String) // required {@link RemTransaction#transactionId() transactionId}
   *    .initiatingAction(String) // required {@link RemTransaction#initiatingAction() initiatingAction}
   *    .startTime(long) // required {@link RemTransaction#startTime() startTime}
   *    .endTime(long) // required {@link RemTransaction#endTime() endTime}
   *    .ssoTtlRemaining(String) // required {@link RemTransaction#ssoTtlRemaining() ssoTtlRemaining}
   *    .networkType(String) // required {@link RemTransaction#networkType() networkType}
   *    .userJwt(String) // required {@link RemTransaction#userJwt() userJwt}
   *    .userScope(String) // required {@link RemTransaction#userScope() userScope}
   *    .userEntitlement(String) // required {@link RemTransaction#userEntitlement() userEntitlement}
   *    .status(String) // required {@link RemTransaction#status() status}
   *    .errorCode(String) // required {@link RemTransaction#errorCode() errorCode}
   *    .errorDescription(String) // required {@link RemTransaction#errorDescription() errorDescription}
   *    .actions(ArrayList&lt;RemAction&gt;) // required {@link RemTransaction#actions() actions}
   *    .build();
   * </pre>
   * @return A new ImmutableRemTransaction builder
   */
  public static ImmutableRemTransaction.Builder builder() {
    return new ImmutableRemTransaction.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRemTransaction ImmutableRemTransaction}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RemTransaction", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    public static final long INIT_BIT_SDK_ID = 0x1L;
    public static final long INIT_BIT_USER_ID = 0x2L;
    public static final long INIT_BIT_CLIENT_ID = 0x4L;
    public static final long INIT_BIT_TRANSACTION_ID = 0x8L;
    public static final long INIT_BIT_INITIATING_ACTION = 0x10L;
    public static final long INIT_BIT_START_TIME = 0x20L;
    public static final long INIT_BIT_END_TIME = 0x40L;
    public static final long INIT_BIT_SSO_TTL_REMAINING = 0x80L;
    public static final long INIT_BIT_NETWORK_TYPE = 0x100L;
    public static final long INIT_BIT_USER_JWT = 0x200L;
    public static final long INIT_BIT_USER_SCOPE = 0x400L;
    public static final long INIT_BIT_USER_ENTITLEMENT = 0x800L;
    public static final long INIT_BIT_STATUS = 0x1000L;
    public static final long INIT_BIT_ERROR_CODE = 0x2000L;
    public static final long INIT_BIT_ERROR_DESCRIPTION = 0x4000L;
    public static final long INIT_BIT_ACTIONS = 0x8000L;
    public long initBits = 0xffffL;

    public @Nullable String sdkId;
    public @Nullable String userId;
    public @Nullable String clientId;
    public @Nullable String transactionId;
    public @Nullable String initiatingAction;
    public long startTime;
    public long endTime;
    public @Nullable String ssoTtlRemaining;
    public @Nullable String networkType;
    public @Nullable String userJwt;
    public @Nullable String userScope;
    public @Nullable String userEntitlement;
    public @Nullable String status;
    public @Nullable String errorCode;
    public @Nullable String errorDescription;
    public @Nullable ArrayList<RemAction> actions;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RemTransaction} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(RemTransaction instance) {
      Preconditions.checkNotNull(instance, "instance");
      sdkId(instance.sdkId());
      userId(instance.userId());
      clientId(instance.clientId());
      transactionId(instance.transactionId());
      initiatingAction(instance.initiatingAction());
      startTime(instance.startTime());
      endTime(instance.endTime());
      ssoTtlRemaining(instance.ssoTtlRemaining());
      networkType(instance.networkType());
      userJwt(instance.userJwt());
      userScope(instance.userScope());
      userEntitlement(instance.userEntitlement());
      status(instance.status());
      errorCode(instance.errorCode());
      errorDescription(instance.errorDescription());
      actions(instance.actions());
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#sdkId() sdkId} attribute.
     * @param sdkId The value for sdkId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder sdkId(String sdkId) {
      this.sdkId = Preconditions.checkNotNull(sdkId, "sdkId");
      initBits &= ~INIT_BIT_SDK_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#userId() userId} attribute.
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
     * Initializes the value for the {@link RemTransaction#clientId() clientId} attribute.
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
     * Initializes the value for the {@link RemTransaction#transactionId() transactionId} attribute.
     * @param transactionId The value for transactionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder transactionId(String transactionId) {
      this.transactionId = Preconditions.checkNotNull(transactionId, "transactionId");
      initBits &= ~INIT_BIT_TRANSACTION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#initiatingAction() initiatingAction} attribute.
     * @param initiatingAction The value for initiatingAction 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder initiatingAction(String initiatingAction) {
      this.initiatingAction = Preconditions.checkNotNull(initiatingAction, "initiatingAction");
      initBits &= ~INIT_BIT_INITIATING_ACTION;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#startTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder startTime(long startTime) {
      this.startTime = startTime;
      initBits &= ~INIT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#endTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder endTime(long endTime) {
      this.endTime = endTime;
      initBits &= ~INIT_BIT_END_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#ssoTtlRemaining() ssoTtlRemaining} attribute.
     * @param ssoTtlRemaining The value for ssoTtlRemaining 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder ssoTtlRemaining(String ssoTtlRemaining) {
      this.ssoTtlRemaining = Preconditions.checkNotNull(ssoTtlRemaining, "ssoTtlRemaining");
      initBits &= ~INIT_BIT_SSO_TTL_REMAINING;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#networkType() networkType} attribute.
     * @param networkType The value for networkType 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder networkType(String networkType) {
      this.networkType = Preconditions.checkNotNull(networkType, "networkType");
      initBits &= ~INIT_BIT_NETWORK_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#userJwt() userJwt} attribute.
     * @param userJwt The value for userJwt 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder userJwt(String userJwt) {
      this.userJwt = Preconditions.checkNotNull(userJwt, "userJwt");
      initBits &= ~INIT_BIT_USER_JWT;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#userScope() userScope} attribute.
     * @param userScope The value for userScope 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder userScope(String userScope) {
      this.userScope = Preconditions.checkNotNull(userScope, "userScope");
      initBits &= ~INIT_BIT_USER_SCOPE;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#userEntitlement() userEntitlement} attribute.
     * @param userEntitlement The value for userEntitlement 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder userEntitlement(String userEntitlement) {
      this.userEntitlement = Preconditions.checkNotNull(userEntitlement, "userEntitlement");
      initBits &= ~INIT_BIT_USER_ENTITLEMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#status() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder status(String status) {
      this.status = Preconditions.checkNotNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#errorCode() errorCode} attribute.
     * @param errorCode The value for errorCode 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errorCode(String errorCode) {
      this.errorCode = Preconditions.checkNotNull(errorCode, "errorCode");
      initBits &= ~INIT_BIT_ERROR_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#errorDescription() errorDescription} attribute.
     * @param errorDescription The value for errorDescription 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errorDescription(String errorDescription) {
      this.errorDescription = Preconditions.checkNotNull(errorDescription, "errorDescription");
      initBits &= ~INIT_BIT_ERROR_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link RemTransaction#actions() actions} attribute.
     * @param actions The value for actions 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder actions(ArrayList<RemAction> actions) {
      this.actions = Preconditions.checkNotNull(actions, "actions");
      initBits &= ~INIT_BIT_ACTIONS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRemTransaction ImmutableRemTransaction}.
     * @return An immutable instance of RemTransaction
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRemTransaction build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRemTransaction(
          sdkId,
          userId,
          clientId,
          transactionId,
          initiatingAction,
          startTime,
          endTime,
          ssoTtlRemaining,
          networkType,
          userJwt,
          userScope,
          userEntitlement,
          status,
          errorCode,
          errorDescription,
          actions);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SDK_ID) != 0) attributes.add("sdkId");
      if ((initBits & INIT_BIT_USER_ID) != 0) attributes.add("userId");
      if ((initBits & INIT_BIT_CLIENT_ID) != 0) attributes.add("clientId");
      if ((initBits & INIT_BIT_TRANSACTION_ID) != 0) attributes.add("transactionId");
      if ((initBits & INIT_BIT_INITIATING_ACTION) != 0) attributes.add("initiatingAction");
      if ((initBits & INIT_BIT_START_TIME) != 0) attributes.add("startTime");
      if ((initBits & INIT_BIT_END_TIME) != 0) attributes.add("endTime");
      if ((initBits & INIT_BIT_SSO_TTL_REMAINING) != 0) attributes.add("ssoTtlRemaining");
      if ((initBits & INIT_BIT_NETWORK_TYPE) != 0) attributes.add("networkType");
      if ((initBits & INIT_BIT_USER_JWT) != 0) attributes.add("userJwt");
      if ((initBits & INIT_BIT_USER_SCOPE) != 0) attributes.add("userScope");
      if ((initBits & INIT_BIT_USER_ENTITLEMENT) != 0) attributes.add("userEntitlement");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      if ((initBits & INIT_BIT_ERROR_CODE) != 0) attributes.add("errorCode");
      if ((initBits & INIT_BIT_ERROR_DESCRIPTION) != 0) attributes.add("errorDescription");
      if ((initBits & INIT_BIT_ACTIONS) != 0) attributes.add("actions");
      return "Cannot build RemTransaction, some of required attributes are not set " + attributes;
    }
  }
}
