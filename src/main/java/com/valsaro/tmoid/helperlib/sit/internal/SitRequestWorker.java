/*
 * Turns one helper library request object into an exchange with the SIT server and returns the
 * matching API response object. process picks the branch by request type and wraps the request in
 * a multi request whose first part is the 3GPP authentication request, then hands it to exchange.
 * exchange posts through post; when the server answers with an AKA challenge, it gets a SIM-based
 * answer from answerChallenge, rewrites the first part through rebuild and posts again. It answers
 * at most MAX_CHALLENGES challenges. Result parts are then passed through check, and server, HTTP
 * and challenge failures leave as AgentException.
 */
package com.valsaro.tmoid.helperlib.sit.internal;

import android.content.Context;
import android.util.Base64;

import com.valsaro.datsdk.helperlib.sit.Utils;
import com.valsaro.tmoid.helperlib.sit.MsisdnData;
import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;
import com.valsaro.tmoid.helperlib.sit.http.AkaTokenRequestWith3GppAuth;
import com.valsaro.tmoid.helperlib.sit.http.AkaTokenResponseWith3GppAuth;
import com.valsaro.tmoid.helperlib.sit.http.GetMsisdnRequestWith3GppAuth;
import com.valsaro.tmoid.helperlib.sit.http.GetMsisdnResponse;
import com.valsaro.tmoid.helperlib.sit.http.ManageConnectivityRequestWith3GppAuth;
import com.valsaro.tmoid.helperlib.sit.http.ManageConnectivityResponse;
import com.valsaro.tmoid.helperlib.sit.http.ManagePushTokenRequestWith3GppAuth;
import com.valsaro.tmoid.helperlib.sit.http.ManagePushTokenResponseWith3GppAuth;
import com.valsaro.tmoid.helperlib.sit.http.ManageServiceRequest;
import com.valsaro.tmoid.helperlib.sit.http.ManageServiceRequestWith3GppAuth;
import com.valsaro.tmoid.helperlib.sit.http.ManageServiceResponse;
import com.valsaro.tmoid.helperlib.sit.http.MultiRequestWith3GppAuth;
import com.valsaro.tmoid.helperlib.sit.http.MultiResponseWith3GppAuth;
import com.valsaro.tmoid.helperlib.sit.http.ServiceItem;
import com.valsaro.tmoid.helperlib.sit.http.X3GppAuthenticationRequest;
import com.valsaro.tmoid.helperlib.sit.http.X3GppAuthenticationResponse;
import com.valsaro.tmoid.helperlib.sit.icc.IccCommunicator;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Runs one helper library SIT request against the SIT server: the request goes out as a multi
 * request behind a 3GPP authentication; when the server challenges the device, the challenge is
 * answered with the SIM (EAP-AKA) and the request is sent again.
 */
public class SitRequestWorker {
    /**
     * Number of challenges answered before giving up. With 2, the request is posted at most three
     * times (rounds 0, 1 and 2), and a challenge in round 2 is thrown as an error.
     */
    public static final int MAX_CHALLENGES = 2;

    /**
     * Set by the inject call in the constructor. post reads the SIT server URL from its
     * configuration.
     */
    public IAMAgentStateHolder stateHolder;

    public final Context context;
    /**
     * Made per worker from the same context. answerChallenge asks it whether APDU access is
     * possible and, if so, for the SIM's AKA result.
     */
    public final IccCommunicator iccCommunicator;

    public SitRequestWorker(Context context) {
        // Injection runs first and fills stateHolder; nothing else in the constructor uses it, but
        // post needs it.
        Injection.instance().getComponent().inject(this);
        this.context = context;
        this.iccCommunicator = new IccCommunicator(context);
    }

    /**
     * process reads this once per request and uses the same value in the request, in the
     * authentication part and in any challenge answer.
     */
    public String getIdentity() {
        return Utils.getImsiEap(context);
    }

    /**
     * Dispatches on the request's runtime type. Each branch makes the matching multi response,
     * lets exchange fill it, and copies the part it needs into a new API response. Any other type,
     * including null (for which instanceof is false), falls through to the final throw.
     */
    public Object process(Object apiRequest) throws AgentException {
        String identity = getIdentity();
        if (apiRequest instanceof AkaAuthAPIRequest) {
            AkaTokenResponseWith3GppAuth multi = new AkaTokenResponseWith3GppAuth();
            // The AKA token request goes out with no AKA token. Its token is read from the multi
            // response as a whole rather than from a checked part. exchange also lets this
            // response type through when the authentication part failed but the multi response
            // still reports success.
            exchange(new AkaTokenRequestWith3GppAuth(identity), null, identity, multi);
            AkaAuthAPIResponse response = new AkaAuthAPIResponse();
            response.akaToken = multi.getAkaToken();
            return response;
        }
        if (apiRequest instanceof MsisdnDataAPIRequest) {
            MultiResponseWith3GppAuth multi = new MultiResponseWith3GppAuth();
            exchange(new GetMsisdnRequestWith3GppAuth(identity), ((MsisdnDataAPIRequest) apiRequest).akaToken, identity, multi);
            // check turns a missing or unsuccessful part into an AgentException, so msisdn is
            // non-null and successful below.
            GetMsisdnResponse msisdn = check(multi.getNextResponse(GetMsisdnResponse.class));
            MsisdnDataAPIResponse response = new MsisdnDataAPIResponse();
            response.msisdnData = new MsisdnData(msisdn.getMsisdn(), msisdn.getServiceFingerprint());
            return response;
        }
        if (apiRequest instanceof SitAPIRequest) {
            SitAPIRequest sit = (SitAPIRequest) apiRequest;
            MultiResponseWith3GppAuth multi = new MultiResponseWith3GppAuth();
            // The service item pairs the requested service name with its fingerprint, and the
            // operation asks for an instance token.
            exchange(new ManageServiceRequestWith3GppAuth(new ServiceItem(sit.serviceName, sit.fingerprint),
                    ManageServiceRequest.OPERATION_INSTANCE_TOKEN, identity), sit.akaToken, identity, multi);
            ManageServiceResponse service = check(multi.getNextResponse(ManageServiceResponse.class));
            SitAPIResponse response = new SitAPIResponse();
            response.token = service.getInstanceTokenStr();
            response.expirationTime = service.getInstanceTokenExpirationTime();
            response.serviceInstanceId = service.getServiceInstanceId();
            return response;
        }
        if (apiRequest instanceof ManagePushTokenAPIRequest) {
            ManagePushTokenAPIRequest push = (ManagePushTokenAPIRequest) apiRequest;
            ManagePushTokenResponseWith3GppAuth multi = new ManagePushTokenResponseWith3GppAuth();
            exchange(new ManagePushTokenRequestWith3GppAuth(identity, push.msisdn, push.serviceName, push.operation,
                    push.pushToken, push.clientId), push.akaToken, identity, multi);
            // The push token answer is judged on the multi response as a whole, not on a separate
            // part. So a returned response only ever reports success = true.
            if (!multi.isSuccessful()) {
                throw new AgentException(multi.generateErrorException());
            }
            ManagePushTokenAPIResponse response = new ManagePushTokenAPIResponse();
            response.success = true;
            return response;
        }
        if (apiRequest instanceof ManageConnectivityAPIRequest) {
            ManageConnectivityAPIRequest connectivity = (ManageConnectivityAPIRequest) apiRequest;
            MultiResponseWith3GppAuth multi = new MultiResponseWith3GppAuth();
            exchange(new ManageConnectivityRequestWith3GppAuth(identity, connectivity.operation, connectivity.deviceGroup),
                    connectivity.akaToken, identity, multi);
            ManageConnectivityResponse manage = check(multi.getNextResponse(ManageConnectivityResponse.class));
            ManageConnectivityAPIResponse response = new ManageConnectivityAPIResponse();
            response.responseCode = manage.getResponseCode();
            response.serviceNames = manage.getServiceNames();
            response.epdgAddresses = manage.getEpdgAddresses();
            response.deviceConfig = manage.getDeviceConfig();
            return response;
        }
        // Reached by any other request type and by null. SitRequestManager catches this and
        // returns a failed response instead.
        throw new AgentException("unknown SIT request " + apiRequest);
    }

    /**
     * Shared gate for the parts read after exchange. Null means the server's answer had no part of
     * that type; an unsuccessful part becomes an AgentException wrapping that part's own error
     * exception.
     */
    public <T extends com.valsaro.tmoid.helperlib.sit.http.Response> T check(T response) throws AgentException {
        if (response == null) {
            throw new AgentException("null SIT response");
        }
        if (!response.isSuccessful()) {
            throw new AgentException(response.generateErrorException());
        }
        return response;
    }

    /**
     * Sends the request (with the AKA token when there is one) and fills multi with the answers.
     * A challenge is answered with the SIM and the request is sent again.
     */
    public void exchange(MultiRequestWith3GppAuth request, String akaToken, String identity, MultiResponseWith3GppAuth multi)
            throws AgentException {
        // The authentication part is edited in place. Identity and the caller's AKA token (null
        // for the AKA token request) go in once, and later rounds change only this object.
        X3GppAuthenticationRequest auth = request.getX3GppAuthenticationRequest();
        auth.imsiEap = identity;
        auth.akaToken = akaToken;
        // round counts the posts made so far; the loop ends only by return or throw.
        for (int round = 0; ; round++) {
            // The multi request holds its parts as JSON, so the authentication part is written again
            // after each change.
            request = rebuild(request, auth);
            // Each round posts the whole multi request and hands the server's list of parts to the
            // multi response.
            multi.setResponses(post(request.toJson()));
            X3GppAuthenticationResponse authResponse = multi.getX3GppAuthenticationResponse();
            // No challenge ends the exchange. An error is built only when the authentication part
            // is missing or unsuccessful, and it is thrown unless this is an AKA token exchange
            // whose multi response reports success. Example: a missing authentication part on a
            // GetMsisdn exchange throws, while the same on a successful AKA token exchange
            // returns.
            if (authResponse == null || !authResponse.isUeChallengedForAka()) {
                SitServerCommunicationErrorException error = authResponse == null || !authResponse.isSuccessful()
                        ? multi.generateErrorException() : null;
                if (error != null && !(multi instanceof AkaTokenResponseWith3GppAuth && multi.isSuccessful())) {
                    throw new AgentException(error);
                }
                return;
            }
            // Trace with MAX_CHALLENGES 2: challenges in rounds 0 and 1 are answered, and a third
            // in round 2 throws here.
            if (round >= MAX_CHALLENGES) {
                throw new AgentException(multi.generateErrorException());
            }
            // From here on, the authentication part carries the challenge answer in place of the
            // AKA token.
            auth.akaToken = null;
            auth.akaChallengeRsp = answerChallenge(identity, authResponse.getAkaChallenge());
        }
    }

    /** The multi request again, with the same authentication request in front. */
    public MultiRequestWith3GppAuth rebuild(MultiRequestWith3GppAuth request, X3GppAuthenticationRequest auth) {
        // Copies the list so that the earlier list object is left untouched, puts the
        // authentication JSON in slot 0, and returns the same request object. requests must hold
        // at least one element, or set(0) throws IndexOutOfBoundsException.
        ArrayList<String> requests = new ArrayList<>(request.requests);
        requests.set(0, auth.toJson());
        request.requests = requests;
        return request;
    }

    /**
     * Decodes the Base64 challenge, parses it as EAP-AKA, and lets EapAkaChallenge build the reply
     * from the identity and the SIM's result for its rand and autn. When APDU access is not
     * possible, buildResponse gets null in place of that result. Any exception here, such as a
     * malformed challenge, becomes an AgentException.
     */
    public String answerChallenge(String identity, String challenge) throws AgentException {
        try {
            EapAkaChallenge eap = new EapAkaChallenge(Base64.decode(challenge, Base64.NO_WRAP));
            byte[] answer = eap.buildResponse(identity, iccCommunicator.canUseApdu()
                    ? iccCommunicator.performAkaAuthentication(eap.rand, eap.autn, "USIM") : null);
            return Base64.encodeToString(answer, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new AgentException("unable to answer the AKA challenge", e);
        }
    }

    /**
     * POSTs the JSON to the configured SIT server URL and returns each element of the top-level
     * JSON array, serialised back to a string, in array order. Any status outside 2xx is thrown
     * without reading the body; for example, 302 gives 3 and 500 gives 5 after the division by
     * 100. IO and JSON failures are logged and wrapped.
     */
    public ArrayList<String> post(String json) throws AgentException {
        String url = stateHolder.getConfiguration().getSIT_SES_URL();
        if (url == null) {
            throw new AgentException("no SIT server configured");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            // The body is fully written and its stream closed before the status code is asked for.
            out.close();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new AgentException("SIT server answered HTTP " + code);
            }
            // The answer must be a JSON array of objects; an element that is not an object makes
            // getJSONObject throw a JSONException.
            JSONArray array = new JSONArray(read(connection.getInputStream()));
            ArrayList<String> responses = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                responses.add(array.getJSONObject(i).toString());
            }
            return responses;
        } catch (IOException | JSONException e) {
            Timber.e(e, "SIT request failed");
            throw new AgentException(e);
        } finally {
            // Runs on every path, so the connection is released after success and after each
            // throw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks, then decodes everything as UTF-8 in one go.
     * This way, a multi-byte character split across two chunks still decodes correctly. The stream
     * is closed only when reading finishes without an exception.
     */
    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
