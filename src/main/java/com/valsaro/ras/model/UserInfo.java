/*
 * Holds the signed-in user's profile as one lazily created instance whose data sits in two places.
 * The first name and the bio enabled and registered flags live in RasPrefs through the static
 * prefs, while every other value is an in-memory field set by fluent setters. Parceling writes
 * both kinds, but reading a parcel discards the prefs-backed values because prefs already hold
 * them. populateUserInfoFromRasUserInfo resets the in-memory fields and copies the prefs values,
 * and onDestroy drops the instance and prefs. getCurrentAuthCode and getCurrentAccessToken read
 * stored token JSON and check its session id and ttl.
 */
package com.valsaro.ras.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.R;
import com.valsaro.ras.sdk.RasPrefsData;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

public class UserInfo implements Parcelable {

    /**
     * Rebuilds an instance through the Parcel constructor, which must follow writeToParcel's
     * order.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    /**
     * Static and shared by every instance; each constructor reassigns it and onDestroy sets it to
     * null.
     */
    public static RasPrefs prefs;
    public static UserInfo instance = null;
    public boolean keepMeLoggedIn;
    public String userId;
    public String clientId;
    public boolean primaryUser;
    public String transId;
    public boolean needsBioChangedEmail;
    public boolean bioUpdateEmail;
    public String msisdn;
    public String email;
    public String displayType;
    public boolean logoutFlag;

    /**
     * Reads fourteen values in exactly the order writeToParcel writes them; a change on one side
     * must be made on the other, or every later field shifts.
     */
    public UserInfo(Parcel in) {

        prefs = RasPrefs.getInstance();
        // first name and bio flags are kept in prefs; they are read only to advance the parcel
        String tempFname = in.readString();
        boolean tempBioEnabled = in.readByte() != 0;
        boolean tempBioRegistered = in.readByte() != 0;
        this.keepMeLoggedIn = in.readByte() != 0;
        this.userId = in.readString();
        this.clientId = in.readString();
        this.primaryUser = in.readByte() != 0;
        this.transId = in.readString();
        this.needsBioChangedEmail = in.readByte() != 0;
        this.bioUpdateEmail = in.readByte() != 0;
        this.msisdn = in.readString();
        this.email = in.readString();
        this.displayType = in.readString();
        this.logoutFlag = in.readByte() != 0;
    }

    /**
     * Only binds prefs; the in-memory fields start as false or null.
     */
    public UserInfo() throws ASDKException {
        prefs = RasPrefs.getInstance();

    }

    public static synchronized UserInfo getInstance() throws ASDKException {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * The context is ignored; this behaves like getInstance().
     */
    public static synchronized UserInfo getInstance(Context applicationContext) throws ASDKException {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * A setter despite its name: writes the flag to prefs and returns this for chaining.
     */
    public UserInfo isBioEnabled(boolean bioEnabled) throws ASDKException {
        prefs.writeBoolean("com.valsaro.rassdk.isBasEnabled", bioEnabled);
        return this;
    }


    /**
     * Defaults to true when the key was never written, while populateUserInfoFromRasUserInfo reads
     * the same key with default false and writes that result back.
     */
    public boolean isBioEnabled() {
        return prefs.readBoolean("com.valsaro.rassdk.isBasEnabled", true);
    }

    public UserInfo isBioRegistered(boolean bioRegistered) throws ASDKException {
        RunTimeVariables.getInstance().setBioRegistered(bioRegistered);
        prefs.writeBoolean("com.valsaro.rassdk.isbasregistered", bioRegistered);
        return this;
    }


    /**
     * Besides reading prefs, it copies the flag into RunTimeVariables, so writeToParcel and
     * toString also update that runtime flag.
     */
    public boolean isBioRegistered() {
        boolean bioRegistered = prefs.readBoolean("com.valsaro.rassdk.isbasregistered", false);
        RunTimeVariables.getInstance().setBioRegistered(bioRegistered);
        return bioRegistered;
    }


    /**
     * Reads from RasPrefsData's prefs, writes the first name and bio flags back through prefs, and
     * resets every in-memory field to false or null. A null stored first name is skipped by
     * firstName, so the stored name is not erased. Both catch blocks only log, so a failure leaves
     * in place whatever was set before it.
     */
    public static synchronized void populateUserInfoFromRasUserInfo() {
        try {
            UserInfo userInfo = getInstance();
            try {
                userInfo.firstName(RasPrefsData.Companion.getPrefs().readString("com.valsaro.firstName", null))
                        .isBioEnabled(RasPrefsData.Companion.getPrefs().readBoolean("com.valsaro.rassdk.isBasEnabled", false))
                        .isBioRegistered(RasPrefsData.Companion.getPrefs().readBoolean("com.valsaro.rassdk.isbasregistered", false))
                        .keepMeLoggedIn(false)
                        .userId(null)
                        .clientId(null)
                        .isPrimaryUser(false)
                        .transId(null);
                userInfo.isNeedsBioChangedEmail(false);
                userInfo.msisdn(null)
                        .email(null);
                userInfo.isBioUpdateEmail(false);
                userInfo.displayType(null);
                userInfo.isLogoutFlag(false);
            } catch (ASDKException exception) {
                AsdkLog.e(exception);
            }
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
    }

    public UserInfo userId(String userId) {
        this.userId = userId;
        return this;
    }

    public UserInfo isPrimaryUser(boolean primaryUser) {
        this.primaryUser = primaryUser;
        return this;
    }

    public boolean isPrimaryUser() {
        return primaryUser;
    }

    public String getFirstName() throws ASDKException {
        return prefs.readString("com.valsaro.firstName", null);
    }

    /**
     * A null name is ignored, so this cannot clear a stored name.
     */
    public UserInfo firstName(String firstName) throws ASDKException {
        if (firstName != null) {
            prefs.writeString("com.valsaro.firstName", firstName);
        }
        return this;
    }

    public UserInfo displayType(String displayType) {
        this.displayType = displayType;
        return this;
    }

    public UserInfo email(String email) {
        this.email = email;
        return this;
    }

    public UserInfo msisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public UserInfo needsBioChangedEmail(boolean needsBioChangedEmail) {
        this.needsBioChangedEmail = needsBioChangedEmail;
        return this;
    }

    /**
     * Boxed twin of needsBioChangedEmail; a null argument throws on unboxing.
     */
    public void isNeedsBioChangedEmail(Boolean needsBioChangedEmail) {
        this.needsBioChangedEmail = needsBioChangedEmail;
    }

    public UserInfo logoutFlag(boolean logoutFlag) {
        this.logoutFlag = logoutFlag;
        return this;
    }

    /**
     * As with isNeedsBioChangedEmail, a null argument throws on unboxing; isBioUpdateEmail below
     * behaves the same.
     */
    public void isLogoutFlag(Boolean logoutFlag) {
        this.logoutFlag = logoutFlag;
    }

    public UserInfo bioUpdateEmail(boolean bioUpdateEmail) {
        this.bioUpdateEmail = bioUpdateEmail;
        return this;
    }

    public void isBioUpdateEmail(Boolean bioUpdateEmail) {
        this.bioUpdateEmail = bioUpdateEmail;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getEmail() {
        return email;
    }

    public boolean isNeedsBioChangedEmail() {
        return needsBioChangedEmail;
    }

    public boolean isLogoutFlag() {
        return logoutFlag;
    }

    public boolean isBioUpdateEmail() {
        return bioUpdateEmail;
    }

    public String getMsisdn() {
        return msisdn;
    }

    /**
     * After this, prefs-backed methods on any existing instance fail on the null prefs until a
     * constructor runs again, as getInstance does on its next call.
     */
    public void onDestroy() {
        prefs = null;
        instance = null;
    }

    public UserInfo keepMeLoggedIn(boolean keepMeLoggedIn) {
        this.keepMeLoggedIn = keepMeLoggedIn;
        return this;
    }

    /**
     * Returns the runtime keep-me-logged-in flag, not the field set by keepMeLoggedIn, which only
     * reaches the parcel and toString.
     */
    public boolean isKeepMeLoggedIn() {
        return RunTimeVariables.getInstance().isKeepMeLogin();
    }

    public UserInfo transId(String transId) {
        this.transId = transId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor. An ASDKException from the prefs reads is
     * only logged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        try {
            parcel.writeString(getFirstName());
            parcel.writeByte((byte) (isBioEnabled() ? 1 : 0));
            parcel.writeByte((byte) (isBioRegistered() ? 1 : 0));
            parcel.writeByte((byte) (keepMeLoggedIn ? 1 : 0));
            parcel.writeString(userId);
            parcel.writeString(clientId);
            parcel.writeByte((byte) (primaryUser ? 1 : 0));
            parcel.writeString(transId);
            parcel.writeByte((byte) (needsBioChangedEmail ? 1 : 0));
            parcel.writeByte((byte) (bioUpdateEmail ? 1 : 0));
            parcel.writeString(msisdn);
            parcel.writeString(email);
            parcel.writeString(displayType);
            parcel.writeByte((byte) (logoutFlag ? 1 : 0));
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
    }

    public UserInfo clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUserId() {

        return userId;
    }

    public String getTransId() {
        return transId;
    }


    /**
     * Unlike RasSessionManager.getAuthCode, this validates with the token's own session id and ttl
     * and takes its messages from AsdkContextProvider.context. Missing or empty JSON gives
     * no_session_initialized; JSON that is present but fails validation gives
     * session_expired_invalid.
     */
    public AuthCode getCurrentAuthCode() throws ASDKException {
        String authCodePref = prefs.readString("com.valsaro.rassdk.authcode", null);
        if (null != authCodePref && !authCodePref.isEmpty()) {
            AuthCode authCode = AuthCode.fromJson(authCodePref);
            if (Utility.isSessionValid(authCode.getSsoSessionId(), authCode.getSsoSessionTtl())) {
                return authCode;
            }
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, AsdkContextProvider.context.getResources().getString(R.string.session_expired_invalid));
        }
        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, AsdkContextProvider.context.getResources().getString(R.string.no_session_initialized));
    }

    /**
     * Applies the same checks as getCurrentAuthCode to the stored access token; no not-me token is
     * consulted.
     */
    public AccessToken getCurrentAccessToken() throws ASDKException {
        String accessTokenPref = prefs.readString("com.valsaro.rassdk.accesstoken", null);
        if (null != accessTokenPref && !accessTokenPref.isEmpty()) {
            AccessToken accessToken = AccessToken.fromJson(accessTokenPref);
            if (Utility.isSessionValid(accessToken.getSsoSessionId(), accessToken.getSsoSessionTtl())) {
                return accessToken;
            }
            throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, AsdkContextProvider.context.getResources().getString(R.string.session_expired_invalid));
        }
        throw ExceptionHandler.getInstance().getCustomException(ExceptionCode.NO_SESSION, AsdkContextProvider.context.getResources().getString(R.string.no_session_initialized));
    }

    @Override
    public String toString() {
        // The prefs reads can throw; any exception is logged and the fixed fallback text is
        // returned.
        try {
            return "UserInfo{" +
                    "firstName='" + getFirstName() + '\'' +
                    ", isBioEnabled=" + isBioEnabled() +
                    ", isBioRegistered=" + isBioRegistered() +
                    ", keepMeLoggedIn=" + keepMeLoggedIn +
                    ", userId='" + userId + '\'' +
                    ", clientId='" + clientId + '\'' +
                    ", isPrimaryUser=" + primaryUser +
                    ", transId='" + transId + '\'' +
                    ", needsBioChangedEmail=" + needsBioChangedEmail +
                    ", bioUpdateEmail=" + bioUpdateEmail +
                    ", msisdn='" + msisdn + '\'' +
                    ", email='" + email + '\'' +
                    ", displayType='" + displayType + '\'' +
                    ", logoutFlag=" + logoutFlag +
                    '}';

        } catch (Exception e) {
            AsdkLog.e(e);
        }
        return "Really should never happen";
    }
}
