package unnamed;

import com.google.gson.Gson;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.ras.model.LogoutResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import okhttp3.Response;

import timber.log.Timber;

/**
 * Parses the RAS logout response into whether the server signed the user out; an empty body
 * counts as not signed out.
 */
public final class LogoutMapper implements Function<Response, LogoutResponse> {

    /**
     * The request step this belongs to.
     */
    public final Function<?, ?> requestStep;
    public final GeneralRequest request;

    public LogoutMapper(Function<?, ?> requestStep, GeneralRequest request) {
        this.requestStep = requestStep;
        this.request = request;
    }

    @Override
    public LogoutResponse apply(Response response) throws Exception {
        final String body = response.body().string();
        Timber.d("Ras logout response " + response.code() + " from " + request.getUrl());
        final LogoutResponse logout = new Gson().fromJson(body, LogoutResponse.class);
        final Boolean signedOut = logout != null ? logout.isSignedOut() : Boolean.FALSE;
        return new LogoutResponse(signedOut, new ArrayList<>());
    }
}
