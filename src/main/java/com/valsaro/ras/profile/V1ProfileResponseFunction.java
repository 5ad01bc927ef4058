/*
 * Maps a v1 profile response to its raw body string while recording it for the user_profile REM
 * flow. It reads the body once and marks the flow success. It then adds the HTTP status and end
 * time to the session builder shared through ProfileV1Call, and stores a session action built from
 * the response and request bodies.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Function;

import kotlin.Pair;

import okhttp3.Response;

public final class V1ProfileResponseFunction implements Function<Response, String> {

    public final ProfileTaskHelper.ProfileV1Call v1Call;
    public final GeneralRequest request;

    public V1ProfileResponseFunction(ProfileTaskHelper.ProfileV1Call v1Call, GeneralRequest request) {
        this.v1Call = v1Call;
        this.request = request;
    }

    @Override
    public String apply(Response response) throws Exception {
        // The body can be read only once, so this string is reused for the session action and the
        // return value.
        String resBody = response.body().string();

        GenerateRemReport.getPrimaryAppParams("user_profile").setStatus("success");

        // Any code other than 200, for example 404, keeps the status at success and puts 404 in
        // the system message.
        if (response.code() != 200) {
            GenerateRemReport.getPrimaryAppParams("user_profile").setSYSTEMMESSAGE(String.valueOf(response.code()));
        }

        v1Call.sessionBuilder.addExtraAction(new Pair<>("apiHttpStatus", String.valueOf(response.code())))
                .addTimestamp("apiEndTime", v1Call.profileTaskHelper.networkTime.getSystemOrCachedTime());

        SessionAction oapiResponseSessionAction = GenerateRemReport.buildApiResponseBody(v1Call.sessionBuilder, resBody, request.getBody(),
                v1Call.profileTaskHelper.networkTime.getSystemOrCachedTime(), "ras/v1/profile", "user_profile");

        GenerateRemReport.addSessionAction(v1Call.profileTaskHelper.context, oapiResponseSessionAction, "user_profile");

        return resBody;
    }
}
