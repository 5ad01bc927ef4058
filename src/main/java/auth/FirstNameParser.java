/*
 * Extracts the firstName field from a JSON string.
 */
package auth;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class FirstNameParser implements Function<String, String> {
    @Override
    public String apply(String resultString) throws Exception {
        String firstName = "";
        // Null or empty input, or JSON without a firstName key, yields ""; malformed JSON throws
        // JSONException.
        if (resultString != null && !resultString.isEmpty()) {
            JSONObject json = new JSONObject(resultString);
            if (json.has("firstName")) {
                firstName = json.getString("firstName");
            }
        }
        return firstName;
    }
}
