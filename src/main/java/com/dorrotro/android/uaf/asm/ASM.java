/*
 * Serves the UAF ASM API for a list of authenticators registered with addAuthenticator, taking
 * JSON requests and returning JSON responses. process parses the request with a strict Gson and
 * passes it to handleRequest. On any exception, process returns a response that carries the
 * outcome and a dorrotro.exception extension describing the exception chain. handleRequest answers
 * GetInfo by collecting each connected authenticator's info, and routes other request types to the
 * authenticator at the request's index after checking the ASM version. Authenticators must be
 * added before GetInfo, since the index a caller uses is the position in that list.
 */
package com.dorrotro.android.uaf.asm;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.api.uaf.IUafAsmApi;
import com.dorrotro.android.client.asm.api.uaf.json.ASMRequest;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticateIn;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.asm.api.uaf.json.DeregisterIn;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.asm.api.uaf.json.GetInfoOut;
import com.dorrotro.android.client.asm.api.uaf.json.RegisterIn;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.dorrotro.android.client.asm.core.uaf.AuthenticatorCore;
import com.dorrotro.android.client.utils.ConformanceTest;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.StrictTypeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ASM implements IUafAsmApi
{
    public static final String TAG;
    /**
     * AAIDs gathered by GetInfo and appended on every GetInfo call; used only to label log lines.
     */
    public final List aaids;
    public final List authenticators;
    public final Context context;
    public final Gson gson;

    static {
        TAG = "ASM";
    }

    public ASM(final Context context) {
        this.authenticators = new ArrayList();
        this.gson = StrictTypeAdapter.GsonBuilder().create();
        this.aaids = new ArrayList();
        // Only the application context is kept, so the ASM does not hold on to an activity or
        // other short-lived context.
        this.context = context.getApplicationContext();
        ConformanceTest.init(context);
    }

    public final ASMResponse handleRequest(final ASMRequest asmRequest, final Activity activity, final String s) {
        final ASMRequest.RequestType requestType = asmRequest.requestType;
        if (requestType == ASMRequest.RequestType.GetInfo) {
            Logger.d(ASM.TAG, String.format("%s. %s", this.context.getApplicationContext().getPackageName(), asmRequest.requestType));
            final GetInfoOut getInfoOut = new GetInfoOut();
            final ASMResponse asmResponse = new ASMResponse();
            // Each info copy gets authenticatorIndex set to its list position i, which is the
            // index later requests send back; a disconnected authenticator is left out, but the
            // remaining indexes stay list positions.
            for (int i = 0; i < this.authenticators.size(); ++i) {
                try {
                    final AuthenticatorInfo shallowCopy = ((AuthenticatorCore)this.authenticators.get(i)).getInfo().shallowCopy();
                    shallowCopy.authenticatorIndex = (short)i;
                    getInfoOut.Authenticators.add(shallowCopy);
                    this.aaids.add(shallowCopy.aaid);
                }
                catch (final AsmException ex) {
                    if (ex.error().equals(Outcome.AUTHENTICATOR_DISCONNECTED)) {
                        Logger.w(ASM.TAG, "Authenticator is disconnected, skip adding into the list", ex);
                        continue;
                    }
                    // Any other authenticator error aborts the whole GetInfo, and process turns it
                    // into the error outcome.
                    throw ex;
                }
            }
            asmResponse.responseData = (JsonObject)this.gson.toJsonTree(getInfoOut);
            asmResponse.setOutcome(Outcome.SUCCESS);
            return asmResponse;
        }
        final short authenticatorIndex = asmRequest.authenticatorIndex;
        final AuthenticatorCore authenticatorCore;
        try {
            // A negative or too-large index makes get throw, and that is reported as FAILURE with
            // an index message.
            authenticatorCore = (AuthenticatorCore)this.authenticators.get(authenticatorIndex);
        }
        catch (final Exception ex2) {
            throw new AsmException(Outcome.FAILURE, "Incorrect authenticatorIndex");
        }
        final Version asmVersion = asmRequest.asmVersion;
        // A missing asmVersion counts as unsupported, the same as a version that the authenticator
        // does not list.
        if (asmVersion == null || !authenticatorCore.hasAsmVersion(asmVersion)) {
            throw new AsmException(Outcome.NOT_SUPPORTED, String.format("ASM Version %s is not supported.", asmRequest.asmVersion));
        }
        String aaid;
        // The AAID is used only for the log line, and it is blank when no AAID is recorded at
        // that position.
        if (authenticatorIndex < this.aaids.size()) {
            aaid = (String)this.aaids.get((int)asmRequest.authenticatorIndex);
        }
        else {
            aaid = "";
        }
        Logger.d(ASM.TAG, String.format("%s/%s:%s. %s", this.context.getApplicationContext().getPackageName(), asmRequest.authenticatorIndex, aaid, asmRequest.requestType));
        // GetInfo never reaches this switch, having returned above; args is deserialized into the
        // input type of the chosen operation, and exts and the caller string s are passed along.
        switch (asmRequest.requestType) {
            default: {
                throw new AsmException(Outcome.FAILURE, "Unknown command");
            }
            case Register: {
                return authenticatorCore.register(this.gson.fromJson(asmRequest.args, RegisterIn.class), asmRequest.exts, activity, s);
            }
            case OpenSettings: {
                return authenticatorCore.openSettings();
            }
            case GetRegistrations: {
                return authenticatorCore.getRegistrations(s);
            }
            case Deregister: {
                return authenticatorCore.deregister(this.gson.fromJson(asmRequest.args, DeregisterIn.class), asmRequest.exts, s);
            }
            case Authenticate: {
                return authenticatorCore.authenticate(this.gson.fromJson(asmRequest.args, AuthenticateIn.class), asmRequest.exts, activity, s);
            }
        }
    }

    public void addAuthenticator(final AuthenticatorCore authenticatorCore) {
        this.authenticators.add(authenticatorCore);
    }

    /**
     * Describes one throwable by class name, message and stack frames, leaving out its cause,
     * which process links itself.
     */
    public final JSONObject exceptionToJson(final Throwable t) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", (Object)t.getClass().getName());
        jsonObject.put("message", (Object)t.getMessage());
        jsonObject.put("stackTrace", (Object)new JSONArray((Object)t.getStackTrace()));
        return jsonObject;
    }

    @Override
    public String process(String message, final Activity activity, final String s) {
        // Starts empty so that a failure in parsing or in handleRequest still leaves a response to
        // fill in; when handleRequest throws, the assignment never happens and this empty object
        // is returned.
        ASMResponse handleRequest = new ASMResponse();
        try {
            handleRequest = this.handleRequest(this.gson.fromJson(message, ASMRequest.class), activity, s);
        }
        catch (Exception ex) {
            Logger.e(ASM.TAG, "Failure while processing ASM request", (Throwable)ex);
            // FAILURE is the default; an AsmException's own error replaces it.
            handleRequest.setOutcome(Outcome.FAILURE);
            if (ex instanceof AsmException) {
                handleRequest.setOutcome(((AsmException)ex).error());
            }
            if (handleRequest.exts == null) {
                handleRequest.exts = new ArrayList<Extension>();
            }
            // Adds the exception details unless an exception extension is already present
            final Iterator<Extension> iterator = handleRequest.exts.iterator();
            do {
                if (!iterator.hasNext()) {
                    JSONObject exceptionToJson = new JSONObject();
                    try {
                        exceptionToJson = this.exceptionToJson((Throwable)ex);
                        Throwable cause = ex.getCause();
                        JSONObject current = exceptionToJson;
                        int n = 0;
                        // Follows at most 10 causes
                        while (n < 10 && cause != null) {
                            final JSONObject jsonObject = this.exceptionToJson(cause);
                            current.put("cause", (Object)jsonObject);
                            cause = cause.getCause();
                            ++n;
                            current = jsonObject;
                        }
                        if (cause != null) {
                            current.put("cause", (Object)"....");
                        }
                    }
                    catch (JSONException ex2) {
                        Logger.e(ASM.TAG, "Failed to collect exception data", (Throwable)ex2);
                    }
                    message = exceptionToJson.toString();
                    handleRequest.exts.add(new Extension("dorrotro.exception", message, false));
                    break;
                }
            } while (!iterator.next().id.equals("dorrotro.exception"));
        }
        // An empty extension list is set to null before serializing, so only non-empty lists reach
        // toJson.
        if (handleRequest.exts != null && handleRequest.exts.isEmpty()) {
            handleRequest.exts = null;
        }
        return this.gson.toJson(handleRequest);
    }
}
