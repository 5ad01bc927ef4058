/*
 * Builds a snapshot of the serving cell and sends it as a local-broadcast report: operator codes,
 * cell and area ids, network generation and two seven-slot signal arrays. The private handleResult
 * fills a CellInfoData from the telephony manager, arms a 20-second alarm and registers a
 * signal-strength listener on a new handler thread. Whichever finishes first reports and tears the
 * run down. That is either the listener's callback, which fills the first signal array and cancels
 * the alarm, or the alarm broadcast, which drops the listener. Both callbacks share the instance
 * fields set by the latest handleResult, so a new run replaces the previous run's state.
 */
package com.valsaro.diagnostics.echolocate.scan.intenthandlers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.SparseArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.echolocate.scan.data.GenerateCellInfoReportEvent;
import com.valsaro.diagnostics.frameworks.datacollection.Event;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.StringUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CellInfoHandler extends EchoLocateScanIntentHandler {

    private static final String LTE_RSRP = "LteRsrp";
    private static final String LTE_RSRQ = "LteRsrq";
    private static final String LTE_RSSNR = "LteRssnr";

    /**
     * Milliseconds handed to scheduleEchoLocateTimeout; the same value appears in the timeout log
     * line.
     */
    private static final long SIGNAL_STRENGTH_TIMEOUT = 20_000;
    private static final String SIGNAL_STRENGTH_TIMEOUT_ACTION = "SIGNAL_STRENGTH_TIMEOUT";
    /**
     * Intent extra holding the run id, so a receiver can tell its own alarm from one armed by
     * another run.
     */
    private static final String ALARM_ID = "ALARM_ID";

    /**
     * Scan time stored when the run starts through handleResult(long) instead of from an Event.
     */
    private static final Float DISABLED_SCAN_TIME = 0f;
    /**
     * Inclusive bounds for isValidRssnr; values outside them are reported as NA.
     */
    private static final Integer MIN_RSSNR_VALUE = -100;
    private static final Integer MAX_RSSNR_VALUE = 100;
    /**
     * The network operator string is split after this many characters: MCC first, MNC after.
     */
    private static final Short MCC_LENGTH = 3;
    /**
     * signalStrengthTodBm maps this ASU value to DEFAULT_ASU_DBM, and any other value to -113 + 2
     * * ASU.
     */
    private static final Integer NOT_KNOWN_ASU = 99;
    private static final Integer ASU_TO_DBM_PARAMETER = -113;
    private static final Integer DEFAULT_ASU_DBM = -1;

    /**
     * Prefix of the debug line built by formatMessage.
     */
    private static final String CELL_PREFIX = "[cell_condition]";
    private static final String ECHO_CELL_INFO = "[ECHO][CELL_INFO]";
    private static final String NETWORK_STATE_SIGNAL_2_FAIL = "Can't obtain data about access_network_state_signal2";

    @Inject
    public SharedTelephonyManager sharedTelephonyManager;
    @Inject
    public EchoLocateUtils echoLocateUtils;

    /**
     * Generation label from NetworkTypeDictionary, set in handleResult and read by the listener's
     * switch to pick which slots to fill.
     */
    private String networkStateType;
    /**
     * Seven slots that start as NA. The listener fills slots 0 and 6 for 2G, 1 and 2 for 3G, and
     * 3, 4 and 5 for LTE.
     */
    private String[] accessNetworkStateSignal;

    /**
     * Receiver of the current run, kept so the listener callback can unregister it.
     */
    private BroadcastReceiver timeoutReceiver;

    /**
     * Returned by scheduleEchoLocateTimeout and passed to the alarm manager's cancel once signal
     * strength arrives.
     */
    private PendingIntent signalStrengthTimeoutIntent;

    public CellInfoHandler() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Maps TelephonyManager network type codes to a generation label. Codes not listed, for
     * example the CDMA types, get TYPE_NA, the string "null", so get never returns a Java null.
     */
    public static class NetworkTypeDictionary {
        public static final String TYPE_2G = "2G";
        public static final String TYPE_3G = "3G";
        public static final String TYPE_LTE = "LTE";
        public static final String TYPE_NA = "null";

        private static final SparseArray<String> dictionary = new SparseArray<>();

        static {
            dictionary.append(TelephonyManager.NETWORK_TYPE_LTE, TYPE_LTE);
            dictionary.append(TelephonyManager.NETWORK_TYPE_HSPA, TYPE_3G);
            dictionary.append(TelephonyManager.NETWORK_TYPE_HSDPA, TYPE_3G);
            dictionary.append(TelephonyManager.NETWORK_TYPE_HSPAP, TYPE_3G);
            dictionary.append(TelephonyManager.NETWORK_TYPE_HSUPA, TYPE_3G);
            dictionary.append(TelephonyManager.NETWORK_TYPE_UMTS, TYPE_3G);
            dictionary.append(TelephonyManager.NETWORK_TYPE_GPRS, TYPE_2G);
            dictionary.append(TelephonyManager.NETWORK_TYPE_EDGE, TYPE_2G);
        }

        private NetworkTypeDictionary() {
        }

        public static String get(int networkType) {
            String result = dictionary.get(networkType);
            if (result == null) {
                result = TYPE_NA;
            }
            return result;
        }
    }

    /**
     * Report under construction, replaced by each handleResult run and read by both completion
     * callbacks.
     */
    private CellInfoData data;

    /**
     * Keys of the debug record; getTag gives the key passed through closeInQuotes, followed by a
     * colon.
     */
    public enum MessageTag {
        MCC("mcc"),
        MNC("mnc"),
        CELL_ID("cell_id"),
        LOCATION_ID("location_id"),
        NETWORK_STATE_TYPE("network_state_type"),
        SCAN_TIME("scan_time"),
        ACCESS_NETWORK_STATE_SIGNAL("access_network_state_signal"),
        ACCESS_NETWORK_STATE_SIGNAL2("access_network_state_signal2");

        private final String tag;

        MessageTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return StringUtils.closeInQuotes(tag) + ":";
        }
    }

    /**
     * Writes the fields in a fixed order inside braces, then appends locationString from the last
     * handleResult. Each array is rendered with Arrays.toString, and every standalone NA token is
     * then replaced by its closeInQuotes form. Numbers stay bare, so [NA, -90] keeps -90 as it is.
     */
    private String formatMessage(CellInfoData data) {
        StringBuilder message = new StringBuilder();

        message.append(CELL_PREFIX).append("{")
                .append(MessageTag.MCC.getTag())
                .append(data.getMcc()).append(",")
                .append(MessageTag.MNC.getTag())
                .append(data.getMnc()).append(",")
                .append(MessageTag.CELL_ID.getTag())
                .append(data.getCellId()).append(",")
                .append(MessageTag.LOCATION_ID.getTag())
                .append(data.getLocationId()).append(",")
                .append(MessageTag.NETWORK_STATE_TYPE.getTag())
                .append(StringUtils.closeInQuotes(data.getNetworkStateType())).append(",")
                .append(MessageTag.SCAN_TIME.getTag())
                .append(data.getScanTime()).append(",")
                .append(MessageTag.ACCESS_NETWORK_STATE_SIGNAL.getTag())
                .append(closeInQuotesUnavailableString(Arrays.toString(data.getAccessNetworkStateSignal()))).append(",")
                .append(MessageTag.ACCESS_NETWORK_STATE_SIGNAL2.getTag())
                .append(closeInQuotesUnavailableString(Arrays.toString(data.getAccessNetworkStateSignal2())))
                .append(",")
                .append(locationString)
                .append("}");

        return message.toString();
    }

    /**
     * Logs the record, then broadcasts the event intent through LocalBroadcastManager so only this
     * app's receivers see it.
     */
    private void generateReport(CellInfoData data) {
        Timber.d(formatMessage(data));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new GenerateCellInfoReportEvent(data).toIntent());
    }

    /**
     * Its callback completes a run: it fills the first signal array, cancels the timeout, reports,
     * and shuts down the handler thread and listener.
     */
    public class SignalStrengthReceiver extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            Bundle bundle = new Bundle();

            // fillInNotifierBundle is looked up by reflection. If that fails, the bundle stays
            // empty, so on LTE slots 3 and 4 become NA and slot 5 fails validation and becomes NA.
            try {
                Method fillInNotifierBundle = SignalStrength.class.getMethod("fillInNotifierBundle", Bundle.class);
                fillInNotifierBundle.invoke(signalStrength, bundle);
            } catch (Exception e) {
                Timber.d(ECHO_CELL_INFO + "Can't obtain data about RSRP, RSRQ, RSSNR. Cause: " + e.getMessage());
            }

            // For TYPE_NA no case matches, and all seven slots keep NA.
            switch (networkStateType) {
                case NetworkTypeDictionary.TYPE_LTE:
                    Object rssnrObj = bundle.get(LTE_RSSNR);
                    accessNetworkStateSignal[3] = parseNotifierBundleElement(bundle, LTE_RSRP);
                    accessNetworkStateSignal[4] = parseNotifierBundleElement(bundle, LTE_RSRQ);
                    accessNetworkStateSignal[5] = isValidRssnr(rssnrObj) ? String.valueOf(rssnrObj) : NA;
                    break;
                case NetworkTypeDictionary.TYPE_3G:
                    // The GSM reading is an ASU value; signalStrengthTodBm converts it, e.g. 20
                    // becomes -113 + 40 = -73.
                    accessNetworkStateSignal[1] = String.valueOf(signalStrengthTodBm(signalStrength.getGsmSignalStrength()));
                    accessNetworkStateSignal[2] = String.valueOf(signalStrength.getCdmaEcio());
                    break;
                case NetworkTypeDictionary.TYPE_2G:
                    accessNetworkStateSignal[0] = String.valueOf(signalStrengthTodBm(signalStrength.getGsmSignalStrength()));
                    accessNetworkStateSignal[6] = String.valueOf(signalStrength.getEvdoSnr());
                    break;
            }

            // The same array object is stored in the report, not a copy made here.
            data.setAccessNetworkStateSignal(accessNetworkStateSignal);
            //cancel alarm timeout
            alarmManagerInstance.cancel(context, signalStrengthTimeoutIntent);
            try {
                // Throws IllegalArgumentException when the timeout receiver already unregistered
                // itself; that case is only logged.
                context.unregisterReceiver(timeoutReceiver);
            } catch (IllegalArgumentException e) {
                Timber.e(e);
            }

            //report status with updated values
            generateReport(data);

            // Drops pending work and quits the looper of this run's handler thread. The handler
            // field points at the latest run.
            handler.removeCallbacksAndMessages(null);
            if (handler.getLooper() != null) {
                handler.getLooper().quit();
            }
            sharedTelephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Returns true only when the value's string form parses as an int within [-100, 100]. For
     * example 7 passes, while 7.5, 150 and null fail.
     */
    private boolean isValidRssnr(Object rssnr) {
        if (rssnr == null) {
            return false;
        }

        String rssnrStr = String.valueOf(rssnr);

        try {
            int rssnrInt = Integer.parseInt(rssnrStr);

            if (rssnrInt < MIN_RSSNR_VALUE || rssnrInt > MAX_RSSNR_VALUE) {
                Timber.d("returned invalid rssnr value " + rssnrInt);
                return false;
            }
        } catch (NumberFormatException e) {
            Timber.d("Can't parse rssnr value " + rssnrStr);
            return false;
        }

        return true;
    }

    // Get bundle value or "NA" when missing
    private String parseNotifierBundleElement(Bundle bundle, String key) {
        Object value = bundle.get(key);
        if (value == null) {
            value = NA;
        }
        return String.valueOf(value);
    }

    /**
     * Created inside the runnable posted to the handler thread; the timeout receiver uses it to
     * stop listening.
     */
    public SignalStrengthReceiver signalStrengthReceiver;

    /**
     * Backed by a handler thread that each run creates.
     */
    private Handler handler;

    /**
     * The argument is an ASU reading despite its name. 99 becomes -1 and stays -1, 0 becomes -113
     * and 31 becomes -51. An input of -1 is also returned unchanged.
     */
    private int signalStrengthTodBm(int dbm) {
        if (dbm == NOT_KNOWN_ASU) {
            dbm = DEFAULT_ASU_DBM;
        }
        if (dbm != DEFAULT_ASU_DBM) {
            dbm = ASU_TO_DBM_PARAMETER + (2 * dbm);
        }
        return dbm;
    }

    @Override
    public void handleResult(long measureDate) {
        // The base call records measureDate and the location before the shared path runs.
        super.handleResult(measureDate);

        handleResult(measureDate, DISABLED_SCAN_TIME);
    }

    public void handleResult(Event event, float scanTime) {
        // The event's occurrence time serves as both the measure date and the occurrence time of
        // the report.
        super.handleResult(event.getOccurrenceTime());

        handleResult(event.getOccurrenceTime(), scanTime);
    }

    private void handleResult(long occurrenceTime, float scanTime) {
        String mccMnc = sharedTelephonyManager.getNetworkOperator();
        String mcc, mnc, cellId, locationId;

        // E.g. "310260" gives mcc "310" and mnc "260". A code of one to three characters becomes
        // mcc with mnc UNAVAILABLE, and an empty string makes both UNAVAILABLE.
        if (mccMnc.length() <= MCC_LENGTH && mccMnc.length() > 0) {
            mnc = UNAVAILABLE;
            mcc = mccMnc;
        } else if (mccMnc.length() > 0) {
            mcc = mccMnc.substring(0, MCC_LENGTH);
            mnc = mccMnc.substring(MCC_LENGTH, mccMnc.length());
        } else {
            mcc = UNAVAILABLE;
            mnc = UNAVAILABLE;
        }

        PermissionUtil permissionUtil = new PermissionUtil();
        // Cell id and area code come only from a GsmCellLocation, and only with location
        // permission; every other case yields UNAVAILABLE.
        if (permissionUtil.hasLocationPermissions(context)) {
            CellLocation cellLocation = sharedTelephonyManager.getCellLocation();
            if (cellLocation != null && cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                cellId = String.valueOf(gsmCellLocation.getCid());
                locationId = String.valueOf(gsmCellLocation.getLac());
            } else {
                cellId = UNAVAILABLE;
                locationId = UNAVAILABLE;
            }

        } else {
            Timber.d("Location permissions not granted - cellId and locationId will be unavailable in Cell Info");
            cellId = UNAVAILABLE;
            locationId = UNAVAILABLE;
        }

        networkStateType = NetworkTypeDictionary.get(sharedTelephonyManager.getNetworkType());

        // Both arrays have seven slots and every slot starts as NA; any slot not written below is
        // reported as NA.
        accessNetworkStateSignal = new String[]{NA, NA, NA, NA, NA, NA, NA};
        String[] accessNetworkStateSignal2 = new String[7];
        Arrays.fill(accessNetworkStateSignal, NA);
        Arrays.fill(accessNetworkStateSignal2, NA);

        if (permissionUtil.hasLocationPermissions(context)) {
            List<CellInfo> allCellInfo = sharedTelephonyManager.getAllCellInfo();
            if (allCellInfo != null && !allCellInfo.isEmpty()) {
                // Only the first entry of getAllCellInfo is inspected.
                CellInfo cellInfo = allCellInfo.get(0);

                if (cellInfo instanceof CellInfoLte) {

                    CellInfoLte lteCellInfo = (CellInfoLte) cellInfo;
                    CellIdentityLte cellIdentity = lteCellInfo.getCellIdentity();
                    CellSignalStrengthLte signalStrength = lteCellInfo.getCellSignalStrength();

                    // The LTE layout is slot 0 PCI, 1 TAC, 2 CI, 3 dBm, 4 EARFCN and 6 timing
                    // advance; slot 5 always stays NA.
                    accessNetworkStateSignal2[0] = String.valueOf(cellIdentity.getPci());
                    accessNetworkStateSignal2[1] = String.valueOf(cellIdentity.getTac());
                    accessNetworkStateSignal2[2] = String.valueOf(cellIdentity.getCi());
                    accessNetworkStateSignal2[3] = String.valueOf(signalStrength.getDbm());
                    accessNetworkStateSignal2[6] = String.valueOf(signalStrength.getTimingAdvance());

                    // EARFCN available only on Nougat devices
                    if (DeviceUtils.isNougatDevice()) {
                        accessNetworkStateSignal2[4] = String.valueOf(cellIdentity.getEarfcn());
                    } else {
                        Timber.d("Warning, device with API version<24. Value for EARFCN won't be available");
                    }
                    Timber.d("SINR unavailable");
                } else if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm gsmCellInfo = (CellInfoGsm) cellInfo;
                    CellIdentityGsm cellIdentity = gsmCellInfo.getCellIdentity();

                    // For GSM only the area code is written, in the TAC slot; the other slots
                    // remain NA.
                    accessNetworkStateSignal2[1] = String.valueOf(cellIdentity.getLac());

                    Timber.d("Warning, cell type is GSM. " +
                            "PCI, CI, SignalStrength, EARFCN,SINR, TimingAdvance can't be obtain. Use LAC instead of TAC");
                } else {
                    Timber.d(NETWORK_STATE_SIGNAL_2_FAIL);
                }

            } else {
                Timber.d(NETWORK_STATE_SIGNAL_2_FAIL);
            }
        } else {
            Timber.d("Warning, Location permissions are not granted. " +
                    "Values from accessNetworkStateSignal2 won't be available: PCI, TAC, CI, RSRP_2, EARFCN, Timing advance");
        }


        // The first signal array is not set here; only the listener callback stores it. A
        // timed-out run reports without it.
        data = new CellInfoData(occurrenceTime, measureDate);

        data.setMcc(mcc);
        data.setMnc(mnc);
        data.setCellId(cellId);
        data.setLocationId(locationId);
        data.setNetworkStateType(networkStateType);
        data.setAccessNetworkStateSignal2(accessNetworkStateSignal2);
        data.setScanTime(scanTime);

        handler = ThreadUtils.getHandlerWithHandlerThreadLooper("cellInfoHandler");

        // With no location from the base class, the location fields keep CellInfoData's defaults.
        if (lastKnownLocation != null) {
            data.setLocationLat((float) lastKnownLocation.getLatitude());
            data.setLocationLon((float) lastKnownLocation.getLongitude());
            data.setLocationPrecision(lastKnownLocation.getAccuracy());
            data.setLocationDelay(echoLocateUtils.getLocationDelay(occurrenceTime, lastKnownLocation));
            data.setLocationAltitude(lastKnownLocation.hasAltitude() ? (float) lastKnownLocation.getAltitude() : null);
        }

        // Identifies this run, because every run registers a receiver for the same action string.
        final long alarmId = System.currentTimeMillis();

        BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Timber.d("Received " + intent.getAction() + " with alarm id " + intent.getLongExtra(ALARM_ID, 0));

                // A missing extra reads as 0, which never matches a current-time id, so such
                // broadcasts are ignored too.
                if (intent.getLongExtra(ALARM_ID, 0) != alarmId) {
                    Timber.d("Timeout from other handler");
                    return;
                }
                Timber.d("Cannot obtain signal strength and connected values - timeout after " + SIGNAL_STRENGTH_TIMEOUT + " ms.");

                // The report carries only the values gathered in handleResult.
                generateReport(data);

                //unregister Listener
                sharedTelephonyManager.listen(signalStrengthReceiver, PhoneStateListener.LISTEN_NONE);

                handler.removeCallbacksAndMessages(null);
                if (handler.getLooper() != null) {
                    handler.getLooper().quit();
                }

                // The receiver may already be unregistered.
                try {
                    // Unregistering can throw if the receiver is already unregistered; that case
                    // is only logged.
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                    Timber.i("Receiver already unregistered");
                }
            }
        };
        timeoutReceiver = notificationReceiver;

        //register receiver used by AlarmManager to notify for timeout for signal strength and connected values
        context.registerReceiver(notificationReceiver, new IntentFilter(SIGNAL_STRENGTH_TIMEOUT_ACTION));

        Intent signalStrengthTimeout = new Intent(SIGNAL_STRENGTH_TIMEOUT_ACTION);
        signalStrengthTimeout.putExtra(ALARM_ID, alarmId);

        // The alarm is armed before the listener is registered, so a failed registration still
        // ends in a timeout report.
        signalStrengthTimeoutIntent = echoLocateUtils.scheduleEchoLocateTimeout(context, signalStrengthTimeout, SIGNAL_STRENGTH_TIMEOUT);
        // Post runnable with registering to signal strength listener
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Building the listener on the handler thread ties its callbacks to that thread's
                // looper.
                signalStrengthReceiver = new SignalStrengthReceiver();
                try {
                    sharedTelephonyManager.listen(signalStrengthReceiver, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                } catch (Exception e) {
                    // After a failure here only the alarm can finish the run.
                    Timber.d("Exception while registering to PhoneStateListener");
                }

            }
        });
    }

}
