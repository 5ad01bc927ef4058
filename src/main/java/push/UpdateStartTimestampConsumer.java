/*
 * Marks the start of the push-update API call. For the emitted GeneralRequest it records the URL
 * as route, "push" as provider and the current network time as apiStartTime. It writes these on
 * the builder that the response mapper or the error consumer later completes.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class UpdateStartTimestampConsumer implements Consumer {
	public final SessionAction.Builder builder;
	public final PushHandlerImpl handler;

	public UpdateStartTimestampConsumer(PushHandlerImpl pushHandlerImpl, SessionAction.Builder builder) {
		this.handler = pushHandlerImpl;
		this.builder = builder;
	}

	@Override
	public final void accept(Object obj) throws Exception {
		GeneralRequest generalRequest = (GeneralRequest) obj;
		this.builder.addExtraAction(new Pair<>("apiRoute", generalRequest.getUrl()), new Pair<>("apiProvider", "push")).addTimestamp("apiStartTime", this.handler.networkTime.getSystemOrCachedTime());
	}
}
