/*
 * Collects per-flow REM reports in a static map keyed by flow name, where each report holds a list
 * of session actions and one PrimaryAppParams record. startNewRemReportFlow or addSessionAction
 * create or extend an entry and write a JSON backup of it to REMPrefs under the backup prefix plus
 * the flow name. The response and exception handlers add extras to a SessionAction.Builder and
 * write status, system message, user message and failure reason into the flow's params, which they
 * fetch through getPrimaryAppParams. generateRemReport fills device and app fields through
 * prepareRemReport, then sends the report through sendRemReport, which applies config-service
 * gating, posts the JSON and removes the map entry. An HTTP 200 reply deletes the backup; a 401 on
 * dat_token queues the report in a tilde-joined list and sets the next retry four days ahead.
 */
package com.valsaro.remmodule;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.valsaro.commonssdk.models.ApiResponse;
import com.valsaro.commonssdk.models.ConfigService;
import com.valsaro.commonssdk.models.Error;
import com.valsaro.commonssdk.models.RemApiDetails;
import com.valsaro.commonssdk.models.ResponseData;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import com.valsaro.remmodule.model.REMResponse;

public class GenerateRemReport {

    /**
     * Shared formatter whose time zone is set to UTC only in the constructor; formatTimestamp
     * builds its own instance instead of using this one.
     */
    public static final SimpleDateFormat isoTimestampFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    /**
     * Live reports by flow name. Entries are added by startNewRemReportFlow, addSessionAction and
     * the three-argument updateErrorMessage, and removed by the REMReport overload of
     * sendRemReport after it hands the JSON on for sending.
     */
    public static final ConcurrentHashMap<String, REMReport> remReports = new ConcurrentHashMap<>();

    /**
     * Holder written and cleared only through the three accessors near the end of the class.
     */
    public static PrimaryAppParams currentRemFlowParams = null;

    /**
     * Flows that getReportIfStored checks for a backup report in REMPrefs, in this order; the last
     * one found is the value it returns.
     */
    public static final String[] storedReportFlows = {"bio_push", "auth_code", "nse_email", "access_token", "logout", "user_profile", "first_name", "config_service", "dat_token", "set_bio_enabled"};
    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe. The 'Z'
     * is a literal, so the UTC zone must be set for the text to be correct; for example, 0 ms
     * formats to 1970-01-01T00:00:00.000Z.
     */
    public static String formatTimestamp(long time) {
        SimpleDateFormat isoTimestampFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoTimestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        AsdkLog.v("Formatted time to: " + isoTimestampFormat.format(time));
        return isoTimestampFormat.format(time);
    }

    /**
     * Builds an action from a structured API result. When the status carries errors, only the
     * first one is used: the flow is marked failed, and the Gson-serialised response and the
     * request body are attached. Otherwise the flow is marked success and its messages are
     * cleared. Any exception, including a request body that is not JSON, is logged and null is
     * returned, even if the params were already changed.
     */
    public static SessionAction buildApiResponseBody(RemApiDetails remApiDetails) {
        try {
            ApiResponse response = remApiDetails.getApiResponse();
            SessionAction.Builder builder =
                    new SessionAction.Builder()
                            .addExtraAction(new Pair<>("apiRoute", remApiDetails.getGeneralRequest().getUrl()),
                                    new Pair<>("apiProvider", remApiDetails.getApiProvider()),
                                    new Pair<>("apiHttpStatus", String.valueOf(response.getStatus().getCode()))
                            )
                            .addTimestamp("apiStartTime", remApiDetails.getApiStartTime())
                            .addTimestamp("apiEndTime", remApiDetails.getApiEndTime());

            //Check for errors in the response status
            ArrayList<Error> erroArray = response.getStatus().getError();
            // When the flow has a report, this is the report's own params object, so the setters
            // below change it in place; with no report, the object is detached and the changes are
            // not kept.
            PrimaryAppParams primaryAppParams = getPrimaryAppParams(remApiDetails.getFlowName());
            if (erroArray != null && !erroArray.isEmpty()) {
                Error error = erroArray.get(0);
                builder.addExtraAction(new Pair<>("apiErrorCode", error.getCode()));
                primaryAppParams.setStatus("failed");
                primaryAppParams.setSYSTEMMESSAGE(error.getCode());
                primaryAppParams.setUSERMESSAGE(error.getDescription());
                // A request URL whose path is /v1/login and an error description of Bad creds give
                // "/v1/login API returned: Bad creds".
                String failureReason =
                        getUriFromURL(remApiDetails.getGeneralRequest().getUrl())
                                + " API returned: "
                                + error.getDescription();
                primaryAppParams.setFAILUREREASON(failureReason);
                builder.addExtraActionWithJsonInnerAction(
                        "apiResponseBody", "responseBody", new JSONObject(new Gson().toJson(response)));
                // The request body is parsed only on this error path. The password key under data
                // is dropped before the body is attached.
                JSONObject bodyJson = new JSONObject(remApiDetails.getGeneralRequest().getBody());
                JSONObject data = bodyJson.optJSONObject("data");
                if (data != null) {
                    //remove sensitive information
                    data.remove("password");
                }
                builder.addExtraActionWithJsonInnerAction(
                        "apiRequest", "requestBody", bodyJson);
            } else {
                primaryAppParams.setStatus("success");
                primaryAppParams.setSYSTEMMESSAGE(null);
                primaryAppParams.setUSERMESSAGE(null);
                primaryAppParams.setFAILUREREASON(null);
            }
            // The session number and user id are added whenever response data exists, on both the
            // success path and the failure path.
            ResponseData data = response.getData();
            if (data != null) {
                builder.addExtraActionWithInnerAction("apiResponseBody", "sessionNumber", data.getSessionNumber());
                builder.addExtraActionWithInnerAction("apiResponseBody", "uuid", data.getUserId());
            }
            return builder.build();
        } catch (Exception e) {
            AsdkLog.e(e);
            return null;
        }
    }

    /**
     * Variant that works on raw strings. A response counts as an error when error_description or
     * errorCode is non-empty. On error, the response, the request without passwords and an
     * apiErrorCode are attached, and the three-argument updateErrorMessage records the failure,
     * using apiRoute unchanged as its prefix. A response that is not a JSON object is attached
     * verbatim under apiResponseBody.response instead.
     */
    public static SessionAction buildApiResponseBody(SessionAction.Builder aSessionActionBuilder, String aResponseBody, String aRequestBody,
                                                     long aEndTime, String apiRoute, String flowName) throws ASDKException {
        try {
            JSONObject resObj = new JSONObject(aResponseBody);
            aSessionActionBuilder.addTimestamp("apiEndTime", aEndTime);

            // && binds tighter than ||, so this reads as (non-empty error_description) or
            // (non-empty errorCode). Each has() check comes first because getString throws on a
            // missing key.
            if (resObj.has("error_description") && resObj.getString("error_description") != null && !resObj.getString("error_description").isEmpty()
                    || resObj.has("errorCode") && resObj.getString("errorCode") != null && !resObj.getString("errorCode").isEmpty()) {
                // The error code comes from error first, then from statusCode. If neither key
                // exists, no apiErrorCode is added even though the response is treated as a
                // failure.
                if (resObj.has("error")) {
                    aSessionActionBuilder.addExtraAction(new Pair<>("apiErrorCode", resObj.getString("error")));
                } else if (resObj.has("statusCode")) {
                    aSessionActionBuilder.addExtraAction(new Pair<>("apiErrorCode", resObj.getString("statusCode")));
                }
                aSessionActionBuilder.addExtraActionWithJsonInnerAction("apiResponseBody", "responseBody", resObj);

                try {
                    // Passwords are stripped both at the top level and inside data. A request that
                    // cannot be parsed is only logged, so the response details are still recorded.
                    JSONObject requestJson = new JSONObject(aRequestBody);
                    requestJson.remove("password");
                    JSONObject requestData = requestJson.optJSONObject("data");
                    if (requestData != null) {
                        //remove sensitive information
                        requestData.remove("password");
                    }
                    aSessionActionBuilder.addExtraActionWithJsonInnerAction("apiRequest", "requestBody", requestJson);
                } catch (Exception e) {
                    AsdkLog.d("unable to parse request to json.");
                }
                updateErrorMessage(aResponseBody, apiRoute, flowName);
            } else {
                // The uuid key takes precedence over user_id; both are stored under the same uuid
                // inner key.
                if (resObj.has("session_number")) {
                    aSessionActionBuilder.addExtraActionWithInnerAction("apiResponseBody", "sessionNumber", resObj.getString("session_number"));
                }
                if (resObj.has("uuid")) {
                    aSessionActionBuilder.addExtraActionWithInnerAction("apiResponseBody", "uuid", resObj.getString("uuid"));
                } else if (resObj.has("user_id")) {
                    aSessionActionBuilder.addExtraActionWithInnerAction("apiResponseBody", "uuid", resObj.getString("user_id"));
                }
            }
        } catch (JSONException je) {
            // If the response body is not a json object
            return aSessionActionBuilder.addExtraActionWithInnerAction("apiResponseBody", "response", aResponseBody).build();
        }
        return aSessionActionBuilder.build();
    }

    /**
     * Resolves the flow's params and delegates to the main overload, so the two overloads behave
     * the same.
     */
    public static synchronized void generateRemReport(Context aContext, String transactionID, String flowName) throws ASDKException {
        PrimaryAppParams primaryAppParams = getPrimaryAppParams(flowName);
        generateRemReport(aContext, primaryAppParams, transactionID, flowName);
    }

    /**
     * Returns silently when there is no context, no report for the flow, or no session actions.
     * Because the map entry exists by the time prepareRemReport runs, that method uses the
     * report's own params and ignores aPrimaryAppParams.
     */
    public static synchronized void generateRemReport(Context aContext, PrimaryAppParams aPrimaryAppParams, String transactionID, String flowName) throws ASDKException {

        if (aContext == null) return;

        // If the remReports does not contain the key, don't generate the REM report
        if (!remReports.containsKey(flowName)) {
            AsdkLog.d("remReport map does not contain the flow specified, report not generated");
            return;
        }

        // Make sure there are actually session actions to build report off of
        if (remReports.get(flowName).sessionActions.isEmpty()) {
            AsdkLog.d("Session actions list is empty, report not generated");
            return;
        }

        // The static synchronized methods all lock on the class, and the lock is reentrant, so
        // calling the synchronized sendRemReport from here does not block.
        REMReport remReport = prepareRemReport(aContext, aPrimaryAppParams, flowName);

        sendRemReport(aContext, remReport, transactionID, flowName);
    }

    /**
     * Unless a report is registered under MISSING_FLOW, getPrimaryAppParams returns a detached
     * object, so the status and messages are not kept; the crash action is still added to the
     * builder.
     */
    public static void handleCheckedException(SessionAction.Builder aSessionActionBuilder, Throwable aException, long aExpectedDuration) {
        handleCheckedException(aSessionActionBuilder, aException, aExpectedDuration, "MISSING_FLOW");
    }

    /**
     * Marks the flow failed even when aException is null. Failure details are written only when no
     * failure reason exists yet, so the first recorded failure wins over later ones.
     */
    public static void handleCheckedException(SessionAction.Builder aSessionActionBuilder, Throwable aException, long aExpectedDuration, String flowName) {
        PrimaryAppParams primaryAppParams = getPrimaryAppParams(flowName);
        primaryAppParams.setStatus("failed");

        if (aException != null) {

            // Only overwrite the failure information if no failure reason has been gathered already
            if (primaryAppParams.getFAILUREREASON() == null || primaryAppParams.getFAILUREREASON().isEmpty()) {
                final String systemMsg = aException.getClass().getSimpleName();
                final String exceptionMessage = (aException.getMessage() != null) ? aException.getMessage() : "";
                // Find the line in the stack trace that started in com.valsaro
                String stackTrace = "";
                // The first frame from a com.valsaro class is used as the failure location; if
                // none matches, the suffix ends with an empty location after ". At: ".
                for (StackTraceElement stackTraceElement : aException.getStackTrace()) {
                    String tempStackTraceString = stackTraceElement.toString();
                    if (tempStackTraceString.startsWith("com.valsaro")) {
                        stackTrace = tempStackTraceString;
                        break;
                    }
                }
                AsdkLog.e("CheckedException Stacktrace: " + Arrays.toString(aException.getStackTrace()));

                final String apiRoute = (String) aSessionActionBuilder.getExtraActionValue("apiRoute");

                final String systemMessage;
                final String failureSuffix = ". At: " + stackTrace;
                final String failurePrefix;
                final String failureReason;

                // Use the error code and message of an ASDKException
                if (aException instanceof ASDKException) {
                    systemMessage = ((ASDKException) aException).getCode();
                    failureReason = ((ASDKException) aException).getMessage();
                } else if (aException instanceof Exception) {
                    systemMessage = systemMsg;
                    failureReason = aException.getMessage();
                } else {
                    systemMessage = systemMsg;
                    failureReason = exceptionMessage;
                }

                // Only an action that carries an apiRoute gets the path prefix and an
                // apiErrorCode. Example: route path /v1/token, message timeout and frame
                // com.valsaro.A.b(A.java:9) give "/v1/token API returned: timeout. At:
                // com.valsaro.A.b(A.java:9)".
                if (apiRoute != null) {
                    failurePrefix = getUriFromURL(apiRoute) + " API returned: ";
                } else {
                    failurePrefix = "";
                }
                String systemMessageDesc = failurePrefix + failureReason + failureSuffix;

                if (!failurePrefix.isEmpty()) {
                    aSessionActionBuilder.addExtraAction(new Pair<>("apiErrorCode", systemMessage));
                }
                primaryAppParams.setSYSTEMMESSAGE(systemMessage);
                primaryAppParams.setUSERMESSAGE(failureReason);
                primaryAppParams.setFAILUREREASON(systemMessageDesc);
            }

            // The full stack trace is Base64-encoded without line breaks and compared with the
            // crashCallStackTrace value of the newest session action that has one. When the two
            // are equal, no crash action is added.
            final String stackTrace = Base64.encodeToString(
                    Log.getStackTraceString(aException).getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP);
            final String prevExtra = getExtraActionFromLastSessionAction(flowName, "crashCallStackTrace");

            // Add the crash action only if the stack trace differs from the one in the last session action
            if (!stackTrace.equals(prevExtra)) {
                aSessionActionBuilder.addCrashAction(aException, aExpectedDuration);
            }
        }
    }

    /**
     * Unlike handleCheckedException, this overwrites the failure data unconditionally. The failure
     * reason is the top stack frame, or a fixed text when the trace is empty, and the user message
     * may be null.
     */
    public static void handleUncaughtException(PrimaryAppParams aPrimaryAppParams, SessionAction.Builder aSessionActionBuilder, Throwable aException, long aExpectedDuration) {
        StackTraceElement[] stackTrace = aException.getStackTrace();
        String crashLocation = stackTrace.length > 0 ? String.valueOf(stackTrace[0]) : "Crash stack trace is empty";
        aPrimaryAppParams.setStatus("failed");
        aPrimaryAppParams.setFAILUREREASON(crashLocation);
        String systemMsg = aException.getClass().getSimpleName();
        String userMessage;
        if (aException instanceof ASDKException) {
            aPrimaryAppParams.setSYSTEMMESSAGE(((ASDKException) aException).getCode());
            userMessage = ((ASDKException) aException).getMessage();
        } else {
            aPrimaryAppParams.setSYSTEMMESSAGE(systemMsg);
            userMessage = aException.getMessage();
        }
        aPrimaryAppParams.setUSERMESSAGE(userMessage);
    }

    /**
     * When sharing is off, the flow's session actions are cleared but the map entry and its params
     * stay. When it is on, the entry is removed right after the string overload returns, without
     * waiting for the asynchronous network reply. If JSON conversion fails, the error is logged
     * and the entry is kept.
     */
    public static synchronized void sendRemReport(Context aContext, REMReport remReport, String transactionID, String flowName) throws ASDKException {
        // If Rem Report Sharing is disabled, do not share Rem and return
        if (!GenerateRemReport.isSharingEnabled(flowName)) {
            AsdkLog.i(flowName.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO");
            if (remReports.get(flowName) != null && remReports.get(flowName).sessionActions != null) {
                remReports.get(flowName).sessionActions.clear();
            }
            return;
        }
        try {
            String rpt = remReport.convertToJsonString();
            sendRemReport(aContext, rpt, transactionID, flowName);
            remReports.remove(flowName);
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
    }

    @Deprecated
    public static void updateErrorMessage(String response, String flowName) {
        try {
            JSONObject resObj = new JSONObject(response);
            PrimaryAppParams primaryAppParams = getPrimaryAppParams(flowName);

            if (resObj.has("error") && resObj.getString("error") != null && !resObj.getString("error").isEmpty()) {
                primaryAppParams.setSYSTEMMESSAGE(resObj.getString("error"));
                primaryAppParams.setStatus("failed");
            } else if (resObj.has("error_code") && resObj.getString("error_code") != null && !resObj.getString("error_code").isEmpty()) {
                primaryAppParams.setSYSTEMMESSAGE(resObj.getString("error_code"));
                primaryAppParams.setStatus("failed");
            } else {
                primaryAppParams.setSYSTEMMESSAGE("AndroidSystemException");
            }

            if (resObj.has("error_description") && resObj.getString("error_description") != null && !resObj.getString("error_description").isEmpty()) {
                primaryAppParams.setUSERMESSAGE(resObj.getString("error_description"));
            } else {
                primaryAppParams.setUSERMESSAGE("Exception was captured but a message was not provided.");
            }

            // Set the updated param object back in the map
            remReports.get(flowName).appParams = primaryAppParams;
        } catch (JSONException e) {
            AsdkLog.e("Exception : %s", e.getMessage());
        }
    }

    /**
     * Maps each flow name to its config-service switch, so for example dat_token is controlled by
     * ENABLE_REM_DATTAKEN. Any flow name not listed is allowed to share. A null flowName makes the
     * switch statement throw.
     */
    public static boolean isSharingEnabled(String flowName) {
        switch (flowName) {
            case "access_token":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_ACCESSTOKEN);

            case "update_profile":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_UPDATE_PROFILE);

            case "logout":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_LOGOUT);

            case "nse_email":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_NSEEMAIL);

            case "dat_token":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_DATTAKEN);

            case "first_name":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_FIRSTNAME);

            case "set_bio_enabled":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_SETBIOENABLED);

            case "dat_certificate":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_DATCERTIFICATE);

            case "bio_push":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_BIOPUSH);

            case "config_service":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_CONFIGSERVICE);

            case "user_profile":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_USERPROFILE);

            case "auth_code":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_AUTHCODE);

            default:
                return true;
        }
    }

    /**
     * Posts one report JSON. For dat_token it first applies the retry gate: when an earlier send
     * got a 401, the report is queued until NEXT_DAT_REM_TIME has passed. Once that time has
     * passed, the oldest queued entry is sent along with the current report. Any exception raised
     * while setting up the send is logged and swallowed.
     */
    public static synchronized void sendRemReport(Context aContext, String report, String transactionID, String flowName) {
        if (aContext == null) {
            AsdkLog.e("This should not happen. Null value parameters.");
            return;
        }
        if (!isSharingEnabled(flowName)) {
            AsdkLog.i(flowName.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO");
            if (remReports.get(flowName) != null && remReports.get(flowName).sessionActions != null) {
                remReports.get(flowName).sessionActions.clear();
            }
            return;
        }
        try {
            REMPrefs remPrefs = REMPrefs.getInstance();
            boolean isdatRemFailed = remPrefs.readBoolean("is_dat_rem_failed",false);

            if (flowName.equals("dat_token") && isdatRemFailed) {
                //check if the next retry time has passed
                Calendar savedTime = Calendar.getInstance();
                // The default of 86400000 ms is one day after the epoch, so if no retry time was
                // ever stored, any real current time counts as after it.
                savedTime.setTimeInMillis(remPrefs.readLong("NEXT_DAT_REM_TIME",86400000L)); //set time in ms

                Calendar currentTime = Calendar.getInstance();
                currentTime.setTimeInMillis(NetworkTime.getInstance().getSystemOrCachedTime());

               if (currentTime.after(savedTime)) {
                   String failedRems = remPrefs.readString("failed_dat_rem",null);
                   //split and save the list
                   ArrayList<String> dat_list = new ArrayList<>(Arrays.asList(failedRems.split("~")));

                   //send rem
                   remPrefs.writeBoolean("is_dat_rem_failed",false);
                   String reportIfStored = dat_list.remove(0); //getting first report
                   remPrefs.remove("failed_dat_rem");
                   for(String dat: dat_list) {
                       storeFailedDatRem(dat);
                   }
                   sendRemReport(aContext,reportIfStored,transactionID,flowName);
               } else {
                   //too early to retry, keep the report for later
                   storeFailedDatRem(report);
                   return;
               }
            }

            // The network call runs asynchronously and its result is handled on the Android main
            // thread. Errors from the stream are only logged, and any backup stays in place.
            new REMServiceImpl().sendREMReport(report, aContext, transactionID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        REMResponse response = it;
                        int statusCode = response.statusCode;
                        if (statusCode == 200) {
                            // Only a 200 reply deletes the flow's backup; with any other status,
                            // getReportIfStored can resend the backup later.
                            remPrefs.remove("com.valsaro.remmodule_BACKUP_REM_REPORT"+flowName);
                            if (flowName.equals("dat_token")) {
                                //check failed dat rem and send it again
                                remPrefs.writeBoolean("is_dat_rem_failed",false);
                                ASDKEnvPrefs asdkEnvPrefs = REMPrefs.getInstance();
                                String failedRems = asdkEnvPrefs.readString("failed_dat_rem",null);

                                if (failedRems != null && !failedRems.isEmpty()){
                                    //split and save the list
                                    ArrayList<String> dat_list = new ArrayList<>(Arrays.asList(failedRems.split("~")));
                                    // The list key is removed before the loop, so the 200 replies
                                    // to these nested sends find nothing left to resend. A nested
                                    // send that gets a 401 is queued again.
                                    asdkEnvPrefs.remove("failed_dat_rem");
                                    //sending the dat token rems
                                    for(String reportIfStored: dat_list) {
                                        sendRemReport(aContext, reportIfStored, transactionID, flowName);
                                    }
                                }

                            }
                        }
                        if (statusCode == 401 && flowName.equals("dat_token")) {
                            //store the current timestamp
                            long originTime = NetworkTime.getInstance().getSystemOrCachedTime();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(originTime);
                            //next attempt after 4 days
                            calendar.add(Calendar.DAY_OF_MONTH, 4);

                            //store the time
                            remPrefs.writeLong("NEXT_DAT_REM_TIME", calendar.getTimeInMillis());
                            remPrefs.writeBoolean("is_dat_rem_failed",true);
                            // The backup is dropped because the report now lives in the failed dat
                            // list instead.
                            remPrefs.remove("com.valsaro.remmodule_BACKUP_REM_REPORT"+flowName);
                            storeFailedDatRem(report);
                        }
                    }, e -> {
                        AsdkLog.v("sendRemReport Exception: %s", e.getMessage());
                    });
        } catch (Exception e) {
            AsdkLog.v("sendRemReport Exception: %s", e);
        }
    }

    /**
     * Keeps failed dat reports newest first, joined by '~'. Storing r2 onto "r1" gives "r2~r1".
     * Readers split on '~', so a report that contains that character would be broken into pieces.
     */
    public static void storeFailedDatRem(String remReport) throws ASDKException {
        //if dat rem fails
        REMPrefs remPrefs = REMPrefs.getInstance();
        String failedRems = "";
        if (!remPrefs.contains("failed_dat_rem")) {
            failedRems = remReport;
        } else {
            failedRems = remReport+"~"+remPrefs.readString("failed_dat_rem", null);
        }
        remPrefs.writeString("failed_dat_rem", failedRems);
    }


    public GenerateRemReport() {
        // Each construction sets UTC on the shared static formatter; the static helpers do not
        // need an instance.
        isoTimestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }


    /**
     * Stamps the transaction start time and replaces any existing report for the flow, so earlier
     * session actions are dropped. It then writes a prepared backup at once, so getReportIfStored
     * can find the flow even before any session action is added. Failures are only logged.
     */
    public static void startNewRemReportFlow(Context aContext, String flowName, PrimaryAppParams aPrimaryAppParams) {
        try {
            // Get the session start timestamp
            long currentTimeStampInMilliseconds = NetworkTime.getInstance().getSystemOrCachedTime();
            String transactionStartTime = formatTimestamp(currentTimeStampInMilliseconds);
            aPrimaryAppParams.setTRANSSTART(transactionStartTime);
            // Create the REM Report
            final REMReport remReport = new REMReport(aPrimaryAppParams);

            // Add the REM Report to the hash map
            remReports.put(flowName, remReport);

            REMReport backupRemReport = prepareRemReport(aContext, aPrimaryAppParams, flowName);
            REMPrefs.getInstance().writeString("com.valsaro.remmodule_BACKUP_REM_REPORT"+flowName, backupRemReport.convertToJsonString());
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    /**
     * Ignores actions whose REM JSON is empty. If no report exists, it creates a default one with
     * flow component login and runtime auth params and transaction id. Every accepted action
     * rewrites the backup, and because prepareRemReport stamps a new TRANSEND and SDKID on each
     * call, every backup carries fresh values.
     */
    public static synchronized void addSessionAction(Context context, SessionAction aSessionAction, String flowName) {

        if (context != null && aSessionAction != null && flowName != null) {

            if (aSessionAction.getRemJSONObject().length() == 0) {
                return;
            }

            // If the remReports does not contain an entry with the flow name specified
            if (!remReports.containsKey(flowName)) {
                // Get a default set of PrimaryAppParams and create a new REM report
                PrimaryAppParams primaryAppParams = new PrimaryAppParams.Builder().flow(flowName)
                        .flowcomponent("login")
                        .authparams(RunTimeVariables.getInstance().getOauthParams())
                        .transid(RunTimeVariables.getInstance().getTransId())
                        .build();
                REMReport remReport = new REMReport(primaryAppParams);
                // Put the key value pair in the map
                remReports.put(flowName, remReport);
            }
            // Add the session action object
            remReports.get(flowName).sessionActions.add(aSessionAction);

            try {
                PrimaryAppParams aPrimaryAppParams = getPrimaryAppParams(flowName);
                REMReport backupRemReport = prepareRemReport(context, aPrimaryAppParams, flowName);
                REMPrefs.getInstance().writeString("com.valsaro.remmodule_BACKUP_REM_REPORT".concat(flowName), backupRemReport.convertToJsonString());
            } catch (Exception e) {
                AsdkLog.e(e);
            }
        } else {
            AsdkLog.e("This should not happen. Null value parameters.");
        }
    }

    /**
     * Returns the report's live list rather than a copy, so callers see and can change its
     * actions. For an unknown flow it returns a new empty list that is not stored.
     */
    public static synchronized List<SessionAction> getSessionActions(String flowName) {
        return remReports.containsKey(flowName) ? remReports.get(flowName).sessionActions : new ArrayList<>();
    }

    /**
     * Walks the actions from newest to oldest and returns the first non-empty value for extraKey,
     * or an empty string when none has one.
     */
    public static synchronized String getExtraActionFromLastSessionAction(String flowName, String extraKey) {
        String extra = "";
        List<SessionAction> sessionActions = getSessionActions(flowName);
        for (int i = sessionActions.size() - 1; i >= 0; i--) {
            extra = sessionActions.get(i).getExtraActionString(extraKey);
            if (!extra.isEmpty()) {
                break;
            }
        }
        return extra;
    }

    /**
     * Handles config-service replies. A response code of "200" marks the flow successful. Any
     * other code attaches the response and the request and records whichever error shape is
     * present. A non-200 reply with neither error_description nor systemMessage leaves the status
     * unchanged. The value passed as aExpectedDuration is recorded as apiEndTime.
     */
    public static SessionAction processConfigServiceREM(SessionAction.Builder aSessionActionBuilder, String aRepsonseBody, String aRequestBody,
                                                           String aResponseCode, long aExpectedDuration, String primaryAppParam, String flowName) throws ASDKException {

        JSONObject resObj = null;

        try {

            resObj = new JSONObject(aRepsonseBody);
            aSessionActionBuilder.addTimestamp("apiEndTime", aExpectedDuration);

            if (aResponseCode.equals("200")) {
                PrimaryAppParams primaryAppParams = getPrimaryAppParams(flowName);
                primaryAppParams.setStatus("success");
            } else {
                aSessionActionBuilder.addExtraActionWithJsonInnerAction("apiResponseBody", "responseBody", resObj);

                if (aRequestBody != null)
                    aSessionActionBuilder.addExtraActionWithJsonInnerAction("apiRequest", "requestBody", new JSONObject(aRequestBody));

                if (resObj.has("error_description") && resObj.getString("error_description") != null && !resObj.getString("error_description").isEmpty()) {
                    if (resObj.has("error")) {
                        aSessionActionBuilder.addExtraAction(new Pair<>("apiErrorCode", resObj.getString("error")));
                    } else if (resObj.has("statusCode")) {
                        aSessionActionBuilder.addExtraAction(new Pair<>("apiErrorCode", resObj.getString("statusCode")));
                    }
                    updateErrorMessage(aRepsonseBody, primaryAppParam, flowName);

                } else if(resObj.has("systemMessage") && resObj.getString("systemMessage") != null && !resObj.getString("systemMessage").isEmpty()) {
                    aSessionActionBuilder.addExtraAction(new Pair<>("apiErrorCode", resObj.getString("code")));
                    PrimaryAppParams primaryAppParams = getPrimaryAppParams(flowName);
                    primaryAppParams.setSYSTEMMESSAGE(resObj.getString("systemMessage"));
                    primaryAppParams.setUSERMESSAGE(resObj.getString("userMessage"));
                    primaryAppParams.setFAILUREREASON(
                            primaryAppParam
                                    + " API returned: "
                                    + resObj.getString("userMessage")
                    );
                    primaryAppParams.setStatus("failed");

                    // Set the updated param object back in the map
                    if (remReports.get(flowName) != null) {
                        remReports.get(flowName).appParams = primaryAppParams;
                    }
                }
            }

        } catch (JSONException je) {
            // If the request body or response body is not a json object
            return aSessionActionBuilder.addExtraActionWithInnerAction("apiResponseBody", "response", aRepsonseBody).build();
        }
        return aSessionActionBuilder.build();
    }

    /**
     * Method that will be used as a helper method to help parse the response and find the expected member keys and their values
     * Based on the response body build the session actions needed for each request
     *
     * @param aSessionActionBuilder the session action that is in the works of built
     * @param aRepsonseBody         the response body to parse
     */
    public static void processLoginBodyResponse(SessionAction.Builder aSessionActionBuilder, String aRepsonseBody) {
        // Only one wrapper level, token or authorization_code_response, is unwrapped. A wrapper
        // value that is not an object throws and is logged, leaving the builder as it was.
        try {
            // Parse the response body into a json object
            JSONObject jsonResponseBody = new JSONObject(aRepsonseBody);

            // If the response body has the key token then contents are inside
            // If the response body has the key authorization_code_response then contents are inside
            // If the response body does not have any of these keys directly contents of body
            if (jsonResponseBody.has("token")) jsonResponseBody = jsonResponseBody.getJSONObject("token");
            else if (jsonResponseBody.has("authorization_code_response"))
                jsonResponseBody = jsonResponseBody.getJSONObject("authorization_code_response");

            // Check to see if the response body has the session number and if so add it in
            if (jsonResponseBody.has("session_number")) {
                aSessionActionBuilder.addExtraActionWithInnerAction("apiResponseBody", "sessionNumber", jsonResponseBody.getString("session_number"));
            }

            // Check to see if the response body has the uuid and if so add it in
            // If the response body has the user_id use that generally that is associated with the uuid
            if (jsonResponseBody.has("uuid")) {
                aSessionActionBuilder.addExtraActionWithInnerAction("apiResponseBody", "uuid", jsonResponseBody.getString("uuid"));
            } else if (jsonResponseBody.has("user_id")) {
                aSessionActionBuilder.addExtraActionWithInnerAction("apiResponseBody", "uuid", jsonResponseBody.getString("user_id"));
            }
        } catch (JSONException | ASDKException e) {
            AsdkLog.e(e.getMessage());
        }
    }

    /**
     * Parses the error response body and records the error details in the flow's primary app params
     *
     * @param aRepsonseBody   the response body returned by the API
     * @param primaryAppParam the API route used as prefix of the failure reason
     * @param flowName        the flow the report belongs to
     */
    public static void updateErrorMessage(String aRepsonseBody, String primaryAppParam, String flowName) {
        // Creates a default report when the flow has none, so the updates are always kept in the
        // map. The flow is marked failed before parsing, so even a body that cannot be parsed
        // leaves the status failed. Example: {"error":"invalid_grant","error_description":"Bad"}
        // with prefix /token gives the system message invalid_grant, the user message Bad, and the
        // failure reason "/token API returned: Bad".
        try {
            if (!remReports.containsKey(flowName)) {
                PrimaryAppParams primaryAppParams = new PrimaryAppParams.Builder()
                        .flow(flowName)
                        .flowcomponent("login")
                        .authparams(RunTimeVariables.getInstance().getOauthParams())
                        .transid(RunTimeVariables.getInstance().getTransId())
                        .build();
                REMReport remReport = new REMReport(primaryAppParams);
                remReports.put(flowName, remReport);
            }
            PrimaryAppParams primaryAppParams = getPrimaryAppParams(flowName);
            primaryAppParams.setStatus("failed");
            // Parse the response body into a json object
            JSONObject jsonResponseBody = new JSONObject(aRepsonseBody);

            // The system message comes from error, then error_code, then errorCode, and is cleared
            // when none of them has a value.
            if (jsonResponseBody.has("error") && jsonResponseBody.getString("error") != null && !jsonResponseBody.getString("error").isEmpty()) {
                primaryAppParams.setSYSTEMMESSAGE(jsonResponseBody.getString("error"));
            } else if (jsonResponseBody.has("error_code") && jsonResponseBody.getString("error_code") != null && !jsonResponseBody.getString("error_code").isEmpty()) {
                primaryAppParams.setSYSTEMMESSAGE(jsonResponseBody.getString("error_code"));
            } else if (jsonResponseBody.has("errorCode") && jsonResponseBody.getString("errorCode") != null && !jsonResponseBody.getString("errorCode").isEmpty()) {
                primaryAppParams.setSYSTEMMESSAGE(jsonResponseBody.getString("errorCode"));
            } else {
                primaryAppParams.setSYSTEMMESSAGE(null);
            }

            if (jsonResponseBody.has("error_description") && jsonResponseBody.getString("error_description") != null && !jsonResponseBody.getString("error_description").isEmpty()) {
                primaryAppParams.setUSERMESSAGE(jsonResponseBody.getString("error_description"));
                primaryAppParams.setFAILUREREASON(primaryAppParam + " API returned: " + jsonResponseBody.getString("error_description"));
            } else if (jsonResponseBody.has("errorDescription") && jsonResponseBody.getString("errorDescription") != null && !jsonResponseBody.getString("errorDescription").isEmpty()) {
                primaryAppParams.setUSERMESSAGE(jsonResponseBody.getString("errorDescription"));
                primaryAppParams.setFAILUREREASON(primaryAppParam + " API returned: " + jsonResponseBody.getString("errorDescription"));
            } else {
                // When no description is found, the user message is cleared but any earlier
                // failure reason is left unchanged.
                primaryAppParams.setUSERMESSAGE(null);
            }

            // Set the updated param object back in the map
            remReports.get(flowName).appParams = primaryAppParams;

        } catch (JSONException e) {
            AsdkLog.e("Exception : %s", e.getMessage());
        }

    }

    /**
     * Resends each listed flow's backup through the string sendRemReport, so gating and the dat
     * retry rules still apply. Each backup is deleted only when the asynchronous 200 reply
     * arrives. Returns the last backup found, or null when there is none or either argument is
     * null.
     */
    public static synchronized String getReportIfStored(Context aContext, String transactionID) {
        String reportJSON = null;
        if (aContext != null && transactionID != null) {
            for (String flow: storedReportFlows) {
                ASDKEnvPrefs remPrefs = REMPrefs.getInstance();
                if (remPrefs.contains("com.valsaro.remmodule_BACKUP_REM_REPORT"+ flow)) {
                    reportJSON = remPrefs.readString("com.valsaro.remmodule_BACKUP_REM_REPORT"+ flow, null);
                    sendRemReport(aContext, reportJSON, transactionID, flow);
                    AsdkLog.i("Stored Rem Report: \n" + "%s", reportJSON);
                }
            }
        }
        return reportJSON;
        // will clean up the cache in success response
    }

    /**
     * Lazily creates params inside an existing report so that later setters persist. For a flow
     * with no report, it returns a new object that no other code holds.
     */
    public static PrimaryAppParams getPrimaryAppParams(String flowName) {
        PrimaryAppParams appParam = null;
        // If there is a report for the given flow, then we should use those primary app params
        if (remReports.get(flowName) != null) {
            // If the report has no primary app params yet, create them and store them in the report
            if (remReports.get(flowName).appParams == null) {
                remReports.get(flowName).appParams = new PrimaryAppParams();
            }
            appParam = remReports.get(flowName).appParams;
        } else {
            appParam = new PrimaryAppParams();
        }
        return appParam;
    }

    public static PrimaryAppParams getCurrentRemFlowPrimaryAppParams() {
        return currentRemFlowParams;
    }

    public static void setCurrentRemFlowPrimaryAppParams(PrimaryAppParams primaryAppParams) {
        currentRemFlowParams = primaryAppParams;
    }

    public static void clearCurrentRemFlowPrimaryAppParams() {
        currentRemFlowParams = null;
    }

    /**
     * Returns everything after the first occurrence of the authority, meaning path, query and
     * fragment. For a URL with authority h:1 and remainder /v1/token?x=1, the result is
     * /v1/token?x=1. Decoding happens first, so percent-escapes appear decoded, and malformed
     * input is returned decoded but otherwise unchanged.
     */
    public static String getUriFromURL(String urlStr) {
        String augmentedPath = null;
        try {
            urlStr = Uri.decode(urlStr);
            URL url = new URL(urlStr);
            // It's much easier to just chop off the front of the string than to actually parse the url
            String authority = url.getAuthority();
            augmentedPath = urlStr.substring(urlStr.indexOf(authority) + authority.length());

        } catch (MalformedURLException ex) {
            AsdkLog.e(ex, "while trying to create URL object for %s", urlStr);
            augmentedPath = urlStr;
        }

        return augmentedPath;
    }

    /**
     * Reads and removes the dat_token backup in one step, so a second call returns an empty
     * string.
     */
    public static String isDatRemStored(Context aContext) throws ASDKException {
        ASDKEnvPrefs remPrefs = REMPrefs.getInstance();
        AsdkLog.d("Contains stored dat rem " + remPrefs.contains("com.valsaro.remmodule_BACKUP_REM_REPORT"+ "dat_token"));
        if (remPrefs.contains("com.valsaro.remmodule_BACKUP_REM_REPORT"+"dat_token")) {
            String reportJson = remPrefs.readString("com.valsaro.remmodule_BACKUP_REM_REPORT"+"dat_token", null);
            remPrefs.remove("com.valsaro.remmodule_BACKUP_REM_REPORT"+"dat_token");
            return reportJson;
        } else {
            return "";
        }
    }

    /**
     * A flow that is not in the map gets a new report built from the given params, and that report
     * is not stored. A mapped flow uses its own params and ignores the argument. Every call stamps
     * the network type, a fresh random SDKID, the current TRANSEND and the device and app flags
     * onto the params and returns the report.
     */
    public static synchronized REMReport prepareRemReport(Context aContext, PrimaryAppParams aPrimaryAppParams, String flowName) throws ASDKException {
        REMReport remReport;
        if (!remReports.containsKey(flowName)) {
            remReport = new REMReport(aPrimaryAppParams);
        } else {
            remReport = remReports.get(flowName);
            // If the report has no primary app params yet, create them and store them in the report
            if (remReport.appParams == null) {
                remReport.appParams = new PrimaryAppParams();
            }
            aPrimaryAppParams = remReport.appParams;
        }
        aPrimaryAppParams.setNETWORKTYPE(NetworkUtils.isWifi() ? "wifi" : "mobile");

        try {
            // getPackageInfo is the first step in this block, so if it throws
            // NameNotFoundException none of the fields below are set, although the network type
            // already is.
            String appVersion = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0).versionName;
            aPrimaryAppParams.setAPPVERSION(appVersion);
            aPrimaryAppParams.setTRANSID((RunTimeVariables.getInstance().getTransId() != null) ? RunTimeVariables.getInstance().getTransId() : aPrimaryAppParams.getTRANSID());
            aPrimaryAppParams.setSDKID(UUID.randomUUID().toString());
            // The client id comes from client_id in the auth params, and falls back to the runtime
            // client id when that value is absent or empty.
            String clientId = (aPrimaryAppParams.getAUTHPARAMS() != null) ? aPrimaryAppParams.getAUTHPARAMS().get("client_id") : null;
            clientId = (clientId == null || clientId.isEmpty()) ? RunTimeVariables.getInstance().getClientId() : clientId;
            aPrimaryAppParams.setCLIENTID(clientId);

            aPrimaryAppParams.setTRANSEND(formatTimestamp(NetworkTime.getInstance().getSystemOrCachedTime()));
            aPrimaryAppParams.setAPPNAME(DeviceUtils.getAppName(aContext));
            aPrimaryAppParams.setMICROSERVICEENV(RunTimeVariables.getInstance().getEnvironment().toLowerCase());

            // Flows whose component is dat do not get the keep-me-logged-in flag.
            if (!"dat".equals(aPrimaryAppParams.getFLOWCOMPONENT())) {
                aPrimaryAppParams.setKEEPMELOGGEDIN(String.valueOf(RunTimeVariables.getInstance().isKeepMeLogin()));
            }

            aPrimaryAppParams.setISDEVICEBIOCAPABLE(String.valueOf(BasUtils.isBioCapabale()));
            aPrimaryAppParams.setISDEVICEBIOENROLLED(String.valueOf(BasUtils.isBioEnrolled()));
            aPrimaryAppParams.setISDEVICEBIOREGISTERED(String.valueOf(RunTimeVariables.getInstance().isBioRegistered()));
            aPrimaryAppParams.setBIOMETRYTYPE(BasUtils.getBioMetricType().toLowerCase());
            aPrimaryAppParams.setISPUSHNOTIFICATIONENABLED(String.valueOf(DeviceUtils.isPushNotificationEnabled(aContext)));

        } catch (PackageManager.NameNotFoundException e) {
            AsdkLog.e(e);
        }

        remReport.appParams = aPrimaryAppParams;
        return remReport;
    }
}
