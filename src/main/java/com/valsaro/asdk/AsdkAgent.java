package com.valsaro.asdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.commonssdk.models.ASDKRequestConfig;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.CustomToolbar;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.nalactivitysdk.models.NalView;
import com.valsaro.profilesdk.model.ProfileRequest;
import com.valsaro.profilesdk.model.ProfileResponse;
import com.valsaro.ras.model.LogoutResponse;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Map;

/*
 * Main public facing interface with all public apis exposed
 */

public interface AsdkAgent {
  /**
   * Reports whether the optional-MSISDN mode set through setOptionalMsisdn is on.
   */
  boolean isOptionalMsisdn();

  /**
   * Toggles whether an MSISDN may be left out of the flows that take one.
   */
  void setOptionalMsisdn(boolean isOptionalMsisdn);

  /**
   * Returns nothing, so whatever it obtains must be read back through another member of this
   * interface.
   */
  void getSessionInstanceToken();

  /**
   * Sets the environment the SDK needs to use for communicating to TMO TEST or PROD
   *
   * @param environment - environment to use
   * @throws ASDKException - Thrown when invalid environment is selected.
   */
  void setEnvironment(Context context, Environment environment) throws ASDKException;

  /**
   * Entry method to get access - auth token
   *
   * @param context - context instance
   * @param params   - parameters holder for client id, scopes, redirect url
   * @return Observable to get ASDKAccessTokenResponse which holds access token information
   */
  Observable<AccessTokenResponse> requestAccessToken(Context context, Map<String, String> params);

  /**
   * This method is used when calling request access token for Sign up screens
   */
  Observable<AccessTokenResponse> requestAccessTokenSignUp(Context context, Map<String, String> params, @Nullable String msisdn);

  /**
   * This method is used when calling request access token for Sign up screens with Email
   */
  Observable<AccessTokenResponse> requestAccessTokenEmailSignUp(Context context, Map<String, String> params, @Nullable String email);

  /**
   * Request access token with second factor authentication
   */
  Observable<AccessTokenResponse> requestAccessTokenWith2FA(Context context, Map<String, String> params) throws ASDKException;

  /**
   * Request access token with the given second factor authentication type
   */
  Observable<AccessTokenResponse> requestAccessTokenWith2FA(Context context, Map<String, String> params, @TMOIDSecondFactorAuthType String authType) throws ASDKException;

  /**
   * Takes the same context and parameter map as requestAccessToken and emits an
   * AccessTokenResponse, run as the link-a-line flow.
   */
  Observable<AccessTokenResponse> linkALine(Context context, Map<String, String> params);

  /**
   * Entry method to get silent access tokens
   *
   * @param context - current context
   * @param params   - parameters = client id, scopes, redirect url
   * @return AccessToken response
   * @throws ASDKException
   */
  Observable<AccessTokenResponse> requestSilentAccessToken(Context context, Map<String, String> params) throws ASDKException;

  /**
   * Starts the auth flow to get the authorization code.
   *
   * @param presentActivity - current activity
   * @param params          - map for parameters
   * @return AuthCode response
   */
  Observable<AuthCodeResponse> requestAuthCode(Context presentActivity, Map<String, String> params);

  /**
   * Starts the auth flow to get authorization code
   */
  Observable<AccessTokenResponse> requestAuthCode(Context presentActivity, ASDKRequestConfig requestConfig);

  /**
   * Start the Nok Nok process to authenticate bio metrics and get the Access Token
   *
   * @param activity - parent activity.
   * @param params   - required parameters for request
   * @return Access token
   * @throws ASDKException
   */
  Observable<AccessTokenResponse> authenticateBio(Activity activity, Map<String, String> params) throws ASDKException;

  /**
   * Start the Nok Nok process to authenticate bio metrics and get the auth code
   *
   * @throws ASDKException
   */
  Observable<AuthCodeResponse> authenticateBioAuthCode(Activity activity, Map<String, String> params) throws ASDKException;

  /**
   * Start the Nok Nok process to De-register using the device ID
   *
   * @param activity - parent activity.
   * @param params   - required parameters for request
   * @return Deregister Response
   * @throws ASDKException
   */
  Observable<BasDeregisterResponse> deRegisterBio(Activity activity, Map<String, String> params) throws ASDKException;

  /**
   * Starts the Nok Nok process to register bio metrics and get intial access token
   *
   * @param activity - Parent Activity
   * @param params   - required parameters for the request
   * @return Access Token Response.
   * @throws ASDKException
   */
  Observable<AccessTokenResponse> registerBio(Activity activity, Map<String, String> params) throws ASDKException;

  /**
   * Starts the Nok Nok process to register bio metrics and get authorization code
   *
   * @throws ASDKException
   */
  Observable<AuthCodeResponse> registerBioAuthCode(Activity activity, Map<String, String> params) throws ASDKException;

  /**
   * Gets the current AccessToken
   *
   * @return AccessToken
   * @throws ASDKException
   */
  AccessToken getCurrentAccessToken() throws ASDKException;

  /**
   * Checks if the AccessToken has expired
   *
   * @return true/false based on expiry of accessToken
   */
  boolean isAccessTokenExpired();

  /***
   * Gets the user id from the access token
   */
  String getUserId() throws ASDKException;

  /**
   * Get the current DAT as stored in the local preferences
   */
  @Deprecated
  String getCurrentDat();

  /**
   * Deprecated like the no-argument form, and the int argument is limited to the values allowed by
   * the DATType annotation.
   */
  @Deprecated
  String getCurrentDat(@DATType int type);

  /**
   * Get DAT silently by using stored ticket in preferences
   *
   * @return Observable of DatResponse
   * @throws ASDKException
   */
  Observable<DatResponse> getDatSilent() throws ASDKException;

  /**
   * Get DAT silently with a time out
   *
   * @throws ASDKException
   */
  Observable<DatResponse> getDatSilentWithTimeOut() throws ASDKException;

  /**
   * Get DAT from currently stored device ticket
   */
  Observable<DatResponse> getDat();

  /**
   * Get ALERT header AKA token from AKA service
   *
   * @return String of Alert token
   * @throws ASDKException
   */
  String getAkaToken() throws ASDKException;

  /**
   * Get DAT using AKA
   *
   * @throws ASDKException
   */
  Observable<DatResponse> getAKADAT() throws ASDKException;

  /**
   * Throws ASDKException at call time, while failures that happen after subscription reach the
   * caller through the Observable.
   */
  Observable<DatResponse> getNetworkEnrichedDAT() throws ASDKException;

  /**
   * Returns void, so the result of this call reaches the app only through the given activity, not
   * through a return value.
   */
  void getEUIProfileAppURL(Activity activity, String redirectURL, String profileType, Map<String, String> headerMap);

  /**
   * Emits the profile details as a raw String for the given profile URL and portal auth id, and
   * leaves parsing to the caller.
   */
  Observable<String> getProfileDetails(Context presentContext, String profileURL,String portalAuthId);

  /**
   * Gets time of expiry of dat
   *
   * @throws ASDKException
   */
  Date getDatExpiry() throws ASDKException;

  /**
   * Update device token for push notifications
   *
   * @param token        - token to register
   * @param receivePush  - true/false based on the push is enabled.
   * @param token_alias  - channel to register
   * @param partner_id   - push platform push is registered
   * @param device_ts_id - device ts_id
   * @return success or failed
   * @throws ASDKException
   */
  boolean managePushToken(String token, int receivePush, String token_alias, String partner_id, String device_ts_id) throws ASDKException;

  /**
   * Returns the push status as a boolean, while managePushToken takes receivePush as an int.
   */
  boolean isPushNotificationEnabled();

  /**
   * To unregister all the push registered in the Umal upon logout
   *
   * @param requestMap - headers for unregistering push token
   * @return Logout Response.
   */
  Observable<LogoutResponse> logout(Map<String, String> requestMap);

  /**
   * Returns whatever was last stored through setSprintData.
   */
  SprintUserCallBackData getSprintData();

  /**
   * Set Sprint Data
   */
  void setSprintData(SprintUserCallBackData data);

  /**
   * Check for application supported bio metric capabilities
   *
   * @return boolean
   */
  boolean isBioCapable();

  /**
   * Method to do post logout tasks like removing the access token from preferences, removing the bio id from the preferences
   */
  void clearUserInfo(Activity activity, SuccessListener successListener, ErrorListener errorListener);

  /**
   * Method to do post logout tasks like removing the access token from preferences, removing the bio id from the preferences
   */
  void clearUserInfoOnly(Activity activity, SuccessListener successListener, ErrorListener errorListener);

  /**
   * Method to clear the local device folder
   */
  void clearAppStorage();

  /**
   * Method to customize the toolbar view
   */
  void customizeToolbar(CustomToolbar customToolbar);

  /**
   * The value must be one of the strings allowed by the TMOIDWebDisplayType annotation.
   */
  void setDisplayType(@TMOIDWebDisplayType String displayType);

  /**
   * Checks for device feature to support bio metrics
   *
   * @return true if the device can support fp
   */
  boolean isBioEnabled();

  /**
   * Sets whether bio is enabled
   */
  void setBioEnabled(boolean isBioEnabled);

  /**
   * Set the app language
   */
  void setAppLanguage(@NonNull Activity mActivity, @NonNull AppLocale appLocale) throws ASDKException;

  /**
   * Returns the status of bio registration of the device
   */
  boolean isBioRegistered();

  /**
   * Checks if a fingerprint is enrolled for the device
   *
   * @return true/false
   */
  boolean isBioEnrolled();

  /**
   * Set flag to check if DAT was auto refreshed by SDK.
   *
   * @param datRefreshed true if DAT refreshed ,otherwise false.
   */
  void setDatRefresh(boolean datRefreshed);

  /**
   * Get boolean value for DAT refresh status.
   */

  boolean isDatRefreshed();

  /**
   * Method to toggle the visibility of spinner is progress bar background clear/visible
   */
  void setProgressSpinnerBackgroundClear(boolean isProgressSpinnerBackgroundClear);

  /**
   * Method to toggles the visibility of spinner if ASDK is clearing Spinner view or not
   */
  void setRemoveProgressSpinner(boolean isRemoveSpinner);

  /**
   * Get boolean value to clear progress background to visible/invisible
   */
  boolean isProgressSpinnerBackgroundClear();

  /**
   * Get boolean value to make spinner gone
   */
  boolean isSpinnerGone();

  /**
   * Checks if dat is already Expired
   */
  boolean isDatExpired();

  /**
   * Sign Get request with POP token
   */
  String signGetWithPop(HttpURLConnection urlString) throws Exception;

  /**
   * Add POP token to request header for the particular asset
   */
  String signGetWithPopWithBase64(String token, Map<String, String> headerMap) throws Exception;

  /**
   * Add POP token to request header for the particular asset
   */
  String signGetWithPopWithBase64(String token, Map<String, String> headerMap, boolean disableApiPrefix) throws Exception;

  /**
   * Add POP token to GET method connection request object
   */
  String signGetWithPopWithBase64(HttpURLConnection urlString) throws Exception;

  /**
   * Add POP token to connection GET method
   **/
  String signGetWithPopWithBase64(HttpURLConnection urlString, boolean disableApiPrefix) throws Exception;

  /**
   * Sign POST request with POP token
   */
  String signPostWithPop(HttpURLConnection urlString, String data) throws Exception;

  /**
   * Add POP token to header and sets data to connection POST method
   **/
  String signPostWithPopWithBase64(HttpURLConnection urlString, String data) throws Exception;

  /**
   * Add POP token to header and body for particular asset of POST Http method
   */
  String signPostWithPopWithBase64(HttpURLConnection urlString, String data, boolean disableApiPrefix) throws Exception;

  /**
   * Add POP token to header for particular asset of DELETE Http method
   */
  String signDeleteWithPopWithBase64(String token, Map<String, String> headerMap, boolean disableApiPrefix) throws Exception;

  /**
   * Add POP token to header and body for particular asset of DELETE Http method
   */
  String signDeleteWithPopWithBase64(Map<String, String> headerMap, @Nullable String body, boolean disableApiPrefix) throws Exception;

  /**
   * Add POP token to header and body for particular asset of PUT Http method
   */
  String signPutWithPopWithBase64(Map<String, String> headerMap, String body, boolean disableApiPrefix) throws Exception;

  /**
   * Add POP token to header and body for particular asset of POST Http method
   */
  String signPostWithPopWithBase64(Map<String, String> headerMap, String body) throws Exception;

  /**
   * Add POP token to header and body for particular asset of POST Http method
   */
  String signPostWithPopWithBase64(Map<String, String> headerMap, String body, boolean disableApiPrefix) throws Exception;

  /**
   * Flag to check if AKA flag is turned on or off in Alert feature
   *
   * @return true/false based on AKA is on/off
   */
  boolean isAKAOff();

  /**
   * Method to turn on and off the AKA flag
   *
   * @param toEnableAKA - set this to enable AKA flow or not
   */
  void setAKAOff(boolean toEnableAKA);

  /**
   * Checks for a not-me user
   */
  boolean isNotMeUser();

  /**
   * Display close button on Web Flow
   */
  void showCloseButtonOnWebflow(boolean isWebFlow);

  /**
   * Display close button on Web Flow with image and color
   */
  void showCloseButtonOnWebflow(boolean isWebFlow, @ColorInt int tintColor, @DrawableRes int backImage);

  /**
   * Enables Text Hint for forgot send and forgot pin page
   */
  void setTextHintConfig(boolean isHintEnabled);

  /**
   * Reports whether the Sprint configuration is in use.
   */
  boolean isSprintConfig();

  /**
   * NAL related methods
   */

  /**
   * Checks for the status of the device data connection.
   *
   * @return boolean
   */
  boolean canGetAkaDat();

  /**
   * Checks network connectivity for enrichment.
   *
   * @return boolean
   */
  @Deprecated
  boolean canGetEnrichedDat();

  /**
   * Sets the NAL view override.
   */
  void setNalOverride(NalView nalView);

  /**
   * Allows bio login screen to be displayed directly if LOGGED_IN state is set.
   */
  void showBioAuthenticationAfterLogout(boolean enable);

  /**
   * Gets the dat type
   *
   * @return int
   */
  int getDatType();

  /**
   * To enable/disable the log events for the app.
   */
  void setLifeCycleEventsEnable(boolean enableLifeCycle);

  /**
   * Destroys AgentImpl instance
   */
  void destroyAgent();

  /**
   * Updates the client id
   */
  void updateClientID(Context context, String clientID) throws ASDKException;

  /**
   * To update the user profile
   */
  Observable<ProfileResponse> updateProfile(ProfileRequest profileRequest);

  /**
   * Callback for clearUserInfo and clearUserInfoOnly when the clean-up fails; it receives the
   * ASDKException.
   */
  interface ErrorListener {
    /**
     * Gets the exception that stopped the clean-up.
     */
    void onError(ASDKException exception);
  }

  /**
   * Callback for clearUserInfo and clearUserInfoOnly when the clean-up has finished.
   */
  interface SuccessListener {
    /**
     * Takes no arguments, because a successful clean-up has nothing to return.
     */
    void onSuccess();
  }
}
