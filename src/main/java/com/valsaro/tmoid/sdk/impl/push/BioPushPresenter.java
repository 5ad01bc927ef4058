/*
 * Drives the screen that answers a biometric push request: it asks the server for the request's
 * status, decides whether to prompt for biometrics, and later posts the user's answer. Both
 * network calls open a fresh REM transaction, run on the network scheduler, deliver on the main
 * thread, turn stream errors into error responses, and parse result.status from the JSON body.
 * Results go back through IBioPushView, and REM reports go to the agent or, when none exists yet,
 * to the view. doDatCall can come first and chains into callRequestTask only after the token call
 * succeeds, and the responseCode field is shared by every status and error display.
 */
package com.valsaro.tmoid.sdk.impl.push;

import android.content.Context;

import com.valsaro.tmoid.helperlib.sit.http.Util;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BioPushPresenter {

  @Inject
  public RxUtils rxUtils;

  @Inject
  public AsyncCallRunner asyncCallRunner;

  @Inject
  public Context context;

  @Inject
  public RemActionFactory remActionFactory;

  @Inject
  public AndroidUtils androidUtils;

  @Inject
  public NetworkUtils networkUtils;

  public IBioPushView view;
  public Prefs prefs;
  /**
   * Last HTTP status taken from a BadHttpResponseException in handleErrorMessage; it starts at 0
   * and keeps its value between calls, so after a 401 failure a later status display in this
   * presenter also passes 401.
   */
  public int responseCode = 0;

  /**
   * Collects the subscriptions of both status calls so they can be disposed together.
   */
  public CompositeDisposable disposable;

  /**
   * Injection runs before context is assigned, so the activity argument replaces any injected
   * Context; the finish() cast in callRequestTask depends on context being that activity. Prefs is
   * built from the same activity.
   */
  public BioPushPresenter(IBioPushView view, BioPushActivity mActivity) {
    this.view = view;

    Injection.instance().getComponent().inject(this);

    this.disposable = new CompositeDisposable();
    this.context = mActivity;
    this.prefs = new Prefs(context);
  }

  /**
   * Passes the error description to the view with responseCode. Only a BadHttpResponseException
   * updates the code; any other error reuses the value already stored, which is 0 if none was ever
   * set.
   */
  private void handleErrorMessage(RunnerResponse<String> errorString) {
    AgentException errorDesc = errorString.getError();

    if (errorDesc instanceof BadHttpResponseException) {
      responseCode = ((BadHttpResponseException) errorDesc).getResponseCode();
    }
    view.showBioPushStatus(errorString.getError().getErrorDescription(), responseCode);
  }

  /**
   * Opens a new REM transaction for the current user from the store. It has a random sdkId, the
   * current time as start, endTime 0, the network type as WiFi or Mobile, and empty strings for
   * the remaining fields, and it gets a BIO_PUSH action. Each network call in this class runs this
   * first, so each request gets its own transaction.
   */
  private void setRemTransactionReport() {
    UserInfo currentUserInfo = Store.getInstance().getState().userInfo();
    ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
        .sdkId(UUID.randomUUID().toString())
        .userId(currentUserInfo.userId())
        .clientId(currentUserInfo.clientId())
        .transactionId(currentUserInfo.transId())
        .initiatingAction("BIO_PUSH_ACTION")
        .startTime(AgentService.timeManager.timeNow())
        .endTime(0L)
        .ssoTtlRemaining("")
        .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
        .userJwt("")
        .userScope("")
        .userEntitlement("")
        .status("")
        .errorCode("")
        .errorDescription("")
        .actions(new ArrayList<>())
        .build();

    ActionCreator.getInstance().remTransStart(remTransaction);
    ActionCreator.getInstance().remAction(remActionFactory.getRemAction("BIO_PUSH", null));
  }

  /**
   * Asks the server for the status of the push request named in the deep link, then prompts for
   * biometrics, closes the activity, or shows the status. authenticationOrderPush is read only
   * when the status is not_received; remListener receives the REM report for this call.
   */
  public void callRequestTask(final String BioPushDeepLinkUrl, final String[] authenticationOrderPush,
                       final Agent.RemListener remListener) {
    Timber.d("Validating Bio push request");
    view.showProgress(true);
    // Reads the requestId query value from the deep link through Util.getRequestIdValue. The task
    // is built before the REM request action because that action records the task's URL.
    final String req_id = Util.getRequestIdValue(BioPushDeepLinkUrl, "requestId");
    final RequestIdTask requestIdTask = new RequestIdTask(req_id);

    setRemTransactionReport();
    ActionCreator.getInstance()
        .remAction(remActionFactory.getRemActionSender("BIO_PUSH_STATUS_REQUEST",
            requestIdTask.getUrl(), null));

    // Network work runs on the default network scheduler and results arrive on the main thread, so
    // the view can be touched. onErrorReturn turns any stream error into an error RunnerResponse,
    // so the single Consumer below handles both outcomes instead of the error reaching RxJava with
    // no error handler.
    disposable.add(
        requestIdTask.createRunnerResponseObservable()
            .subscribeOn(rxUtils.getDefaultNetworkScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
              @Override
              public RunnerResponse<String> apply(Throwable throwable) throws Exception {

                Timber.e("Bio Push validation api error: " + throwable.toString());
                return RunnerResponse.error(new AgentException(throwable));
              }
            })
            .subscribe(new Consumer<RunnerResponse<String>>() {
              @Override
              public void accept(@NonNull RunnerResponse<String> response) throws Exception {
                // Hidden first so that every branch below, including the malformed-body return,
                // leaves the progress indicator off.
                view.showProgress(false);
                if (response.isSuccess()) {
                  Timber.d("Bio Push validation api response: " + response.getResult().toString());
                  String request_status = null;
                  JSONObject jsonObject;
                  boolean request_isExpired = false;
                  try {
                    jsonObject = new JSONObject(response.getResult());

                    // getJSONObject throws when "result" is missing, so the null check below never
                    // sees null; a malformed body is shown as an error.
                    JSONObject innerObject = jsonObject.getJSONObject("result");
                    if (innerObject != null) {
                      request_status = innerObject.getString("status");
                      // An absent isExpired counts as not expired.
                      request_isExpired = innerObject.has("isExpired") ? innerObject.getBoolean("isExpired") : false;
                    }
                  } catch (JSONException e) {
                    Timber.e("Bio Push validation api response is malformed: " + e.getMessage());
                    RunnerResponse<String> errorResponse = RunnerResponse.error(new AgentException(e));
                    handleErrorMessage(errorResponse);
                    return;
                  }

                  // The parsed body is recorded as the REM result action before the report is
                  // sent.
                  ActionCreator.getInstance().remAction(remActionFactory
                      .getRemActionResult("BIO_PUSH_STATUS_RESPONSE", jsonObject, null));
                  // When no agent instance exists yet, the view is asked to connect one and report
                  // instead.
                  if(AgentService.getInstance().getAgent()!=null) {
                    AgentService.getInstance().getAgent()
                        .reportRem(remListener, response);
                  } else {
                    view.connectAgentInstance(remListener, response);
                  }

                  // Traced: isExpired true shows denied with code 0; status NOT_RECEIVED with
                  // order ["bio", ...] goes to the biometric check; status approved shows approved
                  // with responseCode. The status comparison ignores case.
                  if (!request_isExpired) {
                    if (request_status.equalsIgnoreCase("not_received") && authenticationOrderPush != null
                        && authenticationOrderPush.length > 0) {
                      // Only the first method in the authentication order is considered.
                      String auth_order = authenticationOrderPush[0];
                      if (auth_order.equalsIgnoreCase("bio")) {
                        // Biometrics must be enabled and registered for the user in the store and
                        // enrolled on the device; if any of these fails, the activity is closed
                        // without showing a status.
                        if (Store.getInstance().getState().userInfo().isBioEnabled()
                            && Store.getInstance().getState().userInfo().isBioRegistered()
                            && androidUtils.isBioEnrolled()) {
                          view.validateBioAuthentication();
                        } else {
                          ((BioPushActivity) context).finish();
                        }
                      }
                      // Returns for every not_received request with a non-empty order, so a first
                      // method other than bio ends with no status shown.
                      return;
                    }
                    view.showBioPushStatus(request_status, responseCode);
                    Timber.d("request is already " + request_status);
                  } else {
                    // Expiry overrides both the server status and the stored responseCode.
                    view.showBioPushStatus("denied", 0);
                  }
                } else {
                  // Errored call: the error is recorded as the REM response action and reported
                  // the same way as a success, then shown through handleErrorMessage.
                  Timber.e(response.getError().getErrorDescription());

                  ActionCreator.getInstance().remAction(remActionFactory
                      .getRemAction("BIO_PUSH_STATUS_RESPONSE", response.getError()));
                  if(AgentService.getInstance().getAgent()!=null) {
                    AgentService.getInstance().getAgent()
                        .reportRem(remListener, response);
                  } else {
                    view.connectAgentInstance(remListener, response);
                  }

                  handleErrorMessage(response);
                }
              }
            }));
  }

  /**
   * Fetches a DAT token through the async runner. On success it runs callRequestTask with a
   * listener that only logs the REM payload; on failure the error is shown through
   * handleErrorMessage and no status request is made. The consumer is set on getDatCall before the
   * call is queued.
   */
  public void doDatCall(GetDatCall getDatCall, final String BioPushDeepLinkUrl, final String[] authenticationOrderPush) {
    Timber.d("Get dat in Bio push flow");
    view.showProgress(true);
    getDatCall.setConsumer(new Consumer<RunnerResponse<String>>() {
      @Override
      public void accept(RunnerResponse<String> response) {
        if (response.isSuccess()) {
          Timber.d("Get dat in Bio push flow response" + response.getResult().toString());

          callRequestTask(BioPushDeepLinkUrl, authenticationOrderPush,  new Agent.RemListener() {
            @Override
            public void onReport(String remData) {
              Timber.d("REM PAYLOAD JSON" + remData);
            }
          });
        } else {
          Timber.d("Get dat in Bio push flow response" + response.getError().toString());
          RunnerResponse.error(response.getError());
          handleErrorMessage(response);
        }
      }
    });

    asyncCallRunner.add(getDatCall);
  }

  /**
   * Sends the user's answer for the push request (reqId, authToken, authStatus) through
   * PushMessageTask and shows the status the server returns. Unlike callRequestTask it does not
   * toggle the progress indicator, and its REM request action uses the same
   * BIO_PUSH_STATUS_REQUEST label.
   */
  public void startBioPushAuth(String reqId, String authToken, String authStatus, final Agent.RemListener remListener) {
    final PushMessageTask pushMsgTask = new PushMessageTask(reqId, authToken, authStatus);

    setRemTransactionReport();
    ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("BIO_PUSH_STATUS_REQUEST", pushMsgTask.getUrl(), null));

    disposable.add(pushMsgTask.createRunnerResponseObservable()
        .subscribeOn(rxUtils.getDefaultNetworkScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
          @Override
          public RunnerResponse<String> apply(Throwable throwable) throws Exception {
            Timber.e("Bio Push update status api error: " + throwable.getMessage());
            return RunnerResponse.error(new AgentException(throwable));
          }
        })
        .subscribe(new Consumer<RunnerResponse<String>>() {
          @Override
          public void accept(@io.reactivex.annotations.NonNull RunnerResponse<String> response)
              throws Exception {

            if (response.isSuccess()) {
              Timber.d("Bio Push update status api response: " + response.getResult().toString());
              String request_status = null;
              JSONObject jsonObject;
              // A missing result or status, or a body that is not JSON, is reported as an error.
              try {
                jsonObject = new JSONObject(response.getResult());
                JSONObject innerObject = jsonObject.getJSONObject("result");
                request_status = innerObject.getString("status");
              } catch (JSONException e) {
                Timber.e("Bio Push update status api response is malformed: " + e.getMessage());
                RunnerResponse<String> errorResponse = RunnerResponse.error(new AgentException(e));
                handleErrorMessage(errorResponse);
                return;
              }

              ActionCreator.getInstance().remAction(remActionFactory
                  .getRemActionResult("BIO_PUSH_STATUS_RESPONSE", jsonObject, null));
              if(AgentService.getInstance().getAgent()!=null) {
                AgentService.getInstance().getAgent()
                    .reportRem(remListener, response);
              } else {
                view.connectAgentInstance(remListener, response);
              }

              // The server's status is passed to the view as it is, whatever its value.
              view.showBioPushStatus(request_status, responseCode);
            } else {
              Timber.d("Bio Push update status api response: " + response.getError().toString());

              ActionCreator.getInstance().remAction(remActionFactory
                  .getRemAction("BIO_PUSH_STATUS_RESPONSE", response.getError()));
              if(AgentService.getInstance().getAgent()!=null) {
                AgentService.getInstance().getAgent()
                    .reportRem(remListener, response);
              } else {
                view.connectAgentInstance(remListener, response);
              }
              handleErrorMessage(response);
            }
          }
        }));
  }
}
