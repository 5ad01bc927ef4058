package com.valsaro.diagnostics.frameworks.tmocommons.system;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.LongSparseArray;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrOemSvData;
import com.valsaro.diagnostics.frameworks.tmocommons.CommonConfiguration;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.StringUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.issueassist.coverage3.model.CoverageOemSvData;
import com.valsaro.pr.androidcommon.device.Manufacturer;
import com.valsaro.pr.androidcommon.system.reflection.TmoCommonReflection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * This class keeps the software version string with timestamp and provide the software version for specified timestamp
 * Software versions are stored in an internal storage
 *
 */
@Singleton
public class SoftwareVersionUtil {

    /**
     * These fields are assigned directly by SoftwareVersionUtil_MembersInjector, so they must stay
     * accessible to it.
     */
    @Inject public SharedTelephonyManager sharedTelephonyManager;
    @Inject public Context context;
    @Inject public SoftwareVersionPreferences softwareVersionPreferences;

    /**
     * This cap applies to the whole packed string in formatSoftwareVersion, after each field has
     * been trimmed to its own limit.
     */
    private static final int MAX_SOFTWARE_VERSION_LENGTH = 60;
    private static final String SOFTWARE_VERSION_FORMAT = "%s:%s %s:%s %s:%s %s:%s %s:%s";
    private static final String SOFTWARE_VERSION_CURRENT_KEY   = "CURRENT";
    private static final String SOFTWARE_VERSION_UPDATE_KEY = "UPDATE"; // only checked when testing is enabled
    private static final long MAX_LIVE_OF_SV = 7 * DateUtils.DAY_IN_MILLIS; // 1 week
    /**
     * This is the prefix of stored history names. updateCache treats any name starting with it,
     * other than the CURRENT and UPDATE names, as a timestamp entry.
     */
    private static final String SOFTWARE_VERSION = "SOFTWARE_VERSION";

    private String cachedCurrentSoftwareVersionString;
    /**
     * Both are rebuilt from preferences by updateCache. The list is sorted newest first, so its
     * last element is the oldest entry.
     */
    private LongSparseArray<String> timestampToSoftwareVersion = new LongSparseArray<>();
    private List<Long> timestampsInDescendingOrder = new ArrayList<>();

    private Storage storage;

    @Inject
    public SoftwareVersionUtil() {
        // Injects through the shared component. The generated factory assigns the same fields
        // again after construction.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Removes stored software versions older than a week, except the one matching the given string.
     *
     * @param currentSoftwareVersionString software version string that must be kept
     * @param systemTimeProvider system time provider
     */
    private void clearOldSoftwareVersions(String currentSoftwareVersionString, SystemTimeProvider systemTimeProvider){

        // Refresh first so the list includes any entry just saved by updateCurrentSoftwareVersion,
        // and its last element is the oldest timestamp.
        updateCache();
        // we dont want to clear rightaway, check if we have sv older than one day from now.
        if (!timestampsInDescendingOrder.isEmpty() && timestampsInDescendingOrder.get(timestampsInDescendingOrder.size() - 1)
                <= systemTimeProvider.currentTimeMillis() - DateUtils.DAY_IN_MILLIS) {
            // Entries younger than a week are kept. An older entry is also kept when its stored
            // value equals currentSoftwareVersionString.
            for(Long time: timestampsInDescendingOrder){
                try {
                    // remove all the SV which are older than 1 week
                    if (time < systemTimeProvider.currentTimeMillis() - MAX_LIVE_OF_SV) {
                        if (!currentSoftwareVersionString.equals(softwareVersionPreferences.getString(time.toString(), ""))) {
                            softwareVersionPreferences.remove(time.toString());
                            Timber.d("Remove old SV: " + time);
                        }
                    }
                } catch (NumberFormatException ex) {
                    Timber.e(ex);
                }
            }
        }
    }

    /**
     * Builds the packed string from live sources. An empty or null telephony version becomes ""
     * before formatting.
     */
    private String getCurrentSoftwareVersionString() {
        String deviceSoftwareVersion = sharedTelephonyManager.getDeviceSoftwareVersion();
        if (TextUtils.isEmpty(deviceSoftwareVersion)) {
            deviceSoftwareVersion = "";
        }

        return formatSoftwareVersion(deviceSoftwareVersion, getCvValue(), Build.getRadioVersion(), Build.ID,
                Build.VERSION.RELEASE);
    }

    @SuppressWarnings("ConstantConditions")
    private String getCvValue() {
        // Only LG reflection is used for the CV.
        String cvString = "null";
        if (Manufacturer.isLg()) {
            cvString = TmoCommonReflection.getLgSwVersionString();
            cvString = TextUtils.isEmpty(cvString) ? "null" : cvString;
        }

        return cvString;
    }

    /**
     * Cache software version information and clear if there is previous version.
     * It skips updating (caching) software version information if testing mode in common configuration is enabled
     * and the update flag is turned off.
     */
    private void updateCurrentSoftwareVersion(SystemTimeProvider systemTimeProvider) {
        Timber.d("Allow SV update on startup: " +  storage.allowUpdate());
        // When updates are blocked, neither the cached string nor preferences change here, so
        // initialize relies on updateCache to fill the cache.
        if (storage.allowUpdate()) {
            cachedCurrentSoftwareVersionString = getCurrentSoftwareVersionString();

            // This is read before saving, so it holds the previous CURRENT value, and
            // clearOldSoftwareVersions keeps that version's old entries.
            String currentStringInternalMemory = softwareVersionPreferences.getString(SOFTWARE_VERSION_CURRENT_KEY, "");

            //If the fresh SV member is not same as previous, update SV
            if (!currentStringInternalMemory.equals(cachedCurrentSoftwareVersionString)) {
                getStorage().saveSoftwareVersion(cachedCurrentSoftwareVersionString, systemTimeProvider);
            }
            clearOldSoftwareVersions(currentStringInternalMemory, systemTimeProvider);
        }
    }

    public String extractSoftwareVersionElement(SoftwareVersion svElement) {
        // Requires initialize first, because storage is used directly and is null until then.
        String softwareVersionString = storage.getSoftwareVersionString();
        String[] svArray = softwareVersionString.split("\\s");
        String filter = svElement.name + ":";
        // Returns the first item containing "name:", with every occurrence of that label removed.
        // Returns "" when no item has it, e.g. a field cut off by the 60-character cap.
        for (String svItem : svArray) {
            if (svItem.contains(filter)) {
                return svItem.replace(filter, "");
            }
        }

        return "";
    }

    /**
     * Format software version  --- 3 SV, 54 RV, 20 CV, 7 B, 6 AV should not exceed 60 chars
     * Radio version is from system api
     * SV is from Telephony.
     *
     * @return formatted software version
     */
    public String formatSoftwareVersion(String softwareVersion,
                                        String customVersion,
                                        String radioVersion,
                                        String buildId,
                                        String androidVersion) {

        // Labels and separators take 18 characters ("sv:", "cv:", "rv:", "b:", "av:" and four
        // spaces). With every field at its limit the string is 18+3+20+54+7+6 = 108 long, and rv
        // starts at position 34.
        String softwareVersionString = String.format(SOFTWARE_VERSION_FORMAT,
                SoftwareVersion.SV.name, StringUtils.trimWithoutWhitespaces(softwareVersion, SoftwareVersion.SV.maxLength, false),
                SoftwareVersion.CV.name, StringUtils.trimWithoutWhitespaces(customVersion, SoftwareVersion.CV.maxLength, true),
                SoftwareVersion.RV.name, StringUtils.trimWithoutWhitespaces(radioVersion, SoftwareVersion.RV.maxLength, true),
                SoftwareVersion.B.name, StringUtils.trimWithoutWhitespaces(buildId, SoftwareVersion.B.maxLength, true),
                SoftwareVersion.AV.name, StringUtils.trimWithoutWhitespaces(androidVersion, SoftwareVersion.AV.maxLength, true));

        //Total allowed length should be 60 chars. Make sure of that..
        if (softwareVersionString.length() > MAX_SOFTWARE_VERSION_LENGTH) {
            // Cutting from the end drops av first, then b, then the tail of rv. In the
            // 108-character case, rv keeps 26 characters and b and av are lost.
            softwareVersionString = softwareVersionString.substring(0, MAX_SOFTWARE_VERSION_LENGTH);
        }

        return softwareVersionString;
    }

    /**
     * format CoverageOemSvData using system information
     *
     * @return CoverageOemSvData
     */
    public CoverageOemSvData getOemSvData() {
        CoverageOemSvData coverageOemSvData = new CoverageOemSvData();
        coverageOemSvData.setAndroidVersion(StringUtils.trimWithoutWhitespaces(Build.VERSION.RELEASE,
                CoverageSoftwareVersion.AV.maxLength, true));
        coverageOemSvData.setBuildName(StringUtils.trimWithoutWhitespaces(Build.ID, CoverageSoftwareVersion.B.maxLength,
                true));
        // "null" in any letter case means no custom version, which is sent as Java null rather
        // than the marker text.
        if (getCvValue().equalsIgnoreCase("null")) {
            coverageOemSvData.setCustomVersion(null);
        } else {
            coverageOemSvData.setCustomVersion(StringUtils.trimWithoutWhitespaces(getCvValue(),
                    CoverageSoftwareVersion.CV.maxLength,
                    true));
        }
        coverageOemSvData.setRadioVersion(StringUtils.trimWithoutWhitespaces(Build.getRadioVersion(),
                CoverageSoftwareVersion.RV.maxLength, true));
        coverageOemSvData.setSv(StringUtils.trimWithoutWhitespaces(sharedTelephonyManager.getDeviceSoftwareVersion(),
                CoverageSoftwareVersion.SV.maxLength, false));
        return coverageOemSvData;

    }

    /**
     * Unlike getOemSvData, this uses the shorter SoftwareVersion limits and keeps the "null"
     * marker as the custom version text.
     */
    public NrOemSvData getOemSvSoftwareObject(long timeInMilliSec) {
        NrOemSvData nrOemSvData = new NrOemSvData(timeInMilliSec);
        nrOemSvData.setSV(StringUtils.trimWithoutWhitespaces(sharedTelephonyManager.getDeviceSoftwareVersion(),
                SoftwareVersion.SV.maxLength, false));
        nrOemSvData.setAndroidVersion(StringUtils.trimWithoutWhitespaces(Build.VERSION.RELEASE,
                SoftwareVersion.AV.maxLength, true));
        nrOemSvData.setBuildName(StringUtils.trimWithoutWhitespaces(Build.ID, SoftwareVersion.B.maxLength, true));
        nrOemSvData.setCustomVersion(StringUtils.trimWithoutWhitespaces(getCvValue(), SoftwareVersion.CV.maxLength, true));
        nrOemSvData.setRadioVersion(StringUtils.trimWithoutWhitespaces(Build.getRadioVersion(), SoftwareVersion.RV.maxLength, true));
        return nrOemSvData;
    }


    /**
     * Returns software string for a given time stamp.
     * For a given timestamp t1, returned software string is from the latest stored t with (t <= t1).
     *
     * @param timeStamp timestamp to look up
     * @return specified timestamp's software version
     */
    public synchronized String getSoftwareVersionForTimestamp(long timeStamp) {
        // take the most closest SV for given timestamp
        for (long key: timestampsInDescendingOrder) {
            // The list is newest first, so the first key not after timeStamp is the latest entry
            // at or before it. With keys 300, 200, 100, a timeStamp of 250 gives the version
            // stored at 200.
            if (timeStamp >= key) {
                String swVersionString = timestampToSoftwareVersion.get(key);
                return swVersionString;
            }
        }

        //return oldest software version for timestamps older than last stored timestamp.
        if (!timestampsInDescendingOrder.isEmpty()) {
            // This is reached only when timeStamp is earlier than every key, so the oldest entry
            // is returned. For example, 50 gives the version stored at 100.
            long olderTimestamp = timestampsInDescendingOrder.get(timestampsInDescendingOrder.size() - 1);
            if (timeStamp < olderTimestamp) {
                String swVersionString = timestampToSoftwareVersion.get(olderTimestamp);
                return swVersionString;
            }
        }

        //use the latest sw version.
        return storage.getSoftwareVersionString();
    }

    /**
     * Throws until initialize has created the storage.
     */
    public Storage getStorage() {
        if (storage == null) {
            throw new IllegalStateException("Storage is null. First use initialize method.");
        }

        return storage;
    }

    /**
     * Cached software versions.
     *
     * @param systemTimeProvider system times provider
     */
    public synchronized void initialize(SystemTimeProvider systemTimeProvider, CommonConfiguration commonConfiguration) {
        // Storage must exist before updateCurrentSoftwareVersion, which reads allowUpdate from it.
        storage = new Storage(commonConfiguration);
        updateCurrentSoftwareVersion(systemTimeProvider);
        // Rebuild again because clearOldSoftwareVersions removes entries after its own refresh,
        // which would leave the cache stale.
        updateCache();
    }

    public void updateCache() {
        //clear all stored values as first step and get a fresh list
        timestampToSoftwareVersion.clear();
        timestampsInDescendingOrder.clear();

        Map<String, ?> map = softwareVersionPreferences.getAll();
        for (String key: map.keySet()) {
            // The CURRENT and UPDATE keys share the prefix, so they are excluded by their full
            // stored names.
            if (key.startsWith(SOFTWARE_VERSION) && !key.equals(softwareVersionPreferences.prefsKey(SOFTWARE_VERSION_CURRENT_KEY)) &&
                    !key.equals(softwareVersionPreferences.prefsKey(SOFTWARE_VERSION_UPDATE_KEY))) {
                String timeWithCaps = key.replaceFirst(SOFTWARE_VERSION, "");
                // A key is the prefix, one separator character, then the millisecond timestamp.
                // Keys whose remainder does not parse as a long are skipped.
                String timeString = timeWithCaps.substring(1);
                Long timeStamp = Utils.NumberUtils.toLong(timeString, null);
                if (timeStamp == null) {
                    continue;
                }
                timestampToSoftwareVersion.put(timeStamp, map.get(key).toString());
                timestampsInDescendingOrder.add(timeStamp);
            }
        }
        Collections.sort(timestampsInDescendingOrder, Collections.reverseOrder());
        // Falls back to the freshly computed string when no CURRENT entry is stored yet.
        cachedCurrentSoftwareVersionString = softwareVersionPreferences.getString(SOFTWARE_VERSION_CURRENT_KEY,
                getCurrentSoftwareVersionString());

        Timber.d("Timestamp to sv map: " + timestampToSoftwareVersion);
        Timber.d("Timestamp in descending order: " + timestampsInDescendingOrder);
    }

    /* CoverageSoftwareVersion contains SV, RV, CV, B, and AV. Each one has the name and max length */
    public enum CoverageSoftwareVersion {
        /**
         * Per-field limits for CoverageOemSvData, each longer than the matching SoftwareVersion
         * limit.
         */
        SV("sv", 10),
        RV("rv", 80),
        B("b", 20),
        AV("av", 10),
        CV("cv", 30);
        private final String name;
        private final int maxLength;

        CoverageSoftwareVersion(String typeName, int length) {
            this.name = typeName;
            this.maxLength  =length;
        }
    }

    /* SoftwareVersion contains SV, RV, CV, B, and AV. Each one has the name and max length */
    public enum SoftwareVersion {
        /**
         * Limits for each field of the packed string and of NrOemSvData. Together with the labels
         * they exceed 60, so the overall cap still applies.
         */
        SV("sv", 3),
        RV("rv", 54),
        B("b", 7),
        AV("av", 6),
        CV("cv", 20)
        ;

        /**
         * name is the label written as "name:value" in the packed string and searched for by
         * extractSoftwareVersionElement.
         */
        private final String name;
        private final int maxLength;

        SoftwareVersion(String typeName, int length) {

            this.name = typeName;
            this.maxLength  =length;
        }

    }

    /**
     * This is an inner class, so it reads softwareVersionPreferences and the cached string of its
     * SoftwareVersionUtil. Its private constructor is only called by initialize.
     */
    public class Storage {
        private final CommonConfiguration commonConfiguration;

        private Storage(CommonConfiguration commonConfiguration){
            this.commonConfiguration = commonConfiguration;
        }

        public boolean allowUpdate() {
            // Updates are always allowed outside testing. In testing, the UPDATE flag decides, and
            // it defaults to true when unset.
            return !commonConfiguration.isTestingEnabled()
                    || softwareVersionPreferences.getBoolean(SOFTWARE_VERSION_UPDATE_KEY, true);
        }

        public String getSoftwareVersionString() {
            // Falls back to the cached string when nothing is stored under CURRENT.
            return softwareVersionPreferences.getString(SOFTWARE_VERSION_CURRENT_KEY, cachedCurrentSoftwareVersionString);
        }

        public void saveSoftwareVersion(String softwareVersionString, final SystemTimeProvider systemTimeProvider) {
            // The history entry is keyed by the current millisecond, so two saves in the same
            // millisecond keep only the second value. CURRENT always holds the last saved string.
            softwareVersionPreferences.putString(String.valueOf(systemTimeProvider.currentTimeMillis()), softwareVersionString);
            softwareVersionPreferences.putString(SOFTWARE_VERSION_CURRENT_KEY, softwareVersionString);
        }
    }

}
