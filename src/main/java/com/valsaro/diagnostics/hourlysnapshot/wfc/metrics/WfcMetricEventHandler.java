package com.valsaro.diagnostics.hourlysnapshot.wfc.metrics;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class WfcMetricEventHandler
{

    private static final String TAG = WfcMetricEventHandler.class.getSimpleName();
    private static final String SUCCESSFUL_REGISTRATION_MSG = "Registration was successful";
    private static final String REG_SVC = "REG";

    @Inject public WfcMetric wfcMetric;
    /**
     * Both flags belong to this instance and keep their values between intents.
     */
    private boolean isWfcConnected;
    private boolean supportsWfcIntents;

    @Inject public WfcMetricEventHandler() { Injection.instance().getComponent().inject(this); }

    /**
     * Checks if the WFC intent data belongs to the registration service (SVC=REG).
     *
     * @param wfcMap map of the wfc intent data
     */
    private boolean isRegistrationServiceIntent(Map<String, String> wfcMap)
    {
        return REG_SVC.equals(wfcMap.get(WfcMetric.SVC));
    }

    /**
     * Accepts an intent related to WFC status and parses it.
     *
     * @return True if the parsed intent data indicates wfc is currently enabled, false otherwise (no intent data was contained
     *  or intent data indicates WFC not enabled)
     */
    public boolean handleStatusUpdate(@NonNull Intent intent)
    {
        // Throws unless the intent carries the WFC metric action.
        Constraints.throwIfFalse(WfcMetric.WFC_METRIC_ACTION.equals(intent.getAction()));

        if (intent.hasExtra(WfcMetric.PARMS))
        {
            String wfcIntentData = intent.getExtras().getString(WfcMetric.PARMS);
            Timber.d(TAG, "wfc intent data: " + wfcIntentData);
            Map<String, String> wfcMap = wfcMetric.parseWfcMetric(wfcIntentData);
            // Intents from other services leave both flags unchanged, so the last known status is
            // returned.
            if (isRegistrationServiceIntent(wfcMap))
            {
                Timber.d(TAG, "isRegistrationServiceIntent is true");
                String msgValue = wfcMap.get(WfcMetric.MSG);
                final String okValue = wfcMap.get(WfcMetric.REG_STATUS);
                Timber.d(TAG, "wfc intent: MSG=" + msgValue + "; OK=" + String.valueOf(okValue));

                // Boolean.parseBoolean gives true only for "true" in any case; a missing OK entry
                // gives false.
                boolean okValueResult = Boolean.parseBoolean(okValue);
                boolean isRegistrationSuccessful = SUCCESSFUL_REGISTRATION_MSG.equals(msgValue);
                // Connected only when MSG exactly matches the success text and OK is true.
                isWfcConnected = isRegistrationSuccessful && okValueResult;
                Timber.d("setting isWfcConnected=" + isWfcConnected);
                // Nothing in this class sets this back to false once a registration intent has
                // been seen.
                supportsWfcIntents = true;
            }
        }
        // Without a PARMS extra the previous status is returned unchanged.
        return isWfcConnected;
    }

    /**
     * @return True if wifi calling is enabled (and should be considered active), False otherwise
     */
    public boolean isWifiCallingEnabled()
    {
        return isWfcConnected;
    }

    /**
     * @return True if we have received WFC intents and have determined the Wifi calling status
     * from said intent data.
     */
    public boolean isWifiCallingSupported()
    {
        return supportsWfcIntents;
    }
}
