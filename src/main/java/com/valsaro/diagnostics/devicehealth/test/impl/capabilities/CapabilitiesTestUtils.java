/*
 * Works out which data-source capabilities the app can use from the permissions it holds, and
 * exposes that either as list entries, as a comma-joined string, or as a yes/no answer for OEM
 * app-state intents.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.capabilities;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class CapabilitiesTestUtils {

    private static final String APP_STATE_OEM_INTENT = "datasrc.intents.oem.appstate";

    private CapabilitiesTestUtils() {
            throw new IllegalAccessError("Utility class");
    }

    public static void addDataSourceCapabilities(Context context, List<String> capabilitiesList) {
        for (CapabilitiesTest.OemDataSourceCapabilities item : CapabilitiesTest.OemDataSourceCapabilities.values()) {
            // Each OEM entry is added, in enum order, only if its own permission is granted.
            if (new PermissionUtil().hasPermission(context, item.getPermission())) {
                capabilitiesList.add(item.toString());
            }
        }

        if (new PermissionUtil().hasPermission(context, Manifest.permission.READ_LOGS)) {
            capabilitiesList.add(CapabilitiesTest.OtherDataSourceCapabilities.LOGCAT.toString());
        }
    }

    public static String getOemCapabilitiesInfo(Context context) {
        List<String> capabilitiesList = new ArrayList<>();
        addDataSourceCapabilities(context, capabilitiesList);
        return TextUtils.join(", ", capabilitiesList.toArray());
    }

    public static boolean isOemIntentsSupported(Context context) {
        // Substring search on the joined text; true only when the appstate entry was added, that
        // is, when its permission is held.
        return getOemCapabilitiesInfo(context).contains(APP_STATE_OEM_INTENT);
    }
}
