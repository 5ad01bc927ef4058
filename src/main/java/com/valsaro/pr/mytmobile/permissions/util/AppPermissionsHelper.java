package com.valsaro.pr.mytmobile.permissions.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valsaro.pr.mytmobile.TMobileApplication;

/**
 * Groups runtime permissions by feature so callers can check or request a whole set with one
 * array.
 */
public final class AppPermissionsHelper {

    public static final String[] PERMISSION_LOCATION = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static final String[] PERMISSION_SMS = {
            android.Manifest.permission.READ_SMS,
    };

    public static final String[] PERMISSION_STORAGE = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] PERMISSION_PHONE = {
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.READ_CALL_LOG
    };

    public Context context;

    /**
     * The context is stored as given and used by hasPermissionsGranted; the static checks use the
     * application context instead.
     */
    public AppPermissionsHelper(@NonNull Context context) {
        this.context = context;
    }

    public static boolean hasLocationPermission() {
        // Either location grant is enough, so a coarse-only grant still counts as having location
        // permission.
        return ContextCompat.checkSelfPermission(TMobileApplication.tmoapp, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
               ContextCompat.checkSelfPermission(TMobileApplication.tmoapp, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check if the app has permissions for storage, Note: if the app has permission it will return true
     *
     * @return true, if the app has permission
     * false, if the app doesn't have permission, in which case the
     * {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE} permission is requested from the fragment
     */
    public static boolean checkPermissionForFileChooser(final Fragment fragment) {
        // Only the first storage entry, write access, is checked and requested here.
        String permission = PERMISSION_STORAGE[0];
        // Request code 112 must match what the fragment's onRequestPermissionsResult expects for
        // this request.
        return checkIndividualPermission(fragment, new String[]{permission}, 112);
    }

    /**
     * Check if the app has the first of the given permissions, Note: if the app has permission it will return true
     *
     * @return true, if the app has permission
     * false, if the fragment or its context is missing, or if the app doesn't have permission, in which case
     * the given permissions are requested from the fragment
     */
    public static boolean checkIndividualPermission(final Fragment fragment, final String[] permissions,
                                                    final int requestCode) {
        // A detached fragment has no context, so nothing is checked or requested and the caller
        // sees false.
        if (fragment == null || fragment.getContext() == null)
            return false;

        // Only the first permission decides the result, yet the whole array is requested when it
        // is missing.
        if (ContextCompat.checkSelfPermission(fragment.getContext(), permissions[0]) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // The request is asynchronous; false means "not yet", and the answer arrives through
            // the fragment's result callback.
            fragment.requestPermissions(permissions, requestCode);
            return false;
        }
    }

    /**
     * Method will verify that all of the given permissions have been granted.
     *
     * @param permissionsToVerify string of permissions ie: android.Manifest.permission.WRITE_CALL_LOG
     * @return true if all permissions requested have been granted by the user
     * false otherwise
     * @see #PERMISSION_LOCATION
     * @see #PERMISSION_PHONE
     * @see #PERMISSION_SMS
     * @see #PERMISSION_STORAGE
     */
    public boolean hasPermissionsGranted(@NonNull String[] permissionsToVerify) {
        // Verify that each required permission has been granted, otherwise return false.
        for (String permission : permissionsToVerify) {
            // Returns on the first denied permission; an empty array passes and returns true.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

}
