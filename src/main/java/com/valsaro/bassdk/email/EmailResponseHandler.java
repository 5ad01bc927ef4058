/*
 * Turns the HTTP response into its body string while recording it: status and body go into the
 * shared session action, a non-200 reply copies error details into the flow params, and the
 * session action and report are generated before the body is passed on to EmailSendResultParser.
 */
package com.valsaro.bassdk.email;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

import org.json.JSONObject;

public final class EmailResponseHandler implements Function<Response, String> {
    public final EmailRequestFunction parent;
    public final GeneralRequest request;

    EmailResponseHandler(EmailRequestFunction parent, GeneralRequest request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public String apply(Response response) throws Exception {
        int responseCode = response.code();
        // The body is read once and the same string serves the report and the return value.
        String responseBody = response.body().string();

        parent.emailAgent.addBioMetricsAction(parent.builder, parent.templateId);
        parent.builder.addExtraAction(new Pair<String, String>("apiHttpStatus", String.valueOf(responseCode)));
        // The route recorded here is a fixed path, independent of the configured URL.
        SessionAction sessionAction = GenerateRemReport.buildApiResponseBody(parent.builder, responseBody, request.getBody(), NetworkTime.getInstance().getSystemOrCachedTime(), "nse/v1/sendEmail", parent.emailAgent.flow);

        // Any code other than 200, even another 2xx, marks the flow failed; a body that is not
        // JSON throws here, skipping this report and reaching the error callback instead.
        if (responseCode != 200) {
            parent.emailAgent.primaryAppParams.setStatus("failed");

            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.has("error_code")) {
                String error_code = jsonObject.getString("error_code");
                parent.emailAgent.primaryAppParams.setERRORCODE(error_code);
            }
            if (jsonObject.has("error_description")) {
                String errorDescription = jsonObject.getString("error_description");
                parent.emailAgent.primaryAppParams.setSYSTEMMESSAGE(errorDescription);
            }
        }

        /*
         * added session action into rem tree
         */
        GenerateRemReport.addSessionAction(parent.context, sessionAction, parent.emailAgent.flow);
        // Runs for both success and failure replies.
        GenerateRemReport.generateRemReport(parent.context, parent.emailAgent.primaryAppParams, parent.authorization, parent.emailAgent.flow);

        return responseBody;
    }
}
