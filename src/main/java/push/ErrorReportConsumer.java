/*
 * Reports a failed push-confirmation stream. When the stream errors, it records the throwable and
 * the current network time on the builder shared with the earlier stages of the same call. It then
 * builds that builder and files the result as a "bio_push" session action.
 */
package push;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class ErrorReportConsumer implements Consumer {
	public final SessionAction.Builder builder;
	public final PushHandlerImpl handler;

	public ErrorReportConsumer(PushHandlerImpl pushHandlerImpl, SessionAction.Builder builder) {
		this.handler = pushHandlerImpl;
		this.builder = builder;
	}

	@Override
	public final void accept(Object obj) throws Exception {
		Throwable th = (Throwable) obj;
		GenerateRemReport.handleCheckedException(this.builder, th, this.handler.networkTime.getSystemOrCachedTime(), "bio_push");
		GenerateRemReport.addSessionAction(this.handler.context, this.builder.build(), "bio_push");
	}
}
