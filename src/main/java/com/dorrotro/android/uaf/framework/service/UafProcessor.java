/*
 * Turns one UAF request into a JSON response by sending its version-specific messages to the
 * clients named in the configured client order, and builds combined discovery data for those same
 * clients. processUafRequest is the entry point: it takes the messages from a UafVersionSelector,
 * starts extension processing on each one, then tries the clients in order. A REMOTE entry goes
 * through processRemoteRequest and a LOCAL entry through processAllMessages. The loop stops after
 * the first success unless the operation is a deregistration, and it moves on after a failure only
 * for NO_MATCH, NOT_INSTALLED or NOT_COMPATIBLE. The raw response then goes back through each
 * message's extension manager, and the result is wrapped in a UafResponseTask. getDiscoveryData
 * walks the same client order and merges the authenticators and UAF versions each client reports.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.garletra.android.framework.service.Mfac;
import com.garletra.uaf.ver0100.types.OperationHeader;
import com.garletra.uaf.ver0100.types.UafException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.android.client.appsdk.FidoIn;
import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.IAppSDK;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.uaf.UafAppSDKProxy;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.ConformanceTest;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.fidoalliance.intent.api.UAFIntentType;
import org.fidoalliance.uaf.client.UAFMessage;

public class UafProcessor
{
    private static final String TAG = "UafProcessor";

    /**
     * Carries one caller's request and identity through the processing methods; every field except
     * the retry flag, the lock-screen flag and the filter list is fixed at construction.
     */
    public static class UafRequestTask
    {
        public final String mUafMessage;
        public final String mChannelBindings;
        public final String mOrigin;
        public final int mCallingPid;
        public final int mCallingUid;
        public final Context mContext;
        public final boolean mCheckPolicy;
        public final Activity mActivity;
        // If set true, when service returns Outcome.CANCELED,
        // retry the whole processing.
        public boolean mRetryOnCancel = false;
        // If set true, try show UAF UI on top of lock screen
        public boolean mShowWhenLocked = false;
        // Package name of caller
        public final String mCallerPkgName;
        public final String mAdditionalData;
        public final boolean mIsLocal;
        /**
         * Not set by the constructor, so it is null until assigned afterwards.
         */
        public List<IAuthenticatorFilter> mAuthenticatorFilters;

        /**
         * Parameter order differs from field order: appId is stored as mOrigin, addInfo as
         * mAdditionalData, and the package name is the fourth argument, so callers must keep this
         * exact order.
         */
        public UafRequestTask(String msg,
                       String channelBindings,
                       String appId,
                       String pkgName,
                       int callingPid,
                       int callingUid,
                       Context context,
                       String addInfo,
                       boolean checkPolicy,
                       Activity activity,
                       boolean isLocal)
        {
            mUafMessage = msg;
            mChannelBindings = channelBindings;
            mAdditionalData = addInfo;
            mOrigin = appId;
            mCallingPid = callingPid;
            mCallingUid = callingUid;
            mCheckPolicy = checkPolicy;
            mActivity = activity;
            mContext = context;
            mCallerPkgName = pkgName;
            mIsLocal = isLocal;
        }

        @NonNull
        @Override
        public String toString()
        {
            StringBuilder b = new StringBuilder();

            // Only the policy flag, package and process/user ids are logged, never the message or
            // channel bindings; for example "CHECK_POLICY from pkg, PID=1234, UID=10050".
            b.append(mCheckPolicy ? "CHECK_POLICY " : "").append("from ").append(mCallerPkgName)
                    .append(", PID=").append(mCallingPid)
                    .append(", UID=").append(mCallingUid);

            return b.toString();
        }

    }

    /**
     * Pairs the wrapped protocol message, which may be null, with the outcome code; toString shows
     * only the outcome.
     */
    public static class UafResponseTask
    {
        public final UAFMessage uafResponseMessage;
        public final Outcome returnCode;

        public UafResponseTask(UAFMessage uafResponseMessage, Outcome returnCode)
        {
            this.uafResponseMessage = uafResponseMessage;
            this.returnCode = returnCode;
        }

        @NonNull
        @Override
        public String toString()
        {
            return "Status:" + returnCode;
        }

    }

    // If any message failed with Outcome.CANCELED, retry the whole process while mRetryOnCancel is set.
    public final String processAllMessages(UafRequestTask requestTask,
                                      UafVersionSelector versionSelector)
    {
        // Runs each available message through its own engine on the local client and returns the
        // non-null results as one JSON array string; for example, three messages whose engines
        // return an object, null and an object give a two-element array.
        String resultJson = null;
        List<Extension> exts = null;
        boolean cancelled;
        // The array is recreated on every pass of the retry loop. Responses added before a
        // CANCELED abort are dropped when the loop runs again.
        JsonArray responses = new JsonArray();
        do {
            cancelled = false;
            responses = new JsonArray();
            // The list is fetched again on each pass, after resetSupportedMessageMap, so a retry
            // works from the selector's reset state rather than from the previous pass's list.
            List<UafVersionSelector.SupportedMessage> sMessages = versionSelector.getAvailableMessages();
            try {
                for (UafVersionSelector.SupportedMessage sMessage : sMessages) {
                    // An engine reports failure by throwing UafException; a null result is skipped
                    // and adds no element.
                    JsonElement response = sMessage.uafEngine.process(requestTask, sMessage.uafMessage, sMessage.authenticators);
                    if (response != null) {
                        responses.add(response);
                    }
                }
            } catch (UafException e) {
                // The first exception stops the remaining messages of this pass, and its
                // extensions are kept so they can go with the final error.
                exts = e.exts();
                if (e.error().equals(Outcome.CANCELED)) {
                    versionSelector.resetSupportedMessageMap();
                    cancelled = true;
                } else {
                    // Any outcome other than CANCELED is rethrown at once with its extensions, and
                    // no retry happens whatever mRetryOnCancel says.
                    throw new UafException(e.error(), exts);
                }
            }
        } while (requestTask.mRetryOnCancel && cancelled);

        // cancelled can only still be true here when mRetryOnCancel is false, because otherwise
        // the loop would run again; the caller then gets CANCELED with the last extensions.
        if (cancelled) {
            throw new UafException(Outcome.CANCELED, exts);
        } else {
            resultJson = responses.toString();
        }

        return resultJson;
    }

    public final String processRemoteRequest(UafRequestTask requestTask,
                                        UafVersionSelector versionSelector)
    {
        // Sends all supported messages to the remote client in one app SDK call and returns its
        // raw response string; every failure is turned into a UafException.
        IAppSDK appSDK = null;
        try {
            appSDK = new UafAppSDKProxy(IAppSDK.ClientLocation.REMOTE_CLIENT);
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "Error while processing Uaf request", e);
        }
        if (appSDK == null) {
            // A proxy that cannot be created is reported as NOT_INSTALLED, which processUafRequest
            // treats as a reason to try the next client.
            throw new UafException(Outcome.NOT_INSTALLED);
        }

        // init must succeed before process is called; any other result is thrown as its outcome
        // code.
        ResultType result = appSDK.init(requestTask.mContext);
        if (result != ResultType.SUCCESS) {
            throw new UafException(result.getmOutcomeCode());
        }
        JsonArray messages = new JsonArray();
        Map<Version, UafVersionSelector.SupportedMessage> m = versionSelector.getSupportedMessageMap();
        Gson gson = new Gson();
        // Each message is serialized back to JSON by Gson into one array, so the remote client
        // gets a single request string covering every version, in the map's iteration order.
        for (UafVersionSelector.SupportedMessage sm : m.values()) {
            messages.add(gson.toJsonTree(sm.uafMessage));
        }

        FidoIn appSdkIn = new FidoIn();
        try {
            // Channel bindings must be a JSON object mapping strings to strings; malformed JSON
            // becomes PROTOCOL_ERROR.
            Type mapType = new TypeToken<HashMap<String,String>>(){}.getType();
            appSdkIn.channelBindings = gson.fromJson(requestTask.mChannelBindings, mapType);
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "Failed to parse channel bindings", e);
            throw new UafException(Outcome.PROTOCOL_ERROR);
        }
        appSdkIn.checkPolicyOnly = requestTask.mCheckPolicy;
        appSdkIn.callerActivity = requestTask.mActivity;
        appSdkIn.fidoRequest = messages.toString();
        // The intent type follows the policy flag: CHECK_POLICY for a policy check only, otherwise
        // UAF_OPERATION.
        appSdkIn.uafIntent = requestTask.mCheckPolicy ? UAFIntentType.CHECK_POLICY.name() : UAFIntentType.UAF_OPERATION.name();
        FidoOut out = appSDK.process(appSdkIn);

        // On failure the remote outcome is thrown; an exts array in responseParams is attached to
        // the exception, while missing params, params without exts or unparsable params give an
        // exception with no extensions.
        if (out.fidoStatus != ResultType.SUCCESS) {
            List<Extension> exts = null;
            if (out.responseParams != null) {
                try {
                    JsonObject params = gson.fromJson(out.responseParams, JsonObject.class);
                    JsonArray extArray = params.getAsJsonArray("exts");
                    if (extArray != null) {
                        JsonElement el = gson.toJsonTree(extArray);
                        Type listType = new TypeToken<List<Extension>>() {
                        }.getType();
                        exts = gson.fromJson(el, listType);
                        throw new UafException(out.fidoStatus.getmOutcomeCode(), exts);
                    }
                } catch (JsonSyntaxException | java.lang.ClassCastException e) {
                    throw new UafException(out.fidoStatus.getmOutcomeCode());
                }
            }
            throw new UafException(out.fidoStatus.getmOutcomeCode());
        }
        // On success the response is returned unparsed; processUafRequest parses it as a JSON
        // array only when custom extensions are active.
        return out.fidoResponse;
    }

    public DiscoveryData getDiscoveryData(Activity caller)
    {
        // Starts from the calling app's own client version, then for each client-order entry
        // merges in the authenticators and UAF versions that client reports.
        DiscoveryData returnDD = new DiscoveryData();
        returnDD.clientVendor = "Nok Nok Labs, Inc";
        short returnVersionMajor = 1;
        short returnVersionMinor = 0;

        // Set the client version
        try
        {
            // The version name is split on dots and its first two parts become major and minor;
            // for example "2.5.1" gives 2.5. A missing minor part, non-numeric text or a value
            // outside the short range throws, and the catch then keeps 1.0.
            String[] version = caller.getPackageManager().
                    getPackageInfo(caller.getPackageName(), 0).
                    versionName.
                    split("\\.");
            returnVersionMajor = new Short(version[0]);
            returnVersionMinor = new Short(version[1]);
        } catch (Exception e) {
            Logger.e(TAG, "Failed on getting valid app version, default 1.0 will be used instead");
        }

        returnDD.clientVersion = new Version(returnVersionMajor, returnVersionMinor);

        returnDD.availableAuthenticators = new ArrayList<>();
        returnDD.supportedUAFVersions = new ArrayList<>();

        // Entries are matched case-insensitively; a name other than REMOTE or LOCAL matches no
        // case and leaves dd null, so it contributes nothing.
        JsonArray clientOrder = Mfac.Instance().getConfig().get(AppSDKConfig.Key.clientOrder).getAsJsonArray();
        for (JsonElement element : clientOrder)
        {
            DiscoveryData dd = null;

            switch (element.getAsString().toUpperCase())
            {
                case "REMOTE":
                    IAppSDK appSDK = null;
                    try
                    {
                        // Any failure to create, initialise or run the remote client leaves dd
                        // null, so that client adds no authenticators or versions.
                        appSDK = new UafAppSDKProxy(IAppSDK.ClientLocation.REMOTE_CLIENT);
                    }
                    catch (ClassNotFoundException e)
                    {
                        Logger.e(TAG, "Error while getting discovery data", e);
                    }
                    if (appSDK != null)
                    {
                        ResultType result = appSDK.init(caller);
                        if (result == ResultType.SUCCESS)
                        {
                            FidoIn appSdkIn = new FidoIn();
                            appSdkIn.callerActivity = caller;
                            appSdkIn.uafIntent = UAFIntentType.DISCOVER.name();
                            FidoOut out = appSDK.process(appSdkIn);

                            if (out.fidoStatus == ResultType.SUCCESS && out.discoveryData != null)
                                dd = new Gson().fromJson(out.discoveryData, DiscoveryData.class);
                        }
                    }

                    // If REMOTE is the only client, report its vendor and version.
                    if (dd != null && clientOrder.size() == 1)
                    {
                        returnDD.clientVendor = dd.clientVendor;
                        returnDD.clientVersion = dd.clientVersion;
                    }
                    break;
                case "LOCAL":
                    dd = new DiscoveryData();
                    // The local versions are all keys of FC_VERSION_SET, sorted in the reverse of
                    // Version's natural order.
                    dd.supportedUAFVersions.addAll(UafVersionSelector.FC_VERSION_SET.keySet());
                    Collections.sort(dd.supportedUAFVersions, Collections.reverseOrder());
                    try
                    {
                        // If an exception is thrown part way through, the authenticators already
                        // added are kept and the remaining ones are dropped.
                        for (Authenticator a : AuthenticatorManager.instance(caller).getAuthenticators())
                        {
                            DiscoveryData.Authenticator da =
                                    new DiscoveryData.Authenticator();

                            Logger.i("ConfigReporter", "Authnr: " + a.getId());

                            //find UPV for this authenticator based on assertion scheme
                            List<Version> vA = UafVersionSelector.AS_UPV_SET.get(a.info.assertionScheme);

                            //add authenticator versions to UPV and remove if not in supported ASM
                            da.supportedUAFVersions.addAll(vA);
                            // Example: if the scheme maps to versions 1.0 and 1.1 and the ASM
                            // supports only 1.0, the authenticator lists 1.0; if nothing is left,
                            // the authenticator is omitted from discovery.
                            da.supportedUAFVersions.retainAll(a.info.asmVersions);
                            if (da.supportedUAFVersions.isEmpty())
                                continue;

                            da.title = a.info.title;
                            // Empty or missing titles and descriptions are replaced by fixed
                            // placeholder text.
                            if (da.title == null || da.title.equals(""))
                                da.title = "title";

                            da.aaid = a.info.aaid;

                            da.description = a.info.description;
                            if (da.description == null || da.description.equals(""))
                                da.description = "description";

                            da.assertionScheme = a.info.assertionScheme;
                            da.authenticationAlgorithm = a.info.authenticationAlgorithm;
                            da.attestationTypes = a.info.attestationTypes;
                            da.userVerification = a.info.userVerification;
                            da.keyProtection = a.info.keyProtection;
                            da.matcherProtection = a.info.matcherProtection;
                            da.attachmentHint = a.info.attachmentHint;
                            da.isSecondFactorOnly = a.info.isSecondFactorOnly;
                            da.tcDisplay = a.info.tcDisplay;
                            da.tcDisplayContentType = a.info.tcDisplayContentType;
                            da.supportedExtensionIDs = a.info.supportedExtensionIDs;

                            // PNG characteristics are kept when the content type is null or
                            // image/png, and cleared for any other content type.
                            da.tcDisplayPNGCharacteristics =
                                    (da.tcDisplayContentType != null &&
                                     !da.tcDisplayContentType.equals("image/png")) ? null :
                                    a.info.tcDisplayPNGCharacteristics;

                            dd.availableAuthenticators.add(da);
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.e(TAG, "Error while processing UAF discovery", e);
                    }

                    break;
            }

            // Final processing with the DiscoveryData structure that has come from REMOTE and LOCAL
            if (dd != null)
            {
                // Authenticators are appended in client order with no de-duplication, while a
                // version is added only if it is not already present, so the first-seen order is
                // kept.
                returnDD.availableAuthenticators.addAll(dd.availableAuthenticators);
                for (Version v : dd.supportedUAFVersions)
                {
                    if (!returnDD.supportedUAFVersions.contains(v))
                        returnDD.supportedUAFVersions.add(v);
                }
            }
        }
        return returnDD;
    }

    public UafResponseTask processUafRequest(UafRequestTask requestTask)
    {
        // Defaults to FAILURE with no response, so an empty client order yields FAILURE.
        String response = null;
        Outcome returnCode = Outcome.FAILURE;
        Logger.startTimer(TAG, "processUafRequest");

        List<Extension> exts = null;
        OperationHeader.OperationType sentOperationType = null;

        try
        {
            // Create UAF requests
            UafVersionSelector versionSelector = new UafVersionSelector(requestTask);
            // Creating the selector can throw UafException, which the outer catch turns into the
            // return code.
            Map<Version, UafVersionSelector.SupportedMessage> sMessages = versionSelector.getSupportedMessageMap();

            // Start extension processing
            boolean hasCustomExt = false;
            for (UafVersionSelector.SupportedMessage sMessage : sMessages.values())
            {
                // A non-null extension manager marks a message whose engine must post-process the
                // response; hasCustomExt turns that whole later step on or off.
                sMessage.extensionManager = sMessage.uafEngine.startExtensionProcessing(requestTask, sMessage.uafMessage);
                if (sMessage.extensionManager != null)
                    hasCustomExt = true;
            }

            JsonArray clientOrder = Mfac.Instance().getConfig().get(AppSDKConfig.Key.clientOrder).getAsJsonArray();

            // The operation type is taken from the first message
            UafVersionSelector.SupportedMessage anySMessage = null;
            Iterator<UafVersionSelector.SupportedMessage> it = sMessages.values().iterator();
            // Requires the map to hold at least one message, because next() on an empty iterator
            // throws.
            anySMessage = it.next();
            sentOperationType = anySMessage.uafEngine.getOperationType(anySMessage.uafMessage);
            // Deregistration is passed on to every client
            boolean isDereg = OperationHeader.OperationType.Dereg.equals(sentOperationType);

            // Keep track of errors exts for accurate error reporting
            boolean useLocal = true;
            // Example with order [LOCAL, REMOTE]: if LOCAL succeeds the loop ends; if LOCAL throws
            // NOT_INSTALLED, REMOTE is tried. For a Dereg both clients always run, and the last
            // successful response is kept.
            for (int x = 0; x < clientOrder.size() && useLocal; x++)
            {
                try
                {
                    switch (clientOrder.get(x).getAsString().toUpperCase())
                    {
                        case "REMOTE":
                            response = processRemoteRequest(requestTask, versionSelector);
                            break;
                        case "LOCAL":
                            response = processAllMessages(requestTask, versionSelector);
                            break;
                    }
                    returnCode = Outcome.SUCCESS;
                    useLocal = isDereg;
                }
                catch (UafException e)
                {
                    Logger.i(TAG, clientOrder.get(x).toString() + " client processing failed.", e);

                    // The error code and extensions are recorded only for the first client or a
                    // LOCAL client. For example, with [LOCAL, REMOTE], LOCAL's NOT_INSTALLED is
                    // still reported if REMOTE then fails with another code.
                    if (x == 0 || clientOrder.get(x).getAsString().toUpperCase().equals("LOCAL"))
                    {
                        returnCode = e.error();
                        exts = e.exts();
                    }

                    // Only these three outcomes, which mean this client could not handle the
                    // request, let the next client run; any other error, such as CANCELED, ends
                    // the loop unless deregistering.
                    useLocal = (e.error().equals(Outcome.NO_MATCH) ||
                                    e.error().equals(Outcome.NOT_INSTALLED) ||
                                    e.error().equals(Outcome.NOT_COMPATIBLE)) | isDereg;
                }
            }

            // Custom extension processing
            if (response != null && hasCustomExt)
            {
                // Each response message is matched by the upv in its header to the supported
                // message of the same version, and only that engine's finishExtensionProcessing
                // rewrites it; messages with no matching version or no manager pass through
                // unchanged.
                JsonArray onGoingMessages = new JsonArray();
                try
                {
                    // The response must parse as a JSON array whose elements are objects with an
                    // object header holding a valid upv; otherwise PROTOCOL_ERROR is thrown.
                    JsonArray oldMessages = (JsonArray) JsonParser.parseString(response);
                    for (JsonElement msg : oldMessages)
                    {
                        JsonElement e = msg.getAsJsonObject().get("header");
                        if ((e == null) || (!e.isJsonObject()))
                            throw new UafException(Outcome.PROTOCOL_ERROR, "Invalid response header.");

                        Version upv = new Gson().fromJson(e.getAsJsonObject().get("upv"), Version.class);
                        if ((upv == null) || !upv.isValid())
                            throw new UafException(Outcome.PROTOCOL_ERROR, "Invalid UPV.");

                        UafVersionSelector.SupportedMessage sMessage = sMessages.get(upv);
                        JsonElement finalMsg = msg;
                        if (sMessage != null && sMessage.extensionManager != null)
                        {
                            // The engine of the message with the same version finishes its extension processing.
                            finalMsg = sMessage.uafEngine.finishExtensionProcessing(msg, sMessage.extensionManager);

                        }
                        onGoingMessages.add(finalMsg);
                    }
                }
                catch (JsonParseException e)
                {
                    Logger.e(TAG, "Failed to parse json", e);
                    throw new UafException(Outcome.PROTOCOL_ERROR);
                }

                response = onGoingMessages.toString();
            }
        }
        catch (UafException e)
        {
            // Any UafException from selection, extension handling or parsing lands here and
            // replaces the code, but a response already received stays set and is still wrapped
            // below.
            Logger.w(TAG, "Error while processing Uaf request: " + e.getMessage());
            returnCode = e.error();
        }

        // Prepare Java layer response wrapper
        UAFMessage responseMessage = null;
        if (response != null)
        {
            responseMessage = new UAFMessage();
            responseMessage.uafProtocolMessage = response;
            responseMessage.additionalData = null;
        }

        // When the recorded error carried extensions, any response is replaced by one object per
        // request message holding only that message's header, and the extensions go into
        // additionalData.
        if (exts != null && !exts.isEmpty())
        {
            responseMessage = new UAFMessage();
            JsonObject resultsData = new JsonObject();
            resultsData.add("exts", new Gson().toJsonTree(exts));
            responseMessage.additionalData = resultsData;
            try
            {
                // Extract headers from input UAF messages
                JsonArray oldMessages = (JsonArray) JsonParser.parseString(requestTask.mUafMessage);
                JsonArray onGoingMessages = new JsonArray();

                // A new object is created for every element, so each entry holds its own
                // message's header.
                // Only an error message gets returned to the RP.
                for (JsonElement msg : oldMessages)
                {
                    JsonObject error = new JsonObject();
                    JsonElement e = msg.getAsJsonObject().get("header");
                    if ((e == null) || (!error.isJsonObject()))
                        throw new UafException(Outcome.PROTOCOL_ERROR, "Invalid message header.");
                    error.add("header", e);
                    onGoingMessages.add(error);
                }

                responseMessage.uafProtocolMessage = onGoingMessages.toString();
            }
            catch (JsonParseException e)
            {
                Logger.e(TAG, "Failed to parse json", e);
                // This throw, like the header check above, is outside the outer try, so it reaches
                // the caller instead of becoming returnCode.
                throw new UafException(Outcome.PROTOCOL_ERROR);
            }
        }

        // Log request and response for conformance testing
        if (sentOperationType != null)
        {
            // Log - Request send
            String tag = ConformanceTest.logUafRequest(sentOperationType.name(), requestTask.mUafMessage);

            // Log - Request receive
            String message = responseMessage == null ? "" : new Gson().toJson(responseMessage);
            ConformanceTest.logResponse(tag, message);
        }

        // Closes the timer started at the top of this method.
        Logger.endTimer(TAG, "processUafRequest");
        return new UafResponseTask(responseMessage, returnCode);
    }

}
