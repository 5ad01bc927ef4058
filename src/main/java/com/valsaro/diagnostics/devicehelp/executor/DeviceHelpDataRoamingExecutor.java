/*
 * Turns data roaming on or off as a device-help fix, but changes the setting only when the SIM
 * country ISO equals the US country code. Whatever happens to the change, the result is decided
 * afterwards by reading the roaming setting back and comparing it with the requested state. A
 * setting that already matched therefore counts as success.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehelp.core.DeviceHelpFixParameters;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.diagnostics.frameworks.common.system.setting.SettingsEditor;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class DeviceHelpDataRoamingExecutor extends DeviceHelpBaseExecutor<DeviceHelpDataRoamingExecutor.DataRoamingParameters> {

    private final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_SECURE_SETTINGS,
            Manifest.permission.MODIFY_PHONE_STATE};

    public DeviceHelpDataRoamingExecutor(){
        super(DataRoamingParameters.class);
        // Injects the telephony manager, the network utilities and the context through the app's
        // component; performFix uses all three.
        Injection.instance().getComponent().inject(this);
    }

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    @Inject
    public CommonNetworkUtils commonNetworkUtils;

    @Inject
    public Context context;

    /**
     * Filled from the fix parameters in the base class. enabled is the requested state, and absent
     * parameters count as a request to disable roaming.
     */
    public class DataRoamingParameters extends DeviceHelpFixParameters {
        private static final long serialVersionUID = -685695351089248015L;
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    @Override
    public DeviceHelpFixResult constructFixResult(boolean status, Issue issue, DeviceHelpDiagnostic diagnostic) {
        DeviceHelpFixResult  fixResult;
        if(status) {
            fixResult = new DeviceHelpFixResult(((issue != null ? issue.getId() : "")),
                    diagnostic.getFix().getId(),
                    DeviceHelpStatus.SUCCESS,
                    getCurrentTimestamp(),
                    diagnostic.getFix().getSuccess(),
                    null);
        }
        else{
            fixResult = new DeviceHelpFixResult(((issue != null ? issue.getId() : "")),
                    diagnostic.getFix().getId(),
                    DeviceHelpStatus.FAILURE,
                    getCurrentTimestamp(),
                    null,
                    "Failed to turn data roaming on");
        }
        return fixResult;
    }

    @NonNull
    @Override
    public DeviceHelpFixResult performFix(@Nullable final DataRoamingParameters fixParameters,
                                          @NonNull final Issue issue, @NonNull final DeviceHelpDiagnostic diagnostic) {
        // Worked case: with enabled=true and a US SIM, the setting is enabled and read back as on,
        // so true == true gives SUCCESS. With a non-US SIM and roaming off, false == true gives
        // FAILURE.
        try {

            // Run fix to enable/disable data roaming only if the SIM country iso is US
            final String currentSimCountryIso = sharedTelephonyManager.getSimCountryIso();
            final Locale locale = Locale.US;

            // Check if current iso is US
            Timber.i("Current User SIM Country ISO : %s", currentSimCountryIso);
            // Locale.US.getCountry() is "US", so "us" and "US" both pass the case-insensitive
            // check, while "CA" skips the change. A null ISO throws outside the SecurityException
            // catch, and the base class's perform turns that into an empty result.
            if (currentSimCountryIso.equalsIgnoreCase(locale.getCountry())) {
                // Null parameters fall to the disable branch, the same as enabled=false.
                if ((fixParameters != null) && fixParameters.isEnabled()) {
                    // Turn on data roaming
                    SettingsEditor.enableDataRoaming(context);
                } else {
                    // Turn off data roaming
                    SettingsEditor.disableDataRoaming(context);
                }
            } else {
                // Do not run the fix to turn the data roaming on outside the US
                Timber.e("Cannot turn on the data roaming outside %s", locale.getDisplayCountry());
            }
        } catch (SecurityException se) {
            // The failure is only logged. The result below still compares the roaming setting read
            // back afterwards with the requested state.
            Timber.e("Failed to turn on the data roaming : %s", se.getMessage());
        }
        // The fix result is SUCCESS only if the data roaming state matches the requested state
        return constructFixResult(commonNetworkUtils.isRoamingDataEnabled(context)
                == ((fixParameters != null) && fixParameters.isEnabled()), issue, diagnostic);
    }
}
