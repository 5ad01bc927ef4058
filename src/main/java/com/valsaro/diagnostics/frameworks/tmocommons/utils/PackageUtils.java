package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * This class contains some useful constants and static utility methods related to packages,
 * like looking up the application icon for a given package, whether a package has an active
 * handler for a certain intent, etc.
 */

public final class PackageUtils {

    /**
     * Package name of GBA service, see {@link #isGbaServiceInstalled(Context)}.
     */
    private static final String GBA_SERVICE_NAME = "javax.microedition.gba.android";

    private PackageUtils() {
        // hidden constructor
	}

    /**
     * Checks if any receiver supports given intent.
     *
     * @param intent intent to be checked
     * @param context activity context
     * @return <tt>true</tt> if any receiver for given intent exists, <tt>false</tt> otherwise
     */
    public static boolean checkAnyIntentReceiverExist(Intent intent, Context context) {
        // Only activities are resolved. Returns true when at least one activity matches the
        // intent.
        PackageManager packageManager = context.getPackageManager ();
        ComponentName componentName = intent.resolveActivity (packageManager);
        return (componentName != null);
    }

    /**
     * Creates {@link IconLoader}, this object facilitates fetching icons of installed applications.
     * @param context An activity context
     * @return {@link IconLoader} instance
     */
    public static IconLoader createIconLoader(final Context context) {
        return new IconLoader (context);
    }

    /**
     * Get displayable name of the application containing a component that can handle
     * given intent.
     * @param context activity context
     * @param intent intent that the checked application should support
     * @return name of the application over which the intent should be resolved
     */
    public static String getApplicationLabel(final Context context, final Intent intent) {
        String result = "";
        PackageManager manager = context.getPackageManager();
        // Any failure, including no activity matching the intent, yields an empty string instead
        // of an exception.
        try {
            ApplicationInfo info =  manager.resolveActivity(intent, 0 /* no special flags */)
                .activityInfo.applicationInfo;
            result = manager.getApplicationLabel(info).toString();
        } catch (Exception exception) {
            Timber.e ("Fetching application label " + exception.getMessage());
        }
        return result;
    }

    /**
     * Get application version code of given package.
     * @param context activity context
     * @param packageName name of the package which version should be obtained
     * @return version code of the package
     */
    public static int getApplicationVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo (context, packageName);
        if (info == null) {
            Timber.e ("Error getting application's version code");
            // Unlike getPackageInfo, an unknown package here throws instead of returning null.
            throw new IllegalStateException ("Application should know it's own package!");
        }
        Timber.i("Dsdk : version code for pakagename %s %s", packageName, info.versionCode);
        return info.versionCode;
    }

    /**
     * Get application version code name of given package.
     * @param context activity context
     * @param packageName name of the package which version name should be obtained
     * @return version name of the package
     */
    public static String getApplicationVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo (context, packageName);
        if (info == null) {
            Timber.e ("Error getting application's version name");
            throw new IllegalStateException ("Application should know it's own package!");
        }
        return info.versionName;
    }

    public static Drawable getPackageIcon(Context context, String packageName) {
        Drawable drawable;
        PackageManager manager = context.getPackageManager();

        try{
            drawable = manager.getApplicationIcon(manager.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            drawable = null;
            Timber.e (e);
        }
        // Falls back to the platform default app icon when the package is not installed.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable (context, android.R.drawable.sym_def_app_icon);
        }
        return drawable;
    }

    /**
     * This method returns the informations about the field {@code packageName}.
     * @param context Context
     * @param packageName the package name
     * @return PackageInfo that contains the information about the field {@code packageName}.
     * When the information doesn't exists return null.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo (packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e (e);
        }
        return packageInfo;
    }

    /**
     * Returns the label of the application with the corresponding packageName (field).
     * @param context Context
     * @param packageName the package name
     * @return the label (String) of the application with the corresponding packageName (field).
     *         If the label does not exist, return the PackageName.
     */
    public static String getPackageLabel(Context context, String packageName) {
        String result = "";
        PackageManager manager = context.getPackageManager();
        try {
            ApplicationInfo info =  manager.getApplicationInfo (packageName, 0);
            CharSequence applicationLabel = manager.getApplicationLabel (info);
            // Newlines are replaced so the label fits on one line. On lookup failure, the package
            // name itself is returned.
            result = applicationLabel != null ? applicationLabel.toString ().replaceAll ("\n", " ") : "";
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException exception) {
            Timber.d("Fetching application label for package '" + packageName + "' caused: " + exception.getMessage());
            Timber.e (exception);
            result = packageName;
        }
        return result;
    }

    /**
     * This method returns all the permissions that the package declares.
     * @param context Context
     * @param packageName the package name
     * @return A set of permissions as a list of Strings, can't be null
     */
    public static Set<String> getPackagePermissions(Context context, String packageName) {
        try {
            // With GET_PERMISSIONS, permissions holds the permissions the package declares, not
            // the ones it requests. It is null when there are none.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                packageName, PackageManager.GET_PERMISSIONS);
            if (packageInfo.permissions != null) {
                Set<String> permissions = new HashSet<> (packageInfo.permissions.length);
                for (PermissionInfo perm : packageInfo.permissions) {
                    permissions.add (perm.name);
                }
                return permissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e (e);
        }
        // Returned for an unknown package or no declared permissions. The set is empty and cannot
        // be modified.
        return Collections.emptySet ();
    }

    /**
     * This method checks if the device has the application installed.
     *
     * @param context Context
     * @param packageName the package name
     * @return boolean: true if the application is installed. Otherwise, false
     */
    public static boolean isApplicationInstalled(Context context, String packageName) {
        return getPackageInfo (context, packageName) != null;
    }

    public static boolean isApplicationSystem(Context context, String packageName) {
        boolean res = false;
        PackageInfo packageInfo = getPackageInfo (context, packageName);
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            // True only when the FLAG_SYSTEM bit is set. An unknown package gives false.
            res = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        }
        return res;
    }

    /**
     * @param context Context
     * @return boolean: true if the GBA service package is installed on the device.
     * Otherwise, false
     */
    public static boolean isGbaServiceInstalled(Context context) {
        PackageManager pm = context.getPackageManager ();
        try {
            // Only whether the lookup throws matters. The returned info is ignored.
            pm.getPackageInfo (GBA_SERVICE_NAME, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Keeps only characters below 128, so "café" becomes "caf". A null str throws.
     */
    public static String removeSpecialChars(String str) {
        int len = str.length ();
        char chars[] = new char[len];
        str.getChars (0, str.length (), chars, 0);
        char arrChars[] = new char[str.length ()];
        int counter = 0;
        int chr = 128;
        for (int i = 0; i < len; i++) {
            if (chars[i] < chr) {
                arrChars[counter] = chars[i];
                counter++;
            }
        }
        return new String (arrChars, 0, counter);
    }

    /**
     * Enable or disable application, package must be installed.
     * @param context Context
     * @param packageName Package name
     * @param enable flag which set desired application state - set it enable if true, disable othervise
     * @return {@code true} if operation was completed successfully, {@code false} otherwise
     */
    public static boolean setApplicationEnabled(Context context, String packageName, boolean enable) {

        PackageManager pm = context.getPackageManager ();
        int state = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        boolean result = true;
        try {
            // DONT_KILL_APP leaves the target process running while its state changes.
            pm.setApplicationEnabledSetting(packageName, state, PackageManager.DONT_KILL_APP);
        } catch (SecurityException e) {
            result = false;
            Timber.e ("the application doesn't have permission to enable apps");
        } catch (Exception e) {
            result = false;
            Timber.e (e);
        }
        return result;
    }


    /**
     * Get application version code, of application context is working in.
     * @param context Context
     * @return version code of the package that hold given context
     */
    public static int getApplicationVersionCode(Context context) {
        return getApplicationVersionCode (context, context.getPackageName ());
    }

    /**
     * Get application version name, of application context is working in.
     * @param context Context
     * @return version name of the package that hold given context
     */
    public static String getApplicationVersionName(Context context) {
        return getApplicationVersionName (context, context.getPackageName ());
    }

	/**
	 * The icon loader offers a rather easy way of obtaining application icons. Application icons are cached internally.
	 */
	public static final class IconLoader {

		private static final int CACHE_SIZE = 50;

		private final Context context;

		/**
		 * Entries are kept in insertion order, so reads do not refresh an entry. The eldest is
		 * removed once size reaches 50 after a put, so at most 49 icons stay cached.
		 */
		private final Map<String, Drawable> cache = new LinkedHashMap<String, Drawable> () {

            private static final long serialVersionUID = -6948915044159479999L;

            @Override
            public boolean removeEldestEntry(Map.Entry<String, Drawable> eldest) {
                return size () >= CACHE_SIZE;
            }
        };

        /**
         * Creates the icon loader.
         *
         * @param context an activity context, must not be {@code null}
         */
		private IconLoader(Context context) {
			this.context = context;
		}

        /**
         * Get application icon associated with the given package name.
         * @param packageName name of the package which icon shall be fetched
         * @return icon of the application represented by given package name
         */
		public Drawable getPackageIcon(String packageName) {
			Drawable icon;
			// containsKey also returns stored entries, so a package is looked up once until it is
			// evicted.
			if (cache.containsKey (packageName)) {
				icon = cache.get (packageName);
            } else {
                icon = PackageUtils.getPackageIcon (context, packageName);
                cache.put (packageName, icon);
            }
			return icon;
		}
	}
}
