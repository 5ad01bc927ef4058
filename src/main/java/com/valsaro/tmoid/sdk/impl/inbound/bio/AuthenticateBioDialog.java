/*
 * Runs one biometric login from the moment the object is built. The constructor injects its
 * helpers and starts a BasAuthenticateTask on the network scheduler while a progress spinner
 * shows. consumerCallback gets the result on the main thread. On success it sends the code to a
 * web redirect, hands server actions to NalActivity, or puts the stored auth code or access token
 * in an APIResponse. On failure it logs analytics, may show a deregister prompt or an error
 * dialog, and reports the error or cancel. Shared state is the Store singleton's flags plus the
 * progressDialog and authCode fields.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.DorroTroException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.ServerActionException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalActivity;
import com.valsaro.tmoid.sdk.impl.push.BioPushActivity;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.rest.exception.InvalidShieldHeadersException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AuthenticateBioDialog {
  /**
   * Picks how cancels and errors are reported. A value of 1 means the call came from NAL, where
   * nothing is sent back. A value of 3 sends a canceled response. Any other value makes
   * cancelResponse throw.
   */
  public final int source;
  /**
   * When true, returnResponse finishes the activity after reporting to the agent.
   */
  public final boolean finishActivity;
  public Activity activity;
  public IAMUser iamUser;
  /**
   * Holds only the authentication subscription, so cancel() can stop it. The deregister
   * subscription is not added here.
   */
  public CompositeDisposable disposable;

  /**
   * Each showProgress call replaces this field. The callbacks dismiss it when the outcome is
   * known.
   */
  public ProgressSpinner progressDialog;
  public boolean isFromBioPush;
  /**
   * Set only in the auth-code success branch, so it is null on other paths unless an earlier call
   * set it. sendPushStatus passes it with the push status.
   */
  public String authCode;

  @Inject
  public RxUtils rxUtils;

  @Inject
  public
  AsyncCallRunner asyncCallRunner;

  @Inject
  public
  AccessTokenSerializer accessTokenSerializer;

  @Inject
  public AuthCodeSerializer authCodeSerializer;

  /**
   * Building the object starts the flow at once. consumerCallback is a field initializer, so it
   * already exists when the constructor subscribes it. Injection must run before
   * startBasAuthenticate because that method uses rxUtils.
   */
  public AuthenticateBioDialog(int source, Activity activity, IAMUser iamUser, boolean finishActivity, boolean isFromBioPush) {
    this.source = source;
    this.activity = activity;
    this.iamUser = iamUser;
    this.finishActivity = finishActivity;
    this.isFromBioPush = isFromBioPush;
    Injection.instance().getComponent().inject(this);
    disposable = new CompositeDisposable();
    startBasAuthenticate(isFromBioPush);
  }

  private void startBasAuthenticate(boolean isFromBioPush) {
    Timber.d("Start BIO AUTHENTICATE ..");

    // Stamps the start time, so each later getDuration() in an outcome event measures from here.
    DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();
    // The analytics label follows the Store's auth-code flag. The same flag later decides which
    // JSON key is read and which credential is returned.
    if (Store.getInstance().getState().isAuthCode()) {
      TmoAnalytics.userLoginAttempt("Fingerprint_Authentication", "Auth Code").build();
    } else {
      TmoAnalytics.userLoginAttempt("Fingerprint_Authentication", "Access Token").build();
    }

    // onErrorReturn turns any error from the observable into an error RunnerResponse that wraps an
    // AgentException. That way consumerCallback gets both success and failure through accept,
    // never through onError.
    disposable.add(
            new BasAuthenticateTask(iamUser, activity, isFromBioPush).createRunnerResponseObservable()
                    .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                      @Override
                      public RunnerResponse<String> apply(Throwable e) throws Exception {
                        return RunnerResponse.error(new AgentException(e));
                      }
                    })
                    .subscribe(consumerCallback));
    showProgress();
  }

  /**
   * Handles the single result of the task. It checks isSuccess and then, for a failure, checks the
   * error's message and type to choose what is shown and what is sent back.
   */
  public ConsumerCallback<RunnerResponse<String>> consumerCallback = new ConsumerCallback<RunnerResponse<String>>() {
    @Override
    public void accept(final RunnerResponse<String> basToken) {

      if (basToken.isSuccess()) {

        progressDialog.dismiss();

        // A successful biometric login always clears keep-me-logged-in.
        ActionCreator.getInstance().setKeepMeLoggedIn(false);

        JSONObject bioActionsJsonObject = null;
        APIResponse apiResponse = new APIResponse(activity.getApplicationContext());
        // In auth-code mode the object under "authorization_code_response" is read, and otherwise
        // the one under "token". If parsing fails, bioActionsJsonObject stays null, so the
        // server-action branch below is skipped.
        try {
            JSONObject jsonObject = new JSONObject(basToken.getResult());
            if (Store.getInstance().getState().isAuthCode()) {
              bioActionsJsonObject = jsonObject.getJSONObject("authorization_code_response");
            } else {
              bioActionsJsonObject = jsonObject.getJSONObject("token");
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
          // App-to-web mode is checked before server actions. The code goes to the browser
          // redirect, then falls through to returnResponse after the try block.
          if (Store.getInstance().getState().appToWeb().isAppToWeb()) {
            Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            TmoAnalytics.userLoginOutcome("Fingerprint_Authentication",
                    "Auth Code",
                    true,
                    DateUtil.getInstance().getDuration()).build();

            apiResponse.setIsAuthCode(true);
            // Reads the same key as a string and turns it into an AuthCode. Only its code value is
            // passed to the redirect.
            String disposableAuthCode = new JSONObject(basToken.getResult()).getString("authorization_code_response");
            AuthCode authCode = authCodeSerializer.fromAuthJson(disposableAuthCode);
            final RunnerResponse<AuthCode> authCodeResponse = RunnerResponse.success(authCode);
            authCodeSerializer.toString(authCodeResponse.getResult());
            continueAppToWebFlow(authCode.code());

          } else if (bioActionsJsonObject != null && bioActionsJsonObject.has("actions")) {
              if (activity instanceof NalActivity) {
                  ((NalActivity) activity).startServerAction(basToken.getResult(), 7);
                  return;
              } else {
                  Intent iamIntent = new Intent(activity, NalActivity.class);
                  iamIntent.setAction("ACTION_200_BIO_SERVER_ACTION");
                  Bundle extras = new Bundle();
                  APINalRequest apiRequest = new APINalRequest(iamUser.getUserId(), iamUser.getClientId(), iamUser.getTransId(), iamUser.getOauthParameters());
                  extras.putString("action_extra", basToken.getResult());
                  extras.putParcelable("apiRequest", apiRequest);
                  iamIntent.putExtras(extras);
                  activity.startActivity(iamIntent);
                  return;
              }

          } else {
            // Auth-code mode returns the AuthCode from the Store in serialized form. Its code is
            // kept in the authCode field so sendPushStatus can send it.
            if (Store.getInstance().getState().isAuthCode()) {
              Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
              TmoAnalytics.userLoginOutcome("Fingerprint_Authentication",
                      "Auth Code",
                      true,
                      DateUtil.getInstance().getDuration()).build();

              apiResponse.setIsAuthCode(true);
              final RunnerResponse<AuthCode> authCodeResponse = RunnerResponse.success(Store.getInstance().getState().authCode());
              String authCodeResp = authCodeSerializer.toString(authCodeResponse.getResult());
              authCode = authCodeResponse.getResult().code();
                apiResponse.setAuthCode(authCodeResp);
            } else {
              Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
              TmoAnalytics.userLoginOutcome("Fingerprint_Authentication",
                      "Access Token",
                      true,
                      DateUtil.getInstance().getDuration()).build();
              Timber.d("BIO AUTHENTICATE Successful");
              // Access-token mode returns the token from the Store in serialized form.
              final RunnerResponse<AccessToken> accessTokenResponse = RunnerResponse.success(Store.getInstance().getState().accessToken());
              apiResponse.setToken(accessTokenSerializer.toString(accessTokenResponse.getResult()));
            }
              // The push status goes out before returnResponse. When the call did not come from a
              // BioPushActivity, sendPushStatus may already finish the activity.
              sendPushStatus(activity, isFromBioPush, basToken);
              returnResponse(apiResponse);
              return;
          }
        } catch (AuthenticationException e) {
          Timber.e(e);
          apiResponse.setAgent_exception(e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after the app-to-web path or after a caught exception.
        returnResponse(apiResponse);
      } else {
        progressDialog.dismiss();

          // The push status is sent for every failure, before the failure is sorted.
          sendPushStatus(activity, isFromBioPush, basToken);

        // Any error whose message contains "CANCELED" counts as a cancel and ends in
        // cancelResponse. Every other failure takes the typed branches below.
        if (basToken.getError().getMessage().contains("CANCELED")) {
          // CANCELED
          Timber.e(basToken.getError(), "BIO AUTHENTICATE Canceled");
          if (Store.getInstance().getState().isAuthCode()) {
            Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            TmoAnalytics.userLoginOutcome("Fingerprint_Authentication",
                    "Auth Code",
                    false,
                    DateUtil.getInstance().getDuration()).setLoginFailReason(basToken.getError().toMsg()).build();
          } else {
            Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            TmoAnalytics.userLoginOutcome("Fingerprint_Authentication",
                    "Access Token",
                    false,
                    DateUtil.getInstance().getDuration()).setLoginFailReason(basToken.getError().toMsg()).build();
          }
          cancelResponse();
        } else {
          // FAILED
          Timber.e(basToken.getError(), "BIO AUTHENTICATE Failed");
          if (Store.getInstance().getState().isAuthCode()) {
            Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            TmoAnalytics.userLoginOutcome("Fingerprint_Authentication",
                    "Auth Code",
                    false,
                    DateUtil.getInstance().getDuration()).setLoginFailReason(basToken.getError().toMsg()).build();
          } else {
            Timber.d("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
            TmoAnalytics.userLoginOutcome("Fingerprint_Authentication",
                    "Access Token",
                    false,
                    DateUtil.getInstance().getDuration()).setLoginFailReason(basToken.getError().toMsg()).build();
          }
          final AgentException agentException = basToken.getError();

          // For a ServerActionException, the message is the action payload. It goes to NalActivity
          // with 4 when possible, and otherwise becomes an error response.
          if (agentException instanceof ServerActionException) {
              ServerActionException ose = (ServerActionException) agentException;
              if (activity instanceof NalActivity) {
                  Timber.d("SERVER ACTION: %s", ose.getMessage());
                  ((NalActivity) activity).startServerAction(ose.getMessage(), 4);
              } else {
                  returnErrorResponse(agentException);
              }
          } else if (agentException instanceof InvalidShieldHeadersException || agentException instanceof NoDeviceAuthTokenException) {
              returnErrorResponse(agentException);
          } else if (agentException instanceof DorroTroException) {

              // If the error names a deregister code and the agent is connected, a dialog that
              // cannot be dismissed is shown. OK runs BasDeregisterTask, then reports the error
              // and sets the bio-update-email flag. Whether the deregister worked does not matter,
              // since its errors are mapped to a response and not checked.
              if (containsDeregisterAction(agentException.getMessage()) && Store.getInstance().getState().isAgentConnected()) {
                  final String message = activity.getString(com.valsaro.tmoid.helperlib.R.string.sdk_bio_auth_failed_message);
                  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                  builder.setCancelable(false);
                  builder.setMessage(message);
                  builder.setPositiveButton(activity.getString(com.valsaro.tmoid.helperlib.R.string.btn_ok), new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(final DialogInterface dialog, int which) {
                          showProgress();

                          // Deregister bio
                          new BasDeregisterTask(activity).createRunnerResponseObservable()
                                  .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                                      @Override
                                      public RunnerResponse<String> apply(Throwable e) throws Exception {
                                          return RunnerResponse.error(new AgentException(e));
                                      }
                                  })
                                  .subscribe(new Consumer<RunnerResponse<String>>() {
                                      @Override
                                      public void accept(RunnerResponse runnerResponse) {
                                          progressDialog.dismiss();

                                          dialog.dismiss();
                                          returnErrorOrNal(agentException);
                                          ActionCreator.getInstance().setBioUpdateEmail(true);

                                      }
                                  });

                      }
                  });
                  builder.create().show();
              } else {
                  returnErrorOrNal(agentException);
              }
          } else {
              // For any other error, the server's description is shown in a dialog only for an
              // HTTP 400 while the agent is connected. In every case, returnErrorOrNal runs last.
              String response = agentException.getServerErrorDescription(null);

              if (response != null) {
                if (agentException instanceof BadHttpResponseException && ((BadHttpResponseException) agentException).getResponseCode() == 400 && Store.getInstance().getState().isAgentConnected()) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                  builder.setCancelable(false);
                  builder.setMessage(response);
                  builder.setPositiveButton(activity.getString(com.valsaro.tmoid.helperlib.R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();

                      returnErrorOrNal(agentException);
                    }
                  });
                  builder.create().show();
                } else {
                  returnErrorOrNal(agentException);
                }
              } else {
                returnErrorOrNal(agentException);
              }
          }
        }
      }
    }
  };

  /**
   * Returns true when the message contains any of the three codes. For example,
   * "...USER_NOT_ENROLLED..." gives true. The message must not be null.
   */
  public boolean containsDeregisterAction(String s) {
    boolean status = false;
    if(s.contains("KEY_DISAPPEARED_PERMANENTLY")
            || s.contains("AUTHENTICATOR_ACCESS_DENIED")
            || s.contains("USER_NOT_ENROLLED")) {
        status = true;
    }
    return status;
  }

  /**
   * With source 1 nothing is reported, so the agent call is not finished here. Any other source
   * returns an error response.
   */
  public void returnErrorOrNal(AgentException agentException) {
        if (source == 1) {
            // when calling from NAL, go back to NAL
            Timber.d("dropping to NAL");
        } else {
            returnErrorResponse(agentException);
        }
    }

  /**
   * Overwrites the previous spinner reference, so any spinner still showing must be dismissed
   * first. The failure branch does this before the deregister prompt.
   */
  public void showProgress() {
    progressDialog = new ProgressSpinner(activity, true);
    progressDialog.show();
  }

  /**
   * With source 1 the spinner is dismissed and the flow stays in NAL without a response. Source 3
   * returns a response marked as canceled.
   */
  private void cancelResponse() {
    Timber.w("Canceled");
    switch (source) {
      case 1:
        progressDialog.dismiss();
        // when calling from NAL, stay in NAL
        Timber.e("Canceled: stay in NAL");
        break;
      case 3:
        APIResponse apiResponse = new APIResponse(activity.getApplicationContext());
        apiResponse.setRequestHasBeenCanceled(true);
        returnResponse(apiResponse);
        break;
      default:
        throw new IllegalStateException("case source not handled:" + source);
    }
  }
  /**
   * Takes the inner redirect_uri and adds the code and the outer state. For example,
   * "R?redirect_uri=W&state=S" with code C opens "W?code=C&state=S" in an ACTION_VIEW intent.
   */
  private void continueAppToWebFlow(String code) {
    Uri auth_uri = Uri.parse(Store.getInstance().getState().appToWeb().redirectUri());
    Uri finalS_uri = Uri.parse(auth_uri.getQueryParameter("redirect_uri")).buildUpon()
            .appendQueryParameter("code", code)
            .appendQueryParameter("state", auth_uri.getQueryParameter("state"))
            .build();
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, finalS_uri);
    activity.startActivity(browserIntent);
  }
  /**
   * Acts only for push-started logins, and always clears the auth-code flag first. A
   * BioPushActivity gets "approved", "cancelled" (message contains CANCELED) or "denied"
   * (USER_LOCKOUT or any other error). Any other activity is finished.
   */
  private void sendPushStatus(Activity activity, boolean isFromBioPush, RunnerResponse<String> basToken){
    if (isFromBioPush) {
        ActionCreator.getInstance().setIsAuthCode(false);
        if (activity instanceof BioPushActivity) {
            if (basToken.isSuccess()) {
                Timber.d("Bio Authentication success , push status : approved ");
                ((BioPushActivity) activity).sendBioPushStatus("approved",authCode);
            } else {
                if (basToken.getError().getMessage()
                        .contains("CANCELED")) {
                    // CANCELED
                    Timber.d("Bio Authentication failed , push status : cancelled ");
                    ((BioPushActivity) activity).sendBioPushStatus("cancelled",authCode);
                } else if (basToken.getError().getMessage()
                        .contains("USER_LOCKOUT")) {
                    // FAILED
                    Timber.d("Bio Authentication failed , push status : denied ");
                    ((BioPushActivity) activity).sendBioPushStatus("denied", authCode);
                }
                else {
                    // FAILED
                    Timber.d("Bio Authentication failed , push status : denied ");
                    ((BioPushActivity) activity).sendBioPushStatus("denied",authCode);
                }
            }
        }else {
            activity.finish();
        }
    }
  }

  /**
   * Wraps the exception in a new APIResponse and reports it like any other result.
   */
  public void returnErrorResponse(AgentException exception) {
    APIResponse apiResponse = new APIResponse(activity.getApplicationContext());
    apiResponse.setAgent_exception(exception);
    returnResponse(apiResponse);
  }

  /**
   * Reports first, then dismisses the spinner (it may be null), then finishes the activity if
   * finishActivity is set.
   */
  public void returnResponse(APIResponse apiResponse) {
    returnToAgent(apiResponse);
    if (progressDialog != null) {
        progressDialog.dismiss();
    }
    if (finishActivity){
        activity.finish();
    }
  }

  /**
   * Completes the agent's pending call with the response in RunnerResponse form.
   */
  public void returnToAgent(APIResponse apiResponse) {
    asyncCallRunner.finishCurrentCall(apiResponse.toRunnerResponse());
  }

  /**
   * Clears the authentication subscription. The deregister subscription is not tracked, so it is
   * not stopped.
   */
  public void cancel() {
    disposable.clear();
  }
}
