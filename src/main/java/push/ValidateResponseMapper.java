/*
 * Maps the push-request validation response into a PushRequestResponse. It records the status code
 * and end time on the builder reached through its parent ValidateRequestFunction, and files the
 * response body as a session action. It then parses the body as JSON and copies the fields of its
 * "result" object.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

import org.json.JSONObject;

public final class ValidateResponseMapper implements Function {
	public final PushHandlerImpl.ValidateRequestFunction parent;
	public final GeneralRequest request;

	public ValidateResponseMapper(PushHandlerImpl.ValidateRequestFunction validateRequestFunction, GeneralRequest generalRequest) {
		this.parent = validateRequestFunction;
		this.request = generalRequest;
	}

	@Override
	public final Object apply(Object obj) throws Exception {
		Response response = (Response) obj;
		this.parent.builder.addExtraAction(new Pair("apiHttpStatus", String.valueOf(response.code())));
		// Read once and reused, because an OkHttp body cannot be consumed twice.
		String body = response.body().string();
		this.parent.builder.addTimestamp("apiEndTime", this.parent.handler.networkTime.getSystemOrCachedTime());
		SessionAction buildApiResponseBody = GenerateRemReport.buildApiResponseBody(this.parent.builder, body, this.request.getUrl(), this.parent.handler.networkTime.getSystemOrCachedTime(), this.request.getUrl(), "bio_push");
		GenerateRemReport.addSessionAction(this.parent.handler.context, buildApiResponseBody, "bio_push");
		AsdkLog.v("PushRequestResponse : " + body);
		// A body that is not a JSON object throws here and fails the stream through onError.
		JSONObject responseJson = new JSONObject(body);
		PushRequestResponse pushRequestResponse = new PushRequestResponse();
		// A response without "result" yields a PushRequestResponse with no fields set.
		if (responseJson.has("result")) {
			JSONObject result = responseJson.getJSONObject("result");
			if (result != null) {
				// status, isExpired, statusDescription and contextSessionId are required, and a
				// missing one throws JSONException. expiresIn and createdAt are optional and stay
				// unset when absent.
				pushRequestResponse.setStatus(result.getString("status"));
				pushRequestResponse.setIsExpired(result.getBoolean("isExpired"));
				if (result.has("expiresIn")) {
					pushRequestResponse.setExpiresIn(result.getString("expiresIn"));
				}
				if (result.has("createdAt")) {
					pushRequestResponse.setCreatedAt(result.getString("createdAt"));
				}
				pushRequestResponse.setStatusDescription(result.getString("statusDescription"));
				pushRequestResponse.setContextSessionId(result.getString("contextSessionId"));
			}
		}
		return pushRequestResponse;
	}
}
