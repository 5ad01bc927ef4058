/*
 * Sorts diagnostic tests into fixed groups and filters a set of tests down to those the user's
 * opt-in status permits. getTestGroupsForTest finds which of the four keyed groups hold a test,
 * and hasGroupPermissions maps each group to an opt-in check on optInStatus. isTestAllowed lets a
 * test through only if every group it belongs to passes. getAllowedTests and getNotAllowedTests
 * clear a static per-group cache first, so each query reads each group's opt-in status at most
 * once. A test that belongs to none of the four groups always passes.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TestGroups {

    /**
     * Public set with no key in testGroups, so it plays no part in the allowed and not-allowed
     * checks.
     */
    public static final Set<DiagnosticTest> PERFORMANCE_TESTS =
            Collections.unmodifiableSet(EnumSet.of(DiagnosticTest.DATA_ROAMING,
                    DiagnosticTest.NETWORK_TYPE,

                    DiagnosticTest.APN_SETTINGS,
                    DiagnosticTest.ACCOUNT_SYNC,

                    DiagnosticTest.SPACE,
                    DiagnosticTest.APPS_RUNNING,
                    DiagnosticTest.APPS_INFO,

                    DiagnosticTest.CPU,
                    DiagnosticTest.RAM,
                    DiagnosticTest.UPTIME,
                    DiagnosticTest.OS_VERSION,
                    DiagnosticTest.OS_ROOTED,

                    DiagnosticTest.CALL_LOG,
                    DiagnosticTest.TEXT_MESSAGES,
                    DiagnosticTest.MOBILE_DATA,
                    DiagnosticTest.AIRPLANE_MODE,
                    DiagnosticTest.UNKNOWN_SOURCES,
                    DiagnosticTest.ACCESSIBILITY_DTMF_TONE,
                    DiagnosticTest.ACCESSIBILITY_LOCK_PATTERN,
                    DiagnosticTest.ACCESSIBILITY_RINGER_MODE,
                    DiagnosticTest.DEVICE_VOLTE
            ));

    /**
     * Like PERFORMANCE_TESTS, this set is absent from testGroups and does not gate any test.
     */
    public static final Set<DiagnosticTest> BATTERY_TESTS =
            Collections.unmodifiableSet(EnumSet.of(DiagnosticTest.WIFI,
                    DiagnosticTest.WIFI_CALLING,
                    DiagnosticTest.BLUETOOTH,

                    DiagnosticTest.DATA_ROAMING,
                    DiagnosticTest.NETWORK_TYPE,

                    DiagnosticTest.GPS,

                    DiagnosticTest.ACCOUNT_SYNC,

                    DiagnosticTest.APPS_RUNNING,
                    DiagnosticTest.APPS_INFO,

                    DiagnosticTest.CPU,
                    DiagnosticTest.RAM,
                    DiagnosticTest.UPTIME,
                    DiagnosticTest.BATTERY_TEMPERATURE,
                    DiagnosticTest.BATTERY_LEVEL,

                    DiagnosticTest.OS_ROOTED,

                    DiagnosticTest.AIRPLANE_MODE));

    /**
     * The only group whose members also need location opt-in (see hasGroupPermissions).
     */
    private static final Set<DiagnosticTest> QUICK_COVERAGE_TESTS =
            Collections.unmodifiableSet(EnumSet.of(DiagnosticTest.APN_SETTINGS,

                    DiagnosticTest.MOBILE_DATA,
                    DiagnosticTest.AIRPLANE_MODE,
                    DiagnosticTest.WIFI_CALLING,
                    DiagnosticTest.NETWORK_TYPE,
                    DiagnosticTest.COVERAGE_MESSAGING_SUCCESS_RATE_TEST,
                    DiagnosticTest.COVERAGE_CALL_SUCCESS_RATE_TEST,
                    DiagnosticTest.DATA_ROAMING,
                    DiagnosticTest.DEVICE_VOLTE
            ));

    private static final Set<DiagnosticTest> QUICK_BATTERY_TESTS =
            Collections.unmodifiableSet(EnumSet.of(DiagnosticTest.BLUETOOTH,
                    DiagnosticTest.BATTERY_LEVEL));

    private static final Set<DiagnosticTest> QUICK_PERFORMANCE_TESTS =
            Collections.unmodifiableSet(EnumSet.of(DiagnosticTest.UPTIME,
                    DiagnosticTest.OS_VERSION,
                    DiagnosticTest.TEXT_MESSAGES,
                    DiagnosticTest.MEDIA_MESSAGES,
                    DiagnosticTest.DEVICE_SETTINGS
            ));

    /**
     * All six tests from getAllHiddenDeviceHealthTests are in this set, so each hidden test is
     * gated only by the diagnostics opt-in.
     */
    private static final Set<DiagnosticTest> EXTENDED_TESTS =
            Collections.unmodifiableSet(EnumSet.of(
                    DiagnosticTest.OS_VERSION,
                    DiagnosticTest.OS_ROOTED,
                    DiagnosticTest.DEVICE_SETTINGS,
                    DiagnosticTest.ACCESSIBILITY_LOCK_PATTERN,
                    DiagnosticTest.ACCESSIBILITY_RINGER_MODE,

                    DiagnosticTest.APPS_RUNNING,

                    DiagnosticTest.RAM,
                    DiagnosticTest.BATTERY_TEMPERATURE,
                    DiagnosticTest.WIFI,
                    DiagnosticTest.GPS,
                    DiagnosticTest.CALL_LOG,
                    DiagnosticTest.DEVICE_CONTACTS,
                    DiagnosticTest.UNKNOWN_SOURCES,
                    DiagnosticTest.ACCOUNT_SYNC,
                    DiagnosticTest.DEVICE_TETHERING_TEST,
                    DiagnosticTest.CLIENT_CAPABILITIES,
                    DiagnosticTest.DEVICE_NETWORK_MODE,
                    DiagnosticTest.DEVICE_LANGUAGE_TEST,

                    DiagnosticTest.CPU,

                    DiagnosticTest.ACCESSIBILITY_DTMF_TONE,
                    DiagnosticTest.MULTIPLE_USERS,

                    DiagnosticTest.SPACE,
                    DiagnosticTest.APPS_INFO,
                    DiagnosticTest.APPS_SIZE,
                    DiagnosticTest.APPS_UNUSED,
                    DiagnosticTest.APPS_CRASHED,
                    DiagnosticTest.APPS_DATAUSAGE,
                    DiagnosticTest.NFC));


    // Per-group permission results, cleared before each allowed/not-allowed query
    private static final Map<TestGroupEnum, Boolean> groupPermissionMap = new HashMap<>();

    /**
     * Keys the four TestGroupEnum values to their sets. getTestGroupsForTest searches only these
     * four, so a test counts as grouped only if it appears in one of them.
     */
    private static Map<TestGroupEnum, Set<DiagnosticTest>> testGroups = new HashMap<TestGroupEnum, Set<DiagnosticTest>>() {
        private static final long serialVersionUID = 2655730791578718573L;

        {
            this.put(TestGroupEnum.EXTENDED_TESTS, EXTENDED_TESTS);
            this.put(TestGroupEnum.QUICK_BATTERY_TESTS, QUICK_BATTERY_TESTS);
            this.put(TestGroupEnum.QUICK_COVERAGE_TESTS, QUICK_COVERAGE_TESTS);
            this.put(TestGroupEnum.QUICK_PERFORMANCE_TESTS, QUICK_PERFORMANCE_TESTS);
        }
    };

    /**
     * A test may belong to several groups; for example, OS_VERSION is in both
     * QUICK_PERFORMANCE_TESTS and EXTENDED_TESTS.
     */
    public enum TestGroupEnum {
        QUICK_COVERAGE_TESTS,
        QUICK_BATTERY_TESTS,
        QUICK_PERFORMANCE_TESTS,
        EXTENDED_TESTS
    }

    /**
     * Read afresh on each cache miss in hasGroupPermissions, so changes in opt-in show up on the
     * next query.
     */
    @Inject
    public OptInStatus optInStatus;

    /**
     * The component's inject call fills optInStatus, which every permission check below depends
     * on.
     */
    @Inject
    public TestGroups() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Returns a new mutable set of every enum constant. Group membership is not considered.
     */
    public static Set<DiagnosticTest> getAllDeviceHealthTests() {
        return EnumSet.allOf(DiagnosticTest.class);
    }

    /**
     * Builds a new set on each call, so callers may change it without affecting later calls.
     */
    public static Set<DiagnosticTest> getAllHiddenDeviceHealthTests() {

        Set<DiagnosticTest> hiddenTests = EnumSet.noneOf(DiagnosticTest.class);
        hiddenTests.add(DiagnosticTest.SPACE);
        hiddenTests.add(DiagnosticTest.APPS_INFO);
        hiddenTests.add(DiagnosticTest.APPS_SIZE);
        hiddenTests.add(DiagnosticTest.APPS_UNUSED);
        hiddenTests.add(DiagnosticTest.APPS_CRASHED);
        hiddenTests.add(DiagnosticTest.APPS_DATAUSAGE);

        return hiddenTests;
    }

    /**
     * Returns the union of the three quick sets as a new mutable set. They share no tests, so it
     * holds 9 + 2 + 5 = 16 tests.
     */
    public static Set<DiagnosticTest> getAllQuickDeviceHealthTests() {

        Set<DiagnosticTest> quickSet = EnumSet.noneOf(DiagnosticTest.class);
        quickSet.addAll(QUICK_COVERAGE_TESTS);
        quickSet.addAll(QUICK_BATTERY_TESTS);
        quickSet.addAll(QUICK_PERFORMANCE_TESTS);

        return quickSet;
    }

    /**
     * This getter and the next three return the unmodifiable sets themselves, so add or remove
     * throws UnsupportedOperationException.
     */
    public static Set<DiagnosticTest> getExtendedTests() {
        return EXTENDED_TESTS;
    }

    public static Set<DiagnosticTest> getQuickBatteryTests() {
        return QUICK_BATTERY_TESTS;
    }

    public static Set<DiagnosticTest> getQuickCoverageTests() {
        return QUICK_COVERAGE_TESTS;
    }

    public static Set<DiagnosticTest> getQuickPerformanceTests() {
        return QUICK_PERFORMANCE_TESTS;
    }

    /**
     * Returns a new set, which is empty when dt belongs to no keyed group. For DEVICE_VOLTE it
     * gives just QUICK_COVERAGE_TESTS.
     */
    public static Set<TestGroupEnum> getTestGroupsForTest(DiagnosticTest dt) {
        Set<TestGroupEnum> testGroupSet = new HashSet<>();
        for (TestGroupEnum tge : testGroups.keySet()) {
            if (testGroups.get(tge).contains(dt))
                testGroupSet.add(tge);
        }
        return testGroupSet;
    }

    /**
     * Caches each group's result in the static map until the next reset, so later tests in the
     * same query skip the opt-in lookup.
     */
    private boolean hasGroupPermissions(@NonNull Context context, TestGroupEnum tge) {
        Boolean cachedGroupPermission = groupPermissionMap.get(tge);
        if (cachedGroupPermission != null)
            return cachedGroupPermission.booleanValue();

        boolean hasPermission;

        // Only the quick coverage group needs location opt-in on top of diagnostics; every other
        // value, including any future one, falls to the default and needs only diagnostics opt-in.
        switch (tge) {
            case QUICK_COVERAGE_TESTS:
                hasPermission = isDataCollectionAndLocationOptIn(context);
                break;
            case QUICK_PERFORMANCE_TESTS:
            case QUICK_BATTERY_TESTS:
            case EXTENDED_TESTS:
            default:
                hasPermission = isDataCollectionAllowanceOptIn(context);
                break;
        }

        // Boxed into the map, so the null check above can tell "not yet computed" from a stored
        // false.
        groupPermissionMap.put(tge, hasPermission);
        return hasPermission;
    }


    private boolean isDataCollectionAllowanceOptIn(@NonNull Context context) {
        return optInStatus.isDiagnosticsAllowed();
    }

    /**
     * Both opt-ins must hold. With diagnostics allowed and location denied, this returns false.
     */
    private boolean isDataCollectionAndLocationOptIn(@NonNull Context context) {
        return optInStatus.isDiagnosticsAllowed() && optInStatus.isLocationAllowed();
    }

    /**
     * Checks the same four sets that testGroups holds, so it is true exactly when
     * getTestGroupsForTest returns a non-empty set.
     */
    public static boolean isInAnyOfGroups(DiagnosticTest dt) {
        return QUICK_COVERAGE_TESTS.contains(dt) || QUICK_BATTERY_TESTS.contains(dt)
                || QUICK_PERFORMANCE_TESTS.contains(dt) || EXTENDED_TESTS.contains(dt);
    }

    /**
     * A null test is rejected. A test in no group passes, because the loop has nothing to check.
     */
    private boolean isTestAllowed(@NonNull Context context, DiagnosticTest dt) {
        if (dt != null) {
            // Stops at the first group that lacks permission, so a test in two groups needs both
            // to pass.
            for (TestGroupEnum tge : TestGroups.getTestGroupsForTest(dt)) {
                if (!TestGroups.this.hasGroupPermissions(context, tge)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static void resetGroupPermissionsCache() {
        groupPermissionMap.clear();
    }

    /**
     * Returns an empty set when orig is null. Example: with diagnostics allowed and location
     * denied, the 16 quick tests yield the 7 battery and performance tests.
     */
    public EnumSet<DiagnosticTest> getAllowedTests(@NonNull Context context, Set<DiagnosticTest> orig) {
        // Must run before the loop so that cached results from an earlier query, made under
        // different opt-in status, are not reused.
        resetGroupPermissionsCache();
        EnumSet<DiagnosticTest> allowed = EnumSet.noneOf(DiagnosticTest.class);
        if (orig != null) {
            for (DiagnosticTest test : orig) {
                if (isTestAllowed(context, test)) {
                    allowed.add(test);
                }

            }
        }
        return allowed;
    }


    /**
     * Filters only the quick tests; extended and hidden tests are not included.
     */
    public EnumSet<DiagnosticTest> getDeviceHealthAllowedTests(@NonNull Context context) {

        Set<DiagnosticTest> testPool = getAllQuickDeviceHealthTests();
        return getAllowedTests(context, testPool);
    }

    /**
     * The complement of getDeviceHealthAllowedTests over the same 16 tests. In the example above
     * it holds the 9 coverage tests.
     */
    public Set<DiagnosticTest> getDeviceHealthNotAllowedTests(@NonNull Context context) {

        Set<DiagnosticTest> all = getAllQuickDeviceHealthTests();
        return getNotAllowedTests(context, all);
    }

    /**
     * All six hidden tests sit in EXTENDED_TESTS, so the result is either all six or none,
     * depending on the diagnostics opt-in.
     */
    public EnumSet<DiagnosticTest> getHiddenDeviceHealthAllowedTests(@NonNull Context context) {

        Set<DiagnosticTest> testPool = getAllHiddenDeviceHealthTests();
        return getAllowedTests(context, testPool);
    }

    /**
     * Mirrors getAllowedTests with the test inverted. A null orig gives an empty set, and a null
     * element is counted as not allowed.
     */
    public Set<DiagnosticTest> getNotAllowedTests(@NonNull Context context, Set<DiagnosticTest> orig) {
        resetGroupPermissionsCache();
        EnumSet<DiagnosticTest> notAllowed = EnumSet.noneOf(DiagnosticTest.class);
        if (orig != null) {
            for (DiagnosticTest test : orig) {
                if (!isTestAllowed(context, test)) {
                    notAllowed.add(test);
                }
            }
        }
        return notAllowed;
    }

}
