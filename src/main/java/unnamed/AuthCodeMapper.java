package unnamed;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import okhttp3.Response;

import timber.log.Timber;

/**
 * Parses the RAS auth code response. The parser also stores the session and user details it
 * finds in the RAS prefs.
 */
public final class AuthCodeMapper implements Function<Response, AuthCodeResponse> {

    /**
     * The request step this belongs to.
     */
    public final Function<?, ?> requestStep;
    public final GeneralRequest request;

    public AuthCodeMapper(Function<?, ?> requestStep, GeneralRequest request) {
        this.requestStep = requestStep;
        this.request = request;
    }

    @Override
    public AuthCodeResponse apply(Response response) throws Exception {
        // The body can be read only once.
        final String body = response.body().string();
        Timber.d("Ras auth code response " + response.code() + " from " + request.getUrl());
        return Utility.parseRasAuthCodeResponse(null, body, response.code(), new ArrayList<>(), RasPrefs.getInstance());
    }
}
