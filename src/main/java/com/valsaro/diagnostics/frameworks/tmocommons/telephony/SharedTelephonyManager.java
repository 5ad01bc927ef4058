/*
 * Reads device, SIM, network and roaming details through Android's TelephonyManager,
 * SubscriptionManager and ConnectivityManager behind one injected singleton. Most identity getters
 * first check READ_PHONE_STATE (or READ_SMS), and when it is missing they log the permission name
 * and return null or an empty string without calling the platform. When device emulation is
 * enabled in CommonConfiguration, mocked IMEI, IMSI or MSISDN values replace the real ones.
 * Per-slot queries go through a SimInformation strategy picked once in the constructor. Cell info
 * refreshes run on a looper thread whose callback reports to an IUpdateCellInfo and then quits
 * that looper.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.telephony;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.READ_SMS;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.nr5G.data.Nr5gStatusFutureCallable;
import com.valsaro.diagnostics.frameworks.tmocommons.CommonConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.device.SimStateReceiver;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SimInfoCollector;
import com.valsaro.diagnostics.frameworks.tmocommons.thread.ThreadUtils;
import com.valsaro.diagnostics.issueassist.base.telephony.IUpdateCellInfo;
import com.valsaro.diagnosticsdk.R;
import com.valsaro.pr.androidcommon.system.SystemService;
import com.valsaro.pr.androidcommon.system.reflection.TmoMobileDataReflection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SharedTelephonyManager {

    /**
     * Matches a single non-digit character; with replaceAll(PATTERN, "") a number such as "+1
     * (555) 010-2000" becomes "15550102000".
     */
    private static final String PATTERN = "[^0-9]";

    /**
     * Default for empty response
     */
    public static final String DEFAULT_IMEI = "00000000000000";

    /**
     * Network type constants mirroring the values of {@link android.telephony.TelephonyManager TelephonyManager}.
     */
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_GPRS = 1;
    public static final int NETWORK_TYPE_EDGE = 2;
    public static final int NETWORK_TYPE_UMTS = 3;
    public static final int NETWORK_TYPE_CDMA = 4;
    public static final int NETWORK_TYPE_EVDO_0 = 5;
    public static final int NETWORK_TYPE_EVDO_A = 6;
    public static final int NETWORK_TYPE_1xRTT = 7;
    public static final int NETWORK_TYPE_HSDPA = 8;
    public static final int NETWORK_TYPE_HSUPA = 9;
    public static final int NETWORK_TYPE_HSPA = 10;
    public static final int NETWORK_TYPE_IDEN = 11;
    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;
    public static final int NETWORK_TYPE_GSM = 16;
    public static final int NETWORK_TYPE_TD_SCDMA = 17;
    public static final int NETWORK_TYPE_IWLAN = 18;

    public static final int NETWORK_TYPE_LTE_CA = 19;
    public static final int NETWORK_TYPE_SEARCHING = 19;

    public static final int NETWORK_TYPE_NR = 20;
    /**
     * MCC / MNC pairs considered as T-Mobile SIMs.
     */
    private static final MccMnc[] STANDARD_MCC_MNC_PATTERNS = new MccMnc[]{
            new MccMnc(310, 160),
            new MccMnc(310, 200),
            new MccMnc(310, 210),
            new MccMnc(310, 220),
            new MccMnc(310, 230),
            new MccMnc(310, 240),
            new MccMnc(310, 250),
            new MccMnc(310, 260),
            new MccMnc(310, 270),
            new MccMnc(310, 300),
            new MccMnc(310, 310),
            new MccMnc(310, 490),
            new MccMnc(310, 530),
            new MccMnc(310, 580),
            new MccMnc(310, 590),
            new MccMnc(310, 640),
            new MccMnc(310, 660),
            new MccMnc(310, 800)
    };
    /**
     * Length of a mobile country code.
     */
    private static final int MCC_LENGTH = 3;
    /**
     * getNormalizedImsi cuts any longer IMSI down to its first 15 characters.
     */
    private static final int IMSI_MAX_LENGTH = 15;
    /**
     * getNormalizedMsisdn keeps only the last 10 digits, so the 11-digit "15550102000" becomes
     * "5550102000".
     */
    private static final int MSISDN_LENGTH_WITHOUT_COUNTRY_CODE = 10;
    /**
     * getNormalizedImei keeps the first 14 characters, so a 15-character value such as
     * "123456789012345" becomes "12345678901234".
     */
    private static final int NORMALIZED_IMEI_LENGTH = 14;
    /**
     * These two values are used as case labels in getNetworkTypeName, so codes 19 and 20 get their
     * own names.
     */
    private static final int OEM_NETWORK_TYPE_SEARCHING = 19; //NETWORK_TYPE_LTE_CA
    private static final int OEM_NETWORK_TYPE_NR = 20;
    public static final int SIM_SLOT_0 = 0;
    public static final int SIM_SLOT_1 = 1;

    /**
     * Looked up from the injected context in the constructor and never reassigned; every getter
     * that does not go through simInformation reads it directly.
     */
    private final TelephonyManager telephonyManager;

    /**
     * Strategy for per-slot queries, chosen once by SDK level in the constructor: the base class
     * answers only slot 0, and the subclass queries SubscriptionManager for any slot.
     */
    private final SimInformation simInformation;

    /**
     * Filled by the component's inject call in the constructor, not by constructor parameters, so
     * it is null until that call returns.
     */
    @Inject
    public SimStateReceiver simStateReceiver;

    @Inject
    public Context context;

    /**
     * Built with the default builder in the constructor; its flags turn on device emulation, force
     * isTMobileSim to true when testing is enabled, and short-circuit both roaming checks.
     */
    public CommonConfiguration configuration;

    @Inject
    public SharedTelephonyManager(
    ) {
        // Must run before anything else, because the next line reads the context field that only
        // this injection fills.
        Injection.instance().getComponent().inject(SharedTelephonyManager.this);
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.configuration = new CommonConfiguration.ConfigurationBuilder().build();
        // Per-slot SubscriptionManager queries need API 22 or later; older devices get the base
        // SimInformation, which serves only slot 0.
        simInformation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? new SimInformationLollipop() : new SimInformation();
    }

    /**
     * Returns null when the context has no telephony service; otherwise it returns a fresh
     * instance that injects its own dependencies and builds its own default configuration.
     */
    public static SharedTelephonyManager getManager(Context context, CommonConfiguration configuration) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null; // nothing to do
        }
        return new SharedTelephonyManager();
    }

    /**
     * Keeps the rightmost digits. With length 10, "15550102000" becomes "5550102000"; a value that
     * is already short enough, or null, is returned unchanged.
     */
    private String getNormalizedMsisdn(int normalizedMsisdnLength) {
        String msisdn = getMsisdn();

        if (msisdn != null && msisdn.length() > normalizedMsisdnLength) {
            msisdn = msisdn.substring(msisdn.length() - normalizedMsisdnLength);
        }
        return msisdn;

    }

    /**
     * Submits Nr5gStatusFutureCallable and blocks the calling thread in get() until it finishes.
     * If the task fails or the wait is interrupted, the error is logged and null is returned. The
     * cast expects the callable's result to be a ServiceState.
     */
    private ServiceState getServiceStateAsync(Context context) {
        ExecutorService executor = Executors.newFixedThreadPool(2);
        Future<?> serviceStateFuture =
                executor.submit(new Nr5gStatusFutureCallable(context));
        // Release the pool threads once the submitted task has finished
        executor.shutdown();

        ServiceState serviceState = null;
        try {
            serviceState = (ServiceState) serviceStateFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            Timber.e(e);
        }
        return serviceState;
    }

    /**
     * Returns null unless both location and phone permissions are granted and DeviceUtils reports
     * an Oreo device; getServiceState then falls back to the asynchronous path.
     */
    @SuppressLint("MissingPermission")
    private ServiceState getServiceStateSync(Context context) {

        ServiceState serviceState = null;

        if (!new PermissionUtil().hasLocationPermissions(context) || !new PermissionUtil().hasPhonePermissions(context)) {
            return serviceState;
        }

        TelephonyManager telephonyManager = SystemService.getTelephonyManager(context);

        if (DeviceUtils.isOreoDevice()) {
            serviceState = telephonyManager.getServiceState();

        }

        return serviceState;

    }


    /**
     * Maps only the six listed TelephonyManager SIM states to localized strings; any other value,
     * such as SIM_STATE_NOT_READY, returns null.
     */
    private String getSimStateName(int simState) {
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return context.getString(R.string.sim_state_absent);
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                return context.getString(R.string.sim_state_network_locked);
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                return context.getString(R.string.sim_state_pin_required);
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                return context.getString(R.string.sim_state_puk_required);
            case TelephonyManager.SIM_STATE_READY:
                return context.getString(R.string.sim_state_ready);
            case TelephonyManager.SIM_STATE_UNKNOWN:
                return context.getString(R.string.sim_state_unknown);
            default:
                return null;
        }
    }

    @SuppressLint("MissingPermission")
    public List<CellInfo> getAllCellInfo() {

        return this.telephonyManager.getAllCellInfo();
    }

    public int getCallState() {
        return this.telephonyManager.getCallState();
    }

    /**
     * A SecurityException from the platform is logged, and null is returned instead of
     * propagating.
     */
    public CellLocation getCellLocation() {
        CellLocation cellLocation = null;
        try {
            cellLocation = this.telephonyManager.getCellLocation();
        } catch (SecurityException e) {
            Timber.e(e);
        }
        return cellLocation;
    }

    /**
     * Returns null without READ_PHONE_STATE; otherwise the slot strategy decides, and the base
     * strategy answers only slot 0.
     */
    public String getCountryIsoForSlot(int slotNumber) {
        if (!new PermissionUtil().hasPermission(this.context, READ_PHONE_STATE)) {
            Timber.e(READ_PHONE_STATE);
            return null;
        }
        return simInformation.getCountryIso(slotNumber);
    }


    /**
     * Reads the SIM serial (ICCID). Both a missing permission and a SecurityException lead to
     * null.
     */
    public String getCurrentSimCardNumber() {
        String iccid = null;
        if (new PermissionUtil().hasPermission(context, READ_PHONE_STATE)) {
            try {
                iccid = telephonyManager.getSimSerialNumber();
            } catch (SecurityException e) {
                Timber.e(e);
            }
        } else {
            Timber.e(READ_PHONE_STATE);
        }
        return iccid;
    }

    public int getDataState() {
        return telephonyManager.getDataState();
    }

    /**
     * Delegates straight to DeviceUtils with no permission check of its own, unlike getImei, which
     * checks first and catches SecurityException.
     */
    @SuppressLint("MissingPermission")
    public String getDeviceId() {
        return DeviceUtils.getDeviceId(context, telephonyManager);
    }

    /**
     * Checks the permission and a non-null manager together; the else branch logs the permission
     * name even when only the manager is missing.
     */
    public String getDeviceSoftwareVersion() {
        String deviceSoftwareVersion = null;
        if (new PermissionUtil().hasPermission(context, READ_PHONE_STATE)
                && telephonyManager != null) {
            try {
                deviceSoftwareVersion = telephonyManager.getDeviceSoftwareVersion();
            } catch (SecurityException e) {
                Timber.e(e);
            }
        } else {
            Timber.e(READ_PHONE_STATE);
        }
        return deviceSoftwareVersion;
    }

    public String getGroupIdLevel1() {
        String groupIdLevel1 = null;
        if (new PermissionUtil().hasPermission(context, READ_PHONE_STATE)) {
            try {
                groupIdLevel1 = telephonyManager.getGroupIdLevel1();
            } catch (SecurityException e) {
                Timber.e(e);
            }
        } else {
            Timber.e(READ_PHONE_STATE);
        }
        return groupIdLevel1;
    }

    @NetworkType
    public int getNetworkType() {
        return telephonyManager.getNetworkType();
    }

    /**
     * Translates the raw platform code into a label: 0 and any value above 20 fall through to
     * "UNKNOWN", and 19 is labelled "NETWORK_TYPE_LTE_CA".
     */
    public String getNetworkTypeName() {
        switch (getNetworkType()) {
            case 1:
                return "NETWORK_TYPE_GPRS";
            case 2:
                return "NETWORK_TYPE_EDGE";
            case 3:
                return "NETWORK_TYPE_UMTS";
            case 4:
                return "NETWORK_TYPE_CDMA";
            case 5:
                return "NETWORK_TYPE_EVDO_0";
            case 6:
                return "NETWORK_TYPE_EVDO_A";
            case 7:
                return "NETWORK_TYPE_1xRTT";
            case 8:
                return "NETWORK_TYPE_HSDPA";
            case 9:
                return "NETWORK_TYPE_HSUPA";
            case 10:
                return "NETWORK_TYPE_HSPA";
            case 11:
                return "NETWORK_TYPE_IDEN";
            case 12:
                return "NETWORK_TYPE_EVDO_B";
            case 13:
                return "NETWORK_TYPE_LTE";
            case 14:
                return "NETWORK_TYPE_EHRPD";
            case 15:
                return "NETWORK_TYPE_HSPAP";
            case 16:
                return "NETWORK_TYPE_GSM";
            case 17:
                return "NETWORK_TYPE_TD_SCDMA";
            case 18:
                return "NETWORK_TYPE_IWLAN";
            case OEM_NETWORK_TYPE_SEARCHING:
                return "NETWORK_TYPE_LTE_CA";
            case OEM_NETWORK_TYPE_NR:
                return "NETWORK_TYPE_NR";
        }
        return "UNKNOWN";
    }

    /**
     * Returns null without READ_PHONE_STATE. With it, the real device id is read first, and then,
     * if emulation is on, the mocked IMEI replaces that value even when the real read succeeded.
     */
    public String getImei() {
        boolean hasReadPhonePermission =
                new PermissionUtil().hasPermission(context, READ_PHONE_STATE);

        String imei = null;

        if (hasReadPhonePermission) {
            try {
                imei = DeviceUtils.getDeviceId(context, telephonyManager);
            } catch (SecurityException se) {
                Timber.e(se);
            }
            if (configuration.isDeviceEmulationEnabled()) {
                imei = configuration.getMockedDevices().getImei();
                Timber.d(
                        "Using EMULATED IMEI (" + imei + ") instead of real one");
            }
        } else {
            Timber.e(READ_PHONE_STATE);
        }
        return imei;
    }

    /**
     * Unlike the other per-slot getters, a missing permission yields an empty string rather than
     * null. Emulation returns the same mocked IMEI for every slot.
     */
    public String getImeiForSlot(int slotNumber) {
        if (!new PermissionUtil().hasPermission(context, READ_PHONE_STATE)) {
            Timber.e(READ_PHONE_STATE);
            return "";
        }
        if (configuration.isDeviceEmulationEnabled()) {
            String imei = configuration.getMockedDevices().getImei();
            Timber.d("Using EMULATED IMEI (" + imei + ") instead of real one");
            return imei;
        }
        return simInformation.getImei(slotNumber);
    }

    /**
     * Requires both READ_PHONE_STATE and the privileged phone-state check from PermissionUtil; if
     * either fails, null is returned and only READ_PHONE_STATE is logged.
     */
    public String getImsi() {

        if (context == null) {
            // safe approach not to raise exception
            return null;
        }

        String imsi = null;

        if (new PermissionUtil().hasPermission(this.context, READ_PHONE_STATE)
                && new PermissionUtil().hasReadPriviledgePhoneStatePermission(this.context)) {
            try {
                imsi = telephonyManager.getSubscriberId();
            } catch (SecurityException se) {
                Timber.e(se);
            }
            if (configuration.isDeviceEmulationEnabled()) {
                imsi = configuration.getMockedDevices().getImsi();
                Timber.d(
                        "Using EMULATED IMSI (" + imsi + ") instead of real one");
            }
        } else {
            Timber.e(READ_PHONE_STATE);
        }
        return imsi;
    }

    /**
     * The emulated IMSI is returned for any slot number, bypassing the slot strategy entirely.
     */
    public String getImsiForSlot(int slotNumber) {
        if (!new PermissionUtil().hasPermission(context, READ_PHONE_STATE)) {
            Timber.e(READ_PHONE_STATE);
            return null;
        }
        if (configuration.isDeviceEmulationEnabled()) {
            String imsi = configuration.getMockedDevices().getImsi();
            Timber.d("Using EMULATED IMSI (" + imsi + ") instead of real one");
            return imsi;
        }
        return simInformation.getImsi(slotNumber);
    }

    /*
    Uses TelephonyManager.getLine1Number and strips every non-digit character.
    */

    public String getMsisdn() {
        // Either READ_PHONE_STATE or READ_SMS is enough to attempt the read.
        String msisdn = null;
        if (new PermissionUtil()
                .hasOneOfPermissions(context, new String[]{READ_PHONE_STATE, Manifest.permission.READ_SMS})) {
            try {
                msisdn = telephonyManager.getLine1Number();
            } catch (SecurityException e) {
                Timber.e(e);
            }
            // The override runs before the stripping below, so a mocked MSISDN is also reduced to
            // digits only.
            if (configuration.isDeviceEmulationEnabled()) {
                msisdn = configuration.getMockedDevices().getMsisdn();
                Timber.d(
                        "Using EMULATED MSISDN (" + msisdn + ") instead of real one");
            }
            if (msisdn != null) {
                msisdn = msisdn.replaceAll(PATTERN, "");
            }
        } else {
            Timber.e(READ_PHONE_STATE + " or " + READ_SMS);
        }
        return msisdn;
    }

    /**
     * The emulated value is stripped here; real values are stripped inside the slot strategy's
     * getMsisdn.
     */
    public String getMsisdnForSlot(int slotNumber) {
        if (!new PermissionUtil()
                .hasOneOfPermissions(context, new String[]{READ_PHONE_STATE, Manifest.permission.READ_SMS})) {
            Timber.e(READ_PHONE_STATE + " or " + READ_SMS);
            return null;
        }
        if (configuration.isDeviceEmulationEnabled()) {
            String msisdn = configuration.getMockedDevices().getMsisdn()
                    .replaceAll(PATTERN, "");
            Timber.d("Using EMULATED MSISDN (" + msisdn + ") instead of real one");
            return msisdn;
        }
        return simInformation.getMsisdn(slotNumber);
    }

    public String getNetworkCountryIso() {
        return telephonyManager.getNetworkCountryIso();
    }

    public String getNetworkName() {
        return telephonyManager.getNetworkOperatorName();
    }

    public String getNetworkOperator() {
        return telephonyManager.getNetworkOperator();
    }

    /**
     * Null from getImei passes through unchanged; only values longer than 14 characters are
     * shortened.
     */
    public String getNormalizedImei() {
        String normalizedImei = getImei();
        if (normalizedImei != null && normalizedImei.length() > NORMALIZED_IMEI_LENGTH) {
            normalizedImei = normalizedImei.substring(0, NORMALIZED_IMEI_LENGTH);
        }
        return normalizedImei;
    }

    /**
     * Unlike the other normalized getters, a null IMSI becomes an empty string here.
     */
    public String getNormalizedImsi() {
        String normalizedImsi = this.getImsi();
        if (normalizedImsi != null) {
            if (normalizedImsi.length() > IMSI_MAX_LENGTH) {
                normalizedImsi = normalizedImsi.substring(0, IMSI_MAX_LENGTH);
            }
        } else {
            normalizedImsi = "";
        }
        return normalizedImsi;
    }


    public String getNormalizedMsisdn() {
        return getNormalizedMsisdn(
                MSISDN_LENGTH_WITHOUT_COUNTRY_CODE);
    }

    public String getOperatorCodeForSlot(int slotNumber) {
        if (!new PermissionUtil().hasPermission(context, READ_PHONE_STATE)) {
            Timber.e(READ_PHONE_STATE);
            return null;
        }
        return simInformation.getOperatorCode(slotNumber);
    }

    /**
     * Returns the SIM operator code from getSimOperator (MCC followed by MNC digits), not a
     * display name; it is null unless the SIM is ready.
     */
    public String getOperatorName() {
        return isSimInReadyState() ? this.telephonyManager.getSimOperator() : null;
    }

    public String getOperatorNameForSlot(int slotNumber) {
        if (!new PermissionUtil().hasPermission(context, READ_PHONE_STATE)) {
            Timber.e(READ_PHONE_STATE);
            return null;
        }
        return simInformation.getOperatorName(slotNumber);
    }

    /**
     * Each call builds a new ThreadExecutor and callback pair, so results arrive on that
     * executor's looper thread. A NullPointerException while making the request is logged and
     * answered with an empty list, so the caller still receives one onCellInfoChanged.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void getRequestUpdateCellInfo(IUpdateCellInfo updateCellInfo) {
        try {
            ThreadExecutor threadExecutor = new ThreadExecutor(updateCellInfo);
            TmoCellInfoCallback tmoCellInfoCallback =
                    new TmoCellInfoCallback(updateCellInfo, threadExecutor);
            telephonyManager.requestCellInfoUpdate(threadExecutor, tmoCellInfoCallback);
        } catch (NullPointerException e) {
            Timber.e(e);
            updateCellInfo.onCellInfoChanged(new ArrayList<>());
        }
    }

    public String getSerialNumberForSlot(int slotNumber) {
        if (!new PermissionUtil().hasPermission(context, READ_PHONE_STATE)) {
            Timber.e(READ_PHONE_STATE);
            return null;
        }
        return simInformation.getSerialNumber(slotNumber);
    }

    /**
     * The synchronous platform read is tried first; the asynchronous callable is used only when it
     * yields null, for example when permissions are missing or the device is not Oreo.
     */
    public ServiceState getServiceState() {
        ServiceState serviceState = getServiceStateSync(this.context);

        if (serviceState == null) {
            serviceState = getServiceStateAsync(this.context);
        }
        return serviceState;
    }

    /**
     * Returns null when no ServiceState is available or its state is not one of the four listed
     * constants.
     */
    public String getServiceStateType() {
        String serviceStateType = null;
        ServiceState serviceState = getServiceState();
        if (serviceState != null) {
            int serviceStateTypeId = serviceState.getState();

            switch (serviceStateTypeId) {
                case ServiceState.STATE_IN_SERVICE:
                    serviceStateType = "STATE_IN_SERVICE";
                    break;
                case ServiceState.STATE_OUT_OF_SERVICE:
                    serviceStateType = "STATE_OUT_OF_SERVICE";
                    break;
                case ServiceState.STATE_EMERGENCY_ONLY:
                    serviceStateType = "STATE_EMERGENCY_ONLY";
                    break;
                case ServiceState.STATE_POWER_OFF:
                    serviceStateType = "STATE_POWER_OFF";
                    break;
                default:
                    serviceStateType = null;
            }
        }
        return serviceStateType;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public SignalStrength getSignalStrength() {
        return this.telephonyManager.getSignalStrength();
    }

    /**
     * Uppercases the SIM country ISO, so "us" becomes "US"; returns null unless the SIM is ready.
     */
    public String getSimCountry() {
        return isSimInReadyState() ? this.telephonyManager.getSimCountryIso().toUpperCase() : null;
    }

    public String getSimCountryIso() {
        return this.telephonyManager.getSimCountryIso();
    }

    @SuppressLint("NewApi")
    public Bitmap getSimIcon(int slotIndex) {
        if (!new PermissionUtil().hasPermission(context, READ_PHONE_STATE)) {
            Timber.e(READ_PHONE_STATE);
            return null;
        }
        return simInformation.getIcon(slotIndex);
    }

    public String getSimOperator() {
        return telephonyManager.getSimOperator();
    }

    /**
     * Registers the SIM state receiver on every call before reading its state. This receiver is
     * the source for isSimInReadyState, isSimInUnknownState, isSimPhysicallyPresent and the base
     * strategy's slot 0 state.
     */
    public int getSimState() {
        simStateReceiver.register();
        return simStateReceiver.getSimState();
    }

    /**
     * The state comes from the slot strategy; a value that getSimStateName does not list becomes
     * null.
     */
    public String getSimStateForSlot(int slot) {
        int simState = simInformation.getState(slot);
        return getSimStateName(simState);
    }

    /**
     * Only the SubscriptionManager strategy can supply a subscription id; with the base strategy
     * the result is always null.
     */
    public String getSubscriptionIdForSlot(int slotNumber) {
        if (!new PermissionUtil().hasPermission(context, READ_PHONE_STATE)) {
            Timber.e(READ_PHONE_STATE);
            return null;
        }
        return simInformation instanceof SimInformationLollipop
                ? ((SimInformationLollipop) simInformation).getSubscriptionId(slotNumber) : null;
    }

    /**
     * Reports the maximum number of subscriptions the device supports, not how many SIMs are
     * inserted, so a dual-slot phone with one SIM still returns true.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public boolean isDualSIM() {
        SubscriptionManager subscriptionManager;

        subscriptionManager = SubscriptionManager.from(context);

        return subscriptionManager != null
                && subscriptionManager.getActiveSubscriptionInfoCountMax() > 1;
    }

    /**
     * Returns whether roaming is turned for data
     *
     * @return data roaming status
     */
    public boolean isInDataRoaming() {
        // getActiveNetworkInfo can return null when no network is active; the overload below
        // treats that as not roaming on pre-Q devices.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return isInDataRoaming(activeNetworkInfo);
    }

    /**
     * Returns GSM roaming status
     *
     * @return GSM roaming status
     */
    public boolean isInGsmRoaming() {

        // When roaming checks are disabled, this returns false without querying the platform.
        if (configuration.isRoamingCheckingDisabled()) {
            Timber.d("Roaming checking disabled");
            return false;
        }

        if (telephonyManager.isNetworkRoaming()) {
            Timber.i("GSM roaming turned on");
            return true;
        } else {
            Timber.i("GSM roaming turned off");
            return false;
        }
    }

    public boolean isNetworkRoaming() {
        return this.telephonyManager.isNetworkRoaming();
    }

    public boolean isSimInReadyState() {
        return getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public boolean isSimInUnknownState() {
        int simState = getSimState();
        return simState == TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /**
     * Emulation makes this true even with no ready SIM, so callers can proceed under mocked
     * identities.
     */
    public boolean isSimInstalled() {
        return isSimInReadyState() || configuration.isDeviceEmulationEnabled();
    }

    /**
     * @return whether the SIM state is anything other than absent
     */
    public boolean isSimPhysicallyPresent() {
        int simState = getSimState();
        return simState != TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * The testing flag forces true before any SIM check. Otherwise the SIM must be ready, and the
     * operator string must be longer than 3 characters so that an MNC remains. "310260" splits
     * into MCC 310 and MNC 260, which is in the list, so the result is true. "31026" gives MNC 26,
     * which is not in the list, so the result is false.
     */
    public boolean isTMobileSim() {
        if (configuration.isTestingEnabled()) {
            return true;
        }
        if (!isSimInReadyState()) {
            return false;
        }

        String simOperatorMccMnc = this.telephonyManager.getSimOperator();

        if (TextUtils.isEmpty(simOperatorMccMnc) || simOperatorMccMnc.length() <= MCC_LENGTH) {
            return false;
        }

        try {
            int mcc = Integer.parseInt(simOperatorMccMnc.substring(0, MCC_LENGTH));
            int mnc = Integer.parseInt(simOperatorMccMnc.substring(MCC_LENGTH));
            // contains relies on MccMnc.equals, so a match needs the same numeric pair and does
            // not depend on object identity.
            return Arrays.asList(STANDARD_MCC_MNC_PATTERNS).contains(new MccMnc(mcc, mnc));

        } catch (Exception e) {
            // can be NumberFormatException with wrong mcc/mnc format or
            // OutOfBoundException with making substring buf of mcc/mnc from simOperator.
            // Propagate false means not in tmobile if operator mcc/mnc not in correct format.
            return false;
        }
    }

    /**
     * Roaming always blocks traffic. Without roaming, only an active call on EDGE blocks it: an
     * off-hook call on EDGE gives false, while the same call on LTE gives true.
     */
    public boolean isTrafficAllowed() {
        int callState = getCallState();
        int networkType = getNetworkType();
        return !isInGsmRoaming()
                && (callState == TelephonyManager.CALL_STATE_IDLE
                || networkType != TelephonyManager.NETWORK_TYPE_EDGE);
    }

    public void listen(PhoneStateListener listener, int events) {
        this.telephonyManager.listen(listener, events);
    }

    /**
     * Requires MODIFY_PHONE_STATE. Oreo devices call the platform setter directly, and older ones
     * go through the reflection helper. A true result only means the call ran without a reflection
     * error; it does not confirm that data state changed.
     */
    @SuppressWarnings("deprecation")
    public boolean setDataEnabled(boolean enabled) {
        if (!new PermissionUtil().hasPermission(context, Manifest.permission.MODIFY_PHONE_STATE)) {
            Timber.w("missing permission %s", Manifest.permission.MODIFY_PHONE_STATE);
            return false;
        }
        if (telephonyManager == null) {
            Timber.e("There is no telephonyManager available");
            return false;
        }
        if (DeviceUtils.isOreoDevice()) {
            telephonyManager.setDataEnabled(enabled);
            return true;
        }
        try {
            TmoMobileDataReflection.setMobileDataOnTelephonyManager(enabled, telephonyManager);
            return true;
        } catch (NoSuchMethodException | IllegalAccessException e) {
            Timber.e(e);
            return false;
        }
    }

    /** @see TelephonyManager#setLine1NumberForDisplay(String, String) */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void setLine1NumberForDisplay(String alphaTag, String number) {
        this.telephonyManager.setLine1NumberForDisplay(alphaTag, number);
    }

    /**
     * Returns whether roaming is turned for data checking passed NetworkInfo
     *
     * @param networkInfo NetworkInfo of connected network
     * @return data roaming status
     */
    public boolean isInDataRoaming(NetworkInfo networkInfo) {

        if (configuration.isRoamingCheckingDisabled()) {
            Timber.d("Roaming checking disabled");
            return false;
        }
        if (DeviceUtils.isQDevice()) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                return false;
            }
            return !networkCapabilities
                    .hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        } else {
            if (networkInfo != null && networkInfo.isRoaming()) {
                Timber.i("Data roaming turned on");
                return true;
            } else {
                Timber.i("Data roaming turned off");
                return false;
            }
        }
    }

    /**
     * Immutable numeric MCC/MNC pair used for list lookups. hashCode sums the two parts, which
     * stays consistent with equals: (310, 260) hashes to 570, and pairs that collide, such as
     * (260, 310), are still told apart by equals.
     */
    public static class MccMnc {

        private final int mcc;
        private final int mnc;

        public MccMnc(int mcc, int mnc) {
            this.mcc = mcc;
            this.mnc = mnc;
        }

        @Override
        public boolean equals(Object o) {
            return (o instanceof MccMnc) && ((MccMnc) o).mcc == mcc && ((MccMnc) o).mnc == mnc;
        }

        @Override
        public int hashCode() {
            return mcc + mnc;
        }
    }

    /**
     * Collects SIM information per slot through {@link SubscriptionManager}.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public class SimInformationLollipop extends SimInformation {

        /**
         * This initializer reads the outer context, so the object must be created after injection;
         * the outer constructor ensures this by injecting first.
         */
        private final SubscriptionManager subscriptionManager =
                SubscriptionManager.from(SharedTelephonyManager.this.context);

        public SimInformationLollipop() {
            super();
        }

        @Override
        public String getCountryIso(int slot) {
            @SuppressLint("MissingPermission")
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info != null ? info.getCountryIso() : null;
        }

        @SuppressLint("NewApi")
        @Override
        public Bitmap getIcon(int slot) {
            @SuppressLint("MissingPermission")
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info != null ? info.createIconBitmap(SharedTelephonyManager.this.context) : null;
        }

        /**
         * Calls getDeviceId(int) by reflection with the slot index; any lookup or invoke failure
         * yields an empty string.
         */
        @Override
        public String getImei(int slot) {
            return invokeTelephonyManagerMethod("getDeviceId", slot);
        }

        /**
         * The IMSI is requested by subscription id, not by slot index. A slot with no active
         * subscription returns an empty string rather than null.
         */
        @Override
        public String getImsi(int slot) {
            @SuppressLint("MissingPermission")
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info != null
                    ? invokeTelephonyManagerMethod("getSubscriberId", info.getSubscriptionId()) : "";
        }

        @Override
        public String getMsisdn(int slot) {
            @SuppressLint("MissingPermission")
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            // The subscription's number is reduced to digits with the same PATTERN used by the
            // slot 0 path.
            return info != null ? info.getNumber().replaceAll(PATTERN, "") : null;
        }

        @Override
        public String getOperatorCode(int slot) {
            @SuppressLint("MissingPermission")
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            // Zero-pads the MCC to 3 digits and the MNC to 2: MCC 310 with MNC 260 gives "310260",
            // MNC 26 gives "31026", and MCC 1 with MNC 1 gives "00101".
            return info != null ? String.format(Locale.getDefault(), "%03d%02d", info.getMcc(),
                    info.getMnc()) : null;
        }

        @Override
        public String getOperatorName(int slot) {
            @SuppressLint("MissingPermission")
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info != null ? info.getCarrierName().toString() : null;
        }

        @Override
        public String getSerialNumber(int slot) {
            @SuppressLint("MissingPermission")
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info != null ? info.getIccId() : null;
        }

        /**
         * Parses the string returned by getSimState(int), invoked by reflection, back into the
         * platform state constant.
         */
        @Override
        public int getState(int slot) {
            return Integer.parseInt(invokeTelephonyManagerMethod("getSimState", slot));
        }

        public String getSubscriptionId(int slot) {
            @SuppressLint("MissingPermission")
            SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info != null ? Integer.toString(info.getSubscriptionId()) : null;
        }

    }

    /**
     * Forwards the delivered list to the listener and then clears and quits the executor's looper,
     * so each request's thread ends after one delivery. onError reports an empty list through
     * onCellInfo.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public class TmoCellInfoCallback extends TelephonyManager.CellInfoCallback {
        public IUpdateCellInfo updateCellInfo;
        public ThreadExecutor executor;

        public TmoCellInfoCallback(IUpdateCellInfo updateCellInfo, ThreadExecutor threadExecutor) {
            this.updateCellInfo = updateCellInfo;
            this.executor = threadExecutor;
        }

        @Override
        public void onCellInfo(@NonNull List<CellInfo> cellInfo) {
            if (updateCellInfo != null) {
                updateCellInfo.onCellInfoChanged(cellInfo);
            }

            // handler is private in ThreadExecutor but reachable here, because both are inner
            // classes of the same outer class.
            if (executor.handler != null && executor.handler.getLooper() != null) {
                executor.handler.removeCallbacksAndMessages(null);
                executor.handler.getLooper().quit();
            }
        }

        @Override
        public void onError(int errorCode, @Nullable Throwable detail) {
            Timber.e("TmoCellInfoCallback error %d", errorCode);
            onCellInfo(new ArrayList<>());
            if (executor.handler != null && executor.handler.getLooper() != null) {
                executor.handler.removeCallbacksAndMessages(null);
                executor.handler.getLooper().quit();
            }
        }
    }

    /**
     * Runs platform callbacks on a looper obtained from ThreadUtils under the name
     * "CellInfoUpdate"; runnables are posted to its handler and run in order on that thread.
     */
    public class ThreadExecutor implements Executor {

        private final Handler handler;
        public Looper looper;
        public IUpdateCellInfo updateCellInfo;

        public ThreadExecutor(IUpdateCellInfo updateCellInfo) {
            looper = ThreadUtils.getHandlerWithHandlerThreadLooper("CellInfoUpdate").getLooper();
            handler = new Handler(looper);
            this.updateCellInfo = updateCellInfo;
        }

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
            // Re-installed on each execute. If a posted runnable throws, the listener gets an
            // empty list and quitSafely lets messages that are already due finish before the
            // looper stops.
            handler.getLooper().getThread().setUncaughtExceptionHandler(
                    new Thread.UncaughtExceptionHandler() {
                        @Override
                        public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                            Timber.e(" Uncaught Exception error %s on thread %s", e.getLocalizedMessage(),
                                    t
                                            .toString());
                            if (updateCellInfo != null) {
                                updateCellInfo.onCellInfoChanged(new ArrayList<>());
                            }

                            handler.getLooper().quitSafely();

                        }
                    });
        }
    }

    /**
     * Collects SIM information for the primary slot only; other slots log a warning.
     */
    public class SimInformation implements SimInfoCollector {

        private SimInformation() {
        }

        @Override
        public String getCountryIso(int slot) {
            // Only slot 0 maps to the TelephonyManager default subscription; every other slot logs
            // a warning and returns null.
            if (slot == 0) {
                return telephonyManager.getSimCountryIso();
            }
            unsupported("Country ISO");
            return null;
        }

        @SuppressLint("MissingPermission")
        @Override
        public String getImei(int slot) {
            if (slot == 0) {
                // Slot 0 uses the same DeviceUtils path as the outer getDeviceId.
                return DeviceUtils.getDeviceId(context, telephonyManager);
            }
            unsupported("IMEI");
            return null;
        }

        @SuppressLint("MissingPermission")
        @Override
        public String getImsi(int slot) {
            if (slot == 0) {
                return telephonyManager.getSubscriberId();
            }
            unsupported("IMSI");
            return null;
        }

        @SuppressLint("MissingPermission")
        public String getMsisdn(int slot) {
            if (slot == 0) {
                String line1Number = telephonyManager.getLine1Number();
                // A null line number stays null rather than becoming an empty string.
                return line1Number != null ? line1Number.replaceAll(PATTERN, "") : null;
            }
            unsupported("MSISDN");
            return null;
        }

        @Override
        public String getOperatorCode(int slot) {
            // The state check runs first. For slot 1, getState logs the "SIM State" warning and
            // returns UNKNOWN, so this method returns null without logging a second warning.
            if (getState(slot) != TelephonyManager.SIM_STATE_READY) {
                return null;
            }
            if (slot == 0) {
                return telephonyManager.getSimOperator();
            }
            unsupported("Operator Code");
            return null;
        }

        @Override
        public String getOperatorName(int slot) {
            if (getState(slot) != TelephonyManager.SIM_STATE_READY) {
                return null;
            }
            if (slot == 0) {
                return telephonyManager.getSimOperatorName();
            }
            unsupported("Operator Name");
            return null;
        }

        @Override
        public String getSerialNumber(int slot) {
            // Without READ_PHONE_STATE, even slot 0 logs the unsupported warning.
            if (slot == 0 && ContextCompat.checkSelfPermission(context, READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                return telephonyManager.getSimSerialNumber();
            }
            unsupported("Serial Number");
            return null;
        }

        @Override
        public int getState(int slot) {
            // Slot 0 reuses the outer receiver-based getSimState; other slots report
            // SIM_STATE_UNKNOWN.
            if (slot == 0) {
                return getSimState();
            }
            unsupported("SIM State");
            return TelephonyManager.SIM_STATE_UNKNOWN;
        }

        /**
         * Looks up a public method taking a single int on the manager's runtime class and invokes
         * it with slot. A null result, a missing method or any thrown exception leaves the
         * empty-string default.
         */
        public String invokeTelephonyManagerMethod(String methodName, int slot) {
            String result = "";
            try {
                Method method =
                        Class.forName(telephonyManager.getClass().getName()).getMethod(methodName,
                                int.class);
                Object[] parameters = new Object[]{slot};
                Object field = method.invoke(telephonyManager, parameters);
                if (field != null) {
                    result = field.toString();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            return result;
        }

        @SuppressLint("NewApi")
        @Override
        public Bitmap getIcon(int slotIndex) {
            // The base strategy has no per-slot icon source, so every slot returns null.
            return null;
        }

        private void unsupported(String method) {
            // Produces warnings such as "IMEI: Unsupported for second SIM".
            Timber.w(String.format("%1$s: Unsupported for second SIM", method));
        }

    }

    /**
     * Source-only marker on getNetworkType's int return. It lists no allowed values, so nothing is
     * checked at compile time or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
    }

}
