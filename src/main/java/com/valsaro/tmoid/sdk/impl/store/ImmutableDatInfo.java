package com.valsaro.tmoid.sdk.impl.store;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.valsaro.tmoid.sdk.PushType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "DatInfo", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableDatInfo extends DatInfo {
  public final String fcmId;
  public final String publicKey;
  public final String datToken;
  public final DatType datType;
  public final Status status;
  public final PushType pushType;
  public final String akaToken;
  public final String previousDeviceId;
  public final String currentDeviceId;
  public final boolean saveNetworkDetails;
  public final String initDatPublicKey;
  public final String previousValidDat;

  private ImmutableDatInfo(
      String fcmId,
      String publicKey,
      String datToken,
      DatType datType,
      Status status,
      PushType pushType,
      String akaToken,
      String previousDeviceId,
      String currentDeviceId,
      boolean saveNetworkDetails,
      String initDatPublicKey,
      String previousValidDat) {
    this.fcmId = fcmId;
    this.publicKey = publicKey;
    this.datToken = datToken;
    this.datType = datType;
    this.status = status;
    this.pushType = pushType;
    this.akaToken = akaToken;
    this.previousDeviceId = previousDeviceId;
    this.currentDeviceId = currentDeviceId;
    this.saveNetworkDetails = saveNetworkDetails;
    this.initDatPublicKey = initDatPublicKey;
    this.previousValidDat = previousValidDat;
  }

  /**
   * @return The value of the {@code fcmId} attribute
   */
  @Override
  public String fcmId() {
    return fcmId;
  }

  /**
   * @return The value of the {@code publicKey} attribute
   */
  @Override
  public String publicKey() {
    return publicKey;
  }

  /**
   * @return The value of the {@code datToken} attribute
   */
  @Override
  public String datToken() {
    return datToken;
  }

  /**
   * @return The value of the {@code datType} attribute
   */
  @Override
  public DatType datType() {
    return datType;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @Override
  public Status status() {
    return status;
  }

  /**
   * @return The value of the {@code pushType} attribute
   */
  @Override
  public PushType pushType() {
    return pushType;
  }

  /**
   * @return The value of the {@code akaToken} attribute
   */
  @Override
  public String akaToken() {
    return akaToken;
  }

  /**
   * @return The value of the {@code previousDeviceId} attribute
   */
  @Override
  public String previousDeviceId() {
    return previousDeviceId;
  }

  /**
   * @return The value of the {@code currentDeviceId} attribute
   */
  @Override
  public String currentDeviceId() {
    return currentDeviceId;
  }

  /**
   * @return The value of the {@code saveNetworkDetails} attribute
   */
  @Override
  public boolean saveNetworkDetails() {
    return saveNetworkDetails;
  }

  /**
   * @return The value of the {@code initDatPublicKey} attribute
   */
  @Override
  public String initDatPublicKey() {
    return initDatPublicKey;
  }

  /**
   * @return The value of the {@code previousValidDat} attribute
   */
  @Override
  public String previousValidDat() {
    return previousValidDat;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#fcmId() fcmId} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for fcmId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withFcmId(String value) {
    String newValue = Preconditions.checkNotNull(value, "fcmId");
    if (this.fcmId.equals(newValue)) return this;
    return new ImmutableDatInfo(
        newValue,
        this.publicKey,
        this.datToken,
        this.datType,
        this.status,
        this.pushType,
        this.akaToken,
        this.previousDeviceId,
        this.currentDeviceId,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#publicKey() publicKey} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for publicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withPublicKey(String value) {
    String newValue = Preconditions.checkNotNull(value, "publicKey");
    if (this.publicKey.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        newValue,
        this.datToken,
        this.datType,
        this.status,
        this.pushType,
        this.akaToken,
        this.previousDeviceId,
        this.currentDeviceId,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#datToken() datToken} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for datToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withDatToken(String value) {
    String newValue = Preconditions.checkNotNull(value, "datToken");
    if (this.datToken.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        newValue,
        this.datType,
        this.status,
        this.pushType,
        this.akaToken,
        this.previousDeviceId,
        this.currentDeviceId,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#datType() datType} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for datType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withDatType(DatType value) {
    if (this.datType == value) return this;
    DatType newValue = Preconditions.checkNotNull(value, "datType");
    if (this.datType.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        this.datToken,
        newValue,
        this.status,
        this.pushType,
        this.akaToken,
        this.previousDeviceId,
        this.currentDeviceId,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#status() status} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withStatus(Status value) {
    if (this.status == value) return this;
    Status newValue = Preconditions.checkNotNull(value, "status");
    if (this.status.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        this.datToken,
        this.datType,
        newValue,
        this.pushType,
        this.akaToken,
        this.previousDeviceId,
        this.currentDeviceId,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#pushType() pushType} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for pushType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withPushType(PushType value) {
    if (this.pushType == value) return this;
    PushType newValue = Preconditions.checkNotNull(value, "pushType");
    if (this.pushType.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        this.datToken,
        this.datType,
        this.status,
        newValue,
        this.akaToken,
        this.previousDeviceId,
        this.currentDeviceId,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#akaToken() akaToken} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for akaToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withAkaToken(String value) {
    String newValue = Preconditions.checkNotNull(value, "akaToken");
    if (this.akaToken.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        this.datToken,
        this.datType,
        this.status,
        this.pushType,
        newValue,
        this.previousDeviceId,
        this.currentDeviceId,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#previousDeviceId() previousDeviceId} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for previousDeviceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withPreviousDeviceId(String value) {
    String newValue = Preconditions.checkNotNull(value, "previousDeviceId");
    if (this.previousDeviceId.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        this.datToken,
        this.datType,
        this.status,
        this.pushType,
        this.akaToken,
        newValue,
        this.currentDeviceId,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#currentDeviceId() currentDeviceId} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for currentDeviceId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withCurrentDeviceId(String value) {
    String newValue = Preconditions.checkNotNull(value, "currentDeviceId");
    if (this.currentDeviceId.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        this.datToken,
        this.datType,
        this.status,
        this.pushType,
        this.akaToken,
        this.previousDeviceId,
        newValue,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#saveNetworkDetails() saveNetworkDetails} attribute.
   * A value equality check is used to determine whether to return this or a new instance.
   * @param value A new value for saveNetworkDetails
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withSaveNetworkDetails(boolean value) {
    if (this.saveNetworkDetails == value) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        this.datToken,
        this.datType,
        this.status,
        this.pushType,
        this.akaToken,
        this.previousDeviceId,
        this.currentDeviceId,
        value,
        this.initDatPublicKey,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#initDatPublicKey() initDatPublicKey} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for initDatPublicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withInitDatPublicKey(String value) {
    String newValue = Preconditions.checkNotNull(value, "initDatPublicKey");
    if (this.initDatPublicKey.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        this.datToken,
        this.datType,
        this.status,
        this.pushType,
        this.akaToken,
        this.previousDeviceId,
        this.currentDeviceId,
        this.saveNetworkDetails,
        newValue,
        this.previousValidDat);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DatInfo#previousValidDat() previousValidDat} attribute.
   * A value strict equality check is used to determine whether to return this or a new instance.
   * @param value A new value for previousValidDat
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDatInfo withPreviousValidDat(String value) {
    String newValue = Preconditions.checkNotNull(value, "previousValidDat");
    if (this.previousValidDat.equals(newValue)) return this;
    return new ImmutableDatInfo(
        this.fcmId,
        this.publicKey,
        this.datToken,
        this.datType,
        this.status,
        this.pushType,
        this.akaToken,
        this.previousDeviceId,
        this.currentDeviceId,
        this.saveNetworkDetails,
        this.initDatPublicKey,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDatInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDatInfo
        && equalTo((ImmutableDatInfo) another);
  }

  private boolean equalTo(ImmutableDatInfo another) {
    return fcmId.equals(another.fcmId)
        && publicKey.equals(another.publicKey)
        && datToken.equals(another.datToken)
        && datType.equals(another.datType)
        && status.equals(another.status)
        && pushType.equals(another.pushType)
        && akaToken.equals(another.akaToken)
        && previousDeviceId.equals(another.previousDeviceId)
        && currentDeviceId.equals(another.currentDeviceId)
        && saveNetworkDetails == another.saveNetworkDetails
        && initDatPublicKey.equals(another.initDatPublicKey)
        && previousValidDat.equals(another.previousValidDat);
  }

  /**
   * Computes a hash code from attributes: {@code fcmId}, {@code publicKey}, {@code datToken}, {@code datType}, {@code status}, {@code pushType}, {@code akaToken}, {@code previousDeviceId}, {@code currentDeviceId}, {@code saveNetworkDetails}, {@code initDatPublicKey}, {@code previousValidDat}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + fcmId.hashCode();
    h += (h << 5) + publicKey.hashCode();
    h += (h << 5) + datToken.hashCode();
    h += (h << 5) + datType.hashCode();
    h += (h << 5) + status.hashCode();
    h += (h << 5) + pushType.hashCode();
    h += (h << 5) + akaToken.hashCode();
    h += (h << 5) + previousDeviceId.hashCode();
    h += (h << 5) + currentDeviceId.hashCode();
    h += (h << 5) + Booleans.hashCode(saveNetworkDetails);
    h += (h << 5) + initDatPublicKey.hashCode();
    h += (h << 5) + previousValidDat.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DatInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("DatInfo")
        .omitNullValues()
        .add("fcmId", fcmId)
        .add("publicKey", publicKey)
        .add("datToken", datToken)
        .add("datType", datType)
        .add("status", status)
        .add("pushType", pushType)
        .add("akaToken", akaToken)
        .add("previousDeviceId", previousDeviceId)
        .add("currentDeviceId", currentDeviceId)
        .add("saveNetworkDetails", saveNetworkDetails)
        .add("initDatPublicKey", initDatPublicKey)
        .add("previousValidDat", previousValidDat)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link DatInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DatInfo instance
   */
  public static ImmutableDatInfo copyOf(DatInfo instance) {
    if (instance instanceof ImmutableDatInfo) {
      return (ImmutableDatInfo) instance;
    }
    return ImmutableDatInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDatInfo ImmutableDatInfo}.
   * <pre>
   * ImmutableDatInfo.builder()
   *    .fcmId(String) // required {@link DatInfo#fcmId() fcmId}
   *    .publicKey(String) // required {@link DatInfo#publicKey() publicKey}
   *    .datToken(String) // required {@link DatInfo#datToken() datToken}
   *    .datType(com.valsaro.tmoid.sdk.impl.inbound.dat.DatType) // required {@link DatInfo#datType() datType}
   *    .status(com.valsaro.tmoid.sdk.impl.store.DatInfo.Status) // required {@link DatInfo#status() status}
   *    .pushType(com.valsaro.tmoid.sdk.PushType) // required {@link DatInfo#pushType() pushType}
   *    .akaToken(String) // required {@link DatInfo#akaToken() akaToken}
   *    .previousDeviceId(String) // required {@link DatInfo#previousDeviceId() previousDeviceId}
   *    .currentDeviceId(String) // required {@link DatInfo#currentDeviceId() currentDeviceId}
   *    .saveNetworkDetails(boolean) // required {@link DatInfo#saveNetworkDetails() saveNetworkDetails}
   *    .initDatPublicKey(String) // required {@link DatInfo#initDatPublicKey() initDatPublicKey}
   *    .previousValidDat(String) // required {@link DatInfo#previousValidDat() previousValidDat}
   *    .build();
   * </pre>
   * @return A new ImmutableDatInfo builder
   */
  public static ImmutableDatInfo.Builder builder() {
    return new ImmutableDatInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDatInfo ImmutableDatInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "DatInfo", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    public static final long INIT_BIT_FCM_ID = 0x1L;
    public static final long INIT_BIT_PUBLIC_KEY = 0x2L;
    public static final long INIT_BIT_DAT_TOKEN = 0x4L;
    public static final long INIT_BIT_DAT_TYPE = 0x8L;
    public static final long INIT_BIT_STATUS = 0x10L;
    public static final long INIT_BIT_PUSH_TYPE = 0x20L;
    public static final long INIT_BIT_AKA_TOKEN = 0x40L;
    public static final long INIT_BIT_PREVIOUS_DEVICE_ID = 0x80L;
    public static final long INIT_BIT_CURRENT_DEVICE_ID = 0x100L;
    public static final long INIT_BIT_SAVE_NETWORK_DETAILS = 0x200L;
    public static final long INIT_BIT_INIT_DAT_PUBLIC_KEY = 0x400L;
    public static final long INIT_BIT_PREVIOUS_VALID_DAT = 0x800L;
    public long initBits = 0xfffL;

    @Nullable public String fcmId;
    @Nullable public String publicKey;
    @Nullable public String datToken;
    @Nullable public DatType datType;
    @Nullable public Status status;
    @Nullable public PushType pushType;
    @Nullable public String akaToken;
    @Nullable public String previousDeviceId;
    @Nullable public String currentDeviceId;
    public boolean saveNetworkDetails;
    @Nullable public String initDatPublicKey;
    @Nullable public String previousValidDat;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DatInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder from(DatInfo instance) {
      Preconditions.checkNotNull(instance, "instance");
      fcmId(instance.fcmId());
      publicKey(instance.publicKey());
      datToken(instance.datToken());
      datType(instance.datType());
      status(instance.status());
      pushType(instance.pushType());
      akaToken(instance.akaToken());
      previousDeviceId(instance.previousDeviceId());
      currentDeviceId(instance.currentDeviceId());
      saveNetworkDetails(instance.saveNetworkDetails());
      initDatPublicKey(instance.initDatPublicKey());
      previousValidDat(instance.previousValidDat());
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#fcmId() fcmId} attribute.
     * @param fcmId The value for fcmId 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder fcmId(String fcmId) {
      this.fcmId = Preconditions.checkNotNull(fcmId, "fcmId");
      initBits &= ~INIT_BIT_FCM_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#publicKey() publicKey} attribute.
     * @param publicKey The value for publicKey 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder publicKey(String publicKey) {
      this.publicKey = Preconditions.checkNotNull(publicKey, "publicKey");
      initBits &= ~INIT_BIT_PUBLIC_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#datToken() datToken} attribute.
     * @param datToken The value for datToken 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder datToken(String datToken) {
      this.datToken = Preconditions.checkNotNull(datToken, "datToken");
      initBits &= ~INIT_BIT_DAT_TOKEN;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#datType() datType} attribute.
     * @param datType The value for datType 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder datType(DatType datType) {
      this.datType = Preconditions.checkNotNull(datType, "datType");
      initBits &= ~INIT_BIT_DAT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#status() status} attribute.
     * @param status The value for status 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder status(Status status) {
      this.status = Preconditions.checkNotNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#pushType() pushType} attribute.
     * @param pushType The value for pushType 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder pushType(PushType pushType) {
      this.pushType = Preconditions.checkNotNull(pushType, "pushType");
      initBits &= ~INIT_BIT_PUSH_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#akaToken() akaToken} attribute.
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
     * Initializes the value for the {@link DatInfo#previousDeviceId() previousDeviceId} attribute.
     * @param previousDeviceId The value for previousDeviceId 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder previousDeviceId(String previousDeviceId) {
      this.previousDeviceId = Preconditions.checkNotNull(previousDeviceId, "previousDeviceId");
      initBits &= ~INIT_BIT_PREVIOUS_DEVICE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#currentDeviceId() currentDeviceId} attribute.
     * @param currentDeviceId The value for currentDeviceId 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder currentDeviceId(String currentDeviceId) {
      this.currentDeviceId = Preconditions.checkNotNull(currentDeviceId, "currentDeviceId");
      initBits &= ~INIT_BIT_CURRENT_DEVICE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#saveNetworkDetails() saveNetworkDetails} attribute.
     * @param saveNetworkDetails The value for saveNetworkDetails 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder saveNetworkDetails(boolean saveNetworkDetails) {
      this.saveNetworkDetails = saveNetworkDetails;
      initBits &= ~INIT_BIT_SAVE_NETWORK_DETAILS;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#initDatPublicKey() initDatPublicKey} attribute.
     * @param initDatPublicKey The value for initDatPublicKey 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder initDatPublicKey(String initDatPublicKey) {
      this.initDatPublicKey = Preconditions.checkNotNull(initDatPublicKey, "initDatPublicKey");
      initBits &= ~INIT_BIT_INIT_DAT_PUBLIC_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link DatInfo#previousValidDat() previousValidDat} attribute.
     * @param previousValidDat The value for previousValidDat 
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder previousValidDat(String previousValidDat) {
      this.previousValidDat = Preconditions.checkNotNull(previousValidDat, "previousValidDat");
      initBits &= ~INIT_BIT_PREVIOUS_VALID_DAT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDatInfo ImmutableDatInfo}.
     * @return An immutable instance of DatInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDatInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDatInfo(
          fcmId,
          publicKey,
          datToken,
          datType,
          status,
          pushType,
          akaToken,
          previousDeviceId,
          currentDeviceId,
          saveNetworkDetails,
          initDatPublicKey,
          previousValidDat);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FCM_ID) != 0) attributes.add("fcmId");
      if ((initBits & INIT_BIT_PUBLIC_KEY) != 0) attributes.add("publicKey");
      if ((initBits & INIT_BIT_DAT_TOKEN) != 0) attributes.add("datToken");
      if ((initBits & INIT_BIT_DAT_TYPE) != 0) attributes.add("datType");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      if ((initBits & INIT_BIT_PUSH_TYPE) != 0) attributes.add("pushType");
      if ((initBits & INIT_BIT_AKA_TOKEN) != 0) attributes.add("akaToken");
      if ((initBits & INIT_BIT_PREVIOUS_DEVICE_ID) != 0) attributes.add("previousDeviceId");
      if ((initBits & INIT_BIT_CURRENT_DEVICE_ID) != 0) attributes.add("currentDeviceId");
      if ((initBits & INIT_BIT_SAVE_NETWORK_DETAILS) != 0) attributes.add("saveNetworkDetails");
      if ((initBits & INIT_BIT_INIT_DAT_PUBLIC_KEY) != 0) attributes.add("initDatPublicKey");
      if ((initBits & INIT_BIT_PREVIOUS_VALID_DAT) != 0) attributes.add("previousValidDat");
      return "Cannot build DatInfo, some of required attributes are not set " + attributes;
    }
  }
}
