/*
 * Describes an Android app for JSON output through Gson's @Expose fields. Each of the two entry
 * points sets name to "android:" plus a package name, then fills id with the SHA1 facet ID from
 * Utils and displayName with the package's label. The methods return this so they can be chained
 * after the constructor.
 */
package com.dorrotro.android.client.appsdk.jsonapi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.Utils;

public class App {
    @Expose
    public String id;

    @Expose
    public String name;

    @Expose
    public String displayName;

    public final void populateFacetInfo(Context applicationContext, String packageName){
        id = Utils.computeFacetID(applicationContext, packageName, Utils.Algorithm.SHA1);

        PackageManager packageManager = applicationContext.getPackageManager();
        try {
            // If the package can't be found, displayName keeps its previous value, which is null
            // on a new instance.
            displayName = packageManager.getPackageInfo(packageName, 0).applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public App computeForCallingApp(Activity context){
        // Describes the app that launched this activity, not the host app.
        String packageName = context.getCallingPackage();
        name = "android:" + packageName;
        populateFacetInfo(context.getApplicationContext(), packageName);
        return this;
    }

    public App computeForThisApp(Context aContext){
        String packageName = aContext.getPackageName();
        name = "android:" + packageName;
        populateFacetInfo(aContext, packageName);
        return this;
    }

}
