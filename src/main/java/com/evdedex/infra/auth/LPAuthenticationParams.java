/*
 * Holds the credentials and options used to authenticate a user and carries them between Android
 * components as a Parcelable. The fluent setters for the auth key, host-app JWT and redirect URI
 * also switch authType to AUTH when given a non-empty value. The type therefore follows the last
 * credential set rather than being chosen separately. writeToParcel and the Parcel constructor
 * must write and read the fields in the same order. Certificate pins are kept as
 * "domain;sha256/key" strings in certificatePinningKeys.
 */
package com.evdedex.infra.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Data object that holds all the information needed in order to authenticate a user
 */
public class LPAuthenticationParams implements Parcelable {

    /**
     * Set to SIGN_UP by the no-argument constructor. It is left null when restored from a parcel
     * whose stored ordinal was -1.
     */
    public LPAuthenticationType authType;

    public String authKey;
    public String hostAppJWT;
    public String issuerDisplayName;
    public String hostAppRedirectUri;
    /**
     * Each entry is "domain;sha256/key", built by addCertificatePinningKey; a new instance starts
     * with an empty list.
     */
    public List<String> certificatePinningKeys = new ArrayList<>();

    public boolean performStepUp;
    public String codeVerifier;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authKey);
        dest.writeString(hostAppJWT);
        dest.writeString(issuerDisplayName);
        dest.writeByte((byte) (performStepUp ? 1 : 0));
        dest.writeString(hostAppRedirectUri);
        dest.writeStringList(certificatePinningKeys);
        dest.writeString(codeVerifier);
        dest.writeInt(authType.ordinal());
    }

    public LPAuthenticationParams(Parcel init) {
        authKey = init.readString();
        hostAppJWT = init.readString();
        issuerDisplayName = init.readString();
        // performStepUp travels as one byte, 1 for true and 0 for false.
        performStepUp = init.readByte() != 0;
        hostAppRedirectUri = init.readString();
        certificatePinningKeys = init.createStringArrayList();
        codeVerifier = init.readString();

        // An ordinal of -1 leaves authType null. Any other value indexes values(), e.g. 0 maps to
        // the first declared constant.
        int temp = init.readInt();
        if (temp != -1) {
            authType = LPAuthenticationType.values()[temp];
        }
    }

    public static final Creator<LPAuthenticationParams> CREATOR = new Creator<LPAuthenticationParams>() {
        @Override
        public LPAuthenticationParams createFromParcel(Parcel in) {
            return new LPAuthenticationParams(in);
        }

        @Override
        public LPAuthenticationParams[] newArray(int size) {
            return new LPAuthenticationParams[size];
        }
    };

    /**
     * Starts as SIGN_UP; a later credential setter called with a non-empty value switches it to
     * AUTH.
     */
    public LPAuthenticationParams() {
        this(LPAuthenticationType.SIGN_UP);
    }

    public LPAuthenticationParams(LPAuthenticationType authType) {
        this.authType = authType;
    }

    /**
     * Enable <b>certificate pinning</b> for a specific domain by adding hosts and relevant public keys.
     *
     * @param domain                the host to pin.
     * @param certificatePublicKey  example: 0c1JF3958A371e958E08bc9ZFZLe182b6d4a5d0c.
     */
    public LPAuthenticationParams addCertificatePinningKey(String domain, String certificatePublicKey){

        // Empty or null inputs are logged and ignored, but this is still returned so a builder
        // chain keeps going.
        if(TextUtils.isEmpty(domain)){
            LPLog.INSTANCE.e(LPAuthenticationParams.class.getSimpleName(), ErrorCode.ERR_0000003D, "Domain is empty");
            return this;
        }

        if(TextUtils.isEmpty(certificatePublicKey)){
            LPLog.INSTANCE.e(LPAuthenticationParams.class.getSimpleName(), ErrorCode.ERR_0000003D, "Certificate key can't be an empty string");
            return this;
        }

        final String HASH_PREFIX = "sha256/";

        // Keys given without the prefix get it added, so "abc" and "sha256/abc" are both stored as
        // "domain;sha256/abc".
        if (!certificatePublicKey.startsWith(HASH_PREFIX)) {
            certificatePublicKey = HASH_PREFIX + certificatePublicKey;
        }

        // Pairs are not de-duplicated; adding the same domain and key twice stores two identical
        // entries.
        certificatePinningKeys.add(domain + ";" + certificatePublicKey);
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        LPAuthenticationParams that = (LPAuthenticationParams) o;
        // performStepUp is left out of the comparison, so instances that differ only in it are
        // equal; hashCode leaves it out too, which keeps the two consistent.
        return !(authType != that.authType ||
                !Objects.equals(authKey, that.authKey) ||
                !Objects.equals(hostAppJWT, that.hostAppJWT) ||
                !Objects.equals(issuerDisplayName, that.issuerDisplayName) ||
                !Objects.equals(hostAppRedirectUri, that.hostAppRedirectUri) ||
                !Objects.equals(certificatePinningKeys, that.certificatePinningKeys) ||
                !Objects.equals(codeVerifier, that.codeVerifier));
    }

    public String getAuthKey() {
        return authKey;
    }

    public LPAuthenticationType getAuthType() {
        return authType;
    }

    public List<String> getCertificatePinningKeys() { return certificatePinningKeys; }

    public boolean getPerformStepUp() { return performStepUp; }

    public String getCodeVerifier() {
        return codeVerifier;
    }

    public String getHostAppJWT() {
        return hostAppJWT;
    }

    public String getHostAppRedirectUri() {
        return hostAppRedirectUri;
    }

    public String getIssuerDisplayName() {
        return issuerDisplayName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(authType, authKey, hostAppJWT, issuerDisplayName, hostAppRedirectUri,
                certificatePinningKeys, codeVerifier);
    }

    /**
     * True only for AUTH; every other type, and null, gives false.
     */
    public boolean isAuthenticated() {
        return authType == LPAuthenticationType.AUTH;
    }

    public LPAuthenticationParams setAuthKey(String authKey) {
        this.authKey = authKey;
        // A null or empty key still replaces the stored one but keeps authType as it was. Clearing
        // a key therefore does not revert the type.
        if(!TextUtils.isEmpty(authKey)) {
            authType = LPAuthenticationType.AUTH;
        }
        return this;
    }

    public LPAuthenticationParams setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
        return this;
    }

    public LPAuthenticationParams setHostAppJWT(String jwt) {
        this.hostAppJWT = jwt;
        // Same rule as setAuthKey: only a non-empty JWT forces AUTH.
        if(!TextUtils.isEmpty(jwt)) {
            authType = LPAuthenticationType.AUTH;
         }
        return this;
    }

    /**
     * Set the host app redirect URI. A non-empty value switches the auth type to AUTH.
     *
     * @param hostAppRedirectUri the host app's redirect URI
     */
    public LPAuthenticationParams setHostAppRedirectUri(String hostAppRedirectUri) {
        this.hostAppRedirectUri = hostAppRedirectUri;
        if(!TextUtils.isEmpty(hostAppRedirectUri)) {
            authType = LPAuthenticationType.AUTH;
         }
        return this;
    }

    public LPAuthenticationParams setIssuerDisplayName(String issuerDisplayName) {
        this.issuerDisplayName = issuerDisplayName;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setPerformStepUp(boolean performStepUp) {
        this.performStepUp = performStepUp;
    }

    /**
     * Only logs a fixed notice under ERR_0000003E; it reads and changes no state, so callers
     * decide when to show it.
     */
    public static void printSignupDeprecationNotice(){
        LPLog.INSTANCE.e(LPAuthenticationParams.class.getSimpleName(), ErrorCode.ERR_0000003E, "\n" +
                "================================================================================\n" +
                "Auth Type SIGN_UP is [[ DEPRECATED ]]\n" +
                "\n" +
                "Instead, please use LPAuthenticationType AUTH or UN_AUTH for AuthCode, Implicit,\n" +
                "or Un-Auth flows.\n" +
                "\n" +
                "WARNING: LPAuthenticationType SIGN_UP will reach end-of-life on 6/30/2020.\n" +
                "Please contact ChatVendor through our support channels to learn how to migrate\n" +
                "your app to Authenticated or Unauthenticated messaging.\n" +
                "================================================================================");

    }
}
