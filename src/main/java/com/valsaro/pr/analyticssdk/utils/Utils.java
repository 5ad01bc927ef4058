/*
 * Collects small helpers used across the SDK: epoch-millisecond to Date conversion, construction
 * of a DeviceInfo record from Build fields, DisplayInfo and the SoftwareInformation singleton,
 * package-info lookup, display metrics and permission checks. getDeviceInfo depends on
 * TmoAnalyticsSdk already holding a Context, because DisplayInfo reads screen size from it.
 * throwErrorForToString logs an error, forwards the same text to CurrentEvent, and returns a
 * placeholder string.
 */
package com.valsaro.pr.analyticssdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.DeviceInfo;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.ScreenResolution;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk;
import com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.softwareinfoevent.SoftwareInformation;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
Common Utils
 */

public final class Utils {

    /**
     * Creates Date with time in milliseconds
     * If time is < 0 then returns null.
     *
     * @return Date or null
     */
    public static Date date(final long time) {
        // Only negative times return null; zero is accepted and gives the epoch instant.
        if (time < 0) {
            return null;
        }
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        return date.getTime();
    }

    /**
     * Collects device information and constructs DeviceInfo object
     *
     * @return DeviceInfo object
     */
    public static DeviceInfo getDeviceInfo() {
        // If TmoAnalyticsSdk.getContext() returns null, DisplayInfo keeps zero sizes, so the
        // screen fields become "0.0 x 0.0" and 0.0.
        DisplayInfo displayInfo = new DisplayInfo(TmoAnalyticsSdk.getContext());
        DeviceInfo deviceInfo = new DeviceInfo()
                .withGeneratingApplication(new SoftwareInfo()
                        .withComponentId(SoftwareInformation.getInstance().getComponentId())
                        .withComponentVersion(SoftwareInformation.getInstance().getComponentVersion()))
                .withOsVersion(android.os.Build.VERSION.RELEASE)
                .withOem(android.os.Build.MANUFACTURER)
                .withModel(android.os.Build.MODEL)
                .withOs("Android")
                .withOemId(android.os.Build.MODEL)
                .withStorage("Default Storage")
                .withScreenSize(displayInfo.getScreenResolution())
                .withOsLanguage(Locale.getDefault().getDisplayLanguage()) // OS Language
                .withScreenResolution(new ScreenResolution()
                        .withWidth(displayInfo.getScreenWidth())
                        .withHeight(displayInfo.getScreenHeight()));
        return deviceInfo;
    }

    /**
     * This method is used to fetch Application Package Info.
     *
     * @return PackageInfo
     */
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        // Stays null when the package manager cannot find this app's own package name, so callers
        // must handle a null result.
        PackageInfo package_info = null;
        PackageManager manager = context.getPackageManager();

        try {
            package_info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return package_info;
    }

    public static DisplayMetrics getScreenDensityWidth(@NonNull Activity activity) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics from the activity's default display, so the result reflects that
        // window's display and not the system resources.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;

    }

    /**
     * Method for insuring app has permissions.
     *
     * @return boolean
     */
    public static boolean hasPermission(Context context, String permission) {

        // checkCallingOrSelfPermission also counts a permission held by an IPC caller, so inside a
        // binder call the answer can depend on the caller's process and not only on this app.
        return context.checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This method is used for checking permissions.
     *
     * @return boolean
     */
    public static boolean hasPermissionsGranted(@NonNull Context context, String permission) {
        // Treats any result other than PERMISSION_DENIED as granted; checkSelfPermission returns
        // only GRANTED or DENIED, so this matches an equality test against GRANTED.
        return ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_DENIED;
    }


    /**
     * Logs msg at error level with functionName as the tag, passes "functionName : msg" to
     * CurrentEvent's sortEvent, and returns StringUtils.SPACE.
     */
    public static String throwErrorForToString(String functionName, String msg) {
        Log.e(functionName, msg);
        CurrentEvent.getInstance().sortEvent(functionName + " : " + msg);
        return StringUtils.SPACE;
    }


}
