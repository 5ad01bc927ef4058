/*
 * Builds the authentication headers for outgoing requests. addHeaders gathers the common headers,
 * including the store's DAT token as authorization and an encrypted device id, and sets them on
 * the connection. addAuthHeaders then computes a proof header over those headers and the body, and
 * when shaping is enabled it copies in headers produced by the agent's request guard.
 * decideAuthType maps the store's DAT status to a Type, and only DAT is served; getTimeStamp
 * formats the current UTC time.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import com.talradex.AGRequest;
import com.talradex.APIGuard;
import com.valsaro.datsdk.helperlib.sit.Utils;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class AuthUtil {
    public static final String HDR_POP_AUTHORIZATION = "x-authorization";
    public static final String HDR_AUTHORIZATION = "authorization";
    public static final String UUID_AUTHORIZATION = "x-device-id";
    /**
     * The 'Z' is a literal, which is correct only because getTimeStamp sets the formatter to UTC.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    @Inject
    public Context context;

    @Inject
    public IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    public IAMHttpUtils iamHttpUtils;
    @Inject
    public ShapeUtil shapeUtil;


    public AuthUtil() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns the headers the agent's guard adds when it transforms a POST of this body to this
     * URL. With no agent instance, or on any exception, the result is an empty map, so header
     * decoration never fails the caller.
     */
    private Map<String, String> DecorateAPICall(String URL, byte[] body) {
        Map<String, String> decorateHeaders = new HashMap<>();
        try {
            AgentService agent = AgentService.getInstance();
            if (agent != null) {
                APIGuard agobj = agent.getApiGuard();
                OkHttpClient client = new OkHttpClient.Builder().build();
                AGRequest request = new AGRequest.Builder().post(body).url(URL).build();
                agobj.transformRequest(request);
                decorateHeaders = request.getHeaders();
            }
        } catch (Exception e) {
            decorateHeaders = new HashMap<>();
        }
        return decorateHeaders;
    }

    /**
     * Adds the auth headers for the auth type chosen by decideAuthType().
     */
    public void addAuthHeaders(HttpURLConnection request, String body, Map<String, String> params)
        throws AgentException {
        // The type comes from the store's DAT status; without a DAT token the result is WEBVIEW,
        // which the typed overload rejects with NoDeviceAuthTokenException.
        addAuthHeaders(request, body, params, decideAuthType());
    }

    /**
     * @param isShapeRequest - not used.
     */
    public void addAuthHeaders(HttpURLConnection request, String body, Map<String, String> params, boolean isShapeRequest)
        throws AgentException {
        // Unlike the typed overload, this ignores the auth type and never adds the guard headers.
        request.setRequestProperty(
            HDR_POP_AUTHORIZATION,
            iamHttpUtils.buildPopForPost(addHeaders(request, params, body), body));
    }

    public void addAuthHeaders(HttpURLConnection request, String body, Map<String, String> params, Type type)
        throws AgentException {
        switch (type) {
            case DAT:
                //we have a DAT token
                request.setRequestProperty(
                    HDR_POP_AUTHORIZATION,
                    iamHttpUtils.buildPopForPost(addHeaders(request, params, body), body));
                // This runs after the common headers are set, so a guard header whose lowercased
                // name matches one of them replaces it, because setRequestProperty overwrites.
                // body must be non-null here, and its bytes use the platform default charset.
                if (shapeUtil.isShapeEnabled()) {
                    byte[] bodya = body.getBytes();
                    String inputBody = new String(bodya);
                    HashMap<String, String> decHeaders = new HashMap<>();
                    Map<String, String> mitheaders = DecorateAPICall(request.getURL().toString(), bodya);
                    for (Map.Entry<String, String> entry : mitheaders.entrySet()) {
                        decHeaders.put(entry.getKey(), entry.getValue());
                    }
                    for (Map.Entry<String, String> entry : decHeaders.entrySet()) {
                        request.setRequestProperty(entry.getKey().toLowerCase(Locale.getDefault()), entry.getValue());
                    }
                }
                break;
            default:
                throw new NoDeviceAuthTokenException("no handling for case: " + type);
        }
    }

    /**
     * Auth type derived from the DAT status in the store.
     */
    public enum Type {
        WEBVIEW, DAT,
    }

    /**
     * Builds the common headers and, when a connection is given, sets them on it.
     */
    public Map<String, String> addHeaders(HttpURLConnection request, Map<String, String> params, String body) throws AgentException {
        // A map passed by the caller is filled in place and returned, so this call changes it.
        if (params == null)
            params = new HashMap<>();
        String authorization = Store.getInstance().getState().datInfo().datToken();
        Configuration configuration = iamAgentStateHolder.getConfiguration();
        // An empty token stops the request before any header is set.
        if (authorization.isEmpty()) {
            throw new NoDeviceAuthTokenException("no DAT");
        }
        params.put("Content-Type", "application/json");
        params.put("accept-language", AppLocale.getValue(configuration.getLanguage()));
        params.put(UUID_AUTHORIZATION, Utils.getDeviceIdEncrypted(context));
        // The store's shapeEnable flag and ShapeUtil.isShapeEnabled are checked separately, so
        // either mitigation header can appear without the other.
        if (Store.getInstance().getState().shapeEnable()) {
            params.put("mitigation-enabled", "true");
        }

        if (shapeUtil.isShapeEnabled()) {
            byte[] bodya = body.getBytes();
            String inputBody = new String(bodya);
            if (request != null) {
                // This header is added only in the pre-production environment. addRequestProperty
                // appends rather than replaces, and the header never enters the returned map.
                if (iamAgentStateHolder.getConfiguration(false).getConfigurationEnvironment() == ConfigurationEnvironments.PRE_PROD) {
                    request.addRequestProperty("mitigationenabled", "true");
                }
            }
        }
        // Added last, so it replaces any authorization entry the caller passed in params.
        params.put(HDR_AUTHORIZATION, authorization);
        if (request != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Names are lowercased before they are set; with a null request the map is only
                // built and returned.
                request.setRequestProperty(entry.getKey().toLowerCase(Locale.getDefault()), entry.getValue());
            }
        }
        return params;
    }


    public Type decideAuthType() {
        Type type = Type.WEBVIEW;
        // Any status other than HasDatToken yields WEBVIEW.
        if (Store.getInstance().getState().datInfo().status() == DatInfo.Status.HasDatToken) {
            type = Type.DAT;
        }
        return type;
    }

    public String getTimeStamp() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared across
        // threads.
        SimpleDateFormat simpd = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        simpd.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(System.currentTimeMillis());
        return simpd.format(date);
    }


}
