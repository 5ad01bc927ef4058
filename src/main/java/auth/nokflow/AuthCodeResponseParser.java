/*
 * Maps a raw response body string to an AuthCodeResponse. The body is parsed as JSON only to read
 * its status. The full string, the status, the user's msisdn and the manager's sessionActions and
 * rasPrefs are then handed to Utility.parseRasAuthCodeResponse.
 */
package auth.nokflow;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.Utility;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class AuthCodeResponseParser implements Function<String, AuthCodeResponse> {

    private final BioAuthManager service;
    private final UserInfo userInfo;

    public AuthCodeResponseParser(BioAuthManager service, UserInfo userInfo) {
        this.service = service;
        this.userInfo = userInfo;
    }

    @Override
    public AuthCodeResponse apply(String s) throws Exception {
        JSONObject jo = new JSONObject(s);
        // status is read as a string and converted, so an absent key throws JSONException and a
        // non-numeric value throws NumberFormatException, and either one fails the stream.
        int status = Integer.parseInt(jo.getString("status"));
        return Utility.parseRasAuthCodeResponse(userInfo.getMsisdn(), s, status, service.sessionActions, service.rasPrefs);
    }
}
