/*
 * Builds the payload that describes this device when asking for a configuration: current location
 * text, GSM location area code and app version code, plus a force-update flag. create fills the
 * first three fields. createForceUpdateRequest starts from the same defaults and copies the flag
 * from a ForceUpdateRequirements. Instances can only be made through these factories, and
 * BaseConfigurationManager turns them into JSON with gsonUtils.
 */
package com.valsaro.diagnostics.frameworks.common.config.manager;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.annotations.ProtocolData;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;

import timber.log.Timber;

/**
 * Configuration request
 */
@ProtocolData
public final class ConfigurationRequest{
    private String locationData;
    private int lac;
    private int versionCode;
    /**
     * Stays false in ordinary requests, because only createForceUpdateRequest sets it.
     */
    private boolean activeTestUrlRequired;

    private ConfigurationRequest() {

    }

    public static ConfigurationRequest create(Context context) {
        return createDefaultRequest(context);

    }

    private static ConfigurationRequest createDefaultRequest(Context context) {
        ConfigurationRequest configurationRequest = new ConfigurationRequest();
        // The location text comes from the shared location manager, which is reached through an
        // injection component built from the given context.
        configurationRequest.locationData = Injection.create(context).getComponent().sharedLocationManager().getLocationString();
        configurationRequest.lac = getLac(context);
        configurationRequest.versionCode = PackageUtils.getApplicationVersionCode(context);

        return configurationRequest;
    }

    public static ConfigurationRequest createForceUpdateRequest(Context context, ForceUpdateRequirements forceUpdateRequirements) {
        ConfigurationRequest configurationRequest = createDefaultRequest(context);
        // forceUpdateRequirements must not be null, because it is dereferenced here.
        configurationRequest.activeTestUrlRequired = forceUpdateRequirements.requireActiveTestUrl();
        return configurationRequest;
    }

    /**
     * Returns -1 unless the SIM is ready, location permission is granted and the reported cell is
     * a GSM cell. For example, a ready SIM without permission leaves cellLocation null, instanceof
     * fails, and -1 is returned. A non-GSM cell location also gives -1.
     */
    private static int getLac(Context context) {
        int gsmLac = -1;
        PermissionUtil permissionUtil = new PermissionUtil();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            CellLocation cellLocation = null;

            if (permissionUtil.hasLocationPermissions(context)) {
                cellLocation = telephonyManager.getCellLocation();
            } else {

                Timber.d("Missing location permissions");

            }
            if (cellLocation instanceof GsmCellLocation) {
                return ((GsmCellLocation) cellLocation).getLac();
            }
        }
        return gsmLac;
    }
}
