package com.valsaro.bassdk;

import android.app.Activity;

import auth.nokflow.AuthInitErrorRecorder;
import auth.nokflow.BasRegisteredListMapper;
import auth.nokflow.FidoInitHandler;
import auth.nokflow.MissingFlowErrorRecorder;
import auth.nokflow.RegTouchIdRecorder;
import auth.nokflow.RegisterInitResponseHandler;
import auth.nokflow.AuthInitRequestFunction;
import auth.nokflow.RegListRequestFunction;
import auth.nokflow.RegInitRequestFunction;
import auth.nokflow.AuthInitErrorLogger;
import auth.nokflow.RequestActionRecorder;
import auth.nokflow.AuthInitRequestTracker;
import auth.nokflow.RegListRequestBuilder;
import auth.nokflow.RegFinishRequestTracker;
import auth.nokflow.BioRegInitRequestBuilder;
import auth.nokflow.AuthInitRequestBuilder;
import auth.nokflow.RegOperationEmitter;
import auth.nokflow.BioTemplateEmailFunction;
import auth.nokflow.BioRegTokenConsumer;
import auth.nokflow.BioRegisteredConsumer;
import auth.nokflow.AuthCodeResponseParser;
import auth.nokflow.AuthCodeErrorHandler;
import auth.nokflow.OperationResultConsumer;
import auth.nokflow.AuthFinishFlow;
import auth.nokflow.BioAuthManager;
import auth.nokflow.AuthCodeRequestFunction;
import auth.nokflow.EmailNotifyTransformer;
import auth.nokflow.BioEmailSender;
import auth.nokflow.DeregisterResponseMapper;
import auth.nokflow.MissingFlowErrorHandler;
import auth.nokflow.BioDeregisterSyncConsumer;
import auth.nokflow.FidoMessageHandler;
import auth.nokflow.DeregisterRequestMapper;
import auth.nokflow.AccessTokenMapper;
import auth.nokflow.ApiStartLogger;
import auth.nokflow.DeregisterRequestSource;
import auth.nokflow.AuthFlowMapper;
import auth.nokflow.TokenValidationMapper;

import com.valsaro.bassdk.models.BasDeregisterResponse;
import com.valsaro.bassdk.models.BasListResponse;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Implementation class for BasAgentImpl api definitions in with respect to the threading functions of Rx java
 */

public class BasAgentImpl implements BasAgent {
  /**
   * Public and mutable, so code outside this class can replace or clear the singleton that
   * getInstance returns.
   */
  public static BasAgentImpl instance;

  /**
   * Every flow in this class shares this one manager, so flows that run at the same time work on
   * the same state.
   */
  public final BioAuthManager agent;

  /**
   * Creates the agent backed by a BioAuthManager for the given activity.
   *
   * @param activity
   * @throws ASDKException
   */
  public BasAgentImpl(Activity activity) throws ASDKException {
    // Checked exception from the BioAuthManager constructor is passed on to getInstance callers.
    agent = new BioAuthManager(activity);
  }

  /**
   * Method to get the new instance if its not initialized
   *
   * @param activity
   * @throws ASDKException
   */
  public synchronized static BasAgentImpl getInstance(Activity activity) throws ASDKException {
    // Only the first activity is used; later calls get the same agent back even when they pass a
    // different activity.
    if (null == instance) {
      instance = new BasAgentImpl(activity);
    }
    return instance;
  }

  /**
   * Starts the Nok Nok initialisation for registration
   *
   * @return Observable of string
   */
  public Observable<String> initDorroTroForReg() {
    // Runs the registration start-up emitter on the io scheduler, so the caller's thread is never
    // blocked.
    return Observable.create(new RegOperationEmitter(agent)).subscribeOn(Schedulers.io());
  }

  /**
   * To authenticate with bio and get the access token
   *
   * @param userInfo                   - user info
   * @param msisdn                     - msisdn number
   * @param uniqueDeviceIdStorageFile - Unique Id of File Storage
   * @return Observable of AccessTokenResponse
   */
  @Override
  public Observable<AccessTokenResponse> basAuthAccessToken(UserInfo userInfo, String msisdn,
                                                            String uniqueDeviceIdStorageFile) {
    // Runs before the chain is built and before subscription, so it resets flow state even if the
    // result is never subscribed.
    BioAuthManager.setRxErrorHandler();
    // One builder is shared by the trackers and recorders of this chain, so their session action
    // entries are collected together.
    SessionAction.Builder builder = new SessionAction.Builder();
    // The "access_token" tag passed to the init stages tells this flow apart from the auth-code
    // flows in the shared steps and their error records.
    return Observable.create(new AuthInitRequestBuilder(agent, userInfo, msisdn, uniqueDeviceIdStorageFile))
        .doOnNext(new AuthInitRequestTracker(agent, builder)).doOnError(new AuthInitErrorLogger())
        .flatMap(new AuthInitRequestFunction(agent, builder, "access_token"))
        .flatMap(new FidoInitHandler(agent, builder, "access_token"))
        .doOnError(new AuthInitErrorRecorder(agent, builder, "access_token"))
        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .flatMap(new AuthFlowMapper(agent, userInfo, msisdn, uniqueDeviceIdStorageFile))
        .flatMap(new AccessTokenMapper(agent, userInfo, uniqueDeviceIdStorageFile));
  }

  /**
   * To authenticate with bio and get the auth code
   *
   * @param userInfo                   - user info
   * @param msisdn                     - msisdn number
   * @param uniqueDeviceIdStorageFile - Unique Id of File Storage
   * @param isDeviceTokenRegistered    - flag to check if iid token is already registered
   * @return Observable of AuthCodeResponse
   */
  @Override
  public Observable<AuthCodeResponse> basAuthCode(UserInfo userInfo, String msisdn,
                                                  String uniqueDeviceIdStorageFile, boolean isDeviceTokenRegistered) {
    // Chooses the flow tag: "bio_push" when the device token is already registered, otherwise
    // "auth_code".
    String flowType;
    if (isDeviceTokenRegistered) {
      flowType = "bio_push";
    } else {
      flowType = "auth_code";
    }
    // Resets shared flow state at build time, the same as in basAuthAccessToken.
    BioAuthManager.setRxErrorHandler();
    SessionAction.Builder builder = new SessionAction.Builder();
    // Uses the same init steps as basAuthAccessToken; only the flowType tag and the last two
    // stages differ.
    return Observable.create(new AuthInitRequestBuilder(agent, userInfo, msisdn, uniqueDeviceIdStorageFile))
        .doOnNext(new AuthInitRequestTracker(agent, builder)).doOnError(new AuthInitErrorLogger())
        .flatMap(new AuthInitRequestFunction(agent, builder, flowType))
        .flatMap(new FidoInitHandler(agent, builder, flowType))
        .doOnError(new AuthInitErrorRecorder(agent, builder, flowType))
        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .flatMap(new FidoMessageHandler(agent, userInfo, msisdn, uniqueDeviceIdStorageFile, isDeviceTokenRegistered))
        .flatMap(new AuthCodeRequestFunction(agent, userInfo, isDeviceTokenRegistered));
  }

  /**
   * To De-register bas
   *
   * @param deviceId    - device id
   * @param userInfo    - user info
   * @param msisdn      - msisdn number
   * @param isBioChange - flag to enable bio change service api call
   * @param template    - template id
   * @return Observable object of BasDeregisterResponse
   */
  @Override
  public Observable<BasDeregisterResponse> basDeRegister(String deviceId, UserInfo userInfo, String msisdn,
                                                         boolean isBioChange, TemplateId template) {
    // Here the builder is created before prepareFlow, while the auth flows do it the other way
    // round; neither step uses the other.
    SessionAction.Builder builder = new SessionAction.Builder();
    BioAuthManager.setRxErrorHandler();
    // The error recorder comes after the sync consumer, so failures from the request and sync
    // stages are recorded before the response is mapped and the email transformer is applied.
    return Observable.create(new DeregisterRequestSource(agent, userInfo, msisdn, deviceId))
        .doOnNext(new ApiStartLogger(agent, builder))
        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .flatMap(new DeregisterRequestMapper(agent, builder, deviceId))
        .doOnNext(new BioDeregisterSyncConsumer(agent))
        .doOnError(new MissingFlowErrorHandler(agent, builder, deviceId))
        .map(new DeregisterResponseMapper(agent))
        .compose(new EmailNotifyTransformer(agent, isBioChange, template, deviceId, msisdn, userInfo));
  }

  /**
   * To get regs list for msisdn bas
   *
   * @param deviceId - device id
   * @param userInfo - user info
   * @param msisdn   - msisdn number
   * @return list of bas reg
   */
  @Override
  public Observable<BasListResponse> basRegisteredList(String deviceId, UserInfo userInfo, String msisdn) {
    // This is the only flow with no prepareFlow call and no scheduler, so it runs on the
    // subscribing thread.
    SessionAction.Builder builder = new SessionAction.Builder();
    // The error recorder comes before the map, so failures while mapping the list are not
    // recorded.
    return Observable.create(new RegListRequestBuilder(agent, userInfo, msisdn, deviceId))
        .doOnNext(new RequestActionRecorder(agent, builder))
        .flatMap(new RegListRequestFunction(agent, builder, deviceId))
        .doOnError(new MissingFlowErrorRecorder(agent, builder, deviceId))
        .map(new BasRegisteredListMapper());
  }


  /**
   * To register bio and get the access token
   *
   * @param userInfo                   - user info
   * @param msisdn                     - msisdn number
   * @param uniqueDeviceIdStorageFile - Unique Id of File Storage
   * @param authToken                  - auth token in string format
   * @param isBioChange                - flag to enable bio change service api call
   * @return AccessTokenResponse the register bas access token response from the fp
   */
  @Override
  public Observable<AccessTokenResponse> basRegistrationAccessToken(UserInfo userInfo, String msisdn,
                                                                    String uniqueDeviceIdStorageFile, String authToken, boolean isBioChange) {
    // Registration flow for an access token; false is passed to every stage that takes a flag, and
    // basRegistrationAuthCode passes true.
    SessionAction.Builder builder = new SessionAction.Builder();
    BioAuthManager.setRxErrorHandler();
    // The error handler sits before subscribeOn, so only failures up to OperationResultConsumer
    // are recorded; token validation and email errors are not.
    return Observable.create(new BioRegInitRequestBuilder(agent, userInfo, msisdn, uniqueDeviceIdStorageFile, authToken))
        .doOnNext(new RegFinishRequestTracker(agent, builder))
        .flatMap(new RegInitRequestFunction(agent, false, builder)).map(new RegisterInitResponseHandler(agent))
        .doOnNext(new RegTouchIdRecorder(agent, false))
        .flatMap(new AuthFinishFlow(agent, userInfo, msisdn, uniqueDeviceIdStorageFile, false, authToken))
        .doOnNext(new OperationResultConsumer(agent))
        .doOnError(new AuthCodeErrorHandler(agent, false, builder))
        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .map(new TokenValidationMapper(agent, userInfo, authToken))
        .doOnNext(new BioRegTokenConsumer(agent, userInfo))
        .flatMap(new BioEmailSender(agent, isBioChange, authToken, userInfo));
  }

  /**
   * To register bio and get the auth code
   *
   * @param userInfo                   - user info
   * @param msisdn                     - msisdn number
   * @param uniqueDeviceIdStorageFile - Unique Id of File Storage
   * @param authToken                  - auth token in string format
   * @param isBioPush                  - bio push flag
   * @return AuthCodeResponse the register bas auth code response from the fp
   */
  @Override
  public Observable<AuthCodeResponse> basRegistrationAuthCode(UserInfo userInfo, String msisdn, String uniqueDeviceIdStorageFile,
                                                              String authToken, boolean isBioPush) {
    // Registration flow for an auth code: the same steps as basRegistrationAccessToken, with true
    // in place of false.
    SessionAction.Builder builder = new SessionAction.Builder();
    BioAuthManager.setRxErrorHandler();
    // The error handler only sees failures up to OperationResultConsumer; the parse and email
    // stages after it are not covered.
    return Observable.create(new BioRegInitRequestBuilder(agent, userInfo, msisdn, uniqueDeviceIdStorageFile, authToken))
        .doOnNext(new RegFinishRequestTracker(agent, builder))
        .flatMap(new RegInitRequestFunction(agent, true, builder)).map(new RegisterInitResponseHandler(agent))
        .doOnNext(new RegTouchIdRecorder(agent, true))
        .flatMap(new AuthFinishFlow(agent, userInfo, msisdn, uniqueDeviceIdStorageFile, true, authToken))
        .doOnNext(new OperationResultConsumer(agent))
        .doOnError(new AuthCodeErrorHandler(agent, true, builder))
        .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .map(new AuthCodeResponseParser(agent, userInfo))
        .doOnNext(new BioRegisteredConsumer(userInfo))
        .flatMap(new BioTemplateEmailFunction(agent, isBioPush, authToken, userInfo));
  }

  /**
   * Handles the deregister failure responses for both already deregistered error and true errors
   *
   * @param throwable
   * @throws ASDKException
   */
  @Override
  public void handleDeregisterFail(ASDKException throwable) throws ASDKException {
    // Any failure other than a bad request is thrown again unchanged.
    if (!(throwable instanceof ServiceException.BadRequestException)) {
      throw throwable;
    }
    // The message of a bad request is expected to be JSON with a statusCode field.
    try {
      // status code 4430 marks an already deregistered device and is not treated as an error
      if (!"4430".equals(new JSONObject(throwable.getMessage()).getString("statusCode"))) {
        // Any other status code, or a non-string one, is thrown again as the original exception.
        throw throwable;
      }
    } catch (JSONException e) {
      // A message that is not JSON, or has no statusCode, turns into a PARSE system exception
      // instead of the original error.
      AsdkLog.e(e);
      // The returned system exception is thrown, so callers still get an ASDKException.
      throw ExceptionHandler.getInstance()
          .getSystemException(ExceptionCode.PARSE, ExceptionHandler.getInstance().getErrorDetails(e));
    }
  }
}
