package unnamed;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import okhttp3.Response;

import timber.log.Timber;

/**
 * Parses the RAS access token response. The parser also stores the session, user and token
 * details it finds in the RAS prefs.
 */
public final class AccessTokenMapper implements Function<Response, AccessTokenResponse> {

    /**
     * The request step this belongs to.
     */
    public final Function<?, ?> requestStep;
    public final GeneralRequest request;

    public AccessTokenMapper(Function<?, ?> requestStep, GeneralRequest request) {
        this.requestStep = requestStep;
        this.request = request;
    }

    @Override
    public AccessTokenResponse apply(Response response) throws Exception {
        // The body can be read only once.
        final String body = response.body().string();
        Timber.d("Ras access token response " + response.code() + " from " + request.getUrl());
        return Utility.parseRasAccessTokenResponse(null, body, response.code(), new ArrayList<>(), RasPrefs.getInstance(), null);
    }
}
