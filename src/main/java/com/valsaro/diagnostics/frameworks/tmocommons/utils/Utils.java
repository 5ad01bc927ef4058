/*
 * Injected helper whose instance methods use the Android context and a package-info cache to read
 * app labels, the battery sticky intent, and whether two related packages are installed side by
 * side, next to helpers for float comparison, ORM lookup by column, intent logging and random hex
 * ids. Nested static classes cover number and version parsing, an intent matcher built from action
 * and extra rules, and interfaces for creating and clearing singletons in tests. The constructor
 * fills its fields from the Injection component, so instance methods reading context or
 * packageManagerCache need that component set up first. hasConflictApk builds on hasTwoApks and
 * getPackageNameToDelete, which read the same two package entries.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IFrameworkDbHelper;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.system.PackageManagerCache;
import com.valsaro.interceptorsdk.client.InterceptorSDK;
import com.valsaro.interceptorsdk.client.InterceptorType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class Utils {

    /**
     * Zero-padded, 16-digit lowercase hex, enough for all 64 bits of a long.
     */
    private static final String HEX_FORMAT = "%016x";
    public static final String DOT_SEPARATOR = ".";
    public static final String EMPTY_CHAR = "";
    public static final String UNDERSCORE = "_";

    /**
     * hasTwoApks treats a version code below either value as no conflict, so these act as minimum
     * versions.
     */
    private static final int PACKAGE_INFO_SH_MAX_VERSION = 900000;
    private static final int PACKAGE_INFO_PR_MAX_VERSION = 220;

    /**
     * Passing a null receiver to registerReceiver registers nothing and only returns the current
     * sticky battery intent.
     */
    private static final BroadcastReceiver SINGLE_READ_ONLY = null;
    private static final IntentFilter BATTERY_CHANGED = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

    @Inject
    public Context context;
    @Inject
    public PackageManagerCache packageManagerCache;

    @Inject
    public Utils() {
        // Field injection runs here, so context and packageManagerCache are set as soon as
        // construction returns.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * The SDK instance is obtained and initialised before the payload is read; payload and report
     * are then logged and passed on as a REPORT-type call. RemoteException is declared, not caught
     * here.
     */
    public static void broadcastReportToISDK(String stringifiedPayload, Context context, String report) throws RemoteException {
        InterceptorSDK interceptorSDK = InterceptorSDK.getInstance(context).init();
        String payload = stringifiedPayload.isEmpty() ? "" : stringifiedPayload;

        Timber.d("BroadcastReportToISDK \nPayload - " + stringifiedPayload + "\nReport - " + report);
        interceptorSDK.makeItHappen(context, payload, report, InterceptorType.REPORT);
    }

    public static boolean isEqual(Object expected, Object actual) {
        // Two nulls are equal and null against non-null is not; otherwise expected's equals
        // decides.
        return expected == null ? actual == null : expected.equals(actual);
    }

    @VisibleForTesting
    public String buildStackTraceString(StackTraceElement[] stackTrackInLines) {
        StringBuilder stackTrackInString = new StringBuilder();
        // Null or empty input gives an empty string; each frame goes on its own line, with a
        // trailing newline after the last.
        if (stackTrackInLines != null && stackTrackInLines.length > 0) {
            for (StackTraceElement lineNumber : stackTrackInLines) {
                stackTrackInString.append(lineNumber.toString());
                stackTrackInString.append(StringUtils.NEW_LINE);
            }
        }
        return stackTrackInString.toString();
    }

    public boolean dataChanged(Dao.CreateOrUpdateStatus createOrUpdateStatus) {
        // True when the create-or-update call wrote a row, either by inserting it or by updating
        // it.
        return createOrUpdateStatus.isUpdated() || createOrUpdateStatus.isCreated();
    }

    /**
     * @param packageName - package name of the application
     * @return application label, or the package name if it is not found
     */
    public String getApplicationName(String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // An unknown package is logged and its name returned in place of a label.
            return (String) pm.getApplicationInfo(packageName, 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
            return packageName;
        }
    }

    public Intent getBatteryState() {
        return context.registerReceiver(SINGLE_READ_ONLY, BATTERY_CHANGED);
    }

    public String getHexValue() {
        long uuidHex = UUID.randomUUID().getMostSignificantBits();
        // Only the top 64 bits of a random UUID are used; in a version 4 UUID these include the
        // fixed version nibble, so the thirteenth hex digit is always 4.
        return String.format(HEX_FORMAT, uuidHex);
    }

    /**
     * @param intent Android Intent
     * @return formatted string representation with intent and its extras stringified
     */
    public String getLogFor(Intent intent) {
        // A null intent gives an empty string; an intent without extras is still printed, with
        // nothing after "with extras ".
        String result = EMPTY_CHAR;
        if (intent != null) {
            String extrasInJson = EMPTY_CHAR;
            if (intent.getExtras() != null) {
                extrasInJson = intent.getExtras().toString();
            }
            result = String.format("%s with extras %s", intent.toString(), extrasInJson);
        }
        return result;
    }

    @Nullable
    public String getPackageNameToDelete() {
        PackageInfo prI = packageManagerCache.getPackageInfo("com.valsaro.pr.mytmobile");
        PackageInfo shI = packageManagerCache.getPackageInfo("com.valsaro.selfhelp");

        String packageNameToDelete = null;

        // Either package missing from the cache means nothing is chosen.
        if (prI == null || shI == null) {
            return null;
        }

        // FLAG_SYSTEM is bit 0, so comparing the masked value with 1 tests that flag.
        final boolean systemApp = (prI.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        final boolean shSystemApp = (shI.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;

        if (systemApp && shSystemApp) {
            return packageNameToDelete;
        }

        // When both are system apps null was already returned; when shI is a system app the other
        // package is chosen, and in every other case, including neither being a system app, the
        // package read into shI is chosen.
        if ((shI.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
            packageNameToDelete = "com.valsaro.pr.mytmobile";
        } else {
            packageNameToDelete = "com.valsaro.selfhelp";
        }
        return packageNameToDelete;
    }

    public boolean hasConflictApk() {
        // Only with both packages installed side by side does this app check whether it is the one
        // chosen; the null choice from the both-system case falls back to the package read into
        // shI, and the compare ignores case.
        if (hasTwoApks()) {
            String packageNameToDelete = getPackageNameToDelete();
            if (packageNameToDelete == null) {
                packageNameToDelete = "com.valsaro.selfhelp";
            }
            return packageNameToDelete.equalsIgnoreCase(context.getPackageName());
        }

        return false;
    }

    public boolean hasTwoApks() {
        try {
            // A conflict needs both packages installed, both infos readable, versions at or above
            // the thresholds, and neither being a disabled system app; e.g. a prI versionCode of
            // 219 returns false before any flags are read. Any exception is logged and counts as
            // no conflict.
            if (packageManagerCache.isPackageInstalled("com.valsaro.pr.mytmobile")
                    && packageManagerCache.isPackageInstalled("com.valsaro.selfhelp")) {

                PackageInfo prI = packageManagerCache.getPackageInfo("com.valsaro.pr.mytmobile");
                PackageInfo shI = packageManagerCache.getPackageInfo("com.valsaro.selfhelp");

                if (prI != null && shI != null) {

                    if (prI.versionCode < PACKAGE_INFO_PR_MAX_VERSION
                            || shI.versionCode < PACKAGE_INFO_SH_MAX_VERSION) {
                        return false;
                    }

                    final boolean prSystemApp = (prI.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
                    final boolean prEnabled = prI.applicationInfo.enabled;
                    if (prSystemApp && !prEnabled) {
                        return false;
                    }
                    final boolean shSystemApp = (shI.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
                    final boolean shEnabled = shI.applicationInfo.enabled;
                    if (shSystemApp && !shEnabled) {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * @param a         first number
     * @param b         second number
     * @param tolerable tolerable difference
     * @return boolean indicating is diff between a&b is tolerable for given tolerancor or not.
     */
    public boolean isNearlyEqual(float a, float b, float tolerable) {
        // tolerable is a relative fraction away from zero, but at or near zero it is scaled by
        // Float.MIN_NORMAL, so with a = 0 even b = 0.001 fails unless tolerable is enormous.
        float absA = Math.abs(a);
        float absB = Math.abs(b);
        // diff is the signed difference's magnitude, so a and -a are not treated as equal.
        float diff = Math.abs(a - b);

        if (a == b) {
            // shortcut, handles infinities
            return true;
        } else if (a == 0 || b == 0 || diff < Float.MIN_NORMAL) {
            // a or b is zero or both are extremely close to it
            // relative error is less meaningful here
            return diff < (tolerable * Float.MIN_NORMAL);
        } else { // use relative error
            // Relative error against the sum of magnitudes, capped at Float.MAX_VALUE so the
            // divisor stays finite; e.g. a = 1.0, b = 1.01 gives 0.01 / 2.01 ≈ 0.005, under a
            // tolerance of 0.01.
            return diff / Math.min(absA + absB, Float.MAX_VALUE) < tolerable;
        }
    }

    @Nullable
    public <T extends StoredData> T queryObjectById(String id, Class<T> tableClass, Long value, IFrameworkDbHelper dbHelper) {
        T object = null;
        try {
            // id is the column name compared with value; queryForFirst gives the first matching
            // row or null, and a logged SQLException also ends in null, so callers cannot tell a
            // failure from no row.
            Dao<T, String> dao = dbHelper.getDao(DataType.of(tableClass));
            QueryBuilder<T, String> query = dao.queryBuilder();
            query.where().eq(id, value);
            object = query.queryForFirst();
        } catch (SQLException e) {
            Timber.e("logExceptionWithStackTrace : " + e);
        }
        return object;
    }

    public interface IIntentMatchBuilder {
        /**
         * Adds accepted values for one extra key under the action it was created for, returning
         * itself for chaining.
         */
        IIntentMatchBuilder selectExtras(String key, Object... values);
    }

    /**
     * Builder for simple Intent matching logic
     */
    public static class SimpleIntentMatcherBuilder {
        private static final boolean MATCHED = true;
        private static final boolean NOT_MATCHED = false;

        /**
         * Action to extra key to accepted values; an empty inner map matches on the action alone,
         * and an empty value list accepts any value for that key. Matchers from build() read this
         * map live, so later changes reach them too.
         */
        private final Map<String, Map<String, List<Object>>> actionsToExtras = new HashMap<>();

        @CheckResult
        public IIntentMatchBuilder addAction(final String action) {
            Constraints.throwIfNull(action);
            // Calling addAction again with the same action replaces its map and discards extras
            // chosen earlier.
            actionsToExtras.put(action, new HashMap<String, List<Object>>());

            return new IIntentMatchBuilder() {

                @Override
                public IIntentMatchBuilder selectExtras(String key, Object... values) {
                    Constraints.throwIfTrue(TextUtils.isEmpty(key), new IllegalArgumentException("empty key"));

                    Map<String, List<Object>> extraesWithValue = actionsToExtras.get(action);
                    // The key is registered even with no values, which lets any value of it match.
                    if (!extraesWithValue.containsKey(key)) {
                        extraesWithValue.put(key, new ArrayList<>());
                    }
                    // Values add to those from earlier calls with the same key; duplicates are
                    // kept and each value goes through throwIfNull.
                    if (values != null) {
                        List<Object> selectedValues = extraesWithValue.get(key);
                        for (Object value : values) {
                            Constraints.throwIfNull(value, new IllegalArgumentException("null value"));
                            selectedValues.add(value);
                        }
                    }

                    return this;
                }
            };
        }

        public ISimpleIntentMatcher build() {
            return new ISimpleIntentMatcher() {
                @Override
                public boolean isMatched(Intent intent) {
                    // Rules in order: null intent or unknown action, no match; action with no
                    // selected extras, match even when the intent has no extras; selected extras
                    // but none on the intent, no match; otherwise one selected key present with an
                    // empty value list or an equal value is enough.
                    if (intent == null) {
                        return NOT_MATCHED;
                    }
                    String intentAction = intent.getAction();
                    if (!actionsToExtras.containsKey(intentAction)) {
                        return NOT_MATCHED;
                    }
                    Bundle intentExtras = intent.getExtras();
                    if (actionsToExtras.get(intentAction).isEmpty()) {
                        return MATCHED;
                    }
                    if (intentExtras == null) {
                        return NOT_MATCHED;
                    }

                    Map<String, List<Object>> requiredExtras = actionsToExtras.get(intentAction);
                    // loop through all Extras set to be matching
                    for (String key : requiredExtras.keySet()) {
                        // key should be contained in intent's extras
                        if (!intentExtras.containsKey(key)) {
                            // A missing key does not fail the match; the next key is tried, and
                            // NOT_MATCHED comes only when no key matches.
                            continue;
                        }
                        List<Object> values = requiredExtras.get(key);
                        // if values are empty
                        if (values.isEmpty()) {
                            return MATCHED;
                        }

                        Object intentValue = intentExtras.get(key);
                        // Comparison uses equals, so types must agree: a selected Integer 5 does
                        // not match an extra stored as Long 5.
                        if (values.contains(intentValue)) {
                            return MATCHED;
                        }
                    }

                    return NOT_MATCHED;
                }
            };
        }
    }

    /**
     * Simple interface for Intent Matching logic
     */
    public interface ISimpleIntentMatcher {

        boolean isMatched(Intent intent);
    }

    /**
     * Interface to control singleton creation for test purposes
     * It allows to create T instance only once
     */
    public interface ITestableSingletonControl<T> {

        T createTestableInstance(Object... args);

        void forgetTestableInstance();

        /**
         * Messages passed to the Constraints checks in DefaultSingletonControl; ARGS_INVALID_TYPE
         * takes the argument name and expected type.
         */
        final class Error {

            public static final String ALREADY_EXIST =
                    "Singleton already exists, did you forget to call forgetTestableInstance(T singleton)?";
            public static final String ARGS_INVALID_NUMBER = "Invalid number of args";
            public static final String ARGS_INVALID_TYPE = "Invalid arg type, %s should be %s";
            public static final String ARGS_INVALID_INSTANCE =
                    "Singleton was not created as testable";
        }
    }

    /**
     * Interface to control singleton creation for override purposes like @VisibleForTesting
     * It forces created singleton to be that one which client overrides
     */
    public interface IOverridableSingletonControl<T> extends ITestableSingletonControl<T> {

        void overrideWith(T singleton);
    }

    /**
     * Exposes internal fields setters/getters to singleton
     * Useful for full control lifecycle of private singleton fields
     */
    public interface ISingletonInternalsExposer<T> {

        T getInstanceField();

        void clearInstanceField();

        T createInstance(Context context);
    }

    public static class DefaultSingletonControl<T> implements ITestableSingletonControl<T> {

        /**
         * exposer reads, clears and creates the singleton's instance field; testableInstance holds
         * the object last returned by createTestableInstance, which forgetTestableInstance
         * compares by identity.
         */
        public ISingletonInternalsExposer<T> exposer;
        public T testableInstance;

        public DefaultSingletonControl(ISingletonInternalsExposer<T> exposer) {
            this.exposer = exposer;
        }

        @Override
        public T createTestableInstance(Object... args) {
            // An instance field that is already set goes to warnIfTrue rather than a throwing
            // check; the argument count is checked before args[0] is read.
            Constraints.warnIfTrue(exposer.getInstanceField() != null,
                    Error.ALREADY_EXIST);
            Constraints.throwIfTrue(args.length != 1, Error.ARGS_INVALID_NUMBER);
            Constraints.throwIfFalse(args[0] instanceof Context, String.format(Error
                    .ARGS_INVALID_TYPE, "context", "Context"));

            Context context = (Context) args[0];
            testableInstance = exposer.createInstance(context);

            return testableInstance;
        }

        @Override
        public void forgetTestableInstance() {
            // Clears only when the instance field is the very object this control created
            // (identity, not equals); otherwise throwIfTrue receives ARGS_INVALID_INSTANCE.
            Constraints.throwIfTrue(
                    exposer.getInstanceField() != testableInstance,
                    Error.ARGS_INVALID_INSTANCE);
            exposer.clearInstanceField();
        }
    }

    /**
     * An inner class, so each instance is tied to a Utils instance whose getHexValue it calls.
     */
    public final class LaunchUUID {
        /**
         * Starts empty, so getHexUUID returns "" until getFreshHexUUID has run once;
         * AtomicReference makes the stored value visible across threads.
         */
        private AtomicReference<String> hexValue = new AtomicReference<>(EMPTY_CHAR);

        private LaunchUUID() {

        }

        public String getFreshHexUUID() {
            // Each call replaces the stored id with a new 16-digit hex value.
            hexValue.set(getHexValue());
            return hexValue.get();
        }

        public String getHexUUID() {
            return hexValue.get();
        }
    }

    public static final class NumberUtils {

        public static final int DEFAULT_ERROR_VALUE = -1;
        /**
         * Shared error result for the overloads without a default, so a failed parse and a real
         * input of "-1" both give -1.
         */
        private static final Long DEFAULT_LONG_VALUE = -1l;
        private static final Float DEFAULT_FLOAT_VALUE = -1f;

        public static boolean isDecimalNumber(String value) {
            // Only text that parses as a long counts: "42" and "-7" return true, while "4.2",
            // "1e3" and null return false.
            return toLong(value, null) != null;
        }

        public static double toDouble(String value) {
            return toDouble(value, -1d);
        }

        public static double toDouble(String value, double defaultValue) {
            try {
                // Double.parseDouble(null) throws NullPointerException, which this catch does not
                // handle.
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
            return defaultValue;
        }

        public static Double toDoubleObjectOrNull(Float value) {
            // Widening a float keeps its binary value, so 0.1f becomes 0.10000000149011612 rather
            // than 0.1.
            return value == null ? null : Double.valueOf(value);
        }

        public static Double toDoubleObjectOrNull(String value) {
            Double result = null;
            try {
                // null returns null directly; malformed text is logged and also gives null.
                result = value != null ? Double.valueOf(value) : null;
            } catch (NumberFormatException e) {
                Timber.e(e);
            }

            return result;
        }

        public static float toFloat(String value) {
            return toFloat(value, DEFAULT_FLOAT_VALUE);
        }

        public static Float toFloat(String value, Float defaultValue) {
            try {
                // The null check avoids Float.valueOf(null), which throws NullPointerException
                // rather than NumberFormatException.
                return value != null ? Float.valueOf(value) : defaultValue;
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
            return defaultValue;
        }

        public static Float toFloatOrNull(String value) {
            return toFloat(value, null);
        }

        public static int toInt(String value) {
            return toInt(value, DEFAULT_ERROR_VALUE);
        }

        public static Integer toInt(String value, Integer defaultValue) {
            try {
                // Integer.parseInt(null) throws NumberFormatException, so null input also falls
                // through to defaultValue; with a null default the result is null.
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
            return defaultValue;
        }

        public static Long toLongObjectOrNull(Integer value) {
            return value == null ? null : Long.valueOf(value);
        }

        public static Long toLong(String value) {
            return toLong(value, DEFAULT_LONG_VALUE);
        }

        public static Long toLong(String value, Long defaultValue) {
            try {
                // Text outside long range, such as "9223372036854775808", also fails and returns
                // defaultValue.
                return value != null ? Long.valueOf(value) : defaultValue;
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
            return defaultValue;
        }

        public static Long toLongOrNull(String value) {
            return toLong(value, null);
        }
    }

    public static final class VersionUtils {

        public static boolean compareVersion(String installedVersion, String targetVersion) {
            // Compared part by part as integers, so "1.10" is newer than "1.9"; a missing part
            // counts as 0. Returns true when target >= installed. A part that fails to parse
            // becomes -1.
            String[] partsTo = targetVersion.split("\\.");
            String[] partsFrom = installedVersion.split("\\.");
            for (int i = 0; i < Math.max(partsTo.length, partsFrom.length); i++) {
                // e.g. installed "2.0.1" against target "2.0": parts agree until index 2, where
                // target counts 0 and installed 1, so false; equal versions fall through to true.
                int versionTo = i < partsTo.length ? NumberUtils.toInt(partsTo[i]) : 0;
                int versionFrom = i < partsFrom.length ? NumberUtils.toInt(partsFrom[i]) : 0;
                if (versionTo != versionFrom) {
                    return versionTo > versionFrom;
                }
            }
            return true;
        }
    }
}
