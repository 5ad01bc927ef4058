/*
 * Entry point for push-request validation, PIN validation and push confirmation, created from an
 * Activity's application context and the shared NetworkTime. Each public call returns a cold
 * Observable. On subscription it builds a signed GeneralRequest, stamps the API start on a
 * SessionAction.Builder and flatMaps into a network call whose mapper turns the Response into a
 * model. A doOnError hook files that same builder when anything fails, so every stage of one call
 * writes into one report. The requestId field is rewritten from the URL's query by push validation
 * and by UpdateRequestSubscriber.
 */
package push;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Pair;

import okhttp3.Response;

import org.json.JSONObject;

public final class PushHandlerImpl implements BioPushService {
	public final Context context;
	public final NetworkTime networkTime;
	/**
	 * Holds the last extracted request id; each later subscription on this instance replaces it,
	 * and UpdateRequestSubscriber reads it back when it builds its JSON body.
	 */
	public String requestId;

	/**
	 * Nothing runs until subscription. The id comes from the "requestId" query parameter of url,
	 * and authorization is sent unchanged as the authorization header.
	 */
	@Override
	public final Observable<PushRequestResponse> requestPushStatus(String authorization, String url) {
		// Created once per method call, not per subscription, and shared by the doOnNext, the
		// flatMap function and the error hook, so subscribing twice writes into the same builder.
		SessionAction.Builder builder = new SessionAction.Builder();
		return Observable.create(new ObservableOnSubscribe<GeneralRequest>() {
			@Override
			public final void subscribe(ObservableEmitter<GeneralRequest> observableEmitter) throws Exception {
				requestId = extractRequestId(url);
				if (requestId == null && TextUtils.isEmpty(requestId)) {
					ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "requestId cannot be null or empty");
				}
				EnvironmentSdkImpl instance = EnvironmentSdkImpl.INSTANCE;
				// The id is appended straight to the configured API_REQUESTID_VALID base with no
				// separator added.
				String requestUrl = instance.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "API_REQUESTID_VALID") + requestId;
				if (requestId == null && TextUtils.isEmpty(requestId)) {
					ExceptionHandler.getInstance().handleCustomException(ExceptionCode.MISSING_INPUT, "requestId cannot be null or empty");
				}
				// Built the same way as the request URL, so the token signs the same URL that is
				// requested.
				String signedUrl = instance.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "API_REQUESTID_VALID") + requestId;
				HashMap<String, String> headers = new HashMap<>();
				headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
				headers.put("authorization", authorization);
				headers.put("content-type", "application/json; charset=utf-8");
				String popToken;
				// Any signing failure becomes a SecurityException; Observable.create routes an
				// exception thrown from subscribe to onError, so the doOnError hook below records
				// it.
				try {
					long popTokenTTL = RunTimeVariables.getInstance().getPopTokenTTL();
					popToken = new PopImpl(popTokenTTL).signGetWithPop(signedUrl, headers);
				} catch (Exception e) {
					throw new SecurityException(e);
				}
				// Added only after signing returns, so the map handed to the signer did not yet
				// contain this header.
				headers.put("x-authorization", popToken);
				// A GET carries an empty body.
				GeneralRequest generalRequest = new GeneralRequest(requestUrl, headers, "");
				// A separate builder records the "push_validate" start right away, apart from the
				// per-call builder that collects the API details.
				SessionAction build = new SessionAction.Builder().addExtraAction(new Pair<>("actionName", "push_validate")).addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime()).build();
				GenerateRemReport.addSessionAction(context, build, "bio_push");
				observableEmitter.onNext(generalRequest);
				observableEmitter.onComplete();
			}
		}).doOnNext(new Consumer<GeneralRequest>() {
			@Override
			public final void accept(GeneralRequest generalRequest) throws Exception {
				// Runs before the network call, so the mapper can later add the status and end
				// time to the same builder entry.
				builder.addExtraAction(new Pair<>("apiRoute", generalRequest.getUrl()), new Pair<>("apiProvider", "push")).addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime());
			}
		}).flatMap(new ValidateRequestFunction(this, builder)).doOnError(new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable th) throws Exception {
				GenerateRemReport.handleCheckedException(builder, th, networkTime.getSystemOrCachedTime(), "bio_push");
				GenerateRemReport.addSessionAction(context, builder.build(), "bio_push");
			}
		});
	}

	/**
	 * Posts pin, tranId and uuid as JSON to the API_NATIVE_PIN_VALIDATION endpoint with the
	 * encrypted device id header. PinResponseMapper maps the result code.
	 */
	@Override
	public final Observable<PinResponse> validatePin(String pin, String tranId, String uuid, String authorization) {
		SessionAction.Builder builder = new SessionAction.Builder();
		return Observable.create(new ObservableOnSubscribe<GeneralRequest>() {
			@Override
			public final void subscribe(ObservableEmitter<GeneralRequest> observableEmitter) throws Exception {
				// Filed before the signing step, so even a signing failure leaves a "pin_validate"
				// start entry.
				SessionAction build = new SessionAction.Builder().addExtraAction(new Pair<>("actionName", "pin_validate")).addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime()).build();
				GenerateRemReport.addSessionAction(context, build, "bio_push");
				String environmentConfig = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "API_NATIVE_PIN_VALIDATION");
				// This serialized JSON is the payload handed to the POST signer along with the
				// headers gathered so far.
				JSONObject signedBody = new JSONObject();
				signedBody.put("pin", pin);
				signedBody.put("trans_id", tranId);
				signedBody.put("uuid", uuid);
				String signedPayload = signedBody.toString();
				HashMap<String, String> headers = new HashMap<>();
				headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
				headers.put("content-type", "application/json; charset=utf-8");
				headers.put("authorization", authorization);
				headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(context));
				String popToken;
				try {
					long popTokenTTL = RunTimeVariables.getInstance().getPopTokenTTL();
					popToken = new PopImpl(popTokenTTL).signPostWithPop(headers, signedPayload);
				} catch (Exception e) {
					throw new SecurityException(e);
				}
				headers.put("x-authorization", popToken);
				// The body actually sent is rebuilt from the same three values as the signed
				// payload.
				JSONObject body = new JSONObject();
				body.put("pin", pin);
				body.put("trans_id", tranId);
				body.put("uuid", uuid);
				String payload = body.toString();
				observableEmitter.onNext(new GeneralRequest(environmentConfig, headers, payload));
				observableEmitter.onComplete();
			}
		}).doOnNext(new Consumer<GeneralRequest>() {
			@Override
			public final void accept(GeneralRequest generalRequest) throws Exception {
				// Provider "pin" tells these entries apart from the push ones, which use "push".
				builder.addExtraAction(new Pair<>("apiRoute", generalRequest.getUrl()), new Pair<>("apiProvider", "pin")).addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime());
			}
		}).flatMap(new PinValidateFunction(this, builder)).doOnError(new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable th) throws Exception {
				GenerateRemReport.handleCheckedException(builder, th, networkTime.getSystemOrCachedTime(), "bio_push");
				GenerateRemReport.addSessionAction(context, builder.build(), "bio_push");
			}
		});
	}

	/**
	 * Returns the SSO session TTL of the current access token. If that throws ASDKException, it
	 * falls back to the current auth code's TTL, and it returns null when neither can be read.
	 */
	public final String getSessionTtl() {
		String ssoSessionTtl = null;
		UserInfo userInfo = null;
		try {
			userInfo = UserInfo.getInstance(this.context);
			return userInfo.getCurrentAccessToken().getSsoSessionTtl();
		} catch (ASDKException e) {
			// A null userInfo means UserInfo.getInstance itself threw, so there is no auth code to
			// fall back on.
			if (userInfo == null) {
				return null;
			}
			try {
				ssoSessionTtl = userInfo.getCurrentAuthCode().getSsoSessionTtl();
			} catch (ASDKException ignored) {
				// no auth code available either, null is returned
			}
			return ssoSessionTtl;
		}
	}

	/**
	 * Same pipeline shape as the two calls above, but built from standalone classes that share
	 * this builder. UpdateRequestSubscriber builds the signed POST, UpdateStartTimestampConsumer
	 * stamps the start, UpdatePushStatusFunction makes the call, and ErrorReportConsumer records
	 * failures.
	 */
	@Override
	public final Observable requestPushConfirmation(String status, String url, String tranId, String authorization) throws ASDKException {
		SessionAction.Builder builder = new SessionAction.Builder();
		return Observable.create(new UpdateRequestSubscriber(this, url, tranId, status, authorization)).doOnNext(new UpdateStartTimestampConsumer(this, builder)).flatMap(new UpdatePushStatusFunction(this, builder)).doOnError(new ErrorReportConsumer(this, builder));
	}

	/**
	 * Static, so UpdateRequestSubscriber can use it too. A malformed URL is logged and treated as
	 * an empty query, and a URL without a query returns "".
	 */
	public static String extractRequestId(String url) {
		String query;
		try {
			query = new URL(url).getQuery();
		} catch (MalformedURLException e) {
			AsdkLog.e(e);
			query = "";
		}
		LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
		if (query == null) {
			return "";
		}
		// Each parameter is split at its first "=" with no URL decoding. Pairs without "=" are
		// dropped, and a repeated key keeps its last value. For example, "a=1&requestId=x=y" gives
		// "x=y".
		for (String parameter : query.split("&")) {
			int separatorIndex = parameter.indexOf("=");
			if (separatorIndex != -1) {
				String key = parameter.substring(0, separatorIndex);
				separatorIndex++;
				queryParams.put(key, parameter.substring(separatorIndex));
			}
		}
		// A query such as "" or "a=1" has no requestId key and yields "".
		return queryParams.containsKey("requestId") ? queryParams.get("requestId") : "";
	}

	/**
	 * Keeps only the application context, so the handler does not hold the Activity itself; a null
	 * activity is rejected with NULL_VALUE.
	 */
	public PushHandlerImpl(Activity activity) throws ASDKException {
		if (activity == null) {
			ExceptionHandler instance = ExceptionHandler.getInstance();
			ExceptionCode exceptionCode = ExceptionCode.NULL_VALUE;
			throw instance.getCustomException(exceptionCode, "activity should not be null");
		}
		this.context = activity.getApplicationContext();
		this.networkTime = NetworkTime.getInstance();
	}

	/**
	 * The flatMap stage of push validation: a GET to the request's URL with its headers. It
	 * reaches ValidateResponseMapper, which reads the builder and handler through this object.
	 */
	public static final class ValidateRequestFunction implements Function<GeneralRequest, Observable<PushRequestResponse>> {
		public final PushHandlerImpl handler;
		public final SessionAction.Builder builder;

		public ValidateRequestFunction(PushHandlerImpl pushHandlerImpl, SessionAction.Builder builder) {
			this.handler = pushHandlerImpl;
			this.builder = builder;
		}

		@Override
		public final Observable<PushRequestResponse> apply(GeneralRequest generalRequest) throws Exception {
			NetworkCallable networkCallable = new NetworkCallable();
			networkCallable.setName("Validate Push Request ID");
			return networkCallable.applyUrl(generalRequest.getUrl()).applyRequestMethod("GET").applyHeaders(generalRequest.getHeaders()).asObservable().cast(Response.class).map(new ValidateResponseMapper(this, generalRequest));
		}
	}

	/**
	 * The flatMap stage of PIN validation: a POST of the request body to its URL with its headers.
	 * It reaches PinResponseMapper, which reads the builder and handler through this object.
	 */
	public static final class PinValidateFunction implements Function<GeneralRequest, Observable<PinResponse>> {
		public final PushHandlerImpl handler;
		public final SessionAction.Builder builder;

		public PinValidateFunction(PushHandlerImpl pushHandlerImpl, SessionAction.Builder builder) {
			this.handler = pushHandlerImpl;
			this.builder = builder;
		}

		@Override
		public final Observable<PinResponse> apply(GeneralRequest generalRequest) throws Exception {
			NetworkCallable networkCallable = new NetworkCallable();
			networkCallable.setName("Validate Push PIN");
			return networkCallable.applyUrl(generalRequest.getUrl()).applyRequestMethod("POST").applyHeaders(generalRequest.getHeaders()).applyPayload(generalRequest.getBody()).asObservable().cast(Response.class).map(new PinResponseMapper(this, generalRequest));
		}
	}
}
