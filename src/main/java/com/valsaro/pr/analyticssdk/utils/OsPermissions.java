/*
 * Checks a fixed list of Android permissions for the given context and records each as a
 * Permission with a short lowercase name and a granted flag. permissionList loops over the array,
 * maps the microphone group to a permission that can actually be checked, and passes each result
 * to addToPermissionList, which appends to a list kept on the instance.
 */
package com.valsaro.pr.analyticssdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.Permission;

import java.util.ArrayList;
import java.util.List;

public class OsPermissions {
    private final String OPERATOR = ".";

    /**
     * Order sets the order of the result, and each entry produces one record, so a name that
     * appears twice in the array also appears twice in the list.
     */
    private final String[] userPermissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission_group.MICROPHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_NOTIFICATION_POLICY,
            Manifest.permission.UNINSTALL_SHORTCUT, Manifest.permission.USE_FINGERPRINT,Manifest.permission.CALL_PHONE,Manifest.permission.CALL_PRIVILEGED};

    /**
     * Never cleared, so calling permissionList twice on the same instance appends a second set of
     * records to the first.
     */
    private List<Permission> permissionList = new ArrayList<>();

    /**
     * This method prepares the permission list
     */
    private void addToPermissionList(@NonNull String permissions, boolean permissionStatus) {

        // Keeps only the text after the last dot and lowercases it; for example
        // "android.permission.READ_PHONE_STATE" becomes "read_phone_state".
        int position = permissions.lastIndexOf(OPERATOR);
        permissions = permissions.substring(position + 1);
        permissions = permissions.toLowerCase();
        Permission permission = new Permission().withPermissionName(permissions).withIsAllowed(permissionStatus);
        permissionList.add(permission);
    }

    /**
     * This methods invokes check for every specified permission and prepares permission list
     */
    public List<Permission> permissionList(@NonNull Context context) {
        // With a null context, nothing is checked and the list is returned as it stands, which is
        // empty on a new instance.
        if (context != null) {
            for (String permission : userPermissions) {
                // A permission group cannot be passed to checkSelfPermission, so RECORD_AUDIO is
                // checked in its place, while the recorded name still comes from the group string
                // and ends up as "microphone".
                String checkedPermission = Manifest.permission_group.MICROPHONE.equals(permission)
                        ? Manifest.permission.RECORD_AUDIO : permission;
                boolean permissionStatus = (ContextCompat.checkSelfPermission(context, checkedPermission) == PackageManager.PERMISSION_GRANTED);
                addToPermissionList(permission, permissionStatus);
            }
        }
        return permissionList;
    }
}
