/*
 * Turns the HTTP response of the PIN validation call into a PinResponse. It records the status
 * code and end time on the builder it reaches through its parent PinValidateFunction. It then
 * files the response body, together with the request body, as a session action under the
 * "/pin/v1/validate" route, and maps the code.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class PinResponseMapper implements Function {
	public final PushHandlerImpl.PinValidateFunction parent;
	public final GeneralRequest request;

	public PinResponseMapper(PushHandlerImpl.PinValidateFunction pinValidateFunction, GeneralRequest generalRequest) {
		this.parent = pinValidateFunction;
		this.request = generalRequest;
	}

	@Override
	public final Object apply(Object obj) throws Exception {
		Response response = (Response) obj;
		this.parent.builder.addExtraAction(new Pair("apiHttpStatus", String.valueOf(response.code())));
		// An OkHttp response body can be read only once, so it is kept in a local and reused for
		// the report, the log and the 400 error text.
		String body = response.body().string();
		this.parent.builder.addTimestamp("apiEndTime", this.parent.handler.networkTime.getSystemOrCachedTime());
		SessionAction buildApiResponseBody = GenerateRemReport.buildApiResponseBody(this.parent.builder, body, this.request.getBody(), this.parent.handler.networkTime.getSystemOrCachedTime(), "/pin/v1/validate", "bio_push");
		GenerateRemReport.addSessionAction(this.parent.handler.context, buildApiResponseBody, "bio_push");
		AsdkLog.v("PinResponse, $s" + body);
		int code = response.code();
		PinResponse pinResponse = new PinResponse();
		// Only a 400 copies the raw body into the error field. A 200 and every other code carry
		// just the status code, so a 401 yields code 401 with no error text.
		if (code == 200) {
			pinResponse.setStatusCode(200);
		} else if (code != 400) {
			pinResponse.setStatusCode(code);
		} else {
			pinResponse.setStatusCode(400);
			pinResponse.setError(body);
		}
		return pinResponse;
	}
}
