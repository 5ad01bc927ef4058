/*
 * Finds installed apps that handle the FIDO operation action, either as activities (intent action)
 * or as services (AIDL action), and narrows the results. queryApps builds the intent, matching on
 * the finder's MIME type unless a package is named, and returns an empty list instead of null.
 * getIntentApps and getServiceApps take that package from the customClient setting of
 * AppSDKConfig, but only for the client MIME type. removeAidlApps and removeUserApps then filter
 * an activity list in place.
 */
package com.dorrotro.android.uaf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.dorrotro.android.client.utils.AppSDKConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppFinder
{
    public static final String INTENT_ACTION = "org.fidoalliance.intent.FIDO_OPERATION";
    public static final String MIME_TYPE_ASM = "application/fido.uaf_asm+json";
    public static final String MIME_TYPE_CLIENT = "application/fido.uaf_client+json";
    public static final String SERVICE_ACTION = "org.fidoalliance.aidl.FIDO_OPERATION";
    public final Context context;
    public final String mimeType;

    public AppFinder(final Context context, final String mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    /**
     * The two actions are the only accepted values; anything else throws IllegalArgumentException.
     * A package name replaces the MIME type rather than adding to it, so a named package is
     * matched on action alone.
     */
    public final List queryApps(final String action, final String packageName) {
        final Intent intent = new Intent();
        intent.setAction(action);
        if (packageName == null) {
            intent.setType(this.mimeType);
        }
        else {
            intent.setPackage(packageName);
        }
        List<ResolveInfo> list;
        if (action.equals("org.fidoalliance.aidl.FIDO_OPERATION")) {
            list = this.context.getPackageManager().queryIntentServices(intent, 64);
        }
        else {
            if (!action.equals("org.fidoalliance.intent.FIDO_OPERATION")) {
                throw new IllegalArgumentException("unexpected action");
            }
            list = this.context.getPackageManager().queryIntentActivities(intent, 64);
        }
        if (list == null) {
            return new ArrayList();
        }
        return list;
    }

    /**
     * For the client MIME type, a configured customClient package narrows the lookup to that one
     * app; for any other MIME type, or with no setting, every app declaring the type is returned.
     */
    public List<ResolveInfo> getIntentApps() {
        String packageName;
        if ("application/fido.uaf_client+json".equals(this.mimeType)) {
            if (AppSDKConfig.getInstance(this.context).get(AppSDKConfig.Key.customClient) != null) {
                packageName = AppSDKConfig.getInstance(this.context).get(AppSDKConfig.Key.customClient).getAsString();
            }
            else {
                packageName = null;
            }
        }
        else {
            packageName = null;
        }
        return this.queryApps("org.fidoalliance.intent.FIDO_OPERATION", packageName);
    }

    /**
     * Chooses the package the same way as getIntentApps, but queries services.
     */
    public List<ResolveInfo> getServiceApps() {
        String packageName;
        if ("application/fido.uaf_client+json".equals(this.mimeType)) {
            if (AppSDKConfig.getInstance(this.context).get(AppSDKConfig.Key.customClient) != null) {
                packageName = AppSDKConfig.getInstance(this.context).get(AppSDKConfig.Key.customClient).getAsString();
            }
            else {
                packageName = null;
            }
        }
        else {
            packageName = null;
        }
        final List serviceApps = this.queryApps("org.fidoalliance.aidl.FIDO_OPERATION", packageName);
        if (!serviceApps.isEmpty()) {
            // Services from the com.samsung. and com.sec. packages are left out
            final Iterator<ResolveInfo> iterator = serviceApps.iterator();
            while (iterator.hasNext()) {
                final ResolveInfo resolveInfo = iterator.next();
                if (resolveInfo.serviceInfo.packageName.startsWith("com.samsung.") || resolveInfo.serviceInfo.packageName.startsWith("com.sec.")) {
                    iterator.remove();
                }
            }
        }
        return serviceApps;
    }

    /**
     * Drops from list each entry whose app also offers a FIDO service, found through
     * getServiceApps; list must hold activity results, since each entry's activityInfo is read
     * without a null check.
     */
    public void removeAidlApps(final List<ResolveInfo> list) {
        final Iterator<ResolveInfo> iterator = this.getServiceApps().iterator();
        while (iterator.hasNext()) {
            final String packageName = iterator.next().serviceInfo.applicationInfo.packageName;
            final Iterator<ResolveInfo> iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                if (iterator2.next().activityInfo.applicationInfo.packageName.equals(packageName)) {
                    iterator2.remove();
                }
            }
        }
    }

    /**
     * Accepts both activity and service results, taking the application info from activityInfo
     * when it is set and from serviceInfo otherwise.
     */
    public void removeUserApps(final List<ResolveInfo> list) {
        final Iterator<ResolveInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ResolveInfo resolveInfo = iterator.next();
            ApplicationInfo applicationInfo;
            if (resolveInfo.activityInfo != null) {
                applicationInfo = resolveInfo.activityInfo.applicationInfo;
            }
            else {
                applicationInfo = resolveInfo.serviceInfo.applicationInfo;
            }
            // Keeps only system apps
            if ((applicationInfo.flags & 0x1) == 0x0) {
                iterator.remove();
            }
        }
    }
}
