/*
 * Collects session actions next to a set of app parameters and turns both into one JSON string.
 * Callers add actions with addSessionAction, which rejects null, then call convertToJsonString.
 * That method reads each appParams getter and each stored action's own JSON object. The action
 * list is shared mutable state with no locking. A change to it during serialization is caught,
 * logged and reported, and the sessionActions key is then left out. JSON errors go to the
 * exception handler's handleSystemException; if that returns, the string holds only the keys
 * written before the failure.
 */
package com.valsaro.remmodule;

import androidx.annotation.Keep;

import com.valsaro.commonssdk.CommonConstants;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Rem report.
 */
public class REMReport {
    /**
     * Raw list holding SessionAction instances in the order they were added. It is public, so
     * entries can also arrive without going through addSessionAction's null check; serialization
     * skips nulls for that reason.
     */
    public final ArrayList sessionActions = new ArrayList();
    /**
     * Source of nearly every report field. The no-argument constructor leaves it null, so it must
     * be set before convertToJsonString runs, which dereferences it on the first put.
     */
    public PrimaryAppParams appParams;

    /**
     * Instantiates a new Rem report.
     */
    public REMReport() {
    }

    /**
     * Instantiates a new Rem report.
     *
     * @param appParams the app params
     */
    public REMReport(PrimaryAppParams appParams) {
        this.appParams = appParams;
    }

    /**
     * Add session action.
     *
     * @param action the action
     * @throws ASDKException the asdk exception
     */
    @Keep
    public void addSessionAction(SessionAction action) throws ASDKException {
        // Rejecting null here keeps the list free of null entries added through this method, so
        // each stored item can be cast and serialized later.
        if (action == null) {
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.MISSING_INPUT, "REMSessionAction Object is null");
        }
        this.sessionActions.add(action);
    }

    /**
     * Convert to json string string.
     *
     * @return the string
     * @throws ASDKException the asdk exception
     */
    @Keep
    public String convertToJsonString() throws ASDKException {
        JSONArray array;
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("networkType", this.appParams.getNETWORKTYPE());
            jsonObject.put("appVersion", this.appParams.getAPPVERSION());
            jsonObject.put("componentName", "sdk");
            jsonObject.put("sdkVersion", RunTimeVariables.getInstance().getSdkVersion());
            jsonObject.put("platform", "android");
            // Device OS version and model come from fixed constants and are not read from the
            // device.
            jsonObject.put("deviceOSVersion", CommonConstants.DEVICE_OS_VERSION_DEFAULT);
            jsonObject.put("deviceModel", CommonConstants.DEVICE_MODEL_DEFAULT);
            jsonObject.put("ssoTtlRemaining", this.appParams.getSSOTTLREMAINING());
            jsonObject.put("transId", this.appParams.getTRANSID());
            try {
                array = new JSONArray();
                // Each non-null entry is cast to SessionAction, so any other type placed in the
                // public list would throw ClassCastException, which this catch does not handle.
                for (Object s : this.sessionActions) {

                    if (s != null) {
                        array.put(((SessionAction) s).getRemJSONObject());
                    }
                }
                jsonObject.put("sessionActions", array);
            } catch (ConcurrentModificationException e) {
                // On a concurrent change, the sessionActions key is never put, and the remaining
                // keys are still written after logging and reporting.
                AsdkLog.e("RemTransaction Runtime Error - ConcurrentModificationException" + e.getLocalizedMessage());

                ExceptionHandler.getInstance().handleSystemException(e, e.getMessage());
            }
            jsonObject.put("flow", this.appParams.getFlow());
            jsonObject.put("loginId", this.appParams.getLOGINID());
            jsonObject.put("sdkId", this.appParams.getSDKID());
            jsonObject.put("status", this.appParams.getStatus());
            jsonObject.put("clientId", this.appParams.getCLIENTID());
            jsonObject.put("transStartTime", this.appParams.getTRANSSTART());
            jsonObject.put("transEndTime", this.appParams.getTRANSEND());
            // A non-null value is wrapped in a new JSONObject so it nests as an object. With
            // org.json, putting null removes the key, so authParams and any other null getter
            // value are simply absent from the output.
            jsonObject.put("authParams", this.appParams.getAUTHPARAMS() != null ? new JSONObject(this.appParams.getAUTHPARAMS()) : null);

            jsonObject.put("systemMessage", this.appParams.getSYSTEMMESSAGE());
            jsonObject.put("userMessage", this.appParams.getUSERMESSAGE());
            jsonObject.put("appName", this.appParams.getAPPNAME());
            jsonObject.put("microServiceEnv", this.appParams.getMICROSERVICEENV());
            jsonObject.put("flowComponent", this.appParams.getFLOWCOMPONENT());
            jsonObject.put("keepMeLoggedIn", this.appParams.getKEEPMELOGGEDIN());
            jsonObject.put("isDeviceBioCapable", this.appParams.getISDEVICEBIOCAPABLE());
            jsonObject.put("isDeviceBioEnrolled", this.appParams.getISDEVICEBIOENROLLED());
            jsonObject.put("isDeviceBioRegistered", this.appParams.getISDEVICEBIOREGISTERED());
            jsonObject.put("biometryType", this.appParams.getBIOMETRYTYPE());
            jsonObject.put("isPushNotificationsEnabled", this.appParams.getISPUSHNOTIFICATIONENABLED());
            jsonObject.put("failureReason", this.appParams.getFAILUREREASON());

        } catch (JSONException e) {
            ExceptionHandler.getInstance().handleSystemException(e, e.getMessage());
        }

        // Serializes whatever keys were written, including a partial object after a handled
        // JSONException.
        return jsonObject.toString();
    }
}
