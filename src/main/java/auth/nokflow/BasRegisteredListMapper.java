package auth.nokflow;

import com.valsaro.bassdk.models.BasListResponse;

import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Wraps the parsed registration list answer into the BasListResponse the agent emits.
 */
public final class BasRegisteredListMapper implements Function<JSONObject, BasListResponse> {

    @Override
    public BasListResponse apply(JSONObject json) throws Exception {
        return new BasListResponse(json.toString());
    }
}
