package com.valsaro.diagnostics.frameworks.tmocommons.permission;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.components.Component;

/**
 * Interface used to perform checks regarding of common permissions used by the client project for
 * specific test cases.
 */

public interface PermissionChecker extends Component {

    /**
     * Listener to be registered with {@link #addOnPermissionGrantedListener(OnPermissionGrantedListener,
     * String)} to be notified upon when a permission has been granted by the user.
     */
    interface OnPermissionGrantedListener {

        /**
         * Called upon when the permission associated with the variable {@code permission} has been
         * granted by the user.
         *
         * @param permission the permission that was granted by the user.
         */
        void onPermissionGranted(String permission);
    }

    /**
     * Adds a listener to know when a permission has been granted by the user.
     *
     * @param listener   the listener to add.
     * @param permission the permission to be listened upon.
     */
    void addOnPermissionGrantedListener(@NonNull OnPermissionGrantedListener listener,
                                        @NonNull String permission);

    /**
     * Call to check if {@code android.permission.WRITE_SETTINGS} is enabled.
     * Only applicable to Android Marshmallow and later; checking the permission on
     * earlier versions will always result in {@code true}.
     *
     * @return {@code true} if the {@code WRITE_SETTINGS} permission
     * is available; {@code false} otherwise.
     */
    boolean canWriteSettings();

    /**
     * Checks if the {@link android.Manifest.permission#READ_CONTACTS} is enabled.
     *
     * @return {@code true} if the {@code READ_CONTACTS} permission
     * is available; {@code false} otherwise.
     */
    boolean hasContactsPermissions();

    /**
     * Checks if the location permissions ({@code ACCESS_FINE_LOCATION}
     * and {@code ACCESS_COARSE_LOCATION}) are enabled.
     *
     * @return {@code true} if location permissions are available; {@code false} otherwise.
     */
    boolean hasLocationPermissions();

    /**
     * Checks if the location permissions {@link android.Manifest.permission#ACCESS_FINE_LOCATION}
     * or {@link android.Manifest.permission#ACCESS_COARSE_LOCATION} is enabled.
     *
     * @return {@code true} if either location permission is available; {@code false} otherwise.
     */
    boolean hasOneOfLocationPermissions();

    /**
     * Checks if one of the permissions listed in the array {@code permissions} is enabled.
     *
     * @param permissions the array of permissions to check.
     * @return {@code true} if any of {@code permissions} is enabled; {@code false} if none of
     * those permissions is enabled.
     */
    boolean hasOneOfPermissions(@NonNull String[] permissions);

    /**
     * Returns whether the permission {@code permission} is enabled for the client
     * application.
     *
     * @param permission the permission associated with the check.
     * @return {@code true} if the permission is available; {@code false} otherwise.
     */
    boolean hasPermission(@NonNull String permission);

    /**
     * Returns whether the permissions listed in the array {@code permissions} are enabled for the
     * client application. All permissions must be enabled for this method to return {@code true}.
     *
     * @param permissions the array of permission strings to check.
     * @return {@code true} if the permissions are available; {@code false} otherwise.
     */
    boolean hasPermissions(@NonNull String[] permissions);

    /**
     * Checks if the phone permissions
     * {@link android.Manifest.permission#READ_PHONE_STATE} and
     * {@link android.Manifest.permission#READ_CALL_LOG} are enabled.
     * <p>
     * Note: {@code READ_CALL_LOG} exists from API level 16 on. On earlier Android versions it is
     * not checked and only {@code READ_PHONE_STATE} is checked.
     *
     * @return {@code true} if phone permissions are available; {@code false} otherwise.
     */
    boolean hasPhonePermissions();

    /**
     * Checks if the {@link android.Manifest.permission#READ_SMS}
     * is enabled.
     *
     * @return {@code true} if the {@code READ_SMS} permission
     * is available; {@code false} otherwise.
     */
    boolean hasSMSPermissions();

    /**
     * Checks if the storage permissions {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE}
     * and {@link android.Manifest.permission#READ_EXTERNAL_STORAGE} are enabled.
     * <p>
     * Note: a permission that does not exist in the current API level is not checked.
     *
     * @return {@code true} if storage permissions are available; {@code false} otherwise.
     */
    boolean hasStoragePermissions();

    /**
     * Removes the listener {@code listener} from the list of listeners to be notified upon when the
     * permission has been granted.
     *
     * @param listener   the listener to be removed from the list of listeners.
     * @param permission the permission in which the {@code listener} is listening upon.
     */
    void removeOnPermissionGrantedListener(@NonNull OnPermissionGrantedListener listener,
                                           @NonNull String permission);

}
