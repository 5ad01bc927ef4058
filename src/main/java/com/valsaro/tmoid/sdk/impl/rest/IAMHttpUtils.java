/*
 * Builds the URLs, headers and device data this identity SDK sends to its web login pages and REST
 * endpoints, and runs script in a WebView. The login, sign-up and forgot-password builders start
 * from a configured base URL chosen by the store's auth-code flag. They pass through
 * addRequestQueryParms for client_id, non-empty OAuth parameters and login_hint, and end with a
 * flow parameter. Request headers carry the store's DAT token plus a proof JWT from buildPopForGet
 * or buildPopForPost, which hash header values with the query or body and list the covered parts
 * in ehts. Shared state is the injected holder's configuration and the global Store.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.Uri.Builder;
import android.os.Build;
import android.webkit.WebView;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.datsdk.helperlib.sit.Utils;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.DatPop;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebView;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.ShieldSignature;
import com.valsaro.tmoid.sdk.impl.util.UrlQueryString;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class IAMHttpUtils {

    /**
     * Field-injected by the Injection component call in the constructor, which then reads
     * configuration from it, so it must be set before that read.
     */
    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    /**
     * Taken once from the holder at construction; createIAMHeadersMap instead reads the holder's
     * configuration on each call.
     */
    public Configuration configuration;
    public Context context;

    /**
     * Value of the flow query parameter appended last by the login, sign-up and forgot-password
     * URL builders.
     */
    public static final String KEY_FLOW = "flow";
    public static final String FLOW_LOGIN = "login";
    public static final String FLOW_SIGNUP = "signup";
    public static final String FLOW_FORGOT_PASS = "forgotpassword";

    /**
     * Keys of the JSON object built by buildDeviceJson.
     */
    public static final String DEVICE_ID = "device_id";
    public static final String MODEL = "model";
    public static final String OS = "os";
    public static final String OS_VERSION = "os_version";
    public static final String SDK_VERSION = "sdk_version";
    public static final String APP_VERSION = "app_version";

    @Inject
    public IAMHttpUtils(Context context) {
        this.context = context;
        // Fills iamAgentStateHolder; it has to run before the next line, which would otherwise
        // dereference a null holder.
        Injection.create(context.getApplicationContext()).getComponent().inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
    }

    /**
     * Returns the DAT token from the state, falling back to the previous valid DAT
     * when the current token is empty.
     *
     * @return DAT_TOKEN or DAT_PREV depending upon the state
     */
    private String getDatToken() {
        String datToken = Store.getInstance().getState().datInfo().datToken();
        return (datToken.isEmpty()) ? Store.getInstance().getState().datInfo().previousValidDat() : datToken;
    }

    /**
     * client_id and the OAuth parameters with non-empty values go in only when isClientId is true.
     * login_hint goes in when the user id is non-null and non-empty, so server-action URLs, which
     * pass false, get only the hint. For example, user id "" with isClientId false appends
     * nothing.
     */
    public void addRequestQueryParms(Builder builder, APIRequest apiRequest, boolean isClientId) {
        if (isClientId) {

            builder.appendQueryParameter("client_id", apiRequest.getClientId());
            for (Map.Entry<String, String> entry : apiRequest.getOauthParameters().entrySet()) {
                if (!entry.getValue().equals("")) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }

        String ln = apiRequest.getUserId();
        if (ln != null && ln.length() > 0) {
            builder.appendQueryParameter("login_hint", ln);
        }
    }

    public String buildAppToWebLoginUrl(APIRequest apiRequest) {
        // Always starts from the app-to-web authorize URL, unlike buildLoginUrl, which picks its
        // base by the auth-code flag.
        Builder builder = Uri.parse(configuration.getAppToWeb_AUTHORIZE_URL()).buildUpon();
        addRequestQueryParms(builder, apiRequest, true);

        builder.appendQueryParameter(KEY_FLOW, FLOW_LOGIN);

        return builder.toString();
    }

    /**
     * Same steps as buildServerActionUrl, except web_view_url is read from the nested token
     * object. A JSON failure finishes the WebView and returns "", while a malformed URL throws
     * IllegalStateException.
     */
    public String buildBioServerActionUrl(APIRequest apiRequest, String serverAction, IAMWebView iamWebView) {
        JSONObject jsonObject;

        String lp;
        try {
            jsonObject = new JSONObject(serverAction);
            JSONObject jsonObj2 = jsonObject.getJSONObject("token");

            lp = jsonObj2.getString("web_view_url");
            Timber.d("ServerAction url=" + lp);
        } catch (JSONException e) {
            Timber.e(e, "unexpectedly unable to parse server action JSON");
            iamWebView.finish();
            return "";
        }
        try {
            URL url = new URL(lp);

            Map<String, String> queryMap = new UrlQueryString().splitQuery(url);
            // Rebuilds scheme, user info, host, port and path with empty query and fragment,
            // dropping the raw query; a port of -1 from URL means no port is written.
            Uri uri = Uri.parse(new URI(url.getProtocol(),
                    url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), "",
                    "").toString());
            Builder builder = uri.buildUpon();
            // Re-adds each pair through the builder, which encodes it again; since splitQuery
            // returns a map, a key repeated in the original query keeps one value.
            for (Map.Entry<String, String> entry : queryMap.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            addRequestQueryParms(builder, apiRequest, false);

            return builder.toString();
        } catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }

    }

    /**
     * Collects device id, model, OS name and version, SDK version and the host app's versionName;
     * a JSON error or a missing own package becomes an IllegalStateException.
     */
    public JSONObject buildDeviceJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DEVICE_ID, Utils.getDeviceIdEncrypted(context));
            jsonObject.put(MODEL, Build.MODEL);
            jsonObject.put(OS, "android");
            jsonObject.put(OS_VERSION, Build.VERSION.RELEASE);
            jsonObject.put(SDK_VERSION, "8.8.5-Hotfix3");
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            jsonObject.put(APP_VERSION, pinfo.versionName);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return jsonObject;
    }

    /**
     * Joins header names in lower case with ';' in map iteration order, e.g. Device-Agent then
     * authorization gives "device-agent;authorization"; a null or empty map gives "". The order
     * matches buildMd5Source because both walk the same unmodified map.
     */
    public String buildEhts(Map<String, String> headers){
        StringBuilder sb = new StringBuilder();
        if (headers != null) {
            boolean first = true;
            for (String key : headers.keySet()){
                if (!first){
                    sb.append(';');
                }
                first = false;
                sb.append(key.toLowerCase(Locale.getDefault()));
            }
        }
        return sb.toString();
    }



    public String buildForgotPasswordUrl(APIRequest apiRequest) {
        // Auth-code state picks the code base URL, otherwise the token one.
        Builder builder = Uri.parse(Store.getInstance().getState().isAuthCode() ? configuration.getFORGOTPASSWORD_URL_CODE()
                : configuration.getFORGOTPASSWORD_URL_TOKEN()).buildUpon();

        // With display "page" and stored display type "touch" the query carries display=page
        // touch; with no display entry it carries display=touch.
        String display = apiRequest.getOauthParameters().get("display");
        boolean hasDisplayType = !Store.getInstance().getState().userInfo().displayType().equals("");
        if (hasDisplayType) {
            // Adds the display type to the caller's OAuth map for this URL only; the previous
            // value is put back once the query is built.
            apiRequest.getOauthParameters().put("display", (display == null || display.isEmpty() ? "" : display + " ") + Store.getInstance().getState().userInfo().displayType());
        }

        // Must run while the merged display is in the map, because this is where the OAuth
        // parameters are copied into the query.
        addRequestQueryParms(builder, apiRequest, true);
        if (hasDisplayType) {
            restoreDisplay(apiRequest, display);
        }

        builder.appendQueryParameter(KEY_FLOW, FLOW_FORGOT_PASS);

        return builder.toString();
    }

    /**
     * Same base-URL choice as the sign-up and forgot-password builders, but the display parameter
     * passes through unchanged.
     */
    public String buildLoginUrl(APIRequest apiRequest) {
        Builder builder = Uri.parse(Store.getInstance().getState().isAuthCode() ? configuration.getAUTHORIZE_URL_CODE()
                : configuration.getAUTHORIZE_URL_TOKEN()).buildUpon();
        addRequestQueryParms(builder, apiRequest, true);

        builder.appendQueryParameter(KEY_FLOW, FLOW_LOGIN);

        return builder.toString();
    }

    /**
     * Concatenates header values with no separator in iteration order, e.g. "A" and "B" give "AB";
     * callers hash the result with SHA-256.
     */
    public String buildMd5Source(Map<String, String> headers){
        StringBuilder sb = new StringBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()){
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * Hashes the header values plus the encoded query with SHA-256, and lists the header names
     * plus "query" in ehts to record what the hash covers. The pair goes to DatPop, whose JWT is
     * returned; without a query neither part is added.
     */
    public String buildPopForGet(String url, Map<String, String> headers) throws AgentException {
        String query = Uri.parse(url).getEncodedQuery();

        String ehts = buildEhts(headers);
        String md5Source = buildMd5Source(headers);

        if (query != null) {
            md5Source += query;
            ehts += ";query";
        }
        String md5 = ShieldSignature.getHash(ShieldSignature.HashAlgorithm.SHA256, md5Source);
        DatPop datPop = new DatPop(ehts, md5);
        return datPop.getJwt(context);
    }

    /**
     * Backslashes are stripped from the body before it joins the hashed text and "body" joins
     * ehts; a null body leaves both unchanged. Reassigning body changes only the local reference,
     * not the caller's string.
     */
    public String buildPopForPost(Map<String, String> headers, String body) throws AgentException {

        String ehts = buildEhts(headers);
        String md5Source = buildMd5Source(headers);

        if (body != null) {
            body = body.replace("\\","");
            md5Source += body;
            ehts += ";body";
        }
        String md5 = ShieldSignature.getHash(ShieldSignature.HashAlgorithm.SHA256, md5Source);
        DatPop datPop = new DatPop(ehts, md5);
        return datPop.getJwt(context);
    }

    /**
     * Reads web_view_url from the top level of the server-action JSON; on a parse failure it
     * finishes the given WebView and returns "", so callers must handle an empty URL.
     */
    public String buildServerActionUrl(APIRequest apiRequest, String serverAction, IAMWebView iamWebView) {
        JSONObject jsonObject;

        String lp;
        try {
            jsonObject = new JSONObject(serverAction);

            lp = jsonObject.getString("web_view_url");
            Timber.d("ServerAction url=" + lp);
        } catch (JSONException e) {
            Timber.e(e, "unexpectedly unable to parse server action JSON");
            iamWebView.finish();
            return "";
        }
        try {
            URL url = new URL(lp);

            Map<String, String> queryMap = new UrlQueryString().splitQuery(url);
            Uri uri = Uri.parse(new URI(url.getProtocol(),
                    url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), "",
                    "").toString());
            Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> entry : queryMap.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            addRequestQueryParms(builder, apiRequest, false);

            return builder.toString();
        } catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Same display merge and restore as buildForgotPasswordUrl, with the sign-up base URLs and
     * flow=signup.
     */
    public String buildSignUpUrl(APIRequest apiRequest) {
        Builder builder = Uri.parse(Store.getInstance().getState().isAuthCode() ? configuration.getSIGNUP_URL_CODE()
                : configuration.getSIGNUP_URL_TOKEN()).buildUpon();

        String display = apiRequest.getOauthParameters().get("display");
        boolean hasDisplayType = !Store.getInstance().getState().userInfo().displayType().equals("");
        if (hasDisplayType) {
            apiRequest.getOauthParameters().put("display", (display == null || display.isEmpty() ? "" : display + " ") + Store.getInstance().getState().userInfo().displayType());
        }

        addRequestQueryParms(builder, apiRequest, true);
        if (hasDisplayType) {
            restoreDisplay(apiRequest, display);
        }

        builder.appendQueryParameter(KEY_FLOW, FLOW_SIGNUP);

        return builder.toString();
    }

    /**
     * Puts the caller's map back as it was: removes display if it was absent, otherwise restores
     * the earlier value, even an empty one.
     */
    private void restoreDisplay(APIRequest apiRequest, String display) {
        if (display == null) {
            apiRequest.getOauthParameters().remove("display");
        } else {
            apiRequest.getOauthParameters().put("display", display);
        }
    }

    /**
     * The proof in x-authorization is computed over the map after Device-Agent, accept-language
     * and authorization are added, so x-device-id and x-authorization itself are outside the
     * signed set.
     */
    public Map<String, String> createIAMHeadersMap(String url) throws AgentException {
        Configuration configuration = iamAgentStateHolder.getConfiguration();

        Map<String, String> map = new HashMap<>();

        // E.g. device agent "Agent/1" on release "14" gives "Agent/1 Android/14".
        String result = configuration.getDEVICE_AGENT() + " Android/" +
                Build.VERSION.RELEASE;

        Timber.v("result DEVICE_AGENT: " + result);

        map.put("Device-Agent", result);
        map.put("accept-language", AppLocale.getValue(configuration.getLanguage()));
        map.put("authorization", getDatToken());
        map.put("x-authorization", buildPopForGet(url, map));
        map.put("x-device-id", Utils.getDeviceIdEncrypted(context));

        return map;
    }

    /**
     * Backslash-escapes backslashes, double and single quotes and line breaks so the code can sit
     * inside a single-quoted JS literal. For example, a'b becomes a\'b.
     */
    private String js_code_to_js_string(String jscode) {
        return jscode.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Loads the code as a javascript: URL. With vars {"a","b"} it yields javascript:if
     * ((typeof(a)!='undefined')&&(typeof(b)!='undefined')) {try{...}catch(e){...}}; and with null
     * or empty vars the try block runs unconditionally.
     */
    public void execute_javascript(WebView webview, String js_code, String[] vars) {
        Timber.v("javascript=" + js_code);

        if (vars != null) {
            for (String var : vars) {
                Timber.v("var: " + var);
            }
        }


        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");

        // Only run the code once all the given JS variables are defined
        if (vars != null && vars.length > 0) {
            sb.append("if (");
            for (int i = 0; i < vars.length; i++) {
                if (i > 0) {
                    sb.append("&&");
                }
                sb.append("(");
                sb.append("typeof(");
                sb.append(vars[i]);
                sb.append(")!='undefined')");
            }
            sb.append(") {");
        }

        sb.append("try{");
        sb.append(js_code);
        // Errors go to the page's IAMAgent.log together with the source text, escaped so it fits
        // inside the single-quoted literal.
        sb.append("}catch(e){IAMAgent.log(e);IAMAgent.log('" + js_code_to_js_string(js_code) + "');}");

        if (vars != null && vars.length > 0) {
            sb.append("};");
        }

        webview.loadUrl(sb.toString());
    }

    /**
     * Merges multiple values of a header into one comma-separated string, e.g. two Set-Cookie
     * values a and b become "a, b".
     */
    public HashMap<String, String> getResponseHeaders(HttpURLConnection connection) {
        HashMap<String, String> headerMap = new HashMap<String, String>();

        Map<String, List<String>> map = connection.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            List<String> headers = entry.getValue();
            for (String header : headers) {
                String value;
                if ((value = headerMap.get(entry.getKey())) == null) {
                    value = header;
                    headerMap.put(entry.getKey(), value);
                } else {
                    value += ", " + header;
                    headerMap.put(entry.getKey(), value);
                }
            }
        }
        return headerMap;
    }

    public void log(HttpURLConnection connection) {
        Timber.d("URL=" + connection.getURL());
        Timber.v("HEADERS:");
        for (String hdr : connection.getRequestProperties().keySet()) {
            Timber.v(hdr + "=" + connection.getRequestProperty(hdr));
        }
    }

    /**
     * getResponseCode connects if needed and throws IOException when the request fails.
     */
    public void logResponse(HttpURLConnection connection) throws IOException {
        Timber.d("URL=" + connection.getURL());
        Timber.d("responseCode=" + connection.getResponseCode());
        Timber.v("HEADERS:");
        for (Map.Entry<String, String> entry : getResponseHeaders(connection).entrySet()) {
            Timber.v("%s = %s", entry.getKey(), entry.getValue());
        }
    }
}
