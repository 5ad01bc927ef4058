/*
 * Reduces a platform SignalStrength to one dBm value and a level from 0 to 4. getDbm and getLevel
 * first try SignalStrength methods of the same names through reflection, which is gated by
 * READ_PHONE_STATE. If the method is not declared on the object's class, or the dBm call yields
 * -1, they compute the value instead from GSM ASU, LTE readings or CDMA/EVDO readings using the
 * threshold tables below. setSignalStrength swaps the wrapped object, and the copy constructor
 * shares the same context and SignalStrength reference.
 */
package com.valsaro.diagnostics.issueassist.base.telephony;

import android.Manifest;
import android.content.Context;
import android.telephony.SignalStrength;

import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.reflection.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.Locale;

import timber.log.Timber;

/**
 * SignalStrengthAdapter provides common signal strength interpretation across different versions of Android.
 */
public class SignalStrengthAdapter {


    public static final int SIGNAL_STRENGTH_NONE_OR_UNKNOWN = 0;
    public static final int SIGNAL_STRENGTH_POOR = 1;
    public static final int SIGNAL_STRENGTH_MODERATE = 2;
    public static final int SIGNAL_STRENGTH_GOOD = 3;
    public static final int SIGNAL_STRENGTH_GREAT = 4;
    public static final int SIGNAL_STRENGTH_UNKNOWN_BUT_AVAILABLE = 99;

    /**
     * In getGsmLevel an ASU of 0, 1 or 2 counts as no signal.
     */
    private static final int NONE_LEVEL_THRESHOLD = 2;

    private static final int GSM_GOOD_LEVEL_THRESHOLD = 8;
    private static final int GSM_GREAT_LEVEL_THRESHOLD = 12;
    private static final int GSM_MODERATE_LEVEL_THRESHOLD = 5;

    private static final int CDMA_DBM_POOR_LEVEL_THRESHOLD = -100;
    private static final int CDMA_DBM_MODERATE_LEVEL_THRESHOLD = -95;
    private static final int CDMA_DBM_GOOD_LEVEL_THRESHOLD = -85;
    private static final int CDMA_DBM_GREAT_LEVEL_THRESHOLD = -75;

    private static final int CDMA_ECIO_POOR_LEVEL_THRESHOLD = -150;
    private static final int CDMA_ECIO_MODERATE_LEVEL_THRESHOLD = -130;
    private static final int CDMA_ECIO_GOOD_LEVEL_THRESHOLD = -110;
    private static final int CDMA_ECIO_GREAT_LEVEL_THRESHOLD = -90;

    private static final int EVDO_DBM_POOR_LEVEL_THRESHOLD = -105;
    private static final int EVDO_DBM_MODERATE_LEVEL_THRESHOLD = -90;
    private static final int EVDO_DBM_GOOD_LEVEL_THRESHOLD = -75;
    private static final int EVDO_DBM_GREAT_LEVEL_THRESHOLD = -65;

    private static final int EVDO_SNR_POOR_LEVEL_THRESHOLD = 1;
    private static final int EVDO_SNR_MODERATE_LEVEL_THRESHOLD = 3;
    private static final int EVDO_SNR_GOOD_LEVEL_THRESHOLD = 5;
    private static final int EVDO_SNR_GREAT_LEVEL_THRESHOLD = 7;

    /**
     * Integer.MAX_VALUE marks an invalid reading, both from the hidden getDbm and as the default
     * for the getLteDbm lookup.
     */
    private static final int INVALID_LTE_DBM = Integer.MAX_VALUE;

    private static final int UNKNOWN_ASU = 99;
    /**
     * A reading of -120 dBm counts as no signal for both CDMA and EVDO.
     */
    private static final int NO_SIGNAL_CDMA_EVDO_DBM = -120;
    /**
     * GSM dBm is -113 + 2 × ASU; for example ASU 10 gives -93 dBm.
     */
    private static final int GSM_ASU_TO_DBM_SHIFT = -113;

    private static final String METHOD_GET_DBM = "getDbm";
    private static final String METHOD_GET_LEVEL = "getLevel";
    private static final String METHOD_GET_LTE_DBM = "getLteDbm";
    private static final String METHOD_GET_LTE_LEVEL = "getLteLevel";

    private SignalStrength signalStrength;
    private final Context context;

    public SignalStrengthAdapter(Context context, SignalStrength signalStrength) {
        this.context = context;
        this.signalStrength = signalStrength;
    }

    /**
     * Uses EVDO when it has a signal and CDMA either has none or is at least as strong, so with
     * both present the weaker one is taken; otherwise CDMA is used. For example, CDMA -80 and EVDO
     * -90 give -90. CDMA -90 and EVDO -80 give -90. When both are -120 the result is -1.
     */
    private int getCdmaEvdoDbm() {
        int cdmaDbm = signalStrength.getCdmaDbm();
        int evdoDbm = signalStrength.getEvdoDbm();
        int cdmaEvdoDbm;

        if (evdoDbm != NO_SIGNAL_CDMA_EVDO_DBM && (cdmaDbm == NO_SIGNAL_CDMA_EVDO_DBM || cdmaDbm >= evdoDbm))
            cdmaEvdoDbm = evdoDbm;
        else
            cdmaEvdoDbm = cdmaDbm;

        return cdmaEvdoDbm == NO_SIGNAL_CDMA_EVDO_DBM ? -1 : cdmaEvdoDbm;
    }

    /**
     * Get signal level as an CDMA value between 0 and 4
     */
    private int getCdmaEvdoLevel() {
        int cdmaLevel = getCdmaLevel();
        Timber.d("Retrieved cdmaLevel %s & %s", Locale.getDefault(), cdmaLevel);
        int evdoLevel = getEvdoLevel();
        Timber.d("Retrieved evdoLevel %s & %s", Locale.getDefault(), evdoLevel);
        int cdmaEvdoLevel;
        // A level of 0 on either side counts as unknown, so when both are 0 the result is 0.
        if (evdoLevel == SIGNAL_STRENGTH_NONE_OR_UNKNOWN) {
            // We don't know evdo, use cdma
            cdmaEvdoLevel = cdmaLevel;
        } else if (cdmaLevel == SIGNAL_STRENGTH_NONE_OR_UNKNOWN) {
            // We don't know cdma, use evdo
            cdmaEvdoLevel = evdoLevel;
        } else {
            // We know both, use the lowest level
            cdmaEvdoLevel = cdmaLevel < evdoLevel ? cdmaLevel : evdoLevel;
        }

        Timber.d("getCdmaEvdoLevel - returning %s & %s", Locale.getDefault(), cdmaEvdoLevel);

        return cdmaEvdoLevel;
    }

    /**
     * Get signal level as a CDMA level
     */
    private int getCdmaLevel() {
        int cdmaDbm = signalStrength.getCdmaDbm();
        int cdmaEcio = signalStrength.getCdmaEcio();
        int levelDbm;
        int levelEcio;

        // Each scale is checked from the strongest threshold down. For example, a CDMA reading of
        // -80 dBm fails -75 but passes -85, giving GOOD.
        if (cdmaDbm >= CDMA_DBM_GREAT_LEVEL_THRESHOLD) {
            levelDbm = SIGNAL_STRENGTH_GREAT;
        } else if (cdmaDbm >= CDMA_DBM_GOOD_LEVEL_THRESHOLD) {
            levelDbm = SIGNAL_STRENGTH_GOOD;
        } else if (cdmaDbm >= CDMA_DBM_MODERATE_LEVEL_THRESHOLD) {
            levelDbm = SIGNAL_STRENGTH_MODERATE;
        } else if (cdmaDbm >= CDMA_DBM_POOR_LEVEL_THRESHOLD) {
            levelDbm = SIGNAL_STRENGTH_POOR;
        } else {
            levelDbm = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        }

        // Ec/Io are in dB*10
        if (cdmaEcio >= CDMA_ECIO_GREAT_LEVEL_THRESHOLD) {
            levelEcio = SIGNAL_STRENGTH_GREAT;
        } else if (cdmaEcio >= CDMA_ECIO_GOOD_LEVEL_THRESHOLD) {
            levelEcio = SIGNAL_STRENGTH_GOOD;
        } else if (cdmaEcio >= CDMA_ECIO_MODERATE_LEVEL_THRESHOLD) {
            levelEcio = SIGNAL_STRENGTH_MODERATE;
        } else if (cdmaEcio >= CDMA_ECIO_POOR_LEVEL_THRESHOLD) {
            levelEcio = SIGNAL_STRENGTH_POOR;
        } else {
            levelEcio = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        }

        // Returns the lower of the two levels. For example, -80 dBm (GOOD) with Ec/Io -140 (POOR)
        // gives POOR.
        return levelDbm < levelEcio ? levelDbm : levelEcio;
    }

    /**
     * Get signal level as an Evdo level
     */
    private int getEvdoLevel() {

        int evdoDbm = signalStrength.getEvdoDbm();
        int evdoSnr = signalStrength.getEvdoSnr();
        int levelEvdoDbm;
        int levelEvdoSnr;

        if (evdoDbm >= EVDO_DBM_GREAT_LEVEL_THRESHOLD) {
            levelEvdoDbm = SIGNAL_STRENGTH_GREAT;
        } else if (evdoDbm >= EVDO_DBM_GOOD_LEVEL_THRESHOLD) {
            levelEvdoDbm = SIGNAL_STRENGTH_GOOD;
        } else if (evdoDbm >= EVDO_DBM_MODERATE_LEVEL_THRESHOLD) {
            levelEvdoDbm = SIGNAL_STRENGTH_MODERATE;
        } else if (evdoDbm >= EVDO_DBM_POOR_LEVEL_THRESHOLD) {
            levelEvdoDbm = SIGNAL_STRENGTH_POOR;
        } else {
            levelEvdoDbm = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        }

        if (evdoSnr >= EVDO_SNR_GREAT_LEVEL_THRESHOLD) {
            levelEvdoSnr = SIGNAL_STRENGTH_GREAT;
        } else if (evdoSnr >= EVDO_SNR_GOOD_LEVEL_THRESHOLD) {
            levelEvdoSnr = SIGNAL_STRENGTH_GOOD;
        } else if (evdoSnr >= EVDO_SNR_MODERATE_LEVEL_THRESHOLD) {
            levelEvdoSnr = SIGNAL_STRENGTH_MODERATE;
        } else if (evdoSnr >= EVDO_SNR_POOR_LEVEL_THRESHOLD) {
            levelEvdoSnr = SIGNAL_STRENGTH_POOR;
        } else {
            levelEvdoSnr = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        }

        // Again the lower level wins. For example, EVDO -70 dBm is GOOD (at least -75, below -65)
        // and SNR 4 is MODERATE (at least 3, below 5), so the result is MODERATE.
        return (levelEvdoDbm < levelEvdoSnr ? levelEvdoDbm : levelEvdoSnr);
    }

    private int getGsmDbm() {
        int gsmDbm;
        int asu = signalStrength.getGsmSignalStrength();

        // Mapping 99 to -1 makes the result -1 instead of -113 + 198 = 85.
        if (asu == UNKNOWN_ASU)
            asu = -1;

        gsmDbm = asu != -1 ? GSM_ASU_TO_DBM_SHIFT + (2 * asu) : -1;
        return gsmDbm;
    }

    private int getGsmLevel() {
        int level;
        final int asu = signalStrength.getGsmSignalStrength();
        Timber.d("Retrieved asu %s & %s", Locale.getDefault(), asu);

        // ASU ranges from 0 to 31 - TS 27.007 Sec 8.5 treat 0 as -113dBm
        // and asu = 1 as -111dBm treat 99 as NaN
        if (asu <= NONE_LEVEL_THRESHOLD || asu == UNKNOWN_ASU) {
            level = SIGNAL_STRENGTH_NONE_OR_UNKNOWN;
        } else if (asu >= GSM_GREAT_LEVEL_THRESHOLD) {
            level = SIGNAL_STRENGTH_GREAT;
        } else if (asu >= GSM_GOOD_LEVEL_THRESHOLD) {
            level = SIGNAL_STRENGTH_GOOD;
        } else if (asu >= GSM_MODERATE_LEVEL_THRESHOLD) {
            level = SIGNAL_STRENGTH_MODERATE;
        } else {
            level = SIGNAL_STRENGTH_POOR;
        }

        Timber.d("getGsmLevel - returning %s & %s", Locale.getDefault(), level);
        return level;
    }

    /**
     * Returns defaultValue when READ_PHONE_STATE is missing, when the lookup or call throws, or
     * when the method returns null. In that last case unboxing throws inside the try, is caught,
     * and result still holds the default.
     */
    private int getIntValue(String methodName, int defaultValue) {
        PermissionUtil permissionUtil = new PermissionUtil();
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (!permissionUtil.hasPermission(context, permission)) {
            Timber.w("missing permission %s", permission);
            return defaultValue;
        }
        int result = defaultValue;
        try {
            Method method = ReflectionUtils.findMethod(ReflectionUtils.findClassByObject(signalStrength), methodName);
            ReflectionUtils.setAccessible(method);
            result = (Integer) ReflectionUtils.invokeMethod(ReflectionUtils.findMethod(ReflectionUtils.findClassByObject(signalStrength), methodName), signalStrength);
        } catch (NoSuchMethodException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
        }
        return result;
    }

    private boolean isLteUnavailable() {
        int level = getIntValue(METHOD_GET_LTE_LEVEL, -1);
        // LTE counts as unavailable when getLteLevel can't be read (default -1) or reports 0.
        return (level == -1 || level == 0);
    }

    /**
     * getDeclaredMethod looks only at the runtime class itself and only for a no-argument method.
     * A method inherited from a superclass is therefore reported as missing, and the computed
     * fallback is used.
     */
    private boolean methodExists(String methodName) {

        try {
            ReflectionUtils.getAllDeclaredMethodsWithSameName(signalStrength.getClass(), methodName);
            signalStrength.getClass().getDeclaredMethod(methodName);
            return true;
        } catch (NoSuchMethodException e) {
            Timber.e(e);
            return false;
        }
    }

    public int getDbm() {
        // Integer.MAX_VALUE from the hidden getDbm returns -1 at once. Any other value except -1
        // is returned as is; -1 falls through to the checks below.
        if (methodExists(METHOD_GET_DBM)) {
            int dbm = getIntValue(METHOD_GET_DBM, -1);
            if (dbm == INVALID_LTE_DBM) {
                Timber.i("hidden getDbm returns INVALID_LTE_DBM, use UNKNOWN_SIGNAL_DBM");
                return -1;
            }
            if (dbm != -1) {
                return dbm;
            }
        }

        // On GSM, LTE is tried first: if its level is usable and getLteDbm returns a valid value,
        // that value is used, for example -95. Otherwise the ASU-derived GSM dBm is returned.
        if (signalStrength.isGsm()) {
            if (isLteUnavailable()) {
                return getGsmDbm();
            }
            int lteDbm = getIntValue(METHOD_GET_LTE_DBM, INVALID_LTE_DBM);
            return lteDbm == INVALID_LTE_DBM ? getGsmDbm() : lteDbm;
        }
        // Non-GSM readings take the CDMA/EVDO dBm, which is -1 when neither has a signal.
        return getCdmaEvdoDbm();

    }

    public int getLevel() {
        if (methodExists(METHOD_GET_LEVEL)) {
            // When the method is declared, its value is returned as is, including the default -1
            // when permission is missing or the call fails. No computed level is tried in that
            // case.
            return getIntValue(METHOD_GET_LEVEL, -1);
        }
        if (signalStrength.isGsm()) {
            return getGsmLevel();
        } else {
            return getCdmaEvdoLevel();
        }
    }

    /**
     * getDbm and getLevel need a non-null SignalStrength because they call getClass on it, so
     * callers check this getter first.
     */
    public SignalStrength getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(SignalStrength signalStrength) {
        this.signalStrength = signalStrength;
    }

    /**
     * The copy gets its own field, so a later setSignalStrength on one adapter does not change the
     * other, but both point to the same SignalStrength object until then.
     */
    public SignalStrengthAdapter(SignalStrengthAdapter signalStrengthAdapter) {
        this.context = signalStrengthAdapter.context;
        this.signalStrength = signalStrengthAdapter.signalStrength;
    }
}
