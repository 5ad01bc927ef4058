/*
 * The flatMap stage of push confirmation. It takes the GeneralRequest emitted by
 * UpdateRequestSubscriber and POSTs its body with its headers to its URL. The Response is then
 * mapped by UpdateStatusResponseMapper, which reaches the shared builder and handler through this
 * instance.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.networkhandler.operations.NetworkCallable;

import io.reactivex.functions.Function;

import okhttp3.Response;

public final class UpdatePushStatusFunction implements Function {
	/**
	 * The same builder that UpdateStartTimestampConsumer and ErrorReportConsumer receive for one
	 * confirmation call.
	 */
	public final SessionAction.Builder builder;
	public final PushHandlerImpl handler;

	public UpdatePushStatusFunction(PushHandlerImpl pushHandlerImpl, SessionAction.Builder builder) {
		this.handler = pushHandlerImpl;
		this.builder = builder;
	}

	@Override
	public final Object apply(Object obj) throws Exception {
		GeneralRequest generalRequest = (GeneralRequest) obj;
		NetworkCallable networkCallable = new NetworkCallable();
		networkCallable.setName("Update Push Status");
		return networkCallable.applyUrl(generalRequest.getUrl()).applyRequestMethod("POST").applyHeaders(generalRequest.getHeaders()).applyPayload(generalRequest.getBody()).asObservable().cast(Response.class).map(new UpdateStatusResponseMapper(this, generalRequest));
	}
}
