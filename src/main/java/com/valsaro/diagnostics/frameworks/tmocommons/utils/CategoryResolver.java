/*
 * Works out which known app category an installed package serves. It builds a representative
 * intent for each category and asks the PackageManager which activities resolve it.
 * findCategoryIntent walks the categories in enum declaration order and returns the first intent,
 * built by getIntentByCategory, that the package can handle. The PackageManager passed to the
 * constructor is the only state.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

public class CategoryResolver {

    /**
     * Fixed web address, used only as the data of the browser intent.
     */
    private static final String TMOBILE_URL = "https://carrier.example/visit";

    /**
     * Used only to form a tel: URI for the dial intent.
     */
    private static final String EXAMPLE_PHONE_NUMBER = "0123456789";

    /**
     * Declaration order is the search order in findCategoryIntent. Reordering the constants
     * changes which intent is returned for a package that matches several categories.
     */
    public enum CategoryApp {
        MUSIC,
        CAMERA,
        PDF,
        EMAIL,
        VIDEO,
        OFFICE_DOC,
        OFFICE_PPT,
        OFFICE_XLS,
        TXT,
        BROWSER,
        CALENDAR,
        DIALER,
        SMS,
        HOME_SCREEN,
        KEYBOARD
    }

    private PackageManager packageManager;

    public CategoryResolver(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Returns the first category intent whose resolved activities include packageName, or null
     * when none match. For a package that handles both PDF and plain-text views, the PDF intent is
     * returned because PDF is declared before TXT. packageName must be non-null because equals is
     * called on it.
     */
    public Intent findCategoryIntent(String packageName) {

        final CategoryApp[] categoryApps = CategoryApp.values();

        for (final CategoryApp categoryApp : categoryApps) {
            final Intent testIntent = getIntentByCategory(categoryApp);
            if(testIntent!=null) {
                // No flags are passed, so the query is not limited to activities in the default
                // category.
                final List<ResolveInfo> packages = packageManager.queryIntentActivities(testIntent, 0);

                if (!packages.isEmpty()) {
                    for (final ResolveInfo packageInfo : packages) {
                        final String testPackageName = packageInfo.activityInfo.packageName;
                        if (packageName.equals(testPackageName)) {
                            return testIntent;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds one intent per category. KEYBOARD falls to the default branch and returns null, so
     * callers must handle null.
     */
    public Intent getIntentByCategory(CategoryApp categoryApp) {
        Intent intent = new Intent();
        switch (categoryApp) {
            case PDF:
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("application/pdf");
                break;
            case OFFICE_DOC:
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("application/doc");
                break;
            case OFFICE_PPT:
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("application/ppt");
                break;
            case OFFICE_XLS:
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("application/xls");
                break;
            case TXT:
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("text/plain");
                break;
            case VIDEO:
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("video/mp4");
                break;
            case CAMERA:
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                break;
            case BROWSER:
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(TMOBILE_URL));
                break;
            case EMAIL:
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                break;
            case SMS:
                intent.setAction(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:"));
                break;
            case DIALER:
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + EXAMPLE_PHONE_NUMBER));
                break;
            case CALENDAR:
                // Targets a fixed component with no action, so it resolves only where that exact
                // activity is installed.
                intent.setComponent(new ComponentName("com.google.android.calendar", "com.android.calendar.LaunchActivity"));
                break;
            case HOME_SCREEN:
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case MUSIC:
                intent.setAction(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
                break;
            default:
                return null;
        }
        return intent;
    }

}
