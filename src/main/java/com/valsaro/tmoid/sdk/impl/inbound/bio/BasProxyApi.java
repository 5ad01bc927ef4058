package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.ServerActionException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemAction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the biometric (UAF) operations between the BAS server and the UAF client: the client's
 * init message goes to the server, each server message goes back through the client, until the
 * server answers without a UAF message. The server's last answer is returned.
 */
public class BasProxyApi {
    public static final String OP_REG = "REG";
    public static final String OP_AUTH = "AUTH";
    public static final String OP_DEREG = "DEREG";
    public static final String OP_POLICY = "POLICY_CHECK";

    public IAMAgentStateHolder agentStateHolder;
    public Context context;
    public RemActionFactory remActionFactory;
    public RxUtils rxUtils;
    public AuthCodeSerializer authCodeSerializer;
    public SsoManager ssoManager;

    public final DorroTro dorroTro;
    public final boolean isFromBioPush;

    public BasProxyApi(DorroTro dorroTro) {
        this(dorroTro, false);
    }

    public BasProxyApi(DorroTro dorroTro, boolean isFromBioPush) {
        Injection.instance().getComponent().inject(this);
        this.dorroTro = dorroTro;
        this.isFromBioPush = isFromBioPush;
    }

    public String performRegistration(IAMUser user) throws AgentException {
        return exchange(OP_REG, dorroTro.initOperation(AppSDK2.Operation.REG), user, null, false);
    }

    public String performAuthentication(IAMUser user) throws AgentException {
        return exchange(OP_AUTH, dorroTro.initOperation(AppSDK2.Operation.AUTH), user, null, false);
    }

    public void performDeregistration(IAMUser user, String uuid) throws AgentException {
        exchange(OP_DEREG, null, user, uuid, false);
    }

    public void performPolicyCheck(IAMUser user, String uuid) throws AgentException {
        exchange(OP_POLICY, null, user, uuid, true);
    }

    /**
     * Sends the client's message (none for deregistration and policy check) and passes each UAF
     * message of the server's answers through the client.
     */
    public String exchange(String operation, String clientMessage, IAMUser user, String uuid, boolean checkPolicy)
            throws AgentException {
        String url = agentStateHolder.getConfiguration().getBAS();
        String answer = send(url, requestBody(operation, clientMessage, user, uuid));
        while (true) {
            String uafMessage = uafMessageOf(answer);
            if (uafMessage == null) {
                return answer;
            }
            String reply = dorroTro.processCommand(uafMessage, checkPolicy);
            if (reply == null || reply.isEmpty()) {
                return answer;
            }
            answer = send(url, requestBody(operation, reply, user, uuid));
        }
    }

    public JSONObject requestBody(String operation, String message, IAMUser user, String uuid) throws AgentException {
        try {
            JSONObject body = new JSONObject(user.toJsonString());
            body.put("operation", operation);
            body.put("bio_push", isFromBioPush);
            if (message != null) {
                body.put("message", message);
            }
            if (uuid != null) {
                body.put("uuid", uuid);
            }
            return body;
        } catch (JSONException e) {
            throw new AgentException(e);
        }
    }

    public String send(String url, JSONObject body) throws AgentException {
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender(RemAction.BAS_SEND, url, null));
        RunnerResponse<String> response = new HttpClient(url)
                .setContentType("application/json; charset=UTF-8")
                .setMessage(body.toString())
                .call();
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction(RemAction.BAS_RESPONSE,
                response.isSuccess() ? null : response.getError()));
        if (!response.isSuccess()) {
            throw response.getError();
        }
        return response.getResult();
    }

    /**
     * The UAF message of a server answer ("message"), or null when the answer carries none. An
     * error answer is thrown, as a ServerActionException when it carries a server action.
     */
    public String uafMessageOf(String answer) throws AgentException {
        if (answer == null || answer.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(answer);
            if (json.has("error")) {
                // An error that names a web page is a server action the user completes there.
                if (json.has("web_view_url")) {
                    throw new ServerActionException(answer);
                }
                throw new AgentException(answer);
            }
            String message = json.optString("message", null);
            return message == null || message.isEmpty() ? null : message;
        } catch (JSONException e) {
            throw new AgentException(e);
        }
    }
}
