/*
 * Translates telephony callbacks into MobileStateMachine updates, and the machine broadcasts
 * whenever the type or the roaming flag changes. Data connection callbacks set the radio network
 * type. Service state callbacks map out-of-service, emergency-only and power-off to the EMERGENCY
 * or NONE sentinels, using the cell location when location permission is granted. start seeds
 * roaming and type from the telephony services, and updateMobileState polls them on demand.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionChecker;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import javax.inject.Inject;

import timber.log.Timber;

public class MobileStateListener extends PhoneStateListener {
    @Inject
    public MobileStateMachine stateMachine;
    @Inject
    public Context context;
    @Inject
    public SharedTelephonyManager sharedTelephonyManager;
    @SuppressWarnings("checkstyle:VisibilityModifier")
    private final TelephonyManager telephonySvc;
    private final PermissionChecker permissionChecker;

    public MobileStateListener(PermissionChecker permissionChecker) {
        // Injection has to come first, because the TelephonyManager lookup below reads the
        // injected context.
        Injection.instance().getComponent().inject(this);
        this.permissionChecker = permissionChecker;
        telephonySvc = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public int getMobileNetworkType() {
        return stateMachine.getType();
    }

    public boolean getRoaming() {
        return stateMachine.getRoaming();
    }

    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        super.onDataConnectionStateChanged(state, networkType);
        Timber.i("network changed, state: " + state + " type: " + networkType);

        // An unknown type is ignored while the state is NONE or EMERGENCY, so it cannot overwrite
        // a sentinel set by onServiceStateChanged; in any other state the unknown type is stored.
        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            if (stateMachine.getType() == MobileStateMachine.NETWORK_TYPE_NONE
                    || stateMachine.getType() == MobileStateMachine.NETWORK_TYPE_EMERGENCY) {
                // service changes handle these values
                return;
            } else {
                // handle "spurious unknown state"
                stateMachine.setType(TelephonyManager.NETWORK_TYPE_UNKNOWN);
            }
        } else {
            stateMachine.setType(networkType);
        }
    }

    /**
     * Maps the service state to a mobile network type and roaming state.
     *
     * @param state The Current State
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onServiceStateChanged(ServiceState state) {
        CellLocation cellLoc;
        Timber.i("service changed, state: " + state);

        // Any state not listed, including in-service, reaches the default branch and changes
        // nothing, so the in-service network type arrives only through
        // onDataConnectionStateChanged.
        switch (state.getState()) {
            case ServiceState.STATE_OUT_OF_SERVICE:
                cellLoc = null;

                // Without location permission the cell location stays null, so out-of-service is
                // recorded as NONE and never as EMERGENCY.
                if (permissionChecker.hasLocationPermissions()) {
                    cellLoc = telephonySvc.getCellLocation();
                } else {
                    Timber.d("Missing location Permissions");
                }

                if (cellLoc != null) {
                    // a cell is still known, so treat it as emergency only
                    stateMachine.setMobileState(MobileStateMachine.NETWORK_TYPE_EMERGENCY, state.getRoaming());
                } else {
                    stateMachine.setMobileState(MobileStateMachine.NETWORK_TYPE_NONE, state.getRoaming());
                }
                break;
            case ServiceState.STATE_EMERGENCY_ONLY:
                stateMachine.setMobileState(MobileStateMachine.NETWORK_TYPE_EMERGENCY, state.getRoaming());
                break;
            case ServiceState.STATE_POWER_OFF:
                stateMachine.setMobileState(MobileStateMachine.NETWORK_TYPE_NONE, state.getRoaming());
                break;
            default:
                Timber.w("Unhandled value in switch statement: " + state.getState());

        }

        super.onServiceStateChanged(state);
    }

    /**
     * This uses two separate setters, so it can send up to two broadcasts: one if roaming changed
     * and one if the type changed.
     */
    public void start() {
        stateMachine.setRoaming(sharedTelephonyManager.isInGsmRoaming());
        stateMachine.setType(telephonySvc.getNetworkType());
    }

    @SuppressLint("MissingPermission")
    public void updateMobileState() {
        int networkType = telephonySvc.getNetworkType();

        // For an unknown type, a known cell with an empty operator name becomes EMERGENCY. A known
        // cell with an operator name keeps the unknown type. No cell, or no permission to read
        // one, becomes NONE.
        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            CellLocation cellLoc = null;

            if (permissionChecker.hasLocationPermissions()) {
                cellLoc = telephonySvc.getCellLocation();
            } else {
                Timber.d("Missing Location permissions");
            }
            if (cellLoc != null) {
                if (telephonySvc.getNetworkOperator().isEmpty()) {
                    networkType = MobileStateMachine.NETWORK_TYPE_EMERGENCY;
                }
            } else {
                networkType = MobileStateMachine.NETWORK_TYPE_NONE;
            }
        }

        // setMobileState writes the type and roaming together, so this call sends at most one
        // broadcast.
        stateMachine.setMobileState(networkType, telephonySvc.isNetworkRoaming());
    }
}
