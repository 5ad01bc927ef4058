/*
 * Maps a v3 profile response to its raw body string and records it for the first_name REM flow;
 * the body then goes on to the first-name step. It marks success on both the shared params and the
 * ProfileV3Call builder, and adds the HTTP status and end time to the session. It then stores the
 * response session action and generates the REM report with the dat token.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class V3ProfileResponseFunction implements Function<Response, String> {

    public final ProfileTaskHelper.ProfileV3Call v3Call;
    public final GeneralRequest request;

    public V3ProfileResponseFunction(ProfileTaskHelper.ProfileV3Call v3Call, GeneralRequest request) {
        this.v3Call = v3Call;
        this.request = request;
    }

    @Override
    public String apply(Response response) throws Exception {
        // Read once; the same string feeds the session action and the next stream step.
        String resBody = response.body().string();

        v3Call.primaryAppBuilder.status("success");
        GenerateRemReport.getPrimaryAppParams("first_name").setStatus("success");

        // A non-200 code such as 404 leaves the status at success and records 404 as the system
        // message.
        if (response.code() != 200) {
            GenerateRemReport.getPrimaryAppParams("first_name").setSYSTEMMESSAGE(String.valueOf(response.code()));
        }

        v3Call.sessionBuilder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())))
                .addTimestamp("apiEndTime", v3Call.profileTaskHelper.networkTime.getSystemOrCachedTime());

        SessionAction oapiResponseSessionAction = GenerateRemReport.buildApiResponseBody(v3Call.sessionBuilder, resBody, request.getBody(),
                v3Call.profileTaskHelper.networkTime.getSystemOrCachedTime(), "ras/v3/getProfile", "first_name");

        GenerateRemReport.addSessionAction(v3Call.profileTaskHelper.context, oapiResponseSessionAction, "first_name");

        GenerateRemReport.generateRemReport(v3Call.profileTaskHelper.context, GenerateRemReport.getPrimaryAppParams("first_name"), v3Call.datToken, "first_name");

        return resBody;
    }
}
