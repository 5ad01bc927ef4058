/*
 * For each GeneralRequest emitted by sendEmail, stamps the shared session action with route,
 * provider and start time, posts the request through the agent's shared NetworkCallable, and maps
 * the OkHttp Response to its body via EmailResponseHandler. The fields capture state from one
 * sendEmail call that EmailResponseHandler reads back through its parent reference.
 */
package com.valsaro.bassdk.email;

import android.content.Context;

import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import okhttp3.Response;

/**
 * Sends the prepared email request and hands the response to {@link EmailResponseHandler}.
 */
final class EmailRequestFunction implements Function<GeneralRequest, ObservableSource<String>> {
    final EmailAgentImpl emailAgent;
    final SessionAction.Builder builder;
    final TemplateId templateId;
    final String authorization;
    final Context context;

    EmailRequestFunction(EmailAgentImpl emailAgent, SessionAction.Builder builder, TemplateId templateId,
                         String authorization, Context context) {
        this.emailAgent = emailAgent;
        this.builder = builder;
        this.templateId = templateId;
        this.authorization = authorization;
        this.context = context;
    }

    @Override
    public ObservableSource<String> apply(GeneralRequest request) throws Exception {
        AsdkLog.d("sendEmail request body : " + request.getBody());
        // Only header names are logged, not their values.
        AsdkLog.d("sendEmail request headers : " + request.getHeaders().keySet());
        emailAgent.networkCallable.setName("Bas Send Email");
        builder.addExtraAction(new Pair<>("apiRoute", request.getUrl()), new Pair<>("apiProvider", "nse"))
                .addTimestamp("apiStartTime", NetworkTime.getInstance().getSystemOrCachedTime());
        // observeOn moves body reading and report generation onto the io scheduler.
        return emailAgent.networkCallable.applyHeaders(request.getHeaders())
                .applyUrl(request.getUrl())
                .applyRequestMethod("POST")
                .applyPayload(request.getBody())
                .asObservable()
                .cast(Response.class)
                .observeOn(Schedulers.io())
                .map(new EmailResponseHandler(this, request));
    }
}
