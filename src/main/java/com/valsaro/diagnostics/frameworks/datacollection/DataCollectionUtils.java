package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IFrameworkDbHelper;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.StoredData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class DataCollectionUtils {

    /**
     * 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which is two days.
     */
    public static final long DEFAULT_DATA_CLEARANCE_PERIOD = 2 * 24 * 60 * 60 * 1000L;
    /**
     * An empty immutable map. Adding a rule at runtime throws UnsupportedOperationException.
     */
    public static final Map<DataType<? extends StoredData>, QueryBuilder<? extends StoredData, Long>> DB_CLEAR_TABLE_RULE =
            Collections.emptyMap();
    private static final BroadcastReceiver SINGLE_READ_ONLY = null;
    private static final IntentFilter BATTERY_CHANGED = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    private static IUptimeProvider proxy;

    /**
     * Returns the current time.
     *
     * @return current time in milliseconds.
     * @see System#currentTimeMillis
     */
    public static long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the current uptime.
     *
     * @return current uptime in milliseconds.
     * @see SystemClock#uptimeMillis()
     */
    public static long getUptimeInMillis() {
        // Once inject has run, the provider replaces SystemClock for good. inject rejects null, so
        // there is no way back to the system clock.
        if (proxy != null) {
            return proxy.getTime();
        }
        return SystemClock.uptimeMillis();
    }

    public static void inject(IUptimeProvider provider) {
        proxy = Constraints.throwIfNull(provider);
    }

    /**
     * Returns the time elapsed since boot.
     *
     * @return current elapsed time in milliseconds.
     * @see SystemClock#elapsedRealtime()
     */
    public static long getTimeSinceBootInMillis() {
        // Unlike uptimeMillis, this clock keeps counting during deep sleep.
        return SystemClock.elapsedRealtime();
    }

    /**
     * Returns the timestamp of {@code days} before ({@code currentTimeStamp}).
     * The method subtracts one day in milliseconds * {@code days} from
     * {@code currentTimeStamp}.
     *
     * @param days             The number of days before
     * @param currentTimeStamp The timestamp from where the subtraction should be made
     * @return The timestamp of this date before in millis
     */
    public static long getDaysBeforeInMillis(int days, long currentTimeStamp) {
        // 86400000 is one day in ms. The long literal keeps the product in long: 30 days is
        // 2,592,000,000, which would overflow an int. Negative days give a later timestamp.
        return currentTimeStamp - (86400000L * days);
    }

    /**
     * Returns the first stored object whose {@code columnName} column equals {@code id},
     * or {@code null} if the query fails.
     */
    public static <T extends StoredData> T queryObjectById(String columnName, Class<T> clazz, Long id,
            IFrameworkDbHelper helper) {
        // Returns null both when no row matches and when the query fails, so callers cannot tell
        // these apart.
        try {
            QueryBuilder queryBuilder = helper.getDao(DataType.of(clazz)).queryBuilder();
            queryBuilder.where().eq(columnName, id);
            return (T) queryBuilder.queryForFirst();
        } catch (SQLException e) {
            Timber.d(e);
            return null;
        }
    }

    /**
     * Unlike queryObjectById, SQL errors reach the caller. The caller must close the returned
     * results.
     */
    public static <T extends StoredData> GenericRawResults<String[]> queryRawObjectsByFieldValue(String columnName,
            Class<T> clazz, Object value, IFrameworkDbHelper helper) throws SQLException {
        QueryBuilder queryBuilder = helper.getDao(DataType.of(clazz)).queryBuilder();
        queryBuilder.where().eq(columnName, value);
        return queryBuilder.queryRaw();
    }

    /**
     * Compares two objects considering null values.
     *
     * @param o1 The 1st compared object
     * @param o2 The 2nd compared object
     * @return {@code true} if both are null, otherwise returns the value of
     * {@link Object#equals(Object)}.
     */
    public static boolean isEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    /**
     * status must not be null.
     */
    public static boolean dataChanged(Dao.CreateOrUpdateStatus status) {
        return status.isUpdated() || status.isCreated();
    }

    public interface IUptimeProvider {
        long getTime();
    }

    /**
     * Helpers for finding interfaces in the hierarchy of a class.
     */
    public static class ClassHelper {

        private ClassHelper() {
            throw new IllegalAccessError("Utility class");
        }

        /**
         * Finds an interface implemented by the given class (or the class itself, if it is an
         * interface) that is assignable to the requested type.
         *
         * @param clazz The requested type
         * @param me    The class whose interfaces are traversed
         * @param <T>   The interface extending type
         * @return The class for the found interface, or {@code null} if none was found
         * @see #search(Class, Class)
         */
        @Nullable
        public static <T> Class<T> findInterface(Class<T> clazz, Class<?> me) {
            // The class itself counts only when it is an interface.
            if (me.isInterface() && clazz.isAssignableFrom(me)) {
                //noinspection unchecked
                return (Class<T>) me;
            }

            // Depth-first search in declaration order; the first match wins. Superclasses are not
            // visited here; search() walks them.
            Class<?>[] interfaces = me.getInterfaces();

            if (interfaces != null) {
                for (Class<?> iface : interfaces) {
                    if (clazz.isAssignableFrom(iface)) {
                        //noinspection unchecked
                        return (Class<T>) iface;
                    } else {
                        iface = findInterface(clazz, iface);

                        if (iface != null && clazz.isAssignableFrom(iface)) {
                            //noinspection unchecked
                            return (Class<T>) iface;
                        }
                    }
                }
            }

            return null;
        }

        /**
         * Finds an interface implemented by the given class or one of its super classes that is
         * assignable to the requested type.
         *
         * @param clazz The requested type
         * @param me    The class whose hierarchy is traversed
         * @param <T>   The interface extending type
         * @return The class for the found interface, or {@code null} if none was found
         * @see #findInterface(Class, Class)
         */
        @Nullable
        public static <T> Class<T> search(Class<T> clazz, Class<?> me) {
            Class<T> c = findInterface(clazz, me);

            // Climbs the superclass chain up to Object and returns null if no level matches.
            if (c == null && me.getSuperclass() != null) {
                return search(clazz, me.getSuperclass());
            } else {
                return c;
            }
        }
    }

    /**
     * Simple equality checker for intents. It is based on checking fields regarding their
     * supposed significance and specific action. It does not do any deep comparison.
     */
    public static class SimpleIntentEqualityCheckerBuilder {

        /**
         * The built checker reads this same set. Keys added after build() also change checkers
         * that already exist.
         */
        private Set<String> comparables = new HashSet<>();

        private SimpleIntentEqualityCheckerBuilder() {
        }

        public static SimpleIntentEqualityCheckerBuilder create() {
            return new SimpleIntentEqualityCheckerBuilder();
        }

        public ISimpleIntentEqualityChecker build() {
            return new ISimpleIntentEqualityChecker() {
                @Override
                public boolean isEqual(Intent i1, Intent i2) {
                    // Also true when both are null.
                    if (i1 == i2) {
                        // identical
                        return true;
                    } else if (i1 != null && i2 != null) {
                        if (!DataCollectionUtils.isEqual(i1.getAction(), i2.getAction())) {
                            // different actions
                            return false;
                        }

                        if (comparables.isEmpty()) {
                            // same actions but nothing to check within the extra data
                            return true;
                        }

                        Bundle b1 = i1.getExtras();
                        Bundle b2 = i2.getExtras();

                        // With keys to compare, a missing extras bundle on either side gives
                        // false, even when both are missing.
                        if (b1 != null && b2 != null) {
                            for (String key : comparables) {
                                // A key absent from both bundles counts as equal, since both sides
                                // read null.
                                if (!DataCollectionUtils.isEqual(b1.get(key), b2.get(key))) {
                                    return false;
                                }
                            }

                            // extras match
                            return true;
                        }
                    }

                    // either inconsistent or different
                    return false;
                }
            };
        }

        public SimpleIntentEqualityCheckerBuilder include(String key) {
            // Null keys are rejected.
            comparables.add(Constraints.throwIfNull(key));
            return this;
        }

    }

    /**
     * Allows to compare two given intents for equality in a customized way
     */
    public interface ISimpleIntentEqualityChecker {

        /**
         * Compares {@code Intent} objects on few fields in the constraint way
         *
         * @param i1 The 1st {@code Intent} to be compared
         * @param i2 The 2nd {@code Intent} to be compared
         * @return {@code true} if they are equal, otherwise {@code false}
         */
        boolean isEqual(Intent i1, Intent i2);
    }
}
