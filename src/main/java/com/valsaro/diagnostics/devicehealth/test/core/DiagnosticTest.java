/*
 * Catalogs every diagnostic test as an enum constant that binds a dotted lookup name, the
 * AbstractTest class to run, the TestReportData class its result carries, and the set of tests it
 * depends on. Lookups go either by name through forTestName, which scans values() and memoizes
 * each hit in a static map, or by position through contains, which checks an ordinal against the
 * declared order. The getters hand back the stored objects directly, so callers share each
 * constant's dependency set and class references.
 */
package com.valsaro.diagnostics.devicehealth.test.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest.TestReportData;
import com.valsaro.diagnostics.devicehealth.test.impl.accessibility.DtmfToneTest;
import com.valsaro.diagnostics.devicehealth.test.impl.accessibility.RingerModeTest;
import com.valsaro.diagnostics.devicehealth.test.impl.accessibility.ScreenLockTest;
import com.valsaro.diagnostics.devicehealth.test.impl.apps.AppsCrashedTest;
import com.valsaro.diagnostics.devicehealth.test.impl.apps.AppsDataUsageTest;
import com.valsaro.diagnostics.devicehealth.test.impl.apps.AppsInfoTest;
import com.valsaro.diagnostics.devicehealth.test.impl.apps.AppsSizeTest;
import com.valsaro.diagnostics.devicehealth.test.impl.apps.AppsUnusedTest;
import com.valsaro.diagnostics.devicehealth.test.impl.battery.BatteryLevelTest;
import com.valsaro.diagnostics.devicehealth.test.impl.battery.BatteryTemperatureTest;
import com.valsaro.diagnostics.devicehealth.test.impl.capabilities.CapabilitiesTest;
import com.valsaro.diagnostics.devicehealth.test.impl.contacts.ContactsTest;
import com.valsaro.diagnostics.devicehealth.test.impl.memory.AppsRunningTest;
import com.valsaro.diagnostics.devicehealth.test.impl.memory.CpuTest;
import com.valsaro.diagnostics.devicehealth.test.impl.memory.CpuUsage;
import com.valsaro.diagnostics.devicehealth.test.impl.memory.RamTest;
import com.valsaro.diagnostics.devicehealth.test.impl.memory.RamUsage;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.AccountSyncTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.AirplaneModeTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.ApnSettingsTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.BluetoothTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.CallSuccessRateTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.DataRoamingTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.DeviceLanguageTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.DeviceMultipleUsersTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.DeviceSettingsTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.DeviceTetheringTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.DeviceUptimeTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.GpsTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.MessagingSuccessRateTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.MobileDataTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.NetworkModeTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.NetworkTypeTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.NfcTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.OsRootedTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.OsVersionTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.UnknownSourcesTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.VoiceOverLteTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WiFiTest;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.WifiCallingTest;
import com.valsaro.diagnostics.devicehealth.test.impl.space.CallLogTest;
import com.valsaro.diagnostics.devicehealth.test.impl.space.MediaMessagesTest;
import com.valsaro.diagnostics.devicehealth.test.impl.space.SpaceTest;
import com.valsaro.diagnostics.devicehealth.test.impl.space.TextMessagesTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Diagnostic test identifiers and related test-scoped resources (dependencies, test result classes and test classes).
 * Dependencies between tests are declared per test, see {@link #getDependencies()}.
 */
public enum DiagnosticTest {

    // Add new tests here
    NETWORK_TYPE("network.type", NetworkTypeTest.class, NetworkTypeTest.Result.class, Collections.emptySet()),
    /**
     * Declaration order fixes each constant's ordinal, starting at 0 with NETWORK_TYPE. Inserting
     * a constant here would shift the ordinal of every constant below it, which changes what
     * contains and any stored ordinal refer to.
     */
    WIFI("network.wifi", WiFiTest.class, WiFiTest.Result.class, Collections.emptySet()),
    NFC("network.nfc", NfcTest.class, NfcTest.Result.class, Collections.emptySet()),
    BLUETOOTH("network.bluetooth", BluetoothTest.class, BluetoothTest.Result.class, Collections.emptySet()),
    DATA_ROAMING("network.roaming.data", DataRoamingTest.class, DataRoamingTest.Result.class, Collections.emptySet()),
    APN_SETTINGS("network.apn", ApnSettingsTest.class, ApnSettingsTest.Result.class, Collections.emptySet()),

    GPS("gps", GpsTest.class, GpsTest.Result.class, Collections.emptySet()),

    ACCOUNT_SYNC("account.sync", AccountSyncTest.class, AccountSyncTest.Result.class, Collections.emptySet()),

    SPACE("device.space", SpaceTest.class, SpaceTest.Result.class, Collections.emptySet()),

    APPS_RUNNING("apps.running", AppsRunningTest.class, AppsRunningTest.Result.class, Collections.emptySet()),
    APPS_INFO("apps.info", AppsInfoTest.class, AppsInfoTest.AppsInfo.class, Collections.emptySet()),
    /**
     * APPS_SIZE and the three apps tests below name APPS_INFO as their only dependency. Referring
     * to it by simple name here compiles only because APPS_INFO is declared above, since Java
     * rejects forward references to enum constants in these initializers, so a dependency must
     * appear earlier in the list than the test that needs it.
     */
    APPS_SIZE("apps.size", AppsSizeTest.class, AppsSizeTest.AppsSizeInfo.class, setOf(APPS_INFO)),
    APPS_UNUSED("apps.unused", AppsUnusedTest.class, AppsUnusedTest.AppsUnusedInfo.class, setOf(APPS_INFO)),
    APPS_CRASHED("apps.crashed", AppsCrashedTest.class, AppsCrashedTest.AppsCrashedInfo.class, setOf(APPS_INFO)),
    APPS_DATAUSAGE("apps.datausage", AppsDataUsageTest.class, AppsDataUsageTest.AppsDataUsageInfo.class, setOf(APPS_INFO)),

    /**
     * CPU and RAM report through the top-level CpuUsage and RamUsage classes instead of a nested
     * Result type. The third argument only has to be some TestReportData subclass.
     */
    CPU("device.cpu", CpuTest.class, CpuUsage.class, Collections.emptySet()),
    RAM("device.ram", RamTest.class, RamUsage.class, Collections.emptySet()),

    UPTIME("device.uptime", DeviceUptimeTest.class, DeviceUptimeTest.Result.class, Collections.emptySet()),

    BATTERY_TEMPERATURE("battery.temperature", BatteryTemperatureTest.class, BatteryTemperatureTest.Result.class, Collections.emptySet()),
    BATTERY_LEVEL("battery.level", BatteryLevelTest.class, BatteryLevelTest.Result.class, Collections.emptySet()),

    OS_VERSION("os.version", OsVersionTest.class, OsVersionTest.Result.class, Collections.emptySet()),
    OS_ROOTED("os.rooted", OsRootedTest.class, OsRootedTest.Result.class, Collections.emptySet()),

    CALL_LOG("device.call.log", CallLogTest.class, CallLogTest.Result.class, Collections.emptySet()),
    TEXT_MESSAGES("device.messages.text", TextMessagesTest.class, TextMessagesTest.Result.class, Collections.emptySet()),
    MEDIA_MESSAGES("device.messages.media", MediaMessagesTest.class, MediaMessagesTest.Result.class, Collections.emptySet()),
    MULTIPLE_USERS("device.multipleusers", DeviceMultipleUsersTest.class, DeviceMultipleUsersTest.Result.class, Collections.emptySet()),

    MOBILE_DATA("network.mobile.data", MobileDataTest.class, MobileDataTest.Result.class, Collections.emptySet()),
    AIRPLANE_MODE("device.mode.airplane", AirplaneModeTest.class, AirplaneModeTest.Result.class, Collections.emptySet()),

    UNKNOWN_SOURCES("apps.sources.unknown", UnknownSourcesTest.class, UnknownSourcesTest.Result.class, Collections.emptySet()),
    WIFI_CALLING("wifi.calling", WifiCallingTest.class, WifiCallingTest.Result.class, Collections.emptySet()),

    ACCESSIBILITY_DTMF_TONE("accessibility.dtmf_tone", DtmfToneTest.class, DtmfToneTest.Result.class, Collections.emptySet()),
    ACCESSIBILITY_LOCK_PATTERN("accessibility.lock_pattern", ScreenLockTest.class, ScreenLockTest.Result.class, Collections.emptySet()),
    ACCESSIBILITY_RINGER_MODE("accessibility.ringer_mode", RingerModeTest.class, RingerModeTest.Result.class, Collections.emptySet()),

    DEVICE_SETTINGS("device.settings", DeviceSettingsTest.class, DeviceSettingsTest.Result.class, Collections.emptySet()),
    DEVICE_CONTACTS("device.contacts", ContactsTest.class, ContactsTest.Result.class, Collections.emptySet()),

    CLIENT_CAPABILITIES("client.capabilities", CapabilitiesTest.class, CapabilitiesTest.Result.class, Collections.emptySet()),
    DEVICE_VOLTE("device.volte", VoiceOverLteTest.class , VoiceOverLteTest.Result.class,Collections.emptySet()),
    DEVICE_NETWORK_MODE("device.network_mode", NetworkModeTest.class,NetworkModeTest.Result.class,Collections.emptySet()),
    DEVICE_LANGUAGE_TEST("device.language", DeviceLanguageTest.class,DeviceLanguageTest.Result.class,Collections.emptySet()),
    DEVICE_TETHERING_TEST("device.tethering", DeviceTetheringTest.class,DeviceTetheringTest.TetheringDisabledResult.class,Collections.emptySet()),
    COVERAGE_MESSAGING_SUCCESS_RATE_TEST("coverage.messaging.success.rate", MessagingSuccessRateTest.class,MessagingSuccessRateTest.Result.class,Collections.emptySet()),
    COVERAGE_CALL_SUCCESS_RATE_TEST("coverage.call.success.rate", CallSuccessRateTest.class,CallSuccessRateTest.Result.class,Collections.emptySet());

    /**
     * Holds name lookups that forTestName has already resolved, and only names that matched. It
     * starts empty because an enum's static fields are initialized after all of its constants.
     */
    private static final Map<String, DiagnosticTest> CACHE = new HashMap<>();

    /**
     * Simple name of the diagnostic test.
     */
    private final String testName;

    /* Class of the diagnostic test implementation to execute */
    private final Class<? extends AbstractTest> testClass;
    /* Expected type of the test report data produced by the test */
    private final Class<? extends TestReportData> testResultClass;

    /* Set of tests this test depends on */
    private final Set<DiagnosticTest> dependencies;

    DiagnosticTest(@NonNull String testName,
                   @NonNull Class<? extends AbstractTest> testClass,
                   @NonNull Class<? extends TestReportData> testResultClass,
                   @NonNull Set<DiagnosticTest> dependencies) {
        this.testName = testName;
        this.testClass = testClass;
        this.testResultClass = testResultClass;
        this.dependencies = dependencies;
    }

    /**
     * Checks if DiagnosticTest constant associated with given ordinal exist.
     *
     * @param ordinal ordinal
     * @return true if diagnostic test constant associated with given ordinal exist, false otherwise
     */
    public static boolean contains(int ordinal) {
        // Linear scan over a fresh values() array. Ordinals run without gaps from 0 to
        // values().length - 1, so the result is true exactly when the argument lies in that range.
        // With the 42 constants above, contains(41) is true for COVERAGE_CALL_SUCCESS_RATE_TEST,
        // while contains(42) and contains(-1) are false.
        for (DiagnosticTest test : values()) {
            if (test.ordinal() == ordinal)
                return true;
        }
        return false;
    }

    /**
     * Find diagnostic test constant matching given name.
     *
     * @param testName test name.
     * @return diagnostic test constant matching given name or null if no such diagnostic test exists.
     */
    @Nullable
    public static DiagnosticTest forTestName(@NonNull String testName) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so despite @NonNull a
        // null name is handled here. The problem is logged as an error with an attached
        // IllegalArgumentException but is not thrown, and the caller just gets null. A name of one
        // space is not empty and goes on to the scan.
        if (TextUtils.isEmpty(testName)) {
            Timber.e(new IllegalArgumentException("Test name cannot be null or empty"));
            return null;
        }

        // The map key is the exact string passed in, so matching is case sensitive: "Apps.Size"
        // never matches and never enters the cache.
        DiagnosticTest cachedTestPointer = CACHE.get(testName);
        if (cachedTestPointer != null) {
            return cachedTestPointer;
        }

        // The first match in declaration order wins, so if two constants shared a name the later
        // one could never be found. Only matches are cached, so an unknown name is compared
        // against every constant on each call. Example: forTestName("apps.size") walks the list
        // until APPS_SIZE and stores "apps.size" -> APPS_SIZE, and the next call with that name
        // returns it from CACHE.
        for (DiagnosticTest t : DiagnosticTest.values()) {
            if (t.testName.equals(testName)) {
                CACHE.put(testName, t);
                return t;
            }
        }
        Timber.d("No diagnostic test for given test name: '" + testName + "'");
        return null;
    }

    /**
     * Create a set of diagnostic tests dependencies from a list of test dependencies.
     *
     * @param dependencies test dependencies list
     * @return a set of diagnostic test dependencies
     */
    private static Set<DiagnosticTest> setOf(DiagnosticTest... dependencies) {
        // Runs while the constants are being constructed, which works because it reads no static
        // field. The result is a mutable HashSet, unlike the Collections.emptySet() passed for
        // tests with no dependencies, and duplicate arguments collapse to one entry.
        return new HashSet(Arrays.asList(dependencies));
    }

    /**
     * @return Set of diagnostic test dependencies for this test
     */
    public Set<DiagnosticTest> getDependencies() {
        // Returns the stored set itself. For the apps tests built with setOf it is one mutable
        // HashSet shared by every caller, and for all other tests it is the immutable empty set,
        // on which add throws UnsupportedOperationException.
        return this.dependencies;
    }

    /**
     * @return test class for this test
     */
    public Class<? extends AbstractTest> getTestClass() {
        return this.testClass;
    }

    /**
     * @return simple name of the test
     */
    public String getTestName() {
        // Returns the dotted name that forTestName accepts, so forTestName(t.getTestName())
        // returns t for any constant t.
        return this.testName;
    }

    /**
     * @return test result class
     */
    public Class<? extends TestReportData> getTestResultClass() {
        // Matches the parameter of TestResult.getTestReportData(Class), which casts the stored
        // report data to the class it is given. That method returns null for an error result that
        // is not an instance of it.
        return testResultClass;
    }

}
