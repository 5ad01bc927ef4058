/*
 * Builds a one-shot Environment snapshot of device settings, location, network and telephony state
 * whenever getEnvironmentData is called. It reads from the injected location, telephony, network
 * and cell-monitor helpers, and the telephony step refreshes the cell monitor before it reads the
 * primary cell. The NR cell record is filled in three passes over one shared NRCell object: first
 * a status parsed from the ServiceState text, then per-cell values from the cell info API on Q and
 * later, then only the still-empty signal fields parsed from the SignalStrength text. Connected
 * Wi-Fi details come from matching the current BSSID against the Wi-Fi scan list. The
 * IDataCollector trigger, dispose and sample-count hooks do nothing here.
 */
package com.valsaro.diagnostics.issueassist.coverage3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoNr;
import android.telephony.CellSignalStrengthNr;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.RequiresApi;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.common.system.setting.WifiSettings;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.network.VoiceOverLteUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithMilliseconds;
import com.valsaro.diagnostics.issueassist.coverage.IDataCollector;
import com.valsaro.diagnostics.issueassist.coverage.trigger.TriggerSource;
import com.valsaro.diagnostics.issueassist.coverage3.model.CellIdentity;
import com.valsaro.diagnostics.issueassist.coverage3.model.ConnectedWifiStatus;
import com.valsaro.diagnostics.issueassist.coverage3.model.Environment;
import com.valsaro.diagnostics.issueassist.coverage3.model.Location;
import com.valsaro.diagnostics.issueassist.coverage3.model.NRCell;
import com.valsaro.diagnostics.issueassist.coverage3.model.Net;
import com.valsaro.diagnostics.issueassist.coverage3.model.PrimaryCell;
import com.valsaro.diagnostics.issueassist.coverage3.model.Settings;
import com.valsaro.diagnostics.issueassist.coverage3.model.Telephony;
import com.valsaro.pr.androidcommon.system.SystemService;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class EnvironmentDataCollector implements IDataCollector {

    /**
     * Maps integer Wi-Fi state codes to names so the connected Wi-Fi record can store a readable
     * state; each constant keeps its code, 0 to 4, and the codes are looked up through a static
     * SparseArray.
     */
    public enum WifiState {

        WIFI_STATE_DISABLING(0),
        WIFI_STATE_DISABLED(1),
        WIFI_STATE_ENABLING(2),
        WIFI_STATE_ENABLED(3),
        WIFI_STATE_UNKNOWN(4);

        private int value;

        WifiState(int value) {
            this.value = value;
        }

        /**
         * Filled once by the static block below from every constant; the initial capacity of 5
         * matches the five constants.
         */
        private static final SparseArray<WifiState> values = new SparseArray<>(5);

        static {
            for (WifiState state : WifiState.values()) {
                values.put(state.getValue(), state);
            }
        }

        /**
         * Returns null for any code outside 0 to 4, because SparseArray.get gives null for a
         * missing key; for example get(3) yields WIFI_STATE_ENABLED and get(7) yields null.
         */
        public static WifiState get(int wifiState) {
            return values.get(wifiState);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Platform context used for the permission check, the connectivity and Wi-Fi services, the
     * scan list, and the roaming and VoLTE setting reads.
     */
    @SuppressWarnings("all")
    @Inject
    public Context context;
    @SuppressWarnings("all")
    @Inject
    public SharedLocationManager locationManager;
    @SuppressWarnings("all")
    @Inject
    public SharedTelephonyManager sharedTelephonyManager;
    @SuppressWarnings("all")
    @Inject
    public CommonNetworkUtils commonNetworkUtils;
    /**
     * Holds the primary serving cell; getTelephonyData refreshes it before getPrimaryCell reads
     * from it.
     */
    @SuppressWarnings("all")
    @Inject
    public CellsMonitor cellsMonitor;
    @SuppressWarnings("all")
    @Inject
    public SoftwareVersionUtil softwareVersionUtil;

    /**
     * Asks the shared component to inject the fields, so an instance built with plain new has its
     * collaborators set before any getter runs.
     */
    @Inject
    public EnvironmentDataCollector(){
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns null before Pie; otherwise it always returns a fresh NRCell, which may still have
     * every field empty. The order of the passes matters. nrStatus is set first because the
     * signal-strength pass checks it to decide whether to parse at all. Cell-info values are set
     * before that pass because it only fills fields that are still empty, so cell-info readings
     * take precedence over parsed text.
     */
    private NRCell getNrCell() {
        if (!DeviceUtils.isPieDevice()) {
            return null;
        }
        NRCell nrCellData = new NRCell();

        //first try nrstate value from serviceState Api
        ServiceState serviceState = sharedTelephonyManager.getServiceState();
        if (serviceState != null) {
            // The NR state is parsed by key from the ServiceState text form rather than read from
            // a typed getter, so it depends on the layout of that string.
            String stateOfNr = Utils.extractValueNRState("nrState", serviceState.toString());
            nrCellData.setNrStatus(stateOfNr);
        }

        // try to get values from cellinfo Api
        if (DeviceUtils.isQDevice()) {
            Timber.d("--nr trying to fetch data from cell info api for Q and above device");
            fetchNrCellInfoFromCellInfoApi(nrCellData);
       }

        //get rest of values from signal strength
        updateNrCellInfoFromSignalStrength(nrCellData);


        Timber.d("--nr final nrcell data"+nrCellData.toString());
        return nrCellData;
    }

    /**
     * Needs both location permission and Q or later; otherwise it only logs and leaves nrCell
     * unchanged. Every CellInfoNr entry in the list is applied in turn, so with several NR cells a
     * later entry overwrites the fields an earlier one set. Any exception, including one from
     * iterating a null list returned by getAllCellInfo, is caught and logged, and the fields
     * already filled are kept.
     */
    private void fetchNrCellInfoFromCellInfoApi(NRCell nrCell){
        PermissionUtil permissionUtil =new PermissionUtil();

        if(permissionUtil.hasLocationPermissions(context) && DeviceUtils.isQDevice()){
            List<CellInfo> cellInfos = null;
            try {

                cellInfos=sharedTelephonyManager.getAllCellInfo();

                for(CellInfo cellInfo :cellInfos){

                    if(cellInfo != null){
                        Timber.d("--nr CellInfo info data %s",cellInfo.toString());
                    }

                    if (cellInfo instanceof CellInfoNr) {

                        // The casts are needed because CellInfoNr exposes its signal strength and
                        // identity through the base CellSignalStrength and CellIdentity types.
                        CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) ((CellInfoNr) cellInfo).getCellSignalStrength();
                        CellIdentityNr cellIdentityNr = (CellIdentityNr) ((CellInfoNr) cellInfo).getCellIdentity();
                        if(cellSignalStrengthNr != null){
                            Timber.d("--nr trying to fetch values from cellSignalStrengthNr Api ");
                            fillNRCellWithCellSignalStrengthData(cellSignalStrengthNr, nrCell);
                        }
                        if(cellIdentityNr != null){
                            Timber.d("--nr trying to fetch values from cellIdentityNr Api ");
                            fillNrcellWithCellIdentityData(cellIdentityNr,nrCell);
                        }

                    }
                }

            } catch (Exception e) {
                Timber.e("--nr Error getting NrCell data - %s", e.toString());
            }

        }else {
            Timber.d("--nr location permission is disabled or  Api can only  accessed from Q and above");
        }
    }

    /**
     * Copies each NR signal reading as a decimal string and skips any reading equal to
     * Integer.MAX_VALUE, the platform's marker for an unavailable value. For example, an SS-RSRP
     * of -95 is stored as "-95", while an unavailable one leaves the field empty for the
     * signal-strength pass to try. The raw values, unavailable ones included, are still logged.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void fillNRCellWithCellSignalStrengthData(CellSignalStrengthNr cellSignalStrengthNr, NRCell nrCellData){

        int nrDbm = cellSignalStrengthNr.getDbm();
        int nrAsuLevel = cellSignalStrengthNr.getAsuLevel();
        int nrcsiRsrp = cellSignalStrengthNr.getCsiRsrp();
        int nrcsiRsrq =  cellSignalStrengthNr.getCsiRsrq();
        int nrcsiSinr = cellSignalStrengthNr.getCsiSinr();
        int nrssRsrp = cellSignalStrengthNr.getSsRsrp();
        int nrssRsrq = cellSignalStrengthNr.getSsRsrq();
        int nrssSinr = cellSignalStrengthNr.getSsSinr();
        int nrLevel =  cellSignalStrengthNr.getLevel();

        if (nrAsuLevel != Integer.MAX_VALUE) {
            nrCellData.setNrAsuLevel(String.valueOf(nrAsuLevel));
        }
        if (nrDbm != Integer.MAX_VALUE) {
            nrCellData.setNrDbm(String.valueOf(nrDbm));
        }
        if (nrcsiRsrp != Integer.MAX_VALUE) {
            nrCellData.setNrCsiRsrp(String.valueOf(nrcsiRsrp));
        }
        if (nrcsiRsrq != Integer.MAX_VALUE) {
            nrCellData.setNrCsiRsrq(String.valueOf(nrcsiRsrq));
        }
        if (nrcsiSinr != Integer.MAX_VALUE) {
            nrCellData.setNrCsiSinr(String.valueOf(nrcsiSinr));
        }
        if (nrssRsrp != Integer.MAX_VALUE) {
            nrCellData.setNrSsRsrp(String.valueOf(nrssRsrp));
        }

        if (nrssRsrq != Integer.MAX_VALUE) {
            nrCellData.setNrSsRsrq(String.valueOf(nrssRsrq));
        }
        if (nrssSinr != Integer.MAX_VALUE) {
            nrCellData.setNrSsSinr(String.valueOf(nrssSinr));
        }
        if (nrLevel != Integer.MAX_VALUE) {
            nrCellData.setNrLevel(String.valueOf(nrLevel));
        }


        Timber.d("--nr nrDbm value from cellSignalStrengthNr Api " + nrDbm);
        Timber.d("--nr nrAsuLevel value from cellSignalStrengthNr Api " + nrAsuLevel);
        Timber.d("--nr nrcsiRsrp value from cellSignalStrengthNr Api " + nrcsiRsrp);
        Timber.d("--nr nrcsiRsrq value from cellSignalStrengthNr Api " + nrcsiRsrq);
        Timber.d("--nr csiSinr value from cellSignalStrengthNr Api " + nrcsiSinr);
        Timber.d("--nr ssRsrp value from cellSignalStrengthNr Api " + nrssRsrp);
        Timber.d("--nr ssRsrq value from cellSignalStrengthNr Api " + nrssRsrq);
        Timber.d("--nr ssSinr value from cellSignalStrengthNr Api " + nrssSinr);
        Timber.d("--nr level value from cellSignalStrengthNr Api " + nrLevel);

    }

    /**
     * Copies the NR channel number, PCI, TAC and NCI in the same way. The NCI is a long, so its
     * unavailable marker is Long.MAX_VALUE rather than Integer.MAX_VALUE. The signal-strength pass
     * never fills these identity fields, so an unavailable value leaves them empty.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void fillNrcellWithCellIdentityData(CellIdentityNr cellIdentityNr, NRCell nrCellData){

        int nrarfcn = cellIdentityNr.getNrarfcn();
        int nrPci = cellIdentityNr.getPci();
        int nrTac = cellIdentityNr.getTac();
        long nrNci =  cellIdentityNr.getNci();

        if (nrarfcn != Integer.MAX_VALUE) {
            nrCellData.setNrArfcn(String.valueOf(nrarfcn));
        }
        if (nrPci != Integer.MAX_VALUE) {
            nrCellData.setNrPci(String.valueOf(nrPci));
        }
        if (nrTac != Integer.MAX_VALUE) {
            nrCellData.setNrTac(String.valueOf(nrTac));
        }
        if (nrNci != Long.MAX_VALUE) {
            nrCellData.setNrCi(String.valueOf(nrNci));
        }
        Timber.d("--nr nrarfcn value from cellIdentityNr Api" + nrarfcn);
        Timber.d("--nr nrPci value from cellIdentityNr Api" + nrPci);
        Timber.d("--nr nrTac value from cellIdentityNr Api" + nrTac);
        Timber.d("--nr nrNci value from cellIdentityNr Api" + nrNci);

    }

    /**
     * Fallback filler that parses the NR section of the SignalStrength text into key-value pairs.
     * It writes only the CSI and SS signal fields and the level, and only where the field is still
     * empty and the parsed value is non-empty. For example, if the cell info pass set SS-RSRP to
     * "-95", a parsed ssRsrp is ignored. It never touches the dBm, ASU or identity fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void updateNrCellInfoFromSignalStrength(NRCell nrCellData){

        Timber.d("--nr trying to fetch data from signal strength");
        SignalStrength signalStrength = sharedTelephonyManager.getSignalStrength();

        // With no signal strength the record stays as the earlier passes built it.
        if (signalStrength == null) {
            return;
        }

        // without NR data in the signal strength and without an nrStatus there is nothing to parse

       if( !signalStrength.toString().contains("CellSignalStrengthNr") && TextUtils.isEmpty(nrCellData.getNrStatus())){
           Timber.d("--nr returns null because of nrStatus empty or CellSignalStrengthNr");
           return;
       }

        String cellNrInfo = Utils.getNrCell(signalStrength.toString());
        Timber.d("--nr cellNr Info from signalStrength");


        // When the helper returns null, no fields are changed.
        if (cellNrInfo != null) {
            Map<String, String> nrValues = Utils.extractValues(cellNrInfo);

            // The same three-part guard repeats for each field below: skip if the field is already
            // set, skip if the key is missing, and skip if the parsed value is empty.
            if(TextUtils.isEmpty(nrCellData.getNrCsiRsrp()) && nrValues.containsKey("csiRsrp")) {
                String nrCsiRsrp = nrValues.get("csiRsrp");
                if(!TextUtils.isEmpty(nrCsiRsrp)) {
                    nrCellData.setNrCsiRsrp(nrCsiRsrp);
                }
            }
            if(TextUtils.isEmpty(nrCellData.getNrCsiRsrq()) && nrValues.containsKey("csiRsrq")) {
                String nrCsiRsrq = nrValues.get("csiRsrq");
                if(!TextUtils.isEmpty(nrCsiRsrq)) {
                    nrCellData.setNrCsiRsrq(nrCsiRsrq);
                }
            }

            if(TextUtils.isEmpty(nrCellData.getNrCsiSinr()) && nrValues.containsKey("csiSinr")) {
                String nrCsiSinr = nrValues.get("csiSinr");
                if(!TextUtils.isEmpty(nrCsiSinr)) {
                    nrCellData.setNrCsiSinr(nrCsiSinr);
                }
            }

            if(TextUtils.isEmpty(nrCellData.getNrLevel()) && nrValues.containsKey("level")) {
                String nrLevel = nrValues.get("level");
                if(!TextUtils.isEmpty(nrLevel)) {
                    nrCellData.setNrLevel(nrLevel);
                }
            }
            if(TextUtils.isEmpty(nrCellData.getNrSsRsrp()) && nrValues.containsKey("ssRsrp")) {
                String nrssRsrp = nrValues.get("ssRsrp");
                if(!TextUtils.isEmpty(nrssRsrp)) {
                    nrCellData.setNrSsRsrp(nrssRsrp);
                }
            }
            if(TextUtils.isEmpty(nrCellData.getNrSsRsrq()) && nrValues.containsKey("ssRsrq")) {
                String nrSsRsrq = nrValues.get("ssRsrq");
                if(!TextUtils.isEmpty(nrSsRsrq)) {
                    nrCellData.setNrSsRsrq(nrSsRsrq);
                }
            }
            if(TextUtils.isEmpty(nrCellData.getNrSsSinr()) && nrValues.containsKey("ssSinr")) {
                String nrSsSinr = nrValues.get("ssSinr");
                if(!TextUtils.isEmpty(nrSsSinr)) {
                    nrCellData.setNrSsSinr(nrSsSinr);
                }
            }

        }

    }
    /**
     * Delegates to the shared network helper; the string it returns becomes the connectivity type
     * in the Net record.
     */
    private String getActiveNetwork() {
        return commonNetworkUtils.getActiveNetwork(context);
    }

    /**
     * Returns null unless the active network is connected Wi-Fi and the connected BSSID appears in
     * the Wi-Fi scan list; the value 1 compared with getType is ConnectivityManager.TYPE_WIFI.
     * BSSID and SSID come from WifiInfo, while capabilities, frequencies, channel width, Passpoint
     * flag and RSSI come from the first matching scan result. If the scan list lacks the current
     * access point, the result is null.
     */
    private ConnectedWifiStatus getConnectedWifiStatus() {
        ConnectivityManager cm = SystemService.getConnectivityManager(context);

        if (cm == null) {
            return null;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if ((activeNetwork == null) || (wifiManager == null)) {
            return null;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int NETWORK_TYPE_WIFI = 1;

        if (!activeNetwork.isConnected() || (NETWORK_TYPE_WIFI != activeNetwork.getType())) {
            Timber.d("Wifi is not connected. Connected Wifi information not available.");
            return null;
        } else {
            if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                List<ScanResult> scanWifiList = WifiSettings.getScanWifiList(context, 0L);
                for (ScanResult scanResult : scanWifiList) {
                    // The match is an exact string comparison of the two BSSID values.
                    if (scanResult != null && scanResult.BSSID != null && wifiInfo.getBSSID() != null && wifiInfo.getBSSID().contentEquals(scanResult.BSSID)) {
                        ConnectedWifiStatus connectedWifiStatus = new ConnectedWifiStatus();
                        connectedWifiStatus.setWifistate(
                                WifiState.get(WifiSettings.getWifiState(context)).toString());
                        connectedWifiStatus.setBSSID(wifiInfo.getBSSID());
                        connectedWifiStatus.setSSID(wifiInfo.getSSID());
                        connectedWifiStatus.setCapabilities(scanResult.capabilities);
                        connectedWifiStatus.setCenterFreq0(String.valueOf(scanResult.centerFreq0));
                        connectedWifiStatus.setCenterFreq1(String.valueOf(scanResult.centerFreq1));
                        connectedWifiStatus.setChannelWidth(String.valueOf(scanResult.channelWidth));
                        connectedWifiStatus.setFrequency(String.valueOf(scanResult.frequency));
                        connectedWifiStatus.setOperatorFriendlyName(scanResult.operatorFriendlyName != null
                                ? scanResult.operatorFriendlyName.toString() : null);
                        connectedWifiStatus
                                .setPassportNetwork(String.valueOf(scanResult.isPasspointNetwork()));
                        connectedWifiStatus.setRssiLevel(String.valueOf(scanResult.level));
                        // The timestamp is the moment of this read, not the timestamp passed to
                        // getEnvironmentData.
                        connectedWifiStatus.setTimestamp(
                                new TMobileDateFormatWithMilliseconds().format(System.currentTimeMillis()));
                        return connectedWifiStatus;
                    }
                }
            }
            return null;
        }
    }

    /**
     * A caller-supplied location is used as is. Only when it is null is the current location read
     * and stamped with timestamp, and that result may itself be null if no fix is known. Settings,
     * network, telephony and OEM software data are read fresh on every call, in that order after
     * location.
     */
    public Environment getEnvironmentData(long timestamp, Location iAtLocation) {
        Environment environment = new Environment();
        environment.setSettings(getSettingsData());
        if (iAtLocation != null) {
            environment.setLocation(iAtLocation);
        } else {
            environment.setLocation(getLocationData(timestamp));
        }
        environment.setNet(getNetData());
        environment.setTelephony(getTelephonyData());
        environment.setCoverageOemSvData(softwareVersionUtil.getOemSvData());
        return environment;
    }

    /**
     * Returns null when the location manager has no fix; otherwise it wraps the fix together with
     * the given timestamp.
     */
    private Location getLocationData(long iTimestamp) {
        if (locationManager.getLocation() == null) {
            return null;
        }

        return new Location(locationManager.getLocation(), iTimestamp);
    }

    /**
     * Data roaming is stored as the text "true" or "false", and the connected Wi-Fi status may be
     * null.
     */
    private Net getNetData() {
        Net net = new Net();
        net.setConnectivityType(getActiveNetwork());
        net.setRoamingData(isRoamingDataConnected());
        net.setConnectedWifiStatus(getConnectedWifiStatus());
        return net;
    }

    /**
     * Wraps whatever the cell monitor holds at the moment of the call. This class refreshes the
     * monitor only in getTelephonyData, so other callers get the last refreshed data.
     */
    public PrimaryCell getPrimaryCell() {
        return new PrimaryCell(cellsMonitor.getPrimaryCell());
    }

    /**
     * Compares the SIM and network country codes. An empty SIM code gives "", equal codes give
     * "DOMESTIC", and any difference gives "INTERNATIONAL"; for example SIM "us" with network "ca"
     * yields INTERNATIONAL. The comparison is case-sensitive.
     */
    public String getRoamingNetwork() {
        String networkCountryIso = sharedTelephonyManager.getNetworkCountryIso();
        String simCountryIso = sharedTelephonyManager.getSimCountryIso();

        if (!TextUtils.isEmpty(simCountryIso)) {
            return simCountryIso.equals(networkCountryIso) ? "DOMESTIC" : "INTERNATIONAL";
        }
        return "";
    }

    /**
     * Maps the helper's integer SIM state to a name: 2 is ABSENT, 3 PIN_REQUIRED, 4 PUK_REQUIRED,
     * 5 NETWORK_LOCKED and 6 READY. Any other value, including 0 or 1, is UNKNOWN.
     */
    public String getSimState() {
        String simStateName;
        int simState = commonNetworkUtils.getSimState();
        if (simState != 2) {
            if (simState != 3) {
                if (simState != 4) {
                    if (simState != 5) {
                        if (simState != 6) {
                            simStateName = "UNKNOWN";
                        } else {
                            simStateName = "READY";
                        }
                    } else {
                        simStateName = "NETWORK_LOCKED";
                    }
                } else {
                    simStateName = "PUK_REQUIRED";
                }
            } else {
                simStateName = "PIN_REQUIRED";
            }
        } else {
            simStateName = "ABSENT";
        }
        return simStateName;
    }

    /**
     * The VoLTE state is the voice call type setting mapped through VolteStateEnum, and data
     * roaming enablement is stored as "true" or "false".
     */
    private Settings getSettingsData() {
        Settings settings = new Settings();
        settings.setVolteState(VolteStateEnum.get(VoiceOverLteUtils.readVoiceCallType(context)));
        settings.setDataRoamingEnabled(isRoamingDataEnabled());
        return settings;
    }

    /**
     * The cell monitor is refreshed first so the primary cell read below reflects current data.
     * The operator network name is copied onto the primary cell's identity only when both the name
     * and the identity exist. The NR cell is added last and is null before Pie.
     */
    private Telephony getTelephonyData() {
        cellsMonitor.refreshCellsMonitorData();
        Telephony telephony = new Telephony();
        telephony.setSimState(getSimState());
        telephony.setRoamingNetwork(getRoamingNetwork());
        telephony.setRoamingVoice(isRoamingVoiceConnected());
        telephony.setNetworkType(sharedTelephonyManager.getNetworkTypeName());
        telephony.setServiceState(sharedTelephonyManager.getServiceStateType());
        telephony.setPrimaryCell(getPrimaryCell());

        if (sharedTelephonyManager.getNetworkName() != null) {
            if (telephony.getPrimaryCell() != null) {
                CellIdentity cellIdentity = telephony.getPrimaryCell().getCellIdentity();
                if (cellIdentity != null) {
                    cellIdentity.setNetworkName(sharedTelephonyManager.getNetworkName());
                }
            }
        }
        telephony.setNrCell(getNrCell());
        return telephony;
    }

    private String isRoamingDataConnected() {
        return String.valueOf(sharedTelephonyManager.isInDataRoaming());
    }

    private String isRoamingDataEnabled() {
        return String.valueOf(commonNetworkUtils.isRoamingDataEnabled(context));
    }

    /**
     * Reports GSM roaming from the telephony manager as "true" or "false"; this value becomes the
     * voice roaming flag in the Telephony record.
     */
    public String isRoamingVoiceConnected() {
        return String.valueOf(sharedTelephonyManager.isInGsmRoaming());
    }

    /**
     * Data here is read on demand through getEnvironmentData, so the trigger, dispose and
     * sample-count hooks do nothing, and getNumSamples always reports 0.
     */
    @Override
    public void triggerDataCollection(TriggerSource triggerSource) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public int getNumSamples(TriggerSource triggerSource) {
        return 0;
    }
}
