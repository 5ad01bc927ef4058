/*
 * Builds the signed push-confirmation request when the confirmation Observable is subscribed. It
 * stores the request id from the URL on the handler and checks the inputs, then files a
 * "push_update" start action. It signs a JSON body of status, requestId, trans_id and authcode
 * with a PoP token, and emits one GeneralRequest before completing.
 */
package push;

import android.text.TextUtils;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONObject;

public final class UpdateRequestSubscriber implements ObservableOnSubscribe<GeneralRequest> {
	/**
	 * Always "" from the constructor, so the authcode field is sent empty in both the signed
	 * payload and the body.
	 */
	public final String authCode;
	public final String authorization;
	public final PushHandlerImpl handler;
	public final String status;
	public final String transId;
	public final String url;

	public UpdateRequestSubscriber(PushHandlerImpl pushHandlerImpl, String url, String transId, String status, String authorization) {
		this.handler = pushHandlerImpl;
		this.url = url;
		this.transId = transId;
		this.status = status;
		this.authCode = "";
		this.authorization = authorization;
	}

	@Override
	public final void subscribe(ObservableEmitter<GeneralRequest> emitter) throws Exception {
		// Written to the handler's field and read back from there for both JSON objects below.
		this.handler.requestId = PushHandlerImpl.extractRequestId(this.url);
		// transId, status and requestId must all be non-empty. A URL without a requestId parameter
		// yields "" and also leads to INVALID_ARGUMENTS, even though the message names only
		// trans_id and status.
		if ((this.transId == null || TextUtils.isEmpty(this.transId)) || (this.status == null || TextUtils.isEmpty(this.status)) || (this.handler.requestId == null
				|| TextUtils.isEmpty(this.handler.requestId))) {
			ExceptionHandler.getInstance().handleCustomException(ExceptionCode.INVALID_ARGUMENTS, "trans_id and status  is required");
		}
		SessionAction build = new SessionAction.Builder().addExtraAction(new Pair<>("actionName", "push_update")).addTimestamp("actionStartTime", this.handler.networkTime.getSystemOrCachedTime()).build();
		GenerateRemReport.addSessionAction(this.handler.context, build, "bio_push");
		// The endpoint is the API_PUSH_MESSAGE_ACTION_UPDATE config of the current environment.
		String environmentConfig = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "API_PUSH_MESSAGE_ACTION_UPDATE");
		JSONObject signedBody = new JSONObject();
		signedBody.put("status", this.status);
		signedBody.put("requestId", this.handler.requestId);
		signedBody.put("trans_id", this.transId);
		signedBody.put("authcode", this.authCode);
		String signedPayload = signedBody.toString();
		HashMap<String, String> headers = new HashMap<>();
		headers.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
		headers.put("content-type", "application/json; charset=utf-8");
		headers.put("authorization", this.authorization);
		// Added before signing, so the device id is part of the header map handed to the signer.
		headers.put("x-device-id", DeviceUtils.getDeviceIdEncrypted(this.handler.context));
		String popToken;
		// A signing failure becomes a SecurityException, which reaches onError and
		// ErrorReportConsumer.
		try {
			long popTokenTTL = RunTimeVariables.getInstance().getPopTokenTTL();
			popToken = new PopImpl(popTokenTTL).signPostWithPop(headers, signedPayload);
		} catch (Exception e) {
			throw new SecurityException(e);
		}
		headers.put("x-authorization", popToken);
		// The body sent is rebuilt from the same four values as the signed payload.
		JSONObject body = new JSONObject();
		body.put("status", this.status);
		body.put("requestId", this.handler.requestId);
		body.put("trans_id", this.transId);
		body.put("authcode", this.authCode);
		String payload = body.toString();
		// Exactly one request, then completion, so the flatMap makes a single network call.
		emitter.onNext(new GeneralRequest(environmentConfig, headers, payload));
		emitter.onComplete();
	}
}
