/*
 * Holds one shared manager plus lazily built, process-wide handles to the local ASM and to the
 * client for ASM services of other apps. getAuthenticators asks the local ASM and then every
 * remote service for their authenticator infos, and wraps each in an Authenticator tagged with its
 * ASM key. Those objects later call executeAsmRequest, which serializes the request to JSON,
 * routes it by key to the local ASM or a remote service, then parses and checks the JSON answer.
 * The activity passed last to instance is the one the local ASM gets.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.api.uaf.json.ASMRequest;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.asm.api.uaf.json.DeregisterIn;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.commlib.ICommunicationClientResponse;
import com.dorrotro.android.client.mfac.ASMCommunicationClientRequest;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.uaf.asm.ASM;
import com.garletra.android.framework.service.Mfac;
import com.garletra.uaf.ver0100.types.DeregisterAuthenticator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the ASMs the client can use (the one in this app and ASM services of other apps), lists
 * their authenticators and carries ASM requests to them.
 */
public class AuthenticatorManager {
    private static final String TAG = "AuthenticatorManager";
    /** Key of the ASM that runs in this app. */
    public static final String LOCAL_ASM = "local";

    private static AuthenticatorManager instance;
    private static ASM localAsm;
    private static UAFServiceASMCommunicationClient remoteAsms;

    private final AuthnrInfoMgnr infoManager = new AuthnrInfoMgnr();
    private Activity activity;

    public static synchronized AuthenticatorManager instance(Activity activity) {
        if (instance == null) {
            instance = new AuthenticatorManager();
        }
        // Set on every call, even when the manager already exists, so a later caller's activity
        // replaces the earlier one for all following local requests.
        instance.activity = activity;
        return instance;
    }

    private static synchronized ASM localAsm(Context context) {
        if (localAsm == null) {
            // Built once with the first context passed in; later contexts are ignored.
            localAsm = new ASM(context);
        }
        return localAsm;
    }

    private static synchronized UAFServiceASMCommunicationClient remoteAsms() {
        if (remoteAsms == null) {
            remoteAsms = new UAFServiceASMCommunicationClient();
        }
        return remoteAsms;
    }

    /**
     * Every authenticator of every reachable ASM.
     */
    public List<Authenticator> getAuthenticators() {
        List<String> asmKeys = new ArrayList<>();
        asmKeys.add(LOCAL_ASM);
        // The local ASM is always listed first, then remote ones in the order the client returns
        // them; a null list means only the local ASM is asked.
        String[] remote = remoteAsms().getServiceModuleList(null);
        if (remote != null) {
            for (String key : remote) {
                asmKeys.add(key);
            }
        }
        List<Authenticator> authenticators = new ArrayList<>();
        for (String asmKey : asmKeys) {
            List<AuthenticatorInfo> infos = infoManager.getAuthenticatorsInfo(asmKey);
            // An ASM that yields no info list adds no authenticators and does not stop the
            // listing.
            if (infos != null) {
                for (AuthenticatorInfo info : infos) {
                    authenticators.add(new Authenticator(asmKey, info));
                }
            }
        }
        return authenticators;
    }

    /**
     * Drops the key of the given AAID from each selected authenticator of that AAID.
     */
    public void deregisterAuthenticator(DeregisterAuthenticator deregAuthnr, List<Authenticator> authenticators,
                                        String appId, List<Extension> exts) {
        for (Authenticator authenticator : authenticators) {
            // Only authenticators whose AAID equals the entry's get a request; several with that
            // AAID under different ASMs each get one.
            if (!authenticator.getAuthnrInfo().aaid.equals(deregAuthnr.aaid)) {
                continue;
            }
            DeregisterIn in = new DeregisterIn();
            in.appID = appId;
            in.keyID = deregAuthnr.keyID;
            ASMRequest request = new ASMRequest();
            request.args = (JsonObject) JsonObjectAdapter.GsonBuilder().create().toJsonTree(in);
            request.exts = exts;
            // A failure is logged per authenticator, so the loop goes on to the rest.
            try {
                authenticator.deregister(request);
            } catch (AsmException e) {
                Logger.w(TAG, "Deregistration failed: " + deregAuthnr.aaid, e);
            }
        }
    }

    /**
     * Sends one ASM request to the ASM under asmKey; a status other than success is thrown as an
     * AsmException with the response's extensions.
     */
    public static ASMResponse executeAsmRequest(ASMRequest request, String asmKey) {
        Gson gson = JsonObjectAdapter.GsonBuilder().create();
        String json = gson.toJson(request);
        String answer;
        Context context = Mfac.Instance().getContext();
        if (LOCAL_ASM.equals(asmKey)) {
            // Null when instance was never called; the local ASM then gets no activity.
            Activity activity = instance != null ? instance.activity : null;
            answer = localAsm(context).process(json, activity, context.getPackageName());
        } else {
            // The answer is read as soon as sendRequest returns, so only a response delivered
            // within that call counts. An error callback, or no callback at all, leaves it null.
            final String[] holder = new String[1];
            remoteAsms().sendRequest(asmKey, null, new ASMCommunicationClientRequest(json), new ICommunicationClientResponse() {
                @Override
                public void onResponse(String operation, Object data) {
                    holder[0] = (String) data;
                }

                @Override
                public void onError(String operation) {
                }

                @Override
                public void onRemoveRequest() {
                }
            });
            answer = holder[0];
        }
        if (answer == null) {
            // A missing answer, local or remote, is reported as a disconnected authenticator.
            throw new AsmException(Outcome.AUTHENTICATOR_DISCONNECTED, "No answer from ASM " + asmKey);
        }
        ASMResponse response = gson.fromJson(answer, ASMResponse.class);
        Outcome outcome = response.getOutcome();
        if (outcome != Outcome.SUCCESS) {
            // The extensions travel on the exception so callers can still read them on failure.
            throw new AsmException(outcome).setExtensions(response.exts);
        }
        return response;
    }
}
