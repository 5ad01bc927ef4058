package com.valsaro.diagnostics.frameworks.tmocommons.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.PackageUtils;
import com.valsaro.pr.androidcommon.device.Manufacturer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * The Class PermissionUtil.
 *
 * Helper class to check whether the application has all needed manifest permissions.
 *
 * Note: should be hooked up with {@link PermissionChecker}.
 */
@Singleton
public class PermissionUtil {

    /** Permission for clearing all apps cache. */
    public static final String CLEAR_ALL_APP_CACHE_PERMISSION = "android.permission.CLEAR_APP_CACHE";
    /** Permission for checking connectivity internal. */
    public static final String CONNECTIVITY_INTERNAL_PERMISSION = "android.permission.CONNECTIVITY_INTERNAL";
    /** Permission for deleting application cache. */
    public static final String DELETE_CACHE_PERMISSION = "android.permission.DELETE_CACHE_FILES";
    /** HTC tetherguard app package which can block tethering. */
    @VisibleForTesting
    public static final String HTC_TETHER_APP_PACKAGE = "com.htc.tetheringguard";
    /** Permission to disable HTC Tether Guard. */
    @VisibleForTesting
    public static final String HTC_TETHER_GUARD = HTC_TETHER_APP_PACKAGE + ".permission.TETHER_GUARD";
    /** Permission to read privileged phone state (IMEI, MEID, etc.). */
    public static final String READ_PRIVILEGED_PHONE_STATE_PERMISSION = "android.permission.READ_PRIVILEGED_PHONE_STATE";
    /** Permission for real get tasks. */
    public static final String REAL_GET_TASKS_PERMISSION = "android.permission.REAL_GET_TASKS";
    /** Permission for writing secure settings. */
    public static final String WRITE_SECURE_SETTINGS_PERMISSION = "android.permission.WRITE_SECURE_SETTINGS";

    /** Normal-protection Android permissions; checking them only logs a warning. */
    @SuppressLint("InlinedApi")
    private static final List<String> PROTECTION_NORMAL_PERMISSIONS = Arrays.asList(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_SYNC_SETTINGS,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.WRITE_SYNC_SETTINGS);

    /**
     * The Interface OnPermissionAvailableListener.
     * <p>
     * Use this interface to dispatch action when permission is granted to application.
     */
    public interface OnPermissionAvailableListener {

        /**
         * Called when the permission is available to the application.
         *
         * @param permission the permission
         */
        void onPermissionAvailable(String permission);
    }

    /**
     * The Class PermissionListenerState.
     */
    public static class PermissionListenerState {

        /** The listener. */
        private final OnPermissionAvailableListener listener;

        /** The granted. */
        private boolean granted;

        /**
         * Instantiates a new permission listener state.
         *
         * @param listener the listener
         */
        public PermissionListenerState(OnPermissionAvailableListener listener) {
            super();
            // granted starts false, so the first dispatch after registration notifies this
            // listener. After that it is marked and skipped.
            this.listener = listener;
        }
    }

    /** Location Permissions. */
    public final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /** SMS Permissions. */
    public final String[] SMS_PERMISSIONS = {"android.permission.READ_SMS"};

    /** Contacts Permissions. */
    public final String[] CONTACTS_PERMISSIONS = {"android.permission.READ_CONTACTS"};

    /** Storage Permissions. */
    public final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    /** The tag. */
    private final String TAG = PermissionUtil.class.getSimpleName();

    /**
     * Map containing manifest permissions to corresponding android build version in which the
     * permissions were first introduced.
     * <p>
     * This map may need to be updated as new permissions are introduced and new API versions
     * become available.
     * <p>
     * All permissions listed in this map are treated as granted, without being checked, if the
     * current system does not support that API.
     */
    @SuppressLint("InlinedApi")
    private final Map<String, Integer> PERMISSION_WITH_LEVEL =
            Collections.unmodifiableMap(
                    new HashMap<String, Integer>() {

                        // Needed because the anonymous HashMap subclass is Serializable.
                        private static final long serialVersionUID = -2161542977542507406L;

                        {
                            // Each value is the first SDK level where the permission exists.
                            // Example: READ_CALL_LOG maps to JELLY_BEAN (16). On SDK 15 it counts
                            // as granted without a check, and on 16 and up it is really checked.
                            put(Manifest.permission.BROADCAST_SMS, Build.VERSION_CODES.BASE_1_1);
                            put(Manifest.permission.READ_CALL_LOG, Build.VERSION_CODES.JELLY_BEAN);
                            put(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Build.VERSION_CODES.JELLY_BEAN);
                            put(REAL_GET_TASKS_PERMISSION, Build.VERSION_CODES.LOLLIPOP);
                            put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Build.VERSION_CODES.DONUT);
                            put(Manifest.permission.WRITE_SECURE_SETTINGS,
                                    Build.VERSION_CODES.CUPCAKE);
                            put(Manifest.permission.READ_LOGS, Build.VERSION_CODES.BASE);
                        }
                    });

    /** The Constant PHONE_PERMISSIONS. */
    private final String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG};

    /** The Constant listenersMap. */
    private final Map<String, List<PermissionListenerState>> LISTENERS_MAP =
            new HashMap<>();

    /**
     * Listener registrations live in this instance's map, so a listener is notified only by checks
     * run on the same PermissionUtil instance.
     */
    @Inject
    public PermissionUtil() {}

    /**
     * Dispatch on permission available.
     *
     * @param permission the permission
     */
    private void dispatchOnPermissionAvailableListener(final String permission) {
        // Listeners are collected under the lock and called after it is released. A listener can
        // then register or unregister without blocking on LISTENERS_MAP.
        List<OnPermissionAvailableListener> listenersList = new ArrayList<>();
        synchronized (LISTENERS_MAP) {
            if (LISTENERS_MAP.containsKey(permission)) {
                List<PermissionListenerState> listeners = LISTENERS_MAP.get(permission);
                for (PermissionListenerState state : listeners) {
                    // The granted flag makes each registration fire at most once, however many
                    // later checks succeed.
                    if (!state.granted) {
                        state.granted = true;
                        listenersList.add(state.listener);
                    }
                }
            }
        }
        for (OnPermissionAvailableListener listener : listenersList) {
            // A null listener can be registered. It is skipped here.
            if (listener == null) {
                continue;
            }
            listener.onPermissionAvailable(permission);
        }
    }

    /**
     * Call to check if {@code android.permission.WRITE_SETTINGS} is enabled.
     * Only applicable to Android Marshmallow and later; checking the permission on
     * earlier versions will always result in {@code true}.
     *
     * @param context the application context.
     * @return {@code true} if the {@code WRITE_SETTINGS} permission
     * is available; {@code false} otherwise.
     */
    public boolean canWriteSettings(Context context) {

        // Only above LOLLIPOP_MR1 (22) is WRITE_SETTINGS a runtime setting. On 22 and below this
        // returns true without checking.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Settings.System.canWrite may throw; fall back to the manifest permission check
            try {
                return Settings.System.canWrite(context);
            } catch (final NullPointerException | SecurityException exception) {
                Timber.e("Cannot read system settings: %s", exception);
                return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS)
                        == PackageManager.PERMISSION_GRANTED;
            }
        }
        return true;
    }

    /**
     * Dispatch request permission result.
     * <p>
     * Re-checks the given permissions so that listeners registered via
     * {@link PermissionUtil#registerListener(Context, OnPermissionAvailableListener, String)}
     * are notified about the permissions that are now granted.
     *
     * @param context     the application context
     * @param permissions the array of permissions to check.
     */
    public void dispatchRequestPermissionResult(final Context context, final String[] permissions) {
        // The boolean result is ignored. The call is made for its side effect: every permission
        // now granted dispatches its pending listeners.
        hasPermissions(context, permissions);
    }

    /**
     * Checks if the application has the {@code android.permission.CLEAR_APP_CACHE}
     * permission.
     *
     * @param context the application context.
     * @return {@code true} if the {@code android.permission.CLEAR_APP_CACHE}
     * permission is available; {@code false} otherwise.
     */
    public boolean hasClearAllAppsCachePermission(Context context) {
        // Like every single-permission check here, a granted result also notifies listeners
        // registered on this instance.
        return hasPermission(context, CLEAR_ALL_APP_CACHE_PERMISSION);
    }

    /**
     * Estimate whether the {@code android.CONNECTIVITY_INTERNAL} permission is available.
     *
     * @param context the application context.
     * @return {@code true} if the {@code android.CONNECTIVITY_INTERNAL} permission is available,
     * {@code false} otherwise.
     */
    public boolean hasConnectivityInternalPermission(Context context) {
        return hasPermission(context, CONNECTIVITY_INTERNAL_PERMISSION);
    }

    /**
     * Checks if the {@link android.Manifest.permission#READ_CONTACTS} is enabled.
     *
     * @param context The application context.
     * @return {@code true} if the {@code READ_CONTACTS} permission
     * is available; {@code false} otherwise.
     */
    public boolean hasContactsPermissions(Context context) {
        return hasPermissions(context, CONTACTS_PERMISSIONS);
    }

    /**
     * Checks if the application has the {@code android.permission.DELETE_CACHE_FILES}
     * permission.
     *
     * @param context the application context.
     * @return {@code true} if the {@code android.permission.DELETE_CACHE_FILES}
     * permission is available; {@code false} otherwise.
     */
    public boolean hasDeleteAppCachePermission(Context context) {
        return hasPermission(context, DELETE_CACHE_PERMISSION);
    }

    /**
     * Checks if the location permissions
     * {@link android.Manifest.permission#ACCESS_FINE_LOCATION} and
     * {@link android.Manifest.permission#ACCESS_COARSE_LOCATION} are enabled.
     *
     * @param context the application context.
     * @return {@code true} if both location permissions are available;
     * {@code false} otherwise.
     */
    public boolean hasLocationPermissions(Context context) {
        return hasPermissions(context, LOCATION_PERMISSIONS);
    }

    /**
     * Checks if the location permissions
     * {@link android.Manifest.permission#ACCESS_FINE_LOCATION} or
     * {@link android.Manifest.permission#ACCESS_COARSE_LOCATION} is enabled.
     *
     * @param context the application context.
     * @return {@code true} if either location permission is available; otherwise, {@code false}
     */
    public boolean hasOneOfLocationPermissions(Context context) {
        return hasOneOfPermissions(context, LOCATION_PERMISSIONS);
    }

    /**
     * Checks if one of the permissions listed in the array {@code permissions}
     * is enabled.
     *
     * @param context     the application context.
     * @param permissions the array of permissions to check.
     * @return {@code true} if any of {@code permissions} is enabled;
     * {@code false} if none of those permissions is enabled.
     */
    public boolean hasOneOfPermissions(Context context, String[] permissions) {
        // Uses |= with no early exit, so every permission is checked and listeners of each granted
        // one are dispatched. An empty array returns false.
        boolean testResult = false;
        for (String permission : permissions) {
            testResult |= hasPermission(context, permission);
        }
        return testResult;
    }

    /**
     * Returns whether the permission {@code permission} is enabled for the application.
     *
     * @param context    the application context.
     * @param permission the permission associated with the check.
     * @return {@code true} if the permission is available; {@code false} otherwise.
     */
    public boolean hasPermission(final Context context, final String permission) {
        // Normal-protection permissions are still checked. This only adds a log warning.
        if (PROTECTION_NORMAL_PERMISSIONS.contains(permission)) {
            Log.w(TAG, "No need to check permission: " + permission);
        }

        // Starts true so a permission newer than the running SDK counts as granted.
        boolean testResult = true;

        // A permission not in PERMISSION_WITH_LEVEL gets a null level and is always checked.
        final Integer apiLevel = PERMISSION_WITH_LEVEL.get(permission);

        // check whether permission is available in current API level
        if ((apiLevel == null) || (Build.VERSION.SDK_INT >= apiLevel)) {
            testResult = ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            Log.i(TAG, "Permission " + permission + " does not exist in current API level: "
                    + Build.VERSION.SDK_INT);
        }

        // Any true result dispatches pending listeners, including the assumed-granted case for a
        // permission missing on this SDK.
        if (testResult) {
            dispatchOnPermissionAvailableListener(permission);
        }
        return testResult;
    }

    /**
     * Returns whether the permissions listed in the array {@code permissions}
     * are enabled for the application. All permissions must be enabled for this
     * method to return {@code true}.
     *
     * @param context     the application context.
     * @param permissions the array of permission strings to check.
     * @return {@code true} if the permissions are available;
     * {@code false} otherwise.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        // Uses &= with no early exit, so every permission is checked and dispatched. An empty
        // array returns true.
        boolean testResult = true;
        for (String permission : permissions) {
            testResult &= hasPermission(context, permission);
        }

        return testResult;
    }

    /**
     * Checks if the phone permissions
     * {@link android.Manifest.permission#READ_PHONE_STATE} and
     * {@link android.Manifest.permission#READ_CALL_LOG} are enabled.
     * <p>
     * Note: {@code READ_CALL_LOG} exists from API level 16 on. {@link #PERMISSION_WITH_LEVEL}
     * determines if {@code READ_CALL_LOG} is skipped and only {@code READ_PHONE_STATE} is
     * checked when the current Android OS does not meet the minimum requirement for that
     * permission.
     *
     * @param context The application context.
     * @return {@code true} if phone permissions are available; {@code false} otherwise.
     */
    public boolean hasPhonePermissions(Context context) {
        // Below SDK 16, READ_CALL_LOG counts as granted, so only READ_PHONE_STATE decides the
        // result.
        return hasPermissions(context, PHONE_PERMISSIONS);
    }

    /**
     * Estimate whether the {@link #READ_PRIVILEGED_PHONE_STATE_PERMISSION} permission is available.
     *
     * @param context the application context.
     * @return {@code true} if the {@link #READ_PRIVILEGED_PHONE_STATE_PERMISSION} permission is available,
     * {@code false} otherwise.
     */
    public boolean hasReadPriviledgePhoneStatePermission(Context context) {
        return hasPermission(context, READ_PRIVILEGED_PHONE_STATE_PERMISSION);
    }

    /**
     * Checks if the {@link android.Manifest.permission#READ_SMS}
     * is enabled.
     *
     * @param context The application context.
     * @return {@code true} if the {@code READ_SMS} permission
     * is available; {@code false} otherwise.
     */
    public boolean hasSMSPermissions(Context context) {
        return hasPermissions(context, SMS_PERMISSIONS);
    }

    /**
     * Checks if the storage permissions
     * {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE} and
     * {@link android.Manifest.permission#READ_EXTERNAL_STORAGE} are enabled.
     * <p>
     * Note: {@link #PERMISSION_WITH_LEVEL} determines if the current device meets the API
     * requirement before checking for those permissions.
     *
     * @param context The application context.
     * @return {@code true} if storage permissions are available; {@code false} otherwise.
     */
    public boolean hasStoragePermissions(Context context) {
        // WRITE_EXTERNAL_STORAGE is checked from DONUT on and READ_EXTERNAL_STORAGE from
        // JELLY_BEAN on. Below those levels each one counts as granted.
        return hasPermissions(context, STORAGE_PERMISSIONS);
    }

    /**
     * Estimate whether the {@code android.WRITE_SECURE_SETTINGS} permission is
     * available.
     *
     * @param context the application context.
     * @return {@code true} if the {@code android.WRITE_SECURE_SETTINGS} permission is available,
     * {@code false} otherwise.
     */
    public boolean hasWriteSecureSettingsPermission(Context context) {
        return hasPermission(context, WRITE_SECURE_SETTINGS_PERMISSION);
    }

    /**
     * Checks if the HTC application, tetherguard, is denied, meaning
     * {@code com.htc.tetheringguard.permission.TETHER_GUARD} is not available.
     *
     * @param context the application context.
     * @return Returns {@code false} if the device is not an HTC device or if
     * this permission is available; returns {@code true} if HTC Tether
     * Guard will block tethering.
     */
    public boolean isHTCTetherGuardDenied(Context context) {
        // On non-HTC devices this returns at once, without querying any package.
        if (!Manufacturer.isHtc()) {
            return false;
        }

        // We have an HTC device, check if permission is denied
        if (PackageUtils.getPackagePermissions(context, HTC_TETHER_APP_PACKAGE).contains(
                HTC_TETHER_GUARD)
                && !hasPermission(context, HTC_TETHER_GUARD)) {
            // True only when the tetheringguard package's permission list contains
            // HTC_TETHER_GUARD and this app does not hold it. If the package does not list it, the
            // result is false.
            return true;
        }
        return false;
    }

    /**
     * Register a listener for {@code permission}.
     * <p>
     * This listener is cached in {@link #LISTENERS_MAP}
     * <ul>
     * <li>if the permission is not available, the listener
     * will be notify when the permission is granted</li>
     * <li>If the permission is available, the listener will be notify immediately</li>
     * </ul>
     *
     * @param context    the application context.
     * @param listener   the listener to be notified.
     * @param permission the permission associated with the check.
     */
    @SuppressWarnings("PMD")
    public void registerListener(final Context context, final OnPermissionAvailableListener
            listener, final String permission) {

        // Only map changes hold the lock. The permission check below runs outside it, because
        // dispatch takes the same lock.
        synchronized (LISTENERS_MAP) {
            List<PermissionListenerState> listenerStateList = null;
            if (LISTENERS_MAP.containsKey(permission)) {
                listenerStateList = LISTENERS_MAP.get(permission);
            }

            // A list is created per permission on first use and is kept even after it becomes
            // empty.
            if (listenerStateList == null) {
                listenerStateList = new ArrayList<>();
                LISTENERS_MAP.put(permission, listenerStateList);
            }

            // Duplicates are not filtered. Registering the same listener twice adds two states, so
            // it can be notified twice.
            listenerStateList.add(new PermissionListenerState(listener));
        }
        // hasPermission already dispatches when the permission is granted. This second dispatch
        // finds every flag set and notifies no one twice.
        if (hasPermission(context, permission)) {
            dispatchOnPermissionAvailableListener(permission);
        }
    }

    /**
     * Unregister a listener for {@code permission}.
     *
     * @param listener   the listener to unregister.
     * @param permission the permission associated with the check.
     */
    public void unregisterListener(final OnPermissionAvailableListener listener,
                                   final String permission) {
        synchronized (LISTENERS_MAP) {
            PermissionListenerState stateToRemove = null;
            if (LISTENERS_MAP.containsKey(permission)) {
                List<PermissionListenerState> listenerList = LISTENERS_MAP.get(permission);
                // check the given listener object is stored
                for (PermissionListenerState state : listenerList) {
                    // Compares by identity, not equals, and removes only the first match. A
                    // listener registered twice needs two calls.
                    if (state.listener == listener) {
                        stateToRemove = state;
                        break;
                    }
                }
                if (stateToRemove != null) {
                    listenerList.remove(stateToRemove);
                }
            }
        }
    }
    /**
     * Filter out permissions which already have been granted.
     * @param context the application context.
     * @param permissions Required Android permissions.
     * @return the permissions which are not granted yet.
     */
    @NonNull
    public List<String> hasPermissions(@NonNull final Context context, @NonNull final List<String> permissions) {
        // Unlike the array overload, this returns the missing permissions: an empty list means all
        // are granted. Granted ones still dispatch their listeners.
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                result.add(permission);
            }
        }
        return result;
    }
}
