/*
 * Maps the push-update HTTP response into a PushStatusResponse. It records the status code and end
 * time on the builder reached through its owner, and files the response and request bodies under
 * the "push/v1/update" route. It then parses the body as JSON.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

import org.json.JSONObject;

public final class UpdateStatusResponseMapper implements Function {
	public final UpdatePushStatusFunction owner;
	public final GeneralRequest request;

	public UpdateStatusResponseMapper(UpdatePushStatusFunction owner, GeneralRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final Object apply(Object obj) throws Exception {
		Response response = (Response) obj;
		this.owner.builder.addExtraAction(new Pair("apiHttpStatus", String.valueOf(response.code())));
		// The body can be consumed only once, so it is read here and reused for the report, the
		// log and the parsing.
		String body = response.body().string();
		this.owner.builder.addTimestamp("apiEndTime", this.owner.handler.networkTime.getSystemOrCachedTime());
		SessionAction buildApiResponseBody = GenerateRemReport.buildApiResponseBody(this.owner.builder, body, this.request.getBody(), this.owner.handler.networkTime.getSystemOrCachedTime(), "push/v1/update", "bio_push");
		GenerateRemReport.addSessionAction(this.owner.handler.context, buildApiResponseBody, "bio_push");
		AsdkLog.v("PushStatusResponse, $s" + body);
		// A body that is not a JSON object makes this throw JSONException; RxJava's map turns that
		// into onError, which ErrorReportConsumer records.
		JSONObject responseJson = new JSONObject(body);
		// Without a "result" key, an empty PushStatusResponse is returned. With one, both status
		// and requestId must be present, or getString throws and the stream fails.
		JSONObject result = responseJson.has("result") ? responseJson.getJSONObject("result") : null;
		PushStatusResponse pushStatusResponse = new PushStatusResponse();
		if (result != null) {
			pushStatusResponse.setStatus(result.getString("status"));
			pushStatusResponse.setRequestId(result.getString("requestId"));
		}
		return pushStatusResponse;
	}
}
