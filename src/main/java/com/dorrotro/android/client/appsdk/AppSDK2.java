/*
 * Connects a calling app to a native FIDO client (IAppSDK) through a two-step exchange with a
 * server. initOperation builds a URL-safe Base64 JSON message describing the SDK, device, app and
 * discovered protocols. process decodes the server's reply, fills a FidoIn request, runs it
 * through the native client and encodes the result back for the server. The native client must be
 * attached with addAppSDK before any operation, and ensureInitialized then initializes it lazily
 * and remembers success. Extensions come from configured defaults, the caller's RPData and the
 * server message, and pass through an ExtensionManager built at construction.
 * clearLocalRegistrations and the quick-auth path in process reuse the same pipeline by building
 * server-style messages locally.
 */
package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.android.client.appsdk.common.DeviceIDUtil;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.appsdk.jsonapi.App;
import com.dorrotro.android.client.appsdk.jsonapi.Device;
import com.dorrotro.android.client.appsdk.jsonapi.DiscoveryInfo;
import com.dorrotro.android.client.appsdk.jsonapi.Message;
import com.dorrotro.android.client.appsdk.jsonapi.Notify;
import com.dorrotro.android.client.appsdk.jsonapi.Protocol;
import com.dorrotro.android.client.appsdk.jsonapi.ProtocolMessage;
import com.dorrotro.android.client.appsdk.jsonapi.QuickAuthData;
import com.dorrotro.android.client.appsdk.jsonapi.QuickData;
import com.dorrotro.android.client.appsdk.jsonapi.Sdk;
import com.dorrotro.android.client.appsdk.jsonapi.Server;
import com.dorrotro.android.client.extension.ExtensionLoader;
import com.dorrotro.android.client.extension.ExtensionManager;
import com.dorrotro.android.client.extension.IExtension;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.PBKDF2Helper;
import com.dorrotro.android.uaf.extensions.ExtensionList;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Portal class for AppSDK2 based operations
 * <p>
 * Used to call native AppSDK
 */
public class AppSDK2 {

    /**
     * Sent as sdk.version in every message built by getMessage and prepareResponseMessage.
     */
    public final static String sdkVersion = "7.0.1.468";
    /**
     * Static, so it is shared by every AppSDK2 instance. It is incremented only while a non-policy
     * REG/AUTH init or an INIT_REG/INIT_AUTH process runs, and decremented in the matching finally
     * block. Its value only drives overlap warnings in the log and blocks nothing.
     */
    public static final AtomicInteger requestCount = new AtomicInteger(0);
    /**
     * Holds the application context taken in the constructor, so the instance does not keep a
     * caller's Activity alive. It is used for configuration lookups, device info, extension
     * loading and native init.
     */
    public final Context context;
    /**
     * Stays null until addAppSDK is called, yet ensureInitialized and every protocol switch
     * dereference it, so addAppSDK must come before any operation.
     */
    public IAppSDK appSdk = null;
    /**
     * Set to true only by ensureInitialized, after native init reports SUCCESS or
     * ALREADY_INITIALIZED, and never reset, so native init succeeds at most once per instance.
     */
    public boolean initialized = false;
    /**
     * Built once in the constructor from the processors returned by ExtensionLoader;
     * applyExtensions calls start and finish on it.
     */
    public ExtensionManager extensionManager;

    /**
     * @param context Context associated with calling application
     */
    public AppSDK2(@NonNull Context context) {
        this.context = context.getApplicationContext();
        // Extensions are loaded here, before any native client is attached, so extensionManager is
        // ready for the first getMessage or process call.
        loadExtensions2();
        Logger.i("ConfigReporter", "AppSDK version: V2");
    }

    /**
     * @param appSdk AppSDK instance to be used
     * @return This object
     * @throws AppSDKException when an AppSDK instance has already been set.
     */
    public AppSDK2 addAppSDK(@NonNull IAppSDK appSdk) {
        // A second call throws ALREADY_INITIALIZED instead of replacing the client, so the
        // initialized flag always refers to the first client.
        if (this.appSdk != null) {
            throw new AppSDKException(ResultType.ALREADY_INITIALIZED, "Only one AppSDK instance allowed per AppSDK2");
        }
        this.appSdk = appSdk;
        // Returns this so construction and attachment can be chained, e.g. new
        // AppSDK2(ctx).addAppSDK(sdk).
        return this;
    }

    public void cancel() {
    }

    public ResultType checkAuthPossible(Activity activity, String appId) {
        // Delegates with a null facetId.
        return checkAuthPossible(activity, appId, null);
    }

    /**
     * Helper function for determining whether auth using this AppSDK is possible or not
     *
     * @param activity Activity associated with calling application
     * @param appId    AppID for calling application
     * @param facetId  FacetId of caller for which this check is being made
     * @return Status for the check
     */
    public ResultType checkAuthPossible(Activity activity, String appId, String facetId) {
        try {
            // Init failures are turned into the returned ResultType rather than thrown, so callers
            // of this check always get a status.
            ensureInitialized();
        } catch (AppSDKException e) {
            return e.getResultType();
        }
        return appSdk.checkAuthPossible(activity, appId, facetId);
    }

    /**
     * Perform initial processing for the operation to be performed
     *
     * @param operation Type of operation to be performed
     * @param data      Data required for executing the operation
     * @return ResponseData to be sent to server for processing of the type of operation being performed
     * @throws IllegalArgumentException
     */
    public ResponseData initOperation(Operation operation, RPData data) {
        // Set only when this call bumped requestCount, so the finally block decrements exactly
        // what was incremented, even when an IllegalArgumentException escapes.
        boolean isOperationStarted = false;
        ResponseData response = new ResponseData();
        try {
            Logger.i("AppSDK2", "Init called for operation: " + operation.name());
            // INIT_REG, INIT_AUTH
            if (!data.checkPolicy && (operation.equals(Operation.REG) || operation.equals(Operation.AUTH))) {
                isOperationStarted = true;
                // Policy-only checks and all other operations are not counted. A second concurrent
                // REG/AUTH makes reqCount 2 and logs a warning, but it still proceeds.
                int reqCount = requestCount.incrementAndGet();
                if (reqCount > 1) {
                    Logger.w("AppSDK2", "Overlapping Init. Ongoing operations: " + reqCount);
                }
            }
            //OOB_REG, OOB_AUTH
            if (operation.equals(Operation.OOB_AUTH) || operation.equals(Operation.OOB_REG)) {
                // OOB operations require OOBData whose embedded code matches the request. For
                // example, OOB_AUTH with "x|a|y" passes, while OOB_AUTH with "r|y" throws.
                String oobData = data.OOBData;
                if (oobData == null) {
                    throw new IllegalArgumentException("OOB data not provided for OOB operation");
                }
                // A matching code falls through with nothing to do. Malformed OOB data makes
                // parseOobOperation throw an AppSDKException, which is caught below and becomes
                // SERVER_ERROR; a mismatch throws IllegalArgumentException, which reaches the
                // caller.
                if (operation.equals(parseOobOperation(oobData))) {
                }
                else {
                    throw new IllegalArgumentException("OOB data operation code does not match requested operation type");
                }
            }
            else {
                // Non-OOB operations must leave OOBData null.
                if (data.OOBData != null) {
                    throw new IllegalArgumentException("OOB data should not be provided for non OOB operation");
                }
            }

            // Make sure native AppSDK has been initialized
            ensureInitialized();

            // callerActivity must be non-null here, because getMessage reads device and app info
            // from it.
            Message msg = getMessage(data.callerActivity, data.remote, data.checkPolicy, operation);
            msg.oobData = data.OOBData;

            Logger.i("ConfigReporter", "DeviceInfo : " + msg.device.info);

            // Fills msg.sdk.protocols. For UAF this runs a DISCOVER call on the native client, so
            // an empty list means nothing usable was discovered.
            addDiscoveryProtocols(msg, data);
            if (msg.sdk.protocols.isEmpty()) {
                if (operation == Operation.DELETE_REG) {
                    // DELETE_REG falls back to UAF 1.0 when no protocol was discovered
                    msg.sdk.protocols.add(new Protocol(ProtocolType.UAF, "1.0"));
                }
                else {
                    // Any operation other than DELETE_REG that has no protocol stops here with
                    // NOT_INSTALLED and no message.
                    response.status = ResultType.NOT_INSTALLED;
                    return response;
                }
            }

            // Only @Expose fields of Message and its parts are serialized here, unlike process,
            // which serializes its response with a plain Gson.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String jsonMsg = gson.toJson(msg, Message.class);
            // The JSON is encoded as UTF-8, then as Base64 with the URL-safe alphabet and no line
            // breaks. This is the same form process expects when it decodes a server reply.
            String base64Message = new String(Base64.encode(jsonMsg.getBytes(Charsets.utf8Charset), Base64.URL_SAFE | Base64.NO_WRAP), Charsets.utf8Charset);
            response.status = ResultType.SUCCESS;
            response.message = base64Message;

        }
        catch (AppSDKException e) {
            // Only AppSDKException becomes a status; IllegalArgumentException and other runtime
            // errors reach the caller.
            Logger.e("AppSDK2", e.getMessage());
            response.status = e.getResultType();
        }
        finally {
            if (isOperationStarted) {
                requestCount.decrementAndGet();
            }
        }
        return response;
    }

    /**
     * Splits on '|' and reads the code from field 0 when there are exactly two fields, or from
     * field 1 when there are more. For example, "r|abc" gives OOB_REG and "x|a|y" gives OOB_AUTH.
     * A single field, such as "abc", or "r|" (split drops trailing empty strings), throws
     * SERVER_ERROR. So does any code other than "r" or "a".
     */
    public final Operation parseOobOperation(String oobData) {
        String[] oobDataSplit = oobData.split("\\|");

        String oobOperationCode = "";
        if (oobDataSplit.length == 2) {
            oobOperationCode = oobDataSplit[0];
        }
        else if (oobDataSplit.length > 2) {
            oobOperationCode = oobDataSplit[1];
        }
        else {
            throw new AppSDKException(ResultType.SERVER_ERROR, "Invalid OOB data structure");
        }

        Operation op;
        switch (oobOperationCode) {
            case "r":
                op = Operation.OOB_REG;
                break;
            case "a":
                op = Operation.OOB_AUTH;
                break;
            default:
                throw new AppSDKException(ResultType.SERVER_ERROR, "Not supported operation code in OOB data");
        }
        return op;
    }

    /**
     * Resolves the push notification registration ID for the sender ID given by the server.
     * The processor class is looked up by reflection; null is returned when it is absent.
     */
    public final String getPushRegistrationId(Message message) {
        // Returns null without any reflection when the server message has no notify section or has
        // an empty sender ID.
        Notify notify = message.notify;
        String senderID = null;
        if (notify != null && notify.gcm != null) {
            senderID = notify.gcm.senderID;
        }
        if (senderID == null || senderID.length() == 0) {
            return null;
        }
        Class<?> processorClass;
        try {
            // When this class is absent at runtime, push registration is skipped and the response
            // simply gets no notify block.
            processorClass = Class.forName("com.dorrotro.android.client.oobsdk.service.PushNotificationProcessor");
        }
        catch (ClassNotFoundException e) {
            Logger.i("AppSDK2", "Do not get PN registration ID", e);
            return null;
        }
        try {
            // Needs a constructor taking Context and a getRegId(String) method. Any other
            // reflection failure, including an exception thrown inside getRegId, surfaces as a
            // RuntimeException rather than a null.
            Object processor = processorClass.getConstructor(Context.class).newInstance(context);
            return (String) processorClass.getMethod("getRegId", String.class).invoke(processor, senderID);
        }
        catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Failed to get PN registration ID", e);
        }
    }

    /**
     * Fills the message to be sent back and the FIDO input from the server message and RP data
     */
    public final void prepareResponseMessage(RPData data, Message serverMsg, Message responseMessage, FidoIn input, ResponseData responseData) {
        // This path checks callerActivity explicitly. The IllegalArgumentException it throws is
        // not caught by process.
        Activity callerActivity = data.callerActivity;
        if (callerActivity == null) {
            throw new IllegalArgumentException("RpData.callerActivity is null");
        }

        // A version other than "1.0" is reported as NOT_COMPATIBLE through responseData. process
        // checks the status after this call and returns it.
        if (!serverMsg.version.equals("1.0")) {
            responseData.status = ResultType.NOT_COMPATIBLE;
            return;
        }

        // && binds tighter than ||, so this throws when operation is null, or when protocol is
        // null for anything but DELETE_REG. A DELETE_REG may arrive without a protocol.
        if (serverMsg.operation == null
                || serverMsg.protocol == null && !serverMsg.operation.equals(Operation.DELETE_REG.name())) {
            throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Operation or protocol is null");
        }

        responseMessage.version = "1.0";
        // Add SDK & channel bindings to input
        responseMessage.sdk = new Sdk();
        responseMessage.sdk.version = AppSDK2.sdkVersion;
        // Add Device info to msgToFIDO
        responseMessage.device = new Device(context);
        // Add App info to msgToFIDO
        responseMessage.app = data.remote ? new App().computeForCallingApp(callerActivity) : new App().computeForThisApp(context);

        // Caller quick-auth data is copied only for "auth" quick operations. Fields that process
        // cleared to null are left out when the response is serialized later.
        if (data.quickData != null) {
            if (data.quickData.operation.equals("auth")) {
                responseMessage.quickAuthData = data.quickData.quickAuthData;
            }
        }
        // These RPData values pass straight through to the native client's FidoIn.
        input.channelBindings = data.channelBindings;
        input.checkPolicyOnly = data.checkPolicy;
        input.origin = data.origin;
        input.callerActivity = callerActivity;
        input.remote = data.remote;
        // A fresh list is started here: configured defaults are added first and caller extensions
        // after them.
        input.extensions = new ExtensionList();
        input.userDisplayName = data.userDisplayName;

        // The defaultExtensions setting must be a JSON array of objects with id, data and
        // fail_if_unknown keys; a non-array value makes getAsJsonArray throw.
        JsonElement defaultExtensions = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.defaultExtensions);

        if (defaultExtensions != null) {
            JsonArray extensionsArray = defaultExtensions.getAsJsonArray();
            if (extensionsArray.size() > 0) {
                addExtensionsFromJson(input.extensions, extensionsArray);
            }
        }

        if (data.extensions != null) {

            // Caller extensions are turned into a JsonArray through Gson so that
            // addExtensionsFromJson can read them like the defaults. Their serialized form must
            // therefore carry the id, data and fail_if_unknown keys.
            JsonArray extensionsArray = new Gson().toJsonTree(data.extensions.getExtensions(), new TypeToken<ArrayList<IExtension>>() {
            }.getType()).getAsJsonArray();
            addExtensionsFromJson(input.extensions, extensionsArray);
        }

        // Nothing more to set up for DELETE_REG
        if (serverMsg.operation.equals(Operation.DELETE_REG.name())) {
            // DELETE_REG leaves responseMessage.protocol and input.uafIntent unset at this point.
            return;
        }

        responseMessage.protocol = serverMsg.protocol;
        // UAF clients get a fixed intent: CHECK_POLICY for policy-only calls and UAF_OPERATION
        // otherwise. FIDO2 clients receive the server's operation name as the intent.
        switch (appSdk.getProtocolType()) {
            case UAF:
                input.uafIntent = "UAF_OPERATION";
                if (input.checkPolicyOnly) {
                    input.uafIntent = "CHECK_POLICY";
                }
                break;
            case FIDO2:
                input.uafIntent = serverMsg.operation;
                break;
            default:
                break;
        }
    }

    /**
     * Processes server response for an operation
     *
     * @param data     Data required for executing the operation
     * @param response Encoded response from the server
     * @return ResponseData needed to be sent to server for completing the type of operation being performed
     */
    public ResponseData process(RPData data, String response) {
        boolean isOperationStarted = false;

        // "undefined" is treated like an empty response. With quickData present, a local INIT_AUTH
        // server message is built so quick authentication can start without a server reply.
        // Otherwise INVALID_SERVER_RESPONSE is returned at once.
        if (response == null || response.isEmpty() || response.equals("undefined")) {
            if (data.quickData != null) {
                try {
                    // The same instant feeds both the challenge derivation and
                    // quickAuthData.clientTime.
                    long clientTime = Calendar.getInstance().getTimeInMillis();
                    data.quickData.quickAuthData.challenge = PBKDF2Helper.generateChallenge(clientTime, data.quickData.keyID, data.quickData.appID, data.quickData.quickAuthData.saltSuffix, data.quickData.quickAuthData.algorithm.minIterations, data.quickData.quickAuthData.keyLength);
                    // The iteration count used for the challenge is recorded as a string in
                    // algorithm.iterations before minIterations is cleared below.
                    data.quickData.quickAuthData.algorithm.iterations = data.quickData.quickAuthData.algorithm.minIterations.toString();
                    data.quickData.quickAuthData.clientTime = String.valueOf(clientTime);

                    Message msg = new Message();
                    msg.operation = "INIT_AUTH";
                    // A one-element UAF 1.0 Auth request list. Its placeholders take, in order,
                    // the appID, the derived challenge, and the aaid and keyID accepted by its
                    // policy.
                    String authMessageFormat = "[{\"header\":{\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Auth\",\"appID\":\"%s\"},\"challenge\":\"%s\",\"policy\":{\"accepted\":[[{\"aaid\":[\"%s\"],\"keyIDs\":[\"%s\"]}]]}}]";
                    msg.protocolMessage = String.format(authMessageFormat, data.quickData.appID, data.quickData.quickAuthData.challenge, data.quickData.aaid, data.quickData.keyID);

                    msg.protocol = new Protocol(ProtocolType.UAF, "1.0").protocolVersion;
                    msg.version = "1.0";

                    // prepareResponseMessage later copies this quickAuthData into the response,
                    // which is serialized with a plain Gson. Since Gson skips null fields by
                    // default, these cleared inputs do not appear in it.
                    data.quickData.quickAuthData.algorithm.minIterations = null;
                    data.quickData.quickAuthData.keyLength = null;
                    data.quickData.quickAuthData.saltSuffix = null;

                    Gson gson = new Gson();
                    // This uses URL_SAFE with NO_WRAP, which matches the URL_SAFE decode below.
                    response = Base64.encodeToString(gson.toJson(msg).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                }
                catch (IllegalArgumentException e) {
                    // This block is outside the try below, so the FAILURE AppSDKException is
                    // thrown to the caller instead of being turned into a status.
                    throw new AppSDKException(ResultType.FAILURE, "Problem occurred during server message generation", e);
                }
            }
            else {
                ResponseData responseData = new ResponseData();
                responseData.status = ResultType.INVALID_SERVER_RESPONSE;
                return responseData;
            }
        }

        //Decode the base64 in the msg
        Message responseMessage = new Message();
        Message serverMsg = new Message();
        FidoIn input = new FidoIn();

        // The reply is expected in the form initOperation produces: URL-safe Base64 of UTF-8 JSON.
        byte[] decodedBytes = Base64.decode(response.getBytes(Charsets.utf8Charset), Base64.URL_SAFE);
        String msgString = new String(decodedBytes, Charsets.utf8Charset);
        serverMsg.copy(new Gson().fromJson(msgString, Message.class));

        List<Extension> extensionList = serverMsg.extensions;
        // A missing extensions array becomes an empty list, so applyExtensions can run
        // unconditionally.
        ExtensionList serverExtensionsList = extensionList == null ? new ExtensionList() : new ExtensionList(extensionList);

        // Server extensions run with the finish type, and those left with data are appended to
        // responseMessage.extensions before anything else is set on it.
        applyExtensions(serverExtensionsList, responseMessage, IExtensionProcessor.ExtensionOpType.finish);

        // valueOf throws IllegalArgumentException for a name not in Message.OperationID. This
        // happens before the try, so no status is produced and the counter is untouched.
        Message.OperationID uafOperationId = Message.OperationID.valueOf(serverMsg.operation);

        ResponseData responseData = new ResponseData();
        // Perform operation with Native AppSDK
        try {
            // Only INIT_REG and INIT_AUTH outside a policy check are counted; the empty branch
            // covers every other case.
            if (data.checkPolicy || !uafOperationId.equals(Message.OperationID.INIT_REG) && !uafOperationId.equals(Message.OperationID.INIT_AUTH)) {
            }
            else {
                isOperationStarted = true;
                int reqCount = requestCount.incrementAndGet();
                if (reqCount > 1) {
                    Logger.w("AppSDK2", "Overlapping process. Ongoing operations: " + reqCount);
                }
            }

            // Preset to SUCCESS so prepareResponseMessage can signal an incompatible version by
            // overwriting it. Any other value after the call means stop.
            responseData.status = ResultType.SUCCESS;
            prepareResponseMessage(data, serverMsg, responseMessage, input, responseData);
            if (responseData.status != ResultType.SUCCESS) {
                return responseData;
            }

            Logger.i("AppSDK2", "Processing " + uafOperationId);
            // Cases are the ordinals of Message.OperationID
            switch (uafOperationId.ordinal()) {
                case 0:
                case 4:
                case 6:
                    // A quick-auth request gets a fresh pbkdf2 algorithm block in place of what
                    // prepareResponseMessage copied. Flow then continues to the common native call
                    // below.
                    if (data.quickData != null) {
                        QuickAuthData quickAuthData = new QuickAuthData();
                        quickAuthData.algorithm = new QuickAuthData.Algorithm().setName("pbkdf2");
                        responseMessage.quickAuthData = quickAuthData;
                    }
                    break;
                case 1:
                case 3:
                case 5:
                case 7: {
                    // Only a DELETE_REG requested by the server is passed on to the native AppSDK
                    Server server = serverMsg.server;
                    if (server != null) {
                        String newOperation = server.newOperation;
                        if (newOperation != null && newOperation.equals("DELETE_REG") && serverMsg.server.protocolMessage != null) {
                            Logger.i("AppSDK2", "Processing new operation DELETE_REG");
                            input.fidoRequest = serverMsg.server.protocolMessage;
                            // The native client's status is the whole result, and no message is
                            // encoded for the server.
                            responseData.status = appSdk.process(input).fidoStatus;
                            return responseData;
                        }
                    }
                    // Without a server-requested DELETE_REG, these operations end here with
                    // SUCCESS and no message, without calling the native client.
                    responseData.status = ResultType.SUCCESS;
                    return responseData;
                }
                case 2:
                    // Goes straight to the common path below.
                    break;
                case 9: {
                    List<ProtocolMessage> protocolMessages = serverMsg.protocolMessages;
                    if (protocolMessages != null && protocolMessages.size() > 0) {
                        // Each protocol message is sent to the native client in turn. Status is
                        // reset to SUCCESS on every pass, so the last message decides the result:
                        // FAILURE followed by SUCCESS yields SUCCESS. A null or empty list keeps
                        // the SUCCESS set earlier.
                        for (ProtocolMessage protocolMessage : serverMsg.protocolMessages) {
                            // UAF uses the generic UAF_OPERATION intent and FIDO2 an explicit
                            // DELETE_REG intent. Other protocol types keep the intent from
                            // prepareResponseMessage.
                            if (appSdk.getProtocolType() == ProtocolType.UAF) {
                                input.uafIntent = "UAF_OPERATION";
                            }
                            else if (appSdk.getProtocolType() == ProtocolType.FIDO2) {
                                input.uafIntent = "DELETE_REG";
                            }
                            input.fidoRequest = protocolMessage.protocolMessage;
                            FidoOut output = appSdk.process(input);
                            responseData.status = ResultType.SUCCESS;
                            if (!output.fidoStatus.equals(ResultType.SUCCESS)) {
                                responseData.status = output.fidoStatus;
                            }
                        }
                    }
                    return responseData;
                }
                default:
                    // This IllegalArgumentException is not caught here, though the finally block
                    // still releases the counter.
                    throw new IllegalArgumentException("Operation id " + uafOperationId + " is not supported");
            }

            // Without a usable challenge from the caller, the response carries a pbkdf2 algorithm
            // block with no challenge, replacing any block set in the switch.
            if (data.quickData != null) {
                QuickAuthData quickAuthData = data.quickData.quickAuthData;
                if (quickAuthData == null || quickAuthData.challenge == null || quickAuthData.challenge.isEmpty()) {
                    QuickAuthData newQuickAuthData = new QuickAuthData();
                    newQuickAuthData.algorithm = new QuickAuthData.Algorithm().setName("pbkdf2");
                    responseMessage.quickAuthData = newQuickAuthData;
                }
            }

            // Only a non-empty registration ID adds a notify block; getPushRegistrationId decides
            // when it is null.
            String registrationId = getPushRegistrationId(serverMsg);
            if (registrationId != null && registrationId.length() > 0) {
                responseMessage.notify = new Notify();
                responseMessage.notify.gcm = new Notify.NotificationID();
                responseMessage.notify.gcm.id = registrationId;
            }

            // The server's protocol message becomes the native request, and the server block is
            // echoed unchanged in the response.
            input.fidoRequest = serverMsg.protocolMessage;
            responseMessage.server = serverMsg.server;
            FidoOut output = appSdk.process(input);
            responseData.status = output.fidoStatus;
            // responseParams is parsed as a JSON object whatever the status; a null responseParams
            // leaves additionalData null.
            responseData.additionalData = new Gson().fromJson(output.responseParams, JsonObject.class);
            if (output.fidoStatus.equals(ResultType.SUCCESS)) {
                // A message for the server is built only on success. On failure the caller gets
                // just the status and additionalData.
                responseMessage.protocolMessage = output.fidoResponse;
                String jsonMsg = new Gson().toJson(responseMessage, Message.class);
                // Uses the same URL-safe, unwrapped Base64 form as initOperation. Because a plain
                // Gson serializes the message, fields without @Expose are included too.
                responseData.message = new String(Base64.encode(jsonMsg.getBytes(Charsets.utf8Charset), Base64.URL_SAFE | Base64.NO_WRAP), Charsets.utf8Charset);
            }
        }
        catch (AppSDKException e) {
            Logger.e("AppSDK2", e.getMessage());
            responseData.status = e.getResultType();
        }
        finally {
            if (isOperationStarted) {
                requestCount.decrementAndGet();
            }
        }

        return responseData;
    }

    public final void loadExtensions2() {

        // Processors are loaded once and kept for the life of this instance.
        List<IExtensionProcessor> extensionProcessors = ExtensionLoader.getInstance(context).loadExtensions();
        extensionManager = new ExtensionManager(extensionProcessors);
    }

    public final void addExtensionsFromJson(IExtensionList extList, JsonArray extensionsArray) {
        // Each element must be a JSON object with id, data and fail_if_unknown. data is read as a
        // string and fail_if_unknown as a boolean; a missing key makes the call throw.
        for (int i = 0; i < extensionsArray.size(); i++) {

            JsonObject extension = extensionsArray.get(i).getAsJsonObject();
            extList.addExtension(extension.get("id").getAsString(), extension.get("data").getAsString(), extension.get("fail_if_unknown").getAsBoolean());
        }
    }

    public final void applyExtensions(ExtensionList extList, Message msgToUAF, IExtensionProcessor.ExtensionOpType extensionOpType) {

        // The op type reaches the processors by name through the parameter map: "init" from
        // getMessage, "finish" from process.
        HashMap<IExtensionProcessor.ExtProcParamKey, String> extensionParams = new HashMap<>();
        extensionParams.put(IExtensionProcessor.ExtProcParamKey.EXT_OP_TYPE, extensionOpType.name());
        // start and then finish run on the same list and parameters, and only afterwards is the
        // list read for data.
        extensionManager.start(extList, extensionParams);
        extensionManager.finish(extList, extensionParams);

        for (Extension extension : extList.getExtensions()) {
            // Only extensions that end up with data are copied. The target list is created lazily,
            // so a message with none keeps extensions null.
            if (extension.getData() != null) {
                if (msgToUAF.extensions == null) {
                    msgToUAF.extensions = new ArrayList<Extension>();
                }

                msgToUAF.extensions.add(extension);
            }
        }
    }

    public final void addDiscoveryProtocols(Message message, RPData data) {
        // Always replaces any earlier list. message.sdk must already be set, as getMessage does.
        message.sdk.protocols = new ArrayList<>();
        switch (appSdk.getProtocolType()) {
            case FIDO2:
                // FIDO2 needs no discovery call and always advertises version 1.0.
                Protocol fido2Protocol = new Protocol(ProtocolType.FIDO2, "1.0");
                message.sdk.protocols.add(fido2Protocol);
                break;
            case UAF:

                // Discovery data
                FidoIn discoveryData = new FidoIn();
                discoveryData.uafIntent = "DISCOVER";
                discoveryData.callerActivity = data.callerActivity;
                discoveryData.remote = data.remote;
                // UAF discovery goes through the native client with the caller's activity and
                // remote flag. A non-SUCCESS status leaves the list empty.
                FidoOut discoveryOutput = appSdk.process(discoveryData);
                if (discoveryOutput.fidoStatus == ResultType.SUCCESS) {
                    // Discovery server message
                    Gson gson = new Gson();
                    DiscoveryInfo discoveryInfo = gson.fromJson(discoveryOutput.discoveryData, DiscoveryInfo.class);
                    // An empty supportedUAFVersions adds no protocol, which initOperation turns
                    // into NOT_INSTALLED for all operations but DELETE_REG.
                    if (!discoveryInfo.supportedUAFVersions.isEmpty()) {
                        AppSDKConfig sdkConfig = AppSDKConfig.getInstance(context);
                        JsonElement multiProtocolSupport = sdkConfig.get(AppSDKConfig.Key.multiProtocolSupport);
                        // The multiProtocolSupport setting must be present and boolean, since
                        // getAsBoolean is called on it directly.
                        Protocol uafProtocol = new Protocol(multiProtocolSupport.getAsBoolean(), ProtocolType.UAF, discoveryInfo);
                        // Discovery data is used to build the entry but is stripped unless the
                        // caller set sendDiscoveryInfo, which defaults to false.
                        if (!data.sendDiscoveryInfo) {
                            uafProtocol.discoveryInfo = null;
                        }
                        message.sdk.protocols.add(uafProtocol);
                    }
                }
                break;
        }
    }

    /**
     * To execute the DISCOVERY operation with the authenticators available for the getProtocolType().
     *
     * @param activity caller activity
     * @return discovery data in JSON object format
     */
    public JSONObject discover(Activity activity) {
        // Unlike checkAuthPossible, an init failure is thrown here as an AppSDKException.
        ensureInitialized();

        // Parsed discovery JSON is returned only for a UAF client whose DISCOVER succeeds; FIDO2
        // and failed discovery both return null. Unlike addDiscoveryProtocols, this request does
        // not carry the remote flag.
        switch (appSdk.getProtocolType()) {

            case FIDO2:
                break;
            case UAF:
                FidoIn discoveryData = new FidoIn();
                discoveryData.uafIntent = "DISCOVER";
                discoveryData.callerActivity = activity;
                FidoOut output = appSdk.process(discoveryData);
                if (output.fidoStatus == ResultType.SUCCESS) {
                    try {
                        JSONObject jsonObject = new JSONObject(output.discoveryData);
                        return jsonObject;
                    }
                    catch (JSONException e) {
                        throw new AppSDKException(ResultType.FAILURE, "Invalid Discovery Data", e);
                    }
                }
                break;
        }
        return null;
    }


    /**
     * synchronized, so concurrent first calls do not both run native init. A failure leaves
     * initialized false, so the next call tries again.
     */
    public final synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        // Check AppSDK has been properly initialized
        ResultType initReturn = appSdk.init(context);
        // ALREADY_INITIALIZED is accepted as success, so a native client that was already set up
        // is usable.
        if (initReturn == ResultType.SUCCESS || initReturn == ResultType.ALREADY_INITIALIZED) {
            initialized = true;
        }
        else {
            // Any other status is thrown as an AppSDKException carrying that ResultType.
            throw new AppSDKException(initReturn);
        }
    }

    /**
     * Clears local Trusted Authenticator Client registrations
     *
     * @param callerActivity Activity associated with calling application
     * @param appId          AppId of application who's local registrations are to be cleared
     * @param aaid           AAID of authentication method to be used to clear local registrations
     */
    public void clearLocalRegistrations(Activity callerActivity, String appId, String aaid) {
        // A null appId only logs and returns. A null aaid is allowed and becomes an empty string
        // below.
        if (appId == null) {
            Logger.e("AppSDK2", "AppId is set null");
            return;
        }

        //Simulate the deregistration process
        RPData rpData = new RPData();
        rpData.callerActivity = callerActivity;
        rpData.checkPolicy = false;
        // All four binding keys are present, each mapped to null.
        rpData.channelBindings = new HashMap<>();
        rpData.channelBindings.put("serverEndPoint", null);
        rpData.channelBindings.put("tlsServerCertificate", null);
        rpData.channelBindings.put("cid_pubkey", null);
        rpData.channelBindings.put("tlsUnique", null);

        // The returned ResponseData is ignored. The call still runs ensureInitialized and, for
        // UAF, discovery before process is reached.
        initOperation(Operation.DELETE_REG, rpData);
        // Mimics a server DELETE_REG message with one uaf_1.0 protocol message. That message holds
        // a UAF 1.0 Dereg request for the given appID and aaid, with an empty keyID, embedded as
        // an escaped JSON string.
        String fidoMessageFormat = "{\"protocolMessages\":[{\"protocol\":\"uaf_1.0\",\"protocolMessage\":\"[{\\\"header\\\":{\\\"upv\\\":{\\\"major\\\":1,\\\"minor\\\":0},\\\"op\\\":\\\"Dereg\\\",\\\"appID\\\":\\\"%s\\\"},\\\"authenticators\\\":[{\\\"aaid\\\":\\\"%s\\\",\\\"keyID\\\":\\\"\\\"}]}]\"}],\"version\":\"1.0\",\"operation\":\"DELETE_REG\",\"protocol\":\"uaf_1.0\"}";
        String fidoMessage = String.format(fidoMessageFormat, appId, aaid == null ? "" : aaid);
        // Encoded in the URL-safe Base64 form process decodes; the ResponseData from process is
        // ignored.
        String encryptedMessage = new String(Base64.encode(fidoMessage.getBytes(Charsets.utf8Charset), Base64.URL_SAFE | Base64.NO_WRAP), Charsets.utf8Charset);
        process(rpData, encryptedMessage);
    }

    /**
     * Get the UAF AppSDK Message Object having SDK, device, app & extensions
     *
     * @param callerActivity
     * @param remote
     * @param checkPolicy
     * @param operation
     * @return The UAF AppSDK Message Object
     */
    public Message getMessage(Activity callerActivity, boolean remote, boolean checkPolicy, Operation operation) {
        // Requires a non-null callerActivity, since device info and, for local callers, the
        // application context both come from it.
        Message msgToUAF = new Message();
        msgToUAF.version = "1.0";

        msgToUAF.sdk = new Sdk();
        msgToUAF.sdk.version = AppSDK2.sdkVersion;

        // Add Device info to msgToFIDO
        msgToUAF.device = new Device(callerActivity);

        // Add App info to msgToFIDO
        msgToUAF.app = remote ? new App().computeForCallingApp(callerActivity) : new App().computeForThisApp(callerActivity.getApplicationContext());

        // Init-type extensions run only for real, non-policy operations other than DELETE_REG.
        // They start from an empty list, and only extensions holding data afterwards are copied to
        // the message.
        if (!checkPolicy && !operation.equals(Operation.DELETE_REG)) {
            //Apply other extensions here
            ExtensionList extensions = new ExtensionList();
            applyExtensions(extensions, msgToUAF, IExtensionProcessor.ExtensionOpType.init);
        }

        return msgToUAF;
    }

    /**
     * Get the authenticator's unique deviceId for current application
     * @return The authenticator's deviceId
     */
    public String getDeviceId() {
        // The ID comes from DeviceIDUtil built on the application context, not from the native
        // client.
        DeviceIDUtil deviceIDUtil = new DeviceIDUtil(context);
        return deviceIDUtil.getDeviceId();
    }

    /**
     * Operations that can be performed using AppSDK
     */
    public enum Operation {
        /**
         * Only REG and AUTH are counted in requestCount. Only OOB_REG and OOB_AUTH accept OOBData,
         * and only DELETE_REG falls back to UAF 1.0 when discovery finds nothing.
         */
        REG, AUTH, OOB_REG, OOB_AUTH, DELETE_REG, TRANSACT, CHECK_REG, CHECK_AUTH, CHECK_TRANSACT
    }

    /**
     * Data that will be returned after calling {@code initOperation} or {@code process}
     * for an operation
     * <p>
     * To be sent to server
     */
    public static class ResponseData {
        /**
         * Status for the operation
         */
        @Expose
        public ResultType status;
        /**
         * A base64(JSON) message object
         */
        @Expose
        public String message;
        /**
         * Additional response parameters returned by the FIDO client
         */
        @Expose
        public JsonObject additionalData;
    }

    /**
     * Data that need to provide for executing an operation
     */
    public static class RPData {
        /**
         * Reference of caller activity
         */
        public Activity callerActivity;
        /**
         * User's display name
         */
        public String userDisplayName;
        /**
         * Indicating whether caller is remote or same as the {@link AppSDK2#AppSDK2(Context)} which is
         * bound to this object
         */
        public boolean remote;
        /**
         * Channel bindings received from server
         */
        @Expose
        public Map<String, String> channelBindings;
        /**
         * Whether only a policy check is to be performed
         */
        @Expose
        public boolean checkPolicy;
        /**
         * Origin of the request
         */
        @Expose
        public String origin;
        /**
         * QuickData to be used in case of QuickAuth operations
         */
        public QuickData quickData;
        /**
         * Out-of-band data for OOB operations
         */
        @Expose
        public String OOBData;
        /**
         * ExtensionList to be used as registered extensions
         */
        public IExtensionList extensions;
        /**
         * Whether to include the discovery info in the UAF protocol entry
         */
        public boolean sendDiscoveryInfo = false;
    }
}
